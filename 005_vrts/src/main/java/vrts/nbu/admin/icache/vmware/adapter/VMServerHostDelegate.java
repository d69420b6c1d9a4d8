package vrts.nbu.admin.icache.vmware.adapter;

import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerCredStatus;

import java.util.ArrayList;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.vmware.VMServerHostPortal;
import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;
import vrts.shared.utilities.Debug;

/**
 * Runs portal calls for one server through SwingWorkers and reports results to listeners. Per-call
 * listeners hear about their own request. Listeners added with addVMServerHostModelListener also
 * hear about adds, deletes and refreshes, but not about changes or validations.
 */
public class VMServerHostDelegate{

    private static final int DEFAULT_DEBUG_LEVEL = 262144;
    private static String debugHeader_ = "VMServerHostDelegate->";

    private Subject m_subject;
    private String m_serverName;
    private VMServerHostPortal m_portal;
    private PortalSwingWorker m_refreshWorker;
    /**
     * Guards m_refreshInProgress and m_refreshWorker so that a caller either starts a refresh or
     * joins the one already running.
     */
    private Object m_refreshWorkerLock = new Object();
    private boolean m_refreshInProgress = false;
    private EventListenerList m_VMServerModelListeners = new EventListenerList();
    private Object m_VMServerModelListenersLock = new Object();


    /**
     * Create the delegate.
     * @param subject
     * @param serverName
     */
    public VMServerHostDelegate(Subject subject, String serverName)
    {
        this.m_subject = subject;
        this.m_serverName = serverName;
    }


    /**
     * Return the VMServerModel, retrieve from the server if necessary.
     * The listener will be called if the model is obtained, or the listener
     * will be called if a portal exception occurs
     *
     * @param listener A IVMServerHostModelListener whose modelUpdated() method
     * will be called when the model is available.
     */
    public void getVMServerHostList( IVMServerHostModelListener listener )
    {
        // A non-null cached list goes straight to the listener on the calling thread; only a null
        // list starts a server fetch.
        ArrayList vmServerInfos = getPortal().getVMServerHostList();

        if (vmServerInfos != null) 
        {
            listener.modelUpdated(new VMServerHostEvent(this, vmServerInfos ));
        }
        else 
        {
            // The same object serves as model and exception listener, so it hears either the list
            // or the failure.
            fetchVMServerModel(listener, listener);
        }

    }


    /**
     * Refresh the model, contacting the server if necessary.
     * The specified listener will be called if a portal exception occurs
     * refreshing the model.
     *
     * @param listener A PortalExceptionListener whose portalException() method
     * will be called if an error occurs.
     */
    public void refreshVMServerHostList( PortalExceptionListener listener )
    {
        // No per-call model listener: the fetched list reaches only the delegate-wide model
        // listeners.
        fetchVMServerModel(null, listener);
    }

    /**
     * Add a VM server host.
     * The specified listener will be called when the host has been added.
     *
     * @param vmServerHostInfo The host to add.
     * @param listener A IVMServerHostModelListener whose relevant method will
     * be called when the add completes.
     * @param vmProxyServerName The VMProxy Server Name.
     * @param vmProxyServers The VMProxy Server Names.
     */
    public void addVMServerHost( final VMServerHostInfo vmServerHostInfo,
                             final IVMServerHostModelListener listener,
			     final String vmProxyServerName,
                             final String[] vmProxyServers
                             )
    {

        SwingWorker aWorker = new SwingWorker()
        {
            public Object construct()
            {
                debugPrint("addVMServerHost: thread created");

                // PortalException is returned rather than thrown so finished() can tell a failure
                // from a list by its type.
                try
                {
                    getPortal().addValidatedVMServerHost(vmServerHostInfo, vmProxyServerName, vmProxyServers);
                    // The list is read again after the add so listeners get the whole updated
                    // model, not just the new host.
                    return getPortal().getVMServerHostList();
                }
                catch (PortalException pe)
                {
                    return pe;
                }
            }

            public void finished()
            {
                debugPrint("addVMServerHost: thread finished");
                Object result = getValue();

                if (result instanceof PortalException)
                {
                    listener.portalException(
                            new PortalExceptionEvent(vmServerHostInfo , (PortalException)result));
                }
                else
                {
                    // The event source is this worker, not the delegate; the failure event above
                    // uses the host info as its source.
                    VMServerHostEvent vmServerHostEvent = new VMServerHostEvent(this, (ArrayList)result);
                    listener.vmServerHostAdded(vmServerHostEvent );

                    // Now update all model listeners to reflect the change.
                    fireModelRefreshedEvent(vmServerHostEvent);
                }
            }
        };

        aWorker.start();

    }


