/*
 * Sets up the application navigator. The constructor registers child filters for projects,
 * workspaces and the root wrapper, and queues the init factories for the navigator's support
 * classes. It also hooks a context-menu listener onto Workspace nodes. The nested WorkspaceCML
 * wires the close, erase, rename, properties and refresh commands to controllers, and erase and
 * refresh run asynchronously. Each workspace command is sent through newWorkspaceContext, so the
 * underlying file action sees the workspace as node and element with no project. The tree is
 * rooted in a WorkspacesWrapper folder that is created on first use.
 */
package oracle.jdevimpl.navigator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.AsynchronousController;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.IdeActions;
import oracle.ide.controller.LabelUpdater;
import oracle.ide.controller.MenuConstants;
import oracle.ide.controller.Menubar;
import oracle.ide.docking.DockStation;
import oracle.ide.docking.Dockable;
import oracle.ide.docking.DockingParam;
import oracle.ide.explorer.CellRendererAttributes;
import oracle.ide.explorer.ChildFilterFactory;
import oracle.ide.explorer.ExplorerManager;
import oracle.ide.help.HelpInfo;
import oracle.ide.layout.ViewId;
import oracle.ide.model.ContentFilterFactory;
import oracle.ide.model.ContentSetFilter;
import oracle.ide.model.Folder;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.model.panels.PropertiesDialog;
import oracle.ide.navigator.ContentSetSupport;
import oracle.ide.navigator.NavigatorInitFactory;
import oracle.ide.navigator.NavigatorWindow;
import oracle.ide.navigator.ProjectNavigatorManager;
import oracle.ide.navigator.ViewSupport;
import oracle.ide.resource.ModelArb;
import oracle.ide.util.Assert;
import oracle.ideimpl.navigator.RefreshSupport;
import oracle.ideri.navigator.DefaultNavigatorWindow;
import oracle.javatools.icons.OracleIcons;
import oracle.jdeveloper.controller.MenuAwareLabelUpdater;
import oracle.jdevimpl.jar.JarFolder;

public final class ApplicationNavigatorManager extends ProjectNavigatorManager
{
  private final static String NAVIGATOR_DEFAULT_NAME =
    "ApplicationNavigatorName";

  private final static String NAVIGATOR_WINDOW_ID =
    "ApplicationNavigatorWindow";

  /**
   * The command ids are looked up by name once, when the class loads; the nested controllers and
   * the label handler compare action.getCommandId() against them to decide which command they
   * serve.
   */
  private final static int ERASE_APPLICATION_CMD_ID =
    Ide.findCmdID("oracle.jdevimpl.navigator.ApplicationNavigatorAddin.ERASE_APPLICATION");

  private final static int CLOSE_APPLICATION_CMD_ID =
    Ide.findCmdID("oracle.jdevimpl.navigator.ApplicationNavigatorAddin.CLOSE_APPLICATION");

  private final static int RENAME_APPLICATION_CMD_ID =
    Ide.findCmdID("oracle.jdevimpl.navigator.ApplicationNavigatorAddin.RENAME_APPLICATION");

  private final static int APPLICATION_PROPERTIES_CMD_ID =
    Ide.findCmdID("oracle.jdevimpl.navigator.ApplicationNavigatorAddin.APPLICATION_PROPERTIES");

  private final static int APPLICATION_REFRESH_CMD_ID =
    Ide.findCmdID("oracle.jdevimpl.navigator.ApplicationNavigatorAddin.REFRESH_APPLICATION");

  /**
   * Root of the navigator tree; getRootFolder creates it on the first call and reuses it after
   * that.
   */
  private Folder _rootFolder;

  public ApplicationNavigatorManager()
  {
    // Filters and init factories are registered here, and initNavigator ends with
    // nav.initialize(). Because nav is this instance, that call runs this class's initialize,
    // adding the File menu item and the show action during construction.
    initNavigator(this, true, true, true);
    // Constructing the listener also attaches its controllers and the shared label updater to the
    // application actions, so this must happen once per manager.
    addContextMenuListener(new WorkspaceCML(), Workspace.class);
  }

  public void initialize()
  {
    super.initialize();

    Menubar menubar = Ide.getMenubar();
    // When there is no File menu, the remove-from-disk item is skipped, but createShowAction still
    // runs.
    JMenu filemenu = menubar.getJMenu("File");
    if(filemenu != null)
    {
      final IdeAction action = IdeActions.getFileRemoveFromDiskAction();
      final JMenuItem item = menubar.createMenuItem(action);
      menubar.add( item, filemenu, MenuConstants.SECTION_FILE_CLOSE );
    }
    createShowAction();
  }

  protected String getViewCategory()
  {
    return NAVIGATOR_WINDOW_ID;
  }

