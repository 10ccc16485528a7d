/*
 * Edits the working sets of the workspace stored under "Application" in the traversable context,
 * as a page of a dialog. On entry it copies the working sets as a snapshot, fills the combo box
 * with every named set except the all-files entry, and selects the current one. Choosing a combo
 * entry makes that set current and re-enters the project tree and the pattern-filter tabs.
 * Choosing a project in the tree stores it under "Project" in the context and points the filter
 * tabs at that project's filters in the current set. The New, Save As and Delete buttons create,
 * copy or remove sets through one shared EventHandler, which also receives the combo and tree
 * events.
 */
package oracle.jdevimpl.navigator;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.controls.tree.JMutableTreeNode;
import oracle.ide.controls.tree.JTreeCellData;
import oracle.ide.help.HelpSystem;
import oracle.ide.model.Project;
import oracle.ide.model.WorkingSet;
import oracle.ide.model.WorkingSets;
import oracle.ide.model.Workspace;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.Navigable;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.TabbedPanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Assert;
import oracle.ide.util.Namespace;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.RichHintLabel;
import oracle.jdeveloper.resource.ModelArb;
import oracle.jdevimpl.model.NewWorkingSetPanel;
import oracle.jdevimpl.model.PatternFiltersPanel;
import oracle.jdevimpl.model.PatternFiltersTreePanel;
import oracle.jdevimpl.model.WorkingSetsEditor;

