package vrts.nbu.admin.policymgmt.common.node;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import vrts.nbu.admin.policymgmt.util.ViewTreeNode;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.MultiHash;

/**
 * Each child is held twice: in childVector, in insertion order, and in nameHash under the name its
 * toString() gave when it was stored. Every change must update both, taking the lock on
 * childVector and then the lock on nameHash.
 */
public abstract class BackupPolicyParentNode extends BackupPolicyNode implements ViewTreeNode 
{
	//
	// Instance construction...
	//
	public BackupPolicyParentNode()
	{
		// dataModelSetup() runs inside the constructor and calls the overridable
		// predictChildCount(). An override therefore runs before the subclass's own fields are
		// initialized and must not read them.
		dataModelSetup();
	}

	//
	// Instance construction...
	//
	public BackupPolicyParentNode( String nodeString )
	{
		super( nodeString );
		dataModelSetup();
	}

	/**
	 * Model setup...
	 */
	void dataModelSetup()
	{
		// This is only an initial capacity. The Vector grows past it as children are added.
		int vectorSize = predictChildCount();
		childVector = new Vector( vectorSize );
		nameHash = new MultiHash();
	}

	/**
	 * Allows subclasses an opportunity to optimize storage for the
	 * children.  Some of the derived classes know that they will
	 * have a small, relatively fixed number of fixed size children.
	 */
	int predictChildCount()
	{
		// Default capacity hint. Overrides only change how much space is reserved up front, not
		// how many children are allowed.
		return 10;
	}

	/**
	 * For subclasses that encapsulate a variety of typed children
	 * (like a collection can) this will probably return
	 * java.lang.Object.class.  But for those that have broad types of
	 * children mixed together they should return the "root base class"
	 * in order to facilitate searching with getFirstChildOfType().
	 */
	public Class getChildType()
	{
		return BackupPolicyNode.class;
	}

	/**
	 * Look for the first child of a particular type.  This is often
	 * very useful as a convenience method of finding the detail nodes
	 * like attributes or schedules.  In most cases a character string
	 * does not have any context in a policy.  So we search on the type
	 * instead.  Note this method is not synchronized, but that should
	 * be the caller's responsibility.
	 */
	public BackupPolicyNode getFirstChildOfType( Class classType )
	{
		// Children are scanned in vector order, so the earliest added match wins. Returns null
		// when no child is an instance of classType.
		BackupPolicyNode firstChild = null;
		int childCount = childVector.size();
		Object tmp;
		for( int i = 0; i < childCount; i++ )
		{
			tmp = childVector.elementAt( i );
			if( classType.isInstance(tmp) )
			{
				firstChild = (BackupPolicyNode)tmp;
				break;
			}
		}

		return firstChild;
	}

	//
	// Used to get the children that the view should display nodes for.
	// The children are returned in a type-safe fashion.
	//
	// @param	childType	Must be a non-null Class object.
	//
	public synchronized Enumeration children( final Class childType )
	{
		// This reads ahead by one element. nextElement holds the next candidate, or null once the
		// underlying enumeration is exhausted.
		return new Enumeration()
		{
			// Vector.elements() reads the live vector. Children added or removed while this is
			// being walked show through.
			private Enumeration children = children();
			// The first candidate is fetched once, when the enumeration is created, under this
			// node's monitor.
			private Object nextElement =
					(children.hasMoreElements()
					? (Object)children.nextElement()
					: null);

			public boolean hasMoreElements()
			{
				findNextMatch();
				return (nextElement != null);
			}

			public Object nextElement()
					throws NoSuchElementException
			{
				// Skipping non-matching elements first means a non-matching tail yields null. Past
				// the end this returns null.
				findNextMatch();
				Object next = nextElement;
				// This advances to the next raw element so that the following call resumes after
				// the one returned.
				nextElement = (children.hasMoreElements()
						? (Object)children.nextElement()
						: null);
				return next;
			}

			private void findNextMatch()
			{
				// Non-matching elements are skipped. A null element ends the walk, because null
				// also marks exhaustion.
				while( nextElement != null &&
						!childType.isInstance(nextElement) )
					nextElement =
						(children.hasMoreElements()
						?(Object)children.nextElement()
						:null);
			}
		};
	}

