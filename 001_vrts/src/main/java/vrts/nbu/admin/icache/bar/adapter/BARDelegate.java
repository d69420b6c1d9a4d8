/*
 * Implements the backup, archive and restore portal interface by forwarding every call to a
 * BARPortal. That BARPortal is built from the same subject and server name that the superclass
 * receives. No method adds logic of its own: arguments pass through unchanged, and each result or
 * exception from the inner portal reaches the caller as is. The only state is that one inner
 * portal, created in the constructor, so every call made through one instance goes to the same
 * BARPortal.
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
 * Inherits subject and server state from PortalImpl while serving IBARPortal. The field is typed
 * as the interface, but the only constructor always installs a BARPortal.
 */
public class BARDelegate extends PortalImpl implements IBARPortal {

    /**
     * Assigned once in the constructor and never reassigned in this class. Every overriding method
     * reads it without a null check.
     */
    private IBARPortal barPortal;

    /**
     * The superclass is set up first, then the inner portal is built from the same two values, so
     * both layers act for one identity against one server.
     */
    public BARDelegate(Subject subject, String serverName) {
        super(subject, serverName);
        barPortal = new BARPortal(subject, serverName);
    }

    @Override
    public Vector<Client> fetchClientList(final String serverName)
        throws BARPortalException, PortalException {
    	return barPortal.fetchClientList(serverName);
    }

    @Override
    public List<String> fetchMediaServerList(final String server,
            final String client, final long startDate, final long endDate)
            throws BARPortalException, PortalException {
    	return barPortal.fetchMediaServerList(server, client, startDate, endDate);
    }

    @Override
    public String fetchRealDirName(final String filename)
            throws BARPortalException, PortalException {
    	return barPortal.fetchRealDirName(filename);
    }
    
    @Override
    public boolean isAuthorized(final String authType) throws PortalException {
    	return barPortal.isAuthorized(authType);
    }
    
    @Override
    public ServerRequestPacket fetchDirectoryListSRP(final String filePath) throws PortalException {
    	return barPortal.fetchDirectoryListSRP(filePath);
    }

    @Override
    public Date fetchLikelyDate(final Date startDate, final boolean isArchive,
            final String serverName, final String clientName,
            final int clientType, final int backupType,
            final boolean isPC) throws BARPortalException,
            PortalException {
    	return barPortal.fetchLikelyDate(startDate, isArchive, serverName, clientName, clientType, backupType, isPC);
    }

    @Override
    public String fetchLoginServerName() throws PortalException {
    	return barPortal.fetchLoginServerName();
    }

    @Override
    public boolean isLotusInstalled(final String nbBasePath)
            throws BARPortalException, PortalException {
    	return barPortal.isLotusInstalled(nbBasePath);
    }

    @Override
    public boolean isVssBackup(final String policyName, final long startDate,
            final long endDate, final String serverName,
            final String clientName) throws BARPortalException,
            PortalException {
    	return barPortal.isVssBackup(policyName, startDate, endDate, serverName, clientName);
    }

    @Override
    public String writeToTempFile(final String[] data) throws PortalException {
    	return barPortal.writeToTempFile(data);
    }

    @Override
    public boolean doBackup(BackupCommandParams backupCommandParams)
            throws BARPortalException, PortalException {
    	return barPortal.doBackup(backupCommandParams);
    }

    @Override
    public String[] fetchConfigurationFromServer(final String file_name)
            throws BARPortalException, PortalException {
    	return barPortal.fetchConfigurationFromServer(file_name);
    }

    @Override
    public HostLogonData fetchLogonData() throws PortalException {
    	return barPortal.fetchLogonData();
    }

    @Override
    public Vector<Media> fetchPreviewData(final Vector dateVector,
            final String client, final String serverName, final int backupType,
            final boolean isPC) throws BARPortalException,
            PortalException {
    	return barPortal.fetchPreviewData(dateVector, client, serverName, backupType, isPC);
    }

