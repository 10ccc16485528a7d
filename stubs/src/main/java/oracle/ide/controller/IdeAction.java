// Stand-in for the host IDE's IdeAction: a command with its controllers. Performing or updating it
// asks its own controllers (a local action's first, then its global one's), then the controller of
// the context's view, until one answers true; the label updater then sets the shown label.
package oracle.ide.controller;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.view.View;

public class IdeAction extends AbstractAction
{
  private static final Map<Integer, IdeAction> _actions = new HashMap<>();
  private final int _commandId;
  private final List<Controller> _controllers = new CopyOnWriteArrayList<>();
  private final IdeAction _global;
  private final View _view;
  private LabelUpdater _labelUpdater;
  private String _label;

  private IdeAction(int commandId, IdeAction global, View view)
  {
    _commandId = commandId;
    _global = global;
    _view = view;
  }

  public static synchronized IdeAction find(int commandId)
  {
    return _actions.get(commandId);
  }

  public static IdeAction find(Integer commandId)
  {
    return commandId == null ? null : find(commandId.intValue());
  }

  public static IdeAction find(String command)
  {
    return find(Ide.findCmdID(command));
  }

  public static synchronized IdeAction get(int commandId)
  {
    return _actions.computeIfAbsent(commandId, id -> new IdeAction(id, null, null));
  }

  public static IdeAction get(Integer commandId)
  {
    return get(commandId.intValue());
  }

  public static IdeAction get(int commandId, String label, Integer mnemonic)
  {
    IdeAction action = get(commandId);
    action.setLabel(label);
    if (mnemonic != null)
      action.putValue(MNEMONIC_KEY, mnemonic);
    return action;
  }

  /** The label the action was made with, which label updaters start from. */
  public void setLabel(String label)
  {
    _label = label;
    putValue(NAME, label);
  }

  public int getCommandId()
  {
    return _commandId;
  }

  public void addController(Controller controller)
  {
    if (!_controllers.contains(controller))
      _controllers.add(controller);
  }

  public LabelUpdater getLabelUpdater()
  {
    return _labelUpdater;
  }

  public void setLabelUpdater(LabelUpdater labelUpdater)
  {
    _labelUpdater = labelUpdater;
  }

  /** "State" (the check mark) is also Swing's selected key, so check box items follow it; the
   * label is also the tool button's tooltip. */
  public void putValue(String key, Object value)
  {
    super.putValue(key, value);
    if ("State".equals(key))
      super.putValue(SELECTED_KEY, value);
    if (NAME.equals(key))
      super.putValue(SHORT_DESCRIPTION, value);
  }

  public void putValueDirectly(String key, Object value)
  {
    putValue(key, value);
  }

  public void setState(boolean state)
  {
    putValue("State", Boolean.valueOf(state));
  }

  public IdeAction newLocalAction(View view)
  {
    IdeAction local = new IdeAction(_commandId, this, view);
    for (Object key : getKeys())
      local.putValue((String) key, getValue((String) key));
    local._label = _label;
    local._labelUpdater = _labelUpdater;
    return local;
  }

  private List<Controller> controllers(Context context)
  {
    List<Controller> all = new ArrayList<>(_controllers);
    if (_global != null)
      all.addAll(_global._controllers);
    View view = context.getView();
    if (view != null && view.getController() != null)
      all.add(view.getController());
    return all;
  }

  public void performAction(Context context)
  {
    for (Controller controller : controllers(context))
    {
      if (controller.handleEvent(this, context))
        return;
    }
  }

  /** Updates the enabled state, check mark and label for the context. */
  public boolean update(Context context)
  {
    boolean handled = false;
    for (Controller controller : controllers(context))
    {
      if (controller.update(this, context))
      {
        handled = true;
        break;
      }
    }
    // An action no controller claims stays enabled.
    if (!handled)
      setEnabled(true);
    if (_labelUpdater != null && _label != null)
    {
      putValue(NAME, isEnabled() ? _labelUpdater.labelWhenEnabled(context, this, _label)
                                       : _labelUpdater.labelWhenDisabled(context, this, _label));
    }
    return handled;
  }

  /** The context of the action's view, or of the main window's navigator. */
  public Context currentContext()
  {
    return _view != null ? _view.getContext() : Ide.getMainWindow().getContext();
  }

  public void actionPerformed(ActionEvent e)
  {
    Context context = currentContext();
    update(context);
    if (isEnabled())
      performAction(context);
  }
}
