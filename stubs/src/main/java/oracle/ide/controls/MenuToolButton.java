// Stand-in for the host IDE's MenuToolButton: a tool button with a drop-down menu. Clicking runs
// its action when that is an IdeAction and opens the menu otherwise; a right click always opens it.
package oracle.ide.controls;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;

public class MenuToolButton extends JButton
{
  private final JPopupMenu _popup = new JPopupMenu();

  public MenuToolButton(Action action)
  {
    super(action);
    setHideActionText(action.getValue(Action.SMALL_ICON) != null);
    // Added first so it runs last, after the listeners that fill the menu.
    _popup.addPopupMenuListener(new PopupMenuListener()
    {
      public void popupMenuWillBecomeVisible(PopupMenuEvent e)
      {
        for (Component c : _popup.getComponents())
        {
          if (c instanceof JMenuItem && ((JMenuItem) c).getAction() instanceof IdeAction)
          {
            IdeAction action = (IdeAction) ((JMenuItem) c).getAction();
            action.update(action.currentContext());
          }
        }
      }

      public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
      {
      }

      public void popupMenuCanceled(PopupMenuEvent e)
      {
      }
    });
    addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        if (e.isPopupTrigger() || e.getButton() == MouseEvent.BUTTON3)
          showPopup();
      }
    });
  }

  public void addPopupItem(IdeAction action)
  {
    _popup.add(Ide.getMenubar().createMenuItem(action));
  }

  public void removeAllPopupItems()
  {
    _popup.removeAll();
  }

  public void addPopupMenuListener(PopupMenuListener listener)
  {
    _popup.addPopupMenuListener(listener);
  }

  public JPopupMenu getPopupMenu()
  {
    return _popup;
  }

  public void showPopup()
  {
    _popup.show(this, 0, getHeight());
  }

  protected void fireActionPerformed(ActionEvent e)
  {
    if (getAction() instanceof IdeAction)
      super.fireActionPerformed(e);
    else
      showPopup();
  }
}
