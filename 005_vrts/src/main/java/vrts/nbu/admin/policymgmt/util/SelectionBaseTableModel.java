package vrts.nbu.admin.policymgmt.util;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;

/**
 * Keeps rows in m_label in insertion order, with no sorting.
 */
public abstract  class SelectionBaseTableModel extends BaseInfoTableModel{
	
	protected Vector m_label = new Vector(); //Contains the row objects of this Table Model
	
	public abstract String getModelIdentifier();



	public abstract Object getValueAt(int rowIndex, int columnIndex) ;

	public abstract int getColumnCount() ;

	/**
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	public abstract String getColumnName(int columnIndex);
	/**
	 * @see vrts.common.utilities.framework.BaseInfoTableModel#getRowObject(int)
	 */
	public Object getRowObject (int rowIndex) {
		
		//validate rowIndex input.
		if (rowIndex >= 0 && (rowIndex+1 <= m_label.size()) )
		 	//check if we are asked about existing row.
			return m_label.elementAt(rowIndex);
			
		return null;// row does not exist.
	}
	

	/**
	 * @see vrts.common.utilities.framework.BaseInfoTableModel#getRowCount()
	 */
	public int getRowCount() { 
		return (m_label==null)?0:m_label.size();
	}

	public void addRows( Object obj[] ) {
		if (obj == null) return;// no array
		
		//add the rows to vector
		for (int i=0; i<obj.length; i++)
		{
			if (obj[i] != null) // skip null entries
			m_label.addElement(obj[i]);
		}
		fireTableDataChanged();
	}

	public void addRow( Object obj) {
		if (obj == null) return; // no object to add.
			
			m_label.addElement(obj);
			fireTableRowsInserted(m_label.size() - 1, m_label.size() - 1);
			}
	public void addRows(Vector vec)
	{
		// vec must not be null, and its null elements are added as rows.
		if(!vec.isEmpty())
		{
			for(int i = 0; i < vec.size(); i++)
			{
				m_label.addElement(vec.get(i));
			}
			fireTableDataChanged();
		}
	}

	public void removeRows(Vector vec)
	{
		if(!vec.isEmpty())
		{
			for(int i = 0; i < vec.size(); i++)
			{
				// removeElement drops only the first entry equal to the given one.
				m_label.removeElement(vec.get(i));
			}
			fireTableDataChanged();
		}
	}
	public void removeRow(Object obj)
	{
		if( obj != null )
		{
			m_label.removeElement(obj);
			fireTableDataChanged();
		}
	}

	public void removeRow( int row) {
		//validate row
		if (row>=0 && row < m_label.size())
		{
			m_label.removeElementAt(row);
			fireTableRowsDeleted(row, row);
		}
	}
	
	/**
	 * removes all rows from the Model
	 */
	public void removeAllRows()
	{
		//copy the size for proper notification
		int size = m_label.size();
		m_label.clear();
		// No event is sent when the model was already empty.
		if (size>0) fireTableRowsDeleted(0, size - 1);
		
	}
	public void updateModel(Object obj[])
	{
		//remove the rows..
		m_label.clear();
		//add the rows back
		addRows(obj);
	}
	
	/**
	 * objs must not be null, unlike the Vector overload.
	 */
	public void updateModel(ArrayList objs)
	{
		m_label.clear();
		//add the rows back
		addRows(objs.toArray());
	}
	
	public void updateModel(Vector vec)
	{
		m_label.clear();
		if(vec == null)
			return;
		Object[] objs =  new  Object[vec.size()];
				vec.copyInto(objs);
		//add the rows back
		addRows(objs);
	}
	
	/**
	 * @see vrts.common.utilities.framework.BaseInfoTableModel#isCellEditable(int, int)
	 */
	public boolean isCellEditable(int r, int c)
	{
		return false;
	}
	
	public Icon getSmallIcon(int rowIndex)
	{
		return null;
	}

	public Icon getLargeIcon(int row)
	{
		return null;
	}

	public Object getRowKey(int row)
	{
		return getRowObject(row);
	}
		
	public Integer[] getColumnIndexesForRightAlignment(){ return null; }

	public Vector getAllRows()
	{
			// Returns the live vector. Changes made through it send no table events.
			return m_label;
	}

}
