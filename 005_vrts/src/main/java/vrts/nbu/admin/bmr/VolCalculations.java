package vrts.nbu.admin.bmr;

import java.util.Iterator;
import java.util.Vector;

import vrts.nbu.admin.bmr.db.AixFileSystem;
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.AixSubDisk;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.FileSystem;
import vrts.nbu.admin.bmr.db.HpuxFileSystem;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolumePartition;
import vrts.nbu.admin.bmr.db.HpuxSubDisk;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxFileSystem;
import vrts.nbu.admin.bmr.db.LinuxLogicalExtent;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.LinuxPartitionToMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;
import vrts.nbu.admin.bmr.db.SfwSubDisk;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisFileSystem;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;
import vrts.nbu.admin.bmr.db.SolarisPlex;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.SolarisVolume;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmPlex;
import vrts.nbu.admin.bmr.db.SvmSubDisk;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.VxvmDisk;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.VxvmSubDisk;
import vrts.nbu.admin.bmr.db.VxvmVolume;
import vrts.nbu.admin.bmr.db.WindowsDisk;
import vrts.nbu.admin.bmr.db.WindowsFileSystem;
import vrts.nbu.admin.bmr.db.WindowsRegion;
import vrts.nbu.admin.bmr.db.WindowsVolume;
import vrts.nbu.admin.bmr.db.ZfsDeviceToStoragePool;

/**
 *
 * A class to perform convenience calculations for volumes, disks and disk groups
 * Used to store utility methods to perform calculations and such that are useful
 */

public class VolCalculations
{

	/**
	 * Multiplier to convert the MB into bytes
	 */
	public final static long MB_MULTI = 1048576;

	/**
	 * Constants for GPT
	 */
	public final static long GPT_SECTORS_COUNT = 2048;

	/**
	 * Linux disk labels
	 */
	public final static String STR_GPT = "gpt";

	public final static String STR_MSDOS = "msdos";


	/******************************************
		General Volume functions
	 ******************************************/

			/**
	 * Calculates the total size of the VxvmDiskGroup.  Calculates this by finding all of
	 * the VxvmDisks in that diskgroup and adding up their length.
	 * @param bmr The recovery data main object.
	 * @param diskgroupId The diskgroup Id
	 * @return The total size of the VxVM diskgroup.
	 */
	public static long
	getVxvmDiskGroupSize(Bmr bmr, long diskgroupId)
	{
		Vector disks  = VolFind.findByVxvmDiskGroupId(bmr.m_vVxvmDisk, diskgroupId);
		VxvmDisk vxvmdisk = null;
		long size = 0;

		if (disks != null) {
			for (int i = 0; i < disks.size(); i++) {
				// Elements of other types are skipped rather than cast.
				if (disks.get(i) instanceof VxvmDisk) {
					vxvmdisk = (VxvmDisk)disks.get(i);
					size += vxvmdisk.getLength();
				}
			}
		}

		return size;
	}

	/**
	 * Calculates the total used size of the VxvmDiskGroup.  Calculates this by finding all of
	 * the VxvmDisks in that diskgroup and adding up their used space.
	 * @param bmr The recovery data main object.
	 * @param diskgroupId The diskgroup Id
	 * @return The total used size of the VxVM diskgroup.
	 */
	public static long
	getVxvmDiskGroupUsedSize(Bmr bmr, long diskgroupId)
	{
		Vector disks  = VolFind.findByVxvmDiskGroupId(bmr.m_vVxvmDisk, diskgroupId);
		VxvmDisk vxvmdisk = null;
		long size = 0;

		if (disks != null) {
			for (int i = 0; i < disks.size(); i++) {
				if (disks.get(i) instanceof VxvmDisk) {
					vxvmdisk = (VxvmDisk)disks.get(i);
					// Each disk's used space is the sum of its subdisk lengths.
					size += getVxvmDiskUsedSpace(bmr, vxvmdisk.getId());
				}
			}
		}

		return size;
	}

	/**
	 * Calculates the used space on a particular VxVM disk.  The used space is simply the
	 * size of all of the subdisks in that vxvm disk.
	 * @param bmr The recovery data main object.
	 * @param vmdiskId The id of the vxvm disk to get used space for.
	 * @return The size of the used space in the disk.
	 */
	public static long
	getVxvmDiskUsedSpace(Bmr bmr, long vmdiskId)
	{
		long usedsize = 0;
		Vector subdisk = VolFind.findByVxvmDiskId(bmr.m_vVxvmSubDisk, vmdiskId);

		if (subdisk != null) {
			for (int i = 0; i < subdisk.size(); i++) {
				// Every element is cast to VxvmSubDisk without a type check, so the lookup must
				// return only that type.
				usedsize += ((VxvmSubDisk)subdisk.get(i)).getLength();
			}
		}

		return usedsize;
	}


	/**
	 * Calculates Used space for the given Solaris Disk.
	 * The used space is simply derived by looking at the used disk
	 * slices inside the disk.
	 * @param bmr The recovery data main object.
	 * @param diskId The id of the Solaris disk to get used space for.
	 * @return The size of the used space in the disk.
	 */
	public static long
	getSolarisDiskUsedSpace(Bmr bmr, long diskId)
	{

		return getSolarisDiskUsedSpace(bmr, diskId, 0);
	}

