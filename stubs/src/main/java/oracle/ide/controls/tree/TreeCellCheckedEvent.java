// Stand-in for the host IDE's TreeCellCheckedEvent: its source is the tree node checked.
package oracle.ide.controls.tree;

import java.util.EventObject;

public class TreeCellCheckedEvent extends EventObject
{
  public TreeCellCheckedEvent(JMutableTreeNode node)
  {
    super(node);
  }
}
