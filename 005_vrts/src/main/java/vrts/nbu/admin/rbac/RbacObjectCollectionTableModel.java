/*
 * Table model listing RBAC object collections, one row per RbacCollectionInfo, with a name column
 * and a column summarizing the types of the member objects. Column metadata comes from the COLS
 * enum, whose declaration order fixes each column index. Rows come from a list that setTableData
 * replaces and that removeRow and removeRows trim. Each of these fires a data-changed event so
 * attached views refresh.
 */
package vrts.nbu.admin.rbac;

import java.util.ArrayList;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.rbac.dto.RbacCollectionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacCollectionMemberInfo;

public class RbacObjectCollectionTableModel extends BaseInfoTableModel 
    implements LocalizedConstants {

	ArrayList<RbacCollectionInfo> collectionList = new ArrayList<RbacCollectionInfo>();
    /**
     * Each constant carries the column's stable identifier, its localized header and its value
     * class, so reordering the constants reorders the table columns.
     */
    private enum COLS {
    	COLLECTIONS("Collections", CH_RbacCollection, String.class),
        OBJECT_TYPE("Object Type", CH_RbacObjectType, String.class);

    	final String id;
    	final String hdr;
    	final Class<?> cl;

    	COLS(String _id, String _hdr, Class<?> _cl) {
    		id = _id;
    		hdr = _hdr;
    		cl = _cl;
    	}
    }
    
    /**
     * Cached once so each column lookup indexes this array instead of calling values() for every
     * cell.
     */
    private static final COLS columns[] = COLS.values();
  
    private static final String TABLE_IDENTIFIER = "RBACOBJECTCOLLECTIONS";
    /**
     * getModelIdentifier
     *
     * @return a <code>String</code> value
     */
    public String getModelIdentifier() {
        return TABLE_IDENTIFIER;
    }
    
    /**
     * getColumnCount
     *
     * @return an <code>int</code> value
     */
    public int getColumnCount() {
        return columns.length;
    }
    
    public String getColumnName(int col) {
    	return columns[col].hdr;
    }
    
    /**
     * getColumnClass
     *
     * @param col an <code>int</code> value
     * @return a <code>Class</code> value
     */
    public Class<?> getColumnClass(int col) {
        return columns[col].cl;
    }

    /**
     * getColumnIdentifier
     *
     * @param col an <code>int</code> value
     * @return a <code>String</code> value
     */
    public String getColumnIdentifier(int col) {
        return (columns[col].id);
    }
    
    /**
     * getRowCount
     *
     * @return an <code>int</code> value
     */
    public int getRowCount() {
        // A null list, which setTableData accepts, yields an empty table rather than an exception.
        return collectionList == null ? 0 : collectionList.size();
    }
    
    /**
     * setTableData
     *
     * @param collectioninfo a <code>ArrayList<RbacCollectionInfo> </code> value
     */
    public void setTableData(ArrayList<RbacCollectionInfo> collectioninfo) {
    	// The given list itself is kept, not a copy, so later changes the caller makes to it show
    	// up in the table after the next refresh.
    	this.collectionList = collectioninfo;
        fireTableDataChanged();
    }
        
    /**
     * getRowKey
     *
     * @param row an <code>int</code> value
     * @return an <code>Object</code> value
     */
    public Object getRowKey(int row) {
        return collectionList.get(row).getKey();
    }

    
    /**
     * getRowObject
     *
     * @param row an <code>int</code> value
     * @return an <code>RbacCollectionInfo</code> value
     */
    public RbacCollectionInfo getRowObject(int row) {
        return collectionList.get(row);
    }

       /**
     * getValueAt
     *
     * @param row an <code>int</code> value
     * @param colIdx an <code>int</code> value
     * @return an <code>Object</code> value
     */
    
    public Object getValueAt(int row, int colIdx) {
    	RbacCollectionInfo info = collectionList.get(row);
    	Vector<RbacCollectionMemberInfo> rbacobjlist = info.getObjects(); 
    	ArrayList<String> objectlist = new ArrayList<String>();
    	// TreeSet drops duplicate type names and sorts them, so members of types B, A and A end up
    	// as [A, B].
    	TreeSet<String> objecttype = new TreeSet<String>();
    	if (!rbacobjlist.isEmpty()) {
    		for (RbacCollectionMemberInfo str : rbacobjlist)  {
				objectlist.add(str.getIdentifier());
				objecttype.add(str.getType().getName());
    			}	
		}
    	objectlist.toString().replaceAll("^\\[|\\]$", "");
    	// The regex strips only the leading and trailing bracket of the set's text, so [A, B]
    	// becomes A, B, and an empty set gives an empty string.
    	String objtype = objecttype.toString().replaceAll("^\\[|\\]$", "");
    	// Cells are mapped through the enum by column index; both column values are computed
    	// before the switch even when only the name is asked for.
    	switch(columns[colIdx]) {
    	case COLLECTIONS:
    		return info.getName();
    	case OBJECT_TYPE:
    		return objtype;
		default:
			return "";
    	}
    }
    
    public void removeRows(ArrayList<RbacCollectionInfo> arr) {
    	// Each entry is removed by equals match, and one change event covers the whole batch; an
    	// empty argument fires no event.
    	if(!arr.isEmpty()) {
	    	for(int i=0; i<arr.size(); i++) {
	    		this.collectionList.remove(arr.get(i));
	    	}
	    	fireTableDataChanged();
    	}
    }
    
    public void removeRow(RbacCollectionInfo obj) {
    	// A null argument is ignored without firing an event.
    	if(obj != null) {
	    	this.collectionList.remove(obj);
	    	fireTableDataChanged();
    	}
    }
    
    public Icon getSmallIcon(int rowIndex) {
        // Collection rows get no icon, and getLargeIcon reuses this result.
        return null;
    }

    public Icon getLargeIcon (int rowIndex) {
        return getSmallIcon(rowIndex);
    }


}// RbacObjectCollectionTableModel
