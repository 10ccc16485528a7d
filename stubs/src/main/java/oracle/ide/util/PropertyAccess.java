// Stand-in for the host IDE's PropertyAccess: string properties a navigator's preferences are kept in.
package oracle.ide.util;

public interface PropertyAccess
{
  String getProperty(String key, String defaultValue);

  void setProperty(String key, String value);
}