	/**
	 * Get an array containing strings for the names of children.
	 * Other model objects may use this in population of <code>JList</code>
	 * components.
	 * <BR>
	 * This method should be type-safe, meaning if some subclass contains
	 * objects of a mixed nature (like the instances collection with both
	 * Oracle and SQL instances) then it more than likely is not desired to
	 * get all children.  Instead this method should be re-implemented in
	 * the subclass to just return a certain type.
	 * @return A non-null array containing 0 or more non-null strings.
	 */
	public synchronized String[] getNamesOfChildren()
	{
		// This works on a snapshot array, so a concurrent add or remove does not disturb the loop.
		// With no children the result is the length-0 array.
		BackupPolicyNode[] children = getChildren();
		String[] names = new String[0];
		Vector v = new Vector();
		for( int i = 0; i < children.length; i++)
		{
			v.addElement( children[i].toString() );
		}
		if( v.size() > 0 )
		{
			names = new String[ v.size() ];
			v.copyInto( names );
		}
		return names;
	}

	/**
	 * A type-sensitive version of getNamesOfChildren.  Uses Java reflection
	 * and collections to obtain the child names.  If none are found, the
	 * returning array will be length 0.
	 * @param classType		The type of children to look for.
	 * @return				Never <code>null</code>.  Length 0 when nothing
	 *     was found.
	 */
	String[] getNamesOfChildrenOfType( Class classType )
	{
		ArrayList list = new ArrayList();

		//
		// Iterate over the internal children list and find matches...
		//
		Object child;
		// This reads the live vector without taking its lock.
		int count = childVector.size();
		for( int i = 0; i < count; i++ )
		{
			child = childVector.elementAt( i );
			if( classType.isInstance(child) )
				list.add( child.toString() );
		}

		// An empty list gives a length-0 array, never null.
		String[] results = new String[ list.size() ];
		list.toArray( results );
		return results;
	}

	//
	// Returns an Enumeration of the children nodes that should
	// appear in the view.  Normally this will default to calling
	// children(), but derived classes and override it for sorting
	// of the child nodes, etc...
	//
	public Enumeration getDisplayNodes()
	{
		// By default the display is filtered to getChildType(). Subclasses narrow it by overriding
		// either method.
		return children( getChildType() );
	}

	/**
	 * Adds the new node to the parent.  This normally occurs in
	 * conjunction with a view, but the model object has no knowledge
	 * of any view.  The view may need to be notified afterwards.
	 * <p>
	 * Note this method is not synchronized.
	 * @param child		The new child must have a string...
	 */
	void add( BackupPolicyNode child )
	{
		// A null child, or one whose toString() is null, is silently ignored. A duplicate name is
		// kept as a second entry under the same key.
		if( Debug.doDebug(DEBUG_LEVEL) )
		{
			debugPrintln( DEBUG_LEVEL, "add(): adding " + child );
		}
		synchronized( childVector )
		{
			// Trying to have fail-safe synchronization.  The JList in the
			// view will acquire the childVector when it updates simply by
			// calling get() on the children.  Then if it iterates over the
			// list and grabs child names, then the names hash will be need
			// too.  So let's have local sync on both objects protecting
			// these vital methods.
			//
			synchronized( nameHash )
			{
				// Avoid null children and children without text...
				if( (child != null) && (child.toString() != null) )
				{
					childVector.addElement( child );
					// The key is the name at the moment of adding. A later rename must go through
					// childNameChanged() or this entry goes stale.
					nameHash.put( child.toString(), child );
				}
			}
		}
	}

