/*
 * Lets a UI ask a backup master server, through an IBpVMReqPortal, for virtual machine data such
 * as proxy lists, ESX and vCenter lists, datastores, resource pools, networks, vCloud details and
 * pre-restore checks. Each request has a blocking form that hands straight to the portal and
 * throws PortalException, and most have a listener form that runs the same portal call in a
 * SwingWorker and reports through events. Listener forms that use GetInfoSwingWorker share one
 * lock, busy flag and worker field per request kind. A call made while that kind is busy does not
 * start a second fetch: it joins the running worker and receives that worker's result. The
 * remaining listener forms start a fresh plain SwingWorker on every call and report to that call's
 * listener alone.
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
import vrts.shared.utilities.Debug;

/**
 * Extends PortalImpl, whose constructor gets the same subject and server as the portal built
 * below, and overrides its debugPrint.
 */
public class BpVMReqDelegate extends PortalImpl
{
    /**
     * Every public method, blocking or not, ends in a call on this portal; it is set once in the
     * constructor and never replaced.
     */
    private IBpVMReqPortal bpVMReqPortal = null;
    /**
     * Worker for the proxy server list; non-null only while m_VMProxyWorking_ is true, so that
     * joining callers have a worker to register on.
     */
    private GetInfoSwingWorker       m_BpVMReqInfoWorker_;
    /**
     * Guards m_VMProxyWorking_ and m_BpVMReqInfoWorker_; finished() takes it again so that
     * clearing the worker and the flag cannot interleave with a new caller's check.
     */
    private Object                   m_VMProxyInfoWorkerLock_ =                               new Object();
    private boolean                  m_VMProxyWorking_ = false;
    /**
     * Put in front of every message written by debugPrint.
     */
    private String                   debugHeader_;
    /**
     * Lock, busy flag and worker for the VC/ESX server list; same join-or-start pattern as the
     * proxy list fields above.
     */
    private Object                   m_VCEsxListWorkerLock_ =                                 new Object();
    private boolean                  m_VCEsxListWorking_ = false;
    private GetInfoSwingWorker       m_VCEsxListWorker_;
    /**
     * Lock, busy flag and worker for fetchVirtualMachineList, whose results go out through
     * fireVMListFetched on the outer class.
     */
    private Object                   m_SearchVMListWorkerLock_ =                              new Object();
    private boolean                  m_SearchVMListWorking_ = false;
    private GetInfoSwingWorker       m_SearchVMListWorker_;
    /**
     * Three separate locks: datastore hierarchy, datastore list and resource pool requests never
     * block or join each other, even though both datastore paths fire the same
     * BPVMREQ_DATA_STORE_EVENT.
     */
    private Object                   m_DataStoreWorkerLock_ =                                 new Object();
    private Object                   m_DataStoreListWorkerLock_ =                             new Object();
    private Object                   m_ResourcePoolWorkerLock_ =                              new Object();
    private boolean                  m_DataStoreWorking_ = false;
    private boolean                  m_DataStoreListWorking_ = false;
    private boolean                  m_ResourcePoolWorking_ = false;
    private GetInfoSwingWorker       m_DataStoreWorker_;
    private GetInfoSwingWorker       m_DataStoreListWorker_;
    private GetInfoSwingWorker       m_ResourcePoolWorker_;
    /**
     * Lock, busy flag and worker for transfer types; none of the shown methods reads or sets these
     * three fields.
     */
    private Object                   m_TransferTypeWorkerLock_ =                              new Object();
    private boolean                  m_TransferTypeWorking_ = false;
    private GetInfoSwingWorker       m_TransferTypeWorker_;
    /**
     * Shared by both doOriginalLocationPreRestoreValidation and
     * doDifferentLocationPreRestoreValidation, so only one pre-restore check of either kind runs
     * at a time.
     */
    private Object                   m_PreRestoreCheckWorkerLock_ =                           new Object();
    private boolean                  m_PreRestoreCheckWorking_ = false;
    private GetInfoSwingWorker       m_PreRestoreCheckWorker_;
    /**
     * Lock, busy flag and worker for the asynchronous getNetworkOptions.
     */
    private Object m_NetworkOptionsWorkerLock_ =     new Object();
    private boolean m_NetworkOptionsWorking_ = false;
    private GetInfoSwingWorker m_NetworkOptionsWorker_;
    /**
     * Lock, busy flag and worker for fetchVCloudVCenterServerInfo.
     */
    private Object                   m_vCloudWorkerLock_ =                                 new Object();
    private boolean                  m_vCloudInfoWorking_ = false;
    private GetInfoSwingWorker m_vCloudInfoWorker_;
    
    
     /**
     * Constructor
     */
    public BpVMReqDelegate(Subject subject, String server)
    {
        // PortalImpl is set up first; the portal below is then built with the same subject and
        // server, so both talk to one server as one caller.
        super(subject, server);
        // Every later request goes through this portal; nothing else assigns it.
        bpVMReqPortal = new BpVMReqPortal(subject, server);
        
    }
    
    /**
     * To retrive  the requested proxy vm list
     * @param server: master server
     */
    public List<ProxyInfo> getProxyServerList(String server, int listOptions) throws PortalException
    {
    	// Blocking form: returns whatever the portal returns and lets its PortalException reach
    	// the caller.
    	return (bpVMReqPortal.getProxyServerList(server, listOptions));
    }
    
