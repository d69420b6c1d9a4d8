/*
 * Wraps a CPServerHostPortal with asynchronous plugin operations. Add, change, discover and delete
 * each run the portal call on a SwingWorker, then re-read the host's plugin list and pass the
 * resulting map, or the caught PortalException, to the caller's listener. Registered listeners are
 * called through fireModelRefreshedEvent, which sends modelUpdated after refreshes and after a
 * successful add, change or delete. Refreshes are merged: while one fetch is running, later
 * requests only attach their listeners to it. The portal is built on first use from the subject
 * and server name given to the constructor.
 */
package vrts.nbu.admin.icache.ism.adapter;

import java.util.ArrayList;
import java.util.HashMap;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.devicemgmt.credentials.cloudpoint.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.ism.CPServerHostPortal;
import vrts.nbu.admin.icache.ism.dto.CPPluginInfo;
import vrts.shared.utilities.Debug;

public class CPPluginDelegate {
    private Subject m_subject;
    private String m_serverName;
    private CPServerHostPortal m_portal;
    /**
     * Holds the current merged refresh worker from when fetchCPPluginModel starts it until its
     * finished step sets it to null.
     */
    private PortalSwingWorker m_refreshWorker;
    private Object m_refreshWorkerLock = new Object();
    /**
     * True from the moment a fetch is claimed until that fetch's finished step. It is read and
     * written only under m_refreshWorkerLock, and it decides whether a new fetch starts or joins
     * the running one.
     */
    private boolean m_refreshInProgress = false;
    /**
     * Holds the listeners that receive broadcast modelUpdated events. Adding, removing and firing
     * all hold m_CPPluginModelListenersLock.
     */
    private EventListenerList m_CPPluginModelListeners = new EventListenerList();
    private Object m_CPPluginModelListenersLock = new Object();

    private static final int DEFAULT_DEBUG_LEVEL = 0x40000;
    private static String debugHeader_ = "ism.CPPluginDelegate->";

    public CPPluginDelegate(Subject subject, String serverName) {
        this.m_subject = subject;
        this.m_serverName = serverName;
    }

    /**
     * Passes the host's plugin map straight to the listener when the portal returns one. A null
     * result starts a background fetch, in which the same listener gets either modelUpdated or
     * portalException.
     */
    public void getCPPluginList(final String hostName, ICPServerHostModelListener listener)
            throws PortalException {
        final HashMap<String, ArrayList> cpPluginInfos = getPortal().getCPPluginList(hostName);

        if (cpPluginInfos != null) {
            listener.modelUpdated(new CPServerHostEvent(this, cpPluginInfos));
        } else {
            fetchCPPluginModel(hostName, listener, listener);
        }

    }

    /**
     * Forces a background refresh with no model listener of its own. The caller hears only about
     * failures, while the new map reaches the registered broadcast listeners and any model
     * listeners already attached to a running refresh.
     */
    public void refreshCPPluginList(final String hostName, PortalExceptionListener listener) {
        fetchCPPluginModel(hostName, null, listener);
    }

    public void changeCPPlugin(final String hostName, final CPPluginInfo cpPluginInfo,
            final ICPServerHostModelListener listener) {
        // construct applies the change and re-reads the list, returning the map or the caught
        // PortalException. finished then branches on which of the two it got.
        SwingWorker changeWorker = new SwingWorker() {
            public Object construct() {
                debugPrint("changeCPPlugin: thread created");

                try {
                    getPortal().changeCPAgent(hostName, cpPluginInfo);

                    return getPortal().getCPPluginList(hostName);
                } catch (PortalException e) {
                    return e;
                }
            }

            public void finished() {
                debugPrint("changeCPPlugin: thread finished");

                Object returnValue = getValue();

                if (returnValue instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(cpPluginInfo,
                            (PortalException) returnValue));
                } else {
                    // Inside the anonymous worker, this is the SwingWorker, so the event source is
                    // the worker rather than the delegate. The portal's skip-validate flag is
                    // copied onto the event for listeners to read.
                    CPServerHostEvent updatedEvent = new CPServerHostEvent(this,
                            (HashMap<String, ArrayList>) returnValue);
                    if (getPortal().getSkipValidate())
                        updatedEvent.setSkipValidate(true);
                    else
                        updatedEvent.setSkipValidate(false);
                    listener.cpPluginChanged(updatedEvent);
                    fireModelRefreshedEvent(updatedEvent);
                }
            }
        };

