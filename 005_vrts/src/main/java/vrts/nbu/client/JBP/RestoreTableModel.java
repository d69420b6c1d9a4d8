/*
 * Supplies a table model for restore entries, mapping nine fixed columns onto fields of the
 * RestoreInfoObject entries held in data_. Static arrays, indexed by the column constants, give
 * each column's header text and class. setData replaces data_ by flattening linked entry chains
 * and then notifies listeners, while getValueAt reads one entry per row and turns its raw second
 * counts into Dates.
 */
package vrts.nbu.client.JBP;

import java.util.Date;
import java.util.Vector;

import vrts.common.utilities.SelectableTableObject;

class RestoreTableModel extends BaseTableModel {
	protected static final int COL_RESTORE_NAME = 0;
	protected static final int COL_RESTORE_BDATE = 1;
	protected static final int COL_RESTORE_SIZE = 2;
	protected static final int COL_RESTORE_MOD = 3;
	protected static final int COL_RESTORE_SCHEDULE = 4;
	protected static final int COL_RESTORE_POLICY = 5;
	protected static final int COL_RESTORE_DATAFORMAT = 6;
	protected static final int COL_RESTORE_IMAGEPROEPRTY = 7;
	protected static final int COL_RESTORE_QUISCED = 8;

	/**
	 * Sizes all three static arrays and the reported column count, so a new column needs this
	 * raised and each array filled at the new index.
	 */
	protected static final int NUM_RESTORE_COLUMNS = 9;

	// every column of RestoreTableModel has an id in columnIDs
	private static String[] columnIDs = new String[NUM_RESTORE_COLUMNS];

	private static String[] columnHeaders = null;

	private static Class[] columnClasses = null;

	static {
		columnIDs[0] = "CH_RESTORE_NAME";
		columnIDs[1] = "CH_RESTORE_BDATE";
		columnIDs[2] = "CH_RESTORE_SIZE";
		columnIDs[3] = "CH_RESTORE_MOD";
		columnIDs[4] = "CH_RESTORE_SCHEDULE";
		columnIDs[5] = "CH_RESTORE_POLICY";
		columnIDs[6] = "CH_RESTORE_DATAFORMAT";
		columnIDs[7] = "CH_RESTORE_IMAGEPROEPRTY";
		columnIDs[8] = "CH_RESTORE_QUISCED";
		columnHeaders = new String[NUM_RESTORE_COLUMNS];
		columnHeaders[0] = LAB_NAME_C;
		columnHeaders[1] = LAB_BDATE_C;
		columnHeaders[2] = LAB_SIZE_C;
		columnHeaders[3] = LAB_MOD_C;
		columnHeaders[4] = CH_Schedule_Type;
		columnHeaders[5] = CH_Class;
		columnHeaders[6] = CH_DataFormat;
		columnHeaders[7] = CH_ImageProeprty;
		columnHeaders[8] = CH_RESTORE_QUISCED;
		columnClasses = new Class[NUM_RESTORE_COLUMNS];
		columnClasses[0] = RestoreInfoObject.class;
		columnClasses[1] = Date.class;
		columnClasses[2] = FileSize.class;
		columnClasses[3] = Date.class;
		columnClasses[4] = String.class;
		columnClasses[5] = String.class;
		columnClasses[6] = String.class;
		columnClasses[7] = String.class;
		columnClasses[8] = String.class;

	}

	public RestoreTableModel() {
	}

	@Override
	public int getColumnCount() {
		return NUM_RESTORE_COLUMNS;
	}

	@Override
	public String getColumnName(int column) {
		return columnHeaders[column];
	}

	@Override
	public Class getColumnClass(int column) {
		return columnClasses[column];
	}

	@Override
	public Object getValueAt(int row, int column) {
		// Any failure yields an empty cell rather than an exception, such as a row outside data_,
		// an entry that is not a RestoreInfoObject, or a null raw timestamp.
		try {
			RestoreInfoObject restoreFile = (RestoreInfoObject) data_[row];
			switch (column) {
			case COL_RESTORE_NAME:
				return restoreFile;
			case COL_RESTORE_BDATE:
				// Raw times are seconds and Date wants milliseconds, so 1000000000 becomes
				// 1000000000000.
				return new Date(restoreFile.m_rawBackedUp.longValue() * 1000);
			case COL_RESTORE_SIZE:
				// For containers the entry's own display size object is changed in place, so every
				// call returns that same object with its value taken from m_fileSize.
				if (restoreFile.isContainer()) {
					FileSize fileSize = restoreFile.m_displayFileSize;
					fileSize.fileSizeValue = restoreFile.m_fileSize;
					fileSize.setNoDisplayValue();
					return fileSize;
				} else
					return restoreFile.m_displayFileSize;
			case COL_RESTORE_MOD:
				// A raw value of -1 means no modification time and gives a null cell.
				if (restoreFile.m_rawModified.longValue() == -1)
					return null;
				else
					return new Date(restoreFile.m_rawModified.longValue() * 1000);
			case COL_RESTORE_SCHEDULE:
				return restoreFile.m_schedule;
			case COL_RESTORE_POLICY:
				return restoreFile.m_policy;
			case COL_RESTORE_DATAFORMAT:
				return restoreFile.m_DataFormat;
			case COL_RESTORE_IMAGEPROEPRTY:
				return restoreFile.m_ImageProperty;
			case COL_RESTORE_QUISCED:
				return restoreFile.m_Quisced;
			default:
				return "";
			}
		} catch (Exception e) {
			return null;
		}
	}

	// flattens each linked chain of entries into the data array
	@Override
	public void setData(SelectableTableObject[] restoreFiles) {
		Vector vector = new Vector();
		if (restoreFiles != null) {
			for (int i = 0; i < restoreFiles.length; ++i) {
				// Each array slot heads a chain followed through getNext, so [A->B, C] gives rows
				// A, B, C; a null array gives no rows.
				for (SelectableTableObject sto = restoreFiles[i]; sto != null; sto = sto.getNext())
					vector.addElement(sto);
			}

		}
		vector.trimToSize();
		// data_ is replaced by an array of exactly the collected size before listeners are told.
		data_ = new SelectableTableObject[vector.size()];
		vector.copyInto(data_);
		fireTableDataChanged();
	}

	@Override
	public String getColumnIdentifier(int column) {
		return columnHeaders[column];
	}

	@Override
	public String getModelIdentifier() {
		return "RestoreTableModel";
	}
}
