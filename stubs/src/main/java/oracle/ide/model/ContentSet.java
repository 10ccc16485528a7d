// Stand-in for the host IDE's ContentSet: a named set of root folders (or jars).
package oracle.ide.model;

import java.net.URL;

import oracle.ide.net.URLPath;
import oracle.javatools.data.HashStructure;

public class ContentSet
{
  private final URLPath _urlPath = new URLPath();
  private final String _name;

  public ContentSet(HashStructure hash)
  {
    this("", null);
  }

  public ContentSet(String name, URLPath roots)
  {
    _name = name;
    _urlPath.add(roots);
  }

  public String getName()
  {
    return _name;
  }

  public URLPath getURLPath()
  {
    return _urlPath;
  }

  public URLPath getAllRootDirs()
  {
    return _urlPath;
  }

  public boolean canHaveMember(URL url)
  {
    return _urlPath.toRelativePath(url) != null;
  }
}
