/*
 * Supplies and maintains the children of the applications root. initChildren fills the list with
 * every open workspace, sorted by FileNameComparator. handleChildrenAdded and
 * handleChildrenRemoved keep an existing tree in step as workspaces come and go. Additions are
 * inserted at their sorted position by a linear scan, and removals match tree nodes to removed
 * objects by identity.
 */
package oracle.jdevimpl.navigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.MutableTreeNode;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.explorer.ChildFilterHelper;
import oracle.ide.explorer.TNode;
import oracle.ide.explorer.TreeExplorer;
import oracle.ide.model.Workspace;
import oracle.ide.model.Workspaces;

final class ApplicationsFilter extends ChildFilterHelper
{

  // comparator used to sort the Workspaces
  private static final FileNameComparator _comparator = new FileNameComparator();

  public ApplicationsFilter() {
    super();
  }

  public void initChildren(Context context, List children)
  {
    final Workspaces workspaces = Ide.getWorkspaces();
    // When the IDE returns no Workspaces object, children is left untouched.
    if (workspaces != null)
    {
      final List sortedWorkspaces = new ArrayList();
      for (Iterator iterator = workspaces.getChildren(); iterator.hasNext(); )
      {
        sortedWorkspaces.add(iterator.next());
      }
      // The copy is sorted before addAll, so the caller's list receives the workspaces in display
      // order.
      Collections.sort(sortedWorkspaces, _comparator);
      children.addAll(sortedWorkspaces);
    }
  }

  public boolean handleChildrenAdded(Context context, List children, TNode parent, TreeExplorer tree)
  {
    int numAdded = 0;
    if (parent instanceof MutableTreeNode)
    {
      final MutableTreeNode parentMTN = (MutableTreeNode)parent;
      // insert added children in the proper sorted order
      for (Iterator iterator = children.iterator(); iterator.hasNext(); )
      {
        final Object nextChild = iterator.next();
        if (nextChild instanceof Workspace)
        {
          final Workspace addedWorkspace = (Workspace)nextChild;
          // determine the proper index of the added child
          int insertionPos = parent.getChildCount();
          // The default position is the end; the scan stops at the first workspace node that sorts
          // after the added one. For example, adding B to children A, C gives position 1.
          // Non-workspace children are skipped but still count toward the index.
          for (int i = 0, n = parent.getChildCount(); i < n; i++)
          {
            final Object child = parent.getChildAt(i);
            if (child instanceof TNode)
            {
              final TNode childTNode = (TNode)child;
              final Object childData = childTNode.getData();
              if (childData instanceof Workspace)
              {
                final Workspace childWorkspace = (Workspace)childData;
                if (_comparator.compare(addedWorkspace, childWorkspace) < 0)
                {
                  insertionPos = i;
                  break;
                }
              }
            }
          }
          // Inserting shifts later indices, so the next added workspace rescans the updated child
          // list.
          parentMTN.insert((MutableTreeNode)tree.createTNode(addedWorkspace), insertionPos);
          numAdded++;
        } // end of iteration over new children
      }
    }

    // True only if at least one Workspace was inserted; a non-mutable parent or a list with no
    // workspaces yields false.
    return numAdded > 0;
  }

  public boolean handleChildrenRemoved(Context context, List children, TNode parent, TreeExplorer tree)
  {
    int numRemoved = 0;
    if (parent instanceof MutableTreeNode)
    {
      final MutableTreeNode parentMTN = (MutableTreeNode)parent;
      // remove removed children from the tree
      for (int i = parent.getChildCount() - 1; i >= 0 ; i--)
      {
        // The loop walks from the last child down, so removing index i does not shift children not
        // yet visited.
        final Object child = parent.getChildAt(i);
        if (child instanceof TNode)
        {
          final TNode childTNode = (TNode)child;
          final Object childData = childTNode.getData();
          for (Iterator iterator = children.iterator(); iterator.hasNext(); )
          {
            Object nextChild = iterator.next();
            // Matches by identity, not equals; the inner break stops one node from being removed
            // twice.
            if (childData == nextChild)
            {
              // the representative node has been removed; remove it from the tree
              parentMTN.remove(i);
              numRemoved++;
              // the removed child should not be removed from the tree a second time
              break;
            }
          }
        }
      }
    }

    return numRemoved > 0;
  }
}