	/**
	 * Calculates Used space for the given Solaris Disk for the SVM disk type.
	 * The used space is simply derived by looking at the used disk
	 * slices inside the disk. In some cases (e.g. Free slices) the used
	 * space is usable space if it is part of the SVM/VXVM disk associated with
	 * given SVM type.
	 * @param bmr The recovery data main object.
	 * @param diskId The id of the Solaris disk to get used space for.
	 * @param svmType  Solaris Volume Manager type DISK, PARTITION etc.
	 *                 This param decides how the slices to be treated.
	 * @return The size of the used space in the disk.
	 */
	public static long
	getSolarisDiskUsedSpace(Bmr bmr, long diskId, int svmType)
	{
		long used = 0;
		long sliceUsed = 0;
		boolean bSliceSvmUsable = false;
		SolarisSlice sl = null;
		SvmSubDisk sd = null;

		// Without a slice list there is nothing to sum, so the result is 0.
		if (bmr.m_vSolarisSlice == null) {
			return 0;
		}

		for (int i = 0; i < bmr.m_vSolarisSlice.size(); i++) {
			sl = (SolarisSlice)bmr.m_vSolarisSlice.get(i);

			bSliceSvmUsable = false;
			// Only slices of the requested disk are considered. Slices that have a filesystem skip
			// the subdisk analysis and fall through to the whole-slice rule below.
			if (sl.getSolarisDiskId() == diskId) {
				// If slice doesn't have FS associate to it we have to
				// examine SubDisks to know whether the slice is being fully used for SVM disk type or partially.
				// For example disks of type SliceSelection mode have slices partially used
				// by SVM SubDisks and partially remaining as free space as user's choice. In this case
				// if the SVM is of type slice we have to treat whole slice as occupied space.
				if(VolFind.isSliceInUse(bmr, sl) == false) {
					Vector sdList = null;
					sdList = VolFind.findBySolarisSliceId(bmr.m_vSvmSubDisk, sl.getId());
					sliceUsed = 0;

					switch(svmType) {
						// Any subdisk on the slice makes the whole slice length count as used.
						case 0: // default, as passed by the two-argument overload
							if (sdList != null && sdList.size() != 0) {
								bSliceSvmUsable = true;
								sliceUsed = sl.getLength();
							}
							break;
						// Only subdisks in plexes of type 4 add their length. The flag ends up
						// reflecting the last subdisk in the list, and a false flag makes the
						// whole slice length count below.
						case 1: //Soft Partitions
						case 4:
							if (sdList != null) {
								for (int j = 0; j < sdList.size(); j++) {
									sd = (SvmSubDisk)sdList.get(j);
									Object objPlex = Bmr.getObjectById(bmr.m_vSvmPlex, sd.getSvmPlexId());
									if (objPlex != null && ((SvmPlex)objPlex).getType() == 4) {
										sliceUsed += sd.getLength();
										bSliceSvmUsable = true;
									}
									else {
										bSliceSvmUsable = false;
									}
								}
							}
							break;
						// The flag is set, but sliceUsed stays 0 here, so a free slice with no
						// subdisks adds nothing to the used total.
						case 2: //Slices in use by SVM as Disk
							// Slice has to be free and should not be used by any other
							//filesystem/SVM_SlICE/SVM SoftPartition as prerequisite before it comes here
							if(sdList == null || sdList.size() == 0) {
								bSliceSvmUsable = true;
							}

                            break;
                        // This is like case 1, except that a subdisk with a non-zero soft
                        // partition id also counts.
                        case 3: // direct/spare slices
                            // Slice has to be either having partitions or in use by some other Sol filesystem/SVM_Partition
                            // or it can be free too as prerequisite before it comes here - it is obvious
                            if (sdList != null) {
                                for (int j = 0; j < sdList.size(); j++) {
                                    sd = (SvmSubDisk)sdList.get(j);
                                    Object objPlex = Bmr.getObjectById(bmr.m_vSvmPlex, sd.getSvmPlexId());
                                    if ( (objPlex != null && ((SvmPlex)objPlex).getType() == 4) ||  sd.getSvmSoftPartitionId() != 0) {
                                        sliceUsed += sd.getLength();
                                        bSliceSvmUsable = true;
                                    }
                                    else {
                                        bSliceSvmUsable = false;
                                    }
                                }
                            }
                            break;
                        default:
                            bSliceSvmUsable = false;
                    }
				}

				// We just understand here two scenario %
				// 1. If disk should be counted as usable (fully or partially which is depended on Svm type) for SVM (or vxvm) disk type
				//   so adjust disk used space based on SVM/VXVM disk type
				// 2. Slice is not usable for SVM disk type so it is Sol filesystem or disk slice type
				//     is checked and incremented
				if (bSliceSvmUsable) {
					used += sliceUsed;
				}
				else {
					// Slices that are not counted through the SVM rules add their full length,
					// except those tagged 5, which are never counted.
					if (sl.getTag() != 5) {
						used += sl.getLength();
					}
				}
			}
		}

		return used;
	}

	/**
	 * Finds the used length in a SolarisNativeDisk.  This is
	 * determined by adding up the length of all of the partitions
	 * in it.
	 * @param bmr The recovery data main object.
	 * @param nativeDisk The SolarisNativeDisk to get data from.
	 * @return The length of the disk size used.
	 */
	public static long
	getSolarisNativeDiskUsedLength(Bmr bmr, SolarisNativeDisk nativeDisk)
	{
		return getSolarisNativeDiskUsedLength(bmr, nativeDisk.getId());
	}

	/**
	 * Finds the used length in a SolarisNativeDisk.  This is
	 * determined by adding up the length of all of the partitions
	 * in it.
	 * @param bmr The recovery data main object.
	 * @param nativeDiskId The id of the SolarisNativeDisk to get data from.
	 * @return The length of the disk size used.
	 */
	public static long
	getSolarisNativeDiskUsedLength(Bmr bmr, long nativeDiskId)
	{
		long used = 0;
		Vector parts  = null;

		parts = VolFind.findBySolarisNativeDiskId(bmr.m_vSolarisNativePartition, nativeDiskId);

		if (parts != null) {
			for (int i = 0; i < parts.size(); i++) {
				used += ((SolarisNativePartition)parts.get(i)).getLength();
			}
		}

		return used;
	}

	/**
	 * Get the free space in the volume.  Finds the appropriate file system for that
	 * volume and determines the free space using the file system data, if possible.
	 * @param bmr The recovery data main object.
	 * @param vol The volume to get the free space for.
	 * @return The size of the free space in the volume.
	 */
	public static long
	getFreeSpaceInVolume(Bmr bmr, Volume vol)
	{
		FileSystem fs = null;

		if (vol instanceof VxvmVolume) {
			fs = VolFind.findVxFileSystem(bmr.m_vVxvmFileSystem, vol.getId());
		} else if (vol instanceof AixLogicalVolume) {
			fs = VolFind.findAixFileSystem(bmr.m_vAixFileSystem, vol.getId());
		} else if (vol instanceof HpuxLogicalVolume) {
			fs = VolFind.findHpuxFileSystem(bmr.m_vHpuxFileSystem, vol.getId());
		} else if (vol instanceof WindowsVolume) {
			fs = VolFind.findWindowsFileSystem(bmr.m_vWindowsFileSystem, vol.getId());
		} else if( vol instanceof SfwVolume ) {
			fs = VolFind.findSfwFileSystem(bmr.m_vSfwFileSystem, vol.getId());
		} else if (vol instanceof SvmVolume) {
			fs = VolFind.findSvmFileSystem(bmr.m_vSvmFileSystem, vol.getId());
		/*
		 *For Linux, fs needs to be checked, both for LinuxPartition and LinuxLogicalVolume if it is not null
		 */
		} else if( vol instanceof LinuxLogicalVolume ) {
			// The Linux filesystem comes from a different lookup, so the volume is sent to its own
			// overload. Because overloads are resolved by compile-time type, a LinuxLogicalVolume
			// held as a Volume arrives here and needs this redirect.
			return getFreeSpaceInVolume(bmr, (LinuxLogicalVolume) vol);
		}

		if (fs != null) {
			// Free space is free units * unit size. Without a filesystem record, the whole volume
			// length is treated as free.
			return (fs.getFreeUnits() * fs.getUnitSize());
		} else {
			return vol.getLength();
		}
	}
/**
	 * Get the free space in the volume.  Finds the appropriate file system for that
	 * volume and determines the free space using the file system data, if possible.
	 * This method is for linux partition
	 * @param bmr The recovery data main object.
	 * @param partition The volume to get the free space for.
	 * @return The size of the free space in the volume.
	 */
	public static long
		getFreeSpaceInVolume(Bmr bmr, LinuxPartition partition)
	{
		LinuxFileSystem fs = VolFind.findLinuxFileSystem(bmr, partition);

		if (fs != null) {
			return fs.getAvailableSpace();

		} else {
			// With no filesystem the partition is treated as entirely free, sized from its
			// sectors.
			return ( getPartitionLength(partition) );
		}
	}
	/**
	 * Get the free space in the volume.  Finds the appropriate file system for that
	 * volume and determines the free space using the file system data, if possible.
	 * This method is for Linux Multi Device
	 * @param bmr The recovery data main object.
	 * @param md The volume to get the free space for.
	 * @return The size of the free space in the volume.
	 */
	public static long
		getFreeSpaceInVolume(Bmr bmr, LinuxMultiDevice md)
	{
		LinuxFileSystem fs = VolFind.findLinuxFileSystem(bmr, md);

		if (fs != null) {
			return fs.getAvailableSpace();

		} else {
			return ( md.getLength() );
		}
	}
	/**
	 * Get the free space in the volume.  Finds the appropriate file system for that
	 * volume and determines the free space using the file system data, if possible.
	 * @param bmr The recovery data main object.
	 * @param vol The volume to get the free space for.
	 * @return The size of the free space in the volume.
	 */
	public static long
		getFreeSpaceInVolume(Bmr bmr, LinuxLogicalVolume vol)
	{
		LinuxFileSystem fs = VolFind.findLinuxFileSystem(bmr, vol);
		if (fs != null) {
			return (fs.getAvailableSpace());
		} else {
			return (vol.getLength());
		}
	}

