package oracle.jdevimpl.navigator;

import java.util.ArrayList;
import java.util.Iterator;

import oracle.ide.model.Attributes;
import oracle.ide.model.Element;
import oracle.ide.model.ElementAttributes;
import oracle.ide.model.Folder;
import oracle.ide.model.IdeSubject;
import oracle.ide.model.Observer;
import oracle.ide.model.Subject;
import oracle.ide.model.UpdateMessage;

/**
 * Abstract folder whose children come only from getChildrenList. Observer calls go to a private
 * IdeSubject.
 */
abstract class SubjectFolder implements Folder, Subject
{
    /**
     * Observers attached here receive only notifications sent through this folder.
     */
    private final IdeSubject _subject = new IdeSubject();
    /**
     * getAttributes hands out this same instance, so changes made through it persist on the
     * folder.
     */
    private Attributes _attributes = new ElementAttributes();
    // --------------------------------------------------------------------
    // Subject Interface
    // --------------------------------------------------------------------

    /**
     * Registers the given observer.
     */

    public void attach( Observer observer )
    {
        _subject.attach( observer );
    }

    /**
     * Removes the given observer.
     */

    public void detach( Observer observer )
    {
        _subject.detach( observer );
    }

    /**
     * Notifies all observers.
     */

    public void
    notifyObservers( Object subject, UpdateMessage change )
    {
        _subject.notifyObservers( subject, change );
    }

    /**
     * Returns this folder itself as its data.
     */

    public Object getData()
    {
        // A folder is its own data object.
        return this;
    }

    /**
     * Returns the short label as the long label.
     */

    public String getLongLabel()
    {
        // getLongLabel and getToolTipText both end at getShortLabel, unless a subclass overrides
        // one of them.
        return getShortLabel();
    }

    /**
     * Returns the long label as the tool tip.
     */

    public String getToolTipText()
    {
        return getLongLabel();
    }

    /**
     * Identifies whether or not this element may have children. Always
     * return true in this case.
     */
    public boolean mayHaveChildren()
    {
        return true;
    }

    /**
     * Returns attributes
     */
    public Attributes getAttributes()
    {
        return _attributes;
    }

    /**
     * Returns the iterator of the children. Never return null.
     */
    public Iterator getChildren()
    {
        // Calls getChildrenList on every use. A null list would throw here, and in size.
        ArrayList children = getChildrenList();
        return( children.iterator() );
    }

    // -------------------------------------------------------------------
    // Container Methods
    // -------------------------------------------------------------------

    /**
     * Identifies whether the given element may be added as a child of
     * this element. Always returns false.
     */
    public boolean canAdd( Element element )
    {
        return false;
    }

    /**
     * Adds the given element as a new leaf of this element. This is
     * unimplemented.
     */
    public boolean add( Element child )
    {
        return false;
    }

    /**
     * Identifies whether the given element may be removed as a child
     * of this element. Any children may be removed.
     */
    public boolean
    canRemove( Element element )
    {
        return true;
    }

    /**
     * Removes the given element from this element. This is a no-op.
     */
    public boolean remove( Element child )
    {
        return true;
    }
    
     /**
     * Identifies whether the given element is contained as a child
     * of this element. Always returns false.
     */
    public boolean containsChild( Element child )
    {
        return false;
    }

    /**
     * Returns the number of children of this element.
     */
    public int size()
    {
        // Built separately from getChildren, so a subclass that builds the list per call does that
        // work twice when both are used.
        ArrayList children = getChildrenList();
        return( children.size() );
    }

    /**
     * Does not remove anything; this is a no-op.
     */
    public void removeAll()
    {
    }

    /**
     * Returns the arraylist of the children. Never return null.
     */
    abstract ArrayList getChildrenList();
}
