/*
 * Holds one shared set of static provider objects that a storage lifecycle policy editor uses to
 * load server data: retention levels, volume pools, media owners, data classifications, alternate
 * read servers, storage units, maximum copy counts, disk groups and import policies on target
 * master servers. Each provider reads the subject and server name from the static argument
 * supplier, so setArgSupplier must run before any fetch. Most providers start a fetch, keep the
 * result and any error text in fields, and then call their LoadNotifier listeners. The listeners
 * call the matching provide or get method, which throws the stored error instead of returning
 * data. Several results stay cached in static fields until reset clears them. Storage unit
 * filtering reads the disk group list, so disk groups are fetched first and their arrival starts
 * the storage unit refresh.
 */
package vrts.nbu.admin.sumgmt2;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Vector;

import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.StorageUnitDataEnumeration;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.StorageUnitSelectionProvider;
import vrts.nbu.admin.VolumePoolFilter;
import vrts.nbu.admin.VolumePoolFilterUnspecifiedPolicies;
import vrts.nbu.admin.VolumePoolListFactory;
import vrts.nbu.admin.VolumePoolListProvider;
import vrts.nbu.admin.common.IDataLoadedListener;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.common.ServerObjectUtilities;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelEvent;
import vrts.nbu.admin.icache.dataclassification.adapter.DataClassificationEvent;
import vrts.nbu.admin.icache.dataclassification.adapter.DataClassificationModelAdapter;
import vrts.nbu.admin.icache.dataclassification.adapter.IDataClassificationDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.IServerGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameListener;
import vrts.nbu.admin.icache.hostproperties.adapter.HostPropertiesDelegate;
import vrts.nbu.admin.icache.intf.IStorageUnitAgent;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.misc.dto.AnyAvailableStorageUnitData;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitDelegate;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.nbu.admin.icache.storageunit.dto.TargetStorageUnitInfo;
import vrts.nbu.admin.icache.vault.adapter.ConfigDelegate;
import vrts.nbu.admin.icache.vault.dto.ConfigInfo;
import vrts.shared.NBUCommandExecutionException;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.ListSorter;
import vrts.shared.utilities.SharedUtil;

/**
 * All fields and accessors are static, so each getter returns the one provider created in the
 * static initializer, shared by every caller.
 */
public class StorageServiceManager {
    private static DataClassificationProvider dcListProvider;
    private static SStorageUnitDataProvider stuDataProvider;
    private static UIArgumentSupplier m_argumentSupplier;
    private static AlternateReadServerProvider arsProvider;
    private static VolumePoolProvider volumeProvider;
    private static MediaOwnerProvider mediaOwnerProvider;
    private static RetentionListProvider retentionListProvider;
    private static MaxBackupCopyProvider maxCopyProvider;
    private static DiskGroupProvider dgProvider;
    private static NewSLPTargetProvider nerSLPTargetProvider;
    /**
     * Cached volume pool names; null means the next request asks the factory for a refreshed list.
     */
    private static String[] volumePool;
    /**
     * Media owner names filled by MediaOwnerProvider; empty means not yet fetched. Once filled,
     * even with only the two standard entries after an error, fetchMediaGroups reuses it until
     * reset.
     */
    private static Vector vSGNames = new Vector();
    /**
     * Media server names offered as alternate read servers; null means not fetched, and it stays
     * null after a failed fetch, so the next call tries again.
     */
    private static String mediaServers[] = null;
    /**
     * Names of the storage units offered for selection; null means not loaded, which makes
     * refreshStorageUnitList fetch again.
     */
    private static Vector<String> unitsList;
    /**
     * Replication target status per storage unit name, filled unit by unit through
     * initializeReplicationHash; a unit whose fetch failed has no entry.
     */
    private static HashMap<String, TargetStorageUnitInfo[]> replicationTargetInfoHash;

    static{
    	// m_argumentSupplier starts null and every fetch dereferences it, so setArgSupplier must
    	// be called before any provider is used.
    	dcListProvider = new DataClassificationProvider();
    	stuDataProvider = new SStorageUnitDataProvider();
    	m_argumentSupplier = null;
    	arsProvider = new AlternateReadServerProvider();
    	volumeProvider = new VolumePoolProvider();
    	mediaOwnerProvider = new MediaOwnerProvider();
    	retentionListProvider = new RetentionListProvider();
    	maxCopyProvider = new MaxBackupCopyProvider();
    	dgProvider = new DiskGroupProvider();
    	nerSLPTargetProvider = new NewSLPTargetProvider();
    	volumePool = null;
    	unitsList = null;
    }
    
    /**
     * Starting value for MaxBackupCopyProvider.maxCopies, kept when the global attributes cannot
     * be read or are null.
     */
    private static final int DEFAULT_MAX_COPIES = 4;
	
	public static void setArgSupplier( UIArgumentSupplier argSupplier ){
		m_argumentSupplier = argSupplier;
	}
	
	/**
	 * Drops the static caches so the next fetch on each provider goes back to the server. It does
	 * not touch stored error text, listeners, the disk group list or NewSLPTargetProvider, which
	 * has its own reset.
	 */
	public static void reset(){
		volumePool = null;
		vSGNames.clear();
		mediaServers = null;
    	unitsList = null;
    	replicationTargetInfoHash = null;
	}
	
