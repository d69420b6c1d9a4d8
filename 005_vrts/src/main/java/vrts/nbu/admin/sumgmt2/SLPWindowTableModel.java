package vrts.nbu.admin.sumgmt2;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;

/**
 * The model for SLP Windows table
 *
 */
public class SLPWindowTableModel
	extends AbstractTableModel
	implements LocalizedConstants, VMultiViewModel {
	
	static final int	NUM_WINDOWS_COLUMNS		=  1 ;
		
	static final int	COL_SLP_WINDOW_NAME		=  0 ;
	
	/**
	 * Rows in display order; row indexes from the table map straight into this list.
	 */
	ArrayList<ScheduleInfo>			slpWindowList = new ArrayList<>();
	
	/** Get column ID */
	private static String[] columnIDs			= new String[NUM_WINDOWS_COLUMNS];
	private static String[] columnHeaders		= new String[NUM_WINDOWS_COLUMNS];

	static
	{
	       columnIDs[COL_SLP_WINDOW_NAME		] = "CH_Window_Name" ;
	       columnHeaders[COL_SLP_WINDOW_NAME		] = CH_Window_Name ;
	}
	
	   
	public int getColumnCount()
	{
	    // Column count follows the ID array, so it is NUM_WINDOWS_COLUMNS (1).
	    return columnIDs.length ;
	}
	    
	    
	/** Get number of rows */
	public int
	getRowCount(
	) {
	    return slpWindowList.size() ;
	}

	    /**
	     * Get the value at a cell
	     */
	    public Object
	    getValueAt(
						    int row ,
						    int column
			    ) {
		// A row outside 0..size-1 throws IndexOutOfBoundsException from the list.
		ScheduleInfo	info		= (ScheduleInfo)(slpWindowList.get( row)) ;		    
		    
		switch (column) {
			    
		case COL_SLP_WINDOW_NAME:
		    return info.getScheduleName();
		    
		default:
		    return null ;
		}
	    }


	/** Set the value at a cell */
	public void
	setValueAt(
			Object newValue,
			int row,
			int col
	) {
		ScheduleInfo	ssRowInfo		= (ScheduleInfo)( slpWindowList.get( row));

		switch(col) {

		case COL_SLP_WINDOW_NAME:
			// newValue must be non-null because toString() is called on it.
			ssRowInfo.setScheduleName( newValue.toString()) ;
			break;
			
		default:     
								break;
		}
		// Fires even for an unknown column, where nothing was changed.
		fireTableCellUpdated(row, col);
	}


	/**
	 * Get the columnID for the column index
	 */
	public String
	getColumnIdentifier(
					int columnIndex
	) {
	    return columnIDs[columnIndex] ;
	}


	/** Get column name */
	public String
	getColumnName(
			int column
	) {
		return  columnHeaders[column] ;
	}
	

	public void 
	setData(
			ArrayList	storageServiceInfos		) {
		// Keeps the caller's list itself, not a copy, so later edits made through either reference
		// show up here without an event.
		slpWindowList	= storageServiceInfos ;
								
		fireTableDataChanged();
	}
	

	/**  Clears the contents of this model */
	public void
	clearAll() {
		
		// Clears in place, which also empties any list given to setData or returned by getModel.
		slpWindowList.clear() ;
				
		fireTableDataChanged();
	}
	
	/** Get the key for a row */
	public Object
	getRowKey(
			int row
			) {
		return slpWindowList.get(row).getKey() ;				
	}

	/** Get the object for a row */
	public ScheduleInfo getRowObject(
			int row
	) {
		return (ScheduleInfo )slpWindowList.get( row) ;
	}
		

	/** Adds a row to model */
	public void
	addRow(
				ScheduleInfo	newRow
	) {
		slpWindowList.add( newRow) ;
		fireTableDataChanged();
	}

	    
	/** Removes a row from model */
	public void
	removeRow(
		Object	newRow
	) {
		// Removes only the first equal element; if nothing matches, the list is unchanged but a
		// full refresh still fires.
		slpWindowList.remove(newRow);
		fireTableDataChanged();
	}
	    
	
	    /** Removes a set of rows from model */
	    public void
	    removeRows(
		    ArrayList	removeRows
	    ) {
			// One refresh is fired after all removals rather than one per row.
			for (int i=0; i<removeRows.size(); i++) {
				slpWindowList.remove(removeRows.get(i));
		    }
	
			fireTableDataChanged();
	    }    
	    
	

	    /**
	     * Get model identifier.  The model identifier is the name of the class
	     */
	public String
	getModelIdentifier(
	) {
	    return getClass().getName() ;
	}
		
	
	public Class
	getColumnClass(
						   int column
					       ) {
		try {
			switch (column) {
			// The empty case falls through, so every column index, valid or not, reports String.
			case COL_SLP_WINDOW_NAME:			    
			default:
			    return String.class;
			}				
		}
		
		catch( Exception ex) {
			// ignore
		}
		
		return Object.class;
	}

	
	public ArrayList<ScheduleInfo> getModel() {
		return slpWindowList;
	}

}