  protected String getAcceleratorFile()
  {
    return "oracle/ideimpl/navigator/an-accelerators.xml";
  }

  protected String getDefaultName()
  {
    return NAVIGATOR_DEFAULT_NAME;
  }

  protected IdeAction createShowNavigatorAction()
  {
    return IdeAction.find( "Ide.APPLICATIONS_CMD_ID" );
  }

  protected DockingParam createNavigatorDockingParam()
  {
    DockingParam param = new DockingParam();
    ExplorerManager mgr = ExplorerManager.getExplorerManager();
    // host stays null when there is no ExplorerManager and is passed to setPosition as is.
    Dockable host = null;

    if( mgr != null )
    {
      ViewId id = mgr.getDefaultViewId();
      host = DockStation.getDockStation().findDockable(id);
    }
    param.setPosition(host, 2, 0);

    return param;
  }

  protected float getToggleToolbarMenuWeight()
  {
    return MenuConstants.WEIGHT_VIEW_APPLICATION_NAVIGATOR;
  }

  protected IdeAction createToggleToolbarAction()
  {
    // Returns null, so this manager supplies no toggle-toolbar action.
    return null;
  }

  /**
   * Only delegates; initNavigator calls it once for each support class it queues during
   * construction.
   */
  protected void addNavigatorInit(NavigatorInitFactory initFactory) {
    super.addNavigatorInit(initFactory);
  }

  public HelpInfo getHelpInfo()
  {
    return new HelpInfo("f1_ideapplicationnavigator_html");
  }

  @Override
  protected void configureNavigator(NavigatorWindow navigator)
  {
    super.configureNavigator(navigator);
    // Navigators using a drawer are left as configured by the superclass; only the others get the
    // renderer change below.
    if (!navigator.isUsingDrawer())
    {
      // make sure the GUI (and its tree) has been created
      navigator.getGUI();
      // flag holds only HIDE_FILE_EXTENSIONS when it is passed to set, so file extensions are
      // hidden in the tree.
      int flag = 0;
      flag |= CellRendererAttributes.HIDE_FILE_EXTENSIONS;
      navigator.getTreeExplorer().getCellRendererAttributes().set(flag);
    }
  }

  /**
   * Acts both as the context-menu listener for Workspace nodes and as the controller for close,
   * rename, application properties and the shared Edit Properties action. Erase and refresh each
   * get their own asynchronous controller instead.
   */
  private static final class WorkspaceCML implements ContextMenuListener, Controller
  {
    WorkspaceCML()
    {
      // One label updater is shared by close, erase and rename, so all three take their labels
      // from MenuLabelHandler.
      LabelUpdater labelUpdater = new MenuLabelHandler();

      IdeAction action = IdeAction.get(CLOSE_APPLICATION_CMD_ID);
      action.addController(this);
      action.setLabelUpdater(labelUpdater);

      action = IdeAction.get(ERASE_APPLICATION_CMD_ID);
      action.addController(
        new AsynchronousController()
        {
          public boolean handleEvent(IdeAction action, Context context)
          {
            // Defers to the asynchronous path; the actual erase happens in the three-argument
            // handleEvent below.
            handleAsynchronously(action, context, true);
            return true;
          }

          public boolean update(IdeAction action, Context context)
          {
            // Any other command id returns false, leaving that action to other controllers.
            if (ERASE_APPLICATION_CMD_ID == action.getCommandId())
            {
              Workspace workspace = context.getWorkspace();
              action.setEnabled(workspace != null);
              return true;
            }

            return false;
          }

          @Override
          public void handleEvent(IdeAction action, Context context, TaskInfo info)
          {
            if (ERASE_APPLICATION_CMD_ID == action.getCommandId())
            {
              IdeAction eraseAction = IdeActions.getFileRemoveFromDiskAction();
              try
              {
                // The erase goes through the generic remove-from-disk action with a context whose
                // node and element are the workspace and whose project is cleared. Any exception
                // is printed and swallowed.
                context = newWorkspaceContext(context);
                eraseAction.performAction(context);
              }
              catch(Exception e)
              {
                Assert.printStackTrace(e);
              }
            }
          }
        });
      action.setLabelUpdater(labelUpdater);

      action = IdeAction.get(RENAME_APPLICATION_CMD_ID);
      action.addController(this);
      action.setLabelUpdater(labelUpdater);

      action = IdeAction.get(APPLICATION_PROPERTIES_CMD_ID);
      action.addController(this);

      // Hooking the shared Edit Properties action lets this controller claim it only when a
      // Workspace node is selected in a navigator window; otherwise update and handleEvent return
      // false.
      IdeActions.getEditPropertiesAction().addController(this);

      action = IdeAction.get(APPLICATION_REFRESH_CMD_ID);
      action.addController(new AsynchronousController()
        {
          public boolean handleEvent(IdeAction action, Context context)
          {
            handleAsynchronously(action, context, true);
            return true;
          }

          public boolean update(IdeAction action, Context context)
          {
            if (APPLICATION_REFRESH_CMD_ID == action.getCommandId())
            {
              boolean enabled = context.getWorkspace() != null;
              action.setEnabled(enabled);
              return true;
            }

            return false;
          }

          @Override
          public void handleEvent(IdeAction action, Context context, TaskInfo info)
          {
            if (APPLICATION_REFRESH_CMD_ID == action.getCommandId())
            {
              // The refresh is handed to RefreshSupport together with the TaskInfo of the
              // asynchronous run.
              RefreshSupport.refreshApplication(context, info);
            }
          }
        });
    }

