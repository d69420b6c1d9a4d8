/*
 * Caches the lookup lists that report panes offer as filter choices (media servers, clients,
 * volume pools, media IDs, retention levels, disk and storage-server types, disk groups, media
 * owners and disk storage units), plus the server's binary path. Most public getters first check
 * whether setUserInterestFlag has enabled that kind; if not, they return a single-entry "All"
 * default. Otherwise they return the cached array, or call getData, which starts
 * ReportsLoadIPWorker through the selected report's UIComponent and waits on lockObj. The worker
 * runs fetchData, or fetchCacheData for a batch from cacheData; either one dispatches on the
 * shared whatData field and then notifies lockObj. Most fetchers send an asynchronous portal
 * request with a listener and wait on their own lock until a listener callback notifies it.
 */
package vrts.nbu.admin.reports2;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.SwingUtilities;

import vrts.common.swing.BusyWorker;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.DeviceType;
import vrts.nbu.admin.DiskTypeDataProvider;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.StorageServerType;
import vrts.nbu.admin.StorageServerTypeProvider;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PolicyUtilities;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.common.ServerObjectUtilities;
import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelEvent;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DGPortalClientHelper;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.IServerGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameListener;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelAdapter;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelEvent;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelListener;
import vrts.nbu.admin.icache.misc.dto.MediaInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelAdapter;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelClientEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalAdapter;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.reports.adapter.ReportsDelegate;
import vrts.nbu.admin.icache.vault.adapter.VaultDelegate;
import vrts.nbu.admin.icache.vault.dto.ProfileInfo;
import vrts.nbu.admin.icache.vault.dto.ProfileReportsInfo;
import vrts.nbu.admin.icache.vault.dto.ReportInfo;
import vrts.shared.server.Constants;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.FrameworkConstants;

/**
 * Per-kind cache state lives in three parallel boolean arrays indexed by the kind constants below.
 * The list fields hold the loaded values, and null in a list field means that kind has not been
 * loaded.
 */
