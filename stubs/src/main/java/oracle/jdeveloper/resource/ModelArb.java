// Stand-in for the host IDE's model resource bundle: only the two pattern filter tab names (57, 58).
package oracle.jdeveloper.resource;

public final class ModelArb
{
  public static String getString(int key)
  {
    return key == 57 ? "Tree" : key == 58 ? "List" : String.valueOf(key);
  }
}
