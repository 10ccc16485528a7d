/*
 * Adds working-set controls to a project navigator window: a toolbar menu button that lists the
 * working sets of the workspace, plus hide, unhide, unhide-all, new-from-selection, manage and
 * add-to-working-set actions. Hide and unhide turn the navigator selection into relative-path
 * patterns (CompoundPattern), which become include or exclude PatternFilters on the active working
 * set's filters for the selected project. Each edit runs inside a workspace batch change and is
 * followed by a save of the user properties and a structure-changed message, so the navigator
 * redraws. The actions, the menu button and its label action live in static fields, are created
 * lazily and are shared by all instances. Every entry point first checks whether the manage
 * command has been hidden by menu customizations.
 */
package oracle.jdevimpl.navigator;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.tree.TreeNode;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.AsynchronousController;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuConstants;
import oracle.ide.controller.MenuCustomizationsHelper;
import oracle.ide.controls.MenuToolButton;
import oracle.ide.controls.ToggleAction;
import oracle.ide.controls.Toolbar;
import oracle.ide.explorer.ExplorerContext;
import oracle.ide.explorer.TNode;
import oracle.ide.explorer.TreeExplorer;
import oracle.ide.model.ContentFilterCustomizer;
import oracle.ide.model.ContentSet;
import oracle.ide.model.Element;
import oracle.ide.model.Locatable;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;
import oracle.ide.model.RelativeDirectoryContextFolder;
import oracle.ide.model.UpdateMessage;
import oracle.ide.model.WorkingSet;
import oracle.ide.model.WorkingSets;
import oracle.ide.model.Workspace;
import oracle.ide.navigator.NavigatorInit;
import oracle.ide.navigator.NavigatorWindow;
import oracle.ide.navigator.ProjectNavigatorManager;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.util.Assert;
import oracle.ide.util.Namespace;
import oracle.ide.util.PatternFilter;
import oracle.ide.util.PatternFilters;
import oracle.ide.view.View;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.model.NewWorkingSetPanel;

import org.netbeans.api.progress.ProgressHandle;
import org.openide.util.RequestProcessor;

/**
 * Per-navigator-window initializer. The constructor wires the shared toolbar button's popup, and
 * the instance methods reach the window through getNavigatorWindow(), which the action controllers
 * use in place of the context they are passed.
 */
public final class WorkingSetSupport extends NavigatorInit 
{
    /**
     * Each action is looked up and given its controller once, by its create method. The anonymous
     * controllers hold the instance that first created them, so every later navigator uses that
     * first instance's window and context.
     */
    private static IdeAction _addToWorkingSetAction = null;
    private static IdeAction _newFromSelectionAction = null;
    private static IdeAction _hideSelectionAction = null;
    private static IdeAction _unhideAction = null;
    private static IdeAction _unhideAllAction = null;
    private static IdeAction _manageWorkingSetsAction = null;
    /**
     * Command names resolved through Ide.findCmdID; the toggle entries for individual working sets
     * instead use generated names of the form "working-set-<index>".
     */
    private static final String NEW_FROM_SELECTION_CMD = "working-set-new-from-selection";
    private static final String UNHIDE_ALL_CHILDREN_CMD = "working-set-unhide-all-children";
    private static final String HIDE_SELECTION_CMD = "working-set-hide-selection";
    private static final String UNHIDE_CHILDREN_CMD = "working-set-unhide-children";
    /**
     * Besides naming the manage command, this key decides whether any working-set support is
     * installed: hiding it in the menu customizations turns off the toolbar button, the popup and
     * the workspace context-menu entry.
     */
    private static final String MANAGE_WORKING_SETS_CMD = "oracle.jdevimpl.navigator.WorkingSetSupport.FILTER_APPLICATION";
    /**
     * Registered at most once, by init, for all navigators.
     */
    private static WorkspaceCML _workspaceCML = null;
    /**
     * Action behind the toolbar button; its name doubles as the button label and is rewritten with
     * the current working-set name by updateWorkingSetsTooltip.
     */
    private static final WorkingSetNonAction WORKING_SET_NON_ACTION = new WorkingSetNonAction();
    /**
     * Single toolbar button shared by every navigator instance; created on first use by
     * getWorkingSetMenu.
     */
    private static MenuToolButton _workingSetMenu = null;
    /**
     * Per-instance controller reused by all working-set toggle actions this instance puts in the
     * popup.
     */
    private Controller _changeWorkingSetController;
    /**
     * Background executor for SaveThread, so dialog- and menu-driven saves do not block the
     * calling thread.
     */
    private static final RequestProcessor REQUEST_PROCESSOR = new RequestProcessor(WorkingSetSupport.class);
    
    /**
     * Does nothing when support is disabled. Otherwise it hooks the popup of the shared button,
     * makes sure the add-to-working-set action has its controller, and sets the button label from
     * the workspace's current working set.
     */
    WorkingSetSupport( NavigatorWindow navWin, Context context )
    {
        super(navWin, context);
        if( isWorkingSetSupportEnabled() )
        {
            // The popup is rebuilt every time it opens, so the list reflects working sets added,
            // removed or renamed since it was last shown.
            getWorkingSetMenu().addPopupMenuListener(new PopupMenuListener() {
                @Override
                public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                    repopulateWorkingSetMenu((JPopupMenu)e.getSource());
                }
                @Override
                public void popupMenuCanceled(PopupMenuEvent e) {
                }
                @Override
                public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                }
            });
            
            // Created here rather than in the popup because add-to-working-set is not a popup
            // entry; this only attaches its controller.
            createAddToWorkingSetAction();
            
