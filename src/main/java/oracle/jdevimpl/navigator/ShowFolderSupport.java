/*
 * This class manages the navigator option that shows or hides empty folders. A single action is
 * created once by init() and shared by all instances, while each navigator window's instance keeps
 * its own on/off flag. The flag is loaded from and saved to preferences under "show-empty-folders"
 * and copied into the context, which is forced to true in directory view. initToolbar gives each
 * window a local copy of the action in the display-options menu and the view-options menu.
 * handleEvent flips the flag, writes it to the active layout and refreshes the projects. init()
 * must run before initToolbar, which uses the shared action.
 */
package oracle.jdevimpl.navigator;

import javax.swing.JMenu;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.Menubar;
import oracle.ide.controls.MenuToolButton;
import oracle.ide.controls.Toolbar;
import oracle.ide.layout.Layouts;
import oracle.ide.model.ContentLevel;
import oracle.ide.navigator.ContentSetSupport;
import oracle.ide.navigator.NavigatorInit;
import oracle.ide.navigator.NavigatorMenuConstants;
import oracle.ide.navigator.NavigatorWindow;
import oracle.ide.navigator.ProjectNavigatorManager;
import oracle.ide.navigator.ViewSupport;
import oracle.ide.util.MnemonicSolver;
import oracle.ide.util.PropertyAccess;

final class ShowFolderSupport
  extends NavigatorInit
  implements Controller
{
  private static final String TOGGLE_EMPTY_FOLDERS_CMD = "SystemNavigator.toggleEmptyFolders";

  /**
   * This is resolved from the command name once, when the class loads, so handleEvent and update
   * can compare plain ints.
   */
  static final int TOGGLE_EMPTY_FOLDERS_CMD_ID;

  static
  {
    TOGGLE_EMPTY_FOLDERS_CMD_ID = Ide.findOrCreateCmdID(TOGGLE_EMPTY_FOLDERS_CMD);
  }

  private static IdeAction _toggleEmptyFoldersAction;

  /**
   * This is the per-window state. It stays false until loadPreferences runs.
   */
  private boolean _showEmptyFolders = false;

  static void init()
  {
    // The null check makes init() safe to call repeatedly, so later calls keep the first action.
    if (_toggleEmptyFoldersAction == null)
    {
      _toggleEmptyFoldersAction = newToggleEmptyFoldersAction();
    }
  }

  ShowFolderSupport(NavigatorWindow navWin, Context context)
  {
    super(navWin, context);
  }

  public Controller getController()
  {
    return this;
  }

  public void loadPreferences(PropertyAccess prefs)
  {
    _showEmptyFolders = str2Boolean(prefs, "show-empty-folders", ContentLevel.DEFAULT_SHOW_EMPTY_FOLDERS);
  }

  public void savePreferences(PropertyAccess prefs)
  {
    boolean2Str(prefs, "show-empty-folders", _showEmptyFolders);
  }

  public void copyPreferencesTo(Context context)
  {
    // Directory view always shows empty folders, whatever the stored preference, to match
    // update(), which locks the checkbox as checked in that view.
    if (ViewSupport.isDirectoryView())
    {
      context.setBoolean("show-empty-folders", true);
    }
    else
    {
      context.setBoolean("show-empty-folders", _showEmptyFolders);
    }
  }

  public void initToolbar(Toolbar toolbar)
  {
    if (toolbar != null)
    {
      MenuToolButton menuToolButton = ContentSetSupport.findDisplayOptionsMenu(toolbar);
      // If the toolbar has no display-options button, nothing is added, and the menubar entry is
      // skipped as well.
      if (menuToolButton != null)
      {
        // The local copy is tied to this window and starts from this window's flag. Registering
        // this class as its controller sends its events to handleEvent and update.
        IdeAction localAction = _toggleEmptyFoldersAction.newLocalAction(getNavigatorWindow());
        localAction.setState(_showEmptyFolders);
        localAction.addController(this);
        menuToolButton.addPopupItem(localAction);

        Menubar menubar = Ide.getMenubar();
        JMenu viewOptionsMenu = Menubar.getJMenu("navigator-view-options-menu");
        if (viewOptionsMenu != null)
        {
          menubar.add(menubar.createMenuItem(localAction), viewOptionsMenu, 1.0f);
          // The mnemonics are re-solved after the item is inserted so the new entry's letter does
          // not clash with the menu's existing ones.
          new MnemonicSolver(viewOptionsMenu).solve();
        }
      }
    }
  }

  public boolean handleEvent(IdeAction action, Context context)
  {
    boolean handled = false;
    int cmdId = action.getCommandId();
    if (cmdId == TOGGLE_EMPTY_FOLDERS_CMD_ID)
    {
      _showEmptyFolders = !_showEmptyFolders;
      action.setState(_showEmptyFolders);
      // The new value is stored in the active layout as "true" or "false", separately from
      // savePreferences, and the projects are then refreshed so the trees are rebuilt under the
      // new setting.
      Layouts.getLayouts().getActive().setProperty("show-empty-folders",
                                                   Boolean.toString(_showEmptyFolders));
      ProjectNavigatorManager.refreshAllProjectsInNavigator(context);
      handled = true;
    }
    return handled;
  }

  public boolean update(IdeAction action, Context context)
  {
    boolean stateChanged = false;
    int cmdId = action.getCommandId();
    if (cmdId == TOGGLE_EMPTY_FOLDERS_CMD_ID)
    {
      if (ViewSupport.isDirectoryView())
      {
        // Empty folder mode cannot be changed in directory view.
        action.setEnabled(false);
        action.setState(true);
      }
      else
      {
        action.setEnabled(true);
        action.setState(_showEmptyFolders);
      }
      // This returns true for this command in both views, because enabled and state are set on
      // every call.
      stateChanged = true;
    }
    return stateChanged;
  }

  static private IdeAction newToggleEmptyFoldersAction()
  {
    // This is the shared template. The enabled flag and other values set here are only starting
    // values, because each window works through its own copy from newLocalAction.
    IdeAction action =
      IdeAction.get(TOGGLE_EMPTY_FOLDERS_CMD_ID,
                    Res.getString(Res.SHOW_EMPTY_FOLDERS_MENU_ITEM),
                    Res.getInteger(Res.SHOW_EMPTY_FOLDERS_MNEMONIC));
    action.setEnabled(true);
    action.putValue("Check", Boolean.TRUE);
    action.putValue("menu-weight", NavigatorMenuConstants.WEIGHT_SHOW_EMPTY_FOLDERS);
    return action;
  }
}
