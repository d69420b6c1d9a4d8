/*
 * Holds one storage unit's settings and capacity figures as mutable fields with plain getters and
 * setters. The unit type code (0 disk, 2 media manager, 3 NDMP) and, for disk units, a disk
 * subtype code, decide which type tests hold and whether media servers come from a single name or
 * from a list. getPropertyValue(int) maps integer keys to the getters and boxes primitive results.
 * Equality and hashing use the label, equality also compares the type id, and ordering uses the
 * label alone. Capacity and free space are kept in megabytes and converted to bytes on request.
 */
package vrts.nbu.admin.icache.storageunit.dto;

import java.io.Serializable;

import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.intf.IStorageUnitDataType;
import vrts.shared.NBUConstants;
import vrts.shared.admin.DensityTypeProvider;
import vrts.shared.admin.RobotTypeProvider;
import vrts.shared.admin.StorageUnitConstants;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.FilterObjectI;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;
import vrts.shared.utilities.framework.ConfigTypeInf;

/**
 * Because the class is Serializable, every instance field below is part of its serialized state,
 * including the media server array and the refresh flag; the static constants are not.
 */
public class StorageUnitInfo extends BaseInfo implements Serializable, FilterObjectI, StorageUnitConstants, IStorageUnitData, LocalizedConstants, NBUConstants, Comparable<StorageUnitInfo> {

	/**
	 * The three flag strings are the decimal text of the suType_ codes that isDiskType (0),
	 * isMediaManagerType (2) and isNDMPType (3) test for.
	 */
	public static final String SU_TYPE_DISK_FLAG = Integer.toString(0);

	public static final String SU_TYPE_MM_FLAG = Integer.toString(2);

	public static final String SU_TYPE_NDMP_FLAG = Integer.toString(3);


	// Master Server Name
	//
	private String masterServerName_ = null;

	// Storage Unit name
	//
	private String suLabel_;

	// Storage Unit Type (Media manager, disk, or NDMP)
	//
	private int suType_;

	// On demand only
	//
	private boolean onDemandOnly_ = false;

	/**
	 * Disk subtype, read only together with suType_ == 0: 1 is tested by isBasicDiskType, 2 by
	 * isNearStoreType, 3 by isSnapVaultType and 6 by isOpenStorageDiskType. The default of 1 makes
	 * a new disk unit count as basic.
	 */
	private int suDiskType_ = 1;
	
	private boolean diskStaging_ = false;

	// Media server name
	//
	private String mediaServer_;

	// Robot type
	//
	private int robotType_;
	/**
	 * Boxed robot type as last given to setRobotTypeOrdinal; the getters read robotType_ instead.
	 */
	private Integer robotTypeOrdinal_;

	// Robot Number
	//
	private int robotNumber_;

	// Density type
	//
	private int density_;
	/**
	 * Boxed density as last given to setDensityTypeOrdinal; the getters read density_ instead.
	 */
	private Integer densityOrdinal_;

	// NDMP host name
	//
	private String ndmpHostName_;

	// Disk path
	//
	private String pathname_;

	// Max Concurrent drives
	//
	private int maxConcDrives_;

	// Max concurrent jobs
	//
	private int maxConcJobs_;

	// max multiplexed jobs
	//
	private int maxMPX_;

	// maximum fragment size
	//
	private int maxFragSize_;

	// high water mark (percent)
	//
	private int highWaterMark_ = 98;

	// low water mark (percent)
	private int lowWaterMark_ = 80;

	// ok on root
	//
	private boolean okOnRoot_;

	/**
	 * Exposed as a Boolean through property key 24.
	 */
	private boolean blockSharing_;

	// File System Export properties
	//
	private boolean fileSystemExport_;
	/**
	 * Kept apart from fileSystemExport_; each has its own getter and setter, and neither setter
	 * changes the other field.
	 */
	private boolean fileSystemExportCapable_ = false;

	// primary
	private boolean primary;

	// mirror
	private boolean mirror;

	// replication source
	private boolean replicationSource;

