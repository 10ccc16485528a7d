package oracle.jdevimpl.navigator;

import java.util.Iterator;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.explorer.ChildFilterHelper;
import oracle.ide.model.Project;
import oracle.ide.model.WorkingSet;
import oracle.ide.model.WorkingSets;
import oracle.ide.model.Workspace;

/**
 * Supplies the projects under an application node. With working sets enabled, the projects that
 * the current working set excludes are left out.
 */
final class ApplicationFilter extends ChildFilterHelper
{
  public ApplicationFilter() {
    super();
  }

  public void initChildren(Context context, List children)
  {
    final Workspace workspace = context.getWorkspace();
    // With no workspace, the children list is left unchanged.
    if (workspace != null)
    {
      WorkingSet workingSet = null;
      if (context.getBoolean("enable-working-sets"))
      {
        workingSet = WorkingSets.getInstance(workspace).getCurrentWorkingSet();
      }
      for (Iterator iterator = workspace.getChildren(); iterator.hasNext(); )
      {
        final Object child = iterator.next();
        // Non-project children are kept; projects are kept unless the working set excludes them.
        if (workingSet == null || !(child instanceof Project) || workingSet.isIncluded((Project)child))
        {
          children.add(child);
        }
      }
    }
  }
}
