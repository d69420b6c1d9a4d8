package vrts.nbu.admin.icache.catalog.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Equality covers the identity, copy and flag fields but not dataFormat. hashCode uses the same
 * fields except isOnHold, so two objects that differ only in hold status hash alike yet are not
 * equal.
 */
public class ImageMetadataInfo implements Serializable{
	/**
	 * Keep this fixed so that serialized instances stay readable after compatible field changes;
	 * change it only when the serialized form must break.
	 */
	private static final long serialVersionUID = -6877109989864732170L;
	private String imageID;
	private Date backupDate;
	private String policy;
	private String schedule;
	private String mediaServer;
	private String mediaID;
	private int copyNum;
	private boolean isPrimaryCopy;
	private boolean isMirrorCopy;
	private String mountHost;
	private int dataFormat;
	/**
	 * Values for dataFormat. No constructor sets that field, so it starts at 0, which is
	 * DF_UNDEFINED.
	 */
	public static final int DF_UNDEFINED = 0;
	public static final int DF_TAR = 1;
	public static final int DF_SNAPSHOT = 2;
	public static final int DF_NDMP = 3; 
	private boolean isOnHold;
	private boolean valid;
	
	private boolean hasDependee;
	private boolean hasDependents;

	public ImageMetadataInfo() {

	}
	
	/**
	 * Leaves dataFormat, isOnHold, valid, hasDependee and hasDependents at their defaults of 0 and
	 * false; set them afterwards.
	 */
	public ImageMetadataInfo(String imageID,
			Date backupDate,
			String policy,
			String schedule,
			String mediaServer,
			String mediaID,
			int copyNo,
			boolean isPrimaryCopy,
			boolean isMirrorCopy,
			String mountHost) {
		
		this.imageID = imageID;
		// The Date is stored by reference, so changing it later also changes equals and hashCode.
		this.backupDate = backupDate;
		this.policy = policy;
		this.schedule = schedule;
		this.mediaServer = mediaServer;
		this.mediaID = mediaID;
		this.copyNum = copyNo;
		this.isPrimaryCopy = isPrimaryCopy;
		this.isMirrorCopy = isMirrorCopy;
		this.mountHost = mountHost;
		
	}
	
	/**
	 * @return the imageID
	 */
	public String getImageID() {
		return imageID;
	}
	/**
	 * @param imageID the imageID to set
	 */
	public void setImageID(String imageID) {
		this.imageID = imageID;
	}
	/**
	 * @return the backupDate
	 */
	public Date getBackupDate() {
		return backupDate;
	}
	/**
	 * @param backupDate the backupDate to set
	 */
	public void setBackupDate(Date backupDate) {
		this.backupDate = backupDate;
	}
	/**
	 * @return the policy
	 */
	public String getPolicy() {
		return policy;
	}
	/**
	 * @param policy the policy to set
	 */
	public void setPolicy(String policy) {
		this.policy = policy;
	}
	/**
	 * @return the schedule
	 */
	public String getSchedule() {
		return schedule;
	}
	/**
	 * @param schedule the schedule to set
	 */
	public void setSchedule(String schedule) {
		this.schedule = schedule;
	}
	/**
	 * @return the mediaServer
	 */
	public String getMediaServer() {
		return mediaServer;
	}
	/**
	 * @param mediaServer the mediaServer to set
	 */
	public void setMediaServer(String mediaServer) {
		this.mediaServer = mediaServer;
	}
	/**
	 * @return the mediaID
	 */
	public String getMediaID() {
		return mediaID;
	}
	/**
	 * @param mediaID the mediaID to set
	 */
	public void setMediaID(String mediaID) {
		this.mediaID = mediaID;
	}
	/**
	 * @return the copyNum
	 */
	public int getCopyNum() {
		return copyNum;
	}
	/**
	 * @param copyNo the copyNo to set
	 */
	public void setCopyNum(int copyNo) {
		this.copyNum = copyNo;
	}
	/**
	 * @return the isPrimaryCopy
	 */
	public boolean isPrimaryCopy() {
		return isPrimaryCopy;
	}
	/**
	 * @param isPrimaryCopy the isPrimaryCopy to set
	 */
	public void setPrimaryCopy(boolean isPrimaryCopy) {
		this.isPrimaryCopy = isPrimaryCopy;
	}
	
	/**
	 * @return the valid
	 */
	public boolean isValid() {
		return valid;
	}

	/**
	 * @param valid the valid to set
	 */
	public void setValid(boolean valid) {
		this.valid = valid;
	}
	
