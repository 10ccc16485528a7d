// Stand-in for the host IDE's Ide: command ids, the open applications, the main window, menubar and
// status bar. main() boots the host: it reads the extension manifest, registers its commands,
// opens the application files named on the command line, creates the navigator manager the
// manifest names and shows the main window.
package oracle.ide;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.io.InputStream;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import oracle.bali.share.nls.StringUtils;
import oracle.ide.composite.BaseCompositeFileElementProxy;
import oracle.ide.composite.CompositeFileElementRegistry;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.IdeActions;
import oracle.ide.controller.Menubar;
import oracle.ide.model.UpdateMessage;
import oracle.ide.model.Workspace;
import oracle.ide.model.Workspaces;
import oracle.ide.navigator.NavigatorWindow;
import oracle.ide.navigator.ProjectNavigatorManager;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.Assert;

public final class Ide
{
  private static final Map<String, Integer> _commands = new HashMap<>();
  private static int _nextCommandId = 1000;
  private static final Workspaces _workspaces = new Workspaces();
  private static final Menubar _menubar = new Menubar();
  private static final JLabel _statusBar = new JLabel(" ");
  private static final MainWindow _mainWindow = new MainWindow();
  private static ProjectNavigatorManager _navigatorManager;

  public static synchronized Integer findCmdID(String command)
  {
    return _commands.get(command);
  }

  public static synchronized int findOrCreateCmdID(String command)
  {
    return _commands.computeIfAbsent(command, c -> _nextCommandId++);
  }

  public static Workspaces getWorkspaces()
  {
    return _workspaces;
  }

  public static Workspace getActiveWorkspace()
  {
    return _workspaces.currentActiveWorkspace();
  }

  public static Menubar getMenubar()
  {
    return _menubar;
  }

  public static MainWindow getMainWindow()
  {
    return _mainWindow;
  }

  public static JLabel getStatusBar()
  {
    return _statusBar;
  }

  public static EnvironOptions getEnvironOptions()
  {
    return new EnvironOptions();
  }

  public static void main(String[] args) throws Exception
  {
    SwingUtilities.invokeAndWait(() -> boot(args));
  }

  /** Boots the host with the application files named; answers the extension's navigator manager. */
  public static ProjectNavigatorManager boot(String... applicationFiles)
  {
    try
    {
      JMenu file = _menubar.addMenu("File", "&File", null);
      JMenu view = _menubar.addMenu("View", "&View", null);
      file.add(_menubar.createMenuItem(IdeActions.getFileCloseAction()));
      file.add(_menubar.createMenuItem(IdeActions.getFileRenameAction()));
      file.add(_menubar.createMenuItem(IdeAction.get(IdeActions.DELETE_CMD_ID, "Delete", null)));
      file.add(_menubar.createMenuItem(IdeAction.get(IdeActions.MAKE_CMD_ID, "Make", null)));
      file.add(_menubar.createMenuItem(IdeActions.getEditPropertiesAction()));
      IdeActions.getToolsProjectPropertiesAction();
      IdeAction.get(IdeActions.REFRESH_CMD_ID, "Refresh", null);
      String managerClass = readManifest(view);
      for (String name : applicationFiles)
        _workspaces.add(Workspace.open(URLFileSystem.newFileURL(new File(name))));
      _navigatorManager = (ProjectNavigatorManager) Class.forName(managerClass).getConstructor().newInstance();
      _mainWindow.setJMenuBar(_menubar);
      _mainWindow.getContentPane().add(_statusBar, BorderLayout.SOUTH);
      _mainWindow.showNavigator(_navigatorManager.getNavigatorWindow());
      _mainWindow.setVisible(true);
      return _navigatorManager;
    }
    catch (Exception e)
    {
      throw new IllegalStateException("Cannot boot the host: " + e, e);
    }
  }

