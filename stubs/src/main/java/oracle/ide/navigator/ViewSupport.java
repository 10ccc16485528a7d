// Stand-in for the host IDE's ViewSupport: the Directory View toggle in the display options menu;
// isDirectoryView() reads it; it shows library roots as folders of their own ("show-root-dirs").
package oracle.ide.navigator;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controls.MenuToolButton;
import oracle.ide.controls.Toolbar;

public class ViewSupport extends NavigatorInit implements Controller
{
  private static final int TOGGLE_DIRECTORY_VIEW_CMD_ID = Ide.findOrCreateCmdID("ViewSupport.toggleDirectoryView");
  private static boolean _directoryView;

  ViewSupport(NavigatorWindow navigatorWindow, Context context)
  {
    super(navigatorWindow, context);
  }

  public static void init()
  {
    IdeAction action = IdeAction.get(TOGGLE_DIRECTORY_VIEW_CMD_ID, "Directory View", null);
    action.putValue("Check", Boolean.TRUE);
  }

  public static boolean isDirectoryView()
  {
    return _directoryView;
  }

  /** The directory view shows each root folder on its own. */
  public void copyPreferencesTo(Context context)
  {
    context.setBoolean("show-root-dirs", _directoryView);
  }

  public void initToolbar(Toolbar toolbar)
  {
    MenuToolButton menu = ContentSetSupport.findDisplayOptionsMenu(toolbar);
    if (menu != null)
    {
      IdeAction local = IdeAction.get(TOGGLE_DIRECTORY_VIEW_CMD_ID).newLocalAction(getNavigatorWindow());
      local.addController(this);
      menu.addPopupItem(local);
    }
  }

  public boolean handleEvent(IdeAction action, Context context)
  {
    if (action.getCommandId() != TOGGLE_DIRECTORY_VIEW_CMD_ID)
      return false;
    _directoryView = !_directoryView;
    action.setState(_directoryView);
    ProjectNavigatorManager.refreshAllProjectsInNavigator(context);
    return true;
  }

  public boolean update(IdeAction action, Context context)
  {
    if (action.getCommandId() != TOGGLE_DIRECTORY_VIEW_CMD_ID)
      return false;
    action.setState(_directoryView);
    return true;
  }
}
