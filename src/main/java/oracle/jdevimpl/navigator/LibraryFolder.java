package oracle.jdevimpl.navigator;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.model.ContentLevel;
import oracle.ide.model.ContentSet;
import oracle.ide.model.Element;
import oracle.ide.model.Project;
import oracle.ide.model.WorkingSet;
import oracle.ide.model.WorkingSets;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLPath;
import oracle.ide.util.IntersectedFilters;
import oracle.ide.util.PatternFilters;
import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.library.JDK;
import oracle.jdeveloper.library.JLibrary;
import oracle.jdeveloper.library.Library;

/**
 * This represents a folder composed of Libraries.
 *
 */
public class LibraryFolder extends SubjectFolder
{
  /**
   * Creates a new LibraryFolder composed of the given User library
   * Libraries.
   * @param lib a user library. May not be null.
   * @throws IllegalArgumentException if lib is null
   */
  public LibraryFolder(Context context, JLibrary lib)
  {
    // A null library is rejected before the context is touched.
    if (lib == null)
    {
      throw new IllegalArgumentException();
    }
    initContext(context);
    _context = context;
    _displayName = lib.getName();

    _library = lib;
  }

  /**
   * Creates a new LibraryFolder composed of the given JDK
   * Library.
   * @param jdk a JDK library. May not be null.
   * @throws IllegalArgumentException if jdk is null
   */
  LibraryFolder(Context context, JDK jdk)
  {
    if (jdk == null)
    {
      throw new IllegalArgumentException();
    }
    initContext(context);
    _context = context;
    // JDK folders are named by the JDK's short label, while user libraries use their name.
    _displayName = jdk.getShortLabel();

    _library = jdk;
  }

  /**
   * Enables the flat level display in the given context.
   * @param context Context
   */
  private static void initContext(Context context)
  {
    // The flag is set on the caller's context object, which this folder also keeps and reads
    // later.
    context.setBoolean("flat-level-enabled", true);
  }

  /**
   * Returns the library whose contents this LibraryFolder shows.
   */
  @Override
  public Object getData()
  {
    return _library;
  }

  /**
   * Returns the short label that appears when this LibraryFolder
   * appears in a user interface component such as a tree or an 
   * outline.
   */
  @Override
  public String getShortLabel()
  {
    return _displayName;
  }

  /**
   * Returns the Icon to use in user interface elements which 
   * display JavaBeans Icons.
   */
  public Icon getIcon()
  {
    return _library.getIcon();
  }

  /** 
   * Returns the children of this folder, built from the source and
   * class path URLs of the Library.
   *
   * @return an ArrayList of folders for this Library's URLs.
   */
  @Override
  ArrayList getChildrenList()
  {
    ArrayList children = new ArrayList();
    PatternFilters workingSetFilters = getWorkingSetFilters();
    
    // With show-root-dirs on, each source and class path URL becomes its own child folder, sources
    // first. Otherwise both paths are merged into one content set and shown as flattened
    // directories.
    if (_context.getBoolean("show-root-dirs"))
    {
      IntersectedFilters filters = new IntersectedFilters(workingSetFilters);
      addURLPath(children, _library.getSourcePath(), filters);
      addURLPath(children, _library.getClassPath(), filters);
    }
    else
    {
      ContentSet libContents = new ContentSet(HashStructure.newInstance());
      URLPath libURLPath = libContents.getURLPath();
      libURLPath.add(_library.getSourcePath());
      libURLPath.add(_library.getClassPath());
      ContentLevel contentLevel = 
        ContentLevel.newInstanceForHideDirs(libContents,
                                            workingSetFilters, true);
      contentLevel.addFlatDirs(_context, children);
    }

    return children;
  }
  
  private PatternFilters getWorkingSetFilters()
  {
    // A filter is returned only when enable-working-sets is set and the context has both a
    // workspace and a project. Otherwise null is passed on as the filter.
    if (_context.getBoolean("enable-working-sets")) 
    {
      Workspace workspace = _context.getWorkspace();
      Project project = _context.getProject(); 
      if ( ( workspace != null ) && ( project != null ) ) 
      {
        WorkingSet curr = WorkingSets.getInstance(workspace)
                                     .getCurrentWorkingSet();
        return curr.getPatternFilters(project);
      }
    }
    return null;
  }
  
  private void addURLPath(ArrayList jars, URLPath urlPath, IntersectedFilters filters)
  {
    // A null path adds nothing. Otherwise one folder is added per URL, in path order.
    if (urlPath != null)
    {
      Iterator iter = urlPath.iterator();
      while (iter.hasNext())
      {
        URL url = (URL)iter.next();
        ContentLevel contentLevel = 
          ContentLevel.newInstanceForShowDirs(url, filters, true);
        jars.add(contentLevel.newFolder(_context));
      }
    }
  }

/**
 * Nothing may be removed from a library folder.
 */
@Override
public boolean canRemove(Element element) {
    return false;
}

  private final String _displayName;
  // The library containing this Folder's contents
  private final Library _library;
  private final Context _context;
}