	//
	// Inserts the new node to the parent.  This normally occurs in
	// conjunction with a view, but the model object has no knowledge
	// of any view.  The view must be notified afterwards.  This method
	// should only be used if for some reason an ordering is desired of
	// the child nodes.
	//
	void insertBefore( BackupPolicyNode newChild, BackupPolicyNode sibling )
	{
		if( Debug.doDebug(DEBUG_LEVEL) )
		{
			debugPrintln( DEBUG_LEVEL, "insertBefore(): inserting "
					+ newChild + " before " + sibling );
		}
		synchronized( childVector )
		{
			// Trying to have fail-safe synchronization.  The JList in the
			// view will acquire the childVector when it updates simply by
			// calling get() on the children.  Then if it iterates over the
			// list and grabs child names, then the names hash will be need
			// too.  So let's have local sync on both objects protecting
			// these vital methods.
			//
			synchronized( nameHash )
			{
				// sibling must already be a child. If it is not, indexOf gives -1 and
				// insertElementAt throws ArrayIndexOutOfBoundsException before nameHash is
				// touched.
				childVector.insertElementAt(
						newChild, childVector.indexOf(sibling) );
				nameHash.put( newChild.toString(), newChild );
			}
		}
	}

	/**
	 * Removes the first node with a name that is <code>.equals()</code>
	 * to the specified string.  This should only be called after
	 * <code>BackupPoliciesOperationDelegate.delete()</code> is called.
	 *
	 * Note this method is not synchronized.
	 * @param child		The view must be updated for this operation
	 * 					or else the node will not be removed from the
	 * 					view.
	 */
	void remove( BackupPolicyNode child )
	{
		if( Debug.doDebug(DEBUG_LEVEL) )
		{
			debugPrintln( DEBUG_LEVEL, "remove(): deleting " + child );
		}
		synchronized( childVector )
		{
			// Trying to have fail-safe synchronization.  The JList in the
			// view will acquire the childVector when it updates simply by
			// calling get() on the children.  Then if it iterates over the
			// list and grabs child names, then the names hash will be need
			// too.  So let's have local sync on both objects protecting
			// these vital methods.
			//
			synchronized( nameHash )
			{
				// removeElement drops only the first equal element. The hash entry is found by the
				// child's current name, which must still match the key it was stored under.
				childVector.removeElement( child );
				nameHash.remove( child.toString() ,child );
			}
		}
	}
	
	/**
	 * Returns a vector containing the children nodes.  A clone of the
	 * internal vector is returned, so changes made to the returned vector
	 * won't affect the instance.
	 * @return		A clone of the internal vector instance.
	 */
	public Vector getChildVector()
	{
		// The clone is shallow. The child nodes themselves are shared with this parent.
		return (Vector)childVector.clone();
	}
	
	/**
	 * Returns a reference to the internal vector.  Changes made can
	 * affect the internal state of the object.  Using this within
	 * the package can help performance issues or classes that perform
	 * several operations on the returned vector.  Cloning may cause a
	 * lot of extra overhead which this method avoids.
	 * @return		A reference to the internal vector.
	 */
	protected Vector getChildVectorRef()
	{
		return childVector;
	}

	/**
	 * Use caution with this method.
	 * <p>
	 * This will remove all children from the parent using the <code>remove()
	 * </code> member method.
	 * <br>This should be used with caution.  This will call the
	 * <code>removeFromParent()</code> method of <code>BackupPolicyNode</code>
	 * on all immediate child nodes.  That method will call
	 * <code>remove()</code> on the parent, but with the current node as the
	 * intended argument (the node being deleted).  This removes every
	 * immediate child node.
	 * <br>The BackupPoliciesView has listeners on this model object.  Since
	 * child nodes are removed the view will be automatically notified.  So
	 * modifications to that view should be avoided when attempting to remove
	 * the collection's children nodes. 
	 */
	public void removeAllChildren()
	{
		if( Debug.doDebug(DEBUG_LEVEL) )
		{
			debugPrintln( DEBUG_LEVEL, "removeAllChildren(): " +
					"deleting all children" );
		}
		synchronized( childVector )
		{
			// Trying to have fail-safe synchronization.  The JList in the
			// view will acquire the childVector when it updates simply by
			// calling get() on the children.  Then if it iterates over the
			// list and grabs child names, then the names hash will be need
			// too.  So let's have local sync on both objects protecting
			// these vital methods.
			//
			synchronized( nameHash )
			{
				BackupPolicyNode tmpNode;
				// Each pass must shrink the vector. removeFromParent() is expected to take tmpNode
				// out of this parent, or this loop never ends.
				while( childVector.size() > 0 )
				{
					tmpNode = (BackupPolicyNode)childVector.elementAt( 0 );
					// Grandchildren are cleared before their parent is detached, so the whole
					// subtree is emptied depth first.
					if( tmpNode instanceof BackupPolicyParentNode )
					{
						((BackupPolicyParentNode)tmpNode).removeAllChildren();
					}
					if( Debug.doDebug(DEBUG_LEVEL) )
					{
						debugPrintln( DEBUG_LEVEL, "removing "
								+ tmpNode + " from " + this );
					}
					// Java monitors are reentrant, so a call back into remove() on this thread
					// does not block on the two locks held here.
					tmpNode.removeFromParent();
				}
			}
		}
	}

