package vrts.nbu.admin.config;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;

/**
 * This class manages all data for the Enterprise Vault redirected list
 * for the current <CODE>HPD</CODE>
 *
 *
 */

public class EnterpriseVaultTableModel extends AbstractTableModel implements LocalizedConstants, VTableModel, VTableEnhancedModel, HPConstants {
	/**
	 *
	 * name for the columns
	 */
	private static String [] columnNames = {
        CH_Source_Host,
		CH_Destination_Host,
	};

	/**
	 * Holds one EnterpriseVaultHostData object per table row.
	 */
	private Vector dataVector = new Vector();

	/**
	 * PropertyManager for the current <CODE>HPD</CODE>
	 */
	private PropertyManager propertyManager;

	/**
	 * Constructor for EnterpriseVaultTable model, it obtains the property manager.
	 *
	 * @param hpd
	 */

	public EnterpriseVaultTableModel(HPD hpd){
		// Kept for initialize, which reads the redirect list of every host.
		propertyManager =  hpd.getPropertyManager();
	}

	/**
	 * Reset the TableModel  (Clear dataVector)
	 */
	public void reset() {
		dataVector.removeAllElements();
	}

	/**
	 * Reads the Enterprise Vault redirected list for all hosts and intializes the table model.
	 */
	public void initialize() {
		// Each host's value is a tab-separated list of entries. Each entry is a front end host and
		// a component host separated by spaces. For example, "a b\tc d" gives rows (a, b) and (c,
		// d). Every host must have a value, and every entry needs at least two tokens, or the
		// tokenizer throws. Tokens after the second are ignored. Rows from all hosts go into one
		// list with no duplicate check.
		String hName,entry;
		/** Gets the host names enumerator. **/
		for (Enumeration e=propertyManager.getHostNamesEnum();e.hasMoreElements();) {
			hName = (String)e.nextElement();

			/** Gets the Enterprise Vault redirected list value for that host. **/
			entry = propertyManager.getProperty(hName + "." + "ENTERPRISE_VAULT_REDIRECT_ALLOWED");

			for( StringTokenizer st = new StringTokenizer(entry, "\t"); st.hasMoreTokens(); ) {
				EnterpriseVaultHostData dataObj = new EnterpriseVaultHostData();

				StringTokenizer st1 = new StringTokenizer(st.nextToken(), " ");
				//split the string into front end and component host names.
				dataObj.setFarmFrontEndHost(st1.nextToken());
				dataObj.setFarmComponentHost(st1.nextToken());
				dataVector.addElement((EnterpriseVaultHostData)dataObj);
			}
		}
		// One notification is fired after all hosts are read.
		fireTableDataChanged();
	}

	/**
	 * Supplies the EnterpriseVaultHostData object from a model row.
	 * @return the EnterpriseVaultHostData object.
	 * @param rowIndex the table rowIndex
	 */
	public Object getRowObject( int rowIndex) {
		return dataVector.elementAt(rowIndex);
	}

	/**
	 * Replaces the row object and notifies only that row.
	 */
	public void setRowObject( Object dataObj, int row) {
		dataVector.setElementAt((EnterpriseVaultHostData) dataObj, row);
		fireTableRowsUpdated(row, row);
	}

	/**
	 * Returns the row Key (Integer object) for the specified row.
	 * Never null for an existing row.
	 * @param rowIndex the row number in the model
	 * @return the row key
	 */

	public Object getRowKey(int rowIndex) {
		// The key is the model index, so it shifts when an earlier row is removed.
		return new Integer(rowIndex);
	}

	/**
	 * Returns the number of rows in the model.
	 * Required for AbstractTableModel.
	 *
	 * @see AbstractTableModel#getRowCount
	 *
	 * @return the number of rows in the model
	 */

	public int getRowCount() {
		return dataVector == null ? 0 : dataVector.size();
	}

	/**
	 * Returns the value for the cell at columnIndex and rowIndex.
	 * Required for AbstractTableModel.
	 *
	 * @see AbstractTableModel#getValueAt
	 *
	 * @param row row
	 * @param col column
	 * @return Object specific to value
	 *
	 */

	public Object getValueAt(int row, int col) {
		EnterpriseVaultHostData obj =(EnterpriseVaultHostData) dataVector.elementAt (row);
		switch (col) {
			case 0:
				return obj.getFarmFrontEndHost();
			case 1:
				return obj.getFarmComponentHost();
			default:
				// Columns past 1 have no value.
				return null;
		}
	}

	/**
	 * Returns the number of columns in the model.
	 * Required for AbstractTableModel.
	 *
	 * @see AbstractTableModel#getColumnCount
	 * @return the number of columns in the model.
	 */

	public int getColumnCount() {
		return columnNames.length;
	}

	/**
	 * Returns the name of the column.
	 * Required for AbstractTableModel.
	 *
	 * @see AbstractTableModel#getColumnName
	 * @return String the column name.
	 */

	public String getColumnName(int columnIndex ) {
		return columnNames[columnIndex];
	}

	/**
	 * Returns the class of the column.
	 * Required for AbstractTableModel.
	 *
	 * @param col column
	 *
	 * @see AbstractTableModel#getColumnClass
	 * @return class
	 */
	public Class getColumnClass (int col){
		return String.class;
	}


	/**
	 * Returns whether a cell is editable
	 * Required for AbstractTableModel.
	 *
	 * @see AbstractTableModel#isCellEditable
	 * @return true If the cell is editable, false otherwise
	 */

	public boolean isCellEditable (int r, int c){
		return false;
	}

	/**
	 * add a row to the table model.
	 */
	public void addRow (EnterpriseVaultHostData dataObj) {
		// No event is fired here; the panel calls fireTableDataChanged after adding.
		dataVector.addElement (dataObj);
	}

	/**
	 * remove a row from the model.
	 */
	public void removeRow (int row) {
		// No event is fired here. Later rows shift down by one index.
		dataVector.removeElementAt (row);
	}

	/**
	 * set value of cell for a model row.
	 */
	public void setValueAt (Object val, int row, int col) {
		// Changes the stored object in place and fires no event.
		switch (col) {
			case 0:
				((EnterpriseVaultHostData)dataVector.elementAt(row)).setFarmFrontEndHost((String)val);
				break;
			case 1:
				((EnterpriseVaultHostData)dataVector.elementAt(row)).setFarmComponentHost((String)val);
				break;
			default:
				break;
		}
	}

	//VTableModel interface method
	/**
	 * Return a string that will identify this model.
	 */
	public String getModelIdentifier() {
		return "SharePointTable";
	}

	//VTableModel interface method
	/**
	 * Supply a stable String ID for each column.
	 */
	public String getColumnIdentifier (int col) {
		switch (col) {
			case 0:
				return "FarmFrontEndHost";
			case 1:
				return "FarmComponentsHost";
		}
		return null;
	}

	/**
	 * This method verifies whether the new entry from user is there in the table or not.
	 */
	public boolean isDuplicate(EnterpriseVaultHostData hostData) {
		// Linear scan; the result depends on EnterpriseVaultHostData.equals.
		int size=dataVector.size();
		for(int i=0; i<size; i++) {
			if (hostData.equals(dataVector.elementAt(i))) {
				return true;
			}
		}
		return false;
	}
}
