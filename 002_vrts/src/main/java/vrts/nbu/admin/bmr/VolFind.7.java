package vrts.nbu.admin.bmr;
import java.util.Vector;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolumePartition;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxDiskToMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxDiskToPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxLogicalExtent;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxMultiDeviceToPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.LinuxPartitionToPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.nbu.admin.bmr.db.NetworkInterface;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.VxvmDisk;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.VxvmSubDisk;
import vrts.nbu.admin.bmr.db.VxvmVolume;
import vrts.nbu.admin.bmr.db.WindowsDNSToNetworkInterface;
import vrts.nbu.admin.bmr.db.WindowsDisk;
import vrts.nbu.admin.bmr.db.WindowsVolume;

/**
 * Static lookups over the vectors held by a Bmr configuration. Most return null rather than an
 * empty vector when nothing matches, so callers must check for null.
 */
public class VolFind {

    /**
     * Returns the distinct disks backing vg's physical volumes. Returns null if vg is null, it has
     * no physical volumes, or none of them resolves to a disk.
     */
    public static Vector getDisksInVolumeGroup (Bmr bmr, LinuxVolumeGroup vg) {
        Vector disks = null;
        LinuxDisk disk = null;
        LinuxPartition partition = null;
        LinuxMultiDevice md = null;
        Vector tempdisks = null;
        Object objdisk = null;

        if (vg == null)
            return null;

        Vector pvs = VolFind.findByLinuxVolumeGroupId(bmr.m_vLinuxPhysicalVolume, vg.getId());
        if (pvs == null)
            return null;

        // Each physical volume is resolved as a whole disk first, then a partition, then a
        // multi-device. The first kind that matches decides, and the others are not tried for that
        // volume.
        for (int i=0; i<pvs.size(); i++) {
            disk = VolFind.findDisk((LinuxPhysicalVolume)pvs.get(i), bmr);
            if (disk != null) {
                if (disks == null || !disks.contains(disk)) {
                    if (disks == null)
                        disks = new Vector();
                    disks.add(disk);
                }
                continue;
            }

            partition = VolFind.findPartition((LinuxPhysicalVolume)pvs.get(i), bmr);
            if (partition != null) {
                // A partition-backed volume contributes its parent disk, not the partition itself.
                objdisk = Bmr.getObjectById(bmr.m_vLinuxDisk, partition.getLinuxDiskId());
                if (objdisk != null) {
                    if (disks == null || !disks.contains(objdisk)) {
                        if (disks == null)
                            disks = new Vector();
                        disks.add(objdisk);
                    }
                }
                // Continue even when the parent disk is missing, so a partition-backed volume
                // never falls through to the multi-device lookup.
                continue;
            }

            md = VolFind.findMultiDevice((LinuxPhysicalVolume)pvs.get(i), bmr);
            if (md != null) {
                tempdisks = VolFind.getDisksInMultiDevice(bmr, md);
                if (tempdisks == null)
                    continue;
                for (int j=0; j<tempdisks.size(); j++) {
                    if (disks == null || !disks.contains(tempdisks.get(j))) {
                        if (disks == null)
                            disks = new Vector();
                        disks.add(tempdisks.get(j));
                    }
                }
            }
        }
        return disks;
    }


    /**
     * Returns null when pv has no disk link or the linked disk id is not present in m_vLinuxDisk.
     */
    public static LinuxDisk findDisk (LinuxPhysicalVolume pv, Bmr bmr) {
        Object ldpv = null;
        Object ret = null;

        ldpv = VolFind.getObjectByLinuxPhysicalVolumeId(bmr.m_vLinuxDiskToPhysicalVolume, pv.getId());
        if (ldpv != null) {
            ret = Bmr.getObjectById(bmr.m_vLinuxDisk, ((LinuxDiskToPhysicalVolume)ldpv).getLinuxDiskId());
        }

        return ret == null ? null : (LinuxDisk)ret;
    }


