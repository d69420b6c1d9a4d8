package vrts.nbu.admin.icache.misc.dto;

import vrts.shared.utilities.AlphaNumericComparator;

/**
 * One volume's capacity, free space, WORM flag and retention settings. Ordering, equality and
 * hashing use only volumeName_.
 */
class DiskVolumeInfo implements Comparable<DiskVolumeInfo> {
    
    

    private String volumeName_ = null;

    private long volumeCapacity_ = 0L;

    private long availableStorage_ = 0L;

    private boolean isWorm_ = false;

    private int retentionMin_ = 0;

    private int retentionMax_ = 0;

    private int retentionDefault_ = 0;

    /**
     * Units are stored exactly as given and stay null until set.
     */
    private String retentionMinUnit_ = null;

    private String retentionMaxUnit_ = null;

    private String retentionDefaultUnit_ = null;

    /**
     * @return Returns the availableStorage.
     */
    public long getAvailableStorage() {
        return availableStorage_;
    }

    /**
     * @param availableStorage
     *            The availableStorage to set.
     */
    public void setAvailableStorage(long availableStorage) {
        availableStorage_ = availableStorage;
    }

    /**
     * @return Returns the isWorm.
     */
    public boolean isWorm() {
        return isWorm_;
    }

    /**
     * @param isWorm
     *            The isWorm to set.
     */
    public void setWorm(boolean isWorm) {
        isWorm_ = isWorm;
    }

    /**
     * @return Returns the retentionDefault.
     */
    public int getRetentionDefault() {
        return retentionDefault_;
    }

    /**
     * @param retentionDefault
     *            The retentionDefault to set.
     */
    public void setRetentionDefault(int retentionDefault) {
        retentionDefault_ = retentionDefault;
    }

    /**
     * @return Returns the retentionDefaultUnit.
     */
    public String getRetentionDefaultUnit() {
        return retentionDefaultUnit_;
    }

    /**
     * @param retentionDefaultUnit
     *            The retentionDefaultUnit to set.
     */
    public void setRetentionDefaultUnit(String retentionDefaultUnit) {
        retentionDefaultUnit_ = retentionDefaultUnit;
    }

    /**
     * @return Returns the retentionMax.
     */
    public int getRetentionMax() {
        return retentionMax_;
    }

    /**
     * @param retentionMax
     *            The retentionMax to set.
     */
    public void setRetentionMax(int retentionMax) {
        retentionMax_ = retentionMax;
    }

    /**
     * @return Returns the retentionMaxUnit.
     */
    public String getRetentionMaxUnit() {
        return retentionMaxUnit_;
    }

    /**
     * @param retentionMaxUnit
     *            The retentionMaxUnit to set.
     */
    public void setRetentionMaxUnit(String retentionMaxUnit) {
        retentionMaxUnit_ = retentionMaxUnit;
    }

    /**
     * @return Returns the retentionMin.
     */
    public int getRetentionMin() {
        return retentionMin_;
    }

    /**
     * @param retentionMin
     *            The retentionMin to set.
     */
    public void setRetentionMin(int retentionMin) {
        retentionMin_ = retentionMin;
    }

    /**
     * @return Returns the retentionMinUnit.
     */
    public String getRetentionMinUnit() {
        return retentionMinUnit_;
    }

    /**
     * @param retentionMinUnit
     *            The retentionMinUnit to set.
     */
    public void setRetentionMinUnit(String retentionMinUnit) {
        retentionMinUnit_ = retentionMinUnit;
    }

    /**
     * @return Returns the volumeCapacity.
     */
    public long getVolumeCapacity() {
        return volumeCapacity_;
    }

    /**
     * @param volumeCapacity
     *            The volumeCapacity to set.
     */
    public void setVolumeCapacity(long volumeCapacity) {
        volumeCapacity_ = volumeCapacity;
    }

    /**
     * @return Returns the volumeName.
     */
    public String getVolumeName() {
        return volumeName_;
    }

    /**
     * @param volumeName
     *            The volumeName to set.
     */
    public void setVolumeName(String volumeName) {
        volumeName_ = volumeName;
    }

    /**
     * Orders by name with AlphaNumericComparator, while equals compares the same field with
     * String.equals. Sorting and equality therefore use different rules.
     */
    @Override
    public int compareTo(DiskVolumeInfo o) {
        return AlphaNumericComparator.INSTANCE
                                .compare(volumeName_, o.volumeName_);
    }

    @Override
    public int hashCode() {
        // With a null name the result is 31 * 1 + 0 = 31. Otherwise it is 31 plus the name's hash.
        final int prime = 31;
        int result = 1;
        result = prime * result
                                + ((volumeName_ == null) ? 0 : volumeName_.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing classes, not using instanceof, means an instance of a subclass never equals a
        // DiskVolumeInfo.
        if (getClass() != obj.getClass())
            return false;

        final DiskVolumeInfo other = (DiskVolumeInfo) obj;
        // Two volumes that both have null names are equal.
        if (volumeName_ == null) {
            if (other.volumeName_ != null)
                return false;
        } else if (!volumeName_.equals(other.volumeName_))
            return false;

        return true;
    }

}
