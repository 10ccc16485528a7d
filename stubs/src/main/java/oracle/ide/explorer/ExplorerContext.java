// Stand-in for the host IDE's ExplorerContext: the tree nodes selected in a navigator's context.
package oracle.ide.explorer;

import oracle.ide.Context;

public final class ExplorerContext
{
  public static final String TNODES = "explorer-tnodes";

  public static TNode[] getTNodes(Context context)
  {
    return (TNode[]) context.getProperty(TNODES);
  }

  public static TNode getFirstTNode(Context context)
  {
    TNode[] nodes = getTNodes(context);
    return nodes != null && nodes.length > 0 ? nodes[0] : null;
  }
}
