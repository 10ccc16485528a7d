// Stand-in for the host IDE's RelativeDirectoryContextFolder: a folder at a path relative to some
// roots; its children are the next content level.
package oracle.ide.model;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.net.URLPath;
import oracle.javatools.icons.OracleIcons;

public class RelativeDirectoryContextFolder implements Folder
{
  private final ContentLevel _level;
  private final Context _context;
  private final Attributes _attributes = new ElementAttributes();

  public RelativeDirectoryContextFolder(ContentLevel level, Context context)
  {
    _level = level;
    _context = context;
  }

  public String getRelativePath()
  {
    return _level.getRelativePath();
  }

  public URLPath getRootDirectories()
  {
    return _level.getRootDirectories();
  }

  public Iterator getChildren()
  {
    ArrayList children = new ArrayList();
    _level.addFlatDirs(_context, children);
    return children.iterator();
  }

  public Object getData()
  {
    return this;
  }

  public String getShortLabel()
  {
    return _level.getLabel();
  }

  public String getLongLabel()
  {
    return getShortLabel();
  }

  public String getToolTipText()
  {
    return getRelativePath();
  }

  public Icon getIcon()
  {
    return OracleIcons.getIcon("folder.png");
  }

  public boolean mayHaveChildren()
  {
    return true;
  }

  public Attributes getAttributes()
  {
    return _attributes;
  }

  public boolean canAdd(Element element)
  {
    return false;
  }

  public boolean add(Element element)
  {
    return false;
  }

  public boolean canRemove(Element element)
  {
    return false;
  }

  public boolean remove(Element element)
  {
    return false;
  }

  public boolean containsChild(Element element)
  {
    return false;
  }

  public int size()
  {
    ArrayList children = new ArrayList();
    _level.addFlatDirs(_context, children);
    return children.size();
  }

  public void removeAll()
  {
  }

  public String toString()
  {
    return getShortLabel();
  }
}
