/*
 * Lets the user choose which of a workspace's projects belong to the current working set, shown as
 * a checkbox tree under a workspace root node, with a filter field above it and a hide-unchecked
 * checkbox below it. onEntry rebuilds the tree from the context's project list and the working
 * set's inclusion state, and check events write straight back into the shared _currentWorkingSet.
 * Toggling the hide checkbox runs onExit and then onEntry, carrying the selected project through
 * the context. Filtering always works on a pruned copy of the unfiltered tree held in _root, so
 * clearing the filter brings the full tree back.
 */
package oracle.jdevimpl.navigator;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

import oracle.ide.controls.tree.CustomJTree;
import oracle.ide.controls.tree.JMutableTreeNode;
import oracle.ide.controls.tree.JTreeCellData;
import oracle.ide.controls.tree.TreeCellCheckedEvent;
import oracle.ide.controls.tree.TreeCellCheckedListener;
import oracle.ide.model.Project;
import oracle.ide.model.WorkingSet;
import oracle.ide.model.WorkingSets;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.data.HashStructure;
import oracle.javatools.ui.search.SearchEvent;
import oracle.javatools.ui.search.SearchField;
import oracle.javatools.ui.search.SearchListener;
import oracle.javatools.ui.search.SearchMatcher;

/**
 * Two roots are in play: _root is the full tree built by onEntry, while the tree's model may hold
 * a filtered copy made by applyTreeFilter.
 */
final class WorkingSetProjectsPanel extends DefaultTraversablePanel {
    private final CustomJTree _tree;
    /**
     * Rebuilt on every onEntry; applyTreeFilter never prunes it, only clones of it.
     */
    private JMutableTreeNode _root;
    private JScrollPane _treeScrollPane = new JScrollPane();

    private final JCheckBox _cbHideUncheckedProjects;
    private final SearchField _searchField = new SearchField();

    /**
     * One handler serves both the tree's check events and the hide checkbox; onEntry adds it to
     * the checkbox and onExit removes it, so repeated entries do not stack listeners.
     */
    private final EventHandler _listener = new EventHandler();
    private static final String HIDE_UNCHECKED_PROJECTS_KEY =
        "hide-unchecked-projects";

    /**
     * Set by onEntry and kept afterwards; EventHandler ignores hide-checkbox clicks until it is
     * non-null.
     */
    private transient TraversableContext _tc;

    /**
     * Compared by name on each entry to decide whether the search text survives; the check
     * handlers change this instance directly.
     */
    private transient WorkingSet _currentWorkingSet;

