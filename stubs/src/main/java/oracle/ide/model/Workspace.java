// Stand-in for the host IDE's Workspace: an application file (a properties file) naming its
// projects ("projects", comma separated, relative to its folder). Its user properties and working
// sets are kept beside it in "<file>.user".
package oracle.ide.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.Icon;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.data.HashStructure;
import oracle.javatools.icons.OracleIcons;

public class Workspace extends Node implements Folder
{
  private final List<Project> _projects = new ArrayList<>();
  private final HashStructure _userProperties = HashStructure.newInstance();
  WorkingSets _workingSets;

  public Workspace(URL url)
  {
    super(url);
  }

  /** Reads the application, its projects and its saved user properties from disk. */
  public static Workspace open(URL url) throws IOException
  {
    Workspace workspace = new Workspace(url);
    workspace.reload();
    File userFile = workspace.getUserFile();
    if (userFile.exists())
    {
      Properties props = load(userFile);
      for (String key : props.stringPropertyNames())
      {
        if (key.startsWith("user."))
          workspace._userProperties.asMap().put(key.substring(5), props.getProperty(key));
      }
      WorkingSets.getInstance(workspace).load(props);
    }
    return workspace;
  }

  /** Re-reads the project list from the application file; projects already open are kept. */
  public void reload() throws IOException
  {
    File file = URLFileSystem.toFile(getURL());
    List<Project> projects = new ArrayList<>();
    for (URL url : Project.urls(file, load(file).getProperty("projects", "")))
    {
      Project project = null;
      for (Project p : _projects)
      {
        if (p.getURL().equals(url))
          project = p;
      }
      if (project != null)
        project.reload();
      projects.add(project != null ? project : new Project(url));
    }
    _projects.clear();
    _projects.addAll(projects);
  }

  private static Properties load(File file) throws IOException
  {
    Properties props = new Properties();
    try (InputStream in = new FileInputStream(file))
    {
      props.load(in);
    }
    return props;
  }

  private File getUserFile()
  {
    return new File(URLFileSystem.toFile(getURL()).getPath() + ".user");
  }

  public HashStructure getUserPropertiesOnly()
  {
    return _userProperties;
  }

  public void saveUserProperties() throws IOException
  {
    Properties props = new Properties();
    for (Map.Entry<String, Object> e : _userProperties.asMap().entrySet())
      props.setProperty("user." + e.getKey(), String.valueOf(e.getValue()));
    WorkingSets.getInstance(this).store(props);
    try (OutputStream out = new FileOutputStream(getUserFile()))
    {
      props.store(out, "user properties of " + getShortLabel());
    }
  }

  /** Runs the changes, then tells the observers once. */
  public void applyBatchChanges(Runnable changes)
  {
    changes.run();
    UpdateMessage.fireStructureChanged(this);
  }

  /** copyTo(null) makes a copy, working sets included; copyTo(workspace) copies them back. */
  public Object copyTo(Object target)
  {
    Workspace copy = target instanceof Workspace ? (Workspace) target : new Workspace(getURL());
    if (target == null)
      copy._projects.addAll(_projects);
    copy._userProperties.asMap().clear();
    copy._userProperties.asMap().putAll(_userProperties.asMap());
    WorkingSets.getInstance(this).copyTo(WorkingSets.getInstance(copy));
    return copy;
  }

  public boolean mayHaveChildren()
  {
    return true;
  }

  public Iterator getChildren()
  {
    return new ArrayList<Element>(_projects).iterator();
  }

  public int size()
  {
    return _projects.size();
  }

  public boolean canAdd(Element element)
  {
    return element instanceof Project;
  }

  public boolean add(Element element)
  {
    return canAdd(element) && _projects.add((Project) element);
  }

  public boolean canRemove(Element element)
  {
    return _projects.contains(element);
  }

  public boolean remove(Element element)
  {
    return _projects.remove(element);
  }

  public boolean containsChild(Element element)
  {
    return _projects.contains(element);
  }

  public void removeAll()
  {
    _projects.clear();
  }

  public Icon getIcon()
  {
    return OracleIcons.getIcon("application.png");
  }
}
