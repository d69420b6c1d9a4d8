package vrts.nbu.admin.icache.misc.dto;

import vrts.shared.admin.MediaTypeProvider;
import vrts.shared.admin.RobotTypeProvider;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * A volume group entry. Equality, hash and key all use the group name only. Numeric fields are
 * held as strings, and their Integer forms are parsed on demand and cached.
 */
public final class VolumeGroupInfo extends BaseInfo {
    
    // member data
    private String volumeGroupName_;
    private String robotNumber_;
    private Integer robotNumberInteger_;
    private String robotType_;
    private String robotHost_;
    private String volumeCount_;
    private Integer volumeCountInteger_;
    private String mediaType_;
    
    public static final String INITIAL_VMINITLISTS_TOKEN = "VOLGROUP";

    /**
     * Constructor -- initializes members.
     */
    public VolumeGroupInfo() {
        init();
    }
    
    
    
    /**
     * Copy Constructor -- initializes members from another object.
     */
    public VolumeGroupInfo(VolumeGroupInfo volGroupObj) {
        // The cached Integer fields are left null, so the copy parses its own values on first
        // request.
        volumeGroupName_ = volGroupObj.volumeGroupName_;
        robotNumber_ = volGroupObj.robotNumber_;
        robotType_ = volGroupObj.robotType_;
        robotHost_ = volGroupObj.robotHost_;
        volumeCount_ = volGroupObj.volumeCount_;
        mediaType_ = volGroupObj.mediaType_;
    }
    
    
    
    /**
     * Simple Constructor that creates a VolumeGroupInfo from the platform 
     * provided representation.
     * 
     * @param ngVolGroup The platform provided representation of the volume group.
     */
    public VolumeGroupInfo(Symantec.NetBackup.SL.MediaMgmt.VolumeGroupInfo ngVolGroup) {
        volumeGroupName_ = ngVolGroup.volumeGroupName;
        
        // A negative robot number is stored as "", which makes getIntegerRobotNumber return null.
        // For example, 3 becomes "3" and -1 becomes "".
        robotNumber_ = (ngVolGroup.robotNumber < 0) ? new String("") : Integer.toString(ngVolGroup.robotNumber);
        robotType_ = RobotTypeProvider.getDisplayName(ngVolGroup.robotType);
        robotHost_ = ngVolGroup.robotHostName;
        robotHost_ = (robotHost_.equals("------") ? "" : robotHost_);  // "------" means no robot host
        volumeCount_ = Integer.toString(ngVolGroup.volumeCount);
        mediaType_ = MediaTypeProvider.getDisplayName(ngVolGroup.volumeType);
    }



    /**
     * @return The volume group name (String).
     */
    public String getVolumeGroupName() {

        // Never returns null: a null name reads as "". toString relies on this.
        return new String(volumeGroupName_ == null ? "" : volumeGroupName_);
    }

    /**
     * @return The Type of this object ("VOLUME GROUP");
     */
    public String getObjectType() {

        return "VOLUME GROUP";
    }


    /**
     * @return The mediaType.
     */
    public String getMediaType() {
        return mediaType_;
    }

    /**
     * @return The robot number (String).
     */
    public String getRobotNumber() {

        return robotNumber_;
    }


    /**
     * Returns the robot number as an Integer object.
     *
     * @return The robot number (Integer).
     */
    public Integer getIntegerRobotNumber() {

        // Parses once and caches the result. A blank string gives null, and a non-numeric one
        // throws NumberFormatException from the Integer constructor. Only setRobotNumber clears
        // the cache.
        if (robotNumberInteger_ == null && !SharedUtil.isBlank(robotNumber_)) {
            robotNumberInteger_ = new Integer(robotNumber_);
        }

        return robotNumberInteger_;
    }


    /**
     * @return The robot type (String).
     */
    public String getRobotType() {

        return robotType_;
    }


    /**
     * @return The robot host (String).
     */
    public String getRobotHost() {

        return robotHost_;
    }


    /**
     * @return The volume count (String).
     */
    public String getVolumeCount() {

        return volumeCount_;
    }


    /**
     * Returns the volume count as an Integer object.
     *
     * @return The volume count (Integer).
     */
    public Integer getIntegerVolumeCount() {

        // Same caching as the robot number; only setVolumeCount clears it.
        if (volumeCountInteger_ == null && !SharedUtil.isBlank(volumeCount_)) {
            volumeCountInteger_ = new Integer(volumeCount_);
        }

        return volumeCountInteger_;
    }


    /**
     * Sets the volume group name.
     *
     * @param name The new value.
     */
    public void setVolumeGroupName(String name) {

        volumeGroupName_ = name;
    }


    /**
     * Sets the robot number.
     *
     * @param num The new value.
     */
    public void setRobotNumber(String num) {

        robotNumber_ = num;
        robotNumberInteger_ = null;	// set to recalculate when getInteger is called
    }


    /**
     * Sets the robot type.
     *
     * @param type The new value.
     */
    public void setRobotType(String type) {

        robotType_ = type;
    }


    /**
     * Sets the robot host.
     *
     * @param host The new value.
     */
    public void setRobotHost(String host) {

        robotHost_ = host;
    }


    /**
     * Sets the volume count.
     *
     * @param count The new value.
     */
    public void setVolumeCount(String count) {

        volumeCount_ = count;
        volumeCountInteger_ = null;	// set to recalculate when getInteger is called
    }


    /**
     * Initializes member data.
     */
    private void init() {

        // Strings start as "" rather than null, so getters and toString show empty values. The
        // Integer caches stay null.
        volumeGroupName_ = "";
        robotNumber_ = "";
        robotType_ = "";
        robotHost_ = "";
        volumeCount_ = "";
        mediaType_ = "";
    }


    /**
     * Checks for equality by volume group name.
     *
     * @param obj The object to compare to.
     * @return True if both objects have the same volume group name.
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        VolumeGroupInfo other = (VolumeGroupInfo) obj;
        // A null name never matches another instance, even one whose name is also null; only the
        // same instance is equal.
        if (volumeGroupName_ == null) {
            return false; 
        } else if (volumeGroupName_.equals(other.volumeGroupName_))
            return true;
        return false;
    }
    
    
    
    /**
     * Hash code based on the volume group name, consistent with equals().
     */
    public int hashCode() {
        // Uses only the name, so objects that are equal share a hash. A null name hashes to 31.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((volumeGroupName_ == null) ? 0 : volumeGroupName_.hashCode());
        return result;
    }


    /**
     * Override super.toString().
     * @return string info about this object, including volume group name
     */
    public String toString() {

        // 200 is only the starting capacity; the buffer grows as needed.
        StringBuffer s = new StringBuffer(200);
        s.append("`");
        s.append(getVolumeGroupName());
        s.append("'");
        s.append("  volCnt=");
        s.append(volumeCount_);
        s.append(" robot#=");
        s.append(robotNumber_);
        s.append(" rType=");
        s.append(robotType_);
        s.append(" rHost=");
        s.append(robotHost_);
        s.append(" mediaType=");
        s.append(mediaType_);
        return s.toString();
    }


    /**
     * Get the key.
     *
     * @return The volume group name.
     */
    public String getKey() {

        return volumeGroupName_;
    }

    public void setMediaType_(String mediaType_) {
        this.mediaType_ = mediaType_;
    }
}
