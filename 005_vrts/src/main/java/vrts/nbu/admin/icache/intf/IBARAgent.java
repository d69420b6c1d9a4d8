package vrts.nbu.admin.icache.intf;

import java.util.List;
import java.util.Vector;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.dto.BackupFileInfo;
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

/** Interface Class for BARAgent
 * This class represents the interface for the BAR agent
 */
public interface IBARAgent {
    /*
        Fetches the real directory name for the given file system entry
        @param slashDotFileSystem
        @exception vrts.nbu.admin.icache.bar.exception.BARPortalException
        @exception vrts.nbu.admin.icache.PortalException
        */
    public String fetchRealDirName(String slashDotFileSystem)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;

    /*
        Checks whether authorized
        @param machineName
        @exception vrts.nbu.admin.icache.PortalException
        @return authorizationState
        */
    boolean isAuthorized(String machineName) throws vrts.nbu.admin.icache.PortalException;


    /**
     * Takes the content as a String array and returns one String. Only PortalException is declared
     * here, not the BARPortalException that most fetches in this interface also declare.
     */
    public String writeToTempFile(String[] contentToBeWritten) throws vrts.nbu.admin.icache.PortalException;
    /*
        Fetch the recent backup images' timestamp.
        @param startDate
        @param isAnyServer
        @param server
        @param backupID
        @param clientIdx
        @param copyIdx
        @param recurseToRetentionLevel
        @exception vrts.nbu.admin.icache.bar.exception.BARPortalException
        @exception vrts.nbu.admin.icache.PortalException
        @return Date
        */
    public java.util.Date fetchLikelyDate(java.util.Date startDate,
                                          boolean isAnyServer,
                                          String server,
                                          String backupID,
                                          int clientIdx,
                                          int copyIdx,
                                          boolean recurseToRetentionLevel)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;


    /** 
        Fetches the client list of the given master server.
        @throws vrts.nbu.admin.icache.PortalException
        @return clientList 
        */
    public Vector<vrts.nbu.admin.icache.bar.dto.Client> fetchClientList(String masterServerName)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;


    /**
     * Takes no arguments and declares only PortalException, unlike the server-specific fetches
     * that also declare BARPortalException.
     */
    public HostLogonData fetchLogonData()
        throws vrts.nbu.admin.icache.PortalException;

    /**
     * Like fetchLogonData, this takes no arguments and declares only PortalException.
     */
    public String fetchLoginServerName()
        throws vrts.nbu.admin.icache.PortalException;

    /*
        Fetch preview data.
        @param fileNames
        @param server
        @param backupID
        @param clientIndex
        @param recurseToRetentionLevel
        @exception vrts.nbu.admin.icache.bar.exception.BARPortalException
        @exception vrts.nbu.admin.icache.PortalException
        @return Vector
        */
    public Vector<vrts.nbu.admin.icache.bar.dto.Media> fetchPreviewData(Vector fileNames,
                                                                        String server,
                                                                        String backupID,
                                                                        int clientIndex,
                                                                        boolean recurseToRetentionLevel)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;


    /*
        Fetch the backup images described by the given bpclimagelist command parameters.
        @param bpclimageCommand
        @exception vrts.nbu.admin.icache.bar.exception.BARPortalException
        @exception vrts.nbu.admin.icache.PortalException
        @return BackupImage[]
        */
    public vrts.nbu.admin.icache.bar.dto.BackupImage[] fetchBackupHistory(vrts.nbu.admin.icache.bar.dto.BpclimagelistCommandParams bpclimageCommand)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;

    /**
     * Returns a ServerRequestPacket for a master server name, while fetchDirectoryList takes a
     * start directory and returns BackupFileInfo entries. Only PortalException is declared here.
     */
    public ServerRequestPacket fetchDirectoryListSRP(String masterServerName)
        throws vrts.nbu.admin.icache.PortalException;

    /**
     * One configuration key goes in but a String array comes out, so callers must handle any
     * number of values.
     */
    public String[] fetchConfigurationFromServer(String configKey)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;

    /**
     * The answer is per master server name; BARPortalException and PortalException are both
     * declared.
     */
    public boolean isLotusInstalled(String masterServerName)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;

    /**
     * The time window is passed as two long values, whereas fetchLikelyDate takes a
     * java.util.Date.
     */
    public boolean isVssBackup(String server, long startTime, long endTime, String backupID, String policy)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;

    /*
         Perform the backup on the backup host 
         
         @return  result of the backup operation
         */
    public boolean doBackup(vrts.nbu.admin.icache.bar.dto.BackupCommandParams bparg)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;


    /** 
         This method returns the directory listing starting at the given directory
         @param  start_dir
         @return  BackupFileInfo
         */
    public BackupFileInfo[] fetchDirectoryList(String start_dir)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;

