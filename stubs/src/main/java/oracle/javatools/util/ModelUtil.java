// Stand-in for the host IDE's ModelUtil: the one string check the extension uses.
package oracle.javatools.util;

public final class ModelUtil
{
  public static boolean hasLength(String s)
  {
    return s != null && s.length() > 0;
  }
}
