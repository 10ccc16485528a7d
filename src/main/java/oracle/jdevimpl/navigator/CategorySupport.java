/*
 * Provides per-navigator support for showing content-set names. The static init builds one shared
 * checkable toggle action. Each instance adds a local copy of that action to its display options
 * toolbar menu and to the view options menu, and controls the copy itself. The on/off state lives
 * in _showCategories, defaults to true, is loaded from and saved to preferences under
 * show-categories, and is copied into the context as show-content-set-names. Directory view
 * overrides the state: names are forced off and the toggle is disabled.
 */
package oracle.jdevimpl.navigator;

import javax.swing.JMenu;

import oracle.bali.share.nls.StringUtils;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.Menubar;
import oracle.ide.controls.MenuToolButton;
import oracle.ide.controls.Toolbar;
import oracle.ide.navigator.ContentSetSupport;
import oracle.ide.navigator.NavigatorInit;
import oracle.ide.navigator.NavigatorMenuConstants;
import oracle.ide.navigator.NavigatorWindow;
import oracle.ide.navigator.ProjectNavigatorManager;
import oracle.ide.navigator.ViewSupport;
import oracle.ide.resource.NavigatorArb;
import oracle.ide.util.MnemonicSolver;
import oracle.ide.util.PropertyAccess;

/**
 *  Exposes the ability to show project set names.
 */
final class CategorySupport extends NavigatorInit
    implements Controller
{
  private static final String TOGGLE_CATEGORIES_CMD =
    "CategorySupport.toggleCategories";
  private static final int TOGGLE_CATEGORIES_CMD_ID =
    Ide.findOrCreateCmdID(TOGGLE_CATEGORIES_CMD);
  /**
   * Shared by all instances; built once by init and copied per window in initToolbar.
   */
  private static IdeAction _toggleCategoriesAction;
  static final String SHOW_CATEGORIES = "show-categories";
  private static final boolean DEFAULT_SHOW_CATEGORIES = true;

  private boolean _showCategories;
  private Controller _controller;

  static void init()
  {
    // Must run before any instance's initToolbar, which dereferences _toggleCategoriesAction.
    maybeInitToggleCategoriesAction();
  }

  CategorySupport(NavigatorWindow w, Context c)
  {
    super(w, c);
    _showCategories = DEFAULT_SHOW_CATEGORIES;
  }

  public Controller getController()
  {
    if (_controller == null)
    {
      // The returned controller declines every action; toggling is handled by this instance itself
      // through the local action registered in initToolbar.
      _controller = new Controller(){
          public boolean handleEvent(IdeAction ideAction, Context context)
          {
            return false;
          }

          public boolean update(IdeAction ideAction, Context context)
          {
            return false;
          }
        };
    }

    return _controller;
  }

  public void loadPreferences(PropertyAccess preferences)
  {
    // A missing or unreadable preference falls back to DEFAULT_SHOW_CATEGORIES, which is true.
    _showCategories =
      str2Boolean(preferences, SHOW_CATEGORIES, DEFAULT_SHOW_CATEGORIES);
  }

  public void savePreferences(PropertyAccess preferences)
  {
    boolean2Str(preferences, SHOW_CATEGORIES, _showCategories);
  }

  public void copyPreferencesTo(Context context)
  {
    if (ViewSupport.isDirectoryView())
    {
      // in directory view the category names are never shown
      context.setBoolean("show-content-set-names", false);
    }
    else
    {
      // Outside directory view, the stored flag decides whether names are shown.
      context.setBoolean("show-content-set-names",
                         _showCategories);
    }
  }

  /**
   * Adds a local copy of the toggle action, controlled by this
   * instance, to the display options menu and the view options menu.
   */
  public void initToolbar(Toolbar toolbar)
  {
    if (toolbar != null)
    {
      MenuToolButton tb = ContentSetSupport.findDisplayOptionsMenu(toolbar);
      if (tb != null)
      {
        // newLocalAction gives this navigator window its own action, so its check state follows
        // this instance's flag rather than other windows'.
        IdeAction localAction =
          _toggleCategoriesAction.newLocalAction(getNavigatorWindow());
        localAction.addController(this);
        tb.addPopupItem(localAction);
        final Menubar menubar = Ide.getMenubar();
        JMenu viewOptionsMenu = menubar.getJMenu("navigator-view-options-menu");
        if (viewOptionsMenu != null)
        {
          menubar.add(menubar.createMenuItem(localAction), viewOptionsMenu,
                      1.0f);
          // The view options menu's mnemonics are recomputed after the new item is added.
          new MnemonicSolver(viewOptionsMenu).solve();
        }
      }
    }
  }

  public boolean handleEvent(IdeAction action, Context context)
  {
    int cmdId = action.getCommandId();

    if (cmdId == TOGGLE_CATEGORIES_CMD_ID)
    {
      // Flips the flag, mirrors it in the check state, then refreshes all projects in the
      // navigator.
      _showCategories = !_showCategories;
      action.setState(_showCategories);
      ProjectNavigatorManager.refreshAllProjectsInNavigator(context);
      return true;
    }

    return false;
  }

  public boolean update(IdeAction action, Context context)
  {
    int cmdId = action.getCommandId();
    if (cmdId == TOGGLE_CATEGORIES_CMD_ID)
    {
      // In directory view the toggle is disabled and shown unchecked whatever _showCategories
      // holds.
      if (ViewSupport.isDirectoryView())
      {
        action.setEnabled(false);
        action.setState(false);
      }
      else
      {
        action.setEnabled(true);
        action.setState(_showCategories);
      }
      return true;
    }

    return false;
  }

  private static void maybeInitToggleCategoriesAction() {
    // Only the first call builds the action; its label and mnemonic key both come from the same
    // NavigatorArb string, with the mnemonic marker stripped from the label.
    if (_toggleCategoriesAction == null) {
      IdeAction action =
        IdeAction.get(TOGGLE_CATEGORIES_CMD_ID,
                            StringUtils.stripMnemonic(NavigatorArb.getString(17)),
                            Integer.valueOf(StringUtils.getMnemonicKeyCode(NavigatorArb.getString(17))));

      action.putValue("menu-weight", NavigatorMenuConstants.WEIGHT_GROUP_CATEGORY);
      action.setEnabled(true);
      // Marks the action as a check item.
      action.putValue("Check", Boolean.TRUE);

      _toggleCategoriesAction = action;
    }
  }
}
