package vrts.nbu.admin.bmr;
import java.util.Vector;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxBootLoaderToDisk;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxDiskToMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxDiskToPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxFileSystem;
import vrts.nbu.admin.bmr.db.LinuxFileSystemToLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxFileSystemToMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxLogicalExtent;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxMountPoint;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxMultiDeviceToPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.LinuxPartitionToMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxPartitionToPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.nbu.admin.bmr.db.SharedLinuxDisk;
import vrts.nbu.admin.bmr.db.SharedLinuxVolumeGroup;
import vrts.nbu.admin.bmr.db.SharedSvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmDisk;
import vrts.nbu.admin.bmr.db.SvmHost;
import vrts.nbu.admin.bmr.db.SvmHotSparePool;
import vrts.nbu.admin.bmr.db.SvmVolume;

//
// Lookup/search helpers for Linux and SVM volume, disk, partition,
// multi-device, file system and mount point objects across the Bmr data model.
//
public class VolFind {

    /**
     * Returns null when no partition-to-multi-device link names this device, but an empty Vector
     * when links exist and none of their partition ids resolves, so callers must handle both.
     */
    public static Vector getPartitions(Bmr bmr, LinuxMultiDevice mdev){

        Vector vecPartitions = null;
        Vector connection    = null;
        LinuxPartition partition    = null;
        
        connection = findByLinuxMultiDeviceId(bmr.m_vLinuxPartitionToMultiDevice, mdev.getId());
        // The result Vector is created only once at least one link is found, which is what lets
        // null stand for "no links at all".
        if( connection != null && ! connection.isEmpty() ) {
        	vecPartitions = new Vector();
        	for(int i=0; i < connection.size(); i++){
        		partition = (LinuxPartition)Bmr.getObjectById(bmr.m_vLinuxPartition, ((LinuxPartitionToMultiDevice)connection.get(i)).getLinuxPartitionId());
        		if (partition!= null) 
					vecPartitions.add(partition);
        	}
        }
        return vecPartitions;
        
    }
    
    /**
     * Collects every element of v whose disk id equals id, across the five link and partition
     * types below. Elements of any other type are skipped. A null v gives null, and so does a v
     * with no match, never an empty Vector.
     */
    public static Vector findByLinuxDiskId(Vector v, long id) {
    	Vector found = null;
        if (v == null) return null;

        for (int i = 0; i < v.size(); ++i) {
            if (v.get(i) instanceof LinuxPartition) {
                if(((LinuxPartition)v.get(i)).getLinuxDiskId() == id) {
                    if (found == null) {
                        found = new Vector();
                    }
                    found.add(v.get(i));
                }
            }
            else if (v.get(i) instanceof LinuxDiskToPhysicalVolume) { 
                if(((LinuxDiskToPhysicalVolume)v.get(i)).getLinuxDiskId() == id) {
                    // Object by itself matched so include the return list
                    if (found == null) {
                        found = new Vector();
                    }
                    found.add(v.get(i));
                }
            }
            else if (v.get(i) instanceof LinuxBootLoaderToDisk) { 
                if(((LinuxBootLoaderToDisk)v.get(i)).getLinuxDiskId() == id) {
                    // Object by itself matched so include the return list
                    if (found == null) {
                        found = new Vector();
                    }
                    found.add(v.get(i));
                }
            }
            else if (v.get(i) instanceof LinuxDiskToMultiDevice) { 
                if(((LinuxDiskToMultiDevice)v.get(i)).getLinuxDiskId() == id) {
                    // Object by itself matched so include the return list
                    if (found == null) {
                        found = new Vector();
                    }
                    found.add(v.get(i));
                }
            }
            else if (v.get(i) instanceof SharedLinuxDisk) { 
                if(((SharedLinuxDisk)v.get(i)).getLinuxDiskId() == id) {
                    // Object by itself matched so include the return list
                    if (found == null) {
                        found = new Vector();
                    }
                    found.add(v.get(i));
                }
            }
        }
        return found;
    }

