/*
 * Lets GUI code read and change the list of virtual-server hosts on a management server without
 * touching the transport, by sending every request through a VMServerHostPortal that is built
 * lazily from the subject and server name. A read returns at once when the portal already has a
 * list; otherwise it starts a background refresh, and callers that arrive while it runs join that
 * refresh rather than start another. Add, change, delete and credential-check requests each run in
 * their own SwingWorker. In each worker, construct calls the portal and returns either the fresh
 * host list or the PortalException, and finished turns that value into a VMServerHostEvent or a
 * PortalExceptionEvent for the caller's listener. Successful adds, deletes and refreshes also go
 * to every listener registered through addVMServerHostModelListener.
 */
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
 * The primary responsibility of this class is to absorb the user interface layer (gui) from getting
 * too tied in on the transport/communications layer.  All information to operate
 * on the management server is requested through this object and communicated to the side
 * running the actual GUI.
 **/

public class VMServerHostDelegate
{
    /**
     * Level handed to Debug.println for every message this class logs; debugPrint is its only
     * user.
     */
    private static final int DEFAULT_DEBUG_LEVEL = 262144;
    /**
     * Prefix put before each debug message so its origin shows in the log.
     */
    private static String debugHeader_ = "VMServerHostDelegate->";

    private Subject m_subject;
    private String m_serverName;
    /**
     * Created on first use by getPortal and reused by every later call, from the calling thread
     * and the workers alike.
     */
    private VMServerHostPortal m_portal;
    /**
     * The refresh worker now running, or null; read and written only while holding
     * m_refreshWorkerLock, together with m_refreshInProgress.
     */
    private PortalSwingWorker m_refreshWorker;
    private Object m_refreshWorkerLock = new Object();
    /**
     * True from the moment a refresh worker is created until its finished method runs; while true,
     * new fetch requests attach to m_refreshWorker instead of starting another.
     */
    private boolean m_refreshInProgress = false;
    /**
     * Listeners told of every successful add, delete and refresh through fireModelRefreshedEvent;
     * guarded by m_VMServerModelListenersLock.
     */
    private EventListenerList m_VMServerModelListeners = new EventListenerList();
    private Object m_VMServerModelListenersLock = new Object();

    /**
     * Constructor
     **/
    public VMServerHostDelegate( Subject subject, String serverName )
    {
        // Only stored here; no portal is created until getPortal is first called.
        m_subject = subject;
        m_serverName = serverName;
    }

    /**
     * Gets the vmware host model
     */
    public void getVMServerHostList( IVMServerHostModelListener modelListener )
    {
        ArrayList vmServerInfos = null;

        // A non-null list goes straight to modelListener alone, on the calling thread; null hands
        // the request to a background fetch.
        vmServerInfos = getPortal().getVMServerHostList ();

        if( vmServerInfos != null ) {
            modelListener.modelUpdated ( new VMServerHostEvent( this, vmServerInfos ) );
        }
        else {
            // The same listener is passed as both model and exception listener, so it hears either
            // the refreshed list or the failure.
            fetchVMServerModel( modelListener, modelListener );
        }
    }

    /**
     * Force refreshing the vmware host model
     */
    public void refreshVMServerHostList( PortalExceptionListener exceptionListener )
    {
        // No model listener is passed, so the refreshed list reaches only listeners registered
        // through addVMServerHostModelListener, while a failure goes to exceptionListener; if a
        // refresh is already running, exceptionListener joins it.
        fetchVMServerModel( null, exceptionListener );
    }

    /**
     * Adds a new VM Server host to the management server
     *
     * @param vmServerHostInfo   configuration to be added
     * @param modelListener      listener on model fetch
     * @param vmProxyServerName  proxy server name.
     * @param vmProxyServers     corresponding proxy server array.
     */
    public void addVMServerHost( final VMServerHostInfo vmServerHostInfo,
        final IVMServerHostModelListener modelListener, final String vmProxyServerName, final String[] vmProxyServers )
    {
        SwingWorker addWorker = new SwingWorker() {
            public Object construct()
            {
                debugPrint( "addVMServerHost: thread created" );
                try {
                    // The host list is read only after the add succeeds; an exception from either
                    // call skips the rest and becomes the worker's value instead of being thrown.
                    getPortal().addValidatedVMServerHost( vmServerHostInfo, vmProxyServerName, vmProxyServers );
                    return getPortal().getVMServerHostList();
                }
                catch( PortalException pe ) {
                    return pe;
                }
            }

            public void finished()
            {
                debugPrint( "addVMServerHost: thread finished" );
                // getValue yields whatever construct returned, so the type check tells a failure
                // from a successful ArrayList.
                Object returnValue = getValue();
                if( returnValue instanceof PortalException ) {
                    // The failure event's source is the host info being added, letting the
                    // listener tell which request failed.
                    modelListener.portalException
                        ( new PortalExceptionEvent( vmServerHostInfo, (PortalException) returnValue ) );
                }
                else {
                    // Inside the anonymous worker, this is the worker object, not the delegate, so
                    // the event's source is the SwingWorker.
                    VMServerHostEvent addEvent = new VMServerHostEvent
                        ( this, (ArrayList ) returnValue );
                    // The portal's skip-validate setting at finish time is copied onto the event.
                    if ( getPortal().getSkipValidate () ) {
                        addEvent.setSkipValidate ( true );
                    }
                    else {
                        addEvent.setSkipValidate ( false );
                    }
                    // The caller's listener hears vmServerHostAdded first; then each registered
                    // model listener gets the same event through modelUpdated.
                    modelListener.vmServerHostAdded( addEvent );
                    fireModelRefreshedEvent( addEvent );
                }
            }
        };

        addWorker.start();
    }

