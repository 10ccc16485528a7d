// Stand-in for the host IDE's JProjectLibraries: a project's libraries (its jars) and its JDK.
package oracle.jdeveloper.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.model.Project;
import oracle.jdeveloper.library.JDK;
import oracle.jdeveloper.library.JLibrary;

/**
 * Each getInstance call makes a new instance, and a null project yields no libraries.
 */
public class JProjectLibraries
{
  private final Project _project;

  private JProjectLibraries(Project project)
  {
    _project = project;
  }

  public static JProjectLibraries getInstance(Project project)
  {
    return new JProjectLibraries(project);
  }

  public JLibrary[] getLibraries()
  {
    List<JLibrary> libraries = new ArrayList<>();
    if (_project != null)
      for (URL jar : _project.getLibraryURLs())
        libraries.add(new JLibrary(jar));
    return libraries.toArray(new JLibrary[0]);
  }

  public JDK getJDK()
  {
    return new JDK();
  }
}
