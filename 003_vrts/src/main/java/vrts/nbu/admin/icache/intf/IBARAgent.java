/*
 * Declares the backup and restore operations: listing clients, directories, restorable files,
 * backup images, media and progress entries; starting backups and restores of several kinds
 * (plain, VM, Hyper-V, vSphere, SharePoint, AD, EV, hypervisor); and reading job log details or
 * parsing job files. The methods match those of IBARPortal, with the same parameter types, so an
 * implementation can forward each call one to one. The only difference is that fetchDirectoryList
 * and fetchRestoreList also declare BARPortalException here.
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

		public Vector<Client> fetchClientList( java.lang.String server ) throws BARPortalException,PortalException;

		/**
		 * The default throws UnsupportedOperationException, so this overload works only on
		 * implementations that override it. The one-argument form is abstract and always has to be
		 * implemented.
		 */
		default public Vector<Client> fetchClientList( java.lang.String server, boolean refresh ) throws BARPortalException,PortalException {
			throw new UnsupportedOperationException();
		}

		public java.lang.String fetchRealDirName( java.lang.String dirname ) throws BARPortalException,PortalException;

		public boolean isAuthorized( java.lang.String server ) throws PortalException;

		/**
		 * Returns the raw ServerRequestPacket for a directory listing. For the same directory
		 * name, fetchDirectoryList returns BackupFileInfo entries instead.
		 */
		public ServerRequestPacket fetchDirectoryListSRP( java.lang.String dirname ) throws PortalException;

		public Date fetchLikelyDate( Date dt, boolean local, String str, java.lang.String policy,
			int h, int m, int s, boolean start ) throws BARPortalException,PortalException;

		public java.lang.String fetchLoginServerName() throws PortalException;

		public boolean isLotusInstalled( java.lang.String server ) throws BARPortalException,PortalException;

		public boolean isVssBackup( java.lang.String filepath, long starttime, long priority,
				java.lang.String client, java.lang.String policy) throws BARPortalException,PortalException;

		public java.lang.String writeToTempFile( java.lang.String[] epies ) throws PortalException;

		public boolean doBackup( BackupCommandParams params ) throws BARPortalException,PortalException;

		public java.lang.String[] fetchConfigurationFromServer( java.lang.String server ) throws BARPortalException,PortalException;

		public HostLogonData fetchLogonData() throws PortalException;

		public Vector<Media> fetchPreviewData( java.util.Vector vt, java.lang.String multistreamon,
			java.lang.String clone, int copynum, boolean isRandomRestore) throws BARPortalException,PortalException;

		public BackupImage[] fetchBackupHistory( BpclimagelistCommandParams params )throws BARPortalException,PortalException;

		public boolean doHyperVRestore(HyperVRestoreCommandParams params)throws BARPortalException,PortalException;
		
		/**
		 * Takes the same server, policy, resource type and start/end time parameters as
		 * fetchHyperVServerList and fetchBigDataServerList.
		 */
		public VMServerData fetchVMServerList( java.lang.String server, java.lang.String policy, int resourceType,
			long starttime, long endtime ) throws BARPortalException,PortalException;

		public HyperVServerData fetchHyperVServerList( java.lang.String server, java.lang.String policy, int resourceType,
				long starttime, long endtime ) throws BARPortalException,PortalException;

		public boolean doV2SharepointRestore(BprestoreV2SharepointParams params)throws BARPortalException,PortalException;

        public boolean doRestore( BprestoreCommandParams params ) throws BARPortalException,PortalException;

        public boolean doVMRestore( BprestoreVMCommandParams params ) throws BARPortalException,PortalException;

		/**
		 * This method and fetchRestoreList take the same BplistCommandParams. This one returns the
		 * ServerRequestPacket, and the other returns RestoreFileInfo entries.
		 */
		public ServerRequestPacket fetchRestoreListSRP( BplistCommandParams commands ) throws BARPortalException,PortalException;

		/**
		 * Returns a raw Vector, so callers must cast each element, unlike fetchClientList and
		 * fetchPreviewData, which return typed Vectors.
		 */
		public java.util.Vector fetchProgressEntryList( java.lang.String server )throws BARPortalException,PortalException;

		/**
		 * This is the only method here that declares no checked exception, so a failure can leave
		 * it only as an unchecked one. It takes the entries and a separate int array of IDs, and
		 * it also returns a raw Vector.
		 */
		public java.util.Vector deleteProgressEntry( ProgressEntry[] progressEntry, int[] pIDs, java.lang.String serverName, java.lang.String userName )
		;

		public java.lang.String[] fetchProgressLogDetails( java.lang.String jobId, boolean b1, boolean b2 )throws BARPortalException,PortalException;

		public boolean parseJobFile( ProgressEntry pe, java.lang.String filename )throws BARPortalException,PortalException;

		/**
		 * The directories and the files to restore come as two separate string arrays next to the
		 * params object, not inside it.
		 */
		public boolean doADRestore( java.lang.String[] dirList, java.lang.String[] fileList, BprestoreADCommandParams params )throws BARPortalException,PortalException;

		/**
		 * The selections and the copy numbers come as two separate string arrays next to the
		 * params object.
		 */
		public boolean doEVRestore( java.lang.String[] selections, java.lang.String[] copyNum, BpRestoreEVCommandParams params )throws BARPortalException,PortalException;

		public BackupFileInfo[] fetchDirectoryList( java.lang.String dirname )throws BARPortalException,PortalException;

		public RestoreFileInfo[] fetchRestoreList( BplistCommandParams commands )throws BARPortalException, PortalException;
		/**
		 * Both vSphere restore methods take the same BprestoreVMCommandParams as doVMRestore, so
		 * the method the caller picks, not the parameter type, selects the restore path.
		 */
		public boolean doVsphereRestoreToDifferentConfiguration( BprestoreVMCommandParams params ) throws BARPortalException,PortalException;

		public boolean doVsphereRestoreToOriginalConfiguration( BprestoreVMCommandParams params ) throws BARPortalException,PortalException;
        public List<String> fetchMediaServerList(String clientName, String serverName, long startTime, long endTime)
			throws BARPortalException, PortalException;
        public List<VirtualMachineFileSystem> fetchFileSystemLayout(String clientName, String serverName, int type,
			long startTime, long endTime) throws PortalException;

	/**
	 * Takes the parameters of fetchVMServerList plus one extra int argument, bigdata_FileClass.
	 */
	public BigDataServerData fetchBigDataServerList(java.lang.String server, java.lang.String policy, int resourceType,
			int bigdata_FileClass,
			long starttime, long endtime ) throws BARPortalException,PortalException;
	public boolean doHypervisorRestore(BprestoreHypervisorCommandParams params)throws BARPortalException,PortalException;
	}