    public static LinuxPartition findPartition (LinuxPhysicalVolume pv, Bmr bmr) {
        Object lppv = null;
        Object ret = null;

        lppv = VolFind.getObjectByLinuxPhysicalVolumeId(bmr.m_vLinuxPartitionToPhysicalVolume, pv.getId());
        if (lppv != null) {
            ret = Bmr.getObjectById(bmr.m_vLinuxPartition, ((LinuxPartitionToPhysicalVolume)lppv).getLinuxPartitionId());
        }

        return ret == null ? null : (LinuxPartition)ret;
    }


    public static LinuxMultiDevice findMultiDevice (LinuxPhysicalVolume pv, Bmr bmr) {
        Object mdpv = null;
        Object ret = null;

        mdpv = VolFind.getObjectByLinuxPhysicalVolumeId(bmr.m_vLinuxMultiDeviceToPhysicalVolume, pv.getId());
        if (mdpv != null) {
            ret = Bmr.getObjectById(bmr.m_vLinuxMultiDevice, ((LinuxMultiDeviceToPhysicalVolume)mdpv).getLinuxMultiDeviceId());
        }

        return ret == null ? null : (LinuxMultiDevice)ret;
    }


    /**
     * Combines the direct member disks with the parent disks of member partitions. Only the
     * partition-derived disks are checked against duplicates; the direct list is used as returned.
     * Returns null when neither source yields a disk.
     */
    public static Vector getDisksInMultiDevice (Bmr bmr, LinuxMultiDevice md) {
        Object disk = null;
        Vector disks = VolFind.getMultiDeviceDisks(bmr, md);
        Vector partitions = VolFind.getPartitions(bmr, md);

        if (partitions != null) {
            for (int i=0; i<partitions.size(); i++) {
                disk = Bmr.getObjectById(bmr.m_vLinuxDisk, ((LinuxPartition)partitions.get(i)).getLinuxDiskId());
                if (disk != null) {
                    if (disks == null)
                        disks = new Vector();
                    if (!disks.contains(disk))
                        disks.add(disk);
                }
            }
        }

        return disks;
    }


    /**
     * Collects disks that are not physical volumes, not multi-device members, and have no
     * sub-disks. Returns null when there are none.
     */
    public static Vector getEmptyDisks(Bmr bmr) {
        LinuxDisk disk = null;
        Vector partitions = null;
        Vector disks = null;

        for (int i=0; i<bmr.m_vLinuxDisk.size(); i++) {
            disk = (LinuxDisk)bmr.m_vLinuxDisk.get(i);
            if (VolFind.isLinuxPhysicalVolumeDisk(bmr, disk))
                continue;
            if (VolFind.isLinuxMultiDeviceDisk(bmr, disk))
                continue;

            partitions = VolFind.findSubDisks(bmr, disk);
            // An empty result is treated the same as null.
            if (partitions == null || partitions.size() <= 0) {
                if (disks == null)
                    disks = new Vector();
                disks.add(disk);
            }
        }

        return disks;
    }


    public static boolean isLinuxPhysicalVolumeDisk (Bmr bmr, LinuxDisk disk) {
        Vector pvs = VolFind.findByLinuxDiskId(bmr.m_vLinuxDiskToPhysicalVolume, disk.getId());;
        return pvs == null || pvs.size() == 0 ? false : true;
    }


    public static Vector findSubDisks (Bmr bmr, VxvmDisk disk) {
        VxvmSubDisk sd = null;
        Vector subDisks = null;

        for (int i=0; i<bmr.m_vVxvmSubDisk.size(); i++) {
            sd = (VxvmSubDisk)bmr.m_vVxvmSubDisk.get(i);
            if (sd.getVxvmDiskId() == disk.getId()) {
                if (subDisks == null)
                    subDisks = new Vector();
                subDisks.add(sd);
            }
        }

        return subDisks;
    }


