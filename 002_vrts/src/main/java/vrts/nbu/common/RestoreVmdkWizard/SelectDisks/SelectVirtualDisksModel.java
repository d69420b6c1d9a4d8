/*
 * Table model for choosing virtual disks. Column 0 is an editable check box for each disk, and the
 * remaining columns show the disk name, controller and size as text. updateTableData replaces all
 * rows from parallel arrays and clears every selection. The per-row file system and
 * restore-eligibility flags are kept alongside but are exposed only through getHasFS and
 * isvalidForRestore, not as columns. Reads outside the loaded rows return null or false instead of
 * throwing.
 */
package vrts.nbu.common.RestoreVmdkWizard.SelectDisks;

import javax.swing.table.AbstractTableModel;

import vrts.nbu.common.RestoreVmdkWizard.LocalizedConstants;

public class SelectVirtualDisksModel extends AbstractTableModel implements
		LocalizedConstants {

	/**
	 * Row count from the last non-null update; getValueAt, setValueAt and the flag accessors
	 * bounds-check against it.
	 */
	private int rows = 0;

	// Table Column Data
	private boolean[] diskselect = null;
	private String[] columnNames = null;
	private String[] virtdisks = null;
	private String[] controllers = null;
	private String[] disksizes = null;
	private boolean[] hasFS = null;
	private boolean[] validForRestore = null;
	
	// Column Positions
	public static final int COLUMN_SELECTION = 0;
	private static final int COLUMN_VIRTUALDISK = 1;
	private static final int COLUMN_CONTROLLER = 2;
	private static final int COLUMN_DISKSIZE = 3;
	
	public SelectVirtualDisksModel(String[] columnNames) {
		this.columnNames = columnNames;
	}

	/**
	 * Every array is read by the index of pvirtdisks, so each of the other arrays needs at least
	 * as many entries or an ArrayIndexOutOfBoundsException is thrown. Example: three disk names
	 * give rows = 3, three unchecked selections and one fireTableDataChanged.
	 */
	public void updateTableData(String[] pvirtdisks, String[] pcontrollers,
			String[] pdisksizes, boolean[] phasFS, boolean[] pvalidForRestore) {
		if (pvirtdisks != null) {
			rows = pvirtdisks.length;

			// Initialize arrray objects
			diskselect = new boolean[rows];
			virtdisks = new String[rows];
			controllers = new String[rows];
			disksizes = new String[rows];
			hasFS = new boolean[rows];
			validForRestore = new boolean[rows];

			for (int i = 0; i < rows; i++) {
				diskselect[i] = false; // default no selection
				virtdisks[i] = pvirtdisks[i];
				controllers[i] = pcontrollers[i];
				disksizes[i] = pdisksizes[i];
				hasFS[i] = phasFS[i];
				validForRestore[i] = pvalidForRestore[i];
			}
			this.fireTableDataChanged();
		} else {
			// A null disk list leaves rows at 0, so getValueAt and the flag accessors return null
			// or false for any row.
			virtdisks = null;
			controllers = null;
			disksizes = null;
			hasFS = null;
			rows = 0;
		}
	}

	/**
	 * Returning Boolean for column 0 lets JTable draw and edit it as a check box; every other
	 * column is text.
	 */
	public Class<?> getColumnClass(int column) {
		// Class type
		switch (column) {
		case COLUMN_SELECTION:
			return Boolean.class;
		default:
			return String.class;
		}
	}

	public int getColumnCount() {
		int columns = 0;
		if (columnNames != null) {
			columns = columnNames.length;
		}
		return columns;
	}

	/**
	 * Counts from virtdisks, which matches rows after each update.
	 */
	public int getRowCount() {
		int rows = 0;
		if (virtdisks != null) {
			rows = virtdisks.length;
		}
		return rows;
	}

	/**
	 * col must be below the number of names passed to the constructor.
	 */
	public String getColumnName(int col) {
		String columnname = null;
		if (columnNames != null) {
			columnname = columnNames[col];
		}
		return columnname;
	}

	public Object getValueAt(int row, int col) {
		if (rows <= 0) {
			return null;
		}

		if (row < 0 || row >= rows) {
			return null;
		}

		Object val = null;
		switch (col) {
		case COLUMN_SELECTION:
			val = diskselect[row];
			break;
		case COLUMN_VIRTUALDISK:
			val = virtdisks[row];
			break;
		case COLUMN_CONTROLLER:
			val = controllers[row];
			break;
		case COLUMN_DISKSIZE:
			val = disksizes[row];
			break;
		default:
			val = null;
		}

		return val;
	}

	/**
	 * The col argument is ignored because the flag is stored per row.
	 */
	public boolean getHasFS(int row, int col) {
		if (rows <= 0) {
			return false;
		}

		if (row < 0 || row >= rows) {
			return false;
		}

		return hasFS[row];
	}
	
	public boolean isvalidForRestore(int row, int col) {
		if (rows <= 0) {
			return false;
		}

		if (row < 0 || row >= rows) {
			return false;
		}

		return validForRestore[row];
	}


	/**
	 * Only the selection column accepts edits.
	 */
	public boolean isCellEditable(int row, int column) {
		boolean bval = true;
		if (column == COLUMN_SELECTION)
			bval = true;
		else {
			bval = false;
		}
		return bval;
	}

	/**
	 * Column 0 expects a Boolean. Example: with 3 rows, setValueAt(Boolean.TRUE, 2, 0) sets
	 * diskselect[2] and fires a cell update for (2, 0); row 3 or a negative column changes nothing
	 * and fires nothing.
	 */
	public void setValueAt(Object value, int row, int col) {

		if (rows > 0) {
			if (row >= 0 && row < rows) {
				if (col >= 0) {
					switch (col) {
					case COLUMN_SELECTION:
						diskselect[row] = ((Boolean) value).booleanValue();
						break;
					case COLUMN_VIRTUALDISK:
						virtdisks[row] = (String) value;
						break;
					case COLUMN_CONTROLLER:
						controllers[row] = (String) value;
						break;
					case COLUMN_DISKSIZE:
						disksizes[row] = (String) value;
						break;
					default:
						{}

					}// - switch
					fireTableCellUpdated(row, col);
				}// - if (col >= 0)

			}// - if (row >= 0 && row < rows)
		}// - if (rows > 0)
	}

}
