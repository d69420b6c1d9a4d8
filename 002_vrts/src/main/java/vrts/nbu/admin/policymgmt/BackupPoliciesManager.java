package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Window;
import java.util.EventListener;
import java.util.HashMap;

import javax.security.auth.Subject;

import vrts.common.swing.BusyAnimation;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.GlobalOptionsI;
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
import vrts.nbu.admin.policymgmt.nas.dialogs.NASBrowseDialog;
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

public class BackupPoliciesManager extends BackupPolicyObject
        implements BackupPolicyDialogConstants, NBUConstants, LocalizedString, VolumePoolListProvider, AttributesEditorAgent,
        UniqueClientListProvider, EventListener, NBUHelpConstants, PolicySnapshotMethodProvider, OperationDelegate, WizardCommandProxy {

    final Object lockObj = new Object();

    static final String ALL_LOCAL_DRIVES = "ALL_LOCAL_DRIVES";

    /**
     * The constructor body runs after all field initializers, so initialize() sees
     * isNBUVersion652OrHigher as false and the commands are built with that value.
     */
    private BackupPoliciesManager() {
        initialize();
    }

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

    /**
     * These providers are static, so every manager instance shares them and they outlive
     * deInitialize().
     */
    static IDataClassificationListProvider dcListProvider = new DataClassificationProvider();
    static IStorageServiceListProvider ssListProvider = new StorageServiceListProvider();
    static IShareGroupListProvider shareGroupListProvider = new ShareGroupListProvider();

    /**
     * Validates policy class names.
     *
     * @see vrts.nbu.admin.policymgmt.common.ClassNameValidator
     */
    private ClassNameValidator classNameValidator = new ClassNameValidator();

    private NullInputValidator nullInputValidator = new NullInputValidator();

    private SpacesInInputValidator spacesInInputValidator = new SpacesInInputValidator();

    private UnknownClassNameValidator unknownClassNameValidator = new UnknownClassNameValidator();

    private HostnameValidator hostNameValidator = new HostnameValidator();

    // Map that stores version and respective default priority
    HashMap<String, String> defPrioritiesMap = new HashMap<String, String>();

    boolean isNBUVersion652OrHigher = false;

    static final int TIMING_DEBUG_LEVEL = 8192;

    static final int HI_PRI_DEBUG_LEVEL = 8;
    public static final int MED_PRI_DEBUG_LEVEL = 16;

    // Constants used to set the mouse cursor for various conditions.
    public final static Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    private final static Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

    static final StringBuilder SQLregx = new StringBuilder();
    static int deleteThreadcnt = 0;

    private PolicyAppOptions policyAppOptions = null;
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

    private NASBrowseDialog nasArrayDlg = null;

    private final BusyAnimation busyAnimtion = new BusyAnimation(true);

    private boolean saveAttributesNodeChangesSuccess = false;

    public static void deInitialize() {
        // The next sharedInstance() call builds a fresh manager, with new command objects and no
        // cached dialogs. The static list providers are kept across this.
        sharedInstance = null;
    }

    private static BackupPoliciesManager sharedInstance = null;

    /**
     * Provides access to BackupPoliciesManager object.
     *
     * @return an instance of BackupPoliciesManager.
     */
    public static BackupPoliciesManager sharedInstance() {
        // Locking on the class means concurrent first callers share one instance instead of each
        // building its own manager and command set.
        synchronized (BackupPoliciesManager.class) {
            if (sharedInstance == null) {
                sharedInstance = new BackupPoliciesManager();
            }
            return sharedInstance;
        }
    }

    public static DSSUScheduleEditor getDSSUScheduleEditor(String scheduleName, DSSUScheduleModel model,
            Subject subject, UIArgumentSupplier argSupplier) {
        // This editor works on one named schedule. The overload below takes several names for a
        // shared edit.
        return new DSSUScheduleEditorImpl(scheduleName, model, subject, argSupplier);
    }

    public static DSSUScheduleEditor getDSSUScheduleEditor(String[] scheduleNames, DSSUScheduleModel model,
            Subject subject, UIArgumentSupplier argSupplier) {
        return new DSSUScheduleEditorImpl(scheduleNames, model, subject, argSupplier);
    }

    /**
     * Returns a new BackupPoliciesPanel.
     *
     * @param argumentSupplier supplies the panel's arguments
     * @return the new panel
     */
    public BackupPoliciesPanel getNBEPanel(UIArgumentSupplier argumentSupplier) {
        // Each call makes a new panel tied to this manager, and nothing here keeps a reference to
        // it.
        BackupPoliciesPanel nbePanel = new BackupPoliciesPanel(this, argumentSupplier);
        return nbePanel;
    }

    /**
     * Creates the command objects used by this manager.
     */
    private final void initialize() {
        // The guard avoids building the debug message when timing output is switched off.
        if (Debug.doDebug(TIMING_DEBUG_LEVEL)) {
            debugPrintln(TIMING_DEBUG_LEVEL, "initialize(): start");
        }

        deleteIncludes = new DeleteIncludesCommand();

        addSchedule = new AddScheduleCommand();
        // This passes the flag's value at construction time. Changing isNBUVersion652OrHigher
        // later does not reach a command that has already been built.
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

    /**
     * Sets references to the PolicyAppOptions object.
     */
    public void setPolicyAppOptions(PolicyAppOptions pao, UIObject uiObj) {
        this.policyAppOptions = pao;
        // A null pao clears the stored options, and uiObj is then not touched. Otherwise uiObj
        // must implement GlobalOptionsI, or the cast throws.
        if (pao != null) {
            pao.setGlobalOptions(((GlobalOptionsI) uiObj).getGlobalOptions());
        }
    }

    /**
     * Shows the help topic with the given ID.
     *
     * @param helpID The topic ID
     * @param parent The parent window
     */
    public void showHelp(String helpID, Window parent) {
        // Topics are always looked up in the "Main" help set, and parent is only the window the
        // help is shown against.
        Util.showHelpTopic("Main", helpID, parent);
    }

    /**
     * Closes the specified view.
     *
     * @param view The view to be closed.
     */
    public void closeNBEPanel(BackupPoliciesPanel view) {
        // A null view is ignored rather than treated as an error.
        if (view != null) {
            view.closeApp();
        }
    }

    @Override
    public ClassNode addClassToView(ClassCollection classColl, String className, BackupPoliciesView view)
            throws ServerException, CommandOutputException {

        // The collection's resources must be a DefaultPolicyResources, or this cast throws
        // ClassCastException before any command runs.
        DefaultPolicyResources policyResource = (DefaultPolicyResources) classColl.getPolicyResources();
        String serverName = policyResource.getServerName();
        // Fresh command objects are made on every call, so their results never mix with those of
        // earlier loads or of the shared commands held in fields.
        ListClassCommand listClassCmd = new ListClassCommand();
        ListSchedulesCommand listSchedCmd = new ListSchedulesCommand();
        ListIncludesCommand listInclCmd = new ListIncludesCommand();
        ListClientsCommand listClientsCmd = new ListClientsCommand();
        CatalogDisasterRecoveryInfoCommand catalogDisasterRecoveryInfoCommand = new CatalogDisasterRecoveryInfoCommand();

        AttributesNode attributesNode = loadClassConfiguration(view, serverName, className, listClassCmd, listSchedCmd,
                listInclCmd, listClientsCmd, catalogDisasterRecoveryInfoCommand);
        ClassNode newClassNode = null;
        // A failed policy read leaves the view unchanged rather than adding an empty policy node.
        if (attributesNode != null) {
            newClassNode = addClassNodesToView(classColl, className, listClassCmd, attributesNode, listSchedCmd,
                    listInclCmd, listClientsCmd, catalogDisasterRecoveryInfoCommand, view.getMessageLogger());
        }
        return newClassNode;
    }

    private AttributesNode loadClassConfiguration(BackupPoliciesView view, String serverName, String className,
            ListClassCommand listClassCmd, ListSchedulesCommand listSchedCmd, ListIncludesCommand listInclCmd,
            ListClientsCommand listClientsCmd, CatalogDisasterRecoveryInfoCommand catalogDisasterRecoveryInfoCommand)
            throws CommandOutputException, ServerException {

        AttributesNode attributesNode = null;
        // The schedule, include and client commands are passed along with the policy listing.
        // processResults below reads their results together with the disaster recovery command to
        // build one attributes node.
        execCommand(view, listClassCmd, serverName, className, listSchedCmd, listInclCmd, listClientsCmd);
        // ListClass command must succeed.
        if (listClassCmd.returnCode == 0) {
            attributesNode = listClassCmd.processResults(listSchedCmd, listInclCmd, listClientsCmd,
                    catalogDisasterRecoveryInfoCommand);
        }
        return attributesNode;
    }

    private ClassNode addClassNodesToView(final ClassCollection classColl, String className,
            ListClassCommand listClassCmd, AttributesNode attributesNode, ListSchedulesCommand listSchedCmd,
            ListIncludesCommand listInclCmd, ListClientsCommand listClientsCmd,
            CatalogDisasterRecoveryInfoCommand catalogDisasterRecoveryInfoCommand, BackupPoliciesMessageLogger msgLog) {

        ClassNode newClassNode = null;
        DefaultPolicyResources policyResource = (DefaultPolicyResources) classColl.getPolicyResources();
        BackupPoliciesModel bpsModel = policyResource.getPolicyModel();
        // With no policy model there is nothing to register into, so null is returned and the
        // portal is never called.
        if (bpsModel != null) {
            newClassNode = new ClassNode(className);
            PolicyInfo newPolicyInfo = ((ClassNodeInfoModel) newClassNode.getModel()).getInfo();
            PolicyAttrInfo attrInfo = ((AttributesNodeInfoModel) attributesNode.getModel()).getInfo();
            newPolicyInfo.setAttributes(attrInfo);

            // Register the new policy through the policy portal
            PolicyPortalFriend friendObj = getPolicyFriend(policyResource);
            friendObj.addPolicy(newPolicyInfo);

            // The node returned to callers is the one the model's root holds after registration,
            // not the one built above. The local node only carries the PolicyInfo into addPolicy.
            newClassNode = bpsModel.getRootNode().findClass(className);

            // Don't add schedules,clients and Includes if the Class failed
            if (listClassCmd.returnCode == 0) {
                addClassChildrenToView(className, newClassNode, attributesNode, listSchedCmd, listInclCmd, listClientsCmd,
                        catalogDisasterRecoveryInfoCommand, msgLog);
            } else {
                // The argument order must match the placeholders of READ_CLASS_CONFIG_FAILED_MSG:
                // policy name, return code, then the command's error text.
                String _args[] = { className, String.valueOf(listClassCmd.returnCode), listClassCmd.commandErrorMessage };
                msgLog.logMessage(0, format(READ_CLASS_CONFIG_FAILED_MSG, _args));
            }
        }
        return newClassNode;
    }

}
