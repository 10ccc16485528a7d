// Stand-in for the host IDE's JDK library: the running Java, its jrt-fs.jar and src.zip.
package oracle.jdeveloper.library;

import java.io.File;

import javax.swing.Icon;

import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.javatools.icons.OracleIcons;

public class JDK implements Library
{
  private final File _home = new File(System.getProperty("java.home"));

  public String getShortLabel()
  {
    return "Java SE " + System.getProperty("java.version");
  }

  public URLPath getClassPath()
  {
    return path(new File(_home, "lib/jrt-fs.jar"));
  }

  public URLPath getSourcePath()
  {
    return path(new File(_home, "lib/src.zip"));
  }

  public URLPath getDocPath()
  {
    // Always an empty path in this stub, where the host's JDK library gives its configured
    // documentation path.
    return new URLPath();
  }

  private static URLPath path(File file)
  {
    return file.exists() ? new URLPath(URLFileSystem.newFileURL(file)) : new URLPath();
  }

  public Icon getIcon()
  {
    return OracleIcons.getIcon("jdk.png");
  }
}
