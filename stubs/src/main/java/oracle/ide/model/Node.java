// Stand-in for the host IDE's Node: an element for one file, one instance per URL.
package oracle.ide.model;

import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Icon;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.icons.OracleIcons;

public class Node implements Element, Locatable, Subject
{
  private static final Map<URL, Node> _nodes = new HashMap<>();
  private final IdeSubject _subject = new IdeSubject();
  private final Attributes _attributes = new ElementAttributes();
  private URL _url;

  public Node(URL url)
  {
    _url = url;
  }

  /** The stand-in host's node cache, so a file keeps one node. */
  public static synchronized Node findOrCreate(URL url)
  {
    return _nodes.computeIfAbsent(url, Node::new);
  }

  public URL getURL()
  {
    return _url;
  }

  public void setURL(URL url)
  {
    _url = url;
  }

  public Object getData()
  {
    return this;
  }

  public String getShortLabel()
  {
    return URLFileSystem.getFileName(_url);
  }

  public String getLongLabel()
  {
    return URLFileSystem.getPlatformPathName(_url);
  }

  public String getToolTipText()
  {
    return getLongLabel();
  }

  public Icon getIcon()
  {
    return OracleIcons.getIcon("file.png");
  }

  public boolean mayHaveChildren()
  {
    return false;
  }

  public Iterator getChildren()
  {
    return Collections.emptyIterator();
  }

  public Attributes getAttributes()
  {
    return _attributes;
  }

  public void attach(Observer observer)
  {
    _subject.attach(observer);
  }

  public void detach(Observer observer)
  {
    _subject.detach(observer);
  }

  public void notifyObservers(Object observed, UpdateMessage change)
  {
    _subject.notifyObservers(observed, change);
  }

  public String toString()
  {
    return getShortLabel();
  }
}
