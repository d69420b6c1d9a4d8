/*
 * Static lookup and classification helpers over one in-memory configuration (a Bmr), whose m_v
 * fields are Vectors of database row objects that refer to each other by numeric id. Each finder
 * scans one of these Vectors linearly, compares an id getter with the value it is given, and often
 * chains through link rows (disk access, plex, subdisk, mapping and "To" tables) with
 * Bmr.getObjectById to move between volumes, plexes, subdisks, slices, partitions and disks. Most
 * finders create their result Vector only on the first match, so they return null rather than an
 * empty Vector and callers must null-check. Higher-level predicates such as isVxvmDisk, isSvmDisk,
 * isZfsDisk and the getUnmanaged methods combine these finders to classify disks. The label and
 * string helpers at the end build text fragments from object types. No state is kept between
 * calls; every method reads only its arguments and the Bmr passed in.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;
import vrts.nbu.admin.bmr.db.AixFileSystem;
import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.FileSystem;
import vrts.nbu.admin.bmr.db.HpuxFileSystem;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SfwFileSystem;
import vrts.nbu.admin.bmr.db.SfwPlex;
import vrts.nbu.admin.bmr.db.SfwSubDisk;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.SharedVxvmDisk;
import vrts.nbu.admin.bmr.db.SharedVxvmDiskGroup;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisFileSystem;
import vrts.nbu.admin.bmr.db.SolarisMountPoint;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.SolarisSwap;
import vrts.nbu.admin.bmr.db.SvmFileSystem;
import vrts.nbu.admin.bmr.db.SvmSubDisk;
import vrts.nbu.admin.bmr.db.VxvmAixDiskAccess;
import vrts.nbu.admin.bmr.db.VxvmDisk;
import vrts.nbu.admin.bmr.db.VxvmFileSystem;
import vrts.nbu.admin.bmr.db.VxvmHpuxDiskAccess;
import vrts.nbu.admin.bmr.db.VxvmPlex;
import vrts.nbu.admin.bmr.db.VxvmSolarisDiskAccess;
import vrts.nbu.admin.bmr.db.VxvmSolarisSliceAccess;
import vrts.nbu.admin.bmr.db.VxvmSubDisk;
import vrts.nbu.admin.bmr.db.VxvmVolume;
import vrts.nbu.admin.bmr.db.WindowsDisk;
import vrts.nbu.admin.bmr.db.WindowsFileSystem;
import vrts.nbu.admin.bmr.db.WindowsPlex;
import vrts.nbu.admin.bmr.db.WindowsRegion;
import vrts.nbu.admin.bmr.db.WindowsVolume;
import vrts.nbu.admin.bmr.db.ZfsStoragePoolDeviceToSolarisSlice;
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.AixMountPoint;
import vrts.nbu.admin.bmr.db.AixPlex;
import vrts.nbu.admin.bmr.db.AixSubDisk;
import vrts.nbu.admin.bmr.db.ConfigPackage;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.HpuxMountPoint;
import vrts.nbu.admin.bmr.db.HpuxPlex;
import vrts.nbu.admin.bmr.db.HpuxSubDisk;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.MountPoint;
import vrts.nbu.admin.bmr.db.NetworkIdentity;
import vrts.nbu.admin.bmr.db.NetworkInterface;
import vrts.nbu.admin.bmr.db.SfwMountPoint;
import vrts.nbu.admin.bmr.db.SolarisVolume;
import vrts.nbu.admin.bmr.db.SvmDisk;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmHost;
import vrts.nbu.admin.bmr.db.SvmHotSparePool;
import vrts.nbu.admin.bmr.db.SvmHotSpareUsage;
import vrts.nbu.admin.bmr.db.SvmMountPoint;
import vrts.nbu.admin.bmr.db.SvmPlex;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.bmr.db.VxvmMountPoint;
import vrts.nbu.admin.bmr.db.WindowsMountPoint;
import vrts.nbu.admin.bmr.db.ZfsStoragePoolDevice;
import vrts.nbu.admin.bmr.db.ZfsStoragePoolDeviceToSolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisPlex;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.LinuxPartitionToPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.VolumeInfo;
import vrts.shared.utilities.Debug;
import java.util.Collections;
import java.util.Iterator;
import vrts.nbu.admin.bmr.db.IDbId;
import vrts.nbu.admin.bmr.db.LinuxBootLoaderToPartition;
import vrts.nbu.admin.bmr.db.LinuxFileSystem;
import vrts.nbu.admin.bmr.db.LinuxFileSystemToLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxFileSystemToMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxFileSystemToPartition;
import vrts.nbu.admin.bmr.db.LinuxMountPoint;
import vrts.nbu.admin.bmr.db.LinuxPartitionToMultiDevice;
import vrts.nbu.admin.bmr.db.ZfsFileSystem;
import vrts.nbu.admin.bmr.db.ZfsVolume;
import vrts.shared.admin.SharedBMRUtil;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.nbu.admin.bmr.db.LinuxBootLoaderToDisk;
import vrts.nbu.admin.bmr.db.LinuxDiskToMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxDiskToPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxLogicalExtent;
import vrts.nbu.admin.bmr.db.LinuxMultiDeviceToPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.nbu.admin.bmr.db.SharedLinuxDisk;
import vrts.nbu.admin.bmr.db.SharedLinuxVolumeGroup;
import vrts.nbu.admin.bmr.db.SharedSvmDiskSet;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolumePartition;
import vrts.nbu.admin.bmr.db.WindowsDNSToNetworkInterface;
import vrts.nbu.admin.bmr.db.ConfigKey;
import vrts.nbu.admin.bmr.db.Esm;
import vrts.nbu.admin.bmr.db.Gateway;
import vrts.nbu.admin.bmr.db.HostList;
import vrts.nbu.admin.bmr.db.ZfsDeviceToStoragePool;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.nbu.admin.bmr.db.ZfsUserProperty;
public class VolFind {
    /**
     * Disk-set name given to SVM disks that belong to no named set. isSvmDisk, getDiskSets,
     * findDisksInDiskSet and findDisksinNoNameDiskSet each write the same text as a literal rather
     * than reading this constant, so changing the constant alone does not change how those methods
     * match.
     */
    public static final String DS_NONAME = "NONAME";
    /**
     * Name of the Linux volume group that getLinuxLdmVolumeGroups leaves out of its result; that
     * method also compares against a literal of the same text, not this constant.
     */
    public static final String LINUX_VG_NOT_MANAGED = "Not Managed";
    public static final String BASIC_GROUP_NAME = "BasicGroup";
    /**
     * Holds the same device-type value 2 that skipMissingOrRemovableWindowsDisks,
     * skipRemovableSfwDisks and isVolumeOnRemovableDisk compare against, although those methods
     * use the literal or their own local constant.
     */
    public static final int DEV_TYPE_REMOVABLE = 2;
    /**
     * Filter codes for getPartitions(Bmr, LinuxDisk, int): 0 keeps every partition, 1 keeps
     * partition types 1 and 2, 2 keeps type 3; the public wrappers pass the literals 0, 1 and 2
     * that match these values.
     */
    static final int LINUX_ALL_PARTS = 0;
    static final int LINUX_PRIMARY_PARTS = 1;
    static final int LINUX_LOGICAL_PARTS = 2;
    static final String PRIV_SD_PUTIL0 = "\"PRIVATE";

	/**
	 * Collects the elements of v whose VxVM disk group id equals value. VxvmDisk, VxvmVolume and
	 * SharedVxvmDiskGroup rows are each tested, so the same method works on the disk list, the
	 * volume list (as findVxvmVolume uses it) or the shared-group list. Elements of any other type
	 * are ignored. v must not be null.
	 */
	public static Vector findByVxvmDiskGroupId(Vector v, long value)
    {
        Vector objs = null;
        
        // cycle through each element in the vector
        for (int i = 0; i < v.size(); i++ )
        {
            if (v.get(i) instanceof VxvmDisk)
            {
                if ( (((VxvmDisk)(v.get(i))).getVxvmDiskGroupId()) == value)
                {
                    // The result Vector is created only on the first match, which is why the
                    // method returns null instead of an empty Vector when nothing matches; the
                    // same lazy pattern recurs throughout the class.
                    if (objs == null)
                        objs = new Vector();
                    objs.add(v.get(i));
                }
            }
            else if (v.get(i) instanceof VxvmVolume)
            {
                if ( (((VxvmVolume)(v.get(i))).getVxvmDiskGroupId()) == value)
                {
                    if (objs == null)
                        objs = new Vector();
                    objs.add(v.get(i));
                }
            }
            if (v.get(i) instanceof SharedVxvmDiskGroup)
            {
                if ( (((SharedVxvmDiskGroup)(v.get(i))).getVxvmDiskGroupId()) == value)
                {
                    if (objs == null)
                        objs = new Vector();
                    objs.add(v.get(i));
                }
            }
         }
         return objs;
    }

    /**
     * Returns the SfwDisk rows of v whose SFW disk group id equals value, or null if none; other
     * element types are skipped and v must not be null.
     */
    public static Vector findBySfwDiskGroupId(Vector v, long value)
    {
        Vector objs = null;

        // cycle through each element in the vector
        for (int i = 0; i < v.size(); i++ )
        {
            if (v.get(i) instanceof SfwDisk)
            {
                if ( (((SfwDisk)(v.get(i))).getSfwDiskGroupId()) == value)
                {
                    if (objs == null)
                        objs = new Vector();
                    objs.add(v.get(i));
                }
            }
         }
         return objs;
    }

	/**
	 * Collects SvmSubDisk and ZfsStoragePoolDeviceToSolarisSlice rows that reference the given
	 * slice id. Unlike most finders here a null v is accepted and gives null. isZfsSlice relies on
	 * this against the ZFS slice mapping list, where a non-null result means the slice belongs to
	 * a pool.
	 */
	public static Vector findBySolarisSliceId(Vector v, long value)
    {
        Vector objs = null;
        // cycle through each element in the vector
        if (v == null) return null;

        for (int i = 0; i < v.size(); i++ )
        {
            if (v.get(i) instanceof SvmSubDisk)
            {
                if ( (((SvmSubDisk)(v.get(i))).getSolarisSliceId()) == value)
                {
                    if (objs == null)
                        objs = new Vector();
                    objs.add(v.get(i));
                }
            }
            else if (v.get(i) instanceof ZfsStoragePoolDeviceToSolarisSlice)
            {
                if ( (((ZfsStoragePoolDeviceToSolarisSlice)(v.get(i))).getSolarisSliceId()) == value)
                {
                    if (objs == null)
                        objs = new Vector();
                    objs.add(v.get(i));
                }
            }
        }
        return objs;
    }

    /**
     * Collects SolarisMountPoint and SolarisSwap rows for a Solaris volume id; null input or no
     * match gives null. isSliceInUse calls it once on the mount-point list and once on the swap
     * list, since each list holds only one of the two types.
     */
    public static Vector findBySolarisVolumeId(Vector v, long value)
    {
        Vector objs = null;

        // cycle through each element in the vector
        if (v == null) return null;

        for (int i = 0; i < v.size(); i++ )
        {
            if (v.get(i) instanceof SolarisMountPoint)
            {
                if ( (((SolarisMountPoint)(v.get(i))).getSolarisVolumeId()) == value)
                {
                    if (objs == null)
                        objs = new Vector();
                    objs.add(v.get(i));
                }
            }
            else if (v.get(i) instanceof SolarisSwap)
            {
                if ( (((SolarisSwap)(v.get(i))).getSolarisVolumeId()) == value)
                {
                    if (objs == null)
                        objs = new Vector();
                    objs.add(v.get(i));
                }
            }
         }
         return objs;
    }

    /**
     * Maps a VxVM disk to its native Solaris disk in two hops: the VxvmSolarisDiskAccess rows
     * carrying the VxVM disk id, then the SolarisDisk whose id is stored in the first of those
     * rows. Any missing step yields null; if several access rows exist only the first one in list
     * order is used.
     */
    public static SolarisDisk findSolarisDisk (Bmr bmr, VxvmDisk vxvmDisk)
    {
        SolarisDisk solDisk = null;
        Vector      aList = null;
        VxvmSolarisDiskAccess diskAccess = null;

        if (vxvmDisk == null)
            return null;

        aList = findByVxvmDiskId(bmr.m_vVxvmSolarisDiskAccess, vxvmDisk.getId());
        // findFirstinVector also turns a null list into null, so the single check below covers
        // both "no rows matched" and "first row missing".
        diskAccess = (VxvmSolarisDiskAccess)(findFirstinVector(aList));
        if (diskAccess == null)
            return null;

        // use the solaris disk id of the disk access to find the solarisdisk
        solDisk = (SolarisDisk)Bmr.getObjectById (bmr.m_vSolarisDisk, diskAccess.getSolarisDiskId());
        return solDisk;
    }

    /**
     * Returns the disks from the given list that own at least one slice with tag 5, in list order,
     * or null when none do. Every element of disks must be a SolarisDisk because it is cast
     * without a check.
     */
    public static Vector getDisksWithBackupSliceTag(Bmr bmr, Vector disks)
    {
        Vector found = null;
        
        if (disks != null) {
            for (int i =0; i < disks.size(); i++)
            {
                SolarisDisk disk = (SolarisDisk)disks.get(i);
                
                Vector slices = VolFind.findSlices(bmr, disk);
                if (slices != null)
                {
                    for (int j = 0; j < slices.size(); j++)
                    {
                        SolarisSlice s = (SolarisSlice)slices.get(j);
                        // tag 5 marks the backup slice
                        if (s.getTag() == 5)
                        {
                            if (found == null)
                                found = new Vector();
                            found.add(disk);
                            // Leaving the slice loop at the first tag-5 slice keeps a disk from
                            // being added twice when it has several such slices.
                            break;
                        } 
                    }
                }
            }
        }
        
        return found;
    }

    // maps a VxvmDisk in the bmr to an AixPhysicalVolume
    public static AixPhysicalVolume findAixDisk (Bmr bmr, VxvmDisk vxvmDisk)
    {
        AixPhysicalVolume disk = null;
        Vector aList = null;
        VxvmAixDiskAccess diskAccess = null;

        if (vxvmDisk == null)
            return null;

        aList = findByVxvmDiskId (bmr.m_vVxvmAixDiskAccess, vxvmDisk.getId());
        diskAccess = (VxvmAixDiskAccess)(findFirstinVector (aList));
        if( diskAccess == null)
            return null;

        disk = (AixPhysicalVolume)Bmr.getObjectById (bmr.m_vAixPhysicalVolume, diskAccess.getAixPhysicalVolumeId());
        return disk;
    }

    // maps a VxvmDisk in the bmr to a HpuxPhysicalVolume
    public static HpuxPhysicalVolume findHpuxDisk (Bmr bmr, VxvmDisk vxvmDisk)
    {
        HpuxPhysicalVolume disk = null;
        Vector aList = null;
        VxvmHpuxDiskAccess diskAccess = null;

        if (vxvmDisk == null)
            return null;

        aList = findByVxvmDiskId (bmr.m_vVxvmHpuxDiskAccess, vxvmDisk.getId());
        diskAccess = (VxvmHpuxDiskAccess)(findFirstinVector(aList));
        if (diskAccess == null)
            return null;

        disk = (HpuxPhysicalVolume)Bmr.getObjectById (bmr.m_vHpuxPhysicalVolume, diskAccess.getHpuxPhysicalVolumeId());
        return disk;
    }

	/**
	 * Collects every row in v that refers to a VxVM disk id, checking six row types (the Solaris,
	 * AIX and HP-UX disk access rows, VxvmSubDisk, SharedVxvmDisk and VxvmSolarisSliceAccess). One
	 * method therefore serves the access lists, the subdisk list and the slice access list;
	 * isVxvmDiskInSlice uses it on the slice access list. v must not be null.
	 */
	public static Vector findByVxvmDiskId(Vector v, long value)
    {
        Vector objs = null;

        // cycle through each element in the vector
        for (int i = 0; i < v.size(); i++ )
        {
            if ( v.get(i) instanceof VxvmSolarisDiskAccess)
            {
                if ( (((VxvmSolarisDiskAccess)(v.get(i))).getVxvmDiskId()) == value)
                {
                    if (objs == null)
                        objs = new Vector();
                    objs.add(v.get(i));
                }
            }
            else if(v.get(i) instanceof VxvmSubDisk)
            {
                    if ( (((VxvmSubDisk)(v.get(i))).getVxvmDiskId ()) == value)
                    {
                        if (objs == null)
                            objs = new Vector();
                        objs.add (v.get(i));
                    }
            }
            else if(v.get(i) instanceof VxvmAixDiskAccess)
            {
                if ( (((VxvmAixDiskAccess)(v.get(i))).getVxvmDiskId()) == value)
                {
                    if (objs == null)
                        objs = new Vector();
                    objs.add (v.get(i));
                }
            }
            else if(v.get(i) instanceof VxvmHpuxDiskAccess)
            {
                if ( (((VxvmHpuxDiskAccess)(v.get(i))).getVxvmDiskId()) == value)
                {
                    if (objs == null)
                        objs = new Vector();
                    objs.add (v.get(i));
                }
            }
            else if(v.get(i) instanceof SharedVxvmDisk)
            {
                if ( (((SharedVxvmDisk)(v.get(i))).getVxvmDiskId()) == value)
                {
                    if (objs == null)
                        objs = new Vector();
                    objs.add (v.get(i));
                }
            }
            else if(v.get(i) instanceof VxvmSolarisSliceAccess)
            {
                if ( (((VxvmSolarisSliceAccess)(v.get(i))).getVxvmDiskId()) == value)
                {
                    if (objs == null)
                        objs = new Vector();
                    objs.add (v.get(i));
                }
            }
         }
         return objs;
    }

    /**
     * Returns the first VxvmFileSystem in fss whose VxVM volume id equals LVid, or null. Non-VxVM
     * elements are skipped, so fss may be a mixed list, but it must not be null.
     */
    public static VxvmFileSystem findVxFileSystem(Vector fss, long LVid)
    {
        Object obj = null;
        int size = fss.size();
        for (int i = 0; i < size; i++)
        {
            obj = fss.get(i);

            if( (obj instanceof VxvmFileSystem) &&
                (( (VxvmFileSystem)obj ).getVxvmVolumeId ()) == LVid)
                return (VxvmFileSystem)obj;
        }
        return null;
    }
    
    /**
     * Returns the first SvmFileSystem in fss that belongs to the SVM volume SVid, or null; fss
     * must not be null.
     */
    public static SvmFileSystem findSvmFileSystem(Vector fss, long SVid)
    {
        Object obj = null;
        int size = fss.size();
        for (int i = 0; i < size; i++)
        {
            obj = fss.get(i);

            if( (obj instanceof SvmFileSystem) &&
                (( (SvmFileSystem)obj ).getSvmVolumeId ()) == SVid)
                return (SvmFileSystem)obj;
        }
        return null;
    }

	/**
	 * Returns the first AixFileSystem whose AIX logical volume id equals LVid, or null; other
	 * element types are passed over.
	 */
	public static AixFileSystem findAixFileSystem(Vector fss, long LVid)
    {
        Object obj = null;
        int size = fss.size();
        for (int i = 0; i < size; i++)
        {
            obj = fss.get(i);

            if( (obj instanceof AixFileSystem) &&
                (( (AixFileSystem)obj ).getAixLogicalVolumeId ()) == LVid)
                return (AixFileSystem)obj;
        }
        return null;
    }

	/**
	 * Returns the first HpuxFileSystem whose HP-UX logical volume id equals LVid, or null; fss
	 * must not be null.
	 */
	public static HpuxFileSystem findHpuxFileSystem(Vector fss, long LVid)
    {
        Object obj = null;
        int size = fss.size();
        for (int i = 0; i < size; i++)
        {
            obj = fss.get(i);

            if( (obj instanceof HpuxFileSystem) &&
                (( (HpuxFileSystem)obj ).getHpuxLogicalVolumeId ()) == LVid)
                return (HpuxFileSystem)obj;
        }
        return null;
    }

	/**
	 * Returns the first WindowsFileSystem whose Windows volume id equals id, or null.
	 */
	public static WindowsFileSystem findWindowsFileSystem(Vector fss, long id)
    {
        Object obj = null;
        int size = fss.size();
        for (int i = 0; i < size; i++)
        {
            obj = fss.get(i);

            if( (obj instanceof WindowsFileSystem) &&
                (( (WindowsFileSystem)obj ).getWindowsVolumeId ()) == id)
                return (WindowsFileSystem)obj;
        }
        return null;
    }

    /**
     * Generic file-system finder keyed by a manager code; only code 2 is handled, matching
     * SfwFileSystem rows by SFW volume id. Any other volMgrType still scans the whole list and
     * returns null. The value 2 is the same code getVolumeManager returns for an SfwVolume.
     */
    private static FileSystem findFileSystem(Vector fss, long LVid, int volMgrType)
    {
        Object obj = null;
        int size = fss.size();
        for (int i = 0; i < size; i++)
        {
            obj = fss.get(i);

            switch(volMgrType)
            {
                // SFW volume manager
                case 2:
	            if( obj instanceof SfwFileSystem)
                    	if ((( (SfwFileSystem)obj ).getSfwVolumeId () == LVid))
                                return (SfwFileSystem)obj;
                    break;
            }
        }
        return null;
    }

    /**
     * Delegates to findFileSystem with code 2 and narrows the result, which is already an
     * SfwFileSystem or null.
     */
    public static SfwFileSystem findSfwFileSystem(Vector fss, long LVid)
    {
        FileSystem fs = null;

	fs = findFileSystem(fss, LVid, 2);
        return (SfwFileSystem)fs;
    }
    
    /**
     * Returns the first element of fss whose own volume-id getter equals LVid, testing seven
     * file-system types in a fixed order for each element. In a mixed list the earliest matching
     * element in list order wins, whatever its type. A null fss gives null.
     */
    public static FileSystem findFileSystemByVolumeId(Vector fss, long LVid)
    {
    	if (fss == null) return null;
    	
        Object obj = null;
        int size = fss.size();
        for (int i = 0; i < size; i++)
        {
            obj = fss.get(i);
            
            if( (obj instanceof VxvmFileSystem) &&
                (( (VxvmFileSystem)obj ).getVxvmVolumeId ()) == LVid)
                return (VxvmFileSystem)obj;
                
            else if( (obj instanceof AixFileSystem) &&
                (( (AixFileSystem)obj ).getAixLogicalVolumeId ()) == LVid)
                return (AixFileSystem)obj;
                
            else if( (obj instanceof SfwFileSystem) &&
                (( (SfwFileSystem)obj ).getSfwVolumeId ()) == LVid)
                return (SfwFileSystem)obj;
                
            else if( (obj instanceof SvmFileSystem) &&
                (( (SvmFileSystem)obj ).getSvmVolumeId ()) == LVid)
                return (SvmFileSystem)obj;
                
            else if( (obj instanceof SolarisFileSystem) &&
                (( (SolarisFileSystem)obj ).getSolarisVolumeId ()) == LVid)
                return (SolarisFileSystem)obj;
                
            else if( (obj instanceof HpuxFileSystem) &&
                (( (HpuxFileSystem)obj ).getHpuxLogicalVolumeId ()) == LVid)
                return (HpuxFileSystem)obj;
                
            else if( (obj instanceof WindowsFileSystem) &&
                (( (WindowsFileSystem)obj ).getWindowsVolumeId ()) == LVid)
                return (WindowsFileSystem)obj;
        }
        return null;
    }
            

    // Gets all of the volume groups that will be managed:
    public static Vector getAixLdmVolumeGroups (Bmr bmr)
    {
        Vector found = null;
        Vector vg = bmr.m_vAixVolumeGroup;
        for (int i = 0; i < vg.size(); i++)
        {
            if( ( (AixVolumeGroup)vg.get(i) ).getManaged() == true)
            {
                if (found == null)
                    found = new Vector();
                found.add (vg.get(i));
            }
        }
        return found;
    }

    /**
     * HP-UX counterpart of getAixLdmVolumeGroups: the managed HpuxVolumeGroup rows, or null when
     * none are flagged.
     */
    public static Vector getHpuxLdmVolumeGroups (Bmr bmr)
    {
        Vector found = null;
        Vector vg = bmr.m_vHpuxVolumeGroup;
        for (int i = 0; i < vg.size(); i++)
        {
            if( ( (HpuxVolumeGroup)vg.get(i) ).getManaged() == true)
            {
                if (found == null)
                    found = new Vector();
                found.add (vg.get(i));
            }
        }
        return found;
    }
    
	
	/**
	 * Resolves each subdisk of the volume to the VxvmDisk whose id the subdisk names. When no such
	 * disk exists the subdisk is read instead as a link to a layered volume through its VxVM
	 * volume id, and that volume's disks are found by recursion. For example, subdisk sd1 on disk
	 * D1 plus sd2 whose volume id names layered volume L (whose subdisks sit on D1 and D2) gives
	 * [D1, D2]. Duplicates are dropped; null means nothing resolved.
	 */
	public static Vector findDisks(Bmr bmr, VxvmVolume volume)
	{
		Vector disks = null;
        Vector subDisks = VolFind.findSubDisks(bmr, volume); 

		if (subDisks != null)
		{
			for (int i = 0; i < subDisks.size(); i++)
			{
				VxvmSubDisk sd = (VxvmSubDisk)subDisks.get(i);
				Object diskObj = Bmr.getObjectById (bmr.m_vVxvmDisk, sd.getVxvmDiskId() ) ;
                if (diskObj != null)
                {
					if (disks == null)
						disks = new Vector();
					// contains uses equals, so two subdisks on the same disk add that disk only
					// once.
					if( disks.contains (diskObj) != true)
						disks.add(diskObj);
                }
                else
                {
                    Object layervolObj = Bmr.getObjectById(bmr.m_vVxvmVolume, sd.getVxvmVolumeId());
                    // Only volumes flagged as layered are followed; a subdisk whose disk is
                    // missing and whose volume id names an ordinary or absent volume adds nothing.
                    if (layervolObj != null && ((VxvmVolume)layervolObj).getLayered())
                    {
                        //it is a layered volume
                        Vector tempdisks = findDisks (bmr, (VxvmVolume)layervolObj);
                        if (tempdisks != null)
                        {
                            for (int j = 0; j < tempdisks.size(); j++)
                            {
                                VxvmDisk disk = (VxvmDisk)tempdisks.get(j);
                                if (disks == null)
                                    disks = new Vector();
					            if( disks.contains (disk) != true)
						            disks.add(disk);
                            }
                        }
                    }
                }
			}
		}
		return disks;
	}

    /**
     * Finds the Windows disks under a volume by collecting the regions of all its plexes and
     * looking up the WindowsDisk for each region's disk id; each disk appears once, and null means
     * no region resolved.
     */
    public static Vector findDisks(Bmr bmr, WindowsVolume volume)
    {
        Vector disks = null;
        Vector subDisks = null;
        WindowsDisk d = null;

        subDisks = VolFind.findSubDisks(bmr, volume);
                                                                                
        if (subDisks != null)
        {
            for (int i = 0; i < subDisks.size(); i++)
            {
                d = (WindowsDisk) Bmr.getObjectById (bmr.m_vWindowsDisk,
                            ((WindowsRegion)subDisks.get(i)).getWindowsDiskId());

                if (d != null)
                {
                    if (disks == null)
                        disks = new Vector();
                    if (disks.contains(d) != true)
                        disks.add(d);
                }
            }
        }
        return disks;
    }

    /**
     * Looks up the SfwDisk for every subdisk of the volume. Unlike the other findDisks overloads
     * no contains check is made, so a disk holding two subdisks of the volume appears twice in the
     * result.
     */
    public static Vector findDisks(Bmr bmr, SfwVolume volume)
    {
        Vector disks = null;
        Vector subDisks = null;
        subDisks = VolFind.findSubDisks(bmr, volume);

        if (subDisks != null)
        {
            for (int i = 0; i < subDisks.size(); i++)
            {
                Object obj = Bmr.getObjectById (bmr.m_vSfwDisk,
                            ((SfwSubDisk)subDisks.get(i)).getSfwDiskId());

                if (obj != null)
                {
                    if (disks == null)
                        disks = new Vector();
                    disks.add(obj);
                }
            }
        }
        return disks;
    }
    
    /**
     * Concatenates the subdisks of every plex of the SFW volume, plex by plex in m_vSfwPlex order;
     * returns null when the volume has no plexes or none of them has subdisks.
     */
    public static Vector findSubDisks(Bmr bmr, SfwVolume volume)
    {
    	Vector subDisks = null;
    	Vector plexSubDisks = null;
    	Vector plexes = null;
    	
    	plexes = VolFind.findPlexes(bmr, volume);
    	
    	if (plexes != null)
    	{
    		for (int i = 0; i < plexes.size(); i++)
    		{
    			SfwPlex plex = (SfwPlex) plexes.get(i);
    			plexSubDisks = VolFind.findSubDisks(bmr, plex);
    			if (plexSubDisks != null)
    			{
    				for (int j = 0; j < plexSubDisks.size(); j++)
    				{
    					if (subDisks == null)
    						subDisks = new Vector();
    			
    					subDisks.add(plexSubDisks.get(j));
    				}
    			}
    		}
    	}
    	return subDisks;
    }


    /**
     * Scans every SFW subdisk and keeps those whose plex id equals this plex's id, preserving list
     * order; null when none match.
     */
    public static Vector findSubDisks(Bmr bmr, SfwPlex plex)
    {
    	Vector subDisks = null;
    	SfwSubDisk sd = null;
    	for (int i = 0; i < bmr.m_vSfwSubDisk.size();i++)
		{
    		sd = (SfwSubDisk)bmr.m_vSfwSubDisk.get(i);
    		if(sd.getSfwPlexId() == plex.getId())
    		{
    			if (subDisks == null)
    				subDisks = new Vector();
    			subDisks.add(sd);
    		}
    	}
    	return subDisks;			
    }
	

    /**
     * Returns the SFW plexes that belong to the volume, in list order, or null.
     */
    public static Vector findPlexes(Bmr bmr, SfwVolume volume)
    {
    	Vector plexes = null;
    	SfwPlex plex = null;
    	for (int i = 0; i < bmr.m_vSfwPlex.size();i++)
		{
    		plex = (SfwPlex)bmr.m_vSfwPlex.get(i);
    		if(plex.getSfwVolumeId() == volume.getId())
    		{
    			if (plexes == null)
    				plexes = new Vector();
    			plexes.add(plex);
    		}
    	}
    	return plexes;			
    }		


    /**
     * Uses the reflective findByVxvmVolumeId to get the volume's plexes, then the subdisks of each
     * plex. The result is null only when the volume has no plexes; if plexes exist but none has
     * subdisks, an empty Vector is returned, because it is created before the per-plex result is
     * checked.
     */
    public static Vector findSubDisks(Bmr bmr, VxvmVolume volume)
    {
        Vector  pList = null;
        Vector  sdList = null;

        pList = findByVxvmVolumeId (bmr.m_vVxvmPlex, volume.getId());
        if( pList != null)
        {
	        for (int i = 0; i < pList.size(); i++)
	        {
				Vector templist = findByVxvmPlexId (bmr.m_vVxvmSubDisk, ((VxvmPlex)pList.get(i)).getId());
				if (sdList == null)
					sdList = new Vector();
				if (templist != null)
                {
					sdList.addAll(templist);
                }
            }
        }
        return sdList;
    }


    /**
     * Windows counterpart of findSubDisks(SfwVolume): plexes of the volume, then the regions of
     * each plex, appended in plex order; null when nothing is found.
     */
    public static Vector findSubDisks(Bmr bmr, WindowsVolume volume)
    {
        Vector subDisks = null;
        Vector plexSubDisks = null;
        Vector plexes = null;
                                                      
        plexes = VolFind.findPlexes(bmr, volume);
                                                      
        if (plexes != null)
        {
                for (int i = 0; i < plexes.size(); i++)
                {
                        WindowsPlex plex = (WindowsPlex) plexes.get(i);
                        plexSubDisks = VolFind.findSubDisks(bmr, plex);
                        if (plexSubDisks != null)
                        {
                                for (int j = 0; j < plexSubDisks.size(); j++)
                                {
                                        if (subDisks == null)
                                                subDisks = new Vector();
                                                                      
                                        subDisks.add(plexSubDisks.get(j));
                                }
                        }
                }
        }
        return subDisks;
    }

    /**
     * Returns the WindowsPlex rows whose volume id equals this volume's id, or null.
     */
    public static Vector findPlexes(Bmr bmr, WindowsVolume volume)
    {
    	Vector plexes = null;
    	WindowsPlex plex = null;

    	for (int i = 0; i < bmr.m_vWindowsPlex.size();i++)
		{
    		plex = (WindowsPlex) bmr.m_vWindowsPlex.get(i);
    		if(plex.getWindowsVolumeId() == volume.getId())
    		{
    			if (plexes == null)
    				plexes = new Vector();
    			plexes.add(plex);
    		}
    	}
    	return plexes;
    }

    /**
     * Returns the WindowsRegion rows whose plex id equals this plex's id, or null; regions serve
     * as the Windows subdisks throughout this class.
     */
    public static Vector findSubDisks(Bmr bmr, WindowsPlex plex)
    {
    	Vector subDisks = null;
    	WindowsRegion sd = null;
    	for (int i = 0; i < bmr.m_vWindowsRegion.size();i++)
		{
    		sd = (WindowsRegion)bmr.m_vWindowsRegion.get(i);
    		if(sd.getWindowsPlexId() == plex.getId())
    		{
    			if (subDisks == null)
    				subDisks = new Vector();
    			subDisks.add(sd);
    		}
    	}
    	return subDisks;
    }


	/**
	 * Returns the VxvmSubDisk rows of v that belong to the given plex id, skipping other types;
	 * null when none.
	 */
	public static Vector findByVxvmPlexId(Vector v, long value)
    {
        Vector objs = null;
        Object obj = null;

        // cycle through each element in the vector
        for (int i = 0; i < v.size(); i++ )
        {
			obj = v.get(i);
            if(obj instanceof VxvmSubDisk)
            {
                if ( (((VxvmSubDisk)obj).getVxvmPlexId ()) == value)
                {
                    if (objs == null)
                        objs = new Vector();
                    objs.add (obj);
                }
            }
         }
         return objs;
    }

    /**
     * Non-strict form: a disk counts as SVM only through an SvmDisk row in a named disk set, not
     * through its slices.
     */
    public static Vector getUnmanagedSolarisDisks(Bmr bmr)
    {
    	return getUnmanagedSolarisDisks(bmr, false);
    }
	/**
	 * Return a vector containing the SolarisDisk objects that are not
	 * managed by any volume manager. In order to be deemed so, I require that
	 * the independant disk isn't associated with any volume manager (ie. it 
	 * isn't a ZFS, VxVM or SVM disk and none of its slices is a ZFS slice).
	 * @param config The current configuration
	 * @return returns the disks or NULL if none found
	 */
	public static Vector getUnmanagedSolarisDisks(Bmr config,boolean usestrict)
	{
		Vector 			disks = null;
		SolarisDisk 	d = null;

        // A disk is kept only when it passes four tests in order: it is not in a ZFS pool, not a
        // whole-disk VxVM disk, not an SVM disk (usestrict also rejects disks with any slice used
        // as an SVM subdisk), and none of its slices is mapped to a ZFS pool. The cheaper
        // whole-disk tests run before the per-slice scan.
        for (int a = 0; a < config.m_vSolarisDisk.size(); a++)
        {
        	d = (SolarisDisk)config.m_vSolarisDisk.get(a);
        	
        	// if the disk is a part of a zpool, then ignore it
        	if (isZfsDisk(config, d))
        		continue;
        	
			// if '!isVxvmDisk' then check '!isSvmDisk' false, then add disk
        	if (!isVxvmDisk(config, d))
			{
        	if (!isSvmDisk(config, d.getId(),usestrict))
			{
			    boolean zfsSliceFound = false;
			    Vector slices = findSlices(config, d);
			    if (slices != null)
			    {
			        for (int b = 0; b < slices.size(); b++)
			        {
			            if (isZfsSlice(config, (SolarisSlice)slices.get(b)))
                        {
			                zfsSliceFound = true;
			                break;
                        }
			        }
			    }
			    if (!zfsSliceFound)
			    {
				    if (disks == null)
					{
					    disks = new Vector();
					}
					
					disks.add(d);
			    }
			}}
        }
		
		return disks;
	}

	/**
	 * Return true if the specified disk (by its database ID) is in 
	 * the svm list of disks from the database or it is a slice 
	 * (Sub Disk) of an Svm device.
	 * @param bmr The configuration
	 * @param diskid The ID of the disk to test
	 * @return true if this is an Svm disk else false
	 */
	public static boolean isSvmDisk(Bmr bmr,long diskid,boolean usestrict)
	{
		// getSvmDiskSetID returns 0 when no NONAME set exists, so then any SvmDisk row with a
		// non-zero set id marks the disk. Example: NONAME has id 3; an SvmDisk row for disk 10
		// with set 3 does not count, one with set 5 does.
		long			invaliddisksetid = 0;
		
		// Get the disk set id with a name of NONAME since that is the name given to
		// disks which are not a member of a disk set
		invaliddisksetid = getSvmDiskSetID(bmr.m_vSvmDiskSet,
							"NONAME");
		
		// Now look through each Svm Disk and if it matches the disk id and
		// has a disk set id != to the invaliddisksetid then the disk id 
		// specified is an Svm disk.
		for (int svmindex = 0; svmindex < bmr.m_vSvmDisk.size(); svmindex++)
		{
			SvmDisk svdisk = (SvmDisk)bmr.m_vSvmDisk.get(svmindex);
			
			if (svdisk.getSolarisDiskId() == diskid)
			{
				if (svdisk.getSvmDiskSetId() != invaliddisksetid)
				{
					// The disk is part of a named disk set
					return true;
				}
			}
		}
		
		// In strict mode the disk is also SVM when any of its slices backs an SvmSubDisk;
		// isSvmSlice ignores subdisks that only hold a metadb, and a disk id with no SolarisDisk
		// row gives false here.
		if (usestrict)
		{
			// check if any of the slices (Sub disks) of this disk is member of
			// any Svm device
			Object	objDisk = Bmr.getObjectById(bmr.m_vSolarisDisk,diskid);
			
			if (objDisk == null)
				return false;
			else
			{
				Vector	slices = findSlices(bmr,(SolarisDisk)objDisk);
				
				if (slices != null)
				{
					// Check each slice
					for (int i = 0; i < slices.size(); i++)
					{
						if (isSvmSlice(bmr.m_vSvmSubDisk,
							((SolarisSlice)slices.get(i)).getId()))
							return true;
					}
				}
			}
		}

		return false;
	}
	
	/**
	 * Return the disk set ID of a disk set from a vector of disk sets
	 * by searching for the name specified.
	 * @return The disksetid of the diskset with the specified name or 0
	 * if not found.
	 */
	public static long getSvmDiskSetID(Vector dss,String dsName)
	{
		// Returns the id of the first disk set whose name equals dsName exactly; 0 means not
		// found, so callers cannot tell that case from a set whose id is 0.
		for (int i = 0; i < dss.size(); i++)
		{
			if (((SvmDiskSet)dss.get(i)) .getName(). equals ( dsName ) )
				return ((SvmDiskSet)dss.get(i)).getId();
		}
		
		return (long)0;
	}
	
	/**
	 * Check if a given disk set have auto take set for it or not
	 * @param ds
	 * @param vecSvmHosts
	 * @return - true if auto take is set for the disk set 
	 * 		   - else returns false
	 */
	public static boolean isAutotakeDiskSet(SvmDiskSet ds,Vector vecSvmHosts)
	{
		// Finds the SvmHost rows of the disk set and returns the autotake flag of the first one
		// marked as owner. Non-owner rows are skipped, and a null set, a null host list or no
		// owner row all give false.
		if (vecSvmHosts != null && ds != null)
		{
			for (int i=0;i<vecSvmHosts.size();i++)
			{
				SvmHost svmHost = (SvmHost)vecSvmHosts.get(i);
				if (svmHost.getSvmDiskSetId() == ds.getId())
				{
					if (svmHost.getOwner())
					{
						return svmHost.getAutoTake();
					}
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * Determine if the specified SolarisDisk id is a VxVM disk
	 * VxVM disk IDS are always stored in the vxvm solaris disk access
	 * data so just return whether we find a record or not.
	 * @param solDiskAccess A vector containing vxvm_solaris_disk_access 
	 * table data
	 * @param diskId THe disk ID to test
	 * @return true if this disk maps to a vxvm disk else false.
	 */
	public static boolean isVxvmDisk(Vector solDiskAccess,long diskId)
	{
		// Every element of solDiskAccess is cast to VxvmSolarisDiskAccess, so the list must hold
		// only that type; the loop stops at the first row naming diskId.
		VxvmSolarisDiskAccess sda = null;
		boolean	found = false;

        for (int a = 0; a < solDiskAccess.size(); a++)
        {
   			sda = (VxvmSolarisDiskAccess)solDiskAccess.get(a);
   			
   			if (sda.getSolarisDiskId() == diskId)
   			{
   				found = true;
   				break;
   			}
        }
		
		return found;
	}
	
	/**
	 * Test if the SolarisDisk is mapped to a vxvm disk that is not
	 * used through a slice.
	 * VxVM disk IDS are always stored in the vxvm solaris disk access
	 * data so just check it then use the vxvm disk ID to find the
	 * record in the vxvm disk list and then check that it has no
	 * slice access records.
	 * @param disk The disk to test
	 * @param config The configuration containing vxvm disk and solaris disk
	 * access tables data (m_vVxvmDisk and m_vVxvmSolarisDiskAccess).
	 * @return true if disk is a VxVM disk else false.
	 */
	public static boolean isVxvmDisk(Bmr config,SolarisDisk disk)
	{
		boolean			ret = false;

		if (isVxvmDisk(config.m_vVxvmSolarisDiskAccess,disk.getId()))
		{
			// findVxvmDiskfromNative returns the last access row's disk that exists, so when
			// several rows map the same Solaris disk only that one is checked for slice access.
			VxvmDisk vxdisk = findVxvmDiskfromNative(config, disk);
			
			// If the vxdisk is NULL or the vxdisk is used through a slice,
			// then it is not a vxvm disk
			if (vxdisk != null && !isVxvmDiskInSlice(config, vxdisk))
				ret = true;
		}

		return ret;
	}
	
	/**
	 * A VxVM disk counts as used through a slice when any VxvmSolarisSliceAccess row carries its
	 * id; no rows, or an empty result, gives false.
	 */
	public static boolean isVxvmDiskInSlice(Bmr config, VxvmDisk disk)
	{
		// loop through solaris slices and find out if there is any 
		// entry for "disk in vxvm_solaris_slice_access" table
		Vector sliceaccess = findByVxvmDiskId(config.m_vVxvmSolarisSliceAccess, disk.getId());
		
		if (sliceaccess == null || sliceaccess.size() == 0)
		{
			return false;
		}
		else
		{
			return true;
		}
	
	}

	/**
	 * Walks every VxvmSolarisDiskAccess row for the Solaris disk without stopping, so when several
	 * rows match, the last one whose VxvmDisk exists decides the result; null when none resolves.
	 */
	public static VxvmDisk findVxvmDiskfromNative(Bmr bmr, SolarisDisk disk)
	{
		VxvmDisk	vxdisk = null;
		
		for (int i=0; i<bmr.m_vVxvmSolarisDiskAccess.size(); i++)
		{
			VxvmSolarisDiskAccess connect = 
				(VxvmSolarisDiskAccess)bmr.m_vVxvmSolarisDiskAccess.get(i);
			
			if (connect.getSolarisDiskId() == disk.getId())
			{
				Object objDisk	=	Bmr.getObjectById(bmr.m_vVxvmDisk, connect.getVxvmDiskId());
				
				if (objDisk != null)
				{
					vxdisk = (VxvmDisk)objDisk;
				}
			}
		}
		
		return vxdisk;
	}
	
	public static Disk findZfsDiskfromNative(Bmr bmr, ZfsStoragePoolDevice spDevice)
	{
	    // os stays 0 when the configuration has no System row, which falls through to the default
	    // branch and returns null.
	    int os = 0;
	    ZfsStoragePoolDeviceToSolarisDisk solZfsDisk = null;
	    ZfsStoragePoolDeviceToSolarisSlice solZfsSlice = null;
	    Disk disk = null;
	    
	    //find out the OS
	    vrts.nbu.admin.bmr.db.System system = (vrts.nbu.admin.bmr.db.System)findFirstinVector(bmr.m_vSystem);
		if (system == null)
		{
			os = 0;
		}
		else
		{
			os = system.getOs();
		}
		//look for zfs disk or zfs slice using findByZfsStoragePoolDeviceId & get the disk using proper OS object
		switch(os)
		{
		// For OS code 2 a whole-disk mapping is preferred; only when none exists is the slice
		// mapping followed to the slice and then to the slice's SolarisDisk. Any other OS code
		// leaves disk null.
		case 2:
			// Solaris disk and slice mappings
			solZfsDisk  = (ZfsStoragePoolDeviceToSolarisDisk)findFirstinVector(findByZfsStoragePoolDeviceId(bmr.m_vZfsStoragePoolDeviceToSolarisDisk, spDevice.getId()));
			solZfsSlice = (ZfsStoragePoolDeviceToSolarisSlice)findFirstinVector(findByZfsStoragePoolDeviceId(bmr.m_vZfsStoragePoolDeviceToSolarisSlice, spDevice.getId()));
			if (solZfsDisk != null)
			{
				disk = (Disk)Bmr.getObjectById(bmr.m_vSolarisDisk, solZfsDisk.getSolarisDiskId());
			}
			else if (solZfsSlice != null)
			{
				SolarisSlice sslice = (SolarisSlice)Bmr.getObjectById(bmr.m_vSolarisSlice,  solZfsSlice.getSolarisSliceId());
				disk = (Disk)Bmr.getObjectById(bmr.m_vSolarisDisk, sslice.getSolarisDiskId());
			}
			break;
		default:
			break;
		}
	    return disk;
	}
	
	/**
	 * Check if this disk contains a VXVM slice or not
	 * @param bmr Configuration
	 * @param disk The disk to test
	 * @return true if it contains a vxvm slice else false
	 */
	public static boolean diskHasVxvmSlice(Bmr bmr, SolarisDisk disk)
	{
		// True as soon as one slice of the disk appears in the VxVM slice access list; a disk
		// without slices gives false.
		Vector slices = findSlices(bmr, disk);

		if (slices != null)
		{
			for (int i = 0; i < slices.size(); i++)
			{
				if (isVxvmSlice(bmr, (SolarisSlice)slices.get(i)))
					return true;
			}
		}

		return false;
    }

	/**
	 * Unlike most finders this always returns a Vector, empty when the interface has no
	 * identities, so callers can test size() directly as findUnusedInterfaces does.
	 */
	public static Vector findIdentities(Bmr bmr,long id)
	{
		Vector identities = new Vector();
		
		for (int i = 0; i < bmr.m_vNetworkIdentity.size(); i++)
			if (((NetworkIdentity)bmr.m_vNetworkIdentity.get(i)).
				getNetworkInterfaceId() == id)
				identities.add(bmr.m_vNetworkIdentity.get(i));
			
		return identities;
	}

	/**
	 * Keeps the interfaces for which findIdentities finds no NetworkIdentity row. Each interface
	 * rescans the whole identity list, so cost grows with interfaces times identities; the result
	 * is never null.
	 */
	public static Vector findUnusedInterfaces(Bmr bmr)
	{
		Vector interfaces = new Vector();
		
		for (int i = 0; i < bmr.m_vNetworkInterface.size(); i++)
		{
			Vector    identities = findIdentities(bmr,((NetworkInterface)
				bmr.m_vNetworkInterface.get(i)).getId());
		
			if (identities.size() == 0)
				interfaces.add(bmr.m_vNetworkInterface.get(i));
		}
		
		return interfaces;
	}

	/**
	 * Find the SolarisFilSystem object for the specified volume ID.
	 * @param solFS Vector of Solaris File systems to search
	 * @param volId ID to look for
	 *
	 * @return SolarisFileSystem objecct or NULL.
	 */
	public static SolarisFileSystem findSolFileSystemByVolID(Vector solFS,long volId)
	{	
		// Returns the first SolarisFileSystem in solFS whose Solaris volume id equals volId, or
		// null; other element types are skipped.
		for (int i = 0; i < solFS.size(); i++)
		{
			if (solFS.get(i) instanceof SolarisFileSystem)
			{
				SolarisFileSystem	sfs = (SolarisFileSystem)solFS.get(i);
			
				if (sfs . getSolarisVolumeId ()  == volId)
						return  sfs ;
			}
		}
			
		return null;
	}
	
	/**
	 * Returns every SvmDiskSet except the one named NONAME, in list order, or null if only that
	 * set (or none) exists.
	 */
	public static Vector getDiskSets(Vector dss)
	{
		Vector disksets = null;

		for (int i = 0; i < dss.size(); i++)
		{
			if (dss.get(i) instanceof SvmDiskSet)
			{
				if (!((SvmDiskSet)dss.get(i)).getName().equals("NONAME"))
				{
					if (disksets == null)
						disksets = new Vector();

					disksets.add((SvmDiskSet)dss.get(i));
				}
			}
		}

		return disksets;
	}


	/**
	 * Returns the SvmHotSpareUsage rows of v belonging to the hot spare pool id, or null; used by
	 * findHotSpareSlices.
	 */
	public static Vector findBySvmHotSparePoolId(Vector v,long id)
	{
	    Vector found = null;

		for (int i = 0; i < v.size(); i++)
		{
		    if (v.get(i) instanceof SvmHotSpareUsage)
		    {
		        if (((SvmHotSpareUsage)v.get(i)).getSvmHotSparePoolId() == id)
			    {
			        if (found == null)
			            found = new Vector();
			            
			        found.add((SvmHotSpareUsage)v.get(i));
			    }
			}
        }

		return found;
	}

	/**
	 * Returns the AixPhysicalVolume rows of v whose volume group id equals value, or null.
	 */
	public static Vector findByAixVolumeGroupId(Vector v,long value)
	{
	    Vector found = null;

		for (int i = 0; i < v.size(); i++)
		{
		    if (v.get(i) instanceof AixPhysicalVolume)
		    {
		        if (((AixPhysicalVolume)v.get(i)).getAixVolumeGroupId() == value)
			    {
			        if (found == null)
			            found = new Vector();
			            
			        found.add((AixPhysicalVolume)v.get(i));
			    }
			}
        }

		return found;
	}

	/**
	 * Walks plexes of the logical volume, their subdisks, and the physical volumes those subdisks
	 * name, so cost is plexes times subdisks times physical volumes. No contains check is made, so
	 * a physical volume holding two subdisks of the volume is listed twice. Null when nothing
	 * matches.
	 */
	public static Vector findAixPhysicalVolumesInLogicalVolume(Bmr bmr,
			long lvId)
	{
		Vector	foundPhysicalVolumes = null;

		// Look through each plex and see if the plex maps to the logical volume specified
		for (int a = 0; a < bmr.m_vAixPlex.size(); a++)
		{
			AixPlex	plex = (AixPlex)bmr.m_vAixPlex.get(a);

			if (plex.getAixLogicalVolumeId() == lvId)
			{
				// Look through each sub disk and see if it maps to the plex
				for (int b = 0; b < bmr.m_vAixSubDisk.size(); b++)
				{
					AixSubDisk	sd = (AixSubDisk)bmr.m_vAixSubDisk.get(b);

					if (sd.getAixPlexId() == plex.getId())
					{
						// Look through each physical volume to see if it maps to the sub disk
						for (int c = 0; c < bmr.m_vAixPhysicalVolume.size(); c++)
						{
							AixPhysicalVolume	pv = (AixPhysicalVolume)
								bmr.m_vAixPhysicalVolume.get(c);

							if (pv.getId() == sd.getAixPhysicalVolumeId())
							{
								if (foundPhysicalVolumes == null)
									foundPhysicalVolumes = new Vector();

								foundPhysicalVolumes.add(pv);
							}
						}
					}
				}
			}
		}

		return foundPhysicalVolumes;
	}

	/**
	 * Returns the HpuxPhysicalVolume rows of v whose volume group id equals value, or null.
	 */
	public static Vector findByHpuxVolumeGroupId(Vector v, long value)
	{
	    Vector found = null;

		for (int i = 0; i < v.size(); i++)
		{
		    if (v.get(i) instanceof HpuxPhysicalVolume)
		    {
		        if (((HpuxPhysicalVolume)v.get(i)).getHpuxVolumeGroupId() == value)
				{
					if (found == null)
						found = new Vector();

					found.add(v.get(i));
				}
			}
		}
		
		return found;
	}
	
	/**
	 * Returns the first HpuxMountPoint whose file-system id equals fsId, or null; the loop stops
	 * at the first match.
	 */
	public static HpuxMountPoint findHpuxMountPointByFileSystemId(Vector mountPoints,
		long fsId)
	{
		HpuxMountPoint mp = null;
		
		for (int i = 0; i < mountPoints.size(); i++)
		{
			if (mountPoints.get(i) instanceof HpuxMountPoint)
			{
				HpuxMountPoint objMp = (HpuxMountPoint)mountPoints.get(i);

				if (objMp.getHpuxFileSystemId() == fsId)
				{
					mp = objMp;
					break;
				}
			}
		}
		
		return mp;
	}
	
	/**
	 * HP-UX counterpart of findAixPhysicalVolumesInLogicalVolume: plex, then subdisk, then
	 * physical volume, with the same repeated entries when one physical volume holds several
	 * subdisks.
	 */
	public static Vector findHpuxPhysicalVolumesInLogicalVolume(Bmr bmr,
		long lvId)
	{
		Vector    foundPhysicalVolumes = null;

		// Look through each plex and see if the plex maps to the logical volume specified
		for (int a = 0; a < bmr.m_vHpuxPlex.size(); a++)
		{
			HpuxPlex	plex = (HpuxPlex)bmr.m_vHpuxPlex.get(a);

			if (plex.getHpuxLogicalVolumeId() == lvId)
			{
				// Look through each sub disk and see if it maps to the plex
				for (int b = 0; b < bmr.m_vHpuxSubDisk.size(); b++)
				{
					HpuxSubDisk	sd = (HpuxSubDisk)bmr.m_vHpuxSubDisk.get(b);

					if (sd.getHpuxPlexId() == plex.getId())
					{
						// Look through each physical volume to see if it maps to the sub disk
						for (int c = 0; c < bmr.m_vHpuxPhysicalVolume.size(); c++)
						{
							HpuxPhysicalVolume	pv = (HpuxPhysicalVolume)
								bmr.m_vHpuxPhysicalVolume.get(c);

							if (pv.getId() == sd.getHpuxPhysicalVolumeId())
							{
								if (foundPhysicalVolumes == null)
									foundPhysicalVolumes = new Vector();

								foundPhysicalVolumes.add(pv);
							}
						}
					}
				}
			}
		}

		return foundPhysicalVolumes;
	}

	/**
	 * Find the database volume name for a SVM DB replica.
	 * @param bmr The configuration
	 * @param volume The volume device to find the DB replica for
	 * @return The name of the Sol_slice device or <Unknown> whichever
	 * is appropriate.
	 */
	public static String getSvmDbReplicaName(Bmr bmr,SvmVolume volume)
	{
		// findSliceforDbReplica looks up the SvmSubDisk named like the replica volume and then its
		// slice, so the slice name is shown when both exist; otherwise the localized unknown text
		// is returned.
		SolarisSlice	slice = findSliceforDbReplica(bmr,volume.getName());
		
		if (slice != null)
			return slice.getName();
		else
			return LocalizedConstants.ST_Unknown;
	}

	/**
	 * Maps each hot-spare usage row of the pool to its SolarisSlice, skipping rows whose slice id
	 * matches nothing; null when the pool has no usable rows.
	 */
	public static Vector findHotSpareSlices(Bmr bmr, SvmHotSparePool hotSparePool)
	{
		Vector slices = null;
		SolarisSlice sl = null;
		
		Vector usage = findBySvmHotSparePoolId(bmr.m_vSvmHotSpareUsage , 
				hotSparePool.getId() );
		
		if (usage != null)
		{
			for (int i = 0; i < usage.size(); i++)
			{
				sl = (SolarisSlice)(Bmr.getObjectById (bmr.m_vSolarisSlice, 
						((SvmHotSpareUsage)usage.get(i)).getSolarisSliceId() ));
				
				if (sl != null)
				{
					if (slices == null)
						slices = new Vector();

					slices.add(sl);
				}
			}
		}
		
		return slices;
	}

	/**
	 * Return a vector containing all of the SvmVolume objects which are DbReplicas
	 * as indicated by the presence in svm_plex table indicating that they are
	 * DB replicas
	 * @param bmr
	 * @return SvmVolume objects representing the DB replicas or NULL.
	 */
	public static Vector getSvmDbReplicas(Bmr bmr)
	{
		// Keeps the SVM volumes that isSvmDbReplica reports as replicas; getSvmVolumes returns the
		// complement of this set from the same list.
		Vector	found = null;
		SvmVolume	svmVol = null;

        for (int a = 0; a < bmr.m_vSvmVolume.size(); a++)
        {
        	svmVol = (SvmVolume)(SvmVolume)bmr.m_vSvmVolume.get(a);

			if (isSvmDbReplica(bmr.m_vSvmPlex,svmVol.getId()))
			{
				if (found == null)
					found = new Vector();

				found.add(svmVol);
			}
        }

		return found;
	}
	
	/**
	 * Test to determine if an SvmVolume object is a db replica or not (by
	 * looking it up a SvmPlex object with the same volume ID and checking its
	 * 'type' field (this is intended to be used with volume objects from the
	 * database list of devices.
	 * @param svmPlex A list of connect table records for plex
	 * @param volumeId The volume ID to look for
	 * @return true if a SVM DB replica else false.
	 */
	public static boolean isSvmDbReplica(Vector svmPlex, long volumeId)
	{
	    // findSvmPlexByVolumeID returns the last plex listed for the volume, so when a volume has
	    // several plexes only that plex's type decides.
	    boolean		found = false;
	    SvmPlex		plex = null;
	    
	    plex = findSvmPlexByVolumeID(svmPlex,volumeId);
	    
	    // plex type 4 marks a DB replica
	    if (plex != null && plex.getType() == 4)
	        found = true;
	        
	    return found;
	}

	/**
	 * Test to determine is a SVMSubDisk is actually a DB replica rather than 
	 * a regular sub disk.
	 * @param svmPlex A list of SvmPlex (from database svm_plex table)
	 * @param subdisk A SvmSubDisk object to determine if it is a DB replice
	 * @return true if it is a db replica else false
	 */
	public static boolean isSvmDbReplica(Vector svmPlex, SvmSubDisk subdisk)
	{
	    // Looks up the subdisk's own plex by id and tests that plex's type; a subdisk whose plex
	    // id matches nothing is not a replica.
	    Object			objPlex = Bmr.getObjectById(svmPlex,subdisk.getSvmPlexId());
	    
	    if (objPlex != null && 
	            ((SvmPlex)objPlex).getType() == 4)
	        return true;
	        
		return false;
	}

	/**
	 * Determine if a given package is included in config by comparing ID.
	 * @param pkgId The ID of the package to be checked.
	 * @param vecConfigPkgs Vector of Objects of type ConfigPackage.
	 * @return true if the package is in the configuration else false.
	 */
	public static boolean isPkgInConfig(long pkgId,Vector vecConfigPkgs)
	{
		// Linear search on package id; a null or empty list gives false.
		if (vecConfigPkgs != null && !vecConfigPkgs.isEmpty())
		{
			for (int i = 0; i < vecConfigPkgs.size(); i++)
			{
				if (((ConfigPackage)vecConfigPkgs.get(i)).getPackageId() == pkgId)
					return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Get the ConfigPackage Object corresponding to the pkgId.
	 * @param pkgId The ID of the package to be checked.
	 * @param vecConfigPkgs Vector of Objects of type ConfigPackage.
	 * @return  ConfigPacakge object if the package is in the configuration
	 * 			else null.
	 */
	public static ConfigPackage getConfigPackageObject(long pkgId,Vector vecConfigPkgs)
	{
		// Same search as isPkgInConfig but returns the first matching ConfigPackage, or null.
		if (vecConfigPkgs != null && !vecConfigPkgs.isEmpty())
		{
			for (int i = 0; i < vecConfigPkgs.size(); i++)
			{
				if (((ConfigPackage)vecConfigPkgs.get(i)).getPackageId() == pkgId)
					return (ConfigPackage)vecConfigPkgs.get(i);
			}
		}
		
		return null;
	}

	/**
	 * Check if the package OS & OS level matches with the System OS & 
	 * the System OS level
	 * For OS type 1, we check the compatibility of package and machine
	 *
	 * @param pack - A Package Object
	 * @param sys  - A System Object
	 * @return		- true if Package OS & OS level matches with the 
	 * 				  System OS & System OS level
	 * 				- else false
	 */
	public static boolean isPackageOSSameAsSystemOS(vrts.nbu.admin.bmr.db.Package pack,
			vrts.nbu.admin.bmr.db.System sys) {
		// The OS codes must match first. An exact level string match then succeeds at once;
		// otherwise, only for OS code 1, BMRConstants.checkOSPkgLevelCompatibile is asked with the
		// system level as first argument and the package level as second. Every other mismatch
		// gives false.
		if (pack.getOs() == sys.getOs())
		{	
			String pkgOSLevel = pack.getOsLevel();
			String osLevel = sys.getOsLevel();

			if (pkgOSLevel.equals(osLevel))
				return true;
			
			//For OS type 1, we should check the compatibility
			//of package and machine
			if (pack.getOs() == 1)
			{
				if (BMRConstants.checkOSPkgLevelCompatibile(osLevel, pkgOSLevel))
				{
					return true;
				}
			}
		}
		return false;
	}
	
    /**
     * The loop has no break, so when several plexes share the volume id the last one in list order
     * is returned; non-SvmPlex elements are skipped.
     */
    public static SvmPlex findSvmPlexByVolumeID(Vector plexes,long VolId)
    {
        SvmPlex found = null;
 
        for (int i = 0; i < plexes.size(); i++)
        {
            if (plexes.get(i) instanceof SvmPlex)
            {
				if (((SvmPlex)plexes.get(i)).getSvmVolumeId() == VolId)
					found = (SvmPlex)plexes.get(i);
            }
		}
 
        return found;
    }

	/**
	 * Return all of the SVM volumes from the database. The volumes returned are
	 * those that do not map to entries in the svm_plex table with a type field
	 * set to indicate that they are DB replicas.
	 * @param bmr The configuration
	 * @return Volumes identified or null.
	 */
	public static Vector getSvmVolumes(Bmr bmr)
	{
		// Returns every SVM volume that is not a DB replica according to its plex type, or null
		// when all are replicas or the list is empty.
		Vector			found = null;
		SvmVolume 		vol = null;

		for (int i = 0; i < bmr.m_vSvmVolume.size(); i++)
		{
			vol = (SvmVolume)bmr.m_vSvmVolume.get(i);

			if (!isSvmDbReplica(bmr.m_vSvmPlex, vol.getId()))
			{
				if (found == null)
					found = new Vector();

				found.add(vol);
			}
		}

		return found;
	}	
	/**
	 * Return the volume manager type code for the given volume object,
	 * or 0 if it is not a known volume type.
	 */
	public static int getVolumeManager(Object volumeObj)
	{
        // The codes 1, 2, 4, 8, 16, 32, 64 and 256 are distinct powers of two, so several can be
        // combined into one value without overlap. Any other object, including null, gives 0.
        if (volumeObj instanceof AixLogicalVolume)
        {
            return 4;
        }
        else if (volumeObj instanceof HpuxLogicalVolume)
        {
            return 8;
        }
        else if (volumeObj instanceof SvmVolume)
        {
            return 64;
        }    
        else if (volumeObj instanceof LinuxLogicalVolume)
        {
            return 256;
        }    
        else if (volumeObj instanceof WindowsVolume)
        {
            return 1;
		}    
		else if (volumeObj instanceof SfwVolume)
        {
            return 2;
		}
        else if (volumeObj instanceof VxvmVolume)
        {
            return 32;
		}
		else if (volumeObj instanceof SolarisVolume)
        {
            return 16;
		}	

        else        
        {
            return 0;
        }
	}

	/**
	 * Checks each element against seven mount-point types and returns the first whose own
	 * volume-id getter equals volId. In a mixed list the earliest matching element wins, whatever
	 * its type; null when nothing matches.
	 */
	public static MountPoint findMountPointByVolumeId(Vector mountPoints,
			long volId)
	{
		for (int i = 0; i < mountPoints.size(); i++)
		{
			Object obj = mountPoints.get(i);
			
			if (obj instanceof WindowsMountPoint)
			{
				if (((WindowsMountPoint)obj).getWindowsVolumeId() == volId)
				{
					return (WindowsMountPoint)obj;
				}
			}
			
			else if (obj instanceof VxvmMountPoint)
			{
				if (((VxvmMountPoint)obj).getVxvmVolumeId() == volId)
				{
					return (VxvmMountPoint)obj;
				}
			}

			else if (obj instanceof AixMountPoint)
			{
				if (((AixMountPoint)obj).getAixLogicalVolumeId() == volId)
				{
					return (AixMountPoint)obj;
				}
			}

			else if (obj instanceof HpuxMountPoint)
			{
				if (((HpuxMountPoint)obj).getHpuxLogicalVolumeId() == volId)
				{
					return (HpuxMountPoint)obj;
				}
			}

			else if (obj instanceof SfwMountPoint)
			{
				if (((SfwMountPoint)obj).getSfwVolumeId() == volId)
					return (SfwMountPoint)obj;
			}

			else if (obj instanceof SvmMountPoint)
			{
				if (((SvmMountPoint)obj).getSvmVolumeId() == volId)
				{
					return (SvmMountPoint)obj;
				}
			}

			else if (obj instanceof SolarisMountPoint)
			{
				if (((SolarisMountPoint)obj).getSolarisVolumeId() == volId)
				{
					return (SolarisMountPoint)obj;
				}
			}						
		}
		
		return null;
	}

    /**
     *  Find the disks that belong to a disk group.
     */
    public static Vector findDisksInDiskGroup(Vector disks, long dgId) {
        // Returns the disks of the list whose group id getter equals dgId, testing SfwDisk,
        // VxvmDisk, HpuxPhysicalVolume and AixPhysicalVolume in turn; a null list or no match
        // gives null. getUnmanagedHpDisks and getUnmanagedAixDisks pass the id of the first
        // unmanaged volume group here, or 0 when there is none.
        Vector foundDisks = null;
        if (disks != null) {
            for (int i = 0; i < disks.size(); i++) {
                Object curr = disks.get(i);
                if (curr instanceof SfwDisk) {
                    if (((SfwDisk)curr).getSfwDiskGroupId() == dgId) {
                        if (foundDisks == null) {
                            foundDisks = new Vector();
                        }
                        foundDisks.add(curr);
                    }
                } else if (curr instanceof VxvmDisk) {
                    if (((VxvmDisk)curr).getVxvmDiskGroupId() == dgId) {
                        if (foundDisks == null) {
                            foundDisks = new Vector();
                        }
                        foundDisks.add(curr);
                    }
                }else if (curr instanceof HpuxPhysicalVolume) {
                    if (((HpuxPhysicalVolume)curr).getHpuxVolumeGroupId() == dgId) {
                        if (foundDisks == null) {
                            foundDisks = new Vector();
                        }
                        foundDisks.add(curr);
                    }
                }else if (curr instanceof AixPhysicalVolume) {
                    if (((AixPhysicalVolume)curr).getAixVolumeGroupId() == dgId) {
                        if (foundDisks == null) {
                            foundDisks = new Vector();
                        }
                        foundDisks.add(curr);
                    }
                }
            }
        }
        return foundDisks;
    }
    /*
     * Checks if a logging plex is present in SFW volume
     */
	public static boolean volumeHasLog( Bmr bmr, SfwVolume volume){
        // Looks for any plex of this SFW volume with type 2 and returns true at the first one.
        Vector plexes = bmr.m_vSfwPlex;
        SfwPlex pl;
        for (int i =0; i< plexes.size(); i++){
            pl = (SfwPlex) plexes.get(i);
            if(pl.getSfwVolumeId() == volume.getId() && pl.getType() == (short)2) {
                return true;
            }
        }
        return false;
    }

    /*
     * Checks if a logging plex is present in VxVM volume
     */
	public static boolean volumeHasLog( Bmr bmr, VxvmVolume volume){
        // If the volume has a layered subvolume, only the first such subvolume is checked,
        // recursively, and the top volume's own plexes are never examined; otherwise its own
        // plexes are scanned for type 2.
        VxvmVolume layered = findFirstVxvmLayeredVolume(bmr, volume);
        if (layered != null) {
            return volumeHasLog(bmr, layered);
        } else {
            VxvmPlex pl;
            for (int i =0; i< bmr.m_vVxvmPlex.size(); i++){
                pl = (VxvmPlex) bmr.m_vVxvmPlex.get(i);
                if(pl.getVxvmVolumeId() == volume.getId() && pl.getType() == (short)2) {
                    return true;
                }
            }
            return false;
        }
    }

    /*
     * For a layered volume, finds the first layered volume in the
     * hierarchy.
     * @returns null if not a layered volume. Otherwise, the first layered
     * volume found.
     */
    public static VxvmVolume findFirstVxvmLayeredVolume( Bmr config, VxvmVolume vol) {
        // Searches plexes, then their subdisks, in list order for a subdisk whose VxVM volume id
        // is positive and names an existing volume, and returns that volume; a positive id that
        // resolves to nothing is skipped.
        Vector plexList = findByVxvmVolumeId(config.m_vVxvmPlex, vol.getId());
        if (plexList != null) {
            for (int i=0; i<plexList.size(); i++) {
                Vector sdList = findByVxvmPlexId(config.m_vVxvmSubDisk, ((VxvmPlex)plexList.get(i)).getId());
                if (sdList != null) {
                    for (int j=0; j<sdList.size(); j++) {
                        VxvmSubDisk sd = (VxvmSubDisk)sdList.get(j);
                        if (sd.getVxvmVolumeId() > 0) {
                            Object objVol = Bmr.getObjectById(config.m_vVxvmVolume,
                                                    sd.getVxvmVolumeId());
                            if (objVol != null) {
                                return (VxvmVolume)objVol;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Follows slice, then plex, then Solaris volume, then the file system on that volume; null at
     * any missing step.
     */
    public static SolarisFileSystem findFileSystemInSlice(Bmr bmr, SolarisSlice slice) {
        SolarisFileSystem fs = null;

        Object objPlex = Bmr.getObjectById(bmr.m_vSolarisPlex, slice.getSolarisPlexId());
        //found the plex for the slice
        if (objPlex != null) {
            Object objVol = Bmr.getObjectById(bmr.m_vSolarisVolume, ((SolarisPlex)objPlex).getSolarisVolumeId());
            //found the volume that owns the slice
            if (objVol != null) {
                //found the fstype
                fs = VolFind.findSolFileSystemByVolID(bmr.m_vSolarisFileSystem, ((SolarisVolume)objVol).getId());
            }
        }
        return fs;
    }

    /**
     * Finds the SvmSubDisk with the given name through Bmr.getObjectByName and returns the
     * SolarisSlice it sits on, or null.
     */
    public static SolarisSlice findSliceforDbReplica(Bmr bmr, String dbname) {
        SolarisSlice slice = null;
        Object objSd = Bmr.getObjectByName(bmr.m_vSvmSubDisk, dbname);
        if (objSd != null) {
            Object obj = Bmr.getObjectById(bmr.m_vSolarisSlice, ((SvmSubDisk)objSd).getSolarisSliceId());
            if (obj != null){
                slice = (SolarisSlice)obj;
            }
        }
        return slice;
    }

    /**
     * A slice is reported unmanaged only when it is not tag 5, its disk exists, the disk is
     * neither a whole-disk VxVM nor a ZFS disk, and the slice itself is not an SVM subdisk
     * (metadb-only subdisks excepted), a VxVM slice or a ZFS slice. Checks are nested so the
     * later, costlier scans run only for slices that survive the earlier ones.
     */
    public static Vector getUnmanagedSlices(Bmr bmr) {
        Vector slices = null;
        SolarisSlice sl = null;
        for (int i = 0; i < bmr.m_vSolarisSlice.size(); i++) {
            sl = (SolarisSlice)bmr.m_vSolarisSlice.get(i);
            Object solDisk = Bmr.getObjectById(bmr.m_vSolarisDisk, sl.getSolarisDiskId());
            if ((sl.getTag()!=5) && (solDisk!=null) &&
                (!VolFind.isVxvmDisk(bmr, (SolarisDisk) solDisk)) ) {
                if ( !VolFind.isZfsDisk(bmr, (SolarisDisk) solDisk) ) {
                    if (!VolFind.isSvmSlice(bmr.m_vSvmSubDisk, sl.getId())) {
                        if (!VolFind.isVxvmSlice(bmr, sl)) {
                            if (!VolFind.isZfsSlice(bmr, sl)) {
                                if (slices == null) {
                                    slices = new Vector();
                                }
                                slices.add(sl);
                            }
                        }
                    }
                }
            }
        }
        return slices;
    }
    /**
     * True when any VxVM slice access row carries this slice's id.
     */
    public static boolean isVxvmSlice(Bmr config, SolarisSlice slice) {
        for (int i = 0; i < config.m_vVxvmSolarisSliceAccess.size(); i++) {
            if (((VxvmSolarisSliceAccess)config.m_vVxvmSolarisSliceAccess.get(i)).getSolarisSliceId()==slice.getId()) {
                return true;
            }
        }
        return false;
    }
    /**
     * A slice whose only subdisks hold a metadb still counts as free here, since subdisks with
     * getHasDatabase set are skipped.
     */
    public static boolean isSvmSlice(Vector svmSubDisks, long sliceId) {
        for (int i = 0; i < svmSubDisks.size(); i++) {
            SvmSubDisk sd = (SvmSubDisk)svmSubDisks.get(i);
            // Check if the slice has a subdisk and the subdisk is not a metadb
            if (sd.getSolarisSliceId() == sliceId && !sd.getHasDatabase()){
                return true;
            }
        }

        return false;
    }

    // Find volume that contains the subdisk.
    public static VxvmVolume findVolumeBySubDisk(Bmr bmr, VxvmSubDisk sd) {
        VxvmVolume vol = null;
        Object obj = Bmr.getObjectById(bmr.m_vVxvmPlex, sd.getVxvmPlexId());
        if (obj != null) {
            Object objVol = Bmr.getObjectById(bmr.m_vVxvmVolume, ((VxvmPlex)obj).getVxvmVolumeId());
            if (objVol != null) {
                vol = (VxvmVolume)objVol;
            }
            if ((objVol != null) && ((VxvmVolume)objVol).getLayered()) {
                for (int i=0; i<bmr.m_vVxvmSubDisk.size(); i++) {
                    VxvmSubDisk psd = (VxvmSubDisk)bmr.m_vVxvmSubDisk.get(i);
                    if (psd.getVxvmVolumeId() == ((VxvmVolume)objVol).getId()) {
                        return VolFind.findVolumeBySubDisk(bmr, psd);
                    }
                }
            }
        }
        return vol;
    }

    /**
     * Returns the SFW subdisks located on the disk, in list order, or null.
     */
    public static Vector findSubDisks(Bmr bmr, SfwDisk disk) {
        SfwSubDisk sd = null;
        Vector subDisks = null;
        for (int i = 0; i < bmr.m_vSfwSubDisk.size(); i++) {
            sd = (SfwSubDisk)bmr.m_vSfwSubDisk.get(i);
            if (sd.getSfwDiskId() == disk.getId()) {
                if (subDisks == null) {
                    subDisks = new Vector();
                }
                subDisks.add(sd);
            }
        }
        return subDisks;
    }

    // Find volume that contains the subdisk
    public static SfwVolume findVolumeBySubDisk(Bmr bmr, SfwSubDisk sd) {
        SfwVolume vol = null;
        Object objPlex = Bmr.getObjectById(bmr.m_vSfwPlex, sd.getSfwPlexId());
        if (objPlex != null) {
            Object objVol = Bmr.getObjectById(bmr.m_vSfwVolume, ((SfwPlex)objPlex).getSfwVolumeId());
            if (objVol != null) {
                vol = (SfwVolume)objVol;
            }
        }
        return vol;
    }

    // Find volume that contains the subdisk
    public static AixLogicalVolume findVolumeBySubDisk(Bmr bmr, AixSubDisk sd) {
        AixLogicalVolume vol = null;
        Object objPlex = Bmr.getObjectById(bmr.m_vAixPlex, sd.getAixPlexId());
        if (objPlex != null) {
            Object objVol = Bmr.getObjectById(bmr.m_vAixLogicalVolume, ((AixPlex)objPlex).getAixLogicalVolumeId());
            if (objVol != null) {
                vol = (AixLogicalVolume)objVol;
            }
        }
        return vol;
    }

    // Find volume that contains the subdisk
    public static HpuxLogicalVolume findVolumeBySubDisk(Bmr bmr, HpuxSubDisk sd) {
        HpuxLogicalVolume vol = null;
        Object objPlex = Bmr.getObjectById(bmr.m_vHpuxPlex, sd.getHpuxPlexId());
        if (objPlex != null) {
            Object objVol = Bmr.getObjectById(bmr.m_vHpuxLogicalVolume, ((HpuxPlex)objPlex).getHpuxLogicalVolumeId());
            if (objVol != null) {
                vol = (HpuxLogicalVolume)objVol;
            }
        }
        return vol;
    }

    // Find volume that contains the subdisk
    public static WindowsVolume findVolumeBySubDisk(Bmr bmr, WindowsRegion region) {
        WindowsVolume vol = null;
        Object objPlex = Bmr.getObjectById(bmr.m_vWindowsPlex, region.getWindowsPlexId());
        if (objPlex != null) {
            Object objVol = Bmr.getObjectById(bmr.m_vWindowsVolume, ((WindowsPlex)objPlex).getWindowsVolumeId());
            if (objVol != null) {
                vol = (WindowsVolume)objVol;
            }
        }
        return vol;
    }
    /**
     * Find all slices contained in the specified disk.
     *
     * @param disk The disk that owns the slices.
     * @return A vector of vrts.nbu.admin.bmr.db.SolarisSlice objects.
     */
    public static Vector findSlices(Bmr bmr, SolarisDisk disk) {
        // Scans the whole slice list for slices whose disk id equals this disk's id; null when the
        // disk has no slices, which several callers treat as "cannot hold another slice".
        Vector  foundSlices = null;
        SolarisSlice sl = null;
        long diskId = disk.getId();
        for (int i = 0; i < bmr.m_vSolarisSlice.size(); i++) {
            sl = (SolarisSlice)bmr.m_vSolarisSlice.get(i);
            if (diskId == sl.getSolarisDiskId()) {
                if (foundSlices == null) {
                    foundSlices = new Vector();
                }
                foundSlices.add(sl);
            }
        }
        return foundSlices;
    }

    /**
     * Finds the disk's slices first, then keeps every SvmSubDisk whose slice id is one of them, in
     * m_vSvmSubDisk order; null when the disk has no slices or none is used by SVM.
     */
    public static Vector findSubDisks(Bmr bmr, SolarisDisk disk) {
        Vector subDisks = null;
        Vector slices = null;

        // find the slices of the disk
        slices = findSlices(bmr, disk);
        SvmSubDisk sd = null;

        //check if the slice is in subdisk
        for (int i = 0; i < bmr.m_vSvmSubDisk.size(); i++) {
            sd = (SvmSubDisk)bmr.m_vSvmSubDisk.get(i);
            if (slices != null) {
                for (int j = 0; j < slices.size(); j++) {
                    if (sd.getSolarisSliceId() == ((SolarisSlice)slices.get(j)).getId()){
                        if (subDisks == null) {
                            subDisks = new Vector();
                        }
                        subDisks.add(sd);
                    }
                }
            }
        }
        return subDisks;
    }

    /**
     * Returns the AIX subdisks whose physical volume id equals this disk's id, or null.
     */
    public static Vector findSubDisks(Bmr bmr, AixPhysicalVolume disk) {
        Vector subDisks = null;
        AixSubDisk sd = null;
        for (int i = 0; i < bmr.m_vAixSubDisk.size(); i++) {
            sd = (AixSubDisk)bmr.m_vAixSubDisk.get(i);
            if (sd.getAixPhysicalVolumeId() == disk.getId()) {
                if (subDisks == null) {
                    subDisks = new Vector();
                }
                subDisks.add(sd);
            }
        }
        return subDisks;
    }

    /**
     * Returns the HP-UX subdisks whose physical volume id equals this disk's id, or null.
     */
    public static Vector findSubDisks(Bmr bmr, HpuxPhysicalVolume disk) {
        Vector subDisks = null;
        HpuxSubDisk sd = null;
        for (int i = 0; i < bmr.m_vHpuxSubDisk.size(); i++) {
            sd = (HpuxSubDisk)bmr.m_vHpuxSubDisk.get(i);
            if (sd.getHpuxPhysicalVolumeId() == disk.getId()) {
                if (subDisks == null) {
                    subDisks = new Vector();
                }
                subDisks.add(sd);
            }
        }
        return subDisks;
    }

    /**
     * Returns the Windows regions on this disk, or null; findVolumes(Bmr, WindowsDisk) builds on
     * it.
     */
    public static Vector findSubDisks(Bmr bmr, WindowsDisk disk) {
        Vector subDisks = null;
        WindowsRegion sd = null;
        for (int i = 0; i < bmr.m_vWindowsRegion.size(); i++) {
            sd = (WindowsRegion)bmr.m_vWindowsRegion.get(i);
            if (sd.getWindowsDiskId() == disk.getId()) {
                if (subDisks == null) {
                    subDisks = new Vector();
                }
                subDisks.add(sd);
            }
        }
        return subDisks;
    }

    // Find volume that contains the subdisk
    public static SvmVolume findVolumeBySubDisk(Bmr bmr, SvmSubDisk sd) {
        SvmVolume vol = null;
        Object objPlex = Bmr.getObjectById(bmr.m_vSvmPlex, sd.getSvmPlexId());
        if (objPlex != null) {
            Object objVol = Bmr.getObjectById(bmr.m_vSvmVolume, ((SvmPlex)objPlex).getSvmVolumeId());
            if (objVol != null) {
                vol = (SvmVolume)objVol;
            }
        }
        return vol;
    }
    /**
     * Follows slice, plex and Solaris volume, then takes the first Solaris mount point for that
     * volume; null at any missing step.
     */
    public static SolarisMountPoint findMountPointInSlice(Bmr bmr, SolarisSlice slice) {
        SolarisMountPoint mp = null;
        Object objPlex = Bmr.getObjectById(bmr.m_vSolarisPlex, slice.getSolarisPlexId());
        //found the plex for the slice
        if (objPlex != null) {
            Object objVol = Bmr.getObjectById(bmr.m_vSolarisVolume, ((SolarisPlex)objPlex).getSolarisVolumeId());
            //found the volume that owns the slice
            if (objVol != null) {
                MountPoint mpRet = VolFind.findMountPointByVolumeId(bmr.m_vSolarisMountPoint, ((SolarisVolume)objVol).getId());
                if (mpRet != null) {
                    mp = (SolarisMountPoint)mpRet;
                }
            }
        }
        return mp;
    }


    /**
     * Resolves each subdisk of the SVM volume to its slice and then to the slice's disk, keeping
     * each disk once; null if none resolves.
     */
    public static Vector findDisks(Bmr bmr, SvmVolume volume) {
        Vector disks = null;
        Vector subdisks = null;
        subdisks = findSubDisks(bmr, volume);
        if (subdisks != null) {
            for (int i = 0; i < subdisks.size(); i++) {
                SvmSubDisk sd = (SvmSubDisk)subdisks.get(i);
                Object objSlice = Bmr.getObjectById(bmr.m_vSolarisSlice, sd.getSolarisSliceId());
                if (objSlice != null) {
                    Object objDisk = Bmr.getObjectById(bmr.m_vSolarisDisk, ((SolarisSlice)objSlice).getSolarisDiskId());
                    if (objDisk != null) {
                        if (disks == null) {
                            disks = new Vector();
                        }
                        if (!disks.contains(objDisk)) {
                            disks.add(objDisk);
                        }
                    }
                }
            }
        }
        return disks;
    }
    /**
     * Maps each slice to its SolarisDisk, dropping duplicates and slices whose disk is missing; a
     * null input gives null.
     */
    public static Vector findSolarisDisks(Bmr bmr, Vector slices) {

        Vector disks = null;
        if (slices != null) {
            for (int i = 0; i < slices.size(); i++){
                Object objDisk = Bmr.getObjectById(bmr.m_vSolarisDisk, ((SolarisSlice)slices.get(i)).getSolarisDiskId());
                if (objDisk != null) {
                    if (disks == null) {
                        disks = new Vector();
                    }
                    if (!disks.contains(objDisk)) {
                        disks.add(objDisk);
                    }
                }
            }
        }

        return disks;
    }

    /**
     * For each plex of the volume, scans the whole SVM subdisk list for that plex's subdisks;
     * results follow plex order and then subdisk order.
     */
    public static Vector findSubDisks(Bmr bmr, SvmVolume volume) {
        Vector subdisks = null;

        // find plexes for the volume
        for (int i = 0; i < bmr.m_vSvmPlex.size(); i++) {
            SvmPlex plex = (SvmPlex)bmr.m_vSvmPlex.get(i);
            if (plex.getSvmVolumeId() == volume.getId()) {
                //check if the slice is in subdisk
                for (int j = 0; j < bmr.m_vSvmSubDisk.size(); j++) {
                    SvmSubDisk sd = (SvmSubDisk)bmr.m_vSvmSubDisk.get(j);
                    if (sd.getSvmPlexId() == plex.getId()) {
                        if (subdisks == null) {
                            subdisks = new Vector();
                        }
                        subdisks.add(sd);
                    }
                }
            }
        }
        return subdisks;
    }

	/**
	 * Returns the VxvmDiskGroup with the given id, or null; other element types are skipped.
	 */
	public static VxvmDiskGroup findVxvmDiskGroup(Vector v, long vxvmGrId){
		for (int i = 0; i < v.size(); i++){
			if (v.get(i) instanceof VxvmDiskGroup) {
				if (((VxvmDiskGroup)(v.get(i))).getId() == vxvmGrId){
					return (VxvmDiskGroup)v.get(i);
				}
			}

		}
		return null;
	}

    /**
     * Takes the id of the first unmanaged HP-UX volume group (0 if none), lists the physical
     * volumes in that group, and keeps those with no VxVM HP-UX disk access row, so disks handed
     * to VxVM are excluded. Null when none remain.
     */
    public static Vector getUnmanagedHpDisks(Bmr bmr) {
        long vgid = 0;
        Vector disks = null;
        HpuxVolumeGroup vg = null;
        for (int i = 0; i < bmr.m_vHpuxVolumeGroup.size(); i++) {
            vg = (HpuxVolumeGroup) bmr.m_vHpuxVolumeGroup.get(i);
            if (!vg.getManaged()) {
                vgid = vg.getId();
                break;
            }
        }
        Vector nonldmdisks = findDisksInDiskGroup(bmr.m_vHpuxPhysicalVolume, vgid);
        HpuxPhysicalVolume pv = null;
        if (nonldmdisks != null) {
            for (int i = 0; i < nonldmdisks.size(); i++){
                pv = (HpuxPhysicalVolume) nonldmdisks.get(i);
                Vector vxdisks = findByHpuxPhysicalVolumeId(bmr.m_vVxvmHpuxDiskAccess, pv.getId());
                if (vxdisks == null || vxdisks.size() == 0) {
                    if (disks == null) {
                        disks = new Vector();
                    }
                    disks.add(pv);
                }
            }
        }
        return disks;
    }

	/**
	 * Returns the VxvmHpuxDiskAccess rows that refer to the physical volume id, or null.
	 */
	public static Vector findByHpuxPhysicalVolumeId(Vector v, long value){
		Vector found = null;
		Object obj;
		VxvmHpuxDiskAccess curr;

		for(int i=0;i<v.size();i++){
			obj = v.get(i);
			if (obj instanceof VxvmHpuxDiskAccess) {
				curr = (VxvmHpuxDiskAccess)obj;
				if(curr.getHpuxPhysicalVolumeId() == value){
					if (found == null) {
						found = new Vector();
					}
					found.add(curr);
				}
			}
		}

		return found;
    }

    /**
     * AIX counterpart of getUnmanagedHpDisks: physical volumes of the first unmanaged group that
     * have no VxVM AIX disk access row.
     */
    public static Vector getUnmanagedAixDisks(Bmr bmr) {
        long vgid = 0;
        Vector disks = null;
        AixVolumeGroup vg = null;
        for (int i = 0; i < bmr.m_vAixVolumeGroup.size(); i++) {
            vg = (AixVolumeGroup) bmr.m_vAixVolumeGroup.get(i);
            if (!vg.getManaged()) {
                vgid = vg.getId();
                break;
            }
        }
        Vector nonldmdisks = findDisksInDiskGroup(bmr.m_vAixPhysicalVolume, vgid);
        AixPhysicalVolume pv = null;
        if (nonldmdisks != null) {
            for (int i = 0; i < nonldmdisks.size(); i++){
                pv = (AixPhysicalVolume) nonldmdisks.get(i);
                Vector vxdisks = findByAixPhysicalVolumeId(bmr.m_vVxvmAixDiskAccess, pv.getId());
                if (vxdisks == null || vxdisks.size() == 0) {
                    if (disks == null) {
                        disks = new Vector();
                    }
                    disks.add(pv);
                }
            }
        }
        return disks;
    }

	/**
	 * Returns the VxvmAixDiskAccess rows that refer to the physical volume id, or null.
	 */
	public static Vector findByAixPhysicalVolumeId(Vector v, long value){
		Vector found = null;
		Object obj;
		VxvmAixDiskAccess curr;

		for(int i=0;i<v.size();i++){
			obj = v.get(i);
			if (obj instanceof VxvmAixDiskAccess) {
				curr = (VxvmAixDiskAccess)obj;
				if(curr.getAixPhysicalVolumeId() == value){
					if (found == null) {
						found = new Vector();
					}
					found.add(curr);
				}
			}
		}

		return found;
    }
    /**
     * Two disks match when their location strings are equal; with uselength the source must also
     * be no longer than the target. Example: source length 100 against target 120 gives true, 130
     * against 120 gives false. Both locations must be non-null for the first equals call.
     */
    public static boolean isSameDisk(Disk sdisk, Disk tdisk,
                boolean uselength){
        String slocation = sdisk.getLocation();
        String tlocation = tdisk.getLocation();
        if (slocation.equals(tlocation)) {
            if (!uselength) {
                return true;
            } else {

                if (sdisk.getLength() <= tdisk.getLength()) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * The NONAME set has no SvmDisk membership to follow, so its disks are derived from its
     * volumes; any other set is resolved through SvmDisk rows.
     */
    public static Vector findDisksInDiskSet(Bmr bmr, SvmDiskSet ds) {
        if (ds.getName().equals("NONAME")){
            return VolFind.findDisksinNoNameDiskSet(bmr, ds);
        }
        return VolFind.findDisksInDiskSet(bmr, ds.getId());
    }
        /**
         * Finds all the Solaris disks that belong to the given SVM disk set.
         */
	private static Vector findDisksInDiskSet( Bmr bmr, long dgId )
	{
		// Pairs every Solaris disk with every SvmDisk row, so cost is disks times SVM disks, and a
		// disk named by two rows of the same set is added twice.
		Vector foundDisks = null;
		for( int i = 0; i < bmr.m_vSolarisDisk.size(); i++ )
		{
			SolarisDisk solDisk = (SolarisDisk)bmr.m_vSolarisDisk.get( i );
			for( int j = 0; j < bmr.m_vSvmDisk.size(); j++ )
			{
				SvmDisk svmDisk = (SvmDisk)bmr.m_vSvmDisk.get( j );
				if( svmDisk.getSvmDiskSetId() == dgId &&
					svmDisk.getSolarisDiskId() == solDisk.getId() )
				{
					if( foundDisks == null )
						foundDisks = new Vector();
					foundDisks.add( solDisk );
				}
			}
		}
		return foundDisks;
	}

	/**
	 * Dispatches on the group's type to the matching disk list; any other DiskGroup type gives
	 * null.
	 */
	public static Vector findDisksInDiskGroup( Bmr bmr, DiskGroup vg )
	{
		Vector disks = null;
		if( vg instanceof HpuxVolumeGroup )
			disks = findDisksInDiskGroup( bmr.m_vHpuxPhysicalVolume, vg.getId() );
                else if ( vg instanceof AixVolumeGroup)
			disks = findDisksInDiskGroup( bmr.m_vAixPhysicalVolume, vg.getId() );
		else if( vg instanceof SfwDiskGroup )
			disks = findDisksInDiskGroup( bmr.m_vSfwDisk, vg.getId() );
		else if( vg instanceof VxvmDiskGroup )
			disks = findDisksInDiskGroup( bmr.m_vVxvmDisk, vg.getId() );
		else if( vg instanceof SvmDiskSet )
			disks = findDisksInDiskSet( bmr, (SvmDiskSet)vg );
		return disks;
	}

	/**
	 * A slice is in use when its volume has a mount point or a swap entry, or when the slice is
	 * mapped to a ZFS pool. The ZFS test runs even if the plex or volume lookup fails.
	 */
	public static boolean isSliceInUse( Bmr bmr, SolarisSlice slice )
	{
		Object objPlex = Bmr.getObjectById( bmr.m_vSolarisPlex, slice.getSolarisPlexId() );
		if( objPlex != null )
		{
			Object volume = Bmr.getObjectById( bmr.m_vSolarisVolume, ((SolarisPlex)objPlex).getSolarisVolumeId() );
			if( volume != null )
			{		
				Vector mpList = findBySolarisVolumeId( bmr.m_vSolarisMountPoint, 
					((SolarisVolume)volume).getId() );
				if( mpList != null && mpList.size() > 0 )
					return true;

				Vector swapList = findBySolarisVolumeId( bmr.m_vSolarisSwap,
					((SolarisVolume)volume).getId() );
				if( swapList != null && swapList.size() > 0 )
					return true;
			}
		}
		if( isZfsSlice( bmr, slice ) )
			return true;

		return false;
	}

	public static Disk findBestFit( SolarisSlice origslice,
                                        SolarisDisk origdisk,
                                        Vector newdisks,      Bmr bmr )
	{
		// The slice limit is 7, or 15 when the first System row has OS code 2 and architecture
		// "i86pc".
		int MAX_SLICES = 7;

		// New disk must have enough space and room for another slice
		vrts.nbu.admin.bmr.db.System system =
			(vrts.nbu.admin.bmr.db.System)findFirstinVector( bmr.m_vSystem );
		if( system != null )
		{
			if( system.getOs() == 2 &&
				system.getArchitecture().equals( "i86pc" ) )
				MAX_SLICES = 15; 
		}
		Disk found = null;
		SolarisDisk d;
		long usedspace, freespace;
		Vector slices = null;
		// First try disks in the same set...
		if( newdisks != null )
		{
			for( int i = 0; i < newdisks.size(); i++ )
			{
				if( newdisks.get(i) instanceof SolarisDisk )
				{
					d = (SolarisDisk)newdisks.get(i);
					// Make sure it is in the same set...
					if( isSameDisk( origdisk, d, true ) )
					{
						slices = findSlices( bmr, d );
						usedspace = VolCalculations.getSolarisDiskUsedSpace(
							bmr, d.getId() );
						freespace = d.getLength() - usedspace;
						
						if( origslice.getLength() > freespace || slices == null ||
							slices.size() >= MAX_SLICES )
							break;
						found = d;
					}
				}  // If Solaris proposed disk
			} // Each proposed disk
		} // If there are proposed disks to search
		// If we didn't find one in the same set, 
		// then try to find the next available...
		if( found == null && newdisks != null )
		{
			for( int i = 0; i < newdisks.size(); i++ )
			{
				if( newdisks.get(i) instanceof SolarisDisk )
				{
					d = (SolarisDisk)newdisks.get(i);
					// Make sure it has enough room and 
					// room for another slice
					slices = findSlices( bmr, d );
					usedspace = VolCalculations.getSolarisDiskUsedSpace(
						bmr, d.getId() );
					freespace = d.getLength() - usedspace;
					
					if( origslice.getLength() <= freespace && slices != null &&
						slices.size() < MAX_SLICES )
					{
						found = d;
						break;
					}
				}
				else if( newdisks.get(i) instanceof SolarisNativeDisk )
				{
					SolarisNativeDisk d2 = (SolarisNativeDisk)newdisks.get( i );
					found = d2;
					break;
				}
			}
		}
		return found;
	}

	/**
	 * Solaris, native Solaris and HP-UX disks are kept unless read-only; Windows, SFW and Linux
	 * disks are kept only with a non-zero bytes-per-sector, and any other type keeps the 0 default
	 * and is dropped. Null when nothing is kept or the input is null.
	 */
	public static Vector skipCdRom( Vector disks )
	{
		Vector matching = null;
		if( disks != null )
		{
			for( int i = 0; i < disks.size(); i++ )
			{
                // Reset for every element so the previous disk's bytes-per-sector cannot leak into
                // this one's test.
                long bytesPerSector = 0;
				if( disks.get(i) instanceof SolarisDisk )
				{
					if( ! (((SolarisDisk)disks.get(i)).getReadOnly()) )
					{
						if( matching == null )
							matching = new Vector();
						matching.add( disks.get(i) );
					}
				}
				else if( disks.get(i) instanceof SolarisNativeDisk )
				{
					if( ! (((SolarisNativeDisk)disks.get(i)).getReadOnly()) )
					{
						if( matching == null )
							matching = new Vector();
						matching.add( disks.get(i) );
					}
				}
				else if( disks.get(i) instanceof HpuxPhysicalVolume )
				{
					if( ! (((HpuxPhysicalVolume)disks.get(i)).getReadOnly()) )
					{
						if( matching == null )
							matching = new Vector();
						matching.add( disks.get(i) );
					}
				}
                                else
                                {
					if( disks.get(i) instanceof WindowsDisk )
					{
						bytesPerSector = ((WindowsDisk)disks.get(i)).getBytesPerSector();
					}
					else if( disks.get(i) instanceof SfwDisk )
					{
						bytesPerSector = ((SfwDisk)disks.get(i)).getBytesPerSector();
					}
					else if( disks.get(i) instanceof LinuxDisk )
					{
						bytesPerSector = ((LinuxDisk)disks.get(i)).getBytesPerSector();
					}
					// CD-ROMs show up as disks with 0 bytes per sector
					if( bytesPerSector != 0 )
					{
						if( matching == null )
							matching = new Vector();
						matching.add( disks.get(i) );
					}
				}

			}
		}
		return matching;
	}

	public static Vector skipMissingOrRemovableWindowsDisks( Vector disks )
	{
		Vector vecNonHidden_WinDisks = null;
		if( disks != null )
		{
			if(!disks.isEmpty())
			{
				vecNonHidden_WinDisks = new Vector();
				for( int i = 0; i < disks.size(); i++ )
				{
					// Drops a disk when its device state equals 0x20 exactly (an equality test,
					// not a bit test) or its device type is 2. Every element must be a
					// WindowsDisk. A null or empty input gives null, while a non-empty input
					// always gives a Vector, possibly empty.
					if(!( (0x20L == ((WindowsDisk)disks.get(i)).getDeviceState()) ||
						(2 == ((WindowsDisk)disks.get(i)).getDeviceType())))
					{
						vecNonHidden_WinDisks.add(disks.get(i));
					}
				}
			}
		}
		return (vecNonHidden_WinDisks);
	}

	public static Vector skipRemovableSfwDisks( Vector disks )
	{
		Vector retDisks = null;

		// Keeps SFW disks whose device type is not 2 and whose bytes-per-sector is non-zero; every
		// element must be an SfwDisk, and the result is null when nothing survives.
		if((disks != null) && (!disks.isEmpty()))
		{
		  for(int i = 0; i < disks.size(); i++)
		  {
			  if ((((SfwDisk)disks.get(i)).getDeviceType() != 2)&&
					  (((SfwDisk)disks.get(i)).getBytesPerSector() != 0))
			  {
				  if( retDisks == null )
					  retDisks = new Vector();
				  retDisks.add(disks.get(i));
			  }
		  }
		}
		return (retDisks);
	}

	public static Vector getWindowsDisks( Vector windowsDisks )
	{
          Vector retVect = null;
		// The missing/removable filter runs first; skipCdRom accepts its null result, so an empty
		// or null disk list comes back as null.
		retVect = skipCdRom( skipMissingOrRemovableWindowsDisks (windowsDisks));
		return retVect;

	}

	/**
	 * Elements that are not a Disk are always kept; a Disk is dropped only when flagged
	 * restricted. Null when nothing is kept.
	 */
	public static Vector skipRestricted( Vector disks )
	{
		Vector matching = null;
		if( disks != null )
		{
			for( int i = 0; i < disks.size(); i++ )
			{
   			   boolean restricted = false;
			   if (disks.get(i) instanceof Disk) {
			      restricted = ((Disk)disks.get(i)).getRestricted();
			   }
			   if( !restricted )
			   {
			      if( matching == null )
				 matching = new Vector();
			      matching.add( disks.get(i) );
			   }
			}
		}
		return matching;
	}

	/**
	 * A restricted disk counts only when it has no DMP name, null or empty. When getDisks yields
	 * nothing and selObj is itself a Disk, that disk is tested directly; getDisks also prints a
	 * debug line for that case, since it has no Disk branch.
	 */
	public static boolean isDiskRestricted( Object selObj, Bmr bmr )
	{
		Vector disks = getDisks( selObj, bmr );
		if( disks != null )
		{
			Disk disk;
			for( int i = 0; i < disks.size(); i++ )
			{
				disk = (Disk)disks.get( i );
				if( disk.getRestricted() )
				{
            	    if( disk.getDMPName() == null || disk.getDMPName().equals("") )
            	   	{
            	       	return true;
            	   	}
				}
			}
		}
		else if( selObj instanceof Disk )
		{
			Disk disk = (Disk)selObj;
			if( disk.getRestricted() )
			{
           	    if( disk.getDMPName() == null || disk.getDMPName().equals("") )
		   	{
       	       		return true;
           		}
			}
		}
		return false;
	}

	/**
	 * Dispatches on the selected object's type to the matching disk finder. Slices, native
	 * partitions, partitions and physical volumes yield a one-element Vector, while volumes and
	 * multi-devices may yield several disks. An unhandled type is logged and gives null.
	 */
	public static Vector getDisks( Object selObj, Bmr bmr )
	{
		Vector disks = null;
		if (selObj instanceof WindowsVolume)
			disks = findDisks( bmr, (WindowsVolume)selObj);
		else if (selObj instanceof SfwVolume)
			disks = findDisks( bmr, (SfwVolume)selObj);
		else if( selObj instanceof VxvmVolume )
			disks = findDisks( bmr, (VxvmVolume)selObj );
		else if( selObj instanceof SvmVolume )
			disks = findDisks( bmr, (SvmVolume)selObj );
		else if (selObj instanceof HpuxLogicalVolume)
			disks = findHpuxPhysicalVolumesInLogicalVolume( bmr, 
				((HpuxLogicalVolume)selObj).getId() );
		else if (selObj instanceof AixLogicalVolume)
			disks = findAixPhysicalVolumesInLogicalVolume( bmr, 
				((AixLogicalVolume)selObj).getId() );
		else if( selObj instanceof SolarisSlice )
		{
			Object disk = Bmr.getObjectById( bmr.m_vSolarisDisk, 
				((SolarisSlice)selObj).getSolarisDiskId() );
			if( disk != null )
			{
				disks = new Vector();
				disks.add( disk );
			}
		}
		else if( selObj instanceof SolarisNativePartition )
		{
			Object disk = Bmr.getObjectById( bmr.m_vSolarisNativeDisk, 
				((SolarisNativePartition)selObj).getSolarisNativeDiskId() );
			if( disk != null )
			{
				disks = new Vector();
				disks.add( disk );
			}
		}
		else if( selObj instanceof LinuxPhysicalVolume )
		{
			Object disk = getLinuxDisk( (LinuxPhysicalVolume)selObj, bmr );
			if( disk != null )
			{
				disks = new Vector();
				disks.add( disk );
			}
		}
		else if( selObj instanceof LinuxMultiDevice )
		{
			disks = getLinuxMultiDeviceDisks( bmr, ((LinuxMultiDevice)selObj).getId() );
		}
		else if( selObj instanceof LinuxPartition )
		{
			Object disk = Bmr.getObjectById( bmr.m_vLinuxDisk,
				((LinuxPartition)selObj).getLinuxDiskId() );
			if( disk != null )
			{
				disks = new Vector();
				disks.add( disk );
			}
		}
		else if( selObj instanceof LinuxLogicalVolume )
		{
			// disks is created as soon as the logical volume has any physical volume, so it can
			// come back empty when none resolves to a disk; no contains check is made, so a disk
			// under two physical volumes appears twice.
			Vector pvs = findLinuxPhysicalVolumesInLogicalVolume( bmr, (LinuxLogicalVolume)selObj );
			if( pvs != null )
			{
				disks = new Vector();
				Object d;
				for( int i = 0; i < pvs.size(); i++ )
				{
					d = getLinuxDisk( (LinuxPhysicalVolume)pvs.get( i ), bmr );
					if( d != null )
					{
						disks.add( d );
					}
				}
			}
		}
		else Debug.println( "VolFind.getDisks() - parameter passed not handled: "
			+ selObj.toString() );

		return disks;
	}

	/**
	 * Tries the whole-disk mapping for the physical volume first; only if that fails does it
	 * follow the partition mapping to the partition's disk. Null when neither path resolves.
	 */
	private static LinuxDisk getLinuxDisk( LinuxPhysicalVolume pv, Bmr bmr )
	{
		LinuxDisk ret = null;
		LinuxDisk disk = findLinuxDisk( pv, bmr );
		if( disk != null )
		{
			ret = disk;
		}
		else
		{
			
                LinuxPartitionToPhysicalVolume linuxPartToPV = (LinuxPartitionToPhysicalVolume)getObjectByLinuxPhysicalVolumeId( 
					bmr.m_vLinuxPartitionToPhysicalVolume, pv.getId() );
                        // The partition mapping for the physical volume may be missing.
                        if(linuxPartToPV != null)
                        {
				Object part = Bmr.getObjectById( bmr.m_vLinuxPartition, 
					linuxPartToPV.getLinuxPartitionId() );
				if( part != null )
				{
					Object d = Bmr.getObjectById( bmr.m_vLinuxDisk, 
						((LinuxPartition)part).getLinuxDiskId() );
					if( d != null )
					{
						ret = (LinuxDisk)d; 
					}
				}
			}
		}
		return ret;
	}

	public static Vector getDynamicSfwDiskGroups( Bmr bmr )
	{
		Vector sfwDiskGroups;

		// A null configuration, a null list or an empty list gives null; otherwise the managed
		// groups are returned, possibly as an empty Vector.
		if( bmr == null || bmr.m_vSfwDiskGroup == null || bmr.m_vSfwDiskGroup.isEmpty() )
			return (null);

		sfwDiskGroups = new Vector();
		for( int i = 0; i <bmr.m_vSfwDiskGroup.size(); i++ )
		{
			if( ((SfwDiskGroup)bmr.m_vSfwDiskGroup.get( i )).getManaged() )
				sfwDiskGroups.add( bmr.m_vSfwDiskGroup.get( i ) );
		}
		return (sfwDiskGroups);
	}

	/**
	 * A disk can be promoted only when managed groups exist, the disk is not already in a managed
	 * group, and each volume on it is either the SFW system volume or the vendor partition; a disk
	 * with no volumes qualifies. Comparisons use object identity, not equals.
	 */
	public static boolean isDiskPromotabletoDynamic( Bmr bmr, SfwDisk disk )
	{
		SfwDiskGroup dg = null ;
		SfwVolume systemVol = null;
		Volume vendor = null;
		Vector sfwVolumes;
		Vector groups = getDynamicSfwDiskGroups( bmr );

		// If there are no dynamic disks, or if the disk is already in one of them.
		if( groups == null || groups.isEmpty() )
			return (false);

		dg = (SfwDiskGroup)Bmr.getObjectById( bmr.m_vSfwDiskGroup, disk.getSfwDiskGroupId() );
		if( dg != null && dg.getManaged() )
				return (false);

		sfwVolumes = findVolumes( bmr, disk );
		if (sfwVolumes == null || sfwVolumes.isEmpty() )
			return (true);

		systemVol = findSystemVolumeSfw( bmr.m_vSfwVolume );
		vendor = findVendorPartition( bmr );

		for (int i = 0; i < sfwVolumes.size(); i ++)
		{
			if ((systemVol != (SfwVolume)sfwVolumes.get(i)) &&
					(vendor != (Volume)sfwVolumes.get(i)))
				return (false);
		}
		return (true);
	}

	/**
	 * Only disks of device type 4 or 7 qualify; a qualifying disk with no volumes passes, and
	 * otherwise each volume must be the system volume found among this disk's own volumes or the
	 * vendor partition.
	 */
	public static boolean isDiskPromotabletoDynamic( Bmr bmr, WindowsDisk disk )
	{
		Vector volumesInDisk = findVolumes(bmr, disk);
		if(disk.getDeviceType() != 4 && disk.getDeviceType() != 7)
			return false;

		if(volumesInDisk == null || volumesInDisk.size() == 0)
			return true;

		WindowsVolume systemvol = findSystemVolumeWin(volumesInDisk);
		Volume vendorPartition = findVendorPartition(bmr);

		for(int i=0;i<volumesInDisk.size();i++)
		{
			WindowsVolume v = (WindowsVolume)volumesInDisk.get(i);
			if(v !=systemvol && v!=vendorPartition)
				return false;
		}
		return true;
	}

	/**
	 * Returns the first volume flagged as system, or null; volumes must hold only WindowsVolume
	 * rows.
	 */
	public static WindowsVolume findSystemVolumeWin(Vector volumes)
	{
		for( int i=0; i<volumes.size(); i++)
		{
			WindowsVolume v = (WindowsVolume)volumes.get(i);
			if( v.getIsSystem() )
				return v;
		}
		return null;
	}

	/**
	 * True when any volume with a region on the disk is flagged system or boot; a disk without
	 * volumes gives false.
	 */
	public static boolean isSystemORBootDisk( Bmr bmr, WindowsDisk disk )
	{
		Vector volumesInDisk = findVolumes(bmr, disk);
		if(volumesInDisk == null || volumesInDisk.size() == 0)
			return false;

		for(int i=0;i<volumesInDisk.size();i++)
		{
			WindowsVolume volume = (WindowsVolume)volumesInDisk.get(i);
			if(volume.getIsSystem() || volume.getIsBoot() == true)
				return true;
		}
		return false;
	}

	/**
	 * Returns the first SFW volume flagged as system, or null; the list must hold only SfwVolume
	 * rows.
	 */
	public static SfwVolume findSystemVolumeSfw(Vector volumes)
	{
		for( int i=0; i<volumes.size(); i++)
		{
			SfwVolume v = (SfwVolume)volumes.get(i);
			if( v.getIsSystem() )
				return v;
		}
		return null;
	}

  /**
   * Reads the first VolumeInfo row. If its managers value has bit 2 set the SFW lists are
   * searched; otherwise bit 1 or bit 0x200 selects the Windows lists. The system volume's first
   * subdisk is the reference, and the first volume, in list order, whose first subdisk lies on the
   * same disk is returned when it starts before the reference, or when the reference starts at 0
   * and ends past it. Example: reference at offset 0, length 1000; a candidate at 0 with length
   * 400 ends at 400, so it is returned. The system volume itself never qualifies.
   */
  public static Volume findVendorPartition(Bmr bmr)
	{
		Vector subDisks;
		VolumeInfo info;
		Object objSysSd;
		SfwSubDisk systemSubDisk;
		Object objSd;
		SfwSubDisk subDisk;
		WindowsVolume sysvol;
		WindowsRegion systemSubDisk1;

		if(bmr == null)
			return (null);

		if(bmr.m_vVolumeInfo == null || bmr.m_vVolumeInfo.size() <= 0)
			return (null);

		info = (VolumeInfo) findFirstinVector(bmr.m_vVolumeInfo);
		if (info == null)
			return (null);

		if( (info.getManagers() & 2L) != 0 )
		{
			SfwVolume sysvol1 = findSystemVolumeSfw( bmr.m_vSfwVolume );
			if (sysvol1 == null)
				return (null);
			subDisks = findSubDisks( bmr, sysvol1 );
			objSysSd = findFirstinVector(subDisks);
			if (objSysSd == null)
				return (null);
			systemSubDisk = (SfwSubDisk)objSysSd;

			for( int i = 0; i < bmr.m_vSfwVolume.size(); i++ )
			{
				SfwVolume v = (SfwVolume)bmr.m_vSfwVolume.get( i );

				subDisks = findSubDisks( bmr, v );

				objSd = findFirstinVector(subDisks);
				if (objSd != null)
				{
					subDisk = (SfwSubDisk)objSd;
					if (subDisk.getSfwDiskId() == systemSubDisk.getSfwDiskId())
					{
						if(subDisk.getOffset() < systemSubDisk.getOffset())
							return v;
						else if(systemSubDisk.getOffset() == 0 && (systemSubDisk.getOffset() + systemSubDisk.getLength() > subDisk.getOffset() + subDisk.getLength()))
							return v;
					}
				}
			} // SFW volumes
		} // SFW volumes supported on this platform
		else if ( ( info.getManagers() & 1L ) != 0 ||
                                ( info.getManagers() & 0x200L ) != 0 )
		{
			sysvol = findSystemVolumeWin(bmr.m_vWindowsVolume);
			if(sysvol == null)
				return(null);
			subDisks = findSubDisks(bmr,sysvol);
			objSysSd = findFirstinVector(subDisks);
			if(objSysSd == null)
				return(null);
			systemSubDisk1 = (WindowsRegion)objSysSd;

			WindowsVolume v;
			for(int i=0;i<bmr.m_vWindowsVolume.size();i++)
			{
				v = (WindowsVolume)bmr.m_vWindowsVolume.get(i);

				subDisks = findSubDisks(bmr,v);
				objSd = findFirstinVector(subDisks);
				if( objSd != null )
				{
					WindowsRegion subDisk1 = (WindowsRegion)objSd;
					if( subDisk1.getWindowsDiskId() == systemSubDisk1.getWindowsDiskId())
					{
						if(subDisk1.getOffset() < systemSubDisk1.getOffset())
							return v;
						else if(systemSubDisk1.getOffset() == 0 && (systemSubDisk1.getOffset() + systemSubDisk1.getLength() > subDisk1.getOffset() + subDisk1.getLength() ))
							return v;
					}
				}
			}//v
		}// windows volumes/windows volumes remote boot
		return null;
	}
	
	/**
	 * Only Windows and SFW volumes can match; the result of findVendorPartition is compared by
	 * identity, so the vendor partition is recomputed on every call.
	 */
	public static boolean isVendorPartition(Volume volume,Bmr bmr) 
	{
		if(volume == null)
			return (false);

		if((volume instanceof WindowsVolume) || (volume instanceof SfwVolume)) {
			if(volume == findVendorPartition(bmr))
				return true;
		}
		return (false);
	}	

	/**
	 * One entry is added per region rather than per volume, so a volume with two regions on the
	 * disk appears twice; null when the disk has no regions.
	 */
	public static Vector findVolumes( Bmr bmr, WindowsDisk disk )
	{
		Vector volumes = null;
		Vector subDisks = findSubDisks( bmr, disk );

		if( subDisks == null )
			return null;
		for( int i = 0; i < subDisks.size(); i++ )
		{
			WindowsRegion sd = (WindowsRegion)subDisks.get( i );
			Object objPlex = Bmr.getObjectById( bmr.m_vWindowsPlex, 
				sd.getWindowsPlexId() );
			if( objPlex != null )
			{
				Object objVol = Bmr.getObjectById( bmr.m_vWindowsVolume, 
					((WindowsPlex)objPlex).getWindowsVolumeId() );
				if( objVol != null )
				{
					if( volumes == null )
						volumes = new Vector();
					volumes.add( objVol );
				}
			}
		}
		return volumes;
	}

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
        // Follows each subdisk of the disk to its plex and volume; like the Windows version a
        // volume is listed once per subdisk. A disk with subdisks whose links all fail still gives
        // an empty, non-null Vector.
        Vector sfwVolumes = new Vector();
        Vector sfwSubDisks = null;
        SfwPlex plex = null;
        SfwVolume volume = null;

        sfwSubDisks = findSubDisks(bmr, disk);
        if (sfwSubDisks != null && !sfwSubDisks.isEmpty()) {
            for (int i = 0; i < sfwSubDisks.size(); i++) {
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
        // Returns the id of the first unmanaged SFW group, so 0 doubles as "none"; the list must
        // be non-null and hold only SfwDiskGroup rows.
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
        // Demotion needs an unmanaged group to move into, a disk that is not already in an
        // unmanaged group, and only the system volume or the vendor partition on the disk.
        // Identity comparison is used, as in isDiskPromotabletoDynamic.
        Vector sfwVolumes = new Vector();
        SfwDiskGroup dg = null;
        SfwVolume systemVol = null;
        Volume vendor = null;

        if (getUnmanagedSfwDiskGroupID(bmr.m_vSfwDiskGroup) == 0) {
            return false;
        }

        dg = (SfwDiskGroup) Bmr.getObjectById(bmr.m_vSfwDiskGroup,
                disk.getSfwDiskGroupId());
        if (dg != null && !dg.getManaged()) {
            return false;
        }

        sfwVolumes = findVolumes(bmr, disk);
        if (sfwVolumes != null && !sfwVolumes.isEmpty()) {
            systemVol = VolFind.findSystemVolumeSfw(bmr.m_vSfwVolume);
            vendor = VolFind.findVendorPartition(bmr);
            for (int i = 0; i < sfwVolumes.size(); i++) {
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
        // Device types 4 and 7, the only types isDiskPromotabletoDynamic accepts, are rejected
        // here, so no Windows disk passes both checks. Otherwise the same volume rule as for
        // promotion applies.
        Vector volumesInDisk = VolFind.findVolumes(bmr, disk);
        // disks of device type 4 or 7 are never demotable
        if (disk.getDeviceType() == 4L
                || disk.getDeviceType() == 7L) {
            return false;
        }

        if (volumesInDisk == null || volumesInDisk.size() == 0) {
            return true;
        } else {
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
     * A basic GPT disk that holds no volumes can be converted to MBR.
     */
    public static boolean isDiskConvertableToMBR(final Bmr bmr, final WindowsDisk disk) {
        // Both tests must hold: the device type equals BMRConstants.DEV_TYPE_GPT_BSC_DISK and
        // findVolumes finds no volume (null or empty).
        Vector volumesInDisk = VolFind.findVolumes(bmr, disk);
        return disk.getDeviceType() == BMRConstants.DEV_TYPE_GPT_BSC_DISK
                && (volumesInDisk == null || volumesInDisk.isEmpty());
    }

    /**
     * A basic MBR disk that holds no volumes can be converted to GPT.
     */
    public static boolean isDiskConvertableToGPT(final Bmr bmr, final WindowsDisk disk) {
        // Mirror of isDiskConvertableToMBR, with BMRConstants.DEV_TYPE_BSC_DISK and the same
        // empty-volume rule.
        Vector volumesInDisk = VolFind.findVolumes(bmr, disk);
        return disk.getDeviceType() == BMRConstants.DEV_TYPE_BSC_DISK
                && (volumesInDisk == null || volumesInDisk.isEmpty());
    }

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
        // The location of the first Windows mount point for the volume is used when one exists;
        // otherwise the volume's own name is returned.
        MountPoint mp = VolFind.findMountPointByVolumeId(
                bmr.m_vWindowsMountPoint, vol.getId());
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
        // An id of 0 is treated as "no mapping" and never looked up.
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
        // Delegates to SharedBMRUtil.getObjectByMappedFromId after the same id 0 guard as
        // findMappingSource.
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
        // Objects that are not IDbId keep id 0, which findMappedTarget turns into null.
        long id = 0;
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
        // A resource counts as mapped when its id is found either as a row id in vec or as the
        // mapped-from id of some row in vec; an id of 0 fails both lookups.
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
        // Dispatches on the volume type to the group lookup in the matching group list; any other
        // type is logged at debug level 2 << 3, which is 16, and reported as unmapped.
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
        // Mapped when some HP-UX volume group row records the volume's group id as its mapped-from
        // id.
        if (VolFind.findMappedTarget(vol.getHpuxVolumeGroupId(), vgs) != null) {
            return true;
        }
        return false;
    }

    public static boolean isVgMapped(final AixLogicalVolume vol,
            final Vector vgs) {
        // Mapped when some AIX volume group row records the volume's group id as its mapped-from
        // id.
        if (VolFind.findMappedTarget(vol.getAixVolumeGroupId(), vgs) != null) {
            return true;
        }
        return false;
    }

    public static boolean isDgMapped(final VxvmVolume vol, final Vector dgs) {
        // Mapped when some VxVM disk group row records the volume's group id as its mapped-from
        // id.
        if (VolFind.findMappedTarget(vol.getVxvmDiskGroupId(), dgs) != null) {
            return true;
        }
        return false;
    }

    public static boolean isDgMapped(final SfwVolume vol, final Vector dgs) {
        // Mapped when some SFW disk group row records the volume's group id as its mapped-from id.
        if (VolFind.findMappedTarget(vol.getSfwDiskGroupId(), dgs) != null) {
            return true;
        }
        return false;
    }

    public static boolean isVgMapped(final LinuxLogicalVolume vol,
            final Vector vgs) {
        // Mapped when some Linux volume group row records the volume's group id as its mapped-from
        // id.
        if (VolFind.findMappedTarget(vol.getLinuxVolumeGroupId(), vgs) != null) {
            return true;
        }
        return false;
    }

    public static boolean isDSMapped(final SvmVolume vol, final Vector dss) {
        // Mapped when some SVM disk set row records the volume's set id as its mapped-from id.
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
        // Picks the volume list that matches the group's type and keeps volumes whose group id
        // equals the group's id; a null argument, an unlisted group type or no match gives null.
        if (dg == null || bmr == null) {
            return null;
        }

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
        // The partition name is split at a fixed position: the first 8 characters form the disk
        // name and the rest the partition number. The disk's DMP name then selects every Linux
        // disk sharing it, and the same partition number is appended to each. Example: /dev/sdh
        // and /dev/sdn share a DMP name, giving /dev/sdh1 and /dev/sdn1. A built partition that
        // belongs to an MD device or a physical volume makes the answer true at once; otherwise,
        // with the names sorted and /dev/sdh1 first, /dev/sdh1 returns false and /dev/sdn1 returns
        // true.
        if (isLinuxScsiDiskType(tempDevice)) {
            // split the name into disk and partition number; e.g. /dev/sdh1 ==> /dev/sdh + 1
            partNum = tempDevice.substring(8, tempDevice.length());
            pseudoDiskName = tempDevice.substring(0, 8);
            // return the DMPName for the corresponding diskname
            pseudoDmpName = VolFind.findDmpNameForLinuxDiskName(
                    bmr.m_vLinuxDisk, pseudoDiskName);
            // findDmpNameForLinuxDiskName returns "" when no disk matches and the stored DMP name,
            // possibly null, when one does, so both cases are tested.
            if (pseudoDmpName != null && !pseudoDmpName.equals("")) {
                Object obj;
                LinuxDisk linuxDisk;
                LinuxPartition partObj;
                String deviceNameWithPathNum = "";
                Vector<String> sortedDiskPartitionNameVector =
                        new Vector<String>();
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
        // contains matches the text anywhere in the name, not only as a prefix.
        final CharSequence char0 = "/dev/sd";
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
        // The first disk whose name equals pseudoDiskName decides; with no match the initial "" is
        // returned.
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
        // Collects the four Linux partition link-row types that carry this partition id; other
        // types are skipped and v must not be null.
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
        // Uses the first file-system-to-partition link for the partition and then the file system
        // it names; null when either is missing.
        LinuxFileSystem fs = null;

        LinuxFileSystemToPartition fsp =
                findFileSystemToPartitionObj(bmr.m_vLinuxFileSystemToPartition,
                        partition.getId());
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
        // Same two-step lookup through the file-system-to-logical-volume links; null when no link
        // or no file system exists.
        LinuxFileSystem fs = null;

        LinuxFileSystemToLogicalVolume fslv =
                findFileSystemToLogicalVolumeObj(
                        bmr.m_vLinuxFileSystemToLogicalVolume, vol.getId());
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
        // Always returns a Vector, empty when the pool has no file systems, unlike the volume
        // finder below, which returns null.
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
        // Returns the ZFS volumes of the pool, or null when there are none.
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

    /**
     * Same two-step lookup through the file-system-to-multi-device links.
     */
    public static LinuxFileSystem findLinuxFileSystem(final Bmr bmr,
            final LinuxMultiDevice multiDevice) {
        LinuxFileSystem fs = null;

        LinuxFileSystemToMultiDevice fslmdv =
                findFileSystemToMultiDeviceObj(
                        bmr.m_vLinuxFileSystemToMultiDevice,
                        multiDevice.getId());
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

    /**
     * Returns the first file-system-to-partition link for partId; a null list gives null.
     */
    public static LinuxFileSystemToPartition findFileSystemToPartitionObj(
            final Vector parts, final long partId) {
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

    /**
     * Returns the first mount point whose file-system id equals the file system's id, or null.
     */
    public static LinuxMountPoint findMountPoint(final Bmr bmr,
            final LinuxFileSystem fs) {
        LinuxMountPoint curr;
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
        // Maps each unmanaged partition to its disk and keeps each disk once, so a disk qualifies
        // when at least one of its partitions is unmanaged.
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
                if (!disks.contains(objDisk)) {
                    disks.add(objDisk);
                }
            }
        }
        return disks;

    } // end findLinuxUnmanagedDisks()

    /**
     * Filter 1 keeps partitions of type 1 or 2.
     */
    public static Vector getPrimaryPartitions(final Bmr bmr,
            final LinuxDisk disk) {
        return getPartitions(bmr, disk, 1);
    }

    /**
     * Filter 2 keeps partitions of type 3 only.
     */
    public static Vector getLogicalPartitions(final Bmr bmr,
            final LinuxDisk disk) {
        return getPartitions(bmr, disk, 2);
    }

    /**
     * Filter 0 returns every partition on the disk unfiltered.
     */
    public static Vector getPartitions(final Bmr bmr, final LinuxDisk disk) {
        return getPartitions(bmr, disk, 0);
    }

    /**
     * Native Solaris partitions whose disk id matches; a null list or no match gives null.
     */
    public static Vector getPartitions(final Bmr bmr,
            final SolarisNativeDisk disk) {
        Vector partitions = null;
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
        // Filtering works on the Vector just built by findByLinuxDiskId, so removals never touch
        // the configuration's own list. Each removal is followed by i-- so the element shifted
        // into slot i is checked next. Example: types [1, 3, 2] with filter 1 removes index 1 and
        // leaves [1, 2]. A filter that removes everything leaves an empty Vector, not null.
        if (partType != 0 && parts != null) {
            LinuxPartition pi;
            for (int i = 0; i < parts.size(); i++) {
                pi = (LinuxPartition) parts.get(i);

                // filter 1 keeps partition types 1 and 2
                if (partType == 1) {
                    if (!(pi.getType() == 1 || pi
                            .getType() == 2)) {
                        parts.remove(pi);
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
        // A partition is unmanaged when it is not an MD member, not a physical volume, not
        // reported by isMultipathedPartitionName, and not of type 2. The multipath test runs last
        // in the chain, so it is evaluated only for partitions that pass the two link-table tests.
        Vector partitions = null;
        LinuxPartition p;
        for (int i = 0; i < bmr.m_vLinuxPartition.size(); i++) {
            p = (LinuxPartition) bmr.m_vLinuxPartition.get(i);
            // exclude any linux partition that belongs
            // to a multidevice or is a part of a physical volume or
            // is a multipath device or is of partition type 2
            if (!isLinuxMdPartition(bmr, p)
                    && !isLinuxPhysicalVolumePartition(bmr, p)
                    && !isMultipathedPartitionName(bmr, p)
                    && p.getType() != 2) {
                if (partitions == null) {
                    partitions = new Vector();
                }
                partitions.add(p);
            }
        }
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
        // Any partition-to-multi-device link row for the partition makes it an MD partition.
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
        // Any partition-to-physical-volume link row for the partition makes it a physical volume
        // partition.
        if (pvs != null && pvs.size() != 0) {
            return true;
        }
        return false;
    }

    /**
     * Follows the partition-to-multi-device links of the device to their partitions. When links
     * exist but none of their partitions does, an empty Vector is returned; with no links the
     * result is null.
     */
    public static Vector getPartitions(Bmr bmr, LinuxMultiDevice mdev){

        Vector vecPartitions = null;
        Vector connection    = null;
        LinuxPartition partition    = null;
        
        connection = findByLinuxMultiDeviceId(bmr.m_vLinuxPartitionToMultiDevice, mdev.getId());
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
     * Collects rows tied to a Linux disk id across five types: partitions and four link-row types;
     * a null v gives null.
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
        // Returns the partitions on the Linux disk, or null; getEmptyDisks treats null as an empty
        // disk.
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
     * The first link row for the partition decides; if its physical volume is missing, null is
     * returned without trying later rows.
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
     * Same rule through the multi-device-to-physical-volume links: only the first link for the
     * device is followed.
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
     * Maps each logical extent on the physical volume to its logical volume and lists each logical
     * volume once, in extent order.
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
                if(!lvs.contains(lv)) {
                    lvs.add(lv);
                }
            }
        }
        return lvs;
    }

    /**
     * Maps each extent of the logical volume to its physical volume, skipping missing ones and
     * listing each physical volume once.
     */
    public static Vector findLinuxPhysicalVolumesInLogicalVolume(Bmr bmr, LinuxLogicalVolume lv) {
        Vector pvs = null;
        Vector logicalextents = findLinuxLogicalExtent(bmr, lv);
        if(logicalextents != null) {
            Object pv=null;
            for(int i=0; i < logicalextents.size(); i++) {
                pv = Bmr.getObjectById(bmr.m_vLinuxPhysicalVolume, ((LinuxLogicalExtent)logicalextents.get(i)).getLinuxPhysicalVolumeId());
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
     * Collects rows tied to a physical volume id across four types: logical extents and three
     * link-row types; v must not be null.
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
        // Returns the first row of the four link types that names the physical volume id, so
        // callers pass the single list they care about and cast the result to that type.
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
     * Disks owning the device's partitions, each once (checked by id against the result), or null
     * when none resolves.
     */
    public static Vector getLinuxMultiDeviceDisks(Bmr bmr, long multiDevId) {
        LinuxDisk linDisk = null;
        Vector disks = new Vector();
        Vector partitions = getLinuxMDPartitions(bmr, multiDevId);
        if (partitions != null) {
            for (int i = 0; i < partitions.size(); i++) {
                linDisk = (LinuxDisk)Bmr.getObjectById(
                    bmr.m_vLinuxDisk, ((LinuxPartition)partitions.get(i)).getLinuxDiskId());
                if ((linDisk != null) && (Bmr.getObjectById(disks, linDisk.getId()) == null)) {
                    disks.add(linDisk);
                }
            }
        }
        if (disks.size() > 0) return disks;
        return null;
    }

    /**
     * Partitions linked to the multi-device id whose rows exist, or null when none does.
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
        // Returns the first link for the logical volume id; every element must be a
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
        // Returns the first link for the multi-device id; every element must be a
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
        // Partition to file system to mount point; null when the partition has no file system.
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
       // Logical volume to file system to mount point; null at either missing step.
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
        // Follows the first multi-device-to-physical-volume link for the physical volume; null if
        // there is none.
        LinuxMultiDevice ret = null;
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
        // Null pv or bmr gives null rather than an exception; otherwise the first
        // disk-to-physical-volume link decides.
        LinuxDisk ret = null;
        LinuxDiskToPhysicalVolume linuxDiskToPV = null;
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
        // Follows the first partition-to-physical-volume link; pv must not be null.
        LinuxPartition ret = null;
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
       // Keeps the multi-devices that isManagedMultiDevice rejects, or null when all are managed.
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
        // Only the first link from the device to a physical volume is considered. The device is
        // managed when that physical volume exists and its group id resolves to any Linux volume
        // group, including the group named "Not Managed", which this test does not exclude.
        Object pv, vg;
        boolean rc = false;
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
    	// Collects rows tied to a multi-device id across four link types; v must not be null.
    	Vector found = null;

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

    /**
     * The first partition-to-multi-device link decides which device is returned; null when there
     * is no link or the device is missing.
     */
    public static LinuxMultiDevice getPartitionMultiDevice(Bmr bmr, LinuxPartition part) {
        Object md;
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
        // Multi-device to file system to mount point; null at either missing step.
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
        // Excludes only the group named exactly "Not Managed"; the name must be non-null for the
        // equals call. Null when no other group exists.
        LinuxVolumeGroup vg;
        // Skip the fake "Not Managed" volume group
        Vector volumegroups = null;
        for (int i = 0; i < bmr.m_vLinuxVolumeGroup.size(); i++) {
            vg = (LinuxVolumeGroup)bmr.m_vLinuxVolumeGroup.get(i);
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
       // Collects logical volumes, physical volumes and shared group rows for a Linux volume group
       // id; v must not be null.
       Vector found = null;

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
    	// Collects SVM disks, volumes, hot spare pools, shared set rows and hosts for a disk set
    	// id; a null v gives null.
    	Vector found = null;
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
        // Merges the disks of every managed Linux volume group, each disk once, in group order.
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

    public static Vector getDisksInVolumeGroup (Bmr bmr, LinuxVolumeGroup vg) {
        // For each physical volume of the group, a whole-disk mapping wins; failing that, the
        // partition's disk is used; failing that, the disks behind its multi-device. Each continue
        // stops the later kinds being tried once one resolves. Disks are kept once each.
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
                objdisk = Bmr.getObjectById(bmr.m_vLinuxDisk, partition.getLinuxDiskId());
                if (objdisk != null) {
                    if (disks == null || !disks.contains(objdisk)) {
                        if (disks == null)
                            disks = new Vector();
                        disks.add(objdisk);
                    }
                }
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
     * Follows the first disk-to-physical-volume link; null if there is no link or the disk is
     * missing.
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


    /**
     * Follows the first partition-to-physical-volume link; null if either step fails.
     */
    public static LinuxPartition findPartition (LinuxPhysicalVolume pv, Bmr bmr) {
        Object lppv = null;
        Object ret = null;

        lppv = VolFind.getObjectByLinuxPhysicalVolumeId(bmr.m_vLinuxPartitionToPhysicalVolume, pv.getId());
        if (lppv != null) {
            ret = Bmr.getObjectById(bmr.m_vLinuxPartition, ((LinuxPartitionToPhysicalVolume)lppv).getLinuxPartitionId());
        }

        return ret == null ? null : (LinuxPartition)ret;
    }


    /**
     * Follows the first multi-device-to-physical-volume link; null if either step fails.
     */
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
     * Starts from disks linked to the device as whole disks, then adds the disks of its member
     * partitions when not already present. The whole-disk part is not deduplicated among itself.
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
     * A disk is empty when it is neither a physical volume nor a multi-device member and has no
     * partitions.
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
            if (partitions == null || partitions.size() <= 0) {
                if (disks == null)
                    disks = new Vector();
                disks.add(disk);
            }
        }

        return disks;
    }


    /**
     * True when any disk-to-physical-volume link names the disk.
     */
    public static boolean isLinuxPhysicalVolumeDisk (Bmr bmr, LinuxDisk disk) {
        Vector pvs = VolFind.findByLinuxDiskId(bmr.m_vLinuxDiskToPhysicalVolume, disk.getId());;
        return pvs == null || pvs.size() == 0 ? false : true;
    }


    /**
     * Returns the VxVM subdisks on the disk, or null.
     */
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
     * Looks up the set named "NONAME" by name and delegates; null when no such set exists.
     */
    public static Vector findDisksinNoNameDiskSet(Bmr bmr) {
        Object objds;

        objds = Bmr.getObjectByName(bmr.m_vSvmDiskSet, "NONAME");
        if (objds != null)
            return VolFind.findDisksinNoNameDiskSet(bmr, (SvmDiskSet)objds);
        else
            return null;
    }


    /**
     * Collects disks under the set's non-replica volumes, each disk once. Replica volumes are
     * skipped so disks holding only a metadb are not reported.
     */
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
     * First narrows all DB replicas to those of this set, then adds their disks, checking by id so
     * each disk appears once.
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
     * Strips everything up to the last "/", or, when there is none, the last backslash. Example:
     * "/dev/dsk/c0t0d0" gives "c0t0d0". A name containing both separators is cut only at the last
     * "/"; null stays null.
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
     * Keeps VxVM volumes that are neither layered nor carry a non-empty DCO parent name; non-VxVM
     * elements are dropped. A non-null input always gives a Vector, possibly empty.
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
     * Disks behind every unmanaged multi-device, each once.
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
     * The first pass keeps the last disk at the same location with at least the original length.
     * Only when none exists does the second pass take the first disk whose free space, from
     * VolCalculations, covers the partition length. Every element must be a LinuxDisk.
     */
    public static LinuxDisk findBestFit (LinuxPartition partition, LinuxDisk origdisk, Vector newdisks, Bmr bmr) {
        LinuxDisk found = null;
        LinuxDisk d = null;
        if (newdisks != null) {
            for (int i=0; i<newdisks.size(); i++) {
                d = (LinuxDisk)newdisks.get(i);
                if (VolFind.isSameDisk(origdisk, d, true)) {
                    found = d;
                }
            }
        }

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
     * Extents on the physical volume, in list order, or null.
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
     * Extents of the logical volume, in list order, or null.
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
     * The first VxVM volume whose DCO name equals dcoName; each volume's DCO name must be
     * non-null.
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

    /**
     * True when any disk-to-multi-device link names the disk.
     */
    public static boolean isLinuxMultiDeviceDisk (Bmr bmr, LinuxDisk disk) {
        Vector ldmd = VolFind.findByLinuxDiskId(bmr.m_vLinuxDiskToMultiDevice, disk.getId());
        if (ldmd == null || ldmd.size() == 0) {
            return false;
        }
        return true;
    }


    /**
     * Resolves each disk-to-multi-device link of the device to its disk; null when there are no
     * links or none resolves.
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
     * The first disk-to-physical-volume link for the disk decides; null if its physical volume is
     * missing.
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


    /**
     * The first disk-to-multi-device link for the disk decides which device is returned.
     */
    public static LinuxMultiDevice getDiskMultiDevice (Bmr bmr, LinuxDisk disk) {
        Vector ldmd = VolFind.findByLinuxDiskId(bmr.m_vLinuxDiskToMultiDevice, disk.getId());
        if (ldmd != null && ldmd.size() > 0) {
            Object objMd = Bmr.getObjectById(bmr.m_vLinuxMultiDevice, ((LinuxDiskToMultiDevice)ldmd.get(0)).getLinuxMultiDeviceId());
            return objMd == null ? null : (LinuxMultiDevice)objMd;
        }

        return null;
    }


    /**
     * Finds the group by name, then the volume by name among that group's volumes only, so equal
     * volume names in other groups do not match.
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

    public static Vector getDiskDataForAddMirror(Bmr bmrObject, Volume vol) {
        Vector diskDataVector = null;
        Disk originalDisk = null;
        DiskData diskRow = null;
        Vector avldisks = null;
        Vector diskVector = null;

        // The original disk is the first disk of the volume, and only it is excluded as a target.
        // Candidates must be unrestricted, non-removable Windows disks of device type 1 or 6, with
        // free space (length minus used space) at least the volume length. Example: length 10000,
        // used 6000, free 4000, volume 3000: a row is added.
        if (vol instanceof WindowsVolume) {
            avldisks = VolFind.findDisks(bmrObject, (WindowsVolume)vol);
            if (avldisks != null && avldisks.size() > 0)
                originalDisk = (Disk)avldisks.get(0);

            diskVector = VolFind.skipRestricted(getWindowsDisks(bmrObject.m_vWindowsDisk));
            if (originalDisk != null && (diskVector != null && !diskVector.isEmpty())) {
                diskDataVector = new Vector();
                for (int i=0; i<diskVector.size(); i++) {
                    WindowsDisk d = (WindowsDisk)diskVector.get(i);
                    if (d.getId() != originalDisk.getId() && (d.getDeviceType() == 1 ||
                            d.getDeviceType() == 6)) {
                        long usedSpace = VolCalculations.getWindowsDiskUsedSpace(bmrObject, d.getId());
                        long freeSpace = d.getLength()  - usedSpace;

                        if (freeSpace >= vol.getLength()) {
                            diskRow = new DiskData(d, d.getName(), freeSpace);
                            diskDataVector.add(diskRow);
                        }
                    }
                }
            }
        } else if (vol instanceof SfwVolume) {
            // SFW path: restricted disks are removed before removable ones, and candidates must
            // sit in a managed group with free space from VolCalculations at least the volume
            // length.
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
     * Native Solaris partitions of v whose disk id matches, or null.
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
     * Always a new Vector holding all Solaris disks followed by all native Solaris disks; both
     * lists must be non-null.
     */
    public static Vector getPossibleAvailableSolDisks(Bmr bmr) {
        Vector disks = new Vector();

        disks.addAll(bmr.m_vSolarisDisk);
        disks.addAll(bmr.m_vSolarisNativeDisk);

        return disks;
    }


    /**
     * True when any partition of the physical volume has both a non-zero length and a non-zero
     * type; a null pv gives false.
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
     * Partitions of v whose physical volume id equals id, or null.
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
     * Partitions of non-zero type on the physical volume; always a Vector, empty when none or when
     * pv is null.
     */
    public static Vector findHpuxPartitions (Bmr bmr, HpuxPhysicalVolume pv) {
        Vector partlist = null;
        Vector partlist_valid = new Vector();

        if (pv != null)
            partlist = findByHpuxIA64DiskId(bmr.m_vHpuxPhysicalVolumePartition, pv.getId());

        if (partlist !=null ){
            for (int i=0; i<partlist.size(); i++) {
                if (((HpuxPhysicalVolumePartition)partlist.get(i)).getType() != 0)
                  partlist_valid.add(partlist.get(i));
            }
        }

        return partlist_valid;
    }
    /**
     * Keeps partitions of non-zero type; always returns a Vector, empty for a null input.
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
     * For the first DNS-to-interface link of the host that names an existing interface, returns
     * that interface; later links are tried only when an earlier one names none.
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

	/**
	 * Device-to-pool rows of the given pool, or null.
	 */
	public static Vector findByZfsStoragePoolId(Vector vZfsStoragePool, long storagePoolId) {

		Vector found = null;
		Object obj = null;
		for (int i = 0; i < vZfsStoragePool.size(); i++) {
			obj = vZfsStoragePool.get(i);
			if (obj instanceof ZfsDeviceToStoragePool)
			{
				if (((ZfsDeviceToStoragePool) obj).getZfsStoragePoolId() == storagePoolId) {
					if (found == null)
						found = new Vector();
					found.add(obj);
				}
			}
		}
		return found;
	}

	/**
	 * Pool devices attached through the given device-to-pool row id, or null.
	 */
	public static Vector findByZfsDeviceToStoragePoolId(Vector vZfsStoragePoolDevice, long deviceToStoragePoolId) {

		Vector found = null;
		Object obj = null;
		for (int i = 0; i < vZfsStoragePoolDevice.size(); i++) {
			obj = vZfsStoragePoolDevice.get(i);
			if (obj instanceof ZfsStoragePoolDevice)
			{
				if (((ZfsStoragePoolDevice) obj).getZfsDeviceToStoragePoolId() == deviceToStoragePoolId) {
					if (found == null)
						found = new Vector();
					found.add(obj);
				}
			}
		}
		return found;
	}

	/**
	 * Collects both disk and slice mapping rows for a pool device id, so the same method serves
	 * either mapping list.
	 */
	public static Vector findByZfsStoragePoolDeviceId(Vector vZfsStoragePoolDeviceToSolarisDisk, long deviceToSolarisDiskId) {

		Vector found = null;
		Object obj = null;
		for (int i = 0; i < vZfsStoragePoolDeviceToSolarisDisk.size(); i++) {
			obj = vZfsStoragePoolDeviceToSolarisDisk.get(i);
			if (obj instanceof ZfsStoragePoolDeviceToSolarisDisk)
			{
				if (((ZfsStoragePoolDeviceToSolarisDisk) obj).getZfsStoragePoolDeviceId() == deviceToSolarisDiskId) {
					if (found == null)
						found = new Vector();
					found.add(obj);
				}
			}
			else if (obj instanceof ZfsStoragePoolDeviceToSolarisSlice)
			{
			if (((ZfsStoragePoolDeviceToSolarisSlice) obj).getZfsStoragePoolDeviceId() == deviceToSolarisDiskId){
					if (found == null)
						found = new Vector();
					found.add(obj);
				}
			}

		}
		return found;
	}

	/**
	 * Matches SolarisDisk rows by their own id and disk mapping rows by their Solaris disk id; a
	 * null v gives null.
	 */
	private static Vector findBySolarisDiskId(Vector v, long solarisDiskId) {

		Vector found = null;
		if (v == null)
			return null;

		for (int i = 0; i < v.size(); i++) {
			if (v.get(i) instanceof SolarisDisk)
			{
				if (((SolarisDisk) v.get(i)).getId() == solarisDiskId) {
					if (found == null)
						found = new Vector();
					found.add(v.get(i));
				}
			}
			else if (v.get(i) instanceof ZfsStoragePoolDeviceToSolarisDisk)
			{
			if (((ZfsStoragePoolDeviceToSolarisDisk) v.get(i)).getSolarisDiskId() == solarisDiskId) {
					if (found == null)
						found = new Vector();
					found.add(v.get(i));
				}
			}
		}
		return found;
	}


	/**
	 * For each slice mapping naming the slice, follows pool device, device-to-pool row and pool;
	 * if one chain breaks, the scan goes on with the next mapping row.
	 */
	public static  ZfsStoragePool findStoragePoolBySolarisSliceId(Bmr bmr, SolarisSlice solarisSlice) {

		for (int i = 0; i < bmr.m_vZfsStoragePoolDeviceToSolarisSlice.size(); i++)
		{
			 if (((ZfsStoragePoolDeviceToSolarisSlice) bmr.m_vZfsStoragePoolDeviceToSolarisSlice.get(i)).getSolarisSliceId() == solarisSlice.getId() )
			 {
					 ZfsStoragePoolDeviceToSolarisSlice spDeviceSS = (ZfsStoragePoolDeviceToSolarisSlice) bmr.m_vZfsStoragePoolDeviceToSolarisSlice.get(i);
					 Object obj =  Bmr.getObjectById(bmr.m_vZfsStoragePoolDevice, spDeviceSS.getZfsStoragePoolDeviceId());
					 if (obj != null ) {
						 obj =  Bmr.getObjectById(bmr.m_vZfsDeviceToStoragePool, ((ZfsStoragePoolDevice) obj).getZfsDeviceToStoragePoolId());
						 if (obj != null ) {
							obj =  Bmr.getObjectById(bmr.m_vZfsStoragePool, ((ZfsDeviceToStoragePool) obj).getZfsStoragePoolId());
							 if (obj != null ) {
								 return (ZfsStoragePool)obj;
							}

						}
					 }
			 }
		}


		return null;
	}

	/**
	 * Same chain as findStoragePoolBySolarisSliceId, starting from the whole-disk mapping rows.
	 */
	public static  ZfsStoragePool findStoragePoolBySolarisDiskId(Bmr bmr, SolarisDisk solarisDisk) {

		for (int i = 0; i < bmr.m_vZfsStoragePoolDeviceToSolarisDisk.size(); i++)
		{
			 if (((ZfsStoragePoolDeviceToSolarisDisk) bmr.m_vZfsStoragePoolDeviceToSolarisDisk.get(i)).getSolarisDiskId() == solarisDisk.getId() )
			 {
					 ZfsStoragePoolDeviceToSolarisDisk spDeviceSD = (ZfsStoragePoolDeviceToSolarisDisk) bmr.m_vZfsStoragePoolDeviceToSolarisDisk.get(i);
					 Object obj =  Bmr.getObjectById(bmr.m_vZfsStoragePoolDevice, spDeviceSD.getZfsStoragePoolDeviceId());
					 if (obj != null ) {
						 obj =  Bmr.getObjectById(bmr.m_vZfsDeviceToStoragePool, ((ZfsStoragePoolDevice) obj).getZfsDeviceToStoragePoolId());
						 if (obj != null ) {
							obj =  Bmr.getObjectById(bmr.m_vZfsStoragePool, ((ZfsDeviceToStoragePool) obj).getZfsStoragePoolId());
							 if (obj != null ) {
								 return (ZfsStoragePool)obj;
							}

						}
					 }
			 }
		}


		return null ;
	}

	/**
	 * Walks the pool's device-to-pool rows, their pool devices, and each device's disk mappings
	 * down to existing Solaris disks; a disk reached through two devices appears twice.
	 */
	public static Vector findSolarisDisksByZfsStoragePoolId(Bmr bmr, long storagePoolId) {

		Vector sdList = null;

		Vector dspList = findByZfsStoragePoolId(bmr.m_vZfsDeviceToStoragePool, storagePoolId);
	    if ( dspList != null && !dspList.isEmpty())
	    {
	    	for (Iterator iterator = dspList.iterator(); iterator.hasNext();) {
	    		ZfsDeviceToStoragePool zfsDeviceToStoragePool = (ZfsDeviceToStoragePool) iterator.next();

	    		Vector spdList =  findByZfsDeviceToStoragePoolId(bmr.m_vZfsStoragePoolDevice,zfsDeviceToStoragePool.getId());
	    	    if ( spdList != null && !spdList.isEmpty())
	    	    {
	    	    	for (Iterator iterator2 = spdList.iterator(); iterator2.hasNext();) {
	    	    		ZfsStoragePoolDevice zfsStoragePoolDevice = (ZfsStoragePoolDevice) iterator2.next();

	    	    		Vector spdsdList  =  findByZfsStoragePoolDeviceId(bmr.m_vZfsStoragePoolDeviceToSolarisDisk,zfsStoragePoolDevice.getId());
	    	    	    if ( spdsdList != null && !spdsdList.isEmpty())
	    	    	    {
	    	    	    	for (Iterator iterator3 = spdsdList.iterator(); iterator3.hasNext();) {
	    	    				ZfsStoragePoolDeviceToSolarisDisk zfsStoragePoolDeviceToSolarisDisk = (ZfsStoragePoolDeviceToSolarisDisk) iterator3.next();
	    	    				SolarisDisk sdisk = (SolarisDisk) Bmr.getObjectById(bmr.m_vSolarisDisk, zfsStoragePoolDeviceToSolarisDisk.getSolarisDiskId());
	    	    				if ( sdisk != null )
	    	    				{
	    	    					if (sdList == null)
	    	    						sdList = new Vector();
	    	    					sdList.add(sdisk);
	    	    				}
	    	    			}
	    	    	    }

	    	    	}
	    	    }
	    	}
	    }

		return sdList;
	}
	/**
	 * Same walk as findSolarisDisksByZfsStoragePoolId but through the slice mappings, returning
	 * slices; null when nothing resolves.
	 */
	public static Vector findSolarisSlicesByZfsStoragePoolId(Bmr bmr, long storagePoolId) {

		Vector sliceList = null;

		Vector dspList = findByZfsStoragePoolId(bmr.m_vZfsDeviceToStoragePool, storagePoolId);
	    if ( dspList != null && !dspList.isEmpty())
	    {
	    	Vector spdList = null;
			for (Iterator iterator = dspList.iterator(); iterator.hasNext();) {
	    		ZfsDeviceToStoragePool zfsDeviceToStoragePool = (ZfsDeviceToStoragePool) iterator.next();

	    		spdList =  findByZfsDeviceToStoragePoolId(bmr.m_vZfsStoragePoolDevice,zfsDeviceToStoragePool.getId());
	    	    if ( spdList != null && !spdList.isEmpty())
	    	    {
	    	    	Vector spdssList = null;
					for (Iterator iterator2 = spdList.iterator(); iterator2.hasNext();) {
	    	    		ZfsStoragePoolDevice zfsStoragePoolDevice = (ZfsStoragePoolDevice) iterator2.next();

	    	    		spdssList  =  findByZfsStoragePoolDeviceId(bmr.m_vZfsStoragePoolDeviceToSolarisSlice,zfsStoragePoolDevice.getId());
	    	    	    if ( spdssList != null && !spdssList.isEmpty())
	    	    	    {
	    	    			for (Iterator iterator3 = spdssList.iterator(); iterator3.hasNext();) {
	    	    				ZfsStoragePoolDeviceToSolarisSlice zfsStoragePoolDeviceToSolarisSlice = (ZfsStoragePoolDeviceToSolarisSlice) iterator3.next();
	    	    				SolarisSlice sdisk = (SolarisSlice) Bmr.getObjectById(bmr.m_vSolarisSlice, zfsStoragePoolDeviceToSolarisSlice.getSolarisSliceId());
	    	    				if ( sdisk != null )
	    	    				{
	    	    					if (sliceList == null)
	    	    						sliceList = new Vector();
	    	    					sliceList.add(sdisk);
	    	    				}
	    	    			}
	    	    	    }
	    	    	}
	    	    }
	    	}
	    }

		return sliceList;
	}
	/**
	 * Builds a new ZfsUserDefinedProperty from the name and value of each user property row of the
	 * file system; null when there are none.
	 */
	public static Vector findUserproperitesByZfsFileSystemId(Bmr bmr, long fileSystemId) {
		Vector userproperites = null;
		for (int i=0; i < bmr.m_vZfsUserProperty.size();i++)
			if (((ZfsUserProperty) bmr.m_vZfsUserProperty.get(i)).getZfsFileSystemId() == fileSystemId){
				if (userproperites == null)
					userproperites = new Vector();
				userproperites.add(new ZfsUserDefinedProperty(((ZfsUserProperty) bmr.m_vZfsUserProperty.get(i)).getProperty(),((ZfsUserProperty) bmr.m_vZfsUserProperty.get(i)).getValue()));
			}

		return userproperites;

	}

	/**
	 * Same as the file-system variant, keyed by ZFS volume id.
	 */
	public static Vector findUserproperitesByZfsVolumeId(Bmr bmr, long volumeId) {
		Vector userproperites = null;
		for (int i=0; i < bmr.m_vZfsUserProperty.size();i++)
			if (((ZfsUserProperty) bmr.m_vZfsUserProperty.get(i)).getZfsVolumeId() == volumeId){
				if (userproperites == null)
					userproperites = new Vector();
				userproperites.add(new ZfsUserDefinedProperty(((ZfsUserProperty) bmr.m_vZfsUserProperty.get(i)).getProperty(), ((ZfsUserProperty) bmr.m_vZfsUserProperty.get(i)).getValue()));
			}

		return userproperites;

	}

	/**
	 * True when any disk mapping row names the disk's id.
	 */
	public static boolean isZfsDisk(Bmr bmr, Disk disk) {
		Vector spDev2sd = findBySolarisDiskId(bmr.m_vZfsStoragePoolDeviceToSolarisDisk, disk.getId());
		if ((spDev2sd != null) && (spDev2sd.size() > 0) )
			return true;
		return false;
	}

	/**
	 * True when any slice mapping row names the slice's id.
	 */
	public static boolean isZfsSlice(Bmr bmr, SolarisSlice solarisSlice) {
		Vector spDev2sd = findBySolarisSliceId(bmr.m_vZfsStoragePoolDeviceToSolarisSlice, solarisSlice.getId());
		if ((spDev2sd != null) && (spDev2sd.size() > 0) )
			return true;
		return false;
	}

	// Matches objects by their getVxvmVolumeId() value, looked up reflectively
	public static Vector findByVxvmVolumeId(Vector objs, long id){
		Vector found = null;
		Object currObj = null;
		Long retVal = null;
		for (int i = 0; i < objs.size(); i++){
			currObj = objs.get(i);
			try{
			// Method.invoke boxes a primitive long return value into a Long, which is why the cast
			// succeeds for getters declared as long.
			retVal = (Long) currObj.getClass().getMethod("getVxvmVolumeId", (Class[]) null).invoke(currObj, (Object[]) null);
			if (retVal.longValue() == id){
				if (found == null)
					found = new Vector();
				found.add(currObj);
			}
			} catch (Exception e){}
		}
		return found;
	}

	/**
	 * Element 0, or null for a null or empty Vector, letting finders that return null feed
	 * straight into single-object lookups.
	 */
	public static Object findFirstinVector(Vector v){
		if ((v != null) && (v.size() > 0))
			return v.get(0);
		return null;
	}

	public static  String getResourceLabel(Object obj, Bmr bmr){

		// Order matters: volumes are tested before disks and file systems, so a type belonging to
		// two of these families gets the earlier label. An SVM replica gives "metadb" only when
		// bmr is non-null, and an unknown object gives "".
		if (obj instanceof HpuxVolumeGroup)
			return "volumegroup";
		else if (obj instanceof AixVolumeGroup)
			return "volumegroup";
		else if (obj instanceof LinuxVolumeGroup)
			return "volumegroup";
		else if (obj instanceof VxvmDiskGroup)
			return "diskgroup";
		else if (obj instanceof SfwDiskGroup)
			return "diskgroup";
		else if(obj instanceof SvmDiskSet)
			return "diskset";
		else if(obj instanceof SolarisNativePartition)
			return "nativepart";
		else if(obj instanceof SolarisNativeDisk)
			return "nativedisk";
		else if (obj instanceof Volume ){
			if ((obj instanceof SvmVolume) && (bmr != null) ){
				if (VolFind.isSvmDbReplica(bmr.m_vSvmPlex, ((SvmVolume)obj).getId())){
					return "metadb";
				}
			} else if ((obj instanceof AixLogicalVolume) || (obj instanceof HpuxLogicalVolume) || (obj instanceof LinuxLogicalVolume))
				return "logicalvolume";
			return "volume";
		}
		else if ((obj instanceof AixPhysicalVolume) || (obj instanceof HpuxPhysicalVolume) || (obj instanceof LinuxPhysicalVolume))
			return "physicalvolume";
		else if (obj instanceof Disk )
			return "disk";
		else if (obj instanceof SolarisSlice)
			return "slice";
		else if(obj instanceof SvmHotSparePool)
			return "hotsparepool";
		else if (obj instanceof NetworkIdentity)
			return "ip";
		else if (obj instanceof FileSystem)
			return "filesystem";
		else if (obj instanceof HostList)
			return "host";
		else if (obj instanceof ConfigKey)
			return "license";
		else if ((obj instanceof LinuxPartition) || (obj instanceof HpuxPhysicalVolumePartition)){
			return "partition";
		} else if (obj instanceof Esm) {
			return "esm";
		} else if (obj instanceof Gateway) {
			return "gateway";
		} else if (obj instanceof LinuxMultiDevice) {
			return "multidevice";
		} else if (obj instanceof ZfsFileSystem) {
			return "zfsfilesystem";
		} else if (obj instanceof ZfsVolume) {
			return "zfsvolume";
		} else if (obj instanceof ZfsStoragePool) {
			return "zfsstoragepool";
		} else
                        return "";
	}

	public static String getManagerLabel(Object obj) {

		// Labels carry leading and trailing spaces so they can be concatenated straight into a
		// command line; unmatched objects give "".
		if ((obj instanceof SolarisDisk) ||
				(obj instanceof SolarisSlice) ){
			return " -manager native ";
		}
		else if ((obj instanceof AixLogicalVolume) ||
				(obj instanceof AixVolumeGroup) ||
				(obj instanceof AixPhysicalVolume) ) {
			return " -manager lvm ";
		}
		else if ((obj instanceof WindowsVolume) ||
				(obj instanceof WindowsFileSystem) ||
				(obj instanceof WindowsDisk) ||
				(obj instanceof HpuxLogicalVolume) ||
				(obj instanceof HpuxVolumeGroup) ){
			return " -manager ldm ";
		}
		else if (( obj instanceof VxvmVolume) ||
				(obj instanceof VxvmDiskGroup) ||
				(obj instanceof VxvmDisk)) {
			return " -manager vxvm ";
		}
		else if (( obj instanceof SfwVolume) ||
				(obj instanceof SfwFileSystem) ||
				(obj instanceof SfwDiskGroup) ||
				(obj instanceof SfwDisk)) {
			return " -manager sfw ";
		}
		else if (( obj instanceof SvmVolume) ||
				(obj instanceof SvmDiskSet) ||
				(obj instanceof SvmDisk)) {
			return " -manager svm ";
		}
		else if (( obj instanceof LinuxVolumeGroup) ||
				(obj instanceof LinuxLogicalVolume)) {
			return " -manager lvm ";
		} else if ((obj instanceof LinuxPartition) ||
				(obj instanceof LinuxMultiDevice) ||
				(obj instanceof LinuxDisk)) {
			return " -manager native ";
		} else if (( obj instanceof ZfsFileSystem) ||
				(obj instanceof ZfsVolume) ||
				(obj instanceof ZfsStoragePool)) {
			return " -manager zfs ";
		}
		else
			return "";
	}


	public static String getDiskString(Object resource,Object disk){
		String str = "";
		StringBuffer diskString = new StringBuffer();
		// Example: a logical-volume resource on a physical volume named hdisk1 gives `
		// "physicalvolume=hdisk1" `; any other resource uses "disk=". A slice gives "slice=name",
		// and any other disk object gives "".
		if ((disk instanceof Disk) ||
				(disk instanceof LinuxPhysicalVolume)){
			if ((resource instanceof HpuxLogicalVolume) || (resource instanceof AixLogicalVolume) || (resource instanceof LinuxLogicalVolume))
				diskString.append(" \"physicalvolume=");
			else
				diskString.append(" \"disk=");
			if (disk instanceof Disk)
				diskString.append(((Disk)disk).getName());
			else if (disk instanceof LinuxPhysicalVolume)
				diskString.append(((LinuxPhysicalVolume)disk).getName());
			diskString.append("\" ");
			str = diskString.toString();
		} else if (disk instanceof SolarisSlice){
			diskString.append(" \"slice=");
			diskString.append(((SolarisSlice)disk).getName());
			diskString.append("\" ");
			str = diskString.toString();
		}
		return str;
	}

	/**
	 * Codes 0 to 3 select the map level text; any other value gives "".
	 */
	public static String getVolMapLevelString(int fsPref){
		if (fsPref == 0)
			return " \"maplevel=full\" ";
		else if (fsPref == 1)
			return " \"maplevel=mountpoint\" ";
		else if (fsPref == 2)
			return " \"maplevel=filesystem\" ";
		else if (fsPref == 3)
			return " \"maplevel=volume\" ";
		else
			return "";
	}

	public static String getHostRoleStringForCmdline(int val){

		// Codes 1 to 5 map to role names for the command line; any other code gives "".
		switch (val){
		case 1:
			return "masterserver";
		case 2:
			return "mediaserver";
		case 3:
			return "dnsserver";
		case 4:
			return "client";
		case 5:
			return "client (interface required)";
		default:
			return "";
		}
	}
	public static  String getResourceLabel(vrts.nbu.admin.bmr.db.Package pack) {
		// Only package type 3 is labelled "hotfix"; every other type is "driver".
		if (pack.getType() == 3){
			return "hotfix";
		}else {
			return "driver";
		}
	}

	/**
	 * Method to find out whether the given Windows volume
	 * is present on a removable disk.
	 * @param bmr
	 * @param winVol
	 * @return true if removable disk volume, false otherwise
	 */

	public static boolean isVolumeOnRemovableDisk(Bmr bmr, WindowsVolume winVol){
		// Only the first disk found for the volume is tested; a volume spread over several disks
		// is judged by that one alone.
		final int REMOVABLE_DEVICE_TYPE = 2;
		Vector disks = findDisks(bmr, winVol);
		if( disks != null && ((WindowsDisk) disks.get(0)).getDeviceType() == REMOVABLE_DEVICE_TYPE){
			return true;
		} 
		return false;
	}
}
