/*
 * Background loader for the backup policies view. construct fetches policies from the server's
 * policy delegate, gathers configuration, retention levels, share groups and policy resources, and
 * fills the scratch model. The delegate loads on its own thread, so construct blocks on the
 * PolicyLoadingListener monitor until that load finishes before adding the policies under the
 * scratch model's root. Errors are stored in caughtException instead of being thrown, and
 * construct always returns null. Both interrupt and finished pass the worker to
 * BackupPoliciesManager.loadFinished, and finished also hides the progress bar that construct
 * showed.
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
 * primary worker thread to fetch data from server and load into the display
 */

class LoadWorker extends SwingWorker {

    private final BackupPoliciesManager backupPoliciesManager;

    String serverName;
    final BackupPoliciesModel targetModel;
    /**
     * Model that the load fills; its root node is captured as classCollection in the constructor,
     * while targetModel is used here only for log messages and to detach its portal listener.
     */
    final BackupPoliciesModel scratchModel;
    final Subject subject;
    private final UIArgumentSupplier argumentSupplier;
    private final boolean forceRefresh;
    private ClassCollection classCollection;
    private final BackupPoliciesMessageLogger messageLogger;
    Command lastCommand;
    /**
     * Volatile because interrupt sets it from another thread while construct reads it; true means
     * the stop was requested, so an InterruptedException is then not reported as an error.
     */
    volatile boolean loadInterrupted = false;
    /**
     * Holds whatever construct caught, including OutOfMemoryError, and stays null when nothing was
     * caught.
     */
    Throwable caughtException = null;
    DefaultPolicyResources policyResources_ = null;
    private final BusyAnimation progressBar;
    private final BackupPoliciesView activeView;
    private final boolean isInitialLoad;
    private final boolean isShowAutoManagedPolicies;

    LoadWorker(BackupPoliciesManager manager,
               final BackupPoliciesModel targetModel,
               final BackupPoliciesModel scratchModel,
               Subject subject,
               final UIArgumentSupplier argumentSupplier,
               final boolean refresh,
               boolean isInitialLoad,
               boolean showAutoManagedPolicies,
               final BackupPoliciesMessageLogger messageLogger,
               final BackupPoliciesView activeView) {

        this.backupPoliciesManager = manager;
        this.targetModel = targetModel;
        this.scratchModel = scratchModel;
        this.subject = subject;
        this.forceRefresh = refresh;
        this.isInitialLoad = isInitialLoad;
        this.isShowAutoManagedPolicies = showAutoManagedPolicies;
        this.serverName = argumentSupplier.getServerName();
        this.argumentSupplier = argumentSupplier;
        this.messageLogger = messageLogger;
        this.classCollection = scratchModel.getRootNode();
        this.activeView = activeView;
        // Created once per worker, passed to the policy delegate calls so they can show loading
        // progress, and hidden in finished.
        this.progressBar = new BusyAnimation(false, true, null);
        this.progressBar.setPreferredSize(new Dimension(250, 100));
    }

