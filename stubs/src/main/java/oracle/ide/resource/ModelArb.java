// Stand-in for the host IDE's model resource bundle: only the root's label (42) the extension reads.
package oracle.ide.resource;

public final class ModelArb
{
  public static String getString(int key)
  {
    return key == 42 ? "Applications" : String.valueOf(key);
  }
}
