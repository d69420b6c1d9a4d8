/*
 * Runs BMR portal requests for boot servers, clients, restore preparation, restore options, volume
 * info and tasks on background SwingWorker threads, and reports the results to registered model
 * listeners. Each worker's construct step calls the portal and returns either the payload or a
 * PortalException as its value. Its finished step then sends exceptions to the caller's
 * PortalExceptionListener and payloads to the matching fire method. Boot server, client and task
 * results are cached in fields guarded by their own lock objects, and some operations edit the
 * client cache in place. Refreshes of boot servers, clients, backup end dates and restore options
 * are coalesced: while one is running, later callers only attach their failure listener to it.
 * Before a restore is prepared, preBmrprep checks versions and shared-host certificate flags, and
 * cancelTasks clears those flags again through preCancelTasks.
 */
package vrts.nbu.admin.icache.bmr.adapter;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.bmr.Client;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.BootServer;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.DiscoverTask;
import vrts.nbu.admin.bmr.db.EmbeddedSrtPackage;
import vrts.nbu.admin.bmr.db.P2VRestoreTask;
import vrts.nbu.admin.bmr.db.RestoreOptions;
import vrts.nbu.admin.bmr.db.RestoreTask;
import vrts.nbu.admin.bmr.db.Srt;
import vrts.nbu.admin.bmr.db.VolumeInfo;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.bmr.BMRPortal;
import vrts.nbu.admin.icache.bmr.BMRResourcePortal;
import vrts.nbu.admin.icache.client.HostDBInfo;
import vrts.nbu.admin.icache.client.adapter.IHostWebServiceDelegate;
import vrts.nbu.admin.icache.intf.IBMRPortal;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * One instance serves one subject and server. Callers register model listeners and then call the
 * refresh or action methods, which return at once and report later through events or through the
 * PortalExceptionListener they were given.
 */
public final class BMRDelegate extends PortalImpl implements IBMRDelegate{
	/**
	 * Portal that carries out the server requests here, except SRT lookups, which use a
	 * BMRResourcePortal, and host database calls, which go through the server portal's client DB
	 * delegate.
	 */
	private IBMRPortal bmrPortal_ = null;
    /**
     * Guards bsInfoWorking_ and bsInfoWorker_ together, so checking whether a refresh runs and
     * joining it happen as one step.
     */
    private Object bsInfoWorkerLock_ = new Object();
    /**
     * True while a boot-server refresh worker is running, so that a second refresh joins the
     * running one instead of starting another.
     */
    private boolean bsInfoWorking_ = false;
    private Object bsInfoCacheLock_ = new Object();
    /**
     * Cached boot servers. Null from the start of refreshBSInfo until a fetch succeeds, then the
     * array from the last successful fetch; written under bsInfoCacheLock_.
     */
    private BootServer[] bsInfo_ = null;
    private Object bsEventListenersLock_ = new Object();
    /**
     * Model listeners for boot-server refresh events; changed and walked under
     * bsEventListenersLock_.
     */
    private EventListenerList registeredBSListeners_ = new EventListenerList();
    private Object clientInfoWorkerLock_ = new Object();
    /**
     * Client-refresh counterpart of bsInfoWorking_, guarded by clientInfoWorkerLock_.
     */
    private boolean clientInfoWorking_ = false;
    private Object clientInfoCacheLock_ = new Object();
    /**
     * Cached clients. Cleared by refreshClientInfo and edited in place by getClientDetails and
     * deleteClients, under clientInfoCacheLock_.
     */
    private Client[] clientInfo_ = null;
    private Object clientEventListenersLock_ = new Object();
    private EventListenerList registeredClientListeners_ = new EventListenerList();
    private Object backupEndDateInfoWorkerLock_ = new Object();
    /**
     * Coalescing flags for the backup-end-date and restore-option fetches, each read and written
     * under its own worker lock.
     */
    private boolean backupEndDateInfoWorking_ = false;
    private Object restoreOptionsInfoWorkerLock_ = new Object();
    private boolean restoreOptionsInfoWorking_ = false;
    private Object tasksInfoCacheLock_ = new Object();
    /**
     * Shared task model. refreshTasks creates it on its first success and afterwards replaces its
     * vectors one by one, so getRestoreTasks keeps returning the same object across refreshes.
     */
    private Bmr tasksInfo_ = null;
    /**
     * Serialises the reset, run and read-back of performAllowReissue and autoReissueHostUuid
     * across concurrent restore preparations.
     */
    private Object prepareLock_ = new Object();
    private Object tasksEventListenersLock_ = new Object();
    private EventListenerList registeredTasksListeners_ = new EventListenerList();
    /**
     * Running coalesced workers. Each is non-null only while its working flag is true, and its own
     * finished method sets it back to null.
     */
    GetInfoSwingWorker bsInfoWorker_ = null;
    GetInfoSwingWorker clientInfoWorker_ = null;
    GetInfoSwingWorker backupEndDateInfoWorker_ = null;
    GetInfoSwingWorker restoreOptionsInfoWorker_ = null;

    public static final String BMR_VERSION_81	= "8.1";
    public static final String BMR_VERSION_811	= "8.1.1";
    /**
     * Outputs of preBmrprep: the host uuid chosen for certificate auto reissue, and whether
     * postBmrprep should set the flag on that host.
     */
    public String autoReissueHostUuid = null;
    public boolean performAllowReissue = false;
    
    /* Portal constructor */
    public BMRDelegate(Subject subject, String serverName) {
        // The debug prefix and a dedicated portal for this subject and server are set here; every
        // worker below calls through bmrPortal_.
        super(subject, serverName);
        debugHeader_ = "ICACHE.BMRPortalImpl-> ";   
        bmrPortal_ = new BMRPortal(subject, serverName);
    }
    
    /**
     * Registration locks bsEventListenersLock_, the same object fireBSsRefreshed holds while
     * walking the list, so adding a listener never interleaves with a delivery.
     */
    public void addBSModelListener(BMRBSModelListener l) {
        synchronized(bsEventListenersLock_) {
            registeredBSListeners_.add(BMRBSModelListener.class, l);            
        }
    }
    
    public void removeBSModelListener(BMRBSModelListener l) {
        synchronized(bsEventListenersLock_) {
            registeredBSListeners_.remove(BMRBSModelListener.class, l);            
        }
    }
    
    /**
     * clientEventListenersLock_ also guards the walks in the client fire methods that synchronise
     * on it.
     */
    public void addClientModelListener(BMRClientModelListener l) {
        synchronized(clientEventListenersLock_) {
            registeredClientListeners_.add(BMRClientModelListener.class, l);
        }
    }
    
    public void removeClientModelListener(BMRClientModelListener l) {
        synchronized(clientEventListenersLock_) {
            registeredClientListeners_.remove(BMRClientModelListener.class, l);            
        }
    }
    
    public void addRestoreTasksModelListener(BMRRestoreTaskModelListener l) {
        synchronized(tasksEventListenersLock_) {
            registeredTasksListeners_.add(BMRRestoreTaskModelListener.class, l);
        }
    }
    
    public void removeRestoreTasksModelListener(BMRRestoreTaskModelListener l) {
        synchronized(tasksEventListenersLock_) {
            registeredTasksListeners_.remove(BMRRestoreTaskModelListener.class, l);            
        }
    }
    
    public synchronized void reconnect() {
    	
        // not implemented yet.
    }
    
