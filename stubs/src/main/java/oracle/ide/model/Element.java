// Stand-in for the host IDE's Element: anything shown in the navigator tree.
package oracle.ide.model;

import java.util.Iterator;

import javax.swing.Icon;

public interface Element
{
  Object getData();

  String getShortLabel();

  String getLongLabel();

  String getToolTipText();

  Icon getIcon();

  boolean mayHaveChildren();

  Iterator getChildren();

  Attributes getAttributes();
}
