// Stand-in for the host IDE's NavigatorInitFactory: names a NavigatorInit class that every
// navigator window makes one instance of.
package oracle.ide.navigator;

public class NavigatorInitFactory
{
  private final Class _initClass;

  public NavigatorInitFactory(Class initClass)
  {
    _initClass = initClass;
  }

  public Class getNavigatorInitClass()
  {
    return _initClass;
  }
}
