package vrts.nbu.admin.icache.emm.adapter;

import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.emm.EMMConfigurationPortal;
import vrts.nbu.admin.icache.emm.dto.EMMConfigurationInfo;
import vrts.nbu.admin.icache.emm.dto.EMMSettingsInfo;
import vrts.nbu.admin.icache.intf.EMMSettingsFetchedEvent;

/**
 * This class acts as an adapter to provide access to EMM Configuration Information
 * in an efficient manner.
 *
 * Each Server only has a single EMM Configuration. Other than that, there are
 * per-host EMM Settings. A cache is maintained for the EMM Configuration
 */

public class EMMConfigurationDelegate
    extends PortalImpl
    implements IEMMConfigurationDelegate
{

    private EMMConfigurationPortal emmConfigurationPortal_;

    /*
     * Flag indicating if EMMConfiguration information is already being
     * refreshed.
     */
    private boolean emmConfigurationInfoRefreshing_ = false;


    /*
     * Lock used to synchronize access to ConfigurationInformation refreshing
     * fields.
     */
    private Object emmConfigurationInfoRefreshingLock_ = new Object();


    /*
     * Map of (key,value) = (HostName,EMMConfigurationInfo)
     */
    private Map emmConfigurationCache_ = null;

    /*
     * Lock used to synchronize access to cache fields.
     */
    private Object emmConfigurationCacheLock_ = new Object();

    /**
     * Local list to hold the registered model listeners.
     */
    private EventListenerList listeners_ = new EventListenerList();

    /**
     * Lock object to synchronize access to listeners_ list.
     */
    private Object listenersLock_ = new Object();

    /**
     * SwingWorker which updates the EMM Configuration information.
     */
    private GetInfoSwingWorker emmConfigurationInfoRefreshWorker_ = null;

    private static final int    SAVE =  1;
    private static final int    FETCH = 0;

    private String    m_emmServer;
    private int         m_emmPort;
    private IServerObjectDelegate m_serverObjectPortal;

    /**
     * Constructor
     */
    public EMMConfigurationDelegate(Subject subject, String serverName) {

	super(subject, serverName);

	emmConfigurationCache_ = new HashMap();

	m_serverObjectPortal = PortalControl.getServerPortal(subject, serverName).getServerObjectDelegate();

	emmConfigurationPortal_ = new EMMConfigurationPortal(subject, serverName);
    }


	/**
     * This method gets the EMM Configuration information on the master server.
     * If EMM Configuratin information is not in the cache, it will be forced
     * to be obtained. Otherwise, this method will try to use the cache.
     *
     * This method fires the portalException method of 'listener' if an error occurs
     * while refreshing the EMMConfigurationInfo.
     */

    public void getEMMConfiguration(PortalExceptionListener listener) {

		getEMMConfiguration(false, listener);
    }

    /**
     * This method gets the EMM Configuration information on the master server.
     * If 'forceRefresh' is true, then the refresh will be forced to occur.
     * Otherwise, this method will try to use the cache.
     *
     * This method fires the portalException method of 'listener' if an error occurs
     * while refreshing the EMMConfigurationInfo.
     */

    private void getEMMConfiguration(boolean forceRefresh, final PortalExceptionListener listener) {

	synchronized (emmConfigurationInfoRefreshingLock_) {

	    // check if we are already refreshing
	    if (emmConfigurationInfoRefreshing_) {

			// append my listener to the listeners of current refresh worker.
			if (listener != null)
		    	emmConfigurationInfoRefreshWorker_.addFailureListener(listener);

			return;
	    }

	    String masterServerName = getServerName();

	    // return from cache if possible
	    if (!forceRefresh &&
				emmConfigurationCache_.containsKey(masterServerName))
	    {
			final EMMConfigurationInfo configObj;

			synchronized(emmConfigurationCacheLock_) {
					configObj = (EMMConfigurationInfo)
							emmConfigurationCache_.get(masterServerName);
			}

			// we have to fire the event on Swing's event thread;
			// otherwise, GUI operation may not be thread-safe
			SwingUtilities.invokeLater(new Runnable() {
					public void run() {
							fireEMMConfigurationChanged(
							new EMMConfigurationModelEvent(
									this, configObj));
			    }
			});

			return;

	    } // if

	    // we are going to refresh seperate thread
	    emmConfigurationInfoRefreshing_ = true;
	}

	emmConfigurationInfoRefreshWorker_ = new GetInfoSwingWorker() {
		public Object construct() {
			EMMConfigurationInfo[] allConfigObjects = null;
			addFailureListener(listener);

            ServerPacket packet = emmConfigurationPortal_.getEMMConfiguration();

                if (packet.getStatusCode() == 0) 
				{
					allConfigObjects = (EMMConfigurationInfo[])
								(EMMConfigurationInfo[])
							packet.getObjects();
			    }
				else if (packet.getStatusCode() == 227) {
					// Nothing to show.
					allConfigObjects = new EMMConfigurationInfo[0];
			    }
				else {

					return new PortalException(packet.getStatusCode(),
						       packet.getMessages());
			    }

				EMMConfigurationInfo configObj = null;
				if (allConfigObjects.length > 0) {
					configObj = allConfigObjects[0];
					EMMConfigurationDelegate.this.updateCache(configObj);
				}

			    return configObj;
		} // construct

		public void finished() {
			Object val = getValue();

			synchronized (emmConfigurationInfoRefreshingLock_) {
				 emmConfigurationInfoRefreshing_ = false;
			     emmConfigurationInfoRefreshWorker_ = null;

			     if (val instanceof PortalException) {
					PortalException e = (PortalException) val;
					notifyFailureListeners(new PortalExceptionEvent(this, e));
			    }
				else {
					EMMConfigurationInfo configObj =
					(EMMConfigurationInfo)val;
					fireEMMConfigurationChanged(
					new EMMConfigurationModelEvent(
						 this, configObj));
			    }
			}
		} // finished
    }; //GetInfoSwingWorker

    emmConfigurationInfoRefreshWorker_.start();
    }// getEMMConfiguration


    /**
     * Call the modelChanged() method for each listener in the list.
     *
     * @param event The event passed to the listener.
     */
    protected void fireEMMConfigurationChanged(EMMConfigurationModelEvent event) {

	synchronized (listenersLock_) {

	    Object[] listeners = listeners_.getListenerList();
	    for (int i = listeners.length - 2; i >= 0; i -= 2) {
		if (listeners[i] == EMMConfigurationModelListener.class) {
		    EMMConfigurationModelListener l =
			(EMMConfigurationModelListener) listeners[i+1];
			l.modelChanged(event);

		}
	    }

	}
    }

    /**
     * Add a model listener to the list.
     *
     * @param listener The model listener to add to the list.
     */
    public void addEMMConfigurationModelListener(EMMConfigurationModelListener listener) {

	synchronized (listenersLock_) {
	    listeners_.add(EMMConfigurationModelListener.class, listener);
	}
    }

    /**
     * Remove a model listener from the list.
     *
     * @param listener The model listener to remove from the list.
     */
    public void removeEMMConfigurationModelListener(EMMConfigurationModelListener listener) {

	synchronized (listenersLock_) {
	    listeners_.remove(EMMConfigurationModelListener.class, listener);
	}
    }

    /**
     * Get all the model listeners registered with this model delegate.
     *
     * @return An array of model listeners.
     */
    public EMMConfigurationModelListener[] getEMMConfigurationModelListeners() {

		EMMConfigurationModelListener[] listeners = null;
		synchronized (listenersLock_) {
				listeners = (EMMConfigurationModelListener[])
				listeners_.getListeners(EMMConfigurationModelListener.class);
		}
		return listeners;
    }


    /**
     * Used internally to handle various Swing worker features.
     */
    abstract class GetInfoSwingWorker
		extends SwingWorker
    {

		private Object listenerLock_ = new Object();
		EventListenerList workerListeners_ = new EventListenerList();
		public GetInfoSwingWorker() {

			super("IEMMConfigurationDelegate-GetInfoSwingWorker");

		}

	    protected void addFailureListener(PortalExceptionListener listener) {

			synchronized (listenerLock_) {
				workerListeners_.add(PortalExceptionListener.class, listener);
			}
    	}

	    protected void notifyFailureListeners(PortalExceptionEvent event) {

			synchronized (listenerLock_) {
				Object[] listeners = workerListeners_.getListenerList();
				for (int i = listeners.length - 2; i >= 0; i -= 2) {

					if (listeners[i] == PortalExceptionListener.class) {
					   PortalExceptionListener l =
				    	(PortalExceptionListener) listeners[i+1];
				 	   l.portalException(event);
					}
				}
			}
	    }//notifyFailureListeners

    } // GetInfoSwingWorker


	/**
	 * Calls EMMConfigurationPortal API to get EMM Settings information
	 * @param _selectedHost master/media server selected in console
	 * @param _listener IEMMSettingsModelListener object to listen for the event on the settings
	 * 
	 */
	public void getEMMSettings(final String _selectedHost, final IEMMSettingsModelListener _listener) {
		final SwingWorker settingsWorker = new SwingWorker() {

			public Object construct() {

				debugPrint ("getEMMSettings: thread created");

				try {

					return emmConfigurationPortal_.getEMMSettings(_selectedHost, m_serverObjectPortal.getEMMServerName(), m_serverObjectPortal.getEMMServerPort());
				}
				catch (PortalException exception) {
					return exception;
				}
			}

			public void finished() {

				debugPrint ("getEMMSettings: thread finished");

				Object returnValue = getValue();

				if (returnValue instanceof PortalException) {
		
					_listener.portalException(new PortalExceptionEvent(
					   _selectedHost, (PortalException) returnValue, FETCH));
				}
				else {

					EMMSettingsFetchedEvent fetchedEvent =
							new EMMSettingsFetchedEvent(
							this,
							(EMMSettingsInfo)returnValue);
					_listener.emmSettingsFetched(fetchedEvent);
				}
			}//finish
		};

		 settingsWorker.start();
	}


	/**
	 * Calls EMMConfigurationPortal API to set EMM Settings information
	 * @param _selectedHost master/media server selected in console
	 * @param _listener IEMMSettingsModelListener object to listen for the event on the settings
	 * @param _key EMM Settings parameter for which setting needs to be changed
	 * @param _value value for the _key to be set.
	 */
	public void setEMMSettings(final String _selectedHost, final String _key, final String _value, final IEMMSettingsModelListener _listener) {

		final SwingWorker settingsWorker = new SwingWorker() {

			public Object construct() {

				debugPrint ("setEMMSettings: thread created");

				try {

					emmConfigurationPortal_.setEMMSettings(_selectedHost, _key, _value, m_serverObjectPortal.getEMMServerName(), m_serverObjectPortal.getEMMServerPort());
				}catch (PortalException exception) {
					return exception;
				}

				return null;
			}

			public void finished() {

				debugPrint ("getEMMSettings: thread finished");

				Object returnValue = getValue();

				if (returnValue instanceof PortalException) {
		
					_listener.portalException(new PortalExceptionEvent(
					   _selectedHost, (PortalException) returnValue, SAVE));
				}
				else {

					_listener.emmSettingsSaved();
				}
			}//finish
		};

		 settingsWorker.start();
	}

    /**
     * This method updates the cache with the specified EMM Configuration
     * information.
     */
    private Map updateCache(EMMConfigurationInfo configObject) {

	synchronized (emmConfigurationCacheLock_) {
	    if (configObject.getMasterServerName() != null)
			emmConfigurationCache_.put(
			configObject.getMasterServerName(),
			configObject);

	    return emmConfigurationCache_;
	}
    }	// updateCache

}	// EMMConfigurationDelegate


/* END CLASS DEFINITION EMMConfigurationDelegate.java */