    /**
     * Returns the current cache without waiting. The value is null while a refresh is running, and
     * stays null when a refresh fails.
     */
    public BootServer[] getBootServers() {
        return bsInfo_;
    }
    
    /**
     * Clears the boot-server cache and fetches it again on a background worker. If a fetch is
     * already running, this caller's listener is only attached to it, so the caller hears of that
     * fetch's failure, and the single result event reaches the model listeners. Otherwise a new
     * worker is created and started. Success updates the cache and fires bootServerRefreshed;
     * failure goes to every failure listener the worker has gathered.
     */
    public void refreshBSInfo(final PortalExceptionListener listener) {
        // The cache is cleared before the coalescing check, so even a caller that joins a running
        // fetch empties the cache until that fetch finishes.
        synchronized(bsInfoCacheLock_) {
            bsInfo_ = null;
        }
        
        synchronized(bsInfoWorkerLock_) {
            // bsInfoWorker_ is non-null here because it is assigned before this lock is released,
            // and it is nulled only together with the flag.
            if(bsInfoWorking_){
                bsInfoWorker_.addFailureListener(listener);
                return;
            } else {
                bsInfoWorking_ = true;
            }
        bsInfoWorker_ = new GetInfoSwingWorker(){
            public Object construct(){
                // The first caller's listener is attached on the worker thread. This still happens
                // before finished, so that caller hears of failures.
                bsInfoWorker_.addFailureListener(listener);
                try{                	
                	// When the server passes the host version check against "7.0.0", registration
                	// is checked first, and a non-zero status ends the fetch as a failure. A
                	// PortalException from either call is returned as the worker's value rather
                	// than thrown.
                	if(HostGenderInfoProvider.isHostVersionCompatible(getSubject(), getServerName(), "7.0.0")) {
						ServerPacket serverPacket = bmrPortal_.fetchBMRRegistered();
						if (serverPacket.getStatusCode() != 0)
						{
							return new PortalException(serverPacket.getStatusCode(), serverPacket.getMessages());
						}
                	}
                }
                catch(PortalException pe)
                {
                	return pe;
                }
                ServerPacket packet = bmrPortal_.getBootServers(true);
                if(packet.getStatusCode() == 0){
                    // The cache is filled on the worker thread as soon as the fetch succeeds,
                    // before finished stores the same array again.
                    synchronized(bsInfoCacheLock_){
                        bsInfo_ = (BootServer[]) packet.getObjects();
                    }
                    return packet.getObjects();
                }else{
                    return new PortalException(packet.getStatusCode(), packet.getMessages());
                }
            }

            // The flag and the worker reference are reset under bsInfoWorkerLock_, in the same
            // block that notifies. This keeps a concurrent refresh from joining a worker whose
            // notifications have already gone out.
            public void finished(){
                Object returnObject = getValue();
                synchronized(bsInfoWorkerLock_){
                    bsInfoWorking_ = false;
                    bsInfoWorker_ = null;
                    if(returnObject instanceof PortalException){
                        // This is the worker's own notify method, so every listener that joined
                        // this fetch is told.
                        notifyFailureListeners(new PortalExceptionEvent(this, (PortalException) returnObject));
                    }else{
                        BootServer[] servers = (BootServer[]) returnObject;
                        synchronized(bsInfoCacheLock_){
                            bsInfo_ = servers;
                        }
                        fireBSsRefreshed(new BMRBSModelEvent(this, servers, servers));
                    }
                }                
            }
        };
        }
        bsInfoWorker_.start();
    }
    
