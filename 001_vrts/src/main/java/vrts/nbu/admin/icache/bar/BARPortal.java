package vrts.nbu.admin.icache.bar;

import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.security.auth.Subject;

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
import vrts.nbu.admin.icache.intf.IBARAgent;
import vrts.nbu.admin.icache.intf.IBARPortal;
import vrts.nbu.common.vmutil.VirtualMachineFileSystem;
import vrts.shared.server.ServerRequestPacket;

/**
 * Portal Interface to BAR Agent classes.
 * 
 */

public class BARPortal implements IBARPortal {
    /**
     * The subject and server name are kept only for the getters. Every operation goes through
     * barAgent, which is built from the same two values.
     */
    private Subject subject;
    private String serverName;
    private IBARAgent barAgent;


    /**
     * BARPortal constructor.
     */
    public BARPortal(Subject subject, String serverName) {
        this.subject = subject;
        this.serverName = serverName;
        // One agent per portal. Every method below forwards its arguments to it unchanged and
        // returns its result as is, with no checks, caching or threading added here.
        barAgent = new BARAgent(subject, serverName);

    }

    /**
     * List of clients
     * 
     * @param serverName
     *            The server on which the client exists
     * @return a list of clients
     */

    @Override
    public Vector<Client> fetchClientList(String serverName)
             throws BARPortalException, vrts.nbu.admin.icache.PortalException {
        // Uses the serverName argument, which may differ from the server this portal was built
        // for.
        return barAgent.fetchClientList(serverName);
    }

    @Override
    public Vector<Client> fetchClientList(String serverName, boolean returnUniqClientList,
            boolean retainDuplicateEntries) throws BARPortalException, PortalException {
        return barAgent.fetchClientList(serverName, returnUniqClientList, retainDuplicateEntries);
    }

    /**
     * This method gets the list of media servers for a given client.
     * 
     * @param clientName The client name on which media servers need to be found.
     * @param serverName The server name.
     * @return The list of media servers.
     */
    @Override
    public List<String> fetchMediaServerList(String serverName,
            String clientName, long start, long end) throws BARPortalException,
            PortalException {
        // The serverName argument shadows the field and is the one passed on. start and end are
        // forwarded without any range check.
        return barAgent.fetchMediaServerList(serverName, clientName, start, end);
    }

    /**
     * Gets the real directory name based on the file name as input
     * 
     * @param fileName
     *            The name of the file
     * @return the real directory name
     */

    @Override
    public String fetchRealDirName(String fileName) throws BARPortalException,
            vrts.nbu.admin.icache.PortalException {
        return barAgent.fetchRealDirName(fileName);
    }

    /**
     * Checks if the user is authorized for backup/restore
     * 
     * @param operationName
     *            The operation to be performed
     * @return true if authorized
     */
    @Override
    public boolean isAuthorized(String operationName)
            throws vrts.nbu.admin.icache.PortalException {
        return barAgent.isAuthorized(operationName);
    }

    /**
     * Fetches the list of directories based on the path as input
     * 
     * @param dirPath
     *            The directory path of which the list is to fetched
     * @return The *return object* encapsulated into SRP format
     */
    @Override
    public ServerRequestPacket fetchDirectoryListSRP(String dirPath)
            throws vrts.nbu.admin.icache.PortalException {
        return barAgent.fetchDirectoryListSRP(dirPath);
    }

    /**
     * Fetches the list of directories based on the path as input
     * 
     * @param dirPath
     *            The directory path of which the list is to fetched
     * @return The list of directories
     */
    @Override
    public BackupFileInfo[] fetchDirectoryList(String dirPath)
            throws vrts.nbu.admin.icache.PortalException {
        return barAgent.fetchDirectoryList(dirPath);
    }


    /**
     * This method gets the likely date.
     * 
     * @param startDate
     *            The start date of the restore.
     * @param isArchive
     *            whether it is done for archive or not.
     * @param serverName
     *            The server name.
     */
    @Override
    public Date fetchLikelyDate(Date startDate, boolean isArchive, String serverName,
                    String clientName, int type, int workloadType, int backupType, boolean isPC)
        throws BARPortalException, vrts.nbu.admin.icache.PortalException
    {
        // The arguments are forwarded in the order declared. Callers must keep type, workloadType,
        // backupType and isPC in matching positions, because they are not named at the agent call.
        return barAgent.fetchLikelyDate(startDate, isArchive, serverName, clientName, type, workloadType, backupType, isPC);
    }

