/*
 * Table model that lists SqlInstanceInfo records in four columns: availability-group name,
 * cluster, state and registration date. Column metadata comes from the COLS enum, so a column
 * index is an index into the enum's declaration order. getValueAt maps each record's fields to
 * cell values through that order. Rows live in one list. The add and remove methods change that
 * list in place and fire a table-data-changed event so views repaint. setTableData and the
 * updateModel methods replace the contents outright.
 */
package vrts.nbu.admin.applications.sql;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;

public class SqlAGReplicaTableModel extends BaseInfoTableModel implements LocalizedConstants {

    // the contents of each row here must correspond with the index (GUI) of
    // the column
    private enum COLS {
        /**
         * Each constant holds a persistent column identifier, a localized header and the cell
         * class. REGISTERED uses Date, so the table can render and sort it as a date.
         */
        AG_NAME("AvailabilityGroupName", CH_Sql_AvailabilityGroup_Name, String.class), 
        CLUSTER("Cluster", CH_Sql_Cluster, String.class), 
        STATE("State", CH_Sql_State, String.class), 
        REGISTERED("Date Registered", CH_Sql_Registered, Date.class);

        final String id;

        final String hdr;

        final Class<?> cl;

        COLS(final String _id, final String _hdr, final Class<?> _cl) {
            id = _id;
            hdr = _hdr;
            cl = _cl;

        }
    }

    /**
     * Cached once; the value of COLS.values() at index i describes GUI column i. Reordering the
     * constants reorders the table's columns.
     */
    private static final COLS[] columns = COLS.values();

    private static final String TABLE_IDENTIFIER = "MSSQLAG";

    /**
     * Starts empty. setTableData can replace it with the caller's list, or with null.
     */
    private ArrayList<SqlInstanceInfo> m_replicaList = new ArrayList<SqlInstanceInfo>();

    /**
     * Method : getModelIdentifier
     *
     * @return String
     */
    public String getModelIdentifier() {
        return TABLE_IDENTIFIER;
    }

    /**
     * @inheritDoc
     */
    @Override
    public int getColumnCount() {
        return columns.length;
    }

    /**
     * @inheritDoc
     */
    @Override
    public String getColumnName(final int column) {
        return columns[column].hdr;
    }

    /**
     * @inheritDoc
     */
    @Override
    public Class<?> getColumnClass(final int columnIndex) {
        return columns[columnIndex].cl;
    }

    /**
     * Returns the identifier of the given column.
     */
    public String getColumnIdentifier(final int columnIndex) {
        return columns[columnIndex].id;
    }

    /**
     * @inheritDoc
     */
    @Override
    public int getRowCount() {
        // A null list, which is possible only through setTableData, counts as zero rows.
        return (m_replicaList == null ? 0 : m_replicaList.size());
    }

    public void setTableData(final ArrayList<SqlInstanceInfo> arrInstance) {
        // Keeps the caller's list itself, so later addRow and removeRow calls change that same
        // list.
        m_replicaList = arrInstance;
        fireTableDataChanged();
    }

    /**
     * Returns the ID of the replica in the given row.
     */
    public Object getRowKey(final int rowIndex) {
        // The key is the record's ID, not the row position, so it stays the same when rows move.
        return (m_replicaList.get(rowIndex).getID());
    }

    /**
     * @inheritDoc
     */
    @Override
    public SqlInstanceInfo getRowObject(final int rowIndex) {
        return m_replicaList.get(rowIndex);
    }

    /**
     * @inheritDoc
     */
    @Override
    public Object getValueAt(final int rowIndex, final int column) {

        SqlInstanceInfo ins = m_replicaList.get(rowIndex);
        switch (columns[column]) {
        case AG_NAME: // agname
            return ins.getName();

        case CLUSTER: // cluster name
            return ins.getCluster();

        case STATE: // state
            // States other than ACTIVE or INACTIVE show the empty label.
            switch (ins.getState()) {
            case ACTIVE:
                return LB_Active;
            case INACTIVE:
                return LB_InActive;
            default:
                return LB_Empty;
            }

        case REGISTERED: // registered date
            long lgValue = ins.getRegistered();
            // A non-positive timestamp gives null, which is an empty cell. For example, 0 shows
            // nothing, and a positive millisecond value becomes a Date.
            return (lgValue <= 0L ? null : new Date(lgValue));
        default:
            return "";
        }
    }

