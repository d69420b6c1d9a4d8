package vrts.nbu.admin.bmr;

import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;
import vrts.nbu.admin.bmr.db.IDbId;
import vrts.nbu.admin.bmr.db.LinuxBootLoaderToPartition;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxFileSystem;
import vrts.nbu.admin.bmr.db.LinuxFileSystemToLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxFileSystemToMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxFileSystemToPartition;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxMountPoint;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.LinuxPartitionToMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxPartitionToPhysicalVolume;
import vrts.nbu.admin.bmr.db.MountPoint;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;
import vrts.nbu.admin.bmr.db.SfwPlex;
import vrts.nbu.admin.bmr.db.SfwSubDisk;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.VxvmVolume;
import vrts.nbu.admin.bmr.db.WindowsDisk;
import vrts.nbu.admin.bmr.db.WindowsVolume;
import vrts.nbu.admin.bmr.db.ZfsFileSystem;
import vrts.nbu.admin.bmr.db.ZfsVolume;
import vrts.shared.admin.SharedBMRUtil;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.Debug;

/**
 * Static helpers that look up volumes, disks, partitions and file systems in
 * the Bmr collections and check whether they are mapped or can be demoted.
 */
public class VolFind {

    /**
     * Given a SfwDisk, returns vector of SfwVolume objects that are on this
     * SfwDisk.
     * 
     * @param bmr
     *            Bmr - object to parse
     * @param disk
     *            SfwDisk - object to get volumes for
     * @return Vector - Vector of SfwVolume objects, or null if the disk has no
     *         sub-disks.
     */
    public static Vector findVolumes(final Bmr bmr, final SfwDisk disk) {
        Vector sfwVolumes = new Vector();
        Vector sfwSubDisks = null;
        SfwPlex plex = null;
        SfwVolume volume = null;

        sfwSubDisks = findSubDisks(bmr, disk);
        if (sfwSubDisks != null && !sfwSubDisks.isEmpty()) {
            for (int i = 0; i < sfwSubDisks.size(); i++) {
                // One entry is added per sub-disk whose plex and volume both resolve, so a volume
                // spanning several sub-disks appears more than once. Sub-disks whose plex or
                // volume is missing are skipped.
                plex = (SfwPlex) Bmr.getObjectById(bmr.m_vSfwPlex,
                        ((SfwSubDisk) sfwSubDisks.get(i)).getSfwPlexId());
                if (plex != null) {
                    volume = (SfwVolume) Bmr.getObjectById(bmr.m_vSfwVolume,
                            plex.getSfwVolumeId());
                    if (volume != null) {
                        sfwVolumes.add(volume);
                    }
                }
            }
            return sfwVolumes;
        } else {
            // Null, not an empty vector, when the disk has no sub-disks. A disk with sub-disks but
            // no resolvable volumes gets an empty vector instead.
            return null;
        }
    }

    /**
     * Given a vector of Sfw Disk Groups, returns the id of the first disk group
     * which is not managed.
     * 
     * @param vecSfwDiskGroups
     *            Vector - vector of sfw disk groups
     * @return long  - id of the unmanaged disk group, or 0 if there is none
     */
    public static long getUnmanagedSfwDiskGroupID(
            final Vector vecSfwDiskGroups) {
        // Returns the first unmanaged group in vector order. Callers treat 0 as none found.
        for (int i = 0; i < vecSfwDiskGroups.size(); i++) {
            if (((SfwDiskGroup) vecSfwDiskGroups.get(i)).getManaged() == false) {
                return ((SfwDiskGroup) vecSfwDiskGroups.get(i)).getId();
            }
        }
        return 0;
    }

