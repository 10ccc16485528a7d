// Stand-in for the host IDE's Locatable: an element with a URL.
package oracle.ide.model;

import java.net.URL;

public interface Locatable
{
  URL getURL();
}
