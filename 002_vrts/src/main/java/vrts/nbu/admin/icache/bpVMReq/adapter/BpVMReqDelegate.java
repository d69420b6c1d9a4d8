/*
 * Forwards virtual machine restore queries to a BpVMReqPortal built from the caller's Subject and
 * server name, and offers each query in a blocking form, a background form, or both. The blocking
 * forms return the portal's answer or throw its PortalException. The background forms run the
 * portal call in a worker, pass a caught PortalException along as the worker's value, and report
 * either a result event or a PortalExceptionEvent to listeners. Most background request kinds keep
 * a worker reference, a lock object and a working flag, so that a call arriving while a worker is
 * active only adds its listener and shares that worker's single result. The hierarchy, folder,
 * filter and operation fetches instead start a new SwingWorker on every call and notify only that
 * call's listener.
 */
package vrts.nbu.admin.icache.bpVMReq.adapter;

import java.util.ArrayList;
import java.util.List;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.bpVMReq.BpVMReqConstants;
import vrts.nbu.admin.icache.bpVMReq.BpVMReqPortal;
import vrts.nbu.admin.icache.bpVMReq.IBpVMReqPortal;
import vrts.nbu.admin.icache.bpVMReq.dto.DataStore;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.ProxyDirectory;
import vrts.nbu.admin.icache.bpVMReq.dto.ProxyInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.RestoreValidationParams;
import vrts.nbu.admin.icache.bpVMReq.dto.VCloudServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.VMInfo;
import vrts.nbu.common.NutanixRestore.dto.NutanixContainerInfo;
import vrts.nbu.common.NutanixRestore.dto.NutanixResponseMessage;
import vrts.nbu.common.NutanixRestore.dto.NutanixRestoreValidationParams;
import vrts.shared.utilities.Debug;

/**
 * Extends PortalImpl, whose constructor gets the same Subject and server name as the portal below,
 * and overrides its debugPrint so that worker progress messages go to Debug.
 */
public class BpVMReqDelegate extends PortalImpl {

	   /**
	    * Every request in this class, blocking or in the background, ends in a call on this
	    * portal; the constructor assigns it once and nothing reassigns it.
	    */
	   private IBpVMReqPortal bpVMReqPortal = null;

	    /**
	     * BpVMReqDelegate constructor that takes a JAVA Subject and Master server name.
	     * Creates an instance of JAVA Portal to invoke remote services
	     * @param subject
	     * @param servername
	     */
	    public BpVMReqDelegate(final Subject subject, final String servername) {
	        // The parent and the portal receive the same subject and server name, so both address
	        // one server under one identity.
	        super(subject, servername);
	        bpVMReqPortal = new BpVMReqPortal(subject, servername);
	    }

	    /* Vars related to ProxyList thread */

	    // Worker reference
	    private GetInfoSwingWorker m_BpVMReqInfoWorker_;

	    // Protect the worker reference and its working state
	    private Object m_VMProxyInfoWorkerLock_ = new Object();

	    // Indicates if the associated worker is active
	    private boolean m_VMProxyWorking_ = false;

	    /**
	     * Fetches the proxy server list synchronously
	     * @param server
	     * @param listOptions
	     * @throws PortalException
	     */
		public List<ProxyInfo> getProxyServerList(String server, int listOptions) throws PortalException {
	    	// Runs on the caller's thread and blocks until the portal answers; a PortalException
	    	// reaches the caller unchanged, while the listener form below turns it into an event.
	    	return bpVMReqPortal.getProxyServerList(server, listOptions);
	    }


	    /**
	     * Fetches the proxy server list asynchronously
	     * @param server
	     * @param listOptions
	     * @param listener
	     */
	    public void getProxyServerList(final String server, final int listOptions, final IBpVMReqListener listener) {
	        // This lock covers both the check of m_VMProxyWorking_ and the assignment of
	        // m_BpVMReqInfoWorker_; without it two callers could both read false and start two
	        // fetches whose listeners are kept apart.
	        synchronized (m_VMProxyInfoWorkerLock_) {
	            // A joining caller gets the result of the fetch already running, and its own
	            // server and listOptions are not used: if a fetch for server A is running when a
	            // call for server B arrives, the B caller receives A's list.
	            if (m_VMProxyWorking_) {
	                // A fetching worker is active: just register this listener
	                m_BpVMReqInfoWorker_.addBpVMReqListListener(listener);
	                return;
	            }

	            // The flag and the worker are set together under the lock. That way a second
	            // caller entering the block above already sees a fetch in progress and joins it
	            // instead of starting another.
	            m_VMProxyWorking_ = true;

	        // The anonymous worker reads server, listOptions and listener from this call, which is
	        // why those parameters are final.
	        m_BpVMReqInfoWorker_ = new GetInfoSwingWorker() {

	            // Runs on the worker's own thread and returns either the portal's list or the
	            // caught PortalException, so the one Object that finished() reads through
	            // getValue() carries both outcomes.
	            public Object construct() {

	                debugPrint("getProxyServerList: fetching start");

	                // The starting listener is added here and not before start(), so a caller who
	                // joins in the gap between start() and this line is added to the worker first
	                // and is therefore notified after the starter.
	                m_BpVMReqInfoWorker_.addBpVMReqListListener(listener);

	                try {
	                    // Any value other than a PortalException, null included, takes the success
	                    // branch in finished(), because instanceof is false for null.
	                    return bpVMReqPortal.getProxyServerList(server, listOptions);
	                } catch (PortalException e) {
	                    // Only PortalException is caught here; any other exception thrown by the
	                    // portal is not turned into a value.
	                    return e;
	                }
	            }

	            // Notification and the reset of the shared state both happen while holding the
	            // lock that joining callers take, so once notification has begun no caller can add
	            // a listener to this worker; a blocked caller then sees the flag false and starts
	            // a new fetch.
	            public void finished() {

	                debugPrint("getProxyServerList: list received finish");

	                synchronized (m_VMProxyInfoWorkerLock_) {
	                    // The flag is already true at this point, and it stays true for the whole
	                    // notification; it is cleared only at the end of this block.
	                    m_VMProxyWorking_ = true;

	                    // getValue() returns whatever construct() returned, either the proxy list
	                    // or the PortalException.
	                    Object obj = getValue();

	                    if (obj instanceof PortalException) {
	                    	debugPrint("getProxyServerList: PortalException" + ((PortalException) obj).getMessage());
	                    	// Failures go to every IBpVMReqListener registered on this worker, the
	                    	// starting one included, most recently added first.
	                    	notifyFailureListeners(new PortalExceptionEvent(this, (PortalException) obj));
	                    } else {

	                        // Proxy server list fetched successfully: notify listeners
	                    	BpVMReqEvent event = new BpVMReqEvent(this, obj, BpVMReqEvent.BPVMREQ_PROXY_SERVER_EVENT);
	                        // The worker's own listener list goes into the fire method's parameter
	                        // of the same name; only the IBpVMReqListener entries are called, each
	                        // once, with proxyServerListUpdated.
	                        fireProxyServerListFetched(event, workerListeners_);
	                    }

	                    // Allow another fetching process to start
	                    m_BpVMReqInfoWorker_ = null;
	                    // Nothing is cached: the next call after this point starts a new worker
	                    // and queries the portal again.
	                    m_VMProxyWorking_ = false;
	                }
	            }
	        };
	        }

	        // Start the fetching thread
	        m_BpVMReqInfoWorker_.start();
	    }

