// Stand-in for the host IDE's IdeActions: the host's own actions, with their command ids, and the
// plain part they do here.
package oracle.ide.controller;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.model.panels.PropertiesDialog;
import oracle.ide.net.URLFileSystem;

import java.io.File;

import javax.swing.JOptionPane;

public final class IdeActions
{
  public static final int DELETE_CMD_ID = 20;
  public static final int MAKE_CMD_ID = 21;
  public static final int PROJECT_PROPERTIES_CMD_ID = 35;
  public static final int REFRESH_CMD_ID = 51;
  public static final int EDIT_PROPERTIES_CMD_ID = 56;
  public static final int FILE_CLOSE_CMD_ID = 60;
  public static final int FILE_RENAME_CMD_ID = 61;
  public static final int FILE_REMOVE_FROM_DISK_CMD_ID = 62;

  /** Closes the application of the context's node. */
  public static IdeAction getFileCloseAction()
  {
    return hostAction(FILE_CLOSE_CMD_ID, "Close", new HostController()
    {
      void run(Context context)
      {
        Ide.getWorkspaces().remove(context.getNode());
      }
    });
  }

  /** Erases the application file of the context's node and closes it. */
  public static IdeAction getFileRemoveFromDiskAction()
  {
    return hostAction(FILE_REMOVE_FROM_DISK_CMD_ID, "Remove from Disk", new HostController()
    {
      void run(Context context)
      {
        Node node = context.getNode();
        URLFileSystem.toFile(node.getURL()).delete();
        Ide.getWorkspaces().remove(node);
      }
    });
  }

  /** Asks for a new name and renames the file of the context's node. */
  public static IdeAction getFileRenameAction()
  {
    return hostAction(FILE_RENAME_CMD_ID, "Rename...", new HostController()
    {
      void run(Context context)
      {
        Node node = context.getNode();
        String name = JOptionPane.showInputDialog(Ide.getMainWindow(), "New name:", node.getShortLabel());
        if (name == null || name.trim().isEmpty())
          return;
        File file = URLFileSystem.toFile(node.getURL());
        File renamed = new File(file.getParentFile(), name.trim());
        if (file.renameTo(renamed))
        {
          new File(file.getPath() + ".user").renameTo(new File(renamed.getPath() + ".user"));
          node.setURL(URLFileSystem.newFileURL(renamed));
          if (node instanceof Workspace)
            oracle.ide.model.UpdateMessage.fireStructureChanged(Ide.getWorkspaces());
        }
      }
    });
  }

  public static IdeAction getEditPropertiesAction()
  {
    return hostAction(EDIT_PROPERTIES_CMD_ID, "Properties...", null);
  }

  /** Shows the "Project" properties dialog for the context's project. */
  public static IdeAction getToolsProjectPropertiesAction()
  {
    return hostAction(PROJECT_PROPERTIES_CMD_ID, "Project Properties...", new HostController()
    {
      void run(Context context)
      {
        Project project = context.getProject();
        if (project != null)
          PropertiesDialog.getInstance("Project").showDialog(context, project);
      }
    });
  }

  private static IdeAction hostAction(int id, String label, HostController controller)
  {
    IdeAction action = IdeAction.find(id);
    if (action == null)
    {
      action = IdeAction.get(id, label, null);
      if (controller != null)
        action.addController(controller);
    }
    return action;
  }

  /** The host's part of an action: runs on any context that names a node, or element. */
  private abstract static class HostController implements Controller
  {
    abstract void run(Context context);

    public boolean handleEvent(IdeAction action, Context context)
    {
      run(context);
      return true;
    }

    public boolean update(IdeAction action, Context context)
    {
      Element element = context.getNode() != null ? context.getNode() : context.getProject();
      action.setEnabled(element != null);
      return true;
    }
  }
}
