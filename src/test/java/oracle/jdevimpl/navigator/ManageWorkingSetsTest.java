/*
 * Exercises the Manage Working Sets dialog on one application with the projects Web, Core, WebCore
 * and Alpha. Setup writes the application's user file with three sets, First being current and
 * holding only Core, then closes every workspace and reopens the application so that file is read.
 * The helpers find widgets by class, text or tool tip, list the tree's project rows with "+" on
 * checked rows, toggle rows, answer name dialogs and list the set combo with "*" on the selected
 * set. The tests press OK or Cancel and then check the active workspace's working sets and the
 * saved user file.
 */
package oracle.jdevimpl.navigator;

import static oracle.jdevimpl.navigator.TestHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;

import oracle.ide.Ide;
import oracle.ide.controls.tree.CustomJTree;
import oracle.ide.controls.tree.JMutableTreeNode;
import oracle.ide.model.Project;
import oracle.ide.model.WorkingSets;
import oracle.ide.model.Workspace;
import oracle.javatools.ui.RichHintLabel;
import oracle.javatools.ui.search.SearchField;
import oracle.jdeveloper.navigator.WorkingSetsManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Manage Working Sets dialog. */
class ManageWorkingSetsTest
{
  @BeforeAll
  static void start()
  {
    boot(app("Manage", "Web", "Core", "WebCore", "Alpha"));
    // Project entries are file URLs, each followed by "|". The combo later lists only First and
    // Second, so the "All Files" entry is not offered there.
    write("Manage/Manage.jws.user", "workingsets.current=First\nworkingset.0.name=All Files\n"
          + "workingset.1.name=First\nworkingset.1.projects=" + url("Manage/Core/Core.jpr") + "|\n"
          + "workingset.2.name=Second\n");
    // Closing every workspace and opening the file again makes the host read the user file written
    // after boot.
    onEdt(() -> Ide.getWorkspaces().removeAll());
    open(new File(DIR, "Manage/Manage.jws"));
  }

  static String url(String path)
  {
    return oracle.ide.net.URLFileSystem.newFileURL(new File(DIR, path)).toString();
  }

  static JDialog openDialog()
  {
    select(node("Manage"));
    // The call is queued because the dialog is modal, and dialog then waits until a window with
    // that title shows.
    later(() -> WorkingSetsManager.showManageDialog(window.getContext()));
    return dialog("Manage Working Sets");
  }

  static AbstractButton button(Container container, String textOrTip)
  {
    for (Component c : container.getComponents())
    {
      if (c instanceof AbstractButton && (textOrTip.equals(((AbstractButton) c).getText())
                                          || textOrTip.equals(((AbstractButton) c).getToolTipText())))
        return (AbstractButton) c;
      // Searches depth first. On a hit inside a child container, the recursive call runs twice,
      // once to test and once to return the button.
      if (c instanceof Container && button((Container) c, textOrTip) != null)
        return button((Container) c, textOrTip);
    }
    return null;
  }

  /** The project rows of the dialog's tree, "+" marking the checked ones. */
  static List<String> rows(JDialog dialog)
  {
    return onEdt(() ->
    {
      CustomJTree tree = find(dialog, CustomJTree.class, null);
      List<String> rows = new ArrayList<>();
      // Starts at row 1 to skip the root row, which is the application node. Only rows the tree
      // currently displays are listed, so filtered or collapsed rows are absent.
      for (int i = 1; i < tree.getRowCount(); i++)
      {
        JMutableTreeNode node = (JMutableTreeNode) tree.getPathForRow(i).getLastPathComponent();
        rows.add((node.getModel().getCheckBoxState().isTrue() ? "+" : "") + node);
      }
      return rows;
    });
  }

  static void check(JDialog dialog, String project)
  {
    onEdt(() ->
    {
      CustomJTree tree = find(dialog, CustomJTree.class, null);
      // Starts at row 0, so the root row "Manage" can also be toggled, and every row with a
      // matching label is toggled.
      for (int i = 0; i < tree.getRowCount(); i++)
        if (tree.getPathForRow(i).getLastPathComponent().toString().equals(project))
          tree.toggle((JMutableTreeNode) tree.getPathForRow(i).getLastPathComponent());
    });
  }

  /**
   * Presses the button and answers the name dialog with the name (null: keep the proposal); a name
   * given is an existing one, so the question whether to replace it is answered Yes.
   */
  static String name(JDialog dialog, String button, String title, String name)
  {
    later(() -> button(dialog, button).doClick());
    JDialog ask = dialog(title);
    String proposed = onEdt(() -> find(ask, JTextField.class, null).getText());
    if (name != null)
    {
      onEdt(() -> find(ask, JTextField.class, null).setText(name));
      // OK is queued because it opens the modal Replace Working Set question. The wait then
      // ensures the name dialog has closed before the helper returns.
      later(() -> find(ask, AbstractButton.class, "OK").doClick());
      press(dialog("Replace Working Set"), "Yes");
      await(() -> !ask.isShowing());
    }
    else
      press(ask, "OK");
    // Returns the name proposed before any edit, so callers can check defaults such as "new
    // working set" followed by "new working set 1".
    return proposed;
  }

  static List<String> combo(JDialog dialog)
  {
    return onEdt(() ->
    {
      JComboBox box = find(dialog, JComboBox.class, null);
      List<String> items = new ArrayList<>();
      for (int i = 0; i < box.getItemCount(); i++)
        items.add(box.getItemAt(i) + (box.getItemAt(i).equals(box.getSelectedItem()) ? "*" : ""));
      return items;
    });
  }

  static WorkingSets sets()
  {
    return WorkingSets.getInstance(Ide.getActiveWorkspace());
  }

