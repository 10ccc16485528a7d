/*
 * Reads labels from the default bundles through the Res and ExtensionManifest accessors. It then
 * loads the Japanese bundles directly, Res through the class-format translation control, and
 * compares their entries with fixed escaped strings.
 */
package oracle.jdevimpl.navigator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.TranslationControl;

import org.junit.jupiter.api.Test;

/** Labels in the user's language. */
class LabelsTest
{
  @Test
  void labelsComeFromTheBundleOfTheLocale()
  {
    assertEquals("Working Sets", Res.getString(Res.WORKING_SETS_LABEL));
    assertEquals("Working Set: Demo", Res.format(Res.WORKING_SETS_LABEL_FMT, "Demo"));
    // The mnemonic is read as an Integer key code, so the expected value is the boxed KeyEvent
    // constant.
    assertEquals(Integer.valueOf(KeyEvent.VK_L), Res.getInteger(Res.SHOW_LIBRARIES_MNEMONIC));
    assertEquals("Close Application", ExtensionManifest.get(ExtensionManifest.CLOSE_APPLICATION_MENU_ITEM));

    // The Japanese Res bundle is loaded with the class-format control and cast to
    // ArrayResourceBundle so its entry can be read by key.
    ArrayResourceBundle ja = (ArrayResourceBundle) ResourceBundle.getBundle(
      Res.class.getName(), Locale.JAPANESE, TranslationControl.getClassFormatTranslationControl());
    assertEquals("\u30ef\u30fc\u30ad\u30f3\u30b0\u30fb\u30bb\u30c3\u30c8", ja.getStringImpl(Res.WORKING_SETS_LABEL));
    assertEquals("\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3092\u9589\u3058\u308b",
                 ResourceBundle.getBundle(ExtensionManifest.class.getName(), Locale.JAPANESE)
                               .getString(ExtensionManifest.CLOSE_APPLICATION_MENU_ITEM));
  }
}
