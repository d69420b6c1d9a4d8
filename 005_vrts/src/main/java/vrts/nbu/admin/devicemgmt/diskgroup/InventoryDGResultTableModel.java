package vrts.nbu.admin.devicemgmt.diskgroup;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;

/**
 * Table model with one row per compared disk group attribute: its name, the value before inventory
 * and the value after. Rows live in one array that is always replaced as a whole.
 */
public class InventoryDGResultTableModel extends BaseInfoTableModel implements vrts.nbu.admin.devicemgmt.LocalizedConstants {

	private static final int COL_ID_CH_ATTRIBUTE = 0;
	private static final int COL_ID_CH_OLD_VALUE = 1;
	private static final int COL_ID_CH_NEW_VALUE = 2;

	/**
	 * These IDs serve as the column index, the header index and the switch cases in getValueAt, so
	 * all three must keep the same order.
	 */
	private int[] columnIDs =	new int[] {		
		COL_ID_CH_ATTRIBUTE, 
		COL_ID_CH_OLD_VALUE, 
		COL_ID_CH_NEW_VALUE
	};
	
	private String[] columnHeaders = new String[]  {
		InventoryDGResultTableModel.CH_Attribute,
		InventoryDGResultTableModel.CH_Old_Value,
		InventoryDGResultTableModel.CH_New_Value,
	};

	/**
	 * Null means no data. getRowCount reports zero rows then, so the table asks for no cells.
	 */
	private InventoryDGResultRowObject[] m_rowObjects = null;


	/**
	 *  Constructor
	 */
	public InventoryDGResultTableModel(){
		super();
	}
	
 	
	/**
	 *  Constructor
	 *
	 *  @param rowObjects  Array of row objects used to fill the table.
	 */
	public InventoryDGResultTableModel(InventoryDGResultRowObject[] rowObjects){
		super();
		setData( rowObjects );
	}



	/**
	 *  Set the data in the dialog for display
	 *
	 *  @param rowObjects
	 */
	public void setData( InventoryDGResultRowObject[] rowObjects ){
		// The array reference is stored as given. Passing null empties the table.
		m_rowObjects = rowObjects;
		fireTableDataChanged();	
	}
	

	/**
	 *  Get the smallIcon associated with the row
	 *
	 *  @param rowIndex
	 *
	 *  @return always null, rows have no icon
	 */
	public Icon getSmallIcon( int rowIndex ){
		return null;
	}

	/**
	 *  Get the largeIcon associated with the row
	 *
	 *  @param rowIndex
	 *
	 *  @return always null, rows have no icon
	 */
	public Icon getLargeIcon( int rowIndex ){
		return null;
	}


	/**
	 *  Get the key of a row (its attribute name), this is useful when the table is sorted or
	 *  otherwise manipulated.
	 *
	 *	@param row	index of the row number (0-based) from current view
	 */
	public Object getRowKey( int row ) {
		// Fails if no data is set or the row is out of range. Callers are bounded by getRowCount.
		return m_rowObjects[row].getAttributeName();
	}


    /**
     *  Gets the object in a row, this is actually used for the 
     *	printManager interface
     *
     *  @exception NullPointerException
     */
	public Object getRowObject( int row ) {
		return m_rowObjects[row];
	}


    /**
     *  This method returns the table model identifier, the combination
     *  of model and column identifier should uniquely identify a column.
     *
     *  @return the model identifier
     */
	public String getModelIdentifier(){
		return InventoryDGResultTableModel.class.getName();
	}
    

	/**
	 *  This method returns the column identifier for a column in the table
	 *	model, the combination of model and column identifier should uniquely
	 *	identify a column.
	 *	@param columnIndex
	 *
	 *  @return the column identifier
	 */ 	
	public String getColumnIdentifier( int columnIndex ) {
		// The numeric column ID as text, e.g. "1" for the old value column.
		return String.valueOf(columnIDs[columnIndex]);
	}





				///////////////////////////////////////////////////////////
                //             Model Management APIs                     //
                ///////////////////////////////////////////////////////////


	/**
	*  Returns the number of rows in the model
	*
	*  @return  the number of rows in the model
	*/
	public int getRowCount(){
		int rowCount = 0;
		if( m_rowObjects != null )
			rowCount = m_rowObjects.length;
		return rowCount;
	}
 	
	
	/**
	*  Returns the number of columns in the model
	*
	*  @return   the number of columns in the model
	*
	*  @see #getColumnCount
	*/
	public int getColumnCount(){
		return columnIDs.length;
	}
	
	
	/**
	*  Returns the name of the column at columnIndex
	*
	*  @param    column  the index of column - base 0
	*
	*  @return   the name of the column
	*
	*  @see #getColumnName
	*/
	public String getColumnName( int column ){
		return columnHeaders[column];
	}	
 	
 	
 	/**
 	*  Returns the value for the cell at column and row. 
 	*
 	*  @param    rowIndex    the row whose value to be queried - base 0 
 	*
 	*  @param    columnIndex the column whose value to be queried - base 0 
 	*
 	*  @return   the value Object at the specified cell
 	*
 	*  @see #getValueAt
 	*/
	public Object getValueAt( int rowIndex, int columnIndex ){
		
		switch (columnIndex) {
			case COL_ID_CH_ATTRIBUTE :    
				return m_rowObjects[rowIndex].getAttributeName();

			case COL_ID_CH_OLD_VALUE :    
				return m_rowObjects[rowIndex].getOldValue();

			case COL_ID_CH_NEW_VALUE :   
				return m_rowObjects[rowIndex].getNewValue();
		}
		// Any column outside 0..2 yields an empty string instead of failing.
		return "";
	}

	public void removeAllRows(){
		int size = 0;
		if( null != m_rowObjects ){
			size = m_rowObjects.length;
		}
		// The count is read before the array is dropped, so the delete event covers rows 0..size-1
		// as they were. An already empty table fires no event.
		m_rowObjects = null;
		if( size > 0 )
			fireTableRowsDeleted( 0, size - 1 );
	}
}