  static Project project(String name)
  {
    for (java.util.Iterator i = Ide.getActiveWorkspace().getChildren(); i.hasNext(); )
    {
      // The cast expects every workspace child to be a project. The match is on the short label,
      // so "Core" matches "Core.jpr".
      Project p = (Project) i.next();
      if (p.getShortLabel().equals(name + ".jpr"))
        return p;
    }
    return null;
  }

  @Test
  void okAppliesTheChangesAndSavesThemCancelDiscards()
  {
    JDialog dialog = openDialog();
    assertEquals(Arrays.asList("First*", "Second"), combo(dialog));
    assertEquals(Arrays.asList("+Core"), rows(dialog));
    JDialog first = dialog;
    // Following the hint label's help target is expected to put the help topic on the status bar.
    onEdt(() -> find(first, RichHintLabel.class, null).followLink("http:help"));
    assertEquals("Help: f1_idedworkingsets_html#subsets", onEdt(() -> Ide.getStatusBar().getText()));
    press(dialog, "Cancel");

    dialog = openDialog();
    // Core is unchecked and the dialog cancelled, so the stored First set must still include Core.
    check(dialog, "Core");
    press(dialog, "Cancel");
    assertTrue(sets().getWorkingSet("First").isIncluded(project("Core")));

    dialog = openDialog();
    press(dialog, "Hide Unchecked Projects");
    // After the toggle, all four projects are listed sorted by name, with only Core checked.
    assertEquals(Arrays.asList("Alpha", "+Core", "Web", "WebCore"), rows(dialog));
    check(dialog, "Web");
    JDialog d = dialog;
    // Web is checked in First before Second is selected. OK must keep First's edit and make Second
    // the current set.
    onEdt(() -> find(d, JComboBox.class, null).setSelectedItem("Second"));
    press(dialog, "OK");
    await(() -> sets().getWorkingSet("First").isIncluded(project("Web")));
    assertEquals("Second", sets().getCurrentWorkingSetName());
    assertEquals("Working Set: Second", onEdt(() -> WorkingSetsTest.switcher().getToolTipText()));
    File user = new File(DIR, "Manage/Manage.jws.user");
    // The saved user file is waited for rather than read at once.
    await(() -> WorkingSetsTest.read(user).contains("workingsets.current=Second"));
  }

  @Test
  void newSaveAsAndDelete()
  {
    JDialog dialog = openDialog();
    // Pressing New twice without typing a name gives the proposed names. The second gains " 1"
    // because the first name already exists.
    assertEquals("new working set", name(dialog, "New", "New", null));
    assertEquals("new working set 1", name(dialog, "New", "New", null));
    assertTrue(combo(dialog).contains("new working set 1*"));
    check(dialog, "Web");
    // Web checked on "new working set 1" is saved under the existing name "new working set",
    // replacing that set.
    name(dialog, "Save As...", "Save As", "new working set");
    // the copy went to the existing name; the set copied from is back as it was on entry
    assertTrue(combo(dialog).contains("new working set*"));
    assertTrue(rows(dialog).contains("+Core") && !rows(dialog).contains("+Web"));
    onEdt(() -> find(dialog, JComboBox.class, null).setSelectedItem("new working set 1"));
    assertTrue(rows(dialog).contains("+Web"));
    // Save As under the set's own name keeps the edits made since entry
    check(dialog, "Web");
    // Web is unchecked and the set saved under its own name. Switching away and back reloads the
    // stored rows, which no longer check Web.
    name(dialog, "Save As...", "Save As", "new working set 1");
    onEdt(() -> find(dialog, JComboBox.class, null).setSelectedItem("new working set"));
    onEdt(() -> find(dialog, JComboBox.class, null).setSelectedItem("new working set 1"));
    assertFalse(rows(dialog).contains("+Web"));
    int count = combo(dialog).size();
    onEdt(() -> button(dialog, "Delete").doClick());
    assertEquals(count - 1, combo(dialog).size());
    // After one delete, some remaining set is still selected.
    assertTrue(combo(dialog).stream().anyMatch(s -> s.endsWith("*")));
    // Sets are deleted until none is left, and with no set Save As is disabled.
    while (!combo(dialog).isEmpty())
      onEdt(() -> button(dialog, "Delete").doClick());
    assertFalse(onEdt(() -> button(dialog, "Save As...").isEnabled()));
    press(dialog, "Cancel");
  }

  @Test
  void searchFiltersStartingNamesFirstAndTheRootChecksAll()
  {
    JDialog dialog = openDialog();
    AbstractButton hide = find(dialog, AbstractButton.class, "Hide Unchecked Projects");
    // Hiding may still be on from another test, so it is pressed off when selected, which lets
    // every project be listed.
    if (onEdt(hide::isSelected))
      press(dialog, "Hide Unchecked Projects");
    onEdt(() -> find(dialog, SearchField.class, null).setText("Core"));
    // Searching "Core" keeps Core and WebCore, with Core, whose name starts with the text, first.
    // strip drops the "+" marks so checked state does not matter here.
    assertEquals(Arrays.asList("Core", "WebCore"), strip(rows(dialog)));
    onEdt(() -> find(dialog, SearchField.class, null).clear());
    assertEquals(Arrays.asList("Alpha", "Core", "Web", "WebCore"), strip(rows(dialog)));
    // Toggling the root row "Manage" checks every project row.
    check(dialog, "Manage");
    assertEquals(Arrays.asList("+Alpha", "+Core", "+Web", "+WebCore"), rows(dialog));
    press(dialog, "Cancel");
  }

  static List<String> strip(List<String> rows)
  {
    List<String> names = new ArrayList<>();
    rows.forEach(r -> names.add(r.replace("+", "")));
    return names;
  }
}
