package vrts.nbu.admin.icache;

import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeGroupInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;

/**
 * This helper class provides conversions of Volume Management data
 * 
 * 
 */
public class VolumePortalHelper implements LocalizedConstants {
    /**
     * Returns the Volume IDs for all the volumes in the array
     * <code>VolumeInfo</code>
     * 
     * @param volumeInfoList
     *            the array of volumes
     * @return String[] the array of Volume IDs <code>String</code> Object
     */
    public String[] getVolumeIDs(VolumeInfo[] volumeInfoList) {
        // The array object to store the String representations of Volume IDs
        String[] vids;
        // A null input gives an empty array rather than null. Otherwise the result has one entry
        // per volume, in the same order. A null element throws NullPointerException.
        if (volumeInfoList != null) {
            vids = new String[volumeInfoList.length];
            for (int i = 0; i < volumeInfoList.length; i++) {
                // The volume ID reported is the media ID.
                vids[i] = volumeInfoList[i].getMediaID();
            }
        } else {
            vids = new String[0];
        }

        return vids;
    }

    /**
     * Returns the Origin Hosts for the volumes in the array
     * <code>VolumeInfo</code>
     * 
     * @param volumeInfoList
     *            the array of volumes
     * @return String[] the array of Origin Hosts <code>String</code> Object
     */
    public String[] getOriginHosts(VolumeInfo[] volumeInfoList) {
        // The array object to store the String representations of Origin Hosts
        String[] originHost;
        // The same null and ordering rules as getVolumeIDs apply: null input gives an empty array,
        // and a null element throws.
        if (volumeInfoList != null) {
            originHost = new String[volumeInfoList.length];
            for (int i = 0; i < volumeInfoList.length; i++) {
                originHost[i] = volumeInfoList[i].getOriginHost();
            }
        } else {
            originHost = new String[0];
        }
        return originHost;
    }

    /**
     * Returns the String representations of all the volume type Names in the
     * array <code>VolumeInfo</code>
     * 
     * @param volumeInfoList
     *            the array of volumes
     * @return String[] the array of volume type Names <code>String</code> Object
     */
    public String[] getVolumeTypeNames(VolumeInfo[] volumeInfoList) {
        // The array object to store the String representations of volume type
        // Names
        String[] volumeTypes;
        // The same null and ordering rules as getVolumeIDs apply: null input gives an empty array,
        // and a null element throws.
        if (volumeInfoList != null) {
            volumeTypes = new String[volumeInfoList.length];
            for (int i = 0; i < volumeInfoList.length; i++) {
                volumeTypes[i] = volumeInfoList[i].getMediaTypeName();
            }
        } else {
            volumeTypes = new String[0];
        }
        return volumeTypes;
    }

    /**
     * Returns the String representations of all the volume pools in the array
     * <code>VolumeInfo</code>
     * 
     * @param volumeInfoList
     *            the array of volumes
     * @return String[] the array of Volume Pools <code>String</code> Object
     */
    public String[] getVolumePools(VolumeInfo[] volumeInfoList) {
        // The array object to store the String representations of all the
        // Volume Pools
        String[] volumePools;
        // The same null and ordering rules as getVolumeIDs apply: null input gives an empty array,
        // and a null element throws.
        if (volumeInfoList != null) {
            volumePools = new String[volumeInfoList.length];
            for (int i = 0; i < volumeInfoList.length; i++) {
                volumePools[i] = volumeInfoList[i].getVolumePool();
            }
        } else {
            volumePools = new String[0];
        }
        return volumePools;
    }

    /**
     * Returns the names of all the volume pools in the array
     * <code>VolumePoolInfo</code>
     * 
     * @param volumePoolInfoList
     *            the array of volume pools
     * @return String[] the array of Volume Pool names <code>String</code> Object
     */
    public String[] getVolumePoolIDs(VolumePoolInfo[] volumePoolInfoList) {
        // The array object to store the String representations of all the
        // Volume Pool IDs
        String[] volumePoolID;
        // The same null and ordering rules as getVolumeIDs apply. The "IDs" returned are the pool
        // names.
        if (volumePoolInfoList != null) {
            volumePoolID = new String[volumePoolInfoList.length];
            for (int i = 0; i < volumePoolInfoList.length; i++) {
                volumePoolID[i] = volumePoolInfoList[i].getVolumePoolName();
            }
        } else {
            volumePoolID = new String[0];
        }
        return volumePoolID;
    }

    /**
     * Returns the String representations of all the volume group Names in the
     * array <code>VolumeGroupInfo</code>
     * 
     * @param volumeGroupInfoList
     *            the array of volume groups
     * @return String[] the array of Volume Group Names <code>String</code>
     *         Object
     */
    public String[] getVolumeGroupNames(VolumeGroupInfo[] volumeGroupInfoList) {
        // The array object to store the String representations of all the
        // Volume Group Names
        String[] volumeGroupName;
        // The same null and ordering rules as getVolumeIDs apply: null input gives an empty array,
        // and a null element throws.
        if (volumeGroupInfoList != null) {
            volumeGroupName = new String[volumeGroupInfoList.length];
            for (int i = 0; i < volumeGroupInfoList.length; i++) {
                volumeGroupName[i] = volumeGroupInfoList[i].getVolumeGroupName();
            }
        } else {
            volumeGroupName = new String[0];
        }
        return volumeGroupName;
    }

    /**
     * Creates a volume pool object from the data of a volume portal object
     * 
     * @param vpInfo
     *            VolumePortalInfo the source of the data
     * @return <code>VolumePoolInfo</code> the object
     */
    public VolumePoolInfo createVolumePoolInfo(VolumePortalInfo vpInfo) {
        // vpInfo must not be null. The name, description and partially-full-media value are copied
        // unchanged, nulls included.
        VolumePoolInfo volumePoolInfo = new VolumePoolInfo();
        volumePoolInfo.setVolumePoolName(vpInfo.getVolumePoolName());
        // A null flag is stored as false. Each flag getter is called twice, so it must return the
        // same value both times.
        volumePoolInfo.setCatalogPool(vpInfo.isCatalogPool() == null ? false : vpInfo.isCatalogPool().booleanValue());
        volumePoolInfo.setScratchPool(vpInfo.isScratchPool() == null ? false : vpInfo.isScratchPool().booleanValue());
        volumePoolInfo.setDescription(vpInfo.getDescription());
        volumePoolInfo.setPartiallyFullMedia(vpInfo.getPartiallyFullMedia());
        return volumePoolInfo;
    }

}
