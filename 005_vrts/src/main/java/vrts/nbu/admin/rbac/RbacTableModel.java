/*
 * Single-column table model over a fixed array of UIObject entries, showing each entry's display
 * name and icon. The array is given once at construction, and each object serves as both its row
 * key and its row object.
 */
package vrts.nbu.admin.rbac;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.common.utilities.framework.UIObject;

public class RbacTableModel extends BaseInfoTableModel implements LocalizedConstants 
{
    private static final int COL_Rbac_TYPE = 0;
    private static final int NUM_COLUMNS   = 1;
    private static final String TABLE_IDENTIFIER = "RBAC";
    private static String[] columnIDs;
    private static String[] columnHeaders;
    private UIObject[] objects_;
    
    static {
    	// The column arrays are built once when the class loads, and index COL_Rbac_TYPE is the
    	// only column.
    	columnIDs = new String[NUM_COLUMNS];
    	columnIDs[COL_Rbac_TYPE] = TABLE_IDENTIFIER;
    	columnHeaders = new String[NUM_COLUMNS];
    	columnHeaders[COL_Rbac_TYPE] = CH_RbacName;
    }
    
    public RbacTableModel(UIObject[] objs) {
    	objects_ = objs;
    	fireTableDataChanged();
    }
    
    public Object getRowKey(int row) {
    	return objects_[row];
    }
    
    public Object getRowObject(int row) {
    	return objects_[row];
    }

    public String getModelIdentifier() {
    	return TABLE_IDENTIFIER;
    }
    public String getColumnIdentifier(int columnIndex) {
    	return columnHeaders[columnIndex];
    }

    @Override
    public int getRowCount() { 
        // A null array is allowed and gives an empty table.
        if(objects_ == null) return 0;
    	return objects_.length; 
    }

    @Override
    public int getColumnCount() { 
    	return columnHeaders.length;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
      switch (columnIndex) {
        case COL_Rbac_TYPE :
          // The display name passes through the base class's getCollatableString before it reaches
          // the view; any other column index yields null.
          return getCollatableString(objects_[rowIndex].getDisplayName());
        default :
          return null;
      }
    }
    @Override
    public String getColumnName(int columnIndex) { return columnHeaders[columnIndex]; }
    
    public Icon getSmallIcon(int row) {
      // Each row's icon comes from its UIObject, and the large-icon view reuses it.
      return objects_[row].getIcon();
    }

    public Icon getLargeIcon(int row) { return getSmallIcon(row); }
}
