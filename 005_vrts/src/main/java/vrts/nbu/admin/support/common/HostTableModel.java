package vrts.nbu.admin.support.common;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.nbu.admin.support.LocalizedConstants;

/**
 * Table Model to hold Hosts
 * 
 * 
 *         This is the table model class which holds a single column of host names.
 *         <p>
 * 
 */
public class HostTableModel extends AbstractTableModel
	implements LocalizedConstants, VTableModel, VTableEnhancedModel
{
	private static final int COLUMN_COUNT = 1;

	private static final int COL_HOST_NAME = 0;

	private static final String MODEL_IDENTIFIER = "SelectHost";

	private static final String[] COLUMN_IDENTIFIERS = { "HostName" };

	protected Vector<String> m_hostList;

	/**
	 * Creates an empty host table model.
	 */
	public HostTableModel() {
		m_hostList = new Vector();
	}// end of constructor

	/**
	 * Returns the vector inside the host table model
	 */
	public Vector<String> getData() {
		return m_hostList;
	}// end of getData

	public int getColumnCount()
	{
		return COLUMN_COUNT;
	}// end of getColumnCount

	public int getRowCount()
	{
		return m_hostList == null ? 0 : m_hostList.size();
	}// end of getRowCount

	/**
	 * Returns the value for a particular row & column. @param row @param col @return String
	 */
	public String getValueAt(int row, int col)
	{
		switch (col)
		{
			case COL_HOST_NAME:
				return (String) (m_hostList.get(row));
			default:
				return null;
		}
	}// end of getValueAt method
	
	/**
	 * Returns the Data type of a particular column
	 */
	public Class getColumnClass(int col)
	{
		return String.class;
	}// end of getColumnClass

	// Implement VTableEnhancedModel methods
	public String getColumnIdentifier(int columnIndex)
	{
		return COLUMN_IDENTIFIERS[columnIndex];
	}// end of getColumnIdentifier

	public String getModelIdentifier()
	{
		return MODEL_IDENTIFIER;
	}// end of getModelIdentifier

	public Object getRowKey(int row)
	{
		return getValueAt(row, COL_HOST_NAME);
	}// end of getRowKey

	// Implement VTableModel method
	public Object getRowObject(int rowIndex)
	{
		if ((rowIndex >= 0) && (rowIndex + 1 <= m_hostList.size()))
			return (String) m_hostList.elementAt(rowIndex);
		else
			return null;
	}// end of getRowObject method

	/**
	 * Add an array of elements to the end of the model. @param obj
	 */
	public void addRows(String[] obj)
	{
		if (obj == null) {
			return;
		}
		for (int i = 0; i < obj.length; i++) {
			if (obj[i] != null)
				m_hostList.addElement(obj[i]);
		}
		fireTableDataChanged();
	}// end of addRows method

	/**
	 * Add a elements to the end of the model. @param obj
	 */
	public void addRow(String obj)
	{
		if (obj == null) {
			return;
		}
		m_hostList.addElement(obj);
		fireTableDataChanged();
	}// end of addRow method

	/**
	 * Adds a vector of elements to the end of the model. @param vec
	 */
	public void addRows(Vector<String> vec)
	{
		if (!vec.isEmpty()) {
			for (int i = 0; i < vec.size(); i++)
				m_hostList.addElement(vec.get(i));
			fireTableDataChanged();
		}
	}// end of addRows Vector method

	/**
	 * Removes a vector of elements from the model. @param vec
	 */
	public void removeRows(Vector<String> vec)
	{
		if (!vec.isEmpty()) {
			for (int i = 0; i < vec.size(); i++)
				m_hostList.removeElement(vec.get(i));
			fireTableDataChanged();
		}
	}// end of removeRows Vector method

	/**
	 * This methods remove the objected passed from the hostTableModel.
	 * 
	 * @param obj
	 */
	public void removeRow(String obj)
	{
		if (obj != null) {
			m_hostList.removeElement(obj);
			fireTableDataChanged();
		}
	}// end of removeRow method

	/**
	 * @param row
	 */
	public void removeRow(int row)
	{
		if (row < 0 || row >= m_hostList.size()) {
			return;
		}
		m_hostList.removeElementAt(row);
		fireTableDataChanged();
	}// end of removeRow method

	public void removeAllRows()
	{
		int size = m_hostList.size();
		m_hostList.clear();
		if (size > 0)
			fireTableDataChanged();
	}// end of removeAllRows method

	/**
	 * This method replaces the model's contents with the sorted passed array
	 * 
	 * @param obj
	 */
	public void updateModel(String[] obj)
	{
		m_hostList.clear();
		if (obj != null) {
			Arrays.sort(obj);
			addRows(obj);
		}
	}// end of updateModel method

	/**
	 * @param vec
	 */
	public void updateModel(Vector<String> vec)
	{
		m_hostList.clear();
		if (vec == null) {
			return;
		}
		String[] obj = new String[vec.size()];
		vec.copyInto(obj);
		addRows(obj);
	}// end of updateModel method
}// end of HostTableModel class