	// replication target
	private boolean replicationTarget;

	// independent
	private boolean independent;

	// Capacity and available space, in MB
	private long capacity_;
	/**
	 * Held in megabytes, like capacity_, and scaled to bytes only by the *InBytes getters.
	 */
	private long availableSpace_;

	private String diskGroupName_;

	/**
	 * Used in place of mediaServer_ when the unit is an open storage disk; a null list then means
	 * any available server.
	 */
	private String[] mediaServerList_;

	private boolean isSnapshotEnabled;

	private boolean wormEnabled;

	/**
	 * 1,048,576 as a long, so the byte getters multiply in long arithmetic. For example, 4096 MB
	 * becomes 4,294,967,296 bytes, which is past the int range.
	 */
	private static final long megabyte = 1024*1024; // 1 MB

	// Refresh Support
	//
	private boolean refreshInProgress_ = false;

	/**
	 * Delegates with a null master server name; the label stays null until setLabel is called.
	 */
	public StorageUnitInfo() {
		this((String) null);
	}

	/**
	 * Two objects are equal when they are the same instance, or when both are StorageUnitInfo with
	 * equal labels and equal getSUDataTypeID. Because the class implements IStorageUnitData, the
	 * inner instanceof test holds for every StorageUnitInfo, so units labelled alike with types 0
	 * and 3 are not equal.
	 */
	@Override
	public boolean equals(final Object other) {
		boolean isEqual = other == this;
		if (!isEqual) {
			if (other instanceof StorageUnitInfo) {
				final StorageUnitInfo that = (StorageUnitInfo) other;
				isEqual = suLabel_.equals(that.suLabel_);
				if (isEqual) {
					if (this instanceof IStorageUnitData && that instanceof IStorageUnitData) {
						isEqual = this.getSUDataTypeID() == that.getSUDataTypeID();
					}
				}
			}
		}
		return isEqual;
	}

	/**
	 * Uses only the label. This is consistent with equals, because equal objects always share a
	 * label; units that differ only in type get the same hash but stay unequal.
	 */
	@Override
	public int hashCode() {
		return suLabel_.hashCode();
	}

	public StorageUnitInfo(final String masterServerName) {
		masterServerName_ = masterServerName;
	}

	/**
	 * Constructor
	 *
	 * @param masterServerName
	 * @param label
	 */
	public StorageUnitInfo(final String masterServerName, final String label) {
		masterServerName_ = masterServerName;
		suLabel_ = label;
	} // StorageUnitInfo

	public String getDebugName(final int propertyKey) {
		return "";
	}

	/**
	 * Return Density Type
	 *
	 */
	public Integer getDensityTypeOrdinal() {
		// Boxes density_, which both setDensityType and setDensityTypeOrdinal write, so either
		// setter is reflected here and in property key 5.
		return new Integer(density_);
	} // getDensityTypeOrdinal

	/**
	 * Return Density Type Command ID
	 *
	 */
	public String getDensityTypeCmdID() {
		// Looks up the command identifier in DensityTypeProvider for the boxed density value.
		String CmdID;

		final Integer ordinal = getDensityTypeOrdinal();
		if (ordinal != null) {
			CmdID = DensityTypeProvider.getCommandIdentifier(ordinal);
		} else
		{
			errorPrint("getDensityTypeCmdID(): ERROR - Unable to get density type identifier; density type ordinal is null");
			CmdID = "";
		}

		return CmdID;
	} // getDensityTypeCmdID


	/**
	 * Return Density Type Display Name
	 *
	 * @param longForm
	 * @return Density Type Display Name
	 *
	 */
	public String getDensityTypeDisplayName(final boolean longForm) {
		String DisplayName;

		final Integer ordinalI = new Integer(density_);
		// Only ordinals 0 to 22 are passed to DensityTypeProvider. For example, a density of 23 or
		// -1 yields an empty string; longForm selects the full display name instead of the short
		// one.
		if (ordinalI != null && ordinalI.intValue() >= 0 && ordinalI.intValue() < 23) {
			if (!longForm) {
				DisplayName = DensityTypeProvider.getDisplayName(ordinalI);
			} else
			{
				DisplayName = DensityTypeProvider.getFullDisplayName(ordinalI);
			}
		} else
		{
			DisplayName = "";
		}
		return DisplayName;
	} // getDensityTypeDisplayName

