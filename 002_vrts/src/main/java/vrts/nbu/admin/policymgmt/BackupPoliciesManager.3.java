package vrts.nbu.admin.policymgmt;
import java.awt.EventQueue;
import java.util.EventListener;

import javax.security.auth.Subject;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.misc.dto.ExcludeSelectionInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelAdapter;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelEvent;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.command.ListDSSUSchedulesCommand;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.ExcludeFileCollection;
import vrts.nbu.admin.policymgmt.common.node.ExcludeFileNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceNode;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelCallback;
import vrts.nbu.admin.policymgmt.common.policymodel.PolicyModelPortalListener;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageCollection;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.Command;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.utilities.AuthenticationUtil;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class BackupPoliciesManager extends BackupPolicyObject implements
        BackupPolicyDialogConstants, NBUConstants,
         LocalizedString,
        VolumePoolListProvider, // supports unique lists of volume pool names for the views
        AttributesEditorAgent, // supports attributes editor dialogs
        UniqueClientListProvider,
        EventListener, NBUHelpConstants,
        PolicySnapshotMethodProvider,
        OperationDelegate,
        WizardCommandProxy
{
    /**
     * These loaders are kept across calls to addAllPolicies, so a later load can reuse their
     * cached instances.
     */
    private OracleInstanceLoader oiLoader = null;
    private SqlInstanceLoader siLoader = null;
    private SqlAvailabilityGrpLoader sagLoader = null;
    
    /**
     * Load the entire collection of backup policies.
     */
    public void addAllPolicies(ClassCollection classCollection,
            BackupPoliciesModel model, PolicyInfo[] policies,
            DefaultPolicyResources policyResources,            
            BackupPoliciesMessageLogger messageLogger) {
        // Prepare the SQL instance and availability group loaders before the policies are walked.
        if (siLoader != null && siLoader.getPortalException() == null && siLoader.getCachedInstances().size() != 0){
            // A previous SQL loader is reused only if it raised no portal exception and its cache
            // is non-empty; in every other case a new loader replaces it.
            siLoader.loadInstancesFromCache(false);
        } else {
            // A refresh is requested only off the event dispatch thread; either way waitUntilDone
            // blocks this call until the loader finishes, so the policy walk below sees its
            // results.
            boolean refresh = true;
            if (EventQueue.isDispatchThread()) {
                refresh = false;
            }
            ServerPortal serverPortal = PortalControl.getServerPortal(policyResources.getSubject(),
                    policyResources.getServerName());

            siLoader = new SqlInstanceLoader(refresh, serverPortal);
            siLoader.waitUntilDone();
        }
        
        if (sagLoader != null && 
            sagLoader.getPortalException() == null && 
                sagLoader.getCachedAvailabilityGrps().size() != 0) {
            
            sagLoader.loadAvailabilityGrpFromCache(false);
        } else { 
            boolean refresh = true;
            if (EventQueue.isDispatchThread()) {
                refresh = false;
            }
            ServerPortal serverPortal = PortalControl.getServerPortal(policyResources.getSubject(),
                    policyResources.getServerName());
            sagLoader = new SqlAvailabilityGrpLoader(refresh, serverPortal);
            sagLoader.waitUntilDone();
        }        
        
        // Every policy, schedule list and returned array is read without a null check, so policies
        // and each policy's schedules must not be null.
        for (int i = 0; i < policies.length; i++) {
            PolicyInfo policyInfo = policies[i];
            // policies of type 46 are skipped
            if (policyInfo.attributes_.getPolicyType() == 46) {
                continue;
            }
            
            ClassNode classNode = new ClassNode(policyInfo);
            model.addNode(classCollection, classNode);
            
            // Add the attributes node.
            AttributesNode attributesNode =
                    new AttributesNode(policyInfo.getAttributes());
            model.addNode(classNode, attributesNode);

            // changeNode is called only after the attributes node exists under the class node.
            model.changeNode(classNode);
            
            // Create a schedule collection for the class.
            ScheduleCollection scheduleCollection = new ScheduleCollection();
            model.addNode(classNode, scheduleCollection);

            // Create a client collection for the class.
            switch (policyInfo.getAttributes().getClientListType()) {
                case 0:
                {
                    // Type 49 gets a NAS storage collection in place of a client collection; a
                    // null array leaves the collection empty.
                    if (policyInfo.getAttributes().getPolicyType() == 49) {
                        // Create a NAS appliance list for NDMP policies.
                        NASStorageCollection nasStorageCollection =
                                new NASStorageCollection();
                        model.addNode(classNode, nasStorageCollection);
                        NASStorageInfo[] nasInfos = policyInfo.getNASArrays();
                        // A null client or NAS array leaves the collection in place with no
                        // children.
                        if (nasInfos != null) {
                            for (int j = 0; j < nasInfos.length; j++) {
                                // add host nodes under list
                                model.addNode(nasStorageCollection,
                                        new NASStorageNode(nasInfos[j]));
                            }
                        }
                    } else {
                        ClientCollection clientCollection =
                                new ClientCollection();
                        model.addNode(classNode, clientCollection);
                        ClientInfo[] clientInfos = policyInfo.getClients();
                        if (clientInfos != null) {
                            for (int j = 0; j < clientInfos.length; j++) {
                                // add host nodes under list
                                model.addNode(clientCollection,
                                        new ClientNode(clientInfos[j]));
                            }
                        }
                    }
                }
                break;
                case 1:
                {
                    switch (policyInfo.getAttributes().getPolicyType()) {
                        case 4:
                        {
                            // Create an oracle instance list
                            OracleInstanceCollection instanceCollection = new OracleInstanceCollection();
                            model.addNode(classNode, instanceCollection);
                            OracleInstanceInfo[] instanceInfos = policyInfo.getOracleInstances();
                            // fetchAllOracleInstances is called only when oiLoader is missing or
                            // holds no instances, so a load that yields nothing is tried again for
                            // the next policy that reaches this path.
                            if(null == oiLoader ||  null == oiLoader.getAllInstances() || 0 == oiLoader.getAllInstances().size()){
                                fetchAllOracleInstances(true, policyResources, messageLogger);
                            }
                            // When the combined list is non-empty it replaces the instances stored
                            // on policyInfo, so the PolicyInfo itself is changed; otherwise
                            // policyInfo keeps its list and the collection stays empty.
                            OracleInstanceInfo[] fullinstances = OraclePolicyHelper.INSTANCE.getCombinedFullOracleInstanceInfo(instanceInfos, oiLoader);
                            if (fullinstances != null && fullinstances.length > 0) {
                                // add host nodes under list
                                policyInfo.setOracleInstances(fullinstances);
                                for (int j = 0; j < fullinstances.length; j++)
                                    model.addNode(instanceCollection, new OracleInstanceNode(fullinstances[j]));
                            }
                        }
                        break;
                        case 15:
                        {
                            //Create SQL instance collection
                            SqlInstanceCollection sqlInstanceCollection = new SqlInstanceCollection();
                            model.addNode(classNode, sqlInstanceCollection);
                            SqlInstanceInfo[] sqlInstanceInfos = policyInfo.getSqlInstances();
                            
                            SqlInstanceInfo[] fullsqlinstances = SqlPolicyHelper.INSTANCE.getCombinedFullSqlInstanceInfo(sqlInstanceInfos, siLoader);
                            if(fullsqlinstances != null && fullsqlinstances.length > 0){
                                policyInfo.setSqlInstances(fullsqlinstances);
                                for(int j = 0; j < fullsqlinstances.length; j++)
                                    model.addNode(sqlInstanceCollection, new SqlInstanceNode(fullsqlinstances[j]));
                            }
                        }
                        // Case 15 has no break and falls into default, which only breaks.
                        default:
                            break;
                    }
                }
                break;
                case 2:
                    switch (policyInfo.getAttributes().getPolicyType()) {
                        case 4:
                        {
                           OracleInstanceGroupCollection oracleInstanceGroupCollection = new OracleInstanceGroupCollection();
                           OracleInstanceGroupsInfo[] OracleInstanceGroupInfos = policyInfo.getOracleInstanceGroups();
                           // The groups array must not be null, since its length is read before
                           // any check.
                           if (OracleInstanceGroupInfos.length > 0) {
                           model.addNode(classNode, oracleInstanceGroupCollection);
                              for (int j = 0; j < OracleInstanceGroupInfos.length; j++) {
                                    model.addNode(oracleInstanceGroupCollection,
                                         new OracleInstanceGroupNode(OracleInstanceGroupInfos[j]));
                                 }
                              // This break leaves the inner switch just as the one below does.
                              break;

                           } else if (OracleInstanceGroupInfos.length == 0){
                              model.addNode(classNode, oracleInstanceGroupCollection);
                           }
                           break;
                        }
                        case 15:
                        {
                            //Create SQL Instance groups collection
                            SqlInstanceGroupCollection sqlInstanceGroupCollection = new SqlInstanceGroupCollection();
                            SqlInstgrpInfo[]  sqlInstanceGroupInfos = policyInfo.getSqlInstanceGroups();
                            
                            // SQL instance groups get a collection node only when at least one
                            // group exists, while the Oracle branch above adds its collection even
                            // for an empty array.
                            if (sqlInstanceGroupInfos.length > 0){                            
                                model.addNode(classNode, sqlInstanceGroupCollection);                            
                                for (int j = 0; j < sqlInstanceGroupInfos.length; j++) {
                                     model.addNode(sqlInstanceGroupCollection,
                                             new SqlInstanceGroupNode(sqlInstanceGroupInfos[j]));
                                }
                            }
                        }
                        default:
                            break;
                    }
                    break;
                case 3:
                {
                    switch (policyInfo.getAttributes().getPolicyType()) {
                        case 15:
                        {
                            //Create SQL Availability Group collection
                            SqlAvailabilityGrpCollection sqlagCollection = new SqlAvailabilityGrpCollection();
                            model.addNode(classNode, sqlagCollection);                            
                            SqlAvailabilityGroupInfo[] sqlAgInfos = policyInfo.getSqlAvailabilityGroups();
                                                                                    
                            // When the combined list is non-empty it replaces the availability
                            // groups stored on policyInfo.
                            SqlAvailabilityGroupInfo[] fullsqlag = SqlPolicyHelper.INSTANCE.getCombinedFullSqlAvailabilityGrpInfo(sqlAgInfos, sagLoader);
                            if(fullsqlag != null && fullsqlag.length > 0 ){
                                policyInfo.setSqlAvailabilityGroups(fullsqlag);
                                
                                for(int j = 0; j < fullsqlag.length; j++) {
                                    model.addNode(sqlagCollection, new SqlAvailabilityGrpNode(fullsqlag[j]));
                                }                                                               
                            }
                        }
                        default:
                        {
                            break;
                        }
                    }                    
                }
                break;
                default:
                    break;
            }
            // Create a file collection for the backup selection list.
            FileCollection fileCollection = new FileCollection();
            model.addNode(classNode, fileCollection);
            
            // Create a exclude file list for the exclude list.
            ExcludeFileCollection excludefileCollection = new ExcludeFileCollection();
            // The exclude collection is always built, but it is attached to the policy node only
            // for policy type 49.
            if(policyInfo.getAttributes().getPolicyType() == 49){
                model.addNode(classNode,excludefileCollection);
            }
            // Create the child nodes for each schedule element.
            ScheduleInfo[] scheduleInfos = policyInfo.getSchedules();
            // Schedule nodes go into the collection that was added to the class node before the
            // client branch.
            for (int j = 0; j < scheduleInfos.length; j++) {
                model.addNode(scheduleCollection,
                        new ScheduleNode(scheduleInfos[j]));
            }
            
            // Create the child node for each entry in the backup selections
            // list.
            BackupSelectionInfo[] backupSelectionInfos =
                    policyInfo.getBackupSelections();
            // Null or empty selection arrays leave the file collection in the tree with no
            // children.
            if (backupSelectionInfos != null && 
                    backupSelectionInfos.length > 0) {
                for (int j = 0; j < backupSelectionInfos.length; j++) {
                    model.addNode(fileCollection,
                            new FileNode(backupSelectionInfos[j]));
                }
            }
            
            //   Create the child node for each entry in the exclude list
            ExcludeSelectionInfo[] excludeSelectionInfos = policyInfo.getExcludeSelections();
            if(excludeSelectionInfos != null && excludeSelectionInfos.length >0 ){
                for(int j = 0 ; j < excludeSelectionInfos.length; j++){
                    model.addNode(excludefileCollection, new ExcludeFileNode(excludeSelectionInfos[j]));
                }
            }
        }
    }
       
    /**
     * Waits for a single policy load from the delegate and keeps either the delivered policies or
     * the portal exception that ended it.
     */
    static class PolicyLoadingListener extends PolicyModelAdapter {
        private IPolicyDelegate policyPortal__;
        private PolicyInfo[] allPolicies__ = null;
        private PortalException portalException__ = null;
        private boolean loadFinished__ = false;

        public PolicyLoadingListener(IPolicyDelegate policyDelegate) {
            policyPortal__ = policyDelegate;
        }

        @Override
        public synchronized void modelChanged(PolicyModelEvent e) {
            // Only events whose type has a bit of 0x18 set carry the policy list; any other event
            // still ends the wait, and getAllPolicies then returns null.
            if ((e.getEventType() & 0x18) != 0) {
                // take over the policies delivered with the event
                allPolicies__ = e.getAllPolicies();
            }
            // The listener serves a single load: it unregisters itself, marks the load finished
            // and wakes every thread waiting on its monitor, whether or not policies arrived.
            policyPortal__.removePolicyModelListener(this);
            loadFinished__ = true;
            notifyAll();
        }

        @Override
        public synchronized void portalException(PortalExceptionEvent e) {
            PortalException pe = e.getPortalException();
            portalException__ = pe;
            policyPortal__.removePolicyModelListener(this);
            loadFinished__ = true;
            notifyAll();
        }

        public boolean isLoadFinished() {
            return loadFinished__;
        }
        
        /**
         * @return true if no portal exception was thrown during load
         */
        public synchronized boolean isLoadSuccessful() {
            // True also while the load is still running, because no exception has been stored yet.
            return portalException__ == null;
        }

        /**
         * @return the PolicyInfos returned by policyPortal__
         */
        public PolicyInfo[] getAllPolicies() {
            // Null if the load failed or the finishing event carried no policy list.
            return allPolicies__;
        }

        /**
         * @return non-null if policyPortal__ threw a PortalException
         */
        public PortalException getPortalException() {
            return portalException__;
        }
    }

    /**
     * Applies the result of a finished LoadWorker to the target model: logs the failure cause,
     * sets the model state and loaded flags, registers portal listeners, installs the new root and
     * notifies the outcome.
     */
    void loadFinished(LoadWorker worker) {
        BackupPoliciesModel targetModel = worker.targetModel;
        BackupPoliciesModel scratchModel = worker.scratchModel;
        Command lastCommand = worker.lastCommand;
        DefaultPolicyResources policyResources = worker.policyResources_;
        boolean success;
        // The load counts as failed if no command ran, the last command returned non-zero, the
        // load was interrupted or an exception was caught.
        if (lastCommand == null || lastCommand.returnCode != 0
                || worker.loadInterrupted || worker.caughtException != null) {

            success = false;
            
            // Only one message is logged, in this order of precedence: interruption, then a caught
            // exception, then the command's return code.
            if (worker.loadInterrupted) {
                targetModel.notifyLogMessage(0, ST_ConnInt);
            } else if (worker.caughtException != null) {
                // The stored exception is rethrown only so each type can be logged through its own
                // catch clause.
                try {
                    throw worker.caughtException;
                } catch (PortalException pex) {
                    targetModel.notifyLogPortalException(pex);
                } catch (CommandOutputException coe) {
                    coe.printStackTrace();
                    targetModel.notifyLogMessage(0, coe.toString());
                } catch (Throwable throwable) {
                    targetModel.notifyLogThrowable(throwable);
                }
            } else if (lastCommand != null) {
                // Return codes 37 and 46 are reported as an unreachable server.
                if ( lastCommand.returnCode == 37 ||
                     lastCommand.returnCode == 46 ){
                     
                     // The message names both the target server and the login host of the worker's
                     // subject.
                     String loginServerName = AuthenticationUtil.getLoginHostName(worker.subject);

                    String[] fmtargs = new String[2];
                    fmtargs[0] = worker.serverName;
                    fmtargs[1] = loginServerName;

                    targetModel.notifyLogMessage(0,
                                SharedUtil.format(FMT_SERVER_UNREACHABLE,
                                fmtargs));


                } else if (lastCommand.returnCode >= 0) {
                    PortalException ex = new PortalException(
                            lastCommand.returnCode,
                            lastCommand.commandErrorMessage);
                    targetModel.notifyLogPortalException(ex);
                } else {
                    targetModel.notifyLogMessage(0,
                            lastCommand.commandErrorMessage);
                }
            }
        } else {
            success = true;
        }
        
        if (targetModel == null)
        {
            System.out.println("BackupPoliciesManager.java -> ERROR: TargetModel is null.");
            return;
        }
        
        // A model already in state 4 keeps it; otherwise the state becomes 2 on success and 3 on
        // failure.
        if (targetModel.getModelState() != 4) {
            int newModelState = success ? 2 : 3;
            targetModel.setModelState(newModelState);            
        }
        
        // The loaded tree is read from the scratch model's root, which may be the target model
        // itself.
        ClassCollection classCollection = worker.scratchModel.getRootNode();
        classCollection.setLoaded(success);

        if (policyResources != null) {
            policyResources.setModelLoaded(success);
        }
		if(Debug.doDebug(16)){
			debugPrintln(16,
            "loadFinished(ClassCollection, BackupPoliciesView): returning "
            + success);
		}

        // register the portal model listeners for this workspace
        ServerPortal serverPortal__ = PortalControl.getServerPortal(worker.subject, worker.serverName);
        IPolicyDelegate policyDelegate = serverPortal__.getPolicyDelegate();

        PolicyModelPortalListener portalListener =
                targetModel.getPortalListener();
        policyDelegate.addPolicyModelListener(portalListener);
        policyDelegate.addPolicyModelScheduleListener(portalListener);
        policyDelegate.addPolicyModelClientListener(portalListener);
        policyDelegate.addPolicyModelBkupSelListener(portalListener);
        policyDelegate.addPolicyModelExcludeSelListener(portalListener);
        // listeners for instances and instance groups
        policyDelegate.addPolicyModelInstanceListener(portalListener);
        policyDelegate.addPolicyModelInstanceGroupListener(portalListener);
        // Listener for availability group node addition and deletion
        policyDelegate.addPolicyModelAvailabilityGrpListener(portalListener);
        policyDelegate.addPolicyModelNASStorageListener(portalListener);
        

        // Adjusting is cleared before the root is replaced and the structure change is fired, so
        // listeners react to the finished tree.
        scratchModel.setModelAdjusting(false);

        // just go through the process of replacing the root node
        // to make sure that all listeners reflect the fact that the
        // new model is not empty anymore

        if (scratchModel != targetModel) {
            // When the load ran in a separate scratch model, its root is moved into the target
            // model.
            targetModel.setRootNode(classCollection);
        }
        targetModel.fireNodeStructureChanged(classCollection);

        // Policy resources and the target model are linked both ways, and the root collection gets
        // the same resources.
        if (policyResources != null) {
            // link this model to its *new* policy resources
            policyResources.setPolicyModel(targetModel);
        }
        // link policy resources to this target model
        targetModel.setPolicyResources(policyResources);
        // link classCollection to its policy resources
        classCollection.setPolicyResources(policyResources);
        // Exactly one outcome is notified, with interruption taking precedence over failure.
        if (worker.loadInterrupted) {
            targetModel.notifyOperationInterrupted();
        } else if (!success) {
            targetModel.notifyOperationFailed();
        } else {
            targetModel.notifyOperationSucceeded();
        }
    }
    
    
    /**
     * Load the list of DSSU pool schedules and put them in the
     * model provided.
     * @param model the model where to put the loaded schedules
     * @param subject JAAS Subject representing the security login
     * @param serverPortal portal to the master/remote server
     *        containing the policy/schedule configuration
     * @param modelCallback callback notified about the load
     */
    public void loadDSSUSchedules(DSSUScheduleModel model,
            Subject subject,
            ServerPortal serverPortal,
            BackupPoliciesModelCallback modelCallback) {
        
        // State 1 is set before the background load starts, so a call made while the state is 1
        // starts no second load and only adds its callback, which the running load will notify.
        model.addCallback(new ModelCallbackAdapter(modelCallback, model));
        if (model.getModelState() != 1) {
            model.setModelState(1);
            model.setModelAdjusting(true);
            
            loadDSSUSchedulesInBackground(model, subject, serverPortal);
        }
    }
    
    public void refreshDSSUSchedules(DSSUScheduleModel model,
            Subject subject,
            ServerPortal serverPortal,
            BackupPoliciesModelCallback callback) {
        
        
        // Unlike loadDSSUSchedules, the callback is added as given, without a
        // ModelCallbackAdapter, and the existing DSSU schedules are removed before the reload.
        model.addCallback(callback);
        if (model.getModelState() != 1) {
            model.setModelState(1);
            model.setModelAdjusting(true);
            
            model.removeDSSUSchedules();
            
            loadDSSUSchedulesInBackground(model, subject, serverPortal);
        }
    }
    
    /**
     * Start a worker thread in the background to fetch the DSSU schedules.
     */
    private void loadDSSUSchedulesInBackground(DSSUScheduleModel model,
            Subject subject,
            ServerPortal serverPortal) {
		if(Debug.doDebug(16)){
			debugPrintln(16,
				"loadDSSUSchedulesInBackground(DSSUScheduleModel, Subject)");
		}

        // The worker runs on its own thread, so this method returns before any schedule is loaded.
        DSSUWorker worker = new DSSUWorker(this, model, subject, serverPortal);        
        worker.start();
    }
    
    /**
     * Callback executed at the end of the DSSU schedule load to update
     * the model state and notify the model callbacks.
     * @param worker the worker that performed the load
     */
    void dssuScheduleLoadFinished(DSSUWorker worker) {
        // A null model skips all updates and notifications; with a model present, policyResources
        // must not be null, unlike in loadFinished.
        DSSUScheduleModel model = worker.model;
        DefaultPolicyResources policyResources = worker.policyResources_;
        boolean success = worker.success;        
        if (model != null) {
            if (model.getModelState() != 4) {
                int newModelState = success ? 2 : 3;
                model.setModelState(newModelState);            
            }

            ClassCollection classCollection = model.getRootNode();
            classCollection.setLoaded(success);
            policyResources.setModelLoaded(success);
			if(Debug.doDebug(16)){
				debugPrintln(16,
					"dssuLoadFinished(DSSUWorker): returning " + success);
			}


            // A caught exception is logged after the state and loaded flag are set, and before the
            // structure change is fired.
            if (worker.caughtException != null) {
                try {
                    throw worker.caughtException;
                } catch (PortalException pex) {
                    model.notifyLogPortalException(pex);
                } catch (Throwable throwable) {
                    model.notifyLogThrowable(throwable);
                }
            }
            
            // Adjusting is cleared before the structure change is fired so listeners see the
            // complete schedule tree.
            model.setModelAdjusting(false);
            model.fireNodeStructureChanged(classCollection);
            
            if (worker.loadInterrupted) {
                model.notifyOperationInterrupted();
            } else if (!success) {
                model.notifyOperationFailed();
            } else {
                model.notifyOperationSucceeded();
            }
        }
    }
       
    /**
     * Add DSSU schedule list from command results to the model passed in.
     * @param model the destination for the DSSU schedules
     * @param command that was executed to find the DSSU schedules
     */
    void addDSSUSchedules(DSSUScheduleModel model,
            ListDSSUSchedulesCommand command) {
        // Schedules go into the model's DSSU schedule collection, and messages are logged through
        // the model via a MessageLoggerAdapter.
        ScheduleCollection scheduleCollection = model.findDSSUScheduleCollection();
        addDSSUNodesToCollection(command, scheduleCollection, new MessageLoggerAdapter(model));
    }
    
}
