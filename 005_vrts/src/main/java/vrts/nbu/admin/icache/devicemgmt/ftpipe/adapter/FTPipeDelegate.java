package vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter;

import java.util.ArrayList;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.FTPipePortal;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTPipeInfoIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerConfigurationIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfoIterator;
import vrts.nbu.admin.icache.intf.IFTPipePortal;
import vrts.shared.utilities.Debug;

/**
 * Delegate that runs the FT pipe portal calls and notifies listeners.
 */ 
public class FTPipeDelegate 
{
	// debugging levels:
    private static final int DEFAULT_DEBUG_LEVEL  = 262144;


	// for debugging purposes (in debugPrint)
	private static String debugHeader_ = "FTPipeDelegate->";

	// Server name to be passed to the portal.
	private	String m_serverName;

	// The portal.
	private IFTPipePortal  m_portal;

	// The subject needed by the Portal.
	private Subject m_subject;

	// Update Clients thread, can only have one.
	private	Object m_refreshClientsWorkerLock = new Object();
	/**
	 * Set and cleared only under m_refreshClientsWorkerLock. While true, further client refresh
	 * requests join the running worker instead of starting another.
	 */
	private	boolean m_refreshClientsInProgress = false;
	/**
	 * Non-null only while a client refresh runs; the worker's finished sets it back to null.
	 */
	private	SANClientPortalSwingWorker m_refreshClientsWorker;

	// SAN Client Model Listeners.
	private	EventListenerList m_sanClientsModelListeners = new EventListenerList();
	/**
	 * Held while adding, removing and firing, so the listener list cannot change in the middle of
	 * a fire loop.
	 */
	private	Object m_sanClientsModelListenersLock = new Object();

	// Update Servers thread, can only have one.
	private	Object m_refreshServersWorkerLock = new Object();
	/**
	 * Same rule as m_refreshClientsInProgress, but for FT server refreshes and
	 * m_refreshServersWorkerLock.
	 */
	private	boolean m_refreshServersInProgress = false;
	private	FTServerPortalSwingWorker m_refreshServersWorker;

	// FT Server Model Listeners.
	private	EventListenerList m_FTServersModelListeners = new EventListenerList();
	private	Object m_FTServersModelListenersLock = new Object();

    /**
     * Constructor.
	 *
	 * @param   subject a javax.security.auth.Subject object (see package javax.security.auth)
	 *          used by the portal.
     * @param	serverName name of the server
     */
    public FTPipeDelegate(Subject subject, String serverName)
	{
		// Kept only for building the portal in getPortal; nothing is contacted here.
		m_subject = subject;
		m_serverName = serverName;
    } // FTPipeDelegate.


	/**
	 * Add change listener.
	 *
	 * @param	listener to add.
	 */
	public void addSANClientModelListener(ISANClientsModelListener	listener)
	{
		synchronized(m_sanClientsModelListenersLock)
		{
			m_sanClientsModelListeners.add(ISANClientsModelListener.class, listener);
		}
	} // addSANClientModelListener.


	/**
	 * Remove change listener.
	 *
	 * @param	listener to remove.
	 */
	public void removeSANClientModelListener(ISANClientsModelListener	listener)
	{
		synchronized(m_sanClientsModelListenersLock)
		{
			m_sanClientsModelListeners.remove(ISANClientsModelListener.class, listener);
		}
	} // removeSANClientModelListener.


	/**
	 * Add change listener.
	 *
	 * @param	listener to add.
	 */
	public void addFTServerModelListener(IFTServersModelListener	listener)
	{
		synchronized(m_FTServersModelListenersLock)
		{
			m_FTServersModelListeners.add(IFTServersModelListener.class, listener);
		}
	} // addFTServerModelListener.


	/**
	 * Remove change listener.
	 *
	 * @param	listener to remove.
	 */
	public void removeFTServerModelListener(IFTServersModelListener	listener)
	{
		synchronized(m_FTServersModelListenersLock)
		{
			m_FTServersModelListeners.remove(IFTServersModelListener.class, listener);
		}
	} // removeFTServerModelListener.