    /**
     * The disk set is looked up by the exact name "NONAME"; the result is null if no such set
     * exists.
     */
    public static Vector findDisksinNoNameDiskSet(Bmr bmr) {
        Object objds;

        objds = Bmr.getObjectByName(bmr.m_vSvmDiskSet, "NONAME");
        if (objds != null)
            return VolFind.findDisksinNoNameDiskSet(bmr, (SvmDiskSet)objds);
        else
            return null;
    }


    public static Vector findDisksinNoNameDiskSet(Bmr bmr, SvmDiskSet ds) {
        Vector disks = null;
        Vector tempdisks = null;
        SvmVolume vol = null;
        SolarisDisk d = null;
        Vector volumes = VolFind.findBySvmDiskSetId(bmr.m_vSvmVolume, ds.getId());

        if (volumes == null)
            return null;

        for (int i=0; i<volumes.size(); i++) {
            vol = (SvmVolume)volumes.get(i);

            // Volumes that hold state database replicas are skipped. Disks that carry only
            // replicas are therefore not reported here; findDisksWithDbReplicas collects those.
            if (VolFind.isSvmDbReplica(bmr.m_vSvmPlex, vol.getId()))
                continue;

            tempdisks = VolFind.findDisks(bmr, vol);
            if (tempdisks == null)
                continue;

            for (int j=0; j<tempdisks.size(); j++) {
                d = (SolarisDisk)tempdisks.get(j);
                if (disks == null || !disks.contains(d)) {
                    if (disks == null)
                        disks = new Vector();
                    disks.add(d);
                }
            }
        }

        return disks;
    }


    /**
     * Disks holding state database replicas that belong to ds. Returns null when ds has none.
     */
    public static Vector findDisksWithDbReplicas(Bmr bmr, SvmDiskSet ds) {
        Vector disks = null;
        Vector dsreplicas = null;
        SvmVolume r = null;
        Vector tempdisks = null;

        Vector replicas = getSvmDbReplicas(bmr);
        if (replicas != null) {
            for (int i=0; i<replicas.size(); i++) {
                r = (SvmVolume)replicas.get(i);
                if (r.getSvmDiskSetId() == ds.getId()) {
                    if (dsreplicas == null)
                        dsreplicas = new Vector();
                    dsreplicas.add(r);
                }
            }
        }

        if (dsreplicas != null) {
            for (int j=0; j<dsreplicas.size(); j++) {
                r = (SvmVolume)dsreplicas.get(j);
                tempdisks = VolFind.findDisks(bmr, r);
                if (tempdisks != null) {
                    for (int k=0; k<tempdisks.size(); k++) {
                        // Duplicates are detected by disk id rather than by object equality, so
                        // two objects with the same id are added only once.
                        if (Bmr.getObjectById(disks, ((SolarisDisk)tempdisks.get(k)).getId()) == null) {
                            if (disks == null)
                                disks = new Vector();
                            disks.add(tempdisks.get(k));
                        }
                    }
                }
            }
        }

        return disks;
    }



    /**
     * Strips everything up to the last '/', or only if there is none, the last '\\'. For example,
     * "/dev/sda" becomes "sda" and "a/b\\c" becomes "b\\c". A trailing separator gives "", and
     * null is returned unchanged.
     */
    public static String getShortName (String diskName) {
        if (diskName != null) {
            if (diskName.lastIndexOf("/") != -1) {
                diskName = diskName.substring(diskName.lastIndexOf("/")+1, diskName.length());
            } else if (diskName.lastIndexOf("\\") != -1) {
                diskName = diskName.substring(diskName.lastIndexOf("\\")+1, diskName.length());
            }

        }
        return diskName;
    }


    /**
     * Keeps only VxvmVolume entries that are not layered and have no DCO parent name; entries of
     * any other type are dropped. Returns an empty vector when nothing passes, and null only for
     * null input.
     */
    public static Vector filterVxvmVolumes(Vector volumes) {
        if (volumes == null)
            return null;

        Vector filtered = new Vector();

        for (int i=0; i<volumes.size(); i++) {
            if (!(volumes.get(i) instanceof VxvmVolume)) {
                continue;
            }
            if (((VxvmVolume)volumes.get(i)).getLayered()) {
                continue;
            }
            if (((VxvmVolume)volumes.get(i)).getDcoParentName() != null &&
                    ((VxvmVolume)volumes.get(i)).getDcoParentName().length() != 0) {
                continue;
            }

            filtered.add(volumes.get(i));
        }

        return filtered;
    }


