package vrts.nbu.admin.bmr;
import java.util.Vector;
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.LinuxPartitionToPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;
import vrts.nbu.admin.bmr.db.SfwSubDisk;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;
import vrts.nbu.admin.bmr.db.SolarisPlex;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.SolarisVolume;
import vrts.nbu.admin.bmr.db.SvmDisk;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.VolumeInfo;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.VxvmVolume;
import vrts.nbu.admin.bmr.db.WindowsDisk;
import vrts.nbu.admin.bmr.db.WindowsPlex;
import vrts.nbu.admin.bmr.db.WindowsRegion;
import vrts.nbu.admin.bmr.db.WindowsVolume;
import vrts.shared.utilities.Debug;

public class VolFind
{
        /**
         * Finds all the Solaris disks that belong to the given SVM disk set.
         */
	private static Vector findDisksInDiskSet( Bmr bmr, long dgId )
	{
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
	 * Picks the member list by the concrete group type. Any other DiskGroup type gives null.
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
	 * A slice counts as in use when the volume over its plex has a mount point or a swap entry, or
	 * when it is a ZFS slice. The ZFS check still runs when the plex or volume lookup finds
	 * nothing.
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

	/**
	 * Returns the first fitting proposed disk, or null. A fitting Solaris disk needs free space of
	 * at least the slice length and fewer than MAX_SLICES slices. For example, a disk of length
	 * 1000 with 600 used has 400 free, so a slice of 500 does not fit.
	 */
	public static Disk findBestFit( SolarisSlice origslice,
                                        SolarisDisk origdisk,
                                        Vector newdisks,      Bmr bmr )
	{
		// This limit is 7 unless the first System row has OS 2 on i86pc, where it is 15.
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
						
						// A disk whose slice list is null is rejected, as well as one that is
						// short of space or slices.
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
	 * Returns null, not an empty vector, when nothing passes or the input is null. Solaris and
	 * HP-UX entries are kept unless they are read-only. The others are kept only if they have a
	 * non-zero sector size.
	 */
	public static Vector skipCdRom( Vector disks )
	{
		Vector matching = null;
		if( disks != null )
		{
			for( int i = 0; i < disks.size(); i++ )
			{
                // This is reset for each entry. Any type other than Windows, SFW and Linux keeps
                // 0, so it is dropped.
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

	/**
	 * Every entry must be a WindowsDisk. Null or empty input gives null, but non-empty input
	 * always gives a vector, even if it is empty.
	 */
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
					// Drops disks with device state 0x20 or device type 2.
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

	/**
	 * Every entry must be an SfwDisk. Drops device type 2 and zero sector size. The result is null
	 * when nothing is kept.
	 */
	public static Vector skipRemovableSfwDisks( Vector disks )
	{
		Vector retDisks = null;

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
		// Missing and removable disks are dropped first. skipCdRom accepts the null this can
		// return.
		retVect = skipCdRom( skipMissingOrRemovableWindowsDisks (windowsDisks));
		return retVect;

	}

	/**
	 * Entries that are not Disk objects are never treated as restricted, so they are always kept.
	 * The result is null when nothing is kept.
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

	public static boolean isDiskRestricted( Object selObj, Bmr bmr )
	{
		// Every entry here must be a Disk. A restricted disk only counts when it has no DMP name.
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
	 * Returns null for an unhandled selection or when the owning disk is not found. A Linux
	 * logical volume can give an empty vector when none of its physical volumes resolve to a disk.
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
	 * The direct lookup is tried first. After that the path runs physical volume, then partition
	 * mapping, then partition, then disk. A missing link at any step gives null.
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

	/**
	 * Null means there are no SFW disk groups at all. An empty vector means groups exist but none
	 * are managed.
	 */
	public static Vector getDynamicSfwDiskGroups( Bmr bmr )
	{
		Vector sfwDiskGroups;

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
	 * True only if a managed group exists, this disk is not already in one, and every volume on it
	 * is the system volume or the vendor partition. A disk with no volumes qualifies.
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
			// These are compared by reference, not with equals().
			if ((systemVol != (SfwVolume)sfwVolumes.get(i)) &&
					(vendor != (Volume)sfwVolumes.get(i)))
				return (false);
		}
		return (true);
	}

	/**
	 * Only device types 4 and 7 qualify. The system volume is looked for among this disk's volumes
	 * only, while the vendor partition is looked for across the whole bmr.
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
	 * Returns the first volume flagged as system, in vector order, or null. The vector must not be
	 * null.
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
	 * True when any volume on the disk is flagged system or boot. A disk without volumes gives
	 * false.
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
   * The vendor partition is the first volume whose first sub-disk lies on the same disk as the
   * system volume's first sub-disk, and either starts before it, or lies inside a system sub-disk
   * that starts at offset 0. For example, a system sub-disk at 0 with length 100 and another at 10
   * with length 20 ends at 100 > 30, so the other volume is returned. The system volume's own
   * sub-disk has equal offset and end, so it fails both tests.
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

		// The SFW bit is tested first, so when both managers are set the Windows path is never
		// used.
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

			// Only the first sub-disk of each volume is compared.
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
	 * This recomputes the vendor partition on every call and compares by reference. Only Windows
	 * and SFW volumes can match.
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
	 * Maps each region on the disk through its plex to the volume. A volume with several regions
	 * on the disk appears more than once. The result is null when no region resolves to a volume.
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
}
