/*
 * Boots one application, Lib, whose project Core lists two library jars, of which only util.jar is
 * written to disk, and has an empty source folder. The tests drive the toolbar's refresh
 * drop-down, the display options menu and the view options menu. Helpers find toolbar actions by
 * command id, update an action against the window's context before reading whether it is enabled,
 * and copy the window's preferences into a fresh context. Most tests toggle an option, inspect the
 * tree labels and toggle it back, so later tests start from the boot settings.
 */
package oracle.jdevimpl.navigator;

import static oracle.jdevimpl.navigator.TestHost.*;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.composite.CompositeFileElementRegistry;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.Menubar;
import oracle.ide.controls.MenuToolButton;
import oracle.ide.layout.Layouts;
import oracle.ide.navigator.ContentSetSupport;
import oracle.ide.net.URLPath;
import oracle.jdeveloper.library.JLibrary;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The navigator's toolbar, refresh, the display toggles and library folders. */
class ToolbarAndTogglesTest
{
  @BeforeAll
  static void start()
  {
    File app = app("Lib", "Core");
    // The project file is rewritten after app so it lists libraries, and lib/gone.jar is never
    // created.
    write("Lib/Core/Core.jpr", "source = src\nlibraries = lib/util.jar, lib/gone.jar\n");
    // A path ending in "/" only makes the folder, so the null text is never written.
    write("Lib/Core/src/empty/", null);
    // util.jar holds the single entry org/util/K.class, which the tree shows under the jar as org,
    // then util, then K.
    jar("Lib/Core/lib/util.jar", "org/util/K.class");
    boot(app);
  }

  private static MenuToolButton displayOptions()
  {
    return ContentSetSupport.findDisplayOptionsMenu(window.getToolbar());
  }

  private static IdeAction toolbarAction(int commandId)
  {
    for (Component c : window.getToolbar().getComponents())
      if (((AbstractButton) c).getAction() instanceof IdeAction
          && ((IdeAction) ((AbstractButton) c).getAction()).getCommandId() == commandId)
        return (IdeAction) ((AbstractButton) c).getAction();
    return null;
  }

  private static MenuToolButton refreshButton()
  {
    for (Component c : window.getToolbar().getComponents())
      if (c instanceof MenuToolButton && ((MenuToolButton) c).getAction() instanceof IdeAction)
        return (MenuToolButton) c;
    return null;
  }

  private static boolean enabled(int commandId)
  {
    IdeAction action = IdeAction.find(commandId);
    return onEdt(() ->
    {
      // The action is updated against the window's current context first, so isEnabled reflects
      // the selection just made.
      action.update(window.getContext());
      return action.isEnabled();
    });
  }

  private static String label(IdeAction action)
  {
    return (String) action.getValue(IdeAction.NAME);
  }

  private static Context preferences()
  {
    Context context = new Context();
    window.copyPreferencesTo(context);
    return context;
  }

  @Test
  void toolbarRefreshesTheSelectionAndOffersRefreshApplication()
  {
    assertTrue(toolbarAction(35) != null);
    List<String> dropDown = new ArrayList<>();
    for (Component c : refreshButton().getPopupMenu().getComponents())
      dropDown.add(((JMenuItem) c).getText());
    assertEquals(Arrays.asList("Refresh", "Refresh Application"), dropDown);
    select(node("Lib", "Core"));
    // The action label follows the selection: a project gives "Refresh Core.jpr", a file in pkg
    // gives "Refresh pkg", and no selection gives plain "Refresh".
    assertEquals("Refresh Core.jpr", label((IdeAction) refreshButton().getAction()));
    assertTrue(enabled(21));
    select(node("Lib", "Core", "Application Sources", "pkg", "Main"));
    assertEquals("Refresh pkg", label((IdeAction) refreshButton().getAction()));
    assertFalse(enabled(21));
    onEdt(() -> window.getTreeExplorer().clearSelection());
    assertEquals("Refresh", label((IdeAction) refreshButton().getAction()));

    write("Lib/Core/src/pkg/Added.java", "class Added {}");
    onEdt(() -> refreshButton().doClick());
    // Added.java is written to disk before the refresh, and the test waits for it to appear under
    // pkg.
    await(() -> labels("Lib", "Core", "Application Sources", "pkg").contains("Added"));
  }