    /**
     * Change a VM server host.
     * The specified listener will be called when the host has been changed.
     *
     * @param vmServerHostInfo The host to change.
     * @param listener A IVMServerHostModelListener whose relevant method will
     * be called when the change completes.
     */
    public void changeVMServerHost( final VMServerHostInfo vmServerHostInfo,
                              final IVMServerHostModelListener listener )
    {

        SwingWorker aWorker = new SwingWorker()
        {
            public Object construct()
            {
                debugPrint("updateVMServerHost: thread created");
                try
                {
                    getPortal().changeVMServerHost(vmServerHostInfo);
                    return getPortal().getVMServerHostList();
                }
                catch (PortalException pe)
                {
                    return pe;
                }
            }

            public void finished()
            {
                debugPrint("updateVMServerHost: thread finished");
                Object result = getValue();

                if (result instanceof PortalException)
                {
                    listener.portalException(
                            new PortalExceptionEvent(vmServerHostInfo , (PortalException)result));
                }
                else
                {
                    VMServerHostEvent vmServerHostEvent =
                        new VMServerHostEvent(this, (ArrayList)result);

                    // Unlike add and delete, a change does not call fireModelRefreshedEvent, so
                    // delegate-wide listeners are not told of it.
                    listener.vmServerHostChanged(vmServerHostEvent);
                }
            }
        };

        aWorker.start();

    }

    /**
     * Delete VM server hosts.
     * The specified listener will be called when the hosts have been deleted.
     *
     * @param VMServerHosts The hosts to delete.
     * @param listener A IVMServerHostModelListener whose relevant method will
     * be called when the delete completes.
     */
    public void deleteVMServerHosts( final ArrayList VMServerHosts,
                                 final IVMServerHostModelListener listener )
    {
        SwingWorker aWorker = new SwingWorker()
        {
            public Object construct()
            {
                debugPrint("deleteVMServerHosts: thread created");
                try
                {
                    getPortal().deleteVMServerHosts(VMServerHosts);
                    return getPortal().getVMServerHostList();
                }
                catch (PortalException pe)
                {
                    return pe;
                }
            }

            public void finished()
            {
                debugPrint("deleteVMServerHosts: thread finished");
                Object result = getValue();
                if (result instanceof PortalException)
                {
                    // The failure event uses the whole list of hosts passed in as its source.
                    listener.portalException(
                            new PortalExceptionEvent(VMServerHosts, (PortalException)result));
                }
                else
                {
                    VMServerHostEvent vmServerHostEvent = new VMServerHostEvent(this, (ArrayList)result);

                    listener.vmServerHostsDeleted( vmServerHostEvent );

                    // Now update all model listeners to reflect the change.
                    fireModelRefreshedEvent(vmServerHostEvent);
                }
            }
        };

        aWorker.start();

    }


