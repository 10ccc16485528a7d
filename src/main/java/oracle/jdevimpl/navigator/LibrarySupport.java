/*
 * Adds a "Show Libraries" toggle to each navigator window's display-options toolbar menu and to
 * the menubar's view-options menu, keeps its state per instance, saves and loads it through
 * preferences, and copies it into a context under "show-libs". The shared static action is built
 * by init(), which must run before initToolbar, or the null static action makes initToolbar throw
 * NullPointerException. A second controller from getController disables command 20 on library
 * folders and anything beneath them. On command 51 it checks the project's library class-path jars
 * against cached timestamps and reports newer jars to the library manager.
 */
package oracle.jdevimpl.navigator;

import java.io.IOException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.swing.JMenu;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.Menubar;
import oracle.ide.controls.MenuToolButton;
import oracle.ide.controls.Toolbar;
import oracle.ide.explorer.ExplorerContext;
import oracle.ide.explorer.TNode;
import oracle.ide.model.Element;
import oracle.ide.model.Project;
import oracle.ide.navigator.ContentSetSupport;
import oracle.ide.navigator.NavigatorInit;
import oracle.ide.navigator.NavigatorWindow;
import oracle.ide.navigator.ProjectNavigatorManager;
import oracle.ide.net.JarIndex;
import oracle.ide.net.JarUtil;
import oracle.ide.util.Assert;
import oracle.ide.util.MnemonicSolver;
import oracle.ide.util.PropertyAccess;
import oracle.jdeveloper.library.JLibrary;
import oracle.jdeveloper.library.JLibraryManager;
import oracle.jdeveloper.model.JProjectLibraries;

/**
 * LibrarySupport is the Navigator support for libraries.
 *
 */
final class LibrarySupport extends NavigatorInit implements Controller
{
    /**
     * Builds the shared action once; later calls keep the first instance.
     */
    static void init()
    {
    if (_toggleLibsAction == null)
      _toggleLibsAction = newToggleLibsAction();
    }
    
  /**
   * Constructs a new LibrarySupport
   * @param navWin Navigator facade
   * @param context Context
   */
  LibrarySupport(NavigatorWindow navWin, Context context)
  {
    super(navWin, context);
  }

  /**
   * Returns the controller that handles this application navigator window.
   *
   * @return the controller that handles this application navigator
   * window
   */
  public Controller getController()
  {
    // Built lazily on first call and reused by this instance afterwards.
    if (_controller == null)
    {
      _controller = new Controller()
      {

        public boolean handleEvent(IdeAction action, Context context)
        {
          // Returns false even after updating dependencies, so the event is not reported as
          // handled.
          if (action.getCommandId() == 51)
          {
            updateDependencies(context.getProject());
          }
          return false;
        }

        public boolean update(IdeAction action, Context context)
        {
          int cmdId = action.getCommandId();
          // For command 20 it returns true only after disabling the action; any other selection
          // returns false and leaves enablement to other controllers.
          if (cmdId == 20)
          {
            Element[] elems = context.getSelection();
            if (elems != null && elems.length > 0)
            {
              Element elem = elems[0];
              if (elem instanceof LibraryFolder)
              {
                action.setEnabled(false);
                return true;
              }
              else
              {
                // A selected item inside a library is not itself a LibraryFolder, so the first
                // tree node's ancestors are searched for one.
                TNode[] tnodes = ExplorerContext.getTNodes(context);
                if (tnodes != null && tnodes.length > 0)
                {
                  TNode tnode = tnodes[0];
                  Element libFolder = tnode.getAncestor(LibraryFolder.class);
                  if (libFolder != null)
                  {
                    action.setEnabled(false);
                    return true;
                  }
                }
              }
            }
          }
          return false;
        }

      };
    }
    return _controller;
  }

  public void loadPreferences(PropertyAccess prefs)
  {
    // A missing or unreadable value gives DEFAULT_SHOW_LIBS, which is false.
    _showLibs = str2Boolean(prefs, SHOW_LIBS, DEFAULT_SHOW_LIBS);
  }

