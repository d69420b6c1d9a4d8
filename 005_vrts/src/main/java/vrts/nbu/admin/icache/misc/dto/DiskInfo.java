package vrts.nbu.admin.icache.misc.dto;

import java.util.ArrayList;

import vrts.shared.NBUConstants;
import vrts.shared.utilities.ListSorter;

/**
 * Holds the volumes of one disk. Each volume is added through ListSorter.insertSorted, and the
 * last volume found by name is cached for the next lookup.
 */
public class DiskInfo implements NBUConstants {
    

    private int diskType_ = 1;

    private String mediaServerName_ = null;

    private String filerName_ = null;

    /**
     * Holds only volumes built by addVolumeInfo, unless a caller changes the list returned by
     * getVolumeInfoList_().
     */
    private final ArrayList<DiskVolumeInfo> volumeInfoList_ = new ArrayList<DiskVolumeInfo>();

    // last volume found by name, checked first on lookup
    private DiskVolumeInfo currentVolumeInfo_ = null;

    /**
     * Returns the list itself, not a copy, so a caller's changes alter this object's volumes.
     */
    public ArrayList<DiskVolumeInfo> getVolumeInfoList_() {
        return volumeInfoList_;
    }


    /**
     * @return Returns the diskType.
     */
    public int getDiskType() {
        return diskType_;
    }

    /**
     * @param diskType
     *            The diskType to set.
     */
    public void setDiskType(int diskType) {
        diskType_ = diskType;
    }

    /**
     * @return Returns the filerName.
     */
    public String getFilerName() {
        return filerName_;
    }

    /**
     * @param filerName
     *            The filerName to set.
     */
    public void setFilerName(String filerName) {
        filerName_ = filerName;
    }

    /**
     * @return Returns the mediaServerName.
     */
    public String getMediaServerName() {
        return mediaServerName_;
    }

    /**
     * @param mediaServerName
     *            The mediaServerName to set.
     */
    public void setMediaServerName(String mediaServerName) {
        mediaServerName_ = mediaServerName;
    }

    public int getVolumeCount() {
        return volumeInfoList_.size();
    }

    /*
     * get List of the Volume Names
     * 
     * @return String Array
     */
    public String[] getVolumeList() {

        // Names come out in list order. An empty list gives a zero-length array.
        int size = volumeInfoList_.size();
        String[] volumes = new String[size];

        for (int i = 0; i < size; i++) {
            DiskVolumeInfo info = volumeInfoList_.get(i);
            volumes[i] = info.getVolumeName();
        } // end for loop
        return volumes;
    }

    /*
     * clear Disk Volume Information
     */
    public void clearVolumeInfo() {

        volumeInfoList_.clear();
        // Resetting the cache with the list stops a later lookup from returning a cleared volume.
        currentVolumeInfo_ = null;
    }

    /*
     * add Disk Volume Information
     */
    public void addVolumeInfo(String volumeName, long volumeCapacity,
            long availableStorage) {

        DiskVolumeInfo volume = new DiskVolumeInfo();

        volume.setVolumeName(volumeName);
        volume.setVolumeCapacity(volumeCapacity);
        volume.setAvailableStorage(availableStorage);

        // No check is made here for an existing volume with the same name.
        ListSorter.insertSorted(volumeInfoList_, volume,
                null);
    }

    /*
     * add Disk Volume Information
     */
    public void addVolumeInfo(String volumeName, long volumeCapacity,
            long availableStorage, int retentionMin, String retentionMinUnit,
            int retentionMax, String retentionMaxUnit, int retentionDef,
            String retentionDefUnit) {
        DiskVolumeInfo volume = new DiskVolumeInfo();

        volume.setVolumeName(volumeName);
        volume.setVolumeCapacity(volumeCapacity);
        // Only this overload marks a volume as WORM. The shorter one leaves isWorm at its default
        // of false.
        volume.setWorm(true);
        volume.setAvailableStorage(availableStorage);
        volume.setRetentionMin(retentionMin);
        volume.setRetentionMinUnit(retentionMinUnit);
        volume.setRetentionMax(retentionMax);
        volume.setRetentionMaxUnit(retentionMaxUnit);
        volume.setRetentionDefault(retentionDef);
        volume.setRetentionDefaultUnit(retentionDefUnit);

        ListSorter.insertSorted(volumeInfoList_, volume,
                null);
    }

    /*
     * check if Disk Volume Information Exists
     */
    public boolean hasVolumeInfo(String volumeName) {

        DiskVolumeInfo volumeInfo = getDiskVolumeInfo(volumeName);

        // As a side effect, a match becomes the cached volume.
        return volumeInfo == null ? false : true;
    }

