package vrts.nbu.admin.policymgmt.common;

import java.text.CollationKey;
import java.text.Collator;

import javax.swing.ImageIcon;

import vrts.common.utilities.RowHandle;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

/**
 * This class is an adapter packages creates to interface its
 * business objects to the SelectableTable component.
 * This class adapts such business objects to the SelectableTableObject
 * interface.
 */
class SelectableTableObjectAdapter implements SelectableTableObject {

    /** Sets flag for selectability. */
    public void setSelectable(boolean tf) {
	selectable = tf;
    }

    /** Returns true if this object is selectable. */
    public boolean isSelectable() {
	return selectable;
    }

    /**
     * Returns true if this object has children (sub-objects).
     * Otherwise returns false.
     * Do NOT return true here -- just return false.
     * This model does not support hierarchical objects.
     */
    public boolean isContainer() {
	return false;
    }

    /**
     * Returns the selectable sub-objects that begin a hierarchical "tree".
     * SelectableTable uses this to drill down hierarchically through all 
     * sub-objects.
     * Returns null because this model has no subobjects.
     */
    public SelectableTableObject getFirst() {
	return null;
    }

    /**
     * Not needed. This model does not support hierarchical objects.
     */
    public SelectableTableObject getNext() {
	return null;
    }

    /** Sets the name of this object as it will appear to the user. */
    public void setDisplayName(String n) {
	name = n;
	// Setting the name also rebuilds the sort key from it, so a key given earlier through setKey
	// is replaced; call setKey afterwards if a different key is needed.
	colKey = collator.getCollationKey(n);
    }

    /** Gets the name of this object as it will appear to the user. */
    public String getDisplayName() {
	return name;
    }

    /**
     * Set the state of selection for this object.
     * One of the constants defined in the SelectableTableObject interface 
     * states.
     * These might be 'Unselected' or 'selected' and, in the case of 
     * hierarchical objects,
     * 'all sub-objects selected', 'some sub-objects selected'.
     */
    public void setSelectionState(int i) {
	state = i;
    }

    /**
     * Get the state of selection for this object.
     * One of the constants defined in the SelectableTableObject interface 
     * states.
     * These might be 'Unselected' or 'selected' and, in the case of 
     * hierarchical objects,
     * 'all sub-objects selected', 'some sub-objects selected'.
     */
    public int getSelectionState() {
	return state;
    }

    /**
     * Sets the tree node associated with this object.
     */
    public void setTreeNode(SelectableTreeNode n) {
	node = n;
    }

    /**
     * Gets the tree node associated with this object.
     */
    public SelectableTreeNode getTreeNode() {
	return node;
    }

    /**
     * Not needed. This model does not support hierarchical objects.
     */
    public void setRowHandle(RowHandle rh) {
	return;
    }

    /**
     * Not needed. This model does not support hierarchical objects.
     */
    public RowHandle getRowHandle() {
	return null;
    }

    /** Constructs this object with a "name". */
    SelectableTableObjectAdapter(String n) {
	// Goes through setDisplayName so the sort key is derived from the name from the start.
	setDisplayName(n);
    }

    /**
     * Construct this object with a "name," a "state," and a 
     * "SelectableTreeNode."
     */
    SelectableTableObjectAdapter(String name, int state,
	    SelectableTreeNode node) {
	// The name, and with it the sort key, is set before the tree node and the selection state.
	this(name);
	setTreeNode(node);
	setSelectionState(state);
    }

    /** returns row objects to be inserted into table, typically this */
    public Object[] getRowObjects(boolean verbose) {
	// No row objects are supplied; callers always get null here.
	return null;
    }

    /** Sets the key used to sort this object. */
    public void setKey(CollationKey c) {
	colKey = c;
    }

    /** Gets the key used to sort this object. */
    public CollationKey getKey() {
	return colKey;
    }

    /** Sets the image associated with this object. */
    public void setImage(ImageIcon image) {
	icon = image;
    }

    /** Gets the image associated with this object. */
    public ImageIcon getImage() {
	return this.icon;
    }

    /** Returns text to display for printing. */
    public String toString() {
	return getDisplayName();
    }

    /** Overridden from java.lang.Object: compares using getDisplayName(). */
    public boolean equals(Object aThat) {
	// Equality depends only on the display name, so adapters with different states, nodes or icons
	// but the same name are equal. An adapter with a null name is not equal to anything, not even
	// itself.
	if (aThat == null || !(aThat instanceof SelectableTableObjectAdapter)) {
	    return false;
	}
	SelectableTableObjectAdapter that = ((SelectableTableObjectAdapter) aThat);
	String thisName = this.getDisplayName();
	String thatName = that.getDisplayName();
	if (thisName == null || thatName == null) {
	    return false;
	}
	return thisName.equals(thatName);
    }

    /** Overridden from java.lang.Object: hashcode method required for equals. */
    public int hashCode() {
	// Hashes the display name so that objects equal by name share a hash code.
	return getDisplayName().hashCode();
    } 

    /**
     * Defines the default collator to be used in a given locale.
     * Sorting is done based on the collator set up by this object.
     * Assumes that no change in locale occurs during a session;
     * the default collator is constructed only once.
     */
    private static final Collator collator = Collator.getInstance();

    /** Flag for selectability. */
    private boolean selectable = true;

    /**
     * The name for this object that is displayed in the table.
     * This field contains the actual object name.
     * Used by field column.
     */
    private String name;

    /**
     * Current selection state.
     * Must be an integer representing one of the constants defined in the 
     * SelectableTableObject interface.
     * States might be 'Unselected' or 'selected' and, in the case of 
     * hierarchical objects,
     * 'all sub-objects selected', 'some sub-objects selected'.
     */
    private int state;

    /** Our tree node. */
    private SelectableTreeNode node;

    /** The key for this object (used for alphabetic sorting). */
    private CollationKey colKey;

    /** The image. */
    private ImageIcon icon;
};
