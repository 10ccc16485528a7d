// Stand-in for the host IDE's View: a window part with a context and a controller.
package oracle.ide.view;

import oracle.ide.Context;
import oracle.ide.controller.Controller;

public abstract class View
{
  public Context getContext()
  {
    Context context = new Context();
    context.setView(this);
    return context;
  }

  public Controller getController()
  {
    return null;
  }
}
