// Stand-in for the host IDE's WorkingSetsEditor: puts the pattern filters the filter panels show
// into the dialog's data.
package oracle.jdevimpl.model;

import oracle.ide.panels.TraversableContext;
import oracle.ide.util.PatternFilters;

public final class WorkingSetsEditor
{
  static final String PATTERN_FILTERS = "pattern-filters";

  public static void setPatternFilters(TraversableContext context, PatternFilters filters)
  {
    context.put(PATTERN_FILTERS, filters);
  }
}