public class ReportsDataManager 
									implements ReportsConstants,
									LocalizedConstants,
									FrameworkConstants,
									Constants
{

	// synchronization for reports data
	private Object				lockObj 			 = new Object();
	/**
	 * lockObj, declared above, pairs a waiting getter with the worker. This lock and the three
	 * below each pair one fetcher with the listener callbacks for its portal request.
	 */
	private Object	  			lockObjPolicies		 = new Object();
	private Object				lockObjMediaOwner	 = new Object();
	private Object				lockObjDiskGroups	 = new Object();
	private Object				lockObjMediaServers  = new Object();
	/**
	 * Filled only by fetchDiskTypes, so isOpenStorageType answers false until disk types have been
	 * loaded once.
	 */
	private String openStorageTypes[];
	
	/**
	 * Condition for the wait loop in fetchMediaOwners. It is cleared before each request and set
	 * by ServerGroupNames when names or an exception arrive.
	 */
	private boolean m_MediaOwnerAvailable = false;	

	/*
	 * The UIArgumentSupplier
	 */
	private UIArgumentSupplier  uiArgSup;

	private ServerPortal  serverPortal_;

	/**
	 * Overwritten by each server request. fetchVMPoolsFromSU and fetchRetentionLevels read it
	 * right after their own request.
	 */
	private ServerRequestPacket srp;  // used to hold results from ServerRequests

	/**
	 * Created once by ensurePolicyChangeListener and kept registered until closeDown. It sets
	 * clients to null on policy changes, so the next getClients call fetches again.
	 */
	private PolicyChangeListener   policyChangeListener_  = null;

	/**
	 * Created by ensureServerGroupNamesListener. Its callbacks fill mediaOwners and wake
	 * fetchMediaOwners.
	 */
	private ServerGroupNames m_ServerGroupNamesListener = null;
	
	private StorageServerTypeProvider stsTypeProvider = null;
	
	private DiskTypeDataProvider	dtdProvider			   = null;	
	
	/**
	 * Both generators are created lazily by getDsuDataGen and getDGDataGen.
	 */
	private DsuStatusReportDataGenerator dsuDataGen;
	
	private DGStatusReportDataGenerator    dgDataGen;

	private VaultDelegate  vaultportal_ = null;

	private ReportsManager reportsManager;

	private String		targetBinPath;
	
	/**
	 * Single-entry defaults, returned while the user has no interest in a kind or after an
	 * interrupted load. The same array instance goes to every caller.
	 */
	private static final String   allMediaServers[] 
			= new String[]{LB_All_Media_Servers};
	private static final String   allMediaOwners[] 
			= new String[]{LB_All_Media_Owners};
	private static final String   allClients[] 
			= new String[]{LB_All_Clients};
	private static final String   allVolumePools[] 
			= new String[]{LB_All_Volume_Pools};
	private static final String   allMediaIDs[] 
			= new String[]{LB_All_Media_IDs};
	private static final 
			StorageServerType allstsTypes[] 
					   = new StorageServerType[]
					   		{ new StorageServerType
					   				(LB_All_Disk_Types,0, LB_All_Disk_Types)};	
	private static final
	DeviceType alldiskTypes[] 
	                  = new DeviceType[]{new DeviceType(LB_All_Disk_Types, 0)};

	/**
	 * The fetchers in this class put the matching "All" label at index 0 of each string list,
	 * followed by the server's values. refreshAll reloads only the lists that are non-null.
	 */
	private String   mediaServers[];
	private String   clients[];
	private String   volumePools[];
	private String   mediaIDs[];
	private String   triplets[];
	private String   mediaOwners[];
	private String   m_StuNames[];
	
	/**
	 * Holds NBDiskGroupInfo entries, filtered for the disk type stored in diskGroupType.
	 */
	private ArrayList diskGroups;
	private DeviceType m_diskTypes[];
	private StorageServerType m_stsTypes[];
	
	/**
	 * One row per output line of the retention-level command, with three parsed integers per row.
	 * It is null when never loaded, failed or interrupted.
	 */
	private int   retLevelList[][];

	// typesOfData passed to setUserInterestFlag and getUserInterestFlag and used
	// as indices into the flag arrays in this class
	final static int ALREADY_FETCHED 	    = -1;
	/**
	 * Each constant is an index into the three flag arrays and a value for whatData.
	 * ALREADY_FETCHED, just above, marks cacheData rows that must be skipped.
	 */
	final static int MEDIA_SERVERS			= 0;
	final static int CLIENTS				= 1;
	final static int VM_POOLS_FROM_SU		= 2;
	final static int MEDIA_IDS				= 3;
	final static int RET_LEVEL_LIST	    	= 4;
	final static int DISK_TYPES    	        = 5;	
	final static int DISK_GROUP				= 6;
	final static int MEDIA_OWNER			= 7;
	final static int DISK_STU				= 8;
	final static int PATH_DATA			  	= 9;	

	/**
	 * Length of the flag arrays. It must stay one more than the largest kind index (PATH_DATA = 9
	 * gives 10).
	 */
	final static int TYPES_OF_DATA_SUPPORTED= 10;

	// User interested parts of data can be set/reset through setUserInterestFlag()
	// Initially all flags are false, and requested data will be supplied with the
	// default values i.e. "All" for the list of data.
	// Once a flag is set to true through setUserInterestFlag(), getXYZ for that
	// flag will give actual values and not a "All" type of a default list.
	private boolean dataCachedFlags[];

	/**
	 * Set when a getter's load was interrupted. It forces the next call to fetch again even though
	 * a default array is now stored.
	 */
	private boolean fetchInterruptedFlags[];

	/**
	 * Enables real data per kind. While an entry is false, the matching getter returns its "All"
	 * default without contacting the server.
	 */
	private boolean userInterestFlags[];

	// needed for caching of data
	private int whatData;
	/**
	 * whatData, above, is the kind the worker should fetch; getData or fetchCacheData writes it
	 * before fetchData reads it. This field is the batch that cacheData hands to fetchCacheData,
	 * as rows of {Integer kind, Object data}.
	 */
	private Object whatToCache[][];
	/**
	 * Written by the worker's startWork and workInterrupted, and read by a getter after its wait
	 * returns. Getters reset it first so that an earlier load's value is not misread.
	 */
	private boolean loadInterrupted;
	/**
	 * Used as the parent component for the error dialogs shown by the server-request fetchers.
	 */
	private LoadInProgressMessage        loadMessage;
	/**
	 * One worker instance, reused for every load.
	 */
	private ReportsLoadIPWorker loadWorker;
	/**
	 * Guards the reply list and flag inside fetchMediaIDs between the requesting thread and the
	 * volume listener.
	 */
	private Object mediaIdLock = new Object();
	private ReportsDelegate m_reportPortal;

	private String diskGroupType;
	/**
	 * The filters read by fetchDiskGroup (diskGroupType, above) and fetchDiskStorageUnits (this
	 * one). The getters must set them before getData, because fetchData passes no arguments to the
	 * fetchers.
	 */
	int diskStuType;
	

// DEBUG: this value can be changed to print detailed logs
private final static int DEFAULT_DEBUG_LEVEL = 8;
	
private static String			  debugHeader_			   = "reports2.ReportsDataManager-> ";
	

	/**
	 * All three flag arrays start all false, so each getter that checks interest returns its "All"
	 * default until setUserInterestFlag enables that kind.
	 */
	public ReportsDataManager(UIArgumentSupplier argSup, ReportsManager rm)	
	{
		uiArgSup		= argSup;
		reportsManager	= rm;

		dataCachedFlags    = new boolean[TYPES_OF_DATA_SUPPORTED];
		fetchInterruptedFlags = new boolean[TYPES_OF_DATA_SUPPORTED];
		userInterestFlags = new boolean[TYPES_OF_DATA_SUPPORTED];

		serverPortal_ = PortalControl.getServerPortal(argSup.getSubject(),
					argSup.getServerName() );
		
		loadWorker			= new ReportsLoadIPWorker();
	}
	
	/**
	 * Detaches the policy, server-group and generator listeners. Because removeChangeListeners
	 * goes through getDsuDataGen and getDGDataGen, it creates either generator that does not exist
	 * yet.
	 */
	public void closeDown() {

		debugPrint("--closing the PoliciesModel");
		
		removePolicyChangeListener();
		
		removeServerGroupNamesListener();
		
		removeChangeListeners();		
	}
	
	
	/**
	 * Dispatches a WINDOW_CLOSING event to the application frame, so the frame's window listeners
	 * handle it as if the user had closed the window.
	 */
	public void stopApp()
	{
		java.awt.Frame		frm = uiArgSup.getFrame();
		java.awt.event.WindowEvent		we;

		we = new java.awt.event.WindowEvent(frm,
			java.awt.event.WindowEvent.WINDOW_CLOSING);
		frm.dispatchEvent(we);
	}

	/**
	 * Registers the single PolicyChangeListener for both policy model events and client events,
	 * and only on the first call.
	 */
	private void ensurePolicyChangeListener() {
	    
	    if (policyChangeListener_ == null) {
	            
	        policyChangeListener_ = new PolicyChangeListener();
	        
	        IPolicyDelegate	policyDelegate =
	                    serverPortal_.getPolicyDelegate();
	        
	        policyDelegate.addPolicyModelListener(policyChangeListener_);
	        policyDelegate.addPolicyModelClientListener(policyChangeListener_);
	    }
	    
	}
	
	/**
	 * Unregisters the listener from both lists that ensurePolicyChangeListener added it to.
	 */
	private synchronized void removePolicyChangeListener() {
		if (policyChangeListener_ != null) {
				IPolicyDelegate policyDelegate =
				            serverPortal_.getPolicyDelegate();
	            policyDelegate.removePolicyModelListener(policyChangeListener_);
	            policyDelegate.removePolicyModelClientListener(policyChangeListener_);		
		} 
	}
	
	private synchronized void removeChangeListeners(){
		
			getDsuDataGen().removeChangeListeners();			
			getDGDataGen().removeChangeListeners();
	}	
	
	/**
	 * Creates the listener once, but adds it to the delegate on every call.
	 */
	private void ensureServerGroupNamesListener(){		
		if(null == m_ServerGroupNamesListener){
			m_ServerGroupNamesListener = new ServerGroupNames();
		}
		getServerGroupDelegate().addServerGroupNamesModelListener(m_ServerGroupNamesListener);
	}
	
	private synchronized void removeServerGroupNamesListener(){
		if (m_ServerGroupNamesListener != null) {
		getServerGroupDelegate().removeServerGroupNamesModelListener(m_ServerGroupNamesListener);
		}		
	}

	/**
	 * get VaultDelegate
	 * @return VaultDelegate VaultDelegate object for this server portal
	 */

	public VaultDelegate getVaultPortal()
	{
		// Looked up once through the UIArgumentSupplier and reused on later calls.
		if (vaultportal_ == null){
			ServerPortal serverPortal = PortalControl.getServerPortal(uiArgSup);
			vaultportal_ = serverPortal.getVaultPortal();
		}
		return vaultportal_;
	}

	/**
	 * Same lazy lookup as getVaultPortal, kept in m_reportPortal.
	 */
	public ReportsDelegate getReportsPortal() {
		if (m_reportPortal == null)  {
			ServerPortal serverPortal = PortalControl
			.getServerPortal(uiArgSup);
			m_reportPortal = serverPortal.getReportsPortal(); 
		}
		return m_reportPortal;
	}
	
	/**
	 * Not cached: the portal is looked up on every call.
	 */
	public IServerGroupDelegate getServerGroupDelegate(){
		return PortalControl.getServerPortal(uiArgSup).getServerGroupDelegate();
	}

	/**
	 * typeOfData is one of the kind constants; negative values and values above
	 * TYPES_OF_DATA_SUPPORTED raise IllegalArgumentException. Setting a flag loads nothing; it
	 * changes what the next getter call returns.
	 */
	public void setUserInterestFlag(int typeOfData, boolean flag)
	{
		if (typeOfData < 0 || typeOfData > TYPES_OF_DATA_SUPPORTED)
			throw new IllegalArgumentException("you passed: " + typeOfData
			+ ", vaild range: " + 0 + " - " + TYPES_OF_DATA_SUPPORTED);

		userInterestFlags[typeOfData] = flag;
	}

	public boolean getUserInterestFlag(int typeOfData)
	{
		if (typeOfData < 0 || typeOfData > TYPES_OF_DATA_SUPPORTED)
			throw new IllegalArgumentException("you passed: " + typeOfData
			+ ", vaild range: " + 0 + " - " + TYPES_OF_DATA_SUPPORTED);

		return userInterestFlags[typeOfData];
	}


	// =======================  Getters for Data ====================
	// Each getter checks if the user is interested in the data and if it is cached;
	// if already cached the cached data is returned, otherwise the data is
	// fetched from the server and cached.




	// PATH_DATA
	public synchronized String getTargetBinPath(boolean forceLoad)
	{				
		// Unlike the list getters, this ignores userInterestFlags. It returns null when the load
		// is interrupted.
		loadInterrupted = false;
		
		// Loads when forced, when nothing is cached yet, or when the last attempt was interrupted.
		if (forceLoad               ||
				(targetBinPath == null)        ||
				fetchInterruptedFlags[PATH_DATA])
		{
			getData(PATH_DATA, forceLoad, null);
			if (loadInterrupted)
			{
				fetchInterruptedFlags[PATH_DATA] = true;
				targetBinPath = null;
			}
			else
				fetchInterruptedFlags[PATH_DATA] = false;
		}
		else 
		{
			debugPrint("returning targetBinPath from cache");			
		}
		return targetBinPath;
	}
	
	
	/**
	 * When a load is interrupted, the default array is stored so later calls still get a list, and
	 * the interrupted flag makes the next call fetch again. For example, an interrupted first call
	 * returns allMediaServers, and the next call fetches from the server even without forceLoad.
	 */
	public synchronized String[] getMediaServers(boolean forceLoad)
	{
		loadInterrupted = false;

		if (!userInterestFlags[MEDIA_SERVERS])
			return allMediaServers;
		if (!forceLoad               &&
				(mediaServers != null)        &&
				!fetchInterruptedFlags[MEDIA_SERVERS])
			debugPrint("returning mediaServers from cache");
		else {
			getData(MEDIA_SERVERS, forceLoad, null);
			if (loadInterrupted)
			{
				fetchInterruptedFlags[MEDIA_SERVERS] = true;
				mediaServers = allMediaServers;
			}
			else
				fetchInterruptedFlags[MEDIA_SERVERS] = false;

		}
		debugPrintArray(mediaServers);
		return mediaServers;
	}

	/**
	 * Same pattern as getMediaServers. The list itself is written by the ServerGroupNames
	 * callbacks during fetchMediaOwners.
	 */
	public synchronized String[] getMediaOwners(boolean forceLoad)
	{
		loadInterrupted = false;

		if (!userInterestFlags[MEDIA_OWNER])
			return allMediaOwners;
		if (!forceLoad               &&
				(mediaOwners != null)         &&
				!fetchInterruptedFlags[MEDIA_OWNER])

			debugPrint("returning media owner from cache"); 
		else {
			debugPrint("---getMediaOwners(): obtaining unique media owner list");			
			getData(MEDIA_OWNER, forceLoad, null);
			if (loadInterrupted)
			{
				fetchInterruptedFlags[MEDIA_OWNER] = true;
				mediaOwners = allMediaOwners;
			}
			else
				fetchInterruptedFlags[MEDIA_OWNER] = false;

		}


		return mediaOwners;
	}	

	/**
	 * clients also becomes null whenever PolicyChangeListener sees a policy change, which makes
	 * the next call fetch from the server.
	 */
	public synchronized String[] getClients(boolean forceLoad)
	{
		loadInterrupted = false;

		if (!userInterestFlags[CLIENTS])
			return allClients;
		if (!forceLoad               &&
				(clients != null)             &&
				!fetchInterruptedFlags[CLIENTS])

			debugPrint("returning clients from cache");

		else {
			debugPrint("---getClients(): obtaining unique client list");
			getData(CLIENTS, forceLoad, null);
		}

		return clients;
	}
	
	/**
	 * Shares the DISK_TYPES flags and fetch with getSTSTypes. One fetchDiskTypes run fills both
	 * m_diskTypes and m_stsTypes.
	 */
	public synchronized DeviceType[] getDiskTypes(boolean forceLoad)
	{
		loadInterrupted = false;

		if (!userInterestFlags[DISK_TYPES])
			return alldiskTypes;
		if (!forceLoad               &&
				(m_diskTypes != null)             &&
				!fetchInterruptedFlags[DISK_TYPES])
		{
			debugPrint("returning DISK_TYPES from cache");			
		}
		else {
			debugPrint("---getDISK_TYPES(): obtaining unique disktype list");			
			getData(DISK_TYPES, forceLoad, null);
			if (loadInterrupted)
			{
				fetchInterruptedFlags[DISK_TYPES] = true;
				m_diskTypes = alldiskTypes;
			}
			else
				fetchInterruptedFlags[DISK_TYPES] = false;
		}
		return m_diskTypes;
	}
	
	/**
	 * A load started here also refreshes m_diskTypes, and a load started by getDiskTypes also
	 * refreshes this list.
	 */
	public synchronized StorageServerType[] getSTSTypes(boolean forceLoad)
	{
		loadInterrupted = false;

		if (!userInterestFlags[DISK_TYPES])
			return allstsTypes;
		if (!forceLoad               &&
				(m_stsTypes != null)             &&
				!fetchInterruptedFlags[DISK_TYPES])
		{
			debugPrint("returning DISK_TYPES from cache");			
		}
		else {
			debugPrint("---getDISK_TYPES(): obtaining unique disktype list");			
			getData(DISK_TYPES, forceLoad, null);
			if (loadInterrupted)
			{
				fetchInterruptedFlags[DISK_TYPES] = true;
				m_stsTypes = allstsTypes;
			}
			else
				fetchInterruptedFlags[DISK_TYPES] = false;
		}
		return m_stsTypes;
	}	

	/**
	 * Same cache pattern. Volume pools come from a server request rather than a portal listener.
	 */
	public synchronized String[] getVMPoolsFromSU(boolean forceLoad)
	{
		loadInterrupted = false;

		if (!userInterestFlags[VM_POOLS_FROM_SU])
			return allVolumePools;
		if (!forceLoad               &&
				volumePools != null  &&
				!fetchInterruptedFlags[VM_POOLS_FROM_SU])

			debugPrint("returning VM pools for SU from cache");
		else {
			getData(VM_POOLS_FROM_SU, forceLoad, null);
			if (loadInterrupted)
			{
				fetchInterruptedFlags[VM_POOLS_FROM_SU] = true;
				volumePools = allVolumePools;
			}
			else
				fetchInterruptedFlags[VM_POOLS_FROM_SU] = false;
		}

		return volumePools;
	}

	/**
	 * Same cache pattern. The IDs come from the volume portal's assigned-media reply.
	 */
	public synchronized String[] getMediaIDs(boolean forceLoad)
	{
		loadInterrupted = false;

		if (!userInterestFlags[MEDIA_IDS])
			return allMediaIDs;
		if (!forceLoad               &&
				mediaIDs != null     &&
				!fetchInterruptedFlags[MEDIA_IDS])

			debugPrint("returning Media IDs from cache");

		else {
			getData(MEDIA_IDS, forceLoad, null);
			if (loadInterrupted)
			{
				fetchInterruptedFlags[MEDIA_IDS] = true;
				mediaIDs = allMediaIDs;
			}
			else
				fetchInterruptedFlags[MEDIA_IDS] = false;
		}
		return mediaIDs;
	}

	/**
	 * Cached groups are reused only when diskType equals the type they were filtered for. diskType
	 * must be non-null when a list is cached. A different type is stored in diskGroupType for
	 * fetchDiskGroup and triggers a new fetch. A fresh empty list is returned when the user has no
	 * interest or the load is interrupted.
	 */
	public synchronized ArrayList getDiskGroups(boolean forceLoad,String diskType)
	{
		loadInterrupted = false;

		if (!userInterestFlags[DISK_GROUP])

		{
			return new ArrayList();			
		}

		if (!forceLoad 				 &&
				diskGroups != null   && 
				diskType.equals(diskGroupType) &&
				!fetchInterruptedFlags[DISK_GROUP])

			debugPrint("returning Disk Groups from cache");

		else {
			diskGroupType = diskType;
			getData(DISK_GROUP, forceLoad, null);
			if (loadInterrupted)
			{
				fetchInterruptedFlags[DISK_GROUP] = true;
				return new ArrayList();				
			}
			else
				fetchInterruptedFlags[DISK_GROUP] = false;
		}
		

		return diskGroups;
	}
		
	/**
	 * There is no interest check here. The first call or a forced call loads through the worker
	 * for diskType. Later calls for any type ask dsuDataGen.getSTUNameList directly, without the
	 * worker.
	 */
	public synchronized String[] getStorageUnits(boolean forceLoad,int diskType)
	{
		
		if (forceLoad               ||
				m_StuNames == null		) {
			diskStuType = diskType;
			getData(DISK_STU, forceLoad, null);
		}		
		else {
				if(diskType != diskStuType) {
					diskStuType = diskType;
				}			
				m_StuNames = dsuDataGen.getSTUNameList(diskType);
			}

			debugPrint("returning Disk Groups from cache");
		
		return m_StuNames;
	}	
		
	// will return the whole array of possable retention levels
	public synchronized int[][] getRetenionLevels(boolean forceLoad)
	{
		// No user-interest check. The result is null when the command fails or the load is
		// interrupted.
		loadInterrupted = false;               			
		
		if (!forceLoad               &&
				retLevelList != null &&
				!fetchInterruptedFlags[RET_LEVEL_LIST])

			debugPrint("returning Retention Levels from cache");

		else {
			getData(RET_LEVEL_LIST, forceLoad, null);
			if (loadInterrupted)
			{
				fetchInterruptedFlags[RET_LEVEL_LIST] = true;
				retLevelList = null;
			}
			else
				fetchInterruptedFlags[RET_LEVEL_LIST] = false;
		}

		return retLevelList;
	}
	// will return all of the vault profile triplets
	public synchronized String[] getTriplets()
	{
		// Asks the vault portal on every call, with no caching. A PortalException yields null and
		// shows no error.
		try {
			return getVaultPortal().fetchAllProfileTriplets();
		}
		catch (PortalException e) {
			return null;
		}
	}

	public synchronized String[] getSessions(String triplet)
	{
		try {
			// Same uncached call as getTriplets, for the sessions of one triplet.
			return getVaultPortal().fetchTripletSessionList(triplet);
		}
		catch (PortalException e) {
			return null;
		}
	}

	public synchronized String[] getReportTitles(String triplet)
	{
		// A triplet of exactly three "/"-separated parts gives the vault name from the second part
		// and the profile name from the third. For example, "a/v1/p1" gives vault "v1" and profile
		// "p1". Any other shape is used whole as the profile name, with a null vault name.
		StringTokenizer st = new StringTokenizer(triplet, "/");
		String VaultName = null;
		String ProfileName = triplet;
		if (st.countTokens() == 3) {
			st.nextToken();
			VaultName = st.nextToken().trim();
			ProfileName = st.nextToken().trim();
		}
		ProfileInfo pinfo = null;
		String reportTitles[] = null;

		try {
			pinfo = getVaultPortal().fetchVaultProfiles(VaultName, ProfileName);
			// No profile found leaves reportTitles null, so the caller gets null.
			if (pinfo != null) { 
				ProfileReportsInfo prinfo = pinfo.getProfileReportsInfo();
				ReportInfo rinfo[] = null;
				// A profile that uses the global report distribution takes its report list from
				// the vault preferences instead of its own.
				if (!prinfo.useGlobalReportDist())
					rinfo = prinfo.getReportInfo();
				else {
					rinfo = getVaultPortal().fetchVaultPreferences().getReportInfo();
				}
				reportTitles = new String[rinfo.length];
				for (int i = 0; i < rinfo.length; i++)
					reportTitles[i] = rinfo[i].getTitle();
			}
		}
		catch (PortalException pe) {
			// The error is shown on the frame and null is returned.
			showNBUErrorMessage(uiArgSup.getFrame(), null, pe);
		}
		return reportTitles;
	}


	// caches the required data, boolean returned indicates if loading
	// was interrupted
	public boolean cacheData(Object dataToCache[][])
	{
		// Each row of dataToCache is {Integer kind, Object data}. Rows whose kind is already
		// cached are overwritten in the caller's array with ALREADY_FETCHED. For example, with
		// media servers cached, the rows {MEDIA_SERVERS, x} and {CLIENTS, y} become {-1, x} and
		// {CLIENTS, y}, and only clients are loaded. The method returns false at once when every
		// row is cached, and otherwise returns whether the load was interrupted.
		loadInterrupted = false;
		// see if we already have what they want
		boolean nothingToCache = true;
		for (int idx = 0; idx < dataToCache.length; idx++)
		{
			if (dataCachedFlags[((Integer)dataToCache[idx][0]).intValue()])
				dataToCache[idx][0] = new Integer(ALREADY_FETCHED);
			else
				nothingToCache = false;
		}
		if (nothingToCache)
			return false;

		// This must be set before the worker starts, because startWork reaches it through
		// fetchCacheData.
		whatToCache = dataToCache;

		synchronized (lockObj)
		{
			debugPrint("---entered getData's sync block:"
				+ Thread.currentThread()
				+ (SwingUtilities.isEventDispatchThread() ? " EVD thread" : " worker thread"));

			UIComponent uiComp;
			uiComp = reportsManager.getSelectedReport().getUIComponent();

			// Passing this manager as the work data makes startWork choose fetchCacheData instead
			// of fetchData.
			uiComp.startBusyWorker(loadWorker, this);

			debugPrint("---null pointer, ignored.");

			// wait until notified by fetchData
			debugPrint("---entering wait");
			try {
				// wait releases lockObj so the worker can enter. This thread resumes only after
				// fetchCacheData leaves its synchronized block.
				lockObj.wait();
			}
			catch (InterruptedException ie) {
				debugPrint("---interrupted, ignored.");
			}
			debugPrint("---came out of wait");
		}
		return loadInterrupted;
	}
	
	/**
	 * Clears the cached and interrupted flags, then forces a reload of each kind whose field is
	 * non-null, so only kinds loaded before are fetched. Disk groups reload with type "0" and
	 * storage units with type 0, replacing the last filter used. The reloads still honour
	 * userInterestFlags.
	 */
	public synchronized void refreshAll()
	{
		dataCachedFlags = new boolean[TYPES_OF_DATA_SUPPORTED];
		fetchInterruptedFlags = new boolean[TYPES_OF_DATA_SUPPORTED];

		if (mediaServers != null)
			getMediaServers(true);
		if (clients != null)
			getClients(true);
		if (volumePools != null)
			getVMPoolsFromSU(true);
		if (mediaIDs != null)
			getMediaIDs(true);
		if (retLevelList != null)
			getRetenionLevels(true);
		if (triplets != null)
			getTriplets();
		if (diskGroups != null)
			getDiskGroups(true,String.valueOf(0) );
		if (mediaOwners != null)
			getMediaOwners(true);
		if (m_StuNames != null)
			getStorageUnits(true, 0);	
		if (dgDataGen != null)
			getDGDataGen().getDiskPoolsAndStu(true);
		
	}

	/**
	 * Blocks the caller until the worker has run fetchData for what. whatData is written before
	 * lockObj is taken, and fetchData reads it. When no report pane is selected, the busy worker
	 * is started on the selected report node's component instead.
	 */
	private void getData(int what, boolean forceLoad, Object data)
	{
		whatData = what;
		synchronized (lockObj)
		{
			debugPrint("---entered getData's sync block:"
				+ Thread.currentThread()
				+ (SwingUtilities.isEventDispatchThread() ? " EVD thread" : " worker thread"));

			ReportPaneTemplate RPT = reportsManager.getSelectedReport();

			UIComponent uiComp;
			if (RPT != null)
			{
				uiComp = reportsManager.getSelectedReport().getUIComponent();
			}
			else 
			{
				ReportListTemplate rptList = reportsManager.getSelectedReportNode();
				uiComp = rptList.getUIComponent();				
				debugPrint("---null pointer, Reports nodes refreshed.");
			}
			// A worker on another thread blocks on entering fetchData until wait releases lockObj,
			// so its notifyAll cannot come before this thread starts waiting.
			uiComp.startBusyWorker(loadWorker, data);
			
			debugPrint("---entering wait");
			// wait until notified by fetchData
			try {
				lockObj.wait();
			}
			catch (InterruptedException ie) {
				debugPrint("---interrupted, ignored.");
			}

			debugPrint("---came out of wait");
		}
	}

	/**
	 * Holds lockObj across the whole batch. Each fetchData call notifies, but the waiting
	 * cacheData thread cannot take lockObj back until this block ends. It therefore resumes only
	 * after the last row, or after the first interrupted row stops the loop.
	 */
	private void fetchCacheData()
	{
		synchronized (lockObj)
		{
		for (int idx = 0; idx < whatToCache.length; idx++)
		{
			whatData = ((Integer)whatToCache[idx][0]).intValue();
			if (whatData != ALREADY_FETCHED)
			{
				fetchData(whatToCache[idx][1]);
				if (loadInterrupted)
					return;
			}
		}
		}
	}

	/**
	 * Chooses the fetcher by whatData and notifies after every case, the default included. The
	 * waiting getter is therefore released whenever the fetcher returns normally.
	 */
	private void fetchData(Object data)
	{
		
		synchronized (lockObj)
		{
			switch (whatData)
			{
			case VM_POOLS_FROM_SU:
				fetchVMPoolsFromSU();
				break;

			case MEDIA_IDS:
				fetchMediaIDs();
				break;

			case MEDIA_SERVERS:
				fetchMediaServers();
				break;

			case CLIENTS:
				fetchClients();
				break;

			case RET_LEVEL_LIST:
				fetchRetentionLevels();
				break;
			case DISK_TYPES:
				fetchDiskTypes();
				break;
								
			case DISK_GROUP:
				fetchDiskGroup();								
				break;
				
			case MEDIA_OWNER:
				fetchMediaOwners();
				break;
											
			case DISK_STU:
				fetchDiskStorageUnits();								
				break;
			case PATH_DATA:
				fetchTargetBinPath();
				break;
			default:
				debugPrint(16,
						"Unsupported data requested from ReportsDataManager: "
						+ whatData);
			}
			// notify the waiting thread
			lockObj.notifyAll();
		}
	}

	
	/**
	 * Requests the server objects with a MediaServerObjectAdapter, then waits once on
	 * lockObjMediaServers until the adapter reports success or an exception.
	 */
	private void fetchMediaServers(){
		
		debugPrint("fetching media servers");
		
		IServerObjectDelegate serverObjectDelegate =  serverPortal_.getServerObjectDelegate();		
				
		MediaServerObjectAdapter listener = new MediaServerObjectAdapter();
		synchronized(lockObjMediaServers){
		debugPrint("---entered m_LockObjServerObjects's sync block:"
				+ Thread.currentThread()
				+ (SwingUtilities.isEventDispatchThread() ?
						" EVD thread" : " worker thread"));	
	    // The request is made while holding lockObjMediaServers, and the adapter's callbacks
	    // synchronize on the same lock. A callback on another thread therefore cannot notify
	    // before wait releases the lock.
	    serverObjectDelegate.getServerObjects(listener);
	    try
        {
            debugPrint("--m_LockObjServerObjects: entering wait");
            lockObjMediaServers.wait();
            debugPrint("--m_LockObjServerObjects: came out of wait");
        }
        catch(InterruptedException ie)
        {
            debugPrint("---m_LockObjServerObjects: interrupted, ignored.");
        }			
	}
	debugPrint("--came out of m_LockObjServerObjects synch block");
	debugPrint("--fetchMediaServers(): obtaining media server list");
	String arr[] = listener.getMediaServers();		
    // On interruption the "All" default is kept and the kind stays uncached. Otherwise the names
    // follow the label, for example ["m1","m2"] becomes ["All…","m1","m2"].
    if(loadInterrupted) {
    	mediaServers = allMediaServers;
    } else {
    	mediaServers = new String[arr.length + 1];
    	mediaServers[0] = LB_All_Media_Servers;
    	System.arraycopy(arr, 0, mediaServers, 1, arr.length);
    	dataCachedFlags[MEDIA_SERVERS] = true;
    }
    debugPrint("fetching media servers done:");
    debugPrintArray(mediaServers);
	}
	
	
	/**
	 * Gets every policy through a temporary PolicyGetDataAdapter, waits on lockObjPolicies for it,
	 * and builds the client list from the policies.
	 */
	private void fetchClients()
	{		
		debugPrint("fetching clients");		
		
		IPolicyDelegate	policyDelegate = serverPortal_.getPolicyDelegate();
		PolicyGetDataAdapter listener = new PolicyGetDataAdapter();
		// The temporary listener is removed after the wait. The long-lived PolicyChangeListener
		// added just below stays registered to invalidate clients later.
		policyDelegate.addPolicyModelListener(listener);
		
		ensurePolicyChangeListener();
		
		synchronized(lockObjPolicies){
		debugPrint("---entered lockObjPolicies's sync block:"
				+ Thread.currentThread()
				+ (SwingUtilities.isEventDispatchThread() ?
						" EVD thread" : " worker thread"));	
	      policyDelegate.getPolicies(listener);
	      try
          {
              debugPrint("--lockObjPolicies: entering wait");
              lockObjPolicies.wait();
              debugPrint("--lockObjPolicies: came out of wait");
          }
          catch(InterruptedException ie)
          {
              debugPrint("---lockObjPolicies: interrupted, ignored.");
          }		
	    }
	    debugPrint("--came out of lockObjPolicies synch block");
	    debugPrint("--fetchClients(): obtaining unique client list");
	    policyDelegate.removePolicyModelListener(listener);
		// Duplicate client names across policies collapse into one entry, for example two policies
		// both listing "c1" give a single "c1" after the "All" label.
		String[] arr = PolicyUtilities.getUniqueClientNames(listener.getData());
		 clients = new String[arr.length + 1];
		    clients[0] = LB_All_Clients;
		    System.arraycopy(arr, 0, clients, 1, arr.length);
		    dataCachedFlags[CLIENTS] = true;
		
		debugPrint("fetching clients done");
		debugPrintArray(clients);
	}
	
	/**
	 * ServerGroupNames fills mediaOwners inside its callback, so this method only waits for it and
	 * then marks the kind cached.
	 */
	private void fetchMediaOwners(){		
		debugPrint("fetching media owners");
		ensureServerGroupNamesListener();
		synchronized(lockObjMediaOwner){
		debugPrint("---entered lockObjMediaOwner's sync block:"
				+ Thread.currentThread()
				+ (SwingUtilities.isEventDispatchThread() ?
						" EVD thread" : " worker thread"));	
		
	      // Cleared before the request, so an earlier reply cannot end this wait.
	      m_MediaOwnerAvailable = false;
	      getServerGroupDelegate().getMediaOwnerNames(m_ServerGroupNamesListener);	      
	      try
          {
	    	  debugPrint("--lockObjMediaOwner: entering wait");
	    	  // Loops on the flag, so a wake-up without a reply does not end the wait.
	    	  while(!m_MediaOwnerAvailable ){
	    		  lockObjMediaOwner.wait();
	    	  }
	    	  
	    	  debugPrint("--lockObjMediaOwner: came out of wait");
          }
          catch(InterruptedException ie)
          {
              debugPrint("---lockObjMediaOwner: interrupted, ignored.");
          }
	      lockObjMediaOwner.notifyAll();
	    }
	    debugPrint("--came out of lockObjMediaOwner synch block");
	    debugPrint("--fetchMediaOwners(): obtaining unique media owner list");	    
	    // No names arrive when the portal reports an exception before any list, so an empty array
	    // is stored instead of null.
	    if(mediaOwners == null)
	    	mediaOwners = new String[0];
	    dataCachedFlags[MEDIA_OWNER] = true;

		debugPrint("fetching media Owner done");
		debugPrintArray(mediaOwners);
	}

	/**
	 * Runs a server request for the volume pools, then keeps the third whitespace token of each
	 * returned line as a pool name.
	 */
	private void fetchVMPoolsFromSU()
	{
		debugPrint("fetching VM pools from SU: ");
		try {
			ServerRequestPool pool = ServerRequestPool.getInstance();
			// The ServerRequest is borrowed from the shared pool and pushed back after use.
			ServerRequest sr = pool.popServerRequest(uiArgSup.getSubject());
			srp = sr.getVmPoolListFromSU(uiArgSup.getServerName());
			pool.pushServerRequest(sr);
		}
		catch (ServerException se) {
			showMMErrorMessage(loadMessage, null, se);
			volumePools = allVolumePools;
			return;
		}

		if (loadInterrupted)
		{
			volumePools = allVolumePools;
			return;
		}

		if (srp.statusCode != 0)
		{
			showMMErrorMessage (loadMessage, null, srp);
			volumePools = allVolumePools;
		}
		else
		{
			String data[] = srp.dataFromServer;
			String poolArr[] = new String[data.length + 1];
			poolArr[0] = LB_All_Volume_Pools;
			int i, j;
			// i walks the server lines and j the output slots after the label. For example, the
			// line "x y pool1" fills slot 1 with "pool1".
			for (i = 0, j = 1; i < data.length; i++, j++)
			{
				StringTokenizer st = new StringTokenizer(data[i]);
				st.nextToken();
				st.nextToken();
				poolArr[j] = st.nextToken();
			}
			volumePools = poolArr;
		}
		// Also reached after a nonzero status, so the "All"-only list counts as cached until
		// refreshAll.
		dataCachedFlags[VM_POOLS_FROM_SU] = true;

		debugPrint("fetching VM pools from SU done:");
		debugPrintArray(volumePools);

	}

	private void fetchMediaIDs()
	{
		
		debugPrint("fetching Media IDs");
		final List mediaIdList = new ArrayList();
		// A one-element array lets the anonymous listener set the reply flag while the local
		// variable itself stays final.
		final boolean[] replied = new boolean[1];
		
		VolumeModelListener listener = new VolumeModelAdapter() {
			
			// On an exception the reply flag is set and the list is left empty, so mediaIDs ends
			// up holding only the "All" label.
			public void portalException(PortalExceptionEvent event) {
				Debug.print(event.getPortalException());
				synchronized(mediaIdLock) {
					replied[0] = true;
					mediaIdLock.notifyAll();
				}
				showNBUErrorMessage(uiArgSup.getFrame(), null, event
				.getPortalException());
			}
			
			public void mediaInfoFetch(VolumeModelEvent e)
			{
				synchronized(mediaIdLock) {
					mediaIdList.addAll(Arrays.asList(e.getAssignedMediaInfoForHost()));
					replied[0] = true;
					mediaIdLock.notifyAll();
				}
				
			}
		};	
				
		List fetchedMedia;
		// The request is made while holding mediaIdLock, and the loop waits until a callback sets
		// replied[0].
		synchronized(mediaIdLock){
			PortalControl.getServerPortal(uiArgSup).getVolumePortal().fetchAssignedMediaInfo(listener);	
			try {
				while (!replied[0])
					mediaIdLock.wait();			
			} 
			catch (InterruptedException e1) {				
				debugPrint("getAssignedMediaInfoForHost interrupted");
			}
			// The list is copied under the lock so the array below is built from a fixed snapshot.
			fetchedMedia = new ArrayList(mediaIdList);
		}
						
		// One slot for the label plus one per media entry. Two media with IDs "A1" and "A2" give
		// ["All…","A1","A2"].
		mediaIDs = new String[fetchedMedia.size()+1];
		int i = 0;		
		mediaIDs[i++] = LB_All_Media_IDs;
		for (Iterator it = fetchedMedia.iterator(); it.hasNext();)
		{
			MediaInfo mi = (MediaInfo) it.next();
			mediaIDs[i++] = mi.getId();
		}
					
		dataCachedFlags[MEDIA_IDS] = true;

		debugPrint("fetching Media IDs done:");
		debugPrintArray(mediaIDs);
	}
	
	
	/**
	 * Runs the retention-level admin command on the server and parses three integers from each
	 * output line.
	 */
	private void fetchRetentionLevels()
	{
		debugPrint("fetching Retention Levels: ");

		try {
			ServerRequestPool pool = ServerRequestPool.getInstance();
			ServerRequest sr = pool.popServerRequest(uiArgSup.getSubject());
			// The command path is quoted so a path containing spaces stays one argument. -M passes
			// the target server name.
			srp = sr.execCommand("\"" + sr.getNBAdmincmdPath() + "bpretlevel\" -l -j -M " 
					+ uiArgSup.getServerName(), true);
			pool.pushServerRequest(sr);
		}
		catch (ServerException se) {
			showMMErrorMessage(loadMessage, null, se);
			retLevelList = null;
			return;
		}

		if (loadInterrupted)
		{
			retLevelList = null;
			return;
		}

		if (srp.statusCode != 0)
		{
			showMMErrorMessage(loadMessage, null, srp);
			retLevelList = null;
		}
		else
		{
			String data[] =srp.dataFromServer;

			retLevelList = new int[data.length][3];
			// The first token of each line is skipped and the next three are parsed, so the line
			// "L 1 2 3" becomes the row {1,2,3}. A non-numeric token throws NumberFormatException
			// out of this method.
			for (int idx = 0; idx < data.length; idx++)
			{
				StringTokenizer st = new StringTokenizer(data[idx]);
				st.nextToken();
				retLevelList[idx][0] = Integer.parseInt(st.nextToken());
				retLevelList[idx][1] = Integer.parseInt(st.nextToken());
				retLevelList[idx][2] = Integer.parseInt(st.nextToken());
			}
		}
		dataCachedFlags[RET_LEVEL_LIST] = true;

		debugPrint("fetching Retention Levels done:");
	}

	
		/**
		 * Appends the host's path separator to the binary path reported by host gender info, so a
		 * Windows host gets "\" and any other host gets "/".
		 */
		private void fetchTargetBinPath(){
		HostGenderDelegate hostGenderDelegate = serverPortal_.getHostGenderPortal();
		try {
			HostGenderInfo hostGenderInfo = hostGenderDelegate.getHostGenderInfo(false);			
			targetBinPath = hostGenderInfo.getNB_BinPath();
			if(hostGenderInfo.isWindows())
			targetBinPath += "\\";
			else
				targetBinPath += "/";
			
		} catch (PortalException e) {			
	    debugPrint("fetchTargetBinPath() -> " + e.getLocalizedMessage());
	    
	    // The fallback path comes from the ServerRequest and has no separator appended here.
	    targetBinPath =  uiArgSup.getServerRequest().getNBBinPath();
		}
	}
	
	// Retrieves list of applicable disk groups and holds them with this class
	private void fetchDiskGroup()
	{
		debugPrint("fetching disk groups");		
		
		IDiskGroupDelegate	diskGroupDelegate = serverPortal_.getDiskGroupDelegate();
		// DiskGroupGetter filters the model for diskGroupType, which getDiskGroups sets before
		// calling getData.
		DiskGroupGetter listener = new DiskGroupGetter(diskGroupType);
		diskGroupDelegate.addNBDGModelListener(listener);
		
		synchronized(lockObjDiskGroups){
		debugPrint("---entered lockObjPolicies's sync block:"
				+ Thread.currentThread()
				+ (SwingUtilities.isEventDispatchThread() ?
						" EVD thread" : " worker thread"));	
		  diskGroupDelegate.fetchNBDGList(listener);
	      try
          {
              debugPrint("--lockObjDiskGroups: entering wait");
              
              // The listener is registered before this block, so a reply may already have set
              // dataFetched. In that case the wait is skipped rather than waiting for a notify
              // that has already been sent.
              if(!listener.isDataFetched()){
              	 lockObjDiskGroups.wait();
              }
              debugPrint("--lockObjDiskGroups: came out of wait");
          }
          catch(InterruptedException ie)
          {
              debugPrint("---lockObjDiskGroups: interrupted, ignored.");
          }		
	    }
	    debugPrint("--came out of lockObjDiskGroups synch block");
	    debugPrint("--fetchClients(): obtaining unique client list");
	    diskGroupDelegate.removeNBDGModelListener(listener);		
	    // dgInfo stays null after a portal exception, which leaves diskGroups empty but still
	    // marked cached.
	    NBDiskGroupInfo[] dgInfo = listener.getData();
	    diskGroups = new ArrayList();
	    if(dgInfo != null){	    
	    	    for(int i=0; i< dgInfo.length;i++)	    	    
    	    		diskGroups.add(dgInfo[i]);
	    }
	    dataCachedFlags[DISK_GROUP] = true;
		debugPrint("fetching clients done");		
	}	
	
	/**
	 * Fetches the applicable storage server types and disk types, each list
	 * preceded by an "All" entry, and the open storage types.
	 */
	
	private void fetchDiskTypes(){	
		// If the applicable storage-server types cannot be fetched, the error is shown and the
		// provider's getDiskTypes list is used instead.
		stsTypeProvider = getSTSTypeProvider();
		Vector diskTypes  = new Vector();
		try {

			diskTypes = stsTypeProvider.getApplicableStorageServerTypes();
		} catch (PortalException e) {
			showNBUErrorMessage(uiArgSup.getFrame(), null, e);
			diskTypes = stsTypeProvider.getDiskTypes();
		}
		
		m_stsTypes = new StorageServerType[diskTypes.size()+1];		
		m_stsTypes[0] = new StorageServerType
		(LB_All_Disk_Types, 0, LB_All_Disk_Types);
		int i = 1;
		
		for(int j=0;j<diskTypes.size();j++){
			m_stsTypes[i] = (StorageServerType)diskTypes.get(j);
			i++;
		}
		
		// Kept for isOpenStorageType.
		openStorageTypes = stsTypeProvider.getOpenStorageTypes();
		
		dtdProvider = getDiskTypeProvider();			
		
		try {
			diskTypes  = dtdProvider.getApplicableDiskTypes(true);
		} catch (PortalException e) {
			// On failure only the "All" entry remains in m_diskTypes.
			diskTypes = new Vector();
			showNBUErrorMessage(uiArgSup.getFrame(), null, e);			
		}
		
		m_diskTypes = new DeviceType[diskTypes.size()+1];		
		m_diskTypes[0] = new DeviceType(LB_All_Disk_Types, 0);
		int i1 = 1;
		
		for(int j=0;j<diskTypes.size();j++){
			m_diskTypes[i1] = (DeviceType)diskTypes.get(j);
			i1++;
		}
}


	/**
	 * Delegates to the DSU generator with the type getStorageUnits stored in diskStuType.
	 */
	private void fetchDiskStorageUnits()
	{

		dsuDataGen = getDsuDataGen();									    
		m_StuNames = dsuDataGen.fetchDiskStorageUnits(diskStuType);		
		dataCachedFlags[DISK_STU] = true;		
	}
	
	
	
	// ======================== Debug Printing ==================
	protected static void debugPrint(String msg)
	{
		Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg, true);
	}
	protected static void debugPrint(int level, String msg)
	{
		Debug.println(level, debugHeader_ + msg, true);
	}
	/**
	 * Logs one line per element as "[index]:value", for example ["a","b"] gives "[0]:a" and
	 * "[1]:b". A null array or an empty array is logged as its own line.
	 */
	public static void debugPrintArray(Object[] arr)
	{
		StringBuffer sb = new StringBuffer();
		if (arr == null)
			sb.append("null array\n");
		else if (arr.length == 0)
			sb.append("zero-length array\n");
		else
		{
			for (int idx = 0; idx < arr.length; idx++) {
			    sb.append("["+idx+"]:"+arr[idx]).append("\n") ;
			}
		}
		if (sb.length() > 0)
			debugPrint(sb.toString());
	}

	// ================= Error Values =========================
	public static void showNBUErrorMessage(Component parent, String title,
		ServerPacket sp)
	{
		// When no title is given, a Dialog or Frame parent lends its own title, and any other
		// parent leaves the title null. The overloads below repeat this and differ only in how
		// they take the code and messages from the packet or exception.
		if (title == null)
		{
			if (parent instanceof Dialog)
				title = ((Dialog)parent).getTitle();
			else if (parent instanceof Frame)
				title = ((Frame)parent).getTitle();
		}
		
		CommonBaseDialog.displayNBUErrorMessage(parent, title, sp);
	}

	public static void showNBUErrorMessage(Component parent, String title,
		ServerRequestPacket srp)
	{
		if (title == null)
		{
			if (parent instanceof Dialog)
				title = ((Dialog)parent).getTitle();
			else if (parent instanceof Frame)
				title = ((Frame)parent).getTitle();
		}
		
		// A ServerRequestPacket carries one status code and one message, so the message is wrapped
		// in a one-element array.
		CommonBaseDialog.displayNBUErrorMessage(parent, title,
			srp.statusCode, new String[]{srp.errorMessage});
	}

	public static void showNBUErrorMessage(Component parent, String title,
		ServerException se)
	{
		if (title == null)
		{
			if (parent instanceof Dialog)
				title = ((Dialog)parent).getTitle();
			else if (parent instanceof Frame)
				title = ((Frame)parent).getTitle();
		}
		
		CommonBaseDialog.displayNBUErrorMessage(parent, title,
			se.getErrorCode(), new String[]{se.getErrorMsg()});
	}
	
	public static void showNBUErrorMessage(Component parent, String title,
												   PortalException pe)
	{
		if (title == null)
		{
			if (parent instanceof Dialog)
				title = ((Dialog)parent).getTitle();
			else if (parent instanceof Frame)
				title = ((Frame)parent).getTitle();
		}

		// A PortalException already supplies a status code and an array of messages.
		CommonBaseDialog.displayNBUErrorMessage(parent, title,
								pe.getStatusCode(), pe.getMessages());
	}
	
	
	public static void showMMErrorMessage(Component parent, String title,
		ServerPacket sp)
	{
		if (title == null)
		{
			if (parent instanceof Dialog)
				title = ((Dialog)parent).getTitle();
			else if (parent instanceof Frame)
				title = ((Frame)parent).getTitle();
		}
		// A null packet is allowed and yields a null message.
		String localizedMMErrorMessage = null;
		if(sp != null)
			localizedMMErrorMessage = sp.getLocalizedMMErrorMessage();
		CommonBaseDialog.displayMMErrorMessage(parent, title, localizedMMErrorMessage);
	}

	public static void showMMErrorMessage(Component parent, String title,
		ServerRequestPacket srp)
	{
		if (title == null)
		{
			if (parent instanceof Dialog)
				title = ((Dialog)parent).getTitle();
			else if (parent instanceof Frame)
				title = ((Frame)parent).getTitle();
		}

		CommonBaseDialog.displayMMErrorMessage(parent, title,
			srp.statusCode, new String[]{srp.errorMessage});
	}

	public static void showMMErrorMessage(Component parent, String title,
		ServerException se)
	{
		if (title == null)
		{
			if (parent instanceof Dialog)
				title = ((Dialog)parent).getTitle();
			else if (parent instanceof Frame)
				title = ((Frame)parent).getTitle();
		}

		CommonBaseDialog.displayMMErrorMessage(parent, title,
			se.getErrorCode(), new String[]{se.getErrorMsg()});
	}

	public UIArgumentSupplier getUIArgs() {
		return uiArgSup;
	}
	
	// BusyWorker for load data
	class ReportsLoadIPWorker implements BusyWorker
	{
		public ReportsLoadIPWorker()
		{
		}

		/**
		 * Nothing to do on completion. The results are already in fields, and fetchData has woken
		 * the waiting thread.
		 */
		public void workFinished(Object obj)
		{
		}

		/**
		 * Sets the shared flag that the getters and fetchers read after their waits.
		 */
		public void workInterrupted()
		{
			debugPrint(16, "Interrupted!");

			loadInterrupted = true;
		}

		/**
		 * Resets the flag for this run. Receiving the manager itself as data means a cacheData
		 * batch, and any other value means a single getData request.
		 */
		public Object startWork(Object data)
		{
			loadInterrupted = false;
			if (data == ReportsDataManager.this)
				fetchCacheData();
			else
				fetchData(data);

			return null;
		}
	}
	
	//handling changes in policy; invalidates the cached client list
	class PolicyChangeListener extends PolicyPortalAdapter {
		//called when the policy model changes
		public void modelChanged(PolicyModelEvent event) {
			
			// The two policy listeners split events on the same mask. Events with neither bit of
			// 0x18 set clear the cached clients here, while PolicyGetDataAdapter treats events
			// with a bit set as the full policy list.
			if ((event.getEventType() & 0x18) == 0) {
				
				reset();
		    }
		}
		
		/**
		 * Any client-level change also clears the cached clients.
		 */
		public void modelChanged(PolicyModelClientEvent event) {
			reset();
		}
		
		public void reset() {
			clients = null;
		}
	}
	
	//fetches all policies and notifies the thread waiting on lockObjPolicies
	class PolicyGetDataAdapter extends PolicyModelAdapter {
	    
	    private PolicyInfo[]    policies_;
	    
	    /**
	     * Notifies without setting policies_, so getData returns null after a failure.
	     */
	    public void portalException(PortalExceptionEvent event) {
			synchronized(lockObjPolicies) {
				lockObjPolicies.notifyAll();
				debugPrint("--notified lockObjPolicies: failure");				
			}
	    }
	    
	    public void modelChanged(PolicyModelEvent event) {
			// Only events with a bit of 0x18 set carry the policy list that fetchClients waits
			// for.
			if ((event.getEventType() & 0x18) != 0) {			

				policies_ = event.getAllPolicies();
				synchronized(lockObjPolicies) {
					lockObjPolicies.notifyAll();
					debugPrint("--notified lockObjPolicies: success");					
				}			    
			}
	    }
	    
	    public PolicyInfo[] getData() {
	        return policies_;
	    }	    
	}
	
	// getting data for the disk groups
