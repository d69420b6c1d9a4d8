/*
 * Shows Linux logical volumes in a table, one row per logical volume held in the inherited m_label
 * vector, with columns for name, volume group, size, used space and file system type. The
 * constructor uses the pane number to decide which of two configurations the rows are read from.
 * getValueAt resolves related objects such as the volume group and file system in that owner
 * configuration. In pane 0, getSmallIcon checks the other configuration for a mapped target and
 * returns the gray icon if it finds one. Headers, COL_* indexes and identifiers are matched to
 * each other by position.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxFileSystem;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;

public class LinuxLvmVolumesTableModel extends BMRBaseTableModel
{
    /**
     * The order must match the COL_* indexes, because getColumnName indexes this array directly
     * and getColumnCount returns its length.
     */
    private static final String[] m_columnNames = { 

	// Column headers
	CH_Name, CH_Volume_Group, CH_Size, CH_UsedSpace, 
        CH_FileSystem
	};

    private final static int COL_NAME = 0;
    private final static int COL_VOL_GROUP = 1;
    private final static int COL_SIZE = 2;
    private final static int COL_USED = 3;
    private final static int COL_FILE_SYSTEM = 4;



    /**
     * getColumnIdentifier returns these keys for the COL_* index in the same position.
     */
    private final static String COL_IDF_NAME = "LinuxVolName";
    private final static String COL_IDF_VOL_GROUP= "LinuxVolVG";
    private final static String COL_IDF_SIZE = "LinuxVolSize";
    private final static String COL_IDF_USED = "LinuxVolUsed";
    private final static String COL_IDF_FILE_SYS ="LinuxVolFS"; 

    private final static String BMR_LINUX_VOL_TABLE_MODEL_IDENTIFIER = 
    "BMRLinuxVolumesTableModelIdentifier";


    /**
     * The owner configuration supplies the row data, and the other configuration is read only by
     * getSmallIcon to find mappings.
     */
    private Bmr m_bmrOwner = null;    
    private Bmr m_bmrOther = null;
    private int m_pane = 0;


   private ImageIcon m_coloredIcon = new ImageIcon(URL_GF_Volumes) ;
   private ImageIcon m_grayedIcon = new ImageIcon(URL_GF_VolumeGray) ;

    
    public LinuxLvmVolumesTableModel(Bmr roConfig, Bmr editableConfig, int pane)	{
        
           m_pane = pane;

           // pane 0 owns the read-only configuration
           if(m_pane == 0) {
               m_bmrOwner = roConfig;
               m_bmrOther = editableConfig;
           } else {
               m_bmrOwner = editableConfig;
               m_bmrOther = roConfig;
           }
    }

    public Object getValueAt(int row, int col)	
    {
    Object o = null;
    
    // A row holding anything other than a LinuxLogicalVolume yields null in every column instead
    // of failing the cast below.
    if(!(m_label.elementAt(row) instanceof LinuxLogicalVolume)) 
      return o;

    LinuxLogicalVolume vol = (LinuxLogicalVolume) m_label.elementAt(row);
    LinuxVolumeGroup vg = null;
    LinuxFileSystem fs = null;

    switch (col) {
    case COL_NAME:
    o =vol.getName() ;
    break;
    case COL_VOL_GROUP:
    // The volume group is looked up by id in the owner configuration's list, and LB_None is shown
    // when no group has that id.
    vg= (LinuxVolumeGroup)Bmr.getObjectById
                         (m_bmrOwner.m_vLinuxVolumeGroup,
                          vol.getLinuxVolumeGroupId());

    if(vg== null )
        o = LB_None;
    else
        o = ((LinuxVolumeGroup)vg).getName() ;
    break;


    case COL_SIZE:
    o = new SizeInUnits(vol.getLength());
    break;
  
    case COL_USED:
    long free = VolCalculations.getFreeSpaceInVolume (m_bmrOwner, vol);
    // A negative free value is raised to 0, so used space becomes the full length, for example
    // length 1000 and free -50 give used 1000.
    if(free < 0) free = 0;

    o = new SizeInUnits(vol.getLength()-free);
    break;

    case COL_FILE_SYSTEM:
    // LB_None stays as the value when no file system is found for the volume.
    o = LB_None ;
    fs = VolFind.findLinuxFileSystem(m_bmrOwner,vol);
    if (fs != null )
    {
         o=BMRConstants.getFSTypeString (fs.getType() );
    }
    break;

    default:
    o = null;
    } // end of switch
    return o;
    }

    public Integer [] getColumnIndexesForRightAlignment()
    {
        // Indexes 2 and 3 are COL_SIZE and COL_USED, the two SizeInUnits columns.
        return new Integer[] { new Integer(2), new Integer(3) };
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
        // Only pane 0 is checked, and a volume gets the gray icon when the other configuration's
        // logical volumes hold a target mapped to its id.
        if(m_pane == 0 ) {

            LinuxLogicalVolume obj = (LinuxLogicalVolume)getRowObject(rowIndex);
            Object targetObj = 
               VolFind.findMappedTarget(obj.getId(), 
                                   m_bmrOther.m_vLinuxLogicalVolume);
            if(targetObj != null) 
                {
                   return m_grayedIcon;
                }
         }
    
        return m_coloredIcon;
    }

    public String getColumnIdentifier (int idx)
    {
    String retVal = null;
    // An index outside 0 to 4 returns null.
    switch(idx) {
    case COL_NAME:
        retVal = COL_IDF_NAME ;
        break;

    case COL_VOL_GROUP:
        retVal =  COL_IDF_VOL_GROUP ;
        break;

    case COL_SIZE:
        retVal = COL_IDF_SIZE ;
        break;

    case COL_USED:
        retVal =  COL_IDF_USED ;
        break;

    case COL_FILE_SYSTEM:
        retVal =  COL_IDF_FILE_SYS ;
        break;
    }

    return retVal;
    }

    public String getModelIdentifier() 
    {
        return BMR_LINUX_VOL_TABLE_MODEL_IDENTIFIER;
    }


    public Class getColumnClass (int col)
    {
        Class retClass ;

        // The size and used columns report SizeInUnits, and every other column falls back to the
        // base class.
        switch (col)
    {
        case COL_SIZE:
        case COL_USED :
            retClass = SizeInUnits.class;
            break;
        default:
            retClass = super.getColumnClass(col);
            break;
    }

        return retClass ;
    }



}
