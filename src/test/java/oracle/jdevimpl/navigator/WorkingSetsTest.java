/*
 * Drives working sets through the navigator's toolbar switcher: making a set from a selection,
 * switching back to All Files and finding both sets saved in the .jws.user file, hiding and
 * unhiding projects, folders and files, and Add to Working Set run from the editor view. start()
 * boots the host once on the application Sets; the other tests open Hide and Add in the same host.
 * switcher(), popup() and newFromSelection() are shared with the rules test. Swing calls go
 * through onEdt, and effects that arrive later are polled for with await.
 */
package oracle.jdevimpl.navigator;

import static oracle.jdevimpl.navigator.TestHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;
import oracle.ide.controls.MenuToolButton;
import oracle.ide.explorer.TNode;
import oracle.ide.model.Node;
import oracle.ide.model.WorkingSets;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFileSystem;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Working sets in the navigator. */
class WorkingSetsTest
{
  @BeforeAll
  static void start()
  {
    boot(app("Sets", "A", "B", "C"));
  }

  static MenuToolButton switcher()
  {
    // The switcher is the third toolbar component, index 2; the cast fails if the toolbar order
    // changes.
    return (MenuToolButton) onEdt(() -> window.getToolbar().getComponent(2));
  }

  /** The switcher's popup items as the user sees them ("*" marks the checked one). */
  static List<String> popup()
  {
    return onEdt(() ->
    {
      // The popup is shown before its items are read and hidden again afterwards, all in one
      // event-thread task, so no open popup is left behind for the next step.
      switcher().showPopup();
      List<String> items = new ArrayList<>();
      for (Component c : switcher().getPopupMenu().getComponents())
        if (!(c instanceof JSeparator))
          items.add(((JMenuItem) c).getText() + (((JMenuItem) c).isSelected() ? "*" : ""));
      switcher().getPopupMenu().setVisible(false);
      return items;
    });
  }

  /** New From Selection on the nodes: answers the name proposed; OK keeps it, else Cancel. */
  static String newFromSelection(boolean ok, TNode... nodes)
  {
    select(nodes);
    // Choosing the item shows a modal dialog that blocks the call, so it is queued with later()
    // while this thread goes on to find the dialog.
    later(() -> choose(switcher(), "New From Selection..."));
    JDialog dialog = dialog("New Working Set");
    // The dialog's first text field holds the proposed name; it is read before either button
    // closes the dialog.
    String name = onEdt(() -> find(dialog, JTextField.class, null).getText());
    press(dialog, ok ? "OK" : "Cancel");
    return name;
  }

  static String tooltip()
  {
    return onEdt(() -> switcher().getToolTipText());
  }

  @Test
  void newFromSelectionSwitchingAndSaving() throws Exception
  {
    select(node("Sets"));
    // While All Files is current, only the two creation items are offered; Hide and the unhide
    // items appear once a set exists.
    assertEquals(Arrays.asList("New From Selection...", "Filter Application..."), popup());
    assertEquals("Working Set: All Files", tooltip());
    select(node("Sets", "B"));
    // With All Files current, Hide is off for a project even though New From Selection is on.
    assertFalse(WorkingSetRulesTest.enabled("working-set-hide-selection"));
    assertTrue(WorkingSetRulesTest.enabled("working-set-new-from-selection"));
    assertEquals("B", newFromSelection(false, node("Sets", "B")));
    // Cancel leaves all three projects shown.
    assertEquals(Arrays.asList("A", "B", "C"), labels("Sets"));
    assertEquals("B", newFromSelection(true, node("Sets", "B")));
    // OK creates set B and makes it current; the tree shows only B once it refreshes, hence the
    // wait.
    await(() -> labels("Sets").equals(Arrays.asList("B")));
    assertEquals("Working Set: B", tooltip());
    // The new set is listed with the check mark, along with Hide and both unhide items.
    assertEquals(Arrays.asList("All Files", "B*", "Hide", "Unhide Children", "Unhide All Children",
                               "New From Selection...", "Filter Application..."), popup());

    choose(switcher(), "All Files");
    // the switch runs off the event thread: the tree may refresh before the tooltip is set
    await(() -> labels("Sets").equals(Arrays.asList("A", "B", "C")) && tooltip().equals("Working Set: All Files"));
    File user = new File(DIR, "Sets/Sets.jws.user");
    // The user file is written later; read() answers "" until it can be read, so the wait keeps
    // polling instead of failing.
    await(() -> user.exists() && read(user).contains("workingsets.current=All Files"));
    // Reopening from disk shows that both sets were saved, and that B excludes A, the first
    // project.
    Workspace reopened = Workspace.open(URLFileSystem.newFileURL(new File(DIR, "Sets/Sets.jws")));
    WorkingSets sets = WorkingSets.getInstance(reopened);
    assertEquals(Arrays.asList("All Files", "B"), sets.getWorkingSetNames());
    assertTrue(sets.getWorkingSet("B").isExcluded((oracle.ide.model.Project) reopened.getChildren().next()));
  }

