/*
 * Holds the input or result of one volume operation in a single object. Each constructor fills
 * only the fields one kind of call needs, and every other field keeps its Java default: null for
 * object and wrapper fields, 0 or false for primitives. Several getters read the same field under
 * different names, so getDescription and getNewDescription both return description_, and getRobot
 * and getNewRobotInfo both return robotInfo_. Setters cover a subset of fields, so a caller can
 * start from the no-argument constructor and fill the object afterwards.
 */
package vrts.nbu.admin.icache.mediadevices.dto;

import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.shared.utilities.framework.BaseInfo;

public final class VolumePortalInfo extends BaseInfo {
    private String description_;
    /**
     * Integer rather than int, so constructors that don't take a pool number leave it null, not 0.
     */
    private Integer volumePoolNumber_;
    private Integer firstSlotNumber_;
    private String volumeGroup_;
    private RobotInfo robotInfo_;
    /**
     * Read by both getNumberOfVolumes and getNumberVolumes.
     */
    private int numberVolumes_;
    private String firstMediaID_;
    private MediaType mediaType_;
    private String partnerMediaID_;
    /**
     * Returned by getMaxCleanings and also by getMMountsCCount.
     */
    private int maxCleanings_;
    private int mediaIDStyle_;
    private int opticalMediaOption_;
    private boolean updateBarcodes_;
    /**
     * Arrays passed to constructors are stored by reference and getVolumes returns that same
     * reference, so later changes to the caller's array show through this object.
     */
    private VolumeInfo[] volumes_;
    /**
     * Cleaning count and max mounts are kept as strings and the expiration as a nullable Long; the
     * constructor that takes volumes, description, cleaning count, max mounts, expiration and pool
     * number is the only one that sets them.
     */
    private String cleaningCount_;
    private String maxMounts_;
    private Long expirationDate_;
    /**
     * Set only by the constructor that takes an owner and volumes.
     */
    private String mediaOwner;
    private String volumePoolName_;
    private String hostAccess_;
    /**
     * These are Boolean wrappers, so isScratchPool and isCatalogPool return null on any instance
     * not built with the pool constructor, and unboxing that result into a boolean throws
     * NullPointerException.
     */
    private Boolean scratchPool_;
    private Boolean catalogPool_;
    private int m_partiallyFullMedia;
    /**
     * The five string arrays and ejectBoolean_ are filled only by the constructor that takes all
     * of them together, and they have no setters.
     */
    private String[] volumeNames_;
    private String[] locations_;
    private String[] status_;
    private String[] caps_;
    private String[] errors_;
    private boolean ejectBoolean_;
    /**
     * No constructor sets defaultCap_, robotType_ or isCap_; they change only through their
     * setters.
     */
    private String defaultCap_;
    private String robotType_;
    private boolean isCap_;

    /**
     * Leaves every field at its default value.
     */
    public VolumePortalInfo() {
    }

    /**
     * Fills the thirteen fields given. The volumes array, the cleaning, mount and expiration
     * fields, and the pool, owner and eject fields all stay at their defaults.
     */
    public VolumePortalInfo(int numberVolumes, Integer firstSlotNumber, String description, String volumeGroup,
            String firstMediaID, Integer volumePoolNumber, MediaType mediaType, String partnerMediaID,
            int maxCleanings, RobotInfo robotInfo, int mediaIDStyle, int opticalMediaOption, boolean updateBarcodes) {
        this.numberVolumes_ = numberVolumes;
        this.firstSlotNumber_ = firstSlotNumber;
        this.description_ = description;
        this.volumeGroup_ = volumeGroup;
        this.firstMediaID_ = firstMediaID;
        this.volumePoolNumber_ = volumePoolNumber;
        this.mediaType_ = mediaType;
        this.partnerMediaID_ = partnerMediaID;
        this.maxCleanings_ = maxCleanings;
        this.robotInfo_ = robotInfo;
        this.mediaIDStyle_ = mediaIDStyle;
        this.opticalMediaOption_ = opticalMediaOption;
        this.updateBarcodes_ = updateBarcodes;
    }

