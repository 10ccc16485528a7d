package oracle.jdevimpl.navigator;

import java.util.List;

import oracle.ide.Context;
import oracle.ide.explorer.ChildFilterHelper;
import oracle.ide.model.Project;
import oracle.jdeveloper.library.JLibrary;
import oracle.jdeveloper.model.JProjectLibraries;

/**
 * Adds, under a project node, a LibraryFolder for the project's JDK and one for each of its
 * libraries, when libraries are shown.
 */
final class LibraryFilter extends ChildFilterHelper
{
  public LibraryFilter() {
    super();
  }

  public void initChildren(Context context, List children)
  {
    final Project project = context.getProject();
    // Nothing is added without a project or when libraries are hidden.
    if (project != null && context.getBoolean(LibrarySupport.SHOW_LIBS))
    {
      final JProjectLibraries projectLibraries = JProjectLibraries.getInstance(project);
      // Each folder gets its own copy of the context, since a LibraryFolder marks its context.
      if (projectLibraries.getJDK() != null)
      {
        children.add(new LibraryFolder(new Context(context), projectLibraries.getJDK()));
      }
      for (JLibrary library : projectLibraries.getLibraries())
      {
        children.add(new LibraryFolder(new Context(context), library));
      }
    }
  }
}
