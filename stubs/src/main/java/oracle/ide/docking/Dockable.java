// Stand-in for the host IDE's Dockable: something the dock station places.
package oracle.ide.docking;

public interface Dockable
{
}
