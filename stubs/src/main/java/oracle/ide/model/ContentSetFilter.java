// Stand-in for the host IDE's ContentSetFilter: fills a project's children with its source
// folders and files, as the current working set's filters allow; with "show-content-set-names"
// they sit under a node named after their content set.
package oracle.ide.model;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.explorer.ChildFilterHelper;
import oracle.ide.util.IntersectedFilters;
import oracle.ide.util.PatternFilters;

public class ContentSetFilter extends ChildFilterHelper
{
  public void initChildren(Context context, List children)
  {
    Project project = context.getProject();
    PatternFilters filters = null;
    if (context.getBoolean("enable-working-sets") && context.getWorkspace() != null)
      filters = WorkingSets.getInstance(context.getWorkspace()).getCurrentWorkingSet().getPatternFilters(project);
    ProjectContent content = ProjectContent.getInstance(project);
    for (Object id : content.getContentSetList())
    {
      ContentSet contentSet = content.getContentSet(id.toString());
      ContentLevel level = new ContentLevel(contentSet.getAllRootDirs(), "", new IntersectedFilters(filters),
                                            contentSet.getName());
      if (context.getBoolean("show-content-set-names"))
      {
        children.add(level.newFolder(context));
      }
      else
      {
        ArrayList list = new ArrayList();
        level.addFlatDirs(context, list);
        children.addAll(list);
      }
    }
  }
}
