// Stand-in for the host IDE's ContentFilterFactory: the filter factory for one element class.
package oracle.ide.model;

import oracle.ide.explorer.ChildFilterFactory;

public class ContentFilterFactory extends ChildFilterFactory
{
  public ContentFilterFactory(Class elementClass)
  {
    super(elementClass);
  }
}
