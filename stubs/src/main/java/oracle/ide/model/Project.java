// Stand-in for the host IDE's Project: a project file (a properties file) naming its source roots
// ("source", comma separated) and library jars ("libraries"), relative to the project file's folder.
package oracle.ide.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.Icon;

import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.javatools.icons.OracleIcons;

public class Project extends Node
{
  private URLPath _sourcePath = new URLPath();
  private List<URL> _libraryURLs = new ArrayList<>();

  public Project(URL url)
  {
    super(url);
    reload();
  }

  /** Re-reads the project file from disk. */
  public void reload()
  {
    Properties props = new Properties();
    File file = URLFileSystem.toFile(getURL());
    try (InputStream in = new FileInputStream(file))
    {
      props.load(in);
    }
    catch (IOException e)
    {
      System.err.println("Cannot read project " + file + ": " + e);
    }
    URLPath sourcePath = new URLPath();
    for (URL url : urls(file, props.getProperty("source", "")))
      sourcePath.add(url);
    _sourcePath = sourcePath;
    _libraryURLs = urls(file, props.getProperty("libraries", ""));
  }

  static List<URL> urls(File file, String list)
  {
    List<URL> urls = new ArrayList<>();
    for (String name : list.split(","))
    {
      if (!name.trim().isEmpty())
        urls.add(URLFileSystem.newFileURL(new File(file.getParentFile(), name.trim())));
    }
    return urls;
  }

  public URLPath getSourcePath()
  {
    return _sourcePath;
  }

  public List<URL> getLibraryURLs()
  {
    return _libraryURLs;
  }

  /** A file belongs to the project when it lies below one of its source roots. */
  public boolean containsChild(Element element)
  {
    if (!(element instanceof Locatable))
      return false;
    String rel = _sourcePath.toRelativePath(((Locatable) element).getURL());
    return rel != null && !rel.isEmpty();
  }

  public boolean isOpen()
  {
    return true;
  }

  public boolean mayHaveChildren()
  {
    return true;
  }

  public Icon getIcon()
  {
    return OracleIcons.getIcon("project.png");
  }
}
