// Stand-in for the host IDE's NodeUtil: only the reload modes the extension names.
package oracle.ide.model;

public final class NodeUtil
{
  public enum ReloadMode
  {
    SILENT_RELOAD,
    RELOAD_PROMPTED_IF_DIRTY
  }
}
