// Stand-in for the host IDE's SearchListener: told of each search in a search field.
package oracle.javatools.ui.search;

public interface SearchListener
{
  void searchPerformed(SearchEvent event);

  void searchCategoryChanged(SearchEvent event);
}
