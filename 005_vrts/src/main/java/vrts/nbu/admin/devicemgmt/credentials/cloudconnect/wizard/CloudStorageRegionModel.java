package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedDefaultSortModel;
import vrts.common.swing.table.VTableModel;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
import vrts.shared.utilities.CollatableString;

/**
 * Read-only, single-column table model of cloud storage regions. Only reset() fires a table event;
 * addRow() and removeRow() change the rows silently.
 */
public class CloudStorageRegionModel extends AbstractTableModel implements
        VTableModel, VTableEnhancedDefaultSortModel,
        LocalizedConstants {

    private static String[] columnNames = {
        LB_CTS_Wizard_Regions
    };

    /**
     * Parallel to defaultSortOrder: entry i there applies to the column given by entry i here.
     * COL_STORAGESREGION_NAME is a compile-time constant, so using it before its declaration is
     * fine.
     */
    private Integer[] defaultSortColumns = {
        COL_STORAGESREGION_NAME
    };

    private Boolean[] defaultSortOrder = {
        true
    };

    private ArrayList<Cloudstore.CloudInstance.RegionList.Region> dataVector = null;

    public static final int COL_STORAGESREGION_NAME = 0;

    private static final String MODEL_IDENTIFIER
            = "CloudStorageRegionModelIdentifier";
    public static final String COL_IDF_STORAGE_REGION_NAME
            = "CloudStorageRegionNameColumn";

    public CloudStorageRegionModel() {
        dataVector = new ArrayList<Cloudstore.CloudInstance.RegionList.Region>();
    }

    public void reset() {
        dataVector.clear();
        fireTableDataChanged();
    }

    @Override
    public Object getRowObject(int rowIndex) {
        // An index at or past the end gives null instead of throwing.
        if (rowIndex < getRowCount()) {
            return dataVector.get(rowIndex);
        } else {
            return null;
        }
    }
    
    public Object getRowKey(int row) {
        return this.getRowObject(row);
    }

    @Override
    public int getRowCount() {
        // dataVector is set in the constructor, so this returns 0 only for an empty list.
        return (dataVector == null ? 0 : dataVector.size());
    }

    @Override
    public Object getValueAt(int row, int col) {

        switch (col) {

            case COL_STORAGESREGION_NAME:
                return dataVector.get(row).getName();

            default:
                return null;

        }
    }

    /**
     * Returns the most specific superclass for all the cell values in the
     * specified column.
     */
    @Override
    public Class getColumnClass(int col) {
        Class c;

        try {
            switch (col) {
                case COL_STORAGESREGION_NAME:
                    c = String.class;
                    break;

                default:
                    c = Object.class;
                    break;
            }
        } catch (Exception e) {
            c = Object.class;
        }

        return c;
    }

    /**
     * Returns the number of columns in the model.
     */
    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    /**
     * Returns the column name.
     */
    @Override
    public String getColumnName(int columnIndex) {
        return columnNames[columnIndex];
    }

    /**
     * Separate overload with no column index, unrelated to getColumnClass(int), which reports
     * String for the name column.
     */
    public Class getColumnClass() {
        return (CollatableString.class);
    }

    /**
     * This table is completely read-only.
     */
    @Override
    public boolean isCellEditable(int r, int c) {
        return false;
    }

    /**
     * No listener is notified here; the caller must fire a change event for a shown table to
     * update.
     */
    public void addRow(Cloudstore.CloudInstance.RegionList.Region dataObj) {
        dataVector.add(dataObj);
    }

    public void removeRow(int row) {
        dataVector.remove(row);
    }

    /*
     * Routine used to return an identifier for the model. Used to save state of
     * the data. This can be any value which can be unique in the whole frame.
     */
    public String getModelIdentifier() {
        return (MODEL_IDENTIFIER);
    }

    /*
     * Return an identifier for column columnIndex. Used to save state. The
     * identifier should either be null or some immutable value that will not
     * change.
     */
    public String getColumnIdentifier(int columnIndex) {
        // Indexed by the column constant, so entry 0 must stay the region name identifier.
        String columnIdentifiers[] = {
            COL_IDF_STORAGE_REGION_NAME
        };

        switch (columnIndex) {
            case COL_STORAGESREGION_NAME:
                return columnIdentifiers[COL_STORAGESREGION_NAME];
            default:
                return null;
        }
    }

    public Integer[] getDefaultSortColumns() {
        return defaultSortColumns;
    }

    public Boolean[] getDefaultSortOrder() {
        return defaultSortOrder;
    }

}// -- CloudStorageRegionModel
