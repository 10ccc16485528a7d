// Stand-in for the host IDE's Ide: command ids, the open applications, the main window, menubar and
// status bar. main() boots the host: it reads the extension manifest, registers its commands,
// opens the application files named on the command line, creates the navigator manager the
// manifest names and shows the main window. File > Open... opens an application, or any other file
// in a plain read-only editor view whose context the main window gives while it has the focus.
package oracle.ide;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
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
import oracle.ide.model.Node;
import oracle.ide.model.Project;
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
      JMenuItem open = file.add(new JMenuItem("Open..."));
      open.setMnemonic('O');
      open.addActionListener(e -> chooseAndOpen());
      file.add(_menubar.createMenuItem(IdeActions.getFileCloseAction()));
      file.add(_menubar.createMenuItem(IdeActions.getFileRenameAction()));
      file.add(_menubar.createMenuItem(IdeAction.get(IdeActions.DELETE_CMD_ID, "Delete", null)));
      file.add(_menubar.createMenuItem(IdeAction.get(IdeActions.MAKE_CMD_ID, "Make", null)));
      file.add(_menubar.createMenuItem(IdeActions.getEditPropertiesAction()));
      IdeActions.getToolsProjectPropertiesAction();
      IdeAction.get(IdeActions.REFRESH_CMD_ID, "Refresh", null);
      String managerClass = readManifest(view);
      for (String name : applicationFiles)
        open(new File(name));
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

  private static void chooseAndOpen()
  {
    JFileChooser chooser = new JFileChooser();
    if (chooser.showOpenDialog(_mainWindow) == JFileChooser.APPROVE_OPTION)
    {
      try
      {
        open(chooser.getSelectedFile());
      }
      catch (IOException e)
      {
        JOptionPane.showMessageDialog(_mainWindow, e.toString(), "Open", JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  /**
   * Opens the file as File > Open... does: an application file (.jws) joins the open applications
   * and is answered; any other file opens in the editor view, and null is answered.
   */
  public static Workspace open(File file) throws IOException
  {
    if (!file.getName().endsWith(".jws"))
    {
      _mainWindow.openEditor(file);
      return null;
    }
    Workspace workspace = Workspace.open(URLFileSystem.newFileURL(file));
    _workspaces.add(workspace);
    return workspace;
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

  /** The main window: menubar, the navigator, the editor view and a status bar. */
  public static class MainWindow extends JFrame
  {
    private NavigatorWindow _navigator;
    private final JPanel _editor = new JPanel(new BorderLayout());
    private final JLabel _editorTitle = new JLabel();
    private final JTextArea _editorText = new JTextArea(20, 40);
    private Context _editorContext;
    private boolean _editorFocused;

    MainWindow()
    {
      super("IDE");
      _editorText.setEditable(false);
      _editor.add(_editorTitle, BorderLayout.NORTH);
      _editor.add(new JScrollPane(_editorText), BorderLayout.CENTER);
      KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("permanentFocusOwner", e ->
      {
        if (e.getNewValue() != null)
          _editorFocused = SwingUtilities.isDescendingFrom((Component) e.getNewValue(), _editor);
      });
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

    /** The editor's context while the editor has the focus, else that of the navigator shown, or an empty one. */
    public Context getContext()
    {
      if (_editorFocused && _editorContext != null)
        return new Context(_editorContext);
      return _navigator != null ? _navigator.getContext() : new Context();
    }

    /**
     * Shows the file's text under its name and gives the editor the focus. Its context holds the
     * file's node, with the application and project of the navigator's context, or else the active
     * application and its first project.
     */
    void openEditor(File file) throws IOException
    {
      _editorText.setText(Files.readString(file.toPath()));
      _editorText.setCaretPosition(0);
      _editorTitle.setText(file.getName());
      Context navigator = _navigator != null ? _navigator.getContext() : new Context();
      Context context = new Context();
      Workspace workspace = navigator.getWorkspace();
      Project project = navigator.getProject();
      if (workspace == null || project == null)
      {
        workspace = getActiveWorkspace();
        Iterator children = workspace != null ? workspace.getChildren() : java.util.Collections.emptyIterator();
        project = children.hasNext() ? (Project) children.next() : null;
      }
      context.setWorkspace(workspace);
      context.setProject(project);
      context.setNode(Node.findOrCreate(URLFileSystem.newFileURL(file)));
      context.setElement(context.getNode());
      _editorContext = context;
      if (_editor.getParent() == null)
      {
        getContentPane().add(_editor, BorderLayout.EAST);
        setSize(getWidth() + _editor.getPreferredSize().width, getHeight());
      }
      revalidate();
      _editorText.requestFocus();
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
