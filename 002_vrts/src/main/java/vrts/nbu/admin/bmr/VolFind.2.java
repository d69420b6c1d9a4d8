package vrts.nbu.admin.bmr;
import java.util.Vector;
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.AixMountPoint;
import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.AixPlex;
import vrts.nbu.admin.bmr.db.AixSubDisk;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.ConfigPackage;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.HpuxMountPoint;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPlex;
import vrts.nbu.admin.bmr.db.HpuxSubDisk;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.MountPoint;
import vrts.nbu.admin.bmr.db.NetworkIdentity;
import vrts.nbu.admin.bmr.db.NetworkInterface;
import vrts.nbu.admin.bmr.db.SfwMountPoint;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisFileSystem;
import vrts.nbu.admin.bmr.db.SolarisMountPoint;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.SolarisVolume;
import vrts.nbu.admin.bmr.db.SvmDisk;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmHost;
import vrts.nbu.admin.bmr.db.SvmHotSparePool;
import vrts.nbu.admin.bmr.db.SvmHotSpareUsage;
import vrts.nbu.admin.bmr.db.SvmMountPoint;
import vrts.nbu.admin.bmr.db.SvmPlex;
import vrts.nbu.admin.bmr.db.SvmSubDisk;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.bmr.db.VxvmDisk;
import vrts.nbu.admin.bmr.db.VxvmMountPoint;
import vrts.nbu.admin.bmr.db.VxvmSolarisDiskAccess;
import vrts.nbu.admin.bmr.db.VxvmVolume;
import vrts.nbu.admin.bmr.db.WindowsMountPoint;
import vrts.nbu.admin.bmr.db.WindowsVolume;
import vrts.nbu.admin.bmr.db.ZfsStoragePoolDevice;
import vrts.nbu.admin.bmr.db.ZfsStoragePoolDeviceToSolarisDisk;
import vrts.nbu.admin.bmr.db.ZfsStoragePoolDeviceToSolarisSlice;

public class VolFind
{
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
		// Stays null until the first qualifying disk is found, so callers get null rather than an
		// empty vector when every disk belongs to a volume manager.
		Vector 			disks = null;
		SolarisDisk 	d = null;