	/**
	 * This will get the current data stored in the portal class without
	 * refreshing the cache.  If there is no stored data then it will
	 * try to fetch the data via fetchSANClientsList.
	 *
	 * @param	listener to return results to.
	 */
	public void getSANClientsList(ISANClientsModelListener	listener)
	{
		// First check to see if there is a model in 
		// the portal.
		FTClientIterator model = getPortal().getSANClientsList();
		// If no model, then go fetch one.
		if(model != null)
		{
			// A cached model answers at once on the caller's thread, with the same iterator as
			// both the full and the changed model.
			listener.modelUpdated(new SANClientsModelEvent(this, model, model));
		}
		else
		{
			// The listener is passed as both model and exception listener, so it gets either the
			// list or the error, possibly from a refresh that is already running.
			fetchSANClientsModel(listener, listener);
		}
	} // getSANClientsList.


	/**
	 * Refresh data from the source.
	 *
	 * @param	exceptionListener to use.
	 */
	public void fetchSANClientsList(PortalExceptionListener	exceptionListener)
	{
		// This is now a user initiated update, so just refresh 
		// the model, sending the listeners to it.
		fetchSANClientsModel(null, exceptionListener);
	} // fetchSANClientsList.


	/**
     * Adds the SAN client.
     *
	 * @param	sanClientName to add.
	 * @param	listener for completion of action.
     */
	public void addSANClient(final String sanClientName,
							 final ISANClientsModelListener listener)
	{		
		// start addition thread.
		SwingWorker t = new SwingWorker() 
		{
			// A PortalException is returned rather than thrown so that finished can tell failure
			// from success through getValue().
			public Object construct() 
			{
				debugPrint(debugHeader_ + "addSANClient: thread created");
				try
				{
					getPortal().addSANClient(sanClientName);
					// The list is read back after the add so that the event carries the portal's
					// list as it is after the change.
					return getPortal().getSANClientsList();
				}
				catch(PortalException pe)
				{
					return pe;
				}
			} // construct.

			public void finished()
			{
				debugPrint("addSANClient: thread finished");
				Object o = getValue();
				if(!(o instanceof PortalException))
				{
					FTClientIterator model = (FTClientIterator)o;
					// Go through each client to figure out what one
					// we added.  Then send back that client in the event.
					FTClientInfo addedClient = null;
					// If no host name matches sanClientName, addedClient stays null and the
					// event's changed model holds one null entry.
					while(model.hasNext()) 
					{
						FTClientInfo sc = model.nextFTClientInfo();
						if (sc.getHostName().equals(sanClientName)) 
						{
							addedClient = sc;
							break;
						} // if
					} // while
					SANClientsModelEvent evt = new SANClientsModelEvent(this, 
						(FTClientIterator)o, new FTClientIterator(new FTClientInfo[] {addedClient}));
					// The caller's listener is told first, then every registered listener gets
					// modelUpdated. A caller that is also registered hears both.
					listener.sanClientAdded(evt);
					fireClientModelRefreshedEvent(evt);
				}
				else
				{
					listener.portalException(new PortalExceptionEvent(this, (PortalException)o,
						1));
				} // if
			} // finished.
		}; // SwingWorker.
		t.start();
	} // addSANClient.


