package oracle.jdevimpl.navigator;

import java.util.EnumSet;

import javax.swing.Action;
import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.composite.CompositeFileElementRegistry;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.IdeActions;
import oracle.ide.controller.LabelUpdater;
import oracle.ide.controls.MenuToolButton;
import oracle.ide.controls.Toolbar;
import oracle.ide.explorer.ExplorerContext;
import oracle.ide.explorer.TNode;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.NodeUtil;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.navigator.NavigatorInit;
import oracle.ide.navigator.NavigatorWindow;
import oracle.ide.navigator.ProjectNavigatorWindow;
import oracle.ide.view.View;
import oracle.javatools.icons.OracleIcons;

/**
* GeneralSupport is the Navigator support for general stuff.
*
*/
final class GeneralSupport extends NavigatorInit
{

  /**
   * Constructs a new GeneralSupport
   * @param navWin Navigator facade
   * @param context Context
   */
  protected GeneralSupport(NavigatorWindow navWin, Context context)
  {
    // The context is handed to NavigatorInit unchanged; this class keeps no copy of it.
    super(navWin, context);
  }

  /**
   * Returns the controller that handles this application navigator window.
   *
   * @return the controller that handles this application navigator window
   */
  public Controller getController()
  {
    // The controller is created on first request and the same instance is returned on every later
    // call.
    if (_controller == null)
    {
      _controller = new Controller()
      {

        // For command 51, nodes are reloaded first, and then listeners are told that LibraryFolder
        // composite state changed. Returning false leaves the event unconsumed, so other
        // controllers still see it.
        public boolean handleEvent(IdeAction action, Context context)
        {
          if (action.getCommandId() == 51)
          {
            reloadNodes();
            CompositeFileElementRegistry.fireCompositeStateChanged(LibraryFolder.class);
          }
          return false;
        }

        // For command 21, the action is enabled only when the selected element is a Workspace or a
        // Project, and true reports the update as handled. Every other command returns false.
        public boolean update(IdeAction action, Context context)
        {
          int cmdId = action.getCommandId();
          if (cmdId == 21)
          {
            Element sel = context.getElement();
            boolean isWorkspaceOrProject =
              (sel instanceof Workspace) || (sel instanceof Project);
            action.setEnabled(isWorkspaceOrProject);
            return true;
          }
          return false;
        }

      };
    }
    return _controller;
  }

  /**
   * Dirty nodes always prompt before reload. SILENT_RELOAD is added to the mode set only when the
   * environment's silent-reload option is on.
   */
  private static void reloadNodes()
  {
    Ide.getMainWindow().reloadNodes(
      Ide.getEnvironOptions().getSilentReload()
      ? EnumSet.of(NodeUtil.ReloadMode.SILENT_RELOAD,
                   NodeUtil.ReloadMode.RELOAD_PROMPTED_IF_DIRTY)
      : EnumSet.of(NodeUtil.ReloadMode.RELOAD_PROMPTED_IF_DIRTY));
  }

  /**
   * Installs new items for this navigator window on this toolbar.
   * @param toolbar the navigator window toolbar to which to add new items
   */
  public void initToolbar(Toolbar toolbar)
  {
    View view = getNavigatorWindow();
    IdeActions.getToolsProjectPropertiesAction();
    // Adds a local copy of action 35, bound to this view, with a small settings icon. Nothing is
    // added when no action is registered under that id.
    IdeAction toolAction = addAction(
      IdeAction.find(35),
      view,
      OracleIcons.getIcon("small/settings_14.png"));
    if (toolAction != null)
      toolbar.add(toolAction);
    // The shared action 51 gets the label updater too, but only if it has none yet, so an updater
    // set elsewhere is kept.
    toolAction = IdeAction.find(51);
    if (toolAction.getLabelUpdater() == null)
      toolAction.setLabelUpdater(REFRESH_LABEL_UPDATER);
    IdeAction refresh = addAction(toolAction,
                                  view,
                                  OracleIcons.getIcon("small/refresh_14.png"));
    // The local copy always gets the updater, whatever the shared action has.
    refresh.setLabelUpdater(REFRESH_LABEL_UPDATER);
    // When the application-level action is registered, both actions go into one drop-down button
    // whose face runs the local action. Otherwise the plain button is added.
    IdeAction refreshApp =
      IdeAction.find("oracle.jdevimpl.navigator.ApplicationNavigatorAddin.REFRESH_APPLICATION");
    if (refreshApp != null)
    {
      MenuToolButton refreshToolButton = new MenuToolButton(refresh);
      refreshToolButton.addPopupItem(refresh);
      refreshToolButton.addPopupItem(refreshApp.newLocalAction(view));
      toolbar.add(refreshToolButton);
    }
    else
    {
      toolbar.add(refresh);
    }
  }

