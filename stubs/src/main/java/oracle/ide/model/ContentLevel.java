// Stand-in for the host IDE's ContentLevel: lists one folder level of some roots (folders or jars)
// as folders and file nodes, as the filters and "show-empty-folders" allow.
package oracle.ide.model;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.ide.Context;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.ide.util.IntersectedFilters;
import oracle.ide.util.PatternFilters;

public class ContentLevel
{
  public static final boolean DEFAULT_SHOW_EMPTY_FOLDERS = false;

  private final URLPath _roots;
  private final String _relativePath;
  private final IntersectedFilters _filters;
  private final String _label;

  public ContentLevel(URLPath roots, String relativePath, IntersectedFilters filters, String label)
  {
    _roots = roots;
    _relativePath = relativePath;
    _filters = filters != null ? filters : new IntersectedFilters(null);
    _label = label;
  }

  public static ContentLevel newInstanceForHideDirs(ContentSet contentSet, PatternFilters filters, boolean b)
  {
    return new ContentLevel(contentSet.getAllRootDirs(), "", new IntersectedFilters(filters), null);
  }

  public static ContentLevel newInstanceForShowDirs(URL root, IntersectedFilters filters, boolean b)
  {
    return new ContentLevel(new URLPath(root), "", filters, URLFileSystem.getFileName(root));
  }

  public RelativeDirectoryContextFolder newFolder(Context context)
  {
    return new RelativeDirectoryContextFolder(this, context);
  }

  public URLPath getRootDirectories()
  {
    return _roots;
  }

  public String getRelativePath()
  {
    return _relativePath;
  }

  public String getLabel()
  {
    return _label != null ? _label : _relativePath.substring(_relativePath.lastIndexOf('/') + 1);
  }

  /** Adds this level's folders, then its files, each sorted by name. */
  public void addFlatDirs(Context context, ArrayList children)
  {
    SortedSet<String> dirs = new TreeSet<>();
    Map<String, URL> files = new TreeMap<>();
    list(_relativePath, dirs, files);
    boolean showEmpty = context.getBoolean("show-empty-folders");
    for (String dir : dirs)
    {
      String rel = child(dir);
      if (_filters.isFolderShown(rel) && (showEmpty || !isEmpty(rel)))
        children.add(new ContentLevel(_roots, rel, _filters, null).newFolder(context));
    }
    for (Map.Entry<String, URL> file : files.entrySet())
    {
      if (_filters.isIncluded(child(file.getKey())))
        children.add(Node.findOrCreate(file.getValue()));
    }
  }

  private String child(String name)
  {
    return _relativePath.isEmpty() ? name : _relativePath + "/" + name;
  }

  private boolean isEmpty(String rel)
  {
    SortedSet<String> dirs = new TreeSet<>();
    Map<String, URL> files = new TreeMap<>();
    list(rel, dirs, files);
    return dirs.isEmpty() && files.isEmpty();
  }

  private void list(String rel, SortedSet<String> dirs, Map<String, URL> files)
  {
    for (URL root : _roots.asList())
    {
      File file = URLFileSystem.toFile(root);
      if (file.isDirectory())
      {
        File[] entries = new File(file, rel).listFiles();
        for (File entry : entries != null ? entries : new File[0])
        {
          if (entry.isDirectory())
            dirs.add(entry.getName());
          else
            files.putIfAbsent(entry.getName(), URLFileSystem.newFileURL(entry));
        }
      }
      else if (file.isFile())
      {
        listJar(root, file, rel.isEmpty() ? "" : rel + "/", dirs, files);
      }
    }
  }

  private static void listJar(URL root, File file, String prefix, SortedSet<String> dirs, Map<String, URL> files)
  {
    try (ZipFile zip = new ZipFile(file))
    {
      for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); )
      {
        String name = e.nextElement().getName();
        if (!name.startsWith(prefix) || name.length() == prefix.length())
          continue;
        String rest = name.substring(prefix.length());
        int slash = rest.indexOf('/');
        if (slash >= 0)
          dirs.add(rest.substring(0, slash));
        else
          files.putIfAbsent(rest, new URL("jar:" + root + "!/" + name));
      }
    }
    catch (IOException e)
    {
      System.err.println("Cannot list " + file + ": " + e);
    }
  }
}