    /**
     * Changes  a VM Server host associated with the management server
     *
     * @param vmServerHostInfo    vm server configuration to be changed
     * @param modelListener       listener for any changes
     */
    public void changeVMServerHost( final VMServerHostInfo vmServerHostInfo,
        final IVMServerHostModelListener modelListener )
    {
        SwingWorker changeWorker = new SwingWorker() {

            public Object construct()
            {
                debugPrint( "updateVMServerHost: thread created" );
                try {
                    getPortal().changeVMServerHost( vmServerHostInfo );
                    return getPortal().getVMServerHostList();
                }
                catch( PortalException pe ) {
                    return pe;
                }
            }

            public void finished()
            {
                debugPrint( "updateVMServerHost: thread finished" );
                Object returnValue = getValue();
                if( returnValue instanceof PortalException ) {
                    modelListener.portalException
                        ( new PortalExceptionEvent( vmServerHostInfo, (PortalException) returnValue ) );
                }
                else {
                    VMServerHostEvent updatedEvent = new VMServerHostEvent
                        ( this, (ArrayList ) returnValue );
                    // Unlike add and delete, a change is reported only to the caller's listener;
                    // registered model listeners are not told.
                    modelListener.vmServerHostChanged( updatedEvent );
                }
            }
        };

        changeWorker.start();
    }

    /**
     * Removes these VM Server hosts from the management server
     *
     * @param VMServerHosts  list of hosts to be deleted.
     * @param modelListener  listener on model fetch
     */
     public void deleteVMServerHosts( final ArrayList VMServerHosts,
        final IVMServerHostModelListener modelListener )
    {
        SwingWorker deleteWorker = new SwingWorker() {
            public Object construct()
            {
                debugPrint( "deleteVMServerHosts: thread created" );
                try {
                    getPortal().deleteVMServerHosts( VMServerHosts );
                    return getPortal().getVMServerHostList();
                }
                catch( PortalException pe ) {
                    return pe;
                }
            }

            public void finished()
            {
                debugPrint( "deleteVMServerHosts: thread finished" );
                Object returnValue = getValue();
                if( returnValue instanceof PortalException ) {
                    // Here the failure event's source is the list of hosts that was to be deleted.
                    modelListener.portalException
                        ( new PortalExceptionEvent( VMServerHosts, (PortalException) returnValue ) );
                }
                else {
                    VMServerHostEvent deleteEvent = new VMServerHostEvent
                        ( this, (ArrayList ) returnValue );
                    modelListener.vmServerHostsDeleted( deleteEvent );
                    fireModelRefreshedEvent( deleteEvent );
                }
            }
        };

        deleteWorker.start();
    }

