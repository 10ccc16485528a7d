// Stand-in for the host IDE's ProjectNavigatorManager: keeps the registered filter factories, the
// navigator inits and the context menu listeners by element class, makes the navigator window and
// the action that shows it.
package oracle.ide.navigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.explorer.ChildFilterFactory;
import oracle.ide.model.Folder;
import oracle.ideri.navigator.DefaultNavigatorWindow;

public abstract class ProjectNavigatorManager
{
  private static final Map<Class, ChildFilterFactory> _filters = new HashMap<>();
  private static final Map<Class, List<ContextMenuListener>> _listeners = new HashMap<>();
  private static final List<ProjectNavigatorManager> _managers = new ArrayList<>();
  private final List<NavigatorInitFactory> _initFactories = new ArrayList<>();
  private NavigatorWindow _navigatorWindow;

  public void registerFilter(Class elementClass, ChildFilterFactory factory)
  {
    _filters.put(elementClass, factory);
  }

  /** The factory registered for the class or its nearest superclass. */
  public static ChildFilterFactory getChildFilterFactory(Class elementClass)
  {
    for (Class c = elementClass; c != null; c = c.getSuperclass())
    {
      if (_filters.containsKey(c))
        return _filters.get(c);
    }
    return null;
  }

  public void addContextMenuListener(ContextMenuListener listener, Class elementClass)
  {
    _listeners.computeIfAbsent(elementClass, c -> new ArrayList<>()).add(listener);
  }

  /** The listeners registered for the class and its superclasses. */
  public static List<ContextMenuListener> getContextMenuListeners(Class elementClass)
  {
    List<ContextMenuListener> listeners = new ArrayList<>();
    for (Class c = elementClass; c != null; c = c.getSuperclass())
      listeners.addAll(_listeners.getOrDefault(c, new ArrayList<>()));
    return listeners;
  }

  protected void addNavigatorInit(NavigatorInitFactory factory)
  {
    _initFactories.add(factory);
  }

  public List<NavigatorInitFactory> getNavigatorInitFactories()
  {
    return _initFactories;
  }

  public void initialize()
  {
    _managers.add(this);
  }

  protected abstract IdeAction createShowNavigatorAction();

  protected abstract NavigatorWindow createNavigatorWindow();

  /** The show action brings the navigator up in the main window. */
  protected void createShowAction()
  {
    IdeAction action = createShowNavigatorAction();
    if (action != null)
    {
      action.addController(new Controller()
      {
        public boolean handleEvent(IdeAction action, Context context)
        {
          Ide.getMainWindow().showNavigator(getNavigatorWindow());
          return true;
        }

        public boolean update(IdeAction action, Context context)
        {
          action.setEnabled(true);
          return true;
        }
      });
    }
  }

  protected NavigatorWindow createNavigatorWindow(Folder root, boolean showRoot, int unused)
  {
    return new DefaultNavigatorWindow(this, root, showRoot);
  }

  protected void configureNavigator(NavigatorWindow navigator)
  {
  }

  public NavigatorWindow getNavigatorWindow()
  {
    if (_navigatorWindow == null)
    {
      _navigatorWindow = createNavigatorWindow();
      configureNavigator(_navigatorWindow);
    }
    return _navigatorWindow;
  }

  public static void refreshAllProjectsInNavigator(Context context)
  {
    for (ProjectNavigatorManager manager : _managers)
    {
      if (manager._navigatorWindow instanceof DefaultNavigatorWindow)
        ((DefaultNavigatorWindow) manager._navigatorWindow).refresh();
    }
  }

  /** Called as the host closes: the navigator keeps its preferences. */
  public static void closeAll()
  {
    for (ProjectNavigatorManager manager : _managers)
    {
      if (manager._navigatorWindow instanceof DefaultNavigatorWindow)
        ((DefaultNavigatorWindow) manager._navigatorWindow).savePreferences();
    }
  }
}
