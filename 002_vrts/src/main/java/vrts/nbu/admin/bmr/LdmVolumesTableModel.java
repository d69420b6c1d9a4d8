/*
 * Table model that lists the Windows volumes of one BMR configuration, with name, layout, type,
 * file system and size columns. The constructor uses the pane index to choose which of two
 * configurations is shown and keeps the other for comparison. It then fills the rows at once
 * through updateModel, which filters the volumes and hands them to the inherited
 * updateModel(Vector). getValueAt and getSmallIcon read the row objects back and compute each cell
 * and icon from the shown configuration. The three size columns hold SizeInUnits values, which
 * getColumnClass and the right-alignment list declare.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.FileSystem;
import vrts.nbu.admin.bmr.db.WindowsVolume;

public class LdmVolumesTableModel extends BMRBaseTableModel {
    /**
     * Header order must match the COL_ indexes below, since getColumnName indexes this array
     * directly.
     */
    private static final String[] s_columnNames = {CH_Name, CH_Layout, CH_Type, CH_VolumeName, CH_FileSystem, CH_Size, CH_Used, CH_FreeSpace};

    private static final int COL_NAME = 0;
    private static final int COL_LAYOUT = 1;
    private static final int COL_TYPE = 2;
    private static final int COL_VOLUME_NAME = 3;
    private static final int COL_FS = 4;
    private static final int COL_SIZE = 5;
    private static final int COL_USED = 6;
    private static final int COL_FREE_SPACE = 7;
    /**
     * Stable per-column identifiers returned by getColumnIdentifier, one for each of the eight
     * columns.
     */
    private static final String COL_IDF_NAME = "LdmVolumeName";
    private static final String COL_IDF_LAYOUT = "LdmVolumeLayout";
    private static final String COL_IDF_TYPE = "LdmVolumeType";
    private static final String COL_IDF_VOL_NAME = "LdmVolumeVolName";
    private static final String COL_IDF_FS = "LdmVolumeFS";
    private static final String COL_IDF_SIZE = "LdmVolumeSize";
    private static final String COL_IDF_USED = "LdmVolumeUsed";
    private static final String COL_IDF_FREE_SPACE = "LdmVolumeFreeSpace";
    private static final String BMR_LDM_VOLUMES_TABLE_MODEL_IDENTIFIER = "BMRLdmVolumesTableModelIdentifier";
    /**
     * The configuration whose volumes fill the rows; every cell value is computed from it.
     */
    private Bmr m_bmrOwner = null;
    /**
     * The configuration not shown; it is consulted only by getSmallIcon on pane 0.
     */
    private Bmr m_bmrOther = null;
    /**
     * Pane 0 shows the read-only configuration; any other value shows the editable one.
     */
    private int m_pane = 0;
    private ImageIcon m_coloredIcon = new ImageIcon(URL_GF_Volumes);
    private ImageIcon m_grayedIcon = new ImageIcon(URL_GF_VolumeGray);

    /**
     * Constructs a <CODE>LdmVolumesTableModel</CODE> object.
     * It initializes the the binary registry object which stores all
     * information about the BMR configuration you are editing. If this
     * is a ReadOnly view BMR is the ReadOnly binary registry object.
     */
    public LdmVolumesTableModel(Bmr roConfig, Bmr editableConfig, int pane) {
        super();
        m_pane = pane;
        // For example, pane 0 shows roConfig and compares against editableConfig, while pane 1
        // swaps the two.
        if (m_pane == 0) {
            m_bmrOwner = roConfig;
            m_bmrOther = editableConfig;
        } else {
            m_bmrOwner = editableConfig;
            m_bmrOther = roConfig;
        }
        // Must run after the owner is assigned, because updateModel reads m_bmrOwner's Windows
        // volumes.
        updateModel();
    }

    public void updateModel() {
        Vector vec = new Vector();
        for (int i = 0; i < m_bmrOwner.m_vWindowsVolume.size(); i++) {
            WindowsVolume winVol = (WindowsVolume) m_bmrOwner.m_vWindowsVolume.get(i);
            // Skips volumes on a removable disk and volumes with no members; for example, a volume
            // whose getMemberCount is 0 never becomes a row.
            if (VolFind.isVolumeOnRemovableDisk(m_bmrOwner, winVol)) {
                // do nothing
            } else if (winVol.getMemberCount() == 0) {
                // do nothing
            } else {
                vec.add(winVol);
            }
        }
        updateModel(vec);
    }

    /**
     * Returns the value for a specified cell in the table model.
     * It uses only volume objects, which are in database and
     * return information about them.
     */
    public Object getValueAt(int row, int col) {
        // A row that is not a WindowsVolume yields null for every column.
        if (!(m_label.elementAt(row) instanceof WindowsVolume)) {
            return null;
        }
        WindowsVolume winVol = (WindowsVolume) m_label.elementAt(row);
        switch (col) {
        case COL_NAME: {
            return VolFind.getWinVolString(winVol, m_bmrOwner);
        }
        case COL_LAYOUT: {
            return BMRConstants.getVolumeLayoutString(winVol.getLayout(), 1);
        }
        case COL_TYPE: {
            return BMRConstants.getWindowsVolumeTypeString(winVol.getType());
        }
        case COL_VOLUME_NAME: {
            return winVol.getName();
        }
        case COL_FS: {
            // The file system is matched to the volume by its id; if none matches, the column
            // shows the unknown string.
            FileSystem fs = VolFind.findFileSystemByVolumeId(m_bmrOwner.m_vWindowsFileSystem, winVol.getId());
            if (fs != null) {
                return BMRConstants.getFSTypeString(fs.getType());
            }
            return ST_Unknown;
        }
        case COL_SIZE: {
            return new SizeInUnits(winVol.getLength());
        }
        case COL_USED: {
            // Used space is the volume length minus the free space computed from the owner
            // configuration.
            return new SizeInUnits(winVol.getLength() - VolCalculations.getFreeSpaceInVolume(m_bmrOwner, winVol));
        }
        case COL_FREE_SPACE: {
            long free = VolCalculations.getFreeSpaceInVolume(m_bmrOwner, winVol);
            // A negative free amount is shown as zero; for example, -512 becomes 0.
            if (free < 0) {
                free = 0;
            }
            return new SizeInUnits(free);
        }
        }
        // A column index outside 0 to 7 yields null.
        return null;
    }

    /**
     * The size, used and free-space columns are right aligned.
     */
    public Integer[] getColumnIndexesForRightAlignment() {
        return new Integer[] {new Integer(COL_SIZE), new Integer(COL_USED), new Integer(COL_FREE_SPACE)};
    }

    public int getColumnCount() {
        return s_columnNames.length;
    }

    public String getColumnName(int columnIndex) {
        return s_columnNames[columnIndex];
    }

    /**
     * Returns icon for the specified row in the table. In case we are
     * at pane with ReadOnly view and the volume is included in some
     * volume group mapping, which is included in the selection, we return
     * gray version of the icon.
     */
    public Icon getSmallIcon(int rowIndex) {
        // Only on the read-only pane, a volume whose id has a mapped target among the other
        // configuration's Windows volumes gets the gray icon. Every other row gets the colored
        // icon.
        if (m_pane == 0) {
            WindowsVolume obj = (WindowsVolume) getRowObject(rowIndex);
            if (VolFind.findMappedTarget(obj.getId(), m_bmrOther.m_vWindowsVolume) != null) {
                return m_grayedIcon;
            }
        }
        return m_coloredIcon;
    }

    /**
     * Maps a column index to its identifier string, or to null for an index outside the eight
     * columns.
     */
    public String getColumnIdentifier(int idx) {
        switch (idx) {
        case COL_NAME:
            return COL_IDF_NAME;
        case COL_LAYOUT:
            return COL_IDF_LAYOUT;
        case COL_TYPE:
            return COL_IDF_TYPE;
        case COL_VOLUME_NAME:
            return COL_IDF_VOL_NAME;
        case COL_FS:
            return COL_IDF_FS;
        case COL_SIZE:
            return COL_IDF_SIZE;
        case COL_USED:
            return COL_IDF_USED;
        case COL_FREE_SPACE:
            return COL_IDF_FREE_SPACE;
        }
        return null;
    }

    public String getModelIdentifier() {
        return BMR_LDM_VOLUMES_TABLE_MODEL_IDENTIFIER;
    }

    /**
     * The size columns report SizeInUnits, and every other column defers to the base class.
     */
    public Class getColumnClass(int col) {
        switch (col) {
            case COL_SIZE :
            case COL_USED :
            case COL_FREE_SPACE :
                return SizeInUnits.class;
        }
        return super.getColumnClass(col);
    }
}