    /**
     * Fetches the host model in the background; callers arriving while a
     * fetch is running are attached to the running worker.
     */
    private void fetchVMServerModel( IVMServerHostModelListener modelListener,
        PortalExceptionListener exceptionListener )
    {
        // The check and the set of m_refreshInProgress happen under one lock, so two racing
        // callers cannot both start a worker; creating and starting the worker also sit inside
        // this block.
        synchronized( m_refreshWorkerLock ) {
            if( m_refreshInProgress ) {
                if( modelListener != null ) {
                    // A caller arriving mid-refresh is added to the running worker's listeners
                    // instead of triggering a second portal call.
                    m_refreshWorker.addModelListener( modelListener );
                }
                if( exceptionListener != null ) {
                    m_refreshWorker.addExceptionListener( exceptionListener );
                }
                return;
            }
            m_refreshInProgress = true;

        m_refreshWorker = new PortalSwingWorker() {
            public Object construct()
            {
                debugPrint( "fetchVMServerModel: thread created" );
                // since modelListener is a instance of
                // PortalSwingWorker.ModelListener, it will be
                // notified by notifyModelListeners
                if( modelListener != null ) {
                    // Listeners given to this call are attached from inside construct;
                    // notifyModelListeners and notifyExceptionListeners in finished then reach
                    // them along with any attached by later callers.
                    addModelListener( modelListener );
                }
                if( exceptionListener != null ) {
                    addExceptionListener( exceptionListener );
                }
                try {
                    return getPortal().refreshVMServerHostList();
                }
                catch( PortalException pe ) {
                    return pe;
                }
            }

            public void finished()
            {
                debugPrint( "fetchVMServerModel: thread finished" );
                // State is cleared before anyone is notified, so a request made from a listener
                // callback, or at any later time, starts a new fetch instead of joining a worker
                // that has already finished.
                synchronized( m_refreshWorkerLock ) {
                    m_refreshInProgress = false;
                    m_refreshWorker = null;
                }
                Object returnValue = getValue();
                if( returnValue instanceof PortalException ) {
                    notifyExceptionListeners( (PortalException) returnValue );
                }
                else {
                    VMServerHostEvent refreshEvent = new VMServerHostEvent
                        ( this, (ArrayList) returnValue );
                    // Listeners attached to this worker hear the result first, then the registered
                    // model listeners; on failure only the attached exception listeners are told.
                    notifyModelListeners( refreshEvent );
                    fireModelRefreshedEvent( refreshEvent );
                }
            }
        };
        // Started while the lock is still held, so m_refreshWorker is set before any other caller
        // can see m_refreshInProgress as true.
        m_refreshWorker.start();
        }
    }

    /**
     * Validates vmware credential in master server
     */
    public void validateCredentials( final String serverName
        , final String vmproxyServerName,final IVMServerHostModelListener modelListener ,  final int vmServerType)
    {
        SwingWorker addWorker = new SwingWorker() {
        // Filled by construct and read by finished on the same worker, carrying the validation
        // outcome alongside the host list that construct returns.
        private VMVirtualServerCredStatus credentialStatus = null;
        private boolean skipValidation = false;

            public Object construct()
            {
                debugPrint("validateCredentials: thread created");
                try {
                    // For server type 9 no portal validation runs: a status of 0 is set locally,
                    // and skipValidation records that the check was skipped.
                    if (vmServerType == 9) {
                        credentialStatus = new VMVirtualServerCredStatus();
                        credentialStatus.status = 0;
                        skipValidation = true;
                    }
                    else
                    {
                        // With a null or empty proxy name no validation call is made and
                        // credentialStatus stays null, but the host list is still fetched.
                        if (vmproxyServerName != null && !vmproxyServerName.equals ( "" )) {
                            credentialStatus = getPortal().validateVmCredentials(serverName, vmproxyServerName);
                        }
                    }
                    return getPortal().getVMServerHostList();

                }
                catch(PortalException pe) {
                    return pe;
                }
            }

            public void finished()
            {
                debugPrint("validateCredentials: thread finished");
                Object returnValue = getValue();
                if(returnValue instanceof PortalException) {
                    modelListener.portalException(new PortalExceptionEvent(serverName,
                        (PortalException)returnValue));
                }
                else {
                    VMServerHostEvent addEvent = new VMServerHostEvent(this,
                        (ArrayList)returnValue);
                    // Status, error text and skip flag are copied only when a proxy name was given
                    // and a status exists; otherwise the event carries the proxy-not-exist error
                    // and keeps status 0 and skip flag false. Type 9 with an empty proxy name also
                    // ends up here.
                    if (vmproxyServerName != null && !vmproxyServerName.equals ( "" ) && credentialStatus != null) {
                        addEvent.setErrorString(credentialStatus.errString);
                        addEvent.setStatusCode(credentialStatus.status);
                        addEvent.setSkipValidate ( skipValidation );
                    }else{
                         addEvent.setErrorString(LocalizedConstants.ERROR_VMWare_Proxy_Not_Exist);
                    }
                    modelListener.vmServerHostValidated( addEvent );
                }
            }
        };

        addWorker.start();
    }

