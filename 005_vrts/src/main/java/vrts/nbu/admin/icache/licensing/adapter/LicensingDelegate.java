package vrts.nbu.admin.icache.licensing.adapter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.intf.ILicensingPortal;
import vrts.nbu.admin.icache.licensing.LicensingPortal;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;
import vrts.nbu.admin.icache.licensing.dto.LicenseKey;
import vrts.nbu.admin.icache.licensing.dto.SlicLicenseKey;
import vrts.nbu.licensing.LicenseKeyStatus;
import vrts.shared.utilities.Debug;

/**
 * Performs the licensing portal operations in separate worker threads
 * and notifies the registered listeners of the results.
 */
public class LicensingDelegate {

    /**
     * Debug level for every debugPrint message.
     */
    private static final int DEFAULT_DEBUG_LEVEL =
            262144;
    /**
     * Used only in the start messages of addLicKey and addSlicLicKey.
     */
    private static String debugHeader_ = "LicensingDelegate->";

    private Subject m_subject;
    private String m_serverName;
    private ILicensingPortal m_portal;
    //for refreshing of active license features
    private Object m_refreshLicFeaturesWorkerLock = new Object();
    private boolean m_refreshLicFeaturesInProgress = false;
    private LicFeaturesPortalSwingWorker m_refreshLicFeaturesWorker;
    /**
     * Receives every completed feature refresh, in addition to the listeners passed to the
     * individual calls.
     */
    private EventListenerList m_licFeaturesModelListeners = new EventListenerList();
    private Object m_licFeaturesModelListenersLock = new Object();
    // for refreshing license keys
    private Object m_refreshLicKeysWorkerLock = new Object();
    private boolean m_refreshLicKeysInProgress = false;
    private LicKeysPortalSwingWorker m_refreshLicKeysWorker;
    /**
     * Receives every completed key refresh, add and remove, in addition to the listener of each
     * call.
     */
    private EventListenerList m_licKeysModelListeners = new EventListenerList();
    private Object m_licKeysModelListenersLock = new Object();


    /**
     * Constructor
     *
     * @param subject client identification
     * @param serverName server identification: to which server
     * the client is connected.
     */
    public LicensingDelegate(Subject subject, String serverName) {
        // Only stores the values. No portal is created until getPortal is first called.
        this.m_serverName = serverName;
        this.m_subject = subject;
    }

    /**
     * Gets the LicensingPortal instance using the lazy load instantiation.
     *
     * @return the LicensingPortal instance used by the adapter; the instance is
     * created only if it hasn't been created 
     */
    private ILicensingPortal getPortal() {
        // The portal is created on first use and reused by every later call, including calls from
        // worker threads.
        if (m_portal == null) {
            m_portal = new LicensingPortal(m_subject, m_serverName);
        }
        return m_portal;
    }

    /**
     * Add a license feature model listener.
     *
     * @param listener
     */
    public void addLicFeaturesModelListener(ILicenseFeatureInfoListener listener) {
        synchronized (this.m_licFeaturesModelListenersLock) {
            this.m_licFeaturesModelListeners.add(ILicenseFeatureInfoListener.class, listener);
        }
    }

    /**
     * Remove a license feature model listener
     *
     * @param listener
     */
    public void removeLicFeaturesModelListener(ILicenseFeatureInfoListener listener) {
        synchronized (this.m_licFeaturesModelListenersLock) {
            this.m_licFeaturesModelListeners.remove(ILicenseFeatureInfoListener.class, listener);
        }
    }

    /**
     * Retrieve the active license feature information.
     * <p>
     * If a local cached copy exists then fetch it, else 
     * go to the license portal and refresh the models in a separate thread.
     * <p>
     * When the information is ready, the ILicenseFeatureInfoListener.activeLicenseFeatureInfoRefreshed
     * method will be called.
     *
     * @param listener
     */
    public void getAllActiveLicenseFeatureInfo(ILicenseFeatureInfoListener listener) {
        // see if the portal has already refreshed the licensed features
        LicenseFeature[] licFeatureInfo = getPortal().getAllActiveLicenseFeatureInfo();
        // A cached result reaches the listener synchronously on the calling thread before this
        // method returns. Otherwise it arrives later from the worker, and app-wide listeners are
        // also notified.
        if (licFeatureInfo != null) {
            // notify the model listener
            listener.activeLicenseFeatureInfoRefreshed(
                    new LicensedFeatureInfoEvent(this, licFeatureInfo));
        } else {
            // go ahead and refresh the model in a separate thread
            fetchLicFeatureModel(listener, listener);
        }
    }

