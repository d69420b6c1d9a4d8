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
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.WindowPositioner;
import vrts.nbu.admin.deploymentmgmt.command.ManualDeploymentCommand;
import vrts.nbu.admin.deploymentmgmt.common.ScheduleEditor;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyNode;
import vrts.nbu.admin.deploymentmgmt.dialogs.ManualDeploymentDialog;
import vrts.nbu.admin.deploymentmgmt.dialogs.NewClassDialog;
import vrts.nbu.admin.deploymentmgmt.util.DeploymentPolicyEditDialog;
import vrts.nbu.admin.deploymentmgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.icache.telemetry.Telemetry;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.deploymentmgmt.common.node.model.ScheduleNodeInfoModel;
import vrts.nbu.admin.deploymentmgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.deploymentmgmt.shared.ScheduleObject;
import vrts.nbu.admin.deploymentmgmt.util.DeploymentPoliciesUtil;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPolicyDelegate;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPolicyModelScheduleEvent;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.shared.admin.ClassAttributeRule;
import vrts.nbu.admin.deploymentmgmt.command.DeleteScheduleCommand;
import vrts.nbu.admin.deploymentmgmt.dialogs.PolicyDialogManager;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Hashtable;
import vrts.common.utilities.CommonDialog;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyTabPanelNode;
import vrts.nbu.admin.deploymentmgmt.common.node.model.ClientNodeInfoModel;
import vrts.nbu.admin.deploymentmgmt.dialogs.AbstractAttributesEditorDialog;
import vrts.nbu.admin.icache.deploymentmgmt.DeploymentPolicyPortal;
import java.awt.Dimension;
import vrts.common.utilities.CommonTextField;
import vrts.nbu.admin.deploymentmgmt.common.AttributesEditor;
import vrts.nbu.admin.deploymentmgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.command.ChangeClassAttributesCommand;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import vrts.common.swing.JVDeleteDialog;
import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.deploymentmgmt.dialogs.CopyScheduleDialog;
import vrts.nbu.admin.policymgmt.command.DummyConfCommand;
import vrts.shared.NBUCommandExecutionException;
import vrts.shared.admin.NBUCommandOutputException;
import java.awt.EventQueue;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPool;
/**
 * Every tree operation arrives here through the OperationDelegate overloads, chosen by node type.
 * The overloads that take a plain DeploymentPolicyNode only write a debug line, so node types
 * without their own overload get no action. One instance is shared through sharedInstance, so its
 * fields are shared by every open view and dialog.
 */
