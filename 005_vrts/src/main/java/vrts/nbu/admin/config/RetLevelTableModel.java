/*
 * Table model for retention levels: a Vector of RetTableData rows shown as four read-only columns,
 * for level, period, schedule count and changes pending. Columns 0 to 3 map directly onto the row
 * object's getters and setters, and each column reports its own class so the table can choose
 * rendering and sorting. None of addRow, removeRow or setValueAt fires a table event, so callers
 * must notify listeners after changing rows.
 */
package vrts.nbu.admin.config;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.shared.utilities.CollatableString;

public class RetLevelTableModel extends AbstractTableModel
        implements VTableModel, VTableEnhancedModel, LocalizedConstants,
        HPConstants
{

	private final String[] columnNames = { CH_Retention_Level,
											CH_Retention_Period,
											CH_ScheduleCount,
											CH_ChangesPending};

	private JVTable table = null;
	/**
	 * Holds RetTableData objects in insertion order.
	 */
	private Vector dataVector = new Vector();

	public RetLevelTableModel() { }

	public void reset() { dataVector.clear(); }

	public Object getRowObject(int rowIndex) {
		return (Object) dataVector.elementAt(rowIndex);
	}

	public int getRowCount() {
		return (dataVector == null) ? 0 : dataVector.size();
	}

	/**
	 * The row index is not range-checked, so an out-of-range row throws from the Vector, while an
	 * unknown column gives null.
	 */
	public Object getValueAt(int row, int col) {

		switch (col)
        {
            case 0:
    		    return ((RetTableData)dataVector.elementAt(row)).getRetLevel();
            case 1:
        		return ((RetTableData)dataVector.elementAt(row)).getRetPeriod();
            case 2:
        		return ((RetTableData)dataVector.elementAt(row)).getRetCount();
            case 3:
        		return ((RetTableData)dataVector.elementAt(row)).getChangesPending();
        }

        return null;
	}


	public int getColumnCount() {
		return columnNames.length;
	}


	public String getColumnName( int columnIndex ) {
		return columnNames[columnIndex];
	}


	/**
	 * Columns 0 and 2 report Number, so they are treated as numbers even though their values are
	 * Integer. Column 1 uses RetPeriodCell, column 3 uses CollatableString, and any other index
	 * gives Object.
	 */
	public Class getColumnClass(int col) {
		try {
			switch (col) {
                case 0:
			  	    return Number.class; // our cell values are INTs though
                case 1:
				    return RetPeriodCell.class;
                case 2:
                    return Number.class; // our cell values are INTs though
                case 3:
			        return CollatableString.class; // our cell values are CollatableString objs
            }
			return Object.class;
		} catch (Exception e) {
			return (Object.class);
		}
	}


	/**
	 * val must match the column's type: Integer for columns 0 and 2, RetPeriodCell for 1, and
	 * String for 3; any other type throws ClassCastException. No event is fired.
	 */
	public void setValueAt(Object val, int row, int col) {

		switch (col)
        {
            case 0:
        		((RetTableData)dataVector.elementAt(row)).setRetLevel( (Integer)val );
                break;
            case 1:
        		((RetTableData)dataVector.elementAt(row)).setRetPeriod((RetPeriodCell)val);
                break;
            case 2:
        		((RetTableData)dataVector.elementAt(row)).setRetCount((Integer)val);
                break;
            case 3:
        		((RetTableData)dataVector.elementAt(row)).setChangesPending((String)val);
                break;
        }
	}


	public boolean isCellEditable (int r, int c) {
		return false;
	}


	public void addRow (RetTableData dataObj) {
		dataVector.addElement (dataObj);

    }

	public void removeRow (int row) {
		dataVector.removeElementAt (row);
	}


    /**
      * the row object serves as the row key
      */
    public Object getRowKey (int row) {
        // Keys are the row objects themselves, so a key stays with its row when earlier rows are
        // removed, unlike index-based keys.
        return getRowObject(row);
    }

    public String getModelIdentifier() {
        return "RetentionLevelTable";
    }

    public String getColumnIdentifier(int columnIndex){
        switch (columnIndex)
        {
            case 0: return " RetentionLevel";
            case 1: return " RetentionPeriod";
            case 2: return " RetentionCount";
            case 3: return "ChangesPending";
        }
        return null;
    }

}