	/**
	 * Calls into the 'portal' layer to remove 1 or more SAN client from the 
     * SAN client backend list.
	 *
	 * @param	sanClients are the SAN clients to remove.
	 * @param	listener to return results to.
	 */
	public void deleteSANClients(final FTClientInfo[] sanClients,
								 final ISANClientsModelListener listener)
	{		
		// Wraps the caller's array as given, so the event names the clients that were requested,
		// not ones the portal confirmed as removed.
		final FTClientInfo[] sanClientsToRemove = sanClients;

		// start delete thread.
		SwingWorker t = new SwingWorker() 
		{
			public Object construct() 
			{
				debugPrint("deleteSANClient: thread created");
				try
				{
					getPortal().deleteSANClients(sanClients);
					return getPortal().getSANClientsList();
				}
				catch(PortalException pe)
				{
					return pe;
				}
			} // construct.

			public void finished()
			{
				debugPrint("deleteSANClients: thread finished");
				Object o = getValue();
				if(o instanceof PortalException)
				{
				    // On failure a refresh starts first, so registered listeners later receive the
				    // portal's current list. The error is reported right away, before that refresh
				    // ends.
				    fetchSANClientsList(listener);
					listener.portalException(new PortalExceptionEvent(this,
						(PortalException)o, 2));
				}
				else
				{	// send to each listener.
					SANClientsModelEvent evt = new SANClientsModelEvent(this, 
						(FTClientIterator)o, new FTClientIterator(sanClientsToRemove));
					listener.sanClientsDeleted(evt);
					fireClientModelRefreshedEvent(evt);
				} // if
			} // finished.
		}; // SwingWorker.
		t.start();
	} // deleteSANClients.


	/**
	 * The actual work is done by portal.
     *
	 * @param	sanClientName identifier.
	 * @param	listener to return results to.
	 */
	public void rescanClient(final String sanClientName,
						  final ISANClientsModelListener listener)
	{		
		// start rescan client thread.
		SwingWorker t = new SwingWorker() 
		{
			public Object construct() 
			{
				debugPrint("rescanClient: thread created");
				try
				{
					getPortal().rescanClient(sanClientName);
					// Only success matters here; no list is read back and registered listeners are
					// not notified.
					return new Boolean(true);
				}
				catch(PortalException pe)
				{
					return pe;
				}
			} // construct.

			public void finished()
			{
				debugPrint("rescanClient: thread finished");
				Object o = getValue();
				if(o instanceof PortalException)
				{
					listener.portalException(new PortalExceptionEvent(this,
						(PortalException)o, 0));
				}
				else
				{	// send to each listener.
					SANClientRescanInitiatedEvent evt = new SANClientRescanInitiatedEvent(this,
					    sanClientName);
					listener.sanClientRescanInitiated(evt);
				} // if
			} // finished.
		}; // SwingWorker.
		t.start();
	} // rescanClient.
    

	/**
	 * Call into the portal layer to change the usage prefs information
     * for the specified client.
	 *
	 * @param	hostName identifier.
	 * @param	NBUMachineType machine type of the host.
     * @param   ftUsageInfo the new usage information.
	 * @param	listener to send results to.
	 */
	public void changeUsagePrefInfo(final String hostName,
		                            final int NBUMachineType,
                                    final FTUsageInfo ftUsageInfo,
								 final ISANClientsModelListener listener)
	{		
		// start change thread.
		SwingWorker t = new SwingWorker() 
		{
			// Same pattern as addSANClient: the change is made, then the list is read back for the
			// event.
			public Object construct() 
			{
				debugPrint(debugHeader_ + "changeUsagePrefInfo: thread created");
				try
				{
					getPortal().changeUsagePrefInfo(hostName, NBUMachineType,
                                                    ftUsageInfo);
					return getPortal().getSANClientsList();
				}
				catch(PortalException pe)
				{
					return pe;
				}
			} // construct.

			public void finished()
			{
				debugPrint(debugHeader_ + "changeUsagePrefInfo: thread finished");
				Object o = getValue();
				if(!(o instanceof PortalException))
				{
					FTClientIterator model = (FTClientIterator)o;
					// Find the client that has been modified.
					// Then send back that client in the event.
					FTClientInfo addedClient = null;
					// The match is by host name. With no match the event carries one null entry.
					while(model.hasNext()) 
					{
						FTClientInfo sc = model.nextFTClientInfo();
						if (sc.getHostName().equals(hostName)) 
						{
							addedClient = sc;
							break;
						} // if
					} // while
					SANClientsModelEvent evt = new SANClientsModelEvent(this, 
						(FTClientIterator)o, new FTClientIterator(new FTClientInfo[] {addedClient}));
					listener.usagePrefChanged(evt);
					fireClientModelRefreshedEvent(evt);
				}
				else
				{
					listener.portalException(new PortalExceptionEvent(this, (PortalException)o,
						3));
				} // if
			} // finished.
		}; // SwingWorker.
		t.start();
	} // changeUsagePrefInfo.


