/*
 * Backs a parameter table with three parallel arrays of alias, type and value copied from
 * FrozenImageParameter objects, using column headers supplied by the caller. Only the value column
 * (index 2) is reported editable, and edits are written into the values array that getValueAt
 * returns.
 */
package vrts.nbu.admin;

import javax.swing.table.AbstractTableModel;

import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.shared.admin.FrozenImageConstants;

public class FrozenImageParamsModel extends AbstractTableModel
	implements FrozenImageConstants  {
		
	private int rows;
	private String[] columnNames = null;
	private String[] keys;
	private String[] types;
	private Object[] values;
	
	public FrozenImageParamsModel(String[] columnNames) {
		this.columnNames = columnNames;
	}
	
	/**
	 * With null params, rows drops to 0 but the old arrays are kept; every accessor checks rows
	 * first, so they are no longer reached.
	 */
	public void updateTableData(FrozenImageParameter[] params) {	
		if (params != null) {
			rows = params.length;
			keys = new String[rows];
			types = new String[rows];
			values = new Object[rows];			
			for (int i=0; i<rows; i++) {
				keys[i] = params[i].alias;
				types[i] = params[i].type;
				values[i] = params[i].value;
			}
		} else {
			rows = 0;
		}			
		fireTableDataChanged();
	}
	
	public int getColumnCount() { return columnNames.length; }
	
	public int getRowCount() { return rows; }
	
	public String getColumnName(int col) {
		return columnNames[col];					
	}
	
	public Object getValueAt(int row, int col) {	
		if (rows <= 0 || row < 0 || row >= rows) {
			return null;
		}
		
		switch (col) {	
			case 0: return keys[row];
			
			case 1: return types[row];
			
			case 2: return values[row];
			
			// Column 3 always shows an empty string, and any column beyond it shows null.
			case 3: return "";
		}
		
		return null;
	}
	
	public boolean isCellEditable(int row, int column) {
		if (rows <= 0 || row < 0 || row >= rows) {
			return false;
		}
		
		if (column == 2) return true;
		
		return false;
	}

	public void  setValueAt(Object value,  int row,  int col)  {
		if (rows <= 0 || row < 0 || row >= rows) {
			return;
		}
		
		// The value is stored in values[row] whatever col is given; JTable edits arrive here only
		// for column 2, the one isCellEditable allows.
		values[row] = value;
		fireTableCellUpdated(row, col);
	}
}
