/*
 * Exposes the IBARPortal operations by forwarding each call to a BARPortal built for the same user
 * Subject and master server name that are also handed to the PortalImpl base. Every override
 * passes its arguments unchanged and in the same order to that one held instance, and returns its
 * result as is. Any BARPortalException or PortalException it throws therefore reaches the caller
 * directly. No state is kept here beyond that instance, and no call order is required beyond
 * construction.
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
import vrts.nbu.admin.icache.intf.IBARPortal;
import vrts.nbu.common.vmutil.VirtualMachineFileSystem;
import vrts.shared.server.ServerRequestPacket;

/**
 * The class extends PortalImpl and implements IBARPortal.
 * It is responsible for calling functions from BARPortal.
 */
public class BARDelegate extends PortalImpl implements IBARPortal {

	/**
	 * Set once in the constructor and never reassigned in this class, so it is non-null for the
	 * life of the object; it is typed as the interface, so only IBARPortal methods are reachable
	 * through it.
	 */
	private IBARPortal barPortal;
	/**
	 * Constructor for class initializing the required class objects
	 * @param subject Subject holding principals of the logged in user
	 * @param masterServerName master server name
	 */
	public BARDelegate(final Subject subject, final String masterServerName) {
		// The base constructor must run first; the same subject and masterServerName are then
		// given to BARPortal so the base and the delegate act for the same user and master.
		super(subject, masterServerName);
		barPortal = new BARPortal(subject, masterServerName);

	}

	
	/**
	 * This one-argument overload reaches barPortal's one-argument fetchClientList, not the
	 * three-argument one below, so no flags are chosen here.
	 */
	@Override
	public Vector<Client> fetchClientList(final String masterServerName)
			throws BARPortalException, PortalException {

		return barPortal.fetchClientList(masterServerName);
	}

	/**
	 * Both boolean flags go through untouched; this class adds no defaults or checks on them.
	 */
	@Override
	public Vector<Client> fetchClientList(final String NBUServer, 
			final boolean uniqueNameOSAndHW, 
			final boolean expandCluster)
			throws BARPortalException, PortalException {

		return barPortal.fetchClientList(NBUServer, uniqueNameOSAndHW, expandCluster);
	}

	/**
	 * startTime and endTime are both longs, so swapping them would still compile; keep the order
	 * matching the target method.
	 */
	@Override
	public List<String> fetchMediaServerList(final String master,
			final String client, final long startTime, final long endTime)
					throws BARPortalException, PortalException {

		return barPortal.fetchMediaServerList(master, client, startTime, endTime);
	}

	@Override
	public String fetchRealDirName(final String uncUrl)
			throws BARPortalException, PortalException {

		return barPortal.fetchRealDirName(uncUrl);
	}

	@Override
	public boolean isAuthorized(final String masterServerName)
			throws PortalException {

		return barPortal.isAuthorized(masterServerName);
	}

	@Override
	public ServerRequestPacket fetchDirectoryListSRP(final String pathName)
			throws PortalException {

		return barPortal.fetchDirectoryListSRP(pathName);
	}

	/**
	 * Eight arguments are forwarded by position; restoreType, priorTries and restoreSetSize are
	 * all ints, so reordering them here would compile and silently change the query.
	 */
	@Override
	public Date fetchLikelyDate(final Date date, final boolean workDirection,
			final String client, final String master,
			final int restoreType, final int priorTries, 
			final int restoreSetSize, final boolean selectDateOnly)
					throws BARPortalException, PortalException {

		return barPortal.fetchLikelyDate(date, workDirection, client, master,
				restoreType, priorTries, restoreSetSize, selectDateOnly);
	}

	@Override
	public String fetchLoginServerName()
			throws PortalException {

		return barPortal.fetchLoginServerName();
	}

	@Override
	public boolean isLotusInstalled(final String master) 
			throws BARPortalException, PortalException {

		return barPortal.isLotusInstalled(master);
	}

	@Override
	public boolean isVssBackup(final String masterServerName, final long selectedTime,
			final long endTime, final String treeLabel, final String client) 
					throws BARPortalException, PortalException {

		return barPortal.isVssBackup(masterServerName, selectedTime, endTime, treeLabel, client);
	}

	/**
	 * The server lines are handed over as the same array reference; nothing is copied or filtered
	 * at this layer.
	 */
	@Override
	public String writeToTempFile(final String[] dataFromServer)
			throws PortalException {

		return barPortal.writeToTempFile(dataFromServer);
	}

	@Override
	public boolean doBackup(BackupCommandParams backupCommandParams) 
			throws BARPortalException, PortalException {
		return barPortal.doBackup(backupCommandParams);
	}

	@Override
	public String[] fetchConfigurationFromServer(final String nbuServer)
			throws BARPortalException, PortalException {
		return barPortal.fetchConfigurationFromServer(nbuServer);
	}

	@Override
	public HostLogonData fetchLogonData() throws PortalException {
		return barPortal.fetchLogonData();
	}

	/**
	 * dataVector is a raw Vector, so no element type is checked at this layer; the returned
	 * Vector<Media> comes straight from barPortal.
	 */
	@Override
	public Vector<Media> fetchPreviewData(final Vector dataVector,
			final String client, final String master, final int col_DOW_PLISTOdata,
			final boolean setClient) throws BARPortalException, PortalException {

		return barPortal.fetchPreviewData(dataVector, client, master, col_DOW_PLISTOdata, setClient);
	}

	@Override
	public BackupImage[] fetchBackupHistory(final BpclimagelistCommandParams bpclimagelistParams) 
			throws BARPortalException, PortalException {
		return barPortal.fetchBackupHistory(bpclimagelistParams);
	}

