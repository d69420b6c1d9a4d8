package vrts.nbu.admin.policymgmt;
import java.util.EventListener;

import javax.security.auth.Subject;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.command.CatalogDisasterRecoveryInfoCommand;
import vrts.nbu.admin.policymgmt.command.ListClassElementsCommand;
import vrts.nbu.admin.policymgmt.command.ListClientsCommand;
import vrts.nbu.admin.policymgmt.command.ListIncludesCommand;
import vrts.nbu.admin.policymgmt.command.ListSchedulesCommand;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.SqlAvailabilityGrpNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.SqlInstanceNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelCallback;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageCollection;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.utilities.Debug;

/**
 * Coordinates the policy tree: it fills a policy node with its schedules, files and clients,
 * completes instance and availability group details from the server-side loaders, and starts
 * background loads of the policy model.
 */
public class BackupPoliciesManager extends BackupPolicyObject
		implements BackupPolicyDialogConstants, 
		NBUConstants, LocalizedString, VolumePoolListProvider, AttributesEditorAgent, UniqueClientListProvider,
		EventListener, NBUHelpConstants, vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider,
		OperationDelegate, WizardCommandProxy

{


	private PolicyAppOptions policyAppOptions = null;
	/**
	 * Stays null until the first Oracle fetch, and each fetch replaces it with a new loader.
	 */
	private OracleInstanceLoader oiLoader = null;
	/**
	 * Used without a null check in addClassChildrenToView, so it must be assigned before a SQL
	 * policy node is filled.
	 */
	private SqlInstanceLoader siLoader = null;
	private SqlAvailabilityGrpLoader sagLoader = null;
	
	
	/**
	 * Adds the schedules, files and clients of a policy to its node and completes
	 * the instance and availability group info from the loaded instances.
	 */
	private void addClassChildrenToView(String
				className, ClassNode classNode, AttributesNode attributesNode,
				ListSchedulesCommand listSchedules,
				ListIncludesCommand listIncludes,
				ListClientsCommand listClients,
			CatalogDisasterRecoveryInfoCommand catalogDisasterRecoveryInfoCommand,
				BackupPoliciesMessageLogger messageLogger) { 
		DefaultPolicyResources policyResources = (DefaultPolicyResources)classNode.getPolicyResources();
		BackupPoliciesModel model = policyResources.getPolicyModel(); 
		if (model != null) { 
			addNodesToCollection(listSchedules, classNode.getSchedules(), messageLogger);
			addNodesToCollection(listIncludes, classNode.getFiles(), messageLogger);
			// The client list type and class type together decide which collection receives the
			// listClients results. Type 0 with class type 49 goes to the NAS arrays, and any other
			// class type goes to the plain clients.
			if (attributesNode.getClientListType() == 0) {
				if (attributesNode.getClassType() == 49) {
					NASStorageCollection nasArrayCollection = classNode.getNASArrays();
					addNodesToCollection(listClients, nasArrayCollection, messageLogger);
				} else {
					addNodesToCollection(listClients, classNode.getClients(), messageLogger);
				}
			} else if (attributesNode.getClientListType() == 1) {
				if(attributesNode.getClassType() == 4)
				{
					OracleInstanceCollection oInstCollection = classNode.getOracleInstances();
					addNodesToCollection(listClients, oInstCollection, messageLogger);
					BackupPolicyNode[] halfInstNodes = oInstCollection.getChildren();
					OracleInstanceInfo halfInstInfo[] = new OracleInstanceInfo[halfInstNodes.length];
					for(int index = 0; index < halfInstNodes.length; index++)
					{
						halfInstInfo[index] = ((OracleInstanceNodeInfoModel)((OracleInstanceNode)halfInstNodes[index]).getModel()).getInfo();
					}
					OracleInstanceInfo fullInstInfo[] = null;
					
					// The server is only queried when no Oracle instances are loaded yet, and the
					// loaded list is reused afterwards. An empty result triggers another fetch on
					// the next call.
					if((oiLoader == null || oiLoader.getAllInstances() == null || oiLoader.getAllInstances().size() == 0))
					{
						fetchAllOracleInstances(true, policyResources, messageLogger);
					}

					// If the fetch failed, oiLoader is still the new, failed loader, and the
					// combine runs against it.
					fullInstInfo = OraclePolicyHelper.INSTANCE.getCombinedFullOracleInstanceInfo(halfInstInfo, oiLoader);
					
					// Entries are matched on host plus instance name, and the first match wins.
					// Node entries with no match keep only the fields they already had. The
					// node-side host and instance name must be non-null, because equals is called
					// on them.
					for(int index = 0; index < halfInstNodes.length; index++)
					{
						for(int indexIn = 0; indexIn < fullInstInfo.length; indexIn++)
						{
							if(!halfInstInfo[index].getHost().equals(fullInstInfo[indexIn].getHost()) ||
									!halfInstInfo[index].getInstanceName().equals(fullInstInfo[indexIn].getInstanceName()))
								continue;

							halfInstInfo[index].setHost(fullInstInfo[indexIn].getHost());
							halfInstInfo[index].setInstanceGroup(fullInstInfo[indexIn].getInstanceGroup());
							halfInstInfo[index].setOracleHome(fullInstInfo[indexIn].getOracleHome());
							halfInstInfo[index].setOSType(fullInstInfo[indexIn].getOSType());
							halfInstInfo[index].setRegistered(fullInstInfo[indexIn].getRegistered());
							halfInstInfo[index].setState(fullInstInfo[indexIn].getState());
							halfInstInfo[index].setVerifier(fullInstInfo[indexIn].getVerifier());
							break;
						}
					}
				}
				else 
				{
					
					SqlInstanceCollection sInstCollection = classNode.getSqlInstances();
					
					if(sInstCollection!=null) {
						addNodesToCollection(listClients, sInstCollection, messageLogger);
						BackupPolicyNode[] halfInstNodes = sInstCollection.getChildren();
						SqlInstanceInfo halfInstInfo[] = new SqlInstanceInfo[halfInstNodes.length];
						for(int index = 0; index < halfInstNodes.length; index++)
						{
							halfInstInfo[index] = ((SqlInstanceNodeInfoModel)((SqlInstanceNode)halfInstNodes[index]).getModel()).getInfo();
						}
						
						SqlInstanceInfo fullInstInfo[] = null;
						
						// Unlike the Oracle branch, SQL instances are reloaded from the loader's
						// cache on every call, with no emptiness check.
						siLoader.loadInstancesFromCache(false);
						
						fullInstInfo = SqlPolicyHelper.INSTANCE.getCombinedFullSqlInstanceInfo(halfInstInfo, siLoader);
						
						for(int index = 0; index < halfInstNodes.length; index++)
						{
							for(int indexIn = 0; indexIn < fullInstInfo.length; indexIn++)
							{
								// The match key is client, instance name and database. All three
								// must be non-null on the node side.
								if(!halfInstInfo[index].getClient().equals(fullInstInfo[indexIn].getClient()) ||
										!halfInstInfo[index].getName().equals(fullInstInfo[indexIn].getName())||
										!halfInstInfo[index].getDatabase().equals(fullInstInfo[indexIn].getDatabase()))
									continue;

								halfInstInfo[index].setClient(fullInstInfo[indexIn].getClient());
								halfInstInfo[index].setGroup(fullInstInfo[indexIn].getGroup());
								halfInstInfo[index].setOS(fullInstInfo[indexIn].getOS());
								halfInstInfo[index].setCluster(fullInstInfo[indexIn].getCluster());
								halfInstInfo[index].setEdition(fullInstInfo[indexIn].getEdition());
								halfInstInfo[index].setID(fullInstInfo[indexIn].getID());
								halfInstInfo[index].setName(fullInstInfo[indexIn].getName());
								halfInstInfo[index].setRelease(fullInstInfo[indexIn].getRelease());
								halfInstInfo[index].setSP(fullInstInfo[indexIn].getSP());
								halfInstInfo[index].setVersion(fullInstInfo[indexIn].getVersion());
								halfInstInfo[index].setRegistered(fullInstInfo[indexIn].getRegistered());
								halfInstInfo[index].setState(fullInstInfo[indexIn].getState());
								halfInstInfo[index].setVerifier(fullInstInfo[indexIn].getVerifier());
								halfInstInfo[index].setDatabase(fullInstInfo[indexIn].getDatabase());
								break;
							}
						}
					}
				}
				
			} else if (attributesNode.getClientListType() == 3) {
				SqlAvailabilityGrpCollection sagCollection = classNode.getSqlAvailabilityGrps();
				if(sagCollection!=null) {

					addNodesToCollection(listClients, sagCollection, messageLogger);
					BackupPolicyNode<?>[] halfAgNodes = sagCollection.getChildren();
					SqlAvailabilityGroupInfo halfAgInfo[] = new SqlAvailabilityGroupInfo[halfAgNodes.length];
					for(int index = 0; index < halfAgNodes.length; index++)
					{
						halfAgInfo[index] = ((SqlAvailabilityGrpNodeInfoModel)((SqlAvailabilityGrpNode)halfAgNodes[index]).getModel()).getInfo();
					}

					SqlAvailabilityGroupInfo fullAgInfo[] = null;

					sagLoader.loadAvailabilityGrpFromCache(false);

					fullAgInfo = SqlPolicyHelper.INSTANCE.getCombinedFullSqlAvailabilityGrpInfo(halfAgInfo, sagLoader);

					for (int index = 0; index < halfAgNodes.length; index++)
					{
						for (int indexIn = 0; indexIn < fullAgInfo.length; indexIn++)
						{
							// The match key is cluster, availability group id, name and database.
							// Client is copied from the full entry but is not part of the key.
							if (!halfAgInfo[index].getCluster().equals(fullAgInfo[indexIn].getCluster()) ||
									!halfAgInfo[index].getAgId().equals(fullAgInfo[indexIn].getAgId()) ||
									!halfAgInfo[index].getName().equals(fullAgInfo[indexIn].getName())||
									!halfAgInfo[index].getDatabase().equals(fullAgInfo[indexIn].getDatabase()))
								continue;

							halfAgInfo[index].setClient(fullAgInfo[indexIn].getClient());
							halfAgInfo[index].setCluster(fullAgInfo[indexIn].getCluster());
							halfAgInfo[index].setID(fullAgInfo[indexIn].getID());
							halfAgInfo[index].setName(fullAgInfo[indexIn].getName());
							halfAgInfo[index].setAgId(fullAgInfo[indexIn].getAgId());
							halfAgInfo[index].setVerifier(fullAgInfo[indexIn].getVerifier());
							halfAgInfo[index].setDatabase(fullAgInfo[indexIn].getDatabase());
							break;
						}
					}
				}
			} else if (attributesNode.getClientListType() == 2) {
				// Only class types 4 and 15 have group collections. For any other type, no clients
				// are added for list type 2.
				switch (attributesNode.getClassType()) {
					case 4:
						addNodesToCollection(listClients, classNode.getOracleInstanceGroups(), messageLogger);
						break;
					case 15:
						addNodesToCollection(listClients, classNode.getSqlInstanceGroups(), messageLogger);
						break;
					default:
						break;
				}
			}
			
			// A failure to parse the catalog DR output is logged, and the policy info then keeps
			// whatever DR info it already had.
			if (classNode.getClassType() == 35) {
				try {
					DisasterRecoveryInfo drInfo = DisasterRecoveryInfo
							.create(catalogDisasterRecoveryInfoCommand.getResults());

					PolicyInfo policyInfo = ((ClassNodeInfoModel) classNode.getModel()).getInfo();
					policyInfo.setCatalogDRInfo(drInfo);
					
				} catch (NBUCommandOutputException e) {
					messageLogger.logThrowable(e);
				}
			}
		}
	}

	
	/**
	 * Loads all Oracle instances from the server and waits until the load is done.
	 * Failures are logged.
	 */
	void fetchAllOracleInstances(boolean refresh, DefaultPolicyResources policyResources, 
			BackupPoliciesMessageLogger messageLogger)
	{
		ServerPortal serverPortal = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName());
		
		// The loader is replaced before the wait, so later lookups see this load even when it
		// fails.
		oiLoader = new OracleInstanceLoader(refresh, serverPortal);
		
		try
		{
			// Wait until instances are loaded.
			synchronized(oiLoader)
			{
				while (!oiLoader.isLoadFinished())
				{
					oiLoader.wait();
				}
			}

			// If global instance retrieval failed, throw the exception.
			if (!oiLoader.isLoadSuccessful())
			{
				// Thrown only to reach the catch below. Failures are logged, not passed to the
				// caller, which carries on with the failed loader.
				throw oiLoader.getPortalException();
			}
		}
		catch(PortalException ex)
		{
			messageLogger.logPortalException(ex);
		}
		catch(InterruptedException ex)
		{
			// An interrupt ends the wait early and is only logged, so the instance list may be
			// incomplete.
			messageLogger.logThrowable(ex);
		}
	}

	/**  
	 * A method to add children from an object that implements
	 * <code>ListClassElementsCommand</code> to an object that implements
	 * BackupPolicyLeafNode. 
	 *
	 * @param cmd  class that implements the ListClassElementsCommand interface.
	 * @param parentNode  a parent node for association with the newly
	 * created nodes.
	 * @param messageLogger the logger for errors while adding the nodes
	 **/
	private void addNodesToCollection(ListClassElementsCommand cmd, BackupPolicyLeafNode parentNode, 
		BackupPoliciesMessageLogger messageLogger){
		// A new listener is created for each call, so results from one command never reach another
		// parent node.
		ElementsListener classElementsListener = new ElementsListener(this);
		DefaultPolicyResources policyResources = (DefaultPolicyResources)parentNode.getPolicyResources();
		classElementsListener.policyResources = policyResources;
		classElementsListener.messageLogger = messageLogger;
		classElementsListener.model = policyResources.getPolicyModel();
		cmd.processResults(
			classElementsListener,
			parentNode);
		// Drops the logger and model once processing is done, so the listener holds neither of
		// them.
		classElementsListener.messageLogger = null;
		classElementsListener.model = null;
	}
	
	
	/**  
	 * A method to add DSSU elements to the list/table.
	 **/
	private void addDSSUNodesToCollection(ListClassElementsCommand cmd, BackupPolicyLeafNode parentNode, 
		BackupPoliciesMessageLogger messageLogger){
		DSSUElementsListener classElementsListener = new DSSUElementsListener();

		DefaultPolicyResources policyResources = (DefaultPolicyResources)parentNode.getPolicyResources();
		classElementsListener.messageLogger = messageLogger;
		classElementsListener.model = policyResources.getPolicyModel();
		cmd.processResults(
			classElementsListener,
			parentNode);
		classElementsListener.messageLogger = null;
		classElementsListener.model = null;
	}

	/** 
	 * Helper method to load data into a ClassCollection object, forcing a refresh.
	 * @param classCollection The ClassCollection object whose data should be
	 * loaded.
	 **/
	private void loadData(ClassCollection classCollection, BackupPoliciesView activeView,
			boolean isInitialLoad){
		DefaultPolicyResources policyResources = (DefaultPolicyResources)classCollection.getPolicyResources();
		BackupPoliciesModel model = policyResources.getPolicyModel(); 
		// Reloading from a collection always forces a refresh.
		loadData(model, activeView, true, isInitialLoad);
	}
	
	
	/** 
	 * Helper method to load data into a BackupPoliciesModel object.
	 * @param model the model to be loaded 
	 **/
	void loadData(BackupPoliciesModel model, BackupPoliciesView activeView){
		// Forces no refresh and treats the call as an initial load.
		loadData(model, activeView, false, true);
	}

	
	/**
	 * Helper method to load data into a BackupPoliciesModel object
	 */
	private void loadData(BackupPoliciesModel model, BackupPoliciesView activeView, boolean forceRefresh, boolean isInitialLoad) {
		activeView.showBusy(true);
		UIArgumentSupplier argumentSupplier = activeView.getUIArgumentSupplier();
		Subject subject = argumentSupplier.getSubject();
		// policyAppOptions must be set before any load, because its auto-managed flag is read
		// here.
		loadModelData(model, subject, argumentSupplier, new ModelCallback(activeView), activeView, forceRefresh, isInitialLoad, policyAppOptions.isShowAutoManagedPolicies());
		
		// Runs right after the background load has been started, not after it has finished.
		getDefaultJobPriorities(argumentSupplier);
	}
	
	
	/**  
	 * Registers the callback on the model and, unless the model is already
	 * being loaded, loads it in the background through a scratch model.
	 * @param model the model to be loaded 
	 **/
	private void loadModelData(BackupPoliciesModel model, Subject subject, 
			UIArgumentSupplier acceptUIP, BackupPoliciesModelCallback modelCallback, BackupPoliciesView activeView, 
			boolean forceRefresh, boolean isInitialLoad, boolean isShowAutoManagedPolicies){

		// Add ModelCallback to model for later use
		model.addCallback(new ModelCallbackAdapter (modelCallback, model));

		// Load model into temporary model, only if model is not already being loaded
		if (model.getModelState() != 1) {

			// Set temporary state
			model.setModelState (1);

			// Create temporary model
			BackupPoliciesModel scratchModel = BackupPoliciesModel.createScratchModel(
					acceptUIP.getServerName());
			// The scratch model is marked as adjusting while the worker fills it.
			scratchModel.setModelAdjusting(true);

			// Load data in background thread
			loadDataInBackground(model, scratchModel, subject, acceptUIP, activeView, forceRefresh, isInitialLoad, isShowAutoManagedPolicies);
		}
	}
	
	
	/**
	 * Starts a worker thread that loads the data in the background.
	 * 
	 * @param model
	 *            BackupPoliciesModel that receives the loaded data
	 * @param cache
	 *            scratch BackupPoliciesModel used while loading
	 * @param subject
	 *            the subject used for the load
	 * @param acceptUIP
	 *            argument supplier of the view
	 * @param activeView
	 *            View that is currently being shown
	 */
	private void loadDataInBackground(BackupPoliciesModel model, BackupPoliciesModel cache, 
			Subject subject, UIArgumentSupplier acceptUIP, BackupPoliciesView activeView, 
			boolean forceRefresh, boolean isInitialLoad, boolean isShowAutoManagedPolicies) {
		if (Debug.doDebug(16)) {
			debugPrintln(16,
					"loadData(BackupPoliciesModel, BackupPoliciesModel, BackupPoliciesView)");
		}

		// The worker gets both the real model and the scratch model. Its error messages are routed
		// through an adapter bound to the real model.
		LoadWorker swingWorker = new LoadWorker(this, model, cache, subject, acceptUIP, 
				forceRefresh, isInitialLoad, isShowAutoManagedPolicies, new MessageLoggerAdapter(model),activeView);
		swingWorker.start();
	}

}