	/**
	 * Every field hashed here can change through a setter. Do not change any of them while the
	 * object is in a HashSet or is a HashMap key, or it can no longer be found.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((backupDate == null) ? 0 : backupDate.hashCode());
		result = prime * result + copyNum;
		result = prime * result + ((imageID == null) ? 0 : imageID.hashCode());
		result = prime * result + (isMirrorCopy ? 1231 : 1237);
		result = prime * result + (isPrimaryCopy ? 1231 : 1237);
		result = prime * result + ((mediaID == null) ? 0 : mediaID.hashCode());
		result = prime * result
				+ ((mediaServer == null) ? 0 : mediaServer.hashCode());
		result = prime * result
				+ ((mountHost == null) ? 0 : mountHost.hashCode());
		result = prime * result + ((policy == null) ? 0 : policy.hashCode());
		result = prime * result
				+ ((schedule == null) ? 0 : schedule.hashCode());
		result = prime * result + (valid ? 1231 : 1237);
		result = prime * result + (hasDependee ? 1231 : 1237);
		result = prime * result + (hasDependents ? 1231 : 1237);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass is used rather than instanceof, so a subclass instance never equals a plain
		// one.
		if (getClass() != obj.getClass())
			return false;
		ImageMetadataInfo other = (ImageMetadataInfo) obj;
		if (backupDate == null) {
			if (other.backupDate != null)
				return false;
		} else if (!backupDate.equals(other.backupDate))
			return false;
		if (copyNum != other.copyNum)
			return false;
		if (imageID == null) {
			if (other.imageID != null)
				return false;
		} else if (!imageID.equals(other.imageID))
			return false;
		if (isMirrorCopy != other.isMirrorCopy)
			return false;
		if (isPrimaryCopy != other.isPrimaryCopy)
			return false;
		// isOnHold is compared but not hashed; equal objects still hash alike.
		if (isOnHold != other.isOnHold)
			return false;
		if (mediaID == null) {
			if (other.mediaID != null)
				return false;
		} else if (!mediaID.equals(other.mediaID))
			return false;
		if (mediaServer == null) {
			if (other.mediaServer != null)
				return false;
		} else if (!mediaServer.equals(other.mediaServer))
			return false;
		if (mountHost == null) {
			if (other.mountHost != null)
				return false;
		} else if (!mountHost.equals(other.mountHost))
			return false;
		if (policy == null) {
			if (other.policy != null)
				return false;
		} else if (!policy.equals(other.policy))
			return false;
		if (schedule == null) {
			if (other.schedule != null)
				return false;
		} else if (!schedule.equals(other.schedule))
			return false;
		if (valid != other.valid)
			return false;
		
		//compare the dependee and dependents flags
		if (hasDependee != other.hasDependee)
			return false;
		
		if (hasDependents != other.hasDependents)
			return false;
		
		return true;
	}

	/**
	 * @return the isOnHold
	 */
	public boolean isOnHold() {
		return isOnHold;
	}

	/**
	 * @param holdDate the isOnHold to set
	 */
	public void setOnHold(boolean holdDate) {
		this.isOnHold = holdDate;
	}

	/**
	 * @return the isMirrorCopy
	 */
	public boolean isMirrorCopy() {
		return isMirrorCopy;
	}

	/**
	 * @param isMirrorCopy the isMirrorCopy to set
	 */
	public void setMirrorCopy(boolean isMirrorCopy) {
		this.isMirrorCopy = isMirrorCopy;
	}

	/**
	 * @return the mountHost
	 */
	public String getMountHost() {
		return mountHost;
	}

	/**
	 * @param mountHost the mountHost to set
	 */
	public void setMountHost(String mountHost) {
		this.mountHost = mountHost;
	}

	/**
	 * @return the dataFormat
	 */
	public int getDataFormat() {
		return dataFormat;
	}

	/**
	 * @param dataFormat the dataFormat to set
	 */
	public void setDataFormat(int dataFormat) {
		this.dataFormat = dataFormat;
	}

	/**
	 * @return the hasDependee
	 */
	public boolean hasDependee() {
		return this.hasDependee;
	}

	/**
	 * @param hasDependee the hasDependee to set
	 */
	public void setHasDependee(boolean hasDependee) {
		this.hasDependee = hasDependee;
	}

	/**
	 * @return the hasDependents
	 */
	public boolean hasDependents() {
		return this.hasDependents;
	}

	/**
	 * @param hasDependents the hasDependents to set
	 */
	public void setHasDependents(boolean hasDependents) {
		this.hasDependents = hasDependents;
	}
	
}
