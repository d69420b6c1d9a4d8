package vrts.nbu.admin.icache.intf;

import java.util.HashMap;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.misc.dto.CredentialInfo;
import vrts.nbu.admin.icache.misc.dto.DiskInfo;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.PureDiskInfo;

/**
 * This is an interface for remote agents for Device nodes
 */
public interface IDeviceAgent {
	/**
         * Fetches the fields used by the Drive Seed Wizard
         */
	HashMap fetchDriveSeedFields() throws PortalException;

	/**
         * Fetches the rules used by the Drive Seed Wizard
         */
	HashMap fetchDriveSeedRules() throws PortalException;

	/**
         * This method fetches/verifies info through the bpstsinfo command
         * remotely
         *
         * @param p_flags  Flags to be passed with the Command
         * @param p_name   Name to be passed with Flag if any
         * return String[] returns the result of execution
         */
	String[] executeBpstsinfoCmd(String[] p_flags, String p_name)
			throws PortalException;

	/**
         * this method fetches data related to MediaServer from EMM database
         *
         * @param p_server   media host name
         * @param p_devHost  EMM server name
         */
	String[] fetchMediaServerInfo(String p_server, String p_devHost)
			throws PortalException;

	/**
         * This fetches App Cluster information
         *
         * @param p_server   App Cluster name
         * @param p_devHost  EMM server name
         */
	String[] fetchAppClusterInfo(String p_server, String p_devHost)
			throws PortalException;

	/**
         * This fetches volume info from EMM database
         *
         * this can be sent to dependent objects like Disk, Tape etc but this
         * should be used with a lot of care.
         *
         * @param p_server   EMM server name
         */
	DiskInfo fetchBasicVolumeInfo(String p_server, HostInfo p_device)
			throws PortalException;

	/**
         * This fetches volume info from EMM database for diskvolume
         *
         * this can be sent to dependent objects like Disk, Tape etc but this
         * should be used with a lot of care.
         *
         * @param p_device   diskinfo
         * @param p_server   EMM server name
         */
	DiskInfo fetchBasicDiskVolumeProperties(DiskInfo p_device, String p_server)
			throws PortalException;

	/**
         * This fetches detailed info on the specified local disk device
         */
	PureDiskInfo fetchPureDiskLogicalDeviceInfo(String p_devHost,
			String p_diskVolStr) throws PortalException;

	/**
         * Updates Seedfile entries Remotely
         *
         */
	void updateDriveSeedRules(String[] p_seedIdList,
			String[] p_seedOperationList, String[] p_seedTypeList)
			throws PortalException;

	/**
         * Activates and Deactuvates the media server
         *
         */
	String activateDeviceHost(String p_mediaServerName, boolean p_activate)
			throws PortalException;

	/**
	 * Same parameter types as IDevicePortal's updateGlobalCredentials, where the third argument is
	 * named p_dsserver. Several agent methods, such as fetchMediaServerInfo and
	 * fetchBasicVolumeInfo, take an extra EMM server or HostInfo argument that the matching portal
	 * method does not.
	 */
	void updateGlobalCredentials(CredentialInfo oldCredentials,
			CredentialInfo newCredentials, String resourceName)
			throws PortalException;

	/**
         * Chanages the device host of specified volume
         *
         */
	String changeStandaloneVolumeHost(String volumeName, String oldHost)
			throws PortalException;

	/**
         * Remotely Delete NDMP host
         */
	void deleteNDMPHost(String p_server) throws PortalException;

	/**
         * Remotely Verify Auth credentials
         */
	String verifyNDMPCredential(String p_ndmpServer, String p_newUsername,
			String p_newPassword, String p_existingUser, String p_publicKey)
			throws PortalException;

	/**
	 * Takes the whole DriveInfo array in one call, matching IDevicePortal's deleteDriveList.
	 */
	void deleteDriveList(DriveInfo[] p_driveObjects) throws PortalException;

	/**
	 * Overload of performDriveAction. This form takes a log file, an int verbose level and a mode,
	 * and returns nothing. The form below takes only the serial number and an action, and returns
	 * a String result.
	 */
	void performDriveAction(String driveSerialNo, String logFile, int verbose,
			String mode) throws PortalException;

	/**
         * Remotely Activate/Deactivate the specified Drive
         *
         *@param p_driveSerialNo  drive serial number
         *@param p_action         Action to be performed
         */
	String performDriveAction(String p_driveSerialNo, String p_action)
			throws PortalException;

	/**
     * Tells whether specifed Storage Server type is exist in EMM set of Storage Server type.
     * 
     * @param p_storageServerType
     *            The type of storage host
     */
	boolean fetchSupportedStorageServerTypeInfo(String p_storageServerType)
			throws PortalException;

}
