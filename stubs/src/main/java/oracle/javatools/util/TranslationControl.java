// Stand-in for the host IDE's TranslationControl: a ResourceBundle.Control that loads class bundles only.
package oracle.javatools.util;

import java.util.ResourceBundle;

public final class TranslationControl
{
  public static ResourceBundle.Control getClassFormatTranslationControl()
  {
    return ResourceBundle.Control.getControl(ResourceBundle.Control.FORMAT_CLASS);
  }
}
