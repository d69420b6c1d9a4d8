/*
 * Serves the IBARPortal interface by passing each call to an IBARAgent, a BARAgent built in the
 * constructor from the same Subject and server name that the portal keeps. Every overridden method
 * passes its arguments through unchanged, returns the agent's result as is and lets the agent's
 * exceptions propagate. All behavior, validation and error handling for listing, backup, restore
 * and progress operations therefore lives in the agent. The portal holds no other state, and its
 * only extra methods read back the Subject and server name given at construction.
 */
package vrts.nbu.admin.icache.bar;

import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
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
import vrts.nbu.admin.icache.intf.IBARAgent;
import vrts.nbu.admin.icache.intf.IBARPortal;
import vrts.nbu.common.vmutil.VirtualMachineFileSystem;
import vrts.shared.server.ServerRequestPacket;

public class BARPortal implements IBARPortal {
    /**
     * The Subject and server name are read here only by the accessors; the constructor also hands
     * the same objects to the agent.
     */
    private Subject subject;
    private String serverName;
    /**
     * Assigned once in the constructor and never replaced, so every call on this portal reaches
     * the same agent for the portal's whole life.
     */
    private IBARAgent barAgent;

    /**
     * Builds the agent eagerly, so a failure while creating the BARAgent surfaces here rather than
     * on the first call. No argument is checked for null before it is passed on.
     */
    public BARPortal(Subject subject, String serverName) {
        this.subject = subject;
        this.serverName = serverName;
        barAgent = new BARAgent(subject, serverName);
    }

    /**
     * The serverName used here is the parameter, which shadows the field. The value the caller
     * gives reaches the agent, not the one stored at construction.
     */
    @Override
    public Vector<Client> fetchClientList(String serverName)
            throws BARPortalException, PortalException {
        return barAgent.fetchClientList(serverName);
    }

    /**
     * startDate and endDate are longs handed over untouched; the portal does no range check, so a
     * start after the end reaches the agent exactly as given.
     */
    @Override
    public List<String> fetchMediaServerList(String server, String client,
                                             long startDate, long endDate) throws BARPortalException, PortalException {
        return barAgent.fetchMediaServerList(server, client, startDate, endDate);
    }

    @Override
    public String fetchRealDirName(String filename) throws BARPortalException,
            PortalException {
        return barAgent.fetchRealDirName(filename);
    }

    @Override
    public boolean isAuthorized(String authType) throws PortalException {
        return barAgent.isAuthorized(authType);
    }

    /**
     * Two directory listings sit side by side: this one returns the agent's ServerRequestPacket,
     * and the next returns BackupFileInfo entries. Both send the same path to the agent unchanged.
     */
    @Override
    public ServerRequestPacket fetchDirectoryListSRP(String filePath)
            throws PortalException {
        return barAgent.fetchDirectoryListSRP(filePath);
    }

    @Override
    public BackupFileInfo[] fetchDirectoryList(String filePath)
            throws PortalException {
        return barAgent.fetchDirectoryList(filePath);
    }

    /**
     * As in fetchClientList, the method passes its own serverName parameter rather than the stored
     * field, along with the six other values in the same order.
     */
    @Override
    public Date fetchLikelyDate(Date startDate, boolean isArchive,
                                String serverName, String clientName, int clientType,
                                int backupType, boolean isPC) throws BARPortalException,
            PortalException {
        return barAgent.fetchLikelyDate(startDate, isArchive, serverName,
                clientName, clientType, backupType, isPC);
    }

    @Override
    public String fetchLoginServerName() throws PortalException {
        return barAgent.fetchLoginServerName();
    }

    @Override
    public boolean isLotusInstalled(String nbBasePath)
            throws BARPortalException, PortalException {
        return barAgent.isLotusInstalled(nbBasePath);
    }

    @Override
    public boolean isVssBackup(String policyName, long startDate, long endDate,
                               String serverName, String clientName) throws BARPortalException,
            PortalException {
        return barAgent.isVssBackup(policyName, startDate, endDate, serverName,
                clientName);
    }

    @Override
    public String writeToTempFile(String[] data) throws PortalException {
        return barAgent.writeToTempFile(data);
    }

    @Override
    public boolean doBackup(BackupCommandParams backupCommandParams)
            throws BARPortalException, PortalException {
        return barAgent.doBackup(backupCommandParams);
    }

    @Override
    public String[] fetchConfigurationFromServer(String file_name)
            throws BARPortalException, PortalException {
        return barAgent.fetchConfigurationFromServer(file_name);
    }

    @Override
    public HostLogonData fetchLogonData() throws PortalException {
        return barAgent.fetchLogonData();
    }

    /**
     * dateVector is a raw Vector, so no element type is checked at compile time before the agent
     * receives it.
     */
    @Override
    public Vector<Media> fetchPreviewData(Vector dateVector, String client,
                                          String serverName, int backupType, boolean isPC)
            throws BARPortalException, PortalException {
        return barAgent.fetchPreviewData(dateVector, client, serverName,
                backupType, isPC);
    }

    @Override
    public BackupImage[] fetchBackupHistory(
            BpclimagelistCommandParams bpclimagelistParams)
            throws BARPortalException, PortalException {
        return barAgent.fetchBackupHistory(bpclimagelistParams);
    }

