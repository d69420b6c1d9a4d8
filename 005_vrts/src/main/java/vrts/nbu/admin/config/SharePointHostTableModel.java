package vrts.nbu.admin.config;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;

/**
 * Table model over a Vector of SharePointHostData. Column 0 is the front-end host and column 1 the
 * component host. addRow, removeRow and setValueAt fire no events; callers must fire them.
 */
public class SharePointHostTableModel extends AbstractTableModel implements
LocalizedConstants, VTableModel, VTableEnhancedModel, HPConstants
{
	// instance variables //////////////////////////////////////
	private static String columnNames[] =
	{ CH_Application_Host,
	CH_Component_Host};
	private Vector dataVector = new Vector();
	private PropertyManager propertyManager;
	// constructors //////////////////////////////////////
	
	public SharePointHostTableModel(HPD hpd)
	{
		propertyManager = hpd.getPropertyManager();
	}
	public void reset()
	{
		dataVector.clear();
	}
	/**
	 * This appends without clearing, so callers run reset first, as refreshPanel does. Rows from
	 * all host names are concatenated in enumeration order.
	 */
	public void initialize()
	{
		for(Enumeration e = propertyManager.getHostNamesEnum(); e.hasMoreElements();)
		{
			String hName = (String)e.nextElement();
			// The property "<host>.SPS_REDIRECT_ALLOWED" must exist for every host name;
			// StringTokenizer throws on a null string.
			String entry = propertyManager.getProperty(hName+"."+"SPS_REDIRECT_ALLOWED");
			// Entries are tab-separated and each is "frontEnd component". For example, "a b\tc d"
			// yields rows (a, b) and (c, d).
			StringTokenizer st = new StringTokenizer(entry,"\t");
			while(st.hasMoreTokens())
			{
				SharePointHostData dataObj = new SharePointHostData();
				StringTokenizer st1 = new StringTokenizer(st.nextToken()," ");
				// Each entry needs at least two space-separated tokens, or nextToken throws
				// NoSuchElementException. Any extra tokens are ignored.
				dataObj.setFarmFrontEndHost(st1.nextToken());
				dataObj.setFarmComponentHost(st1.nextToken());
				dataVector.addElement(dataObj);
			}
		}
		fireTableDataChanged();
	}
	public Object getRowObject(int rowIndex)
	{ // getRowObject
		return (SharePointHostData)dataVector.elementAt(rowIndex);
	} // getRowObject
	public void setRowObject(Object dataObj, int row)
	{ // setRowObject
		dataVector.setElementAt((SharePointHostData)dataObj, row);
		fireTableRowsUpdated(row, row);
	} // setRowObject
	/**
	 * method to identify a row
	 */
	public Object getRowKey(int rowIndex)
	{ // getRowKey
		// The key is the current index, so every row after a removed one gets a new key.
		return new Integer(rowIndex);
	} // getRowKey
	/**
	 * get the row count
	 */
	public int getRowCount()
	{
		return ((null == dataVector) ? 0 : dataVector.size());
	} // getRowCount
	/**
	 * get value at the specified index
	 */
	public Object getValueAt(int row, int col)
	{ // getValueAt
		SharePointHostData obj = (SharePointHostData)dataVector.elementAt(row);
		switch (col)
		{ // switch
			case 0:
				return obj.getFarmFrontEndHost();
			case 1:
				return obj.getFarmComponentHost();
			default:
				return null;
		} // switch
	} // getValueAt
	/**
	 * get the column count
	 */
	public int getColumnCount()
	{
		return columnNames.length;
	} // getColumnCount
	/**
	 * get column name at a given column
	 */
	public String getColumnName(int columnIndex)
	{ // getColumnName
		return columnNames[columnIndex];
	} // getColumnName
	/**
	 * get the class of the given column
	 */
	public Class getColumnClass(int col)
	{ // getColumnClass
		return String.class;
	} // getColumnClass
	/**
	 * Cells are read-only; changes go through the entry dialog instead.
	 */
	public boolean isCellEditable(int r, int c)
	{ // isCellEditable
		return false;
	} // isCellEditable
	public void addRow(SharePointHostData dataObj)
	{ // addRow
		dataVector.addElement(dataObj);
	} // addRow
	public void removeRow(int row)
	{ // removeRow
		dataVector.removeElementAt(row);
	} // removeRow
	/**
	 * This method is called when an object has been changed on the frontend
	 */
	public void setValueAt(Object val, int row, int col)
	{ // setValueAt
		switch (col)
		{ // switch
			case 0:
				((SharePointHostData)dataVector.elementAt(row)).setFarmFrontEndHost( (String)val );
				break;
			case 1:
				((SharePointHostData)dataVector.elementAt(row)).setFarmComponentHost( (String)val);
				break;
			default:
				;
		} // switch
	} // setValueAt
	
	public String getModelIdentifier()
	{ // getModelIdentifier
		return "SharePointTable";
	} // getModelIdentifier
	/**
	 * returns the column identifier for a given column
	 */
	public String getColumnIdentifier(int col)
	{ // getColumnIdentifier
		switch (col)
		{ // switch
			case 0:
				return "FarmFrontEndHost";
			case 1:
				return "FarmComponentsHost";
			default:
				return null;
		} // switch
	} // getColumnIdentifier
	/**
	 * Relies on SharePointHostData.equals; unlike the dialog's check, no case folding is applied
	 * here.
	 */
	public boolean isDuplicate(SharePointHostData hostData)
	{ // isDuplicate
		int size = dataVector.size();
		for (int i = 0; i < size; i++) {
			if (hostData.equals(dataVector.elementAt(i))) {
				return true;
			}
		}
		return false;
	} // isDuplicate
}
