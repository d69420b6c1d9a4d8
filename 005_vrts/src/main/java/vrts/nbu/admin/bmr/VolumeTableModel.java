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

// CAUTION!!!
// DO NOT CHANGE THE COL_IDF* and BMR_*_TABLE_MODEL_IDENTIFIER SINCE IF TOOLBAR
// FOR THE TABLE ALREADY EXISTS IT WILL USE THESE AS KEY TO OBTAIN USER
// PREFERENCES FOR THE MODEL.
// IF CHANGED THE TOOLBAR FUNCTIONALITY WILL BREAK !!!
public class VolumeTableModel extends BMRBaseTableModel
{
	// column names
	private static final String s_columnNames[] = { CH_Name, CH_Size,
			CH_FreeSpace, CH_Layout, CH_Type };

	// define the column numbers
	private static final int COL_VOLUME_NAME = 0;

	/**
	 * These indexes select entries of s_columnNames, so their values must follow the order of that
	 * array.
	 */
	public static final int COL_VOLUME_SIZE = 1;

	private static final int COL_VOLUME_FREE_SPACE = 2;

	private static final int COL_VOLUME_LAYOUT = 3;

	private static final int COL_VOLUME_TYPE = 4;

	/** for identifying table columns, for persistence */
	private static final String COL_IDF_VOLUME_NAME = "BMRVolumeName";

	private static final String COL_IDF_VOLUME_SIZE = "BMRVolumeSize";

	private static final String COL_IDF_VOLUME_FREE_SPACE = "BMRVolumeFreeSpace";

	private static final String COL_IDF_VOLUME_LAYOUT = "BMRVolumeLayout";

	private static final String COL_IDF_VOLUME_TYPE = "BMRVolumeType";

	private static final String BMR_VOLUME_TABLE_MODEL_IDENTIFIER = "BMRVolumeTableModelIdentifier";

	/**
	 * Set by updateModel(Bmr, int). getValueAt reads it for names, free space, layout and type, so
	 * that call must come first.
	 */
	private Bmr m_bmr = null; // to get all other infor for showing Volume Name

	/**
	 * Constructor.
	 */
	public VolumeTableModel() {
		super();
	}

	/**
	 * This method is used to update the model
	 * 
	 */
	public void updateModel(Bmr bmr, int os) {
		m_bmr = bmr;
		updateModel(getVolumeObjectsVector(bmr, os));
	}

	/**
	 * This method is used to get objects for volume view
	 * 
	 */
	public static Vector getVolumeObjectsVector(Bmr bmr, int os) {
		// Rows are appended in a fixed order: Windows, SFW, SVM, VxVM, HP-UX, AIX, ZFS volumes,
		// ZFS file systems, unmanaged slices, Linux partitions, multi-devices, then Linux logical
		// volumes. Null or empty lists are skipped.
		Vector volVec = new Vector();

		int i;

		if (bmr.m_vWindowsVolume != null) {
			if (bmr.m_vWindowsVolume.size() > 0) {
				// Only Windows volumes that have members are listed
				for (i = 0; i < bmr.m_vWindowsVolume.size(); i++) {
					WindowsVolume winVol = (WindowsVolume) bmr.m_vWindowsVolume
							.get(i);
					if (winVol.getMemberCount() != 0) {
						volVec.add(winVol);
					}
				}
			}
		}

		if (bmr.m_vSfwVolume != null) {
			if (bmr.m_vSfwVolume.size() > 0) {
				volVec.addAll(bmr.m_vSfwVolume);
			}
		}

		if (bmr.m_vSvmVolume != null) {
			if (bmr.m_vSvmVolume.size() > 0) {
				// The presence check uses m_vSvmVolume, but the rows come from
				// VolFind.getSvmVolumes.
				volVec.addAll(VolFind.getSvmVolumes(bmr));
			}
		}

		if (bmr.m_vVxvmVolume != null) {
			if (bmr.m_vVxvmVolume.size() > 0) {
				// VxVM volumes are added only after filtering. A null result adds nothing.
				Vector vxvmVols = VolFind.filterVxvmVolumes(bmr.m_vVxvmVolume);
				if (vxvmVols != null) {
					if (vxvmVols.size() > 0) {
						volVec.addAll(vxvmVols);
					}
				}
			}
		}

		if (bmr.m_vHpuxLogicalVolume != null) {
			if (bmr.m_vHpuxLogicalVolume.size() > 0) {
				volVec.addAll(bmr.m_vHpuxLogicalVolume);
			}
		}

		if (bmr.m_vAixLogicalVolume != null) {
			if (bmr.m_vAixLogicalVolume.size() > 0) {
				volVec.addAll(bmr.m_vAixLogicalVolume);
			}
		}

		if (bmr.m_vZfsVolume != null) {
			if (bmr.m_vZfsVolume.size() > 0) {
				volVec.addAll(bmr.m_vZfsVolume);
			}
		}

		if (bmr.m_vZfsFileSystem != null) {
			if (bmr.m_vZfsFileSystem.size() > 0) {
				volVec.addAll(bmr.m_vZfsFileSystem);
			}
		}

		// Unmanaged slices, partitions and multi-devices are looked up for every client. A null or
		// empty result adds nothing.
		Vector slices = VolFind.getUnmanagedSlices(bmr);
		if (slices != null) {
			if (slices.size() > 0) {
				volVec.addAll(slices);
			}
		}

		Vector partitions = VolFind.getUnmanagedLinuxPartitions(bmr);
		if (partitions != null) {
			if (partitions.size() > 0) {
				volVec.addAll(partitions);
			}
		}

		Vector mds = VolFind.getUnmanagedMultiDevices(bmr);
		if (mds != null) {
			if (mds.size() > 0) {
				volVec.addAll(mds);
			}
		}

		if (bmr.m_vLinuxLogicalVolume != null) {
			if (bmr.m_vLinuxLogicalVolume.size() > 0) {
				volVec.addAll(bmr.m_vLinuxLogicalVolume);
			}
		}

		return volVec;
	}