    public void menuWillShow(ContextMenu contextMenu)
    {
      // Close, erase and rename share one section weight so they appear as a group.
      final float SECTION = MenuConstants.increment(1.0f);
      contextMenu.add(
        contextMenu.createMenuItem(IdeAction.get(CLOSE_APPLICATION_CMD_ID)),
        SECTION
      );
      contextMenu.add(
        contextMenu.createMenuItem(IdeAction.get(ERASE_APPLICATION_CMD_ID)),
        SECTION
      );
      contextMenu.add(
        contextMenu.createMenuItem(IdeAction.get(RENAME_APPLICATION_CMD_ID)),
        SECTION
      );

      PropertiesDialog applicationPropertiesDialog =
        PropertiesDialog.getInstance("Application");

      // The properties item is added only when the Application properties dialog reports a panel.
      if (applicationPropertiesDialog.hasPanel())
      {
        JMenuItem applicationPropertiesMenuItem = contextMenu.createMenuItem(
          IdeAction.get(APPLICATION_PROPERTIES_CMD_ID));

        contextMenu.add(
          applicationPropertiesMenuItem,
          MenuConstants.SECTION_EDIT_PROPERTIES_CTXT_MENU);
      }
    }

    public void menuWillHide(ContextMenu contextMenu)
    {
    }

    @Override
    public boolean handleDefaultAction(Context context)
    {
      // Never handles the default action for a workspace node.
      return false;
    }

    public boolean handleEvent(IdeAction action, Context context)
    {
      // Falls back to the IDE's active workspace when the context has none; with neither
      // available, no command is handled and false is returned.
      Workspace workspace = context.getWorkspace();
      if (workspace == null)
        workspace = Ide.getActiveWorkspace();
      if (workspace == null) 
        return false;

      int id = action.getCommandId();
      if (id == CLOSE_APPLICATION_CMD_ID)
      {
        try
        {
          IdeAction closeAction = IdeActions.getFileCloseAction();
          closeAction.performAction(newWorkspaceContext(context));
        }
        catch(Exception e)
        {
          Assert.printStackTrace(e);
        }
      }
      else if (id == RENAME_APPLICATION_CMD_ID)
      {
        IdeAction renameAction = IdeActions.getFileRenameAction();
        try
        {
          context = newWorkspaceContext(context);
          renameAction.performAction(context);
        }
        catch(Exception e)
        {
          Assert.printStackTrace(e);
        }
      }
      else if
      (
        id == APPLICATION_PROPERTIES_CMD_ID
        || (id == 56  // Edit Properties
        && context.getView() instanceof DefaultNavigatorWindow
        && context.getWorkspace() != null
        && context.getNode() instanceof Workspace)
      )
      {
        // The dialog gets the resolved workspace as its object, together with a context focused on
        // the workspace.
        final PropertiesDialog dialog =
          PropertiesDialog.getInstance("Application");
        context = newWorkspaceContext(context);
        dialog.showDialog(context, workspace);
      }
      else
        return false;

      return true;
    }

    public boolean update(IdeAction action, Context context)
    {
      // Close, rename and properties are enabled exactly when the context carries a workspace; the
      // active-workspace fallback used in handleEvent is not consulted here.
      int id = action.getCommandId();
      if (id == CLOSE_APPLICATION_CMD_ID
          || id == RENAME_APPLICATION_CMD_ID
          || id == APPLICATION_PROPERTIES_CMD_ID)
      {
        Workspace workspace = context.getWorkspace();
        action.setEnabled(workspace != null);
      }
      else if (id == 56  // Edit Properties
              && context.getView() instanceof DefaultNavigatorWindow
              && context.getWorkspace() != null
              && context.getNode() instanceof Workspace)
      {
        // Enabled only under the same view, workspace and node conditions that handleEvent checks
        // for this id.
        action.setEnabled(true);
      }
      else
        return false;

      return true;
    }
  }