    /**
     * Find the partitions on the disk.
     *
     * @param disk - the disk to search
     * @return Vector - the partitions found or null
     */
    public static Vector findSubDisks(Bmr bmr, LinuxDisk disk) {
        // Keeps the order of bmr.m_vLinuxPartition and returns null, not an empty Vector, when the
        // disk has no partitions.
        LinuxPartition p;
        Vector partitions = null;
        for (int i = 0; i < bmr.m_vLinuxPartition.size(); i++) {
            p = (LinuxPartition)bmr.m_vLinuxPartition.get(i);
            if (p.getLinuxDiskId() == disk.getId()) {
                if (partitions == null) {
                    partitions = new Vector();
                }
                partitions.add(p);
            }
        }
        return partitions;
    }

    /**
     * Only the first link row for the partition is used, so a partition is taken to map to at most
     * one physical volume. If that row's volume id does not resolve, the result is null even when
     * a later row could resolve.
     */
    public static LinuxPhysicalVolume findPhysicalVolume(LinuxPartition partition, Bmr bmr) {
        LinuxPartitionToPhysicalVolume lptpv;
        for(int i = 0; i < bmr.m_vLinuxPartitionToPhysicalVolume.size(); i++) {
            lptpv = (LinuxPartitionToPhysicalVolume)bmr.m_vLinuxPartitionToPhysicalVolume.get(i);
            if(lptpv.getLinuxPartitionId() == partition.getId()) {
                Object obj = Bmr.getObjectById(bmr.m_vLinuxPhysicalVolume, lptpv.getLinuxPhysicalVolumeId());
                return obj==null ? null : (LinuxPhysicalVolume)obj;
            }
        }
        return null;
    }
    /**
     * Same first-row rule as the partition overload, applied to multi-device links.
     */
    public static LinuxPhysicalVolume findPhysicalVolume(LinuxMultiDevice md, Bmr bmr) {
        LinuxMultiDeviceToPhysicalVolume mdpv;
        for(int i = 0; i < bmr.m_vLinuxMultiDeviceToPhysicalVolume.size(); i++) {
            mdpv = (LinuxMultiDeviceToPhysicalVolume)bmr.m_vLinuxMultiDeviceToPhysicalVolume.get(i);
            if(mdpv.getLinuxMultiDeviceId() == md.getId()) {
                Object obj = Bmr.getObjectById(bmr.m_vLinuxPhysicalVolume,mdpv.getLinuxPhysicalVolumeId());
                return obj==null ? null : (LinuxPhysicalVolume)obj;
            }
        }
        return null;
    }

    /**
     * Many logical extents can sit on one physical volume, and several can belong to the same
     * logical volume. The result lists each logical volume once, in order of first appearance. For
     * example, extents of A, A, B give [A, B].
     */
    public static Vector findLinuxLogicalVolumes(LinuxPhysicalVolume pv, Bmr bmr) {
        Vector lvs = null;
        Vector logicalextents = findByLinuxPhysicalVolumeId(bmr.m_vLinuxLogicalExtent, pv.getId());
        if(logicalextents != null) {
            Object lv=null;
            for(int i=0; i < logicalextents.size(); i++) {
                lv = Bmr.getObjectById(bmr.m_vLinuxLogicalVolume, ((LinuxLogicalExtent)logicalextents.get(i)).getLinuxLogicalVolumeId());
                if(lvs == null) {
                    lvs = new Vector();
                }
                // The membership check relies on contains, so it deduplicates by equals on the
                // looked-up objects.
                if(!lvs.contains(lv)) {
                    lvs.add(lv);
                }
            }
        }
        return lvs;
    }