    /**
     * To retrive  the requested Proxy vm list
     * @param server:             master server.
     */
    public void getProxyServerList(final String server, final int listOptions, final IBpVMReqListener listener)
    {
        // The check and the claim of the busy flag happen under one lock, so of two callers
        // arriving together only one builds a worker and the other joins it.
        synchronized(m_VMProxyInfoWorkerLock_)
        {
            // A proxy list fetch is already running: the new listener is put on that worker and
            // gets its result, even when this call passed a different server or listOptions.
            if(m_VMProxyWorking_)
            {
                // Registered for both success and failure, because this path reports failures
                // through notifyFailureListeners rather than to one listener.
                m_BpVMReqInfoWorker_.addBpVMReqListListener(listener);
                m_BpVMReqInfoWorker_.addFailureListener(listener);
                return;
            }
            // Claimed before the worker exists; the worker is assigned within this same locked
            // block, so a joining caller always finds it set.
            m_VMProxyWorking_ = true;
        // Built inside the lock here, unlike the other pooled requests, and started only after the
        // lock is released.
        m_BpVMReqInfoWorker_ = new GetInfoSwingWorker()
                                    {
                                        public Object construct()
                                        {
                                            debugPrint("getProxyServerList: fetching start");
                                            // The starting listener is registered here rather than
                                            // in the method body, alongside any joiners already
                                            // added through the busy path.
                                            m_BpVMReqInfoWorker_.addBpVMReqListListener(listener);
                                            m_BpVMReqInfoWorker_.addFailureListener(listener);
                                            // A PortalException is returned rather than thrown, so
                                            // getValue() in finished() yields either the list or
                                            // the exception and the instanceof test there picks
                                            // the event.
                                            try {
												return bpVMReqPortal.getProxyServerList(server, listOptions);
											} catch (PortalException e) {
												 return e;
											}
                                        }

                                        // Runs once the fetch is done; inside this anonymous class
                                        // "this" is the worker, so every event built here names
                                        // the worker as its source, not the delegate.
                                        public void finished()
                                        {
                                            debugPrint("getProxyServerList: list received finish");

                                            synchronized(m_VMProxyInfoWorkerLock_)
                                            {
                                                m_VMProxyWorking_ = true;
                                            
                                                // Either the proxy list from the portal or the
                                                // PortalException caught in construct(); a null list
                                                // is not a PortalException and goes out as a normal
                                                // event.
                                                Object returnValue = getValue();
                                            
                                                if(returnValue instanceof PortalException)
                                                {
                                                    debugPrint("getProxyServerList: PortalException"+((PortalException)returnValue).getMessage());
                                                    // Failures go to every listener registered on this
                                                    // worker, the starting one included, most recently
                                                    // added first.
                                                    notifyFailureListeners(new PortalExceptionEvent(this, (PortalException)returnValue));
                                                }
                                                else
                                                {

                                                    // The event carries the raw result; listeners read
                                                    // it by BPVMREQ_PROXY_SERVER_EVENT, and the worker's
                                                    // own list field decides who hears it.
                                                    BpVMReqEvent event = new BpVMReqEvent(this, returnValue,BpVMReqEvent.BPVMREQ_PROXY_SERVER_EVENT);
                                                    fireProxyServerListFetched(event,this.workerListeners_);
                                                }

                                                // Clearing the worker and the flag together under
                                                // the lock ends this round; the next caller starts a
                                                // new fetch instead of joining a finished one.
                                                m_BpVMReqInfoWorker_ = null;

                                                m_VMProxyWorking_ = false;
                                            }
                                        }
                                    };
        }


            // The lock is not held here; the worker field was already set under it, so joiners
            // arriving now register on this worker.
            m_BpVMReqInfoWorker_.start();



   }
  	/**
     *To Fetch the dataStore hierarichy to select the data store for new VM
     *@param server:             master server.
     *@param proxy              proxy server.
     *@param vcOrEsxServer      vCenter or ESX server.
     *@param dataCenter         data center.
     *@param esxHost            ESX host.
     */
    public ESXServerInfo fetchDataStoreHierarchy(
    		String server,
    		String proxy,
    		String vcOrEsxServer,
    		String dataCenter,
    		String esxHost)throws PortalException
    {
    	// Blocking form: the five strings go to the portal unchanged and the hierarchy comes back
    	// as ESXServerInfo.
    	return bpVMReqPortal.fetchDataStoreHierarchy(server,proxy,vcOrEsxServer,dataCenter,esxHost);
    }
    
    /**
     * Asynchronous datastore hierarchy fetch; success is reported through dataStoreListUpdated,
     * the same callback used by the asynchronous getDataStoreList.
     */
    public void fetchDataStoreHierarchy(final String server,
            final IBpVMReqListener listener,
            final String proxy,
    		final String vcOrEsxServer,
    		final String dataCenter,
    		final String esxHost)
    {
        // Join-or-start: if a hierarchy fetch is running, the listener joins it and this call's
        // proxy, server, data center and host are not used.
        synchronized(m_DataStoreWorkerLock_)
        {
            if(m_DataStoreWorking_)
            {
                m_DataStoreWorker_.addBpVMReqListListener(listener);
                return;
            }
            m_DataStoreWorking_ = true;
        }
        // Assigned after the lock is released, unlike in the proxy path.
        m_DataStoreWorker_ = new GetInfoSwingWorker()
        {
        	public Object construct()
            {
                debugPrint("getDataStore: fetching start");
                // The starting listener joins the worker's own list here so that the success
                // fan-out below reaches it with any joiners.
                m_DataStoreWorker_.addBpVMReqListListener(listener);
            	try{
          		return  bpVMReqPortal.fetchDataStoreHierarchy(server,proxy,vcOrEsxServer,dataCenter,esxHost);
                }
            	catch(PortalException pex)
            	{
            		// Returned, not thrown, so finished() can tell success from failure with
            		// instanceof.
            		return pex;
            	}
                         
            }
        
        public void finished()
        {
            debugPrint("DataStore: list received finish");

            synchronized(m_DataStoreWorkerLock_)
            {
                m_DataStoreWorking_ = true;
            
                Object returnValue = getValue();
            
                if(returnValue instanceof PortalException)
                {
                    debugPrint("getDataStore: PortalException"+((PortalException)returnValue).getMessage());
                    // Only the listener of the call that started this worker gets the failure;
                    // listeners that joined later get neither a failure nor a data event.
                    listener.portalException(new PortalExceptionEvent(this, (PortalException)returnValue));
                }
                else
                {
                    BpVMReqEvent event = new BpVMReqEvent(this,returnValue,BpVMReqEvent.BPVMREQ_DATA_STORE_EVENT);
                    // Passes this worker's list explicitly; fireDataStoreFetched walks it newest
                    // first and calls dataStoreListUpdated on each IBpVMReqListener.
                    fireDataStoreFetched(event,this.workerListeners_);
                }
                // The worker is dropped inside the lock; the busy flag is cleared after the lock
                // is released.
                m_DataStoreWorker_ = null;
            }
            m_DataStoreWorking_ = false;
        }
    };
    m_DataStoreWorker_.start();



    }
  	 /**
     * To connect to VC or ESX and get the list of their hosts.
     * @param server:             master server.
     */
    public ArrayList getVCEsxList(String server) throws PortalException
    {
    	// Blocking form of the VC/ESX list lookup; the raw ArrayList comes straight from the
    	// portal.
    	return bpVMReqPortal.getVCEsxList(server);
    }
    
