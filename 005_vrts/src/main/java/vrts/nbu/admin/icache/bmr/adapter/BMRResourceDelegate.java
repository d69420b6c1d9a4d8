package vrts.nbu.admin.icache.bmr.adapter;

import java.util.Hashtable;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.bmr.db.EmbeddedSrtPackage;
import vrts.nbu.admin.bmr.db.Srt;
import vrts.nbu.admin.bmr.db.WindowsHotFix;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.bmr.BMRResourcePortal;
import vrts.nbu.admin.icache.bmr.dto.ArchBootFloppiesInfo;
import vrts.nbu.admin.icache.intf.IBMRResourcePortal;
import vrts.shared.HostGenderInfoProvider;

/**
 * The BMRResourceDelegate class handles BMR resource related
 * requests (SRTs, packages, Windows hotfixes and ABFs) and caches
 * the information retrieved from the server.
 */

public final class BMRResourceDelegate extends PortalImpl implements IBMRResourceDelegate {

    ////////////////////////////////////////////////////////////////////////////////////////////

    private IBMRResourcePortal bmrResourcePortal_ = null;

    ////////////////////////////////////////////////////////////////////////////////////////////
    /*
     * Fields needed to get BMR srt details.
     */
    /** Lock used by the SRT information worker. */
    private Object srtInfoWorkerLock_ = new Object();

    /** Indicates whether the SRT information worker is working. */
    private boolean srtInfoWorking_ = false;

    /**
     * Lock guarding the cached copy of the SRT objects
     */
    private Object srtInfoCacheLock_ = new Object();

    /**
     * A cached copy of all SRT objects (In-memory).
     */
    private Srt[] srtInfo_ = null;

    /**
     * Lock used by registering SRT Event Listeners
     */
    private Object srtEventListenersLock_ = new Object();

    /**
     * List of the SRT Event Listeners
     */
    private EventListenerList registeredSRTListeners_ = new EventListenerList();

    /** The worker that retrieves the srt details. */
    GetInfoSwingWorker srtInfoWorker_ = null;

    private Object srtPackageInfoWorkerLock_ = new Object();
    private boolean srtPackageInfoWorking_ = false;
    private Hashtable srtPackageInfo_ = new Hashtable();
    GetInfoSwingWorker srtPackageInfoWorker_ = null;
    ////////////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////////////////////
    /*
     * Fields needed to get BMR package details
     */
    /** Lock used by the package information worker. */
    private Object packageInfoWorkerLock_ = new Object();

    /** Indicates whether the package information worker is working. */
    private boolean packageInfoWorking_ = false;

    /**
     * Lock guarding the cached copy of the Packages information
     */
    private Object packageInfoCacheLock_ = new Object();

    /**
     * A cached copy of all package objects (In-memory).
     */
    private vrts.nbu.admin.bmr.db.Package packageInfo_[] = null;

    /**
     * Lock used by registering Package Event Listeners
     */
    private Object packageEventListenersLock_ = new Object();

    /**
     * List of the Package Event Listeners
     */
    private EventListenerList registeredPackageListeners_ = new EventListenerList();

    /** The worker that retrieves the package information. */
    GetInfoSwingWorker packageInfoWorker_ = null;

    ////////////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////////////////////
    /*
     * Fields needed to get BMR Windows Hotfix details
     */
    /** Lock used by the WindowsHotfix information worker. */
    private Object windowsHotFixInfoWorkerLock_ = new Object();

    /** Indicates whether the WindowsHotfix information worker is working. */
    private boolean windowsHotFixInfoWorking_ = false;

    /**
     * A cached copy of all the WindowsHotfix information (In-memory).
     */

    private WindowsHotFix[] windowsHotFixInfo_ = null;

    /**
     * Lock used by registering WindowsHotfix Event Listeners
     */
    private Object windowsHotFixEventListenersLock_ = new Object();

    /**
     * List of the WindowsHotfix Event Listeners
     */
    private EventListenerList registeredWindowsHotFixListeners_ = new EventListenerList();

    /** The worker that retrieves the WindowsHotfix information. */
    GetInfoSwingWorker windowsHotFixInfoWorker_ = null;

    ////////////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////////////////////
    /*
     * Fields needed to get BMR ABF details.
     */

    /** Lock used by the ABF information worker. */
    private Object abfInfoWorkerLock_ = new Object();

    /** Indicates whether the ABF information worker is working. */
    private boolean abfInfoWorking_ = false;

    /**
     * Lock guarding the cached copy of the ABF objects
     */
    private Object abfInfoCacheLock_ = new Object();

    /**
     * A cached copy of all ABF objects (In-memory).
     */
    private ArchBootFloppiesInfo[] abfInfo_ = null;

    /**
     * Lock used by registering ABF Event Listeners
     */
    private Object abfEventListenersLock_ = new Object();

