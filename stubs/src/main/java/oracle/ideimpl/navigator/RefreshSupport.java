// Stand-in for the host IDE's RefreshSupport: re-reads the context's application from disk.
package oracle.ideimpl.navigator;

import java.io.IOException;

import oracle.ide.Context;
import oracle.ide.controller.AsynchronousController.TaskInfo;
import oracle.ide.model.UpdateMessage;
import oracle.ide.model.Workspace;
import oracle.ide.util.Assert;

public final class RefreshSupport
{
  /**
   * Ignores the TaskInfo argument in this stub, so no progress is reported for the reload.
   */
  public static void refreshApplication(Context context, TaskInfo info)
  {
    Workspace workspace = context.getWorkspace();
    try
    {
      workspace.reload();
    }
    catch (IOException e)
    {
      Assert.printStackTrace(e);
    }
    UpdateMessage.fireStructureChanged(workspace);
  }
}
