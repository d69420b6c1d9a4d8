/*
 * Supplies the rows of a disk-group table for one side of a two-pane configuration editor. The
 * constructor picks the configuration that owns the rows: the read-only one for pane 0, the
 * editable one for any other pane. It then loads that configuration's disk groups through
 * updateModel. Cell values are computed on demand from the owning configuration through
 * VolCalculations. The other configuration is used only to gray the icon of pane-0 groups that
 * already have a mapped target.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;

public class SfwDiskGroupsTableModel extends BMRBaseTableModel {
    /**
     * Order must match the COL_ index constants, since getColumnName reads this array by index.
     */
    private static final String[] m_columnNames =
    {CH_Name, CH_Size, CH_FreeSpace, CH_NumDisks, CH_NumVolumes, CH_CurrentVersion, CH_Version};
    private static final int COL_NAME                = 0;
    private static final int COL_SIZE               = 1;
    private static final int COL_FREE_SPACE             = 2;
    private static final int COL_NUM_DISKS              = 3;
    private static final int COL_NUM_VOLS           = 4;
    private static final int COL_CURR_VERSION       = 5;
    private static final int COL_VERSION            = 6;

    /**
     * Identifiers handed out by getColumnIdentifier; they name columns independently of the
     * displayed titles.
     */
    private static final String COL_IDF_NAME                = "SfwDGName";


    private static final String COL_IDF_SIZE                = "SfwDGSize";
    private static final String COL_IDF_FREE_SPACE              = "SfwDGFreeSpace";
    private static final String COL_IDF_NUM_DISKS   = "SfwDGNumDisks";
    private static final String COL_IDF_NUM_VOLS            = "SfwDGNumVols";
    private static final String COL_IDF_CURR_VERSION        = "SfwDGCurrVersion";
    private static final String COL_IDF_VERSION             = "SfwDGVersion";

    private static final String BMR_SFW_DISK_GROUPS_TABLE_MODEL_IDENTIFIER = "BMRSfwDiskGroupsTableModelIdentifier";
    /**
     * Configuration whose disk groups form the rows and feed every computed cell.
     */
    private Bmr     m_bmrOwner = null;
    /**
     * Configuration searched for mapped targets in getSmallIcon; not read by any cell value.
     */
    private Bmr     m_bmrOther = null;
    private int     m_pane = 0;


    /**
     * Both icons are created once per model and returned for every row, not rebuilt per call.
     */
    private javax.swing.ImageIcon   m_coloredIcon   = new ImageIcon(URL_GF_DiskGroup);
    private javax.swing.ImageIcon   m_grayedIcon    = new ImageIcon(URL_GF_DiskGroupGray);

    public SfwDiskGroupsTableModel(Bmr roConfig, Bmr editableConfig, int pane) {
        m_pane = pane;
        // Pane 0 shows the read-only configuration and checks mappings against the editable one;
        // every other pane value reverses the roles.
        if( m_pane == 0 ) {
            m_bmrOwner = roConfig;
            m_bmrOther = editableConfig;
        } else {
            m_bmrOwner = editableConfig;
            m_bmrOther = roConfig;
        }

        updateModel( m_bmrOwner.m_vSfwDiskGroup );
    }

    /**
    *      - name and current version are strings
    *      - size columns are represented as SizeInUnits
    *      - counts and version are Integers
    */
    public Object getValueAt(int row, int col) {
        // A row object that is not an SfwDiskGroup yields null for every column.
        if( ! (m_label.elementAt(row) instanceof SfwDiskGroup) )
            return null;

        SfwDiskGroup dg = (SfwDiskGroup)(m_label.elementAt(row) );

        switch (col) {
            case COL_NAME:
                return dg.getName();

            case COL_SIZE:
                // Size is recomputed on each call, so each repaint of the cell repeats the
                // calculation.
                return new SizeInUnits( VolCalculations.getSfwDiskGroupSize( m_bmrOwner, dg.getId() ) );

            case COL_FREE_SPACE:
                {
                    long free = VolCalculations.getSfwDiskGroupFreeSize( m_bmrOwner, dg.getId() );
                    // Same clamp as the properties dialog: a negative free size becomes 0, e.g.
                    // -1024 is shown as 0.
                    if(free < 0)
                        free = 0;
                    return new SizeInUnits( free );
                }

            case COL_NUM_DISKS:
                return new Integer( VolCalculations.getNumDisksInDiskGroup( m_bmrOwner.m_vSfwDisk, dg.getId() ) );

            case COL_NUM_VOLS:
                return new Integer( VolCalculations.getNumVolsInDiskGroup( m_bmrOwner.m_vSfwVolume, dg.getId() ) );

            case COL_CURR_VERSION:
                // Returns a localized string, not a Boolean, which is why getColumnClass leaves
                // this column to the base class.
                return dg.getCurrentVersion() ? LB_Yes : LB_No;

            case COL_VERSION:
                return new Integer( dg.getVersion() );

            default:
                return null;
        } // end of switch
    } // getValueAt



    public Integer[] getColumnIndexesForRightAlignment() {
        // Size, free space, disk count and volume count are right-aligned; the version column,
        // though it holds Integers, is not listed.
        return ( new Integer[]{new Integer(COL_SIZE), new Integer(COL_FREE_SPACE), new Integer(COL_NUM_DISKS), new Integer(COL_NUM_VOLS)} );
    }


    public int getColumnCount() {
        return m_columnNames.length;
    }

    /**
     * Title returned where this model is used.
     */
    public String getColumnName(int column) {
        // No bounds check: a column outside 0..6 throws ArrayIndexOutOfBoundsException.
        return m_columnNames[column];
    }

    /**
     * Gets the small icon for this row.
     * In the left pane, disk groups that are already mapped are shown in gray.
     */
    public Icon getSmallIcon(int rowIndex) {
        // Only pane 0 can show a gray icon; the row object is cast without a type check, unlike in
        // getValueAt.
        if( m_pane == 0 ) {
            SfwDiskGroup obj = (SfwDiskGroup)getRowObject(rowIndex);
            if( VolFind.findMappedTarget( obj.getId(), m_bmrOther.m_vSfwDiskGroup ) != null ) {
                return m_grayedIcon;
            }
        }
        return m_coloredIcon;
    }

    /* Default:
     *	return: null
     */
    public String getColumnIdentifier(int idx) {
            // Any index outside the seven columns returns null.
            switch(idx) {
                case COL_NAME :
                    return COL_IDF_NAME;
                case COL_SIZE :
                    return    COL_IDF_SIZE;
                case COL_FREE_SPACE :
                    return COL_IDF_FREE_SPACE;
                case COL_NUM_DISKS :
                    return COL_IDF_NUM_DISKS;
                case COL_NUM_VOLS :
                    return        COL_IDF_NUM_VOLS;
                case COL_CURR_VERSION :
                    return COL_IDF_CURR_VERSION;
                case COL_VERSION :
                    return COL_IDF_VERSION;
                default :
                    return null;
            }
    }

    /*
     * Identification string for this table model .
     *
     * @return BMR_SFW_DISK_GROUPS_TABLE_MODEL_IDENTIFIER
     */
    public String getModelIdentifier(){
        return BMR_SFW_DISK_GROUPS_TABLE_MODEL_IDENTIFIER;
    }

    /**
     * Returns the class of the values in this column.
     *
     * This is used by the table's cell renderers.
     */
    public Class getColumnClass(int col) {
        // The classes returned here must match what getValueAt returns for each column, or cell
        // renderers will receive unexpected types.
        switch(col) {
                case COL_SIZE :
                case COL_FREE_SPACE :
                        return SizeInUnits.class;

                case COL_NUM_DISKS :
                case COL_NUM_VOLS :
                case COL_VERSION :
                        return Integer.class;

                case COL_NAME :
                case COL_CURR_VERSION :
                default :
                    return super.getColumnClass(col);
        }
    }
}
