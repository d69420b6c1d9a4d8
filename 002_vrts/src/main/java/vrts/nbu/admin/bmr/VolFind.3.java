package vrts.nbu.admin.bmr;
import java.util.Vector;
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.AixPlex;
import vrts.nbu.admin.bmr.db.AixSubDisk;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPlex;
import vrts.nbu.admin.bmr.db.HpuxSubDisk;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;
import vrts.nbu.admin.bmr.db.MountPoint;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SfwPlex;
import vrts.nbu.admin.bmr.db.SfwSubDisk;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisFileSystem;
import vrts.nbu.admin.bmr.db.SolarisMountPoint;
import vrts.nbu.admin.bmr.db.SolarisPlex;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.SolarisVolume;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmPlex;
import vrts.nbu.admin.bmr.db.SvmSubDisk;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.bmr.db.VxvmAixDiskAccess;
import vrts.nbu.admin.bmr.db.VxvmDisk;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.VxvmHpuxDiskAccess;
import vrts.nbu.admin.bmr.db.VxvmPlex;
import vrts.nbu.admin.bmr.db.VxvmSolarisSliceAccess;
import vrts.nbu.admin.bmr.db.VxvmSubDisk;
import vrts.nbu.admin.bmr.db.VxvmVolume;
import vrts.nbu.admin.bmr.db.WindowsDisk;
import vrts.nbu.admin.bmr.db.WindowsPlex;
import vrts.nbu.admin.bmr.db.WindowsRegion;
import vrts.nbu.admin.bmr.db.WindowsVolume;

/*
 * Lookup helpers that find volumes, plexes, subdisks, slices, mount points and
 * disks within a configuration by their identifiers and relationships.
 */
public class VolFind {

