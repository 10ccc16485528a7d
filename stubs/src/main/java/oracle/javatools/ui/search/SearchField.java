// Stand-in for the host IDE's SearchField: a text field that fires a search on each edit.
package oracle.javatools.ui.search;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SearchField extends JTextField
{
  public enum Style
  {
    FILTER
  }

  private final List<SearchListener> _listeners = new CopyOnWriteArrayList<>();
  private boolean _clearing;

  public SearchField()
  {
    getDocument().addDocumentListener(new DocumentListener()
    {
      public void insertUpdate(DocumentEvent e)
      {
        fire();
      }

      public void removeUpdate(DocumentEvent e)
      {
        fire();
      }

      public void changedUpdate(DocumentEvent e)
      {
      }
    });
  }

  private void fire()
  {
    SearchEvent event = new SearchEvent(this, getText(), _clearing);
    for (SearchListener listener : _listeners)
      listener.searchPerformed(event);
  }

  /**
   * Ignores the style in this stub, where the host field changes its look to match it.
   */
  public void setStyle(Style style)
  {
  }

  public void setPrompt(String prompt)
  {
    setToolTipText(prompt);
  }

  public void addSearchListener(SearchListener listener)
  {
    _listeners.add(listener);
  }

  public void clear()
  {
    _clearing = true;
    setText("");
    _clearing = false;
  }
}