	/**
	 * Refresh FT pipe list for given client from the source.
	 * 
     * @param   clientHostName is the client whose info we want.
	 * @param	listener to send results to.
	 */
	public void fetchClientPipeList(final String clientHostName, 
		                   final ISANClientsModelListener listener)
	{		
		// start refresh thread.
		SwingWorker t = new SwingWorker() 
		{
			public Object construct() 
			{
				debugPrint("fetchClientPipeList: thread created");
				try
				{
					// Pipe lists go only to this caller's listener; no registered listener is
					// notified.
					return getPortal().fetchClientPipeList(clientHostName);
				}
				catch(PortalException pe)
				{
					return pe;
				}
			} // construct.

			public void finished()
			{
				debugPrint("fetchClientPipeList: thread finished");
				Object o = getValue();
				if(o instanceof PortalException)
				{
					listener.portalException(new PortalExceptionEvent(this,
						(PortalException)o));
				}
				else
				{	// send to each listener.
					FTPipeModelEvent evt = new 
						FTPipeModelEvent(this, clientHostName, (FTPipeInfoIterator)o);
					listener.clientFTPipesRefreshed(evt);					
				} // if
			} // finished.
		}; // SwingWorker.
		t.start();
	} // fetchClientPipeList.


	/**
	 * This will get the current data stored in the portal class without
	 * refreshing the cache.  If there is no stored data then it will
	 * try to fetch the data via fetchFTServersList.
	 *
	 * @param	listener to return results to.
	 */
	public void getFTServersList(IFTServersModelListener	listener)
	{
		// First check to see if there is a model in 
		// the portal.
		FTServerIterator model = getPortal().getFTServersList();
		// If no model, then go fetch one.
		if(model != null)
		{
			listener.modelUpdated(new FTServersModelEvent(this, model, model));
		}
		else
		{ // called with listener and listener
			// A cached server model answers at once; otherwise the listener serves as both model
			// and exception listener for the refresh.
			fetchFTServersModel(listener, listener);
		}
	} // getFTServersList.


	/**
	 * Refresh data from the source.
	 *
	 * @param	exceptionListener to use.
	 */
	public void fetchFTServersList(PortalExceptionListener	exceptionListener)
	{
		// This is now a user initiated update, so just refresh 
		// the model, sending the listeners to it.
		fetchFTServersModel(null, exceptionListener);
	} // fetchFTServersList.


	/**
	 * Call into the 'portal' layer to enable an FT server.
	 *
	 * @param	serverName identifier.
	 * @param	listener for completion of action.
	 */
	public void enableFTServer(final String serverName, final IFTServersModelListener listener)
	{
		changeServerState(serverName, true, listener);
	} // enableFTServer.


	/**
	 * Call into the 'portal' layer to disable an FT server.
	 *
	 * @param	serverName identifier.
	 * @param	listener for completion of action.
	 */
	public void disableFTServer(final String serverName, final IFTServersModelListener listener)
	{
		changeServerState(serverName, false, listener);
	} // disableFTServer.


