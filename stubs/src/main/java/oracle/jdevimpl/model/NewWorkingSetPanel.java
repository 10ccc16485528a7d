// Stand-in for the host IDE's NewWorkingSetPanel: asks for a working set's "name" (refusing an
// empty one) in a dialog; a name in "existing.names" is taken only if the user agrees to replace
// that working set.
package oracle.jdevimpl.model;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;

/**
 * Fills the field from the "name" entry and, on exit, stores the trimmed text back; an empty name
 * or a declined replacement throws TraversalException, the latter with a null message.
 */
public class NewWorkingSetPanel extends DefaultTraversablePanel
{
  private final JTextField _name = new JTextField(30);
  private String _title;
  private String _helpID;

  public NewWorkingSetPanel()
  {
    setLayout(new BorderLayout(5, 5));
    add(new JLabel("Name:"), BorderLayout.WEST);
    add(_name, BorderLayout.CENTER);
  }

  public void setDialogitle(String title)
  {
    _title = title;
  }

  public void setHelpID(String helpID)
  {
    _helpID = helpID;
  }

  public String getHelpID()
  {
    return _helpID;
  }

  public TDialogLauncher getTDialogLauncher(Component parent, Namespace data)
  {
    return new TDialogLauncher(parent, _title, this, data);
  }

  public void onEntry(TraversableContext context)
  {
    _name.setText((String) context.find("name"));
  }

  public void onExit(TraversableContext context) throws TraversalException
  {
    String name = _name.getText().trim();
    if (name.isEmpty())
      throw new TraversalException("Enter a name.");
    if (((List) context.find("existing.names")).contains(name)
        && JOptionPane.showConfirmDialog(this, "Replace the working set \"" + name + "\"?",
                                         "Replace Working Set",
                                         JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
      throw new TraversalException(null);
    context.put("name", name);
  }
}