    /**
     * Gets the name of the server to which the admin logged on
     * 
     * @return the name of the server
     */
    @Override
    public String fetchLoginServerName()
            throws vrts.nbu.admin.icache.PortalException {
        return barAgent.fetchLoginServerName();
    }

    /**
     * Checks if Lotus Notes is installed
     * 
     * @param nbBasePath
     *            The CyviRa base path
     * @return true if Lotus Notes is installed
     */
    @Override
    public boolean isLotusInstalled(String nbBasePath)
             throws BARPortalException, vrts.nbu.admin.icache.PortalException {
        return barAgent.isLotusInstalled(nbBasePath);
    }

    /**
     * The policy, time range, server and client are passed straight through to the agent.
     */
    @Override
    public boolean isVssBackup(String policyName, long start, long end,
            String serverName, String clientName)
             throws BARPortalException, vrts.nbu.admin.icache.PortalException {
        return barAgent.isVssBackup(policyName, start, end, serverName,
                clientName);
    }

    /**
     * Writes down the file list to temp. file used for backup
     * 
     * @param objectList
     *            The list of files to be written
     */
    @Override
    public String writeToTempFile(String[] objectList)
            throws vrts.nbu.admin.icache.PortalException {
        // Returns whatever string the agent produces for the written file list.
        return barAgent.writeToTempFile(objectList);
    }

    /**
     * Does a backup
     * 
     * @param backupCommandParams
     *            The BackupCommandParams object
     * @return true if backup is successful
     */
    @Override
    public boolean doBackup(BackupCommandParams backupCommandParams)
             throws BARPortalException, vrts.nbu.admin.icache.PortalException {
        return barAgent.doBackup(backupCommandParams);
    }

    /**
     * Fetches the configuration information from the server
     * 
     * @param fileName
     *            The name of the file from which to get configuration
     * @return String[] The configuration
     */
    @Override
    public String[] fetchConfigurationFromServer(String fileName)
            throws BARPortalException, vrts.nbu.admin.icache.PortalException {
        return barAgent.fetchConfigurationFromServer(fileName);
    }

    @Override
    public HostLogonData fetchLogonData()
            throws vrts.nbu.admin.icache.PortalException {
        return barAgent.fetchLogonData();
    }

    @Override
    public Vector<Media> fetchPreviewData(Vector dateVector,
            String client, String server, int backupType, boolean isPC)
            throws BARPortalException, vrts.nbu.admin.icache.PortalException {
        // dateVector is a raw Vector, so no element type is checked here.
        return barAgent.fetchPreviewData(dateVector, client, server,
                backupType, isPC);
    }

    @Override
    public BackupImage[] fetchBackupHistory(
            BpclimagelistCommandParams bpclimagelistParams)
            throws BARPortalException, vrts.nbu.admin.icache.PortalException {
        return barAgent.fetchBackupHistory(bpclimagelistParams);

    }

    @Override
    public boolean doHyperVRestore(HyperVRestoreCommandParams cmdParams)
            throws BARPortalException, PortalException {
        return barAgent.doHyperVRestore(cmdParams);
    }

    /**
     * No agent command of this console reads the big-data (Nutanix AHV, MongoDB) details of an
     * image, so the lookup always fails; callers then take the ordinary restore path.
     */
    @Override
    public BigDataServerData fetchBigDataServerList(String masterServer, String user,
            int requiredClientType, int clientIndex, long lastSuccessfulBackupTime,
            long selectedImageId) throws BARPortalException, PortalException {
        throw new BARPortalException(-1, "Big data server details are not available.");
    }

    @Override
    public boolean doHypervisorRestore(BprestoreHypervisorCommandParams params)
            throws BARPortalException, PortalException {
        return barAgent.doHypervisorRestore(params);
    }

    @Override
    public HyperVServerData fetchHyperVServerList(String server, String client,
            int clientType, long startDate, long endDate)
            throws BARPortalException, PortalException {
        // clientType and the long start and end values pass through unconverted.
        return barAgent.fetchHyperVServerList(server, client, clientType,
                startDate, endDate);
    }

    @Override
    public VMServerData fetchVMServerList(String server, String client,
            int clientType, long startDate, long endDate)
            throws BARPortalException, PortalException {
        return barAgent.fetchVMServerList(server, client, clientType, startDate,
                endDate);
    }

    /**
     * Performs Restore for client type other than HyperV
     * 
     * @param restoreParams
     */
    @Override
    public boolean doRestore(BprestoreCommandParams restoreParams)
            throws BARPortalException, PortalException {
        return barAgent.doRestore(restoreParams);
    }
    