	/**
     * Called from [disable|enable]FTServer
	 * Change the server state.
	 *
	 * @param	serverName identifier.
	 * @param	enable If 'true' it is to be enabled
	 *			otherwise disabled.
	 * @param	listener for completion of action.
	 */
	private void changeServerState(final String serverName, 
								    final boolean enable, 
								    final IFTServersModelListener listener)
	{		
		// start server state change thread.
		SwingWorker t = new SwingWorker() 
		{
			// Both enable and disable go through this one worker; enable picks the portal call
			// here and the listener callback in finished.
			public Object construct() 
			{
				debugPrint("changeServerState: thread created");
				try
				{
					if(enable)
					{
						getPortal().enableFTServer(serverName);
					}
					else
					{
						getPortal().disableFTServer(serverName);
					}
					// The list is read back after the state change so the event reflects it.
					return getPortal().getFTServersList();
				}
				catch(PortalException pe)
				{
					return pe;
				}
			} // construct.

			public void finished()
			{
				debugPrint("changeServerState: thread finished");
				Object o = getValue();
				if(!(o instanceof PortalException))
				{
					FTServerIterator model = (FTServerIterator)o;
					// Go through each FTServer to figure out what 
					// FTServer we changed the state of.  Then send back that FTServer
					// in the event.
					FTServerInfo changedServer = null;
					while(model.hasNext()) 
					{
						FTServerInfo fts = model.nextFTServerInfo();
						// If no server matches serverName, the event carries one null entry.
						if(fts.getHostName().equals(serverName)) 
						{
							changedServer = fts;
							break;
						} // if
					} // while
					FTServersModelEvent evt = new FTServersModelEvent(this, 
						(FTServerIterator)o, 
						new FTServerIterator(new FTServerInfo[] {changedServer}));
					if(enable)
					{
						listener.serverEnabled(evt);
					}
					else
					{
						listener.serverDisabled(evt);
					} // if
					// Registered server listeners are notified after the caller's own
					// serverEnabled or serverDisabled.
					fireServerModelRefreshedEvent(evt);
				}
				else
				{
					listener.portalException(new PortalExceptionEvent(this, (PortalException)o));
				} // if
			} // finished.
		}; // SwingWorker.
		t.start();
	} // changeServerState.


	/**
	 * Refresh FT pipe list for given server from the source.
	 * 
     * @param   serverName identifier.
	 * @param	listener to send results to.
	 */
	public void fetchServerPipeList(final String serverName, final IFTServersModelListener listener)
	{		
		// start refresh thread.
		SwingWorker t = new SwingWorker() 
		{
			public Object construct() 
			{
				debugPrint("fetchServerPipeList: thread created");
				try
				{
					return getPortal().fetchServerPipeList(serverName);
				}
				catch(PortalException pe)
				{
					return pe;
				}
			} // construct.

			public void finished()
			{
				debugPrint("fetchServerPipeList: thread finished");
				Object o = getValue();
				if(o instanceof PortalException)
				{
					listener.portalException(new PortalExceptionEvent(this,
						(PortalException)o));
				}
				else
				{	// send to the listener.
					FTPipeModelEvent evt = new 
						FTPipeModelEvent(this, serverName, (FTPipeInfoIterator)o);
					listener.serverFTPipesRefreshed(evt);					
				} // if
			} // finished.
		}; // SwingWorker.
		t.start();
	} // fetchServerPipeList.


	/**
     * @param   hostName is the client whose info we want.
	 * @param	NBUMachineType 
     * @param   ftUsageInfo the new usage information.
	 */
	public void updateUsagePrefInfo(String hostName, int NBUMachineType,
                FTUsageInfo ftUsageInfo) throws PortalException {

		// Runs on the caller's thread and fires no events, unlike changeUsagePrefInfo.
		getPortal().updateUsagePrefInfo(hostName, NBUMachineType, ftUsageInfo);

	} // updateUsagePrefInfo


