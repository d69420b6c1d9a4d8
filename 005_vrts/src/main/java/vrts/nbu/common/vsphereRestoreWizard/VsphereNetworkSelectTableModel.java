package vrts.nbu.common.vsphereRestoreWizard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/*
This class provides a table model listing network names, each with a
selection check box in the first column. Unless multiple selection is
allowed, selecting one network clears the selection of the others.
 */
public class VsphereNetworkSelectTableModel extends AbstractTableModel
        implements LocalizedConstants {

    /**
     * Only the header of column 1 comes from here; column 0 is the check box column and gets an
     * empty header.
     */
    private static final String[] COLUMN_NAMES = new String[]
    {CH_NETWORK_NAME};

    public static final int COL_NETWORK_NAME = 0;

    private static final String TABLE_MODEL_IDENTIFIER = "NetworkSelectionModelIdentifier";
    private static final String[] COLUMN_IDENTIFIERS = new String[]
    {"NetworkName"};

    private List networkNameList = null;
    private int selectedIndex = -1;
    /**
     * When false, checking one row clears every other row.
     */
    public boolean allowMultipleSelection = true;


    /**
      * gets the column identifier, for later use to retriew the
      * table model
      * @param columnIndex
      * @return
      */
    public String getColumnIdentifier(int columnIndex) {
        return COLUMN_IDENTIFIERS[columnIndex];
    }

    /**
      * gets the model identifier
      * @return
      */
    public String getModelIdentifier() {
        return TABLE_MODEL_IDENTIFIER;
    }

    /**
      * Returns a default name for the column
      * @param col the column being queried
      * @return a string containing the default name of <code>column</code>
      */
    public String getColumnName(int col) {
        if (col == COL_NETWORK_NAME) {
            return "";
        }
        return COLUMN_NAMES[COL_NETWORK_NAME];
    }

    /**
      * Returns a list of model objects. List contains a list of selected Network
      * to be restored on multiple NIC or contains a single element
      * of selected Network to be restored on a single NIC
      * @return List of NetworkItem
      */

    public List getModelData() {
        return networkNameList;
    }

    /**
	 * updates the table model with the list of network items passed.
	 * @param list
	 */
	public void updateModel(List list) {

		// The list is created only here, so addRows relies on updateModel having run first.
		if (networkNameList == null) {
			networkNameList = new ArrayList();
	}
		networkNameList.clear();
		addRows((VsphereNetworkSelectionPanel.NetworkItem[]) list
				.toArray(new VsphereNetworkSelectionPanel.NetworkItem[0]));
	}

    /**
      * adds the rows
      * @param names
      */
    public void addRows(VsphereNetworkSelectionPanel.NetworkItem[] names) {
        if (names == null)
            return;

        for (int i = 0; i < names.length; i++) {
            if (names[i] != null)
                networkNameList.add(names[i]);
        }
        fireTableDataChanged();
    }

    /**
     * gets the value at specified row and column of the table
     * @param row
     * @param column
     * @return
     */
    public Object getValueAt(int row, int column) {

        Object value = null;

        if (networkNameList == null || row >= networkNameList.size()) {
            return value;
        }

        // Column 0 holds the selection as a Boolean and column 1 the item text, matching the fixed
        // count of 2 columns.
        if (column == COL_NETWORK_NAME) {
            boolean visible =
                    ((VsphereNetworkSelectionPanel.NetworkItem)networkNameList.get(
                    row)).isSelected();
            return visible ? Boolean.TRUE : Boolean.FALSE;
        } else if (column == COL_NETWORK_NAME + 1) {

            value =
                    ((VsphereNetworkSelectionPanel.NetworkItem)networkNameList.get(
                    row)).toString();
        }
        return value;
    }

    /**
     * sets the value at specified row and column of the table
     * @param value
     * @param row
     * @param column
     */
    public void setValueAt(Object value, int row, int column) {

        // The value is cast to Boolean, so only Boolean values may be set on column 0.
        if (column == COL_NETWORK_NAME &&
        networkNameList != null &&
        row < networkNameList.size()) {
            ((VsphereNetworkSelectionPanel.NetworkItem)networkNameList.get(
            row)).setSelected(((Boolean)value).booleanValue());

            if (allowMultipleSelection) {
                fireTableCellUpdated(row, column);
            } else {
                Iterator iterator = networkNameList.iterator();
                while (iterator.hasNext()) {
                    VsphereNetworkSelectionPanel.NetworkItem networkItem =
                            (VsphereNetworkSelectionPanel.NetworkItem)iterator.next();
                    // Items are compared by their text, so any item whose text equals the clicked
                    // one keeps its selection. Clearing also runs when the clicked row is being
                    // unchecked.
                    if (!((VsphereNetworkSelectionPanel.NetworkItem)networkNameList.get(
                            row)).toString().equals(networkItem.toString())) {
                        networkItem.setSelected(false);
                    }
                }
                fireTableCellUpdated(row, column);
                // The whole table is refreshed because other rows' check boxes may have changed
                // too.
                fireTableDataChanged();
            }
        }

    }

    /**
     * returns true if the cell specified by row and column is editable
     * @param row
     * @param column
     */
    public boolean isCellEditable(int row, int column) {
        // Only the check box column is editable, and only for existing rows.
        return (column == COL_NETWORK_NAME &&
        networkNameList != null &&
        row < networkNameList.size()) ? true : false;
    }

    /**
     * invoked by the JTable to get the column count
     * @return
     */
    public int getColumnCount() {
        return 2;
    }

    /**
     * invoked by the JTable to get the row count
     * @return
     */
    public int getRowCount() {
        if (networkNameList == null) {
            return 0;
        }
        return networkNameList.size();
    }
}
