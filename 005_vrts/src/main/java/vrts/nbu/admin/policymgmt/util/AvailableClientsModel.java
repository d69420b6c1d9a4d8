/*
 * Keeps a two-column table model of clients, with name and status, held as ParsedClientInfo
 * objects in an ArrayList. Every add or remove re-sorts the list by client name using
 * AlphaNumericComparator, and each change notifies table listeners. Cells are not editable through
 * the table, but setValueAt writes a name or status back onto the row object and then fires a cell
 * update. Cell values are returned wrapped in CollatableString.
 */
package vrts.nbu.admin.policymgmt.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import vrts.nbu.LocalizedConstants;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.CollatableString;

public class AvailableClientsModel extends SelectionBaseTableModel implements LocalizedString {
    protected ArrayList m_Clients;

    /**
     * Column order here matches NAME_OFFSET 0 and STATUS_OFFSET 1, which getValueAt and setValueAt
     * use.
     */
    private static String[] columnNames = new String[] { AVAILABE_CLIENT_NAME, AVAILABLE_CLIENTS_INFO };

    private static final int NAME_OFFSET = 0;
    private static final int STATUS_OFFSET = 1;

    /**
     * Shared value that getValueAt returns for any column other than name and status.
     */
    private final CollatableString COLLATABLE_DASHES =
            new CollatableString(LocalizedConstants.LB_DashDash);
    
    public int getColumnCount() {
        return columnNames.length;
    }

    public AvailableClientsModel() {
        m_Clients = new ArrayList();
    }

    public Object getRowObject(int rowIndex) {
        // Rejects indexes outside 0..size-1; with three rows, index 3 gives 4 > 3 and returns
        // null.
        if (rowIndex < 0 || rowIndex + 1 > m_Clients.size())
            return null;
        return m_Clients.get(rowIndex);
    }

    public int getRowCount() {
        return m_Clients == null ? 0 : m_Clients.size();
    }

    public void addRows(Object[] obj) {
        if (obj == null) {
            return;
        }

        for (int i = 0; i < obj.length; i++) {
            if (obj[i] != null) {
                m_Clients.add(obj[i]);
            }
        }

        // Null entries are skipped before the sort, so the comparator sees only client objects.
        Collections.sort(m_Clients, new VectoreCompare());
        fireTableDataChanged();
    }

    public void addRow(Object obj) {
        if (obj == null) {
            return;
        }

        m_Clients.add(obj);
        Collections.sort(m_Clients, new VectoreCompare());
        fireTableRowsInserted(m_Clients.size() - 1, m_Clients.size() - 1);
    }

    public void removeRow(Object obj) {
        if (obj != null) {
            m_Clients.remove(obj);
            Collections.sort(m_Clients, new VectoreCompare());
            fireTableDataChanged();
        }
    }

    public void removeRow(int row) {
        if (row >= 0 && row < m_Clients.size()) {
            m_Clients.remove(row);
            Collections.sort(m_Clients, new VectoreCompare());
            fireTableRowsDeleted(row, row);
        }
    }

    public void removeAllRows() {
        // The size is taken before clearing so the delete event spans the old rows; an empty model
        // fires nothing.
        int size = m_Clients.size();
        m_Clients.clear();
        if (size > 0)
            fireTableRowsDeleted(0, size - 1);
    }

    public void updateModel(Object[] objs) {
        // Fires a delete for the old rows, and addRows then fires a full data change for the new
        // ones.
        removeAllRows();
        addRows(objs);
    }

    public void updateModel(ArrayList objs) {
        // Clears without firing its own event; addRows fires the data change, even for an empty
        // list, because toArray gives a non-null array.
        m_Clients.clear();
        addRows(objs.toArray());
    }

    public boolean isCellEditable(int r, int c) {
        return false;
    }

    public String getColumnName(int columnIndex) {
        return columnNames[columnIndex];
    }

    public Vector getAllRows() {
        // Builds a new Vector holding the same row objects, so adding to it or removing from it
        // does not change this model.
        Vector rows = new Vector();
        for (int i = 0; i < m_Clients.size(); i++) {
            rows.add(m_Clients.get(i));
        }

        return rows;
    }

    public String getModelIdentifier() {
        return "AvailableClientModel";
    }

    
    public void setValueAt(Object value, int row, int col) {
        // The row is cast to ParsedClientInfo and toString is called on value, so value must be
        // non-null; columns other than 0 and 1 change nothing but still fire a cell update.
        ParsedClientInfo clientInfo = (ParsedClientInfo)m_Clients.get(row);
        
        switch (col) {
        case AvailableClientsModel.NAME_OFFSET:
            clientInfo.setClientName(value.toString());
            break;
        case AvailableClientsModel.STATUS_OFFSET:
            clientInfo.setStatus(value.toString());
            break;
        default:
            break;
        }
        
        //update view
        fireTableCellUpdated(row, col);
    }
    
    public Object getValueAt(int rowIndex, int columnIndex) {
        ParsedClientInfo clientInfo = (ParsedClientInfo)m_Clients.get(rowIndex);
             
        switch (columnIndex) {
        case AvailableClientsModel.NAME_OFFSET:
            // A new CollatableString is built on every call from the current name.
            return new CollatableString(clientInfo.getClientName());
        case AvailableClientsModel.STATUS_OFFSET:
            return new CollatableString(clientInfo.getStatus());
        default:
            return COLLATABLE_DASHES;
        }
    }

    public String getColumnIdentifier(int columnIndex) {
        return columnNames[columnIndex];
    }
    
    private class VectoreCompare implements Comparator {
        public VectoreCompare() {
            super();
        }

        public int compare(Object info1, Object info2) {
            String client1 = ((ParsedClientInfo) info1).getClientName();
            String client2 = ((ParsedClientInfo) info2).getClientName();
            
            // Names are compared with the shared AlphaNumericComparator instance instead of plain
            // String ordering.
            return AlphaNumericComparator.INSTANCE.compare(client1, client2);
        }
    }
}