    public WorkingSetProjectsPanel() {
        super();

        _tree = new CustomJTree();
        _tree.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        _tree.setShowsRootHandles(false);
        _tree.setExpandsSelectedPaths(true);

        _tree.addTreeCellCheckedListener(_listener);
        // Collapse is always vetoed, so the root stays expanded and row i + 1 is always the i-th
        // visible project, which the selection code relies on.
        _tree.addTreeWillExpandListener(new TreeWillExpandListener() {
                @Override
                public void treeWillExpand(TreeExpansionEvent event) { }

                @Override
                public void treeWillCollapse(TreeExpansionEvent event) throws ExpandVetoException {
                    throw new ExpandVetoException(event);
                }});

        // A JTree shows per-cell tool tips only once it is registered with the shared
        // ToolTipManager; the cells carry platform paths as tips.
        ToolTipManager.sharedInstance().registerComponent(_tree);

        _cbHideUncheckedProjects = new JCheckBox();
        // Hiding unchecked projects is the default when the workspace has no stored preference.
        _cbHideUncheckedProjects.setSelected(true);
        ResourceUtils.resButton(_cbHideUncheckedProjects,
                                Res.getString(Res.WORKING_SETS_DIALOG_HIDE_UNCHECKED_PROJECTS_LABEL));

        _searchField.setStyle(SearchField.Style.FILTER);
        _searchField.setPrompt(Res.getString(Res.WORKING_SETS_DIALOG_SEARCH_PROMPT));
        _searchField.addSearchListener(new SearchListener() {
            @Override
            public void searchPerformed(SearchEvent se) {
                // A clear event is mapped to empty text, which makes applyTreeFilter show the full
                // tree again.
                String text = se.isFromClear() ? "" : se.getSearchText();
                applyTreeFilter(text);
            }

            @Override
            public void searchCategoryChanged(SearchEvent se) { }
        });

        // Scrollbar policies
        _treeScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        _treeScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // add the tree inside a jscrollpane
        _treeScrollPane.getViewport().add(_tree);

        // Search field goes on row 0, the tree on row 1 taking all extra space through weights of
        // 1.0, and the checkbox on row 2.
        setLayout(new GridBagLayout());

        add(_searchField,
            gbc(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 5, 0)));
        add(_treeScrollPane,
            gbc(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0)));
        add(_cbHideUncheckedProjects,
            gbc(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 0, 0, 5)));
    }

    /**
     * Selection events also fire for the selections this panel makes itself through
     * setSelectionRow.
     */
    void addTreeSelectionListener(TreeSelectionListener tsl) {
        _tree.addTreeSelectionListener(tsl);
    }


    @Override
    public void onEntry(TraversableContext tc) {
        _tc = tc;
        // Expects the context to hold the workspace under "Application"; a missing entry fails
        // here.
        Workspace workspace = (Workspace)tc.find("Application");
        HashStructure userProps = workspace.getUserPropertiesOnly();
        // Setup controls
        if (userProps != null &&
            userProps.containsKey(HIDE_UNCHECKED_PROJECTS_KEY)) {
            _cbHideUncheckedProjects.setSelected(userProps.getBoolean(HIDE_UNCHECKED_PROJECTS_KEY));
        }

        // Attached only between onEntry and onExit.
        _cbHideUncheckedProjects.addActionListener(_listener);
        boolean hideUncheckedProjects = _cbHideUncheckedProjects.isSelected();

        JTreeCellData rootCell = new JTreeCellData(workspace.getIcon(), URLFileSystem.getName(workspace.getURL()), true);
        rootCell.setUserObject(workspace);
        rootCell.setToolTipText(URLFileSystem.getPlatformPathName(workspace.getURL()));
        // A fresh root on every entry discards the tree from any earlier entry.
        _root = new SortableNode(rootCell);

        WorkingSet currentWorkingSet =
            WorkingSets.getInstance(workspace).getCurrentWorkingSet();
        // The search text is cleared on first entry or when the current working set's name has
        // changed; otherwise the old filter is reapplied at the end.
        boolean resetSearchField = _currentWorkingSet == null ||
            !_currentWorkingSet.getName().equals(currentWorkingSet.getName());
        _currentWorkingSet = currentWorkingSet;

        // short-circuit if the working set cannot be edited
        if (!_currentWorkingSet.isEditable()) {
            // The tree model is not replaced on this path, so whatever the tree showed before
            // stays shown.
            return;
        }

        List<JTreeCellData> cellDataList = new ArrayList<JTreeCellData>();
        // Expects the context to store an ArrayList of projects under "projects".
        List<Project> projects = (ArrayList<Project>)tc.get("projects");

        // Determine the checkbox state
        for (Project project : projects) {
            // Every project URL is collected, hidden or not; the set is later passed to
            // excludeProject.
            _projectUrls.add(project.getURL());
            String label = project.getShortLabel();
            // For example "Model.jpr" becomes "Model"; the lastDot > 0 test keeps a label that
            // starts with its only dot whole.
            int lastDot = label.lastIndexOf('.');
            // Strip the trailing extension from the label
            label = lastDot > 0 ? label.substring(0, lastDot) : label;
            JTreeCellData cell = new JTreeCellData(project.getIcon(), label, true);
            cell.setToolTipText(URLFileSystem.getPlatformPathName(project.getURL()));
            cell.setUserObject(project);

            // Skip the project if it is unchecked and should be hidden
            boolean checked = _currentWorkingSet.isIncluded(project);
            // Hidden projects get no node at all, so row numbers count only the visible projects.
            if (!checked && hideUncheckedProjects) {
                continue;
            }

            cell.setCheckBoxState(checked);
            cellDataList.add(cell);
        }

        // Sort the cells
        Collections.sort(cellDataList);

        int selectedRow = -1;
        // May be null, for instance when the stored selection was the workspace root; the first
        // project is then selected.
        Project selectedProject = (Project)tc.find("Project");

        // Add the wrapper nodes to the tree
        for (int i = 0; i < cellDataList.size(); ++i) {
            JTreeCellData tcd = cellDataList.get(i);
            _root.add(tcd);

           if (selectedProject != null) {
               Object userObject = tcd.getUserObject();
               // The cast holds because only project cells were put in cellDataList.
               Project userObjectProject = (Project)userObject;
               if (userObjectProject.getURL().equals(selectedProject.getURL())) {
                   // Add one because of the Workspace root node
                   selectedRow = i + 1;
               }
           }
        }

        // Setup the tree (essentially a refresh)
        DefaultTreeModel model = (DefaultTreeModel)_tree.getModel();
        model.setRoot(_root);
        _root.updateNodes();

        // Selection
        if (selectedRow == -1 && _root.getChildCount() > 0) {
            // Select the first project otherwise
            selectedRow = 1;
        }

        _tree.setSelectionRow(selectedRow);
        _tree.scrollRowToVisible(selectedRow);

        if (resetSearchField) {
            _searchField.clear();
        } else {
            // Reapplying is needed because the model now holds the new _root unfiltered, and any
            // earlier filtered copy was built from the old root.
            applyTreeFilter(_searchField.getText());
        }
        // Keeps the rebuilt view scrolled to its left edge.
        _treeScrollPane.getHorizontalScrollBar().setValue(0);
    }

    @Override
    public void onExit(TraversableContext tc) {
        _cbHideUncheckedProjects.removeActionListener(_listener);

        Workspace workspace = (Workspace)tc.find("Application");
        HashStructure userProps = workspace.getUserPropertiesOnly();
        if (userProps != null) {
            // Stored as a workspace user property, which onEntry reads back on the next entry.
            userProps.putBoolean(HIDE_UNCHECKED_PROJECTS_KEY,
                                 _cbHideUncheckedProjects.isSelected());
        }

        // Always reset the selected path to the root node
        _tree.setSelectionRow(0);
    }

    /**
     * Records the node's project under "Project" so the next onEntry reselects it; the workspace
     * root node stores null, which makes onEntry fall back to the first project. A null path
     * leaves the context untouched.
     */
    private void storeSelectedProjectInContext(TreePath path,
                                                      TraversableContext context) {
        if (path != null) {
            JMutableTreeNode treeNode =
                (JMutableTreeNode)path.getLastPathComponent();
            JTreeCellData cellData = (JTreeCellData)treeNode.getUserObject();
            Object userObject = cellData.getUserObject();
            Project project = null;
            if (userObject instanceof Project) {
                project = (Project)userObject;
            }
            context.put("Project", project);
        }
    }

    /**
     * A project node is included or excluded on its own, while a change on the workspace node
     * rebuilds the set from the checkbox states of all root children.
     */
    private void cellCheckedUnchecked(TreeCellCheckedEvent e,
                                             boolean checked) {
        JMutableTreeNode treeNode = (JMutableTreeNode)e.getSource();
        JTreeCellData cellData = (JTreeCellData)treeNode.getUserObject();
        Object userObject = cellData.getUserObject();
        if (userObject instanceof Project) {
            Project project = (Project)userObject;
            if (checked) {
                _currentWorkingSet.includeProject(project);
            } else {
                _currentWorkingSet.excludeProject(project, _projectUrls);
            }
        } else if (userObject instanceof Workspace) {
            // Workspace node
            _currentWorkingSet.excludeAllProjects();

            // Projects hidden because they were unchecked have no node here, so after
            // excludeAllProjects they are not included again.
            Enumeration iter = _root.children();
            // Only project nodes would contribute to the _root child count
            while (iter.hasMoreElements()) {
                JMutableTreeNode node = (JMutableTreeNode)iter.nextElement();
                JTreeCellData projectCellData = node.getModel();
                if (projectCellData.getCheckBoxState().isTrue()) {
                    Project project =
                        (Project)node.getModel().getUserObject();
                    _currentWorkingSet.includeProject(project);
                }
            }
        }
    }

    /**
     * With non-empty text the tree shows only nodes whose text the substring matcher accepts,
     * prefix matches first, and the first matching row is selected at once. Otherwise the full
     * _root returns and the old selection is found again by label, falling back to row 1 or 0.
     */
    private void applyTreeFilter(String filterText) {
        TreePath selected = _tree.getSelectionPath();
        // Parsed as (text non-empty) || _root == null, so an empty string takes the else branch
        // and restores the full tree.
        if (filterText != null && !filterText.isEmpty() || _root == null) {
            SearchMatcher matcher =
                SearchMatcher.getSubstringMatcher(filterText, true);
            // Filtering a clone leaves _root whole, so each change of the filter text starts again
            // from the full tree.
            SortableNode newRoot = (SortableNode)cloneTree(_root);
            filter(newRoot, matcher);
            newRoot.sortChildren(new FilteredNodeComparator(filterText));

            _tree.setModel(new DefaultTreeModel(newRoot));
            // Row 0 is the root, so the scan starts at 1 and takes the first matching project in
            // sorted order.
            for (int i = 1; i < _tree.getRowCount(); i++) {
                TreePath path = _tree.getPathForRow(i);
                DefaultMutableTreeNode last =
                    (DefaultMutableTreeNode)path.getLastPathComponent();
                if (matcher.matches(String.valueOf(last))) {
                    _tree.setSelectionRow(i);
                    _tree.scrollRowToVisible(i);
                    newRoot.updateNodes();
                    return;
                }
            }

            if (_tree.getRowCount() > 0) {
                newRoot.updateNodes();
            }
        } else {
            _tree.setModel(new DefaultTreeModel(_root));
            _root.updateNodes();
        }

        // Reached when the filter was removed or no row matched; the old node is found again by
        // its displayed text, because the nodes in the new model are different objects.
        if (selected != null) {
            String name = String.valueOf(selected.getLastPathComponent());
            for (int i = 1; i < _tree.getRowCount(); i++) {
                TreePath path = _tree.getPathForRow(i);
                DefaultMutableTreeNode last =
                    (DefaultMutableTreeNode)path.getLastPathComponent();
                if (name.equals(String.valueOf(last))) {
                    _tree.setSelectionRow(i);
                    _tree.scrollRowToVisible(i);
                    break;
                }
            }
        }

        if (_tree.getSelectionPath() == null) {
            // No nodes matched filter.
            // Or removing filter did not preserve selection;
            // selection of first node shouldn't be a big deal.
            int count = _tree.getRowCount();
            // Row 1 is the first project when one exists; row 0 is the root.
            _tree.setSelectionRow(count > 1 ? 1 : 0);
        }
    }

    /**
     * Recursive copy of the node structure, built from the same cell data objects; a SortableNode
     * stays a SortableNode so the copy's children can still be sorted. Null in gives null out.
     */
    private JMutableTreeNode cloneTree(JMutableTreeNode root) {
        if (root != null) {
            JMutableTreeNode newRoot;
            if (root instanceof SortableNode) {
                newRoot = new SortableNode(root.getModel(),
                                                  root.getAllowsChildren());
            } else {
                newRoot = new JMutableTreeNode(root.getModel(),
                                                        root.getAllowsChildren());
            }

            for (int i = 0; i < root.getChildCount(); i++) {
                JMutableTreeNode child = (JMutableTreeNode)root.getChildAt(i);
                JMutableTreeNode newChild = cloneTree(child);
                if (newChild != null) {
                    newRoot.add(newChild);
                }
            }

            return newRoot;
        } else {
            return null;
        }
    }

    /**
     * Removes child nodes from {@code root} whose subtrees do not match
     * {@code matcher}.
     *
     * @param root root of node tree
     * @param matcher name filter.
     * @return true if the node (or one of its children) matches; else false.
     */
    private static boolean filter(JMutableTreeNode root,
                                         SearchMatcher matcher) {
        boolean matchingChildren = false;
        // Indices are collected first and removed after the loop, because removing during the scan
        // would shift the later children.
        ArrayList<Integer> nodesToRemove = new ArrayList<Integer>();
        for (int i = 0; i < root.getChildCount(); i++) {
            JMutableTreeNode child = (JMutableTreeNode)root.getChildAt(i);
            if (filter(child, matcher)) {
                matchingChildren = true;
            } else {
                nodesToRemove.add(i);
            }
        }

        int removedCount = 0;
        for (int i : nodesToRemove) {
            // Each earlier removal shifts the later indices down by one; for example, indices [1,
            // 3] remove child 1 and then child 3 - 1 = 2.
            root.remove(i - removedCount++);
        }

        if (matchingChildren) {
            return true;
        }
        // A node with no matching descendant survives only if its own text matches; the top node
        // is never removed, since only children are.
        return matcher.matches(String.valueOf(root.getModel().getText()));
    }

      /**
       * Sends hide-checkbox clicks to a full rebuild and tree check events to
       * cellCheckedUnchecked.
       */
      private class EventHandler implements ActionListener, TreeCellCheckedListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            if (_tc != null) {
                // The path is read before onExit, which resets the selection to the root row;
                // putting it in the context lets onEntry reselect the same project, and onEntry
                // rereads the checkbox state that onExit just saved.
                TreePath path = _tree.getSelectionPath();
                onExit(_tc);
                storeSelectedProjectInContext(path, _tc);
                onEntry(_tc);
            }
        }

        @Override
        public void cellChecked(TreeCellCheckedEvent e) {
            cellCheckedUnchecked(e, true);
        }

        @Override
        public void cellUnchecked(TreeCellCheckedEvent e) {
            cellCheckedUnchecked(e, false);
        }
    }

    /**
     * A tree node that can reorder its own children in place; applyTreeFilter uses it to sort
     * filtered copies.
     */
    private static class SortableNode extends JMutableTreeNode {
        public SortableNode(JTreeCellData treeCellData) {
            super(treeCellData);
        }

        public SortableNode(JTreeCellData treeCellData, boolean allowsChildren) {
            super(treeCellData, allowsChildren);
        }

        void sortChildren(Comparator comparator) {
            // Does nothing when the comparator is null or the node has never had children.
            if (comparator != null && super.children != null) {
                Collections.sort(super.children, comparator);
            }
        }
    }

    /**
     * With filter "ab", "abc" sorts before "xab" although both contain the filter; the prefix test
     * is case-sensitive.
     */
    private static class FilteredNodeComparator implements Comparator<JMutableTreeNode> {
        private static final Collator COLLATOR = Collator.getInstance();

        final String _filter;

        public FilteredNodeComparator(String filter) {
            _filter = filter;
        }

        @Override
        public int compare(JMutableTreeNode node1, JMutableTreeNode node2) {
            // A blank filter falls back to the nodes' natural order.
            if (_filter == null || _filter.trim().isEmpty()) {
                return node1.compareTo(node2);
            }

            String text1 = node1.getModel().getText();
            String text2 = node2.getModel().getText();
            if (text1.startsWith(_filter)) {
                if (!text2.startsWith(_filter)) {
                    return -1;
                }
            } else if (text2.startsWith(_filter)) {
                return 1;
            }

            // Two prefix matches, or two non-prefix matches, are ordered by the default locale's
            // Collator.
            return COLLATOR.compare(text1, text2);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        _tree.setEnabled(enabled);
        _cbHideUncheckedProjects.setEnabled(enabled);
        _searchField.setEnabled(enabled);
    }

    /**
     * URLs of every project seen by onEntry; being a set, it gains no duplicates when the panel is
     * entered again.
     */
    private Set<URL> _projectUrls = new HashSet<URL>();
}
