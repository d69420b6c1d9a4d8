/*
 * Loads the data the deployment-policy attributes tab needs by running seven independent fetches
 * in parallel on a fixed thread pool, from inside a SwingWorker, and then hands the results to a
 * listener. Each fetch writes its result into its own field. If a fetch throws PortalException, it
 * stores an event in portalExceptionEvents at the slot named by its *_EXCEPTION_EVENT_ID constant,
 * so one failure does not stop the others. When all tasks end within the timeout, the results are
 * bundled into a DeploymentAttributesTabDataFetchEvent and passed, with the exception array, to
 * backgroundTasksFinished; otherwise the listener gets timedOutError. findMediaServerFromList
 * separately works out which entry of a list names the same host as a given name and reports its
 * index.
 */
package vrts.nbu.admin.icache.deploymentmgmt.adapter;

import Symantec.NetBackup.SL.ComparisionOperatorType;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.Client;
import vrts.nbu.admin.icache.client.HostDBInfo;
import vrts.nbu.admin.icache.client.HostWebServicePortal;
import vrts.nbu.admin.icache.common.IServerObjectPortal;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.common.ServerObjectPortal;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.adapter.ServerObjectDelegate;
import vrts.nbu.admin.icache.deploymentmgmt.DeploymentPackageWebServicePortal;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPackageInfo;
import vrts.nbu.admin.icache.deploymentmgmt.listener.IDeploymentAttributesTabDataListener;
import vrts.nbu.admin.icache.hostproperties.adapter.HostPropertiesDelegate;
import vrts.nbu.admin.icache.intf.IDeploymentAttributesTabDataFetchDelegate;
import vrts.nbu.admin.icache.intf.ISecuritySettingsDelegate;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SwingWorker;

/**
 * A adapter class to fetch deployment policy attribute tab related data while loading the UI page of it
 * Calls it child methods and those method kicks the required background tasks to fetch data
 *
 */
public class DeploymentAttributesTabDataFetchDelegate implements IDeploymentAttributesTabDataFetchDelegate {

    // 3 minutes
    private static final long EXECUTOR_SERVICE_TIMEOUT = 3 * 60 * 1000 * 1000 * 1000L;

    /**
     * Each ID is an index into portalExceptionEvents, one per fetch; the array is sized from the
     * largest ID, so adding a fetch needs a new ID and N_FETCHES raised to one past it.
     */
    public static final int PACKAGE_EXCEPTION_EVENT_ID = 0;
    public static final int HOSTDB_EXCEPTION_EVENT_ID = 1;
    public static final int POLICY_CLIENT_EXCEPTION_EVENT_ID = 2;
    public static final int DEPLOYMENT_MEDIA_SERVER_EXCEPTION_EVENT_ID = 3;
    public static final int ALL_MEDIA_SERVER_EXCEPTION_EVENT_ID = 4;
    public static final int SECURITY_SETTINGS_FETCH_EXCEPTION_EVENT_ID = 5;
    public static final int ALL_TRUSTED_MASTER_SERVER_EXCEPTION_EVENT_ID = 6;

    /**
     * Largest ID 6 plus one gives seven slots, one for each task submitted in getData.
     */
    private static final int N_FETCHES = ALL_TRUSTED_MASTER_SERVER_EXCEPTION_EVENT_ID + 1;

    /**
     * One thread per fetch, so all seven tasks run at once and none waits in the pool's queue.
     */
    private static final int N_THREADS = N_FETCHES;

    // reported to the listener instead of a list index when no
    // matching media server is found
    public static final int NO_MATCHING_HOST_FOUND = -1;

    private Subject subject;
    private String serverName;
    /**
     * Result fields are not cleared between getData calls, so after a failed fetch the field may
     * still hold an earlier result; the matching exception slot tells which case applies.
     */
    private List<DeploymentPackageInfo> deploymentPackageInfoList;
    private List<HostDBInfo> hostDBInfoList;
    private List<Client> policyClientsList;
    private String[] deploymentMediaServers;
    private ServerObjectInfo[] allMediaServers;
    private String[] allTrustedMasterServers;
    /**
     * Primitive, so it is 0 until a security-settings fetch succeeds, and it keeps its previous
     * value when that fetch fails.
     */
    private int externalCaUsage;
    /**
     * A null slot means that fetch raised no PortalException during the current load.
     */
    private PortalExceptionEvent[] portalExceptionEvents;
    private DeploymentAttributesTabDataFetchEvent deploymentAttributesTabDataFetchEvent;
    /**
     * Written by the worker and read in finished to choose between timedOutError and
     * backgroundTasksFinished.
     */
    private boolean isTimeOutOccurred;

    /**
     * Constructs the delegate class that fetches the data
     * @param subject the subject
     * @param serverName the master server name
     */
    public DeploymentAttributesTabDataFetchDelegate(Subject subject, String serverName) {
        this.subject = subject;
        this.serverName = serverName;
        // Allocated once and reused by every getData call, which clears it first.
        this.portalExceptionEvents = new PortalExceptionEvent[N_FETCHES];
    }

