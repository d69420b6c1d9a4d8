package vrts.nbu.admin.deploymentmgmt.common.node;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import vrts.nbu.admin.policymgmt.util.ViewTreeNode;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.MultiHash;

/**
 * Holds its children in insertion order in childVector. It also keeps nameHash, a multi-map from
 * child name to children, so duplicate names are allowed. Both are updated together under their
 * locks.
 */
public abstract class DeploymentPolicyParentNode extends DeploymentPolicyNode implements ViewTreeNode
{
    private Vector childVector = null;
    private MultiHash nameHash = null;

    /**
     * Constructs a DeploymentPolicyParentNode with no parent and no children.
     */
    public DeploymentPolicyParentNode()
    {
        super();
        // Runs during construction, so a subclass override of predictChildCount runs before that
        // subclass's own fields are initialized. It must not depend on them.
        dataModelSetup();
    }

    /**
     * Constructs a DeploymentPolicyParentNode with the given nodeString, no parent, and no children.
     */
    public DeploymentPolicyParentNode(String nodeString)
    {
        super(nodeString);
        dataModelSetup();
    }

    @SuppressWarnings("unchecked")
    void dataModelSetup()
    {
        int vectorSize = predictChildCount();
        childVector = new Vector(vectorSize);
        nameHash = new MultiHash();
    }

    /**
     * Predict how big our child Vector should be. Subclasses may wish to override this to get better performance than is obtained by the default implementation
     * of the method.
     */
    int predictChildCount()
    {
        return 10;
    }

    /**
     * Return the type of children supported by this node.
     */
    @SuppressWarnings("unchecked")
    public Class getChildType()
    {
        return DeploymentPolicyNode.class;
    }

    /**
     * Return a reference to the first child of the specified type.
     * <P>
     * Note: this method is not synchronized, and it is the caller's responsibility to ensure safe access to child node info.
     */
    public DeploymentPolicyNode getFirstChildOfType(Class classType)
    {
        DeploymentPolicyNode node = null;

        int count = childVector.size();
        for (int i = 0; i < count; i++)
        {
            Object o = childVector.elementAt(i);
            if (classType.isInstance(o))
            {
                node = (DeploymentPolicyNode) o;
                break;
            }
        }
        return node;
    }

    /**
     * Return an Enumeration of immediate children of this node that are subclasses of childType. The children themselves are enumerated in the order they were
     * added (no user requested sort order is imposed)
     */
    @SuppressWarnings("unchecked")
    public synchronized Enumeration children(final Class childType)
    {
        // Filters lazily. The first child is fetched when the Enumeration is created, and a
        // nextElement of null marks the end.
        return new Enumeration()
        {
            Enumeration children = children();
            Object nextElement = children.hasMoreElements() ? children.nextElement() : null;

            public boolean hasMoreElements()
            {
                findNextMatch();
                return nextElement != null;
            }

            // Returns null instead of throwing once no matching child remains.
            public Object nextElement() throws NoSuchElementException
            {
                findNextMatch();
                Object next = nextElement;
                if (children.hasMoreElements())
                {
                    nextElement = children.nextElement();
                }
                else
                {
                    nextElement = null;
                }
                return next;
            }

            private void findNextMatch()
            {
                while (nextElement != null && !childType.isInstance(nextElement))
                {
                    if (children.hasMoreElements())
                    {
                        nextElement = children.nextElement();
                    }
                    else
                    {
                        nextElement = null;
                    }
                }
            }
        };
    }

    /**
     * Return a String array of the names of the immediate children of this node, in child order.
     */
    public synchronized String[] getNamesOfChildren()
    {
        // An empty node yields a zero-length array, never null.
        DeploymentPolicyNode[] children = getChildren();
        String[] names = new String[0];
        Vector v = new Vector();
        for (int i = 0; i < children.length; i++)
        {
            v.addElement(children[i].toString());
        }
        if (v.size() > 0)
        {
            names = new String[v.size()];
            v.copyInto(names);
        }
        return names;
    }

