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
 * IBARPortal: This class defines all the BAR API's.
 * 
 * All the BAR CLI API's are included here. Whenever a new CLI is to be added,
 * only place to make changes is this file.
 * 
 * Though the other critical class to be modified is AbstractBARPortal.java.
 * 
 */

public interface IBARPortal {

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
    public Date fetchLikelyDate(Date nearDate, boolean onMaster, String client, String physicalMedia,
            int fromClientId, int toClientId, boolean omitEndDate)
            throws BARPortalException, PortalException;

    /**
     * This method is used to fetch the Login Server name. bplist command is used to fetch the list of the
     * clients from the server.
     * 
     * @returns String of the login server name.
     */
    public String fetchLoginServerName() throws PortalException;

    /**
     * Cyvira Server on older platform do not supports this So assume the
     * backed up data is non-lotus
     * 
     * @CLI lotus_lined
     */
    public boolean isLotusInstalled(String client_name) throws BARPortalException, PortalException;
    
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
     * @return boolean
     * @CLI Called by VssBackup command
     */
    public boolean isVssBackup(String client, long startTimeLong,
        long endTimeLong, String profile, String schedule) throws BARPortalException, PortalException;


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
     * @CLI
     */
    public boolean doADRestore(String[] backupObjPaths, String[] targetObjPaths,
    		BprestoreADCommandParams restoreparams) throws BARPortalException, PortalException;
    
    /**
     * This restores the EV data
     * @CLI
     */
    public boolean doEVRestore(String[] backupObjPaths, String[] targetObjPaths,
    		BpRestoreEVCommandParams restoreparams) throws BARPortalException, PortalException;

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
     * This is used to start the SharePoint application restore job
     * 
     * @CLI bprestore
     * @return boolean - to notify the class whether the backup is passed/failed.
     * @see <code>BarHelper|AbstractBARPortal</code>
     */
    public boolean doV2SharepointRestore(
            BprestoreV2SharepointParams restoreparams)
            throws BARPortalException, PortalException;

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
     * parameters i/e the server. bclist command is used to fetch the backup
     * history from the server.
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
            int iVMSerType, long longStartTime, long longEndTime)
            throws BARPortalException, PortalException;

    /**
     * This method fetches list of Virtual Machines and the file system layout
     *
     * @CLI bpdm
     * @return List of List of backed up file systems and their Volume layouts
     */
    List<VirtualMachineFileSystem> fetchFileSystemLayout(final String strMaster, final String client,
            final int iVMSerType, final long longStartTime, final long longEndTime) throws PortalException;

    /**
     * This method fetches the list of HyperV Servers
     * 
     * @return HyperV servers data list
     */
    public HyperVServerData fetchHyperVServerList(String master,
            String virtualServerClient, int dataSelectFlag, long startTime,
            long endTime) throws BARPortalException, PortalException;

    /**
     * Retrieves the result of <code>bplist</code> command with certain parameters.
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
     * The returned Vector is untyped, so callers must cast each element, and the compiler cannot
     * check those casts. The signature matches IBARAgent's method exactly, including both declared
     * exceptions. One class can therefore implement both interfaces with a single method, and any
     * change to the return type or throws clause must be made in both places to keep that
     * possible.
     */
    public Vector fetchProgressEntryList(String server)
            throws BARPortalException, PortalException;

    /**
     * This is the only method in this interface that declares no checked exceptions. A failure
     * therefore cannot arrive as a PortalException or BARPortalException and must be reported
     * through the returned untyped Vector or an unchecked exception. The entries and the selected
     * row numbers are passed as separate arrays with no length relation enforced by the signature.
     * The portalName and operation strings are passed through without any typing that limits their
     * values.
     */
    public Vector deleteProgressEntry(ProgressEntry progEnt[],
            int intSelectedRows[], String portalName, String operation);

    /**
     * Retrieves the progress log
     * 
     * @CLI bprd
     */
    public String[] fetchProgressLogDetails(String jobID, boolean verbose,
            boolean append) throws BARPortalException, PortalException;

    /**
     * The result is reported only as a boolean or one of the two declared exceptions. A false
     * return raises nothing, so callers that ignore the result lose the failure. The signature
     * matches IBARAgent's parseJobFile, which lets a single implementation satisfy both
     * interfaces.
     */
    public boolean parseJobFile(ProgressEntry progEnt, String strLogFile)
            throws BARPortalException, PortalException;

    /**
     * This method is returns a vector of StringBuffer object containing files
     * and their types for listing the directories and their related information.
     * It takes the BackupDir object as input and uses fetchClientDir method to
     * list the contents.
     * 
     * @param filePath -
     *            Backup Directory Path
     * @throws PortalException
     * @return BackupFileInfo[] - Array of files info like name, if it is
     *         directory or file.
     */
    public BackupFileInfo[] fetchDirectoryList(String filePath) throws PortalException;

    /**
     * Retrieves the result of <code>bplist</code> command with certain parameters.
     * 
     * @param params
     * @return
     * @throws PortalException
     */
    public RestoreFileInfo[] fetchRestoreList(BplistCommandParams params)
            throws PortalException;

    /**
     * It is used to restore VM after changing destination configurations
     * like change folder/resource pool, data network, data store, virtual disk format
     * to multiple locations
     *
     * @param params
     * @return
     * @throws BARPortalException, PortalException
     */
	public boolean doVsphereRestoreToDifferentConfiguration(
			BprestoreVMCommandParams params) throws BARPortalException, PortalException;
	
	/**
     * Vsphere restore is to be invoked for Restore to Original location 
     * It covers the usecase where we create a new VM if the original VM is not 
     * available and use the same restore method if the original VM is available
     *
     * @param bprestorevmparams
     * @return
     * @throws BARPortalException, PortalException
     */
	public boolean doVsphereRestoreToOriginalConfiguration(
			BprestoreVMCommandParams bprestorevmparams) throws BARPortalException, PortalException;

	/**
	 * This method returns the list of Media servers
	 * 
	 * @param contImageName
	 * @param policyName
	 * @param startTime
	 * @param endTime
	 * @return
	 * @throws PortalException
	 * @throws BARPortalException
	 */
	public List<String> fetchMediaServerList(String contImageName, String policyName, long startTime, long endTime)
			throws BARPortalException, PortalException;
}