  @Test
  void hideAndUnhideProjectsFoldersAndFiles()
  {
    open(app("Hide", "A", "B"));
    write("Hide/A/src/pkg/Other.java", "");
    write("Hide/A/src/pkg/sub/Deep.java", "");
    write("Hide/A/src/pkg2/Two.java", "");
    // Two projects selected give the proposed name "A, B".
    assertEquals("A, B", newFromSelection(true, node("Hide", "A"), node("Hide", "B")));
    await(() -> labels("Hide").equals(Arrays.asList("A", "B")));
    select(node("Hide", "B"));
    choose(switcher(), "Hide");
    assertEquals(Arrays.asList("A"), labels("Hide"));

    String[] pkg = { "Hide", "A", "Application Sources", "pkg" };
    select(node("Hide", "A", "Application Sources", "pkg", "Main"));
    choose(switcher(), "Hide");
    // Hiding Main leaves the sub folder and Other.
    assertEquals(Arrays.asList("sub", "Other"), labels(pkg));
    select(node(pkg));
    choose(switcher(), "Unhide Children");
    // Unhide Children on pkg brings Main back, in its place between sub and Other.
    assertEquals(Arrays.asList("sub", "Main", "Other"), labels(pkg));

    select(node("Hide", "A", "Application Sources", "pkg", "sub"));
    choose(switcher(), "Hide");
    assertEquals(Arrays.asList("Main", "Other"), labels(pkg));
    select(node("Hide", "A"));
    choose(switcher(), "Unhide All Children");
    // Unhide All Children on the project also restores the hidden sub folder.
    assertEquals(Arrays.asList("sub", "Main", "Other"), labels(pkg));

    // pkg2's hidden file is not below pkg: unhiding or hiding pkg leaves it hidden
    String[] pkg2 = { "Hide", "A", "Application Sources", "pkg2" };
    select(node("Hide", "A", "Application Sources", "pkg2", "Two"));
    choose(switcher(), "Hide");
    select(node(pkg));
    // Nothing below pkg is hidden now, since Two sits under pkg2, so Unhide Children is off for
    // pkg.
    assertFalse(WorkingSetRulesTest.enabled("working-set-unhide-children"));
    select(node("Hide", "A", "Application Sources", "pkg", "sub"));
    choose(switcher(), "Hide");
    select(node(pkg));
    choose(switcher(), "Unhide All Children");
    assertEquals(Arrays.asList("sub", "Main", "Other"), labels(pkg));
    assertEquals(Arrays.asList(), labels(pkg2));
    // The selection is still pkg, so this hides pkg itself and Application Sources keeps only
    // pkg2, whose file stays hidden.
    choose(switcher(), "Hide");
    assertEquals(Arrays.asList("pkg2"), labels("Hide", "A", "Application Sources"));
    assertEquals(Arrays.asList(), labels(pkg2));
  }

