package vrts.nbu.admin.bmr;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;

/**
 * BMRBaseTableModel is the base class for all BMR table models of
 * the classes that derived from BaseInfoTableModel
 */
public abstract class BMRBaseTableModel 
	extends     BaseInfoTableModel
	implements  LocalizedConstants
{
    /**
     * Row objects in display order. A row index is the index in this vector.
     */
    protected  Vector m_label = new Vector();
	

	public BMRBaseTableModel()
	{
	}

    /**
     *  get the identifier of this model
     *  @return model identifier
     */
	public abstract String getModelIdentifier();

    /**
     *  get value at given row and column index
     *  @param rowIndex row to choose from
     *  @param columnIndex column
     *  @return the value of the cell
     */
    public abstract Object getValueAt (int rowIndex, int columnIndex);


    /**
     *  get total number of columns for the table
     *  @return column count
     */
    public abstract int getColumnCount();

    /**
     *  get column name
     *  @return column name
     */
    public abstract String getColumnName(int columnIndex);
	
    /**
     *  get object at given row index
     *  @param  rowIndex row to choose
     *  @return the object if the given row is between 0 and total number of rows, 
     *          otherwise null
     */
    public Object getRowObject(int rowIndex) {
		// rowIndex + 1 > size is the same as rowIndex >= size. For example, with 3 rows only 0 to
		// 2 return an object.
		if ((rowIndex < 0) || (rowIndex + 1 > m_label.size()) ) {
			return null;
		} else {
			return m_label.elementAt(rowIndex);
		}
    }

    /**
     *  get number of the total rows of the table
     *  @return total number of rows or 0
     */
    public int getRowCount()
	{
    	// Treats a null vector as an empty table.
    	return m_label == null ? 0 : m_label.size();
	}
    
    /**
     * Add to the underlying vector and refresh the view of the array
     *
     * @param obj is an array of rows be added
     */
    public void addRows(Object obj[]) 
	{
    	int i;
        if(obj == null) 
		{
    	    return;
        }
        int first = m_label.size();
        for(i = 0; i < obj.length; i++) 
		{
            // Null entries are skipped.
            if(obj[i] != null) 
			{
				m_label.addElement(obj[i]);
	    	}
    	}
		// The rows added are reported as inserted.
		if (m_label.size() > first)
			fireTableRowsInserted(first, m_label.size() - 1);
    }

    /**
     * Add to the underlying vector and refresh the view of the array
     *
     * @param obj is a row to be added
     */
    public void addRow(Object obj) 
	{
        if(obj == null) 
		{
    	    return;
        }
		m_label.addElement(obj);
    	
		fireTableRowsInserted(m_label.size() - 1, m_label.size() - 1);
    }
	
    /**
     * Add to the underlying vector and refresh the view of the array
     *
     * @param vec of rows to be added
     */
    public void addRows(Vector vec) 
	{
		// A null vector throws NullPointerException. Unlike the array overload, null elements are
		// added.
		if(!vec.isEmpty()) 
		{
			for(int i = 0;i < vec.size(); i++)
			{
				m_label.addElement(vec.get(i));
			}
			fireTableDataChanged();	
		}
    }

    /**
     * Remove from the underlying vector and refresh the view of the array
     *
     * @param vec is an array of rows to be removed
     */
    public void removeRows(Vector vec) 
	{
		if(!vec.isEmpty()) 
		{
			for(int i = 0; i < vec.size(); i++) 
			{
				// removeElement drops only the first equal element, so duplicates of a row stay in
				// the table.
				m_label.removeElement(vec.get(i));
			}
			fireTableDataChanged();
		}
    }
	
    /**
     * Remove from the underlying vector and refresh the view of the array
     *
     * @param obj is a row to be removed
     */
    public void removeRow(Object obj) 
	{
        if(obj == null) 
		{
	    	return;
        }
		m_label.removeElement(obj);
    	fireTableDataChanged();
    }
	
    /**
     * Remove from the given row of vector and refresh the view of the array
     *
     * @param row is a row to be removed
     */
    public void removeRow(int row) 
	{
        // Out-of-range indices are ignored and no event is fired.
        if(row >= 0 && row < m_label.size()) 
		{
        	m_label.removeElementAt(row);
			fireTableRowsDeleted(row, row);
    	}
    }

    /**
     * Remove all rows from underlying vector and refresh
     */
    public void removeAllRows() 
	{	
		// The size is captured before clear() so the deleted range can be reported. For example, 5
		// rows give 0 to 4.
		int size = m_label.size();
    	m_label.clear();
		if(size > 0)
		{
			fireTableRowsDeleted(0, size -1);
		}
    }

    /** 
     * Reset the table model
     *
     * @param obj is an array of row objects 
     */
    public void updateModel(Object [] obj) 
	{
		// The old rows are reported as deleted, then the new ones as inserted by addRows().
		removeAllRows();
        addRows(obj);
    }

    /** 
     * Reset the table model
     *
     * @param objects is ArrayList containing rows to refresh
     */
    public void updateModel(ArrayList objects) 
	{
		removeAllRows();
        // A null list throws NullPointerException after the model has already been cleared.
        addRows(objects.toArray());    
    }

    /** 
     * Reset the table model 
     *
     * @param vec is vector containing rows to refresh
     */
    public void updateModel(Vector vec) 
	{
		Object[] arr;
		removeAllRows();
		
		// A null vector leaves the model empty.
		if(vec == null)
	    	return;
		arr = new Object[vec.size()];
		vec.copyInto(arr);
		addRows(arr);
    }

	/**
	* Returns false by default. 
	*/
    public boolean isCellEditable(int r, int c) 
	{
	return false;
    }
	
	public Icon getSmallIcon(int rowIndex){
		return null;
	}
	
	/**
	 * Get the large icon for the row
	 */
	public Icon getLargeIcon(int row){
		return null;
	}
	
    /**
     * The row's key is the row object itself.
     */
    public Object getRowKey(int row){
		return getRowObject(row);	
	} 

	public Integer[] getColumnIndexesForRightAlignment() {
		return null;
	}
    
    /**
     * Returns the backing vector itself. Changes made through it fire no table events.
     */
    public Vector getAllRows() {
	return m_label;
    }
}
