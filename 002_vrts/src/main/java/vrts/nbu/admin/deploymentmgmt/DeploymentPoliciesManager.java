package vrts.nbu.admin.deploymentmgmt;

import java.awt.Cursor;
import java.awt.Window;
import java.util.EventListener;
import java.util.HashMap;
import java.util.List;

import javax.security.auth.Subject;

import vrts.common.swing.BusyAnimation;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.deploymentmgmt.command.AddScheduleCommand;
import vrts.nbu.admin.deploymentmgmt.command.ListClassCommand;
import vrts.nbu.admin.deploymentmgmt.command.ListClassElementsCommand;
import vrts.nbu.admin.deploymentmgmt.command.ListClientsCommand;
import vrts.nbu.admin.deploymentmgmt.command.ListSchedulesCommand;
import vrts.nbu.admin.deploymentmgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.deploymentmgmt.common.ClassNameValidator;
import vrts.nbu.admin.deploymentmgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClientCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ClientNode;
import vrts.nbu.admin.deploymentmgmt.common.node.CompositeNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyLeafNode;
import vrts.nbu.admin.deploymentmgmt.common.node.OperationDelegate;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ServerAttributesCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ServerClientCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ServerCompositeCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ServerScheduleCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.deploymentmgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.deploymentmgmt.common.policymodel.DeploymentPoliciesModel;
import vrts.nbu.admin.deploymentmgmt.common.policymodel.DeploymentPoliciesModelCallback;
import vrts.nbu.admin.deploymentmgmt.common.policymodel.DeploymentPolicyModelPortalListener;
import vrts.nbu.admin.deploymentmgmt.dialogs.EditAttributesDialog;
import vrts.nbu.admin.deploymentmgmt.dialogs.EditScheduleDialog;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPolicyModelAdapter;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPolicyModelEvent;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPolicyPortalFriend;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.IDeploymentPolicyDelegate;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.nbu.admin.icache.intf.IDeploymentPolicyPortal;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.policymgmt.command.AddClientCommand;
import vrts.nbu.admin.policymgmt.command.ChangeScheduleWindowCommand;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.Command;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.AuthenticationUtil;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class DeploymentPoliciesManager extends BackupPolicyObject
        implements BackupPolicyDialogConstants, NBUConstants, LocalizedConstants, AttributesEditorAgent,
        EventListener, NBUHelpConstants, OperationDelegate {

    private Object deactivateLock = new Object();
    private Object activateLock = new Object();

    static int activeThreadCount = 0;
    static int deactiveThreadCount = 0;

    private ClassNameValidator classNameValidator = new ClassNameValidator();
    private NullInputValidator nullInputValidator = new NullInputValidator();
    private SpacesInInputValidator spacesInInputValidator = new SpacesInInputValidator();
    private UnknownClassNameValidator unknownClassNameValidator = new UnknownClassNameValidator();

    HashMap<String, String> defPrioritiesMap = new HashMap<>();

    static final int TIMING_DEBUG_LEVEL = 8192;
    static final int HI_PRI_DEBUG_LEVEL = 8;

    static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    private static final Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

    static int deleteThreadcnt = 0;
    private Object deleteThreadLock = new Object();

    private EditAttributesDialog changeAttributesDialog = null;
    private EditScheduleDialog newScheduleDialog = null;
    private EditAttributesDialog newClientDialog = null;

    private final BusyAnimation busyAnimtion = new BusyAnimation(true);

    private boolean saveAttributesNodeChangesSuccess = false;

    /**
     * This is a one-shot listener for a single portal load. Callers wait on its monitor until
     * loadFinished__ is set by either a response or an exception.
     */
    static class PolicyLoadingListener extends DeploymentPolicyModelAdapter {
        private DeploymentPolicyInfo[] allPolicies__ = null;
        private PortalException portalException__ = null;

        private boolean loadFinished__ = false;
        private IDeploymentPolicyDelegate policyPortal__;

        public PolicyLoadingListener(IDeploymentPolicyDelegate policyPortal) {
            policyPortal__ = policyPortal;
        }

        /**
         * The listener handles only one response. It removes itself on the first event of any
         * type, marks the load finished, and wakes every thread waiting on this object. An event
         * without the policy-list bits still ends the load as successful, but the policies stay
         * null.
         */
        public synchronized void modelChanged(DeploymentPolicyModelEvent e) {
            // Only responses that carry the policy list update the cached policies
            if ((e.getEventType() & 0x18) != 0) {
                allPolicies__ = e.getAllPolicies();
            }

            this.policyPortal__.removePolicyModelListener(this);
            loadFinished__ = true;
            notifyAll();
        }

        /**
         * A failure ends the load the same way as a response does. The stored exception makes
         * isLoadSuccessful() return false from then on.
         */
        public synchronized void portalException(PortalExceptionEvent event) {
            PortalException e = event.getPortalException();
            portalException__ = e;
            this.policyPortal__.removePolicyModelListener(this);

            loadFinished__ = true;
            notifyAll();
        }

        public synchronized boolean isLoadFinished() {
            return loadFinished__;
        }

        public synchronized boolean isLoadSuccessful() {
            return portalException__ == null;
        }

        /**
         * This returns null until a response carrying the policy list has arrived, and it stays
         * null after a failed load.
         */
        public DeploymentPolicyInfo[] getAllPolicies() {
            return allPolicies__;
        }

        public synchronized PortalException getPortalException() {
            return portalException__;
        }
    }

    private IDeploymentPolicyPortal deploymentPolicyPortal = null;

    boolean isNBUVersion652OrHigher = false;

    private DeploymentPoliciesManager() {
        initialize();
    }

    public static void deInitialize() {
        synchronized (DeploymentPoliciesManager.class) {
            sharedInstance = null;
        }
    }

    private static DeploymentPoliciesManager sharedInstance = null;

    /**
     * The manager is created lazily under the class lock, so concurrent first calls get the same
     * instance. After deInitialize() the next call builds a new manager and runs initialize()
     * again.
     */
    public static DeploymentPoliciesManager sharedInstance() {
        synchronized (DeploymentPoliciesManager.class) {
            if (sharedInstance == null) {
                DeploymentPoliciesManager newManager = new DeploymentPoliciesManager();
                sharedInstance = newManager;
            }
            return sharedInstance;
        }
    }

    public DeploymentPoliciesPanel getNBEPanel(UIArgumentSupplier argSupplier) {
        DeploymentPoliciesPanel nbePanel = new DeploymentPoliciesPanel(this, argSupplier);

        return nbePanel;
    }

    /**
     * The add-schedule, add-client and change-window commands are created once per manager
     * instance and reused.
     */
    private void initialize() {
        if (Debug.doDebug(TIMING_DEBUG_LEVEL))
            debugPrintln(TIMING_DEBUG_LEVEL, "initialize(): start");

        addSchedule = new AddScheduleCommand();
        addClient = new AddClientCommand();

        changeScheduleWindow = new ChangeScheduleWindowCommand();

        if (Debug.doDebug(TIMING_DEBUG_LEVEL))
            debugPrintln(TIMING_DEBUG_LEVEL, "initialize(): end");
    }

    public void showHelp(String logicalID, Window window) {
        Util.showHelpTopic("Main", logicalID, window);
    }

    public void closeNBEPanel(DeploymentPoliciesPanel nbePanel) {
        if (nbePanel != null)
            nbePanel.closeApp();
    }

    private AddScheduleCommand addSchedule = null;
    private AddClientCommand addClient = null;
    private ChangeScheduleWindowCommand changeScheduleWindow = null;

    /**
     * A PortalException is thrown when the policy's configuration cannot be fetched from the
     * portal.
     */
    public ClassNode addClassToView(ClassCollection baseNode, String className, BackupPoliciesView addView)
            throws ServerException, PortalException {
        ListClassCommand listClass = new ListClassCommand();
        ListSchedulesCommand listSchedules = new ListSchedulesCommand();
        ListClientsCommand listClients = new ListClientsCommand();
        ClassNode node = null;
        AttributesNode attributesNode = null;

        attributesNode = loadClassConfiguration(className);

        if (attributesNode != null)
            node = addClassNodesToView(baseNode, className, listClass, attributesNode, listSchedules, listClients,
                    addView.getMessageLogger());

        return node;
    }

    /**
     * Only the first returned entry is used. A null or empty result, or a null first entry, raises
     * PortalException 651 instead of returning null.
     */
    private AttributesNode loadClassConfiguration(String className) throws PortalException {
        DeploymentPolicyInfo[] policyInfo = deploymentPolicyPortal.getDeploymentPolicy(className);

        if (policyInfo == null || policyInfo.length == 0 || policyInfo[0] == null) {
            throw new PortalException(651, ERR_DEPLOYMENT_ATTRIBUTES_POLICY_FETCH_ERRROR);
        }

        AttributesNode attrNode = new AttributesNode(policyInfo[0].attributes_);

        return attrNode;
    }

    /**
     * This returns null when the resources hold no model. The locally built node is replaced by
     * the one found in the model after addPolicy, so callers get the node that is actually in the
     * tree.
     */
    private static ClassNode addClassNodesToView(ClassCollection baseNode, String className,
                                                 ListClassCommand listClass, AttributesNode attributesNode, ListSchedulesCommand listSchedules,
                                                 ListClientsCommand listClients, BackupPoliciesMessageLogger logger) {
        ClassNode node = null;
        DefaultPolicyResources nodeResources = (DefaultPolicyResources) baseNode.getPolicyResources();
        DeploymentPoliciesModel model = nodeResources.getPolicyModel();

        if (model != null) {
            node = new ClassNode(className);
            DeploymentPolicyInfo policyInfo = ((ClassNodeInfoModel) node.getModel()).getInfo();
            PolicyAttrInfo attributes = ((AttributesNodeInfoModel) attributesNode.getModel()).getInfo();

            policyInfo.setAttributes(attributes);
            DeploymentPolicyPortalFriend policyFriend = getPolicyFriend(nodeResources);
            policyFriend.addPolicy(policyInfo);
            node = model.getRootNode().findClass(className);

            // Schedules and clients are added only when the class listing returned 0. Otherwise
            // the class name, return code and error text are logged.
            if (listClass.returnCode == 0)
                addClassChildrenToView(node, listSchedules, listClients, logger);
            else {
                String[] params = new String[]{className, String.valueOf(listClass.returnCode),
                        listClass.commandErrorMessage};
                logger.logMessage(0, format(READ_CLASS_CONFIG_FAILED_MSG, params));
            }
        }

        return node;
    }

    private static void addClassChildrenToView(ClassNode parentNode, ListSchedulesCommand listSchedules,
                                               ListClientsCommand listClients, BackupPoliciesMessageLogger logger) {
        DefaultPolicyResources nodeResources = (DefaultPolicyResources) parentNode.getPolicyResources();
        DeploymentPoliciesModel model = nodeResources.getPolicyModel();

        if (model != null) {
            addNodesToCollection(listSchedules, parentNode.getSchedules(), logger);
            addNodesToCollection(listClients, parentNode.getClients(), logger);
        }
    }

    /**
     * The logger is attached only while processResults runs and is cleared afterwards, so the
     * shared listener object does not keep it.
     */
    private static void addNodesToCollection(ListClassElementsCommand listCommand, DeploymentPolicyLeafNode leafNode, BackupPoliciesMessageLogger logger) {
        ElementsListener listener = new ElementsListener();
        DefaultPolicyResources parentResources = (DefaultPolicyResources) leafNode.getPolicyResources();

        listener.policyResources = parentResources;
        listener.messageLogger = logger;
        listCommand.processResults(listener, leafNode);

        listener.messageLogger = null;
    }

    /**
     * A reload from a collection node always forces a refresh.
     */
    private void loadData(ClassCollection node, BackupPoliciesView activeView, boolean newCollection) {
        DefaultPolicyResources parentResources = (DefaultPolicyResources) node.getPolicyResources();
        DeploymentPoliciesModel model = parentResources.getPolicyModel();

        loadData(model, activeView, true, newCollection);
    }

    /**
     * This package-level entry point never forces a refresh and always treats the collection as
     * new.
     */
    void loadData(DeploymentPoliciesModel model, BackupPoliciesView activeView) {
        loadData(model, activeView, false, true);
    }

    /**
     * The busy indicator is switched on before the background load starts.
     */
    private void loadData(DeploymentPoliciesModel model, BackupPoliciesView activeView, boolean forceRefresh,
                          boolean newCollection) {
        activeView.showBusy(true);

        UIArgumentSupplier supplier = activeView.getUIArgumentSupplier();
        Subject subject = supplier.getSubject();

        DeploymentPoliciesModelCallback callback = new ModelCallback(activeView);

        loadModelData(model, subject, supplier, callback, activeView, forceRefresh, newCollection);
    }

    /**
     * The callback is added on every call, even while a load is running, so a late caller is still
     * notified by the load already in progress. Only the first caller starts a worker. The tree is
     * built into a separate scratch model, so the shown model changes only when loadFinished()
     * swaps the root in.
     */
    private void loadModelData(DeploymentPoliciesModel model, Subject subject, UIArgumentSupplier supplier,
                               DeploymentPoliciesModelCallback callback, BackupPoliciesView activeView, boolean forceRefresh,
                               boolean newCollection) {
        model.addCallback(new ModelCallbackAdapter(callback, model));

        // State 1 means a load is already in progress
        if (model.getModelState() != 1) {
            model.setModelState(1);

            DeploymentPoliciesModel tempModel = DeploymentPoliciesModel.createScratchModel(supplier.getServerName());

            tempModel.setModelAdjusting(true);
            loadDataInBackground(model, tempModel, subject, supplier, activeView, forceRefresh, newCollection);
        }
    }

    private void loadDataInBackground(DeploymentPoliciesModel targetModel, DeploymentPoliciesModel scratchModel,
                                      Subject subject, UIArgumentSupplier supplier, BackupPoliciesView activeView, boolean forceRefresh, boolean newCollection) {
        if (Debug.doDebug(16))
            debugPrintln(16,
                    "loadData(DeploymentPoliciesModel, DeploymentPoliciesModel, BackupPoliciesView)");

        LoadWorker worker = new LoadWorker(this, targetModel, scratchModel, subject, supplier, forceRefresh, newCollection,
                activeView);

        worker.start();
    }

    /**
     * Only policies of type 46 are added, and all others are skipped. Each added policy gets a
     * class node with attributes, schedule collection and client collection children. The policies
     * array and each policy's client array must be non-null, while empty ones add nothing.
     */
    public void addAllPolicies(ClassCollection rootNode, DeploymentPoliciesModel model,
                               DeploymentPolicyInfo[] policies) {
        DeploymentPolicyInfo policyInfo = null;

        for (int i = 0; i < policies.length; i++) {
            policyInfo = policies[i];

            if (policyInfo.attributes_.getPolicyType() == 46) {
                ClassNode classNode = new ClassNode(policyInfo);

                model.addNode(rootNode, classNode);

                AttributesNode attributesNode = new AttributesNode(policyInfo.getAttributes());

                model.addNode(classNode, attributesNode);
                // The class node is marked changed only after its attributes child exists, so
                // listeners see the node with its attributes.
                model.changeNode(classNode);

                ScheduleCollection scheduleCollection = new ScheduleCollection();
                model.addNode(classNode, scheduleCollection);

                ClientCollection clientCollection = new ClientCollection();
                model.addNode(classNode, clientCollection);

                ClientInfo[] clients = policyInfo.getClients();
                for (int j = 0; j < clients.length; j++) {
                    ClientNode clientNode = new ClientNode(clients[j]);

                    model.addNode(clientCollection, clientNode);
                }

                List<ScheduleInfo> schedules = policyInfo.getSchedules();
                for (int j = 0; j < schedules.size(); j++) {
                    ScheduleNode node = new ScheduleNode(schedules.get(j));
                    model.addNode(scheduleCollection, node);
                }
            }
        }
    }

    /**
     * This runs once the background worker has ended. The load counts as successful only if the
     * last command returned 0, the worker was not interrupted and no exception was caught. Errors
     * are logged before the state changes, the new root is installed before the structure event
     * fires, and the outcome is notified last, so callbacks see the final tree and state.
     */
    void loadFinished(LoadWorker worker) {
        DeploymentPoliciesModel targetModel = worker.targetModel;
        DeploymentPoliciesModel scratchModel = worker.scratchModel;
        Command cmd = worker.lastCommand;
        DefaultPolicyResources classResources = worker.policyResources_;

        boolean status = false;

        if ((cmd != null) && (cmd.returnCode == 0) && (worker.loadInterrupted == false)
                && (worker.caughtException == null)) {
            status = true;
        } else {
            if (worker.loadInterrupted)
                targetModel.notifyLogMessage(0, ST_ConnInt);
            else if (worker.caughtException != null) {
                try {
                    // Rethrowing lets the catch clauses sort the stored exception by type. Portal
                    // exceptions, command output errors and anything else each go to a different
                    // log call.
                    throw worker.caughtException;
                } catch (PortalException pex) {
                    targetModel.notifyLogPortalException(pex);
                } catch (CommandOutputException e) {
                    e.printStackTrace();
                    targetModel.notifyLogMessage(0, e.toString());
                } catch (Throwable t) {
                    targetModel.notifyLogThrowable(t);
                }
            } else if (cmd != null) {
                // Return codes 37 and 46 mean the server could not be reached
                if ((cmd.returnCode == 37) || (cmd.returnCode == 46)) {
                    String s = worker.serverName;
                    String loginServer = AuthenticationUtil.getLoginHostName(worker.subject);

                    targetModel.notifyLogMessage(0,
                            SharedUtil.format(FMT_SERVER_UNREACHABLE, new String[]{s, loginServer}));
                } else if (cmd.returnCode >= 0) {
                    PortalException pex = new PortalException(cmd.returnCode, cmd.commandErrorMessage);

                    targetModel.notifyLogPortalException(pex);
                } else {
                    targetModel.notifyLogMessage(0, cmd.commandErrorMessage);
                }
            }
        }

        if (targetModel == null) {
            Debug.println("DeploymentPoliciesManager.java -> ERROR: TargetModel is null.");
            return;
        }

        // A model already in state 4 keeps that state. Otherwise it becomes 2 on success or 3 on
        // failure.
        if (targetModel.getModelState() != 4) {
            int newState = status ? 2 : 3;
            targetModel.setModelState(newState);
        }

        // The tree was built in the scratch model, and its root is what gets published to the
        // target model.
        ClassCollection classRoot = worker.scratchModel.getRootNode();
        classRoot.setLoaded(status);

        if (classResources != null) {
            classResources.setModelLoaded(status);
        }

        if (Debug.doDebug(16)) {
            String msg = "loadFinished(ClassCollection, BackupPoliciesView): returning " + status;
            debugPrintln(16, msg);
        }

        // The target model's portal listener is registered for policy, schedule and client changes
        // on the server this worker loaded from. This happens whether the load succeeded or not.
        IDeploymentPolicyDelegate policyDelegate = PortalControl.getServerPortal(worker.subject, worker.serverName)
                .getDeploymentPolicyDelegate();
        DeploymentPolicyModelPortalListener listener = targetModel.getPortalListener();

        policyDelegate.addPolicyModelListener(listener);

        policyDelegate.addPolicyModelScheduleListener(listener);
        policyDelegate.addPolicyModelClientListener(listener);

        // The scratch model stops adjusting before its root is handed to the target and the
        // structure-changed event fires.
        scratchModel.setModelAdjusting(false);

        // When the scratch model is the target itself, the root is already in place and setting it
        // again is skipped.
        if (scratchModel != targetModel) {
            targetModel.setRootNode(classRoot);
        }

        targetModel.fireNodeStructureChanged(classRoot);

        if (classResources != null) {
            classResources.setPolicyModel(targetModel);
        }

        targetModel.setPolicyResources(classResources);
        classRoot.setPolicyResources(classResources);

        if (worker.loadInterrupted) {
            targetModel.notifyOperationInterrupted();
        } else if (status == false) {
            targetModel.notifyOperationFailed();
        } else {
            targetModel.notifyOperationSucceeded();
        }
    }

    void addServerCompositeNodes(ClassCollection root, DeploymentPoliciesModel model) {
        CompositeNode serverCollection = new ServerCompositeCollection();
        model.addNode(root, serverCollection);

        CompositeNode serverAttributes = new ServerAttributesCollection();
        model.addNode(serverCollection, serverAttributes);

        CompositeNode serverSchedules = new ServerScheduleCollection();
        model.addNode(serverCollection, serverSchedules);

        CompositeNode serverClients = new ServerClientCollection();
        model.addNode(serverCollection, serverClients);
    }

    public void manualDeploymentNode(ClassCollection rootNode, BackupPoliciesView activeView) {
        DefaultPolicyResources rootResources = (DefaultPolicyResources) rootNode.getPolicyResources();

        if (rootResources.isModelLoaded()) {
            manualDeploymentNode(rootNode, activeView);
        }
    }

}
