/*
 * Declares the portal-side contract for backup-and-restore operations, with the same method names
 * as IBARAgent: backups, the restore variants, client, directory, restore-list and image queries,
 * and progress-entry handling. Requests are described by the *CommandParams DTOs or by server
 * names, client names, int codes and long time bounds, and results come back as DTO arrays,
 * Vectors or Lists. The throws clauses differ from IBARAgent for fetchDirectoryList and
 * fetchRestoreList, which here declare only PortalException. The three-argument fetchClientList is
 * the only method with a body, and it throws UnsupportedOperationException.
 */
package vrts.nbu.admin.icache.intf;

import java.util.Date;
import java.util.List;
import java.util.Vector;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.dto.BackupCommandParams;
import vrts.nbu.admin.icache.bar.dto.BackupFileInfo;
import vrts.nbu.admin.icache.bar.dto.BackupImage;
import vrts.nbu.admin.icache.bar.dto.BigDataServerData;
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

public interface IBARPortal {
	boolean doBackup(BackupCommandParams inParams) throws BARPortalException, PortalException;

	boolean doRestore(BprestoreCommandParams inParams) throws BARPortalException, PortalException;

	boolean doV2SharepointRestore(BprestoreV2SharepointParams inParams) throws BARPortalException, PortalException;

	String[] fetchConfigurationFromServer(String serverName) throws BARPortalException, PortalException;

	Vector<Client> fetchClientList(String serverName) throws BARPortalException, PortalException;

	/**
	 * An implementation that does not override this overload throws UnsupportedOperationException
	 * rather than falling back to fetchClientList(String), so callers passing the flags depend on
	 * the implementation supplying it.
	 */
	default Vector<Client> fetchClientList(String serverName, boolean returnUniqClientList, boolean retainDuplicateEntries) throws BARPortalException, PortalException {
		throw new UnsupportedOperationException();
	}

	HostLogonData fetchLogonData() throws PortalException;

	/**
	 * Returns the ServerRequestPacket form of the directory listing, as opposed to the
	 * BackupFileInfo array from fetchDirectoryList below.
	 */
	ServerRequestPacket fetchDirectoryListSRP(String directoryName) throws PortalException;

	/**
	 * Only PortalException is declared here, unlike the IBARAgent method of the same name, so a
	 * checked BARPortalException not derived from PortalException cannot propagate out of an
	 * implementation.
	 */
	BackupFileInfo[] fetchDirectoryList(String directoryName) throws PortalException;

	ServerRequestPacket fetchRestoreListSRP(BplistCommandParams params) throws BARPortalException, PortalException;

	/**
	 * Like fetchDirectoryList, this narrows the throws clause to PortalException while its SRP
	 * companion above still declares BARPortalException.
	 */
	RestoreFileInfo[] fetchRestoreList(BplistCommandParams params) throws PortalException;

	String fetchRealDirName(String linkDir) throws BARPortalException, PortalException;

	String writeToTempFile(String[] lines) throws PortalException;

	Date fetchLikelyDate(Date date, boolean flag, String clientName, String scheduleName, int i, int j, int k, boolean isUIRestore) throws BARPortalException, PortalException;

	boolean isAuthorized(String serverName) throws PortalException;

	String fetchLoginServerName() throws PortalException;

	/**
	 * Returns a raw Vector, so element types are unchecked and callers cast what they read.
	 */
	Vector fetchProgressEntryList(String serverName) throws BARPortalException, PortalException;

	boolean parseJobFile(ProgressEntry profgressEntry, String temp) throws BARPortalException, PortalException;

	String[] fetchProgressLogDetails(String jobId, boolean isForBackup, boolean translateMessageFlag) throws BARPortalException, PortalException;

	/**
	 * The time window is passed as two long values; no ordering between startTime and endTime is
	 * enforced by the signature.
	 */
	VMServerData fetchVMServerList(String serverName, String clientName, int restoreType, long startTime, long endTime) throws BARPortalException, PortalException;

	HyperVServerData fetchHyperVServerList(String serverName, String clientName, int restoreType, long startTime, long endTime) throws BARPortalException, PortalException;

	BackupImage[] fetchBackupHistory(BpclimagelistCommandParams params) throws BARPortalException, PortalException;

	boolean isLotusInstalled(String serverName) throws BARPortalException, PortalException;

	boolean isVssBackup(String serverName, long startDate, long endDate, String clientName, String scheduleName) throws BARPortalException, PortalException;

	/**
	 * The AD client and detail arrays are separate arguments rather than fields of
	 * BprestoreADCommandParams.
	 */
	boolean doADRestore(String adClients[], String detailsString[], BprestoreADCommandParams params) throws BARPortalException, PortalException;

	boolean doEVRestore(String details[], String backupId[], BpRestoreEVCommandParams params) throws BARPortalException, PortalException;

	boolean doVMRestore(BprestoreVMCommandParams params) throws BARPortalException, PortalException;

	boolean doHyperVRestore(HyperVRestoreCommandParams params) throws BARPortalException, PortalException;
	
	 /**
	  * Accepts an untyped Vector of images and returns a Vector typed to Media.
	  */
	 Vector<Media> fetchPreviewData(Vector imgList, String clientName, String clientOS, int restoreType, boolean getCFGServerList) throws BARPortalException, PortalException;

     /**
      * Has no throws clause, so it cannot surface PortalException or BARPortalException as checked
      * exceptions.
      */
     Vector deleteProgressEntry(ProgressEntry progressEntry[], int selPos[], String sMessage, String serverName) ;
     
     /**
      * Shares BprestoreVMCommandParams with the original-configuration method below; which
      * configuration is used depends on the method chosen.
      */
     boolean doVsphereRestoreToDifferentConfiguration(BprestoreVMCommandParams params) throws BARPortalException, PortalException;
 	
 	boolean doVsphereRestoreToOriginalConfiguration(BprestoreVMCommandParams params) throws BARPortalException, PortalException;

 	List<String> fetchMediaServerList(String serverName, String clientListType, long startTime, long endTime) throws BARPortalException, PortalException;
 	
 	/**
 	 * Declares only PortalException, unlike the neighbouring list fetchers.
 	 */
 	List<VirtualMachineFileSystem> fetchFileSystemLayout(String selectedClientName, String vmIdentifier, int requiredClientType, long lastSuccessfulBackupTime, long selectedImageId) throws PortalException;
	
 	BigDataServerData fetchBigDataServerList(String masterServer, String user, int requiredClientType, int clientIndex, long lastSuccessfulBackupTime, long selectedImageId) throws BARPortalException, PortalException;

 	boolean doHypervisorRestore(BprestoreHypervisorCommandParams params) throws BARPortalException, PortalException;
}