    /**
     * To retrive  the VC/ESX server list
     * @param server:             master server.
     */
    public void getVCEsxList(final String server, final IBpVMReqListener listener)
    {
        // Example: caller A asks for server m1 and starts worker W; caller B asks for m2 before W
        // finishes and only joins W, so both A and B receive m1's list.
        synchronized(m_VCEsxListWorkerLock_)
        {
            if(m_VCEsxListWorking_)
            {
                m_VCEsxListWorker_.addBpVMReqListListener(listener);
                return;
            }
            m_VCEsxListWorking_ = true;
        }
        m_VCEsxListWorker_ = new GetInfoSwingWorker()
                                    {
                                        public Object construct()
                                        {
                                            debugPrint("getVCEsxList: fetching start");
                                            // The starting listener is added to the list that
                                            // fireEsxServerListFetched walks on success.
                                            m_VCEsxListWorker_.addBpVMReqListListener(listener);
                                            try {
												return bpVMReqPortal.getVCEsxList(server);
											} catch (PortalException e) {
												 return e;
											}
                                        }

                                        public void finished()
                                        {
                                            debugPrint("getVCEsxList: list received finish");

                                            synchronized(m_VCEsxListWorkerLock_)
                                            {
                                                m_VCEsxListWorking_ = true;
                                            
                                                Object returnValue = getValue();
                                            
                                                if(returnValue instanceof PortalException)
                                                {
                                                    debugPrint("getVCEsxList: PortalException"+((PortalException)returnValue).getMessage());
                                                    // A failure is sent to the starting listener only,
                                                    // as PortalExceptionEvent with the worker as source.
                                                    listener.portalException(new PortalExceptionEvent(this, (PortalException)returnValue));
                                                }
                                                else
                                                {

                                                    BpVMReqEvent event = new BpVMReqEvent(this, returnValue,BpVMReqEvent.BPVMREQ_VCESX_SERVER_EVENT);
                                                    // Success reaches every IBpVMReqListener on this
                                                    // worker, the joiners included, through
                                                    // esxServerListUpdated.
                                                    fireEsxServerListFetched(event,this.workerListeners_);
                                                }

                                                m_VCEsxListWorker_ = null;
                                            }

                                            // Once cleared, the next getVCEsxList call builds a
                                            // new worker instead of joining.
                                            m_VCEsxListWorking_ = false;
                                        }
                                    };


            m_VCEsxListWorker_.start();



   }
  
    /**
     * Asynchronous pre-restore validation for a restore to the original location; the portal gets
     * the server and the params object as passed.
     */
    public void doOriginalLocationPreRestoreValidation(final String server,
    	    final IBpVMReqListener listener,
    	    final RestoreValidationParams params)
    	    
    {
        // The same lock and flag as doDifferentLocationPreRestoreValidation: if a check of either
        // kind is running, this listener joins it and gets that check's result, whatever params it
        // passed.
        synchronized(m_PreRestoreCheckWorkerLock_)
        {
            if(m_PreRestoreCheckWorking_)
            {
                m_PreRestoreCheckWorker_.addBpVMReqListListener(listener);
                return;
            }
            m_PreRestoreCheckWorking_ = true;
        }
        m_PreRestoreCheckWorker_ = new GetInfoSwingWorker()
        {
           public Object construct()
           {
               debugPrint("getPreRestoreCheck: fetching start");
               // Listener registration for the success fan-out through firePreRestoreCheckUpdated.
               m_PreRestoreCheckWorker_.addBpVMReqListListener(listener);
               try
               {
                    
                    // The portal's result, or the PortalException caught below, becomes getValue()
                    // in finished().
                    return bpVMReqPortal.doOriginalLocationPreRestoreValidation(server,params);
               }
               catch (PortalException e)
               {
                   return e;
               }
            }
        
        public void finished()
        {
            debugPrint("getPreRestoreCheck: list received finish");

            synchronized(m_PreRestoreCheckWorkerLock_)
            {
                m_PreRestoreCheckWorking_ = true;
            
                Object returnValue = getValue();
            
                if(returnValue instanceof PortalException)
                {
                    debugPrint("getPreRestoreCheck: PortalException"+((PortalException)returnValue).getMessage());
                    // Unlike most failure paths, the failure event is tagged with
                    // BPVMREQ_PRE_RESTORE_EVENT, so the listener can tell it belongs to a
                    // pre-restore check.
                    listener.portalException(new PortalExceptionEvent(this, (PortalException)returnValue,BpVMReqEvent.BPVMREQ_PRE_RESTORE_EVENT));
                }
                else
                {

                    BpVMReqEvent event = new BpVMReqEvent(this, returnValue,BpVMReqEvent.BPVMREQ_PRE_RESTORE_EVENT);
                    // Success calls preRestoreValidationUpdated on every IBpVMReqListener
                    // registered on this worker, newest first.
                    firePreRestoreCheckUpdated(event,this.workerListeners_);
                }

                m_PreRestoreCheckWorker_ = null;
            }

            // Frees the shared pre-restore slot for both original- and different-location
            // requests.
            m_PreRestoreCheckWorking_ = false;
        }
    };
    m_PreRestoreCheckWorker_.start();





    }

    /**
     * Function to get Hierarchy of DCs,Clusters,Esx Hosts for Recover option Alternate client Restore.
     * The result is delivered to the listener.
     * @param server
     * @param proxy
     * @param vCServerName
     * @param listener
     */
    public void fetchVCHierarchy(final String server,final String proxy,
    		final String vCServerName, 
    		final IVMDataFetchListener listener) {
        // Not pooled: each call makes its own worker, so two calls in a row make two portal
        // requests and each listener hears only its own.
        SwingWorker vcHierarchyWorker_;
        
        vcHierarchyWorker_ =  new SwingWorker()
        {
            public Object construct() {
                try {
                     // The exception is returned so that finished() receives it through
                     // getValue().
                     return bpVMReqPortal.fetchVCHierarchy(server, proxy, vCServerName);
                } catch (PortalException e) {
                    return e;
                }
            }

            public void finished() {
                Object returnValue = getValue();
                // Failure goes to this call's IVMDataFetchListener only.
                if (returnValue instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                } else {
                    // Any result that is not a PortalException is cast to ESXServerInfo; a null
                    // result passes the cast and the listener gets an event with null data.
                    VMHierarchyEvent event = new VMHierarchyEvent(this,(ESXServerInfo) returnValue);
                    listener.fetchVMHierarchy(event);
                }
            }
        }; 
        
        // Nothing keeps a reference to the worker after this; the listener is the only way the
        // result comes back.
        vcHierarchyWorker_.start();
    }

