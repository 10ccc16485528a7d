package oracle.jdeveloper.navigator;

import oracle.ide.Context;
import oracle.jdevimpl.navigator.WorkingSetSupport;

/**
 * Contains API to show the Manage Working Sets Dialog.
 */
public final class WorkingSetsManager 
{
  /**
   * @param context Current context
   */
  public static final void showManageDialog(Context context)
  {
    WorkingSetSupport.showManageWorkingSetsDialog(context);
  }

  /**
   * Private constructor: this class only offers a static entry point and is never instantiated.
   */
  private WorkingSetsManager() 
  {
  }
}
