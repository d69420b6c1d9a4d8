/*
 * Table model that shows storage servers as two string columns, host name and operating system,
 * taken from an array supplied through setData. setData keeps the array reference and fires a full
 * data-changed event so attached tables reload, and each cell is read from it on demand. For the
 * enhanced-table interfaces it also gives fixed column and model identifiers and uses the name
 * column as the row key.
 */
package vrts.nbu.admin.devicemgmt;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.nbu.admin.icache.common.ArrayDiskStorageServerInfo;

public class ArrayDiskStorageServerTableModel extends AbstractTableModel
	implements LocalizedConstants, VTableModel,
	VTableEnhancedModel {
	// column numbers
	private static final int COLUMN_COUNT = 2;
	private static final int COL_NAME = 0;
	private static final int COL_OS = 1;

	private static final String[] COLUMN_NAMES
	    = new String[] { CH_Name, CH_Operating_System };

    private static final String MODEL_IDENTIFIER = "ArrayDiskStorageServerTableModel";
    /**
     * Indexed like COLUMN_NAMES; COLUMN_COUNT must stay equal to the length of both arrays.
     */
    private static final String [] COLUMN_IDENTIFIERS = new String [] {"Name","Os"};

	// list of storage server info objects
	private ArrayDiskStorageServerInfo[] m_storageServerList;

	/**
	 * Sets the model data from an array of storage server info objects.
	 * 
	 * @param storageServerList
	 *            The storage servers to display.
	 */
	public void setData(ArrayDiskStorageServerInfo[] storageServerList) {
		m_storageServerList = storageServerList;
		fireTableDataChanged();
	}

	/* Start TableModel interface methods. */
	public int getColumnCount() {
		return COLUMN_COUNT;
	}

	public int getRowCount() {
		// A null list, as before the first setData, gives zero rows instead of an exception.
		return m_storageServerList == null ? 0 : m_storageServerList.length;
	}

	public Object getValueAt(int row, int col) {
		// The row index is not checked, so callers must stay below getRowCount; any column other
		// than 0 or 1 returns null.
		switch (col) {
		case COL_NAME:
			return m_storageServerList[row].getHostName();

		case COL_OS:
			return m_storageServerList[row].getHostOSString();
		default:
			return null;
		}
	}

	public String getColumnName(int col) {
		return COLUMN_NAMES[col];
	}

	 public Class getColumnClass(int col) { return String.class; }

	// ------ VTableEnhancedModel
	 // ----------------------------------------------------------------------------
    	public String getColumnIdentifier(int columnIndex) 
	{
	   return COLUMN_IDENTIFIERS[columnIndex];
	}

    public String getModelIdentifier() 
    {
        return MODEL_IDENTIFIER;
    }

	
    public Object getRowKey(int rowIndex) 
    {
        // The key is the host name, so two servers with the same name get equal keys.
        return (Object)getValueAt(rowIndex,0);
    }

    public Object getRowObject(int rowIndex) 
    {
	return m_storageServerList[rowIndex];
    }
	
}
