/*
 * Presents a list of StorageServiceInfo objects as a four-column Swing table showing name, data
 * classification, job priority and an active or suspended label. The list is replaced wholesale by
 * setData or changed through addRow, removeRow, removeRows and clearAll, and each of these fires a
 * full data-changed event so attached views redraw every row. getValueAt turns each field into a
 * sortable display value, and setValueAt parses a value's string form back into the same row
 * object. Every row shows the same icon, and the row key comes from the info object's own getKey.
 */
package vrts.nbu.admin.sumgmt2;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.ImageLoader;
import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.CommonLabel;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.shared.admin.StorageUnitConstants;
import vrts.shared.utilities.CollatableString;

public class StorageServiceTableModel extends AbstractTableModel implements VMultiViewModel, VMultiViewIconModel, LocalizedConstants,StorageUnitConstants
{
	
	/**
	 * One loader shared by the class, so icon images are read once at class initialisation rather
	 * than per table or per row.
	 */
	private static final ImageLoader imageLoader_ = new ImageLoader();
	private static final ImageIcon smallImage_ = new ImageIcon(imageLoader_.getImage(GF_Storage_Service, new CommonLabel()));
	private static ImageIcon disabledSmallIcon = new ImageIcon(imageLoader_.getImage(Gs_Disabled_Policy_Icon, new CommonLabel()));
	/**
	 * Shared dash value, used both for blank classifications and for any column index outside 0 to
	 * 3.
	 */
	private static final CollatableString COLLATABLE_DASHES = new CollatableString(LB_DashDash);
	/**
	 * Marker string that getDataClassificationCollatableString treats the same as an empty
	 * classification.
	 */
	private static final String NULL_POINTER = "*NULL*";

	/**
	 * Backing list, where a row index is the list index; the constructor starts it empty so
	 * getRowCount returns 0 before any data arrives.
	 */
	private ArrayList<StorageServiceInfo> m_StorageServiceInfos = null;

	/* column IDS and headings */
	private static String columnIDs[];
	private static String columnHeaders[];

	static 
	{
		// columnIDs and columnHeaders are parallel arrays indexed by model column; getColumnCount
		// uses columnIDs.length, so both must keep the same length.
		columnIDs = new String[4];
		columnIDs[0] = "CH_Name";
		columnIDs[1] = "CH_Classification";
		columnIDs[2] = "CH_Jobs_priority";
		columnIDs[3] = "CH_Secondary_Operation";
		
		columnHeaders = new String[4];
		columnHeaders[0] = CH_Name;
		columnHeaders[1] = CH_Classification;
		columnHeaders[2] = CH_Jobs_priority;
		columnHeaders[3] = CH_Secondary_Operation;
	}

	
	public StorageServiceTableModel() {
		m_StorageServiceInfos = new ArrayList<StorageServiceInfo>(10);
	}
	/* set the column data value source */
    public void setData(ArrayList storageServiceInfos) 
    {
        // Stores the caller's list itself rather than a copy; it must be non-null because
        // getRowCount calls size() on it, and every element must be a StorageServiceInfo or the
        // typed get in getValueAt fails with a ClassCastException.
        m_StorageServiceInfos=storageServiceInfos;
        fireTableDataChanged();

    }
	/**
	 * Get the SmallIcon for a particular row in the table.
	 *
	 * @return The corresponding Icon
	 */
	public Icon getSmallIcon(int rowIndex)
	{
		// The row index is ignored, so every row gets the same icon, and getLargeIcon reuses it.
		return smallImage_;
	}

	/**
	 * Get the LargeIcon for a particular row in the table.
	 *
	 * @return The corresponding Icon
	 */
	public Icon getLargeIcon(int rowIndex)
	{
		return getSmallIcon(rowIndex);
	}


	/**
	 * Get the key to be used for a particular row in the table.
	 *
	 * @return The corresponding key
	 */
	public Object getRowKey(int row)
	{
		return ((StorageServiceInfo)(m_StorageServiceInfos.get(row))).getKey();
	}

	/**
	 * Get the storage service object for a particular row in the table.
	 *
	 * @return The corresponding row object
	 */
	public StorageServiceInfo getRowObject(int row)
	{
		return (StorageServiceInfo)(m_StorageServiceInfos.get(row));
	}

	public void addRow(StorageServiceInfo newRow) 
	{
		m_StorageServiceInfos.add(newRow) ;
		fireTableDataChanged();
	}

