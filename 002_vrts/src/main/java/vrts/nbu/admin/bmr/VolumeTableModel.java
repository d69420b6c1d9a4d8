/*
 * Table model that lists every volume-like object of a BMR configuration in one five-column table.
 * It covers Windows, SFW, SVM, VxVM, HP-UX, AIX, ZFS and Linux objects, plus slices, partitions
 * and multi-devices that are not managed by a volume manager. updateModel stores the configuration
 * and fills the rows from getVolumeObjectsVector, which gathers objects from the configuration's
 * per-kind vectors and from VolFind helpers. getValueAt then checks each row's runtime class to
 * compute name, size, free space, layout and type, because the rows are of different classes. The
 * stored configuration must be set by updateModel before any cell is read, since several columns
 * look up related data in it.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.VolumeInfo;
import vrts.nbu.admin.bmr.db.VxvmVolume;
import vrts.nbu.admin.bmr.db.WindowsVolume;
import vrts.nbu.admin.bmr.db.ZfsFileSystem;
import vrts.nbu.admin.bmr.db.ZfsVolume;
import vrts.shared.utilities.SharedUtil;

public class VolumeTableModel extends BMRBaseTableModel {
    /**
     * Header order must match the COL_ indexes, since getColumnName indexes this array directly.
     */
    private static final String[] s_columnNames = {CH_Name, CH_Size, CH_FreeSpace, CH_Layout, CH_Type};

    // These are column numbers as they exist in the table
    private static final int COL_VOLUME_NAME = 0;
    /**
     * The size column index is public, unlike the other column indexes.
     */
    public static final int COL_VOLUME_SIZE = 1;
    private static final int COL_VOLUME_FREE_SPACE = 2;
    private static final int COL_VOLUME_LAYOUT = 3;
    private static final int COL_VOLUME_TYPE = 4;
    private static final String COL_IDF_VOLUME_NAME = "BMRVolumeName";
    private static final String COL_IDF_VOLUME_SIZE = "BMRVolumeSize";
    private static final String COL_IDF_VOLUME_FREE_SPACE = "BMRVolumeFreeSpace";
    private static final String COL_IDF_VOLUME_LAYOUT = "BMRVolumeLayout";
    private static final String COL_IDF_VOLUME_TYPE = "BMRVolumeType";
    private static final String BMR_VOLUME_TABLE_MODEL_IDENTIFIER = "BMRVolumeTableModelIdentifier";

    /**
     * Configuration last passed to updateModel; it is null until then, and getValueAt reads it for
     * names, free space, layout and type.
     */
    private Bmr m_bmr = null;

    /**
     * Builds an empty model; rows arrive only through updateModel.
     */
    public VolumeTableModel() {
        super();
    }

    /**
     * Updates table model with all volume objects, which it receives
     * for the OS requested
     */
    public void updateModel(Bmr bmr, int os) {
        // The configuration is stored before the rows are replaced, so that cell lookups use the
        // same configuration the rows came from.
        m_bmr = bmr;
        updateModel(getVolumeObjectsVector(bmr, os));
    }

    /**
     * Returns vector with all volume objects from BMR binary file for
     * the OS request. This makes collecting all volume objects from BMR
     * binary file in one place and then table may use this vector any way
     * it wants (for example table can filter some of the volumes)
     *
     */

    public static Vector getVolumeObjectsVector(Bmr bmr, int os) {
        // Append order sets the row order: Windows, SFW, SVM and VxVM volumes, then HP-UX, AIX and
        // ZFS volumes, ZFS file systems, unmanaged slices, partitions and multi-devices, and
        // finally Linux logical volumes. bmr must not be null.
        Vector volVec = new Vector();
        if (bmr.m_vWindowsVolume != null && bmr.m_vWindowsVolume.size() > 0) {
            for (int i = 0; i < bmr.m_vWindowsVolume.size(); i++) {
                WindowsVolume winVol = (WindowsVolume) bmr.m_vWindowsVolume.get(i);
                // Windows volumes on a removable disk, or with no members, are left out; all other
                // Windows volumes are added.
                if (VolFind.isVolumeOnRemovableDisk(bmr, winVol)) {
                    // do nothing
                } else if (winVol.getMemberCount() == 0) {
                    // do nothing
                } else {
                    volVec.add(winVol);
                }
            }
        }
        if (bmr.m_vSfwVolume != null && bmr.m_vSfwVolume.size() > 0) {
            // SFW, HP-UX, AIX, ZFS and Linux logical volumes are added whole, without filtering.
            volVec.addAll(bmr.m_vSfwVolume);
        }
        if (bmr.m_vSvmVolume != null && bmr.m_vSvmVolume.size() > 0) {
            // The non-empty check is made on the raw SVM vector, but the rows themselves come from
            // VolFind.getSvmVolumes.
            volVec.addAll(VolFind.getSvmVolumes(bmr));
        }
        if (bmr.m_vVxvmVolume != null && bmr.m_vVxvmVolume.size() > 0) {
            // VxVM volumes pass through VolFind.filterVxvmVolumes first; a null or empty result
            // adds nothing.
            Vector vxvmVols = VolFind.filterVxvmVolumes(bmr.m_vVxvmVolume);
            if (vxvmVols != null && vxvmVols.size() > 0) {
                volVec.addAll(vxvmVols);
            }
        }
        if (bmr.m_vHpuxLogicalVolume != null && bmr.m_vHpuxLogicalVolume.size() > 0) {
            volVec.addAll(bmr.m_vHpuxLogicalVolume);
        }
        if (bmr.m_vAixLogicalVolume != null && bmr.m_vAixLogicalVolume.size() > 0) {
            volVec.addAll(bmr.m_vAixLogicalVolume);
        }
        if (bmr.m_vZfsVolume != null && bmr.m_vZfsVolume.size() > 0) {
            volVec.addAll(bmr.m_vZfsVolume);
        }
        if (bmr.m_vZfsFileSystem != null && bmr.m_vZfsFileSystem.size() > 0) {
            volVec.addAll(bmr.m_vZfsFileSystem);
        }
        // Unmanaged slices, partitions and multi-devices come from VolFind helpers, and each
        // result is checked for null before it is added.
        Vector slices = VolFind.getUnmanagedSlices(bmr);
        if (slices != null && slices.size() > 0) {
            volVec.addAll(slices);
        }
        Vector partitions = VolFind.getUnmanagedLinuxPartitions(bmr);
        if (partitions != null && partitions.size() > 0) {
            volVec.addAll(partitions);
        }
        Vector mds = VolFind.getUnmanagedMultiDevices(bmr);
        if (mds != null && mds.size() > 0) {
            volVec.addAll(mds);
        }
        if (bmr.m_vLinuxLogicalVolume != null && bmr.m_vLinuxLogicalVolume.size() > 0) {
            volVec.addAll(bmr.m_vLinuxLogicalVolume);
        }
        // The result is never null; it is an empty vector when the configuration has no volumes of
        // any kind.
        return volVec;
    }

    /**
     * Returns the value for a specified cell in the table model.
     * It uses only volume objects, which are in database and
     * return information about them.
     */
    public Object getValueAt(int row, int col) {
        // The row object is read once, and each column then branches on its runtime class.
        Object vol = m_label.elementAt(row);
        switch (col) {
        case COL_VOLUME_NAME: {
            // Windows volume names are built by VolFind from m_bmr; ZFS objects and all other rows
            // use toString.
            if (vol instanceof WindowsVolume) {
                return VolFind.getWinVolString((WindowsVolume) vol, m_bmr);
            } else if (vol instanceof ZfsFileSystem) {
                return ((ZfsFileSystem) vol).toString();
            } else if (vol instanceof ZfsVolume) {
                return ((ZfsVolume) vol).toString();
            }
            return vol.toString();
        }
        case COL_VOLUME_SIZE: {
            // Linux partition length is computed by VolCalculations, and the other listed classes
            // report their own length. Any row not matched here is cast to Volume.
            if (vol instanceof SolarisSlice) {
                return new SizeInUnits(((SolarisSlice) vol).getLength());
            } else if (vol instanceof LinuxPartition) {
                return new SizeInUnits(VolCalculations.getPartitionLength((LinuxPartition) vol));
            } else if (vol instanceof LinuxMultiDevice) {
                return new SizeInUnits(((LinuxMultiDevice) vol).getLength());
            } else if (vol instanceof ZfsFileSystem) {
                return new SizeInUnits(((ZfsFileSystem) vol).getLength());
            } else if (vol instanceof ZfsVolume) {
                return new SizeInUnits(((ZfsVolume) vol).getLength());
            } else {
                return new SizeInUnits(((Volume) vol).getLength());
            }
        }
        case COL_VOLUME_FREE_SPACE: {
            if (vol instanceof SolarisSlice) {
                // A slice whose tag is 5 reports its whole length as free space; any other slice
                // gets free space computed from m_bmr.
                if (((SolarisSlice) vol).getTag() == 5) {
                    return new SizeInUnits(((SolarisSlice) vol).getLength());
                } else {
                    return new SizeInUnits(VolCalculations.getFreeSpaceInVolume(m_bmr, (SolarisSlice) vol));
                }
            }
            if (vol instanceof LinuxPartition) {
                return new SizeInUnits(VolCalculations.getFreeSpaceInVolume(m_bmr, (LinuxPartition) vol));
            }
            if (vol instanceof LinuxMultiDevice) {
                return new SizeInUnits(VolCalculations.getFreeSpaceInVolume(m_bmr, (LinuxMultiDevice) vol));
            }
            if (vol instanceof LinuxLogicalVolume) {
                return new SizeInUnits(VolCalculations.getFreeSpaceInVolume(m_bmr, (LinuxLogicalVolume) vol));
            }
            // A ZFS file system reports its available amount, while a ZFS volume reports its full
            // length as free.
            if (vol instanceof ZfsFileSystem) {
                return new SizeInUnits(((ZfsFileSystem) vol).getAvailable());
            }
            if (vol instanceof ZfsVolume) {
                return new SizeInUnits(((ZfsVolume) vol).getLength());
            }
            // All remaining rows are cast to Volume, and their free space is computed from m_bmr.
            return new SizeInUnits(VolCalculations.getFreeSpaceInVolume(m_bmr, (Volume) vol));
        }
        case COL_VOLUME_LAYOUT: {
            // Slices and partitions get fixed labels, and multi-devices get a label for their
            // level.
            if (vol instanceof SolarisSlice) {
                return LB_Slice;
            }
            if (vol instanceof LinuxPartition) {
                return ST_Partition;
            }
            if (vol instanceof LinuxMultiDevice) {
                return BMRConstants.getMultiDeviceLevelString(((LinuxMultiDevice) vol).getLevel());
            }
            if (vol instanceof ZfsFileSystem || vol instanceof ZfsVolume) {
                if (vol instanceof ZfsFileSystem) {
                    // The ZFS layout is looked up from the configuration's device-to-storage-pool
                    // entries by the object's storage pool id.
                    return VolCalculations.findZFSLayout(m_bmr.m_vZfsDeviceToStoragePool, ((ZfsFileSystem) vol).getZfsStoragePoolId());
                }
                return VolCalculations.findZFSLayout(m_bmr.m_vZfsDeviceToStoragePool, ((ZfsVolume) vol).getZfsStoragePoolId());
            }
            // Other volumes combine their layout code with the volume manager that VolFind reports
            // for the object.
            return BMRConstants.getVolumeLayoutString(((Volume) vol).getLayout(), VolFind.getVolumeManager(vol));
        }
        case COL_VOLUME_TYPE: {
            // The type label is chosen by class alone; the classes tested in each branch are
            // distinct, so branch order does not change the result.
            if ((vol instanceof AixLogicalVolume) || (vol instanceof HpuxLogicalVolume) || (vol instanceof LinuxLogicalVolume)) {
                return TR_LogicalVolumeManager;
            }
            if ((vol instanceof SfwVolume) || (vol instanceof VxvmVolume)) {
                // If we have info about the VxVM version, it is included in the
                // returned string; otherwise only the volume manager name is returned
                Object volInfo = Utilities.findFirstinVector(m_bmr.m_vVolumeInfo);
                // Only the first VolumeInfo entry is consulted.
                if (volInfo != null && ((VolumeInfo) volInfo).getVxvmVersion() != null) {
                    return SharedUtil.format(ST_VxVMVersionVal, ((VolumeInfo) volInfo).getVxvmVersion());
                }
                return TR_SymantecVolumeManager;
            }
            if ((vol instanceof SolarisSlice) || (vol instanceof LinuxPartition) || vol instanceof LinuxMultiDevice) {
                return TR_NonManaged;
            }
            if (vol instanceof SvmVolume) {
                return TR_SolarisVolumeManager;
            }
            if (vol instanceof WindowsVolume) {
                return TR_LogicalDiskManager;
            }
            if (vol instanceof ZfsFileSystem) {
                return ZFS_FileSystem;
            }
            if (vol instanceof ZfsVolume) {
                return ZFS_Volume;
            }
            // A row of any class not listed above shows the unknown string.
            return ST_Unknown;
        }
        }
        // A column index outside 0 to 4 yields null.
        return null;
    }

    /**
     * Used to identify which columns in the table model should be right aligned.
     */
    public Integer[] getColumnIndexesForRightAlignment() {
        // The size and free-space columns are right aligned.
        return new Integer[] {new Integer(COL_VOLUME_SIZE), new Integer(COL_VOLUME_FREE_SPACE)};
    }

    public int getColumnCount() {
        return s_columnNames.length;
    }

    public String getColumnName(int columnIndex) {
        return s_columnNames[columnIndex];
    }

    /**
     * Returns icon for the table, but all the volume objects have the same
     * icon to show, so we don't need to change the picture depending on row.
     */
    public Icon getSmallIcon(int rowIndex) {
        // Builds a new volume icon on each call, and that icon is the same for every row.
        return new ImageIcon(URL_GF_Volumes);
    }

    /**
     * Maps a column index to its identifier string, or to null for an index outside the five
     * columns.
     */
    public String getColumnIdentifier(int idx) {
        switch (idx) {
        case COL_VOLUME_NAME:
            return COL_IDF_VOLUME_NAME;
        case COL_VOLUME_SIZE:
            return COL_IDF_VOLUME_SIZE;
        case COL_VOLUME_FREE_SPACE:
            return COL_IDF_VOLUME_FREE_SPACE;
        case COL_VOLUME_LAYOUT:
            return COL_IDF_VOLUME_LAYOUT;
        case COL_VOLUME_TYPE:
            return COL_IDF_VOLUME_TYPE;
        }
        return null;
    }

    public String getModelIdentifier() {
        return BMR_VOLUME_TABLE_MODEL_IDENTIFIER;
    }

    public Class getColumnClass(int col) {
        // The size and free-space columns report SizeInUnits, and every other column defers to the
        // base class.
        if (col == COL_VOLUME_SIZE || col == COL_VOLUME_FREE_SPACE) {
            return SizeInUnits.class;
        }
        return super.getColumnClass(col);
    }
}