	/**
	 * Specific types are tested first. Any row not matched in a column falls back to being cast to
	 * Volume.
	 */
	public Object getValueAt(int row, int col) {

		Object vol = m_label.elementAt(row);

		switch (col) {
		// Volume Name
		case COL_VOLUME_NAME:
			if (vol instanceof WindowsVolume) {
				return VolFind.getWinVolString((WindowsVolume) vol, m_bmr);
			} else if (vol instanceof ZfsFileSystem) {
				return ((ZfsFileSystem) vol).toString();
			} else if (vol instanceof ZfsVolume) {
				return ((ZfsVolume) vol).toString();
			}

			return vol.toString();

		case COL_VOLUME_SIZE:
			if (vol instanceof SolarisSlice) {
				return new SizeInUnits(((SolarisSlice) vol).getLength());
			} else if (vol instanceof LinuxPartition) {
				// A Linux partition's size is computed rather than read from a stored length.
				return new SizeInUnits(VolCalculations
						.getPartitionLength((LinuxPartition) vol));
			} else if (vol instanceof LinuxMultiDevice) {
				return new SizeInUnits(((LinuxMultiDevice) vol).getLength());
			} else if (vol instanceof ZfsFileSystem) {
				return new SizeInUnits(((ZfsFileSystem) vol).getLength());
			} else if (vol instanceof ZfsVolume) {
				return new SizeInUnits(((ZfsVolume) vol).getLength());
			}

			return new SizeInUnits(((Volume) vol).getLength());

		case COL_VOLUME_FREE_SPACE:
			if (vol instanceof SolarisSlice) {
				// tag 5: backup slice
				if (((SolarisSlice) vol).getTag() == 5) {
					// A backup slice reports its whole length as free space.
					return new SizeInUnits(((SolarisSlice) vol).getLength());
				} else {
					return new SizeInUnits(VolCalculations
							.getFreeSpaceInVolume(m_bmr, (SolarisSlice) vol));
				}
			} else if (vol instanceof LinuxPartition) {
				return new SizeInUnits(VolCalculations
						.getFreeSpaceInVolume(m_bmr, (LinuxPartition) vol));
			} else if (vol instanceof LinuxMultiDevice) {
				return new SizeInUnits(VolCalculations.getFreeSpaceInVolume(
						m_bmr, (LinuxMultiDevice) vol));
			} else if (vol instanceof LinuxLogicalVolume) {
				return new SizeInUnits(VolCalculations.getFreeSpaceInVolume(
						m_bmr, (LinuxLogicalVolume) vol));
			} else if (vol instanceof ZfsFileSystem) {
				// ZFS file systems report their available space. ZFS volumes report their full
				// length as free.
				return new SizeInUnits(((ZfsFileSystem) vol).getAvailable());
			} else if (vol instanceof ZfsVolume) {
				return new SizeInUnits(((ZfsVolume) vol).getLength());
			}

			return new SizeInUnits(VolCalculations.getFreeSpaceInVolume(m_bmr,
					(Volume) vol));

		case COL_VOLUME_LAYOUT:
			if (vol instanceof SolarisSlice) {
				return LB_Slice;
			} else if (vol instanceof LinuxPartition) {
				return ST_Partition;
			} else if (vol instanceof LinuxMultiDevice) {
				return BMRConstants
						.getMultiDeviceLevelString(((LinuxMultiDevice) vol)
								.getLevel());
			} else if (vol instanceof ZfsFileSystem
					|| vol instanceof ZfsVolume) {
				if (vol instanceof ZfsFileSystem) {
					// The ZFS layout is looked up from the device-to-pool list by the object's
					// storage pool id.
					return VolCalculations.findZFSLayout(
							m_bmr.m_vZfsDeviceToStoragePool,
							((ZfsFileSystem) vol).getZfsStoragePoolId());
				} else {
					return VolCalculations.findZFSLayout(
							m_bmr.m_vZfsDeviceToStoragePool,
							((ZfsVolume) vol).getZfsStoragePoolId());
				}
			}

			return BMRConstants.getVolumeLayoutString(((Volume) vol)
					.getLayout(), VolFind.getVolumeManager(vol));

		case COL_VOLUME_TYPE:
			if (vol instanceof AixLogicalVolume) {
				return TR_LogicalVolumeManager;
			} else if (vol instanceof HpuxLogicalVolume) {
				return TR_LogicalVolumeManager;
			} else if (vol instanceof LinuxLogicalVolume) {
				return TR_LogicalVolumeManager;
			} else if ((vol instanceof SfwVolume)
					|| (vol instanceof VxvmVolume)) {
				// The VxVM version comes from the first VolumeInfo entry. If there is no entry or
				// no version, the generic manager label is used.
				Object volInfo = Utilities
						.findFirstinVector(m_bmr.m_vVolumeInfo);
				if (volInfo != null) {
					// Not all installations have VxVM
					if (((VolumeInfo) volInfo).getVxvmVersion() != null) {
						return SharedUtil.format(ST_VxVMVersionVal,
								((VolumeInfo) volInfo).getVxvmVersion());
					}
				}

				return TR_SymantecVolumeManager;
			} else if ((vol instanceof SolarisSlice)
					|| (vol instanceof LinuxPartition)
					|| (vol instanceof LinuxMultiDevice)) {
				return TR_NonManaged;
			} else if (vol instanceof SvmVolume) {
				return TR_SolarisVolumeManager;
			} else if (vol instanceof WindowsVolume) {
				return TR_LogicalDiskManager;
			} else if (vol instanceof ZfsFileSystem) {
				return ZFS_FileSystem;
			} else if (vol instanceof ZfsVolume) {
				return ZFS_Volume;
			}

			return ST_Unknown;
		default:
			return null;
		}
	}

