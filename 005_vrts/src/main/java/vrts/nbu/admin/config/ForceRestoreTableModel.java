package vrts.nbu.admin.config;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.shared.utilities.CollatableString;

	/**
	 * This is the table model class for the force restore table, which pairs
	 * original backup servers with the servers that perform their restores.
	 *
	 */
	class ForceRestoreTableModel extends AbstractTableModel implements LocalizedConstants,HPConstants,VTableModel, VTableEnhancedModel{

	private Vector dataVector = new Vector();
	private PropertyManager pm;
	private static String [] columnNames = {
		LB_Server_Perform_OrigBkups,
		LB_Server_Perform_Restore,
		};

	/**
	 * Constructor for ForceRestore table model, it obtains the property manager.
	 *
	 * @param hpd
	 */
	public ForceRestoreTableModel(HPD hpd){
		pm =  hpd.getPropertyManager();
	}

	/**
	 * Appends without firing an event, so the caller must notify the table.
	 */
	public void addRow (ForceRestoreData dataObj){
		dataVector.addElement (dataObj);
	}

	/**
	 * Every cell is a CollatableString, matching what the ForceRestoreData getters return.
	 */
	public Class getColumnClass (int col){
		return CollatableString.class;
	}

	public int getColumnCount(){
		return columnNames.length;
	}

	public String getColumnIdentifier (int col){
		switch (col){
		case 0:  return "OriginalBkupServer";
		case 1:  return "RestoreServer";
		}
	return null;
	}

	public String getColumnName (int columnIndex){
		return columnNames[columnIndex];
	}

	public String getModelIdentifier (){
		return "ForceRestoreTable";
	}

	/**
	 * Returns the number of rows in the ForceRestoreTableModel.
	 *
	 * @return Row Count
	 */
	public int getRowCount(){
		return dataVector == null ? 0 : dataVector.size();
	}

	/**
	 * Returns the row Key (Integer object) for the specified row.
	 * Never null for an existing row.
	 *
	 * @param rowIndex
	 * @return row key
	 */
	public Object getRowKey (int rowIndex){
		// The key is the model index, so it shifts when an earlier row is removed.
		return new Integer (rowIndex);
	}

	/**
	 * Supplies the ForceRestoreData object
	 * @return the ForceRestoreData object.
	 * @param rowIndex the table rowIndex
	 */

	public Object getRowObject (int rowIndex){
		return dataVector.elementAt (rowIndex);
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

	public Object getValueAt (int row, int col){

	// A row past the end gives null instead of throwing, unlike getRowObject.
	if (row < getRowCount()) {
		ForceRestoreData obj = (ForceRestoreData) dataVector.elementAt (row);
		switch (col) {
			case 0:  return obj.getBkpServer();
			case 1: 	return obj.getrestoreServer();
			default: return null;
		}
	}else{
		return null;
	}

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
	 * remove a row from ForceRestoreTableModel.
	 */
	public void removeRow (int row){

		dataVector.removeElementAt (row);
	}

	// reset ForceRestoreTableModel.
	public void reset(){
		// Fires no event. The caller must notify the table after refilling.
		dataVector.clear();
	}

	/**
	 * Replaces the row object and notifies only that row.
	 */
	public void setRowObject (Object dataObj, int row){
		dataVector.setElementAt ( (ForceRestoreData) dataObj, row);
		fireTableRowsUpdated (row, row);
	}

	/**
	 * set value of cell for a model row.
	 */

	public void setValueAt (Object val, int row, int col) {

		// val must be a String, which the data object wraps into a CollatableString. This fires no
		// event.
		switch (col){
		case 0:  ((ForceRestoreData) dataVector.elementAt (row)).setBkpServer ( (String) val);
			break;
		case 1:  ((ForceRestoreData) dataVector.elementAt (row)).setresServer( (String) val);
			break;
			default:
				break;
		}
	}

}
