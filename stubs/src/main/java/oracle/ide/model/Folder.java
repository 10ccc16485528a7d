// Stand-in for the host IDE's Folder: an element that holds children.
package oracle.ide.model;

public interface Folder extends Element
{
  boolean canAdd(Element element);

  boolean add(Element element);

  boolean canRemove(Element element);

  boolean remove(Element element);

  boolean containsChild(Element element);

  int size();

  void removeAll();
}
