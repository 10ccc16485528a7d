// Stand-in for the host IDE's DockStation: the stand-in host docks nothing, so nothing is found.
package oracle.ide.docking;

import oracle.ide.layout.ViewId;

public class DockStation
{
  private static final DockStation INSTANCE = new DockStation();

  public static DockStation getDockStation()
  {
    return INSTANCE;
  }

  public Dockable findDockable(ViewId id)
  {
    return null;
  }
}