	/**
	 * Returns the first child directly under this parent node.
	 * In case there are no children, returns null
	 */
	public BackupPolicyNode getFirstChild()
	{
		BackupPolicyNode firstChild = null;
		// Returns null when the node has no children.
		if( hasChildren() )
			firstChild = (BackupPolicyNode)childVector.elementAt(0);
		if( Debug.doDebug(DEBUG_LEVEL) )
		{
			debugPrintln( DEBUG_LEVEL, "getFirstChild(): returning "
					+ firstChild );
		}
		return firstChild;
	}

	//
	// This gets called by the child nodes when their name is changed.
	// The name hash kept by this class uses the child node's name as
	// the key.  This hash must be updated to prevent losing the
	// reference of the child in case the child changes its name.
	//
	public void childNameChanged( BackupPolicyNode child, String oldName,
			String newName )
	{
		if( Debug.doDebug(DEBUG_LEVEL) )
		{
			debugPrintln( DEBUG_LEVEL, "childNameChanged("
					+ child + ", " + oldName + ", " + newName + ")" );
		}


		//
		// Remove the key using the name changed.
		// Let it run through all childrens to find it.
		// If not found, then it's very big problem.
		// Such problem are during
		// that child's name changed very quickly and this
		// method is called out of sync. Or there's some
		// problem in the code that name was changed
		// without notifying this method.
		//
		Object ret = nameHash.remove( oldName, child );
		// A child that was not filed under oldName is not re-added under newName. Name lookups
		// then miss it until it is added again.
		if( ret != null )
		{
			nameHash.put( newName, child );
		}
		else
		{
			errorPrintln(
				"childNameChanged(): child with old name " + oldName +
				" was not found" );
		}
	}

	/**
	 * Returns a <code>boolean</code> indicating whether or not
	 * this node type has any children.
	 * Note that it does not mean that the view will not display
	 * an expand handle.
	 * @return		true if this node type has at least 1 child, false
	 *     otherwise.
	 */
	public boolean hasChildren()
	{
		return childVector.size() > 0;
	}

	/**
	 * Returns an enumeration of all children for this node.
	 * A filter is not used and types are not know.  So using
	 * Enumeration.nextElement().getClass() may not be a safe
	 * operation.
	 * Note that this is a synchronized operation, which must
	 * be synchronized in order to do it correctly.
	 */
	public synchronized Enumeration children()
	{
		// The enumeration is over the live vector. This method locks this node's monitor, while
		// add, insertBefore and remove lock childVector and nameHash.
		return childVector.elements();
	}

	/**
	 * Returns an array containing copies of all children for this node.
	 * @return			Newly-allocated array with references to
	 *                     all child nodes.
	 */
	public synchronized BackupPolicyNode[] getChildren()
	{
		// This is a new array each call, so callers may keep or change it. An empty parent gives a
		// length-0 array.
		BackupPolicyNode[] children = new BackupPolicyNode[
			childVector.size() ];
		if( childVector.size() > 0 )
		{
			childVector.copyInto( children );
		}
		return children;
	}

