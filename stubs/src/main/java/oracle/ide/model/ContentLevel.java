// Stand-in for the host IDE's ContentLevel: lists one folder level of some roots (folders or jars)
// as folders and file nodes, as the filters and "show-empty-folders" allow. With
// "enable-content-level-filters" the files of a level that share a base name (before the first dot)
// show as one node of that name holding them.
package oracle.ide.model;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.ide.util.IntersectedFilters;
import oracle.ide.util.PatternFilters;
import oracle.javatools.icons.OracleIcons;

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
    boolean group = context.getBoolean("enable-content-level-filters");
    Map<String, List<Node>> related = new LinkedHashMap<>();
    for (Map.Entry<String, URL> file : files.entrySet())
    {
      if (_filters.isIncluded(child(file.getKey())))
      {
        int dot = file.getKey().indexOf('.');
        String base = group && dot > 0 ? file.getKey().substring(0, dot) : file.getKey();
        related.computeIfAbsent(base, b -> new ArrayList<>()).add(Node.findOrCreate(file.getValue()));
      }
    }
    for (Map.Entry<String, List<Node>> sameBase : related.entrySet())
    {
      if (sameBase.getValue().size() > 1)
        children.add(new RelatedFiles(sameBase.getKey(), sameBase.getValue()));
      else
        children.addAll(sameBase.getValue());
    }
  }

  /** The files of one level that share a base name, shown as one node. */
  static class RelatedFiles implements Element
  {
    private final String _name;
    private final List<Node> _files;
    private final Attributes _attributes = new ElementAttributes();

    RelatedFiles(String name, List<Node> files)
    {
      _name = name;
      _files = files;
    }

    public Object getData()
    {
      return this;
    }

    public String getShortLabel()
    {
      return _name;
    }

    public String getLongLabel()
    {
      return _name;
    }

    public String getToolTipText()
    {
      return _name;
    }

    public Icon getIcon()
    {
      return OracleIcons.getIcon("file.png");
    }

    public boolean mayHaveChildren()
    {
      return true;
    }

    public Iterator getChildren()
    {
      return _files.iterator();
    }

    public Attributes getAttributes()
    {
      return _attributes;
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
