/*
 * Runs as a background worker that repeatedly fetches daemon and process lists from a monitored
 * server and hands them to two table models on the event dispatch thread. initialize must be
 * called before construct. update then loops under this object's monitor and waits between loads
 * for a time set by activated, autoRefresh, refreshRate and forcedRefreshInterval; forceRefresh
 * and setAutoRefresh change these and wake the loop with notifyAll. A start or stop request first
 * marks rows in the daemon model's start/stop map, then sends the request through a daemon
 * delegate with this object as listener, then forces two-second refreshes for a while. shutdown
 * ends the loop and clears pending data, so initialize must be called again afterwards.
 */
package vrts.nbu.admin.amtr2;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Vector;

import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.DaemonDelegate;
import vrts.nbu.admin.icache.common.adapter.IDaemonDelegate;
import vrts.nbu.admin.icache.common.adapter.StopStartServicesListener;
import vrts.nbu.admin.icache.misc.GlobalAttrPortal;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.shared.server.LocalizedConstants;
import vrts.shared.utilities.SharedUtil;

/* loads activity monitor table contents */
class ProcessDataChannel extends SwingWorker
        implements ActivityMonitorConstants, ProcessConstants,
        LocalizedConstants, vrts.nbu.LocalizedConstants,
        StopStartServicesListener {
    /**
     * All times here are in milliseconds; shutdown polls loadInProgress once per SHUTDOWN_WAIT.
     */
    static final int SHUTDOWN_WAIT = 100;
    /**
     * With auto refresh on, the spinner is stopped this long after a load, and the rest of the
     * period is waited afterwards: at the default 10000 that is 500 then 9500.
     */
    static final int SPINNER_STOP_TIME = 500;
    static final int DEFAULT_REFRESH_RATE = 10000;
    /**
     * forceRefresh turns seconds into cycles of this length, so 30 seconds become 15 cycles.
     */
    static final int STOP_START_REFRESH_RATE = 2000;
    static final int REFRESH_AFTER_STOP_INTERVAL = 30;
    static final int REFRESH_AFTER_START_INTERVAL = 10;

    private final UIComponent uiComponent;
    private final ProcessDataModel processModel;
    private final DaemonDataModel daemonModel;
    private final CommonAnimateImageButton animationImage;
    /* reference to window tracker for refreshing display */
    private static WindowTracker tracker = null;
    /**
     * Filled by update and handed off by postReload, which sets both fields back to null.
     */
    private Vector<ProcessData> newProcessData;
    private Vector<DaemonData> newDaemonData;
    private boolean initialized = false;
    /**
     * Set by shutdown or interrupt; update leaves its loop once this is true.
     */
    private boolean interrupted = false;
    /**
     * True while update is fetching and posting; shutdown polls it.
     */
    private boolean loadInProgress = false;
    private MonitoredServer server = null;
    private DaemonDelegate daemonDelegate;

    private long refreshRate = DEFAULT_REFRESH_RATE;
    private boolean autoRefresh = true;
    /**
     * Remaining forced two-second cycles. -1 means normal pacing. 0 is reset to -1 with no wait,
     * so the loop goes straight into another load.
     */
    private int forcedRefreshInterval = -1;
    /**
     * While false, update only sleeps refreshRate at a time and loads nothing.
     */
    private boolean activated = false;

    /**
     * create a new table loader which works with this window tracker and table
     * model. The incremental load method must be called for successive
     * updates.
     *
     * @param uic UIComponent to be used for error message display
     * @param procmodel refers to a table model containing process data
     * @param domodel refers to a table model containing daemon data
     * @param animMonitor animated monitor icon on main frame
     * @param w window tracker which this data reader will refresh
     */
    public ProcessDataChannel(final UIComponent uic,
            final ProcessDataModel procmodel, final DaemonDataModel domodel,
            final CommonAnimateImageButton animMonitor, final WindowTracker w) {
        super("process-reader", true);
        uiComponent = uic;
        processModel = procmodel;
        daemonModel = domodel;
        animationImage = animMonitor;
        tracker = w;
    }

    public void activate() {
        activated = true;
    }

    public void deactivate() {
        activated = false;
    }

    /**
     * Starts from canStart. For bmrd, nbvault and nbkms it returns true only when the monitored
     * server is a master and the daemon runs on that server (names compared ignoring case). In
     * that case bmrd follows allowBMR, nbvault follows allowVault and nbkms is always allowed.
     */
    private boolean isLicensed(final DaemonData data) {
        boolean isLicensed = data.canStart();
        final String daemonServerName = data.getServerName();
        final boolean checkForRealLicense =
                data.getDaemonName().equals("bmrd") ||
                        data.getDaemonName().equals("nbvault") ||
                        data.getDaemonName().equals("nbkms");
        // only check for the real license if the daemon is bmrd,
        // nbvault or nbkms. Also if daemon is not on the master server don't enable it.

        if (checkForRealLicense) {
            isLicensed = false;
            if (server.isMasterServer()) {
                if (daemonServerName.compareToIgnoreCase(server.getServerName()) == 0) {
                    GlobalAttrPortal m_globalAttrPortal = null;
                    // The delegate comes from the argument supplier's subject and server name,
                    // while the attributes are read for the monitored server's name.
                    ServerDelegate serverPortal = DelegateControl.getServerDelegate(
                            server.getUIArgumentSupplier().getSubject(),
                            server.getUIArgumentSupplier().getServerName());
                    m_globalAttrPortal = serverPortal.getGlobalAttrPortal();
                    try {
                        GlobalAttrInfo globalAttrInfo = m_globalAttrPortal.getGlobalAttributes(server.getServerName());
                        if (data.getDaemonName().equals("bmrd")) {

                            isLicensed = globalAttrInfo.allowBMR;
                        } else if (data.getDaemonName().equals("nbvault")) {
                            isLicensed = globalAttrInfo.allowVault;
                        } else if (data.getDaemonName().equals("nbkms")) {
                            isLicensed = true;
                        }
                    } catch (PortalException e) {
                        // On a portal failure the daemon stays unlicensed, because isLicensed was
                        // already set to false above.
                        System.out.println(e);
                    }

                }

            }
        }
        return isLicensed;
    }

    /**
     * called to initialize a process loader, returns true iff initialization
     * succeeded.
     *
     * @param mserver MonitoredServer
     * @return boolean
     */
    public boolean initialize(final MonitoredServer mserver) {
        // A second call on an initialized channel returns true but keeps the old server and leaves
        // the channel deactivated until activate is called.
        activated = false;
        if (!initialized) {
            server = mserver;
            activated = true;
            initialized = true;
            interrupted = false;
        }
        return initialized;
    }

    /* runs the "incremental" reloader method in a SwingWorker thread */
    public Object construct() {
        // update blocks until the channel is interrupted, so construct returns only after shutdown
        // or a load failure.
        if (!initialized)
            System.out.println("ProcessDataChannel.construct() - unexpected error: attempt to execute load routines before initialization");
        else
            update();
        return null;
    }	// construct

    /* called by the prefetch buffer worker thread */
    public void update() {
        String errorMessage = null;
        String[] parameters = null;

        while (!interrupted) {
            try {
                // Each pass holds the monitor. wait releases it, which lets forceRefresh,
                // setAutoRefresh and shutdown enter and call notifyAll.
                synchronized (this) {
                    if (!activated)
                        this.wait(refreshRate);
                    else {
                        loadInProgress = true;

                        Vector<DaemonData> services = null;
                        Vector<ProcessData> processes = null;
                        // if not daemon delegate get the daemon delegate.
                        if (daemonDelegate == null) {
                            ServerPortal serverPortal =
                                    PortalControl.getServerPortal(server.getUIArgumentSupplier());
                            daemonDelegate = serverPortal.getDaemonPortal();

                        }
                        if (daemonDelegate != null) {
                            // get the services information and update the earlier
                            // information.
                            services =
                                    daemonDelegate.fetchServices(daemonModel.getDataVector());
                            for (DaemonData data : services) {
                                data.getIntermediaStatusFromStartStopMap(daemonModel);
                                data.setCanStart(isLicensed(data));
                            }
                            processes =
                                    daemonDelegate.fetchProcesses(processModel.getDataVector());

                            // New vectors are created only for non-empty lists; otherwise the
                            // field stays null.
                            if (processes.size() > 0) {
                                newProcessData = new Vector<>(processes.size());
                            }
                            if (services.size() > 0) {
                                newDaemonData = new Vector<>(services.size());
                            }
                            for (DaemonData daemon : services) {
                                newDaemonData.addElement(daemon);
                            }
                            for (ProcessData proc : processes) {
                                newProcessData.addElement(proc);
                            }

                        }
                        // Skipped when shutdown ran during the fetch, so stale data is not posted.
                        if (!interrupted) postReload();

                        loadInProgress = false;
                        if (forcedRefreshInterval > 0) {
                            // refresh every 2 seconds until the forced interval runs out
                            this.wait(STOP_START_REFRESH_RATE);
                            --forcedRefreshInterval;
                        } else if (forcedRefreshInterval < 0) {
                            if (autoRefresh) {
                                this.wait(SPINNER_STOP_TIME);
                                animationImage.stop();
                                // A forceRefresh or setRefreshInterval call wakes this wait early.
                                // It then reloads at once instead of waiting the full period.
                                this.wait(refreshRate - SPINNER_STOP_TIME);
                            } else
                                this.wait();    // refresh on demand only
                        } else {
                            forcedRefreshInterval = -1;
                            // resume default refresh rate
                        }
                    }

                }
            } catch (final Exception e) {
                e.printStackTrace();
                parameters = new String[2];
                parameters[0] = server.getServerName();
                if (e.getMessage() != null) {
                    parameters[1] = e.getMessage();
                } else {
                    parameters[1] = "";
                }

                errorMessage =
                        SharedUtil.format(StringLocalizer.localizeMessageText("server-connection-error-message"),
                                parameters);

                Utilities.showProcessRefreshError(uiComponent,
                        errorMessage, null);
                loadInProgress = false;

                // Called while this thread already holds the monitor, which Java allows because
                // the monitor is reentrant.
                shutdown();
                break;
            }
        }
    }

    /* resets tables in event dispatch thread */
    private synchronized void postReload() {
        // Nothing is posted when no daemon data was collected. Both vectors are copied to locals
        // first, so clearing the fields below does not affect the queued Runnable.
        if (newDaemonData != null) {
            final Vector<ProcessData> processData = newProcessData;
            final Vector<DaemonData> daemonData = newDaemonData;

            final Runnable doUpdate = new Runnable() {

                @Override
                public void run() {
                    daemonModel.reloadModel(daemonData);
                    // reloadModel ignores null, so an empty process fetch leaves the previous
                    // process rows in place.
                    processModel.reloadModel(processData);
                    tracker.refresh();
                }
            };
            EventQueue.invokeLater(doUpdate);
            newProcessData = null;
            newDaemonData = null;
        }
    }	// postReload

    public synchronized void setAutoRefresh(final boolean state) {
        // The refresh is forced only on an actual change. It also wakes the untimed wait used when
        // auto refresh is off.
        if (autoRefresh != state) {
            autoRefresh = state;
            // force new refresh rate
            forceRefresh();
        }
    }

    public void setRefreshInterval(final int rate) {
        // The rate is given in seconds and stored in milliseconds, so 5 becomes 5000.
        refreshRate = rate * 1000L;
        forceRefresh();
    }

    /**
     * refresh now, then keep refreshing at a well-defined update rate for
     * the given number of seconds.
     *
     * @param interval int
     */
    public synchronized void forceRefresh(final int interval) {
        // Integer division: 10 s gives 5 cycles, 30 s gives 15, 3 s gives 1, and 0 gives a single
        // immediate reload.
        forcedRefreshInterval =
                (int) (interval * 1000 / STOP_START_REFRESH_RATE);
        this.notifyAll();
        tracker.refresh();
    }

    public void forceRefresh() {
        // The message pane is cleared so an old error does not stay on screen over fresh data.
        uiComponent.getMessageDisplayer().clearMessagePane();
        forceRefresh(0);
    }

    public synchronized void shutdown() {
        interrupted = true;
        // Wakes the update loop from any wait so it can see interrupted and exit.
        this.notifyAll();

        if (processModel != null)
            processModel.fireTableDataChanged();
        if (daemonModel != null)
            daemonModel.fireTableDataChanged();

        try {
            synchronized (this) {
                // wait releases the monitor on each 100 ms poll, so a running load can reach the
                // point where it clears the flag.
                while (loadInProgress) {
                    this.wait(SHUTDOWN_WAIT);
                }
            } // synchronized
        } catch (final Exception e) {
            System.out.println("ProcessDataChannel.shutdown exception: " + e.getMessage());
            e.printStackTrace();
        }

        if (newProcessData != null) {
            newProcessData.clear();
            newProcessData = null;
        }
        if (newDaemonData != null) {
            newDaemonData.clear();
            newDaemonData = null;
        }
        activated = false;
        // initialize clears interrupted again, so the channel can be restarted with a server.
        initialized = false;
    }

    /**
     * find daemonData object corresponding to serverName and
     * daemonName
     *
     * @param searchDaemon DaemonData
     * @return DaemonData
     */
    public DaemonData getDaemonData(final DaemonData searchDaemon) {
        // Linear scan of the model: the daemon name must match exactly, the server name ignoring
        // case; returns null when nothing matches.
        DaemonData daemon = null;
        for (int i = 0; i < daemonModel.getRowCount(); i++) {
            daemon = daemonModel.getDaemon(i);
            if ((daemon != null) &&
                    (daemon.getDaemonName().equals(searchDaemon.getDaemonName())) &&
                    (daemon.getServerName().equalsIgnoreCase(searchDaemon.getServerName()))) {
                return daemon;
            }	// if service
        }	// for services

        return null;
    }	// getDaemonData

    /**
     * find and return ProcessData object corresponding to processId (pid)
     *
     * @param processId String
     * @return ProcessData
     */
    public ProcessData getProcessData(final String processId) {
        int pid;
        ProcessData process = null;

        // An empty id returns null. A non-numeric id makes parseInt throw NumberFormatException.
        if (processId.length() > 0) {
            pid = Integer.parseInt(processId);
            for (int i = 0; i < processModel.getRowCount(); i++) {
                process = processModel.getProcess(i);
                if ((process != null) &&
                        (process.getpid() == pid))
                    return process;

            }    // for processModel rows
        }
        return null;

    }    // getProcessData


    @Override
    public void interrupt() {
        interrupted = true;
        shutdown();
    }

    public void startStopDaemonNBSL(final DaemonData daemon, final boolean startDaemon) {
        String[] daemonList = new String[1];
        // The request carries only the service id; the model's start/stop map is keyed by that id.
        daemonList[0] = daemon.getServiceId();
        if (startDaemon) {
            // STARTING is recorded before the request is sent, so the next refresh shows the
            // daemon as starting, not in its old state.
            daemonModel.insertToStartStopMap(daemon.getServiceId(),
                    DaemonData.STARTING_VALUE.toString() + "," + 0);
            startDaemonsViaNBSL(daemonList);
        } else {
            daemonModel.insertToStartStopMap(daemon.getServiceId(),
                    DaemonData.STOPPING_VALUE.toString() + "," + 0);
            stopDaemonsViaNBSL(daemonList);
        }

        tracker.refresh();
    }

    public void startStopDaemonsNBSL(final DaemonData[] daemon, final boolean startDaemon) {
        if (daemon.length > 0) {
            final ArrayList<String> list = new ArrayList<>();
            // loop through the daemon array and see if it is stoppable or startable
            for (DaemonData data : daemon) {
                // Only running, stoppable daemons are stopped and only stopped, startable ones are
                // started; the others are skipped silently.
                if (data.isRunning() && !startDaemon && data.canStop()) {
                    list.add(data.getServiceId());
                    // Inserting keys into the map so we will remember the
                    // last activity we did so that refresh won't surprise tables.
                    daemonModel.insertToStartStopMap(data.getServiceId(),
                            DaemonData.STOPPING_VALUE.toString() + "," + 0);
                }
                if (data.isStopped() && startDaemon && data.canStart()) {
                    list.add(data.getServiceId());
                    daemonModel.insertToStartStopMap(data.getServiceId(),
                            DaemonData.STARTING_VALUE.toString() + "," + 0);
                }
            }
            // If nothing qualified, no request is sent and no refresh happens.
            if (list.size() > 0) {
                String[] daemonList = new String[list.size()];
                list.toArray(daemonList);
                if (startDaemon)
                    startDaemonsViaNBSL(daemonList);
                else
                    stopDaemonsViaNBSL(daemonList);

                tracker.refresh();
            }
        }
    }


    public void startDaemonsViaNBSL(final String[] daemonList) {
        if (daemonList == null)
            return;
        // Takes a fresh delegate each time rather than the cached field, and passes this as
        // listener so failures come back through portalException. It then forces 10 seconds of
        // two-second refreshes.
        getDaemonDelegate().startServicesNBSL(daemonList, this);
        forceRefresh(10);
    }

    private void stopDaemonsViaNBSL(final String[] daemonList) {
        if (daemonList == null)
            return;
        getDaemonDelegate().stopServicesNBSL(daemonList, this);
        // Stopping gets a longer follow-up of 30 seconds, that is 15 two-second cycles.
        forceRefresh(30);
    }

    private IDaemonDelegate getDaemonDelegate() {
        ServerPortal serverPortal =
                PortalControl.getServerPortal(server.getUIArgumentSupplier());
        return serverPortal.getDaemonPortal();
    }

    @Override
    public void portalException(final PortalExceptionEvent e) {
        Integer statusCode = new Integer(e.getPortalException().getStatusCode());
        String errorMsgPrefix = null;
        // Operation 1 is a start and 2 a stop. The message is filled with the name from
        // setDaemonName, the server, the portal status code and the exception's localized text.
        if (e.getOperation() == 1) {
            errorMsgPrefix = "unable-to-start-daemon-message";
        } else if (e.getOperation() == 2) {
            errorMsgPrefix = "unable-to-stop-daemon-message";
        }

        String errorString =
                SharedUtil.format(StringLocalizer.localizeMessageText(
                                errorMsgPrefix),
                        new String[]{daemonName,
                                server.getServerName(),
                                statusCode.toString(),
                                e.getPortalException().getLocalizedMessage()});
        uiComponent.getMessageDisplayer().showMessage(
                errorString,
                StringLocalizer.localizeFrameTitleId("failure-title"),
                0);
    }

    /**
     * Set through the listener callback setDaemonName and read only when building the failure
     * message.
     */
    String daemonName = null;

    @Override
    public void setDaemonName(final String daemonName) {
        this.daemonName = daemonName;
    }

    @Override
    public void servicesStarted() {

    }

    @Override
    public void servicesStopped() {
    }
}