	/**
	 * @see BMRBaseTableModel#getColumnIndexesForRightAlignment()
	 */
	public Integer[] getColumnIndexesForRightAlignment() {
		// These must name the same columns that getValueAt fills with SizeInUnits.
		return new Integer[] { new Integer(COL_VOLUME_SIZE),
				new Integer(COL_VOLUME_FREE_SPACE) };
	}

	/**
	 * Returns the number of columns in the model. A JTable uses this method to
	 * determine how many columns it should create and display by default.
	 */
	public int getColumnCount() {
		return s_columnNames.length;
	}

	/**
	 * Returns the column names for the columns at the given index in the model.
	 */
	public String getColumnName(int columnIndex) {
		return s_columnNames[columnIndex];
	}

	/**
	 * Returns the Icon to be used in the small label representation of this
	 * object.
	 */
	public Icon getSmallIcon(int rowIndex) {
		// Every row gets the same image, built anew on each call.
		return new ImageIcon(URL_GF_Volumes);
	}

	/**
	 * Returns the column identifier for the specified row/column position in
	 * the table. Identifiers are unique strings that persist across UI sessions
	 * and can be used to save/restore user preferences. In derived classes,
	 * these should be hard-coded; they must not be localizable or changed across
	 * locales. If a table does not need to persist its column positions or
	 * widths, the default implementation should be used.
	 * 
	 * @param idx
	 *            index of column in the table model
	 * @return <CODE>String</CODE> column identifier
	 */
	public String getColumnIdentifier(int idx) {
		switch (idx) {
		case COL_VOLUME_NAME: {
			return COL_IDF_VOLUME_NAME;
		}
		case COL_VOLUME_SIZE: {
			return COL_IDF_VOLUME_SIZE;
		}
		case COL_VOLUME_FREE_SPACE: {
			return COL_IDF_VOLUME_FREE_SPACE;
		}
		case COL_VOLUME_LAYOUT: {
			return COL_IDF_VOLUME_LAYOUT;
		}
		case COL_VOLUME_TYPE: {
			return COL_IDF_VOLUME_TYPE;
		}
		}

		// An index outside the five columns has no identifier.
		return null; // no identifier
	}

	/**
	 * Returns the unique identifier for the model. Used for persistence.
	 * 
	 * @return <CODE>String</CODE> unique model identifier
	 */
	public String getModelIdentifier() {
		return BMR_VOLUME_TABLE_MODEL_IDENTIFIER;
	}

	/**
	 * Returns Class object for the given column. For preferences persistence
	 * purposes, we also need the class of data for each column. Override this
	 * in your derived model so that they return the appropriate class objects
	 * for each column.
	 * 
	 * @param col
	 *            the table column index
	 * @return <CODE>Class</CODE> equivalent to the given table column
	 */
	public Class getColumnClass(int col) {
		switch (col) {
		case COL_VOLUME_SIZE:
		case COL_VOLUME_FREE_SPACE: {
			// Matches the SizeInUnits objects that getValueAt returns for these columns.
			return SizeInUnits.class;
		}
		}

		return super.getColumnClass(col);
	}
}