    /**
     * Retrieve the active license feature information.
     * <p>
     * If a local cached copy exists then fetch it, else 
     * go to the license portal and refresh the model. 
     */
    public LicenseFeature[] getAllActiveLicenseFeatures() {
        // This blocks the caller on the portal call when nothing is cached. A PortalException is
        // printed and turned into a null return, so callers must treat null as failure.
        LicenseFeature[] licFeatureInfo = null;
        licFeatureInfo = getPortal().getAllActiveLicenseFeatureInfo();
        if (licFeatureInfo == null) {
            try {
                licFeatureInfo = getPortal().refreshActiveLicenseFeatureInfo();
            } catch (PortalException e) {
                e.printStackTrace();
                return null;
            }
        }
        return licFeatureInfo;
    }

    /**
     * Force a remote refresh of the license feature model.
     * <p>
     * The refresh will occur in a separate thread.
     * When the information is ready, the ILicenseFeatureInfoListener.activeLicenseFeatureInfoRefreshed
     * method will be called.
     *
     * @param listener
     */
    public void refreshActiveLicenseFeatureInfo(ILicenseFeatureInfoListener listener) {
        // go ahead and refresh the model in a separate thread
        fetchLicFeatureModel(listener, listener);
    }

    /**
     * Method to refresh the license feature model in a separate thread.
     * <p>
     * The thread blocks on the portal call. On return, addtional
     * model listeners are notified.
     * Additionally, an update event is fired to the model listeners
     * registered. Therefore multiple caller can issue a refresh on the
     * license feature model simultaneously.
     *
     * The calling code is therefore required to implement the ILicenseFeatureInfoListener
     * interface.
     *
     * @param modelListener
     * @param exceptionListener
     */
    private void fetchLicFeatureModel(
            ILicenseFeatureInfoListener modelListener,
            PortalExceptionListener exceptionListener) {

        // Only one feature refresh runs at a time. The flag is tested and set under this lock, so
        // a caller arriving while a refresh is in progress adds its listeners to the running
        // worker and returns without another portal call.
        synchronized (m_refreshLicFeaturesWorkerLock) {
            if (m_refreshLicFeaturesInProgress) {
                // just add the listeners and return
                if (modelListener != null) {
                    m_refreshLicFeaturesWorker.addModelListener(modelListener);
                }
                if (exceptionListener != null) {
                    m_refreshLicFeaturesWorker.addExceptionListener(exceptionListener);
                }
                return;
            }
            // The worker is built after the lock is released. finished clears both the flag and
            // the field under the same lock.
            m_refreshLicFeaturesInProgress = true;
        }

        m_refreshLicFeaturesWorker = new LicFeaturesPortalSwingWorker() {
            // The listeners of the caller that started the refresh are registered here, on the
            // worker thread. A PortalException is returned as the value, not thrown, so finished
            // can tell success from failure by type.
            public Object construct() {
                LicensingDelegate.this.debugPrint("fetchLicFeatureModel: thread created");
                if (modelListener != null) {
                    addModelListener(modelListener);
                }
                if (exceptionListener != null) {
                    addExceptionListener(exceptionListener);
                }
                try {
                    return getPortal().refreshActiveLicenseFeatureInfo();
                } catch (PortalException portalException) {
                    return portalException;
                }
            }

            // Runs on the event-dispatching thread.
            public void finished() {
                LicensedFeatureInfoEvent refreshEvent;
                LicensingDelegate.this.debugPrint("fetchLicFeatureModel: thread finished");
                // allow other threads to call refresh
                synchronized (m_refreshLicFeaturesWorkerLock) {
                    m_refreshLicFeaturesInProgress = false;
                    m_refreshLicFeaturesWorker = null;
                }

                // The value is either the PortalException from construct or the feature array. Any
                // other type fails the cast below.
                Object returnValue = getValue();
                if (returnValue instanceof PortalException) {
                    notifyExceptionListeners((PortalException) returnValue);
                } else {
                    refreshEvent =
                            new LicensedFeatureInfoEvent(this, (LicenseFeature[]) returnValue);
                    // notify all the listeners
                    notifyModelListeners(refreshEvent);
                    // fire updater
                    fireLicFeaturesModelRefreshedEvent(refreshEvent);
                }
            }
        };

        m_refreshLicFeaturesWorker.start();
    }

