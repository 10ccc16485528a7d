/*
 * Adds a navigator option that switches composite nodes on or off, backed by one boolean flag per
 * instance. init() creates one shared checkable IdeAction. Each instance then derives a local copy
 * in initToolbar, adds it to the toolbar's display-options popup and the view-options menu, and
 * registers itself as that copy's controller. handleEvent flips the flag and refreshes the
 * projects, and update keeps the check mark in step. The flag is persisted through loadPreferences
 * and savePreferences, and copyPreferencesTo passes it to the context as
 * enable-content-level-filters, which is false in directory view whatever the flag holds.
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
import oracle.ide.navigator.ContentSetSupport;
import oracle.ide.navigator.NavigatorInit;
import oracle.ide.navigator.NavigatorMenuConstants;
import oracle.ide.navigator.NavigatorWindow;
import oracle.ide.navigator.ProjectNavigatorManager;
import oracle.ide.navigator.ViewSupport;
import oracle.ide.util.MnemonicSolver;
import oracle.ide.util.PropertyAccess;

final class CompositeNodeSupport extends NavigatorInit implements Controller {
    /**
     * Starts true, matching the default, until loadPreferences overwrites it; only handleEvent
     * changes it afterwards, and update and copyPreferencesTo read it.
     */
    private boolean _showCompositeNodes = true;

  static final String SHOW_COMPOSITE_NODES = "show-composite-nodes";

  private static final boolean DEFAULT_SHOW_COMPOSITE_NODES = true;

  /**
   * Created on the first getController call and reused for the rest of this instance's life.
   */
  private Controller _controller;

  /**
   * Must run before any initToolbar call, because initToolbar dereferences the shared action
   * without a null check.
   */
  static void init() {
    maybeInitToggleCompositeNodesAction();
  }

  CompositeNodeSupport(NavigatorWindow navWin, Context context) {
    super(navWin, context);
  }

  /**
   * The returned controller answers false to handleEvent and update for every action, so it claims
   * nothing; the toggle is served by this object, which initToolbar adds as the local action's
   * controller.
   */
  public Controller getController() {
    if (_controller == null) {
      _controller = new Controller() {
          public boolean handleEvent(IdeAction action, Context context) {
            return false;
          }

          public boolean update(IdeAction action, Context context) {
            return false;
          }
        };
    }// endif
    return _controller;
  }

  public void loadPreferences(PropertyAccess prefs) {
     _showCompositeNodes =
          str2Boolean(prefs, SHOW_COMPOSITE_NODES,
                      DEFAULT_SHOW_COMPOSITE_NODES);
  }

  public void savePreferences(PropertyAccess prefs) {
    boolean2Str(prefs, SHOW_COMPOSITE_NODES, _showCompositeNodes);
  }

  /**
   * Example: with _showCompositeNodes true, directory view still writes false, and any other view
   * writes true; outside directory view the context value always mirrors the flag.
   */
  public void copyPreferencesTo(Context context) {
    if (ViewSupport.isDirectoryView()) {
      // if we are in directory view, composite nodes will not be
      // shown.
      context.setBoolean("enable-content-level-filters", false);
    } else {
      context.setBoolean("enable-content-level-filters",
                         _showCompositeNodes);
    }
  }

  public void initToolbar(Toolbar toolbar) {
    if (toolbar != null) {
      MenuToolButton menuToolButton =
          ContentSetSupport.findDisplayOptionsMenu(toolbar);
      if (menuToolButton != null) {
        // Built from the shared action made in init(); once this instance is added as its
        // controller, handleEvent and update below receive that action's events.
        IdeAction localAction =
            _toggleCompositeNodesAction.newLocalAction(getNavigatorWindow());
        localAction.addController(this); // this is a controller

        menuToolButton.addPopupItem(localAction);

        // Also plumb this into the view options menu in the Applications'
        // window menubar.

        Menubar menubar = Ide.getMenubar();

        JMenu viewOptionsMenu =
            Menubar.getJMenu("navigator-view-options-menu");
        // When this menu does not exist, the item appears only in the toolbar popup.
        if (viewOptionsMenu != null) {
            menubar.add(menubar.createMenuItem(localAction),
                        viewOptionsMenu,
                        1.0F);
            // Runs after the insert so the menu's mnemonics are worked out again with the new item
            // included.
            new MnemonicSolver(viewOptionsMenu).solve();
        }
      }
    }
  }

  /**
   * Handle Navigator's local toggleCompositeNodesAction.
   */
  public boolean handleEvent(IdeAction action, Context context) {
    // Returning false for every other command id leaves those commands to other controllers.
    int cmdId = action.getCommandId();
    if (cmdId == TOGGLE_COMPOSITE_NODES_CMD_ID) {
      // The flag is flipped first so that both the check state and the refresh that follows see
      // the new value.
      _showCompositeNodes = !_showCompositeNodes;
      action.setState(_showCompositeNodes);
      ProjectNavigatorManager.refreshAllProjectsInNavigator(context);
      return true;
    }
    return false;
  }

  /**
   * Keep Navigator's local toggleCompositeNodesAction in the right
   * state.
   */
  public boolean update(IdeAction action, Context context) {
    int cmdId = action.getCommandId();
    if (cmdId == TOGGLE_COMPOSITE_NODES_CMD_ID) {
      // Example: flag true in directory view gives a disabled, unchecked item; leaving directory
      // view restores an enabled, checked one.
      if (ViewSupport.isDirectoryView()) {
        // Composite nodes will not be shown in directory view.
        action.setEnabled(false);
        action.setState(false);
      } else {
        action.setEnabled(true);
        action.setState(_showCompositeNodes);
      }
      return true;
    }
    return false;
  }

  private static void maybeInitToggleCompositeNodesAction() {
    // The guard keeps a single shared action even if init() is called more than once.
    if (_toggleCompositeNodesAction == null) {
      // Create the global toggleCompositeNodesAction for the
      // Navigator action menus.
      IdeAction action =
      IdeAction.get(TOGGLE_COMPOSITE_NODES_CMD_ID, Res.getString(Res.SHOW_COMPOSITE_NODES),
                    Res.getInteger(Res.SHOW_COMPOSITE_NODES_MNEMONIC));
      action.setEnabled(true);
      action.putValue("Check", Boolean.TRUE);
      action.putValue("menu-weight",
                      NavigatorMenuConstants.WEIGHT_GROUP_RELATED);
      _toggleCompositeNodesAction = action;
    }
  }

  private static final String TOGGLE_COMPOSITE_NODES_CMD =
    "CompositeNodeSupport.toggleCompositeNodes";

  /**
   * Resolved once during class initialization; the command string is a compile-time constant, so
   * it is available here even though it is declared after the methods.
   */
  private static final int TOGGLE_COMPOSITE_NODES_CMD_ID =
    Ide.findOrCreateCmdID(TOGGLE_COMPOSITE_NODES_CMD);

  /**
   * Static, so every instance shares it; only maybeInitToggleCompositeNodesAction assigns it.
   */
  private static IdeAction _toggleCompositeNodesAction;

}
