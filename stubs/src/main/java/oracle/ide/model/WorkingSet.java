// Stand-in for the host IDE's WorkingSet: includes all projects until narrowed, with pattern
// filters per project.
package oracle.ide.model;

import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.ide.util.PatternFilters;

public class WorkingSet
{
  private final String _name;
  Set<URL> _included;
  final Map<URL, PatternFilters> _filters = new HashMap<>();

  WorkingSet(String name)
  {
    _name = name;
  }

  public String getName()
  {
    return _name;
  }

  public boolean isEditable()
  {
    return !WorkingSets.ALL_FILES_WORKING_SET_LABEL.equals(_name);
  }

  public boolean isIncluded(Project project)
  {
    return _included == null || _included.contains(project.getURL());
  }

  public boolean isExcluded(Project project)
  {
    return !isIncluded(project);
  }

  /** Answers true when the project was newly added. */
  public boolean includeProject(Project project)
  {
    return _included != null && _included.add(project.getURL());
  }

  public boolean excludeProject(Project project, Set<URL> allProjectUrls)
  {
    if (_included == null)
      _included = new HashSet<>(allProjectUrls);
    return _included.remove(project.getURL());
  }

  public void includeOnly(List<Project> projects)
  {
    _included = new HashSet<>();
    for (Project project : projects)
      _included.add(project.getURL());
  }

  public void excludeAllProjects()
  {
    _included = new HashSet<>();
  }

  public PatternFilters getPatternFilters(Project project)
  {
    return _filters.get(project.getURL());
  }

  /** New filters include everything ("**"), so hiding a path leaves the rest shown. */
  public PatternFilters getOrCreatePatternFilters(Project project)
  {
    return _filters.computeIfAbsent(project.getURL(), url ->
    {
      PatternFilters filters = new PatternFilters();
      filters.addInclude("**");
      return filters;
    });
  }

  public void copyTo(WorkingSet target)
  {
    target._included = _included == null ? null : new HashSet<>(_included);
    target._filters.clear();
    for (Map.Entry<URL, PatternFilters> e : _filters.entrySet())
    {
      PatternFilters filters = new PatternFilters();
      filters.setFilters(e.getValue().getFilters());
      target._filters.put(e.getKey(), filters);
    }
  }
}
