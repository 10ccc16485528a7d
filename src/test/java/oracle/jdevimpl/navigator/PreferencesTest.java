/*
 * Writes a layout file before boot with four toggles set, then checks that the booted window
 * copies them into a context under its own keys. It flips Show Libraries from the display options
 * menu, closes the navigators and reads the layout file back. All four values must be written
 * again, with only show-libs changed.
 */
package oracle.jdevimpl.navigator;

import static oracle.jdevimpl.navigator.TestHost.*;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import oracle.ide.Context;
import oracle.ide.navigator.ContentSetSupport;
import oracle.ide.navigator.ProjectNavigatorManager;

import org.junit.jupiter.api.Test;

/** The four display toggles are kept in the layout from one start to the next. */
class PreferencesTest
{
  @Test
  void togglesComeBackAsTheyWereLeft() throws Exception
  {
    write("layout.properties", "show-libs=true\nshow-empty-folders=true\nshow-composite-nodes=false\n"
                               + "show-categories=false\n");
    boot(app("Prefs", "P"));
    Context context = new Context();
    window.copyPreferencesTo(context);
    assertTrue(context.getBoolean("show-libs") && context.getBoolean("show-empty-folders"));
    // The layout key show-composite-nodes appears in the context as enable-content-level-filters,
    // and show-categories appears as show-content-set-names.
    assertFalse(context.getBoolean("enable-content-level-filters") || context.getBoolean("show-content-set-names"));

    choose(ContentSetSupport.findDisplayOptionsMenu(window.getToolbar()), "Show Libraries");
    onEdt(ProjectNavigatorManager::closeAll);
    String saved = Files.readString(new File(DIR, "layout.properties").toPath());
    assertTrue(saved.contains("show-libs=false") && saved.contains("show-empty-folders=true")
               && saved.contains("show-composite-nodes=false") && saved.contains("show-categories=false"), saved);
  }
}
