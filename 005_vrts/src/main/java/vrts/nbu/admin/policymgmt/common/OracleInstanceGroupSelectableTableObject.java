/*
 * Wraps one instance-group record as a single-cell selectable row whose display text and collation
 * key come from the group name. Unlike the other row types here, renaming writes through to the
 * record. There is no equals or hashCode, so rows compare by identity.
 */
package vrts.nbu.admin.policymgmt.common;

import java.text.CollationKey;
import java.text.Collator;

import javax.swing.ImageIcon;

import vrts.common.utilities.RowHandle;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;

public class OracleInstanceGroupSelectableTableObject implements  SelectableTableObject {
	private static final Collator collator = Collator.getInstance();
	private OracleInstanceGroupsInfo  info_ ;
	private int selectedState = 0;
	private Object[] rowObject = null;
	private CollationKey colKey;
	private SelectableTreeNode treeNode;
	private ImageIcon icon = null;	

	/**
	 * The only constructor; the tree node stays null until setTreeNode is called.
	 */
	public OracleInstanceGroupSelectableTableObject(OracleInstanceGroupsInfo infoObj, int state) {
		info_ = infoObj;
		setSelectionState(state);
		setSelectable(true);
		// The sort key is fixed here; setDisplayName changes the name shown but leaves this key as
		// it was.
		colKey = collator.getCollationKey(info_.getGroupName());
	}
	public OracleInstanceGroupsInfo getInfo_() {
		return info_;
	}
	public void setInfo_(OracleInstanceGroupsInfo info) {
		info_ = info;
	}
	public int getSelectionState() {
		return selectedState;
	}
	public void setSelectionState(int i) { selectedState = i; }
	public ImageIcon getImage() {return icon; }
	public void setImage(ImageIcon image) {icon = image;}

	public boolean isSelectable() { return true;}
	public void setSelectable(boolean tf) {}

	public String getDisplayName() { return info_.getGroupName(); }
	public void setDisplayName(String name) {
		info_.setGroupName(name);
	}

	public SelectableTreeNode getTreeNode() {return treeNode;}
	public void setTreeNode(SelectableTreeNode node) {treeNode = node; }

	/**
	 * The first call creates the one-element array holding this object; later calls return the
	 * same array.
	 */
	public Object[] getRowObjects(boolean verbose) {
		if (rowObject == null) {
			rowObject = new Object[1];
			rowObject[0] = this;
		}
		return rowObject;
	}

	public boolean isContainer() {return false;}
	public CollationKey getKey() {return colKey; }
	public SelectableTableObject getFirst() {return this;}
	public SelectableTableObject getNext() {return null;}

	public RowHandle getRowHandle() {return null;}
	public void setRowHandle(RowHandle rowHandle) {}

	public String toString(){
		return getDisplayName();
	}
}
