// Stand-in for the host IDE's CustomJTree: shows check boxes on JTreeCellData cells; a click on a
// check box toggles it and tells the listeners (checking the root sets its children first).
package oracle.ide.controls.tree;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

public class CustomJTree extends JTree
{
  private final List<TreeCellCheckedListener> _listeners = new CopyOnWriteArrayList<>();

  public CustomJTree()
  {
    super(new DefaultTreeModel(null));
    setCellRenderer(new CheckRenderer());
    addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        TreePath path = getPathForLocation(e.getX(), e.getY());
        if (path != null && isEnabled() && e.getX() < getPathBounds(path).x + 20)
          toggle((JMutableTreeNode) path.getLastPathComponent());
      }
    });
  }

  public void addTreeCellCheckedListener(TreeCellCheckedListener listener)
  {
    _listeners.add(listener);
  }

  /** What a click on the node's check box does. */
  public void toggle(JMutableTreeNode node)
  {
    boolean checked = !node.getModel().getCheckBoxState().isTrue();
    if (node.isRoot())
    {
      for (Enumeration e = node.children(); e.hasMoreElements(); )
        ((JMutableTreeNode) e.nextElement()).getModel().setCheckBoxState(checked);
    }
    node.getModel().setCheckBoxState(checked);
    TreeCellCheckedEvent event = new TreeCellCheckedEvent(node);
    for (TreeCellCheckedListener listener : _listeners)
    {
      if (checked)
        listener.cellChecked(event);
      else
        listener.cellUnchecked(event);
    }
    repaint();
  }

  private static class CheckRenderer extends JPanel implements TreeCellRenderer
  {
    private final JCheckBox _box = new JCheckBox();
    private final JLabel _label = new JLabel();

    CheckRenderer()
    {
      super(new BorderLayout());
      setOpaque(false);
      _box.setOpaque(false);
      add(_box, BorderLayout.WEST);
      add(_label, BorderLayout.CENTER);
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                                                  boolean leaf, int row, boolean hasFocus)
    {
      JTreeCellData data = ((JMutableTreeNode) value).getModel();
      _box.setVisible(data.hasCheckBox());
      _box.setSelected(data.getCheckBoxState().isTrue());
      _label.setText(data.getText());
      _label.setIcon(data.getIcon());
      _label.setForeground(selected ? java.awt.Color.BLUE : java.awt.Color.BLACK);
      setToolTipText(data.getToolTipText());
      return this;
    }
  }
}
