package vrts.nbu.admin.securitymgmt.hostmgmt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.icache.client.HostDBInfo;
import vrts.nbu.admin.icache.client.MappedHost;

/**
 * Table model for the hosts mapped to one host. Column order is fixed by index: columns,
 * columnClasses, getValueAt and getColumnIdentifier must agree, so adding or moving a column means
 * changing all four together.
 */
public class MappedHostTableModel extends AbstractTableModel implements LocalizedConstants, VMultiViewIconModel,
        VMultiViewModel, HostMgmtConstants {

    private static final long serialVersionUID = 1L;

    /**
     * Holds the data displayed on view
     */
    private List<MappedHost> mappedHostList;

    /**
     * Holds secure host mode of master host
     */
    private boolean isSecuredHost = false;
    /**
     * Holds the names of columns
     */
    static String[] columns = new String[4];

    /**
     * Holds the value classes of columns
     */
    private static Class[] columnClasses;

    static {
        columns[0] = CH_Mapped_Hosts;
        columns[1] = CH_HP_Auto_Discovered;
        columns[2] = CH_HP_ADDED_ON;
        columns[3] = CH_LAST_UPDATE_TIME;

        columnClasses = new Class[4];
        columnClasses[0] = String.class;
        columnClasses[1] = String.class;
        // Date rather than String lets the table sort and render the two time columns as dates.
        columnClasses[2] = Date.class;
        columnClasses[3] = Date.class;
    }

    /**
     * Constructor
     * 
     * @param host
     *            {@link HostDBInfo}
     */
    public MappedHostTableModel(HostDBInfo host) {
        this.mappedHostList = new ArrayList<MappedHost>();
        if (null != host) {
            // Read once here, so the icon set chosen in getSmallIcon does not follow later changes
            // to the host. A null host leaves the insecure icons in use.
            isSecuredHost = host.isSecureEnabled();
        }
    }

    /**
     * resets earlier data if any and updates mappedHostList with new data
     * 
     * @param data
     */
    public void updateTableData(List<MappedHost> data) {
        // A previous list other than the new one is emptied before the reference is replaced, so a
        // caller still holding it sees it cleared. The new list is kept as given, not copied, and
        // later changes to it by the caller reach the table.
        if (this.mappedHostList != data)
            this.mappedHostList.clear();
        this.mappedHostList = data;
        fireTableDataChanged();
    }

    /**
     * add a mapped host to model
     * 
     * @param dataObj
     *            {@link MappedHost} new row
     */
    public void addRow(MappedHost dataObj) {
        // Fires no table event; the caller must notify the view after adding or removing rows.
        this.mappedHostList.add(dataObj);
    }

    /**
     * removes a mapped host from model
     * 
     * @param modelIndex
     *            index of the row to be removed
     */
    public void removeRow(int modelIndex) {
        this.mappedHostList.remove(modelIndex);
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
        return mappedHostList.size();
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
        if (mappedHostList.isEmpty())
            return null;

        MappedHost rowObj = mappedHostList.get(rowIndex);
        switch (columnIndex) {
        case 0:
            return rowObj.getMappedHostName();
        case 1:
            // The column asks whether the host was auto-discovered, so the manual flag is
            // inverted: a host added manually shows No.
            return rowObj.isAddedManually() ? LB_No : LB_Yes;

        case 2:
            // The stored timestamps are taken as milliseconds since the epoch, as Date(long)
            // expects.
            return new Date(rowObj.getCreatedOn());

        case 3:
            return new Date(rowObj.getUpdatedOn());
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
        return mappedHostList.get(row);
    }

    /*
     * Returns unique key for the specified row
     * 
     * @param row Row number/index
     * 
     * @return The mapped host associated with the specified row
     */
    public Object getRowKey(int row) {
        // The row object itself is the key, so rows are told apart by MappedHost equality.
        return mappedHostList.get(row);
    }

    /**
     * Returns unique identifier for the model
     * 
     * @return The unique identifier for the model
     */
    public String getModelIdentifier() {
        return MappedHostTableModel.class.getName();
    }

    /**
     * Returns unique identifier for the specified column
     * 
     * @param col
     *            -- Column number/index
     * @return The unique identifier for the specified column
     */
    public String getColumnIdentifier(int col) {
        switch (col) {
        case 0:
            // Fixed strings, independent of the localized header text, so a column keeps the same
            // identifier whatever header is shown.
            return "MappedHosts";
        case 1:
            return "AutoDiscover";
        case 2:
            return "AddedOn";
        case 3:
            return "UpdatedOn";
        }
        return null;
    }

    /**
     * @return Small Icon for the Selected row
     */
    public Icon getSmallIcon(int rowIndex) {

        MappedHost rowObj = mappedHostList.get(rowIndex);
        // A new icon is built on every call. The choice depends on the master host's secure mode
        // and on whether this mapping is shared.
        if (isSecuredHost)
            return rowObj.isShared() ? new ImageIcon(URL_GF_Secure_Shared) : new ImageIcon(URL_GF_Secure_Single);
        else
            return rowObj.isShared() ? new ImageIcon(URL_GF_InSecure_Shared) : new ImageIcon(URL_GF_InSecure_Single);
    }

    /**
     * @return Large Icon for the Selected row
     */
    public Icon getLargeIcon(int rowIndex) {
        return null;
    }

}
