/*
 * Forwards each IBARPortal call unchanged to a BARPortal built in the constructor from the same
 * subject and server name that are also passed to the inherited PortalImpl. No method adds logic,
 * converts arguments or results, or catches exceptions. Each one returns whatever the portal
 * returns and lets its exceptions reach the caller. Callers can depend on IBARPortal while this
 * class fixes the concrete portal once, at construction.
 */
package vrts.nbu.admin.icache.bar.adapter;

import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.bar.BARPortal;
import vrts.nbu.admin.icache.bar.dto.BackupCommandParams;
import vrts.nbu.admin.icache.bar.dto.BackupFileInfo;
import vrts.nbu.admin.icache.bar.dto.BackupImage;
import vrts.nbu.admin.icache.bar.dto.BpRestoreEVCommandParams;
import vrts.nbu.admin.icache.bar.dto.BpclimagelistCommandParams;
import vrts.nbu.admin.icache.bar.dto.BplistCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreADCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreCommandParams;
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
import vrts.nbu.admin.icache.intf.IBARPortal;
import vrts.nbu.common.vmutil.VirtualMachineFileSystem;
import vrts.shared.server.ServerRequestPacket;

/**
 * This class will be used as the delegate for all operations related to BAR.
 * 
 */
public class BARDelegate extends PortalImpl implements IBARPortal {

	/**
	 * The only collaborator; it is assigned once in the constructor and used by every method
	 * below.
	 */
	private IBARPortal barPortal;

	public BARDelegate(Subject subject, String serverName) {
		super(subject, serverName);
		// Built with the same subject and server name as the superclass, so the delegate and the
		// portal act for the same user and server.
		barPortal = new BARPortal(subject, serverName);
	}

	// fetch client list
	@Override
	public Vector<Client> fetchClientList(String serverName)
			throws BARPortalException, PortalException {
		// The serverName argument is passed through as given and need not match the server name
		// given to the constructor.
		return barPortal.fetchClientList(serverName);
	}

	// fetch the media server list
	@Override
	public List<String> fetchMediaServerList(String server, String client,
			long startDate, long endDate) throws BARPortalException,
			PortalException {
		// The server, client and date range are forwarded in the same order, with the dates left
		// as raw longs.
		return barPortal.fetchMediaServerList(server, client, startDate,
				endDate);
	}

	// fetch the real directory name
	@Override
	public String fetchRealDirName(String filename)
			throws BARPortalException, PortalException {
		return barPortal.fetchRealDirName(filename);
	}

	/**
	 * Checks whether the user is authorized for the given type.
	 * 
	 * @param authType
	 * @throws PortalException
	 */
	@Override
	public boolean isAuthorized(String authType) throws PortalException {
		// The portal's answer is returned directly, with no caching.
		return barPortal.isAuthorized(authType);
	}

	@Override
	public ServerRequestPacket fetchDirectoryListSRP(String filePath)
			throws PortalException {
		// Returns the raw server packet for the path; fetchDirectoryList takes the same argument
		// and returns BackupFileInfo entries instead.
		return barPortal.fetchDirectoryListSRP(filePath);
	}

	@Override
	public Date fetchLikelyDate(Date startDate, boolean isArchive,
			String serverName, String clientName, int clientType,
			int backupType, boolean isPC)
			throws BARPortalException, PortalException {
		// All seven arguments are forwarded in their declared order; the returned Date is the
		// portal's.
		return barPortal.fetchLikelyDate(startDate, isArchive, serverName,
				clientName, clientType, backupType,
				isPC);
	}

	@Override
	public String fetchLoginServerName() throws PortalException {
		return barPortal.fetchLoginServerName();
	}

	@Override
	public boolean isLotusInstalled(String nbBasePath)
			throws BARPortalException, PortalException {
		return barPortal.isLotusInstalled(nbBasePath);
	}

	@Override
	public boolean isVssBackup(String policyName, long startDate,
			long endDate, String serverName, String clientName)
			throws BARPortalException, PortalException {
		// The policy, date range, server and client go to the portal unchanged.
		return barPortal.isVssBackup(policyName, startDate, endDate,
				serverName, clientName);
	}

	@Override
	public String writeToTempFile(String[] data)
			throws PortalException {
		// The String returned by the portal is handed back as is.
		return barPortal.writeToTempFile(data);
	}

	@Override
	public boolean doBackup(BackupCommandParams backupCommandParams)
			throws BARPortalException, PortalException {
		// Success or failure is whatever boolean the portal reports.
		return barPortal.doBackup(backupCommandParams);
	}

	// Fetch the configuration details from the server
	@Override
	public String[] fetchConfigurationFromServer(String file_name)
			throws BARPortalException, PortalException {
		return barPortal.fetchConfigurationFromServer(file_name);
	}

	@Override
	public HostLogonData fetchLogonData() throws PortalException {
		return barPortal.fetchLogonData();
	}

	@Override
	public Vector<Media> fetchPreviewData(Vector dateVector, String client,
			String serverName, int backupType, boolean isPC)
			throws BARPortalException, PortalException {
		// The untyped dateVector is forwarded without checking its element types.
		return barPortal.fetchPreviewData(dateVector, client, serverName,
				backupType, isPC);
	}