    @Override
    public BackupImage[] fetchBackupHistory(BpclimagelistCommandParams bpclimagelistParams)
            throws BARPortalException, PortalException {
    	return barPortal.fetchBackupHistory(bpclimagelistParams);
    }

    @Override
    public boolean doHyperVRestore(final HyperVRestoreCommandParams commandParams)
            throws BARPortalException, PortalException {
    	return barPortal.doHyperVRestore(commandParams);
    }

    @Override
    public HyperVServerData fetchHyperVServerList(final String serverName,
            final String client, final int typeOfClient, final long startDate,
            final long endDate) throws BARPortalException,
            PortalException {
    	return barPortal.fetchHyperVServerList(serverName, client, typeOfClient, startDate, endDate);
    }

    @Override
    public VMServerData fetchVMServerList(final String serverName,
        final String client, final int typeOfClient, final long startDate,
        final long endDate) throws BARPortalException,
            PortalException {
    	return barPortal.fetchVMServerList(serverName, client, typeOfClient, startDate, endDate);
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

    @Override
    public ServerRequestPacket fetchRestoreListSRP(BplistCommandParams commandParams) throws BARPortalException,
            PortalException {
    	return barPortal.fetchRestoreListSRP(commandParams);
    }
    
    @Override
    public Vector fetchProgressEntryList(final String userJobsDirectory)
            throws BARPortalException, PortalException {
    	return barPortal.fetchProgressEntryList(userJobsDirectory);
    }

    @Override
    public Vector deleteProgressEntry(final ProgressEntry[] entries,
            final int[] modelIndices, final String userJobsDirectory,
            final String userLogsDirectory) {
    	return barPortal.deleteProgressEntry(entries, modelIndices, userJobsDirectory, userLogsDirectory);
    }

    @Override
    public String[] fetchProgressLogDetails(final String fileName, final boolean isFullContent, final boolean getUtf8)
            throws BARPortalException, PortalException {
    	return barPortal.fetchProgressLogDetails(fileName,isFullContent, getUtf8);
    }

    @Override
    public boolean parseJobFile(ProgressEntry pe, String userJobsDirectory)
        throws BARPortalException, PortalException {
    	return barPortal.parseJobFile(pe, userJobsDirectory);
    }
    
    @Override
    public boolean doADRestore(String[] fileList, String[] renameList, BprestoreADCommandParams commandParams)
            throws BARPortalException, PortalException {
    	return barPortal.doADRestore(fileList, renameList, commandParams);
    }
    
    @Override
    public boolean doEVRestore(String[] fileList, String[] renameList, BpRestoreEVCommandParams commandParams)
            throws BARPortalException, PortalException {
    	return barPortal.doEVRestore(fileList, renameList, commandParams);
    }
    
    @Override
    public BackupFileInfo[] fetchDirectoryList(final String filePath) throws PortalException {
    	return barPortal.fetchDirectoryList(filePath);
    }

    @Override
    public RestoreFileInfo[] fetchRestoreList(BplistCommandParams commandParams) throws PortalException {
    	return barPortal.fetchRestoreList(commandParams);
    }

    @Override
    public boolean doVsphereRestoreToDifferentConfiguration(BprestoreVMCommandParams restoreParams)
            throws BARPortalException, PortalException {
    	return barPortal.doVsphereRestoreToDifferentConfiguration(restoreParams);
    }

    @Override
    public boolean doVsphereRestoreToOriginalConfiguration(BprestoreVMCommandParams restoreParams)
            throws BARPortalException, PortalException {
    	return barPortal.doVsphereRestoreToOriginalConfiguration(restoreParams);
    }

    @Override
	public List<VirtualMachineFileSystem> fetchFileSystemLayout(final String serverName,
			final String client, final int typeOfClient, final long startDate,
			final long endDate) throws PortalException {
		return barPortal.fetchFileSystemLayout(serverName, client, typeOfClient, startDate, endDate);
	}
}
