/*
 * Checks the rules behind working-set pattern filters on one application, Rules, with one project,
 * A. start() writes the project files and a workspace user file whose current set, W, already
 * holds a filter list for A, then boots the host on it. The first test applies Hide, Unhide
 * Children and Unhide All Children from the switcher and compares them with the list filters()
 * reads back. The second uses enabled() to check when the selection commands are on, and checks
 * which name New From Selection proposes.
 */
package oracle.jdevimpl.navigator;

import static oracle.jdevimpl.navigator.TestHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;
import oracle.ide.model.Project;
import oracle.ide.model.WorkingSets;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.PatternFilter;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rules working sets rest on: filter simplifying, unhide depth, default names, enabling. */
class WorkingSetRulesTest
{
  /**
   * 25 characters, so each file name with its suffix is 28 or 30 long: two joined by ", " give a
   * 58-character name, and three would give 90.
   */
  static final String LONG = "AFileNameOfTwentyFiveChar";

  @BeforeAll
  static void start()
  {
    write("layout.properties", "flat-level=2\nshow-libs=true\n");
    File app = app("Rules", "A");
    write("Rules/A/A.jpr", "source = src\nlibraries = lib/util.jar\n");
    // Gives A a library node, util.jar; the second test expects neither selection command to be
    // enabled on it.
    jar("Rules/A/lib/util.jar", "K.class");
    for (String name : new String[] { "One", "Two", "Three" })
      write("Rules/A/src/pkg/" + LONG + name + ".java", "");
    // A file two folders below pkg, so pkg has a sub folder to hide and unhide.
    write("Rules/A/src/pkg/sub/x/X.java", "");
    String a = URLFileSystem.newFileURL(new File(DIR, "Rules/A/A.jpr")).toString();
    write("Rules/Rules.jws.user", "workingsets.current=W\nworkingset.0.name=All Files\nworkingset.1.name=W\n"
          + "workingset.1.filters.0.project=" + a + "\n"
          + "workingset.1.filters.0=-pkg/a|-pkg/sub/x|-pkg/sub/**/gen|-pkg/**/gen|+**|-after|\n");
    // Every file is written before boot, so the application on disk is complete when the host
    // opens it.
    boot(app);
  }

  /**
   * Answers the current set's filters for the application's first project, in their order, each as
   * + or - followed by its pattern.
   */
  static List<String> filters()
  {
    Workspace workspace = Ide.getActiveWorkspace();
    List<String> patterns = new ArrayList<>();
    // The first child is A, the only project this application has.
    Project a = (Project) workspace.getChildren().next();
    for (PatternFilter f : WorkingSets.getInstance(workspace).getCurrentWorkingSet().getPatternFilters(a).getFilters())
      patterns.add((f.isInclude() ? "+" : "-") + f.getPattern());
    return patterns;
  }

  /**
   * update() runs against the main window's context before isEnabled is read, so the answer
   * follows the current selection; both calls run on the event thread.
   */
  static boolean enabled(String command)
  {
    IdeAction action = IdeAction.find(command);
    return onEdt(() ->
    {
      action.update(window.getContext());
      return action.isEnabled();
    });
  }

  @Test
  void unhideKeepsShallowExcludesAndInnerDoubleStarsAndHideSimplifies()
  {
    select(node("Rules", "A", "Application Sources", "pkg"));
    assertTrue(enabled("working-set-unhide-children"));
    choose(WorkingSetsTest.switcher(), "Unhide Children");
    assertEquals(Arrays.asList("+pkg/*", "-pkg/a", "-pkg/sub/**/gen", "+**"), filters());
    choose(WorkingSetsTest.switcher(), "Unhide All Children");
    assertEquals(Arrays.asList("+pkg/*", "+pkg/*", "+**"), filters());

    select(node("Rules", "A", "Application Sources", "pkg", "sub"));
    choose(WorkingSetsTest.switcher(), "Hide");
    // Hide on sub puts its exclude in front of the list.
    assertEquals(Arrays.asList("-pkg/sub", "+pkg/*", "+pkg/*", "+**"), filters());
    select(node("Rules", "A"));
    choose(WorkingSetsTest.switcher(), "Unhide All Children");
    // Unhide All Children on the project collapses the whole list to +**, after which the project
    // has nothing left to unhide.
    assertEquals(Arrays.asList("+**"), filters());
    assertFalse(enabled("working-set-unhide-children"));
  }

  @Test
  void defaultNamesAndWhenSelectionCommandsAreEnabled()
  {
    String[] pkg = { "Rules", "A", "Application Sources", "pkg" };
    select(node("Rules"));
    WorkingSetsTest.popup();
    // With the tree selection cleared, New From Selection has nothing to act on and is expected to
    // be off.
    onEdt(() -> window.getTreeExplorer().clearSelection());
    assertFalse(enabled("working-set-new-from-selection"));
    select(node("Rules", "A", "util.jar"));
    assertFalse(enabled("working-set-new-from-selection") || enabled("working-set-hide-selection"));

    select(node(pkg[0], pkg[1], pkg[2], pkg[3], LONG + "One"), node(pkg[0], pkg[1], pkg[2], pkg[3], LONG + "Two"));
    assertTrue(enabled("working-set-hide-selection"));
    // For two files the proposed name is their names joined by ", "; Cancel leaves the sets as
    // they were.
    assertEquals(LONG + "One, " + LONG + "Two", WorkingSetsTest.newFromSelection(false,
      node(pkg[0], pkg[1], pkg[2], pkg[3], LONG + "One"), node(pkg[0], pkg[1], pkg[2], pkg[3], LONG + "Two")));
    // For three files the generic name is proposed instead of the 90-character join.
    assertEquals("new working set", WorkingSetsTest.newFromSelection(false,
      node(pkg[0], pkg[1], pkg[2], pkg[3], LONG + "One"), node(pkg[0], pkg[1], pkg[2], pkg[3], LONG + "Two"),
      node(pkg[0], pkg[1], pkg[2], pkg[3], LONG + "Three")));
    // For a project, its own name is proposed.
    assertEquals("A", WorkingSetsTest.newFromSelection(false, node("Rules", "A")));
  }
}