    public int getNumberOfVolumes() {
        return this.numberVolumes_;
    }

    public Integer getFirstSlotNumber() {
        return this.firstSlotNumber_;
    }

    public String getDescription() {
        return this.description_;
    }

    public String getVolumeGroup() {
        return this.volumeGroup_;
    }

    public String getFirstMediaID() {
        return this.firstMediaID_;
    }

    public Integer getVolumePoolNumber() {
        return this.volumePoolNumber_;
    }

    public MediaType getMediaType() {
        return this.mediaType_;
    }

    public String getPartnerMediaID() {
        return this.partnerMediaID_;
    }

    /**
     * Returns maxCleanings_, the same value that getMaxCleanings gives.
     */
    public int getMMountsCCount() {
        return this.maxCleanings_;
    }

    public RobotInfo getRobot() {
        return this.robotInfo_;
    }

    public int getMediaIDStyle() {
        return this.mediaIDStyle_;
    }

    public int getLabelOpticalMediaOption() {
        return this.opticalMediaOption_;
    }

    public boolean getUpdateBarcodes() {
        return this.updateBarcodes_;
    }

    /**
     * The getNew getters below read fields that the other constructors share, so getNewDescription
     * returns the same value as getDescription, and getNewVolumePoolNumber the same as
     * getVolumePoolNumber.
     */
    public VolumePortalInfo(VolumeInfo[] volumes, String description, String cleaningCount, String maxMounts,
            Long expirationDate, Integer volumePoolNumber) {
        this.volumes_ = volumes;
        this.description_ = description;
        this.cleaningCount_ = cleaningCount;
        this.maxMounts_ = maxMounts;
        this.expirationDate_ = expirationDate;
        this.volumePoolNumber_ = volumePoolNumber;
    }

    public VolumeInfo[] getVolumes() {
        return this.volumes_;
    }

    public String getNewDescription() {
        return this.description_;
    }

    public String getNewCleaningCount() {
        return this.cleaningCount_;
    }

    public String getNewMaximumMounts() {
        return this.maxMounts_;
    }

    public Long getNewExpirationDate() {
        return this.expirationDate_;
    }

    public Integer getNewVolumePoolNumber() {
        return this.volumePoolNumber_;
    }

    /**
     * Sets the volumes, robot, volume group and first slot. getNewRobotInfo and getNewVolumeGroup
     * read robotInfo_ and volumeGroup_, the same fields that getRobot and getVolumeGroup read.
     */
    public VolumePortalInfo(VolumeInfo[] volumes, RobotInfo robotInfo, String volumeGroup,
            Integer firstSlotNumber) {
        this.volumes_ = volumes;
        this.robotInfo_ = robotInfo;
        this.volumeGroup_ = volumeGroup;
        this.firstSlotNumber_ = firstSlotNumber;
    }

    public RobotInfo getNewRobotInfo() {
        return this.robotInfo_;
    }

    public String getNewVolumeGroup() {
        return this.volumeGroup_;
    }

    /**
     * Sets only the volumes and the owner returned by getMediaOwner.
     */
    public VolumePortalInfo(String owner, VolumeInfo[] volumes) {
        this.volumes_ = volumes;
        mediaOwner = owner;
    }

    public String getMediaOwner() {
        return mediaOwner;
    }

    /**
     * Sets only the volumes and the volume group.
     */
    public VolumePortalInfo(VolumeInfo[] volumes, String volumeGroup) {
        this.volumes_ = volumes;
        this.volumeGroup_ = volumeGroup;
    }

    /**
     * Sets only the volume group and the robot; volumes_ stays null.
     */
    public VolumePortalInfo(String volumeGroup, RobotInfo robotInfo) {
        this.volumeGroup_ = volumeGroup;
        this.robotInfo_ = robotInfo;
    }