    @Override
    public boolean doHyperVRestore(HyperVRestoreCommandParams commandParams)
            throws BARPortalException, PortalException {
        return barAgent.doHyperVRestore(commandParams);
    }

    /**
     * fetchHyperVServerList, fetchVMServerList and fetchFileSystemLayout share one argument shape:
     * server, client, client type, start time and end time, each passed on in that order.
     */
    @Override
    public HyperVServerData fetchHyperVServerList(String serverName,
                                                  String client, int typeOfClient, long startDate, long endDate)
            throws BARPortalException, PortalException {
        return barAgent.fetchHyperVServerList(serverName, client, typeOfClient, startDate, endDate);
    }

    @Override
    public VMServerData fetchVMServerList(String serverName, String client, int typeOfClient, long startDate, long endDate) throws BARPortalException, PortalException {
        return barAgent.fetchVMServerList(serverName, client, typeOfClient, startDate, endDate);
    }

    @Override
    public boolean doRestore(BprestoreCommandParams restoreParams)
            throws BARPortalException, PortalException {
        return barAgent.doRestore(restoreParams);
    }

    @Override
    public boolean doV2SharepointRestore(
            BprestoreV2SharepointParams restoreParams)
            throws BARPortalException, PortalException {
        return barAgent.doV2SharepointRestore(restoreParams);
    }

    @Override
    public boolean doVMRestore(BprestoreVMCommandParams restoreParams)
            throws BARPortalException, PortalException {
        return barAgent.doVMRestore(restoreParams);
    }

    @Override
    public ServerRequestPacket fetchRestoreListSRP(
            BplistCommandParams commandParams) throws BARPortalException,
            PortalException {
        return barAgent.fetchRestoreListSRP(commandParams);
    }

    /**
     * Declares only PortalException, while the SRP variant above also declares BARPortalException;
     * both take the same BplistCommandParams.
     */
    @Override
    public RestoreFileInfo[] fetchRestoreList(BplistCommandParams commandParams)
            throws PortalException {
        return barAgent.fetchRestoreList(commandParams);
    }

    /**
     * Returns a raw Vector straight from the agent, so callers must cast its elements themselves.
     */
    @Override
    public Vector fetchProgressEntryList(String userJobsDirectory)
            throws BARPortalException, PortalException {
        return barAgent.fetchProgressEntryList(userJobsDirectory);
    }

    /**
     * Declares no checked exceptions, so the agent's deleteProgressEntry cannot declare any
     * either, or this call would not compile. Entries and model indices go across as separate
     * arrays.
     */
    @Override
    public Vector deleteProgressEntry(ProgressEntry[] entries,
                                      int[] modelIndices, String userJobsDirectory,
                                      String userLogsDirectory) {
        return barAgent.deleteProgressEntry(entries, modelIndices,
                userJobsDirectory, userLogsDirectory);
    }

    @Override
    public String[] fetchProgressLogDetails(String fileName,
                                            boolean isFullContent) throws BARPortalException,
            PortalException {
        return barAgent.fetchProgressLogDetails(fileName, isFullContent);
    }

    @Override
    public boolean parseJobFile(ProgressEntry pe, String userJobsDirectory)
            throws BARPortalException, PortalException {
        return barAgent.parseJobFile(pe, userJobsDirectory);
    }

    /**
     * doADRestore and doEVRestore take the file list and the rename list as separate arrays ahead
     * of their command parameters, and hand all three over in that order.
     */
    @Override
    public boolean doADRestore(String[] fileList, String[] renameList,
                               BprestoreADCommandParams commandParams)
            throws BARPortalException, PortalException {
        return barAgent.doADRestore(fileList, renameList, commandParams);
    }

    @Override
    public boolean doEVRestore(String[] fileList, String[] renameList,
                               BpRestoreEVCommandParams commandParams)
            throws BARPortalException, PortalException {
        return barAgent.doEVRestore(fileList, renameList, commandParams);
    }

    // accessors
    public Subject getSubject() {
        // This is the same Subject reference that the constructor also handed to the agent.
        return subject;
    }

    /**
     * Returns the server name given at construction; methods that take their own serverName
     * argument do not use it.
     */
    public String getServerName() {
        return serverName;
    }

    /**
     * Both vSphere restores take the same BprestoreVMCommandParams type as doVMRestore, so which
     * restore runs depends only on which method is called.
     */
    @Override
    public boolean doVsphereRestoreToDifferentConfiguration(
            BprestoreVMCommandParams restoreParams)
            throws BARPortalException, PortalException {
        return barAgent.doVsphereRestoreToDifferentConfiguration(restoreParams);
    }

    @Override
    public boolean doVsphereRestoreToOriginalConfiguration(
            BprestoreVMCommandParams restoreParams)
            throws BARPortalException, PortalException {
        return barAgent.doVsphereRestoreToOriginalConfiguration(restoreParams);
    }

    /**
     * Declares only PortalException and returns the agent's list as is, without copying it.
     */
    @Override
    public List<VirtualMachineFileSystem> fetchFileSystemLayout(String serverName, String client,
                                                                int typeOfClient, long startDate, long endDate) throws PortalException {
        return barAgent.fetchFileSystemLayout(serverName, client, typeOfClient, startDate, endDate);
    }

}
