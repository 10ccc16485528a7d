// Stand-in for the host IDE's MenuAwareLabelUpdater: inside the menu it names, an action shows its
// menu-specific label; elsewhere its own label.
package oracle.jdeveloper.controller;

import oracle.ide.Context;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.LabelUpdater;

public abstract class MenuAwareLabelUpdater implements LabelUpdater
{
  private final String _menuId;

  protected MenuAwareLabelUpdater(String menuId)
  {
    _menuId = menuId;
  }

  protected abstract String enabledMenuSpecificLabel(IdeAction action, String defaultLabel);

  protected abstract String disabledMenuSpecificLabel(IdeAction action, String defaultLabel);

  public String labelWhenEnabled(Context context, IdeAction action, String originalLabel)
  {
    return _menuId.equals(context.getProperty("menu-id")) ? enabledMenuSpecificLabel(action, originalLabel) : originalLabel;
  }

  public String labelWhenDisabled(Context context, IdeAction action, String originalLabel)
  {
    return _menuId.equals(context.getProperty("menu-id")) ? disabledMenuSpecificLabel(action, originalLabel) : originalLabel;
  }

  /**
   * This setter and setDisabledFormat below ignore their format in this stub, where the host class
   * uses it to build the label.
   */
  public void setEnabledFormat(String format)
  {
  }

  public void setDisabledFormat(String format)
  {
  }
}