	/**
	 * Get Storage Unit Label
	 *
	 * @return Storage Unit Label
	 *
	 */
	@Override
	public String getLabel() {
		return suLabel_;
	} // getLabel

	/**
	 * Get Master Server
	 *
	 */
	@Override
	public String getMasterServerName() {
		return masterServerName_;
	} // getMasterServerName

	/**
	 * Get Max Concurrent Drives
	 *
	 */
	public int getMaxConcurrentDrives() {
		return maxConcDrives_;
	} // getMaxConcurrentDrives

	public Long getMaxConcDrivesLong() {
		return new Long(maxConcDrives_);
	}

	/**
	 * Get Max Concurrent Jobs
	 *
	 */
	public int getMaxConcurrentJobs() {
		return maxConcJobs_;
	} // getMaxConcurrentJobs

	public Long getMaxConcJobsLong() {
		return new Long(maxConcJobs_);
	}

	/**
	 * Get Maximum Fragment Size
	 *
	 */
	public int getMaxFragmentSize() {
		return maxFragSize_;
	} // getMaxFragmentSize

	public Long getMaxFragSizeLong() {
		return new Long(maxFragSize_);
	}

	/**
	 * Get Maximum MPX
	 *
	 */
	public int getMaxMpx() {
		return maxMPX_;
	} // getMaxMpx

	public Long getMaxMpxLong() {
		final Long thisLong = new Long(maxMPX_);
		return thisLong;
	}

	/**
	 * Get Media Server Name
	 *
	 */
	public String getMediaServerName() {
		return mediaServer_;
	} // getMediaServerName

	public String[] getMediaServerList() {
		return mediaServerList_;
	}

	/**
	 * Get SAN Disk Name
	 *
	 */
	public String getSANDiskName() {
		return diskGroupName_;
	} // getSANDiskName

	/**
	 * Get NDMP Attach Host
	 *
	 */
	public String getNdmpAttachHost() {
		return ndmpHostName_;
	} // getNdmpAttachHost

	public boolean getOnDemand() {
		return onDemandOnly_;
	} // getOnDemand

	public Boolean getOnDemandB() {
		return new Boolean(onDemandOnly_);
	} // getOnDemandB

	/**
	 * Get Property Value
	 *
	 * @param propertyKey
	 * @return Property Value
	 *
	 */
	@Override
	public Object getPropertyValue(final int propertyKey) {
		// Each supported key calls one getter, and primitive results are wrapped. For example, key
		// 6 returns an Integer of maxConcDrives_ and key 11 a Boolean of onDemandOnly_, while key
		// 10 returns the trimmed path.
		Object value;

		switch (propertyKey) {
		case 0:
			value = getLabel();
			break;
		case 1:
			value = getSUDataType();
			break;
		case 2:
			value = getMediaServerName();
			break;
		case 3:
			value = getRobotTypeOrdinal();
			break;
		case 4:
			value = getRobotNumber();
			break;
		case 5:
			value = getDensityTypeOrdinal();
			break;
		case 6:
			value = new Integer(getMaxConcurrentDrives());
			break;
		case 7:
			value = new Integer(getMaxConcurrentJobs());
			break;
		case 9:
			value = getNdmpAttachHost();
			break;
		case 10:
			value = getPathName();
			break;
		case 11:
			value = new Boolean(getOnDemand());
			break;
		case 12:
			value = new Integer(getMaxMpx());
			break;
		case 13:
			value = new Integer(getMaxFragmentSize());
			break;
		case 24:
			value = new Boolean(isBlockSharing());
			break;
		case 26:
			// Copies the disk group name, or gives null when none is set. Keys 8, 14
			// to 23, 25 and any other unlisted key return null.
			value = getDiskGroupName() != null ? new String(getDiskGroupName()) : null;
			break;
		default:
			value = null;
		} // switch

		return value;
	} // getPropertyValue

