// Stand-in for the host IDE's Context: what an action acts on (application, project, node,
// element, selection, view) plus named values such as the navigator's display flags.
package oracle.ide;

import java.util.HashMap;
import java.util.Map;

import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.view.View;

public class Context
{
  private Workspace _workspace;
  private Project _project;
  private Node _node;
  private Element _element;
  private Element[] _selection = new Element[0];
  private View _view;
  private final Map<String, Object> _properties = new HashMap<>();

  public Context()
  {
  }

  public Context(Context other)
  {
    _workspace = other._workspace;
    _project = other._project;
    _node = other._node;
    _element = other._element;
    _selection = other._selection;
    _view = other._view;
    _properties.putAll(other._properties);
  }

  public Workspace getWorkspace()
  {
    return _workspace;
  }

  public void setWorkspace(Workspace workspace)
  {
    _workspace = workspace;
  }

  public Project getProject()
  {
    return _project;
  }

  public void setProject(Project project)
  {
    _project = project;
  }

  public Node getNode()
  {
    return _node;
  }

  public void setNode(Node node)
  {
    _node = node;
  }

  public Element getElement()
  {
    return _element;
  }

  public void setElement(Element element)
  {
    _element = element;
  }

  public Element[] getSelection()
  {
    return _selection;
  }

  public void setSelection(Element[] selection)
  {
    _selection = selection;
  }

  public View getView()
  {
    return _view;
  }

  public void setView(View view)
  {
    _view = view;
  }

  public boolean getBoolean(String key)
  {
    return Boolean.TRUE.equals(_properties.get(key));
  }

  public void setBoolean(String key, boolean value)
  {
    _properties.put(key, Boolean.valueOf(value));
  }

  public int getInt(String key)
  {
    Object value = _properties.get(key);
    return value instanceof Integer ? (Integer) value : 0;
  }

  public Object getProperty(String key)
  {
    return _properties.get(key);
  }

  public void setProperty(String key, Object value)
  {
    _properties.put(key, value);
  }
}
