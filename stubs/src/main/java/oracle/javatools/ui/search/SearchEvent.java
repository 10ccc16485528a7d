// Stand-in for the host IDE's SearchEvent: the text searched for, and whether the field was cleared.
package oracle.javatools.ui.search;

import java.util.EventObject;

public class SearchEvent extends EventObject
{
  private final String _text;
  private final boolean _fromClear;

  public SearchEvent(Object source, String text, boolean fromClear)
  {
    super(source);
    _text = text;
    _fromClear = fromClear;
  }

  public String getSearchText()
  {
    return _text;
  }

  public boolean isFromClear()
  {
    return _fromClear;
  }
}
