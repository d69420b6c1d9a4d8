/*
 * Two-column table model for availability groups. The constructor fills IDs and localized headers
 * at the offset constants. getValueAt returns the row object itself for the name column and the
 * cluster from its info for the second column.
 */
package vrts.nbu.admin.policymgmt.common;

import vrts.nbu.LocalizedConstants;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

public class SqlAvailabilityGrpSelectableTableModel extends
        SelectableTableBaseModel implements BackupPoliciesConstants {
    
    /** Constructor. */
    public SqlAvailabilityGrpSelectableTableModel() {
        super();
        columnIDs = new String[NUMBER_OF_COLUMNS];
        columnIDs[AVAILABILITYGRP_NAME_OFFSET] = "availabilityGrpName";
        columnIDs[CLUSTER_NAME_OFFSET] = "agclusterName";
        
        columnHeaders = new String[NUMBER_OF_COLUMNS];
        columnHeaders[AVAILABILITYGRP_NAME_OFFSET] =
                LocalizedConstants.CH_AvailabilityGrp_Name;
        columnHeaders[CLUSTER_NAME_OFFSET] =
                LocalizedConstants.CH_Cluster_Name;
    }
    
    public static int NUMBER_OF_COLUMNS = 2;
    public static final int AVAILABILITYGRP_NAME_OFFSET = 0;
    public static final int CLUSTER_NAME_OFFSET = 1;
    
    @Override
    public int getColumnCount() {
        return NUMBER_OF_COLUMNS;
    }
    
    @Override
    public String getModelIdentifier() {
        return "SqlAvailabilityGrpSelectableTableModel";
    }
    
    /*
     * Class types for the columns. These are used to manage the display
     * properties of the table.
     */
    private static Class[] columnClasses = new Class[NUMBER_OF_COLUMNS];
    static {
        // Indexes follow the offset constants: column 0 is rendered as the row object, column 1 as
        // plain text.
        columnClasses[AVAILABILITYGRP_NAME_OFFSET] = SqlAvailabilityGrpSelectableTableObject.class;
        columnClasses[CLUSTER_NAME_OFFSET] = String.class;
    }
    
    @Override
    public Class<?> getColumnClass(int col) {
        return columnClasses[col];
    }
    
    @Override
    public String getColumnIdentifier(int column) {
        return columnIDs[column];
    }
    
    @Override
    public String getColumnName(int column) {
        return columnHeaders[column];
    }
    
    @Override
    public Object getValueAt(int row, int column) {
        
        // The cast requires every row to be a SqlAvailabilityGrpSelectableTableObject; unlike the
        // database model there is no instanceof check, so another type throws ClassCastException.
        SqlAvailabilityGrpSelectableTableObject tbObj = (SqlAvailabilityGrpSelectableTableObject) data_[row];
        
        switch (column) {
        case AVAILABILITYGRP_NAME_OFFSET:
            return tbObj;
        case CLUSTER_NAME_OFFSET:
            // Reads the cluster through the row's info object, so a row whose getInfo_() is null
            // throws NullPointerException here.
            return tbObj.getInfo_().getCluster();
        // Any column index other than 0 or 1 shows an empty string.
        default:
            return "";
        }
    }
}
