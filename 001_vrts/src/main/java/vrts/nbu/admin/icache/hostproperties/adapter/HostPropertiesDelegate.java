/*
 * Gives admin screens one object for reading and writing host properties through a portal built
 * for one subject and host. Most methods forward straight to that portal. The others run the
 * portal call in a SwingWorker: construct() returns either the result or the caught
 * PortalException, and finished() uses instanceof to decide which listener callback to make. Some
 * results go only to the listener passed in. IP lookups, named-resource updates and saved
 * idle-timeout values instead go to every listener registered in the shared EventListenerList,
 * which is locked on one object for registration and firing alike.
 */
package vrts.nbu.admin.icache.hostproperties.adapter;

import Symantec.NetBackup.SL.InterDomainMgmt.STORAGE_SERVER_TYPE;

import java.util.Hashtable;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.common.dto.NbseccmdDto;
import vrts.nbu.admin.icache.common.dto.ReplicationTargetInfo;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.hostproperties.HostPropertiesPortal;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialInfo;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialsValidationInfo;
import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceIterator;
import vrts.nbu.admin.icache.intf.IHostPropertiesPortal;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.Debug;

public class HostPropertiesDelegate
{
    /** Debug header */
    private static String debugHeader = "HostPropertiesDelegate->";
    /** A string to display auto-logoff param on host properties */
    static final private String GUI_IDLE_TIMEOUT = "GUI_IDLE_TIMEOUT";
    /** A default debug level for this class set to 256*1024=262144 */
    private static final int DEFAULT_DEBUG_LEVEL = 256 * 1024;

    /** Constant to fetch supported cloud providers */
	public static final int FETCH_CLOUD_PROVIDERS = 1;

    /**
     * Assigned once in the constructor and used by every forwarding and worker method below.
     */
    private IHostPropertiesPortal hostPropertiesPortal;
    /**
     * Holds host-name, resource-limit and auto-logoff listeners side by side, keyed by their
     * interface class; each fire method picks out only its own key.
     */
    private EventListenerList m_listeners = new EventListenerList();
    /**
     * Guards m_listeners for add, remove and every fire method; firing keeps the lock while
     * listener callbacks run.
     */
    private Object m_listenersLock = new Object();
    
    public HostPropertiesDelegate(Subject subject, String host) {
    	hostPropertiesPortal = new HostPropertiesPortal(subject, host);
    }
    
    public CredentialsValidationInfo validateCredential(CredentialInfo credentialInfo, CredentialsValidationInfo.CredentialsValidationType validationType) 
			throws PortalException {
		// Stays null, and null is returned, only if the portal field is null.
		CredentialsValidationInfo credentialsValidationInfo = null;
		debugPrint("in getPortal().validateCredential()");
		if(hostPropertiesPortal != null) {
			credentialsValidationInfo = hostPropertiesPortal.validateCredential(credentialInfo, validationType);
		}
		return credentialsValidationInfo;
	}
	
	public FimMethodInfo[] fetchFIMMethods() throws PortalException {
		return hostPropertiesPortal.fetchAllFIMParams();
	}

    public String[] getAllTargetMasterServers() throws PortalException{
        return hostPropertiesPortal.getAllTargetMasterServers();
    }

    public String[] getImportSLPsFromTargetMaster(final String targetServer, String stuName, String dataClassification) throws PortalException{
        return hostPropertiesPortal.getImportSLPsFromTargetMaster(targetServer, stuName, dataClassification);
    }

    public ReplicationTargetInfo[] getReplicationTargetInfoFromTargetMaster(final String targetServer, final STORAGE_SERVER_TYPE type) throws PortalException{
        return hostPropertiesPortal.getReplicationTargetInfoFromTargetMaster(targetServer, type);
    }

