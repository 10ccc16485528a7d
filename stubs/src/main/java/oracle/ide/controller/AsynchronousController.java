// Stand-in for the host IDE's AsynchronousController: runs the three-argument handleEvent off the
// event thread, on a request processor, with a TaskInfo for cancelling and progress.
package oracle.ide.controller;

import org.netbeans.api.progress.ProgressHandle;
import org.openide.util.RequestProcessor;

import oracle.ide.Context;

public abstract class AsynchronousController implements Controller
{
  private static final RequestProcessor TASKS = new RequestProcessor("IDE tasks", 1);

  public AsynchronousController()
  {
    this(true);
  }

  public AsynchronousController(boolean showProgress)
  {
  }

  public boolean handleAsynchronously(IdeAction action, Context context)
  {
    return handleAsynchronously(action, context, true);
  }

  public boolean handleAsynchronously(final IdeAction action, final Context context, boolean showProgress)
  {
    final TaskInfo info = new TaskInfo();
    TASKS.post(() -> handleEvent(action, context, info));
    return true;
  }

  protected void handleEvent(IdeAction action, Context context, TaskInfo info)
  {
  }

  public static class TaskInfo
  {
    private volatile boolean _cancelled;

    public boolean isCancelled()
    {
      return _cancelled;
    }

    public ProgressHandle createHandle(String name, boolean cancellable, int workunits, int estimate)
    {
      return ProgressHandle.createHandle(name, cancellable ? () -> _cancelled = true : null);
    }
  }
}
