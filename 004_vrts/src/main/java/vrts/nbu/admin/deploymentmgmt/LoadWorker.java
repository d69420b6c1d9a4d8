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
import vrts.nbu.admin.icache.deploymentmgmt.adapter.IDeploymentPolicyDelegate;
import vrts.nbu.admin.policymgmt.command.DummyConfCommand;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.shared.admin.Command;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.AuthenticationUtil;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Background worker that loads deployment policies into the scratch model behind a progress pane.
 * Failures are not thrown; they are left in caughtException for the manager to read.
 */
class LoadWorker extends SwingWorker {
	
    private final DeploymentPoliciesManager deploymentPoliciesManager;
    // Current server name being processed
    String serverName;
    // Target model we are loading data into
    final DeploymentPoliciesModel targetModel;
    // Temporary model we use to load data
    final DeploymentPoliciesModel scratchModel;
    // The user subject for this thread
    final Subject subject;
    // The UIArgumentSupplier
    private final UIArgumentSupplier argumentSupplier;
    // Should we force a refresh
    private final boolean forceRefresh;
    // The model holding nodes for the above server
    private ClassCollection classCollection;
    // The last generated command
    Command lastCommand;
    // Loading operation has been interrupted
    boolean loadInterrupted = false;
    // Thrown exception, if any
    Throwable caughtException = null;
    // The DefaultPolicyResources instance to use for the operation.
    DefaultPolicyResources policyResources_ = null;

    // The progress animation for the thread
    private final BusyAnimation progressBar;
    // The active view
    private final BackupPoliciesView activeView;
    // Is this an initial load flag
    private final boolean isInitialLoad;

    /**
     * Constructor
     *
     * @param model - target model we are refreshing
     * @param scratchModel - model holding new data
     * @param subject - user subject
     * @param argumentSupplier - UIArgumentSupplier
     * @param refresh - refresh flag (the worker always refreshes)
     * @param isInitialLoad - flag indicating if it is the initial load or not
     * @param activeView - the active view
     */
    LoadWorker(DeploymentPoliciesManager deploymentPoliciesManager,DeploymentPoliciesModel model,
        DeploymentPoliciesModel scratchModel, Subject subject, UIArgumentSupplier argumentSupplier,
        boolean refresh, boolean isInitialLoad, BackupPoliciesView activeView) {
        super();

        this.deploymentPoliciesManager = deploymentPoliciesManager;
        this.targetModel = model;
        this.scratchModel = scratchModel;
        this.subject = subject;
        // The refresh argument is ignored, so the getDeploymentPolicies branch in construct is
        // never taken.
        this.forceRefresh=true;
        this.isInitialLoad = isInitialLoad;
        this.serverName = argumentSupplier.getServerName();
        this.argumentSupplier = argumentSupplier;
        // Nodes are built under the scratch model's root, not under the target model.
        this.classCollection = scratchModel.getRootNode();


        this.activeView = activeView;


        progressBar = new BusyAnimation(false, true, null);
        progressBar.setPreferredSize(new Dimension(250,100));

    }