    /**
     * Refresh our private copy of the model, contacting the server if necessary.
     * @param modelListener A IVMServerHostModelListener whose modelUpdated() method
     * will be called when the model is available.  Can be null, in which case
     * listener doesn't get called.
     * @param exceptionListener A PortalExceptionListener whose portalException()
     * method will be called if a PortalException occurs.  Can be null, in
     * which case the listener doesn't get called.
     */
    private void fetchVMServerModel( final IVMServerHostModelListener modelListener,
                                 final PortalExceptionListener exceptionListener )
    {
        // A caller arriving while a refresh is running joins that worker instead of starting
        // another; its listeners get that worker's result.
        synchronized (m_refreshWorkerLock)
        {
            if (m_refreshInProgress)
            {
                if (modelListener != null)
                {
                    m_refreshWorker.addModelListener(modelListener);
                }

                if (exceptionListener != null)
                {
                    m_refreshWorker.addExceptionListener(exceptionListener);
                }

                return;
            }
            else
            {
                // Set under the lock together with the worker, which is created and started
                // before the lock is released, so a joining caller always finds it.
                m_refreshInProgress = true;
            }

        m_refreshWorker = new PortalSwingWorker()
        {
            public Object construct()
            {
                debugPrint("fetchVMServerModel: thread created");

                // The listeners of the caller that started the refresh are added here, on the
                // worker, next to any that joined later.
                if (modelListener != null)
                {
                    // Other callers may join this refresh while it is running,
                    // so the listeners are kept on the worker.
                    addModelListener(modelListener);
                }

                if (exceptionListener != null)
                {
                    addExceptionListener(exceptionListener);
                }

                try
                {
                    return getPortal().refreshVMServerHostList();
                }
                catch (PortalException pe)
                {
                    return pe;
                }
            }

            public void finished()
            {
                debugPrint("fetchVMServerModel: thread finished");

                // We set our flag here rather than in fetchVMServerModel() because we need to support
                // the case in which a listener is added after the synchronized block in fetchVMServerModel
                // but before this finished() method. Once this gets called, any more listeners should
                // be handled by the caller (we no longer consider ourselves "in progress").
                synchronized (m_refreshWorkerLock)
                {
                    // Cleared before results are sent, so a call made during notification starts a
                    // fresh refresh instead of joining one that has already reported.
                    m_refreshInProgress = false;
                    m_refreshWorker = null;
                }

                Object result = getValue();

                if (result instanceof PortalException)
                {
                    notifyExceptionListeners((PortalException)result);
                }
                else
                {
                    VMServerHostEvent vmServerHostEvent = new VMServerHostEvent(this, (ArrayList)result);

                    // Per-call listeners first, then the delegate-wide ones; a listener registered
                    // in both is called twice.
                    notifyModelListeners(vmServerHostEvent);

                    // Now update all model listeners to reflect our retrieval.
                    fireModelRefreshedEvent(vmServerHostEvent);
                }
            }
        };

	m_refreshWorker.start();
        }
    }

    /**
     * Validate the credentials of a VMServer Host.
     * The specified listener will be called when the model is validated.
     *
     * @param serverName The servername to use to make a call to vmProxyServer.
     * @param vmproxyServerName The VMProxy Server Name to use for validating credentials.
     * @param listener A IVMServerHostModelListener whose relevant method will
     * be called when the change completes.
     */
    public void validateCredentials(final String serverName,
            final String vmproxyServerName,
            final IVMServerHostModelListener listener)
    {

        SwingWorker aWorker = new SwingWorker()
        {
            // Written in construct() and read in finished(); stays null when no proxy name was
            // given.
            private VMVirtualServerCredStatus credentialStatus = null;

            public Object construct()
            {
                debugPrint("validateCredentials: thread created");
                try
                {                  
                    // With a null or empty proxy name no validation call is made, but the host
                    // list is still fetched.
                    if(vmproxyServerName != null && !vmproxyServerName.equals("")){
                    	credentialStatus = getPortal().validateVmCredentials(serverName, vmproxyServerName);
                    }
                    
                    return getPortal().getVMServerHostList();
                }
                catch (PortalException pe)
                {
                    return pe;
                }
            }

            public void finished()
            {
                debugPrint("validateCredentials: thread finished");
                Object result = getValue();

                if (result instanceof PortalException)
                {
                    listener.portalException(
                            new PortalExceptionEvent(serverName, (PortalException)result));
                }
                else
                {
                    VMServerHostEvent vmServerHostEvent =
                        new VMServerHostEvent(this, (ArrayList)result);
                    
                    
                    // Without a status, the event gets the proxy-missing message and its status
                    // code stays at the default 0.
                    if(vmproxyServerName != null && 
                	    !vmproxyServerName.equals("") && 
                	    credentialStatus != null){
                	    
                	    // Set the status of credential validation
                	    vmServerHostEvent.setErrorString(credentialStatus.errString);
                	    vmServerHostEvent.setStatusCode(credentialStatus.status);
                    }else{
                	    vmServerHostEvent.setErrorString(LocalizedConstants.ERROR_VMWare_Proxy_Not_Exist);
                    }

                    listener.vmServerHostValidated(vmServerHostEvent);
                }
            }
        };

        aWorker.start();

    }