	public static DataClassificationProvider getDataClassificationProvider(){
		return dcListProvider;	
	}
	
	public static MediaOwnerProvider getMediaOwnerProvider(){
		return mediaOwnerProvider;	
	}
	
	public static SStorageUnitDataProvider getStorageUnitDataProvider(){
		return stuDataProvider;
	}

	public static AlternateReadServerProvider getAlternateReadServerProvider(){
		return arsProvider;
	}
	
	public static VolumePoolProvider getVolumePoolProvider(){
		return volumeProvider;
	}
	
	public static RetentionListProvider getRetentionListProvider(){
		return retentionListProvider;	
	}
	
	public static MaxBackupCopyProvider getMaxBackupCopyProvider(){
		return maxCopyProvider;	
	}
	
	public static DiskGroupProvider getDiskGroupProvider(){
		return dgProvider;	
	}
	
	public static NewSLPTargetProvider getNewSLPTargetProvider(){
		return nerSLPTargetProvider;
	}
    /**
     * Loads the retention level list in a SwingWorker and tells listeners once the worker
     * finishes, whether the load succeeded or failed.
     */
    public static class RetentionListProvider extends LoadNotifier{
    	
		/**
		 * Set when a load fails; this class never clears it, so once it is set every later
		 * provideRetentionLevelList call throws.
		 */
		public String errMessage = null;
		
		RetentionLevelList list = null;
	
		public void fetchRetentionLevelList() {
			final SwingWorker worker = new SwingWorker() {
				public Object construct() {
					try {
						list = 
							RetentionLevelList.getInstance(m_argumentSupplier.getSubject(), m_argumentSupplier.getServerName(), true);
					} catch (ServerException e) {            
						Debug.println("getRetentionLevelList(): ServerException while building retention level list: " + e.getErrorMsg(true));
						errMessage = SharedUtil.format(LocalizedConstants.CANT_GET_RETLEVEL_MSG, e.getErrorMsg());
					} catch (NBUCommandExecutionException ee) {
						Debug.println("getRetentionLevelList(): NBUCommandExecutionException while building retention level list: " + ee.getMessage());
						
						// status 25 without a message: report the socket connection problem
						if (ee.errorMessage == null || ee.errorMessage.length() == 0){
							if (ee.statusCode == 25)
								ee.errorMessage = LocalizedConstants.CANNOT_CONNECT_ON_SOCKET_MSG;
						}
						// For status 25 with no text, the formatted message carries the socket
						// connection message set just above; other empty messages stay empty.
						errMessage = SharedUtil.format(LocalizedConstants.CANT_GET_RETLEVEL_MSG, ee.errorMessage);
					}
					// finished ignores this return value; callers read the result through the list
					// field.
					return list;
				}
				
				// Runs after construct has finished, so listeners see either the new list or
				// errMessage.
				public void finished() {
					notifyLoadListeners();
				}
			};
			
			worker.start();
		}
		
		/**
		 * Checks the stored error first; otherwise returns the list from the last completed load,
		 * which is null before the first one finishes.
		 */
		public RetentionLevelList provideRetentionLevelList() throws Exception {
			if(errMessage != null){
				throw new Exception(errMessage);
			}
			
			return this.list;
		}
    }
    
	/**
	 * Supplies volume pool names for the selected storage unit and keeps the factory result in the
	 * static volumePool.
	 */
	static class VolumePoolProvider implements VolumePoolListProvider{
		private VolumePoolProvider(){
		}
		
		public String[] getVolumePoolList(StorageUnitSelectionProvider suInfoProvider) {

			IStorageUnitData info = suInfoProvider.getSelectedStorageUnit();
			VolumePoolFilter volumePoolFilter = new VolumePoolFilterUnspecifiedPolicies();
			
			// Only the first factory call asks for a refresh. Once volumePool is set, later calls
			// pass false, and reset puts it back to null.
			boolean refresh = true;
			// With no selected unit the factory is not called, and the cached array is returned as
			// is, which is null before any fetch.
			if(info != null){
				String storageUnitName = info.getLabel();
				
				if (storageUnitName != null){
					int storageUnitType = info.getSUDataTypeID();
					// A named unit of type 0 gets an empty array without touching the cache or the
					// factory.
					if (storageUnitType == 0){
	    	    		return new String[0];
	    	    	}
				}
				VolumePoolListFactory factory = VolumePoolListFactory.getInstance();
				//refresh code : IMP
				if (volumePool != null)
					refresh = false;
				volumePool = factory.createVolumePoolList(m_argumentSupplier.getSubject(), m_argumentSupplier.getServerName(), volumePoolFilter, refresh);
			}
			
			return volumePool;
		}
		
	}

	/**
	 * Fetches server group names once and serves them as media owner choices, always preceded by
	 * the standard Any and None entries.
	 */
	public static class MediaOwnerProvider extends LoadNotifier{
		
		public String errMessage = null;
			
