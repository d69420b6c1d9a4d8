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
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.utilities.Debug;

public class BackupPoliciesManager extends BackupPolicyObject implements BackupPolicyDialogConstants, NBUConstants, LocalizedString, VolumePoolListProvider, AttributesEditorAgent, UniqueClientListProvider, EventListener, NBUHelpConstants, PolicySnapshotMethodProvider, OperationDelegate, WizardCommandProxy
{
    /** Oracle instance loader */
    private OracleInstanceLoader oiLoader = null;

    /** SQL instance loader */
    private SqlInstanceLoader siLoader = null;

    /** SQL A.G loader */
    private SqlAvailabilityGrpLoader sagLoader = null;

    /**
      *
      * Add all required children to the view based on the type of the class
      *
      */
    private void addClassChildrenToView(String className, ClassNode classNode, AttributesNode attributesNode, ListSchedulesCommand listSchedules, ListIncludesCommand listIncludes, ListClientsCommand listClients, CatalogDisasterRecoveryInfoCommand catalogDisasterRecoveryInfoCommand, BackupPoliciesMessageLogger messageLogger)
    {
        // Nothing is added unless the policy resources have a model.
        DefaultPolicyResources policyResources = (DefaultPolicyResources) classNode.getPolicyResources();
        BackupPoliciesModel model = policyResources.getPolicyModel();
        if (model != null)
        {
            // add schedules and backup selections
            addNodesToCollection(listSchedules, classNode.getSchedules(), messageLogger);
            addNodesToCollection(listIncludes, classNode.getFiles(), messageLogger);

            // Query for clients/instances/instance groups
            //add children for nodes depending upon the type of Client List Type.
            if (attributesNode.getClientListType() == 0)
                addNodesToCollection(listClients, classNode.getClients(), messageLogger);

            else if (attributesNode.getClientListType() == 1)
            {
                if (attributesNode.getClassType() == 4)
                {
                    OracleInstanceCollection oInstCollection = classNode.getOracleInstances();
                    addNodesToCollection(listClients, oInstCollection, messageLogger);
                    // The children are read after the add, so the array covers the nodes just
                    // listed for this policy.
                    BackupPolicyNode[] halfInstNodes = oInstCollection.getChildren();

                    OracleInstanceInfo[] halfInstInfo = new OracleInstanceInfo[halfInstNodes.length];
                    // Get the node information from model and populate into the OracleInstanceInfo.
                    for (int index = 0; index < halfInstNodes.length; index++)
                    {
                        // Every child must be an OracleInstanceNode whose model is an
                        // OracleInstanceNodeInfoModel, or the cast throws ClassCastException.
                        halfInstInfo[index] = ((OracleInstanceNodeInfoModel) ((OracleInstanceNode) halfInstNodes[index]).getModel()).getInfo();
                    }
                    // Get the full Info for corresponding status.
                    // Of the type OracleInstanceInfo
                    OracleInstanceInfo[] fullInstInfo = null;
                    // If this instance is used in the current session then no point in re-calculating its full info.
                    if (oiLoader == null || oiLoader.getAllInstances() == null || oiLoader.getAllInstances().size() == 0)
                        fetchAllOracleInstances(true, policyResources, messageLogger);

                    fullInstInfo = OraclePolicyHelper.INSTANCE.getCombinedFullOracleInstanceInfo(halfInstInfo, oiLoader);

                    // Each partial entry is matched to the first full entry with an equal host and
                    // instance name, and the fields are copied onto that entry in place. An entry
                    // with no match keeps its partial data. The cost is nodes times full entries.
                    for (int index = 0; index < halfInstNodes.length; index++)
                    {
                        for (int indexIn = 0; indexIn < fullInstInfo.length; indexIn++)
                        {
                            // The host and instance name of each partial entry must be non-null,
                            // since equals is called on them.
                            if ((halfInstInfo[index].getHost().equals(fullInstInfo[indexIn].getHost()))
                                && (halfInstInfo[index].getInstanceName().equals(fullInstInfo[indexIn].getInstanceName())))
                            {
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
                }
                else
                {
                    SqlInstanceCollection sInstCollection = classNode.getSqlInstances();
                    // A null SQL instance collection skips the instance listing without error.
                    if (sInstCollection != null)
                    {
                        addNodesToCollection(listClients, sInstCollection, messageLogger);
                        BackupPolicyNode[] halfInstNodes = sInstCollection.getChildren();
                        SqlInstanceInfo[] halfInstInfo = new SqlInstanceInfo[halfInstNodes.length];

                        // Get the node information from model and populate into the SqlInstanceInfo.
                        for (int index = 0; index < halfInstNodes.length; index++)
                        {
                            halfInstInfo[index] = ((SqlInstanceNodeInfoModel) ((SqlInstanceNode) halfInstNodes[index]).getModel()).getInfo();
                        }
                        // Get the full Info for corresponding status.
                        // Of the type SqlInstanceInfo
                        SqlInstanceInfo[] fullInstInfo = null;
                        siLoader.loadInstancesFromCache(false);
                        fullInstInfo = SqlPolicyHelper.INSTANCE.getCombinedFullSqlInstanceInfo(halfInstInfo, siLoader);

                        for (int index = 0; index < halfInstNodes.length; index++)
                        {
                            for (int indexIn = 0; indexIn < fullInstInfo.length; indexIn++)
                            {
                                // SQL instances match only when client, name and database are all
                                // equal. The partial entry's three values must be non-null.
                                if ((halfInstInfo[index].getClient().equals(fullInstInfo[indexIn].getClient()))
                                    && (halfInstInfo[index].getName().equals(fullInstInfo[indexIn].getName())
                                    && (halfInstInfo[index].getDatabase().equals(fullInstInfo[indexIn].getDatabase()))))
                                {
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
                }
            }
            else if (attributesNode.getClientListType() == 3)
            {
                SqlAvailabilityGrpCollection sagCollection = classNode.getSqlAvailabilityGrps();
                if (sagCollection != null)
                {
                    addNodesToCollection(listClients, sagCollection, messageLogger);
                    BackupPolicyNode[] halfAgNodes = sagCollection.getChildren();
                    SqlAvailabilityGroupInfo[] halfAgInfo = new SqlAvailabilityGroupInfo[halfAgNodes.length];

                    // Get the node information from model and populate into the AvailabilityGrpInfo.
                    for (int index = 0; index < halfAgNodes.length; index++)
                    {
                        halfAgInfo[index] = ((SqlAvailabilityGrpNodeInfoModel)
                            ((SqlAvailabilityGrpNode) halfAgNodes[index]).getModel()).getInfo();
                    }
                    // Get the full Info for corresponding status.
                    // Of the type SqlAvailabilityGroupInfo
                    SqlAvailabilityGroupInfo[] fullAgInfo = null;
                    sagLoader.loadAvailabilityGrpFromCache(false);
                    fullAgInfo = SqlPolicyHelper.INSTANCE.getCombinedFullSqlAvailabilityGrpInfo(halfAgInfo, sagLoader);

                    for (int index = 0; index < halfAgNodes.length; index++)
                    {
                        for (int indexIn = 0; indexIn < fullAgInfo.length; indexIn++)
                        {
                            // Availability groups use the same three-part match as SQL instances:
                            // client, name and database. The first match wins.
                            if ((halfAgInfo[index].getClient().equals(fullAgInfo[indexIn].getClient()))
                                && (halfAgInfo[index].getName().equals(fullAgInfo[indexIn].getName())
                                && (halfAgInfo[index].getDatabase().equals(fullAgInfo[indexIn].getDatabase()))))
                            {
                                halfAgInfo[index].setClient(fullAgInfo[indexIn].getClient());
                                halfAgInfo[index].setCluster(fullAgInfo[indexIn].getCluster());
                                halfAgInfo[index].setCluster(fullAgInfo[indexIn].getCluster());
                                halfAgInfo[index].setID(fullAgInfo[indexIn].getID());
                                halfAgInfo[index].setName(fullAgInfo[indexIn].getName());
                                halfAgInfo[index].setRegistered(fullAgInfo[indexIn].getRegistered());
                                halfAgInfo[index].setState(fullAgInfo[indexIn].getState());
                                halfAgInfo[index].setVerifier(fullAgInfo[indexIn].getVerifier());
                                halfAgInfo[index].setDatabase(fullAgInfo[indexIn].getDatabase());
                                break;
                            }
                        }
                    }
                }
            }
            else if (attributesNode.getClientListType() == 2)
            {
                // Only class types 4 and 15 have instance groups. Every other class type adds
                // nothing here.
                switch (attributesNode.getClassType())
                {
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
            // This tests the class node's own type, not the attributes node used above.
            if (classNode.getClassType() == 35)
            {
                // add catalog disaster recovery info
                try
                {
                    // If the results cannot be parsed, the error is logged and the policy info
                    // keeps whatever DR info it held before.
                    DisasterRecoveryInfo drInfo = DisasterRecoveryInfo.create(catalogDisasterRecoveryInfoCommand.getResults());
                    PolicyInfo policyInfo = ((ClassNodeInfoModel) classNode.getModel()).getInfo();
                    policyInfo.setCatalogDRInfo(drInfo);
                }
                catch (NBUCommandOutputException e)
                {
                    messageLogger.logThrowable(e);
                }
            }
        }
    }

    /**
      *
      * Load all Oracle instances from the server into a new
      * instance loader (oiLoader) and wait until loading ends.
      *
      */
    void fetchAllOracleInstances(boolean refresh, DefaultPolicyResources policyResources, BackupPoliciesMessageLogger messageLogger)
    {
        ServerPortal serverPortal = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName());
        // Each fetch replaces oiLoader with a fresh loader, so earlier results are dropped.
        oiLoader = new OracleInstanceLoader(refresh, serverPortal);
        try
        {
            // This waits on the loader's own monitor and re-checks the finished flag after each
            // wake-up. The calling thread blocks until the loader reports it has finished, so the
            // loader must notify on that monitor when loading ends.
            synchronized (oiLoader)
            {
                while (!oiLoader.isLoadFinished())
                    oiLoader.wait();
            }
            // Failure is reported through the loader's stored exception rather than thrown by the
            // wait. It is logged here and oiLoader keeps the failed loader.
            if (!oiLoader.isLoadSuccessful())
                throw oiLoader.getPortalException();
        }
        catch (PortalException ex)
        {
            messageLogger.logPortalException(ex);
        }
        catch (InterruptedException e)
        {
            messageLogger.logThrowable(e);
        }
    }

    /**
      *
      * Execute the command asking for clients, volume pools, etc.
      *
      */
    private void addNodesToCollection(ListClassElementsCommand command, BackupPolicyLeafNode parentNode, BackupPoliciesMessageLogger messageLogger)
    {
        // The listener's fields must be set before processResults, because the results are handed
        // to the view through them.
        ElementsListener classElementsListener = new ElementsListener(this);

        // Set required info.
        DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
        classElementsListener.policyResources = policyResources;
        classElementsListener.messageLogger = messageLogger;
        classElementsListener.model = policyResources.getPolicyModel();

        // add elements to view
        command.processResults(classElementsListener, parentNode);

        // The logger and model are cleared once the results are processed, so the listener does
        // not keep them. policyResources is left set.
        classElementsListener.messageLogger = null;
        classElementsListener.model = null;
    }

    /**
      *
      * Execute the command asking for DSSU Paths.
      *
      */
    private void addDSSUNodesToCollection(ListClassElementsCommand command, BackupPolicyLeafNode parentNode, BackupPoliciesMessageLogger messageLogger)
    {
        // Unlike the general listener, this one gets no policy resources and is constructed
        // without this manager.
        DSSUElementsListener classElementsListener = new DSSUElementsListener();

        // Set Required information
        DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
        classElementsListener.messageLogger = messageLogger;
        classElementsListener.model = policyResources.getPolicyModel();

        // add elements to view
        command.processResults(classElementsListener, parentNode);

        classElementsListener.messageLogger = null;
        classElementsListener.model = null;
    }

    /**
      *
      * Load the data of the class collection's model, forcing a refresh.
      *
      */
    private void loadData(ClassCollection classCollection, BackupPoliciesView activeView, boolean isInitialLoad)
    {
        DefaultPolicyResources policyResources = (DefaultPolicyResources) classCollection.getPolicyResources();

        BackupPoliciesModel model = policyResources.getPolicyModel();

        // Loading from a class collection always forces a refresh.
        loadData(model, activeView, true, isInitialLoad);
    }

    /**
      *
      * Initial load of the model's data without a forced refresh.
      *
      */
    void loadData(BackupPoliciesModel model, BackupPoliciesView activeView)
    {
        // This is the initial load, without a forced refresh.
        loadData(model, activeView, false, true);
    }

    /**
      *
      * Show the view as busy, start loading the model's data
      * and get the default job priorities.
      *
      */
    private void loadData(BackupPoliciesModel model, BackupPoliciesView activeView, boolean forceRefresh, boolean isInitialLoad)
    {
        // We can safely assume that the use of this model implies the active view's busy
        // cursor should be turned on.  This way in cases where there is no data to load all
        // we need to do to remove it is set busy false.
        activeView.showBusy(true);

        UIArgumentSupplier argumentSupplier = activeView.getUIArgumentSupplier();

        Subject subject = argumentSupplier.getSubject();
        loadModelData(model, subject, argumentSupplier, new ModelCallback(activeView), activeView, forceRefresh, isInitialLoad);

        // This runs right after the background load is started, or after it was skipped because a
        // load was already running. It does not wait for the model data.
        getDefaultJobPriorities(argumentSupplier);
    }

    /**
      *
      * Initiates the data load for the model
      *
      */
    private void loadModelData(BackupPoliciesModel model, Subject subject, UIArgumentSupplier argumentSupplier, BackupPoliciesModelCallback modelCallback, BackupPoliciesView activeView, boolean forceRefresh, boolean isInitialLoad)
    {
        // The callback is registered before the state check, so a caller that finds a load already
        // running is still told when that load ends. Each call adds another adapter, so repeated
        // calls mean repeated notifications.
        model.addCallback(new ModelCallbackAdapter(modelCallback, model));

        // Return if the model is already loading
        if (model.getModelState() == 1)
        {
            return;
        }
        // The state is set before the worker starts, so a request arriving while the worker runs
        // sees the load as in progress.
        model.setModelState(1);

        // load data into a scratch model in the background
        BackupPoliciesModel scratchModel = BackupPoliciesModel.createScratchModel(argumentSupplier.getServerName());

        scratchModel.setModelAdjusting(true);

        loadDataInBackground(model, scratchModel, subject, argumentSupplier, activeView, forceRefresh, isInitialLoad);
    }

    /**
      *
      * Load data into model objects
      * A worker thread is used for this purpose
      *
      */
    private void loadDataInBackground(BackupPoliciesModel model, BackupPoliciesModel scratchModel, Subject subject, UIArgumentSupplier argumentSupplier, BackupPoliciesView activeView, boolean forceRefresh, boolean isInitialLoad)
    {
        // The message is built only when debug level 16 is enabled.
        if (Debug.doDebug(16))
        {
            debugPrintln(16, "loadData(BackupPoliciesModel, BackupPoliciesModel, BackupPoliciesView)");
        }
        // The worker runs on its own thread and this method returns at once. Results and errors
        // come back through the model callbacks and the message logger adapter.
        LoadWorker worker = new LoadWorker(this, model, scratchModel, subject, argumentSupplier, forceRefresh, isInitialLoad, new MessageLoggerAdapter(model), activeView);
        worker.start();
    }
}
