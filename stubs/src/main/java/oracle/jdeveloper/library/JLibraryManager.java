// Stand-in for the host IDE's JLibraryManager: reports changed library jars in the status bar.
package oracle.jdeveloper.library;

import java.net.URL;
import java.util.Set;

import oracle.ide.Ide;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;

/**
 * Reports only the modified jars by file name; the other arguments are ignored.
 */
public class JLibraryManager
{
  private static final JLibraryManager INSTANCE = new JLibraryManager();

  public static JLibraryManager getInstance()
  {
    return INSTANCE;
  }

  public void projectLibrariesChanged(Project project, Set<URL> modified, Set<URL> removed, Set<String> names)
  {
    StringBuilder text = new StringBuilder("Library jars changed:");
    for (URL url : modified)
      text.append(' ').append(URLFileSystem.getFileName(url));
    Ide.getStatusBar().setText(text.toString());
  }
}