    /*
     * Remove the VolumeInfo
     */
    public void removeVolumeInfo(String volumeName) {

        // For an unknown name, volumeInfo is null and remove(null) finds no entry that
        // addVolumeInfo created.
        DiskVolumeInfo volumeInfo = getDiskVolumeInfo(volumeName);

        volumeInfoList_.remove(volumeInfo);
        // This is true whenever a match was found, since the lookup above has just cached it.
        if (volumeInfo == currentVolumeInfo_) {
            currentVolumeInfo_ = null;
        }
    }

    /*
     * Get Volume Capacity (returns 0 if matching Volume Info not found)
     */
    public long getVolumeCapacity(String volumeName) {

        DiskVolumeInfo volumeInfo = getDiskVolumeInfo(volumeName);

        if (volumeInfo == null) {
            return 0L;
        }
        return volumeInfo.getVolumeCapacity();
    }

    /**
     * Get Available Storage (returns 0 if matching Volume Info not found)
     */

    public long getAvailableStorage(String volumeName) {

        DiskVolumeInfo volumeInfo = getDiskVolumeInfo(volumeName);

        if (volumeInfo == null) {
            return 0L;
        }
        return volumeInfo.getAvailableStorage();
    }

    /**
     * check if Worm (if matching Volume Info not found return false)
     */
    public boolean isWorm(String volumeName) {

        DiskVolumeInfo volumeInfo = getDiskVolumeInfo(volumeName);
        if (volumeInfo == null) {
            return false;
        }
        return volumeInfo.isWorm();
    }

    /**
     * get Minimum Retention value (if matching Volume Info not found return
     * 0)
     */
    public int getRetentionMinimum(String volumeName) {
        DiskVolumeInfo volumeInfo = getDiskVolumeInfo(volumeName);

        if (volumeInfo == null) {
            return 0;
        }

        return volumeInfo.getRetentionMin();
    }

    /**
     * get Minimum Retention Unit (if matching Volume Info not found return
     * "") */
    public String getRetentionMinimumUnit(String volumeName) {
        DiskVolumeInfo volumeInfo = getDiskVolumeInfo(volumeName);

        if (volumeInfo == null) {
            return "";
        }

        return volumeInfo.getRetentionMinUnit();
    }

    /**
     * get Maximum Retention Value (if matching Volume Info not found return
     * 0)
     */
    public int getRetentionMaximum(String volumeName) {
        DiskVolumeInfo volumeInfo = getDiskVolumeInfo(volumeName);

        if (volumeInfo == null) {
            return 0;
        }

        return volumeInfo.getRetentionMax();
    }

    /**
     * get Maximum Retention Unit (if matching Volume Info not found return
     * "")
     */
    public String getRetentionMaximumUnit(String volumeName) {
        DiskVolumeInfo volumeInfo = getDiskVolumeInfo(volumeName);

        if (volumeInfo == null) {
            return "";
        }

        return volumeInfo.getRetentionMaxUnit();
    }

    /**
     * get Default Retention (if matching Volume Info not found return 0)
     */
    public int getRetentionDefault(String volumeName) {
        DiskVolumeInfo volumeInfo = getDiskVolumeInfo(volumeName);

        if (volumeInfo == null) {
            return 0;
        }

        return volumeInfo.getRetentionDefault();
    }

    /**
     * get Default Retention Units (if matching Volume Info not found return
     * "")
     */
    public String getRetentionDefaultUnit(String volumeName) {
        DiskVolumeInfo volumeInfo = getDiskVolumeInfo(volumeName);

        if (volumeInfo == null) {
            return "";
        }

        return volumeInfo.getRetentionDefaultUnit();
    }

    /**
     * Matches by exact, case-sensitive String.equals, trying the cached volume before scanning the
     * list. A null name throws NullPointerException unless the cache is empty and the list has no
     * entries.
     */
    private DiskVolumeInfo getDiskVolumeInfo(String volumeName) {

        if (currentVolumeInfo_ != null) {
            if (volumeName.equals(currentVolumeInfo_.getVolumeName())) {
                return currentVolumeInfo_;
            }
        }

        for (int i = 0; i < volumeInfoList_.size(); i++) {

            DiskVolumeInfo info = volumeInfoList_.get(i);

            if (volumeName.equals(info.getVolumeName())) {
                currentVolumeInfo_ = info;
                return info;
            }
        } // end for loop

        // A miss leaves the cache unchanged.
        return null;
    }
}
