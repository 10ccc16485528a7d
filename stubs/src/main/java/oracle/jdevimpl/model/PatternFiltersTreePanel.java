// Stand-in for the host IDE's PatternFiltersTreePanel: shows the pattern filters set with
// WorkingSetsEditor as a tree of their folders.
package oracle.jdevimpl.model;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.PatternFilter;
import oracle.ide.util.PatternFilters;

/**
 * Each entry builds a new tree, splitting each pattern on "/"; shared prefixes are not merged, so
 * "a/b" and "a/c" give two separate "a" branches.
 */
public class PatternFiltersTreePanel extends DefaultTraversablePanel
{
  private final JTree _tree = new JTree(new DefaultTreeModel(new DefaultMutableTreeNode("Filters")));

  public PatternFiltersTreePanel()
  {
    setLayout(new BorderLayout());
    add(new JScrollPane(_tree), BorderLayout.CENTER);
  }

  public void onEntry(TraversableContext context)
  {
    DefaultMutableTreeNode root = new DefaultMutableTreeNode("Filters");
    PatternFilters filters = (PatternFilters) context.find(WorkingSetsEditor.PATTERN_FILTERS);
    if (filters != null)
    {
      for (PatternFilter filter : filters.getFilters())
      {
        DefaultMutableTreeNode parent = root;
        for (String part : filter.getPattern().split("/"))
        {
          DefaultMutableTreeNode child = new DefaultMutableTreeNode(part);
          parent.add(child);
          parent = child;
        }
        parent.setUserObject(parent.getUserObject() + (filter.isInclude() ? " (include)" : " (exclude)"));
      }
    }
    _tree.setModel(new DefaultTreeModel(root));
  }
}