    /**
     * Distinct disks of all unmanaged multi-devices. Returns null when none of them has a disk.
     */
    public static Vector findLinuxMdVolumeDisks(Bmr bmr) {
        Vector disks = null;
        LinuxMultiDevice  md = null;
        Vector tempdisks = null;
        LinuxDisk d = null;

        Vector multidevices = VolFind.getUnmanagedMultiDevices(bmr);
        if (multidevices != null) {
            for (int i=0; i<multidevices.size(); i++) {
                md = (LinuxMultiDevice)multidevices.get(i);
                tempdisks = VolFind.getDisksInMultiDevice(bmr, md);
                if (tempdisks != null) {
                    for (int j=0; j<tempdisks.size(); j++) {
                        d = (LinuxDisk)tempdisks.get(j);
                        if (disks == null)
                            disks = new Vector();
                        if (!disks.contains(d)) {
                            disks.add(d);
                        }
                    }
                }
            }
        }

        return disks;
    }


    /**
     * Picks a new disk for a partition. A disk that isSameDisk matches to the original is
     * preferred; otherwise the first disk with enough free space is used. Returns null when
     * neither is found.
     */
    public static LinuxDisk findBestFit (LinuxPartition partition, LinuxDisk origdisk, Vector newdisks, Bmr bmr) {
        LinuxDisk found = null;
        LinuxDisk d = null;
        if (newdisks != null) {
            for (int i=0; i<newdisks.size(); i++) {
                d = (LinuxDisk)newdisks.get(i);
                // There is no break, so when several new disks match the original, the last one
                // wins.
                if (VolFind.isSameDisk(origdisk, d, true)) {
                    found = d;
                }
            }
        }

        // This second pass runs only when no same-disk match was found, and takes the first disk
        // with enough free space. For example, a partition of length 500 fits a disk with free
        // space 500 but not one with 499.
        if (found == null && newdisks != null) {
            for (int i=0; i<newdisks.size(); i++) {
                d = (LinuxDisk)newdisks.get(i);
                long freespace = VolCalculations.calculateFreeSpace(bmr, d);
                long origsize = VolCalculations.getPartitionLength(partition);
                if (origsize <= freespace) {
                    found = d;
                    break;
                }
            }
        }

        return found;
    }

    /**
     * Extents placed on pv. Returns null when there are none.
     */
    public static Vector findLinuxLogicalExtent(Bmr bmr, LinuxPhysicalVolume pv) {
        Vector found = null;
        LinuxLogicalExtent item = null;
        Vector logicalExtent = bmr.m_vLinuxLogicalExtent;

        for (int i=0; i<logicalExtent.size(); i++) {
            item = (LinuxLogicalExtent)logicalExtent.get(i);
            if (item.getLinuxPhysicalVolumeId() == pv.getId()) {
                if (found == null) {
                    found = new Vector();
                }
                found.add(logicalExtent.get(i));
            }
        }

        return found;
    }

    /**
     * Extents that make up lv. Returns null when there are none.
     */
    public static Vector findLinuxLogicalExtent(Bmr bmr, LinuxLogicalVolume lv) {
        Vector found = null;
        LinuxLogicalExtent item = null;
        Vector logicalExtent = bmr.m_vLinuxLogicalExtent;

        for (int i=0; i<logicalExtent.size(); i++) {
            item = (LinuxLogicalExtent)logicalExtent.get(i);
            if (item.getLinuxLogicalVolumeId() == lv.getId()) {
                if (found == null) {
                    found = new Vector();
                }
                found.add(logicalExtent.get(i));
            }
        }

        return found;
    }

