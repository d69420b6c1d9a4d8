/*
 * Table model listing the Solaris slices of one Bmr that VolFind reports as unmanaged, for one of
 * two panes. The constructor picks by pane which configuration owns the rows and loads them.
 * getValueAt derives every cell from the owning Bmr, while the other Bmr is used only to gray the
 * icons of slices already mapped. The COL_ constants index both m_columnNames and every switch
 * here, so the two must stay in step.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SolarisFileSystem;
import vrts.nbu.admin.bmr.db.SolarisMountPoint;
import vrts.nbu.admin.bmr.db.SolarisSlice;

public class SolarisSlicesTableModel extends BMRBaseTableModel {

    /**
     * Order must match the COL_ indices below, because getColumnName indexes this array directly.
     */
    private static final String [] m_columnNames   = { CH_Name, CH_Size, CH_CylinderRange, CH_MountPoint, CH_UsedFor, CH_FileSystem} ;
    private static final int COL_NAME        = 0;
    private static final int COL_SIZE        = 1;
    private static final int COL_CYL_RANGE   = 2;
    private static final int COL_MOUNT_POINT = 3;
    private static final int COL_USED_FOR    = 4;
    private static final int COL_FILE_SYSTEM = 5;

    /**
     * Fixed string identifiers per column, returned by getColumnIdentifier regardless of the
     * header text.
     */
    private static final String COL_IDF_NAME        = "SolarisSliceName";
    private static final String COL_IDF_SIZE        = "SolarisSliceSize";
    private static final String COL_IDF_CYL_RANGE   = "SolarisSliceCylinderRange";
    private static final String COL_IDF_MOUNT_POINT = "SolarisSliceMtPt";
    private static final String COL_IDF_USED_FOR    = "SolarisSliceUsedFor";
    private static final String COL_IDF_FS          = "SolarisSliceFS";


    private static final String BMR_SOLARIS_SLICE_TABLE_MODEL_IDENTIFIER = "BMRSolarisSliceTableModelIdentifier";

    // Pointers to the primary and reference Bmrs for getting the desired
    // information indicated by the model.
    private Bmr  m_bmrOwner      = null;
    /**
     * In pane 0, rows come from the read-only configuration and mappings are checked against the
     * editable one. Any other pane swaps the two.
     */
    private Bmr  m_bmrOther      = null;
    private int  m_pane          = 0;

    private ImageIcon m_coloredIcon = new ImageIcon( URL_GF_Volumes);
    private ImageIcon m_grayedIcon  = new ImageIcon( URL_GF_VolumeGray);

    public SolarisSlicesTableModel(Bmr roConfig, Bmr editableConfig, int pane) {

        m_pane = pane;

        // pane 0 is the primary pane
        if ( m_pane == 0 ) {

            m_bmrOwner = roConfig;
            m_bmrOther = editableConfig;
        } else {

            m_bmrOwner = editableConfig;
            m_bmrOther = roConfig;
        }

        // get unmanaged Solaris slices.
        Vector solsl = VolFind.getUnmanagedSlices(m_bmrOwner);
        // Rows are loaded here, from the owning configuration only.
        updateModel(solsl);
    }

    public Object getValueAt(int row, int col) {

        // Only Solaris slice rows have values
        if ( ((m_label.elementAt(row)) instanceof SolarisSlice ) == false) return null;

        // Values are computed on each call, so the lookups below run every time the cell is read.
        SolarisSlice slice = (SolarisSlice)m_label.elementAt(row);

        SolarisMountPoint mp = null;
        SolarisFileSystem fs = null;

        switch(col) {

            case COL_NAME:
                return slice.getName();

            case COL_SIZE:
                return new SizeInUnits(slice.getLength());

            case COL_CYL_RANGE:
                // Both ends are computed from the owning configuration's disk list; e.g. start 0
                // and end 1023 render as "0 - 1023".
                long start = VolCalculations.getCylinderRangeStart(m_bmrOwner.m_vSolarisDisk, slice);
                long end = VolCalculations.getCylinderRangeEnd(m_bmrOwner.m_vSolarisDisk, slice);
                return new String(  (new Long(start)).toString() +
                                    " - " + (new Long(end)).toString());


           case COL_MOUNT_POINT:
                // ST_SWAP replaces the mount location only when a mount point exists. A slice with
                // no mount point shows LB_None even if it holds a file system.
                mp = VolFind.findMountPointInSlice( m_bmrOwner, slice );
                if ( mp != null ) {

                    fs = VolFind.findFileSystemInSlice( m_bmrOwner, slice );
                    if ( fs != null ) {

                        // type 12 is a swap file system
                        if ( fs.getType() == 12 ) return ST_SWAP;
                    }

                    return mp.getLocation();
                }
                return LB_None;

           case COL_USED_FOR:
                return BMRConstants.getSliceTagString(slice.getTag());

           case COL_FILE_SYSTEM:
                fs = VolFind.findFileSystemInSlice( m_bmrOwner, slice );
                if ( fs != null ) {

                    return BMRConstants.getFSTypeString(fs.getType());
                }
                return LB_None;

            default:
                return null;
        }
    }


    /**
     * column 1 and 2 entries are to be right aligned.
     */
    public Integer[] getColumnIndexesForRightAlignment() {

        return new Integer[]{  new Integer(COL_SIZE),
                               new Integer(COL_CYL_RANGE)};
    }

    public int getColumnCount() {
        return m_columnNames.length;
    }

    public String getColumnName(int columnIndex){
        return this.m_columnNames[columnIndex];
    }

    public Icon getSmallIcon(int rowIndex){
        // in the primary pane, mapped slices are grayed
        if ( m_pane == 0 ) {
            // Grayed only in pane 0, when the other configuration holds a slice mapped from this
            // row's id. The cast requires every row object to be a SolarisSlice.
            SolarisSlice obj = (SolarisSlice)getRowObject(rowIndex);

            if ( VolFind.findMappedTarget(obj.getId(), m_bmrOther.m_vSolarisSlice) != null ){
                return m_grayedIcon;
            }

        }
        return m_coloredIcon;
    }

    public String getColumnIdentifier(int idx) {

        switch ( idx ) {

            case COL_NAME:
                return COL_IDF_NAME;
            case COL_SIZE:
                return COL_IDF_SIZE;
            case COL_CYL_RANGE:
                return COL_IDF_CYL_RANGE;
            case COL_MOUNT_POINT:
                return COL_IDF_MOUNT_POINT;
            case COL_USED_FOR:
                return COL_IDF_USED_FOR;
            case COL_FILE_SYSTEM:
                return COL_IDF_FS;
            default:
                return null;
        }
    }

    public String getModelIdentifier() {
        return BMR_SOLARIS_SLICE_TABLE_MODEL_IDENTIFIER;
    }

    public Class getColumnClass(int col) {

        // Reporting SizeInUnits lets the table choose a renderer for that class in the size
        // column. Other columns use the base class's choice.
        if ( col == COL_SIZE ) return SizeInUnits.class;
        return super.getColumnClass(col);
    }
}
