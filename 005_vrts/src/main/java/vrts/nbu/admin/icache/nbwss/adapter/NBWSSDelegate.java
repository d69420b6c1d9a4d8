/*
 * Runs the fetch, add, update, delete and validation calls for web socket servers off the calling
 * thread, each in its own worker. The worker's construct step calls the lazily made portal, and
 * its finished step reports the result. Failures are returned from construct as values rather than
 * thrown, so finished can tell a PortalException apart from a result. Add, update and delete then
 * fetch the full list again and pass it to the caller's listener and to every listener registered
 * through addNBWebSocketServerModelListener. Only the list refresh is shared: callers that arrive
 * while it runs attach their listeners to the running worker instead of starting another fetch.
 */
package vrts.nbu.admin.icache.nbwss.adapter;

import java.util.ArrayList;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.devicemgmt.credentials.nbwss.LocalizedConstants;
import vrts.nbu.admin.devicemgmt.credentials.nbwss.NBWebSocketServerInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.nbwss.NBWSSHostPortal;
import vrts.shared.utilities.Debug;

/**
 * This is the delegate class running the NB web socket server operations in background threads.
 * 
 */
public class NBWSSDelegate {

    /**
     * Default value for Debug
     */
    private static final int DEFAULT_DEBUG_LEVEL = 0x00040000;

    /**
     * debug header
     */
    private static String debugHeader_ = "NBWSSDelegate->";

    /**
     * Subject and server name are kept until getPortal first needs them to build the portal.
     */
    private Subject m_subject;

    private String m_serverName;

    /**
     * Guards m_modelListeners, which is read in finished steps and written by
     * addNBWebSocketServerModelListener, possibly from different threads.
     */
    private Object m_modelListenersLock = new Object();

    /**
     * Long-lived listeners whose modelUpdated is called after each successful list refresh, add,
     * update, delete and host validation.
     */
    private EventListenerList m_modelListeners = new EventListenerList();

    /**
     * nbwss portal
     */
    private NBWSSHostPortal m_portal;

    /**
     * thread to fill the model
     */
    private PortalSwingWorker m_refreshWorker;

    /**
     * lock for the model thread
     */
    private Object m_refreshWorkerLock = new Object();

    /**
     * refresh operation in progress
     */
    private boolean m_refreshInProgress = false;

    /**
     * C'tor
     * 
     * @param sub
     * @param serverName
     */
    public NBWSSDelegate(Subject sub, String serverName) {
        m_subject = sub;
        m_serverName = serverName;
    }

    /**
     * Method to get the list of NB web socket servers from the server
     * 
     * @param exListener
     */
    public void getNBWebSocketServersList(PortalExceptionListener exListener) {
        // Passes no model listener, so exListener hears only of failures; a successful list
        // reaches only the listeners registered on this delegate.
        getNBWebSocketServersModel(null, exListener);
    }

    /**
     * Method to get NBWebSocketServers Model details.
     * 
     * @param modelListener
     * @param exListener
     */
    private void getNBWebSocketServersModel(final INBWSSModalListener modelListener,
            final PortalExceptionListener exListener) {

        // The lock makes checking and setting m_refreshInProgress one step, so two callers cannot
        // both decide to start a fetch.
        synchronized (m_refreshWorkerLock) {

            if (m_refreshInProgress) {

                // Joins a running refresh: the caller's listeners go onto the existing worker and
                // are notified when its single fetch completes, so no second request is sent.
                if (modelListener != null) {
                    m_refreshWorker.addModelListener(modelListener);
                }

                if (exListener != null) {
                    m_refreshWorker.addExceptionListener(exListener);
                }

                return;
            }

            // Set before the lock is released so later callers join this run; finished clears it.
            m_refreshInProgress = true;

        // The worker is assigned under the lock and started outside it. The flag is what keeps the
        // refresh to a single run.
        m_refreshWorker = new PortalSwingWorker() {

            // Runs on the worker thread; the listeners are registered on the worker itself, which
            // is what lets notifyModelListeners and notifyExceptionListeners in finished reach
            // them.
            public Object construct() {

                debugPrint("getNBWebSocketServersModel: thread created");

                if (modelListener != null) {
                    addModelListener(modelListener);
                }

                if (exListener != null) {
                    addExceptionListener(exListener);
                }
                // A PortalException is returned, not thrown, so getValue in finished yields either
                // the list or the exception.
                try {
                    return (getPortal().getNBWebSocketServersList());

                } catch (PortalException ex) {
                    return (ex);
                }

            }

            /**
             * Method to update the fetched list and fire the refresh model event to enable the listeners to be
             * notified.
             */
            public void finished() {
                debugPrint("getNBWebSocketServersModel: thread finished");
                // Flag and worker are cleared before any listener is notified, so a listener that
                // asks for another refresh starts a new worker rather than joining this finished
                // one.
                synchronized (m_refreshWorkerLock) {
                    m_refreshInProgress = false;
                    m_refreshWorker = null;
                }
                Object o = getValue();
                // Failures go only to this worker's exception listeners, not to the delegate's
                // long-lived model listeners.
                if (o instanceof PortalException) {
                    notifyExceptionListeners((PortalException) o);
                } else {
                    ArrayList<NBWebSocketServerInfo> hostList = null;
                    try {
                        // Converts the untyped result into a typed list; a wrong element type
                        // becomes a PortalException reported to the same exception listeners, and
                        // no model event is fired.
                        hostList = isInstanceOf(o);
                    } catch (PortalException pE) {
                        notifyExceptionListeners(pE);
                        return;
                    }
                    // Inside the anonymous worker, this is the worker, so the event source is the
                    // worker and not the delegate. Listeners attached to the worker hear of the
                    // list first, then the delegate's registered listeners.
                    NBWSSHostEvent refresh = new NBWSSHostEvent(this, hostList);
                    notifyModelListeners(refresh);
                    // fire model refreshed event
                    fireModelRefreshedEvent(refresh);
                }
            }
        };
        }

        // Reached once per refresh; callers that joined a running one returned earlier.
        m_refreshWorker.start();
    }