    /**
     * Do the load in the worker thread
     */
    public Object construct() {
        try {
            // Turn off the view's busy indicator
            activeView.showBusy(false);
            // Show progress pane
            progressBar.showPane((Component)activeView);
            progressBar.setOperationTitle(LocalizedConstants.FMT_FETCHING_POLICIES);
            // Get the server portal
            ServerPortal masterPortal = PortalControl.getServerPortal(subject, serverName);
            IDeploymentPolicyDelegate policyDelegate = masterPortal.getDeploymentPolicyDelegate();
            DeploymentPoliciesManager.PolicyLoadingListener policyLoadingListener = new DeploymentPoliciesManager.PolicyLoadingListener(policyDelegate);
            // Registered before any load starts so this listener gets every policy event;
            // construct waits on it further down.
            policyDelegate.addPolicyModelListener(policyLoadingListener);
            // Load the list of policies already updated since the most recently found time
            if(forceRefresh & !isInitialLoad) {
            	policyDelegate.refreshDeploymentPoliciesSinceMruTime(policyLoadingListener,
                    progressBar);
            }else if(forceRefresh & isInitialLoad) {
            	policyDelegate.refreshDeploymentPoliciesSinceMruTime(policyLoadingListener,
                    progressBar);
            } else {
            	policyDelegate.getDeploymentPolicies(policyLoadingListener,
                    progressBar);

            }
            // Remove the target model's portal listener
            DeploymentPolicyModelPortalListener portalListener = targetModel.getPortalListener();
            
            // Detaches the target model's listener from policy, schedule and client events of this
            // delegate, so events from this load do not reach the target model.
            policyDelegate.removePolicyModelListener(portalListener);
            policyDelegate.removePolicyModelScheduleListener(portalListener);
            policyDelegate.removePolicyModelClientListener(portalListener);

            AuthenticationUtil.getLoginHostName(subject);

            if (Debug.doDebug(8192)) {Debug.println(getClass().getName() + "-> " +
                    " getting configuration for "+serverName);
            }

            // Get NBU configuration
            DummyConfCommand configurationCMD = deploymentPoliciesManager.getCyviRaConfiguration(serverName, argumentSupplier);
            lastCommand = configurationCMD;

            if (Debug.doDebug(8192)) {
                Debug.println(getClass().getName() + " ->" + "back from getting configuration");
            }

            if (Debug.doDebug(16)) {
                Debug.println(this.getClass().getName()+serverName + " thread interrupted = " +
                    Thread.currentThread().isInterrupted() + ", loadInterrupted = " + loadInterrupted);
            }

            // An interrupt while the configuration was being fetched ends the load here;
            // interrupt() has already told the manager.
            if (loadInterrupted) {return null;
            }

            // A failure to create policy resources is logged but does not stop the load; the
            // finally block supplies default resources.
            try {
            	
            	// Create policy resources
                policyResources_ =
                    deploymentPoliciesManager.createPolicyResources(serverName, subject, argumentSupplier.getFrame());

            } catch (final InterruptedException e) {
            	Debug.println(e.getLocalizedMessage());
            } catch (final NBUCommandOutputException e) {            	
            	
            	// Posted to the event dispatch thread because this code runs on the worker thread.
            	EventQueue.invokeLater(new Runnable(){
            		public void run() {            
            			targetModel.notifyLogMessage(0,e.getMessage());
            		}
            	});


            } catch (final ServerException e) {
            	
            	
            	EventQueue.invokeLater(new Runnable(){
            		public void run() {         
            			String sMsg=SharedUtil.format(vrts.nbu.LocalizedConstants.FMT_ErrStat,
        						new Object[]{e.getErrorMsg(), e.getErrorCode()}
        					);
            			targetModel.notifyLogMessage(0,sMsg);
            		}
            	});
            	
            } finally {

                // Fallback resources carry only the server name and subject.
                if (policyResources_ == null ) {
                    policyResources_ = new DefaultPolicyResources();
                    policyResources_.setServerName(serverName);
                    policyResources_.setSubject(subject);
                }
                
                // Always runs, even after a failure above, so the collection gets resources bound
                // to the scratch model.
                policyResources_.setPolicyModel(scratchModel);
                classCollection.setPolicyResources(policyResources_);
            }

            // Finish the policy load
            synchronized(policyLoadingListener) {
                // Waits on the listener's monitor until it reports completion; the loop also
                // covers spurious wakeups. An interrupt surfaces here as InterruptedException.
                while(!policyLoadingListener.isLoadFinished()) {
                    policyLoadingListener.wait();
                }
            }

            if(!policyLoadingListener.isLoadSuccessful()) {
                // A failed portal load is rethrown and ends up in caughtException.
                throw policyLoadingListener.getPortalException();
            }

            // Add the server composites into the collection
            deploymentPoliciesManager.addServerCompositeNodes(classCollection, scratchModel);

            // Add the policies to the collection
            deploymentPoliciesManager.addAllPolicies(classCollection, scratchModel, policyLoadingListener.getAllPolicies());

        } catch (final InterruptedException e) {
            // After interrupt() this exception is expected and is not recorded.
            if (!loadInterrupted) { // no error due to interrupt
                Debug.println("Unexpected InterruptedException:");
                e.printStackTrace();
                caughtException = e;
            }
        } catch (final PortalException e) {
            caughtException = e;      
        } catch (final Exception e) {
            caughtException = e;
        } catch (final OutOfMemoryError e){
            // Captured like other failures instead of escaping the worker thread.
            caughtException = e;
        }

        return null;
    }


    /*
     * Interrupt this thread, mark the load as interrupted and finish the load process.
     */
    public void interrupt() {
        super.interrupt();
        Debug.println("Deployment policies loadInterrupted");
        Debug.println(getClass().getName()+"loadData(): interrupted");
        // loadFinished is called here and again from finished() when construct returns.
        loadInterrupted = true; // Set this in case the load is finished later.
        deploymentPoliciesManager.loadFinished(this);
    }




    /*
     * Handle the load done situation
     */
    public void finished() {
        deploymentPoliciesManager.loadFinished(this);
        // The manager is notified before the progress pane is hidden.
        progressBar.hidePane();
    }
}