	/**
	 * Return robot Number
	 *
	 */
	public Integer getRobotNumber() {
		// Boxed form used by property key 4; getRobotNumberInt returns the raw int.
		return new Integer(robotNumber_);
	} // getRobotNumber

	/**
	 * Return robot Number
	 *
	 */
	public int getRobotNumberInt() {
		return robotNumber_;
	} // getRobotNumberInt

	/**
	 * Return Robot Type
	 *
	 */
	public Integer getRobotTypeOrdinal() {
		return new Integer(robotType_);
	} // getRobotTypeOrdinal

	/**
	 * Return Robot Type Command ID
	 *
	 */
	public String getRobotTypeCmdID() {
		String CmdID;

		// Looks up the command identifier in RobotTypeProvider for the boxed robotType_.
		final Integer ordinal = getRobotTypeOrdinal();
		if (ordinal != null) {
			CmdID = RobotTypeProvider.getCommandIdentifier(ordinal);
		} else
		{
			errorPrint("getRobotTypeCmdID(): ERROR - Unable to get robot type identifier; robot type ordinal is null");
			CmdID = "";
		}

		return CmdID;
	} // getRobotTypeCmdID


	/**
	 * Return Robot Type Display Name
	 *
	 * @param longForm
	 * @return Robot Type Display Name
	 *
	 */
	public String getRobotTypeDisplayName(final boolean longForm) {
		String DisplayName;

		// Negative robot types and types of 23 or more yield an empty string; for 0 to 22,
		// longForm chooses between the full and short provider names.
		if (robotType_ >= 0) {
			final Integer ordinalI = new Integer(robotType_);
			if (ordinalI != null && ordinalI.intValue() >= 0 &&
					ordinalI.intValue() < 23) {
				if (!longForm) {
					DisplayName = RobotTypeProvider.getDisplayName(ordinalI.intValue());
				} else
				{
					DisplayName = RobotTypeProvider.getFullDisplayName(ordinalI.intValue());
				}
			} else
			{
				DisplayName = "";
			}
		} else
		{
			DisplayName = "";
		}
		return DisplayName;
	} // getRobotTypeDisplayName

	/**
	 * Get Storage Unit Type
	 *
	 */
	public int getSUType() {
		return suType_;
	} // getSUType

	public Integer getSUTypeInteger() {
		return new Integer(suType_);
	}

	/**
	 * Every subtype test below first requires this disk code, so suDiskType_ is ignored for media
	 * manager and NDMP units.
	 */
	public boolean isDiskType() {
		return suType_ == 0;
	} // isDiskType

	public boolean isBasicDiskType() {
		return isDiskType() && suDiskType_ == 1;
	}

	public boolean isOpenStorageDiskType() {
		return isDiskType() && suDiskType_ == 6;
	}

	public boolean isNearStoreType() {
		return isDiskType() && suDiskType_ == 2;
	}

	public boolean isSnapVaultType() {
		return isDiskType() && suDiskType_ == 3;
	}

	public boolean isKeyedByString() {
		return false;
	} // isKeyedByString

	public boolean isMediaManagerType() {
		return suType_ == 2;
	} // isMediaManagerType

	public boolean isNDMPType() {
		return suType_ == 3;
	} // isNDMPType
	
	public boolean isDiskStaging() {
		return diskStaging_;
	}
	
	public void setDiskStaging(boolean staging) {
		diskStaging_ = staging;
	}

	@Override
	public int getSUDiskType() {
		return suDiskType_;
	}

	public void setSUDiskType(int diskType) {
		this.suDiskType_ = diskType;
	}

