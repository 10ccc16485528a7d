// Stand-in for the host IDE's LabelUpdater: gives an action its shown label for a context.
package oracle.ide.controller;

import oracle.ide.Context;

public interface LabelUpdater
{
  String labelWhenEnabled(Context context, IdeAction action, String originalLabel);

  String labelWhenDisabled(Context context, IdeAction action, String originalLabel);

  void setEnabledFormat(String format);

  void setDisabledFormat(String format);
}