    /**
     *  Find the disks that belong to a disk group.
     */
    public static Vector findDisksInDiskGroup(Vector disks, long dgId) {
        // Stays null until the first match, so callers get null rather than an empty vector when
        // nothing is found or disks is null.
        Vector foundDisks = null;
        if (disks != null) {
            for (int i = 0; i < disks.size(); i++) {
                // Each disk type carries its group id under a different getter. Elements of any
                // other type are ignored.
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
        Vector plexes = bmr.m_vSfwPlex;
        SfwPlex pl;
        for (int i =0; i< plexes.size(); i++){
            pl = (SfwPlex) plexes.get(i);
            // A plex of type 2 belonging to this volume is what makes the result true. An empty
            // plex list gives false.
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
        // For a layered volume, only the first child volume's plexes are searched, not the top
        // volume's own plexes. The recursion repeats for each deeper layer.
        VxvmVolume layered = findFirstVxvmLayeredVolume(bmr, volume);
        if (layered != null) {
            return volumeHasLog(bmr, layered);
        } else {
            VxvmPlex pl;
            for (int i =0; i< bmr.m_vVxvmPlex.size(); i++){
                pl = (VxvmPlex) bmr.m_vVxvmPlex.get(i);
                // Only a plex of type 2 belonging to this volume makes the result true.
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
        Vector plexList = findByVxvmVolumeId(config.m_vVxvmPlex, vol.getId());
        if (plexList != null) {
            for (int i=0; i<plexList.size(); i++) {
                Vector sdList = findByVxvmPlexId(config.m_vVxvmSubDisk, ((VxvmPlex)plexList.get(i)).getId());
                if (sdList != null) {
                    for (int j=0; j<sdList.size(); j++) {
                        VxvmSubDisk sd = (VxvmSubDisk)sdList.get(j);
                        // A subdisk with a volume id above 0 is built on another volume. Ids of 0
                        // or less mark an ordinary subdisk and are skipped.
                        if (sd.getVxvmVolumeId() > 0) {
                            Object objVol = Bmr.getObjectById(config.m_vVxvmVolume,
                                                    sd.getVxvmVolumeId());
                            // A volume id that does not resolve is passed over, and the search
                            // continues with the remaining subdisks and plexes.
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
     * Follows slice to plex to volume to file system. A missing link at any step gives null.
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

    public static SolarisSlice findSliceforDbReplica(Bmr bmr, String dbname) {
        SolarisSlice slice = null;
        // The replica is found by subdisk name. The first subdisk with that name is used, as far
        // as getObjectByName returns one.
        Object objSd = Bmr.getObjectByName(bmr.m_vSvmSubDisk, dbname);
        if (objSd != null) {
            Object obj = Bmr.getObjectById(bmr.m_vSolarisSlice, ((SvmSubDisk)objSd).getSolarisSliceId());
            if (obj != null){
                slice = (SolarisSlice)obj;
            }
        }
        return slice;
    }

    public static Vector getUnmanagedSlices(Bmr bmr) {
        Vector slices = null;
        SolarisSlice sl = null;
        for (int i = 0; i < bmr.m_vSolarisSlice.size(); i++) {
            sl = (SolarisSlice)bmr.m_vSolarisSlice.get(i);
            Object solDisk = Bmr.getObjectById(bmr.m_vSolarisDisk, sl.getSolarisDiskId());
            // Slices with tag 5 are excluded, and so are slices whose disk is not in the disk
            // list. Whole VxVM or ZFS disks are excluded before their slices are checked one by
            // one.
            if ((sl.getTag()!=5) && (solDisk!=null) &&
                (!VolFind.isVxvmDisk(bmr, (SolarisDisk) solDisk)) ) {
                if ( !VolFind.isZfsDisk(bmr, (SolarisDisk) solDisk) ) {
                    // A slice that only holds a metadb is not counted as an SVM slice by
                    // isSvmSlice, so it can still be reported as unmanaged.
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
        // Returns null, not an empty vector, when no slice qualifies.
        return slices;
    }
    public static boolean isVxvmSlice(Bmr config, SolarisSlice slice) {
        for (int i = 0; i < config.m_vVxvmSolarisSliceAccess.size(); i++) {
            if (((VxvmSolarisSliceAccess)config.m_vVxvmSolarisSliceAccess.get(i)).getSolarisSliceId()==slice.getId()) {
                return true;
            }
        }
        return false;
    }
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
        // Follows subdisk to plex to volume. A missing plex gives null.
        Object obj = Bmr.getObjectById(bmr.m_vVxvmPlex, sd.getVxvmPlexId());
        if (obj != null) {
            Object objVol = Bmr.getObjectById(bmr.m_vVxvmVolume, ((VxvmPlex)obj).getVxvmVolumeId());
            if (objVol != null) {
                vol = (VxvmVolume)objVol;
            }
            // A layered volume is climbed to the volume that holds it, through the first subdisk
            // naming it, until a volume that is not layered is reached. If no subdisk names it,
            // the layered volume itself is returned. The layering must not form a cycle, or the
            // recursion never ends.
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

    public static Vector findSubDisks(Bmr bmr, SfwDisk disk) {
        SfwSubDisk sd = null;
        Vector subDisks = null;
        // Null is returned when the disk has no subdisks. Matching is by disk id only.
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
        // Follows subdisk to plex to volume. Null is returned if either the plex or the volume is
        // missing.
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
        // Null when the disk has no slices. Slices keep the order of m_vSolarisSlice.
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
    public static SolarisMountPoint findMountPointInSlice(Bmr bmr, SolarisSlice slice) {
        SolarisMountPoint mp = null;
        // Follows slice to plex to volume to mount point. The mount point found for the volume is
        // cast to SolarisMountPoint.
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


    public static Vector findDisks(Bmr bmr, SvmVolume volume) {
        Vector disks = null;
        Vector subdisks = null;
        // Several subdisks can sit on the same disk. Duplicates are dropped with contains, which
        // relies on equals, and the first-seen order is kept.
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
                        // Adds each disk only once, even when several of its slices belong to the
                        // volume.
                        if (!disks.contains(objDisk)) {
                            disks.add(objDisk);
                        }
                    }
                }
            }
        }
        return disks;
    }
    public static Vector findSolarisDisks(Bmr bmr, Vector slices) {

        Vector disks = null;
        if (slices != null) {
            for (int i = 0; i < slices.size(); i++){
                Object objDisk = Bmr.getObjectById(bmr.m_vSolarisDisk, ((SolarisSlice)slices.get(i)).getSolarisDiskId());
                if (objDisk != null) {
                    if (disks == null) {
                        disks = new Vector();
                    }
                    // Adds each disk only once, even when several slices share it. A null slices
                    // vector gives null.
                    if (!disks.contains(objDisk)) {
                        disks.add(objDisk);
                    }
                }
            }
        }

        return disks;
    }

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

	public static VxvmDiskGroup findVxvmDiskGroup(Vector v, long vxvmGrId){
		// Elements of other types in the vector are skipped. The first group with a matching id is
		// returned, and null if there is none.
		for (int i = 0; i < v.size(); i++){
			if (v.get(i) instanceof VxvmDiskGroup) {
				if (((VxvmDiskGroup)(v.get(i))).getId() == vxvmGrId){
					return (VxvmDiskGroup)v.get(i);
				}
			}

		}
		return null;
	}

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
        // If no volume group is unmanaged, vgid stays 0, so the physical volumes whose group id is
        // 0 are the ones gathered here. Only the first unmanaged group found is used.
        Vector nonldmdisks = findDisksInDiskGroup(bmr.m_vHpuxPhysicalVolume, vgid);
        HpuxPhysicalVolume pv = null;
        if (nonldmdisks != null) {
            for (int i = 0; i < nonldmdisks.size(); i++){
                pv = (HpuxPhysicalVolume) nonldmdisks.get(i);
                // A physical volume with any VxVM disk access record is left out. The lookup
                // returns null rather than an empty vector when nothing matches, so both cases are
                // tested.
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

	public static Vector findByHpuxPhysicalVolumeId(Vector v, long value){
		Vector found = null;
		Object obj;
		VxvmHpuxDiskAccess curr;

		for(int i=0;i<v.size();i++){
			obj = v.get(i);
			// Elements that are not VxvmHpuxDiskAccess are skipped. Returns null, not an empty
			// vector, when none match.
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
        // If no volume group is unmanaged, vgid stays 0, so the physical volumes whose group id is
        // 0 are the ones gathered here.
        Vector nonldmdisks = findDisksInDiskGroup(bmr.m_vAixPhysicalVolume, vgid);
        AixPhysicalVolume pv = null;
        if (nonldmdisks != null) {
            for (int i = 0; i < nonldmdisks.size(); i++){
                pv = (AixPhysicalVolume) nonldmdisks.get(i);
                // A physical volume with any VxVM disk access record is left out. This lookup
                // returns null when nothing matches, so both null and an empty vector are tested.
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

	public static Vector findByAixPhysicalVolumeId(Vector v, long value){
		Vector found = null;
		Object obj;
		VxvmAixDiskAccess curr;

		for(int i=0;i<v.size();i++){
			obj = v.get(i);
			// Elements that are not VxvmAixDiskAccess are skipped. Returns null, not an empty
			// vector, when none match.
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
    public static boolean isSameDisk(Disk sdisk, Disk tdisk,
                boolean uselength){
        String slocation = sdisk.getLocation();
        String tlocation = tdisk.getLocation();
        // Throws if the source location is null. A null target location gives false.
        if (slocation.equals(tlocation)) {
            if (!uselength) {
                return true;
            } else {

                // With uselength set, the source must fit in the target: lengths 100 and 120 give
                // true, while 120 and 100 give false. Equal lengths match.
                if (sdisk.getLength() <= tdisk.getLength()) {
                    return true;
                }
            }
        }
        return false;
    }
    public static Vector findDisksInDiskSet(Bmr bmr, SvmDiskSet ds) {
        // The disk set named "NONAME" has its own lookup. Every other set is matched by id. A null
        // name throws here.
        if (ds.getName().equals("NONAME")){
            return VolFind.findDisksinNoNameDiskSet(bmr, ds);
        }
        return VolFind.findDisksInDiskSet(bmr, ds.getId());
    }
}
