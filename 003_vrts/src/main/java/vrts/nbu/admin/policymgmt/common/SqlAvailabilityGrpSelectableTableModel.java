/*
 * Swing table model with three columns for SQL availability groups. The name column returns the
 * row object itself, while the ID and cluster columns read from that object's info. Column classes
 * are fixed once in a static array. Identifiers and localized headers are filled per instance into
 * the inherited arrays, and rows come from the inherited data_ array.
 */
package vrts.nbu.admin.policymgmt.common;

import vrts.nbu.LocalizedConstants;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**
 * Table model for the AvailabilityGroup hierarchy. Containes the column
 * definitions and displays the information for available groups.
 */
public class SqlAvailabilityGrpSelectableTableModel extends
        SelectableTableBaseModel implements BackupPoliciesConstants {

    /**
     * This count sizes all three column arrays, and getColumnCount returns it.
     */
    public static int NUMBER_OF_COLUMNS = 3;
    public static final int AVAILABILITYGRP_NAME_OFFSET = 0;
    public static final int AVAILABILITYGRP_ID_OFFSET = 1;
    public static final int CLUSTER_NAME_OFFSET = 2;
    private static Class columnClasses[] = new Class[NUMBER_OF_COLUMNS];

    static {
        // The name column's class is the table object type, matching getValueAt, which returns the
        // object itself for this column.
        columnClasses[AVAILABILITYGRP_NAME_OFFSET] = SqlAvailabilityGrpSelectableTableObject.class;
        columnClasses[AVAILABILITYGRP_ID_OFFSET] = String.class;
        columnClasses[CLUSTER_NAME_OFFSET] = String.class;
    }

    public SqlAvailabilityGrpSelectableTableModel() {
        columnIDs = new String[NUMBER_OF_COLUMNS];
        columnIDs[AVAILABILITYGRP_NAME_OFFSET] = "availabilityGrpName";
        columnIDs[AVAILABILITYGRP_ID_OFFSET] = "availabilityGrpId";
        columnIDs[CLUSTER_NAME_OFFSET] = "agclusterName";
        columnHeaders = new String[NUMBER_OF_COLUMNS];
        columnHeaders[AVAILABILITYGRP_NAME_OFFSET] = LocalizedConstants.CH_AvailabilityGrp_Name;
        columnHeaders[AVAILABILITYGRP_ID_OFFSET] = LocalizedConstants.CH_AG_Id;
        columnHeaders[CLUSTER_NAME_OFFSET] = LocalizedConstants.CH_Cluster_Name;
    }

    public Class<?> getColumnClass(int col) {
        return columnClasses[col];
    }

    public String getColumnIdentifier(int column) {
        return columnIDs[column];
    }

    public String getColumnName(int column) {
        return columnHeaders[column];
    }

    public Object getValueAt(int row, int column) {
        // Every row in data_ must be a SqlAvailabilityGrpSelectableTableObject, or this cast
        // throws.
        SqlAvailabilityGrpSelectableTableObject tbObj = (SqlAvailabilityGrpSelectableTableObject) data_[row];
        switch (column) {
        case AVAILABILITYGRP_NAME_OFFSET:
            return tbObj;

        case AVAILABILITYGRP_ID_OFFSET:
            return tbObj.getInfo_().getAgId();

        case CLUSTER_NAME_OFFSET:
            return tbObj.getInfo_().getCluster();
        }
        // A column index outside 0 to 2 yields an empty string instead of failing.
        return "";
    }

    public String getModelIdentifier() {
        return "SqlAvailabilityGrpSelectableTableModel";
    }

    public int getColumnCount() {
        return NUMBER_OF_COLUMNS;
    }
}