class DiskGroupGetter extends NBDGModelAdapter {
	    
	    private NBDiskGroupInfo[]    dgInfo;
	    
	    private String 			diskGroupType=null;
	    
	    private boolean			dataFetched = false;
	    
	    public DiskGroupGetter(String diskGroupType) {
	    	this.diskGroupType = diskGroupType;
	    }
	    
	    /**
	     * Marks the fetch done with dgInfo still null, so fetchDiskGroup's check and wait both
	     * end.
	     */
	    public void portalException(PortalExceptionEvent event) {
			synchronized(lockObjDiskGroups) {
				dataFetched = true;
				lockObjDiskGroups.notifyAll();
				debugPrint("--notified lockObjDiskGroups: failure");				
			}
	    }
	    
	    /**
		 * method called by NBDiskGroupModel if model is refreshed
		 */
	    public void diskGroupModelUpdated(NBDGModelEvent event) {			
			synchronized(lockObjDiskGroups) {
				debugPrint("--notified lockObjDiskGroups: success");				
				// Keeps only the disk groups whose storage-server type matches the type this
				// getter was built with.
				dgInfo = DGPortalClientHelper.filterNBDGsBySTSType(event.getNBDGModel() , diskGroupType);
				dataFetched = true;
				lockObjDiskGroups.notifyAll();							    
			}	        
	    }
	    
