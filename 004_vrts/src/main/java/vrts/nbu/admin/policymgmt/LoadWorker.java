/*
 * Loads backup policies from one server into a scratch model on a background worker, while a busy
 * animation covers the active view. construct() starts an asynchronous policy fetch through the
 * server portal's policy delegate, then detaches the target model's listeners and fetches
 * configuration, retention levels and other lists. Next it builds policy resources, blocks until
 * the policy listener reports the load finished, and only on success adds server nodes and
 * policies under the scratch model's root. Failures are stored in caughtException rather than
 * thrown. interrupt() and finished() both report back to the manager through loadFinished.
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

class LoadWorker extends SwingWorker
{
	private final BackupPoliciesManager backupPoliciesManager;
	String serverName;
	/**
	 * Receives no new content here; only its portal listener is detached from the delegate.
	 */
	final BackupPoliciesModel targetModel;
	/**
	 * Model whose root node is filled with the loaded policies; classCollection is taken from its
	 * root once, in the constructor.
	 */
	final BackupPoliciesModel scratchModel;
	final Subject subject;
	private final UIArgumentSupplier argumentSupplier;
	private final boolean forceRefresh;
	private ClassCollection classCollection;

	private final BackupPoliciesMessageLogger messageLogger;

	Command lastCommand;

	/**
	 * Volatile because interrupt() sets it from another thread while construct() reads it.
	 */
	volatile boolean loadInterrupted = false;
	/**
	 * Holds the error from construct() instead of throwing it, so the load never ends by
	 * propagating an exception; stays null on success or on an expected interrupt.
	 */
	Throwable caughtException = null;

	DefaultPolicyResources policyResources_ = null;


	private final BusyAnimation progressBar;
	private final BackupPoliciesView activeView;
	
	private final boolean isInitialLoad;

    private final boolean isShowAutoManagedPolicies;

	LoadWorker(BackupPoliciesManager backupPoliciesManager, BackupPoliciesModel targetModel,
        BackupPoliciesModel scratchModel, Subject subject,
        UIArgumentSupplier argumentSupplier, boolean forceRefresh, boolean isInitialLoad, boolean isShowAutoManagedPolicies, BackupPoliciesMessageLogger messageLogger,
        BackupPoliciesView activeView)
	{
		this.backupPoliciesManager = backupPoliciesManager;
		this.targetModel = targetModel;
		this.scratchModel = scratchModel;
		this.subject = subject;
		// Always true, whatever the forceRefresh argument, so the branch at the fetch step is
		// picked by isInitialLoad alone.
		this.forceRefresh = true;
		this.isInitialLoad = isInitialLoad;
		this.isShowAutoManagedPolicies = isShowAutoManagedPolicies;
		serverName = argumentSupplier.getServerName();
		this.argumentSupplier = argumentSupplier;
		this.messageLogger = messageLogger;
		classCollection = scratchModel.getRootNode();
		this.activeView = activeView;		
		progressBar = new BusyAnimation(false, true, null);
		progressBar.setPreferredSize(new Dimension(250,100));
			
	}

	public Object construct()
	{
		
		try
		{
			activeView.showBusy(false); 
			progressBar.showPane((Component)activeView);
			ServerPortal serverPortal = PortalControl.getServerPortal(subject, serverName);
			IPolicyDelegate policyDelegate = serverPortal.getPolicyDelegate();
			BackupPoliciesManager.PolicyLoadingListener policyLoader = new BackupPoliciesManager.PolicyLoadingListener(policyDelegate);
			policyDelegate.addPolicyModelListener(policyLoader);

			// The non-short-circuit & is harmless on plain booleans. With forceRefresh true, a
			// first load refreshes every policy and a later load refreshes only since the MRU
			// time; the fetch runs asynchronously and reports to policyLoader.
			if (forceRefresh & (!isInitialLoad))
				policyDelegate.refreshPoliciesSinceMruTime(policyLoader, progressBar, isShowAutoManagedPolicies);
			else if (forceRefresh & isInitialLoad)
				policyDelegate.refreshPolicies(policyLoader, progressBar, isShowAutoManagedPolicies);
			else
				policyDelegate.getPolicies(policyLoader, progressBar, isShowAutoManagedPolicies);

			// detach the target model's portal listener
			PolicyModelPortalListener portalListener = targetModel.getPortalListener();
			// Removing the target model's listener for each event kind stops delegate events from
			// reaching that model while the scratch model is filled.
			policyDelegate.removePolicyModelListener(portalListener);
			policyDelegate.removePolicyModelScheduleListener(portalListener);
			policyDelegate.removePolicyModelClientListener(portalListener);
			policyDelegate.removePolicyModelBkupSelListener(portalListener);
			policyDelegate.removePolicyModelInstanceListener(portalListener);
			policyDelegate.removePolicyModelInstanceGroupListener(portalListener);

			String loginServerName = AuthenticationUtil.getLoginHostName(subject);
			
			if(Debug.doDebug(8192))
				System.out.println(getClass().getName()+"-> " + " getting configuration for "+serverName);

			DummyConfCommand conf = backupPoliciesManager.getCyviRaConfiguration(serverName,argumentSupplier);
			lastCommand = conf;

			if(Debug.doDebug(8192))
				System.out.println(getClass().getName() + " ->" +
				"back from getting configuration");

			if(Debug.doDebug(16))
				System.out.println(getClass().getName() + serverName + " thread interrupted = " +
				Thread.currentThread().isInterrupted() + ", loadInterrupted = " + loadInterrupted);

			BackupPolicyManagerHelper.INSTANCE.getRetentionLevelList(serverName,argumentSupplier, messageLogger, true);

            if (ABOLicenseVerifier.isABOLicensed(argumentSupplier))
                BackupPoliciesManager.dcListProvider.getDataClassificationList(argumentSupplier, messageLogger);
         
            BackupPoliciesManager.shareGroupListProvider.fetchShareGroupList(argumentSupplier);

            // Returning here leaves caughtException null and skips creating resources and waiting
            // for the policy load.
            if (loadInterrupted) return null;

			try {				
				policyResources_ = backupPoliciesManager.createPolicyResources(serverName,
					subject,
					argumentSupplier.getFrame()); 
			} catch (InterruptedException ex)
			{
				// ignored; default resources are set up below
			} catch (NBUCommandOutputException nbce)
			{
				final NBUCommandOutputException e = nbce;
				EventQueue.invokeLater(new Runnable() {
					public void run()
					{
						targetModel.notifyLogMessage(0,
							e.getMessage());
					}
				});
			} catch (ServerException se)
			{
				final ServerException e = se;
				EventQueue.invokeLater(new Runnable() {
					public void run()
					{
						String err = SharedUtil.format(LocalizedString.EXIT_STATUS_FMT,new Object[]{e.getErrorMsg(),new Integer(e.getErrorCode())});
						targetModel.notifyLogMessage(0,
							err);
					}
				});
			} finally {
				// Runs after any outcome of createPolicyResources, including the swallowed
				// InterruptedException, so policyResources_ is never null below; an unexpected
				// runtime exception still runs this before reaching the outer catch.
				if (policyResources_ == null) {            
					policyResources_ = new DefaultPolicyResources();
					policyResources_.setServerName(serverName);
					policyResources_.setSubject(subject);
				}

				policyResources_.setPolicyModel(scratchModel);
				classCollection.setPolicyResources(policyResources_);
			}
							
			// Wait for policy load to complete.
			synchronized(policyLoader)
			{
				// Re-checking the condition in a loop means a spurious wake-up cannot end the wait
				// before the listener marks the load finished.
				while ( !(policyLoader.isLoadFinished()) )
				policyLoader.wait();
			}

			backupPoliciesManager.fetchAllOracleInstances(forceRefresh, policyResources_, messageLogger);

			// A failed load throws here, so it is recorded in the PortalException catch, and the
			// scratch model gets no server nodes or policies.
			if (! policyLoader.isLoadSuccessful())
				throw policyLoader.getPortalException();

			// only add servers and policies if the load was successful.
			backupPoliciesManager.addServerCompositeNodes(classCollection,
				scratchModel, serverName);
			backupPoliciesManager.addAllPolicies(classCollection, scratchModel,
				policyLoader.getAllPolicies(), policyResources_, messageLogger);

			// For example, with server "a" and login host "a" the flag is true; any other server
			// gives false.
			boolean softwareInstallSupportedOnServer = HostnameValidator.isSameHost(serverName,loginServerName);
			policyResources_.setSofwareInstallSupportedOnServer(softwareInstallSupportedOnServer);

	   	} catch (InterruptedException ie) {
			// An InterruptedException after interrupt() has set the flag is expected and stays
			// silent; any other one is logged and recorded.
			if (! loadInterrupted) {
				System.out.println("Unexpected InterruptedException:");
				ie.printStackTrace();
				caughtException = ie;
			}
		} catch (PortalException pe) {
			caughtException = pe;
		} catch (Exception e) {
			caughtException = e;
		} catch (OutOfMemoryError oome) {
			caughtException = oome;
		}

		return null;
	}
    public void interrupt()
	{
		// Set before interrupting the thread so the catch in construct() sees the flag and treats
		// the InterruptedException as expected.
		loadInterrupted = true;
		super.interrupt();
		System.out.println("BPM loadInterrupted");
		System.out.println(getClass().getName() + "loadData(): interrupted" );
		backupPoliciesManager.loadFinished(this);
	}

	public void finished()
	{
		backupPoliciesManager.loadFinished(this);			
		progressBar.hidePane();
        
	}
}
