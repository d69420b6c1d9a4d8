/*
 * Table model for a one-column table of storage servers by name, backed by an array that setData
 * replaces as a whole. getRowObject and getRowKey give callers the StorageServerInfo behind a row
 * and its key.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 * The storage servers offered by the disk pool wizard: one row per server, showing its name;
 * the row object is the StorageServerInfo.
 */
public class StorageServersTableModel extends AbstractTableModel
        implements VTableEnhancedModel, LocalizedConstants {

    private static final int COL_STORAGE_SERVER = 0;

    /**
     * Starts as an empty array and is never null, so getRowCount works before setData.
     */
    private StorageServerInfo[] m_data = new StorageServerInfo[0];

    /**
     * Replaces the rows; null means no rows.
     */
    public void setData(StorageServerInfo[] data) {
        // The caller's array is kept as is, not copied.
        m_data = (data == null) ? new StorageServerInfo[0] : data;
        fireTableDataChanged();
    }

    public int getRowCount() {
        return m_data.length;
    }

    public int getColumnCount() {
        return 1;
    }

    public String getColumnName(int column) {
        return column == COL_STORAGE_SERVER ? Column_Storage_Server : "";
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // Column 0 gives the server name and any other column gives null. A row outside 0 to
        // getRowCount()-1 throws ArrayIndexOutOfBoundsException.
        return columnIndex == COL_STORAGE_SERVER ? m_data[rowIndex].getName() : null;
    }

    public StorageServerInfo getRowObject(int rowIndex) {
        return m_data[rowIndex];
    }

    public Object getRowKey(int rowIndex) {
        return m_data[rowIndex].getKey();
    }

    public String getModelIdentifier() {
        return "StorageServersTableModel";
    }

    public String getColumnIdentifier(int columnIndex) {
        return "StorageServer";
    }
}
