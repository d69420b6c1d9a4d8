/*
 * Front end for media-device administration that forwards requests to a DevicePortal built for the
 * caller's subject and server name, and reports results to listener callbacks. Most public
 * operations run the portal call in a SwingWorker's construct(), which returns either the result
 * or the caught PortalException. finished() then reports the exception with an operation code, or
 * follows up by asking for a daemon restart and refreshing global info. Global-info refreshes are
 * coalesced: while one is running, later callers attach their listeners to that worker instead of
 * starting another, under a shared lock. A successful refresh goes to the worker's listeners and
 * to every listener registered through addGlobalInfoListener; the remaining methods are blocking
 * pass-throughs that sort or parse the portal's output.
 */
package vrts.nbu.admin.icache.mediadevices.adapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.intf.IDevicePortal;
import vrts.nbu.admin.icache.mediadevices.DevicePortal;
import vrts.nbu.admin.icache.mediadevices.dto.DeviceHostInfo;
import vrts.nbu.admin.icache.mediadevices.parser.VmoprcmdCommandParser;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelEvent;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.adapter.PureDiskModelListener;
import vrts.nbu.admin.icache.misc.adapter.SupportServerTypeEvent;
import vrts.nbu.admin.icache.misc.adapter.SupportServerTypeListener;
import vrts.nbu.admin.icache.misc.dto.CredentialInfo;
import vrts.nbu.admin.icache.misc.dto.DiskInfo;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.PureDiskInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.VMConstants;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.framework.FrameworkConstants;

/**
 * Delegate class for all device management operations
 *
 */