	@Override
	public boolean doHyperVRestore(final HyperVRestoreCommandParams commandParams) 
			throws BARPortalException, PortalException {
		return barPortal.doHyperVRestore(commandParams);
	}

	/**
	 * This has the same parameter shape as fetchVMServerList below; the two long time bounds must
	 * stay in selected-then-end order because the compiler cannot tell them apart.
	 */
	@Override
	public HyperVServerData fetchHyperVServerList(final String masterServerName, final String client, 
			final int priorTries, final long rs_SelectedTime, final long rs_EndTime) 
					throws BARPortalException, PortalException {
		return barPortal.fetchHyperVServerList(masterServerName, client, priorTries, rs_SelectedTime, rs_EndTime);
	}

	@Override
	public VMServerData fetchVMServerList(final String masterServerName, final String client, 
			final int priorTries, final long rs_SelectedTime, final long rs_EndTime) 
					throws BARPortalException, PortalException {
		return barPortal.fetchVMServerList(masterServerName, client, priorTries, rs_SelectedTime, rs_EndTime);

	}

	@Override
	public boolean doRestore(BprestoreCommandParams restoreParams) 
			throws BARPortalException, PortalException {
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

	/**
	 * Returns the request packet itself rather than parsed entries; fetchRestoreList further down
	 * takes the same params type and returns RestoreFileInfo[] instead.
	 */
	@Override
	public ServerRequestPacket fetchRestoreListSRP(BplistCommandParams commandParams) 
			throws BARPortalException, PortalException  {
		return barPortal.fetchRestoreListSRP(commandParams);
	}

	/**
	 * Because the return is a raw Vector, callers must cast elements themselves; no element type
	 * is declared.
	 */
	@Override
	public Vector fetchProgressEntryList(final String configurationDir) 
			throws BARPortalException, PortalException {
		return barPortal.fetchProgressEntryList(configurationDir);
	}

	/**
	 * Unlike its neighbours, this override declares no checked exceptions, so only unchecked ones
	 * can escape; the two arrays are forwarded as given.
	 */
	@Override
	public Vector deleteProgressEntry(final ProgressEntry[] currentJobs, 
			final int[] indices,final String configurationDir, 
			final String logFileDir) {
		return barPortal.deleteProgressEntry(currentJobs, indices, configurationDir, logFileDir);
	}


	@Override
	public String[] fetchProgressLogDetails(final String fileAbsolutePath, 
			final boolean fullText, final boolean logFile) 
					throws BARPortalException, PortalException{

		return barPortal.fetchProgressLogDetails(fileAbsolutePath, fullText, logFile);
	}

	@Override
	public boolean parseJobFile(final ProgressEntry progressEntry,
			final String configurationDir)
					throws BARPortalException, PortalException {
		return barPortal.parseJobFile(progressEntry, configurationDir);
	}

	/**
	 * The keyword and rename-keyword arrays are passed alongside the params object in the same
	 * order; doEVRestore below follows the same pattern.
	 */
	@Override
	public boolean doADRestore(String[] keywords, String[] renameKeywords,
			BprestoreADCommandParams commandParams)
					throws BARPortalException, PortalException {
		return barPortal.doADRestore(keywords, renameKeywords, commandParams);
	}

	@Override
	public boolean doEVRestore(String[] restoreKeywords,
			String[] renameRestoreKeywords, BpRestoreEVCommandParams commandParams) 
					throws BARPortalException, PortalException {
		return barPortal.doEVRestore(restoreKeywords, renameRestoreKeywords, commandParams);
	}

	@Override
	public BackupFileInfo[] fetchDirectoryList(String pathName) throws PortalException {
		return barPortal.fetchDirectoryList(pathName);
	}

	@Override
	public RestoreFileInfo[] fetchRestoreList(final BplistCommandParams commandParams) throws PortalException {
		return barPortal.fetchRestoreList(commandParams);
	}

	/**
	 * This and the next method take the same BprestoreVMCommandParams type, so the choice of
	 * method, not the params, decides which barPortal restore is called.
	 */
	@Override
	public boolean doVsphereRestoreToDifferentConfiguration(BprestoreVMCommandParams restoreParams)
			throws BARPortalException, PortalException {
		return barPortal.doVsphereRestoreToDifferentConfiguration(restoreParams);
	}
	@Override
	public boolean doVsphereRestoreToOriginalConfiguration (BprestoreVMCommandParams restoreParams)
			throws BARPortalException, PortalException {
		return barPortal.doVsphereRestoreToOriginalConfiguration(restoreParams);
	}

	/**
	 * start and end are longs following the int vmCount; their order must match the target
	 * signature.
	 */
	@Override
	public List<VirtualMachineFileSystem> fetchFileSystemLayout(String imageId, String nbuServer, 
			int vmCount, long start, long end) throws PortalException {
		return barPortal.fetchFileSystemLayout(imageId, nbuServer, vmCount, start, end);
	}

	/**
	 * col_DOW_PLISTData sits between priorTries and the two time bounds; the ints and the longs
	 * are each interchangeable to the compiler, so argument order here is the only guard.
	 */
	@Override
	public BigDataServerData fetchBigDataServerList(String masterServerName, String client, int priorTries, 
			int col_DOW_PLISTData, long rs_SelectedTime, long rs_EndTime) throws BARPortalException, PortalException {
		return barPortal.fetchBigDataServerList(masterServerName, client, priorTries, col_DOW_PLISTData, 
				rs_SelectedTime, rs_EndTime);
	}

	/**
	 * This follows the same single-params pattern as doRestore and doVMRestore; the boolean result
	 * is whatever barPortal reports.
	 */
	@Override
	public boolean doHypervisorRestore(BprestoreHypervisorCommandParams restoreParams)
			throws BARPortalException, PortalException {
		return barPortal.doHypervisorRestore(restoreParams);
	}

}
