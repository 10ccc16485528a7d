// Stand-in for the host IDE's ExplorerManager: the stand-in host has no explorer, so none is found.
package oracle.ide.explorer;

import oracle.ide.layout.ViewId;

public abstract class ExplorerManager
{
  public static ExplorerManager getExplorerManager()
  {
    return null;
  }

  public abstract ViewId getDefaultViewId();
}
