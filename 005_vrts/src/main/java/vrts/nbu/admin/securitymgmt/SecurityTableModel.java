/*
 * Table model for the security list that exposes an array of UIObjects as one column of display
 * names, with each row's icon taken from its object. setData swaps in a new array and fires a
 * data-changed event so attached tables reload. Until setData is called, the model reports zero
 * rows. The row key and the row object are both the array element, which lets callers map a table
 * row back to its UI object.
 */
package vrts.nbu.admin.securitymgmt;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.audit.LocalizedConstants;

public class SecurityTableModel extends BaseInfoTableModel {

    private UIObject[] security = null;

    // Set up column numbers
    static final int NUM_SECURITY_COLUMNS = 1;
    static final int COL_SECURITY = 0;

    /**
     * Column identifiers and headers are parallel arrays indexed by column number and sized by
     * NUM_SECURITY_COLUMNS.
     */
    private static String[] columnIDs = new String[NUM_SECURITY_COLUMNS];

    static {
	    columnIDs[0] = "CH_Security";
    }

    private static String[] columnHeaders =
					new String[NUM_SECURITY_COLUMNS];

    static {
	    columnHeaders[COL_SECURITY] = LocalizedConstants.LB_DETAILS;
    }

    //-------------------------------------------------------------------------
	//PUBLIC METHODS----------------------------------------------------------
    //-------------------------------------------------------------------------

    public void setData(UIObject[] security) {
	    this.security = security;
        fireTableDataChanged();
    }

    public Icon getSmallIcon(int row) {
	    return (security[row].getIcon());
    }

    public Icon getLargeIcon(int row) {
        // Small and large icons are the same image.
        return (getSmallIcon(row));
    }

    public Class getColumnClass(int column) {
        switch (column) {
        default:
            return String.class;
        }
    }

    public int getRowCount() {
        // A null array, the state before setData is first called, is reported as an empty table.
        if (security == null) return 0;
	    return (security.length);
    }

    public int getColumnCount() {
	    return NUM_SECURITY_COLUMNS;
    }

    public String getColumnName(int column) {
        return columnHeaders[column];
    }

    public Object getValueAt(int row, int column) {
	    switch (column) {
	    case COL_SECURITY:
            // Column 0 shows the object's display name passed through the base model's
            // getCollatableString; any other column yields a single space.
            return getCollatableString(security [row].getDisplayName());
        default:
            return " ";
        }
    }

    public String getModelIdentifier() {
        return this.getClass().getName();
    }

    public String getColumnIdentifier(int column) {
        return columnIDs[column];
    }

    public Object getRowKey(int row) {
	    return security[row];
    }

    public Object getRowObject(int row) {
	    return security[row];
    }

}