	/**
	 * Fetch the usage prefs information for the given hosts.
	 *
	 * @param	hostList hosts whose info we want.
	 * @param	NBUMachineType machine type of the hosts.
	 * @return ftUsageInfoItr
	 */
	public FTUsageInfoIterator fetchUsagePrefInfo(ArrayList hostList,
		                            int NBUMachineType) throws PortalException {

		debugPrint("fetchUsagePrefInfo");
		// Runs on the caller's thread; a PortalException reaches the caller directly.
		FTUsageInfoIterator itr = getPortal().fetchFTUsageInfo(hostList, NBUMachineType);
		return itr;
	} // fetchUsagePrefInfo.

	
	/**
	 * Asynchronous version of the method above.
     *
	 * @param   hostList hosts whose info we want.
	 * @param	NBUMachineType 	 	  	
	 * @param	listener to return results to.
	 */
	public void fetchUsagePrefInfo(final ArrayList hostList,
		                   final int NBUMachineType, 
		                   final ISANClientsModelListener listener)
	{		
		// start thread.
		SwingWorker t = new SwingWorker() 
		{
			public Object construct() 
			{
				debugPrint("fetchUsagePrefInfo: thread created");
				try
				{
					// Same portal call as the synchronous overload; the error is returned so that
					// finished can report it.
					return getPortal().fetchFTUsageInfo(hostList, NBUMachineType);
				}
				catch(PortalException pe)
				{
					return pe;
				}
			} //construct.

			public void finished()
			{
				debugPrint("fetchUsagePrefInfo: thread finished");
				Object o = getValue();
				if(o instanceof PortalException)
				{
					listener.portalException(new PortalExceptionEvent(this,
						(PortalException)o, 3));
				}
				else
				{	// send to each listener.
					FTUsageInfoEvent evt = new FTUsageInfoEvent(this,
					    (FTUsageInfoIterator)o);
					listener.usagePrefFetched(evt);
				} // if
			} // finished.
		}; // SwingWorker.
		t.start();
	} // fetchUsagePrefInfo.
    

	/**
	 * This will set the limit on the number of 
	 * pipes that exist on the server.
	 *
	 * @param serverName server name.
	 * @param pipeLimit pipe limit.
	 */
	public boolean setServerPipeLimit(String serverName, int pipeLimit) throws PortalException 
	{
		// Runs on the caller's thread. Registered server listeners are notified only when the
		// portal reports success.
		boolean success = getPortal().setServerPipeLimit(serverName, pipeLimit);

		if(success)
		{ // send to each listener.
			// Reads the portal's stored list without refetching it, and sends it as both the full
			// and the changed model.
			FTServerIterator model = getPortal().getFTServersList();

			FTServersModelEvent evt = new FTServersModelEvent(this, model, model);
			fireServerModelRefreshedEvent(evt);
		}

		return success;
	} // setServerPipeLimit.


	/***
     * @param	serverList 
	 */
	public FTServerConfigurationIterator fetchServerConfigurationInfo(ArrayList serverList)
	     throws PortalException 
	{		
		debugPrint("fetchServerConfigurationInfo for hostList");
		FTServerConfigurationIterator ftServerConfItr = 
		  getPortal().fetchServerConfigurationInfo(serverList);
		return ftServerConfItr;
	} // fetchServerConfigurationInfo.
    

	/**
	 * This will get the server configuration info
	 * from the given server.
	 * @param	serverList
	 * @param	listener to return results to
	 */
	public void fetchServerConfigurationInfo(final ArrayList serverList,
		                   final IFTServersModelListener listener)
	{		
		// start thread.
		SwingWorker t = new SwingWorker() 
			{
				public Object construct() 
				{
					debugPrint("fetchServerConfigurationInfo: thread created");
					try
					{
					return getPortal().fetchServerConfigurationInfo(serverList);
				}
				catch(PortalException pe)
				{
					return pe;
				}
				} //construct.
				    
				    public void finished()
				    {
					debugPrint("fetchServerConfigurationInfo: thread finished");
					Object o = getValue();
					if(o instanceof PortalException)
					    {
						listener.portalException(new PortalExceptionEvent(this,
												  (PortalException)o));
					    }
					else
					    {	// send to each listener.
						FTServerConfigurationEvent evt = new FTServerConfigurationEvent(this,
							(FTServerConfigurationIterator)o);
						listener.serverConfigurationFetched(evt);
					    } // if
				    } // finished.
			}; // SwingWorker.
		t.start();
	} // fetchServerConfigurationInfo.
    