    /**
     * Checks whether a SfwDisk can be demoted back to basic or not. Returns
     * false if there is no unmanaged disk group, if the disk is in an unmanaged
     * disk group, or if any volume on the disk is neither the system volume nor
     * the vendor partition.
     * 
     * @param bmr
     *            Bmr - object to parse
     * @param disk
     *            SfwDisk - object to check if it can be demoted
     * @return boolean - true or false specifying if disk can be demoted .
     */
    public static boolean isDiskDemotabletoBasic(final Bmr bmr,
            final SfwDisk disk) {
        Vector sfwVolumes = new Vector();
        SfwDiskGroup dg = null;
        SfwVolume systemVol = null;
        Volume vendor = null;

        // Demotion needs an unmanaged disk group to exist; without one the disk is never
        // demotable.
        if (getUnmanagedSfwDiskGroupID(bmr.m_vSfwDiskGroup) == 0) {
            return false;
        }

        dg = (SfwDiskGroup) Bmr.getObjectById(bmr.m_vSfwDiskGroup,
                disk.getSfwDiskGroupId());
        // A disk whose group id resolves to no group passes this check.
        if (dg != null && !dg.getManaged()) {
            return false;
        }

        // Null or empty means the disk holds no volumes, and such a disk is demotable.
        sfwVolumes = findVolumes(bmr, disk);
        if (sfwVolumes != null && !sfwVolumes.isEmpty()) {
            // The system volume is searched among all Sfw volumes, not only among those on this
            // disk.
            systemVol = VolFind.findSystemVolumeSfw(bmr.m_vSfwVolume);
            vendor = VolFind.findVendorPartition(bmr);
            for (int i = 0; i < sfwVolumes.size(); i++) {
                // References are compared, so only the very same objects count as the system
                // volume or the vendor partition. A null systemVol or vendor matches nothing,
                // because findVolumes adds only non-null volumes.
                if (systemVol != ((SfwVolume) sfwVolumes.get(i))
                        && vendor != ((Volume) sfwVolumes.get(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isDiskDemotabletoBasic(final Bmr bmr,
            final WindowsDisk disk) {
        Vector volumesInDisk = VolFind.findVolumes(bmr, disk);
        // disks of device type 4 or 7 are never demotable
        if (disk.getDeviceType() == 4L
                || disk.getDeviceType() == 7L) {
            // Checked after findVolumes, so the volume lookup runs even for the device types
            // rejected here.
            return false;
        }

        if (volumesInDisk == null || volumesInDisk.size() == 0) {
            return true;
        } else {
            // Here, unlike the SfwDisk overload, the system volume is searched only among the
            // volumes on this disk.
            WindowsVolume systemvol = VolFind.findSystemVolumeWin(volumesInDisk);
            Volume vendorpartition = VolFind.findVendorPartition(bmr);
            WindowsVolume v;
            for (int i = 0; i < volumesInDisk.size(); i++) {
                v = (WindowsVolume) volumesInDisk.get(i);
                if (v != systemvol && v != vendorpartition) {
                    return false;
                }
            }
            return true;
        }

    } // end isDiskDemotabletoBasic()

    /**
     * Tries to return a windows volume's drive letter (assuming it has one). If
     * there is no drive letter associated with it, returns the volume's name
     * instead.
     * 
     * @param vol
     *            WindowsVolume - volume to get drive letter for.
     * @param bmr
     *            Bmr - object to parse
     * @return String - volume drive letter.
     */
    public static String getWinVolString(final WindowsVolume vol, final Bmr bmr) {
        MountPoint mp = VolFind.findMountPointByVolumeId(
                bmr.m_vWindowsMountPoint, vol.getId());
        // Falls back to the volume name when no mount point refers to this volume, so the result
        // is not always a drive letter.
        if (mp != null) {
            return mp.getLocation();
        }
        return vol.getName();
    }

    /**
     * Finds the mappingSource for the given id from a vector of source objects.
     * 
     * @param id
     *            long - id of the target object to find mapping source for
     * @param srcVector
     *            Vector - vector of source objects
     * @return Object - mapping source of the target object
     */
    public static Object findMappingSource(final long id, final Vector srcVector) {
        // Id 0 is treated as no object and short-circuits the lookup.
        if (id == 0) {
            return null;
        }
        return Bmr.getObjectById(srcVector, id);
    }

    /**
     * Finds the mapped target for the given mappingSourceId from a vector of
     * target objects.
     * 
     * @param id
     *            long - id of the mapping source of the target object
     * @param trgtVector
     *            Vector - vector of target objects
     * @return Object - mapped target of the mapping source
     */
    public static Object findMappedTarget(final long id,
            final Vector trgtVector) {
        // Id 0 is treated as no source, so nothing is searched and the result is null.
        if (id == 0) {
            return null;
        }
        return SharedBMRUtil.getObjectByMappedFromId(trgtVector, id);
    }

    /**
     * Finds the mapped target for the given mappingSource from a vector of target
     * objects.
     * 
     * @param obj
     *            Object - mappingSource
     * @param trgtVector
     *            Vector - vector of target objects
     * @return Object - mapped target of the mapping source
     */
    public static Object findMappedTarget(final Object obj,
            final Vector trgtVector) {
        long id = 0;
        // Objects that do not implement IDbId keep id 0, so the result is null.
        if (obj instanceof IDbId) {
            id = ((IDbId) obj).getId();
        }
        return findMappedTarget(id, trgtVector);
    }

    /**
     * Checks if a resource has been mapped to any resource of the same type on the
     * destination machine/recovery environment
     * 
     * @param id
     *            long - Id of the resource
     * @param vec
     *            Vector - the vec containing the mapped records
     * @return boolean - returns true if the resource has been mapped properly
     *         otherwise false
     */
    public static boolean isResourceMapped(final long id, final Vector vec) {
        // The vector is searched both ways: as holding the object with this id, and as holding an
        // object mapped from this id. Either hit counts as mapped.
        if (VolFind.findMappingSource(id, vec) == null
                && VolFind.findMappedTarget(id, vec) == null) {
            return false;
        }
        return true;
    }

    /**
     * Finds out if the vgs associated with a vol have been mapped.
     * 
     * @param vol
     *            Volume - the volume to find the vg mapping for
     * @param bmr
     *            Bmr
     * @return boolean - returns true if the vg associated with the volume is
     *         mapped, false otherwise or if the volume type is not supported
     */
    public static boolean isVgMapped(final Volume vol, final Bmr bmr) {
        if (vol instanceof SvmVolume) {
            // ds
            return VolFind.isDSMapped((SvmVolume) vol, bmr.m_vSvmDiskSet);
        } else if (vol instanceof LinuxLogicalVolume) {
            return VolFind.isVgMapped((LinuxLogicalVolume) vol,
                    bmr.m_vLinuxVolumeGroup);
        } else if (vol instanceof AixLogicalVolume) {
            return VolFind.isVgMapped((AixLogicalVolume) vol,
                    bmr.m_vAixVolumeGroup);
        } else if (vol instanceof HpuxLogicalVolume) {
            return VolFind.isVgMapped((HpuxLogicalVolume) vol,
                    bmr.m_vHpuxVolumeGroup);
        } else if (vol instanceof VxvmVolume) {
            return VolFind.isDgMapped((VxvmVolume) vol, bmr.m_vVxvmDiskGroup);
        } else if (vol instanceof SfwVolume) {
            return VolFind.isDgMapped((SfwVolume) vol, bmr.m_vSfwDiskGroup);
        } else {
            // 2 << 3 is 16.
            Debug.println(
                    (2 << 3),
                    "isVgMapped(), volume type not supported");
            return false;
        }
    } // end isVgMapped

    // could change this to one function with instanceof... then would
    // have to cast internally anyway
    public static boolean isVgMapped(final HpuxLogicalVolume vol,
            final Vector vgs) {
        if (VolFind.findMappedTarget(vol.getHpuxVolumeGroupId(), vgs) != null) {
            return true;
        }
        return false;
    }

    public static boolean isVgMapped(final AixLogicalVolume vol,
            final Vector vgs) {
        if (VolFind.findMappedTarget(vol.getAixVolumeGroupId(), vgs) != null) {
            return true;
        }
        return false;
    }

    public static boolean isDgMapped(final VxvmVolume vol, final Vector dgs) {
        if (VolFind.findMappedTarget(vol.getVxvmDiskGroupId(), dgs) != null) {
            return true;
        }
        return false;
    }

    public static boolean isDgMapped(final SfwVolume vol, final Vector dgs) {
        if (VolFind.findMappedTarget(vol.getSfwDiskGroupId(), dgs) != null) {
            return true;
        }
        return false;
    }

    public static boolean isVgMapped(final LinuxLogicalVolume vol,
            final Vector vgs) {
        if (VolFind.findMappedTarget(vol.getLinuxVolumeGroupId(), vgs) != null) {
            return true;
        }
        return false;
    }

    public static boolean isDSMapped(final SvmVolume vol, final Vector dss) {
        if (VolFind.findMappedTarget(vol.getSvmDiskSetId(), dss) != null) {
            return true;
        }
        return false;
    }

    /**
     * Get a list of all volumes for the specified disk group
     * 
     * @param dg
     *            DiskGroup - the diskgroup of interest
     * @param bmr
     *            Bmr
     * @return a vector of the volumes of any known type (ie logical volume or vxvm
     *         volume) in the dg
     */
    public static Vector getVolsInDG(final DiskGroup dg, final Bmr bmr) {
        // A null group or null Bmr gives null, the same as a group with no volumes.
        if (dg == null || bmr == null) {
            return null;
        }

        // Stays null when no volume matches or the group is none of the five handled types, so
        // callers must check for null rather than emptiness.
        Vector result = null;

        if (dg instanceof AixVolumeGroup) {
            for (int i = 0; i < bmr.m_vAixLogicalVolume.size(); i++) {
                AixLogicalVolume vol = (AixLogicalVolume) bmr.m_vAixLogicalVolume
                        .get(i);
                if (vol.getAixVolumeGroupId() == dg.getId()) {
                    if (result == null) {
                        result = new Vector();
                    }
                    result.add(vol);
                }
            }
        } else if (dg instanceof HpuxVolumeGroup) {
            for (int i = 0; i < bmr.m_vHpuxLogicalVolume.size(); i++) {
                HpuxLogicalVolume vol = (HpuxLogicalVolume) bmr.m_vHpuxLogicalVolume
                        .get(i);
                if (vol.getHpuxVolumeGroupId() == dg.getId()) {
                    if (result == null) {
                        result = new Vector();
                    }
                    result.add(vol);
                }
            }
        } else if (dg instanceof VxvmDiskGroup) {
            for (int i = 0; i < bmr.m_vVxvmVolume.size(); i++) {
                VxvmVolume vol = (VxvmVolume) bmr.m_vVxvmVolume.get(i);
                if (vol.getVxvmDiskGroupId() == dg.getId()) {
                    if (result == null) {
                        result = new Vector();
                    }
                    result.add(vol);
                }
            }
        } else if (dg instanceof SfwDiskGroup) {
            for (int i = 0; i < bmr.m_vSfwVolume.size(); i++) {
                SfwVolume vol = (SfwVolume) bmr.m_vSfwVolume.get(i);
                if (vol.getSfwDiskGroupId() == dg.getId()) {
                    if (result == null) {
                        result = new Vector();
                    }
                    result.add(vol);
                }
            }
        } else if (dg instanceof SvmDiskSet) {
            for (int i = 0; i < bmr.m_vSvmVolume.size(); i++) {
                SvmVolume vol = (SvmVolume) bmr.m_vSvmVolume.get(i);
                if (vol.getSvmDiskSetId() == dg.getId()) {
                    if (result == null) {
                        result = new Vector();
                    }
                    result.add(vol);
                }
            }
        }
        return result;
    } // end getVolsInDG

    /**
     * This method checks to see if the name of the given partition falls in a list
     * of device names where multipathing is implemented
     * 
     * @param bmr
     *            Bmr - currently loaded configuration
     * @param part
     *            LinuxPartition - partition to be checked
     * @return true if the partition falls in a list of device names where
     *         multipathing is implemented otherwise false
     */
    public static boolean isMultipathedPartitionName(final Bmr bmr,
            final LinuxPartition part) {
        // get the name
        String tempDevice = part.getName();
        String pseudoDiskName;
        String partNum;
        String pseudoDmpName;
        if (isLinuxScsiDiskType(tempDevice)) {
            // split the name into disk and partition number; e.g. /dev/sdh1 ==> /dev/sdh + 1
            partNum = tempDevice.substring(8, tempDevice.length());
            // Splits at a fixed index of 8, the length of "/dev/sdh", so /dev/sdh1 gives disk
            // "/dev/sdh" and partition number "1". That numeric suffix is then appended to every
            // path of the same device.
            pseudoDiskName = tempDevice.substring(0, 8);
            // return the DMPName for the corresponding diskname
            pseudoDmpName = VolFind.findDmpNameForLinuxDiskName(
                    bmr.m_vLinuxDisk, pseudoDiskName);
            // An empty name means no disk is named exactly pseudoDiskName, or that disk has an
            // empty DMP name. In either case the partition is not treated as multipathed.
            if (!pseudoDmpName.equals("")) {
                Object obj;
                LinuxDisk linuxDisk;
                LinuxPartition partObj;
                String deviceNameWithPathNum = "";
                Vector<String> sortedDiskPartitionNameVector =
                        new Vector<String>();
                // Every disk sharing the DMP name is a path to the same device. This includes the
                // disk that supplied the name, so this partition's own name is among the
                // candidates and the sorted list below is never empty.
                for (final Iterator iterator =
                        bmr.m_vLinuxDisk.iterator(); iterator.hasNext();) {
                    linuxDisk = (LinuxDisk) iterator.next();
                    if (pseudoDmpName.equals(linuxDisk.getDMPName())) {
                        deviceNameWithPathNum = linuxDisk.getName() + partNum;
                        obj =
                                Bmr.getObjectByName(bmr.m_vLinuxPartition,
                                        deviceNameWithPathNum);
                        if (obj != null) {
                            partObj = (LinuxPartition) obj;
                            if (isLinuxMdPartition(bmr, partObj)
                                    || isLinuxPhysicalVolumePartition(bmr,
                                            partObj)) {
                                // The candidate can be this partition itself, so a partition that
                                // is an MD member or a physical volume also counts as multipathed
                                // here. The loop stops at the first such path.
                                return true;
                            }
                        }
                        // add partition names to the local vector
                        sortedDiskPartitionNameVector
                                .add(deviceNameWithPathNum);
                    }
                }
                // sort the vector of partition names in numerically ascending
                // order;
                // e.g. /dev/sdh1, /dev/sdn, /dev/sdah
                Collections.sort(sortedDiskPartitionNameVector,
                        AlphaNumericComparator.INSTANCE);

                // if the partitions name isnt equal to the first partition in
                // the
                // list of sorted partition names, then that would be a multipath
                // device
                if (sortedDiskPartitionNameVector.get(0) != null
                        && !sortedDiskPartitionNameVector.get(0).equals(
                                part.getName())) {
                    // Only the path that sorts first is treated as the real partition. With paths
                    // /dev/sdh1 and /dev/sdn1, /dev/sdh1 returns false and /dev/sdn1 returns true.
                    // Candidate names are added even when no partition of that name exists, so
                    // they still take part in the ordering.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This method checks to see if the device name contains the char string
     * "/dev/sd" to define a scsi disk
     * 
     * @param device
     * @return true if the device name contains "/dev/sd" otherwise false
     */
    public static boolean isLinuxScsiDiskType(final String device) {
        final CharSequence char0 = "/dev/sd";
        // contains, not startsWith, so the prefix may occur anywhere in the name.
        return device.contains(char0);
    }

    /**
     * This method returns the first Dynamic Multipathing name associated with the
     * disk that has the provided pseudoDiskName
     * 
     * @param disks
     *            - collection of linux disk objects to search through
     * @param pseudoDiskName
     *            - key to search on, e.g. "/dev/sdh"
     * @return dmpName - the Dynamic Multipathing name associated with the disk
     */
    public static String findDmpNameForLinuxDiskName(final Vector disks,
            final String pseudoDiskName) {
        // Stays empty when no disk has exactly this name; if several do, the first one's DMP name
        // is used.
        String dmpName = "";
        LinuxDisk linuxDisk;
        for (final Iterator iterator = disks.iterator(); iterator.hasNext();) {
            linuxDisk = (LinuxDisk) iterator.next();
            if (pseudoDiskName.equals(linuxDisk.getName())) {
                dmpName = linuxDisk.getDMPName();
                break;
            }
        }
        return dmpName;
    }

    /**
     * Finds all instances of the specified partition object in the passed vector
     * 
     * @param v
     *            Vector to search (most likely a Bmr member).
     * @param id
     *            partition id to match.
     * @return Vector containing any objects in v that correspond to the
     *         partitions id.
     */
    public static Vector findByLinuxPartitionId(final Vector v, final long id) {
        // Entries of classes other than the four link types are ignored. A null result means no
        // match.
        Vector found = null;
        Object obj;
        for (int i = 0; i < v.size(); i++) {
            obj = v.get(i);
            if (obj instanceof LinuxBootLoaderToPartition) {
                if (((LinuxBootLoaderToPartition) obj).getLinuxPartitionId() == id) {
                    if (found == null) {
                        found = new Vector();
                    }
                    found.add(obj);
                }
            } else if (obj instanceof LinuxFileSystemToPartition) {
                if (((LinuxFileSystemToPartition) obj).getLinuxPartitionId() == id) {
                    if (found == null) {
                        found = new Vector();
                    }
                    found.add(obj);
                }
            } else if (obj instanceof LinuxPartitionToMultiDevice) {
                if (((LinuxPartitionToMultiDevice) obj).getLinuxPartitionId() == id) {
                    if (found == null) {
                        found = new Vector();
                    }
                    found.add(obj);
                }
            } else if (obj instanceof LinuxPartitionToPhysicalVolume) {
                if (((LinuxPartitionToPhysicalVolume) obj).getLinuxPartitionId() == id) {
                    if (found == null) {
                        found = new Vector();
                    }
                    found.add(obj);
                }
            }

        }
        return found;
    } // end findByLinuxPartitionId()

    /**
     * Attempts to locate a LinuxFileSystem that the given partition maps to.
     * 
     * @param bmr
     *            Bmr
     * @param partition
     *            LinuxPartition - the partition of interest
     * @return the LinuxFileSystem object corresponding to the partition, if found
     *         (may return null)
     */
    public static LinuxFileSystem findLinuxFileSystem(final Bmr bmr,
            final LinuxPartition partition) {
        LinuxFileSystem fs = null;

        LinuxFileSystemToPartition fsp =
                findFileSystemToPartitionObj(bmr.m_vLinuxFileSystemToPartition,
                        partition.getId());
        // Null both when no link row exists for the partition and when the linked file system id
        // is not in m_vLinuxFileSystem.
        if (fsp != null) {
            Object obj =
                    Bmr.getObjectById(bmr.m_vLinuxFileSystem,
                            fsp.getLinuxFileSystemId());
            if (obj != null) {
                return (LinuxFileSystem) obj;
            } else {
                return null;
            }
        }
        return fs;
    } // end findLinuxFileSystem

    /** "volume" is actually the logical volume for the fs */
    public static LinuxFileSystem findLinuxFileSystem(final Bmr bmr,
            final LinuxLogicalVolume vol) {
        LinuxFileSystem fs = null;

        LinuxFileSystemToLogicalVolume fslv =
                findFileSystemToLogicalVolumeObj(
                        bmr.m_vLinuxFileSystemToLogicalVolume, vol.getId());
        // Null both when the logical volume has no link row and when the linked file system is
        // missing.
        if (fslv != null) {
            Object obj =
                    Bmr.getObjectById(bmr.m_vLinuxFileSystem,
                            fslv.getLinuxFileSystemId());
            if (obj != null) {
                return (LinuxFileSystem) obj;
            } else {
                return null;
            }
        }
        return fs;
    } // end findLinuxFileSystem

    /**
     * Finds all Zfs filesystems on that zfs storage pool.
     * 
     * @param bmr
     * @param spId
     *            zfs storage pool id
     * @return vector of {@link ZfsFileSystem}s
     */
    public static Vector findZfsFileSystemByZfsStoragePoolId(final Bmr bmr,
            final long spId) {
        // Unlike findZfsVolumeByZfsStoragePoolId, this returns an empty vector, never null.
        Vector fileSystems = new Vector();
        for (int i = 0; i < bmr.m_vZfsFileSystem.size(); i++) {
            if (((ZfsFileSystem) bmr.m_vZfsFileSystem.get(i))
                    .getZfsStoragePoolId() == spId) {
                fileSystems.add(bmr.m_vZfsFileSystem.get(i));
            }
        }

        return fileSystems;
    }

    /**
     * Finds all Zfs volumes on that zfs storage pool.
     * 
     * @param bmr
     * @param spId
     *            zfs storage pool id
     * @return vector of {@link ZfsVolume}s, or null if there are none
     */
    public static Vector findZfsVolumeByZfsStoragePoolId(final Bmr bmr,
            final long spId) {
        // Null when the pool has no volumes, so callers must check for null.
        Vector volumes = null;

        for (int i = 0; i < bmr.m_vZfsVolume.size(); i++) {
            if (((ZfsVolume) bmr.m_vZfsVolume.get(i)).getZfsStoragePoolId() == spId) {
                if (volumes == null) {
                    volumes = new Vector();
                }
                volumes.add(bmr.m_vZfsVolume.get(i));
            }
        }

        return volumes;
    }

    /** "volume" is actually the logical volume for the fs */
    public static ZfsVolume findZfsVolume(final Bmr bmr, final ZfsVolume vol) {
        ZfsVolume fs = null;

        LinuxFileSystemToLogicalVolume fslv =
                findFileSystemToLogicalVolumeObj(
                        bmr.m_vLinuxFileSystemToLogicalVolume, vol.getId());
        if (fslv != null) {
            Object obj =
                    Bmr.getObjectById(bmr.m_vLinuxFileSystem,
                            fslv.getLinuxFileSystemId());
            if (obj != null) {
                return (ZfsVolume) obj;
            } else {
                return null;
            }
        }
        return fs;
    } // end findZfsVolume

    public static LinuxFileSystem findLinuxFileSystem(final Bmr bmr,
            final LinuxMultiDevice multiDevice) {
        LinuxFileSystem fs = null;

        LinuxFileSystemToMultiDevice fslmdv =
                findFileSystemToMultiDeviceObj(
                        bmr.m_vLinuxFileSystemToMultiDevice,
                        multiDevice.getId());
        // Null both when the multi-device has no link row and when the linked file system is
        // missing.
        if (fslmdv != null) {
            Object obj =
                    Bmr.getObjectById(bmr.m_vLinuxFileSystem,
                            fslmdv.getLinuxFileSystemId());
            if (obj != null) {
                return (LinuxFileSystem) obj;
            } else {
                return null;
            }
        }
        return fs;

    } // end findLinuxFileSystem(bmr, multidevice)

    public static LinuxFileSystemToPartition findFileSystemToPartitionObj(
            final Vector parts, final long partId) {
        // A null link vector gives null, the same as no match. Elements of other classes are
        // skipped, and the first match wins.
        if (parts == null) {
            return null;
        }

        for (int i = 0; i < parts.size(); i++) {
            if (parts.get(i) instanceof LinuxFileSystemToPartition) {
                if (((LinuxFileSystemToPartition) parts.get(i))
                        .getLinuxPartitionId() == partId) {
                    return (LinuxFileSystemToPartition) parts.get(i);
                }
            }
        }

        return null;
    } // end findFileSystemToPartitionObj()

    public static LinuxMountPoint findMountPoint(final Bmr bmr,
            final LinuxFileSystem fs) {
        LinuxMountPoint curr;
        // The first mount point referring to fs is returned; null when none does.
        for (int i = 0; i < bmr.m_vLinuxMountPoint.size(); i++) {
            curr = (LinuxMountPoint) bmr.m_vLinuxMountPoint.get(i);
            if (curr.getLinuxFileSystemId() == fs.getId()) {
                return curr;
            }
        }
        return null;

    } // end findMountPoint(bmr, fs)

    // returns all linux disks that have an unmanaged partition
    public static Vector findLinuxUnmanagedDisks(final Bmr bmr) {
        Vector disks = null;

        Vector partitions = getUnmanagedLinuxPartitions(bmr);

        if (partitions == null) {
            return null;
        }

        Object objDisk;
        for (int i = 0; i < partitions.size(); i++) {
            objDisk =
                    Bmr.getObjectById(bmr.m_vLinuxDisk,
                            ((LinuxPartition) partitions.get(i))
                                    .getLinuxDiskId());
            if (objDisk != null) {
                if (disks == null) {
                    disks = new Vector();
                }
                // Relies on equals, so each disk appears once, in the order of its first unmanaged
                // partition.
                if (!disks.contains(objDisk)) {
                    disks.add(objDisk);
                }
            }
        }
        // Null when there are no unmanaged partitions or none of them resolve to a disk.
        return disks;

    } // end findLinuxUnmanagedDisks()

    public static Vector getPrimaryPartitions(final Bmr bmr,
            final LinuxDisk disk) {
        // Filter 1 keeps partitions of types 1 and 2.
        return getPartitions(bmr, disk, 1);
    }

    public static Vector getLogicalPartitions(final Bmr bmr,
            final LinuxDisk disk) {
        // Filter 2 keeps partitions of type 3 only.
        return getPartitions(bmr, disk, 2);
    }

    public static Vector getPartitions(final Bmr bmr, final LinuxDisk disk) {
        return getPartitions(bmr, disk, 0);
    }

    public static Vector getPartitions(final Bmr bmr,
            final SolarisNativeDisk disk) {
        Vector partitions = null;
        // A null partition table and a disk with no partitions both give null.
        if (bmr.m_vSolarisNativePartition != null) {
            SolarisNativePartition part;
            for (int i = 0; i < bmr.m_vSolarisNativePartition.size(); i++) {
                part =
                        (SolarisNativePartition) bmr.m_vSolarisNativePartition
                                .get(i);
                if (part.getSolarisNativeDiskId() == disk.getId()) {
                    if (partitions == null) {
                        partitions = new Vector();
                    }
                    partitions.add(part);
                }
            }
        }

        return partitions;
    }

    /**
     * Returns a vector of all the LinuxPartitions that belong to the specified
     * LinuxDisk.
     * 
     * @param bmr
     *            BMR object containing the linux partition table.
     * @param disk
     *            Disk of interest.
     * @param partType
     *            Filter to only return partitions of the specified kind
     *            (0 for all, 1 for partition types 1 and 2, 2 for partition
     *            type 3).
     * @return Vector of LinuxPartitions for the given LinuxDisk (null if none
     *         found).
     */
    public static Vector getPartitions(final Bmr bmr, final LinuxDisk disk,
            final int partType) {
        // get all partitions associate with the disk
        Vector parts = findByLinuxDiskId(bmr.m_vLinuxPartition, disk.getId());
        // A partType of 0, or any value other than 1 or 2, returns every partition of the disk
        // unfiltered. The filter edits the vector returned by findByLinuxDiskId in place.
        if (partType != 0 && parts != null) {
            LinuxPartition pi;
            for (int i = 0; i < parts.size(); i++) {
                pi = (LinuxPartition) parts.get(i);

                // filter 1 keeps partition types 1 and 2
                if (partType == 1) {
                    if (!(pi.getType() == 1 || pi
                            .getType() == 2)) {
                        // remove takes out the first element equal to pi, and the elements after
                        // it shift down by one.
                        parts.remove(pi);
                        // Steps back so the element that shifted into slot i is checked next. With
                        // types [1, 3, 2] and filter 1, removing the type-3 entry at i=1 leaves
                        // [1, 2], and i returns to 1 for the type-2 entry.
                        i--;
                    }
                } else if (partType == 2) {
                    if (pi.getType() != 3) {
                        parts.remove(pi);
                        i--;
                    }
                }
            } // end for
        } // end if
        // Null when the disk has no partitions at all; after filtering the vector may be empty
        // rather than null.
        return parts;
    } // end getPartitions

    /**
     * Returns a vector of all the unmanaged LinuxPartitions -- i.e. LinuxPartitions
     * which do not belong to a LinuxMultiDevice or a physical volume, are not
     * multipathed and are not of partition type 2.
     * 
     * @param bmr
     *            BMR object containing the linux partition table.
     * @return Vector of unmanaged LinuxPartitions, or null if there are none.
     */
    public static Vector getUnmanagedLinuxPartitions(final Bmr bmr) {
        Vector partitions = null;
        LinuxPartition p;
        // Each check scans link tables and, for SCSI-style names, every disk, so the cost grows
        // with the number of partitions times the number of disks.
        for (int i = 0; i < bmr.m_vLinuxPartition.size(); i++) {
            p = (LinuxPartition) bmr.m_vLinuxPartition.get(i);
            // exclude any linux partition that belongs
            // to a multidevice or is a part of a physical volume or
            // is a multipath device or is of partition type 2
            if (!isLinuxMdPartition(bmr, p)
                    && !isLinuxPhysicalVolumePartition(bmr, p)
                    && !isMultipathedPartitionName(bmr, p)
                    && p.getType() != 2) {
                // Type-2 partitions are always excluded here, whatever their links.
                if (partitions == null) {
                    partitions = new Vector();
                }
                partitions.add(p);
            }
        }
        // Null, not empty, when every partition is excluded or the table is empty.
        return partitions;
    } // end getUnmanagedLinuxPartitions()

    /**
     * This method checks to see if the given partition is part of a Linux MD device
     * 
     * @param bmr
     *            - the Bmr object loaded
     * @param part
     *            - the linux partition of interest
     * @return true if the partition is a Linux MD partition otherwise false
     */
    public static boolean isLinuxMdPartition(final Bmr bmr,
            final LinuxPartition part) {
        // Is this Linux Partition managed by Linux MD. Check whether there is an
        // entry in the Linux Partition to MultiDevice table
        Vector mds = findByLinuxPartitionId(bmr.m_vLinuxPartitionToMultiDevice,
                part.getId());
        // An entry in the partition-to-multidevice table is what marks the partition as
        // MD-managed.
        if (mds != null && mds.size() != 0) {
            return true;
        }
        return false;
    }

    /**
     * This method checks to see if the given partition is part of a Linux Logical
     * volume group
     * 
     * @param bmr
     *            - the Bmr object loaded
     * @param part
     *            - the linux partition of interest
     * @return true if the partition is part of a Linux volume group otherwise false
     */
    public static boolean
            isLinuxPhysicalVolumePartition(final Bmr bmr,
                    final LinuxPartition part) {
        // Is this Linux Partition managed as a Physical Volume. Check whether there
        // is an entry in the Linux Partition to Physical Volume table
        Vector pvs =
                findByLinuxPartitionId(bmr.m_vLinuxPartitionToPhysicalVolume,
                        part.getId());
        // An entry in the partition-to-physical-volume table is what marks the partition as part
        // of a volume group.
        if (pvs != null && pvs.size() != 0) {
            return true;
        }
        return false;
    }

} // end class VolFind
