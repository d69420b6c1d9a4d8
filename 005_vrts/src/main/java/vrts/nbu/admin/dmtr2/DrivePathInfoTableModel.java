package vrts.nbu.admin.dmtr2;

import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.common.CommonDeviceMgmt;
import vrts.nbu.admin.icache.misc.dto.DriveStatusInfo;
import vrts.shared.admin.DeviceMonitorMgmtConstants;

/**
 * Shows 11 columns, one row per drive. columnIDs, columnHeaders, getColumnCount and getValueAt
 * must stay aligned by column index.
 */
public class DrivePathInfoTableModel
    extends
        BaseInfoTableModel
    implements
        LocalizedConstants, DeviceMonitorMgmtConstants {
    /**
     * Holds all of the information about the drives
     */
    private DriveStatusInfo[] drives_ = null;

    /**
     * These are fixed, non-localized identifiers that are kept apart from the localized headers in
     * columnHeaders.
     */
    private static String[] columnIDs;

    static {
        columnIDs = new String[ 11 ];
        columnIDs[ 0 ] = "CH_Drive_Name";
        columnIDs[ 1 ] = "CH_Host_Name";
        columnIDs[ 2 ] = "CH_Control";
        columnIDs[ 3 ] = "CH_Drive_Path";
        columnIDs[ 4 ] = "CH_Port";
        columnIDs[ 5 ] = "CH_Bus";
        columnIDs[ 6 ] = "CH_Target";
        columnIDs[ 7 ] = "CH_Lun";
        columnIDs[ 8 ] = "CH_NDMP_Host";
        columnIDs[ 9 ] = "CH_Drive_Index";
        columnIDs[ 10 ] = "CH_CLUSTER_NAME";
    }

    private static String[] columnHeaders;

    static {
        columnHeaders = new String[ 11 ];
        columnHeaders[ 0 ] = CH_Drive_Name;
        columnHeaders[ 1 ] = CH_Device_Host;
        columnHeaders[ 2 ] = CH_Control;
        columnHeaders[ 3 ] = CH_Drive_Path;
        columnHeaders[ 4 ] = CH_Port;
        columnHeaders[ 5 ] = CH_Bus;
        columnHeaders[ 6 ] = CH_Target;
        columnHeaders[ 7 ] = CH_Lun;
        columnHeaders[ 8 ] = CH_NDMP_Host;
        columnHeaders[ 9 ] = CH_Drive_Index;
        columnHeaders[ 10 ] = CH_CLUSTER_NAME;
    }

    /**
     * Set the data.
     */
    public void setData( DriveStatusInfo[] drives ) {
        drives_ = drives;
        fireTableDataChanged();
    }

    /**
     * getSmallIcon
     * Get the small icon for a row
     */
    public Icon getSmallIcon( int row ) {
        // Rows with no drive-path image get an empty icon rather than null.
        Image driveStatusIcon =
            CommonDeviceMgmt.getImageDrivePath( drives_[ row ] );
        if ( driveStatusIcon != null ) return new ImageIcon( driveStatusIcon );
        else return new ImageIcon();
    }

    /**
     * getLargeIcon
     * Get the large icon for a row (same as the small icon)
     */
    public Icon getLargeIcon( int row ) {
        return getSmallIcon( row );
    }

    /**
     * 			Return the class of the column
     */
    public Class getColumnClass( int column ) {

        // The number columns fall back to an empty String when the value is blank, so a column may
        // hold both Integer and String cells.
        switch ( column ) {
            //4,5,6,7,9 has to be treated as int,best to return as int to make
            // sorting proper
            //if we are returning a String all the integers will be sorted as
            // String
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
                return Integer.class;
            default:
                return String.class;
        }
    }

    /**	Returns the number of rows in the model.
     */

    public int getRowCount() {
        // The model has zero rows until setData supplies an array. A null array also gives zero
        // rows.
        if ( drives_ == null ) return 0;
        return drives_.length;
    }

    /**	Returns the number of columns in the model.
     */
    public int getColumnCount() {
        return 11;
    }

    /**	Returns the name of the column at column.
     */
    public String getColumnName( int column ) {
        return columnHeaders[ column ];
    }

    /**	Returns the value at the cell specified.
     */
    public Object getValueAt( int row, int column ) {
        switch ( column ) {
            case 0:
                return drives_[ row ].getDriveName();
            case 1:
                return drives_[ row ].getControlHostname();
            case 2:
                return drives_[ row ].getControl();
            case 3:
                return drives_[ row ].getDrivePath();
            case 4:
                // A null or blank port shows as "". Any other value is parsed to an Integer.
                return ( drives_[ row ].getPort() != null
                      && !drives_[ row ].getPort().trim().isEmpty() )
                    ? new Integer( drives_[ row ].getPort() )
                    : "";
            case 5:
                return ( drives_[ row ].getBus() != null
                      && !drives_[ row ].getBus().trim().isEmpty() )
                    ? new Integer( drives_[ row ].getBus() )
                    : "";
            case 6:
                return ( drives_[ row ].getTarget() != null
                      && !drives_[ row ].getTarget().trim().isEmpty() )
                    ? new Integer( drives_[ row ].getTarget() )
                    : "";
            case 7:
                return ( drives_[ row ].getLun() != null
                      && !drives_[ row ].getLun().trim().isEmpty() )
                    ? new Integer( drives_[ row ].getLun() )
                    : "";
            case 8:
                return drives_[ row ].getNDMPHostname();
            case 9:
                String index = drives_[ row ].getDriveIndexString();
                // A null or blank index maps to "". Any other string is parsed to an Integer.
                if ( index == null || index.trim().isEmpty() )
                    return "";
                else
                    return new Integer( index );
            case 10:
                return drives_[ row ].getClusterName();
            default:
                return " ";
        }
    }

    /**
     * getModelIdentifier
     * Get the unique model identifier for this table model.  If two models
     * share the same identifier then they can share required info like column
     * widths.  The identifier does not necessarily have to be unique, just
     * provide some means of specifying uniqueness for a particular table model
     */
    public String getModelIdentifier() {
        // This is the same identifier that DriveStatusInfoTableModel returns.
        return "DriveStatusInfoTableModel";
    }

    /**
     * getColumnIdentifier
     * Gets the unique column identifier
     */
    public String getColumnIdentifier( int column ) {
        return columnIDs[ column ];
    }

    /**
     * getRowKey
     * Gets the row key
     */
    public Object getRowKey( int row ) {
        return drives_[ row ].getKey();
    }

    /**
     * getRowObject
     * Returns the object of a row at row - gets an object from a row index
     */
    public Object getRowObject( int row ) { return drives_[ row ]; }
}
