// Stand-in for the host IDE's TraversableContext: a dialog's panels read and write its data.
package oracle.ide.panels;

import oracle.ide.util.Namespace;

public class TraversableContext
{
  private final Namespace _data;

  public TraversableContext(Namespace data)
  {
    _data = data;
  }

  public Object find(String name)
  {
    return _data.find(name);
  }

  public Object get(String name)
  {
    return _data.find(name);
  }

  public void put(String name, Object value)
  {
    _data.put(name, value);
  }
}