    /**
     * Every volume in vols must return a non-null DCO name, or the equals call throws
     * NullPointerException. Returns the first match.
     */
    public static VxvmVolume findDcoVolumeByDcoName(Vector vols, String dcoName) {
        VxvmVolume v = null;
        for (int i=0; i<vols.size(); i++) {
            v = (VxvmVolume)vols.get(i);
            if (v.getDcoName().equals(dcoName)) {
                return v;
            }
        }
        return null;
    }

    public static boolean isLinuxMultiDeviceDisk (Bmr bmr, LinuxDisk disk) {
        Vector ldmd = VolFind.findByLinuxDiskId(bmr.m_vLinuxDiskToMultiDevice, disk.getId());
        if (ldmd == null || ldmd.size() == 0) {
            return false;
        }
        return true;
    }


    /**
     * Direct member disks of mdev. Link rows whose disk id does not resolve are skipped. Returns
     * null when there are no link rows or none of them resolves.
     */
    public static Vector getMultiDeviceDisks (Bmr bmr, LinuxMultiDevice mdev) {
        Vector disks = null;

        Vector d2mds = VolFind.findByLinuxMultiDeviceId(bmr.m_vLinuxDiskToMultiDevice, mdev.getId());
        if (d2mds == null) {
            return null;
        }

        for (int i=0; i<d2mds.size(); i++) {
            Object objDisk = Bmr.getObjectById(bmr.m_vLinuxDisk, ((LinuxDiskToMultiDevice)d2mds.get(i)).getLinuxDiskId());
            if (objDisk != null) {
                if (disks == null) {
                    disks = new Vector();
                }
                disks.add(objDisk);
            }
        }

        return disks;
    }


    /**
     * Only the first link row for the disk is used. If its physical volume id is not found, null
     * is returned without checking later rows.
     */
    public static LinuxPhysicalVolume findPhysicalVolume (LinuxDisk disk, Bmr bmr) {
        LinuxDiskToPhysicalVolume ldpv;
        Object objpv = null;

        for (int i=0; i<bmr.m_vLinuxDiskToPhysicalVolume.size(); i++) {
            ldpv = (LinuxDiskToPhysicalVolume)bmr.m_vLinuxDiskToPhysicalVolume.get(i);
            if (ldpv.getLinuxDiskId() == disk.getId()) {
                objpv = Bmr.getObjectById(bmr.m_vLinuxPhysicalVolume, ldpv.getLinuxPhysicalVolumeId());
                return objpv == null ? null : (LinuxPhysicalVolume)objpv;
            }
        }

        return null;
    }


    public static LinuxMultiDevice getDiskMultiDevice (Bmr bmr, LinuxDisk disk) {
        Vector ldmd = VolFind.findByLinuxDiskId(bmr.m_vLinuxDiskToMultiDevice, disk.getId());
        if (ldmd != null && ldmd.size() > 0) {
            // Only the first multi-device link for the disk is consulted.
            Object objMd = Bmr.getObjectById(bmr.m_vLinuxMultiDevice, ((LinuxDiskToMultiDevice)ldmd.get(0)).getLinuxMultiDeviceId());
            return objMd == null ? null : (LinuxMultiDevice)objMd;
        }

        return null;
    }


    /**
     * Volume names are resolved within the named disk group, so the same name in another group is
     * not matched. Returns null if dgName is null, the group is unknown, or the group has no such
     * volume.
     */
    public static VxvmVolume findVxvmVolume(Bmr config, String dgName, String volName) {
        Object vol = null;
        Vector volsForThisDG = null;
        Object dg = null;

        if (dgName == null)
            return null;

        dg = Bmr.getObjectByName(config.m_vVxvmDiskGroup, dgName);
        if (dg == null)
            return null;

        volsForThisDG = VolFind.findByVxvmDiskGroupId(config.m_vVxvmVolume, ((VxvmDiskGroup)dg).getId());
        if (volsForThisDG != null)
            vol = Bmr.getObjectByName(volsForThisDG, volName);

        return vol == null ? null : (VxvmVolume)vol;
    }