    /**
     * Inverse of findLinuxLogicalVolumes: the distinct physical volumes holding this logical
     * volume's extents. Extents whose volume id does not resolve are skipped.
     */
    public static Vector findLinuxPhysicalVolumesInLogicalVolume(Bmr bmr, LinuxLogicalVolume lv) {
        Vector pvs = null;
        Vector logicalextents = findLinuxLogicalExtent(bmr, lv);
        if(logicalextents != null) {
            Object pv=null;
            for(int i=0; i < logicalextents.size(); i++) {
                pv = Bmr.getObjectById(bmr.m_vLinuxPhysicalVolume, ((LinuxLogicalExtent)logicalextents.get(i)).getLinuxPhysicalVolumeId());
					// The Vector is created only after a volume resolves, so null means none
					// resolved, not only that there were no extents.
					if(pv!= null){
	                if(pvs == null) {
	                    pvs = new Vector();
	                }
	 					if(!pvs.contains(pv)) {
	                    pvs.add(pv);
	                }
				}
            }
        }
        return pvs;
    }

    /**
     * Unlike findByLinuxDiskId, there is no null guard, so v must not be null. Only the four
     * listed types are matched, and null is returned when nothing matches.
     */
    public static Vector findByLinuxPhysicalVolumeId(Vector v, long id) {
        Vector found = null;

        for (int i = 0; i < v.size(); ++i) {
            if (v.get(i) instanceof LinuxLogicalExtent) {
                if(((LinuxLogicalExtent)v.get(i)).getLinuxPhysicalVolumeId() == id) {
                    if (found == null) {
                        found = new Vector();
                    }
                    found.add(v.get(i));
                }
            }
            else if (v.get(i) instanceof LinuxDiskToPhysicalVolume) {
                if(((LinuxDiskToPhysicalVolume)v.get(i)).getLinuxPhysicalVolumeId() == id) {
                    if (found == null) {
                        found = new Vector();
                    }
                    found.add(v.get(i));
                }
            }
            else if (v.get(i) instanceof LinuxPartitionToPhysicalVolume) {
                if(((LinuxPartitionToPhysicalVolume)v.get(i)).getLinuxPhysicalVolumeId() == id) {
                    if (found == null) {
                        found = new Vector();
                    }
                    found.add(v.get(i));
                }
            }
            else if (v.get(i) instanceof LinuxMultiDeviceToPhysicalVolume) {
                if(((LinuxMultiDeviceToPhysicalVolume)v.get(i)).getLinuxPhysicalVolumeId() == id) {
                    if (found == null) {
                        found = new Vector();
                    }
                    found.add(v.get(i));
                }
            }
        }
        return found;
    }

