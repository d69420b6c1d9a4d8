package vrts.nbu.admin.bmr;

import vrts.nbu.admin.bmr.db.ConfigKey;

/**
 * Table model for list of OS product keys
 */

public class ConfigSoftwareTableModel extends BMRBaseTableModel {
    /**
     * Order must match COL_NAME and COL_PRODUCT_KEY.
     */
    private static final String[] m_columnNames = {
        ConfigSoftwareTableModel.CH_ProductName,
        ConfigSoftwareTableModel.CH_Key};

    private static final int COL_NAME = 0;
    private static final int COL_PRODUCT_KEY = 1;

    private static final String COL_IDF_NAME = "ProductName";
    private static final String COL_IDF_KEY = "ProductKey";
    /**
     * A fixed string, so it stays the same if the class is renamed.
     */
    private static final String BMR_CONFIG_SOFTWARE_TABLE_MODEL_IDENTIFIER = "BMRConfigSoftwareTableModelIdentifier";

    /**
     * @param row row index of selected item in table
     * @param col column index of selected item in table
     * @return the object corresponding to the specified position
     */
    public Object getValueAt(int row, int col) {
        // Rows must be ConfigKey objects, or the cast throws.
        ConfigKey cfgKey = (ConfigKey)m_label.elementAt(row);
        switch (col) {
            case COL_NAME:
                // The product code is turned into its display name here.
                return BMRConstants.getProductTypeString(cfgKey.getProduct());
            case COL_PRODUCT_KEY:
                return cfgKey.getKeyValue();
            default:
                return null;
        }
    }

    /**
     * Removes a row from list.
     */
    public void removeRow(ConfigKey obj) {
        // Removes the first element equal to obj; if none matches, nothing is removed.
        m_label.removeElement(obj);
        // Fires a full data change because the removed row's index is not tracked; listeners are
        // notified even when nothing was removed.
        fireTableDataChanged();
    }

    /**
     * @return number of columns for this list model
     */
    public int getColumnCount() {
        return m_columnNames.length;
    }

    /**
     * @return column name for the position specified
     */
    public String getColumnName(int columnIndex) {
        return m_columnNames[columnIndex];
    }

    /**
     * @return column identifier for the column positions
     */
    public String getColumnIdentifier(int idx) {
        switch(idx) {
            case COL_NAME:
                return COL_IDF_NAME;
            case COL_PRODUCT_KEY:
                return COL_IDF_KEY;
            default:
                return null;
        }
    }

    /**
     * @return identifier for this model
     */
    public String getModelIdentifier() {
        return BMR_CONFIG_SOFTWARE_TABLE_MODEL_IDENTIFIER;
    }
}
