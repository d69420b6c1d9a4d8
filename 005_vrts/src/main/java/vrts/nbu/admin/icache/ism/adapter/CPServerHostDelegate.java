package vrts.nbu.admin.icache.ism.adapter;

import java.util.ArrayList;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateAuthorityInfo;
import vrts.nbu.admin.icache.ism.CPServerHostPortal;
import vrts.nbu.admin.icache.ism.dto.CPCertDto;
import vrts.nbu.admin.icache.ism.dto.CPHostInfo;
import vrts.shared.utilities.Debug;

/**
 * Delegate for handling CP Server Host.
 */
public class CPServerHostDelegate {

    /**
     * Level passed to Debug.println for every message from this class.
     */
    private static final int DEFAULT_DEBUG_LEVEL = 0x00040000;

    private static String debugHeader_ = "ism.CPServerHostDelegate->";

    private Subject m_subject;

    private String m_serverName;

    private CPServerHostPortal m_portal;

    private PortalSwingWorker m_refreshWorker;

      /**
       * Guards both m_refreshInProgress and m_refreshWorker, so at most one refresh worker runs at
       * a time.
       */
      private Object m_refreshWorkerLock = new Object();

      private boolean m_refreshInProgress = false;

      private EventListenerList m_CPServerModelListeners = new EventListenerList();

      /**
       * Guards m_CPServerModelListeners. fireModelRefreshedEvent holds this lock while it calls
       * the listeners, so an add or remove from another thread waits until delivery ends.
       */
      private Object m_CPServerModelListenersLock = new Object();

    /**
     * Constructor
     *
     * @param subject
     *            the security credentials
     * @param serverName
     *            the server name
     */
    public CPServerHostDelegate(Subject subject, String serverName) {
        this.m_subject = subject;
        this.m_serverName = serverName;
    }

    /**
     * @param listener
     *            to call into the model after we retreive
     * @throws PortalException
     *             when there is a problem
     */
    public void getCPServerHostList(final ICPServerHostModelListener listener)
        throws PortalException {
        // A PortalException from reading the list is thrown to the caller here, not sent to the
        // listener.
        ArrayList cpServerMap = getPortal().getCPServerHostList();

        // When the portal already has a list, the listener is called at once on the caller's
        // thread. Otherwise the result arrives later from a worker, through modelUpdated or
        // portalException.
        if (cpServerMap != null) {
            listener.modelUpdated(new CPServerHostEvent(this, cpServerMap));
        } else {
            // The same object serves as both the model listener and the exception listener.
            fetchCPServerModel(listener, listener);
        }
    }

    /**
     * Method refreshCPServerHostList.
     *
     * @param exceptionListener
     *            to notify if there is an exception to stop the refresh
     */
    public void refreshCPServerHostList(
            final PortalExceptionListener exceptionListener) {

        // There is no model listener here, so results reach only the listeners registered through
        // addCPServerHostModelListener. Errors go only to exceptionListener.
        fetchCPServerModel(null, exceptionListener);
    }

    /**
     * Method addCPServerHost.
     *
     * @param cpServerInfo
     *            the CP Server host info to add
     * @param fpFileName
     *            the fingerprint file name
     * @param listener
     *            Listener to notify subsequent to the server host has been
     *            added and returns the new list of hosts also for notifying
     *            of any exceptions
     */
    public void addCPServerHost(final CPHostInfo cpServerInfo,
            final String fpFileName, final ICPServerHostModelListener listener) {
        // construct returns either the new list or the PortalException, and finished reads that
        // value back through getValue(). An error from the add and an error from re-reading the
        // list are reported the same way.
        SwingWorker addWorker = new SwingWorker() {

              public Object construct() {
                debugPrint("addCPServerHost: thread created");

                try {
                    getPortal().addCPServerHost(cpServerInfo, fpFileName);
                    return getPortal().getCPServerHostList();
                } catch (PortalException e) {
                    return e;
                }
            }

              public void finished() {
                debugPrint("addCPServerHost: thread finished");

                Object value = getValue();

                if (value instanceof PortalException) {
                    // The failed host info becomes the event source, so the listener can tell
                    // which add failed.
                    listener.portalException(new PortalExceptionEvent(
                            cpServerInfo, (PortalException) value));
                } else {

                    // Inside the worker, this is the SwingWorker, so the event source is the
                    // worker, not the delegate.
                    CPServerHostEvent event = new CPServerHostEvent(this,
                            (ArrayList)value);

                    listener.cpServerHostAdded(event);
                    // The caller's listener is called first, then every registered model listener.
                    // A listener that is also registered receives both calls.
                    fireModelRefreshedEvent(event);
                }
            }
        };

        addWorker.start();
    }

