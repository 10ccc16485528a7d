// Stand-in for the host IDE's RichHintLabel: HTML text whose links run registered actions
// ("http:help" runs the action registered as "help").
package oracle.javatools.ui;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;

public class RichHintLabel extends JEditorPane
{
  private final Map<String, Action> _actions = new HashMap<>();

  public RichHintLabel()
  {
    setContentType("text/html");
    setEditable(false);
    setOpaque(false);
    addHyperlinkListener(e ->
    {
      if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
        followLink(e.getDescription());
    });
  }

  /** Wraps the text at a plain width rather than stretching the dialog to one line. */
  public Dimension getPreferredSize()
  {
    if (getWidth() == 0)
      setSize(560, Short.MAX_VALUE);
    return new Dimension(560, super.getPreferredSize().height);
  }

  public void setHtmlText(String html)
  {
    setText("<html><body>" + html + "</body></html>");
  }

  public void registerAction(String name, Action action)
  {
    _actions.put(name, action);
  }

  public void followLink(String href)
  {
    Action action = _actions.get(href.substring(href.indexOf(':') + 1));
    if (action != null)
      action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, href));
  }
}
