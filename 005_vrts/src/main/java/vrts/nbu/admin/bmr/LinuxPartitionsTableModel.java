package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxFileSystem;
import vrts.nbu.admin.bmr.db.LinuxMountPoint;
import vrts.nbu.admin.bmr.db.LinuxPartition;

/**
 * Linux Partitions Table Model. This table model class stores Linux
 * Partitions information.
 */
@SuppressWarnings("serial")
public class LinuxPartitionsTableModel extends BMRBaseTableModel 
{
    /**
     * Names to be used as headers of view table
     */
    private static final String[] m_columnNames = {
        CH_Name, 
        CH_MountPoint, 
        CH_Size, 
        CH_UsedSpace, 
        CH_FileSystem, 
        CH_SectorRange,
    };

    // Following constants refer to the indices of columns displayed in the Linux Partitions Table
    private static final int COL_NAME = 0;
    /**
     * These indices must follow the order of m_columnNames. getValueAt, getColumnIdentifier, right
     * alignment and getColumnClass all rely on them.
     */
    private static final int COL_MOUNT_POINT = 1;
    private static final int COL_SIZE = 2;
    private static final int COL_USED_SPACE = 3;
    private static final int COL_FILE_SYSTEM = 4;
    private static final int COL_SECTOR_RANGE = 5;

    // Following constants refer to the values of the IDs of columns displayed in the Linux Partitions Table 
    private static final String COL_IDF_NAME = "LinuxPartitionName";
    /**
     * getColumnIdentifier maps each column index to one of these fixed strings.
     */
    private static final String COL_IDF_MOUNT_POINT = "LinuxPartitionMP";
    private static final String COL_IDF_SIZE = "LinuxPartitionSize";
    private static final String COL_IDF_USED_SPACE = "LinuxPartitionUsedSpace";
    private static final String COL_IDF_FILE_SYSTEM = "LinuxPartitionFS";
    private static final String COL_IDF_SECTOR_RANGE = "LinuxPartitionSectorRange";
    private static final String BMR_LINUX_PARTITION_TABLE_MODEL_IDENTIFIER = "BMRLinuxPartitionTableModelIdentifier";
    
    /**
     * Owner is the configuration whose partitions form the rows. Other is the configuration
     * searched for mappings when choosing icons.
     */
    private Bmr m_bmrOwner = null;
    private Bmr m_bmrOther = null;

    /*
     * m_pane specifies if the model is for Source Pane (0) or Target Pane.
     * This decides which icon getSmallIcon() returns.
     */
    private int m_pane = 0;

    // Colored icon to be used with "Managed" partitions
    private ImageIcon m_coloredIcon = 
        new ImageIcon(LinuxPartitionsTableModel.URL_GF_Volumes);
    // Gray icon to be used with mapped source partitions
    private ImageIcon m_grayedIcon = 
        new ImageIcon(LinuxPartitionsTableModel.URL_GF_VolumeGray);