    /**
     * In this constructor description_ holds the pool description, in the same field the volume
     * constructors use for their own description.
     */
    public VolumePortalInfo(String volumePoolName, String hostAccess, String description, Boolean scratchPool,
            Boolean catalogPool, int partiallyFullMedia) {
        this.volumePoolName_ = volumePoolName;
        this.hostAccess_ = hostAccess;
        this.description_ = description;
        this.scratchPool_ = scratchPool;
        this.catalogPool_ = catalogPool;
        this.m_partiallyFullMedia = partiallyFullMedia;
    }

    public String getVolumePoolName() {
        return this.volumePoolName_;
    }

    public String getHostAccess() {
        return this.hostAccess_;
    }

    public Boolean isScratchPool() {
        return this.scratchPool_;
    }

    public Boolean isCatalogPool() {
        return this.catalogPool_;
    }

    public int getPartiallyFullMedia() {
        return this.m_partiallyFullMedia;
    }

    /**
     * Stores all five arrays by reference, with no length check between them.
     */
    public VolumePortalInfo(String[] volumeNames, String[] locations, String[] status, String[] caps,
            String[] errors, boolean ejectBoolean) {
        this.volumeNames_ = volumeNames;
        this.locations_ = locations;
        this.status_ = status;
        this.caps_ = caps;
        this.errors_ = errors;
        this.ejectBoolean_ = ejectBoolean;
    }

    public String[] getVolumeNames() {
        return this.volumeNames_;
    }

    public String[] getLocations() {
        return this.locations_;
    }

    public String[] getStatus() {
        return this.status_;
    }

    public String[] getCaps() {
        return this.caps_;
    }

    public String[] getErrors() {
        return this.errors_;
    }

    public boolean getEjectBoolean() {
        return this.ejectBoolean_;
    }

    public void setDefaultCap(String cap) {
        this.defaultCap_ = cap;
    }

    public String getDefaultCap() {
        return this.defaultCap_;
    }

    public void setIsCap(boolean isCap) {
        this.isCap_ = isCap;
    }

    public boolean getIsCap() {
        return this.isCap_;
    }

    public void setRobotType(String robotType) {
        this.robotType_ = robotType;
    }

    public String getRobotType() {
        return this.robotType_;
    }

    /**
     * Returns null on every instance, whatever its fields hold.
     */
    @Override
	public String getKey() {
        return null;
    }

    public void setDescription(String description_) {
        this.description_ = description_;
    }

    public void setVolumePoolNumber(Integer volumePoolNumber_) {
        this.volumePoolNumber_ = volumePoolNumber_;
    }

    public void setFirstSlotNumber(Integer firstSlotNumber_) {
        this.firstSlotNumber_ = firstSlotNumber_;
    }

    public void setVolumeGroup(String volumeGroup_) {
        this.volumeGroup_ = volumeGroup_;
    }

    /**
     * Reads the same field as getNumberOfVolumes.
     */
    public int getNumberVolumes() {
        return this.numberVolumes_;
    }

    public void setNumberVolumes(int numberVolumes_) {
        this.numberVolumes_ = numberVolumes_;
    }

    public void setFirstMediaID(String firstMediaID_) {
        this.firstMediaID_ = firstMediaID_;
    }

    public void setPartnerMediaID(String partnerMediaID_) {
        this.partnerMediaID_ = partnerMediaID_;
    }

    public int getMaxCleanings() {
        return this.maxCleanings_;
    }

    public void setMaxCleanings(int maxCleanings_) {
        this.maxCleanings_ = maxCleanings_;
    }

    public void setMediaIDStyle(int mediaIDStyle_) {
        this.mediaIDStyle_ = mediaIDStyle_;
    }

    /**
     * Reads the same field as getLabelOpticalMediaOption.
     */
    public int getOpticalMediaOption() {
        return this.opticalMediaOption_;
    }

    public void setOpticalMediaOption(int opticalMediaOption_) {
        this.opticalMediaOption_ = opticalMediaOption_;
    }

    /**
     * Reads the same field as getUpdateBarcodes.
     */
    public boolean isUpdateBarcodes() {
        return this.updateBarcodes_;
    }

    public void setUpdateBarcodes(boolean updateBarcodes_) {
        this.updateBarcodes_ = updateBarcodes_;
    }
}
