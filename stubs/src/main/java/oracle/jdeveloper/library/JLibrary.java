// Stand-in for the host IDE's JLibrary: a project library, here one jar named in the project file.
package oracle.jdeveloper.library;

import java.net.URL;

import javax.swing.Icon;

import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.javatools.icons.OracleIcons;

public class JLibrary implements Library
{
  private final String _name;
  private final URLPath _classPath;
  private final URLPath _sourcePath;
  private final URLPath _docPath;

  public JLibrary(URL jar)
  {
    this(URLFileSystem.getFileName(jar), new URLPath(jar), new URLPath(), new URLPath());
  }

  public JLibrary(String name, URLPath classPath, URLPath sourcePath, URLPath docPath)
  {
    _name = name;
    _classPath = classPath;
    _sourcePath = sourcePath;
    _docPath = docPath;
  }

  public String getName()
  {
    return _name;
  }

  public URLPath getClassPath()
  {
    return _classPath;
  }

  public URLPath getSourcePath()
  {
    return _sourcePath;
  }

  public URLPath getDocPath()
  {
    return _docPath;
  }

  public Icon getIcon()
  {
    return OracleIcons.getIcon("library.png");
  }

  /** Two libraries are equivalent when they have the same class path. */
  public boolean equivalent(JLibrary other)
  {
    return other != null && _classPath.asList().equals(other._classPath.asList());
  }
}
