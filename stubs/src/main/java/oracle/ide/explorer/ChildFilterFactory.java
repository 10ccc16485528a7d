// Stand-in for the host IDE's ChildFilterFactory: the helpers, in order, for one element class.
package oracle.ide.explorer;

import java.util.ArrayList;
import java.util.List;

public class ChildFilterFactory
{
  private final List<ChildFilterHelper> _helpers = new ArrayList<>();

  /** The class is the one the factory is registered for; the registry keeps it. */
  public ChildFilterFactory(Class elementClass)
  {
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