            // Without a workspace the button keeps whatever label it already has.
            Workspace workspace = context.getWorkspace();
            if( workspace != null )
            {
                WorkingSets workingSets = WorkingSets.getInstance(workspace);
                String curWorkingSetName = workingSets.getCurrentWorkingSetName();
                updateWorkingSetsTooltip(curWorkingSetName);
            }
        }
    }

    /**
     * True unless the manage command has been hidden through the menu customizations.
     */
    private static boolean isWorkingSetSupportEnabled()
    {
        return !MenuCustomizationsHelper.isHidden(MANAGE_WORKING_SETS_CMD);
    }
    
    /**
     * Lazily creates the one button shared by all navigator windows; initToolbar and the
     * constructor both go through here.
     */
    private static MenuToolButton getWorkingSetMenu()
    {
        if( _workingSetMenu == null )
        {
            _workingSetMenu = new MenuToolButton(WORKING_SET_NON_ACTION);
        }
        return _workingSetMenu;
    }
    
    /**
     * The listener is attached to the navigator manager only once; later calls see a non-null
     * field and return at once.
     */
    static void init(ProjectNavigatorManager nav)
    {
        if( _workspaceCML == null && isWorkingSetSupportEnabled() )
        {
            _workspaceCML = new WorkspaceCML();
            nav.addContextMenuListener(_workspaceCML, Workspace.class);
        }
    }
    
    /**
     * Always advertises working sets as enabled in the exported preferences, whether or not the
     * support is active.
     */
    @Override
    public void copyPreferencesTo(Context context)
    {
        context.setBoolean("enable-working-sets", true);
    }
    
    /**
     * Only adds the button when support is enabled. It also creates the manage action first, so
     * its controller exists before the button or any menu can fire it.
     */
    @Override
    public void initToolbar(Toolbar toolbar)
    {
        if( isWorkingSetSupportEnabled() )
        {
            createManageWorkingSetsAction();
            getWorkingSetMenu().setAction(WORKING_SET_NON_ACTION);
            int componentCount = toolbar.getComponentCount();
            // The button goes at index 2, or at the end of a shorter toolbar: with one component
            // it is appended at index 1, with five it becomes the third component.
            toolbar.add(getWorkingSetMenu(), componentCount >= 2 ? 2 : componentCount);
        }
    }
    
    /**
     * Clears and refills the shared button's popup: working-set toggles (when there are at least
     * two sets), then hide/unhide entries, then New From Selection and Manage. It also refreshes
     * the button label from the current set.
     */
    private void repopulateWorkingSetMenu(JPopupMenu popup)
    {
        // Clearing first is needed because the same button and its items are reused across every
        // opening.
        getWorkingSetMenu().removeAllPopupItems();
        NavigatorWindow navWin = getNavigatorWindow();
        Context context = navWin.getContext();

        if( context != null )
        {
            boolean hasUserDefinedWorkingSet = false;
            Workspace workspace = context.getWorkspace();
            if( workspace != null )
            {
                WorkingSets workingSets = WorkingSets.getInstance(workspace);
                
                String curWorkingSetName = workingSets.getCurrentWorkingSetName();
                updateWorkingSetsTooltip(curWorkingSetName);
                
                // The index is the position in the name list and decides the command id. The same
                // position reuses the same IdeAction, whose name and state are reset on each call.
                int i = 0;
                List workingSetNames = workingSets.getWorkingSetNames();
                // With a single working-set name no toggles are listed, and the hide-based actions
                // are left out of the popup.
                if( workingSetNames.size() > 1 )
                {
                    hasUserDefinedWorkingSet = true;
                    for( Object workSetName : workingSetNames )
                    {
                        IdeAction action = findOrCreateWorkSetToggleAction(i++, (String)workSetName);
                        if( workSetName.equals(curWorkingSetName) )
                        {
                            // findOrCreateWorkSetToggleAction has already set State to FALSE, so
                            // only the current set ends up checked.
                            action.putValue("State", Boolean.TRUE);
                        }
                        getWorkingSetMenu().addPopupItem(action);
                    }
                    if( i > 0 )
                    {
                        popup.addSeparator();
                    }
                }
            }
            
            // The hide/unhide actions are still created here so their controllers are attached,
            // even though they are not added to the popup.
            if( !hasUserDefinedWorkingSet )
            {
                createHideSelectionAction();
                createUnhideAction();
                createUnhideAllAction();
            }
            else
            {
                // Add hide-based actions if there is more than one working set.
                getWorkingSetMenu().addPopupItem(createHideSelectionAction());
                getWorkingSetMenu().addPopupItem(createUnhideAction());
                getWorkingSetMenu().addPopupItem(createUnhideAllAction());
                popup.addSeparator();
            }
            // These two entries are present in every popup, whatever the number of working sets.
            getWorkingSetMenu().addPopupItem(createNewFromSelectionAction());
            getWorkingSetMenu().addPopupItem(createManageWorkingSetsAction());
        }
    }
    
    /**
     * One controller per instance, attached to each toggle action on every repopulation.
     */
    private Controller changeWorkingSetController() {
        if( _changeWorkingSetController == null ) {
            _changeWorkingSetController = new ChangeWorkingSetController();
        }
        return _changeWorkingSetController;
    }

    /**
     * Runs after the active working set changes. If the context's current project is excluded by
     * the new set, it moves the tree selection to an included project. With a null set or no
     * current project it does nothing.
     */
    private void maybeNotifyActiveProjectChanged(final Context context, final WorkingSet workingSet) 
    {
        if( workingSet == null ) {
            return;
        }
        Project currentProject = context.getProject();
        // Only an excluded current project triggers a move; an included one keeps the selection as
        // it is.
        if( currentProject != null && workingSet.isExcluded(currentProject) )
        {
            // Select the next project. If none is found, just allow the 
            // NavigatorWindow to update selection based on the Context.
            SwingUtilities.invokeLater(new Runnable() 
            {
                @Override
                public void run() {
                    // Picks the nearest included project before the current one, otherwise the
                    // first included one after it. For A(included), B(included), C(current),
                    // D(included) it selects B. For C(current), D(excluded), E(included) it
                    // selects E.
                    boolean foundProjectNode = false;
                    TNode activeProjectNode = null;
                    NavigatorWindow navWin = getNavigatorWindow();
                    TreeExplorer explorer = navWin.getTreeExplorer();
                    
                    // Only direct children of the tree root are examined, so projects must sit at
                    // the top level of the navigator tree. If the current project's node is not
                    // found, the last included project seen is selected.
                    for( Enumeration tNodes = explorer.getRoot().getChildTNodes(); tNodes.hasMoreElements(); )
                    {
                        TNode next = (TNode)tNodes.nextElement();
                        if( !foundProjectNode && next.getData() == currentProject )
                        {
                            foundProjectNode = true;
                            if( activeProjectNode != null )
                            {
                                break;
                            } 
                        }
                        else if( next.getData() instanceof Project )
                        {
                            Project p = (Project)next.getData();
                            if( workingSet.isIncluded(p) )
                            {
                                activeProjectNode = next;
                                if( foundProjectNode )
                                {
                                    break;
                                }
                            }
                        }
                    }
                    // When no included project is found the selection is left to the
                    // NavigatorWindow, as the comment above notes.
                    if( activeProjectNode != null )
                    {
                        explorer.setSelected(activeProjectNode);
                    }
                }
            });
        }
    }
    
    /**
     * Lazily fetches the new-from-selection action and attaches a controller. The controller
     * answers only for its own command id and returns false for any other, so other controllers
     * can handle those.
     */
    private IdeAction createNewFromSelectionAction() {
        if( _newFromSelectionAction == null )
        {
            final Integer newFromSelectionCmdId = Ide.findCmdID(NEW_FROM_SELECTION_CMD);

            _newFromSelectionAction = IdeAction.get(newFromSelectionCmdId);
            // Both handleEvent and update ignore the context they receive and read the navigator
            // window's context instead.
            _newFromSelectionAction.addController(new AsynchronousController() {
                public boolean handleEvent(IdeAction action, Context context)
                {
                    if( newFromSelectionCmdId == action.getCommandId() )
                    {
                        // Opens a modal naming dialog and, on OK, creates the set and makes it
                        // current.
                        handleNewFromSelectionAction(getNavigatorWindow().getContext());
                        return true;
                    }
                    return false;
                }
                public boolean update(IdeAction action, Context context)
                {
                    if( newFromSelectionCmdId == action.getCommandId() )
                    {
                        boolean enable = canNewFromSelection(getNavigatorWindow().getContext());
                        action.setEnabled(enable);
                        return true;
                    }
                    return false;
                }
            });
        }
        return _newFromSelectionAction;
    }
    
    /**
     * Lazily creates the unhide action. It is enabled by canUnhide and performs a depth-limited
     * unhide through doUnhide.
     */
    private IdeAction createUnhideAction() 
    {
        if( _unhideAction == null )
        {
            final Integer unhideCmdId = Ide.findCmdID(UNHIDE_CHILDREN_CMD);

            _unhideAction = IdeAction.get(unhideCmdId);
            // Same controller shape as the other factories: it claims only its own command id and
            // works on the navigator window's context.
            _unhideAction.addController(new AsynchronousController() {
                public boolean handleEvent(IdeAction action, Context context)
                {
                    if( unhideCmdId == action.getCommandId() )
                    {
                        doUnhide(getNavigatorWindow().getContext());
                        return true;
                    }
                    return false;
                }
                public boolean update(IdeAction action, Context context) 
                {
                    if( unhideCmdId == action.getCommandId() )
                    {
                        // The check reads the whole filter list of the selected project, so it is
                        // repeated on every menu update.
                        boolean enable = canUnhide(getNavigatorWindow().getContext());
                        action.setEnabled(enable);
                        return true;
                    }
                    return false;
                }
            });
        }
        return _unhideAction;
    }
    
    
    /**
     * Lazily creates the unhide-all action. It shares canUnhide with the unhide action but passes
     * unhideAll=true, which removes every exclude below the selected paths.
     */
    private IdeAction createUnhideAllAction() {
        if( _unhideAllAction == null )
        {
            final Integer unhideAllCmdId = Ide.findCmdID(UNHIDE_ALL_CHILDREN_CMD);

            _unhideAllAction = IdeAction.get(unhideAllCmdId);
            _unhideAllAction.addController(new AsynchronousController() {
                public boolean handleEvent(IdeAction action, Context context)
                {
                    if( unhideAllCmdId == action.getCommandId() )
                    {
                        // Differs from doUnhide only in the unhideAll flag given to unhide().
                        doUnhideAll(getNavigatorWindow().getContext());
                        return true;
                    }
                    return false;
                }
                public boolean update(IdeAction action, Context context) 
                {
                    if( unhideAllCmdId == action.getCommandId() )
                    {
                        // Same enablement as the plain unhide action: anything unhide could
                        // reveal, unhide-all can too.
                        boolean enable = canUnhide(getNavigatorWindow().getContext());
                        action.setEnabled(enable);
                        return true;
                    }
                    return false;
                }
            });

        }
        return _unhideAllAction;
    }
    
    
    /**
     * Lazily creates the hide action. It requires an editable working set, through canHide, and
     * adds excludes for the selection.
     */
    private IdeAction createHideSelectionAction() 
    {
        if( _hideSelectionAction == null )
        {
            final Integer hideSelectionCmdId = Ide.findCmdID(HIDE_SELECTION_CMD);

            _hideSelectionAction = IdeAction.get(hideSelectionCmdId);
            _hideSelectionAction.addController(new AsynchronousController() {
                public boolean handleEvent(IdeAction action, Context context)
                {
                    if( hideSelectionCmdId == action.getCommandId() )
                    {
                        // Selected projects are excluded as whole projects; other selections
                        // become exclude patterns on the context project's filters.
                        doHideSelection(getNavigatorWindow().getContext());
                        return true;
                    }
                    return false;
                }
                public boolean update(IdeAction action, Context context) 
                {
                    if( hideSelectionCmdId == action.getCommandId() )
                    {
                        // canHide rejects the "All Files" working set, unlike canNewFromSelection.
                        boolean enable = canHide(getNavigatorWindow().getContext());
                        action.setEnabled(enable);
                        return true;
                    }
                    return false;
                }
            });
        }
        return _hideSelectionAction;
    }
    
    
    /**
     * Attaches AddToWorkingSetController once; the action is reused for the lifetime of the class.
     */
    private IdeAction createAddToWorkingSetAction()
    {
        if( _addToWorkingSetAction == null )
        {
            Integer cmdId = Ide.findCmdID("working-set-add-to-working-set");
            // Unlike the other factories, this looks the action up with find rather than get.
            _addToWorkingSetAction = IdeAction.find(cmdId);
            _addToWorkingSetAction.addController(new AddToWorkingSetController());
        }
        return _addToWorkingSetAction;
    }
    
    /**
     * Lazily creates the manage action. It is enabled only while the navigator's context has a
     * workspace.
     */
    private IdeAction createManageWorkingSetsAction() 
    {
        if( _manageWorkingSetsAction == null )
        {
            final Integer manageWorkingSetsCmdId = Ide.findCmdID(MANAGE_WORKING_SETS_CMD);

            _manageWorkingSetsAction = IdeAction.get(manageWorkingSetsCmdId);
            _manageWorkingSetsAction.addController(new AsynchronousController() {
                public boolean handleEvent(IdeAction action, Context context)
                {
                    if( manageWorkingSetsCmdId == action.getCommandId() )
                    {
                        doManageWorkingSets(getNavigatorWindow().getContext());
                        return true;
                    }
                    return false;
                }
                public boolean update(IdeAction action, Context context) 
                {
                    if( manageWorkingSetsCmdId == action.getCommandId() )
                    {
                        // Workspace presence is the only requirement; no selection or project is
                        // needed.
                        action.setEnabled(getNavigatorWindow().getContext().getWorkspace() != null);
                        return true;
                    }
                    return false;
                }
            });
        }
        return _manageWorkingSetsAction;
    }
    
        
    
    /**
     * Applies r as one batch change, then saves the user properties on the calling thread. A
     * failed save is only logged, and the in-memory change stays applied.
     */
    private static void saveWorkingSetChanges(Workspace workspace, Runnable r)
    {
        workspace.applyBatchChanges(r);
        try 
        {
            // Saved synchronously here, unlike the SaveThread path, so the caller continues only
            // after the write has been attempted.
            workspace.saveUserProperties();
        } 
        catch( IOException e ) 
        {
            Assert.printStackTrace(e);
        }
    }
    
    
    /**
     * Returns the current working set unless it is missing or named like the "All Files" set.
     * Callers treat null as "cannot edit" and disable or skip the action.
     */
    private WorkingSet getEditableWorkingSet(Workspace workspace)
    {
        WorkingSet workingSet = null;
        if( workspace != null )
        {
            WorkingSet activeWorkingSet = getActiveWorkingSet(workspace);
            if( activeWorkingSet != null && !WorkingSets.ALL_FILES_WORKING_SET_LABEL.equals(activeWorkingSet.getName()) )
            {
                // The "All Files" working set is never treated as editable.
                workingSet = activeWorkingSet;
            }
        }
        return workingSet;
    }

    /**
     * Assumes a non-null workspace; WorkingSets.getInstance is called with it directly.
     */
    private static WorkingSet getActiveWorkingSet(Workspace workspace)
    {
        return WorkingSets.getInstance(workspace).getCurrentWorkingSet();
    }
    
    
    /*
     * Builds the patterns for the files and folders selected in the navigator.
     */ 
    private CompoundPattern[] getPatternsForSelection(Context context)
    {
        // Builds one pattern per selected file, or more when a file sits under several source
        // roots, plus one compound pattern per selected folder. Nodes that are neither Locatable
        // nor folders are skipped. Without explorer nodes in the context the result is empty.
        TNode[] nodes = ExplorerContext.getTNodes(context);
        if (nodes != null) 
        {
            Project project = context.getProject();
            List<CompoundPattern> patterns = new ArrayList<>();
            for( TNode node : nodes )
            {
                // A node can be both a file and a folder only through the order of the checks:
                // Locatable is tested first, so such a node is handled as a file.
                Element dataElement = node.getData();
                if( dataElement instanceof Locatable )
                {
                    URL url = ((Locatable) dataElement).getURL();
                    // see if the file is rendered under a RelativeDirectoryContextFolder
                    TNode parentTNode = node.getAncestorTNode(RelativeDirectoryContextFolder.class, true);
                    if( parentTNode != null )
                    {
                        RelativeDirectoryContextFolder folder = (RelativeDirectoryContextFolder) parentTNode.getData();
                        String relPath = folder.getRelativePath();
                        // Under folder "com/acme" the file Foo.java becomes the pattern
                        // "com/acme/Foo.java".
                        if( relPath.length() > 0 )
                        {
                            String pattern = relPath + "/" + URLFileSystem.getFileName(url);
                            patterns.add(new CompoundPattern(pattern));
                        }
                        else
                        {
                            // the folder's relative path is empty, so resolve the
                            // file against the folder's root directories instead.
                            URLPath roots = folder.getRootDirectories();
                            // A null result, meaning the file is under none of the folder's roots,
                            // produces no pattern.
                            String pattern = roots.toShortestRelativePath(url);
                            if( pattern != null )
                            {
                                patterns.add(new CompoundPattern(pattern));
                            }
                        }
                    }
                    else 
                    {
                        // no folder node above: resolve the file against every
                        // source root of the content sets that can contain it.
                        NavigatorWindow navWin = getNavigatorWindow();
                        if( navWin != null )
                        {
                            // A file under two source roots yields two patterns, one relative to
                            // each root.
                            URLPath pathsToSearch = getRelevantSourceRoots(project, url);

                            for( URL nextURL : pathsToSearch.asList() )
                            {
                                String pattern = new URLPath(nextURL).toRelativePath(url);
                                if( pattern != null )
                                {
                                    patterns.add(new CompoundPattern(pattern));
                                }
                            }
                        }
                    }
                }
                else if( dataElement instanceof RelativeDirectoryContextFolder )
                {
                    RelativeDirectoryContextFolder df = (RelativeDirectoryContextFolder)dataElement;
                    // the node is an intermediate or root dir; use its relative path as the pattern
                    String relPath = df.getRelativePath();
                    // The primary pattern is the folder's relative path as shown; secondary paths
                    // are attached below.
                    CompoundPattern compoundPattern = new CompoundPattern(relPath);
                    patterns.add(compoundPattern);

                    // Find sibling folders whose relative path starts with 'relPath'
                    // but is not equal to it. Example: if 'relPath' is 'a/b', then
                    // 'a/b/c' is such a sub-path and gets a pattern of the opposite sense.
                    URLPath allRootDirs = ProjectContent.getInstance(project).getAllContents().getAllRootDirs();
                    List<String> subs = getImpliedSubPatterns(node, relPath, allRootDirs);
                    if( subs.size() > 0 )
                    {
                        compoundPattern.addAdditionalFilter(subs);
                    }
                }
            }
            return patterns.toArray(new CompoundPattern[patterns.size()]);
        }
        return new CompoundPattern[0];
    }
    
    /**
     * Collects the root directories, across all content sets that can contain url, under which url
     * has a non-empty relative path. Root /p/src and url /p/src/a/B.java give "a/B.java", so
     * /p/src is kept. A root equal to url gives "" and is dropped.
     */
    private URLPath getRelevantSourceRoots(Project project, URL url)
    {
        URLPath paths = new URLPath();
        ProjectContent content = ProjectContent.getInstance(project);
        // get all content sets
        List contentSetNames = content.getContentSetList();
        for( Iterator iterator = contentSetNames.iterator(); iterator.hasNext(); )
        {
            // Content set ids are taken with toString, so the list may hold any objects.
            String id = iterator.next().toString();
            ContentSet cs = content.getContentSet(id);
            // When we get back a content set, check if this URL is part of the content set
            if( cs != null && cs.canHaveMember(url) )
            {
                // collect each root dir of this content set that contains the URL
                for( URL path : cs.getAllRootDirs().asList() )
                {
                    // A null result means the url is not under this root.
                    String relPath = new URLPath(path).toRelativePath(url);
                    if( relPath != null && relPath.length() > 0 )
                    {
                        paths.add(path);
                    }
                }
            }
        }
        return paths;
    }
        
    /*
     * Builds the patterns to unhide for the project or folders selected in the navigator.
     */   
    private CompoundPattern[] getUnhidePatternsSelection(Context context)
    {
        // Unlike getPatternsForSelection, files are ignored here; only a single selected project
        // or resolvable folders produce patterns. Project-wide unhide is recognised by the lone
        // "**" pattern that unhide() tests for.
        TNode[] nodes = ExplorerContext.getTNodes(context);
        if (nodes != null) 
        {
            Project project = context.getProject();
            URLPath projectSrcPath = ProjectContent.getInstance(project).getAllContents().getAllRootDirs();
            List<CompoundPattern> patterns = new ArrayList<>();
            for( TNode node : nodes )
            {
                Element dataElement = node.getData();
                // The project case depends on the context selection having exactly one element,
                // not on the node count. Once it matches, the other nodes are not examined.
                if( dataElement instanceof Project && context.getSelection().length == 1 )
                {
                    patterns.add( new CompoundPattern("**") );
                    break;
                }
                else if( dataElement instanceof RelativeDirectoryContextFolder )
                {
                    RelativeDirectoryContextFolder df = (RelativeDirectoryContextFolder)dataElement;
                    // see if the node is a RelativeDirectoryContextFolder 
                    // (an intermediate or root dir) and if so create the relevant pattern
                    String relPath = df.getRelativePath();
                    // Folders whose relative path does not resolve against the project's source
                    // roots are skipped.
                    URL url = projectSrcPath.toQualifiedURL(relPath);
                    if( url != null )
                    {
                        // we have an intermediate or root dir
                        CompoundPattern compoundPattern = new CompoundPattern(relPath);
                        patterns.add(compoundPattern);
                        // For "a/b" with sibling folder "a/b/c", the compound pattern gets "a/b/c"
                        // as a secondary, which doAddFilters turns into an exclude when unhiding.
                        List<String> contained = getImpliedSubPatterns(node, relPath, projectSrcPath);
                        if( contained.size() > 0 )
                        {
                            compoundPattern.addAdditionalFilter(contained);
                        }
                    }
                }
            }
            return patterns.toArray(new CompoundPattern[patterns.size()]);
        }
        return new CompoundPattern[0];
    }
    
    /**
     * Scans the siblings of tNode, which must have a parent node, and returns the relative paths
     * of folders strictly below rootPath. An empty rootPath accepts every other folder path.
     * Example: with rootPath "a/b" and siblings "a", "a/b", "a/b/c", "a/b/d", "a/e", it returns
     * ["a/b/c", "a/b/d"].
     */
    private List<String> getImpliedSubPatterns(TNode tNode, String rootPath, URLPath projectSrcPath)
    {
        List<String> implied = new ArrayList<>();
        boolean shouldBreak = false;
        TNode parent = (TNode) tNode.getParent();
        for( Enumeration children = parent.getChildTNodes(); children.hasMoreElements(); )
        {
            TNode subnode = (TNode) children.nextElement();
            Element subDataElement = subnode.getData();
            if( subDataElement instanceof Locatable )
            {
                // For a file child, the data of its parent is used instead; that parent is the
                // shared parent node, so its folder is tested in the file's place.
                subDataElement = ((TNode)subnode.getParent()).getData();
            }
            if( subDataElement instanceof RelativeDirectoryContextFolder )
            {
                RelativeDirectoryContextFolder subFolder = (RelativeDirectoryContextFolder)subDataElement;
                String subPath = subFolder.getRelativePath();
                URL subURL = projectSrcPath.toQualifiedURL(subPath);
                // Folders outside the given source roots are skipped without ending a run of
                // matches.
                if( subURL == null )
                {
                    continue;
                }
                // The "/" suffix keeps "a/bc" from counting as below "a/b". The first non-matching
                // folder after a match ends the scan, so only the first contiguous run of matches
                // in sibling order is collected.
                if( (rootPath.isEmpty() || subPath.startsWith(rootPath + "/")) && !subPath.equals(rootPath) )
                {
                    // Found a subdir that needs its own pattern
                    implied.add(subPath);
                    shouldBreak = true;
                }
                else if( shouldBreak )
                {
                    // We've found them all
                    break;
                }
            }
        }
        return implied;
    }
    
    
    
    /**
     * Truncates the filter list just after the first "**" pattern, whatever its sense. [exclude a,
     * include **, exclude b] becomes [exclude a, include **]. Without any "**" the list is left
     * unchanged.
     */
    private void simplifyFilters(PatternFilters filters)
    {
        PatternFilter[] allFilters = filters.getFilters();
        
        // A leading "**" leaves exactly one filter.
        if( allFilters.length > 0 && allFilters[0].getPattern().equals("**") )
        {
            // the first filter matches everything, so it is the only one kept
            filters.setFilters(new PatternFilter[]
                               {
                                allFilters[0]
                               });
        }
        else
        {
            // keep the filters up to and including the first "**" and drop the rest
            int marker = allFilters.length;
            // marker becomes the length of the kept prefix: a "**" at index 1 gives marker 2.
            for( int i = 0; i < allFilters.length; i++ )
            {
                if( "**".equals( allFilters[i].getPattern()) )
                {
                    marker = i + 1;
                    break;
                }
            }
            // setFilters is only called when something is actually dropped.
            if( marker < allFilters.length )
            {
                PatternFilter[] simplified = new PatternFilter[marker];
                System.arraycopy(allFilters, 0, simplified, 0, marker);
                filters.setFilters(simplified);
            }
        }
    }
    
    
    /**
     * Determine a reasonable default initial selection for the manage working sets dialog.
     * The rules are as follows:
     * 
     *   1) if there is a context menu selection, use the first element in case of multi selection
     *   2) if there is no context menu selection, but there is a context node ...
     *       use the node's path relative to the project's source roots.
     *   3) other 
     *       we have to return an empty array
     *       
     */ 
    private static String[] getInitialSelectionPath(Context context)
    {
        // Folder "com/acme" holding a selected Foo.java yields ["com", "acme", "Foo.java"]. A
        // selected folder "com" yields ["com"].
        String initialContextSubPath = null;
        
        TNode[] nodes = ExplorerContext.getTNodes(context);
        // Only the first selected node is used for a multiple selection.
        if( nodes != null && nodes.length > 0 )
        {
            // 1) if there is a context menu selection, use the first element in case of multi selection
            TNode node = nodes[0];
            String fileName = null;
            Element dataElement = node.getData();
            // For a file, the folder lookup moves to the parent node, and the file name is kept
            // for appending.
            if( dataElement instanceof Locatable )
            {
                URL url = ((Locatable)dataElement).getURL();
                // capture the file name so it can be appended to the folder path
                fileName = "/" + URLFileSystem.getFileName(url);
                // we have a selection of a file node ...
                // its parent node should be the RelativeDirectoryContextFolder
                // that contains it.
                TNode parentNode = (TNode) node.getParent();
                // A file without a parent node keeps its own data, which fails the folder test
                // below and gives the empty result.
                if( parentNode != null )
                {
                    dataElement = parentNode.getData();
                }
            }
            // A folder with a null or empty relative path falls through to the empty array.
            if( dataElement instanceof RelativeDirectoryContextFolder )
            {
                RelativeDirectoryContextFolder df = (RelativeDirectoryContextFolder)dataElement;
                String relPath = df.getRelativePath();
                if( relPath != null && relPath.length() > 0 )
                {
                    if( fileName != null )
                    {
                        relPath = relPath + fileName;
                    }
                    initialContextSubPath = relPath;
                    // The path is split on "/" into segments, presumably for the dialog to open
                    // the matching tree path.
                    return initialContextSubPath.split("/");
                }
            }
        }
        else 
        {
            // 2) if there is no context menu selection, but there is 
            //      a context node ... use its path relative to the
            //      project's source roots.
            Node node = context.getNode();
            // The fallback uses the shortest relative path over all project source roots; a node
            // outside them gives the empty array.
            if( node != null )
            {
                URL url = node.getURL();
                String relPath = ProjectContent.getInstance(context.getProject())
                        .getAllContents()
                        .getAllRootDirs()
                        .toShortestRelativePath(url);
                // An empty relative path means the node is a root itself, so there is nothing to
                // pre-select.
                if( relPath != null && !"".equals(relPath) )
                {
                    initialContextSubPath = relPath;
                    return initialContextSubPath.split("/");
                }
            }
        }
        return new String[0];
    }
    
    
    /**
     * Returns the unhide edit as a Runnable for saveWorkingSetChanges. A lone "**" resets the
     * filters to one include "**". Otherwise it removes excludes below each unhidden path and then
     * adds includes for the paths themselves.
     */
    private Runnable unhide(final Context context, final PatternFilters filters, final CompoundPattern[] compoundPatterns, final boolean unhideAll)
    {
        return new Runnable() 
        {
            @Override
            public void run()
            {
                // Only the single-pattern "**" case from getUnhidePatternsSelection replaces the
                // whole filter list.
                if( compoundPatterns.length == 1 && compoundPatterns[0]._primaryFilter.equals("**") )
                {
                    // the whole project is unhidden
                    filters.setFilters(new PatternFilter[0]);
                    filters.addInclude("**");
                }
                else
                {
                    // Truncation after "**" happens before the scan, so filters past it are never
                    // considered for removal.
                    simplifyFilters(filters);

                    // Remove the excludes below the paths being unhidden. Unless
                    // everything is unhidden (or the navigator is flat at level 1),
                    // only excludes deeper than the flat level are removed, and
                    // only those without an inner "/**/" past the unhidden path.
                    int packageDepth = getFlatLevel(context);
                    // A mutable copy allows removal while iterating. The size comparison later
                    // decides whether the copy is written back.
                    List<PatternFilter> filterList = new ArrayList<>(Arrays.asList(filters.getFilters()));
                    int originalSize = filterList.size();
                    for( Iterator<PatternFilter> filterIterator = filterList.iterator(); filterIterator.hasNext(); )
                    {
                        PatternFilter pf = filterIterator.next();
                        if( !pf.isInclude() )
                        {
                            String existingPattern = pf.getPattern();
                            for( CompoundPattern nextPattern : compoundPatterns )
                            {
                                final String toUnhide = nextPattern._primaryFilter;

                                // Skips excludes equal to the unhidden path and excludes outside
                                // it. With toUnhide "a/b", exclude "a/b" and exclude "c/d" are
                                // both kept by this step, while "a/b/c" continues below.
                                if( existingPattern.equals(toUnhide) || !(toUnhide.isEmpty() || existingPattern.startsWith(toUnhide + "/")) )
                                {
                                    continue;
                                }
                                // Unhide-all, or a navigator flattened at level 1, removes every
                                // exclude below the path. The break stops further patterns from
                                // being tested against a filter that is already removed.
                                if( unhideAll || packageDepth == 1 )
                                {
                                    filterIterator.remove();
                                    break;
                                }
                                else if( calculateDepth(existingPattern) > packageDepth )
                                {
                                    int pos = existingPattern.indexOf("/**/");
                                    if( pos != -1 && pos != toUnhide.length() )
                                    {
                                        continue;
                                    }
                                    filterIterator.remove();
                                    break;
                                }
                            }   
                        }
                    }

                    // Writes back only when at least one exclude was removed.
                    if( filterList.size() < originalSize )
                    {
                        PatternFilter[] newFilters = new PatternFilter[filterList.size()];
                        newFilters = filterList.toArray(newFilters);
                        filters.setFilters(newFilters);
                    }
                    
                    
                    // Includes are added for every unhidden path, after the removals above.
                    for( CompoundPattern cp : compoundPatterns )
                    {
                        String includePattern = cp._primaryFilter;
                        if( calculateDepth(includePattern) < packageDepth )
                        {
                            // the unhidden path is shallower than the flat level,
                            // so include its direct children.
                            includePattern += "/*";
                        }
                        filters.addInclude(includePattern, true);
                    }
                }
            }
            
            // Reads the "flat-level" preference by having the current view copy its preferences
            // into a throwaway Context.
            private int getFlatLevel(Context ctxt) 
            {
                int flatLevel = Integer.MAX_VALUE;
                View view = ctxt.getView();
                if( view instanceof ContentFilterCustomizer )
                {
                    ContentFilterCustomizer navPrefs = (ContentFilterCustomizer)view;
                    Context tempContext = new Context();
                    navPrefs.copyPreferencesTo(tempContext);
                    flatLevel = tempContext.getInt("flat-level");
                }
                else 
                {
                    // Only logs a warning; the caller then works with the MAX_VALUE level.
                    String viewType = view != null ? view.getClass().getName() : "null";
                    Assert.println("WARNING: was expecting the current View to implement ContentFilterCustomizer, but instead a view of type " + viewType + " was found");
                }
                return flatLevel;
            }
        };
    }
    
    /**
     * Returns a Runnable that adds each primary pattern as an exclude when hiding, or as an
     * include when unhiding, and each secondary pattern with the opposite sense, then truncates
     * the filters after any "**".
     */
    private Runnable doAddFilters(final PatternFilters filters, final CompoundPattern[] compoundPatterns, final boolean unhide)
    {
        return new Runnable() 
        {
            @Override public void run() 
            {
                // Patterns are added in selection order, and simplifyFilters then keeps only those
                // before the first "**".
                for( CompoundPattern cp : compoundPatterns )
                {
                    String pattern = cp._primaryFilter;
                    if( unhide )
                    {
                        filters.addInclude(pattern, true);
                    }
                    else
                    {
                        filters.addExclude(pattern, true);
                    }
                    // Hiding "a/b" with secondary "a/b/c" adds exclude "a/b" followed by include
                    // "a/b/c".
                    if( cp.hasAdditionalFilters() )
                    {
                        for( String ptrn : cp._secondaryFilters )
                        {
                            if( unhide )
                            {
                                filters.addExclude(ptrn, true);
                            }
                            else
                            {
                                filters.addInclude(ptrn, true);
                            }
                        }
                    }
                }
                simplifyFilters(filters);
            }
        };
    }
    
    
    /**
     * Maps popup position i to command "working-set-<i>", creating the command id on first use.
     * The same IdeAction is reused across repopulations and renamed to whichever set now sits at
     * that position.
     */
    private IdeAction findOrCreateWorkSetToggleAction(int i, String workSetName)
    {
        String cmd = "working-set-" + i;
        int cmdID = Ide.findOrCreateCmdID(cmd);
        // Name becomes the working-set name that ChangeWorkingSetController reads back when the
        // entry is chosen.
        IdeAction action = IdeAction.get(cmdID);
        // addController runs on every repopulation for the reused action.
        action.addController(changeWorkingSetController());
        action.putValue("Name", workSetName);
        action.putValue("Check", Boolean.TRUE);
        action.putValue("State", Boolean.FALSE);
        return action;
    }
    
    /**
     * Counts path segments as slashes plus one: "a/b/c" gives 3, "a" gives 1, "" gives 1 and
     * "a/b/" gives 3.
     */
    private int calculateDepth(String relPath)
    {
        int count = 1;
        for( char ch : relPath.toCharArray() )
        {
            if( ch == '/' )
            {
                count++;
            }
        }
        return count;
    }
    
    /**
     * A selected path plus the sibling sub-paths that need the opposite filter sense. The
     * secondary list stays null until something is added.
     */
    private static class CompoundPattern 
    {
        String _primaryFilter;      // the pattern of the selected path
        List<String> _secondaryFilters; // sub-paths that get a pattern of the opposite sense
        
        CompoundPattern(String pattern)
        {
            _primaryFilter = pattern;
        }
        
        /**
         * Appends without removing duplicates; repeated calls accumulate.
         */
        public void addAdditionalFilter(List<String> additionalPatterns) 
        {
            if( _secondaryFilters == null )
            {
                _secondaryFilters = new ArrayList<>();
            }
            _secondaryFilters.addAll(additionalPatterns);
        }

        /**
         * False both when no list exists and when it is empty.
         */
        public boolean hasAdditionalFilters()
        {
            return _secondaryFilters != null && _secondaryFilters.size() > 0;
        }
    }
    
    
    /**
     * Label and icon holder for the toolbar button. It is marked as a tiny button, and performing
     * it does nothing; the working-set commands come from the popup items.
     */
    private static class WorkingSetNonAction extends ToggleAction
    {
        WorkingSetNonAction()
        {
            super(Res.getString( Res.WORKING_SETS_LABEL ), OracleIcons.getIcon("small/filter_14.png") );
            // "tinyButton" is a client property set on the action for the button.
            putValue("tinyButton", Boolean.TRUE);
        }

        /**
         * The toggle action's own event is ignored.
         */
        @Override
        public void actionPerformed(ActionEvent e)
        {
            // no-op
        }
    }


    /**
     * Puts the Manage Working Sets item into the workspace context menu.
     */
    private final static class WorkspaceCML 
    implements ContextMenuListener 
    {
        @Override
        public void menuWillShow(ContextMenu contextMenu)
        {
            // The weight places the item just after the application overview entry within its
            // section.
            JMenuItem menuItem = contextMenu.createMenuItem(IdeAction.find(MANAGE_WORKING_SETS_CMD), 
                    MenuConstants.increment(MenuConstants.WEIGHT_APPLICATION_SHOW_OVERVIEW));
            // Falls back to section 3.0 when the named section is not registered.
            Float section = contextMenu.lookupMenuSection("APPLICATION_MENU", "APPLICATION_MENU_SECTION_THREE");
            contextMenu.add(menuItem, section != null ? section.floatValue() : 3.0f);
        }

        @Override
        public void menuWillHide(ContextMenu contextMenu) 
        {
        }

        /**
         * Returning false leaves the default action to other listeners.
         */
        @Override
        public boolean handleDefaultAction(Context context)
        {
            return false;
        }
    }
    
    
    
    /**
     * Edits a copy of the IDE's active workspace in the modal manage dialog; the context supplies
     * only the selected project and the initial selection. On OK the copy is written back in a
     * batch, the label is refreshed and a save runs in the background. On cancel the copy is
     * discarded.
     */
    public static void showManageWorkingSetsDialog(final Context context) 
    {
        Workspace workspace = Ide.getActiveWorkspace();
        // copyTo(null) creates the copy the dialog edits, so nothing changes in the real workspace
        // before OK.
        final Workspace workspaceCopy = (Workspace) workspace.copyTo(null);
        WorkingSetsPanel p = new WorkingSetsPanel();
        Namespace data = new Namespace();
        data.put("Application", workspaceCopy);
        Project selectedProject = context.getProject();
        // "Project" is only put into the data when the context has one.
        if( selectedProject != null )
        {
            data.put("Project", selectedProject);
        }

        // Initial-selection segments come from getInitialSelectionPath, for example ["com",
        // "acme", "Foo.java"].
        data.put("initial-selection", getInitialSelectionPath(context));
        
        // the projects of the workspace, for the panel
        ArrayList<Project> projects = new ArrayList<Project>();
        // The list is registered before it is filled; the panel sees the same list object, filled
        // with the workspace's Project children only.
        data.put("projects", projects);
        for( Iterator iter = workspace.getChildren(); iter.hasNext(); )
        {
            Object next = iter.next();
            if( next instanceof Project )
            {
                Project project = (Project)next;
                projects.add(project);
            }
        }
        
        Component parent = Ide.getMainWindow();
        String title = Res.getString(Res.FILTER_APPLICATION_DIALOG_TITLE);
        TDialogLauncher dialogLauncher =
            new TDialogLauncher(parent, title, p, data);
        // showDialog returns true only for OK.
        boolean oked = dialogLauncher.showDialog();
        if( oked )
        {
            // the dialog edited a copy of the workspace; commit the copy
            // back to the workspace and save it.
            workspace.applyBatchChanges(new Runnable()
            {
                @Override
                public void run()
                {
                    // The label is updated inside the batch so it shows the current set that the
                    // copy has just restored.
                    workspaceCopy.copyTo(workspace);
                    updateWorkingSetsTooltip(WorkingSets.getInstance(workspace).getCurrentWorkingSetName());
                }
            });
            // Fired outside the batch so listeners see the completed change.
            UpdateMessage.fireStructureChanged(workspace);
            // The save runs on REQUEST_PROCESSOR rather than the calling thread.
            REQUEST_PROCESSOR.execute(new SaveThread(workspace));
        }
    }
    
    
    /**
     * Rewrites the button action's name, which serves as the button label, with the given
     * working-set name.
     */
    private static void updateWorkingSetsTooltip(String currentWorkingSetName) 
    {
        WORKING_SET_NON_ACTION.setName(Res.format(Res.WORKING_SETS_LABEL_FMT, currentWorkingSetName));
    }
    
    
    /**
     * Adds the context element (or context node as a fallback) to the active 
     * working set. If the current working set does not include the project 
     * that contains the file, then that project is also added to the include 
     * list. This is so that we can add files from projects that are not 
     * currently part of the working set.
     */
    private class AddToWorkingSetController extends AsynchronousController 
    {
        /**
         * Delegates to the asynchronous path, which calls the TaskInfo overload below with a task
         * that can report progress and be cancelled.
         */
        @Override
        public boolean handleEvent(IdeAction action, Context context) 
        {
            return handleAsynchronously(action, context);
        }

        /**
         * Adds the context file or node to the editable working set. It tries the active project
         * first, then the other projects of the workspace, open ones before closed ones. A match
         * found elsewhere is selected in the navigator afterwards; no match shows an information
         * dialog.
         */
        @Override
        protected void handleEvent(IdeAction action, Context context, TaskInfo task) 
        {
            final Workspace workspace = context.getWorkspace();
            final WorkingSet activeWorkingSet = getEditableWorkingSet(workspace);
            // Does nothing in the "All Files" set or without a workspace.
            if( workspace != null && activeWorkingSet != null )
            {
                // only a Locatable context element is used; the context node is the fallback
                final Element element = context.getElement() instanceof Locatable ? context.getElement() : null;
                final Node node = context.getNode();
                
                // Needs a Locatable context element or, as a fallback, a context node.
                if( element != null || node != null )
                {
                    Project activeProject = context.getProject();
                    // Nothing is added when the context has no project.
                    if( activeProject != null )
                    {
                        if( element != null && activeProject.containsChild(element) )
                        {
                            // Common case, the element is part of the active project
                            addFileToWorkingSet(element, activeProject, workspace, activeWorkingSet);
                        }
                        else if( node != null && activeProject.containsChild(node) )
                        {
                            addFileToWorkingSet(node, activeProject, workspace, activeWorkingSet);
                        }
                        else
                        {
                            // Search the other projects of the workspace, open ones first.
                            // The two -1 arguments make this progress handle indeterminate; the
                            // handle is always finished in the finally block.
                            final ProgressHandle progress = task.createHandle(Res.getString(Res.WORKING_SETS_ADD_TO_WORKING_SET_CMD), true, -1, -1);
                            progress.start();
                            try 
                            {
                                Project projectResult = null;
                                Element elementResult = null;
                                
                                // Closed projects are only searched after every open project has
                                // failed to match.
                                List<Project> remaining = new ArrayList<>();
                                // Cancellation ends the first pass.
                                for( Iterator<Element> children = workspace.getChildren(); children.hasNext() && !task.isCancelled(); )
                                {
                                    Element child = children.next();
                                    if( child != activeProject && (child instanceof Project) )
                                    {
                                        Project project = (Project) child;
                                        // Each searched project's short label is shown as progress
                                        // text.
                                        if( project.isOpen() )
                                        {
                                            progress.progress(project.getShortLabel());
                                            Element e = containsElementOrNode(project, element, node);
                                            if( e != null )
                                            {
                                                projectResult = project;
                                                elementResult = e;
                                                break;
                                            }
                                        }
                                        else
                                        {
                                            remaining.add(project);
                                        }
                                    }
                                }
                                
                                // The second pass over closed projects runs only when no open
                                // project matched.
                                if( projectResult == null )
                                {
                                    for( Project project : remaining )
                                    {
                                        if( task.isCancelled() )
                                        {
                                            break;
                                        }
                                        progress.progress(project.getShortLabel());
                                        Element e = containsElementOrNode(project, element, node);
                                        if( e != null )
                                        {
                                            projectResult = project;
                                            elementResult = e;
                                            break;
                                        }
                                    }
                                }
                                
                                // After cancellation neither the addition nor the failure dialog
                                // happens.
                                if( !task.isCancelled() && projectResult != null )
                                {
                                    addFileToWorkingSet(elementResult, projectResult, workspace, activeWorkingSet);
                                    final TreeExplorer explorer = getNavigatorWindow() != null ? getNavigatorWindow().getTreeExplorer() : null;
                                    if( explorer != null )
                                    {
                                        final Project parentProject = projectResult;
                                        final Element elem = elementResult;
                                        // Runs on the Swing thread: it finds the project node
                                        // breadth first, then the element within it, and selects
                                        // it; failures are only logged.
                                        class SelectInNavigator implements Runnable
                                        {
                                            public void run()
                                            {
                                                try {
                                                    // A null second argument to the search starts from
                                                    // the tree's own default.
                                                    TNode projectNode = explorer.searchTNodeBreadthFirst(parentProject, null);
                                                    if( projectNode != null )
                                                    {
                                                        TNode tnode = explorer.findTNode(elem, projectNode);
                                                        if( tnode != null )
                                                        {
                                                            explorer.setSelected(tnode);
                                                        }
                                                    }
                                                }
                                                catch( Exception e ) {
                                                    Assert.printStackTrace(e);
                                                }
                                            }
                                        }
                                        SwingUtilities.invokeLater(new SelectInNavigator());
                                    }
                                }
                                else if( !task.isCancelled() )
                                {
                                    // The dialog names the element or, when its label is empty,
                                    // the node.
                                    String label = element != null ? element.getShortLabel() : "";
                                    if( !ModelUtil.hasLength(label) && node != null )
                                    {
                                        label = node.getShortLabel();
                                    }
                                    final String message = Res.format(Res.WORKING_SETS_ADD_TO_WORKING_SET_CMD_FAILED_FMT, label);
                                    // The dialog is shown on the Swing thread because this handler
                                    // runs in an asynchronous task.
                                    SwingUtilities.invokeLater(new Runnable()
                                    {
                                        public void run()
                                        {
                                            MessageDialog.information(Ide.getMainWindow(), message, Res.getString(Res.WORKING_SETS_ADD_TO_WORKING_SET_CMD), "f1_idedaddtoworkingset_html");
                                        }
                                    });
                                }
                            }
                            catch( Exception e) 
                            {
                                Assert.printStackTrace(e);
                            } 
                            finally 
                            {
                                progress.finish();
                            }
                        }
                    }
                }
            }
        }
        
        /**
         * The element is preferred over the node when a project contains both; null means neither
         * is a child.
         */
        private Element containsElementOrNode(Project project, Element element, Node node)
        {
            if( project.containsChild(element) )
            {
                return element;
            }
            if( project.containsChild(node) )
            {
                return node;
            }
            return null;
        }
        
        /**
         * In a batch with a synchronous save, includes the owning project in the working set and
         * adds include patterns for the element's paths under the relevant source roots. Then it
         * reports on the status bar, fires a structure change and selects the element if the
         * navigator is showing. The element is cast to Locatable.
         */
        private void addFileToWorkingSet(final Element element, final Project owningProject, Workspace workspace, final WorkingSet activeWorkingSet)
        {
            saveWorkingSetChanges(workspace, new Runnable() 
            {
                @Override
                public void run()
                {
                    // includeProject reports true when the project was newly included.
                    boolean added = activeWorkingSet.includeProject(owningProject);
                    PatternFilters patternFilters;
                    if( added )
                    {
                        patternFilters = activeWorkingSet.getOrCreatePatternFilters(owningProject);
                        // A newly included project's filters are cleared, so they hold only the
                        // includes added below.
                        patternFilters.setFilters(new PatternFilter[0]);
                    }
                    else
                    {
                        // For an already included project, existing filters are kept; null filters
                        // mean no pattern is added.
                        patternFilters = activeWorkingSet.getPatternFilters(owningProject);
                    }
                    // The URL is taken from the element cast to Locatable, so a node passed here
                    // must be Locatable too.
                    if( patternFilters != null )
                    {
                        URL url = ((Locatable)element).getURL();
                        for( String relPath : getPatternFilters(url, owningProject, activeWorkingSet) )
                        {
                            patternFilters.addInclude(relPath);
                        }
                    }
                }
            });

            // Feedback shows the element's label and the working-set name.
            Ide.getStatusBar().setText(Res.format(Res.WORKING_SETS_ADD_TO_WORKING_SET_FEEDBACK_LABEL, element.getShortLabel(), activeWorkingSet.getName()));
            UpdateMessage.fireStructureChanged(workspace);
            final NavigatorWindow navigator = getNavigatorWindow();
            // The tree selection is only moved when the navigator window is visible.
            if( navigator.isVisible() )
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run() {
                        TreeExplorer explorer = navigator.getTreeExplorer();
                        TNode tnode = explorer.findTNode(element, null);
                        if( tnode != null )
                        {
                            explorer.setSelected(tnode);
                        }
                    }
                });
            }
        }
        
        /**
         * Starts disabled and enables the action when a workspace and an editable set exist and
         * any of these holds: there is no project; the project is excluded; the project has
         * filters that leave a path of the element or node not included; or the element or node is
         * not a child of the active project.
         */
        @Override
        public boolean update(IdeAction action, Context context) 
        {
            // Disabling first means every path that does not explicitly enable leaves the action
            // off.
            action.setEnabled(false);
            Workspace activeWorkspace = context.getWorkspace();
            WorkingSet activeWorkingSet = getEditableWorkingSet(activeWorkspace);
            if( activeWorkspace != null && activeWorkingSet != null )
            {
                Element element = context.getElement() instanceof Locatable ? context.getElement() : null;
                Node node = context.getNode();
                
                // We can enable the action if we know the project and if the file 
                // is currently not included in the working set.
                Project activeProject = context.getProject();
                // With no project the action is enabled, although handleEvent then adds nothing.
                if( activeProject == null )
                {
                    action.setEnabled(true);
                }
                else if( activeWorkingSet.isExcluded(activeProject) )
                {
                    // we enable the action because we want to include the project
                    action.setEnabled(true);
                }
                else
                {
                    // Only a project whose filter list holds filters can leave a path not
                    // included.
                    PatternFilters filters = activeWorkingSet.getPatternFilters(activeProject);
                    if( filters != null && filters.containsFilters() )
                    {
                        if( element != null )
                        {
                            URL url = ((Locatable)element).getURL();
                            if( canInclude(activeProject, filters, url) )
                            {
                                action.setEnabled(true);
                            }
                        }
                        // The node is checked only if the element did not already enable the
                        // action.
                        if( !action.isEnabled() && node != null && canInclude(activeProject, filters, node.getURL()) )
                        {
                            action.setEnabled(true);
                        }
                    }
                    // A file from another project keeps the action enabled, so handleEvent can
                    // search the other projects for it.
                    if( (element != null && !activeProject.containsChild(element)) ||
                        (node != null && !activeProject.containsChild(node)) )
                    {
                        action.setEnabled(true);
                    }
                }
            }
            // Always reports the update as handled.
            return true;
        }

        private boolean canInclude(Project activeProject, PatternFilters filters, URL url)
        {
            URLPath srcPath = getRelevantSourceRoots(activeProject, url);
            for( URL nextURL : srcPath.asList() )
            {
                String relPath = new URLPath(nextURL).toRelativePath(url);
                // An empty relative path, meaning the url is a root itself, never counts.
                if( ModelUtil.hasLength(relPath) && !filters.isIncluded(relPath) ) 
                {
                    return true;    
                }
            }
            return false;
        }

        /**
         * Lists the relative paths of url, one per relevant source root, that are not yet
         * included. Without filters for the project it returns an empty list and adds nothing.
         */
        private List<String> getPatternFilters(URL url, Project project, WorkingSet activeWorkingSet)
        {
            PatternFilters filters = activeWorkingSet.getPatternFilters(project);
            if( filters != null )
            {
                URLPath srcPath = getRelevantSourceRoots(project, url);
                // Sized to the root count, since each root contributes at most one path.
                List<String> paths = new ArrayList<>(srcPath.size());
                for( URL nextURL : srcPath.asList() )
                {
                    String relPath = new URLPath(nextURL).toRelativePath(url);
                    if( ModelUtil.hasLength(relPath) && !filters.isIncluded(relPath) )
                    {
                        // There is no point in including when already included.
                        paths.add(relPath);
                    }
                }
                return paths;
            }
            return Collections.emptyList();
        }
    }
    
    /**
     * Hiding requires an editable working set, so it is disabled in "All Files".
     */
    private boolean canHide(Context context) 
    {
        return canHandleSelection(context, true);
    }
    
    /**
     * A new set can be created from the selection even while "All Files" is active.
     */
    private boolean canNewFromSelection(Context context) 
    {
        return canHandleSelection(context, false);
    }
    
    /**
     * Enabled when some selected node, or one of its ancestors below the tree root, is a project,
     * an existing file under the project's source roots, or a folder with a resolvable non-empty
     * relative path. The walk for one node stops early at a LibraryFolder, at a file that does not
     * exist, or at a folder with an empty relative path, and the next node is then tried.
     */
    private boolean canHandleSelection(Context context, boolean activeWorkingSetMustBeEditable)
    {
        // if nothing is selected, we can't enable the command
        if( context.getSelection().length == 0 )
        {
            return false;
        }
        
        Workspace workspace = context.getWorkspace();
        // The editability test is skipped for new-from-selection, so only the workspace is
        // required there.
        if( workspace == null || (activeWorkingSetMustBeEditable && getEditableWorkingSet(workspace) == null) )
        {
            // Can't handle - no workspace, or an editable working set is required and the active one is "All Files".
            return false;
        }
        
        Project project = context.getProject();
        if( project == null )
        {
            return false;
        }
        
        // Without explorer nodes nothing can be handled.
        TNode[] nodes = ExplorerContext.getTNodes(context);
        if( nodes != null ) 
        {
            URLPath srcPath = ProjectContent.getInstance(project).getAllContents().getAllRootDirs();
            for( TNode node : nodes )
            {
                // walk up from the node towards the root
                TreeNode[] pathToNode = node.getPath();
                // The walk starts at the node itself and stops before index 0, so the tree root is
                // never tested.
                for( int x = pathToNode.length-1; x > 0; x-- )
                {
                    TNode ancestor = (TNode)(pathToNode[x]);
                    Element dataElement = ancestor.getData();
                    // Anything under a LibraryFolder is rejected for this node.
                    if( dataElement instanceof LibraryFolder )
                    {
                        break;
                    }
                    else if( dataElement instanceof Project )
                    {
                        return true;
                    }
                    else if( dataElement instanceof Locatable )
                    {
                        URL url = ((Locatable)dataElement).getURL();
                        // A missing file stops the walk for this node instead of moving on to its
                        // ancestors.
                        if( !URLFileSystem.exists(url) ) // pkg file leaf Locatables may not exist.
                        {
                            break;
                        }
                        // A file outside every source root does not decide anything; the walk
                        // continues upward.
                        String pattern = srcPath.toShortestRelativePath(url);
                        if( pattern != null )
                        {
                            return true;
                        }
                    }
                    else if( dataElement instanceof RelativeDirectoryContextFolder )
                    {
                        RelativeDirectoryContextFolder df = (RelativeDirectoryContextFolder)dataElement;
                        String relPath = df.getRelativePath();
                        if( !ModelUtil.hasLength(relPath) )
                        {
                            // can't handle
                            break;
                        }
                        // A folder path that does not resolve against the source roots also lets
                        // the walk continue.
                        URL url = srcPath.toQualifiedURL(relPath);
                        if( url != null )
                        {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
    
    
    /**
     * Two modes. If the first selected element is a Project, every selected Project is excluded
     * from the active working set. Otherwise exclude patterns for the selection are added to the
     * context project's filters in the editable working set.
     */
    private void doHideSelection(final Context context)
    {
        Element[] selection;
        // special case: selected project(s) (i.e. selected in APPLICATIONS window).
        selection = context.getSelection();
        // Only the first element decides the mode; in a mixed selection, the non-project elements
        // are skipped in project mode.
        if( selection != null && selection.length > 0 &&
            selection[0] instanceof Project )
        {
            final Workspace workspace = context.getWorkspace();
            // The workspace's project URLs are passed to each excludeProject call.
            final Set<URL> children = WorkingSets.projectUrls(workspace);
            final WorkingSet activeWorkingSet = getActiveWorkingSet(workspace);
            // A one-element array carries the modified flag out of the anonymous Runnable.
            final boolean[] modified = {false};
            saveWorkingSetChanges(workspace, new Runnable() 
            {
                public void run() 
                {
                    for( Element elem : selection )
                    {
                        if( (elem instanceof Project) )
                        {
                            Project project = (Project)elem;
                            // The flag becomes true once any project is actually excluded, and
                            // stays true.
                            modified[0] = activeWorkingSet.excludeProject(project, children) || modified[0];
                        }
                    }
                }
            });
            // Nothing is fired when no project changed state.
            if( modified[0] )
            {
                UpdateMessage.fireStructureChanged(workspace);
                maybeNotifyActiveProjectChanged(context, activeWorkingSet);
            }
        }
        else
        {
            // This branch uses the editable set; canHide has already refused "All Files".
            Workspace workspace = context.getWorkspace();
            WorkingSet activeWorkingSet = getEditableWorkingSet(workspace);
            // Filters for the context project are created if missing before the excludes are
            // added.
            PatternFilters filters = activeWorkingSet.getOrCreatePatternFilters(context.getProject());
            CompoundPattern[] compoundPatterns = getPatternsForSelection(context);
            // doAddFilters(false) adds each selected path as an exclude, and sibling sub-paths as
            // includes.
            saveWorkingSetChanges(workspace, doAddFilters(filters, compoundPatterns, false));
            UpdateMessage.fireStructureChanged(workspace);
        }
    }
    
    
    /**
     * The dialog is modal, so the project check runs after it closes, against whichever set is
     * then current.
     */
    private void doManageWorkingSets(Context context) 
    {
        showManageWorkingSetsDialog(context);
        // Reads the current set again, since the dialog may have switched or edited it.
        maybeNotifyActiveProjectChanged(context, getActiveWorkingSet(context.getWorkspace()));
    }
    
    
    /**
     * Unhide with unhideAll=true: every exclude below a selected path is removed, whatever its
     * depth.
     */
    private void doUnhideAll(Context context) 
    {
        Workspace workspace = context.getWorkspace();
        WorkingSet activeWorkingSet = getEditableWorkingSet(workspace);
        // Filters are created if missing, so a project without filters still receives the
        // includes.
        PatternFilters filters = activeWorkingSet.getOrCreatePatternFilters(context.getProject());
        CompoundPattern[] compoundPatterns = getUnhidePatternsSelection(context);
        // A single selected project resets the filters to include "**".
        saveWorkingSetChanges(workspace, unhide(context, filters, compoundPatterns, true));
        UpdateMessage.fireStructureChanged(workspace);
    }
    
    
    /**
     * Asks for a name, creates a working set that starts as a copy of the current one and makes it
     * current. A project selection narrows the new set to those projects; any other selection
     * narrows it to the context project and includes only the selected paths.
     */
    private void handleNewFromSelectionAction(final Context context)
    {
        NewWorkingSetPanel dlg = new NewWorkingSetPanel();
        dlg.setHelpID("f1_idednewworkingset_html");
        dlg.setDialogitle(Res.getString(Res.WORKING_SETS_CREATE_DIALOG_TITLE));
        final Workspace workspace = context.getWorkspace();
        final WorkingSets workingSets = WorkingSets.getInstance(workspace);
        // Existing names go to the dialog, and defaultName avoids them.
        final List<String> existing = workingSets.getWorkingSetNames();
        // A selection of "Foo.java" and "Bar.java" suggests "Foo, Bar".
        String defaultName = defaultName(context.getSelection(), existing);
        Namespace data = new Namespace();
        data.put("name", defaultName);
        data.put("existing.names", existing);
        TDialogLauncher launcher = dlg.getTDialogLauncher(Ide.getMainWindow(), data);
        boolean okay = launcher.showDialog();
        if( okay )
        {
            // The chosen name is read back from the dialog's data map.
            final String wsName = (String) data.find("name");
            WorkingSet currentWorkingSet = getActiveWorkingSet(workspace);
            // The set with the chosen name is obtained from WorkingSets before the copy is made.
            final WorkingSet newWorkingSet = workingSets.getWorkingSet(wsName);
            // The new set starts with the current set's projects and filters.
            currentWorkingSet.copyTo(newWorkingSet);
            final Element[] selection = context.getSelection();
            final List<Project> selectedProjects = new ArrayList<>();
            // Only the first element decides whether this is a project selection.
            final boolean selectionContainsProjects = selection != null 
                    && selection.length > 0 && selection[0] instanceof Project;
            if( selectionContainsProjects ) 
            {
                for( Element element : selection )
                {
                    if( element instanceof Project )
                    {
                        selectedProjects.add((Project) element);
                    }
                }
            }
            else 
            {
                // For a file or folder selection the new set includes only the context project.
                selectedProjects.add(context.getProject());
            }
            // Applied in a batch with a synchronous save; a background save follows below.
            saveWorkingSetChanges(workspace, new Runnable()
            {
                @Override
                public void run() 
                {
                    if( !selectionContainsProjects ) 
                    {
                        // Apply a filter to the new WS
                        CompoundPattern[] compoundPatterns = getPatternsForSelection(context);
                        // The new set's filters for the context project are emptied, then filled
                        // with includes for the selected paths and excludes for their sibling
                        // sub-paths.
                        PatternFilters filters = newWorkingSet.getOrCreatePatternFilters(context.getProject());
                        // Clearing drops whatever filters were copied from the current set.
                        filters.setFilters(new PatternFilter[0]);
                        doAddFilters(filters, compoundPatterns, true).run();
                    }
                    
                        
                    // includeOnly restricts the new set to the listed projects.
                    if( !selectedProjects.isEmpty() ) 
                    {
                        newWorkingSet.includeOnly(selectedProjects);
                    }
                    // The new set becomes current inside the same batch, and the button label
                    // follows.
                    workingSets.setCurrentWorkingSetName(wsName);
                    updateWorkingSetsTooltip(wsName);
                }
            });
            UpdateMessage.fireStructureChanged(workspace);
            // A second save runs on REQUEST_PROCESSOR after the structure change is fired.
            REQUEST_PROCESSOR.execute(new SaveThread(workspace));
        }
    }

    /**
     * Builds a default name from the selected labels, then appends a number until it is unused.
     */
    private static String defaultName(Element[] selection, List<String> workingSetNames)
    {
        // The resource default stays in place when the labels are too long.
        String defaultName = Res.getString(Res.WORKING_SETS_NEW_FROM_SELECTION_DEFAULT_NAME);
        if( selection != null && selection.length >= 0 )
        {
            boolean first = true;
            int len = 0;
            StringBuilder b = new StringBuilder();
            // The 60-character limit counts label characters only, not the ", " separators.
            int max = 60;
            for( Element e : selection )
            {
                // strip off the file extension so more labels can fit
                String label = e.getShortLabel();
                // "Foo.java" becomes "Foo"; a label without a dot is kept whole.
                int lastDot = label.lastIndexOf('.');
                label = lastDot > -1 ? label.substring(0, lastDot) : label;
                len += label.length();
                // Once the running total passes 60 the loop stops, and the check below then keeps
                // the default name.
                if( len > max )
                {
                    break;
                }
                if( !first )
                {
                    b.append(", ");
                }
                b.append(label);
                first = false;
            }
            // A total of exactly 60 also keeps the default name, because only totals below 60 are
            // used.
            if( len < max )
            {
                defaultName = b.toString();
            }
        }
        int i = 1;
        String original = defaultName;
        // If "Foo" is taken the result is "Foo 1", then "Foo 2", and so on, always numbered from
        // the original.
        while( workingSetNames.contains(defaultName)) 
        {
            defaultName = original + ' ' + (i++);
        }
        return defaultName;
    }
    
    
    /**
     * Enabled for a selection in a project whose editable set has filters, when a single selected
     * project has something hidden, or a selected folder is not included or has a relevant
     * exclude.
     */
    private boolean canUnhide(Context context) 
    {
        // if nothing is selected, we can't enable the command
        if( context.getSelection().length == 0 )
        {
            return false;
        }
        
        Project project = context.getProject();
        if( project == null )
        {
            return false;
        }
        Workspace workspace = context.getWorkspace();
        if( workspace == null )
        {
            return false;
        }
        // "All Files" is never edited, so nothing can be unhidden there.
        WorkingSet appWorkingSet = getEditableWorkingSet(workspace);
        if( appWorkingSet == null )
        {
            return false;
        }
        
        // A project without its own filters has nothing hidden to reveal.
        PatternFilters patternFilters = appWorkingSet.getPatternFilters(project);
        if( patternFilters == null )
        {
            return false;
        }
        
        // An existing but empty filter list also means nothing is hidden.
        if( !patternFilters.containsFilters() )
        {
            return false;
        }
        

        // Each selected node is checked in turn, and the first that qualifies enables the action.
        TNode[] nodes = ExplorerContext.getTNodes(context);
        if( nodes != null ) 
        {
            PatternFilter[] filters = patternFilters.getFilters();
            
            URLPath srcPath = ProjectContent.getInstance(project).getAllContents().getAllRootDirs();
            for( TNode node : nodes )
            {
                Element dataElement = node.getData();
                // The project case applies only when exactly one element is selected in the
                // context.
                if( dataElement instanceof Project && context.getSelection().length == 1 )
                {
                    boolean noInclude = true;
                    // Any exclude means something is hidden. Otherwise the scan checks for a "**"
                    // filter of either sense.
                    for( PatternFilter filter : filters )
                    {
                        if( filter.isExclude() )
                        {
                            return true;
                        }
                        // remember whether a "**" filter was seen
                        if( noInclude && "**".equals(filter.getPattern()) )
                        {
                           noInclude = false;
                        }
                    }
                    // Filters without any "**" pattern are treated as hiding part of the project.
                    if( noInclude )
                    {
                        // no "**" filter, so something is hidden
                        return true;
                    }
                }
                // Folders are checked independently of the project case above.
                if( dataElement instanceof RelativeDirectoryContextFolder )
                {
                    RelativeDirectoryContextFolder df = (RelativeDirectoryContextFolder)dataElement;
                    String relPath = df.getRelativePath();
                    // Folders with a null or empty relative path are ignored.
                    if( relPath != null && !"".equals(relPath) )
                    {
                        URL url = srcPath.toQualifiedURL(relPath);
                        if( url != null )
                        {
                            // We have an intermediate or root dir.
                            if( !patternFilters.isIncluded(relPath) )
                            {
                                // not included yet, so it can be unhidden
                                return true;
                            }
                            // For folder "a/b", an exclude "a/b/c" or any exclude containing "**"
                            // enables the action.
                            for( PatternFilter filter : filters )
                            {
                                String pttrn = filter.getPattern();
                                // A folder can also be unhidden when some exclude contains "**"
                                // anywhere, or when an exclude lies below the folder's path.
                                if( filter.isExclude() && (pttrn.indexOf("**") >= 0 || pttrn.startsWith(relPath + "/")) )
                                {
                                    // an exclusion containing "**" or below this folder
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
    
    
    /**
     * Unhide with unhideAll=false: excludes are only removed below the navigator's flat level, as
     * computed in unhide().
     */
    private void doUnhide(Context context) 
    {
        Workspace workspace = context.getWorkspace();
        WorkingSet activeWorkingSet = getEditableWorkingSet(workspace);
        PatternFilters filters = activeWorkingSet.getOrCreatePatternFilters(context.getProject());
        CompoundPattern[] compoundPatterns = getUnhidePatternsSelection(context);
        // The same save and notify sequence as hiding, with the unhide Runnable in its place.
        saveWorkingSetChanges(workspace, unhide(context, filters, compoundPatterns, false));
        UpdateMessage.fireStructureChanged(workspace);
    }
    
    /**
     * Shared controller of the popup's working-set toggles. It switches the current working set to
     * the name stored on the chosen action.
     */
    private class ChangeWorkingSetController extends AsynchronousController 
    {
        /**
         * super(false) configures the base AsynchronousController.
         */
        ChangeWorkingSetController()
        {
            super(false);
        }

        /**
         * Always returns true after handing the event to the asynchronous path.
         */
        public boolean handleEvent(IdeAction action, Context context) {
            handleAsynchronously(action, context);
            return true;
        }

        /**
         * Sets the current set, fires the structure change, moves the selection off an excluded
         * current project, saves in the background and updates the button label.
         */
        @Override
        protected void handleEvent(IdeAction action, Context context,
                TaskInfo taskInfo) 
        {
            final Workspace workspace = context.getWorkspace();
            // The working-set name is the action's "Name" value, set by
            // findOrCreateWorkSetToggleAction.
            String workingSetName = (String)action.getValue("Name");
            WorkingSets workingSets = WorkingSets.getInstance(workspace);
            workingSets.setCurrentWorkingSetName(workingSetName);
            UpdateMessage.fireStructureChanged(workspace);
            // The set is looked up by name again so the project check uses the newly current set.
            maybeNotifyActiveProjectChanged(context, workingSets.getWorkingSet(workingSetName));
            // Unlike the hide and unhide paths, the change here is not wrapped in a batch and is
            // saved asynchronously.
            REQUEST_PROCESSOR.execute(new SaveThread(workspace));
            updateWorkingSetsTooltip(workingSetName);
        }
        
        /**
         * Toggles are enabled whenever the context has a workspace.
         */
        @Override
        public boolean update(IdeAction action, Context context)
        {
            action.setEnabled(context.getWorkspace() != null);
            return true;
        }
    }
    
    
    /**
     * A Thread subclass used only as a Runnable: REQUEST_PROCESSOR.execute calls run() on its own
     * worker, so this thread object is never started itself.
     */
    private static class SaveThread extends Thread 
    {
        private final Workspace _workspace;
        
        /**
         * Holds the workspace whose user properties will be written.
         */
        SaveThread(Workspace workspace)
        {
            _workspace = workspace;
        }
        /**
         * Writes the workspace user properties; an IOException is only logged, and the in-memory
         * changes remain.
         */
        public void run() 
        {
            try 
            {
                // Saves the workspace's user properties, as saveWorkingSetChanges does
                // synchronously.
                _workspace.saveUserProperties();
            } 
            catch( IOException e ) 
            {
                Assert.printStackTrace(e);
            }
        }
    }
}
