// Stand-in for the host IDE's HelpSystem: shows the requested topic's id in the status bar.
package oracle.ide.help;

import oracle.ide.Ide;

public class HelpSystem
{
  private static final HelpSystem INSTANCE = new HelpSystem();

  public static HelpSystem getHelpSystem()
  {
    return INSTANCE;
  }

  public void goTo(String topic)
  {
    Ide.getStatusBar().setText("Help: " + topic);
  }
}
