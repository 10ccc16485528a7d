// Stand-in for the host IDE's Namespace: the named data a dialog reads and writes.
package oracle.ide.util;

import java.util.HashMap;
import java.util.Map;

public class Namespace
{
  private final Map<String, Object> _data = new HashMap<>();

  public Object find(String name)
  {
    return _data.get(name);
  }

  public void put(String name, Object value)
  {
    _data.put(name, value);
  }
}