	/**
	 * Do the actual work of here again getting the SAN Client
	 * information, this time it is a refresh of the data.  Since
	 * it is a user initiated refresh if there is another requested
	 * refresh while one is in progress, the listeners are sent to that
	 * refresh method.
	 * Also note, this refresh will turn around and fire a change
	 * event if it completes successfully, even if no listeners
	 * are added to the thread.
	 *
	 * @param	modelListener to add to the thread.
	 * @param	exceptionListener to add to the thread.
	 */
	private void fetchSANClientsModel(final ISANClientsModelListener modelListener,
		                              final PortalExceptionListener exceptionListener)
	{
		// Checking and setting the in-progress flag under one lock lets only one caller start a
		// worker; later callers add their listeners to it and return.
		synchronized(m_refreshClientsWorkerLock)
		{
			if(m_refreshClientsInProgress)
			{	// add listeners to the thread.
				if(modelListener != null)
				{
					m_refreshClientsWorker.addModelListener(modelListener);
				}
				if(exceptionListener != null)
				{
					m_refreshClientsWorker.addExceptionListener(exceptionListener);
				} // if 
				return;
			} // if.
			// Set before the worker exists, so the flag, not the field, is what makes later
			// callers join.
			m_refreshClientsInProgress = true;
		} // synch.

		// start refresh thread.
		m_refreshClientsWorker =  new SANClientPortalSwingWorker()
		{
			public Object construct() 
			{
				debugPrint("fetchSANClientsModel: thread created");
				if(modelListener != null)
				{
					// Listeners from the caller that started the refresh are added here; joiners
					// were added in the synchronized block above.
					addModelListener(modelListener);
				}
				if(exceptionListener != null)
				{
					addExceptionListener(exceptionListener);
				} // if
				try
				{
					return getPortal().fetchSANClientsList();
				}
				catch(PortalException pe)
				{
					return pe;
				}
			} // construct.

			public void finished()
			{
				debugPrint("fetchSANClientsModel: thread finished");
				// The flag is cleared before any listener is notified, so a request made from a
				// callback starts a fresh refresh instead of joining this finished one.
				synchronized(m_refreshClientsWorkerLock)
				{ // done.
					m_refreshClientsInProgress = false;
					m_refreshClientsWorker = null;
				} // synch.
				Object o = getValue();
				if(o instanceof PortalException)
				{	// use the 'notify' method 
					// to send the event to the 
					// listeners.
					notifyExceptionListeners((PortalException)o);
				}
				else
				{	// send to each listener.
					SANClientsModelEvent evt = new SANClientsModelEvent(this, 
						(FTClientIterator)o, (FTClientIterator)o);
					notifyModelListeners(evt);
					// Listeners added to the worker get notifyModelListeners, and registered
					// listeners then get modelUpdated as well. A listener in both sets is notified
					// twice.
					fireClientModelRefreshedEvent(evt);
				} // if
			} // finished.
		}; // SwingWorker.
		m_refreshClientsWorker.start();		
	} // fetchSANClientsModel.


