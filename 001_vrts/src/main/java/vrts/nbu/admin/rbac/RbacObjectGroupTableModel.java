/*
 * Feeds a Swing table of object groups, one row per RbacObjectGroupInfo, with the group name in
 * one column and the sorted, comma-joined types of its member objects in the other. Callers
 * replace the whole list with setTableData, or drop rows with removeRow and removeRows. Each
 * change fires a full data-changed event, so the view re-reads every cell.
 */
package vrts.nbu.admin.rbac;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.rbac.dto.RbacObjectGroupInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacObjectInfo;

public class RbacObjectGroupTableModel extends BaseInfoTableModel implements LocalizedConstants {
    
    /**
     * Holds the caller's list itself, not a copy, so the removals below also change the list the
     * caller passed in. It becomes null if setTableData gets null, which getRowCount reports as
     * zero rows.
     */
    ArrayList<RbacObjectGroupInfo> objectGroupList = new ArrayList<RbacObjectGroupInfo>();
   
    private enum COLS {
        OBJECT_GROUPS( ID_Col_ObjectGroups, CH_RbacObjectGroup, String.class ),
	OBJECT_TYPE( ID_Col_ObjectGroups_ObjType, CH_RbacObjectType, String.class );

        final String id, hdr;
        final Class<?> cl;

        COLS(String _id, String _hdr, Class<?> _cl) {
            this.id = _id;
            this.hdr = _hdr;
            this.cl = _cl;
        }
    }

    /**
     * Column index follows enum declaration order, so reordering the constants reorders the
     * columns along with their headers, classes and identifiers.
     */
    private final static COLS[] columns = COLS.values();
   
    private static final String TABLE_IDENTIFIER="RBACOBJECTCOLLECTIONS";
    
    public String getModelIdentifier() {
        return TABLE_IDENTIFIER;
    }
    
    @Override
    public int getColumnCount() {
        return columns.length;
    }

    @Override
    public String getColumnName(int col) {
        return columns[col].hdr;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        return columns[col].cl;
    }
    
    public String getColumnIdentifier( int col ) {
        return columns[col].id;
    }
        
    @Override
    public int getRowCount() {
        return this.objectGroupList == null ? 0 : this.objectGroupList.size();
    }

    public void setTableData(ArrayList<RbacObjectGroupInfo> oginfo) {
        this.objectGroupList = oginfo;
        fireTableDataChanged();
    }
    
    public Object getRowKey(int row) {
	return this.objectGroupList.get(row).getKey();
    }
    
    @Override
    public RbacObjectGroupInfo getRowObject(int row) {
	return this.objectGroupList.get(row);
    }
    
    @Override
    public Object getValueAt(int row, int colIdx) {
        RbacObjectGroupInfo info = objectGroupList.get(row);
        Set<RbacObjectInfo> rbacobjlist = info.getObjects();
        ArrayList<String> objectlist = new ArrayList<String>();
        // A TreeSet sorts type names and drops repeats: member types Policy, Client, Policy give
        // [Client, Policy].
        TreeSet<String> objecttype = new TreeSet<String>();
        if(!rbacobjlist.isEmpty()) {
            for (RbacObjectInfo rbacObj : rbacobjlist) {
                objectlist.add(rbacObj.getName());
                objecttype.add(rbacObj.getType().getName());
            }
        }
        String objlist = objectlist.toString().replaceAll("(^\\[|\\]$)", "");
        // The regex strips only the leading '[' and the trailing ']' of the collection text, so
        // [Client, Policy] becomes "Client, Policy" and an empty set becomes an empty string.
        String objtype = objecttype.toString().replaceAll("(^\\[|\\]$)", "");
        switch (columns[colIdx]) {
            
            case OBJECT_GROUPS:
                return info.getName();
                
            case OBJECT_TYPE:
                return objtype;
                
            default:
                return "";
        }

    }
    
    /**
     * Each element removes its first equal entry, and elements not in the table are skipped. An
     * empty argument fires no event.
     */
    public void removeRows(ArrayList<RbacObjectGroupInfo> arr) {
	if(!arr.isEmpty()){
	    for(int i=0;i<arr.size();i++) {
		objectGroupList.remove(arr.get(i));
	    }
	    fireTableDataChanged();
	}
    }
    
    public void removeRow(RbacObjectGroupInfo obj) {
	if(obj != null) {
	    objectGroupList.remove(obj);
	    fireTableDataChanged();
	}
    }

    /**
     * Rows carry no icon, and getLargeIcon reuses this result.
     */
    public Icon getSmallIcon(int rowIndex) {
        return null;	
    }

    public Icon getLargeIcon(int rowIndex) {
        return getSmallIcon(rowIndex);
    }
    
}
