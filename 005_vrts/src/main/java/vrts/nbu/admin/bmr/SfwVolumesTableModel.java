/*
 * Lists the SFW volumes of one configuration, one row per volume, with most cells worked out on
 * each request from that configuration's disk groups, file systems, log data and free-space
 * calculation. The constructor picks which of two configurations owns the rows from the pane
 * number. It keeps the other configuration only so that, on pane 0, a volume that already has a
 * mapped target gets a grayed icon. Column constants, names, identifiers and classes are matched
 * by index. The three size columns return SizeInUnits values, report that class and are listed for
 * right alignment.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;
import vrts.nbu.admin.bmr.db.SfwFileSystem;
import vrts.nbu.admin.bmr.db.SfwVolume;

public class SfwVolumesTableModel
extends BMRBaseTableModel
{

    /**
     * The order must match the COL_ constants, because getColumnName indexes this array directly
     * and getColumnCount is its length, which is 9.
     */
    private static final String[] m_columnNames = {
                            CH_Name,        // 0 
                            CH_GroupName,      // 1
                            CH_Usage,       // 2
                            CH_Size,        // 3
                            CH_Used,        // 4
                            CH_FreeSpace,   // 5
                            CH_Layout,      // 6
                            CH_FileSystem,  // 7
                            CH_Log          // 8
    };
    private static final int COL_NAME       = 0;
    private static final int COL_GROUP_NAME   = 1;
    private static final int COL_USAGE      = 2;
    private static final int COL_SIZE       = 3;
    private static final int COL_USED       = 4;
    private static final int COL_FREE_SPACE = 5;
    private static final int COL_LAYOUT     = 6;
    private static final int COL_FILE_SYSTEM= 7;
    private static final int COL_LOG        = 8;

    /**
     * These identifiers are returned by getColumnIdentifier and stay fixed whatever the display
     * names are.
     */
    private static final String COL_IDF_NAME       = "SfwVolumeName";
    private static final String COL_IDF_GROUP_NAME = "SfwVolumeGroupName";
    private static final String COL_IDF_USAGE      = "SfwVolumeUsage";
    private static final String COL_IDF_SIZE       = "SfwVolumeSize";
    private static final String COL_IDF_USED       = "SfwVolumeUsed";
    private static final String COL_IDF_FREE_SPACE = "SfwVolumeFreeSpace";
    private static final String COL_IDF_LAYOUT     = "SfwVolumeLayout";
    private static final String COL_IDF_FILE_SYSTEM= "SfwVolumeFileSystem";
    private static final String COL_IDF_LOG        = "SfwVolumeLog";
    
    private static final String BMR_SFW_VOLUMES_TABLE_MODEL_IDENTIFIER
                                               = "BMRSfwVolumesTableModelIdentifier";

    private Bmr m_bmrOwner = null;
    private Bmr m_bmrOther = null;
    /**
     * With pane 0, rows come from the read-only configuration and m_bmrOther is the editable one;
     * any other pane value swaps the two roles.
     */
    private int m_pane     = 0;

    // icons chosen per row based on the pane and the mapping state
    private ImageIcon m_coloredIcon = new ImageIcon(URL_GF_Volumes);
    private ImageIcon m_grayedIcon  = new ImageIcon(URL_GF_VolumeGray);

    public SfwVolumesTableModel(
            Bmr roConfig, Bmr editableConfig, int pane) 
    {
        super();
        m_pane = pane;
        if ( m_pane == 0 ) {
            m_bmrOwner = roConfig;
            m_bmrOther = editableConfig;
        }
        else {
            m_bmrOwner = editableConfig;
            m_bmrOther = roConfig;
        }

        // Rows are built from the owning configuration's volume list through the base class.
        updateModel(m_bmrOwner.m_vSfwVolume);
    }

    public Object getValueAt(int row, int col) {
        // Rows holding anything other than an SfwVolume return null in every column.
        if (!(m_label.elementAt(row) instanceof SfwVolume)) {
            return null;
        }

        SfwVolume vol = (SfwVolume)m_label.elementAt(row);

        switch(col)
        {
            case COL_NAME:
                return vol.getName();
            
            case COL_GROUP_NAME:
                String strDiskGrpName = ST_Unknown;
                Object obj = null;
                
                // The disk group is looked up by id in the owning configuration only; with no
                // match, the cell shows the unknown text.
                obj = Bmr.getObjectById(    
                                m_bmrOwner.m_vSfwDiskGroup, 
                                vol.getSfwDiskGroupId()
                );
                if ( obj != null) {
                    strDiskGrpName = ((SfwDiskGroup)obj).getName();
                }
                return strDiskGrpName;
                
            case COL_USAGE:
                return BMRConstants.getWindowsFlags(
                        vol.getIsBoot(),
                        vol.getIsSystem(),
                        vol.getSwap());
                        
            case COL_SIZE:
                return new SizeInUnits(vol.getLength());
                
            case COL_USED:
                // Used space is the volume length minus the computed free space, for example 1000
                // minus 300 gives 700. A negative result is shown as 0.
                long used = 
                    vol.getLength()
                        - VolCalculations.getFreeSpaceInVolume(m_bmrOwner, vol);
                if (used < 0) {
                    return new SizeInUnits(0L);
                }
                return new SizeInUnits(used);
                
            case COL_FREE_SPACE:
                // Free space comes from the same calculation as the Used column. A negative result
                // is shown as zero rather than as a negative size.
                long free = VolCalculations.getFreeSpaceInVolume(m_bmrOwner, vol);
                if (free < 0) {
                    return new SizeInUnits(0L);
                }
                return new SizeInUnits(free);
            
            case COL_LAYOUT:
                return BMRConstants.getVolumeLayoutString(vol.getLayout(), 
                                                          2);
                
            case COL_FILE_SYSTEM:
                // The file system is matched by volume id; when none is found, the cell shows the
                // unknown text.
                SfwFileSystem fs = VolFind.findSfwFileSystem(
                        m_bmrOwner.m_vSfwFileSystem, 
                        vol.getId());
                if (fs != null) {
                    return BMRConstants.getFSTypeString(fs.getType());
                }
                return ST_Unknown;
            case COL_LOG:
                return VolFind.volumeHasLog(
                        m_bmrOwner, vol) ? LB_Yes : LB_No;
                
            default:
                return null;
        }
    }


    /**
     * returns array of column indexes that should be right aligned 
     */
    public Integer[] getColumnIndexesForRightAlignment() {
        // These are the same three columns that getColumnClass reports as SizeInUnits.
        return new Integer[] {
                new Integer(COL_SIZE),
                new Integer(COL_USED),
                new Integer(COL_FREE_SPACE)
        };
    }

    public int getColumnCount() {
        return m_columnNames.length;
    }

    public String getColumnName(int columnIndex) {
        return m_columnNames[columnIndex];
    }
    
    public Icon getSmallIcon(int rowIndex) {
        // Only pane 0 can show the grayed icon. It is used when the row's volume id has a mapped
        // target in the other configuration's volume list. The row object is cast to SfwVolume
        // without a check.
        if ( m_pane == 0) {
            SfwVolume obj = (SfwVolume)getRowObject(rowIndex);
            if (VolFind.findMappedTarget(obj.getId(), m_bmrOther.m_vSfwVolume) != null) {
                return m_grayedIcon;
            }
        }
        return m_coloredIcon;        
    }
    /**
     * Returns a String that identifies a column.
     */
    public String getColumnIdentifier(int idx) {
        switch (idx) {
            case COL_NAME:
                return COL_IDF_NAME;
            case COL_GROUP_NAME:
                return COL_IDF_GROUP_NAME;
            case COL_USAGE:
                return COL_IDF_USAGE;
            case COL_SIZE:
                return COL_IDF_SIZE;
            case COL_USED:
                return COL_IDF_USED; 
            case COL_FREE_SPACE:
                return COL_IDF_FREE_SPACE;
            case COL_LAYOUT:
                return COL_IDF_LAYOUT;
            case COL_FILE_SYSTEM:
                return COL_IDF_FILE_SYSTEM;
            case COL_LOG:
                return COL_IDF_LOG;
            default:
            return null;
        }
    }
    /**
     * Returns a String that identifies one particular
     * model within the consumer.
     */

    public String getModelIdentifier() {
        return BMR_SFW_VOLUMES_TABLE_MODEL_IDENTIFIER;
    }

    public Class getColumnClass(int col) {
        // These columns hold SizeInUnits objects, not strings; every other column falls back to
        // the base class answer.
        if (col == COL_SIZE || col == COL_USED || col == COL_FREE_SPACE) {
            return SizeInUnits.class;
        }

        return super.getColumnClass(col);
    }

}