public class DeploymentPoliciesManager extends BackupPolicyObject
        implements BackupPolicyDialogConstants, NBUConstants, LocalizedConstants, AttributesEditorAgent,
        EventListener, NBUHelpConstants, OperationDelegate {

    /**
     * Monitor held by deactivateNode(DeploymentPolicyNode[]) while it counts the active nodes and
     * starts one background worker per node, so two deactivation requests do not interleave their
     * worker start-up.
     */
    private Object deactivateLock = new Object();
    /**
     * Monitor for activateNode(DeploymentPolicyNode[]), used the same way as deactivateLock but
     * for inactive nodes.
     */
    private Object activateLock = new Object();

    static int activeThreadCount = 0;
    static int deactiveThreadCount = 0;

    /**
     * Checks the new policy name typed into the copy-policy dialog; a NodeNameException from it
     * carries the range of bad characters, which the dialog then selects.
     */
    private ClassNameValidator classNameValidator = new ClassNameValidator();
    /**
     * The three validators from here on guard the class name typed into the manual deployment
     * prompt, in order: blank input, input with spaces, and a name missing from the class
     * collection. Each is a single instance shared by every prompt.
     */
    private NullInputValidator nullInputValidator = new NullInputValidator();
    private SpacesInInputValidator spacesInInputValidator = new SpacesInInputValidator();
    /**
     * Its classCollection field is overwritten each time createManualDeploymentInputTextDailog
     * runs, so it checks against the collection of the most recent prompt.
     */
    private UnknownClassNameValidator unknownClassNameValidator = new UnknownClassNameValidator();

    HashMap<String, String> defPrioritiesMap = new HashMap<>();

    /**
     * Debug level mask that gates the start and end traces of initialize; the other traces in this
     * class pass the literal levels 8 and 16 to Debug.doDebug.
     */
    static final int TIMING_DEBUG_LEVEL = 8192;
    static final int HI_PRI_DEBUG_LEVEL = 8;

    /**
     * Shared busy cursor. Callers save the window's current cursor, set this one during server
     * work and put the saved one back afterwards.
     */
    static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    private static final Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

    static int deleteThreadcnt = 0;
    /**
     * Monitor held by deleteNode(ClassNode[]) while it closes open edit dialogs and starts one
     * DeleteNodeInBackground per selected policy.
     */
    private Object deleteThreadLock = new Object();

    /**
     * Non-null only while changeNode(AttributesNode) is inside its setVisible call. That method
     * opens a dialog only when this field is null, which stops a second attribute dialog from
     * opening over a modal one.
     */
    private EditAttributesDialog changeAttributesDialog = null;
    /**
     * Same guard for addNewChildNode(ScheduleCollection): set from the loader, and cleared once
     * setVisible returns.
     */
    private EditScheduleDialog newScheduleDialog = null;
    /**
     * Guard for the client dialog. createEditClientDialog clears it after setVisible only when the
     * dialog is modal, so a non-modal dialog keeps addNewChildNode(ClientCollection) from opening
     * another.
     */
    private EditAttributesDialog newClientDialog = null;

    /**
     * One busy animation shared by all edit-policy saves. saveToDatabase attaches it to the
     * dialog's glass pane, the processing steps change its text through showBusyMessage, and
     * setToDefault hides it.
     */
    private final BusyAnimation busyAnimtion = new BusyAnimation(true);

    /**
     * Result of the last saveAttributesNodeChanges call, reset to false at the start of each call.
     */
    private boolean saveAttributesNodeChangesSuccess = false;

    /**
     * One-shot listener for a single policy load. The first model event or portal exception
     * records the outcome, unregisters the listener from the delegate, marks the load finished and
     * wakes every thread waiting on this object's monitor. A thread can therefore wait until
     * isLoadFinished returns true.
     */
    static class PolicyLoadingListener extends DeploymentPolicyModelAdapter {
        private DeploymentPolicyInfo[] allPolicies__ = null;
        private PortalException portalException__ = null;

        private boolean loadFinished__ = false;
        private IDeploymentPolicyDelegate policyPortal__;

        /**
         * Keeps the delegate so that the listener can remove itself once the load ends.
         */
        public PolicyLoadingListener(IDeploymentPolicyDelegate policyPortal) {
            policyPortal__ = policyPortal;
        }

        public synchronized void modelChanged(DeploymentPolicyModelEvent e) {
            // Only responses that carry the policy list update the cached policies
            if ((e.getEventType() & 0x18) != 0) {
                allPolicies__ = e.getAllPolicies();
            }

            // Because the listener removes itself before marking the load finished, later events
            // from the delegate do not reach it, so a finished instance's results stay as they
            // were; a new load needs a new listener.
            this.policyPortal__.removePolicyModelListener(this);
            loadFinished__ = true;
            // notifyAll releases any thread blocked in wait on this listener; the call is legal
            // here because the method is synchronized on the same object.
            notifyAll();
        }

        /**
         * A failure ends the load too. The exception is kept, so isLoadSuccessful turns false, and
         * getAllPolicies stays null unless a model event set it earlier.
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
            // Success means no portal exception arrived; it does not check that any policies were
            // received.
            return portalException__ == null;
        }

        public DeploymentPolicyInfo[] getAllPolicies() {
            return allPolicies__;
        }

        public synchronized PortalException getPortalException() {
            return portalException__;
        }
    }

    /**
     * Portal created on first use by getPolicyPortal from the subject and server of the resources
     * passed at that time. Later calls reuse it whatever resources they pass, until deInitialize
     * discards the manager.
     */
    private IDeploymentPolicyPortal deploymentPolicyPortal = null;

    /**
     * When true, execClassActDeact raises the attribute node's generation by one after every
     * activate or deactivate attempt, whether or not it succeeded.
     */
    boolean isNBUVersion652OrHigher = false;

    /**
     * Private so that instances come only from sharedInstance; initialize builds the reusable
     * command objects.
     */
    private DeploymentPoliciesManager() {
        initialize();
    }

    /**
     * Drops the shared manager under the class lock. The next sharedInstance call builds a new one
     * with a fresh portal and new commands, while code still holding the old reference keeps using
     * the old one.
     */
    public static void deInitialize() {
        synchronized (DeploymentPoliciesManager.class) {
            sharedInstance = null;
        }
    }

    /**
     * Read and written only inside blocks synchronized on the class, so creation and reset do not
     * race.
     */
    private static DeploymentPoliciesManager sharedInstance = null;

    /**
     * Creates the manager lazily; the check and the assignment share one class lock, so concurrent
     * first callers receive the same instance.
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

    /**
     * Builds a new panel on every call; all panels share this manager and therefore its portal and
     * its pending-save state.
     */
    public DeploymentPoliciesPanel getNBEPanel(UIArgumentSupplier argSupplier) {
        DeploymentPoliciesPanel nbePanel = new DeploymentPoliciesPanel(this, argSupplier);

        return nbePanel;
    }

    /**
     * Creates the three commands that later operations reuse. Their returnCode and
     * commandErrorMessage fields double as the place where failures are stored for error dialogs,
     * so the commands must exist before any schedule or client operation.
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

    /**
     * Opens the given help topic from the Main help set, anchored to the window.
     */
    public void showHelp(String logicalID, Window window) {
        Util.showHelpTopic("Main", logicalID, window);
    }

    /**
     * A null panel is ignored.
     */
    public void closeNBEPanel(DeploymentPoliciesPanel nbePanel) {
        if (nbePanel != null)
            nbePanel.closeApp();
    }

    /**
     * Reused commands. addSchedule holds the error code and text of a failed schedule add or
     * change. changeScheduleWindow holds the start times and durations of the last window change,
     * which callers copy into schedule nodes after success.
     */
    private AddScheduleCommand addSchedule = null;
    private AddClientCommand addClient = null;
    private ChangeScheduleWindowCommand changeScheduleWindow = null;

    /**
     * Adds a policy that now exists on the server to the tree: its attributes are fetched first,
     * then the node and its schedules and clients are built. The three list commands are new
     * objects, handed unchanged to addClassNodesToView.
     */
    public ClassNode addClassToView(ClassCollection baseNode, String className, BackupPoliciesView addView)
            throws ServerException, PortalException {
        ListClassCommand listClass = new ListClassCommand();
        ListSchedulesCommand listSchedules = new ListSchedulesCommand();
        ListClientsCommand listClients = new ListClientsCommand();
        ClassNode node = null;
        AttributesNode attributesNode = null;

        // loadClassConfiguration either returns a node or throws PortalException, which this
        // method passes on to its caller.
        attributesNode = loadClassConfiguration(className);

        if (attributesNode != null)
            node = addClassNodesToView(baseNode, className, listClass, attributesNode, listSchedules, listClients,
                    addView.getMessageLogger());

        return node;
    }

    /**
     * Reads the policy through the deploymentPolicyPortal field directly, so getPolicyPortal must
     * have created the portal first. A null result, an empty array or a null first element each
     * throw PortalException with status 651 and the attributes-fetch message; otherwise the first
     * policy's attributes are wrapped in a new AttributesNode.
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
     * Returns null when the collection's resources hold no model. Otherwise the attributes are put
     * into a fresh ClassNode's policy info, and the policy is added through the portal friend. The
     * node actually held by the model is then looked up by name, because that is the node whose
     * schedule and client collections get filled.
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
            // Replaces the local node with the model's own node for this name; the result is null
            // if the model holds no such class.
            node = model.getRootNode().findClass(className);

            // A zero return code on the class list command leads to filling the children; any
            // other code logs the class name, the code and the command's error text instead.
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

    /**
     * Fills the schedule collection first and then the client collection, each from its list
     * command's results; nothing happens when the resources hold no model.
     */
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
     * The ElementsListener gets the leaf node's resources and the logger before processResults
     * runs. The logger reference is then dropped, so the listener keeps no hold on it afterwards.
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
     * Tree refresh path: it always forces a reload and passes newCollection through.
     */
    private void loadData(ClassCollection node, BackupPoliciesView activeView, boolean newCollection) {
        DefaultPolicyResources parentResources = (DefaultPolicyResources) node.getPolicyResources();
        DeploymentPoliciesModel model = parentResources.getPolicyModel();

        loadData(model, activeView, true, newCollection);
    }

    /**
     * Plain load of a model: no forced refresh, and newCollection is true.
     */
    void loadData(DeploymentPoliciesModel model, BackupPoliciesView activeView) {
        loadData(model, activeView, false, true);
    }

    /**
     * Marks the view busy, then starts the load with a ModelCallback bound to the view, so that
     * the result reaches that view.
     */
    private void loadData(DeploymentPoliciesModel model, BackupPoliciesView activeView, boolean forceRefresh,
                          boolean newCollection) {
        activeView.showBusy(true);

        UIArgumentSupplier supplier = activeView.getUIArgumentSupplier();
        Subject subject = supplier.getSubject();

        DeploymentPoliciesModelCallback callback = new ModelCallback(activeView);

        loadModelData(model, subject, supplier, callback, activeView, forceRefresh, newCollection);
    }

    private void loadModelData(DeploymentPoliciesModel model, Subject subject, UIArgumentSupplier supplier,
                               DeploymentPoliciesModelCallback callback, BackupPoliciesView activeView, boolean forceRefresh,
                               boolean newCollection) {
        // The callback is registered even when a load is already running, so a second caller is
        // still told when that running load ends.
        model.addCallback(new ModelCallbackAdapter(callback, model));

        // State 1 means a load is already in progress
        if (model.getModelState() != 1) {
            // Setting the state to 1 before the worker starts makes a second call during this load
            // skip creating another worker.
            model.setModelState(1);

            // The new tree is built in a separate scratch model with adjusting turned on;
            // loadFinished turns adjusting off and moves the finished root into the target model.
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

        // The worker keeps both models, the subject, the supplier and the flags; loadFinished
        // later reads these values back from the worker.
        LoadWorker worker = new LoadWorker(this, targetModel, scratchModel, subject, supplier, forceRefresh, newCollection,
                activeView);

        worker.start();
    }

    /**
     * Adds under the root each policy whose attribute policy type is 46; other policies are
     * skipped. The children go in the order attributes, schedules, clients, which
     * changeNode(AttributesNode) relies on when it takes child 2 as the client collection. For
     * example, a policy with two clients and one schedule yields a class node with three children,
     * two client leaves and one schedule leaf.
     */
    public void addAllPolicies(ClassCollection rootNode, DeploymentPoliciesModel model,
                               DeploymentPolicyInfo[] policies) {
        DeploymentPolicyInfo policyInfo = null;

        for (int i = 0; i < policies.length; i++) {
            policyInfo = policies[i];

            // A null attributes_ field would throw here, so each policy must carry attributes.
            if (policyInfo.attributes_.getPolicyType() == 46) {
                ClassNode classNode = new ClassNode(policyInfo);

                model.addNode(rootNode, classNode);

                AttributesNode attributesNode = new AttributesNode(policyInfo.getAttributes());

                model.addNode(classNode, attributesNode);
                // The class node is reported as changed once its attributes node is attached.
                model.changeNode(classNode);

                ScheduleCollection scheduleCollection = new ScheduleCollection();
                model.addNode(classNode, scheduleCollection);

                ClientCollection clientCollection = new ClientCollection();
                model.addNode(classNode, clientCollection);

                // The client array and the schedule list are walked in their given order, so the
                // leaves appear in the server's order.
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
     * Runs after a LoadWorker ends. Success needs a last command with return code 0, no
     * interruption and no caught exception; otherwise the most specific reason is logged. Then the
     * model state and the loaded flags are set, the model's portal listener is registered with the
     * delegate, the scratch root becomes the target root, and the final succeeded, failed or
     * interrupted notification fires.
     */
    void loadFinished(LoadWorker worker) {
        DeploymentPoliciesModel targetModel = worker.targetModel;
        DeploymentPoliciesModel scratchModel = worker.scratchModel;
        Command cmd = worker.lastCommand;
        DefaultPolicyResources classResources = worker.policyResources_;

        boolean status = false;

        // A null lastCommand counts as failure even when nothing else went wrong.
        if ((cmd != null) && (cmd.returnCode == 0) && (worker.loadInterrupted == false)
                && (worker.caughtException == null)) {
            status = true;
        } else {
            // Failure reasons are checked in order: interruption, then a caught exception, then
            // the command's return code, so only one message is logged.
            if (worker.loadInterrupted)
                targetModel.notifyLogMessage(0, ST_ConnInt);
            else if (worker.caughtException != null) {
                try {
                    // Rethrowing the stored Throwable lets the catch clauses choose the log call
                    // by exception type: portal exceptions first, then command output exceptions,
                    // then anything else.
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

        // Without a target model, nothing is installed or notified.
        if (targetModel == null) {
            Debug.println("DeploymentPoliciesManager.java -> ERROR: TargetModel is null.");
            return;
        }

        // State 4 is left as it is; any other state becomes 2 on success or 3 on failure.
        if (targetModel.getModelState() != 4) {
            int newState = status ? 2 : 3;
            targetModel.setModelState(newState);
        }

        // The root built by the worker in the scratch model; its loaded flag mirrors the outcome.
        ClassCollection classRoot = worker.scratchModel.getRootNode();
        classRoot.setLoaded(status);

        if (classResources != null) {
            classResources.setModelLoaded(status);
        }

        if (Debug.doDebug(16)) {
            String msg = "loadFinished(ClassCollection, BackupPoliciesView): returning " + status;
            debugPrintln(16, msg);
        }

        IDeploymentPolicyDelegate policyDelegate = PortalControl.getServerPortal(worker.subject, worker.serverName)
                .getDeploymentPolicyDelegate();
        DeploymentPolicyModelPortalListener listener = targetModel.getPortalListener();

        // The model's listener is registered for policy, schedule and client events on the
        // server's delegate, so later portal changes reach the target model.
        policyDelegate.addPolicyModelListener(listener);

        policyDelegate.addPolicyModelScheduleListener(listener);
        policyDelegate.addPolicyModelClientListener(listener);

        // Adjusting is turned off before the root moves, so that the structure change below is
        // delivered.
        scratchModel.setModelAdjusting(false);

        // When the worker filled the target model itself, the root is already in place.
        if (scratchModel != targetModel) {
            targetModel.setRootNode(classRoot);
        }

        // One structure-changed event covers the whole new tree.
        targetModel.fireNodeStructureChanged(classRoot);

        if (classResources != null) {
            classResources.setPolicyModel(targetModel);
        }

        // Resources are attached to the model and to the root even when they are null.
        targetModel.setPolicyResources(classResources);
        classRoot.setPolicyResources(classResources);

        // Interruption takes precedence over failure in the final notification.
        if (worker.loadInterrupted) {
            targetModel.notifyOperationInterrupted();
        } else if (status == false) {
            targetModel.notifyOperationFailed();
        } else {
            targetModel.notifyOperationSucceeded();
        }
    }

    /**
     * Adds one server-level composite node under the root, with three children: the attributes,
     * schedules and clients collections.
     */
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

    /**
     * Ignored until the resources report the model as loaded; the cast routes the call to the
     * DeploymentPolicyNode overload.
     */
    public void manualDeploymentNode(ClassCollection rootNode, BackupPoliciesView activeView) {
        DefaultPolicyResources rootResources = (DefaultPolicyResources) rootNode.getPolicyResources();

        if (rootResources.isModelLoaded()) {
            manualDeploymentNode((DeploymentPolicyNode) rootNode, activeView);
        }
    }

    /**
     * Builds the two-field prompt: field 0 takes the class name and field 1 shows the server name
     * read-only. Callers read getResult right after this returns, which relies on setVisible not
     * returning until the dialog closes.
     */
    private InputTextDialog createManualDeploymentInputTextDailog(Frame parentFrame, String serverName, ClassCollection classCollection){
        String localizedString[] = {LocalizedConstants.CLASS_FOR_MANUAL_DEPLOYMENT, LBc_Server};
        InputTextDialog manualDeploymentInputTextDialog = new InputTextDialog(parentFrame, LocalizedConstants.MANUAL_DEPLOYMENT_TITLE,localizedString,true);
        manualDeploymentInputTextDialog.setInputText(serverName, 1);
        manualDeploymentInputTextDialog.getTextField(1).setEditable(false);
        // Validators are added in the order blank, spaces, unknown class, each with its own
        // message.
        manualDeploymentInputTextDialog.addValidator(nullInputValidator, BLANK_CLASS_NAME_MSG);
        manualDeploymentInputTextDialog.addValidator(spacesInInputValidator,SPACES_IN_CLASS_NAME_MSG);
        unknownClassNameValidator.classCollection = classCollection;
        manualDeploymentInputTextDialog.addValidator(unknownClassNameValidator,UNKNOWN_CLASS_NAME_MSG);
        manualDeploymentInputTextDialog.setVisible(true);
        return manualDeploymentInputTextDialog;
    }


    /**
     * Manual deployment the class in which this node appears
     *
     * @param node           the node for included in the class
     * @param activeView the current Class view
     */
    @Override
    public void manualDeploymentNode(DeploymentPolicyNode node, BackupPoliciesView activeView) {
        // A node inside a policy deploys that policy directly; from a node outside any policy, the
        // user is asked for a class name.
        ClassNode classNode = node.getClassNode();

        // If the current node has a class... then set the
        // parameters as needed.
        if (classNode != null) {
            manualDeploymentNode(classNode, activeView);
        } else {
            DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();
            InputTextDialog manualDeploymentInputTextDialog =
                    createManualDeploymentInputTextDailog(activeView.getFrame(),
                            policyResources.getServerName(), node.getClassCollection());
            // Result 0 is the accepted prompt; the typed name is trimmed before the lookup.
            if (manualDeploymentInputTextDialog.getResult() == 0) {
                String nodeName = manualDeploymentInputTextDialog.getInputText().trim();
                if (Debug.doDebug(16)) {
                    debugPrintln(16, "manualDeploymentNode(): class for deployment: " + nodeName);
                }
                // A lookup that finds no class shows the not-found message with the typed name.
                classNode = (node.getClassCollection()).findClass(nodeName);
                if (classNode != null) {
                    manualDeploymentNode(classNode, activeView);
                } else {
                    String args[] = {nodeName};
                    ErrorDisplayUtil.showErrorMessage(activeView, format(CLASS_NOT_FOUND_MSG, args));
                }
            }
            // The prompt is disposed after both accepted and cancelled use.
            manualDeploymentInputTextDialog.dispose();
        }
    }

    /**
     * Issue the manual deployment command for the selected nodes that are
     * in this class
     *
     * @param node          the node for included in the class
     * @param nodes         the selected nodes
     * @param activeView  the current Class view
     */
    @Override
    public void manualDeploymentNode(ClassNode node, final DeploymentPolicyNode[] nodes, final BackupPoliciesView activeView) {
        // Asks Yes, No or Cancel once for all nodes. Index 1 shows a deployment dialog for each
        // policy. Index 0 shows one information message and then deploys each policy to all its
        // clients with its first schedule, without dialogs. Any other index cancels.
        final boolean showManBuDialog;
        final Window parentWindow = activeView.getParentWindow();

        int selButtonIndex = AttentionDialog.showYesNoCancelDialog(parentWindow,
                LocalizedConstants.MULTIPLE_MANUAL_DEPLOYMENT_QUESTION, LocalizedConstants.ST_DEPLOYMENT_POLICY_MANAGEMENT, 0, 0);
        if ((selButtonIndex != 0) && (selButtonIndex != 1)) {
            return;
        }
        if (selButtonIndex == 1) {
            showManBuDialog = true;
        } else {
            showManBuDialog = false;
            AttentionDialog.showMessageDialog(parentWindow, MANUAL_BACKUP_AM_MSG);
        }

        // Each node is cast to ClassNode, so every selected node must be a policy node. The
        // policies are processed one after another on a javax.swing.SwingWorker background thread.
        final int numNodes = nodes.length;
        final javax.swing.SwingWorker<Void, Void> worker = new javax.swing.SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                for (int i = 0; i < numNodes; i++) {
                    manualDeploymentNode((ClassNode) nodes[i], activeView, showManBuDialog, parentWindow, null);
                }

                return null;
            }
        };
        worker.execute();
    }

    /**
     * Manual deployment the class that is associated with this node
     *
     * @param node           the node for included in the class
     * @param activeView the current Class view
     */
    @Override
    public void manualDeploymentNode(ClassNode node, BackupPoliciesView activeView) {
        // Single-policy path: it always shows the dialog and centres it on the parent, since
        // winPos is null.
        Window parentWindow = activeView.getParentWindow();
        manualDeploymentNode(node, activeView, true, parentWindow, null);
    }

    /**
     * The button listener forwards every click together with the dialog's client list and itself,
     * so processManualDeploymentResults can remove it when the dialog closes.
     */
    private ManualDeploymentDialog createManualDeploymentDialog(final ClassNode node, final BackupPoliciesView activeView, final String clients[]) {
        final ManualDeploymentDialog manualDeploymentDialog =
                DeploymentPolicyManagerHelper.createManualDeploymentDialog(node, activeView, clients);

        final String tClients[] = clients;
        manualDeploymentDialog.addActionListener(new ButtonAdapter() {
            @Override
            public void buttonClicked(ActionEvent e) {
                DeploymentPoliciesManager.this.processManualDeploymentResults(manualDeploymentDialog, node, tClients, this, activeView);
            }
        });
        return manualDeploymentDialog;
    }

    /**
     * Needs at least one deployment schedule name and one client name; otherwise the reason is
     * logged and nothing runs. For example, a policy with schedules but no clients logs the
     * no-clients text formatted with the clients label.
     */
    public void manualDeploymentNode(ClassNode node, BackupPoliciesView activeView,
                                   boolean showMBuDialog, Window parentWin, WindowPositioner winPos) {
        String [] schedules;
        String msgPart;
        schedules = (node.getSchedules()).getDeploymentScheduleNames();
        if (schedules.length > 0) {
            msgPart = CLIENTS_ST;
            String clients[] = (node.getClients()).getClientNames();
            if (clients.length > 0) {
                if (showMBuDialog) {
                    ManualDeploymentDialog manualDeploymentDialog = createManualDeploymentDialog(node, activeView, clients);
                    // A non-null winPos is not otherwise used here; it only suppresses the
                    // centring.
                    if ((winPos == null)) {
                        manualDeploymentDialog.setLocationRelativeTo(parentWin);
                    }
                    manualDeploymentDialog.setVisible(true);
                } else {
                    // Without a dialog, the command goes out for all clients with the first
                    // schedule.
                    processManualDeploymentResults(node, activeView);
                }
            } else {
                String args[] = {
                    node.getNodeString(),
                    format(LocalizedConstants.MANUAL_DEPLOYMENT_NO_CLIENTS_IN_CLASS_MSG, msgPart)
                };
                logMessage(activeView, 0, format(LocalizedConstants.MANUAL_DEPLOYMENT_UNABLE_TO_DO_MSG, args));
            }      
        } else {
            String args[] = {
                node.getNodeString(),
                MANUAL_DEPLYOMENT_NO_SCHEDULES_IN_CLASS_MSG
            };
            logMessage(activeView, 0, format(MANUAL_DEPLOYMENT_UNABLE_TO_DO_MSG, args));
        }
    }

    /**
     * Build and issue the manual deployment command for all clients of
     * the class, using its first schedule.
     *
     * @param node         The ClassNode being initiated
     * @param activeView   The policy view
     */
    private static void processManualDeploymentResults(ClassNode node, BackupPoliciesView activeView) {
        // The schedule is the name of the first child of the schedule collection, or null when
        // there is none. The host list is null, the same value the dialog path sends when every
        // client or no client is selected.
        ManualDeploymentCommand command = new ManualDeploymentCommand();
        DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();

        // Gather parameters for the deployment command:
        command.className = node.getNodeString();
        command.serverName = policyResources.getServerName();
        command.scheduleName = null;

        if ((ScheduleNode) node.getSchedules().getFirstChild() != null) {
            command.scheduleName = ((ScheduleNode) node.getSchedules().getFirstChild()).getScheduleName();
        }
        command.hostNamesList = null;
        try {
            // A non-zero return code logs the class, the code and the message; a ServerException
            // logs its own message. logMessage moves the logging onto the event thread, since this
            // method can run on a worker thread.
            command.execCommand(activeView.getUIArgumentSupplier().getSubject(), true);
            if (command.returnCode != 0) {
                String args[] = {
                    node.getNodeString(),
                    String.valueOf(command.returnCode),
                    command.commandErrorMessage
                };
                logMessage(activeView, 0, format(LocalizedConstants.MANUAL_DEPLOYMENT_FAILED_MSG, args));
            }
        } catch (vrts.shared.server.ServerException ex) {
            logMessage(activeView, 0,
                format(LocalizedConstants.MANUAL_DEPLOYMENT_SERVER_EXCEPTION_MSG,
                new String[]{node.getNodeString(), ex.getErrorMsg()}));
        }
    }

    /**
     * Process the manual deployment (validate the results, build and
     * issue the deployment command).
     *
     * @param manualDeploymentDialog the dialog that gathers the selection criteria
     * @param node         The ClassNode being initiated
     * @param clients      The configured clients for the class
     * @param listener     The ActionListener to remove if the operation
     *				is to continue.
     * @param activeView   The policy view
     */
    private void processManualDeploymentResults(ManualDeploymentDialog manualDeploymentDialog, ClassNode node, String []clients,
                                                ActionListener listener, BackupPoliciesView activeView) {
        // opIssued stays true for OK and for every other result except help, so in those cases the
        // dialog is dismissed and disposed; help leaves it open.
        boolean opIssued = true;
        int result = manualDeploymentDialog.getResult();

        // Is this a manual deployment command? If so...
        if (result == 0) {

            ManualDeploymentCommand command = new ManualDeploymentCommand();
            DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();

            // Gather parameters for the deployment command:
            command.className = node.getNodeString();
            // An empty schedule selection becomes null, the same as no selection.
            command.scheduleName = (String) manualDeploymentDialog.getSelectedSchedule();
            command.serverName = policyResources.getServerName();
            if (command.scheduleName != null) {
                if (command.scheduleName.length() == 0) {
                    command.scheduleName = null;
                }
            }
            Object[] selectedClients = manualDeploymentDialog.getSelectedClients();
            
            Cursor saveDialogCursor = manualDeploymentDialog.getCursor();
            manualDeploymentDialog.setCursor(WAIT_CURSOR);
            
            // Example: a policy with 3 clients and either 3 or 0 selected sends a null host list;
            // with 2 selected it sends those 2 names.
            if ((selectedClients.length == 0)||(selectedClients.length == clients.length)) {
                command.hostNamesList = null;
            } else {
                //
                // This seems like the easiest way to go from an Object[] to a String[] 
                //
                command.hostNamesList = Arrays.copyOf( selectedClients, selectedClients.length, String[].class );
            }
            
            try {
                command.execCommand(activeView.getUIArgumentSupplier().getSubject(),true);
                if (command.returnCode != 0) {
                    String args[] = {
                        node.getNodeString(),
                        String.valueOf(command.returnCode),
                        command.commandErrorMessage
                    };
                    logMessage(activeView, 0, format(LocalizedConstants.MANUAL_DEPLOYMENT_FAILED_MSG, args));
                }
            }catch (vrts.shared.server.ServerException ex) {
                String args[] = {
                    node.getNodeString(),
                    String.valueOf(command.returnCode),
                    command.commandErrorMessage
                };
                logMessage(activeView, 0, format(LocalizedConstants.MANUAL_DEPLOYMENT_SERVER_EXCEPTION_MSG, args));
            }
            // The dialog's cursor is restored before the dialog is dismissed.
            manualDeploymentDialog.setCursor(saveDialogCursor);
        } else if (result == 2) {
            showHelp(manualDeploymentDialog.getHelpID(), manualDeploymentDialog);
            opIssued = false;
        }
        if (opIssued) {
            dismissDialog(manualDeploymentDialog, listener);
            manualDeploymentDialog.dispose();
        }
    }


    /**
     * Node types without their own overload have no property change; only a debug line is written.
     */
    @Override
    public void changeNodeProperties(DeploymentPolicyNode node,
            BackupPoliciesView activeView) {
        debugPrintln(16, "changeNodeProperties() called. Node doesn't support the operation: " +
                node.getClass().getName());
    }

    /**
     * No child can be added to node types without their own overload.
     */
    @Override
    public void addNewChildNode(DeploymentPolicyNode parentNode,
            BackupPoliciesView activeView) {
        debugPrintln(16, "newChildNode() called. Node doesn't support new children: " +
                parentNode.getClass().getName());
    }

    /**
     * Adding under a policy node adds a new sibling policy to its class collection.
     */
    @Override
    public void addNewChildNode(ClassNode node,
            BackupPoliciesView activeView) {
        addNewChildNode(node.getClassCollection(), activeView);
    }

    /**
     * Returns the list containing elements difference between two lists
     * @param oldInfos old list
     * @param newInfos new list
     * @return list containing element difference between the two lists
     */
    public List<ClientInfo> listDiff(List<ClientInfo> oldInfos, List<ClientInfo> newInfos) {
        List<ClientInfo> list = new ArrayList<>(oldInfos);
        list.removeAll(newInfos);
        return list;
    }
    
    /**
     * The user has clicked on a class name and wants to add
     * a new class.. get the name of the class and add it to
     * the class collection.
     *
     * @param parentNode the parent node to the newly added class.
     * @param activeView this is the strategy for finding the parent frame.
     */
    @Override
    public void addNewChildNode(ClassCollection parentNode,
                                BackupPoliciesView activeView) {
        // Nothing happens until the model is loaded. On an accepted dialog, the trimmed name is
        // created on the server first. Only if that works is the policy read back into the tree,
        // selected, expanded and opened for editing.
        boolean success = true;
        NewClassDialog newClassDialog;
        DefaultPolicyResources policyResources =
                (DefaultPolicyResources) parentNode.getPolicyResources();

        // If the policy model is loaded ok to do this..
        if (policyResources.isModelLoaded()) {
            String className;

            // Bring up the Dialog to get the new Policy
            newClassDialog = DeploymentPolicyManagerHelper.getNewClassDialog(activeView);
            // The helper's dialog is cleared and bound to this collection before each use.
            newClassDialog.clearClassName();
            newClassDialog.setClassCollection(parentNode);
            newClassDialog.setVisible(true);

            if (newClassDialog.getResult() == 0) {
                if (Debug.doDebug(16)) {
                    debugPrintln(16, "adding new class: " +
                            newClassDialog.getClassName());
                }

                className = newClassDialog.getClassName().trim();
                Telemetry.recordClick("deployment_policy_dlg");
                try {
                    getPolicyPortal(policyResources).createDeploymentPolicy(className);
                } catch (PortalException e) {
                    success = false;
                    // Status 226 shows the already-exists message; any other status shows the
                    // generic add failure with the status and the server's text.
                    if (e.getStatusCode() == 226) {
                        ErrorDisplayUtil.showErrorMessage(activeView,
                                SharedUtil.format(CLASS_ALREADY_EXISTS_MSG, className), LocalizedConstants.ST_DEPLOYMENT_POLICY_MANAGEMENT);
                    } else {
                        showAddClassFailedMessage(activeView, LocalizedConstants.ST_DEPLOYMENT_POLICY_MANAGEMENT, className, e.getStatusCode(), e.getMessage());
                    }
                }
                if (success) {
                    try {
                        // Reading the new policy back can fail on its own; both exception types go
                        // to handleException.
                        ClassNode node = addClassToView(parentNode, className, activeView);
                        if (node != null) {
                            activeView.selectNode(node);
                            activeView.expandNode(node);
                            changeNode(node, activeView);
                        }
                    } catch (ServerException | PortalException e) {
                        ErrorDisplayUtil.handleException(e, activeView);
                    }
                }

                // The dialog is disposed only on the accepted path.
                newClassDialog.dispose();
            }
        }
    }

    public void showAddClassFailedMessage(BackupPoliciesView activeView, String dialogTitle, String className,
            int statusCode, String errorMsg) {
        // Arguments for the message: class name, status code, error text.
        String[] args = {className, String.valueOf(statusCode), errorMsg};
        ErrorDisplayUtil.showErrorMessage(activeView, ADD_CLASS_FAILED_MSG, args, dialogTitle);
    }

    
    /**
     * The user has clicked on a schedule collection
     * and wants to add a schedule.
     *
     * @param parentNode the parent schedule collection node that this new
     * schedule will be under.
     * @param activeView this is the strategy for finding the parent frame.
     */
    @Override
    public void addNewChildNode(ScheduleCollection parentNode,
                                BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "addNewChildNode(ScheduleCollection)");
        }

        // Opens only when no add-schedule dialog is inside setVisible. Loader mode 0 is used here,
        // while changeNode(ScheduleNode[]) uses mode 1.
        if (newScheduleDialog == null) {
            String args[] = {parentNode.getClassName()};
            String title = format(ADD_SCHEDULE_TITLE, args);
            Window parentWindow = activeView.getParentWindow();
        
            // Busy cursor while the dialog is loaded and set up; the saved cursor is restored just
            // before the dialog shows.
            Cursor saveCursor = parentWindow.getCursor();
            parentWindow.setCursor(WAIT_CURSOR);

            ScheduleDialogLoader newScheduleDialogLoader = new ScheduleDialogLoader(0,
                    activeView);
            newScheduleDialogLoader.cue();
        
            DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
            String serverName = policyResources.getServerName();
        
            newScheduleDialog = newScheduleDialogLoader.get();
            // The listener captures this final copy, because the field is set back to null after
            // setVisible returns.
            final EditScheduleDialog editScheduleDialog = newScheduleDialog;
            newScheduleDialogLoader = null;

            // The editor gets the policy's settings and is reset for a new schedule before the
            // title and server are set.
            initializeScheduleEditor(editScheduleDialog, parentNode);
            editScheduleDialog.setTitle(title);
            editScheduleDialog.setServerName(serverName);
        
            editScheduleDialog.addActionListener(
                    new ButtonAdapter() {
                        @Override
                        public void buttonClicked(ActionEvent event) {
                            processAddScheduleNodeResults(editScheduleDialog, parentNode, this, activeView);
                        }
                    }
            );

            // restore the cursor
            parentWindow.setCursor(saveCursor);
            editScheduleDialog.setVisible(true);
            // Cleared after setVisible returns, which for a modal dialog is after it closes.
            newScheduleDialog = null;
        }
    }

    /**
     * The user is asking to add a schedule to this node.
     * get hold of the parent and pass it on.
     *
     * @param node the node whose parent the new schedule will be under.
     * @param activeView this is the strategy for finding the parent frame.
     */
    @Override
    public void addNewChildNode(ScheduleNode node, BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "addNewChildNode(ScheduleNode)");
        }

        // The new schedule goes into the parent collection of the selected schedule.
        addNewChildNode((ScheduleCollection) node.getParent(), activeView);
    }


    /**
     * The user is done with the add schedule dialog...
     * get hold of it and apply what has been done.
     *
     * @param editScheduleDialog the dialog that gathered the schedule
     * @param parentNode The parent node to which the new schedule will be
     *                   added.
     * @param listener the listener to this dialog
     * @param activeView the policy view
     */
    void processAddScheduleNodeResults( final EditScheduleDialog editScheduleDialog,
                    final ScheduleCollection parentNode, ActionListener listener,
                    BackupPoliciesView activeView) {
        // Handles every button of the add-schedule dialog. OK and Add both validate and add; after
        // success, OK closes the dialog while Add resets the editor for another schedule. Help
        // keeps the dialog open; any other result closes it.
        int result = editScheduleDialog.getResult();

        if (Debug.doDebug(16)) {
            debugPrintln(16, "processAddScheduleNodeResults(): result = " + result);
        }

        // there are two possible interesting states here:
        // 1) user hit the OK button
        // 2) user hit the Add button
        // If we're in one of those two states, and if the attribute
        // values are good... add a new schedule node.
        if ((result == 0) || (result == 3)) {
            String scheduleName;
        
            // Do we have a valid policy?
            if (!isPolicyConsistent(editScheduleDialog, parentNode)) {
                return;
            }
        
            // If we got here.. then we should disable the
            // dialog while we validate the input.
            editScheduleDialog.blockInput(true);

            scheduleName = editScheduleDialog.getScheduleName();

            boolean success = editScheduleDialog.validateInput();

            // if every thing is okay, then get the schedule name.
            if (success) {
                // The name is trimmed before the duplicate check, so ' daily ' clashes with an
                // existing 'daily'.
                scheduleName = scheduleName.trim();
                // Is this schedule name unique?
                if (parentNode.findChildrenWithName(scheduleName).hasMoreElements()) {
                    invalidScheduleNameError(editScheduleDialog, DUPLICATE_SCHEDULE_NAME_MSG);
                    editScheduleDialog.allowInput();
                } else {
                    // Good.. continue with the add.
                    if (Debug.doDebug(16)) {
                        debugPrintln(16, "processAddScheduleNodeResults(): new schedule value: " + scheduleName);
                    }
                    String schedule = scheduleName;

                    try {
                        // addSchedule returns false after showing its own error; the
                        // PortalException path restores input and shows the exception text.
                        success = addSchedule(schedule, parentNode, editScheduleDialog, activeView);
                        editScheduleDialog.allowInput();
                    }catch (PortalException pException) {
                        editScheduleDialog.allowInput();
                       ErrorDisplayUtil.showErrorMessage(editScheduleDialog, pException.getLocalizedMessage());
                       pException.printStackTrace();
                    }
                    if (!success) {
                        // If we had trouble adding the new Schedule,
                        // set the attention to the schedule name field.
                        editScheduleDialog.requestScheduleNameFocus();
                    } else {
                        // See if this is the close or the Add button.
                        if (result == 0) {
                            // Close and reset the dialog...
                            dismissDialog(editScheduleDialog, listener);
                            editScheduleDialog.dispose();
                        } else {
                            // The Add button keeps the dialog open and resets its fields for the
                            // next schedule.
                            PolicyScheduleHelper helper = PolicyScheduleHelper.INSTANCE;
                            helper.resetScheduleEditor(editScheduleDialog, parentNode);
                        }
                    }
                }
            } else {
                // Uh oh.. we have a problem.  Basically, we need to leave
                // the dialog open so the user can correct their mistakes.
                editScheduleDialog.allowInput();
            }
        } else if (result == 2) {
            // Help leaves the dialog open and its listener attached.
            showHelp(editScheduleDialog.getHelpID(), editScheduleDialog);
        } else {
            // Cancel.  User doesn't want to do the operation.
            dismissDialog(editScheduleDialog, listener);
            editScheduleDialog.dispose();
        }
    }

    /**
     * Tell the user about the problem with the schedule name and
     * set the focus to the schedule name field.
     *
     * @param scheduleEditor The dialog that gathered the schedule
     * @param errorString The error message to show.
     */
    private static void invalidScheduleNameError(ScheduleEditor scheduleEditor, String errorString) {
        // Focus is requested first, so the name field has it once the error message closes.
        scheduleEditor.requestScheduleNameFocus();
        ErrorDisplayUtil.showErrorMessage((Dialog) scheduleEditor,  errorString);
    }

    /**
     * Dismiss the edit dialog: disconnect from the listener
     * and hide the window.
     *
     * @param deploymentPolicyEditDialog generic dialog to edit values
     * @param listener   The listener to remove.
     */
    void dismissDialog(DeploymentPolicyEditDialog deploymentPolicyEditDialog, final ActionListener listener) {
        // The listener is removed before hiding, so no later button event reaches a handler for a
        // dialog that is going away.
        deploymentPolicyEditDialog.removeActionListener(listener);	// remove the listener
        deploymentPolicyEditDialog.setVisible(false);			// remove window
    }

    /**
     * Dismiss the attributes edit dialog.
     *
     * @param editAttributesDialog The dialog to dismiss.
     * @param listener   The listener to remove.
     */
    void dismissDialog(EditAttributesDialog editAttributesDialog, final ActionListener listener) {
        // The cast makes the call resolve to the DeploymentPolicyEditDialog overload, which does
        // the work.
        dismissDialog((DeploymentPolicyEditDialog) editAttributesDialog, listener);
    }

    /**
     * Dismiss the schedule edit dialog.
     *
     * @param editScheduleDialog The dialog to dismiss.
     * @param listener   The listener to remove.
     */
    void dismissDialog(EditScheduleDialog editScheduleDialog, final ActionListener listener) {
        // Same, for schedule dialogs.
        dismissDialog((DeploymentPolicyEditDialog) editScheduleDialog, listener);
    }

    /**
     * Change an existing schedule.
     *
     * @param node the schedule node to change.
     * @param scheduleEditor the ScheduleEditor dialog.
     * @param activeView the active window.
     */
    private void changeSchedule(ScheduleNode node, ScheduleEditor scheduleEditor, BackupPoliciesView activeView)
    throws PortalException {
        // Nothing happens unless the parameters or the windows differ between the node and the
        // editor. A rename is sent as an add of the new name, with the old name queued for
        // deletion. Changed parameters are written first, and a failure throws with the
        // addSchedule command's code and text; the windows are written next, even if only the
        // parameters changed.
        boolean isAdd = false, isNameChanged = false;
        boolean parametersChanged =DeploymentPoliciesUtil.haveScheduleParametersChanged(node, scheduleEditor);
        boolean windowsChanged = DeploymentPoliciesUtil.haveScheduleWindowsChanged(node, scheduleEditor);


        if (parametersChanged || windowsChanged) {
            // Copy of the schedule before the change, passed later to updateSchedule together with
            // the policy's schedule list.
            ScheduleInfo toBeChangedSchedule = (ScheduleInfo)node.getScheduleInfo().clone();
            boolean noError;
            DefaultPolicyResources policyResources = (DefaultPolicyResources)node.getPolicyResources();
            String serverName = policyResources.getServerName();
            String className = node.getClassName();
            String newScheduleName = scheduleEditor.getScheduleName();
            if (newScheduleName != null) {
                newScheduleName = newScheduleName.trim();
            }

            noError = false;

            // Example: node 'daily' with editor 'daily', or with the multiple-selection
            // placeholder, keeps the name; editor 'weekly' marks the change as an add with a
            // rename.
            if (node.toString().equals(newScheduleName) || SS_Multiple.equals(newScheduleName)) {
                // The user did not change the schedule name.
                newScheduleName = node.toString();
            }
            else {
                isAdd = true;
                isNameChanged = true;
            }

            if (parametersChanged) {
                noError = execAddOrChangeSchedule(addSchedule,
                                                  node, serverName, className, newScheduleName, scheduleEditor, activeView, 
                                                  node.getClassNode().getAttributes(),policyResources, isAdd, isNameChanged);
                if (!noError) {
                    // execAddOrChangeSchedule stores a PortalException's status and text in
                    // addSchedule, so this exception carries the server's reason to the caller.
                    throw new PortalException(addSchedule.returnCode, addSchedule.commandErrorMessage);
                }
            }

                // At this point, the schedule has been added or changed.
                noError = execChangeScheduleWindow(serverName, className, newScheduleName,
                                                   scheduleEditor, activeView, node.getClassNode().getAttributes());

                // After a successful window change, the node takes the times and durations from
                // changeScheduleWindow, and also the new name when renamed.
                if (noError) {

                    node.setStartWindows(changeScheduleWindow.startTimes,
                                         changeScheduleWindow.durations);
                    if (isNameChanged) {
                        node.setScheduleName(newScheduleName);
                    }
                }
                else {
                    //changed fail
                    if (isNameChanged) {
                        try {
                            // A rename whose window change failed removes the new name from the
                            // cache and reports the error held by changeScheduleWindow.
                            getPolicyFriend(policyResources).removeScheduleFromCache(
                                    ((ClassNodeInfoModel)
                                    node.getClassNode().getAttributes().getClassNode().getModel()).getInfo(), 
                                    new ScheduleInfo[] {new ScheduleInfo(newScheduleName)});
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            logThrowable(activeView, ex);
                        }

                        changeScheduleError((Dialog)scheduleEditor, ERR_CHANGE_SCHEDULE_FAILED_MSG, changeScheduleWindow);
                        // Clearing the flags skips rebuilding the node from the editor after a
                        // failed rename. The model is still notified below.
                        parametersChanged = windowsChanged = false;
                    }
                }

                // The node is rebuilt from the editor, and the policy's schedule list is updated
                // using the earlier copy as the reference.
                if (parametersChanged || windowsChanged) {
                    PolicyScheduleHelper.INSTANCE.initScheduleNode(scheduleEditor, node);
                    DeploymentPoliciesUtil.updateSchedule(node, 
                                                          toBeChangedSchedule, 
                                                          ((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo().getSchedules());
                }
                //For Modify Schedule, add node flush entire policy
                policyResources.getPolicyModel().changeNode(node);
        }
    }

    /**
     * Add a new schedule.
     *
     * @param scheduleName the schedule name.
     * @param scheduleEditor the ScheduleEditor dialog.
     * @param parentNode the node under which the new schedule will be added.
     * @param activeView the active window.
     * @return true if the schedule is added; false otherwise.
     */
    private boolean addSchedule(String scheduleName, ScheduleCollection parentNode, ScheduleEditor scheduleEditor, BackupPoliciesView activeView)
    throws PortalException {

        // Adds a schedule in two server steps: the schedule itself, then its start windows. If the
        // windows fail, the just-added schedule is deleted again and the window error is shown.
        // Only when both steps succeed is the schedule added to the cache.
        boolean success = false;
        ScheduleNode node;

        if (Debug.doDebug(16)) {
            debugPrintln(16, "addSchedule(): " + scheduleName + " to " + parentNode);
        }

        DefaultPolicyResources policyResources =
                (DefaultPolicyResources) parentNode.getPolicyResources();
        String serverName = policyResources.getServerName();
        String className = parentNode.getClassName();
        ClassNode classNode = parentNode.getClassNode();
        AttributesNode attributesNode = classNode.getAttributes();

        //create schedule node
        node = PolicyScheduleHelper.createScheduleNode(
                scheduleName, scheduleEditor);

        if (execAddOrChangeSchedule(addSchedule, node, serverName, className, scheduleName, scheduleEditor, activeView, 
                                    attributesNode, policyResources, true, false)) {
            boolean windowsSet;
            try {
                windowsSet = execChangeScheduleWindow(serverName, className, scheduleName,
                                                      scheduleEditor, activeView, attributesNode);
            } catch (PortalException ex) {
                // The exception's status and text go into changeScheduleWindow, so
                // addScheduleError below reports them like a failed command.
                changeScheduleWindow.returnCode = ex.getStatusCode();
                changeScheduleWindow.commandErrorMessage = ex.getLocalizedMessage();
                windowsSet = false;
            }
            if (windowsSet) {
                node.setStartWindows(changeScheduleWindow.startTimes,
                                     changeScheduleWindow.durations);
                // Cleanup runs after the node has copied the times and durations.
                changeScheduleWindow.doCleanup();  // we do not need it any longer.
                success = true;
            }
            else {		
                // The schedule already added.  Let's delete it.
                try {
                    // Rollback of the add; a failure here is only logged, and the window error is
                    // still shown.
                    execDeleteSchedule(scheduleName, attributesNode);
                }
                catch (PortalException ex) {
                    logThrowable(activeView, ex);
                }
                addScheduleError(changeScheduleWindow, scheduleEditor);
            }
            if (success) {
                //add schedule node in model and update UI
                DeploymentPolicyInfo policy = ((ClassNodeInfoModel) 
                        parentNode.getClassNode().getModel()).getInfo();
                updateScheduleCache(policy, node, policyResources);
            }
        }
        else {
            // The add itself failed; its code and text are held in addSchedule.
            addScheduleError(addSchedule, scheduleEditor);
        }

        return success;
    }

    /**
     * Add a schedule node into model, and update UI.
     * @param policy
     * @param node
     * @param policyResources
     */
    private static void updateScheduleCache(DeploymentPolicyInfo policy, 
                                            ScheduleNode node, 
                                            DefaultPolicyResources policyResources) {
        // The schedule info behind the node is added to the policy in the portal cache.
        ScheduleInfo schedule = ((ScheduleNodeInfoModel) node.getModel()).getInfo();
        DeploymentPolicyPortalFriend portalFriend = getPolicyFriend(policyResources);

        portalFriend.addScheduleToCache(policy, schedule);
    }

    /**
     * Add or change a schedule.  The AddScheduleCommand object is used to
     * do either.
     *
     * @param activeView the active view.
     * @param node the node to add or change.
     * @param serverName the server name.
     * @param className the class name.
     * @param scheduleName the schedule name.
     * @param scheduleEditor the schedule dialog.
     * @return true if the command returns with no error, false otherwise.
     */
    private boolean execAddOrChangeSchedule(
            AddScheduleCommand command,
            ScheduleNode changedNode,
            String serverName,
            String className,
            String scheduleName,
            ScheduleEditor scheduleEditor,
            BackupPoliciesView activeView,
            AttributesNode attributesNode,
            DefaultPolicyResources policyResource, 
            boolean isAdd, boolean isNameChanged) {

        // Wraps the server work in busy cursors on the frame and the editor. It builds a
        // ScheduleObject from the editor's type and include dates plus the policy's attribute
        // rule, and passes it on; the cursors are restored after the call returns.
        boolean success; 

        Cursor saveCursor = setWaitCursor(activeView);
        Cursor saveDialogCursor = scheduleEditor.getCursor();
        scheduleEditor.setCursor(WAIT_CURSOR);

        // The rule comes from the class node, reached through the attributes node's parent.
        ClassAttributeRule rule = attributesNode.getParent().getClassNode().getRule();

        //Create schedule object
        ScheduleObject scheduleObject =  null;

        // Execute adding or changing schedule
        scheduleObject = new ScheduleObject(command, changedNode, serverName,
                                            className, scheduleName, 
                                            scheduleEditor.getScheduleType(),
                                            scheduleEditor.getIncludeDates(),
                                            activeView, attributesNode, rule);
        success = execAddOrChangeSchedule(scheduleObject, policyResource, 
                                          isAdd, isNameChanged);

        scheduleEditor.setCursor(saveDialogCursor);
        setCursor(activeView, saveCursor);

        return success;
    }

    /**
     * Add/change a new ScheduleInfo to a DeploymentPolicyInfo.
     * 
     * @param parameterObject - ScheduleObject containing required parameters.
     * @param policyResource - DefaultPolicyResources which contains DeploymentPolicyInfo object.
     * @param isAdd - true if the schedule is new.
     * @param isNameChanged - true if the schedule was renamed.
     * @return boolean - success flag for the transaction.
     */
    public boolean execAddOrChangeSchedule(ScheduleObject parameterObject, 
                                           DefaultPolicyResources policyResource, boolean isAdd, boolean isNameChanged) {

        // Records the schedule in DeploymentPolicyManagerHelper's pending lists: the old version
        // goes into the delete list on a rename, and the new one into the new list for an add or
        // the update list otherwise. Inside an EditClassDialog it stops there and leaves the write
        // to the dialog's OK processing. Elsewhere the lists are written at once, add or update
        // first and the rename deletion after; a PortalException's status and text go into the
        // command and false is returned.
        boolean success = true;

        //Set server name;
        parameterObject.getCommand().serverName = parameterObject.getServerName();

        //Set policy name;
        parameterObject.getCommand().className = parameterObject.getPolicyName();

        //Create a schedule info
        ScheduleInfo newScheduleInfo = PolicyScheduleHelper.createScheduleInfo(parameterObject);

        AttributesNode attributesNode = parameterObject.getAttributesNode();
        DeploymentPolicyInfo policyInfo = ((ClassNodeInfoModel) attributesNode.getClassNode().getModel()).getInfo() ;

        //Start to update ChangedPolicyInfo
        if (isNameChanged) {
            // A copy of the schedule as it was, taken before the node changes, so that the delete
            // list holds the old name.
            ScheduleInfo oldScheduleInfo = (ScheduleInfo) ((ScheduleNodeInfoModel) parameterObject.getChangedNode().getModel()).getInfo().clone();

            DeploymentPolicyManagerHelper.INSTANCE.addScheduleToDeleteList(policyResource, 
                                                                           policyInfo, 
                                                                           oldScheduleInfo);
        }

        if (isAdd) {
            DeploymentPolicyManagerHelper.INSTANCE.addScheduleToNewList(policyResource, 
                                                                        policyInfo, 
                                                                        newScheduleInfo);
        }
        else {
            DeploymentPolicyManagerHelper.INSTANCE.addScheduleToUpdateList(policyResource,
                                                                           policyInfo,
                                                                           newScheduleInfo);
        }

        // Inside the edit dialog, the changes stay queued and the call reports success.
        if (parameterObject.getActiveView() instanceof EditClassDialog) {
            return success;
        }

        try {
            if (isAdd) {
                DeploymentPolicyManagerHelper.INSTANCE.addScheduleToDB(policyResource,
                                                                       attributesNode);
            }
            else {
                DeploymentPolicyManagerHelper.INSTANCE.updateScheduleToDB(policyResource,
                                                                          attributesNode);
            }
            
            if (isNameChanged) {
                // The old name is deleted only after the new one has been written.
                DeploymentPolicyManagerHelper.INSTANCE.deleteScheduleToDB(policyResource, attributesNode);
            }

            // The attribute node takes the policy info's generation after the writes.
            if (success) {
                //Update attributesNode's generation from policyInfo
                attributesNode.setGeneration(policyInfo.getAttributes().getGeneration());
            }
        } catch (PortalException e) {
            if (parameterObject.getCommand() != null) {
                parameterObject.getCommand().commandErrorMessage = e.getLocalizedMessage();
                parameterObject.getCommand().returnCode = e.getStatusCode();
            }
            success = false;
        }

        return success;
    }

    /**
     * Add a new ScheduleInfo to a DeploymentPolicyInfo.
     * 
     * @param parameterObject - ScheduleObject containing required parameters.
     * @param policyResource - DefaultPolicyResources which contains DeploymentPolicyInfo object.
     * @param policy .
     * @return boolean - success flag for the transaction.
     */
    public boolean execAddOrChangeSchedule(ScheduleObject parameterObject, 
                                           DefaultPolicyResources policyResource,
                                           DeploymentPolicyInfo policy) {

        // Creates the schedule directly on the portal, without the pending lists. The command
        // carries the attribute node's generation when there is one. On success the node takes the
        // policy's new generation, the schedule is added through the delegate, and a schedule
        // event with code 1 is fired carrying the returned policies.
        boolean success = true;

        //Set server name;
        parameterObject.getCommand().serverName = parameterObject.getServerName();
        if (parameterObject.getAttributesNode() != null) {
            parameterObject.getCommand().setGeneration(parameterObject.getAttributesNode().getGeneration());
        }
        //Set policy name;
        parameterObject.getCommand().className = parameterObject.getPolicyName();

        //Create a schedule info
        ScheduleInfo scheduleInfo = PolicyScheduleHelper.createScheduleInfo(parameterObject);

        try {
            // A failure stores the status and text in the command and skips the cache and event
            // steps.
            getPolicyPortal(policyResource).createSchedule(policy, scheduleInfo);
        } catch (PortalException e) {
            success = false;

            parameterObject.getCommand().commandErrorMessage = e.getLocalizedMessage();
            parameterObject.getCommand().returnCode = e.getStatusCode();
        }

        if (success && parameterObject.getAttributesNode() != null) {
            //Update attributesNode's generation from policyInfo
            parameterObject.getAttributesNode().setGeneration(policy.getAttributes().getGeneration());
        }
       
        if (success) {
            // update channel and cache
            DeploymentPolicyDelegate portal = (DeploymentPolicyDelegate)
            PortalControl.getServerPortal(policyResource.getSubject(),
                                          policyResource.getServerName()).getDeploymentPolicyDelegate();
            DeploymentPolicyInfo[] policies = portal.addSchedule(policy, scheduleInfo);
            portal.fireScheduleEvent(new DeploymentPolicyModelScheduleEvent(
                    this,
                    policies,
                    policy,
                    scheduleInfo, 
                    1));		  
        }

        return success;
    }

    /**
     * Change the schedule windows. This method uses the information in the
     * schedule dialog directly.
     * 
     * @param serverName the server name.
     * @param className the class name.
     * @param scheduleName the schedule name.
     * @param activeView the active view.
     * @param scheduleEditor the schedule dialog.
     */
    private boolean execChangeScheduleWindow(String serverName,
                                             String className, String scheduleName, ScheduleEditor scheduleEditor,
                                             BackupPoliciesView activeView, AttributesNode attributesNode)
    throws PortalException {

        // Busy cursors on the frame and the editor around the change, which uses the editor's
        // start times and durations.
        Cursor saveCursor = setWaitCursor(activeView);
        Cursor saveDialogCursor = scheduleEditor.getCursor();
        scheduleEditor.setCursor(WAIT_CURSOR);

        boolean success = execChangeScheduleWindow(serverName, className, scheduleName,
                                                   scheduleEditor.getScheduleStartTimes(),
                                                   scheduleEditor.getScheduleDurations(),
                                                   activeView, attributesNode);

        if (Debug.doDebug(8)) {
            debugPrintln(8, "execChangeScheduleWindow() returning " + success);
        }

        scheduleEditor.setCursor(saveDialogCursor);
        setCursor(activeView, saveCursor);

        return success;
    }

    /**
     * Change the schedule windows.
     *
     * @param serverName the server name.
     * @param className the class name.
     * @param scheduleName the schedule name.
     * @param startTimes the start times.
     * @param durations the duration times.
     * @param activeView the active view.
     */
    private boolean execChangeScheduleWindow(String serverName,
                                             String className,
                                             String scheduleName,
                                             long[] startTimes,
                                             long[] durations, 
                                             BackupPoliciesView activeView,
                                             AttributesNode attributesNode)
    throws PortalException {
        // The window info is built with the flag false, the same value the paste path passes.
        ScheduleWindowInfo scheduleWindowInfo = 
            new ScheduleWindowInfo(serverName, className, scheduleName,
                                   startTimes, durations, false);

        return execChangeScheduleWindow(scheduleWindowInfo, attributesNode, activeView);
    }

    /**
     * Change the schedule windows.
     *
     * @param scheduleWindowInfo - ScheduleWindowInfo
     */
    private boolean execChangeScheduleWindow(ScheduleWindowInfo scheduleWindowInfo, 
                                             AttributesNode attributesNode, 
                                             BackupPoliciesView activeView)
    throws PortalException {
        // Copies the window data into the shared changeScheduleWindow command, which callers read
        // after success. The policy's pending window entry for this schedule is removed and added
        // again, keeping one entry per schedule. It is written to the database when OK has been
        // pressed for the policy or the view is not an EditClassDialog; otherwise it stays queued.
        // Returns true unless the write throws.
        DeploymentPolicyInfo policy;
        DefaultPolicyResources policyResources;

        ((ChangeScheduleWindowCommand)changeScheduleWindow).serverName = scheduleWindowInfo.getServerName();
        changeScheduleWindow.className = scheduleWindowInfo.getClassName();
        changeScheduleWindow.scheduleName = scheduleWindowInfo.getScheduleName();
        changeScheduleWindow.startTimes = scheduleWindowInfo.getStartTimes();
        changeScheduleWindow.durations = scheduleWindowInfo.getDurations();
        //Update schedule window information in policy
        policy = ((ClassNodeInfoModel) attributesNode.getClassNode().getModel()).getInfo();
        policyResources = (DefaultPolicyResources)attributesNode.getPolicyResources();

        // Start to update ChangedPolicyInfo
        DeploymentPolicyManagerHelper.INSTANCE.removeScheduleWindowFromList(policyResources,
                                                                            policy, 
                                                                            scheduleWindowInfo.getScheduleName());
        DeploymentPolicyManagerHelper.INSTANCE.addScheduleWindowToList(policyResources,
                                                                       policy, 
                                                                       scheduleWindowInfo);

        try {
            // Example: inside an EditClassDialog before OK, the change is only queued; from the
            // main view it is written at once.
            if (DeploymentPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName()) 
                    || !(activeView instanceof EditClassDialog)) {
                DeploymentPolicyManagerHelper.INSTANCE.updateScheduleWindowToDB(policyResources, 
                                                                                attributesNode);
            }
        } catch (PortalException ex) {
            throw ex;
        }

        return true;
    }

    /**
     * Change the schedule windows.
     *
     * @param scheduleWindowInfo - ScheduleWindowInfo
     * @param policy - DeploymentPolicyInfo to modify.
     * @param policyResources - currently selected policy resources.
     * @return boolean success for transaction.
     */
	public boolean execChangeScheduleWindow(ScheduleWindowInfo scheduleWindowInfo, AttributesNode attributesNode,
            DeploymentPolicyInfo policy, DefaultPolicyResources policyResources) {
		// Variant that calls the portal directly. A failure is printed and returns false. On
		// success, the schedule with the same name in the policy gets start windows built from the
		// times and durations, the change goes to the delegate, and a schedule event with code 4
		// is fired; when no name matches, no event is sent.
		boolean success = true;

		((ChangeScheduleWindowCommand) changeScheduleWindow).serverName = scheduleWindowInfo
				.getServerName();
		changeScheduleWindow.className = scheduleWindowInfo.getClassName();
		changeScheduleWindow.scheduleName = scheduleWindowInfo
				.getScheduleName();
		changeScheduleWindow.startTimes = scheduleWindowInfo.getStartTimes();
		changeScheduleWindow.durations = scheduleWindowInfo.getDurations();

		try {
		    getPolicyPortal(policyResources).changeScheduleWindow(policy, scheduleWindowInfo);
		} catch (PortalException e) {
		    Debug.println(e.getLocalizedMessage());
		    success = false;
		}

		if (success) {
            // update channel and cache
            DeploymentPolicyDelegate portal = (DeploymentPolicyDelegate)
                PortalControl.getServerPortal(policyResources.getSubject(),
                                              policyResources.getServerName()).getDeploymentPolicyDelegate();
            List<ScheduleInfo> schedInfos = policy.getSchedules();
            ScheduleInfo newSchedule = null;
            if (schedInfos.size() > 0) {
                // The search stops at the first schedule whose name matches.
                for (int idx = 0; idx < schedInfos.size(); idx++) {
                    if (schedInfos.get(idx).getScheduleName().equals(scheduleWindowInfo.getScheduleName())) {
                        newSchedule = schedInfos.get(idx);
                        newSchedule.setStartWindows(DeploymentPoliciesManager.buildStartWindow(scheduleWindowInfo.getStartTimes(), 
                                                                                               scheduleWindowInfo.getDurations()));
                        break;
                    }
                }

                if (newSchedule != null) {
                    DeploymentPolicyInfo[] allPolicies = portal.changeSchedule(policy, newSchedule);
                    portal.fireScheduleEvent(new DeploymentPolicyModelScheduleEvent(
                            this, 
                            allPolicies, 
                            policy, 
                            newSchedule, 
                            4));
                }
            }
		}

		return success;
	}
    
    /**
     * Pairs the i-th start time with the i-th duration. The length comes from startTimes, so
     * durations must be at least as long or the loop throws. Example: starts {0, 3600} and
     * durations {600, 1200} give two windows, (0, 600) and (3600, 1200).
     */
    private static ScheduleInfo.StartWindow[] buildStartWindow(long[] startTimes, long[] durations) {
        ScheduleInfo.StartWindow[] startWindows = new ScheduleInfo.StartWindow[startTimes.length];
        
        for (int i = 0; i < startWindows.length; i++) {
            startWindows[i] = new ScheduleInfo.StartWindow(startTimes[i], durations[i]);
        }
        
        return startWindows;
    }

    /**
     * Show an error message for the add schedule command.
     *
     * @param command the command object.
     * @param e the parent dialog.
     */
    private static void addScheduleError(Command command, ScheduleEditor e) {
        // Message arguments: return code, then error text.
        String[] args = new String[2];
        args[0] = String.valueOf(command.returnCode);
        args[1] = command.commandErrorMessage;
        ErrorDisplayUtil.showErrorMessage((Dialog)e, (format(ADD_SCHEDULE_FAILED_MSG, args)));
    }

    // AttributesEditorAgent implementation

    /**
     * Add a new client node.
     * 
     * @param parentNode the parent node.
     * @param activeView the active view.
     */
    @Override
    public void addNewChildNode(final ClientCollection parentNode,
            final BackupPoliciesView activeView) {

        // Opens the client editing dialog for the collection's policy unless one is still open.
        if (Debug.doDebug(16)) {
            debugPrintln(16, "addNewChildNode(ClientCollection)");
        }

        String[] args = { parentNode.getClassName() };

        format(ADD_CLIENT_TITLE, args);

        if (newClientDialog == null)
            createEditClientDialog(parentNode, activeView);		

    }

    /**
     * Create the EditAttribute dialog (which is also used by the add client
     * dialog) and then add the newly created client.
     *
     * @param parentNode the parent node
     * @param activeView the active window.
     */
    private void createEditClientDialog(ClientCollection parentNode, final BackupPoliciesView activeView) {
        // A Frame parent gets a directly built dialog; other parents go through the loader. The
        // dialog is seeded with the policy's attributes and loads its data in the background.
        // Clicks run processChangeClientNodeResults on a worker thread, whose finished step hides
        // the busy animation.
        DefaultPolicyResources policyResources =
            (DefaultPolicyResources) parentNode.getPolicyResources();
        String[] args = { parentNode.getClassName() }; // for the title
        Window parentWindow = activeView.getParentWindow();

        if (parentWindow instanceof Frame) {
            newClientDialog = new EditAttributesDialog((Frame) parentWindow, activeView);
        } else {
            AttributesDialogLoader clientDialogLoader = new AttributesDialogLoader(activeView);
            clientDialogLoader.cue();
            newClientDialog = (EditAttributesDialog) clientDialogLoader.get();
        }

        newClientDialog.setTitle(format(CHANGE_ATTRIBUTES_TITLE, args));
        newClientDialog.setServerName(policyResources.getServerName());
        newClientDialog.setClassVariables(parentNode.getAttributes());
        newClientDialog.loadAttributeDialogDataInBackground();

        //Initialize and add button listeners
        newClientDialog.addActionListener(new ButtonAdapter() {

            // The adapter keeps a reference to itself so that the processing can remove it from
            // the dialog.
            final ActionListener listener = this;

            @Override
            public void buttonClicked(final ActionEvent event) {
                SwingWorker worker = new SwingWorker() {

                    public Object construct() {

                        try {
                            // A PortalException hides the busy animation at once and shows the
                            // server's text.
                            processChangeClientNodeResults(newClientDialog, parentNode, listener, activeView);
                        } catch (PortalException e) {
                            PolicyClientHelper.INSTANCE.showBusyAnimation(newClientDialog, false);
                            ErrorDisplayUtil.showErrorMessage(activeView, e.getLocalizedMessage());
                        }

                        return null;
                    }

                    public void finished() {
                        PolicyClientHelper.INSTANCE.showBusyAnimation(newClientDialog, false);
                    }

                };

                worker.start();
            }

        });

        newClientDialog.setVisible(true);

        // Only a modal dialog is disposed, and the guard field cleared, here after setVisible
        // returns.
        if (newClientDialog.isModal()) {
            newClientDialog.dispose();
            newClientDialog = null;
        }

    }

@Override
public boolean[] processPasteClientNodes(ClientCollection parentNode, ClientNode[] nodes,
			BackupPoliciesView activeView) {
		// Returns null, not an array, when the policy is stale. Otherwise each pasted client is
		// added or updated, and the collection is then reloaded from the server so the tree shows
		// the result.
		boolean[] retVal = null;

		activeView.showBusy(true);
		DefaultPolicyResources policyResources = ((DefaultPolicyResources) parentNode.getPolicyResources());
		AttributesNode attributesNode = parentNode.getClassNode().getAttributes();

		if (!isPolicyConsistent(activeView, parentNode)) {
			activeView.showBusy(false);
			return retVal;
		}

		retVal = execAddClients(policyResources.getServerName(), parentNode.getClassName(), nodes, activeView,
				activeView.getMessageLogger(), attributesNode);
		refreshNode(parentNode, activeView);

		activeView.showBusy(false);
		return retVal;
	}

private boolean addNewClientToUIModel(EditAttributesDialog editClientDialog, ClientCollection parentNode)
			throws PortalException {
		// Clients present in the dialog but missing from the policy as it was when the dialog
		// opened are created on the server one by one, with their hardware and OS. A null list
		// means there is nothing to add; server errors propagate to the caller.
		DeploymentPolicyInfo oldPolicyInfo = editClientDialog.getOldPolicyInfo();
		List<ClientInfo> newlyAddedClients = DeploymentPoliciesUtil.getNewlyAddedClients(oldPolicyInfo,
				editClientDialog);
		if (newlyAddedClients == null)
			return true;

		for (ClientInfo clientInfo : newlyAddedClients) {
			ClientNode node = new ClientNode(clientInfo);
			setNodeInfoProperties(node, clientInfo.getHardware(), clientInfo.getOS());
			addClientToUIModel(parentNode, node);
		}

		return true;
	}

private boolean removeClientsFromUIModel(EditAttributesDialog editClientDialog, ClientCollection parentNode)
			throws PortalException {
		// Clients removed in the dialog are deleted from the server in one request.
		DeploymentPolicyInfo oldPolicyInfo = editClientDialog.getOldPolicyInfo();
		List<ClientInfo> deletedClients = DeploymentPoliciesUtil.getDeletedClients(oldPolicyInfo, editClientDialog);
		if (deletedClients != null) {
			removeClientFromUIModel(parentNode, deletedClients.toArray(new ClientInfo[0]));
		}

		return true;
	}

  private void addClientToUIModel(ClientCollection clientCollectionNode, ClientNode node) throws PortalException {
		// Creates the client on the server for the node's policy, then copies the policy's
		// generation into the attributes node when there is one.
		DefaultPolicyResources policyResources = ((DefaultPolicyResources) clientCollectionNode.getPolicyResources());
		ClientInfo clientInfo = PolicyClientHelper.INSTANCE.createClientInfo(node);
		DeploymentPolicyInfo policy = ((ClassNodeInfoModel) clientCollectionNode.getClassNode().getModel()).getInfo();
		getPolicyPortal(policyResources).createClient(policy, clientInfo);
		AttributesNode attributesNode = clientCollectionNode.getAttributes();
		if (attributesNode != null) {
			attributesNode.setGeneration(policy.getAttributes().getGeneration());
		}
	}

  private void removeClientFromUIModel(ClientCollection clientCollectionNode, ClientInfo[] clientInfos) throws PortalException {
		// Deletes all the given clients in one call and then copies the policy's generation, as
		// addClientToUIModel does.
		DefaultPolicyResources policyResources = ((DefaultPolicyResources) clientCollectionNode.getPolicyResources());
		DeploymentPolicyInfo policy = ((ClassNodeInfoModel) clientCollectionNode.getClassNode().getModel()).getInfo();
		getPolicyPortal(policyResources).deleteClient(policy, clientInfos);
		AttributesNode attributesNode = clientCollectionNode.getAttributes();
		if (attributesNode != null) {
			attributesNode.setGeneration(policy.getAttributes().getGeneration());
		}
	}

	/**
	 * Handles the button pressed in the edit clients dialog (OK, Cancel or Help).
	 * 
	 * @param editClientDialog
	 * @param parentNode
	 * @param listener
	 * @param activeView
	 * @throws PortalException
	 */
	void processChangeClientNodeResults(EditAttributesDialog editClientDialog, ClientCollection parentNode,
			ActionListener listener, BackupPoliciesView activeView) throws PortalException {

		// Result 0 saves: it marks the policy as OK-pressed, checks that it is not stale, runs
		// validation through a PreSaveClassDialogValidationListener, applies client additions and
		// removals, and hides the dialog. Result 1 runs the cancel handling and 2 shows help;
		// other results do nothing.
		int result = editClientDialog.getResult();
		if (Debug.doDebug(16)) {
			debugPrintln(16, "processChangeClientNodeResults(): result = " + result);
		}
		switch (result) {
		case 0:

			PolicyClientHelper.INSTANCE.showBusyAnimation(editClientDialog, true);

			DeploymentPolicyInfo deploymentPolicyInfo = editClientDialog.getOldPolicyInfo();
			// Without the original policy info there is nothing to compare against, so the save
			// stops here.
			if (deploymentPolicyInfo == null)
				return;

			// The flag is set before the steps below, so execChangeScheduleWindow and the refresh
			// paths treat this policy as committed and write to the server.
			DeploymentPolicyManagerHelper.INSTANCE.setIsOkPressed(deploymentPolicyInfo.getPolicyName(), true);
			busyAnimtion.setText(POLICY_ATTRIBUTE_PROCESSING);
			if (!isPolicyConsistent(editClientDialog, parentNode)) {
				return;
			}

			ClassConfigurationValidatorListener validationListener = new PreSaveClassDialogValidationListener(this,
					editClientDialog, editClientDialog.getAttributesNode(), listener, activeView);
			editClientDialog.validateInput(validationListener);
			// Additions run before removals; a PortalException from either leaves the dialog
			// visible.
			addNewClientToUIModel(editClientDialog, parentNode);
			removeClientsFromUIModel(editClientDialog, parentNode);
			editClientDialog.setVisible(false);

			break;
		case 1:
			PolicyClientHelper.INSTANCE.showBusyAnimation(editClientDialog, true);
			performCancelAction(editClientDialog, editClientDialog.getAttributesNode(), listener, activeView);
			break;
		case 2:
			showHelp(editClientDialog.getHelpID(), editClientDialog);
			break;
		default:
			break;

		}

	}

  static void updateClientToCache(ClientInfo clientInfo, DeploymentPolicyInfo policy, DefaultPolicyResources policyResources) {
		// Adds the client to the policy in the portal cache.
		DeploymentPolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
		portalFriend.addClientToCache(policy, clientInfo);
	}
	
	/**
	 * Shows an error message that adding a client failed.
	 * 	
	 * @param message the message format, or null for the default one
	 * @param parentDialog
	 * @param title A String containing title
	 * @param errorMsg A String containing error description
	 * @param statusCode
	 */
	public void showAddClientFailedMessage(String message, Dialog parentDialog, String title, String errorMsg,
		 int statusCode) {
		// A null message selects the default add-client failure format; the arguments are the
		// status and the error text.
		String[] args = new String[2];
		args[0] = String.valueOf(statusCode);
		args[1] = errorMsg;
		ErrorDisplayUtil.showErrorMessage(parentDialog, format((message == null ? ADD_CLIENT_FAILED_MSG : message), args), title);
	}

	/**
	 * Shows an error message that adding a client failed.
	 * 	
	 * @param message the message format, or null for the default one
	 * @param command
	 * @param parentDialog
	 * @param title A String containing title
	 */

	public void showAddClientFailedMessage(String message, AddClientCommand command, Dialog parentDialog,
			String title) {
		// Same as above, but taking the status and text from the command.
		String[] args = new String[2];
		args[0] = String.valueOf(command.returnCode);
		args[1] = command.commandErrorMessage;
		ErrorDisplayUtil.showErrorMessage(parentDialog, format((message == null ? ADD_CLIENT_FAILED_MSG : message), args), title);
	}
	
	public boolean execAddClients(String serverName, String className, ClientNode[] nodes, 
			BackupPoliciesView activeView, AttributesNode attributesNode) {

		// Creates each node's client on the server, refilling one ClientInfo object for each node.
		// The parent collection and the policy come from the first node, so the array must not be
		// empty and every node must sit in the same collection.
		boolean success = true;
		String lastErrorMessage = "";
		int errorReturnCode = 0;

		DefaultPolicyResources policyResources = (DefaultPolicyResources) attributesNode.getPolicyResources();
		IDeploymentPolicyPortal policyDelegate = getPolicyPortal(policyResources);
		ClientCollection parentNode = (ClientCollection) nodes[0].getParent();
		DeploymentPolicyInfo policyInfo = ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();
		ClientInfo clientInfo = new ClientInfo();

		for (int i = 0; i < nodes.length; i++) {
			((AddClientCommand) addClient).serverName = serverName;
			addClient.className = className;
			clientInfo.setClientName(nodes[i].toString());
			clientInfo.setHardware(nodes[i].getHardware());
			clientInfo.setOS(nodes[i].getOS());
			// The command gets the node's generation for each client, while the create itself goes
			// through the portal.
			addClient.setGeneration(attributesNode.getGeneration()); 

			try {
				policyDelegate.createClient(policyInfo, clientInfo);
			} catch (PortalException exception) {
				ErrorDisplayUtil.showErrorMessage(activeView, exception.getLocalizedMessage());
				exception.printStackTrace();
				success = false;
				lastErrorMessage = exception.getLocalizedMessage();
				errorReturnCode = exception.getStatusCode();
			}

			// Success is also judged from the command's return code; when several clients fail, only
			// the last code and message are written back to the command.
			if (addClient.returnCode != 0) {
				success = false;
				lastErrorMessage = addClient.commandErrorMessage;
				errorReturnCode = addClient.returnCode;
			}
		}

		if (!success) {
			addClient.commandErrorMessage = lastErrorMessage;
			addClient.returnCode = errorReturnCode;
		} else {
			// Success raises the node's generation by one, however many clients were added.
			// Example: generation 7 with three clients added becomes 8.
			attributesNode.setGeneration(attributesNode.getGeneration() + 1);// update generation
		}
		return success;
	}
	
	private boolean[] execAddClients(String serverName, String className, ClientNode[] nodes,
			 BackupPoliciesView activeView, BackupPoliciesMessageLogger messageLogger, AttributesNode attributesNode) {

		// Returns one flag per pasted node. A name not yet in the policy runs AddClientCommand
		// through execCommand; a name already there is queued as an update and written through the
		// helper. Failures are logged as PASTE_ERROR with the kind, name, code and text. Example:
		// pasting a and b into a policy that already has b adds a and updates b.
		boolean[] success = new boolean[nodes.length];
		ClientInfo[] clientInfos = new ClientInfo[nodes.length];

		for (int i = 0; i < nodes.length; i++) {
			((AddClientCommand) addClient).serverName = serverName;
			addClient.className = className;
			clientInfos[i] = new ClientInfo();
			clientInfos[i].setClientName(nodes[i].toString());
			clientInfos[i].setHardware(nodes[i].getHardware());
			clientInfos[i].setOS(nodes[i].getOS());
			addClient.setGeneration(attributesNode.getGeneration());
			addClient.clientInfo = clientInfos[i];

			// a client not yet in the policy is added, an existing one is updated
			if (!(attributesNode.getClassNode().getClients().findChildrenWithName(nodes[i].toString())).hasMoreElements()) {
				execCommand(addClient, activeView);

				if (addClient.returnCode != 0) {
					success[i] = false;
					String[] args = new String[4];
					args[0] = CLIENT_LOWERCASE_STRING;
					args[1] = nodes[i].toString();
					args[2] = String.valueOf(addClient.returnCode);
					args[3] = addClient.commandErrorMessage;
					messageLogger.logMessage(0, format( PASTE_ERROR, args));
				} else {
					success[i] = true;
				}
				// The generation is raised after every add attempt, whether or not it succeeded.
				attributesNode.setGeneration(attributesNode.getGeneration() + 1);
			} else {

				// The update is keyed by the command's class name and the client info set above.
				DeploymentPolicyManagerHelper.INSTANCE.addClientToUpdateList(addClient.className, addClient.clientInfo);
				try {
					DeploymentPolicyManagerHelper.INSTANCE.updateClientToDB(attributesNode);
					success[i] = true;
				} catch (PortalException e) {
					success[i] = false;
					String[] args = new String[4];
					args[0] = CLIENT_LOWERCASE_STRING;
					args[1] = nodes[i].toString();
					args[2] = String.valueOf(e.getStatusCode());
					args[3] = e.getLocalizedMessage();
					messageLogger.logMessage(0, format(PASTE_ERROR, args));
				}

			}

		}
		return success;
	}
	
	/**
	 * Deleting a generic node is not supported; only logs the request.
	 */
	@Override
	public void deleteNode(DeploymentPolicyNode node, BackupPoliciesView activeView) {
		// Only logs.
		debugPrintln(16, "deleteNode() called. Node delete not supported: " + node.getClass().getName());
	}

	/*
	 * Closes any open change dialogs of the selected policies and deletes the
	 * policies in the background.
	 */
	@Override
	public void deleteNode(ClassNode[] nodes, BackupPoliciesView activeView) {

		// After confirmation, each selected policy's open edit dialog is closed and disposed and a
		// background deletion is started; every worker is given the total number of selected
		// policies. The wait cursor is set here and is not restored in this method.
		if (deleteConfirmed(nodes, activeView)) {
			synchronized (deleteThreadLock) {
				Window parentWindow = activeView.getParentWindow();
				parentWindow.setCursor(WAIT_CURSOR);
				String serverName = null;
				String title = null;
				DefaultPolicyResources policyResources = null;

				for (int i = 0; i < nodes.length; i++) {
					title = format(CHANGE_CLASS_TITLE, new String[] { nodes[i].getClassName() });
					policyResources = ((DefaultPolicyResources) nodes[i].getPolicyResources());
					serverName = policyResources.getServerName();

			        // Edit dialogs are registered under the formatted title followed by the server
			        // name, the same key that changeClass looks up.
			        EditClassDialog changeClassDialog = PolicyDialogManager.getEditClassDialog(title + serverName);
					if (changeClassDialog != null) {
						changeClassDialog.setVisible(false);
						changeClassDialog.dispose();
					}
					DeleteNodeInBackground deleteThread = new DeleteNodeInBackground(this, nodes[i], activeView, nodes.length);
					deleteThread.execute();
				}
			}
		}
	}

	/**
	 * Deletes the given schedules after the user has confirmed it.
	 * 	
	 * @param nodes
	 * @param activeView
	 */
	@Override
	public void deleteNode(ScheduleNode[] nodes, BackupPoliciesView activeView) {
		// A null or empty selection returns without asking.
		if ((nodes == null) || (nodes.length <= 0) || (!deleteConfirmed(nodes, activeView))) {
			return;
		}
		deleteSchedules(nodes, activeView);
	}

	private void deleteSchedules(ScheduleNode[] nodes, BackupPoliciesView activeView) {

		if (Debug.doDebug(16)) {
			debugPrintln(16, "deleteSchedule(ScheduleNode)");
		}

		// Inside an EditClassDialog, the deletions are queued and the schedules removed from the
		// cache, leaving the server write to the dialog's OK path. Elsewhere each schedule is
		// deleted on the server one at a time, and removed from the cache only when that
		// succeeded.
		if (nodes == null || nodes.length == 0)
			return;

		DeploymentPolicyInfo updatedPolicy;

		if (activeView instanceof EditClassDialog) {
			for (ScheduleNode node : nodes) {
				updatedPolicy = ((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo();
				DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();
				DeploymentPolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
				ScheduleInfo schedls = ((ScheduleNodeInfoModel) node.getModel()).getInfo();
				DeploymentPolicyManagerHelper.INSTANCE.addScheduleToDeleteList(policyResources, updatedPolicy, schedls);
				portalFriend.removeScheduleFromCache(updatedPolicy, new ScheduleInfo[] { schedls });
			}
		} else {
			DeleteScheduleCommand deleteScheduleCommand = (new DeleteScheduleCommand());
			for (int i = 0; i < nodes.length; i++) {
				Window parentWindow = activeView.getParentWindow();
				Cursor saveCursor = parentWindow.getCursor();
				parentWindow.setCursor(WAIT_CURSOR);

				ScheduleNode node = nodes[i];
				DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();
				AttributesNode attributesNode = node.getClassNode().getAttributes();
				PortalException serverException = null;
				boolean success = false;
				try {
					// A PortalException is kept so the error message can use its text; a plain
					// false return uses the command's code and text instead.
					success = execDeleteSchedule(node.getNodeString(), attributesNode);
				} catch (PortalException ex) {
					serverException = ex;
				}
				parentWindow.setCursor(saveCursor);

				if ((serverException == null) && success) {

					DeploymentPolicyInfo policy = ((ClassNodeInfoModel) (node.getClassNode().getModel())).getInfo();
					ScheduleInfo schedule	    = ((ScheduleNodeInfoModel) (node.getModel())).getInfo();
					DeploymentPolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
					portalFriend.removeScheduleFromCache(policy, new ScheduleInfo[] { schedule });
					
				} else {
					String args[];
					String format;
					if (serverException != null) {
						args = new String[] { node.getNodeString(), serverException.getLocalizedMessage() };
						format = DELETE_NAMED_SCHEDULE_SERVER_EXCEPTION_MSG;
					} else {
						args = new String[] { node.getNodeString(),
								String.valueOf(deleteScheduleCommand.returnCode),
								deleteScheduleCommand.commandErrorMessage };
						format = DELETE_NAMED_SCHEDULE_FAILED_MSG;
					}
					ErrorDisplayUtil.showErrorMessage(activeView, format(format, args));
				}
				// Cleanup runs after each schedule, whatever the outcome.
				deleteScheduleCommand.doCleanup();
			}
		}
	}

	private boolean execDeleteSchedule(String scheduleName, AttributesNode attributesNode) throws PortalException {

		// Returns false without a server call when the node's policy has no info. The policy takes
		// the attribute node's generation before the delete, so the server sees the generation the
		// tree holds; after success the node takes the policy's new generation. PortalException
		// passes to the caller.
		boolean success = false;
		DefaultPolicyResources policyResources = (DefaultPolicyResources) attributesNode.getPolicyResources();
		DeploymentPolicyInfo policy = ((ClassNodeInfoModel) attributesNode.getClassNode().getModel()).getInfo();
		if (policy == null)
			return success;

		ScheduleInfo scheduleInfo = new ScheduleInfo(scheduleName);
		policy.getAttributes().setGeneration(attributesNode.getAttributes().getGeneration());
		try {
			success = getPolicyPortal(policyResources).deleteSchedule(policy, new ScheduleInfo[] { scheduleInfo });
		} catch (PortalException e) {
			success = false;
			throw e;
		}
		if (success) {
			attributesNode.setGeneration(policy.getAttributes().getGeneration());
		}
		return success;

	}

	@Override
	public void deleteClientNode(ClientNode[] clientNodes, BackupPoliciesView activeView) {

		// Nothing is asked or deleted for a null or empty selection.
		if ((clientNodes == null) || (clientNodes.length <= 0) || (!deleteConfirmed(clientNodes, activeView))) {
			return;
		}

		if (activeView instanceof EditClassDialog) {
			// Inside an EditClassDialog the deletions are queued by policy name and removed from
			// the cache. The policy comes from the first node's class, so every node is treated as
			// belonging to that policy.
			DefaultPolicyResources policyResources = ((DefaultPolicyResources) clientNodes[0].getPolicyResources());
			DeploymentPolicyInfo policyInfo = ((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode()
					.findClass(clientNodes[0].getClassName()).getModel()).getInfo();
			ClientInfo cInfo;
			ClientInfo[] clienArray = new ClientInfo[clientNodes.length];
			int index = 0;
			for (ClientNode clientNode : clientNodes) {
				cInfo = PolicyClientHelper.INSTANCE.createClientInfo(clientNode);
				DeploymentPolicyManagerHelper.INSTANCE.addClientToDeleteList(policyInfo.getPolicyName(), cInfo);
				clienArray[index] = cInfo;
				index++;
			}
			getPolicyFriend(policyResources).removeClientFromCache(policyInfo, clienArray);
		} else {
			deleteClients(clientNodes, activeView);
		}

	}

  private void deleteClients(BackupPoliciesView activeView, ClientInfo[] clientInfo, DefaultPolicyResources policyResources,
			String className, DeploymentPolicyInfo policy, AttributesNode node) throws PortalException {

		// Returns without deleting when the policy or the attributes node is null. The generation
		// goes from node to policy before the call and back after it, as in execDeleteSchedule.
		IDeploymentPolicyPortal policyPortal = getPolicyPortal(policyResources);
		if (policy == null || node == null)
			return;
		policy.getAttributes().setGeneration(node.getAttributes().getGeneration());
		policyPortal.deleteClient(policy, clientInfo);
		node.setGeneration(policy.getAttributes().getGeneration());
	}

    /**
     * Delete an array of client nodes.
     * 
     * @param clientNodes
     *            the nodes that represent the clients being deleted.
     * @param activeView
     *            the view the deletion was originated from.
     */
    private void deleteClients(ClientNode[] clientNodes, BackupPoliciesView activeView) {
        // The following code sets the active view cursor so that a wait cursor
        // is shown. This provides the user with some feedback while we speak
        // with the server to delete the client.
        Window parentWindow = activeView.getParentWindow();
        // Groups the selected clients by policy name, then sends one delete per policy. The
        // resources come from the first node, and each policy is looked up by name in that model.
        // A failure for one policy is logged and does not stop the others; a success removes that
        // group's clients from the cache. Example: a and c in P1 and b in P2 give two deletes, [a,
        // c] and [b]; the Hashtable's key order decides which runs first.
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);

        // The 'clientHT' will hold a hashtable of lists of ClientNodes.
        // A list will be keyed by the class name and will contain the
        // ClientNodes that are to be removed from that class (i.e.
        // Policy).
        Hashtable<String, ArrayList<ClientNode>> clientHT = new Hashtable<String, ArrayList<ClientNode>>(17);

        // For each of the nodes add the node to its appropriate list.
        for (int i = 0; i < clientNodes.length; i++) {
            String className = clientNodes[i].getClassName();
            ArrayList<ClientNode> clientList;

            if (clientHT.containsKey(className)) {
                clientList = clientHT.get(className);
            } else {
                clientList = new ArrayList<ClientNode>();
            }

            // put runs for new and existing lists alike; for an existing list it stores the same
            // object again.
            clientList.add(clientNodes[i]);
            clientHT.put(className, clientList);
        }

        boolean success = true;
        ClientInfo[] clientInfo = null;

        // Use the first node as a source for the policy resources.
        DefaultPolicyResources policyResources = (DefaultPolicyResources) clientNodes[0].getPolicyResources();

        // For each of the groups of clients remove the clients from the
        // policy and cache.
        for (Enumeration<String> classKeys = clientHT.keys(); classKeys.hasMoreElements();) {
            String className = classKeys.nextElement();
            ArrayList<ClientNode> clientList = clientHT.get(className);
            success = true;

            // Get the list of clients to remove and put them into a
            // ClientInfo array.
            clientInfo = new ClientInfo[clientList.size()];

            for (int i = 0; i < clientList.size(); i++) {
                // The server delete needs only client names, so new infos are built from the node
                // names.
                clientInfo[i] = new ClientInfo(clientList.get(i).toString());
            }

            // With information collect perform the database delete.
            DeploymentPolicyInfo policy = ((ClassNodeInfoModel) (policyResources.getPolicyModel().getRootNode().findClass(className).getModel())).getInfo();

            // The attributes node of the policy the clients belong to is
            // passed along with the deletion.
            AttributesNode attributesNode = clientList.get(0).getParent().getClassNode().getAttributes();

            // The attributes node comes from the first client's policy. The class must exist in
            // the model, or findClass returns null and the lookup fails.
            try {
                deleteClients(activeView, clientInfo, policyResources, className, policy, attributesNode);
            } catch (PortalException pException) {
                success = false;

                BackupPoliciesMessageLogger messageLogger = activeView.getMessageLogger();
                String args[] = new String[3];
                args[0] = className;
                args[1] = String.valueOf(pException.getStatusCode());
                args[2] = pException.getMessage();
                messageLogger.logMessage(0, format(DELETE_CLIENT_FAILED_MSG, (Object[]) args));
            }

            // If we were able to successfully remove the clients from the
            // database
            // then we will need to remove them from the cache as well.
            if (success) {
                // Get the information for the server.
                policy = ((ClassNodeInfoModel) (policyResources.getPolicyModel().getRootNode().findClass(className).getModel())).getInfo();

                // Build the list of ClientInfo objects that correspond to the
                // ClientNodes we processed above.
                ClientInfo clients[] = new ClientInfo[clientList.size()];

                // The cache removal uses each node's own info object rather than the name-only
                // infos sent to the server.
                for (int i = 0; i < clientList.size(); i++) {
                    clients[i] = ((ClientNodeInfoModel) (clientList.get(i).getModel())).getInfo();
                }

                // Get a handle to the cache and remove the clients from it.
                DeploymentPolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
                portalFriend.removeClientFromCache(policy, clients);
            }
        }

        parentWindow.setCursor(saveCursor);
    }

    /**
     * Get the handle to the deployment policy portal.
     * 
     * @param policyResources
     *            the resources to retrieve the information from.
     * @return the policy portal being managed.
     */
    IDeploymentPolicyPortal getPolicyPortal(DefaultPolicyResources policyResources) {
        // Created once and then reused; the subject and server of later arguments are ignored.
        if (deploymentPolicyPortal == null) {
            // Save the handle for future use.
            deploymentPolicyPortal = new DeploymentPolicyPortal(policyResources.getSubject(), policyResources.getServerName());
        }

        return deploymentPolicyPortal;
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.deploymentmgmt.common.node.OperationDelegate#changeNode
     * (vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyNode,
     * vrts.nbu.admin.policymgmt.util.BackupPoliciesView)
     */
    public void changeNode(DeploymentPolicyNode node, BackupPoliciesView activeView) {
        // Only logs; null nodes are skipped.
        if (node != null) {
            debugPrintln(16, "changeNode() called. Node change not supported: " + node.getClass().getName());
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.deploymentmgmt.common.node.OperationDelegate#changeClass
     * (vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyTabPanelNode,
     * vrts.nbu.admin.policymgmt.util.BackupPoliciesView)
     */
    public void changeClass(DeploymentPolicyTabPanelNode node, BackupPoliciesView activeView) {
        // Opens with default placement.
        changeClass(node, activeView, null);
    }

    /**
     * Allow the caller to modify a class.
     * 
     * @param node
     *            the node that represents the class.
     * @param activeView
     *            The GUI that called the modification.
     * @param winPos
     *            positions the dialog relative to the main window, or null.
     */
    public void changeClass(DeploymentPolicyTabPanelNode node, BackupPoliciesView activeView, WindowPositioner winPos) {

        // An edit dialog already open for this policy and server is shown again and switched to
        // the node's tab. Otherwise, when the node has attributes, a dialog is loaded and set up,
        // and its buttons call saveToDatabase. A non-null winPos places the dialog relative to the
        // parent's screen location.
        debugPrintln(16, "changeClass(): " + node);

        // Get the attributes node from the node that was passed in.
        AttributesNode attributesNode = node.getAttributes();
        String args[] = new String[1];
        args[0] = node.getClassName();

        // Pass on the information to the GUI that will allow the
        // modifications.
        String title = format(CHANGE_CLASS_TITLE, (Object[]) args);

        DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();
        String serverName = policyResources.getServerName();
        EditClassDialog changeClassDialog = PolicyDialogManager.getEditClassDialog(title + serverName);
        if (changeClassDialog != null) {

            // Dialog is already open so just select the appropriate tab and
            // bring up the dialog.
            changeClassDialog.hide();
            changeClassDialog.show();
            changeClassDialog.selectPanel(node);
        } else {

            if (attributesNode != null) {

                EditClassDialogLoader editClassDialogLoader = new EditClassDialogLoader(this, activeView, node);

                Frame parentFrame = activeView.getFrame();
                Cursor saveCursor = parentFrame.getCursor();
                parentFrame.setCursor(WAIT_CURSOR);

                editClassDialogLoader.cue();
                EditClassDialog editClassDialog = editClassDialogLoader.get();
                // A loader that produced no dialog ends the call once the cursor is restored.
                if (editClassDialog == null) {
                    parentFrame.setCursor(saveCursor);
                    return;
                }

                PolicyAttributeHelper.initializeAttributesEditor(editClassDialog, attributesNode, activeView);
                // The flag is set to true when the node is anything other than a
                // ScheduleCollection.
                editClassDialog.setOpenedFromSchedulesNode(!(node instanceof ScheduleCollection));
                editClassDialog.loadAttributesTabDataInBackground();

                editClassDialog.setTitle(title);
                editClassDialog.setServerName(serverName);

                editClassDialog.addActionListener(new ButtonAdapter() {
                    public void buttonClicked(ActionEvent event) {

                        try {
                           saveToDatabase(editClassDialog, event, activeView, this);
                           
                        } catch (PortalException ex) {
                            ex.printStackTrace();
                            ErrorDisplayUtil.showErrorMessage(activeView, ex.getLocalizedMessage());
                        }
                    }
                });

                if (winPos != null) {
                    // Position this dialog with respect to the main window.
                    Window parentWindow = activeView.getParentWindow();
                    // getLocationOnScreen requires the parent to be showing; the positioner
                    // computes the dialog's location from the result.
                    Point parentLoc = parentWindow.getLocationOnScreen();
                    Point dialogLoc = winPos.getWindowPosition(parentLoc, editClassDialog);
                    editClassDialog.setLocation(dialogLoc);
                }

                parentFrame.setCursor(saveCursor);

                // Bring-up the dialog
                editClassDialog.show(node);

            }
        }
    }

    /**
     * Pending edit-policy save, set by the saveToDatabase worker before validation starts and read
     * by policyValidationSucceeded. There is a single set of these fields, so only one save is
     * tracked at a time and a second save overwrites the first.
     */
    private AttributesNode currentPolicyAttributeNode = null;
    private EditClassDialog currentEditClassDialog_ = null;
    private ActionEvent currentEvent_ = null;
    private ButtonAdapter buttonActionListener_ = null;
    private BackupPoliciesView activeView_ = null;

  
    /**
     * Hides the busy animation and, when a save was pending, puts default cursors back on the
     * frame and the dialog and hides the glass pane; then every pending field is cleared. After
     * this, policyValidationSucceeded does nothing until the next save.
     */
    public void setToDefault() {
        busyAnimtion.hidePane();
        if (activeView_ != null && currentEditClassDialog_ != null) {
            setCursor(activeView_, DEFAULT_CURSOR);
            currentEditClassDialog_.setCursor(DEFAULT_CURSOR);
            currentEditClassDialog_.getGlassPane().setVisible(false);
        }

        currentPolicyAttributeNode = null;
        currentEditClassDialog_ = null;
        currentEvent_ = null;
        buttonActionListener_ = null;
        activeView_ = null;
    }

    /**
     * An OK press shows the wait cursor and the busy animation, which is attached only if it has
     * no parent yet. The worker stores the pending-save fields and runs the dialog action. Its
     * finished step calls setToDefault, which clears those fields, so a validation callback that
     * arrives after the worker ends finds them empty and does nothing.
     */
    private void saveToDatabase(final EditClassDialog editClassDialog, final ActionEvent event, final BackupPoliciesView activeView,
            final ButtonAdapter buttonActionListener) throws PortalException {
        final AttributesNode attributeNode = editClassDialog.getAttributesNode();

        // Set the appropriate cursor displayed so that the user knows
        // processing is occurring.
        if (editClassDialog.getResult() == 0) {
            setWaitCursor(activeView);

            // A parent means the animation is already showing on a dialog, so it is not attached
            // again.
            if (busyAnimtion.getParent() == null) {
                busyAnimtion.showPane(editClassDialog);
                editClassDialog.getGlassPane().setVisible(true);
            }
        }
        vrts.shared.utilities.SwingWorker worker = new vrts.shared.utilities.SwingWorker() {
            public Object construct() {
                try {
                    currentPolicyAttributeNode = attributeNode;
                    currentEditClassDialog_ = editClassDialog;
                    currentEvent_ = event;
                    buttonActionListener_ = buttonActionListener;
                    activeView_ = activeView;
                    performChangeAttributesActions(editClassDialog, attributeNode, event, buttonActionListener, activeView);
                } catch (PortalException ex) {
                    // On failure the error is shown, the pending state is reset, and the policy's
                    // OK flag is cleared, so queued changes are not written as committed.
                    ErrorDisplayUtil.showErrorMessage(activeView, ex.getLocalizedMessage());
                    ex.printStackTrace();
                    setToDefault();
                    final DeploymentPolicyInfo policyInfo = ((ClassNodeInfoModel) (attributeNode.getClassNode().getModel())).getInfo();
                    DeploymentPolicyManagerHelper.INSTANCE.setIsOkPressed(policyInfo.getPolicyName(),false);
                }
                return null;
            }

            public void finished() {
                setToDefault();
            }
        };
        worker.start();
    }

   
    /**
     * Fetches the policy of the given node from the server and cleans up its
     * state.
     * 
     * @param attributeNode
     *            the node that is used to perform the cleanup.
     * @param clearCache
     *            whether the cache is to be cleared.
     * @param bIsCancelButton
     *            whether the cleanup follows a cancel.
     */
    static void clean(AttributesNode attributeNode, boolean clearCache, boolean bIsCancelButton) throws PortalException {
        // Reads the policy fresh from the server and lets the helper clean the queued state for
        // it, passing clearCache and bIsCancelButton on. The fetch must return at least one
        // policy.
        DefaultPolicyResources policyResources = (DefaultPolicyResources) (attributeNode.getPolicyResources());
        IDeploymentPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName())
                .getDeploymentPolicyDelegate();
        DeploymentPolicyInfo[] policyInfoArray = policyDelegate.fetchDeploymentPolicy(attributeNode.getClassName());
        DeploymentPolicyInfo policyInfo = policyInfoArray[0];
        DeploymentPolicyManagerHelper.INSTANCE.cleanAll(policyInfo, (DefaultPolicyResources) attributeNode.getPolicyResources(), clearCache, attributeNode, bIsCancelButton);
    }

    
    /**
     * Updates the text shown by the shared busy animation.
     */
    private void showBusyMessage(String message) {
        busyAnimtion.setText(message);
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.deploymentmgmt.common.node.OperationDelegate#changeNode(vrts.nbu.admin.deploymentmgmt.common.node.ClassNode[], vrts.nbu.admin.policymgmt.util.BackupPoliciesView)
     */
    public void changeNode(ClassNode[] nodes, BackupPoliciesView activeView) {
        // Initialize the window-position object if nodes.length > 1:
        WindowPositioner winPos = null;
        // A shared positioner is made only when there is more than one policy, so a single dialog
        // keeps its default placement.
        if (nodes.length > 1) {
            winPos = new WindowPositioner();
        }

        // Edit the class-nodes:
        for (int i = 0; i < nodes.length; i++) {
            // Policies without an attributes node are skipped.
            AttributesNode attributes = nodes[i].getAttributes();
            if (attributes != null) {
                changeClass(attributes, activeView, winPos);
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.deploymentmgmt.common.node.OperationDelegate#changeNode
     * (vrts.nbu.admin.deploymentmgmt.common.node.ClassNode,
     * vrts.nbu.admin.policymgmt.util.BackupPoliciesView)
     */
    public void changeNode(ClassNode node, BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "changeNode(ClassNode)");
        }

        // The dialog opens from the attributes node; without one, nothing happens.
        AttributesNode attributes = node.getAttributes();
        if (attributes != null) {
            changeClass(attributes, activeView);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.deploymentmgmt.common.node.OperationDelegate#changeNode
     * (vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode,
     * vrts.nbu.admin.policymgmt.util.BackupPoliciesView)
     */
    public void changeNode(AttributesNode node, BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "changeNode(AttributesNode)");
        }

        // Only open the dialog if it is not already open.
        if (changeAttributesDialog == null) {
            // Pass on the information to the GUI that will allow the
            // modifications.
            String args[] = new String[1];
            // The title is built from the policy name.
            args[0] = node.getClassName();
            String title = format(CHANGE_ATTRIBUTES_TITLE, (Object[]) args);

            AttributesDialogLoader changeAttributesDialogLoader = new AttributesDialogLoader(activeView);
            changeAttributesDialogLoader.cue();

            DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();
            String serverName = policyResources.getServerName();
            changeAttributesDialog = (EditAttributesDialog) changeAttributesDialogLoader.get();
            final EditAttributesDialog editAttributeDialog = changeAttributesDialog;

            // The editor is set up from the node and the view before its data loads in the
            // background.
            PolicyAttributeHelper.initializeAttributesEditor(editAttributeDialog, node, activeView);
            editAttributeDialog.loadAttributeDialogDataInBackground();

            editAttributeDialog.setTitle(title);
            editAttributeDialog.setServerName(serverName);

            // The client collection is taken as child 2 of the policy node, matching the
            // attributes, schedules, clients order that addAllPolicies creates.
            final ClientCollection parentNode = (ClientCollection) (node.getParent().getChild(2));

            editAttributeDialog.addActionListener(new ButtonAdapter() {
                ActionListener listener = this;

                public void buttonClicked(ActionEvent event) {

                    vrts.common.utilities.SwingWorker worker = new vrts.common.utilities.SwingWorker() {
                        public Object construct() {
                            try {
                                // The attribute dialog's buttons go through the same client-change
                                // handling as the client dialog.
                                processChangeClientNodeResults(editAttributeDialog, parentNode, listener, activeView);
                            } catch (PortalException exception) {
                                PolicyClientHelper.INSTANCE.showBusyAnimation(editAttributeDialog, false);
                                ErrorDisplayUtil.showErrorMessage(activeView, exception.getLocalizedMessage());
                            }
                            return null;
                        }

                        public void finished() {
                            PolicyClientHelper.INSTANCE.showBusyAnimation(editAttributeDialog, false);
                        }
                    };
                    worker.start();
                }
            });

            editAttributeDialog.setVisible(true);

            // Cleared once setVisible returns, which reopens the guard.
            changeAttributesDialog = null;

        }
    }

   
    public boolean isOkPressed(String policyName) {
        // Per-policy flag kept by DeploymentPolicyManagerHelper; true means the dialog's OK is
        // being processed, so queued changes are written.
        return DeploymentPolicyManagerHelper.INSTANCE.isOkPressed(policyName);
      
    }

    /**
     * Performs the actions as defined by the dialog result: shows help,
     * cancels, or validates and saves the changes.
     * 
     * @param abstractAtttributeDialog The dialog that is being closed.
     * @param attributesNode
     *            the node that provides access to all the policy information.
     * @param event
     *            the event that lead to changes.
     * @param buttonActionListener
     *            the listener registered on the dialog.
     * @param activeView
     *            the view that made the changes.
     */
    private void performChangeAttributesActions(AbstractAttributesEditorDialog abstractAtttributeDialog, AttributesNode attributesNode, ActionEvent event,
            ActionListener buttonActionListener, BackupPoliciesView activeView) throws PortalException {

        // Sets the policy's OK flag to whether the result is 0. Result 2 shows help and 1 cancels;
        // result 0, or any other result while attributes are marked changed, runs the save.
        // Example: result 3 with changed attributes saves; with nothing changed, nothing happens.
        int result = abstractAtttributeDialog.getResult();
        DeploymentPolicyInfo policyInfo = ((ClassNodeInfoModel) (attributesNode.getClassNode().getModel())).getInfo();
        DeploymentPolicyManagerHelper.INSTANCE.setIsOkPressed(policyInfo.getPolicyName(), result == 0);

        if (result == 2) {
            // Display the help for the dialog.
            showHelp(abstractAtttributeDialog.getHelpID(), abstractAtttributeDialog);

        } else if (result == 1) {
            performCancelAction(abstractAtttributeDialog, attributesNode, buttonActionListener, activeView);

        } else if (result == 0 || DeploymentPolicyManagerHelper.INSTANCE.isAttributeChanged(policyInfo.getPolicyName())) {
            // Indicate to the user that we are processing, then validate and
            // save the changes.
            busyAnimtion.setText(POLICY_ATTRIBUTE_PROCESSING);
            // The processing text is set before the consistency check and validation begin.
            performOkAction(abstractAtttributeDialog, attributesNode, buttonActionListener,activeView);
            
        }
    }

    /*
    * Performs on cancel action on the given dialog window.
    */
    private void performCancelAction(AbstractAttributesEditorDialog abstractAtttributeDialog, AttributesNode attributesNode, ActionListener buttonActionListener, BackupPoliciesView activeView)
            throws PortalException {
        // With changed attributes, the user must confirm, and No leaves the dialog open and
        // unchanged. Yes, or having no changes at all, reloads the policy from the server, clears
        // its queued state and dismisses the dialog; an EditClassDialog then reverts to the old
        // policy.
        if (DeploymentPolicyManagerHelper.INSTANCE.isAttributeChanged(attributesNode.getClassName())) {
            if (showCancleConfirmation(abstractAtttributeDialog)) {
                cleanAndDismiss(abstractAtttributeDialog, attributesNode, buttonActionListener,true);
                if (abstractAtttributeDialog instanceof EditClassDialog) {
                    ((EditClassDialog) (abstractAtttributeDialog)).revertToOldPolicy();
                }
            }
        } else {
            cleanAndDismiss(abstractAtttributeDialog, attributesNode, buttonActionListener,true);
        }
       
    }

    private void cleanAndDismiss(AbstractAttributesEditorDialog abstractAtttributeDialog, AttributesNode attributesNode, ActionListener buttonActionListener, boolean bIsCancel)
            throws PortalException {
        // The clean runs first, so a failed server read throws before the dialog is dismissed.
        clean(attributesNode, true, bIsCancel);
        dismissDialog(abstractAtttributeDialog, buttonActionListener);
    }
    
    
    private void performOkAction(AbstractAttributesEditorDialog abstractAtttributeDialog, final AttributesNode attributesNode, ActionListener buttonActionListener,final BackupPoliciesView activeView)
            throws PortalException {
        // A stale policy resets the pending save and stops. Otherwise validation starts with a
        // PreSaveClassDialogValidationListener holding the dialog, node, listener and view; the
        // save continues from that listener's callbacks.
        if(! isPolicyConsistent(abstractAtttributeDialog,attributesNode)){
            setToDefault();
            return;
        }
          
         ClassConfigurationValidatorListener validationListener = new PreSaveClassDialogValidationListener(this,abstractAtttributeDialog, attributesNode, buttonActionListener,activeView);
         abstractAtttributeDialog.validateInput(validationListener);
        
         
    }

    private static boolean isPolicyConsistent(BackupPoliciesView activeView,DeploymentPolicyNode nodes){
        // Compares the generation of the policy held in the tree with the one from the server.
        // Only a tree generation lower than the server's counts as stale and shows the
        // inconsistent-policy warning. Example: tree 5 and server 6 warn and return false; 6 and 6
        // return true. Null arguments or a failed read return false.
        if (nodes != null && activeView != null) {
            DeploymentPolicyInfo  policyInfo = ((ClassNodeInfoModel) (nodes.getClassNode().getModel())).getInfo();
            int newGenNumber = policyInfo.getAttributes().getGeneration();
            
            DeploymentPolicyInfo[] oldPolinfo = null;
            try {
                // A read failure shows its message; the null check below then returns false.
                oldPolinfo = DeploymentPolicyManagerHelper.getPolicy(policyInfo.getPolicyName(), nodes);
            } catch (PortalException ex) {
                ErrorDisplayUtil.showErrorMessage(activeView, ex.getLocalizedMessage());
                ex.printStackTrace();
            }
            if(oldPolinfo == null){
                return false;
            }
            // The server result must hold at least one policy.
            int oldGenNumber = oldPolinfo[0].getAttributes().getGeneration();
            if(newGenNumber < oldGenNumber){
                String policyName = policyInfo.getPolicyName();
                String title = format(CHANGE_CLASS_TITLE, policyName);
                
                AttentionDialog.showMessageDialog(activeView.getFrame(), SharedUtil.format(INCONSISTENT_POLCIY_ERROR_MSG, policyName), title, 2);
                return false;
            }  
            return true;
        } 
        return false;
       
    }
    
    private static boolean isPolicyConsistent(CommonDialog deploymentPolicyEditDialog, DeploymentPolicyNode nodes) {
        // Same check with a dialog as the parent; a read failure returns false right after showing
        // its message.
        if (nodes != null && deploymentPolicyEditDialog != null) {
            DeploymentPolicyInfo policyInfo = ((ClassNodeInfoModel) (nodes.getClassNode().getModel())).getInfo();
            int newGenNumber = policyInfo.getAttributes().getGeneration();

            DeploymentPolicyInfo[] oldPolinfo = null;
            try {
                oldPolinfo = DeploymentPolicyManagerHelper.getPolicy(policyInfo.getPolicyName(), nodes);
            } catch (PortalException ex) {
                ErrorDisplayUtil.showErrorMessage(deploymentPolicyEditDialog, ex.getLocalizedMessage());
                ex.printStackTrace();
                return false;
            }
            if (oldPolinfo == null) {
                return false;
            }
            int oldGenNumber = oldPolinfo[0].getAttributes().getGeneration();
            if (newGenNumber < oldGenNumber) {
                String policyName = policyInfo.getPolicyName();
                String title = format(CHANGE_CLASS_TITLE, policyName);

                AttentionDialog.showMessageDialog(deploymentPolicyEditDialog, SharedUtil.format(INCONSISTENT_POLCIY_ERROR_MSG, policyName), title,
                        2);
                return false;
            }
            return true;
        }
        return false;

    }

    private static boolean showCancleConfirmation(AbstractAttributesEditorDialog abstractAttributeEditorDialog){
        // True when the user picks Yes.
        return AttentionDialog.showYesNoDialogEX(abstractAttributeEditorDialog,WARNING_CORRECTION_POLICY,abstractAttributeEditorDialog.getTitle(), 0, 0);
    }

    boolean saveAttributesNodeChanges(
        AbstractAttributesEditorDialog abstractAttributesEditorDialog,
        AttributesNode node,
        ActionListener listener,
        BackupPoliciesView activeView) {
        // Stores and returns whether changeAttributes worked. A failure clears the policy's OK
        // flag, so later steps do not write queued changes as committed.
        saveAttributesNodeChangesSuccess = false;
        if (changeAttributes(
            node,
            abstractAttributesEditorDialog,
            (Dialog) abstractAttributesEditorDialog,
            activeView)) {
            saveAttributesNodeChangesSuccess = true;
        }
        if (false == saveAttributesNodeChangesSuccess) {
            DeploymentPolicyInfo info =
                ((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo();
            DeploymentPolicyManagerHelper.INSTANCE.setIsOkPressed(
                info.getPolicyName(),
                false);
        }
        return saveAttributesNodeChangesSuccess;
    }

    /*
    * Applies the changes made in the AttributesEditor to the attributes node
    * and saves them to the server and the cache.
    */
    @Override
    public boolean commitChangedAttributes(
        AttributesNode node,
        AttributesEditor e,
        Dialog parentDialog,
        BackupPoliciesView activeView) {
        // Same path as the dialog save, offered to attribute editors through
        // AttributesEditorAgent.
        return changeAttributes(node, e, parentDialog, activeView);
    }

    private boolean changeAttributes(
        AttributesNode node,
        AttributesEditor editClassDialog,
        Dialog parentDialog,
        BackupPoliciesView activeView) {
        // Records whether the editor differs from the node, which the cancel and dialog paths
        // read. The edited attributes are then sent. On success they are copied from the policy
        // info into the node, the node is refreshed when OK is pressed, and the cache is updated;
        // on failure the command carries the error for the dialog.
        boolean success = false;

        DeploymentPolicyInfo info =
            ((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo();
        DeploymentPolicyManagerHelper.INSTANCE.setIsAttributeChanged(
            info.getPolicyName(),
            haveAttributesChanged(node, editClassDialog));

        ChangeClassAttributesCommand changeClassAttributesCommand =
            new ChangeClassAttributesCommand();
        // Only the class name and, on failure, the code and text are filled in; the command serves
        // to carry the error.
        changeClassAttributesCommand.className = info.getPolicyName();

        if (updatePolicyChangedAttributes(
            changeClassAttributesCommand,
            node,
            editClassDialog,
            activeView)) {

            PolicyAttrInfo policyAttrInfo = info.getAttributes();
            updateNodeProperties(node, editClassDialog, policyAttrInfo);
            if (DeploymentPolicyManagerHelper.INSTANCE.isOkPressed(info.getPolicyName())) {
                // Refreshing reloads the node from the server, which is done only once the OK path
                // is running.
                refreshNode(node, activeView);
            }
            DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();

            DeploymentPolicyPortalFriend friend = getPolicyFriend(policyResources);
            friend.changePolicyAttributesToCache(
                info,
                ((AttributesNodeInfoModel) node.getModel()).getInfo());
            success = true;
        } else {
            //Handle changeAttributesError message
            changeClassAttributesError(parentDialog, changeClassAttributesCommand);
        }

        return success;
    }

    /**
     * Copies every attribute the tree shows from the policy info into the node, including the Unix
     * and Windows certificate settings, and sets the generation last.
     */
    private static void updateNodeProperties(
        AttributesNode node,
        AttributesEditor editClassDialog,
        PolicyAttrInfo policyAttrInfo) {
        // class type
        node.setClassType(policyAttrInfo.getPolicyType());

        // package name

        node.setPackageName(policyAttrInfo.getPackageName());

        // set media server name
        node.setMediaServer(policyAttrInfo.getMediaServer());

        // limit number of upgrades
        node.setLimitNumberOfUpgrades(policyAttrInfo.getLimitNumberOfUpgrades());

        // deployment options
        node.setDeploymentOptions(policyAttrInfo.getDeploymentOptions());

        // isActive
        node.setActive(policyAttrInfo.isActive());

        //deployment use existing certs
        node.setDeploymentUseExistingCerts(
            policyAttrInfo.isDeploymentUseExistingCerts());

        // Ensure all new ECA prop moved over to policy node
        node.setDeploymentCertSource(policyAttrInfo.getDeploymentCertSource());

        // Unix certificate settings.
        node.setUnixEcaCertPath(policyAttrInfo.getUnixEcaCertPath());
        node.setUnixEcaTrustStorePath(policyAttrInfo.getUnixEcaTrustStorePath());
        node.setUnixEcaPrivateKeyPath(policyAttrInfo.getUnixEcaPrivateKeyPath());
        node.setUnixEcaKeyPassphrasefile(policyAttrInfo.getUnixEcaKeyPassphrasefile());
        node.setUnixEcaCrlCheckLevel(policyAttrInfo.getUnixEcaCrlCheckLevel());
        node.setUnixEcaCrlPath(policyAttrInfo.getUnixEcaCrlPath());

        // Windows certificate settings, which also include the certificate store.
        node.setWinEcaCertPath(policyAttrInfo.getWinEcaCertPath());
        node.setWinEcaTrustStorePath(policyAttrInfo.getWinEcaTrustStorePath());
        node.setWinEcaPrivateKeyPath(policyAttrInfo.getWinEcaPrivateKeyPath());
        node.setWinEcaKeyPassphrasefile(policyAttrInfo.getWinEcaKeyPassphrasefile());
        node.setWinEcaCrlCheckLevel(policyAttrInfo.getWinEcaCrlCheckLevel());
        node.setWinEcaCrlPath(policyAttrInfo.getWinEcaCrlPath());
        node.setWinEcaCertStore(policyAttrInfo.getWinEcaCertStore());

        // Set generation of the policy attribute
        node.setGeneration(policyAttrInfo.getGeneration());

    }

    /**
     * determines if the editor attributes are different from node attributes
     * 
     * @param node the AttributesNode to compare the attrib info
     * @param editor the AttributesEditor
     * @return true if the info has changed
     */
    private static boolean haveAttributesChanged(
        AttributesNode node,
        AttributesEditor editor) {
        // The editor decides the comparison.
        return editor.haveAttributesChanged(node);
    }

    /**
     * Sends the edited policy attributes to the server.
     */
    private static boolean updatePolicyChangedAttributes(
        ChangeClassAttributesCommand changeClassAttributesCommand,
        AttributesNode node,
        AttributesEditor editClassDialog,
        BackupPoliciesView activeView) {

        // Busy cursors on the frame and the editor; the finally block restores them on every
        // return, including the early one.
        Cursor saveCursor = setWaitCursor(activeView);

        Cursor saveDialogCursor = editClassDialog.getCursor();
        editClassDialog.setCursor(WAIT_CURSOR);

        try {
            boolean success = true;

            DeploymentPolicyInfo newInfo =
                DeploymentPoliciesUtil.populatePolicyInfo(node, editClassDialog);
            
            // In an EditClassDialog the tab-switch flag is cleared, and before OK the call returns
            // true without sending anything, so switching tabs keeps changes local.
            if(editClassDialog instanceof EditClassDialog) {
            	EditClassDialog editDialog = (EditClassDialog) editClassDialog;
            	editDialog.isTabSwitch = false;
            	if (!DeploymentPolicyManagerHelper.INSTANCE.isOkPressed(newInfo.getPolicyName())) {
	                return true;
	            }
            }
            DefaultPolicyResources policyResources =
                (DefaultPolicyResources) node.getPolicyResources();

            IDeploymentPolicyDelegate policyDelegate =
                PortalControl
                    .getServerPortal(
                        policyResources.getSubject(),
                        policyResources.getServerName())
                    .getDeploymentPolicyDelegate();

            try {
                // The update goes through the server's delegate; a failure stores its text and
                // status in the command.
                policyDelegate.updatePolicyAttributes(
                    newInfo,
                    policyResources.getServerName(),
                    false);
            } catch (PortalException e1) {
                if (changeClassAttributesCommand != null) {
                    changeClassAttributesCommand.commandErrorMessage =
                        e1.getLocalizedMessage();
                    changeClassAttributesCommand.returnCode =
                        e1.getStatusCode();
                }
                success = false;
            }

            return success;
        } finally {
            editClassDialog.setCursor(saveDialogCursor);
            setCursor(activeView, saveCursor);
        }
    }

	
	private static void changeClassAttributesError(Dialog parentDialog, ChangeClassAttributesCommand command) {
		// Arguments: class name, return code, error text.
		String[] args = { command.className, String.valueOf(command.returnCode),
							command.commandErrorMessage };

		changeClassAttributesError(parentDialog, CHANGE_CLASS_ATTRIBUTES_FAILED_MSG, args);
	}
	
	
	private static void changeClassAttributesError(Dialog parentDialog, String format, String[] args) {
		ErrorDisplayUtil.showErrorMessage(parentDialog, format(format, args));
	}
	
	
	/**
	 * Guard for the change-schedule dialog, set while setVisible runs.
	 */
	private EditScheduleDialog		changeScheduleDialog = null;
	
	/**
	 * Changes Schedule nodes.
	 *
	 * @param nodes	the nodes to be changed
	 * @param activeView  the view that wants the nodes changed
	 */
	 @Override
	public void changeNode(ScheduleNode[] nodes, BackupPoliciesView activeView) {
		// Opens one change dialog for all the selected schedules, set up from the first schedule's
		// policy and server, so the array must not be empty. The title shows the count when
		// several schedules are selected.
		if (Debug.doDebug(16))
			debugPrintln(16, "changeNode(ScheduleNode)");
		
		if(changeScheduleDialog == null) {
			Window parentWindow = activeView.getParentWindow();
			
			Cursor saveCursor = parentWindow.getCursor();
		    parentWindow.setCursor(WAIT_CURSOR);
			
		    // Loader mode 1, where adding uses mode 0.
		    ScheduleDialogLoader changeScheduleDialogLoader =
		        new ScheduleDialogLoader(1, activeView);
		    changeScheduleDialogLoader.cue();
			
			DefaultPolicyResources policyResources =
			    (DefaultPolicyResources) nodes[0].getPolicyResources();
			String serverName = policyResources.getServerName();
			
			changeScheduleDialog = changeScheduleDialogLoader.get();
			EditScheduleDialog editScheduleDialog = changeScheduleDialog;
			 
			// init the dialog;
			initializeScheduleEditor(editScheduleDialog, nodes);
			// Example: three selected schedules give a title built from 3 and the schedules label.
			if(nodes.length > 1) {
				editScheduleDialog.setTitle(format(CHANGE_MULTIPLE_TITLE,
					    new String[] { String.valueOf(nodes.length), TB_Schedules }));
			} else {
				editScheduleDialog.setTitle(format(CHANGE_SCHEDULE_TITLE,
					    nodes[0].getClassName()));
			}
			editScheduleDialog.setServerName(serverName);
			
			// add action listener on the dialog
			editScheduleDialog.addActionListener(new ButtonAdapter() {
				public void buttonClicked(ActionEvent e)
				{
					processChangeScheduleNodeResults(editScheduleDialog, nodes, this, activeView);
				}
			});
			
			parentWindow.setCursor(saveCursor);
			
			editScheduleDialog.setVisible(true);
			
			changeScheduleDialog = null;
		}
	}
	
	 
	/**
	 * Initializes the schedule editor from the given schedule nodes.
	*/
	private static void initializeScheduleEditor(ScheduleEditor e,
			ScheduleNode[] nodes) {
		// Policy-level settings come from the first node's policy; then either that single
		// schedule or all the selected schedules fill the editor.
		PolicyScheduleHelper.initializeScheduleEditor(e, nodes[0]
				.getClassNode());
		if (nodes.length == 1) {
			PolicyScheduleHelper.initializeScheduleEditor(e, nodes[0]);
		} else {
			PolicyScheduleHelper.initializeScheduleEditor(e, nodes);
		}
	}
	
	
	/* initializes the schedule editor for the policy of the schedule collection and resets it */
	private static void initializeScheduleEditor(ScheduleEditor e, ScheduleCollection parentNode) {
		// The editor gets the policy's settings, then is reset to blank values for a new schedule.
		PolicyScheduleHelper.initializeScheduleEditor(e, parentNode.getClassNode());
		PolicyScheduleHelper.resetScheduleEditor(e, parentNode);
	}
	
	
	void processChangeScheduleNodeResults(EditScheduleDialog editScheduleDialog, ScheduleNode[] scheduleNode, ActionListener listener, BackupPoliciesView activeView) {
		// OK checks the name, staleness against the first node, the editor's input, and
		// duplicates, and then changes every node in turn. Failures are collected and shown
		// together, leaving the dialog open; with no failures the dialog closes. Help keeps it
		// open; any other result closes it and sets the default cursor.
		int result = editScheduleDialog.getResult();
		
		if (Debug.doDebug(16))
			debugPrintln(16, "processChangeScheduleNodeResults(): result = " + result);
		
		if (result == 0) {
			String scheduleName = editScheduleDialog.getScheduleName();
			
			// A null name ends the handling and leaves the dialog open.
			if (scheduleName == null) {
				return;
			}
			
			scheduleName = scheduleName.trim();
			boolean success = true;
			
			if (!isPolicyConsistent(editScheduleDialog, scheduleNode[0])) {
				return;
			}
			success = editScheduleDialog.validateInput();
			
			// check for duplicate schedule name
			if (!scheduleName.equals(scheduleNode[0].toString())) {
			if (scheduleNode[0].getParent().findChildrenWithName(
			    scheduleName).hasMoreElements()) {
			    success = false;
			    invalidScheduleNameError(editScheduleDialog,
						     DUPLICATE_SCHEDULE_NAME_MSG);
			}
			}
			
			if (success) {
				ArrayList<String> exceptionMessages = new ArrayList<String>();
				
				// A failure on one schedule does not stop the rest.
				for(ScheduleNode node : scheduleNode) {
					// change the schedule
					try {
						changeSchedule(node, editScheduleDialog, activeView);
					} catch (PortalException e) {
						String[] args = {String.valueOf(e.getStatusCode()), e.getLocalizedMessage()};
						editScheduleDialog.setCursor(DEFAULT_CURSOR);
						// Each message is prefixed with its schedule's name.
						exceptionMessages.add(node.getScheduleName() + ": " + SharedUtil.format(ERR_CHANGE_SCHEDULE_FAILED_MSG, args));
					}
				}
				
				if(exceptionMessages.size() > 0) {
					// show the collected error messages
					PolicyScheduleHelper.displayChangeScheduleErrorMessages(null, exceptionMessages.toArray(new String[exceptionMessages.size()]), activeView);
				} else {
					dismissDialog(editScheduleDialog, listener);
					
					editScheduleDialog.dispose();
				}
			}
		}
		else if (result == 2)
			showHelp(editScheduleDialog.getHelpID(), editScheduleDialog);
		else { // Canceled
			dismissDialog(editScheduleDialog, listener);
			
			editScheduleDialog.dispose();
			
			setCursor(activeView, DEFAULT_CURSOR);
		}
	}
	
	
	/**
	 * Returns the DeploymentPolicyPortalFriend for the server being administered. 
	 */
	static DeploymentPolicyPortalFriend getPolicyFriend(DefaultPolicyResources policyResources) {
		
		// Looks up the delegate and its friend on every call, using the subject and server from
		// the given resources; unlike getPolicyPortal, it keeps nothing.
		IDeploymentPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getDeploymentPolicyDelegate();
		DeploymentPolicyPortalFriend friend = policyDelegate.getDeploymentPolicyPortalFriend();
		
		
		return friend;
	}
	

	private static void changeScheduleError(Dialog parentDialog, String messageFormat,
					     Command command) {
		// Arguments: return code, error text.
		String[] args = { String.valueOf(command.returnCode),
							command.commandErrorMessage };
		
		changeScheduleError(parentDialog, messageFormat, args);
	}
	
	
	private static void changeScheduleError(Dialog parentDialog, String messageFormat, Object[] args) {
		ErrorDisplayUtil.showErrorMessage(parentDialog, format(messageFormat, (Object[])args));
	}
	
	
	private static void setNodeInfoProperties(ClientNode clientNode, String hardware, String os) {
		clientNode.setHardware(hardware);
		clientNode.setOS(os);
	}
	
	
	/* no copy for this node */
	@Override
	public void copyNode(DeploymentPolicyNode node, BackupPoliciesView activeView) {
		// Only logs.
		debugPrintln(16, "copyNode() called. "
				+ "Node copy not supported: " + node.getClass().getName());
	}
	

	/**
	 * Copies a Class node.
	 *
	 * @param node	the node to be copied
	 * @param activeView	the view that wants the node copied
	 */
	@Override
	public void copyNode(ClassNode node, BackupPoliciesView activeView) {
		if (Debug.doDebug(16))
			debugPrintln(16, "copyNode(ClassNode): " + node);

		// Prefills the copy dialog with this policy's name.
		copyClass(node.toString(), node.getClassCollection(), activeView);
	}

    private void copyClass(
        String copiedClassName,
        final ClassCollection parentNode,
        final BackupPoliciesView activeView) {
        // Asks for the source, the new name and the server. OK is held back until
        // classNameValidator accepts the new name, and a rejection selects the bad characters. The
        // source must exist and the new name must not. The copy runs on a worker with the model's
        // portal listener removed; finished puts the listener back, adds the returned policies and
        // opens the new one.
        DefaultPolicyResources policyResources =
            (DefaultPolicyResources) parentNode.getPolicyResources();
        String serverName = policyResources.getServerName();
        String[] labels =
            new String[] { LBc_Class_to_copy, LBc_New_class, LBc_Server };
        final InputTextDialog inputTextDialog =
            new InputTextDialog(
                activeView.getFrame(),
                COPY_CLASS_TITLE,
                labels,
                true) {
            private static final long serialVersionUID = 1L;
            
            @Override
            public void okButton_clicked() {
                try {
                    // Field 1 is the new name; the dialog closes only when validation passes.
                    classNameValidator.validate(getInputText(1), parentNode);
                    super.okButton_clicked();
                } catch (NodeNameException e) {
                    ErrorDisplayUtil.showErrorMessage(this, e.getMessage());

                    CommonTextField classTextField = getTextField(1);
                    classTextField.select(
                        e.getInvalidCharStart(),
                        e.getInvalidCharEnd());
                    classTextField.requestFocus();
                }
            }
        };

        // Fields: 0 is the source, 1 the new name (empty and focused), 2 the read-only server.
        inputTextDialog.setInputText(copiedClassName, 0);
        inputTextDialog.setInputText(serverName, 2);
        inputTextDialog.getTextField(2).setEditable(false);
        inputTextDialog.setInputText("", 1);
        inputTextDialog.setFocusIndex(1);

        inputTextDialog.setSize(new Dimension(350, 250));

        inputTextDialog.setVisible(true);

        if (inputTextDialog.getResult() == 0) {
            final String copiedClass = inputTextDialog.getInputText(0).trim();
            if (Debug.doDebug(16)) {
                debugPrintln(16, "copy class: " + copiedClass);
            }

            final String newClassName = inputTextDialog.getInputText(1).trim();
            if (Debug.doDebug(16)) {
                debugPrintln(
                    16,
                    "new class name: " + newClassName);
            }

            // A missing source shows the not-found message.
            ClassNode node = parentNode.findClass(copiedClass);
            if (node == null) {
                String[] args = new String[] { copiedClass };

                ErrorDisplayUtil.showErrorMessage(
                    activeView,
                    format(CLASS_NOT_FOUND_MSG, args));
            } else {
                node = parentNode.findClass(newClassName);

                // An existing target name shows the already-exists message.
                if (node != null) {
                    String[] args = new String[] { newClassName };
                    ErrorDisplayUtil.showErrorMessage(
                        activeView,
                        format(CLASS_ALREADY_EXISTS_MSG, args));
                } else {
                    final Window parentWindow = activeView.getParentWindow();
                    final Cursor saveCursor = parentWindow.getCursor();

                    // The delegate comes from the view's subject and server, not from the
                    // collection's resources.
                    final IDeploymentPolicyDelegate policyDelegate =
                        PortalControl
                            .getServerPortal(
                                activeView.getUIArgumentSupplier().getSubject(),
                                activeView.getUIArgumentSupplier().getServerName())
                            .getDeploymentPolicyDelegate();
                    final DeploymentPolicyModelPortalListener portalListener =
                        ((DefaultPolicyResources) parentNode.getPolicyResources())
                            .getPolicyModel()
                            .getPortalListener();
                    parentWindow.setCursor(WAIT_CURSOR);

                    SwingWorker worker = new SwingWorker() {
                        /*
                         * Compute the value to be returned by the get method.
                         * it could be an array of DeploymentPolicyInfo; or
                         * an Exception
                         */
                        public Object construct() {
                            try {
                                // The listener is off during the copy, so portal events do not
                                // reach the model; the returned policies are added explicitly in
                                // finished.
                                policyDelegate
                                    .removePolicyModelListener(portalListener);
                                return policyDelegate
                                    .copyToNewDeploymentPolicy(
                                        copiedClass,
                                        newClassName);
                            } catch (PortalException e) {
                                // An exception is returned as the value, so finished can tell
                                // failure by its type.
                                return e;
                            }
                        }

                        public void finished() {
                            Object returnValue = this.getValue();

                            // The listener is put back before the result is examined, on both
                            // success and failure.
                            policyDelegate.addPolicyModelListener(portalListener);

                            if (returnValue instanceof Exception) {
                                ErrorDisplayUtil.showErrorMessage(
                                    activeView,
                                    format(
                                        COPY_CLASS_SERVER_EXCEPTION_MSG,
                                        new String[] {
                                            copiedClass,
                                            newClassName,
                                            ((PortalException) returnValue)
                                                .getLocalizedMessage()}));
                            } else if (returnValue != null) {
                                // The returned array goes through addAllPolicies, which keeps only
                                // policies of type 46.
                                DeploymentPolicyInfo[] policyInfo =
                                    (DeploymentPolicyInfo[]) returnValue;
                                DeploymentPoliciesManager.this
                                    .addAllPolicies(
                                        parentNode,
                                        ((DefaultPolicyResources) parentNode
                                            .getPolicyResources())
                                            .getPolicyModel(),
                                        policyInfo);

                                ClassNode node =
                                    ((DefaultPolicyResources) parentNode
                                        .getPolicyResources())
                                        .getPolicyModel()
                                        .getRootNode()
                                        .findClass(newClassName);

                                // When found, the new policy is selected, expanded and opened for
                                // editing.
                                if (node != null) {
                                    activeView.selectNode(node);
                                    activeView.expandNode(node);
                                    DeploymentPoliciesManager.this.changeNode(
                                        node,
                                        activeView);
                                }
                            }
                            // The cursor is restored in every case, including a null result that
                            // adds nothing.
                            parentWindow.setCursor(saveCursor);
                        }
                    };
                    worker.start();
                } 
            }
        }

        // Disposed right away, even while the worker may still run; the worker uses only the
        // captured names.
        inputTextDialog.dispose();
        }

    /**
     * Guard for the copy-schedule dialog, cleared after a modal dialog closes.
     */
    CopyScheduleDialog copyScheduleDialog = null;
    
    @Override
    public void copyNode(ScheduleNode node, BackupPoliciesView activeView)
    {
        if( Debug.doDebug(16) )
        {
            debugPrintln(16, "copyNode(ScheduleNode): " + node);
        }
        
        // Opens only when no copy dialog is pending.
        if( copyScheduleDialog == null )
        {
            // display change dialog, then process selections
            String args[] = {node.toString()};
            String title = format(COPY_SCHEDULE_TITLE, args);
            copyScheduleDialog = new CopyScheduleDialog(activeView.getFrame(), title);
            copyScheduleDialog.initialize(node); // set window contents
            
            // add action listener to process node change according to new settings
            copyScheduleDialog.addActionListener(new ButtonAdapter() {
                public void buttonClicked( ActionEvent event ) {
                        try {
                                processCopyScheduleNodeResults(copyScheduleDialog, node, activeView);
                        } catch( PortalException pException ) {
                                ErrorDisplayUtil.showErrorMessage( copyScheduleDialog, pException.getLocalizedMessage() );
                                pException.printStackTrace();
                        }                        
                }
            });
            
            copyScheduleDialog.setSize(new Dimension(350,200));
            copyScheduleDialog.setVisible(true);
            
            // Only a modal dialog is disposed, and the guard cleared, here.
            if( copyScheduleDialog.isModal() )
            {
                copyScheduleDialog.dispose();
                copyScheduleDialog = null;
            }
            
        }
    }
    
    void processCopyScheduleNodeResults(CopyScheduleDialog scheduleDialog,
                                        ScheduleNode node,
                                        BackupPoliciesView activeView) throws PortalException
    {
        // Result 0 validates and copies; result 2 does nothing here; any other result hides the
        // dialog.
        int result = scheduleDialog.getResult();
        
        if( result == 0 )
        {
            String newScheduleName = scheduleDialog.getNewScheduleName();
            if( Debug.doDebug(16) )
            {
                debugPrintln(16, "new schedule name: " + newScheduleName);
            }
            
            if( scheduleDialog.validateInput() )
            {
                // The new name is trimmed after validation.
                newScheduleName = newScheduleName.trim();

                String className = scheduleDialog.getClassChoice();

                // Check collection for schedule

                ClassNode classNode = node.getClassCollection().findClass(className);
                ScheduleCollection schedules = classNode.getSchedules();
                
                // check if we will break EEB
                if( node.getScheduleType() == 6 ) {
                    // A schedule of type 6 cannot go into a policy whose package name starts with
                    // the EEB type; the error keeps the dialog open.
                    DeploymentPolicyInfo policyInfo = ((ClassNodeInfoModel)classNode.getModel()).getInfo();
                    if (policyInfo != null && DeploymentPoliciesUtil.packageNameStartsWithEEBType(policyInfo.getAttributes().getPackageName())) {
                        invalidScheduleNameError(scheduleDialog, ERR_DEPLOYMENT_EEB_PRECHECK);
                        return;
                    }
                }
                
                // A name already used in the target collection shows the duplicate error instead.
                if( ! schedules.findChildrenWithName(newScheduleName).hasMoreElements() )
                {
                    ScheduleNode newNode = new ScheduleNode(newScheduleName);
                    if( Debug.doDebug(8) )
                    {
                        debugPrintln(8, "processCopyScheduleNodeResults(): newNode = " + newNode);
                    }
                
                    Cursor saveDialogCursor = scheduleDialog.getCursor();
                    scheduleDialog.setCursor(WAIT_CURSOR);
                    
                    boolean success = copySchedule(scheduleDialog, node, newNode, schedules, className, newScheduleName, activeView);
                    
                    // The node the collection now holds under the new name replaces the local one;
                    // the result is null if there is none.
                    newNode = (ScheduleNode)(schedules.findFirstChildWithName(newScheduleName));
        
                    scheduleDialog.setCursor(saveDialogCursor);
                    if( success ) {
                        // On success the dialog hides and the new schedule opens in the change
                        // dialog.
                        scheduleDialog.setVisible(false);
                        if( newNode != null ) {
                            changeNode(newNode, activeView);
                        }
                    }
                }
                else
                {
                    String args[] = {newScheduleName};
                    invalidScheduleNameError(scheduleDialog, format(DUPLICATE_SCHEDULE_NAME_MSG, args));
                }
            }
        }
        else if( result != 2 )
        {
            scheduleDialog.setVisible(false);
        }
        
    }
    
    private static void invalidScheduleNameError(CopyScheduleDialog copyScheduleDialog, String errorString)
    {
        ErrorDisplayUtil.showErrorMessage(copyScheduleDialog, errorString);
        
        // put the focus and selection in the name text box
        copyScheduleDialog.requestNewScheduleFieldFocus();
    }
    
    private boolean copySchedule( Dialog parentDialog, ScheduleNode oldSchedule, ScheduleNode newSchedule,
                                  ScheduleCollection newParentNode, // this is the schedule collection for the parent node
                                  String className, String newScheduleName,
                                  BackupPoliciesView activeView ) throws PortalException
    {
        // Copies a schedule in two steps: an add with the source's type and include dates, then
        // the source's windows. The changed node is null, which is allowed because isNameChanged
        // is false. A failed window step deletes the new schedule again. Both commands are cleaned
        // up on every path.
        if( Debug.doDebug(8) )
        {
            debugPrintln(8, "copySchedule(): " + oldSchedule + " to " + newSchedule);
        }
        boolean success = false;

        DefaultPolicyResources policyResources = (DefaultPolicyResources)newParentNode.getPolicyResources();
        String serverName = policyResources.getServerName();
        ClassNode classNode = newParentNode.getClassNode();
        ClassAttributeRule rule = classNode.getRule();
        AttributesNode attributesNode = classNode.getAttributes();
        
        // First add
        if( execAddOrChangeSchedule( new ScheduleObject(addSchedule, null, serverName, className, newScheduleName,
                                     oldSchedule.getScheduleType(), oldSchedule.getIncludeDates(),
                                     activeView, attributesNode, rule), policyResources, true, false) )
        {
            // Then change window parameters
            if( execChangeScheduleWindow(serverName,
                                         className, newScheduleName, 
                                         oldSchedule.getStartTimes(), oldSchedule.getDurations(),
                                         activeView, attributesNode) )
            {
                // Settings are copied from the old node to the new one before the cache update.
                success = true;
                oldSchedule.copySchedule(newSchedule);
                
                DeploymentPolicyInfo policy = ((ClassNodeInfoModel)newParentNode.getClassNode().getModel()).getInfo();
                ScheduleInfo schedule = ((ScheduleNodeInfoModel)newSchedule.getModel()).getInfo();
                getPolicyFriend(policyResources).addScheduleToCache( policy, schedule );
            }
            else
            {
                // added but window change failed, so delete the schedule at this point ...
                try
                {
                    // Rollback; a failure here is only logged.
                    execDeleteSchedule( newScheduleName, newSchedule.getClassNode().getAttributes() );
                }
                catch( PortalException ex )
                {
                    logThrowable(activeView, ex);
                }
                
                changeScheduleError(parentDialog, ADD_SCHEDULE_FAILED_MSG, changeScheduleWindow);
                
            }
        }
        else
        {
            changeScheduleError(parentDialog, ADD_SCHEDULE_FAILED_MSG, addSchedule);
        }
            
        // Cleanup runs after every outcome.
        addSchedule.doCleanup();
        changeScheduleWindow.doCleanup();
        
        return success;
    }

    // handling of different node refresh operations ...

    // Do nothing, since most nodes not supposed to have a refresh option.
    @Override
    public void refreshNode( DeploymentPolicyNode node, BackupPoliciesView activeView )
    {
        // Only logs.
        debugPrintln(16, "refreshNode() called. Node doesn't support refresh: " + node.getClass().getName());
    }

    @Override
    public void refreshNode( ClassCollection node, BackupPoliciesView activeView, boolean isInitialLoad )
    {
        // Clears the children and reloads the whole collection with a forced refresh;
        // isInitialLoad is passed as newCollection.
        DefaultPolicyResources policyResources = (DefaultPolicyResources)node.getPolicyResources();

        policyResources.getPolicyModel().removeNodeChildren(node);
        
        loadData(node, activeView, isInitialLoad);
    }
    
    @Override
    public void refreshNode( ClassNode node, BackupPoliciesView activeView )
    {
        // Clears the policy's cached children (its attributes remain), reads its attributes again
        // from the server and fills the schedules and clients again. Errors are shown through
        // handleException, and the cursor is put back in the finally block when one was saved.
        DefaultPolicyResources policyResources = (DefaultPolicyResources)node.getPolicyResources();
        String className = node.toString();
                                        
        Window parentWindow = activeView.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor( WAIT_CURSOR );
        
        DeploymentPolicyInfo policy = ((ClassNodeInfoModel)node.getModel()).getInfo();
        DeploymentPolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
        // Makes the portal that loadClassConfiguration reads, in case no operation made it yet.
        getPolicyPortal(policyResources);
        portalFriend.removeAll( policy ); // remove all children and sub children, but not ClassAttributes
        
        // Fresh list commands are passed to addClassChildrenToView.
        ListSchedulesCommand listSchedules = new ListSchedulesCommand();
        ListClientsCommand listClients = new ListClientsCommand();
        
        try{
            try {
                // add models and info down through clients, schedules, backup_policy attributes
                   AttributesNode attributesNode = loadClassConfiguration(className);
                   // The new attributes replace the policy's attributes.
                   if (attributesNode != null) {
                        PolicyAttrInfo attributes = attributesNode.getModel().getInfo();
                        policy.setAttributes(attributes); // store the attributes info in the policy
                   }
                addClassChildrenToView( node, listSchedules, listClients, activeView.getMessageLogger() ); 
            } catch (PortalException ex) {
                ErrorDisplayUtil.handleException( ex, activeView );
            }
        } catch (Exception e){
            e.printStackTrace();
            ErrorDisplayUtil.handleException( e, activeView );
        } finally {
            if( saveCursor != null ) {
                parentWindow.setCursor( saveCursor );
            }
        }
    
    }

    @Override
    public void refreshNode( AttributesNode node, BackupPoliciesView activeView )
    {
        // Asks the portal for the policy and then has the model redraw the class node. A
        // PortalException logs the read failure with the class name.
        DefaultPolicyResources policyResources = (DefaultPolicyResources)node.getPolicyResources();

        Window parentWindow = activeView.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);
        parentWindow.repaint();
        
        try {
            getPolicyPortal(policyResources).getDeploymentPolicy(node.getClassName());
            ClassNode classNode = node.getClassNode();
            if( classNode != null) {
                // class node should be passed to model and let model handle the changes to itself
                policyResources.getPolicyModel().changeNode(classNode);
            }
        } catch (PortalException e){
            logMessage(activeView, 0,
                            format(READ_CLASS_SERVER_ERROR_MSG, new String[] {node.getClassName(), e.getLocalizedMessage()}));
        }
        parentWindow.setCursor(saveCursor);
    }
    
    @Override
    public void refreshNode( ScheduleCollection parentNode, BackupPoliciesView activeView )
    {
        // When the collection has children, every schedule of the policy is queued for deletion
        // and removed from the cache. The schedules are then listed from the server when OK is
        // pressed or the view is not an EditClassDialog.
        DefaultPolicyResources policyResources = (DefaultPolicyResources)parentNode.getPolicyResources();
        
        // remove schedules from policy object and parent node
        DeploymentPolicyInfo policy = ((ClassNodeInfoModel)parentNode.getClassNode().getModel()).getInfo();
        DeploymentPolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
        if( parentNode.getSize() != 0 ) {
            List<ScheduleInfo> scheduleInfo = policy.getSchedules();
            for (ScheduleInfo info : scheduleInfo) {
                DeploymentPolicyManagerHelper.INSTANCE.addScheduleToDeleteList(
                        policyResources, policy, info);
            }
            portalFriend.removeAllSchedules( policy );
        }
        
        if (DeploymentPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName())
                || !(activeView instanceof EditClassDialog)) {
            refreshNode(parentNode, new ListSchedulesCommand(), activeView);
        }
    }
    
    @Override
    public void refreshNode( ClientCollection parentNode, BackupPoliciesView activeView )
    {
        // Removes every client of the policy from the cache, then lists them again from the
        // server.
        DefaultPolicyResources policyResources = (DefaultPolicyResources)parentNode.getPolicyResources();
        // remove clients from model and parent info
        DeploymentPolicyInfo policy = ((ClassNodeInfoModel)parentNode.getClassNode().getModel()).getInfo();
        DeploymentPolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
        portalFriend.removeAllClients( policy );
        refreshNode(parentNode, new ListClientsCommand(), activeView);
    }
    
    /**
     * Runs a list command for the collection's policy and server, and fills the collection from
     * its results when it returns 0. Any other code except 227 is logged.
     */
    private void refreshNode( DeploymentPolicyLeafNode parentNode, ListClassElementsCommand command, BackupPoliciesView activeView )
    {
        Window parentWindow = activeView.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor( WAIT_CURSOR );

        DefaultPolicyResources policyResources = (DefaultPolicyResources)parentNode.getPolicyResources();
        String className = parentNode.getClassName();
        command.serverName = policyResources.getServerName();
        command.className = className;
        
        execCommand( command, activeView );
        
        if( command.returnCode == 0 )
        {
            addNodesToCollection(command, parentNode, activeView.getMessageLogger() );
        }
        else if( command.returnCode != 227 ) // don't print msg if no schedules for this class
        {
            activeView.getMessageLogger().logMessage(0,
                        format(READ_CLASS_CONFIG_FAILED_MSG, new String[] {className,
                                                                         String.valueOf(command.returnCode),
                                                                         command.commandErrorMessage}));
        }
        
        parentWindow.setCursor(saveCursor);
    }
    
    /**
     * Confirm delete operation.
     * 
     * @param nodes nodes to be deleted
     * @param activeView source view
     * @return true if operation confirmed
     */
    private static boolean deleteConfirmed( DeploymentPolicyNode[] nodes,
                                     BackupPoliciesView activeView)
    {
        // Confirms through the delete dialog, under the deployment policy title.
        return confirmDeleteOperation( activeView, nodes, LocalizedConstants.ST_DEPLOYMENT_POLICY_MANAGEMENT );
    }
    
    /**
     * Falls back to the frame when there is no parent window; with neither, it returns false.
     */
    private static boolean confirmDeleteOperation(BackupPoliciesView activeView, DeploymentPolicyNode[] nodes, String title) {
        boolean confirmed = false;
        
        Window parentWindow = activeView.getParentWindow();
        if( parentWindow == null ) {
            parentWindow = activeView.getFrame();
        }
        if( parentWindow != null ) {
            confirmed = confirmDeleteOperationImpl( parentWindow, nodes, title );
        }
        
        return confirmed;
    }

    /**
     * Same fallback as confirmDeleteOperation, for a plain Yes or No question.
     */
    public boolean confirmOperation(BackupPoliciesView activeView, String message, String title) {
        boolean confirmed = false;
        
        Window parentWindow = activeView.getParentWindow();
        if( parentWindow == null ) {
            parentWindow = activeView.getFrame();
        }
        if( parentWindow != null ) {
            confirmed = confirmOperationImpl(parentWindow, message, title);
        }
        
        return confirmed;
    }
    
    /**
     * True only for index 0, Yes. A Dialog parent uses the Dialog constructor, and any other
     * Window is cast to Frame. The disposed dialog's area is repainted on Swing parents.
     */
    private static boolean confirmOperationImpl(Window parent, String message, String title) {
        String[] labels = { BT_Yes, BT_No };
        boolean confirmed = false;
        JComponent repaintComponent = null;
        AttentionDialog attentionDialog;
        
        if( parent instanceof Dialog ) {
                attentionDialog = new AttentionDialog( (Dialog)parent, message, labels, title );
                if( parent instanceof JDialog ) {
                        repaintComponent = (JComponent)((JDialog)parent).getContentPane();
                }
        }
        else {
                attentionDialog = new AttentionDialog( (Frame)parent, message, labels, title );
                if( parent instanceof JFrame ) {
                        repaintComponent = (JComponent)((JFrame)parent).getContentPane();
                }
        }
        AttentionDialog.resizeDialog( attentionDialog );
        attentionDialog.setVisible(true);
        confirmed = ( attentionDialog.getSelectedButtonIndex() == 0 );
        // this should cause the dialog to lose it's peer and memory
        attentionDialog.dispose();
        // paintImmediately redraws at once instead of waiting for the next repaint.
        if( repaintComponent != null ) {
                // this is to repaint the disposed dialog model
                repaintComponent.paintImmediately(repaintComponent.getBounds());
        }
        
        return confirmed;
    }
    
    /**
     * A Dialog parent is cast to JDialog, so a non-Swing Dialog fails here; other parents are cast
     * to Frame. The returned choice is read before the dialog is disposed.
     */
    private static boolean confirmDeleteOperationImpl( Window parent,  DeploymentPolicyNode[] nodes, String title )
    {
            
        boolean confirmed = false;
        JComponent repaintComponent = null;
        JVDeleteDialog deleteDialog;
        DeleteObjectNameProvider deleteObjectNameProvider = new DeleteObjectNameProvider(nodes);
        
        if( parent instanceof Dialog )
        {
            deleteDialog = new JVDeleteDialog((JDialog)parent, deleteObjectNameProvider);
            if( parent instanceof JDialog )
            {
                repaintComponent = (JComponent)((JDialog)parent).getContentPane();
            }
        }
        else
        {
            deleteDialog = new JVDeleteDialog((Frame)parent, deleteObjectNameProvider );
            if( parent instanceof JFrame )
            {
                repaintComponent = (JComponent)((JFrame)parent).getContentPane();
            }
        }
        
        deleteDialog.setTitle( title );
        deleteDialog.setVisible(true);
        
        confirmed = deleteDialog.getDeleteChoice();
        
        // this should cause the dialog to lose it's peer and memory
        deleteDialog.dispose();
        
        if( repaintComponent != null )
        {
            // this is to repaint the disposed dialog model
            repaintComponent.paintImmediately(repaintComponent.getBounds());
        }
        
        return confirmed;
    }
    
    /**
     * Create and populate a set of default resources needed for manipulating 
     * the CyviRa server: server name, subject and CyviRa attributes.
     * 
     * @param serverName name of CyviRa server
     * @param subject subject of authenticated user
     * @param parent parent window for error messages
     * @return non-null default policy resources
     * @throws NBUCommandOutputException
     * @throws InterruptedException
     * @throws ServerException
     */
    public DefaultPolicyResources createPolicyResources( String serverName, Subject subject, Window parent)
            throws NBUCommandOutputException, InterruptedException, ServerException {
        // Returns resources holding the server name and the subject. A failure to read the server
        // attributes is shown when a parent is given, and the resources are then returned without
        // them.
        DefaultPolicyResources policyResources = new DefaultPolicyResources();
            
        /*
         *  set immutable server name and Subject recording which we expect
         *  to remain basically unchanged. Also set the NB_Attributes that remain
         *  unchanged during the policy management session 
         */
        policyResources.setServerName(serverName);
        policyResources.setSubject(subject);
        
        try{
            policyResources.setServerAttributes(getNBAttributes(serverName, subject));
        }catch( NBUCommandOutputException e ){
            e.printStackTrace();
            if (parent != null) {
                ErrorDisplayUtil.showErrorMessage(parent, e.getMessage());
            }
        }
    
        return policyResources;
    }

    // Returns the server attributes or throws an exception
    // if there's a problem getting the info
    NBAttributes getNBAttributes( String serverName, Subject subject ) throws InterruptedException, NBUCommandOutputException
    {
        // Wraps each failure kind in an NBUCommandOutputException with the server name and a
        // reason. Example: an execution failure with status 25 and an empty message is reported
        // with the cannot-connect-on-socket text.
        NBAttributes attributes = null;
        
        try{
            attributes = NBAttributes.getInstance(subject, serverName);
        }catch( NBUCommandOutputException attrEx ){
            Debug.println(attrEx.getLocalizedMessage());
            String text = SharedUtil.format(CANT_GET_CLASS_ATT_DEFS_INFO_MSG, new String[]{ CANT_PARSE_CLASS_ATT_DEFS_MSG, serverName });
            throw new NBUCommandOutputException(text);
        }catch( NBUCommandExecutionException execEx ){
            // Only a null or empty message is replaced.
            if( (execEx.errorMessage == null || execEx.errorMessage.length() == 0) && execEx.statusCode == 25 ){ 
                execEx.errorMessage = CANNOT_CONNECT_ON_SOCKET_MSG;
            }
            String text = SharedUtil.format(CANT_GET_CLASS_ATT_DEFS_INFO_MSG, new String[] {execEx.errorMessage, serverName});
            throw new NBUCommandOutputException(text);
        }catch( ServerException serverEx){
            errorPrintln("getNBAttributes(): ServerException while getting Class_att_defs info: " +
                          serverEx.getErrorMsg(true));
            String text = SharedUtil.format(CANT_GET_CLASS_ATT_DEFS_INFO_MSG, new String[] {serverEx.getErrorMsg(), serverName});
            throw new NBUCommandOutputException(text);
        }
        
    return attributes;
    }
    
    DummyConfCommand getCyviRaConfiguration(String serverName, UIArgumentSupplier argumentSupplier)
        throws PortalException,InterruptedException, Exception
    {
        // The command runs with the supplier and is returned so that the caller can read its
        // output.
        DummyConfCommand dummyConfCommand = new DummyConfCommand(serverName);

        dummyConfCommand.execCommand(argumentSupplier);
        return dummyConfCommand;
    }
    
    private void execCommand( Command command, BackupPoliciesView activeView )
    {
        // Defaults to reading the results.
        execCommand(command, activeView, true);
    }
    
    private void execCommand( Command command, BackupPoliciesView activeView, boolean getResults )
    {
        try
        {
            // throwServerException is false, so the innermost method shows server errors itself
            // instead of throwing.
            execCommand( command, activeView, getResults, false );
        }
        catch( ServerException exception )
        {
            exception.printStackTrace();
        }
    }

    private void execCommand( Command command, BackupPoliciesView activeView, boolean getResults, boolean throwServerException ) throws ServerException
    {
        // The wait cursor is on by default.
        execCommand( command, activeView, getResults, throwServerException, true );
    }

    private void execCommand(
		Command command, 
		BackupPoliciesView activeView, 
		boolean getResults, 
		boolean throwServerException,
		boolean showWaitCursor
		) 
		throws ServerException
    {
    	// Borrows a ServerRequest from the pool for the view's subject and runs the command on it.
    	// A ServerException is rethrown or shown, depending on the flag. The finally block
    	// restores the cursor and returns the request to the pool.
    	if(Debug.doDebug(8)){
    		debugPrintln(8,"executing command: "+command);
    	}
    	Cursor saveCursor = null;
    	if(showWaitCursor){
    		saveCursor = setWaitCursor(activeView);
    	}
	ServerRequestPool pool = ServerRequestPool.getInstance();
	ServerRequest sr = null;
	try {
		sr = pool.popServerRequest(activeView.getUIArgumentSupplier().getSubject());
		command.execCommand(sr, getResults);
	} catch (ServerException e) {
		debugPrintln(8,"execCommand(): received ServerException "+e);
		if(throwServerException){
			debugPrintln(8,"execCommand(): throwing ServerException");
			if(showWaitCursor){
				setCursor(activeView, saveCursor);
			}
			throw e;
		} else {
			ErrorDisplayUtil.showErrorMessage(activeView,e.getErrorMsg());
			return;
		}
	    } finally {
		if(showWaitCursor){
			setCursor(activeView, saveCursor);
		}
		pool.pushServerRequest(sr);
	    }
    }
 
    
    /**
     * Returns the frame's old cursor, or null when there is no frame; setCursor ignores null, so
     * restoring in that case does nothing.
     */
    private static Cursor setWaitCursor(BackupPoliciesView activeView){
		Frame parentFrame = activeView.getFrame();
		Cursor oldCursor = null;
		if(parentFrame != null){
			oldCursor = parentFrame.getCursor();
			parentFrame.setCursor(WAIT_CURSOR);
		}
		return oldCursor;
		
	}
    
    /**
     * Nothing changes for a null cursor or a view without a frame.
     */
    private static void setCursor(
    	BackupPoliciesView activeView,
    	Cursor cursor
    ){
		Frame parentFrame = activeView.getFrame();
    	if(cursor != null && parentFrame != null){
    		parentFrame.setCursor(cursor);
    	}
    }

    static void logMessage(
    	final BackupPoliciesView activeView,  
        final int msgType, 
        final String message
    ){
    	// The logger is used on the event thread; from another thread, the call posts itself there
    	// with invokeLater. A view without a logger drops the message.
    	if(EventQueue.isDispatchThread()){
		    BackupPoliciesMessageLogger logger = activeView.getMessageLogger();
		    if(logger != null){
		    	logger.logMessage(msgType, message);
		    }
		    
    	} else {
    			    EventQueue.invokeLater(
    			    	    new Runnable(){
    			    	        public void run(){
    			    	        	DeploymentPoliciesManager.logMessage(activeView, msgType, message);
    			    	        }
    			    	    }
    			    	);
    	}

    }

    static void logThrowable(
    	final BackupPoliciesView activeView, 
    	final Throwable throwable
    ){
    	// Same event-thread handling, for throwables.
    	if(EventQueue.isDispatchThread()){
		    BackupPoliciesMessageLogger logger = activeView.getMessageLogger();
		    if(logger != null){
		    	logger.logThrowable(throwable);
		    }
    	} else {
    			    EventQueue.invokeLater(
    			    	    new Runnable(){
    			    	        public void run(){
    			    	        	DeploymentPoliciesManager.logThrowable(activeView,throwable);
    			    	        }
    			    	    }
    			    	);
    	}    	
    }

	
////////////////////
//ScheduleCreation,Deletion,Copy,Cut and Paste
///////////////////////


	
		/**
		 * Changes the daily windows of the specified schedule of the 
		 * specified policy.
		 * 
		 * @param serverName the name of the server
		 * @param policyName the name of the policy that owns the schedule to be
		 *		modified
		 * @param scheduleName the name of the schedule to be modified
		 * @param startTimes an array of long values representing the starting 
		 * 		times of each of the daily windows
		 * @param durations an array of long values representing the durations of 
		 * 		each of the daily windows
		 */
		public boolean execChangeScheduleWindow( 
			String serverName,
			String policyName,
			String scheduleName, 
			long[] startTimes, 
			long[] durations,
			AttributesNode attributesNode,
			DeploymentPolicyInfo policy,
			DefaultPolicyResources policyResources
		) {
			// Wraps the arguments in a ScheduleWindowInfo with the flag false and calls the direct
			// portal variant.
			return execChangeScheduleWindow(
					new ScheduleWindowInfo( serverName, policyName, scheduleName, startTimes, durations, false), 
					attributesNode, 
					policy, 
					policyResources
			);
		}
    
	public void policyValidationSucceeded(boolean state){
		// Acts only when state is true and every pending-save field set by saveToDatabase is
		// present. It processes tab selection 1, writes the queued schedules and then the queued
		// clients, runs the post-validation save, and cleans the policy without clearing the
		// cache. setToDefault runs afterwards in every case.
		if (state
				&& currentPolicyAttributeNode != null
				&& currentEditClassDialog_ != null
				&& currentEvent_ != null
				&& buttonActionListener_ != null
				&& activeView_ != null
		) {
			try {
				// Each processing step updates the busy text first.
				currentEditClassDialog_.processTabSelectionEvent(1);
				//now handle schedule processing
				showBusyMessage(POLICY_SCHEDULE_PROCESSING);
				DeploymentPolicyManagerHelper.INSTANCE.scheduleProcessing(currentPolicyAttributeNode);

				//now handle client processing
				showBusyMessage(POLICY_CLIENT_PROCESSING);
				DeploymentPolicyManagerHelper.INSTANCE.clientProcessing(currentPolicyAttributeNode);

				doPostValidation(
						currentEditClassDialog_,
						buttonActionListener_,
						currentEditClassDialog_.getResult()
				);

				// clean reads the policy fresh from the server once the writes are done.
				clean(currentPolicyAttributeNode,false,false);

			} catch (PortalException ex) {
				ErrorDisplayUtil.showErrorMessage(
						activeView_, 
						ex.getLocalizedMessage()
				);
				ex.printStackTrace();
			}
		}
		
		/**
		 * reset the pending validation state
		 */
		setToDefault();
	}

	@Override
	public boolean processPasteAttributesNode(
			AttributesNode parentNode,
			AttributesNode node,
			BackupPoliciesView activeView
		) {
			// Pastes attributes onto a policy. Different class types are refused with a message, a
			// stale policy is refused, and an EEB package pasted onto a policy with a pre-check
			// schedule is refused and logged. Otherwise the pasted info takes the target's
			// generation, replaces the policy's attributes and is sent; on success the node and
			// the cache follow.
			boolean success = false;
			activeView.showBusy(true);
			
			DeploymentPolicyInfo policyInfo = ((ClassNodeInfoModel)parentNode.getClassNode().getModel()).getInfo();
			
			int oldClassType = parentNode.getClassType();
		    int newClassType = node.getClassType();
		    // A negative new type is only logged; the type comparison below decides.
		    if(newClassType < 0){
		    	errorPrintln("changeAttributes(): invalid class type returned for node "+parentNode+", resetting class type to "+newClassType);
		    }
		    if(oldClassType != newClassType){ /* You cannot change the class type */
		        activeView.showBusy(false);
		        AttentionDialog.showMessageDialog(activeView.getFrame(),POLICY_PASTE_ERROR,LocalizedConstants.ST_DEPLOYMENT_POLICY_MANAGEMENT,2);
		        return false;
		    }
			if( !isPolicyConsistent(activeView, parentNode)) {
				activeView.showBusy(false);	
			    return false;
			}

			DefaultPolicyResources policyResources = (DefaultPolicyResources)parentNode.getPolicyResources();
			/* eeb packages cannot be pasted into a policy that has a pre-check schedule */
			if (DeploymentPoliciesUtil.isPrecheckSchedPresent(policyInfo.getSchedules()) && DeploymentPoliciesUtil.packageNameStartsWithEEBType(node.getPackageName())) 
			{
				activeView.showBusy(false);
		        activeView.getMessageLogger().logMessage(0,format( ERR_DEPLOYMENT_ATTRIBUTE_PASTE, new String[] {parentNode.getClassName(), ERR_DEPLOYMENT_EEB_PRECHECK } ));
				return false;
			}

			//Load the attributes dialog
			AttributesDialogLoader changeAttributesDialogLoader = new AttributesDialogLoader(activeView);
			changeAttributesDialogLoader.cue();
			// The attributes dialog is loaded and set up from the target node.
			EditAttributesDialog changeAttributesDialog = (EditAttributesDialog) changeAttributesDialogLoader.get();

			// Example: target generation 12 and pasted generation 4 send 12.
			node.getInfo().setGeneration(parentNode.getGeneration());
			policyInfo.setAttributes(node.getInfo());
			PolicyAttributeHelper.initializeAttributesEditor(changeAttributesDialog, parentNode, activeView);
			DeploymentPolicyDelegate policyDelegate = (DeploymentPolicyDelegate)PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getDeploymentPolicyDelegate();
			
			try {
				
				policyDelegate.updatePolicyAttributes(policyInfo, policyResources.getServerName(),false);
				PolicyAttrInfo policyAttrInfo = policyInfo.getAttributes();
				//Update the Class Attributes and the Attributes Node
				parentNode.setClassType(newClassType);
				updateNodeProperties(parentNode, changeAttributesDialog, policyAttrInfo);
				
				//Update the cache
				getPolicyFriend(policyResources).changePolicyAttributesToCache(policyInfo, policyAttrInfo);
				success = true;					
			} catch (PortalException e1) {
				activeView.getMessageLogger().logMessage(0,
							format(
								CHANGE_CLASS_ATTRIBUTES_SERVER_EXCEPTION_MSG,
								new String[] { parentNode.getClassName(), e1.getLocalizedMessage() }
							)
						);
				
				// A failed update raises the node's generation by one, for example from 12 to 13.
				int gen = parentNode.getGeneration();
				parentNode.setGeneration(++gen);
			    success = false;	
				}
			// The node is reloaded in both cases.
			refreshNode(parentNode, activeView);
			activeView.showBusy(false);
			return success;
	}
	@Override
	public boolean [] processPasteScheduleNodes(
			ScheduleCollection parentNode,
			ScheduleNode[] nodes,
			BackupPoliciesView activeView
		) {
			// Returns null, not an array, for a stale policy.
			boolean [] retVal = null;
			activeView.showBusy(true);
			DefaultPolicyResources policyResources = (DefaultPolicyResources)parentNode.getPolicyResources();
			AttributesNode attributesNode = parentNode.getClassNode().getAttributes();
			
			if( !isPolicyConsistent(activeView, parentNode)) {
				activeView.showBusy(false);
				return retVal;
			}
			
			retVal = execAddSchedules(policyResources, parentNode.getClassName(), nodes, activeView, activeView.getMessageLogger(), attributesNode);
			activeView.showBusy(false);
			return retVal;
		}
	/**
	 * Adds the given schedules, with their start windows, to the policy.
	 * Schedules that already exist in the policy are updated instead.
	 *
	 * @param pr the resources of the policy
	 * @param className the name of the policy which owns the schedules
	 * @param scheduleNodes the schedules being added
	 * @return for each schedule, whether it was added
	 */
	private boolean [] execAddSchedules(
		DefaultPolicyResources pr, 
		String className,
		ScheduleNode[] scheduleNodes, 
		BackupPoliciesView activeView,
		BackupPoliciesMessageLogger messageLogger,
		AttributesNode attributesNode){
			// Returns one flag per pasted schedule; a pre-check schedule pasted into an
			// EEB-package policy is refused. A new name runs AddScheduleCommand and raises the
			// generation after the attempt; an existing name is updated through the portal and
			// takes the policy's generation. After success, the start windows are sent and the
			// schedule is cached. Example: pasting a new s1 with two windows and an existing s2
			// adds s1, sends its windows, and updates s2.
			boolean [] success = new boolean[scheduleNodes.length];
			ScheduleCollection schedules = attributesNode.getClassNode().getSchedules();
			
			DeploymentPolicyInfo policyInfo = ((ClassNodeInfoModel)attributesNode.getClassNode().getModel()).getInfo();
			for(int i=0; i<scheduleNodes.length; i++){
				// pre-check schedules are not allowed for eeb packages
				if (scheduleNodes[i].getScheduleType() == 6 && DeploymentPoliciesUtil.packageNameStartsWithEEBType(attributesNode.getPackageName()))
				{
					success[i] = false;
					messageLogger.logMessage(0,format( ERR_DEPLOYMENT_SCHEDULE_PASTE, new String[] {SCHEDULE_LOWERCASE_STRING,scheduleNodes[i].toString(),ERR_DEPLOYMENT_EEB_PRECHECK } ));
				}
				else{
					PortalControl.getServerPortal(pr.getSubject(),pr.getServerName()).getDeploymentPolicyDelegate();
			         ( (addSchedule) ).serverName = pr.getServerName();
			         ( (addSchedule) ).className = className;

			        ( (addSchedule) ).setGeneration(attributesNode.getGeneration());
			        
			       (  (addSchedule) ).setScheduleInfo(scheduleNodes[i].getScheduleInfo());
	
			       // Existence is checked by schedule name among the target policy's schedules.
			       if(!schedules.findChildrenWithName(scheduleNodes[i].getScheduleName()).hasMoreElements() ){
					       execCommand(addSchedule, activeView);

					   
			        if(addSchedule.returnCode != 0){
				        success[i] = false;
				        //must show warning
				        messageLogger.logMessage(0,format(PASTE_ERROR,new String[]{SCHEDULE_LOWERCASE_STRING,scheduleNodes[i].toString(),String.valueOf(addSchedule.returnCode),addSchedule.commandErrorMessage}));
			            
			        } else {
					        success[i] = true;
			        }
					   
			        attributesNode.setGeneration(attributesNode.getGeneration()+1);
			       }
			      
			       else {
			        	try {
			        		//Schedule already exists: update it
			        		sharedInstance().getPolicyPortal(pr).updateScheduleForInternalPolicy(policyInfo, scheduleNodes[i].getScheduleInfo());
			        		success[i] = true;
			        	}
			        	catch(PortalException e){
					        success[i] = false;
					        //must show warning
					        messageLogger.logMessage(0,format(PASTE_ERROR,new String[]{SCHEDULE_LOWERCASE_STRING,scheduleNodes[i].toString(),String.valueOf(e.getStatusCode()),e.getLocalizedMessage()}));
			        		
			        	}
			        	finally {
					   attributesNode.setGeneration(policyInfo.getAttributes().getGeneration());
			        	}
			       }
			       if(success[i]){
			        	//Add Sub-Windows
			        	ScheduleInfo.StartWindow[] startWindows = scheduleNodes[i].getScheduleInfo().getStartWindows();
			            // Without start windows, no window call is made and the schedule is not
			            // added to the cache here.
			            if(startWindows != null) {
						    // The window arrays are filled in the same order as the schedule's
						    // start windows.
						    long[] startTimes = new long[startWindows.length];
						    long[] durations = new long[startWindows.length];
				        	for(int j = 0; j < startWindows.length; j++){
				        		startTimes[j] = startWindows[j].getStartTime();
				        		durations[j] = startWindows[j].getDuration();
				        	}
				            ScheduleWindowInfo scheduleWindowInfo = new ScheduleWindowInfo( 
			            		pr.getServerName(),
			            		policyInfo.getPolicyName(), 
			            		scheduleNodes[i].getScheduleInfo().getScheduleName(),
			            		startTimes, 
			            		durations, 
								false // custom schedule
				            );
				            try {
				            	sharedInstance().getPolicyPortal(pr).changeScheduleWindow(policyInfo,scheduleWindowInfo);
								success[i] = true;//now window add succeeded
							    getPolicyFriend(pr).addScheduleToCache(policyInfo,scheduleNodes[i].getScheduleInfo());
						   
				            } catch (PortalException ex) {
				            	success[i] = false;
							    //must show warning
							    messageLogger.logMessage(0,format(PASTE_ERROR,new String[]{SCHEDULE_LOWERCASE_STRING,scheduleNodes[i].toString(),String.valueOf(ex.getStatusCode()),ex.getLocalizedMessage()}));
							 
				            }
				            finally {
						        // The generation follows the policy after the window call,
						        // whatever its outcome.
						        attributesNode.setGeneration(policyInfo.getAttributes().getGeneration());
				            }
			            }
			        }
				}
			}
			return success;
	}
	
    /* 
     * Handler for Activate from menu & button 
     * on supportable master node
     */
    @Override
    public void activateNode(
        DeploymentPolicyNode node, 
        BackupPoliciesView view
    ){
        // Only logs.
        debugPrintln(16, "activateNode() called. Node doesn't support the operation: "+node.getClass().getName());
    }
    /* 
     * Handler for Activate from menu & button 
     * on class node 
     */
    @Override
    public void activateNode(
        ClassNode node, 
        BackupPoliciesView activeView
    ) {
        if(Debug.doDebug(16)){
            debugPrintln(16, "activateNode(ClassNode)");
        }
        // Activation works through the attributes node; a policy without one does nothing.
        AttributesNode attributes = node.getAttributes();
        if(attributes != null){
        	activateNode(attributes, activeView);
        }
    }
    /* 
     * Handler for Activate from menu & button 
     * on several selected nodes
     */
    @Override
    public void activateNode(DeploymentPolicyNode[] nodes, BackupPoliciesView activeView) {
     	// Sets the wait cursor, counts the inactive nodes, then starts one background worker per
     	// inactive node, passing that count. Already active nodes and nodes without attributes are
     	// skipped. Example: three nodes, one of them active, give two workers, each told that the
     	// total is 2.
     	if(Debug.doDebug(16)){
            debugPrintln(16, "activateNode(ClassNode)");
        }
     	{
  			Window parentWindow = activeView.getParentWindow();
  			parentWindow.setCursor(WAIT_CURSOR);
     	} 
        synchronized(activateLock){
         	int totalNodes = getActualNodeCntToActivate(nodes);
 
        	for(int i=0; i<nodes.length; i++) {
                AttributesNode attributes = nodes[i].getAttributes();
                if(attributes!=null && !attributes.getActive()){
            	  ActivateDeactivateProcessInBackgrnd actDeactInstance =
            			     new  ActivateDeactivateProcessInBackgrnd(this, attributes, activeView,true,totalNodes);
            	  actDeactInstance.execute();
             }
       	}
    }
    }
    /**
     * Counts with the same filter as the activate loop, so the total matches the number of
     * workers.
     */
    private static int getActualNodeCntToActivate(DeploymentPolicyNode[] nodes) {
      int count = 0;
    	for(int i=0; i<nodes.length; i++) {
            AttributesNode attributes = nodes[i].getAttributes();
            if(attributes!=null && !attributes.getActive()){
            	count++;
         }
    	}
	return count;
}
  /**
   * Counts active nodes, matching the deactivate loop.
   */
  private static int getActualNodeCntToDeactivate(DeploymentPolicyNode[] nodes) {
	  int count = 0;
  	for(int i=0; i<nodes.length; i++) {
          AttributesNode attributes = nodes[i].getAttributes();
          if(attributes!=null && attributes.getActive()){
        	  count++;
       }
  }
	return count;
}
    /* 
     * Handler for Activate from menu & button 
     * on attribute node
     */
    @Override
    public void activateNode(
        AttributesNode node, 
        BackupPoliciesView activeView
    ) {
        if(Debug.doDebug(16)){
            debugPrintln(16, "activateNode(AttributesNode)");
        }
        // Runs on the calling thread, not through a background worker.
        execClassActDeact(node, true, activeView);
    }


    /* 
    * Handler for Deactivate from menu & button
    * on supportable master node
    */
    @Override
    public void deactivateNode(
        DeploymentPolicyNode node, 
        BackupPoliciesView view
    ) {
        debugPrintln(16,"deactivateNode() called. Node doesn't support the operation: "+node.getClass().getName());
    }

    /* 
     * Handler for Deactivate from menu & button
     * on several selected nodes
     */
    @Override
    public void deactivateNode(DeploymentPolicyNode[] nodes, BackupPoliciesView activeView) {
     	// Mirror of activateNode, for active nodes.
     	if(Debug.doDebug(16)){
            debugPrintln(16, "deactivateNode(ClassNode)");
        }
     	{
  			Window parentWindow = activeView.getParentWindow();
  			parentWindow.setCursor(WAIT_CURSOR);
     	} 
        synchronized(deactivateLock){
        	int totalNodes = getActualNodeCntToDeactivate(nodes);
        	for(int i=0; i<nodes.length; i++) { 
        		 AttributesNode attributes = nodes[i].getAttributes();
                 if(attributes!=null && attributes.getActive()) {
                	 ActivateDeactivateProcessInBackgrnd actDeactInstance =
  			     new  ActivateDeactivateProcessInBackgrnd(this, attributes, activeView,false,totalNodes);
                	 actDeactInstance.execute();
                 }
        	}
        }
    }
    
    /* 
     * Handler for Deactivate from menu & button
     * on class node
     */
    @Override
    public void deactivateNode(
        ClassNode node, 
        BackupPoliciesView view
    ) {
        if(Debug.doDebug(16)){
            debugPrintln(16, "deactivateNode(ClassNode)");
        }
        // Deactivation works through the attributes node.
        AttributesNode attributes = node.getAttributes();
        if(attributes!=null){
            deactivateNode(attributes, view);
        }
    }	

    /* 
    * Handler for Deactivate from menu & button
    * on attribute node
    */
    @Override
    public void deactivateNode(
        AttributesNode node, 
        BackupPoliciesView view
    ){
        if(Debug.doDebug(16)) {
            debugPrintln(16, "deactivateNode(AttributesNode)");
        }
        execClassActDeact(node, false, view);
    }


	/*
	 * Activate or Deactivate the class that owns the given attributes node
	 */        
	private boolean execClassActDeact(
		AttributesNode node, 
		boolean setActive, 
		BackupPoliciesView activeView
	) {
		// Finds the policy by class name in the model and asks the portal to switch it. A failure
		// shows the activate or deactivate failure message; success sets the node's active flag.
		// The generation increase under isNBUVersion652OrHigher and the model change notices for
		// the attributes and class nodes happen whatever the outcome.
		boolean success = true;
	    DefaultPolicyResources policyResources = ((DefaultPolicyResources)node.getPolicyResources());
	    
	    // The class must exist in the model, or findClass returns null and this line throws.
	    DeploymentPolicyInfo policy = ((ClassNodeInfoModel)policyResources.getPolicyModel().getRootNode()
										   	.findClass(node.getClassName()).getModel()).getInfo();
		try {
				getPolicyPortal(policyResources).activateDeactivateProcessInBackgrnd(policy,setActive);
		} catch (PortalException exception) {
			success = false;
		    String[] args = { node.getClassName(),String.valueOf(exception.getStatusCode()),exception.getMessage() };
		    if(setActive){
		            ErrorDisplayUtil.showErrorMessage(activeView,format(ACTIVATE_CLASS_FAILED_MSG,args));
		    } else {
		    		ErrorDisplayUtil.showErrorMessage(activeView,format(DEACTIVATE_CLASS_FAILED_MSG,args));
		    }
		}
	    if(success){
	    	node.setActive(setActive);
	    }
        if (isNBUVersion652OrHigher){
			node.setGeneration(node.getGeneration()+1);}
	    policyResources.getPolicyModel().changeNode(node);
	    ClassNode classNode =  node.getClassNode();
	    if(classNode != null){
		    policyResources.getPolicyModel().changeNode(classNode);
	    }
	    return success;
	}    
    @Override
    public void changeNode(ClientNode [] claimNode, BackupPoliciesView view){
    	
    }
    
    /**
     * Only result 0 continues: a ClassConfigurationValidationListener is made for the dialog and
     * the listener and is told that validation succeeded.
     */
    private void doPostValidation(
    		AbstractAttributesEditorDialog editorDialog,
    	    ActionListener listener,
    		int           result
    )
    {
		if (result==0){
			/*
			 *  push all the data into persistence
			 */		
			ClassConfigurationValidationListener validationListener = new ClassConfigurationValidationListener(this,editorDialog,listener);
			validationListener.validationSucceeded( );
		}
	}
}
