// Stand-in for the host IDE's TreeCellCheckedListener: told when a cell's check box is checked or unchecked.
package oracle.ide.controls.tree;

import java.util.EventListener;

public interface TreeCellCheckedListener extends EventListener
{
  void cellChecked(TreeCellCheckedEvent event);

  void cellUnchecked(TreeCellCheckedEvent event);
}
