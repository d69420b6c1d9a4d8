/*
 * Loads one server's backup policies on a worker and builds them into the scratch model's root
 * collection. construct() shows a busy pane and asks the server portal's policy delegate to fetch
 * policies through a loading listener. It detaches the target model's portal listener from the
 * delegate, fetches configuration, prefetches lists and prepares policy resources. It then waits
 * on the listener until the load is finished before adding nodes. Failures are stored in
 * caughtException rather than thrown, and interrupt() and finished() both report to the manager
 * through loadFinished.
 */
package vrts.nbu.admin.policymgmt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;

import javax.security.auth.Subject;

import vrts.common.swing.BusyAnimation;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.ABOLicenseVerifier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.policymgmt.command.DummyConfCommand;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.common.policymodel.PolicyModelPortalListener;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.Command;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.AuthenticationUtil;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

class LoadWorker extends SwingWorker {

	private final BackupPoliciesManager backupPoliciesManager;
	String serverName;
	final BackupPoliciesModel targetModel;
	final BackupPoliciesModel scratchModel;
	final Subject subject;
	private final UIArgumentSupplier argumentSupplier;
	private final boolean forceRefresh;
	private ClassCollection classCollection;
	private final BackupPoliciesMessageLogger messageLogger;
	Command lastCommand;
	/**
	 * construct() reads this flag to tell an interruption requested through interrupt() from an
	 * unexpected one.
	 */
	volatile boolean loadInterrupted = false;
	/**
	 * Holds the failure seen in construct(); it stays null when the load succeeded or ended
	 * through a requested interruption.
	 */
	Throwable caughtException = null;
	/**
	 * Set in construct(); if creating the resources fails, a fresh DefaultPolicyResources is built
	 * instead, so later steps never see null.
	 */
	DefaultPolicyResources policyResources_ = null;
	private final BusyAnimation progressBar;
	private final BackupPoliciesView activeView;
	private final boolean isInitialLoad;
	private final boolean isShowAutoManagedPolicies;

	LoadWorker(BackupPoliciesManager incomming_backupPoliciesManager, BackupPoliciesModel incomming_targetModel,
			BackupPoliciesModel incomming_scratchModel, Subject incomming_subject,
			UIArgumentSupplier incomming_argumentSupplier, boolean incomming_forceRefresh, boolean incomming_isInitialLoad,
			boolean incomming_isShowAutoManagedPolicies, BackupPoliciesMessageLogger requestMessageLogger,
			BackupPoliciesView incomming_activeView) {
		backupPoliciesManager = incomming_backupPoliciesManager;
		targetModel = incomming_targetModel;
		scratchModel = incomming_scratchModel;
		subject = incomming_subject;
		forceRefresh = incomming_forceRefresh;
		isInitialLoad = incomming_isInitialLoad;
		isShowAutoManagedPolicies = incomming_isShowAutoManagedPolicies;
		serverName = incomming_argumentSupplier.getServerName();
		argumentSupplier = incomming_argumentSupplier;
		messageLogger = requestMessageLogger;
		// The scratch model's root node, captured once; loaded policies and server nodes go here,
		// not into the target model.
		classCollection = incomming_scratchModel.getRootNode();
		activeView = incomming_activeView;

		// Initialize sttting progress bar
		progressBar = new BusyAnimation(false, true, null);
		progressBar.setPreferredSize(new java.awt.Dimension(250, 100));

	}

