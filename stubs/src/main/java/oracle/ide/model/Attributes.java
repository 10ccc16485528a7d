// Stand-in for the host IDE's Attributes: an element's attribute bits.
package oracle.ide.model;

public class Attributes
{
}
