// Stand-in for the host IDE's TraversalException: a panel refuses to be left.
package oracle.ide.panels;

public class TraversalException extends Exception
{
  public TraversalException(String message)
  {
    super(message);
  }
}