        changeWorker.start();
    }

    /**
     * Starts a refresh or joins one that is already running. Example: a first call finds no
     * refresh in progress, sets the flag and starts a worker. A second call made before that
     * worker finishes adds its listeners to it and returns, so both callers receive the single
     * result. Null listeners are skipped.
     */
    private void fetchCPPluginModel(final String hostName, final ICPServerHostModelListener modelListener,
            final PortalExceptionListener exceptionListener) {
        synchronized (m_refreshWorkerLock) {
            if (m_refreshInProgress) {
                if (modelListener != null) {
                    m_refreshWorker.addModelListener(modelListener);
                }

                if (exceptionListener != null) {
                    m_refreshWorker.addExceptionListener(exceptionListener);
                }

                return;
            } else {
                m_refreshInProgress = true;
            }
        }

        // The first caller's listeners are attached inside construct rather than at this point.
        m_refreshWorker = new PortalSwingWorker() {
            public Object construct() {
                debugPrint("fetchCPPluginModel: thread created");

                if (modelListener != null) {
                    this.addModelListener(modelListener);
                }

                if (exceptionListener != null) {
                    this.addExceptionListener(exceptionListener);
                }

                try {
                    return getPortal().refreshCPPluginList(hostName);
                } catch (PortalException e) {
                    return e;
                }
            }

            public void finished() {
                debugPrint("fetchCPPluginModel: thread finished");

                // The flag and worker are cleared before anyone is notified. As a result, a
                // listener that asks for another refresh starts a new fetch instead of joining
                // this finished one.
                synchronized (m_refreshWorkerLock) {
                    m_refreshInProgress = false;
                    m_refreshWorker = null;
                }

                Object returnValue = getValue();

                // A failure goes only to the attached exception listeners. A success goes to the
                // attached model listeners and then to the registered broadcast listeners.
                if (returnValue instanceof PortalException) {
                    notifyExceptionListeners((PortalException) returnValue);
                } else {
                    CPServerHostEvent refreshEvent = new CPServerHostEvent(this,
                            (HashMap<String, ArrayList>) returnValue);
                    notifyModelListeners(refreshEvent);
                    fireModelRefreshedEvent(refreshEvent);
                }
            }
        };

        m_refreshWorker.start();
    }

    public void addCPPlugin(final String hostName, final CPPluginInfo m_cpPlugintInfo,
            final ICPServerHostModelListener listener) {
        SwingWorker addWorker = new SwingWorker() {
            public Object construct() {
                debugPrint("addCPPlugin: thread created");

                try {
                    getPortal().addCPAgent(hostName, m_cpPlugintInfo);
                    return getPortal().getCPPluginList(hostName);
                } catch (PortalException e) {
                    return e;
                }
            }

            public void finished() {
                debugPrint("addCPPlugin: thread finished");

                Object returnValue = getValue();

                if (returnValue instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(m_cpPlugintInfo,
                            (PortalException) returnValue));
                } else {
                    // The caller gets cpPluginAdded, and the registered listeners then get
                    // modelUpdated with this same event.
                    CPServerHostEvent addEvent = new CPServerHostEvent(this, (HashMap<String, ArrayList>) returnValue);
                    listener.cpPluginAdded(addEvent);
                    fireModelRefreshedEvent(addEvent);
                }
            }
        };

        addWorker.start();
    }

    /**
     * Runs on the calling thread. On failure it returns the exception's string form instead of
     * throwing, so the caller gets a string either way.
     */
    public String listCPSupportedPlugins(String hostName) {
        try {
            return getPortal().listCPSupprotedAgents(hostName);
        } catch (PortalException e) {
            return e.toString();
        }
    }

    /**
     * Deletes on the calling thread and returns either the refreshed plugin map or the
     * PortalException object itself, so callers must check the type of what comes back.
     */
    public Object sync_delete_plugin(String host_name, ArrayList CPPlugins) {
        try {
            getPortal().deleteCPAgent(host_name,CPPlugins);
            return getPortal().getCPPluginList(host_name);
        } catch (PortalException e) {
            Object returnValue = e;
            return returnValue;
        }

    }

    /**
     * Records the outcome on the plugin itself through its discovery status before notifying.
     * Unlike add, change and delete, a success calls cpPluginDiscovered and then cpPluginChanged
     * on the given listener only, with no broadcast to registered listeners.
     */
    public void discoverCPPlugin(final String hostName, final CPPluginInfo plugin,
            final ICPServerHostModelListener listener) {
        SwingWorker discoverWorker = new SwingWorker() {
            public Object construct() {
                debugPrint("discoverCPPlugin: thread created");

                try {
                    getPortal().discoverCPPlugin(hostName,plugin);
                    return getPortal().getCPPluginList(hostName);
                } catch (PortalException e) {
                    return e;
                }
            }

            public void finished() {
                debugPrint("discoverCPPlugin: thread finished");

                Object returnValue = getValue();

                if (returnValue instanceof PortalException) {
                	plugin.setDiscoveryStatus(LocalizedConstants.ERRORMSG_DISCOVERY_FAILED);
                    listener.portalException(new PortalExceptionEvent(plugin, (PortalException) returnValue));
                } else {
                	plugin.setDiscoveryStatus(LocalizedConstants.LBc_DISCOVERY_COMPLETED);
                    CPServerHostEvent discoverEvent = new CPServerHostEvent(this,
                            (HashMap<String, ArrayList>) returnValue);
                    listener.cpPluginDiscovered(discoverEvent);
                    listener.cpPluginChanged(discoverEvent);
                }
            }
        };

        discoverWorker.start();
    }

    public void deleteCPPluginHosts(final String hostName, final ArrayList<CPPluginInfo> CPPlugins,
            final ICPServerHostModelListener listener) {
        SwingWorker deleteWorker = new SwingWorker() {
            public Object construct() {
                debugPrint("deleteCPPluigns: thread created");

                try {
                    getPortal().deleteCPAgent(hostName,CPPlugins);
                    return getPortal().getCPPluginList(hostName);
                } catch (PortalException e) {
                    return e;
                }
            }

            public void finished() {
                debugPrint("deleteCPPlugins: thread finished");

                Object returnValue = getValue();

                if (returnValue instanceof PortalException) {
                    // The exception event's source is the whole list of plugins that was passed in
                    // for deletion.
                    listener.portalException(new PortalExceptionEvent(CPPlugins, (PortalException) returnValue));
                } else {
                    CPServerHostEvent deleteEvent = new CPServerHostEvent(this,
                            (HashMap<String, ArrayList>) returnValue);
                    listener.cpPluginDeleted(deleteEvent);
                    fireModelRefreshedEvent(deleteEvent);
                }
            }
        };

        deleteWorker.start();
    }

    public void addCPPluginModelListener(ICPServerHostModelListener listener) {
        synchronized (m_CPPluginModelListenersLock) {
            m_CPPluginModelListeners.add(ICPServerHostModelListener.class, listener);
        }
    }

    public void removeCPServerHostModelListener(ICPServerHostModelListener listener) {
        synchronized (m_CPPluginModelListenersLock) {
            m_CPPluginModelListeners.remove(ICPServerHostModelListener.class, listener);
        }
    }

    /**
     * Created on first use from the constructor's subject and server name, then reused by every
     * later call, including calls made from worker threads.
     */
    private CPServerHostPortal getPortal() {
        if (m_portal == null) {
            m_portal = new CPServerHostPortal(m_subject, m_serverName);
        }

        return m_portal;
    }

    /**
     * EventListenerList stores a class and its listener in alternating slots, so stepping by two
     * from the end visits each pair, newest registration first. Example: two listeners give an
     * array of length 4, so slots 2 and then 0 are checked, calling the listeners in slots 3 and
     * then 1. The lock stays held while the listeners run.
     */
    private void fireModelRefreshedEvent(CPServerHostEvent refreshEvent) {
        synchronized (m_CPPluginModelListenersLock) {
            Object[] listeners = m_CPPluginModelListeners.getListenerList();

            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == ICPServerHostModelListener.class) {
                    ((ICPServerHostModelListener) listeners[i + 1]).modelUpdated(refreshEvent);
                }
            }
        }
    }

    /**
     * Every message is logged at one fixed debug level with the class prefix.
     */
    private void debugPrint(String msg) {
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg, true);
    }
}