		public void fetchMediaGroups() {
			// A non-empty vector means an earlier fetch already finished, so listeners are told
			// straight away.
			if(vSGNames.size() == 0){
				errMessage = null;
				// fetch the server group names
				IServerGroupDelegate serverGroupDelegate = PortalControl.getServerPortal(
						m_argumentSupplier.getSubject(), m_argumentSupplier.getServerName()).getServerGroupDelegate();
		        
				serverGroupDelegate.getServerGroupNames(
						new ServerGroupNameListener() {
							public void serverGroupNamesFetched(ServerGroupNameEvent e) {
								String[] serverGroupNames = e.getServerGroupNames();
								
								// Cleared first so a repeated callback does not duplicate names;
								// the two standard owners always come first.
								vSGNames.clear();
								//add some Standard Media Owners
								vSGNames.add(vrts.nbu.LocalizedConstants.ANY_STRING);
								vSGNames.add(vrts.nbu.LocalizedConstants.NONE_STRING);
								
								for (int i = 0; i < serverGroupNames.length; i++){
									vSGNames.add(serverGroupNames[i]);
								}
								
								notifyLoadListeners();
							}
							
							public void serverGroupNamesUpdated(ServerGroupNameEvent e) {
							}
							
							public void portalException(PortalExceptionEvent e) {
								// On failure the vector still gets the two standard owners, so
								// callers have choices. The next fetch then sees a non-empty
								// vector and does not retry until reset.
								errMessage = e.getPortalException().getMessage();
								vSGNames.clear();
								//add some Standard Media Owners
								vSGNames.add(vrts.nbu.LocalizedConstants.ANY_STRING);
								vSGNames.add(vrts.nbu.LocalizedConstants.NONE_STRING);
								notifyLoadListeners();
							}
						});
			}else{
				notifyLoadListeners();
			}
		}
		
		/**
		 * Throws the stored error once and clears it, so the next call returns the shared static
		 * vector, which by then holds at least the two standard owners.
		 */
		public Vector provideShareGroups() throws Exception{
			if(errMessage != null){
				String err = errMessage;
				//reset the err message string
				errMessage = null;
				throw new Exception(err);
			}
			return vSGNames;
		}
	}
	
	/**
	 * Fetches data classification names on every request and keeps them in a vector owned by this
	 * instance.
	 */
	public static class DataClassificationProvider extends LoadNotifier{
		
		private Vector vDCNames = new Vector();
		private String errMessage = null;
		
		public void fetchDataClassificationList() {
			// Cleared before each fetch, so a failure from an earlier attempt does not hide a
			// later success.
			errMessage = null;
			IDataClassificationDelegate dataClassificationDelegate= PortalControl.getServerPortal(m_argumentSupplier.getSubject(), m_argumentSupplier.getServerName()).getDataClassificationDelegate();
    		// If the portal returns no delegate, nothing is fetched and listeners are not
    		// notified.
    		if(dataClassificationDelegate != null){
    			dataClassificationDelegate.fetchDataClassificationNameList(
                        new DataClassificationModelAdapter() {
                        
                        public void dataClassificationListFetched(DataClassificationEvent e) {
                            List dcNames = e.getDCNamesList();
                            // Order is No Classification, then Any, then the server names in the
                            // order the event lists them.
                            vDCNames.clear();
                            vDCNames.add(vrts.nbu.LocalizedConstants.NO_CLASSIFICATION);
                            vDCNames.add(vrts.nbu.LocalizedConstants.ANY_STRING);
            		        Iterator it = dcNames.iterator();
            		        while(it.hasNext()){
            		        		vDCNames.add(it.next());
            		        }
            	            notifyLoadListeners();
                        }
                        
                        public void portalException(PortalExceptionEvent e) {
                        	// The vector keeps what it held before, but provideDataClassification
                        	// throws while errMessage is set.
                        	errMessage = e.getPortalException().getMessage();
                            notifyLoadListeners();
                        	}
                        });
    		}
		}
		
		/**
		 * The error is not cleared when thrown; it stays until the next fetch starts.
		 */
		public Vector provideDataClassification() throws Exception{
			if(errMessage != null){
				throw new Exception(errMessage);
			}
			// Before any successful fetch the vector is empty, so callers get a one-entry list
			// holding No Classification.
			if (vDCNames.size() == 0)
				vDCNames.add(vrts.nbu.LocalizedConstants.NO_CLASSIFICATION);
			return vDCNames;
		}
	}
	
	/**
	 * Fetches media server names once and serves them as alternate read servers from the static
	 * mediaServers cache.
	 */
	public static class AlternateReadServerProvider extends LoadNotifier{
		
		private IServerObjectDelegate srvPortal;
		private String errMessage = null;
	    
	    public void fetchAlternateReadServer() {
	    	if(mediaServers == null){
	    		ServerPortal serverPortal = PortalControl.getServerPortal(m_argumentSupplier.getSubject(), m_argumentSupplier.getServerName());
	    		srvPortal = serverPortal.getServerObjectDelegate();
	    		// The listener fills mediaServers or errMessage and then notifies; this method
	    		// returns before the data arrives.
	    		srvPortal.getServerObjects(new ServerObjModelListener());
	    	}else{
	    		notifyLoadListeners();
	    	}
		}
		
