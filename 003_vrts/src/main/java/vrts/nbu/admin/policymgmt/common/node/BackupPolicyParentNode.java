package vrts.nbu.admin.policymgmt.common.node;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import vrts.nbu.admin.policymgmt.util.ViewTreeNode;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.MultiHash;

/** 
 * A parent node extends a BackupPolicyNode and manages a vector
 * of children nodes.
 * BackupPolicyNode is the base class for all nodes in the Backup
 * Policy Manager's JTree.
 */
public abstract class BackupPolicyParentNode extends BackupPolicyNode
	implements ViewTreeNode {
    /**
     * A vector is used to maintain the children in order.
     */
    private Vector childVector = null;

    /**
     * Maintain a hashtable keyed on the name of the child
     * so a child may be found quickly.  The hashtable is
     * used when a node is inserted or removed from
     * the tree, for searching children by name
     * and when child node names change.
     */
    private MultiHash nameHash = null;

    /**
     * Both constructors must run dataModelSetup, because every other method reads childVector and
     * nameHash without creating them.
     */
    public BackupPolicyParentNode() {
	super();
	dataModelSetup();
    }

    public BackupPolicyParentNode(String nodeString) {
	super(nodeString);
	dataModelSetup();
    }

    /**
     * This runs from the superclass constructor. An override of predictChildCount therefore sees
     * its own subclass fields not yet initialised.
     */
    void dataModelSetup() {
	// Try to predict the number of children for efficient memory usage
	int vectorSize = predictChildCount();
	childVector = new Vector(vectorSize);
	nameHash = new MultiHash();
    }

    /**
     * Override to predict the size of the children vector.
     * @return int
     */
    int predictChildCount() {
	// This is only the initial capacity. The vector still grows past ten children.
	return 10;
    }

    /**
     * Subclasses with a single type of child may override this
     * to have cleaner code.
     * @return Class
     */
    public Class getChildType() {
	return BackupPolicyNode.class;
    }

    /**
     * Get the first child of the specified type if one exists.
     * @param classType type of child needed
     * @return the node if found else null
     */
    public BackupPolicyNode getFirstChildOfType(Class classType) {
	BackupPolicyNode node = null;
	int count = childVector.size();
	Object o;
	for (int i = 0; i < count; i++) {
	    o = childVector.elementAt(i);
	    if (classType.isInstance(o)) {
		node = (BackupPolicyNode) o;
		break;
	    }
	}
	return node;
    }

    /**
     * Returns an enumeration of a particular child type
     * contained in here.
     * @param childType the class of the types wanted
     * @return all objects of specified type
     */
    public synchronized Enumeration children(final Class childType) {
	// This enumeration wraps the live child vector and fetches one element ahead. Filtering is
	// lazy, so children added or removed during iteration can affect it.
	return new Enumeration() {
	    Enumeration children = children();
	    Object nextElement = children.hasMoreElements() ? children.nextElement() : null;


	    public boolean hasMoreElements() {
		// Skipping non-matching elements here, and again in nextElement, lets callers use
		// nextElement without calling hasMoreElements first.
		findNextMatch();
		return nextElement != null;
	    }

	    public Object nextElement() throws NoSuchElementException {
		findNextMatch();
				
		Object next = nextElement;
		// The following element is fetched unfiltered. The next call to findNextMatch skips it if
		// it has the wrong type.
		if ( children.hasMoreElements() ) {
		    nextElement = children.nextElement();
		}
		else {
		    nextElement = null;
		}

		return next;
	    }

	    private void findNextMatch() {
		while ( nextElement != null && 
			!childType.isInstance(nextElement) ) {
		    if ( children.hasMoreElements() ) {
			nextElement = children.nextElement();
		    }
		    else {
			nextElement = null;
		    }
		}
	    }
		
	};
    }

    /**
     * Get names of all children in a String array.
     * This includes all types of children.
     * If there are no children, an empty array is returned.
     */
    public synchronized String[] getNamesOfChildren() {
	BackupPolicyNode[] children = getChildren();
	String[] names = new String[0];
	Vector v = new Vector();
	for ( int i = 0; i < children.length; i++ ) {
	    v.addElement(children[i].toString());
	}
	if ( v.size() > 0 ) {
	    names = new String[v.size()];
	    v.copyInto(names);
	}
	return names;
    }

    /**
     * Get the names of all children that match the specified type.
     * If none are found, an empty array is returned.
     * @param classType expected class(es) of requested children
     * @return names for children with specified type
     */
    String[] getNamesOfChildrenOfType(Class classType) {
	// start with a list
	ArrayList list = new ArrayList();
	int count = childVector.size();
	Object o;
	for (int i = 0; i < count; i++) {
	    o = childVector.elementAt(i);
	    if (classType.isInstance(o)) {
		list.add(o.toString());
	    }
	}
	// copy these to an array
	String[] names = new String[list.size()];
	list.toArray(names);
	return names;
    }

    /**
     * @return the displayed children
     */
    public Enumeration getDisplayNodes() {
	return children( getChildType() );
    }

    /** 
     * Add a child node to the end of the children.
     */
    void add(BackupPolicyNode childNode) {
	if (Debug.doDebug(DEBUG_LEVEL)) {
	    debugPrintln(DEBUG_LEVEL, "add(): adding " + childNode);
	}
	// Synchronized to enforce hashing of the name
	synchronized(childVector) {
	    synchronized(nameHash) {
		// A null child, or one whose toString is null, is silently ignored, so nameHash never gets
		// a null key. The locks are taken in the order childVector then nameHash, the same as in
		// insertBefore, remove and removeAllChildren.
		if (childNode != null && childNode.toString() != null) {
		    childVector.addElement(childNode);
		    // Automatically add name of child to the hashtable
		    nameHash.put(childNode.toString(), childNode);
		}
	    }
	}
    }

    /** 
     * Insert child node before the given sibling.
     * The sibling is resolved to a real index only after
     * all synchronizations are obtained.
     */
    void insertBefore(final BackupPolicyNode childNode, final BackupPolicyNode sibling) {
	if (Debug.doDebug(DEBUG_LEVEL)) {
	    debugPrintln(DEBUG_LEVEL, "insertBefore(): inserting " + childNode + " before " + sibling);
	}
	// Necessary synchronizations
	synchronized(childVector) {
	    synchronized(nameHash) {
		// The sibling's index is resolved inside the locks so concurrent edits cannot shift it.
		// The sibling must be a current child, because an index of -1 makes insertElementAt throw.
		childVector.insertElementAt(childNode,
					    childVector.indexOf(sibling));
		// Automatically add name of child to the hashtable
		nameHash.put(childNode.toString(), childNode);
	    }
	}
    }

    /** 
     * Remove a child node.
     */
    void remove(final BackupPolicyNode childNode) {
	if (Debug.doDebug(DEBUG_LEVEL)) {
	    debugPrintln(DEBUG_LEVEL, "remove(): deleting " + childNode);
	}
	// Necessary synchronizations
	synchronized(childVector) {
	    synchronized(nameHash) {
		// The hash entry is found by the child's current toString. A rename that skipped
		// childNameChanged leaves the old entry behind.
		childVector.removeElement(childNode);
		// Remove name of child from the hashtable
		nameHash.remove(childNode.toString(), childNode);
	    }
	}
    }


    /**
     * @return copy of the vector of children
     */
    public Vector getChildVector() {
	// This is a shallow copy. The caller may change the list freely, but the nodes in it are the
	// live children.
	return (Vector) childVector.clone();
    }

    /**
     * This is the live vector. Changes made through it bypass nameHash and the locks.
     */
    Vector getChildVectorRef() {
	return childVector;
    }

    /**
     * Convenience method (as compared to using remove) to
     * be used to delete all children of the current node.
     */
    public void removeAllChildren() {
	if (Debug.doDebug(DEBUG_LEVEL)) {
	    debugPrintln(DEBUG_LEVEL, "removeAllChildren(): deleting all children");
	}
	// Necessary synchronizations
	synchronized(childVector) {
	    synchronized(nameHash) {
		BackupPolicyNode node = null;
		// always take the first node, removeFromParent
		// takes it out of childVector
		while (childVector.size() > 0) {
		    // Grandchildren are cleared before each child is detached. The recursive call takes
		    // the child's own locks while this node's locks are still held.
		    node = (BackupPolicyNode) childVector.elementAt(0);
		    if (node instanceof BackupPolicyParentNode) {
			((BackupPolicyParentNode) node).removeAllChildren();
		    }
		    if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, "removing " + node + " from " + this);
		    }
		    node.removeFromParent();
		}
	    }
	}
    }

    /** 
     * @return first child of this node, or null if there is none
     */
    public BackupPolicyNode getFirstChild() {
	BackupPolicyNode firstChild = null;
	if (hasChildren()) {
	    firstChild = (BackupPolicyNode) childVector.elementAt(0);
	}
	if (Debug.doDebug(DEBUG_LEVEL)) {
	    debugPrintln(DEBUG_LEVEL, "getFirstChild(): returning " + firstChild);
	}
	return firstChild;
    }

    /**
     * A name change occurred for a child, so update the hashtable
     * with the new name, else the node may not be located by name
     * since the hashtable would still hold the old name.
     */
    public void childNameChanged(BackupPolicyNode child, 
				 String oldName, String newName) {
	if (Debug.doDebug(DEBUG_LEVEL)) {
	    debugPrintln(DEBUG_LEVEL, "childNameChanged(" + child + ", " 
			 + oldName + ", " + newName + ")");
	}
	// Synchronized not needed since doesn't change childVector
	// Replace old child name with the new child name in hashtable
	Object o = nameHash.remove(oldName, child);
	// If the old name was not hashed, the new name is not added either, and the child cannot be
	// found by name.
	if (o != null) {
	    nameHash.put(newName, child);
	}
	else {
	    errorPrintln("childNameChanged(): child with old name " + oldName + " was not found");
	}
    }

    /**
     * Method to determine whether this object has children.
     * @return boolean value
     */
    public boolean hasChildren() {
        return childVector.size() > 0;
    }

    /**
     * Method to obtain all children.
     * @return an enumeration of child nodes
     */
    public synchronized Enumeration children() {
	return childVector.elements();
    }
    
    /**
     * @return array of children
     */
    public synchronized BackupPolicyNode[] getChildren() {
	BackupPolicyNode[] children = new BackupPolicyNode[childVector.size()];
	if ( childVector.size() > 0 ) {
	    childVector.copyInto(children);
	}
	return children;
    }

    /**
     * @param child child whose index is wanted
     * @return index of the given child, or -1 if not found
     */
    public int getIndexOfChild(BackupPolicyNode child) {
	if (childVector != null) 
	    return childVector.indexOf(child);
	else 
	    return -1;
    }

    /**
     * Count the number of children.
     * @return child count
     */
    public int getChildCount() {
	if (childVector != null) 
	    return childVector.size();
	else 
	    return 0;
    }

    /**
     * @param index index of child
     * @return BackupPolicyNode child from index
     */
    public BackupPolicyNode getChild(int index) {
	if (childVector != null) 
	    return (BackupPolicyNode) childVector.elementAt(index);
	else 
	    return null;
    }


    /**
     * Find children with specified name, using the name hashtable.
     * The name is case sensitive.
     * @param text name to match
     * @return enumeration of the matching children
     */
    public Enumeration findChildrenWithName(String text) {
	return findChildrenWithName(text, true);
    }

    /**
     * Find children with specified name, using the name hashtable.
     *
     * Case sensitivity is optional.
     *
     * @param text name to match
     * @param preserveCase of name in matching  (true = don't
     *        ignore case)
     * @return enumeration of the matching children
     */
    public Enumeration findChildrenWithName(String text, boolean preserveCase) {
	Vector v = new Vector();

	// Only the first key that matches ignoring case is used. Children stored under another key
	// that differs only in case are not returned.
	if (!preserveCase) {
	    // Attempt to find the brute force way
	    String foundKey = null;
	    Enumeration keys = nameHash.keys();
	    String key = null;
	    while (keys.hasMoreElements()) {
		key = (String) keys.nextElement();
		if (key.equalsIgnoreCase(text)) {
		    foundKey = key;
		    break;
		}
	    }
	    if (foundKey != null) {
		v = nameHash.get(foundKey);
	    }
	}
	else {
	    v = nameHash.get(text);
	}
	return v.elements();
    }

    /**
     * Find the first child with specified name, using the name hashtable.
     * The name is case sensitive.
     *
     * @param text name to match
     * @return first node with the given name, or null if none found
     */
    public BackupPolicyNode findFirstChildWithName(String text) {
	Vector v = nameHash.get(text);

	// When several children share the name, the first one hashed under it is returned.
	if (v.size() >= 1) {
	    return (BackupPolicyNode) v.elementAt(0);
	}
	return null;
    }
}
