/*
 * Loads deployment policies from the master server on a background SwingWorker thread while a busy
 * pane covers the active view. The constructor resolves the master server name. If that lookup
 * throws PortalException, it falls back to the supplied server name. construct registers a
 * PolicyLoadingListener on the portal's policy delegate and starts the fetch. It then fetches the
 * configuration, builds policy resources, waits on the listener, and on success adds server and
 * policy nodes under the scratch model's root. Failures are stored in caughtException rather than
 * thrown. interrupt sets loadInterrupted, which construct reads, and both interrupt and finished
 * report back through the manager's loadFinished.
 */
package vrts.nbu.admin.deploymentmgmt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;

import javax.security.auth.Subject;

import vrts.common.swing.BusyAnimation;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.deploymentmgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassCollection;
import vrts.nbu.admin.deploymentmgmt.common.policymodel.DeploymentPoliciesModel;
import vrts.nbu.admin.deploymentmgmt.common.policymodel.DeploymentPolicyModelPortalListener;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.IDeploymentPolicyDelegate;
import vrts.nbu.admin.policymgmt.command.DummyConfCommand;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.shared.admin.Command;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.AuthenticationUtil;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/*-
 * Can (and should) be run as a background thread, to keep things from blocking when changing nodes,
 * or saving state.
 */
class LoadWorker extends SwingWorker {

	private final DeploymentPoliciesManager deploymentPoliciesManager;
	String serverName;
	final DeploymentPoliciesModel targetModel;
	final DeploymentPoliciesModel scratchModel;
	final Subject subject;
	private final UIArgumentSupplier argumentSupplier;
	private final boolean forceRefresh;
	/**
	 * Root node of the scratch model, taken once in the constructor; it receives both the policy
	 * resources and the loaded nodes.
	 */
	private ClassCollection classCollection;
	/**
	 * Holds the configuration command run by construct.
	 */
	Command lastCommand;
	/**
	 * Set by interrupt; construct reads it to stop early and to tell an expected
	 * InterruptedException from an unexpected one.
	 */
	boolean loadInterrupted = false;
	/**
	 * Receives any exception or OutOfMemoryError from construct instead of letting it propagate;
	 * null means none was recorded.
	 */
	Throwable caughtException = null;
	/**
	 * Created for the server, or replaced by defaults when creation fails; non-null once
	 * construct's finally block has run.
	 */
	DefaultPolicyResources policyResources_ = null;
	private final BusyAnimation progressBar;
	private final BackupPoliciesView activeView;
	private final boolean isInitialLoad;

	LoadWorker(DeploymentPoliciesManager deploymentPoliciesManager, DeploymentPoliciesModel targetModel,
		   DeploymentPoliciesModel scratchModel, Subject subject, UIArgumentSupplier argumentSupplier,
		   boolean forceRefresh, boolean isInitialLoad, BackupPoliciesView activeView) {
		this.deploymentPoliciesManager = deploymentPoliciesManager;
		this.targetModel = targetModel;
		this.scratchModel = scratchModel;
		this.subject = subject;
		this.forceRefresh = true;
		this.isInitialLoad = isInitialLoad;
		// Asks the portal for the master server name; a PortalException falls back to the server
		// name from the argument supplier.
		IServerObjectDelegate svrObjDelegate = PortalControl.getServerPortal(argumentSupplier.getSubject(), argumentSupplier.getServerName()).getServerObjectDelegate();
		try {
			serverName = svrObjDelegate.getMasterServerName();
		} catch (PortalException e) {
			serverName = argumentSupplier.getServerName();
		}

		this.argumentSupplier = argumentSupplier;
		this.classCollection = scratchModel.getRootNode();
		this.activeView = activeView;
		progressBar = new BusyAnimation(false, true, null);
		progressBar.setPreferredSize(new Dimension(250, 100));
	}