	/******************************************
		SFW specific functions
	 ******************************************/

	/**
	 * Finds the number of disks associated with the given Sfw Disk
	 * group.  Disks come from the Vector sfwDisks.
	 * @param sfwDisks Vector of Volume Disks from recovery data.
	 * @param sfwDiskGroupId The Id of the diskgroup.
	 * @return The number of disk associated with the disk group.
	 */
	public static int
	getNumSfwDisksInDiskGroup(Vector sfwDisks, long sfwDiskGroupId)
	{
		int count = 0;

		if (sfwDisks != null) {
			for (int i = 0; i < sfwDisks.size(); i++) {
				if (sfwDisks.get(i) instanceof SfwDisk) {
					if (((SfwDisk)sfwDisks.get(i)).getSfwDiskGroupId() == sfwDiskGroupId) {
						count++;
					}
				}
			}
		}

		return count;
	}



	/******************************************
		AIX specific functions
	 ******************************************/


	/**
	 * Finds the disk space used by a physical volume.  This is found by adding up all of the
	 * subdisks on the physical volume.
	 * @param bmr The recovery data main object.
	 * @param diskId The id of the AixPhysicalVolume
	 * @return The used space on the disk specified by diskId
	 */
	public static long
		getAixPhysicalVolumeUsedSpace(Bmr bmr, long diskId)
	{
		long usedsize = 0;

		// The subdisk list is used without a null check, so it must exist.
		for (int i = 0; i < bmr.m_vAixSubDisk.size(); i++) {
			AixSubDisk sd = (AixSubDisk)bmr.m_vAixSubDisk.get(i);
			if (sd.getAixPhysicalVolumeId() == diskId) {
				usedsize += sd.getLength();
			}

		}

		return usedsize;
	}

		/******************************************
		HP-UX specific functions
	 ******************************************/

		/**
		 * Finds the total disk space provided by the volume group.
		 * @param bmr The recovery data main object.
		 * @param diskgroupId The id of the HpuxVolumeGroup
		 * @return The total disk space occupied by the volume group
		 */
		 public static long
		 getHpuxVolumeGroupSize(Bmr bmr, long diskgroupId)
		 {
			 long size = 0;
			 Object obj = Bmr.getObjectById(bmr.m_vHpuxVolumeGroup, diskgroupId);
			 if (obj != null) {
				 // The PE size is held in MB, so it is scaled to bytes before multiplying. For
				 // example, a PE size of 4 gives 4,194,304 bytes, and 1000 extents give
				 // 4,194,304,000 bytes. An unknown group id yields 0.
				 long phyExtSize =  (((HpuxVolumeGroup)obj).getPhysicalExtentSize() * MB_MULTI);
				 size = (((HpuxVolumeGroup)obj).getTotalPhysicalExtents() * phyExtSize);
			 }

			 return size;
		 }
			/**
			 * Finds the total disk space occupied by the volume group.
			 * @param bmr The recovery data main object.
			 * @param diskgroupId The id of the HpuxVolumeGroup
			 * @return The total disk space occupied by the volume group
			 */
			 public static long
			 getHpuxVolumeGroupUsedSize(Bmr bmr, long diskgroupId)
			 {
				 long size = 0;
				 Object obj = Bmr.getObjectById(bmr.m_vHpuxVolumeGroup, diskgroupId);
				 if (obj != null) {
					 long phyExtSize =  (((HpuxVolumeGroup)obj).getPhysicalExtentSize() * MB_MULTI);
					 // This uses the same scaling as the total size, but over allocated extents
					 // only.
					 size = (((HpuxVolumeGroup)obj).getAllocatedPhysicalExtents() * phyExtSize);
				 }

				 return size;
			 }
		/**
		 * Finds the disk space used by a physical volume.  This is found by adding up all of the
		 * subdisks on the physical volume and its partitions that are not of type 2.
		 * @param bmr The recovery data main object.
		 * @param diskId The id of the HpuxPhysicalVolume
		 * @return The used space on the disk specified by diskId
		 */
		 public static long
		 getHpuxPhysicalVolumeUsedSpace(Bmr bmr, long diskId)
	{
		long usedsize = 0;
		HpuxPhysicalVolume pv;
		Vector partlist;
		for (int i = 0; i < bmr.m_vHpuxSubDisk.size(); i++) {
			HpuxSubDisk sd = (HpuxSubDisk)bmr.m_vHpuxSubDisk.get(i);
			if (sd.getHpuxPhysicalVolumeId() == diskId) {
				usedsize += sd.getLength();
			}
		}

		// Partitions of type 2 are excluded, and every other partition length is added on top of
		// the subdisk total.
		pv = (HpuxPhysicalVolume)Bmr.getObjectById(bmr.m_vHpuxPhysicalVolume,diskId);
		partlist = VolFind.findHpuxPartitions(bmr,pv);
		for (int i =0;i< partlist.size(); i++ ) {
			if ( ((HpuxPhysicalVolumePartition)partlist.get(i)).getType() != 2  )
				usedsize += ((HpuxPhysicalVolumePartition)partlist.get(i)).getLength();
		}

		return usedsize;
	}

	/******************************************
		Windows specific functions
	 ******************************************/

	/**
	 * Calculates the used disk space on a WindowsDisk.  This length is found by adding up
	 * all of the volumes on that disk.  This will ignore over the free space.
	 * @param bmr The recovery data main object.
	 * @param windiskId The id of the WindowsDisk.
	 * @return The size of the used space on the WindowsDisk.
	 */
	public static long
		getWindowsDiskUsedSpace(Bmr bmr, long windiskId)
	{
		long usedsize = 0;

		for (int i = 0; i < bmr.m_vWindowsRegion.size(); i++) {
			WindowsRegion reg = (WindowsRegion)bmr.m_vWindowsRegion.get(i);
			if (reg.getWindowsDiskId() == windiskId) {
				// Regions with plex id 0 belong to no plex and are left out of the used total.
				if (reg.getWindowsPlexId() != 0) {
					usedsize += reg.getLength();
				}
			}
		}

		return usedsize;
	}
	/**
	 * Calculates the used disk space for the disk based on the filesystems on that disk.
	 * @param bmr The recovery configuration main object.
	 * @param disk The WindowsDisk to get the used disk space for.
	 * @return The used disk space.
	 */
	public static long
		getWindowsDiskUsedSpaceFromFS(Bmr bmr, WindowsDisk disk)
	{
		long usedSize = 0;
		WindowsVolume windowsVolume = null;
		WindowsFileSystem fileSystem = null;
		Vector volumesInDisk = VolFind.findVolumes(bmr, disk);

		if ( (volumesInDisk == null) || (volumesInDisk.size() == 0) ) {
			return usedSize;
		}

		for (int i=0; i< volumesInDisk.size(); i++){
			windowsVolume = (WindowsVolume)volumesInDisk.get(i);
			fileSystem = VolFind.findWindowsFileSystem(bmr.m_vWindowsFileSystem, windowsVolume.getId());

			//  if the tool could not calculate used space for any volume
			//  it will return that volume's length.
			if ( fileSystem == null) {
				return windowsVolume.getLength();
			}
			else {
				// Used space is (total units - free units) * unit size. For example, 1000 units
				// with 250 free at 4096 bytes gives 3,072,000 bytes.
				usedSize += (fileSystem.getTotalUnits() - fileSystem.getFreeUnits()) * fileSystem.getUnitSize();
			}
		}
		return usedSize;
	}
	/**
	 * Calculates the used disk space of the system and boot volumes on a WindowsDisk,
	 * based on their filesystems.
	 * @param bmr The recovery data main object.
	 * @param disk The WindowsDisk to analyze.
	 * @return The size of the used system space on the WindowsDisk.
		 */
		public static long
			getWindowsDiskSystemUsedSpace(Bmr bmr, WindowsDisk disk)
	{

			long systemUsedSize = 0;
			WindowsVolume windowsVolume = null;
			WindowsFileSystem fileSystem = null;
			Vector volumesInDisk = VolFind.findVolumes(bmr, disk);

			if ( (volumesInDisk == null) || (volumesInDisk.size() == 0) ) {
				return systemUsedSize;
			}

			for (int i=0; i< volumesInDisk.size(); i++){
				windowsVolume = (WindowsVolume)volumesInDisk.get(i);
				// A volume that is both system and boot is counted once.
				if (windowsVolume.getIsSystem() ||  windowsVolume.getIsBoot()){
					fileSystem = VolFind.findWindowsFileSystem(bmr.m_vWindowsFileSystem, windowsVolume.getId());

					//  if the tool could not calculate used space for any volume
					//  it will return that volume's length.
					if ( fileSystem == null) {
						return windowsVolume.getLength();
					}
					else {
						systemUsedSize += (fileSystem.getTotalUnits() - fileSystem.getFreeUnits()) * fileSystem.getUnitSize();
					}
				}
			}
			return systemUsedSize;
	}
	/**
	 * Calculates the size of a Windows Disk Group by adding up the size of the
	 * disks in that disk group.
	 * @param bmr The recovery data main object.
	 * @param diskgroupId The diskgroup id to analyze.
	 * @return The size of the disk group.
	 */
	public static long
		getSfwDiskGroupSize(Bmr bmr, long diskgroupId)
	{
		Vector disks = null;
		long size = 0;

		disks = VolFind.findDisksInDiskGroup(bmr.m_vSfwDisk, diskgroupId);

		if (disks != null) {
			for (int i = 0; i < disks.size(); i++) {
				if (disks.get(i) instanceof SfwDisk) {
					size += ((SfwDisk)disks.get(i)).getLength();
				}
			}
		}

		return size;
	}