	    /**
	     * Blocking form of the data store hierarchy fetch; it has the same portal arguments as the
	     * listener form below and throws PortalException directly.
	     */
	    public ESXServerInfo fetchDataStoreHierarchy(String server, String proxy, String vcOrEsxServer, String dataCenter, String esxHost, boolean restoreToCluster) throws PortalException {
			return bpVMReqPortal.fetchDataStoreHierarchy(server, proxy, vcOrEsxServer, dataCenter, esxHost, restoreToCluster);
		}


	    /* Vars related to DataStore thread */

	    // Worker reference
	    private GetInfoSwingWorker m_DataStoreWorker_;

	    // Protect the worker reference and its working state
	    private Object m_DataStoreWorkerLock_ = new Object();

	    // Indicates if the associated worker is active
	    private boolean m_DataStoreWorking_ = false;



	    /**
	     * Same join-or-start scheme as the proxy list, with its own lock, flag and worker, so a
	     * hierarchy fetch and a proxy list fetch can run at the same time without sharing
	     * listeners.
	     */
	    public void fetchDataStoreHierarchy(final String server, final IBpVMReqListener listener, final String proxy, final String vcOrEsxServer, final String dataCenter, final String esxHost, final boolean restoreToCluster) {
	        synchronized (m_DataStoreWorkerLock_) {
	            // A joiner receives the hierarchy for the first caller's proxy, vcOrEsxServer,
	            // dataCenter, esxHost and restoreToCluster; the values the joiner passed are not
	            // used.
	            if (m_DataStoreWorking_) {
	                // A fetching worker is active: just register this listener
	                m_DataStoreWorker_.addBpVMReqListListener(listener);
	                return;
	            }

	            m_DataStoreWorking_ = true;

	        m_DataStoreWorker_ = new GetInfoSwingWorker() {

	            public Object construct() {

	                debugPrint("getDataStore: fetching start");

	                // Registered from the worker thread; callers who join earlier are therefore
	                // already in the list when this listener is added.
	                m_DataStoreWorker_.addBpVMReqListListener(listener);

	                try {
	                    // A value that is not a PortalException, null included, is delivered as a
	                    // success.
	                    return bpVMReqPortal.fetchDataStoreHierarchy(server, proxy, vcOrEsxServer, dataCenter, esxHost, restoreToCluster);
	                } catch (PortalException e) {
	                    return e;
	                }
	            }

	            public void finished() {

	                debugPrint("DataStore: list received finish");

	                synchronized (m_DataStoreWorkerLock_) {
	                    // Still true here; it is cleared only after every listener has been told.
	                    m_DataStoreWorking_ = true;

	                    Object obj = getValue();

	                    if (obj instanceof PortalException) {
	                    	debugPrint("getDataStore: PortalException" + ((PortalException) obj).getMessage());
	                    	notifyFailureListeners(new PortalExceptionEvent(this, (PortalException) obj));
	                    } else {

	                        // DataStore hierarchy fetched successfully: notify listeners
	                    	BpVMReqEvent event = new BpVMReqEvent(this, obj, BpVMReqEvent.BPVMREQ_DATA_STORE_EVENT);
	                        // Success carries BPVMREQ_DATA_STORE_EVENT and calls
	                        // dataStoreListUpdated, the same event type and callback that
	                        // getDataStoreList uses, although the two requests run in separate
	                        // worker slots.
	                        fireDataStoreFetched(event, workerListeners_);
	                    }

	                    // Allow another fetching process to start
	                    m_DataStoreWorker_ = null;
	                    // Cleared together with the worker reference under the lock, so the next
	                    // caller starts a new fetch instead of joining a finished worker.
	                    m_DataStoreWorking_ = false;
	                }
	            }
	        };
	        }

	        // Start the fetching thread
	        m_DataStoreWorker_.start();
	    }

	    /* Vars related to vCenter/ESX server list thread */
	    // Worker reference
	    private GetInfoSwingWorker m_VCEsxListWorker_;

	    // Protect the worker reference and its working state
	    private Object m_VCEsxListWorkerLock_ = new Object();

	    // Indicates if the associated worker is active
	    private boolean m_VCEsxListWorking_ = false;

	    /**
	     * Fetches the vCenter/ESX server list synchronously
	     * @param server
	     * @return
	     * @throws PortalException
	     */

	    public ArrayList getVCEsxList(String server) throws PortalException {
	        // Blocking form that returns the portal's untyped list as is; a PortalException
	        // reaches the caller.
	        return bpVMReqPortal.getVCEsxList(server);
	        }


	    /**
	     * Fetches the vCenter/ESX server list asynchronously
	     * @param server
	     * @param listener
	     */
	    public void getVCEsxList(final String server, final IBpVMReqListener listener) {
	        // Lock, flag and worker for this request are separate from those of every other
	        // request kind, so only vCenter/ESX list calls join one another.
	        synchronized (m_VCEsxListWorkerLock_) {
	            // A joiner's server argument is not used; it receives the list fetched for the
	            // server named by the call that started the worker.
	            if (m_VCEsxListWorking_) {
	                // A fetching worker is active: just register this listener
	                m_VCEsxListWorker_.addBpVMReqListListener(listener);
	                return;
	            }

	            m_VCEsxListWorking_ = true;

	        m_VCEsxListWorker_ = new GetInfoSwingWorker() {

	            public Object construct() {
	                debugPrint("getVCEsxList: fetching start");

	                m_VCEsxListWorker_.addBpVMReqListListener(listener);

	                try {
	                    // Both outcomes leave construct() as a returned value; a PortalException
	                    // becomes a failure event in finished().
	                    return bpVMReqPortal.getVCEsxList(server);
	                } catch (PortalException e) {
	                    return e;
	                }
	            }

	            public void finished() {
	                debugPrint("getVCEsxList: list received finish");

	                synchronized (m_VCEsxListWorkerLock_) {
	                    // The flag stays true during notification, so a call that was waiting for
	                    // the lock cannot join a worker that has already begun reporting.
	                    m_VCEsxListWorking_ = true;

	                    Object obj = getValue();

	                    if (obj instanceof PortalException) {
	                    	debugPrint("getVCEsxList: PortalException" + ((PortalException) obj).getMessage());
	                    	notifyFailureListeners(new PortalExceptionEvent(this, (PortalException) obj));
	                    } else {
	                        // vCenter/ESX server list fetched successfully: notify listeners
	                        BpVMReqEvent event = new BpVMReqEvent(this, obj, BpVMReqEvent.BPVMREQ_VCESX_SERVER_EVENT);
	                        // Each IBpVMReqListener on this worker gets esxServerListUpdated once,
	                        // with the event carrying BPVMREQ_VCESX_SERVER_EVENT.
	                        fireEsxServerListFetched(event, workerListeners_);
	                    }

	                    // Allow another fetching process to start
	                    m_VCEsxListWorker_ = null;
	                    m_VCEsxListWorking_ = false;
	                }
	            }
	        };
	        }


	        // start() is called after the lock is released; the worker is already stored in the
	        // field, so a caller arriving now joins it.
	        m_VCEsxListWorker_.start();
	    }


	    /* Vars related to preRestore thread */

