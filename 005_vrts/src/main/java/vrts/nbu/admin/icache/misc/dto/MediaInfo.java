/*
 * Carries the attributes of one media volume as plain strings, with no parsing, validation or
 * derived values. Only the two-argument constructor sets fields at creation. Every other field
 * stays null until its setter is called, and toString shows just the id.
 */
package vrts.nbu.admin.icache.misc.dto;

/**
 * Holds the attributes of a media volume.
 * 
 */
public class MediaInfo {

	/**
	 * Identifies the volume and is the only field that toString uses.
	 */
	private String id;
    private String serverName;
	private String partnerId;
	private String version;
	private String density;
	private String timeAllocated;
	private String lastWrittenTime;
	private String expirationTime;
	private String lastReadTime;
	/**
	 * Exposed through getKBytes and setKBytes, whose parameter is named bytes.
	 */
	private String kBytes;
	private String imageCount;
	private String unexpiredImageCount;
	private String retentionLevel;
	private String volumePool;
	private String restoreCount;
	private String status;
	private String hsize;
	private String ssize;
	private String l_offset;
	private String reserved;
	private String psize;
	/**
	 * Four reserved slots that are stored and returned unchanged; nothing in this class reads
	 * them.
	 */
	private String reservedField1;
	private String reservedField2;
	private String reservedField3;
	private String reservedField4;
	/**
	 * Default Constructor
	 */
	public MediaInfo () {}

	/**
	 * Constructor setting the server name and media id.
	 * @param serverName
     * @param id
	 */
	public MediaInfo(String serverName, String id) {
        // Note the argument order: server name comes first, then id, the reverse of the field
        // order.
        this.id = id;
        this.serverName = serverName;
    }

	public String getId() {
		return id;
	}

    public String getServerName() { return serverName; }

	/**
	 * The getters below return the stored string exactly as it was set, or null if it was never
	 * set.
	 */
	public String getDensity() {
		return density;
	}
	public void setDensity(String density) {
		this.density = density;
	}
	public String getExpirationTime() {
		return expirationTime;
	}
	public void setExpirationTime(String expirationTime) {
		this.expirationTime = expirationTime;
	}
	public String getHsize() {
		return hsize;
	}
	public void setHsize(String hsize) {
		this.hsize = hsize;
	}
	public String getImageCount() {
		return imageCount;
	}
	public void setImageCount(String imageCount) {
		this.imageCount = imageCount;
	}
	public String getKBytes() {
		return kBytes;
	}
	 /**
	  * Assigns kBytes from a parameter with a different name; the value is stored as given, with
	  * no unit conversion.
	  */
	 public void setKBytes(String bytes) {
		kBytes = bytes;
	}
	public String getL_offset() {
		return l_offset;
	}
	public void setL_offset(String l_offset) {
		this.l_offset = l_offset;
	}
	public String getLastReadTime() {
		return lastReadTime;
	}
	public void setLastReadTime(String lastReadTime) {
		this.lastReadTime = lastReadTime;
	}
	public String getLastWrittenTime() {
		return lastWrittenTime;
	}
	public void setLastWrittenTime(String lastWrittenTime) {
		this.lastWrittenTime = lastWrittenTime;
	}
	public String getPartnerId() {
		return partnerId;
	}
	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}
	public String getPsize() {
		return psize;
	}
	public void setPsize(String psize) {
		this.psize = psize;
	}
	public String getReserved() {
		return reserved;
	}
	public void setReserved(String reserved) {
		this.reserved = reserved;
	}
	public String getReservedField1() {
		return reservedField1;
	}
	public void setReservedField1(String reservedField1) {
		this.reservedField1 = reservedField1;
	}
	public String getReservedField2() {
		return reservedField2;
	}
	public void setReservedField2(String reservedField2) {
		this.reservedField2 = reservedField2;
	}
	public String getReservedField3() {
		return reservedField3;
	}
	public void setReservedField3(String reservedField3) {
		this.reservedField3 = reservedField3;
	}
	public String getReservedField4() {
		return reservedField4;
	}
	public void setReservedField4(String reservedField4) {
		this.reservedField4 = reservedField4;
	}
	public String getRestoreCount() {
		return restoreCount;
	}
	public void setRestoreCount(String restoreCount) {
		this.restoreCount = restoreCount;
	}
	public String getRetentionLevel() {
		return retentionLevel;
	}
	public void setRetentionLevel(String retentionLevel) {
		this.retentionLevel = retentionLevel;
	}
	public String getSsize() {
		return ssize;
	}
	public void setSsize(String ssize) {
		this.ssize = ssize;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getTimeAllocated() {
		return timeAllocated;
	}
	public void setTimeAllocated(String timeAllocated) {
		this.timeAllocated = timeAllocated;
	}
	public String getUnexpiredImageCount() {
		return unexpiredImageCount;
	}
	public void setUnexpiredImageCount(String unexpiredImageCount) {
		this.unexpiredImageCount = unexpiredImageCount;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getVolumePool() {
		return volumePool;
	}
	public void setVolumePool(String volumePool) {
		this.volumePool = volumePool;
	}

	/**
	 * Changing the id also changes what toString returns.
	 */
	public void setId(String id) {
		this.id = id;
	}

    /**
     * Together with id, the server name is the only data the two-argument constructor sets.
     */
    public void setServerName(String serverName) { this.serverName = serverName; }

    /**
	 * Use the object's id as a String representation.
	 */
	@Override
	public String toString() {
		// Returns null when no id was set, for example after the default constructor.
		return id;
	}
}