    /**
     * Method changeCPServerHost.
     *
     * @param cpServerInfo
     *            the CP Server host to update
     * @param listener
     *            to call and notify about the server update or exception
     */
    public void changeCPServerHost(final CPHostInfo cpServerInfo,
            final ICPServerHostModelListener listener) {

        SwingWorker swingWorker = new SwingWorker() {

              public Object construct() {
                debugPrint("updateCPServerHost: thread created");

                try {
                    getPortal().changeCPServerHost(cpServerInfo);

                    return getPortal().getCPServerHostList();

                } catch (PortalException e) {
                    return e;
                }
            }

              public void finished() {
                debugPrint("updateCPServerHost: thread finished");

                Object value = getValue();

                if (value instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(
                            cpServerInfo, (PortalException) value));
                } else {

                    CPServerHostEvent event = new CPServerHostEvent(this,
                            (ArrayList)value);

                    listener.cpServerHostChanged(event);
                    fireModelRefreshedEvent(event);
                }
            }
        };

        swingWorker.start();
    }

    /**
     * Method deleteCPServerHosts.
     *
     * @param cpServerNames
     *            the list of CP Server names to delete
     * @param listener
     *            to call after a successful delete to return the new CP Server
     *            list
     */
    public void deleteCPServerHosts(final ArrayList cpServerNames,
            final ICPServerHostModelListener listener) {

        SwingWorker swingWorker = new SwingWorker() {

              public Object construct() {
                debugPrint("deleteCPServerHosts: thread created");

                try {
                    getPortal().deleteCPServerHosts(cpServerNames);

                    return getPortal().getCPServerHostList();

                } catch (PortalException e) {
                    return e;
                }

            }

              public void finished() {
                debugPrint("deleteCPServerHosts: thread finished");

                Object value = getValue();

                if (value instanceof PortalException) {
                    // The source is the whole list of names, because a failed delete is not tied
                    // to one host.
                    listener.portalException(new PortalExceptionEvent(
                            cpServerNames, (PortalException) value));
                } else {

                    CPServerHostEvent event = new CPServerHostEvent(this,
                            (ArrayList)value);

                    listener.cpServerHostsDeleted(event);
                    fireModelRefreshedEvent(event);
                }
            }
        };

        swingWorker.start();
    }

    /**
     * Method fetchCPServerModel. Responsible for thread management. A listener
     * can be added to the SwingWorker if it is in progress.
     *
     * @param modelListener
     * @param exceptionListener
     */
    private void fetchCPServerModel(final ICPServerHostModelListener modelListener,
            final PortalExceptionListener exceptionListener) {

        // Concurrent refresh requests are merged: only the first starts a worker, and later
        // callers attach their listeners to the running one.
        synchronized (m_refreshWorkerLock) {
            if (!m_refreshInProgress) {
                m_refreshInProgress = true;
            } else {
                if (modelListener != null) {
                    m_refreshWorker.addModelListener(modelListener);
                }

                if (exceptionListener != null) {
                    m_refreshWorker.addExceptionListener(exceptionListener);
                }

                // Listeners attached here are notified by the worker that is already running, not
                // by a new fetch.
                return;
            }

        m_refreshWorker = new PortalSwingWorker() {

              public Object construct() {
                debugPrint("fetchCPServerModel: thread created");

                // The first caller's listeners are registered before the portal call, so they are
                // in place before any result exists.
                if (modelListener != null) {
                    addModelListener(modelListener);
                }

                if (exceptionListener != null) {
                    addExceptionListener(exceptionListener);
                }

                try {
                    return getPortal().refreshCPServerHostList();
                } catch (PortalException exc) {
                    return exc;
                }
            }

              public void finished() {
                debugPrint("fetchCPServerModel: thread finished");

                // reset refresh indicator
                synchronized (m_refreshWorkerLock) {
                    // The flag is cleared before listeners run, so a listener that asks for a
                    // refresh from its callback starts a new worker instead of joining the one
                    // that is ending.
                    m_refreshInProgress = false;
                    m_refreshWorker = null;
                }

              Object value = getValue();

                if (value instanceof PortalException) {
                 notifyExceptionListeners((PortalException) value);
                } else {

                  CPServerHostEvent event = new CPServerHostEvent(this,
                       (ArrayList)value);

                // The listeners attached to this run are called first, then all registered model
                // listeners, so an object in both sets gets modelUpdated twice.
                notifyModelListeners(event);
                 fireModelRefreshedEvent(event);
                }
            }
        };

        m_refreshWorker.start();
        }
    }

    /**
     * Method getCertificateAuthorityDetails.
     *
     * @param listener
     *            Listener to get the cert info
     * @param serverName
     *            the CP Server host to get cert details from
     * @param port
     *            the port of the CP Server host
     */
    public void getCertificateAuthorityDetails(final ICPServerHostModelListener listener,
            final String serverName, final int port) {

        SwingWorker getCertWorker = new SwingWorker() {

              public Object construct() {

                debugPrint("getCertificateAuthorityDetails: thread created");

                try {

                    return getPortal().getCertificateAuthorityDetails(
                            serverName, port);

                } catch (PortalException e) {

                    return e;
                }
            }

              public void finished() {

                debugPrint("getCertificateAuthorityDetails: thread finished");

                Object value = getValue();

                if (value instanceof PortalException) {

                    listener.portalException(new PortalExceptionEvent(
                            serverName, (PortalException) value));

                } else {

                  // Only the certificate info is set, so getCPServerHostModel() on this event
                  // returns null.
                  CPServerHostEvent event = new CPServerHostEvent(this,
                         (CertificateAuthorityInfo) value);

                    listener.notifyCaCertDetails(event);
                }
            }
        };

        getCertWorker.start();
    }

    /**
     * Method saveFingerPrint.
     *
     * @param caCert
     *            the CA Certificate details to save the fingerprint
     * @param listener
     *            Listener to receive the fp file name
     */
    public void saveFingerPrint(final CPCertDto caCert,
            final ICPServerHostModelListener listener) {

        SwingWorker saveCertWorker = new SwingWorker() {

            public Object construct() {

                debugPrint("saveFingerprint: thread created");

                try {

                    return getPortal().saveFingerPrint(caCert);

                } catch (PortalException e) {

                    return e;
                }

            }

            public void finished() {

                debugPrint("saveFingerprint: thread finished");

                Object value = getValue();

                if (value instanceof PortalException) {

                    // The host name from caCert is the event source for a save failure.
                    listener.portalException(new PortalExceptionEvent(
                            caCert.getHostName(), (PortalException) value));

                } else {

                    // On success, construct returned the fingerprint file name as a String.
                    listener.onFPSaved((String) value);
                }
            }
        };

        saveCertWorker.start();
    }

    /**
     * Method addCPServerHostModelListener.
     *
     * @param listener
     *            the listener to add
     */
    public void addCPServerHostModelListener(ICPServerHostModelListener listener) {
        synchronized (m_CPServerModelListenersLock) {
            m_CPServerModelListeners.add(
                ICPServerHostModelListener.class,
                listener);
        }
    }

    /**
     * Method removeCPServerHostModelListener.
     *
     * @param listener
     *            the listener to remove
     */
    public void removeCPServerHostModelListener(ICPServerHostModelListener listener) {
        synchronized (m_CPServerModelListenersLock) {
            m_CPServerModelListeners.remove(
                    ICPServerHostModelListener.class,
                    listener);
        }
    }

    /**
     * Method getPortal.
     *
     * @return the Portal for CP Server
     */
    private CPServerHostPortal getPortal() {
        // The portal is created on first use from the subject and server name given to the
        // constructor. It is then reused by every worker.
        if (m_portal == null) {
            m_portal = new CPServerHostPortal(m_subject, m_serverName);
        }

        return m_portal;
    }

    /**
     * Method fireModelRefreshedEvent.
     *
     * @param event
     *            to distribute to listeners
     */
    private void fireModelRefreshedEvent(CPServerHostEvent event) {

        synchronized (m_CPServerModelListenersLock) {
            Object[] listeners = m_CPServerModelListeners.getListenerList();

            // getListenerList holds pairs of class and listener, read from the end. With three
            // listeners the array has 6 entries, i runs 4, 2, 0, and the newest listener is called
            // first.
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == ICPServerHostModelListener.class) {
                    ((ICPServerHostModelListener) listeners[i + 1])
                            .modelUpdated(event);
                }
            }
        }
    }

    /*
     * Prints a debugging message adding the proper debugging header to know
     * that this is coming from the CPServerHostDelegate
     */
    private void debugPrint(String message) {

        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_
                + message, true);
    }


}