	/******************************************
		 SVM specific functions
	******************************************/
	/**
	 * Calculates SVM Disk Set size by adding up all
	 * disk size of Solaris Disk having that base diskset
	 * @param bmr  The recovery data main object.
	 * @param ds :  SvmDiskSet object whose size is to be calculated.
	 * @return :  disk set size.
	 */
	public static long
	getSvmDiskSetSize(Bmr bmr, SvmDiskSet ds)
	{
		Vector solDisks = null;
		long size = 0;

		solDisks = VolFind.findDisksInDiskSet(bmr, ds);

		if (solDisks != null) {
			for (int i = 0; i < solDisks.size(); i++) {
				size += ((SolarisDisk)solDisks.get(i)).getLength();
			}
		}

		return size;
	}

	/**
	 * Calculates diskset used space by adding all subdisk length.
	 * Based of diskset Id, get all associated volumes and counts
	 * used space by finding out associated subdisks.
	 * @param bmr  The recovery configuration main object.
	 * @param diskSetId Svm diskset Id.
	 * @return : DiskSet used space.
	 */
	public static long
	getSvmDiskSetUsedSize(Bmr bmr, long diskSetId)
	{
		long space = 0;
		SvmVolume vol = null;
		SvmSubDisk sd = null;
		Vector volumes = VolFind.findBySvmDiskSetId(bmr.m_vSvmVolume, diskSetId);
		Vector subdisks = null;

		if(volumes != null) {
			for(int i=0; i < volumes.size(); i++) {
				vol = (SvmVolume)volumes.get(i);
				subdisks = VolFind.findSubDisks(bmr, vol);
				if(subdisks != null) {
					for(int j=0; j< subdisks.size(); j++) {
						sd = (SvmSubDisk)subdisks.get(j);
						space += sd.getLength();
					}//for subdisks

				}//subdisks not null

			}//for volumes
		}//volumes not null

		return space;
	}


	/**
	 * Calculates the free space left on the Windows Disk Group by adding up the free disk space
	 * from each of the disks in that disk group.
	 * @param bmr The recovery data main object.
	 * @param diskgroupId The id of the disk group to analyze.
	 * @return The total free disk space left in the disk group.
	 */
	public static long
		getSfwDiskGroupFreeSize(Bmr bmr, long diskgroupId)
	{
		Vector disks  = null;
		long size = 0;

		disks  = VolFind.findDisksInDiskGroup(bmr.m_vSfwDisk, diskgroupId);

		if (disks != null) {
			for (int i = 0; i < disks.size(); i++) {
				if (disks.get(i) instanceof SfwDisk) {
					size += calculateFreeSpace(bmr, ((SfwDisk)disks.get(i)));
				}
			}
		}

		return size;
	}


	/******************************************
		Disk Group functions
	 ******************************************/

	/**
	 * Finds the number of disks in a diskgroup by searching through the vector
	 * that is sent in.  Find each diskgroup Id associated with each disk and compares
	 * it with the given one.
	 * @param disks A Vector of disks.  This can be a vector of SfwDisks, AixPhysicalVolumes,
	 *              HpuxPhysicalVolumes or VxvmDisks.
	 * @param diskgroupId The Id of the disk group to get information about.
	 * @return The number of disks in the disk group.
	 */
	public static int
		getNumDisksInDiskGroup(Vector disks, long diskgroupId)
	{
		int count = 0;

		if (disks != null) {
			for (int i = 0; i < disks.size(); i++) {
				// Each element is matched through its own group-id getter, and elements of any
				// other type are not counted.
				if (disks.get(i) instanceof SfwDisk) {
					if (((SfwDisk)disks.get(i)).getSfwDiskGroupId() == diskgroupId) {
						count++;
					}
				} else if (disks.get(i) instanceof AixPhysicalVolume) {
					if (((AixPhysicalVolume)disks.get(i)).getAixVolumeGroupId() == diskgroupId) {
						count++;
					}
				} else if (disks.get(i) instanceof HpuxPhysicalVolume) {
					if (((HpuxPhysicalVolume)disks.get(i)).getHpuxVolumeGroupId() == diskgroupId) {
						count++;
					}
				} else if (disks.get(i) instanceof VxvmDisk) {
					if (((VxvmDisk)(disks.get(i))).getVxvmDiskGroupId() == diskgroupId) {
						count++;
					}
				}
			}
		}

		return count;
	}
	/**
	 * Find No of disks for Svm ds.
	 * @param bmr The recovery data main object.
	 * @param ds : SvmDisk set object.
	 * @return The number of disks associated with diskset.
	 */
	public static int
	getNumDisksInDiskGroup(Bmr bmr, SvmDiskSet ds)
	{
		int count = 0;
		Vector disks = VolFind.findDisksInDiskSet(bmr, ds);
		// A null lookup result counts as 0 disks.
		if(disks != null)
			count = disks.size();
		return count;
	}
	/**
	 * Finds the number of VxVM volumes in a diskgroup.  The volumes are filtered first,
	 * then the diskgroup Id of each volume is compared with the given one.
	 * @param vxvmVolumes A Vector of VxvmVolumes.
	 * @param dgId The Id of the disk group to get information about.
	 * @return The number of volumes in the disk group.
	 */
	public static int
		getNumVolsInVxvmDiskGroup(Vector vxvmVolumes, long dgId)
	{
		int count = 0;
		Vector filteredVols = null;

		filteredVols = VolFind.filterVxvmVolumes(vxvmVolumes);

		// Volumes are filtered before counting, and a null result counts as 0.
		if (null == filteredVols)
			return count;

		for (int i = 0; i < filteredVols.size(); i++) {
			if (filteredVols.get(i) instanceof VxvmVolume) {
				if (((VxvmVolume)filteredVols.get(i)).getVxvmDiskGroupId() == dgId) {
					count++;
				}
			}

		}

		return count;
	}

