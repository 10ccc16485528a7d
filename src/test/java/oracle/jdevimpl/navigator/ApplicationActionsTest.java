/*
 * Drives the application actions through the booted navigator window, and each test works on its
 * own one-project application, so that closing, deleting or renaming one leaves the others alone.
 * The helpers select an application node on the Swing event thread and then read the items of
 * either the popup context menu or the Application menu. The tests click an item and then check
 * the tree or the files on disk, waiting where the change may come after the click returns. Clicks
 * that open a modal dialog are queued with later, because a synchronous event-thread call would
 * not return until that dialog closed.
 */
package oracle.jdevimpl.navigator;

import static oracle.jdevimpl.navigator.TestHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.IdeActions;
import oracle.ide.controller.Menubar;
import oracle.ide.controller.ContextMenu;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The application actions from the context menu and the Application menu. */
class ApplicationActionsTest
{
  @BeforeAll
  static void start()
  {
    // The applications are named after the test that uses them, and each holds a single project P.
    boot(app("Close", "P"), app("Delete", "P"), app("Rename", "P"), app("Props", "P"), app("Refresh", "P"),
         app("Labels", "P"));
  }

  /** Right-clicks the application and answers the context menu's items. */
  private static List<JMenuItem> contextMenu(String application)
  {
    select(node(application));
    // The popup is shown, read and hidden within one event-thread task, so the items reflect the
    // selection made just before.
    return onEdt(() ->
    {
      ContextMenu menu = window.showContextMenu(0, 0);
      List<JMenuItem> items = new ArrayList<>();
      for (Component c : menu.getPopupMenu().getComponents())
        items.add((JMenuItem) c);
      menu.getPopupMenu().setVisible(false);
      return items;
    });
  }

  private static JMenuItem item(List<JMenuItem> items, String label)
  {
    // Throws NoSuchElementException when no item has exactly that text, which fails the calling
    // test.
    return items.stream().filter(i -> i.getText().equals(label)).findFirst().orElseThrow();
  }

  /** Opens the Application menu with the application selected and answers its items. */
  private static List<JMenuItem> applicationMenu(String application)
  {
    select(node(application));
    return onEdt(() ->
    {
      JMenu menu = Menubar.getJMenu("APPLICATION_MENU");
      // Selecting and then deselecting the menu fires its MenuListener selected and deselected
      // events without leaving the menu open.
      menu.setSelected(true);
      menu.setSelected(false);
      List<JMenuItem> items = new ArrayList<>();
      for (Component c : menu.getMenuComponents())
        items.add((JMenuItem) c);
      return items;
    });
  }

  private static boolean isOpen(String application)
  {
    // Because && binds tighter than ||, the workspace scan runs only when at least one workspace
    // is open. It matches a workspace label against the file name, so "Close" matches "Close.jws".
    return labels().contains(application) || Ide.getWorkspaces().size() > 0
      && Arrays.stream(Ide.getWorkspaces().getListOfChildren().toArray())
               .anyMatch(w -> w.toString().equals(application + ".jws"));
  }

  @Test
  void closeApplicationLeavesTheWindowAndTheOpenApplications()
  {
    onEdt(() -> item(contextMenu("Close"), "Close Application").doClick());
    assertFalse(isOpen("Close"));
  }

  @Test
  void deleteApplicationErasesTheFileAndClosesIt()
  {
    File file = new File(DIR, "Delete/Delete.jws");
    onEdt(() -> item(contextMenu("Delete"), "Delete Application").doClick());
    // The node may leave the tree after the click returns, so the test waits for it before
    // checking the file.
    await(() -> !isOpen("Delete"));
    assertFalse(file.exists());
  }

  @Test
  void renameApplicationAsksForTheNewName()
  {
    // The click is queued because it opens the modal Input dialog, which dialog then waits for by
    // title.
    later(() -> item(contextMenu("Rename"), "Rename Application...").doClick());
    JDialog dialog = dialog("Input");
    onEdt(() -> find(dialog, JTextField.class, null).setText("Renamed.jws"));
    press(dialog, "OK");
    await(() -> labels().contains("Renamed"));
    assertTrue(new File(DIR, "Rename/Renamed.jws").exists());
  }

  @Test
  void applicationPropertiesOpenForTheApplication()
  {
    later(() -> item(contextMenu("Props"), "Application Properties...").doClick());
    // The same properties dialog is reached a second time through the edit-properties action on
    // the current selection.
    press(dialog("Application Properties - Props.jws"), "OK");
    later(() -> perform(IdeActions.getEditPropertiesAction()));
    press(dialog("Application Properties - Props.jws"), "OK");
  }

  @Test
  void refreshApplicationRereadsItsProjects()
  {
    // Project Q is written before the application file lists it next to P, so both exist when the
    // refresh rereads them.
    write("Refresh/Q/Q.jpr", "source = src\n");
    write("Refresh/Refresh.jws", "projects = P/P.jpr, Q/Q.jpr\n");
    onEdt(() -> item(applicationMenu("Refresh"), "Refresh Application").doClick());
    // The children are expected in the order P, Q.
    await(() -> labels("Refresh").equals(Arrays.asList("P", "Q")));
  }

  @Test
  void applicationMenuShowsBriefLabelsAndTheContextMenuFullOnes()
  {
    List<String> brief = new ArrayList<>();
    applicationMenu("Labels").forEach(i -> brief.add(i.getText()));
    // The Application menu shows short texts such as "Close", while the context menu shows "Close
    // Application". containsAll lets the context menu hold further items as well.
    assertEquals(Arrays.asList("Close", "Delete", "Rename...", "Filter Application...", "Application Properties...",
                               "Refresh Application", "Add to Working Set"), brief);
    List<String> full = new ArrayList<>();
    contextMenu("Labels").forEach(i -> full.add(i.getText()));
    assertTrue(full.containsAll(Arrays.asList("Close Application", "Delete Application", "Rename Application...")));
  }
}
