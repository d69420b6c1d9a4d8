/*
 * Wraps one datafile record as a single-cell selectable row: the row array holds the object
 * itself. Its display text and its equality come from the datafile name. A collation key of that
 * name, built with the default-locale collator, gives it a sort order. Selection state is a plain
 * int that callers read and overwrite, selectability is fixed on, and no row handle is kept.
 */
package vrts.nbu.admin.policymgmt.common;

import java.text.CollationKey;
import java.text.Collator;

import javax.swing.ImageIcon;

import vrts.common.utilities.RowHandle;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDatafilesInfo;

public class OracleDatafileSelectableTableObject implements  SelectableTableObject {
	/**
	 * Shared by every instance; getInstance uses the default locale, so the sort order follows
	 * that locale.
	 */
	private static final Collator collator = Collator.getInstance();
	private OracleDatafilesInfo  info_ ;
	private int selectedState = 0;
	private Object[] rowObject = null;
	private CollationKey colKey;
	private SelectableTreeNode treeNode;
	private ImageIcon icon = null;	
	
	public OracleDatafileSelectableTableObject(OracleDatafilesInfo infoObj, int state) {
		info_ = infoObj;
		setSelectionState(state);
		setSelectable(true);
		// The key is taken once here, so sorting stays on the name passed in at construction even
		// if setInfo_ later swaps the record.
		colKey = collator.getCollationKey(info_.getDfName());
	}
	public OracleDatafileSelectableTableObject(OracleDatafilesInfo infoObj, int state, SelectableTreeNode node) {
		info_ = infoObj;
		setSelectionState(state);		
		setSelectable(true);
		colKey = collator.getCollationKey(info_.getDfName());
		treeNode = node;
	}
	public OracleDatafilesInfo getInfo_() {
		return info_;
	}
	public void setInfo_(OracleDatafilesInfo info) {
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

	public String getDisplayName() { return info_.getDfName(); }
	public void setDisplayName(String name) { }	
	public SelectableTreeNode getTreeNode() {return treeNode;}
	public void setTreeNode(SelectableTreeNode node) { treeNode = node; }
	/**
	 * Builds the one-element array on the first call and returns that same array afterwards,
	 * whatever verbose is.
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

	/**
	 * Hashes the same name that equals compares, so equal rows hash alike; a null name gives 31.
	 */
	public int hashCode() {
		   return 31 + ((getDisplayName() == null) ? 0 : getDisplayName().hashCode());
	}
	
	/**
	 * Equal only to another datafile row whose name is non-null and matches exactly; two rows with
	 * null names are unequal.
	 */
	public boolean equals(Object obj) {
		OracleDatafileSelectableTableObject inputObj = null;
		boolean retValue = false;
		if( obj instanceof OracleDatafileSelectableTableObject) {
			inputObj = (OracleDatafileSelectableTableObject)obj; 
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
	/**
	 * Get the index of last slash in the string and returns it.
	 * @param inName
	 * @return lastIndex
	 */
	private int getLastSlashIndex(String inName) {
		int inIndex=0;
		inIndex = inName.lastIndexOf("\\");
		if(inIndex < 0) {
			inIndex = inName.lastIndexOf("/");       		
		}		
		return inIndex;		
	}
    public String toString(){
    	return getDisplayName();
    }
}