  @Test
  void showLibrariesAddsTheJdkAndLibraryFoldersAndRefreshReportsChangedJars() throws Exception
  {
    List<String> viewOptions = new ArrayList<>();
    Set<Integer> mnemonics = new HashSet<>();
    for (Component c : Menubar.getJMenu("navigator-view-options-menu").getMenuComponents())
    {
      viewOptions.add(((JMenuItem) c).getText());
      mnemonics.add(((JMenuItem) c).getMnemonic());
    }
    assertTrue(viewOptions.containsAll(Arrays.asList("Show Libraries", "Show Empty Folders", "Group Related Files",
                                                     "Show Categories")));
    // Equal sizes mean no two view-option items share a mnemonic.
    assertEquals(viewOptions.size(), mnemonics.size());

    choose(displayOptions(), "Show Libraries");
    List<String> children = labels("Lib", "Core");
    // The JDK folder is matched only on its "Java SE" prefix, and only the jar that exists on disk
    // is checked.
    assertTrue(children.contains("util.jar") && children.stream().anyMatch(l -> l.startsWith("Java SE")));
    assertEquals(Arrays.asList("K"), labels("Lib", "Core", "util.jar", "org", "util"));
    select(node("Lib", "Core", "util.jar", "org"));
    assertFalse(enabled(20));
    select(node("Lib", "Core", "Application Sources", "pkg"));
    assertTrue(enabled(20));

    select(node("Lib", "Core"));
    // The status bar is set to "-" before each refresh, so the assertion sees only what that
    // refresh wrote.
    onEdt(() -> Ide.getStatusBar().setText("-"));
    onEdt(() -> refreshButton().doClick());
    assertEquals("Library jars changed: util.jar", onEdt(() -> Ide.getStatusBar().getText()));
    onEdt(() -> Ide.getStatusBar().setText("-"));
    onEdt(() -> refreshButton().doClick());
    // A second refresh with no jar change writes nothing. Moving util.jar's modification time a
    // minute ahead makes the next refresh report it again.
    assertEquals("-", onEdt(() -> Ide.getStatusBar().getText()));
    new File(DIR, "Lib/Core/lib/util.jar").setLastModified(System.currentTimeMillis() + 60000);
    onEdt(() -> refreshButton().doClick());
    assertEquals("Library jars changed: util.jar", onEdt(() -> Ide.getStatusBar().getText()));
    // Choosing the item again turns libraries off, which removes the library folders.
    choose(displayOptions(), "Show Libraries");
    assertFalse(labels("Lib", "Core").contains("util.jar"));
  }

  @Test
  void showEmptyFoldersShowsThemAndWritesTheLayout()
  {
    assertFalse(labels("Lib", "Core", "Application Sources").contains("empty"));
    choose(displayOptions(), "Show Empty Folders");
    assertTrue(labels("Lib", "Core", "Application Sources").contains("empty"));
    // The toggle also writes "true" into the active layout.
    assertEquals("true", Layouts.getLayouts().getActive().getProperty("show-empty-folders", null));
    choose(displayOptions(), "Show Empty Folders");
    assertFalse(labels("Lib", "Core", "Application Sources").contains("empty"));
  }

  @Test
  void groupRelatedFilesAndCategoriesChangeTheTreeAndDirectoryViewOverridesThem()
  {
    write("Lib/Core/src/pkg/Order.java", "");
    write("Lib/Core/src/pkg/Order.xml", "");
    String[] pkg = { "Lib", "Core", "Application Sources", "pkg" };
    // Group Related Files starts on, which is enable-content-level-filters true. Turning it off
    // lists Order.java and Order.xml as two separate "Order" nodes.
    assertTrue(preferences().getBoolean("enable-content-level-filters"));
    choose(displayOptions(), "Group Related Files");
    assertFalse(preferences().getBoolean("enable-content-level-filters"));
    assertEquals(Arrays.asList("Main", "Order", "Order"), labels(pkg));
    choose(displayOptions(), "Show Categories");
    assertFalse(preferences().getBoolean("show-content-set-names"));
    // With categories hidden, the project's first child is a source folder, "empty" or "pkg",
    // instead of the Application Sources category.
    assertEquals(Arrays.asList("empty", "pkg").contains(labels("Lib", "Core").get(0)), true);
    choose(displayOptions(), "Show Categories");
    assertEquals("Application Sources", labels("Lib", "Core").get(0));

    choose(displayOptions(), "Directory View");
    Context directory = preferences();
    // Directory View turns categories off and empty folders on, and it disables the Show
    // Categories item while active.
    assertFalse(directory.getBoolean("show-content-set-names"));
    assertTrue(directory.getBoolean("show-empty-folders"));
    onEdt(() -> displayOptions().showPopup());
    JMenuItem categories = find(displayOptions().getPopupMenu(), JMenuItem.class, "Show Categories");
    assertFalse(categories.isEnabled());
    choose(displayOptions(), "Directory View");
    // Leaving Directory View restores categories, while Group Related Files stays off as toggled
    // earlier. Toggling it on again nests both Order files under one Order node.
    assertTrue(preferences().getBoolean("show-content-set-names"));
    assertFalse(preferences().getBoolean("enable-content-level-filters"));
    choose(displayOptions(), "Group Related Files");
    assertEquals(Arrays.asList("Main", "Order"), labels(pkg));
    assertEquals(Arrays.asList("Order", "Order"), labels("Lib", "Core", "Application Sources", "pkg", "Order"));
  }

  @Test
  void libraryCompositeFilesAreClassSourceAndDocPathsWithoutRepeats() throws Exception
  {
    URL a = new URL("file:/a.jar"), b = new URL("file:/b.zip"), d = new URL("file:/doc");
    URLPath classPath = new URLPath(a), sourcePath = new URLPath(b), docPath = new URLPath(d);
    sourcePath.add(a);
    // a.jar appears in both the class path and the source path, yet the expected URLs list it
    // once, in class, source, doc order.
    LibraryFolder folder = new LibraryFolder(new Context(), new JLibrary("lib", classPath, sourcePath, docPath));
    assertArrayEquals(new URL[] { a, b, d },
                      CompositeFileElementRegistry.getProxy(LibraryFolder.class).getCompositeFileURLs(folder));
  }
}
