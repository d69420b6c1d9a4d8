/*
 * Four-column table model over a List of HostLogSize held by reference. setData swaps in a new
 * list and fires a data-changed event. Each row shows the host name, required space, free space
 * and log location of one entry. setRowObject replaces one entry and fires a row-updated event.
 */
package vrts.nbu.admin.support.collectWizard;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.nbu.admin.icache.support.dto.HostLogSize;

/**
 * Table model listing, per host, the required space, the free space in the log
 * location and the log location.
 *
 */
public class CalculateTableModel extends AbstractTableModel implements LocalizedConstants, VTableModel,
        VTableEnhancedModel {

    private static final int COLUMN_COUNT = 4;
    private static final int COL_HOST_NAME = 0;
    private static final int COL_REQUIRED_SPACE = 1;
    private static final int COL_FREE_SPACE = 2;
    private static final int COL_LOG_LOCATION = 3;
    /**
     * COLUMN_NAMES and COLUMN_IDENTIFIERS are both indexed by the COL_ constants, so COLUMN_COUNT
     * must equal their length of 4.
     */
    private static final String[] COLUMN_NAMES = new String[] { CH_Host_Name, CH_Required_Space,
            CH_FREE_SPACE_In_Log_location, CH_Log_Location };
    private static final String MODEL_IDENTIFIER = "CalculateTableModel";
    private static final String[] COLUMN_IDENTIFIERS = new String[] { "HostName", "RequiredPSace", "FreeSpaceInLogLoc",
            "LogLocation" };

    private List<HostLogSize> m_infoList;

    public void setData(List<HostLogSize> infoList) {
        // The list is stored, not copied, so setRowObject and setValueAt write straight into the
        // caller's list.
        this.m_infoList = infoList;

        fireTableDataChanged();
    }

    public int getColumnCount() {
        return COLUMN_COUNT;
    }
    
    @Override
    public int getRowCount() {
        // A null list gives zero rows, so getValueAt is never asked for a row.
        if (m_infoList == null)
            return 0;
        return m_infoList.size();
    }
    
    @Override
    public Object getValueAt(int row, int col) {
        HostLogSize obj = m_infoList.get(row);
        // A null entry shows an empty string in every column.
        if (obj != null) {
            switch (col) {
            case COL_HOST_NAME:
                return obj.getHostName();
            case COL_REQUIRED_SPACE:
                return obj.getRequiredSpace();
            case COL_FREE_SPACE:
                return obj.getFreeSpace();
            case COL_LOG_LOCATION:
                return obj.getLogLocation();
            default:
                return null;
            }
        }
        return "";
    }

    /**
     * Only the log-location column takes a value, and that value must be a whole HostLogSize that
     * replaces the row. Other columns and null values are ignored, and no event is fired here,
     * unlike setRowObject.
     */
    public void setValueAt(Object value, int row, int col) {
        if (value != null) {
            switch (col) {
            case COL_LOG_LOCATION:
                m_infoList.set(row, (HostLogSize) value);
                break;
            }
        }
    }

    public String getColumnName(int col) {
        return COLUMN_NAMES[col];
    }

    public Class getColumnClass(int col) {
        // Every column is reported as String.
        return String.class;
    }

    public String getColumnIdentifier(int columnIndex) {
        return COLUMN_IDENTIFIERS[columnIndex];
    }

    public String getModelIdentifier() {
        return MODEL_IDENTIFIER;
    }

    public Object getRowKey(int row) {
        // The key is the column 0 value, the host name, or an empty string for a null entry.
        return getValueAt(row, 0);
    }

    public Object getRowObject(int row) {

        return m_infoList.get(row);
    }

    public void setRowObject(Object dataObj, int row) {
        // The cast throws ClassCastException for anything that is not a HostLogSize, and in that
        // case no event is fired.
        m_infoList.set(row, (HostLogSize) dataObj);

        fireTableRowsUpdated(row, row);

    }
}
