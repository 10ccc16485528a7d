// Stand-in for the host IDE's ProjectNavigatorWindow: a navigator window showing projects.
package oracle.ide.navigator;

public abstract class ProjectNavigatorWindow extends NavigatorWindow
{
}
