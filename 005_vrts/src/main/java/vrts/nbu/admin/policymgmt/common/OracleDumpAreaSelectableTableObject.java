/*
 * Wraps one dump-area record as a single-cell selectable row, the object placed in the first
 * column of the dump-area table model. The dump-area name supplies the display text, the equality
 * and a collation key for sorting. Selection state is a stored int, selectability is fixed on, and
 * no row handle is kept.
 */
package vrts.nbu.admin.policymgmt.common;

import java.text.CollationKey;
import java.text.Collator;

import javax.swing.ImageIcon;

import vrts.common.utilities.RowHandle;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDumpAreaInfo;

public class OracleDumpAreaSelectableTableObject implements SelectableTableObject {
	private static final Collator collator = Collator.getInstance();
	private OracleDumpAreaInfo  info_ ;
	private int selectedState = 0;
	private Object[] rowObject = null;
	private CollationKey colKey;
	private SelectableTreeNode treeNode;
	private ImageIcon icon = null;	
	/**
	 * Set from Math.random() in each constructor and read only by hashCode.
	 */
	private double randomForHash;
	
	public OracleDumpAreaSelectableTableObject(OracleDumpAreaInfo infoObj, int state) {
		info_ = infoObj;
		setSelectionState(state);
		setSelectable(true);
		// Computed once from the name at construction; replacing info_ later does not rebuild it.
		colKey = collator.getCollationKey(info_.getDaName());
		randomForHash = Math.random();
	}
	public OracleDumpAreaSelectableTableObject(OracleDumpAreaInfo infoObj, int state, SelectableTreeNode node) {
		info_ = infoObj;
		setSelectionState(state);		
		setSelectable(true);
		colKey = collator.getCollationKey(info_.getDaName());
		randomForHash = Math.random();
		treeNode = node;
	}
	public OracleDumpAreaInfo getInfo_() {
		return info_;
	}
	public void setInfo_(OracleDumpAreaInfo info) {
		info_ = info;
	}
	public int getSelectionState() {
		return selectedState;
	}
	public void setSelectionState(int i) {this.selectedState = i;}

	public ImageIcon getImage() {return icon;}
	public void setImage(ImageIcon image) {icon = image;}

	public boolean isSelectable() { return true; }
	public void setSelectable(boolean tf) { }

	public String getDisplayName() { return info_.getDaName(); }
	public void setDisplayName(String name) { }	
	public SelectableTreeNode getTreeNode() {return treeNode;}
	public void setTreeNode(SelectableTreeNode node) { treeNode = node; }

	/**
	 * Caches a one-element array holding this object, so the model gets the same cell value on
	 * every call.
	 */
	public Object[] getRowObjects(boolean verbose) {
		if (rowObject == null) {
			rowObject = new Object[1];
			rowObject[0] = this;
		}
		return rowObject;
	}
	
	public boolean isContainer() { return false; }

	public CollationKey getKey() { return colKey; }	
	public SelectableTableObject getFirst() { return this; }	
	public SelectableTableObject getNext() { return null; }

	public RowHandle getRowHandle() { return null; }
	public void setRowHandle(RowHandle rowHandle) {}

	public int hashCode() {
		   // Math.random() lies in [0, 1), so the int cast gives 0 and a null name hashes to 31; a
		   // non-null name hashes by the name, matching equals.
		   return 31 + ((getDisplayName() == null) ? (int)randomForHash : getDisplayName().hashCode());
	}
	
	/**
	 * Matches only another dump-area row with the same non-null name, so a row with a null name
	 * never compares equal, even to itself.
	 */
	public boolean equals(Object obj) {
		OracleDumpAreaSelectableTableObject inputObj = null;
		boolean retValue = false;
		if( obj instanceof OracleDumpAreaSelectableTableObject) {
			inputObj = (OracleDumpAreaSelectableTableObject)obj; 
		} 
     	
		String inName = null;
		String currentName = null; 
		
		if(inputObj != null) {
		    inName = inputObj.getDisplayName();
			currentName = this.getDisplayName();
			if( (null != inName) && (null != currentName))
			retValue = currentName.equals(inName);
		}			
		
		return retValue;
	}	
	
    public String toString(){
    	return getDisplayName();
    }	
}