    /**
     * Function to get list of VMs that  are part of vApp.
     * @param masterServer
     * @param proxy: proxy server
     * @param server
     * @param orgName
     * @param vAppName
     * @param catalogName
     * @param isTemplate
     * @return ArrayList List of VM names
     * @throws PortalException
     */
    public ArrayList<String> getvAppVMList(String masterServer,String proxy, String server,
			String orgName, String vAppName, String catalogName, boolean isTemplate) throws PortalException {
		// Blocking form; all seven arguments, isTemplate included, go to the portal unchanged.
		return bpVMReqPortal.getvAppVMList(masterServer, proxy, server, orgName, vAppName,
				catalogName, isTemplate);
	}

	/**
     * Function to get vCloud Server Information
     * @param masterServer
     * @param proxyServer
     * @param vCloudServerName
     * @return VCloudServerInfo
     * @throws PortalException
     */
    public VCloudServerInfo getVCloudServerInfo(String masterServer, String proxyServer, String vCloudServerName) throws PortalException {
        // Blocking form; no worker and no listener, the portal's PortalException reaches the
        // caller.
        return bpVMReqPortal.getVCloudServerInfo(masterServer, proxyServer, vCloudServerName);
    }
    
    /**
     *To Fetch the Information of vCloud.
     *@param server:             master server.
     *@param listener             IBpVMReqListener .
     *@param proxyClient           proxy server.
     *@param vCloudServer       vCloud server name.
     */
  	public void fetchVCloudVCenterServerInfo(
			final String server,
			final IBpVMReqListener listener,
			final String proxyClient,
			final String vCloudServer) {
        // Join-or-start for vCloud information: a running fetch takes the new listener, whose
        // proxy and vCloud server arguments are then unused.
        synchronized(m_vCloudWorkerLock_)
        {
            if(m_vCloudInfoWorking_)
            {
                m_vCloudInfoWorker_.addBpVMReqListListener(listener);
                return;
            }
            m_vCloudInfoWorking_ = true;
        }
        m_vCloudInfoWorker_ = new GetInfoSwingWorker()
        {
            public Object construct()
            {
                debugPrint("fetchVCloudVCenterServerInfo: fetching start");
                // The starting listener is added to the worker's list for the success fan-out.
                m_vCloudInfoWorker_.addBpVMReqListListener(listener);
                try {
                    // The PortalException from the portal is caught and returned so that it
                    // travels to finished() as the worker's value.
                    return bpVMReqPortal.fetchVCloudVCenterServerInfo(server, proxyClient, vCloudServer);
                } catch (PortalException e) {
                     return e;
                }
            }

            public void finished()
            {
                debugPrint("fetchVCloudVCenterServerInfo: Info received finish");

                synchronized(m_vCloudWorkerLock_)
                {
                    m_vCloudInfoWorking_ = true;
                
                    Object returnValue = getValue();
                
                    if(returnValue instanceof PortalException)
                    {
                        debugPrint("fetchVCloudVCenterServerInfo: PortalException"+((PortalException)returnValue).getMessage());
                        // Failure goes to the starting listener only, without an event type tag.
                        listener.portalException(new PortalExceptionEvent(this, (PortalException)returnValue));
                    }
                    else
                    {

                        BpVMReqEvent event = new BpVMReqEvent(this, returnValue,BpVMReqEvent.BPVMREQ_VCLOUD_SERVER_INFO_EVENT);
                        // Calls vCloudvCenterServerInfoUpdated on every IBpVMReqListener on this
                        // worker, joiners included.
                        firevCenterServerInfoUpdated(event,this.workerListeners_);
                    }

                    m_vCloudInfoWorker_ = null;
                }

                // Cleared outside the lock; after this a new call starts its own vCloud fetch.
                m_vCloudInfoWorking_ = false;
            }
        };


        m_vCloudInfoWorker_.start();


  	}
  	
      /**
     * Function to get list of virtual machines for the given server and filter params.
     * @param server
     * @param proxy
     * @param uuid
     * @param vcOrEsxServer
     * @param displayName
     * @param folderPath
     * @param resourcePoolPath
     * @param isHyperV
     * @param ignoreUUID
     * @return ArrayList List of virtual machines
     * @throws PortalException
     */
     public ArrayList getVMList(String server, 
							     String proxy,
							     String uuid,
							     String vcOrEsxServer,
							     String displayName,
							     String folderPath,
							     String resourcePoolPath,
							     boolean isHyperV,
							     boolean ignoreUUID) throws PortalException
    {
        // Blocking form: the filter values and both flags go to the portal unchanged, and its
        // PortalException propagates.
        return bpVMReqPortal.getVMList(server, proxy, uuid, vcOrEsxServer, displayName, folderPath, resourcePoolPath, isHyperV, ignoreUUID);
    }
     /**
      * Used to get list of files and folders from specified directory.
      * @param server
      * @param proxy
      * @param hyperVServer
      * @param dir
      * @return
      * @throws PortalException
      */
     
     public ProxyDirectory fetchHyperVTargetDirectory(String server,String proxy, String hyperVServer, String dir) throws PortalException
     {
    	 // Blocking form; dir is passed as given and the portal decides what it lists.
    	 return bpVMReqPortal.fetchHyperVTargetDirectory(server, proxy, hyperVServer, dir);
     }
     
    /**
     * Twin of doOriginalLocationPreRestoreValidation that calls the portal's different-location
     * check; it uses the same worker, lock and flag, so the two kinds of check share one in-flight
     * slot.
     */
    public void doDifferentLocationPreRestoreValidation(final String server,
	    final IBpVMReqListener listener,
	    final RestoreValidationParams params)
	    
	{
      // Example: an original-location check is running; calling this now only adds the listener,
      // which then receives the original-location result through preRestoreValidationUpdated.
      synchronized(m_PreRestoreCheckWorkerLock_)
      {
          if(m_PreRestoreCheckWorking_)
          {
              m_PreRestoreCheckWorker_.addBpVMReqListListener(listener);
              return;
          }
          m_PreRestoreCheckWorking_ = true;
      }
      m_PreRestoreCheckWorker_ = new GetInfoSwingWorker()
      {
         public Object construct()
         {
             debugPrint("getPreRestoreCheck: fetching start");
             // Registered inside the worker so the starting listener is included when
             // firePreRestoreCheckUpdated walks the list.
             m_PreRestoreCheckWorker_.addBpVMReqListListener(listener);
             try
             {
                  
                  // Portal result or caught exception becomes the worker's value.
                  return bpVMReqPortal.doDifferentLocationPreRestoreValidation(server,params);
             }
             catch (PortalException e)
             {
                 return e;
             }
          }
      
      public void finished()
      {
          debugPrint("getPreRestoreCheck: list received finish");

          synchronized(m_PreRestoreCheckWorkerLock_)
          {
              m_PreRestoreCheckWorking_ = true;
          
              Object returnValue = getValue();
          
              if(returnValue instanceof PortalException)
              {
                  debugPrint("getPreRestoreCheck: PortalException"+((PortalException)returnValue).getMessage());
                  // Tagged with BPVMREQ_PRE_RESTORE_EVENT, as in the original-location path; only
                  // the starting listener is told.
                  listener.portalException(new PortalExceptionEvent(this, (PortalException)returnValue,BpVMReqEvent.BPVMREQ_PRE_RESTORE_EVENT));
              }
              else
              {

                  BpVMReqEvent event = new BpVMReqEvent(this, returnValue,BpVMReqEvent.BPVMREQ_PRE_RESTORE_EVENT);
                  // Fans out through preRestoreValidationUpdated, the same callback the
                  // original-location check uses.
                  firePreRestoreCheckUpdated(event,this.workerListeners_);
              }

              m_PreRestoreCheckWorker_ = null;
          }

          // Frees the shared pre-restore slot for either kind of check.
          m_PreRestoreCheckWorking_ = false;
      }
  };
  m_PreRestoreCheckWorker_.start();





}
    
