// Stand-in for the host IDE's TDialogLauncher: shows a panel in a modal OK / Cancel dialog,
// entering it with the data and leaving it on OK; a panel that refuses keeps the dialog open.
package oracle.ide.panels;

import java.awt.Component;

import javax.swing.JOptionPane;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.util.Namespace;

public class TDialogLauncher
{
  private final Component _parent;
  private final String _title;
  private final DefaultTraversablePanel _panel;
  private final TraversableContext _context;

  public TDialogLauncher(Component parent, String title, DefaultTraversablePanel panel, Namespace data)
  {
    _parent = parent;
    _title = title;
    _panel = panel;
    _context = new TraversableContext(data);
  }

  public JEWTDialog initDialog()
  {
    _panel.onEntry(_context);
    return new JEWTDialog(_parent, _title, _panel, () ->
    {
      try
      {
        _panel.onExit(_context);
        return true;
      }
      catch (TraversalException e)
      {
        if (e.getMessage() != null)
          JOptionPane.showMessageDialog(_panel, e.getMessage(), _title, JOptionPane.ERROR_MESSAGE);
        return false;
      }
    });
  }

  public boolean showDialog()
  {
    return initDialog().runDialog();
  }
}