	/**
	 * Finds the number of volumes in a diskgroup by searching through the vector
	 * that is sent in.  Find each diskgroup Id associated with each volume and compares
	 * it with the given one.
	 * @param volumes A Vector of Volumes.  This can be a vector of SfwVolumes, AixLogicalVolumes,
	 *                HpuxLogicalVolumes or SvmVolumes.
	 * @param diskgroupId The Id of the disk group to get information about.
	 * @return The number of volumes in the disk group.
	 */
	public static int
		getNumVolsInDiskGroup(Vector volumes, long diskgroupId)
	{
		int count = 0;

		if (volumes != null) {
			for (int i = 0; i < volumes.size(); i++) {
				if (volumes.get(i) instanceof SfwVolume) {
					if (((SfwVolume)volumes.get(i)).getSfwDiskGroupId() == diskgroupId) {
						count++;
					}
				} else if (volumes.get(i) instanceof AixLogicalVolume) {
					if (((AixLogicalVolume)volumes.get(i)).getAixVolumeGroupId() == diskgroupId) {
						count++;
					}
				} else if (volumes.get(i) instanceof HpuxLogicalVolume) {
					if (((HpuxLogicalVolume)volumes.get(i)).getHpuxVolumeGroupId() == diskgroupId) {
						count++;
					}
				} else if (volumes.get(i) instanceof SvmVolume) {
					if (((SvmVolume)volumes.get(i)).getSvmDiskSetId() ==
											diskgroupId) {
						count++;
					}
				}
			}
		}

		return count;
	}


	/******************************************
		Solaris specific functions
	 ******************************************/


	/**
	 * Finds the cylinder Range start for a Solaris slice.  First finds the solaris
	 * disk associated with the slice and then finds the cylinder Range by dividing the
	 * first sector by the amount of sectors per cylinder.
	 * @param disks Vector of Solaris disks.
	 * @param slice The SolarisSlice to get the cylinder range for.
	 * @return Cylinder Range start for the SolarisSlice.
	 */
	public static long
		getCylinderRangeStart(Vector disks, SolarisSlice slice)
	{
		Object obj = Bmr.getObjectById(disks, slice.getSolarisDiskId());

		if (obj == null) {
			return 0;
		}

		// A zero sectors-per-cylinder value is guarded against division by zero. The 0 returned
		// cannot be told apart from cylinder 0.
		if (   ((SolarisDisk)obj).getSectorsPerCylinder()  == 0) {
			return 0;
		}

		// Integer division truncates. For example, first sector 16065 with 16065 sectors per
		// cylinder gives cylinder 1.
		return (slice.getFirstSector() / ((SolarisDisk)obj).getSectorsPerCylinder());
	}

	/**
	 * Finds the cylinder Range end for a Solaris slice.  First finds the solaris
	 * disk associated with the slice and then finds the cylinder Range by dividing the
	 * last sector by the amount of sectors per cylinder.
	 * @param disks Vector of Solaris disks.
	 * @param slice The SolarisSlice to get the cylinder range for.
	 * @return Cylinder Range end for the SolarisSlice.
	 */
	public static long
		getCylinderRangeEnd(Vector disks, SolarisSlice slice)
	{
		Object obj = Bmr.getObjectById(disks, slice.getSolarisDiskId());

		if (obj == null) {
			return 0;
		}

		if (((SolarisDisk)obj).getSectorsPerCylinder() == 0) {
			return 0;
		}

		// Truncation applies here too. For example, last sector 32129 with 16065 sectors per
		// cylinder gives cylinder 1.
		return (slice.getLastSector() / ((SolarisDisk)obj).getSectorsPerCylinder());
	}

	/**
	 * Gets the free space in a slice.  First finds the SolarisPlex that the SolarisSlice
	 * belongs to.  After that finds the SolarisVolume that the SolarisSlice belongs to.
	 * Finally finds the appropriate solaris file system and calculates the free space
	 * in the empty space.
	 * @param bmr The recovery data main object.
	 * @param vol The SolarisSlice to find the free space on.
	 * @return The amount of free space in the SolarisSlice.
	 */
	public static long
		getFreeSpaceInVolume(Bmr bmr, SolarisSlice vol)
	{
		Object objPlex = null;
		SolarisPlex plex = null;
		SolarisVolume solvol = null;
		Object objSv = null;
		SolarisFileSystem fs = null;

		// The slice length is the fallback. It is replaced by the volume length once plex and
		// volume are found, and by filesystem free space when that exists too.
		long space = vol.getLength();

		objPlex = Bmr.getObjectById(bmr.m_vSolarisPlex, vol.getSolarisPlexId());
		if (objPlex != null) {
			plex = (SolarisPlex)objPlex;

			objSv = Bmr.getObjectById(bmr.m_vSolarisVolume, plex.getSolarisVolumeId());
			if (objSv != null) {
				solvol = (SolarisVolume)objSv;

				space = solvol.getLength();

				fs = VolFind.findSolFileSystemByVolID(bmr.m_vSolarisFileSystem, solvol.getId());

				if (fs != null) {
					return (fs.getUnitSize() * (fs.getFreeUnits()  ));
				}
			}
		}

		return space;
	}

	/**
	 * Finds the amount of used space in a Solaris slice.  First finds the associated
	 * Solaris Plex, then finds the associated Solaris Volume and finds the appropriate
	 * Solaris File System.  Using that information, finds the used space in the file system.
	 * @param bmr The recovery data main object.
	 * @param vol The Solaris Slice to find the used space in.
	 * @return The amount of used space in the Solaris slice.
	 */
	public static long
		getUsedSpaceInVolume(Bmr bmr, SolarisSlice vol)
	{
		Object plex = Bmr.getObjectById(bmr.m_vSolarisPlex, vol.getSolarisPlexId());
		if (plex != null) {
			Object solvol = Bmr.getObjectById(bmr.m_vSolarisVolume, ((SolarisPlex)plex).getSolarisVolumeId());
			if (solvol != null) {
				SolarisFileSystem fs = VolFind.findSolFileSystemByVolID(bmr.m_vSolarisFileSystem, ((SolarisVolume)solvol).getId());
				if (fs != null) {
					// A missing plex, volume or filesystem yields 0 used rather than the slice
					// length.
					return (fs.getUnitSize() * (fs.getUsedUnits() ));
				}
			}
		}

		return 0;
	}


	/******************************************
		HP-UX specific functions
	 ******************************************/

	/**
	 * Determines the used space for a HpuxLogicalVolume
	 * First finds the HpuxFileSystem associated with that
	 * logical volume, then returns how much of that filesystem
	 * is used.
	 * @param bmr The recovery data main object.
	 * @param vol The HpuxLogicalVolume to analyze.
	 * @return The amount of used space for the HpuxLogicalVolume
	 */
	public static long
		getUsedSpaceInVolume(Bmr bmr, HpuxLogicalVolume vol)
	{
		HpuxFileSystem fs = VolFind.findHpuxFileSystem(bmr.m_vHpuxFileSystem, vol.getId());
		if (fs != null) {
			return (fs.getUsedUnits() * fs.getUnitSize());
		}
		return 0;
	}

	/******************************************
		AIX specific functions
	 ******************************************/
	/**
	 * Determines the used space for an AixLogicalVolume
	 * First finds the AixFileSystem associated with that
	 * logical volume, then returns how much of that filesystem
	 * is used.
	 * @param bmr The recovery data main object.
	 * @param vol The AixLogicalVolume to analyze.
	 * @return The amount of used space for the LogicalVolume
	 */
	public static long
		getUsedSpaceInVolume(Bmr bmr, AixLogicalVolume vol)
	{
		AixFileSystem fs = VolFind.findAixFileSystem(bmr.m_vAixFileSystem, vol.getId());
		if (fs != null) {
			return (fs.getUsedUnits() * fs.getUnitSize());
		}

		return 0;
	}



