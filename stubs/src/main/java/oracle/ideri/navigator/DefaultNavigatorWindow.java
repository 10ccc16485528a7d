// Stand-in for the host IDE's DefaultNavigatorWindow: makes one instance of every navigator init,
// loads their preferences, lets them fill the toolbar, shows the tree, turns the selection into the
// window's context, shows context menus, and follows the open applications.
package oracle.ideri.navigator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controls.Toolbar;
import oracle.ide.explorer.ChildFilterFactory;
import oracle.ide.explorer.ChildFilterHelper;
import oracle.ide.explorer.ExplorerContext;
import oracle.ide.explorer.TNode;
import oracle.ide.explorer.TreeExplorer;
import oracle.ide.layout.Layouts;
import oracle.ide.model.ContentFilterCustomizer;
import oracle.ide.model.Element;
import oracle.ide.model.Folder;
import oracle.ide.model.Node;
import oracle.ide.model.Observer;
import oracle.ide.model.Project;
import oracle.ide.model.UpdateMessage;
import oracle.ide.model.Workspace;
import oracle.ide.model.Workspaces;
import oracle.ide.navigator.NavigatorInit;
import oracle.ide.navigator.NavigatorInitFactory;
import oracle.ide.navigator.ProjectNavigatorManager;
import oracle.ide.navigator.ProjectNavigatorWindow;

/**
 * Builds the window in a fixed order: the explorer first, then one init per factory through its
 * first declared constructor, given this window and the starting context, then their preferences
 * from the active layout, their toolbar items, the listeners, observation of the application list
 * and each open application, and a first refresh. Making an init reflectively either succeeds or
 * aborts construction with an IllegalStateException. The selection lives in _context, rebuilt from
 * the first selected node on each change; getContext hands out a new Context built from it, and
 * toolbar IdeActions are updated against that. Observer updates and refreshes run on the Swing
 * event thread, at once when already there and otherwise queued. On first load the root and its
 * direct children are expanded. Later application adds and removes go to the root's child filter
 * helpers first, and are applied directly only when no helper reports handling them.
 */
public class DefaultNavigatorWindow extends ProjectNavigatorWindow implements ContentFilterCustomizer, Observer
{
  private final List<NavigatorInit> _inits = new ArrayList<>();
  private final TreeExplorer _explorer;
  private final Toolbar _toolbar = new Toolbar();
  private final JPanel _gui = new JPanel(new BorderLayout());
  private Context _context;

  public DefaultNavigatorWindow(ProjectNavigatorManager manager, Folder root, boolean showRoot)
  {
    _explorer = new TreeExplorer(root, this::contextFor);
    _context = newContext();
    for (NavigatorInitFactory factory : manager.getNavigatorInitFactories())
    {
      try
      {
        Constructor c = factory.getNavigatorInitClass().getDeclaredConstructors()[0];
        c.setAccessible(true);
        _inits.add((NavigatorInit) c.newInstance(this, _context));
      }
      catch (ReflectiveOperationException e)
      {
        throw new IllegalStateException(e);
      }
    }
    for (NavigatorInit init : _inits)
      init.loadPreferences(Layouts.getLayouts().getActive());
    for (NavigatorInit init : _inits)
      init.initToolbar(_toolbar);
    _explorer.setRootVisible(showRoot);
    _explorer.setShowsRootHandles(true);
    _gui.add(_toolbar, BorderLayout.NORTH);
    _gui.add(new JScrollPane(_explorer), BorderLayout.CENTER);
    _explorer.addTreeSelectionListener(e -> selectionChanged());
    _explorer.addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        popup(e);
      }

