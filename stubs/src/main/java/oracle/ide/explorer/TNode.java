// Stand-in for the host IDE's TNode: a tree node for an element; its children are loaded by its
// tree explorer when first needed.
package oracle.ide.explorer;

import java.util.Enumeration;

import javax.swing.tree.TreeNode;
import javax.swing.tree.DefaultMutableTreeNode;

import oracle.ide.model.Element;

public class TNode extends DefaultMutableTreeNode
{
  private final TreeExplorer _explorer;
  private boolean _loaded;

  TNode(Element data, TreeExplorer explorer)
  {
    super(data, data.mayHaveChildren());
    _explorer = explorer;
  }

  public Element getData()
  {
    return (Element) getUserObject();
  }

  public boolean isLoaded()
  {
    return _loaded;
  }

  public void ensureLoaded()
  {
    if (!_loaded)
    {
      _loaded = true;
      _explorer.loadChildren(this);
    }
  }

  public void unload()
  {
    removeAllChildren();
    _loaded = false;
  }

  public Enumeration getChildTNodes()
  {
    ensureLoaded();
    return children();
  }

  /** This node's or the nearest ancestor's element of the class. */
  public Element getAncestor(Class elementClass)
  {
    TNode node = getAncestorTNode(elementClass, false);
    return node != null ? node.getData() : null;
  }

  public TNode getAncestorTNode(Class elementClass, boolean strict)
  {
    for (TreeNode n = strict ? getParent() : this; n != null; n = n.getParent())
    {
      if (n instanceof TNode && elementClass.isInstance(((TNode) n).getData()))
        return (TNode) n;
    }
    return null;
  }

  public String toString()
  {
    return _explorer.labelOf(getData());
  }
}