	/**
	 * This function returns true if the robot type is not NONE (ie, robotType != 0)
	 */
	public boolean isRobotic() {
		// True for any robot type other than 0, negative values included; for example, -1 counts
		// as robotic here even though getRobotTypeDisplayName returns "" for it.
		final Integer ordinal = getRobotTypeOrdinal();
		return ordinal != null && ordinal.intValue() != 0;

	} // isRobotic

	/**
	 * Stores the boxed value and unboxes it into density_, so both density fields agree. The
	 * argument must not be null, because unboxing null throws NullPointerException.
	 */
	public void setDensityTypeOrdinal(final Integer densityTypeOrdinal) {
		densityOrdinal_ = densityTypeOrdinal;
		density_ = densityOrdinal_;
	}

	public void setDensityType(final int densityType) {
		density_ = densityType;
	}

	@Override
	public void setLabel(final String label) {
		suLabel_ = label;
	} // setLabel

	public void setMaxConcurrentDrives(final int maxConcurrentDrives) {
		maxConcDrives_ = maxConcurrentDrives;
	}

	public void setMaxConcurrentJobs(final int maxConcurrentJobs) {
		maxConcJobs_ = maxConcurrentJobs;
	}

	public void setMaxFragmentSize(final int maxFragmentSize) {
		maxFragSize_ = maxFragmentSize;
	}

	public void setMaxMpx(final int maxMpx) {
		maxMPX_ = maxMpx;
	}

	public void setMediaServerName(final String hostName) {
		mediaServer_ = hostName;
	}

	public void setMediaServerList(final String[] mediaServerList) {
		mediaServerList_ = mediaServerList;
	}

	public void setDiskGroupName(final String dgName) {
		diskGroupName_ = dgName;
	}

	/**
	 * Sets both codes at once, so isOpenStorageDiskType becomes true and the media server methods
	 * switch from mediaServer_ to mediaServerList_.
	 */
	public void setSTUTypeOpenStorage() {
		suType_ = 0;
		suDiskType_ = 6;
	}

	public String getDiskGroupName() {
		return diskGroupName_;
	}

	public void setNdmpAttachHost(final String ndmpAttachHost) {
		ndmpHostName_ = ndmpAttachHost;
	}

	public void setOnDemand(final boolean onDemand) {
		onDemandOnly_ = onDemand;
	}

	public void setPathName(final String pathName) {
		pathname_ = pathName;
	}

	public void setRobotNumber(final int robotNumber) {
		robotNumber_ = robotNumber;
	}

	/**
	 * The defaults are 98 for the high mark and 80 for the low mark. The setters store values as
	 * given, so the range and the order of the two marks are the caller's to keep.
	 */
	public int getHighWaterMark() {
		return highWaterMark_;
	}

	public void setHighWaterMark(final int highWaterMark) {
		highWaterMark_ = highWaterMark;
	}

	public int getLowWaterMark() {
		return lowWaterMark_;
	}

	public void setLowWaterMark(final int lowWaterMark) {
		lowWaterMark_ = lowWaterMark;
	}

	public boolean isOkOnRoot() {
		return okOnRoot_;
	}

	public void setOkOnRoot(final boolean okOnRoot) {
		okOnRoot_ = okOnRoot;
	}

	@Override
	public boolean isPrimary() {
		return primary;
	}

	@Override
	public boolean isMirror() {
		return mirror;
	}

	public boolean isReplicationSource() {
		return replicationSource;
	}

	public boolean isReplicationTarget() {
		return replicationTarget;
	}

	public void setPrimary(final boolean primary) {
		this.primary = primary;
	}

	public void setMirror(final boolean mirror) {
		this.mirror = mirror;
	}

	public void setReplicationSource(final boolean replicationSource) {
		this.replicationSource = replicationSource;
	}

	public void setReplicationTarget(final boolean replicationTarget) {
		this.replicationTarget = replicationTarget;
	}

	@Override
	public boolean isIndependent() {
		return independent;
	}

	public void setIndependent(final boolean independent) {
		this.independent = independent;
	}

