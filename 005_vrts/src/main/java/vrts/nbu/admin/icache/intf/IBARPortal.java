/*
 * Declares the BAR portal operations, and every method of IBARAgent appears here with the same
 * name and parameter types, so a class implementing both supplies one method per name. Lookups
 * return DTOs, arrays, Vectors or a ServerRequestPacket, while backup and restore operations take
 * a command-parameter object and report a boolean. Most methods declare both BARPortalException
 * and PortalException. Here fetchDirectoryList and fetchRestoreList declare only PortalException,
 * and deleteProgressEntry declares none.
 */
package vrts.nbu.admin.icache.intf;

import java.util.List;
import java.util.Vector;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.dto.BackupFileInfo;
import vrts.nbu.admin.icache.bar.dto.BackupImage;
import vrts.nbu.admin.icache.bar.dto.BpRestoreEVCommandParams;
import vrts.nbu.admin.icache.bar.dto.BplistCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreV2SharepointParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreVMCommandParams;
import vrts.nbu.admin.icache.bar.dto.HostLogonData;
import vrts.nbu.admin.icache.bar.dto.HyperVRestoreCommandParams;
import vrts.nbu.admin.icache.bar.dto.HyperVServerData;
import vrts.nbu.admin.icache.bar.dto.ProgressEntry;
import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;
import vrts.nbu.admin.icache.bar.dto.VMServerData;
import vrts.nbu.admin.icache.bar.exception.BARPortalException;
import vrts.nbu.common.vmutil.VirtualMachineFileSystem;
import vrts.shared.server.ServerRequestPacket;

public interface IBARPortal {
    /**
     * The result is typed as a Vector of Client, unlike fetchProgressEntryList and
     * deleteProgressEntry, whose Vectors are raw.
     */
    public Vector<vrts.nbu.admin.icache.bar.dto.Client> fetchClientList(String masterServerName)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;


    public String fetchRealDirName(String slashDotFileSystem)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;

    /**
     * Declares only PortalException, so callers need not handle BARPortalException for this check.
     */
    boolean isAuthorized(String machineName) throws vrts.nbu.admin.icache.PortalException;

    /**
     * Takes a master server name and returns a ServerRequestPacket, while fetchDirectoryList takes
     * a start directory and returns BackupFileInfo entries.
     */
    public ServerRequestPacket fetchDirectoryListSRP(String masterServerName)
        throws vrts.nbu.admin.icache.PortalException;


    /**
     * Returns a Date from a starting Date plus selector arguments; both isAnyServer and a server
     * name are passed, and how they combine is decided by the implementation.
     */
    public java.util.Date fetchLikelyDate(java.util.Date startDate,
                                          boolean isAnyServer,
                                          String server,
                                          String backupID,
                                          int clientIdx,
                                          int copyIdx,
                                          boolean recurseToRetentionLevel)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;


    public String fetchLoginServerName()
        throws vrts.nbu.admin.icache.PortalException;

    public boolean isLotusInstalled(String masterServerName)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;

    public boolean isVssBackup(String server, long startTime, long endTime, String backupID, String policy)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;

    public String writeToTempFile(String[] contentToBeWritten) throws vrts.nbu.admin.icache.PortalException;

    public boolean doBackup(vrts.nbu.admin.icache.bar.dto.BackupCommandParams bparg)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;


    public String[] fetchConfigurationFromServer(String configKey)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;


    public HostLogonData fetchLogonData()
        throws vrts.nbu.admin.icache.PortalException;

    /**
     * fileNames is a raw Vector, so its element type is not checked at compile time; the result is
     * typed as a Vector of Media.
     */
    public Vector<vrts.nbu.admin.icache.bar.dto.Media> fetchPreviewData(Vector fileNames,
                                                                        String server,
                                                                        String backupID,
                                                                        int clientIndex,
                                                                        boolean recurseToRetentionLevel)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;


    /**
     * Takes the whole image query as one BpclimagelistCommandParams object and returns an array of
     * BackupImage.
     */
    public BackupImage[] fetchBackupHistory(vrts.nbu.admin.icache.bar.dto.BpclimagelistCommandParams bpclimageCommand)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;

    /**
     * Like the other restore methods, this reports success as a boolean, and a failure can also
     * surface as either declared exception.
     */
    public boolean doHyperVRestore(final HyperVRestoreCommandParams comParams)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;

    public VMServerData fetchVMServerList(String fileName, String backupId, int copy,
                                                 long retentionLevel, long index)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;

    /**
     * Takes its dates as long values rather than Date objects, unlike fetchLikelyDate, and
     * declares only PortalException.
     */
    public List<VirtualMachineFileSystem> fetchFileSystemLayout(String fileNames, String vmUUID, int copyNumberLocation,
                                                                long startDate, long endDate)
        throws vrts.nbu.admin.icache.PortalException;

    public boolean doRestore(BprestoreCommandParams bparg)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;

    public boolean doV2SharepointRestore(BprestoreV2SharepointParams bparg)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;

    public boolean doVMRestore(BprestoreVMCommandParams bparg)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;

    /**
     * Shares BplistCommandParams with fetchRestoreList; this one returns a ServerRequestPacket,
     * the other an array of RestoreFileInfo.
     */
    public ServerRequestPacket fetchRestoreListSRP(vrts.nbu.admin.icache.bar.dto.BplistCommandParams plArg)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;

    public Vector fetchProgressEntryList(String policyName)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;


    /**
     * Declares no checked exceptions, so a failure can come back only in the returned raw Vector
     * or as an unchecked exception.
     */
    public Vector deleteProgressEntry(ProgressEntry[] progressEntryObject,
                                      int[] remoteNBUServerFlag,
                                      String serverName,
                                      String policyName);


    public String[] fetchProgressLogDetails(String progressLog, boolean subTypeFlag)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;

    /**
     * Takes a ProgressEntry together with a log name and reports the outcome as a boolean.
     */
    public boolean parseJobFile(ProgressEntry ptObj, String logName)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;

    public HyperVServerData fetchHyperVServerList(String fileName, String backupID, int copylocation,
                                                         long client, long stream)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;

    /**
     * fileList and backupID are separate String arrays passed next to the command parameters,
     * unlike doRestore, which carries everything in one object.
     */
    public boolean doADRestore(String[] fileList,
                               String[] backupID,
                               vrts.nbu.admin.icache.bar.dto.BprestoreADCommandParams argList)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;
    
    public boolean doEVRestore(String[] fileList, String[] backupIdentifier, BpRestoreEVCommandParams bparg)
        throws BARPortalException, PortalException;

    public BackupFileInfo[] fetchDirectoryList(String start_dir)
        throws vrts.nbu.admin.icache.PortalException;

    /**
     * Declares only PortalException here, while IBARAgent's method with the same signature also
     * declares BARPortalException.
     */
    public RestoreFileInfo[] fetchRestoreList(BplistCommandParams bplArg)
        throws vrts.nbu.admin.icache.PortalException;

    /**
     * The two vSphere restores take the same BprestoreVMCommandParams type as doVMRestore, and
     * only the method called selects which restore is requested.
     */
    boolean doVsphereRestoreToOriginalConfiguration(BprestoreVMCommandParams bprVM)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;

    boolean doVsphereRestoreToDifferentConfiguration(
        BprestoreVMCommandParams bprVM)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;

    /**
     * The parameter names differ from IBARAgent's fetchMediaServerList, but the types are
     * identical. A class implementing both interfaces therefore provides one method for both, and
     * that method alone fixes what each argument means.
     */
    List<String> fetchMediaServerList(String clients, String backupID, long clientNumber, long retentionLevel)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;
}
