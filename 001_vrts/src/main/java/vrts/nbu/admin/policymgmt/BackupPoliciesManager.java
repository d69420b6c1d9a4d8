package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Window;
import java.util.EventListener;
import java.util.HashMap;

import javax.security.auth.Subject;

import vrts.common.swing.BusyAnimation;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.command.AddClientCommand;
import vrts.nbu.admin.policymgmt.command.AddScheduleCommand;
import vrts.nbu.admin.policymgmt.command.CatalogDisasterRecoveryInfoCommand;
import vrts.nbu.admin.policymgmt.command.ChangeScheduleCommand;
import vrts.nbu.admin.policymgmt.command.ChangeScheduleWindowCommand;
import vrts.nbu.admin.policymgmt.command.DeleteIncludesCommand;
import vrts.nbu.admin.policymgmt.command.ListClassCommand;
import vrts.nbu.admin.policymgmt.command.ListClientsCommand;
import vrts.nbu.admin.policymgmt.command.ListIncludesCommand;
import vrts.nbu.admin.policymgmt.command.ListSchedulesCommand;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.BrowseDialog;
import vrts.nbu.admin.policymgmt.common.ClassNameValidator;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.IDataClassificationListProvider;
import vrts.nbu.admin.policymgmt.common.IShareGroupListProvider;
import vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider;
import vrts.nbu.admin.policymgmt.common.OracleInstanceGroupsSelectionDialog;
import vrts.nbu.admin.policymgmt.common.OracleInstancesPreviewDialog;
import vrts.nbu.admin.policymgmt.common.OracleInstancesSelectionDialog;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.SqlAvailabilityGrpSelectionDialog;
import vrts.nbu.admin.policymgmt.common.SqlInstanceGroupsSelectionDialog;
import vrts.nbu.admin.policymgmt.common.SqlInstancesPreviewDialog;
import vrts.nbu.admin.policymgmt.common.SqlInstancesSelectionDialog;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.common.querybuilder.QueryBuilderDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditAttributesDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditClientDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditFileDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditScheduleDialog;
import vrts.nbu.admin.policymgmt.dialogs.MultiEditAttributesDialog;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditor;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;