    /**
     * Return a String array of the names of the immediate children of type classType.
     */
    String[] getNamesOfChildrenOfType(Class classType)
    {
        ArrayList list = new ArrayList();

        int count = childVector.size();
        for (int i = 0; i < count; i++)
        {
            Object o = childVector.elementAt(i);
            if (classType.isInstance(o))
            {
                list.add(o.toString());
            }
        }

        String[] names = new String[list.size()];
        list.toArray(names);
        return names;
    }

    public Enumeration getDisplayNodes()
    {
        return children(getChildType());
    }

    /**
     * Add a child node. This is an internal method that modifies our state, and can be called independent of the view. As such, it is package-protected, and
     * should only be called by other nodes.
     */
    void add(DeploymentPolicyNode childNode)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            debugPrintln(DEBUG_LEVEL, "add(): adding " + childNode);
        }
        // Locks are always taken in the order childVector, then nameHash. Keep that order in every
        // method that holds both, to avoid deadlock.
        synchronized (childVector)
        {
            synchronized (nameHash)
            {
                childVector.addElement(childNode);
                // Indexed under the child's name at the moment of adding. Later renames are
                // tracked through childNameChanged.
                nameHash.put(childNode.toString(), childNode);
            }
        }
    }

    @SuppressWarnings("unchecked")
    void insertBefore(DeploymentPolicyNode childNode, DeploymentPolicyNode sibling)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            debugPrintln(DEBUG_LEVEL, "insertBefore(): inserting " + childNode + " before " + sibling);
        }
        synchronized (childVector)
        {
            synchronized (nameHash)
            {
                childVector.insertElementAt(childNode, childVector.indexOf(sibling));
                nameHash.put(childNode.toString(), childNode);
            }
        }
    }

    void remove(DeploymentPolicyNode childNode)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            debugPrintln(DEBUG_LEVEL, "remove(): deleting " + childNode);
        }
        synchronized (childVector)
        {
            synchronized (nameHash)
            {
                childVector.removeElement(childNode);
                // Removes only this child's entry under its name, so siblings with the same name
                // stay indexed.
                nameHash.remove(childNode.toString(), childNode);
            }
        }
    }

    /**
     * Get a clone of our child Vector.
     */
    @SuppressWarnings("unchecked")
    public Vector getChildVector()
    {
        // Shallow copy: changes to the returned Vector do not affect the children, but the nodes
        // themselves are shared.
        return (Vector) childVector.clone();
    }

    /**
     * Get a reference to our child Vector. Use care when manipulating this Vector directly, as the correct way to change a parent's children is through the
     * add() and remove() methods in this class.
     */
    Vector getChildVectorRef()
    {
        return childVector;
    }

    public void removeAllChildren()
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            debugPrintln(DEBUG_LEVEL, "removeAllChildren(): deleting all children");
        }

        synchronized (childVector)
        {
            synchronized (nameHash)
            {
                // The loop advances only because removeFromParent takes element 0 out of
                // childVector. Each child's parent must therefore be this node. Grandchildren are
                // cleared first.
                while (childVector.size() > 0)
                {
                    DeploymentPolicyNode node = (DeploymentPolicyNode) childVector.elementAt(0);
                    if (node instanceof DeploymentPolicyParentNode)
                    {
                        ((DeploymentPolicyParentNode) node).removeAllChildren();
                    }
                    if (Debug.doDebug(DEBUG_LEVEL))
                    {
                        debugPrintln(DEBUG_LEVEL, "removing " + node + " from " + this);
                    }
                    node.removeFromParent();
                }
            }
        }
    }

    /**
     * Return the first child of this node. The method is non synchronized and relies on the caller to ensure safe access to child node info.
     */
    public DeploymentPolicyNode getFirstChild()
    {
        DeploymentPolicyNode firstChild = null;

        if (hasChildren())
        {
            firstChild = (DeploymentPolicyNode) childVector.elementAt(0);
        }

        if (Debug.doDebug(DEBUG_LEVEL))
        {
            debugPrintln(DEBUG_LEVEL, "getFirstChild(): returning " + firstChild);
        }

        return firstChild;
    }

    @SuppressWarnings("unchecked")
    public void childNameChanged(DeploymentPolicyNode child, String oldName, String newName)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            debugPrintln(DEBUG_LEVEL, "childNameChanged(" + child + ", " + oldName + ", " + newName + ")");
        }

        // Removes just this child under the old name. If it was not found, the child is not
        // re-indexed under the new name either.
        Object o = nameHash.remove(oldName, child);

        if (o != null)
        {
            nameHash.put(newName, child);
        }
        else
        {
            errorPrintln("childNameChanged(): child with old name " + oldName + " was not found");
        }
    }

    /**
     * Does this node have any children? Method is not synchronized; synchronization is the caller's responsibility.
     */
    public boolean hasChildren()
    {
        return childVector.size() > 0;
    }

    /**
     * Get an Enumeration of the immediate children of this node. Method is synchronized, but caller should beware as to what might also be going on in the child
     * Vector.
     */
    public synchronized Enumeration children()
    {
        return childVector.elements();
    }

    /** Get an array containing this node's immediate children. */
    public synchronized DeploymentPolicyNode[] getChildren()
    {
        DeploymentPolicyNode[] children = new DeploymentPolicyNode[childVector.size()];
        if (childVector.size() > 0)
        {
            childVector.copyInto(children);
        }
        return children;
    }

    /** Return the index of the given immediate child, or -1. Synchronization is the caller's responsibility. */
    public int getIndexOfChild(DeploymentPolicyNode child)
    {
        if (childVector != null)
            return childVector.indexOf(child);
        else
            return -1;
    }

    /** Return the number of immediate children of this node. Synchronization is the caller's responsibility. */
    public int getChildCount()
    {
        if (childVector != null)
            return childVector.size();
        else
            return 0;
    }

    /**
     * Return the DeploymentPolicyNode found at the requested index. Synchronization is the caller's responsibility.
     */
    public DeploymentPolicyNode getChild(int index)
    {
        if (childVector != null)
            return (DeploymentPolicyNode) childVector.elementAt(index);
        else
            return null;
    }

    /**
     * Look for an immediate child with the specified name.
     * <p>
     * This function is case sensitive
     * 
     * @return an Enumeration of all children with matching names.
     */
    public Enumeration findChildrenWithName(String name)
    {
        return findChildrenWithName(name, true);
    }

    /**
     * Look for an immediate child with the specified name.
     * <p>
     * If preserveCase is false, this function is case insensitive
     * 
     * @return an Enumeration of all children with matching names.
     */
    public Enumeration findChildrenWithName(String name, boolean preserveCase)
    {
        @SuppressWarnings("unchecked")
        Vector v = new Vector();

        // Case-insensitive search uses the first key that matches ignoring case. Keys that differ
        // only in case from that one are not included.
        if (!preserveCase)
        {
            String foundKey = null;
            Enumeration<String> enuma = nameHash.keys();
            String keyt = null;
            while (enuma.hasMoreElements())
            {
                keyt = enuma.nextElement();
                if (keyt.equalsIgnoreCase(name))
                {
                    foundKey = keyt;
                    break;
                }
            }
            if (foundKey != null)
            {
                v = nameHash.get(foundKey);
            }
        }
        else
        {
            v = nameHash.get(name);
        }

        return v.elements();
    }

    /**
     * Look for the first (there should be only one) immediate child with the specified name.
     * 
     * @return the first DeploymentPolicyNode with matching name, null if there are none.
     */
    public DeploymentPolicyNode findFirstChildWithName(String name)
    {
        // Case sensitive. Returns the earliest indexed child for the name, or null if none.
        Vector v = nameHash.get(name);
        if (v.size() >= 1)
        {
            return (DeploymentPolicyNode) v.elementAt(0);
        }

        return null;
    }

}
