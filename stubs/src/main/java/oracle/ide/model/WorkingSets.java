// Stand-in for the host IDE's WorkingSets: an application's working sets ("All Files" always
// there) and the current one; stored in the application's user properties.
package oracle.ide.model;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import oracle.ide.util.PatternFilter;
import oracle.ide.util.PatternFilters;

public class WorkingSets
{
  public static final String ALL_FILES_WORKING_SET_LABEL = "All Files";

  private final Map<String, WorkingSet> _sets = new LinkedHashMap<>();
  private String _current = ALL_FILES_WORKING_SET_LABEL;

  WorkingSets()
  {
    getWorkingSet(ALL_FILES_WORKING_SET_LABEL);
  }

  public static synchronized WorkingSets getInstance(Workspace workspace)
  {
    if (workspace._workingSets == null)
      workspace._workingSets = new WorkingSets();
    return workspace._workingSets;
  }

  public static Set<URL> projectUrls(Workspace workspace)
  {
    Set<URL> urls = new HashSet<>();
    for (Iterator i = workspace.getChildren(); i.hasNext(); )
      urls.add(((Project) i.next()).getURL());
    return urls;
  }

  public List<String> getWorkingSetNames()
  {
    return new ArrayList<>(_sets.keySet());
  }

  public WorkingSet getWorkingSet(String name)
  {
    return _sets.computeIfAbsent(name, WorkingSet::new);
  }

  public void deleteWorkingSet(String name)
  {
    if (!ALL_FILES_WORKING_SET_LABEL.equals(name))
      _sets.remove(name);
    if (!_sets.containsKey(_current))
      _current = ALL_FILES_WORKING_SET_LABEL;
  }

  public String getCurrentWorkingSetName()
  {
    return _current;
  }

  public void setCurrentWorkingSetName(String name)
  {
    _current = name;
  }

  public WorkingSet getCurrentWorkingSet()
  {
    return getWorkingSet(_current);
  }

  /** copyTo(null) makes a copy; copyTo(other) replaces the other's sets with copies of these. */
  public Object copyTo(Object target)
  {
    WorkingSets copy = target instanceof WorkingSets ? (WorkingSets) target : new WorkingSets();
    copy._sets.clear();
    for (WorkingSet set : _sets.values())
      set.copyTo(copy.getWorkingSet(set.getName()));
    copy._current = _current;
    return copy;
  }

  void store(Properties props)
  {
    props.setProperty("workingsets.current", _current);
    int i = 0;
    for (WorkingSet set : _sets.values())
    {
      String key = "workingset." + i++;
      props.setProperty(key + ".name", set.getName());
      if (set._included != null)
        props.setProperty(key + ".projects", join(set._included));
      int j = 0;
      for (Map.Entry<URL, PatternFilters> e : set._filters.entrySet())
      {
        StringBuilder filters = new StringBuilder();
        for (PatternFilter filter : e.getValue().getFilters())
          filters.append(filter.isInclude() ? '+' : '-').append(filter.getPattern()).append('|');
        props.setProperty(key + ".filters." + j + ".project", e.getKey().toString());
        props.setProperty(key + ".filters." + j++, filters.toString());
      }
    }
  }

  void load(Properties props) throws MalformedURLException
  {
    for (int i = 0; props.containsKey("workingset." + i + ".name"); i++)
    {
      String key = "workingset." + i;
      WorkingSet set = getWorkingSet(props.getProperty(key + ".name"));
      String projects = props.getProperty(key + ".projects");
      if (projects != null)
      {
        set._included = new HashSet<>();
        for (String url : projects.split("\\|"))
          if (!url.isEmpty())
            set._included.add(new URL(url));
      }
      for (int j = 0; props.containsKey(key + ".filters." + j); j++)
      {
        List<PatternFilter> filters = new ArrayList<>();
        for (String f : props.getProperty(key + ".filters." + j).split("\\|"))
          if (!f.isEmpty())
            filters.add(new PatternFilter(f.substring(1), f.charAt(0) == '+'));
        PatternFilters patternFilters = new PatternFilters();
        patternFilters.setFilters(filters.toArray(new PatternFilter[0]));
        set._filters.put(new URL(props.getProperty(key + ".filters." + j + ".project")), patternFilters);
      }
    }
    _current = props.getProperty("workingsets.current", ALL_FILES_WORKING_SET_LABEL);
  }

  private static String join(Set<URL> urls)
  {
    StringBuilder b = new StringBuilder();
    for (URL url : urls)
      b.append(url).append('|');
    return b.toString();
  }
}