    /**
     * Gets the complete data required for the deployment attributes tab initial load process
     * It kicks the background tasks here and will send these data back to listener UI when finished
     * @param deploymentAttributesTabDataListener UI listener to process the data retrieved
     */
    @Override
    public void getData(IDeploymentAttributesTabDataListener deploymentAttributesTabDataListener) {
        // A new pool is created on each call because the pool is shut down once its tasks have
        // been submitted and cannot accept more.
        final ExecutorService executorService = Executors.newFixedThreadPool(N_THREADS);

        // The flag and exception slots are reset so that results from an earlier load do not leak
        // into this one.
        isTimeOutOccurred = false;
        Arrays.fill(portalExceptionEvents, null);

        new SwingWorker() {

            @Override
            public Object construct() {

                // Each task catches only PortalException; any other exception ends that task
                // without filling its slot.
                executorService.execute(() -> {
                    DeploymentPackageWebServicePortal deploymentPackageWebServicePortal = new DeploymentPackageWebServicePortal(
                            subject, serverName);
                    try {
                        deploymentPackageInfoList = deploymentPackageWebServicePortal
                                .getAllDeploymentPackages();
                    } catch (PortalException e) {
                        Debug.println("getAllDeploymentPackages executor -> got exception " + e.getStatusCode() + " "
                                + e.getMessage());
                        // Inside the lambda, this refers to the enclosing SwingWorker, so the
                        // worker becomes the event's source.
                        portalExceptionEvents[PACKAGE_EXCEPTION_EVENT_ID] = new PortalExceptionEvent(this, e);
                    }
                });

                executorService.execute(() -> {
                    HostWebServicePortal hostWebServicePortal = new HostWebServicePortal(subject,
                            serverName);
                    try {
                        hostDBInfoList = hostWebServicePortal.getAllHosts();
                    } catch (PortalException e) {
                        Debug.println("getAllHosts executor -> got exception " + e.getStatusCode() + " "
                                + e.getMessage());
                        portalExceptionEvents[HOSTDB_EXCEPTION_EVENT_ID] = new PortalExceptionEvent(this, e);
                    }
                });

                executorService.execute(() -> {
                    try {
                        // Here the portal lookup is inside the try, so a PortalException from the
                        // BAR delegate call is also recorded in the slot.
                        BARDelegate barDelegate = PortalControl
                                .getServerPortal(subject, serverName).getBARDelegate();
                        policyClientsList = barDelegate
                                .fetchClientList(serverName, true, true);
                    } catch (PortalException e) {
                        Debug.println("fetchClientList executor -> got exception " + e.getStatusCode() + " "
                                + e.getMessage());
                        portalExceptionEvents[POLICY_CLIENT_EXCEPTION_EVENT_ID] = new PortalExceptionEvent(this, e);
                    }
                });

                executorService.execute(() -> {
                    try {
                        IServerObjectPortal serverObjectPortal =
                                new ServerObjectPortal(subject, serverName);
                        deploymentMediaServers =
                                serverObjectPortal.fetchMediaServersAtVersion(ComparisionOperatorType.GREATER_THEN_EQUAL_TO, 812000);
                    } catch (PortalException e) {
                        Debug.println("fetchMediaServersAtVersion executor -> got exception " + e.getStatusCode() + " "
                                + e.getMessage());
                        portalExceptionEvents[DEPLOYMENT_MEDIA_SERVER_EXCEPTION_EVENT_ID] = new PortalExceptionEvent(this, e);
                    }
                });

                executorService.execute(() -> {
                    try {
                        IServerObjectDelegate devicePortal = new ServerObjectDelegate(subject, serverName);
                        // The false argument is passed through to getServerObjects as given.
                        allMediaServers = devicePortal.getServerObjects(false);
                    } catch (PortalException e) {
                        Debug.println("fetchMediaServerInfo executor -> got exception " + e.getStatusCode() + " "
                                + e.getMessage());
                        portalExceptionEvents[ALL_MEDIA_SERVER_EXCEPTION_EVENT_ID] = new PortalExceptionEvent(this, e);
                    }
                });

                executorService.execute(() -> {
                    // These lookups sit outside the try, so the handler covers only
                    // getAllTargetMasterServers.
                    ServerPortal serverPortal = PortalControl.getServerPortal(subject, serverName);
                    HostPropertiesDelegate hpDelegate = serverPortal.getHostPropertiesDelegate();
                    try {
                        allTrustedMasterServers = hpDelegate.getAllTargetMasterServers();
                    } catch (PortalException e) {
                        Debug.println("fetchallTrustedMasterServers executor -> got exception " + e.getStatusCode() + " "
                                + e.getMessage());
                        portalExceptionEvents[ALL_TRUSTED_MASTER_SERVER_EXCEPTION_EVENT_ID] = new PortalExceptionEvent(this, e);
                    }
                });

                executorService.execute(() -> {
                    try {
                        ISecuritySettingsDelegate securitySettingsDelegate = PortalControl
                                .getServerPortal(subject, serverName).getSecuritySettingsDelegate();
                        // Only the external CA usage value is kept from the fetched security
                        // settings.
                        externalCaUsage = securitySettingsDelegate.getSecuritySettings().getExternalCaUsage();
                    } catch (PortalException e) {
                        Debug.println("fetchSecuritySettings executor -> got exception " + e.getStatusCode() + " "
                                + e.getMessage());
                        portalExceptionEvents[SECURITY_SETTINGS_FETCH_EXCEPTION_EVENT_ID] = new PortalExceptionEvent(this, e);
                    }
                });

                // shutdown lets the seven submitted tasks finish but accepts no more; the
                // following wait blocks this worker's thread, not the caller of getData.
                executorService.shutdown();
                try {
                    // The timeout is 3*60*1000*1000*1000 = 180,000,000,000 nanoseconds, i.e. 180
                    // seconds; if a task is still running then, no event is built and the
                    // unfinished tasks keep running.
                    if (!executorService.awaitTermination(EXECUTOR_SERVICE_TIMEOUT, TimeUnit.NANOSECONDS)) {
                        isTimeOutOccurred = true;
                        return null;
                    }
                } catch (InterruptedException e) {
                    Debug.println("Exception occurred while executor service was waiting for tasks "
                            + e.getMessage());
                    isTimeOutOccurred = true;
                    return null;
                }

                // The event is built only after every task has ended; each field is passed as it
                // stands, including null for a list whose fetch failed on the first load.
                deploymentAttributesTabDataFetchEvent = new DeploymentAttributesTabDataFetchEvent(this);
                deploymentAttributesTabDataFetchEvent.setDeploymentPackageInfoList(deploymentPackageInfoList);
                deploymentAttributesTabDataFetchEvent.setHostDBInfoList(hostDBInfoList);
                deploymentAttributesTabDataFetchEvent.setPolicyClientsList(policyClientsList);
                deploymentAttributesTabDataFetchEvent.setDeploymentMediaServers(deploymentMediaServers);
                deploymentAttributesTabDataFetchEvent.setAllMediaServers(allMediaServers);
                deploymentAttributesTabDataFetchEvent.setAllTrustedMasterServers(allTrustedMasterServers);
                deploymentAttributesTabDataFetchEvent.setExternalCaUsage(externalCaUsage);
                return null;
            }

            // Called after construct returns; on success the listener receives the shared
            // exception array itself rather than a copy.
            public void finished() {
                if (isTimeOutOccurred)
                {
                    deploymentAttributesTabDataListener.timedOutError();
                }
                else
                {
                    deploymentAttributesTabDataListener.backgroundTasksFinished(
                            deploymentAttributesTabDataFetchEvent, portalExceptionEvents);
                }
            }
        }.start();
    }

