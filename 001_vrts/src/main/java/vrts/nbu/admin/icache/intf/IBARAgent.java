/*
 * Declares the backup and restore operations an agent exposes: looking up the login server,
 * authorization and logon data, listing clients, directories and restorable files, reading backup
 * history and preview media, starting backups and many kinds of restore, and reading or deleting
 * progress entries. Every method except deleteProgressEntry declares PortalException, and most
 * also declare BARPortalException, so callers must handle both. Each method receives its whole
 * input as arguments, often as one command parameter object, and the interface holds no shared
 * state.
 */
package vrts.nbu.admin.icache.intf;

import java.util.Date;
import java.util.List;
import java.util.Vector;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.dto.BackupCommandParams;
import vrts.nbu.admin.icache.bar.dto.BackupFileInfo;
import vrts.nbu.admin.icache.bar.dto.BackupImage;
import vrts.nbu.admin.icache.bar.dto.BpRestoreEVCommandParams;
import vrts.nbu.admin.icache.bar.dto.BpclimagelistCommandParams;
import vrts.nbu.admin.icache.bar.dto.BplistCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreADCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreHypervisorCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreV2SharepointParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreVMCommandParams;
import vrts.nbu.admin.icache.bar.dto.Client;
import vrts.nbu.admin.icache.bar.dto.HostLogonData;
import vrts.nbu.admin.icache.bar.dto.HyperVRestoreCommandParams;
import vrts.nbu.admin.icache.bar.dto.HyperVServerData;
import vrts.nbu.admin.icache.bar.dto.Media;
import vrts.nbu.admin.icache.bar.dto.ProgressEntry;
import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;
import vrts.nbu.admin.icache.bar.dto.VMServerData;
import vrts.nbu.admin.icache.bar.exception.BARPortalException;
import vrts.nbu.common.vmutil.VirtualMachineFileSystem;
import vrts.shared.server.ServerRequestPacket;

/**
 * Does not extend AgentIntf, unlike IAuditAgent, and mirrors IBARPortal apart from the few
 * signature differences noted below.
 */
public interface IBARAgent {

	/**
	 * This and the next two session queries declare only PortalException, not BARPortalException.
	 */
	public String fetchLoginServerName() throws PortalException;

	public boolean isAuthorized(String p_serverName) throws PortalException;

	public HostLogonData fetchLogonData() throws PortalException;

	public String[] fetchConfigurationFromServer(String p_serverName)
			throws BARPortalException, PortalException;

	public boolean isLotusInstalled(String p_serverName)
			throws BARPortalException, PortalException;

	public Vector<Client> fetchClientList(String p_serverName)
			throws BARPortalException, PortalException;

	/**
	 * Overload with two flags, returnUniqClientList and retainDuplicateEntries; IBARPortal
	 * declares only the one-argument form above.
	 */
	public Vector<Client> fetchClientList(String p_serverName, boolean returnUniqClientList,
			boolean retainDuplicateEntries) throws BARPortalException, PortalException;

	public String fetchRealDirName(String dirName) throws BARPortalException,
			PortalException;

	/**
	 * Returns a ServerRequestPacket rather than parsed entries, while fetchDirectoryList below
	 * yields BackupFileInfo objects for a directory name; fetchRestoreListSRP and fetchRestoreList
	 * form the same pair for restore lists.
	 */
	public ServerRequestPacket fetchDirectoryListSRP(String p_dirName)
			throws PortalException;

	public ServerRequestPacket fetchRestoreListSRP(BplistCommandParams p_params)
			throws BARPortalException, PortalException;

	/**
	 * p_imageXref is a raw Vector, so its element type is not checked at compile time.
	 */
	public Vector<Media> fetchPreviewData(Vector p_imageXref, String p_clientName,
			String p_scheduleType, int p_backupID, boolean p_extended)
			throws BARPortalException, PortalException;

	/**
	 * invoke bpclimagelist to fetch information pertaining to the various
	 * images that have been processed against a schedule
	 */
	public BackupImage[] fetchBackupHistory(BpclimagelistCommandParams p_params)
			throws BARPortalException, PortalException;

	public boolean doHyperVRestore(HyperVRestoreCommandParams p_commandParams)
			throws BARPortalException, PortalException;

