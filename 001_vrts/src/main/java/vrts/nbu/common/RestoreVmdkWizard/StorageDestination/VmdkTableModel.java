package vrts.nbu.common.RestoreVmdkWizard.StorageDestination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import vrts.nbu.admin.icache.bpVMReq.dto.DataStore;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.StoragePodChildNode;
import vrts.nbu.common.RestoreVmdkWizard.LocalizedConstants;
import vrts.nbu.common.vsphereRestoreWizard.VshpereWizardConstants;

/**
 * This class, VmdkTableModel is the table model for the VMDK restore destinations.
 * It uses a vector of VmdkTableRowData objects to represent the rows.
 */
public class VmdkTableModel 
	extends AbstractTableModel 
	implements LocalizedConstants, VshpereWizardConstants,vrts.nbu.common.vsphereRestoreWizard.LocalizedConstants{
	
	/* Array of the column names	 */
	private static final String[] m_columnNames = {
		VmdkRestore_VmdkColumn,			//Name			
		VmdkRestore_OverwriteColumn,	//Overwrite
		VmdkRestore_DataStoreColumn,	//DataStore
		VmdkRestore_ProvisioningColumn,	//Provisioning
		VmdkRestore_StatusColumn		//Status		
	};	
	
	/**
	 * These indices must match the order of m_columnNames. getValueAt, setValueAt and
	 * getColumnClass depend on them.
	 */
	public static final int COL_VMDK_NAME    = 0;
	public static final int COL_OVERWRITE    = 1;
	public static final int COL_DATA_STORE   = 2;
	public static final int COL_PROVISIONING = 3;
	public static final int COL_STATUS  	 = 4;
	/*
	 * Vector to hold all the rows of the JTable
	 */
	private Vector<Object> m_label = null;
	/**
	 * Constant defining that the datastore has insufficient free space.
	 */
	public static final int VSPHERE_INSUFFICIENT_SPACE = 2;
	/**
	 * Constant defining the datastore not selected for a VMDK
	 */
	public static final int VSPHERE_DATASTORE_NOT_SELECTED = 1;
	/**
	 * Constant defining the Datastore is Ok
	 */	
	public static final int VSPHERE_DATASTORE_OK = 0;
	
	private boolean disableCheck = false;
	
	
	/**
	 * Free space remaining on each datastore after the validated VMDKs.
	 */
	private Map<ESXServerInfo.ChildNode,Double> dataStoreSizes;
	
	/**
	 * Default constructor for the VmdkTableModel class
	 */
	public VmdkTableModel() {
		m_label = new Vector<Object>();
		dataStoreSizes = new HashMap<ESXServerInfo.ChildNode,Double>();
	}
	
	public void disableCheckbox(boolean bvalue)
	{
		disableCheck = bvalue;
	}
	
	/**
	 * Returns the row object for a given row index
	 * @param rowIndex index of the row to be returned
	 * @return row object for the given row index, or null if out of range
	 */
	public Object getRowObject(int rowIndex) 
	{
		// rowIndex+1 > size is the same test as rowIndex >= size.
		if (rowIndex < 0 || rowIndex+1 > m_label.size()) 
		{
			return null;
		}
		else 
		{
			return (Object)m_label.elementAt(rowIndex);
		}
	}
	
	/**
	 * Returns the number of rows in the model.
	 * @return the number of rows in the model
	 * @see #getColumnCount
	 */
	public int getRowCount() 
	{
		return m_label == null ? 0 : m_label.size();
	}
	
	/**
	 * Adds rows to the model. 
	 */
	public void addRows(Object[] obj) 
	{
		if(obj == null) 
		{
			return;
		}
		
		int start = m_label.size();
		for(int i = 0; i < obj.length; i++) 
		{
			// Null entries are skipped, so a null array element never becomes a row.
			if(obj[i] != null)
				m_label.addElement(obj[i]);
		}
		
		if(m_label.size() > start)
		{
			fireTableRowsInserted(start, m_label.size()-1);
		}
	}
	
	/**
	 * Adds a row to the model. 
	 */
	public void addRow(Object obj)
	{
		if(obj == null)
		{
			return;
		}
		
		m_label.addElement(obj);
		
		fireTableRowsInserted(m_label.size()-1, m_label.size()-1);
	}
	
	/**
	 * Adds a row to the model.
	 */
	public void addRow(VmdkTableRowData vmdkTableRowData)
	{
		if(vmdkTableRowData == null)
		{
			return;
		}
		
		m_label.addElement(vmdkTableRowData);
		
		fireTableRowsInserted(m_label.size()-1, m_label.size()-1);
	}
	
	/**
	 * Adds rows to the model. 
	 */
	public void addRows(Vector<?> vec) 
	{
		// vec must not be null. An empty vector adds nothing and fires no event.
		if(!vec.isEmpty()) 
		{
			for(int i = 0; i < vec.size(); i++) 
			{
				m_label.addElement(vec.get(i));
			}		
			
			fireTableDataChanged();	  
		}
	}
	
	/** 
	 * Removes the rows contained in a given vector of rows
	 */
	public void removeRows(Vector<?> vec) 
	{
		if(!vec.isEmpty()) 
		{
			for(int i = 0; i < vec.size(); i++) 
			{
				// removeElement drops only the first equal occurrence, so a duplicated row leaves
				// one copy behind.
				m_label.removeElement(vec.get(i));
			}
			fireTableDataChanged();	  
		}
	}
	
	/**
	 * remove a row from the model.
	 * @param obj The row object to be removed
	 */
	public void removeRow(Object obj) 
	{
		if(obj != null) 
		{
			m_label.removeElement(obj);
			fireTableDataChanged();	  
		}
	}
	
	/**
	 * remove a row from the model.
	 * @param row the index of the row to be removed
	 */
	public void removeRow(int row) 
	{
		if(row >= 0 && row < m_label.size()) 
		{
			m_label.removeElementAt(row);
			fireTableRowsDeleted(row, row);
		}
	}

	/**
	 * removes all the rows from the model
	 */
	public void removeAllRows() 
	{
		// The size is read before clearing so the deleted range can be reported. An empty model
		// fires no event.
		int size = m_label.size();
		m_label.clear();
		if(size > 0)
		{
			fireTableRowsDeleted(0, size-1);
		}
	}
	
	/*
	 * Update the model with a new array of rows
	 */
	public void updateModel(Object[] objs)
	{
		removeAllRows();
		addRows(objs);
	}
	
	public void updateModel(ArrayList<?> objs)
	{
		removeAllRows();
		// objs must not be null.
		addRows(objs.toArray());
	}
	
	/**
	 * Update the model with a new vector of rows
	 */
	public void updateModel(Vector<?> vec) 
	{
		removeAllRows();
		if (vec == null) 
		{
			return;
		}
		
		// Copying into an array sends the rows through addRows, which drops null entries.
		Object[] objs = new Object[vec.size()];
		vec.copyInto(objs);
		addRows(objs);
	}
	
	/**
	 * Sets the object value for the cell at columnIndex and rowIndex.
	 * Only the datastore, provisioning and overwrite columns are updated.
	 */
	public void setValueAt(Object obj, int i, int j) 
	{
		VmdkTableRowData vmdkTableRowdata = (VmdkTableRowData)getRowObject(i);
		
		if(vmdkTableRowdata != null) 
		{
			// Choosing a new datastore node clears the path. The cell then shows the datastore
			// name until a path string is set.
			if ( (j == VmdkTableModel.COL_DATA_STORE) && (obj instanceof DataStore ||obj instanceof StoragePodChildNode) ) 
			{
				vmdkTableRowdata.setDataStore((ESXServerInfo.ChildNode)obj);
				//Set datastore path with empty on change in datastore.
				vmdkTableRowdata.setDatastorePath("");
			} 
			if ( (j == VmdkTableModel.COL_DATA_STORE) && (obj instanceof String) ) 
			{
				vmdkTableRowdata.setDatastorePath((String)obj);
			}			
			if ( (j == VmdkTableModel.COL_PROVISIONING) && (obj instanceof String) ) 
			{
				vmdkTableRowdata.setProvisioning((String)obj);				
			}
			if (j ==  VmdkTableModel.COL_OVERWRITE) 
			{
				if (obj instanceof Boolean)
					vmdkTableRowdata.setOverwrite((Boolean)obj);
				// Only overwrite edits fire a cell update here. Datastore and provisioning changes
				// fire no event from this method.
				fireTableCellUpdated(i, j);
			}			
		}
	}
	
	/**
	 * Returns true for the datastore and provisioning columns, and for the
	 * overwrite column unless the checkbox is disabled.
	 */
	public boolean isCellEditable(int r, int c) 
	{
		// Keep disableCheck in step with the renderer's disableCheckbox flag.
		if ((c == COL_DATA_STORE) || (c == COL_PROVISIONING) || (c == COL_OVERWRITE && disableCheck==false) ) 
		{
	    	return true;
		}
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
	
	/**
	 * Returns the class type object for a given column.
	 */
	public Class<?> getColumnClass(int column) 
	{
		switch (column) 
		{
		    // A Boolean class makes JTable use its default checkbox renderer and editor for this
		    // column.
		    case COL_OVERWRITE: // Overwrite
		    	return Boolean.class;
			case COL_STATUS: // Status
			default:
			   return String.class;
		}
	}	
	
	/**
	 * Returns the number of columns in the model.
	 */
	public int getColumnCount() 
	{
		return m_columnNames.length;
	}
	
	/**
	 * Returns the name of the column corresponding to the index
	 * The column names are defined in m_columnNames array.
	 */
	public String getColumnName(int columnIndex) 
	{
		// Indexes outside 0..4 throw ArrayIndexOutOfBoundsException.
		return m_columnNames[columnIndex];
	}
	
	public String getOriginalProvisioning(int i) 
	{
		String retValue = null;  
		// There is no range check. An out-of-range index throws, and a row that is not a
		// VmdkTableRowData throws ClassCastException.
		VmdkTableRowData rowData = (VmdkTableRowData)m_label.get(i);
		retValue = rowData.getoriginalProvisioning();
		return retValue;
	}
	
	/**
	 * Returns the value for the cell at columnIndex and rowIndex
	 */
	public Object getValueAt(int i, int j) 
	{
		Object retValue = null;
		Boolean bval = false;
		
		// Get the row data
		if (m_label.get(i) == null) 
		{
			return retValue;
		}
		
		if (m_label.get(i) instanceof VmdkTableRowData) 
		{
			VmdkTableRowData rowData = (VmdkTableRowData)m_label.get(i);
			if (j == VmdkTableModel.COL_VMDK_NAME) 
			{
				if (rowData.getVMDKName() != null) 
				{
					retValue = rowData.getVMDKName();
				}				
			}
			else if ( j == VmdkTableModel.COL_DATA_STORE) 
			{
				//Get the Path if set if not empty.
				if(rowData.getDatastorePath().isEmpty())
				{
					retValue = rowData.getDatastoreName();
				}
				else
				{
					retValue = rowData.getDatastorePath();
				}
			}
			// provisioning type
			else if ( j == VmdkTableModel.COL_PROVISIONING) 
			{
				retValue = rowData.getProvisioning();					
			}
			else if ( j == VmdkTableModel.COL_STATUS) 
			{
				// The status column returns the datastore node itself, not a String.
				retValue = rowData.getDataStore();
			}
			else if (j == VmdkTableModel.COL_OVERWRITE) 
			{
				bval = rowData.getOverwrite();
				retValue  = bval;
			}
		}
		return retValue;
	}

	public void clearDatastoresMap(){
		// Call this before validating all rows again. validateDatastore subtracts each VMDK from a
		// running total per datastore, so without a reset the earlier sizes are counted twice.
		dataStoreSizes.clear();
	}
	/**
	 * Validate the datastore- checks if the data store is selected and there is some free space present.
	 * @param rowIndex for which the datastore needs to be validated.
	 * @return the status of the datastore.
	 */
	public int validateDatastore(int rowIndex)
	{
		VmdkTableRowData vmdkTableRowdata = (VmdkTableRowData)getRowObject(rowIndex);
		if(vmdkTableRowdata != null) 
		{
			// The name comes from the node's toString. A blank name counts as not selected even
			// when a node is set.
			String destpath = vmdkTableRowdata.getDatastoreName();
			//Check if the path is empty in destination.
			if(destpath != null && !destpath.trim().isEmpty())
			{
				ESXServerInfo.ChildNode vmdkDataStore = vmdkTableRowdata.getDataStore();
				if( vmdkDataStore != null)
				{
					// Check the VMDK size and the data store free space.
					double vmdkDataStoreFileSize = 0;
					//check if the data store exists in the table
					if(dataStoreSizes.containsKey(vmdkDataStore))
					{
						//Set the size
						vmdkDataStoreFileSize = dataStoreSizes.get(vmdkDataStore);
					}
					else 
					{
						if( vmdkDataStore instanceof DataStore)
						{
							vmdkDataStoreFileSize = ((DataStore) vmdkDataStore).getFreeSpace();
						}
						else
						{
							// Any node that is not a DataStore is cast to StoragePodChildNode.
							// Another ChildNode type would throw ClassCastException.
							vmdkDataStoreFileSize = ((StoragePodChildNode)vmdkDataStore).getFreeSpace();
						}
					}
					double fileSizeInBytes = vmdkTableRowdata.getVMDKSize();
	
					// A VMDK exactly equal to the free space passes, because the test is strictly
					// greater.
					if(fileSizeInBytes > vmdkDataStoreFileSize)
					{
						// A failing row reserves no space, so later rows can still use what is
						// left.
						return VSPHERE_INSUFFICIENT_SPACE;
					}
					vmdkDataStoreFileSize -= fileSizeInBytes;
					dataStoreSizes.put(vmdkDataStore, vmdkDataStoreFileSize);		
					return VSPHERE_DATASTORE_OK;
				}
				else
				{
					return VSPHERE_DATASTORE_NOT_SELECTED;
				}
			}
			else
			{
				return VSPHERE_DATASTORE_NOT_SELECTED;
			}
		}
		// A row index outside the table is reported as OK.
		return VSPHERE_DATASTORE_OK;
	}
}
