// Stand-in for the host IDE's TreeExplorer: the navigator's tree. A node's children come from the
// filter helpers registered for its element's class (in order), else from the element itself.
package oracle.ide.explorer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.model.Locatable;
import oracle.ide.navigator.ProjectNavigatorManager;

public class TreeExplorer extends JTree
{
  private final CellRendererAttributes _attributes = new CellRendererAttributes();
  private final Function<TNode, Context> _contexts;
  private final TNode _root;

  /** contexts gives the context a node's children are built with. */
  public TreeExplorer(Element root, Function<TNode, Context> contexts)
  {
    _contexts = contexts;
    _root = createTNode(root);
    DefaultTreeModel model = new DefaultTreeModel(_root, true);
    setModel(model);
    addTreeWillExpandListener(new TreeWillExpandListener()
    {
      public void treeWillExpand(TreeExpansionEvent e)
      {
        TNode node = (TNode) e.getPath().getLastPathComponent();
        if (!node.isLoaded())
        {
          node.ensureLoaded();
          ((DefaultTreeModel) getModel()).nodeStructureChanged(node);
        }
      }

      public void treeWillCollapse(TreeExpansionEvent e)
      {
      }
    });
  }

  public TNode createTNode(Element element)
  {
    return new TNode(element, this);
  }

  public TNode getRoot()
  {
    return _root;
  }

  public CellRendererAttributes getCellRendererAttributes()
  {
    return _attributes;
  }

  String labelOf(Element element)
  {
    String label = element.getShortLabel();
    int dot = label.lastIndexOf('.');
    if (_attributes.isSet(CellRendererAttributes.HIDE_FILE_EXTENSIONS) && element instanceof Locatable && dot > 0)
      label = label.substring(0, dot);
    return label;
  }

  void loadChildren(TNode node)
  {
    List children = new ArrayList();
    ChildFilterFactory factory = ProjectNavigatorManager.getChildFilterFactory(node.getData().getClass());
    if (factory != null)
    {
      Context context = _contexts.apply(node);
      for (ChildFilterHelper helper : factory.getChildFilterHelpers())
        helper.initChildren(context, children);
    }
    else
    {
      for (Iterator i = node.getData().getChildren(); i.hasNext(); )
        children.add(i.next());
    }
    for (Object child : children)
      node.add(createTNode((Element) child));
  }

  /** The context a node's children are built with. */
  public Context contextFor(TNode node)
  {
    return _contexts.apply(node);
  }

  /** Searches below start (or the root), loading children as it goes. */
  public TNode findTNode(Element element, TNode start)
  {
    TNode node = start != null ? start : _root;
    if (node.getData() == element)
      return node;
    for (Enumeration e = node.getChildTNodes(); e.hasMoreElements(); )
    {
      TNode found = findTNode(element, (TNode) e.nextElement());
      if (found != null)
        return found;
    }
    return null;
  }

  /** Searches the loaded nodes below start (or the root), level by level. */
  public TNode searchTNodeBreadthFirst(Element element, TNode start)
  {
    Deque<TNode> queue = new ArrayDeque<>();
    queue.add(start != null ? start : _root);
    while (!queue.isEmpty())
    {
      TNode node = queue.poll();
      if (node.getData() == element)
        return node;
      for (Enumeration e = node.children(); e.hasMoreElements(); )
        queue.add((TNode) e.nextElement());
    }
    return null;
  }

  public void setSelected(TNode node)
  {
    TreePath path = new TreePath(node.getPath());
    setSelectionPath(path);
    scrollPathToVisible(path);
  }

  /** Builds the node's children again, keeping which nodes were expanded (by label path). */
  public void refresh(TNode node)
  {
    List<String> expanded = new ArrayList<>();
    for (Enumeration<TreePath> e = getExpandedDescendants(new TreePath(node.getPath())); e != null && e.hasMoreElements(); )
      expanded.add(e.nextElement().toString());
    List<String> selected = new ArrayList<>();
    for (TreePath path : getSelectionPaths() != null ? getSelectionPaths() : new TreePath[0])
      selected.add(path.toString());
    node.unload();
    node.ensureLoaded();
    ((DefaultTreeModel) getModel()).nodeStructureChanged(node);
    restore(node, expanded, selected);
  }

  void restore(TNode node, List<String> expanded, List<String> selected)
  {
    TreePath path = new TreePath(node.getPath());
    if (selected.contains(path.toString()))
      addSelectionPath(path);
    if (!expanded.contains(path.toString()))
      return;
    expandPath(path);
    for (Enumeration e = node.children(); e.hasMoreElements(); )
      restore((TNode) e.nextElement(), expanded, selected);
  }
}