	public Object construct() {
		try {
			// The view's own busy indicator is turned off and the progress pane is shown over it;
			// the cast requires activeView to be a Component, otherwise the ClassCastException is
			// caught below as Exception.
			activeView.showBusy(false);
			progressBar.showPane((Component) activeView);
			ServerPortal serverPortal;
			progressBar.setOperationTitle(LocalizedConstants.FMT_FETCHING_POLICIES);
			serverPortal = PortalControl.getServerPortal(subject, serverName);
			IDeploymentPolicyDelegate policyDelegate =
					serverPortal.getDeploymentPolicyDelegate();

			DeploymentPoliciesManager.PolicyLoadingListener policyLoader =
					new DeploymentPoliciesManager.PolicyLoadingListener(policyDelegate);
			// Registered before the fetch starts, so this listener receives the load events whose
			// completion ends the wait further down.
			policyDelegate.addPolicyModelListener(policyLoader);
			if(forceRefresh & !isInitialLoad){
				policyDelegate.refreshDeploymentPoliciesSinceMruTime(policyLoader, progressBar);
			}
			else  if(forceRefresh & isInitialLoad){
				policyDelegate.refreshDeploymentPoliciesSinceMruTime(policyLoader, progressBar);
			}
			else{
				policyDelegate.getDeploymentPolicies(policyLoader, progressBar);
			}
			// The target model's portal listener is detached from policy, schedule and client
			// events on this delegate.
			DeploymentPolicyModelPortalListener portalListener = targetModel.getPortalListener();
			policyDelegate.removePolicyModelListener(portalListener);
			policyDelegate.removePolicyModelScheduleListener(portalListener);
			policyDelegate.removePolicyModelClientListener(portalListener);
			AuthenticationUtil.getLoginHostName(subject);
			
			if (Debug.doDebug(8192)) {
				Debug.println
				(
					getClass().getName() + "-> " + " getting configuration for " + serverName
	            );
			}
			DummyConfCommand dummyConfCommand = deploymentPoliciesManager.getCyviRaConfiguration(serverName, argumentSupplier);
			lastCommand = dummyConfCommand;
			if (Debug.doDebug(8192)) {
				Debug.println
				(
					getClass().getName() + " ->" + "back from getting configuration"
				);
			}
			if (Debug.doDebug(16)) {
				Debug.println(getClass().getName() + serverName + " thread interrupted = " +
				Thread.currentThread().isInterrupted() + ", loadInterrupted = " + loadInterrupted);
			}
			// If interrupt ran during the configuration fetch, no resources or nodes are built;
			// interrupt has already called loadFinished.
			if (loadInterrupted) {
				// if the load has been terminated, there is no point in
				// doing more work.
				return null;
			}
			try {
				// Errors here are posted to the target model's log on the event thread and do not
				// abort the load; the finally block then supplies default resources.
				policyResources_ =  deploymentPoliciesManager.createPolicyResources(serverName, subject, argumentSupplier.getFrame());
			} catch (InterruptedException ie) {
				Debug.println(ie.getLocalizedMessage());
			} catch (final NBUCommandOutputException e) {
					EventQueue.invokeLater(
							new Runnable() {
								public void run() {
									targetModel.notifyLogMessage(0, e.getMessage());
								}
							}
					);

			} catch (final ServerException e) {
				EventQueue.invokeLater(
						new Runnable() {
							public void run() {
								String err = SharedUtil.format(vrts.nbu.LocalizedConstants.FMT_ErrStat,
										new Object[]{e.getErrorMsg(), Integer.valueOf(e.getErrorCode())}
								);
								targetModel.notifyLogMessage(0, err);
							}
						}
				);
			} finally {
				// Fall back to default resources if none could be created,
				// then attach them to the root node
				if (policyResources_ == null) {
					policyResources_ = new DefaultPolicyResources();
					policyResources_.setServerName(serverName);
					policyResources_.setSubject(subject);
				}
				policyResources_.setPolicyModel(scratchModel);
				classCollection.setPolicyResources(policyResources_);
			}
			// Blocks this worker until the listener reports completion; the loop re-checks after
			// each wakeup, and an interrupt surfaces as InterruptedException, handled below.
			synchronized (policyLoader) {
				while (policyLoader.isLoadFinished() == false) {
					policyLoader.wait();
				}
			}
			// On success the nodes go into the scratch model; on failure the listener's
			// PortalException is thrown and recorded by the handler below.
			if (policyLoader.isLoadSuccessful() == true) {
				deploymentPoliciesManager.addServerCompositeNodes(classCollection, scratchModel);
				deploymentPoliciesManager.addAllPolicies(classCollection, scratchModel, policyLoader.getAllPolicies());
			} else {
				throw policyLoader.getPortalException();
			}

		} catch (InterruptedException ie) {
			// interrupt() must have been called. It has already
			// taken care of updating the model
			if (loadInterrupted == false) {
				// it was unexpected
				Debug.println("Unexpected InterruptedException:");
				ie.printStackTrace();
				caughtException = ie;
			}
		} catch (PortalException pe) {
			caughtException = pe;
		} catch (Exception e) {
			caughtException = e;
		} catch (OutOfMemoryError oom) {
			caughtException = oom;	
		}
		// The result is always null; callers read the outcome from caughtException and
		// loadInterrupted.
		return null;
	}

	@Override
	public void interrupt() {
		super.interrupt();
		Debug.println("Deployment policies loadInterrupted");
		/*-
		 * Note the interrupt state.
		 */
		Debug.println(getClass().getName() + "loadData(): interrupted");
		// Set after super.interrupt, so construct may see the thread interrupt before this flag.
		loadInterrupted = true;
		// None of the thread's work is done so return control
		deploymentPoliciesManager.loadFinished(this);
	}

	public void finished() {
		deploymentPoliciesManager.loadFinished(this);
		// Removes the progress pane shown at the start of construct.
		progressBar.hidePane();
	}
}
