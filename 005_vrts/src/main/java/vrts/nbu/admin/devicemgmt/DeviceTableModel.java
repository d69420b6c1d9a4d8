package vrts.nbu.admin.devicemgmt;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.framework.UIObject;

/**
 * This class represents the table model for the device table.
 */
public class DeviceTableModel extends AbstractTableModel
    implements LocalizedConstants, DeviceMgmtConstants, 
    	       VMultiViewModel, VMultiViewIconModel {


    /**
     * The Devices 
     */
    private UIObject[] devices_ = null;

    // Create column names and id's.

    private static String[] columnIDs = new String[ NUM_DEVICE_COLUMNS ];

    private static String[] columnHeaders = new String[ NUM_DEVICE_COLUMNS ];

    static {

	// The identifier is a fixed string while the header is localized text, so the identifier stays
	// the same across languages.
	columnIDs[DVI_COL_DEVICE]       = "CH_Device";

	columnHeaders[DVI_COL_DEVICE]       = CH_Device;
    };    



    /**
     * Load the data into the table model.
     * @param $devices an array of devices that this model should contain.
     */
    public void setData(UIObject[] devices){
	// Keeps the caller's array itself. Null is allowed and shows zero rows.
	devices_ = devices;
	fireTableDataChanged();
    }

    /**
     * Load the Device Icons
     */
    public Icon getSmallIcon(int index) { 

	// Needs data loaded and an index within it. There is no null or bounds check.
	return devices_[index].getIcon();
    }

    public Icon getLargeIcon(int index) { 

	// Both view sizes use the same icon.
	return getSmallIcon(index);
    }

    /**
     * Gets the class type of the column requested.
     * @param $columnIndex an integer representing the column of interest.
     * @return the character class type.
     */
    public Class getColumnClass(int columnIndex) {

	switch(columnIndex){
	    case DVI_COL_DEVICE:
	    default:
		return String.class;
	} // switch
    }

    /**
     * Gets the row count 
     * @return : int
     */ 
    public int getRowCount() {
	if(devices_ == null) {
	    return 0;
	}
	return devices_.length;
    }

    /**
     * Gets the column count 
     */ 
    public int getColumnCount(){
	return NUM_DEVICE_COLUMNS;
    }

    /**
     * returns the name of the column
     */
    public String getColumnName(int col) {
	return columnHeaders[col];
    }

    /**
     * Gets the value at a given row/column.
     * @param $row an integer representing the row of interest.
     * @param $column an integer representing the column of interest.
     * @return : Object. The value at the given row/column.
     */
    public Object getValueAt( int row, int column ) {

	switch( column ) {

	case DVI_COL_DEVICE:
	    return devices_[row].getDisplayName();

	default:
	    // Columns other than DVI_COL_DEVICE show a single space rather than null.
	    return " ";
	}

    } // getValueAt


    /**
     * Gets ID of the model
     */
    public String getModelIdentifier( ){
	return "DeviceTableModel";
    }

    /**
     * Gets ID of a specific column
     * @param $columnIndex an integer representing the column of interest.
     */
    public String getColumnIdentifier( int columnIndex ){
	return columnIDs[ columnIndex ];
    }


    /**
     * Gets a "row key" for identifying the row.
     * @param $row an integer representing the row of interest.
     * @return : Object
     */
    public Object getRowKey( int row ){
	// Always null, so rows carry no key to tell them apart.
	return null;
    }


    public Object getRowObject (int row) {
	// Unlike getRowCount, this assumes devices_ is non-null.
	return devices_[row];
    }


} // class DeviceTableModel
