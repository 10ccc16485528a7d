// Stand-in for the host IDE's CompositeFileElementRegistry: the composite proxies by element class
// (from the extension manifest).
package oracle.ide.composite;

import java.util.HashMap;
import java.util.Map;

public final class CompositeFileElementRegistry
{
  private static final Map<Class, BaseCompositeFileElementProxy> _proxies = new HashMap<>();

  public static void registerProxy(Class elementClass, BaseCompositeFileElementProxy proxy)
  {
    _proxies.put(elementClass, proxy);
  }

  public static BaseCompositeFileElementProxy getProxy(Class elementClass)
  {
    return _proxies.get(elementClass);
  }

  /** The stand-in host caches no composite state, so there is nothing to drop. */
  public static void fireCompositeStateChanged(Class elementClass)
  {
  }
}
