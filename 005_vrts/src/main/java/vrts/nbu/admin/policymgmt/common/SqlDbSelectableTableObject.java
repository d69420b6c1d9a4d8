/*
 * Represents one SQL database as a checkable row in a selection table, holding the database, its
 * host, the selection state, an icon and the owning tree node. Rows sort by a collation key of the
 * database name. They compare and hash by that name alone, so two rows with the same database name
 * on different hosts are equal.
 */
package vrts.nbu.admin.policymgmt.common;

import java.text.CollationKey;
import java.text.Collator;

import javax.swing.ImageIcon;

import vrts.common.utilities.RowHandle;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.applications.sql.dto.SqlDatabase;

public class SqlDbSelectableTableObject implements SelectableTableObject {
	/**
	 * Default-locale Collator shared by all instances for building sort keys.
	 */
	private static final Collator collator = Collator.getInstance();

	private int selectedState;

	/**
	 * The row's only cell is this object itself, and getRowObjects returns it whatever the verbose
	 * flag.
	 */
	private Object rowObject[] = { this };

	private CollationKey colKey;

	private SelectableTreeNode treeNode;

	private ImageIcon icon;

	private SqlDatabase info_;

	private String hostName_;

	public SqlDbSelectableTableObject(SqlDatabase dbInfo, String hostName, int state, SelectableTreeNode node) {
		info_ = dbInfo;
		hostName_ = hostName;
		setSelectionState(state);

		setSelectable(true);
		// The sort key is built once here, and setInfo_ doesn't rebuild it. A null dbInfo throws
		// on this line.
		colKey = collator.getCollationKey(info_.getName());
		treeNode = node;
	}

	public SqlDatabase getInfo_() {
		return info_;
	}

	public void setInfo_(SqlDatabase dbInfo) {
		info_ = dbInfo;
	}

	public String getHostName_() {
		return hostName_;
	}

	public void setHostName_(String hostName) {
		hostName_ = hostName;
	}

	@Override
	public int getSelectionState() {
		return selectedState;
	}

	@Override
	public void setSelectionState(int state) {
		selectedState = state;
	}

	@Override
	public ImageIcon getImage() {
		return icon;
	}

	@Override
	public void setImage(ImageIcon image) {
		icon = image;
	}

	@Override
	public boolean isSelectable() {
		return true;
	}

	@Override
	public void setSelectable(boolean tf) {
	}

	@Override
	public String getDisplayName() {
		// info_ can only be null after setInfo_(null); the column header text is shown then.
		if (info_ == null) {
			return LocalizedConstants.CH_Database_Name;
		}
		return info_.getName();
	}

	@Override
	public void setDisplayName(String dbName) {
	}

	@Override
	public SelectableTreeNode getTreeNode() {
		return treeNode;
	}

	@Override
	public void setTreeNode(SelectableTreeNode node) {
		treeNode = node;
	}

	public Object[] getRowObjects(boolean verbose) {
		return rowObject;
	}

	@Override
	public boolean isContainer() {
		return false;
	}

	@Override
	public CollationKey getKey() {
		return colKey;
	}

	@Override
	public SelectableTableObject getFirst() {
		return this;
	}

	/**
	 * A leaf row rather than a container: getFirst yields the row itself and getNext ends the walk
	 * after that one element.
	 */
	@Override
	public SelectableTableObject getNext() {
		return null;
	}

	public RowHandle getRowHandle() {
		return null;
	}

	public void setRowHandle(RowHandle rowHandle) {
	}

	@Override
	public int hashCode() {
		// Implement hashCode to be consistent with equals.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getDisplayName() == null) ? 0 : getDisplayName().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null || !(obj instanceof SqlDbSelectableTableObject))
			return false;
		SqlDbSelectableTableObject thatSTO = (SqlDbSelectableTableObject) obj;
		// OK to call getDisplayName. It does not have any side effects.
		// Display name in this case is the database name
		String thisName = this.getDisplayName();
		String thatName = thatSTO.getDisplayName();
		// If either name is null the rows are unequal, even when both names are null.
		if ((thisName != null) && (thatName != null))
			return (thisName.equals(thatName));
		else
			return false;
	}

	@Override
	public String toString() {
		return getDisplayName();
	}

} // SqlDbSelectableTableObject class