    /**
     * Performs Restore for Sharepoint Client Type
     * 
     * @param restoreParams
     */
    @Override
    public boolean doV2SharepointRestore(BprestoreV2SharepointParams restoreParams)
            throws BARPortalException, PortalException {
        return barAgent.doV2SharepointRestore(restoreParams);
    }
    
    /**
     * Performs Restore for VMWare
     * 
     * @param restoreParams
     */
    @Override
    public boolean doVMRestore(BprestoreVMCommandParams restoreParams)
            throws BARPortalException, PortalException {
        return barAgent.doVMRestore(restoreParams);
    }
   
    @Override
    public ServerRequestPacket fetchRestoreListSRP(
            BplistCommandParams plistParams)
            throws BARPortalException, vrts.nbu.admin.icache.PortalException {
        // Returns the listing wrapped as a ServerRequestPacket; fetchRestoreList returns the
        // decoded RestoreFileInfo array.
        return barAgent.fetchRestoreListSRP(plistParams);
    }

    @Override
    public RestoreFileInfo[] fetchRestoreList(BplistCommandParams plistParams)
            throws vrts.nbu.admin.icache.PortalException {
        // Unlike the SRP variant, this declares only PortalException.
        return barAgent.fetchRestoreList(plistParams);
    }

    @Override
    public java.util.Vector fetchProgressEntryList(String directory)
             throws BARPortalException, vrts.nbu.admin.icache.PortalException {
        return barAgent.fetchProgressEntryList(directory);
    }

    @Override
    public Vector deleteProgressEntry(ProgressEntry[] entryList,
            int[] jobSelected, String jobDir, String logDir) {
        // The only operation here that declares no checked exception; any result or error comes
        // back in the returned Vector.
        return barAgent.deleteProgressEntry(entryList, jobSelected, jobDir,
                logDir);
    }

    @Override
    public String[] fetchProgressLogDetails(String nbuJobFileName,
            boolean isFullContent,boolean utf8)
            throws BARPortalException, vrts.nbu.admin.icache.PortalException {
        // The utf8 flag is forwarded as given. EncodingSelector.displayProgressLogUtf8 is one way
        // a caller can decide it.
        return barAgent.fetchProgressLogDetails(nbuJobFileName, isFullContent,utf8);

    }

    @Override
    public boolean parseJobFile(ProgressEntry pe, String directory)
             throws BARPortalException, vrts.nbu.admin.icache.PortalException {
        return barAgent.parseJobFile(pe, directory);
    }
    /*
     * Method performing Active Directory restore. 
     */
    @Override
    public boolean doADRestore(String[] restoreList, String[] renameList,
            BprestoreADCommandParams restoreParams)
            throws BARPortalException, PortalException {
        return barAgent.doADRestore(restoreList, renameList, restoreParams);
    }
    
    /*
     * Method performing EV restore. 
     */
	@Override
	public boolean doEVRestore(String[] restoreList,
			String[] renameList,
			BpRestoreEVCommandParams restoreParams)
					throws BARPortalException, PortalException {
		return barAgent.doEVRestore(restoreList, renameList, restoreParams);
	}
	

    /**
     * Returns the subject given to the constructor, the same one the agent was built with.
     */
    public Subject getSubject() {
        return subject;
    }

    public String getServerName() {
        return serverName;
    }
    
    /*
     * Method performing Vsphere restore to different configuration. 
     */
    @Override
    public boolean doVsphereRestoreToDifferentConfiguration(BprestoreVMCommandParams restoreParams) throws BARPortalException, PortalException {
    	// Takes the same parameter type as doVMRestore; the agent chooses the behaviour by which
    	// method is called.
    	return barAgent.doVsphereRestoreToDifferentConfiguration(restoreParams);
    }
    
    /*
     * Method performing Vsphere restore to original configuration. 
     */
    @Override
    public boolean doVsphereRestoreToOriginalConfiguration(BprestoreVMCommandParams restoreParams) throws BARPortalException, PortalException {
    	return barAgent.doVsphereRestoreToOriginalConfiguration(restoreParams);
    }
    
 	@Override
 	public List<VirtualMachineFileSystem> fetchFileSystemLayout(String serverName,
			                                                    String client,
			                                                    int clientType,
			                                                    long startdate,
			                                                    long enddate) throws PortalException {
		// Like fetchMediaServerList, it uses the serverName argument, not the field.
		return barAgent.fetchFileSystemLayout(serverName, client, clientType, startdate, enddate);
	}
}
