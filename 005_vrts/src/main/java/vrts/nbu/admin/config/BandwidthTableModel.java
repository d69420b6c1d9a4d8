package vrts.nbu.admin.config;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;

public class BandwidthTableModel extends AbstractTableModel
		implements LocalizedConstants, VTableModel, VTableEnhancedModel, HPConstants {

	// The column indices
	static final int FROM_IPADDRESS = 0;
	static final int TO_IPADDRESS = 1;
	static final int BANDWIDTH = 2;

	// column names
	private static String[] columnNames = { CH_IPFrom, CH_IPTo, CH_Bandwidth };

	// table data
	private Vector dataVector = new Vector();
	private PropertyManager pm;

	/** Constructor - in case the Vector is to be filled externally. */
	public BandwidthTableModel(final HPD hpd) {
		pm = hpd.getPropertyManager();
	}

	/** Resets the Vector */
	public void reset() {
		dataVector.clear();
	}

	@SuppressWarnings("unchecked")
	public void initialize() {

		for (Enumeration e = pm.getHostNamesEnum(); e.hasMoreElements();) {

			final String hName = (String) e.nextElement();
			final String entry = pm.getProperty(hName + "." + "LIMIT_BANDWIDTH");
			StringTokenizer st = new StringTokenizer(entry, "\t");
			while (st.hasMoreTokens()) {
				BandWidthData dataObj = new BandWidthData();
				final StringTokenizer st1 = new StringTokenizer(st.nextToken(), " ");
				// A missing From or To token makes StringTokenizer throw NoSuchElementException.
				dataObj.setFromHost(st1.nextToken());
				dataObj.setToHost(st1.nextToken());
				try {
					dataObj.setBandwidth(Long.parseLong(st1.nextToken()));

				} catch (NumberFormatException nfe) {
					// A non-numeric bandwidth is rethrown with a localized message.
					throw new NumberFormatException(ERROR_InvalidIPAddressformat);
				}
				dataVector.addElement(dataObj);
			}
		}
		fireTableDataChanged();
	}

	/**
	 * Returns a row in response to <code>getValueAt(row, -1)</code>. This method
	 * is provided so that a custom renderer at a column position of -1, can access
	 * a table model row that is not in the view.
	 */
	public Object getRowObject(final int rowIndex) {
		return (dataVector.elementAt(rowIndex));
	}

	public void setRowObject(final Object dataObj, final int row) {
		dataVector.setElementAt((BandWidthData) dataObj, row);
		// Unlike addRow, this notifies listeners itself.
		fireTableRowsUpdated(row, row);
	}

	/**
	 * Returns an unique id for the specified row, such that even if the row changes
	 * its position in the table, as long as the same row is re-identified by the
	 * <code>rowKey</code>, it shall return the same value.
	 */
	public Object getRowKey(final int rowIndex) {
		return (new Integer(rowIndex));
	}

	public int getRowCount() {
		return dataVector == null ? 0 : dataVector.size();
	}

	public Object getValueAt(final int row, final int col) {
		BandWidthData obj = (BandWidthData) dataVector.elementAt(row);
		switch (col) {
		case FROM_IPADDRESS:
			return obj.getFromHost();

		case TO_IPADDRESS:
			return obj.getToHost();

		case BANDWIDTH:
			return obj.getBandwidth();
		}
		// An unknown column index yields null.
		return null;
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public String getColumnName(final int columnIndex) {
		return columnNames[columnIndex];
	}

	public Class getColumnClass(final int col) {
		// Reporting Number lets the table treat bandwidth as numeric.
		if (col == BANDWIDTH)
			return Number.class;

		return String.class;
	}

	/**
	 * Cells are read-only, and changes go through the settings dialog.
	 */
	public boolean isCellEditable(final int r, final int c) {
		return false;
	}

	/**
	 * Neither addRow nor removeRow fires a model event. Callers must call fireTableDataChanged
	 * themselves.
	 */
	public void addRow(final BandWidthData dataObj) {
		dataVector.addElement(dataObj);
	}

	public void removeRow(final int row) {
		dataVector.removeElementAt(row);
	}

	public void setValueAt(final Object val, final int row, final int col) {
		switch (col) {
		case FROM_IPADDRESS:
			((BandWidthData) dataVector.elementAt(row)).setFromHost((String) val);
			break;
		case TO_IPADDRESS:
			((BandWidthData) dataVector.elementAt(row)).setToHost((String) val);
			break;
		case BANDWIDTH:
			((BandWidthData) dataVector.elementAt(row)).setBandwidth((Long) val);
			break;
		}
	}

	// Implementation of VTableModel
	public String getModelIdentifier() {
		// These identifiers are fixed and not localized, unlike the column headers.
		return "BandWidthTable";
	}

	public String getColumnIdentifier(final int col) {
		switch (col) {
		case FROM_IPADDRESS:
			return "IPFromColumn";
		case TO_IPADDRESS:
			return "IPToColumn";
		case BANDWIDTH:
			return "BandwidthColumn";
		default:
			return null;
		}
	}
}
