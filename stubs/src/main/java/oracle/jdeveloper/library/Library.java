// Stand-in for the host IDE's Library: class, source and doc paths of a library.
package oracle.jdeveloper.library;

import javax.swing.Icon;

import oracle.ide.net.URLPath;

public interface Library
{
  URLPath getClassPath();

  URLPath getSourcePath();

  URLPath getDocPath();

  Icon getIcon();
}
