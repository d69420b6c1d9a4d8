package vrts.nbu.admin.icache.misc.dto;

import vrts.shared.utilities.framework.BaseInfo;

/**
 * A volume pool entry. Key, hash and equals(Object) use the pool name only.
 */
public final class VolumePoolInfo extends BaseInfo
{
    /**
     * All members.
     */
    private String volumePoolName_;
    private int poolNumber_;
    private String host_;
    private String user_;
    private String group_;
    private String description_;
    
    /**
     * These flags and partiallyFullMedia are set only by the platform constructor or their
     * setters. Otherwise they stay false and 0.
     */
    private boolean isScratchPool_ = false;
    private boolean isCatalogPool_ = false;
    
    private int partiallyFullMedia = 0;
    
    /**
     * The number of members when we do this from command line.
     */
    public static final int NUM_VMINITLISTS_TOKENS = 7;

    /**
     * The initial token of a volume pool entry.
     */
    public static final String INITIAL_VMINITLISTS_TOKEN = "VOLPOOL";

    /**
     * Constructor -- initializes members.
     */
    public VolumePoolInfo() {
        init();
    }


    /**
     * Copy Constructor -- initializes members from another object.
     * @param volPoolObj The src pool.
     */
    public VolumePoolInfo(VolumePoolInfo volPoolObj) {
        // Copies name, user, host, group, description and number only. The copy keeps false for
        // the scratch and catalog flags and 0 for partiallyFullMedia.
        volumePoolName_ = volPoolObj.getVolumePoolName();
        user_ = volPoolObj.getUser();
        host_ = volPoolObj.getHost();
        group_ = volPoolObj.getGroup();
        description_ = volPoolObj.getDescription();
        poolNumber_ = volPoolObj.getPoolNumber();
    }
    
    /**
     * Constructor from Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfo
     * @param info The source info.
     */
    public VolumePoolInfo(Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfo info) {
        // init is not called on this path, so host, user and group stay null.
        initialize(info);
    }

    private void initialize(Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfo info)  {
        // Reads element 0 of each array in info.pool, so each array must have at least one
        // element.
        volumePoolName_ = info.pool.volumePoolName[0];
        poolNumber_ = info.volumePoolNumber;
        description_ = info.pool.description[0];
        isScratchPool_ = info.pool.isScratchPool[0];
        isCatalogPool_ = info.pool.isCatalogPool[0];
        // The cast narrows maxPartFull to int.
        partiallyFullMedia = (int) info.pool.maxPartFull[0];
    }
    
    /**
     * Constructs a VolumePoolInfo object for the NetBackup pool.
     */
    public static VolumePoolInfo getCyviRaPool() {
        // Built on init, so host and description stay "". Only the name, number 1, group and user
        // are filled in.
        VolumePoolInfo vpi = new VolumePoolInfo();
        vpi.setVolumePoolName("NetBackup");
        vpi.setPoolNumber(1);
        vpi.setGroup("NONE");
        vpi.setUser("root(0)");
        return vpi;
    }
    
    /**
     * Initialize members.
     */
    private void init() {
        // initialize string members	
        volumePoolName_ = "";
        user_ = "";
        host_ = "";
        group_ = "";
        description_ = "";
        // initialize integer member
        poolNumber_ = -1;
    }


    /**
     * @return The user.
     */
    public String getUser() {
        return user_;
    }


    /**
     * @return The host.
     */
    public String getHost() {
        return host_;
    }


    /**
     * @return The group.
     */
    public String getGroup() {
        return group_;
    }


    /**
     * @return The description.
     */
    public String getDescription() {
        return description_;
    }


    /**
     * @return The volume pool name.
     */
    public String getVolumePoolName() {
        return volumePoolName_;
    }


    /**
     * @return The pool number.
     */
    public int getPoolNumber() {
        return poolNumber_;
    }


    /**
     * Sets the volume pool name.
     * @param volPoolNa The new name.
     */
    public void setVolumePoolName(String volPoolNa) {
        volumePoolName_ = volPoolNa;
    }


    /**
     * Sets the pool number.
     * @param num the new number
     */
    public void setPoolNumber(int num) {
        poolNumber_ = num;
    }


    /**
     * Sets the group.
     * @param group
     */
    public void setGroup(String group) {
        group_ = group;
    }


    /**
     * Sets the user.
     * @param user
     */
    public void setUser(String user) {
        user_ = user;
    }


    /**
     * @return the name of this pool
     */
    public String getDisplayName() {
        return volumePoolName_;
    }

    
    /**
     *
     * @return the partially full media value
     */
    public int getPartiallyFullMedia()
    {
        return partiallyFullMedia;
    }

    /**
     *
     * @param partiallyFullMedia sets the partially full media value
     */
    public void setPartiallyFullMedia(int partiallyFullMedia)
    {
        this.partiallyFullMedia = partiallyFullMedia;
    }
    
    
    /**
     * @return The Type of this object ("VOLUME POOL");
     */
    public String getObjectType() {

        return "VOLUME POOL";
    }

    /**
     * @return true if the two objects are equal.
     */
    public boolean equals(BaseInfo bi) {

        // The argument must be a VolumePoolInfo, and this pool's name must be non-null. This
        // overload is chosen over equals(Object) when the declared argument type is BaseInfo.
        if ( volumePoolName_.equals( ((VolumePoolInfo)bi).getVolumePoolName() ) ) {
            return true;
        } else {
            return false;
        }
    }
 
    public void setScratchPool(boolean isScratchPool) {
        isScratchPool_ = isScratchPool;
    }
    
    public void setCatalogPool(boolean isCatalogPool) {
        isCatalogPool_ = isCatalogPool;
    }
    
    public boolean isScratchPool() {
        return isScratchPool_;
    }
   
    public boolean isCatalogPool() {
        return isCatalogPool_;
    }
    
    /**
     * Override super.toString()
     */
    public String toString() {

        // For objects built from the platform type, host, user and group print as null.
        StringBuffer s = new StringBuffer(200);
        s.append("`");
        s.append(getDisplayName());
        s.append("'");
        s.append(" pool#=");
        s.append(poolNumber_);
        s.append(" host=");
        s.append(host_);
        s.append(" user=");
        s.append(user_);
        s.append(" group=");
        s.append(group_);
        s.append(" desc=");
        s.append(description_);

        return s.toString();
    }



    /**
     * @return The key for this which is always the volume pool name.
     */
    public String getKey()
    {
        return volumePoolName_ ;
    }



    public void setDescription(String description_) {
        this.description_ = description_;
    }



    public void setHost_(String host_) {
        this.host_ = host_;
    }
    
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Name only, matching equals(Object). A null name hashes to 31.
        result = prime * result + ((volumePoolName_ == null) ? 0 : volumePoolName_.hashCode());
        return result;
    }



    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        VolumePoolInfo other = (VolumePoolInfo) obj;
        // Two pools whose names are both null count as equal here.
        if (volumePoolName_ == null) {
            if (other.volumePoolName_ != null)
                return false;
        } else if (!volumePoolName_.equals(other.volumePoolName_))
            return false;
        return true;
    }

}
