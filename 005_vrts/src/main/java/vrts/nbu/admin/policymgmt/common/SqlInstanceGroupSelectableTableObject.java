package vrts.nbu.admin.policymgmt.common;

import java.text.CollationKey;
import java.text.Collator;

import javax.swing.ImageIcon;

import vrts.common.utilities.RowHandle;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;

/**
 * One selectable row holding a single SQL instance group; it has no children and no row handle.
 */
public class SqlInstanceGroupSelectableTableObject implements
		SelectableTableObject {
	/**
	 * Shared by all rows and built for the default locale, so sort order follows that locale.
	 */
	private static final Collator collator = Collator.getInstance();
	private SqlInstgrpInfo info_;
	private int selectedState = 0;
	private Object[] rowObject = null;
	private CollationKey colKey;
	private SelectableTreeNode treeNode;
	private ImageIcon icon = null;

	public SqlInstanceGroupSelectableTableObject(SqlInstgrpInfo infoObj,
			int state) {
		info_ = infoObj;
		setSelectionState(state);
		setSelectable(true);
		// The sort key is taken once from the group name here; later calls to setDisplayName or
		// setInfo_ leave it unchanged. infoObj must not be null.
		colKey = collator.getCollationKey(info_.getGroupName());
	}// End constructor

	/**
	 * @return the info_
	 */
	public SqlInstgrpInfo getInfo_() {
		return info_;
	}

	/**
	 * @param info the info_ to set
	 */
	public void setInfo_(SqlInstgrpInfo info) {
		this.info_ = info;
	}

	public int getSelectionState() {
		return selectedState;
	}// End getSelectionState()

	public void setSelectionState(int i) {
		selectedState = i;
	}//End setSelectionState()

	public ImageIcon getImage() {
		return icon;
	}//End getImage()

	public void setImage(ImageIcon image) {
		icon = image;
	}//End setImage()

	/**
	 * Always true; setSelectable is ignored.
	 */
	public boolean isSelectable() {
		return true;
	}//End isSelectable()

	public void setSelectable(boolean tf) {
	}//End setSelectable()

	public String getDisplayName() {
		return info_.getGroupName();
	}//End getDisplayName()

	public void setDisplayName(String name) {
		info_.setGroupName(name);
	}//End setDisplayName()

	public SelectableTreeNode getTreeNode() {
		return treeNode;
	}//End getTreeNode()

	public void setTreeNode(SelectableTreeNode node) {
		treeNode = node;
	}//End setTreeNode()

	/**
  For a simple object
   */
	public Object[] getRowObjects(boolean verbose) {
		// Built on first use and then reused, so every call returns the same one-element array
		// holding this row.
		if (rowObject == null) {
			rowObject = new Object[1];
			rowObject[0] = this;
		}//End if(rowObject==null)
		return rowObject;
	}//End getRowObjects()

	/**
	 For a simple object
	 */
	public boolean isContainer() {
		return false;
	}//End isContainer()

	/**
	 For a simple object 
	 */
	public CollationKey getKey() {
		return colKey;
	}//End getKey()

	/**
	 For a simple object 
	 */
	public SelectableTableObject getFirst() {
		// A simple row is its own first element, and getNext returns null, so the walk ends after
		// one step.
		return this;
	}//End getFirst()

	/**
	 For a simple object 
	 */
	public SelectableTableObject getNext() {
		return null;
	}//End getNext();

	public RowHandle getRowHandle() {
		return null;
	}// End getRowHandle()

	public void setRowHandle(RowHandle rowHandle) {
		
	}// End setRowHandle()
	
	public String toString() {
		return getDisplayName();
	}//End toString()

}// End class SqlInstanceGroupSelectableTableObject