    /**
     * Find object on item id
     */
    public static Object getObjectByLinuxPhysicalVolumeId(Vector v, long id) {
        // Returns the first element, in Vector order, whose physical volume id matches. Callers
        // cast the result to the link type they expect, so v should hold only that one type.
        for(int i = 0; i < v.size(); ++i) {
            if(v.get(i) instanceof LinuxMultiDeviceToPhysicalVolume) {
                if(((LinuxMultiDeviceToPhysicalVolume)v.get(i)).getLinuxPhysicalVolumeId() == id) {
                    return v.get(i);
                }
            }
            else if(v.get(i) instanceof LinuxPartitionToPhysicalVolume) {
                if(((LinuxPartitionToPhysicalVolume)v.get(i)).getLinuxPhysicalVolumeId() == id) {
                    return v.get(i);
                }
            }
            else if(v.get(i) instanceof LinuxDiskToPhysicalVolume) {
                if(((LinuxDiskToPhysicalVolume)v.get(i)).getLinuxPhysicalVolumeId() == id) {
                    return v.get(i);
                }
            }
            else if(v.get(i) instanceof LinuxLogicalExtent) {
                if(((LinuxLogicalExtent)v.get(i)).getLinuxPhysicalVolumeId() == id) {
                    return v.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Collects the disks under a multi device by way of its partitions. For example, partitions
     * sda1, sda2 and sdb1 give [sda, sdb].
     */
    public static Vector getLinuxMultiDeviceDisks(Bmr bmr, long multiDevId) {
        LinuxDisk linDisk = null;
        Vector disks = new Vector();
        Vector partitions = getLinuxMDPartitions(bmr, multiDevId);
        if (partitions != null) {
            for (int i = 0; i < partitions.size(); i++) {
                linDisk = (LinuxDisk)Bmr.getObjectById(
                    bmr.m_vLinuxDisk, ((LinuxPartition)partitions.get(i)).getLinuxDiskId());
                // The id lookup in the disks collected so far keeps one entry per disk when
                // several of its partitions belong to the same multi device.
                if ((linDisk != null) && (Bmr.getObjectById(disks, linDisk.getId()) == null)) {
                    disks.add(linDisk);
                }
            }
        }
        // An empty result becomes null, so callers see null for "no disks", matching the other
        // finders.
        if (disks.size() > 0) return disks;
        return null;
    }

    /**
     * Builds its Vector eagerly but still returns null when no partition resolves, keeping null as
     * the only "none" value.
     */
    public static Vector getLinuxMDPartitions(Bmr bmr, long multiDevId) {
        LinuxPartition linPartition = null;
        Vector partitions = new Vector();
        Vector connection = findByLinuxMultiDeviceId(bmr.m_vLinuxPartitionToMultiDevice, multiDevId);
        if (connection != null) {
            for (int i = 0; i < connection.size(); i++) {
                linPartition = (LinuxPartition)Bmr.getObjectById(bmr.m_vLinuxPartition,
                            ((LinuxPartitionToMultiDevice)connection.get(i)).getLinuxPartitionId());
                if (linPartition != null) {
                    partitions.add(linPartition);
                }
            }
        }
         if (partitions.size() > 0) return partitions;
        return null;
    }

    /**
     * Find file system to logical volume reference for a logical volume
     */
    public static LinuxFileSystemToLogicalVolume findFileSystemToLogicalVolumeObj(Vector fslvs, long id) {
        // Returns the first match. Every element of fslvs is cast, so the Vector must hold only
        // LinuxFileSystemToLogicalVolume.
        for (int i = 0; i < fslvs.size(); i++) {
            if (((LinuxFileSystemToLogicalVolume)fslvs.get(i)).getLinuxLogicalVolumeId() == id) {
                return ((LinuxFileSystemToLogicalVolume)fslvs.get(i));
            }
        }
        return null;
    }

    /**
     * Find file system to multi device reference for a multi device
     */
    public static LinuxFileSystemToMultiDevice findFileSystemToMultiDeviceObj(Vector fslmdv, long id) {
        // Returns the first match. Every element of fslmdv is cast, so the Vector must hold only
        // LinuxFileSystemToMultiDevice.
        for (int i = 0; i < fslmdv.size(); i++) {
            if (((LinuxFileSystemToMultiDevice)fslmdv.get(i)).getLinuxMultiDeviceId() == id) {
                return ((LinuxFileSystemToMultiDevice)fslmdv.get(i));
            }
        }
        return null;
    }


    /**
     * Find mount point for a given partition
     */
    public static LinuxMountPoint findMountPoint(Bmr bmr, LinuxPartition partition) {
        // The mount point is reached through the partition's file system, so a partition with no
        // file system has no mount point.
        LinuxFileSystem fs = findLinuxFileSystem(bmr, partition);
        if (fs != null) {
            return findMountPoint(bmr, fs);
        }
        return null;
    }

	
    /**
     * Find mount point for a given logical volume
     */
    public static LinuxMountPoint findMountPoint(Bmr bmr, LinuxLogicalVolume vol) {
       LinuxFileSystem fs = findLinuxFileSystem(bmr, vol);
       if (fs != null) {
           return findMountPoint(bmr, fs);
       }
       return null;
    }

    /**
     * Find the LinuxMultiDevice(Volume) for a physical volume.
     * @param pv - Physical Volume
     * @param bmr - the Bmr data
     * @return LinuxMultiDevice A Linux MD(Volume) or null.
     */
    public static LinuxMultiDevice findLinuxMultiDevice(LinuxPhysicalVolume pv, Bmr bmr) {
        LinuxMultiDevice ret = null;
        // The cast holds because m_vLinuxMultiDeviceToPhysicalVolume is searched, so
        // getObjectByLinuxPhysicalVolumeId can only return that type or null.
        LinuxMultiDeviceToPhysicalVolume linuxMDtoPV = (LinuxMultiDeviceToPhysicalVolume)getObjectByLinuxPhysicalVolumeId(
                        bmr.m_vLinuxMultiDeviceToPhysicalVolume, pv.getId());
        if (linuxMDtoPV != null) {
            ret = (LinuxMultiDevice)Bmr.getObjectById(bmr.m_vLinuxMultiDevice,
                                linuxMDtoPV.getLinuxMultiDeviceId());
        }
        return ret;
    }

    /**
     * Find the LinuxDisk for a physical volume.
     * @param pv - Physical Volume
     * @param bmr - the Bmr data
     * @return LinuxDisk A Linux Disk or null.
     */
    public static LinuxDisk findLinuxDisk(LinuxPhysicalVolume pv, Bmr bmr) {
        LinuxDisk ret = null;
        LinuxDiskToPhysicalVolume linuxDiskToPV = null;
        // Null pv or bmr yields null here. The sibling finders dereference pv and bmr directly and
        // need them non-null.
        if (pv != null && bmr != null)
        	linuxDiskToPV = (LinuxDiskToPhysicalVolume)getObjectByLinuxPhysicalVolumeId(
                        bmr.m_vLinuxDiskToPhysicalVolume, pv.getId());
        if (linuxDiskToPV != null) {
            ret = (LinuxDisk)Bmr.getObjectById(bmr.m_vLinuxDisk,
                                linuxDiskToPV.getLinuxDiskId());
        }
        return ret;
    }

    /**
     * Find the LinuxPartition for a physical volume.
     * @param pv - Physical Volume
     * @param bmr - the Bmr data
     * @return LinuxPartition A Linux Partition or null.
     */
    public static LinuxPartition findLinuxPartition(LinuxPhysicalVolume pv, Bmr bmr) {
        LinuxPartition ret = null;
        // Same rule as findLinuxMultiDevice: the Vector searched fixes the type of the returned
        // link.
        LinuxPartitionToPhysicalVolume lPartToPV = (LinuxPartitionToPhysicalVolume)getObjectByLinuxPhysicalVolumeId(
                         bmr.m_vLinuxPartitionToPhysicalVolume, pv.getId());
        if (lPartToPV != null) {
            ret = (LinuxPartition)Bmr.getObjectById(bmr.m_vLinuxPartition, 
                                lPartToPV.getLinuxPartitionId());
        }
        return ret;
    }
    
    /**
     * Find all multi devices that are not represented in LVM.
     */
   public static Vector getUnmanagedMultiDevices(Bmr bmr) {
       // Returns null when the model has no multi devices or when every one is managed.
       Vector found = null;

       for (int i = 0; i < bmr.m_vLinuxMultiDevice.size(); i++) {
           LinuxMultiDevice m = (LinuxMultiDevice)bmr.m_vLinuxMultiDevice.get(i);
           if (!isManagedMultiDevice(bmr, m)) {
               if (found == null) {
                   found = new Vector();
               }
               found.add(m);
           }
       }
       return found;
   }

    /**
     * Checks if a given LinuxMultiDevice is managed by LVM by Linux Disk Manager.
     */
    public static boolean isManagedMultiDevice(Bmr bmr, LinuxMultiDevice mdev) {
        Object pv, vg;
        boolean rc = false;
        // Only the first multi-device-to-physical-volume link is checked. The device counts as
        // managed when that physical volume resolves and its volume group id also resolves. Any
        // resolving group counts, including one named "Not Managed".
        Vector mdpv = VolFind.findByLinuxMultiDeviceId(bmr.m_vLinuxMultiDeviceToPhysicalVolume, mdev.getId());
        if (mdpv != null && mdpv.size() > 0) {
            pv = Bmr.getObjectById(bmr.m_vLinuxPhysicalVolume,
                         ((LinuxMultiDeviceToPhysicalVolume)VolFind.findFirstinVector(mdpv)).getLinuxPhysicalVolumeId());
            if (pv != null) {
                vg = Bmr.getObjectById(bmr.m_vLinuxVolumeGroup,
                            ((LinuxPhysicalVolume)pv).getLinuxVolumeGroupId());
                if (vg != null) {
						rc = true;
                }
            }
        }
        return rc;
    }

    /**
     * Find object based on multi device id
     */
    public static Vector findByLinuxMultiDeviceId(Vector v, long id) {
    	Vector found = null;

        // v must not be null. Elements of types other than the four link types below are ignored.
        for (int i = 0; i<v.size(); ++i) {
            if (v.get(i) instanceof LinuxFileSystemToMultiDevice) {
                if(((LinuxFileSystemToMultiDevice)v.get(i)).getLinuxMultiDeviceId() == id) {
                    if (found == null) {
                        found = new Vector();
                    }
                    found.add(v.get(i));
                }
            }
            else if (v.get(i) instanceof LinuxMultiDeviceToPhysicalVolume) {
                if(((LinuxMultiDeviceToPhysicalVolume)v.get(i)).getLinuxMultiDeviceId() == id) {
                    if (found == null) {
                        found = new Vector();
                    }
                    found.add(v.get(i));
                }
            }
            else if (v.get(i) instanceof LinuxPartitionToMultiDevice) {
                if(((LinuxPartitionToMultiDevice)v.get(i)).getLinuxMultiDeviceId() == id) {
                    if (found == null) {
                        found = new Vector();
                    }
                    found.add(v.get(i));
                }
            }
            else if (v.get(i) instanceof LinuxDiskToMultiDevice) {
                if(((LinuxDiskToMultiDevice)v.get(i)).getLinuxMultiDeviceId() == id) {
                    if (found == null) {
                        found = new Vector();
                    }
                    found.add(v.get(i));
                }
            }
        }
        return found;
    }

    public static LinuxMultiDevice getPartitionMultiDevice(Bmr bmr, LinuxPartition part) {
        Object md;
        // If a partition has several multi-device links, only the first is used.
        Vector lpmd = VolFind.findByLinuxPartitionId(bmr.m_vLinuxPartitionToMultiDevice, part.getId());
        if (lpmd != null && lpmd.size() > 0) {
            md = Bmr.getObjectById(bmr.m_vLinuxMultiDevice,
                         ((LinuxPartitionToMultiDevice)VolFind.findFirstinVector(lpmd)).getLinuxMultiDeviceId());
            return md==null ? null : (LinuxMultiDevice)md;
        }
        return null;
    }

    /**
     * Find the mount point for a MD(Volume).
     * @param bmr - the Bmr data
     * @param md - Multi Device
     * @return LinuxMountPoint A Linux Mount Point or null.
     */
    public static LinuxMountPoint findMountPoint(Bmr bmr, LinuxMultiDevice md) {
        LinuxFileSystem fs = findLinuxFileSystem(bmr, md);
        if (fs != null) {
            return findMountPoint(bmr, fs);
        }
        return null;
    }

    /**
     * Gets all volume groups managed by LVM by Linux Disk Manager. It removes the
     * dummy volume group implied by Linux Bare Metal Restore (Not Managed).
     */
    public static Vector getLinuxLdmVolumeGroups(Bmr bmr) {
        // Returns null when the only volume group is the "Not Managed" one, or when there are
        // none.
        LinuxVolumeGroup vg;
        // Skip the fake "Not Managed" volume group
        Vector volumegroups = null;
        for (int i = 0; i < bmr.m_vLinuxVolumeGroup.size(); i++) {
            vg = (LinuxVolumeGroup)bmr.m_vLinuxVolumeGroup.get(i);
            // This is an exact, case-sensitive match on the group name, and every group's name
            // must be non-null.
            if (!vg.getName().equals("Not Managed")) {
                if (volumegroups == null) {
                    volumegroups = new Vector();
                }
                volumegroups.add(vg);
            }
        }
        return volumegroups;
    }

    /**
     * Find object based on volume group id
     */
    public static Vector findByLinuxVolumeGroupId(Vector v, long id) {
       Vector found = null;

       // v must not be null, because this method has no guard, unlike findBySvmDiskSetId.
       for (int i = 0; i < v.size(); ++i) {
           if (v.get(i) instanceof LinuxLogicalVolume) {
               if(((LinuxLogicalVolume)v.get(i)).getLinuxVolumeGroupId() == id) {
                   if (found == null) {
                       found = new Vector();
                   }
                   found.add(v.get(i));
               }
           }
           else if (v.get(i) instanceof LinuxPhysicalVolume) {
               if(((LinuxPhysicalVolume)v.get(i)).getLinuxVolumeGroupId() == id) {
                   if (found == null) {
                       found = new Vector();
                   }
                   found.add(v.get(i));
               }
           }
           else if (v.get(i) instanceof SharedLinuxVolumeGroup) {
               if(((SharedLinuxVolumeGroup)v.get(i)).getLinuxVolumeGroupId() == id) {
                   if (found == null) {
                       found = new Vector();
                   }
                   found.add(v.get(i));
               }
           }
       }
       return found;
    }

    /**
     * Find object based on disk set id
     */
    public static Vector findBySvmDiskSetId(Vector v, long id) {
    	Vector found = null;
        // A null v gives null, the same as a v with no matching element.
        if (v == null) return null;

        for (int i = 0; i < v.size(); ++i) {
            if (v.get(i) instanceof SvmDisk) {
                if(((SvmDisk)v.get(i)).getSvmDiskSetId() == id) {
                    if (found == null) {
                        found = new Vector();
                    }
                    found.add(v.get(i));
                }
            } else if (v.get(i) instanceof SvmVolume) {
                if(((SvmVolume)v.get(i)).getSvmDiskSetId() == id) {
                    if (found == null) {
                        found = new Vector();
                    }
                    found.add(v.get(i));
                }
            } else if (v.get(i) instanceof SvmHotSparePool) {
                if(((SvmHotSparePool)v.get(i)).getSvmDiskSetId() == id) {
                    if (found == null) {
                        found = new Vector();
                    }
                    found.add(v.get(i));
                }
            } else if (v.get(i) instanceof SharedSvmDiskSet) {
                if(((SharedSvmDiskSet)v.get(i)).getSvmDiskSetId() == id) {
                    if (found == null) {
                        found = new Vector();
                    }
                    found.add(v.get(i));
                }
            } else if (v.get(i) instanceof SvmHost) {
                if(((SvmHost)v.get(i)).getSvmDiskSetId() == id) {
                    if (found == null) {
                        found = new Vector();
                    }
                    found.add(v.get(i));
                }
            }
        }
        return found;
    }


    /**
     * Find disks on Linux that are managed by Disk Manager.
     */
    public static Vector findLinuxManagedDisks(Bmr bmr) {
        LinuxVolumeGroup vg;
        LinuxDisk disk;
	    Vector disks = null;
        Vector vgs = getLinuxLdmVolumeGroups(bmr);
        Vector disksInGroup = null;
        if (vgs != null) {
            for (int i = 0; i < vgs.size(); i++) {
                vg = (LinuxVolumeGroup)vgs.get(i);
                disksInGroup = getDisksInVolumeGroup(bmr, vg);
                if (disksInGroup != null) {
                    for (int j = 0; j < disksInGroup.size(); j++) {
                        disk = (LinuxDisk)disksInGroup.get(j);
                        // A disk can be reached through more than one volume group. The contains
                        // check adds it once. Testing disks == null first skips contains before
                        // the Vector exists.
                        if (disks == null || !disks.contains(disk)) {
                            if (disks == null) {
			        disks = new Vector();
                            }
                            disks.add(disk);
                        }
                    }
                }
            }
        }
        return disks;
    }

}