    /**
     * Pane 0 shows the read-only configuration and checks mappings against the editable one. Any
     * other pane reverses the two. Rows are only the partitions
     * VolFind.getUnmanagedLinuxPartitions returns for the owner.
     */
    public LinuxPartitionsTableModel(Bmr roConfig, Bmr editableConfig, int pane) 
    {
        m_pane = pane;
        if (m_pane == 0) {
            m_bmrOwner = roConfig;
            m_bmrOther = editableConfig;
        } else {
            m_bmrOwner = editableConfig;
            m_bmrOther = roConfig;
        }

        updateModel(VolFind.getUnmanagedLinuxPartitions(m_bmrOwner));
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    @Override
    public Object getValueAt(int row, int col) 
    {
        // Rows that do not hold a Linux Partition have no values
        if (!(m_label.elementAt(row) instanceof LinuxPartition)) {
            // A row without a LinuxPartition yields null in every column.
            return null;
        }

        LinuxPartition part = (LinuxPartition) m_label.elementAt(row);

        switch (col) {
        case COL_NAME:
            return part.getName();
        case COL_SIZE:
            return new SizeInUnits(VolCalculations.getPartitionLength(part));
        case COL_MOUNT_POINT:
            LinuxFileSystem fs = VolFind.findLinuxFileSystem(m_bmrOwner, part);
            if (fs != null) {
                LinuxMountPoint mp = VolFind.findMountPoint(m_bmrOwner, fs);
                if (mp != null)
                    return mp.getName();
            }
            return LB_None;
        case COL_FILE_SYSTEM:
            LinuxFileSystem fs2 = VolFind.findLinuxFileSystem(m_bmrOwner, part);
            if (fs2 != null) {
                return BMRConstants.getFSTypeString(fs2.getType());
            }
            return LB_None;
        // Used space is length minus free space. For example, a length of 1000 with 400 free shows
        // 600.
        case COL_USED_SPACE:
            long size = VolCalculations.getPartitionLength(part);
            long freesize = VolCalculations.getFreeSpaceInVolume(
                    m_bmrOwner, part);
            return new SizeInUnits(size - freesize);
        case COL_SECTOR_RANGE:
        	// Shown as "start-end", for example 2048-411647.
        	return new Long(part.getStartP()).toString() + "-" + new Long(part.getEndP()).toString();
        default:
            return null;
        }
    }

    @Override
    public Integer[] getColumnIndexesForRightAlignment() 
    {
        // Sector range is a String but is still right-aligned, like the size columns.
        Integer[] indexes = {
            new Integer(COL_SIZE), 
            new Integer(COL_USED_SPACE),
            new Integer(COL_SECTOR_RANGE)
        };
        return indexes;
    }

    @Override
    public int getColumnCount() 
    {
        return m_columnNames.length;
    }

    @Override
    public String getColumnName(int columnIndex)
    {
        // An index outside 0-5 throws ArrayIndexOutOfBoundsException.
        return m_columnNames[columnIndex];
    }

    /**
     * Redefined function from super-class Returns part icons from
     * LocalizedConstants.
     */
    @Override
    public Icon getSmallIcon(int rowIndex) 
    {
        // Only source-pane rows can be grayed. In the target pane every row gets the colored icon.
        if (m_pane == 0) {
            LinuxPartition obj = (LinuxPartition) getRowObject(rowIndex);
            // If any mapping exists for this Source Linux Partition then it
            // must have been mapped to
            // a Target Linux Partition. So it should have a "Grayed Icon" as it
            // cannot be managed now.
            if (VolFind.findMappedTarget(obj.getId(), m_bmrOther.m_vLinuxPartition) != null) {
                return m_grayedIcon;
            }
        }

        return m_coloredIcon;
    }
    
    public String getColumnIdentifier(int idx) {
        
        switch (idx) {
            case COL_NAME: return COL_IDF_NAME;
            case COL_MOUNT_POINT: return COL_IDF_MOUNT_POINT;
            case COL_SIZE: return COL_IDF_SIZE;
            case COL_USED_SPACE: return COL_IDF_USED_SPACE;
            case COL_FILE_SYSTEM: return COL_IDF_FILE_SYSTEM;
            case COL_SECTOR_RANGE: return COL_IDF_SECTOR_RANGE;
        }
        // Returns null for an index that is not one of the six columns.
        return null;
    }

    @Override
    public String getModelIdentifier() {
        return BMR_LINUX_PARTITION_TABLE_MODEL_IDENTIFIER;
    }
    
    /**
     * Returns Class of the data in a column.
     */
    @Override
    public Class getColumnClass(int col) {        
        // Reporting SizeInUnits lets the table pick a renderer for that type in the two size
        // columns. All other columns keep the superclass class.
        if (col == COL_SIZE || col == COL_USED_SPACE) {
            return (vrts.common.utilities.SizeInUnits.class);
        } else {
            return super.getColumnClass(col);
        }
    }
} // class LinuxPartitionsTableModel
