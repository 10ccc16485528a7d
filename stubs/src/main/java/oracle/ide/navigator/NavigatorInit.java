// Stand-in for the host IDE's NavigatorInit: one part of a navigator window, with its controller,
// preferences and toolbar items.
package oracle.ide.navigator;

import oracle.ide.Context;
import oracle.ide.controller.Controller;
import oracle.ide.controls.Toolbar;
import oracle.ide.model.ContentFilterCustomizer;
import oracle.ide.util.PropertyAccess;

public abstract class NavigatorInit implements ContentFilterCustomizer
{
  private final NavigatorWindow _navigatorWindow;

  protected NavigatorInit(NavigatorWindow navigatorWindow, Context context)
  {
    _navigatorWindow = navigatorWindow;
  }

  public NavigatorWindow getNavigatorWindow()
  {
    return _navigatorWindow;
  }

  public Controller getController()
  {
    return null;
  }

  public void loadPreferences(PropertyAccess preferences)
  {
  }

  public void savePreferences(PropertyAccess preferences)
  {
  }

  public void copyPreferencesTo(Context context)
  {
  }

  public void initToolbar(Toolbar toolbar)
  {
  }

  protected static boolean str2Boolean(PropertyAccess preferences, String key, boolean defaultValue)
  {
    return Boolean.parseBoolean(preferences.getProperty(key, String.valueOf(defaultValue)));
  }

  protected static void boolean2Str(PropertyAccess preferences, String key, boolean value)
  {
    preferences.setProperty(key, String.valueOf(value));
  }
}