	/**
	 * Unlike setDensityTypeOrdinal, a null argument is accepted: it is recorded in
	 * robotTypeOrdinal_ and robotType_ keeps its previous value.
	 */
	public void setRobotTypeOrdinal(final Integer robotTypeOrdinal) {
		robotTypeOrdinal_ = robotTypeOrdinal;
		if (robotTypeOrdinal_ != null) {
			robotType_ = robotTypeOrdinal_;
		}
	}

	public void setRobotType(final int robotType) {
		robotType_ = robotType;
	}

	/**
	 * @see vrts.shared.utilities.FilterObjectI#getKey()
	 */
	@Override
	public String getKey() {
		// Filtering keys on the label, the same value that equals, hashCode and compareTo use.
		return getLabel();
	}

	/**
	 * The field that decides this follows the unit type: open storage units check mediaServerList_
	 * and all others check mediaServer_, with null meaning any available in both cases.
	 */
	public boolean isMediaServerAnyAvailable() {
		if (isOpenStorageDiskType()) { // null list means any available
			return mediaServerList_ == null;
		} else
		{ // null means anyavailable
			return mediaServer_ == null;

		}
	}

	/**
	 * Set Property Value
	 *
	 * @param property
	 * @param value
	 *
	 */
	public void setPropertyValue(final int property, final Object value) {
	} // setPropertyValue

	/**
	 * Get Property Value
	 *
	 * @param stringKey
	 *
	 */
	public Object getPropertyValue(final String stringKey) {
		return null;
	}

	public ConfigTypeInf getType() {
		return null;
	}

	/**
	 * Get path name
	 *
	 * @return path name
	 *
	 */
	public String getPathName() {
		// Trims only on read; setPathName stores the value untrimmed, and null stays null.
		if (pathname_ != null) {
			return pathname_.trim();
		}
		return null;
	}

	/**
	 * set Storage Unit Type
	 *
	 * @param newType
	 *
	 */
	public void setSUType(final int newType) {
		suType_ = newType;
	} // setSUType

	/**
	 * getSUDataTypeID
	 *
	 * @return storage unit type, or -1 if it is negative
	 *
	 */
	@Override
	public int getSUDataTypeID() {
		// Clamps every negative type to -1; for example, -5 gives -1, so equals treats all
		// negative types as the same id.
		final int suType = getSUType();
		return suType >= 0 ? suType : -1;
	}

	public String getMediaServersString() {
		String mediaServerStr;
		// For open storage, the list is joined with ", ", with the loop stopping before the last
		// entry so no separator trails; for example, {"a","b","c"} gives "a, b, c". A null list,
		// or a null mediaServer_ for other units, gives ANY_AVAILABLE_STRING1.
		if (isOpenStorageDiskType()) {
			if (mediaServerList_ != null) {
				final StringBuffer mediaServerBuf = new StringBuffer();
				for (int i = 0; i < mediaServerList_.length - 1; i++) {
					mediaServerBuf.append(mediaServerList_[i]).append(", ");
				}
				mediaServerBuf.append(mediaServerList_[mediaServerList_.length - 1]);
				mediaServerStr = mediaServerBuf.toString();
			} else
			{
				mediaServerStr = ANY_AVAILABLE_STRING1;
			}
		} else
		{
			if (mediaServer_ != null) {
				mediaServerStr = mediaServer_;
			} else
			{
				mediaServerStr = ANY_AVAILABLE_STRING1;
			}
		}
		return mediaServerStr;

	}

	/**
	 * get the SU Type Name corresponding to the given SU Type
	 *
	 * @param  suType
	 * @return String SU Type Name
	 */
	public String getSUTypeName(final int suType) {
		// Reads only its argument, not suType_. Codes 0, 2 and 3 map to the localized disk, media
		// manager and NDMP labels, and any other code returns null.
		if (suType == 0) {
			return LB_Disk;
		}
		if (suType == 2) {
			return LB_Media_Manager;
		}
		if (suType == 3) {
			return LB_NDMP;
		}
		return null;

	} // getSUTypeName

	/**
	 * get SU Data Type
	 */
	@Override
	public IStorageUnitDataType getSUDataType() {
		return null;
	}

