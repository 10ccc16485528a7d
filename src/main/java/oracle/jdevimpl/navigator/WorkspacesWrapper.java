/*
 * Shows the IDE's workspace list under its own label and icon, and passes every other overridden
 * method to the object returned by Ide.getWorkspaces(). That delegate is looked up on first use
 * and kept in a static field shared by all instances. Apart from label and icon, the one behaviour
 * it adds is getChildren, which returns the delegate's children sorted by file name.
 */
package oracle.jdevimpl.navigator;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

import oracle.ide.Ide;
import oracle.ide.model.Attributes;
import oracle.ide.model.Dirtyable;
import oracle.ide.model.Element;
import oracle.ide.model.Observer;
import oracle.ide.model.UpdateMessage;
import oracle.ide.model.Workspace;
import oracle.ide.model.Workspaces;

final class WorkspacesWrapper extends Workspaces {
    // Static data ::
    private static final FileNameComparator _comparator =
        new FileNameComparator();
    // Instance Data ::
    private final String _label;
    private final Icon _icon;
    /**
     * Static, so all wrappers share one delegate; once set it is never looked up again.
     */
    private static Workspaces _delegate;

    /**
     * Only label and icon are stored; the delegate is not looked up until a forwarding method
     * first needs it.
     */
    WorkspacesWrapper(String label, Icon icon) {
        _label = label;
        _icon = icon;
    }
    // Extends ::
    public Icon getIcon() { return _icon; }
    
    public String getShortLabel() { return _label; }

    public boolean canAdd(Element element) {
        return getDelegate().canAdd(element);
    }

    /**
     * Returns whatever the delegate's copy yields, not a wrapper around it.
     */
    public Object copyTo(Object object) {
        return getDelegate().copyTo(object);
    }

    public Workspace currentActiveWorkspace() {
        return getDelegate().currentActiveWorkspace();
    }

    public Map getActiveProjectMap() {
        return getDelegate().getActiveProjectMap();
    }

    public URL getActiveWorkspaceURL() {
        return getDelegate().getActiveWorkspaceURL();
    }

    public URL getWorkDirectory() {
        return getDelegate().getWorkDirectory();
    }

    public boolean isDirty() {
        return getDelegate().isDirty();
    }

    public void markDirty(boolean dirty) {
        getDelegate().markDirty(dirty);
    }

    public boolean remove(Element doc) {
        return getDelegate().remove(doc);
    }

    public void setActiveProjectMap(Map map) {
        getDelegate().setActiveProjectMap(map);
    }

    public void setActiveWorkspace(Workspace workspace) {
        getDelegate().setActiveWorkspace(workspace);
    }

    public void setActiveWorkspaceURL(URL workspaceURL) {
        getDelegate().setActiveWorkspaceURL(workspaceURL);
    }

    public void setListOfChildren(List list) {
        getDelegate().setListOfChildren(list);
    }

    public void setOwner(Dirtyable owner) {
        getDelegate().setOwner(owner);
    }

    public void setWorkDirectory(URL workDirectory) {
        getDelegate().setWorkDirectory(workDirectory);
    }

    public void attach(Observer observer) {
        getDelegate().attach(observer);
    }

    public void detach(Observer observer) {
        getDelegate().detach(observer);
    }

    public void notifyObservers(Object observed, UpdateMessage change) {
        getDelegate().notifyObservers(observed, change);
    }

    public boolean add(Element element) {
        return getDelegate().add(element);
    }

    public List getListOfChildren() {
        return getDelegate().getListOfChildren();
    }

    public void removeAll() {
        getDelegate().removeAll();
    }

    public boolean canRemove(Element element) {
        return getDelegate().canRemove(element);
    }

    public boolean containsChild(Element child) {
        return getDelegate().containsChild(child);
    }

    // returns the delegate's children sorted by file name
    public Iterator getChildren() {
        // The children are copied into a new list, so sorting leaves the delegate's own order
        // untouched, and the returned iterator walks the copy.
        ArrayList children = new ArrayList();
        for (Iterator iter = getDelegate().getChildren(); iter.hasNext(); )
            children.add(iter.next());

        // Uses one comparator shared by all instances; the sort is stable, so children that
        // compare equal keep the delegate's order.
        Collections.sort(children, _comparator);
        return children.iterator();
    }

    public boolean mayHaveChildren() {
        return getDelegate().mayHaveChildren();
    }

    public int size() {
        return getDelegate().size();
    }

    public Attributes getAttributes() {
        return getDelegate().getAttributes();
    }

    public Object getData() {
        return getDelegate().getData();
    }

    public String getLongLabel() {
        return getDelegate().getLongLabel();
    }

    public String getToolTipText() {
        return getDelegate().getToolTipText();
    }

    public String toString() {
        return getDelegate().toString();
    }

    /**
     * Answers for the delegate, so a wrapper's equality is decided by the IDE's workspace list
     * itself.
     */
    public boolean equals(Object obj) {
        return getDelegate().equals(obj);
    }

    /**
     * Every wrapper shares the delegate, so all wrappers return the same hash code.
     */
    public int hashCode() {
        return getDelegate().hashCode();
    }

    /**
     * The first call stores the result of Ide.getWorkspaces() and later calls return that stored
     * object.
     */
    private static Workspaces getDelegate() {
        if (_delegate == null) {
            _delegate = Ide.getWorkspaces();
        }
        return _delegate;
    }
}
