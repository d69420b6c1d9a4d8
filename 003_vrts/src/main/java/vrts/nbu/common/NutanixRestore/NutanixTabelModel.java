package vrts.nbu.common.NutanixRestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.shared.utilities.SharedUtil;

/**
 * Model mapping source containers to destination containers, one ContainerTableRowData per row;
 * setValueAt and isTableComplete rely on that row type.
 */
public class NutanixTabelModel extends BaseInfoTableModel {

	private static final String[] m_columnNames = {
			vrts.nbu.client.JBP.LocalizedConstants.Ntnx_SourceContainerLabel, 
			vrts.nbu.client.JBP.LocalizedConstants.Ntnx_DestinationContainerLabel
	};
	
	//	Constants to used to get value of columns according ID's
	
	public static final int COL_ID_SRC_CNT_VALUE   = 0;
	public static final int COL_ID_DEST_CNT_VALUE  = 1;
	
	
	private Vector m_label = null;
	
	
	/**
	 * constructor 
	 */
	public NutanixTabelModel() {
		m_label = new Vector();
	}
	
	/** to clear Table
	 * 
	 */
	public void clearTable() {
		m_label.clear();
		fireTableDataChanged();
	}
	
	/**
	 * add a new row in table
	 */
	
	public void addRow(ContainerTableRowData containerData)	{
		if(containerData == null) {
			return;
		}
		m_label.addElement(containerData);
		fireTableDataChanged();
	}
	/**
	 * @param obj
	 */
	public void addRow(Object obj) {		
		if (obj == null) {			
			return;			
		}	
		m_label.addElement(obj);
		fireTableDataChanged();		
	}
	/**
	 * @param vec
	 */
	public void addRows(Vector vec) {
		// An empty vector adds nothing and fires no change event.
		if(!vec.isEmpty()) {
			for (int i = 0; i < vec.size(); i++) {
				m_label.addElement(vec.get(i));
			}
			fireTableDataChanged();
		}
	}


	public Object getRowKey(int row) {
		return getRowObject(row);
	}

	/* (non-Javadoc)
	 * @see vrts.common.utilities.framework.BaseInfoTableModel#getRowObject(int)
	 */
	@Override
	public Object getRowObject(int rowIndex) {
		// Out-of-range indexes, negative ones included, give null instead of throwing.
		if(rowIndex >= 0 && rowIndex+1 <= m_label.size()){
			return m_label.elementAt(rowIndex);            				
		}
		else
			return null; 
	}
	/**
	 * @return int
	 */
	public int getRowCount() {
		return m_label == null ? 0 : m_label.size();
	}

	/**
	 * @return String
	 */
	public String getModelIdentifier() {
		return null;
	}

	/**
	 * @return the number of columns
	 */
	public int getColumnCount() {
		return m_columnNames.length;
	}

	/**
	 * @param index
	 * @return String
	 */
	public String getColumnName(int index) {
		return m_columnNames[index];
	}
	public String getColumnIdentifier(int idx) {
		switch (idx) {
		case COL_ID_SRC_CNT_VALUE:
				return m_columnNames[COL_ID_SRC_CNT_VALUE];
		case COL_ID_DEST_CNT_VALUE:		
				return m_columnNames[COL_ID_DEST_CNT_VALUE];
		default:
				return null;
		}
	}

	@Override
	public boolean isCellEditable(int r, int c) {
		// Only the destination container column is editable
		if(c == COL_ID_DEST_CNT_VALUE) {
			return true;
		}
		return false;
	}

	/**
	 * @see TableModel#setValueAt(Object, int, int)
	 */
	public void setValueAt(Object obj, int row, int col) { // fire to update table frm model to ui table on key enetr.
			
			
			// Rows outside the table are ignored. A null destination value keeps the old name,
			// though the cell update event still fires.
			ContainerTableRowData containerData = (ContainerTableRowData) this.getRowObject(row);
			if (containerData != null)
				{
					if(col == COL_ID_SRC_CNT_VALUE)
						containerData.setSourceContainerName(obj.toString());
					else if(col == COL_ID_DEST_CNT_VALUE && obj!=null)
						containerData.setDestinationContainerName(obj.toString());
					
					this.fireTableCellUpdated(row, col);
				}
	}
	
	/**
	 * Every row must be a ContainerTableRowData or the cast fails. An empty table counts as
	 * complete; a single blank destination name makes it incomplete.
	 */
	public boolean isTableComplete() {
		
		for(int i=0;i<m_label.size();i++) {
			ContainerTableRowData ctr = (ContainerTableRowData ) m_label.get(i);
			if(SharedUtil.isBlank(ctr.getDestinationContainerName() ))
					{
						return false;
					}
			
		}
		return true;
	
	}

	/**
	 * @see TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int row, int col) { // It will do the putting the values in table
		Object retValue =null;
		// Unlike getRowObject, an out-of-range row throws here. Rows of any other type show as
		// empty cells.
		if (m_label.get(row)!=null && m_label.get(row) instanceof ContainerTableRowData )
		{
			ContainerTableRowData containerData = (ContainerTableRowData)m_label.get(row);
			if (0 == col) {
				retValue= containerData.getSourceContainerName();
			}
			if(1 == col){
				
			 retValue = containerData.getDestinationContainerName();
			}
			
		}
	
		return retValue;
	}
	

	/**
	 * @see BaseInfoTableModel#getSmallIcon(int)
	 */
public Icon getSmallIcon(int rowIndex) {
						return null;						
						}

	/**
	 * @see BaseInfoTableModel#getLargeIcon(int)
	 */
	public Icon getLargeIcon(int rowIndex) {
						return null;					
						
					
	}
	/*
	 * Clears the table data and adds the given objects to the model
	 * as one row each.
	 */
	public void updateModel ( Vector vec )
	{
		 // Clear the previous data
	   m_label.clear();
      if ( vec == null )
         return;
 
       // Each element becomes one row, as in the array overload. A null vector just leaves the
       // table empty.
       Object[] addVar = new Object[vec.size()];
       vec.copyInto( addVar );
     
      updateModel( addVar );
	}
	
	/*
	 * Clears the table data and adds the given list to the model
	 * as one row each.
	 */
	public void updateModel ( ArrayList objs )
	{
		 // Clear the previous data
		m_label.clear();

       // A null list leaves the table empty.
       updateModel( objs == null ? null : objs.toArray() );
	}
	
	/*
	 * Clears the table data and adds the given object array to the model
	 * as one row each.
	 */
	public void updateModel( Object[] objs )
	{
		 // Clear the previous data
		m_label.clear();

			if ( objs == null )
				return;
			m_label.addAll( Arrays.asList( objs ) );
			fireTableDataChanged();
	}


}
