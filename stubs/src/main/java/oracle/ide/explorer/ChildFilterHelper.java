// Stand-in for the host IDE's ChildFilterHelper: fills a node's children, and may place children
// that were added or removed later (answering true when it did).
package oracle.ide.explorer;

import java.util.List;

import oracle.ide.Context;

public abstract class ChildFilterHelper
{
  public ChildFilterHelper()
  {
  }

  public abstract void initChildren(Context context, List children);

  public boolean handleChildrenAdded(Context context, List children, TNode parent, TreeExplorer tree)
  {
    return false;
  }

  public boolean handleChildrenRemoved(Context context, List children, TNode parent, TreeExplorer tree)
  {
    return false;
  }
}
