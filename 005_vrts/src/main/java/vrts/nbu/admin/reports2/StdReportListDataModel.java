package vrts.nbu.admin.reports2;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelListener;

/**
 * Read-only table model that lists the standard reports. Rows come from reportList, and the icons
 * are loaded only when first asked for.
 */
class StdReportListDataModel implements
	VMultiViewIconTableModel,
	ReportsConstants,
	LocalizedConstants {

    /**
     * Holds the listeners who registered for this model.
     */
    private EventListenerList listenerList;

    /**
     * Holds the small icons for reports.
     */
    private ImageIcon smallIconList[];

    /**
     * Holds the large icons for reports.
     */
    private ImageIcon largeIconList[];

    /**
     * Row order must match the index order of the icon arrays in getLargeIcon and getSmallIcon.
     * Those arrays hold exactly six entries, so a seventh row would throw
     * ArrayIndexOutOfBoundsException when its icon is requested.
     */
    private static final String[][] reportList = {
	{LB_BackupStatus, LB_Type1},
	{LB_ClientBackups, LB_Type2},
	{LB_ProblemsWithBackups, LB_Type3},
	{LB_AllLogEntries, LB_Type4},
	{LB_ImagesOnMedia, LB_Type7},
	{LB_MediaLogs, LB_Type8},
    };

    /**
     * Needs one name per column of reportList, because getColumnCount takes its count from the row
     * width, not from this array.
     */
    private static final String[] columnNames = {
	vrts.nbu.admin.LocalizedConstants.ST_Report,
	CH_Description,
    };

    /**
     * Constructor
     */
    public StdReportListDataModel() {
	listenerList = new EventListenerList();
    }

    /**
     * Retrieve the large icons.
     * @param rowIndex The index of the report to retrieve the icon for.
     * @returns An icon.
     */
    public Icon getLargeIcon(int rowIndex) {
	if (largeIconList == null) {
	    // Built once, on the first call. Entry i is the icon for reportList row i.
	    largeIconList = new ImageIcon[6];
	    largeIconList[0] = new ImageIcon(URL_Gl_BackupStatus);
	    largeIconList[1] = new ImageIcon(URL_Gl_ClientBackups);
	    largeIconList[2] = new ImageIcon(URL_Gl_Problems);
	    largeIconList[3] = new ImageIcon(URL_Gl_AllLogEntries);
	    largeIconList[4] = new ImageIcon(URL_Gl_ImagesOnMedia);
	    largeIconList[5] = new ImageIcon(URL_Gl_MediaLogs);
	}
	return largeIconList[rowIndex];
    }

    /**
     * Retrieve the small icons.
     * @param rowIndex The index of the report to retrieve the icon for.
     * @returns An icon.
     */
    public Icon getSmallIcon(int rowIndex) {
	if (smallIconList == null) {
	    // Same layout as the large icons: entry i belongs to row i, and there are six entries.
	    smallIconList = new ImageIcon[6];
	    smallIconList[0] = new ImageIcon(URL_Gs_BackupStatus);
	    smallIconList[1] = new ImageIcon(URL_Gs_ClientBackups);
	    smallIconList[2] = new ImageIcon(URL_Gs_Problems);
	    smallIconList[3] = new ImageIcon(URL_Gs_AllLogEntries);
	    smallIconList[4] = new ImageIcon(URL_Gs_ImagesOnMedia);
	    smallIconList[5] = new ImageIcon(URL_Gs_MediaLogs);
	}
	return smallIconList[rowIndex];
    }

    /**
     * Retrieve a key object to identify data row in the table.
     * @param rowIndex 
     * @returns  The key object.
     */
    public Object getRowKey(int rowIndex) {
	// Keys are one-based, so row 0 gives 1 and row 5 gives 6. The tape list starts its keys at 8,
	// so keys from the two lists never overlap.
	return new Integer(rowIndex + 1);
    }

    public Object getRowObject(int rowIndex) {
	// No backing object stands behind a row, so this is always null.
	return null;
    }

    public String getModelIdentifier() {
	return "StdReportList";
    }

    public String getColumnIdentifier(int columnIndex) {
	return "StdReportList_" + columnIndex;
    }

    /**
     * Add a listener to the list that is notified each time a change to data model occurs.
     * @param listener the TableModelListener
     */
    public void addTableModelListener(TableModelListener listener)
    {
	// Listeners are stored but never fired, because the report list never changes.
	listenerList.add(TableModelListener.class, listener);
    }

    /**
     * Remove a listener from the list that is notified each time a change to data model occurs.
     * @param listener the TableModelListener
     */
    public void removeTableModelListener(TableModelListener listener)
    {
	listenerList.remove(TableModelListener.class, listener);
    }

    /**
     * Returns the most specific superclass for all the cell values in the column.
     * @param columnIndex  the index of the column
     * @return the common ancestor class of the object values in the model.
     */
    public Class getColumnClass(int columnIndex)
    {
	return String.class;
    }

    /**
     * Returns the number of columns in the model.
     * @return the number of columns in the model
     */
    public int getColumnCount()
    {
	// Uses the width of the first row, so the list must not be empty and every row must have the
	// same width.
	return reportList[0].length;
    }

    /**
     * Returns the name of the column
     * @param columnIndex  the index of the column 
     * @return the name of the column
     */
    public String getColumnName(int columnIndex)
    {
	return columnNames[columnIndex];
    }

    /**
     * Returns the number of rows in the model.
     * @return the number of rows in the model
     */
    public int getRowCount()
    {
	return reportList.length;
    }

    /**
     * Returns the value for the cell at columnIndex and rowIndex.
     * @param   rowIndex     the row whose value is to be queried
     * @param   columnIndex  the column whose value is to be queried
     * @return  the value Object at the specified cell
     */
    public Object getValueAt(int rowIndex, int columnIndex)
    {
	// Indices are not checked; an index out of range throws ArrayIndexOutOfBoundsException.
	return reportList[rowIndex][columnIndex];
    }

    /**
     * Sets the value in the cell at columnIndex and rowIndex to aValue.
     * @param aValue         the new value
     * @param rowIndex       the row whose value is to be changed
     * @param columnIndex    the column whose value is to be changed
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
    }

    /**
     * Returns true if the cell at rowIndex and columnIndex is editable.  
     * @param rowIndex the row whose value is to be looked up
     * @param columnIndex    the column whose value is to be looked up
     * @return true if the cell is editable
     */
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
	// Every cell is read-only, which matches the empty setValueAt.
	return false;
    }
}
