// Stand-in for the host IDE's PatternFilter: one include or exclude of an ant-style path pattern.
package oracle.ide.util;

import java.util.regex.Pattern;

public final class PatternFilter
{
  private final String _pattern;
  private final boolean _include;
  private final Pattern _regex;

  public PatternFilter(String pattern, boolean include)
  {
    _pattern = pattern;
    _include = include;
    // "**/" spans zero or more folders, a trailing "/**" the folder itself and all below it,
    // "**" anything, "*" and "?" stay within one folder.
    StringBuilder s = new StringBuilder();
    for (int i = 0; i < pattern.length(); i++)
    {
      if (pattern.startsWith("**/", i)) { s.append("(?:.*/)?"); i += 2; }
      else if (pattern.startsWith("/**", i) && i + 3 == pattern.length()) { s.append("(?:/.*)?"); i += 2; }
      else if (pattern.startsWith("**", i)) { s.append(".*"); i += 1; }
      else if (pattern.charAt(i) == '*') s.append("[^/]*");
      else if (pattern.charAt(i) == '?') s.append("[^/]");
      else s.append(Pattern.quote(String.valueOf(pattern.charAt(i))));
    }
    _regex = Pattern.compile(s.toString());
  }

  public String getPattern()
  {
    return _pattern;
  }

  public boolean isInclude()
  {
    return _include;
  }

  public boolean isExclude()
  {
    return !_include;
  }

  /** Whether the pattern matches the path or one of its parent folders. */
  public boolean matches(String path)
  {
    for (String p = path; p.length() > 0; p = p.contains("/") ? p.substring(0, p.lastIndexOf('/')) : "")
    {
      if (_regex.matcher(p).matches())
        return true;
    }
    return false;
  }
}
