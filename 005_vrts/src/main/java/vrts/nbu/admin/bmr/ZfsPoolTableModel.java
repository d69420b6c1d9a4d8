package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;

/**
 * Table model for Zfs Pool objects.
 * 
 */
public class ZfsPoolTableModel extends BMRBaseTableModel
{
    /**
     * The order of these names must match the COL_* indices below. getColumnCount and
     * getColumnName both read from this array.
     */
    private static final String[] m_columnNames =
      {CH_Name,
       CH_Layout,
       CH_Size,
       CH_Used,
       CH_FreeSpace };
    
    /**
     * Column indices used by getValueAt, getColumnIdentifier, getColumnClass and
     * getColumnIndexesForRightAlignment.
     */
    private final static int COL_NAME = 0;
    private final static int COL_LAYOUT = 1;
    private final static int COL_SIZE = 2;
    private final static int COL_USED = 3;
    private final static int COL_FREE_SPACE = 4;

    /**
     * One identifier per column, returned by getColumnIdentifier.
     */
    private final static String COL_IDF_NAME = "ZfsFSName";
    private final static String COL_IDF_LAYOUT = "ZfsFSLayout";
    private final static String COL_IDF_SIZE = "ZfsFSSize";
    private final static String COL_IDF_USED = "ZfsFSUsed";
    private final static String COL_IDF_FREE_SPACE = "ZfsFSFreeSpace";
    
    private final static String BMR_ZFS_POOLS_TABLE_MODEL_IDENTIFIER = "BMRPoolsTableModelIdentifier";
    
    private Bmr m_bmrOwner = null; // the pane's owner BMR
    private Bmr m_bmrOther = null; // the other pane BMR
    
    // other
    // 0 - source pane; 1 - destination pane
    private int m_pane = 0;
    
    // stores the colored icon
    private ImageIcon m_coloredIcon = new ImageIcon(URL_GF_Volumes);
    // stores the grayed icon
    private ImageIcon m_grayedIcon = new ImageIcon(URL_GF_VolumeGray);

    /**
     * Build model
     * @param roConfig read-only configuration
     * @param editableConfig editable configuration
     * @param pane 0 for the source pane, otherwise the destination pane
     */
    public ZfsPoolTableModel(Bmr roConfig, Bmr editableConfig, int pane)
    {
        this(roConfig, editableConfig, null, pane);
    }

    /**
     * Build model
     * @param roConfig read-only configuration
     * @param editableConfig editable configuration
     * @param modalVector vector of objects that are going to be displayed
     * @param pane 0 for the source pane, otherwise the destination pane
     */
    public ZfsPoolTableModel(Bmr roConfig, Bmr editableConfig, Vector modalVector, int pane)
    {
        m_pane = pane;
        
        // Pane 0 shows the read-only configuration and checks mappings in the editable one. Any
        // other value is treated as the destination pane, with the roles swapped.
        if(m_pane == 0)
        { // source pane
            m_bmrOwner = roConfig;
            m_bmrOther = editableConfig;
        }
        else
        { // destination pane
            m_bmrOwner = editableConfig;
            m_bmrOther = roConfig;
        }
        
        // When no vector is given, the table lists every storage pool of the configuration this
        // pane shows.
        if (modalVector == null)
            updateModel(m_bmrOwner.m_vZfsStoragePool);
        else
            updateModel(modalVector);
    }
    
    /**
     * Get the value of the cell.
     */
    public Object getValueAt(int row, int col)
    {
        // Rows holding anything other than a ZfsStoragePool show null in every column.
        if (!(m_label.elementAt(row) instanceof ZfsStoragePool))
            return null;
            
        ZfsStoragePool zfsStoragePool = (ZfsStoragePool) m_label.elementAt(row);
        
        switch (col)
        {
            case COL_NAME :
                return zfsStoragePool.getName ();
             
            case COL_LAYOUT :
                // The layout is recomputed from the owner configuration's mappings each time the
                // cell is read.
                return VolCalculations.findZFSLayout(m_bmrOwner.m_vZfsDeviceToStoragePool, zfsStoragePool.getId());
                
            // Size is returned as a formatted String, while Used and Free Space return
            // SizeInUnits. getColumnClass declares SizeInUnits only for those two columns, so the
            // two methods must change together.
            case COL_SIZE :
                return Utilities.sizeToString(zfsStoragePool.getLength ());
                
            case COL_USED :
                 return new SizeInUnits(zfsStoragePool.getUsed ());
        
            case COL_FREE_SPACE :
                 return new SizeInUnits(zfsStoragePool.getAvailable());
         
            default : return null;
        }
    }
    
    /**
     * Size, Used and Free Space are the right-aligned columns.
     */
    public Integer[] getColumnIndexesForRightAlignment()
    {   
        // service column indexes for right alignment
        return new Integer[] {new Integer (COL_SIZE),
                              new Integer (COL_USED),
                              new Integer (COL_FREE_SPACE) };
    }
    
    /**
     * Return the number of columns in the model.
     */
    public int getColumnCount ()
    {
        return m_columnNames.length;
    }
    
    /**
     * Returns the name of column specified by index.
     * 
     * @param columnIndex index of column
     * @return name of column
     */
    public String getColumnName(int columnIndex)
    {
        // An index outside 0 to 4 throws ArrayIndexOutOfBoundsException.
        return m_columnNames[columnIndex];
    }
    
    /**
     * Method used for getting the icon for one specified row of the table.
     *
     * @param row - integer value specifying the row of the table for which
     * the icon should be returned.
     *
     * @return the icon for specified row is returned.
     */
    public Icon getSmallIcon(int row)
    {
        if(m_pane == 0)
        { // only left pane can have grayed icons
            // Unlike getValueAt, this cast has no instanceof check, so every row in the source
            // pane must hold a ZfsStoragePool.
            ZfsStoragePool obj = (ZfsStoragePool)getRowObject(row);
            
            // A non-null result means the other configuration already holds a pool mapped from
            // this pool's id. That pool is then drawn grayed.
            Object mappedObj =
                VolFind.findMappedTarget(
                    obj.getId(),
                    m_bmrOther.m_vZfsStoragePool);
                
            if(mappedObj != null)
            { // this object is already mapped
                // return grayed icon
                return m_grayedIcon;
            }
        }
        
        // return the colored icon for all others
        return m_coloredIcon;
    }

    /**
     *
     * Implements abstract method from base class.
     * 
     */
    public String getColumnIdentifier(int columnIndex)
    {
        switch(columnIndex)
        {
            case COL_NAME:
                return COL_IDF_NAME;
            case COL_LAYOUT:
                return COL_IDF_LAYOUT;
            case COL_SIZE:
                return COL_IDF_SIZE;
            case COL_USED:
                return COL_IDF_USED;
            case COL_FREE_SPACE:
                return COL_IDF_FREE_SPACE;
        }

        // Any index outside the five columns yields null.
        return null;
    }

    /**
     * Returns the identifier of table model.
     *
     * Implements abstract method from base class.
     *
     * <p>Should be implemented so sorting of the table will work properly</p>
     */
    public String getModelIdentifier()
    {
        return BMR_ZFS_POOLS_TABLE_MODEL_IDENTIFIER;
    }

    public Class getColumnClass(int col)
    {
        if(col == COL_FREE_SPACE ||
           col == COL_USED)
            return SizeInUnits.class;

        return super.getColumnClass(col);
    }
}
