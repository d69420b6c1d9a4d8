/*
 * Table model that shows eject rows as media ID, location and status strings, with the same volume
 * icon on every row. The dialog replaces the whole row array through setData whenever new status
 * arrives, and the table then rereads every cell.
 */
package vrts.nbu.admin.mediamgmt2;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.shared.utilities.SharedUtil;

/**
 * Table model for the volumes shown in the eject dialog.
 */
public class EjectTableModel extends AbstractTableModel
    implements VMultiViewIconModel, LocalizedConstants {
    static final int COL_MEDIA_ID = 0;
    static final int COL_LOCATION = 1;
    static final int COL_STATUS = 2;
    static final int NUM_EJECT_COLUMNS = 3;

    /**
     * Each row holds three strings indexed by the COL_ constants; null means the table shows no
     * rows.
     */
    private String ejectStrings_[][] = null;
    public static final ImageIcon image_ = new ImageIcon(SharedUtil
        .getImage(SharedUtil.getURL(GF_volume)));
    /**
     * Fixed column identifiers, kept separate from the localized headers shown to the user.
     */
    private static String[] columnIDs = new String[NUM_EJECT_COLUMNS];
    private static String[] columnHeaders;
    static {
        columnIDs[COL_MEDIA_ID] = "CH_Media_ID";
        columnIDs[COL_LOCATION] = "CH_Location";
        columnIDs[COL_STATUS] = "CH_Status";
        columnHeaders = new String[NUM_EJECT_COLUMNS];
        columnHeaders[COL_MEDIA_ID] = CH_Media_ID;
        columnHeaders[COL_LOCATION] = CH_Location;
        columnHeaders[COL_STATUS] = CH_Status;
    };

    /**
     * Set eject data
     */
    public void setData(String data[][]) {
        ejectStrings_ = data;
        // Attached tables are told that every row may have changed, so row counts and cells are
        // reread.
        fireTableDataChanged();
    }

    public Icon getSmallIcon(int rowIndex) {
        return (image_);
    }

    public Icon getLargeIcon(int rowIndex) {
        return getSmallIcon(rowIndex);
    }

    public Class getColumnClass(int col) {
        return Object.class;
    }

    public int getRowCount() {
        if (ejectStrings_ == null) {
            return 0;
        }

        return ejectStrings_.length;
    }

    public int getColumnCount() {
        return NUM_EJECT_COLUMNS;
    }

    public String getColumnName(int col) {
        return columnHeaders[col];
    }

    public Object getValueAt(int row, int col) {
        switch (col) {
        case COL_MEDIA_ID:
            return (ejectStrings_[row][COL_MEDIA_ID]);
        case COL_LOCATION:
            return (ejectStrings_[row][COL_LOCATION]);
        case COL_STATUS:
            return (ejectStrings_[row][COL_STATUS]);
        default:
            // Unreachable through getColumnCount, which reports three columns, but any other index
            // still gets a blank cell.
            return (" ");
        }
    }

    public String getModelIdentifier() {
        return ("EjectTableModel");
    }

    public String getColumnIdentifier(int col) {
        return (columnIDs[col]);
    }

    /**
     * The row key is the media ID.
     */
    public Object getRowKey(int row) {
        // Two rows with the same media ID have the same key.
        return (ejectStrings_[row][COL_MEDIA_ID]);
    }

    public Object getRowObject(int row) {
        // The row's own array is returned, so changes made to it show up in the table.
        return (ejectStrings_[row]);
    }
}