	public Object construct() {
		try {
			activeView.showBusy(false);
			progressBar.showPane((Component) activeView);

			ServerPortal backupPoliciesServerPortal = PortalControl.getServerPortal(subject, serverName);

			IPolicyDelegate policyDelegate = backupPoliciesServerPortal.getPolicyDelegate();
			BackupPoliciesManager.PolicyLoadingListener policyLoader = new BackupPoliciesManager.PolicyLoadingListener(policyDelegate);
			// We want to listen to all changes to the portal
			policyDelegate.addPolicyModelListener(policyLoader);
			// Picks one of three fetches. For example, forceRefresh true with isInitialLoad false
			// refreshes only since the MRU time, forceRefresh true with isInitialLoad true does a
			// full refresh, and forceRefresh false uses getPolicies.
			if (forceRefresh & !isInitialLoad) {
				policyDelegate.refreshPoliciesSinceMruTime(policyLoader, progressBar, isShowAutoManagedPolicies);
			} else if (forceRefresh & isInitialLoad) {
				policyDelegate.refreshPolicies(policyLoader, progressBar, isShowAutoManagedPolicies);
			} else {
				policyDelegate.getPolicies(policyLoader, progressBar, isShowAutoManagedPolicies);
			}
			PolicyModelPortalListener portalListener = targetModel.getPortalListener();
			// The target model's portal listener is removed from each of the delegate's eight
			// listener lists below.
			policyDelegate.removePolicyModelListener(portalListener);
			policyDelegate.removePolicyModelScheduleListener(portalListener);
			policyDelegate.removePolicyModelClientListener(portalListener);
			policyDelegate.removePolicyModelBkupSelListener(portalListener);
			policyDelegate.removePolicyModelInstanceListener(portalListener);
			policyDelegate.removePolicyModelInstanceGroupListener(portalListener);
			policyDelegate.removePolicyModelAvailabilityGrpListener(portalListener);
			policyDelegate.removePolicyModelNASStorageListener(portalListener);

			String loginServerName = AuthenticationUtil.getLoginHostName(subject);

			// Get the configuration for the server
			if (Debug.doDebug(8192)) {
				System.out.println(getClass().getName() + "-> " + " getting configuration for " + serverName);
			}

			DummyConfCommand dummyConfCommand = backupPoliciesManager.getCyviRaConfiguration(serverName, argumentSupplier);
			lastCommand = dummyConfCommand;

			if (Debug.doDebug(8192)) {
				System.out.println(getClass().getName() + " ->" + "back from getting configuration");
			}

			if (Debug.doDebug(16))
				System.out.println(getClass().getName() + serverName + " thread interrupted = " + Thread.currentThread().isInterrupted() + ", loadInterrupted = "
						+ loadInterrupted);

			// Prefetch the lists so they are available later
			BackupPolicyManagerHelper.INSTANCE.getRetentionLevelList(serverName, argumentSupplier, messageLogger, true);
			if (ABOLicenseVerifier.isABOLicensed(argumentSupplier)) {// only get the list if a license is installed
				BackupPoliciesManager.dcListProvider.getDataClassificationList(argumentSupplier, messageLogger);
			}
			BackupPoliciesManager.shareGroupListProvider.fetchShareGroupList(argumentSupplier);

			// Checked after the configuration and prefetch calls, so a requested interrupt returns
			// null before resources or nodes are built; caughtException stays null.
			if (loadInterrupted)
				return null;
			// The finally block runs whatever createPolicyResources does, so policyResources_ is
			// always non-null and linked to the scratch model and the class collection before the
			// wait below.
			try {// use one try/catch block for all errors, but ensure we still use the results if they are available/applicable
				policyResources_ = backupPoliciesManager.createPolicyResources(serverName, subject, argumentSupplier.getFrame());
			} catch (InterruptedException e) {
				// Do nothing here, we expect this case
			} catch (NBUCommandOutputException e) {
				// The log message is posted to the event queue rather than sent from the worker
				// thread.
				EventQueue.invokeLater(new Runnable() {

					public void run() {
						targetModel.notifyLogMessage(0, e.getMessage());
					}
				});

			} catch (ServerException e) {
				EventQueue.invokeLater(new Runnable() {

					public void run() {
						// Combines the server's error message and numeric error code through the
						// EXIT_STATUS_FMT pattern.
						String err = SharedUtil.format(LocalizedString.EXIT_STATUS_FMT, new Object[] { e.getErrorMsg(), new Integer(e.getErrorCode()) });
						targetModel.notifyLogMessage(0, err);
					}
				});

			} finally {
				if (policyResources_ == null) {
					policyResources_ = new DefaultPolicyResources();
					policyResources_.setServerName(serverName);
					policyResources_.setSubject(subject);
				}
				policyResources_.setPolicyModel(scratchModel);
				classCollection.setPolicyResources(policyResources_);
			}

			// Blocks on the listener's monitor until it reports the load finished. The loop
			// rechecks the flag after each wake-up, and an interrupt here raises
			// InterruptedException, which the outer catch handles.
			synchronized (policyLoader) {
				while (!policyLoader.isLoadFinished()) {
					policyLoader.wait();
				}
			}

			backupPoliciesManager.fetchAllOracleInstances(forceRefresh, policyResources_, messageLogger);

			// On failure the listener's portal exception is thrown, and the catches below store it
			// in caughtException.
			if (policyLoader.isLoadSuccessful()) {
				backupPoliciesManager.addServerCompositeNodes(classCollection, scratchModel, serverName);
				backupPoliciesManager.addAllPolicies(classCollection, scratchModel, policyLoader.getAllPolicies(), policyResources_, messageLogger);

				// set this flag here after loading backup polcies
				boolean softwareInstallSupportedOnServer = HostnameValidator.isSameHost(serverName, loginServerName);
				policyResources_.setSofwareInstallSupportedOnServer(softwareInstallSupportedOnServer);
			} else
				throw policyLoader.getPortalException();
		} catch (InterruptedException ie) { // loadData thread was interrupted.
			// A requested interrupt ends quietly; any other interrupt is printed and recorded as
			// the failure.
			if (loadInterrupted == false) {
				System.out.println("Unexpected InterruptedException:");
				ie.printStackTrace();
				caughtException = ie;
			}
		} // endcatch loadData thread was interrupted
		catch (PortalException pe) {
			caughtException = pe;
		} catch (Exception e) {
			caughtException = e;
		} catch (OutOfMemoryError oom) {
			// OutOfMemoryError is recorded like the other failures instead of leaving construct()
			// through the thrown error.
			caughtException = oom;
		}
		return null;
	}

	public void interrupt() {
		// The flag is set before the thread is interrupted, so the InterruptedException catch in
		// construct() treats the interrupt as requested.
		loadInterrupted = true;
		super.interrupt();
		System.out.println("BPM loadInterrupted");
		System.out.println(getClass().getName() + "loadData(): interrupted");
		backupPoliciesManager.loadFinished(this);
	}

	public void finished() {
		// Reports completion to the manager, then hides the busy pane shown at the start of
		// construct().
		backupPoliciesManager.loadFinished(this);
		progressBar.hidePane();

	}
}
