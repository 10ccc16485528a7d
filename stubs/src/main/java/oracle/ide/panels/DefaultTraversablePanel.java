// Stand-in for the host IDE's DefaultTraversablePanel: a dialog page entered and left with the
// dialog's data.
package oracle.ide.panels;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;

public class DefaultTraversablePanel extends JPanel
{
  public void onEntry(TraversableContext context)
  {
  }

  public void onExit(TraversableContext context) throws TraversalException
  {
  }

  public String getHelpID()
  {
    return null;
  }

  protected static GridBagConstraints gbc(int x, int y, int width, int height, double weightX, double weightY,
                                          int anchor, int fill, Insets insets)
  {
    return gbc(x, y, width, height, weightX, weightY, anchor, fill, insets, 0, 0);
  }

  protected static GridBagConstraints gbc(int x, int y, int width, int height, double weightX, double weightY,
                                          int anchor, int fill, Insets insets, int padX, int padY)
  {
    return new GridBagConstraints(x, y, width, height, weightX, weightY, anchor, fill, insets, padX, padY);
  }
}