        for (int a = 0; a < config.m_vSolarisDisk.size(); a++)
        {
        	// The checks below run in order: ZFS membership, then VxVM, then SVM, then ZFS slices.
        	// A disk is added only if it passes all four.
        	d = (SolarisDisk)config.m_vSolarisDisk.get(a);
        	
        	// if the disk is a part of a zpool, then ignore it
        	if (isZfsDisk(config, d))
        		continue;
        	
			// if '!isVxvmDisk' then check '!isSvmDisk' false, then add disk
        	if (!isVxvmDisk(config, d))
			{
        	// With usestrict set, a disk is also treated as SVM when any of its slices is an SVM
        	// sub disk, which drops more disks from the result.
        	if (!isSvmDisk(config, d.getId(),usestrict))
			{
			    boolean zfsSliceFound = false;
			    // A null slice list counts the same as having no ZFS slice.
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
		// When no set is named NONAME this is 0, so any SvmDisk row whose set id is nonzero counts
		// as belonging to a named set.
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
		
		// The lookup below needs the disk to be present in m_vSolarisDisk. An id that is not found
		// returns false even in strict mode.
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
		// The first set with a matching name wins. A missing name yields 0 rather than an error.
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
		// A null disk set or a null host list gives false.
		if (vecSvmHosts != null && ds != null)
		{
			for (int i=0;i<vecSvmHosts.size();i++)
			{
				SvmHost svmHost = (SvmHost)vecSvmHosts.get(i);
				if (svmHost.getSvmDiskSetId() == ds.getId())
				{
					// Only a host row marked as owner decides the answer. The first owner row
					// found for the set is returned, and non-owner rows are ignored.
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
		VxvmSolarisDiskAccess sda = null;
		boolean	found = false;

        // This only checks that an access record exists. It does not check whether the VxvmDisk
        // record it points to is present.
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

		// True requires all three: an access record, a VxvmDisk that resolves from it, and no
		// slice access rows for that VxvmDisk.
		if (isVxvmDisk(config.m_vVxvmSolarisDiskAccess,disk.getId()))
		{
			VxvmDisk vxdisk = findVxvmDiskfromNative(config, disk);
			
			// If the vxdisk is NULL or the vxdisk is used through a slice,
			// then it is not a vxvm disk
			if (vxdisk != null && !isVxvmDiskInSlice(config, vxdisk))
				ret = true;
		}

		return ret;
	}
	
	/**
	 * True when at least one vxvm_solaris_slice_access row refers to this VxvmDisk id. A null or
	 * empty result means it is used as a whole disk.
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

	public static VxvmDisk findVxvmDiskfromNative(Bmr bmr, SolarisDisk disk)
	{
		VxvmDisk	vxdisk = null;
		
		// The loop does not stop at the first match. If several access records point at this disk,
		// the last one whose VxvmDisk id resolves is returned. The result is null when none
		// resolves.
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
	
	/**
	 * Maps a ZFS pool device back to its native disk. Only OS code 2 is handled, so any other OS,
	 * or a configuration with no System record, returns null.
	 */
	public static Disk findZfsDiskfromNative(Bmr bmr, ZfsStoragePoolDevice spDevice)
	{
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
		case 2:
			// Solaris disk and slice mappings
			solZfsDisk  = (ZfsStoragePoolDeviceToSolarisDisk)findFirstinVector(findByZfsStoragePoolDeviceId(bmr.m_vZfsStoragePoolDeviceToSolarisDisk, spDevice.getId()));
			solZfsSlice = (ZfsStoragePoolDeviceToSolarisSlice)findFirstinVector(findByZfsStoragePoolDeviceId(bmr.m_vZfsStoragePoolDeviceToSolarisSlice, spDevice.getId()));
			// A whole-disk mapping takes priority over a slice mapping. In either case only the
			// first mapping row for the device is used.
			if (solZfsDisk != null)
			{
				disk = (Disk)Bmr.getObjectById(bmr.m_vSolarisDisk, solZfsDisk.getSolarisDiskId());
			}
			else if (solZfsSlice != null)
			{
				SolarisSlice sslice = (SolarisSlice)Bmr.getObjectById(bmr.m_vSolarisSlice,  solZfsSlice.getSolarisSliceId());
				// The slice lookup must resolve, because its disk id is read without a null check.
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
	 * Unlike most finders here, this always returns a vector, which is empty when nothing matches.
	 * Callers may test size() without a null check.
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
	 * An interface is unused when no NetworkIdentity refers to its id. Each interface rescans
	 * every identity, so the cost is interfaces times identities.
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
		// Entries of other types in the vector are skipped. The first file system with a matching
		// volume id is returned.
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
	 * Returns every named disk set, excluding the NONAME placeholder that holds disks outside any
	 * set. The result is null when there are none.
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
	 * Returns the usage rows for one hot spare pool, or null when none match. Entries of other
	 * types are ignored.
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
	 * Returns null rather than an empty vector when no physical volume belongs to the group.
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
	 * Walks logical volume to plex to sub disk to physical volume. A physical volume is added once
	 * for each sub disk on it, so the result can hold the same volume more than once. It is null
	 * when nothing maps.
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
	 * Returns null rather than an empty vector when no physical volume belongs to the group.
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
	 * Returns the first HP-UX mount point for the file system id, or null.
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
	 * Follows the same path and duplicate rule as the AIX version: one entry per matching sub
	 * disk.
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
		// Falls back to the localized unknown text when no slice holds the replica.
		SolarisSlice	slice = findSliceforDbReplica(bmr,volume.getName());
		
		if (slice != null)
			return slice.getName();
		else
			return LocalizedConstants.ST_Unknown;
	}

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
				// Usage rows whose slice id does not resolve are dropped. The result is null if
				// none resolve.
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
		Vector	found = null;
		SvmVolume	svmVol = null;

        // This is the complement of getSvmVolumes: every volume lands in exactly one of the two
        // results.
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
	    boolean		found = false;
	    SvmPlex		plex = null;
	    
	    // Only the last plex found for the volume is checked, because findSvmPlexByVolumeID keeps
	    // the last match.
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
	    // This looks up the plex through the sub disk's own plex id, not through a volume id.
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
		// A null or empty package list means not included.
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
		// Different OS codes never match. An exact level string match is accepted for any OS.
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
	
    public static SvmPlex findSvmPlexByVolumeID(Vector plexes,long VolId)
    {
        SvmPlex found = null;
 
        // The loop does not break, so when several plexes share a volume id the last one is
        // returned.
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
        // Each code is a distinct power of two from 1 to 256, so codes combined with OR stay
        // separable; for example 64 | 32 = 96. If one tested type extends another, the earlier
        // test in this chain wins.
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

	public static MountPoint findMountPointByVolumeId(Vector mountPoints,
			long volId)
	{
		// Each type compares volId against its own volume id field. In a vector that mixes kinds,
		// the first entry of any kind whose id equals volId is returned.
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
}
