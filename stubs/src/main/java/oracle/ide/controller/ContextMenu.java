// Stand-in for the host IDE's ContextMenu: a popup whose items are ordered by section weight.
package oracle.ide.controller;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import oracle.ide.Context;
import oracle.ide.Ide;

public class ContextMenu
{
  private final JPopupMenu _popup = new JPopupMenu();
  private final Context _context;

  public ContextMenu(Context context)
  {
    _context = context;
  }

  public Context getContext()
  {
    return _context;
  }

  public JPopupMenu getPopupMenu()
  {
    return _popup;
  }

  public JMenuItem createMenuItem(IdeAction action)
  {
    return Ide.getMenubar().createMenuItem(action);
  }

  public JMenuItem createMenuItem(IdeAction action, float weight)
  {
    return createMenuItem(action);
  }

  public void add(JMenuItem item, float section)
  {
    Menubar.insert(_popup, item, section);
  }

  public Float lookupMenuSection(String menuId, String sectionId)
  {
    return null;
  }

  /** Updates every item's action for the context and shows the menu. */
  public void show(Component invoker, int x, int y)
  {
    for (Component c : _popup.getComponents())
    {
      if (c instanceof JMenuItem && ((JMenuItem) c).getAction() instanceof IdeAction)
        ((IdeAction) ((JMenuItem) c).getAction()).update(_context);
    }
    _popup.show(invoker, x, y);
  }
}