	    public NBDiskGroupInfo[] getData() {
	        return dgInfo;
	    }	   

		public boolean isDataFetched() {
			return dataFetched;
		}	    
	}

class MediaServerObjectAdapter extends ServerObjectModelAdapter{
	/**
	 * Stays null when the portal reports an exception instead of a refresh.
	 */
	private ServerObjectInfo[] m_ServerObjectInfos = null;
	/**
	 * method to be overridden by client implementing IServerObjectModelListener
	 * to process exceptions from server
	 */
	public void portalException(PortalExceptionEvent event) {
		synchronized(lockObjMediaServers){
			lockObjMediaServers.notifyAll();
			debugPrint("--notified m_LockObjServerObjects: failure");	
		}		
	}

	/**
	 * method called by ServerObjectModel if model is refreshed
	 */
	public void serverObjectRefreshed(ServerObjectModelEvent event) {
		 Debug.println("Inside  serverObjectRefreshed event "+event);
		 // Assigned before the lock is taken, so the value is in place when the waiting fetcher
		 // resumes.
		 m_ServerObjectInfos = event.getCompleteServerObjectInfo();
		 Debug.println("Inside  serverObjectRefreshed serverObjectInfos "+m_ServerObjectInfos);
			synchronized(lockObjMediaServers){
				lockObjMediaServers.notifyAll();
				debugPrint("--notified m_LockObjServerObjects: failure");	
			}
	}
	/**
	 * methods to retrieve serverObjectInfo from ServerObjectModel Object
	 */
	public String[] getMediaServers()
	{
		return ServerObjectUtilities.getMediaServerNames(m_ServerObjectInfos);		
	}
	
}
	
	// listener receiving the media owner names
	class ServerGroupNames implements ServerGroupNameListener {			
	/**
	 * Sets the availability flag and replaces mediaOwners with the names, prefixed by the "All"
	 * label. For example, ["o1"] becomes ["All…","o1"].
	 */
	public void serverGroupNamesFetched(ServerGroupNameEvent event) {
		m_MediaOwnerAvailable = true;
		synchronized(lockObjMediaOwner){
			mediaOwners = event.getMediaOwnerNames();
			String arr[] = mediaOwners;
			mediaOwners = new String[arr.length + 1];
			mediaOwners[0] = LB_All_Media_Owners;
			System.arraycopy(arr, 0, mediaOwners, 1, arr.length);
			lockObjMediaOwner.notifyAll();
			debugPrint("--notified lockObjMediaOwner: success");			    	
		}				    
	}
	/**
	 * Later updates take the same path, so a registered listener keeps mediaOwners current.
	 */
	public void serverGroupNamesUpdated(ServerGroupNameEvent event) {
		serverGroupNamesFetched(event);			
	}
	
	/**
	 * Sets the flag so the wait loop in fetchMediaOwners ends, shows the error and unregisters
	 * this listener. The next ensureServerGroupNamesListener call registers it again.
	 */
	public void portalException(PortalExceptionEvent e) {
		synchronized(lockObjMediaOwner){
			m_MediaOwnerAvailable = true;		
			lockObjMediaOwner.notifyAll();
			debugPrint("--notified lockObjMediaOwner: failure");			
			showNBUErrorMessage(uiArgSup.getFrame(), null, e.getPortalException());
			getServerGroupDelegate().removeServerGroupNamesModelListener(m_ServerGroupNamesListener);
		}			
	}	}
	
	/**
	 * Matches by substring. A non-empty selDiskType counts when any open storage type contains it,
	 * so "XY" matches the entry "aXYb". Null or empty input, or no disk-type load yet, gives
	 * false.
	 */
	public boolean isOpenStorageType(String selDiskType){
		boolean isOpenStorageType = false;
		
		if(selDiskType == null || openStorageTypes == null ||  selDiskType.isEmpty())
			return isOpenStorageType;	
		
		for(int i=0; i<openStorageTypes.length; i++){
			if(openStorageTypes[i].contains(selDiskType)){
				isOpenStorageType = true;
				debugPrint("Open storage type :" + selDiskType);
				break;
			}
		}
		
		return isOpenStorageType;
	}
	


	public StorageServerTypeProvider getSTSTypeProvider()
	{
		// The provider is created once for the subject and server from the UIArgumentSupplier and
		// reused after that.
		if (stsTypeProvider == null) {
			stsTypeProvider = StorageServerTypeProvider
					.getStorageServerTypeProvider(uiArgSup
							.getSubject(), uiArgSup
							.getServerName());
		}
		return stsTypeProvider;
	}
    
    public DiskTypeDataProvider getDiskTypeProvider(){		
    	
    		// Created on first use and reused after that.
    		if (dtdProvider == null)
    				dtdProvider = DiskTypeDataProvider.getDiskTypeProvider(uiArgSup);
    	return dtdProvider;
}
    
    public DsuStatusReportDataGenerator getDsuDataGen(){
		
		// Created on first use. closeDown and getStorageUnits rely on this getter or on the field
		// it fills.
		if(dsuDataGen == null)
			dsuDataGen = new DsuStatusReportDataGenerator(uiArgSup);
		
		return dsuDataGen;
	}   
    
    public DGStatusReportDataGenerator getDGDataGen(){
		
		// Created on first use. refreshAll reloads its pools and units only once it exists.
		if(dgDataGen == null)
			dgDataGen = new DGStatusReportDataGenerator(uiArgSup);
		
		return dgDataGen;
	}
    
		protected String getNbBinPathForBpcdExecCmd(){
		// Returns a fixed Unix-style path with a trailing slash, whatever server is selected.
		return "/usr/openv/cyvira/bin/" ;
	}
	
	protected String getNbAdminCmdPathForBpcdExecCmd(){
		// Same fixed form as the bin path, with the admincmd subdirectory added.
		return "/usr/openv/cyvira/bin/admincmd/";		
	}
	
}
