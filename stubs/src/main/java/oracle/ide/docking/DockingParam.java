// Stand-in for the host IDE's DockingParam: where a window docks, relative to another.
package oracle.ide.docking;

public class DockingParam
{
  private Dockable _dockable;
  private int _position;
  private int _index;

  public void setPosition(Dockable dockable, int position, int index)
  {
    _dockable = dockable;
    _position = position;
    _index = index;
  }
}
