/*
 * Adapts a Vector of LogFileInfo records to a read-only Swing table with three columns: operation,
 * request time and last-updated time. Callers fill and empty it through addRow, removeRow and
 * reset. None of these fire table-model events, so whoever changes the rows must notify the table
 * afterwards. Fixed column identifiers and a model identifier give the multi-view framework keys
 * that do not depend on the translated headings.
 */
package vrts.nbu.admin.utils;

import java.util.Date;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.icache.catalog.dto.LogFileInfo;
import vrts.shared.utilities.CollatableString;

/**
 * Table model listing log files with their operation, request time and
 * last update time.
 */

public class LogTableModel
        extends AbstractTableModel
        implements VMultiViewModel, LocalizedStrings, ImagesConstants
{
    /**
     * Headings come from the translated constants. Their order must match the column indexes used
     * in getValueAt, getColumnClass and getColumnIdentifier.
     */
    private static String[] columnNames =
    {CH_Operation, CH_Time_Requested, CH_Last_Updated};

    /**
     *	 Keeps references to all the elements in the table.
     */
    private Vector dataVector;

    private static final String LOG_TABLE_MODEL_IDENTIFIER = "LogTable";

    private static final String COL_IDF_OPERATION = "Operation";

    private static final String COL_IDF_TIME_REQUESTED = "TimeRequested";

    private static final String COL_IDF_LAST_UPDATED = "LastUpdated";

    JVTable table = null;

    public LogTableModel()
    {
	dataVector = new Vector();
    }

    public void setTable(JVTable jTable)
    {
	this.table = jTable;
    }

    public Object getRowObject(int rowIndex)
    {
	return (LogFileInfo) dataVector.elementAt(rowIndex);
    }

    public void addRow(LogFileInfo rowObj)
    {
	dataVector.addElement(rowObj);
    }

    public void removeRow(int row)
    {
	dataVector.removeElementAt(row);
    }

    public void reset()
    {
	dataVector.clear();
    }

    public int getRowCount()
    {
	return dataVector == null ? 0 : dataVector.size();
    }

    /**
     *	getValueAt() returns an Object which contains the value for the
     *	element at specified row and column in the table.
     *	We look at the row and column and return
     *	the appropriate value from our store.
     */
    public Object getValueAt(int row, int col)
    {
	LogFileInfo obj = (LogFileInfo) dataVector.elementAt(row);

	if (row < getRowCount())
	{
	    switch (col)
	    {
	    case 0:
		// The Operation column shows the log file name, wrapped in a CollatableString to match the
		// class that getColumnClass reports for column 0.
		return new CollatableString(obj.getFileName());

	    case 1:
		// The Time Requested column is filled from the file creation date.
		return obj.getFileCreationDate();
	    
	    case 2:
		return obj.getFileLastUpdated();

	    default:
		return null;
	    }
	}
	return null;
    }

    public int getColumnCount()
    {
	return columnNames.length;
    }

    public String getColumnName(int columnIndex)
    {
	return columnNames[columnIndex];
    }

    public Class getColumnClass(int col)
    {
	switch (col)
	{
	case 0:
	    return vrts.shared.utilities.CollatableString.class;

	case 1:
	    return java.util.Date.class;

	case 2:
	    return java.util.Date.class;

	default:
	    return java.lang.Object.class;
	}
    }

    public boolean isCellEditable(int r, int c)
    {
	return false;
    }

    /**
     * The key is the current row index, so after removeRow every later row's key drops by one.
     */
    public Object getRowKey(int row)
    {
	return new Integer(row);
    }

    /**
     * These identifiers stay fixed while the headings change with the language. Indexes other than
     * 0 to 2 fall through to null.
     */
    public String getColumnIdentifier(int col)
    {
	switch (col)
	{
	case 0:
	    return COL_IDF_OPERATION;

	case 1:
	    return COL_IDF_TIME_REQUESTED;

	case 2:
	    return COL_IDF_LAST_UPDATED;
	}
	return null;
    }

    public String getModelIdentifier()
    {
	return LOG_TABLE_MODEL_IDENTIFIER;
    }
}
