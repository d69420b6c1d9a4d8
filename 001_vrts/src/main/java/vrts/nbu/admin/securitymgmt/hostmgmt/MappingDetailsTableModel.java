package vrts.nbu.admin.securitymgmt.hostmgmt;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.icache.client.HostDBInfo;
import vrts.nbu.admin.icache.client.MappedHost;

/**
 * Data model for table displaying Host mapping details
 */
public class MappingDetailsTableModel extends AbstractTableModel implements vrts.nbu.admin.config.LocalizedConstants,
        VMultiViewIconModel, VMultiViewModel, HostMgmtConstants {

    private static final long serialVersionUID = 1L;

    /**
     * Starts empty rather than null so the row count and cell lookups work before the first
     * update.
     */
    private List<HostDBInfo> sharedHostList = new ArrayList<HostDBInfo>();
    /**
     * Holds the names of columns
     */
    static String[] columns = new String[3];

    /**
     * Holds the value classes of columns
     */
    private static Class[] columnClasses;
    static {
        // Order must match getValueAt, columnClasses and getColumnIdentifier.
        columns[0] = HOST_NAME;
        columns[1] = LocalizedConstants.CH_Mapped_Hosts;
        columns[2] = CH_UUID;

        columnClasses = new Class[3];
        columnClasses[0] = String.class;
        columnClasses[1] = String.class;
        columnClasses[2] = String.class;
    }

    public MappingDetailsTableModel() {
        super();
        fireTableStructureChanged();
    }

    /**
     * resets earlier data if any and updates sharedHostList with new data
     * 
     * @param data
     */
    public void updateTableData(List<HostDBInfo> data) {
        // A previous list other than the new one is emptied before the reference is replaced, so a
        // caller still holding it sees it cleared. The new list is kept as given, not copied.
        if (this.sharedHostList != data)
            this.sharedHostList.clear();
        this.sharedHostList = data;
        fireTableDataChanged();
    }

    /**
     * add a host to model
     * 
     * @param dataObj
     *            {@link HostDBInfo} new row
     */
    public void addRow(HostDBInfo dataObj) {
        // Fires no table event; the caller must notify the view after changing rows.
        this.sharedHostList.add(dataObj);
    }

    /**
     * Reset the data of model
     */
    public void reset() {
        // After updateTableData this clears the caller's own list. No table event is fired.
        this.sharedHostList.clear();
    }

    /**
     * removes a host from model
     * 
     * @param modelIndex
     *            index of the row to be removed
     */
    public void removeRow(int modelIndex) {
        this.sharedHostList.remove(modelIndex);
    }

    /**
     * Returns the column name
     * 
     * @param column
     *            column number/index
     * 
     * @return Column name
     */
    public String getColumnName(int column) {
        return columns[column];
    }

    /**
     * Returns number of rows
     * 
     * @return Number of rows
     */
    public int getRowCount() {
        return sharedHostList.size();
    }

    /**
     * Returns number of columns
     * 
     * @return Number of columns
     */
    public int getColumnCount() {
        return columns.length;
    }

    /**
     * Returns the data value for the specified row and column
     * 
     * @param rowIndex
     *            Row number/index
     * @param columnIndex
     *            Column number/index
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     * 
     * @return Data value for the specified row and column
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        // An empty model yields null for any cell; otherwise a row index out of range throws from
        // the list.
        if (sharedHostList.isEmpty())
            return null;

        HostDBInfo rowObj = sharedHostList.get(rowIndex);
        switch (columnIndex) {
        case 0:
            return rowObj.getHostName();
        case 1:
            // A host with no mapping list shows an empty cell rather than null.
            if (rowObj.getMappedHosts() == null) {
                return "";
            } else {
                // Approved mappings only, one per line
                StringBuilder mappings = new StringBuilder();
                // The HTML wrapper lets the default label renderer break lines at each <BR>.
                // Example: approved a and b plus unapproved c gives
                // "<HTML><BODY>a<BR>b<BR></BODY></HTML>". With no approved mappings the cell
                // renders blank.
                mappings.append("<HTML><BODY>");
                for (final MappedHost host : rowObj.getMappedHosts()) {
                    if (!host.isApproved()) {
                        continue;
                    }
                    mappings.append(host.getMappedHostName());
                    mappings.append("<BR>");
                }
                mappings.append("</BODY></HTML>");
                return mappings.toString();
            }

        case 2:
            return rowObj.getUuid();
        }
        return null;
    }

    /**
     * @return Class
     */
    public Class<?> getColumnClass(int columnIndex) {
        return columnClasses[columnIndex];
    }

    /**
     * Returns object whose attributes are being displayed on the row
     */
    @Override
    public Object getRowObject(int row) {
        return sharedHostList.get(row);
    }

    /*
     * Returns unique key for the specified row
     * 
     * @param row Row number/index
     * 
     * @return The host associated with the specified row
     */
    @Override
    public Object getRowKey(int row) {
        // The row object itself is the key, so rows are told apart by HostDBInfo equality.
        return sharedHostList.get(row);
    }

    /**
     * Returns unique identifier for the model
     * 
     * @return The unique identifier for the model
     */
    @Override
    public String getModelIdentifier() {
        return MappingDetailsTableModel.class.getName();
    }

    /**
     * Returns unique identifier for the specified column
     * 
     * @param col
     *            -- Column number/index
     * @return The unique identifier for the specified column
     */
    @Override
    public String getColumnIdentifier(int col) {
        // Fixed strings, independent of the localized header text. "HostIP" names the host name
        // column and "HostID" the UUID column.
        switch (col) {
        case 0:
            return "HostIP";
        case 1:
            return "MappedHosts";
        case 2:
            return "HostID";
        }
        return null;
    }

    /**
     * @return Small Icon for the Selected row
     */
    @Override
    public Icon getSmallIcon(int rowIndex) {
        return null;
    }

    /**
     * @return Large Icon for the Selected row
     */
    @Override
    public Icon getLargeIcon(int rowIndex) {
        return null;
    }
}
