// Stand-in for the host IDE's URLFileSystem: file names and existence of file: URLs.
package oracle.ide.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public final class URLFileSystem
{
  public static String getFileName(URL url)
  {
    String path = url.getPath();
    if (path.endsWith("/"))
      path = path.substring(0, path.length() - 1);
    return path.substring(path.lastIndexOf('/') + 1);
  }

  /** The file name without its extension. */
  public static String getName(URL url)
  {
    String name = getFileName(url);
    return name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
  }

  public static String getPlatformPathName(URL url)
  {
    return toFile(url).getPath();
  }

  public static boolean exists(URL url)
  {
    return toFile(url).exists();
  }

  /** The stand-in host's conversions between files and URLs (no trailing slash on folders). */
  public static File toFile(URL url)
  {
    return new File(url.getPath());
  }

  public static URL newFileURL(File file)
  {
    try
    {
      return new URL("file", "", file.getAbsoluteFile().toPath().normalize().toString());
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(e);
    }
  }
}
