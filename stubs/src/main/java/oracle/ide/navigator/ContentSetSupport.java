// Stand-in for the host IDE's ContentSetSupport: puts the display options drop-down on the
// navigator's toolbar, where the display toggles add their items, and passes on the layout's
// "flat-level" (how many folder levels a node may stand for).
package oracle.ide.navigator;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import oracle.ide.Context;
import oracle.ide.controls.MenuToolButton;
import oracle.ide.controls.Toolbar;
import oracle.ide.util.PropertyAccess;
import oracle.javatools.icons.OracleIcons;

public class ContentSetSupport extends NavigatorInit
{
  private static final String DISPLAY_OPTIONS = "display-options";

  ContentSetSupport(NavigatorWindow navigatorWindow, Context context)
  {
    super(navigatorWindow, context);
  }

  private int _flatLevel;

  public void loadPreferences(PropertyAccess preferences)
  {
    _flatLevel = Integer.parseInt(preferences.getProperty("flat-level", "0"));
  }

  public void copyPreferencesTo(Context context)
  {
    context.setProperty("flat-level", _flatLevel);
  }

  public static void init()
  {
  }

  public static MenuToolButton findDisplayOptionsMenu(Toolbar toolbar)
  {
    for (Component c : toolbar.getComponents())
    {
      if (c instanceof MenuToolButton && DISPLAY_OPTIONS.equals(c.getName()))
        return (MenuToolButton) c;
    }
    return null;
  }

  public void initToolbar(Toolbar toolbar)
  {
    AbstractAction face = new AbstractAction(null, OracleIcons.getIcon("displayOptions.png"))
    {
      public void actionPerformed(ActionEvent e)
      {
      }
    };
    face.putValue(javax.swing.Action.SHORT_DESCRIPTION, "Display Options");
    MenuToolButton button = new MenuToolButton(face);
    button.setName(DISPLAY_OPTIONS);
    toolbar.add(button);
  }
}