    /**
     * Background form of the overload above: the array reaches targetMasterReplicationInfoFetched,
     * and a caught PortalException reaches portalException instead.
     */
    public void getReplicationTargetInfoFromTargetMaster(final String targetServer, final STORAGE_SERVER_TYPE type, final ITargetMasterReplicationInfo listener){
        final SwingWorker fetchWorker = new SwingWorker() {
            public Object construct() {
            	debugPrint("getReplicationTargetInfoFromTargetMaster: thread created");
                try{
                    return hostPropertiesPortal.getReplicationTargetInfoFromTargetMaster(targetServer, type);
                }
                catch(PortalException ex){
                    return ex;
                }
            }
            public void finished() {
            	debugPrint("getReplicationTargetInfoFromTargetMaster: thread finished");
                Object returnValue = getValue();
                if(returnValue instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException)returnValue));
                else
                    listener.targetMasterReplicationInfoFetched((ReplicationTargetInfo[])getValue());
            }

        };
        fetchWorker.start();
    }
    private void debugPrint(String message) {
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader + message, true);
    }

    /**
     * The portal write comes first, so if it throws, no auto-logoff listener is told. Then the
     * first entry containing GUI_IDLE_TIMEOUT anywhere is sent to registered auto-logoff listeners
     * with everything after its first '='. For example "GUI_IDLE_TIMEOUT = 30" gives " 30",
     * keeping the space. An entry with no '=' gives indexOf -1, plus 1 is 0, so the whole entry is
     * sent.
     */
    public void setHostConfig(String password, String[] serializedConfig) throws PortalException{
        hostPropertiesPortal.setHostConfig(password, serializedConfig);
        for(int x = 0; x < serializedConfig.length; x++)
        {
            String attr = serializedConfig[x];
            if(attr.contains(GUI_IDLE_TIMEOUT))
            {
                AutoLogOffModelEvent autoLogOffModelEvent = new AutoLogOffModelEvent(this,
                        attr.substring(attr.indexOf("=") + 1));
                fireGUIIdleTimeoutUpdated(autoLogOffModelEvent);
                // Only the first matching entry fires an event; later matches are ignored.
                break;
            }
        }
    }


    public void setGlobalAttributes(String password, Hashtable configDialogTable) throws PortalException{
        hostPropertiesPortal.setGlobalAttributes(password, configDialogTable);
    }


    public void setRetentionLevel(Hashtable configDialogTable, String Command, int iAction) throws PortalException{
        hostPropertiesPortal.setRetentionLevel(configDialogTable, Command, iAction);
    }

    

    public void setRetentionLevelTmp(Hashtable configDialogTable, String Command, int iAction) throws PortalException{
        hostPropertiesPortal.setRetentionLevelTmp(configDialogTable, Command, iAction);
    }


    public void setBpclientMasterInfo(String password, Hashtable htParms, String security) throws PortalException{
        hostPropertiesPortal.setBpclientMasterInfo(password, htParms, security);
    }

    public void setBpclientClientInfo(String password, String client2Set, String attrToSet) throws PortalException{
        hostPropertiesPortal.setBpclientClientInfo(password, client2Set, attrToSet);
    }


    public void setEMMSettings(String password, String source, String backup, Hashtable configDialogTable) throws PortalException{
        
    	hostPropertiesPortal.setEMMSettings(password, source, backup, configDialogTable);
    }
    /**
     * Returns nothing itself, so whatever the portal produces reaches the caller through the
     * htResult table it passes in; the other fetch methods taking a Hashtable work the same way.
     */
    public void fetchBpclientMasterInfo(String password, Hashtable htResult) throws ServerException, PortalException{
        hostPropertiesPortal.fetchBpclientMasterInfo(password, htResult);
    }

    public void fetchBpclientClientInfo(String password, Hashtable htResult) throws ServerException, PortalException{
        hostPropertiesPortal.fetchBpclientClientInfo(password, htResult);
    }


    /**
     * Runs the add or remove in the background. The boolean the portal returns is not passed on:
     * any result other than a PortalException leads to targetMasterServerOperationSuccess.
     */
    public void addRemoveTrustedMasterServer(final NbseccmdDto nbseccmdDto, final ITargetMasterServerOpeartions listener) {
        final SwingWorker fetchWorker = new SwingWorker() {
            public Object construct() {
                debugPrint("addRemoveTrustedMasterServer: thread created");
                try{
                    return hostPropertiesPortal.addRemoveTrustedMasterServer(nbseccmdDto);
                }
                catch(PortalException ex){
                    return ex;
                }
            }
            public void finished() {
                debugPrint("addRemoveTrustedMasterServer: thread finished");
                Object returnValue = getValue();
                if(returnValue instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException)returnValue));
                else
                    listener.targetMasterServerOperationSuccess();
            }

        };
        fetchWorker.start();
    }

    /**
     * Blocking form of the call above; here the portal's boolean is returned to the caller.
     */
    public boolean addRemoveTrustedMasterServer(NbseccmdDto nbseccmdDto) throws PortalException {
        return hostPropertiesPortal.addRemoveTrustedMasterServer(nbseccmdDto);
    }

    public void fetchEmmSetting(String password, Hashtable htResult) throws ServerException, PortalException{
        hostPropertiesPortal.fetchEmmSetting(password, htResult);
    }


    public void fetchGlobalAttributes(String password, Hashtable htResult) throws ServerException, PortalException{
        hostPropertiesPortal.fetchGlobalAttributes(password, htResult);
    }

    
    /**
     * Forwards serverVersion with the two caller-supplied containers, which the portal is given to
     * fill.
     */
    public void fetchHostConfig(int serverVersion, String password,
            Hashtable htCustomer, Vector vecCustomer)
            throws ServerException, PortalException{
        hostPropertiesPortal.fetchHostConfig(serverVersion, password, htCustomer, vecCustomer);
    }



    public void fetchRetentionLevelDetails(String password, Hashtable htCustomer) throws ServerException, PortalException {
        hostPropertiesPortal.fetchRetentionLevelDetails(password, htCustomer);
    }


    /**
     * Listeners added here get resourceLimitUpdated after updateNamedResource succeeds;
     * fetchNamedResourceList reports only to the listener passed to it.
     */
    public void addResourceLimitModelListener(IResourceLimitModelListener resourceLimitModelListener) {
		synchronized (m_listenersLock) {
			m_listeners.add(IResourceLimitModelListener.class, resourceLimitModelListener);
		}
    }
    
    public void removeResourceLimitModelListener(IResourceLimitModelListener resourceLimitModelListener) {
		synchronized (m_listenersLock) {
			m_listeners.remove(IResourceLimitModelListener.class, resourceLimitModelListener);
		}
    }

    /**
     * Background fetch whose result or PortalException goes only to the listener argument, never
     * to registered listeners.
     */
    public void fetchNamedResourceList(final boolean refreshFromServer, final IResourceLimitModelListener resourceLimitModelListener) {
	    final SwingWorker worker = new SwingWorker() {
			public Object construct() {
				debugPrint("fetchResourceLimitList: fetching RL start");
				try{
				return hostPropertiesPortal.fetchNamedResourceList(refreshFromServer);
			}
			catch(PortalException ex){
				return ex;
			}
			}
		
			public void finished() {
				debugPrint("fetchResourceLimitList: RL received finish");
				Object returnValue = getValue();
	    		
				if(returnValue instanceof PortalException)
				{
					debugPrint("fetchResourceLimitList: PortalException" + ((PortalException)returnValue).getMessage() ); 
					resourceLimitModelListener.portalException(new PortalExceptionEvent(this,(PortalException)returnValue) );
				}else
				{
					// Any value that is not a PortalException is cast to NamedResourceIterator and
					// wrapped in an event.
					ResourceLimitEvent rle = new ResourceLimitEvent(this,(NamedResourceIterator)returnValue);
					resourceLimitModelListener.resourceLimitListFetched(rle );
				}
			}
	    	
	    };
	    worker.start();
	    
	    
    }
    
    public String fetchIPAddress(String host) throws PortalException {
    	return hostPropertiesPortal.fetchIPAddress(host);
    }
    
    /**
     * An error goes only to hostNameModelListener. A resolved address instead goes to every
     * registered IHostNameModelListener, so the caller gets the address only if it also registered
     * through addHostNameModelListener.
     */
    public void fetchIPAddress(final String host, final PortalExceptionListener hostNameModelListener) {
	    final SwingWorker worker = new SwingWorker() {
			public Object construct() {
				debugPrint("getIPAddress: start");
				try{
					return hostPropertiesPortal.fetchIPAddress(host);
				}
				catch(PortalException ex){
					return ex;
				}
			}
		
			public void finished() {
				Object returnValue = getValue();
	    		debugPrint("fetchIPAddress: finish value " + host + ":" + returnValue);
	    		
				if(returnValue instanceof PortalException){
					debugPrint("fetchIPAddress: PortalException" + ((PortalException)returnValue).getMessage() );
					hostNameModelListener.portalException(new PortalExceptionEvent(this,(PortalException)returnValue));
				}
				else{
					// The event pairs the queried host with the string the portal returned for it.
					HostNameModelEvent hnme = new HostNameModelEvent(this,host,(String)returnValue);
					fireHostNameUpdated(hnme);
				}
			}
	    	
	    };
	    worker.start();
	    
	    
    }
    
    public void addHostNameModelListener(IHostNameModelListener hostNameModelListener) {
		synchronized (m_listenersLock) {
			m_listeners.add(IHostNameModelListener.class, hostNameModelListener);
		}
    }
    
    public void removeHostNameModelListener(IHostNameModelListener hostNameModelListener) {
		synchronized (m_listenersLock) {
			m_listeners.remove(IHostNameModelListener.class, hostNameModelListener);
		}
    }

    
    
    /**
     * getListenerList returns alternating class and listener entries, so the loop steps by 2 from
     * the last pair. With two listeners the array length is 4, i visits 2 then 0, and the most
     * recently added listener is called first.
     */
    protected void fireHostNameUpdated(HostNameModelEvent e) {
		synchronized (m_listenersLock) {
			Object[] listener_list = m_listeners.getListenerList();
		    for (int i = listener_list.length-2; i>=0; i-=2) {
		        if (listener_list[i]==IHostNameModelListener.class) {
		        	IHostNameModelListener listener = (IHostNameModelListener)listener_list[i+1];
		        	listener.hostNameFetched(e);
		        }
		    }
		}
    }


    
    /**
     * Blocking form of the background fetch above, returning the iterator directly.
     */
    public NamedResourceIterator fetchNamedResourceList(boolean refreshFromServer) throws PortalException{
		debugPrint("fetchResourceLimitList: getting RL List");
		return hostPropertiesPortal.fetchNamedResourceList(refreshFromServer);
    }
    
    /**
     * Errors go to the passed listener. The updated iterator the portal returns goes to all
     * registered IResourceLimitModelListeners through fireResourceLimitUpdated.
     */
    public void updateNamedResource(final NamedResourceIterator namedResourceIterator, final PortalExceptionListener resourceLimitModelListener) {
        final SwingWorker worker = new SwingWorker() {
            public Object construct() {
				debugPrint("updateResourceLimit: Modified DC start");
				try{
                return hostPropertiesPortal.updateNamedResource(namedResourceIterator);
             }
             catch(PortalException ex){
            	 return ex;
             }
            }
		
            public void finished() {
                debugPrint("updateResourceLimit: Modified DC finish");
                Object returnValue = getValue();
	    		
                if(returnValue instanceof PortalException)
                {
					debugPrint("updateResourceLimit: PortalException" + ((PortalException)returnValue).getMessage() ); 
                	resourceLimitModelListener.portalException(new PortalExceptionEvent(this,(PortalException)returnValue) );
                }else
                {
                    ResourceLimitEvent rle = new ResourceLimitEvent(this,(NamedResourceIterator)returnValue);
                    fireResourceLimitUpdated(rle );
                }
            }
	    	
        };
        worker.start();
    }
    
    
    /**
     * Same reverse walk over class and listener pairs as fireHostNameUpdated, calling
     * resourceLimitUpdated only on entries keyed by IResourceLimitModelListener.
     */
    protected void fireResourceLimitUpdated(ResourceLimitEvent e) {
		synchronized (m_listenersLock) {
			Object[] listener_list = m_listeners.getListenerList();
		    for (int i = listener_list.length-2; i>=0; i-=2) {
		        if (listener_list[i]==IResourceLimitModelListener.class) {
		        	IResourceLimitModelListener listener = (IResourceLimitModelListener)listener_list[i+1];
		        	listener.resourceLimitUpdated(e);
		        }
		    }
		}
    }
    
    public int fetchResilentNetworkStatus(String serverName) throws PortalException {
    	return hostPropertiesPortal.fetchResilentNetworkStatus(serverName);
    }

    public String fetchRetentionLevelDetailsImpactReport(String clientName) throws PortalException {
        return hostPropertiesPortal.fetchRetentionLevelDetailsImpactReport(clientName);
    }

	public String fetchAutoLogOffTimeOfMasterServer() throws PortalException{
		return hostPropertiesPortal.fetchAutoLogOffTimeOfMasterServer();
	}

    /**
     * The throws clause is never used by this body: portal errors are caught inside the worker and
     * reported through autoLogOffModelListener. The fetched value goes only to that listener, not
     * to registered ones.
     */
    public void fetchAutoLogOffTime(final IAutoLogOffModelListener autoLogOffModelListener) throws PortalException {

        final  SwingWorker worker = new SwingWorker() {
            public Object construct() {
                debugPrint("fetchAutoLogOffTime: start");
                try {
                    return hostPropertiesPortal.fetchAutoLogOffTime();
                } catch (PortalException ex) {
                    return ex;
                }
            }

            public void finished() {
                Object returnValue = getValue();
                debugPrint("fetchAutoLogOffTime Value : " + returnValue);
                if (returnValue instanceof PortalException) {
                    debugPrint("fetchAutoLogOffTime : PortalException" + ((PortalException)returnValue).getMessage());
                    autoLogOffModelListener.portalException(new PortalExceptionEvent(this, (PortalException)returnValue));
                } else {
                    AutoLogOffModelEvent autoLogOffModelEvent = new AutoLogOffModelEvent(this, (String)returnValue);
                    autoLogOffModelListener.autoLogOffSettingUpdated(autoLogOffModelEvent);
                }
            }
        };
        worker.start();
    }
    
    /**
     * Listeners registered here are told when setHostConfig saves a GUI_IDLE_TIMEOUT entry.
     */
    public void registerAutoLogOffSettingsModelListener(IAutoLogOffModelListener autoLogOffModelListener) {
        synchronized (m_listenersLock) {
            m_listeners.add(IAutoLogOffModelListener.class, autoLogOffModelListener);
        }
    }

    public void unregisterAutoLogOffSettingsModelListener(IAutoLogOffModelListener autoLogOffModelListener) {
        synchronized (m_listenersLock) {
            m_listeners.remove(IAutoLogOffModelListener.class, autoLogOffModelListener);
        }
    }

    /**
     * Unlike the other fire methods, this one is public. It uses the same reverse walk over pairs,
     * limited to IAutoLogOffModelListener entries.
     */
    public void fireGUIIdleTimeoutUpdated(AutoLogOffModelEvent e) {
        synchronized (m_listenersLock) {
            Object[] listener_list = m_listeners.getListenerList();
            for (int i = listener_list.length-2; i>=0; i-=2) {
                if (listener_list[i]==IAutoLogOffModelListener.class) {
                    IAutoLogOffModelListener listener = (IAutoLogOffModelListener)listener_list[i+1];
                    listener.autoLogOffSettingUpdated(e);
                }
            }
        }
    }
}
