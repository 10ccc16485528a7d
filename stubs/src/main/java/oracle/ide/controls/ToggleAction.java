// Stand-in for the host IDE's ToggleAction: an action whose name is also its tooltip.
package oracle.ide.controls;

import javax.swing.AbstractAction;
import javax.swing.Icon;

public abstract class ToggleAction extends AbstractAction
{
  protected ToggleAction(String name, Icon icon)
  {
    super(null, icon);
    setName(name);
  }

  public void setName(String name)
  {
    putValue(SHORT_DESCRIPTION, name);
  }
}
