/*
 * Boots an application with the Filter Application command named in the ide.hidden.commands
 * property and checks that the whole working-set feature is gone: the toolbar holds three
 * components, and the application's context menu lists only its four application items.
 */
package oracle.jdevimpl.navigator;

import static oracle.jdevimpl.navigator.TestHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

/** Working sets hidden by menu customizations: no switcher and no Filter Application item. */
class WorkingSetsHiddenTest
{
  @Test
  void hiddenManageCommandHidesTheWholeFeature()
  {
    // Set before boot, so the property is already in place when the host starts.
    System.setProperty("ide.hidden.commands", "oracle.jdevimpl.navigator.WorkingSetSupport.FILTER_APPLICATION");
    boot(app("Hidden", "P"));
    assertEquals(3, onEdt(() -> window.getToolbar().getComponentCount()));
    select(node("Hidden"));
    List<String> items = onEdt(() ->
    {
      List<String> texts = new ArrayList<>();
      // Every item is cast to JMenuItem, so this menu is expected to hold no separators.
      for (Component c : window.showContextMenu(0, 0).getPopupMenu().getComponents())
        texts.add(((JMenuItem) c).getText());
      return texts;
    });
    assertEquals(Arrays.asList("Close Application", "Delete Application", "Rename Application...",
                               "Application Properties..."), items);
  }
}
