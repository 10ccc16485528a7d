// Stand-in for the host IDE's JMutableTreeNode: a tree node holding a JTreeCellData.
package oracle.ide.controls.tree;

import javax.swing.tree.DefaultMutableTreeNode;

public class JMutableTreeNode extends DefaultMutableTreeNode implements Comparable<JMutableTreeNode>
{
  public JMutableTreeNode(JTreeCellData data)
  {
    super(data);
  }

  public JMutableTreeNode(JTreeCellData data, boolean allowsChildren)
  {
    super(data, allowsChildren);
  }

  public JTreeCellData getModel()
  {
    return (JTreeCellData) getUserObject();
  }

  public void add(JTreeCellData data)
  {
    add(new JMutableTreeNode(data));
  }

  /** The stand-in's tree reads nodes directly from the model, so nothing is cached to update. */
  public void updateNodes()
  {
  }

  public int compareTo(JMutableTreeNode other)
  {
    return getModel().compareTo(other.getModel());
  }
}