	/**
	 * Declared only here; IBARPortal has no doHypervisorRestore.
	 */
	public boolean doHypervisorRestore(BprestoreHypervisorCommandParams p_commandParams)
			throws BARPortalException, PortalException;

	public boolean doV2SharepointRestore(
			BprestoreV2SharepointParams p_commandParams)
			throws BARPortalException, PortalException;

	public boolean doRestore(BprestoreCommandParams p_commandParams)
			throws BARPortalException, PortalException;

	/**
	 * Takes a p_workloadType argument between p_backupId and p_copyNumber that IBARPortal's
	 * fetchLikelyDate lacks, so the two signatures differ by one int.
	 */
	public Date fetchLikelyDate(Date p_dateSelected,
			boolean p_dateIsServerLocal, String p_clientName,
			String p_scheduleType, int p_backupId, int p_workloadType, int p_copyNumber,
			boolean p_USingNewerImages) throws BARPortalException,
			PortalException;

	public boolean doBackup(BackupCommandParams p_commandParams)
			throws BARPortalException, PortalException;

	public Vector fetchProgressEntryList(String p_server)
			throws BARPortalException, PortalException;

	public boolean parseJobFile(ProgressEntry p_taskEntry, String p_titleString)
			throws BARPortalException, PortalException;

	public String[] fetchProgressLogDetails(String p_jobId,
			boolean p_verbose, boolean p_minMax)
			throws BARPortalException, PortalException;

	/**
	 * The only method with no checked exception; it takes an array of ProgressEntry objects
	 * alongside an int array of rows and returns a raw Vector.
	 */
	public Vector deleteProgressEntry(ProgressEntry[] p_taskEntryObjs,
			int[] p_taskEntryRows, String p_masterServerName,
			String p_clientName);

	public boolean doVMRestore(BprestoreVMCommandParams p_commandParam)
			throws BARPortalException, PortalException;

	public VMServerData fetchVMServerList(String p_clientName, String p_server,
			int p_backupids, long p_currentTime, long p_backupStartTime)
			throws BARPortalException, PortalException;

	/**
	 * Takes the same five arguments as fetchVMServerList but returns HyperVServerData.
	 */
	public HyperVServerData fetchHyperVServerList(String p_clientName,
			String p_server, int p_backupids, long p_currentTime,
			long p_backupStartTime) throws BARPortalException, PortalException;

	public boolean doADRestore(String files[], String serverNames[],
			BprestoreADCommandParams adRestoreParams)
			throws BARPortalException, PortalException;

	public boolean doEVRestore(String vCenterServerList[],
			String evmServerList[], BpRestoreEVCommandParams evRestoreParams)
			throws BARPortalException, PortalException;

	/**
	 * Unlike IBARPortal's versions, this and fetchRestoreList also declare BARPortalException.
	 */
	public BackupFileInfo[] fetchDirectoryList(final String p_dirName)
			throws BARPortalException, PortalException;

	public RestoreFileInfo[] fetchRestoreList(final BplistCommandParams p_params)
			throws BARPortalException, PortalException;

	public boolean doVsphereRestoreToDifferentConfiguration(
			BprestoreVMCommandParams p_restoreVMCommandParams)
			throws BARPortalException, PortalException;

	public boolean doVsphereRestoreToOriginalConfiguration(
			BprestoreVMCommandParams p_restoreVMCommandParams)
			throws BARPortalException, PortalException;

	/**
	 * p_backupids is a long here but an int in fetchVMServerList and fetchHyperVServerList.
	 */
	public List<String> fetchMediaServerList(String p_clientName,
			String p_server, long p_backupids, long p_currentTime)
			throws BARPortalException, PortalException;

        public List<VirtualMachineFileSystem> fetchFileSystemLayout(
                String p_clientName, String p_policyName, int p_backupID,
                long p_backupIdTime, long p_currentTime)
                throws PortalException;

    public boolean isVssBackup(String clientName, long backupId,
                long backupTime, String jobFilePath, String fullJobTitle)
                throws BARPortalException, PortalException;

    /**
     * Takes the bprestoreOutput lines as a String array and returns a String, declaring only
     * PortalException.
     */
    public String writeToTempFile(String[] bprestoreOutput)
                throws PortalException;

}