		/**
		 * Throws a stored error once and clears it; otherwise returns the shared array, which is
		 * null if no fetch has succeeded.
		 */
		public String[] provideAlternateServer() throws Exception{
			if(errMessage != null){
				String err = errMessage;
				//reset the err message string
				errMessage = null;
				throw new Exception(err);
			}
			
			return mediaServers;
		}
		
		private class ServerObjModelListener extends ServerObjectModelAdapter{
	    	 public void serverObjectRefreshed(ServerObjectModelEvent event) {
	    		 ServerObjectInfo[] srvObj = event.getCompleteServerObjectInfo();
	             mediaServers =ServerObjectUtilities.getMediaServerNames(srvObj);
	             notifyLoadListeners();
	    	 }	
	    	 public void portalException(PortalExceptionEvent e) {
	    		 // All messages of the exception are joined with no separator, so messages A and B
	    		 // give AB.
	    		 String[] errmesg = e.getPortalException().getMessages();
	    		 StringBuffer errBuff = new StringBuffer();
	    		 for (int i = 0; i < errmesg.length; i++){
	    		 	errBuff.append(errmesg[i]);
	    		 }
	    		 Debug.println("fetchAlternateReadServer(): ServerException while building Alternate Read Server: " + errBuff.toString());
	    		 errMessage = errBuff.toString();
	    		 notifyLoadListeners();
	    	 }

		}
	    
	}
	
	/**
	 * Loads storage units in a SwingWorker and keeps every unit in a name-keyed table. It exposes
	 * only the names of units that pass the disk staging and lifecycle filters.
	 */
	public static class SStorageUnitDataProvider extends LoadNotifier implements StorageUnitDataProvider{
		
		private IStorageUnitAgent agent;
		private StorageUnitDelegate stuPortal;
		/**
		 * Checked by initializeList and refreshStorageUnitList. A non-zero value stops
		 * initializeList after the Any Available entries and turns into an error message after
		 * execCommand.
		 */
		public int returnCode = 0;
	    public String commandErrorMessage = "";
		/**
		 * Holds every fetched unit by label, including units left out of unitsList, plus the Any
		 * Available entry under two keys.
		 */
		private Hashtable<Object, IStorageUnitData> unitInfoHash;
		
		private String errMessage = null;
		/**
		 * Counts only the names in unitsList, not every unit in unitInfoHash; returns 0 before
		 * loading.
		 */
		public int getStorageUnitCount() {
			if(unitsList != null)
				return unitsList.size();
			else
				return 0;
		}
		
		public int getStorageUnitType(String unitName) {
			IStorageUnitData info = this.getStorageUnitInfo(unitName);
			return info.getSUDataTypeID();
		}
		
		/**
		 * A null name looks up the Any Available entry, which is stored with this provider as its
		 * key because Hashtable rejects null keys.
		 */
		private IStorageUnitData getStorageUnitInfo(String unitName) {
			if (this.unitInfoHash != null){
				Object key;
				if (unitName != null){
					key = unitName;
				}else{
					key = this;
				}
				
				return this.unitInfoHash.get(key); 
			}
			
			return null;
		}
		
		/**
		 * Throws a stored error once and clears it. Otherwise each nextElement looks its name up
		 * in unitInfoHash at that moment rather than holding the data objects.
		 */
		public StorageUnitDataEnumeration getStorageUnitEnumeration() throws Exception {
			if(errMessage != null){
				String err = errMessage;
				//reset the err message string
				errMessage = null;
				throw new Exception(err);
			}
			
			final Enumeration<String> elements = unitsList.elements(); 
			return new StorageUnitDataEnumeration(){
				 
				 public boolean hasMoreElements() {
					 return elements.hasMoreElements();
				 }
				 
				 public IStorageUnitData nextElement()
						 throws NoSuchElementException {
					 String name = elements.nextElement();
					 return SStorageUnitDataProvider.this.getStorageUnitInfo(name);
				 }
			};
		}
		
		/**
		 * On a PortalException initializeList is skipped, so unitsList stays null and the next
		 * refreshStorageUnitList fetches again. The error text goes to commandErrorMessage and errMessage.
		 */
		public void execCommand() {
			if( Debug.doDebug( Debug.debugLevel ) )
				Debug.println( Debug.debugLevel, "library call is: BPCD_GET_STUNIT_LIST" );
            
			this.agent = DelegateControl.getServerDelegate( m_argumentSupplier.getSubject(), m_argumentSupplier.getServerName() ).getStorageUnitAgent();
			// stuPortal is set here before initializeList, because initializeReplicationHash uses
			// it for each unit that is kept.
			this.stuPortal = PortalControl.getServerPortal(m_argumentSupplier).getStorageUnitAdapter();
			IStorageUnitData list[] = null;
			try{
				list = agent.fetchStorageUnitDataList(false);
				initializeList(list);
			}catch(PortalException portalException){
				Debug.println(Debug.debugLevel, "execCommand(): detected error status code " + portalException.getStatusCode());
		         commandErrorMessage = portalException.getMessage();
		         errMessage = SharedUtil.format( LocalizedConstants.CANT_GET_STORAGE_UNIT_INFO_MSG,
		        		 new String[]{ m_argumentSupplier.getServerName(), String.valueOf(portalException.getStatusCode()), commandErrorMessage } );
			}
			
			   
			if( Debug.doDebug( 8192 ) )
				Debug.println( 8192, "execCommand(): end" );
						 
		}
		