    public void removeRow(Object newRow) 
	{
	   	// List.remove(Object) drops only the first element equal to the argument; the change event
	   	// is fired even when nothing matched.
	   	m_StorageServiceInfos.remove(newRow) ;
	    fireTableDataChanged();
	}

    public void clearAll() 
	{
	   	m_StorageServiceInfos.clear() ;
	    fireTableDataChanged();
	}

    public void removeRows(ArrayList removeRows)
	{
	    // Removes the first equal match for each listed object, then fires a single change event
	    // for the whole batch instead of one per removal.
	    for (int i = 0; i<removeRows.size(); i++)
		m_StorageServiceInfos.remove(removeRows.get(i));
	    fireTableDataChanged();
	}
    	 /* object accessors */
    public String getModelIdentifier() 
	{
        return getClass().getName();
	}

    public String getColumnIdentifier(int column) 
	{
        return columnIDs[column];
	}

    /* table model overrided methods */
    public Class getColumnClass(int column) 
	{
		try
        {
			switch(column)
			{
				// Priority is reported as Number to match the Integer that getValueAt returns for
				// column 2, so renderers and sorters treat it numerically.
				case 2 :return Number.class;
				case 3 : return String.class;
				default : return String.class;
			}
		}
        catch (Exception e)
        {
           return Object.class;
        }
    }

    public int getColumnCount()
    {
        return columnIDs.length;
    }
    
    public int getRowCount()
    {
    	return m_StorageServiceInfos.size();
    }
    
    public String getColumnName(int column)
    {
       return columnHeaders[column];
    }
    
    
    public void setValueAt(Object value, int row, int col)
    {
    	// The row must be a valid index into the list, otherwise get throws
    	// IndexOutOfBoundsException before any field is set.
    	StorageServiceInfo ssRowInfo = m_StorageServiceInfos.get(row);
    	switch(col)
    	{
    		case 0:
    				ssRowInfo.setName(value.toString());
    				break;
    		case 1:
    				ssRowInfo.setDataClassification(value.toString());
    				break;
    		case 2:
    				// The value's text must parse as an int, for example "5" sets priority 5; text
    				// like "high" throws NumberFormatException and no cell-updated event is fired.
    				ssRowInfo.setJobPriority(Integer.parseInt(value.toString()));
    				break;
    		case 3:
    				// Boolean.parseBoolean gives true only for "true" in any letter case, so
    				// "TRUE" suspends the row and any other text, such as "yes", marks it active.
    				ssRowInfo.setSuspended(Boolean.parseBoolean(value.toString()));

    			default:
    				break;	    				    				
    	}
     	// Fired for every column index, including unknown ones where no field was changed.
     	fireTableCellUpdated(row, col); //update table data.

    }
    
    public Object getValueAt(int rowIndex, int columnIndex)
    {
    	StorageServiceInfo ssRowInfo = m_StorageServiceInfos.get(rowIndex);
    	switch (columnIndex)
    	{
		    case 0 : return  new CollatableString(ssRowInfo.getName());
			case 1 : return getDataClassificationCollatableString(ssRowInfo.getDataClassification()) ;
		    case 2 : return  new Integer (ssRowInfo.getJobPriority());
		    // Shows a localised label rather than the boolean itself, so this column reads
		    // differently from the boolean text that setValueAt accepts.
		    case 3 : if (ssRowInfo.isSuspended())
		    			return LB_Suspended;
		    		 else return LB_Active;
		    default : return COLLATABLE_DASHES;
    	}
    }

	private CollatableString getMaxJobsDisplayString( int maxJobs)
	{
		CollatableString str = null;
		boolean unlimited = ( maxJobs == Integer.MAX_VALUE);

		if( unlimited)
			str = COLLATABLE_DASHES;
		else
			str = new CollatableString( String.valueOf( maxJobs));

		return str;
	}

	/**
	 * Maps an empty string or the NULL_POINTER marker to the shared dashes, for example "" gives
	 * dashes while "Gold" gives a new CollatableString("Gold"); a null classification skips the
	 * check and is passed to the constructor unchanged.
	 */
	private CollatableString getDataClassificationCollatableString( String dataClass)
	{
		CollatableString str = null;
		if( dataClass != null &&
			( dataClass.equals( "") ||
			dataClass.equals( NULL_POINTER)))
			str = COLLATABLE_DASHES;
		else
			str = new CollatableString( dataClass);

		return str;
	}
	
}
