// Stand-in for the host IDE's SearchMatcher: matches text holding a substring.
package oracle.javatools.ui.search;

/**
 * A null search text acts as empty, which matches every string.
 */
public class SearchMatcher
{
  private final String _text;
  private final boolean _ignoreCase;

  private SearchMatcher(String text, boolean ignoreCase)
  {
    _text = ignoreCase ? text.toLowerCase() : text;
    _ignoreCase = ignoreCase;
  }

  public static SearchMatcher getSubstringMatcher(String text, boolean ignoreCase)
  {
    return new SearchMatcher(text != null ? text : "", ignoreCase);
  }

  public boolean matches(String s)
  {
    return (_ignoreCase ? s.toLowerCase() : s).contains(_text);
  }
}