		private StorageUnitDelegate getStuPortal(){
			if(this.stuPortal == null){
				this.stuPortal = PortalControl.getServerPortal(m_argumentSupplier).getStorageUnitAdapter();;
			}
			
			return this.stuPortal;
		}
		
		private void initializeList(IStorageUnitData list[]) {
			// Both tables are replaced on every load, so units from an earlier load disappear.
			unitsList = new Vector<String>();
			this.unitInfoHash = new Hashtable<Object, IStorageUnitData>();
			
			// add an entry for the Any Available Storage Unit
			// (and use "ourself" as the key for it in the hash
			AnyAvailableStorageUnitData auAny = new AnyAvailableStorageUnitData();
			this.unitInfoHash.put(this, auAny);
			this.unitInfoHash.put(vrts.nbu.LocalizedConstants.ANY_AVAILABLE_STRING, auAny);
			
	    	// The two Any Available entries are added before this check, so even with a non-zero
	    	// returnCode, null-name lookups work and unitsList is empty rather than null.
	    	if (this.returnCode != 0) {
	    	    return;
	    	}
	    	
			if (list != null) {
				for(int i = 0; i < list.length; i++){
					IStorageUnitData info = list[i];
					String unitName = info.getLabel();
					
					this.unitInfoHash.put(unitName, info);
					// For a group, the disk staging test looks up its members in unitInfoHash,
					// which at this point holds only this unit and those earlier in the array.
					// Units that pass both tests are added through ListSorter.insertSorted and get
					// a replication status fetch, which is one server call per unit.
					if(!this.storageUnitIsDiskStage(unitName) && this.isStorageUnitLifeCycleEnabled(unitName)){
						ListSorter.insertSorted(unitsList, unitName);
						initializeReplicationHash(unitName);
					}
				}
			}
			
		}
		
		private void initializeReplicationHash(String unitName) {
			// Creates the shared map on first use. A failed fetch only logs and leaves no entry,
			// so getTargetStorageUnitInfos tries again the next time it is asked.
			if(replicationTargetInfoHash == null){
				replicationTargetInfoHash = new HashMap();
			}
			
			TargetStorageUnitInfo[] targetStorageUnitInfos;
			try {
				targetStorageUnitInfos = this.stuPortal.fetchReplicationtargetStatus(m_argumentSupplier.getServerName(), unitName);
				replicationTargetInfoHash.put(unitName, targetStorageUnitInfos);
			} catch (PortalException e) {
				Debug.println("Error while fetchReplicationtargetStatus for " + unitName + " : " + e.getMessage());
			}
			
		}

		public TargetStorageUnitInfo[] getTargetStorageUnitInfos(String unitName){
			// On a cache miss it makes sure stuPortal exists, fetches that unit's status into the
			// map and reads it back; the result is null if that fetch also fails.
			TargetStorageUnitInfo[] targetStorageUnitInfos = (TargetStorageUnitInfo[])replicationTargetInfoHash.get(unitName);
			if (targetStorageUnitInfos == null){
				this.getStuPortal();
				this.initializeReplicationHash(unitName);
				
				targetStorageUnitInfos = (TargetStorageUnitInfo[])replicationTargetInfoHash.get(unitName);
			}
			
			return targetStorageUnitInfos;
		}
		
		/**
		 * Returns the IStorageUnitData instance that describes the storage unit
		 * indicated by the storage unit name provided.
		 */
		public IStorageUnitData getStorageUnit(String storageUnitName) {
			return this.getStorageUnitInfo(storageUnitName);
		}

		/**
		 * Returns an enumeration of the storage units (but it is 
		 * IStorageUnitData) instances, not strings.  
		 * <p/>
		 * This means you do not have to do a second-level lookup to actually get
		 * the storage unit (information).
		 * <p/>
		 * The enumeration is of "type" StorageUnitDataEnumeration - this interface
		 * is much like the regular java.util.Enumeration interface but declares
		 * itself as centered around IStorageUnitData instances.
		 * <p/> 
		 * Plus the caller doesn't have to worry about exceptions returned from the enumeration methods;
		 * this method always returns an enumeration, even if there are problems, in which
		 * case the enumeration is empty.
		 */
		public StorageUnitDataEnumeration enumerateStorageUnits() {
			
			try {
				return this.getStorageUnitEnumeration();
				
			} catch (Exception ex) {
				// regretfully, we cannot let a checked exception out through 
				// this interface.  So... return an enumeration that
				// is empty.
				return new StorageUnitDataEnumeration() {

					public boolean hasMoreElements() { return false; }

					public IStorageUnitData nextElement() throws java.util.NoSuchElementException {
						throw new NoSuchElementException();
					}
					
				};
			}
			
		}
		

		
		public void refreshStorageUnitList() {
			// Fetches only while unitsList is null; otherwise listeners are told at once and keep
			// the current list.
			if(unitsList == null){
				final SwingWorker worker = new SwingWorker(){
					
					public Object construct() {
						// execCommand calls the server and runs inside construct; finished
						// notifies listeners after it returns.
						execCommand();
		 				
						// Code 227 gets the no-storage-units message, and any other non-zero code
						// gets the general message with server, code and commandErrorMessage.
						// Either one overwrites an errMessage set by execCommand.
						if( returnCode == 227 ){
						      errMessage = SharedUtil.format( LocalizedConstants.NO_STORAGE_UNITS_DEFINED_MSG, 
                                     m_argumentSupplier.getServerName());
						   } else if( returnCode != 0 ) {
						      errMessage =  SharedUtil.format( LocalizedConstants.CANT_GET_STORAGE_UNIT_INFO_MSG, 
								   new String[]{
								      m_argumentSupplier.getServerName(),
								         String.valueOf(returnCode),
								         commandErrorMessage
								   } );
						   }
						return null;
					}
					
					public void finished() {
						notifyLoadListeners();
					}
					
				};
				
				worker.start();	
			}else{
				notifyLoadListeners();
			}
		}
		
