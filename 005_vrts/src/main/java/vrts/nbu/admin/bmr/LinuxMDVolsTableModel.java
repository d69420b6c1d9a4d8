/*
 * Shows in a table the Linux multi-devices that VolFind.getUnmanagedMultiDevices returns from the
 * owner configuration. The constructor loads these rows through updateModel. The columns are name,
 * mount point, size, used space, level and file system type. The mount point is reached in two
 * steps: first the file system on the device, then the mount point of that file system. In pane 0,
 * getSmallIcon returns the gray icon for a device that has a mapped target in the other
 * configuration.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxFileSystem;
import vrts.nbu.admin.bmr.db.LinuxMountPoint;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;

public class LinuxMDVolsTableModel  extends BMRBaseTableModel
{

    /**
     * The order must match the COL_* indexes, because getColumnName and getColumnCount read this
     * array directly.
     */
    private static final  String[] m_columnNames = { 
    CH_Name, CH_MountPoint, CH_Size,
    CH_UsedSpace, CH_Level, CH_FileSystem 
    };

    private final static int COL_NAME = 0;
    private final static int COL_MOUNT_POINT = 1;
    private final static int COL_SIZE = 2;
    private final static int COL_USED_SPACE = 3;
    private final static int COL_LEVEL = 4;
    private final static int COL_FILE_SYSTEM = 5;


    private final static String COL_IDF_NAME = "LinuxMDName";
    private final static String COL_IDF_MOUNT_POINT = "LinuxMD_MP";
    private final static String COL_IDF_SIZE = "LinuxMDSize";
    private final static String COL_IDF_USED_SPACE = "LinuxMDUsedSpace";
    private final static String COL_IDF_FILE_SYSTEM = "LinuxMD_FS";
    private final static String COL_IDF_LEVEL = "LinuxMDLevel";


    private final static String BMR_LINUX_MDVOL_TABLE_MODEL_IDENTIFIER = 
    "BMRLinuxMDVolTableModelIdentifier";


   /**
    * The owner configuration supplies the rows and cell data, and the other configuration is read
    * only for the mapping check in getSmallIcon.
    */
   private Bmr m_bmrOwner = null;    
   private Bmr m_bmrOther = null;  
   private int m_pane = 0;


   private ImageIcon m_coloredIcon = new ImageIcon(URL_GF_Volumes) ;
   private ImageIcon m_grayedIcon = new ImageIcon(URL_GF_VolumeGray) ;


    public LinuxMDVolsTableModel(Bmr roConfig, Bmr editableConfig, int pane)	
    {
    super();
    m_pane = pane;
    // pane 0 owns the read-only configuration
    if(m_pane == 0) {

    m_bmrOwner = roConfig;
    m_bmrOther = editableConfig;
    } else {
        m_bmrOwner = editableConfig;
        m_bmrOther = roConfig;
    }

    Vector md = VolFind.getUnmanagedMultiDevices(m_bmrOwner);
    updateModel(md);

    }

    public Object getValueAt(int row, int col)	
    {
    Object o = null;
    // A row that is not a LinuxMultiDevice yields null in every column.
    if(!(m_label.elementAt(row) instanceof LinuxMultiDevice)) 
      return o;


    LinuxMultiDevice md = (LinuxMultiDevice) m_label.elementAt(row);
    switch (col)
    {
    case COL_NAME:
	    o = md.getName() ;
            break;

    case COL_MOUNT_POINT:
	    // LB_None remains as the value if either the file system or its mount point is missing.
	    o = LB_None ;
            LinuxFileSystem md_fs = VolFind.findLinuxFileSystem(m_bmrOwner,md);
            if(md_fs !=  null)
            {
                LinuxMountPoint mp = VolFind.findMountPoint(m_bmrOwner, md_fs);
                if(mp != null)
                    o = mp.getName();
            }
            break;
                
    case COL_SIZE  :
            o = new SizeInUnits(md.getLength());

            break;
    case COL_USED_SPACE  :
            long free = VolCalculations.getFreeSpaceInVolume(m_bmrOwner, md);
      	    // Used space is length minus free space, for example 2048 minus 512 gives 1536.
      	    o = new SizeInUnits(md.getLength()-free);
            break;
    case COL_LEVEL:
        // The numeric level is shown as the string that BMRConstants maps it to.
        o = BMRConstants.getMultiDeviceLevelString(md.getLevel()) ;
	    break;


    case COL_FILE_SYSTEM:
        o = LB_None ;
    LinuxFileSystem fs = VolFind.findLinuxFileSystem(m_bmrOwner,md);
    // Breaking here leaves LB_None as the value when the device has no file system.
    if (fs == null) break;
    o=BMRConstants.getFSTypeString (fs.getType() );
    break;
    }

    return o;
    }

    public Integer [] getColumnIndexesForRightAlignment()
    {
        // Indexes 2 and 3 are COL_SIZE and COL_USED_SPACE.
        return new Integer[] { new Integer(2), new Integer(3) };
    }

    public int getColumnCount() {
    return m_columnNames.length;
    }

    public String getColumnName(int columnIndex) 
    {
    return m_columnNames[columnIndex];
    }

    public Icon getSmallIcon(int rowIndex)	
    {
        // Only pane 0 can show the gray icon, which it does when the other configuration's
        // multi-device list holds a target mapped to this row's id.
        if(m_pane == 0 ) {
            LinuxMultiDevice obj = (LinuxMultiDevice)getRowObject(rowIndex);

            Object targetObj = VolFind.findMappedTarget(obj.getId(), 
                                     m_bmrOther.m_vLinuxMultiDevice);
            if(targetObj != null)
                return m_grayedIcon;
        }

        return m_coloredIcon;
    }

    public String getColumnIdentifier (int idx)
    {
    String retVal = null;
    // An index outside 0 to 5 returns null.
    switch(idx) {
    case COL_NAME:
        retVal = COL_IDF_NAME ;
        break;
    case COL_MOUNT_POINT:
        retVal = COL_IDF_MOUNT_POINT ;
        break;
    case COL_SIZE:
        retVal = COL_IDF_SIZE ;
        break;

    case COL_USED_SPACE:
        retVal =  COL_IDF_USED_SPACE ;
        break;

    case COL_LEVEL:
        retVal = COL_IDF_LEVEL ;
        break;

    case COL_FILE_SYSTEM:
        retVal =  COL_IDF_FILE_SYSTEM ;
        break;

    }

    return retVal;
    }


    public String getModelIdentifier() 
    {
    return BMR_LINUX_MDVOL_TABLE_MODEL_IDENTIFIER;
    }

    public Class getColumnClass (int col)
    {
        Class retClass ;

        // The size and used-space columns report SizeInUnits, and every other column falls back to
        // the base class.
        switch (col)
    {
        case COL_SIZE:
        case COL_USED_SPACE :
            retClass = SizeInUnits.class;
            break;
        default:
            retClass = super.getColumnClass(col);
            break;
    }

        return retClass ;
    }



}
