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

/**
 * Client-facing backup and restore operations. Most methods declare both BARPortalException and
 * PortalException, so callers must handle both.
 */
public interface IBARPortal {

        /**
         * Fetches client details according to the type of client required.
         *
         */
        public Vector<Client> fetchClientList( java.lang.String clienttype ) throws BARPortalException,PortalException;

        /**
         * The default always throws UnsupportedOperationException. Callers passing
         * includeUnknownClient need an implementation that overrides it.
         */
        default public Vector<Client> fetchClientList( java.lang.String clienttype, boolean includeUnknownClient ) throws BARPortalException,PortalException {
                throw new UnsupportedOperationException();
        }

        /**
         * Verifies if entered directory is present on the specified server.
         *
         */
        public java.lang.String fetchRealDirName( java.lang.String dirname ) throws BARPortalException,PortalException;

        /**
         * Returns true if the client that is currently logged in from the given client host is authorized to perform tasks.
         *
         */
        public boolean isAuthorized( java.lang.String clienthost ) throws PortalException;

        /**
         * Returns a request packet rather than the BackupFileInfo array that fetchDirectoryList
         * returns.
         */
        public ServerRequestPacket fetchDirectoryListSRP( java.lang.String dirname ) throws PortalException;

        /**
         * Given the date from calendar or date entered in "Search for files created" field, as well as done from time button,
         * this functions returns the matching date value in the drop down list of possible dates.
         *
         */
        public Date fetchLikelyDate( Date dt, boolean local, String str, java.lang.String policy,
                                    int h, int m, int s, boolean start ) throws BARPortalException,PortalException;

        /**
         * When the user does not specify for the server name to use, the default is returned by this function.
         *
         */
        public java.lang.String fetchLoginServerName() throws PortalException;

        /**
         *
         * Returns true if lotus is installed on a client server.
         *
         */
        public boolean isLotusInstalled( java.lang.String client ) throws BARPortalException,PortalException;

        /**
         * Returns true if VSS is active for a policy type.
         *
         */
        public boolean isVssBackup( java.lang.String policyName, long resourceStr, long sourceStr,
                                   java.lang.String vssValue, java.lang.String copyNumber) throws BARPortalException,PortalException;

        /**
         * Converts string array of wildcard or regular char-strings to string.
         *
         */
        public java.lang.String writeToTempFile( java.lang.String[] strlist ) throws PortalException;

        /**
         * Deploys the backup based on the type of options selected by user
         *
         */
        public boolean doBackup( BackupCommandParams params ) throws BARPortalException,PortalException;

        /**
         *
         * Fetches the configuration for a client server.
         *
         */
        public java.lang.String[] fetchConfigurationFromServer( java.lang.String server ) throws BARPortalException,PortalException;

        /**
         * Takes no host argument, unlike most fetch methods here.
         */
        public HostLogonData fetchLogonData() throws PortalException;

        /**
         * This function presently provides a simulated list of media for a particularly selected resources to backup.
         * Return list of actually backed up media will be returned on actually backing up data.
         *
         */
        public Vector<Media> fetchPreviewData( java.util.Vector vt, java.lang.String multistreamon,
                                        java.lang.String clone,int copynum, boolean isRandomRestore) throws BARPortalException,PortalException;

        public BackupImage[] fetchBackupHistory( BpclimagelistCommandParams params )throws BARPortalException,PortalException;

        public boolean doHyperVRestore(HyperVRestoreCommandParams params)throws BARPortalException,PortalException;
                
        public VMServerData fetchVMServerList( java.lang.String server, java.lang.String policy, int resourceType,
                                              long starttime, long endtime ) throws BARPortalException,PortalException;

        public boolean doV2SharepointRestore(BprestoreV2SharepointParams params)throws BARPortalException,PortalException;

	/**
	 * The second argument is named serverName in IBARAgent; only its position matters.
	 */
	public List<String> fetchMediaServerList(String clientName, String storageServer, long starttime, long endtime)
		throws BARPortalException, PortalException;
    /**
     * The int is named type in IBARAgent. Only PortalException is declared here.
     */
    public List<VirtualMachineFileSystem> fetchFileSystemLayout(String clientName, String storageServer, int copyNumber,
                                                                long starttime, long endtime) throws PortalException;
        /**
         * Takes the same BprestoreVMCommandParams as doVMRestore and the original-configuration
         * variant; the target configuration is chosen by which method is called.
         */
        public boolean doVsphereRestoreToDifferentConfiguration( BprestoreVMCommandParams params ) throws BARPortalException,PortalException;

        public boolean doVsphereRestoreToOriginalConfiguration( BprestoreVMCommandParams params ) throws BARPortalException,PortalException;



        public boolean doRestore( BprestoreCommandParams params ) throws BARPortalException,PortalException;

        public boolean doVMRestore( BprestoreVMCommandParams params ) throws BARPortalException,PortalException;

        public ServerRequestPacket fetchRestoreListSRP( BplistCommandParams commands ) throws BARPortalException,PortalException;

        /**
         * The returned Vector is raw, so callers must cast its elements themselves.
         */
        public java.util.Vector fetchProgressEntryList( java.lang.String entry )throws BARPortalException,PortalException;

        /**
         * Declares no checked exceptions, unlike the other operations in this interface.
         */
        public java.util.Vector deleteProgressEntry( ProgressEntry[] progressEntry, int[] pIDs, java.lang.String serverName, java.lang.String userName )
        ;

        /**
         * In IBARAgent these flags are named b1 and b2; the order is exceptionOnServer, then
         * copyFilesToClient.
         */
        public java.lang.String[] fetchProgressLogDetails( java.lang.String parentJobId, boolean exceptionOnServer, boolean copyFilesToClient)throws BARPortalException,PortalException;

        public boolean parseJobFile( ProgressEntry pe, java.lang.String filename )throws BARPortalException,PortalException;

        /**
         * Same argument shape as fetchVMServerList: server, policy, resourceType, then the start
         * and end of the time range.
         */
        public HyperVServerData fetchHyperVServerList( java.lang.String server, java.lang.String policy, int resourceType,
				long starttime, long endtime ) throws BARPortalException,PortalException;

        public boolean doADRestore( java.lang.String[] dirList, java.lang.String[] fileList, BprestoreADCommandParams params )throws BARPortalException,PortalException;

        public boolean doEVRestore( java.lang.String[] selections, java.lang.String[] copyNum, BpRestoreEVCommandParams params )throws BARPortalException,PortalException;

        /**
         * Declares only PortalException, while the IBARAgent version also declares
         * BARPortalException.
         */
        public BackupFileInfo[] fetchDirectoryList( java.lang.String dirname )throws PortalException;

        /**
         * Declares only PortalException here as well, unlike the IBARAgent version.
         */
        public RestoreFileInfo[] fetchRestoreList( BplistCommandParams commands )throws PortalException;
	/**
	 * bigdata_FileClass comes before the time range, so this argument order differs from
	 * fetchVMServerList.
	 */
	public BigDataServerData fetchBigDataServerList(java.lang.String server, java.lang.String policy, int resourceType,
			int bigdata_FileClass,
			long starttime, long endtime ) throws BARPortalException,PortalException;
	public boolean doHypervisorRestore(BprestoreHypervisorCommandParams params)throws BARPortalException,PortalException;
}
