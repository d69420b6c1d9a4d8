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

/**
 * Static lookups over the record vectors held by Bmr. Every search is a linear scan that compares
 * long ids with ==. Methods returning a Vector give null, not an empty Vector, when nothing
 * matches, so callers must null-check. Matches keep the order of the source vector.
 */
public class VolFind {
    public static final String DS_NONAME = "NONAME";
    public static final String LINUX_VG_NOT_MANAGED = "Not Managed";
    public static final String BASIC_GROUP_NAME = "BasicGroup";
    public static final int DEV_TYPE_REMOVABLE = 2;
    static final int LINUX_ALL_PARTS = 0;
    static final int LINUX_PRIMARY_PARTS = 1;
    static final int LINUX_LOGICAL_PARTS = 2;
    static final String PRIV_SD_PUTIL0 = "\"PRIVATE";

	/**
	 * v must be non-null. Disks, volumes and shared disk groups that share the group id are all
	 * collected into one Vector, in scan order.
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
            // This is tested apart from the if/else chain above, so an element already checked as
            // a disk or volume is also checked here.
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
	 * Null v gives null here, unlike findByVxvmDiskGroupId and findByVxvmDiskId.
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
     * Resolves a VxvmDisk to its Solaris disk through the access records. Only the first matching
     * access record is used. Returns null for a null disk, when no access record exists, or when
     * no SolarisDisk has that id. bmr must be non-null.
     */
    public static SolarisDisk findSolarisDisk (Bmr bmr, VxvmDisk vxvmDisk)
    {
        SolarisDisk solDisk = null;
        Vector      aList = null;
        VxvmSolarisDiskAccess diskAccess = null;

        if (vxvmDisk == null)
            return null;

        aList = findByVxvmDiskId(bmr.m_vVxvmSolarisDiskAccess, vxvmDisk.getId());
        diskAccess = (VxvmSolarisDiskAccess)(findFirstinVector(aList));
        if (diskAccess == null)
            return null;

        // use the solaris disk id of the disk access to find the solarisdisk
        solDisk = (SolarisDisk)Bmr.getObjectById (bmr.m_vSolarisDisk, diskAccess.getSolarisDiskId());
        return solDisk;
    }

    /**
     * Every element of disks must be a SolarisDisk, or the cast throws. Each disk is added at most
     * once, even if several of its slices carry the tag. Null disks, or no tagged disk, gives
     * null.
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
                            // Stops at the first tagged slice so the disk is not added twice.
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
	 * Matches every disk access, subdisk and shared-disk kind that carries a VxVM disk id.
	 * Elements of any other type are ignored. v must be non-null.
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
     * Returns the first VxvmFileSystem on the volume, or null. fss must be non-null. The AIX,
     * HP-UX, SVM and Windows finders below follow the same rule.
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
     * Only volMgrType 2 (SFW) has a case. Any other value never matches, so the call returns null
     * after scanning the whole vector.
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
                    // This break leaves the switch, not the loop, so the scan goes on to the next
                    // element.
                    break;
            }
        }
        return null;
    }

    /**
     * The result is null when no SFW file system has this volume id.
     */
    public static SfwFileSystem findSfwFileSystem(Vector fss, long LVid)
    {
        FileSystem fs = null;

	fs = findFileSystem(fss, LVid, 2);
        return (SfwFileSystem)fs;
    }
    
    /**
     * Returns the first element of fss whose id field for its own type equals LVid. Ids of
     * different volume managers are not told apart, so the same number can match a VxVM, AIX, SFW,
     * SVM, Solaris, HP-UX or Windows file system. Null fss gives null.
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
     * Same as the AIX version, over m_vHpuxVolumeGroup. Null when no group is managed.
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
	 * Gathers the distinct VxvmDisks under a volume, descending into layered volumes. Layering
	 * must be acyclic, because each level recurses with no record of volumes already visited.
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
					// contains() keeps each disk once even when several subdisks, or several
					// layers, sit on it.
					if( disks.contains (diskObj) != true)
						disks.add(diskObj);
                }
                else
                {
                    // A subdisk whose disk id is not in m_vVxvmDisk is treated as resting on
                    // another volume. It is followed only when that volume is flagged layered;
                    // otherwise the subdisk adds nothing.
                    Object layervolObj = Bmr.getObjectById(bmr.m_vVxvmVolume, sd.getVxvmVolumeId());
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
     * A region whose disk id has no WindowsDisk is skipped. Each disk is listed once.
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
     * Unlike the VxVM and Windows variants, there is no contains() check here. A disk holding
     * several subdisks of the volume is added once per subdisk.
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

                // Subdisks whose disk id has no SfwDisk are skipped. If none resolve, the result
                // stays null.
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
     * Flattens the subdisks of every plex of the volume, plex by plex. Null if no plex yields a
     * subdisk.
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
     * Scans all of m_vSfwSubDisk on every call, so cost grows with the total subdisk count, not
     * with the plex size.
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
     * Returns every plex whose volume id matches, in m_vSfwPlex order, or null.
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
     * Once at least one plex exists, this returns a Vector, and it may be empty if no plex has
     * subdisks. Null means the volume has no plexes at all. The Sfw and Windows variants instead
     * return null whenever no subdisk is found.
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
					// Subdisks are grouped plex by plex, following the order of m_vVxvmPlex.
					sdList.addAll(templist);
                }
            }
        }
        return sdList;
    }


    /**
     * Windows regions play the subdisk role. Result is null if no plex has a region.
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
     * Every element of m_vWindowsRegion must be a WindowsRegion, or the cast throws.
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
	 * Only VxvmSubDisk elements are considered. Anything else in v is skipped, not cast.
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
     * Passes false for the flag of the two-argument overload.
     */
    public static Vector getUnmanagedSolarisDisks(Bmr bmr)
    {
    	return getUnmanagedSolarisDisks(bmr, false);
    }

}
