// Stand-in for the host IDE's IdeSubject: keeps observers and notifies them.
package oracle.ide.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IdeSubject implements Subject
{
  private final List<Observer> _observers = new CopyOnWriteArrayList<>();

  public void attach(Observer observer)
  {
    _observers.add(observer);
  }

  public void detach(Observer observer)
  {
    _observers.remove(observer);
  }

  public void notifyObservers(Object observed, UpdateMessage change)
  {
    for (Observer observer : _observers)
      observer.update(observed, change);
  }
}
