/*
 * Loads a server's backup policies through its server portal into a scratch model while a busy
 * animation covers the active view. construct registers a loading listener on the portal's policy
 * delegate and starts an asynchronous refresh. It then detaches the target model's listener and
 * fetches configuration, retention levels, data classifications and share groups, and builds
 * policy resources. Next it waits on the listener's monitor until loading ends, then adds server
 * and policy nodes under the scratch model's root collection. Failures are stored in
 * caughtException rather than thrown. interrupt flags a cancel before interrupting, and both
 * interrupt and finished report to the manager through loadFinished.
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

/**
 * construct returns null on every path, so its results are left in package-visible fields instead:
 * lastCommand, caughtException and policyResources_.
 */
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
     * Volatile so that a write from interrupt, made on another thread, is seen by construct's
     * checks.
     */
    volatile boolean loadInterrupted = false;
    /**
     * Set by construct when the load fails. It stays null on success and on a user cancel.
     */
    Throwable caughtException = null;
    /**
     * Once construct reaches the resource step, its finally block ensures this is non-null and
     * bound to the scratch model.
     */
    DefaultPolicyResources policyResources_ = null;
    private final BusyAnimation progressBar;
    private final BackupPoliciesView activeView;
    private final boolean isInitialLoad;
    private final boolean isShowAutoManagedPolicies;

    // Start Initialization
    LoadWorker(
            final BackupPoliciesManager backupPoliciesManager,
            final BackupPoliciesModel toModel,
            final BackupPoliciesModel scratchModel,
            final Subject subject,
            final UIArgumentSupplier argSupplier,
            final boolean fogci, final boolean isFirstLoad, final boolean fshowAll,
            final BackupPoliciesMessageLogger iMessageLogger,
            final BackupPoliciesView activeView) {
        this.backupPoliciesManager = backupPoliciesManager;
        targetModel = toModel;
        this.scratchModel = scratchModel;
        this.subject = subject;
        forceRefresh = true;
        isInitialLoad = isFirstLoad;
        isShowAutoManagedPolicies = fshowAll;
        serverName = argSupplier.getServerName();
        argumentSupplier = argSupplier;
        messageLogger = iMessageLogger;
        // Server and policy nodes are added under this root of the scratch model, never under the
        // target model.
        classCollection = scratchModel.getRootNode();
        this.activeView = activeView;
        // Shown over the active view at the start of construct and hidden in finished. It is also
        // handed to the delegate's load calls.
        progressBar = new BusyAnimation(false, true, null);
        progressBar.setPreferredSize(new Dimension(250, 100));
    }

    @Override
    public Object construct() {// LoadWorker
        ServerPortal serverPortal;
        try {
            activeView.showBusy(false);
            progressBar.showPane((Component) activeView);

            // the following load operations are performed within
            // their own private scratchpad, not the target model.

            serverPortal = PortalControl.getServerPortal(subject, serverName);
            final IPolicyDelegate policyDelegate = serverPortal.getPolicyDelegate();

            // set up policy loading listener
            final BackupPoliciesManager.PolicyLoadingListener policyLoader = new BackupPoliciesManager.PolicyLoadingListener(
                    policyDelegate);

            // Registered before the load starts, so events from the load reach it. It is also the
            // monitor construct waits on later.
            policyDelegate.addPolicyModelListener(policyLoader);

            // ask portal to load policies.
            if (forceRefresh & !isInitialLoad) {
                policyDelegate.refreshPoliciesSinceMruTime(policyLoader, progressBar, isShowAutoManagedPolicies);
            } else if (forceRefresh & isInitialLoad) {
                policyDelegate.refreshPolicies(policyLoader, progressBar, isShowAutoManagedPolicies);
            } else {
                policyDelegate.getPolicies(policyLoader, progressBar, isShowAutoManagedPolicies);
            }

            // Detach the target model's portal listener from the delegate.
            final PolicyModelPortalListener portalListener = targetModel.getPortalListener();
            policyDelegate.removePolicyModelListener(portalListener);
            policyDelegate.removePolicyModelScheduleListener(portalListener);
            policyDelegate.removePolicyModelClientListener(portalListener);
            policyDelegate.removePolicyModelBkupSelListener(portalListener);
            policyDelegate.removePolicyModelInstanceListener(portalListener);
            policyDelegate.removePolicyModelInstanceGroupListener(portalListener);
            policyDelegate.removePolicyModelAvailabilityGrpListener(portalListener);
            policyDelegate.removePolicyModelNASStorageListener(portalListener);

            // In order to determine if software install is supported on
            // the server, we need to find out if the server name matches
            // the login host name.
            final String loginServerName = AuthenticationUtil.getLoginHostName(subject);

            if (Debug.doDebug(8192)) {
                System.out.println(getClass().getName() + "-> "
                        + " getting configuration for " + serverName);
            }

            // Retrieve configuration information, for policies, schedules, etc.
            final DummyConfCommand dummyConfCommand = backupPoliciesManager.getCyviRaConfiguration(
                    serverName, argumentSupplier);
            // The configuration command is kept in the field after construct returns.
            lastCommand = dummyConfCommand;
            if (Debug.doDebug(8192)) {
                System.out.println(getClass().getName() + " ->"
                        + "back from getting configuration");
            }
            if (Debug.doDebug(16)) {
                System.out.println(getClass().getName() + serverName
                        + " thread interrupted = "
                        + Thread.currentThread().isInterrupted()
                        + ", loadInterrupted = " + loadInterrupted);
            }
            // Retrieve retention level values.
            BackupPolicyManagerHelper.INSTANCE.getRetentionLevelList(serverName,
                    argumentSupplier, messageLogger, true);

            // Retrieve data classification values, if any.
            if (ABOLicenseVerifier.isABOLicensed(argumentSupplier)) {
                BackupPoliciesManager.dcListProvider.getDataClassificationList(
                        argumentSupplier, messageLogger);
            }

            // get share group list
            BackupPoliciesManager.shareGroupListProvider.fetchShareGroupList(argumentSupplier);

            // Checked after the server calls above, so a cancel made during them stops the load
            // here. Returning null leaves caughtException null.
            if (loadInterrupted) {
                return null;
            }

            try {
                // An InterruptedException here means the user cancelled, and the load continues.
                // Command and server failures are logged, and the load also carries on with
                // default resources.
                policyResources_ = backupPoliciesManager.createPolicyResources(serverName,
                        subject, argumentSupplier.getFrame());
            } catch (final InterruptedException ex) {
                // not a problem. User has canceled load
            } catch (final NBUCommandOutputException e) {
                // command failed.
                EventQueue.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        targetModel.notifyLogMessage(0, e.getMessage());
                    }
                });
            } catch (final ServerException e) {
                EventQueue.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        // Formats the server's error message and numeric error code into the
                        // localized exit-status text.
                        final String err = SharedUtil.format(LocalizedString.EXIT_STATUS_FMT,
                                new Object[] { e.getErrorMsg(), new Integer(e.getErrorCode()) });
                        targetModel.notifyLogMessage(0, err);
                    }
                });
            } finally {
                // Runs on success and on every failure path. When no resources were created, a
                // default carrying the server name and subject is used so later steps can proceed.
                if (policyResources_ == null) {
                    // fix up some parms, just in case.
                    policyResources_ = new DefaultPolicyResources();
                    policyResources_.setServerName(serverName);
                    policyResources_.setSubject(subject);
                }
                policyResources_.setPolicyModel(scratchModel);
                classCollection.setPolicyResources(policyResources_);
            }

            // wait for polices to load.
            synchronized (policyLoader) {
                while (!policyLoader.isLoadFinished()) {
                    policyLoader.wait();
                }
            }

            // Oracle instances are fetched before load success is checked, so this runs even when
            // the policy load failed.
            backupPoliciesManager.fetchTheOracleInstances(forceRefresh, policyResources_, messageLogger);

            // A failed load is rethrown as the listener's exception, which skips node building and
            // ends in the catch blocks below.
            if (!policyLoader.isLoadSuccessful()) {
                throw policyLoader.getPortalException();
            }
            // Create a composite node that contains the server host
            // as its only child.
            backupPoliciesManager.addServerCompositeNodes(classCollection, scratchModel, serverName);

            // Adds every policy the listener collected, using the resources built above.
            backupPoliciesManager.addAllPolicies(classCollection, scratchModel,
                    policyLoader.getAllPolicies(), policyResources_, messageLogger);

            // For example, when serverName and the login host name resolve to the same host,
            // software install is marked as supported.
            final boolean softwareInstallSupportedOnServer = HostnameValidator.isSameHost(serverName,
                    loginServerName);
            policyResources_
                    .setSofwareInstallSupportedOnServer(softwareInstallSupportedOnServer);

        } catch (final InterruptedException ie) {
            // An InterruptedException after interrupt has set loadInterrupted counts as a cancel
            // and is ignored. Otherwise it is printed and recorded.
            if (!loadInterrupted) {
                System.out.println("Unexpected InterruptedException:");
                ie.printStackTrace();
                caughtException = ie;
            }
        } catch (final PortalException pe) {
            caughtException = pe;
        } catch (final Exception e) { // fatal error. could not keep going
            caughtException = e;
        } catch (final OutOfMemoryError oom) {
            // Recorded like other failures instead of propagating out of construct.
            caughtException = oom;
        }
        return null;
    }// LoadWorker

    @Override
    public void interrupt() {
        // Set before super.interrupt(); construct() reads it to tell a cancel from an unexpected
        // interrupt.
        loadInterrupted = true;
        super.interrupt();
        System.out.println("BPM loadInterrupted");
        System.out.println(getClass().getName() + "loadData(): interrupted");

        // Reports to the manager immediately rather than waiting for construct to return.
        backupPoliciesManager.loadFinished(this);
    }

    @Override
    public void finished() {
        backupPoliciesManager.loadFinished(this);
        // Hides the busy pane that construct showed over the active view.
        progressBar.hidePane();
    }
}// LoadWorker
