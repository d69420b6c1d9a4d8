/*
 * Shows an array of UIObject entries as a one-column Swing table of display names. setData swaps
 * in the array and notifies listeners, and a null array counts as zero rows. Row keys, row objects
 * and icons all come from the same array element.
 */
package vrts.nbu.admin.applications.oracle;

import javax.swing.Icon;

import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.applications.LocalizedConstants;

public class OracleTableModel extends BaseInfoTableModel implements LocalizedConstants,
                                                                    VMultiViewModel {
   
    private static final int COL_OBJECT_TYPE = 0;
    /**
     * Sizes both column arrays, which hold one entry for the single column.
     */
    private static int NUM_COLUMNS = 1;
    private UIObject[] objects_;

    private static String columnIDs[] = new String[NUM_COLUMNS];
    private static String columnHeaders[];
    static {
       columnIDs[COL_OBJECT_TYPE] = "CH_Oracle";
       
       columnHeaders = new String[NUM_COLUMNS];
       columnHeaders[COL_OBJECT_TYPE] = CH_Oracle;
    }

    /**
     * The key is the element itself, the same object getRowObject returns.
     */
    public Object getRowKey(int row) {
        return objects_[row];
    }

    public Object getRowObject(int row) {
        return objects_[row];
    }

    public String getModelIdentifier() {
        return getClass().getName();
    }

     public String getColumnIdentifier(int columnIndex) {
        return columnHeaders[columnIndex];
    }

    public int getRowCount() {
        if (objects_ == null)
		    return 0;
         else 
            return objects_.length;
    }

    public int getColumnCount() {
        return columnHeaders.length;
    }

    /**
     * Only column 0 has data. It passes the element's display name through the inherited
     * getCollatableString, and other columns give null.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        switch (columnIndex) {
          case COL_OBJECT_TYPE:
              return getCollatableString(objects_[rowIndex].getDisplayName());
          default:
            return null;
        }
    }

    public String getColumnName(int columnIndex) {
        return columnHeaders[columnIndex];
    }

    
    /**
     * Stores the array reference as given and fires once.
     */
    public void setData(UIObject[] objects) {
        objects_ = objects;
        fireTableDataChanged();
    }

    /**
     * The icon comes from the row's element, and the large icon reuses it.
     */
    public Icon getSmallIcon(int row) {
        return ((UIObject)objects_[row]).getIcon();
    }

    public Icon getLargeIcon(int row) {
        return getSmallIcon(row);
    }
} 
//end OracleTableModel