	    // Worker reference
	    private GetInfoSwingWorker m_PreRestoreCheckWorker_;

	    // Protect the worker reference and its working state
	    private Object m_PreRestoreCheckWorkerLock_ = new Object();

	    // Indicates if the associated worker is active
	    private boolean m_PreRestoreCheckWorking_ = false;

	    /**
	     * Runs the pre-restore validation for a restore to the original location
	     * @param server
	     * @param listener
	     * @param params
	     */
	    public void doOriginalLocationPreRestoreValidation( final String server, final IBpVMReqListener listener,final RestoreValidationParams params) {
	        // This worker slot, its lock and its flag are shared with
	        // doDifferentLocationPreRestoreValidation, so a call of either kind made while a
	        // validation of the other kind is running joins it and receives the result for that
	        // validation's params.
	        synchronized (m_PreRestoreCheckWorkerLock_) {
	            // A joining caller's params are not validated; it receives the outcome computed
	            // for the first caller's params.
	            if (m_PreRestoreCheckWorking_) {
	                // A fetching worker is active: just register this listener
	               m_PreRestoreCheckWorker_.addBpVMReqListListener(listener);
	                return;
	            }

	            m_PreRestoreCheckWorking_ = true;

	        m_PreRestoreCheckWorker_= new GetInfoSwingWorker() {

	            public Object construct() {

	                debugPrint("getPreRestoreCheck: fetching start");

	                m_PreRestoreCheckWorker_.addBpVMReqListListener(listener);

	                try {
	                    // The portal validates a restore to the original location using only
	                    // server and params.
	                    return bpVMReqPortal.doOriginalLocationPreRestoreValidation(server, params);
	                } catch (PortalException e) {
	                    return e;
	                }
	            }

	            public void finished() {

	                debugPrint("getPreRestoreCheck: list received finish");

	                synchronized (m_PreRestoreCheckWorkerLock_) {
	                    // The flag stays true while listeners are notified, so callers that are
	                    // waiting for the lock start a new validation afterwards instead of
	                    // joining this one.
	                    m_PreRestoreCheckWorking_ = true;

	                    Object obj = getValue();

	                    // On failure the PortalExceptionEvent is built with
	                    // BPVMREQ_PRE_RESTORE_EVENT as a third argument, which the other shared
	                    // workers do not pass.
	                    if (obj instanceof PortalException) {
	                        debugPrint("getPreRestoreCheck: PortalException"
	                                + ((PortalException) obj).getMessage());

	                        // Validation failed: notify every listener on this worker
		                	notifyFailureListeners(new PortalExceptionEvent(this, (PortalException) obj,BpVMReqEvent.BPVMREQ_PRE_RESTORE_EVENT ));
	                    } else {

	                        // Validation done: notify listeners
	                        BpVMReqEvent event = new BpVMReqEvent(this, obj, BpVMReqEvent.BPVMREQ_PRE_RESTORE_EVENT);
	                        // Success calls preRestoreValidationUpdated on each IBpVMReqListener
	                        // once, the same callback used for a validation to a different
	                        // location.
	                        firePreRestoreCheckUpdated(event, workerListeners_);
	                    }

	                    // Allow another fetching process to start
	                    m_PreRestoreCheckWorker_ = null;
	                    // Clearing this flag also frees the slot for
	                    // doDifferentLocationPreRestoreValidation.
	                    m_PreRestoreCheckWorking_ = false;
	                }
	            }
	        };
	        }

	        // Runs after the lock is released; the stored worker is what any joiner finds in the
	        // meantime.
	        m_PreRestoreCheckWorker_.start();
	    }





		/**
		 * Each call starts its own worker without a lock or flag, so overlapping calls each query
		 * the portal and each notifies only its own listener.
		 */
		public void fetchVCHierarchy(final String server,final String proxy, final String vCServerName, final IVMDataFetchListener listener) {
	        // Uses a standalone SwingWorker, not a shared one

	        SwingWorker worker= new SwingWorker() {

	            public Object construct() {
	                try {
	                    // Returns the caught PortalException as the worker's value instead of
	                    // throwing it, so finished() can choose between the two callbacks.
	                    return bpVMReqPortal.fetchVCHierarchy(server, proxy, vCServerName);
	                } catch (PortalException e) {
	                    return e;
	                }
	            }

	            public void finished() {
	                Object obj = getValue();
	                // Only the listener passed to this call is notified; there is no listener list
	                // and no joining.
	                if (obj instanceof PortalException) {
	                    // Fetch failed: notify the caller's listener
	                    listener.portalException(new PortalExceptionEvent(this, (PortalException) obj));
	                } else {

	                    // VC hierarchy fetched successfully: notify listener
	                    VMHierarchyEvent event = new VMHierarchyEvent(this, (ESXServerInfo) obj);
	                    // The result is cast to ESXServerInfo to build the VMHierarchyEvent and is
	                    // delivered through fetchVMHierarchy, the same callback that
	                    // fetchVMBrowseHirarchy uses.
	                    listener.fetchVMHierarchy(event);
	                }
	            }
	        };

	        // Each call builds and starts a new worker, so nothing here is shared between calls.
	        worker.start();
	    }

	    /**
	     * Blocking call that returns the VM names the portal reports for the given vApp or catalog
	     * entry; isTemplate is passed through unchanged.
	     */
	    public ArrayList<String> getvAppVMList(String masterServer, String proxy, String server, String orgName, String vAppName, String catalogName, boolean isTemplate) throws PortalException {
			return bpVMReqPortal.getvAppVMList(masterServer, proxy, server, orgName, vAppName, catalogName, isTemplate);
		}

		/**
		 * Blocking call for vCloud server information; it has no listener form and throws
		 * PortalException directly.
		 */
		public VCloudServerInfo getVCloudServerInfo(String server, String proxy, String vCloudServerName) throws PortalException {
			return bpVMReqPortal.getVCloudServerInfo(server, proxy, vCloudServerName);
		}

		/* Functionality related to vCloud vCenter servers get info*/

	    // Worker reference
	    private GetInfoSwingWorker m_vCloudInfoWorker_;

	    // Protect the worker reference and its working state
	    private Object m_vCloudWorkerLock_ = new Object();

	    // Indicates if the associated worker is active
	    private boolean m_vCloudInfoWorking_ = false;


