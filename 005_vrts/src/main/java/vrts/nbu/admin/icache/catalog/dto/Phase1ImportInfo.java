package vrts.nbu.admin.icache.catalog.dto;

import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;

/**
 * Holds the parameters of a phase 1 import.
 */
public class Phase1ImportInfo {

	/**
	 * Every field starts null, and diskType starts at 0, until its setter runs; nothing here
	 * checks which fields a given import needs.
	 */
	private String host;
	private String mediaID;
	private String diskPath;
	private String diskVolume;
	private String masterServer;
	private String imageType;
	/**
	 * Held by reference, so changes made to the group after setDiskGroup are seen here.
	 */
	private NBDiskGroupInfo diskGroup;
	/**
	 * Plain int with no range check. 0 is also its value when never set, so an unset type cannot
	 * be told apart from 0.
	 */
	private int diskType;

	/**
	 * @return the host
	 */
	public String getHost() {
		return host;
	}

	/**
	 * @param host
	 *            the host to set
	 */
	public void setHost(String host) {
		this.host = host;
	}

	/**
	 * @return the mediaID
	 */
	public String getMediaID() {
		return mediaID;
	}

	/**
	 * @param mediaID
	 *            the mediaID to set
	 */
	public void setMediaID(String mediaID) {
		this.mediaID = mediaID;
	}

	/**
	 * @return the diskPath
	 */
	public String getDiskPath() {
		return diskPath;
	}

	/**
	 * @param diskPath
	 *            the diskPath to set
	 */
	public void setDiskPath(String diskPath) {
		this.diskPath = diskPath;
	}

	/**
	 * @return the diskVolume
	 */
	public String getDiskVolume() {
		return diskVolume;
	}

	/**
	 * @param diskVolume
	 *            the diskVolume to set
	 */
	public void setDiskVolume(String diskVolume) {
		this.diskVolume = diskVolume;
	}

	/**
	 * @return the masterServer
	 */
	public String getMasterServer() {
		return masterServer;
	}

	/**
	 * @param masterServer
	 *            the masterServer to set
	 */
	public void setMasterServer(String masterServer) {
		this.masterServer = masterServer;
	}

	/**
	 * @return the imageType
	 */
	public String getImageType() {
		return imageType;
	}

	/**
	 * @param imageType
	 *            the imageType to set
	 */
	public void setImageType(String imageType) {
		this.imageType = imageType;
	}

	/**
	 * @return the diskGroup
	 */
	public NBDiskGroupInfo getDiskGroup() {
		return diskGroup;
	}

	/**
	 * @param diskGroup
	 *            the diskGroup to set
	 */
	public void setDiskGroup(NBDiskGroupInfo diskGroup) {
		this.diskGroup = diskGroup;
	}

	/**
	 * @return the diskType
	 */
	public int getDiskType() {
		return diskType;
	}

	/**
	 * @param diskType
	 *            the diskType to set
	 */
	public void setDiskType(int diskType) {
		this.diskType = diskType;
	}

}
