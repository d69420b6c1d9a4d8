package vrts.nbu.admin.policymgmt.common;

import java.text.CollationKey;
import java.text.Collator;

import javax.swing.ImageIcon;

import vrts.common.utilities.RowHandle;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.applications.sql.dto.SqlDatabase;

/**
 * This class adapts business objects to SelectableTableObject to 
 * use it in the SelectableTable GUI component.
 * Instances of this class are ordered (via the key field).
 * 
 * @see vrts.common.utilities.SelectableTable
 * 
 */

public class SqlAgDbSelectableTableObject implements SelectableTableObject {
	
	/**
	 * Constructor.
	 * @param dbinfo information about the database
	 * @param state initial selection state.
	 * @param node  tree node this object is associated with.
	 */
	public SqlAgDbSelectableTableObject(SqlDatabase dbinfo, int state,
			SelectableTreeNode node) {
		// dbinfo must not be null, because its name builds the sort key here.
		info_ = dbinfo;
		setSelectionState(state);
		// setSelectable does nothing; isSelectable always returns true.
		setSelectable(true);
		// The sort key is computed only once, so later calls to setInfo_ do not change the sort
		// order.
		colKey = collator.getCollationKey(info_.getName());
		treeNode = node;
	}

	/**
	 * Returns business object corresponding to this object.
	 *  
	 * @return database info object
	 */
	public SqlDatabase getInfo_() {
		return info_;
	}

	/**
	 * Sets business object corresponding to this object.
	 * 
	 * @param dbInfo
	 */
	public void setInfo_(SqlDatabase dbInfo) {
		// Does not recompute the sort key.
		info_ = dbInfo;
	}

	/**
	 * Gets the image associated with this object.
	 */
	public ImageIcon getImage() {
		return icon;
	}

	/**
	 * Sets the image associated with this object.
	 */
	public void setImage(ImageIcon image) {
		icon = image;
	}

	/*
	 * This class wraps a "business" class and provides the minimum
	 * functionality needed to display its contents in a SelectableTable.
	 */

	/**
	 * Returns true if this object is selectable.
	 */
	public boolean isSelectable() {
		return true;
	}

	/**
	 * Ignored; this object is always selectable.
	 */
	public void setSelectable(boolean tf) {
	}

	/**
	 * Gets the name of this object as it will appear to the user.
	 */
	public String getDisplayName() {
		// With no database info, the column header text is shown as the name.
		if (info_ == null)
			return LocalizedConstants.CH_Database_Name;
		else
			return info_.getName();
	}

	/**
	 * Ignored; the display name comes from the database info.
	 */
	public void setDisplayName(String dbName) {
	}

	/**
	 * Gets the tree node associated with this object.
	 */
	public SelectableTreeNode getTreeNode() {
		return treeNode;
	}

	/**
	 * Sets the tree node associated with this object.
	 */
	public void setTreeNode(SelectableTreeNode node) {
		treeNode = node;
	}

	/**
	 * Returns row objects to be inserted into table.
	 */
	public Object[] getRowObjects(boolean verbose) {
		return rowObject;
	}

	/**
	 * A single-element array holding this object; the same array is returned on every call.
	 */
	private Object[] rowObject = { this }; // our model shows a single column

	/**
	 * Returns true if this object has children (sub-objects). Otherwise
	 * returns false.
	 */
	public boolean isContainer() {
		return false;
	}

	/** Gets the key used to sort this object. */
	public CollationKey getKey() {
		return colKey;
	}

	/** Gets the state of selection for this object. */
	public int getSelectionState() {
		return selectedState;
	}

	/**
	 * Sets the state of selection for this object.
	 * 
	 * @param state
	 */
	public void setSelectionState(int state) {
		selectedState = state;
	}

	/**
	 * Returns the first selectable object, which is this object itself.
	 */
	public SelectableTableObject getFirst() {
	    // Unlike getNext, returns this object rather than null.
	    return this;
	}

	/** Gets the next sibling object of this object. */
	public SelectableTableObject getNext() {
		return null;
	}

	/**
	 * Gets the row handle associated with this object.
	 */
	public RowHandle getRowHandle() {
		return null;
	}

	/**
	 * Sets the row handle associated with this object.
	 */
	public void setRowHandle(RowHandle rowHandle) {
		// optional, need not be implemented by the callers of SelectableTable
	}

	/** 
	 * Overridden from java.lang.Object: hashcode method required for equals. 
	 */
	@Override
	public int hashCode() {
		int result = 31;
		// 31 plus the name's hash code; for example, a hash code of 100 gives 131, and a null name
		// gives 31.
		result = 31 + (getDisplayName() == null ? 0 : getDisplayName().hashCode());
		return result;
	}

	/** Overridden from java.lang.Object: compares using getDisplayName(). */
	@Override
	public boolean equals(Object obj) {
		// Equality depends only on the display name, so two objects without database info are
		// equal, because both show the header text.
		if (obj == null || !(obj instanceof SqlAgDbSelectableTableObject)) {
			return false;
		}

		SqlAgDbSelectableTableObject thatSTO = (SqlAgDbSelectableTableObject) obj;
		String thisName = this.getDisplayName();
		String thatName = thatSTO.getDisplayName();

		// An object whose database name is null is never equal to another object.
		if (thisName == null || thatName == null) {
			return false;
		}

		return thisName.equals(thatName);
	}

	/**
	 * Returns text to display for printing.
	 * 
	 * @return the name of the object as it will appear to the user.
	 */
	
	public String toString() {
		return getDisplayName();
	}
	
	/**
	 * Uses the default locale's collator, taken once when the class is loaded.
	 */
	private static final Collator collator = Collator.getInstance();

	private int selectedState; // Initial selection state.

	private SqlDatabase info_; // Information.

	private CollationKey colKey;

	private SelectableTreeNode treeNode;

	private ImageIcon icon;
}