		/**
		 * Join-or-start scheme with its own slot; a joiner gets the information for the proxy and
		 * vCloudServer of the call that started the worker.
		 */
		public void fetchVCloudVCenterServerInfo(final String server, final IBpVMReqListener listener, final String proxy, final String vCloudServer) {

	        synchronized (m_vCloudWorkerLock_) {
	            if (m_vCloudInfoWorking_) {
	                // Fetch worker is active: just register this listener
	                m_vCloudInfoWorker_.addBpVMReqListListener(listener);
	                return;
	            }

	            m_vCloudInfoWorking_ = true;

	        m_vCloudInfoWorker_ = new GetInfoSwingWorker() {

	            public Object construct() {

	                debugPrint("fetchVCloudVCenterServerInfo: fetching start");

	                // Added on the worker thread; any caller who joined before this point is
	                // already in the list ahead of it.
	                m_vCloudInfoWorker_.addBpVMReqListListener(listener);

	                try {
	                    // A PortalException from the portal becomes the worker's value and is
	                    // reported in finished().
	                    return bpVMReqPortal.fetchVCloudVCenterServerInfo(server, proxy, vCloudServer);
	                } catch (PortalException e) {
	                    return e;
	                }
	            }

	            public void finished() {

	                debugPrint("fetchVCloudVCenterServerInfo: Info received finish");

	                synchronized (m_vCloudWorkerLock_) {
	                    // The flag stays true while listeners are called and is cleared at the end
	                    // of the block.
	                    m_vCloudInfoWorking_ = true;

	                    Object obj = getValue();

	                    if (obj instanceof PortalException) {
	                        debugPrint("fetchVCloudVCenterServerInfo: PortalException" + ((PortalException) obj).getMessage());

	                        // Error fetching server info: notify every listener on this worker
	                    	notifyFailureListeners(new PortalExceptionEvent(this, (PortalException) obj));

	                    } else {

	                        // vCenter server info fetched successfully: notify listeners
	                    	BpVMReqEvent event = new BpVMReqEvent(this, obj,  BpVMReqEvent.BPVMREQ_VCLOUD_SERVER_INFO_EVENT);
	                    	// Each IBpVMReqListener gets vCloudvCenterServerInfoUpdated once, with
	                    	// BPVMREQ_VCLOUD_SERVER_INFO_EVENT as the event type.
	                    	firevCenterServerInfoUpdated(event, workerListeners_);
	                    }

	                    // Allow another fetching process to start
	                    m_vCloudInfoWorker_ = null;
	                    // From here a new call to fetchVCloudVCenterServerInfo starts a fresh
	                    // fetch; the previous result is not kept.
	                    m_vCloudInfoWorking_ = false;
	                }
	            }
	        };
	        }

	        // Runs outside the lock, once the worker has been stored for any caller who joins.
	        m_vCloudInfoWorker_.start();
	    }

		/**
		 * Blocking call that passes all nine arguments to the portal unchanged and returns its
		 * untyped list; isHyperV and ignoreUUID are not interpreted here.
		 */
		public ArrayList getVMList(String server, String proxy, String uuid, String vcOrEsxServer, String displayName, String folderPath, String resourcePoolPath, boolean isHyperV, boolean ignoreUUID) throws PortalException {
		return bpVMReqPortal.getVMList(server, proxy, uuid, vcOrEsxServer, displayName, folderPath, resourcePoolPath, isHyperV, ignoreUUID);
	    }

		/**
		 * Blocking call for one directory level on a Hyper-V host, reached through the given
		 * proxy.
		 */
		public ProxyDirectory fetchHyperVTargetDirectory(String server, String proxy, String esxServer, String path) throws PortalException {
			return bpVMReqPortal.fetchHyperVTargetDirectory(server, proxy, esxServer, path);
		}

		/**
		 * Blocking call whose policyType is passed to the portal unchanged; it returns the
		 * portal's container list.
		 */
		public List<NutanixContainerInfo> fetchNutanixContainerList(String server, String proxy, String AppServer, int policyType) throws PortalException {
			return bpVMReqPortal.fetchNutanixContainerList(server, proxy, AppServer, policyType);
		}


		/**
		 * Blocking Nutanix check that returns the portal's list of response messages; it shares no
		 * worker or lock with the pre-restore validations above.
		 */
		public List<NutanixResponseMessage> performNutanixPreRecoveryCheck(String server, String proxy, String AppServer, NutanixRestoreValidationParams params) throws PortalException {
			return bpVMReqPortal.performNutanixPreRecoveryCheck(server, proxy, AppServer, params);
		}



	    /**
	     * Uses the same worker slot, lock and flag as doOriginalLocationPreRestoreValidation, so
	     * at most one validation of either kind runs through this delegate at a time.
	     */
	    public void doDifferentLocationPreRestoreValidation( final String server, final IBpVMReqListener listener,final RestoreValidationParams params) {
	        synchronized (m_PreRestoreCheckWorkerLock_) {
	            // If a validation of either kind is running, this caller only registers and
	            // receives that validation's result, not one computed for its own params.
	            if (m_PreRestoreCheckWorking_) {
	                // A fetching worker is active: just register this listener
	               m_PreRestoreCheckWorker_.addBpVMReqListListener(listener);
	                return;
	            }

	            m_PreRestoreCheckWorking_ = true;

	        m_PreRestoreCheckWorker_= new GetInfoSwingWorker() {

	            public Object construct() {

	                debugPrint("getPreRestoreCheck: fetching start");

	                m_PreRestoreCheckWorker_.addBpVMReqListListener(listener);

	                try {
	                    // Differs from the original-location form only in this portal call.
	                    return bpVMReqPortal.doDifferentLocationPreRestoreValidation(server, params);
	                } catch (PortalException e) {
	                    return e;
	                }
	            }

	            public void finished() {

	                debugPrint("getPreRestoreCheck: list received finish");

	                synchronized (m_PreRestoreCheckWorkerLock_) {
	                    // The shared flag stays true while listeners are notified, which also
	                    // keeps an original-location call from starting during this time.
	                    m_PreRestoreCheckWorking_ = true;

	                    Object obj = getValue();

	                    // As in the original-location form, the failure event carries
	                    // BPVMREQ_PRE_RESTORE_EVENT as its third argument.
	                    if (obj instanceof PortalException) {
	                        debugPrint("getPreRestoreCheck: PortalException"
	                                + ((PortalException) obj).getMessage());

	                        // Validation failed: notify every listener on this worker
		                	notifyFailureListeners(new PortalExceptionEvent(this, (PortalException) obj,BpVMReqEvent.BPVMREQ_PRE_RESTORE_EVENT ));
	                    } else {

	                        // Validation done: notify listeners
	                        BpVMReqEvent event = new BpVMReqEvent(this, obj, BpVMReqEvent.BPVMREQ_PRE_RESTORE_EVENT);
	                        // Listeners cannot tell from the callback which of the two validation
	                        // kinds produced the event, since both call
	                        // preRestoreValidationUpdated.
	                        firePreRestoreCheckUpdated(event, workerListeners_);
	                    }

	                    // Allow another fetching process to start
	                    m_PreRestoreCheckWorker_ = null;
	                    // Releases the slot for the next validation of either kind.
	                    m_PreRestoreCheckWorking_ = false;
	                }
	            }
	        };
	        }

	        m_PreRestoreCheckWorker_.start();
	    }

		/**
		 * Blocking form of the network options fetch; it returns the portal's untyped list.
		 */
		public ArrayList getNetworkOptions(String server, String proxy, String vcOrEsxServerName, String esxHost, boolean restoreToCluster) throws PortalException {
	    	return bpVMReqPortal.getNetworkOptions(server, proxy, vcOrEsxServerName, esxHost, restoreToCluster);
	    }


	    /* Vars related to Network Options list thread */
	    // Worker reference
	    private GetInfoSwingWorker m_NetworkOptionsWorker_;

	    // Protect the worker reference and its working state
	    private Object m_NetworkOptionsWorkerLock_ = new Object();

	    // Indicates if the associated worker is active
	    private boolean m_NetworkOptionsWorking_ = false;

