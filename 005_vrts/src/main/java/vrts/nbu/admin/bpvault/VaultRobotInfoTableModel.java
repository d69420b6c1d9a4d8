/*
 * Exposes an array of vault robot records as a four-column table: name, type, number and control
 * host. setData swaps in a new array and fires a full data change. A null array gives zero rows.
 * The static column ID and header arrays share their index order with the cases in getValueAt.
 */
package vrts.nbu.admin.bpvault;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;
import vrts.shared.admin.VaultConstants;
import vrts.shared.utilities.SharedUtil;

public class VaultRobotInfoTableModel
    extends BaseInfoTableModel implements LocalizedConstants,VaultConstants {
    private VaultRobotInfo[] robotInfo_ = null;


    public VaultRobotInfoTableModel(){
    }

    public void setData( VaultRobotInfo[] robotInfo) {
        robotInfo_ = robotInfo;
        fireTableDataChanged();
    }

        /**
         * The instanceof test is false for a null element, so a null entry gets no icon, and so
         * does a null array.
         */
        public Icon getSmallIcon( int row )        {
        if ( ( robotInfo_ != null ) && ( robotInfo_[row] instanceof VaultRobotInfo ))
            return new ImageIcon(SharedUtil.getImage(URL_GF_Vlt_Rbt));

        return null;
    }

    public Icon getLargeIcon( int row )        {
        return getSmallIcon(row);
    }

        public int getRowCount()        {
        if ( robotInfo_ == null )
            return 0;
        return robotInfo_.length;
    }

    public int getColumnCount()        {
	    return 4;
    }

    /**
     * Indexes the static header array, so column must be 0 to 3.
     */
    public String getColumnName(int column) {
	    return columnHeaders[column];
    }

    /**
     * Text columns are wrapped by getCollatableString, column 2 is boxed as an Integer, and any
     * other column gives an empty string.
     */
    public Object getValueAt( int row, int column ) {
        switch ( column ) {
        case 0: return getCollatableString( robotInfo_[row].getRobotName());
        case 1: return getCollatableString( robotInfo_[row].getRobotType());
        case 2: return new Integer( robotInfo_[row].getRobotNumber());
        case 3:        return getCollatableString( robotInfo_[row].getRobotControlHost());
        }
        return "";
    }

        public String getModelIdentifier() {
	        return "VaultRobotInfoTableModel";
	    }

        public String getColumnIdentifier( int column ) {
	        return columnIDs[column];
	    }

        /**
         * The record itself is both the row key and the row object.
         */
        public Object getRowKey( int row ) {
	        return robotInfo_[row];
	    }

    public Object getRowObject( int row ) {
	        return robotInfo_[row];
	    }

        /**
         * Only the robot number column reports Integer, so Swing sorting and rendering can treat
         * it as a number rather than text.
         */
        public Class getColumnClass( int column ) {
	        if ( column == 2 )
	            return Integer.class;

	        return Object.class;
	    }

        private static String[] columnIDs = new String[4];

        static {
            columnIDs[0] = "CH_Robot_Name";
            columnIDs[1] = "CH_Robot_Type";
            columnIDs[2] = "CH_Robot_Number";
            columnIDs[3] = "CH_Robot_Control_Host";

        }


    private static String[] columnHeaders;
    static {
        columnHeaders = new String[4];
        columnHeaders[0] = CH_Robot_Name;
        columnHeaders[1] = CH_Robot_Type;
        columnHeaders[2] = CH_Robot_Number;
        columnHeaders[3] = CH_Robot_Control_Host;
    }//eof static
        }