    /**
     * Validate the credentials of a VMServer Host.
     * The specified listener will be called when the model is validated.
     *
     * @param serverName The servername to use to make a call to vmProxyServer.
     * @param vmproxyServerName The VMProxy Server Names array to use for validating credentials.
     * @param listener A IVMServerHostModelListener whose relevant method will
     * be called when the change completes.
     */
    public void validateCredentials(final String serverName,
            final String[] vmproxyServerName,
            final IVMServerHostModelListener listener)
    {

        SwingWorker aWorker = new SwingWorker()
        {
            private VMVirtualServerCredStatus credentialStatus = null;
            boolean valid = false;
            
            public Object construct()
            {
                debugPrint("validateCredentials: thread created");
                try
                {                  
        	    // Proxies are tried in array order, skipping null or empty names; once one returns
        	    // status 0 no further proxy is asked. Example: for {"a", "", "b", "c"}, if a fails
        	    // and b returns 0, c is never called and b's status is reported.
        	    for(int i=0; vmproxyServerName != null && i <vmproxyServerName.length; i++){
                    	if(vmproxyServerName[i] != null && !vmproxyServerName[i].equals("") && !valid){
                    	    credentialStatus = getPortal().validateVmCredentials(serverName, vmproxyServerName[i]);
                    	    if(credentialStatus.status == 0){
                    		valid = true;
                    	    }
                    	}
        	    }
        	    return getPortal().getVMServerHostList();                    
                }
                catch (PortalException pe)
                {
                    return pe;
                }
            }

            public void finished()
            {
                debugPrint("validateCredentials: thread finished");
                Object result = getValue();

                if (result instanceof PortalException)
                {
                    listener.portalException(
                            new PortalExceptionEvent(serverName, (PortalException)result));
                }
                else
                {
                    VMServerHostEvent vmServerHostEvent =
                        new VMServerHostEvent(this, (ArrayList)result);
                    
                    
                    // credentialStatus holds the last result obtained: the first success, or else
                    // the last failure. It is null when every name was null or empty, and then the
                    // else branch is taken.
                    if(vmproxyServerName != null && 
                	    vmproxyServerName.length > 0 && 
                	    credentialStatus != null){
                	    
                	    // Set the status of credential validation
                	    vmServerHostEvent.setErrorString(credentialStatus.errString);
                	    vmServerHostEvent.setStatusCode(credentialStatus.status);
                    }else{
                	    vmServerHostEvent.setErrorString(LocalizedConstants.ERROR_VMWare_Proxy_Not_Exist);
                    }

                    listener.vmServerHostValidated(vmServerHostEvent);
                }
            }
        };

        aWorker.start();        
    }

    /**
     * As validateCredentials(serverName, vmproxyServerName, modelListener), except that for a
     * Nutanix AHV server (type 9) no credentials are validated.
     */
    public void validateCredentials( final String serverName
        , final String vmproxyServerName,final IVMServerHostModelListener modelListener ,  final int vmServerType)
    {
        if (vmServerType == 9) {
            skipCredentialValidation(vmproxyServerName != null && !vmproxyServerName.equals(""), modelListener);
        } else {
            validateCredentials(serverName, vmproxyServerName, modelListener);
        }
    }

