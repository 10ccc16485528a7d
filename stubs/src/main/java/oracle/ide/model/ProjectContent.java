// Stand-in for the host IDE's ProjectContent: a project's one content set, its source roots.
package oracle.ide.model;

import java.util.Collections;
import java.util.List;

public class ProjectContent
{
  public static final String SOURCES = "javaContentSet";
  private final Project _project;

  private ProjectContent(Project project)
  {
    _project = project;
  }

  public static ProjectContent getInstance(Project project)
  {
    return new ProjectContent(project);
  }

  public List getContentSetList()
  {
    return Collections.singletonList(SOURCES);
  }

  public ContentSet getContentSet(String id)
  {
    return SOURCES.equals(id) ? getAllContents() : null;
  }

  public ContentSet getAllContents()
  {
    return new ContentSet("Application Sources", _project.getSourcePath());
  }
}
