// Stand-in for the host IDE's BaseCompositeFileElementProxy: gives the file URLs an element stands for.
package oracle.ide.composite;

import java.net.URL;

import oracle.ide.model.Element;

public abstract class BaseCompositeFileElementProxy
{
  public abstract URL[] getCompositeFileURLs(Element compositeElement);
}