  public void savePreferences(PropertyAccess prefs)
  {
    boolean2Str(prefs, SHOW_LIBS, _showLibs);
  }

  public void copyPreferencesTo(Context context)
  {
    // Code that reads the context sees this window's current toggle state under the "show-libs"
    // key.
    context.setBoolean(SHOW_LIBS, _showLibs);
  }

  public void initToolbar(Toolbar toolbar)
  {
    if (toolbar != null)
    {
      MenuToolButton menuToolButton =
        ContentSetSupport.findDisplayOptionsMenu(toolbar);
      // If the toolbar has no display-options menu, nothing is added, not even the menubar item.
      if (menuToolButton != null)
      {
        // A local copy bound to this window with this instance as its controller, so its check
        // state follows this instance's _showLibs rather than another window's.
        IdeAction localAction =
          _toggleLibsAction.newLocalAction(getNavigatorWindow());
        localAction.addController(this);
        menuToolButton.addPopupItem(localAction);

        Menubar menubar = Ide.getMenubar();
        // Add to the "View Options" menu in the menubar
        JMenu viewOptionsMenu =
          Menubar.getJMenu("navigator-view-options-menu");
        if (viewOptionsMenu != null)
        {
          menubar.add(menubar.createMenuItem(localAction), viewOptionsMenu,
                      1.0f);
          // Mnemonics are re-solved after the new item is inserted, so it does not clash with
          // existing entries.
          new MnemonicSolver(viewOptionsMenu).solve();
        }
      }
    }
  }

  public boolean handleEvent(IdeAction action, Context context)
  {
    int cmdId = action.getCommandId();
    if (cmdId == TOGGLE_LIBS_CMD_ID)
    {
      // Flips this instance's flag, syncs the check mark, and refreshes every project so trees are
      // rebuilt with or without libraries.
      _showLibs = !_showLibs;
      action.setState(_showLibs);
      ProjectNavigatorManager.refreshAllProjectsInNavigator(context);
      return true;
    }
    return false;
  }

  public boolean update(IdeAction action, Context context)
  {
    int cmdId = action.getCommandId();
    if (cmdId == TOGGLE_LIBS_CMD_ID)
    {
      // The toggle is always enabled; only its checked state varies.
      action.setEnabled(true);
      action.setState(_showLibs);
      return true;
    }
    return false;
  }

  /**
   * Creates an action that will toggle between hiding and showing
   * libraries in an app navigator view.
   * @returns An IdeAction instance.
   */
  private static IdeAction newToggleLibsAction()
  {
    // Label and mnemonic come from resource keys 4 and 5; the menu weight 1.0f matches the weight
    // used when the item is added to the menubar.
    IdeAction action =
      IdeAction.get(TOGGLE_LIBS_CMD_ID, Res.getString(Res.SHOW_LIBRARIES_MENU_ITEM), Res.getInteger(Res.SHOW_LIBRARIES_MNEMONIC));
    action.setEnabled(true);
    action.putValue("Check", Boolean.TRUE);
    action.putValue("menu-weight", 1.0f);
    return action;
  }