	/**
	 * Returns the index of the new child.
	 * @param child			The instance of the child to look for.
	 * @return				-1 if not found.
	 */
	public int getIndexOfChild( BackupPolicyNode child )
	{
		// childVector is null only until dataModelSetup() has run in the constructor.
		return (childVector != null) ? childVector.indexOf(child) : -1;
	}

	/**
	 * Returns how many children this parent contains, or zero if
	 * the child vector has not been instantiated yet.
	 * @return			Number of children this parent node has.
	 */
	public int getChildCount()
	{
		return (childVector != null) ? childVector.size() : 0;
	}

	/**
	 * Obtains the child at the specified index.
	 * @param childIndex	Index of the child to retrieve.
	 * @return				The child of this instance at the
	 *     specified index, or <code>null</code> if no children
	 *     vector exists.
	 */
	public BackupPolicyNode getChild( int childIndex )
	{
		// An index outside 0..size-1 throws ArrayIndexOutOfBoundsException from Vector.elementAt.
		return (childVector != null)
			? ((BackupPolicyNode)childVector.elementAt(childIndex)) : null;
	}

	/**
	 * Finds all children with the specified name.  The children must be
	 * exactly equal to the name.  This is not a case-insensitive search.
	 * @param name		The name for which to search.
	 */
	public Enumeration findChildrenWithName( String name )
	{
		return findChildrenWithName( name, true );
	}

	/**
	 * Finds all children with the specified name.  The children must be
	 * exactly equal to the name.  If <code>respectCase</code> is false,
	 * then the search will be case-insensitive.
	 * @param name		The name for which to search.
	 * @param respectCase	Whether or not the name should be compared
	 * 					using a case-sensitive search.
	 */
	public Enumeration findChildrenWithName(
			String name, boolean respectCase )
	{
		Vector r = new Vector();
		if( !respectCase )
		{
			// The name hash should be case-sensitive in most cases.  For
			// instance, searching for duplicate names for "CLIENT" should
			// not also find "Client" as a duplicate.
			//
			// However, in this instance we want to return all the matching
			// node instances.  So we obtain all of the keys and then do a
			// query on a case-insensitive comparison in order to get the
			// key that matches.  Then call the get operation with that key
			// in order to obtain those matching nodes.
			//
			String r2 = null;
			// Only the first key that matches ignoring case is used. If both "CLIENT" and "Client"
			// are keys, only one of them is returned, and which one depends on the hash's key
			// order.
			Enumeration i2 = nameHash.keys();
			String temp2 = null;
			while( i2.hasMoreElements() )
			{
				temp2 = (String)i2.nextElement();
				if( temp2.equalsIgnoreCase( name ) )
				{
					r2 = temp2;
					break;
				}
			}
			if( r2 != null )
				r = nameHash.get( r2 );
		}
		else
		{
			// elements() is called on this result without a null check. This relies on
			// MultiHash.get giving an empty Vector for an unknown name.
			r = nameHash.get( name );
		}
		// If the case-insensitive search finds no key, r is still the empty Vector made above, so
		// an empty enumeration is returned.
		return r.elements();
	}

	/**
	 * Returns the first child found in the hash lookup for the
	 * given name.  This is an optimized method that simply
	 * returns the first one found in the MultiHash storage.
	 * The name lookup is case-sensitive.
	 * @param name		The name for which to search.
	 * @return			The first child that matches the specified name,
	 * 					or <code>null</code> if no matches were found.
	 */
	public BackupPolicyNode findFirstChildWithName( String name )
	{
		Vector v = nameHash.get( name );
		// "First" means first in the MultiHash's storage for that key, which need not match the
		// child order in childVector.
		return (v.size() >= 1)
			? (BackupPolicyNode)v.elementAt( 0 ) : null;
	}

	/**
	 * This is a vector of the nodes that are children
	 * of the current policy node.
	 */
	private Vector childVector = null;

	/**
	 * Used to find nodes by name.  It make searching easier
	 * without having to remember strict ordering...
	 */
	private MultiHash nameHash = null;

}
