package vrts.nbu.admin.rbac;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.rbac.dto.RbacUserOrGroupInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * Table model listing users or groups with their domain, one row per RbacUserOrGroupInfo. Every
 * row uses the same user icon.
 */
public class RbacConfigurationTableModel extends BaseInfoTableModel implements LocalizedConstants,
        vrts.nbe.LocalizedConstants {

    ArrayList<RbacUserOrGroupInfo> permissionList = new ArrayList<RbacUserOrGroupInfo>();
    private ImageIcon userTypeUserIcon_ = new ImageIcon(SharedUtil.getURL(PNG_RbacUser));

    /**
     * Column Enum's defining column properties.
     */
    private enum COLS {
        /**
         * Constant order is the column order. getValueAt switches on these same constants.
         */
        USER_GROUP("User_Group", LocalizedConstants.CH_RbacUserGroup, String.class),
        DOMAIN("Domain", LocalizedConstants.CH_RbacDomain, String.class);

        final String id;
        final String hdr;
        final Class<?> cl;

        COLS(String _id, String _hdr, Class<?> _cl) {
            this.id = _id;
            this.hdr = _hdr;
            this.cl = _cl;
        }
    }

    /**
     * Cached once because values() returns a new array on every call. Only indexes 0 and 1 are
     * valid; others throw ArrayIndexOutOfBoundsException.
     */
    private static final COLS[] columns = COLS.values();

    // Table Identifier
    private static final String TABLE_IDENTIFIER = "RBACCONFIG";

    /**
     * Get the model identifier.
     *
     * @return The model string that defines the model.
     */
    public String getModelIdentifier() {
        return TABLE_IDENTIFIER;
    }

    /**
     * Get the column count.
     *
     * @return the column count.
     */
    @Override
    public int getColumnCount() {
        return columns.length;
    }

    /**
     * Method to define column names. Returns a human readable string representing the column identified by param.
     *
     * @param col - Column value, identified by among the columns described by COLS enumeration
     *
     * @return The column name as a string.
     */
    @Override
    public String getColumnName(int col) {
        return columns[col].hdr;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        return columns[col].cl;
    }

    /**
     * Get the column identifier. Returns a string that represents the actual column.
     *
     * @param col - The column index.
     * @return The string that represents the column.
     */
    public String getColumnIdentifier(int col) {
        return columns[col].id;
    }

    /**
     * Get the row count.
     *
     * @return the row count.
     */
    @Override
    public int getRowCount() {
        // A null list, possible through setTableData(null), counts as zero rows.
        return permissionList == null ? 0 : permissionList.size();
    }

    /**
     * Method to set the table data.
     * @param perminfo ArrayList<RbacUserOrGroupInfo>
     */
    public void setTableData(ArrayList<RbacUserOrGroupInfo> perminfo) {
        // Keeps the caller's list by reference rather than copying it. Later changes the caller
        // makes reach the table only after another change event.
        permissionList = perminfo;
        fireTableDataChanged();
    }

    /**
     * Method to get the row key.
     * Returns a key that uniquely identifies the row.
     *
     * @param row - Row index.
     * @return The row key.
     */
    public Object getRowKey(int row) {
        return ((RbacUserOrGroupInfo) permissionList.get(row)).getKey();
    }

    /**
     * Method to get the row object. Returns the object that exists at the requested row.
     *
     * @param row - Row index for which the corresponding object is required.
     *
     * @return The row object.
     */
    @Override
    public RbacUserOrGroupInfo getRowObject(int row) {
        return (RbacUserOrGroupInfo) permissionList.get(row);
    }

    /**
     * Method to return value for the cell represented by col and row.
     * This method returns the actual value of the cell as an Object
     * corresponding to the getColumnClass method.
     *
     * @param row   - Row index.
     * @param colIdx - Column index.
     * @return The corresponding Object referenced by row and col.
     */
    @Override
    public Object getValueAt(int row, int colIdx) {
        RbacUserOrGroupInfo info = (RbacUserOrGroupInfo) permissionList.get(row);

        switch (columns[colIdx]) {
        case USER_GROUP:
            return info.getName();
        case DOMAIN:
            return info.getDomain();
        default:
            // Reached only if a column constant gets no case above; such a cell shows empty.
            return "";
        }
    }

    /**
     * Multiselect API.
     * Method that does focus specific deletion of multiple rows.
     * @param arr ArrayList<RbacUserOrGroupInfo>
     */
    public void removeRows(ArrayList<RbacUserOrGroupInfo> arr) {

        // An empty argument fires no change event. Otherwise a single event covers the whole
        // batch.
        if (!arr.isEmpty()) {
            // One by one remove objects from the list.
            for (int i = 0; i < arr.size(); i++) {
                permissionList.remove(arr.get(i));
            }
            fireTableDataChanged();
        }
    }

    public void removeRow(RbacUserOrGroupInfo obj) {

        // A null argument changes nothing and fires no event.
        if (obj != null) {
            permissionList.remove(obj);
            fireTableDataChanged();
        }
    }

    /**
     * Same icon for every row, whatever the index.
     */
    public Icon getSmallIcon(int rowIndex) {
        return userTypeUserIcon_;
    }

    /**
     * Get the icon to use for drawing the large cell image.
     *
     * @param rowIndex the row index
     *
     * @return the icon representing the row
     */
    public Icon getLargeIcon(int rowIndex) {
        return getSmallIcon(rowIndex);
    }
}
