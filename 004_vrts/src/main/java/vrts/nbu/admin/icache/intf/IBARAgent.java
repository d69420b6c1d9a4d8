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
 * IBARAgent: This class defines all the BAR API's.
 * 
 * All the BAR CLI API's are included here. Whenever a new CLI is to be added,
 * only place to make changes is this file.
 * 
 * Though the other critical class to be modified is AbstractBARPortal.java.
 * 
 */

public interface IBARAgent {
    /**
     * This method is used to get the list of all the clients configured on the
     * MasterServer. It returns a vector containing the Client objects. bpcllist
     * command is used to fetch the list of the clients from the MasterServer.
     * 
     * @param master -
     *            Name of the master server
     * @return Vector containing list of Client objects
     * 
     * @CLI Called by bpcllist -
     */
    public Vector<Client> fetchClientList(String master)
            throws BARPortalException, PortalException;

    /**
     * This method returns the real directory name for the specified path. It
     * gets the real directory path as seen by other NB processes. If
     * nb_pathname function returns null, it assumes that no change in specified
     * path and use it as is. bpbackupdb command is used to fetch the directory
     * name.
     * 
     * @param dirname -
     *            String dir name
     * @return String - Converted Directory Path name
     * @CLI Called by bpbackupdb -
     */
    public String fetchRealDirName(String dirname) throws BARPortalException,
            PortalException;

    /**
     * This method is used to authenticate the user with the MasterServer. bplist command is used to
     * fetch the list of the clients from the master server.
     * 
     * @param server_name -
     *            Name of the master server
     * @return boolean - update the authentication status of the current user.
     * 
     * @CLI Called by bplist -
     */
    public boolean isAuthorized(String server_name) throws PortalException;

    /**
     * This method is returns a vector of StringBuffer object containing files
     * and their types for listing the directories and their related
     * information. It takes the BackupDir object as input and uses
     * fetchClientDir method to list the contents.
     * 
     * @param ip -
     *            Backup Directory Path Object
     * @return ServerRequestPacket - containing server packet
     * 
     * @ Called - by ServerRequestPacket
     * @CLI Used by - bpplclients
     */
    public ServerRequestPacket fetchDirectoryListSRP(String ip)
            throws PortalException;

    /**
     * Retrieves the likely Date object containing <code>Date, Physical Media</code> information
     * using the specified nearDate. if near date is specified as null then current date is used.
     * 
     * @CLI bpdm
     */
    public Date fetchLikelyDate(Date nearDate, boolean onMaster, String client,
            String physicalMedia, int fromClientId, int toClientId,
            boolean omitEndDate) throws BARPortalException, PortalException;

    /**
     * This method is used to fetch the Login Server name. bplist command is
     * used to fetch the list of the clients from the server.
     * 
     * @returns String of the login server name.
     */
    public String fetchLoginServerName() throws PortalException;

    /**
     * CyviRaServer on older platform do not supports this So assume the
     * backed up data is non-lotus
     * 
     * @CLI lotus_lined
     */
    public boolean isLotusInstalled(String client_name) throws BARPortalException,
            PortalException;

    /**
     * This method is used to check if VSS Backup is turned on for the client specified.
     * 
     * @param client -
     *            Name of the client
     * @param startTimeLong -
     *            The Start Time
     * @param endTimeLong -
     *            The End Time
     * @param profile -
     *            The policy Name
     * @param schedule -
     *            The Schedule Name
     *            
     * @return boolean Yes/No
     * @CLI Called by VssBackup command
     */
    public boolean isVssBackup(String client, long startTimeLong,
            long endTimeLong, String profile, String schedule) throws
            BARPortalException,
            PortalException;

    /**
     * This method creates a temporary file into the temporary directory
     * 
     * @param strFileContent -
     *            String containing the contents of the file.
     */
    public String writeToTempFile(String strFileContent[])
            throws PortalException;

    /**
     * This method is used to start the backup job of the file selected.
     * 
     * @param backupparams -
     *            BackupCommandParams object contains the parameters to run the
     *            backup
     * @return boolean to   notify the class whether the backup passsed/failed.
     * @CLI bpbackup
     */
    public boolean doBackup(BackupCommandParams backupparams)
            throws BARPortalException, PortalException;

    /**
     * This method is used to start the restore job of the file selected from the specific directory
     * 
     * @CLI bpdm
     * @return boolean - to notify the class whether the backup is passed/failed.
     * @see <code>BarHelper|AbstractBARPortal</code>
     */
    public boolean doRestore(BprestoreCommandParams restoreparams)
            throws BARPortalException, PortalException;

    /**
     * This restores the active directory data
     * 
     * @CLI
     */
    public boolean doADRestore(String[] backupObjPaths, String[] targetObjPaths,
            BprestoreADCommandParams restoreparams) throws
            BARPortalException,
            PortalException;

    /**
     * This restores the enterprise vault data
     * 
     * @CLI
     */
    public boolean doEVRestore(String[] backupObjPaths, String[] targetObjPaths,
            BpRestoreEVCommandParams restoreparams) throws
            BARPortalException,
            PortalException;

    /**
     * This method is used to start the restore job of the file selected from any directory
     * 
     * @CLI bprestore
     * @return boolean - to notify the class whether the backup is passed/failed.
     * @see <code>BarHelper|AbstractBARPortal</code>
     */
    public boolean doVMRestore(BprestoreVMCommandParams restoreparams)
            throws BARPortalException, PortalException;

    /**
     * This method restores SharePoint objects and files
     * 
     * @CLI bprestore
     * @return boolean - to notify the class whether the backup is passed/failed.
     * @see <code>BarHelper|AbstractBARPortal</code>
     */
    public boolean doV2SharepointRestore(
            BprestoreV2SharepointParams restoreparams) throws
            BARPortalException,
            PortalException;

