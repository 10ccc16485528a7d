// Stand-in for the host IDE's PatternFilters: ordered filters; the first that matches a path or a
// parent folder of it decides; a path no filter matches is not included.
package oracle.ide.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PatternFilters
{
  private final List<PatternFilter> _filters = new ArrayList<>();

  public PatternFilter[] getFilters()
  {
    return _filters.toArray(new PatternFilter[0]);
  }

  public void setFilters(PatternFilter[] filters)
  {
    _filters.clear();
    _filters.addAll(Arrays.asList(filters));
  }

  public boolean containsFilters()
  {
    return !_filters.isEmpty();
  }

  /** Puts the include first, so that it decides for its path over an earlier exclude. */
  public void addInclude(String pattern)
  {
    addInclude(pattern, true);
  }

  public void addInclude(String pattern, boolean first)
  {
    _filters.add(first ? 0 : _filters.size(), new PatternFilter(pattern, true));
  }

  public void addExclude(String pattern, boolean first)
  {
    _filters.add(first ? 0 : _filters.size(), new PatternFilter(pattern, false));
  }

  public boolean isIncluded(String path)
  {
    for (PatternFilter filter : _filters)
    {
      if (filter.matches(path))
        return filter.isInclude();
    }
    return false;
  }
}