    @Override
    public Object construct() {
        try {
            this.activeView.showBusy(false);
            this.progressBar.showPane((Component) this.activeView);
            ServerPortal serverPortal = PortalControl.getServerPortal(this.subject, this.serverName);
            IPolicyDelegate policyDelegate = serverPortal.getPolicyDelegate();

            BackupPoliciesManager.PolicyLoadingListener policyLoader = new BackupPoliciesManager.PolicyLoadingListener(policyDelegate);

            // ask frontline cache to start the refresh process in another
            // background thread
            // the progress bar showing progress is from the frontline cache
            // section
            policyDelegate.addPolicyModelListener(policyLoader);
            // forceRefresh after an earlier load refreshes only since the MRU time, forceRefresh
            // on the initial load does a full refresh, and without forceRefresh cached policies
            // are requested whatever isInitialLoad is; & on booleans gives the same results as &&
            // here.
            if (this.forceRefresh & !this.isInitialLoad) {
                // forcing refresh
                policyDelegate.refreshPoliciesSinceMruTime(policyLoader, this.progressBar, this.isShowAutoManagedPolicies);
            } else if (this.forceRefresh & this.isInitialLoad) {
                policyDelegate.refreshPolicies(policyLoader, this.progressBar, this.isShowAutoManagedPolicies);
            } else {
                // use cached data if the frontline cache has it
                policyDelegate.getPolicies(policyLoader, this.progressBar, this.isShowAutoManagedPolicies);
            }

            // make sure the frontline cache to stop talking to us anymore, as we
            // are dead already
            PolicyModelPortalListener portalListener = this.targetModel.getPortalListener();
            // Detaches the target model's portal listener from all seven listener kinds so that
            // model stops receiving updates from the delegate.
            policyDelegate.removePolicyModelListener(portalListener);
            policyDelegate.removePolicyModelScheduleListener(portalListener);
            policyDelegate.removePolicyModelClientListener(portalListener);
            policyDelegate.removePolicyModelBkupSelListener(portalListener);
            policyDelegate.removePolicyModelInstanceListener(portalListener);
            policyDelegate.removePolicyModelInstanceGroupListener(portalListener);
            policyDelegate.removePolicyModelAvailabilityGrpListener(portalListener);

            // get configuration information about the master server
            String loginServerName = AuthenticationUtil.getLoginHostName(
                this.subject);
            if (Debug.doDebug(8192)) {
                System.out.println(getClass().getName()
                                   + "-> " + " getting configuration for " + serverName);
            }
            DummyConfCommand dummyConfCommand = backupPoliciesManager.getCyviRaConfiguration(this.serverName, this.argumentSupplier);
            this.lastCommand = dummyConfCommand;
            if (Debug.doDebug(8192)) {
                System.out.println(getClass().getName()
                                   + " ->" + "back from getting configuration");
            }
            if (Debug.doDebug(16)) {
                System.out.println(getClass().getName()
                                   + this.serverName
                                   + " thread interrupted = "
                                   + Thread.currentThread().isInterrupted()
                                   + ", loadInterrupted = "
                                   + this.loadInterrupted);
            }
            BackupPolicyManagerHelper.INSTANCE.getRetentionLevelList(
                this.serverName, this.argumentSupplier, this.messageLogger, true);
            // Data classification lists are fetched only when the ABO license check passes;
            // retention levels and share groups are fetched every time.
            if(ABOLicenseVerifier.isABOLicensed(this.argumentSupplier))
            {
                BackupPoliciesManager.dcListProvider.getDataClassificationList(this.argumentSupplier, this.messageLogger);
            }
            BackupPoliciesManager.shareGroupListProvider.fetchShareGroupList(this.argumentSupplier);
            // If interrupt was called by this point, construct returns without building policy
            // resources, waiting for the policy load or adding any policies.
            if (this.loadInterrupted ) {
                return null;
            }

            // An InterruptedException from createPolicyResources is ignored and the load
            // continues; server errors, like command output errors, go to the target model's log
            // on the event thread, formatted with their message and exit status.
            try {
                this.policyResources_ = this
                    .backupPoliciesManager.createPolicyResources(this.serverName, this.subject, this.argumentSupplier.getFrame());
            } catch (InterruptedException inteEx) {
                /* do nothing */
            } catch (NBUCommandOutputException outEx) {
                // message returned from the command ,
                // just show the message in the log instead of showing a
                // pop up warning window.
                final NBUCommandOutputException e1 = outEx;
                EventQueue.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        LoadWorker.this.targetModel.notifyLogMessage(0, e1.getMessage());
                    }
                });
            } catch (ServerException serEx) {
                final ServerException e1 = serEx;
                EventQueue.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        String err = SharedUtil.format(LocalizedString.EXIT_STATUS_FMT, new Object[]{
                                e1.getErrorMsg(),
                                new Integer(e1.getErrorCode())});
                        LoadWorker.this.targetModel.notifyLogMessage(0, err);
                    }
                });
            } finally {
                // Runs on every path out of the try, so policyResources_ is never null afterwards:
                // a default instance holding only the server name and subject is used when
                // creation failed.
                if (this.policyResources_ == null) {
                    this.policyResources_ = new DefaultPolicyResources();
                    this.policyResources_.setServerName(this.serverName);
                    this.policyResources_.setSubject(this.subject);
                }
                this.policyResources_.setPolicyModel(this.scratchModel);
                this.classCollection.setPolicyResources(this.policyResources_);
                // swap model later in "finished()" method

            }

            // Waits on the loader's monitor until it reports the load finished; the loop rechecks
            // after each wakeup, and an interrupt from interrupt ends the wait with
            // InterruptedException.
            synchronized (policyLoader) {
                while (!policyLoader.isLoadFinished()) {
                    policyLoader.wait();
                }
            }

            // Gather all Oracle instances details for Oracle 'by Instance' policy
            backupPoliciesManager.fetchAllOracleInstances(this.forceRefresh,this.policyResources_, this.messageLogger);

            // A failed load is rethrown as the loader's PortalException and ends up in
            // caughtException, so no policies are added.
            if (!policyLoader.isLoadSuccessful()) {
                throw policyLoader.getPortalException();
            }

            this.backupPoliciesManager.addServerCompositeNodes(this.classCollection, this.scratchModel, this.serverName);
            this.backupPoliciesManager.addAllPolicies(this.classCollection, this.scratchModel, policyLoader.getAllPolicies(), this.policyResources_, this.messageLogger);
            // set whether server-id based install can be done
            boolean softwareInstallSupportedOnServer = HostnameValidator.isSameHost(
                serverName, loginServerName);
            policyResources_.setSofwareInstallSupportedOnServer(softwareInstallSupportedOnServer);

        } catch (InterruptedException ie) {
            // An interruption requested through interrupt is silent; any other one is printed and
            // stored as the failure.
            if (!this.loadInterrupted) {
                // not initiated by user (closing window)
                System.out.println("Unexpected InterruptedException:");
                ie.printStackTrace();
                this.caughtException = ie;
            }
        } catch (PortalException pe) {
            this.caughtException = pe;
        } catch (Exception e) {
            this.caughtException = e;
        } catch (OutOfMemoryError oom) {
            // just report the problem to let UI layer to handle this exception
            this.caughtException = oom;
        }
        return null;
    }

    /**
     * loadInterrupted is set before the thread is interrupted. loadFinished is then called here as
     * well as from finished().
     */
    @Override
    public void interrupt() {
        // Set before super.interrupt so that when construct catches the resulting
        // InterruptedException it already sees the stop as requested.
        this.loadInterrupted = true;
        super.interrupt();
        System.out.println("BPM loadInterrupted");
        System.out.println(getClass().getName()
                           + "loadData(): interrupted");
        this.backupPoliciesManager.loadFinished(this);
    }

    @Override
    public void finished() {
        // set the latest shadow classCollection in place
        this.backupPoliciesManager.loadFinished(this);
        // Hides the busy pane that construct showed over the active view.
        this.progressBar.hidePane();
    }
}