		/**
		 * For a group (type -2) it recurses over the members and stops at the first disk staging
		 * member. A group with no members, a null name or a unit missing from the table counts as
		 * not disk staging. Any other type is cast to StorageUnitInfo.
		 */
		public boolean storageUnitIsDiskStage(String storageUnit) {
			boolean isDiskStage = false;
			
			if (storageUnit != null) {
				IStorageUnitData stuData = this.getStorageUnit(storageUnit);
				
				if (stuData != null) {
					int type = stuData.getSUDataTypeID();
					
					if (-2 == type) {
						// storage unit group
					    String [] members = ((StorageUnitGroup) stuData).getMembers();	
					    
						if (members != null && members.length > 0){
						  int count = 0;
						  while ( ! isDiskStage && count < members.length) {
							isDiskStage = this.storageUnitIsDiskStage (members [count]);
							count++;
						  }
						} 
					}
					else {	// standalone or disk media server
						StorageUnitInfo info = (StorageUnitInfo) stuData;
						isDiskStage = info.isDiskStaging ();
					}
				}
			}
			return isDiskStage;
		}
		
		private static final int BASIC_DISK_TYPE = 0;
		/**
		 * Only type BASIC_DISK_TYPE units are checked by disk type. Disk type 2 is enabled, type 6
		 * only if the disk group named by property 26 is found and supports lifecycle, and types
		 * 1, 3 and others are not. Every other unit type is enabled; a null name or unknown unit
		 * is not.
		 */
		public boolean isStorageUnitLifeCycleEnabled(String storageUnit) {
			if (storageUnit != null) {
				IStorageUnitData stuData = this.getStorageUnit(storageUnit);
				if (stuData != null){
					if (stuData.getSUDataTypeID() == BASIC_DISK_TYPE){
						switch(stuData.getSUDiskType()){
							case 1:
								return false;
							case 2:
								return true;
							case 3:
								return false;
							case 6: {
								// Reads dgProvider's list, which is why DiskGroupProvider starts
								// the storage unit refresh only after the disk groups arrive.
								NBDiskGroupInfo dgInfo = dgProvider.getDGObj((String)stuData.getPropertyValue(26));
								if(dgInfo != null && dgInfo.isLifeCycleSupported()){
									return true;
								}
							}
								// Disk type 6 falls through to here when its disk group is missing
								// or lacks lifecycle support.
								return false;
							default:
								return false;
						}
					}else{ //All SU Groups are considered life cycle enabled
						return true;
					}
				}
			}
			return false;
		}
		
		/**
		 * For type 0 units with disk type 2 or 6, returns the name of the first storage server of
		 * the unit's disk group. Every other case, including a disk group with no servers, returns
		 * "--".
		 */
		public String getStorageServer(String storageUnit) {
			String storageServer = "--";

			if (storageUnit != null) {
				IStorageUnitData stuData = this.getStorageUnit(storageUnit);
				if(stuData != null){
					if (stuData.getSUDataTypeID() == 0){
						int l_nDiskType = stuData.getSUDiskType();
						if(l_nDiskType == 2 || l_nDiskType == 6){
							NBDiskGroupInfo dgInfo = dgProvider.getDGObj((String)stuData.getPropertyValue(26));
							StorageServerInfo[] stotageServerInfos = (dgInfo != null) ? dgInfo.getStorageServerList() : null;
							if (stotageServerInfos != null && stotageServerInfos.length > 0){
								storageServer = stotageServerInfos[0].getName();
							}
						}
					}
				}
			}
			return storageServer;
		}
		
		/**
		 * Follows the same lookup path as getStorageServer but reads the disk group's targeted
		 * replication flag; it is false when any step finds nothing.
		 */
		public boolean isTargetedReplication(String storageUnit) {
			boolean isTargetedReplication = false;

			if (storageUnit != null) {
				IStorageUnitData stuData = this.getStorageUnit(storageUnit);
				if(stuData != null){
					if (stuData.getSUDataTypeID() == 0){
						int l_nDiskType = stuData.getSUDiskType();
						if(l_nDiskType == 2 || l_nDiskType == 6){
							NBDiskGroupInfo dgInfo = dgProvider.getDGObj((String)stuData.getPropertyValue(26));
							isTargetedReplication = dgInfo != null && dgInfo.isTargetedReplication();
						}
					}
				}
			}
			return isTargetedReplication;
		}
		