	    /**
	     * Join-or-start scheme with its own slot; a joiner receives the options for the proxy,
	     * server, esxHost and restoreToCluster of the call that started the worker.
	     */
	    public void getNetworkOptions(final String server, final IBpVMReqListener listener,  final String proxy, final String vcOrEsxServerName, final String esxHost, final boolean restoreToCluster) {
	        synchronized (m_NetworkOptionsWorkerLock_) {
	            if (m_NetworkOptionsWorking_) {
	                // A fetching worker is active: just register this listener
	                m_NetworkOptionsWorker_.addBpVMReqListListener(listener);
	                return;
	            }

	            m_NetworkOptionsWorking_ = true;

	        m_NetworkOptionsWorker_ = new GetInfoSwingWorker() {

	            public Object construct() {

	                debugPrint("getNetworkOptions: fetching start");

	                // Added from the worker thread, after any caller who joined between start()
	                // and now.
	                m_NetworkOptionsWorker_.addBpVMReqListListener(listener);

	                try {
	                    // Either the list or the caught PortalException becomes the worker's
	                    // value.
	                    return bpVMReqPortal.getNetworkOptions(server, proxy, vcOrEsxServerName, esxHost, restoreToCluster);
	                } catch (PortalException e) {
	                    return e;
	                }
	            }

	            public void finished() {

	                debugPrint("getNetworkOptions: list received finish");

	                synchronized (m_NetworkOptionsWorkerLock_) {
	                    // Already true; it is cleared only after notification, under the same
	                    // lock.
	                    m_NetworkOptionsWorking_ = true;

	                    Object obj = getValue();

	                    if (obj instanceof PortalException) {
	                        debugPrint("getNetworkOptions: PortalException"
	                                + ((PortalException) obj).getMessage());

	                        // Fetch failed: notify every listener on this worker
	                    	notifyFailureListeners(new PortalExceptionEvent(this, (PortalException) obj));
	                    } else {

	                        // Network options fetched successfully: notify listeners
	                        BpVMReqEvent event = new BpVMReqEvent(this, obj, BpVMReqEvent.BPVMREQ_NETWORK_LIST_EVENT);
	                        // Each IBpVMReqListener gets networkListUpdated once, with
	                        // BPVMREQ_NETWORK_LIST_EVENT.
	                        fireNetworkOptionsFetched(event, workerListeners_);
	                    }

	                    // Allow another fetching process to start
	                    m_NetworkOptionsWorker_ = null;
	                    // The next call after this starts a new worker and fetches again.
	                    m_NetworkOptionsWorking_ = false;
	                }
	            }
	        };
	        }

	        m_NetworkOptionsWorker_.start();
	    }

	    /**
	     * Blocking check answered by the portal; a PortalException reaches the caller instead of a
	     * false result.
	     */
	    public boolean isHyperVServer(String server, String hyperVServer) throws PortalException {
			return bpVMReqPortal.isHyperVServer(server, hyperVServer);
		}



	    /* Vars related to ResourcePool list thread */
	    // Worker reference
	    private GetInfoSwingWorker m_ResourcePoolWorker_;

	    // Protect the worker reference and its working state
	    private Object m_ResourcePoolWorkerLock_ = new Object();

	    // Indicates if the associated worker is active
	    private boolean m_ResourcePoolWorking_ = false;



	    /**
	     * Join-or-start scheme with its own slot; both esxServer and vcOrEsxServer go to the
	     * portal, and a joiner's values are not used.
	     */
	    public void getResourcePoolList(final String server, final IBpVMReqListener listener, final String proxy, final String esxServer,final String vcOrEsxServer, final boolean restoreToCluster) {
	        synchronized (m_ResourcePoolWorkerLock_) {
	            if (m_ResourcePoolWorking_) {
	                // A fetching worker is active: just register this listener
	                m_ResourcePoolWorker_.addBpVMReqListListener(listener);
	                return;
	            }

	            m_ResourcePoolWorking_ = true;

	        m_ResourcePoolWorker_ = new GetInfoSwingWorker() {

	            public Object construct() {

	                debugPrint("getResourcePoolList: fetching start");

	                // Registered on the worker thread, so callers who joined earlier are notified
	                // after this listener.
	                m_ResourcePoolWorker_.addBpVMReqListListener(listener);

	                try {
	                    // A PortalException becomes the worker's value and is reported in
	                    // finished().
	                    return bpVMReqPortal.getResourcePoolList(server, proxy, esxServer,vcOrEsxServer,restoreToCluster);
	                } catch (PortalException e) {
	                    return e;
	                }
	            }

	            public void finished() {

	                debugPrint("ResourcePool: list received finish");

	                synchronized (m_ResourcePoolWorkerLock_) {
	                    // The flag stays true during notification so that no caller joins a worker
	                    // that is finishing.
	                    m_ResourcePoolWorking_ = true;

	                    Object obj = getValue();

	                    if (obj instanceof PortalException) {
	                        debugPrint("getResourcePool: PortalException"
	                                + ((PortalException) obj).getMessage());

	                        // Fetch failed: notify every listener on this worker
	                    	notifyFailureListeners(new PortalExceptionEvent(this, (PortalException) obj));
	                    } else {

	                        // ResourcePool list fetched successfully: notify listeners
	                    	BpVMReqEvent event = new BpVMReqEvent(this, obj, BpVMReqEvent.BPVMREQ_RESOURCE_POOL_EVENT);
	                        // Each IBpVMReqListener gets resourcePoolListUpdated once, with
	                        // BPVMREQ_RESOURCE_POOL_EVENT.
	                        fireResourcePoolFetched(event, workerListeners_);
	                    }

	                    // Allow another fetching process to start
	                    m_ResourcePoolWorker_ = null;
	                    // Frees the slot; a waiting caller then starts a new fetch.
	                    m_ResourcePoolWorking_ = false;
	                }
	            }
	        };
	        }

	        m_ResourcePoolWorker_.start();
	    }



	/**
	 * Like fetchVCHierarchy, each call starts its own worker and notifies only its own listener,
	 * with no joining between overlapping calls.
	 */
	public void fetchFolderHierarchy(final String server, final String proxy, final String vCenter, final String dataCenter, final IVMDataFetchListener listener) {
			// Uses a standalone SwingWorker, not a shared one

			SwingWorker worker= new SwingWorker() {

			    public Object construct() {
			        try {
			            // The caught PortalException is returned rather than thrown so that
			            // finished() can route it to portalException.
			            return bpVMReqPortal.fetchFolderHierarchy(server, proxy, vCenter, dataCenter);
			        } catch (PortalException e) {
			            return e;
			        }
			    }

			    public void finished() {
			        Object obj = getValue();
			        // Exactly one of the listener's two callbacks is called for each call.
			        if (obj instanceof PortalException) {
			            // Fetch failed: notify the caller's listener
			            listener.portalException(new PortalExceptionEvent(this, (PortalException) obj));
			        } else {

			            // Folder hierarchy fetched successfully: notify listener
			            VMHierarchyEvent event = new VMHierarchyEvent(this, (ESXServerInfo) obj);
			            // The result is cast to ESXServerInfo and delivered through
			            // fetchFolderHierarchy.
			            listener.fetchFolderHierarchy(event);
			        }
			    }
			};

			worker.start();

		}