  /**
   * Returns the view-local action with its icon and the tinyButton flag set. A null action gives
   * null, and the caller must check for it.
   */
  private IdeAction addAction(IdeAction action, View view, Icon icon)
  {
    if (action != null)
    {
      IdeAction localAction = action.newLocalAction(view);
      localAction.putValueDirectly(Action.SMALL_ICON, icon);
      localAction.putValueDirectly("tinyButton", Boolean.TRUE);
      return localAction;
    }
    return null;
  }

  /**
   * In a project navigator the label becomes the original text, a space, and the target's short
   * label. For example, "Refresh" with project Demo selected gives "Refresh Demo".
   */
  private static LabelUpdater REFRESH_LABEL_UPDATER = new LabelUpdater()
  {

    /**
     * Dynamically updates the label of the menu item or toolbar button when it's enabled.
     * @param context  The context in which this action is firing.
     * @param action   The action whose label is to be updated.
     * @param originalLabel  The original label of the menu item or toolbar button.
     * @return  The original label, followed by the name of the project or
     * container being refreshed when shown in a project navigator.
     */
    public String labelWhenEnabled(Context context, IdeAction action,
                                   String originalLabel)
    {
      // Outside a ProjectNavigatorWindow the label is returned unchanged.
      if (!(context.getView() instanceof ProjectNavigatorWindow))
        return originalLabel;
      StringBuilder buf = new StringBuilder(originalLabel);
      Node n = context.getNode();
      if (n != null && n instanceof Project) // When a project is selected directly.
        buf.append(' ').append(n.getShortLabel());
      else
      {
        // Only the first selected element counts, and an empty selection leaves the label as it
        // is. A leaf takes its name from the parent tree node's data; an element that may have
        // children uses its own label.
        Element[] e = context.getSelection();
        if (e.length >= 1)
        {
          if (!e[0].mayHaveChildren())
          { // Ask the TNode
            TNode tnode = ExplorerContext.getFirstTNode(context);
            if (tnode != null)
            {
              TNode parent = (TNode)tnode.getParent();
              // A root tree node, or a parent without data, adds nothing to the label.
              if (parent != null && parent.getData() != null)
              {
                buf.append(' ').append(parent.getData().getShortLabel());
              }
            }
          }
          else
            buf.append(' ').append(e[0].getShortLabel());
        }
      }
      return buf.toString();
    }

    /**
     * Dynamically updates the label of the menu item or toolbar button when it's disabled.
     * @param context  The context in which this action is firing.
     * @param action   The action whose label is to be updated.
     * @param originalLabel  The original label of the menu item or toolbar button.
     * @return  The label of the menu item or toolbar button based on the given context and action after disabled.
     * This implementation returns {@code labelWhenEnabled(context, action, originalLabel)}.
     */
    public String labelWhenDisabled(Context context, IdeAction action,
                                    String originalLabel)
    {
      // The disabled state shows the same text as the enabled state.
      return labelWhenEnabled(context, action, originalLabel);
    }

    /**
     * Sets the format of the label of the menu item or toolbar button when it's enabled.
     * @param format  The format of the label of the menu item or toolbar button.
     * This implementation does nothing.
     */
    public void setEnabledFormat(String format)
    {
    }

    /**
     * Sets the format of the label of the menu item or toolbar button when it's disabled.
     * @param format  The format of the label of the menu item or toolbar button.
     * This implementation does nothing.
     */
    public void setDisabledFormat(String format)
    {
    }
  };

  private Controller _controller;

}
