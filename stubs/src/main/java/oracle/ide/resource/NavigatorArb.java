// Stand-in for the host IDE's navigator resource bundle: only the categories toggle label (17).
package oracle.ide.resource;

public final class NavigatorArb
{
  public static String getString(int key)
  {
    return key == 17 ? "Show &Categories" : String.valueOf(key);
  }
}