      public void mouseReleased(MouseEvent e)
      {
        popup(e);
      }
    });
    Ide.getWorkspaces().attach(this);
    for (Iterator i = Ide.getWorkspaces().getChildren(); i.hasNext(); )
      ((Workspace) i.next()).attach(this);
    refresh();
  }

  public Context getContext()
  {
    return new Context(_context);
  }

  public Component getGUI()
  {
    return _gui;
  }

  public TreeExplorer getTreeExplorer()
  {
    return _explorer;
  }

  public Toolbar getToolbar()
  {
    return _toolbar;
  }

  public boolean isUsingDrawer()
  {
    return false;
  }

  public boolean isVisible()
  {
    return _gui.isShowing();
  }

  public void copyPreferencesTo(Context context)
  {
    for (NavigatorInit init : _inits)
      init.copyPreferencesTo(context);
  }

  public void savePreferences()
  {
    for (NavigatorInit init : _inits)
      init.savePreferences(Layouts.getLayouts().getActive());
    Layouts.getLayouts().save();
  }

  /** The inits' controllers, asked in order. */
  public Controller getController()
  {
    return new Controller()
    {
      public boolean handleEvent(IdeAction action, Context context)
      {
        for (NavigatorInit init : _inits)
        {
          if (init.getController() != null && init.getController().handleEvent(action, context))
            return true;
        }
        return false;
      }

      public boolean update(IdeAction action, Context context)
      {
        for (NavigatorInit init : _inits)
        {
          if (init.getController() != null && init.getController().update(action, context))
            return true;
        }
        return false;
      }
    };
  }

  private Context newContext()
  {
    Context context = new Context();
    context.setView(this);
    context.setWorkspace(Ide.getActiveWorkspace());
    return context;
  }

  /** The node's element and the application and project above it, with the display flags. */
  private Context contextFor(TNode node)
  {
    Context context = newContext();
    copyPreferencesTo(context);
    context.setElement(node.getData());
    context.setNode(node.getData() instanceof Node ? (Node) node.getData() : null);
    context.setWorkspace((Workspace) node.getAncestor(Workspace.class));
    context.setProject((Project) node.getAncestor(Project.class));
    return context;
  }

  private void selectionChanged()
  {
    TreePath[] paths = _explorer.getSelectionPaths();
    if (paths == null || paths.length == 0)
    {
      _context = newContext();
    }
    else
    {
      TNode[] nodes = new TNode[paths.length];
      Element[] selection = new Element[paths.length];
      for (int i = 0; i < paths.length; i++)
      {
        nodes[i] = (TNode) paths[i].getLastPathComponent();
        selection[i] = nodes[i].getData();
      }
      _context = contextFor(nodes[0]);
      _context.setSelection(selection);
      _context.setProperty(ExplorerContext.TNODES, nodes);
      if (_context.getWorkspace() != null)
        Ide.getWorkspaces().setActiveWorkspace(_context.getWorkspace());
    }
    for (Component c : _toolbar.getComponents())
    {
      if (c instanceof AbstractButton && ((AbstractButton) c).getAction() instanceof IdeAction)
        ((IdeAction) ((AbstractButton) c).getAction()).update(getContext());
    }
  }

  private void popup(MouseEvent e)
  {
    if (!e.isPopupTrigger())
      return;
    TreePath path = _explorer.getPathForLocation(e.getX(), e.getY());
    if (path == null)
      return;
    if (!_explorer.isPathSelected(path))
      _explorer.setSelectionPath(path);
    showContextMenu(e.getX(), e.getY());
  }

  /** Shows the context menu that the listeners registered for the selected element fill. */
  public ContextMenu showContextMenu(int x, int y)
  {
    ContextMenu menu = new ContextMenu(getContext());
    Element element = _context.getElement();
    if (element != null)
      for (ContextMenuListener listener : ProjectNavigatorManager.getContextMenuListeners(element.getClass()))
        listener.menuWillShow(menu);
    menu.show(_explorer, x, y);
    return menu;
  }

  /** Builds the whole tree again, keeping expanded nodes and the selection. */
  public void refresh()
  {
    onEventThread(() ->
    {
      TNode root = _explorer.getRoot();
      boolean first = !root.isLoaded();
      _explorer.refresh(root);
      if (first)
      {
        _explorer.expandPath(new TreePath(root.getPath()));
        for (Enumeration e = root.children(); e.hasMoreElements(); )
          _explorer.expandPath(new TreePath(((TNode) e.nextElement()).getPath()));
      }
    });
  }

  public void update(Object observed, UpdateMessage change)
  {
    onEventThread(() -> changed(observed, change));
  }

  private void changed(Object observed, UpdateMessage change)
  {
    TNode root = _explorer.getRoot();
    if (observed instanceof Workspaces && change.getMessageID() != UpdateMessage.STRUCTURE_CHANGED)
    {
      boolean added = change.getMessageID() == UpdateMessage.CHILD_ADDED;
      for (Object child : change.getChildren())
      {
        if (added)
          ((Workspace) child).attach(this);
        else
          ((Workspace) child).detach(this);
      }
      if (!root.isLoaded())
        return;
      ChildFilterFactory factory = ProjectNavigatorManager.getChildFilterFactory(root.getData().getClass());
      boolean handled = false;
      for (ChildFilterHelper helper : factory != null ? factory.getChildFilterHelpers() : new ArrayList<ChildFilterHelper>())
      {
        handled |= added ? helper.handleChildrenAdded(_explorer.contextFor(root), change.getChildren(), root, _explorer)
                         : helper.handleChildrenRemoved(_explorer.contextFor(root), change.getChildren(), root, _explorer);
      }
      // Unless a helper placed them, added children go last and removed ones leave.
      for (Object child : handled ? new ArrayList() : change.getChildren())
      {
        TNode node = _explorer.searchTNodeBreadthFirst((Element) child, root);
        if (added)
          root.add(_explorer.createTNode((Element) child));
        else if (node != null)
          node.removeFromParent();
      }
      ((DefaultTreeModel) _explorer.getModel()).nodeStructureChanged(root);
      for (Enumeration e = root.children(); e.hasMoreElements(); )
        _explorer.expandPath(new TreePath(((TNode) e.nextElement()).getPath()));
    }
    else if (observed instanceof Workspace)
    {
      TNode node = _explorer.searchTNodeBreadthFirst((Workspace) observed, root);
      if (node != null)
        _explorer.refresh(node);
    }
    else
      refresh();
  }

  private static void onEventThread(Runnable r)
  {
    if (SwingUtilities.isEventDispatchThread())
      r.run();
    else
      SwingUtilities.invokeLater(r);
  }
}
