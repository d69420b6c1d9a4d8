/*
 * Swing table model listing the HP-UX LVM logical volumes of one BMR configuration, for either
 * side of a two-pane view. Every logical volume of the owning configuration is loaded, with no
 * filtering. For each row, getValueAt looks up the volume group by id, follows the volume to its
 * file system and then to its mount point, and asks VolCalculations for used and free space, all
 * within the owning configuration. The other configuration is read only by getSmallIcon, which
 * grays a left-pane row that already has a mapping target.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.HpuxFileSystem;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.HpuxMountPoint;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;

/**
 * Table Model for displaying list of HP-UX LVM volumes
 */
public class HpuxLvmVolumesTableModel extends BMRBaseTableModel
{
    /**
     * Column indexes follow this array's order. The COL_ constants below must match it, and
     * getColumnCount is its length.
     */
    private static final String[] m_columnNames = {
        CH_Name,
        CH_Volume_Group,
        CH_MountPoint,
        CH_FileSystem,
        CH_Layout,
        CH_Size,
        CH_Used,
        CH_FreeSpace
    };

    private static final int COL_NAME                   = 0;        //volume name
    private static final int COL_VOL_GROUP              = 1;        //volume group
    private static final int COL_MOUNT_POINT            = 2;        //mount point
    private static final int COL_FILE_SYSTEM            = 3;        //file system
    private static final int COL_LAYOUT                 = 4;        //layout
    private static final int COL_SIZE                   = 5;        //size
    private static final int COL_USED                   = 6;        //used space
    private static final int COL_FREE_SPACE             = 7;        //free space

    private static final String COL_IDF_NAME                    = "HpuxLvmVolumeName";
    private static final String COL_IDF_VOL_GROUP               = "HpuxLvmVolumeVolGroup";
    private static final String COL_IDF_MOUNT_POINT             = "HpuxLvmVolumeMountPoint";
    private static final String COL_IDF_FILE_SYSTEM             = "HpuxLvmVolumeFS";
    private static final String COL_IDF_LAYOUT                  = "HpuxLvmVolumeLayout";
    private static final String COL_IDF_SIZE                    = "HpuxLvmVolumeSize";
    private static final String COL_IDF_USED                    = "HpuxLvmVolumeUsed";
    private static final String COL_IDF_FREE_SPACE              = "HpuxLvmVolumeFreeSpace";

    private static final String BMR_HPUX_LVM_VOLUMES_TABLE_MODEL_IDENTIFIER = "BMRHpuxLvmVolumesTableModelIdentifier";

    private Bmr m_bmrOwner = null;
    private Bmr m_bmrOther = null;

    private int m_pane = 0;

    //icons for unmapped and mapped volumes
    private ImageIcon m_coloredIcon;
    private ImageIcon m_grayedIcon;

    /**
     * Constructor
     * @param roConfig read-only configuration object
     * @param editableConfig editable configuration object
     * @param pane The left pane e.g. displays the basic unix data, and the
     * right pane displays what the user changes
     */
    public HpuxLvmVolumesTableModel(Bmr roConfig, Bmr editableConfig, int pane) {
        // Each model instance creates its own icons: colored for unmapped volumes and gray for
        // volumes already mapped.
        m_coloredIcon = new ImageIcon(URL_GF_Volumes);
        m_grayedIcon = new ImageIcon( URL_GF_VolumeGray);

        m_pane = pane;
        // Pane 0 owns the read-only configuration and compares against the editable one; any other
        // pane value reverses the roles.
        if (m_pane == 0) {
            m_bmrOwner = roConfig;
            m_bmrOther = editableConfig;
        }
        else {
            m_bmrOwner = editableConfig;
            m_bmrOther = roConfig;
        }

        //fill the volume table
        updateModel(m_bmrOwner.m_vHpuxLogicalVolume);
    }

