// Stand-in for the host IDE's Observer: told of a subject's changes.
package oracle.ide.model;

public interface Observer
{
  void update(Object observed, UpdateMessage change);
}