    public ArrayList getNetworkOptions(final String masterServer,final String proxyClient,final String vCenterServer,final String esxServer)throws PortalException
    {
     // Blocking form of the network options lookup; the portal's list comes back as a raw
     // ArrayList.
     return bpVMReqPortal.getNetworkOptions(masterServer, proxyClient,vCenterServer,esxServer);   
    }
    /**
     * To fetch the network options of the given VC or ESX server.
     * @param server:             master server.
     */
  	public void getNetworkOptions(final String server, final IBpVMReqListener listener,
    final String proxyClient,final String vCenterServer,final String esxServer)
    {
        // Join-or-start: while a network fetch runs, a new listener is attached to it and its
        // proxy, vCenter and ESX arguments are ignored.
        synchronized(m_NetworkOptionsWorkerLock_)
        {
            if(m_NetworkOptionsWorking_)
            {
            	m_NetworkOptionsWorker_.addBpVMReqListListener(listener);
                return;
            }
            m_NetworkOptionsWorking_ = true;
        }
        m_NetworkOptionsWorker_ = new GetInfoSwingWorker()
        {
            public Object construct()
            {
                debugPrint("getNetworkOptions: fetching start");
                // Starting listener registered for the networkListUpdated fan-out.
                m_NetworkOptionsWorker_.addBpVMReqListListener(listener);
                try {
                    return bpVMReqPortal.getNetworkOptions(server, proxyClient,vCenterServer,esxServer);
                } catch (PortalException e) {
                     return e;
                }
            }

            public void finished()
            {
                debugPrint("getNetworkOptions: list received finish");

                synchronized(m_NetworkOptionsWorkerLock_)
                {
                	m_NetworkOptionsWorking_ = true;
                
                    Object returnValue = getValue();
                
                    if(returnValue instanceof PortalException)
                    {
                        debugPrint("getNetworkOptions: PortalException"+((PortalException)returnValue).getMessage());
                        // Failure event goes only to the starting listener.
                        listener.portalException(new PortalExceptionEvent(this, (PortalException)returnValue));
                    }
                    else
                    {

                        BpVMReqEvent event = new BpVMReqEvent(this, returnValue,BpVMReqEvent.BPVMREQ_NETWORK_LIST_EVENT);
                        // Every IBpVMReqListener on this worker receives networkListUpdated,
                        // newest first.
                        fireNetworkOptionsFetched(event,this.workerListeners_);
                    }

                    m_NetworkOptionsWorker_ = null;
                }

                // Cleared after the lock is released; the next call starts a new network fetch.
                m_NetworkOptionsWorking_ = false;
            }
        };


        m_NetworkOptionsWorker_.start();


  	}
    
    public boolean isHyperVServer(final String masterServer, String hyperVServerName) throws PortalException
    {
        // Blocking portal query; a PortalException reaches the caller rather than turning into
        // false.
        return bpVMReqPortal.isHyperVServer(masterServer,hyperVServerName);
    }
    /**
     * To fetch the resource pool list of the given VC or ESX server.
     * @param server:             master server.
     */
  	public void getResourcePoolList(
			final String server,
			final IBpVMReqListener listener,
			final String proxyClient,
			final String vCenterServer,
			final String esxServer) {
		// Join-or-start for resource pools, with its own lock, so it runs independently of both
		// datastore requests.
		synchronized (m_ResourcePoolWorkerLock_) {
			if (m_ResourcePoolWorking_) {
				m_ResourcePoolWorker_.addBpVMReqListListener(listener);
				return;
			}
			m_ResourcePoolWorking_ = true;
		}
		m_ResourcePoolWorker_ = new GetInfoSwingWorker() {
			public Object construct() {
				debugPrint("getResourcePoolList: fetching start");
				// Adds the starting listener for the resourcePoolListUpdated fan-out.
				m_ResourcePoolWorker_.addBpVMReqListListener(listener);
				try {
					// The caught exception is returned so that getValue() in finished() can carry
					// either outcome.
					return bpVMReqPortal.getResourcePoolList(server,proxyClient,vCenterServer, esxServer);
				} catch (PortalException pex) {
					return pex;
				}
			}

			public void finished() {
				debugPrint("ResourcePool: list received finish");

				synchronized (m_ResourcePoolWorkerLock_) {
					m_ResourcePoolWorking_ = true;

					Object returnValue =  getValue() ;

					if (returnValue instanceof PortalException)
					{
						debugPrint("getResourcePool: PortalException"
								+ ((PortalException) returnValue).getMessage());
						// Failure event goes only to the listener of the starting call.
						listener.portalException(new PortalExceptionEvent(this,(PortalException) returnValue));
					}
					else
					{

						BpVMReqEvent event = new BpVMReqEvent(this, returnValue,
								BpVMReqEvent.BPVMREQ_RESOURCE_POOL_EVENT);
						// Success is sent to every IBpVMReqListener registered on this worker.
						fireResourcePoolFetched(event, this.workerListeners_);
					}

					m_ResourcePoolWorker_ = null;
				}

				// Cleared outside the lock; a later call then builds a new resource pool worker.
				m_ResourcePoolWorking_ = false;
			}
		};

		m_ResourcePoolWorker_.start();


  	}
    