  /**
   * Passes APPLICATION_MENU to its superclass and maps close, rename and erase to short
   * application labels; any other id keeps the default label.
   */
  private static class MenuLabelHandler extends MenuAwareLabelUpdater
  {
    MenuLabelHandler()
    {
      super("APPLICATION_MENU");
    }

    protected String disabledMenuSpecificLabel(IdeAction action, String defString)
    {
      // Disabled items show the same labels as enabled ones.
      return enabledMenuSpecificLabel(action, defString);
    }

    protected String enabledMenuSpecificLabel(IdeAction action, String defString)
    {
      int id = action.getCommandId();
      if (id == CLOSE_APPLICATION_CMD_ID)
      {
        return Res.getString(Res.CLOSE_APPLICATION_MENU_ITEM_BRIEF);
      }
      else if (id == RENAME_APPLICATION_CMD_ID)
      {
        return Res.getString(Res.RENAME_APPLICATION_MENU_ITEM_BRIEF);
      }
      else if (id == ERASE_APPLICATION_CMD_ID)
      {
        return Res.getString(Res.DELETE_APPLICATION_BRIEF);
      }

      return defString;
    }
  }

  /**
   * @return Context for workspace Node and Selection.
   */
  private static Context newWorkspaceContext(Context context)
  {
    // The copy keeps the caller's context but replaces node and element with the workspace and
    // clears the project; if the context has no workspace, node and element become null.
    Context c = new Context(context);
    Workspace w = context.getWorkspace();
    c.setNode(w);
    c.setElement(w);
    c.setProject(null);

    return c;
  }

  protected NavigatorWindow createNavigatorWindow()
  {
    return createNavigatorWindow(getRootFolder(), false, 5);
  }
  
  private Folder getRootFolder()
  {
    if (_rootFolder == null)
    {
      _rootFolder =
          new WorkspacesWrapper(ModelArb.getString(42), OracleIcons.getIcon("applications.png"));
    }
    return _rootFolder;
  }

  /**
   * Order matters: filters are registered first, then each support class runs its static init
   * before its factory is queued, and nav.initialize() runs last.
   */
  private final void initNavigator(ProjectNavigatorManager nav,
                                   boolean supportsWorkingSets,
                                   boolean showContentSetNames,
                                   boolean enableContentLevelFilters)
  {
    {
      // Project children pass through content-set, library and jar-folder helpers.
      ChildFilterFactory ff = new ContentFilterFactory(oracle.ide.model.Project.class);
      ff.addChildFilterHelper(new ContentSetFilter());
      ff.addChildFilterHelper(new LibraryFilter());
      ff.addChildFilterHelper(new JarFolder.FilterHelper());
      nav.registerFilter(oracle.ide.model.Project.class, ff);
    }
    
    {
      // A failure while registering the workspace filter is printed and ignored, so the rest of
      // setup still runs.
      try
      {
        oracle.ide.explorer.ChildFilterFactory ff =
          new ContentFilterFactory(Workspace.class);
        ff.addChildFilterHelper(new ApplicationFilter());
        nav.registerFilter(Workspace.class, ff);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    
    {
      // Children of the root wrapper come from ApplicationsFilter, which lists the open workspaces
      // sorted.
      ChildFilterFactory ff = new ContentFilterFactory(WorkspacesWrapper.class);
      ff.addChildFilterHelper(new ApplicationsFilter());
      nav.registerFilter(WorkspacesWrapper.class, ff);
    }
    
    addNavigatorInit(new NavigatorInitFactory(GeneralSupport.class));

    //Init ProjectSets
    ContentSetSupport.init();
    addNavigatorInit(new NavigatorInitFactory(ContentSetSupport.class));
    
    ViewSupport.init();
    addNavigatorInit(new NavigatorInitFactory(ViewSupport.class));
  
      //Create the nodes representing the linked libraries.
    LibrarySupport.init();
    addNavigatorInit(new NavigatorInitFactory(LibrarySupport.class));
    //Allow directory views in an navigator
    ShowFolderSupport.init();
    addNavigatorInit(new NavigatorInitFactory(ShowFolderSupport.class));

    // The constructor passes true for all three flags, so working sets, category names and
    // composite nodes are all enabled.
    if (supportsWorkingSets)
    {
      WorkingSetSupport.init(nav);
      addNavigatorInit(new NavigatorInitFactory(WorkingSetSupport.class));
    }

    if (showContentSetNames)
    {
      CategorySupport.init();
      addNavigatorInit(new NavigatorInitFactory(CategorySupport.class));
    }

    if (enableContentLevelFilters)
    {
      CompositeNodeSupport.init();
      addNavigatorInit(new NavigatorInitFactory(CompositeNodeSupport.class));
    }
    
    nav.initialize();
  }
}
