/*
 * Keeps a one-column table model of client entries in a Vector, and re-sorts them by client name
 * after every add or remove. Rows are treated as ClientInfo objects: the comparator and getValueAt
 * both cast to that type. Bulk loads go through addRows, which skips null entries, sorts, and then
 * tells listeners that the whole table changed.
 */
package vrts.nbu.admin.policymgmt.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.Icon;

import vrts.nbu.admin.icache.misc.dto.ClientInfo;

public class AvailabLeItemModel extends SelectionBaseTableModel implements LocalizedString {
    /**
     * Backing list of row objects; after each sort, a table row index is simply a position in this
     * Vector.
     */
    protected Vector m_label;

    public AvailabLeItemModel() {
        m_label = new Vector();
    }

    public Object getRowObject(int rowIndex) {
        // Rejects indexes outside 0..size-1; with two rows, index 2 gives 3 > 2 and returns null
        // instead of throwing.
        if (rowIndex < 0 || rowIndex + 1 > m_label.size())
            return null;
        return m_label.elementAt(rowIndex);
    }

    public int getRowCount() {
        return m_label == null ? 0 : m_label.size();
    }

    public void addRows(Object[] obj) {
        if (obj == null) {
            return;
        }

        for (int i = 0; i < obj.length; i++) {
            if (obj[i] != null) {
                m_label.addElement(obj[i]);
            }
        }
        // Sorting after the loop keeps rows ordered by name, ignoring case, so "alpha" comes
        // before "Beta".
        Collections.sort(m_label, new VectoreCompare());
        fireTableDataChanged();
    }

    public void addRow(Object obj) {
        if (obj == null) {
            return;
        }

        m_label.addElement(obj);
        Collections.sort(m_label, new VectoreCompare());
        fireTableRowsInserted(m_label.size() - 1, m_label.size() - 1);

    }

    public void addRows(Vector vec) {
        // An empty vector leaves the model as it is and fires no event.
        if (!vec.isEmpty()) {
            for (int i = 0; i < vec.size(); i++)
                m_label.addElement(vec.get(i));

            Collections.sort(m_label, new VectoreCompare());
            fireTableDataChanged();
        }
    }

    public void removeRows(Vector vec) {
        if (!vec.isEmpty()) {
            for (int i = 0; i < vec.size(); i++)
                m_label.removeElement(vec.get(i));

            Collections.sort(m_label, new VectoreCompare());
            fireTableDataChanged();
        }
    }

    public void removeRow(Object obj) {
        if (obj != null) {
            m_label.removeElement(obj);
            Collections.sort(m_label, new VectoreCompare());
            fireTableDataChanged();
        }
    }

    public void removeRow(int row) {
        if (row >= 0 && row < m_label.size()) {
            m_label.removeElementAt(row);
            Collections.sort(m_label, new VectoreCompare());
            fireTableRowsDeleted(row, row);
        }
    }

    public void removeAllRows() {
        // The size is read before clearing so the delete event covers the old rows; three rows
        // give rowsDeleted(0, 2), and an empty model fires nothing.
        int size = m_label.size();
        m_label.clear();
        if (size > 0)
            fireTableRowsDeleted(0, size - 1);
    }

    public void updateModel(Object[] objs) {
        removeAllRows();
        addRows(objs);
    }

    public void updateModel(ArrayList objs) {
        m_label.clear();
        addRows(objs.toArray());
    }

    public void updateModel(Vector vec) {
        // Clearing happens before the null check, so a null vector leaves the model empty.
        m_label.clear();
        if (vec == null) {
            return;
        }
        // The vector is copied into an array so this load shares the null-skipping, sorting and
        // event path of addRows(Object[]).
        Object[] objs = new Object[vec.size()];
        vec.copyInto(objs);
        addRows(objs);
    }

    public boolean isCellEditable(int r, int c) {
        return false;
    }

    public Icon getSmallIcon(int rowIndex) {
        return null;
    }

    public Icon getLargeIcon(int row) {
        return null;
    }

    public Object getRowKey(int row) {
        return getRowObject(row);
    }

    public Integer[] getColumnIndexesForRightAlignment() {
        return null;
    }

    /**
     * Returns the backing Vector itself rather than a copy.
     */
    public Vector getAllRows() {
        return m_label;
    }

    public String getColumnIdentifier(int columnIndex) {
        return null;
    }

    public String getModelIdentifier() {
        return null;
    }
    
    /**
     * Orders rows by client name, ignoring case; both arguments are cast to ClientInfo, so every
     * row must be one.
     */
    private class VectoreCompare extends Vector implements Comparator {
        public VectoreCompare(){
            super();
        }
        public int compare(Object info1, Object info2) {
            String client1 = ((ClientInfo) info1).getClientName();
            String client2 = ((ClientInfo) info2).getClientName();
            return client1.compareToIgnoreCase(client2);
        }
    }
    /**
     * A single column titled by AVAILABE_CLIENT_NAME, so getColumnCount returns 1.
     */
    private static String[] columnNames = new String[] { AVAILABE_CLIENT_NAME };

    public int getColumnCount() {
        return columnNames.length;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // Reads the clientName_ field directly; the column index is ignored because there is only
        // one column.
        ClientInfo cl = (ClientInfo) m_label.get(rowIndex);
        return cl.clientName_;
    }

    public String getColumnName(int columnIndex) {
        return columnNames[columnIndex];
    }
}
