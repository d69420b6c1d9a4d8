package vrts.nbu.admin.rbac;

import java.util.ArrayList;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.rbac.dto.RbacObjectGroupInfo;

/**
 * Single-column model listing object groups by name. Rows have no icons.
 */
public class RbacObjectGroupNameTableModel extends BaseInfoTableModel implements LocalizedConstants {

    private ArrayList<RbacObjectGroupInfo> m_ObjectGroupList = new ArrayList<RbacObjectGroupInfo>();

    /**
     * Column Enum's defining column properties.
     */
    private enum COLS {
        OBJECT_NAME(ID_Col_ObjectGroup_Name, CH_RbacObjectGroup, String.class);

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
     * Cached once because values() returns a new array on every call. Only index 0 is valid.
     */
    private static final COLS[] columns = COLS.values();

    // Table Identifier
    private static final String TABLE_IDENTIFIER = "RBACCOLLECTIONMEMBERS";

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
     * Method to set the table data.
     * @param objectinfo ArrayList<RbacObjectGroupInfo>
     */
    public void setTableData(ArrayList<RbacObjectGroupInfo> objectinfo) {
        // Kept by reference, so setRowObject later appends to the caller's list.
        m_ObjectGroupList = objectinfo;
        fireTableDataChanged();
    }

    /**
     * Get the row count.
     *
     * @return the row count.
     */
    @Override
    public int getRowCount() {
        // A null list counts as zero rows.
        return m_ObjectGroupList == null ? 0 : m_ObjectGroupList.size();
    }

    /**
     * Method to get the row key.
     * Returns a key that uniquely identifies the row.
     *
     * @param row - Row index.
     * @return The row key.
     */
    public Object getRowKey(int row) {
        return m_ObjectGroupList.get(row).getKey();
    }

    /**
     * Method to get the row object. Returns the object that exists at the requested row.
     *
     * @param row - Row index for which the corresponding object is required.
     *
     * @return The row object.
     */
    @Override
    public RbacObjectGroupInfo getRowObject(int row) {
        return (RbacObjectGroupInfo) m_ObjectGroupList.get(row);
    }

    /**
     * Appends the given object group as a new row.
     *
     * @param info - The object group to add.
     *
     */
    public void setRowObject(RbacObjectGroupInfo info) {
        // Appends to whichever list setTableData last supplied. It fires a full data change rather
        // than a single-row insert.
        m_ObjectGroupList.add(info);
        fireTableDataChanged();
    }

    /**
     * Method to return value for the cell represented by col and row.
     * This method returns the actual value of the cell as an Object
     * corresponding to the getColumnClass method.
     *
     * @param row    - Row index.
     * @param colIdx - Column index.
     * @return The corresponding Object referenced by row and col.
     */
    @Override
    public Object getValueAt(int row, int colIdx) {
        RbacObjectGroupInfo info = (RbacObjectGroupInfo) m_ObjectGroupList.get(row);

        switch (columns[colIdx]) {
        case OBJECT_NAME:
            return info.getName();
        default:
            // Reached only if a column constant gets no case above; such a cell shows empty.
            return "";
        }

    }

    /**
     * Null here and in getLargeIcon, so rows are drawn without images.
     */
    public Icon getSmallIcon(int rowIndex) {
        return null;
    }

    /**
     * Get the icon to use for drawing the large cell image.
     *
     * @param rowIndex the row index
     *
     * @return the icon representing the row
     */
    public Icon getLargeIcon(int rowIndex) {
        return null;
    }

}