    /**
     * List of the ABF Event Listeners
     */
    private EventListenerList registeredABFListeners_ = new EventListenerList();

    /** The worker that retrieves the ABF details. */
    GetInfoSwingWorker abfInfoWorker_ = null;

    ////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Initializes this Portal with the given Subject and the server to
     * which the Subject is authenticated to access.
     *
     * @param i_Subject
     *                     the given subject
     * @param i_ServerName
     *                     the given BMR server
     */

    public BMRResourceDelegate(Subject i_Subject, String i_ServerName) {
        super(i_Subject, i_ServerName);

        debugHeader_ = "ICACHE.BMRResourcePortalImpl-> ";
        // All server calls in this class go through this portal, which is built for the same
        // subject and server as this delegate.
        bmrResourcePortal_ = new BMRResourcePortal(i_Subject, i_ServerName);
    }

    @Override
    public void addSRTModelListener(BMRSRTModelListener l) {
        synchronized (srtEventListenersLock_) {
            // EventListenerList keeps duplicates, so a listener added twice hears every event
            // twice. Each remove takes off only one registration.
            registeredSRTListeners_.add(BMRSRTModelListener.class, l);
        }
    }

    @Override
    public void removeSRTModelListener(BMRSRTModelListener l) {
        synchronized (srtEventListenersLock_) {
            registeredSRTListeners_.remove(BMRSRTModelListener.class, l);
        }
    }

    @Override
    public void addPackageModelListener(BMRPackageModelListener l) {
        synchronized (packageEventListenersLock_) {
            registeredPackageListeners_.add(BMRPackageModelListener.class, l);
        }
    }

    @Override
    public void removePackageModelListener(BMRPackageModelListener l) {
        synchronized (packageEventListenersLock_) {
            registeredPackageListeners_.remove(BMRPackageModelListener.class, l);
        }
    }

    @Override
    public void addWindowsHotFixModelListener(BMRWindowsHotFixModelListener l) {
        synchronized (packageEventListenersLock_) {
            registeredWindowsHotFixListeners_.add(BMRWindowsHotFixModelListener.class, l);
        }
    }

    @Override
    public void removeWindowsHotFixModelListener(BMRWindowsHotFixModelListener l) {
        synchronized (packageEventListenersLock_) {
            registeredWindowsHotFixListeners_.remove(BMRWindowsHotFixModelListener.class, l);
        }
    }

    @Override
    public void addArchBootFloppiesModelListener(BMRABFModelListener l) {
        synchronized (abfEventListenersLock_) {
            registeredABFListeners_.add(BMRABFModelListener.class, l);
        }
    }

    @Override
    public void removeArchBootFloppiesModelListener(BMRABFModelListener l) {
        synchronized (abfEventListenersLock_) {
            registeredABFListeners_.remove(BMRABFModelListener.class, l);
        }
    }

    public synchronized void reconnect() {

    }

    ////////////////////////////////////////////////////////////////////////////////////////////

    // ///////////////////////////////////////////////////////////
    // BMR SRT related implementation
    // ///////////////////////////////////////////////////////////

    /**
     * Gets the last cached information(in-memory) of srts
     *
     * @return Cached in memory information of srts
     */
    @Override
    public Srt[] getSRTs() {
        synchronized (srtInfoCacheLock_) {
            return srtInfo_;
        }
    }

