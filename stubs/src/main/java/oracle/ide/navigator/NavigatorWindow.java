// Stand-in for the host IDE's NavigatorWindow: a view holding a tree explorer and a toolbar.
package oracle.ide.navigator;

import java.awt.Component;

import oracle.ide.explorer.TreeExplorer;
import oracle.ide.view.View;

public abstract class NavigatorWindow extends View
{
  public abstract Component getGUI();

  public abstract TreeExplorer getTreeExplorer();

  public abstract boolean isUsingDrawer();

  public abstract boolean isVisible();
}
