/*
 * Holds media server names as a one-column table model, where each row's value, key and row object
 * are the name at that index. The list stays null until names are first loaded, and row count and
 * row lookups treat null as empty. updateModel clears the list in place and refills it through
 * addRows, which skips null names and fires one data-changed event per batch; getData hands out
 * that same list.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;

@SuppressWarnings("serial")
public class AdditionalMediaServersTableModel extends AbstractTableModel implements LocalizedConstants, VMultiViewModel,
        VMultiViewIconModel {

    private static final String[] COLUMN_NAMES = { CH_Media_Server };

    public static final int COL_NETWORK_NAME = 0;

    private static final String TABLE_MODEL_IDENTIFIER = "MediaServersModelIdentifier";

    private static final String[] COLUMN_IDENTIFIERS = { "MediaServers" };

    private ArrayList<String> mediaServerList = null;

    /**
     * Last row passed to setValueAt; -1 until then.
     */
    private int selectedIndex = -1;

    public Object getRowKey(int row) {
        // The name itself is the key, so duplicate names give duplicate keys.
        return getValueAt(row, 0);
    }

    /**
     * @param row
     *            index of the row in the table
     * @return the object associated with the specified row
     */
    @Override
    public Object getRowObject(int row) {

        // Rows past the end give null instead of throwing; a negative row still reaches get and
        // throws.
        if ((mediaServerList != null) && (mediaServerList.size() > row)) {
            return (mediaServerList.get(row));
        } else {
            return (null);
        }
    }

    public String getColumnIdentifier(int columnIndex) {
        return COLUMN_IDENTIFIERS[columnIndex];
    }

    public String getModelIdentifier() {
        return TABLE_MODEL_IDENTIFIER;
    }

    @Override
    public int getColumnCount() {
        return COLUMN_NAMES.length;
    }

    @Override
    public String getColumnName(int col) {
        return COLUMN_NAMES[col];
    }

    @Override
    public int getRowCount() {

        if (mediaServerList != null) {
            return (mediaServerList.size());
        } else {
            return (0);
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        // Ignores columnIndex since there is one column; unlike getRowObject, an out-of-range row
        // throws from ArrayList.get.
        if (mediaServerList == null) {
            return null;
        }
        Object obj = mediaServerList.get(rowIndex);
        return obj;
    }

    public Icon getLargeIcon(int rowIndex) {
        return null;
    }

    public Icon getSmallIcon(int rowIndex) {
        return null;
    }

    public void updateModel(ArrayList<String> list) {
        // The list is cleared in place rather than replaced, so a reference taken earlier from
        // getData sees the new rows; a null argument fails at toArray.
        if (mediaServerList == null) {
            mediaServerList = new ArrayList<String>();
        }
        mediaServerList.clear();
        addRows(list.toArray(new String[0]));
    }

    public void addRows(String[] names) {

        if (names == null) {
            return;
        }

        // Null entries are skipped, so the row count can be smaller than the array length.
        for (int i = 0; i < names.length; i++) {
            if (names[i] != null) {
                addRow(names[i]);
            }
        }
        // One event for the whole batch; a null array returns before this, firing nothing.
        fireTableDataChanged();
    }

    private void addRow(String name) {
        if (name == null) {
            return;
        }
        if (mediaServerList == null) {
            mediaServerList = new ArrayList<String>();
        }
        mediaServerList.add(name);
    }

    @Override
    public void setValueAt(Object obj, int row, int col) {
        // The value is not stored and the list is left unchanged; only the row index is
        // remembered.
        selectedIndex = row;
    }

    public int getSelectedIndex() {
        return (selectedIndex);
    }

    /**
     * @return the list of media server names backing the table
     */
    public ArrayList<String> getData() {
        // Returns the live list, not a copy, or null before any load.
        return mediaServerList;
    }

}