    /**
     * Deletes the given boot servers on a worker, then starts a boot-server refresh whatever the
     * delete's status, so the cache is rebuilt from the server either way. The refresh reports its
     * own failures to the same listener. A null or empty array returns without contacting the
     * server.
     */
    public void deleteBootServers(final BootServer[] bsToDel, final PortalExceptionListener listener) {
    	if (bsToDel == null || bsToDel.length < 1) {
    		return;
    	}
        SwingWorker worker = new SwingWorker(){
            public Object construct(){
                ServerPacket packet = bmrPortal_.deleteBootServers(bsToDel);
                // Called from the worker thread before the status is checked; it may join a
                // refresh that is already running.
                refreshBSInfo(listener);
                if(packet.getStatusCode() == 0){                    
                    return bsToDel;
                }else{                    
                    return new PortalException(packet.getStatusCode(), packet.getMessages());
                }
            }
            // Only failures are reported here; model listeners learn of success through the
            // refresh's bootServerRefreshed event.
            public void finished(){
                Object returnObject = getValue();
                if(returnObject instanceof PortalException){
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnObject));
                }
            }
        };
        worker.start();
    }
    
    /**
     * EventListenerList keeps a flat array of class and listener pairs, so the walk starts at the
     * last pair and steps back by two, and the most recently added listener is notified first.
     * Example: three listeners give a six-element array visited at indices 4, 2 and 0.
     */
    private void fireBSsRefreshed(BMRBSModelEvent event) {
        synchronized(bsEventListenersLock_) {
            Object[] listeners = registeredBSListeners_.getListenerList();
            for(int i=listeners.length-2; i>=0; i-=2){
                if (listeners[i] == BMRBSModelListener.class) {
                    ((BMRBSModelListener)listeners[i+1]).bootServerRefreshed(event);
                }
            }
        }    
    }
    
    /**
     * Returns the client cache without waiting; it is null during a refresh and after a failed
     * one.
     */
    public Client[] getClients() {
        return clientInfo_;
    }
    
    /**
     * Client counterpart of refreshBSInfo, with the same cache clearing, coalescing of callers and
     * registration check; success fires clientsRefreshed.
     */
    public void refreshClientInfo(final PortalExceptionListener listener) {
        synchronized(clientInfoCacheLock_) {
            clientInfo_ = null;
        }
        
        synchronized(clientInfoWorkerLock_) {
            if(clientInfoWorking_){
                clientInfoWorker_.addFailureListener(listener);
                return;
            } else {
                clientInfoWorking_ = true;
            }
        clientInfoWorker_ = new GetInfoSwingWorker(){
            public Object construct(){
                clientInfoWorker_.addFailureListener(listener);
                try{                	
                	if(HostGenderInfoProvider.isHostVersionCompatible(getSubject(), getServerName(), "7.0.0")) {
						ServerPacket serverPacket = bmrPortal_.fetchBMRRegistered();
						if (serverPacket.getStatusCode() != 0)
						{
							return new PortalException(serverPacket.getStatusCode(), serverPacket.getMessages());
						}
                	}
                }
                catch(PortalException pe)
                {
                	return pe;
                }
                ServerPacket packet = bmrPortal_.getClients(true);
                if(packet.getStatusCode() == 0){
                    synchronized(clientInfoCacheLock_){
                        clientInfo_ = (Client[]) packet.getObjects();
                    }
                    return packet.getObjects();
                }else{
                    return new PortalException(packet.getStatusCode(), packet.getMessages());
                }
            }

            public void finished(){
                Object returnObject = getValue();
                synchronized(clientInfoWorkerLock_){
                    clientInfoWorking_ = false;
                    clientInfoWorker_ = null;
                    if(returnObject instanceof PortalException){
                        notifyFailureListeners(new PortalExceptionEvent(this, (PortalException) returnObject));
                    }else{
                        Client[] clients = (Client[]) returnObject;
                        synchronized(clientInfoCacheLock_){
                            clientInfo_ = clients;
                        }
                        fireClientsRefreshed(new BMRClientModelEvent(this, clients, clients));
                    }
                }                
            }
        };
        }
        clientInfoWorker_.start();
    }
    
    /**
     * Fetches one client's details and merges them into the cache, and the server's answer decides
     * the event. An empty or null array means the client no longer exists: it is removed from the
     * cache and clientsDeleted fires with it. Otherwise the matching cache entries are replaced
     * and clientDetailsRetrieved fires. A null name returns at once.
     */
    public void getClientDetails(final String clientName, final PortalExceptionListener listener) {
    	if (clientName == null) {
    		return;
    	}
        SwingWorker worker = new SwingWorker(){
            // Set on the worker thread when the client is found in the cache and dropped; finished
            // reads it to build the deletion event.
            Client clientDeleted = null;
            public Object construct(){
                ServerPacket packet = bmrPortal_.getClientDetails(clientName);
                if(packet.getStatusCode() == 0){
                	synchronized(clientInfoCacheLock_)
                	{
                		// With no cache yet nothing is merged, and the server's array is returned
                		// unchanged.
                		if (clientInfo_ != null) {
                			Client[] clients = (Client[])packet.getObjects();
                			// Example: cache [a, b, c], name b and an empty reply give cache [a,
                			// c], clientDeleted b and a null return value, which finished treats
                			// as the deletion signal.
                			if (clients == null || clients.length == 0) {
                				Vector clientsVector = new Vector();
                				for (int j = 0; j < clientInfo_.length; j++) {
                					if (clientInfo_[j].getHostName().equals(clientName)) {
                						clientDeleted = clientInfo_[j];
                					} else {
                						clientsVector.add(clientInfo_[j]);
                					}
                				}
                				
                				clientInfo_ = new Client[clientsVector.size()];
                				clientsVector.copyInto(clientInfo_);
                				return null;
                			}
                			
                			// Each entry whose host name equals clientName takes the first
                			// returned client, so duplicate cache entries all get the new details.
                			for (int i = 0; i < clientInfo_.length; i++) {
                				if (clientInfo_[i].getHostName().equals(clientName)) {
                					clientInfo_[i] = clients[0];
                				}
                			}
                		}
                	}
                    return (Client[]) packet.getObjects();
                }else{
                    return new PortalException(packet.getStatusCode(), packet.getMessages());
                }
            }
            public void finished(){
                Object returnObject = getValue();
                if(returnObject instanceof PortalException){
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnObject));
                }else if (returnObject == null) {
                	// The event carries the removed client and the rebuilt cache.
                	fireClientsDeleted(new BMRClientModelEvent(this, new Client[] { clientDeleted }, clientInfo_));
                } else if (clientInfo_ == null) {
                    fireClientDetailRetrieved(new BMRClientModelEvent(this, (Client[])returnObject, (Client[])returnObject));
                } else {
                	fireClientDetailRetrieved(new BMRClientModelEvent(this, (Client[])returnObject, clientInfo_));
                }
            }
        };
        worker.start();
    }
    
    /**
     * Deletes clients on the server. Only on success does it remove each cache entry whose host
     * name matches one of them, also dropping that match's cached configuration through the server
     * portal. Example: cache [a, b, c] and delete [b] leave [a, c] and clear b's configuration
     * cache once. A null or empty array returns without a request.
     */
    public void deleteClients(final Client[] clients, final PortalExceptionListener listener) {
    	if (clients == null || clients.length < 1) {
    		return;
    	}
        SwingWorker worker = new SwingWorker(){
            public Object construct(){
                ServerPacket packet = bmrPortal_.deleteClients(clients);
                if(packet.getStatusCode() == 0){
                	synchronized(clientInfoCacheLock_)
                	{
                		Vector vec = new Vector();
                		// Matching is by host name, not identity, so a deleted Client need not be
                		// the cached instance.
                		for (int i = 0; i < clientInfo_.length; i++) {
                			Client clientToCheck = clientInfo_[i];
                			boolean toDelete = false;
                			for (int j = 0; j < clients.length; j++) {
                				if (clientToCheck.getHostName().equals(clients[j].getHostName())) {
                					toDelete = true;
                					// Runs once for each pair of matching names, while
                					// clientInfoCacheLock_ is held.
                					deleteCacheInConfigPortal(clients[j]);
                				}
                			}
                			if (!toDelete) {
                				vec.add(clientToCheck);
                			}
                		}
                		clientInfo_ = new Client[vec.size()];
                		vec.copyInto(clientInfo_);
                	}
                	return clientInfo_;
                }else{
                    return new PortalException(packet.getStatusCode(), packet.getMessages());
                }
            }
            public void finished(){
                Object returnObject = getValue();
                if(returnObject instanceof PortalException){
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnObject));
                }else{
                    // The event carries the requested clients, not only those that were found in
                    // the cache.
                    fireClientsDeleted(new BMRClientModelEvent(this, clients, clientInfo_));
                }
            }
        };
        worker.start();
    }
    
    /**
     * Looks up the server portal for this subject and server and drops its configuration cache for
     * the client.
     */
    private void deleteCacheInConfigPortal(Client client)
    {
        ServerPortal serverPortal = PortalControl.getServerPortal(getSubject(), getServerName());
        serverPortal.getBMRClientConfigurationPortal().deleteConfigCacheForClient(client);
    }    
    
    /**
     * Prepares a client for restore in three steps on one worker: preBmrprep validation, the
     * portal's prepare call and, when validation asks for it, postBmrprep setting the certificate
     * auto-reissue flag. An error from any step becomes a status-1 packet, so one status check
     * decides between the failure listener and clientPreparedForRestore. Returns at once when the
     * host name, config or SRT name is null.
     */
    public void prepareToRestoreClient(final Client client, final Config config, final String srtName, final boolean restoreOSOnly, final boolean importNonSysVGs, 
    		final boolean quickFormatting, final boolean ddr, final boolean runEPs, final boolean enableLogging, final PortalExceptionListener listener, final String policyName) {
    	if (client.getHostName() == null || config == null || srtName == null) {
    		return;
    	}
        SwingWorker worker = new SwingWorker(){  
        	
        	// Messages from the final successful packet, passed to listeners with the prepared
        	// event.
        	String[] warnningMessages = null;
        	
            public Object construct(){
            	
            	ServerPortal serverPortal = PortalControl.getServerPortal(getSubject(), getServerName());
                // Both the validation and the post step reach the host database through this
                // delegate.
                IHostWebServiceDelegate clientDBDelegate = serverPortal.getClientDBDelegate();
                
            	String errorMsg;
            	boolean allowReissue;
            	String reissueHostUuid;
            	// preBmrprep reports through the public fields performAllowReissue and
            	// autoReissueHostUuid. Resetting them, running it and copying them into locals
            	// while prepareLock_ is held keeps two concurrent preparations from reading each
            	// other's results.
            	synchronized(prepareLock_) {
            	performAllowReissue = false;
            	autoReissueHostUuid = "";
            	errorMsg = preBmrprep(client, config, srtName, clientDBDelegate);
            	allowReissue = performAllowReissue;
            	reissueHostUuid = autoReissueHostUuid;
            	}
            	
            	ServerPacket packet = null;
            	String[] msg = null;
            	int statusCode = 0;
            	// preBmrprep returns an empty string on success and a localized message otherwise;
            	// a failure here skips the prepare call entirely.
            	if(!errorMsg.isEmpty())
            	{
            		statusCode = 1;
            		msg = new String[]{errorMsg};
            		packet = new ServerPacket(statusCode, null, msg, null);
            		Debug.println(" preBmrprep Validation failed wtih reason: " + errorMsg);
            	}
            	if(statusCode == 0)           	
            	{
					Debug.println(" preBmrprep Validation is completed successfully");
					packet = bmrPortal_.prepareToRestoreClient(client, config, srtName, restoreOSOnly, importNonSysVGs, quickFormatting, ddr, runEPs, enableLogging, policyName);
					if(packet.getStatusCode() == 0)
					{					
						Debug.println("prepareToRestoreClient : bmrprep cli completed successfully");
						// The flag is set only after the prepare call has succeeded.
						if(allowReissue)
						{
							errorMsg =  postBmrprep(reissueHostUuid, clientDBDelegate);
							if(!errorMsg.isEmpty())
							{
								statusCode = 1;
								msg = new String[]{errorMsg};
								packet = new ServerPacket(statusCode, null, msg, null);
								Debug.println(" postBmrprep failed wtih reason: " + errorMsg);
							}
							else
							{
								// On success the prepare call's messages are joined into one
								// string with the auto-reissue notice appended. For example,
								// messages [m1, m2] become the single message m1\nm2\n followed by
								// the notice.
								StringBuilder stringBuilder = new StringBuilder();
								String[] packetMessages = packet.getMessages();
								for(int index = 0; index < packetMessages.length; index++)
								{
									stringBuilder.append(packetMessages[index]);
									stringBuilder.append("\n");
								}
								statusCode = 0;
								stringBuilder.append(LocalizedConstants.INFO_BMRPREP_CERT_AUTOREISSUE_SET_READY_TO_RESTORE);
								msg = new String[]{stringBuilder.toString()};
								packet = new ServerPacket(statusCode, null, msg, null);
								Debug.println(" setAutoReissueCert api completed successfully");
							}
						}
					}
            	}
            	
                if(packet.getStatusCode() == 0){                	
        			synchronized(clientInfoCacheLock_)
                	{					
                	}
        			
                	// Without the reissue step these are the prepare call's own messages.
                	warnningMessages = packet.getMessages();
                	return clientInfo_;
                }else{
                    return new PortalException(packet.getStatusCode(), packet.getMessages());
                }
            }
            public void finished(){
                Object returnObject = getValue();
                if(returnObject instanceof PortalException){
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnObject));
                }else{
                    fireClientPreparedForRestore(new BMRClientModelEvent(this, new Client[] {client}, clientInfo_, warnningMessages));
                }
            }
        };
        worker.start();
    }
    
    /**
     * Decides whether a restore may be prepared and whether certificate auto reissue must be set.
     * It works from the config's version, the SRT's version and the hosts that share the client's
     * name. An empty return means preparation may go on, and performAllowReissue and
     * autoReissueHostUuid then say whether postBmrprep should set the flag and on which host. A
     * failed SRT or host lookup returns the generic validation failure.
     */
    public String preBmrprep(Client client, Config config, String srtName, IHostWebServiceDelegate clientDBDelegate){
		
    	String errorMsg = "";
    	try {
			final String configVersion = config.getBmrVersion();
			// getSRTVersion throws when a lookup fails; the catch at the end turns that into
			// ERR_BMRPREP_VALIDATION_FAILURE.
			final String srtVersion = getSRTVersion(srtName);
			
			boolean isAllowCertAutoReissueCmdValid = false;
			boolean bResetNeededOnHostNeeded = false;
			
	    	if(null == configVersion || true == configVersion.isEmpty())
	    	{
	    		errorMsg = LocalizedConstants.ERR_BMRPREP_VALIDATION_FAILURE;
	    		Debug.println("Unable to get configVersion.");
	    		return errorMsg;
	    	}
	    	
	    	if(null == srtVersion || true == srtVersion.isEmpty())
	    	{
	    		errorMsg = LocalizedConstants.ERR_BMRPREP_VALIDATION_FAILURE;
	    		Debug.println("Unable to get srtVersion.");
	    		return errorMsg;
	    	}
	    	
        	Debug.println("Started pre bmrprep cmd validation for the received client: [" + client.getHostName() + "], config version: [" + configVersion + "], srtVersion: [" + srtVersion + "].");
			
			// Hosts that share the client's name; a null list counts as none.
			List<HostDBInfo> listHostDBInfo = clientDBDelegate.getSharedHosts(client.getHostName());
			
			int hostsCount = 0;
			if(null == listHostDBInfo || true == listHostDBInfo.isEmpty())
			{
				hostsCount = 0;
			}
			else
			{
				hostsCount = listHostDBInfo.size();
			}
			
			Debug.println("hostsCount = " + hostsCount + ". Now comparing versions and flags ...");
			// Writing compatible(x, y) for isReleaseVersionCompatible(x, y), this rejects two
			// cases. First, the config is compatible with BMR_VERSION_811 but the SRT is not
			// compatible with the config. Second, the config is compatible with neither
			// BMR_VERSION_811 nor BMR_VERSION_81, and the SRT is either compatible with
			// BMR_VERSION_81 or not compatible with the config.
			if((HostGenderInfoProvider.isReleaseVersionCompatible(configVersion, BMR_VERSION_811) && !HostGenderInfoProvider.isReleaseVersionCompatible(srtVersion, configVersion)) ||
					(!HostGenderInfoProvider.isReleaseVersionCompatible(configVersion, BMR_VERSION_811) && !HostGenderInfoProvider.isReleaseVersionCompatible(configVersion, BMR_VERSION_81) && 
							(HostGenderInfoProvider.isReleaseVersionCompatible(srtVersion, BMR_VERSION_81) || !HostGenderInfoProvider.isReleaseVersionCompatible(srtVersion, configVersion))))
			{
				errorMsg = SharedUtil.format(LocalizedConstants.ERR_BMRPREP_SRT_VERSION_INCOMPATIBLE_WITH_CONFIG_VERSION, new String[]{srtVersion, configVersion});	
				return errorMsg;
			}
			
			// A config compatible with BMR_VERSION_81 but not with BMR_VERSION_811 is refused
			// outright. After this check only two cases reach the host logic: case A, the config
			// is compatible with BMR_VERSION_811 and the SRT with the config; case B, the config
			// is compatible with neither constant, and the SRT is not compatible with
			// BMR_VERSION_81 but is compatible with the config.
			if(!HostGenderInfoProvider.isReleaseVersionCompatible(configVersion, BMR_VERSION_811) && HostGenderInfoProvider.isReleaseVersionCompatible(configVersion, BMR_VERSION_81))
			{
				errorMsg = LocalizedConstants.ERR_BMRPREP_CERT_81_CONFIG_VERSION_NOT_SUPPORTED;
				return errorMsg;
			}
			
			// No host entry: in case A the user must add a host entry or mapping; in case B the
			// method succeeds with no flag to set.
			if(hostsCount == 0)
			{
				if(HostGenderInfoProvider.isReleaseVersionCompatible(configVersion, BMR_VERSION_811))
				{
					if(HostGenderInfoProvider.isReleaseVersionCompatible(srtVersion, configVersion))
					{
						errorMsg = SharedUtil.format(LocalizedConstants.ERR_BMRPREP_CERT_ADD_HOST_ENTRY_OR_MAPPING, new String[]{client.getHostName()});
					}
				}
				else
				{
					if(!HostGenderInfoProvider.isReleaseVersionCompatible(srtVersion, BMR_VERSION_81) && HostGenderInfoProvider.isReleaseVersionCompatible(srtVersion, configVersion))
					{
						isAllowCertAutoReissueCmdValid = true;
					}
				}
				
				if(isAllowCertAutoReissueCmdValid)
				{
					errorMsg = "";
				}
			}
			else if(hostsCount == 1)
			{
				// Exactly one host: its uuid is recorded whatever the outcome, but postBmrprep
				// uses it only when performAllowReissue is set.
				this.autoReissueHostUuid = listHostDBInfo.get(0).getUuid();
				Debug.println("AutoReissueHostID set to = " + this.autoReissueHostUuid);
				Debug.println("Host isSecureEnabled: " + listHostDBInfo.get(0).isSecureEnabled() + "autoReissue: " + listHostDBInfo.get(0).isAutoReissue());
				
				// Case A sets auto reissue on this host. In case B an insecure host needs nothing,
				// while a secure one must be reset by hand.
				if(HostGenderInfoProvider.isReleaseVersionCompatible(configVersion, BMR_VERSION_811))
				{
					if(HostGenderInfoProvider.isReleaseVersionCompatible(srtVersion, configVersion))
					{	
						isAllowCertAutoReissueCmdValid = true;
                		          		
					}
				}
				else
				{
					if(!HostGenderInfoProvider.isReleaseVersionCompatible(srtVersion, BMR_VERSION_81) && HostGenderInfoProvider.isReleaseVersionCompatible(srtVersion, configVersion))
					{
						if(!listHostDBInfo.get(0).isSecureEnabled())
						{
							// pre-8.1 config on an insecure host: no auto reissue needed
							errorMsg = "";
						}
						else
						{
							bResetNeededOnHostNeeded = true;
						}
					}
				}
				
				if(isAllowCertAutoReissueCmdValid)
				{
					performAllowReissue = true;
					errorMsg = "";
				}
				else if(bResetNeededOnHostNeeded)
				{
					errorMsg = SharedUtil.format(LocalizedConstants.ERR_BMRPREP_CERT_RESET_HOST_MANUALLY, new String[]{client.getHostName()});
				}
			}
			else
			{
				// Several hosts. In case A the first host already flagged for auto reissue is
				// chosen; for example, flags [false, true, true] pick index 1. If no host is
				// flagged, the user must set the flag manually. In case B any secure host means
				// the hosts must be reset by hand, and if all are insecure nothing is needed.
				if(HostGenderInfoProvider.isReleaseVersionCompatible(configVersion, BMR_VERSION_811))
				{
					if(HostGenderInfoProvider.isReleaseVersionCompatible(srtVersion, configVersion))
					{		
						boolean bHostWithAutoReissueFound = false;
						for(int i = 0; i < hostsCount; i++)
						{
							Debug.println("Host isSecureEnabled: " + listHostDBInfo.get(i).isSecureEnabled() + ", autoReissue: " + listHostDBInfo.get(i).isAutoReissue());
							if(listHostDBInfo.get(i).isAutoReissue())
							{
								bHostWithAutoReissueFound = true;
								this.autoReissueHostUuid = listHostDBInfo.get(i).getUuid();
								break;
							}
						}
						if(bHostWithAutoReissueFound)
						{
							isAllowCertAutoReissueCmdValid = true;
						}
						else
						{
							return SharedUtil.format(LocalizedConstants.ERR_BMRPREP_CERT_SET_AUTOREISSUECERT_MANUALLY, new String[]{client.getHostName()});
						}
						
					}
				}
				else
				{
					if(!HostGenderInfoProvider.isReleaseVersionCompatible(srtVersion, BMR_VERSION_81) && HostGenderInfoProvider.isReleaseVersionCompatible(srtVersion, configVersion))
					{
						boolean bAllHostsInsecure = true;
						for(int i = 0; i < hostsCount; i++)
						{
							Debug.println("Host isSecureEnabled: " + listHostDBInfo.get(i).isSecureEnabled() + ", autoReissue: " + listHostDBInfo.get(i).isAutoReissue());
							if(listHostDBInfo.get(i).isSecureEnabled())
							{
								bAllHostsInsecure = false;
								break;
							}
						}
						if(bAllHostsInsecure)
						{
							// pre-8.1 config with only insecure hosts: no auto reissue needed
							errorMsg = "";
						}
						else
						{
							bResetNeededOnHostNeeded = true;
						}
					}
				}
				
				if(isAllowCertAutoReissueCmdValid)
				{
					performAllowReissue = true;
        			errorMsg = "";
				}
				else if(bResetNeededOnHostNeeded)
				{
					errorMsg = SharedUtil.format(LocalizedConstants.ERR_BMRPREP_CERT_RESET_HOSTS_MANUALLY, new String[]{client.getHostName()});
				}	
			}
		} catch (PortalException e) {
			e.printStackTrace();
			errorMsg = LocalizedConstants.ERR_BMRPREP_VALIDATION_FAILURE;
		}
		return errorMsg;	
	}
	
	/**
	 * Resolves an SRT's version in two lookups: the SRT's details by name, then the package info
	 * for the id of the first returned SRT, whose first package supplies the version. A non-zero
	 * status from either lookup is thrown as a PortalException with the server's code and
	 * messages.
	 */
	public String getSRTVersion(String srtName) throws PortalException {
		String srtVersion = "";
		BMRResourcePortal bmrResPortal = new BMRResourcePortal(getSubject(), getServerName());
		ServerPacket serverPacket = bmrResPortal.getSRTDetails(srtName);
		
		if(serverPacket.getStatusCode() == 0)
		{
			Srt[] srtArr = (Srt[])serverPacket.getObjects();
			serverPacket = bmrResPortal.getSrtPackageInfo(srtArr[0].getId()); 
			if (serverPacket.getStatusCode() == 0) {                	
				EmbeddedSrtPackage[] esp = (EmbeddedSrtPackage[])serverPacket.getObjects();
				srtVersion = esp[0].getVersion();
			} else {
				throw new PortalException(serverPacket.getStatusCode(), serverPacket.getMessages());
			}
		}
		else
		{
			throw new PortalException(serverPacket.getStatusCode(), serverPacket.getMessages());
		}  
		return srtVersion;
	}
        
    /**
     * Sets the auto-reissue certificate flag on the given host, with the localized audit reason.
     * Returns an empty string on success and ERR_BMRPREP_COULD_NOT_COMPLETE when the delegate
     * reports false. A missing uuid or a PortalException returns ERR_BMRPREP_VALIDATION_FAILURE.
     */
    public String postBmrprep(String autoReissueHostUuid, IHostWebServiceDelegate clientDBDelegate)
	{
    	String errorMsg = "";
    	
		try {
			// A null or empty uuid returns before the delegate is called.
			if(null == autoReissueHostUuid || true == autoReissueHostUuid.isEmpty())
			{
				Debug.println("Expected host uuid is not set.");			
				return LocalizedConstants.ERR_BMRPREP_VALIDATION_FAILURE;
			}
			
			if(!clientDBDelegate.setAutoReissueCert(autoReissueHostUuid,true, LocalizedConstants.INFO_BMRPREP_AUTOREISSUE_AUDIT_REASON))
			{
				Debug.println("Failed to set the autoreissue flag on host uuid: " + autoReissueHostUuid);
				return  LocalizedConstants.ERR_BMRPREP_COULD_NOT_COMPLETE;			
			}
			else
			{
				Debug.println("Successfully set the autoreissue flag on host uuid: " + autoReissueHostUuid);
				return errorMsg;			
			}			

		} catch (PortalException e) {
			e.printStackTrace();
			errorMsg = LocalizedConstants.ERR_BMRPREP_VALIDATION_FAILURE;
		}
		
		return errorMsg;
	}    
    
    /**
     * Marks the client's restore task active for the named configuration on a worker; success
     * fires clientRestoreTaskActive with the client and the current cache. Returns at once if the
     * client, its host name or the configuration name is null.
     */
    public void setRTActive(final Client client, final String configName, final PortalExceptionListener listener)
    {
    	if (client == null || client.getHostName() == null || configName == null) {
    		return;
    	}
        SwingWorker worker = new SwingWorker(){                             
            public Object construct(){                
               ServerPacket packet = bmrPortal_.setRTActive(client, configName);
               if(packet.getStatusCode() == 0)
               {
            	   return client;
               }
               else
               {
            	   return new PortalException(packet.getStatusCode(), packet.getMessages());
               }
            }
            public void finished(){
                Object returnObject = getValue();
                if(returnObject instanceof PortalException){
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnObject));
                }else{
                    fireRTActive(new BMRClientModelEvent(this, new Client[] {client}, clientInfo_));
                }
            }
        };
        worker.start();
    }
    
    /**
     * Coalesced fetch of one client's backup end dates, following the refreshBSInfo pattern
     * without a cache or registration check. A caller that joins a running fetch has its client
     * argument ignored; the event names the client of the running fetch.
     */
    public void refreshBackupEndDatesInfo(final Client client, final PortalExceptionListener listener)
    {
    	synchronized(backupEndDateInfoWorkerLock_) {
            if(backupEndDateInfoWorking_){
                backupEndDateInfoWorker_.addFailureListener(listener);
                return;
            } else {
                backupEndDateInfoWorking_ = true;
            }
        }
    	backupEndDateInfoWorker_ = new GetInfoSwingWorker(){
            public Object construct(){
                backupEndDateInfoWorker_.addFailureListener(listener);
                ServerPacket packet = bmrPortal_.getBackupEndDates(client);
                if (packet.getStatusCode() == 0)
                {
                    return packet.getObjects();
                }
                else
                {
                	// The server's messages go only to the debug log; the failure that listeners
                	// see is a localized message built from the status code alone.
                	Debug.print(packet.getMessages());
                    String errorStr = SharedUtil.format(LocalizedConstants.FMT_Unable_to_retrieve_data_errorcodeArg, new String[] { packet.getStatusCode()+"" });
                	return new PortalException(packet.getStatusCode(), errorStr);
                }
            }

            public void finished(){
                Object returnObject = getValue();
                synchronized(backupEndDateInfoWorkerLock_){
                    backupEndDateInfoWorking_ = false;
                    backupEndDateInfoWorker_ = null;
                    if(returnObject instanceof PortalException){
                        notifyFailureListeners(new PortalExceptionEvent(this, (PortalException) returnObject));
                    }else{
                    	String clientName = client.getHostName();
                    	// Only the first table of the returned array is passed on, paired with the
                    	// client's host name.
                    	Hashtable[] nmr = (Hashtable[])returnObject;
                        fireBackupEndDatesRefreshed(new BMRClientBackupEndDateModelEvent(this, clientName, nmr[0]));
                    }
                }                
            }
        };
        backupEndDateInfoWorker_.start();
    }
    
    /**
     * Coalesced fetch of a client's restore options. As with backup end dates, a caller that joins
     * does not change the running request. The event carries the first returned options, or null
     * when the server sent an empty array or a null first element.
     */
    public void refreshRestoreOptions(final String clientName, final PortalExceptionListener listener) {
    	synchronized(restoreOptionsInfoWorkerLock_) {
            if(restoreOptionsInfoWorking_){
                restoreOptionsInfoWorker_.addFailureListener(listener);
                return;
            } else {
                restoreOptionsInfoWorking_ = true;
            }
        }
        restoreOptionsInfoWorker_ = new GetInfoSwingWorker(){
            public Object construct(){
                restoreOptionsInfoWorker_.addFailureListener(listener);
                ServerPacket packet = bmrPortal_.getRestoreOptions(clientName);
                if(packet.getStatusCode() == 0){
                	RestoreOptions ro = null;
                	RestoreOptions[] nmr = (RestoreOptions[])packet.getObjects();
                	// The length is tested before indexing, so an empty reply yields null rather
                	// than an exception.
                	if ((nmr.length > 0) && (nmr[0] != null))
                	{
                		ro = nmr[0];
                	}
                	return ro;
                }else{
                    return new PortalException(packet.getStatusCode(), packet.getMessages());
                }
            }

            public void finished(){
                Object returnObject = getValue();
                synchronized(restoreOptionsInfoWorkerLock_){
                    restoreOptionsInfoWorking_ = false;
                    restoreOptionsInfoWorker_ = null;
                    if(returnObject instanceof PortalException){
                        notifyFailureListeners(new PortalExceptionEvent(this, (PortalException) returnObject));
                    }else{
                        fireRestoreOptionsRefreshed(new BMRClientRestoreOptionsModelEvent(this, (RestoreOptions)returnObject));
                    }
                }                
            }
        };
        restoreOptionsInfoWorker_.start();
    }
    
    /**
     * Fetches volume information for a configuration id. Each call starts its own worker without
     * coalescing, and clientVolInfoRetrieved receives the first returned item or null.
     */
    public void getVolumeInfoForClient(final long configId , final PortalExceptionListener listener) {
		GetInfoSwingWorker worker = new GetInfoSwingWorker(){
	        public Object construct(){
	        	ServerPacket packet = bmrPortal_.getVolumeInfoForClient(configId);
	        	
	        	if (packet.getStatusCode() == 0)
	        	{
	        		VolumeInfo ro = null;
	        		VolumeInfo [] nmr = (VolumeInfo [] )packet.getObjects();
	        		if ((nmr.length) > 0 && (nmr[0] != null))
	        		{
	        			ro = nmr[0];
	        		}
	        		return ro;
	        	}
	        	else
	        	{
	        		return new PortalException(packet.getStatusCode(), packet.getMessages());
	        	}
	       	}

	        public void finished(){
	            Object returnObject = getValue();
	            if(returnObject instanceof PortalException){
	                notifyFailureListeners(new PortalExceptionEvent(this, (PortalException) returnObject));
	            }else{
	                fireVolumeInfoRefreshed(new BMRClientVolInfoModelEvent(this, (VolumeInfo) returnObject));
	            }
	        }
	    };
	    // Attached before start, since this worker is never shared with other callers.
	    worker.addFailureListener(listener);
	    worker.start();
	}

    private void fireClientsRefreshed(BMRClientModelEvent event) {
        synchronized(clientEventListenersLock_) {
            Object[] listeners = registeredClientListeners_.getListenerList();
            for(int i=listeners.length-2; i>=0; i-=2){
                if (listeners[i] == BMRClientModelListener.class) {
                    ((BMRClientModelListener)listeners[i+1]).clientsRefreshed(event);
                }
            }
        }    
    }
    
    private void fireClientsDeleted(BMRClientModelEvent event) {
        synchronized(clientEventListenersLock_) {
            Object[] listeners = registeredClientListeners_.getListenerList();
            for(int i=listeners.length-2; i>=0; i-=2){
                if (listeners[i] == BMRClientModelListener.class) {
                    ((BMRClientModelListener)listeners[i+1]).clientsDeleted(event);
                }
            }
        }    
    }
    
    private void fireClientDetailRetrieved(BMRClientModelEvent event) {
        synchronized(clientEventListenersLock_) {
            Object[] listeners = registeredClientListeners_.getListenerList();
            for(int i=listeners.length-2; i>=0; i-=2){
                if (listeners[i] == BMRClientModelListener.class) {
                    ((BMRClientModelListener)listeners[i+1]).clientDetailsRetrieved(event);
                }
            }
        }    
    }
    
    private void fireClientPreparedForRestore(BMRClientModelEvent event) {
        synchronized(clientEventListenersLock_) {
            Object[] listeners = registeredClientListeners_.getListenerList();
            for(int i=listeners.length-2; i>=0; i-=2){
                if (listeners[i] == BMRClientModelListener.class) {
                    ((BMRClientModelListener)listeners[i+1]).clientPreparedForRestore(event);
                }
            }
        }    
    }    
    
    private void fireRTActive(BMRClientModelEvent event) {
        synchronized(clientEventListenersLock_) {
            Object[] listeners = registeredClientListeners_.getListenerList();
            for(int i=listeners.length-2; i >= 0; i-=2){
                if (listeners[i] == BMRClientModelListener.class) {
                    ((BMRClientModelListener)listeners[i+1]).clientRestoreTaskActive(event);
                }
            }
        }    
    }    
    
    private void fireBackupEndDatesRefreshed(BMRClientBackupEndDateModelEvent event) {
        synchronized(clientEventListenersLock_) {
            Object[] listeners = registeredClientListeners_.getListenerList();
            for(int i=listeners.length-2; i>=0; i-=2){
                if (listeners[i] == BMRClientModelListener.class) {
                    ((BMRClientModelListener)listeners[i+1]).clientBackupEndDatesRetrieved(event);
                }
            }
        }    
    }
    
    private void fireRestoreOptionsRefreshed(BMRClientRestoreOptionsModelEvent event) {
        synchronized(clientEventListenersLock_) {
            Object[] listeners = registeredClientListeners_.getListenerList();
            for(int i=listeners.length-2; i>=0; i-=2){
                if (listeners[i] == BMRClientModelListener.class) {
                    ((BMRClientModelListener)listeners[i+1]).clientRestoreOptionsRetrieved(event);
                }
            }
        }    
    }
    private void fireVolumeInfoRefreshed(BMRClientVolInfoModelEvent event) {
        // Walks the client listener list in the same reverse-pair order as the other fire methods.
        Object[] listeners = registeredClientListeners_.getListenerList();
        for(int i=listeners.length-2; i>=0; i-=2){
            if (listeners[i] == BMRClientModelListener.class) {
                ((BMRClientModelListener)listeners[i+1]).clientVolInfoRetrieved(event);
            }
        }
    }
    
    /**
     * Returns the shared task model, which is null until refreshTasks first succeeds.
     */
    public Bmr getRestoreTasks(PortalExceptionListener l) {
        return tasksInfo_;
    }
   
    /**
     * Fetches tasks on a worker and merges them into the shared task model. isB2VTasks selects the
     * P2V task and log vectors; otherwise the restore and discover vectors are used. When what is
     * 1, only the log vectors (and, for P2V, m_vVmwareProfileOptions) are replaced and
     * logsRefreshed fires. Any other value also replaces the task vectors and fires
     * tasksRefreshed.
     */
    public void refreshTasks(final int what, final PortalExceptionListener listener, final boolean isB2VTasks) {
        SwingWorker worker = new SwingWorker(){
            public Object construct(){
            	try
                {
                	if(HostGenderInfoProvider.isHostVersionCompatible(getSubject(), getServerName(), "7.0.0"))
					{
						ServerPacket serverPacket = bmrPortal_.fetchBMRRegistered();
						if(serverPacket.getStatusCode() != 0)
						{
							return new PortalException(serverPacket.getStatusCode(), serverPacket.getMessages());
						}
					}
                }
				catch(PortalException pe)
				{
					return pe;
				}

				ServerPacket packet;
				if(isB2VTasks)
				{
					packet = bmrPortal_.getP2VTasks(what);
				}
				else
				{
					packet = bmrPortal_.getTasks(what);
				}

                if(packet.getStatusCode() == 0){
                	synchronized(tasksInfoCacheLock_)
                	{
	                    // Only the first element of the reply is read. Vectors not assigned here
	                    // keep their earlier values, so a P2V refresh leaves the restore and
	                    // discover data intact, and the other way round.
	                    Bmr[] tasks = (Bmr[])packet.getObjects();	                    
	                    if (tasksInfo_ == null) 
	                    { 
	                    	tasksInfo_ = new Bmr();
	                    }
						if(isB2VTasks)
						{
		                    if (what != 1)
		                    {
								tasksInfo_.m_vP2VRestoreTask = tasks[0].m_vP2VRestoreTask;
		                    }
							tasksInfo_.m_vP2VRestoreTaskLog = tasks[0].m_vP2VRestoreTaskLog;
							tasksInfo_.m_vVmwareProfileOptions = tasks[0].m_vVmwareProfileOptions;
						}
						else
						{
							if(what != 1)
							{
								tasksInfo_.m_vRestoreTask = tasks[0].m_vRestoreTask;
								tasksInfo_.m_vDiscoverTask = tasks[0].m_vDiscoverTask;
							}
							tasksInfo_.m_vRestoreTaskLog = tasks[0].m_vRestoreTaskLog;
							tasksInfo_.m_vDiscoverTaskLog = tasks[0].m_vDiscoverTaskLog;
						}
                	}
                	// The shared instance itself is returned, so every event carries the same
                	// object that later refreshes keep changing.
                	return tasksInfo_;
                }else{
                    return new PortalException(packet.getStatusCode(), packet.getMessages());
                }
            }
            public void finished(){
                Object returnObject = getValue();
                if(returnObject instanceof PortalException){
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnObject));
                }else{
                    Bmr tasks = (Bmr)returnObject;
                    if (what == 1)
                    {
                    	fireLogsRefreshed(new BMRRestoreTaskModelEvent(this, tasks));
                    }
                    else
                    {
                    	fireTasksRefreshed(new BMRRestoreTaskModelEvent(this, tasks));
                    }
                }
            }
        };
        worker.start();
    }
    
    /**
     * Deletes task logs, then starts a logs-only refresh (what 1) whatever the delete's status.
     * Only the delete's own failure is reported here; the refresh reports to the same listener
     * itself. Null or empty input returns at once.
     */
    public void deleteTaskLogs(final Object[] tasklogs, final PortalExceptionListener listener, final boolean isB2VTasks)
    {
    	if (tasklogs == null || tasklogs.length < 1) {
    		return;
    	}
        SwingWorker worker = new SwingWorker(){
            public Object construct(){
                ServerPacket packet = bmrPortal_.deleteTaskLogs(tasklogs);
                refreshTasks(1, listener, isB2VTasks);
                if(packet.getStatusCode() == 0){
                    return tasklogs;
                }
                else{
                    return new PortalException(packet.getStatusCode(), packet.getMessages());
                }
            }
            public void finished(){
                Object returnObject = getValue();
                if(returnObject instanceof PortalException){
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnObject));
                }
            }
        };
        worker.start();
    }
    
    /**
     * Cancels tasks after preCancelTasks has cleared the auto-reissue flags of the affected hosts.
     * If that step fails, the cancel request is never sent. Otherwise the cancel runs, a full task
     * refresh (what 0) starts whatever the cancel's status, and a non-zero status goes to the
     * listener.
     */
    public void cancelTasks(final Object[] tasks, final PortalExceptionListener listener, final boolean isB2VTasks)
    {
    	if (tasks == null || tasks.length < 1) {
    		return;
    	}
        SwingWorker worker = new SwingWorker(){
            public Object construct(){         
            	String errorMsg = preCancelTasks(tasks);
            	
            	ServerPacket packet = null;
            	String[] msg = null;
            	int statusCode = 0;
            	if(!errorMsg.isEmpty())
            	{
            		statusCode = 1;
            		msg = new String[]{errorMsg};
            		packet = new ServerPacket(statusCode, null, msg, null);
            		Debug.println(" preCancelTasks Validation failed wtih reason: " + errorMsg);
            		return new PortalException(packet.getStatusCode(), packet.getMessages());
            	}
            	else
            	{
            		packet = bmrPortal_.cancelTasks(tasks);
                    refreshTasks(0, listener, isB2VTasks);
                    if(packet.getStatusCode() == 0){
                        return tasks;
                    }
                    else{
                        return new PortalException(packet.getStatusCode(), packet.getMessages());
                    }
            	}
            }
            public void finished(){
                Object returnObject = getValue();
                if(returnObject instanceof PortalException){
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnObject));
                }
            }
        };
        worker.start();
    }
    
    /**
     * For each restore or discover task, finds the hosts that share its client name and clears the
     * auto-reissue certificate flag on the single host that has it set. P2V tasks are skipped. Any
     * other type, a second flagged host, a missing uuid, a failed clear or a PortalException stops
     * the loop with a localized error. Flags already cleared for earlier tasks stay cleared when a
     * later task fails, and an empty return means every task passed.
     */
    public String preCancelTasks(Object[] tasks)
	{
    	String errorMsg = "";
		try
		{
	    	ServerPortal serverPortal = PortalControl.getServerPortal(getSubject(), getServerName());
	    	IHostWebServiceDelegate clientDBDelegate = serverPortal.getClientDBDelegate();
	    	
	    	for(int i = 0 ; i < tasks.length ; i++)
	    	{
	    		String strClientName;
	    		if(tasks[i] instanceof vrts.nbu.admin.bmr.db.RestoreTask)
	    		{
	    			strClientName = ((RestoreTask)tasks[i]).getClientName();	    					    					    					    			
	    		}
	    		else if(tasks[i] instanceof vrts.nbu.admin.bmr.db.DiscoverTask)
	    		{
	    			strClientName = ((DiscoverTask)tasks[i]).getClientName();	    					    					    	    					    			
	    		}
	    		else if(tasks[i] instanceof vrts.nbu.admin.bmr.db.P2VRestoreTask)
	    		{
	    			continue;
	    		}
	    		else
	    		{
	    			Debug.println("Unknown type of task found.");	    					    					    		    					    			
	    			return LocalizedConstants.ERR_CANCEL_TASKS_VALIDATION_FAILURE;
	    		}
	    		
	    		List<HostDBInfo> listHostDBInfo = clientDBDelegate.getSharedHosts(strClientName);		
				int iHostCount = 0;
				String strClientUUID = null;
	
				if(null != listHostDBInfo && false == listHostDBInfo.isEmpty())
				{			
					for(int j = 0; j < listHostDBInfo.size(); j++)
					{
						// Example: flags [true, false] count 1 and select the first host's uuid;
						// [true, true] count 2 and fail; [false, false] count 0 and clear nothing.
						if(listHostDBInfo.get(j).isAutoReissue())
						{
							iHostCount++;
							strClientUUID = listHostDBInfo.get(j).getUuid();
						}
					}
					
					if(iHostCount > 1)
					{
						Debug.println("Found multiple hosts for which allow reissue certificate flag is set to true.");
						Debug.println("Failed to unset auto reissue certificate flag for " + strClientName + ".");
						return SharedUtil.format(LocalizedConstants.ERR_CANCEL_TASKS_DISALLOW_CERT_AUTO_REISSUE_FAILURE, new String[]{strClientName});
					}
					
					if(iHostCount == 1)
					{
						if(null == strClientUUID || true == strClientUUID.isEmpty())
						{
							Debug.println("Expected host uuid is not set.");			
							return LocalizedConstants.ERR_CANCEL_TASKS_VALIDATION_FAILURE;
						}
						
						if(!clientDBDelegate.setAutoReissueCert(strClientUUID, false, LocalizedConstants.INFO_BMRPREP_AUTOREISSUE_AUDIT_REASON))
						{
							Debug.println("Failed to unset the allow certificate auto reissue flag on host uuid: " + strClientUUID);
							return  LocalizedConstants.ERR_CANCEL_TASKS_COULD_NOT_COMPLETE;			
						}
						else
						{
							Debug.println("Successfully unset the allow certificate auto reissue flag on host uuid: " + strClientUUID);
						}	
					}		
				}
	    	}
		}
		catch(PortalException e)
		{
			e.printStackTrace();
			errorMsg = LocalizedConstants.ERR_CANCEL_TASKS_VALIDATION_FAILURE;
		}
		return errorMsg;		
	}
    
    /**
     * Task listeners are notified in reverse registration order while tasksEventListenersLock_ is
     * held.
     */
    private void fireTasksRefreshed(BMRRestoreTaskModelEvent event) {
        synchronized(tasksEventListenersLock_) {
            Object[] listeners = registeredTasksListeners_.getListenerList();
            for(int i=listeners.length-2; i>=0; i-=2){
                if (listeners[i] == BMRRestoreTaskModelListener.class) {
                    ((BMRRestoreTaskModelListener)listeners[i+1]).tasksRefreshed(event);
                }
            }
        }    
    }
    
    private void fireLogsRefreshed(BMRRestoreTaskModelEvent event) {
        synchronized(tasksEventListenersLock_) {
            Object[] listeners = registeredTasksListeners_.getListenerList();
            for(int i=listeners.length-2; i>=0; i-=2){
                if (listeners[i] == BMRRestoreTaskModelListener.class) {
                    ((BMRRestoreTaskModelListener)listeners[i+1]).logsRefreshed(event);
                }
            }
        }    
    }
    
    /**
     * SwingWorker with its own list of failure listeners, so a coalesced refresh can send one
     * failure to every caller that joined it. Listeners are added and notified under
     * listenerLock_, and the notify walk runs in reverse registration order. As an inner class,
     * each worker belongs to its BMRDelegate.
     */
    abstract class GetInfoSwingWorker extends SwingWorker {        
        private Object listenerLock_ = new Object();        	
        EventListenerList workerListeners_ = new EventListenerList();
        protected void addFailureListener(PortalExceptionListener listener){
            synchronized(listenerLock_){
                // EventListenerList.add ignores a null listener and stores a repeated one again,
                // so a caller that joins twice is notified twice.
                workerListeners_.add(PortalExceptionListener.class, listener);
            }
        }
        protected void notifyFailureListeners(PortalExceptionEvent event){
            synchronized(listenerLock_){
                Object[] listeners = workerListeners_.getListenerList();
                for(int i=listeners.length-2; i>=0; i-=2){
                    if (listeners[i] == PortalExceptionListener.class) {                       
                        ((PortalExceptionListener)listeners[i+1]).portalException(event);
                    }
                }
            }
        }
    }
	
    
}