	/******************************************
		Calculations specific to UI and Recovery Wizard
	 ******************************************/

	/**
	 * This gathers and calculates the minimum number of disks required to form the volume
	 * based on the layout of the volume
	 * @param layout the type of layout of the volume
	 * @param nColumns the number of columns in the volume
	 * @param nCopies the number of copies of the volume
	 * @return the minimum number of disks required to create the volume
	 */
	public static
		int minimumDisksRequired(int layout, int nColumns, int nCopies)
	{
		int numdisks = 0;


		// The disk count depends only on the layout code. Some codes use the copies, some the
		// columns, and some the product; for example, 3 columns and 2 copies on layout 5 need 6
		// disks. Listed single-disk layouts need 1, and unknown layouts return 0.
		switch (layout) {
			case 2:
			case 11:
			case 12:
				numdisks = nCopies;
				break;
			case 3:
			case 4:
				numdisks = nColumns;
				break;
			case 5:
			case 6:
				numdisks = nColumns * nCopies;
				break;

			case 1:
			case 7:
			case 8:
			case 9:
			case 10:
				numdisks = 1;
				break;
			default:
				numdisks = 0;
				break;
		}

		return numdisks;
	}


	/******************************************
		AIX Volume Group related functions
	 ******************************************/
	public static
	long getAixVolumeGroupSize(Bmr bmr, long diskgroupId)
	{
		// The group size is the sum of the lengths of its physical volumes.
		long size = 0;

		for (int i = 0; i < bmr.m_vAixPhysicalVolume.size(); i++) {
			AixPhysicalVolume d = (AixPhysicalVolume)bmr.m_vAixPhysicalVolume.get(i);
			if (d.getAixVolumeGroupId() == diskgroupId) {
				size += d.getLength();
			}
		}

		return size;
	}

	public static
	long getAixUsedVolumeGroupSize(Bmr bmr, long diskgroupId)
	{
		long size = 0;

		// Used size is the sum of the lengths of the logical volumes in the group.
		for (int i = 0; i < bmr.m_vAixLogicalVolume.size(); i++) {
			AixLogicalVolume lv = (AixLogicalVolume)bmr.m_vAixLogicalVolume.get(i);
			if (lv.getAixVolumeGroupId() == diskgroupId) {
				size += lv.getLength();
			}
		}

		return size;
	}


	/**
	 * Calculates the size of a disk group according to its volume manager type.
	 * @param bmr The recovery data main object.
	 * @param vg The disk group to analyze.
	 * @return The size of the disk group, or 0 for an unknown type.
		 */
		public static
		long getDiskGroupSize(Bmr bmr, DiskGroup vg)
		{
			long size = 0;

			// A null or unrecognized group falls through every instanceof test and yields 0.
			if (vg instanceof HpuxVolumeGroup)
				// HP-UX Volume Group
				size = getHpuxVolumeGroupSize(bmr,vg.getId());
			else if (vg instanceof AixVolumeGroup)
			// AIX Volume Group
			size = getAixUsedVolumeGroupSize(bmr, vg.getId());
			else if (vg instanceof SfwDiskGroup)
			// SFW Dynamic Disk Group
			size = getSfwDiskGroupSize(bmr, vg.getId());
			else if (vg instanceof VxvmDiskGroup)
			// VxVM VM Disk Group
			size = getVxvmDiskGroupSize(bmr, vg.getId());
			else if (vg instanceof SvmDiskSet)
			// Solaris SDS/SVM Disk Set
			size = getSvmDiskSetSize( bmr, (SvmDiskSet)vg );

			return size;
		}

		/******************************************
		Linux specific functions
	 ******************************************/

		/**
		 * The partition length is computed from its start/end sectors,
		 * assuming 512 bytes per sector.
		 */
		public static long getPartitionLength(LinuxPartition partition) {
			// Start and end sectors are inclusive and the sector size is always taken as 512,
			// whatever the disk reports. For example, start 2048 and end 4095 give 2048 sectors,
			// or 1,048,576 bytes.
			long partitionLength = (partition.getEndP() - partition.getStartP() + 1) * 512;
			return partitionLength;
		}

		public static
		long calculateFreeSpace(Bmr config, LinuxDisk disk) {

			// This returns before the label defaulting below, so a disk used as a PV or
			// multi-device member keeps whatever label it had.
			if ( VolFind.isLinuxPhysicalVolumeDisk(config, disk) || VolFind.isLinuxMultiDeviceDisk(config,disk))
				return 0; //Already a Linux PV, Partiton for LV - no free space

			long extEndP = 0;
			long lastEndP = 0;

			Vector parts = VolFind.getPartitions(config, disk, 0);
			if ( parts != null ) {
				for (int i=0; i<parts.size(); i++) {
					LinuxPartition pi = (LinuxPartition) parts.get(i);
					// type 2 is the extended partition
					if (pi.getType() == 2 ) {
						// If more than one type 2 entry is returned, the last one in the list sets
						// extEndP. Extended entries never raise lastEndP.
						extEndP = pi.getEndP();
					}
					else if ( lastEndP < pi.getEndP() ) {
						lastEndP =  pi.getEndP();
					}
				}
			}

			long freeSpace  = 0;
			long bytesPerTrack = disk.getBytesPerSector() *  disk.getSectorsPerTrack();

			//Handle label not determined case here. set to default values
			//depending on platform
			String diskLabel = disk.getLabel();
			vrts.nbu.admin.bmr.db.System sys = (vrts.nbu.admin.bmr.db.System)Utilities.findFirstinVector(config.m_vSystem);

			// A missing label is defaulted from the first System record and written back to the
			// disk object, so this calculation changes the disk's label as a side effect. Firmware
			// 2 selects gpt; any other value selects msdos. With no System record the label stays
			// empty and the msdos branch below is taken.
			if( diskLabel.isEmpty() && sys != null ) {
				if( sys.getFirmware() == 2)
					disk.setLabel(STR_GPT);
				else
					disk.setLabel(STR_MSDOS);
			}

			// For GPT the free space is the disk length minus a fixed 2048-sector reserve at the
			// start, minus everything up to the highest end sector of the non-extended partitions.
			// For example, a 1,073,741,824-byte disk with 512-byte sectors and lastEndP 1,000,000
			// gives 1,073,741,824 - 1,048,576 - 512,000,000 = 560,693,248 bytes.
			if ( disk.getLabel().equals(STR_GPT) ) {
				freeSpace = disk.getLength();
				//Ignore 2048 count from the start
				freeSpace -= GPT_SECTORS_COUNT * disk.getBytesPerSector();
				//Reduce size of last partition full sectors from end
				freeSpace -= lastEndP * disk.getBytesPerSector();
			} else {
				if ( extEndP == 0 ) {
					freeSpace = disk.getLength();

					// The leading track is deducted only when at least one partition was returned.
					// An unpartitioned disk reports its full length.
					if ( parts!= null && parts.size() > 0 )
						//There are free sectors at disk start
						freeSpace -= bytesPerTrack;

					//Reduce size of last partition full sectors from end
					freeSpace = freeSpace - (lastEndP * disk.getBytesPerSector());
				} else {
					// With an extended partition, only the sector gap between its end and the
					// highest other end sector counts. For example, extEndP 2,000,000 and lastEndP
					// 1,500,000 at 512 bytes per sector give 256,000,000 bytes. If lastEndP is
					// past extEndP, the result goes negative and is clamped below.
					freeSpace = (extEndP - lastEndP) * disk.getBytesPerSector();
				}

				// A further track is deducted at the end only when three or more partitions were
				// returned. This is applied after either msdos branch.
				if ( parts!= null && parts.size() >= 3 )
					//There are free sectors at disk end if actual partition exists and not only extended partition
					freeSpace -= bytesPerTrack;

			}

			// Every path can undershoot zero, so callers only ever see 0 or a positive value.
			if ( freeSpace < 0 )
				freeSpace = 0;

			return freeSpace;
		}
/**
	 * Calculates the used space on a Linux physical volume as its size minus its free space.
	 * @param bmr The recovery data main object.
	 * @param pv The physical volume to analyze.
	 * @return The used space, never negative.
	 */