    /**
     * Method : addRows
     *
     * @param obj
     * @return void
     */
    public void addRows(final SqlInstanceInfo[] obj) {
        if (obj == null) {
            return;
        }
        for (int i = 0; i < obj.length; i++) {
            // Null entries are skipped. The event fires even when nothing was added.
            if (obj[i] != null) {
                m_replicaList.add(obj[i]);
            }
        }
        fireTableDataChanged();
    }

    /**
     * Method : addRow
     *
     * @param obj
     * @return void
     */
    public void addRow(final SqlInstanceInfo obj) {
        if (obj == null) {
            return;
        }
        m_replicaList.add(obj);
        fireTableDataChanged();
    }

    /**
     * Method : addRows
     *
     * @param arr
     * @return void
     */
    public void addRows(final ArrayList<SqlInstanceInfo> arr) {
        // arr must be non-null. Its entries are added as they are, nulls included, and no event
        // fires for an empty list.
        if (!arr.isEmpty()) {
            for (int i = 0; i < arr.size(); i++) {

                m_replicaList.add(arr.get(i));
            }
            fireTableDataChanged();
        }
    }

    /**
     * Method : removeRows
     *
     * @param arr
     * @return void
     */
    public void removeRows(final ArrayList<SqlInstanceInfo> arr) {
        if (!arr.isEmpty()) {
            for (int i = 0; i < arr.size(); i++) {
                // Removes the first element equal to each entry. Entries not present are ignored.
                m_replicaList.remove(arr.get(i));
            }
            fireTableDataChanged();
        }
    }

    /**
     * Method : removeRow
     *
     * @param obj
     * @return void
     */
    public void removeRow(final SqlInstanceInfo obj) {
        if (obj == null) {
            return;
        }
        m_replicaList.remove(obj);
        fireTableDataChanged();
    }

    /**
     * Method : removeRow
     *
     * @param row
     * @return void
     */
    public void removeRow(final int row) {

        // An out-of-range index does nothing and fires no event.
        if (row < 0 || row >= m_replicaList.size()) {
            return;
        }
        m_replicaList.remove(row);
        fireTableDataChanged();
    }

    /**
     * Remove all rows from the table model
     */
    public void removeAllRows() {
        // The event fires only if there were rows to clear.
        final boolean needUpdate = m_replicaList.size() > 0;
        m_replicaList.clear();
        if (needUpdate) {
            fireTableDataChanged();
        }
    }

    /**
     * Replace all the current Rows with new Rows.
     *
     * @param objs
     *            Object The list of Objects representing Replicas.
     */
    public void updateModel(final SqlInstanceInfo[] objs) {

        // objs must be non-null because its length is read. addRows then adds the non-null entries
        // and fires a change event.
        final boolean needUpdate = objs.length == 0 && m_replicaList.size() > 0;
        m_replicaList.clear();
        addRows(objs);
        if (needUpdate) {
            fireTableDataChanged();
        }

    }

    public void updateModel(final List<SqlInstanceInfo> objs) {

        final boolean needUpdate = objs.isEmpty() && m_replicaList.size() > 0;
        m_replicaList.clear();
        // Converting to an array sends the list through the array addRows, which leaves out null
        // elements.
        addRows(objs.toArray(new SqlInstanceInfo[objs.size()]));
        if (needUpdate) {
            fireTableDataChanged();
        }

    }

    public Icon getSmallIcon(final int rowIndex) {
        // Rows have no icons.
        return null;
    }

    public Icon getLargeIcon(final int rowIndex) {
        return null;
    }
}
