// Stand-in for the host IDE's MenuCustomizationsHelper: a command is hidden when named in the
// system property "ide.hidden.commands" (comma separated).
package oracle.ide.controller;

import java.util.Arrays;

public final class MenuCustomizationsHelper
{
  public static boolean isHidden(String command)
  {
    return Arrays.asList(System.getProperty("ide.hidden.commands", "").split(",")).contains(command);
  }
}