	/**
	 * Function to Browse Folder Hierarchy. The result is delivered to the listener.
	 * 
	 * @param masterServer
	 * @param proxyServer
	 * @param serverName
	 * @param dataCenter
	 * @param listener
	 */
    public void fetchFolderHierarchy(final String masterServer,final String proxyServer,final String serverName, final String dataCenter,final IVMDataFetchListener listener) {
        // Not pooled: every call starts its own worker and only its own listener hears the
        // outcome.
        SwingWorker folderHierarchyWorker_ = new SwingWorker() {
            public Object construct() {
                try {
                    // The exception is returned so that finished() can report it instead of the
                    // worker losing it.
                    return bpVMReqPortal.fetchFolderHierarchy(masterServer, proxyServer, serverName,dataCenter);
                } catch (PortalException e) {
                    return e;
                }
            }

            public void finished() {
                Object returnValue = getValue();
                if (returnValue instanceof PortalException) {
                    // Failure goes to this call's listener only.
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                } else {
                    // Success is cast to ESXServerInfo and delivered through fetchFolderHierarchy,
                    // a different callback from fetchVCHierarchy's fetchVMHierarchy.
                    VMHierarchyEvent event = new VMHierarchyEvent(this, (ESXServerInfo) returnValue);
                    listener.fetchFolderHierarchy(event);
                }
            }
        };

        folderHierarchyWorker_.start();
    }
    
    /**
     * Function to fetch browse folder view
     * @param masterServer
     * @param proxyServer
     * @param serverName
     * @param dataCenter
     * @param viewOption : Selected option to browse
     * @param forceRefresh : force table refresh
     * @param listener
     */
    public void fetchFolderView(final String masterServer,final String proxyServer,final String serverName, final String dataCenter,final BpVMReqConstants.FolderBrowseViewOption viewOption,final boolean forceRefresh,final IVMDataFetchListener listener) {
        // Not pooled: a new worker per call; forceRefresh is passed straight to the portal and is
        // not acted on here.
        SwingWorker folderViewWorker_ = new SwingWorker() {
            public Object construct() {
                try {
                    // The portal's answer, or the exception it threw, becomes the worker's value.
                    return bpVMReqPortal.fetchFolderView(masterServer, proxyServer, serverName,dataCenter,viewOption, forceRefresh);
                } catch (PortalException e) {
                    return e;
                }
            }

            public void finished() {
                Object returnValue = getValue();
                if (returnValue instanceof PortalException) {
                    // Failure reaches only this call's listener.
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                } else {
                    VMHierarchyEvent event = new VMHierarchyEvent(this,(ESXServerInfo) returnValue);
                    // Delivered through fetchFolderView; the result is assumed to be
                    // ESXServerInfo.
                    listener.fetchFolderView(event);
                }
            }
        };

        folderViewWorker_.start();
    }

    /**
     * Function to fetch VM information
     * @param masterServer
     * @param proxyServer
     * @param vCenterServer
     * @param vmMor
     * @return : VMInfo : VMInfo object
     * @throws PortalException
     */
    public VMInfo fetchVMInfo(String masterServer,String proxyServer, String vCenterServer, String vmMor) throws PortalException
    {
    	// Blocking form of the single-VM lookup, passed straight to the portal's fetchVmInfo.
    	return bpVMReqPortal.fetchVmInfo(masterServer,proxyServer,vCenterServer, vmMor);
    }
    
	/**
	 * Base for the pooled workers: holds the listeners of the call that started the worker plus
	 * any callers that joined while it ran, and sends the result to all of them.
	 */
	abstract class GetInfoSwingWorker extends SwingWorker
    {
        /**
         * Guards add and notify on workerListeners_ while callers register from outside and the
         * worker reports.
         */
        private Object listenerLock_ = new Object();
        /**
         * Package-visible so each anonymous subclass's finished() can pass it to the fire methods
         * as this.workerListeners_.
         */
        EventListenerList workerListeners_ = new EventListenerList();

        public GetInfoSwingWorker()
        {
            // Every pooled worker gets this same name, so the name alone does not say which
            // request a worker serves.
            super("BpVMReqDelegate-GetInfoSwingWorker");
        }

        protected void addFailureListener(PortalExceptionListener listener)
        {
            synchronized(listenerLock_)
            {
                // Stored under PortalExceptionListener, so only notifyFailureListeners finds it;
                // the fire methods look for IBpVMReqListener entries only.
                workerListeners_.add(PortalExceptionListener.class, listener);
            }
        }
    /**
    	 * This is used to add a listener that will receive events generated by this
    	 * SwingWorker thread.
    	 * 
    	 * @param listener - data fetch listener to be added
    	 */
        public void addBpVMReqListListener(IBpVMReqListener listener)
        {
            // The list keeps duplicates: adding one listener twice makes it hear the result twice.
            synchronized(listenerLock_)
            {
                // Stored under IBpVMReqListener, which is the class every fire method matches on.
                workerListeners_.add(IBpVMReqListener.class, listener);
            }
        }
        /**
         * Used only by the proxy list path; the other pooled paths send failures straight to their
         * starting listener instead.
         */
        protected void notifyFailureListeners(PortalExceptionEvent event)
        {
            synchronized(listenerLock_)
            {
                // EventListenerList returns pairs: even slots hold the class a listener was added
                // under, odd slots hold the listener.
                Object[] listeners = workerListeners_.getListenerList();

                // Starts at the last pair and steps back by two; with two listeners the array has
                // length four, so i is 2 and then 0 and the newer listener is called first.
                for(int i = listeners.length-2; i>=0; i-=2)
                {
                    // Matches the registration class by identity, so an entry added as
                    // IBpVMReqListener is skipped even if that object is also a
                    // PortalExceptionListener.
                    if(listeners[i] == PortalExceptionListener.class)
                    {
                        ((PortalExceptionListener)listeners[i + 1]).portalException(event);
                    }
                }
            }
        }
        