	// Fetch Backup History
	@Override
	public BackupImage[] fetchBackupHistory(
			BpclimagelistCommandParams bpclimagelistParams)
			throws BARPortalException, PortalException {
		return barPortal.fetchBackupHistory(bpclimagelistParams);
	}

	@Override
	public boolean doHyperVRestore(HyperVRestoreCommandParams commandParams)
			throws BARPortalException, PortalException {
		return barPortal.doHyperVRestore(commandParams);
	}

	@Override
	public HyperVServerData fetchHyperVServerList(String serverName,
			String client, int typeOfClient, long startDate,
			long endDate) throws BARPortalException, PortalException {
		return barPortal.fetchHyperVServerList(serverName, client,
				typeOfClient, startDate, endDate);
	}

	@Override
	public boolean doRestore(BprestoreCommandParams restoreParams)
			throws BARPortalException, PortalException {
		// The standard, SharePoint and VM restore calls that follow each take their own params
		// type and return the portal's boolean.
		return barPortal.doRestore(restoreParams);
	}
	
	@Override
	public boolean doV2SharepointRestore(BprestoreV2SharepointParams restoreParams)
			throws BARPortalException, PortalException {
		return barPortal.doV2SharepointRestore(restoreParams);
	}

	@Override
	public boolean doVMRestore(BprestoreVMCommandParams restoreParams)
			throws BARPortalException, PortalException {
		return barPortal.doVMRestore(restoreParams);
	}

	@Override
	public VMServerData fetchVMServerList(String serverName,
			String client, int typeOfClient, long startDate,
			long endDate) throws BARPortalException, PortalException {
		return barPortal.fetchVMServerList(serverName, client,
				typeOfClient, startDate, endDate);
	}

	@Override
	public ServerRequestPacket fetchRestoreListSRP(BplistCommandParams commandParams)
			throws BARPortalException, PortalException {
		return barPortal.fetchRestoreListSRP(commandParams);
	}

	//Fetch the progress details of a restore or backup operations.
	@Override
	public Vector fetchProgressEntryList(String userJobsDirectory)
			throws BARPortalException, PortalException {
		// Returns an untyped Vector exactly as the portal produced it.
		return barPortal.fetchProgressEntryList(userJobsDirectory);
	}

	//delete the progress details of a restore or backup operation.
	@Override
	public Vector deleteProgressEntry(ProgressEntry[] entries,
			int[] modelIndices, String userJobsDirectory, String userLogsDirectory) {
		// Declares no checked exceptions, so callers need no try block here; both arrays and both
		// directories are forwarded together.
		return barPortal.deleteProgressEntry(entries, modelIndices, userJobsDirectory, userLogsDirectory);
	}

	// Fetch the details of a progress log of a backup or restore operation.
	@Override
	public String[] fetchProgressLogDetails(String fileName, boolean isFullContent)
			throws BARPortalException, PortalException {
		// isFullContent is passed through, and the portal decides how much of the log to return.
		return barPortal.fetchProgressLogDetails(fileName, isFullContent);
	}

	//parse the job file
	@Override
	public boolean parseJobFile(ProgressEntry pe, String userJobsDirectory)
			throws BARPortalException, PortalException {
		// The same ProgressEntry instance is handed to the portal.
		return barPortal.parseJobFile(pe, userJobsDirectory);
	}

	@Override
	public boolean doADRestore(String[] fileList,
			String[] renameList,
			BprestoreADCommandParams commandParams)
			throws BARPortalException, PortalException {
		// fileList and renameList are passed as separate arrays, in the same order as in
		// doEVRestore.
		return barPortal.doADRestore(fileList, renameList, commandParams);
	}

	//EV Restore
	@Override
	public boolean doEVRestore(String[] fileList,
			String[] renameList, BpRestoreEVCommandParams commandParams) 
			throws BARPortalException, PortalException {
		return barPortal.doEVRestore(fileList, renameList, commandParams);
	}

	@Override
	public BackupFileInfo[] fetchDirectoryList(String filePath)
			throws PortalException {
		return barPortal.fetchDirectoryList(filePath);
	}

	@Override
	public RestoreFileInfo[] fetchRestoreList(
			BplistCommandParams commandParams) throws PortalException {
		// Unlike fetchRestoreListSRP, this declares only PortalException and returns
		// RestoreFileInfo entries rather than a packet.
		return barPortal.fetchRestoreList(commandParams);
	}

	@Override
	public boolean doVsphereRestoreToDifferentConfiguration(
			BprestoreVMCommandParams restoreParams) throws BARPortalException,
			PortalException {
		// Both vSphere restore methods take a BprestoreVMCommandParams; only the method called
		// selects the original or a different configuration.
		return barPortal.doVsphereRestoreToDifferentConfiguration(restoreParams);
	}

	@Override
	public boolean doVsphereRestoreToOriginalConfiguration(
			BprestoreVMCommandParams restoreParams) throws BARPortalException,
			PortalException {
		return barPortal.doVsphereRestoreToOriginalConfiguration(restoreParams);
	}

	@Override
	public List<VirtualMachineFileSystem> fetchFileSystemLayout(
			String serverName, String client, int typeOfClient,
			long startDate, long endDate) throws PortalException {
		// The server, client, client type and date range are forwarded as given, and the portal's
		// list is returned.
		return barPortal.fetchFileSystemLayout(serverName,
				client, typeOfClient, startDate, endDate);
	}
}
