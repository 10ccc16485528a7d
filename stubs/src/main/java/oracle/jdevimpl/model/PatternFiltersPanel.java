// Stand-in for the host IDE's PatternFiltersPanel: lists the pattern filters set with
// WorkingSetsEditor, one "Include" or "Exclude" line each.
package oracle.jdevimpl.model;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.PatternFilter;
import oracle.ide.util.PatternFilters;

/**
 * Each entry clears and refills the list, so a missing filter set leaves it empty.
 */
public class PatternFiltersPanel extends DefaultTraversablePanel
{
  private final DefaultListModel<String> _model = new DefaultListModel<>();

  public PatternFiltersPanel()
  {
    setLayout(new BorderLayout());
    add(new JScrollPane(new JList<>(_model)), BorderLayout.CENTER);
  }

  public void onEntry(TraversableContext context)
  {
    _model.clear();
    PatternFilters filters = (PatternFilters) context.find(WorkingSetsEditor.PATTERN_FILTERS);
    if (filters != null)
      for (PatternFilter filter : filters.getFilters())
        _model.addElement((filter.isInclude() ? "Include " : "Exclude ") + filter.getPattern());
  }
}
