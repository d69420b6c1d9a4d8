package vrts.nbu.admin.bmr;
import java.util.Iterator;
import java.util.Vector;
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.ConfigKey;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.Esm;
import vrts.nbu.admin.bmr.db.FileSystem;
import vrts.nbu.admin.bmr.db.Gateway;
import vrts.nbu.admin.bmr.db.HostList;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolumePartition;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.LinuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.nbu.admin.bmr.db.NetworkIdentity;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;
import vrts.nbu.admin.bmr.db.SfwFileSystem;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.SvmDisk;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmHotSparePool;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.VxvmDisk;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.VxvmVolume;
import vrts.nbu.admin.bmr.db.WindowsDisk;
import vrts.nbu.admin.bmr.db.WindowsFileSystem;
import vrts.nbu.admin.bmr.db.WindowsVolume;
import vrts.nbu.admin.bmr.db.ZfsDeviceToStoragePool;
import vrts.nbu.admin.bmr.db.ZfsFileSystem;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.nbu.admin.bmr.db.ZfsStoragePoolDevice;
import vrts.nbu.admin.bmr.db.ZfsStoragePoolDeviceToSolarisDisk;
import vrts.nbu.admin.bmr.db.ZfsStoragePoolDeviceToSolarisSlice;
import vrts.nbu.admin.bmr.db.ZfsUserProperty;
import vrts.nbu.admin.bmr.db.ZfsVolume;

/**
 * This class is a helper class for all filtering logic applied to the
 * primary data container to retrieve required information.
 */
public class VolFind {

	/**
	 * Returns the ZfsDeviceToStoragePool entries whose pool id matches. Elements of any other type
	 * are skipped, and the result is null rather than empty when nothing matches.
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
	 * Returns the ZfsStoragePoolDevice entries that point at the given device-to-pool link. It
	 * gives null, not an empty Vector, when there is no match.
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
	 * This accepts both disk links and slice links. The same method can then be given either the
	 * disk-link vector or the slice-link vector, and in both cases it matches on the storage pool
	 * device id.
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
	 * A null input gives null. It matches a SolarisDisk by its own id, and a
	 * ZfsStoragePoolDeviceToSolarisDisk by the disk id it refers to.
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
	 * Walks slice link, then device, then device-to-pool, then pool. The first link whose whole
	 * chain resolves wins. A link with a missing step does not stop the search. Every element of
	 * the slice-link vector is cast without a check.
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
	 * Same chain as the slice lookup, starting from the disk links. Returns null if no link for
	 * this disk resolves all the way to a pool.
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
	 * Follows pool, then device-to-pool links, then devices, then disk links, then disks. Links
	 * that point at no SolarisDisk are dropped. There is no duplicate check, so a disk reached
	 * through two links is added twice. The result is null when nothing is found.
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
	 * Same walk as for disks, but ending at slices. The result is null when the pool has no
	 * resolvable slices.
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
	 * Each match is copied into a new ZfsUserDefinedProperty holding only the property name and
	 * value. The result is null when the file system has no user properties.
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
	 * Same as the file-system variant, but keyed on the ZFS volume id. Null means no properties.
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
	 * A disk counts as ZFS when at least one storage-pool-device link refers to its id.
	 */
	public static boolean isZfsDisk(Bmr bmr, Disk disk) {
		Vector spDev2sd = findBySolarisDiskId(bmr.m_vZfsStoragePoolDeviceToSolarisDisk, disk.getId());
		if ((spDev2sd != null) && (spDev2sd.size() > 0) )
			return true;
		return false;
	}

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
	 * Null or empty input both give null.
	 */
	public static Object findFirstinVector(Vector v){
		if ((v != null) && (v.size() > 0))
			return v.get(0);
		return null;
	}

	/**
	 * The first matching test wins, so the order matters for objects that match several types.
	 * Volume is tested before Disk and the other later types. Unknown types give an empty string.
	 */
	public static  String getResourceLabel(Object obj, Bmr bmr){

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
			// An SvmVolume is labelled "metadb" only when bmr is given and its plexes mark it as a
			// database replica. Otherwise it falls through to "volume".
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

	/**
	 * Each label carries leading and trailing spaces so it can be joined straight into a command
	 * line. Unknown types give "" and add nothing.
	 */
	public static String getManagerLabel(Object obj) {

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


	/**
	 * Builds one quoted key=value argument. The key is "physicalvolume" for logical-volume
	 * resources and "disk" otherwise. For example, a Disk named c0t0d0 gives ` "disk=c0t0d0" `. A
	 * disk argument of any other type gives "".
	 */
	public static String getDiskString(Object resource,Object disk){
		String str = "";
		StringBuffer diskString = new StringBuffer();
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
	 * Preference 0 to 3 maps to full, mountpoint, filesystem and volume. Any other value gives "",
	 * so no maplevel argument is added.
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

	/**
	 * Roles 1 to 5 have names. Every other value maps to "".
	 */
	public static String getHostRoleStringForCmdline(int val){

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
	/**
	 * Only type 3 is a hotfix. Every other type, including unknown ones, is labelled a driver.
	 */
	public static  String getResourceLabel(vrts.nbu.admin.bmr.db.Package pack) {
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
		// Only the first disk returned for the volume is tested against the removable device type.
		final int REMOVABLE_DEVICE_TYPE = 2;
		Vector disks = findDisks(bmr, winVol);
		if( disks != null && ((WindowsDisk) disks.get(0)).getDeviceType() == REMOVABLE_DEVICE_TYPE){
			return true;
		} 
		return false;
	}

	
}