        /**
         * The parameter shadows the field of the same name; callers pass this.workerListeners_, so
         * the effect is the same list.
         */
        protected void fireNetworkOptionsFetched(BpVMReqEvent event,EventListenerList workerListeners_)
        {
        	Object[] listeners = workerListeners_.getListenerList();
            Debug.println("in NetworkOptionsFetched ");
            
            // Same newest-first walk over class and listener pairs as notifyFailureListeners.
            for(int i = listeners.length-2; i>=0; i-=2)
            {
                if(listeners[i] == IBpVMReqListener.class)
                {
    
                    ((IBpVMReqListener)listeners[i+1]).networkListUpdated(event);
                }
            }
        }
        /**
         * Proxy list success fan-out: each IBpVMReqListener pair gets proxyServerListUpdated.
         */
        protected void fireProxyServerListFetched(BpVMReqEvent event,EventListenerList workerListeners_)
        {
        	Object[] listeners = workerListeners_.getListenerList();
            Debug.println("in VirtualMachineEvent ");
            
            for(int i = listeners.length-2; i>=0; i-=2)
            {
                if(listeners[i] == IBpVMReqListener.class)
                {
    
                    ((IBpVMReqListener)listeners[i+1]).proxyServerListUpdated(event);
                }
            }
        }
        /**
         * VC/ESX list success fan-out through esxServerListUpdated, newest listener first.
         */
        protected void fireEsxServerListFetched(BpVMReqEvent event,EventListenerList workerListeners_)
        {
        	Object[] listeners = workerListeners_.getListenerList();
            Debug.println("in VirtualMachineEvent ");
            
            for(int i = listeners.length-2; i>=0; i-=2)
            {
                if(listeners[i] == IBpVMReqListener.class)
                {
    
                    ((IBpVMReqListener)listeners[i+1]).esxServerListUpdated(event);
                }
            }
        }
        /**
         * vCloud success fan-out; each IBpVMReqListener gets vCloudvCenterServerInfoUpdated.
         */
        protected void firevCenterServerInfoUpdated(BpVMReqEvent event,EventListenerList workerListeners_)
        {
        	Object[] listeners = workerListeners_.getListenerList();
            Debug.println("in firevCloudServerInfoUpdated ");
            
            for(int i = listeners.length-2; i>=0; i-=2)
            {
                if(listeners[i] == IBpVMReqListener.class)
                {
    
                    ((IBpVMReqListener)listeners[i+1]).vCloudvCenterServerInfoUpdated(event);
                }
            }
        }
        
        /**
         * Used by both datastore hierarchy and datastore list workers, so listeners get
         * dataStoreListUpdated for either request and must tell them apart from the event payload.
         */
        protected void fireDataStoreFetched(BpVMReqEvent event,EventListenerList workerListeners_)
        {
        	Object[] listeners = workerListeners_.getListenerList();
            Debug.println("in fireDataStoreFetched ");
            
            for(int i = listeners.length-2; i>=0; i-=2)
            {
                if(listeners[i] == IBpVMReqListener.class)
                {
    
                    ((IBpVMReqListener)listeners[i+1]).dataStoreListUpdated(event);
                }
            }
        }
        /**
         * Resource pool success fan-out through resourcePoolListUpdated, newest first.
         */
        protected void fireResourcePoolFetched(BpVMReqEvent event,EventListenerList workerListeners_)
        {
        	Object[] listeners = workerListeners_.getListenerList();
            Debug.println("in fireResourcePoolFetched ");
            
            for(int i = listeners.length-2; i>=0; i-=2)
            {
                if(listeners[i] == IBpVMReqListener.class)
                {
    
                    ((IBpVMReqListener)listeners[i+1]).resourcePoolListUpdated(event);
                }
            }
        }
        /**
         * Shared by both pre-restore checks; listeners get preRestoreValidationUpdated for either
         * kind.
         */
        protected void firePreRestoreCheckUpdated(BpVMReqEvent event,EventListenerList workerListeners_)
        {
        	Object[] listeners = workerListeners_.getListenerList();
            Debug.println("in firePreRestoreCheckUpdated ");
            
            for(int i = listeners.length-2; i>=0; i-=2)
            {
                if(listeners[i] == IBpVMReqListener.class)
                {
    
                    ((IBpVMReqListener)listeners[i+1]).preRestoreValidationUpdated(event);
                }
            }
        }
    }
	
    @Override
    protected void debugPrint(String msg)
    {
        // Writes at debug level 8 with debugHeader_ in front of the message; this is the
        // debugPrint every worker above calls.
        Debug.println(8,debugHeader_+msg, true);
    }
    
    
    /** 
	 * This method fetches the datastore list information for given vcenter/esxServer
	 * @param server NBU master server
    * @param proxyClient proxy server
    * @param vcOrEsxServer vcenter or esx server to be queried
    * @param esxHost esx host
	 * @return ArrayList the list of datastore objects
	 */
    public ArrayList<DataStore> getDataStoreList(final String server,
    		final String proxyClient,
    		final String vcOrEsxServer,
    		final String esxHost) throws PortalException
    {
    	// Blocking form; the portal's datastore list comes back as is and its PortalException
    	// propagates.
    	return (bpVMReqPortal.getDataStoreList(server, proxyClient,vcOrEsxServer,esxHost));
    }
    
    
    /**
	 * This method fetches the datastore list information for given vcenter/esxServer
	 * and esxHost
	 * @param server: NBU master server
    * @param listener the listener used by the swing worker thread
    * @param proxyClient, proxy server
    * @param vCenterServer vcenter server to be queried
    * @param esxServer esx host to be queried
    */
  public void getDataStoreList(
		  final String server,			  
		  final IBpVMReqListener listener,
		  final String proxyClient, 
		  final String vCenterServer,
		  final String esxServer) 
  {

	  // Join-or-start on the datastore list lock; this is separate from the hierarchy lock, so
	  // both datastore requests can run at once.
	  synchronized(m_DataStoreListWorkerLock_)
      {
          if(m_DataStoreListWorking_)
          {
              m_DataStoreListWorker_.addBpVMReqListListener(listener);
              return;
          }
          m_DataStoreListWorking_ = true;
      }
      m_DataStoreListWorker_ = new GetInfoSwingWorker()
      { public Object construct()
        {
           debugPrint("getDataStoreList: fetching start");
           // Starting listener added for the fireDataStoreFetched fan-out.
           m_DataStoreListWorker_.addBpVMReqListListener(listener);
           try{
        	 // vCenterServer and esxServer go to the portal in the places the blocking form calls
        	 // vcOrEsxServer and esxHost.
        	 return  bpVMReqPortal.getDataStoreList(server, proxyClient,vCenterServer,esxServer);
           }catch(PortalException pex)
           {
        	   return pex;
           }
        
          }

          public void finished()
          {
              debugPrint("DataStoreList: list received finish");

              synchronized(m_DataStoreListWorkerLock_)
              {
                  m_DataStoreListWorking_ = true;
              
                  Object returnValue = getValue();
              
                  if(returnValue instanceof PortalException)
                  {
                      debugPrint("getDataStore: PortalException"+((PortalException)returnValue).getMessage());
                      // Failure goes to the starting listener only.
                      listener.portalException(new PortalExceptionEvent(this, (PortalException)returnValue));
                  }
                  else
                  {

                      BpVMReqEvent event = new BpVMReqEvent(this,returnValue,BpVMReqEvent.BPVMREQ_DATA_STORE_EVENT);
                      // Same event type and callback as the hierarchy path,
                      // BPVMREQ_DATA_STORE_EVENT through dataStoreListUpdated.
                      fireDataStoreFetched(event,this.workerListeners_);
                  }

                  m_DataStoreListWorker_ = null;
              }

              // Cleared outside the lock; after this a new getDataStoreList call starts its own
              // fetch.
              m_DataStoreListWorking_ = false;
          }
      };


      m_DataStoreListWorker_.start();




  }
    
    
    /**
     * Asynchronous VM search for a server and client name; pooled like the others, so a call made
     * while a search runs only joins it and gets that search's result.
     */
    public void fetchVirtualMachineList(final String selectedServer,final String clientName,final IBpVMReqListener listener)
    {
        synchronized(m_SearchVMListWorkerLock_) {
            if(m_SearchVMListWorking_) {
                m_SearchVMListWorker_.addBpVMReqListListener(listener);
                return;
            }
            m_SearchVMListWorking_ = true;
        }

        m_SearchVMListWorker_ = new GetInfoSwingWorker() {
                public Object construct() {
                    debugPrint("fetchVirtualMachineList: fetching start");
                    // Adds the starting listener for the searchVMResultListUpdated fan-out.
                    m_SearchVMListWorker_.addBpVMReqListListener(listener);

                    try {
                        // The caught PortalException is returned and handled in finished().
                        return bpVMReqPortal.fetchVirtualMachineList(selectedServer,clientName);
                    }
                    catch (PortalException pex) {
                        return pex;
                    }
                }

                public void finished() {
                    debugPrint("fetchVirtualMachineList: list received finish");

                    synchronized(m_SearchVMListWorkerLock_) {
                        m_SearchVMListWorking_ = true;
                        Object returnValue = getValue();

                        if (returnValue instanceof PortalException) {
                            debugPrint("fetchVirtualMachineList: PortalException"+((PortalException)returnValue).getMessage());
                            // Failure is sent only to the listener of the starting call.
                            listener.portalException(new PortalExceptionEvent(this,(PortalException)returnValue));
                        } else {
                           
                            BpVMReqEvent event = new BpVMReqEvent(this,returnValue,BpVMReqEvent.BPVMREQ_SEARCH_VM_EVENT);
                            // Calls the outer class's fireVMListFetched, passing this worker's
                            // list, so the search result reaches joiners too.
                            fireVMListFetched(event,this.workerListeners_);
                        }

                        m_SearchVMListWorker_ = null;
                    }

                    // Cleared after the lock; the next search builds a new worker.
                    m_SearchVMListWorking_ = false;
                }
            };


        m_SearchVMListWorker_.start();
    }