    /**
     * Invoked by the fetchLicFeatureModel method.
     * <p>
     * Notifies all registered license feature model listeners.
     */
    private void fireLicFeaturesModelRefreshedEvent(LicensedFeatureInfoEvent refreshEvent) {

        // The lock is held for the whole loop, so add and remove calls from other threads wait
        // until every listener has returned.
        synchronized (m_licFeaturesModelListenersLock) {
            // Guaranteed to return a non-null array
            Object[] listeners = m_licFeaturesModelListeners.getListenerList();
            // EventListenerList keeps a flat array of (class, listener) pairs, so the step is 2
            // and index i + 1 holds the listener. With three listeners the length is 6 and i takes
            // 4, 2, 0, so the most recently added is notified first.
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                // only 1 type of listener
                if (listeners[i] == ILicenseFeatureInfoListener.class) {
                    ((ILicenseFeatureInfoListener) listeners[i + 1]).activeLicenseFeatureInfoRefreshed(refreshEvent);
                }
            }
        }
    }

    /**
     * Add a license key list model listener.
     *
     * @param listener
     */
    public void addLicKeyModelListener(ILicenseKeyInfoListener listener) {
        synchronized (this.m_licKeysModelListenersLock) {
            this.m_licKeysModelListeners.add(ILicenseKeyInfoListener.class, listener);
        }
    }

    /**
     * Remove a license key model listener.
     *
     * @param listener
     */
    public void removeLicKeysModelListener(ILicenseKeyInfoListener listener) {
        synchronized (this.m_licKeysModelListenersLock) {
            this.m_licKeysModelListeners.remove(ILicenseKeyInfoListener.class, listener);
        }
    }

    /**
     * Retrieve the license key information.
     * <p>
     * If a local cached copy exists then fetch it, else 
     * go to the license portal and refresh the models in a separate thread.
     * <p>
     * When the information is ready, the ILicenseKeyInfoListener.licenseKeyInfoRefreshed
     * method will be called.
     *
     * @param listener
     */
    public void getAllLicenseKeyInfo(ILicenseKeyInfoListener listener) {
        // see if the portal has already refreshed the license key list
        LicenseKey[] licKeyInfo = getPortal().getAllLicKeyInfo();
        // The cached path passes the same array as both event arguments and does not notify
        // listeners registered with addLicKeyModelListener.
        if (licKeyInfo != null) {
            // notify the model listener: don't fire the update event
            listener.licenseKeyInfoRefreshed(
                    new LicenseKeyInfoEvent(this, licKeyInfo, licKeyInfo));
        } else {
            // go ahead and refresh the model in a separate thread
            fetchLicKeyModel(listener, listener);
        }
    }

    /**
     * Force a refresh of the license key list
     * The refresh will occur in a separate thread.
     * When the refresh is complete, the ILicenseKeyInfoListener.licenseKeyInfoRefreshed
     * method will be called.
     *
     * @param listener
     */
    public void refreshLicenseKeyInfo(ILicenseKeyInfoListener listener) {
        // go ahead and refresh the model in a separate thread
        fetchLicKeyModel(listener, listener);
    }

    /**
     * Force a refresh of the SLIC license key list.
     * The refresh will occur in a separate thread.
     * <p>
     * When the refresh is complete, the ILicenseKeyInfoListener.licenseKeyInfoRefreshed
     * method will be called.
     *
     * @param listener
     */
    public void refreshLicenseKeyInfoSlic(ILicenseKeyInfoListener listener) {
        // go ahead and refresh the model in a separate thread
        fetchLicKeyModelSlic(listener, listener);
    }

    /**
     * Method to refresh the license key list event in a separate thread.
     * <p>
     * The thread blocks on the portal call. On return, addtional
     * model listeners are notified.
     * Additionally, an update event is fired to the model listeners
     * registered. Therefore multiple caller can issue a refresh on the
     * license key list simultaneously.
     * <p>
     * The calling code is therefore required to implement the ILicenseKeyInfoListener
     * interface.
     *
     * @param modelListener
     * @param exceptionListener
     */
    private void fetchLicKeyModel(ILicenseKeyInfoListener modelListener,
            PortalExceptionListener exceptionListener) {

        synchronized (m_refreshLicKeysWorkerLock) {
            if (m_refreshLicKeysInProgress) {
                // just add the listeners and return
                if (modelListener != null) {
                    m_refreshLicKeysWorker.addModelListener(modelListener);
                }
                if (exceptionListener != null) {
                    m_refreshLicKeysWorker.addExceptionListener(exceptionListener);
                }
                return;
            }
            m_refreshLicKeysInProgress = true;
        }
        // create the worker
        m_refreshLicKeysWorker = new LicKeysPortalSwingWorker() {
            public Object construct() {
                LicensingDelegate.this.debugPrint("fetchLicKeyModel: thread created");
                if (modelListener != null) {
                    addModelListener(modelListener);
                }
                if (exceptionListener != null) {
                    addExceptionListener(exceptionListener);
                }
                try {
                    return getPortal().refreshLicenseKeyInfo();
                } catch (PortalException portalException) {
                    return portalException;
                }
            }

            // Runs on the event-dispatching thread.
            public void finished() {
                LicenseKeyInfoEvent refreshEvent;
                LicensingDelegate.this.debugPrint("fetchLicKeyModel: thread finished");
                // allow other threads to call refresh
                synchronized (m_refreshLicKeysWorkerLock) {
                    m_refreshLicKeysInProgress = false;
                    m_refreshLicKeysWorker = null;
                }

                Object returnValue = getValue();
                if (returnValue instanceof PortalException) {
                    notifyExceptionListeners((PortalException) returnValue);
                } else {
                    // fire model listeners
                    refreshEvent =
                            new LicenseKeyInfoEvent(this, (LicenseKey[]) returnValue, (LicenseKey[]) returnValue);
                    notifyModelListeners(refreshEvent);
                    // notify any app wide listeners
                    fireLicKeysModelRefreshedEvent(refreshEvent);
                }
            }
        };

        m_refreshLicKeysWorker.start();
    }

    /**
     * Method to refresh the SLIC license key list in a separate thread.
     * <p>
     * The thread blocks on the portal call. On return, addtional
     * model listeners are notified.
     * Additionally, an update event is fired to the model listeners
     * registered. Therefore multiple caller can issue a refresh on the
     * license key list simultaneously.
     * <p>
     * The calling code is therefore required to implement the ILicenseKeyInfoListener
     * interface.
     *
     * @param modelListener
     * @param exceptionListener
     */
    private void fetchLicKeyModelSlic(ILicenseKeyInfoListener modelListener,
            PortalExceptionListener exceptionListener) {

        // This SLIC fetch shares the lock, the flag and the worker field with fetchLicKeyModel. A
        // SLIC request made while a standard key refresh runs joins that worker and receives its
        // standard key result, and the reverse also holds.
        synchronized (m_refreshLicKeysWorkerLock) {
            if (m_refreshLicKeysInProgress) {
                // just add the listeners and return
                if (modelListener != null) {
                    m_refreshLicKeysWorker.addModelListener(modelListener);
                }
                if (exceptionListener != null) {
                    m_refreshLicKeysWorker.addExceptionListener(exceptionListener);
                }
                return;
            }
            m_refreshLicKeysInProgress = true;
        }
        // create the worker
        m_refreshLicKeysWorker = new LicKeysPortalSwingWorker() {
            public Object construct() {
                LicensingDelegate.this.debugPrint("fetchLicKeyModelSlic: thread created");
                if (modelListener != null) {
                    addModelListener(modelListener);
                }
                if (exceptionListener != null) {
                    addExceptionListener(exceptionListener);
                }
                try {
                    return getPortal().refreshSLICLicenseKeyInfo();
                } catch (PortalException portalException) {
                    return portalException;
                }
            }

            // Runs on the event-dispatching thread.
            public void finished() {
                LicenseKeyInfoEvent refreshEvent;
                LicensingDelegate.this.debugPrint("fetchLicKeyModelSlic: thread finished");
                // allow other threads to call refresh
                synchronized (m_refreshLicKeysWorkerLock) {
                    m_refreshLicKeysInProgress = false;
                    m_refreshLicKeysWorker = null;
                }

                Object returnValue = getValue();
                if (returnValue instanceof PortalException) {
                    notifyExceptionListeners((PortalException) returnValue);
                } else {
                    // fire model listeners
                    refreshEvent =
                            new LicenseKeyInfoEvent(this, (SlicLicenseKey[]) returnValue, (SlicLicenseKey[]) returnValue);
                    notifyModelListeners(refreshEvent);
                    // notify any app wide listeners
                    fireLicKeysModelRefreshedEvent(refreshEvent);
                }
            }
        };

        m_refreshLicKeysWorker.start();
    }

    /**
     * Invoked by the license key fetch, add and remove operations.
     * <p>
     * Notifies all registered license key model listeners.
     */
    private void fireLicKeysModelRefreshedEvent(LicenseKeyInfoEvent refreshEvent) {

        synchronized (m_licKeysModelListenersLock) {
            // Guaranteed to return a non-null array
            Object[] listeners = m_licKeysModelListeners.getListenerList();
            // The array holds (class, listener) pairs, so stepping by 2 from the end visits the
            // most recently added listener first.
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                // only 1 type of listener
                if (listeners[i] == ILicenseKeyInfoListener.class) {
                    ((ILicenseKeyInfoListener) listeners[i + 1]).licenseKeyInfoRefreshed(refreshEvent);
                }
            }
        }
    }

    /**
     * Add a Standard License Key to the list
     * <p>
     * The add will occur in a separate thread.
     * 
     * When the add is complete, the ILicenseKeyInfoListener.licenseKeyAdded
     * method will be called. If there is an error adding the license key,
     * then the ILicenseKeyInfoListener.portalException will be called.
     *
     * @param licKey the license key to add
     * @param listener
     */
    public void addLicKey(final String licKey, final ILicenseKeyInfoListener listener) {

        // construct runs the portal calls off the event thread. finished delivers the result or
        // the PortalException to the listener.
        SwingWorker addWorker = new SwingWorker() {
            public Object construct() {
                LicensingDelegate.this.debugPrint(debugHeader_ + "addLicKey: thread created");
                try {
                    // add the license key            	
                    getPortal().addLicKey(licKey);
                    // The full key list is returned, so finished can find the new entry by its key
                    // string.
                    return getPortal().getAllLicKeyInfo();
                } catch (PortalException exception) {
                    return exception;
                }
            }

            // Runs on the event-dispatching thread.
            public void finished() {
                LicensingDelegate.this.debugPrint("addLicKey: thread finished");
                LicenseKey addedKey;
                Object returnValue = getValue();
                if (returnValue instanceof PortalException) {
                    // call the portalException method of the listener
                    listener.portalException(new PortalExceptionEvent(
                            this, (PortalException) returnValue,
                            3));
                } else {
                    // search the license key list for the newly added key
                    LicenseKey[] keys = (LicenseKey[]) returnValue;
                    addedKey = null;
                    // This is a linear search on exact string equality. If no entry matches,
                    // addedKey stays null and the event carries a one-element array holding null.
                    for (int i = 0; i < keys.length; i++) {
                        LicenseKey key = keys[i];
                        if (key.getLicKey().equals(licKey)) {
                            addedKey = key;
                            break;
                        }
                    }
                    LicenseKeyInfoEvent addEvent =
                            new LicenseKeyInfoEvent(this, new LicenseKey[]{addedKey}, keys);
                    // fire the event to this listener
                    listener.licenseKeyAdded(addEvent);
                    // fire the event to any app level listener
                    fireLicKeysModelRefreshedEvent(addEvent);
                }
            }
        };
        addWorker.start();
    }

    /**
     * Add a SLIC license key to the list.
     * As the input parameter accepts and array of files, the license keys are added one by one.
     * <p>
     * The add will occur in a separate thread.
     * 
     * @param licKeys the license key(s) to add
     * @param listener
     */
    public void addSlicLicKey(final File[] licKeys, final ILicenseKeyInfoListener listener) {

        SwingWorker addWorker = new SwingWorker() {

            // Despite the name, this holds one status per file: a path-only entry on success, or
            // the path with the failure. The list belongs to this worker and reaches the listener
            // in finished.
            ArrayList<LicenseKeyStatus> m_addKeysExceptions = new ArrayList<LicenseKeyStatus>();

            public Object construct() {
                LicensingDelegate.this.debugPrint(debugHeader_ + "addSlicLicKey: thread created");

                // The list is emptied before the loop so that it holds only this run's results.
                m_addKeysExceptions.clear();

                // Each file is handled on its own. A failing file is recorded and the loop
                // continues. An empty array gives the listener an empty list.
                for (File licKey : licKeys) {
                    try {
                        // The whole file is read into memory and decoded with the platform default
                        // charset.
                        String content = new String (Files.readAllBytes(Paths.get(licKey.getAbsolutePath())));
                        getPortal().addRemoteLicKey(licKey.getName(), content);
                        LicenseKeyStatus eventMap = new LicenseKeyStatus (licKey.getAbsolutePath());
                        m_addKeysExceptions.add(eventMap);
                    } catch (PortalException exception) {
                        // Logged at level 4 and also recorded as a status entry, so one bad file
                        // does not stop the rest.
                        Debug.println(4,  "file: " + licKey.getAbsolutePath() + " - portal exception: " + exception.getMessage() + "(operation: " + 3 + ")");
                        PortalExceptionEvent event =  new PortalExceptionEvent( this, exception, 3);
                        LicenseKeyStatus eventMap = new LicenseKeyStatus (event, licKey.getAbsolutePath());
                        m_addKeysExceptions.add(eventMap);
                    } catch (IOException exception) {
                        Debug.println(4,  "file: " + licKey.getAbsolutePath() + " - io exception: " + exception.getMessage() + "(operation: " + 3 + ")");
                        LicenseKeyStatus eventMap = new LicenseKeyStatus (exception, licKey.getAbsolutePath());
                        m_addKeysExceptions.add(eventMap);
                    }
                }
                // Results are passed through m_addKeysExceptions, not the worker value, so
                // finished never calls getValue.
                return null;
            }

            // Runs on the event-dispatching thread.
            public void finished() {
                LicensingDelegate.this.debugPrint("addSlicLicKey: thread finished");

                // Only this listener is told. No refresh event goes to app-wide key listeners
                // after a SLIC add.
                listener.fireLicenceKeyInfoRefresh(m_addKeysExceptions);
            }
        };
        addWorker.start();
    }

    /**
     * Remove a Standard License Key from the list
     * <p>
     * The remove will occur in a separate thread.
     * 
     * When the remove is complete, the ILicenseKeyInfoListener.licenseKeyRemoved
     * method will be called. If there is an error removing the license key,
     * then the ILicenseKeyInfoListener.portalException will be called.
     *
     * @param licKey the license key to remove
     * @param listener
     */
    public void removeLicKey(final LicenseKey licKey, final ILicenseKeyInfoListener listener) {

        SwingWorker deleteWorker = new SwingWorker() {
            public Object construct() {
                LicensingDelegate.this.debugPrint("removeLicKey: thread created");
                try {
                    // remove the license key
                    getPortal().removeLicKey(licKey.getLicKey());
                    return getPortal().getAllLicKeyInfo();
                } catch (PortalException exception) {
                    return exception;
                }
            }

            // Runs on the event-dispatching thread.
            public void finished() {
                LicensingDelegate.this.debugPrint("removeLicKey: thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException) {
                    // call the portalException method of the listener
                    listener.portalException(new PortalExceptionEvent(
                            this, (PortalException) returnValue,
                            4));
                } else {
                    LicenseKeyInfoEvent deleteEvent =
                            new LicenseKeyInfoEvent(this, new LicenseKey[]{licKey}, (LicenseKey[]) returnValue);
                    // fire event to this listener
                    listener.licenseKeyRemoved(deleteEvent);
                    // fire to any app wide listeners
                    fireLicKeysModelRefreshedEvent(deleteEvent);
                }
            }
        };
        deleteWorker.start();
    }

    /** 
     * Local debug print method
     *
     * @param msg
     */
    private void debugPrint(String msg) {
        // Every message gets this prefix. The two add workers also prepend debugHeader_ to their
        // start messages.
        Debug.println(DEFAULT_DEBUG_LEVEL,
                "LicensingPortalAdapter->" + msg,
                true);
    }

}
