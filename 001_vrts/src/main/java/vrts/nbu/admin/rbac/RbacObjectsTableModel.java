/*
 * Backs a two-column Swing table that lists RbacObjectInfo entries by name and type. The list can
 * be swapped wholesale with setTableData or grown one entry at a time with setRowObject. Either
 * change fires a full data-changed event.
 */
package vrts.nbu.admin.rbac;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.rbac.dto.RbacObjectInfo;

public class RbacObjectsTableModel extends BaseInfoTableModel implements LocalizedConstants {
    
    /**
     * Replaced by reference in setTableData, so appends in setRowObject go into the caller's list.
     * A null list shows as zero rows.
     */
    private List<RbacObjectInfo> m_ObjectsList = new ArrayList<RbacObjectInfo>();
   
    private enum COLS {
        OBJECT_NAME( ID_Col_Object_Name, CH_RbacUSRGRP, String.class ),
	OBJECT_TYPE( ID_Col_Object_Type, CH_RbacUSRGRPType, String.class );

        final String id, hdr;
        final Class<?> cl;

        COLS(String _id, String _hdr, Class<?> _cl) {
            this.id = _id;
            this.hdr = _hdr;
            this.cl = _cl;
        }
    }

    /**
     * Column indexes follow the enum's declaration order.
     */
    private final static COLS[] columns = COLS.values();
   
    private static final String TABLE_IDENTIFIER="RBACCOLLECTIONMEMBERS";
    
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

    public void setTableData(List<RbacObjectInfo> objectinfo) {
        this.m_ObjectsList = objectinfo;
        fireTableDataChanged();
    }
    
    @Override
    public int getRowCount() {
        return this.m_ObjectsList == null ? 0 : this.m_ObjectsList.size();
    }

    public Object getRowKey(int row) {
	return this.m_ObjectsList.get(row).getKey();
    }
    
    @Override
    public RbacObjectInfo getRowObject(int row) {
	return this.m_ObjectsList.get(row);
    }
    
    /**
     * Appends to the end of the list, so the new entry becomes the last row. The event makes the
     * view re-read every row.
     */
    public void setRowObject(RbacObjectInfo info){
        m_ObjectsList.add(info);
        fireTableDataChanged();
    }
    
    @Override
    public Object getValueAt(int row, int colIdx) {
        RbacObjectInfo info = m_ObjectsList.get(row);
        switch (columns[colIdx]) {
            
            case OBJECT_NAME:
                return info.getName();
                
            case OBJECT_TYPE:
                // Returns the type object as it is, whereas the object-group model shows the
                // type's name.
                return info.getType();
                
            default:
                return "";
        }

    }

    public Icon getSmallIcon(int rowIndex) {
        return null;	
    }

    /**
     * No icon is provided at either size: both methods return null for every row.
     */
    public Icon getLargeIcon(int rowIndex) {
        return null;
    }
    
}