    /**
     * This method is used to write the data returned from the bplist command TO
     * the Temporary files into the temporary directory
     * 
     * @param server_name name of the server
     * @return String[] - containing the contents of the backup file.
     * @CLI bplist
     */
    public String[] fetchConfigurationFromServer(String server_name)
            throws BARPortalException, PortalException;

    /**
     * This method fetches the HostLogonData
     * 
     * @return HostLogonData -Returs host logon data
     */
    public HostLogonData fetchLogonData() throws PortalException;

    /**
     * This method is will fetch the preview data of the selected tapes for the backup. bplist
     * command is used to fetch the preview data of the tape from the server.
     * 
     * @CLI bplabelpreview
     */
    public Vector<Media> fetchPreviewData(Vector physical_media_descr,
            String server_name, String client_name, int protocol, boolean showAll)
            throws BARPortalException, PortalException;

    /**
     * This method will fetch the backup history from the server for the client for the specified
     * parameters i/e the server. bclist command is used to fetch the backup history from the server.
     * 
     * @return BackupImage[] object returned from the bplist command.
     */
    public BackupImage[] fetchBackupHistory(BpclimagelistCommandParams params)
            throws BARPortalException, PortalException;

    /**
     * This method is used to start the restore job of the file selected from the specific directory
     * 
     * @CLI bpdm
     * @return boolean - to notify the class whether the backup is passed/failed.
     */
    public boolean doHyperVRestore(HyperVRestoreCommandParams params)
            throws BARPortalException, PortalException;

    /**
     * This method fetches the list of VM Servers
     * 
     * @CLI bpdm
     * @return VMServerData list
     */
    public VMServerData fetchVMServerList(String strMaster, String client,
            int iVMSerType, long longStartTime,
            long longEndTime) throws BARPortalException, PortalException;

    /**
     * This method fetches the list of HyperV Servers
     * 
     * @return HyperV servers data list
     */
    public HyperVServerData fetchHyperVServerList(String master,
            String virtualServerClient, int dataSelectFlag, long startTime,
            long endTime) throws BARPortalException, PortalException;

    /**
     * Retrieves the result of <code>Big Data Application Command</code> with certain
     * parameters. This is specific for Bigdata applications, like hdfs and cloudcatalyst.
     * 
     * @param params
     * @throws BARPortalException
     * @throws PortalException
     */
    public void fetchBigDataAppType(BplistCommandParams params)
            throws BARPortalException, PortalException;

    /**
     * Retrieves the result of <code>bplist</code> command with certain parameters.
     * 
     * @param params
     * @return
     * @throws BARPortalException
     * @throws PortalException
     */
    public ServerRequestPacket fetchRestoreListSRP(BplistCommandParams params)
            throws BARPortalException, PortalException;

    /**
     * The returned Vector is untyped, so callers must cast each element. The element type is fixed
     * by the implementation, not by this signature.
     */
    public Vector fetchProgressEntryList(String server)
            throws BARPortalException, PortalException;

    /**
     * Declares no checked exceptions, so a failure cannot reach the caller as a PortalException
     * here. It comes back through the returned untyped Vector or as an unchecked exception. The
     * entries and the selected row numbers are separate arrays, and nothing in the signature ties
     * their lengths together.
     */
    public Vector deleteProgressEntry(ProgressEntry progEnt[],
            int intSelectedRows[], String portalName, String operation);

    /**
     * @CLI bpdm
     */
    public String[] fetchProgressLogDetails(String jobID, boolean verbose,
            boolean append) throws BARPortalException, PortalException;

    /**
     * The outcome reaches the caller only through the boolean result or one of the two declared
     * exceptions. Callers should check the result, because a false return does not raise anything.
     */
    public boolean parseJobFile(ProgressEntry progEnt, String strLogFile) throws
            BARPortalException,
            PortalException;

    /**
     * Declares BARPortalException here, but IBARPortal's method of the same signature does not. A
     * class implementing both interfaces may throw only exceptions allowed by both declarations.
     */
    public BackupFileInfo[] fetchDirectoryList(String filePath)
            throws BARPortalException, PortalException;

    /**
     * The same throws mismatch as fetchDirectoryList applies: IBARPortal declares only
     * PortalException for this signature. A shared implementation is bound by the narrower clause.
     */
    public RestoreFileInfo[] fetchRestoreList(BplistCommandParams params)
            throws BARPortalException, PortalException;

    /**
     * This has no public modifier but is still public, like every interface method. It takes the
     * same BprestoreVMCommandParams as doVMRestore. Which restore runs is chosen by the method
     * called, not by the parameter type.
     */
    boolean doVsphereRestoreToDifferentConfiguration(BprestoreVMCommandParams params) throws BARPortalException, PortalException;

    /**
     * Shares its parameter type with the different-configuration variant and doVMRestore. Callers
     * choose the restore path only by which of these methods they invoke.
     */
    boolean doVsphereRestoreToOriginalConfiguration(BprestoreVMCommandParams params)
            throws BARPortalException, PortalException;

    /**
     * The parameter names differ from IBARPortal's (contImageName, policyName), but the types and
     * positions match. One implementation serves both, so the first two strings are received
     * identically whichever interface is used.
     */
    List<String> fetchMediaServerList(String clientName, String policyType, long start_time, long end_time)
            throws BARPortalException, PortalException;

    /**
     * The final modifiers on these parameters do not bind implementations, because final on an
     * abstract method's parameters has no effect on overriding methods. Only PortalException is
     * declared, unlike most calls in this interface.
     */
    List<VirtualMachineFileSystem> fetchFileSystemLayout(final String serverName, final String clientName, final int version,
            long startTime, long endTime) throws PortalException;
}