    /**
     * As validateCredentials(serverName, vmproxyServerName, modelListener), which tries the
     * proxies in order, except that for a Nutanix AHV server (type 9) no credentials are validated.
     */
    public void validateCredentials( final String serverName
        , final String[] vmproxyServerName,final IVMServerHostModelListener modelListener ,
                                                                          final int vmServerType )
    {
        if (vmServerType == 9) {
            skipCredentialValidation(vmproxyServerName != null && vmproxyServerName.length > 0, modelListener);
        } else {
            validateCredentials(serverName, vmproxyServerName, modelListener);
        }
    }

    /**
     * Fetches the host list without validating credentials. With a proxy the validated event
     * reports status 0 and skipValidate true; without one it reports the proxy-not-exist error.
     */
    private void skipCredentialValidation(final boolean hasProxy, final IVMServerHostModelListener modelListener)
    {
        SwingWorker addWorker = new SwingWorker() {
            public Object construct()
            {
                debugPrint("validateCredentials: thread created");
                return getPortal().getVMServerHostList();
            }

            public void finished()
            {
                debugPrint("validateCredentials: thread finished");
                VMServerHostEvent addEvent = new VMServerHostEvent(this, (ArrayList)getValue());
                if (hasProxy) {
                    addEvent.setErrorString("");
                    addEvent.setSkipValidate(true);
                }else{
                    addEvent.setErrorString(LocalizedConstants.ERROR_VMWare_Proxy_Not_Exist);
                }
                modelListener.vmServerHostValidated( addEvent );
            }
        };

        addWorker.start();
    }

    /**
     * Add a model listener to this delegate.
     * This listener is called every time a VM server host is added/deleted or
     * the model is refreshed.
     *
     * @param listener The listener to add.
     */
    public void addVMServerHostModelListener( IVMServerHostModelListener listener )
    {
        // Add and remove share this lock with fireModelRefreshedEvent, so the list does not change
        // during a walk.
        synchronized (m_VMServerModelListenersLock)
        {
            m_VMServerModelListeners.add(IVMServerHostModelListener.class, listener);
        }
    }

    /**
     * Remove a model listener from this delegate.
     * See addVMServerHostModelListener.
     *
     * @param listener The listener to remove.
     */
    public void removeVMServerHostModelListener(IVMServerHostModelListener listener)
    {
        synchronized (m_VMServerModelListenersLock)
        {
            m_VMServerModelListeners.remove(IVMServerHostModelListener.class, listener);
        }
    }

    /**
     * Get the portal object used to talk to the server.
     * This method will create the portal if necessary.
     * @return The portal.
     */
    private VMServerHostPortal getPortal()
    {
        // Created on first use from the subject and server name given to the constructor, then
        // reused for every later call.
        if (m_portal == null)
        {
            m_portal = new VMServerHostPortal(m_subject, m_serverName);
        }

        return m_portal;
    }

    /**
     * Fire all model listeners which were added using
     * addVMServerHostModelListener()
     * @param modelEvent The model that was refreshed.
     */
    private void fireModelRefreshedEvent( VMServerHostEvent modelEvent )
    {
        // Listeners are called while this lock is held.
        synchronized (m_VMServerModelListenersLock)
        {
            Object[] listeners = m_VMServerModelListeners.getListenerList();

            for(int i = listeners.length - 2 ;i >= 0 ;i -= 2)
            {
                if(listeners[i] == IVMServerHostModelListener.class)
                {
                    ((IVMServerHostModelListener)listeners[i+1]).modelUpdated(modelEvent);
                }
            }
        }
    }

    private void debugPrint(String debugString)
    {
        Debug.println(DEFAULT_DEBUG_LEVEL, (debugHeader_ + debugString), true);
    }

}