		/**
		 * Among type 0 units only disk types 2 and 6 can qualify, and only when their disk group
		 * supports capacity managed retention. Any other unit type returns true, and a null or
		 * unknown unit returns false.
		 */
		public boolean isCapacityManagedRetentionSupported(String storageUnit) {
			if (storageUnit != null) {
				IStorageUnitData stuData = this.getStorageUnit(storageUnit);
				if(stuData != null){
					if (stuData.getSUDataTypeID() == BASIC_DISK_TYPE){
						int l_nDiskType = stuData.getSUDiskType();
						if(l_nDiskType == 1){
							return false;
						}else if(l_nDiskType == 3){
							return false;
						}else if(l_nDiskType == 2 || l_nDiskType == 6){
							NBDiskGroupInfo dgInfo = dgProvider.getDGObj((String)stuData.getPropertyValue(26));
							if (dgInfo != null && dgInfo.isCapacityManagedRetentionSupported())
								return true;
							else
								return false;
						}else{
							return false;
						} 
					}else{ //All SU Groups are considered to support capacity managed retention
						return true;
					}
				}
			}
			return false;
		}
	}
	
	/**
	 * Works out the copy limit synchronously on the calling thread and has no listeners, unlike
	 * the other providers.
	 */
	public static class MaxBackupCopyProvider{
		int maxCopies = DEFAULT_MAX_COPIES;
		/**
		 * Limit read from the configuration; after a failed read it is set equal to maxCopies.
		 */
		int configuredMaxCopies = 0;
		/**
		 * Shared by both getters: after a failure, whichever getter runs first throws and clears
		 * it, and the other then returns its value.
		 */
		String errMessage = null;
		
		public void fetchMaxCopies(){
			GlobalAttrInfo globalAttributes = null;
			
			try {
					NBAttributes attributes =
						NBAttributes.getInstance(m_argumentSupplier.getSubject(), m_argumentSupplier.getServerName());
					globalAttributes = attributes.getGlobals();
					if (globalAttributes != null ){
						maxCopies = (int)globalAttributes.maxSimultaneousCopies;
					}
				
			} catch (Exception ex) {
				errMessage = ex.getLocalizedMessage();
			}
			ConfigDelegate configDelegate = PortalControl.getServerPortal(m_argumentSupplier.getSubject(), m_argumentSupplier.getServerName()).getConfigPortal();
			try {
				ConfigInfo configInfo = configDelegate.fetchConfigList(true);
				configuredMaxCopies = configInfo.getMaxBackupCopies();
			} catch (PortalException e) {
				errMessage = e.getLocalizedMessage();
				//If some error occurs then the value being shown by max copies should be same as configured.
				configuredMaxCopies = maxCopies;
			}
			// maxCopies ends as the smaller of the global and configured limits. Global 10 with
			// configured 3 gives 3; a failed global read with configured 6 keeps the current
			// value, which is 4 on first use. A failure in the second read overwrites any message
			// from the first.
			if(configuredMaxCopies < maxCopies){
				maxCopies = configuredMaxCopies;
			}
			Debug.println("fetching maxCopies done:" + maxCopies);
		}
		
		public int getMaxCopies() throws Exception{
			if(errMessage != null){
				String err = errMessage;
				//reset the err message string
				errMessage = null;
				throw new Exception(err);
			}
			return this.maxCopies;
		}
		
		public int getConfiguredMaxCopies() throws Exception{
			if(errMessage != null){
				String err = errMessage;
				//reset the err message string
				errMessage = null;
				throw new Exception(err);
			}
			return this.configuredMaxCopies;
		}
	}
	
	/**
	 * Loads the disk group list and, once it arrives, starts the storage unit refresh whose
	 * filters read this list.
	 */
	public static class DiskGroupProvider extends LoadNotifier{
		private IDiskGroupDelegate dgDelegate;
		private NBDiskGroupInfo[] allNBDGList;
		private String errMessage = null;
		
		public void fetchDiskGroups(){
        	ServerPortal serverPortal = PortalControl.getServerPortal(m_argumentSupplier.getSubject(), m_argumentSupplier.getServerName());
        	dgDelegate =  serverPortal.getDiskGroupDelegate();
        	dgDelegate.refreshNBDGList(new NBDGModelAdapter(){

    			public void diskGroupModelUpdated(NBDGModelEvent event) {
    		    	// On success this provider's own listeners are not notified; the storage unit
    		    	// provider's listeners are told when its refresh finishes.
    		    	DiskGroupProvider.this.allNBDGList = event.getNBDGModel();
    		    	StorageServiceManager.getStorageUnitDataProvider().refreshStorageUnitList();
    			}
    	 
                public void portalException(PortalExceptionEvent e) {
                	Debug.println("Encountered error trying to fetch Disk Group List");
                	DiskGroupProvider.this.errMessage = e.getPortalException().getLocalizedMessage();
                	notifyLoadListeners();
                }
            	
            });
		}
		