    /**
     * Method to add new server
     * 
     * @param m_nbWebSocketServerInfo
     * @param nbwssListener
     */
    public void addNBWebSocketServer(final NBWebSocketServerInfo m_nbWebSocketServerInfo,
            final INBWSSModalListener nbwssListener) {
        // nbwssListener is called in finished without a null check, so callers must pass a
        // listener.
        SwingWorker worker = new SwingWorker() {

            public Object construct() {

                debugPrint("addNBWebSocketServer: thread created");

                try {

                    // The list is fetched only if the save succeeds, and the same portal serves
                    // both calls; a failed save returns its exception and skips the fetch.
                    getPortal().addNBWebSocketServer(m_nbWebSocketServerInfo);
                    return (getPortal().getNBWebSocketServersList());

                } catch (PortalException ex) {
                    return (ex);
                }
            }

            /**
             * Method to notify the listeners after adding the NBWebSocket Server
             */
            public void finished() {

                debugPrint("addNBWebSocketServer: thread finished");

                Object o = getValue();
                if (o instanceof PortalException) {
                    // The event source is the server info that was being added, so the listener
                    // can tell which entry failed.
                    nbwssListener.portalException(new PortalExceptionEvent(m_nbWebSocketServerInfo,
                            (PortalException) o));
                } else {
                    ArrayList<NBWebSocketServerInfo> hostList = null;
                    try {
                        hostList = isInstanceOf(o);
                    } catch (PortalException pE) {
                        nbwssListener.portalException(new PortalExceptionEvent(m_nbWebSocketServerInfo,
                                pE));
                        return;
                    }
                    NBWSSHostEvent refresh = new NBWSSHostEvent(this, hostList);
                    // The caller's listener gets nbWebSocketServerAdded with the fresh list first;
                    // registered model listeners then get modelUpdated with the same event object.
                    nbwssListener.nbWebSocketServerAdded(refresh);
                    // fire model refreshed event
                    fireModelRefreshedEvent(refresh);
                }
            }
        };

        worker.start();
    }

    /**
     * Method to validate NB web socket server host url
     * 
     * @param hostUrl
     * @param nbwssListener
     */
    public void validateWebSocketServerHostURL(final String hostUrl, final INBWSSModalListener nbwssListener) {
        // Validates a URL string only; unlike the host check below, success does not notify the
        // registered model listeners.
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                debugPrint("validateWebSocketServerHostUrl: thread created");

                try {
                    return (getPortal().validateNBWebSocketServerUrl(hostUrl));

                } catch (PortalException ex) {
                    return (ex);
                }
            }