    /**
     * Lists disks that could hold a mirror of vol. A disk qualifies if it is not the volume's
     * first disk and has free space of at least vol's length. Returns null for other volume types,
     * when the original disk is unknown, or when there are no candidate disks. Returns an empty
     * vector when candidates exist but none fits.
     */
    public static Vector getDiskDataForAddMirror(Bmr bmrObject, Volume vol) {
        Vector diskDataVector = null;
        Disk originalDisk = null;
        DiskData diskRow = null;
        Vector avldisks = null;
        Vector diskVector = null;

        // Only the first disk of the volume is treated as the original to exclude.
        if (vol instanceof WindowsVolume) {
            avldisks = VolFind.findDisks(bmrObject, (WindowsVolume)vol);
            if (avldisks != null && avldisks.size() > 0)
                originalDisk = (Disk)avldisks.get(0);

            diskVector = VolFind.skipRestricted(getWindowsDisks(bmrObject.m_vWindowsDisk));
            if (originalDisk != null && (diskVector != null && !diskVector.isEmpty())) {
                diskDataVector = new Vector();
                for (int i=0; i<diskVector.size(); i++) {
                    WindowsDisk d = (WindowsDisk)diskVector.get(i);
                    if (d.getId() != originalDisk.getId() && d.getDeviceType() == 1 &&
                            d.getDeviceType() == 6) {
                        long usedSpace = VolCalculations.getWindowsDiskUsedSpace(bmrObject, d.getId());
                        // For example, a disk of length 1000 with 600 used leaves 400, which fits
                        // a volume of length 400 or less.
                        long freeSpace = d.getLength()  - usedSpace;

                        if (freeSpace >= vol.getLength()) {
                            diskRow = new DiskData(d, d.getName(), freeSpace);
                            diskDataVector.add(diskRow);
                        }
                    }
                }
            }
        } else if (vol instanceof SfwVolume) {
            avldisks = VolFind.findDisks(bmrObject, (SfwVolume)vol);
            if (avldisks != null && avldisks.size() > 0)
                originalDisk = (Disk)avldisks.get(0);

            diskVector = VolFind.skipRemovableSfwDisks(VolFind.skipRestricted(bmrObject.m_vSfwDisk));
            if (originalDisk != null && (diskVector != null && !diskVector.isEmpty())) {
                diskDataVector = new Vector();
                for (int i=0; i<diskVector.size(); i++) {
                    SfwDisk d = (SfwDisk)diskVector.get(i);
                    if (d.getId() != originalDisk.getId()) {
                        Object dg = Bmr.getObjectById(bmrObject.m_vSfwDiskGroup, d.getSfwDiskGroupId());
                        // Only disks in a managed disk group are offered; disks whose group id
                        // does not resolve are skipped.
                        if (dg != null && ((SfwDiskGroup)dg).getManaged()) {
                            long freeSpace = VolCalculations.calculateFreeSpace(bmrObject, d);

                            if (freeSpace >= vol.getLength()) {
                                diskRow = new DiskData(d, d.getName(), freeSpace);
                                diskDataVector.add(diskRow);
                            }
                        }
                    }
                }
            }
        }
        return diskDataVector;
    }



    /**
     * Entries that are not SolarisNativePartition objects are ignored. Returns null when nothing
     * matches.
     */
    public static Vector findBySolarisNativeDiskId(Vector v, long id) {
        Vector found = null;
        for (int i=0; i<v.size(); i++) {
            if (v.get(i) instanceof SolarisNativePartition) {
                if (((SolarisNativePartition)v.get(i)).getSolarisNativeDiskId() == id) {
                    if (found == null)
                        found = new Vector();
                    found.add(v.get(i));
                }
            }
        }
        return found;
    }


