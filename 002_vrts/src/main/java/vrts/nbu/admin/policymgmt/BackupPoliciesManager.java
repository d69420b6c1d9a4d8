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
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.policymgmt.command.ListClassElementsCommand;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.SqlAvailabilityGrpNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.SqlInstanceNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelCallback;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageCollection;
import vrts.shared.admin.NBUCommandOutputException;
import java.awt.EventQueue;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.misc.dto.ExcludeSelectionInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelAdapter;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelEvent;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.command.ListDSSUSchedulesCommand;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.ExcludeFileCollection;
import vrts.nbu.admin.policymgmt.common.node.ExcludeFileNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.policymodel.PolicyModelPortalListener;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageNode;
import vrts.shared.admin.Command;
import vrts.shared.utilities.AuthenticationUtil;
import vrts.shared.utilities.SharedUtil;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Vector;
import javax.swing.SwingWorker;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.WindowPositioner;
import vrts.nbu.admin.policymgmt.command.ManualBackupCommand;
import vrts.nbu.admin.policymgmt.common.node.CompositeNode;
import vrts.nbu.admin.policymgmt.common.node.ServerAttributesCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerCompositeCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerExcludeFileCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerFileCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerOracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerOracleInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerSqlAvailabilityGrpCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerSqlInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerSqlInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.dialogs.ManualBackupDialog;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.SwingUtilities;
import vrts.nbu.admin.policymgmt.command.InstallSoftwareCommand;
import vrts.nbu.admin.policymgmt.dialogs.InstallSoftwareDialog;
import vrts.shared.admin.CommandOutput;
import java.awt.Dialog;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.common.AbstractValidationExecuter;
import vrts.nbu.admin.icache.telemetry.Telemetry;
import vrts.nbu.admin.policymgmt.command.NewClassCommand;
import vrts.nbu.admin.policymgmt.common.ScheduleEditor;
import vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.NewClassDialog;
import vrts.nbu.admin.policymgmt.util.ScheduleSLPValidator;
import vrts.nbu.admin.policymgmt.wizard.policywiz.BackupPoliciesWizard;
import vrts.shared.admin.ClassAttributeRule;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import vrts.nbu.admin.icache.policy.adapter.PolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelScheduleEvent;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.shared.ScheduleObject;
import java.util.Collections;
import vrts.nbu.admin.policymgmt.common.OracleBackupFilesSelectionDialog;
import vrts.nbu.admin.policymgmt.common.SqlAvailabilityGrpBackupSelectionDialog;
import vrts.nbu.admin.policymgmt.common.SqlBackupFilesSelectionDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditExchangeFileDialog;
import vrts.common.utilities.CommonDialog;
import vrts.nbu.admin.policymgmt.command.AddIncludesCommand;
import vrts.nbu.admin.policymgmt.common.node.model.FileNodeInfoModel;
import vrts.nbu.admin.policymgmt.nas.NASDataProtectionPolicyHelper;
import java.util.Arrays;
import vrts.nbu.admin.policymgmt.common.querybuilder.QueryObject;
import vrts.shared.admin.HardwareOSList;
import java.text.ParsePosition;
import java.util.Properties;
import vrts.nbu.admin.icache.misc.FrozenImageAgent;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyParentNode;
import vrts.nbu.admin.policymgmt.dialogs.PolicyDialogManager;
import vrts.nbu.admin.policymgmt.command.AddDSSUScheduleCommand;
import vrts.nbu.admin.policymgmt.command.ChangeDSSUScheduleCommand;
import vrts.nbu.admin.policymgmt.command.ChangeDSSUScheduleWindowCommand;
import vrts.nbu.admin.policymgmt.command.DeleteScheduleCommand;
import vrts.nbu.admin.policymgmt.command.EditDSSUScheduleCommandI;
import vrts.nbu.admin.policymgmt.dialogs.EditDSSUScheduleDialog;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleCommitCallback;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditSession;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditorCallback;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditorException;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import java.util.Hashtable;
import vrts.nbu.admin.icache.policy.PolicyPortal;
import vrts.nbu.admin.policymgmt.command.DeleteDSSUScheduleCommand;
import vrts.nbu.admin.policymgmt.common.node.model.ClientNodeInfoModel;
import vrts.shared.utilities.Interruptible;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyTabPanelNode;
import java.lang.reflect.Field;
import vrts.nbu.admin.policymgmt.dialogs.AbstractAttributesEditorDialog;
import vrts.nbu.admin.policymgmt.dialogs.attributes.LocalizedConstants;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener;
import vrts.nbu.admin.utils.ErrorMessageListDialog;
import vrts.shared.utilities.SwingWorker;
import vrts.nbu.admin.policymgmt.command.BigdataValidationCommand;
import vrts.nbu.admin.policymgmt.command.ChangeClassAttributesCommand;
import vrts.nbu.admin.policymgmt.command.HypervisorValidationCommand;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditVMWarePanel;
import vrts.nbu.admin.policymgmt.util.PolicySLPValidator;
import vrts.nbu.admin.policymgmt.util.SavePolicyDataListener;
import vrts.nbu.admin.common.AbstractValidator;
import vrts.nbu.admin.common.AdvanceValidationResult;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import javax.swing.JDialog;
import vrts.common.utilities.CommonTextField;
import vrts.nbu.admin.policymgmt.command.ClassAttributesCommand;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.dialogs.CopyScheduleDialog;
import javax.swing.JComponent;
import javax.swing.JFrame;
import vrts.common.swing.JVDeleteDialog;
import vrts.nbu.JobPriorityDefaultsProvider;
import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.StorageUnitSelectionProvider;
import vrts.nbu.admin.VolumePoolFilter;
import vrts.nbu.admin.VolumePoolListFactory;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.policy.dto.TemplatesList;
import vrts.nbu.admin.policymgmt.command.DummyConfCommand;
import vrts.nbu.admin.policymgmt.command.ListPolicySnapshotMethodsCommand;
import vrts.nbu.admin.policymgmt.util.VolumePoolListException;
import vrts.shared.NBUCommandExecutionException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPool;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.icache.dataclassification.adapter.DataClassificationEvent;
import vrts.nbu.admin.icache.dataclassification.adapter.DataClassificationModelAdapter;
import vrts.nbu.admin.icache.dataclassification.adapter.IDataClassificationDelegate;
import vrts.nbu.admin.icache.dataclassification.adapter.IDataClassificationModelListener;
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo;
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationIterator;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.IServerGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameListener;
import vrts.nbu.admin.icache.slp.adapter.SLPDelegate;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.sumgmt2.StorageServiceData;
import vrts.nbu.admin.icache.ism.adapter.CPServerHostEvent;
import vrts.nbu.admin.icache.ism.adapter.CPServerHostModelAdapter;
import vrts.nbu.admin.icache.ism.dto.CPPluginInfo;
import vrts.nbu.admin.icache.ism.dto.NASBrowseType;
import vrts.nbu.admin.icache.ism.dto.NASObjectType;
import vrts.nbu.admin.policymgmt.nas.common.node.model.NASStorageNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceGroupNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.SqlInstanceGroupNodeInfoModel;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.nbu.admin.policymgmt.dialogs.ImpactReportDialog;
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

	void addServerCompositeNodes(
			ClassCollection classCollection,
			BackupPoliciesModel model,
			String serverName) {
		// policyAppOptions starts null and must be set before this runs. When the summary option
		// is off, no server summary nodes are added at all.
		if (policyAppOptions.isShowSummaryOfAllPolicies()) {
			CompositeNode serverComposite = new ServerCompositeCollection(serverName);
			model.addNode(classCollection, serverComposite);
			CompositeNode serverAttributes = new ServerAttributesCollection(serverName);
			model.addNode(serverComposite, serverAttributes);
			CompositeNode serverSchedules = new ServerScheduleCollection();
			model.addNode(serverComposite, serverSchedules);
			CompositeNode serverClients = new ServerClientCollection();
			model.addNode(serverComposite, serverClients);
			CompositeNode serverFiles = new ServerFileCollection();
			model.addNode(serverComposite, serverFiles);
			CompositeNode serverExcludeFiles = new ServerExcludeFileCollection();
			model.addNode(serverComposite, serverExcludeFiles);
			CompositeNode oracleInstances = new ServerOracleInstanceCollection();
			model.addNode(serverComposite, oracleInstances);
			CompositeNode oracleInstanceGrp = new ServerOracleInstanceGroupCollection();
			model.addNode(serverComposite, oracleInstanceGrp);
			CompositeNode sqlInstances = new ServerSqlInstanceCollection();
			model.addNode(serverComposite, sqlInstances);
			CompositeNode sqlInstanceGrp = new ServerSqlInstanceGroupCollection();
			model.addNode(serverComposite, sqlInstanceGrp);
			// The availability-group node is added only when this feature is enabled for the given
			// server. The other summary nodes never depend on it.
			if(FeatureToggle.isFeatureEnabled(1, serverName)) {
			    CompositeNode sqlAvailabilityGrp = new ServerSqlAvailabilityGrpCollection();
	                model.addNode(serverComposite, sqlAvailabilityGrp);
			}
		}
		
	}

	//-------------------------------------------------------------------------
	//
	//	Methods
	//
	//-------------------------------------------------------------------------

	/**
	*
	*  If the policy model is loaded, starts a manual backup
	*  for the supplied node as a BackupPolicyNode.
	*
	*/


@Override
	public void manualBackupNode(
		ClassCollection node,
		BackupPoliciesView activeView)
	{

		// Does nothing until the policy model is loaded. The node is then handled as a
		// BackupPolicyNode.
		DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();

		if (policyResources.isModelLoaded()) {
			manualBackupNode((BackupPolicyNode)node, activeView);
		}

	}

		private InputTextDialog createManualBackupInputTextDailog(Frame parentFrame, 
				String serverName,
				ClassCollection classCollection) {
			String[] labels = { CLASS_TO_BACKUP, SERVER_LABEL };

			InputTextDialog manualBackupInputTextDialog = new InputTextDialog(parentFrame, MANUAL_BACKUP_TITLE,  labels, true);

			// Index 1 is the SERVER_LABEL field, matching the order of the labels array. It is
			// filled in and locked so that only the policy name can be typed.
			manualBackupInputTextDialog.setInputText(serverName, 1);
			manualBackupInputTextDialog.getTextField(1).setEditable(false);

			manualBackupInputTextDialog.addValidator(nullInputValidator, BLANK_CLASS_NAME_MSG);
			manualBackupInputTextDialog.addValidator(spacesInInputValidator, SPACES_IN_CLASS_NAME_MSG);

			// The validator instance is shared, so each new dialog points it at the collection the
			// name must be found in.
			unknownClassNameValidator.classCollection = classCollection;

			manualBackupInputTextDialog.addValidator(unknownClassNameValidator, UNKNOWN_CLASS_NAME_MSG);
			// The dialog is modal, so the result and input text can be read as soon as this
			// returns.
			manualBackupInputTextDialog.setVisible(true); // this is a modal dialog
			
			return manualBackupInputTextDialog;
		}

	/**
	*
	*  Starts a manual backup.
	*
	*/


@Override
	public void manualBackupNode(
		BackupPolicyNode node,
		BackupPoliciesView activeView)
	{
		ClassNode classNode = node.getClassNode();

		// A node already tied to a policy is backed up directly. Otherwise the user is asked for a
		// policy name.
		if (classNode != null) {
			manualBackupNode(classNode, activeView);
		  } else {

			DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();

			InputTextDialog manualBackupInputTextDialog = createManualBackupInputTextDailog(
					activeView.getFrame(),
					policyResources.getServerName(),
					node.getClassCollection());

			// Only a result of 0 proceeds. The dialog is disposed whatever the result.
			if (manualBackupInputTextDialog.getResult() == 0) {
				String nodeName = manualBackupInputTextDialog.getInputText().trim();

				if (Debug.doDebug(16)) {
					debugPrintln(16, "manualBackupNode(): class to backup: " + nodeName);
				}

				// The name is looked up again after validation. If it still fails, the user gets
				// an error instead of a backup.
				classNode = node.getClassCollection().findClass(nodeName);

				if (classNode != null) {
					manualBackupNode(classNode, activeView);
				  } else {
					String[] args = { nodeName };
					ErrorDisplayUtil.showErrorMessage(activeView, format(CLASS_NOT_FOUND_MSG, args));
				}
			}
			manualBackupInputTextDialog.dispose();
		}
	}

@Override
	public void manualBackupNode(
		final ClassNode node, final BackupPolicyNode[] nodes,
		final BackupPoliciesView activeView)
	{

		Window parentWindow = activeView.getParentWindow();

		int selButtonIndex =
			AttentionDialog.showYesNoCancelDialog(
			parentWindow,
			MULTIPLE_MANUAL_BACKUP_QUESTION, DIALOG_TITLE,
			0, 0);

		// Button 1 shows the manual backup dialog for each policy. Button 0 shows one notice and
		// then backs up every policy without dialogs. Any other choice does nothing.
		if (selButtonIndex == 0 ||
			selButtonIndex == 1)
		{
			final boolean showManBuDialog;
			if (selButtonIndex == 1) {
				showManBuDialog = true;
			  } else {
				showManBuDialog = false;
				AttentionDialog.showMessageDialog(parentWindow, MANUAL_BACKUP_AM_MSG);
			}

			final int numNodes = nodes.length;

			// The screen location is captured here, before the background thread starts, and then
			// reused for every policy.
			final Point parentLoc = parentWindow.getLocationOnScreen();

			//
			// Use a SwingWorker thread to do this work in the background
			//
			SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
				@Override
				protected Void doInBackground() throws Exception {

					// Each entry is cast to ClassNode, so every element of nodes must be one.
					for (int i = 0; i < numNodes; i++) {

						// Vault policies never show the manual backup dialog
						manualBackupNode(
							(ClassNode) nodes[ i ],
							activeView,
							showManBuDialog &&
								!isVaultPolicyType((ClassNode) nodes[ i ]),
							parentWindow,
							parentLoc,
							null);
					}
					return null;
				}
			};

			worker.execute();
		}
	}

	/**
	*
	*  Starts a manual backup.
	*
	*/

@Override
	public void manualBackupNode(
		ClassNode node, 
	    BackupPoliciesView activeView)
	{
		Window parentWindow = activeView.getParentWindow();		

		Point parentLoc = parentWindow.getLocationOnScreen();

		// Vault policies are backed up without showing the manual backup dialog.

		manualBackupNode(
			node,
			activeView,
			!isVaultPolicyType(node),
			parentWindow,
			parentLoc, 
			null);
	}

	private ManualBackupDialog createManualBackupDialog(
			ClassNode node, 
			BackupPoliciesView activeView,
			final int clientListType,
			final String[] clients  ) {
	    final ManualBackupDialog manualBackupDialog = BackupPolicyManagerHelper.INSTANCE.createManualBackupDialog(
                node, activeView, clientListType, clients  ) ;
			// These are final copies for the listener to capture. Inside it, this is the
			// ButtonAdapter, not the manager.
			final String[] tClients = clients;
			final ClassNode  tNode = node;
			final BackupPoliciesView  tActiveView = activeView;
			manualBackupDialog.addActionListener(new ButtonAdapter(){
	            @Override
	            public void buttonClicked(ActionEvent e) {
	                processManualBackupResults(manualBackupDialog,
	                        tNode,
                            tClients,
                            this,
                            tActiveView ) ;
	            }
	        });
		return manualBackupDialog;
	}
	
	/**
	*
	*  Starts a manual backup.
	*
	*/
	public void manualBackupNode(
		ClassNode node, 
		BackupPoliciesView activeView,
		boolean showMBuDialog,
		Window parentWin,
		Point parentLoc, 
		WindowPositioner winPos) 
	{


		// The message names instances unless the client list type is 0, which switches it to
		// clients.
		String msgPart = INSTANCES_ST;

		String[] schedules = node.getSchedules().getAutomaticBackupScheduleNames();

		// A manual backup needs at least one automatic schedule, non-empty backup selections, a
		// client list that passes the check below, and an active policy. Each failure logs its own
		// reason.
		if (schedules.length > 0) {

			FileCollection backupSelection = node.getFiles();

		 	// Class type 35 is allowed through even with no backup selections.
		 	if ((backupSelection.getSize() > 0) || (node.getClassType() == 35)) {

				String[] clients = null;
				int clientType = node.getAttributes().getClientListType();

				int policy_type = node.getAttributes().getClassType();

				if (clientType == 0) {

					// With client list type 0, class type 49 takes its names from the NAS arrays
					// instead of the client list.
					if(  policy_type == 49 ) {
						clients = node.getNASArrays().getNASClientNames() ;
					} else {
						clients = node.getClients().getClientNames();
					}

					msgPart = CLIENTS_ST;

				  } else if (clientType == 1) {

					// For list types 1 to 3, only the class types tested here fill clients. Any
					// other type leaves it null, which is rejected below.
					if (policy_type == 4) {
						clients = node.getOracleInstances().getInstanceNames();
					  } else if (policy_type == 15) {
						clients = node.getSqlInstances().getInstanceNames();
					}

				  } else if (clientType == 2) {

					if (policy_type == 4) {
						clients = node.getOracleInstanceGroups().getInstanceGroupNames();
					  } else if (policy_type == 15) {
						clients = node.getSqlInstanceGroups().getInstanceGroupNames();
					}
				}  else if (clientType == 3) {

				    if (policy_type == 15) {
					    clients = node.getSqlAvailabilityGrps().getAvailabilityGrpNames();
				    }
				}

				AttributesNode attributes = node.getAttributes();

				DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();

				try {
					// The effective date is checked before the client list. On false the reason
					// has already been logged, so this just returns.
					if(!validateEffectiveDate(activeView, node, policyResources))
					{
						return;
					}
				} catch(UnknownHostException | PortalException e)
				{
					// A failed local host lookup or a portal error aborts the backup with a logged
					// message.
					e.printStackTrace();
					logMessage(activeView, 0,
						format(MANUAL_BACKUP_SERVER_EXCEPTION_MSG,
						new String[] {node.getNodeString(), e.getLocalizedMessage()}));	
					return;
				}

				// The && binds first. A null list is always rejected, but an empty list is
				// rejected only when the attributes require clients.
				if (clients == null ||
					clients.length <= 0 &&
						attributes.areClientsRequiredForManualBackup())
				{

						String[] args = {
							node.getNodeString(),
							format(MANUAL_BACKUP_NO_CLIENTS_IN_CLASS_MSG,
								msgPart) };

						logMessage(activeView, 0,
							format(MANUAL_BACKUP_UNABLE_TO_DO_MSG, args));

				  } else {

					// For list type 2 the group names are replaced by the instances the server
					// reports for the policy's groups.
					if (clientType == 2) {
						
						IPolicyPortal policyDelegate = getPolicyPortal(policyResources);

						ClientInfo[] instances = null;
					
						PolicyInfo policy = ((ClassNodeInfoModel) node.getModel()).getInfo();

						if (Debug.doDebug(16)) {
								debugPrintln(16, "manualBackupNode: node Policy name: "
																 + node.getPolicyName());
						}

						try {
							instances = policyDelegate.getInstancesInGroup(policy);
						  } catch (PortalException e1) {
							logMessage(activeView,
									0, e1.getLocalizedMessage());
							return;
						}

						clients = new String[ instances.length ];
						Vector<String> uniqInstances = new Vector<String>();
						for (int i = 0; i < instances.length; i++) {
							if (policy_type == 15) {
								// SQL entries are colon-separated label:value pairs with
								// percent-decoded values, for example
								// ":label:inst:label:db:label:host". They are not deduplicated.
								clients[ i ] = ":" + LocalizedString.SQL_INSTANCE_NAME + ":" +
								Util.ncfPercentDecode(instances[ i ].getHardware()) + ":" +
								LocalizedString.SQL_DATABASE_NAME + ":" +
								Util.ncfPercentDecode(instances[ i ].getOS()) + ":" +
								LocalizedString.SQL_CLIENT_NAME + ":" +
								Util.ncfPercentDecode(instances[i].getClientName());
							} else {
								// Other types key on "hardware client", for example "hw1 hostA".
								// Only the first occurrence of a key fills its slot.
								if (!uniqInstances.contains(
									instances[i].getHardware() + " " +
									instances[i].getClientName()))
								{
									uniqInstances.add(
										instances[ i ].getHardware() + " " +
										instances [ i ].getClientName());
									clients[ i ] = instances[ i ].getHardware() + " " +
														  instances[ i ].getClientName();
								}
							}
						}

					}

					if (attributes.getActive()) {

						if (showMBuDialog) {

							ManualBackupDialog manualBackupDialog = createManualBackupDialog(
							    node,
							    activeView,
							    clientType,
							    clients );
	
							// The dialog is centred on the parent only when no positioner is
							// given. Every caller shown here passes null.
							if (winPos == null) {
								manualBackupDialog.setLocationRelativeTo(parentWin);
							}
	
							manualBackupDialog.setVisible(true);

						  } else {

							// Without the dialog, the whole policy is run with no schedule or host
							// chosen.
							processManualBackupResults(node, activeView);
						}

					  } else {

						String[] args = {
									node.getNodeString(),
									MANUAL_BACKUP_CLASS_INACTIVE_MSG};

						logMessage(activeView, 0,
							format(MANUAL_BACKUP_UNABLE_TO_DO_MSG, args));

					}
				}

		  } else {

				String[] args = { node.getNodeString(),
								  MANUAL_BACKUP_NO_BACKUP_FILES_MSG };

				logMessage(activeView, 0,
					format(MANUAL_BACKUP_UNABLE_TO_DO_MSG, args));

			}

	  } else {
			String[] args = {	node.getNodeString(),
								MANUAL_BACKUP_NO_AUTOMATIC_SCHEDULES_IN_CLASS_MSG };

			logMessage(activeView, 0,
				format(MANUAL_BACKUP_UNABLE_TO_DO_MSG, args));
		}

    }

	private boolean validateEffectiveDate(
			BackupPoliciesView activeView,
			ClassNode node,
		DefaultPolicyResources policyResources)
			throws UnknownHostException, PortalException
			{
			
			String localHostname = InetAddress.getLocalHost().getCanonicalHostName();
			InetAddress ip = InetAddress.getLocalHost();
		    
			String serverName = policyResources.getServerName();
			
			Date effectiveDate = node.getAttributes().getEffectiveDate();
			// When the policy server is this machine, either by host name or by address, the local
			// clock is used. Otherwise the server's own clock is fetched, so skew between the two
			// machines cannot decide the result.
			if (HostnameValidator.isSameHost(localHostname, serverName) || ip.getHostAddress().equals(serverName)) {
	    		
				Date serverDate = new Date();
				// Only an effective date strictly later than server time blocks the backup. An
				// equal time passes.
				if(effectiveDate.compareTo(serverDate) > 0)
				{
					displayErrMsg(activeView, node, effectiveDate,
							serverDate);
					return false;
				}
			}
			else
			{
				IPolicyDelegate policyDelegate =
							PortalControl.getServerPortal(
								policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
				
				long serverDt = policyDelegate.getServerDate();
				Date serverDate = new Date(serverDt);
				
				if(effectiveDate.compareTo(serverDate) > 0)
				{
					displayErrMsg(activeView, node, effectiveDate,	serverDate);
					return false;
				}

			}
				
			return true;
		}

	private void displayErrMsg(BackupPoliciesView activeView, ClassNode node,
			Date effectiveDate, Date serverDate) {
		// Both dates use Date.toString(), so they are shown in the local default time zone.
		String [] argsForEffectiveDate = {effectiveDate.toString(),
			 serverDate.toString()};
			String  incorrectMsg = SharedUtil.format(INCORRECT_EFFECTIVE_DATE_MSG, argsForEffectiveDate);
			String[] args = { node.getNodeString(), 
								incorrectMsg};
						logMessage(activeView, 0,
								format(MANUAL_BACKUP_UNABLE_TO_DO_MSG, args));
	}

	private void processManualBackupResults(
		ClassNode node, BackupPoliciesView activeView)
	{

		ManualBackupCommand command = new ManualBackupCommand();

		DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();

		// Only the policy and server are set. A null schedule and host leave the choice to the
		// command.
		command.className = node.getNodeString();
		command.serverName = policyResources.getServerName();
		command.scheduleName = null;
		command.hostName = null;

		try {
			command.execCommand(activeView.getUIArgumentSupplier().getSubject(),true);
			// A non-zero return code is reported with the code and the command's error text. A
			// ServerException is reported separately below.
			if (command.returnCode != 0) {
				String [] args = { node.getNodeString(),
								   String.valueOf(command.returnCode),
								   command.commandErrorMessage};

				logMessage(activeView,
					0, format(MANUAL_BACKUP_FAILED_MSG, args));
			}
		  } catch (ServerException ex) {

			logMessage(activeView, 0,
				format(MANUAL_BACKUP_SERVER_EXCEPTION_MSG,
				new String [] {node.getNodeString(), ex.getErrorMsg()}));

		  }
	}

	// looks at the user's response and operates accordingly
	private void processManualBackupResults(ManualBackupDialog manualBackupDialog, ClassNode node, String[] clients,
			ActionListener listener, BackupPoliciesView activeView) {
		// A result of 0 runs the backup, 2 shows help and leaves the dialog open, and any other
		// value only closes the dialog.
		int result = manualBackupDialog.getResult();
		int clientListType = manualBackupDialog.getClientListType();
		int policy_type = node.getAttributes().getClassType();

		if (result == 0) {
			ManualBackupCommand command = new ManualBackupCommand();
			DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();
			command.className = node.getNodeString();
			command.scheduleName = (String) manualBackupDialog.getSelectedSchedule();
			command.serverName = policyResources.getServerName();
			command.policyType = node.getAttributes().getClassType();
			// if not schedule selected, make sure its null
			// (not empty) when issuing command.
			if (command.scheduleName != null && command.scheduleName.length() == 0) {
				command.scheduleName = null;
			}
			Object[] selectedClients = manualBackupDialog.getSelectedClients();
			String[] instanceNames = null;

			String[] databaseNames = null;

			// when instances are listed, each unique instance is backed up only once
			boolean filterDuplicateInstances = false;
			// Selecting nothing counts the same as selecting every client. Both send one command
			// whose host, instance and database are null, which the command takes as all clients.
			if ((selectedClients.length == 0) || (selectedClients.length == clients.length)) {
				// backup all clients
				// in case of select instances, we will send default values since all clients selected
				selectedClients = new Object[1];
				selectedClients[0] = null;
				if (clientListType != 0) {
					instanceNames = new String[1];
					instanceNames[0] = null;

					databaseNames = new String[1]; // for SQL
					databaseNames[0] = null;
				}
			} else if (clientListType != 0 && policy_type == 15) {
				// SQL entries carry the instance, database and client names
				instanceNames = new String[selectedClients.length];
				String[] clientNames = new String[selectedClients.length];
				databaseNames = new String[selectedClients.length];

				// The buffer is shared and static, so it is cleared before each pattern is built.
				// Otherwise the text of an earlier pattern would stay in front. The pattern has
				// the form ":<instance label>:A:<database label>:B:<client label>:C", where groups
				// 1 to 3 capture A, B and C. The reluctant groups stop at the first following
				// label.
				String regx = SQLregx.delete(0, SQLregx.length()).append(
						":" + SQL_INSTANCE_NAME + ":(.+?):" + SQL_DATABASE_NAME + ":(.+?):" + SQL_CLIENT_NAME + ":(.+?)")
						.toString();
				Pattern patternstring = Pattern.compile(regx);
				for (int i = 0; i < selectedClients.length; i++) {
					String text = selectedClients[i].toString();
					Matcher matchstring = patternstring.matcher(text);
					// A text that does not match leaves null at index i in all three arrays.
					if (matchstring.matches()) {
						instanceNames[i] = matchstring.group(1);
						databaseNames[i] = matchstring.group(2);
						clientNames[i] = matchstring.group(3);
					}
				}

				// Entries are not filtered in the loop below, so an entry that did not match is
				// sent with a null host, instance and database.
				selectedClients = clientNames;
			}

			else if (clientListType != 0) {
				// Each entry here is "instance host", split at the first space. For example,
				// "inst1 hostA" gives instance "inst1" and host "hostA".
				filterDuplicateInstances = true;
				instanceNames = new String[selectedClients.length];
				String[] tempClientHostNamesArray = new String[selectedClients.length];

				String tempString = null;
				String SPACE = " ";
				int spaceIndex = -1;
				Vector<String> uniqInstances = new Vector<String>();
				for (int i = 0; i < selectedClients.length; i++) {
					// The cast needs these entries to be Strings.
					tempString = (String) selectedClients[i];
					spaceIndex = tempString.indexOf(SPACE);
					// An entry with no space also keeps nulls and is skipped.
					if (spaceIndex >= 0) {
						// run_backup for the first occurence of an instance else ignore.
						if (!uniqInstances.contains(tempString)) {
							uniqInstances.add(tempString);
							instanceNames[i] = tempString.substring(0, spaceIndex);
							tempClientHostNamesArray[i] = tempString.substring(spaceIndex + 1, tempString.length());
						} else {
							instanceNames[i] = null;
							tempClientHostNamesArray[i] = null;
						}
					}
				}

				selectedClients = tempClientHostNamesArray;
			}
			int successCount = 0;
			Cursor saveDialogCursor = manualBackupDialog.getCursor();

			manualBackupDialog.setCursor(WAIT_CURSOR);
			for (int i = 0; i < selectedClients.length; i++) {
				// Without filtering, a null entry is still sent. This is how the all-clients case
				// reaches the command.
				if (!filterDuplicateInstances || (selectedClients[i] != null && instanceNames[i] != null)) {
					// One command object is reused. Host, instance and database are overwritten on
					// every pass, and each pass sets all three.
					command.hostName = (String) selectedClients[i];
					if (clientListType != 0) {
						if (policy_type == 15) {
							command.instanceName = instanceNames[i];
							command.databaseName = databaseNames[i];
						} else {
							command.instanceName = instanceNames[i];
						}
						command.clientListType = clientListType;
					}
					try {
						command.execCommand(activeView.getUIArgumentSupplier().getSubject(), true);
						if (command.returnCode != 0) {
							String[] args = { node.getNodeString(), String.valueOf(command.returnCode),
									command.commandErrorMessage };
							// A failure is logged, not shown in a dialog, and the remaining
							// clients are still tried.
							logMessage(activeView, 0, format(MANUAL_BACKUP_FAILED_MSG, args));
						} else {
							successCount++;
						}
					} catch (ServerException ex) {
						logMessage(activeView, 0, format(MANUAL_BACKUP_SERVER_EXCEPTION_MSG,
								new String[] { node.getNodeString(), ex.getErrorMsg() }));
					}
				}
			}

			manualBackupDialog.setCursor(saveDialogCursor);

		} else if (result == 2) {
			showHelp(manualBackupDialog.getHelpID(), manualBackupDialog);
		}

		// The dialog is closed for every result except help, including after the backups have run.
		if (result != 2) {
			dismissDialog(manualBackupDialog, listener);
			manualBackupDialog.dispose();
		}
	}

	private boolean isVaultPolicyType(ClassNode node) {
		return (node != null && node.getClassType() == 30);
	}

	// activate a policy (ClassNode)
	@Override
	public void activateNode(BackupPolicyNode node, BackupPoliciesView activeView) {
		debugPrintln(16, "activateNode() called. Node doesn't support the operation: "
				+ node.getClass().getName());
	}

	@Override
	public void activateNode(ClassNode node, BackupPoliciesView activeView) {
		if (Debug.doDebug(16)) {
			debugPrintln(16, "activateNode(ClassNode)");
		}
		AttributesNode attributes = node.getAttributes();
		if (attributes != null) {
			activateNode(attributes, activeView);
		}
	}

	@Override
	public void activateNode(BackupPolicyNode[] nodes, BackupPoliciesView activeView) {
		if (Debug.doDebug(16)) {
			debugPrintln(16, "activateNode(ClassNode)");
		}
		// The loop stops at the first declined confirmation, and that cancels the whole batch. An
		// empty array leaves doChange true but starts nothing.
		boolean doChange = true;
		for (BackupPolicyNode node : nodes) {
			String[] args = { node.getClassName() };
			String title = format(CHANGE_CLASS_TITLE, args);
			// ask for confirmation before changing the policy
			doChange = confirmModifyAutoManaged(activeView, title, node.getAttributes());
			if (!doChange) {
				break;
			}
		}
		if (doChange == true) {
			Window parentWindow = activeView.getParentWindow();
			parentWindow.setCursor(WAIT_CURSOR);
			// The flag is tested before the lock is taken. A request made while a run is flagged
			// as in process is ignored apart from the wait cursor.
			if (activeInProcess == false) {
				synchronized (activateLock) {
					activeThreadCount = 0;
					activeInProcess = true;
					// This uses the same filter as the loop below, so the total handed to each
					// background task equals the number of tasks started. Nodes that are already
					// active are skipped.
					int totalNodes = getActualNodeCntToActivate(nodes);
					for (int i = 0; i < nodes.length; i++) {
						AttributesNode attributes = nodes[i].getAttributes();
						if (attributes != null) {
							if (attributes.getActive() == false) {
								(new ActivateDeactivateProcessInBackgrnd(this, attributes, activeView, true,
										totalNodes)).execute();
							}
						}
					}
				}
			}
		}
	}

	private int getActualNodeCntToActivate(BackupPolicyNode[] nodes) {
		int count = 0;
		for (int i = 0; i < nodes.length; i++) {
			AttributesNode attributes = nodes[i].getAttributes();
			if (attributes != null) {
				if (attributes.getActive() == false) {
					count++;
				}
			}
		}
		return count;
	}

	private int getActualNodeCntToDeactivate(BackupPolicyNode[] nodes) {
		int count = 0;
		for (int i = 0; i < nodes.length; i++) {
			AttributesNode attributes = nodes[i].getAttributes();
			if (attributes != null) {
				if (attributes.getActive() == true) {
					count++;
				}
			}
		}
		return count;
	}

	@Override
	public void activateNode(AttributesNode node, BackupPoliciesView activeView) {
		if (Debug.doDebug(16)) {
			debugPrintln(16, "activateNode(AttributesNode)");
		}
		execClassActDeact(node, true, activeView);
	}

	// Action performed to deactivate a policy (ClassNode)
	@Override
	public void deactivateNode(BackupPolicyNode node, BackupPoliciesView activeView) {
		debugPrintln(16, "deactivateNode() called. Node doesn't support the operation: "
				+ node.getClass().getName());
	}

	@Override
	public void deactivateNode(BackupPolicyNode[] nodes, BackupPoliciesView activeView) {
		if (Debug.doDebug(16)) {
			debugPrintln(16, "deactivateNode(ClassNode)");
		}
		boolean doChange = true;
		for (BackupPolicyNode node : nodes) {
			String[] args = { node.getClassName() };
			String title = format(CHANGE_CLASS_TITLE, args);
			// ask for confirmation before changing the policy
			doChange = confirmModifyAutoManaged(activeView, title, node.getAttributes());
			if (!doChange) {
				break;
			}
		}
		if (doChange == true) {
			Window parentWindow = activeView.getParentWindow();
			parentWindow.setCursor(WAIT_CURSOR);
			// Here the roles are mirrored: only active nodes are counted and started. A request
			// made while deactivation is flagged as in process is ignored.
			if (deActiveInProcess == false) {
				synchronized (deactivateLock) {
					deActiveInProcess = true;
					deactiveThreadCount = 0;
					int totalNodes = getActualNodeCntToDeactivate(nodes);
					for (int i = 0; i < nodes.length; i++) {
						AttributesNode attributes = nodes[i].getAttributes();
						if (attributes != null) {
							if (attributes.getActive() == true) {
								(new ActivateDeactivateProcessInBackgrnd(this, attributes, activeView, false, totalNodes))
										.execute();
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void deactivateNode(ClassNode node, BackupPoliciesView activeView) {
		if (Debug.doDebug(16)) {
			debugPrintln(16, "deactivateNode(ClassNode)");
		}
		AttributesNode attributes = node.getAttributes();
		if (attributes != null) {
			deactivateNode(attributes, activeView);
		}
	}

	@Override
	public void deactivateNode(AttributesNode node, BackupPoliciesView activeView) {
		if (Debug.doDebug(16)) {
			debugPrintln(16, "deactivateNode(AttributesNode)");
		}
		execClassActDeact(node, false, activeView);
	}

	// performs activation/deactivation of a ClassNode using
	// a AttributesNode
	private boolean execClassActDeact(AttributesNode node, boolean setActive, BackupPoliciesView activeView) {
		boolean success = true;
		String title;
		String[] args;

		// create the confirmation title
		String[] titleArgs = { node.getClassName() };
		title = format(CHANGE_CLASS_TITLE, titleArgs);

		// Confirmation is asked again here, per node, before the portal call.
		if (confirmModifyAutoManaged(activeView, title, node)) {
			DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();
			// The policy must be found by class name in the loaded model's root node.
			PolicyInfo policy = ((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode()
					.findClass(node.getClassName()).getModel()).getInfo();
			try {
				// activate or deactivate the policy
				getPolicyPortal(policyResources).activateDeactivateProcessInBackgrnd(policy, setActive);

			} catch (PortalException exception) {
				success = false;
				args = new String[] { node.getClassName(),
						String.valueOf(exception.getStatusCode()), exception.getMessage() };
				if (setActive) {
					ErrorDisplayUtil.showErrorMessage(activeView, format(ACTIVATE_CLASS_FAILED_MSG, args));
				} else {
					ErrorDisplayUtil.showErrorMessage(activeView, format(DEACTIVATE_CLASS_FAILED_MSG, args));
				}
			}

			// If the portal call fails, the node keeps its old active state. The error has already
			// been shown.
			if (success) {
				node.setActive(setActive);
			}
			// When this flag is set, the generation is bumped whether or not the call succeeded.
			// The model is also refreshed in both cases.
			if ((isNBUVersion652OrHigher == true)) {
				// Update generation number.
				node.setGeneration(node.getGeneration() + 1);
			}
			policyResources.getPolicyModel().changeNode(node);
			ClassNode classNode = node.getClassNode();
			// The parent class node is refreshed too, so views that show it pick up the change.
			if (classNode != null) {
				policyResources.getPolicyModel().changeNode(classNode);
			}
		}
		return success;
	}

	@Override
	public void installNodeSoftware(BackupPolicyNode node, BackupPoliciesView activeView) {
		debugPrintln(16, "installSoftwareNode() called. Node doesn't support the operation: "
				+ node.getClass().getName());
	}

	@Override
	public void installNodeSoftware(ClassCollection node, BackupPoliciesView activeView) {
		if (Debug.doDebug(16)) {
			debugPrintln(16, "installNodeSoftware(ClassCollection)");
		}
		DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();
		// only proceed once the policy model is loaded
		if (policyResources.isModelLoaded()) {
			Window parentWindow = activeView.getParentWindow();

			// start cueing up our InstallSoftwareDialog
			InstallSoftwareDialogLoader installSoftwareDialogLoader = new InstallSoftwareDialogLoader(activeView);
			Cursor saveCursor = parentWindow.getCursor();
			parentWindow.setCursor(WAIT_CURSOR);
			// The dialog load is started before fetching the client list, so the two overlap.
			// get() below collects the dialog.
			installSoftwareDialogLoader.cue();
			// go get the unique client list while we wait for the InstallSoftwareDialog to load.
			Collection clientList = getUniqueClientList(node, activeView);
			// The cursor is restored before get(), which may still wait for the dialog.
			parentWindow.setCursor(saveCursor);
			// we get the InstallSoftwareDialog
			InstallSoftwareDialog d = installSoftwareDialogLoader.get();
			// stuff the list of clients into the dialog
			d.setClientList(clientList);
			// go ahead and kick off the rest of the client install stuff
			startClientSoftwareInstallation(d, activeView);
		}
	}

	@Override
	public Collection getUniqueClientList(ClassCollection node, BackupPoliciesView activeView) {
		if (Debug.doDebug(8192)) {
			debugPrintln(8192, "getUniqueClientList() start");
		}
		Collection clientList = node.getUniqueClientList();
		if (Debug.doDebug(8192)) {
			debugPrintln(8192, "getUniqueClientList() end");
		}
		return clientList;
	}

	private void startClientSoftwareInstallation(final InstallSoftwareDialog installationSoftwareDialog,
			final BackupPoliciesView activeView) {
		// now set the listener
		installationSoftwareDialog.addActionListener(new ButtonAdapter() {
			@Override
			public void buttonClicked(ActionEvent event) {
				processInstallSoftwareResults(installationSoftwareDialog, activeView, event, this);
			}
		});

		// now lets start the whole process off by making the dialog visible.
		installationSoftwareDialog.setVisible(true);
	}

	// looks at the user's response in the install software dialog
	void processInstallSoftwareResults(final InstallSoftwareDialog installSoftwareDailog,
			final BackupPoliciesView activeView, final ActionEvent event, ActionListener listener) {
		final int result = installSoftwareDailog.getResult();
		if (Debug.doDebug(16)) {
			debugPrintln(16, "processInstallSoftwareResults(): result = " + result);
		}
		if (result == 0) {
			if (Debug.doDebug(16)) {
				debugPrintln(16,
						"processInstallSoftwareResults(): Install Client Software button selected");
			}
			// get the next one in the list
			final ClientNode nextClient = installSoftwareDailog.getNextSelection();
			// Each pass installs one client. When it is done, the same event is sent again, so
			// this method runs again for the next selection until none is left. Then the dialog
			// stays open.
			if (nextClient != null) {
				installSoftwareDailog.startingClientInstall(nextClient);
				InstallSoftwareCommand command = new InstallSoftwareCommand(installSoftwareDailog.getAnswerFileName());
				command.clientName = nextClient.toString();
				final Cursor saveCursor = installSoftwareDailog.getCursor();

				installSoftwareDailog.setCursor(WAIT_CURSOR);
				// The install command runs in construct(), off the event thread. Cursor and dialog
				// updates are made in finished().
				vrts.common.utilities.SwingWorker worker = new vrts.common.utilities.SwingWorker() {
					public Object construct() {
						command.execCommand(activeView.getUIArgumentSupplier().getSubject(), true);
						return new Object();
					}

					public void finished() {
						installSoftwareDailog.setCursor(saveCursor);
						String[] messages = null;
						Enumeration results = command.getResultsEnumeration();
						if (results.hasMoreElements() == true) {
							// put us in an array and deal.
							ArrayList tmp = new ArrayList();
							while (results.hasMoreElements()) {
								tmp.add(((CommandOutput) results.nextElement()).getString());
							}
							messages = new String[tmp.size()];
							tmp.toArray(messages);
						}
						// The dialog is told that the client finished only when the command
						// produced output lines.
						if (messages != null) {
							installSoftwareDailog.clientInstallDone(command.returnCode, messages, nextClient);
						}
						// redispatch the event later on the event dispatch thread
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								installSoftwareDailog.redispatchActionEvent(event);
							}
						});
					}
				};

				worker.start();

			}
		} else if (result == 2) {
			showHelp("BPMClientsInstallHelp", installSoftwareDailog);
		} else {
			dismissDialog(installSoftwareDailog, listener);
			installSoftwareDailog.dispose();
		}
	}

	@Override
	public void installNodeSoftware(ClientNode[] nodes, BackupPoliciesView activeView) {
		debugPrintln(16, "installNodeSoftware(ClientNode[], BackupPoliciesView)");

		Window parentWindow = activeView.getParentWindow();

		// The cursor is restored as soon as loading starts. Unlike the collection path, there is
		// no client list to fetch in between.
		Cursor saveCursor = parentWindow.getCursor();
		parentWindow.setCursor(WAIT_CURSOR);

		InstallSoftwareDialogLoader installSoftwareDialogLoader = new InstallSoftwareDialogLoader(activeView);
		installSoftwareDialogLoader.cue();

		parentWindow.setCursor(saveCursor);

		InstallSoftwareDialog d = installSoftwareDialogLoader.get();

		startClientSoftwareInstallation(nodes, d, activeView);
	}

	private void startClientSoftwareInstallation(ClientNode[] nodes, InstallSoftwareDialog d,
			BackupPoliciesView activeView) {
		// stuff in the new client list.
		d.setClientList(nodes);

		startClientSoftwareInstallation(d, activeView);
	}

	@Override
	public void changeNodeProperties(BackupPolicyNode node, BackupPoliciesView activeView) {
		debugPrintln(16, "installSoftwareNode() called. Node doesn't support the operation: "
				+ node.getClass().getName());
	}

	@Override
	public void addNewChildNode(BackupPolicyNode parentNode, BackupPoliciesView activeView) {
		debugPrintln(16, "newChildNode() called. Node doesn't support new children: "
				+ parentNode.getClass().getName());
	}

	@Override
	public void addNewChildNode(ClassNode node, BackupPoliciesView activeView) {
		// A class node adds its child through its class collection.
		addNewChildNode(node.getClassCollection(), activeView);
	}

	// returns the entries of oldInfos that are not in newInfos
	public List<ClientInfo> listDiff(List<ClientInfo> oldInfos, List<ClientInfo> newInfos) {
		// The result is a new list, and neither input is changed. removeAll matches by
		// ClientInfo.equals and drops every copy. For example, old [a, b, c] and new [b] give [a,
		// c]. A null oldInfos throws NullPointerException.
		List<ClientInfo> list = new ArrayList<ClientInfo>(oldInfos);
		list.removeAll(newInfos);
		return list;
	}

    /**
     * Adds a new policy node to the view
     * 
     * @param parentNode
     *            The parent container node
     */
    @Override
    public void addNewChildNode(ClassCollection parentNode, BackupPoliciesView activeView) {
        DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
        boolean success = true;
        // Nothing is shown until the policy model has loaded; the call is silently ignored before
        // then.
        if (!policyResources.isModelLoaded()) {
            return;
        }

        String serverName = policyResources.getServerName();

        NewClassDialog newClassDialog = BackupPolicyManagerHelper.INSTANCE.getNewClassDialog(activeView);
        newClassDialog.clearClassName();
        newClassDialog.setClassCollection(parentNode);
        newClassDialog.setVisible(true);
        // Any result other than 0 means the dialog was not confirmed, and no policy is created.
        if (newClassDialog.getResult() != 0) {
            return;
        }
        if (Debug.doDebug(16)) {
            debugPrintln(16, "adding new class: " + newClassDialog.getClassName());
        }
        // The name is trimmed after the debug print, so the log shows the raw input and the policy
        // gets the trimmed name.
        String className = newClassDialog.getClassName().trim();

        if (newClassDialog.useClassWizard()) {
            BackupPoliciesWizard wizard = PolicyWizardFactory.getPolicyWizard(activeView, className);
            wizard.start();
        } else {
                Telemetry.recordClick("Policy_dlg");
                NewClassCommand command = new NewClassCommand();
                command.serverName = serverName;
                command.className = className;

                try {
                    // The policy is created on the server first; the view is only changed if this
                    // succeeds.
                    getPolicyPortal(policyResources).createPolicy(className, false);
                } catch (PortalException e) {
                    success = false;
                    // Arguments are name, status code and message, the same order
                    // showAddClassFailedMessage uses.
                    String[] args = { className, String.valueOf(e.getStatusCode()), e.getMessage() };
                    ErrorDisplayUtil.showErrorMessage(activeView, ADD_CLASS_FAILED_MSG, args, DIALOG_TITLE);
                }
                if (success) {
                    try {
                        ClassNode node = addClassToView(parentNode, className, activeView);
                        // A null node leaves selection and expansion unchanged.
                        if (node != null) {
                            activeView.selectNode(node);
                            activeView.expandNode(node);
                            changeNode(node, activeView);
                        }
                    } catch (ServerException e) {
                        ErrorDisplayUtil.handleException(e, activeView);
                    } catch (CommandOutputException e) {
                        ErrorDisplayUtil.handleException(e, activeView);
                    }
                }
        }

        // Reached on both the wizard and direct paths; the early returns above skip it.
        newClassDialog.dispose();
    }

    /* Show Add Class Failed Message Dialog.*/
    @Override
    public void showAddClassFailedMessage(BackupPoliciesView activeView, String dialogTitle, String className, int statusCode, String errorMsg) {
        String[] args = { className, String.valueOf(statusCode), errorMsg };
        ErrorDisplayUtil.showErrorMessage(activeView, ADD_CLASS_FAILED_MSG, args, dialogTitle);
    }

    /* Show Add Class Failed Message Dialog.*/
    private void showAddClassFailedMessage(BackupPoliciesView activeView, String format, Object args[], String dialogTitle) {
        ErrorDisplayUtil.showErrorMessage(activeView, format(format, args), dialogTitle);
    }

    /**
     * Adds a new leaf node to the view
     * 
     * @param parentNode
     *            The parent object of the new leaf node.
     */
    @Override
    public void addNewChildNode(ScheduleCollection parentNode, BackupPoliciesView activeView) {
        if (Debug.doDebug(16))
            debugPrintln(16, "addNewChildNode(ScheduleCollection)");
        // The field is set once the dialog is loaded and cleared only after setVisible returns, so
        // a second request in that span opens no second add-schedule dialog.
        if (newScheduleDialog == null) {
            String[] args = { parentNode.getClassName() };
            String title = format(ADD_SCHEDULE_TITLE, args);
            if (confirmModifyAutoManaged(activeView, title, parentNode.getAttributes())) {
                // Show the wait cursor while the dialog is loaded
                Window parentWindow = activeView.getParentWindow();
                Cursor saveCursor = parentWindow.getCursor();
                // The wait cursor covers loading the dialog and fetching the storage unit list.
                parentWindow.setCursor(WAIT_CURSOR);
                // The loader is started before the storage unit list is fetched and is collected
                // only afterwards.
                ScheduleDialogLoader newScheduleDialogLoader = new ScheduleDialogLoader(this, 0, activeView);
                newScheduleDialogLoader.cue();
                DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
                String serverName = policyResources.getServerName();
                final StorageUnitDataProvider listStorageUnits = refreshStorageUnitList(serverName, activeView);

                final EditScheduleDialog editScheduleDialog = newScheduleDialogLoader.get();
                newScheduleDialog = editScheduleDialog;
                newScheduleDialogLoader = null;
                initializeScheduleEditor(editScheduleDialog, parentNode, listStorageUnits, activeView);
                editScheduleDialog.setTitle(title);
                editScheduleDialog.setServerName(serverName);
                editScheduleDialog.addActionListener(new ButtonAdapter() {
                    @Override
                    public void buttonClicked(ActionEvent event) {
                        processAddScheduleNodeResults(editScheduleDialog, parentNode, event, this, activeView);
                    }
                });
                // Restore the previous cursor
                parentWindow.setCursor(saveCursor);
                editScheduleDialog.setVisible(true);
                newScheduleDialog = null;
            }
        }
    }

    /**
     * Adds a new leaf node to the view
     * 
     * @param node
     *            A sibling of the new leaf node.
     */
    @Override
    public void addNewChildNode(ScheduleNode node, BackupPoliciesView activeView) {
        if (Debug.doDebug(16))
            debugPrintln(16, "addNewChildNode(ScheduleNode)");
        // Adding beside a schedule adds to its parent collection; the parent must be a
        // ScheduleCollection.
        addNewChildNode((ScheduleCollection) node.getParent(), activeView);
    }

    void processAddScheduleNodeResults(final EditScheduleDialog editScheduleDialog, final ScheduleCollection parentNode, ActionEvent event,
            final ActionListener listener, final BackupPoliciesView activeView) {
        int result = editScheduleDialog.getResult();
        if (Debug.doDebug(16))
            debugPrintln(16, "processAddScheduleNodeResults(): result = " + result);
        // Results 0 and 3 both go on to save the schedule; 2 shows help and leaves the dialog
        // open; any other value unhooks the listener, hides and disposes the dialog.
        if ((result != 0) && (result != 3)) {
            if (result == 2) {
                showHelp(editScheduleDialog.getHelpID(), editScheduleDialog);
            } else {
                dismissDialog(editScheduleDialog, listener);
                editScheduleDialog.dispose();
            }
            return;
        }
        // An inconsistent policy leaves the dialog open with input still enabled.
        if (!isPolicyConsistent(editScheduleDialog, parentNode)) {
            return;
        }
        // Input stays blocked from here, so every exit below must call allowInput, or the dialog
        // is left unusable.
        editScheduleDialog.blockInput(true);
        final String scheduleName = editScheduleDialog.getScheduleName();

        // Validate the values entered in the dialog
        boolean success = editScheduleDialog.validateInput();

        if (success) {
            // check for a duplicate name
            String schedule = scheduleName.trim();
            // The trimmed name is checked against the siblings, so " daily " collides with an
            // existing "daily".
            if (parentNode.findChildrenWithName(schedule).hasMoreElements()) {
                invalidScheduleNameError(editScheduleDialog, DUPLICATE_SCHEDULE_NAME_MSG);
                editScheduleDialog.allowInput();
                return;
            }
            if (Debug.doDebug(16)) {
                debugPrintln(16, "processAddScheduleNodeResults(): new schedule value: " + schedule);
            }
            // The schedule is added only from OnSuccess, which runs after the SLP validator added
            // below has been run by execute.
            AbstractValidationExecuter executer = new AbstractValidationExecuter() {
                @Override
                protected void OnSuccess() {
                    boolean success = false;
                    try {
                        success = addSchedule(schedule, parentNode, editScheduleDialog, activeView);
                        editScheduleDialog.allowInput();
                    } catch (PortalException pException) {
                        editScheduleDialog.allowInput();
                        ErrorDisplayUtil.showErrorMessage(editScheduleDialog, pException.getLocalizedMessage());
                        pException.printStackTrace();
                    }
                    if (!success) {
                        editScheduleDialog.requestScheduleNameFocus();
                    } else if (result == 0) {
                        dismissDialog(editScheduleDialog, listener);
                        editScheduleDialog.dispose();
                    } else {
                        PolicyScheduleHelper.INSTANCE.resetScheduleEditor(editScheduleDialog, parentNode);
                    }
                }

                @Override
                protected void OnCompletion() {
                }
            };

            ScheduleSLPValidator slpValidator = new ScheduleSLPValidator(editScheduleDialog, parentNode);
            executer.addValidator(slpValidator);
            executer.execute();
        } else {
            // Failed field validation only unblocks input; the dialog stays open for correction.
            editScheduleDialog.allowInput();
            return;
        }
    }

    private void invalidScheduleNameError(ScheduleEditor scheduleEditor, String errorString) {
        scheduleEditor.requestScheduleNameFocus();
        // The editor must also be a Dialog, or the cast throws ClassCastException.
        ErrorDisplayUtil.showErrorMessage((Dialog) scheduleEditor, errorString);
    }

    /**
     * The listener is removed before hiding so that a later use of the same dialog does not call
     * this handler.
     */
    void dismissDialog(BackupPolicyEditDialog backupPolicyEditDialog, ActionListener listener) {
        backupPolicyEditDialog.removeActionListener(listener);
        backupPolicyEditDialog.setVisible(false);
    }

    void dismissDialog(EditAttributesDialog editAttributesDialog, ActionListener listener) {
        // The cast selects the BackupPolicyEditDialog overload; without it the call would resolve
        // to this method and recurse.
        dismissDialog((BackupPolicyEditDialog) editAttributesDialog, listener);

    }

    void dismissDialog(EditScheduleDialog editScheduleDialog, ActionListener listener) {
        // The cast selects the BackupPolicyEditDialog overload; without it the call would recurse.
        dismissDialog((BackupPolicyEditDialog) editScheduleDialog, listener);
    }

    // Add a new schedule to an existing policy
    private boolean addSchedule(String scheduleName, ScheduleCollection parentNode, ScheduleEditor scheduleEditor, BackupPoliciesView activeView)
            throws PortalException {
        boolean success = false;
        if (Debug.doDebug(16)) {
            debugPrintln(16, "addSchedule(): " + scheduleName + " to " + parentNode);
        }

        DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();

        String serverName = policyResources.getServerName();
        String className = parentNode.getClassName();
        ClassNode classNode = parentNode.getClassNode();
        ClassAttributeRule rule = classNode.getRule();
        AttributesNode attributesNode = classNode.getAttributes();
        ScheduleNode node = PolicyScheduleHelper.INSTANCE.createScheduleNode(scheduleName, scheduleEditor);

        // Create the new schedule
        if (execAddOrChangeSchedule(addSchedule, node, serverName, className, scheduleName, scheduleEditor, rule, activeView, attributesNode,
                policyResources, true, false)) {
            // Update the starttimes and durations if necessary
            if ((rule != null) && !rule.isChangeScheduleWindowAllowed(node.getScheduleType())) {
                addSchedule.doCleanup();
                success = true;
            } else {
                if (execChangeScheduleWindow(serverName, className, scheduleName, scheduleEditor, activeView, attributesNode)) {
                    // The node takes the start times and durations the command applied before it
                    // is added to the cache below.
                    node.setStartWindows(changeScheduleWindow.startTimes, changeScheduleWindow.durations);
                    changeScheduleWindow.doCleanup();
                    success = true;
                } else {
                    // Roll back the schedule that was just added
                    try {
                        // The schedule already exists on the server at this point, so it is
                        // deleted to avoid leaving a schedule without its windows. A failed delete
                        // is only logged, and the window error is still shown.
                        execDeleteSchedule(serverName, className, scheduleName, activeView, attributesNode);
                    } catch (PortalException ex) {
                        logThrowable(activeView, ex);
                    }
                    addScheduleError(changeScheduleWindow, scheduleEditor);
                }
            }
            // The cache is updated only after both server steps succeed, so a rolled-back schedule
            // never reaches it.
            if (success) {
                //add the schedule that was added to the cache!!
                PolicyInfo policy = ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();
                updateScheduelCache(policy, node, policyResources);
            }
        } else {
            addScheduleError(addSchedule, scheduleEditor);
        }
        return success;
    }

    /**
     * Adds the new schedule's info to the cached policy through the portal.
     */
    private void updateScheduelCache(PolicyInfo policy, ScheduleNode node, DefaultPolicyResources policyResources) {
        //add the schedule that was added to the cache!!
        ScheduleInfo schedule = ((ScheduleNodeInfoModel) node.getModel()).getInfo();

        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
        portalFriend.addScheduleToCache(policy, schedule);

    }

    /**
     * Builds a ScheduleObject from the editor and runs the add or change with the wait cursor
     * shown. In multiple-change mode only properties named in the editor's tri-state map take the
     * dialog value. All other properties keep the value of changedNode.
     */
    private boolean execAddOrChangeSchedule(final AddScheduleCommand command,
		                                    final ScheduleNode changedNode, final String serverName, final String className,
					final String scheduleName, final ScheduleEditor scheduleEditor, final ClassAttributeRule rule,
					final BackupPoliciesView activeView, final AttributesNode parentNode, final DefaultPolicyResources portalData,
					boolean add, boolean isNameChanged) {
        // show beach ball
        Cursor saveCursor = setWaitCursor(activeView);
        // Both the view and the dialog cursors are saved here. Both are restored after the call
        // returns.
        Cursor saveDialogCursor = scheduleEditor.getCursor();
        scheduleEditor.setCursor(WAIT_CURSOR);

	ScheduleObject so = null;
	// Start from every value of the existing node. The switch below overwrites only the properties
	// the dialog marks as set.
	if(scheduleEditor.isMultipleChange()) {
		// Preserve values not covered by the Schedule Dialog
		int scheduleType = changedNode.getScheduleType();
		boolean isChecksumValidation = changedNode.isChecksumValidation();
		boolean isSyntheticBackup = changedNode.isSyntheticBackup();
		boolean isCalendarSelected = changedNode.isCalendarSelected();
		boolean isRetryAfterRundayAllowed = changedNode.isRetryAfterRundayAllowed();
		long   freq = changedNode.getFrequency();
		boolean isAfterEachBackupSessionSelected = changedNode.isAfterEachBackupSessionSelected();
		int    copyCount = changedNode.getCopyCount();
		String storageUnits[] = changedNode.getStorageUnits();
		String volumePools[] = changedNode.getVolumePools();
		String shareGroups[] = changedNode.getShareGroups();
		int    maxMPX = changedNode.getMaxMPX();
		int retentionLevels[] = changedNode.getRetentions();
		boolean isDiskOnlyBackup = changedNode.isDiskOnlyBackup();
		boolean isResidenceSS = changedNode.isResidenceSS();
        	boolean failOnError[] = changedNode.getFailOnError();

		// If the dialog asks for more copies, the per-copy arrays are grown to the new count.
		// Existing copies are kept and the added slots start as null, 0 or false. For example,
		// going from 2 to 3 copies keeps indexes 0 and 1 and leaves index 2 empty. Residence is
		// reset to false when the arrays grow.
		if(copyCount < scheduleEditor.getCopyCount() ) {		// shared property --> if the dialog's copy count is greater than the original copy count
			copyCount = scheduleEditor.getCopyCount();
			storageUnits = new String[copyCount];
			volumePools = new String[copyCount];
			shareGroups = new String[copyCount];
			retentionLevels = new int[copyCount];
			failOnError = new boolean [copyCount];
			isResidenceSS = false;
			for(int i=0;i< changedNode.getCopyCount();i++) {
				storageUnits[i] = changedNode.getStorageUnits()[i];
				volumePools[i] = changedNode.getVolumePools()[i];
				shareGroups[i] = changedNode.getShareGroups()[i];
				retentionLevels[i] = changedNode.getRetentions()[i];
                failOnError[i] = changedNode.getFailOnError()[i];
            }			
		}

		// Each date and day list comes from the editor only if the editor reports it changed.
		// Otherwise the node's list is kept.
		Date excludeDates[] = scheduleEditor.haveExcludeDatesChanged() ? scheduleEditor.getExcludeDates() : changedNode.getExcludeDates();
		Date includeDates[] = scheduleEditor.haveIncludeDatesChanged() ? scheduleEditor.getIncludeDates() : changedNode.getIncludeDates();
		// Selector 1 fills dom and dow, and selector 2 fills xdom and xwdow.
		int dom[]=scheduleEditor.haveDaysOfMonthChanged((short)1)?scheduleEditor.getDaysOfMonth((short)1):changedNode.getDaysOfMonth((short)1);
		int xdom[]=scheduleEditor.haveDaysOfMonthChanged((short)2)?scheduleEditor.getDaysOfMonth((short)2):changedNode.getDaysOfMonth((short)2);
		short dow[] = scheduleEditor.haveDaysOfWeekChanged((short)1) ? scheduleEditor.getDaysOfWeek((short)1) : changedNode.getDaysOfWeek((short)1);
		short xwdow[] = scheduleEditor.haveDaysOfWeekChanged((short)2) ? scheduleEditor.getDaysOfWeek((short)2) : changedNode.getDaysOfWeek((short)2);

		HashMap<String, Boolean> triStatevalues = scheduleEditor.getTriStateValues();
		// The map is a HashMap, so entries arrive in no fixed key order. Case 12 replaces whole
		// arrays, so any per-index entry applied before it is overwritten.
		Set keyset = triStatevalues.entrySet();
		Iterator i = keyset.iterator();

		int key = 1;
		while(i.hasNext()) {
			Map.Entry me = (Map.Entry) i.next();
			// Keys must be decimal integer strings. Any other key throws NumberFormatException.
			key = Integer.parseInt( (String) me.getKey());

			// if no Third State then set value of Schedule property to Schedule Dialog value
			switch(key) {	
			// An editor schedule type of -3 is never copied, so the node's type stays.
			case 2: if (scheduleEditor.getScheduleType() != -3) { scheduleType = scheduleEditor.getScheduleType(); } continue;
			case 3: isSyntheticBackup = scheduleEditor.isSyntheticBackup( );continue;    
			case 4: isChecksumValidation = scheduleEditor.isChecksumValidation(); continue;  
			// Cases 6 through 10 also take the editor's frequency, so frequency and calendar
			// settings are applied together.
			case 6: isCalendarSelected = scheduleEditor.isCalendarSelected(); freq=scheduleEditor.getFrequency();continue;  
			case 7: isRetryAfterRundayAllowed = scheduleEditor.isRetryAfterRundayAllowed();freq=scheduleEditor.getFrequency();continue;  
			case 8:case 9:case 10:freq=scheduleEditor.getFrequency();isCalendarSelected = scheduleEditor.isCalendarSelected();isRetryAfterRundayAllowed= scheduleEditor.isRetryAfterRundayAllowed();continue;  
			case 11:isAfterEachBackupSessionSelected = scheduleEditor.isAfterEachBackupSessionSelected();  continue;
			// Case 12 takes the copy count and all per-copy arrays from the editor as one unit.
			// This keeps their lengths consistent with copyCount.
			case 12: copyCount = scheduleEditor.getCopyCount(); 
			storageUnits = scheduleEditor.getStorageUnits(); 
			volumePools = scheduleEditor.getVolumePools(); 
			shareGroups = scheduleEditor.getShareGroups();
			retentionLevels=scheduleEditor.getRetentionLevels(); 
            failOnError = scheduleEditor.getFailOnError();
			continue; 
			// Only copy 0 is changed here. Residence travels with the storage unit.
			case 13:case 20:storageUnits[0]=scheduleEditor.getStorageUnits()[0];isResidenceSS = scheduleEditor.isResidenceSS();continue; 
			case 14:case 21:volumePools[0]=scheduleEditor.getVolumePools()[0];continue;      
			case 15:case 22:shareGroups[0]=scheduleEditor.getShareGroups()[0];continue;       
			case 16:maxMPX=scheduleEditor.getMPX();continue;           
			// Unlike case 170, this case applies only when the editor holds exactly one retention
			// level, and never when that level is -3.
			case 17:if (scheduleEditor.getRetentionLevels() != null && scheduleEditor.getRetentionLevels().length == 1 && scheduleEditor.getRetentionLevels()[0] != -3) { retentionLevels[0] = scheduleEditor.getRetentionLevels()[0]; } continue;      
			case 18:case 19:isDiskOnlyBackup = scheduleEditor.isDiskOnlyBackup();continue; 

			// retentionLevels[] - 170 to 173
			case 170:if (scheduleEditor.getRetentionLevels() != null && scheduleEditor.getRetentionLevels().length >= 1 && scheduleEditor.getRetentionLevels()[0] != -3) { retentionLevels[0] = scheduleEditor.getRetentionLevels()[0]; } continue;
			case 171:if (scheduleEditor.getRetentionLevels() != null && scheduleEditor.getRetentionLevels().length >= 2 && scheduleEditor.getRetentionLevels()[1] != -3) { retentionLevels[1] = scheduleEditor.getRetentionLevels()[1]; } continue;
			case 172:if (scheduleEditor.getRetentionLevels() != null && scheduleEditor.getRetentionLevels().length >= 3 && scheduleEditor.getRetentionLevels()[2] != -3) { retentionLevels[2] = scheduleEditor.getRetentionLevels()[2]; } continue;
			case 173:if (scheduleEditor.getRetentionLevels() != null && scheduleEditor.getRetentionLevels().length >= 4 && scheduleEditor.getRetentionLevels()[3] != -3) { retentionLevels[3] = scheduleEditor.getRetentionLevels()[3]; } continue;

			// storageUnits[] - 200 to 203
			case 200:if (scheduleEditor.getStorageUnits() != null && scheduleEditor.getStorageUnits().length >= 1) { storageUnits[0] = scheduleEditor.getStorageUnits()[0]; } continue;
			case 201:if (scheduleEditor.getStorageUnits() != null && scheduleEditor.getStorageUnits().length >= 2) { storageUnits[1] = scheduleEditor.getStorageUnits()[1]; } continue;
			case 202:if (scheduleEditor.getStorageUnits() != null && scheduleEditor.getStorageUnits().length >= 3) { storageUnits[2] = scheduleEditor.getStorageUnits()[2]; } continue;
			case 203:if (scheduleEditor.getStorageUnits() != null && scheduleEditor.getStorageUnits().length >= 4) { storageUnits[3] = scheduleEditor.getStorageUnits()[3]; } continue;

			// volumePools[] - 210 to 213
			case 210:if (scheduleEditor.getVolumePools() != null && scheduleEditor.getVolumePools().length >= 1) { volumePools[0] = scheduleEditor.getVolumePools()[0]; } continue;
			case 211:if (scheduleEditor.getVolumePools() != null && scheduleEditor.getVolumePools().length >= 2) { volumePools[1] = scheduleEditor.getVolumePools()[1]; } continue;
			case 212:if (scheduleEditor.getVolumePools() != null && scheduleEditor.getVolumePools().length >= 3) { volumePools[2] = scheduleEditor.getVolumePools()[2]; } continue;
			case 213:if (scheduleEditor.getVolumePools() != null && scheduleEditor.getVolumePools().length >= 4) { volumePools[3] = scheduleEditor.getVolumePools()[3]; } continue;

			// shareGroups[] - 220 to 223
			case 220:if (scheduleEditor.getShareGroups() != null && scheduleEditor.getShareGroups().length >= 1) { shareGroups[0] = scheduleEditor.getShareGroups()[0]; } continue;
			case 221:if (scheduleEditor.getShareGroups() != null && scheduleEditor.getShareGroups().length >= 2) { shareGroups[1] = scheduleEditor.getShareGroups()[1]; } continue;
			case 222:if (scheduleEditor.getShareGroups() != null && scheduleEditor.getShareGroups().length >= 3) { shareGroups[2] = scheduleEditor.getShareGroups()[2]; } continue;
			case 223:if (scheduleEditor.getShareGroups() != null && scheduleEditor.getShareGroups().length >= 4) { shareGroups[3] = scheduleEditor.getShareGroups()[3]; } continue;

            // failOnError[] - 240 to 243
			case 240:if (scheduleEditor.getFailOnError() != null && scheduleEditor.getFailOnError().length >= 1) { failOnError[0] = scheduleEditor.getFailOnError()[0]; } continue;
			case 241:if (scheduleEditor.getFailOnError() != null && scheduleEditor.getFailOnError().length >= 2) { failOnError[1] = scheduleEditor.getFailOnError()[1]; } continue;
			case 242:if (scheduleEditor.getFailOnError() != null && scheduleEditor.getFailOnError().length >= 3) { failOnError[2] = scheduleEditor.getFailOnError()[2]; } continue;
			case 243:if (scheduleEditor.getFailOnError() != null && scheduleEditor.getFailOnError().length >= 4) { failOnError[3] = scheduleEditor.getFailOnError()[3]; } continue;
			// Unknown keys are ignored.
			default: continue;
		}
		}

		so = new ScheduleObject(command, changedNode, serverName,
						className, scheduleName, scheduleType,
						isSyntheticBackup, isChecksumValidation, isDiskOnlyBackup,
						retentionLevels, freq, storageUnits,
						volumePools, copyCount, failOnError, maxMPX,
						rule, isCalendarSelected, excludeDates, includeDates, 
						dom, xdom, dow, xwdow, isRetryAfterRundayAllowed,
						isAfterEachBackupSessionSelected, isResidenceSS, shareGroups,
						activeView, parentNode);
	}
	else {
            // For a single schedule, every property is taken from the editor as is.
            so = new ScheduleObject(command, changedNode, serverName,
                                        className, scheduleName, scheduleEditor.getScheduleType(),
                                        scheduleEditor.isSyntheticBackup(),
				      scheduleEditor.isChecksumValidation(), scheduleEditor.isDiskOnlyBackup(),
				      scheduleEditor.getRetentionLevels(), scheduleEditor.getFrequency(), 
				      scheduleEditor.getStorageUnits(),
				      scheduleEditor.getVolumePools(), scheduleEditor.getCopyCount(), 
				      scheduleEditor.getFailOnError(), scheduleEditor.getMPX(), rule,
				      scheduleEditor.isCalendarSelected(), scheduleEditor.getExcludeDates(),
				      scheduleEditor.getIncludeDates(), scheduleEditor.getDaysOfMonth((short)1),
				      scheduleEditor.getDaysOfMonth((short)2), scheduleEditor.getDaysOfWeek((short)1),
				      scheduleEditor.getDaysOfWeek((short)2), scheduleEditor.isRetryAfterRundayAllowed(),
				      scheduleEditor.isAfterEachBackupSessionSelected(),
				      scheduleEditor.isResidenceSS(), scheduleEditor.getShareGroups(),
				      activeView, parentNode);
	}

        // The cursors are restored only after this returns normally.
        boolean rc = execAddOrChangeSchedule(so, portalData, add, isNameChanged);

        // restore cursors
        scheduleEditor.setCursor(saveDialogCursor);
        setCursor(activeView, saveCursor);

        return rc;
    }
   
    /**
     * Queues the add or update in portalData and, for a rename, queues a delete of the old
     * schedule. Unless the view is an EditClassDialog, the queued changes are then written to the
     * DB. The command must be an AddScheduleCommand.
     */
    public boolean execAddOrChangeSchedule(final ScheduleObject scheduleObject, final  DefaultPolicyResources portalData, boolean add, boolean isNameChanged) {
        boolean         rc = true;

        ((AddScheduleCommand) scheduleObject.getCommand()).serverName = scheduleObject.getServerName();
        scheduleObject.getCommand().className   = scheduleObject.getPolicyName();

        // Create ScheduleInfo object from schedule object
        ScheduleInfo scheduleInfo = PolicyScheduleHelper.INSTANCE.createScheduleInfo(scheduleObject);

        AttributesNode attributesNode = scheduleObject.getAttributesNode();
        PolicyInfo     policyInfo = ((ClassNodeInfoModel)attributesNode.getClassNode().getModel()).getInfo();
        
        /*if the schedule name has been modified, add the old schedule to the delete list*/
        if (isNameChanged) {        
	        // The old info is cloned before anything else changes. This way the delete entry keeps
	        // the old schedule name.
	        ScheduleNodeInfoModel model = (ScheduleNodeInfoModel) scheduleObject.getChangedNode().getModel();
	        ScheduleInfo oldScheduleInfo = (ScheduleInfo)model.getInfo().clone();
			BackupPolicyManagerHelper.INSTANCE.addScheduleToDeleteList(portalData, policyInfo, oldScheduleInfo);            	        
        }
        
        if (add) {
			BackupPolicyManagerHelper.INSTANCE.addScheduleToNewList(portalData, policyInfo, scheduleInfo);            	        
        } else {
			BackupPolicyManagerHelper.INSTANCE.addScheduleToUpdateList(portalData, policyInfo, scheduleInfo);            	        
        }
        
        /*changes made from the edit policy dialog are only recorded here, not yet saved to the DB*/
        if (scheduleObject.getActiveView() instanceof EditClassDialog) {        	
        	return rc;
        }
        
        try {         
            if (add) {
            	// The new or updated schedule is written before the old name is deleted. If the
            	// delete fails, both schedules can exist on the server.
            	BackupPolicyManagerHelper.INSTANCE.addScheduleToDB(portalData, attributesNode);
        	} else {
    			BackupPolicyManagerHelper.INSTANCE.updateScheduleToDB(portalData, attributesNode);
        	}
            if (isNameChanged) {
            	BackupPolicyManagerHelper.INSTANCE.deleteScheduleToDB(portalData, attributesNode);
            }

            // rc is still true here, so after the writes succeed the node always takes the
            // policy's generation.
            if (rc) {
                                // update the generation
                 attributesNode.setGeneration(policyInfo.getAttributes()
							.getGeneration());
            }
        } catch (PortalException e) {
            if (scheduleObject.getCommand() != null) {
                scheduleObject.getCommand().commandErrorMessage = e.getLocalizedMessage();
                scheduleObject.getCommand().returnCode          = e.getStatusCode();
            }

            rc = false;
        }

        return rc;
    }
    
    /**
     * Creates one schedule directly through the policy portal, with no queueing in portalData.
     */
    @Override
    public boolean execAddOrChangeSchedule(ScheduleObject scheduleObject, DefaultPolicyResources portalData, PolicyInfo policyInfo) {
    	boolean rc = true;
    	((AddScheduleCommand)scheduleObject.getCommand()).serverName =
                scheduleObject.getServerName();
            
	// The node's generation is sent with the command when a node is present.
	if (scheduleObject.getAttributesNode() != null) {
            scheduleObject.getCommand()
			.setGeneration(scheduleObject.getAttributesNode().getGeneration());
            }
        
        scheduleObject.getCommand().className   = scheduleObject.getPolicyName();
        

    	// Create ScheduleInfo object from schedule object
        ScheduleInfo scheduleInfo = PolicyScheduleHelper.INSTANCE.createScheduleInfo(scheduleObject);
         
    	try {    		
    		getPolicyPortal(portalData).createSchedule(policyInfo, scheduleInfo);
    	} catch (PortalException e) 
    	{
    		// On failure the command is dereferenced without a null check. It must therefore be
    		// non-null.
    		rc = false;
            scheduleObject.getCommand().commandErrorMessage = e.getLocalizedMessage();
            scheduleObject.getCommand().returnCode          = e.getStatusCode();
    	}
    	
    	
        if (rc && scheduleObject.getAttributesNode() != null) {
            // update the generation
            scheduleObject.getAttributesNode().setGeneration(
		policyInfo.getAttributes().getGeneration());
        }

        // The delegate's schedule list is updated and listeners are notified only after a
        // successful create.
        if (rc) {        	        	        	
        	PolicyDelegate pd = (PolicyDelegate)PortalControl.getServerPortal(portalData.getSubject(),portalData.getServerName()).getPolicyDelegate();
        	PolicyInfo[] list = pd.addSchedule(policyInfo, scheduleInfo);
        	pd.fireScheduleEvent(new PolicyModelScheduleEvent(this, list, policyInfo, scheduleInfo, 1, false));
        }
    	return rc;
    }    

    /**
     * Changes the schedule window according to the given <code>ScheduleEditor</code>.
     *
     *
     * @param serverName name of master server
     * @param className name of backup class
     * @param scheduleName name of backup schedule
     * @param scheduleEditor object containing the schedule window data
     * @param activeView the view we care about
     * @param parentNode attributes node of the schedule's class
     *
     * @return true if successful
     *
     * @throws PortalException in case of error
     */
    private boolean execChangeScheduleWindow(final String serverName, final String className,
                                             final String scheduleName,
                                             final ScheduleEditor scheduleEditor,
                                             final BackupPoliciesView activeView,
                                             final AttributesNode parentNode) 
    		throws PortalException 
    {
        // show beach ball
        Cursor saveCursor       = setWaitCursor(activeView);
        // Both the view and the dialog cursors are saved here and restored after the window
        // change.
        Cursor saveDialogCursor = scheduleEditor.getCursor();

        scheduleEditor.setCursor(WAIT_CURSOR);

        // execute
        boolean rc = execChangeScheduleWindow(serverName, className, scheduleName,
                                              scheduleEditor.getScheduleStartTimes(),
                                              scheduleEditor.getScheduleDurations(), activeView,
                                              parentNode);

        // The level check avoids building the debug string when level 8 debugging is off.
        if ( Debug.doDebug( 8 ) ) {
            debugPrintln( 8, "execChangeScheduleWindow() returning " + rc );
        }

        // restore cursors
        scheduleEditor.setCursor(saveDialogCursor);
        setCursor(activeView, saveCursor);

        return rc;
    }

    /**
     * Changes the schedule window to the new start times and durations.
     *
     *
     * @param serverName name of master server
     * @param className name of backup class
     * @param scheduleName name of backup schedule
     * @param startTimes array containing the new start times
     * @param durations array containing the new durations
     * @param activeView the view we care about
     * @param parentNode attributes node of the schedule's class
     *
     * @return true if successful
     *
     * @throws PortalException in case of error
     */
    private boolean execChangeScheduleWindow(final String serverName, final String className,
                                             final String scheduleName, final long[] startTimes,
                                             final long[] durations, final BackupPoliciesView activeView,
                                             final AttributesNode parentNode) 
    		throws PortalException 
    {
        // Start times and durations are passed as given. Index i of startTimes pairs with index i
        // of durations.
        boolean rc = execChangeScheduleWindow(new ScheduleWindowInfo(serverName, className,
                                                                     scheduleName, startTimes,
                                                                     durations, false),parentNode, activeView);

        return rc;
    }

    /**
     * Applies a window change to the locally held schedule window list. It writes to the server
     * only when the policy's OK has been pressed or the change comes from outside an
     * EditClassDialog. Failures surface as PortalException, not as a false return.
     */
    private boolean execChangeScheduleWindow(ScheduleWindowInfo scheduleWindowInfo,
    		AttributesNode						attributesNode,
    		 BackupPoliciesView activeView)throws PortalException {
    	changeScheduleWindow.serverName = scheduleWindowInfo.getServerName();
		changeScheduleWindow.className = scheduleWindowInfo.getClassName();
		changeScheduleWindow.scheduleName = scheduleWindowInfo.getScheduleName();
		changeScheduleWindow.startTimes = scheduleWindowInfo.getStartTimes();
		changeScheduleWindow.durations = scheduleWindowInfo.getDurations();
		PolicyInfo policy = ((ClassNodeInfoModel)attributesNode.getClassNode().getModel()).getInfo();
		DefaultPolicyResources policyResources =  (DefaultPolicyResources)attributesNode.getPolicyResources();
		
		// The old entry is removed before the new window is added. The removal only gets the
		// schedule name, so swapping the two calls could drop the window just added.
		BackupPolicyManagerHelper.
		INSTANCE.removeScheduleWindowFromList(policyResources, policy, scheduleWindowInfo.getScheduleName());
		
		BackupPolicyManagerHelper.
		INSTANCE.addScheduleWindowToList(policyResources, policy, scheduleWindowInfo);
		
		// Inside an EditClassDialog, changes stay in the list until OK is pressed for this policy.
		// Any other view writes them through at once.
		if( BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName()) || !(activeView instanceof EditClassDialog)) {
    	 BackupPolicyManagerHelper.
		INSTANCE.updateScheduleWindowToDB(policyResources, attributesNode);
		}
		
		
		// Always true. Errors leave this method as exceptions.
		return true;
    }
    
    /**
     * Sends the window change to the server first. On PortalException it returns false and leaves
     * the local schedules untouched. On success it rewrites the matching local schedule and fires
     * a schedule event. If no schedule name matches, it still returns true without firing.
     */
    public boolean execChangeScheduleWindow(ScheduleWindowInfo scheduleWindowInfo,
                                            AttributesNode nodeInfo,
                                            PolicyInfo policy,
                                            DefaultPolicyResources policyResources)
    {
    	boolean success = true;
    	changeScheduleWindow.serverName = scheduleWindowInfo.getServerName();
		changeScheduleWindow.className = scheduleWindowInfo.getClassName();
		changeScheduleWindow.scheduleName = scheduleWindowInfo.getScheduleName();
		changeScheduleWindow.startTimes = scheduleWindowInfo.getStartTimes();
		changeScheduleWindow.durations = scheduleWindowInfo.getDurations();
		
		try {
			IPolicyPortal policyDelegate =
				    getPolicyPortal(policyResources);

			// The exception is swallowed here; the caller only sees the boolean.
			policyDelegate.changeScheduleWindow(policy, scheduleWindowInfo);
		} catch (PortalException e) {
			success = false;
		}
		
    	if(success) {
			
			// The cast requires the server portal's delegate to be a PolicyDelegate; any other
			// implementation throws ClassCastException.
			PolicyDelegate policyDelegate = 
			        (PolicyDelegate)(PortalControl.getServerPortal(policyResources.getSubject(),
			        				    policyResources.getServerName()).getPolicyDelegate());

			ScheduleInfo[] schedInfos = policy.getSchedules();
			ScheduleInfo newSchedule = null;

			if( schedInfos.length > 0) {

				for (int idx=0; idx < schedInfos.length; idx++) {

					// Reset on every pass so that a non-null value after the loop means a schedule
					// name matched.
					newSchedule = null;

					if(schedInfos[idx].getScheduleName().equals(scheduleWindowInfo.getScheduleName())) {

						newSchedule = schedInfos[idx];

						// Mutates the ScheduleInfo inside the policy's own schedule array before
						// it is handed to changeSchedule.
						newSchedule.setStartWindows(buildStartWindow(scheduleWindowInfo.getStartTimes(), scheduleWindowInfo.getDurations()));
						break;
					}
				}

				if(newSchedule != null) {
					// The returned policy array is what the event carries as the full policy set.
					PolicyInfo[] allPolicies = policyDelegate.changeSchedule(policy,newSchedule);
					
					//Fire policy schedule event
					policyDelegate.fireScheduleEvent((new PolicyModelScheduleEvent(this,
			                allPolicies,
			                policy,
			                newSchedule,
			                4,
			                false)));
				}

			}
		}
		
		return success;
    }
    
    /**
     * Pairs startTimes[i] with durations[i]. The result length follows startTimes, so a shorter
     * durations array throws ArrayIndexOutOfBoundsException and extra durations are ignored.
     * Example: startTimes {0, 86400} and durations {3600, 7200} give two windows, (0, 3600) and
     * (86400, 7200).
     */
    private ScheduleInfo.StartWindow[] buildStartWindow(long[]  startTimes, long[]  durations) {
		ScheduleInfo.StartWindow[] startWindows = new ScheduleInfo.StartWindow[startTimes.length];
		
		for(int i=0; i< startWindows.length; i++) {
			startWindows[i] = new ScheduleInfo.StartWindow(startTimes[i], durations[i]);
		}
		
		return startWindows;
	}
    
 
  
    /**
     * Formats the failure message with the return code as text, for example returnCode 5 becomes
     * "5", followed by the command's error message. The editor is cast to Dialog, so it must be
     * one.
     */
    private void addScheduleError(Command command, ScheduleEditor e) {
        String msg = (String)ADD_SCHEDULE_FAILED_MSG;
        String[] args = new String[2];
        args[0] = ("" + command.returnCode);
        args[1] = command.commandErrorMessage;

        ErrorDisplayUtil.showErrorMessage((Dialog)e, format(msg, args));
    }
    
    /**
     * Presets the dialog's check boxes from whether the information store and directory nodes
     * already exist. This allows processing to act only on selections the user changed.
     */
    private void createEditExchangeFileDialog( 
            FileCollection fileCollectionNode,
            final BackupPoliciesView activeView,
            String[] args) {

        DefaultPolicyResources policyResources = 
           (DefaultPolicyResources)fileCollectionNode.getPolicyResources();

        newFileDialog = new EditExchangeFileDialog(activeView.getFrame(), 
                                            format((String) SELECT_FILE_TITLE, args));
        newFileDialog.setServerName(policyResources.getServerName());
        ((EditExchangeFileDialog) newFileDialog).setInformationStoreSelected(
                                        fileCollectionNode.getExchangeInformationStoreNode() != null);
        ((EditExchangeFileDialog) newFileDialog).setDirectorySelected(
                                        fileCollectionNode.getExchangeDirectoryNode() != null);
        newFileDialog.addActionListener( new ButtonAdapter() {
            @Override
            public void buttonClicked(ActionEvent ae) {
                processAddFileNodeResults((BackupPolicyEditDialog)newFileDialog,
                                          fileCollectionNode,
                                          ae,
                                          activeView);
            }
        }
        );
        newFileDialog.setVisible(true);
        if (newFileDialog.isModal()) {
            newFileDialog.dispose();
            newFileDialog = null;
        }
    }
    
    /**
     * Builds the generic backup selection dialog and routes its buttons back through
     * processAddFileNodeResults.
     */
    private void createBackupSelectionDialog(
            final FileCollection fileCollectionNode, 
            final BackupPoliciesView activeView,
            String[] args) {

        final String title = format((String) ADD_BACKUP_SELECTION_TITLE, args);
        Window parentWindow = activeView.getParentWindow();
        AttributesNode attributes = fileCollectionNode.getClassNode().getAttributes();
        int selListType = attributes.getBackupSelectionListType();
        int classType = attributes.getClassType();

        // get dialog mode argument to be passed into dialog
        int dialogMode = 0;

        // dialogMode is 1 only for this class type and selection list type combination, otherwise
        // 0.
        if ((classType == 4) && (selListType == 6)) {
            dialogMode = 1;
        }

        // A parent that is not a Frame is cast to Dialog. Any other Window type throws
        // ClassCastException.
        if (parentWindow instanceof java.awt.Frame) {
            newFileDialog = new EditFileDialog(
                                               (Frame) parentWindow,
                                               title,
                                               classType,
                                               attributes.isGranularRestore(),
                                               dialogMode,
                                               "",
                                               selListType,
                                               activeView.getUIArgumentSupplier(),
                                               fileCollectionNode.getClassNode().getClients()
                                               );
        } else {
            newFileDialog = new EditFileDialog(
                                               (Dialog) parentWindow,
                                               title,
                                               classType,
                                               attributes.isGranularRestore(),
                                               dialogMode,
                                               "",
                                               selListType,
                                               activeView.getUIArgumentSupplier(),
                                               fileCollectionNode.getClassNode().getClients()
                                               );
        }

        ((EditFileDialog)newFileDialog).initialize(fileCollectionNode);
        // The listener reads the newFileDialog field at click time rather than a captured copy.
        // Clicks on a modal dialog arrive while setVisible is still blocking, before the field is
        // cleared below.
        newFileDialog.addActionListener( new ButtonAdapter() {
            @Override
            public void buttonClicked(ActionEvent ae) {
                processAddFileNodeResults((BackupPolicyEditDialog)newFileDialog,
                                          fileCollectionNode,
                                          ae,
                                          activeView);
            }
        } 
        );
        newFileDialog.setVisible(true);

        // For a modal dialog, setVisible returns only after the dialog closes. Disposing and
        // clearing it here lets the next addNewChildNode open a new one.
        if (newFileDialog.isModal()) {
            newFileDialog.dispose();
            newFileDialog = null;
        }
    }

    private void createNASVolumeSelectionDialog(
        final FileCollection fileCollectionNode,
        final BackupPoliciesView activeView,
        String[] args) {
        final String title = format((String) ADD_BACKUP_SELECTION_TITLE, args);
        Window parentWindow = activeView.getParentWindow();
        AttributesNode attributes =
            fileCollectionNode.getClassNode().getAttributes();
        int classType = attributes.getClassType();
        
        // Without NAS array heads there is nothing to choose from. The method warns and returns
        // before any dialog is created, so newFileDialog stays null.
        if (!fileCollectionNode.getClassNode().getNASArrays().hasChildren()) {
            AttentionDialog.showMessageDialog(activeView.getFrame(), 
                NAS_NO_ARRAY_HEADS_SELECTED, title, 2);
            return;
        }
        
        if (parentWindow instanceof java.awt.Frame) {
            newFileDialog =
                new EditFileDialog(
                    (Frame)parentWindow,
                    title,
                    classType, 
                    0,
                    "",
                    activeView,
                    fileCollectionNode.getClassNode().getNASArrays());
        } else {
            newFileDialog =
                new EditFileDialog(
                    (java.awt.Dialog)parentWindow,
                    title,
                    classType, 
                    0,
                    "",
                    activeView,
                    fileCollectionNode.getClassNode().getNASArrays());
        }
        ((EditFileDialog)newFileDialog).initialize(fileCollectionNode);
        
        newFileDialog.addActionListener( new ButtonAdapter() {
            @Override
            public void buttonClicked(ActionEvent ae) {
                processAddFileNodeResults((BackupPolicyEditDialog)newFileDialog,
                                          fileCollectionNode,
                                          ae,
                                          activeView);
            }
        }
        );
        
        newFileDialog.setVisible(true);
        if (newFileDialog.isModal()) {
            newFileDialog.dispose();
            newFileDialog = null;
        }
    }

    /**
     * Ignored while a selection dialog is still pending or when confirmModifyAutoManaged declines.
     * Class type 49 gets the NAS volume dialog, and Exchange collections get the Exchange dialog.
     */
    @Override
    public void addNewChildNode(FileCollection fileCollectionNode, 
                                BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "addNewChildNode(FileCollection)");
        }

        if (newFileDialog == null) {

            String[] args = new String[1];
            args[0] = fileCollectionNode.getClassName();
            String title = format((String) ADD_BACKUP_SELECTION_TITLE, args);
            if (confirmModifyAutoManaged(activeView, title, fileCollectionNode.getAttributes())) {
                // put up dialog of NAS Volume Selection
                if (fileCollectionNode.getClassType() == 49) {
                    createNASVolumeSelectionDialog(fileCollectionNode, activeView, args);
                }
                else {
                    if(fileCollectionNode.useExchangeFileDialog()) {
                        createEditExchangeFileDialog(fileCollectionNode,
                                                     activeView,
                                                     args);
                    } else {
                        createBackupSelectionDialog(fileCollectionNode,
                                                    activeView,
                                                    args);
                    }
                }
            }
        }
    }

    /**
     * On OK, the policy must pass the consistency check, or the dialog stays open. A
     * PortalException from updating attributes propagates out of this method. The SQL overloads
     * instead print it and continue.
     */
    private void processAddFileNodeResults(OracleBackupFilesSelectionDialog oracleBackupFileSelectionDialog, 
                                           FileCollection parentNode, 
                                           ActionEvent event,
                                           BackupPoliciesView activeView) throws PortalException
    {
        
        if (event.getActionCommand().equals("OK")) {
            if (Debug.doDebug(16))
            {
                debugPrintln(16, "processAddInsertFileNodeResults(): result = OK");
            }

            String[] selectedFiles; // stores the sorted selected files

            if (!isPolicyConsistent(oracleBackupFileSelectionDialog, parentNode)) {
                return;
            }
             // now change cursor
           
            oracleBackupFileSelectionDialog.setCursor(WAIT_CURSOR);

            DefaultPolicyResources policyResources =
                (DefaultPolicyResources) parentNode.getPolicyResources();

            PolicyInfo policy =
                ((ClassNodeInfoModel) parentNode.getClassNode().
                 getModel()).getInfo();

            // Set on the shared PolicyInfo before the update so that the pushed attributes carry
            // the new selection type.
            policy.attributes_.selectionListType
                = oracleBackupFileSelectionDialog.getSelectionType();
            
            IPolicyPortal policyDelegate = getPolicyPortal(policyResources) ;

            if (Debug.doDebug(16))
            {
                debugPrintln(16,
                    "processAddFileNodeResults(Updating Policy): node Policy " +
                    "name: " + policy.getPolicyName());
            }
            // Attributes go to the server only once OK has been pressed for this policy. Until
            // then the change lives only in the in-memory PolicyInfo.
            if( BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName())) {
            policyDelegate.updatePolicyAttributes(
                policy,
                activeView.getUIArgumentSupplier().getServerName(), true
                );
            }
           
            List<String> templist = oracleBackupFileSelectionDialog.getSelectedFiles();
            // Sorts the dialog's list in place, ignoring case. For example, ["b", "A", "C"]
            // becomes ["A", "b", "C"].
            Collections.sort(templist, String.CASE_INSENSITIVE_ORDER);
            selectedFiles = templist.toArray(new String[templist.size()]);
            
            if (Debug.doDebug(16))
            {
                debugPrintln(16,
                    "processAddFileNodeResults(BackupSelections Node): new " +
                    "node " );
            }            			
            insertFiles(parentNode, selectedFiles, null, oracleBackupFileSelectionDialog,
                        activeView, false);
            
        } else if (event.getActionCommand().equals("help")) {
            showHelp("BPMFilesHelp", oracleBackupFileSelectionDialog);
        }
        
        oracleBackupFileSelectionDialog.setVisible(false);
        oracleBackupFileSelectionDialog = null;

}
    
   private void processAddFileNodeResults(SqlBackupFilesSelectionDialog dlg,
                                          FileCollection parentNode,
                                          ActionEvent event,
                                          BackupPoliciesView activeView)
           throws PortalException {
       String[] selectedFiles; // stores the sorted selected files
       if (event.getActionCommand().equals("OK")) {
       	
       	/* Perform policy consistency check. */
       	if (!isPolicyConsistent(dlg,parentNode)) {
       		return;
       	}
           if (Debug.doDebug(16)) {
               debugPrintln(16, "processAddInsertFileNodeResults(): result = OK");
           }                    	        	

           // now change cursor
           dlg.setCursor(WAIT_CURSOR);

           DefaultPolicyResources policyResources =
               (DefaultPolicyResources) parentNode.getPolicyResources();

           PolicyInfo policy =
               ((ClassNodeInfoModel) 
			   parentNode.getClassNode().getModel()).getInfo();

           policy.attributes_.selectionListType =
               dlg.getSelectionType();

           IPolicyDelegate policyDelegate =
               PortalControl.getServerPortal(
                  policyResources.getSubject(), 
                  policyResources.getServerName()).getPolicyDelegate();

           if (Debug.doDebug(16)) {
               debugPrintln(16,
                            "processAddFileNodeResults(Updating Policy): node Policy " +
                            "name: " + policy.getPolicyName());
           }

           // A failed attribute update is printed and does not stop the files from being inserted.
           try {
        	   if( BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName())) {
	           	policyDelegate.updatePolicyAttributes(
	                   policy,
	                   activeView.getUIArgumentSupplier().getServerName(), true
	               );
				}
			}
			catch (PortalException e1) {

				e1.printStackTrace();
			}
                
           List<String> templist = dlg.getSelectedFiles();
           // sort the selected list case-insensitively
           Collections.sort(templist, String.CASE_INSENSITIVE_ORDER);
           selectedFiles = templist.toArray(new String[templist.size()]);

           if (Debug.doDebug(16)) {
               debugPrintln(16,
                            "processAddFileNodeResults(BackupSelections Node): new " +
                            "node " );
           }

           
           insertFiles(parentNode, 
                       selectedFiles, 
                       null, 
                       dlg,
                       activeView, 
                       false);
       }
       else if (event.getActionCommand().equals("help")) {
           showHelp("BPMFilesHelp", dlg);
       }
       dlg.setVisible(false);
       dlg = null;

      
   }

   private void processAddFileNodeResults(
	   SqlAvailabilityGrpBackupSelectionDialog dlgSQLAG,
       FileCollection parentNode, ActionEvent event,
       BackupPoliciesView activeView) throws PortalException {
	   String[] selectedFiles; // stores the sorted selected files
	   if (event.getActionCommand().equals("OK")) {

		   /* Perform policy consistency check. */
		   if (!isPolicyConsistent(dlgSQLAG, parentNode)) {
			   return;
		   }
		   if (Debug.doDebug(16)) {
			   debugPrintln(16,
					   "processAddInsertFileNodeResults(): result = OK");
		   }

		   // now change cursor
		   dlgSQLAG.setCursor(WAIT_CURSOR);

		   DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode
				   .getPolicyResources();

		   PolicyInfo policy = ((ClassNodeInfoModel) parentNode
				   .getClassNode().getModel()).getInfo();

		   policy.attributes_.selectionListType =
			   dlgSQLAG.getSelectionType();

		   IPolicyDelegate policyDelegate = PortalControl.getServerPortal(
				   policyResources.getSubject(),
				   policyResources.getServerName()).getPolicyDelegate();

		   if (Debug.doDebug(16)) {
			   debugPrintln(16,
					   "processAddFileNodeResults(Updating Policy): node Policy "
							   + "name: " + policy.getPolicyName());
		   }

		   try {
			   if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy
					   .getPolicyName())) {
				   policyDelegate
				   .updatePolicyAttributes(
						   policy,
						   activeView.getUIArgumentSupplier().getServerName(),
						   true);

			   }
		   } catch (PortalException e1) {

			   e1.printStackTrace();
		   }

		   List<String> templist = dlgSQLAG.getSelectedFiles();
		   // sort the selected list case-insensitively
		   Collections.sort(templist, String.CASE_INSENSITIVE_ORDER);
		   selectedFiles = templist.toArray(new String[templist.size()]);

		   if (Debug.doDebug(16)) {
			   debugPrintln(16,
					   "processAddFileNodeResults(BackupSelections Node): new "
							   + "node ");
		   }

		   insertFiles(parentNode, selectedFiles, null, dlgSQLAG, activeView,
				   false);
	   } else if (event.getActionCommand().equals("help")) {
		   showHelp("BPMFilesHelp", dlgSQLAG);
	   }
	   dlgSQLAG.setVisible(false);
	   dlgSQLAG = null;
   }

    /**
     * Exchange dialogs skip the DAG and VMware checks. Every other dialog must be an
     * EditFileDialog or the cast throws. A failed check returns with the dialog still open.
     */
    void processAddFileNodeResults(BackupPolicyEditDialog backupPolicyEditDialog,
        FileCollection parentNode, 
        ActionEvent event,
        BackupPoliciesView activeView) {

        if (backupPolicyEditDialog instanceof EditExchangeFileDialog)
        {
            processAddFileNodeResults((EditExchangeFileDialog)backupPolicyEditDialog,
                parentNode, event, activeView);
        }
        else
        {   
            if (!ExchangePolicyHelper.INSTANCE.validateExchangeDAGSelections((EditFileDialog)backupPolicyEditDialog,
                activeView, parentNode)) {
                return;
            }
        
            if (!VMWarePolicyHelper.INSTANCE.validateVMWareBackupSelections(
                (EditFileDialog)backupPolicyEditDialog,parentNode)) {
                return;
            }    
            processAddFileNodeResults((EditFileDialog)backupPolicyEditDialog,
                                       parentNode, event, activeView);
        }

    }

    /**
     * A result of 0 applies the changes after the consistency check, and 2 shows help with the
     * dialog kept open. Any other value just hides the dialog.
     */
    void processAddFileNodeResults(EditExchangeFileDialog editExchangeFileDialog,
        FileCollection parentNode, ActionEvent event,
        BackupPoliciesView activeView)
    {

        int result = editExchangeFileDialog.getResult();

        if (result == 0)
        {
            /* Perform policy consistency check. */
            if (!isPolicyConsistent(editExchangeFileDialog,parentNode))
            {
                return;
            }

            // Only a changed selection is acted on, so unchanged nodes are neither re-added nor
            // deleted.
            if (editExchangeFileDialog.hasDirectorySelectionChanged())
            {
                if (editExchangeFileDialog.isDirectorySelected()) {
                    addExchangeDirectoryNode(parentNode, activeView);
                } else {
                    deleteExchangeDirectoryNode(parentNode,
                        editExchangeFileDialog, activeView);
                }
            }

            if (editExchangeFileDialog.hasInformationStoreSelectionChanged())
            {
                if (editExchangeFileDialog.isInformationStoreSelected())
                {
                    addExchangeInfoStoreNode(parentNode, activeView);
                } else {
                    deleteExchangeInfoStoreNode(parentNode,
                        editExchangeFileDialog, activeView);
                }
            }

            // Hidden only after both selections are applied. A failed consistency check returns
            // earlier and leaves the dialog showing.
            editExchangeFileDialog.setVisible(false);
        }
        else if (result == 2)
        {
            showHelp("BPMFilesHelp", editExchangeFileDialog);
        }
        else
        {
            editExchangeFileDialog.setVisible(false);
        }
    }

    void addExchangeFileNodes(FileCollection parentNode, 
            BackupPoliciesView activeView)
    {
        addExchangeInfoStoreNode(parentNode, activeView);
        addExchangeDirectoryNode(parentNode, activeView);
    }

    /**
     * Adds the node only if none exists, so repeated calls never create a second information store
     * node.
     */
    void addExchangeInfoStoreNode(FileCollection parentNode, 
            BackupPoliciesView activeView)
    {
        FileNode infoStoreNode = parentNode.getExchangeInformationStoreNode();
        if (infoStoreNode == null) {
            addFile(parentNode, FileNode.getNewExchangeInformationStoreNode(), 
                                activeView);
        }
    }

    /**
     * Same guard as for the information store: at most one directory node is ever added.
     */
    void addExchangeDirectoryNode(FileCollection parentNode, 
            BackupPoliciesView activeView)
    {
        FileNode directoryNode = parentNode.getExchangeDirectoryNode();

        if (directoryNode == null) {
            addFile(parentNode, FileNode.getNewExchangeDirectoryNode(),
                    activeView);
        }
    }
    
    void deleteExchangeFileNodes(FileCollection parentNode, Dialog dialog, BackupPoliciesView activeView)
    {
        deleteExchangeInfoStoreNode(parentNode, dialog, activeView);
        deleteExchangeDirectoryNode(parentNode, dialog, activeView);
    }

	/** Deletes the Exchange information store node, if present. */
	void deleteExchangeInfoStoreNode(FileCollection parentNode,
			Dialog parentDialog, BackupPoliciesView activeView) {
		FileNode node = parentNode.getExchangeInformationStoreNode();
		// Without such a node this does nothing.
		if (node != null) {
			deleteFile(node, parentDialog, activeView);
		}
	}

	/** Deletes the Exchange directory node, if present. */
	void deleteExchangeDirectoryNode(FileCollection parentNode,
			Dialog parentDialog, BackupPoliciesView activeView) {

		FileNode node = parentNode.getExchangeDirectoryNode();
		// Without such a node this does nothing.
		if (node != null) {
			deleteFile(node, parentDialog, activeView);
		}
	}

	/** Processes 'Add' action performed in the EditFileDialog for File node. */
	void processAddFileNodeResults(EditFileDialog d, FileCollection parentNode,
			ActionEvent event, BackupPoliciesView activeView) {

		if (Debug.doDebug(16)) {
			debugPrintln(16, "processAddFileNodeResults()");
		}
		// No sibling: the new nodes are appended after the existing children.
		processAddInsertFileNodeResults(d, parentNode, null, event, activeView);
	}

	/** Processes 'Add' or 'Insert' action performed in the EditFileDialog for File node. */
	void processAddInsertFileNodeResults(EditFileDialog editFileDialog,
			FileCollection parentNode, FileNode sibling, ActionEvent event,
			BackupPoliciesView activeView) {

		int result = editFileDialog.getResult();
		if (Debug.doDebug(16)) {
			debugPrintln(16,
					"processAddInsertFileNodeResults(): result = " + result);
		}
		// Results 0, 3 and 4 process the selections; 2 opens help and keeps the dialog open; any
		// other result only hides the dialog.
		if ((result != 0)
				&& (result != 3)
				&& (result != 4)) {
			if (result == 2) {
				showHelp("BPMFilesHelp", editFileDialog);
			} else {
				editFileDialog.setVisible(false);
			}
		} else {
			// The OK button is enabled again so the user can correct the entry and retry; the
			// dialog stays open.
			if (!isPolicyConsistent(editFileDialog, parentNode)) {
				// reset the ok button..
				editFileDialog.setOkButtonEnabled(true);
				return;
			}
			// A failed check returns with the dialog still shown and nothing added.
			if (!ExchangePolicyHelper.INSTANCE.validateExchangeDAGSelections(editFileDialog,
					activeView, parentNode)) {
				return;
			}
			
			if(!VMWarePolicyHelper.INSTANCE.validateVMWareBackupSelections(editFileDialog,
					parentNode)) {
				return;
			}

			String[] paths = editFileDialog.getAbsolutePaths();
			AttributesNode tAttrNode = parentNode.getAttributes();
			// Drop paths that are already in the selection list
			if ((tAttrNode.getClassType() == 4
					|| tAttrNode.getClassType() == 15)
					&& tAttrNode.getClientListType() != 0) {
				paths = getUniqueFilePathList(paths, parentNode);
             }
			// In case of NAS policy, a specified path is actually a NAS Volume
			// name
			// Need to expand it before storing in database
			if (tAttrNode.getClassType() == 49) {
				// Removed paths are deleted before the duplicate filter runs, so a path removed
				// and entered again in the same dialog is not dropped as a duplicate.
				removePathsForNAS(editFileDialog, parentNode, activeView);
				paths = expandPathsForNAS(paths, parentNode);
				paths = getUniqueFilePathList(paths, parentNode);
			}
			
			// report selections whose hypervisor type is not Nutanix-AHV
			if (tAttrNode.getClassType() == 47) {
				String appType = "hypervisor_type";
				for (int i = 0; i < paths.length; i++) {
					String tempPath = paths[i].toLowerCase();
					// With no "=" in the path, indexOf returns -1, so the start is 0 and the whole
					// lowercased path is compared. Example: "hypervisor_type = VMware" gives
					// "vmware", which does not match.
					int tstartIndex = tempPath.indexOf("=") + 1;
					String tValue = (tempPath.substring(tstartIndex)).trim();
					boolean tFlag = (tempPath.indexOf(appType) != -1) ? true : false;
					if ( tFlag && !("Nutanix-AHV".toLowerCase().equals(tValue))) {
						// The message is shown for each matching path, but processing goes on and
						// the paths are still added below.
						ErrorDisplayUtil.showErrorMessage(editFileDialog,
								BACKUP_SELECTION_HYPERVISOR_TYPE_ERROR_MSG);
					}
				}
			}
			
				
			// first path...
			String newValue = "";
			if (paths.length > 0) {
				newValue = paths[0];
			}

			// Only the first path is checked: if it is blank, the dialog is hidden and nothing is
			// added, even when later paths are not blank.
			if ((newValue == null) || (newValue.trim().length() == 0)) {
				editFileDialog.setVisible(false);
			} else {
				newValue = newValue.trim();
				if (Debug.doDebug(16)) {
					debugPrintln(16,
							"processAddFileNodeResults(ClientNode): new node value: "
									+ newValue);
				}
				if (sibling != null) {
					insertFiles(parentNode, paths, sibling, editFileDialog,
							activeView, true);
				} else {
					addFiles(parentNode, paths, editFileDialog, activeView);
				}

				// On OK close the dialog; otherwise stay in the dialog and
				// clear the path field for the next entry.
				if (result == 0) {
					editFileDialog.setVisible(false);
				} else {
					editFileDialog.setAbsolutePath("");
				}
			}
		}
	}

	/**
	 * Expand paths using the volume names specified and nas storages defined in
	 * policy
	 * 
	 * @param paths
	 *            list of volumes
	 * @param parentNode
	 *            {@link FileCollection} instance
	 * @return list of paths with {array, arrayhead, volume} expanded
	 */
	private String[] expandPathsForNAS(String[] paths,
			FileCollection parentNode) {

		NASStorageCollection storageCollection = parentNode.getClassNode()
				.getNASArrays();
		BackupPolicyNode[] arrayHeads = storageCollection.getChildren();
		List<String> pathList = new ArrayList<String>();
		// Combine each volume with each array head into a backup selection
		for (String volume : paths) {
			// Empty entries are skipped rather than turned into selections.
			if (volume.isEmpty()) {
				continue;
			}
			// Paths already in nfs: form are kept as they are
			if (volume.startsWith("nfs:")) {
				pathList.add(volume);
				continue;
			}
			// Each volume is paired with every array head. Example: 2 volumes and 3 array heads
			// give 6 selections. With no array heads, plain volume names produce nothing.
			for (BackupPolicyNode node : arrayHeads) {
				NASStorageInfo info = new NASStorageInfo();
				info.setNasArrayName(((NASStorageNode) node).getArrayName());
				info.setNasArrayHeadName(((NASStorageNode) node)
						.getArrayHeadName());
				info.setNasVolumeName(volume);
				pathList.add(NASDataProtectionPolicyHelper.INSTANCE
						.convertToBackupSelection(info));
			}
		}
		return pathList.toArray(new String[pathList.size()]);
	}

	/**
	 * Delete the {@link FileNode} corresponding to the volumes despatched by
	 * the dialog
	 * 
	 * @param dialog
	 *            dialog instance
	 * @param fileCollection
	 *            nodes
	 */
	private void removePathsForNAS(EditFileDialog dialog,
			FileCollection fileCollection, BackupPoliciesView activeView) {
		List<String> paths = dialog.getRemovedPaths();
		// A null or empty list removes nothing.
		if (paths == null || paths.size() == 0) {
			debugPrintln(16,
					"removePathsForNAS: Empty path list received");
			return;
		}
		List<FileNode> nodes = new ArrayList<FileNode>();
		BackupPolicyNode<FileNode>[] children = fileCollection.getChildren();
		//find the node matching the path
		for (BackupPolicyNode<FileNode> child : children) {
			// The break stops at the first matching path, so each child is added at most once.
			for (String path : paths) {
				if (((FileNode) child).getNodeString().equals(path)) {
					nodes.add((FileNode) child);
					break;
				}
			}
		}
		deleteFiles(nodes.toArray(new FileNode[nodes.size()]), dialog,
				activeView);
	}

	/**
	 * Filter duplicates from the list of paths
	 * 
	 * @param paths
	 *            list to filter
	 * @param parentNode
	 *            {@link FileCollection} instance for collecting other path
	 *            lists
	 * @return list of unique paths
	 */
	private String[] getUniqueFilePathList(String[] paths,
			FileCollection parentNode) {
		ArrayList<String> uniqueFilePathList = new ArrayList<String>(
				paths.length);

		for (int i = 0; i < paths.length; i++) {
			// Paths are checked only against existing children, so a path repeated within the
			// input array is kept each time.
			if (!parentNode.findChildrenWithName(paths[i], false).hasMoreElements()) {
				uniqueFilePathList.add(paths[i]);
			}
		}
		paths = (String[]) uniqueFilePathList
				.toArray(new String[uniqueFilePathList.size()]);

		return paths;
	}

	/**
	 * Add exclude selections to the policy. Error will be shown to the user if
	 * there is an error in adding selections.
	 * 
	 * @param parentNode
	 *            parent node of the exclude selections.
	 * @param nodes
	 *            array of nodes to add to the exclude list; if null, nodes
	 *            are built from <code>paths</code>.
	 * @param paths
	 *            array of path strings.
	 * @return true if the selections were added, false otherwise.
	 */
	private boolean addFiles(ExcludeFileCollection parentNode,
			ExcludeFileNode[] nodes, String[] paths,
			BackupPolicyEditDialog backupPolicyDialog, BackupPoliciesView activeView) {
		Cursor saveDialogCursor = null;
		boolean success = true;
		if (backupPolicyDialog != null) {
			saveDialogCursor = backupPolicyDialog.getCursor();
			backupPolicyDialog.setCursor(WAIT_CURSOR);
		}
		// Given nodes take precedence; paths are used only to build nodes when nodes is null.
		if (nodes == null && paths != null) {
			nodes = populateExcludeFileNodes(paths);
		}
		if (nodes == null) {
			return false;
		}

		PolicyInfo policyModel = ((ClassNodeInfoModel) parentNode
				.getClassNode().getModel()).getInfo();
		// The parent node is registered under the policy name before any database or cache change
		// for that policy.
		BackupPolicyManagerHelper.INSTANCE.setExcludeFileCollectionParentNode(
				policyModel.getPolicyName(), parentNode);
		// Copy the array to decouple caller and model objects
		ExcludeFileNode[] nodesToAdd = new ExcludeFileNode[nodes.length];
		System.arraycopy(nodes, 0, nodesToAdd, 0, nodes.length);
		ExcludeSelectionInfo[] excludeSelections = populateExcludeSelectionInfo(nodesToAdd);

		DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
		AttributesNode attributesNode = parentNode.getClassNode().getAttributes();

		try {
			// The database is written only when OK was pressed for this policy or the view is not
			// an EditClassDialog; otherwise only the cache below is updated, and success stays
			// true.
			if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policyModel.getPolicyName())
					|| !(activeView instanceof EditClassDialog)) {
				BackupPolicyManagerHelper.INSTANCE.addExcludeSelectionInfoToDB(
						excludeSelections, policyResources, policyModel,
						attributesNode);
			}
		} catch (PortalException portalException) {
			// On failure the error is shown and the cache is left unchanged.
			success = false;

			ErrorDisplayUtil.showErrorMessage(activeView, portalException.getMessage());
		}

		// The dialog cursor is restored whether or not the database write failed.
		if (backupPolicyDialog != null) {
			backupPolicyDialog.setCursor(saveDialogCursor);
		}
		if (success) {
			addExcludeSelectionToCache(excludeSelections, policyModel,
					policyResources);
		}
		return success;
	}

	private void addExcludeSelectionToCache(
			ExcludeSelectionInfo[] excludeSelections, PolicyInfo policyInfo,
			DefaultPolicyResources policyResources) {
		PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
		portalFriend.addExcludeSelectionToCache(policyInfo, excludeSelections);
	}

	private ExcludeFileNode[] populateExcludeFileNodes(String[] paths) {
		ExcludeFileNode[] nodes = new ExcludeFileNode[paths.length];
		for (int i = 0; i < nodes.length; ++i) {
			nodes[i] = new ExcludeFileNode(paths[i]);
		}
		return nodes;
	}

	private ExcludeSelectionInfo[] populateExcludeSelectionInfo(
			ExcludeFileNode[] nodes) {
		ExcludeSelectionInfo[] excludeSelections = new ExcludeSelectionInfo[nodes.length];
		for (int i = 0; i < nodes.length; ++i) {
			excludeSelections[i] = new ExcludeSelectionInfo(nodes[i]
					.getNodeString());
		}
		return excludeSelections;
	}

	/**
	 * Inserts paths before the given sibling by removing all backup selections
	 * of the policy and adding them again in the new order.
	 */
	private void insertFiles(FileCollection parentNode, String[] paths,
			FileNode sibling, CommonDialog commonDialog,
			BackupPoliciesView activeView, boolean addOld) {
		Cursor saveCursor = setWaitCursor(activeView);
		Cursor saveDialogCursor = null;
		BackupSelectionInfo[] backupSelectionInfos = null;
		if (commonDialog != null) {
			saveDialogCursor = commonDialog.getCursor();
			commonDialog.setCursor(WAIT_CURSOR);
		}

		PolicyInfo policyModel = ((ClassNodeInfoModel) parentNode
				.getClassNode().getModel()).getInfo();
		BackupPolicyManagerHelper.INSTANCE.setFileCollectionParentNode(
				policyModel.getPolicyName(), parentNode);
		DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
		AttributesNode attributesNode = parentNode.getClassNode().getAttributes();

		BackupPolicyNode[] children = parentNode.getChildren();
		FileNode[] nodesToDelete = FileNode.castToFileNodeArray(children);
		backupSelectionInfos = populateBackupSelectionInfo(nodesToDelete);
		// The view cursor is restored before the delete and re-add; only the dialog cursor stays
		// busy through them.
		setCursor(activeView, saveCursor);

		// Every existing selection is deleted first; the full list is then written back in the new
		// order, since an insert is done as a delete plus a re-add.
		boolean success = deleteBackupSelections(backupSelectionInfos,
				commonDialog, activeView, parentNode, policyModel,
				policyResources, attributesNode);
		if (success) {
			Vector<FileNode> vector = new Vector<FileNode>();
			if (addOld) {
				vector = parentNode.getChildVector();
				if (attributesNode.getClassType() == 49) {
					// NAS selections are matched by their path string
					int siblingIndex = -1;
					// siblingIndex is found once, before any insert, and every path is inserted at
					// that same index.
					for (int i = 0; i < vector.size(); i++) {
						if (vector.get(i).getNodeString().equals(sibling.getNodeString())) {
							siblingIndex = i;
							break;
						}
					}
					for (int i = 0; i < paths.length; i++) {
						vector.insertElementAt(new FileNode(paths[i]), siblingIndex);
					}
				} else {
					for (int i = 0; i < paths.length; i++) {
						// indexOf(sibling) is looked up again on each pass, so each new path lands
						// just before the sibling and after the paths inserted before it, keeping
						// their order. Example: children [a, S] with paths {x, y} become [a, x, y,
						// S].
						vector.insertElementAt(new FileNode(paths[i]),
								vector.indexOf(sibling));
					}
				}
			} else {
				// Without addOld, only the new paths are written back and the deleted selections
				// stay gone.
				for (int i = 0; i < paths.length; i++) {
					vector.addElement(new FileNode(paths[i]));
				}
			}

			String[] fileNames = new String[vector.size()];
			if (fileNames.length > 0) {
				for (int i = 0; i < fileNames.length; i++) {
					fileNames[i] = vector.elementAt(i).toString();
				}
				backupSelectionInfos = populateBackupSelectionInfo(populateFileNodes(fileNames));
				success = addBackupSelections(backupSelectionInfos,
						commonDialog, activeView, parentNode, policyModel,
						policyResources, attributesNode);
			} else {
				// Nothing to re-add counts as success, so the cache is still brought in line with
				// the deletion below.
				success = true;
			}

			if (success) {
				policyModel = ((ClassNodeInfoModel) parentNode.getClassNode()
						.getModel()).getInfo();
				BackupSelectionInfo[] backupSelections = new BackupSelectionInfo[vector.size()];
				for (int i = 0; i < backupSelections.length; i++) {
					backupSelections[i] = ((FileNodeInfoModel) vector
							.elementAt(i).getModel()).getInfo();
				}
				PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
				if (backupSelections.length > 0) {
					portalFriend.replaceAllBackupSelection(policyModel, backupSelections);
				} else {
					// No re-add ran on this branch, so backupSelectionInfos still holds the
					// selections deleted above, and those are dropped from the cache and the
					// model.
					portalFriend.removeBackupSelectionFromCache(policyModel,
							backupSelectionInfos);
					policyResources.getPolicyModel().removeNodes(nodesToDelete);
				}
			}
		}

		if (commonDialog != null) {
			commonDialog.setCursor(saveDialogCursor);
		}
	}

	/** Adds new paths into the BPM tree. */
	private void addFile(FileCollection parentNode, FileNode node, BackupPoliciesView activeView) {
		// A null dialog means no dialog cursor is changed during the add.
		addFile(parentNode, node, null, activeView);
	}

	private void addFile(FileCollection parentNode, FileNode node,
			BackupPolicyEditDialog d, BackupPoliciesView activeView) {
		// The path and the node describe the same selection; because the node is passed, addFiles
		// uses it directly.
		String[] paths = { node.toString() };
		FileNode[] nodes = { node };
		addFiles(parentNode, nodes, paths, d, activeView);
	}

	private void addFiles(FileCollection parentNode, String[] paths,
			BackupPolicyEditDialog d, BackupPoliciesView activeView) {
		addFiles(parentNode, null, paths, d, activeView);
	}

	/**
	 * Add backup selections to the policy. Error will be shown to the user if
	 * there is an error in adding selections.
	 * 
	 * @param parentNode
	 *            parent node - it must be instance of
	 *            BackupPoliciesTreePath.FILES_NODE node or child of it. All
	 *            included files will be added as children of this node.
	 * @param nodes
	 *            array of nodes to add to the backup selection list; these
	 *            nodes will be used directly as a backup selection.
	 * @param paths
	 *            array of path strings.
	 * @return true if the selections were added, false otherwise.
	 */
	private boolean addFiles(FileCollection parentNode, FileNode[] nodes,
			String[] paths, BackupPolicyEditDialog backupPolicyDialog, BackupPoliciesView activeView) {
		Cursor saveDialogCursor = null;
		boolean success = true;
		if (backupPolicyDialog != null) {
			saveDialogCursor = backupPolicyDialog.getCursor();
			backupPolicyDialog.setCursor(WAIT_CURSOR);
		}
		// Build nodes from the paths if none were passed in
		if (nodes == null && paths != null) {
			nodes = populateFileNodes(paths);
		}
		if (nodes == null) {
			return false;
		}

		PolicyInfo policyModel = ((ClassNodeInfoModel) parentNode
				.getClassNode().getModel()).getInfo();
		// The parent node is registered under the policy name before any database or cache change
		// for that policy.
		BackupPolicyManagerHelper.INSTANCE.setFileCollectionParentNode(
				policyModel.getPolicyName(), parentNode);

		FileNode[] nodesToAdd = new FileNode[nodes.length];
		System.arraycopy(nodes, 0, nodesToAdd, 0, nodes.length);
		BackupSelectionInfo[] backupSelections = populateBackupSelectionInfo(nodesToAdd);

		DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
		AttributesNode attributesNode = parentNode.getClassNode().getAttributes();
		try {
			// The database is written only when OK was pressed for this policy or the view is not
			// an EditClassDialog; otherwise only the cache below is updated.
			if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policyModel.getPolicyName())
					|| !(activeView instanceof EditClassDialog)) {
				BackupPolicyManagerHelper.INSTANCE.addBackupSelectionInfoToDB(
						backupSelections, policyResources, policyModel,
						attributesNode);
			}
		} catch (PortalException portalExcetpion) {
			// On failure the error is shown and the cache is left unchanged.
			success = false;

			ErrorDisplayUtil.showErrorMessage(activeView, portalExcetpion.getMessage());
		}

		if (backupPolicyDialog != null) {
			backupPolicyDialog.setCursor(saveDialogCursor);
		}
		if (success) {
			addBackupSelectionToCache(backupSelections, policyModel,
					policyResources);
		}
		return success;
	}

	private void addBackupSelectionToCache(
			BackupSelectionInfo[] backupSelections, PolicyInfo policyInfo,
			DefaultPolicyResources policyResources) {
		PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
		portalFriend.addBackupSelectionToCache(policyInfo, backupSelections);
	}

	/**
	 * One node per path, in the same order; an empty array gives an empty result.
	 */
	private FileNode[] populateFileNodes(String[] paths) {
		FileNode[] nodes = new FileNode[paths.length];
		for (int i = 0; i < nodes.length; ++i) {
			nodes[i] = new FileNode(paths[i]);
		}
		return nodes;
	}

	/**
	 * One selection per node, built from the node string, in the same order.
	 */
	private BackupSelectionInfo[] populateBackupSelectionInfo(FileNode[] nodes) {
		BackupSelectionInfo[] backupSelections = new BackupSelectionInfo[nodes.length];
		for (int i = 0; i < nodes.length; ++i) {
			backupSelections[i] = new BackupSelectionInfo(nodes[i]
					.getNodeString());
		}
		return backupSelections;
	}

	/**
	 * Shows the error message for backup selections that could not be added.
	 */
	void showAddFileFailedMessage(AddIncludesCommand command,
    		Dialog parentDialog,
    		BackupPoliciesView activeView) {
		showAddFileFailedMessage(null, command, parentDialog, activeView);
	}
	
	
	void showAddFileFailedMessage(String message, AddIncludesCommand command,
			Dialog parentDialog,
			BackupPoliciesView activeView) {
		showAddFileFailedMessage(message,
				command,
				parentDialog,
				activeView,
				DIALOG_TITLE);
		
	}
	
	/**
	 * Shows the add failure message formatted with the return code and error
	 * message.
	 */
	@Override
	public void showAddFileFailedMessage(String message, Dialog parentDialog,
			BackupPoliciesView activeView,
			String title,
			String errMsg,
			int returnCode) {
		String[] args = new String[2];
		args[0] = String.valueOf(returnCode);
		args[1] = errMsg;
		
		// A null message falls back to ADD_FILE_FAILED_MSG; the return code fills the first
		// argument and the error text the second.
		if(message == null) {
			message = ADD_FILE_FAILED_MSG;
		}
		String msg = format(message, args);
		
		// The message is attached to the dialog when one is given, else to the view.
		if (parentDialog != null) {
			ErrorDisplayUtil.showErrorMessage(parentDialog, msg, title);
		} else {
			ErrorDisplayUtil.showErrorMessage(activeView, msg, title);
		}
	}
	
	
	
	public void showAddFileFailedMessage(String message, AddIncludesCommand command,
            Dialog parentDialog,
            BackupPoliciesView activeView,
            String title) {
		
    	String[] args = new String[2];
    	args[0] = String.valueOf(command.returnCode);
		args[1] = command.commandErrorMessage;
	
    	// A null message falls back to ADD_FILE_FAILED_MSG; the command's return code and error
    	// message fill the two arguments.
    	if(message == null) {
    		message = ADD_FILE_FAILED_MSG;
    	}
    	String msg = format(message, args);
    	
		// The message is attached to the dialog when one is given, else to the view.
		if (parentDialog != null) {
			ErrorDisplayUtil.showErrorMessage(parentDialog, msg, title);
		} else {
			ErrorDisplayUtil.showErrorMessage(activeView, msg, title);
		}
    }

	// ClientListEditor functions
	@Override
	public void addNewChildNode(ClientCollection parentNode, BackupPoliciesView activeView) {

		if (Debug.doDebug(16))
			debugPrintln(16, "addNewChildNode(ClientCollection)");

		AttributesNode attributes = parentNode.getAttributes();

		PolicyInfo policyInfo = ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();
		String[] args = { parentNode.getClassName() };
		String title = format(ADD_CLIENT_TITLE, args);

		// Nothing opens unless the user confirms the change to an auto-managed policy.
		if (confirmModifyAutoManaged(activeView, title, attributes)) {

			// A virtual or Hyper-V policy whose type supports discovery gets the query builder,
			// any other virtual or Hyper-V policy gets the browse dialog, and every other policy
			// gets the plain client dialog.
			if ((attributes.isUseVirtualMachine() && policyInfo.getAttributes().isDiscoverySupported())
					|| (attributes.isUseHyperVMachine() && policyInfo.getAttributes().isDiscoverySupported()))
				buildQueryDialog(parentNode.getClassNode(), activeView, attributes, policyInfo);
			else if (attributes.isUseVirtualMachine() || attributes.isUseHyperVMachine()) {
				String machineName = null;
				if (attributes.isUseHyperVMachine()) {
					// The Hyper-V name is trimmed, and a null name is passed on unchanged.
					machineName = attributes.getHyperVMachineName();
					if (machineName != null)
						machineName = machineName.trim();

				} else
					machineName = attributes.getVMProxyServerName();

				createBrowseDialog(parentNode, activeView, machineName);
			} else {
				// A client dialog that is still open is reused, so a second one is never created
				// while the field is set.
				if (newClientDialog == null)
					createEditClientDialog(parentNode, activeView);
			}
		}
	}

	private void createBrowseDialog(final ClientCollection parentNode, final BackupPoliciesView activeView,
			String machineName) {
		Window parentWindow = activeView.getParentWindow();
		final String[] clientNames = parentNode.getClientNames();
		final AttributesNode attributes = parentNode.getAttributes();
		// Any parent window that is not a Frame is cast to Dialog, so any other Window type throws
		// ClassCastException.
		if (parentWindow instanceof Frame)
			browseDialog = new BrowseDialog((Frame) parentWindow, true, activeView.getUIArgumentSupplier(),
					machineName, attributes.isUseHyperVMachine(), attributes.getSnapshotMethodArgs(), clientNames);
		else
			browseDialog = new BrowseDialog((Dialog) parentWindow, true, activeView.getUIArgumentSupplier(),
					machineName, attributes.isUseHyperVMachine(), attributes.getSnapshotMethodArgs(), clientNames);

		browseDialog.addActionListener(new ButtonAdapter() {
			@Override
			public void buttonClicked(ActionEvent event) {

				try {
					processAddClientNode(browseDialog, parentNode, event, activeView);
				} catch (PortalException e) {
					ErrorDisplayUtil.showErrorMessage(activeView, e.getLocalizedMessage());
					e.printStackTrace();
				}

			}
		});

		browseDialog.setVisible(true);
		// For a modal dialog setVisible returns only after the dialog closes, so it is disposed
		// and the field cleared, letting the next add build a fresh one.
		if (browseDialog.isModal()) {
			browseDialog.dispose();
			browseDialog = null;
		}
	}

	private void createEditClientDialog(final ClientCollection parentNode, final BackupPoliciesView activeView) {

		DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
		String[] args = { parentNode.getClassName() };
		String title = format(ADD_CLIENT_TITLE, args);

		Window parentWindow = activeView.getParentWindow();
		HardwareOSList hardwareOSList = policyResources.getHardwareOSList();
		PolicyInfo policyInfo = ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();

		if (parentWindow instanceof Frame)
			newClientDialog = new EditClientDialog((Frame) parentWindow, title, "", "", "", hardwareOSList, 0,
					activeView.getUIArgumentSupplier(), policyInfo.getAttributes().getPolicyType());
		else
			newClientDialog = new EditClientDialog((Dialog) parentWindow, title, "", "", "", hardwareOSList, 0,
					activeView.getUIArgumentSupplier(), policyInfo.getAttributes().getPolicyType());
		newClientDialog.setServerName(policyResources.getServerName());

		newClientDialog.addActionListener(new ButtonAdapter() {
			@Override
			public void buttonClicked(ActionEvent event) {
				// The add runs outside the event thread so the busy animation can show, and
				// finished() hides it again once construct() returns, including after a caught
				// PortalException.
				vrts.common.utilities.SwingWorker worker = new vrts.common.utilities.SwingWorker() {
					public Object construct() {
						PolicyClientHelper.INSTANCE.showBusyAnimation(newClientDialog, true);
						try {
							processAddClientNodeResults(newClientDialog, parentNode);
						} catch (PortalException e) {
							ErrorDisplayUtil.showErrorMessage(activeView, e.getLocalizedMessage());
							e.printStackTrace();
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
		if (newClientDialog.isModal()) {
			newClientDialog.dispose();
			newClientDialog = null;
		}
	}

	/*
	 * Build Query Dialog
	 * @param parentNode : The Class mode reference
	 * @param activeView: The BackupPoliciesView where the dialog should appear on
	 * @param attributes: The Class mode Attributes reference
	 * @param PolicyInfo: class mode info reference Function builds the query string
	 * and stores the information in database
	 */
	private void buildQueryDialog(final ClassNode parentNode, final BackupPoliciesView activeView,
			AttributesNode attributes, final PolicyInfo policyInfo) {

		String schemeName = "vmware";
		// Policy type 41 selects the "hyperv" scheme, and every other type keeps "vmware".
		if (policyInfo.getAttributes().getPolicyType() == 41) {
			schemeName = "hyperv";
		}

		Window parentWindow = activeView.getParentWindow();
		if (parentWindow instanceof Frame)
			queryBuilderDialog = new QueryBuilderDialog((Frame) parentWindow, true, activeView.getUIArgumentSupplier(),
					policyInfo, schemeName);
		else
			queryBuilderDialog = new QueryBuilderDialog((Dialog) parentWindow, activeView.getUIArgumentSupplier(),
					policyInfo, schemeName);

		queryBuilderDialog.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				QueryObject queryObj = queryBuilderDialog.getQueryURI();
				BackupSelectionInfo[] existingSelection = policyInfo.getBackupSelections();
				// A query equal to the first existing selection is not saved again, and the dialog
				// just closes.
				if (existingSelection != null && existingSelection.length > 0
						&& queryObj.getQueryURI().equals(existingSelection[0].getSelectionName())) {
					queryBuilderDialog.dispose();
					return;
				}
				// An invalid query leaves the dialog open and saves nothing.
				if (queryObj.isValidURI()) {

					// now create a BackupSelectionInfo object which can be
					// saved in the database

					String[] queries = queryObj.getQueryURI().split("\n");
					BackupSelectionInfo[] backup = new BackupSelectionInfo[queries.length];

					try {
						for (int i = 0; i < backup.length; i++) {
							backup[i] = new BackupSelectionInfo();
							backup[i].setSelectionName(queries[i]);
						}

						FileCollection files = parentNode.getFiles();
						BackupPolicyNode[] childNodes = files.getChildren();
						// The existing file entries are deleted first, so afterwards the policy
						// holds only the query selections. Every child must be a FileNode, or
						// arraycopy throws ArrayStoreException.
						if (childNodes.length > 0) {
							FileNode[] fileNodes = new FileNode[childNodes.length];
							System.arraycopy(childNodes, 0, fileNodes, 0, fileNodes.length);
							deleteFiles(fileNodes, queryBuilderDialog, activeView);
						}
						DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode
								.getPolicyResources();
						// The selections are written to the database before the cache, so the
						// cache is updated only after the write succeeds.
						BackupPolicyManagerHelper.INSTANCE.addBackupSelectionInfoToDB(backup, policyResources,
								policyInfo, attributes);
						IPolicyDelegate policyDelegate = PortalControl.getServerPortal(
								activeView.getUIArgumentSupplier().getSubject(),
								activeView.getUIArgumentSupplier().getServerName()).getPolicyDelegate();
						PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
						portalFriend.addBackupSelectionToCache(policyInfo, backup);

					} catch (PortalException e1) {

						ErrorDisplayUtil.showErrorMessage(activeView, e1.getMessage());
					}

					// Reached after a caught failure as well, so the dialog closes either way.
					queryBuilderDialog.dispose();

				}
			}
		});

		queryBuilderDialog.setVisible(true);

	}

	@Override
	public boolean[] processPasteClientNodes(ClientCollection parentNode, ClientNode[] nodes,
			BackupPoliciesView activeView) {

		boolean[] retVal = null;

		// Every return path below calls showBusy(false) to pair with this call.
		activeView.showBusy(true);

		DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
		AttributesNode attributesNode = parentNode.getClassNode().getAttributes();

		// First, check to see if the policies are in sync:
		if (!isPolicyConsistent(activeView, parentNode)) {
			activeView.showBusy(false);
			return retVal;
		}

		String[] args = { parentNode.getClassName() };
		String title = format(CHANGE_CLASS_TITLE, args);
		if (confirmModifyAutoManaged(activeView, title, attributesNode)) {
			retVal = execAddClients(policyResources.getServerName(), parentNode.getClassName(), nodes, activeView,
					activeView.getMessageLogger(), attributesNode);
			// The node is refreshed only when the user confirmed, whatever execAddClients
			// returned.
			refreshNode(parentNode, activeView);
		}
		activeView.showBusy(false);

		return retVal;
	}

	// pasteFunction
	@Override
	public boolean processPasteExcludeFileNodes(ExcludeFileCollection parentNode, ExcludeFileNode[] nodes,
			BackupPoliciesView activeView) {

		activeView.showBusy(true);

		// First, check to see if the policies are in sync:
		if (!isPolicyConsistent(activeView, parentNode)) {
			activeView.showBusy(false);
			return false;
		}

		AttributesNode attributesNode = parentNode.getClassNode().getAttributes();
		String[] args = { parentNode.getClassName() };
		String title = format(CHANGE_CLASS_TITLE, args);
		if (confirmModifyAutoManaged(activeView, title, attributesNode)) {
			boolean success = addFiles(parentNode, nodes, null, null, activeView);
			// A failed add bumps the generation on the attributes node. The method returns true
			// whenever the consistency check passes, whether or not the user confirmed or the add
			// succeeded.
			if (!success)
				attributesNode.setGeneration(attributesNode.getGeneration() + 1);
		}
		activeView.showBusy(false);

		return true;
	}

	void processAddOracleInstanceGroupNodeResults(OracleInstanceGroupsSelectionDialog dlg,
			OracleInstanceGroupCollection parentNode, ActionEvent event, BackupPoliciesView activeView) {

		if (Debug.doDebug(16))
			debugPrintln(16, "processAddOracleInstanceGroupNodeResults(): Action = " + event.getActionCommand());

		// Any other action command leaves the dialog as it is.
		if (event.getActionCommand().equals("OK")) {

			if (!isPolicyConsistent(dlg, parentNode))
				return;

			Cursor saveDialogCursor = dlg.getCursor();
			dlg.setCursor(WAIT_CURSOR);

			DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
			AttributesNode attributesNode = parentNode.getClassNode().getAttributes();
			PolicyInfo policy = ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();
			// The client list type is set on both the policy info and the attributes node, so the
			// two agree before the attribute update is sent.
			policy.attributes_.clientListType = 2;
			attributesNode.setClientListType(2);

			IPolicyPortal policyPortal = getPolicyPortal(policyResources);

			if (Debug.doDebug(16))
				debugPrintln(16, "processAddOracleInstanceGroupNodeResults(Updating Policy): node Policy name: "
						+ policy.getPolicyName());

			// First update the policy attributes with the new
			// client list type.
			try {
				// Inside EditClassDialog the server is not contacted here. Deletions and additions
				// are queued through BackupPolicyManagerHelper instead, and only the cache is
				// updated.
				if (!(activeView instanceof EditClassDialog))
					policyPortal.updatePolicyAttributes(policy, activeView.getUIArgumentSupplier().getServerName(),
							true);

			} catch (PortalException e1) {
				String[] args = { policy.getPolicyName(), String.valueOf(e1.getStatusCode()),
						e1.getLocalizedMessage() };
				String format = LocalizedString.CHANGE_CLASS_ATTRIBUTES_FAILED_MSG;
				ErrorDisplayUtil.showErrorMessage(dlg, SharedUtil.format(format, args));
				dlg.setCursor(saveDialogCursor);
				return;
			}

			PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
			// Delete the removed existing instances,
			// add newly selected instances, and update the cache
			// accordingly.
			OracleInstanceGroupsInfo[] grpInfoArray = dlg.getDeletedInstanceGroups();

			if (Debug.doDebug(16))
				debugPrintln(16,
						"processAddOracleInstanceGroupNodeResults(Save total instances): node values: Removing removed existing instances"
								+ grpInfoArray.length);

			// Delete the removed instance groups, if any
			if (grpInfoArray.length > 0) {
				try {
					if (!(activeView instanceof EditClassDialog))
						policyPortal.deleteInstanceGroup(policy, grpInfoArray);
					else
						BackupPolicyManagerHelper.INSTANCE.addOracleInstanceGroupToDeleteList(policy.getPolicyName(),
								Arrays.asList(grpInfoArray));
					portalFriend.removeInstanceGroupsFromCache(policy, grpInfoArray);
				} catch (PortalException ex) {

					ErrorDisplayUtil.showErrorMessage(activeView, ex.getMessage());
					dlg.setCursor(saveDialogCursor);
					return;
				}
			}

			// Now add the selected new instances.
			grpInfoArray = dlg.getSelectedInstanceGroups();

			if (grpInfoArray.length > 0) {
				try {
					IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(),
							policyResources.getServerName()).getPolicyDelegate();

					if (!(activeView instanceof EditClassDialog))
						policyDelegate.createInstanceGroups(policy, grpInfoArray);
					else
						BackupPolicyManagerHelper.INSTANCE.addOracleInstanceGroupToNewList(policy.getPolicyName(),
								Arrays.asList(grpInfoArray));
					portalFriend.addInstanceGroupsToCache(policy, grpInfoArray);
					// The policy's generation is copied from the attributes node once the new
					// groups are in the cache.
					policy.getAttributes().setGeneration(attributesNode.getGeneration());
				} catch (PortalException ex) {
					ErrorDisplayUtil.showErrorMessage(activeView, ex.getMessage());
					dlg.setCursor(saveDialogCursor);
					return;
				}
			}

			dlg.setCursor(saveDialogCursor);
			dlg.setVisible(false);
			// This clears only the parameter, and the caller's reference is unaffected.
			dlg = null;
		}

	}

	private boolean addNewClientToUIModel(EditClientDialog editClientDialog, ClientCollection parentNode)
			throws PortalException {

		// check for valid client name
		String clientName = editClientDialog.getClientName();
		if (PolicyClientHelper.INSTANCE.isClientNameValid(editClientDialog, clientName, parentNode, true)) {

			// If the "autodetect" button was checked, detect the
			// client OS.
			if (editClientDialog.isDetectOSChecked()) {
				DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
				// If OS detection fails, false is returned, which keeps the dialog open for
				// another try.
				if (!PolicyClientHelper.INSTANCE.detectClientOS(editClientDialog, clientName, policyResources))
					return false;
			}

			String os = editClientDialog.getOS();

			/*
			 * Check for NDMP clients. If one was entered, and it's found to be a cDOT
			 * client, change the OS type to cDot.
			 */
			String hardware = editClientDialog.getHardware();
			if (os == "NDMP") {
				DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
				try {
					if (PolicyClientHelper.INSTANCE.isClientNdmpCdot(clientName, policyResources))
						os = "cDOT";
				} catch (PortalException exc) {
					debugPrintln(16, "isClientNdmpCdot failed: " + exc.getMessage());
					AttentionDialog.showMessageDialog(editClientDialog, exc.getLocalizedMessage(),
							editClientDialog.getTitle(), 0);
				}
			}

			if (Debug.doDebug(16))
				debugPrintln(16,
						"processAddClientNodeResults(ClientNode): new node values: " + clientName + ", " + hardware
								+ ", " + os);

			ClientNode node = new ClientNode(clientName);
			setNodeInfoProperties(node, hardware, os);
			// The node must already carry its name, hardware and OS, because the resiliency lookup
			// runs before it enters the model.
			addResiliencyStatusToNode(node, parentNode);
			addClientToUIModel(parentNode, node, editClientDialog);
			return true;
		}
		return false;
	}

	void processAddClientNodeResults(EditClientDialog editClientDialog, ClientCollection parentNode)
			throws PortalException {

		int result = editClientDialog.getResult();
		if (Debug.doDebug(16))
			debugPrintln(16, "processAddClientNodeResults(): result = " + result);

		switch (result) {

		// Result 0 adds the client and closes the dialog only if the add worked. Result 1 closes
		// it, 2 shows help, and 3 adds and stays open for the next name.
		case 0:
			if (!isPolicyConsistent(editClientDialog, parentNode))
				return;

			boolean isAdded = addNewClientToUIModel(editClientDialog, parentNode);
			editClientDialog.setVisible(!isAdded);
			break;

		case 1:
			editClientDialog.setVisible(false);
			break;

		case 2:
			showHelp("BPMClientsHelp", editClientDialog);
			break;

		case 3:
			if (!isPolicyConsistent(editClientDialog, parentNode))
				return;

			addNewClientToUIModel(editClientDialog, parentNode);
			// The name is cleared whether or not the add succeeded.
			editClientDialog.setClientName("");
			break;
		}
	}

	/**
	 * The node is attached to the parent only for the resiliency fetch and detached afterwards,
	 * leaving addClientToUIModel to insert it for good.
	 */
	private void addResiliencyStatusToNode(ClientNode node, ClientCollection parentNode) {
		ClientNode nodes[] = new ClientNode[1];
		nodes[0] = node;
		node.addToParent(parentNode);
		fetchClientResiliency(nodes);

		node.removeFromParent();
	}

    /**
     * Adds the virtual machines selected in the browse dialog as clients of the
     * policy and reports empty, duplicate and invalid client names.
     */
    void processAddClientNode(BrowseDialog browseDialog, ClientCollection parentNode,
            ActionEvent event, BackupPoliciesView activeView) throws PortalException {
        boolean isError = false;
        boolean isEmpty = false;
        ArrayList selectedVMs = browseDialog.getSelectedVms();
        Iterator it = selectedVMs.iterator();
        Properties snapArg = parentNode.getAttributes().getSnapshotMethodArgs();
        boolean isHyperV = (parentNode.getAttributes().isUseHyperVMachine());
        // Selects which VM property becomes the client name: 0 host name, 1 VM name, 2 BIOS UUID,
        // 3 DNS name, 4 instance UUID. It stays -1 when the snapshot arguments lack the key or
        // hold a non-number, and that value, like any value outside 0-4, falls to the default
        // case, which keeps the host name set below.
        int nameValue = -1;
        StringBuffer errorMessage = new StringBuffer();
        VmMachineInfo vmInfo;
        String invalidChars = "";
        StringBuffer invalidMessage = new StringBuffer();
        StringBuffer duplicateMessage = new StringBuffer();

        if (snapArg == null) {
            nameValue = 0;
        } else {
            String str = (String) snapArg
                    .get(FrozenImageAgent.KEY_VM_BACKUP_CLIENT_NAME);
            if (null != str) {
                try {
                    nameValue = Integer.parseInt(str);
                } catch (NumberFormatException exp) {
                    debugPrintln(16, "processAddClientNodeResults(ClientNode): new client insertion failed values: "
                            + str + ", " + exp.getMessage());
                }
            }
        }
        it = selectedVMs.iterator();
        while (it.hasNext()) {
            vmInfo = (VmMachineInfo) it.next();
            String clientName = vmInfo.getHostName();
            switch (nameValue) {
            case 0:
                clientName = vmInfo.getHostName();
                break;
            case 1:
                clientName = vmInfo.getVirtualMachineName();
                break;
            case 2:
                clientName = vmInfo.getVmBIOSUUID();
                break;
            case 3:
                clientName = vmInfo.getDnsName();
                break;
            case 4:
                clientName = vmInfo.getVmInstanceUUID();
                break;
            default:
                break;
            }
            ClientNode node;
            int pos = -1;
            if (clientName != null && !"".equalsIgnoreCase(clientName)) {
                // A name already under this client collection is reported as a duplicate only when
                // the browse dialog's client-name list does not contain it. Otherwise the name is
                // skipped without any message.
                if (parentNode.findChildrenWithName(clientName, false).hasMoreElements()) {
                    // the client is already added to the list
                    String[] existingClients = browseDialog.getClientNames();
                    List<String> existingClientList = new ArrayList<String>(Arrays.asList(existingClients));
                    if (false == existingClientList.contains(clientName)) {
                        duplicateMessage.append(clientName);
                        duplicateMessage.append(", ");
                        isError = true;
                    }
                } else if ((pos = ValidateClientName(clientName, isHyperV)) != -1) {
                    invalidMessage.append(clientName);
                    invalidMessage.append("\n");
                    String clientNameConverted = clientName.trim();
                    clientNameConverted = clientNameConverted.replaceAll(" ", "%20");
                    // Each offending character is listed once. Names "a_b" and "c_d" rejected at
                    // '_' add "_, " only once.
                    if (invalidChars.indexOf(clientNameConverted.charAt(pos)) == -1)
                        invalidChars = invalidChars + clientNameConverted.charAt(pos) + ", ";
                    isError = true;
                } else if (clientName.lastIndexOf(".") == clientName.length() - 1) {
                    invalidMessage.append(clientName);
                    invalidMessage.append("\n");
                    invalidChars = invalidChars + PERIOD_CLIENT_NAME + ", ";
                    isError = true;
                } else if (clientName.indexOf("-") == 0) {
                    invalidMessage.append(clientName);
                    invalidMessage.append("\n");
                    invalidChars = invalidChars + LEADING_HYPHEN_CLIENT_NAME + ", ";
                    isError = true;
                } else {
                    if (Debug.doDebug(16)) {
                        debugPrintln(16, "processAddClientNodeResults(ClientNode): new node values: "
                                + clientName + ", " + vmInfo.getVmHardware() + ", "
                                + vmInfo.getVmOS());
                    }
                    if (clientName != null && !clientName.equals("")) {
                        // The node name keeps spaces as %20, the same form the VMware validation
                        // used.
                        node = new ClientNode((clientName.replaceAll(" ", "%20")));
                        node.setHardware(vmInfo.getVmHardware());
                        node.setOS(vmInfo.getVmOS());
                        // Any view that is not a BackupPoliciesPanel is cast to
                        // BackupPolicyEditDialog, so callers must pass one of those two types.
                        if (activeView instanceof BackupPoliciesPanel)
                            addClientToUIModel(parentNode, node,(BackupPoliciesPanel) activeView);
                        else
                            addClientToUIModel(parentNode, node,(BackupPolicyEditDialog) activeView);
                    }
                }

            } else {
                // Null and empty names produce one generic message, not a per-name entry.
                isEmpty = true;
                isError = true;
            }
        }

        // error handling
        if (isError) {
            if (isEmpty) {
                if (browseDialog.isBrowseRadioButtonSelected()) {
                    errorMessage.append(SharedUtil.format(EMPTY_CLIENT_NAMES_ERR_MSG_WITH_PARAM,
                            browseDialog.getClientNameUsage()));
                    errorMessage.append("\n");
                } else {
                    errorMessage.append(SharedUtil.format(EMPTY_CLIENT_NAME_ERR_MSG_WITH_PARAM,
                            browseDialog.getClientNameUsage()));
                }
            }
            if (duplicateMessage.length() > 0) {
                errorMessage
                        .append(SharedUtil.format(DUPLICATE_CLIENT_NAME_ERR_MSG_WITH_PARAM,
                                duplicateMessage.substring(0, duplicateMessage.lastIndexOf(", "))));
                errorMessage.append("\n");
            }
            if (invalidMessage.length() > 0) {
                errorMessage.append(SharedUtil.format(INVALID_CHAR_IN_CLIENT_NAME_MSG,
                        invalidChars.substring(0, invalidChars.lastIndexOf(", "))));
                if (browseDialog.isBrowseRadioButtonSelected()) {
                    // The list of rejected names is shown only in browse mode. The other mode
                    // shows just the rejected characters.
                    errorMessage.append(INVALID_CLIENT_NAME);
                    errorMessage.append(invalidMessage);
                    errorMessage.append("\n");
                }
            }
        }

        // close dialog
        if (browseDialog.isBrowseRadioButtonSelected()) {
            browseDialog.setVisible(false);
            if (isError) {
                AttentionDialog.showMessageDialog(browseDialog.getParent(), errorMessage
                        .toString(), VM_OPTION_SELECTION_TITLE, 0);
            }
        } else {
            if (isError) {
                ErrorDisplayUtil.showErrorMessage(browseDialog, errorMessage.toString());
                browseDialog.setFocus();
            } else {
                browseDialog.setVisible(false);
            }

        }

    }

    /**
     * Returns -1 when the name is valid, otherwise the parse position where validation stopped.
     * Hyper-V names are checked trimmed as they are, VMware names trimmed with spaces replaced by
     * %20.
     */
    private int ValidateClientName(String clientName, boolean isHyperV) {
        boolean isValid = true;
        ParsePosition parsePosition = new ParsePosition(0);
        clientName = clientName.trim();
        if (isHyperV) {
            isValid = hostNameValidator.isValidHyperVDisplayName(clientName, parsePosition);
        } else {
            clientName = clientName.replaceAll(" ", "%20");
            isValid = hostNameValidator.isValidVMwareDisplayName(clientName, parsePosition);
        }
        return isValid ? -1 : parsePosition.getIndex();
    }

    /**
     * Update added client info to PolicyPortal cache.
     */
    void updateClientToCache(ClientInfo clientInfo, PolicyInfo policy, DefaultPolicyResources policyResources) {
        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
        portalFriend.addClientToCache(policy, clientInfo);
    }

    /**
     * Adds the client of the given node to the policy, or to the new-client
     * list when the policy is being edited in an EditClassDialog.
     */
    private void addClientToUIModel(ClientCollection clientCollectionNode, ClientNode node,
            BackupPolicyEditDialog editDialog) throws PortalException {

        DefaultPolicyResources policyResources = (DefaultPolicyResources) clientCollectionNode
                .getPolicyResources();
        ClientInfo clientInfo = PolicyClientHelper.INSTANCE.createClientInfo(node);
        PolicyInfo policy = ((ClassNodeInfoModel) clientCollectionNode.getClassNode().getModel())
                .getInfo();

        // Inside an EditClassDialog, whether as the dialog itself or as its parent, the client is
        // only queued on the new-client list. Elsewhere it is created through the portal at once.
        // Both paths update the cache below.
        if ((editDialog.getParent() instanceof EditClassDialog) || (editDialog instanceof EditClassDialog)) {
            // add client info to the new-client list
            BackupPolicyManagerHelper.INSTANCE.addClientToNewList(policy
                    .getPolicyName(), clientInfo);
        } else {
            // call CyviRa portal to add a client
            getPolicyPortal(policyResources).createClient(policy, clientInfo, false);
            // update client node
            AttributesNode attributesNode = clientCollectionNode.getAttributes();
            if (attributesNode != null) {
                // Copies the policy's generation, as it stands after the portal call, onto the
                // attributes node.
                attributesNode.setGeneration(policy.getAttributes().getGeneration());
            }
        }

        updateClientToCache(clientInfo, policy, policyResources);

    }
    private void addClientToUIModel(ClientCollection clientCollectionNode, ClientNode node,
            BackupPoliciesPanel editDialog) throws PortalException {

        DefaultPolicyResources policyResources = (DefaultPolicyResources) clientCollectionNode
                .getPolicyResources();
        ClientInfo clientInfo = PolicyClientHelper.INSTANCE.createClientInfo(node);
        PolicyInfo policy = ((ClassNodeInfoModel) clientCollectionNode.getClassNode().getModel())
                .getInfo();
        // call CyviRa portal to add a client
        getPolicyPortal(policyResources).createClient(policy, clientInfo, false);
        // update client node
        AttributesNode attributesNode = clientCollectionNode.getAttributes();
        if (attributesNode != null) {
            attributesNode.setGeneration(policy.getAttributes().getGeneration());
        }

        updateClientToCache(clientInfo, policy, policyResources);

    }

    /**
     * Show Add Client Failed message.
     *
     * @param message
     * @param parentDialog
     * @param title
     * @param errorMsg
     * @param statusCode
     */
    @Override
    public void showAddClientFailedMessage(String message, Dialog parentDialog, String title,
            String errorMsg, int statusCode) {

        // Message arguments: {0} is the status code, {1} the error text.
        String[] args = new String[2];
        args[0] = String.valueOf(statusCode);
        args[1] = errorMsg;
        if (message == null)
            message = ADD_CLIENT_FAILED_MSG;
        ErrorDisplayUtil.showErrorMessage(parentDialog, format(message, args), title);
    }

    /**
     * Show Add Client Failed message.
     *
     * @param message
     * @param command
     * @param parentDialog
     * @param title
     */
    public void showAddClientFailedMessage(String message, AddClientCommand command,
            Dialog parentDialog, String title) {

        String[] args = new String[2];
        args[0] = String.valueOf(command.returnCode);
        args[1] = command.commandErrorMessage;
        if (message == null)
            message = ADD_CLIENT_FAILED_MSG;
        ErrorDisplayUtil.showErrorMessage(parentDialog, format(message, args), title);
    }

    /**
     * Process a request to add one or more client nodes to a policy (batch
     * add).
     *
     * @param serverName
     *            the name of the master server
     * @param className
     *            the name of the policy to add the client to
     * @param nodes
     *            the nodes to add
     * @param activeView
     *            the view that originated the request
     * @param attributesNode
     *            the attributes node (used to "fix up" the generation number)
     */
    @Override
    public boolean execAddClients(String serverName, String className,
            ClientNode[] nodes, BackupPoliciesView activeView,
            AttributesNode attributesNode) {

        // All nodes are assumed to share the parent of nodes[0], so the array must be non-empty.
        // Success depends on whether createClient threw. Only the last failing code and message
        // survive.
        boolean success = true;
        String lastErrorMessage = "";
        int errorReturnCode = 0;

        DefaultPolicyResources policyResources = (DefaultPolicyResources) attributesNode
                .getPolicyResources();
        IPolicyPortal policyDelegate = getPolicyPortal(policyResources);

        ClientCollection parentNode = (ClientCollection) nodes[0].getParent();
        PolicyInfo policyInfo = ((ClassNodeInfoModel) parentNode
                .getClassNode().getModel()).getInfo();

        ClientInfo clientInfo = new ClientInfo();

        // One ClientInfo instance is refilled for every node before each createClient call.
        for (int i = 0; i < nodes.length; i++) {
            ((AddClientCommand) addClient).serverName = serverName;
            addClient.className = className;

            // client info (Portal)
            clientInfo.setClientName(nodes[i].toString());
            clientInfo.setHardware(nodes[i].getHardware());
            clientInfo.setOS(nodes[i].getOS());

            addClient.setGeneration(attributesNode.getGeneration());

            // add the client through the policy portal
            try {
                policyDelegate.createClient(policyInfo, clientInfo, false);
            } catch (PortalException exception) {
                ErrorDisplayUtil.showErrorMessage(activeView, exception.getLocalizedMessage());
                exception.printStackTrace();
                // set success to false and save off the last error code
                // and message so it can be displayed to the user below
                success = false;
                lastErrorMessage = exception.getMessage();
                errorReturnCode = exception.getStatusCode();
            }
        }

        // The generation is raised once, and only when every node succeeded.
        if (!success) {
            // set the command error message that corresponds to the last
            // error code
            addClient.commandErrorMessage = lastErrorMessage;
            addClient.returnCode = errorReturnCode;
        } else {
            // update generation
            attributesNode.setGeneration(attributesNode.getGeneration() + 1);
        }

        return success;
    }

    /**
     * Returns one flag per node. New clients are added through execCommand, while names already in
     * the policy go through the update list and updateClientToDB. Failures are logged with
     * PASTE_ERROR, not shown in a dialog.
     */
    private boolean[] execAddClients(String serverName, String className,
            ClientNode[] nodes, BackupPoliciesView activeView,
            BackupPoliciesMessageLogger messageLogger, AttributesNode attributesNode) {

        boolean[] success = new boolean[nodes.length];

        ClientInfo[] clientInfos = new ClientInfo[nodes.length];

        for (int i = 0; i < nodes.length; i++) {
            ((AddClientCommand) addClient).serverName = serverName;
            addClient.className = className;

            // client info (Portal)
            clientInfos[i] = new ClientInfo();
            clientInfos[i].setClientName(nodes[i].toString());
            clientInfos[i].setHardware(nodes[i].getHardware());
            clientInfos[i].setOS(nodes[i].getOS());

            addClient.setGeneration(attributesNode.getGeneration());
            addClient.clientInfo = clientInfos[i];

            if (!(attributesNode.getClassNode().getClients()
                    .findChildrenWithName(nodes[i].toString()).hasMoreElements())) { // client does not exist

                // execute command
                execCommand(addClient, activeView);

                if (addClient.returnCode != 0) {
                    success[i] = false;
                    // PASTE_ERROR arguments: {0} object kind, {1} client name, {2} return code,
                    // {3} error text.
                    String[] args = new String[4];
                    args[0] = CLIENT_LOWERCASE_STRING;
                    args[1] = nodes[i].toString();
                    args[2] = String.valueOf(addClient.returnCode);
                    args[3] = addClient.commandErrorMessage;
                    messageLogger.logMessage(0, format(
                            PASTE_ERROR, args));
                } else {
                    success[i] = true;
                }
                // update generation
                attributesNode.setGeneration(attributesNode.getGeneration() + 1);
            } else {
                // client exist
                BackupPolicyManagerHelper.INSTANCE.addClientToUpdateList(
                        addClient.className, addClient.clientInfo);
                try {
                    BackupPolicyManagerHelper.INSTANCE.updateClientToDB(attributesNode);
                    success[i] = true;
                } catch (PortalException e) {
                    success[i] = false;
                    String[] args = new String[4];
                    args[0] = CLIENT_LOWERCASE_STRING;
                    args[1] = nodes[i].toString();
                    args[2] = String.valueOf(e.getStatusCode());
                    args[3] = e.getLocalizedMessage();
                    messageLogger.logMessage(0, format(
                            PASTE_ERROR, args));
                }
            }

        }
        return success;
    }

    /**
     * Process a request to insert a node.
     *
     * @param parentNode
     *            the node's parent
     * @param sibling
     *            the sibling where the node will be inserted
     * @param activeView
     *            the active view that generated the request
     */
    @Override
    public void insertNode(BackupPolicyParentNode parentNode,
            BackupPolicyNode sibling, BackupPoliciesView activeView) {

        // Unexpected situation. This method is not supported.
        debugPrintln(16, "insertNode() called. Node insertion not supported: parent = " + (parentNode == null ? "null" : parentNode.getClass().getName()) + ", " + "sibling = " + (sibling == null ? "null" : sibling.getClass().getName()));
    }

    /**
     * Process a request to insert (and initialize) a list of file nodes into
     * the file selection list.
     *
     * @param parentNode
     *            the parent node to associate these file nodes with.
     * @param siblings
     *            the file nodes to be inserted.
     * @param activeView
     *            the panel that originated the request.
     */
    @Override
    public void insertNode(FileCollection parentNode, FileNode[] siblings,
            BackupPoliciesView activeView) {

        if (Debug.doDebug(16)) {
            debugPrintln(16, "insertNode(FileCollection, FileNode[])");
        }
        ClassNode classNode = parentNode.getClassNode();
        AttributesNode attributes = classNode.getAttributes();
        String[] args = { parentNode.getClassName() };
        String title = format(INSERT_BACKUP_SELECTION_TITLE, args);

        // Nothing is inserted unless the user confirms changes to an automatically managed policy.
        if (confirmModifyAutoManaged(activeView, title, attributes)) {
            if (parentNode.useExchangeFileDialog()) {
                addNewChildNode(parentNode, activeView);
            } else {
                Window parentWindow = activeView.getParentWindow();
                int selListType = attributes.getBackupSelectionListType();

                EditFileDialog insertFileDialog;
                int classType = attributes.getClassType();
                // The parent window must be a Frame or a Dialog, because any other window type
                // fails the cast in the else branch.
                if (parentWindow instanceof Frame) {
                    insertFileDialog = new EditFileDialog((Frame) parentWindow, title,
                            classType, attributes.isGranularRestore(),
                            2, "", selListType, activeView.getUIArgumentSupplier(),
                            classNode.getClients());
                } else {
                    insertFileDialog = new EditFileDialog((Dialog) parentWindow,
                            title, classType, attributes.isGranularRestore(),
                            2, "", selListType, activeView.getUIArgumentSupplier(), classNode.getClients());
                }

                insertFileDialog.initialize(parentNode);

                insertFileDialog.addActionListener(new ButtonAdapter() {
                    @Override
                    public void buttonClicked(ActionEvent e) {
                        // The first sibling is the reference position for the insert, so siblings
                        // must hold at least one node when the dialog reports.
                        processAddInsertFileNodeResults(insertFileDialog, parentNode,
                                siblings[0], e, activeView);
                    }
                });
                insertFileDialog.setVisible(true);
                // For a modal dialog, setVisible blocks until it closes, so it can be disposed
                // here. A non-modal dialog stays alive for its listener.
                if (insertFileDialog.isModal()) {
                    insertFileDialog.dispose();
                }
            }
        }
    }

    /**
     * Process a request to delete a node.
     *
     * @param node
     *            the node to be deleted
     * @param activeView
     *            the active view that generated the request
     */
    @Override
    public void deleteNode(BackupPolicyNode node, BackupPoliciesView activeView) {

        // Unexpected situation. This method is not supported.
        debugPrintln(16, "deleteNode() called. Node delete not supported: "
                + node.getClass().getName());
    }

    /**
     * Process a request to delete a set of class nodes.
     *
     * @param classNodes
     *            the class nodes to be deleted
     * @param activeView
     *            the active view that generated the request
     */
    @Override
    public void deleteNode(ClassNode[] classNodes, BackupPoliciesView activeView) {

        // Processing happens in a separate thread
        if (deleteConfirmed(classNodes, activeView)) {
            // The lock covers only closing dialogs and starting tasks. The deletes themselves run
            // in the background after it is released.
            synchronized (deleteThreadLock) {

                Window parentWindow = activeView.getParentWindow();
                parentWindow.setCursor(WAIT_CURSOR);

                // make sure that we close all "edit class" windows that are
                // going to be removed
                String serverName = null;
                String title = null;
                DefaultPolicyResources policyResources = null;
                for (int i = 0; i < classNodes.length; i++) {
                    title = format(CHANGE_CLASS_TITLE,
                            new String[] { classNodes[i].getClassName() });
                    policyResources = (DefaultPolicyResources) classNodes[i]
                            .getPolicyResources();
                    serverName = policyResources.getServerName();
                    // Open edit dialogs are looked up by their title followed by the server name,
                    // so the key must be built the same way as when the dialog was registered.
                    EditClassDialog changeClassDialog = PolicyDialogManager
                            .getEditClassDialog(title + serverName);
                    if (changeClassDialog != null) {
                        changeClassDialog.setVisible(false);
                        changeClassDialog.dispose();
                    }

                    DeleteNodeInBackground deleteThread = new DeleteNodeInBackground(
                            this, classNodes[i], activeView, classNodes.length);
                    deleteThread.execute();
                }
            }
        }
    }

    /**
     * Process a request to delete a set of schedule nodes.
     *
     * @param scheduleNodes
     *            the schedule nodes to be deleted
     * @param activeView
     *            the active view that generated the request
     */
    @Override
    public void deleteNode(ScheduleNode[] scheduleNodes,
            BackupPoliciesView activeView) {

        // Null or empty arrays are ignored without asking for confirmation.
        if (scheduleNodes != null && scheduleNodes.length > 0
                && deleteConfirmed(scheduleNodes, activeView)) {
            deleteSchedules(scheduleNodes, activeView);
        }
    }

    /**
     * An empty or null array does nothing. Inside an EditClassDialog no server call is made:
     * schedules are only queued for deletion and dropped from the cache. Otherwise each node is
     * deleted on the server one at a time.
     */
    private void deleteSchedules(ScheduleNode[] nodes, BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "deleteSchedule(ScheduleNode)");
        }

        if (nodes == null || nodes.length == 0) {
            return;
        }

        if (activeView instanceof EditClassDialog) {

            // The delete list is filled before the cache entry is removed. Later nodes are still
            // handled even if one policy has no cache entry.
            for (ScheduleNode node : nodes) {
                PolicyInfo policy = ((ClassNodeInfoModel) node.getClassNode().
                    getModel()).getInfo();
                DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();

                PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
                ScheduleInfo schedls = ((ScheduleNodeInfoModel) node.getModel()).getInfo();
                BackupPolicyManagerHelper.INSTANCE.addScheduleToDeleteList(policyResources, policy, schedls);
                portalFriend.removeScheduleFromCache(policy,
                    new ScheduleInfo[]{schedls});
            }

        } else {
            // One command object serves every node. doCleanup at the end of each pass resets it
            // for the next node.
            DeleteScheduleCommand deleteScheduleCommand = new
                DeleteScheduleCommand();

            for (int i = 0; i < nodes.length; i++) {
                // The cursor is taken and set again for each node. It is put back before any error
                // dialog, so the user never sees a wait cursor over a message box.
                Window parentWindow = activeView.getParentWindow();
                Cursor saveCursor = parentWindow.getCursor();
                parentWindow.setCursor(WAIT_CURSOR);

                ScheduleNode node = nodes[i];
                DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();
                AttributesNode attributesNode = node.getClassNode().
                    getAttributes();

                // A server exception is caught here rather than passed up. One failing schedule
                // only produces a message and the loop goes on to the next node.
                PortalException serverException = null;
                boolean success = false;
                
                try {
                    success = execDeleteSchedule(deleteScheduleCommand,
                            policyResources.getServerName(),
                            node.getClassName(),
                            node.getNodeString(),
                            activeView,
                            attributesNode);
                } catch (PortalException ex) {
                    serverException = ex;
                }
                
                parentWindow.setCursor(saveCursor);

                // A failed or refused delete leaves the cache untouched, so the schedule stays
                // visible in the view.
                if ((serverException != null) || !success) {
                    String msg = null;
                    if (serverException != null) {
                        // Arguments are the schedule name and the server's localized message, in
                        // that order.
                        Object[] args = new String[]{node.getNodeString(), serverException.getLocalizedMessage()};
                        msg = format(DELETE_NAMED_SCHEDULE_SERVER_EXCEPTION_MSG, args);
                    } else {
                        Object[] args = new String[]{node.getNodeString(), String.valueOf(deleteScheduleCommand.returnCode), deleteScheduleCommand.commandErrorMessage};
                        msg = format(DELETE_NAMED_SCHEDULE_FAILED_MSG, args);
                    }

                    ErrorDisplayUtil.showErrorMessage(activeView, msg);
                } else {
                    PolicyInfo policy = ((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo();
                    ScheduleInfo schedule = ((ScheduleNodeInfoModel) node.getModel()).getInfo();
                    PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);

                    portalFriend.removeScheduleFromCache(policy, new ScheduleInfo[]{schedule});
                }
                deleteScheduleCommand.doCleanup();
            }
        }

    }

    /**
     * Same as the six-argument form, but with a fresh command object for a single delete.
     */
    private boolean execDeleteSchedule(String serverName,
                                          String className,
                                          String scheduleName,
                                          BackupPoliciesView activeView,
                                          AttributesNode attributesNode) throws PortalException {
        return execDeleteSchedule(new DeleteScheduleCommand(), serverName, className, scheduleName, activeView, attributesNode);
    }

    /**
     * Returns false without contacting the server when the node's model has no policy info. A
     * PortalException is thrown on again after success is cleared, and the node's generation is
     * left as it was.
     */
    private boolean execDeleteSchedule(DeleteScheduleCommand command,
                                          String serverName,
                                          String className,
                                          String scheduleName,
                                          BackupPoliciesView activeView,
                                          AttributesNode attributesNode) throws PortalException {

        boolean success = false;
        DefaultPolicyResources policyResources = (DefaultPolicyResources) attributesNode.getPolicyResources();
        PolicyInfo policy = ((ClassNodeInfoModel) attributesNode.
            getClassNode().getModel()).getInfo();
        if (policy == null) {
            return success;
        }
        ScheduleInfo scheduleInfo = new ScheduleInfo(scheduleName);
        // The policy is sent with the generation the attributes node last saw, so the server can
        // judge the delete against that state of the policy.
        policy.getAttributes().setGeneration(attributesNode.getAttributes().
            getGeneration());
        
        try {
            success = getPolicyPortal(policyResources).deleteSchedule(policy, new ScheduleInfo[]{scheduleInfo});
        } catch (PortalException e) {
            success = false;
            throw e;
        }
        
        // Only a successful delete copies the policy's new generation back to the node. A later
        // edit then sends the value the server now holds.
        if (success) {
            attributesNode.setGeneration(policy.getAttributes().getGeneration ());
        }

        return success;
    }

    /**
     * The parent must be a Dialog, otherwise IllegalArgumentException. When a schedule with this
     * name already exists in the model, its node is reused. At commit time that identity makes the
     * change command run instead of the add command.
     */
    void addNewDSSUSchedule(final String scheduleName, Window parentWindow, final DSSUScheduleModel model, final Subject subject, UIArgumentSupplier argumentSupplier, final DSSUScheduleEditorCallback callback, final DSSUScheduleEditorImpl dssuScheduleEditor, ScheduleNode modifiedSchedule) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "addNewDSSUSchedule()");
        }

        if (parentWindow instanceof Dialog) {
            // Check to see if schedule is already in use
            ScheduleNode temp = model.findDSSUSchedule(scheduleName);

            final ScheduleNode scheduleNode;
            if (temp != null) {
                if (Debug.doDebug(16)) {
                    debugPrintln(16, "addNewDSSUSchedule(): schedule already exists");
                }
                scheduleNode = temp;
            } else {
                scheduleNode = new ScheduleNode(scheduleName);
            }

            final EditDSSUScheduleDialog editDSSUScheduleDialog = new EditDSSUScheduleDialog((Dialog) parentWindow, argumentSupplier, this, ssListProvider);
            DefaultPolicyResources policyResources = (DefaultPolicyResources) model.getPolicyResources();
            String serverName = policyResources.getServerName();
            StorageUnitDataProvider listStorageUnits = refreshStorageUnitList(serverName, editDSSUScheduleDialog);
            // A non-null modifiedSchedule holds values the user entered in an earlier pass of this
            // dialog. It fills the editor in place of the model's values.
            if (modifiedSchedule != null) {
                DSSUHelper.INSTANCE.initializeDSSUScheduleEditor(editDSSUScheduleDialog, scheduleName, modifiedSchedule, model, listStorageUnits);
            } else {
                DSSUHelper.INSTANCE.initializeDSSUScheduleEditor(editDSSUScheduleDialog, scheduleName, model, listStorageUnits);
            }
            editDSSUScheduleDialog.setTitle(ADD_DSSU_SCHEDULE_TITLE);
            editDSSUScheduleDialog.setServerName(serverName);
            // The adapter passes itself along so processAddOrChangeDSSUScheduleNodeResults can
            // detach it when the dialog is dismissed.
            editDSSUScheduleDialog.addActionListener(new ButtonAdapter() {
                public void buttonClicked(ActionEvent e) {
                    processAddOrChangeDSSUScheduleNodeResults(OperationKey.NEW, scheduleName, scheduleNode, model, subject, editDSSUScheduleDialog, callback, dssuScheduleEditor, this);
                }
            });
            editDSSUScheduleDialog.setVisible(true);
        } else {
            throw new IllegalArgumentException("The parentWindow parameter to addSchedule() must be a Dialog");
        }
    }

    /**
     * Result 0 validates and commits, 2 shows help and keeps the dialog open, and any other value
     * cancels. If validation fails, nothing happens and the dialog stays up for correction.
     */
    void processAddOrChangeDSSUScheduleNodeResults(OperationKey operation, final String scheduleName, final ScheduleNode scheduleNode, final DSSUScheduleModel model, final Subject subject, final EditDSSUScheduleDialog editDSSUScheduleDialog, final DSSUScheduleEditorCallback editorCallback, final DSSUScheduleEditorImpl dssuScheduleEditor, final ActionListener listener) {
        int result = editDSSUScheduleDialog.getResult();

        if (Debug.doDebug(16)) {
            debugPrintln(16, "processAddScheduleNodeResults(): result = " + result);
        }

        if (result == 0) {

            boolean success = editDSSUScheduleDialog.validateInput();

            if (success) {
                if (Debug.doDebug(16)) {
                    debugPrintln(16, "processAddOrChangeDSSUScheduleNodeResults(): new schedule value: " + scheduleName);
                }
                // A fresh node holds the entered values and is stored on the editor before the
                // dialog is disposed. The editor can then fill a later dialog with them.
                ScheduleNode modifiedSchedule = new ScheduleNode(scheduleName);
                DSSUHelper.INSTANCE.applyDSSUScheduleChanges(modifiedSchedule, editDSSUScheduleDialog);
                dssuScheduleEditor.setModifiedSchedule(modifiedSchedule);
                dismissDialog(editDSSUScheduleDialog, listener);
                editDSSUScheduleDialog.dispose();

                // The dialog is read again inside commitEdit after it has been disposed. Its
                // getters must therefore keep their values after dispose.
                editorCallback.editSelected(new DSSUScheduleEditSession() {
                    
                    @Override
                    public void commitEdit(final DSSUScheduleCommitCallback commitCallback) {
                        try {
                            EditDSSUScheduleCommandI command;
                            // Add or change is decided when the commit runs, not when the dialog
                            // closed. If the model was refreshed in between and now holds another
                            // instance under this name, the add command is chosen.
                            if (model.findDSSUSchedule(scheduleName) == scheduleNode) {
                                command = new ChangeDSSUScheduleCommand();
                            } else {
                                command = new AddDSSUScheduleCommand();
                            }
                            addOrChangeDSSUSchedule(operation, command, scheduleName, scheduleNode, model, subject, editDSSUScheduleDialog, commitCallback);
                        } catch (final ServerException sx) {
                            // Only this synchronous failure is posted to the event queue. Failures
                            // reported from command callbacks call commitCallback directly on
                            // whatever thread delivers them.
                            EventQueue.invokeLater(new Runnable() {
                                @Override
                                public void run() {
                                    commitCallback.failure(sx);
                                }
                            });
                        }
                    }
                    
                    @Override
                    public void cancelEdit() {
                    }

                });
            }



        } else if (result == 2) {

            showHelp(editDSSUScheduleDialog.getHelpID(), editDSSUScheduleDialog);

        } else { // Cancel

            dismissDialog(editDSSUScheduleDialog, listener);
            editDSSUScheduleDialog.dispose();
            editorCallback.editCanceled();

        }
    }

    private void addOrChangeDSSUSchedule(OperationKey operation, EditDSSUScheduleCommandI addOrChangeCommand, String scheduleName, ScheduleNode scheduleNode, DSSUScheduleModel model, Subject subject, ScheduleEditor editor, DSSUScheduleCommitCallback commitCallback) throws ServerException {

        // The two getDaysOfMonth calls and the two getDaysOfWeek calls map, in order, to the days
        // and xdays parameters below. The alternate read server is sent only when its use is
        // checked, otherwise null.
        addOrChangeDSSUSchedule(operation,
                addOrChangeCommand,
                scheduleName,
                scheduleNode,
                model,
                subject,
                editor.getFrequency(),
                editor.getStorageUnits(),
                editor.getVolumePools(),
                editor.getCopyCount(),
                editor.getFailOnError(),
                editor.getDuplicationPriority(),
                editor.getUseAlternateReadServer() ? editor.getSelectedAlternateReadServer() : null,
                editor.isCalendarSelected(),
                editor.getExcludeDates(),
                editor.getIncludeDates(),
                editor.getDaysOfMonth((short) 1),
                editor.getDaysOfMonth((short) 2),
                editor.getDaysOfWeek((short) 1),
                editor.getDaysOfWeek((short) 2),
                editor.isRetryAfterRundayAllowed(),
                editor.getScheduleStartTimes(),
                editor.getScheduleDurations(),
                commitCallback,
                editor.getShareGroups());
    }

    /**
     * Only the add or change command is started here. The window command is chained from its
     * callback, so start times and durations are sent only after the attributes were accepted. A
     * ServerException from starting the first command propagates to the caller.
     */
    private void addOrChangeDSSUSchedule(OperationKey operation, final EditDSSUScheduleCommandI addOrChangeCommand, final String scheduleName, final ScheduleNode scheduleNode, final DSSUScheduleModel model, final Subject subject, long frequency, String[] storageUnits, String[] volumePools, int copyCount, boolean[] failOnError, int duplicationPriority, String alternateReadServer, boolean calendarSelected, Date[] excludeDates, Date[] includeDates, int[] daysOfMonth, int[] xdaysOfMonth, short[] daysOfWeek, short[] xdaysOfWeek, boolean retryAfterRundayAllowed, long[] startTimes, long[] durations, final DSSUScheduleCommitCallback commitCallback, String[] shareGroups) throws ServerException {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "addOrChangeDSSUSchedule(): " + scheduleName);
        }
        DefaultPolicyResources policyResources = (DefaultPolicyResources) model.getPolicyResources();
        final String serverName = policyResources.getServerName();
        // The rule comes from the model's hidden policy and is given to the add or change command
        // only.
        final ClassAttributeRule rule = model.getHiddenPolicy().getRule();
        final ChangeDSSUScheduleWindowCommand changeWindowCommand = new ChangeDSSUScheduleWindowCommand();

        class ChangeWindowCallback implements
            Command.ResultCallback {
            private ChangeDSSUScheduleWindowCommand changeWindowCommand;
            private ScheduleNode scheduleNode;
            private String scheduleName;
            private DSSUScheduleModel model;
            private Subject subject;
            private OperationKey operation;
            private EditDSSUScheduleCommandI addOrChangeCommand;
            private DSSUScheduleCommitCallback commitCallback;

            private ChangeWindowCallback(ChangeDSSUScheduleWindowCommand changeWindowCommand, DSSUScheduleModel model, String scheduleName, ScheduleNode scheduleNode, OperationKey operation, EditDSSUScheduleCommandI addOrChangeCommand, DSSUScheduleCommitCallback commitCallback, Subject subject) {
                this.changeWindowCommand = changeWindowCommand;
                this.model = model;
                this.scheduleName = scheduleName;
                this.scheduleNode = scheduleNode;
                this.operation = operation;
                this.addOrChangeCommand = addOrChangeCommand;
                this.commitCallback = commitCallback;
                this.subject = subject;
            }

            /**
             * Window changes and the model update happen only when the window command returns 0. A
             * non-zero code leaves the model untouched even though the attributes were already
             * sent.
             */
            public void commandFinished() {
                int returnCode = changeWindowCommand.getReturnCode();
                if (returnCode == 0) {
                    applyDSSUScheduleWindowChanges(scheduleNode, changeWindowCommand);
                    addDSSUScheduleToModel(operation, scheduleName, scheduleNode, model, addOrChangeCommand, changeWindowCommand);
                    EventQueue.invokeLater(new Runnable() {
                        public void run() {
                            commitCallback.success();
                        }
                    });
                } else {
                    // The raw return code and the command's message travel in the PortalException.
                    // The mapped reason code is passed alongside.
                    int reason = getDSSUCommandFailureReasonCode(returnCode);
                    commitCallback.failure(reason,new PortalException(returnCode, changeWindowCommand.getCommandErrorMessage ()));
                }
            }

            public void commandException(final ServerException sx) {
                commitCallback.failure(sx);
            }

            public void commandException(final Exception ex) {
                commitCallback.failure(ex);
            }

            public void commandInterruption(final InterruptedException iex) {
                commitCallback.failure(iex);
            }
        }

        class AddOrChangeCallback implements
            Command.ResultCallback {
            public void commandFinished() {
                int returnCode = addOrChangeCommand.getReturnCode();

                if (returnCode == 0) {
                    // Attributes go to the node the model currently holds under this name. A new
                    // schedule is not yet in the model, so it falls back to the edited node.
                    ScheduleNode newScheduleNode = model.findDSSUSchedule(scheduleName);
                    if (newScheduleNode == null) {
                        newScheduleNode = scheduleNode;
                    }
                    if (newScheduleNode != scheduleNode && Debug.doDebug(16)) {
                        debugPrintln(16, "addOrChangeDSSUSchedule(), AddOrChangeCallback: schedule node instance has changed, model may have been refreshed");
                    }
                    PolicyScheduleHelper.INSTANCE.applyDSSUScheduleAttributeChanges(newScheduleNode, frequency, storageUnits, volumePools, copyCount, failOnError, duplicationPriority, alternateReadServer, calendarSelected, excludeDates, includeDates, daysOfMonth, xdaysOfMonth, daysOfWeek, xdaysOfWeek, retryAfterRundayAllowed, shareGroups);

                    try {
                        // A failure to start the window command is reported here. success is then
                        // never called.
                        PolicyScheduleHelper.INSTANCE.execChangeDSSUScheduleWindow(changeWindowCommand, serverName, scheduleName, subject, startTimes, durations, new ChangeWindowCallback(changeWindowCommand, model, scheduleName, scheduleNode, operation, addOrChangeCommand, commitCallback, subject));
                    } catch (final ServerException sx) {
                        commitCallback.failure(sx);
                    }
                } else {
                    int reason = getDSSUCommandFailureReasonCode(returnCode);
                    commitCallback.failure(reason, new PortalException(returnCode, addOrChangeCommand.getCommandErrorMessage()));
                }
            }

            public void commandException(final ServerException sx) {
                commitCallback.failure(sx);
            }

            public void commandException(final Exception ex) {
                commitCallback.failure(ex);
            }

            public void commandInterruption(final InterruptedException iex) {
                commitCallback.failure(iex);
            }
        }
        // The add or change command also receives the edited node, alongside all the flattened
        // schedule values.
        PolicyScheduleHelper.INSTANCE.execAddOrChangeDSSUSchedule(addOrChangeCommand, scheduleNode, serverName, scheduleName, subject, frequency, storageUnits, volumePools, copyCount, failOnError, duplicationPriority, alternateReadServer, rule, calendarSelected, excludeDates, includeDates, daysOfMonth, xdaysOfMonth, daysOfWeek, xdaysOfWeek, retryAfterRundayAllowed, new AddOrChangeCallback(), shareGroups);
    }

    /**
     * Identity decides: when the model holds no node or a different instance under this name, the
     * node is added under the DSSU schedule collection. Otherwise the existing node is reported as
     * changed.
     */
    final void addDSSUScheduleToModel(final OperationKey operation, final String scheduleName, final ScheduleNode scheduleNode, final DSSUScheduleModel model, final EditDSSUScheduleCommandI addOrChangeCommand, final ChangeDSSUScheduleWindowCommand changeWindowCommand) {
        if (model.findDSSUSchedule(scheduleName) != scheduleNode) {
            ScheduleCollection parentNode = model.findDSSUScheduleCollection();
            model.addNode(parentNode, scheduleNode);
        } else {
            model.changeNode(scheduleNode);
        }
    }

    final void applyDSSUScheduleWindowChanges(ScheduleNode node, ChangeDSSUScheduleWindowCommand changeWindowCommand) {
        // The windows stored are the ones the window command sent, not values read back from the
        // server.
        node.setStartWindows(changeWindowCommand.startTimes, changeWindowCommand.durations);
    }

    /**
     * The parent must be a Dialog, otherwise IllegalArgumentException. A missing source schedule
     * throws DSSUScheduleEditorException with the new and old names, in that order. The edit
     * dialog is built before the source is looked up.
     */
    void copyDSSUSchedule(final String oldScheduleName, final String newScheduleName, Window parentWindow, final DSSUScheduleModel model, final Subject subject, UIArgumentSupplier argumentSupplier, final DSSUScheduleEditorCallback editorCallback, final DSSUScheduleEditorImpl dssuScheduleEditor, ScheduleNode modifiedSchedule) throws DSSUScheduleEditorException {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "copyDSSUSchedule()");
        }
        if (parentWindow instanceof Dialog) {
            final EditDSSUScheduleDialog editDSSUScheduleDialog = new EditDSSUScheduleDialog((Dialog) parentWindow, argumentSupplier, this, ssListProvider);
            ScheduleNode oldScheduleNode = model.findDSSUSchedule(oldScheduleName);
            if (oldScheduleNode != null) {
                // Check to see if schedule is already in use
                ScheduleNode temp = model.findDSSUSchedule(newScheduleName);

                final ScheduleNode newScheduleNode;
                if (temp != null) {
                    if (Debug.doDebug(16)) {
                        debugPrintln(16, "copyDSSUSchedule(): schedule already exists");
                    }
                    newScheduleNode = temp;
                } else {
                    newScheduleNode = new ScheduleNode(newScheduleName);
                }

                // The source settings are copied onto the target before the dialog opens. When the
                // target already exists in the model, that node is overwritten now, and cancelling
                // does not restore it.
                oldScheduleNode.copySchedule(newScheduleNode);
                DefaultPolicyResources policyResources = (DefaultPolicyResources) model.getPolicyResources();
                String serverName = policyResources.getServerName();

                StorageUnitDataProvider listStorageUnits = refreshStorageUnitList(serverName, editDSSUScheduleDialog);
                // Values from an earlier pass of the dialog take precedence over the freshly
                // copied node.
                if (modifiedSchedule != null) {
                    DSSUHelper.INSTANCE.initializeDSSUScheduleEditor(editDSSUScheduleDialog, newScheduleName, modifiedSchedule, model, listStorageUnits);
                } else {
                    DSSUHelper.INSTANCE.initializeDSSUScheduleEditor(editDSSUScheduleDialog, newScheduleName, newScheduleNode, model, listStorageUnits);
                }
                editDSSUScheduleDialog.setTitle(COPY_DSSU_SCHEDULE_TITLE);
                editDSSUScheduleDialog.setServerName(serverName);
                editDSSUScheduleDialog.addActionListener(new ButtonAdapter() {
                    public void buttonClicked(ActionEvent e) {
                        processAddOrChangeDSSUScheduleNodeResults(OperationKey.COPYTO, newScheduleName, newScheduleNode, model, subject, editDSSUScheduleDialog, editorCallback, dssuScheduleEditor, this);
                    }
                });
                editDSSUScheduleDialog.setVisible(true);
            } else {
                throw (new DSSUScheduleEditorException(SharedUtil.format(DSSU_COPY_SCHEDULE_DOESNT_EXIST_MSG, new String[]{newScheduleName, oldScheduleName})));
            }
        } else {
            throw new IllegalArgumentException("The parentWindow parameter to copySchedule() must be a Dialog");
        }

    }
    
    /**
     * Copy an existing Schedule to a Schedule with a new name. If a Schedule with
     * the new name already exists it is changed, otherwise a new one is added.
     * @param oldSchedName the name of the Schedule to copy
     * @param newSchedName the name of the target Schedule
     * @param model the DSSUScheduleModel defining the policy
     * @param subject The Subject representing the user
     * @param callback the object to be notified of the success of this operation
     * @exception vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditorException if the Schedule
     * to be copied does not exist.
     */
    void copyDSSUSchedule( String oldSchedName, String newSchedName, DSSUScheduleModel model, Subject subject,
            UIArgumentSupplier argumentSupplier,
            DSSUScheduleCommitCallback callback )
    throws DSSUScheduleEditorException, ServerException
    {
        if ( Debug.doDebug(16) )
            debugPrintln( 16, "copyDSSUSchedule() (no edit)" );

        // Only the source schedule must exist. The target is looked up separately to choose
        // between changing and adding.
        ScheduleNode oldSched = model.findDSSUSchedule( oldSchedName );
        if ( oldSched != null )
        {
            ScheduleNode temp = model.findDSSUSchedule( newSchedName );
            ScheduleNode newSched;
            EditDSSUScheduleCommandI command;
            
            // An existing target is overwritten in place through a change command, so copying onto
            // a name already in use never creates a second schedule with that name.
            if( temp != null )
            {
                //  A schedule of the same name already exists.
                if( Debug.doDebug(16) )
                    debugPrintln( 16, "copyDSSUSchedule(): schedule of same name already exists" );
                
                newSched = temp;
                command = new ChangeDSSUScheduleCommand();
            }
            else
            {
                newSched = new ScheduleNode( newSchedName );
                command = new AddDSSUScheduleCommand();
            }

            // Copy into the target first. Every value passed below is then read back from the
            // target, so the add or change carries the source's settings.
            oldSched.copySchedule( newSched );
            // Both branches pass OperationKey.NEW. Only the command type tells an add from a
            // change.
            addOrChangeDSSUSchedule( OperationKey.NEW, command, newSchedName, newSched, 
                    model, subject, 
                    newSched.getFrequency(), 
                    newSched.getStorageUnits(), newSched.getVolumePools(),
                    newSched.getCopyCount(), newSched.getFailOnError(),
                    newSched.getDuplicationPriority(),
                    newSched.getAlternateReadServer(),
                    newSched.isCalendarSelected(),
                    newSched.getExcludeDates(), newSched.getIncludeDates(),
                    newSched.getDaysOfMonth((short)1),
                    newSched.getDaysOfMonth((short)2),
                    newSched.getDaysOfWeek((short)1),
                    newSched.getDaysOfWeek((short)2),
                    newSched.isRetryAfterRundayAllowed(),
                    newSched.getStartTimes(), newSched.getDurations(), callback,
                    newSched.getShareGroups() );
            // The commit runs through the command and reports through the callback. Reaching here
            // does not mean it succeeded.
            return;
        }
        // Reached only when the source schedule is missing. The message takes the new name first,
        // then the old one.
        throw new DSSUScheduleEditorException( SharedUtil.format( DSSU_COPY_SCHEDULE_DOESNT_EXIST_MSG, new String[]{ newSchedName, oldSchedName } ) );
    }
    
    /**
     * Delete an existing Schedule.
     *
     * @param schedNode the node to be deleted
     * @param scheduleName the name of the Schedule
     * @param model the DSSUScheduleModel defining the policy
     * @param callback the object to be notified of the success of this operation
     */
    final Interruptible deleteDSSUSchedule( ScheduleNode schedNode,
        String scheduleName, DSSUScheduleModel model, Subject subject,
        DSSUScheduleCommitCallback callback )
    throws ServerException
    {
        // A single schedule is treated as a one-element batch, so it gets the same result handling
        // as a multi-delete.
        return deleteDSSUSchedules( new ScheduleNode[]{ schedNode },
            new String[]{ scheduleName }, model, subject,
            callback );
    }

    /**
     * Delete one or more existing Schedules.
     *
     * @param schedNodes the nodes to be deleted
     * @param scheduleNames the names of the Schedules
     * @param model the DSSUScheduleModel defining the policy
     * @param callback the object to be notified of the success of this operation
     */
    Interruptible deleteDSSUSchedules( ScheduleNode[] schedNodes,
        String[] scheduleNames, DSSUScheduleModel model, Subject subject,
        DSSUScheduleCommitCallback callback )
    throws ServerException
    {
        final DeleteDSSUScheduleCommand command = new DeleteDSSUScheduleCommand();
        command.setScheduleNames( scheduleNames );
        DefaultPolicyResources policyResources = (DefaultPolicyResources) model.getPolicyResources();
    	// The command goes to the server named by the model's policy resources, which must be a
    	// DefaultPolicyResources.
    	command.serverName = policyResources.getServerName();
        
        // Each outcome (finished, server error, other error, interruption) passes to exactly one
        // handler, and each handler ends in exactly one callback call.
        Command.ResultCallback dcbCallback = new Command.ResultCallback()
        {
            public void commandFinished()
            {
                processDeleteDSSUScheduleResults( schedNodes, scheduleNames,
                    model, command, callback );
            }
            
            public void commandException( ServerException sx )
            {
                processDeleteDSSUScheduleException( sx, schedNodes, scheduleNames,
                    model, command, callback );
            }
            
            public void commandException( Exception ex )
            {
                processDeleteDSSUScheduleException( ex, schedNodes, scheduleNames,
                    model, command, callback );
            }
            
            public void commandInterruption( InterruptedException iex )
            {
                processDeleteDSSUScheduleInterruption( iex, schedNodes,
                    scheduleNames, model, command, callback );
            }
        };
                
        // The returned Interruptible lets the caller cancel the running command. An interruption
        // comes back through commandInterruption.
        Interruptible interruptible = command.execCommand( subject, dcbCallback );
        return interruptible;
    }
    
    private void processDeleteDSSUScheduleResults( ScheduleNode[] scheds,
        String[] scheduleNames, DSSUScheduleModel schedModel,
        DeleteDSSUScheduleCommand command, DSSUScheduleCommitCallback callback )
    {
        // Stays null when no nodes were supplied or all were null. The model is then left
        // untouched, but the callback still fires.
        ScheduleNode[] schedsToRemove = null;
        if ( scheds != null && scheds.length > 0 )
        {
            //  drop null entries from the array provided by the caller
            ScheduleNode[] temp = new ScheduleNode[ scheds.length ];
            int count = 0;
            // scheduleNames is read at the same index as scheds, so it must be at least as long as
            // scheds.
            for ( int i = 0; i < temp.length; i++ )
            {
                ScheduleNode node = scheds[i];
                if ( node != null )
                {
                    temp[count] = node;
                    count++;
                }
                else
                {
                    if ( Debug.doDebug(8) )
                        debugPrintln( 8, "processDeleteDSSUScheduleResults(): " +
                            "ScheduleNode for " + scheduleNames[i] + " not found in the data model" );
                }
            }
            if ( count > 0 )
            {
                schedsToRemove = new ScheduleNode[ count ];
                System.arraycopy( temp, 0, schedsToRemove, 0, count );
            }
            else
            {
                if ( Debug.doDebug(8) )
                    debugPrintln( 8, "processDeleteDSSUScheduleResults(): " +
                        "none of the schedules to be deleted exist in the data model" );
            }
        }

        // A return code of 0 is the only full success. Only then are the nodes removed and success
        // reported.
        if ( command.returnCode == 0 )
        {
            //  Remove the ScheduleNodes from the model.
            if ( schedsToRemove != null && schedsToRemove.length > 0 )
                schedModel.removeNodes( schedsToRemove );

            callback.success();
        }
        else
        {
            int reason = getDSSUCommandFailureReasonCode( command.getReturnCode() );

            // the schedule no longer exists on the server, so drop it from the model as well
            if ( reason == 1 )
            {
                if ( schedsToRemove != null && schedsToRemove.length > 0 )
                    schedModel.removeNodes( schedsToRemove );
            }
            // The raw return code and error message are wrapped so the callback gets the server's
            // own status as well as the mapped reason.
            callback.failure( reason, new vrts.nbu.admin.icache.PortalException( command.returnCode, command.commandErrorMessage ) );
        }
    }
    
    /**
     * Map a command return code to a failure reason: 1 if the schedule does not exist,
     * 2 if the storage units do not exist, 0 otherwise.
     */
    final int getDSSUCommandFailureReasonCode( int resCode )
    {
        int reason;

        switch( resCode )
        {
        // Putting default first does not change matching. Any code not listed maps to 0.
        default:
            reason = 0;
            break;

        case 142:
        case 227:
        case 197:
            reason = 1;
            break;
        case 226:
            reason = 2;
            break;
        }
        
        return( reason );
    }
    
    private void processDeleteDSSUScheduleException( ServerException sx,
        ScheduleNode[] scheds, String[] scheduleNames,
        DSSUScheduleModel schedModel, DeleteDSSUScheduleCommand command,
        DSSUScheduleCommitCallback callback )
    {
        // On a thrown exception or an interruption, the model keeps the schedule nodes. Only the
        // callback hears of it.
        callback.failure( sx );
    }
    
    private void processDeleteDSSUScheduleException( Exception ex,
        ScheduleNode[] scheds, String[] scheduleNames,
        DSSUScheduleModel schedModel, DeleteDSSUScheduleCommand command,
        DSSUScheduleCommitCallback callback )
    {
        callback.failure( ex );
    }
    
    private void processDeleteDSSUScheduleInterruption( InterruptedException iex,
        ScheduleNode[] scheds, String[] scheduleNames,
        DSSUScheduleModel schedModel, DeleteDSSUScheduleCommand command,
        DSSUScheduleCommitCallback callback )
    {
        callback.failure( iex );
    }

	@Override
	public void deleteClientNode(ClientNode[] clientNodes, BackupPoliciesView activeView) {
		if (clientNodes != null && clientNodes.length > 0) {
			// Nothing is deleted unless the user confirms. Null or empty input does nothing.
			boolean okConfirmed = deleteConfirmed(clientNodes, activeView);
			if (okConfirmed) {
				// In the edit dialog, clients are only queued on the helper's delete list and
				// dropped from the cache. The server is not called here. Other views commit the
				// delete right away.
				if (activeView instanceof EditClassDialog) {
					DefaultPolicyResources policyResources = (DefaultPolicyResources)clientNodes[0].getPolicyResources();
					// All selected clients are assumed to belong to the policy of the first node.
					PolicyInfo policyInfo = ((ClassNodeInfoModel)policyResources.getPolicyModel().getRootNode().findClass(clientNodes[0].getClassName()).getModel()).getInfo();
					ClientInfo clientArray[] = new ClientInfo[clientNodes.length];
					int index = 0;
					for (ClientNode clientNode : clientNodes) {
						ClientInfo cInfo = PolicyClientHelper.INSTANCE.createClientInfo(clientNode);
						BackupPolicyManagerHelper.INSTANCE.addClientToDeleteList(policyInfo.getPolicyName(), cInfo);
						clientArray[index] = cInfo;
						index++;
					}
					PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
					portalFriend.removeClientFromCache(policyInfo, clientArray);
				}
				else 
					deleteClients(clientNodes, activeView);
			}
		}
	}
	private void deleteClients(BackupPoliciesView activeView, ClientInfo clientInfo[], DefaultPolicyResources policyResources,
			String clientName, PolicyInfo policyInfo, AttributesNode attributesNode) throws PortalException {
		IPolicyPortal policyPortal = getPolicyPortal ( policyResources );
		// A missing policy or attributes node skips the delete silently. The caller then still
		// updates the cache as if it had succeeded.
		if (policyInfo == null || attributesNode == null)
			return;
		// The request carries the generation the node last saw.
		policyInfo.getAttributes().setGeneration(attributesNode.getAttributes().getGeneration());

		// The generation the portal leaves in policyInfo is copied back to the node, so the next
		// change on this policy starts from it.
		policyPortal.deleteClient( policyInfo, clientInfo, false );
		// update the node's generation
		attributesNode.setGeneration( policyInfo.getAttributes().getGeneration() );
	}

    /**
    * Delete the clients, grouped by the policy they belong to.
    * @param clientNodes the client nodes to delete
    * @param activeView the current dialog/view
    */
   private void deleteClients( ClientNode[] clientNodes, BackupPoliciesView activeView)
   {
       Window parent = activeView.getParentWindow();
       Cursor saveCursor = parent.getCursor();
       parent.setCursor( WAIT_CURSOR );
       
       // Group the clients by policy name, so there is one portal delete per policy instead of one
       // per client.
       Hashtable<String, ArrayList<ClientNode>> clientHT = new Hashtable<String, ArrayList<ClientNode>>(17);
       for (int i = 0; i < clientNodes.length; i++) {
    	   String className = clientNodes[i].getClassName();
    	   ArrayList<ClientNode> clientList;
    	   if (clientHT.containsKey(className))
    		   clientList = clientHT.get(className);
    	   else 
    		   clientList = new ArrayList<ClientNode>();
    	   
    	   clientList.add(clientNodes[i]);
    	   clientHT.put(className, clientList);
       }
       
       String hostNames[] = null;
       boolean success = true;
       ClientInfo[] clientInfo = null;
       // Every group uses the first node's resources, so all nodes must share one
       // DefaultPolicyResources.
       DefaultPolicyResources policyResources = (DefaultPolicyResources)clientNodes[0].getPolicyResources();
       for (Enumeration<String> classKeys = clientHT.keys(); classKeys.hasMoreElements();) {
    	   String className = classKeys.nextElement();
    	   // Reset for each policy. A failure in one policy is logged and the loop carries on with
    	   // the rest.
    	   success = true;
    	   ArrayList<ClientNode> clientList = clientHT.get(className);
    	   hostNames = new String[clientList.size()];
    	   clientInfo = new ClientInfo[clientList.size()];
    	   
    	   for (int i = 0; i < clientList.size(); i++) {
	           clientInfo[i] = new ClientInfo( clientList.get(i).toString() );
	           hostNames[i] = clientList.get(i).toString(); 
    	   }
	       // The policy is looked up by name in the policy model. A name missing from the model
	       // would fail here.
	       PolicyInfo policyInfo = ((ClassNodeInfoModel)policyResources.getPolicyModel().getRootNode().findClass(className).getModel()).getInfo();
	       AttributesNode attributesNode = clientList.get(0).getParent().getClassNode().getAttributes();

	       try 
	       {
	            deleteClients(activeView, clientInfo, policyResources, className, policyInfo, attributesNode );
	       }
	       
	       catch ( PortalException pException )
	       {
	           success = false;
	           BackupPoliciesMessageLogger messageLogger = activeView.getMessageLogger();
	           String args[] = { className, String.valueOf( pException.getStatusCode() ), 
	                   pException.getMessage() };
	           messageLogger.logMessage(0, format( DELETE_CLIENT_FAILED_MSG, args ) );
	       }

	       if( success )
	       {
		       // Fetched again after the portal call, so the cache update uses the model's current
		       // policy info.
		       policyInfo = ((ClassNodeInfoModel)policyResources.getPolicyModel().getRootNode().findClass(className).getModel()).getInfo();

		       ClientInfo clients[] = new ClientInfo[clientList.size()];
		       for (int i = 0; i < clientList.size(); i++) {
		           // The cache update uses each node's model info, while the portal call used
		           // ClientInfo built from the node's text.
		           clients[i] = ((ClientNodeInfoModel)clientList.get(i).getModel()).getInfo();
		       }
		       
		       PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
		       portalFriend.removeClientFromCache(policyInfo, clients);
	       }
       }
       
       // Reached only if no unchecked exception escapes the loop.
       parent.setCursor(saveCursor);
   }
   
    /**
    * Returns the policy portal, creating it on first use.
    * @param policyResources the resources supplying the subject and server name
    * @return the policy portal
    */
   IPolicyPortal getPolicyPortal ( DefaultPolicyResources policyResources )
   {
       // Created once from the first resources passed. Later calls return the same portal whatever
       // resources they pass.
       if ( policyPortal == null )
       {
           policyPortal = new PolicyPortal (policyResources.getSubject(), policyResources.getServerName());
       }
       return policyPortal;
   }

    /**
    * Returns the policy portal, creating it on first use.
    * @param subject the subject
    * @param serverName the server name
    * @return the policy portal
    */
   private IPolicyPortal getPolicyDelegate ( Subject subject, String serverName )
   {
       // Shares the same field as getPolicyPortal, so whichever method runs first fixes the
       // subject and server for both.
       if ( policyPortal == null )
       {
           policyPortal = new PolicyPortal ( subject, serverName);
       }
       return policyPortal;
   }

    /**
     * Delete the selected nodes
     * @param nodes the nodes that should be deleted
     * @param activeView the parent view
     */
    @Override
    public void deleteNode( FileNode[] nodes, BackupPoliciesView activeView )
    {
        if ( nodes != null && nodes.length > 0 )
        {
            if ( deleteConfirmed( nodes, activeView ) )
                deleteFiles( nodes, null, activeView );
        }
    }
    
    /**
     * Delete the selected ExcludeFileNode nodes
     * @param nodes the nodes that should be deleted
     * @param activeView the parent view
     */
    @Override
    public void deleteNode( ExcludeFileNode[] nodes, BackupPoliciesView activeView )
    {
        if ( nodes != null && nodes.length > 0 )
        {
            if ( deleteConfirmed( nodes, activeView ) )
                deleteFiles( nodes, null, activeView );
        }
    }

    /**
     * Delete a single file from the collection
     * @param node the file node to delete
     * @param parent the parent dialog
     * @param activeView the parent view
     */
    private void deleteFile( FileNode node, Dialog parent, BackupPoliciesView activeView )
    {
        FileNode[] nodes = new FileNode[]{node};
        deleteFiles( nodes, parent, activeView );
    }

    /**
     * Delete the selected file nodes and its backup selection information.
     * All backup selections of the policy are deleted and the remaining ones are added again.
     * @param nodes the files to be deleted
     * @param parent the parent window
     * @param activeView the current dialog/view
     */
    private void deleteFiles( FileNode[] nodes, Dialog parent, BackupPoliciesView activeView )
    {
        Window parentView = activeView.getParentWindow();
        BackupSelectionInfo backupSelectionInfoArray[] = null;
        boolean success = true;
        Window messageParent = parent != null ? parent : parentView;
        Cursor saveCursor = parentView.getCursor();
        
        parentView.setCursor( WAIT_CURSOR );
        Cursor saveDialogCursor = null;
        // The dialog cursor is saved and restored only when messages go to a window other than the
        // view's parent.
        if ( messageParent.equals( parentView ) == false )
        {
            saveDialogCursor = messageParent.getCursor();
            messageParent.setCursor( WAIT_CURSOR );
        }
    
        // All nodes are assumed to share the first node's FileCollection and resources.
        FileCollection fileCollectionParentNode = (FileCollection) nodes[0].getParent();
        DefaultPolicyResources policyResources = (DefaultPolicyResources)nodes[0].getPolicyResources();
        
        PolicyInfo policyInfo = ((ClassNodeInfoModel)fileCollectionParentNode.getClassNode().getModel()).getInfo();
        BackupPolicyManagerHelper.INSTANCE.setFileCollectionParentNode(policyInfo.getPolicyName(), fileCollectionParentNode);
        // Every child is collected, not just the selected ones. The first database call deletes
        // all of the policy's backup selections, and the survivors are added back below.
        BackupPolicyNode<FileNode>[] children = fileCollectionParentNode.getChildren();
        FileNode[] nodesToDelete = new FileNode[children.length];
        System.arraycopy(children, 0, nodesToDelete, 0, children.length);
        backupSelectionInfoArray = populateBackupSelectionInfo( nodesToDelete );

        AttributesNode attributesNode = fileCollectionParentNode.getClassNode().getAttributes();
        int classType = attributesNode.getClassType();
        int listType = attributesNode.getBackupSelectionListType();
        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);

        try
        {
            // The database is written only if OK was pressed for this policy or the view is not
            // the edit dialog. On success the cache is updated either way.
            if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policyInfo.getPolicyName()) || !(activeView instanceof EditClassDialog)) {
		        if (backupSelectionInfoArray != null && backupSelectionInfoArray.length > 0) {
		            BackupPolicyManagerHelper.INSTANCE.deleteBackupSelectionInfoToDB( backupSelectionInfoArray, policyResources, policyInfo, attributesNode );
		        }
            }
        }
        catch ( PortalException e1 )
        {
            success = false;
            String[] args = new String[2];
            args[0] = String.valueOf( e1.getStatusCode() );
            args[1] = e1.getMessage();
            ErrorDisplayUtil.showErrorMessage( messageParent, format( DELETE_FILE_FAILED_MSG, args) );
        }
        if (success)
            portalFriend.removeBackupSelectionFromCache(policyInfo, backupSelectionInfoArray);
        
        if( success )
        {
            Vector nodeVector = fileCollectionParentNode.getChildVector();
            // Counted before anything is removed, so it can be compared with the number of
            // selected nodes later.
            int childCountBeforeDelete = fileCollectionParentNode.getChildCount();
            FileNode[] fileArray = new FileNode[nodeVector.size()];
            nodeVector.toArray(fileArray);

            // All file nodes leave the model, but nodeVector is still pruned of only the selected
            // nodes. The remaining entries are rebuilt from their names.
            if(fileArray.length > 0)
                policyResources.getPolicyModel().removeNodes( fileArray );

            for (int i = 0; i < nodes.length; i++)
            {
                nodeVector.removeElement( nodes[i] );
            }

            String[] fileNames = new String[nodeVector.size()];
            // If nothing remains, there is nothing to add back, and success stays true.
            if( fileNames.length > 0 )
            {   
                //  add the remaining backup selections again
                for( int i = 0; i < fileNames.length; i++ )
                {
                    fileNames[i] = ( (FileNode)nodeVector.elementAt( i ) ).toString();
                }
                // New nodes are built from the remaining names, so the re-added selections keep
                // the order of the child vector.
                backupSelectionInfoArray = populateBackupSelectionInfo( populateFileNodes( fileNames ) );
                try
                {
                    if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policyInfo.getPolicyName()) || !(activeView instanceof EditClassDialog)){
			            if ( backupSelectionInfoArray != null && backupSelectionInfoArray.length > 0 ) {
			                BackupPolicyManagerHelper.INSTANCE.addBackupSelectionInfoToDB(backupSelectionInfoArray, policyResources, policyInfo, attributesNode);
			            }
                    }
                }
                catch ( PortalException e1 )
                {
                    success = false;
                    String[] args = new String[2];
                    args[0] = String.valueOf( e1.getStatusCode() );
                    args[1] = e1.getMessage();
                    ErrorDisplayUtil.showErrorMessage( messageParent, format( DELETE_FILE_FAILED_MSG, args) );
                }

                if (success)
                    portalFriend.addBackupSelectionToCache(policyInfo, backupSelectionInfoArray);
                    
            }
            else
                success = true;

            if( success )
            {
                // Only when every selection was deleted, and only for class type 4 with list type
                // 5, the single entry ALL_DATABASE_BACKUP_SHARES is added back.
                if(nodes.length == childCountBeforeDelete){ // every selection was removed
                    if(classType == 4 && listType == 5){
                        FileCollection files = attributesNode.getClassNode().getFiles();
                        FileNode file = new FileNode("ALL_DATABASE_BACKUP_SHARES");
                        this.addFile(files, file, activeView );
                    }
                }
            }
        }
        // Restored only on a normal return.
        parentView.setCursor( saveCursor );
        if ( saveDialogCursor != null )
            messageParent.setCursor( saveDialogCursor );
    }

    /*
     * Removes selected exclude files.
     */
    private void deleteFiles(ExcludeFileNode[] nodes, Dialog parentDialog,
            BackupPoliciesView activeView) {

        Window parentWindow = activeView.getParentWindow();
        ExcludeSelectionInfo[] excludeSelectionInfos = null;
        boolean success = true;

        Window messageParent = (parentDialog != null) ? parentDialog
                : parentWindow;
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);
        Cursor saveDialogCursor = null;
        // The dialog cursor is saved only when messages go to a different window than the view, so
        // the restore below touches it only in that case.
        if (!messageParent.equals(parentWindow)) {
            saveDialogCursor = messageParent.getCursor();
            messageParent.setCursor(WAIT_CURSOR);
        }
        // Requires a non-empty array whose nodes share one ExcludeFileCollection parent; only the
        // first node is inspected.
        ExcludeFileCollection excludeFileCollectionParentNode = (ExcludeFileCollection) nodes[0]
                .getParent();
        DefaultPolicyResources policyResources = (DefaultPolicyResources) nodes[0]
                .getPolicyResources();
        PolicyInfo policy = ((ClassNodeInfoModel) excludeFileCollectionParentNode
                .getClassNode().getModel()).getInfo();
        BackupPolicyManagerHelper.INSTANCE
                .setExcludeFileCollectionParentNode(policy.getPolicyName(),
                        excludeFileCollectionParentNode);
        // The database change is not a delete of only the selected entries. Every exclude entry of
        // the policy is removed here, and the entries that remain once the selected nodes are
        // taken out are written back further down.
        BackupPolicyNode<ExcludeFileNode>[] children = excludeFileCollectionParentNode
                .getChildren();
        ExcludeFileNode[] nodesToDelete = new ExcludeFileNode[children.length];
        System.arraycopy(children, 0, nodesToDelete, 0, children.length);
        excludeSelectionInfos = populateExcludeSelectionInfo(nodesToDelete);
        AttributesNode attributesNode = excludeFileCollectionParentNode
                .getClassNode().getAttributes();
        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
        try {
            // The database is written only when OK was pressed for this policy or the view is not
            // an EditClassDialog, and only when there is at least one entry. Otherwise only the
            // cache and the tree are updated.
            if ((BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy
                    .getPolicyName()) || (!(activeView instanceof EditClassDialog)))
                    && excludeSelectionInfos != null
                    && excludeSelectionInfos.length > 0) {
                BackupPolicyManagerHelper.INSTANCE
                        .deleteExcludeSelectionInfoToDB(excludeSelectionInfos,
                                policyResources, policy, attributesNode);
            }
        } catch (PortalException e) {
            success = false;
            String[] args = new String[2];
            args[0] = String.valueOf(e.getStatusCode());
            args[1] = e.getMessage();
            ErrorDisplayUtil.showErrorMessage(messageParent,
                    format(DELETE_FILE_FAILED_MSG, args));
        }
        // The cache and tree are touched only if the removal did not throw. When the database step
        // was skipped, success stays true and the cache is still updated.
        if (success) {
            portalFriend.removeExcludeSelectionFromCache(policy,
                    excludeSelectionInfos);
            Vector nodeVector = excludeFileCollectionParentNode.getChildVector();
            ExcludeFileNode[] fileArray = new ExcludeFileNode[nodeVector.size()];
            nodeVector.toArray(fileArray);
            // All child nodes of the collection leave the tree model here, not just the selected
            // ones.
            if (fileArray.length > 0) {
                policyResources.getPolicyModel().removeNodes(fileArray);
            }
            // Only the selected nodes are taken out of the child vector. What is left becomes the
            // list to write back.
            for (int i = 0; i < nodes.length; i++) {
                nodeVector.removeElement(nodes[i]);
            }
            String[] fileNames = new String[nodeVector.size()];
            // With no entries left, nothing is written back and the policy ends with an empty
            // exclude list.
            if (fileNames.length > 0) {
                for (int i = 0; i < fileNames.length; i++) {
                    fileNames[i] = ((ExcludeFileNode) nodeVector.elementAt(i))
                            .toString();
                }
                // The remaining entries are rebuilt from their display strings, so the string form
                // of an ExcludeFileNode must round-trip to an exclude selection.
                excludeSelectionInfos = populateExcludeSelectionInfo(populateExcludeFileNodes(fileNames));
                try {
                    if ((BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy
                            .getPolicyName()) || (!(activeView instanceof EditClassDialog)))
                            && excludeSelectionInfos != null
                            && excludeSelectionInfos.length > 0) {
                        BackupPolicyManagerHelper.INSTANCE
                                .addExcludeSelectionInfoToDB(
                                        excludeSelectionInfos, policyResources,
                                        policy, attributesNode);

                    }
                } catch (PortalException e) {
                    // A failure while writing back reports the same delete-failed message, and the
                    // cache is left without the remaining entries.
                    success = false;
                    String[] args = new String[2];
                    args[0] = String.valueOf(e.getStatusCode());
                    args[1] = e.getMessage();
                    ErrorDisplayUtil.showErrorMessage(messageParent,
                            format(DELETE_FILE_FAILED_MSG, args));
                }
                if (success) {
                    portalFriend.addExcludeSelectionToCache(policy,
                            excludeSelectionInfos);
                }
            }
        }
        parentWindow.setCursor(saveCursor);
        if (saveDialogCursor != null) {
            messageParent.setCursor(saveDialogCursor);
        }
    }

    @Override
    public void changeNode(BackupPolicyNode node,
            BackupPoliciesView activeView) {
        if (node != null) {
            // Node changes of this general type only produce a debug message.
            debugPrintln(16, "changeNode() called. Node change "
                    + "not supported: " + node.getClass().getName());
        }
    }

    /**
     * change the class of the policy
     * */
    @Override
    public void changeClass(BackupPolicyTabPanelNode node,
            BackupPoliciesView activeView) {
        changeClass(node, activeView, null);
    }

    /**
     * Change the class of the policy
     * */
    public void changeClass(BackupPolicyTabPanelNode node,
            BackupPoliciesView activeView, WindowPositioner winPos) {
        debugPrintln(16, "changeClass(): " + node);
        AttributesNode attributesNode = node.getAttributes();
        String[] args = { node.getClassName() };
        String title = format(CHANGE_CLASS_TITLE, args);
        DefaultPolicyResources policyResources = (DefaultPolicyResources) node
                .getPolicyResources();
        String serverName = policyResources.getServerName();
        // Dialogs are looked up by title plus server name, so each policy on each server has at
        // most one edit dialog. An existing one is hidden and shown again to bring it forward,
        // then switched to the requested panel.
        EditClassDialog changeClassDialog = PolicyDialogManager
                .getEditClassDialog(title + serverName);
        if (changeClassDialog != null) { // changeClassDialog is alive
            changeClassDialog.hide();
            changeClassDialog.show();
            changeClassDialog.selectPanel(node);
            return;
        }

        // Check if the selected policy is auto-managed or not.
        // If it is auto-managed it asks for user confirmation.
        // If user chooses Yes only then it will continue.

        if (((attributesNode != null) && (changeClassDialog == null))
                && confirmModifyAutoManaged(activeView, title, attributesNode)) {
            EditClassDialogLoader editClassDialogLoader = new EditClassDialogLoader(
                    this, activeView, node);
            Frame parentFrame = activeView.getFrame();
            Cursor saveCursor = parentFrame.getCursor();
            parentFrame.setCursor(WAIT_CURSOR);
            editClassDialogLoader.cue();
            StorageUnitDataProvider listStorageUnits = refreshStorageUnitList(
                    serverName, activeView);
            final EditClassDialog editClassDialog = editClassDialogLoader
                    .get();
            // If the loader yields no dialog, the wait cursor is restored and nothing is shown.
            if (editClassDialog == null) {
                parentFrame.setCursor(saveCursor);
                return;
            }
            PolicyAttributeHelper.INSTANCE.initializeAttributesEditor(
                    editClassDialog, attributesNode, listStorageUnits,
                    activeView, dcListProvider, shareGroupListProvider);
            editClassDialog.setTitle(title);
            editClassDialog.setServerName(serverName);
            // Every button click goes through saveToDatabase, and a PortalException from it is
            // shown against the view.
            editClassDialog
                    .addActionListener(new ButtonAdapter() {
                        @Override
                        public void buttonClicked(ActionEvent event) {
                            try {
                                saveToDatabase(editClassDialog, event,
                                        activeView, this);
                            } catch (PortalException ex) {
                                ex.printStackTrace();
                                ErrorDisplayUtil.showErrorMessage(activeView,
                                        ex.getLocalizedMessage());
                            }
                        }
                    });
            // A positioner is passed only when several policies are opened at once. Each dialog is
            // then placed relative to the parent's screen location, and a single dialog keeps its
            // default placement.
            if (winPos != null) {
                Window parentWindow = activeView.getParentWindow();
                Point parentLoc = parentWindow.getLocationOnScreen();
                Point dialogLoc = winPos.getWindowPosition(parentLoc,
                        editClassDialog);
                editClassDialog.setLocation(dialogLoc);
            }
            parentFrame.setCursor(saveCursor);
            editClassDialog.show(node);
        }
    }

    /**
     * State of the one save in progress, set by the worker in saveToDatabase and cleared by
     * setToDefault.
     */
    private AttributesNode currentPolicyAttributeNode = null;
    private EditClassDialog currentEditClassDialog_ = null;
    private ActionEvent currentEvent_ = null;
    private ButtonAdapter buttonActionListener_ = null;
    private BackupPoliciesView activeView_ = null;

    public void setToDefault() {
		busyAnimtion.hidePane();
        // Cursors and glass pane are reset only when both a view and a dialog were recorded; the
        // fields are cleared either way.
        if ((activeView_ != null) && (currentEditClassDialog_ != null)) {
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

    private void saveToDatabase(EditClassDialog editClassDialog,
            ActionEvent event, BackupPoliciesView activeView,
            ButtonAdapter buttonActionListener) throws PortalException {
        final AttributesNode attributeNode = editClassDialog
                .getAttributesNode();
        // The wait cursor and busy pane appear only when the dialog result is 0. Other results
        // still run the worker, with no busy indication.
        if (editClassDialog.getResult() == 0) {
            setWaitCursor(activeView);
            // A parent means the pane is already shown, so it is not attached a second time.
            if(busyAnimtion.getParent() == null){
                busyAnimtion.showPane(editClassDialog);
                editClassDialog.getGlassPane().setVisible(true);
        	}
        }
        
        // The save runs in a SwingWorker. The fields it sets are the single in-progress save that
        // setToDefault undoes, so a second concurrent save overwrites them.
        vrts.shared.utilities.SwingWorker worker = new vrts.shared.utilities.SwingWorker() {

            public Object construct(){
                try {
                    currentPolicyAttributeNode = attributeNode;
                    currentEditClassDialog_ = editClassDialog;
                    currentEvent_ = event;
                    buttonActionListener_ = buttonActionListener;
                    activeView_ = activeView;
                    performChangeAttributesActions(editClassDialog, attributeNode, event, buttonActionListener, activeView);
                } catch (PortalException ex) {
                    ErrorDisplayUtil.showErrorMessage(activeView, ex.getLocalizedMessage());
                    ex.printStackTrace();
                    // On failure the busy state is reset and the OK flag for the policy is
                    // cleared, so later exclude edits in the dialog no longer write to the
                    // database.
                    setToDefault();
                    PolicyInfo policyInfo = ((ClassNodeInfoModel) attributeNode.
                            getClassNode().getModel()).getInfo();
                    BackupPolicyManagerHelper.INSTANCE.setIsOkPressed(policyInfo.getPolicyName(), false);
                }
                return null;
            }

            public void finished() {
                // For class type 35 the saved state is not cleared when the worker finishes. It is
                // cleared only on the failure path or by a later setToDefault call.
                if (attributeNode.getClassType() != 35) {
                    setToDefault();
                }
            }
        };
        worker.start();

    }

    private void clean(AttributesNode attributeNode, boolean clearCache,
            boolean bIsCancelButton) throws PortalException {
        DefaultPolicyResources policyResources = (DefaultPolicyResources) attributeNode
                .getPolicyResources();
        IPolicyDelegate policyDelegate = PortalControl.getServerPortal(
                policyResources.getSubject(), policyResources.getServerName())
                .getPolicyDelegate();
        PolicyInfo[] policyInfoArray = policyDelegate.fetchPolicy(
				attributeNode.getClassName(), false);
        // Only the first fetched policy is used, and the array must not be empty.
        PolicyInfo policyInfo = policyInfoArray[0];
        // Instance lists held by the policy are completed from the loaders' caches according to
        // policy type and client list type, so cleanAll receives the full instance data.
        if ((policyInfo.getAttributes().getPolicyType() == 15)
                && (policyInfo.getAttributes().getClientListType() == 1)) {
            siLoader.loadInstancesFromCache(false);
            SqlInstanceInfo[] fullSqlInstances = SqlPolicyHelper.INSTANCE
                    .getCombinedFullSqlInstanceInfo(
                            policyInfo.getSqlInstances(), siLoader);
            policyInfo.setSqlInstances(fullSqlInstances);
        }

        if ((policyInfo.getAttributes().getPolicyType() == 15)
                && (policyInfo.getAttributes().getClientListType() == 3)) {
            sagLoader.loadAvailabilityGrpFromCache(false);
            SqlAvailabilityGroupInfo[] fullSqlag = SqlPolicyHelper.INSTANCE
                    .getCombinedFullSqlAvailabilityGrpInfo(
                            policyInfo.getSqlAvailabilityGroups(), sagLoader);
            policyInfo.setSqlAvailabilityGroups(fullSqlag);
        }

        if (policyInfo.getAttributes().getPolicyType() == 4) {
            OracleInstanceInfo[] fullinstances = OraclePolicyHelper.INSTANCE
                    .getCombinedFullOracleInstanceInfo(
                            policyInfo.getOracleInstances(), oiLoader);
            policyInfo.setOracleInstances(fullinstances);
        }
        BackupPolicyManagerHelper.INSTANCE.cleanAll(
                policyInfo,
                (DefaultPolicyResources) attributeNode.getPolicyResources(),
                clearCache, attributeNode, bIsCancelButton);
    }

    /**
     * Show busy message
     * 
     * @param text
     *            via busyAnimtion
     */
    private void showBusyMessage(String text) {
        busyAnimtion.setText(text);
    }

    /**
     * Change the attributes of the policy
     * */
    @Override
    public void changeNode(ClassNode[] nodes, BackupPoliciesView activeView) {
        WindowPositioner winPos = null;
        // The positioner is created only for more than one node, so a single policy opens without
        // explicit placement.
        if (nodes.length > 1) {
            winPos = new WindowPositioner();
        }
        for (int i = 0; i < nodes.length; i++) {
            AttributesNode attributes = nodes[i].getAttributes();
            // Nodes without attributes are skipped silently.
            if (attributes != null) {
                changeClass(attributes, activeView, winPos);
            }
        }
    }

    /**
     * Change the attribute node of the policy
     * */
    @Override
    public void changeNode(ClassNode node, BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "changeNode(ClassNode)");
        }
        AttributesNode attributes = node.getAttributes();
        if (attributes != null) {
            changeClass(attributes, activeView);
        }
    }

    @Override
    public void changeNode(AttributesNode node, BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "changeNode(AttributesNode)");
        }

        // A second attributes dialog is not opened while one is recorded in
        // changeAttributesDialog.
        if (changeAttributesDialog == null) {
            String[] args = { node.getClassName() };
            String title = format(CHANGE_ATTRIBUTES_TITLE, args);
            if (confirmModifyAutoManaged(activeView, title, node)) {
                AttributesDialogLoader changeAttributesDialogLoader = new AttributesDialogLoader(
                        this, activeView, false);
                changeAttributesDialogLoader.cue();
                DefaultPolicyResources policyResources = (DefaultPolicyResources) node
                        .getPolicyResources();
                String serverName = policyResources.getServerName();
                StorageUnitDataProvider listStorageUnits = refreshStorageUnitList(
                        serverName, activeView);
                changeAttributesDialog = (EditAttributesDialog) changeAttributesDialogLoader.get();
                changeAttributesDialogLoader = null;
                final EditAttributesDialog editAttributeDialog = changeAttributesDialog;
                PolicyAttributeHelper.INSTANCE.initializeAttributesEditor(
                        editAttributeDialog, node, listStorageUnits,activeView, dcListProvider, shareGroupListProvider);

                editAttributeDialog.setTitle(title);
                editAttributeDialog.setServerName(serverName);
                editAttributeDialog
                        .addActionListener(new ButtonAdapter() {
                            @Override
                            public void buttonClicked(ActionEvent event) {
                                try {
                                    performChangeAttributesActions(
                                            editAttributeDialog, node, event,
                                            this, activeView);
                                } catch (PortalException exception) {
                                    ErrorDisplayUtil.showErrorMessage(
                                            activeView,
                                            exception.getLocalizedMessage());
                                    exception.printStackTrace();
                                }
                                // The OK flag for the policy is cleared after every click, whether
                                // or not the actions threw.
                                PolicyInfo policyInfo = ((ClassNodeInfoModel) node
                                        .getClassNode().getModel()).getInfo();
                                BackupPolicyManagerHelper.INSTANCE
                                        .setIsOkPressed(
                                                policyInfo.getPolicyName(),
                                                false);
                            }
                        });
                editAttributeDialog.setVisible(true);
                // The field is cleared once setVisible(true) returns, which allows the next dialog
                // to open.
                changeAttributesDialog = null;
            }
        }
    }

    public boolean isOkPressed(String policyName) {
        return BackupPolicyManagerHelper.INSTANCE.isOkPressed(policyName);
    }
	

	@Override
	public void changeNodes(final BackupPolicyNode[] nodes,
			final BackupPoliciesView activeView) {

		if (Debug.doDebug(16)) {
			debugPrintln(16, "changeNodes(AttributesNode[])");
		}

		Cursor saveCursor = setWaitCursor(activeView);

		try {
			// Show the Change Attributes Dialog
			String title = null;
			// Stays true for an empty array, and becomes false at the first policy whose
			// confirmation is declined. In that case no change dialog opens.
			boolean doChange = true;

			// Ask all selected policies as to whether there are auto managed
			// clients
			for (BackupPolicyNode node : nodes) {
				String args[] = new String[] { node
						.getClassName() };
				// The title is only used for the confirmation prompt and ends up holding the last
				// confirmed policy's name.
				title = format(CHANGE_ATTRIBUTES_TITLE, args);

				doChange = confirmModifyAutoManaged(activeView, title,
						node.getAttributes());
				if (doChange == false) {
					break;
				}
			}

			if (doChange == true) {
				PolicyAttrInfo commonInfo = BackupPolicyManagerHelper.INSTANCE
						.mergeAttributeInfos(nodes);
				final AttributesNode commonAttrNode = new AttributesNode(commonInfo);
				commonAttrNode.setMultiEdit(true);
				// Precondition: nodes holds at least one entry, because the first node supplies
				// the rules. An empty array still passes the confirmation loop, since doChange
				// stays true.
				commonAttrNode.setRules(nodes[0].getAttributes().getRules());

				// merge the common rules
				ClassAttributeRule mergedRule = BackupPolicyManagerHelper.INSTANCE
						.mergeAttributeRule();

				if (multiChangeAttributesDialog == null) {
					AttributesDialogLoader changeAttributesDialogLoader = new AttributesDialogLoader(
							this, activeView, true);
					changeAttributesDialogLoader.cue();
					final String serverName = activeView.getUIArgumentSupplier()
							.getServerName();
					StorageUnitDataProvider listStorageUnits = refreshStorageUnitList(
							serverName, activeView);
					multiChangeAttributesDialog = (MultiEditAttributesDialog) changeAttributesDialogLoader.get();
					changeAttributesDialogLoader = null;

					final MultiEditAttributesDialog multiEditAttributeDialog = multiChangeAttributesDialog;
					PolicyAttributeHelper.INSTANCE.initializeAttributesEditor(
							multiEditAttributeDialog, commonAttrNode,
							listStorageUnits, activeView, dcListProvider, shareGroupListProvider);
					multiEditAttributeDialog.setTitle(format(
                            CHANGE_MULTIPLE_POLICY_TITLE,
							new Object[] { Integer.valueOf(nodes.length) }));
					multiEditAttributeDialog.setServerName(serverName);

					// set rule of multiEdit dialog from merged common rule
					multiEditAttributeDialog.setRule(mergedRule);
					multiEditAttributeDialog.initializePanel();

					multiEditAttributeDialog
							.addActionListener(new ButtonAdapter() {
								// dispatch on the button the user clicked
								@Override
								public void buttonClicked(ActionEvent event) {
									// Result 0 saves the edits, 2 opens help, and any other result
									// just hides the dialog.
									if (multiEditAttributeDialog.getResult() == 0) {
										performOkAction(nodes, activeView,
												multiEditAttributeDialog);
									} else if (multiEditAttributeDialog
											.getResult() == 2) {
										showHelp(multiEditAttributeDialog
												.getHelpID(), multiEditAttributeDialog);
									} else {
										multiEditAttributeDialog
												.setVisible(false);
									}
								}
							});
					multiEditAttributeDialog.setVisible(true);
					// The field is cleared as soon as setVisible returns, so every call builds a
					// fresh dialog. The null check above only skips building a second dialog while
					// this one is still being shown.
					multiChangeAttributesDialog = null;
				}
			}
		} catch (PortalException ex) {
			ErrorDisplayUtil.showErrorMessage(activeView, ex
					.getLocalizedMessage());
			ex.printStackTrace();
		} catch (IllegalArgumentException e) {
			ErrorDisplayUtil.showErrorMessage(activeView, e
					.getLocalizedMessage());
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			ErrorDisplayUtil.showErrorMessage(activeView, e
					.getLocalizedMessage());
			e.printStackTrace();
		} finally {
			// Restores the cursor on every path, including the caught errors.
			setCursor(activeView, saveCursor);
		}
	}

	private void performOkAction(
			final BackupPolicyNode[] nodes,
			final BackupPoliciesView activeView,
			final MultiEditAttributesDialog multiEditAttributeDialog) {

		// The cursor saved here and the busy pane shown here are restored and hidden in
		// finished().
		final Cursor saveDialogCursor = multiEditAttributeDialog.getCursor();
		multiEditAttributeDialog.setCursor(WAIT_CURSOR);
		busyAnimtion.showPane(multiEditAttributeDialog);

		SwingWorker worker = new SwingWorker() {
			@Override
			public Object construct() {
				IPolicyDelegate policyDelegate;
				try {
					Vector<Object> errors = new Vector<Object>();
					// The subject, server and delegate come from the first node only, and every
					// selected policy is saved through that one delegate.
					final DefaultPolicyResources policyResources = (DefaultPolicyResources) nodes[0]
							.getPolicyResources();
					policyDelegate = PortalControl.getServerPortal(
							policyResources.getSubject(),
							policyResources.getServerName())
							.getPolicyDelegate();
					final HashMap<String, Object> modifiedAttributes = multiEditAttributeDialog
							.getModifiedProperties();

					// only proceed when some property has changed.
					if (modifiedAttributes.size() > 0) {

						List<String> propertyList = new ArrayList<String>();
						propertyList.addAll(modifiedAttributes.keySet());
						// Only fields declared directly on PolicyAttrInfo can match. Modified keys
						// that name no such field are silently dropped.
						ArrayList<Field> fields = filterProperties(
								PolicyAttrInfo.class.getDeclaredFields(),
								propertyList);
						// The counter is 1-based, so the third of five policies shows as 3 of 5.
						int nodeCnt = 1;

						for (BackupPolicyNode node : nodes) {

							showBusyMessage(format(
									MULTIPLE_POLICY_UPDATE_MESSAGE,
									new Object[] {
											Integer.valueOf(nodeCnt),
											Integer.valueOf(nodes.length) }));
							PolicyAttrInfo attributes = ((AttributesNodeInfoModel) node
									.getAttributes().getModel()).getInfo();
							// change each of the attributes.
							for (Field field : fields) {
								// This writes straight into the node's own PolicyAttrInfo, so the
								// in-memory policy keeps the new values even if the save below
								// fails. The reflective set throws IllegalAccessException for an
								// inaccessible field and IllegalArgumentException for a value of
								// the wrong type. Either one ends the whole loop, and nodes saved
								// before it stay saved.
								field.set(attributes, modifiedAttributes
										.get(field.getName()));
								
								//Do the necessary updates when a field in other tabs of dialog is changed 
								UpdateDependentFields(multiEditAttributeDialog, attributes, field.getName());

							}
							// attempt to save the work to the 'db'
							try {
								BackupPolicyManagerHelper.INSTANCE
										.savePoliciesToDB(node, policyResources,
												policyDelegate);
							} catch (PortalException e) {
								// Record all the detailed errors.
								String errMsg = node.getClassName() + ": "
										+ e.getLocalizedMessage();
								// A failed save is recorded and the loop moves on to the next
								// policy. All failures are listed together in finished().
								errors.add(new PolicyAttributeUpdateError(
										2,
										errMsg));
							}

							nodeCnt++;
						}
					}

					// Null is returned only after a reflection error; finished() then shows no
					// list but still hides the dialog.
					return errors;
				} catch (IllegalArgumentException e) {
					ErrorDisplayUtil.showErrorMessage(activeView, e
							.getLocalizedMessage());
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					ErrorDisplayUtil.showErrorMessage(activeView, e
							.getLocalizedMessage());
					e.printStackTrace();
				}

				return null;

			}

			private void UpdateDependentFields(MultiEditAttributesDialog multiEditAttributeDialog, PolicyAttrInfo attributes, String fieldName) {
				
				// The match is case-insensitive, so "STORAGEUNITS_" also triggers the residence
				// flag sync.
				if ( 0 == fieldName.compareToIgnoreCase("storageUnits_") ){
					
					boolean isSLP =  multiEditAttributeDialog.isResidenceSS();
					boolean isSLPFlagSet = attributes.m_isResSS;
					
					// The net effect is that m_isResSS always ends equal to the dialog's
					// isResidenceSS() value.
					if ((true == isSLP && isSLPFlagSet == false) || (false  == isSLP  && isSLPFlagSet == true ) ) {
						attributes.m_isResSS = isSLP;
					}
				}
			}

			public void finished() {

				multiEditAttributeDialog.setCursor(saveDialogCursor);
				busyAnimtion.hidePane();
				Vector errors = (Vector) getValue();

				if (errors != null && errors.size() > 0) {

					String title = LocalizedConstants.LBc_Change_Policy_Error;
					String[] columnNameList = new String[] { LocalizedConstants.LBc_Policy_Name,
							LocalizedConstants.LBc_Warning_Error, };

					Class[] columnClassList = new Class[] { String.class,
							String.class };

					ErrorMessageListDialog messageDialog = new ErrorMessageListDialog(
							title, columnNameList, columnClassList, errors,
							activeView.getFrame());
					messageDialog.display();
				}

				// The multi-edit dialog is hidden whether or not errors were listed.
				multiEditAttributeDialog.setVisible(false);
			}
		};

		worker.start();

	}

	private ArrayList<Field> filterProperties(Field[] fields,
			List<String> propertyList) {

		ArrayList<Field> filteredList = new ArrayList<Field>();

		for (Field field : fields) {

			if (propertyList.contains(field.getName())) {
				filteredList.add(field);
			}

		}

		return filteredList;
	}
	
	/**
	 * Checks whether one of the backup selections sets the application type
	 * to Nutanix-AHV.
	 */
	private boolean isApplicationTypeNutanix(BackupSelectionInfo[] backupSelections) {
		boolean flag = false;
		for (int i = 0; i < backupSelections.length; i++) {
			if (backupSelections[i].getSelectionName() != null) {
				String tempSelectionName = backupSelections[i].getSelectionName();
				String tempSelection;
				// Entries without "=" or with a null name are skipped, and only the first two
				// parts are used. For example " application_type = nutanix-ahv " matches, because
				// both sides are trimmed and compared case-insensitively.
				String[] tempstr = tempSelectionName.split("=");
				if (tempstr.length > 1) {
					tempSelection = tempstr[0].trim();
					String tempSelectionValue = tempstr[1].trim();
					if ("Application_Type".equalsIgnoreCase(tempSelection)
							&& "Nutanix-AHV".equalsIgnoreCase(tempSelectionValue)) {
						flag = true;
						return flag;
					}
				}
			}
		}
		return flag;

	}

	private void performChangeAttributesActions(
			final AbstractAttributesEditorDialog abstractAtttributeDialog,
			final AttributesNode node, final ActionEvent event,
			final ActionListener listener, final BackupPoliciesView activeView)
			throws PortalException {
		final int result = abstractAtttributeDialog.getResult();
		final PolicyInfo policyInfo = ((ClassNodeInfoModel) node
				.getClassNode().getModel()).getInfo();
		// Records whether OK was pressed before dispatching on the result, so later steps can
		// query it by policy name.
		BackupPolicyManagerHelper.INSTANCE.setIsOkPressed(
                policyInfo.getPolicyName(), result == 0);

		if (result == 2) {
			showHelp(abstractAtttributeDialog.getHelpID(),
					abstractAtttributeDialog);
		} else if (result == 1) {
			performCancelAction(abstractAtttributeDialog, node, listener,
					activeView);
		} else if ((result != 1)
				&& ((result == 0) || (BackupPolicyManagerHelper.INSTANCE
						.isAttributeChanged(policyInfo.getPolicyName())))) {
			/**
			 * The conditions below apply when OK was pressed or the policy
			 * attributes were changed.
			 */
			if (FeatureToggle.isFeatureEnabled(1) && policyInfo.getAttributes().getPolicyType() == 44) {
				try {
					final DefaultPolicyResources policyResources = (DefaultPolicyResources) node
							.getPolicyResources();
					IPolicyDelegate policyDelegate = PortalControl.getServerPortal(
							policyResources.getSubject(),
							policyResources.getServerName()).getPolicyDelegate();
					// Relies on fetchPolicy returning at least one entry.
					PolicyInfo[] policyInfoArray = policyDelegate.fetchPolicy(node.getClassName(),
							false);
					PolicyInfo policyInfoFromDB = policyInfoArray[0];
					/**
					 * If the application type is Nutanix, compare with the policy
					 * as stored: warn on modification, otherwise show an error
					 * and revert the changes.
					 */
					if (isApplicationTypeNutanix(policyInfo.getBackupSelections())) {
						/**
						 * Show the deprecation message for the AHV workflow, if the
						 * customer is modifing the policy
						 */
						if(policyInfoFromDB.getAttributes().getPolicyType() == 44 && isApplicationTypeNutanix(policyInfoFromDB.getBackupSelections())) {
							// The stored policy is already type 44 with a Nutanix selection, so
							// this is a warning only and the save continues.
							ErrorDisplayUtil.showErrorMessage(
									abstractAtttributeDialog,
									BIGDATA_NUTANIX_POLICY_DEPRECATE_MODIFICATION_WARNING_MSG, "MODIFY BIGDATA POLICY", 0
											);
						}
						else if (policyInfoFromDB.getAttributes().getPolicyType() == 47) {
							/**
							 * Error message if the customer is modifying the
							 * hypervisor policy by selecting the application
							 * type as Nutanix.
							 */
							ErrorDisplayUtil.showErrorMessage(
									abstractAtttributeDialog,
									MIGRATE_HYPERVISOR_TO_BIGDATA_NTNX_ERROR_MSG, "MIGRATE HYPERVISOR TO BIGDATA POLICY", 2
											);
							// Drops the pending edits for this policy and returns before any save.
							BackupPolicyManagerHelper.INSTANCE.clean(policyInfo.getPolicyName());
							
							return;
						} else {
							ErrorDisplayUtil.showErrorMessage(
									abstractAtttributeDialog,
									BIGDATA_NUTANIX_POLICY_DEPRECATE_CREATION_ERROR_MSG, "CREATE BIGDATA POLICY", 2
											);
							BackupPolicyManagerHelper.INSTANCE.clean(policyInfo.getPolicyName());
							
							return;
						}
					}
					
				} catch (PortalException e) {
					// A failed fetch is only logged, and the save path continues without the
					// stored-policy comparison.
					debugPrintln(16, e.toString());
				}

			
			}
			if (policyInfo.getAttributes().getPolicyType() == 47) {

				/**
				 * Validation part for HV to BDNTNX flow
				 */

				int bkpHostCount = 0;
				int appServerCount = 0;
				int hypervisorCount = 0;
				String backupHost = "Backup_Host";
				String applicationServer = "Application_Server";
				String hypervisorType = "Hypervisor_Type";
				String isValidBackupHost = null;
				boolean isValidHypervisorType = false;


				List<String> missingElementsList = new ArrayList<String>();
				missingElementsList.add(backupHost);
				missingElementsList.add(applicationServer);
				missingElementsList.add(hypervisorType);

				List<String> duplicateElementsList = new ArrayList<String>();
				


				/**
				 * Validate for the BackupHost, ApplicationServer and Hypervisor Type
				 * 1. Validate for mandatory selections
				 * 	- BackupHost selection
				 * 	- ApplicationServer selection
				 * 	- Hypervisor Type selection
				 * 2. The BackupHost value should be a valid host
				 * 3. The Hypervisor Type should be Nutanix-AHV
				 */

				for (int i = 0; i < policyInfo.getBackupSelections().length; i++) {

					if (policyInfo.getBackupSelections()[i].getSelectionName() != null) {

						String tempSelectionName = policyInfo.getBackupSelections()[i].getSelectionName();
						String[] tempstr = tempSelectionName.split("=");

						// String.split drops trailing empty parts. "Backup_Host=" gives a length
						// of 1, so it counts toward duplicates but stays missing. "=" gives a
						// length of 0, so it is skipped entirely.
						if (tempstr.length > 0) {
							String tempSelection = tempstr[0];
							// Keys are compared case-insensitively but without trimming, so "
							// Backup_Host=h" matches nothing and falls to the invalid branch.
							if (tempSelection.toLowerCase().equals(backupHost.toLowerCase())) {
								bkpHostCount++;
								
								if (bkpHostCount > 1) {
									if(!duplicateElementsList.contains(backupHost))
										duplicateElementsList.add(backupHost);
								}
								
								if (tempstr.length == 1 || tempSelectionName.contains("=") == false) {
									
									debugPrintln(16, "Empty value provided for selection");
								} else {

									/**
									 *  Pass the last element of the selection to the
									 *  Hostname Validator.
									 */
									missingElementsList.remove(backupHost);
									// Only the text after the last "=" is checked, so
									// "Backup_Host=a=b" validates "b". With repeated entries only
									// the last result is kept, but the duplicate check fires
									// before this result is read.
									isValidBackupHost = HostnameValidator.validateHost(tempstr[tempstr.length - 1]);
								}

							} else if (tempSelection.toLowerCase().equals(applicationServer.toLowerCase())) {
								appServerCount++;
								if (appServerCount > 1) {
									if(!duplicateElementsList.contains(applicationServer))
										duplicateElementsList.add(applicationServer);
								}

								if (tempstr.length == 1 || tempSelectionName.contains("=") == false) {
									
									debugPrintln(16, "Empty value provided for selection");
								} else {
									missingElementsList.remove(applicationServer);
								}

							} else if (tempSelection.toLowerCase().equals(hypervisorType.toLowerCase())) {
								hypervisorCount++;
								if (hypervisorCount > 1) {
									if(!duplicateElementsList.contains(hypervisorType))
										duplicateElementsList.add(hypervisorType);
								}
								if (tempstr.length == 1 || tempSelectionName.contains("=") == false) {
									
									debugPrintln(16, "Empty value provided for selection");
								} else {
									missingElementsList.remove(hypervisorType);
									// No trim is applied, so "Hypervisor_Type= Nutanix-AHV" is
									// rejected.
									if (tempstr[tempstr.length - 1].length() > 0
											&& "Nutanix-AHV".equalsIgnoreCase(tempstr[tempstr.length - 1])) {
										isValidHypervisorType = true;
										debugPrintln(16, "Valid hypervisor Type provided.");
									}
								}
							} else {
								debugPrintln(16, "Invalid provided for selection");
							}
						}
					}

				}

				// The checks run in a fixed order: missing, duplicate, invalid host, invalid
				// hypervisor type. Only the first failure is shown, and the method returns without
				// saving.
				if (!missingElementsList.isEmpty()) {
					

					StringBuffer errorString = new StringBuffer();
					errorString.append(SELECTION_MISSING_HYPERVISOR_TYPE_ERROR_MSG);

					errorString.append("\n");
					errorString.append(String.join("\n", missingElementsList));

					ErrorDisplayUtil.showErrorMessage(
							abstractAtttributeDialog, errorString.toString());
					return;
				}

				if (!duplicateElementsList.isEmpty()) {
					
					StringBuffer errorString = new StringBuffer();
					errorString.append(DUPLICATE_SELECTION_HYPERVISOR_TYPE_ERROR_MSG);
					errorString.append("\n");
					errorString.append(String.join("\n", duplicateElementsList));

					ErrorDisplayUtil.showErrorMessage(
							abstractAtttributeDialog, errorString.toString());
					return;
				}

				// A non-null result from validateHost marks the backup host as invalid.
				if (isValidBackupHost != null) {
					
					StringBuffer errorString = new StringBuffer();
					errorString.append(INVALID_BACKUP_HOST_HYPERVISOR_TYPE_ERROR_MSG);

					ErrorDisplayUtil.showErrorMessage(
							abstractAtttributeDialog, errorString.toString());
					return;
				}
				
				if (!isValidHypervisorType) {
					
					StringBuffer errorString = new StringBuffer();
					errorString.append(INVALID_HYPERVISOR_TYPE_ERROR_MSG);

					ErrorDisplayUtil.showErrorMessage(
							abstractAtttributeDialog, errorString.toString());
					return;
				}
			}
			


			// The busy text is set before validation so the processing message is ready if the
			// save proceeds.
			busyAnimtion.setText(POLICY_ATTRIBUTE_PROCESSING);
			performOkAction(abstractAtttributeDialog, node, listener,
					activeView);
		}
	}

	/**
	 * Clean up if the DialogAction is cancelled.
	 * 
	 * @throws PortalException
	 */
	private void performCancelAction(
			final AbstractAttributesEditorDialog abstractAtttributeDialog,
			final AttributesNode node, final ActionListener listener,
			final BackupPoliciesView activeView) throws PortalException {
		if (BackupPolicyManagerHelper.INSTANCE.isAttributeChanged(node.getClassName())) {
			// Declining the confirmation leaves the dialog open with its edits intact.
			if (showCancleConfirmation(abstractAtttributeDialog))
				cleanAndDismiss(abstractAtttributeDialog, node, listener, true);
		} else {
			// With no changes there is nothing to lose, so it closes without asking.
			cleanAndDismiss(abstractAtttributeDialog, node, listener, true);
		}
	}

	/**
	 * Clean up and dismiss, in all cases.
	 * 
	 * @throws PortalException
	 */
	private void cleanAndDismiss(
			final AbstractAttributesEditorDialog abstractAtttributeDialog,
			final AttributesNode node, final ActionListener listener,
			boolean bIsCancel) throws PortalException {

		try {
			clean(node, true, bIsCancel);
		} finally {
			// The dialog is dismissed even if clean throws, and the exception still propagates to
			// the caller.
			dismissDialog(abstractAtttributeDialog, listener);
		}

	}
	
	private void performOkAction(
			final AbstractAttributesEditorDialog abstractAtttributeDialog,
			final AttributesNode node, final ActionListener listener,
			final BackupPoliciesView activeView) throws PortalException {
		final int classType = node.getClassType();
		if (!isPolicyConsistent(abstractAtttributeDialog, node)) {
			// An inconsistent policy resets to defaults and keeps the dialog open, so no
			// validation or save happens.
			setToDefault();

			return;
		}
		if (classType == 39) {
			validateEVPolicy(node, activeView);
		}

		ClassConfigurationValidatorListener validationListener = new PreSaveClassDialogValidationListener(
				this, abstractAtttributeDialog, node,
				listener, activeView);

		// The rest of the OK handling is handed to the listener given to validateInput.
		abstractAtttributeDialog.validateInput(validationListener);
	}

    /**
     * Returns true only when both arguments are non-null, the stored policy could be read back,
     * and the edited copy's generation is not below the stored one. For example, edited generation
     * 5 against stored 6 warns and returns false, while 6 against 6 or 7 against 6 passes. A
     * failed read shows the error and leaves oldPolinfo null, which also returns false.
     */
    private boolean isPolicyConsistent(BackupPoliciesView activeView, BackupPolicyNode nodes) {
        if (nodes != null && activeView != null) {
            PolicyInfo policyInfo;
            ClassNodeInfoModel model;
            PolicyInfo[] oldPolinfo = null;
            model = (ClassNodeInfoModel) nodes.getClassNode().getModel();
            policyInfo = model.getInfo();
            int newGenNumber = policyInfo.getAttributes().getGeneration();
            String jobName = policyInfo.getPolicyName();
            try {
                oldPolinfo = BackupPolicyManagerHelper.INSTANCE.getPolicy(jobName, nodes);
            } catch (PortalException ex) {
                ErrorDisplayUtil.showErrorMessage(activeView, ex.getLocalizedMessage());
                ex.printStackTrace();
            }
            if (oldPolinfo == null) {
                return false;
            }
            // Only the first element of the returned array is compared.
            int oldGenNumber = oldPolinfo[0].getAttributes().getGeneration();
            // A local generation below the stored one means this copy is behind the server, so the
            // user is warned and the save is refused.
            if (newGenNumber < oldGenNumber) {
                String policyName = policyInfo.getPolicyName();
                String title = format(CHANGE_CLASS_TITLE, policyName);
                AttentionDialog.showMessageDialog(activeView.getFrame(),
                        SharedUtil.format(INCONSISTENT_POLCIY_ERROR_MSG, policyName),
                        title, javax.swing.JOptionPane.WARNING_MESSAGE);
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Same check as the view-based overload, but messages are owned by the dialog and a read
     * failure returns false at once.
     */
    private boolean isPolicyConsistent(CommonDialog backupPolicyEditDialog, BackupPolicyNode nodes) {
        if (nodes != null && backupPolicyEditDialog != null) {
            PolicyInfo policyInfo;
            ClassNodeInfoModel model;
            PolicyInfo[] oldPolinfo = null;
            model = (ClassNodeInfoModel) nodes.getClassNode().getModel();
            policyInfo = model.getInfo();
            int newGenNumber = policyInfo.getAttributes().getGeneration();
            String jobName = policyInfo.getPolicyName();
            try {
                oldPolinfo = BackupPolicyManagerHelper.INSTANCE.getPolicy(jobName, nodes);
            } catch (PortalException ex) {
                ErrorDisplayUtil.showErrorMessage(backupPolicyEditDialog, ex.getLocalizedMessage());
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
                AttentionDialog.showMessageDialog(backupPolicyEditDialog,
                        SharedUtil.format(INCONSISTENT_POLCIY_ERROR_MSG, policyName),
                        title, javax.swing.JOptionPane.WARNING_MESSAGE);
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Shows the WARNING_CORRECTION_POLICY question over the editor dialog, titled like that
     * dialog.
     */
    private boolean showCancleConfirmation(AbstractAttributesEditorDialog abstractAttributeEditorDialog) {
        return AttentionDialog.showYesNoDialogEX(abstractAttributeEditorDialog,
                WARNING_CORRECTION_POLICY, abstractAttributeEditorDialog.getTitle(),
                0, 0);
    }

    /**
     * Reads the node's policy by name and hands it to the server for validation. A PortalException
     * from either step goes to the caller.
     */
    private void validateEVPolicy(AttributesNode node, BackupPoliciesView activeView) throws PortalException {
        ServerPortal serverPortal = PortalControl.getServerPortal(activeView.getUIArgumentSupplier());
        PolicyInfo evPolicy = getPolicy((DefaultPolicyResources) node.getPolicyResources(),
                node.getPolicyNameCollatableString().toString());
        serverPortal.getPolicyDelegate().validateEVPolicy(evPolicy);
    }

    /**
     * Runs the SLP validation and saves the attributes only if it succeeds. Returns true only when
     * the save in OnSuccess went through. Any other outcome clears the OK-pressed flag for this
     * policy.
     */
    boolean saveAttributesNodeChanges(final AbstractAttributesEditorDialog abstractAttributesEditorDialog,
                                    final AttributesNode node, final java.awt.event.ActionListener listener, final BackupPoliciesView activeView) {
        // call the validation first
    	final int result = abstractAttributesEditorDialog.getResult();
    	// Reset on every call. A field carries the outcome out of the anonymous executor, because
    	// a local captured there would have to be final.
    	saveAttributesNodeChangesSuccess = false;

    	AbstractValidationExecuter executor =  new AbstractValidationExecuter() {

    		@Override
    		protected void OnSuccess() {
    			final BackgroundSaveListener saveListener = new BackgroundSaveListener(BackupPoliciesManager.this, abstractAttributesEditorDialog, listener, result);
    			// The flag is set only when changeAttributes reports success, and only after the
    			// SharePoint notice has been shown.
    			if (changeAttributes(node, abstractAttributesEditorDialog, abstractAttributesEditorDialog, saveListener, activeView)) {
    				showConfigChangeDialog(abstractAttributesEditorDialog);
    				saveAttributesNodeChangesSuccess = true;
    			}
    		}
    		@Override
    		protected void OnCompletion() {

    		}
    	};
    	PolicySLPValidator slpValidator = new PolicySLPValidator(abstractAttributesEditorDialog, node);
    	executor.addValidator(slpValidator);
        try {
			// The flag below is read only after executeAndWait returns.
			executor.executeAndWait();
		} catch (PortalException exception) {
			exception.printStackTrace();
			AttentionDialog.showMessageDialog(abstractAttributesEditorDialog, exception.getLocalizedMessage(),
                    ST_Backup_Policy_Management, javax.swing.JOptionPane.INFORMATION_MESSAGE);
		}
    	if(false == saveAttributesNodeChangesSuccess)
    	{
    		PolicyInfo policyInfo = ((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo();
    		BackupPolicyManagerHelper.INSTANCE.setIsOkPressed(policyInfo.getPolicyName(),false);
    	}
    	return saveAttributesNodeChangesSuccess;
    }


	/**
	 * Tells the user to configure the SharePoint host when the VMware panel
	 * of the edit dialog asks for it.
	 * @param parent the attributes editor dialog
	 */
	public void showConfigChangeDialog(final AbstractAttributesEditorDialog parent) {
		// Only EditClassDialog carries a VMware panel. The notice appears only when that panel
		// exists, is visible and asks for it.
		if(parent instanceof EditClassDialog){
			EditVMWarePanel editVMPanel = ((EditClassDialog)parent).getVMPanel();
			if(editVMPanel != null && editVMPanel.isVisible() && editVMPanel.showSharePointConfigDialog()){
				AttentionDialog.showMessageDialog(parent,  CONFIGURE_SHAREPOINT_HOST_MESSAGE,
	                    ST_Backup_Policy_Management, javax.swing.JOptionPane.INFORMATION_MESSAGE);
			}
		}

	}

	/**
	 * Post-validation starts only for result 0; any other result does nothing.
	 * currentPolicyAttributeNode must be non-null here, or the cast chain throws.
	 */
	void doPostValidation(AbstractAttributesEditorDialog editorDialog, ActionListener listener, int result) {
		if(result == 0){
            ClassNodeInfoModel classNodeInfoModel = (ClassNodeInfoModel)currentPolicyAttributeNode.getClassNode().getModel();
            PolicyInfo policyInfo = classNodeInfoModel.getInfo();
            // Policy types 44 and 47 get their own commands. Type 47 goes through validatePolicy
            // instead of performPostValidation.
            if (policyInfo.getAttributes().getPolicyType() == 44) {
                BigdataValidationCommand mycommand = new BigdataValidationCommand();
                ClassConfigurationValidationListener validationListener = new ClassConfigurationValidationListener(this, editorDialog, listener);
                editorDialog.performPostValidation(mycommand, validationListener);
            } else if (policyInfo.getAttributes().getPolicyType() == 47) {
                HypervisorValidationCommand cmd = new HypervisorValidationCommand();
                ClassConfigurationValidationListener validationListener = new ClassConfigurationValidationListener(this, editorDialog, listener);
                editorDialog.validatePolicy(cmd, validationListener);
            } else {
            	ClassConfigurationValidationListener validationListener = new ClassConfigurationValidationListener(this,editorDialog, listener);
            	editorDialog.performPostValidation(validateSnapshot, validationListener);
            }
            
		}
	}

    /**
     * Commits the attributes changed in the editor to the given node.
     * @param node the attributes node being edited
     * @param editClassDialog the editor holding the changed attributes
     * @param parentDialog the parent dialog
     * @param activeView the active view
     * @return returns if the classProperties were changed successfully.
     */
    @Override
    public boolean commitChangedAttributes(AttributesNode node,
            AttributesEditor editClassDialog,
            Dialog parentDialog, BackupPoliciesView activeView) {
        // No save listener is passed on this path.
        return changeAttributes(node, editClassDialog, parentDialog, null , activeView);
    }

    /**
     * Stores whether the editor changed anything, keyed by policy name, before any save is tried.
     */
    private boolean changeAttributes(AttributesNode node,
            AttributesEditor editClassDialog, Dialog parentDialog,
            SavePolicyDataListener listener , BackupPoliciesView activeView) {
        boolean success = false;
        PolicyInfo policyInfo;
        ClassNodeInfoModel model;
        model = (ClassNodeInfoModel)(node.getClassNode().getModel());
        policyInfo = model.getInfo();
        BackupPolicyManagerHelper.INSTANCE.setIsAttributeChanged(policyInfo.getPolicyName(),haveAttributesChanged(node,
                editClassDialog));
        int oldClassType =  node.getClassType();
        int newClassType = editClassDialog.getClassType();

        // A negative type from the editor falls back to the node's current type and is logged. For
        // example, -1 with node type 13 gives newClassType 13, so no file deletion and no
        // definition correction follow.
        if (newClassType < 0) {
            newClassType = node.getClassType();
            errorPrintln("changeAttributes(): invalid class type returned for node " +
                         node + ", resetting class type to " + newClassType);
        }
        ChangeClassAttributesCommand changeClassAttributesCommand =
                new ChangeClassAttributesCommand();
        changeClassAttributesCommand.className = policyInfo.getPolicyName();


        try {
            // Local updates run only after the server change succeeds. Their order is node fields,
            // file clean-up, refresh, volume pools, further clean-up, definition correction, then
            // the cache write. Writing the cache last means it holds the corrected policy.
            if (updatePolicyChangedAttributes(changeClassAttributesCommand,
                      node, editClassDialog, newClassType ,activeView)) {
                PolicyAttrInfo policyAttrInfo = policyInfo.getAttributes();
                updateNodeProperties(node, editClassDialog, newClassType, policyAttrInfo);
                updateExchangeNodeProperties(node, parentDialog, activeView,
                                             oldClassType, newClassType);
                // The view is refreshed only when OK was pressed for this policy.
                if(BackupPolicyManagerHelper.INSTANCE.isOkPressed(policyInfo.getPolicyName()))
                {
                       this.refreshNode(node, activeView);
                }
                // Hands the editor the volume pools that were just copied onto the node from the
                // saved attributes.
                editClassDialog.setVolumePools(node.getVolumePools());
                updateAdvanceClassNodeProperties(node, editClassDialog, parentDialog, activeView , oldClassType ,newClassType);

                DefaultPolicyResources policyResources =
                        (DefaultPolicyResources)node.getPolicyResources();

                // The corrected policy is stored back into the class model as well, so the model
                // and the cache hold the same object.
                if (oldClassType != newClassType) {
                    // the class type changed, so correct the policy definition
                    policyInfo = BackupPolicyManagerHelper.INSTANCE.correctPolicyDefination(policyInfo, policyResources);
                    ((ClassNodeInfoModel)node.getClassNode().getModel()).setInfo(policyInfo);
                }
                getPolicyFriend(policyResources
                        ).changePolicyAttributesToCache(policyInfo,
                        ((AttributesNodeInfoModel)node.getModel()).getInfo());
                success = true;
            } else {
                // On failure nothing local is updated, and the error comes from the command's own
                // state.
                changeClassAttributesError(parentDialog,
                                           changeClassAttributesCommand);
            }
        } catch (ServerException ex) {
            changeClassAttributesError(
                                  parentDialog,
                                  CHANGE_CLASS_ATTRIBUTES_SERVER_EXCEPTION_MSG,
                                  new String[] {node.getClassName(),
                                  ex.getErrorMsg()});
        } catch (PortalException e) {
        	changeClassAttributesError(
                    parentDialog,
                    CHANGE_CLASS_ATTRIBUTES_SERVER_EXCEPTION_MSG,
                    new String[] {node.getClassName(),
                    e.getLocalizedMessage()});
        }
        return success;
    }

    /**
     * Clears every backup selection when the class type changes and isResetAllowed agrees.
     */
    private void updateAdvanceClassNodeProperties(AttributesNode node, AttributesEditor editClassDialog , Dialog parentDialog, BackupPoliciesView activeView ,int oldClassType  , int newClassType) {
        if ((oldClassType != newClassType) && isResetAllowed(oldClassType,newClassType,editClassDialog)) {
            FileCollection files = node.getClassNode().getFiles();
            BackupPolicyNode[] childNodes = files.getChildren();
            if (childNodes.length > 0) {
                FileNode[] fileNodes = new FileNode[childNodes.length];
                // deleteFiles takes a FileNode array, so each child must be a FileNode or
                // System.arraycopy throws ArrayStoreException.
                System.arraycopy(childNodes, 0, fileNodes, 0, fileNodes.length);
                deleteFiles(fileNodes, parentDialog, activeView);
            }
        }
    }

    private void updateExchangeNodeProperties(AttributesNode node,
                                              Dialog parentDialog, BackupPoliciesView activeView,
                                              int oldClassType, int newClassType) {
        // A change into or out of type 16 clears the file list whether or not isResetAllowed would
        // allow it.
        if ((oldClassType != newClassType) &&
            (oldClassType == 16 ||
             newClassType == 16)) {
            FileCollection files = node.getClassNode().getFiles();
            BackupPolicyNode[] childNodes = files.getChildren();
            if (childNodes.length > 0) {
                FileNode[] fileNodes = new FileNode[childNodes.length];
                System.arraycopy(childNodes, 0, fileNodes, 0, fileNodes.length);
                deleteFiles(fileNodes, parentDialog, activeView);
            }
        }
    }

    /**
     * Storage, scheduling and database fields come from the saved attributes. Snapshot, client,
     * streaming and backup-host fields are taken straight from the editor.
     */
    private void updateNodeProperties(AttributesNode node,
            AttributesEditor editClassDialog, int newClassType, PolicyAttrInfo policyAttrInfo) {
        node.setClassType(newClassType);
        node.setStorageUnits(policyAttrInfo.getStorageUnits());
        node.setShareGroups(policyAttrInfo.getShareGroups());
        node.setVolumePools(policyAttrInfo.getVolumePools());
        node.setPriority(policyAttrInfo.getPriority());
        node.setMaxJobsPerClass(policyAttrInfo.getMaxPolicyJobs());
        node.setKeywordPhrase(policyAttrInfo.getKeywordPhrase());
        node.setDataClassification(policyAttrInfo.getDataClassification());
        node.setResidenceIsSS(policyAttrInfo.isResidenceSS());
        node.setActive(policyAttrInfo.isActive());
        node.setCompression(policyAttrInfo.isCompressionEnabled());
        node.setBareMetalRestore(policyAttrInfo.isBareMetalRestoreEnabled());
        node.setFollowNFSMounts(policyAttrInfo.isFollowNFSEnabled());
        node.setAutoManagedType(policyAttrInfo.getAutoManagedType());
        node.setAutoManagedLabel(policyAttrInfo.getAutoManagedLabel());
        node.setCrossMountPoints(policyAttrInfo.isCrossMountPointsEnabled());
        node.setIgnoreClientDirect(policyAttrInfo.isIgnoreClientDirectEnabled());
        node.setIfrfr(policyAttrInfo.isIndividualFileRestoreFromRawEnabled());
        node.setEncryption(policyAttrInfo.getEncryption());
        node.setBlockLevelIncr(policyAttrInfo.isBlockLevelIncrementalsEnabled());
        node.setApplicationProtectionAttrs(policyAttrInfo.getApplicationProtectionAttrs());
        node.setTrueImageRecovery(editClassDialog.getTrueImageRecovery());
        node.setTIRMoveDetection(editClassDialog.getTIRMoveDetection());
        node.setCheckpointRestart(editClassDialog.getCheckpointRestart());
        node.setCheckpointRestartInterval(editClassDialog.getCheckpointRestartInterval());
        node.setConcurrentDataStreams(editClassDialog.getConcurrentDataStreams());
        node.setFrozenImage(editClassDialog.getFrozenImage());
        node.setEffectiveDate(editClassDialog.getEffectiveDate());

        node.setOffhostBackup(editClassDialog.getOffhostBackup());
        node.setRetainSnapshots(editClassDialog.getRetainSnapshots());
        node.setUseAlternateClient(editClassDialog.getUseAlternateClient());
        node.setAlternateClientName(editClassDialog.getAlternateClient());
        node.setUseVirtualMachine(editClassDialog.isUseVirtualMachine());
        node.setVMProxyServerName(editClassDialog.getVMProxyServerName());
        node.setUseHyperVMachine(editClassDialog.isUseHyperVMachine());
        node.setGranularRestore(editClassDialog.isGranularRestore());
        node.setEnableAccelerator(editClassDialog.isEnableAccelerator());
        node.setOptimizedBackup(editClassDialog.isOptimizedBackup());
        node.setDynamicMultiStreaming(editClassDialog.isDynamicMultiStreaming());
        node.setMaximumStreamsPerVolume(editClassDialog.getMaximumStreamsPerVolume());
        node.setMaximumFilesInBatch(editClassDialog.getMaximumFilesInBatch());
        node.setUseVctEnabled(editClassDialog.isUseVctEnabled());
        boolean useDataMover = editClassDialog.getUseDataMover();
        node.setUseDataMover(useDataMover);
        // With the data mover off, the type is always set to 2, whatever the editor holds.
        if(useDataMover) {
            node.setDataMoverType(editClassDialog.getDataMoverType());
        } else {
            node.setDataMoverType(2);
        }
        
        node.setSnapshotMethod(editClassDialog.getSnapshotMethod());
        node.setSnapshotMethodArgs(editClassDialog.getSnapshotMethodArgs());
        node.setSecondarySnapshotMethods(editClassDialog.getSecondarySnapshotMethods());
        node.setApplicationConsistent(editClassDialog.getApplicationConsistent());

        node.setExchangeDbBackupSrc(editClassDialog.getExchangeDatabaseBackupSrc());
        // The editor's array is copied into a new Vector so the node gets its own growable list.
        node.setPreferredExchangeServers(new Vector<>(Arrays.asList(editClassDialog.getExchangePreferredServers())));
        // Only for type 40 does the editor's discovery choice count. Every other type follows the
        // saved attributes.
        if(node.getClassType() == 40) {
        	node.setAutoDiscoveryEnabled(editClassDialog.getApplicationDiscovery());
        } else {
            node.setAutoDiscoveryEnabled(policyAttrInfo.isDiscoverySupported());
        }
        node.setDiscoveryInterval(policyAttrInfo.getRecoveryTill());
        node.setOraBkupDataFileNameFmt(policyAttrInfo.getOraBkupDataFileNameFmt());
        node.setOraBkupArchFileNameFmt(policyAttrInfo.getOraBkupArchFileNameFmt());
        node.setOraBkupCtrlFileNameFmt(policyAttrInfo.getOraBkupCtrlFileNameFmt());
        node.setOraBkupFraFileNameFmt(policyAttrInfo.getOraBkupFraFileNameFmt());
        node.setOraBkupSetId(policyAttrInfo.getOraBkupSetId());
        node.setOraBkupDataFileArgs(policyAttrInfo.getOraBkupDataFileArgs());
        node.setOraBkupArchLogArgs(policyAttrInfo.getOraBkupArchLogArgs());
        node.setDbBkupShareArgs(policyAttrInfo.getDbBkupShareArgs());
        node.setApplicationDefined(policyAttrInfo.getApplicationDefined());

        node.setClientListType(policyAttrInfo.getClientListType());
        node.setBackupSelectionListType(policyAttrInfo.getSelectionListType());
        node.setUseBackupHostPool(editClassDialog.getUseBackupHostPool());
        node.setBackupHostPool(editClassDialog.getBackupHostPool());

        PolicyInfo policyInfo = ((ClassNodeInfoModel)node.getClassNode().getModel()).getInfo();
        // The generation rises by one only when OK was pressed. For example, a copy loaded at 6
        // becomes 7, and isPolicyConsistent then compares 7 with the stored value.
        if(BackupPolicyManagerHelper.INSTANCE.isOkPressed(policyInfo.getPolicyName()))
        {	//increment the generation number for a changed policy's local cache data
        	node.setGeneration(node.getGeneration()+1);
        }
    }

    private boolean haveAttributesChanged(AttributesNode node,
            AttributesEditor editor) {
        return editor.haveAttributesChanged(node);

    }
   
  /**
   * Writes the policy attributes edited in the dialog to the server.
   * Returns false if the server rejects the update.
   */
  private boolean updatePolicyChangedAttributes(  ChangeClassAttributesCommand changeClassAttributesCommand, 
                                                 AttributesNode node, AttributesEditor editClassDialog, int classType,BackupPoliciesView activeView) throws ServerException{
	  // Both cursors are restored in the finally block, so the early return and a ServerException
	  // still leave them reset.
	  Cursor saveCursor = setWaitCursor(activeView);
      Cursor saveDialogCursor = editClassDialog.getCursor();
      editClassDialog.setCursor(WAIT_CURSOR);
      try {
          boolean success = true;
          
          PolicyInfo policyInfo = BackupPoliciesUtil.populatePolicyInfo(node, editClassDialog, classType);
          if(editClassDialog instanceof EditClassDialog){
              EditClassDialog editDialog = (EditClassDialog)editClassDialog;
              editDialog.isTabSwitch = false;
              // Declining here returns true without writing anything, so the caller treats the
              // edit as successful. isTabSwitch is cleared first so the check runs as a real OK
              // press.
              if (!BackupPolicyManagerHelper.INSTANCE.isOkPressed(policyInfo.getPolicyName())
                      ) {
                  return true;
              }
          }
          DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();

          IPolicyDelegate policyDelegate = PortalControl.getServerPortal(
                  policyResources.getSubject(), 
                  policyResources.getServerName()).
                      getPolicyDelegate();
          try
          {
              policyDelegate.updatePolicyAttributes( policyInfo, policyResources.getServerName(), false);
          } 
          catch (PortalException e1)
          {
              // The command is optional. When it is given, it receives the server's status code
              // and message for the caller's error display.
              if (changeClassAttributesCommand != null) {
                  changeClassAttributesCommand.commandErrorMessage = e1.getLocalizedMessage();
                  changeClassAttributesCommand.returnCode = e1.getStatusCode();
              }
              success = false;
          }
          
          return success;

	  } finally {
	      editClassDialog.setCursor(saveDialogCursor);
	      setCursor(activeView, saveCursor);
	  }
  }

  private void changeClassAttributesError(Dialog parentDialog, ChangeClassAttributesCommand command)
  {
     // The argument order, class name then return code then message, must match the placeholders
     // of CHANGE_CLASS_ATTRIBUTES_FAILED_MSG.
     String[] args = { command.className, String.valueOf(command.returnCode), command.commandErrorMessage};
     changeClassAttributesError(parentDialog, CHANGE_CLASS_ATTRIBUTES_FAILED_MSG, args);
  }

  private void changeClassAttributesError(Dialog parentDialog, String format, String[] args)
  {
     String text = format(format, args);
     ErrorDisplayUtil.showErrorMessage(parentDialog, text);
  }

  // The change schedule dialog while it is shown; null otherwise.
  private EditScheduleDialog changeScheduleDialog = null;

   /**
    * Initiates changing policy schedules attribute
    * Displays a schedule dialog and processes the result 
    */
   @Override
   public void changeNode(ScheduleNode[] nodes, final BackupPoliciesView activeView)
   {
      if (Debug.doDebug( 16 ))
         debugPrintln(16, "changeNode(ScheduleNode)");

      // A non-null dialog means one is already shown, and then this call does nothing. The field
      // is cleared after the modal dialog returns.
      if (changeScheduleDialog == null)
      {
          boolean doChange = true;
          // A refusal for any node cancels the change for all of them.
          for (ScheduleNode node : nodes) {
              String[] args = { node.getClassName()};
              String title = format(CHANGE_SCHEDULE_TITLE, args);
              doChange = confirmModifyAutoManaged(activeView, title,
                      node.getClassNode().getAttributes());
              if (!doChange) {
                  break;
              }
          }
   
          if (doChange) {
             final Window parentWindow = activeView.getParentWindow();
             Cursor saveCursor = parentWindow.getCursor();
             parentWindow.setCursor(WAIT_CURSOR);
      
             // Load Schedule dialog
             ScheduleDialogLoader changeScheduleDialogLoader = 
                new ScheduleDialogLoader(this, 1, activeView);
             changeScheduleDialogLoader.cue();
     
             // Get list of storage units
             DefaultPolicyResources policyResources = 
                     (DefaultPolicyResources)nodes[0].getPolicyResources();
             String serverName = policyResources.getServerName();
     
             StorageUnitDataProvider listStorageUnits = 
                refreshStorageUnitList(serverName, activeView);
     
             // Display Schedule dialog
             changeScheduleDialog = changeScheduleDialogLoader.get();
             changeScheduleDialogLoader = null;
      
             // This is shorthand
             final EditScheduleDialog editScheduleDialog = changeScheduleDialog;
             
             // initialize the dialog based upon existing state of the node(s)
             initializeScheduleEditor(editScheduleDialog,nodes,listStorageUnits,activeView);
          
             if (nodes.length > 1)
                 editScheduleDialog.setTitle( format(CHANGE_MULTIPLE_TITLE, 
                         new String[]{
                         String.valueOf(nodes.length),TB_Schedules}));
             else
                editScheduleDialog.setTitle(format(CHANGE_SCHEDULE_TITLE, nodes[0].getClassName()));
    
             // Server dependent
             editScheduleDialog.setServerName(serverName);
      
             // Process the result (ok/close/help)
             editScheduleDialog.addActionListener( new ButtonAdapter() {
                  @Override
                  public void buttonClicked(ActionEvent event) {
                      processChangeScheduleNodeResults(editScheduleDialog, nodes, event, this,activeView);
                     }
                 });
      
             // The cursor is restored before the modal dialog opens, because setVisible blocks
             // until it closes.
             parentWindow.setCursor(saveCursor);
      
             /*------------------------------------------------------------------
              *  Note: the dialog is modal, so setVisible(true) blocks here until
              * it is closed. The button results are handled by
              * processChangeScheduleNodeResults.
              * */

             editScheduleDialog.setVisible(true);

             // Release the dialog
             changeScheduleDialog = null;
         }
         return;
      }
   }
   
   /**
    *  Initialize the schedule editor for one or more schedule nodes.
    */
   private void initializeScheduleEditor(
      ScheduleEditor scheduleEditor,ScheduleNode[] nodes,
      StorageUnitDataProvider listStorageUnits,
      BackupPoliciesView activeView)
   {
      // Initialize the dialog based upon the class node of the first schedule
      PolicyScheduleHelper.INSTANCE.initializeScheduleEditor(
          scheduleEditor,nodes[0].getClassNode(),
          listStorageUnits, activeView,shareGroupListProvider);
      
      // Then initialize the dialog based upon the schedule node(s).
      if ( nodes.length == 1 )
      {
          PolicyScheduleHelper.INSTANCE.initializeScheduleEditor(scheduleEditor, nodes[0]);
      }
      else
      {
          PolicyScheduleHelper.INSTANCE.initializeScheduleEditor(scheduleEditor, nodes);
      }
   }

   /**
    *  Initialize a collection of nodes. We send the parent 
    *  and initialize only for its class node
    */
   private void initializeScheduleEditor(
      ScheduleEditor e,
      ScheduleCollection parentNode,
      StorageUnitDataProvider listStorageUnits,
      BackupPoliciesView activeView)
   {
      // Initialize the dialog based upon the class node
      PolicyScheduleHelper.INSTANCE.initializeScheduleEditor(e,parentNode.getClassNode(),
          listStorageUnits, activeView, shareGroupListProvider);
      // Then reset the dialog based upon the parent's state.
      PolicyScheduleHelper.INSTANCE.resetScheduleEditor(e, parentNode);
   }

   /**
    * Callback for dialog buttons. If the click is OK then
    * validate the data, and if successful, write into DB and
    * return modified data to the client
    *
    * @param event The event which caused the callback
    * @see vrts.nbu.admin.policymgmt.common.node.ScheduleNode
    * @see vrts.nbu.admin.policymgmt.dialogs.EditScheduleDialog
    * @see vrts.nbu.admin.policymgmt.common.node.ClassNode
    */
   void processChangeScheduleNodeResults(final EditScheduleDialog editScheduleDialog, ScheduleNode[] scheduleNode, ActionEvent event, ActionListener listener, BackupPoliciesView activeView)
   {
      int result = editScheduleDialog.getResult();

      if (Debug.doDebug( 16 ))
      {
         debugPrintln(16, "processChangeScheduleNodeResults(): result = " + result);
      }
      
      // 0 takes the save path, 2 shows help, and any other value closes the dialog.
      if (result == 0)
      {
         String scheduleName = editScheduleDialog.getScheduleName().trim();

         boolean success = true;
         // Returning here leaves the dialog open and writes nothing.
         if (!isPolicyConsistent(editScheduleDialog   , scheduleNode[0]))
         {
            return;
         }
         
         /*-------------------------------------------------------------------
          * Verify schedule name is NOT "Multiple" 
          *  (if we are dealing with multiple schedules, the name may be 'multiple').
          * -------------------------------------------------------------------*/
         if (!LocalizedString.SS_Multiple.equals(scheduleName))
         {
            success = editScheduleDialog.validateInput();
            /*--------------------------------------------------------------------
             * If user has changed the schedule name, make sure the new name
             * does not duplicate an existing schedule name in the database
             * --------------------------------------------------------------------*/
            if (!scheduleName.equals(scheduleNode[0].toString()))
            {
               // Duplicates are looked up only among the first node's siblings, and only when the
               // name differs from the first node's name.
               if (scheduleNode[0].getParent().findChildrenWithName(scheduleName).hasMoreElements())
               {
                  success = false;
                  invalidScheduleNameError(editScheduleDialog, DUPLICATE_SCHEDULE_NAME_MSG);
               }
            }

         }


         if (success)
         {
	    AbstractValidationExecuter executor = new AbstractValidationExecuter() {
		@Override
		protected void OnCompletion() {
		    AdvanceValidationResult result = null;
		    ArrayList<String> validationMessages = new ArrayList<String>();
		    ArrayList<String> exceptionMessages = new ArrayList<String>();

		    ScheduleNode node = null;
		    boolean success = false;
                    
		    // success ends up holding the result of the last node written. Every node that fails
		    // validation or the write adds one "name: message" line instead.
		    for (Map.Entry<AbstractValidator, AdvanceValidationResult> entry : resultMap.entrySet()) {
			result = entry.getValue();
			node = ((ScheduleSLPValidator) entry.getKey()).getNode();
			if (result.isSuccess()) {
			    try {
				success  = changeScheduleToDB(node, editScheduleDialog, activeView);
			    } catch (PortalException e) {
				String[] args = { String.valueOf(e.getStatusCode()),
						  e.getLocalizedMessage() };
				// The wait cursor is cleared so the dialog can be used after the error is listed.
				editScheduleDialog.setCursor(DEFAULT_CURSOR);
				exceptionMessages.add(node.getScheduleName() + ": "+  
						      SharedUtil.format(LocalizedString.CHANGE_SCHEDULE_FAILED_MSG, args));
			    }
			} else {
			    validationMessages.add(node.getScheduleName() + ": "+  
						   result.getPortalException().getLocalizedMessage());


			}
		    }
		    // If any node produced a message, every message is shown together and the dialog stays
		    // open for another try.
		    if (!(validationMessages == null || validationMessages.size() <= 0 )
			|| 
			(!(exceptionMessages == null || exceptionMessages.size() <= 0 ))) {			
			PolicyScheduleHelper.INSTANCE.displayChangeScheduleErrorMessages(
											 validationMessages.toArray(new String[validationMessages.size()]), 
											 exceptionMessages.toArray(new String[exceptionMessages.size()]), 
											 activeView);
		    } else if (success) {
			// The dialog closes only when there were no messages and the write reported success.
			// Errors already shown by changeScheduleToDB keep it open.
			dismissDialog(editScheduleDialog, listener);
			editScheduleDialog.dispose();
		    }
		}
		@Override
		protected void OnSuccess() {
		    // Success and completion go through the same handling, so the result map is processed
		    // once either way.
		    OnCompletion();
		}
	    };
	    
            for (ScheduleNode node : scheduleNode) {
                AttributesNode attributes = node.getClassNode().getAttributes();
                PolicyInfo policyInfo = ((ClassNodeInfoModel) attributes.getClassNode().getModel()).getInfo();
                ScheduleSLPValidator slpValidator = new ScheduleSLPValidator(
                                editScheduleDialog, node, policyInfo);
		executor.addValidator(slpValidator);
            }
	    // Several nodes are validated through executeAndMapResult, a single node through execute.
	    // Both end in OnCompletion.
	    if (scheduleNode.length > 1) {
		executor.executeAndMapResult();
	    } else {
		executor.execute();
	    }
         }
      }
      else if (result == 2)
      {
         String helpID = editScheduleDialog.getHelpID();
         showHelp(helpID, editScheduleDialog);
      }
      else // close button clicked (or "X" in title bar)
      {
         // Closing removes this listener before disposing, and puts the view's cursor back to the
         // default.
         dismissDialog(editScheduleDialog, listener);
         editScheduleDialog.dispose();
         setCursor(activeView, DEFAULT_CURSOR);
      }
   }

   /**
    *  Writes the schedule windows from the dialog to the DB when they
    *  have changed or the schedule was added under a new name.
    */
   private boolean deleteScheduleWindowsToDB(boolean windowsChanged,
                                                                AddScheduleCommand firstCommand,
                                                                String serverName, 
                                                                String className, 
                                                                String newScheduleName, 
                                                                ScheduleNode scheduleNode,
                                                                ScheduleEditor scheduleEditor, 
                                                                BackupPoliciesView activeView) throws PortalException{
      boolean isSuccessful = true;
      
      // Windows are written when they changed, or when the first command is addSchedule, because a
      // schedule added under a new name starts with no windows even if they were not edited. The
      // exception is class type 35 with schedule type 2, which gets no window write unless the
      // windows changed.
      if (windowsChanged || 
          // If the schedule was copied, then windows need to be added even they are not modified.
                    (addSchedule.equals(firstCommand) && !(scheduleNode.getClassType() == 35 && scheduleNode.getScheduleType() == 2))
            )   
      {
         // schedule windows must be updated
         isSuccessful = execChangeScheduleWindow(serverName, className, newScheduleName, scheduleEditor, activeView,scheduleNode.getClassNode().getAttributes());

         if (isSuccessful)
         {
            // The node's windows are updated only when the write succeeded. The command's cleanup
            // runs either way.
            scheduleNode.setStartWindows(changeScheduleWindow.startTimes,
            changeScheduleWindow.durations);
         }
         changeScheduleWindow.doCleanup();
         
      }
      return isSuccessful;
   }

   /**
    * A delegate is looked up from PortalControl on each call, using the resources' subject and
    * server name.
    */
   PolicyPortalFriend getPolicyFriend( DefaultPolicyResources policyResources)
   {
       IPolicyDelegate policyDelegate = PortalControl.getServerPortal(
               policyResources.getSubject(), 
               policyResources.getServerName()).
                   getPolicyDelegate();
       return policyDelegate.getPolicyPortalFriend();
   }

   /**
    * Writes the modified schedule to the DB
    */
   private boolean changeScheduleToDB(ScheduleNode node, ScheduleEditor scheduleEditor, BackupPoliciesView activeView) throws PortalException
   {
      boolean success = false;
      boolean isAdd = false;

      if (Debug.doDebug( 16 ))
         debugPrintln(16, "changeSchedule(): " + node);

      boolean scheduleNameChanged = false;
      
      // Write any changed information to DB
      boolean parametersChanged = BackupPoliciesUtil.haveScheduleParametersChanged(node, scheduleEditor);
      boolean windowsChanged = BackupPoliciesUtil.haveScheduleWindowsChanged(node, scheduleEditor);

      // With nothing changed, the call reports success without contacting the server.
      if (!parametersChanged && !windowsChanged)
      {
         success = true;
      }
      else
      {
         DefaultPolicyResources policyResources = (DefaultPolicyResources)node.getPolicyResources();
         String serverName = policyResources.getServerName();
         String className = node.getClassName();
         String newScheduleName = scheduleEditor.getScheduleName();

         if (newScheduleName != null)
            newScheduleName = newScheduleName.trim();

         AddScheduleCommand firstCommand = null;

         // flag indicating that execAddOrChangeSchedule() or the
         // schedule window update failed.
         boolean noError = true;
         boolean isNameChanged = false;
         // Keeping the node's own name, or leaving the SS_Multiple placeholder, changes the
         // existing schedule in place. Any other name adds a new schedule under that name, and the
         // node is renamed only after both writes succeed.
         if (node.toString().equals(newScheduleName) || LocalizedString.SS_Multiple.equals(newScheduleName))
         {
            newScheduleName = node.toString();  // Prevent constrainted name check when have to be unique ie "{Multiple}"
            firstCommand = changeSchedule;
         }
         else
         {
            isAdd = true;
            isNameChanged  = true;
            // The name has changed...so instead of invoking change
            // on the existing schedule we opt to use add here.
            firstCommand = addSchedule;
         }

         // When only the windows changed, no add or change command runs and noError stays true.
         if (parametersChanged)
         {
            noError = execAddOrChangeSchedule(firstCommand,node,serverName,className,newScheduleName,scheduleEditor,node.getClassNode().getRule(), activeView,node.getClassNode().getAttributes(), policyResources, isAdd, isNameChanged);
         }
         //Error from Add or change schedule
         if(! noError){
           // A failed add or change stops here, before any window write. The caller collects the
           // command's return code and message as this node's error.
           throw new PortalException(firstCommand.returnCode, firstCommand.commandErrorMessage);
         } 
         noError = deleteScheduleWindowsToDB(windowsChanged, firstCommand,
                 serverName, className, newScheduleName, node, scheduleEditor,
                 activeView);
         
         if (noError)
         {
            if ( addSchedule.equals(firstCommand) )
            {
                //    this schedule has been replaced...
                node.setScheduleName(newScheduleName);
                scheduleNameChanged = true;
            }
            success = true;
         }
         else
         {
            //  Remove the added schedule from the cache
            if (addSchedule.equals(firstCommand))
            {
                try {
                     getPolicyFriend(policyResources)
                             .removeScheduleFromCache(firstCommand.policyInfo,
                             new ScheduleInfo[]{new ScheduleInfo(newScheduleName)});
                }
                catch (Exception ex)
                {
                   // A failed cache removal is only logged, so the user still sees the failure
                   // message below.
                   ex.printStackTrace();
                   logThrowable( activeView, ex );
                }
               changeScheduleError( ( Dialog )scheduleEditor, CHANGE_SCHEDULE_FAILED_MSG, changeScheduleWindow);     
               parametersChanged = false;
            }
            else
            {
               // The parameters were already written under the existing name, so the node is still
               // updated from the editor below. Only the windows are reported as failed.
               changeScheduleError((Dialog)scheduleEditor,CHANGE_SCHEDULE_PARTIAL_FAILED_MSG, changeScheduleWindow);
            }
         }
         //  If the parameters were written, copy the
         //  edited values into the node.
         //
         if (parametersChanged)
         {
            PolicyScheduleHelper.INSTANCE.initScheduleNode(scheduleEditor, node);
         }
         // The schedule was renamed, so the policy's
         // schedules have to be resorted.
         //
         if(scheduleNameChanged)
         {
            PolicyInfo policy =((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo();
            PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
            portalFriend.resortSchedules(policy);
         }
         // The model is told about the node after every write that got past the throw above,
         // including a partial failure, so the view shows what was actually stored.
         policyResources.getPolicyModel().changeNode(node);
         if (null != firstCommand)
         {
            firstCommand.doCleanup();
         }
      }

      return success;
   }
   
   private void changeScheduleError(Dialog parentDialog, String messageFormat,
                                      Command command)
   {
      // The arguments are the return code then the message, in the order the schedule failure
      // formats expect.
      String[] args = { String.valueOf(command.returnCode), 
                        command.commandErrorMessage};
      changeScheduleError(parentDialog, messageFormat, args);
   }

   private void changeScheduleError(Dialog parentDialog, String messageFormat, Object[] args)
   {
      String text = format(messageFormat, args);
      ErrorDisplayUtil.showErrorMessage(parentDialog, text);
   }

   @Override
   public void fetchClientResiliency(ClientNode[] nodes)
   {
	// Resources and class type are taken from the first node.
  	DefaultPolicyResources policyResources = 
      	 (DefaultPolicyResources)nodes[0].getPolicyResources();
  	IPolicyPortal policyDelegate = getPolicyDelegate(
      	 policyResources.getSubject(),policyResources.getServerName());
  	ClientInfo[] clinfoArray = new ClientInfo[nodes.length];
  	for(int i=0 ; i<nodes.length ; i++){
     		clinfoArray[i] = ((ClientNodeInfoModel) nodes[i].getModel()).getInfo();
  	}
  	policyDelegate.populateResiliencyStatus(nodes[0].getClassType(),
         	 clinfoArray);
   }

   private EditClientDialog changeClientDialog = null;

	/**
	 * Client leaf nodes were chosen in the tree and we need display a dialog to
	 * allow the user to change these nodes.
	 * 
	 * @param nodeList   the array of nodes to change
	 * @param activeView the "cut paste" view that is notified when something
	 *                   changes
	 */

	public void changeNode(ClientNode[] nodeList, BackupPoliciesView activeView) {

		ClientNode[] newNodes = nodeList;

		if (Debug.doDebug(16))
			debugPrintln(16, "changeNode(ClientNode)");

		ArrayList<String> errorMessages = null;

		// A null or empty selection is ignored.
		if (null == nodeList || 0 == nodeList.length) {
			return;
		} else if (nodeList.length == 1) {

			/* Check if the sinle node selected is valid */
			if (!BackupPolicyManagerHelper.INSTANCE.validateChangeNode(nodeList[0], activeView))
				return;

		} else {

			/*
			 * When multiple nodes are selected, they are grouped into policies.
			 */
			HashMap<String, ArrayList<ClientNode>> nodesMap = PolicyClientHelper.INSTANCE
					.getPolicyClientsMap(nodeList);

			/*
			 * When this method returns, errorMessages is not null if there are some
			 * nodes which are not getting changed.
			 */
			errorMessages = PolicyClientHelper.INSTANCE.getValidNodesAndErrorMessages(nodesMap, activeView);

			/* Create an array of valid nodes(these are allowed for change) */
			newNodes = PolicyClientHelper.INSTANCE.getAllClientsFromChangePolicyClientMap(nodesMap);
		}

		// No node passed validation, so there is nothing to edit.
		if (newNodes == null) {
			return;
		}

		// These are final copies so the anonymous listener and worker below can capture them.
		final ClientNode[] copyNodes = newNodes;

		/* Error messages for the selected nodes that are not changed */
		final ArrayList<String> validationMessages = errorMessages;

		// Only one client change dialog may exist at a time. While a non-modal one is still open,
		// a second call does nothing.
		if (changeClientDialog == null) {
			String title;
			// The server name, policy type and dialog title all come from the first node, even
			// when the nodes span several policies.
			DefaultPolicyResources policyResources = (DefaultPolicyResources) newNodes[0].getPolicyResources();
			{
				String[] args = { newNodes[0].getClassName() };
				title = format(CHANGE_CLIENT_TITLE, args);

				boolean doChange = true;
				for (ClientNode node : newNodes) {
					// Each selected node's policy is checked. The first refusal cancels the whole
					// change, including the nodes already confirmed.
					doChange = confirmModifyAutoManaged(activeView, title, node.getClassNode().getAttributes());
					if (!doChange)
						break;
				}

				if (!doChange)
					return;

			}

			// Replace the title with a more apporpriate one for multiple nodes
			if (newNodes.length > 1) {
				title = format(CHANGE_MULTIPLE_TITLE, new String[] { String.valueOf(newNodes.length), TB_Clients });
			}

			Window parentWindow = activeView.getParentWindow();

			PolicyInfo policyInfo = ((ClassNodeInfoModel) newNodes[0].getClassNode().getModel()).getInfo();

			if (parentWindow instanceof Frame) {
				changeClientDialog = new EditClientDialog((Frame) parentWindow, title,
						PolicyClientHelper.INSTANCE.getPolicyClientsMap(newNodes), 1,
						activeView.getUIArgumentSupplier(), policyInfo.getAttributes().getPolicyType());
			} else {
				changeClientDialog = new EditClientDialog((Dialog) parentWindow, title,
						PolicyClientHelper.INSTANCE.getPolicyClientsMap(newNodes), 1,
						activeView.getUIArgumentSupplier(), policyInfo.getAttributes().getPolicyType());
			}
			/* The server name is taken from the policy of the first selected node */
			changeClientDialog.setServerName(policyResources.getServerName());

			/* Do not allow changing name if multiple clients have diff names */
			boolean allAreSame = true;
			// The name field stays enabled for a single node. For several nodes it is enabled only
			// if every node string matches the first one, ignoring case.
			if (newNodes.length > 1) {
				String nodeString = null;
				nodeString = newNodes[0].getNodeString();
				for (int i = 1; i < newNodes.length; i++) {
					if (!nodeString.equalsIgnoreCase(newNodes[i].getNodeString())) {
						allAreSame = false;
						break;
					}
				}
			}
			changeClientDialog.setEnabledClientNameField(allAreSame);
			changeClientDialog.addActionListener(new ButtonAdapter() {

				public void buttonClicked(ActionEvent event) {
					final ActionEvent eventInner = event;
					vrts.common.utilities.SwingWorker worker = new vrts.common.utilities.SwingWorker() {
						String[] exceptionMsg = null;
						String[] validationMsg = null;

						int result;

						public Object construct() {
							try {
								// The busy animation started here is always turned off in
								// finished, whether or not an exception occurred.
								PolicyClientHelper.INSTANCE.showBusyAnimation(changeClientDialog, true);
								result = processChangeClientNodeResults(changeClientDialog, copyNodes, eventInner,
										activeView);
								// The messages for nodes that were skipped during validation are
								// shown only after a change completed without an exception.
								if (result == 0
										&& null != validationMessages && validationMessages.size() > 0) {
									PolicyClientHelper.INSTANCE.displayChangeClientErrorMessages(
											validationMessages.toArray(new String[validationMessages.size()]), null,
											activeView);
								}
							} catch (PortalException exception) {
								// If the exception is thrown before processChangeClientNodeResults
								// returns, the result field keeps its default of 0. Both message
								// sets are then shown together in finished.
								exceptionMsg = exception.getMessages();
								if (null != validationMessages && validationMessages.size() > 0) {
									validationMsg = validationMessages.toArray(new String[validationMessages.size()]);
								}
								exception.printStackTrace();
							}
							return null;
						}

						public void finished() {
							PolicyClientHelper.INSTANCE.showBusyAnimation(changeClientDialog, false);
							// Result 2 only shows help, so the dialog stays up. Otherwise it is
							// hidden only if the error display reports success and the dialog
							// still exists.
							if (result != 2
									&& PolicyClientHelper.INSTANCE.displayChangeClientErrorMessages(validationMsg,
											exceptionMsg, activeView) && null != changeClientDialog) {
								changeClientDialog.setVisible(false);
							}
						}
					};
					worker.start();
				}
			});
			changeClientDialog.setVisible(true);

			// When the dialog is modal, setVisible(true) blocks until it is hidden, so it can be
			// disposed here and the field cleared, letting the next call open a new one. A
			// non-modal dialog stays referenced until it is closed elsewhere.
			if (changeClientDialog.isModal()) {
				changeClientDialog.dispose();
				changeClientDialog = null;
			}
		}
	}

	private int processChangeClientNodeResults(EditClientDialog editClientDialog, ClientNode[] nodes,
			ActionEvent event, BackupPoliciesView activeView) throws vrts.nbu.admin.icache.PortalException {
		String clientName;
		boolean bvalidClientName;
		int result = editClientDialog.getResult();
		// All nodes are assumed to share the first node's client collection when names are
		// validated and OS is detected.
		ClientCollection parentNode = (ClientCollection) nodes[0].getParent();

		if (result == 0) {
			// Returning 0 keeps the edit dialog open for the user to correct the input.
			if (!isPolicyConsistent(editClientDialog, nodes[0])) {
				// restore the edit dialog and exit
				return 0;
			}

			/*
			 * If user clicks ok to change client name, validate the name If the name is not
			 * valid, ask user to input it again until give valid input or cancels the dialog
			 */
			clientName = editClientDialog.getClientName();

			if (Debug.doDebug(8))
				debugPrintln(8, "processChangeClientNodeResults(): client name " + clientName);

			bvalidClientName = false;

			if (nodes.length == 1) {
				// If a single node keeps its current name, the name check against the other
				// clients is skipped.
				if (nodes[0].nameEquals(editClientDialog.getClientName())) {
					bvalidClientName = true;
				} else {
					bvalidClientName = PolicyClientHelper.INSTANCE.isClientNameValid(editClientDialog, clientName,
							parentNode, true);
					if (!bvalidClientName) {
						return 0;
					}
				}
			} else if (nodes.length > 1) {
				bvalidClientName = true;
				// With several nodes, an empty name means the name is not being changed, so it is
				// not validated.
				if (!clientName.isEmpty()) {
					bvalidClientName = PolicyClientHelper.INSTANCE.isClientNameValid(editClientDialog, clientName,
							parentNode, false);
					if (!bvalidClientName) {
						return 0;
					}
				}
			}

			if (bvalidClientName) {
				// Check if detect OS button is checked
				if (editClientDialog.isDetectOSChecked()) {
					DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();

					if (!PolicyClientHelper.INSTANCE.detectClientOS(editClientDialog, clientName, policyResources)) {
						// OS detection failed, so the dialog is shown again and the edit is kept
						// open.
						editClientDialog.setVisible(true);
						return 0;
					}
				}

				boolean bParamChanged = false;
				// Check whether any parameters are changed
				bParamChanged = PolicyClientHelper.INSTANCE.getClientsWithParameterChanged(nodes, editClientDialog);
				if (bParamChanged) {
					if (Debug.doDebug(16)) {
						debugPrintln(16, "processChangeClientNodeResults(): node value(s) changed: " + clientName + ", "
								+ editClientDialog.getHardware() + ", " + editClientDialog.getOS());
					}
					changeClients(nodes, clientName, editClientDialog, activeView);
				}
			}
			editClientDialog.setVisible(false);
		} else if (result == 2) {
			showHelp("BPMClientsChangeHelp", editClientDialog);
		} else {

			// CANCEL result
			editClientDialog.setVisible(false);

		}
		// The caller uses the returned dialog result to decide whether to hide the dialog.
		return result;
	}

	private void setNodeInfoProperties(ClientNode clientNode, String hardware, String os) {
		// update hardware and O/S from the dialog
		clientNode.setHardware(hardware);
		clientNode.setOS(os);
	}

	private void setNodeInfoProperties(ClientNode clientNode, String hardware, String os, String clientName) {
		// The client name is set before the hardware and OS.
		clientNode.setClientName(clientName);
		setNodeInfoProperties(clientNode, hardware, os);
	}

	private void changeClients(ClientNode[] nodes, String clientName, EditClientDialog editClientDialog,
			BackupPoliciesView activeView) throws PortalException {

		changeClientsMultiplePolicies(nodes, clientName, editClientDialog, activeView);
	}

	/*
	 * Gets the policy corresponding to the policy name The policy info is captured
	 * in the policy attributes
	 */
	private PolicyInfo getPolicy(DefaultPolicyResources policyResources, String className) {
		// This looks up the policy by name in the model that holds the given resources.
		PolicyInfo policy = ((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode().findClass(className)
				.getModel()).getInfo();
		return policy;
	}

	private ServerClientCollection getCompositeClientNode(ClientCollection clientCollectionNode) {
		ClassCollection classCollection = clientCollectionNode.getClassCollection();

		ServerCompositeCollection composite = (ServerCompositeCollection) classCollection
				.getFirstChildOfType(ServerCompositeCollection.class);

		// This takes the first server composite under the class collection and then its first
		// server client collection.
		ServerClientCollection clientComposite = (ServerClientCollection) composite
				.getFirstChildOfType(ServerClientCollection.class);
		return clientComposite;
	}

	/**
	 * A file leaf node was chosen in the tree and we need to display a dialog to
	 * allow the user to change this node.
	 *
	 * @param node       the file node
	 * @param activeView the "cut paste" view that is notified when something
	 *                   changes
	 */
	public void changeNode(FileNode node, BackupPoliciesView activeView) {
		if (Debug.doDebug(16))
			debugPrintln(16, "changeNode(FileNode)");

		FileCollection parentNode = (FileCollection) node.getParent();

		ClassNode classNode = parentNode.getClassNode();
		// determine which attributes to use
		AttributesNode attributes = classNode.getAttributes();

		String title;

		PolicyInfo policyInfo = ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();
		int selectionListType = policyInfo.getAttributes().getSelectionListType();

		{
			String[] args = { node.getClassName() };
			title = format(CHANGE_BACKUP_SELECTION_TITLE, args);
		}
		// check if the policy selection restrictions are active
		if (!confirmModifyAutoManaged(activeView, title, attributes))
			return;

		/*
		 * For virtual machine policies with discovery support, display the Query
		 * builder
		 */
		if (policyInfo.getAttributes().isUseVirtualMachine() && policyInfo.getAttributes().isDiscoverySupported()) {
			// Virtual machine policies with discovery are edited through the query builder instead
			// of the file dialog.
			buildQueryDialog(classNode, activeView, attributes, policyInfo);
		}
		// Selections that use the exchange file dialog are edited through the add dialog
		else if (parentNode.useExchangeFileDialog()) {
			// Selections that use the exchange file dialog are edited through the add flow, and
			// the change dialog is not opened.
			addNewChildNode(parentNode, activeView);
		}
		/*
		 * Only one change dialog can be active at a time
		 */

		else if (changeFileDialog == null) {

			Window parentWindow = activeView.getParentWindow();

			int classType = attributes.getClassType();
			// Class type 49 uses the constructor that takes the policy's NAS arrays and an empty
			// string instead of the client list.
			if (classType == 49) {
				if (parentWindow instanceof Frame) {
					changeFileDialog = new EditFileDialog((Frame) parentWindow, title, classType, 1, "",
							activeView, classNode.getNASArrays());
				} else {
					changeFileDialog = new EditFileDialog((Dialog) parentWindow, title, classType, 1,
							"", activeView, classNode.getNASArrays());
				}
			} else if (parentWindow instanceof Frame) {
				changeFileDialog = new EditFileDialog((Frame) parentWindow, title, classType,
						attributes.isGranularRestore(), 1, selectionListType,
						activeView.getUIArgumentSupplier(), classNode.getClients());
			} else if (parentWindow instanceof Dialog) {
				changeFileDialog = new EditFileDialog((Dialog) parentWindow, title, classType,
						attributes.isGranularRestore(), 1, selectionListType,
						activeView.getUIArgumentSupplier(), classNode.getClients());
			}

			// If the parent window is neither a Frame nor a Dialog, no dialog is created and the
			// call does nothing.
			if (changeFileDialog != null) {
				changeFileDialog.initialize(node);
				changeFileDialog.addActionListener(new ButtonAdapter() {
					public void buttonClicked(ActionEvent event) {
						processChangeFileNodeResults(changeFileDialog, node, event, activeView, parentNode);
					}
				});
				changeFileDialog.setVisible(true);

				if (changeFileDialog.isModal()) {
					changeFileDialog.dispose();
					changeFileDialog = null;
				}
			}
		}
	}

	void processChangeFileNodeResults(EditFileDialog editFileDialog, FileNode node, ActionEvent event,
			BackupPoliciesView activeView, FileCollection parentNode) {
		int result = editFileDialog.getResult();
		if (result == 0) {
			if (!isPolicyConsistent(editFileDialog, parentNode)) {
				// restore the edit dialog and exit
				return;
			}
			/*
			 * Validate change in include list
			 */
			if (!ExchangePolicyHelper.INSTANCE.validateExchangeDAGSelections(editFileDialog, activeView, parentNode)) {
				return;
			}
			if (!VMWarePolicyHelper.INSTANCE.validateVMWareBackupSelections(editFileDialog, parentNode)) {
				return;
			}
			String[] absolutePath = editFileDialog.getAbsolutePaths();
			// With no paths, an error is shown and the dialog stays open.
			if (absolutePath == null || absolutePath.length == 0) {
				ErrorDisplayUtil.showErrorMessage(editFileDialog, BLANK_PATH_NAME_MSG);
			} else {
				if (node.getClassType() == 49) {
					// The expanded list may be empty. The length checks below and in changeFile
					// handle that case.
					absolutePath = expandPathsForNAS(absolutePath, parentNode);

				}
				// For class type 49 the change is always applied. Otherwise it is applied only
				// when the first path differs from the node's current text.
				if (node.getClassType() == 49
						|| (absolutePath.length > 0 && !absolutePath[0].equals(node.toString()))) {

					if (absolutePath.length > 0) {
						if (Debug.doDebug(16)) {
							debugPrintln(16, "processChangeFileNodeResults(): node value(s) changed: " + absolutePath[0]);
						}
					}
					changeFile(node, absolutePath, editFileDialog, activeView);
				}

				editFileDialog.setVisible(false);
			}
		} else if (result == 2) {
			showHelp("BPMFilesChangeHelp", editFileDialog);
		} else {
			editFileDialog.setVisible(false);
		}
	}

	/**
	 * Replaces the backup selection of the given node with the changed path(s)
	 *
	 * @param fileNode    the node to change (will be non-null)
	 * @param changedPath the changed backup selection path
	 */
	private void changeFile(FileNode fileNode, String[] changedPath, EditFileDialog editFileDialog,
			BackupPoliciesView activeView) {
		// Incase the user does not select a file or directory and hits the OK button.
		// The code should return to Policy back up selection without making any
		// changes.
		if (changedPath.length == 0) {
			return;
		}
		// The saved cursor is restored after each server call. Failures are caught inside the
		// helpers, so restoring always happens.
		Cursor saveDialogCursor = editFileDialog.getCursor();

		// Change the cursor to circle while handling Policy service calls
		editFileDialog.setCursor(WAIT_CURSOR);

		// get the backup selection collection that holds this file node
		FileCollection fileCollectionParentNode = (FileCollection) fileNode.getParent();
		// get the policy for this file node
		PolicyInfo policy = ((ClassNodeInfoModel) fileCollectionParentNode.getClassNode().getModel()).getInfo();
		BackupPolicyManagerHelper.INSTANCE.setFileCollectionParentNode(policy.getPolicyName(),
				fileCollectionParentNode);

		DefaultPolicyResources policyResources = (DefaultPolicyResources) fileCollectionParentNode.getPolicyResources();

		AttributesNode attributesNode = fileCollectionParentNode.getClassNode().getAttributes();

		// Before editing(change) a filename from a given policy, delete all other
		// backup selections for this policy.
		// When Ok is selected on the edit dialog, it deletes current filename and adds
		// multiple filenames based on the edit.
		// This avoids deletion of a filename or a path.
		BackupSelectionInfo[] backupSelectionInfos = getBackupSelectionsToBeDeleted(fileCollectionParentNode);

		boolean success = deleteBackupSelections(backupSelectionInfos, editFileDialog, activeView,
				fileCollectionParentNode, policy, policyResources, attributesNode);

		// Revert the busy cursor to previous state after handling Policy service calls
		editFileDialog.setCursor(saveDialogCursor);

		// If the delete failed, neither the local node nor the server list has been touched, so
		// nothing is added.
		if (success) {
			saveDialogCursor = editFileDialog.getCursor();
			editFileDialog.setCursor(WAIT_CURSOR);

			// Rename before reading the child names so the re-added list holds the new path in
			// place of the old one.
			fileNode.setNodeString(changedPath[0]);

			String[] fileNames = fileCollectionParentNode.getNamesOfChildren();

			FileNode[] fileNodes = populateFileNodes(fileNames);
			backupSelectionInfos = populateBackupSelectionInfo(fileNodes);

			success = addBackupSelections(backupSelectionInfos, editFileDialog, activeView, fileCollectionParentNode,
					policy, policyResources, attributesNode);
			editFileDialog.setCursor(saveDialogCursor);

			/*
			 * If the inclusion information needs to be stored in the database but addition
			 * fails, the object (including new backup selection info) must be refreshed
			 */
			if (!success) {
				// The add failed after the delete succeeded, so the local list no longer matches
				// the stored one and is reloaded.
				refreshNode(fileCollectionParentNode, activeView);
			} else if (changedPath.length > 1) {
				// For class type 49 the first path has already been applied to this node, so only
				// the remaining paths are inserted after it.
				if (attributesNode.getClassType() == 49) {
					insertFiles(fileCollectionParentNode, Arrays.copyOfRange(changedPath, 1, changedPath.length),
							fileNode, editFileDialog, activeView, true);
				} else {
					insertFiles(fileCollectionParentNode, changedPath, fileNode, editFileDialog, activeView, true);
				}
			}
		}
	}

	private boolean addBackupSelections(BackupSelectionInfo[] backupSelectionInfoArray, JDialog parentDialog,
			BackupPoliciesView activeView, FileCollection fileCollectionParentNode, PolicyInfo policy,
			DefaultPolicyResources policyResources, AttributesNode attributesNode) {
		boolean success = true;
		try {
			/*
			 * When creating a policy we need to defer the policy being sent to the server
			 * till user clicks on OK. At this point we do not have any mechanism of
			 * identifying different policies, but if its a new policy selected is TRUE as
			 * the local model has actual info loaded from the server.
			 * 
			 */
			if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName())
					|| !(activeView instanceof EditClassDialog)) {
				BackupPolicyManagerHelper.INSTANCE.addBackupSelectionInfoToDB(backupSelectionInfoArray, policyResources,
						policy, attributesNode);
			} else {
				getPolicyFriend(policyResources).replaceAllBackupSelection(policy, backupSelectionInfoArray);
			}
		} catch (PortalException e) {
			success = false;
			// The error text is built from the exception's status code and localized message.
			String[] args = new String[] { String.valueOf(e.getStatusCode()),
					e.getLocalizedMessage() };
			ErrorDisplayUtil.showErrorMessage(parentDialog, format(ADD_FILE_FAILED_MSG, args));

		}

		return success;
	}

	private boolean deleteBackupSelections(BackupSelectionInfo[] backupSelectionInfosArray, JDialog editFileDialog,
			BackupPoliciesView activeView, FileCollection fileCollectionParentNode, PolicyInfo policy,
			DefaultPolicyResources policyResources, AttributesNode attributesNode) {
		boolean success = true;
		try {
			/*
			 * When creating a policy we need to defer the policy being sent to the server
			 * till user clicks on OK. At this point we do not have any mechanism of
			 * identifying different policies, but if its a new policy selected is TRUE as
			 * the local model has actual info loaded from the server.
			 * 
			 */
			if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName())
					|| !(activeView instanceof EditClassDialog)) {
				BackupPolicyManagerHelper.INSTANCE.deleteBackupSelectionInfoToDB(backupSelectionInfosArray,
						policyResources, policy, attributesNode);
			}

		} catch (PortalException e1) {

			success = false;
			e1.printStackTrace();
			showErrorWhileDeletingBackupSelections(editFileDialog, e1);
		}

		return success;
	}

	private void showErrorWhileDeletingBackupSelections(JDialog editFileDialog, PortalException e1) {
		if (Debug.doDebug(8))
			debugPrintln(8, "changeFile(): return code = " + deleteIncludes.returnCode + ", error message = "
					+ deleteIncludes.commandErrorMessage);
		String[] args = new String[] { String.valueOf(e1.getStatusCode()),
				e1.getMessage() };
		ErrorDisplayUtil.showErrorMessage(editFileDialog, format(DELETE_FILE_FAILED_MSG, args));
	}

	private BackupSelectionInfo[] getBackupSelectionsToBeDeleted(FileCollection fileCollectionParentNode) {
		BackupPolicyNode[] children = fileCollectionParentNode.getChildren();
		BackupSelectionInfo[] backupSelectionInfos = null;
		FileNode[] nodesToDelete = new FileNode[children.length];
		// Copying into a FileNode array checks each element, so a child that is not a FileNode
		// causes an ArrayStoreException.
		System.arraycopy(children, 0, nodesToDelete, 0, children.length);

		backupSelectionInfos = populateBackupSelectionInfo(nodesToDelete);
		return backupSelectionInfos;
	}

	/**
	 * Copying nodes is not supported here; the call is only logged.
	 * 
	 * @param node       the node to copy
	 * @param activeView the "cut paste" view that is notified when something
	 *                   changes
	 */
	public void copyNode(BackupPolicyNode node, BackupPoliciesView activeView) {

		// This is logged at level 16 with no doDebug check, unlike the other calls.
		debugPrintln(16, "copyNode() called. Node copy not supported: " + node.getClass().getName());

	}

    /**
     * @param node      the node to copy
     * @param activeView Window that properties dialog should be centered above.
     */
    @Override
    public void copyNode(final ClassNode node, final BackupPoliciesView activeView) {

        if (Debug.doDebug(16)) {
            debugPrintln(16, "copyNode(ClassNode): " + node);
        }

        // NUTANIX is deprecated policy !!!
        if (node.getAttributes().getClassType() == 44) {
            // Only class type 44 costs a server fetch here. The copy is refused only when the
            // fetched backup selections also pass isApplicationTypeNutanix.
            DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();
            IPolicyDelegate policyDelegate = PortalControl.getServerPortal(
                    policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
            try {
                // Only the first returned policy is examined. If the fetch fails, or the array is
                // empty, the exception is caught below and only logged, so the copy goes ahead as
                // for any other policy.
                PolicyInfo policyInfoFromDB[] = policyDelegate.fetchPolicy(node.toString(), false);
                PolicyInfo policyInfo = policyInfoFromDB[0];
                if (isApplicationTypeNutanix(policyInfo.getBackupSelections())) {
                    ErrorDisplayUtil.showErrorMessage(activeView, BIGDATA_NUTANIX_POLICY_DEPRECATE_COPY_ERROR_MSG, "COPY TO NEW", 2);
                    return;
                }
            } catch (Exception e) {
                debugPrintln(16, e.toString());
            }
        }

        // If the class is auto-managed, confirm the copy.
        AttributesNode attributesNode = node.getAttributes();
        // The copy dialog opens only when confirmModifyAutoManaged returns true. Declining the
        // confirmation leaves the policy untouched.
        if (confirmModifyAutoManaged(activeView, COPY_CLASS_TITLE, attributesNode)) {
            copyClass(node.toString(), node.getClassCollection(), activeView);
        }
    }

    private void copyClass(String copiedClassName, final ClassCollection parentNode,
                           final BackupPoliciesView activeView) {

        // Get the server whose class is being copied. The copy
        // only occurs within a server.
        DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
        String serverName = policyResources.getServerName();

        // Field positions are fixed: 0 is the policy being copied, 1 is the new name, 2 is the
        // server. getInputText and getTextField below rely on these indexes.
        String inputText[] = {CLASS_TO_COPY_LABEL, NEW_CLASS_LABEL, SERVER_LABEL};

        InputTextDialog inputTextDialog = new InputTextDialog(activeView.getFrame(),
                COPY_CLASS_TITLE,
                inputText,
                true) {

            @Override
            public void okButton_clicked() {

                // Validation runs before super.okButton_clicked(), so an invalid name never
                // reaches the normal OK handling. The dialog stays open, and the offending
                // characters are selected in field 1 for correction.
                try {
                    // Validates node name.
                    classNameValidator.validate(getInputText(1), parentNode);

                    // don't lose functional of super class
                    super.okButton_clicked();
                } catch (NodeNameException nodeNameException) {
                    ErrorDisplayUtil.showErrorMessage(this, nodeNameException.getMessage());

                    CommonTextField textField = getTextField(1);
                    textField.select(nodeNameException.getInvalidCharStart(),
                            nodeNameException.getInvalidCharEnd());
                    textField.requestFocus();
                }
            }
        };

        // Set the text fields for the buttons
        inputTextDialog.setInputText(copiedClassName, 0);
        // The server field is shown but made read-only, because the copy stays within the server
        // that owns parentNode.
        inputTextDialog.setInputText(serverName, 2);
        inputTextDialog.getTextField(2).setEditable(false);
        inputTextDialog.setInputText("", 1);
        inputTextDialog.setFocusIndex(1);

        inputTextDialog.setVisible(true);
        // Only a result of 0 goes on to copy. Any other result just falls through to dispose. Both
        // names are trimmed before lookup.
        if (inputTextDialog.getResult() == 0) {
            String copiedClass = inputTextDialog.getInputText(0).trim();
            if (Debug.doDebug(16)) {
                debugPrintln(16,
                        "copy class: " + copiedClass);
            }

            String newClassName = inputTextDialog.getInputText(1).trim();

            if (Debug.doDebug(16)) {
                debugPrintln(16,
                        "new class name: " + newClassName);
            }

            // The source must still exist and the new name must be unused in this collection.
            // copiedNode is reused for the second lookup, so null at line 178 means the new name
            // is free.
            ClassNode copiedNode = parentNode.findClass(copiedClass);
            if (copiedNode != null) {
                copiedNode = parentNode.findClass(newClassName);
                if (copiedNode == null) {
                    final Window parentWindow = activeView.getParentWindow();
                    final Cursor saveCursor = parentWindow.getCursor();
                    // This delegate is obtained from the view's argument supplier. It must be the
                    // same delegate the portal listener is detached from and reattached to.
                    final IPolicyDelegate policyDelegate =
                            PortalControl.getServerPortal(
                                    activeView.getUIArgumentSupplier().getSubject(),
                                    activeView.getUIArgumentSupplier().getServerName()).getPolicyDelegate();

                    final PolicyModelPortalListener portalListener =
                            ((DefaultPolicyResources) parentNode.getPolicyResources())
                            .getPolicyModel().getPortalListener();

                    // Set the cursor to a busy cursor
                    parentWindow.setCursor(WAIT_CURSOR);

                    // Start up thread that does the copy
                    vrts.common.utilities.SwingWorker worker =
                            new vrts.common.utilities.SwingWorker() {
                        // The returned value is what finished reads through getValue. A
                        // PortalException is returned rather than thrown so that finished can
                        // report it.
                        public Object construct() {
                            try {
                                // Tell the underlying portal layers not to
                                // update the UI since we're going to do it
                                policyDelegate.removePolicyModelListener(portalListener);
                                // The listener is removed before the copy so the cached model does
                                // not react on its own. finished adds the new policy to the tree
                                // itself.
                                return policyDelegate.copyToNewPolicy(copiedClass, newClassName);
                            } catch (PortalException pe) {
                                return pe;
                            }
                        }

                        // The listener is reattached first and on every path, so a failed or empty
                        // copy still restores normal model updates.
                        public void finished() {
                            Object returnValue = getValue();

                            // Re-enable UI update of the cached policy information
                            policyDelegate.addPolicyModelListener(portalListener);

                            // construct only ever returns a PortalException as its exception
                            // value, which makes this cast hold.
                            if (returnValue instanceof Exception) {
                                ErrorDisplayUtil.showErrorMessage(activeView,
                                        BackupPoliciesManager.format(COPY_CLASS_SERVER_EXCEPTION_MSG,
                                                new String[]{copiedClass,
                                                        newClassName,
                                                        ((PortalException) returnValue).getLocalizedMessage()
                                                }));
                            } else {
                                // copy class successful
                                if (returnValue != null) {
                                    // Cast the value to the proper type and add the copied class.
                                    PolicyInfo[] policyInfo = (PolicyInfo[]) (PolicyInfo[]) returnValue;
                                    // A null result adds nothing, and the cursor is still restored
                                    // below. A non-null result is inserted by hand because the
                                    // listener was detached during the copy.
                                    BackupPoliciesManager.this.addAllPolicies(parentNode,
                                            ((DefaultPolicyResources) parentNode.getPolicyResources()).getPolicyModel(),
                                            policyInfo,
                                            (DefaultPolicyResources) parentNode.getPolicyResources(),
                                            activeView.getMessageLogger());

                                    // The new policy is looked up again from the model's root node
                                    // after insertion. It is opened for editing only if that
                                    // lookup finds it.
                                    ClassNode copiedClassNode = (((DefaultPolicyResources) parentNode.getPolicyResources()).getPolicyModel()).getRootNode().findClass(newClassName);
                                    if (copiedClassNode != null) {
                                        activeView.selectNode(copiedClassNode);
                                        activeView.expandNode(copiedClassNode);
                                        BackupPoliciesManager.this.changeNode(copiedClassNode, activeView);
                                    }
                                }
                            }
                            // The saved cursor is restored in every outcome of the background
                            // copy, including errors.
                            parentWindow.setCursor(saveCursor);
                        }
                    };
                    worker.start();
                } else {
                    String args[] = {newClassName};
                    ErrorDisplayUtil.showErrorMessage(activeView, format(CLASS_ALREADY_EXISTS_MSG, args));
                }
            } else {
                String args[] = {copiedClass};
                ErrorDisplayUtil.showErrorMessage(activeView, format(CLASS_NOT_FOUND_MSG, args));
            }
        }
        // The dialog is disposed as soon as the worker is started. The copy itself finishes later
        // in finished.
        inputTextDialog.dispose();
    }

    /**
     * While this field is set, further schedule copy requests are ignored. It is cleared only when
     * the dialog turns out to be modal after setVisible returns. A non-modal dialog stays
     * referenced.
     */
    CopyScheduleDialog copyScheduleDialog = null;

    /**
     * @param node       the schedule to copy
     * @param activeView Window that properties dialog should be centered above.
     */
    @Override
    public void copyNode(final ScheduleNode node, final BackupPoliciesView activeView) {

        if (Debug.doDebug(16)) {
            debugPrintln(16, "copyNode(ScheduleNode): " + node);
        }

        if (copyScheduleDialog == null) {
            // Set up the title bar customized for this policy
            String args[] = {node.toString()};
            String title = format(COPY_SCHEDULE_TITLE, args);

            // If the class is auto-managed, confirm the copy.
            AttributesNode attributesNode = node.getClassNode().getAttributes();
            if (confirmModifyAutoManaged(activeView, title, attributesNode)) {
                copyScheduleDialog = new CopyScheduleDialog(activeView.getFrame(), title);
                copyScheduleDialog.initialize(node);
                // Button clicks are processed while the dialog is up. A PortalException from the
                // copy is shown over the dialog, which stays open.
                copyScheduleDialog.addActionListener(new ButtonAdapter() {
                    @Override
                    public void buttonClicked(ActionEvent evt) {
                        try {
                            processCopyScheduleNodeResults(copyScheduleDialog, node, activeView);
                        } catch (PortalException pException) {
                            ErrorDisplayUtil.showErrorMessage(copyScheduleDialog, pException.getLocalizedMessage());
                            pException.printStackTrace();
                        }
                    }
                });

                copyScheduleDialog.setVisible(true);
                if (copyScheduleDialog.isModal()) {
                    copyScheduleDialog.dispose();
                    copyScheduleDialog = null;
                }
            }
        }
    }

    /**
     * A result of 0 attempts the copy. A result of 2 leaves the dialog as it is. Every other
     * result hides it.
     */
    void processCopyScheduleNodeResults(CopyScheduleDialog copyScheduleDialog, ScheduleNode node, BackupPoliciesView activeView) throws PortalException {
        boolean success;
        int result = copyScheduleDialog.getResult();
        if (result == 0) {
            String newScheduleName = copyScheduleDialog.getNewScheduleName();
            if (Debug.doDebug(16)) {
                debugPrintln(16, "new schedule name: " + newScheduleName);
            }

            // If validateInput fails, nothing further happens and the dialog stays open for
            // correction. The name is trimmed only after validation, so the debug line above shows
            // the raw input.
            if (copyScheduleDialog.validateInput()) {
                newScheduleName = newScheduleName.trim();
                String className = copyScheduleDialog.getClassChoice();
                // The target policy is the one chosen in the dialog, which may differ from the
                // schedule's own policy. The duplicate check and the copy use that policy's
                // schedules.
                ClassNode classNode = node.getClassCollection().findClass(className);
                ScheduleCollection schedules = classNode.getSchedules();
                // Names are compared against the trimmed value. A duplicate shows an error and
                // moves focus back to the name field.
                if (!schedules.findChildrenWithName(newScheduleName).hasMoreElements()) {

                    ScheduleNode newNode = new ScheduleNode(newScheduleName);

                    if (Debug.doDebug(8)) {
                        debugPrintln(8,
                                "processCopyScheduleNodeResults(): newNode = " + newNode);
                    }

                    Cursor saveDialogCursor = copyScheduleDialog.getCursor();

                    // Set the cursor to a busy cursor.
                    copyScheduleDialog.setCursor(WAIT_CURSOR);

                    // copy the schedule node
                    success = copySchedule(copyScheduleDialog, node, newNode, schedules, className, newScheduleName, activeView);

                    // Find the copied schedule node
                    ScheduleNode copiedNode = (ScheduleNode) schedules.findFirstChildWithName(newScheduleName);

                    // Reset the cursor to the save cursor.
                    copyScheduleDialog.setCursor(saveDialogCursor);

                    // On failure the dialog remains visible so the user can retry or cancel.
                    // copySchedule has already reported the error.
                    if (success) {
                        // hide the copy schedule dialog
                        copyScheduleDialog.setVisible(false);

                        // process the copied node
                        if (null != copiedNode) {
                            changeNode(copiedNode, activeView);
                        }
                    }
                } else {
                    String args[] = {newScheduleName};
                    invalidScheduleNameError(copyScheduleDialog, format(DUPLICATE_SCHEDULE_NAME_MSG, args));
                }
            }
        } else {
            if (result != 2) {
                copyScheduleDialog.setVisible(false);
            }
        }
    }

    private void invalidScheduleNameError(CopyScheduleDialog copyScheduleDialog, String errorString) {
        ErrorDisplayUtil.showErrorMessage(copyScheduleDialog, errorString);
        copyScheduleDialog.requestNewScheduleFieldFocus();
    }

    /**
     * The copy takes two server steps: first add the schedule with the old attributes, then set
     * its start times and durations. The policy rule comes from the target policy, not from the
     * old schedule.
     */
    private boolean copySchedule(Dialog parentDialog,
                                 ScheduleNode oldSchedule, ScheduleNode newSchedule, ScheduleCollection newParentNode,
                                 String className, String newScheduleName,
                                 BackupPoliciesView activeView)
            throws PortalException {

        if (Debug.doDebug(8)) {
            debugPrintln(8, "copySchedule(): " + oldSchedule + " to " + newSchedule);
        }

        /**
         * If copying works, copy any uncached information. Also, update the
         * cache information to refer to the new object.
         */
        boolean success = false;

        DefaultPolicyResources policyResources =
                (DefaultPolicyResources) newParentNode.getPolicyResources();
        String serverName = policyResources.getServerName();
        ClassNode classNode = newParentNode.getClassNode();
        AttributesNode attributesNode = classNode.getAttributes();

        if (execAddOrChangeSchedule(
                new ScheduleObject(
                        addSchedule,
                        null,
                        serverName,
                        className,
                        newScheduleName,
                        oldSchedule.getScheduleType(),
                        oldSchedule.isSyntheticBackup(),
                        oldSchedule.isChecksumValidation(),
                        oldSchedule.isDiskOnlyBackup(),
                        oldSchedule.getRetentions(),
                        oldSchedule.getFrequency(),
                        oldSchedule.getStorageUnits(),
                        oldSchedule.getVolumePools(),
                        oldSchedule.getCopyCount(),
                        oldSchedule.getFailOnError(),
                        oldSchedule.getMaxMPX(),
                        newParentNode.getClassNode().getRule(),
                        oldSchedule.isCalendarSelected(),
                        oldSchedule.getExcludeDates(),
                        oldSchedule.getIncludeDates(),
                        oldSchedule.getDaysOfMonth((short) 1),
                        oldSchedule.getDaysOfMonth((short) 2),
                        oldSchedule.getDaysOfWeek((short) 1),
                        oldSchedule.getDaysOfWeek((short) 2),
                        oldSchedule.isRetryAfterRundayAllowed(),
                        oldSchedule.isAfterEachBackupSessionSelected(),
                        oldSchedule.isResidenceSS(),
                        oldSchedule.getShareGroups(),
                        activeView,
                        attributesNode
                ),
                policyResources,
                true,
                false)
        ) {
            // Copy the schedule's start times and durations
            if (execChangeScheduleWindow(
                    serverName,
                    className,
                    newScheduleName,
                    oldSchedule.getStartTimes(),
                    oldSchedule.getDurations(),
                    activeView,
                    attributesNode)) {

                // Success requires both server steps. Only then is the local node filled from
                // oldSchedule and registered in the policy's cache.
                success = true;
                /**
                 * If copying is successful, copy everything we know about
                 * oldSchedule to newSchedule. Then update PolicyModel
                 * attribute information to refer to the new information.
                 */
                oldSchedule.copySchedule(newSchedule);

                PolicyInfo policyInfo = ((ClassNodeInfoModel)
                        newParentNode.getClassNode().getModel()).getInfo();

                ScheduleInfo scheduleInfo = ((ScheduleNodeInfoModel)
                        newSchedule.getModel()).getInfo();

                // Add the schedule to the PolicyModel's attribute cache
                getPolicyFriend(policyResources).
                        addScheduleToCache(policyInfo, scheduleInfo);
            } else {
                // Since the command failed, remove the partly added schedule.
                try {
                    // The window step failed after the schedule was created, so the half-made
                    // schedule is deleted. A failure here is only logged, and the window error is
                    // still reported.
                    execDeleteSchedule(serverName,
                            className,
                            newScheduleName,
                            activeView,
                            newSchedule.getClassNode().getAttributes());
                } catch (PortalException pe) {
                    logThrowable(activeView, pe);
                }
                // This error text is taken from the window command, because that was the step that
                // failed.
                changeScheduleError(parentDialog, ADD_SCHEDULE_FAILED_MSG, changeScheduleWindow);
            }
        } else {
            // The add step failed, so nothing was created and there is nothing to delete.
            changeScheduleError(parentDialog, ADD_SCHEDULE_FAILED_MSG, addSchedule);
        }

        // Cleanup runs after both success and failure. A PortalException thrown by either server
        // step propagates before reaching it.
        addSchedule.doCleanup();
        changeScheduleWindow.doCleanup();

        return success;
    }

    /**
     * Nodes of other types don't support refresh.
     */
    @Override
    public void refreshNode(BackupPolicyNode node, BackupPoliciesView activeView) {
        // this default case needs no action
        String message = "refreshNode() called. Node doesn't support refresh: " +
                node.getClass().getName();
        // Refreshing other node types only writes a debug line. The tree is left unchanged.
        debugPrintln(16, message);
    }

    /**
     * Reload all the policies in the class
     */
    @Override
    public void refreshNode(ClassCollection node, BackupPoliciesView activeView, boolean isInitialLoad) {

        // Remove all the old classes
        DefaultPolicyResources policyResources = (DefaultPolicyResources)
                node.getPolicyResources();
        // Old children are removed before loadData repopulates them. Without this, a reload would
        // list every policy twice.
        policyResources.getPolicyModel().removeNodeChildren(node);
        loadData(node, activeView, isInitialLoad);

    }

    @Override
    public void refreshNode(ClassNode node, BackupPoliciesView activeView) {
        DefaultPolicyResources policyResources =
                (DefaultPolicyResources) node.getPolicyResources();
        String className = node.toString();
        String serverName = policyResources.getServerName();
        final Window parentWindow = activeView.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();

        // Set the cursor to a busy cursor
        parentWindow.setCursor(WAIT_CURSOR);

        // get the class info from the cache in the properties model.
        PolicyInfo policyInfo = ((ClassNodeInfoModel) node.getModel()).getInfo();

        // Remove all info for policy from cache
        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
        // Everything cached for this policy is cleared before reloading. Schedules, clients or
        // selections deleted on the server therefore do not linger in the cache.
        portalFriend.removeAll(policyInfo);

        ListClassCommand listClass = new ListClassCommand();
        ListSchedulesCommand listSchedules = new ListSchedulesCommand();
        ListIncludesCommand listIncludes = new ListIncludesCommand();
        ListClientsCommand listClients = new ListClientsCommand();
        CatalogDisasterRecoveryInfoCommand catalogDisasterRecoveryInfoCommand =
                new CatalogDisasterRecoveryInfoCommand();

        // Cache the retention types from the server for use by the dialog
        // boxes.
        BackupPolicyManagerHelper.INSTANCE.getRetentionLevelList(serverName,
                activeView.getUIArgumentSupplier(),
                activeView.getMessageLogger(),
                true); // Force update.

        // Load the class data
        try {

            //Load Class Configuration
            AttributesNode attributesNode = loadClassConfiguration(
                    activeView,
                    serverName,
                    className,
                    listClass,
                    listSchedules,
                    listIncludes,
                    listClients,
                    catalogDisasterRecoveryInfoCommand);

            // Sync up the node attributes information with the
            // information in the PolicyModel attribute store.
            if (attributesNode != null) {
                // The freshly read attributes replace those in the cached PolicyInfo, so the node
                // and the model store agree.
                PolicyAttrInfo policyAttrInfo =
                        ((AttributesNodeInfoModel) attributesNode.getModel()).getInfo();
                policyInfo.setAttributes(policyAttrInfo);
            }

            // A return code of 0 means the configuration was read and the children can be rebuilt.
            // Any other code is logged with its value and message, and the node is marked changed
            // without its children.
            if (listClass.returnCode == 0) {
                // Add the class children to the class node
                addClassChildrenToView(className,
                        node,
                        attributesNode,
                        listSchedules,
                        listIncludes,
                        listClients,
                        catalogDisasterRecoveryInfoCommand,
                        activeView.getMessageLogger());
            } else {    // Problem reading class configuration
                activeView.getMessageLogger().
                        logMessage(0,
                                format(READ_CLASS_CONFIG_FAILED_MSG, new String[]{
                                        className,
                                        String.valueOf(listClass.returnCode),
                                        listClass.commandErrorMessage}));
                // Notify the policy model that the node changed
                policyResources.getPolicyModel().changeNode(node);
            }
        } catch (CommandOutputException cmdException) {
            ErrorDisplayUtil.handleException(cmdException, activeView);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorDisplayUtil.handleException(e, activeView);
        } finally {
            // Turn off the busy cursor
            if (saveCursor != null) {
                parentWindow.setCursor(saveCursor);
            }
        }
    }

    /**
     * Get the attributes for the selected class from the master server
     */
    @Override
    public void refreshNode(final AttributesNode node, BackupPoliciesView activeView) {

        // Set up the parameters for the command
        ClassAttributesCommand classAttributesCmd =
                new ClassAttributesCommand();
        DefaultPolicyResources policyResources =
                (DefaultPolicyResources) node.getPolicyResources();
        classAttributesCmd.serverName = policyResources.getServerName();
        classAttributesCmd.className = node.getClassName();

        // Call the server, bring back the attributes and set the new attributes in the node
        final Window parentWindow = activeView.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();

        // Set the cursor to a busy cursor
        parentWindow.setCursor(WAIT_CURSOR);
        // The repaint lets the wait cursor show before the server call blocks this thread.
        parentWindow.repaint();

        try {
            // update the cache with the latest attributes information
            getPolicyPortal(policyResources).getPolicy(node.getClassName(), false);
            // Notify the policy model that the class node changed
            ClassNode classNode = node.getClassNode();
            if (classNode != null) {
                // The change is announced only when the attributes node is still attached to a
                // policy node.
                policyResources.getPolicyModel().changeNode(classNode);
            }
        } catch (PortalException e) {
            logMessage(activeView, 0,
                    format(READ_CLASS_SERVER_ERROR_MSG,
                            new String[]{
                                    classAttributesCmd.className,
                                    e.getLocalizedMessage()
                            }));
        }

        // Turn off the busy cursor
        parentWindow.setCursor(saveCursor);
    }

    /**
     * Delete existing schedules and retrieve them from the master again
     */
    @Override
    public void refreshNode(ScheduleCollection parentNode, BackupPoliciesView activeView) {
        DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();

        // Cache the retention types from the server for use by the dialog boxes.
        BackupPolicyManagerHelper.INSTANCE.getRetentionLevelList(policyResources.getServerName(),
                activeView.getUIArgumentSupplier(),
                activeView.getMessageLogger(),
                true); // Force update.

        // get the policy info from the cache in the properties model.
        PolicyInfo policyInfo = ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();

        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);

        // Save the old schedule information so that it can be deleted from
        // the server after the new one is loaded.
        if (parentNode.getSize() != 0) {
            ScheduleInfo scheduleInfo[] = policyInfo.getSchedules();
            for (ScheduleInfo info : scheduleInfo) {
                BackupPolicyManagerHelper.INSTANCE.addScheduleToDeleteList(policyResources, policyInfo, info);
            }

            // Remove all schedules from the property
            // model's attribute cache corresponding to the schedule nodes
            portalFriend.removeAllSchedules(policyInfo);
        }

        // The reload is skipped inside an EditClassDialog unless isOkPressed reports OK for this
        // policy. Any other view always reloads.
        if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policyInfo.getPolicyName()) || (!(activeView instanceof EditClassDialog))) { //not cancelled
            refreshNode(parentNode, new ListSchedulesCommand(), activeView);
        }
    }

    //
    // Refreshes a ClientCollection node.
    //
    // @param parentNode
    // The ClientCollection node whose children to refresh.
    // @param activeView
    // BackupPoliciesView to use a parent window, and to set our wait cursor.
    //
    @Override
    public void refreshNode(ClientCollection parentNode, BackupPoliciesView activeView) {
        // Assumes the node's resources are DefaultPolicyResources and its class node's model is a
        // ClassNodeInfoModel; anything else fails the cast.
        DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
        PolicyInfo policy = ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();
        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
        // The cached clients for this policy are cleared first, so the list fetched below starts
        // from an empty cache.
        portalFriend.removeAllClients(policy);

        //
        // Note: synchronously fetches list of clients for this class.
        //
        refreshNode(parentNode, new ListClientsCommand(), activeView);
    }

    //
    // Refreshes a FileCollection node
    //
    // @param parentNode
    // The FileCollection node whose children to refresh.
    //
    @Override
    public void refreshNode(FileCollection parentNode, BackupPoliciesView activeView) {
        DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
        PolicyInfo policy = ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();
        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
        portalFriend.removeAllBackupSelectionsFromCache(policy);
        // Inside an EditClassDialog the include list is fetched again only once OK has been
        // pressed for this policy; every other view always fetches it. The cached selections above
        // are cleared either way.
        if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName())
                || !(activeView instanceof EditClassDialog)) {

            //
            // Note: synchronously fetches list of files for this class.
            //
            refreshNode(parentNode, new ListIncludesCommand(), activeView);
        }
    }

    //
    // Refreshes a collection node we've reached via a List-Elements call
    // which can be a FileCollection or a ClientCollection.
    //
    // @param parentNode
    // The Collection node whose children to refresh.
    // @param command
    // The ListClassElementsCommand to use while refreshing.
    // @param activeView
    // BackupPoliciesView to use a parent window, and to set our wait cursor.
    //
    private void refreshNode(BackupPolicyLeafNode parentNode, ListClassElementsCommand command,
            BackupPoliciesView activeView) {
        //
        // need the parent window for the wait cursor.
        //
        Window parentWindow = activeView.getParentWindow();
        // Saved so the view's cursor can be put back once the blocking command returns.
        Cursor saveCursor = parentWindow.getCursor();

        //
        // We're a little slow. Use a wait cursor.
        //
        parentWindow.setCursor(WAIT_CURSOR);

        DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
        String className = parentNode.getClassName();
        // The names are written onto the command before it runs, so each refresh needs its own
        // command object, as both callers supply.
        command.serverName = policyResources.getServerName();
        command.className = className;

        //
        // Exec the command. We'll block on this.
        //
        execCommand(command, activeView);

        //
        // If the command finished ok, add the updated list to the collection.
        //
        if (command.returnCode == 0) {
            // New nodes are added only on return code 0. Every other code except 227 is logged
            // with the class name, code and error text.
            addNodesToCollection(command, parentNode, activeView.getMessageLogger());
        } else if (command.returnCode != 227) {
            //
            // status 227 is not reported as an error.
            //
            activeView.getMessageLogger().logMessage(0, format(READ_CLASS_CONFIG_FAILED_MSG,
                    new String[] { className, String.valueOf(command.returnCode), command.commandErrorMessage }));
        }

        //
        // Back to the normal cursor...
        //
        parentWindow.setCursor(saveCursor);
    }

    //
    // Allow user to confirm delete.
    //
    // @return true if they answered Yes, false otherwise.
    //
    private boolean deleteConfirmed(BackupPolicyNode[] nodes, BackupPoliciesView activeView) {
        // DIALOG_TITLE titles both the auto-managed prompt and the delete dialog.
        return confirmDeleteOperation(activeView, nodes, DIALOG_TITLE);
    }

    //
    // Allow user to confirm delete.
    //
    // @return true if they answered Yes, false otherwise.
    //
    private boolean confirmDeleteOperation(BackupPoliciesView activeView, BackupPolicyNode[] nodes, String title) {
        boolean confirmed = false;

        Window parentWindow = activeView.getParentWindow();
        if (parentWindow == null) {
            //
            // no parent window, so fall back to the application frame.
            //
            parentWindow = activeView.getFrame();
        }

        // With neither a parent window nor a frame, no dialog is shown and false is returned, so
        // the delete counts as declined.
        if (parentWindow != null) {
            confirmed = confirmDeleteOperationImpl(parentWindow, nodes, title);
        }

        return confirmed;
    }

    //
    // Asks the user to confirm an operation, using the view's parent window
    // or its frame as the owner of the dialog.
    //
    // @return true if the user said 'yes' to the question, false otherwise.
    //
    @Override
    public boolean confirmOperation(BackupPoliciesView activeView, String message, String title) {
        boolean confirmed = false;

        Window parentWindow = activeView.getParentWindow();
        if (parentWindow == null) {
            //
            // no parent window, so fall back to the application frame.
            //
            parentWindow = activeView.getFrame();
        }

        // With no window to own the dialog, the operation counts as not confirmed.
        if (parentWindow != null) {
            confirmed = confirmOperationImpl(parentWindow, message, title);
        }

        return confirmed;
    }

    //
    // Prompts the user with standard "Yes" and "No" buttons, allowing the
    // caller to change the specific message content.
    //
    // @return true if the user selected the first button ("Yes"), or false if
    // the second button is chosen ("No").
    //
    private boolean confirmOperationImpl(Window parent, String message, String title) {
        String[] labels = { YES_BUTTON, NO_BUTTON };

        JComponent repaintComponent = null;

        AttentionDialog attentionDialog;
        // Any Window that is not a Dialog is cast to Frame, so the owner must be one or the other.
        if (parent instanceof Dialog) {
            attentionDialog = new AttentionDialog((Dialog) parent, message, labels, title);
            if (parent instanceof JDialog) {
                // Only Swing owners get a repaint; plain AWT dialogs and frames are left alone.
                repaintComponent = (JComponent) ((JDialog) parent).getContentPane();
            }
        } else {
            attentionDialog = new AttentionDialog((Frame) parent, message, labels, title);
            if (parent instanceof JFrame) {
                repaintComponent = (JComponent) ((JFrame) parent).getContentPane();
            }
        }

        AttentionDialog.resizeDialog(attentionDialog);
        attentionDialog.setVisible(true);

        // Index 0 is YES_BUTTON by the order of labels; any other index counts as No.
        boolean confirmed = (attentionDialog.getSelectedButtonIndex() == 0);

        //
        // the choice has been read, so the dialog can be disposed of.
        //
        attentionDialog.dispose();

        if (repaintComponent != null) {
            // Repaints the owner's content at once instead of waiting for a queued repaint.
            repaintComponent.paintImmediately(repaintComponent.getBounds());
        }
        return confirmed;
    }

    //
    // The implementation of the confirmation method for when a window is
    // available. Presents the user with a JVDeleteDialog.
    //
    // @return true if the user said 'yes' to the question, false otherwise.
    //
    private boolean confirmDeleteOperationImpl(Window parent, BackupPolicyNode[] nodes, String title) {
        boolean confirmed = false;

        JComponent repaintComponent = null;

        DeleteObjectNameProvider deleteObjectNameProvider = new DeleteObjectNameProvider(nodes);
        JVDeleteDialog deleteDialog;
        if (parent instanceof Dialog) {
            deleteDialog = new JVDeleteDialog((JDialog) parent, deleteObjectNameProvider);
            if (parent instanceof JDialog) {
                repaintComponent = (JComponent) ((JDialog) parent).getContentPane();
            }
        } else {
            deleteDialog = new JVDeleteDialog((Frame) parent, deleteObjectNameProvider);
            if (parent instanceof JFrame) {
                repaintComponent = (JComponent) ((JFrame) parent).getContentPane();
            }
        }
        // Starts true, so with an empty node array no auto-managed prompt is shown and the delete
        // dialog still appears.
        boolean doChange = true;

        //
        // are we deleting any nodes that have the auto_manage flag set?
        // If so prompt the user allowing them to cancel the operation.
        //
        for (BackupPolicyNode node : nodes) {
            // The first auto-managed node the user declines stops the loop; the nodes after it are
            // not asked about.
            doChange = confirmModifyAutoManaged(parent, title, node.getAttributes());
            if (!doChange) {
                break;
            }
        }

        //
        // only put up the delete dialog if the user did not cancel above.
        //
        if (doChange) {
            deleteDialog.setTitle(title);
            deleteDialog.setVisible(true);
            // confirmed stays false when an auto-managed prompt was declined, because the delete
            // dialog is then never shown.
            confirmed = deleteDialog.getDeleteChoice();

            //
            // the choice has been read, so the dialog can be disposed of.
            //
            deleteDialog.dispose();
        }

        if (repaintComponent != null) {
            repaintComponent.paintImmediately(repaintComponent.getBounds());
        }
        return confirmed;
    }

    //
    // Creates the DefaultPolicyResources object for a policy.
    //
    // @param serverName
    // The name of the server for which these resources will be
    // created.
    // @param subject
    // The credentials needed to interact with the server.
    // @return a DefaultPolicyResource containing all or the policy resources.
    //
    public DefaultPolicyResources createPolicyResources(String serverName, Subject subject, Window parent)
            throws NBUCommandOutputException, InterruptedException, ServerException {
        DefaultPolicyResources policyResources = new DefaultPolicyResources();
        policyResources.setServerName(serverName);
        policyResources.setSubject(subject);

        //
        // Set the NB attributes.
        //
        try {
            // Each resource is fetched on its own. A failure leaves that one unset, the steps
            // after it still run, and the object is returned anyway. Errors are shown only when a
            // parent is given.
            policyResources.setServerAttributes(getNBAttributes(serverName, subject));
        } catch (NBUCommandOutputException e) {
            e.printStackTrace();
            if (parent != null) {
                ErrorDisplayUtil.showErrorMessage(parent, e.getMessage());
            }
        }

        //
        // Set the hardware list.
        //
        try {
            policyResources.setHardwareOSList(getHardwareOSList(serverName, subject));
        } catch (NBUCommandOutputException e) {
            e.printStackTrace();
            if (parent != null) {
                ErrorDisplayUtil.showErrorMessage(parent, e.getMessage());
            }
        }

        //
        // Templates list.
        //
        try {
            policyResources.setTemplatesList(getTemplates(serverName, subject));
        } catch (ServerException e) {
            e.printStackTrace();
            if (parent != null) {
                ErrorDisplayUtil.showErrorMessage(parent, e.getErrorMsg());
            }
        }

        // An InterruptedException from these calls is not caught and aborts creation of the
        // resources.
        try {
            // The returned list is not kept; the call is made only for its effect on
            // RetentionLevelList.
            RetentionLevelList.getInstance(subject, serverName, false);
        } catch (NBUCommandExecutionException e) {
            e.printStackTrace();
            ErrorDisplayUtil.showErrorMessage(parent, e.errorMessage);
        }

        return policyResources;
    }

    //
    // Gets the global and class attributes definitions for the Backup Policy
    // paradigm.
    //
    // @return The global and class attributes definitions for the Backup Policy
    // paradigm.
    // @exception vrts.shared.admin.NBUCommandOutputException
    // Exception thrown on error getting the definitions.
    //
    NBAttributes getNBAttributes(String serverName, Subject subject)
            throws InterruptedException, NBUCommandOutputException {
        //
        // We get these attribute definitions from the server in order
        // to find global values such as "skip_all_in_directory_tree".
        //
        NBAttributes attributes = null;
        try {
            attributes = NBAttributes.getInstance(subject, serverName);
        } catch (NBUCommandOutputException e1) {
            // All three failure kinds become an NBUCommandOutputException carrying the server
            // name, so callers handle a single type. A parse failure uses
            // CANT_PARSE_CLASS_ATT_DEFS_MSG as its reason.
            String text = SharedUtil.format(CANT_GET_CLASS_ATT_DEFS_INFO_MSG,
                    new String[] { CANT_PARSE_CLASS_ATT_DEFS_MSG, serverName });
            throw new NBUCommandOutputException(text);
        } catch (NBUCommandExecutionException e2) {
            //
            // If the error message from the exception is null or zero
            // length and the status code is 25 (cannot connect on socket),
            // then supply the error message ourselves.
            //
            if ((e2.errorMessage == null || e2.errorMessage.length() == 0) && e2.statusCode == 25) {
                // The message is written into the caught exception itself before it is formatted
                // below.
                e2.errorMessage = CANNOT_CONNECT_ON_SOCKET_MSG;
            }
            String text = SharedUtil.format(CANT_GET_CLASS_ATT_DEFS_INFO_MSG,
                    new String[] { e2.errorMessage, serverName });
            throw new NBUCommandOutputException(text);
        } catch (ServerException e3) {
            errorPrintln(
                    "getNBAttributes(): ServerException while getting Class_att_defs info: " + e3.getErrorMsg(true));
            String text = SharedUtil.format(CANT_GET_CLASS_ATT_DEFS_INFO_MSG,
                    new String[] { e3.getErrorMsg(), serverName });
            throw new NBUCommandOutputException(text);
        }

        return attributes;
    }

    //
    // Templates List
    //
    Hashtable templatesHash = new Hashtable();

    TemplatesList getTemplates(String serverName, Subject subject) throws ServerException {
        TemplatesList templates = null;

        // The lock covers only the lookup and the store, not the fetch. Two threads that both miss
        // may therefore both fetch, and the later put wins.
        synchronized (templatesHash) {
            templates = (TemplatesList) templatesHash.get(serverName);
        }

        if (templates == null) {
            try {
                // A PortalException is only logged. templates stays null, null is returned and
                // nothing is cached, so the next call for this server tries again.
                templates = getPolicyDelegate(subject, serverName).fetchTemplates();
            } catch (PortalException e) {
                errorPrintln("getTemplates(): error executing command: " + e.getLocalizedMessage());
            }
            if (Debug.doDebug(0x10)) {
                debugPrintln(0x10, "result of listing templates: ");
            }
            //
            // Cache the template info per server.
            //
            if (templates != null) {
                synchronized (templatesHash) {
                    templatesHash.put(serverName, templates);
                }
            }
        }

        return templates;
    }

    //
    // Get HardwareOSList.
    //
    HardwareOSList getHardwareOSList(String serverName, Subject subject)
            throws NBUCommandOutputException, InterruptedException {
        HardwareOSList hardwareOSList = null;

        //
        // Get hardware/OS list from the portal
        //
        try {
            hardwareOSList = HardwareOSList.getInstance(subject, serverName);
        } catch (PortalException e) {
            // The interrupted flag decides how a portal failure is reported. A cancelled thread
            // gets an InterruptedException instead of an error message.
            if (!Thread.currentThread().isInterrupted()) {
                errorPrintln("getHardwareOSList(): PortalException while building hardware/OS list: "
                        + e.getLocalizedMessage());
                // The server name fills two slots of CANT_GET_HARDWARE_LIST_MSG.
                String[] args = { serverName, e.getLocalizedMessage(), serverName };
                String text = SharedUtil.format(CANT_GET_HARDWARE_LIST_MSG, args);
                throw new NBUCommandOutputException(text);
            } else {
                throw new InterruptedException();
            }
        }
        return hardwareOSList;
    }

    //
    // Fetches the default priorities for job types "0" and "1".
    //
    private void getDefaultJobPriorities(UIArgumentSupplier uiArgs) {
        // The priority at index i of the result belongs to jobTypes[i]. The map keys are the same
        // strings, so at least two entries must come back.
        String[] jobTypes = new String[] { "0", "1" };
        String[] defPriorities = JobPriorityDefaultsProvider.getPriorityForJobTypes(uiArgs.getSubject(),
                uiArgs.getServerName(), jobTypes);
        defPrioritiesMap.put("0", defPriorities[0]);
        defPrioritiesMap.put("1", defPriorities[1]);
    }

    //
    // Used to get the up-to-date list of storage units.
    //
    StorageUnitDataProvider refreshStorageUnitList(String serverName, BackupPoliciesView activeView) {
        // This overload always shows error messages.
        return refreshStorageUnitList(true, serverName, activeView);
    }

    //
    // Used to get the up-to-date list of storage units.
    //
    @Override
    public StorageUnitDataProvider refreshStorageUnitList(boolean showErrorMessage, String serverName,
            BackupPoliciesView activeView) {
        return BackupPolicyManagerHelper.INSTANCE.refreshStorageUnitList(showErrorMessage, serverName, activeView);
    }

    //
    // Get the list of volume pools for the storage unit selected in
    // suInfoProvider.
    //
    @Override
    public String[] getVolumePoolList(StorageUnitSelectionProvider suInfoProvider, BackupPoliciesView activeView,
            VolumePoolFilter volumePoolFilter) {
        // Never null: the result is empty when nothing is selected or the lookup fails.
        String[] volumePool = new String[0];
        IStorageUnitData info = suInfoProvider.getSelectedStorageUnit();
        if (info != null) {
            StringBuffer errors = null;
            try {
                volumePool = getVolumePoolListImpl(info, activeView, volumePoolFilter);
            } catch (VolumePoolListException ex) {
                errors = new StringBuffer();
                errors.append(ex.getMessage());
            }
            if (errors != null) {
                // A lookup failure is only printed to standard output, never shown to the user.
                System.out.println(errors.toString());
            }
        }
        return volumePool;
    }

    //
    // Returns an array containing results based on the storage unit type.
    //
    private String[] getVolumePoolListImpl(IStorageUnitData storageUnit, BackupPoliciesView activeView,
            VolumePoolFilter volumePoolFilter) throws VolumePoolListException {
        String[] results = new String[0];
        String storageUnitName = storageUnit.getLabel();
        // The type 0 shortcut applies only to a labelled storage unit; an unlabelled one is still
        // queried.
        if (storageUnitName != null) {
            int storageUnitType = storageUnit.getSUDataTypeID();
            //
            // A storage unit of type 0 gets the empty results
            //
            if (storageUnitType == 0) {
                return results;
            }
        }
        VolumePoolListFactory factory = VolumePoolListFactory.getInstance();
        // Pools come from the storage unit's own master server, with the subject taken from the
        // view.
        results = factory.createVolumePoolList(activeView.getUIArgumentSupplier().getSubject(),
                storageUnit.getMasterServerName(), volumePoolFilter, true);
        return results;
    }

    //
    // Gets the applicable list of policy snapshot methods.
    //
    // @param node
    // this should be a policy node.
    //
    @Override
    public String[] getPolicySnapshotMethods(AttributesNode node, AttributesEditor editor, BackupPoliciesView view) {
        String[] results = null;

        // Both the frame and the editor show the wait cursor; both are restored below in reverse
        // order.
        Cursor saveCursor = this.setWaitCursor(view);
        Cursor saveDialogCursor = editor.getCursor();
        editor.setCursor(WAIT_CURSOR);
        ListPolicySnapshotMethodsCommand listPolicySnapshotMethods = new ListPolicySnapshotMethodsCommand();
        PolicyInfo policyInfo = BackupPoliciesUtil.populatePolicyInfo(node, editor, editor.getClassType());
        // The class name is used only in the warning text below.
        listPolicySnapshotMethods.className = policyInfo.getPolicyName();

        UIArgumentSupplier argumentSupplier = view.getUIArgumentSupplier();
        Subject subject = argumentSupplier.getSubject();
        IPolicyDelegate policyDelegate = PortalControl.getServerPortal(subject, argumentSupplier.getServerName())
                .getPolicyDelegate();

        try {
            results = policyDelegate.fetchSnapshotMethodList(policyInfo);
        } catch (PortalException e) {
            ErrorDisplayUtil.showErrorMessage(view,
                    format(SNAPSHOT_METHODS_UNAVAILABLE_MSG,
                            new String[] { listPolicySnapshotMethods.className,
                                    String.valueOf(listPolicySnapshotMethods.returnCode),
                                    listPolicySnapshotMethods.commandErrorMessage }),
                    WARNING_TITLE);
        }
        editor.setCursor(saveDialogCursor);
        this.setCursor(view, saveCursor);

        // null when the snapshot method list could not be fetched, after the warning has been
        // shown.
        return results;
    }

    //
    // Runs a DummyConfCommand for the given server and returns it.
    //
    DummyConfCommand getCyviRaConfiguration(String serverName, UIArgumentSupplier argumentSupplier)
            throws PortalException, InterruptedException, Exception {
        DummyConfCommand dummyConfCommand = new DummyConfCommand(serverName);
        // Any exception from the command propagates to the caller unchanged.
        dummyConfCommand.execCommand(argumentSupplier);
        return dummyConfCommand;
    }

    //
    // Execute a command where we're calling ListSchedules, ListClientList,
    // and ListIncludes together.
    //
    // @param activeView
    // BackupPoliciesView to exec command from
    // @param listClass
    // The BackupPolicyCommand to execute
    // @param serverName
    // The name of the server to execute it on
    // @param className
    // The name of the class to exec it on
    // @param listSchedules
    // The command object to use for listing schedules
    // @param listIncludes
    // The command object to use for listing includes
    // @param listClients
    // The command object to use for listing clients
    //
    private void execCommand(BackupPoliciesView activeView, ListClassCommand listClass, String serverName,
            String className, ListSchedulesCommand listSchedules, ListIncludesCommand listIncludes,
            ListClientsCommand listClients) throws ServerException {
        //
        // setup the structure for the schedule, includes and class clients
        //
        listSchedules.serverName = serverName;
        listSchedules.className = className;

        listIncludes.serverName = serverName;
        listIncludes.className = className;

        listClients.serverName = serverName;
        listClients.className = className;

        //
        // configure the class command.
        //
        listClass.serverName = serverName;
        listClass.className = className;
        // Only the class listing is actually run, with results fetched and a ServerException
        // passed on to the caller. The schedule, include and client commands are never executed
        // here; they only get the names and the shared return code, so all four report the outcome
        // of this one call.
        execCommand(listClass, activeView, true, true);

        //
        // copy the return code to all the commands.
        //
        listSchedules.returnCode = listClass.returnCode;
        listIncludes.returnCode = listClass.returnCode;
        listClients.returnCode = listClass.returnCode;
    }

    //
    // Executes a command and gets its results.
    //
    // @param activeView
    // BackupPoliciesView to get parent window to put up wait cursors on.
    //
    private void execCommand(Command command, BackupPoliciesView activeView) {
        // Defaults: results are fetched and a ServerException is shown, not thrown.
        execCommand(command, activeView, true);
    }

    //
    // Executes a command without passing on a ServerException.
    //
    private void execCommand(Command command, BackupPoliciesView activeView, boolean getResults) {
        //
        // A ServerException is only printed as a stack trace here.
        //
        try {
            // With throwServerException false, the inner call reports a ServerException itself and
            // returns normally.
            execCommand(command, activeView, getResults, false);
        } catch (ServerException exception) {
            exception.printStackTrace();
        }
    }

    //
    // Executes a command, showing the wait cursor.
    //
    private void execCommand(Command command, BackupPoliciesView activeView, boolean getResults,
            boolean throwServerException) throws ServerException {
        // Defaults to showing the wait cursor on the view's frame.
        execCommand(command, activeView, getResults, throwServerException, true);
    }

    //
    // Executes a command on a pooled server request.
    //
    // activeView
    // BackupPoliciesView to use as parent window for error messages,
    // and to set cursor
    //
    private void execCommand(Command command, BackupPoliciesView activeView, boolean getResults,
            boolean throwServerException, boolean showWaitCursor) throws ServerException {
        if (Debug.doDebug(8)) {
            debugPrintln(8, "executing command: " + command);
        }
        Cursor saveCursor = null;
        if (showWaitCursor) {
            saveCursor = setWaitCursor(activeView);
        }
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        try {
            // Each command borrows a request from the pool for the current subject. finally
            // returns it whether or not the command succeeds.
            sr = pool.popServerRequest(activeView.getUIArgumentSupplier().getSubject());
            command.execCommand(sr, getResults);
        } catch (ServerException e) {
            debugPrintln(8, "execCommand(): received ServerException " + e);
            if (throwServerException) {
                debugPrintln(8, "execCommand(): throwing ServerException");
                // The cursor is restored before the rethrow and again in finally. Setting the same
                // saved cursor twice has no further effect.
                if (showWaitCursor) {
                    setCursor(activeView, saveCursor);
                }
                throw e;
            }
            //
            // otherwise show the error and return.
            //
            ErrorDisplayUtil.showErrorMessage(activeView, e.getErrorMsg());
            // Returning from the catch still runs finally, so the cursor is restored and the
            // request is pushed back to the pool.
            return;
        } finally {
            if (showWaitCursor) {
                setCursor(activeView, saveCursor);
            }
            pool.pushServerRequest(sr);
        }
    }

    //
    // Sets the wait cursor on the view's frame.
    //
    // @return the frame's previous cursor, or null if there is no frame.
    //
    private Cursor setWaitCursor(BackupPoliciesView activeView) {
        // Only the frame's cursor is changed. A view without a frame gets null back, and setCursor
        // then does nothing.
        Frame parentFrame = activeView.getFrame();
        Cursor oldCursor = null;
        if (parentFrame != null) {
            oldCursor = parentFrame.getCursor();
            parentFrame.setCursor(WAIT_CURSOR);
        }
        return oldCursor;
    }

    //
    // Restores a cursor on the view's frame.
    //
    private void setCursor(BackupPoliciesView activeView, Cursor cursor) {
        Frame parentFrame = activeView.getFrame();
        // A null cursor means nothing was saved, so the current cursor is left in place.
        if (cursor != null && parentFrame != null) {
            parentFrame.setCursor(cursor);
        }
    }

    /**
     * Uses the view's parent window as the owner of the auto-managed prompt.
     */
    private boolean confirmModifyAutoManaged(BackupPoliciesView activeView, String title, AttributesNode attributes) {
        return confirmModifyAutoManaged(activeView.getParentWindow(), title, attributes);
    }


    /**
     * Asks for confirmation only for auto-managed type 1 or 2, which get different messages. Any
     * other type needs no prompt and returns true. Otherwise the result is the user's yes/no
     * answer.
     */
    private boolean confirmModifyAutoManaged(Window parent, String title, AttributesNode attributes) {

        String[] argsAutoLabel = new String[] { attributes.getAutoManagedLabel() };        
        String autoMessage = ""; // NOI18N
        
        switch(attributes.getAutoManagedType()) {
            case 1:
                autoMessage = format(MODIFYING_SLO_ENGINE_MANAGED_SUBSCRIPTION, argsAutoLabel); 
                break;
            case 2:
                autoMessage = format(MODIFYING_SLO_ENGINE_MANAGED_TEMPLATE, argsAutoLabel); 
                break;
            default:
                break;                 
        }
        
        // An empty message means no auto-managed type matched, so no dialog is shown.
        if (!autoMessage.isEmpty())
            return AttentionDialog.showYesNoDialogEX(parent, autoMessage, title, 
                                                    0, 1);
        else 
            return true;
    }
    
    static void logMessage(final BackupPoliciesView activeView, final int msgType, final String message) {
        // Logger access happens only on the event dispatch thread. Calls from other threads repost
        // themselves with invokeLater and return before anything is logged. A view with no logger
        // drops the message silently.
        if(EventQueue.isDispatchThread()) {
            BackupPoliciesMessageLogger logger = activeView.getMessageLogger();
            if (logger != null)
                logger.logMessage(msgType, message);
        } else {
            EventQueue.invokeLater(new Runnable() {
                @Override
                public void run() {
                    logMessage(activeView, msgType, message);
                }
            });
        }
    }

    /**
     * Same thread rule as logMessage: the throwable reaches the logger only on the event dispatch
     * thread, and it is dropped when the view has no logger.
     */
    static void logThrowable(final BackupPoliciesView activeView, final Throwable throwable) {
        if(EventQueue.isDispatchThread()) {
            BackupPoliciesMessageLogger logger = activeView.getMessageLogger();
            if (logger != null)
                logger.logThrowable(throwable);
        } else {
            EventQueue.invokeLater(new Runnable() {
                @Override
                public void run() {
                    logThrowable(activeView, throwable);
                }
            });
        }
    }
    
    private static class ShareGroupListProvider implements IShareGroupListProvider {
        
        private Vector<String> vSGNames = new Vector<String>();
        private ServerGroupNameListener listener = null;
        
        public ShareGroupListProvider() {
        }
        
        @Override
		public void fetchShareGroupList(final UIArgumentSupplier argSupplier) {
            final IServerGroupDelegate serverGroupDelegate 
                = PortalControl.getServerPortal(argSupplier.getSubject(), argSupplier.getServerName()).getServerGroupDelegate();
            // The model listener is registered once per provider, so repeated fetches do not add
            // duplicate listeners that would each rebuild the list.
            if (listener == null) {
                listener = new ShareGroupListener();
                serverGroupDelegate.addServerGroupNamesModelListener(listener);
            }
            // The result arrives asynchronously through serverGroupNamesFetched on the same
            // listener.
            serverGroupDelegate.getServerGroupNames(listener);
        }

        @Override
		public Vector<String> provideShareGroupList() {
            // Callers get the live vector, which the listener later clears and refills. Before the
            // first fetch returns, or after an empty result, only Any and None are offered.
            if (vSGNames.size() == 0) {
                vSGNames.add(vrts.nbu.LocalizedConstants.ANY_STRING);
                vSGNames.add(vrts.nbu.LocalizedConstants.NONE_STRING);
            }
            return vSGNames;
        }
        
        private class ShareGroupListener implements ServerGroupNameListener  {
            
            ShareGroupListener() {
            }

            @Override
			public void serverGroupNamesFetched(ServerGroupNameEvent event){
                populateVector(event);
            }
            
            @Override
			public void portalException(PortalExceptionEvent e){
                // Portal errors from the model listener are printed only when debug level 8 is on;
                // the user sees nothing.
                if(Debug.doDebug(8)){
                    Debug.println(8, e.getPortalException().getMessage());
                }
            }
            
            @Override
			public void serverGroupNamesUpdated(ServerGroupNameEvent event){
                populateVector(event);
            }
            
            /**
             * The list is cleared first. When the event carries no names, the list stays empty and
             * the next provideShareGroupList call re-seeds Any and None. Otherwise Any and None
             * always come first, followed by the server's group names in event order.
             */
            private void populateVector(ServerGroupNameEvent event){
                vSGNames.clear();
                String [] sgNames = event.getServerGroupNames();
                if (sgNames != null) {
                    vSGNames.add(vrts.nbu.LocalizedConstants.ANY_STRING);
                    vSGNames.add(vrts.nbu.LocalizedConstants.NONE_STRING);
                    for(int i = 0; i < sgNames.length; i++){
                        vSGNames.add(sgNames[i]);
                    }
                }
            }
            
        }
    }
    
    private static class DataClassificationProvider implements IDataClassificationListProvider {
        
        private Vector vDCNames = new Vector();
        private IDataClassificationModelListener listener = null;
        
        public DataClassificationProvider() {
        }
        
        @Override
		public void getDataClassificationList(final UIArgumentSupplier argSupplier, final BackupPoliciesMessageLogger messageLogger) {
            final IDataClassificationDelegate dataClassificationDelegate = 
                PortalControl.getServerPortal(argSupplier.getSubject(), argSupplier.getServerName()).getDataClassificationDelegate();
            if (listener == null) {
                listener = new DataClassificationListener(messageLogger);
                dataClassificationDelegate.addDCModelListener(listener);
            }
            // Each fetch result rebuilds the list with NO_CLASSIFICATION always in the first slot,
            // ahead of the fetched names.
            dataClassificationDelegate.fetchDataClassificationNameList(new DataClassificationModelAdapter() {
                @Override
				public void dataClassificationListFetched(DataClassificationEvent event) {
                    List dcNames = event.getDCNamesList();
                    vDCNames.clear();
                    vDCNames.add(vrts.nbu.LocalizedConstants.NO_CLASSIFICATION);
                    for(Iterator it= dcNames.iterator(); it.hasNext(); ){
						vDCNames.add(it.next());
					}
                }
                @Override
				public void portalException(PortalExceptionEvent e){
                    // A failed fetch is reported through the message logger with message type 0,
                    // while model-listener failures only reach debug output.
                    messageLogger.logMessage(0, e.getPortalException().getMessage());
                }
            });
        }
        
        @Override
		public Vector provideDataClassificationList() {
            // With nothing fetched yet, the list still offers the single NO_CLASSIFICATION entry.
            if(vDCNames.size() == 0)
                vDCNames.add(vrts.nbu.LocalizedConstants.NO_CLASSIFICATION);
            return vDCNames;
        }
        
        private class DataClassificationListener extends DataClassificationModelAdapter {
            
            private BackupPoliciesMessageLogger messageLogger_ = null;
            
            DataClassificationListener(BackupPoliciesMessageLogger messageLogger) {
                messageLogger_ = messageLogger;
            }
            
            @Override
			public void dataClassificationAdded(DataClassificationEvent event){
                populateDataClassification(event);
            }
            
            @Override
			public void dataClassificationUpdated(DataClassificationEvent event){
                populateDataClassification(event);
            }
            
            @Override
			public void portalException(PortalExceptionEvent e){
                if(Debug.doDebug(8)){
                    Debug.println(8, e.getPortalException().getMessage());
                }
            }
            
            private void populateDataClassification(DataClassificationEvent event){
                vDCNames.clear();
                vDCNames.add(vrts.nbu.LocalizedConstants.NO_CLASSIFICATION);
                DataClassificationIterator iterator = event.getDCListIterator();
                // Resets the iterator so the walk starts from the first entry, whatever position
                // it was left at.
                iterator.reset();
                while(iterator.hasNext()){
                    DataClassificationInfo dcInfo = iterator.nextDataClassificationInfo();
                    vDCNames.add(dcInfo.getName());
                }
            }
        }
        
    }

    private static class StorageServiceListProvider implements IStorageServiceListProvider {
        Vector<StorageServiceInfo> vSSInfos = new Vector<StorageServiceInfo>();
        String masterServer = ""; // NOI18N

        public StorageServiceListProvider() {
        }

        @Override
		public Vector<StorageServiceInfo> fetchStorageServiceList(final BackupPoliciesView view,
                                                                    final IDataClassificationSelectionProvider selectionProvider) {
            // The server name is kept so getStorageService builds its data against the same server
            // the list came from.
            masterServer = view.getUIArgumentSupplier().getServerName();
            try {
                final SLPDelegate slpPortal = PortalControl.getServerPortal(view.getUIArgumentSupplier().getSubject(), 
                                                                            masterServer).getSLPPortal();
                List<StorageServiceInfo> ssInfos = slpPortal.fetchDCSLPList(selectionProvider.getSelectedDataClassification(),
                                                                            null);
                // The old list is cleared only after a successful fetch. On a PortalException the
                // error is shown and the previous list is returned unchanged.
                vSSInfos.clear();
                // Entries are copied into the same vector, so callers keep one instance across
                // fetches.
                for (StorageServiceInfo ssInfo : ssInfos) {
                    vSSInfos.add(ssInfo);
                }
                
            } catch (PortalException e){
                ErrorDisplayUtil.showErrorMessage(view, e.getLocalizedMessage());
            }
            
            return vSSInfos;
        }

        @Override
		public IStorageUnitData getStorageService(String storageServiceName) {
            IStorageUnitData ssData = null;
            // Exact, case-sensitive name match against the last fetched list. Returns null when
            // the name is absent or nothing has been fetched. A new StorageServiceData is created
            // on each call.
            for (Iterator it = vSSInfos.iterator(); it.hasNext(); ) {
                StorageServiceInfo info = (StorageServiceInfo) it.next();
                if (info.getName().equals(storageServiceName)) {
                    ssData = new StorageServiceData(info, masterServer);
                    break;
                }
            }
            return ssData;
        }        
    }
    
    @Override
    public boolean execChangeScheduleWindow(String serverName, String policyName,
                                            String scheduleName,
                                            long[] startTimes,
                                            long[] durations,
                                            BackupPoliciesView activeView,
                                            AttributesNode attributesNode,
                                            PolicyInfo policyInfo,
                                            DefaultPolicyResources policyResources) {
        // Wraps the separate arguments into one ScheduleWindowInfo with the flag set to false. The
        // view argument is not passed on.
        return execChangeScheduleWindow(new ScheduleWindowInfo(serverName,
            policyName, scheduleName, startTimes, durations, false),
            attributesNode, policyInfo, policyResources);
    }

    /**
     * True only when the old type is none of 40, 41 or 29, the editor uses a VMware or Hyper-V
     * machine, and the new type is 40, 41 or 29. For example, old 0 to new 41 with a virtual
     * machine gives true, while old 40 to new 41 gives false.
     */
    private boolean isResetAllowed(int oldClassType, int newClassType, AttributesEditor attributeEditor) {
        return (oldClassType != 40) && 
               (oldClassType != 41) && 
               (oldClassType != 29) && 
               (attributeEditor.isUseVirtualMachine() || attributeEditor.isUseHyperVMachine()) && 
               ((newClassType == 40) || (newClassType == 41) || 
               (newClassType == 29) && (attributeEditor.isUseVirtualMachine() || attributeEditor.isUseHyperVMachine()));
    }
    
    @Override
    public void addNewChildNode(final OracleInstanceCollection parentNode, final BackupPoliciesView activeView) {        
        if (Debug.doDebug(16))
            debugPrintln(16, "addNewChildNode(OracleInstanceCollection)");

        Window parentWindow = activeView.getParentWindow();        
        Cursor saveCursor = parentWindow.getCursor();

        // The wait cursor covers dialog construction and stays on until the dialog closes.
        parentWindow.setCursor(WAIT_CURSOR);

        // Create the dialog used to collect the user data
        final String dialogTitle = ORACLE_BROWSE_INSTANCE_AND_DATABASE_TITLE;

        // The dialog constructor has separate Frame and Dialog owner overloads, so the parent is
        // cast to match.
        if (parentWindow instanceof Frame) {                        
            oracleInstanceDlg = (new OracleInstancesSelectionDialog(
                (Frame) parentWindow, 
                activeView, 
                dialogTitle,
                true, null));
        } else {
            oracleInstanceDlg = (new OracleInstancesSelectionDialog(
                (Dialog) parentWindow, 
                activeView, 
                dialogTitle,
                true, null));
                
        }
                
        // Preselects the instances already in the collection, so the dialog opens showing the
        // current choice.
        oracleInstanceDlg.setSelectedInstances(parentNode.getSelectedInstances());

        // add an ActionListener to the dialog
        oracleInstanceDlg.addActionListener(
            new ButtonAdapter() {
                @Override
                public void buttonClicked(ActionEvent e) {

                    // process the results of the dialog
                    OraclePolicyHelper.INSTANCE.processAddOracleInstanceNodeResults(
                        BackupPoliciesManager.this.oracleInstanceDlg, parentNode, e, activeView);                    
                }
            }
        );


	    // Show the dialog and kick off the refresh() process.
        oracleInstanceDlg.refreshPanel();
        // The dialog is built modal, so setVisible blocks until it closes. The button listener
        // reads the oracleInstanceDlg field during that time, so the field must stay set until
        // this call returns.
        oracleInstanceDlg.setVisible(true);

        // A modal dialog is finished once setVisible returns, so it is disposed and the field
        // cleared. A non-modal dialog would stay open and keep the field.
        if (oracleInstanceDlg.isModal ()) {
            oracleInstanceDlg.dispose();
            oracleInstanceDlg = null;
        }

        // Restores the cursor saved before the wait cursor was set, after the dialog has closed.
        parentWindow.setCursor(saveCursor);
    }

    @Override
    public void addNewChildNode(final OracleInstanceNode node, final BackupPoliciesView activeView) {

        // The node's parent must be an OracleInstanceCollection. Adding beside an existing
        // instance means adding to its parent collection.
        OracleInstanceCollection oic = (OracleInstanceCollection) node.getParent();
        
        addNewChildNode(oic, activeView);
    }

    /**
     * Opens the NAS array browse dialog for a policy's NAS storage collection. A snapshot (CP)
     * host must be configured first, and a vendor must be known. Every early return restores the
     * cursor saved on entry.
     */
    @Override
    public void addNewChildNode( final NASStorageCollection parentNode, BackupPoliciesView activeView ) {

        if (Debug.doDebug(16)) {
            debugPrintln(16, "addNewChildNode(" + "NASStorageCollection" + ")");
        }

        Window parentWindow = activeView.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();
        ClassNode classNode = parentNode.getClassNode();
        String dialogTitle = "NAS Array and Array Head Selection";

        parentWindow.setCursor(WAIT_CURSOR);
        // first, Iff there is no selected snapshot method, then the cp server
        // host has not been configured yet, so open the Snapshot options dialog now
        Properties snapMethods = null;
        // open the config dialog for snapshot method if necessary
        if (activeView instanceof EditClassDialog) {
            // this is from the edit dialog, so the user may not have clicked OK, so use the snapshot method attributes in the panel (not the attributes for the classNode)
            snapMethods = ((EditClassDialog) activeView).getAttributesPanel().getSnapshotMethodArgs();
            // The edit dialog's panel may hold snapshot settings that have not been applied yet,
            // so it is read instead of the class node. Without a host key the user can open the
            // snapshot options dialog.
            if (snapMethods == null || !snapMethods.containsKey(FrozenImageAgent.KEY_CP_HOST)) {
                boolean result = AttentionDialog.showYesNoDialog(activeView.getFrame(), NAS_RECONFIGURE_SNAPSHOT_HOST, TR_Clients, 2, 0);
                if (result) {
                    ((EditClassDialog) activeView).getAttributesPanel().showSnapshotOptionsDialog();
                    // user confirmed configuration, fetch the attributes of the panel
                    snapMethods = ((EditClassDialog) activeView).getAttributesPanel().getSnapshotMethodArgs();
                }
            }
        } else {
            // this is not from the edit dialog, so the user has already configured this snapshot method and clicked OK, so use the attributes from the classNode        
            snapMethods = classNode.getAttributes().getSnapshotMethodArgs();
            // Outside the edit dialog the settings cannot be changed here, so the user only gets a
            // message.
            if (snapMethods == null || !snapMethods.containsKey(FrozenImageAgent.KEY_CP_HOST)) {
                AttentionDialog.showMessageDialog(activeView.getFrame(), NAS_NO_SNAPSHOT_HOST_CONFIGURED, dialogTitle, 2);
            }
        } // see if any snapshot info was returned

        // Null args mean no snapshot settings exist, or the user declined to configure them, so
        // there is nothing to browse against.
        if (snapMethods == null) {
            parentWindow.setCursor(saveCursor);
            return;
        }
        // at this point, the user may have cancelled the snapshot host config dialog,
        // so be sure a snapshot host was configured
        String snapshotHost = (String) snapMethods.get(FrozenImageAgent.KEY_CP_HOST);
        // Reached when the args exist but the host is missing or blank, which includes the options
        // dialog closing without one. Only the edit dialog can offer the options dialog again.
        if (snapshotHost == null || snapshotHost.isEmpty()) {
            // only from the Edit dialog can the snapshot options be reconfigured
            // to set the cp host, otherwise just show a message
            if (activeView instanceof EditClassDialog) {
                boolean result = AttentionDialog.showYesNoDialog(activeView.getFrame(), NAS_RECONFIGURE_SNAPSHOT_HOST, TR_Clients, 2, 0);
                if (result) {
                    ((EditClassDialog) activeView).getAttributesPanel().showSnapshotOptionsDialog();
                    // user confirmed configuration, fetch the attributes of the panel
                    snapMethods = ((EditClassDialog) activeView).getAttributesPanel().getSnapshotMethodArgs();
                    if (snapMethods != null) {
                        snapshotHost = (String) snapMethods.get(FrozenImageAgent.KEY_CP_HOST);
                    }
                }
            }else {
                AttentionDialog.showMessageDialog(activeView.getFrame(), NAS_NO_SNAPSHOT_HOST_CONFIGURED, dialogTitle, 2);
            }
        } // no snapshot host was set up
        // After the second chance, a missing or empty host still ends the operation.
        if (snapshotHost == null || snapshotHost.isEmpty()) {
            parentWindow.setCursor(saveCursor);
            return;
        }
        // now, the user selects which vendor he wants to open a browse dialog for
        final NASStorageInfo selectedVendor; // will be initialized below
        // From the policies panel the vendor comes from the collection's first child, so the
        // collection must already hold a NASStorageNode. Any other view is cast to EditClassDialog
        // in the else branch.
        if (activeView instanceof BackupPoliciesPanel) {
            // take the vendor from the first child and look up its display name
            // in the cp plugin list of the snapshot host
            NASStorageNode child = (NASStorageNode) parentNode.getFirstChild();
            selectedVendor = (NASStorageInfo) child.getModel().getInfo();
            final String snapHost = snapshotHost;
            ServerPortal serverPortal = PortalControl.getServerPortal(((BackupPoliciesPanel) activeView).argumentSupplier);
            try {
                //get the cp plugin list
                serverPortal.getCPPluginDelegate().getCPPluginList(snapshotHost, new CPServerHostModelAdapter() {
                    @Override
                    public void modelUpdated(CPServerHostEvent event) {
                        // A null event or a non-zero status leaves the vendor name as it came from
                        // the child node.
                        if (event == null || event.getStatusCode() != 0) {
                            return;
                        }
                        // The plugin model is keyed by snapshot host; a missing or empty list
                        // leaves the name unchanged.
                        ArrayList<CPPluginInfo> ls = (ArrayList) event.getCPPluginModel().get(snapHost);
                        if (ls == null || ls.isEmpty()) {
                            return;
                        }
                        for (int i = 0; i < ls.size(); i++) {
                            CPPluginInfo cp = ls.get(i);
                                                    // The first plugin whose type equals the vendor type
                                                    // supplies the name; later matches are ignored.
                                                    if (selectedVendor.getVendorType().equals(cp.getPluginType())) {
                                selectedVendor.setVendorName(cp.getDisplayName());
                                return;
                            }
                        }
                    }
                });
            } catch (PortalException e) {
                // A failed request is only printed; the flow continues with the vendor name the
                // child already held.
                e.printStackTrace();
            }
        } else {
            selectedVendor = ((EditClassDialog) activeView).getNASArrayPanel().getSelectedVendor();
        }
        // A null vendor or an empty vendor type stops here. The edit dialog then switches to the
        // NAS array tab so a vendor can be picked.
        if (selectedVendor == null || selectedVendor.getVendorType().isEmpty()) {
            AttentionDialog.showMessageDialog(activeView.getFrame(), NAS_NO_VENDOR_SELECTED, dialogTitle, 2);
            parentWindow.setCursor(saveCursor);
            if (activeView instanceof EditClassDialog) {
                // activate tab containing NAS Array panel
                ((EditClassDialog) activeView).getNASArrayPanel().showTab();
            }
            return;
        }
        // A fresh info object is built for the vendor-level browse root, carrying only host,
        // vendor name and vendor type.
        NASStorageInfo nasInfo = new NASStorageInfo();
        nasInfo.setCloudPointServer(snapshotHost);
        nasInfo.setVendorName(selectedVendor.getVendorName());
        nasInfo.setVendorType(selectedVendor.getVendorType());
        nasInfo.setNodeType(NASObjectType.VENDOR);
        // The dialog needs a Dialog or Frame owner; any parent window that is not a Dialog is cast
        // to Frame.
        if (parentWindow instanceof Dialog) {
            nasArrayDlg = new NASBrowseDialog((Dialog) parentWindow, dialogTitle, true, activeView.getUIArgumentSupplier(), nasInfo, classNode, NASBrowseType.CLIENT);
        } else {
            nasArrayDlg = new NASBrowseDialog((Frame) parentWindow, dialogTitle, true, activeView.getUIArgumentSupplier(), nasInfo, classNode, NASBrowseType.CLIENT);
        }
        // Arrays already in the collection are passed in so the dialog can show them as selected.
        nasArrayDlg.setSelectedArrays(parentNode.getSelectedArrays());
        nasArrayDlg.addActionListener(new ButtonAdapter() {
            @Override
            public void buttonClicked(ActionEvent e) {
                // Reads the nasArrayDlg field at click time, so the field must still point to this
                // dialog while it is open.
                NASDataProtectionPolicyHelper.INSTANCE.processAddNASArrayNodeResults(nasArrayDlg, parentNode, e, activeView);
            }
        });        
        // For a modal dialog setVisible blocks until it closes, so it can be disposed and the
        // field cleared right after. A non-modal dialog stays referenced.
        nasArrayDlg.setVisible(true);
        if (nasArrayDlg.isModal()) {
            nasArrayDlg.dispose();
            nasArrayDlg = null;
        }
        parentWindow.setCursor(saveCursor);
    }

    /**
     * Adding from an existing array node opens the same browse dialog as its parent collection.
     */
    @Override
    public void addNewChildNode(NASStorageNode node, BackupPoliciesView activeView) {
        NASStorageCollection oic = (NASStorageCollection) node.getParent();
        addNewChildNode(oic, activeView);
    }

    /**
     * @param nodes Oracle instances selected for deletion
     */
    @Override
    public void deleteNode(OracleInstanceNode[] nodes, BackupPoliciesView activeView) {
        // A null or empty selection does nothing and shows no confirmation.
        if (nodes == null || nodes.length <= 0) {
            // nothing selected
            return;
        }
        if (deleteConfirmed(nodes, activeView)) {
            deleteInstances(nodes, activeView);
        }
    }

    /**
     * Deletes the selected Oracle instances grouped by policy (class) name, so each policy gets
     * one call. Class names must not be null, since Hashtable rejects null keys.
     */
    private void deleteInstances(OracleInstanceNode[] nodes, BackupPoliciesView activeView) {
        Window parentWindow = activeView.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();

        parentWindow.setCursor(WAIT_CURSOR);
        // divide the set of Oracle instances into 'per class' subsets
        Hashtable<String, ArrayList<OracleInstanceNode>> instanceHashTable = new Hashtable<String, ArrayList<OracleInstanceNode>>();
        for (int jj = 0; jj < nodes.length; jj++) {
            // get class name to be used as a key
            String className = nodes[jj].getClassName();
            // try to find the same 'class name' in hash table
            ArrayList<OracleInstanceNode> instanceList;
            if (instanceHashTable.containsKey(className)) {
                instanceList = instanceHashTable.get(className);
            } else {
                instanceList = new ArrayList<OracleInstanceNode>();
            }
            // add this node
            instanceList.add(nodes[jj]);
            // store
            instanceHashTable.put(className, instanceList);
        }

        // delete instances as a set of 'per class' subsets
        OracleInstanceInfo[] instanceInfo = null;
        // Policy resources come from the first node only, so all nodes are expected to share them.
        DefaultPolicyResources policyResources = (DefaultPolicyResources) nodes[0].getPolicyResources();
        // Hashtable key order is unspecified, so the policies are processed in no fixed order.
        Enumeration<String> classKeys = instanceHashTable.keys();
        while (classKeys.hasMoreElements()) {
            // current class (at least one Oracle Instance defined)
            String className = classKeys.nextElement();
            // get list of instances related to the above class
            ArrayList<OracleInstanceNode> instanceList = (ArrayList<OracleInstanceNode>) instanceHashTable.get(className);
            // The array feeds the cache and server calls; deleteList carries the same infos to the
            // edit dialog's pending delete list.
            instanceInfo = new OracleInstanceInfo[instanceList.size()];
            // build instance set in order to perform multiple instance delete
            // in a single call
            List<OracleInstanceInfo> deleteList = new ArrayList<OracleInstanceInfo>();
            for (int index = 0; index < instanceList.size(); index++) {
                instanceInfo[index] = (OracleInstanceInfo) ((OracleInstanceNodeInfoModel) instanceList.get(index).getModel()).getInfo();
                deleteList.add(instanceInfo[index]);
            }
            PolicyInfo policy = ((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode().findClass(className).
                    getModel()).getInfo();
            // Inside the edit dialog nothing is sent to the server here. The instances are queued
            // by class name and only removed from the cache, so the dialog shows them as gone.
            if (activeView instanceof EditClassDialog) {
                // add to temporary storage
                BackupPolicyManagerHelper.INSTANCE.addOracleInstanceToDeleteList(className, deleteList);
                // simulate removing instance node from cache
                getPolicyFriend(policyResources).removeInstanceFromCache(policy, instanceInfo);
            } else {

                boolean success = false;
                // Every node in a group shares one class node, so the first node's attributes
                // stand for the group.
                AttributesNode attributesNode = instanceList.get(0).getParent().getClassNode().getAttributes();
                IPolicyDelegate policyDelegate;
                try {
                    policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
                    // If either the policy or the attributes node is missing, nothing is deleted,
                    // no message is logged and the cache is left alone.
                    if (policy != null && attributesNode != null) { // both exist

                        // generation numbers must be synchronized first
                        policy.getAttributes().setGeneration(attributesNode.getAttributes().getGeneration());
                        policyDelegate.deleteInstance(policy, instanceInfo);
                        // synchronize generation (update)
                        attributesNode.setGeneration(policy.getAttributes().getGeneration());
                        // enable screen update if successful
                        success = true;
                    }
                } catch (PortalException e) {
                    BackupPoliciesMessageLogger messageLogger = activeView.getMessageLogger();
                    // A failure is logged with class name, status code and message, and the loop
                    // moves on to the next policy.
                    messageLogger.logMessage(0, format(DELETE_CLIENT_FAILED_MSG, new String[]{className, String.valueOf(e.getStatusCode()), e.getMessage()}));
                }
                if (success) {
                    // need to obtain here updated info since policy
                    // generation changed due to delete operation
                    policy = ((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode().
                            findClass(className).getModel()).getInfo();
                    OracleInstanceInfo[] instances = new OracleInstanceInfo[instanceList.size()];
                    for (int index = 0; index < instanceList.size(); index++) {
                        instances[index] = (OracleInstanceInfo) ((OracleInstanceNodeInfoModel) instanceList.get(index).
                                getModel()).getInfo();
                    }
                    policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
                    PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
                    portalFriend.removeInstanceFromCache(policy, instances);
                }
            }
        }
        parentWindow.setCursor(saveCursor);
    }

    /**
     * @param nodes NAS arrays selected for deletion
     */
    @Override
    public void deleteNode(NASStorageNode[] nodes, BackupPoliciesView activeView) {
        if (nodes == null || nodes.length <= 0) {
            // nothing selected
            return;
        }
        if (deleteConfirmed(nodes, activeView)) {
            deleteNASArrays(nodes, activeView);
        }
    }

    /**
     * Same flow as deleteInstances, applied to NAS arrays: grouped by class name, one call per
     * policy, deferred inside the edit dialog.
     */
    private void deleteNASArrays(NASStorageNode[] nodes, BackupPoliciesView activeView) {
        Window parentWindow = activeView.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();

        parentWindow.setCursor(WAIT_CURSOR);
        // divide the set of NAS Arrays instances into 'per class' subsets
        Hashtable<String, List<NASStorageNode>> arrayHashTable = new Hashtable<String, List<NASStorageNode>>();
        for (int jj = 0; jj < nodes.length; jj++) {
            // get class name to be used as a key
            String className = nodes[jj].getClassName();
            // try to find the same 'class name' in hash table
            List<NASStorageNode> arrayList;
            if (arrayHashTable.containsKey(className)) {
                arrayList = arrayHashTable.get(className);
            } else {
                arrayList = new ArrayList<NASStorageNode>();
            }
            // add this node
            arrayList.add(nodes[jj]);
            // store
            arrayHashTable.put(className, arrayList);
        }

        // delete NAS arrays as a set of 'per class' subsets
        NASStorageInfo[] nasArrayInfo = null;
        DefaultPolicyResources policyResources = (DefaultPolicyResources) nodes[0].getPolicyResources();
        Enumeration<String> classKeys = arrayHashTable.keys();
        while (classKeys.hasMoreElements()) {
            // current class (at least one NAS storage array defined)
            String className = classKeys.nextElement();
            // get list of NAS storage arrays related to the above class
            List<NASStorageNode> arrayList = arrayHashTable.get(className);
            nasArrayInfo = new NASStorageInfo[arrayList.size()];
            // build NAS array set in order to perform multiple array delete
            // in a single call
            List<NASStorageInfo> deleteList = new ArrayList<NASStorageInfo>();
            for (int index = 0; index < arrayList.size(); index++) {
                nasArrayInfo[index] = (NASStorageInfo) ((NASStorageNodeInfoModel) arrayList.get(index).
                        getModel()).getInfo();
                deleteList.add(nasArrayInfo[index]);
            }
            PolicyInfo policy = ((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode().findClass(className).
                    getModel()).getInfo();
            if (activeView instanceof EditClassDialog) {
                // add to temporary storage
                BackupPolicyManagerHelper.INSTANCE.addNASArrayToDeleteList(className, deleteList);
                // simulate removing NAS array node from cache
                getPolicyFriend(policyResources).removeNASArrayFromCache(policy, nasArrayInfo);
            } else {
                boolean success = false;
                AttributesNode attributesNode = arrayList.get(0).getParent().getClassNode().getAttributes();
                IPolicyDelegate policyDelegate;
                try {
                    policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
                    // With no policy or no attributes node, this group is skipped silently.
                    if (policy != null && attributesNode != null) { // both exist

                        // generation numbers must be synchronized first
                        policy.getAttributes().setGeneration(attributesNode.getAttributes().getGeneration());
                        policyDelegate.deleteNASArrays(policy, nasArrayInfo);
                        // synchronize generation (update)
                        attributesNode.setGeneration(policy.getAttributes().getGeneration());
                        // enable screen update if successful
                        success = true;
                    }
                } catch (PortalException e) {
                    BackupPoliciesMessageLogger messageLogger = activeView.getMessageLogger();
                    // Uses the same failure message and argument order as the instance delete:
                    // class, status code, message.
                    messageLogger.logMessage(0, format(DELETE_CLIENT_FAILED_MSG, new String[]{className, String.valueOf(e.getStatusCode()), e.getMessage()}));
                }
                if (success) {
                    // need to obtain here updated info since policy
                    // generation changed due to delete operation
                    policy = ((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode().
                            findClass(className).getModel()).getInfo();
                    NASStorageInfo[] arrayInfos = new NASStorageInfo[arrayList.size()];
                    for (int index = 0; index < arrayList.size(); index++) {
                        arrayInfos[index] = (NASStorageInfo) ((NASStorageNodeInfoModel) arrayList.get(index).
                                getModel()).getInfo();
                    }
                    policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
                    PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
                    portalFriend.removeNASArrayFromCache(policy, arrayInfos);
                }
            }
        }
        parentWindow.setCursor(saveCursor);
    }

    @Override
    public void refreshNode( OracleInstanceCollection node, BackupPoliciesView activeView) {
        // nothing to refresh
    }

    /**
     * Pastes Oracle instances into a policy one at a time. Returns one flag per input entry, which
     * stays false for entries skipped or failed. Returns null, not an array, when the policy check
     * fails.
     */
    @Override
    public boolean[] processPasteInstanceNodes( OracleInstanceCollection parentNode, OracleInstanceInfo[] nodesInfo, BackupPoliciesView activeView) {

        boolean[] success = new boolean[nodesInfo.length];

        activeView.showBusy(true);

        DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
        PolicyInfo policyInfo = ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();

        // Ensure the policy is valid before proceeding.
        if (!isPolicyConsistent(activeView, parentNode)) {
            // The busy indicator is cleared on both exits.
            activeView.showBusy(false);
            return null;
        }

        // Do the copy operations collectively
        IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), 
                                                                              policyResources.getServerName()).getPolicyDelegate();

        for (int xx = 0; xx < nodesInfo.length; xx++) {
            // An instance whose name already exists in the collection is replaced only after the
            // user confirms; a refusal leaves its flag false.
            boolean deleteInstance = false;

            // Determine if the node already exists
            if (parentNode.findChildrenWithName(nodesInfo[ xx ].getInstanceName()).hasMoreElements()) {

                // Must ask user to confirm. If denied, skip this instance
                if (!AttentionDialog.showYesNoDialogEX(activeView.getParentWindow(), format(PASTE_OPTIONS_DIALOG_REPLACE_MESSAGE, 
                        new String[] { nodesInfo[ xx ].getInstanceName(), INSTANCE_LOWERCASE_STRING }),
                        format(PASTE_OPTIONS_DIALOG_TITLE, nodesInfo[ xx ].getInstanceName()), 1, 0)) {
                    continue;
                }
                // Here to delete the instance and continue
                deleteInstance = true;
            }

            // Delete instance on confirmation
            if (deleteInstance) {
                // On replace the old instance is deleted and removed from the cache first. If that
                // delete fails, the create is skipped and the flag stays false.
                try {
                    policyDelegate.deleteInstance(policyInfo, new OracleInstanceInfo[] { nodesInfo[ xx ] });
                    // remove from cache
                    policyDelegate.getPolicyPortalFriend().removeInstanceFromCache(policyInfo, new OracleInstanceInfo[] { nodesInfo[ xx ] });
                } catch (PortalException portalException) {
                    String[] args = new String[4];
                    args[0] = INSTANCE_LOWERCASE_STRING;
                    args[1] = nodesInfo[ xx ].getInstanceName();
                    args[2] = String.valueOf(portalException.getStatusCode());
                    args[3] = portalException.getLocalizedMessage();
                    activeView.getMessageLogger().logMessage(0, format(PASTE_ERROR, args));
                    success[ xx ] = false;
                    continue;
                }
            }
            // Now do the main create an instance operation.
            try {
                // Each create uses a one-element array, so one failure does not stop the remaining
                // entries.
                policyDelegate.createInstances(policyInfo, new OracleInstanceInfo[] { nodesInfo[ xx ] });
                // Add instance to cache
                policyDelegate.getPolicyPortalFriend().addInstancesToCache(policyInfo, new OracleInstanceInfo[] { nodesInfo[ xx ] });
                // Set return
                success[ xx ] = true;
            } catch (PortalException portalException) {

                String[] args = new String[4];
                args[0] = INSTANCE_LOWERCASE_STRING;
                args[1] = nodesInfo[ xx ].getInstanceName();
                args[2] = String.valueOf(portalException.getStatusCode());
                args[3] = portalException.getLocalizedMessage();
                activeView.getMessageLogger().logMessage(0, format(PASTE_ERROR, args));
                success[ xx ] = false;
                continue;
            }
        }

        // Be sure to turn off the busy icon on the tree
        activeView.showBusy(false);
        return success;
    }

    /**
     *  paste Oracle instance nodes to a targeted Oracle instance collection node
     */
    public boolean[] processPasteInstanceGroupNodes(
    OracleInstanceGroupCollection parentNode,
    OracleInstanceGroupsInfo[] nodesInfo,
    BackupPoliciesView activeView)
    {
        // One entry per pasted group, in input order. Entries start false, and only a completed
        // create followed by a cache add sets one to true.
        boolean[] success = new boolean[nodesInfo.length];
        activeView.showBusy(true);
        DefaultPolicyResources policyResources =
            (DefaultPolicyResources) parentNode.getPolicyResources();

        PolicyInfo policyInfo =
            ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();

        // Returns null, not an array, when the policy is inconsistent. Callers must tell this
        // apart from an all-false result. The busy state is cleared on this path as well.
        if (!isPolicyConsistent(activeView, parentNode)) {
            activeView.showBusy(false);
            return null;
        }

        IPolicyDelegate policyDelegate =
            PortalControl.getServerPortal(
                policyResources.getSubject(),
                policyResources.getServerName()).getPolicyDelegate();

        for (int i = 0; i < nodesInfo.length; ++i)
        {
            if (parentNode.findChildrenWithName(
                    nodesInfo[i].getGroupName()).hasMoreElements())
            {
                if (!AttentionDialog.showYesNoDialogEX(
                        activeView.getParentWindow(),
                        format(
                            PASTE_OPTIONS_DIALOG_REPLACE_MESSAGE,
                            new String[]{nodesInfo[i].getGroupName(),
                                    INSTANCE_GROUP_LOWERCASE_STRING}),
                        format(
                            PASTE_OPTIONS_DIALOG_TITLE,
                            nodesInfo[i].getGroupName()),
                            1,
                            0))
                {
                    // A declined replace leaves success[i] at its default of false, so false means
                    // both "failed" and "skipped by the user".
                    continue;
                }
                else
                {
                    // Replacing means delete first, then create. If the delete fails, the create
                    // is skipped so the existing group is not duplicated, and the entry stays
                    // false.
                    try
                    {
                        policyDelegate.deleteInstanceGroups(policyInfo,
                            new OracleInstanceGroupsInfo[] {nodesInfo[i]});

						/* update the cache. */
						policyDelegate.getPolicyPortalFriend().removeInstanceGroupsFromCache(policyInfo,
							new OracleInstanceGroupsInfo[] {nodesInfo[i]});

                    }
                    catch (PortalException e)
                    {
                        activeView.getMessageLogger().logMessage(
                            0,
                            format(
                                PASTE_ERROR,
                                new String[] {
                                    INSTANCE_GROUP_LOWERCASE_STRING,
                                    nodesInfo[i].getGroupName(),
                                    String.valueOf(e.getStatusCode()),
                                    e.getLocalizedMessage()
                            }));
                        success[i] = false;
                        continue;
                    }
                }
            }

            try
            {
                    // Each group is sent in its own one-element call, so one failure does not stop
                    // the remaining groups from being pasted.
                    policyDelegate.createInstanceGroups(policyInfo,
                                                new OracleInstanceGroupsInfo[] {nodesInfo[i]});

					/* update the cache. */
					policyDelegate.getPolicyPortalFriend().addInstanceGroupsToCache(policyInfo,
                                                new OracleInstanceGroupsInfo[] {nodesInfo[i]});

					success[i] = true;
				}
            catch (PortalException e)
            {
                activeView.getMessageLogger().logMessage(
                    0,
                    format(
                        PASTE_ERROR,
                        new String[] {
                            INSTANCE_GROUP_LOWERCASE_STRING,
                            nodesInfo[i].getGroupName(),
                            String.valueOf(e.getStatusCode()),
                            e.getLocalizedMessage()
                    }));
                success[i] = false;
            }
        }

        activeView.showBusy(false);
        return success;
    }

	// Operation on SQL Node

	/**
	* Paste  SQL instance nodes to a targeted SQL instance collection node
	*/
	public boolean[] processPasteInstanceGroupNodes(
		SqlInstanceGroupCollection parentNode,
		SqlInstgrpInfo[] nodesInfo,
		BackupPoliciesView activeView)
	{
		boolean[] success = new boolean[nodesInfo.length];
		activeView.showBusy(true);
		DefaultPolicyResources policyResources =
			(DefaultPolicyResources) parentNode.getPolicyResources();

		PolicyInfo policyInfo =
			((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();

		// Same contract as the Oracle paste: null when the policy is inconsistent, otherwise one
		// flag per group, with false for both skipped and failed groups.
		if (!isPolicyConsistent(activeView, parentNode)) {
			activeView.showBusy(false);
			return null;
		}

		IPolicyDelegate policyDelegate =
			PortalControl.getServerPortal(
			policyResources.getSubject(),
			policyResources.getServerName()).getPolicyDelegate();

		for (int i = 0; i < nodesInfo.length; ++i)
		{
			if (parentNode.findChildrenWithName(
				nodesInfo[i].getGroupName()).hasMoreElements())
			{
				if (!AttentionDialog.showYesNoDialogEX(
					activeView.getParentWindow(),
					format(
					PASTE_OPTIONS_DIALOG_REPLACE_MESSAGE,
					new String[]{nodesInfo[i].getGroupName(),
							INSTANCE_GROUP_LOWERCASE_STRING}),
							format(
							PASTE_OPTIONS_DIALOG_TITLE,
							nodesInfo[i].getGroupName()),
							1,
							0))
				{
					continue;
				} else
				{
					try
					{
						// As in the Oracle paste, a failed delete skips the create for this group.
						policyDelegate.deleteInstanceGroups(policyInfo,
							new SqlInstgrpInfo[] {nodesInfo[i]});

						/* update the cache. */
						policyDelegate.getPolicyPortalFriend().removeInstanceGroupsFromCache(policyInfo,
							new SqlInstgrpInfo[] {nodesInfo[i]});

					} catch (PortalException e)
					{
						activeView.getMessageLogger().logMessage(
							0,
                            format(
                            PASTE_ERROR,
                            new String[] {
                            INSTANCE_GROUP_LOWERCASE_STRING,
                            nodesInfo[i].getGroupName(),
                            String.valueOf(e.getStatusCode()),
                            e.getLocalizedMessage()
                            }));
						success[i] = false;
						continue;
					}
				}
			}

			try
			{
				policyDelegate.createInstanceGroups(policyInfo,
					new SqlInstgrpInfo[] {nodesInfo[i]});

				/* update the cache. */
				policyDelegate.getPolicyPortalFriend().addInstanceGroupsToCache(policyInfo,
                                                new SqlInstgrpInfo[] {nodesInfo[i]});
				success[i] = true;
			} catch (PortalException e)
			{
				activeView.getMessageLogger().logMessage(
				0,
				format(
				PASTE_ERROR,
				new String[] {
				INSTANCE_GROUP_LOWERCASE_STRING,
				nodesInfo[i].getGroupName(),
				String.valueOf(e.getStatusCode()),
				e.getLocalizedMessage()
				}));
				success[i] = false;
			}
		}

		activeView.showBusy(false);
		return success;
	}

    /**
     *  deleteNode - remove the given instance groups from their policies.
     *
     */
    public void deleteNode(OracleInstanceGroupNode[] nodes,
        BackupPoliciesView activeView) {

        if (!deleteConfirmed(nodes, activeView)) {
            return;
        }

        Window parentWindow = activeView.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);

        // group the selected nodes by policy name
        Hashtable<String, ArrayList<OracleInstanceGroupNode>> instanceHashTable =
            new Hashtable<String, ArrayList<OracleInstanceGroupNode>> ();
        // Groups the selected nodes by policy name so that each policy gets a single delete call
        // covering all of its groups.
        for (int i = 0; i < nodes.length; i++ ) {
            String className = nodes[i].getClassName();
            ArrayList<OracleInstanceGroupNode> instanceList;
            if (instanceHashTable.containsKey(className)) {
                instanceList = instanceHashTable.get(className);
            } else {
                instanceList = new ArrayList<OracleInstanceGroupNode>();

            }
            instanceList.add(nodes[i]);
            instanceHashTable.put(className, instanceList);
        }

        OracleInstanceGroupsInfo[] groupInfo = null;
        // The resources of the first node are used for every policy. This needs at least one node,
        // and all nodes must belong to the same server and subject.
        DefaultPolicyResources policyResources =
            (DefaultPolicyResources) nodes[0].getPolicyResources();

        // Hashtable key order is unspecified, so policies are processed in no fixed order. A
        // failure in one policy is logged and does not stop the others.
        Enumeration<String> classKeys = instanceHashTable.keys();
        while (classKeys.hasMoreElements()) {
            String className = classKeys.nextElement();

            ArrayList<OracleInstanceGroupNode> grpNodeList = instanceHashTable.get
                (className);
            groupInfo = new OracleInstanceGroupsInfo[grpNodeList.size()];
            List<OracleInstanceGroupsInfo> deleteGroupList = new ArrayList<OracleInstanceGroupsInfo>();
            for (int i = 0; i < grpNodeList.size(); i++) {
                groupInfo[i] = ((OracleInstanceGroupNodeInfoModel)
                        grpNodeList.get(i).
                        getModel()).getInfo();
                deleteGroupList.add(groupInfo[i]);
            }

            // Assumes findClass finds the policy by this name; the result is dereferenced without
            // a check.
            PolicyInfo policy =
                ((ClassNodeInfoModel)
                 policyResources.getPolicyModel().getRootNode().findClass(
                     className)
                 .getModel()).getInfo();

            // Inside the edit dialog nothing is sent to the server here: the groups are queued per
            // policy name for later deletion, and only the cache is updated so the dialog stops
            // showing them.
            if (activeView instanceof EditClassDialog) {
                // in the edit dialog only record the groups for deletion
                // and update the cache

                BackupPolicyManagerHelper.INSTANCE.
                    addOracleInstanceGroupToDeleteList(className,
                        deleteGroupList);

				getPolicyFriend( policyResources).removeInstanceGroupsFromCache( policy, groupInfo) ;

            } else {

                boolean success = false;

                IPolicyDelegate policyDelegate = null;

                // attributes of the class node that contains the instance groups
                AttributesNode attributesNode = grpNodeList.get(0).
                    getParent().getClassNode().getAttributes();

                try {

				    policyDelegate =
					        PortalControl.getServerPortal(
					            policyResources.getSubject(),
					            policyResources.getServerName()).getPolicyDelegate();

					// With no policy or no attributes node, no server call is made, success stays
					// false, the cache is left as is and no message is logged.
					if (policy != null && attributesNode != null) {
							// Copies the node's generation into the policy before the server call
							// and copies the returned generation back after it, so the next update
							// sent from this node carries the generation the server now holds.
							policy.getAttributes().setGeneration(attributesNode.getAttributes().getGeneration());

							policyDelegate.deleteInstanceGroups(policy, groupInfo);

							attributesNode.setGeneration(policy.getAttributes().getGeneration());

							success = true;

					}
				}
                catch (PortalException e) {
                    BackupPoliciesMessageLogger messageLogger = activeView.getMessageLogger();
                        messageLogger.logMessage(0,
                            format(DELETE_CLIENT_FAILED_MSG,
                                   new String[] {
                                       className,
                                       String.valueOf(e.
                                getStatusCode()),
                                       e.getMessage()}));
                    }

                // The cache is touched only after the server deletion succeeded; a failed deletion
                // leaves cache and tree unchanged.
                if (success) {

                    // Get updated PolicyInfo object
                    policy =
                        ((ClassNodeInfoModel)
                         policyResources.getPolicyModel().getRootNode().findClass(
                             className)
                         .getModel()).getInfo();

					OracleInstanceGroupsInfo[] tGroups = new
						OracleInstanceGroupsInfo[grpNodeList.size()];

					for (int i = 0; i < grpNodeList.size(); i++)
                    {
                        tGroups[i] = ((OracleInstanceGroupNodeInfoModel)
                                      grpNodeList.get(i).
                                      getModel()).getInfo();
                    }

					/* update the cache. */
					policyDelegate = PortalControl.getServerPortal(
					                policyResources.getSubject(),
					                policyResources.getServerName()).getPolicyDelegate();
					 PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();

					portalFriend.removeInstanceGroupsFromCache( policy, tGroups);

                }
            }

        }

        // Restored only on normal return. An exception other than PortalException would leave the
        // wait cursor in place.
        parentWindow.setCursor(saveCursor);
        return;
                  }

	/**
	 * <b>New Oracle Instance Group Node</b>
	 * <p>
	 * Browse-for-Oracle-Instance-Group.
	 */
	public void addNewChildNode(
	    OracleInstanceGroupCollection parentNode,
	    final BackupPoliciesView activeView)
	{
		if (Debug.doDebug(16))
		{
			debugPrintln(
			    16,
			    "addNewChildNode(OracleInstanceGroupCollection)");
		}

		Window parentWindow = activeView.getParentWindow();
		Cursor saveCursor = parentWindow.getCursor();
		parentWindow.setCursor(WAIT_CURSOR);

		/* Create a modal dialog owned by the parent window. */
		if (parentWindow instanceof Frame)
		{
			// The dialog is kept in a field so the shared button listener can reach it through
			// BackupPoliciesManager.this. The parent window must be a Frame or a Dialog; any other
			// Window fails the cast below.
			this.oracleInstGroupDlg =
			    new OracleInstanceGroupsSelectionDialog(
				(Frame) parentWindow,
				BROWSE_INSTANCE_GROUP_TITLE,
				true,
				null,
				activeView);
		}
		else
		{
			this.oracleInstGroupDlg =
			    new OracleInstanceGroupsSelectionDialog(
				(Dialog) parentWindow,
				BROWSE_INSTANCE_GROUP_TITLE,
				true,
				null,
				activeView);
		}

		/* sync dialog with current node */

		this.oracleInstGroupDlg.setSelectedInstanceGroups(
		    parentNode.getSelectedGroups());

		/*
		 * Set the button callback (shared by all buttons): need to find out
		 * which button
		 */
		this.oracleInstGroupDlg.addActionListener(new
			ButtonAdapter()
		{
		    public void buttonClicked(ActionEvent e)
	    {
		    processAddOracleInstanceGroupNodeResults(
			    BackupPoliciesManager.this.oracleInstGroupDlg,
			    parentNode,
			    e,
			    activeView);
	    }
	});

		/* re draw with refresh() */
		this.oracleInstGroupDlg.refreshPanel();

		// The cursor is restored before showing the dialog because setVisible on a modal dialog
		// blocks until the dialog closes.
		parentWindow.setCursor(saveCursor);
		this.oracleInstGroupDlg.setVisible(true);

		// For a modal dialog, setVisible has returned only after it closed, so it can be disposed
		// and the field cleared here.
		if (this.oracleInstGroupDlg.isModal())
		{
			this.oracleInstGroupDlg.dispose();
			this.oracleInstGroupDlg = null;
		}
	}

	/**
	 * <b>New Oracle Instance Group Node</b>
	 * <p>
	 * Browse-for-Oracle-Instance-Group from the parent collection of the node.
	 */
	public void addNewChildNode(
	    OracleInstanceGroupNode node,
	    final BackupPoliciesView activeView)
	{
		if (Debug.doDebug(16))
		{
			debugPrintln(
			    16,
			    "addNewChildNode(OracleInstanceGroupNode)");
		}

		// Editing from a group node opens the same browse dialog as its collection. The parent is
		// cast without a check.
		addNewChildNode(
		    (OracleInstanceGroupCollection) node.getParent(),
		    activeView);
	}

	/* Previews the Oracle Instances part of a given Oracle Instance Groups. */

	public void previewInstance(
	    OracleInstanceGroupNode node,
	    final BackupPoliciesView activeView)
	{
		if (Debug.doDebug(16))
		{
			debugPrintln(
			    16,
			    "previewInstance(OracleInstanceGroupNode)");
		}

		Window parentWindow = activeView.getParentWindow();
		Cursor saveCursor = parentWindow.getCursor();
		parentWindow.setCursor(WAIT_CURSOR);

		OracleInstanceGroupsInfo grpInfo =
		    ((OracleInstanceGroupNodeInfoModel) node.getModel()).getInfo();

		/* Create a modal dialog owned by the parent window. */
		if (parentWindow instanceof Frame)
		{
			this.oraclePreviewDialog =
			    new OracleInstancesPreviewDialog(
				(Frame) parentWindow,
				INSTANCES_SELECT,
				true,
				null,
				activeView,
				grpInfo);
		}
		else
		{
			this.oraclePreviewDialog =
			    new OracleInstancesPreviewDialog(
				(Dialog) parentWindow,
				INSTANCES_SELECT,
				true,
				null,
				activeView,
				grpInfo);
		}

		/*
		 * Set the button callback (shared by all buttons): any button hides
		 * the dialog
		 */

		this.oraclePreviewDialog.addActionListener(
		    new ButtonAdapter()
	{
		public void buttonClicked(ActionEvent e)
	    {
		    BackupPoliciesManager.this.oraclePreviewDialog.setVisible(false);
	    }
	});

		/* re draw with refresh() */
		this.oraclePreviewDialog.refreshPanel();

		// The dialog is modal, so this blocks, and the parent window keeps the wait cursor until
		// the preview closes; any button only hides it.
		this.oraclePreviewDialog.setVisible(true);

		if (this.oraclePreviewDialog.isModal())
		{
			this.oraclePreviewDialog.dispose();
			this.oraclePreviewDialog = null;
		}

		// Restored after the preview closes, unlike the browse dialogs, which restore the cursor
		// before they are shown.
		parentWindow.setCursor(saveCursor);
	}

	/**
	 * Change Oracle Instance Node
	 */
	public void changeNode(
	    OracleInstanceNode node,
	    BackupPoliciesView activeView)
	{

		// Changing an instance reopens the browse dialog of its collection. If the parent is
		// missing or of another type, nothing happens.
		BackupPolicyParentNode parentNode = node.getParent();
		OracleInstanceCollection oicollection = null;
		if (parentNode != null && parentNode instanceof OracleInstanceCollection)
		{
			oicollection = (OracleInstanceCollection) parentNode;
		}

		if (oicollection != null)
		{
			addNewChildNode(oicollection, activeView);
		}
	}

	/**
	 * Change Oracle Instance Group Node
	 */
	public void changeNode(
	    OracleInstanceGroupNode node,
	    BackupPoliciesView activeView)
	{

		// Changing a group reopens the group browse dialog of its collection. If there is no such
		// parent, nothing happens.
		BackupPolicyParentNode parentNode = node.getParent();
		OracleInstanceGroupCollection oigcollection = null;
		if (parentNode != null && parentNode instanceof OracleInstanceGroupCollection)
		{
			oigcollection = (OracleInstanceGroupCollection) parentNode;
		}

		if (oigcollection != null)
		{
			addNewChildNode(oigcollection, activeView);
		}
	}

	/**
	 * Change NAS Storage Node
	 */
	public void changeNode(NASStorageNode node, BackupPoliciesView activeView) {

		// Changing a NAS storage node reopens the browse dialog of its storage collection. If
		// there is no such parent, nothing happens.
		BackupPolicyParentNode parentNode = node.getParent();
		NASStorageCollection nasArrayCollection = null;
		if ((parentNode != null) && parentNode instanceof NASStorageCollection) {
			nasArrayCollection = (NASStorageCollection) parentNode;
		}

		if (nasArrayCollection != null) {
			addNewChildNode(nasArrayCollection, activeView);
		}
	}


	/**
	 * SQL Add Instance Node to a Target Node
	 */
	public void addNewChildNode(final SqlInstanceCollection parentNode,
			final BackupPoliciesView activeView) {

		if (Debug.doDebug(16)) {
			debugPrintln(16,
					"addNewChildNode(SqlInstanceCollection)");
		}

		Window parentWindow = activeView.getParentWindow();
		Cursor saveCursor = parentWindow.getCursor();
		parentWindow.setCursor(WAIT_CURSOR);

		/* Create a modal dialog owned by the parent window. */
		if (parentWindow instanceof Frame) {
			// Same modal pattern as the Oracle browse dialog: the parent must be a Frame or a
			// Dialog, and the field is cleared once the dialog closes.
			sqlInstanceDlg = new SqlInstancesSelectionDialog(
					(Frame) parentWindow, activeView,
					SQL_BROWSE_INSTANCE_TITLE, true, null);
		} else {
			sqlInstanceDlg = new SqlInstancesSelectionDialog(
					(Dialog) parentWindow, activeView,
					SQL_BROWSE_INSTANCE_TITLE, true, null);
		}

		/* sync dialog with current node */

		sqlInstanceDlg.setSelectedInstances(parentNode.getSelectedInstances());

		/*
		 * Set the button callback (shared by all buttons): need to find out
		 * which button
		 */
		sqlInstanceDlg.addActionListener(new ButtonAdapter() {
			public void buttonClicked(ActionEvent e) {

				// Button results for the SQL dialog are handled by SqlPolicyHelper instead of by
				// this class.
				SqlPolicyHelper.INSTANCE.processAddInstanceNodeResults(BackupPoliciesManager.this.sqlInstanceDlg,
                                parentNode,
				e,
				activeView);
			}
		});
		/* re draw with refresh() */
		sqlInstanceDlg.refreshPanel();
		// Blocks until the modal dialog closes, so the wait cursor set above stays on the parent
		// window while the dialog is open.
		sqlInstanceDlg.setVisible(true);
		if (sqlInstanceDlg.isModal()) {
			sqlInstanceDlg.dispose();
			sqlInstanceDlg = null;
		}

		parentWindow.setCursor(saveCursor);
	}

    @Override
    public void addNewChildNode(
        SqlAvailabilityGrpCollection parentNode,
        BackupPoliciesView activeView) {

        if (Debug.doDebug(16)) {

            debugPrintln(16, "addNewChildNode(SqlAvailabilityGrpCollection)");
        }

        // The parent window must be a Frame or a Dialog. Any other Window type fails the cast in
        // the else branch.
        Window parentWindow = activeView.getParentWindow();

        Cursor saveCursor = parentWindow.getCursor();

        parentWindow.setCursor(WAIT_CURSOR);

        if (parentWindow instanceof Frame) {

            sqlAvailabilityGrpDlg = new SqlAvailabilityGrpSelectionDialog((Frame)parentWindow, activeView,SQL_BROWSE_AVAILABILITYGRP_TITLE,true,null) ;

        } else {

            sqlAvailabilityGrpDlg = new SqlAvailabilityGrpSelectionDialog((Dialog)parentWindow, activeView, SQL_BROWSE_AVAILABILITYGRP_TITLE,true,null);
        }

        // Pre-selects the groups the collection already holds, so the browser opens with the
        // current choice.
        sqlAvailabilityGrpDlg.setSelectedAvailabilityGrps(parentNode.getSelectedAvailabilityGrps());

        sqlAvailabilityGrpDlg.addActionListener(

            new ButtonAdapter() {

                // This method is called by the dialog whose activation triggered a
                // call to the listener.

                public void buttonClicked(ActionEvent ae) {

                    SqlPolicyHelper.INSTANCE.processAddAvailabilityGrpNodeResults(sqlAvailabilityGrpDlg, parentNode, ae, activeView);
                }
            }
        );

        // Fills the panel before showing it, because setVisible on a modal dialog blocks until the
        // dialog closes.
        sqlAvailabilityGrpDlg.refreshPanel();
        sqlAvailabilityGrpDlg.setVisible(true);

        // If the dialog is modal, then by the time we get here, it has been
        // closed.  Therefore, free up resources now, to reduce memory usage.

        final boolean isModal = sqlAvailabilityGrpDlg.isModal();

        // For a non-modal dialog, setVisible returns at once. The dialog then stays open and still
        // referenced, and its listener handles the results later.
        if (isModal) {

            sqlAvailabilityGrpDlg.dispose();

            sqlAvailabilityGrpDlg = null;
        }

        parentWindow.setCursor(saveCursor);
    }

    public void addNewChildNode(
        SqlAvailabilityGrpNode node,
        BackupPoliciesView activeView) {

        // Adding from a child node works on its parent collection. The parent must be a
        // SqlAvailabilityGrpCollection, or the cast throws.
        SqlAvailabilityGrpCollection sic = (SqlAvailabilityGrpCollection) node.getParent();

        addNewChildNode(sic, activeView);
    }

    public void addNewChildNode(
        SqlInstanceNode node,
        BackupPoliciesView activeView) {

        // Same as above for instances. The parent must be a SqlInstanceCollection.
        SqlInstanceCollection sic = (SqlInstanceCollection) node.getParent();

        addNewChildNode(sic, activeView);
    }

    public void deleteNode(
        SqlInstanceNode[] nodes,
        BackupPoliciesView activeView) {

        // A null or empty selection does nothing. The user is not asked to confirm.
        if ((nodes != null) && (nodes.length > 0)) {

            if (deleteConfirmed(nodes, activeView)) {
            	
        		// Inside the policy edit dialog, nothing is sent to the server yet. The instances
        		// are queued in the delete list under the policy name and only dropped from the
        		// cache. Outside that dialog they are deleted on the server at once.
        		if(activeView instanceof EditClassDialog)
        		{
        			// Policy resources and class name come from the first node only, so every
        			// selected node is taken to belong to that one policy.
        			DefaultPolicyResources policyResources = (DefaultPolicyResources)(nodes[0].getPolicyResources()); 
                    	   
             		// get policy information               	
        			PolicyInfo    policy = ((ClassNodeInfoModel)(policyResources.getPolicyModel().getRootNode().findClass(
        					nodes[0].getClassName()).getModel())).getInfo();
        			int index = 0;
        			SqlInstanceInfo[] instanceArray = new SqlInstanceInfo[nodes.length];
        			for (SqlInstanceNode instanceNode: nodes)
        			{
        				SqlInstanceInfo instanceInfo = instanceNode.getModel().getInfo();
        				instanceArray[index] = instanceInfo;           				
        				index++;
        			}
            		BackupPolicyManagerHelper.INSTANCE.addSqlInstanceToDeleteList((String)policy.getPolicyName(), Arrays.asList(instanceArray));  
    				getPolicyFriend(policyResources).removeInstanceFromCache(policy, instanceArray);
    			}
        		else
        		{
        			deleteInstances(nodes, activeView);
        		}
            }
        }        
    }

    /**
     * Deletes availability groups, one server call per policy. nodes must be non-empty, because
     * nodes[0] supplies the policy resources used for every policy.
     */
    private void deleteAvailabilityGrps(
            SqlAvailabilityGrpNode[] nodes, 
            BackupPoliciesView activeView)
    {
        Window            parentWindow = activeView.getParentWindow();
        Cursor            saveCursor   = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);

        boolean success = true;

        // Parition the nodes to type of Class Name.
        HashMap<String, ArrayList<SqlAvailabilityGrpNode>> agHashTable = new HashMap<String, ArrayList<SqlAvailabilityGrpNode>>();
        // Nodes with a null class name are dropped here and are never deleted. Nodes of the same
        // class are gathered into one list, so each policy gets a single delete call.
        for(int i=0; i<nodes.length; i++)
        {
            String               className = nodes[i].getClassName();
            if(className != null)
            {
            	ArrayList<SqlAvailabilityGrpNode> agList;
                if(agHashTable.containsKey(className))
                {
                	agList = agHashTable.get(className);
                }
                else
                {
                	agList = new ArrayList<SqlAvailabilityGrpNode>();
                }
                agList.add(nodes[i]);
                agHashTable.put(className, agList);
            }
        }

        // Go through each ag collection and delete them
        SqlAvailabilityGrpNodeInfoModel info = null;        
        PolicyInfo                       policy = null;
        IPolicyDelegate policyDelegate = null;
        SqlAvailabilityGroupInfo[] agInfo = null;
        // Every group is resolved through the first node's resources, so all nodes must share one
        // server and subject.
        DefaultPolicyResources policyResources   = (DefaultPolicyResources)(nodes[0].getPolicyResources());
        for (Map.Entry<String, ArrayList<SqlAvailabilityGrpNode>> entry : agHashTable.entrySet())
        {
            // Reset for each policy. A failure on one policy is logged and only skips that
            // policy's cache update; the remaining policies are still processed.
            success = true;
            String key = entry.getKey();
            ArrayList<SqlAvailabilityGrpNode> agList = entry.getValue();

            agInfo  = new SqlAvailabilityGroupInfo[agList.size()];
            for(int i=0; i < agList.size(); i++) {
                info = (SqlAvailabilityGrpNodeInfoModel) (agList.get(i).getModel());
                agInfo[i] = info.getInfo();
            }

            policy = ((ClassNodeInfoModel)(policyResources
                                               .getPolicyModel()
                                               .getRootNode()
                                               .findClass(key)
                                               .getModel
                                               ())).getInfo();

            // The first node's class attributes node stands for the whole list, since every node
            // in it has the same class name.
            AttributesNode anode = (agList.get(0)).getParent().getClassNode().getAttributes();

            try
            {
                policyDelegate = PortalControl.getServerPortal(
                    policyResources.getSubject(),
                    policyResources.getServerName()).getPolicyDelegate();

                // If the policy or the attributes node is null, no delete call is made. success
                // stays true, so the cache step below still runs.
                if (policy != null && anode != null)
                {
                    // The policy is sent carrying the generation the tree last saw. The generation
                    // in the policy after the call is then copied back to the attributes node, so
                    // the next change to this policy starts from the current value.
                    policy.getAttributes().setGeneration(anode.getAttributes().getGeneration());
                    policyDelegate.deleteAvailabilityGroups(policy, agInfo);
                    anode.setGeneration(policy.getAttributes().getGeneration());
                }
            }
            catch (PortalException e)
            {
                success = false;
                BackupPoliciesMessageLogger messageLogger = activeView
                    .getMessageLogger();
                messageLogger.logMessage(0, format(
                                DELETE_CLIENT_FAILED_MSG, new String[]
                                {key, String.valueOf(e.getStatusCode()),
                                 e.getMessage()}));
            }

            // The cache is changed only after the server delete succeeded, so the tree never drops
            // groups the server still holds. The policy is looked up again here rather than reused
            // from before the call.
            if (success) {
                policy = ((ClassNodeInfoModel)(policyResources
                        .getPolicyModel()
                    .getRootNode()
                        .findClass(key)
                        .getModel())).getInfo();

                SqlAvailabilityGroupInfo ag[] = new SqlAvailabilityGroupInfo[agList.size()];
                for(int i=0; i < agList.size(); i++) {
                    info = (SqlAvailabilityGrpNodeInfoModel)(agList.get(i).getModel());
                    ag[i] =  info.getInfo();
                }

                 policyDelegate = PortalControl.getServerPortal(
                    policyResources.getSubject(),
                    policyResources.getServerName()).getPolicyDelegate();

                PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
                portalFriend.removeAvailabilityGrpFromCache(policy,ag);
            }
        }

        parentWindow.setCursor(saveCursor);
    }

    /**
     * Deletes instances, one server call per policy, in the same way as deleteAvailabilityGrps.
     * nodes must be non-empty.
     */
    private void deleteInstances(
            SqlInstanceNode[] nodes, 
            BackupPoliciesView activeView)
    {
        Window            parentWindow = activeView.getParentWindow();
        Cursor            saveCursor   = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);

        boolean success = true;

        // Parition the nodes to type of Class Name.
        Hashtable<String,ArrayList<SqlInstanceNode>> instanceHashTable =
            new Hashtable<String,ArrayList<SqlInstanceNode>>();
        for(int i=0; i<nodes.length; i++)
        {
            String               className    = nodes[i].getClassName();
            if(className != null)
            {
                ArrayList<SqlInstanceNode> instanceList;
                if(instanceHashTable.containsKey(className))
                {
                    instanceList = instanceHashTable.get(className);
                }
                else
                {
                    instanceList = new ArrayList<SqlInstanceNode>();
                }
                instanceList.add(nodes[i]);
                instanceHashTable.put(className, instanceList);
            }
        }

        // Go through each instance collection and delete them
        Enumeration<String>  classes = null;
        SqlInstanceNodeInfoModel info = null;
        PolicyInfo                       policy = null;
        IPolicyDelegate policyDelegate = null;
        SqlInstanceInfo[] instanceInfo = null;
        DefaultPolicyResources policyResources   = (DefaultPolicyResources)(nodes[0].getPolicyResources());
        for(classes = instanceHashTable.keys(); classes.hasMoreElements(); )
        {
            success = true;
            String className = (String)classes.nextElement();
            ArrayList<SqlInstanceNode> instanceList = instanceHashTable.get(className);

            instanceInfo  = new SqlInstanceInfo[instanceList.size()];
            for(int i=0; i < instanceList.size(); i++) {
                info = (SqlInstanceNodeInfoModel) (instanceList.get(i).getModel());
                instanceInfo[i] = info.getInfo();
            }

            policy = ((ClassNodeInfoModel)(policyResources
                                               .getPolicyModel()
                                               .getRootNode()
                                               .findClass(className)
                                               .getModel
                                               ())).getInfo();

            AttributesNode anode = ((SqlInstanceNode)instanceList.get(0)).getParent().getClassNode().getAttributes();

            try
            {
                policyDelegate = PortalControl.getServerPortal(
                    policyResources.getSubject(),
                    policyResources.getServerName()).getPolicyDelegate();

                // Sends the last-seen generation and stores the value the policy holds after the
                // call back on the node, as for availability groups.
                if (policy != null && anode != null)
                {
                    policy.getAttributes().setGeneration(anode.getAttributes().getGeneration());
                    policyDelegate.deleteInstance(policy, instanceInfo);
                    anode.setGeneration(policy.getAttributes().getGeneration());
                }
            }
            catch (PortalException e)
            {
                success = false;
                BackupPoliciesMessageLogger messageLogger = activeView
                    .getMessageLogger();
                messageLogger.logMessage(0, format(
                                DELETE_CLIENT_FAILED_MSG, new String[]
                                {className, String.valueOf(e.getStatusCode()),
                                 e.getMessage()}));
            }

            // Cache entries are removed only for policies whose server delete did not throw.
            if (success) {
                policy = ((ClassNodeInfoModel)(policyResources
                        .getPolicyModel()
                    .getRootNode()
                        .findClass(className)
                        .getModel())).getInfo();

                SqlInstanceInfo istances[] = new SqlInstanceInfo[instanceList.size()];
                for(int i=0; i < instanceList.size(); i++) {
                    info = (SqlInstanceNodeInfoModel)(instanceList.get(i).getModel());
                    istances[i] =  info.getInfo();
                }

                 policyDelegate = PortalControl.getServerPortal(
                    policyResources.getSubject(),
                    policyResources.getServerName()).getPolicyDelegate();

                PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
                portalFriend.removeInstanceFromCache(policy,istances);
            }
        }

        parentWindow.setCursor(saveCursor);
    }

    @Override
    public void refreshNode(SqlInstanceCollection node,
            BackupPoliciesView activeView)
    {
    }

    @Override
    public void refreshNode(SqlAvailabilityGrpCollection node,
            BackupPoliciesView activeView)  
    {
    }

    @Override
    public boolean[] processPasteInstanceNodes(
            SqlInstanceCollection     parentNode,
            SqlInstanceInfo[]        nodesInfo,
            BackupPoliciesView  activeView)
    {
        // One flag per pasted instance, in input order. An entry the user chose not to replace
        // stays false.
        boolean[] success                     = new boolean[nodesInfo.length];
        activeView.showBusy(true);

        DefaultPolicyResources     policyResources = (DefaultPolicyResources)(parentNode.getPolicyResources());
        PolicyInfo                 policyInfo      = ((ClassNodeInfoModel)parentNode.getClassNode().getModel()).getInfo();

        // If the policy changed elsewhere, nothing is pasted and null is returned instead of an
        // array. Callers must tell null apart from an all-false result. The busy state is cleared
        // on both return paths.
        if(!isPolicyConsistent(activeView, parentNode) ) {
            activeView.showBusy(false);
            return null;            // Policy has been modified somewhere else.
        }

        IPolicyDelegate    policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(),
                                                                          policyResources.getServerName()).getPolicyDelegate();
        // Each instance gets its own server calls, so one failure marks only its own entry false
        // and the loop goes on.
        for(int i=0; i<nodesInfo.length; i++) {

            // If instance already exists, Throw a dialog to ask the user if he wants to
            // replace the instance.
            Enumeration<? extends Object> childrenWithSameName = parentNode.findChildrenWithName(nodesInfo[i].getNodeString());
            // A name clash needs the user's consent. Declining skips the instance; accepting
            // deletes the existing one first.
            if(childrenWithSameName.hasMoreElements()) {
                if(!AttentionDialog.showYesNoDialogEX(activeView.getParentWindow(),
                                                    format(PASTE_OPTIONS_DIALOG_REPLACE_MESSAGE, new String[]{(String) nodesInfo[i].getNodeString(), 
                                                                                                                        INSTANCE_LOWERCASE_STRING}),
                                                      format(PASTE_OPTIONS_DIALOG_TITLE, nodesInfo[i].getNodeString()),
                                                    1,
                                                    0) ) {

                    continue;
                }
                else {
                    try {
                        
                        // The old instance is removed from the server and the cache before the new
                        // one is created. If this delete fails, the create is skipped so no second
                        // copy is made.
                        policyDelegate.deleteInstance(policyInfo, new SqlInstanceInfo[]{nodesInfo[i]});
                        policyDelegate.getPolicyPortalFriend()
                                        .removeInstanceFromCache(policyInfo,new SqlInstanceInfo[]{nodesInfo[i]});

                    } catch(PortalException e) {
                        
                        activeView.getMessageLogger().logMessage(0,
                                                                 format(PASTE_ERROR, new String[]
                                                                                       {INSTANCE_LOWERCASE_STRING, nodesInfo[i].getNodeString(),
                                                                                        String.valueOf(e.getStatusCode()), e.getLocalizedMessage()} ));
                        success[i] = false;
                        continue;
                    }
                }
            } // has more elements

            try {

                // The cache is updated only after the server create succeeds.
                policyDelegate.createInstances(policyInfo, new SqlInstanceInfo[]{nodesInfo[i]});
                policyDelegate.getPolicyPortalFriend()
                        .addInstancesToCache(policyInfo,new SqlInstanceInfo[]{nodesInfo[i]});
                success[i] = true;

            } catch(PortalException e) {

                activeView.getMessageLogger().logMessage(0,
                                                         format(PASTE_ERROR, new String[]
                                                                               {INSTANCE_LOWERCASE_STRING, nodesInfo[i].getNodeString(),
                                                                                String.valueOf(e.getStatusCode()), e.getLocalizedMessage()} ));
                success[i] = false;
            }
        }
        activeView.showBusy(false);

        return success;
    }

    @Override
    public boolean[] processPasteAvailabilityGroupsNodes(SqlAvailabilityGrpCollection parentNode, 
            SqlAvailabilityGroupInfo[] nodesInfo, BackupPoliciesView activeView) {
        boolean[] success                     = new boolean[nodesInfo.length];
        return success;
    }

    public void deleteNode(
            SqlInstanceGroupNode[] nodes, 
            BackupPoliciesView activeView) {

        // A null or empty selection does nothing, as for instances.
        if (nodes != null && nodes.length > 0) {
            if (deleteConfirmed(nodes, activeView)) {
            	
        		// In the policy edit dialog, instance groups are only queued for deletion under
        		// the policy name and dropped from the cache. Elsewhere they are deleted on the
        		// server straight away.
        		if(activeView instanceof EditClassDialog)
        		{
        			// Only the first node's resources and class name are used, so all selected
        			// groups must be in the same policy.
        			DefaultPolicyResources policyResources = (DefaultPolicyResources)(nodes[0].getPolicyResources()); 
                    	   
             		// get policy information               	
        			PolicyInfo    policy = ((ClassNodeInfoModel)(policyResources.getPolicyModel().getRootNode().findClass(
        					nodes[0].getClassName()).getModel())).getInfo();
        			int index = 0;
        			SqlInstgrpInfo[] groupsArray = new SqlInstgrpInfo[nodes.length];
        			for (SqlInstanceGroupNode groupNode: nodes)
        			{
        				SqlInstgrpInfo groupInfo = groupNode.getModel().getInfo();
        				groupsArray[index] = groupInfo;           				
        				index++;
        			}
            		BackupPolicyManagerHelper.INSTANCE.addSqlInstanceGroupToDeleteList((String)policy.getPolicyName(), Arrays.asList(groupsArray));  
    				getPolicyFriend(policyResources).removeInstanceGroupsFromCache(policy, groupsArray);
    			}
        		else
        		{
        			deleteInstanceGroups(nodes, activeView);
        		}

            }
        }        
    }

    /**
     * Deletes instance groups, one server call per policy. Nodes with a null class name are
     * skipped. nodes must be non-empty, because nodes[0] supplies the shared policy resources.
     */
    private void deleteInstanceGroups(
            SqlInstanceGroupNode[] nodes, 
            BackupPoliciesView activeView)
    {
        Window            parentWindow = activeView.getParentWindow();
        Cursor            saveCursor   = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);

        boolean success = true;

        // Partition the nodes to type of Class Name.
        Hashtable<String, ArrayList<SqlInstanceGroupNode>> instanceGroupHT = 
            new Hashtable<String, ArrayList<SqlInstanceGroupNode>>();
        for(int i=0; i<nodes.length; i++)
        {
            String               className    = nodes[i].getClassName();
            if (className != null) {
               	ArrayList<SqlInstanceGroupNode> instanceGroupList;
                if(instanceGroupHT.containsKey(className))
                {
                	instanceGroupList = instanceGroupHT.get(className);
                }
                else
                {
                	instanceGroupList = new ArrayList<SqlInstanceGroupNode>();
                }
                instanceGroupList.add(nodes[i]);
                instanceGroupHT.put(className, instanceGroupList);
            }
        }

        // Go through each Instance Group collection and delete them
        Enumeration<String>  classes = null;
        SqlInstanceGroupNodeInfoModel info = null;
        PolicyInfo                       policy = null;
        IPolicyDelegate policyDelegate = null;
        SqlInstgrpInfo[] groupInfo = null;
        DefaultPolicyResources policyResources   = (DefaultPolicyResources)(nodes[0].getPolicyResources());
        for(classes = instanceGroupHT.keys(); classes.hasMoreElements(); ) {

            // Reset for each policy, so a failed policy does not stop the cache update of the
            // others.
            success = true;
            String className = (String)classes.nextElement();
            ArrayList<SqlInstanceGroupNode> grpNodeList = instanceGroupHT.get(className);
            groupInfo  = new SqlInstgrpInfo[grpNodeList.size()];
            for(int i=0; i < grpNodeList.size(); i++) {

                info = (SqlInstanceGroupNodeInfoModel) (grpNodeList.get(i).getModel());
                groupInfo[i] = info.getInfo();
            }

            policy = ((ClassNodeInfoModel)(policyResources
                                               .getPolicyModel()
                                               .getRootNode()
                                               .findClass(className)
                                               .getModel
                                               ())).getInfo();

            AttributesNode anode = (grpNodeList.get(0)).getParent().getClassNode().getAttributes();

            try
            {
                policyDelegate = PortalControl.getServerPortal(
                    policyResources.getSubject(),
                    policyResources.getServerName()).getPolicyDelegate();

                // No server call is made when the policy or attributes node is null. success stays
                // true in that case.
                if (policy != null && anode != null)
                {
                    // Hands the tree's generation to the server with the delete, then writes the
                    // resulting generation back to the attributes node.
                    policy.getAttributes().setGeneration(anode.getAttributes().getGeneration());
                    policyDelegate.deleteInstanceGroups(policy, groupInfo);
                    anode.setGeneration(policy.getAttributes().getGeneration());
                }
            }
            catch (PortalException e)
            {
                success = false;
                BackupPoliciesMessageLogger messageLogger = activeView
                    .getMessageLogger();
                messageLogger.logMessage(0, format(
                                DELETE_CLIENT_FAILED_MSG, new String[]
                                {className, String.valueOf(e.getStatusCode()),
                                 e.getMessage()}));
            }

            // The policy is looked up again and its cache entries are removed only after a
            // successful server delete.
            if (success) {
                policy = ((ClassNodeInfoModel)(policyResources
                        .getPolicyModel()
                        .getRootNode()
                        .findClass(className)
                        .getModel())).getInfo();

                SqlInstgrpInfo tGroups[] = new SqlInstgrpInfo[grpNodeList.size()];
                for(int i=0; i < grpNodeList.size(); i++) {

                    info = (SqlInstanceGroupNodeInfoModel)(grpNodeList.get(i).getModel());
                    tGroups[i] =  info.getInfo();
                }

                 policyDelegate = PortalControl.getServerPortal(
                    policyResources.getSubject(),
                    policyResources.getServerName()).getPolicyDelegate();

                PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
                portalFriend.removeInstanceGroupsFromCache(policy, tGroups);
            }
        }

        parentWindow.setCursor(saveCursor);
    }

    @Override
    public void addNewChildNode(final SqlInstanceGroupCollection parentNode, final BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "addNewChildNode(SqlInstanceGroupCollection)");
        }

        final Window parentWindow = activeView.getParentWindow();
        final Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);

        // The parent window must be a Frame or a Dialog; any other Window type fails the cast in
        // the else branch.
        if (parentWindow instanceof Frame) {
            sqlInstGroupDlg = new SqlInstanceGroupsSelectionDialog((Frame) parentWindow, BROWSE_INSTANCE_GROUP_TITLE,
                    true, null, activeView);
        } else {
            sqlInstGroupDlg = new SqlInstanceGroupsSelectionDialog((Dialog) parentWindow, BROWSE_INSTANCE_GROUP_TITLE,
                    true, null, activeView);
        }

        // The current groups are set before refreshPanel so the refreshed panel shows the existing
        // selection.
        sqlInstGroupDlg.setSelectedInstanceGroups(parentNode.getSelectedGroups());

        // The listener is registered before setVisible(true), since a modal dialog blocks there
        // and later registration would come too late for its buttons.
        sqlInstGroupDlg.addActionListener(new ButtonAdapter() {
            @Override
            public void buttonClicked(final ActionEvent e) {
                SqlPolicyHelper.INSTANCE.processAddInstanceGroupNodeResults(sqlInstGroupDlg, parentNode, e,
                        activeView);
            }
        });

        sqlInstGroupDlg.refreshPanel();

        // The cursor is restored before the dialog is shown, because a modal setVisible(true)
        // blocks and the parent would otherwise keep the wait cursor while the user works in the
        // dialog.
        parentWindow.setCursor(saveCursor);

        sqlInstGroupDlg.setVisible(true);

        // A modal dialog's setVisible(true) returns only once the dialog is hidden, so it can be
        // disposed here and the field cleared. A non-modal dialog is left open and stays
        // referenced by the field.
        if (sqlInstGroupDlg.isModal()) {
            sqlInstGroupDlg.dispose();
            sqlInstGroupDlg = null;
        }
    }

    @Override
    public void addNewChildNode(final SqlInstanceGroupNode node, final BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "addNewChildNode(SqlInstanceGroupNode)");
        }
        // Delegates to the parent instance group collection.
        final BackupPolicyParentNode parentNode = (SqlInstanceGroupCollection) node.getParent();
        // The node's parent must be a SqlInstanceGroupCollection; the cast above fails otherwise.
        // The whole collection's selection dialog is reopened, not just this node.
        addNewChildNode((SqlInstanceGroupCollection) parentNode, activeView);
    }

    @Override
    public void deleteNode(final SqlAvailabilityGrpNode[] nodes, final BackupPoliciesView activeView) {
        // A null or empty array does nothing and asks for no confirmation.
        if (nodes != null && 0 < nodes.length) {
            if (deleteConfirmed(nodes, activeView)) {
                // Inside the policy edit dialog the groups are only queued for deletion and
                // dropped from the cached policy. The other views delete them through
                // deleteAvailabilityGrps.
                if (activeView instanceof EditClassDialog) {
                    // The policy is taken from the first node only, so every node passed in must
                    // belong to the same policy.
                    final DefaultPolicyResources policyResources = (DefaultPolicyResources) nodes[0]
                            .getPolicyResources();
                    final PolicyInfo policy = ((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode()
                            .findClass(nodes[0].getClassName()).getModel()).getInfo();
                    // Filled in the same order as nodes, one entry per node, so its length always
                    // equals nodes.length.
                    final SqlAvailabilityGroupInfo[] agrray = new SqlAvailabilityGroupInfo[nodes.length];
                    int index = 0;

                    for (final SqlAvailabilityGrpNode agNode : nodes) {
                        final SqlAvailabilityGroupInfo agInfo = agNode.getModel().getInfo();
                        agrray[index] = agInfo;
                        index++;
                    }

                    BackupPolicyManagerHelper.INSTANCE.addSqlAvailabilityGrpToDeleteList(policy.getPolicyName(),
                            Arrays.asList(agrray));
                    this.getPolicyFriend(policyResources).removeAvailabilityGrpFromCache(policy, agrray);
                }

                else {
                    deleteAvailabilityGrps(nodes, activeView);
                }
            }
        }
    }

    @Override
    public void previewInstance(final SqlInstanceGroupNode node, final BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "previewInstance(SqlInstanceGroupNode)");
        }
        final Window parentWindow = activeView.getParentWindow();
        final Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);

        final SqlInstgrpInfo grpInfo = ((SqlInstanceGroupNodeInfoModel) node.getModel()).getInfo();
        if (parentWindow instanceof Frame) {
            sqlPreviewDialog = new SqlInstancesPreviewDialog((Frame) parentWindow, INSTANCES_SELECT, true, null,
                    activeView, grpInfo);
        } else {
            sqlPreviewDialog = new SqlInstancesPreviewDialog((Dialog) parentWindow, INSTANCES_SELECT, true, null,
                    activeView, grpInfo);
        }

        sqlPreviewDialog.addActionListener(new ButtonAdapter() {
            @Override
            public void buttonClicked(final ActionEvent e) {
                // Any button just hides the preview, which ends the blocking setVisible(true)
                // below.
                sqlPreviewDialog.setVisible(false);
            }
        });

        sqlPreviewDialog.refreshPanel();

        sqlPreviewDialog.setVisible(true);

        // Disposed only when modal; setVisible(true) has blocked until the button listener hid the
        // dialog.
        if (sqlPreviewDialog.isModal()) {
            sqlPreviewDialog.dispose();
            sqlPreviewDialog = null;
        }

        // Unlike addNewChildNode, the wait cursor stays on the parent window for as long as the
        // preview is open and is restored only after it closes.
        parentWindow.setCursor(saveCursor);

    }

    @Override
    public void changeNode(final SqlInstanceNode node, final BackupPoliciesView activeView) {
        final BackupPolicyParentNode parentNode = node.getParent();
        SqlInstanceCollection oicollection = null;
        // Changing an instance reopens the selection dialog of its parent collection. If the
        // parent is null or of another type, nothing happens.
        if (parentNode != null && parentNode instanceof SqlInstanceCollection) {
            oicollection = (SqlInstanceCollection) parentNode;
        }
        if (oicollection != null) {
            addNewChildNode(oicollection, activeView);
        }
    }

    @Override
    public void changeNode(final SqlInstanceGroupNode node, final BackupPoliciesView activeView) {
        final BackupPolicyParentNode parentNode = node.getParent();
        SqlInstanceGroupCollection oigcollection = null;
        // Same rule for instance groups: with no SqlInstanceGroupCollection parent the change is
        // silently ignored.
        if (parentNode != null && parentNode instanceof SqlInstanceGroupCollection) {
            oigcollection = (SqlInstanceGroupCollection) parentNode;
        }
        if (oigcollection != null) {
            addNewChildNode(oigcollection, activeView);
        }
    }

    @Override
    public void changeNode(final SqlAvailabilityGrpNode node, final BackupPoliciesView activeView) {
        final BackupPolicyParentNode parentNode = node.getParent();
        SqlAvailabilityGrpCollection oicollection = null;
        // Same rule for availability groups: only a SqlAvailabilityGrpCollection parent leads to
        // the dialog.
        if (parentNode != null && parentNode instanceof SqlAvailabilityGrpCollection) {
            oicollection = (SqlAvailabilityGrpCollection) parentNode;
        }
        if (oicollection != null) {
            addNewChildNode(oicollection, activeView);
        }
    }

    @Override
    public void previewInstance(final BackupPolicyNode node, final BackupPoliciesView activeView) {
        // Generic nodes have no preview; the call is only logged.
        debugPrintln(16,
                "previewInstance() called. Node doesn't support the operation: " + node.getClass().getName());
    }

    /***************************************************************************
     * Implements the OperationDelegate interface method for adding a new child
     * to BackupPolicyNodes, which do not support new children of their own but
     * rather delegate the operation to their parent node.
     * <p>
     * In addition, this method would only present the Browse... dialog if the
     * selection node's parent node is a FileCollection object. In other words,
     * a Browse is allowed only on nodes residing under the "Backup Selections"
     * collection node.
     * 
     * @param node
     *            The BackupPolicyNode to delegate the operation to its parent
     *            node.
     * @param activeView
     * @see vrts.nbu.admin.policymgmt.common.node.OperationDelegate
     **************************************************************************/
    @Override
    public void browseAddNewChildNode(final BackupPolicyNode node, final BackupPoliciesView activeView) {
        debugPrintln(16,
                "browseAddNewChildNode() called. Node doesn't support new children: "
                        + (null == node ? "NULL" : node.getClass().getName()));

        // A null node is only logged. A node whose parent is not a FileCollection gets no Browse
        // dialog.
        if (null != node) {
            if (node.getParent() instanceof FileCollection) {
                browseAddNewChildNode((FileCollection) node.getParent(), activeView);
            }
        }
    }

    OracleBackupFilesSelectionDialog oracleBkpSelectionDlg = null;
    SqlBackupFilesSelectionDialog sqlBkpSelectionDlg = null;
    SqlAvailabilityGrpBackupSelectionDialog sqlAgBkpSelectionDlg = null;

    /***************************************************************************
     * Adds a new child to a FileNode collection by presenting the Browse... for
     * selecting new file paths. It is also used to update the path selection
     * data in the tree.
     * 
     * @param parentNode
     *            The parent FileCollection node.
     * @param activeView
     * @see vrts.nbu.admin.policymgmt.common.node.FileCollection
     **************************************************************************/
    @Override
    public void browseAddNewChildNode(final FileCollection parentNode, final BackupPoliciesView activeView) {

        if (Debug.doDebug(16)) {
            debugPrintln(16, "browseAddNewChildNode(FileCollection)");
        }

        if (newFileDialog == null) {
            final String[] args = { parentNode.getClassName() };
            final String title = format(BROWSE_BACKUP_SELECTION_TITLE, args);

            final Window parentWindow = activeView.getParentWindow();

            final ClassNode classNode = parentNode.getClassNode();
            final AttributesNode attributes = classNode.getAttributes();
            final int classType = attributes.getClassType();

            // A client list type of 0 opens no dialog at all. Otherwise classType 4 picks the
            // Oracle dialog whatever the list type, list type 3 picks the availability group
            // dialog, and every other non-zero list type picks the SQL files dialog.
            if (attributes.getClientListType() != 0) {
                final Cursor saveDialogCursor = parentWindow.getCursor();
                parentWindow.setCursor(WAIT_CURSOR);

                if (classType == 4) {
                    if (parentWindow instanceof Frame) {
                        oracleBkpSelectionDlg = new OracleBackupFilesSelectionDialog((Frame) parentWindow, activeView,
                                title, true, null, classNode);

                    } else {
                        oracleBkpSelectionDlg = new OracleBackupFilesSelectionDialog((Dialog) parentWindow, activeView,
                                title, true, null, classNode);
                    }

                    // The existing selections are set before refreshPanel so the panel starts from
                    // the files already in the policy.
                    oracleBkpSelectionDlg.setSelectedFiles(parentNode.getSelectedFiles());
                    oracleBkpSelectionDlg.refreshPanel();
                    oracleBkpSelectionDlg.addActionListener(new ButtonAdapter() {
                        @Override
                        public void buttonClicked(final ActionEvent event) {
                            // A PortalException from applying the selection is shown to the user
                            // in the active view rather than thrown out of the button handler.
                            try {
                                processAddFileNodeResults(oracleBkpSelectionDlg, parentNode, event, activeView);
                            } catch (final PortalException e) {
                                ErrorDisplayUtil.showErrorMessage(activeView, e.getLocalizedMessage());
                                e.printStackTrace();
                            }
                        }
                    });

                    oracleBkpSelectionDlg.setVisible(true);
                    // Restored only after the modal dialog closes, so the parent keeps the wait
                    // cursor while the dialog is open.
                    parentWindow.setCursor(saveDialogCursor);

                    if (oracleBkpSelectionDlg.isModal()) {
                        oracleBkpSelectionDlg.dispose();
                        oracleBkpSelectionDlg = null;
                    }
                }

                else if (attributes.getClientListType() == 3) {
                    if (parentWindow instanceof Frame) {
                        sqlAgBkpSelectionDlg = new SqlAvailabilityGrpBackupSelectionDialog((Frame) parentWindow,
                                activeView, title, true, null, classNode, parentNode.getSelectedFiles());
                    } else {
                        sqlAgBkpSelectionDlg = new SqlAvailabilityGrpBackupSelectionDialog((Dialog) parentWindow,
                                activeView, title, true, null, classNode, parentNode.getSelectedFiles());
                    }

                    // The selected files are passed both to the constructor and here, before the
                    // refresh.
                    sqlAgBkpSelectionDlg.setSelectedFiles(parentNode.getSelectedFiles());

                    sqlAgBkpSelectionDlg.refreshPanel();

                    sqlAgBkpSelectionDlg.addActionListener(new ButtonAdapter() {
                        @Override
                        public void buttonClicked(final ActionEvent event) {
                            try {
                                processAddFileNodeResults(sqlAgBkpSelectionDlg, parentNode, event, activeView);
                            } catch (final PortalException e) {
                                ErrorDisplayUtil.showErrorMessage(activeView, e.getLocalizedMessage());
                                e.printStackTrace();
                            }
                        }
                    });

                    sqlAgBkpSelectionDlg.setVisible(true);
                    parentWindow.setCursor(saveDialogCursor);

                    if (sqlAgBkpSelectionDlg.isModal()) {
                        sqlAgBkpSelectionDlg.dispose();
                        sqlAgBkpSelectionDlg = null;
                    }
                    
                } else {
                    if (parentWindow instanceof Frame) {
                        sqlBkpSelectionDlg = new SqlBackupFilesSelectionDialog((Frame) parentWindow, activeView, title,
                        true, null, classNode, parentNode.getSelectedFiles());
                    } else {
                        sqlBkpSelectionDlg = new SqlBackupFilesSelectionDialog((Dialog) parentWindow, activeView, title,
                                true, null, classNode, parentNode.getSelectedFiles());
                    }

                    sqlBkpSelectionDlg.setSelectedFiles(parentNode.getSelectedFiles());

                    sqlBkpSelectionDlg.refreshPanel();

                    sqlBkpSelectionDlg.addActionListener(new ButtonAdapter() {
                        @Override
                        public void buttonClicked(final ActionEvent event) {
                            try {
                                processAddFileNodeResults(sqlBkpSelectionDlg, parentNode, event, activeView);
                            } catch (final PortalException e) {
                                ErrorDisplayUtil.showErrorMessage(activeView, e.getLocalizedMessage());
                                e.printStackTrace();
                            }
                        }
                    });

                    sqlBkpSelectionDlg.setVisible(true);
                    parentWindow.setCursor(saveDialogCursor);

                    if (sqlBkpSelectionDlg.isModal()) {
                        sqlBkpSelectionDlg.dispose();
                        sqlBkpSelectionDlg = null;
                    }
                }
            }
        }
    }

    /**
     * Adds the clients' info to the update list and, unless the active view is
     * the policy edit dialog, writes it to the DB. Then updates the policy
     * model with the nodes.
     * 
     * @param mapPolicyClients
     *            The map holding the <policy, clients> info.
     * @param editClientDialog
     *            The edit client dialog.
     * @param activeView
     * @throws PortalException
     */
    private void modifyClientAttributes(final HashMap<String, ArrayList<ClientNode>> mapPolicyClients,
            final EditClientDialog editClientDialog, final BackupPoliciesView activeView) throws PortalException {
        // Errors are collected per client and processing goes on. One PortalException carrying
        // every message is thrown at the end, e.g. {"hostA:msg1", "hostB:msg2"} for two failed
        // clients.
        Map.Entry<String, ArrayList<ClientNode>> pairs = null;
        Iterator<Map.Entry<String, ArrayList<ClientNode>>> policyIterator = mapPolicyClients.entrySet().iterator();
        String updatedOS;
        String updatedHardware;
        ArrayList<String> errorList = null;

        while (policyIterator.hasNext()) {
            pairs = policyIterator.next();
            // Policies whose client list is empty are skipped.
            final ClientNode[] nodes = pairs.getValue().toArray(new ClientNode[pairs.getValue().size()]);
            if (nodes.length > 0) {
                // Resources and attributes come from the first node, so all nodes in one list must
                // belong to the same policy.
                final DefaultPolicyResources policyResources = (DefaultPolicyResources) nodes[0].getPolicyResources();
                final AttributesNode attributesNode = nodes[0].getParent().getClassNode().getAttributes();
                // The dialog values are reloaded for each policy, because a previous policy may
                // have replaced them with a node's own values.
                updatedOS = editClientDialog.getOS();
                updatedHardware = editClientDialog.getHardware();
                PolicyInfo policyInfo = getPolicy(policyResources, pairs.getKey());

                for (final ClientNode clientNode : nodes) {
                    // When this returns true, each client keeps its own hardware and OS instead of
                    // the values entered in the dialog.
                    if (PolicyClientHelper.INSTANCE.getHardwareAndOSFromClientNode(editClientDialog)) {
                        updatedHardware = clientNode.getHardware();
                        updatedOS = clientNode.getOS();
                    }

                    BackupPolicyManagerHelper.INSTANCE.addClientToUpdateList(policyInfo.getPolicyName(),
                            new ClientInfo(clientNode.toString(), updatedHardware, updatedOS));
                    // The node is updated in memory before the DB write, so it keeps the new
                    // values even if the write fails.
                    setNodeInfoProperties(clientNode, updatedHardware, updatedOS);
                    // In the policy edit dialog the change is only queued; nothing is written to
                    // the DB here.
                    if (!(activeView instanceof EditClassDialog)) {
                        try {
                            BackupPolicyManagerHelper.INSTANCE.updateClientToDB(attributesNode);
                            setNodeInfoProperties(clientNode, updatedHardware, updatedOS);
                        } catch (final PortalException ePortal) {
                            if (errorList == null) {
                                errorList = new ArrayList<String>();
                            }
                            errorList.add(clientNode.getClientName() + ":" + ePortal.getLocalizedMessage());
                            ePortal.printStackTrace();
                        }
                    }
                }
                // The model is told about every node of the policy, including those whose DB write
                // failed.
                policyResources.getPolicyModel().changeNodes(nodes);

                if (mapPolicyClients.size() > 1) {
                    policyInfo = null;
                }
            }
        }
        if (errorList != null) {
            // Thrown only after all policies are processed, so one failing client does not stop
            // the others.
            throw new PortalException(0, errorList.toArray(new String[errorList.size()]));
        }

    }

    /**
     * Renames the clients: queues the old client info for deletion and the new
     * one for addition and, unless the active view is the policy edit dialog,
     * writes both to the DB. Then updates the policy model tree in memory with
     * the changed nodes. It also resorts the clients.
     * 
     * @param clientName
     * @param mapPolicyClients
     * @param editClientDialog
     * @param activeView
     * @throws PortalException
     */
    private void renameClientAttributes(final String clientName, final HashMap<String, ArrayList<ClientNode>> mapPolicyClients,
            final EditClientDialog editClientDialog, final BackupPoliciesView activeView) throws PortalException {
        String updatedOS = editClientDialog.getOS();
        String updatedHardware = editClientDialog.getHardware();
        final Iterator<Map.Entry<String, ArrayList<ClientNode>>> policyIterator = mapPolicyClients.entrySet().iterator();
        ArrayList<String> errorList = null;
        Map.Entry<String, ArrayList<ClientNode>> pair = null;
        String oldName;
        while (policyIterator.hasNext()) {
            pair = policyIterator.next();
            final ClientNode[] nodes = pair.getValue().toArray(new ClientNode[pair.getValue().size()]);
            if (nodes.length > 0) {
                final DefaultPolicyResources policyResources = (DefaultPolicyResources) nodes[0].getPolicyResources();

                final AttributesNode attributesNode = nodes[0].getParent().getClassNode().getAttributes();
                final ClientCollection parentNode = (ClientCollection) nodes[0].getParent();

                for (final ClientNode node : nodes) {
                    if (PolicyClientHelper.INSTANCE.getHardwareAndOSFromClientNode(editClientDialog)) {
                        updatedHardware = node.getHardware();
                        updatedOS = node.getOS();
                    }
                    // The old name must be captured before setNodeInfoProperties renames the node,
                    // so the delete entry uses the old name.
                    oldName = node.getClientName();

                    BackupPolicyManagerHelper.INSTANCE.addClientToDeleteList(node.getClassName(), new ClientInfo(oldName));
                    setNodeInfoProperties(node, updatedHardware, updatedOS, clientName);
                    // Built after the rename, so the new entry carries the new name and
                    // attributes.
                    ClientInfo clientInfo = PolicyClientHelper.INSTANCE.createClientInfo(node);
                    BackupPolicyManagerHelper.INSTANCE.addClientToNewList(node.getClassName(), clientInfo);
                    if (!(activeView instanceof EditClassDialog)) {
                        try {
                            // The old entry is deleted before the renamed one is added.
                            BackupPolicyManagerHelper.INSTANCE.deleteClientsToDB(attributesNode);
                            BackupPolicyManagerHelper.INSTANCE.addClientToDB(attributesNode);
                        } catch (final PortalException ePortal) {
                            if (errorList == null) {
                                errorList = new ArrayList<>();
                            }
                            errorList.add(node.getClientName() + ":" + ePortal.getLocalizedMessage());
                            ePortal.printStackTrace();
                        }
                    }
                    
                    final BackupPoliciesModel model = policyResources.getPolicyModel();
                    // first change the node, then the composite clientNode
                    model.changeNode(node);

                    // The composite client node is refreshed after each renamed node so it
                    // reflects the new name.
                    final ServerClientCollection clientComposite = getCompositeClientNode(parentNode);
                    model.changeNode(clientComposite);
                }
                // Clients are resorted once per policy, after all of its nodes have been renamed.
                final PolicyInfo policy = getPolicy(policyResources, pair.getKey());
                this.getPolicyFriend(policyResources).resortClients(policy);
            }
        }

        // As in modifyClientAttributes, per-client errors are gathered and raised together after
        // all policies are processed.
        if (errorList != null) {
            throw new PortalException(0, errorList.toArray(new String[errorList.size()]));
        }

    }

    /**
     * Used when the change is intended for more than one policy, ie the client
     * is present in more than one policy. Renames the clients if the name has
     * changed, then updates their attributes.
     * 
     * @param clientNodes
     * @param clientName
     * @param editClientDialog
     * @param activeView
     * @throws PortalException
     */
    private void changeClientsMultiplePolicies(final ClientNode[] clientNodes, final String clientName,
            final EditClientDialog editClientDialog, final BackupPoliciesView activeView) throws PortalException {
        // clientNodes must hold at least one node. A rename happens only when the name differs and
        // is non-empty; equals is case-sensitive, so "Host1" to "host1" counts as a rename. An
        // empty name keeps the old name.
        if (!clientNodes[0].getClientName().equals(clientName) && !clientName.equals("")) {
            renameClientAttributes(clientName, PolicyClientHelper.INSTANCE.getPolicyClientsMap(clientNodes),
                    editClientDialog, activeView);
        }

        // Attributes are always updated, after any rename, using a map built again from the same
        // nodes.
        modifyClientAttributes(PolicyClientHelper.INSTANCE.getPolicyClientsMap(clientNodes), editClientDialog, activeView);
    }

  /*
   * Do any post-validation processing here. After this call returns BP validate is complete.
   */
  public void policyValidationSucceeded(boolean state){

    // Post-processing runs only when validation passed and all five pieces of edit state are set.
    // Otherwise the method goes straight to setToDefault.
    if (state && currentPolicyAttributeNode != null && currentEditClassDialog_ != null && currentEvent_ != null
        && buttonActionListener_ != null && activeView_ != null) {
      try {

        //process schedule tab within modal dialog to enable validate editing
        //schedule attributes.
        currentEditClassDialog_.processTabSelectionEvent(1);

        //schedule processing if any
        showBusyMessage(POLICY_SCHEDULE_PROCESSING);
        BackupPolicyManagerHelper.INSTANCE.scheduleProcessing(currentPolicyAttributeNode);

        //client processing if any
        showBusyMessage(POLICY_CLIENT_PROCESSING);
        BackupPolicyManagerHelper.INSTANCE.clientProcessing(currentPolicyAttributeNode);

        //backup selection processing if any
        showBusyMessage(POLICY_BACKUP_SELECTION_PROCESSING);
        BackupPolicyManagerHelper.INSTANCE.backupSelectionProcessing(currentPolicyAttributeNode);

        //file exclude processing if any
        if (currentPolicyAttributeNode.getClassType() == 49) {
          showBusyMessage(POLICY_EXCLUDE_SELECTION_PROCESSING);
          BackupPolicyManagerHelper.INSTANCE.excludeSelectionProcessing(currentPolicyAttributeNode);
        }

        showBusyMessage(POLICY_NAS_DATA_PROTECTION_PROCESSING);
        BackupPolicyManagerHelper.INSTANCE.nasStorageProcessing(currentPolicyAttributeNode);

        // If advanced class is supported, a special post-processing needs to be done by the dialog 
        // so we call this function upon successful validation of a policy.
        doPostValidation(currentEditClassDialog_,buttonActionListener_,currentEditClassDialog_.getResult());

        showBusyMessage(POLICY_CATALOG_DISASTER_RECOVERY_PROCESSING);
        BackupPolicyManagerHelper.INSTANCE.catalogDisasterRecoveryProcessing(currentPolicyAttributeNode);

        showBusyMessage(POLICY_ORACLE_PROCESSING);
        BackupPolicyManagerHelper.INSTANCE.oracleInstanceProcessing(currentPolicyAttributeNode);

        showBusyMessage(POLICY_SQL_PROCESSING);
        BackupPolicyManagerHelper.INSTANCE.sqlInstanceProcessing(currentPolicyAttributeNode);

        clean(currentPolicyAttributeNode, false, false);

      } catch (PortalException ex) {

        //
        // refresh the generation from the server, or bump it if that fails
        //
        DefaultPolicyResources policyResources = (DefaultPolicyResources) currentPolicyAttributeNode.getPolicyResources();

        IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(),
            policyResources.getServerName()).getPolicyDelegate();
        try {
          PolicyInfo[] policyInfoArray = policyDelegate.fetchPolicy(currentPolicyAttributeNode.getClassName(), false);
          // Only the first entry returned for this policy name is used.
          PolicyInfo policyInfo = policyInfoArray[0];
          currentPolicyAttributeNode.setGeneration(policyInfo.getAttributes().getGeneration());
        } catch (PortalException e) {
          currentPolicyAttributeNode.setGeneration(currentPolicyAttributeNode.getGeneration() + 1);
        }
        ErrorDisplayUtil.showErrorMessage(activeView_, ex.getLocalizedMessage());
        ex.printStackTrace();
      }
    }
    // This runs on every path: after successful processing, after an error, and when validation
    // failed or state was missing.
    setToDefault();
  }

  /**
   * Paste an Attributes node inside this parent Attributes node.
   * @param parentNode - the parent that this attribute is being pasted into.
   * @param node - the attribute node getting pasted.
   * @return a boolean indicating if paste operation was successful or not.
   */
  @Override
  public boolean processPasteAttributesNode(AttributesNode parentNode,
                                            AttributesNode node,
                                            BackupPoliciesView activeView) {

    boolean success = false;
    activeView.showBusy(true);
    PolicyInfo policyInfo = ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();

    int oldClassType = parentNode.getClassType();
    int newClassType = node.getClassType();

    // A negative type is only logged here. The paste then continues to the type comparison, which
    // rejects it unless the parent is negative as well.
    if (newClassType < 0) {
      errorPrintln("changeAttributes(): invalid class type returned for node "
                   + parentNode
                   + ", resetting class type to " + newClassType);
    }

    //if the classes don't match don't change them let the paste operation fail.
    if (oldClassType != newClassType) {
      activeView.showBusy(false);
      AttentionDialog.showMessageDialog(activeView.getFrame(),
                                        POLICY_PASTE_ERROR,
                                        DIALOG_TITLE,
                                        2);
      return false;
    }

    if (!isPolicyConsistent(activeView, parentNode)) {
      activeView.showBusy(false);
      return false;
    }

    String[] args = {parentNode.getClassName()};
    String confirmTitle = format(CHANGE_CLASS_TITLE, args);
    // Nothing is changed unless the user confirms. If the user declines, success stays false and
    // only the busy state is cleared.
    if (confirmModifyAutoManaged(activeView, confirmTitle, parentNode)) {

      DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();

      // The dialog loader is cued before the storage unit list is fetched, and its dialog is taken
      // after that fetch.
      AttributesDialogLoader changeAttributesDialogLoader = new AttributesDialogLoader(this, activeView, false);
      changeAttributesDialogLoader.cue();

      //fetch the storage unit list
      String serverName = policyResources.getServerName();
      StorageUnitDataProvider listStorageUnits = refreshStorageUnitList(serverName, activeView);

      //retrieve the dialog
      changeAttributesDialog = (EditAttributesDialog) changeAttributesDialogLoader.get();
      changeAttributesDialogLoader = null;

      // The pasted attributes take the target policy's generation before they replace its
      // attributes. This way the update is sent with the target's generation, not the source's.
      node.getInfo().setGeneration(parentNode.getGeneration());
      // policyInfo belongs to the target node's model. Its whole attribute set is replaced by the
      // pasted one before the consistency check.
      policyInfo.setAttributes(node.getInfo());

      //initialize dialog with loaded data.
      PolicyAttributeHelper.INSTANCE.initializeAttributesEditor(changeAttributesDialog,
                                parentNode,
                                listStorageUnits,
                                activeView,
                                BackupPoliciesManager.dcListProvider,
                                shareGroupListProvider);
      PolicyDelegate policyDelegate = (PolicyDelegate) PortalControl.getServerPortal(policyResources.getSubject(),
          policyResources.getServerName()).getPolicyDelegate();


      ImpactReportInfo[] impactReportInfos = null;
      try {
        impactReportInfos = policyDelegate.checkConsistencyWithOnePolicy(policyInfo, null, null);
      } catch (PortalException e) {
        activeView.getMessageLogger().logMessage(
                                                 0,
                                                 format(CHANGE_CLASS_ATTRIBUTES_SERVER_EXCEPTION_MSG,
                                                        new String[] {parentNode.getClassName(), e.getLocalizedMessage()}));
      }

      if (BackupPoliciesUtil.isImpactValid(impactReportInfos)) {
          success = true;
      } else {
          success = false;
      }

      // A non-empty impact report is shown instead of applying the change. In that case success
      // keeps the isImpactValid result and the node type is left unchanged.
      if (impactReportInfos != null && impactReportInfos.length > 0) {

        String title =
          LocalizedConstants.LB_Impact_Report_Title;
        String textMsg =
          LocalizedConstants.LB_Impact_Report_Note;
        ImpactReportDialog impactDialog = new ImpactReportDialog(
                                                                activeView.getFrame(),
                                                                title,
                                                                textMsg,
                                                                impactReportInfos);
        impactDialog.show();
      } else {

        try {
          policyDelegate.updatePolicyAttributes(policyInfo, policyResources.getServerName(), false);
          PolicyAttrInfo policyAttrInfo = policyInfo.getAttributes();
          // The node's class type changes only after the server accepted the update. Node
          // properties and the cache are then brought in line with it.
          parentNode.setClassType(newClassType);

          //necessary to update properties so that the client node
          //displays the correct properties.
          updateNodeProperties(parentNode,
                               changeAttributesDialog,
                               newClassType,
                               policyAttrInfo);
          //necessary to update properties so that the exchange cluster
          //node displays the correct properties.
          updateExchangeNodeProperties(parentNode,
                                       null,
                                       activeView,
                                       oldClassType,
                                       newClassType);
          //necessary to upedate advance class properties so that additional nodes can be created and displayed properly.
          updateAdvanceClassNodeProperties(parentNode,
                                           changeAttributesDialog,
                                           null,
                                           activeView,
                                           oldClassType,
                                           newClassType);
          //update cache.
          getPolicyFriend(policyResources).changePolicyAttributesToCache(policyInfo, policyAttrInfo);
          success = true;
        } catch (PortalException e1) {
          activeView.getMessageLogger().logMessage(
                                                   0,
                                                   format(CHANGE_CLASS_ATTRIBUTES_SERVER_EXCEPTION_MSG,
                                                          new String[] {parentNode.getClassName(), e1.getLocalizedMessage()}));
          // The update failed, so the local generation is bumped by one rather than fetched again.
          parentNode.setGeneration(parentNode.getGeneration() + 1);
          success = false;
        }

      }
      // The node is refreshed after either branch, whether the change was applied or only
      // reported.
      refreshNode(parentNode, activeView);
    }
    activeView.showBusy(false);
    return success;
  }

  /**
   * Paste a schedule nodes inside this parent schedule node.
   * @param parentNode - the parent that these schedule are being pasted into.
   * @param nodes- the schedule node objects getting pasted.
   * @return - an array with each entry indicating if paste operation was successful for each of the schedule nodes supplied
   *          as argument, or null if nothing was pasted.
   */
  @Override
  public boolean[] processPasteScheduleNodes(ScheduleCollection parentNode,
                                             ScheduleNode[] nodes,
                                             BackupPoliciesView activeView) {
    // null is returned when the policy is inconsistent or the user declines. Otherwise one result
    // per node is returned.
    boolean[] retVal = null;
    activeView.showBusy(true);
    DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();

    AttributesNode attributesNode = parentNode.getClassNode().getAttributes();

    if (!isPolicyConsistent(activeView, parentNode)) {
      activeView.showBusy(false);
      return retVal;
    }

    String[] args = {parentNode.getClassName()};
    String title = format(CHANGE_CLASS_TITLE, args);
    // Schedules are added only after confirmation, and the node is refreshed only in that case.
    if (confirmModifyAutoManaged(activeView, title, attributesNode)) {

      retVal = execAddSchedules(policyResources,
                                parentNode.getClassName(),
                                nodes,
                                activeView,
                                activeView.getMessageLogger(),
                                attributesNode);
      refreshNode(parentNode, activeView);
    }
    activeView.showBusy(false);
    return retVal;
  }

  /**
   * Paste a file nodes inside this parent file node.
   * @param parentNode - the parent that these files are being pasted into.
   * @param nodes- the file node objects getting pasted.
   * @return - false if the policy is not consistent, true otherwise.
   */
  @Override
  public boolean processPasteFileNodes(FileCollection parentNode,
                                       FileNode[] nodes,
                                       BackupPoliciesView activeView) {

    activeView.showBusy(true);
    if (!isPolicyConsistent(activeView, parentNode)) {
      activeView.showBusy(false);
      return false;
    }

    AttributesNode attributesNode = parentNode.getClassNode().getAttributes();
    String[] args = {parentNode.getClassName()};
    String title = format(CHANGE_CLASS_TITLE, args);
    if (confirmModifyAutoManaged(activeView, title, attributesNode)) {

      boolean success = addFiles(parentNode,
                                 nodes,
                                 null,
                                 null,
                                 activeView);
      if (!success) {
        // When adding files fails, the generation is bumped by one so later edits do not reuse the
        // old value.
        attributesNode.setGeneration(attributesNode.getGeneration() + 1);
      }
    }

    activeView.showBusy(false);
    // This is true whenever the policy was consistent, even if the user declined or adding files
    // failed.
    return true;
  }

  /**
   * Executes commands to add new schedules.
   *
   * @param policyResource PolicyResouces
   * @param className String
   * @param nodes ScheduleNode[]
   * @param activeView BackupPoliciesView
   * @param messageLogger BackupPoliciesMessageLogger
   * @param attributesNode AttributesNode
   * @return boolean[]
   */
  private boolean[] execAddSchedules(DefaultPolicyResources policyResource,
                                     String className,
                                     ScheduleNode[] nodes,
                                     BackupPoliciesView activeView,
                                     BackupPoliciesMessageLogger messageLogger,
                                     AttributesNode attributesNode) {

    // There is one result per pasted node, indexed like nodes. Every path through the loop assigns
    // its entry.
    boolean success[] = new boolean[nodes.length];
    ScheduleCollection schedules = attributesNode.getClassNode().getSchedules();
    PolicyInfo policyInfo = ((ClassNodeInfoModel) attributesNode.getClassNode().getModel()).getInfo();

    for (int i = 0; i < nodes.length; i++) {

      // The delegate is looked up again for each node from the same subject and server.
      PolicyDelegate policyDelegate = (PolicyDelegate) PortalControl.getServerPortal(policyResource.getSubject(),
          policyResource.getServerName()).getPolicyDelegate();
      ImpactReportInfo[] impactReportInfos = null;
      try {
        impactReportInfos = policyDelegate.checkConsistencyWithOnePolicy(policyInfo, null, nodes[i].getScheduleInfo());
      } catch (PortalException e) {
        String[] args = new String[4];
        args[0] = SCHEDULE_LOWERCASE_STRING;
        args[1] = nodes[i].toString();
        args[2] = String.valueOf(e.getStatusCode());
        args[3] = e.getLocalizedMessage();
        messageLogger.logMessage(0,
                                 format(PASTE_ERROR, args));
      }
      // A failed consistency check leaves impactReportInfos null. isImpactValid decides what null
      // means for this entry.
      if (BackupPoliciesUtil.isImpactValid(impactReportInfos)) {
          success[i] = true;
      } else {
          success[i] = false;
      }

      // When the report has entries, it is shown and this schedule is not sent to the server.
      // success[i] then keeps the value isImpactValid gave it.
      if (impactReportInfos != null && impactReportInfos.length > 0) {
        //show up impact report in any case.
        String title =
          LocalizedConstants.LB_Impact_Report_Title;
        String textMsg =
          LocalizedConstants.LB_Impact_Report_Note;
        ImpactReportDialog impactDialog = new ImpactReportDialog(
                                                                activeView.getFrame(),
                                                                title,
                                                                textMsg,
                                                                impactReportInfos);
        impactDialog.show();
      } else {
        ((AddScheduleCommand) addSchedule).serverName = policyResource.getServerName();
        addSchedule.className = className;
        addSchedule.setInternal(true); //Be silent

        addSchedule.setGeneration(attributesNode.getGeneration());

        addSchedule.setScheduleInfo(nodes[i].getScheduleInfo());

        //convert the include/exclude dates from milliseconds to seconds.
        long[] excludeDatesMilliSecs = addSchedule.getScheduleInfo().getExcludeDates();

        if (excludeDatesMilliSecs != null) {
          for (int index = 0; index < excludeDatesMilliSecs.length; index++) {
            // Each entry is divided by 1000 in place to turn milliseconds into seconds. Integer
            // division drops the remainder, so 1700000000999 ms becomes 1700000000.
            excludeDatesMilliSecs[index] /= 1000;
          }
        }
        addSchedule.getScheduleInfo().setExcludeDates(excludeDatesMilliSecs);
        long[] includeDatesMilliSecs = addSchedule.getScheduleInfo().getIncludeDates();
        if (includeDatesMilliSecs != null) {
          for (int index = 0; index < includeDatesMilliSecs.length; index++) {
            includeDatesMilliSecs[index] /= 1000;
          }
        }
        addSchedule.getScheduleInfo().setIncludeDates(includeDatesMilliSecs);

        if (!schedules.findChildrenWithName(nodes[i].getScheduleName()).hasMoreElements()) {
          //no schedule with this name in the policy yet, so add it.
          execCommand(addSchedule, activeView);

          // A nonzero return code marks this schedule failed and logs it. The generation is still
          // bumped below, whatever the outcome.
          if (addSchedule.returnCode != 0) {
            success[i] = false;
            String[] args = new String[4];
            args[0] = SCHEDULE_LOWERCASE_STRING;
            args[1] = nodes[i].toString();
            args[2] = String.valueOf(addSchedule.returnCode);
            args[3] = addSchedule.commandErrorMessage;
            messageLogger.logMessage(0,
                                     format(PASTE_ERROR, args));
          } else {
            success[i] = true;
          }
          // done directly w/the command
          // so better up it
          attributesNode.setGeneration(attributesNode.getGeneration() + 1);
        } else {
          //a schedule with this name already exists, so overwrite it.
          try {
            sharedInstance().getPolicyPortal(
                                             policyResource).updateScheduleForInternalPolicy(
                                                                                             policyInfo,
                                                                                             nodes[i].getScheduleInfo());
            success[i] = true;
          } catch (PortalException e) {
            success[i] = false;
            String[] args = new String[4];
            args[0] = SCHEDULE_LOWERCASE_STRING;
            args[1] = nodes[i].toString();
            args[2] = String.valueOf(e.getStatusCode());
            args[3] = e.getLocalizedMessage();
            messageLogger.logMessage(0,
                                     format(PASTE_ERROR, args));
          } finally {
            // In both outcomes the node's generation is taken from policyInfo rather than
            // incremented, so the next command carries the value the portal left in the policy
            // attributes.
            attributesNode.setGeneration(policyInfo.getAttributes().getGeneration());
          }
        }

        // Start windows are sent in a separate server call, only after the schedule itself was
        // added or overwritten. If that call fails, this entry turns back to false.
        if (success[i]) {
          ScheduleInfo.StartWindow startWindows[] = nodes[i].getScheduleInfo().getStartWindows();
          if (startWindows != null) {
            // These are parallel arrays. startTimes[j] and durations[j] come from the same window,
            // and both have the window count as their length.
            long startTimes[] = new long[startWindows.length];
            long durations[] = new long[startWindows.length];
            for (int j = 0; j < startWindows.length; j++) {
              startTimes[j] = startWindows[j].getStartTime();
              durations[j] = startWindows[j].getDuration();
            }

            ScheduleWindowInfo scheduleWindowInfo = new ScheduleWindowInfo(
                                                                           policyResource.getServerName(),
                                                                           policyInfo.getPolicyName(),
                                                                           nodes[i].getScheduleInfo().getScheduleName(),
                                                                           startTimes,
                                                                           durations,
                                                                           false);
            try {
              sharedInstance().getPolicyPortal(
                                               policyResource).changeScheduleWindow(
                                                                                            policyInfo,
                                                                                            scheduleWindowInfo);
              success[i] = true;
            } catch (PortalException e) {
              success[i] = false;
              String[] args = new String[4];
              args[0] = SCHEDULE_LOWERCASE_STRING;
              args[1] = nodes[i].toString();
              args[2] = String.valueOf(e.getStatusCode());
              args[3] = e.getLocalizedMessage();
              messageLogger.logMessage(0,
                                       format(PASTE_ERROR, args));
            } finally {
              attributesNode.setGeneration(policyInfo.getAttributes().getGeneration());
            }
          }
        }
      }
    }
    return success;
  }

  /**
   * Paste NAS array nodes inside this parent NAS storage node.
   * @param parentNode - the parent that these NAS array are being pasted into.
   * @param nodesInfo - the NAS array node objects getting pasted.
   * @return - an array with each entry indicating if paste operation was successful for each of the NAS arrays supplied
   *          as argument, or null if the policy is not consistent.
   */
  @Override
  public boolean[] processPasteNASArrayNodes(NASStorageCollection parentNode,
                                             NASStorageInfo[] nodesInfo,
                                             BackupPoliciesView activeView) {
    // The result array is allocated before the consistency check. An inconsistent policy still
    // returns null, and a declined replacement leaves its entry false.
    boolean success[] = new boolean[nodesInfo.length];
    activeView.showBusy(true);
    DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
    PolicyInfo policyInfo = ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();
    if (!isPolicyConsistent(activeView, parentNode)) {
      activeView.showBusy(false);
      return null;
    }
    // One delegate serves every array in this paste.
    IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(),
        policyResources.getServerName()).getPolicyDelegate();

    for (int i = 0; i < nodesInfo.length; i++) {
      //check to see if node with the same name already exists.
      if (parentNode.findChildrenWithName(nodesInfo[i].getNasArrayName()).hasMoreElements()) {
        // Declining the replacement skips this array without changing it or logging anything.
        if (!AttentionDialog.showYesNoDialogEX(
                                               activeView.getParentWindow(),
                                               format(
                                                      PASTE_OPTIONS_DIALOG_REPLACE_MESSAGE,
                                                      new String[] {nodesInfo[i].getNasArrayName(), ARRAY_LOWERCASE_STRING}),
                                               format(
                                                      PASTE_OPTIONS_DIALOG_TITLE,
                                                      nodesInfo[i].getNasArrayName()),
                                               1,
                                               0)) {
          continue;
        }
        try {
          // The existing array is deleted before the new one is created. If the delete fails,
          // creation is skipped for this entry.
          policyDelegate.deleteNASArrays(policyInfo, new NASStorageInfo[] {nodesInfo[i]});
          // The cache is updated only after the matching server call succeeded.
          policyDelegate.getPolicyPortalFriend().removeNASArrayFromCache(policyInfo,
                                                                         new NASStorageInfo[] {nodesInfo[i]});
        } catch (PortalException e) {
          String[] args = new String[4];
          args[0] = ARRAY_LOWERCASE_STRING;
          args[1] = nodesInfo[i].getNasArrayName();
          args[2] = String.valueOf(e.getStatusCode());
          args[3] = e.getLocalizedMessage();
          activeView.getMessageLogger().logMessage(0,
                                                   format(PASTE_ERROR, args));
          success[i] = false;
          continue;
        }
      }

      try {
        // This runs for new names and for replaced ones after a successful delete.
        policyDelegate.createNASArray(policyInfo, new NASStorageInfo[] {nodesInfo[i]});
        policyDelegate.getPolicyPortalFriend().addNASArrayToCache(policyInfo,
                                                                  new NASStorageInfo[] {nodesInfo[i]});
        success[i] = true;
      } catch (PortalException e) {
        String[] args = new String[4];
        args[0] = ARRAY_LOWERCASE_STRING;
        args[1] = nodesInfo[i].getNasArrayName();
        args[2] = String.valueOf(e.getStatusCode());
        args[3] = e.getLocalizedMessage();
        activeView.getMessageLogger().logMessage(0,
                                                 format(PASTE_ERROR, args));
        success[i] = false;
      }
    }

    activeView.showBusy(false);
    return success;
  }
}
