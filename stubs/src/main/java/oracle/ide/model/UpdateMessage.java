// Stand-in for the host IDE's UpdateMessage: tells observers that children were added or removed,
// or that a subject's structure changed.
package oracle.ide.model;

import java.util.Collections;
import java.util.List;

public class UpdateMessage
{
  public static final int CHILD_ADDED = 1;
  public static final int CHILD_REMOVED = 2;
  public static final int STRUCTURE_CHANGED = 3;

  private final int _id;
  private final List _children;

  public UpdateMessage(int id, List children)
  {
    _id = id;
    _children = children;
  }

  public int getMessageID()
  {
    return _id;
  }

  public List getChildren()
  {
    return _children;
  }

  public static void fireStructureChanged(Subject subject)
  {
    subject.notifyObservers(subject, new UpdateMessage(STRUCTURE_CHANGED, Collections.emptyList()));
  }
}