    /**
     * Returns a new vector, so adding to or removing from it leaves the bmr vectors unchanged.
     * Disks present in both sources appear twice.
     */
    public static Vector getPossibleAvailableSolDisks(Bmr bmr) {
        Vector disks = new Vector();

        disks.addAll(bmr.m_vSolarisDisk);
        disks.addAll(bmr.m_vSolarisNativeDisk);

        return disks;
    }


    /**
     * A volume counts as partitioned only if some partition has both a non-zero length and a
     * non-zero type. A null pv gives false.
     */
    public static boolean isHpuxPVPartitioned (Bmr bmr, HpuxPhysicalVolume pv) {
        Vector partlist = null;

        if (pv != null)
            partlist = findByHpuxIA64DiskId(bmr.m_vHpuxPhysicalVolumePartition, pv.getId());

        if (partlist != null) {
            for (int i=0; i<partlist.size(); i++) {
                if (! (partlist.get(i) instanceof HpuxPhysicalVolumePartition))
                    continue;
                if ((((HpuxPhysicalVolumePartition)partlist.get(i)).getLength() != 0) &&
                        (((HpuxPhysicalVolumePartition)partlist.get(i)).getType() != 0))
                    return true;
            }
        }
            return false;
    }

    /**
     * Matches on the physical volume id; entries of other types are ignored.
     */
    public static Vector findByHpuxIA64DiskId(Vector v, long id) {
        Vector found = null;
        for (int i=0; i<v.size(); i++) {
            if (v.get(i) instanceof HpuxPhysicalVolumePartition) {
                if (((HpuxPhysicalVolumePartition)v.get(i)).getHpuxPhysicalVolumeId() == id) {
                    if (found == null)
                        found = new Vector();
                    found.add(v.get(i));
                }
            }
        }
        return found;
    }

    /**
     * Partitions of type 0 are dropped. Always returns a vector, which is empty for a null pv.
     */
    public static Vector findHpuxPartitions (Bmr bmr, HpuxPhysicalVolume pv) {
        Vector partlist = null;
        Vector partlist_valid = new Vector();

        if (pv != null)
            partlist = findByHpuxIA64DiskId(bmr.m_vHpuxPhysicalVolumePartition, pv.getId());

        if (partlist !=null ){
            for (int i=0; i<partlist.size(); i++) {
                // This cast cannot fail because findByHpuxIA64DiskId only returns
                // HpuxPhysicalVolumePartition entries.
                if (((HpuxPhysicalVolumePartition)partlist.get(i)).getType() != 0)
                  partlist_valid.add(partlist.get(i));
            }
        }

        return partlist_valid;
    }
    /**
     * Every element must be an HpuxPhysicalVolumePartition, or the cast throws ClassCastException.
     * Type 0 entries are dropped.
     */
    public static Vector skipEmptyPartition (Vector pvPartitions)  {
        Vector partlist_valid = new Vector();
        if (pvPartitions != null) {
            for (int i=0; i<pvPartitions.size(); i++) {
                if (((HpuxPhysicalVolumePartition)pvPartitions.get(i)).getType() != 0)
                  partlist_valid.add(pvPartitions.get(i));
            }
        }
        return partlist_valid;
    }


    /**
     * Returns the first interface linked to hostID that exists in m_vNetworkInterface. A link to a
     * missing interface falls through to later links.
     */
    public static NetworkInterface findNetworkInterfaceForWindowsDNSHost(Bmr bmr, long hostID) {

        for (Object host : bmr.m_vWindowsDNSToNetworkInterface) {
            WindowsDNSToNetworkInterface windowsDNSToNetworkInterface = (WindowsDNSToNetworkInterface) host;
            if (windowsDNSToNetworkInterface.getHostListId() == hostID) {
                for (Object nic : bmr.m_vNetworkInterface) {
                    if (((NetworkInterface) nic).getId() == windowsDNSToNetworkInterface.getNetworkInterfaceId()) {
                        return ((NetworkInterface) nic);
                    }
                }
            }
        }
        return null;
    }
}