  @Test
  void addToWorkingSetIncludesTheFileAndItsProject()
  {
    open(app("Add", "A", "B"));
    write("Add/A/src/other/Other.java", "");
    write("Add/notes.txt", "notes\n");
    write("Add/B/src/pkg/Note.java", "");
    // A set made from one file takes the file's label, Main, and shows only its project and
    // package.
    assertEquals("Main", newFromSelection(true, node("Add", "A", "Application Sources", "pkg", "Main")));
    await(() -> labels("Add").equals(Arrays.asList("A")));
    assertEquals(Arrays.asList("pkg"), labels("Add", "A", "Application Sources"));

    // Files the working set hides, in a hidden folder of project A and in the excluded project B.
    IdeAction addTo = IdeAction.find("working-set-add-to-working-set");
    openAndPerform(addTo, "Add/A/src/other/Other.java");
    // Adding a file in A's hidden folder brings that folder back beside pkg.
    await(() -> labels("Add", "A", "Application Sources").equals(Arrays.asList("other", "pkg")));
    openAndPerform(addTo, "Add/B/src/pkg/Main.java");
    await(() -> labels("Add").equals(Arrays.asList("A", "B")));
    // Adding a file in the excluded project B brings B back showing only that file, not the Note
    // file beside it.
    assertEquals(Arrays.asList("Main"), labels("Add", "B", "Application Sources", "pkg"));
    assertEquals("Added Main.java to working set, \"Main\".", onEdt(() -> Ide.getStatusBar().getText()));
    // The added file becomes the node of the navigator's context.
    await(() -> window.getContext().getNode() == Node.findOrCreate(URLFileSystem.newFileURL(
      new File(DIR, "Add/B/src/pkg/Main.java"))));

    // a file that Hide excluded comes back, selected
    String[] pkg = { "Add", "A", "Application Sources", "pkg" };
    select(node("Add", "A", "Application Sources", "pkg", "Main"));
    choose(switcher(), "Hide");
    // With Main hidden, pkg has nothing left to show, so its node disappears.
    assertNull(node(pkg));
    openAndPerform(addTo, "Add/A/src/pkg/Main.java");
    await(() -> node(pkg) != null && labels(pkg).equals(Arrays.asList("Main")) && window.getContext().getNode() == Node.findOrCreate(
      URLFileSystem.newFileURL(new File(DIR, "Add/A/src/pkg/Main.java"))));

    // A file at the application's root belongs to no project, so the action reports that in a
    // message dialog instead of adding it.
    openAndPerform(addTo, "Add/notes.txt");
    JDialog message = dialog("Add to Working Set");
    assertTrue(texts(message).contains("No owning project found for file \"notes.txt\"."));
    press(message, "OK");
  }

  /** Opens the file in the editor view and, while it has the focus, performs the action from the main window. */
  static void openAndPerform(IdeAction action, String file)
  {
    Node node = Node.findOrCreate(URLFileSystem.newFileURL(new File(DIR, file)));
    open(new File(DIR, file));
    await(() -> Ide.getMainWindow().getContext().getNode() == node);
    perform(action);
  }

  /**
   * Collects label texts depth-first, at any depth of nesting.
   */
  static List<String> texts(java.awt.Container container)
  {
    List<String> texts = new ArrayList<>();
    for (Component c : container.getComponents())
    {
      if (c instanceof javax.swing.JLabel)
        texts.add(((javax.swing.JLabel) c).getText());
      if (c instanceof java.awt.Container)
        texts.addAll(texts((java.awt.Container) c));
    }
    return texts;
  }

  /**
   * Answers "" on any failure, such as a file not yet written, so polling callers see no match
   * rather than an exception.
   */
  static String read(File file)
  {
    try
    {
      return Files.readString(file.toPath());
    }
    catch (Exception e)
    {
      return "";
    }
  }
}