	/**
	 * get available space
	 * @return available space
	 */
	public long getAvailableSpace() {
		return availableSpace_;
	}

	/**
	 * set available space
	 * @param availableSpace
	 */
	public void setAvailableSpace(final long availableSpace) {
		availableSpace_ = availableSpace;
	}

	/**
	 * Get Block Sharing
	 *
	 */
	public boolean isBlockSharing() {
		return blockSharing_;
	} // isBlockSharing

	public void setBlockSharing(final boolean blockSharing) {
		blockSharing_ = blockSharing;
	}

	public boolean isFileSystemExport() {
		return fileSystemExport_;
	} // isFileSystemExport

	public void setFileSystemExport(final boolean fsExport) {
		fileSystemExport_ = fsExport;
	}

	public boolean isFileSystemExportCapable() {
		return fileSystemExportCapable_;
	} // isFileSystemExportCapable

	public void setFileSystemExportCapable(final boolean fsExportCapable) {
		fileSystemExportCapable_ = fsExportCapable;
	}

	public long getCapacity() {
		return capacity_;
	}

	public void setCapacity(final long capacity) {
		capacity_ = capacity;
	}

	public int getPercentFull() {
		// Passes the megabyte values directly to SharedUtil.calculatePercentFull; both are in the
		// same unit, so no conversion is applied.
		return SharedUtil.calculatePercentFull(capacity_, availableSpace_);
	}

	/**
	 * @return true if a refresh is in progress
	 */
	public boolean isRefreshInProgress() {
		return refreshInProgress_;
	}

	public void setRefreshInProgress(final boolean refreshInProgress) {
		refreshInProgress_ = refreshInProgress;
	}

	/**
	 * Returns the label, or null while no label has been set.
	 */
	@Override
	public String toString() {
		return getLabel();
	}

	public long getCapacityInBytes() {
		return capacity_*megabyte;

	}

	public long getAvailableSpaceInBytes() {
		return availableSpace_*megabyte;

	}

	/**
	 * Capacity minus free space in bytes; for example, 100 MB capacity with 40 MB free gives 60 ×
	 * 1,048,576 = 62,914,560.
	 */
	public long getUsedCapacityInBytes() {
		return getCapacityInBytes() - getAvailableSpaceInBytes();
	}

	public int getRobotType() {
		return robotType_;
	}

	/**
	 * @see IStorageUnitData#isSnapshotEnabled()
	 */
	@Override
	public boolean isSnapshotEnabled() {
		return isSnapshotEnabled;
	}

	/**
	 * @see IStorageUnitData#setSnapshotEnabled(boolean)
	 */
	@Override
	public void setSnapshotEnabled(final boolean flag) {
		isSnapshotEnabled = flag;
	}

	public static boolean isSureScale(final String deviceSTSType) {
		// Matches three storage server type names, ignoring case. The argument must be non-null,
		// since equalsIgnoreCase is called on it.
		if (deviceSTSType.equalsIgnoreCase("SureScale") || deviceSTSType.equalsIgnoreCase("SureScale_crypt") || deviceSTSType.equalsIgnoreCase("nirvanix_SureScale"))
		{
			return true;
		}

		return false;

	}
	public static boolean isCloudEnabled(final String deviceSTSType) {
		// Builds a temporary StorageServerInfo only to apply its cloud check to the given type
		// string.
		final StorageServerInfo info = new StorageServerInfo();
		info.setStsType(deviceSTSType);
		return info.isCloudEnabled();

	}

	public boolean isWormEnabled() {
		return wormEnabled;
	}

	public void setWormEnabled(final boolean wormEnabled) {
		this.wormEnabled = wormEnabled;
	}

	@Override
	public int compareTo(final StorageUnitInfo o) {
		// Orders by label alone using AlphaNumericComparator, so two units with the same label but
		// different types compare as 0 even though equals returns false for them.
		return AlphaNumericComparator.INSTANCE.compare(suLabel_, o.suLabel_);
	}

}