		/**
		 * A new worker per call; viewOption and forceRefresh are handed to the portal unchanged
		 * and are not interpreted here.
		 */
		public void fetchFolderView(final String server,final String proxy, final String vCenter, final String dataCenter, final BpVMReqConstants.FolderBrowseViewOption viewOption, final boolean forceRefresh, final IVMDataFetchListener listener) {
			// Uses a standalone SwingWorker, not a shared one

			SwingWorker worker= new SwingWorker() {

			    public Object construct() {
			        try {
			            return bpVMReqPortal.fetchFolderView(server,proxy, vCenter, dataCenter, viewOption, forceRefresh);
			        } catch (PortalException e) {
			            return e;
			        }
			    }

			    public void finished() {
			        Object obj = getValue();
			        // Failures go only to this call's listener through portalException.
			        if (obj instanceof PortalException) {
			            // Fetch failed: notify the caller's listener
			            listener.portalException(new PortalExceptionEvent(this, (PortalException) obj));
			        } else {

			            // Folder view fetched successfully: notify listener
			            VMHierarchyEvent event = new VMHierarchyEvent(this, (ESXServerInfo) obj);
			            // The result is cast to ESXServerInfo and delivered through
			            // fetchFolderView, a callback distinct from the hierarchy fetches.
			            listener.fetchFolderView(event);
			        }
			    }
			};

			worker.start();
		}


		/**
		 * Blocking call that forwards to the portal's fetchVmInfo and returns its VMInfo or throws
		 * its PortalException.
		 */
		public VMInfo fetchVMInfo(final String server,final String proxy, final String vCenter, final String vmMor) throws PortalException {
			return bpVMReqPortal.fetchVmInfo(server, proxy, vCenter, vmMor);
		}

	    /**
	     * Our own version of SwingWorker
	     *
	     */
	    abstract class GetInfoSwingWorker extends SwingWorker {
	        /**
	         * Guards changes to workerListeners_ and the failure notification loop; it is per
	         * worker, so separate workers never contend on it.
	         */
	        private Object listenerLock_ = new Object();

	        /**
	         * EventListenerList keeps alternating class and listener entries; a listener added
	         * through addBpVMReqListListener appears twice, once under IBpVMReqListener and once
	         * under PortalExceptionListener.
	         */
	        EventListenerList workerListeners_ = new EventListenerList();

	        /**
	         * Every shared worker gets the same thread name, so the name does not identify which
	         * request kind is running.
	         */
	        public GetInfoSwingWorker() {
	            super("BpVMReqDelegate-GetInfoSwingWorker");
	        }

	        /**
	         * Registers under PortalExceptionListener only; notifyFailureListeners looks for that
	         * key.
	         */
	        protected void addFailureListener(PortalExceptionListener listener) {
	            synchronized (listenerLock_) {
	                workerListeners_.add(PortalExceptionListener.class, listener);
	            }
	        }

	        /**
	         * Because the listener is also passed to addFailureListener, IBpVMReqListener must be
	         * a PortalExceptionListener type; the nested call takes listenerLock_ again, which is
	         * allowed because Java monitors are reentrant.
	         */
	        public void addBpVMReqListListener(IBpVMReqListener listener) {
	            synchronized (listenerLock_) {
	                workerListeners_.add(IBpVMReqListener.class, listener);
	                // Also a failure listener, so notifyFailureListeners reaches it.
	                addFailureListener(listener);
	            }
	        }

	        /**
	         * Holds listenerLock_ for the whole loop, so no listener can be added while a failure
	         * is being delivered.
	         */
	        protected void notifyFailureListeners(PortalExceptionEvent event) {
	            synchronized (listenerLock_) {
	                Object[] listeners = workerListeners_.getListenerList();

	                // Walks the pairs from the end in steps of two: with two listeners the array
	                // has 8 entries and i takes 6, 4, 2 and 0, landing each time on a class key,
	                // with its listener at i + 1.
	                for (int i = listeners.length - 2; i >= 0; i -= 2) {

	                    // Only PortalExceptionListener keys match, so a listener registered
	                    // through addBpVMReqListListener is called once even though it appears
	                    // twice in the list.
	                    if (listeners[i] == PortalExceptionListener.class) {

	                        ((PortalExceptionListener) listeners[i + 1]).portalException(event);
	                    }
	                }
	            }
	        }

	        /**
	         * Reads the list passed in, not listenerLock_; callers pass the worker's own
	         * workerListeners_ while holding their request lock.
	         */
	        protected void fireNetworkOptionsFetched(BpVMReqEvent event, EventListenerList workerListeners_) {
	            Object[] listeners = workerListeners_.getListenerList();
	            Debug.println("in NetworkOptionsFetched ");

	            // Run through the listeners list and notify everyone
	            for (int i = listeners.length - 2; i >= 0; i -= 2) {
	                // Matching on the class key skips the PortalExceptionListener copy of each
	                // listener, so each one gets networkListUpdated once.
	                if (listeners[i] == IBpVMReqListener.class) {
	                    ((IBpVMReqListener) listeners[i + 1]).networkListUpdated(event);
	                }
	            }
	        }

	        /**
	         * Same reverse walk over class and listener pairs as notifyFailureListeners, but calls
	         * proxyServerListUpdated.
	         */
	        protected void fireProxyServerListFetched(BpVMReqEvent event, EventListenerList workerListeners_) {
	            Object[] listeners = workerListeners_.getListenerList();
	            Debug.println("in VirtualMachineEvent ");

	            // Run through the listeners list and notify everyone
	            for (int i = listeners.length - 2; i >= 0; i -= 2) {
	                // Only IBpVMReqListener keys are called; a listener added with
	                // addFailureListener alone is skipped.
	                if (listeners[i] == IBpVMReqListener.class) {
	                    ((IBpVMReqListener) listeners[i + 1]).proxyServerListUpdated(event);
	                }
	            }
	        }

	        /**
	         * Used only by getVCEsxList's worker; each IBpVMReqListener gets esxServerListUpdated
	         * once.
	         */
	        protected void fireEsxServerListFetched(BpVMReqEvent event, EventListenerList workerListeners_) {
	            Object[] listeners = workerListeners_.getListenerList();
	            Debug.println("in VirtualMachineEvent ");

	            // Run through the listeners list and notify everyone
	            for (int i = listeners.length - 2; i >= 0; i -= 2) {
	                if (listeners[i] == IBpVMReqListener.class) {
	                    ((IBpVMReqListener) listeners[i + 1]).esxServerListUpdated(event);
	                }
	            }

	        }

	        /**
	         * Used only by the vCloud worker; the callback is vCloudvCenterServerInfoUpdated.
	         */
	        protected void firevCenterServerInfoUpdated(BpVMReqEvent event, EventListenerList workerListeners_) {
	            Object[] listeners = workerListeners_.getListenerList();
	            Debug.println("in firevCloudServerInfoUpdated ");

	            // Run through the listeners list and notify everyone
	            for (int i = listeners.length - 2; i >= 0; i -= 2) {
	                if (listeners[i] == IBpVMReqListener.class) {
	                    ((IBpVMReqListener) listeners[i + 1]).vCloudvCenterServerInfoUpdated(event);
	                }
	            }
	        }