    /** 
         This method is used to parse the job file of the given progress entry
         @param  ptObj
         @param  logName
         */

    public boolean parseJobFile(ProgressEntry ptObj, String logName)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;


    /**
     * Uses the imported short names of the same two exception types that the neighbouring restore
     * methods spell out in full.
     */
    public boolean doRestore(BprestoreCommandParams bparg)
        throws BARPortalException, PortalException;

    /*
         This method is used for restoring selected backup from the server
         @param bparg (arguments required to perform the restore on the server)
         @return result of the restore operation
         */
    public boolean doV2SharepointRestore(BprestoreV2SharepointParams bparg)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;

    /**
     * BprestoreVMCommandParams is also the argument of both doVsphereRestore methods, so one
     * params object fits any of the three calls.
     */
    public boolean doVMRestore(vrts.nbu.admin.icache.bar.dto.BprestoreVMCommandParams bparg)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;
    /** 
         This method returns the list of Progress Entries
         @return  the list of Progress Entries.
         */
    public Vector fetchProgressEntryList(String policyName)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;


    /** 
         This method deletes the selected list of progress entry objects  
         @param progressEntryObject
         @param  remoteNBUServerFlag
         @param  serverName
         @param  policyName
         */
    public Vector deleteProgressEntry(ProgressEntry[] progressEntryObject,
                                      int[] remoteNBUServerFlag,
                                      String serverName,
                                      String policyName);


    /** 
         This method is used to parse the progress log
         @param  progressLog
         @return  logContent 
         */
    public String[] fetchProgressLogDetails(String progressLog, boolean subTypeFlag)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;

    /** 
         This method returns the restore list for the given bplist command parameters
         @param plArg
         @return  ServerRequestPacket
         */
    public ServerRequestPacket fetchRestoreListSRP(vrts.nbu.admin.icache.bar.dto.BplistCommandParams plArg)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;


    /**
     * Takes the same BplistCommandParams type as fetchRestoreListSRP but returns RestoreFileInfo
     * entries. This declares BARPortalException as well, while IBARPortal.fetchRestoreList
     * declares only PortalException.
     */
    public RestoreFileInfo[] fetchRestoreList(BplistCommandParams BpList)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;

    /** 
         This method restores the given files from an Active Directory backup.
         @param fileList
         @param backupID
         @param bparg
         @return  restoreStatus
         */

    public boolean doADRestore(String[] fileList,
                               String[] backupID,
                               vrts.nbu.admin.icache.bar.dto.BprestoreADCommandParams bparg)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;


    /** 
         This methods does restoring Exchange Mailbox restores
         @param fileList
         @param backupIdentifier
         @param bparg
         */
    public boolean doEVRestore(String[] fileList, String[] backupIdentifier, BpRestoreEVCommandParams bparg)
        throws BARPortalException, PortalException;

    /**
     Method provides a list of supported Media Servers.
     */
    List<String> fetchMediaServerList(String MasterServer, String timeZone, long beginDate,
                                             long endDate) throws BARPortalException, PortalException;

    /**
     * copy is an int while retentionLevel and index are long; fetchHyperVServerList has exactly
     * this parameter shape under other names.
     */
    public VMServerData fetchVMServerList(String fileName, String backupId, int copy,
                                                 long retentionLevel, long index)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;

    /**
     * Argument types and order match fetchVMServerList: two Strings, an int, then two longs. The
     * compiler therefore does not catch swapped long arguments.
     */
    public HyperVServerData fetchHyperVServerList(String fileName, String backupID, int copylocation,
                                                         long client, long stream)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;

    /**
     * The signature is identical to doVsphereRestoreToDifferentConfiguration, so only the method
     * called tells the two requests apart.
     */
    public boolean doVsphereRestoreToOriginalConfiguration(BprestoreVMCommandParams bprVM)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;
    public boolean doVsphereRestoreToDifferentConfiguration(
        BprestoreVMCommandParams bprVM)
        throws vrts.nbu.admin.icache.bar.exception.BARPortalException, vrts.nbu.admin.icache.PortalException;

    /**
     * startDate and endDate are long values here rather than Date objects; only PortalException is
     * declared.
     */
    public List<VirtualMachineFileSystem> fetchFileSystemLayout(String fileNames, String vmUUID, int copyNumberLocation,
                                                                long startDate, long endDate)
        throws vrts.nbu.admin.icache.PortalException;

    /**
     * The final modifier only stops the implementation from reassigning the parameter; it does not
     * make the params object immutable.
     */
    public boolean doHyperVRestore(final HyperVRestoreCommandParams comParams)
        throws BARPortalException, PortalException;
}