public final class DeviceDelegate
        extends PortalImpl
        implements VMConstants, MediaManagerConstants, LocalizedConstants, FrameworkConstants {

    /**
     * The portal all remote calls in this class are made on; it is created in the constructor, so
     * every method relies on it being set there.
     */
    private IDevicePortal devicePortal = null;

    /**
     * GlobalInfo Model Listeners
     */
    private EventListenerList gListeners_ = new EventListenerList();

    /**
     * DriveSeeds cache;
     */
    private HashMap driveNameSeedFields_ = null,
            driveNameSeedRules_  = null;

    /**
     * Guards gListeners_, so that adds, removes and the snapshot taken for notification never
     * interleave.
     */
    private Object gListenersLock_ = new Object();
    /**
     * The refresh currently running, or null when none is. It is read and written only under
     * globalInfoWorkerLock_, and callers that join a refresh register their listeners on it.
     */
    private DevicePortalSwingWorker globalInfoWorker_;
    /**
     * Single lock for globalInfoWorker_ and globalInfoWorking_, so that the two are always seen
     * changing together.
     */
    private Object globalInfoWorkerLock_ = new Object();
    /**
     * True from the moment a refresh worker is created until its finished() runs. While it is
     * true, refreshGlobalInfo joins the running worker instead of creating a new one.
     */
    private boolean globalInfoWorking_ = false;

    /**
     * Constructor
     *
     * @param _subject
     * @param _serverName
     */
    public DeviceDelegate(Subject _subject, String _serverName) {
        // The superclass stores the subject and server name, which the next line reads back to
        // build the portal.
        super(_subject, _serverName);
        devicePortal = new DevicePortal(getSubject(), getServerName());

        // Inherited prefix that debugPrint puts on messages from this delegate.
        debugHeader_ = "ICACHE.DevicePortal-> ";
    }

    /**
     * Runs a vmoprcmd command on the given host
     *
     * @param _hostname
     * @param _cmdline
     * @return String
     */
    public String driveAction(String _hostname, String _cmdline) throws PortalException {

        // Blocks the caller until the portal returns the command's output, and passes any
        // PortalException through unchanged. fetchGlobalCredentials calls it with this delegate's
        // own server name.
        return devicePortal.executeVmoprcmdCommand(_hostname, _cmdline);
    }

    /**
     * @param mediaServer
     * @param ndmpHost
     * @param userID
     * @param password
     * @param key
     * @return
     * @throws PortalException
     */
    public String verifyNDMPCredential(String mediaServer, String ndmpHost, String userID, String password, String key)
            throws PortalException {

        // Blocking pass-through; the portal's status string and any PortalException go straight
        // back to the caller.
        return devicePortal.verifyNDMPCredential(mediaServer, ndmpHost, userID, password, key);
    }

    /**
     * Deletes an NDMP host in the background. On failure the listener gets the exception tagged
     * with _operation; on success a refresh is started that informs this listener of its result.
     */
    public void deleteNDMPHostAction(final DeviceModelListener _listener,
                                     final String _hostname,
                                     final int _operation) {

        SwingWorker deleteNDMPActionWorker = new SwingWorker() {

            // Set in construct() and read in finished() to tell an exception apart from a normal
            // result, since both come back through getValue().
            boolean success = true;

            public Object construct() {

                try {
                    // The private overload returns an empty string, so a non-exception value
                    // carries no data; only success matters.
                    return deleteNDMPHostAction(_hostname);
                } catch(PortalException e) {

                    success = false;
                    return e;
                }
            }

            public void finished() {

                if(!success) {
                    // The cast holds because success is false only when construct() returned the
                    // caught PortalException.
                    _listener.portalException(new PortalExceptionEvent(this, (PortalException)getValue(), _operation));
                    return;
                }

                // Passing true registers this listener with the refresh worker, so it receives the
                // fresh GlobalInfo and not just the exceptions.
                refreshGlobalInfo(_listener, true);
            }
        };

        deleteNDMPActionWorker.start();
    }

    /**
     * Blocking helper called from the worker; the empty return value only marks completion.
     */
    private String deleteNDMPHostAction(String _hostname)
            throws PortalException {
        devicePortal.deleteNDMPHost(_hostname);
        debugPrint("DeviceDelegate deleteNDMPHostAction completed.");
        return "";
    }

    /**
     * Runs a drive command in the background and refreshes the global info afterwards
     *
     * @param _operation
     * @param _listener
     * @param _hostname
     * @param _cmdline
     */
    public void performDriveAction(final DeviceModelListener _listener,
                                   final String _hostname,
                                   final String _cmdline,
                                   final int _operation) {

        // Delegates with _update true, so a successful command is followed by a refresh unless the
        // operation code rules it out.
        this.performDriveAction(_listener,_hostname, _cmdline, _operation, true);
    }

    /**
     * Runs a drive command in the background
     *
     * @param _hostname
     * @param _cmdline
     * @param _listener
     * @param _operation
     * @param _update whether to refresh the global info afterwards
     */
    public void performDriveAction(final DeviceModelListener _listener,
                                   final String _hostname,
                                   final String _cmdline,
                                   final int _operation,
                                   final boolean _update){

        // Same construct/finished pattern as the other workers, except that the follow-up after
        // success is chosen from the operation code.
        SwingWorker performDriveActionWorker = new SwingWorker() {

            boolean success = true;

            public Object construct() {

                // The listener gets a null update before the command is sent, and a real
                // GlobalInfo only if a refresh follows.
                _listener.globalInfoUpdate(null);

                try {
                    return performDriveAction(_hostname, _cmdline);
                } catch(PortalException e) {

                    success = false;
                    return e;
                }
            }

            public void finished() {

                if (!success) {
                    _listener.portalException(new PortalExceptionEvent(this, (PortalException)getValue(), _operation));
                    return;
                }

                // operation 409 needs neither a daemon restart nor a refresh,
                // 410 and 411 need no daemon restart
                if(_operation != 409) {
                    // Any other code prompts for a restart. With _update false the refresh is
                    // skipped, but the restart prompt is still shown.
                    if(_operation != 411 && _operation != 410) {
                        _listener.askDaemonRestart(new DeviceModelEvent(this, _hostname));
                    }

                    if(_update) {
                        refreshGlobalInfo(_listener, true);
                    }
                }
            }
        };

        performDriveActionWorker.start();
    }

    /**
     * Runs the drive command
     *
     * @param _hostname
     * @param _cmdline
     * @return String
     */
    private String performDriveAction(String _hostname, String _cmdline) throws PortalException {

        // The command's output is discarded; callers that need it use driveAction instead.
        devicePortal.executeVmoprcmdCommand(_hostname, _cmdline);
        return "";
    }

    /**
     * Performs NDMP credentials add / delete
     *
     * @param _hostname
     * @param _cmdline
     * @return String
     */
    public String addOrDeleteNDMPCredentials(String _hostname, String _cmdline) throws PortalException {

        // Blocking, and returns an empty string on success because the helper discards the
        // command's output; failures surface as PortalException.
        return performDriveAction(_hostname, _cmdline);
    }

    /**
     * Fetches the details of the global credentials
     *
     * @param _listener
     */
    public void fetchGlobalCredentials(final DeviceModelListener _listener) {

        // Background form of the credential fetch; the parsed CredentialInfo reaches the listener
        // through globalInfoUpdate.
        SwingWorker performActionWorker = new SwingWorker() {

            boolean success = true;
            // Option string for the vmoprcmd command, which is run against the server this
            // delegate was built for.
            String cmdlineOption = "-ddnh";

            public Object construct() {

                try {
                    return driveAction(getServerName(), cmdlineOption);
                } catch(PortalException e) {

                    success = false;
                    return e;
                }
            }

            public void finished() {

                String returnString = null;

                if(!success) {

                    PortalException pe = (PortalException)getValue();

                    // Status code 74 is not reported as an error: the listener gets the result of
                    // parsing an empty string, exactly as if the command had printed nothing.
                    if(pe.getStatusCode() == 74) {

                        returnString = "";
                        _listener.globalInfoUpdate(new DeviceModelEvent(this, VmoprcmdCommandParser.parseForGlobalCredential(returnString)));

                        return;
                    }

                    // Other failures are reported without an operation code, unlike most exception
                    // events in this class.
                    _listener.portalException(new PortalExceptionEvent(this, pe));
                    return;
                }

                returnString = (String)getValue();

                // A null result sends nothing to the listener, neither an update nor an exception.
                if (returnString != null) {

                    _listener.globalInfoUpdate(
                            new DeviceModelEvent(this, VmoprcmdCommandParser.parseForGlobalCredential(returnString)));
                }
            }
        };

        performActionWorker.start();
    }

    /**
     * Fetches the details of the global credentials
     *
     */
    public CredentialInfo fetchGlobalCredentials()
            throws PortalException {

        // Blocking form with the same rule: status 74 yields the parse of an empty string, and any
        // other exception is rethrown to the caller.
        String returnString = null;
        String cmdlineOption = "-ddnh";

        try {

            returnString = driveAction(getServerName(), cmdlineOption);
        } catch(PortalException pe) {

            if(pe.getStatusCode() == 74) {

                returnString = "";
                return VmoprcmdCommandParser.parseForGlobalCredential(returnString);
            }

            throw pe;
        }

        if(returnString != null) {
            return VmoprcmdCommandParser.parseForGlobalCredential(returnString);
        }

        // Reached only if driveAction returned null without throwing.
        return null;
    }

    /**
     *
     * @param _oldCredential
     * @param _newCredential
     */
    public void updateGlobalCredentials(final CredentialInfo _oldCredential, final CredentialInfo _newCredential)
            throws PortalException {

        // The delegate's own server name is passed as the host on which the credentials are
        // replaced.
        devicePortal.updateGlobalCredentials(_oldCredential, _newCredential, getServerName());
    }

    /**
     * @param _listener
     * @param drives
     */
    public void deleteDrives(DeviceModelListener _listener, DriveInfo[] drives) {
        // Runs on the caller's thread, unlike the worker-based methods. The listener hears only of
        // failure, tagged 406, and no refresh or restart prompt follows.
        try {
            devicePortal.deleteDriveList(drives);
        } catch(PortalException e) {
            _listener.portalException(new PortalExceptionEvent(this, e, 406));
        }
    }

    /**
     * Asks the listener for a daemon restart on the device host
     *
     * @param _listener the device-model listener
     * @param _hostname the device host name
     */
    public void showDaemonRestart(final DeviceModelListener _listener, final String _hostname) {

        // Synchronous; the event carries only the host name, for the listener to act on.
        _listener.askDaemonRestart(new DeviceModelEvent(this, _hostname));
    }

    /**
     * Robot create or edit operation
     *
     * @param _listener
     * @param _operation
     * @param robotNumber
     * @param robotType
     * @param deviceOptions
     * @param vdbHost
     * @param hostname
     */
    public void createUpdateRobot(final DeviceModelListener _listener,
                                  final int _operation,
                                  final int robotNumber,
                                  final String robotType,
                                  final String deviceOptions,
                                  final String vdbHost,
                                  final String hostname) {

        // Creates or edits a robot in the background, then prompts for a restart and refreshes.
        SwingWorker createUpdateRobotWorker = new SwingWorker() {

            boolean success = true;

            public Object construct() {

                try {
                    // _operation is passed as the portal's mode argument and also tags any failure
                    // event.
                    return createUpdateRobot(_operation, robotNumber, robotType, deviceOptions, vdbHost, hostname);
                } catch(PortalException e) {

                    success = false;
                    return e;
                }
            }

            public void finished() {

                if(!success) {
                    _listener.portalException(new PortalExceptionEvent(this, (PortalException)getValue(), _operation));
                    return;
                }

                // After success the restart prompt comes first, then the refresh.
                _listener.askDaemonRestart(new DeviceModelEvent(this, hostname));

                // The one-argument refresh passes informListener false, so this listener is
                // registered only for that refresh's exceptions. It sees the new GlobalInfo only
                // if it is also registered through addGlobalInfoListener.
                refreshGlobalInfo(_listener);
            }
        };

        createUpdateRobotWorker.start();
    }

    /**
     * Method to perform robot Create or Edit
     *
     * @param mode
     * @param robotNumber
     * @param robotType
     * @param deviceOptions
     * @param vdbHost
     * @param hostname
     * @return String
     */
    private String createUpdateRobot(int mode, int robotNumber,
                                     String robotType, String deviceOptions,
                                     String vdbHost, String hostname)
            throws PortalException {

        // Blocking helper; the empty return value only marks completion for the worker.
        devicePortal.addOrUpdateRobot(mode, robotNumber, robotType, deviceOptions, vdbHost, hostname);
        return "";
    }

    /**
     *
     * @param _listener
     * @param deviceHost
     * @param vdbHost
     */
    public void changeStandaloneVolumeHost(final DeviceModelListener _listener,
                                           final String deviceHost,
                                           final String vdbHost) {

        // The portal call runs directly inside construct(), and failures are tagged 407 instead of
        // a caller-supplied code.
        SwingWorker createUpdateRobotWorker = new SwingWorker() {

            boolean success = true;

            public Object construct() {

                try {

                    return devicePortal.changeStandaloneVolumeHost(deviceHost, vdbHost);
                } catch(PortalException e) {

                    success = false;
                    return e;
                }
            }

            public void finished() {

                if(!success) {

                    _listener.portalException(new PortalExceptionEvent(this, (PortalException)getValue(), 407));
                    return;
                }

                // The restart prompt names the device host, not the volume database host.
                _listener.askDaemonRestart(new DeviceModelEvent(this, deviceHost));

                refreshGlobalInfo(_listener);
            }
        };

        createUpdateRobotWorker.start();
    }

    /**
     * fetches the DriveName Template fields
     *
     */
    public void fetchDriveSeedFields(DeviceModelListener _listener) {

        // A null field starts a background fetch. Otherwise the held map is sent at once, on the
        // caller's thread.
        if(driveNameSeedFields_ == null) {
            refreshDriveSeedFields(_listener);
        } else {

            DeviceModelEvent deviceEvent = new DeviceModelEvent(this, driveNameSeedFields_);
            _listener.globalInfoUpdate(deviceEvent);
        }
    }

    /**
     * Fetches the field map in the background and hands it, or the exception, to this listener
     * alone.
     */
    private void refreshDriveSeedFields(final DeviceModelListener _listener) {

        SwingWorker driveSeedFieldsWorker = new SwingWorker() {
            // With no success flag, finished() detects failure by checking whether the value is a
            // PortalException.
            public Object construct() {
                try {
                    return devicePortal.fetchDriveSeedFields();
                } catch(PortalException e) {
                    return e;
                }
            }

            public void finished() {

                Object returnObject = getValue();

                if(returnObject instanceof PortalException) {
                    _listener.portalException(new PortalExceptionEvent(this, (PortalException)returnObject));
                } else {
                    _listener.globalInfoUpdate(new DeviceModelEvent(this, (HashMap)returnObject));
                }
            }
        };

        driveSeedFieldsWorker.start();
    }

    /**
     * fetches the DriveName Template Rules
     *
     */
    public void fetchDriveSeedRules(DeviceModelListener _listener) {

        // Same rule as fetchDriveSeedFields: a null field starts a background fetch, otherwise the
        // held map is sent synchronously.
        if(driveNameSeedRules_ == null) {
            refreshDriveSeedRules(_listener);
        } else {

            DeviceModelEvent deviceEvent = new DeviceModelEvent(this, driveNameSeedRules_);
            _listener.globalInfoUpdate(deviceEvent);
        }
    }

    /**
     * Background fetch whose map or exception goes only to the given listener.
     */
    private void refreshDriveSeedRules(final DeviceModelListener _listener) {

        SwingWorker driveSeedRulesWorker = new SwingWorker() {
            public Object construct() {
                try {
                    return devicePortal.fetchDriveSeedRules();
                } catch(PortalException e) {
                    return e;
                }
            }

            public void finished() {

                Object returnObject = getValue();

                if(returnObject instanceof PortalException) {
                    _listener.portalException(new PortalExceptionEvent(this, (PortalException)returnObject));
                } else {
                    _listener.globalInfoUpdate(new DeviceModelEvent(this, (HashMap)returnObject));
                }
            }
        };

        driveSeedRulesWorker.start();
    }

    /**
     * Sends per-host rule updates. The three arrays are parallel: entry i of each belongs to the
     * same host.
     */
    public void modifyDriveSeedRules(final DeviceModelListener _listener, final String[] hosts, final String[] rules, final String[] cmds) {

        // Mismatched lengths, say two hosts and three rules, are logged and answered at once with
        // a null-map update, with no portal call and no exception event.
        if(hosts.length != rules.length || hosts.length != cmds.length) {
            debugPrint("modifyDriveSeedRules: array lengths are not equal.");
            _listener.globalInfoUpdate(new DeviceModelEvent(this, (HashMap)null));
            return;
        }

        // Empty input is answered the same way, and it leaves the held rules as they are, since
        // the reset below is never reached.
        if(hosts.length == 0) {
            _listener.globalInfoUpdate(new DeviceModelEvent(this, (HashMap)null));
            return;
        }

        // Cleared before the update is sent, so the next fetchDriveSeedRules goes back to the
        // portal instead of returning rules from before the change. This happens even if the
        // update later fails.
        driveNameSeedRules_ = null;

        SwingWorker driveSeedFieldsWorker = new SwingWorker() {
            public Object construct() {
                try {

                    devicePortal.updateDriveSeedRules(hosts, rules, cmds);
                    // Null marks success, so finished() sends a null-map update, the same event
                    // the early returns send.
                    return null;
                } catch(PortalException e) {
                    return e;
                }
            }

            public void finished() {

                Object returnObject = getValue();

                if(returnObject instanceof PortalException) {
                    _listener.portalException(new PortalExceptionEvent(this, (PortalException)returnObject));
                } else {
                    _listener.globalInfoUpdate(new DeviceModelEvent(this, (HashMap)null));
                }
            }
        };

        driveSeedFieldsWorker.start();
    }

    /**
     * Returns Global Info which has information about robots, disk volumes, et.all
     *
     * @param _listener
     */
    public void getGlobalInfo(DeviceModelListener _listener) throws PortalException {
        // Uses informListener true.
        getGlobalInfo(_listener, true);
    }

    /**
     * Returns Global Info which has information about robots, disk volumes, et.all
     *
     * @param _listener
     */
    public void getGlobalInfo(DeviceModelListener _listener, boolean informListener)
            throws PortalException {

        // The host info is requested from the portal on the calling thread, so this method can
        // block and throw even when the data is already held.
        DeviceHostInfo deviceHostInfo = devicePortal.fetchDeviceHostInfo(getServerName());
        GlobalInfo globalInfo = deviceHostInfo.getGlobalInfo();

        // Only a missing GlobalInfo starts a refresh, and then informListener decides whether this
        // listener is told the result. A held GlobalInfo is sent to the listener at once, whatever
        // informListener is.
        if(globalInfo == null) {
            refreshGlobalInfo(_listener, informListener);
        } else {

            DeviceModelEvent deviceEvent = new DeviceModelEvent(this, globalInfo);
            _listener.globalInfoUpdate(deviceEvent);
        }
    }

    /**
     * Returns Global Info
     *
     * @return GlobalInfo
     */
    public GlobalInfo getGlobalInfo() throws PortalException {
        // Returns the cached value. Nothing is refreshed here, but fetchDeviceHostInfo fetches
        // a global info that is missing.
        return devicePortal.fetchDeviceHostInfo(getServerName()).getGlobalInfo();
    }

    /**
     *
     * @param _listener
     */
    public void refreshGlobalInfo(DeviceModelListener _listener) {
        // With informListener false, the caller is registered only for the refresh's exception.
        refreshGlobalInfo(_listener, false);
    }
    /**
     * Refreshes Global Info
     *
     */
    public void refreshGlobalInfo(final DeviceModelListener _listener, final boolean informListener) {

        // Captured inside the lock, so start() can be called after the lock is released without
        // reading the shared field again.
        DevicePortalSwingWorker worker;
        synchronized (globalInfoWorkerLock_) {
            // A refresh is already in flight, so the caller joins it. Two quick calls thus cause
            // one portal request, and both callers' listeners hear of its outcome.
            if (globalInfoWorking_) {
                globalInfoWorker_.addExceptionListener(_listener);
                
                if (informListener) {
                    globalInfoWorker_.addWorkerListener(_listener);
                }
                
                return;
            }

            // The flag and the worker are set together under the lock, so a second caller joins
            // this refresh instead of starting another.
            globalInfoWorking_ = true;

        // The new worker is stored before the lock is released, so any caller that sees the flag
        // set also finds a worker to join.
        globalInfoWorker_ = new DevicePortalSwingWorker() {
            boolean success = true;

            public Object construct() {
                // Registration happens in construct(); callers that join before finished() are
                // added to this same worker through the same methods.
                addExceptionListener(_listener);
                
                if (informListener) {
                    addWorkerListener(_listener);
                }

                try {
                    return devicePortal.refreshGlobalInfo(getServerName());
                } catch(PortalException e) {

                    success = false;
                    return e;
                }
            }

            public void finished() {

                // Cleared before any notification, so a listener that calls refreshGlobalInfo from
                // its callback starts a new worker instead of joining this finished one.
                synchronized (globalInfoWorkerLock_) {
                    globalInfoWorking_ = false;
                    globalInfoWorker_ = null;
                }

                if (success) {
                    GlobalInfo globalInfo = (GlobalInfo)getValue();

                    // Callers that asked for the result are notified first, then every
                    // DeviceModelListener in gListeners_.
                    notifyGlobalInfoWorkerListener(globalInfo);
                    notifyGlobalInfoModelListener(globalInfo);
                } else {
                    // Failures are tagged with operation 101 and go to the exception listeners of
                    // every caller, including callers that did not ask for the result.
                    PortalExceptionEvent event = new PortalExceptionEvent(this, (PortalException)getValue(), 101);
                    notifyExceptionListener(event);
                }
            } // finished method
        };
        worker = globalInfoWorker_;
        }

        // Started after the lock is released, so other callers can take the lock while the worker
        // starts.
        worker.start();
    }

    /**
     * Adds GlobalInfoListener
     *
     * @param _globalInfoListener
     */
    public void addGlobalInfoListener(DeviceModelListener _globalInfoListener) {
        // EventListenerList keys each entry by class; only DeviceModelListener entries are read
        // back when notifying.
        synchronized (gListenersLock_) {
            gListeners_.add(DeviceModelListener.class, _globalInfoListener);
        }
    }

    /**
     * Removes GlobalInfoListener
     *
     * @param _globalInfoListener
     */
    public void removeGlobalInfoListener(DeviceModelListener _globalInfoListener) {
        synchronized (gListenersLock_) {
            gListeners_.remove(DeviceModelListener.class, _globalInfoListener);
        }
    }

    /**
     * Notifies the listeners
     *
     * @param _globalInfo
     */
    protected void notifyGlobalInfoModelListener(GlobalInfo _globalInfo) {

        Object[] listeners;

        synchronized (gListenersLock_) {
            // The snapshot is taken under the lock. EventListenerList replaces its array on each
            // add or remove, so listeners that register during this loop are not part of this
            // round.
            listeners = gListeners_.getListenerList();
        }

        // One event object is shared by all the listeners notified.
        DeviceModelEvent deviceEvent = new DeviceModelEvent(this, _globalInfo);

        // The array holds class/listener pairs, so i steps by two from the last pair down, and the
        // listener added most recently is notified first.
        for(int i = listeners.length - 2; i >= 0; i -= 2) {

            if(listeners[i] == DeviceModelListener.class) {
                ((DeviceModelListener)listeners[i + 1]).globalInfoUpdate(deviceEvent);
            }
        }
    }


    /**
     * Expands each name that starts with ODL into two entries and copies every other name
     * unchanged, keeping the input order.
     */
    public String[] getValidStorageUnitNames(RobotInfo robotInfo) {

        ArrayList validStorageUnitNames = new ArrayList();
        String[] storageUnitNames = robotInfo.getStorageUnitNames();
        for(int j = 0; j < storageUnitNames.length; j++) {

            String storageUnit = storageUnitNames[j];

            if (storageUnit.startsWith("ODL")) {

                // For example, ODL1-xyz has its dash at index 4, so the prefix is ODL1- and the
                // entries added are ODL1- ODISKWM, then ODL1- ODISKWO; the text after the dash is
                // dropped.
                int dash = storageUnit.indexOf("-");
                String odiskwo = storageUnit.substring(0, dash + 1);
                String odiskwm = storageUnit.substring(0, dash + 1);
                odiskwo = odiskwo.concat(" ODISKWO");
                odiskwm = odiskwm.concat(" ODISKWM");
                validStorageUnitNames.add(odiskwm);
                validStorageUnitNames.add(odiskwo);
            } else {
                validStorageUnitNames.add(storageUnitNames[j]);
            }
        }

        // Sized to the list, so toArray fills and returns this same array.
        String[] names = new String[validStorageUnitNames.size()];
        return (String[])((String[])validStorageUnitNames.toArray(names));
    }

    /**
     * Method to check for root user
     *
     * @return boolean
     */
    public boolean isDQTSAuthorized(final DeviceModelListener listener) throws PortalException {

        // A PortalException thrown by this check goes to the caller, not to the listener.
        final boolean isRoot = devicePortal.isSuperUser();

        // A non-root user gets a false return and also an exception event, with status -1 and
        // operation 408, sent to the listener.
        if(!isRoot) {
            listener.portalException(new PortalExceptionEvent(
                    this, new PortalException(-1, ERRORMSG_DQTS_UNAUTHORIZED), 408));
        }

        return isRoot;
    }

    /**
     * Gets the Disk Volume information from the Media Server
     *
     * @return DiskInfo
     */
    public DiskInfo fetchBasicVolumeInfo(String _mediaServer) throws PortalException {

        // Blocking pass-through to the portal for the named media server.
        return devicePortal.fetchBasicVolumeInfo(_mediaServer);
    }

    /**
     * Gets the properties of the given disk volume
     *
     * @return DiskInfo
     */
    public DiskInfo fetchBasicDiskVolumeProperties(DiskInfo diskInfo, String volumeName) throws PortalException {

        // Blocking pass-through; the portal gets both the existing DiskInfo and the volume name.
        return devicePortal.fetchBasicDiskVolumeProperties(diskInfo, volumeName);
    }

    /**
     * fetches the media server list
     *
     * @return String[]
     */
    public String[] fetchMediaServerInfo(String masterServer) throws PortalException {

        String[] mediaServerArray = devicePortal.fetchMediaServerInfo(masterServer);

        // A null array is returned as it is; otherwise it is sorted in place with the alphanumeric
        // comparator before being returned.
        if(null != mediaServerArray) {
            Arrays.sort(mediaServerArray, AlphaNumericComparator.INSTANCE);
        }

        return mediaServerArray;
    }

    /**
     * Fetches application cluster info for the master server
     *
     * @return
     * @param masterServer
     */
    public String[] fetchAppClusterInfo(String masterServer) throws PortalException {

        String[] mediaAppClusterArray = devicePortal.fetchAppClusterInfo(masterServer);

        // Same null check and in-place sort as fetchMediaServerInfo.
        if(null != mediaAppClusterArray) {
            Arrays.sort(mediaAppClusterArray, AlphaNumericComparator.INSTANCE);
        }

        return mediaAppClusterArray;
    }

    /**
     * Activates / Deactivates device host
     *
     * @param listener
     * @param hostname
     * @param option
     * @param operation
     */
    public void activateDeviceHost(final DeviceModelListener listener, final String hostname, final boolean option, final int operation) {

        // The portal call runs in construct(), and any failure is tagged with the caller's
        // operation code.
        SwingWorker performDriveActionWorker = new SwingWorker() {

            boolean success = true;

            public Object construct() {

                try {
                    return devicePortal.activateDeviceHost(hostname, option);
                } catch(PortalException e) {

                    success = false;
                    return e;
                }
            }

            public void finished() {

                if (!success) {
                    listener.portalException(new PortalExceptionEvent(this, (PortalException)getValue(), operation));
                    return;
                }

                // Codes 413 and 414 skip the restart prompt. Every successful operation, these
                // included, ends with a refresh that informs this listener.
                if((operation != 414) && (operation != 413)) {
                    listener.askDaemonRestart(new DeviceModelEvent(this, hostname));
                }

                refreshGlobalInfo(listener, true);
            }
        };

        performDriveActionWorker.start();
    }

    public void fetchPureDiskLogicalDeviceInfo(final PureDiskModelListener _listener, final String _mediaServer, final String _pureDiskServer) {
        // Unlike the plain SwingWorkers, this worker delivers results through listeners that
        // construct() registers before the fetch.
        DevicePortalSwingWorker pdLogicalDeviceInfoWorker_ = new DevicePortalSwingWorker() {

            public Object construct() {
                debugPrint("getPureDiskLogicalDeviceInfo: fetching PureDisk Logical Device Info Start");

                addWorkerListener(_listener);
                addExceptionListener(_listener);

                try {
                    return fetchPureDiskLogicalDeviceInfo(_mediaServer, _pureDiskServer);
                } catch(PortalException e) {
                    // The exception is returned as the worker's value, and finished() tells it
                    // apart by its type.
                    return e;
                }
            }

            public void finished() {
                Object returnValue = getValue();
                debugPrint("getPureDiskLogicalDeviceInfo: Update PureDisk Event Info Start");

                if(returnValue instanceof PortalException) {
                    notifyExceptionListener(new PortalExceptionEvent(this, (PortalException)returnValue));
                    debugPrint("fetchPureDiskServerList: PortalException" + ((PortalException) returnValue).getMessage());
                } else {
                    PureDiskInfo diskInfo = (PureDiskInfo)returnValue;
                    DeviceModelEvent event = new DeviceModelEvent(this, diskInfo);
                    // Success is broadcast through the worker's fire method, as a DeviceModelEvent
                    // that wraps the PureDiskInfo.
                    firePureDiskLogicalDeviceUpdated(event);
                    debugPrint("getPureDiskLogicalDeviceInfo: Update PureDisk Event Info Finished");
                }
                debugPrint("getPureDiskLogicalDeviceInfo: PureDisk Logical Device Info Finished");
            }
        };

        pdLogicalDeviceInfoWorker_.start();
    }

    private PureDiskInfo fetchPureDiskLogicalDeviceInfo(String _mediaServer, String _pureDiskServer) throws PortalException {
        return devicePortal.fetchPureDiskLogicalDeviceInfo(_mediaServer, _pureDiskServer);
    }

    public void fetchSupportedStorageServerTypeInfo(final SupportServerTypeListener listener, final String _mediaServer) {
        // Background check whose result reaches the listener as a SupportServerTypeEvent.
        SwingWorker performActionWorker = new SwingWorker() {

            public Object construct() {
                debugPrint("fetchSupportedStorageServerTypeInfo: fetching Supported Server Type Start");

                try {
                    return fetchSupportedStorageServerTypeInfo(_mediaServer);
                } catch(PortalException e) {
                    return e;
                }
            }

            public void finished() {
                Object returnValue = getValue();
                debugPrint("fetchSupportedStorageServerTypeInfo: Get Supported Server Type Start");

                if(returnValue instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this, (PortalException)returnValue));
                    debugPrint("fetchSupportedStorageServerTypeInfo: PortalException" + ((PortalException) returnValue).getMessage());
                } else {
                    // The portal's boolean comes back boxed as the worker's value and is cast to
                    // Boolean for the event.
                    listener.supportServerTypeInfoUpdate(new SupportServerTypeEvent(this, (Boolean)returnValue));
                }
                debugPrint("fetchSupportedStorageServerTypeInfo: Get Supported Server Type Finished");
            }
        };

        performActionWorker.start();
    }

    /**
     * Blocking form used by the worker above; it can also be called directly.
     */
    public boolean fetchSupportedStorageServerTypeInfo(String _mediaServer) throws PortalException {
        return devicePortal.fetchSupportedStorageServerTypeInfo(_mediaServer);
    }
}