		public NBDiskGroupInfo[] getDiskGroups() throws Exception {
			if(errMessage != null){
				String err = errMessage;
				//reset the err message string
				errMessage = null;
				throw new Exception(err);
			}
			return allNBDGList;
		}
		
		public NBDiskGroupInfo getDGObj(String dgName){
			// Linear search by exact, case-sensitive name; returns null when no group matches.
			for(int index = 0; index < allNBDGList.length; index++){
				if(allNBDGList[index].getName().equals(dgName))
					return allNBDGList[index];
			}
			return null;
		}
	}
	
	/**
	 * Loads target master servers and the import policies on one of them, both synchronously, and
	 * notifies listeners even when the call fails.
	 */
	public static class NewSLPTargetProvider extends LoadNotifier{
		private HostPropertiesDelegate hpDelegate;
		private String[] allMasterServerList;
		private String[] slpList;
		private String targetMasterServer;
		private String dataClass;
		private String stu;
		
		private String errMessage = null;
		
		public void fetchTargetMasterServers(){
			ServerPortal serverPortal = PortalControl.getServerPortal(m_argumentSupplier.getSubject(), m_argumentSupplier.getServerName());
        	Debug.println("fetching Target master servers");
            try{
            	allMasterServerList = serverPortal.getHostPropertiesDelegate().getAllTargetMasterServers();
            } catch (PortalException portalException) {
            	Debug.println("Encountered error trying to fetch Target master servers");
        		errMessage = portalException.getLocalizedMessage();
            }
            notifyLoadListeners();
		}
		
		public void fetchImportSLPForMasterServer(String targetServer, String stuName, String dataClassification) {
			ServerPortal serverPortal = PortalControl.getServerPortal(m_argumentSupplier.getSubject(), m_argumentSupplier.getServerName());
        	try{
        		slpList = serverPortal.getHostPropertiesDelegate().getImportSLPsFromTargetMaster(targetServer, stuName, dataClassification);
        		// The three parameters are recorded only on success, so getSLPList serves slpList
        		// only for the request that produced it.
        		this.targetMasterServer = targetServer;
        		this.dataClass = dataClassification;
        		this.stu = stuName;
        	} catch (PortalException portalException){
        		Debug.println("Encountered error trying to fetch Target master servers");
        		errMessage = portalException.getLocalizedMessage();
        	}
        	notifyLoadListeners();
		}
		
		public String[] getMasterServerList() throws Exception{
			if(errMessage != null){
				String err = errMessage;
				//reset the err message string
				errMessage = null;
				throw new Exception(err);
			}
			return this.allMasterServerList;
		}
		
		/**
		 * Returns the cached list only when all three arguments match the last successful request,
		 * ignoring case. After a fetch for master M, class C and unit S, asking with m, c and s
		 * returns the list, while asking with another unit returns null.
		 */
		public String[] getSLPList(String targetMaster, String dataClassification, String stuName) throws Exception{
			
			if(errMessage != null){
				String err = errMessage;
				//reset the err message string
				errMessage = null;
				throw new Exception(err);
			}
			if(false == hasParamsChanged(targetMaster, dataClassification, stuName)){
				return this.slpList;
			}else{
				return null;
			}
		}
		
		/**
		 * Returns true before any successful fetch, because the stored values are still null.
		 */
		public boolean hasParamsChanged(String targetMaster, String dataClassification, String stuName){
			if(null != this.targetMasterServer && null != this.dataClass && null != this.stu &&
					0 == this.targetMasterServer.compareToIgnoreCase(targetMaster) &&
					0 == this.dataClass.compareToIgnoreCase(dataClassification) &&
					0 == this.stu.compareToIgnoreCase(stuName)){
				return false;
			}
			return true;
		}
		
		/**
		 * Clears cached results, the remembered request and any pending error, so getSLPList
		 * returns null until a new fetch succeeds.
		 */
		public void reset(){
			allMasterServerList = null;
			slpList = null;
			targetMasterServer = null;
			dataClass = null;
			stu = null;
			errMessage = null;
		}
	}
	
	/**
	 * Keeps registered listeners and calls each one's dataLoaded in registration order. All three
	 * methods lock the notifier, so another thread cannot add or remove a listener during a
	 * notification.
	 */
	private static class LoadNotifier{
		private ArrayList loadListenerList;
		public LoadNotifier(){
			loadListenerList = new ArrayList();
		}
		
		public synchronized void registerLoadListener(IDataLoadedListener loadListener) {
			loadListenerList.add(loadListener);
		}

		public synchronized void deRegisterLoadListener(IDataLoadedListener loadListener) {
			loadListenerList.remove(loadListener);
		}
		
		public synchronized void notifyLoadListeners(){
			if(loadListenerList.size() > 0){
				Iterator it = loadListenerList.iterator();
				IDataLoadedListener listener;
				while(it.hasNext()){
					listener = (IDataLoadedListener)it.next();
					listener.dataLoaded();
				}
			}
		}
	}
}