    /**
     * Refreshes the SRT information from the server.
     *
     * @param listener The listener to notify for all portal exceptions during this
     *                 method's operation after this method has exited.
     */
    @Override
    public void refreshSRTInfo(final PortalExceptionListener listener) {
        // The cache is cleared before the running check. So getSRTs() returns null from here until
        // a fetch succeeds, even when this call only joins a running refresh. After a failure it
        // stays null.
        synchronized (srtInfoCacheLock_) {
            srtInfo_ = null;
        }
        // At most one SRT refresh runs at a time. A caller that arrives while one is running only
        // adds its listener to the running worker and returns. All those callers share one server
        // fetch, and each of them hears about a failure.
        synchronized (srtInfoWorkerLock_) {
            if (srtInfoWorking_) {
                // Refresh requests made while a refresh is running are lumped
                // together into one.

                srtInfoWorker_.addFailureListener(listener);

                return;
            } else {
                // The following code block should be synchronized like this.

                srtInfoWorking_ = true;
            }
        // The worker must be stored in this field before start() below, because construct() reads
        // the field to register the first caller's listener.
        srtInfoWorker_ = new GetInfoSwingWorker() {
            // Only the first caller's listener is added here. Callers that join later are added by
            // refreshSRTInfo under the worker lock.
            public Object construct() {
                // Use the listener as a failure listener.
                srtInfoWorker_.addFailureListener(listener);

                // check BMRversion

                try {
                    // The registration check runs only when the host passes the compatibility test
                    // against "7.0.0". A non-zero status there stops the refresh before any SRT
                    // fetch. A PortalException is returned rather than thrown, so finished() can
                    // route it to the failure listeners.
                    if (HostGenderInfoProvider.isHostVersionCompatible(getSubject(), getServerName(), "7.0.0")) {
                        ServerPacket serverPacket = bmrResourcePortal_.fetchBMRRegistered();
                        if ((serverPacket.getStatusCode()) != 0) { return new PortalException(serverPacket
                                .getStatusCode(), serverPacket.getMessages()); }
                    }
                } catch (PortalException pe) {
                    return pe;
                }

                ServerPacket packet = bmrResourcePortal_.getSRTs(true);
                if (packet.getStatusCode() == 0) {
                    synchronized (srtInfoCacheLock_) {
                        srtInfo_ = (Srt[]) packet.getObjects();
                    }

                    return srtInfo_;
                } else { return new PortalException(packet.getStatusCode(), packet.getMessages()); }
            }

            public void finished() {
                Object returnObject = getValue();
                // The flag and the worker are cleared under the same lock that joining callers
                // take. So a listener is either added before this notification runs, or it starts
                // a new worker. None is added to a worker that has already reported.
                synchronized (srtInfoWorkerLock_) {
                    srtInfoWorking_ = false;
                    srtInfoWorker_ = null;
                    // construct() returns either the fetched array or a PortalException. Only the
                    // exception goes to the failure listeners. Success is announced to the
                    // registered SRT model listeners, with the new cache as both event arrays. A
                    // null array from the server still counts as success here.
                    if (returnObject instanceof PortalException)
                        notifyFailureListeners(new PortalExceptionEvent(this, (PortalException) returnObject));
                    else
                        fireSRTsRefreshed(new BMRSRTModelEvent(this, srtInfo_, srtInfo_));

                } // end of sychronized block
            }
        };
        }

        srtInfoWorker_.start();
    }

    // end of method refreshSRTInfo

    /**
     * Deletes the selected SRTs from the server.
     *
     * @param srts     The SRTs to delete from the server.
     * @param listener The listener on which to notify failures.
     */
    @Override
    public void deleteSRT(final Srt srts[], final PortalExceptionListener listener) {
        // A null or empty array returns at once, with no server call, no event and no listener
        // callback.
        if (srts == null || srts.length < 1) { return; }

        SwingWorker worker = new SwingWorker() {
            public Object construct() {

                ServerPacket packet = bmrResourcePortal_.deleteSRT(srts);
                if (packet.getStatusCode() == 0) { // no error
                    synchronized (srtInfoCacheLock_) {
                        // Remove the deleted srts from the cached
						// information.

                        if (srtInfo_ != null) {
                        Vector vec = new Vector();
                        for (int i = 0; i < srtInfo_.length; i++) {
                            Srt srtToCheck = srtInfo_[i];
                            boolean toDelete = false;
                            for (int j = 0; j < srts.length; j++) {
                                // SRTs are matched by name, so every cached SRT whose name equals
                                // any requested name is dropped. For example, a cache of A, B, C
                                // with B deleted leaves A, C in the same order.
                                if (srtToCheck.getName().equals(srts[j].getName())) {
                                    toDelete = true;
                                }
                            }
                            if (!toDelete) {
                                vec.add(srtToCheck);
                            }
                        }
                        srtInfo_ = new Srt[vec.size()];
                        vec.copyInto(srtInfo_);
                        }

                    } // End of synchronize
                    return srtInfo_;
                } else { return new PortalException(packet.getStatusCode(), packet.getMessages()); }
            }

            public void finished() {
                Object returnObject = getValue();

                // Failures go straight to the given listener. Deletes are not coalesced, so each
                // call makes its own server request. On success the event carries the requested
                // SRTs and the reduced cache.
                if (returnObject instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnObject));
                else
                    fireSRTsDeleted(new BMRSRTModelEvent(this, srts, srtInfo_));

            } // end of method finished

        };
        // end of new SwingWorker()

