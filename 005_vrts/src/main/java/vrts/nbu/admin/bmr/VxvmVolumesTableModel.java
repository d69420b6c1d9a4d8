/*
 * Table model listing the VxVM volumes of one configuration. The columns are name, group, usage,
 * size, used, free, layout, file system and log. Each cell is computed on demand from the owning
 * configuration. In pane 0 a row's icon is grayed when the volume already has a mapped target in
 * the other configuration. Column indexes, header names and identifiers are kept in step through
 * the COL_ constants.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.VxvmFileSystem;
import vrts.nbu.admin.bmr.db.VxvmVolume;

public class VxvmVolumesTableModel extends BMRBaseTableModel {

    /**
     * The array order must match the COL_ index constants, because getColumnName indexes this
     * array directly.
     */
    private static final String[] m_columnNames = {
        CH_Name,
        CH_GroupName,
        CH_Usage,
        CH_Size,
        CH_Used,
        CH_FreeSpace,
        CH_Layout,
        CH_FileSystem,
        CH_Log,
    };

    private static final int COL_NAME = 0;
    private static final int COL_GROUP_NAME = 1;
    private static final int COL_USAGE = 2;
    private static final int COL_SIZE = 3;
    private static final int COL_USED = 4;
    private static final int COL_FREE_SPACE = 5;
    private static final int COL_LAYOUT = 6;
    private static final int COL_FILE_SYSTEM = 7;
    private static final int COL_LOG = 8;


    /**
     * These fixed identifiers stay stable when headers are localized. getColumnIdentifier returns
     * them by column index.
     */
    private static final String COL_IDF_NAME = "VxvmVolumeName";
    private static final String COL_IDF_GROUP_NAME = "VxvmVolumeGroupName";
    private static final String COL_IDF_USAGE = "VxvmVolumeUsage";
    private static final String COL_IDF_SIZE = "VxvmVolumeSize";
    private static final String COL_IDF_USED = "VxvmVolumeUsed";
    private static final String COL_IDF_FREE_SPACE = "VxvmVolumeFreeSpace";
    private static final String COL_IDF_LAYOUT = "VxvmVolumeLayout";
    private static final String COL_IDF_FILE_SYSTEM = "VxvmVolumeFileSystem";
    private static final String COL_IDF_LOG = "VxvmVolumeLog";

    private final static String BMR_VXVM_VOLUMES_TABLE_MODEL_IDENTIFIER = "BMRVxvmVolumesTableModelIdentifier";
    /**
     * m_bmrOwner is the configuration whose volumes fill the rows. m_bmrOther is only used to
     * check mapping for icons.
     */
    private Bmr m_bmrOwner = null;
    private Bmr m_bmrOther = null;
    private int m_pane = 0;
    private ImageIcon m_coloredIcon = new ImageIcon( URL_GF_Volumes );
    private ImageIcon m_grayedIcon = new ImageIcon( URL_GF_VolumeGray );

    public VxvmVolumesTableModel( Bmr roConfig, Bmr editableConfig, int pane ) {
        m_pane = pane;
        // Pane 0 shows the read-only configuration and checks against the editable one. Any other
        // pane swaps the two.
        if( m_pane == 0 ) {
            m_bmrOwner = roConfig;
            m_bmrOther = editableConfig;
        } else {
            m_bmrOwner = editableConfig;
            m_bmrOther = roConfig;
        }
        updateModel( VolFind.filterVxvmVolumes( m_bmrOwner.m_vVxvmVolume ) );
    }

    public Object getValueAt( int row, int col ) {
        // Rows that hold something other than a VxvmVolume yield null in every column.
        if( !( m_label.elementAt( row ) instanceof VxvmVolume ) )
            return null;
        VxvmVolume vol = ( VxvmVolume ) m_label.elementAt( row );

        switch( col ) {
        case COL_NAME:
            return vol.getName();
        case COL_GROUP_NAME:
            Object obj = Bmr.getObjectById( m_bmrOwner.m_vVxvmDiskGroup, vol.getVxvmDiskGroupId() );
            if( obj != null ) {
                return ( ( VxvmDiskGroup ) obj ).getName();
            }
            return ST_Unknown;
        case COL_USAGE:
            return vol.getUseType();
        case COL_SIZE:
            return new SizeInUnits( vol.getLength() );
        case COL_USED:
            // Used space is length minus free space, floored at zero. For example, length 100 with
            // 30 free gives 70. If free space were 120, the cell would show 0.
            long used = vol.getLength() - VolCalculations.getFreeSpaceInVolume( m_bmrOwner, vol );
            if( used < 0 ) return new SizeInUnits( 0L );
            return new SizeInUnits( used );
        case COL_FREE_SPACE:
            // Negative free space from the calculation is shown as 0.
            long free = VolCalculations.getFreeSpaceInVolume( m_bmrOwner, vol );
            if( free < 0 ) return new SizeInUnits( 0L );
            return new SizeInUnits( free );
        case COL_LAYOUT:
            return BMRConstants.getVolumeLayoutString( vol.getLayout(), 32 );
        case COL_FILE_SYSTEM:
            VxvmFileSystem fs = VolFind.findVxFileSystem( m_bmrOwner.m_vVxvmFileSystem, vol.getId() );
            if( fs != null ) {
                return BMRConstants.getFSTypeString( fs.getType() );
            } else {
                return ST_Unknown;
            }
        case COL_LOG:
            return VolFind.volumeHasLog( m_bmrOwner, vol ) ? LB_Yes : LB_No;
        default:
            return null;
        }

    }

    /**
     * The three size columns are right-aligned, matching the SizeInUnits class reported for them
     * in getColumnClass.
     */
    public Integer[] getColumnIndexesForRightAlignment() {
        return new Integer[] {  new Integer( COL_SIZE ),
                                new Integer( COL_USED ), new Integer( COL_FREE_SPACE )
                             };
    }

    public int getColumnCount() {
        return m_columnNames.length;
    }

    public String getColumnName( int columnIndex ) {
        return m_columnNames[ columnIndex ];
    }

    public Icon getSmallIcon( int rowIndex ) {
        // Grayed icons apply only in pane 0. Elsewhere every row gets the colored icon.
        if( m_pane == 0 ) {
            VxvmVolume obj = ( VxvmVolume ) getRowObject( rowIndex );
            if( VolFind.findMappedTarget( obj.getId(), m_bmrOther.m_vVxvmVolume ) != null ) {
                return m_grayedIcon;
            }
        }
        return m_coloredIcon;
    }

    public String getColumnIdentifier( int idx ) {
        switch( idx ) {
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


    public String getModelIdentifier() {
        return BMR_VXVM_VOLUMES_TABLE_MODEL_IDENTIFIER;
    }

    public Class getColumnClass( int col ) {
        // The class reported here matches the SizeInUnits objects that getValueAt returns for
        // these columns.
        if( col == COL_SIZE || col == COL_USED || col == COL_FREE_SPACE ) {
            return SizeInUnits.class;
        }
        return super.getColumnClass( col );
    }

}
