// Stand-in for the host IDE's JarFolder: only its filter helper, which adds nothing here.
package oracle.jdevimpl.jar;

import java.util.List;

import oracle.ide.Context;
import oracle.ide.explorer.ChildFilterHelper;

public class JarFolder
{
  public static class FilterHelper extends ChildFilterHelper
  {
    public void initChildren(Context context, List children)
    {
    }
  }
}
