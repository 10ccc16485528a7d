// Stand-in for the host IDE's Menubar: the main window's menus by id; items are ordered by
// section weight and their actions are updated, with the menu's id in the context, as a menu opens.
package oracle.ide.controller;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import oracle.bali.share.nls.StringUtils;
import oracle.ide.Context;
import oracle.ide.Ide;

public class Menubar extends JMenuBar
{
  private static final Map<String, JMenu> _menus = new HashMap<>();

  public static JMenu getJMenu(String id)
  {
    return _menus.get(id);
  }

  /** Makes a menu under the menubar, or under a parent menu, with '&' marking its mnemonic. */
  public JMenu addMenu(final String id, String label, JMenu parent)
  {
    JMenu menu = new JMenu(StringUtils.stripMnemonic(label));
    menu.setMnemonic(StringUtils.getMnemonicKeyCode(label));
    menu.addMenuListener(new MenuListener()
    {
      public void menuSelected(MenuEvent e)
      {
        Context context = Ide.getMainWindow().getContext();
        context.setProperty("menu-id", id);
        for (Component c : menu.getMenuComponents())
        {
          if (c instanceof JMenuItem && ((JMenuItem) c).getAction() instanceof IdeAction)
            ((IdeAction) ((JMenuItem) c).getAction()).update(context);
        }
      }

      public void menuDeselected(MenuEvent e)
      {
      }

      public void menuCanceled(MenuEvent e)
      {
      }
    });
    _menus.put(id, menu);
    if (parent != null)
      parent.add(menu);
    else
      add(menu);
    return menu;
  }

  public JMenuItem createMenuItem(IdeAction action)
  {
    return Boolean.TRUE.equals(action.getValue("Check")) ? new JCheckBoxMenuItem(action) : new JMenuItem(action);
  }

  public void add(JMenuItem item, JMenu menu, float section)
  {
    insert(menu.getPopupMenu(), item, section);
  }

  static void insert(Container menu, JMenuItem item, float section)
  {
    item.putClientProperty("section", section);
    int index = menu.getComponentCount();
    for (int i = 0; i < menu.getComponentCount(); i++)
    {
      Object other = ((JComponent) menu.getComponent(i)).getClientProperty("section");
      if (other != null && (Float) other > section)
      {
        index = i;
        break;
      }
    }
    menu.add(item, index);
  }
}
