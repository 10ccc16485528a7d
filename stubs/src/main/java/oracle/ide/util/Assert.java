// Stand-in for the host IDE's Assert: checks and messages go to standard error.
package oracle.ide.util;

public final class Assert
{
  public static void check(boolean condition, String message)
  {
    if (!condition)
      System.err.println("Assertion failed: " + message);
  }

  public static void println(String message)
  {
    System.err.println(message);
  }

  public static void printStackTrace(Throwable t)
  {
    t.printStackTrace();
  }
}
