// Stand-in for the host IDE's URLPath: an ordered list of folder or jar URLs and paths relative to them.
package oracle.ide.net;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class URLPath
{
  private final List<URL> _entries = new ArrayList<>();

  public URLPath()
  {
  }

  public URLPath(URL url)
  {
    add(url);
  }

  public void add(URL url)
  {
    if (url != null && !_entries.contains(url))
      _entries.add(url);
  }

  public void add(URLPath path)
  {
    if (path != null)
      for (URL url : path._entries)
        add(url);
  }

  public List<URL> asList()
  {
    return new ArrayList<>(_entries);
  }

  public Iterator iterator()
  {
    return asList().iterator();
  }

  public int size()
  {
    return _entries.size();
  }

  public URL[] getEntries()
  {
    return _entries.toArray(new URL[0]);
  }

  /** The path of url below the first entry holding it: "" for the entry itself, null for none. */
  public String toRelativePath(URL url)
  {
    for (URL entry : _entries)
    {
      String rel = relative(entry, url);
      if (rel != null)
        return rel;
    }
    return null;
  }

  public String toShortestRelativePath(URL url)
  {
    String shortest = null;
    for (URL entry : _entries)
    {
      String rel = relative(entry, url);
      if (rel != null && (shortest == null || rel.length() < shortest.length()))
        shortest = rel;
    }
    return shortest;
  }

  /** The first entry under which the relative path exists on disk, or null. */
  public URL toQualifiedURL(String relPath)
  {
    for (URL entry : _entries)
    {
      File file = new File(URLFileSystem.toFile(entry), relPath);
      if (file.exists())
        return URLFileSystem.newFileURL(file);
    }
    return null;
  }

  private static String relative(URL root, URL url)
  {
    String r = root.getPath(), p = url.getPath();
    if (p.equals(r))
      return "";
    return p.startsWith(r + "/") ? p.substring(r.length() + 1) : null;
  }
}