   /**
    *
    *This function  validate vmware credential in master server .
    *@param serverName Either Host name or IP address of VMWare Server (vCenter Server/ESX Host).
    *@param vmproxyServerName Array of proxy server to validate credential .
    *@param modelListener  Listener on model that can be used for callback .
    *@param vmServerType Server Type Selected.
    */
    public void validateCredentials( final String serverName
        , final String[] vmproxyServerName,final IVMServerHostModelListener modelListener ,
                                                                          final int vmServerType )
     {
        SwingWorker addWorker = new SwingWorker() {
            private VMVirtualServerCredStatus credentialStatus = null;
            // Set once any proxy returns status 0; after that, the remaining proxies are not
            // asked.
            boolean valid = false;
            private boolean skipValidation = false;
            public Object construct()
            {
                debugPrint( "validateCredentials: thread created" );
                try {
                    if (vmServerType == 9) {
                        credentialStatus = new VMVirtualServerCredStatus();
                        credentialStatus.status = 0;
                        skipValidation = true;
                    }
                    else {
                        // Proxies are tried in order, skipping null or empty names, until one
                        // validates, so credentialStatus ends as the first success or, if none
                        // succeeds, the last failure. For example, with {"", "p1", "p2"}, where p1
                        // returns a nonzero status and p2 returns 0, both p1 and p2 are asked and
                        // the event carries status 0.
                        for ( int i = 0; i < vmproxyServerName.length; i++ ) {
                            if (vmproxyServerName[i] != null && !vmproxyServerName[i].equals( "" ) && !valid) {
                                credentialStatus = getPortal().validateVmCredentials( serverName, vmproxyServerName[i] );
                                if ( credentialStatus.status == 0 ) {
                                    valid = true;
                                }
                            }
                        }
                    }
                    return getPortal().getVMServerHostList();

                }
                catch ( PortalException pe ) {
                    return pe;
                }
            }

            public void finished()
            {
                debugPrint( "validateCredentials: thread finished" );
                Object returnValue = getValue();
                if ( returnValue instanceof PortalException ) {
                    modelListener.portalException( new PortalExceptionEvent( serverName,
                        (PortalException) returnValue ) );
                }
                else {
                    VMServerHostEvent addEvent = new VMServerHostEvent( this,
                        (ArrayList) returnValue );
                    // If every entry was null or empty, credentialStatus is still null and the
                    // proxy-not-exist error is reported, just as for an empty array.
                    if ( vmproxyServerName != null && vmproxyServerName.length > 0
                        && credentialStatus != null ) {
                        addEvent.setErrorString( credentialStatus.errString );
                        addEvent.setStatusCode( credentialStatus.status );
                        addEvent.setSkipValidate( skipValidation );
                    }
                    else {
                        addEvent.setErrorString( LocalizedConstants.ERROR_VMWare_Proxy_Not_Exist );
                    }
                    modelListener.vmServerHostValidated( addEvent );
                }
            }
        };

        addWorker.start();
     }

    /**
     * Adds a listener to receive any changes the VM vmwarehost model
     * @param modelListener listener to be added
     */
    public void addVMServerHostModelListener( IVMServerHostModelListener modelListener )
    {
        // Stored under IVMServerHostModelListener.class, the key fireModelRefreshedEvent filters
        // on; a listener added twice is notified twice.
        synchronized( m_VMServerModelListenersLock ) {
            m_VMServerModelListeners.add( IVMServerHostModelListener.class, modelListener );
        }
    }

    /**
     * Removes a listener from receiving any changes to the host model.
     * This listener will no longer receive any update notifications.
     * @param modelListener displaying model changes.
     */
    public void removeVMServerHostModelListener( IVMServerHostModelListener modelListener )
    {
        synchronized( m_VMServerModelListenersLock ) {
            // Removes one registration; a listener that is not present is ignored.
            m_VMServerModelListeners.remove( IVMServerHostModelListener.class, modelListener );
        }
    }

    /**
     * Gets the portal used for retrieving information about
     * VM vmware hosts
     */
    private VMServerHostPortal getPortal()
    {
        // Built lazily from the constructor's subject and server name, then shared by every
        // request and worker.
        if( m_portal == null ) {
            m_portal = new VMServerHostPortal( m_subject, m_serverName );
        }
        return m_portal;
    }

    /**
     * Notifies all registered model listeners of a model update.
     */
    private void fireModelRefreshedEvent( VMServerHostEvent refreshEvent )
    {
        synchronized( m_VMServerModelListenersLock ) {
            // getListenerList returns alternating class and listener entries, so even indexes hold
            // the key and the index after each holds its listener.
            Object[] listenerList = m_VMServerModelListeners.getListenerList();

            // Walking from the end notifies the most recently added listener first; with three
            // listeners, the indexes visited are 4, 2 and 0.
            for( int i = listenerList.length - 2; i >= 0; i -= 2 ) {
                // Each listener runs while the lock is held, so another thread adding or removing
                // a listener waits until the loop ends.
                if( listenerList[i] == IVMServerHostModelListener.class ) {
                    // We don't catch any exceptions that may be thrown here
                    ( (IVMServerHostModelListener) listenerList[i + 1] ).modelUpdated( refreshEvent );
                }
            }
        }
    }

    /**
     * Sends a debug message if debugging is turned on.
     */
    private void debugPrint( String msg )
    {
        Debug.println( DEFAULT_DEBUG_LEVEL, debugHeader_ + msg, true );
    }
}