        worker.start();
    }

    @Override
    public void copySRT(final Srt sourceSRT, final String destinationSRTName, final String fileServerName,
            final String destinationPath, final PortalExceptionListener listener) {
        // If any argument is null, the method returns at once, with no server call and no
        // callback.
        if (sourceSRT == null || destinationSRTName == null || destinationPath == null || fileServerName == null)
            return;

        SwingWorker worker = new SwingWorker() {
            public Object construct() {

                ServerPacket packet = bmrResourcePortal_.copySRT(sourceSRT, destinationSRTName, fileServerName,
                        destinationPath);
                if (packet.getStatusCode() == 0) { // no error
                    // The cache lock is held across the details fetch below, so getSRTs() and
                    // other cache updates wait for that server round trip. If the details fetch
                    // fails, the cache stays unchanged even though the copy itself succeeded, and
                    // the failure is reported.
                    synchronized (srtInfoCacheLock_) {

                        // Get the details of the newly copied srt

                        ServerPacket pack = bmrResourcePortal_.getSRTDetails(destinationSRTName);
                        if (pack.getStatusCode() != 0) { return new PortalException(pack.getStatusCode(), pack
                                .getMessages()); }

                        Srt[] srtArr = (Srt[]) pack.getObjects();
                        // Only the first returned SRT is taken as the copy. It is appended after
                        // the existing cached entries.
                        Srt newSRT = srtArr[0];

                        // add this newly copied srt to the srts array

                        if (srtInfo_ != null) {
                        Vector newSrts = new Vector();
                        for (int i = 0; i < (srtInfo_.length); i++) {
                            newSrts.add(srtInfo_[i]);
                        }
                        newSrts.add(newSRT);

                        // populate the srts array with the cached srts
						// plus the newly copied one

                        srtInfo_ = new Srt[newSrts.size()];
                        newSrts.copyInto(srtInfo_);
                        } else {
                            // No cache to add to: the copy alone is reported.
                            return new Srt[] { newSRT };
                        }

                    } // End of synchronize
                    return srtInfo_;
                } else { return new PortalException(packet.getStatusCode(), packet.getMessages()); }
            }

            public void finished() {
                Object returnObject = getValue();

                if (returnObject instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnObject));
                else {
                    // get our SRT

                    Srt[] opSRT = new Srt[1];
                    // The copy is looked up by destination name in the returned cache, or in the
                    // copy alone when there was no cache. If no entry matches, the one-element
                    // array sent in the event holds null.
                    Srt[] srts = (Srt[]) returnObject;
                    for (int i = 0; i < srts.length; i++) {
                        if ((srts[i].getName()).equals(destinationSRTName)) {
                            opSRT[0] = srts[i];
                            break;
                        }
                    }

                    fireSRTCopied(new BMRSRTModelEvent(this, opSRT, srtInfo_));
                }
            }// end of method finished

        }; // end of new SwingWorker()

        worker.start();
    }

    @Override
    public EmbeddedSrtPackage[] getSrtPackageInfo(long i_srtId) {

        // Entries are keyed by the boxed id. This returns null when nothing has been fetched for
        // the id. It also returns null while a refresh for that id is running, because
        // refreshSrtPackageInfo removes the entry first.
        if (srtPackageInfo_.containsKey(new Long(i_srtId)))
            return (EmbeddedSrtPackage[]) srtPackageInfo_.get(new Long(i_srtId));
        else
            return null;
    }

    @Override
    public void refreshSrtPackageInfo(final long i_id, final PortalExceptionListener listener) {

        final Long srtId = new Long(i_id);

        // Removing the entry first makes getSrtPackageInfo return null for this id until a fetch
        // for it succeeds.
        if (srtPackageInfo_.containsKey(srtId))
            srtPackageInfo_.remove(srtId);

        // One flag serves all ids, so only one package refresh runs at a time, whatever its id. A
        // call made while one is running adds its listener to that worker and returns. The running
        // worker fetches and announces only its own id.
        synchronized (srtPackageInfoWorkerLock_) {
            if (srtPackageInfoWorking_) {
                srtPackageInfoWorker_.addFailureListener(listener);
                return;
            } else {
                // The following code block should be synchronized like this.

                srtPackageInfoWorking_ = true;
            }
        }
        srtPackageInfoWorker_ = new GetInfoSwingWorker() {
            public Object construct() {
                // Use the listener as a failure listener.
                srtPackageInfoWorker_.addFailureListener(listener);

                ServerPacket packet = bmrResourcePortal_.getSrtPackageInfo(i_id);
                if (packet.getStatusCode() == 0) {

                    // Hashtable synchronizes each call itself, so this put and the gets need no
                    // extra lock.
                    srtPackageInfo_.put(srtId, (EmbeddedSrtPackage[]) packet.getObjects());
                    return srtPackageInfo_.get(srtId);

                } else { return new PortalException(packet.getStatusCode(), packet.getMessages()); }

            }

            public void finished() {
                Object returnObject = getValue();
                // The flag and the worker are cleared under the lock that joining callers take, so
                // no listener is added to this worker after it has reported.
                synchronized (srtPackageInfoWorkerLock_) {
                    srtPackageInfoWorking_ = false;
                    srtPackageInfoWorker_ = null;
                    if (returnObject instanceof PortalException)
                        notifyFailureListeners(new PortalExceptionEvent(this, (PortalException) returnObject));
                    else
                        fireSrtPackageInfoRefreshed(new BMRSrtPackageModelEvent(this, i_id,
                                (EmbeddedSrtPackage[]) srtPackageInfo_.get(new Long(i_id))));

                } // end of sychronized block
            }
        };

        srtPackageInfoWorker_.start();
        return;
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // private fire methods for SRT Info.
    // ////////////////////////////////////////////////////////////////////////////////////////////
    private void fireSRTsRefreshed(BMRSRTModelEvent event) {
        synchronized (srtEventListenersLock_) {
            // getListenerList returns class and listener pairs in one flat array. So the loop
            // starts at the last pair and steps back by two, and the listener registered last is
            // called first. Listeners run while the listener lock is held, so another thread
            // adding or removing an SRT listener waits until all of them have been called.
            Object[] listeners = registeredSRTListeners_.getListenerList();

            // Process event listeners from last to first, notifying those that
			// are interested in this event.

            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == BMRSRTModelListener.class) {
                    ((BMRSRTModelListener) listeners[i + 1]).srtRefreshed(event);
                }
            }
        }
    }

    private void fireSRTsDeleted(BMRSRTModelEvent event) {
        synchronized (srtEventListenersLock_) {
            // The same pair walk as for a refresh, calling srtDeleted. The event holds the
            // requested SRTs and the cache left after the delete.
            Object[] listeners = registeredSRTListeners_.getListenerList();

            // Process event listeners from last to first, notifying those that
			// are interested in this event.

            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == BMRSRTModelListener.class) {
                    ((BMRSRTModelListener) listeners[i + 1]).srtDeleted(event);
                }
            }
        }
    }

    private void fireSRTCopied(BMRSRTModelEvent event) {
        synchronized (srtEventListenersLock_) {
            // The same pair walk, calling srtCopied with a one-element array for the copy.
            Object[] listeners = registeredSRTListeners_.getListenerList();

            // Process event listeners from last to first, notifying those that
			// are interested in this event.

            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == BMRSRTModelListener.class) {
                    ((BMRSRTModelListener) listeners[i + 1]).srtCopied(event);
                }
            }
        }
    }

    private void fireSrtPackageInfoRefreshed(BMRSrtPackageModelEvent event) {
        synchronized (srtEventListenersLock_) {
            Object[] listeners = registeredSRTListeners_.getListenerList();

            // Process event listeners from last to first, notifying those that
			// are interested in this event.

            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == BMRSRTModelListener.class) {
                    ((BMRSRTModelListener) listeners[i + 1]).srtPackageInfoRetrieved(event);
                }
            }
        }
    }

    // ///////////////////////////////////////////////////////////
    // BMR Package related implementation
    // ///////////////////////////////////////////////////////////

    /**
     * Gets the last cached information(in-memory) of packages
     *
     * @return Cached in memory information of packages
     */
    @Override
    public vrts.nbu.admin.bmr.db.Package[] getPackages() {
        synchronized (packageInfoCacheLock_) {
            return packageInfo_;
        }
    }

    /**
     * Refreshes the Package information from the server.
     *
     * @param listener The listener to notify for all portal exceptions during this
     *                 method's operation after this method has exited.
     */
    @Override
    public void refreshPackageInfo(final PortalExceptionListener listener) {
        // The package cache reads null from here until a fetch succeeds, and stays null after a
        // failure.
        synchronized (packageInfoCacheLock_) {
            packageInfo_ = null;
        }
        synchronized (packageInfoWorkerLock_) {
            if (packageInfoWorking_) {
                // Refresh requests made while a refresh is running are lumped
				// together into one.

                packageInfoWorker_.addFailureListener(listener);

                return;
            } else {
                // The following code block should be synchronized like this.

                packageInfoWorking_ = true;
            }
        }
        packageInfoWorker_ = new GetInfoSwingWorker() {
            public Object construct() {
                // Use the listener as a failure listener.
                packageInfoWorker_.addFailureListener(listener);

                // check BMRversion

                try {
                    // The same registration check as for SRTs. A non-zero status stops the refresh
                    // before the package fetch.
                    if (HostGenderInfoProvider.isHostVersionCompatible(getSubject(), getServerName(), "7.0.0")) {
                        ServerPacket serverPacket = bmrResourcePortal_.fetchBMRRegistered();
                        if ((serverPacket.getStatusCode()) != 0) { return new PortalException(serverPacket
                                .getStatusCode(), serverPacket.getMessages()); }

                    }
                } catch (PortalException pe) {
                    return pe;
                }

                ServerPacket packet = bmrResourcePortal_.getPackages(true);
                if (packet.getStatusCode() == 0) {
                    synchronized (packageInfoCacheLock_) {
                        packageInfo_ = (vrts.nbu.admin.bmr.db.Package[]) packet.getObjects();
                    }
                    return packageInfo_;
                } else { return new PortalException(packet.getStatusCode(), packet.getMessages()); }
            }

            public void finished() {
                Object returnObject = getValue();
                // The package flag and worker are cleared under the joining lock before anyone is
                // notified, so the next refresh starts a fresh worker.
                synchronized (packageInfoWorkerLock_) {
                    packageInfoWorking_ = false;
                    packageInfoWorker_ = null;
                    if (returnObject instanceof PortalException)
                        notifyFailureListeners(new PortalExceptionEvent(this, (PortalException) returnObject));
                    else
                        firePackagesRefreshed(new BMRPackageModelEvent(this, packageInfo_,
                                packageInfo_));
                } // end of sychronized block
            }
        };

        packageInfoWorker_.start();
    }

    // end of method refreshPackageInfo

    /**
     * Deletes the selected Packages from the server.
     *
     * @param packages The Packages to delete from the server.
     * @param listener The listener on which to notify failures.
     */
    @Override
    public void deletePackage(final vrts.nbu.admin.bmr.db.Package packages[],
            final PortalExceptionListener listener) {
        if (packages == null || packages.length < 1) { return; }

        SwingWorker worker = new SwingWorker() {
            public Object construct() {

                ServerPacket packet = bmrResourcePortal_.deletePackages(packages);
                if (packet.getStatusCode() == 0) { // no error
                    synchronized (packageInfoCacheLock_) {
                        // Remove the deleted packages from the cached
						// information.

                        Vector vec = new Vector();
                        for (int i = 0; i < packageInfo_.length; i++) {
                            vrts.nbu.admin.bmr.db.Package packageToCheck = packageInfo_[i];
                            boolean toDelete = false;
                            for (int j = 0; j < packages.length; j++) {
                                // Packages are matched by name, so every cached package sharing a
                                // requested name is dropped.
                                if (packageToCheck.getName().equals(packages[j].getName())) {
                                    toDelete = true;
                                }
                            }
                            if (!toDelete) {
                                vec.add(packageToCheck);
                            }
                        }
                        packageInfo_ = new vrts.nbu.admin.bmr.db.Package[vec.size()];
                        vec.copyInto(packageInfo_);

                    } // End of synchronize
                    return packageInfo_;
                } else { return new PortalException(packet.getStatusCode(), packet.getMessages()); }
            }

            public void finished() {
                Object returnObject = getValue();

                // Failures go straight to the given listener. On success the event carries the
                // requested packages and the reduced cache.
                if (returnObject instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnObject));
                else
                    firePackagesDeleted(new BMRPackageModelEvent(this, packages, packageInfo_));

            } // end of method finished

        };
        // end of new SwingWorker()

        worker.start();
    }

    // //////////////////////////////////////////////////////////////////////////////////////
    // private fire methods for BMR Package Info.
    // //////////////////////////////////////////////////////////////////////////////////////
    private void firePackagesRefreshed(BMRPackageModelEvent event) {
        // The same pair walk as for SRT events, last registered first, while the package listener
        // lock is held.
        synchronized (packageEventListenersLock_) {
            Object[] listeners = registeredPackageListeners_.getListenerList();

            // Process event listeners from last to first, notifying those that
			// are interested in this event.

            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == BMRPackageModelListener.class) {
                    ((BMRPackageModelListener) listeners[i + 1]).packagesRefreshed(event);
                }
            }
        }
    }

    private void firePackagesDeleted(BMRPackageModelEvent event) {
        synchronized (packageEventListenersLock_) {
            Object[] listeners = registeredPackageListeners_.getListenerList();

            // Process event listeners from last to first, notifying those that
			// are interested in this event.

            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == BMRPackageModelListener.class) {
                    ((BMRPackageModelListener) listeners[i + 1]).packagesDeleted(event);
                }
            }
        }
    }

    // ///////////////////////////////////////////////////////////
    // BMR Windows Hotfix related implementation
    // ///////////////////////////////////////////////////////////

    /**
     * Refreshes the Windows Hotfix information from the server.
     *
     * @param listener The listener to notify for all portal exceptions during this
     *                 method's operation after this method has exited.
     */
    @Override
    public void refreshWindowsHotFixInfo(final PortalExceptionListener listener) {

        // Unlike the SRT, package and ABF refreshes, this one neither clears the cached hot fixes
        // first nor checks BMR registration.
        synchronized (windowsHotFixInfoWorkerLock_) {
            if (windowsHotFixInfoWorking_) {
                // Refresh requests made while a refresh is running are lumped
				// together into one.

                windowsHotFixInfoWorker_.addFailureListener(listener);

                return;
            } else {
                // The following code block should be synchronized like this.

                windowsHotFixInfoWorking_ = true;
            }
        }
        windowsHotFixInfoWorker_ = new GetInfoSwingWorker() {
            public Object construct() {

                // Use the listener as a failure listener.
                windowsHotFixInfoWorker_.addFailureListener(listener);

                ServerPacket packet = bmrResourcePortal_.getWindowsHotFixes();
                if (packet.getStatusCode() == 0) {
                    synchronized (windowsHotFixInfoWorkerLock_) {
                        windowsHotFixInfo_ = (WindowsHotFix[]) packet.getObjects();
                    }
                    return windowsHotFixInfo_;
                } else { return new PortalException(packet.getStatusCode(), packet.getMessages()); }
            }

            public void finished() {
                Object returnObject = getValue();
                // The hot fix flag and worker are cleared under the joining lock before anyone is
                // notified, so the next refresh starts a fresh worker.
                synchronized (windowsHotFixInfoWorkerLock_) {
                    windowsHotFixInfoWorking_ = false;
                    windowsHotFixInfoWorker_ = null;
                    if (returnObject instanceof PortalException)
                        notifyFailureListeners(new PortalExceptionEvent(this, (PortalException) returnObject));
                    else
                        fireWindowsHotFixesRefreshed(new BMRWindowsHotFixModelEvent(this,
                                windowsHotFixInfo_));
                } // end of sychronized block
            }
        };

        windowsHotFixInfoWorker_.start();
    }

    // //////////////////////////////////////////////////////////////////////////////////////
    // private fire methods for WindowsHotfix Info.
    // //////////////////////////////////////////////////////////////////////////////////////
    private void fireWindowsHotFixesRefreshed(BMRWindowsHotFixModelEvent event) {
        synchronized (windowsHotFixEventListenersLock_) {
            Object[] listeners = registeredWindowsHotFixListeners_.getListenerList();

            // Process event listeners from last to first, notifying those that
			// are interested in this event.

            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == BMRWindowsHotFixModelListener.class) {
                    ((BMRWindowsHotFixModelListener) listeners[i + 1]).windowsHotFixesRefreshed(event);
                }
            }
        }
    }

    // ///////////////////////////////////////////////////////////
    // BMR ABF related implementation
    // ///////////////////////////////////////////////////////////

    /**
     * Gets the last cached information(in-memory) of abfs
     *
     * @return Cached in memory information of abfs
     */
    @Override
    public ArchBootFloppiesInfo[] getArchBootFloppies() {
        synchronized (abfInfoCacheLock_) {
            return abfInfo_;
        }
    }// endof method getArchBootFloppies

    /**
     * Refreshes the ABF information from the server.
     *
     * @param listener The listener to notify for all portal exceptions during this
     *                 method's operation after this method has exited.
     */
    @Override
    public void refreshABFInfo(final PortalExceptionListener listener) {
        // As for SRTs, the ABF cache reads null from here until a fetch succeeds, and stays null
        // after a failure.
        synchronized (abfInfoCacheLock_) {
            abfInfo_ = null;
        }
        synchronized (abfInfoWorkerLock_) {
            if (abfInfoWorking_) {
                // Refresh requests made while a refresh is running are lumped
				// together into one.

                abfInfoWorker_.addFailureListener(listener);

                return;
            } else {
                // The following code block should be synchronized like this.

                abfInfoWorking_ = true;
            }
        }
        abfInfoWorker_ = new GetInfoSwingWorker() {
            public Object construct() {
                // Use the listener as a failure listener.
                abfInfoWorker_.addFailureListener(listener);

                // check BMRversion

                try {
                    // The same registration check as for SRTs. A non-zero status stops the refresh
                    // before the ABF fetch.
                    if (HostGenderInfoProvider.isHostVersionCompatible(getSubject(), getServerName(), "7.0.0")) {
                        ServerPacket serverPacket = bmrResourcePortal_.fetchBMRRegistered();
                        if ((serverPacket.getStatusCode()) != 0) { return new PortalException(serverPacket
                                .getStatusCode(), serverPacket.getMessages()); }

                    }
                } catch (PortalException pe) {
                    return pe;
                }

                ServerPacket packet = bmrResourcePortal_.getArchBootFloppies();
                if (packet.getStatusCode() == 0) {
                    synchronized (abfInfoCacheLock_) {
                        abfInfo_ = (ArchBootFloppiesInfo[]) packet.getObjects();
                    }

                    return abfInfo_;
                } else { return new PortalException(packet.getStatusCode(), packet.getMessages()); }
            }

            public void finished() {
                Object returnObject = getValue();
                // The ABF flag and worker are cleared under the joining lock before anyone is
                // notified, so the next refresh starts a fresh worker.
                synchronized (abfInfoWorkerLock_) {
                    abfInfoWorking_ = false;
                    abfInfoWorker_ = null;
                    if (returnObject instanceof PortalException)
                        notifyFailureListeners(new PortalExceptionEvent(this, (PortalException) returnObject));
                    else
                        fireABFRefreshed(new BMRABFModelEvent(this, abfInfo_, abfInfo_));

                } // end of sychronized block
            }
        };

        abfInfoWorker_.start();
    }

    // end of method refreshABFInfo

    /**
     * Deletes the selected ABFs from the server.
     *
     * @param abfs     The ABFs to delete from the server.
     * @param listener The listener on which to notify failures.
     */
    @Override
    public void deleteABF(final ArchBootFloppiesInfo abfs[], final PortalExceptionListener listener) {
        if (abfs == null || abfs.length < 1) { return; }

        SwingWorker worker = new SwingWorker() {
            public Object construct() {

                ServerPacket packet = bmrResourcePortal_.deleteArchBootFloppies(abfs);
                if (packet.getStatusCode() == 0) { // no error
                    synchronized (abfInfoCacheLock_) {
                        // Remove the deleted abfs from the cached information.

                        Vector vec = new Vector();
                        for (int i = 0; i < abfInfo_.length; i++) {
                            ArchBootFloppiesInfo abfToCheck = abfInfo_[i];
                            boolean toDelete = false;
                            for (int j = 0; j < abfs.length; j++) {
                                // ABFs are matched by the id of their custom floppy file object,
                                // not by name. Each cached ABF whose id equals any requested id is
                                // dropped.
                                if ((abfToCheck.getCustomFloppyFileObject().getId()) == (abfs[j]
                                        .getCustomFloppyFileObject().getId())) {
                                    toDelete = true;
                                }
                            }
                            if (!toDelete) {
                                vec.add(abfToCheck);
                            }
                        }
                        abfInfo_ = new ArchBootFloppiesInfo[vec.size()];
                        vec.copyInto(abfInfo_);

                    } // End of synchronize
                    return abfInfo_;
                } else { return new PortalException(packet.getStatusCode(), packet.getMessages()); }
            }

            public void finished() {
                Object returnObject = getValue();

                // Failures go straight to the given listener. On success the event carries the
                // requested ABFs and the reduced cache.
                if (returnObject instanceof PortalException)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnObject));
                else
                    fireABFDeleted(new BMRABFModelEvent(this, abfs, abfInfo_));

            }// end of method finished

        };
        // end of new SwingWorker()

        worker.start();

    }// end of deleteABF

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // private fire methods for ABF Info.
    // ////////////////////////////////////////////////////////////////////////////////////////////
    private void fireABFRefreshed(BMRABFModelEvent event) {
        // The same pair walk as for SRT events, last registered first, while the ABF listener lock
        // is held.
        synchronized (abfEventListenersLock_) {
            Object[] listeners = registeredABFListeners_.getListenerList();

            // Process event listeners from last to first, notifying those that
			// are interested in this event.

            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == BMRABFModelListener.class) {
                    ((BMRABFModelListener) listeners[i + 1]).archBootFloppiesRefreshed(event);
                }
            }
        }

    }// end of fireABFRefreshed

    private void fireABFDeleted(BMRABFModelEvent event) {
        synchronized (abfEventListenersLock_) {
            Object[] listeners = registeredABFListeners_.getListenerList();

            // Process event listeners from last to first, notifying those that
			// are interested in this event.

            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == BMRABFModelListener.class) {
                    ((BMRABFModelListener) listeners[i + 1]).archBootFloppiesDeleted(event);
                }
            }
        }
    }// end of fireABFDeleted

    // ////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * This inner class is used when retrieving information from the
     * server. Essentially, it simply stores those listeners which have
     * registered an interest in knowing about Portal exceptions that
     * originate from this worker, and provides convenience methods for
     * doing so. Otherwise it simply extends SwingWorker.
     *
     * @see vrts.common.utilities.SwingWorker
     */
    abstract class GetInfoSwingWorker extends SwingWorker {
        //////////////////////////////////////////////////
        // Begin failure listener support.
        //////////////////////////////////////////////////

        /** Handy lock for modifying our list of listeners. */
        private Object listenerLock_ = new Object();

        /**
         * Our list of listeners who want to know when problems occur
         * during our method, and have thus registered an interest in
         * knowing about them.
         */
        EventListenerList workerListeners_ = new EventListenerList();

        /**
         * Registers a listener so that it may be notified of portal
         * exceptions that occur during this method's operation.
         *
         * @param l The listener registering an interest in this method.
         */
        protected void addFailureListener(PortalExceptionListener l) {
            // EventListenerList ignores a null listener, so a refresh called with a null listener
            // reports its failure to nobody.
            synchronized (listenerLock_) {
                workerListeners_.add(PortalExceptionListener.class, l);
            }
        }

        /**
         * Notifies the registered failure listeners that a portal exception
         * has been encountered.
         *
         * @param e The event describing the portal exception.
         */
        protected void notifyFailureListeners(PortalExceptionEvent e) {
            synchronized (listenerLock_) {
                // Failure listeners are called while listenerLock_ is held, so a concurrent
                // addFailureListener on this worker waits until all of them have been called.
                Object[] listeners = workerListeners_.getListenerList();

                // Process event listeners from last to first, notifying those that are interested
				// in this event.

                for (int i = listeners.length - 2; i >= 0; i -= 2) {
                    if (listeners[i] == PortalExceptionListener.class) {
                        ((PortalExceptionListener) listeners[i + 1])
                                .portalException(e);
                    }
                }
            }
        }
    }// end of class GetInfoSwingWorker
}