final class WorkingSetsPanel extends DefaultTraversablePanel {
    // Private data ::
    private static final String HELP_TOPIC_ID = "f1_idedworkingsets_html";
    /**
     * Holds the working-set names without the all-files entry; whether it has a selection decides
     * what updateEnabledStates enables, and its item events switch the current working set.
     */
    private final JComboBox _comboBox;
    private final JButton _btnNew, _btnSaveAs, _btnDelete;
    private final WorkingSetProjectsPanel _projectListMasterPanel;
    private final TabbedPanel _patternFiltersTabbedPanel;
    /**
     * Set by onEntry, together with _workingSetsSnapshot and _tc; event handling reads all three,
     * so onEntry must run before any button, combo or tree event.
     */
    private transient Workspace _workspace;
    /**
     * Copy of the working sets as they were on entry; refreshFromState reads it to put the active
     * set back after a Save As under another name.
     */
    private transient WorkingSets _workingSetsSnapshot;
    private transient TraversableContext _tc;
    /**
     * One handler serves the buttons, the combo box and the project tree; it is created before the
     * constructor registers it with the buttons and the project panel.
     */
    private transient EventHandler _listener;
    /**
     * Lays out three grid rows: the hint text across the top, then label, combo box and toolbar,
     * then a split pane with the project tree on the left and the filter tabs on the right.
     */
    public WorkingSetsPanel() {
        this.setLayout(new GridBagLayout());

        {
            RichHintLabel prompt = new RichHintLabel();
            prompt.setHtmlText(Res.getString(Res.WORKING_SETS_DIALOG_DESCRIPTIVE_TEXT_LABEL));
            // A "help" link in the hint text opens the "subsets" anchor of this page's help topic.
            prompt.registerAction("help", new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    HelpSystem.getHelpSystem().goTo(HELP_TOPIC_ID + "#subsets");
                }
            });
            _listener = new EventHandler();
            this.add(prompt,
                     gbc(0, 0, 4, 1, 1.0f, 0.0f, GridBagConstraints.NORTHWEST,
                         GridBagConstraints.HORIZONTAL,
                         new Insets(0, 0, 10, 0)));
        }

        {
            JLabel comboLabel = new JLabel();
            _comboBox = new JComboBox();
            ResourceUtils.resLabel(comboLabel, _comboBox,
                                   Res.getString(Res.WORKING_SETS_DIALOG_WORKING_SET_NAME_LABEL));
            JToolBar toolbar = new JToolBar();
            toolbar.setBorder(null);
            {
                _btnNew = new JButton();
                _btnNew.setIcon(OracleIcons.getIcon("add.png"));
                _btnNew.setToolTipText(Res.getString(Res.WORKING_SETS_DIALOG_NEW_BUTTON_TOOLTIP));
                _btnNew.addActionListener(_listener);
                toolbar.add(_btnNew);
                _btnSaveAs = new JButton();
                ResourceUtils.resButton(_btnSaveAs,
                                        Res.getString(Res.WORKING_SETS_DIALOG_SAVEAS_BUTTON_LABEL));
                _btnSaveAs.setIcon(OracleIcons.getIcon("filesave.png"));
                _btnSaveAs.addActionListener(_listener);
                toolbar.add(_btnSaveAs);
                _btnDelete = new JButton();
                _btnDelete.setIcon(OracleIcons.getIcon("delete.png"));
                _btnDelete.setToolTipText(Res.getString(Res.WORKING_SETS_DIALOG_DELETE_BUTTON_TOOLTIP));
                _btnDelete.addActionListener(_listener);
                toolbar.add(_btnDelete);
            }
            this.add(comboLabel,
                     gbc(0, 1, 1, 1, 0.0f, 0.0f, GridBagConstraints.WEST,
                         GridBagConstraints.NONE, new Insets(0, 0, 0, 5)));
            this.add(_comboBox,
                     gbc(1, 1, 1, 1, 1.0f, 0.0f, GridBagConstraints.WEST,
                         GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5),
                         20, 0));
            this.add(toolbar,
                     gbc(2, 1, 1, 1, 1.0f, 0.0f, GridBagConstraints.WEST,
                         GridBagConstraints.NONE, new Insets(0, 0, 0, 0)));
        }

        // create sub-panels
        _projectListMasterPanel = new WorkingSetProjectsPanel();
        // Tree selection changes reach EventHandler.valueChanged, which moves the filter tabs to
        // the newly selected project.
        _projectListMasterPanel.addTreeSelectionListener(_listener);
        _patternFiltersTabbedPanel = new WSTabbedPanel();

        {
            JSplitPane splitPane =
                new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                               _projectListMasterPanel,
                               _patternFiltersTabbedPanel);
            splitPane.setBorder(null);
            splitPane.setDividerSize(5);
            // Starts the divider 275 pixels from the left, which is the first width of the project
            // list.
            splitPane.setDividerLocation(275);
            this.add(splitPane,
                     gbc(0, 2, 3, 1, 1.0f, 1.0f, GridBagConstraints.CENTER,
                         GridBagConstraints.BOTH, new Insets(10, 0, 0, 0)));
        }
    }

    // Extends:

    public void onEntry(TraversableContext tc) {
        _tc = tc;
        _workspace = (Workspace)tc.find("Application");
        WorkingSets workingSets = WorkingSets.getInstance(_workspace);
        // Snapshot taken before any change below, including the fallback to the first named set,
        // so it holds the sets as they were on entry.
        _workingSetsSnapshot = (WorkingSets)workingSets.copyTo(null);
        // Items are removed and re-added while the item listener is detached, so filling the list
        // fires no working-set switches.
        _comboBox.removeAllItems();

        String activeItem = null;
        String lastUserSelectedWorkingSet =
            workingSets.getCurrentWorkingSetName();
        // The all-files entry counts as no user choice, so the loop below falls back to the first
        // named set.
        if (WorkingSets.ALL_FILES_WORKING_SET_LABEL.equals(lastUserSelectedWorkingSet)) {
            lastUserSelectedWorkingSet = null;
        }

        List workingSetNames = workingSets.getWorkingSetNames();
        // The name list includes the all-files entry, so more than one name means at least one
        // named set exists; for example [all files, A, B] with "all files" current makes A current
        // and selected, and the combo shows A and B.
        if (workingSetNames.size() > 1) {
            for (Iterator iter = workingSetNames.iterator(); iter.hasNext(); ) {
                Object nextName = iter.next();
                if (!WorkingSets.ALL_FILES_WORKING_SET_LABEL.equals(nextName)) {
                    String name = nextName.toString();
                    if (lastUserSelectedWorkingSet == null) {
                        lastUserSelectedWorkingSet = name;
                        // fall back to the first named working set
                        workingSets.setCurrentWorkingSetName(name);
                    }
                    _comboBox.addItem(name);
                    if (activeItem == null &&
                        lastUserSelectedWorkingSet.equals(name)) {
                        activeItem = name;
                    }
                }
            }
        } else {
            _btnDelete.setEnabled(false);
            _projectListMasterPanel.setEnabled(false);
        }

        // A null activeItem leaves nothing selected, and updateEnabledStates then disables
        // everything except the New button.
        _comboBox.setSelectedItem(activeItem);
        // Added only after filling and selecting, and removed in onExit, so each entry registers
        // the listener once.
        _comboBox.addItemListener(_listener);
        this.enterSubPanels();
        this.updateEnabledStates();
    }

    /**
     * Lets the sub-panels leave with the context, then detaches the combo listener that onEntry
     * attached.
     */
    public void onExit(TraversableContext tc) throws TraversalException {
        this.exitSubPanels(tc);
        _comboBox.removeItemListener(_listener);
    }

    public String getHelpID() {
        return HELP_TOPIC_ID;
    }

    /* Private methods */

    // Utility method to onEntry sub panels
    private void enterSubPanels() {
        // Both sub-panels receive the context saved by onEntry; the filter tabs read "Project" and
        // the pattern filters from it.
        _projectListMasterPanel.onEntry(_tc);
        _patternFiltersTabbedPanel.onEntry(_tc);
    }

    // Utility method to onExit sub panels
    private void exitSubPanels(TraversableContext tc) throws TraversalException {
        _projectListMasterPanel.onExit(tc);
        _patternFiltersTabbedPanel.onExit(tc);
    }

    /**
     * Replaces the contents of the set named newName with those of originalName; getWorkingSet is
     * relied on to return the target even when that name is not yet a set, as newWorkingSet also
     * does when it creates one.
     */
    private void copyWorkingSet(WorkingSets appLevelWorkingSets,
                                String originalName, String newName) {
        WorkingSet targetAppWorkingSet =
            appLevelWorkingSets.getWorkingSet(newName);
        WorkingSet srcAppWorkingSet =
            appLevelWorkingSets.getWorkingSet(originalName);

        srcAppWorkingSet.copyTo(targetAppWorkingSet);

    }

    private void enterTreePanel(Project project) {
        enterExitTreePanelImpl(project, true);
    }

    private void exitTreePanel(Project project) {
        enterExitTreePanelImpl(project, false);
    }

    /* method to abstract the logic encapsulation of the pattern filters
     * subpanel.  'true' == enter;
     * 'false' == exit
     */
    private void enterExitTreePanelImpl(Project project, boolean enter) {
        // The project, or null, is placed in the context before the tabs enter or exit, because
        // they take their data from there.
        _tc.put("Project", project);
        // Set the PatternFilters from the current WorkingSet if possible.
        if (project != null) {
            WorkingSets wss = WorkingSets.getInstance(_workspace);
            // Filters come from the current set, which itemStateChanged keeps in step with the
            // combo box.
            WorkingSet workingSet = wss.getCurrentWorkingSet();
            WorkingSetsEditor.setPatternFilters(_tc,
                workingSet.getOrCreatePatternFilters(project));
        } else {
            WorkingSetsEditor.setPatternFilters(_tc, null);
        }
        if (enter)
            _patternFiltersTabbedPanel.onEntry(_tc);
        else {
            try {
                _patternFiltersTabbedPanel.onExit(_tc);
            } catch(Exception e) {
                // An exit error is only logged, so a tree selection change never stops halfway.
                Assert.printStackTrace(e);
            }
        }
    }

    private void updateEnabledStates() {
        // New is left out, so the user can always create a set even when no set exists.
        boolean enabled = (_comboBox.getSelectedItem() != null);
        _btnDelete.setEnabled(enabled);
        _btnSaveAs.setEnabled(enabled);
        _comboBox.setEnabled(enabled);
        _projectListMasterPanel.setEnabled(enabled);
        _patternFiltersTabbedPanel.setEnabled(enabled);
    }

    /**
     * Copies the snapshot's contents for the set of the same name back over ws; the name must have
     * existed at onEntry.
     */
    private void refreshFromState(WorkingSet ws) {
        WorkingSet other =
            _workingSetsSnapshot.getWorkingSet(ws.getName());
        other.copyTo(ws);
    }

    private class EventHandler implements ActionListener, ItemListener,
                                           TreeSelectionListener {
        // implements ActionListener
        public void actionPerformed(ActionEvent e) {
            Object source = e.getSource();

            // New and Save As run the same name dialog; they differ only in whether the active
            // set's contents are copied into the new one.
            if (source == _btnNew) {
                Namespace data = new Namespace();
                if (runCreateWorkingSetDlg(Res.getString(Res.WORKING_SETS_DIALOG_NEW_BUTTON_TOOLTIP),
                                           null, data)) {
                    newWorkingSet(data, false);
                }
            } else if (source == _btnSaveAs) {
                Namespace data = new Namespace();
                if (runCreateWorkingSetDlg(Res.getString(Res.WORKING_SETS_DIALOG_SAVEAS_BUTTON_TOOLTIP),
                                           "f1_idedsaveas_html", data)) {
                    newWorkingSet(data, true);
                }
            } else if (source == _btnDelete) {
                WorkingSets workingSets =
                    WorkingSets.getInstance(_workspace);
                // The name is read before the combo changes, because removing and reselecting an
                // item fires item events that change the current working set.
                String name = workingSets.getCurrentWorkingSetName();
                int i = _comboBox.getSelectedIndex();
                _comboBox.removeItemAt(i);
                int count = _comboBox.getItemCount() - 1;
                // Keeps the same position, or the last item when the removed one was last:
                // removing index 2 of [A, B, C] gives count 1 and selects B; count is -1 when the
                // list is empty, and nothing is selected.
                if (count >= 0) {
                    _comboBox.setSelectedIndex( i <= count ? i : count );
                }
                workingSets.deleteWorkingSet(name);
                // When only the all-files entry is left, it becomes the current set.
                if (workingSets.getWorkingSetNames().size() == 1) {
                    workingSets.setCurrentWorkingSetName(WorkingSets.ALL_FILES_WORKING_SET_LABEL);
                }
            }
            // Runs after every button, so Delete can turn the controls off once the last named set
            // is gone.
            WorkingSetsPanel.this.updateEnabledStates();
        }

        /**
         * Prefills "name" with an unused default and "existing.names" with the current names;
         * newWorkingSet later reads the chosen name from the same "name" key, and the method
         * returns whether the dialog was confirmed.
         */
        private boolean runCreateWorkingSetDlg(String title, String helpTopic,
                                               Namespace data) {
            NewWorkingSetPanel details = new NewWorkingSetPanel();
            details.setDialogitle(title);
            if (helpTopic != null)
                details.setHelpID(helpTopic);
            List existingNames =
                WorkingSets.getInstance(_workspace).getWorkingSetNames();
            data.put("name", defaultWorkingSetName(existingNames));
            data.put("existing.names", existingNames);
            TDialogLauncher launcher =
                details.getTDialogLauncher(WorkingSetsPanel.this, data);
            JEWTDialog dlg = launcher.initDialog();
            return dlg.runDialog();
        }

        private void newWorkingSet(Namespace data, boolean copyActiveWorkingSet) {
            try {
                // The sub-panels leave the current set before any set is created, copied or
                // replaced; a failure here is only logged.
                WorkingSetsPanel.this.exitSubPanels(_tc);
            } catch (Exception ex) {
                Assert.printStackTrace(ex);
            }
            String newName = data.find("name").toString();
            WorkingSets workingSets =
                WorkingSets.getInstance(_workspace);
            String activeItemName = (String)_comboBox.getSelectedItem();
            boolean exists = workingSets.getWorkingSetNames().contains(newName);
            // Save As into an existing set copies the active set over it unless the names match;
            // New into an existing name deletes that set and recreates it empty.
            if (exists) {
                if (copyActiveWorkingSet) {
                    if (!newName.equals(activeItemName)) {
                        copyWorkingSet(workingSets, activeItemName,
                                       newName);
                    }
                } else {

                    workingSets.deleteWorkingSet(newName);
                    // recreates the working set under the same name
                    workingSets.getWorkingSet(newName);
                }

                // a new workingset with the same name as something
                // existing, so select that.
                if (!newName.equals(activeItemName)) {
                    // Selecting the existing entry fires item events, which make it the current
                    // set and re-enter the sub-panels.
                    for (int i=0; i < _comboBox.getItemCount(); ++i) {
                        String item = (String)_comboBox.getItemAt(i);
                        if (newName.equals(item)) {
                            _comboBox.setSelectedIndex(i);
                            break;
                        }
                    }
                }
            } else {
                // new workingset: select it
                if (copyActiveWorkingSet) {
                    copyWorkingSet(workingSets, activeItemName,
                                   newName);
                } else {
                    // creates the working set
                    workingSets.getWorkingSet(newName);
                }
                // A brand-new name is appended and selected, which fires the same item events as
                // choosing it by hand.
                _comboBox.addItem(newName);
                _comboBox.setSelectedItem(newName);
            }

            // After a Save As under another name, edits made since entry end up in the new set, and
            // the active set goes back to its snapshot contents.
            if (activeItemName != null && copyActiveWorkingSet && !newName.equals(activeItemName)) {
                // we may have modified the active working set:  the user may
                // have selected the active working set, hit save as, then
                // proceeded to modify something we need to get in touch with
                // the workingSetSnapshot, hot off the editor, and copy it to
                // its correct place in the workingSets.
                WorkingSet workingSet =
                    workingSets.getWorkingSet(activeItemName);
                // For example, with A active and Save As named B, B receives A's edited contents
                // and A is reset from the snapshot taken on entry.
                refreshFromState(workingSet);
            }
            _comboBox.repaint();
        }

        // implements ItemListener
        public void itemStateChanged(ItemEvent e) {
            // The combo box reports the old item as DESELECTED before the new one as SELECTED, so
            // the sub-panels leave the old set before the current name changes and they re-enter.
            int stateChange = e.getStateChange();
            if (stateChange == ItemEvent.DESELECTED) {
                try {
                    WorkingSetsPanel.this.exitSubPanels(_tc);
                }
                catch (TraversalException ex) {
                    Assert.printStackTrace(ex);
                }
            } else if (stateChange == ItemEvent.SELECTED) {
                String newWorkingSetName =
                    (String)_comboBox.getSelectedItem();
                WorkingSets.getInstance(_workspace).setCurrentWorkingSetName(newWorkingSetName);
                WorkingSetsPanel.this.enterSubPanels();
                WorkingSetsPanel.this.updateEnabledStates();
            }
        }

        // implements TreeSelectionListener
        public void valueChanged(TreeSelectionEvent e) {
            // The filter tabs first leave the project that was selected, so they are done with its
            // filters before they move to the new selection.
            TreePath treePath = e.getOldLeadSelectionPath();
            if (treePath != null) {
                // Assumes every tree node is a JMutableTreeNode whose user object is a
                // JTreeCellData.
                JMutableTreeNode treeNode = (JMutableTreeNode)treePath.getLastPathComponent();
                JTreeCellData cell = (JTreeCellData)treeNode.getUserObject();
                Object userObj = cell.getUserObject();
                if (userObj instanceof Project) {
                    WorkingSetsPanel.this.exitTreePanel((Project)userObj);
                }
            }
            treePath = e.getNewLeadSelectionPath();
            if (treePath != null) {
                JMutableTreeNode treeNode = (JMutableTreeNode)treePath.getLastPathComponent();
                JTreeCellData cell = (JTreeCellData)treeNode.getUserObject();
                Object userObj = cell.getUserObject();
                if (userObj instanceof Project) {
                    WorkingSetsPanel.this.enterTreePanel((Project)userObj);
                    return;
                }
            }
            // Reached when nothing is selected or the selection is not a project; a null project
            // clears the pattern filters held in the context.
            WorkingSetsPanel.this.enterTreePanel(null);
        }
    }

    /**
     * Returns the plain default name when it is unused, else the numbered form for 1, 2 and so on:
     * if the plain name and number 1 are taken, the name formatted with 2 is returned.
     */
    private static String defaultWorkingSetName(List existingNames) {
        String defaultName = Res.getString(Res.WORKING_SETS_NEW_FROM_SELECTION_DEFAULT_NAME);
        if (!existingNames.contains(defaultName))
            return defaultName;
        for (int i=1; true; i++) {
            defaultName = Res.format(Res.WORKING_SETS_NEW_FROM_SELECTION_DEFAULT_NAME_FMT, Integer.valueOf(i));
            if (!existingNames.contains(defaultName))
                return defaultName;
        }
    }

    /**
     * Tabbed panel with two tabs, one showing PatternFiltersTreePanel and one showing
     * PatternFiltersPanel.
     */
    private static class WSTabbedPanel extends TabbedPanel {
        public WSTabbedPanel() {
            super(new Navigable[] {
                  new Navigable(ModelArb.getString(57),
                                PatternFiltersTreePanel.class),
                  new Navigable(ModelArb.getString(58),
                                PatternFiltersPanel.class)
            });
        }

        /** set the enabled state of this tabbed panel and all its sub components
         */
        public void setEnabled(boolean en) {
            // Also applies the flag to each direct child component, so updateEnabledStates reaches
            // the tabs' contents as well as the panel itself.
            super.setEnabled(en);
            // loop through and do the same.
            for (int i = 0; i < getComponentCount(); i++) {
                Component comp = getComponent(i);
                comp.setEnabled(en);
            }
        }
    }
}