	/**
	 * Do the actual work of here again getting the FT Server
	 * information, this time it is a refresh of the data.  Since
	 * it is a user initiated refresh if there is another requested
	 * refresh while one is in progress, the listeners are sent to that
	 * refresh method.
	 * Also note, this refresh will turn around and fire a change
	 * event if it completes successfully, even if no listeners
	 * are added to the thread.
	 *
	 * @param	modelListener to add to the thread.
	 * @param	exceptionListener to add to the thread.
	 */
	private void fetchFTServersModel(final IFTServersModelListener modelListener,
		                              final PortalExceptionListener exceptionListener)
	{
		// Same coalescing rule as fetchSANClientsModel, applied to FT server refreshes.
		synchronized(m_refreshServersWorkerLock)
		{
			if(m_refreshServersInProgress)
			{	// add listeners to the thread.
				if(modelListener != null)
				{
					m_refreshServersWorker.addModelListener(modelListener);
				}
				if(exceptionListener != null)
				{
					m_refreshServersWorker.addExceptionListener(exceptionListener);
				} // if 
				return;
			} // if.
			m_refreshServersInProgress = true;
		} // synch.

		// start refresh thread.
		m_refreshServersWorker =  new FTServerPortalSwingWorker()
		{
			public Object construct() 
			{
				debugPrint("fetchFTServersModel: thread created");
				if(modelListener != null)
				{
					addModelListener(modelListener);
				}
				if(exceptionListener != null)
				{
					addExceptionListener(exceptionListener);
				} // if
				try
				{
					return getPortal().fetchFTServersList();
				}
				catch(PortalException pe)
				{
					return pe;
				}
			} // construct.

			public void finished()
			{
				debugPrint("fetchFTServersModel: thread finished");
				// Cleared before notifying, so a refresh requested from a callback starts a new
				// worker.
				synchronized(m_refreshServersWorkerLock)
				{ // done.
					m_refreshServersInProgress = false;
					m_refreshServersWorker = null;
				} // synch.
				Object o = getValue();
				if(o instanceof PortalException)
				{	// use the 'notify' method 
					// to send the event to the 
					// listeners.
					notifyExceptionListeners((PortalException)o);
				}
				else
				{	// send to each listener.
					FTServersModelEvent evt = new FTServersModelEvent(this, 
						(FTServerIterator)o, (FTServerIterator)o);
					notifyModelListeners(evt);
					// Worker listeners are notified first, then the registered server listeners.
					fireServerModelRefreshedEvent(evt);
				} // if
			} // finished.
		}; // SwingWorker.
		m_refreshServersWorker.start();
	} // fetchFTServersModel.


	/**
	 * Get the FT portal, creating it on first use.
	 * 
	 * @return portal.
     */
	private IFTPipePortal getPortal()
	{
		// Built on first use with the constructor's subject and server name; later calls return
		// the same portal.
		if(m_portal == null)
		{
			m_portal = new FTPipePortal(m_subject, m_serverName);
		} // if
		return m_portal;
	} // getPortal.


	/**
	 * Fire model refreshed event to all of our listeners.
	 *
	 * @param	evt to send.
	 */
	private void fireClientModelRefreshedEvent(SANClientsModelEvent evt)
	{
		synchronized(m_sanClientsModelListenersLock)
		{
			Object[] listeners = m_sanClientsModelListeners.getListenerList();
			// The first element of each pair is the listener class
			// and the second is the listener.  So don't do a plain .length()/2
			// iteration.
			for(int i = listeners.length - 2; i >= 0; i -= 2)
			{
				if(listeners[i] == ISANClientsModelListener.class)
				{
					((ISANClientsModelListener)listeners[i + 1]).modelUpdated(evt);
				} // if
			} // for.
		} // synch.
	} // fireClientModelRefreshedEvent.


	/**
	 * Fire model refreshed event to all of our listeners.
	 *
	 * @param	evt to send.
	 */
	private void fireServerModelRefreshedEvent(FTServersModelEvent evt)
	{
		synchronized(m_FTServersModelListenersLock)
		{
			Object[] listeners = m_FTServersModelListeners.getListenerList();
			// The first element of each pair is the listener class
			// and the second is the listener.  So don't do a plain .length()/2
			// iteration.
			for(int i = listeners.length - 2; i >= 0; i -= 2)
			{
				if(listeners[i] == IFTServersModelListener.class)
				{
					((IFTServersModelListener)listeners[i + 1]).modelUpdated(evt);
				} // if
			} // for.
		} // synch.
	} // fireServerModelRefreshedEvent.


	// debug printout.
	private void debugPrint(String msg)
	{
		Debug.println(DEFAULT_DEBUG_LEVEL, 
                         debugHeader_ + msg, true);
	} // debugPrint.

} // class FTPipeDelegate