	public static long
	getLinuxPhysicalVolumeUsedSpace(Bmr bmr, LinuxPhysicalVolume pv) {
		// Overloads are resolved by compile-time type, so this always reaches the
		// LinuxPhysicalVolume variant below.
		long free = getFreeSpaceInVolume(bmr, pv);

		if (free < 0) {
			free = 0;
		}

		// Used space includes the held-back extent and the rounding remainder. For example, 1000
		// MiB minus 496 MiB free gives 504 MiB used, even when only 500 MiB of extents are
		// allocated.
		long used = getPhysicalVolumeSize(bmr, pv) - free;

		if (used < 0) {
			used = 0;
		}
		return used;
	}

	public static long
	getFreeSpaceInVolume(Bmr bmr, LinuxPhysicalVolume pv) {
		long usedSpace = 0;
		long freeSpace = getPhysicalVolumeSize(bmr, pv);

		Vector logicalExtents = VolFind.findLinuxLogicalExtent(bmr, pv);

		Object vg = Bmr.getObjectById(bmr.m_vLinuxVolumeGroup, pv.getLinuxVolumeGroupId());

		// Without a volume group the raw PV size is returned as free, without subtracting logical
		// extents or rounding to extents.
		if (vg == null) {
			return freeSpace;
		}
		// A PE size of 0 skips the rounding and the held-back extent, and also avoids dividing by
		// zero.
		if (((LinuxVolumeGroup)vg).getPhysicalExtentSize()!=0) {
			long pesize = (((LinuxVolumeGroup)vg).getPhysicalExtentSize()) * 1024 * 1024;
			// The PV size is rounded down to whole extents and one extent is held back. For
			// example, a 1000 MiB PV with a PE size of 4 gives 250 - 1 = 249 extents, or 996 MiB,
			// before the logical extents are subtracted. A PV smaller than one extent goes
			// negative here and is clamped to 0 at the end.
			freeSpace = (freeSpace / pesize) -1; // remove one LE for Vgda
			freeSpace = freeSpace * pesize;
		}

		if (logicalExtents != null) {
			for (int i = 0; i < logicalExtents.size(); i++) {
				usedSpace += ((LinuxLogicalExtent)logicalExtents.get(i)).getLength();
			}
		}

		freeSpace -= usedSpace;

		if (freeSpace < 0) {
			freeSpace = 0;
		}

		return freeSpace;
	}

	public static long
	getPhysicalVolumeSize(Bmr bmr, LinuxPhysicalVolume pv) {
		// The size source is searched in a fixed order: partition, then multi device, then whole
		// disk. The first one found wins, and 0 is returned when none exists.
		LinuxPartition part = VolFind.findPartition(pv, bmr);

		if (part != null) {
			return getPartitionLength(part);
		}

		LinuxMultiDevice md = VolFind.findMultiDevice(pv, bmr);

		if (md != null) {
			return md.getLength();
		}

		LinuxDisk disk = VolFind.findDisk(pv, bmr);

		if (disk != null) {
			return disk.getLength();
		}
		return 0;
	}

	public static long
	calculateLinuxVGUsedSpace(Bmr config,LinuxVolumeGroup vg) {
		Vector vec = VolFind.findByLinuxVolumeGroupId(config.m_vLinuxPhysicalVolume, vg.getId());
		long usedSpace = 0;
		long pvUsedSpace;

		if (vec != null) {
			for (int i = 0; i < vec.size(); i++) {
				pvUsedSpace = getLinuxPhysicalVolumeUsedSpace(config,(LinuxPhysicalVolume) vec.get(i));
				// PVs with zero used space add nothing, since used space is never negative.
				if ( pvUsedSpace > 0 ) usedSpace += pvUsedSpace;
			}
		}
		return usedSpace;
	}

	public static long
	calculateFreeSpace(Bmr config, SfwDisk disk) {

		long freeSpace = disk.getLength();

		SfwSubDisk firstSubDisk = null;

		Vector subDisks = VolFind.findSubDisks(config,  disk);
		if ( subDisks!= null ) {
			for (int i=0; i<subDisks.size(); i++) {
				SfwSubDisk sd = (SfwSubDisk) subDisks.get(i);
				if ( consumesDiskSpace(config, sd) ) {
					freeSpace -= sd.getLength();

					//subtract starting section if found
					//The first subdisk of the disk will have the least offset!!
					if (  ( firstSubDisk==null ) || ( sd.getOffset() < firstSubDisk.getOffset() ) ) {
						firstSubDisk = sd;
					}
				}
			}
		}

		if (firstSubDisk!=null)   {//subtract starting free area if found
			// The area before the first subdisk is treated as unusable. For example, a 100 GiB
			// disk with 40 GiB and 30 GiB of subdisks, the first at offset 1 MiB, reports 30 GiB -
			// 1 MiB free. Gaps between or after subdisks still count as free.
			freeSpace -= firstSubDisk.getOffset();
		}

		// When the primary area is exhausted, the free space inside the extended container is
		// reported instead of the primary remainder.
		if ( freeSpace <= 0 ) { //fall back to the free space inside the extended partition
			freeSpace = calculateExtendedFreeSpace(config, disk);
		}

		if ( freeSpace < 0 ) {
			freeSpace = 0;
		}
		return freeSpace;
	}
		public static boolean
				consumesDiskSpace(Bmr config, SfwSubDisk subDisk)
				{
					// A logical drive lies inside an extended container whose length is already
					// subtracted, so counting it again would double-count.
					if (  isLogicalDrive(config.m_vSfwSubDisk, subDisk) ) //Its part of a Logical Drive...No actual consumption
						return false;

					return true;
				}

				public static
				boolean isLogicalDrive(Vector subDisks, SfwSubDisk subDisk) {
					// Containers themselves are never logical drives, even when one lies inside
					// another.
					if ( isExtendedContainer(subDisk.getPartitionType()) ) return false;

					if ( subDisks != null ) {
						for (int i=0; i<subDisks.size();  i++) {
							SfwSubDisk sd = (SfwSubDisk)subDisks.get(i);

							if ( isExtendedContainer(sd.getPartitionType()) &&  sd.getSfwDiskId() == subDisk.getSfwDiskId() ) {
								// The start must be strictly after the container start, but the
								// end may coincide with the container end. For example, a
								// container at offset 100 with length 1000 holds a drive at offset
								// 200 with length 900, which ends at 1100.
								if ( ( subDisk.getOffset() > sd.getOffset() ) && ( (subDisk.getOffset()+subDisk.getLength()) <= (sd.getOffset()+sd.getLength()) ) ) {
									return true;
								}
							}
						}
					}
					return false;
				}

		public static
				boolean isExtendedContainer(long type) {
					// 0x05 and 0x0f are the two MBR extended-partition type ids.
					if ( ( type == 0x0f ) || ( type == 0x05 ) ) {
						return true;
					}

					return false;
				}

