// Stand-in for the host IDE's TabbedPanel: makes a tab for each Navigable's panel and passes
// onEntry and onExit on to them.
package oracle.ide.panels;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;

public class TabbedPanel extends DefaultTraversablePanel
{
  private final List<DefaultTraversablePanel> _panels = new ArrayList<>();

  public TabbedPanel(Navigable[] navigables)
  {
    setLayout(new BorderLayout());
    JTabbedPane tabs = new JTabbedPane();
    for (Navigable navigable : navigables)
    {
      try
      {
        DefaultTraversablePanel panel =
          (DefaultTraversablePanel) navigable.getPanelClass().getDeclaredConstructor().newInstance();
        _panels.add(panel);
        tabs.addTab(navigable.getLabel(), panel);
      }
      catch (ReflectiveOperationException e)
      {
        throw new IllegalStateException(e);
      }
    }
    add(tabs, BorderLayout.CENTER);
  }

  public void onEntry(TraversableContext context)
  {
    for (DefaultTraversablePanel panel : _panels)
      panel.onEntry(context);
  }

  public void onExit(TraversableContext context) throws TraversalException
  {
    for (DefaultTraversablePanel panel : _panels)
      panel.onExit(context);
  }
}
