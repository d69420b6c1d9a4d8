package vrts.nbu.admin.icache.intf;

import java.util.HashMap;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.mediadevices.dto.DeviceHostInfo;
import vrts.nbu.admin.icache.misc.dto.CredentialInfo;
import vrts.nbu.admin.icache.misc.dto.DiskInfo;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.PureDiskInfo;

/**
 * DevicePortal interface
 */
public interface IDevicePortal {

	/**
	 * Client-facing counterpart of IDeviceAgent. fetchMediaServerInfo, fetchAppClusterInfo and
	 * fetchBasicVolumeInfo take a single name here, while the agent versions also take an EMM
	 * server name or a HostInfo. The two executeVmoprcmdCommand overloads differ: the
	 * four-argument form returns nothing, and the two-argument form returns a String.
	 */
	void deleteDriveList(DriveInfo[] p_deleteDrives) throws PortalException;

	/**
         * Calls vmoprcmd utility remotely
         */
	void executeVmoprcmdCommand(String p_server, String p_command,
			int p_cmdArgtype, String p_driveSerial) throws PortalException;

	/**
         * Calls vmoprcmd utility remotely
         */
	String executeVmoprcmdCommand(String p_server, String p_command)
			throws PortalException;

	/**
         * Calls isSuperUser function remotely
         */
	boolean isSuperUser() throws PortalException;

	/**
         * This method deletes specified NDMP host
         */
	void deleteNDMPHost(String p_ndmpServer) throws PortalException;

	/**
         * This verifies Auth credentials
         */
	String verifyNDMPCredential(String p_ndmpServer, String p_newUsername,
			String p_newPassword, String p_existingUser, String p_publicKey)
			throws PortalException;

	/**
         * Adds and updates the Robot specified
         */
	void addOrUpdateRobot(int p_newRobType, int p_newRobNum, String p_newCtrlHost,
			String p_newDevHost, String p_nmdpHosts, String p_oldDevHost)
			throws PortalException;

	/**
         * This method can change Device Host of the standalone volume
         */
	String changeStandaloneVolumeHost(String oldHostName, String newHostName)
			throws PortalException;

	/**
         * This method fetches the Data needed to show Mount and Metamdia Device
         * details in Drive Seed Wizard.
         */
	HashMap fetchDriveSeedFields() throws PortalException;

	/**
         * This method fetches Rules needed to show Mount and Metamdia Device
         * details for ranges of serial numbers in Drive Seed Wizard.
         */
	HashMap fetchDriveSeedRules() throws PortalException;

	/**
         * This method fetches STS information like Name, host, type addrs
         */
	String[] fetchMediaServerInfo(String p_devName) throws PortalException;

	/**
         * This method fetches STS information like Name, host, type addrs for
         * App Clusters
         */
	String[] fetchAppClusterInfo(String p_appName) throws PortalException;

	/**
     * Refreshes the whole data on device allocation panel
     */
	GlobalInfo refreshGlobalInfo(final String p_selfDeviceHost)
			throws PortalException;

	/**
         * This fetches global information about Media Host
         */
	DeviceHostInfo fetchDeviceHostInfo(String p_selfDeviceHost)
			throws PortalException;

	/**
         * This fetches basic volume information from EMM database
         * this can be sent to dependent objects like Disk, Tape etc but this
         * should be used with a lot of care.
         */
	DiskInfo fetchBasicVolumeInfo(String p_diskVol) throws PortalException;

	/**
         * This fetches basic volume information from EMM database for diskvolume 
         */
	DiskInfo fetchBasicDiskVolumeProperties(DiskInfo p_disk, String p_diskVol) throws PortalException;

	/**
         * This fetches detailed info on the specified local disk device
         * 
         * @param p_server              Disk device host
         * @param p_diskVolStr          Disk device
         */
	PureDiskInfo fetchPureDiskLogicalDeviceInfo(String p_server,
			String p_diskVolStr) throws PortalException;

	/**
         * Updates Seedfile entries Remotely
         */
	void updateDriveSeedRules(String[] p_seedIdList,
			String[] p_seedOperationList, String[] p_seedTypeList)
			throws PortalException;

	/**
         * Activates and Deactuvates the media server       *
         */
	String activateDeviceHost(String p_mediaServerName, boolean p_activate)
			throws PortalException;

	/**
         * Updates the specified credentials in the EMM database
         * 
         * @param oldCredential
         * @param newCredential
         *            The new credentials which has to updated into EMM database.
         * @param p_dsserver
         * @exception PortalException
         */

	void updateGlobalCredentials(CredentialInfo oldCredential,
			CredentialInfo newCredential, String p_dsserver)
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