		public static
		long calculateExtendedFreeSpace(Bmr config, SfwDisk disk) {

			long freeSpace = 0;

			SfwSubDisk container = findExtended(config, disk);

			if ( container == null ) return 0;

			freeSpace = container.getLength();

			Vector drives = findLogicalDrives(config, disk);
			// A container with no logical drives is entirely free.
			if ( drives == null ) return freeSpace;

			for (int i=0; i<drives.size(); i++) {
				SfwSubDisk d = (SfwSubDisk) drives.get(i);

				//deduct logical drives size and 1 track size each
				freeSpace -= d.getLength() +   disk.getBytesPerTrack();
			}
			return freeSpace;
		}


				  public static
				  SfwSubDisk findExtended(Bmr config,  SfwDisk disk) {
					  // Starting at the disk length ignores any container at or beyond the end of
					  // the disk. Among the rest, the one with the lowest offset is chosen.
					  long offset = disk.getLength();
					  SfwSubDisk  mainContainer = null;

					  Vector subDisks = VolFind.findSubDisks(config,  disk);
					  if ( subDisks != null ) {
						  for (int i=0; i<subDisks.size(); i++) {
							  SfwSubDisk sd = (SfwSubDisk) subDisks.get(i);

							  if ( isExtendedContainer(sd.getPartitionType()) &&  sd.getOffset() < offset ) {
								  mainContainer = sd;
								  offset = sd.getOffset();
							  }
						  }
					  }

					  return mainContainer;
				  }

				  public static
				  Vector findLogicalDrives(Bmr config,  SfwDisk disk) {

					  Vector drives = null;

					  SfwSubDisk container = findExtended(config,  disk);
					  if (container == null) return drives;

					  Vector subDisks = VolFind.findSubDisks(config,  disk);

					  if ( subDisks != null ) {

						  for (int i=0; i<subDisks.size();i++) {
							  SfwSubDisk sd = (SfwSubDisk) subDisks.get(i);
							  if ( isLogicalDrive(subDisks, sd) ) {
								  // The vector is created lazily, so the result is either null or
								  // non-empty. Callers treat null as no drives.
								  if (drives == null ) drives = new Vector();
								  drives.add(sd);
							  }
						  }
					  }
					  return drives;
				  }

	/**
	 * This calculates the space used on a Linux disk by a LVM volume group, through
	 * its partitions, multi devices or the whole disk used as physical volume.
	 */
	public static
		long getLinuxVolumeGroupDiskUsedSpace(Bmr bmr, LinuxVolumeGroup vg, LinuxDisk disk)
	{
		long usedSpace = 0;
		Vector pvs  = VolFind.findByLinuxVolumeGroupId(bmr.m_vLinuxPhysicalVolume, vg.getId());
		if (pvs != null) {
			for (int i = 0; i < pvs.size(); i++) {
				LinuxPartition part = VolFind.findPartition((LinuxPhysicalVolume)pvs.get(i),bmr);
				if( part != null) {
					// A partition PV counts only if it lies on the given disk. PVs on other disks
					// of the same group are skipped.
					if( part.getLinuxDiskId() == disk.getId() )
						usedSpace += getPartitionLength(part);
				}
				LinuxMultiDevice md = VolFind.findMultiDevice((LinuxPhysicalVolume)pvs.get(i),bmr);
				if (md != null) {
					Vector part2md = VolFind.findByLinuxMultiDeviceId(bmr.m_vLinuxPartitionToMultiDevice, md.getId());
					Vector parts = VolFind.getPartitions(bmr, disk);
					if(part2md != null) {
					for(int j=0; j< part2md.size(); j++) {
						if(parts != null) {
						for(int k=0; k< parts.size(); k++) {
							// A partition counts only when it both feeds this multi device and
							// lies on the given disk.
							if( ((LinuxPartitionToMultiDevice)part2md.get(j)).getLinuxPartitionId() == ((LinuxPartition)parts.get(k)).getId() )
								usedSpace += getPartitionLength((LinuxPartition)parts.get(k));
						}
						}
					}
					}
				}
				LinuxDisk d = VolFind.findDisk((LinuxPhysicalVolume)pvs.get(i),bmr);
				if (d != null) {
					if( d.getId() == disk.getId() )
					{
						// A PV on the whole disk replaces any total built up so far with the disk
						// length and stops the scan. A whole-disk PV means the entire disk belongs
						// to the group.
						usedSpace = d.getLength();
						return usedSpace;
					}
				}
		} // For Loop
	}
	return usedSpace;
	}


			/****************************************************
				Solaris AMD64 specific functions
			 ****************************************************/

			public static long getSolarisNativeDiskLength(
		SolarisNativeDisk nativeDisk){
			// The last cylinder is not counted.
			long len = 1L*(nativeDisk.getCylinders()-1) *
			nativeDisk.getTracksPerCylinder() * nativeDisk.getSectorsPerTrack() *
			nativeDisk.getBytesPerSector();
			// The 1L factor makes the product above long arithmetic. For example, 1023 counted
			// cylinders * 255 tracks * 63 sectors * 512 bytes = 8,414,461,440 bytes, which is
			// beyond the int range.
			return len;
		}

		public static long
		getSolarisNativeDiskFreeLength(Bmr bmr, SolarisNativeDisk nativeDisk)
	{
		long freeLength = 0;
		// The disk length excludes the last cylinder, so the free length is measured against that
		// reduced size.
		freeLength = getSolarisNativeDiskLength(nativeDisk) - getSolarisNativeDiskUsedLength(bmr, nativeDisk);

		return freeLength;
	}

	/**
	 *  Named similar to solaris one to avoid confusion...
	 */
	public static long getHpuxIA64DiskLength(HpuxPhysicalVolume disk) {
		return disk.getLength();
	}

	public static long calculateFreeSpace(Bmr bmr, HpuxPhysicalVolume disk) {
		long freeLength = 0;

		freeLength = getHpuxIA64DiskLength(disk) - getDiskUsedSpace(bmr, disk );

		// Partitions summing past the disk length are reported as no free space.
		if( freeLength < 0 )
		return 0;
	return freeLength;
	}

	public static long getDiskUsedSpace(Bmr bmr, HpuxPhysicalVolume disk) {
		return getHpuxIA64DiskUsedLength(bmr, disk.getId());
	}

	public static long getHpuxIA64DiskUsedLength(Bmr bmr, long diskId) {
		long used = 0;
		Vector parts  = null;

		parts = VolFind.findByHpuxIA64DiskId(bmr.m_vHpuxPhysicalVolumePartition, diskId);

		if (parts != null) {
			for (int i = 0; i < parts.size(); i++) {
				used += ((HpuxPhysicalVolumePartition)parts.get(i)).getLength();
			}
		}

		return used;
	}

	public static String findZFSLayout(Vector poolList, long id) {
		Vector aList = VolFind.findByZfsStoragePoolId(poolList, id);
		// A pool with no devices has no layout, so an empty string is returned.
		if(aList == null || aList.isEmpty())
			return "";
		Iterator iterator = aList.iterator();
		while(iterator.hasNext()) {
			ZfsDeviceToStoragePool zfsDeviceToStoragePool = (ZfsDeviceToStoragePool)iterator.next();
			// Null entries are skipped. The first device whose type is not 6, 7 or 8 sets the
			// layout, and an empty string means none was found.
			if(zfsDeviceToStoragePool == null)
				continue;
			// device types 6, 7 and 8 do not define the pool layout
			if(zfsDeviceToStoragePool.getDeviceType() != 6 &&
			   zfsDeviceToStoragePool.getDeviceType() != 7 &&
				zfsDeviceToStoragePool.getDeviceType() != 8) {
				return (String) BMRConstants.getZfsDeviceTypeString(
					zfsDeviceToStoragePool.getDeviceType());

			}
		}
		return "";
	}
}