    public Object getValueAt(int row, int col) {
        // A row that isn't an HpuxLogicalVolume yields null in every column.
        if( ! (m_label.elementAt(row) instanceof HpuxLogicalVolume))
            return null;
        HpuxLogicalVolume vol = (HpuxLogicalVolume)m_label.elementAt(row);

        switch(col) {
            case COL_NAME:
                return vol.getName();
            case COL_VOL_GROUP:
            {
                HpuxVolumeGroup hpuxVG;
                // The group is looked up by id in the owning configuration, and a missing group
                // shows ST_Unknown instead of failing.
                Object obj = Bmr.getObjectById(m_bmrOwner.m_vHpuxVolumeGroup, vol.getHpuxVolumeGroupId());
                if(obj != null) {
                	hpuxVG = (HpuxVolumeGroup) obj;
                	return hpuxVG.getName();
                }
                return ST_Unknown;
            }
            
            case COL_MOUNT_POINT:
            {
            	/**
            	 * A volume can be mounted at a single mount point
            	 */
            	final HpuxFileSystem objFS 
            		= VolFind.findHpuxFileSystem(m_bmrOwner.m_vHpuxFileSystem, vol.getId());
            	// Two lookups are chained: first the volume's file system by volume id, then the
            	// mount point by file-system id. If either one is missing, the cell shows LB_None.
            	if(objFS != null) {
                	final Object objMp = VolFind.findHpuxMountPointByFileSystemId
                		(m_bmrOwner.m_vHpuxMountPoint, objFS.getId());
                	if (objMp != null) {
                		final HpuxMountPoint mp = (HpuxMountPoint)objMp;
	                    return mp.getLocation();
                	}
                }
                return LB_None;
            }
            
            case COL_FILE_SYSTEM:
            {
                final HpuxFileSystem objFS = VolFind.findHpuxFileSystem(m_bmrOwner.m_vHpuxFileSystem, vol.getId());
				// A volume with no file system shows LB_None; otherwise the file-system type code
				// is turned into text.
				if(objFS != null)
                    return BMRConstants.getFSTypeString(objFS.getType());
                return LB_None;
            }
            case COL_LAYOUT:
                return BMRConstants.getVolumeLayoutString(vol.getLayout(), 8);
            // Size is the volume's own stored length, while used and free space are worked out by
            // VolCalculations from the owning configuration on each call.
            case COL_SIZE:
                return new SizeInUnits(vol.getLength());
            case COL_USED:
                return new SizeInUnits(VolCalculations.getUsedSpaceInVolume(m_bmrOwner, vol));
            case COL_FREE_SPACE:
                return new SizeInUnits(VolCalculations.getFreeSpaceInVolume(m_bmrOwner, vol));
        }

        // Column indexes outside 0 to 7 give null.
        return null;
    }

    /**
     * In class BaseTableModelEx. Columns having integer values, which we want to be justified to the
     * right end of the column.
     */
    public Integer[] getColumnIndexesForRightAlignment() {
        // The three size columns are right-aligned, matching the columns that getColumnClass
        // reports as SizeInUnits.
        return new Integer[]{new Integer(COL_SIZE),
            new Integer(COL_USED),
            new Integer(COL_FREE_SPACE)};
    }


    public int getColumnCount()                 { return m_columnNames.length; }
    public String getColumnName(int columnIndex){ return m_columnNames[columnIndex]; }

    public Icon getSmallIcon(int rowIndex)
    {
        //if we are in the left pane and if we have some mapped data on the right
        if(m_pane == 0)
        {
            // Only the left pane checks mappings. When the volume's id is found as a mapped target
            // among the other configuration's logical volumes, the row turns gray.
            HpuxLogicalVolume obj = (HpuxLogicalVolume)getRowObject(rowIndex);
            if(VolFind.findMappedTarget(obj.getId(), m_bmrOther.m_vHpuxLogicalVolume) != null)
                return m_grayedIcon;
        }
        //return normal icon
        return m_coloredIcon;
    }
    public String getColumnIdentifier(int idx)
    {
        switch(idx)
        {
            case COL_NAME:
                return COL_IDF_NAME;
            case COL_VOL_GROUP:
                return COL_IDF_VOL_GROUP;
            case COL_MOUNT_POINT:
                return COL_IDF_MOUNT_POINT;
            case COL_FILE_SYSTEM:
                return COL_IDF_FILE_SYSTEM;
            case COL_LAYOUT:
                return COL_IDF_LAYOUT;
            case COL_SIZE:
                return COL_IDF_SIZE;
            case COL_USED:
                return COL_IDF_USED;
            case COL_FREE_SPACE:
                return COL_IDF_FREE_SPACE;
        }
        
        // Unknown column indexes have no identifier and return null.
        return null;
    }

    public String getModelIdentifier(){ return BMR_HPUX_LVM_VOLUMES_TABLE_MODEL_IDENTIFIER; }
    
    public Class getColumnClass(int col) {
    	// Size, used and free space are typed SizeInUnits so they sort by size, and all other
    	// columns use the base class's answer.
    	if (col == COL_SIZE
                || col == COL_USED
                || col == COL_FREE_SPACE)
    		return SizeInUnits.class;
    	return super.getColumnClass(col);
    }
}
