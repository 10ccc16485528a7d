// Stand-in for the host IDE's ElementAttributes: a plain set of attributes.
package oracle.ide.model;

public class ElementAttributes extends Attributes
{
}