	        /**
	         * Shared by the data store hierarchy and data store list workers; both end in
	         * dataStoreListUpdated.
	         */
	        protected void fireDataStoreFetched(BpVMReqEvent event, EventListenerList workerListeners_) {
	            Object[] listeners = workerListeners_.getListenerList();
	            Debug.println("in fireDataStoreFetched ");

	            // Run through the listeners list and notify everyone
	            for (int i = listeners.length - 2; i >= 0; i -= 2) {
	                if (listeners[i] == IBpVMReqListener.class) {
	                    ((IBpVMReqListener) listeners[i + 1]).dataStoreListUpdated(event);
	                }
	            }
	        }

	        /**
	         * Used only by getResourcePoolList's worker; each IBpVMReqListener gets
	         * resourcePoolListUpdated once.
	         */
	        protected void fireResourcePoolFetched(BpVMReqEvent event, EventListenerList workerListeners_) {
	            Object[] listeners = workerListeners_.getListenerList();
	            Debug.println("in fireResourcePoolFetched ");

	            // Run through the listeners list and notify everyone
	            for (int i = listeners.length - 2; i >= 0; i -= 2) {
	                if (listeners[i] == IBpVMReqListener.class) {
	                    ((IBpVMReqListener) listeners[i + 1]).resourcePoolListUpdated(event);
	                }
	            }
	        }

	        /**
	         * Shared by both pre-restore validation forms, which use one worker slot.
	         */
	        protected void firePreRestoreCheckUpdated(BpVMReqEvent event, EventListenerList workerListeners_) {
	            Object[] listeners = workerListeners_.getListenerList();
	            Debug.println("in firePreRestoreCheckUpdated ");

	            // Run through the listeners list and notify everyone
	            for (int i = listeners.length - 2; i >= 0; i -= 2) {
	                if (listeners[i] == IBpVMReqListener.class) {
	                    ((IBpVMReqListener) listeners[i + 1]).preRestoreValidationUpdated(event);
	                }
	            }
	        }
	    }

	    /**
	     * Replaces the parent's debug output for this class, prefixing every message with
	     * debugHeader_.
	     */
	    @Override
	    protected void debugPrint(String string) {
	        Debug.println(8, debugHeader_ + string, true);
	    }


		/*
		 * The forms without restoreToCluster are those of callers that name an ESX host, never a
		 * vCenter cluster, in esxHost: they pass false.
		 */
		public ArrayList<DataStore> getDataStoreList(String server, String proxy, String vcOrEsxServer, String esxHost) throws PortalException {
			return getDataStoreList(server, proxy, vcOrEsxServer, esxHost, false);
		}

		/**
		 * Forwards to the shared-worker form, so a call here may join a fetch started with
		 * restoreToCluster true and receive that result.
		 */
		public void getDataStoreList(String server, IBpVMReqListener listener, String proxy, String vcOrEsxServer, String esxHost) {
			getDataStoreList(server, listener, proxy, vcOrEsxServer, esxHost, false);
		}

		/**
		 * Shares the resource pool worker slot with the six-argument form, with the same joining
		 * behaviour.
		 */
		public void getResourcePoolList(String server, IBpVMReqListener listener, String proxy, String esxServer, String vcOrEsxServer) {
			getResourcePoolList(server, listener, proxy, esxServer, vcOrEsxServer, false);
		}

		/**
		 * Joins a running network options fetch started by either form, whatever its
		 * restoreToCluster value.
		 */
		public void getNetworkOptions(String server, IBpVMReqListener listener, String proxy, String vcOrEsxServerName, String esxHost) {
			getNetworkOptions(server, listener, proxy, vcOrEsxServerName, esxHost, false);
		}

		/**
		 * Shares the hierarchy worker slot, so a running fetch started with restoreToCluster true
		 * is joined instead of a new one being started.
		 */
		public void fetchDataStoreHierarchy(String server, IBpVMReqListener listener, String proxy, String vcOrEsxServer, String dataCenter, String esxHost) {
			fetchDataStoreHierarchy(server, listener, proxy, vcOrEsxServer, dataCenter, esxHost, false);
		}

		/**
		 * Blocking form that both four-argument and five-argument callers end in; PortalException
		 * reaches the caller.
		 */
		public ArrayList<DataStore> getDataStoreList(String server, String proxy, String vcOrEsxServer, String esxHost , boolean restoreToCluster) throws PortalException {
			return bpVMReqPortal.getDataStoreList(server, proxy, vcOrEsxServer, esxHost, restoreToCluster);
		}

		/**
		 * Read only by debugPrint in this class.
		 */
		private String debugHeader_;

		/**
		 * Join-or-start scheme with a slot that is separate from the data store hierarchy slot,
		 * although both report through dataStoreListUpdated.
		 */
		public void getDataStoreList(final String server, final IBpVMReqListener listener, final String proxy, final String vcOrEsxServer,final String esxHost, final boolean restoreToCluster) {
	        synchronized (m_DataStoreListWorkerLock_) {
	            // A joiner receives the list for the first caller's proxy, vcOrEsxServer, esxHost
	            // and restoreToCluster.
	            if (m_DataStoreListWorking_) {
	                // A fetching worker is active: just register this listener
	                m_DataStoreListWorker_.addBpVMReqListListener(listener);
	                return;
	            }

	            m_DataStoreListWorking_ = true;

	        m_DataStoreListWorker_ = new GetInfoSwingWorker() {

	            public Object construct() {

	                debugPrint("getDataStoreList: fetching start");

	                // Added on the worker thread, after any caller who joined in the meantime.
	                m_DataStoreListWorker_.addBpVMReqListListener(listener);

	                try {
	                    // Either the list or the caught PortalException becomes the worker's
	                    // value.
	                    return bpVMReqPortal.getDataStoreList(server, proxy, vcOrEsxServer, esxHost, restoreToCluster);
	                } catch (PortalException e) {
	                    return e;
	                }
	            }

	            public void finished() {

	                debugPrint("DataStoreList: list received finish");

	                synchronized (m_DataStoreListWorkerLock_) {
	                    // The flag stays true during notification and is cleared at the end of the
	                    // block.
	                    m_DataStoreListWorking_ = true;

	                    Object obj = getValue();

	                    if (obj instanceof PortalException) {
	                        debugPrint("getDataStore: PortalException"
	                                + ((PortalException) obj).getMessage());

	                        // Fetch failed: notify every listener on this worker
	                    	notifyFailureListeners(new PortalExceptionEvent(this, (PortalException) obj));
	                    } else {

	                        // DataStore list fetched successfully: notify listeners
	                    	BpVMReqEvent event = new BpVMReqEvent(this, obj,  BpVMReqEvent.BPVMREQ_DATA_STORE_EVENT);
	                        // Success carries BPVMREQ_DATA_STORE_EVENT, the same type as the
	                        // hierarchy fetch, so a listener cannot tell the two apart by type.
	                        fireDataStoreFetched(event, workerListeners_);
	                    }

	                    // Allow another fetching process to start
	                    m_DataStoreListWorker_ = null;
	                    // Frees the slot for the next data store list call.
	                    m_DataStoreListWorking_ = false;
	                }
	            }
	        };
	        }

	        m_DataStoreListWorker_.start();
	    }

		/**
		 * Slot for getDataStoreList: the worker that calls join, the lock guarding it and the flag
		 * that marks it active.
		 */
		private GetInfoSwingWorker m_DataStoreListWorker_;
		private Object m_DataStoreListWorkerLock_ = new Object();
		private boolean m_DataStoreListWorking_ = false;
		/**
		 * Slot for fetchVirtualMachineList, kept apart from every other request kind.
		 */
		private GetInfoSwingWorker m_SearchVMListWorker_;
		private Object m_SearchVMListWorkerLock_ = new Object();
		private boolean m_SearchVMListWorking_ = false;

