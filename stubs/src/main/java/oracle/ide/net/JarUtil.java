// Stand-in for the host IDE's JarUtil: indexes a jar by its modification time; a missing jar throws.
package oracle.ide.net;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;

public final class JarUtil
{
  public static JarIndex getJarIndex(URL url) throws IOException
  {
    File jar = URLFileSystem.toFile(url);
    if (!jar.isFile())
      throw new FileNotFoundException(jar.getPath());
    return new JarIndex(jar.lastModified());
  }
}