    /**
     * Finds the media server in the supplied list of media servers that matches the given host,
     * and reports its index to the listener, or NO_MATCHING_HOST_FOUND if none matches.
     *
     * This is NOT designed to be a general purpose compare. It is a host name prefix check
     * followed by a host compare with forced IP address lookup between the supplied host and
     * potential matches.
     *
     * @param host Host to match
     * @param potentialMatches Potential media servers
     * @param deploymentAttributesTabDataListener Listener
     */
    @Override
    public void findMediaServerFromList(final String host, final List<String> potentialMatches, final IDeploymentAttributesTabDataListener deploymentAttributesTabDataListener) {
        // kick off a background thread
        new SwingWorker() {

            /**
             * {@inheritDoc}
             */
            @Override
            public Object construct() {
                // Takes the part before the first dot, lowercased, so "MediaA.example.com" gives
                // "mediaa"; a name with no dot is used whole.
                String hostPrefix = host.split("\\.")[0].toLowerCase();
                String identifiedHost = null;

                for (String currentHost : potentialMatches) {
                    // A prefix filter skips the lookup for clearly different names; with prefix
                    // "mediaa", "MediaA2" still passes, so the lookup below decides among entries
                    // that share the prefix.
                    if (!currentHost.toLowerCase().startsWith(hostPrefix)) continue;

                    // Sets a static HostnameValidator option so that isSameHost compares hosts by
                    // IP address; this method never resets it.
                    HostnameValidator.setForceIPAddrLookup(true);
                    if (HostnameValidator.isSameHost(currentHost, host)) {
                        identifiedHost = currentHost;
                        // The first match wins, so list order decides between several entries that
                        // resolve to the same host.
                        break;
                    }
                }

                // indexOf finds the first entry equal to the matched string, and the int is
                // autoboxed to an Integer for getValue.
                return identifiedHost == null ? NO_MATCHING_HOST_FOUND : potentialMatches.indexOf(identifiedHost);
            }

            public void finished() {
                Object value = getValue();
                // Any value other than an Integer is reported to the listener as no match.
                if (value instanceof Integer) {
                    deploymentAttributesTabDataListener.mediaServerFound((int) value);
                } else {
                    deploymentAttributesTabDataListener.mediaServerFound(NO_MATCHING_HOST_FOUND);
                }
            }
        }.start();
    }
}
