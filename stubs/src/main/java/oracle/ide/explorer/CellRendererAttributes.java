// Stand-in for the host IDE's CellRendererAttributes: flags for how tree cells are drawn.
package oracle.ide.explorer;

public class CellRendererAttributes
{
  public static final int HIDE_FILE_EXTENSIONS = 1;
  private int _flags;

  public void set(int flags)
  {
    _flags |= flags;
  }

  public boolean isSet(int flag)
  {
    return (_flags & flag) != 0;
  }
}
