/*
 * Serves a table model for browsing that turns each row object, a BrowseFileObject held in the
 * inherited data_ array, into seven columns: the object itself for the name, then size, type,
 * modified time, user, group and permissions. The COL_BROWSE constants index three parallel
 * arrays: the shared static column classes, and the per-instance IDs and headers. A new column
 * therefore needs an entry in each array and a larger NUM_BROWSE_COLUMNS.
 */
package vrts.nbu.admin.common.browse;

import vrts.common.swing.table.TimeCell;
import vrts.nbu.client.JBP.BaseTableModel;
import vrts.nbu.client.JBP.LocalizedConstants;

public class BrowseTableModel extends BaseTableModel {
    //vars
    protected static final int COL_BROWSE_NAME          = 0;
    protected static final int COL_BROWSE_SIZE          = 1;
    protected static final int COL_BROWSE_TYPE          = 2;
    protected static final int COL_BROWSE_MOD           = 3;
    protected static final int COL_BROWSE_USER			= 4;
    protected static final int COL_BROWSE_GROUP			= 5;
    protected static final int COL_BROWSE_PERMISSIONS	= 6;
	protected static final int NUM_BROWSE_COLUMNS 		= 7;

    /**
     * Shared by all instances and filled once by the static block below, in the order of the
     * COL_BROWSE constants.
     */
    private static Class[] columnClasses = new Class[NUM_BROWSE_COLUMNS];

    static {
	columnClasses[COL_BROWSE_NAME] = BrowseFileObject.class;
	columnClasses[COL_BROWSE_SIZE] = Long.class;
	columnClasses[COL_BROWSE_TYPE] = String.class;
	columnClasses[COL_BROWSE_MOD] = TimeCell.class;
	columnClasses[COL_BROWSE_USER] = String.class;
	columnClasses[COL_BROWSE_GROUP] = String.class;
	columnClasses[COL_BROWSE_PERMISSIONS] = String.class;
    }
    //end static

    public BrowseTableModel() {
	super();

	//construct vars
	columnIDs = new String[NUM_BROWSE_COLUMNS];

	// columnIDs and columnHeaders are inherited fields, replaced here with arrays sized to this
	// model's column count; each slot follows the COL_BROWSE index order.
	columnIDs[COL_BROWSE_NAME] = "CH_BROWSE_NAME";
	columnIDs[COL_BROWSE_SIZE] = "CH_BROWSE_SIZE";
	columnIDs[COL_BROWSE_TYPE] = "CH_BROWSE_TYPE";
	columnIDs[COL_BROWSE_MOD] = "CH_BROWSE_MOD";
	columnIDs[COL_BROWSE_USER] = "CH_BROWSE_USER";
	columnIDs[COL_BROWSE_GROUP] = "CH_BROWSE_GROUP";
	columnIDs[COL_BROWSE_PERMISSIONS] = "CH_BROWSE_PERMISSIONS";

	columnHeaders = new String[NUM_BROWSE_COLUMNS];
	columnHeaders[COL_BROWSE_NAME] = LAB_NAME_C;
	columnHeaders[COL_BROWSE_SIZE] = LAB_SIZE_C;
	columnHeaders[COL_BROWSE_TYPE] = LocalizedConstants.LAB_TYPE_C;
	columnHeaders[COL_BROWSE_MOD] = LAB_MOD_C;
	columnHeaders[COL_BROWSE_USER] = LocalizedConstants.LAB_USER_C;
	columnHeaders[COL_BROWSE_GROUP] = LocalizedConstants.LAB_GROUP_C;
	columnHeaders[COL_BROWSE_PERMISSIONS] = LocalizedConstants.LAB_PERMISSIONS_C;

    }



    public int getColumnCount() {
	return NUM_BROWSE_COLUMNS;
    }



    public Object getValueAt(int row, int column) {
	// Each row of data_ must be a BrowseFileObject, or this cast throws ClassCastException. A row
	// outside data_ throws ArrayIndexOutOfBoundsException.
	BrowseFileObject browseFile = (BrowseFileObject)data_[row];

	switch(column){
	case COL_BROWSE_NAME:
	    return browseFile;
	case COL_BROWSE_SIZE:
	    // A size of -1 is shown as an empty cell. Any other value, such as 2048, is boxed as a
	    // Long.
	    return browseFile.getFileSize() == -1 ? "" : Long.valueOf(browseFile.getFileSize());
	case COL_BROWSE_TYPE:
	    return browseFile.getType();
	case COL_BROWSE_MOD:
	    return browseFile.getModifiedTime();
	case COL_BROWSE_USER:
	    return browseFile.getUser();
	case COL_BROWSE_GROUP:
	    return browseFile.getGroup();
	case COL_BROWSE_PERMISSIONS:
	    return browseFile.getPermissions();
	}

	// we should not reach here, but just in case..  
	return "";  // should return ""   not null
    }



    public Class getColumnClass(int columnIndex) {
	// There is no bounds check: an index below 0 or of 7 or more throws
	// ArrayIndexOutOfBoundsException.
	return columnClasses[columnIndex];
    }



    public String getColumnName(int column) {
	return columnHeaders[column];
    }



    /**
     * Returns the identifier for the passed in column
     * @param column the column of interest
     * @return the header of the column
     */
    public String getColumnIdentifier(int column) {
	return columnHeaders[column];
    }



    public String getModelIdentifier() {
        return "BrowseTableModel";	   // NOI18N
    }
}
