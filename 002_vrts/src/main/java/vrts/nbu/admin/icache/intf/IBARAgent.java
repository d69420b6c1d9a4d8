/*
 * Declares the backup-and-restore contract: starting backups and each kind of restore, listing
 * clients, directories, restorable files, backup images and server lists, and reading or deleting
 * job progress entries. Inputs arrive either as the *CommandParams DTOs or as plain strings, int
 * codes and long time bounds, and results come back as DTO arrays, Vectors or Lists. Every method
 * except deleteProgressEntry declares PortalException, and most also declare BARPortalException,
 * so callers must handle both. The method names match those of IBARPortal, and only the
 * three-argument fetchClientList has a body.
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

public interface IBARAgent {

	boolean doBackup(BackupCommandParams inParams) throws BARPortalException, PortalException;

	boolean doRestore(BprestoreCommandParams inParams) throws BARPortalException, PortalException;

	String[] fetchConfigurationFromServer(String serverName) throws BARPortalException, PortalException;

	Vector<Client> fetchClientList(String serverName) throws BARPortalException, PortalException;

	/**
	 * This default body does not delegate to the one-argument overload, so any implementation that
	 * does not override it throws UnsupportedOperationException when either flag variant is
	 * called.
	 */
	default Vector<Client> fetchClientList(String serverName, boolean returnUniqClientList, boolean retainDuplicateEntries) throws BARPortalException, PortalException {
		throw new UnsupportedOperationException();
	}

	HostLogonData fetchLogonData() throws PortalException;

	/**
	 * Returns a ServerRequestPacket for the directory rather than the BackupFileInfo array that
	 * fetchDirectoryList yields, so a caller chooses the variant by whether it needs the packet
	 * itself.
	 */
	ServerRequestPacket fetchDirectoryListSRP(String directoryName) throws PortalException;

	BackupFileInfo[] fetchDirectoryList(String directoryName) throws BARPortalException, PortalException;

	/**
	 * Takes the same BplistCommandParams as fetchRestoreList, so one params object can feed both
	 * the packet form and the RestoreFileInfo form.
	 */
	ServerRequestPacket fetchRestoreListSRP(BplistCommandParams params) throws BARPortalException, PortalException;

	RestoreFileInfo[] fetchRestoreList(BplistCommandParams params) throws BARPortalException, PortalException;

	String fetchRealDirName(String linkDir) throws BARPortalException, PortalException;

	String writeToTempFile(String[] lines) throws PortalException;

	Date fetchLikelyDate(Date date, boolean flag, String clientName, String scheduleName, int i, int j, int k, boolean isUIRestore) throws BARPortalException, PortalException;

	boolean isAuthorized(String serverName) throws PortalException;

	String fetchLoginServerName() throws PortalException;

	/**
	 * The raw Vector gives no compile-time element type, so callers must cast each element they
	 * read.
	 */
	Vector fetchProgressEntryList(String serverName) throws BARPortalException, PortalException;

	boolean parseJobFile(ProgressEntry profgressEntry, String temp) throws BARPortalException, PortalException;

	String[] fetchProgressLogDetails(String jobId, boolean isForBackup, boolean translateMessageFlag) throws BARPortalException, PortalException;
     
	/**
	 * The window is two long bounds plus an int restoreType; nothing in the signature enforces
	 * that startTime is not after endTime.
	 */
	VMServerData fetchVMServerList(String serverName, String clientName, int restoreType, long startTime, long endTime) throws BARPortalException, PortalException;

	HyperVServerData fetchHyperVServerList(String serverName, String clientName, int restoreType, long startTime, long endTime) throws BARPortalException, PortalException;

	BackupImage[] fetchBackupHistory(BpclimagelistCommandParams params) throws BARPortalException, PortalException;

	boolean isLotusInstalled(String serverName) throws BARPortalException, PortalException;

	boolean isVssBackup(String serverName, long startDate, long endDate, String clientName, String scheduleName) throws BARPortalException, PortalException;

	/**
	 * The two String arrays travel beside the params DTO instead of inside it.
	 */
	boolean doADRestore(String adClient[], String detailsString[], BprestoreADCommandParams params) throws BARPortalException, PortalException;

	boolean doEVRestore( String details[], String backupId[], BpRestoreEVCommandParams params ) throws BARPortalException, PortalException;

	boolean doVMRestore(BprestoreVMCommandParams params) throws BARPortalException, PortalException;

	boolean doHyperVRestore(HyperVRestoreCommandParams params) throws BARPortalException, PortalException;

	boolean doV2SharepointRestore(BprestoreV2SharepointParams inParams) throws BARPortalException, PortalException;
	
	 /**
	  * Takes an untyped Vector of images but returns a typed Vector of Media.
	  */
	 Vector<Media> fetchPreviewData(Vector imgList, String clientName, String clientOS, int restoreType, boolean getCFGServerList) throws BARPortalException, PortalException;

	 /**
	  * Declares no checked exception, unlike the restore and fetch methods around it, so it cannot
	  * raise PortalException or BARPortalException to callers.
	  */
	 Vector deleteProgressEntry(ProgressEntry progressEntry[], int selPos[], String sMessage, String serverName) ;

		/**
		 * Both vSphere methods take the same BprestoreVMCommandParams type, so the target
		 * configuration is selected by which method is called, not by a parameter.
		 */
		boolean doVsphereRestoreToDifferentConfiguration(BprestoreVMCommandParams params) throws BARPortalException, PortalException;
		
		boolean doVsphereRestoreToOriginalConfiguration(BprestoreVMCommandParams params) throws BARPortalException, PortalException;

	List<String> fetchMediaServerList(String serverName, String clientListType, long startTime, long endTime) throws BARPortalException, PortalException;
	
	/**
	 * Declares only PortalException, so a BARPortalException cannot escape it as a checked
	 * exception unless it is a PortalException.
	 */
	List<VirtualMachineFileSystem> fetchFileSystemLayout(String selectedClientName, String vmIdentifier, int requiredClientType, long lastSuccessfulBackupTime, long selectedImageId) throws PortalException;
	
	BigDataServerData fetchBigDataServerList(String masterServer, String user, int requiredClientType, int clientIndex, long lastSuccessfulBackupTime, long selectedImageId) throws BARPortalException, PortalException;

	boolean doHypervisorRestore(BprestoreHypervisorCommandParams params) throws BARPortalException, PortalException;
}