  /**
   * Notifies the library manager about the class path jars of the
   * project's libraries that changed since they were last checked.
   */
  private void updateDependencies(Project project)
  {
    // For each library, every class-path jar whose index timestamp is after the cached date is
    // collected, and the cache advances to the newest such timestamp.
    JLibrary[] allProjectLibraries =
      JProjectLibraries.getInstance(project).getLibraries();

    CopyOnWriteArraySet<URL> modifiedJars = new CopyOnWriteArraySet<URL>();

    for (JLibrary library : allProjectLibraries)
    {
      // A library not yet cached gets the epoch, so on the first call every jar with a positive
      // timestamp counts as modified. Example: cached 1000, jars stamped 900 and 1500; only the
      // 1500 jar is collected and the cache becomes 1500.
      Date libraryLastModifiedDate = jarInfoCache.getLastModified(library);
      long newLastModified = libraryLastModifiedDate.getTime();
      URL[] allJarUrls = library.getClassPath().getEntries();
      for (URL jarUrl : allJarUrls)
      {
        try
        {
          // If reading one jar's index fails, the error is logged, that jar is not marked, and the
          // other jars are still checked.
          JarIndex index = JarUtil.getJarIndex(jarUrl);
          long jarTimestamp = index.getTimestamp();
          if (libraryLastModifiedDate.before(new Date(jarTimestamp)))
          {
            if (!modifiedJars.contains(jarUrl))
            {
              modifiedJars.add(jarUrl);
            }
            newLastModified = Math.max(newLastModified, jarTimestamp);
          }
        }
        catch (IOException e)
        {
          Assert.printStackTrace(e);
        }
      }
      // Stored even when unchanged, replacing any equivalent entry with this library instance.
      jarInfoCache.setLastModified(library, new Date(newLastModified));
    }

    // The manager is told only when at least one jar is newer; empty sets are passed for the other
    // two arguments.
    if (modifiedJars.size() > 0)
    {
      JLibraryManager.getInstance().projectLibrariesChanged(project, modifiedJars,
                                          new HashSet<URL>(),
                                          new HashSet<String>());
    }
  }

  /**
   * Keys are matched by equivalent() through a linear scan rather than by hash lookup, so a
   * different JLibrary instance equivalent to a cached one finds that entry's date.
   */
  private class JarInfoCache
  {
    final HashMap<JLibrary, Date> jlibrary2lastModified =
      new HashMap<JLibrary, Date>();
      
    /**
     * Constructs the cache
     */
    public JarInfoCache()
    {
      super();
    }
      
    public void setLastModified(JLibrary library, Date lastModifiedDate)
    {
      Assert.check(library != null, "Library was null");
      Assert.check(lastModifiedDate != null,
                        "Library lastModifiedDate was null");

      // Removing an equivalent key before put keeps at most one entry per equivalent library when
      // entries are added only through this method.
      JLibrary libraryToBeRemoved = null;

      // See if a library that is equivalent to this one is already in the
      // master list. If so, then remove it since we're going to replace
      // it.
      Iterator<JLibrary> librariesIterator =
        this.jlibrary2lastModified.keySet().iterator();
      while (librariesIterator.hasNext())
      {
        JLibrary jlibrary = librariesIterator.next();
        if (jlibrary.equivalent(library))
        {
          libraryToBeRemoved = jlibrary;
          break;
        }
      }

      if (libraryToBeRemoved != null)
      {
        this.jlibrary2lastModified.remove(libraryToBeRemoved);
      }

      this.jlibrary2lastModified.put(library, lastModifiedDate);
    }

    public Date getLastModified(JLibrary library)
    {
      Iterator<JLibrary> librariesIterator =
        this.jlibrary2lastModified.keySet().iterator();
      while (librariesIterator.hasNext())
      {
        JLibrary jlibrary = librariesIterator.next();
        if (jlibrary.equivalent(library))
        {
          return this.jlibrary2lastModified.get(jlibrary);
        }
      }

      // The epoch means nothing has been seen yet.
      return new Date(0);
    }
  }

  /**
   * Per instance, so timestamps start over for each new LibrarySupport.
   */
  private final JarInfoCache jarInfoCache = new JarInfoCache();
  // command definitions
  private static final String TOGGLE_LIBS_CMD =
    "SystemNavigator.toggleLibs"; // should not be translated //NOI18N

  /**
   * Resolved once at class initialization; the shared action, handleEvent and update all compare
   * against this id.
   */
  static final int TOGGLE_LIBS_CMD_ID =
    Ide.findOrCreateCmdID(TOGGLE_LIBS_CMD);

  /**
   * Shared by every instance and assigned only in init(); each window uses its own local copy.
   */
  private static IdeAction _toggleLibsAction;  
  static final String SHOW_LIBS = "show-libs";     //NOI18N  

  /**
   * Libraries are hidden unless preferences or the toggle say otherwise.
   */
  private static final boolean DEFAULT_SHOW_LIBS = false;
  
  // whether libraries are shown in the navigator
  private boolean _showLibs = DEFAULT_SHOW_LIBS;

  private Controller _controller;
}