            public void finished() {

                debugPrint("validateWebSocketServerHostUrl: thread finished");

                Object o = getValue();
                if (o instanceof PortalException) {
                    nbwssListener.portalException(new PortalExceptionEvent(hostUrl, (PortalException) o));
                } else {
                    // A non-null NBWebSocketServerInfo is the only success result; it is wrapped
                    // in a single-host event, whose list stays null.
                    if ((o != null) && (o instanceof NBWebSocketServerInfo)) {
                        NBWebSocketServerInfo m_nbWebSocketServerInfo = (NBWebSocketServerInfo) o;

                        NBWSSHostEvent nbwssHostEvent = new NBWSSHostEvent(this, m_nbWebSocketServerInfo);
                        nbwssListener.validateWebSocketServer(nbwssHostEvent);

                    } else
                        nbwssListener.portalException(new PortalExceptionEvent(hostUrl, (PortalException) o));

                }
            }
        };
        worker.start();

    }

    /**
     * Method to validate NB web socket server host details.
     * 
     * @param m_nbWebSocketServerInfo
     * @param nbwssListener
     */
    public void validateWebSocketServerHost(final NBWebSocketServerInfo m_nbWebSocketServerInfo,
            final INBWSSModalListener nbwssListener) {
        // Sends the full server info for validation rather than a URL string.
        SwingWorker worker = new SwingWorker() {

            public Object construct() {

                debugPrint("validateWebSocketServerHost: thread created");
                try {
                    return (getPortal().validateNBWebSocketServerHost(m_nbWebSocketServerInfo));

                } catch (PortalException ex) {
                    return (ex);
                }
            }

            public void finished() {

                debugPrint("validateWebSocketServerHost: thread finished");

                Object o = getValue();
                if (o instanceof PortalException) {
                    nbwssListener.portalException(new PortalExceptionEvent(m_nbWebSocketServerInfo,
                            (PortalException) o));
                } else {
                    // The listener receives the info returned by the service, not the one passed
                    // in.
                    if ((o != null) && (o instanceof NBWebSocketServerInfo)) {
                        NBWebSocketServerInfo m_nbWebSocketServerInfo = (NBWebSocketServerInfo) o;

                        // The event holds one host and no list, and the same event then goes to
                        // the registered model listeners, so their getNBWebSocketServerHostModel
                        // returns null for it.
                        NBWSSHostEvent nbwssHostEvent = new NBWSSHostEvent(this, m_nbWebSocketServerInfo);
                        nbwssListener.validateWebSocketServer(nbwssHostEvent);

                        // fire model refreshed event
                        fireModelRefreshedEvent(nbwssHostEvent);

                    } else
                        nbwssListener.portalException(new PortalExceptionEvent(m_nbWebSocketServerInfo,
                                (PortalException) o));

                }
            }
        };
        worker.start();

    }

    /**
     * Method to delete NB web socket server
     * 
     * @param m_nbWebSocketServerInfos
     * @param nbwssListener
     */
    public void deleteNBWebSocketServers(final ArrayList<NBWebSocketServerInfo> m_nbWebSocketServerInfos,
            final INBWSSModalListener nbwssListener) {
        SwingWorker worker = new SwingWorker() {

            public Object construct() {

                debugPrint("deleteNBWebSocketServers: thread created");

                try {

                    // The portal deletes entries one at a time in list order; the first failure
                    // stops the loop, so earlier entries stay deleted, later ones are not tried,
                    // and the list is not fetched.
                    getPortal().deleteNBWebSocketServers(m_nbWebSocketServerInfos);
                    return (getPortal().getNBWebSocketServersList());

                } catch (PortalException ex) {
                    return (ex);
                }
            }

            public void finished() {

                debugPrint("deleteNBWebSocketServers: thread finished");

                Object o = getValue();
                if (o instanceof PortalException) {
                    // The source is the whole requested list rather than a single entry.
                    nbwssListener.portalException(new PortalExceptionEvent(m_nbWebSocketServerInfos,
                            (PortalException) o));
                } else {
                    ArrayList<NBWebSocketServerInfo> hostList = null;
                    try {
                        hostList = isInstanceOf(o);
                    } catch (PortalException pE) {

                        nbwssListener.portalException(new PortalExceptionEvent(m_nbWebSocketServerInfos,
                                pE));
                        return;
                    }
                    NBWSSHostEvent deleteService = new NBWSSHostEvent(this, hostList);
                    // Listeners receive the list as fetched after the deletes, not the list of
                    // removed entries.
                    nbwssListener.nbWebSocketServerDeleted(deleteService);
                    // fire model refreshed event
                    fireModelRefreshedEvent(deleteService);
                }
            }
        };
        worker.start();
    }

    /**
     * notify the listeners about model changes
     * 
     * @param event
     *            event to be notified
     */
    private void fireModelRefreshedEvent(NBWSSHostEvent event) {

        // Listeners run while the lock is held; one that registers another listener from inside
        // modelUpdated re-enters the same monitor on the same thread, which Java allows.
        synchronized (m_modelListenersLock) {

            Object[] listeners = m_modelListeners.getListenerList();

            // EventListenerList keeps class and listener in alternating slots, so pairs are walked
            // from the end: with two listeners the array has four slots and i takes 2 then 0,
            // notifying the later-registered listener first.
            for (int i = listeners.length - 2; i >= 0; i -= 2) {

                if (listeners[i] == INBWSSModalListener.class) {
                    ((INBWSSModalListener) listeners[i + 1]).modelUpdated(event);
                }
            }
        }
    }

    /**
     * Check and convert the received object to ArrayList<NBWebSocketServerInfo>
     * 
     * @param o
     * @return
     * @throws PortalException
     */
    private ArrayList<NBWebSocketServerInfo> isInstanceOf(Object o) throws PortalException {
        // Builds a new typed list element by element; an empty input gives an empty list.
        ArrayList<NBWebSocketServerInfo> hostList = new ArrayList<NBWebSocketServerInfo>();
        ArrayList<?> tempArray = (ArrayList<?>) o;
        for (Object obj : tempArray) {
            // Any element that is not an NBWebSocketServerInfo, a null entry included, aborts the
            // whole conversion: for [info, "x"] the first is copied and the second throws, so no
            // partial list is returned.
            if (obj instanceof NBWebSocketServerInfo) {
                hostList.add((NBWebSocketServerInfo) obj);
            } else {
                throw new PortalException(1111, LocalizedConstants.EM_INVALID_CAST);
            }
        }

        return hostList;
    }

    /**
     * method to update nb web socket server
     * 
     * @param m_nbWebSocketServerInfo
     * @param nbwssListener
     */
    public void updateNBWebSocketServer(final NBWebSocketServerInfo m_nbWebSocketServerInfo,
            final INBWSSModalListener nbwssListener) {
        // Same shape as add: the update is posted first, and the list is fetched only when it
        // succeeds.
        SwingWorker worker = new SwingWorker() {

            public Object construct() {

                debugPrint("updateNBWebSocketServer: thread created");

                try {

                    getPortal().updateNBWebSocketServer(m_nbWebSocketServerInfo);
                    return (getPortal().getNBWebSocketServersList());

                } catch (PortalException ex) {
                    return (ex);
                }
            }

            /**
             * Method to notify the listeners after updating the NBWebSocket Server
             */
            public void finished() {

                debugPrint("updateNBWebSocketServer: thread finished");

                Object o = getValue();
                if (o instanceof PortalException) {
                    nbwssListener.portalException(new PortalExceptionEvent(m_nbWebSocketServerInfo,
                            (PortalException) o));
                } else {
                    ArrayList<NBWebSocketServerInfo> hostList = null;
                    try {
                        hostList = isInstanceOf(o);
                    } catch (PortalException pE) {
                        nbwssListener.portalException(new PortalExceptionEvent(m_nbWebSocketServerInfo,
                                pE));
                        return;
                    }
                    NBWSSHostEvent updateEvent = new NBWSSHostEvent(this, hostList);
                    // The caller's listener hears of the update first, then registered listeners
                    // get modelUpdated with the same event.
                    nbwssListener.nbWebSocketServerUpdated(updateEvent);
                    // fire model refreshed event
                    fireModelRefreshedEvent(updateEvent);
                }
            }
        };

        worker.start();
    }

    /**
     * add the model Listener
     * 
     * @param l
     *            listener to add
     */
    public void addNBWebSocketServerModelListener(INBWSSModalListener l) {

        synchronized (m_modelListenersLock) {
            // Registered under INBWSSModalListener.class, the only class fireModelRefreshedEvent
            // matches when it walks the list.
            m_modelListeners.add(INBWSSModalListener.class, l);
        }
    }

    /**
     * print the debug message
     * 
     * @param msg
     *            message to be logged
     */
    private void debugPrint(String msg) {
        // Each message carries the class header and is logged at the fixed debug level.
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg, true);

    }

    /**
     * Get the NBWebSocketServer Portal
     * 
     * @return
     */
    private NBWSSHostPortal getPortal() {
        // Created on first use from the constructor's subject and server name, then reused by
        // every operation; worker threads call this, and the portal in turn creates its rest agent
        // on first use.
        if (m_portal == null) {
            m_portal = new NBWSSHostPortal(m_subject, m_serverName);
        }
        return m_portal;
    }

}