		/**
		 * Join-or-start scheme; a joiner receives the list for the first caller's selectedServer
		 * and clientName.
		 */
		public void fetchVirtualMachineList(final String selectedServer, final String clientName,final IBpVMReqListener listener) {

	        synchronized (m_SearchVMListWorkerLock_) {
	            if (m_SearchVMListWorking_) {
	                // A fetching worker is active: just register this listener
	            	 m_SearchVMListWorker_.addBpVMReqListListener(listener);
	                return;
	            }

	            m_SearchVMListWorking_ = true;

	        m_SearchVMListWorker_ = new GetInfoSwingWorker() {

	            public Object construct() {

	                debugPrint("fetchVirtualMachineList: fetching start");

	                // Registered from the worker thread; earlier joiners are already in the list.
	                m_SearchVMListWorker_.addBpVMReqListListener(listener);

	                try {
	                    // A PortalException becomes the worker's value and is reported in
	                    // finished().
	                    return bpVMReqPortal.fetchVirtualMachineList(selectedServer, clientName);
	                } catch (PortalException e) {
	                    return e;
	                }
	            }

	            public void finished() {

	                debugPrint("fetchVirtualMachineList: list received finish");

	                synchronized (m_SearchVMListWorkerLock_) {
	                    // The flag stays true while listeners are called.
	                    m_SearchVMListWorking_ = true;

	                    Object obj = getValue();

	                    if (obj instanceof PortalException) {
	                        debugPrint("fetchVirtualMachineList: PortalException"
	                                + ((PortalException) obj).getMessage());

	                        // Error fetching VMs: notify every listener on this worker
	                    	notifyFailureListeners(new PortalExceptionEvent(this, (PortalException) obj));
	                    } else {

	                        // VM list fetched successfully: notify listeners
	                    	BpVMReqEvent event = new BpVMReqEvent(this, obj,  BpVMReqEvent.BPVMREQ_SEARCH_VM_EVENT);
	                        // fireVMListFetched is not a member of GetInfoSwingWorker, so this
	                        // call resolves to the method on the enclosing delegate.
	                        fireVMListFetched(event, workerListeners_);
	                    }

	                    // Allow another fetching process to start
	                    m_SearchVMListWorker_ = null;
	                    // The next call after this starts a new search instead of reusing this
	                    // one.
	                    m_SearchVMListWorking_ = false;
	                }
	            }
	        };
	        }

	        m_SearchVMListWorker_.start();
	    }

		/**
		 * Declared on the delegate rather than on the worker, but it walks the same class and
		 * listener pairs in reverse and calls only the IBpVMReqListener entries.
		 */
		protected void fireVMListFetched(BpVMReqEvent event, EventListenerList workerListeners_) {
	            Object[] listeners = workerListeners_.getListenerList();
	            Debug.println("in VirtualMachineEvent ");

	            // Run through the listeners list and notify everyone
	            for (int i = listeners.length - 2; i >= 0; i -= 2) {
	                // Matching on IBpVMReqListener means each listener gets
	                // searchVMResultListUpdated once despite its second PortalExceptionListener
	                // entry.
	                if (listeners[i] == IBpVMReqListener.class) {
	                    ((IBpVMReqListener) listeners[i + 1]).searchVMResultListUpdated(event);
	                }
	            }
		}

		/**
		 * A new worker per call with no shared slot; only this call's listener is notified,
		 * through portalException or filterFeildsListUpdated.
		 */
		public void fetchFilterList(final String selectedServer, final IBpVMReqListener listener) {
			// Uses a standalone SwingWorker, not a shared one

			SwingWorker worker= new SwingWorker() {

			    public Object construct() {
			        try {
			            // A PortalException is returned as the value so that finished() can choose
			            // the failure callback.
			            return bpVMReqPortal.fetchFilterList(selectedServer);
			        } catch (PortalException e) {
			            return e;
			        }
			    }

			    public void finished() {
			        Object obj = getValue();
			        if (obj instanceof PortalException) {
			            // Fetch failed: notify the caller's listener
			            listener.portalException(new PortalExceptionEvent(this, (PortalException) obj));
			        } else {

			            // Filter list fetched successfully: notify listener
			            BpVMReqEvent event = new BpVMReqEvent(this, obj, BpVMReqEvent.BPVMREQ_VM_FILTER_LIST_EVENT);
			            // The event carries BPVMREQ_VM_FILTER_LIST_EVENT and the untyped portal
			            // result.
			            listener.filterFeildsListUpdated(event);
			        }
			    }
			};

			worker.start();
		}

		/**
		 * A new worker per call; keyword is passed to the portal unchanged, and overlapping calls
		 * each query the portal.
		 */
		public void fetchOperationList(final String selectedServer, final String keyword, final IBpVMReqListener listener) {
			// Uses a standalone SwingWorker, not a shared one

			SwingWorker worker= new SwingWorker() {

			    public Object construct() {
			        try {
			            return bpVMReqPortal.fetchOperationList(selectedServer, keyword);
			        } catch (PortalException e) {
			            return e;
			        }
			    }

			    public void finished() {
			        Object obj = getValue();
			        // Only this call's listener is told of a failure.
			        if (obj instanceof PortalException) {
			            // Fetch failed: notify the caller's listener
			            listener.portalException(new PortalExceptionEvent(this, (PortalException) obj));
			        } else {

			            // Operation list fetched successfully: notify listener
			            BpVMReqEvent event = new BpVMReqEvent(this, obj, BpVMReqEvent.BPVMREQ_VM_OPERATION_LIST_EVENT);
			            // The event carries BPVMREQ_VM_OPERATION_LIST_EVENT and goes to
			            // filterOperationsListUpdated.
			            listener.filterOperationsListUpdated(event);
			        }
			    }
			};

			worker.start();
		}

		/**
		 * A new worker per call; browseType is passed to the portal unchanged.
		 */
		public void fetchVMBrowseHirarchy(final String selectedServer, final String browseType, final IVMDataFetchListener listener) {
			// Uses a standalone SwingWorker, not a shared one

			SwingWorker worker= new SwingWorker() {

			    public Object construct() {
			        try {
			            return bpVMReqPortal.fetchVMBrowseHirarchy(selectedServer, browseType);
			        } catch (PortalException e) {
			            return e;
			        }
			    }

			    public void finished() {
			        Object obj = getValue();
			        // A failure goes only to this call's listener through portalException.
			        if (obj instanceof PortalException) {
			            // Fetch failed: notify the caller's listener
			            listener.portalException(new PortalExceptionEvent(this, (PortalException) obj));
			        } else {

			            // VM browse hierarchy fetched successfully: notify listener
			            VMHierarchyEvent event = new VMHierarchyEvent(this, (ESXServerInfo) obj);
			            // The result is cast to ESXServerInfo and delivered through
			            // fetchVMHierarchy, the same callback that fetchVCHierarchy uses, so a
			            // listener serving both cannot tell them apart by callback.
			            listener.fetchVMHierarchy(event);
			        }
			    }
			};

			worker.start();
		}

}
