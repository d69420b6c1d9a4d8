/*
 * Supplies the table rows for the SFW disks of a BMR configuration, one row per disk, showing
 * device, disk group name, internal name, size, used and free space. updateModel clears the row
 * store m_label, keeps the given Bmr and adds the disks. getValueAt then reads each row's SfwDisk
 * and, for the group and space columns, looks data up in that stored Bmr. updateModel must
 * therefore run before any cell is read. The three size columns return SizeInUnits, which agrees
 * with getColumnClass and the right-alignment list, and restricted disks get their own icon.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;

public class SfwDisksTableModel extends BMRBaseTableModel
{
	//
    //  Column identifiers. These constants and the associated array
    //  are used so that if we change the order of the columns,
    //  this is the only place that needs to change.
    //
	private static final String[]	m_columnNames = 
	{ 
		CH_Device,				CH_GroupName,			CH_InternalName,
		CH_Size,				CH_Used,				CH_FreeSpace 
	};


	/**
	 * Each index selects an entry of m_columnNames and a case in getValueAt and
	 * getColumnIdentifier, so all three must move together if the order changes.
	 */
	private static final int		COL_DEVICE		    = 0;
	private static final int		COL_GROUP_NAME		= 1;
	private static final int		COL_INTERNAL_NAME	= 2;
	private static final int	    COL_SIZE_IDX		= 3;
	private static final int		COL_USED_IDX		= 4;
	private static final int		COL_FREE_SPACE_IDX	= 5;

	/**
	 * Fixed per-column identifiers returned by getColumnIdentifier, separate from the header text
	 * in m_columnNames.
	 */
	private static final String COL_IDF_DEVICE				= "SfwDiskDevice";
	private static final String COL_IDF_GROUP_NAME			= "SfwDiskGroupName";
	private static final String COL_IDF_INTERNAL_NAME		= "SfwDiskInternalName";
	private static final String COL_IDF_SIZE				= "SfwDiskSize";
	private static final String COL_IDF_USED				= "SfwDiskUsed";
	private static final String COL_IDF_FREE_SPACE			= "SfwDiskFreeSpace";

	private static final String BMR_SFW_DISK_TABLE_MODEL_IDENTIFIER="BMRSfwDiskTableModelIdentifier";
											
    /**
     * Set by every updateModel call and read by getValueAt for group lookup and free-space
     * calculation; null before the first update.
     */
    private Bmr            m_bmr  = null;

	/**
	 * Loaded once in the constructor and returned for every row by getSmallIcon.
	 */
	private ImageIcon  m_diskIcon = null;
	private ImageIcon  m_restrictedIcon = null;

	public SfwDisksTableModel()
	{        
		super();
		m_diskIcon = new ImageIcon(URL_GF_Disk);
		m_restrictedIcon = new ImageIcon(URL_GF_DiskGray);
	}


    // update the model with the new data
    public void updateModel( Vector diskVec, Bmr abmr )
    {

	    // Rows are cleared and the Bmr replaced even when diskVec is null, so a null vector leaves
	    // an empty table.
	    m_label.clear();

        m_bmr = abmr;

        if( diskVec == null )
            return;

        // convert to an array of SfwDisks and fill the table model
        SfwDisk[] diskArray = new SfwDisk[diskVec.size()];
        // The array is sized to the vector, which copyInto requires; a non-SfwDisk element would
        // fail the array store here.
        diskVec.copyInto( diskArray );     
        addRows( diskArray );
    }

    //
    // Get the value for a given cell.
    //
    public Object getValueAt(int rowIndex, int columnIndex)
	{
		// Any row object that is not an SfwDisk yields null in every column.
		if (!(m_label.elementAt(rowIndex) instanceof SfwDisk))
			return null;
		
		SfwDisk currentDisk = (SfwDisk) m_label.elementAt(rowIndex);
        SfwDiskGroup disk_group;
        
		switch(columnIndex)
		{
			case COL_DEVICE: // Device
				return currentDisk.getDeviceName();
				
            case COL_GROUP_NAME: // Disk Group Name

                // The group is found by the disk's group id in the stored configuration; an id
                // matching no group leaves the cell null.
                disk_group = (SfwDiskGroup)Bmr.getObjectById( m_bmr.m_vSfwDiskGroup, currentDisk.getSfwDiskGroupId() );
                
                if( disk_group != null )
                    return disk_group.getName();
                else
                    return null;
		
			case COL_INTERNAL_NAME: // Internal Name
				return currentDisk.getMediaName();

			case COL_SIZE_IDX: // Disk Size
				return new SizeInUnits(currentDisk.getLength());
				
			case COL_USED_IDX: // Disk Used
				// Used is length minus computed free space, for example length 1000 and free 300
				// give 700; no lower bound is applied here.
				return new SizeInUnits(currentDisk.getLength() - 
					VolCalculations.calculateFreeSpace(m_bmr, currentDisk));
				
			case COL_FREE_SPACE_IDX: // Disk Free Space
				return new SizeInUnits(VolCalculations.calculateFreeSpace(m_bmr, currentDisk));
		}

		// Column indexes outside 0 to 5 fall through to null.
		return null;
	}
	
    
    public Integer[] getColumnIndexesForRightAlignment() 
    { 
    	Integer INT_SIZE_IDX = new Integer(COL_SIZE_IDX);
    	Integer INT_USED_IDX = new Integer(COL_USED_IDX);
    	Integer INT_FREE_SPACE_IDX = new Integer(COL_FREE_SPACE_IDX);
    	return new Integer[] { INT_SIZE_IDX, INT_USED_IDX, INT_FREE_SPACE_IDX};
    }
    
	public int getColumnCount()
	{
		return m_columnNames.length;
	}

	public String getColumnName(int columnIndex)
	{
		return m_columnNames[columnIndex];
	}
	
	
	public Icon getSmallIcon(int rowIndex)
	{
		SfwDisk obj = 	(SfwDisk)getRowObject(rowIndex);
		// The row object is cast without the instanceof check that getValueAt makes.
		if(obj.getRestricted())
			return m_restrictedIcon;
		return m_diskIcon;
	}

	public String getColumnIdentifier(int colIndex)
	{
		String identifier = null;
		// An unknown column index leaves the identifier null.
		switch(colIndex)
		{
		case COL_DEVICE:
			identifier = COL_IDF_DEVICE;
			break;
		case COL_GROUP_NAME:
			identifier = COL_IDF_GROUP_NAME;
			break;
		case COL_INTERNAL_NAME:
			identifier = COL_IDF_INTERNAL_NAME;
			break;
		case COL_SIZE_IDX:
			identifier = COL_IDF_SIZE;
			break;
		case COL_USED_IDX:
			identifier = COL_IDF_USED;
			break;
		case COL_FREE_SPACE_IDX:
			identifier = COL_IDF_FREE_SPACE;
			break;
		}
		return identifier;
	}

	public String getModelIdentifier() 
	{
		return BMR_SFW_DISK_TABLE_MODEL_IDENTIFIER;
	}
	
	/**
	 * The three size columns report SizeInUnits so a JTable picks renderers by that class; the
	 * others use the base class answer.
	 */
	public Class getColumnClass(int i) {
        return (i==COL_SIZE_IDX||i==COL_USED_IDX||i==COL_FREE_SPACE_IDX) ? SizeInUnits.class : super.getColumnClass(i);
    }
}
