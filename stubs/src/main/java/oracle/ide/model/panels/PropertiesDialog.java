// Stand-in for the host IDE's PropertiesDialog: a named properties dialog with one plain panel
// that shows the element it is opened for.
package oracle.ide.model.panels;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Element;

public class PropertiesDialog
{
  private static final Map<String, PropertiesDialog> _dialogs = new HashMap<>();
  private final String _name;

  private PropertiesDialog(String name)
  {
    _name = name;
  }

  public static synchronized PropertiesDialog getInstance(String name)
  {
    return _dialogs.computeIfAbsent(name, PropertiesDialog::new);
  }

  public boolean hasPanel()
  {
    return true;
  }

  public void showDialog(Context context, Element element)
  {
    JOptionPane.showMessageDialog(Ide.getMainWindow(), new JLabel(element.getLongLabel()),
                                  _name + " Properties - " + element.getShortLabel(), JOptionPane.PLAIN_MESSAGE);
  }
}
