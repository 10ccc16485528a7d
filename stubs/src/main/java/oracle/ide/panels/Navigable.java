// Stand-in for the host IDE's Navigable: a page's label and panel class.
package oracle.ide.panels;

public class Navigable
{
  private final String _label;
  private final Class _panelClass;

  public Navigable(String label, Class panelClass)
  {
    _label = label;
    _panelClass = panelClass;
  }

  public String getLabel()
  {
    return _label;
  }

  public Class getPanelClass()
  {
    return _panelClass;
  }
}
