// Stand-in for the host IDE's ViewId: names a view.
package oracle.ide.layout;

public class ViewId
{
}