public class BackupPoliciesManager extends BackupPolicyObject implements BackupPolicyDialogConstants, NBUConstants,
        LocalizedString, VolumePoolListProvider, AttributesEditorAgent, UniqueClientListProvider, EventListener,
        NBUHelpConstants, PolicySnapshotMethodProvider, OperationDelegate, WizardCommandProxy {
    static final String ALL_LOCAL_DRIVES = "ALL_LOCAL_DRIVES";
    boolean activeInProcess = false;
    boolean deActiveInProcess = false;
    private Object deactivateLock = new Object();
    private Object activateLock = new Object();
    static int activeThreadCount = 0;
    static int deactiveThreadCount = 0;
    private DeleteIncludesCommand deleteIncludes = null;
    private AddScheduleCommand addSchedule = null;
    private AddClientCommand addClient = null;
    private ChangeScheduleCommand changeSchedule = null;
    private ChangeScheduleWindowCommand changeScheduleWindow = null;
    private BPMSnapshotValidationCommand validateSnapshot = null;
    private IPolicyPortal policyPortal = null;
    static IDataClassificationListProvider dcListProvider = new DataClassificationProvider();
    static IStorageServiceListProvider ssListProvider = new StorageServiceListProvider();
    static IShareGroupListProvider shareGroupListProvider = new ShareGroupListProvider();
    private ClassNameValidator classNameValidator = new ClassNameValidator();
    private NullInputValidator nullInputValidator = new NullInputValidator();
    private SpacesInInputValidator spacesInInputValidator = new SpacesInInputValidator();
    private UnknownClassNameValidator unknownClassNameValidator = new UnknownClassNameValidator();
    private HostnameValidator hostNameValidator = new HostnameValidator();
    HashMap<String, String> defPrioritiesMap = new HashMap<>();
    boolean isNBUVersion652OrHigher = false;
    static final int TIMING_DEBUG_LEVEL = 8192;
    static final int HI_PRI_DEBUG_LEVEL = 8;
    static final int MED_PRI_DEBUG_LEVEL = 16;
    /**
     * Predefined AWT cursor 3 is Cursor.WAIT_CURSOR and 0 is Cursor.DEFAULT_CURSOR.
     */
    static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(3);
    private static final Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(0);
    private final String schedName = "SCH_LIVEUPDATE";
    static final StringBuilder SQLregx = new StringBuilder();
    static int deleteThreadcnt = 0;
    private Object deleteThreadLock = new Object();
    private OracleInstanceLoader oiLoader = null;
    private SqlInstanceLoader siLoader = null;
    private SqlAvailabilityGrpLoader sagLoader = null;
    private EditAttributesDialog changeAttributesDialog = null;
    private MultiEditAttributesDialog multiChangeAttributesDialog = null;
    private EditScheduleDialog newScheduleDialog = null;
    private BackupPolicyEditDialog newFileDialog = null;
    private EditFileDialog changeFileDialog = null;
    private EditClientDialog newClientDialog = null;
    private BrowseDialog browseDialog = null;
    private QueryBuilderDialog queryBuilderDialog = null;
    private OracleInstancesSelectionDialog oracleInstanceDlg = null;
    private OracleInstanceGroupsSelectionDialog oracleInstGroupDlg = null;
    private OracleInstancesPreviewDialog oraclePreviewDialog = null;
    private SqlInstancesSelectionDialog sqlInstanceDlg = null;
    private SqlInstanceGroupsSelectionDialog sqlInstGroupDlg = null;
    private SqlInstancesPreviewDialog sqlPreviewDialog = null;
    private SqlAvailabilityGrpSelectionDialog sqlAvailabilityGrpDlg = null;
    private final BusyAnimation busyAnimtion = new BusyAnimation(true);
    private boolean saveAttributesNodeChangesSuccess = false;

    /**
     * Clears the shared manager so that the next sharedInstance() call builds and initializes a
     * new one. References that callers already hold keep pointing at the old manager.
     */
    public static void deInitialize() {
        sharedInstance = null;
    }

    private BackupPoliciesManager() {
        initialize();
    }

    private static BackupPoliciesManager sharedInstance;

    /**
     * Lazily creates the single manager under the class lock, so concurrent first callers all get
     * the same instance. That instance is reused until deInitialize clears it.
     */
    public static BackupPoliciesManager sharedInstance() {
        synchronized (BackupPoliciesManager.class) {
            if (sharedInstance == null) {
                // The new manager is fully constructed, including initialize(), before it is
                // published to other callers.
                BackupPoliciesManager backupPoliciesManager = new BackupPoliciesManager();
                sharedInstance = backupPoliciesManager;
            }
            return sharedInstance;
        }
    }

    /**
     * Builds a schedule editor for a single schedule name.
     */
    public static DSSUScheduleEditor getDSSUScheduleEditor(String scheduleName, DSSUScheduleModel model,
            Subject subject, UIArgumentSupplier argSupplier) {
        return new DSSUScheduleEditorImpl(scheduleName, model, subject, argSupplier);
    }

    /**
     * Builds one schedule editor that covers several schedule names.
     */
    public static DSSUScheduleEditor getDSSUScheduleEditor(String[] scheduleNames, DSSUScheduleModel model,
            Subject subject, UIArgumentSupplier argSupplier) {
        return new DSSUScheduleEditorImpl(scheduleNames, model, subject, argSupplier);
    }

    /**
     * Each call creates a separate panel that is bound to this shared manager.
     */
    public BackupPoliciesPanel getNBEPanel(UIArgumentSupplier subject) {
        return new BackupPoliciesPanel(this, subject);
    }

    /**
     * Field initializers run before the constructor body, so the flag passed to these commands
     * here is always its initial false. A later change to isNBUVersion652OrHigher is not passed on
     * by this method.
     */
    private void initialize() {
        // The timing trace is written only when the timing debug level is enabled.
        if (Debug.doDebug(TIMING_DEBUG_LEVEL)) {
            debugPrintln(TIMING_DEBUG_LEVEL, "initialize(): start");
        }
        deleteIncludes = new DeleteIncludesCommand();
        addSchedule = new AddScheduleCommand();
        addSchedule.setIs652AndAbove(isNBUVersion652OrHigher);
        addClient = new AddClientCommand();
        addClient.setIs652AndAbove(isNBUVersion652OrHigher);
        changeSchedule = new ChangeScheduleCommand();
        changeScheduleWindow = new ChangeScheduleWindowCommand();
        changeScheduleWindow.setIs652AndAbove(isNBUVersion652OrHigher);
        validateSnapshot = new BPMSnapshotValidationCommand();
        if (Debug.doDebug(TIMING_DEBUG_LEVEL)) {
            debugPrintln(TIMING_DEBUG_LEVEL, "initialize(): end");
        }
    }

    public void showHelp(String contextID, Window parent) {
        Util.showHelpTopic("Main", contextID, parent);
    }

    /**
     * A null panel is ignored.
     */
    public void closeNBEPanel(BackupPoliciesPanel pol) {
        if (pol != null) {
            pol.closeApp();
        }
    }

    /**
     * Returns null when the class listing fails or the server's policy model is null. Otherwise it
     * returns the model's node for className, with its children added.
     */
    @Override
    public ClassNode addClassToView(ClassCollection parentClassesNode, String className,
            BackupPoliciesView activeView) throws ServerException, CommandOutputException {
        ClassNode node = null;
        // List the attributes of the class and add it into the view
        DefaultPolicyResources resources = ((DefaultPolicyResources) parentClassesNode.getPolicyResources());
        String servername = resources.getServerName();
        // New command objects are made on every call, so one call's output is never mixed with
        // another's.
        ListClassCommand cmd = new ListClassCommand();
        ListSchedulesCommand cmd2 = new ListSchedulesCommand();
        ListIncludesCommand cmd3 = new ListIncludesCommand();
        ListClientsCommand cmd4 = new ListClientsCommand();
        CatalogDisasterRecoveryInfoCommand catalogDisasterRecoveryInfoCommand = new CatalogDisasterRecoveryInfoCommand();
        AttributesNode attr = loadClassConfiguration(activeView, servername, className, cmd, cmd2, cmd3, cmd4,
                catalogDisasterRecoveryInfoCommand);
        if (attr != null) {
            node = addClassNodesToView(parentClassesNode, className, cmd, attr, cmd2, cmd3, cmd4,
                    catalogDisasterRecoveryInfoCommand, activeView.getMessageLogger());
        }
        return node;
    }

    private AttributesNode loadClassConfiguration(BackupPoliciesView activeView, String servername, String className,
            ListClassCommand cmd, ListSchedulesCommand cmd2, ListIncludesCommand cmd3, ListClientsCommand cmd4,
            CatalogDisasterRecoveryInfoCommand catalogDisasterRecoveryInfoCommand)
            throws CommandOutputException, ServerException {
        AttributesNode attr = null;
        // The schedule, include and client commands run alongside the class listing. Their output
        // is only turned into an AttributesNode when the class listing returns 0, and this method
        // returns null otherwise.
        execCommand(activeView, cmd, servername, className, cmd2, cmd3, cmd4);
        // do the return code check
        if (cmd.returnCode == 0) {
            // The catalog disaster recovery command is not run with the others. It is only handed
            // in here so processResults can fill it.
            attr = cmd.processResults(cmd2, cmd3, cmd4, catalogDisasterRecoveryInfoCommand);
        }
        return attr;
    }

    private ClassNode addClassNodesToView(ClassCollection parentClassesNode, String className, ListClassCommand cmd,
            AttributesNode attr, ListSchedulesCommand cmd2, ListIncludesCommand cmd3, ListClientsCommand cmd4,
            CatalogDisasterRecoveryInfoCommand catalogDisasterRecoveryInfoCommand,
            BackupPoliciesMessageLogger messageLogger) {
        ClassNode node = null;
        DefaultPolicyResources resources = ((DefaultPolicyResources) parentClassesNode.getPolicyResources());
        BackupPoliciesModel model = resources.getPolicyModel();
        // With no policy model, nothing is added and null is returned.
        if (model != null) {
            node = new ClassNode(className);
            PolicyInfo classInfo = ((ClassNodeInfoModel) node.getModel()).getInfo();
            // attr must be non-null here. addClassToView only calls this method after a successful
            // load.
            PolicyAttrInfo attrInfo = ((AttributesNodeInfoModel) attr.getModel()).getInfo();
            classInfo.setAttributes(attrInfo);
            PolicyPortalFriend policyPortal = getPolicyFriend(resources);
            policyPortal.addPolicy(classInfo);
            // The temporary node only carries the policy info into addPolicy. The node that is
            // filled and returned is the one the model tree now holds, looked up by name.
            node = model.getRootNode().findClass(className);
            if (cmd.returnCode == 0) {
                addClassChildrenToView(className, node, attr, cmd2, cmd3, cmd4, catalogDisasterRecoveryInfoCommand,
                        messageLogger);
            } else {
                // add message info
                String[] str = { className, String.valueOf(cmd.returnCode), cmd.commandErrorMessage };
                // The message gets three arguments in order: the class name, the listing's return
                // code and its error text.
                messageLogger.logMessage(0, format(READ_CLASS_CONFIG_FAILED_MSG, str));
            }
        }
        return node;
    }

    final Object lockObj = new Object();
}
