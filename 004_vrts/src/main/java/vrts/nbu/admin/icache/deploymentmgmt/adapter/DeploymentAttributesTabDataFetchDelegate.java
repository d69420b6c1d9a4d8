/*
 * Loads the data for a deployment policy's attributes tab by running five remote fetches in
 * parallel and reporting the combined result once to a listener, and separately matches a host
 * name against a list of media servers. getData starts a SwingWorker whose background step submits
 * the fetches to a fresh thread pool, waits up to three minutes, then packs the results into a
 * DeploymentAttributesTabDataFetchEvent; the worker's finished step then calls either
 * timedOutError or backgroundTasksFinished. Each fetch writes only its own result field and, on
 * failure, its own slot of portalExceptionEvents. findMediaServerFromList runs its lookup in
 * another worker and reports an index through mediaServerFound.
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
import vrts.nbu.admin.icache.intf.IDeploymentAttributesTabDataFetchDelegate;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SwingWorker;

public class DeploymentAttributesTabDataFetchDelegate implements IDeploymentAttributesTabDataFetchDelegate {

	/**
	 * Size of portalExceptionEvents; it must stay greater than the largest exception event id,
	 * which is 4 here.
	 */
	private static final int N_FETCHES = 5;
	/**
	 * One thread per fetch, so all five remote calls can run at the same time.
	 */
	private static final int N_THREADS = 5;
	
	/**
	 * Counted in nanoseconds to match TimeUnit.NANOSECONDS in getData: 3 × 60 × 1000 × 1000 × 1000
	 * = 180,000,000,000 ns, which is 180 seconds.
	 */
	private static final long EXECUTOR_SERVICE_TIMEOUT = 3L * 60L * 1000L * 1000L * 1000L; // 3 mins
	
	/**
	 * Indices into the exception array handed to the listener; each fetch task writes only to its
	 * own index, and a null entry means that fetch raised no PortalException.
	 */
	public static final int PACKAGE_EXCEPTION_EVENT_ID = 0;
	public static final int HOSTDB_EXCEPTION_EVENT_ID = 1;
	public static final int POLICY_CLIENT_EXCEPTION_EVENT_ID = 2;
	public static final int DEPLOYMENT_MEDIA_SERVER_EXCEPTION_EVENT_ID = 3;
	public static final int ALL_MEDIA_SERVER_EXCEPTION_EVENT_ID = 4;
	/**
	 * Reported through mediaServerFound when no list entry matches the host.
	 */
	public static final int NO_MATCHING_HOST_FOUND = -1;
	
	private Subject subject;
	private String serverName;
	private List<DeploymentPackageInfo> deploymentPackageInfoList;
	private List<HostDBInfo> hostDBInfoList;
	private List<Client> policyClientsList;
	private String[] deploymentMediaServers;
	private ServerObjectInfo[] allMedisServers;
	/**
	 * Reset to all null at the start of each getData call and passed as-is to
	 * backgroundTasksFinished.
	 */
	private PortalExceptionEvent[] portalExceptionEvents;
	private DeploymentAttributesTabDataFetchEvent deploymentAttributesTabDataFetchEvent;
	/**
	 * Set by the background step and read by finished to choose between the time-out callback and
	 * the normal one.
	 */
	private boolean isTimeOutOccurred;
	
	public DeploymentAttributesTabDataFetchDelegate(Subject subject, String serverName) {
		this.subject = subject;
		this.serverName = serverName;
		this.portalExceptionEvents = new PortalExceptionEvent[N_FETCHES];
	}

	public void getData(final IDeploymentAttributesTabDataListener deploymentAttributesTabDataListener) {

		// A new pool per call, since a pool that has been shut down cannot accept more tasks.
		final ExecutorService executorService = Executors.newFixedThreadPool(N_THREADS);
		isTimeOutOccurred = false;
		// Clears errors left from an earlier call. The result fields are not cleared, so a fetch
		// that fails keeps whatever an earlier call stored; the listener should check the matching
		// exception slot.
		Arrays.fill(portalExceptionEvents, null);

		SwingWorker fetchData = new SwingWorker() {

			public Object construct() {

				// Inside these lambdas "this" is the SwingWorker, so it becomes the source of each
				// PortalExceptionEvent.
				executorService.execute(() -> {
					final DeploymentPackageWebServicePortal deploymentPackageWebServicePortal = new DeploymentPackageWebServicePortal(subject, serverName);
					try {
						deploymentPackageInfoList = deploymentPackageWebServicePortal.getAllDeploymentPackages();
					} catch (PortalException e1) {
						Debug.println("getAllDeploymentPackages executor -> got exception " + e1.getStatusCode() + " " + e1.getMessage());
						portalExceptionEvents[PACKAGE_EXCEPTION_EVENT_ID] = new PortalExceptionEvent(this, e1);
					}
				});

				executorService.execute(() -> {
					HostWebServicePortal hostWebServicePortal = new HostWebServicePortal(subject, serverName);
					try {
						hostDBInfoList = hostWebServicePortal.getAllHosts();
					} catch (PortalException e1) {
						Debug.println("getAllHosts executor -> got exception " + e1.getStatusCode() + " " + e1.getMessage());
						portalExceptionEvents[HOSTDB_EXCEPTION_EVENT_ID] = new PortalExceptionEvent(this, e1);
					}
				});

				executorService.execute(() -> {
					try {
						BARDelegate barDelegate = PortalControl.getServerPortal(subject, serverName).getBARDelegate();
						policyClientsList = barDelegate.fetchClientList(serverName);
					} catch (PortalException e1) {
						Debug.println("fetchClientList executor -> got exception " + e1.getStatusCode() + " " + e1.getMessage());
						portalExceptionEvents[POLICY_CLIENT_EXCEPTION_EVENT_ID] = new PortalExceptionEvent(this, e1);
					}
				});

				executorService.execute(() -> {
					try {
						IServerObjectPortal serverObjectPortal = new ServerObjectPortal(subject, serverName);
						// Keeps only media servers whose version compares greater than or equal to
						// 812000.
						deploymentMediaServers = serverObjectPortal.fetchMediaServersAtVersion(ComparisionOperatorType.GREATER_THEN_EQUAL_TO, 812000);
					} catch (PortalException e1) {
						Debug.println("fetchMediaServersAtVersion executor -> got exception " + e1.getStatusCode() + " " + e1.getMessage());
						portalExceptionEvents[DEPLOYMENT_MEDIA_SERVER_EXCEPTION_EVENT_ID] = new PortalExceptionEvent(this, e1);
					}
				});
			
				executorService.execute(() -> {
					try {
						IServerObjectDelegate devicePortal = new ServerObjectDelegate(subject, serverName);
						allMedisServers = devicePortal.getServerObjects();
					} catch (PortalException e1) {
						Debug.println("fetchMediaServerInfo executor -> got exception " + e1.getStatusCode() + " " + e1.getMessage());
						portalExceptionEvents[ALL_MEDIA_SERVER_EXCEPTION_EVENT_ID] = new PortalExceptionEvent(this, e1);
					}
				});
				
				// Shutdown lets awaitTermination return as soon as the five tasks end; without it
				// the wait would always run to the full timeout.
				executorService.shutdown();

				try {
					// awaitTermination returns false when the timeout elapsed before all tasks finished
					if (!executorService.awaitTermination(EXECUTOR_SERVICE_TIMEOUT, TimeUnit.NANOSECONDS)) {
						// No event is built on time-out, so finished reports the time-out instead
						// of calling the data callback; tasks still running are not cancelled.
						isTimeOutOccurred = true;
						return null;
					}
				} catch (InterruptedException e) {
					Debug.println("Exception occurred while executor service was waiting for tasks " + e.getMessage());
					// Interruption is reported to the listener the same way as a time-out.
					isTimeOutOccurred = true;
					return null;
				}

				// Built only after every task has ended, so each field holds that task's result
				// or, if it failed, its value from an earlier call.
				deploymentAttributesTabDataFetchEvent = new DeploymentAttributesTabDataFetchEvent(this);
				deploymentAttributesTabDataFetchEvent.setDeploymentPackageInfoList(deploymentPackageInfoList);
				deploymentAttributesTabDataFetchEvent.setHostDBInfoList(hostDBInfoList);
				deploymentAttributesTabDataFetchEvent.setPolicyClientsList(policyClientsList);
				deploymentAttributesTabDataFetchEvent.setDeploymentMediaServers(deploymentMediaServers);
				deploymentAttributesTabDataFetchEvent.setAllMediaServers(allMedisServers);

				return null;
			}

			// Runs after construct returns; fetch errors reach the listener through
			// portalExceptionEvents, not inside the event.
			public void finished() {
				if (isTimeOutOccurred) {
					deploymentAttributesTabDataListener.timedOutError();
					return;
				}
				deploymentAttributesTabDataListener.backgroundTasksFinished(deploymentAttributesTabDataFetchEvent, portalExceptionEvents);
			}
		};
		fetchData.start();

	}

	/**
	 * Looks for the entry in hosts that names the same machine as host and reports its index, or
	 * NO_MATCHING_HOST_FOUND, to the listener.
	 */
	public void findMediaServerFromList(final String host, 
			final List<String> hosts, final IDeploymentAttributesTabDataListener deploymentAttributesTabDataListener) {

		SwingWorker findMediaServer = new SwingWorker() {

			public Object construct() {
				// The first dot-separated label, lower-cased: "Media1.example.com" gives "media1";
				// a host with no dot is used whole.
				String hostPrefix = host.split("\\.")[0].toLowerCase();
				String identifiedHost = null;
				
				for (String currentHost : hosts) {
					// A cheap name filter that skips the lookup for most entries; "media10" still
					// passes for prefix "media1", so isSameHost makes the final decision.
					if (!currentHost.toLowerCase().startsWith(hostPrefix)) {
						continue;
					}

					HostnameValidator.setForceIPAddrLookup(true);
					// The first entry that passes both checks wins, and the loop stops there.
					if (HostnameValidator.isSameHost(currentHost, host)) {
						identifiedHost = currentHost;
						break;
					}
				}
				
				if (null == identifiedHost) {
					return NO_MATCHING_HOST_FOUND;
				}
				
				// indexOf returns the first entry equal to the matched string, so with duplicates
				// the earlier position is reported.
				return hosts.indexOf(identifiedHost);				
			}
			
			public void finished() {
				Object value = getValue();
				// construct returns an autoboxed Integer on every path; any other value, such as
				// null, falls back to NO_MATCHING_HOST_FOUND.
				if (value instanceof Integer) {
					deploymentAttributesTabDataListener.mediaServerFound((Integer) value);
				} else {
					deploymentAttributesTabDataListener.mediaServerFound(NO_MATCHING_HOST_FOUND);
				}
			}

		};
		
		findMediaServer.start();
		
	}

}