  /** Registers the manifest's actions and menus; answers the navigator manager class it names. */
  private static String readManifest(JMenu view) throws Exception
  {
    Document doc;
    try (InputStream in = Ide.class.getResourceAsStream("/META-INF/extension.xml"))
    {
      doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
    }
    ResourceBundle bundle = ResourceBundle.getBundle(doc.getDocumentElement().getAttribute("rsbundle"));
    NodeList actions = doc.getElementsByTagName("action");
    for (int i = 0; i < actions.getLength(); i++)
    {
      org.w3c.dom.Element a = (org.w3c.dom.Element) actions.item(i);
      String mnemonic = resolve(bundle, a.getAttribute("mnemonic"));
      IdeAction.get(findOrCreateCmdID(a.getAttribute("id")), resolve(bundle, a.getAttribute("label")),
                    mnemonic.isEmpty() ? null : StringUtils.getMnemonicKeyCode("&" + mnemonic));
    }
    NodeList menus = doc.getElementsByTagName("menu");
    for (int i = 0; i < menus.getLength(); i++)
    {
      org.w3c.dom.Element m = (org.w3c.dom.Element) menus.item(i);
      JMenu menu = Menubar.getJMenu(m.getAttribute("id"));
      if (menu == null)
        menu = _menubar.addMenu(m.getAttribute("id"), resolve(bundle, m.getAttribute("label")),
                                Menubar.getJMenu(m.getAttribute("parent")));
      NodeList items = m.getElementsByTagName("item");
      for (int j = 0; j < items.getLength(); j++)
        menu.add(_menubar.createMenuItem(IdeAction.find(((org.w3c.dom.Element) items.item(j)).getAttribute("action-ref"))));
    }
    NodeList proxies = doc.getElementsByTagName("composite-proxy");
    for (int i = 0; i < proxies.getLength(); i++)
    {
      org.w3c.dom.Element p = (org.w3c.dom.Element) proxies.item(i);
      CompositeFileElementRegistry.registerProxy(Class.forName(p.getAttribute("element-class")),
        (BaseCompositeFileElementProxy) Class.forName(p.getAttribute("proxy-class")).getConstructor().newInstance());
    }
    return ((org.w3c.dom.Element) doc.getElementsByTagName("navigator-manager").item(0)).getAttribute("class");
  }

  private static String resolve(ResourceBundle bundle, String value)
  {
    return value.startsWith("${") ? bundle.getString(value.substring(2, value.length() - 1)) : value;
  }

  /** The main window: menubar, the navigator and a status bar. */
  public static class MainWindow extends JFrame
  {
    private NavigatorWindow _navigator;

    MainWindow()
    {
      super("IDE");
      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      setSize(500, 600);
      addWindowListener(new java.awt.event.WindowAdapter()
      {
        public void windowClosed(java.awt.event.WindowEvent e)
        {
          ProjectNavigatorManager.closeAll();
        }
      });
    }

    public void showNavigator(NavigatorWindow navigator)
    {
      if (_navigator != navigator)
      {
        _navigator = navigator;
        getContentPane().add(navigator.getGUI(), BorderLayout.CENTER);
        revalidate();
      }
      toFront();
    }

    /** The context of the navigator shown, or an empty one. */
    public Context getContext()
    {
      return _navigator != null ? _navigator.getContext() : new Context();
    }

    /** Re-reads the open applications and their projects from disk and refreshes the tree. */
    public void reloadNodes(EnumSet modes)
    {
      for (Iterator i = _workspaces.getChildren(); i.hasNext(); )
      {
        Workspace workspace = (Workspace) i.next();
        try
        {
          workspace.reload();
        }
        catch (java.io.IOException e)
        {
          Assert.printStackTrace(e);
        }
        UpdateMessage.fireStructureChanged(workspace);
      }
    }
  }

  /** The environment options the extension reads. */
  public static class EnvironOptions
  {
    public boolean getSilentReload()
    {
      return true;
    }
  }
}
