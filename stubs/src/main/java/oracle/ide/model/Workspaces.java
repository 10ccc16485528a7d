// Stand-in for the host IDE's Workspaces: the open applications and the active one; observers
// are told when one is opened (CHILD_ADDED) or closed (CHILD_REMOVED).
package oracle.ide.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

import oracle.javatools.icons.OracleIcons;

public class Workspaces implements Folder, Subject, Dirtyable
{
  private final IdeSubject _subject = new IdeSubject();
  private final Attributes _attributes = new ElementAttributes();
  private List _children = new ArrayList();
  private Workspace _active;
  private Map _activeProjectMap;
  private URL _workDirectory;
  private boolean _dirty;

  public Workspaces()
  {
  }

  public Icon getIcon()
  {
    return OracleIcons.getIcon("applications.png");
  }

  public String getShortLabel()
  {
    return "Applications";
  }

  public String getLongLabel()
  {
    return getShortLabel();
  }

  public String getToolTipText()
  {
    return getShortLabel();
  }

  public Object getData()
  {
    return this;
  }

  public Attributes getAttributes()
  {
    return _attributes;
  }

  public boolean mayHaveChildren()
  {
    return true;
  }

  public Iterator getChildren()
  {
    return new ArrayList(_children).iterator();
  }

  public List getListOfChildren()
  {
    return _children;
  }

  public void setListOfChildren(List list)
  {
    _children = list;
  }

  public int size()
  {
    return _children.size();
  }

  public boolean canAdd(Element element)
  {
    return element instanceof Workspace && !_children.contains(element);
  }

  public boolean add(Element element)
  {
    if (!canAdd(element))
      return false;
    _children.add(element);
    if (_active == null)
      _active = (Workspace) element;
    notifyObservers(this, new UpdateMessage(UpdateMessage.CHILD_ADDED, Collections.singletonList(element)));
    return true;
  }

  public boolean canRemove(Element element)
  {
    return _children.contains(element);
  }

  public boolean remove(Element element)
  {
    if (!_children.remove(element))
      return false;
    if (_active == element)
      _active = _children.isEmpty() ? null : (Workspace) _children.get(0);
    notifyObservers(this, new UpdateMessage(UpdateMessage.CHILD_REMOVED, Collections.singletonList(element)));
    return true;
  }

  public void removeAll()
  {
    for (Object child : new ArrayList(_children))
      remove((Element) child);
  }

  public boolean containsChild(Element child)
  {
    return _children.contains(child);
  }

  public Object copyTo(Object object)
  {
    Workspaces copy = object instanceof Workspaces ? (Workspaces) object : new Workspaces();
    copy._children = new ArrayList(_children);
    copy._active = _active;
    return copy;
  }

  public Workspace currentActiveWorkspace()
  {
    return _active;
  }

  public void setActiveWorkspace(Workspace workspace)
  {
    _active = workspace;
  }

  public URL getActiveWorkspaceURL()
  {
    return _active != null ? _active.getURL() : null;
  }

  public void setActiveWorkspaceURL(URL url)
  {
    for (Object child : _children)
    {
      if (((Workspace) child).getURL().equals(url))
        _active = (Workspace) child;
    }
  }

  public Map getActiveProjectMap()
  {
    return _activeProjectMap;
  }

  public void setActiveProjectMap(Map map)
  {
    _activeProjectMap = map;
  }

  public URL getWorkDirectory()
  {
    return _workDirectory;
  }

  public void setWorkDirectory(URL workDirectory)
  {
    _workDirectory = workDirectory;
  }

  public boolean isDirty()
  {
    return _dirty;
  }

  public void markDirty(boolean dirty)
  {
    _dirty = dirty;
  }

  public void setOwner(Dirtyable owner)
  {
  }

  public void attach(Observer observer)
  {
    _subject.attach(observer);
  }

  public void detach(Observer observer)
  {
    _subject.detach(observer);
  }

  public void notifyObservers(Object observed, UpdateMessage change)
  {
    _subject.notifyObservers(observed, change);
  }
}
