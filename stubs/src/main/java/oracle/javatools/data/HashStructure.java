// Stand-in for the host IDE's HashStructure: a plain map of named values.
package oracle.javatools.data;

import java.util.LinkedHashMap;
import java.util.Map;

public class HashStructure
{
  private final Map<String, Object> _values = new LinkedHashMap<>();

  public static HashStructure newInstance()
  {
    return new HashStructure();
  }

  public boolean containsKey(String key)
  {
    return _values.containsKey(key);
  }

  public boolean getBoolean(String key)
  {
    return Boolean.parseBoolean(String.valueOf(_values.get(key)));
  }

  public void putBoolean(String key, boolean value)
  {
    _values.put(key, Boolean.valueOf(value));
  }

  /** The stand-in host reads and writes the values when it saves and opens an application. */
  public Map<String, Object> asMap()
  {
    return _values;
  }
}
