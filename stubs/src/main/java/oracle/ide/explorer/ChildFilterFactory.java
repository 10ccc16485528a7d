// Stand-in for the host IDE's ChildFilterFactory: the helpers, in order, for one element class.
package oracle.ide.explorer;

import java.util.ArrayList;
import java.util.List;

public class ChildFilterFactory
{
  private final Class _elementClass;
  private final List<ChildFilterHelper> _helpers = new ArrayList<>();

  public ChildFilterFactory(Class elementClass)
  {
    _elementClass = elementClass;
  }

  public void addChildFilterHelper(ChildFilterHelper helper)
  {
    _helpers.add(helper);
  }

  public List<ChildFilterHelper> getChildFilterHelpers()
  {
    return _helpers;
  }
}
