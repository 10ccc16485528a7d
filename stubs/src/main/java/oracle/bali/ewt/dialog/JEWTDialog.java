// Stand-in for the host IDE's JEWTDialog: a modal dialog around a panel with OK and Cancel; OK
// closes it only when the panel can be left.
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class JEWTDialog extends JDialog
{
  private boolean _ok;

  public JEWTDialog(Component parent, String title, JComponent content, BooleanSupplier onOk)
  {
    super(parent != null ? SwingUtilities.getWindowAncestor(parent) : null, title, ModalityType.APPLICATION_MODAL);
    JButton ok = new JButton("OK");
    JButton cancel = new JButton("Cancel");
    ok.addActionListener(e ->
    {
      if (onOk.getAsBoolean())
      {
        _ok = true;
        dispose();
      }
    });
    cancel.addActionListener(e -> dispose());
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(ok);
    buttons.add(cancel);
    getContentPane().add(content, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    getRootPane().setDefaultButton(ok);
    pack();
    setLocationRelativeTo(parent);
  }

  /** Shows the dialog until it is closed; answers whether OK closed it. */
  public boolean runDialog()
  {
    setVisible(true);
    return _ok;
  }
}
