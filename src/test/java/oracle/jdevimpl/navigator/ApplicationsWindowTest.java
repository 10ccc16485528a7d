/*
 * Checks the root of the Applications window. Applications booted as Zeta, Alpha, Kilo are listed
 * sorted by name, with their projects, source folders and files below them. Opening or closing one
 * application adds or removes only its own node, and the existing Alpha node stays the same
 * object.
 */
package oracle.jdevimpl.navigator;

import static oracle.jdevimpl.navigator.TestHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;

import oracle.ide.Ide;
import oracle.ide.explorer.TNode;
import oracle.ide.model.Workspace;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Applications window, and opening and closing keeping the order. */
class ApplicationsWindowTest
{
  @BeforeAll
  static void start()
  {
    boot(app("Zeta", "Web"), app("Alpha", "Core", "Web"), app("Kilo", "Web"));
  }

  @Test
  void showsApplicationsSortedWithTheirProjectsAndFiles()
  {
    assertEquals(Arrays.asList("Alpha", "Kilo", "Zeta"), labels());
    assertEquals(Arrays.asList("Core", "Web"), labels("Alpha"));
    assertEquals(Arrays.asList("Main"), labels("Alpha", "Core", "Application Sources", "pkg"));
  }

  @Test
  void openingInsertsInPlaceAndClosingRemovesJustThatNode()
  {
    TNode alpha = node("Alpha");
    Workspace mid = open(app("Mid", "Web"));
    assertEquals(Arrays.asList("Alpha", "Kilo", "Mid", "Zeta"), labels());
    // assertSame checks identity, so it proves the root kept Alpha's existing node instead of
    // rebuilding its children.
    assertSame(alpha, node("Alpha"));
    onEdt(() -> Ide.getWorkspaces().remove(mid));
    assertEquals(Arrays.asList("Alpha", "Kilo", "Zeta"), labels());
    assertSame(alpha, node("Alpha"));
  }
}
