/*
 * Presents a list of cloud storage server entries as a read-only two-column Swing table. The name
 * column comes from each entry's cloud instance alias, and the type column comes from its storage
 * server info. Rows live in one ArrayList that addRow fills and reset empties. getValueAt,
 * getRowObject and getRowKey all index into that same list, and the default-sort accessors point
 * the enhanced sort support at column 0.
 */
package vrts.nbu.admin.config;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedDefaultSortModel;
import vrts.common.swing.table.VTableModel;
import vrts.shared.utilities.CollatableString;

public class CloudStorageTableModel extends AbstractTableModel
        implements
            VTableModel,
            VTableEnhancedDefaultSortModel,
            LocalizedConstants,
            HPConstants {
    private static String[] columnNames = {CH_StorageServer_Name, CH_StorageServer_Type};
    /**
     * Paired by position with defaultSortOrder: each array has one entry, so the table starts
     * sorted on the name column with the order flag true.
     */
    private Integer[] defaultSortColumns = {0};
    private Boolean[] defaultSortOrder = {true};

    private ArrayList<CloudStorageServerData> dataVector = null;

    public CloudStorageTableModel() {
        dataVector = new ArrayList<CloudStorageServerData>();
    }

    public void reset() {
        dataVector.clear();
        fireTableDataChanged();
    }

    /**
     * Returns null instead of throwing when the index is at or past the row count, e.g. row 3 of a
     * 3-row model.
     */
    public Object getRowObject(int rowIndex) {
        if (rowIndex < getRowCount())
            return dataVector.get(rowIndex);
        else
            return null;
    }

    /**
     * The row key is the entry object itself, so a row is identified by its data object and not by
     * its index.
     */
    public Object getRowKey(int row) {
        return getRowObject(row);
    }

    public int getRowCount() {
        return ((dataVector == null) ? 0 : dataVector.size());
    }

    public Object getValueAt(int row, int col) {
        switch (col) {
            case 0 :
                return ((CloudStorageServerData) dataVector.get(row)).getCloudInstanceAlias().getName();

            case 1 :
                CloudStorageServerData serverData = ((CloudStorageServerData) dataVector.get(row));
                // An entry without storage server info shows the localized not-created label in
                // place of a storage type.
                if (serverData.getStorageServerInfo() != null) {
                    return serverData.getStorageServerInfo().getStsType();
                }
                else {
                    return LB_StorageNotCreated;
                }
                

            default :
                return null;
        }
    }

    public Class getColumnClass(int col) {
        try {
            switch (col) {
                case 0 :
                    return String.class;
                case 1 :
                    return String.class; 
                default :
                    return Object.class;
            }
        } catch (Exception e) {
            return Object.class;
        }
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public String getColumnName(int columnIndex) {
        return columnNames[columnIndex];
    }

    /**
     * Overload with no column argument that reports CollatableString, unlike the per-column
     * version above, which answers String for both columns.
     */
    public Class getColumnClass() {
        return CollatableString.class;
    }

    public boolean isCellEditable(int r, int c) {
        return false;
    }

    public void addRow(CloudStorageServerData dataObj) {
        dataVector.add(dataObj);
    }

    public void removeRow(int row) {
        dataVector.remove(row);
    }

    public String getModelIdentifier() {
        return "CloudStorageTable";
    }

    /**
     * Fixed, non-localized identifiers parallel to columnNames by index; any index other than 0 or
     * 1 yields null.
     */
    public String getColumnIdentifier(int columnIndex) {
        switch (columnIndex) {
            case 0 :
                return "CloudStorageNameColumn";
            case 1 :
                return "StorageTypeColumn"; 
            default :
                return null;
        }
    }

    public Integer[] getDefaultSortColumns() {
        return defaultSortColumns;
    }

    public Boolean[] getDefaultSortOrder() {
        return defaultSortOrder;
    }
}
