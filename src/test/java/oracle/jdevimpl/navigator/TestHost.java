package oracle.jdevimpl.navigator;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;
import oracle.ide.explorer.TNode;
import oracle.ide.model.Workspace;
import oracle.ideri.navigator.DefaultNavigatorWindow;

/** Boots the stand-in host, once a JVM, on temporary applications, and acts as its user. */
final class TestHost
{
  static final File DIR;
  static DefaultNavigatorWindow window;

  static
  {
    try
    {
      DIR = Files.createTempDirectory("apps").toFile();
    }
    catch (IOException e)
    {
      throw new IllegalStateException(e);
    }
    System.setProperty("ide.layout.file", new File(DIR, "layout.properties").getPath());
  }

  /** Writes an application whose projects each have source root src with src/pkg/Main.java. */
  static File app(String name, String... projects)
  {
    StringBuilder list = new StringBuilder();
    for (String project : projects)
    {
      list.append(project).append('/').append(project).append(".jpr,");
      write(name + "/" + project + "/" + project + ".jpr", "source = src\n");
      write(name + "/" + project + "/src/pkg/Main.java", "class Main {}\n");
    }
    return write(name + "/" + name + ".jws", "projects = " + list + "\n");
  }

  /** Writes a file below the temporary folder; a path ending in "/" makes a folder. */
  static File write(String path, String text)
  {
    File file = new File(DIR, path);
    try
    {
      if (path.endsWith("/"))
        file.mkdirs();
      else
      {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
      }
    }
    catch (IOException e)
    {
      throw new IllegalStateException(e);
    }
    return file;
  }

  /** Writes a jar below the temporary folder holding the named entries. */
  static File jar(String path, String... entries)
  {
    File file = write(path, "");
    try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(file)))
    {
      for (String entry : entries)
        out.putNextEntry(new java.util.zip.ZipEntry(entry));
    }
    catch (IOException e)
    {
      throw new IllegalStateException(e);
    }
    return file;
  }

  /** Opens the drop-down button's menu and clicks its item with the text. */
  static void choose(oracle.ide.controls.MenuToolButton button, String item)
  {
    onEdt(() ->
    {
      button.showPopup();
      find(button.getPopupMenu(), javax.swing.JMenuItem.class, item).doClick();
      button.getPopupMenu().setVisible(false);
    });
  }

  static void boot(File... apps)
  {
    String[] paths = new String[apps.length];
    for (int i = 0; i < apps.length; i++)
      paths[i] = apps[i].getPath();
    onEdt(() -> window = (DefaultNavigatorWindow) Ide.boot(paths).getNavigatorWindow());
  }

  /** Opens the file as File > Open... does; answers the application opened, or null for another file. */
  static Workspace open(File file)
  {
    return onEdt(() -> Ide.open(file));
  }

  /** The node at the path of labels below the root, expanding on the way. */
  static TNode node(String... labels)
  {
    return onEdt(() ->
    {
      TNode node = window.getTreeExplorer().getRoot();
      for (String label : labels)
      {
        TNode next = null;
        for (Enumeration e = node.getChildTNodes(); e.hasMoreElements() && next == null; )
        {
          TNode child = (TNode) e.nextElement();
          if (child.toString().equals(label))
            next = child;
        }
        if (next == null)
          return null;
        window.getTreeExplorer().expandPath(new TreePath(node.getPath()));
        node = next;
      }
      return node;
    });
  }

  /** The labels of the node's children, as the tree shows them. */
  static List<String> labels(String... path)
  {
    return onEdt(() ->
    {
      List<String> labels = new ArrayList<>();
      for (Enumeration e = node(path).getChildTNodes(); e.hasMoreElements(); )
        labels.add(e.nextElement().toString());
      return labels;
    });
  }

  static Context select(TNode... nodes)
  {
    return onEdt(() ->
    {
      TreePath[] paths = new TreePath[nodes.length];
      for (int i = 0; i < nodes.length; i++)
        paths[i] = new TreePath(nodes[i].getPath());
      window.getTreeExplorer().setSelectionPaths(paths);
      return window.getContext();
    });
  }

  /** Updates and performs the action on the navigator's context, as a menu item does. */
  static void perform(IdeAction action)
  {
    onEdt(() -> action.actionPerformed(null));
  }

  static void later(Runnable r)
  {
    SwingUtilities.invokeLater(r);
  }

  static void onEdt(Runnable r)
  {
    onEdt(() ->
    {
      r.run();
      return null;
    });
  }

  static <T> T onEdt(Callable<T> c)
  {
    Object[] result = new Object[1];
    try
    {
      if (SwingUtilities.isEventDispatchThread())
        return c.call();
      SwingUtilities.invokeAndWait(() ->
      {
        try
        {
          result[0] = c.call();
        }
        catch (Exception e)
        {
          throw new IllegalStateException(e);
        }
      });
    }
    catch (Exception e)
    {
      throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
    }
    return (T) result[0];
  }

  static void await(BooleanSupplier condition)
  {
    long end = System.currentTimeMillis() + 10000;
    while (!onEdt(condition::getAsBoolean))
    {
      if (System.currentTimeMillis() > end)
        throw new AssertionError("timed out");
      try
      {
        Thread.sleep(50);
      }
      catch (InterruptedException e)
      {
        throw new IllegalStateException(e);
      }
    }
  }

  /** Waits for a showing dialog whose title holds the text. */
  static JDialog dialog(String title)
  {
    JDialog[] found = new JDialog[1];
    await(() ->
    {
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().contains(title))
          found[0] = (JDialog) w;
      return found[0] != null;
    });
    return found[0];
  }

  /** Finds a component of the class (and, for buttons, the text) inside the container. */
  static <T extends Component> T find(Container container, Class<T> type, String text)
  {
    for (Component c : container.getComponents())
    {
      if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText())))
        return type.cast(c);
      if (c instanceof Container)
      {
        T found = find((Container) c, type, text);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  static void press(Container container, String button)
  {
    onEdt(() -> find(container, AbstractButton.class, button).doClick());
  }
}