    /**
     * Lives on the delegate, not the worker, but walks the list it is handed newest first like the
     * worker's fire methods.
     */
    protected void fireVMListFetched(BpVMReqEvent event,EventListenerList workerListeners_) {
        Object[] listeners = workerListeners_.getListenerList();
        Debug.println("in VirtualMachineEvent ");

        // Only pairs added as IBpVMReqListener are called; failure listeners in the same list are
        // skipped.
        for(int i = listeners.length-2; i>=0; i-=2) {
            if(listeners[i] == IBpVMReqListener.class) {

                ((IBpVMReqListener)listeners[i+1]).searchVMResultListUpdated(event);
            }
        }
    }
	
    /**
     * Not pooled: each call starts its own worker and reports only to its own listener.
     */
    public void fetchFilterList(final String selectedServer,final IBpVMReqListener listener)
    {
        SwingWorker m_FilterListWorker_ = new SwingWorker()
            {
                public Object construct()
                {
                    try {
                        // The exception is returned instead of thrown, so finished() gets it
                        // through getValue().
                        return bpVMReqPortal.fetchFilterList(selectedServer);
                    }
                    catch (PortalException e) {
                        return e;
                    }
                }

                public void finished()
                {
                    Object returnValue = getValue();

                    if (returnValue instanceof PortalException) {
                        listener.portalException(new PortalExceptionEvent(this,(PortalException)returnValue));
                    } else {                       
                        BpVMReqEvent event = new BpVMReqEvent(this,returnValue,BpVMReqEvent.BPVMREQ_VM_FILTER_LIST_EVENT);
                        // The raw result goes out as BPVMREQ_VM_FILTER_LIST_EVENT through
                        // filterFeildsListUpdated, with no cast.
                        listener.filterFeildsListUpdated(event);
                    }
                }
            };

        m_FilterListWorker_.start();
    }
	
   
    /**
     * Not pooled; keyword goes to the portal unchanged and each call hears only its own result.
     */
    public void fetchOperationList(final String selectedServer,final String keyword,final IBpVMReqListener listener)
    {
        SwingWorker m_OperationsListWorker_ = new SwingWorker()
        {
            public Object construct()
            {
                try {
                    return bpVMReqPortal.fetchOperationList(selectedServer,keyword);
                }
                catch (PortalException e) {
                    return e;
                }
            }

            public void finished()
            {
                Object returnValue = getValue();

                if (returnValue instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this,(PortalException)returnValue));
                } else {
                    BpVMReqEvent event = new BpVMReqEvent(this,returnValue,BpVMReqEvent.BPVMREQ_VM_OPERATION_LIST_EVENT);
                    // Result goes out as BPVMREQ_VM_OPERATION_LIST_EVENT through
                    // filterOperationsListUpdated.
                    listener.filterOperationsListUpdated(event);
                }
            }
        };

        m_OperationsListWorker_.start();
    }
    
    /**
     * Not pooled: one worker per call, reporting to its own IVMDataFetchListener.
     */
    public void fetchVMBrowseHirarchy(final String selectedServer,final String browseType,final IVMDataFetchListener listener)
    {
        SwingWorker m_vmHirarchyWorker_ = new SwingWorker() {
            public Object construct() {
                try {
                    // browseType is passed to the portal untouched; the portal decides which
                    // hierarchy it returns.
                    return bpVMReqPortal.fetchVMBrowseHirarchy(selectedServer,browseType);
                } catch (PortalException e) {
                    return e;
                }
            }

            public void finished() {
                Object returnValue = getValue();
                if (returnValue instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                } else {
                    // Cast to ESXServerInfo and sent through fetchVMHierarchy, the same callback
                    // fetchVCHierarchy uses.
                    VMHierarchyEvent event = new VMHierarchyEvent(this,(ESXServerInfo) returnValue);
                    listener.fetchVMHierarchy(event);
                }
            }
        };
        m_vmHirarchyWorker_.start();
    }
    
}
