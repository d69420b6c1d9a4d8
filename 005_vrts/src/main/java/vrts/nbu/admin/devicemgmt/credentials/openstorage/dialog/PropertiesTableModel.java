/*
 * Presents an array of StorageServerProperty objects as a three-column name, value and description
 * table. setData swaps in the array and fires a full refresh. getValueAt and setValueAt index that
 * array directly. isCellEditable checks each property's read-only flag, so editing is offered only
 * on value cells of writable properties.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerProperty;

@SuppressWarnings("serial")
public class PropertiesTableModel extends AbstractTableModel
		implements LocalizedConstants, VTableModel, VTableEnhancedModel {

	private static final int COLUMN_COUNT = 3;
	private static final int COL_PROPERTY_NAME = 0;
	private static final int COL_PROPERTY_VALUE = 1;
	private static final int COL_PROPERTY_DESCRIPTION = 2;
	private static final String MODEL_IDENTIFIER = "StorageServerProperties";
	private static final String[] COLUMN_IDENTIFIERS = { "PropertyName", "PropertyValue", "PropertyDescription" };
	private static final String[] COLUMN_NAMES= {CH_PROPERTY_NAME, CH_PROPERTY_VALUE, CH_PROPERTY_DESCRIPTION};
    
	/**
	 * Held by reference and package-private, so writes made through setValueAt change the same
	 * objects that callers of setData and getData hold.
	 */
	StorageServerProperty[] properties = null;
	
	public void setData(StorageServerProperty[] properties)
	{
		this.properties = properties;	
		fireTableDataChanged();
	}
	
	public StorageServerProperty[] getData()
	{
		return this.properties;		
	}

	public int getColumnCount() {
		return COLUMN_COUNT;
	}

	public int getRowCount() {
		if( properties == null )
			return 0;
		else
			return properties.length;
	}

	/**
	 * Expects properties to be set and rowIndex to lie inside it. Unlike getRowObject, this method
	 * makes no null or bounds check.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		
		switch( columnIndex )
		{
		case COL_PROPERTY_NAME: return properties[rowIndex].getName();
		case COL_PROPERTY_VALUE: return properties[rowIndex].getValue();
		case COL_PROPERTY_DESCRIPTION: return properties[rowIndex].getDescription();
		}
		
        return null;
	}

	//Only the property value can be edited...
	//So restricting model to only accept a call
	//to edit values...
	public void setValueAt(Object value, int row, int col) {
		
		if( col == COL_PROPERTY_VALUE)
			properties[row].setValue(value);
		
		// The cell-updated event fires for whatever column was passed, even when no value was
		// written.
		fireTableCellUpdated(row, col);
	}

	public String getColumnIdentifier(int columnIndex) {
		return COLUMN_IDENTIFIERS[columnIndex];
	}

	public String getModelIdentifier() {
		return MODEL_IDENTIFIER;
	}

	/**
	 * Rows are keyed by the property name returned from column 0.
	 */
	public Object getRowKey(int row) {
	   return getValueAt(row, COL_PROPERTY_NAME);
    }

	public Object getRowObject(int row) {
		
		   	if( properties != null && properties.length > row )
		   		return properties[row];
		   	else
		   		return null;
   	}
	
	public String getColumnName(int col) {
    		return COLUMN_NAMES[col];
    }
	
	/**
	 * A cell is editable only if it is in the value column, data is present, and the property in
	 * that row is not read-only.
	 */
	public boolean isCellEditable(int row, int col) {
		
		if( col != COL_PROPERTY_VALUE || properties == null )
			return false;
		
		StorageServerProperty ssp = properties[row];
		if( ssp.isReadOnly() )
			return false;
		
		return true;
	}
   	
   	
}
