// Stand-in for the host IDE's IntersectedFilters: the working set's filters, or none, as one test;
// an empty list of filters hides nothing.
package oracle.ide.util;

public class IntersectedFilters
{
  private final PatternFilters _filters;

  public IntersectedFilters(PatternFilters filters)
  {
    _filters = filters;
  }

  public boolean isIncluded(String path)
  {
    return _filters == null || !_filters.containsFilters() || _filters.isIncluded(path);
  }

  /** A folder shows when it is included or an include pattern below it decides for its own path. */
  public boolean isFolderShown(String path)
  {
    if (isIncluded(path))
      return true;
    for (PatternFilter filter : _filters.getFilters())
    {
      if (filter.isInclude() && filter.getPattern().startsWith(path + "/") && isIncluded(filter.getPattern()))
        return true;
    }
    return false;
  }
}
