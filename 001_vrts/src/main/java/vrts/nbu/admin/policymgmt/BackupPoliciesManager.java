package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.GlobalOptionsI;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.icache.misc.dto.ExcludeSelectionInfo;
import vrts.nbu.admin.policymgmt.common.node.ExcludeFileCollection;
import vrts.nbu.admin.policymgmt.common.node.ExcludeFileNode;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageCollection;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageNode;
import vrts.nbu.admin.policymgmt.nas.common.node.model.NASStorageNodeInfoModel;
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
import vrts.shared.admin.NBUCommandOutputException;
import java.awt.EventQueue;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelAdapter;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelEvent;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.command.ListDSSUSchedulesCommand;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.CompositeNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.ServerAttributesCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerCompositeCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerFileCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerOracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerOracleInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerSqlAvailabilityGrpCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerSqlInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerSqlInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.policymodel.PolicyModelPortalListener;
import vrts.shared.NbjConfig;
import vrts.shared.admin.Command;
import vrts.shared.utilities.AuthenticationUtil;
import vrts.shared.utilities.SharedUtil;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.WindowPositioner;
import vrts.nbu.admin.policymgmt.command.ManualBackupCommand;
import vrts.nbu.admin.policymgmt.dialogs.ManualBackupDialog;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import javax.swing.SwingUtilities;
import vrts.nbu.admin.policymgmt.command.InstallSoftwareCommand;
import vrts.nbu.admin.policymgmt.dialogs.EditLiveUpdateClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.InstallSoftwareDialog;
import vrts.nbu.admin.policymgmt.dialogs.NewLiveUpdateDialog;
import vrts.nbu.admin.policymgmt.util.ILiveUpdatePoliciesView;
import vrts.shared.admin.CommandOutput;
import java.awt.Dialog;
import java.util.Arrays;
import java.util.List;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.common.AbstractValidationExecuter;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.nbu.admin.icache.telemetry.Telemetry;
import vrts.nbu.admin.policymgmt.command.JobSubTypeCommand;
import vrts.nbu.admin.policymgmt.command.NewClassCommand;
import vrts.nbu.admin.policymgmt.common.ScheduleEditor;
import vrts.nbu.admin.policymgmt.dialogs.NewClassDialog;
import vrts.nbu.admin.policymgmt.util.ScheduleSLPValidator;
import vrts.nbu.admin.policymgmt.wizard.policywiz.BackupPoliciesWizard;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import vrts.nbu.admin.icache.policy.adapter.PolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelScheduleEvent;
import vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.shared.ScheduleObject;
import vrts.shared.admin.ClassAttributeRule;
import java.util.Collections;
import vrts.nbu.admin.policymgmt.common.OracleBackupFilesSelectionDialog;
import vrts.nbu.admin.policymgmt.common.SqlAvailabilityGrpBackupSelectionDialog;
import vrts.nbu.admin.policymgmt.common.SqlBackupFilesSelectionDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditExchangeFileDialog;
import vrts.common.utilities.CommonDialog;
import vrts.nbu.admin.policymgmt.command.AddIncludesCommand;
import vrts.nbu.admin.policymgmt.common.node.model.FileNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.querybuilder.QueryObject;
import vrts.shared.admin.HardwareOSList;
import java.text.ParsePosition;
import java.util.Properties;
import javax.swing.JOptionPane;
import vrts.nbu.admin.icache.misc.FrozenImageAgent;
import vrts.nbu.admin.policymgmt.command.AddDSSUScheduleCommand;
import vrts.nbu.admin.policymgmt.command.ChangeDSSUScheduleCommand;
import vrts.nbu.admin.policymgmt.command.DeleteScheduleCommand;
import vrts.nbu.admin.policymgmt.command.EditDSSUScheduleCommandI;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyParentNode;
import vrts.nbu.admin.policymgmt.dialogs.EditDSSUScheduleDialog;
import vrts.nbu.admin.policymgmt.dialogs.PolicyDialogManager;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleCommitCallback;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditSession;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditorCallback;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.command.ChangeDSSUScheduleWindowCommand;
import vrts.nbu.admin.policymgmt.command.DeleteDSSUScheduleCommand;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditorException;
import vrts.shared.utilities.Interruptible;
import java.util.Hashtable;
import vrts.nbu.admin.icache.policy.PolicyPortal;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyTabPanelNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClientNodeInfoModel;
import java.lang.reflect.Field;
import vrts.nbu.admin.policymgmt.dialogs.AbstractAttributesEditorDialog;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditVMWarePanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.LocalizedConstants;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener;
import vrts.nbu.admin.policymgmt.util.PolicySLPValidator;
import vrts.nbu.admin.utils.ErrorMessageListDialog;
import vrts.shared.utilities.SwingWorker;
import vrts.common.utilities.FeatureToggle;
import vrts.nbu.admin.policymgmt.command.BigdataValidationCommand;
import vrts.nbu.admin.policymgmt.command.ChangeClassAttributesCommand;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.SavePolicyDataListener;
import vrts.nbu.admin.common.AbstractValidator;
import vrts.nbu.admin.common.AdvanceValidationResult;
import javax.swing.JDialog;
import vrts.common.utilities.CommonTextField;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.dialogs.CopyScheduleDialog;
import javax.swing.JComponent;
import javax.swing.JFrame;
import vrts.common.swing.JVDeleteDialog;
import vrts.nbu.JobPriorityDefaultsProvider;
import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.icache.policy.dto.TemplatesList;
import vrts.nbu.admin.policymgmt.command.ClassAttributesCommand;
import vrts.shared.NBUCommandExecutionException;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.StorageUnitSelectionProvider;
import vrts.nbu.admin.VolumePoolFilter;
import vrts.nbu.admin.VolumePoolListFactory;
import vrts.nbu.admin.icache.dataclassification.adapter.DataClassificationEvent;
import vrts.nbu.admin.icache.dataclassification.adapter.DataClassificationModelAdapter;
import vrts.nbu.admin.icache.dataclassification.adapter.IDataClassificationDelegate;
import vrts.nbu.admin.icache.dataclassification.adapter.IDataClassificationModelListener;
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo;
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationIterator;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.IServerGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameListener;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.slp.adapter.SLPDelegate;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.policymgmt.command.DummyConfCommand;
import vrts.nbu.admin.policymgmt.command.ListPolicySnapshotMethodsCommand;
import vrts.nbu.admin.policymgmt.util.VolumePoolListException;
import vrts.nbu.admin.sumgmt2.StorageServiceData;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPool;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceGroupNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.SqlInstanceGroupNodeInfoModel;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.nbu.admin.policymgmt.dialogs.ImpactReportDialog;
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
    public static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(3);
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

    private PolicyAppOptions policyAppOptions = null;

    /**
     * Sets references to the PolicyAppOptions object.
     */
    public void setPolicyAppOptions(PolicyAppOptions pao, UIObject uiObj) {
        this.policyAppOptions = pao;
        if (pao != null) {
            pao.setGlobalOptions(((GlobalOptionsI) uiObj).getGlobalOptions());
        }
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
        LoadWorker worker = new LoadWorker(this, model, scratchModel, subject, argumentSupplier, forceRefresh, isInitialLoad, policyAppOptions != null && policyAppOptions.isShowAutoManagedPolicies(), new MessageLoggerAdapter(model), activeView);
        worker.start();
    }	
	
    /**
     * Populate the specified ClassCollection node in the model with the specified
     * PolicyInfo data.
     */
    public void addAllPolicies( ClassCollection classCollection, BackupPoliciesModel model,
		PolicyInfo[] policies, DefaultPolicyResources policyResources, 
		BackupPoliciesMessageLogger messageLogger )
    {
		
        // The SQL instance list from an earlier call is reused only if that loader exists, ended
        // without a PortalException and cached at least one instance. Otherwise a new loader is
        // built and awaited here, before any policy is processed.
        if ( siLoader != null && siLoader.getPortalException() == null && siLoader.getCachedInstances().size() != 0)
        {
            siLoader.loadInstancesFromCache(false);
        }
        else {

            // refresh is false only when this runs on the AWT event dispatch thread and true on
            // any other thread.
            boolean refresh = true;

            if ( EventQueue.isDispatchThread() ) {
                refresh = false;
            }

            ServerPortal serverPortal = PortalControl.getServerPortal( policyResources.getSubject(), 
                        policyResources.getServerName() );

            // Replacing the field lets the next call reuse this loader's cache if it succeeds.
            this.siLoader = new SqlInstanceLoader( refresh, serverPortal );
            // waitUntilDone blocks the calling thread. On the AWT event dispatch thread this holds
            // up all UI events until the load ends.
            siLoader.waitUntilDone();       /* wait for load finished */
        }

        // Availability groups follow the same rule as SQL instances: reuse a non-empty, error-free
        // cache, or else build a new loader and wait for it.
        if ( sagLoader != null && sagLoader.getPortalException() == null && sagLoader.getCachedAvailabilityGrps().size() != 0) {
            sagLoader.loadAvailabilityGrpFromCache(false);
        } else {
            
            boolean refresh = true;

            if ( EventQueue.isDispatchThread() ) {
                refresh = false;
            }

            ServerPortal serverPortal = PortalControl.getServerPortal( policyResources.getSubject(), policyResources.getServerName() );

            this.sagLoader = new SqlAvailabilityGrpLoader( refresh, serverPortal );
            sagLoader.waitUntilDone();      /* wait for load finished */
        }


		// For each policy, the class node gets its attributes, the schedule collection, the node
		// for its client list type and the file collection, in that order. Schedule and file
		// children are added last.
		for ( int i = 0; i < policies.length; i++ ) 
		{
			PolicyInfo policyInfo = policies[i];
			ClassNode classNode = new ClassNode( policyInfo );
			model.addNode(classCollection, classNode);			
			
			AttributesNode attributesNode = new AttributesNode(policyInfo.getAttributes() );			
			model.addNode(classNode, attributesNode);

			model.changeNode(classNode);

			// init the schedules holder
			ScheduleCollection scheduleCollection = new ScheduleCollection();
			// The schedule collection is attached now but filled only after the file collection is
			// added, at the end of the loop body.
			model.addNode(classNode, scheduleCollection);
			
			// client list type: 0 clients, 1 instances, 2 instance groups, 3 availability groups
			switch ( policyInfo.getAttributes().getClientListType() )
			{
				case 0: 
					ClientCollection clientCollection = new ClientCollection();
					model.addNode(classNode, clientCollection);

					ClientInfo[] clientInfos = policyInfo.getClients();
					for ( int j = 0; j < clientInfos.length; j++ ) 
						model.addNode(clientCollection, new ClientNode( clientInfos[j] ));
						
						// The for loop has no braces, so this break belongs to the switch and ends
						// case 0 after all clients are added.
						break;
				
				case 1:
					// policy type: 4 Oracle, 15 MS SQL Server
					switch (policyInfo.getAttributes().getPolicyType()) {
						case 4 :
							OracleInstanceCollection instanceCollection = new OracleInstanceCollection(); 
							model.addNode(classNode, instanceCollection);

							OracleInstanceInfo[] instanceInfos = policyInfo.getOracleInstances();							
							OracleInstanceInfo[] fullinstances = null;

							// All Oracle instances are fetched only when oiLoader is null or holds
							// no instances. Otherwise the existing oiLoader is passed to the
							// combine step unchanged.
							if (null == oiLoader || null == oiLoader.getAllInstances() || 0 == oiLoader.getAllInstances().size()) {
					            fetchAllOracleInstances(true, policyResources, messageLogger);
							} 
							
							// now combine instance Info fetched from policy and that fetched separately
							fullinstances = OraclePolicyHelper.INSTANCE.getCombinedFullOracleInstanceInfo(instanceInfos, oiLoader);

							// If the combined list is null or empty, the policy keeps its own
							// Oracle instances and the collection node added above stays empty.
							if (null != fullinstances && fullinstances.length > 0) {
								// put back the full Instance into PolicyInfo
								policyInfo.setOracleInstances(fullinstances);
								// Add to Model layer
								for ( int k = 0; k < fullinstances.length; k++ )
									model.addNode(instanceCollection, new OracleInstanceNode( fullinstances[k] ));
							}
							break;

                        // SQL instances are combined with siLoader, which was loaded once at the
                        // top of this method, not per policy.
                        case 15:
							SqlInstanceCollection sqlInstanceCollection = new SqlInstanceCollection();
							model.addNode(classNode, sqlInstanceCollection);
							SqlInstanceInfo[] sqlInstanceInfos = policyInfo.getSqlInstances();							
							SqlInstanceInfo[] fullsqlinstances = null;
							
							// now combine instance Info fetched from policy and that fetched separately
							fullsqlinstances = SqlPolicyHelper.INSTANCE.getCombinedFullSqlInstanceInfo(sqlInstanceInfos, siLoader);
							// If the combined list is null or empty, the policy keeps its own SQL
							// instances and the node added above has no children.
							if (null != fullsqlinstances && fullsqlinstances.length > 0) {
								// put back the full Instance into PolicyInfo
								policyInfo.setSqlInstances(fullsqlinstances);
								// Add to Model layer
								for ( int k = 0; k < fullsqlinstances.length; k++ ) {
									model.addNode(sqlInstanceCollection, new SqlInstanceNode( fullsqlinstances[k] ));
								}
							}
							break;

						// Other policy types with client list type 1 get no instance collection
						// node.
						default:
                            break;
                    }

                    break;

                case 2:
                    switch (policyInfo.getAttributes().getPolicyType()) {
                        /** The instance groups are filled in from the policy's own list; an
                        *   empty Oracle list still gets an empty instance group collection node.
                        */

                        case 4:
                            OracleInstanceGroupCollection oracleInstanceGroupCollection =  new OracleInstanceGroupCollection();
                            OracleInstanceGroupsInfo[] OracleInstanceGroupInfos = policyInfo.getOracleInstanceGroups();
                            // The Oracle instance group collection is added in both branches, so
                            // an Oracle policy of this list type always has one. It is empty when
                            // the policy lists no groups.
                            if (OracleInstanceGroupInfos.length > 0) {
                                model.addNode(classNode, oracleInstanceGroupCollection);

                                // create child node for the collection from the same list
                                for ( int j = 0; j < OracleInstanceGroupInfos.length; j++ ) 
                                    model.addNode(oracleInstanceGroupCollection,  new OracleInstanceGroupNode( OracleInstanceGroupInfos[j] ));      
                            }
							else if (OracleInstanceGroupInfos.length == 0) {
                                model.addNode(classNode, oracleInstanceGroupCollection);
							}

                            break;
							
						case 15:
							SqlInstanceGroupCollection sqlInstanceGroupCollection =  new SqlInstanceGroupCollection();
							SqlInstgrpInfo[] sqlInstanceGroupInfos = policyInfo.getSqlInstanceGroups();
							// The SQL instance group collection is added only when the policy
							// lists at least one group. An empty list leaves the policy without
							// this node.
							if (sqlInstanceGroupInfos.length > 0) {
								model.addNode(classNode, sqlInstanceGroupCollection);

								// create child node for the collection from the same list
								for ( int j = 0; j < sqlInstanceGroupInfos.length; j++ ) {
									model.addNode(sqlInstanceGroupCollection,  new SqlInstanceGroupNode( sqlInstanceGroupInfos[j] ));      
								}
							}
							break;
                        default:
                            break;
                    }
                    break;
				case 3:
					switch (policyInfo.getAttributes().getPolicyType()) {

						case 15:
							SqlAvailabilityGrpCollection sqlagCollection = new SqlAvailabilityGrpCollection();
							// The availability group collection is added before combining, so it
							// exists even when the combined list is null or empty.
							model.addNode(classNode, sqlagCollection);

							SqlAvailabilityGroupInfo[] sqlAgInfos = policyInfo.getSqlAvailabilityGroups();

							// sagLoader was set at the top of this method, so it is never null at
							// this point.
							SqlAvailabilityGroupInfo[] fullsqlag = SqlPolicyHelper.INSTANCE.getCombinedFullSqlAvailabilityGrpInfo(sqlAgInfos, sagLoader);

							if (null != fullsqlag && fullsqlag.length > 0) {
								// put back the full AG into PolicyInfo
								policyInfo.setSqlAvailabilityGroups(fullsqlag);								
								// Add to Model layer
								for ( int k = 0; k < fullsqlag.length; k++ ) {
									model.addNode(sqlagCollection, new SqlAvailabilityGrpNode( fullsqlag[k] ));
								}
							}

							break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }

			// init the files holder
			FileCollection fileCollection = new FileCollection();
			model.addNode(classNode, fileCollection);
			
			// Load up the schedules collection for all policies.
			ScheduleInfo[] scheduleInfos = policyInfo.getSchedules();						
			// getSchedules and getBackupSelections must return non-null arrays. A null array
			// throws NullPointerException and stops the whole loop.
			for ( int j = 0; j < scheduleInfos.length; j++ ) 
				model.addNode(scheduleCollection, new ScheduleNode( scheduleInfos[j] ));

			// Load up the Backup Selections collection
			BackupSelectionInfo[] backupSelectionInfos = policyInfo.getBackupSelections();						
			for ( int j = 0; j < backupSelectionInfos.length; j++ ) 
				model.addNode(fileCollection, new FileNode( backupSelectionInfos[j] ));
						 
		}
		
	}
	
	/** 
	 * Listen on a policy delegate waiting for policy model events that come
	 * in with policy information in them.  Used when loading up new policies
	 * into the model dynamically.
	 */
	static class PolicyLoadingListener extends PolicyModelAdapter
	{
		private IPolicyDelegate policyPortal__;
		private PolicyInfo[] allPolicies__ = null;
		private PortalException portalException__ = null;
		private boolean loadFinished__ = false;

		public PolicyLoadingListener( IPolicyDelegate policyDelegate )
		{
			policyPortal__ = policyDelegate;
		}

		@Override
		public synchronized void modelChanged( PolicyModelEvent e )
		{
			// Policies are stored only when the event type has a bit of 0x18 set. Any other event
			// still ends the wait, with allPolicies__ left null.
			if ( (e.getEventType() & 0x18 ) != 0 )
			{
				allPolicies__ = e.getAllPolicies();
			}

			// The listener removes itself after the first event or exception, so each instance
			// serves exactly one load.
			policyPortal__.removePolicyModelListener( this );						
			loadFinished__ = true;
			// notifyAll wakes every thread waiting on this listener's monitor once loadFinished__
			// is set.
			notifyAll();
		}

		@Override
		public synchronized void portalException( PortalExceptionEvent e )
		{
			PortalException pe = e.getPortalException();
			portalException__ = pe;
			policyPortal__.removePolicyModelListener( this );						
			loadFinished__ = true;
			notifyAll();				
		}

		/**
		 * true once the entire transaction finished, failed or otherwise.
		 */
		public boolean isLoadFinished()
		{
			return loadFinished__;
		}

		/**
		 * returns false if a PortalException was received in the event, 
		 * otherwise returns true.  If the transaction hasn't finished, it returns true.
		 */
		public synchronized boolean isLoadSuccessful()
		{
			// This is also true while the load is still running, so check isLoadFinished first.
			return portalException__ == null;
		}

		public PolicyInfo[] getAllPolicies()
		{
			return allPolicies__;
		}

		public PortalException getPortalException()
		{
			return portalException__;
		}
	}
	
	
	
    /**
     * After policies have been added to the specified ClassCollection node in the
     * scratch model, copy the scratch model into the real model.
     */
    void loadFinished( LoadWorker worker)
    {
        /** load was either finished or interrupted */
    	BackupPoliciesModel targetModel = worker.targetModel;
		BackupPoliciesModel scratchModel = worker.scratchModel;
    	Command lastCommand = worker.lastCommand;
    	DefaultPolicyResources policyResources = worker.policyResources_;
        boolean success;

        // The load counts as failed if no command ran, the command returned non-zero, the worker
        // was interrupted or it caught an exception.
        if ( lastCommand == null || 
            lastCommand.returnCode != 0 || 
            worker.loadInterrupted == true ||
            worker.caughtException != null )
        {
            success = false;

            // Only one cause is logged. Interruption comes before a caught exception, which comes
            // before the command's return code.
            if ( worker.loadInterrupted == true )
            {
                targetModel.notifyLogMessage(0, ST_ConnInt);
            }
           else if ( worker.caughtException != null )
            {
                try
                {
                    // Rethrowing lets the catch clauses pick the logging call by the exception's
                    // type.
                    throw worker.caughtException;
                }
				catch ( PortalException pex )
				{
					targetModel.notifyLogPortalException( pex );
				}
				catch ( CommandOutputException coe )
				{
					coe.printStackTrace();
					targetModel.notifyLogMessage( 0, coe.toString() );
				}
				catch ( Throwable throwable )
				{
					targetModel.notifyLogThrowable( throwable );
				}
			}
            else if ( lastCommand != null )
            {
                if (lastCommand.returnCode == 37
                        || lastCommand.returnCode == 46) {

                    /**
                     * Can't connect to the server, or a socket exception
                     * occurred.
                     */

                    /** get the name of the current master. */
                    String loginServerName = AuthenticationUtil.getLoginHostName(worker.subject);

                    targetModel.notifyLogMessage(0, SharedUtil.format(FMT_SERVER_UNREACHABLE,
                            new String[]{worker.serverName, loginServerName}));
                }
                else
                {
            		// A non-negative return code is wrapped in a PortalException with the
            		// command's error text. A negative one logs the error text alone.
            		if( lastCommand.returnCode >= 0 )
            		{
            			PortalException ex = new PortalException( lastCommand.returnCode, 
            				lastCommand.commandErrorMessage );
            			targetModel.notifyLogPortalException( ex );
            		}
            		else
            		{
            			targetModel.notifyLogMessage( 0, lastCommand.commandErrorMessage );
            		}
                }
            }
        }
        else
        {
            success = true;
        }

		// Returning here skips the load flags, the listener registration and all notifications.
		if ( targetModel == null ) {
			System.out.println ( "BackupPoliciesManager.java -> ERROR: TargetModel is null." );
			return;
		}
		// state 4 is left alone; otherwise 2 = load succeeded, 3 = load failed
		if ( targetModel.getModelState() != 4 )
		{
			int newModelState = success ? 2
							    		:  3;

			targetModel.setModelState( newModelState );
		}

		/**
		 * Mark the root node as loaded.
		 */
		ClassCollection classCollection = worker.scratchModel.getRootNode();
		// The scratch root is marked, and it becomes the target's root below, so the loaded flag
		// carries over.
		classCollection.setLoaded(success);

		if ( policyResources != null )
			policyResources.setModelLoaded(success);

        if ( Debug.doDebug(16) )
            debugPrintln(16, "loadFinished(ClassCollection, BackupPoliciesView): returning " + success );

        /**
		 * listen for changes made to the policies on the connected server.
		 */
		IPolicyDelegate policyDelegate = 
		PortalControl.getServerPortal( worker.subject, worker.serverName ).getPolicyDelegate();
		PolicyModelPortalListener portalListener = targetModel.getPortalListener();
		// The same portal listener is registered for policy, schedule, client, backup selection,
		// instance, instance group and availability group changes.
		policyDelegate.addPolicyModelListener( portalListener );
									
		policyDelegate.addPolicyModelScheduleListener( portalListener );
		policyDelegate.addPolicyModelClientListener( portalListener );
		policyDelegate.addPolicyModelBkupSelListener( portalListener );
		policyDelegate.addPolicyModelInstanceListener( portalListener );
		policyDelegate.addPolicyModelInstanceGroupListener( portalListener );
		policyDelegate.addPolicyModelAvailabilityGrpListener( portalListener );
	
		// Adjusting is turned off before the root is swapped and the structure change fires.
		scratchModel.setModelAdjusting( false );

		// When scratch and target are the same model, the root is already in place.
		if (scratchModel != targetModel)
			targetModel.setRootNode( classCollection );

		targetModel.fireNodeStructureChanged( classCollection );

		if ( policyResources != null )
			policyResources.setPolicyModel( targetModel );

        targetModel.setPolicyResources( policyResources );
        classCollection.setPolicyResources(policyResources);

        // Interruption is reported ahead of failure, even though an interrupted load also has
        // success false.
        if ( worker.loadInterrupted == true )
        {
    		targetModel.notifyOperationInterrupted();
    	}
        else if ( !success )
	    {
	    		targetModel.notifyOperationFailed();
	    }
        else
        {
    		targetModel.notifyOperationSucceeded();
	    }
	}
 
	
	
	/**
	 * Load the DSSU schedules into the given model in a worker thread, unless
	 * a load is already in progress.
	 */
	public void loadDSSUSchedules( DSSUScheduleModel model, Subject subject, ServerPortal serverPortal, BackupPoliciesModelCallback modelCallback )
	{
		/**
		 * Establish the specified callback to listen for the model event fired
		 * by the loader.
		 */
		model.addCallback( new ModelCallbackAdapter( modelCallback, model ) );
		
		// state 1: load in progress
		if ( model.getModelState() == 1 )
		{
			/**
			 * There's another load in progress, do nothing.
			 */
		}
		else
		{
			// State 1 is set before the worker starts, so a second call during this load adds its
			// callback and does nothing else.
			model.setModelState( 1 );

			model.setModelAdjusting( true );

			// Rebuild this model in a worker thread.
			loadDSSUSchedulesInBackground( model, subject, serverPortal );			
		}
	}

	/**
	 * Re-load the DSSU schedules.  Similar to loadDSSUSchedules except that
	 * the old schedules are removed first.
	 */
	public void refreshDSSUSchedules( 	DSSUScheduleModel model, Subject subject, ServerPortal serverPortal,
										BackupPoliciesModelCallback modelCallback )
	{
		/**
		 * Establish the specified callback to listen for the model event fired
		 * by the loader.
		 */
		model.addCallback( modelCallback );
		
		// Unlike loadDSSUSchedules, the callback is added without a ModelCallbackAdapter wrapper.
		// It is added even when a load is already in progress.
		if ( model.getModelState() == 1 )
		{
			/**
			 * There's another load in progress, do nothing.
			 */
		}
		else
		{
			// The old schedules are removed only when no load is running, so an active load's
			// nodes are never removed.
			model.setModelState( 1 );

			model.setModelAdjusting( true );

			// Nuke the old DSSU schedules
			model.removeDSSUSchedules();	

			// Rebuild this model in a worker thread.
			loadDSSUSchedulesInBackground( model, subject, serverPortal );			
		}	
	}
	
	
	/**
	 * Load the specified DSSU schedule model in a worker thread.
	 */
	private void loadDSSUSchedulesInBackground( DSSUScheduleModel model, Subject subject, ServerPortal serverPortal )
	{
		if ( Debug.doDebug( 16 ) )
			debugPrintln( 16, "loadDSSUSchedulesInBackground(DSSUScheduleModel, Subject)" );

		DSSUWorker worker = new DSSUWorker( this, model, subject, serverPortal );
		worker.start();
	}

	
	/**
	 * After the DSSU schedules have been loaded, update the model state,
	 * log any error and notify the model's listeners.
	 */
	void dssuScheduleLoadFinished( DSSUWorker worker )
	{
		DSSUScheduleModel model = worker.model;
		DefaultPolicyResources policyResources = worker.policyResources_;
		boolean success = worker.success;

		// With a null model nothing is updated and no callback is notified.
		if ( model != null )
		{		
			// State 4 is left as is, the same as in loadFinished. Otherwise 2 means success and 3
			// means failure.
			if ( model.getModelState() != 4 )
			{
				int newModelState = success ? 2
											: 3;

				model.setModelState( newModelState );
			}

			/**
			 * Mark the root node as loaded.
			 */
			final ClassCollection classCollection = model.getRootNode();
			classCollection.setLoaded( success );

			// worker.policyResources_ must be non-null here. Unlike loadFinished, there is no null
			// check.
			policyResources.setModelLoaded( success );

			if ( Debug.doDebug( 16 ) )
				debugPrintln( 16, "dssuLoadFinished(DSSUWorker): returning " + success );

			if ( worker.caughtException != null )
			{
				try
				{
					throw worker.caughtException;
				}
				catch ( PortalException pex )
				{
					model.notifyLogPortalException( pex );
				}
				catch ( Throwable throwable )
				{
					model.notifyLogThrowable( throwable );
				}
			}


			// Adjusting is turned off before the structure change fires.
			model.setModelAdjusting( false );

			model.fireNodeStructureChanged( classCollection );			


			// Interruption is reported ahead of failure or success.
			if ( worker.loadInterrupted == true )
				model.notifyOperationInterrupted();
			else if ( !success )
				model.notifyOperationFailed();
			else
				model.notifyOperationSucceeded();
		}
	}


	void addDSSUSchedules( DSSUScheduleModel model, ListDSSUSchedulesCommand command )
	{
		// New DSSU schedule nodes go into the model's existing DSSU schedule collection, with log
		// messages routed to the model.
		ScheduleCollection scheduleCollection = model.findDSSUScheduleCollection();
		
		addDSSUNodesToCollection( command, scheduleCollection, new MessageLoggerAdapter( model ) );
	}
	
	/** 
	 * Add all of the server composite nodes to the model, where all the
	 * children of a composite node define global defaults for policies
	 * of a given policy type.
	 */
	void addServerCompositeNodes( ClassCollection classCollection, BackupPoliciesModel model, String serverName )
	{
		// Server Default Attributes
		CompositeNode serverComposite = new ServerCompositeCollection( serverName );
		// The composite node holds the server defaults that policies of a given type inherit. Its
		// children are added in a fixed order under it.
		model.addNode(classCollection, serverComposite);
		
		CompositeNode serverAttributes = new ServerAttributesCollection( serverName );
		model.addNode(serverComposite, serverAttributes);
		
		// Server Default Schedules
		CompositeNode serverSchedules = new ServerScheduleCollection();
		model.addNode(serverComposite, serverSchedules);

		// Server Default Clients
		CompositeNode serverClients = new ServerClientCollection();
		model.addNode(serverComposite, serverClients);

		// Server Default Files/Backup Selections
		CompositeNode serverFiles = new ServerFileCollection();
		model.addNode(serverComposite, serverFiles);

		// Server Default Oracle Instances/BackupSelections
		CompositeNode oracleInstances = new ServerOracleInstanceCollection();
		model.addNode(serverComposite, oracleInstances);

		//Server Default Oracle Instance Group/BackupSelections
		CompositeNode oracleInstanceGrp = new ServerOracleInstanceGroupCollection();
		model.addNode(serverComposite, oracleInstanceGrp);

		// Server Default Sql Instances/BackupSelections
		CompositeNode sqlInstances = new ServerSqlInstanceCollection();
		model.addNode(serverComposite, sqlInstances);

		// Server Default Sql Instance Group/BackupSelections
		CompositeNode sqlInstanceGrp = new ServerSqlInstanceGroupCollection();
		model.addNode(serverComposite, sqlInstanceGrp);

		//Server Default Sql Availability Grp/BackupSelections
		if (NbjConfig.getInstance().enableSQLAG()) {
			// Server Default SQL Availability Grp node creation only if it is enabled
			CompositeNode sqlAvailabilityGrp = new ServerSqlAvailabilityGrpCollection();
			model.addNode(serverComposite, sqlAvailabilityGrp);
		}

	}


	/**
	 * Convenience method delegates to BackupPolicyNode method.
	 */
	@Override
	public void manualBackupNode( ClassCollection node, BackupPoliciesView activeView )
	{
		/**
		 * Don't allow the manual backup to happen on a node whose model
		 * has no policies loaded.
		 */
	 	DefaultPolicyResources policyResources = (DefaultPolicyResources)node.getPolicyResources();
		// The node's policy resources must be a DefaultPolicyResources, or the cast throws
		// ClassCastException. If the model is not loaded, the call does nothing and reports
		// nothing. The cast to BackupPolicyNode selects the other overload; calling with the
		// ClassCollection type would recurse into this method.
		if ( policyResources.isModelLoaded() )
			manualBackupNode( (BackupPolicyNode)node, activeView );
	}

    // Methods for each operation supported
    private InputTextDialog createManualBackupInputTextDailog(Frame parentFrame,
            String serverName, ClassCollection classCollection) {
        String[] labels = new String[] { CLASS_TO_BACKUP, SERVER_LABEL };

        InputTextDialog manualBackupInputTextDialog = new InputTextDialog(
                parentFrame, MANUAL_BACKUP_TITLE, labels, true);
        // Field 1 holds the server name. It is filled in and made read-only, so only the class
        // name in field 0 can be edited.
        manualBackupInputTextDialog.setInputText(serverName, 1);
        manualBackupInputTextDialog.getTextField(1).setEditable(false);
        // Validators are added in this order: blank input, then embedded spaces, then a class name
        // not found in the collection.
        manualBackupInputTextDialog.addValidator(nullInputValidator,
                BLANK_CLASS_NAME_MSG);
        manualBackupInputTextDialog.addValidator(spacesInInputValidator,
                SPACES_IN_CLASS_NAME_MSG);
        unknownClassNameValidator.classCollection = classCollection;
        manualBackupInputTextDialog.addValidator(unknownClassNameValidator,
                UNKNOWN_CLASS_NAME_MSG);

        manualBackupInputTextDialog.setVisible(true);

        return manualBackupInputTextDialog;
    }

    @Override
	public void manualBackupNode(BackupPolicyNode node,
            BackupPoliciesView activeView) {
        // A node inside a class is backed up directly. The class-name prompt appears only for
        // nodes with no class.
        ClassNode classNode = node.getClassNode();

        if (classNode != null) {
            manualBackupNode(classNode, activeView);
        } else {
            DefaultPolicyResources policyResources = (DefaultPolicyResources) node
                    .getPolicyResources();
            InputTextDialog manualBackupInputTextDialog = createManualBackupInputTextDailog(
                    activeView.getFrame(), policyResources.getServerName(),
                    node.getClassCollection());

            // A result of 0 means the prompt was accepted. The name is trimmed before lookup, and
            // the dialog is disposed on every path.
            if (manualBackupInputTextDialog.getResult() == 0) {
                String nodeName = manualBackupInputTextDialog.getInputText()
                        .trim();

                if (Debug.doDebug(16)) {
                    debugPrintln(16, "manualBackupNode(): class to backup: " + nodeName);
                }
                
                classNode = node.getClassCollection().findClass(nodeName);

                if (classNode != null) {
                    manualBackupNode(classNode, activeView);
                } else {
                    String[] args = new String[] { nodeName };
                    ErrorDisplayUtil.showErrorMessage(activeView, format(CLASS_NOT_FOUND_MSG, args));
                }
            }

            manualBackupInputTextDialog.dispose();
        }
    }

    @Override
	public void manualBackupNode(final ClassNode node,
            final BackupPolicyNode[] nodes, final BackupPoliciesView activeView) {
        int selButtonIndex = -1;
        final Window parentWindow = activeView.getParentWindow(); 

        // Button 0 runs every backup without the per-policy dialog, after one notice. Button 1
        // shows the dialog for each policy. Any other choice does nothing.
        selButtonIndex = AttentionDialog.showYesNoCancelDialog(parentWindow,
                MULTIPLE_MANUAL_BACKUP_QUESTION, DIALOG_TITLE,
                0, 0);

        if (selButtonIndex == 0
                || selButtonIndex == 1) {
            final boolean showManBuDialog;
            
            if (selButtonIndex == 1) {
                showManBuDialog = true; 
            } else {
                showManBuDialog = false;
                AttentionDialog.showMessageDialog(parentWindow,
                        MANUAL_BACKUP_AM_MSG);
            }

            final int numNodes = nodes.length;
            // The window and its screen position are captured once, before the worker starts, and
            // reused for every node.
            final Point parentLoc = parentWindow.getLocationOnScreen();
        
			javax.swing.SwingWorker<Void, Void> worker = new javax.swing.SwingWorker<Void, Void>() {

				/**
				 * Runs the manual backups on a worker thread
				 */
				@Override
				protected Void doInBackground() throws Exception {
					
					for (int i = 0; i < numNodes; i++) {
						// Every element must be a ClassNode or the cast fails. Vault policies
						// never get the dialog, even when button 1 was chosen.
						BackupPoliciesManager.this.manualBackupNode((ClassNode) nodes[i], activeView,
								showManBuDialog && !isVaultPolicyType((ClassNode) nodes[i]), parentWindow, parentLoc, null);
					}
					return null;
				}
			};
			
			worker.execute();
        }
    }

    @Override
	public void manualBackupNode(ClassNode node, BackupPoliciesView activeView) {
        
    	Window parentWindow = activeView.getParentWindow();
    	Point parentLoc = parentWindow.getLocationOnScreen();
    	
    	manualBackupNode(node, activeView, !isVaultPolicyType(node), parentWindow,
                parentLoc, null);
    }

    private ManualBackupDialog createManualBackupDialog(final ClassNode node,
            final BackupPoliciesView activeView, int clientListType,
            String[] clients) {
        final ManualBackupDialog manualBackupDialog = BackupPolicyManagerHelper.INSTANCE
                .createManualBackupDialog(node, activeView, clientListType,
                        clients);

        // The client array is captured for the listener. The listener passes itself so
        // processManualBackupResults can detach it when the dialog closes.
        final String[] tClients = clients;

        manualBackupDialog.addActionListener(new ButtonAdapter() {
            @Override
            public void buttonClicked(ActionEvent e) {
                processManualBackupResults(manualBackupDialog, node, tClients,
                        this, activeView);
            }
        });

        return manualBackupDialog;
    }

	public void manualBackupNode(final ClassNode node,
            final BackupPoliciesView activeView, boolean showMBuDialog,
            Window parentWin, Point parentLoc, WindowPositioner winPos) {
    	
        String[] schedules = ((ClassNode) node)
                .getSchedules().getAutomaticBackupScheduleNames();
        ClientInfo [] instances = null;
        PolicyInfo policy = null;

        // A manual backup needs at least one automatic schedule. Otherwise only a message is
        // logged.
        if (schedules.length > 0) {
            FileCollection backupSelection = (((ClassNode) node)
                    .getFiles());
            String msgPart = INSTANCES_ST;

            // An empty backup selection is rejected unless the class type is 35.
            if (backupSelection.getSize() <= 0
                    && ((ClassNode) node).getClassType() != 35) {
                String[] args = new String[] { node.getNodeString(),
                        MANUAL_BACKUP_NO_BACKUP_FILES_MSG };
                logMessage(activeView, 0, format(
                        MANUAL_BACKUP_UNABLE_TO_DO_MSG, args));
            } else {
                int clientListType = (((ClassNode) node)
                        .getAttributes().getClientListType());
                String[] clients = null;
                int policy_type=((ClassNode) node)
                .getAttributes().getClassType();

                // Client list type 0 uses client names, 1 uses instances and 2 uses instance
                // groups. Types 1 and 2 fill the list only for policy types 4 and 15. Any other
                // type leaves clients null, which ends in the no-clients message.
                if (clientListType == 0) {
                    clients = (((ClassNode) node).getClients())
                            .getClientNames();
                    // The no-clients message names instances unless the list is of plain clients.
                    msgPart = CLIENTS_ST;
                } else if (clientListType == 1) {
                    if(policy_type == 4) {
                        clients = (((ClassNode) node)
                                .getOracleInstances()).getInstanceNames();
                    } else if (policy_type == 15) {
                        clients = (((ClassNode) node)
                                .getSqlInstances()).getInstanceNames();
                    }
                } else if (clientListType == 2) {
                    if(policy_type == 4) {
                        clients = (((ClassNode) node)
                                .getOracleInstanceGroups()).getInstanceGroupNames();
                    } else if (policy_type == 15) {
                        clients = (((ClassNode) node)
                                .getSqlInstanceGroups()).getInstanceGroupNames();
                    }
                }

                AttributesNode attributes = ((ClassNode) node)
                        .getAttributes();

                DefaultPolicyResources policyResources = (DefaultPolicyResources) ((ClassNode) node)
                        .getPolicyResources();
                
                try {
    				// The effective date is checked before the client list. A future date, or a
    				// failure to reach the host or portal, stops the backup with a logged message.
    				if (!validateEffectiveDate(activeView, node,	policyResources)) return;
    			} catch (UnknownHostException | PortalException e) {
    				e.printStackTrace();
    				 logMessage(activeView, 0, format(
                             MANUAL_BACKUP_SERVER_EXCEPTION_MSG, new String[] {
                                     node.getNodeString(), e.getLocalizedMessage() }));
    				 return;
    			}

                // The backup proceeds only with a non-null list that is non-empty, or when the
                // attributes say clients are not required.
                if (clients != null
                        && (clients.length > 0 || !attributes
                                .areClientsRequiredForManualBackup())) {
                	// Instance groups are expanded on the server into their member instances. The
                	// clients array is rebuilt with one slot per instance.
                	if (clientListType == 2) {
                		IPolicyPortal policyDelegate;
                		policyDelegate = getPolicyPortal(policyResources);
                		policy = ((ClassNodeInfoModel) node.getModel()).getInfo();
                		if (Debug.doDebug(16)) {
                            debugPrintln(16, "manualBackupNode: node Policy name: " + node.getPolicyName());
                        }
                		try {
                			instances = policyDelegate.getInstancesInGroup(policy);
                		}
                		catch (PortalException pe) {
                			logMessage(activeView, 0, pe.getLocalizedMessage());
                			return;
                		}
               
                		clients = new String[instances.length];
                		Vector<String> uniqInstances = new Vector<String>();
                		
                		for (int i = 0; i < instances.length; i++) {
                			if(policy_type==15) { 
                				// The SQL entry is a composite display string, ":<instance
                				// label>:<instance>:<database label>:<database>:<client
                				// label>:<client>". The pattern built at line 473 parses this
                				// format back, so the two must change together.
                				clients[i] = ":"+LocalizedString.SQL_INSTANCE_NAME+":"					//$NON-NLS-1$
                						+ Util.ncfPercentDecode(instances[i] .getHardware())+":"		//$NON-NLS-1$
                						+ LocalizedString.SQL_DATABASE_NAME+":"							//$NON-NLS-1$
                						+ Util.ncfPercentDecode(instances[i] .getOS())+":"	  			//$NON-NLS-1$
                						+ LocalizedString.SQL_CLIENT_NAME+":"							//$NON-NLS-1$
                						+ Util.ncfPercentDecode(instances[i] .getClientName());
                			} else {
                				// Other types use "<hardware> <client>". A repeated pair leaves
                				// its clients slot null, so the array can hold nulls after this
                				// loop.
                				if ( !(uniqInstances.contains(instances[i]
                						.getHardware() + " " + instances[i]
                								.getClientName()))) {
                      					uniqInstances.add(instances[i].getHardware()
                        					+ " "+ instances[i].getClientName());
                      					clients[i] = instances[i].getHardware()
                        					+ " " + instances[i].getClientName();
                       				}
                			}
                      }
                	}

                    if (attributes.getActive()) {

                        // Without the dialog, a single command runs with no schedule or host
                        // named.
                        if (showMBuDialog) {

                            ManualBackupDialog manualBackupDialog = createManualBackupDialog(
                                    node, activeView, clientListType, clients);

                            // winPos is only tested for null here. Any non-null value leaves the
                            // dialog where it was created.
                            if (winPos == null) {
                                manualBackupDialog
                                        .setLocationRelativeTo(parentWin);
                            }

                            manualBackupDialog.setVisible(true);
                        } else {
                            processManualBackupResults(node, activeView);
                        }
                    } else {
                        String[] args = new String[] { node.getNodeString(),
                                MANUAL_BACKUP_CLASS_INACTIVE_MSG };
                        logMessage(activeView, 0, format(
                                MANUAL_BACKUP_UNABLE_TO_DO_MSG, args));
                    }
                } else {
                    String[] args = new String[] {
                            node.getNodeString(),
                            format(MANUAL_BACKUP_NO_CLIENTS_IN_CLASS_MSG,
                                    msgPart) };
                    logMessage(activeView, 0, format(
                            MANUAL_BACKUP_UNABLE_TO_DO_MSG, args));
                }
            }
        } else {
            String[] args = new String[] { node.getNodeString(),
                    MANUAL_BACKUP_NO_AUTOMATIC_SCHEDULES_IN_CLASS_MSG };
            logMessage(activeView, 0, format(
                    MANUAL_BACKUP_UNABLE_TO_DO_MSG, args));
        }
    }

	private boolean validateEffectiveDate(final BackupPoliciesView activeView, final ClassNode node,
			DefaultPolicyResources policyResources) throws UnknownHostException, PortalException {

		String localHostname = InetAddress.getLocalHost().getCanonicalHostName();
		InetAddress ip = InetAddress.getLocalHost();
		String serverName = policyResources.getServerName();

		Date effectiveDate = ((ClassNode) node).getAttributes().getEffectiveDate();

		// The server counts as local when its name resolves to the same host, or when it equals
		// this host's address string. Only a remote server is asked for its clock.
		if ((!HostnameValidator.isSameHost(localHostname, serverName))&&(!ip.getHostAddress().equals(serverName))) {
			IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
			long serverDt = policyDelegate.getServerDate();
			Date serverDate = new Date(serverDt);

			// Dates equal to the server time pass. Only an effective date strictly after it is
			// rejected.
			if (effectiveDate.compareTo(serverDate) > 0) {
				displayErrMsg(activeView, node, effectiveDate, serverDate);
				return false;
			}
		}
		else {
			Date serverDate = new Date();
			if (effectiveDate.compareTo(serverDate) > 0) {
				displayErrMsg(activeView, node, effectiveDate, serverDate);
				return false;
			}
		}
		return true;
	}

	private void displayErrMsg(BackupPoliciesView activeView, ClassNode node, Date effectiveDate, Date serverDate) {
		String[] argsForEffectiveDate = { effectiveDate.toString(), serverDate.toString() };
		String incorrectMsg = SharedUtil.format(INCORRECT_EFFECTIVE_DATE_MSG, argsForEffectiveDate);
		String[] args = new String[] { node.getNodeString(), incorrectMsg };
		logMessage(activeView, 0, format( MANUAL_BACKUP_UNABLE_TO_DO_MSG, args));
	}

    private void processManualBackupResults(ClassNode node,
            BackupPoliciesView activeView) {
        ManualBackupCommand command = new ManualBackupCommand();
        DefaultPolicyResources policyResources = (DefaultPolicyResources) node
                .getPolicyResources();

        command.className = node.getNodeString();
        command.serverName = policyResources.getServerName();
        // A null schedule and host are sent, so the command names only the class and the server.
        command.scheduleName = null;
        command.hostName = null;

        try {
            command.execCommand(activeView.getUIArgumentSupplier()
                    .getSubject(), true);

            // A non-zero return code is logged together with the command's error text. A
            // ServerException is logged and not rethrown.
            if (command.returnCode != 0) {
                String[] args = new String[] { node.getNodeString(),
                        String.valueOf(command.returnCode),
                        command.commandErrorMessage };
                logMessage(activeView, 0, format(
                        MANUAL_BACKUP_FAILED_MSG, args));
            }
        } catch (ServerException ex) {
            logMessage(
                    activeView,
                    0,
                    format(MANUAL_BACKUP_SERVER_EXCEPTION_MSG, new String[] {
                            node.getNodeString(), ex.getErrorMsg() }));
        }
    }

    private void processManualBackupResults(
            ManualBackupDialog manualBackupDialog, ClassNode node,
            String[] clients, ActionListener listener,
            BackupPoliciesView activeView) {
        int result = manualBackupDialog.getResult();
        int clientListType = manualBackupDialog.getClientListType();
        int policy_type = node.getAttributes().getClassType();

        if (result == 0) {
            ManualBackupCommand command = new ManualBackupCommand();
            DefaultPolicyResources policyResources = (DefaultPolicyResources) node
                    .getPolicyResources();
            command.className = node.getNodeString();
            command.scheduleName = (String) manualBackupDialog
                    .getSelectedSchedule();
            command.serverName = policyResources.getServerName();
            command.policyType = node.getAttributes().getClassType();

            // An empty schedule selection is normalised to null, the same value used when no
            // schedule is chosen.
            if (command.scheduleName != null
                    && command.scheduleName.length() == 0) {
                command.scheduleName = null;
            }

            int successCount = 0;
            Object[] selectedClients = manualBackupDialog.getSelectedClients();
            
            boolean filterDuplicateInstances = false;
            String[] instanceNames = null;
            String[] databaseNames = null;

            // Selecting no clients and selecting all of them are treated alike. One command runs
            // with null host, instance and database. The length comparison counts null duplicate
            // slots in clients too.
            if (selectedClients.length == 0
                    || selectedClients.length == clients.length) {
                selectedClients = new Object[1];
                selectedClients[0] = null;
                if (clientListType != 0) {
                    instanceNames = new String[1];
                    instanceNames[0] = null;
                    databaseNames = new String[1];
                    databaseNames[0] = null;
                }
            }
            else if(clientListType != 0 && policy_type==15) {
                instanceNames = new String[selectedClients.length];
            	String[] clientNames = new String[selectedClients.length];
            	databaseNames = new String[selectedClients.length];
            	
            	// The static builder is cleared before reuse so earlier pattern text does not
            	// accumulate. Because matches() requires the whole string, groups 1 to 3 are the
            	// instance, database and client from the format built at line 302.
            	String regx = SQLregx.delete(0, SQLregx.length()).append(":"+LocalizedString.SQL_INSTANCE_NAME+":(.+?):"+LocalizedString.SQL_DATABASE_NAME+":(.+?):"+LocalizedString.SQL_CLIENT_NAME+":(.+?)").toString();
            	Pattern patternstring = Pattern.compile(regx);
            	

        		for (int i = 0; i < selectedClients.length; i++) {
        		String text = selectedClients[i].toString();
        		Matcher matchstring = patternstring.matcher(text);
			
        			// The break makes this act as a single test. A non-matching entry leaves all
        			// three slots null.
        			while (matchstring.matches()) {
        			instanceNames[i] = matchstring.group(1);
        			databaseNames[i] = matchstring.group(2);
        			clientNames[i] = matchstring.group(3);
        			break;
        			}
        		}
       		selectedClients = clientNames;
       		} 
            else if (clientListType != 0) {
            	filterDuplicateInstances = true;
            	instanceNames = new String[selectedClients.length];
            	String[] tempClientHostNamesArray = new String[selectedClients.length];
            	String tempString = null;
            	String SPACE = " ";
            	int spaceIndex = -1;
            	Vector<String> uniqInstances = new Vector<String>();
            	for (int i = 0; i < selectedClients.length; i++) {
            		tempString = (String)selectedClients[i];   
            		// Entries are split at the first space: the text before it is the instance and
            		// the text after it is the host. For example, "inst1 hostA" gives "inst1" and
            		// "hostA".
            		spaceIndex = tempString.indexOf(SPACE); 
            		// An entry without a space, or a repeated entry, keeps both slots null. The
            		// loop at line 520 then skips it.
            		if (spaceIndex >= 0) {
            			if (!(uniqInstances.contains(tempString))) {
                      		uniqInstances.add(tempString);
                      		instanceNames[i] = tempString.substring(0, spaceIndex);
                      		tempClientHostNamesArray[i] = tempString.substring(spaceIndex + 1, tempString.length());
                   		}
                   		else {
                   			//We set the entries to be null entries for duplicate instances and it will not be backed up in later code
                   			instanceNames[i] = null;
                   			tempClientHostNamesArray[i] = null;
                   		}
            		}
            	} // for
            	selectedClients = tempClientHostNamesArray;
            }

            // The wait cursor stays on while the commands run one after another. It is restored
            // after the loop.
            Cursor saveDialogCursor = manualBackupDialog.getCursor();
            manualBackupDialog.setCursor(WAIT_CURSOR);

            for (int i = 0; i < selectedClients.length; i++) {

            	// for instance groups, we might some null entries for name 
            	// or instance name for duplicate instances. We need to skip them.
            	if (filterDuplicateInstances && ((selectedClients[i] == null) || (instanceNames[i] == null))) {
            		continue;
            	}
                // The same command object is reused for every client. Only the fields set in this
                // iteration change; the class, schedule, server and policy type stay fixed.
                command.hostName = (String) selectedClients[i];

                if (clientListType != 0) {
                	if (policy_type==15){
                    	command.instanceName = instanceNames[i];
                        command.databaseName = databaseNames[i];	
                	} else {
                		command.instanceName = instanceNames[i];
                	}
                    command.clientListType = clientListType;
                }

                try {
                    command.execCommand(activeView.getUIArgumentSupplier()
                            .getSubject(), true);

                    if (command.returnCode == 0) {
                        ++successCount;
                    } else {
                        String[] args = new String[] { node.getNodeString(),
                                String.valueOf(command.returnCode),
                                command.commandErrorMessage };
                        logMessage(activeView, 0, format(
                                MANUAL_BACKUP_FAILED_MSG, args));
                    }
                } catch (ServerException ex) {
                    logMessage(
                            activeView,
                            0,
                            format(MANUAL_BACKUP_SERVER_EXCEPTION_MSG,
                                    new String[] { node.getNodeString(),
                                            ex.getErrorMsg() }));
                }
            }

            manualBackupDialog.setCursor(saveDialogCursor);
        } else if( result == 2 ) {
           showHelp(manualBackupDialog.getHelpID(), manualBackupDialog);
        }

        
        // Result 2 is Help, which leaves the dialog open. Any other result, including cancel,
        // detaches the listener and disposes the dialog.
        if(result != 2 ) {
            dismissDialog(manualBackupDialog, listener);
            manualBackupDialog.dispose();
        }
    }

    /**
     * Check to see if this is a Vault policy type
     * @param node ClassNode
     * @return true if Vault policy, false if not a policy, or not Vault Policy
     */
    private boolean isVaultPolicyType(ClassNode node) {
        // A null node is not a policy, so it is never treated as Vault.
        if(node == null) {
            // this is not a policy
            return false;
        } else {
            return (node.getClassType() == 30);
        }
    }
    
    @Override
	public void activateNode(BackupPolicyNode node,
            BackupPoliciesView activeView) {
        // Plain nodes do not support activation, so the call is only logged.
        debugPrintln(16, "activateNode() called. Node doesn't support the operation: " //$NON-NLS-1$
                + node.getClass().getName());
    }

    @Override
	public void activateNode(ClassNode node, BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "activateNode(ClassNode)");
        }

        AttributesNode attributes = node.getAttributes();

        // A class without attributes is silently left unchanged.
        if (attributes != null) {
            activateNode(attributes, activeView);
        }
    }

    /**
     * Activate an array of Class nodes
     * @param nodes
     * @param activeView
     */
    @Override
	public void activateNode(BackupPolicyNode[] nodes, BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "activateNode(ClassNode)");
        }

        Window parentWindow = activeView.getParentWindow();
        // The wait cursor is set before the in-progress check, so it is applied even when a batch
        // is already running.
        parentWindow.setCursor(WAIT_CURSOR);
        if (!activeInProcess) {
            synchronized(activateLock) {
            	activeThreadCount = 0;
                activeInProcess = true;
                // Only inactive nodes with attributes are dispatched. The same total is handed to
                // every background worker.
                int totalNodes = getActualNodeCntToActivate(nodes);
                for (int i = 0; i < nodes.length; i++) {
                    AttributesNode attributes = nodes[i].getAttributes();
                    if (attributes != null && !(attributes.getActive())) {
                         ActivateDeactivateProcessInBackgrnd activeProcess = new  ActivateDeactivateProcessInBackgrnd(this, attributes, activeView, true, totalNodes); 
                         activeProcess.execute();
                    }
                }
            }
        }
    }
    
    /**
     * This must use the same test as the dispatch loop at line 628, or the total passed to the
     * workers will not match the number started.
     */
    private int getActualNodeCntToActivate(BackupPolicyNode[] nodes){
    	int count = 0;
    	for(int i = 0; i < nodes.length;i++){
    		AttributesNode attributes = nodes[i].getAttributes();
    		if((attributes != null) && !(attributes.getActive())){
    			count++;
    		}
    	}
    	return count;
    }
    /**
     * Counts nodes that have attributes and are active, the mirror of the activation count.
     */
    private int getActualNodeCntToDeactivate(BackupPolicyNode[] nodes){
    	int count = 0;
    	for(int i = 0; i < nodes.length;i++){
    		AttributesNode attributes = nodes[i].getAttributes();
    		if((attributes != null) && (attributes.getActive())){
    			count++;
    		}
    	}
    	return count;
    }
    

    @Override
	public void activateNode(AttributesNode node, BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "activateNode(AttributesNode)");
        }

        // true selects activation on the attributes node.
        execClassActDeact(node, true, activeView);
    }

    // -----------------------------------------------------------------------
    /**
     * Deactivation is not supported for a generic node; only logs the call.
     * @param policyNode the node the operation was requested for
     */
    @Override
    public void deactivateNode (
        BackupPolicyNode policyNode,
        BackupPoliciesView activeView ) {
        debugPrintln(16,
		     "deactivateNode() called. Node doesn't support the operation: " +
		     policyNode.getClass().getName());
        return;
    }

    // -----------------------------------------------------------------------
    /**
     * This method first shows the wait cursor on the window and then
     * deactivates every active policy in the background.
     * @param policyNode whose policies are to be Deactivated
     */
    @Override
    public void deactivateNode (
        BackupPolicyNode[] policyNode,
	BackupPoliciesView activeView ) {
	
	Window parentWindow = activeView.getParentWindow();
	parentWindow.setCursor(WAIT_CURSOR);	
		
	
	// While a batch is running, a second call only sets the wait cursor and starts nothing.
	if(deActiveInProcess) {
	}else {
	   synchronized(deactivateLock){
		deActiveInProcess = true;
		// The static counter is shared by every instance and is cleared at the start of each
		// batch.
		deactiveThreadCount = 0;
		// The total is counted once, before any task starts. Every task gets the same value, even
		// if a node's state changes mid-loop.
		int totalNodes = getActualNodeCntToDeactivate(policyNode);
		for (int i = 0; i < policyNode.length; i++) {
		    AttributesNode attributes = policyNode[i].getAttributes();
		    // Nodes with no attributes or that are already inactive are skipped, so they start no
		    // task.
		    if (attributes != null && attributes.getActive()) {
			new ActivateDeactivateProcessInBackgrnd(this, attributes,
			    activeView, false, totalNodes).execute();
		    }
		}
            }
        }
    }


    // -----------------------------------------------------------------------
    /**
     * This method Deactivates the policy.
     * @param policyNode whose policy is to be Deactivated
     */
    @Override
    public void deactivateNode (
        ClassNode policyNode,
	BackupPoliciesView activeView ) {
        if ( Debug.doDebug(16) )
            debugPrintln(16, "deactivateNode(ClassNode)");

        // A class node without attributes is skipped silently.
        AttributesNode anode = policyNode.getAttributes();
        if ( anode != null ) {
            deactivateNode(anode, activeView);
        }

    }


    // -----------------------------------------------------------------------
    /**
     * This method Deactivates the policy.
     * @param policyNode whose policy is to be Deactivated
     */
    @Override
    public void deactivateNode (
        AttributesNode policyNode,
	BackupPoliciesView activeView ) {
        if ( Debug.doDebug(16) )
            debugPrintln(16, "deactivateNode(AttributesNode)");

        // false selects deactivation, and the success flag from the helper is not used here.
        execClassActDeact(policyNode, false, activeView);
    }


    // -----------------------------------------------------------------------
    /**
     * This method executes the command to Activate/Deactivate the policy.
     * @param aNode - The AttributesNode that corresponds to the policy
     * @param activeView A reference to the GUI component that performs 
     *                   graphical operations for all BackupPolicy nodes.
     */
    private boolean execClassActDeact (
        AttributesNode aNode,
        boolean activate,
	BackupPoliciesView activeView ) {
        boolean status_to_ret = true;

        DefaultPolicyResources policyResources = 
	    ((DefaultPolicyResources)aNode.getPolicyResources());
	// The policy info is looked up by class name in the model's root node. The class must exist
	// there, or the chained calls fail before the portal is reached.
	PolicyInfo policy = ((ClassNodeInfoModel)policyResources.getPolicyModel().
	    getRootNode().findClass(aNode.getClassName()).getModel()).
	    getInfo();
        
        try {   
            getPolicyPortal(policyResources).
		activateDeactivateProcessInBackgrnd( policy, activate);
        } catch ( PortalException portalException ) {

	    status_to_ret = false;

            // Arguments for ACTIVATE_CLASS_FAILED_MSG, in this order: class name, portal status
            // code, portal message.
            String[] messageArgs = new String[3];
            messageArgs[0] = aNode.getClassName();
            messageArgs[1] = String.valueOf(
					    portalException.getStatusCode() );
            messageArgs[2] = portalException.getMessage();

            ErrorDisplayUtil.showErrorMessage(
		activeView, format( ACTIVATE_CLASS_FAILED_MSG, messageArgs));

        } // catch

	// The node's active state changes only when the portal call succeeded. On failure the old
	// state stays and an error is shown.
	if ( status_to_ret ) {
            aNode.setActive(activate);
        }

        // for 6.5.2 or later version,update the generation value
        if( isNBUVersion652OrHigher ) {
           int generation = aNode.getGeneration();
           aNode.setGeneration(generation + 1);
        }

	// Both the attributes node and its parent class node are re-announced to the model on every
	// call, including failed ones.
	policyResources.getPolicyModel().changeNode(aNode);

        // update the parent class node as well.
	ClassNode cnode = aNode.getClassNode();
        if (cnode != null) {
            policyResources.getPolicyModel().changeNode(cnode);
        }

        return ( status_to_ret );

    }	// end execClassActDeact


    // -----------------------------------------------------------------------
    /**
     * Software installation is not supported for a generic node; only logs
     * the call.
     * @param policyNode the node the operation was requested for
     */
    @Override
    public void installNodeSoftware (
        BackupPolicyNode policyNode,
	BackupPoliciesView activeView ) {
        debugPrintln(16,
		     "installSoftwareNode() called. Node doesn't support the operation: " +
		     policyNode.getClass().getName());
    }

    // -----------------------------------------------------------------------
    /**
     * This method installs the client software.
     * @param policyNode for which software needs to be installed
     */
    @Override
    public void installNodeSoftware (
        ClassCollection policyNode,
	BackupPoliciesView activeView ) {
        if ( Debug.doDebug(16) )
            debugPrintln(16, "installNodeSoftware(ClassCollection)");
        
        DefaultPolicyResources policyResources = 
	    ((DefaultPolicyResources)policyNode.getPolicyResources());
        
        // If the policy model is not loaded, nothing is shown and no cursor is changed.
        if ( policyResources.isModelLoaded() )  {

	  // Display the InstallSoftwareDialog

          Window parentWindow = activeView.getParentWindow();
	  InstallSoftwareDialogLoader installSoftwareDialogLoader =
	      new InstallSoftwareDialogLoader( activeView );

        Cursor waitCursor = Cursor.getPredefinedCursor(
                                  Cursor.WAIT_CURSOR);
        // The previous cursor is saved so it can be restored, rather than forcing the default
        // cursor.
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor( waitCursor ); 

	  // The loader is cued before the client list is gathered, and get() is called only after the
	  // cursor is restored.
	  installSoftwareDialogLoader.cue();

          Collection clientList =
	      getUniqueClientList( policyNode, activeView );

        parentWindow.setCursor( saveCursor );

	  InstallSoftwareDialog d =
	    installSoftwareDialogLoader.get();

        d.setClientList(clientList);

        startClientSoftwareInstallation( d, activeView );

        }

    } // end installNodeSoftware


    // -----------------------------------------------------------------------
    /**
     * This method gets unique client list for a class node
     * @param policyNode for which unique client list needs to be captured.
     * @param activeView A reference to the GUI component that performs 
     *                   graphical operations for all BackupPolicy nodes.
     */
    @Override
    public Collection getUniqueClientList (
        ClassCollection policyNode,
	BackupPoliciesView activeView ) {

        if ( Debug.doDebug(8192) )
            debugPrintln(8192, "getUniqueClientList() start");
        // The collection comes straight from the node. This method adds only debug tracing around
        // it.
        Collection clientList = policyNode.getUniqueClientList();
        if ( Debug.doDebug(8192) )
            debugPrintln(8192, "getUniqueClientList() end");
	return(clientList);
    }

    // -----------------------------------------------------------------------
    /**
     * Starts the installation of client software: registers the button
     * listener that runs the installation and shows the dialog.
     * 
     * @param installationSoftwareDialog the dialog holding the client list
     * @param activeView A reference to the GUI component that performs 
     *                   graphical operations for all BackupPolicy nodes.
     */
    private void startClientSoftwareInstallation(
	InstallSoftwareDialog installationSoftwareDialog,
	BackupPoliciesView activeView) {

        installationSoftwareDialog.addActionListener (
                new ButtonAdapter() {
                    @Override
		    public void buttonClicked(ActionEvent event) {
                        processInstallSoftwareResults(
                                              installationSoftwareDialog,
                                              activeView,
                                              event,
                                              this);

		    } // end buttonClicked
                } // end ButtonAdapter
        ); // end installClientSoftwareDialog.addActionListener()

        // The listener is registered before the dialog is shown, so the first button press is
        // already handled.
        installationSoftwareDialog.setVisible(true);

    } 	// end startClientSoftwareInstallation


    // -----------------------------------------------------------------------
    /**
     * Process install software results dialog.
     */
    void processInstallSoftwareResults (
        final InstallSoftwareDialog installSoftwareDailog,
	final BackupPoliciesView activeView,
	final ActionEvent event,
	final ActionListener listener ) {

	final int result = installSoftwareDailog.getResult();

        if ( Debug.doDebug (16) ) {
	    debugPrintln(16,
			 "processInstallSoftwareResults(): result = " + result);

        }

	// A result of 0 is the install button, 2 is help, and any other value closes and disposes the
	// dialog after removing this listener.
	if ( result == 0 ) {
	    if ( Debug.doDebug (16) ) {
		debugPrintln(16,
			     "processInstallSoftwareResults(): Install Client Software button selected");
	    }

	    // Each pass installs one client only. A null next selection means every chosen client is
	    // done, and nothing further is started.
	    ClientNode nextClient = installSoftwareDailog.getNextSelection();
	    if ( nextClient != null ) {

                installSoftwareDailog.startingClientInstall(nextClient);

		final InstallSoftwareCommand command =
		    new InstallSoftwareCommand( 
				installSoftwareDailog.getAnswerFileName());
		command.clientName = nextClient.toString();

                // The dialog's own cursor, not the parent window's, shows the wait state during
                // the install.
                final Cursor saveCursor = installSoftwareDailog.getCursor();

                Cursor waitCursor = Cursor.getPredefinedCursor(
                                          Cursor.WAIT_CURSOR);
                installSoftwareDailog.setCursor( waitCursor );

		vrts.common.utilities.SwingWorker worker =
		     new vrts.common.utilities.SwingWorker () {

		    // The command runs off the event thread. The returned object is only a placeholder
		    // that finished() never reads.
		    public Object construct() {
		        command.execCommand(
				activeView.getUIArgumentSupplier().getSubject (), true);
			return new Object();
                    } /* end construct */ 

                    // -----------------------------------------------------------
		    public void finished() {

                        // The cursor is restored before the results are shown, even if the command
                        // produced nothing.
                        installSoftwareDailog.setCursor( saveCursor );

                        String [] messages = null;
                        CommandOutput msg;
                        Enumeration results = command.getResultsEnumeration();
                        // messages stays null when the command produced no output, and in that
                        // case clientInstallDone is not called for this client.
                        if ( results.hasMoreElements() ) {
			    ArrayList tmp = new ArrayList();
			    while ( results.hasMoreElements() ) {
				msg = (CommandOutput)results.nextElement();
				tmp.add( msg.getString() );
			    } // end while

                            messages = new String [ tmp.size() ];
			    tmp.toArray(messages);
			} // end if


			if ( messages != null ) {
			    // Append the final result for the client.
			    installSoftwareDailog.clientInstallDone(
				    command.returnCode,
                                    messages, nextClient);

		        } // end if

                        // The original button event is redispatched later on the event thread, so
                        // the dialog handles the same button again and moves on to its next
                        // selection. The chain ends once getNextSelection returns null.
                        SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                        installSoftwareDailog.
						redispatchActionEvent(event);
                                }
                        });

                    } // finished
                }; // end SwingWorker

                worker.start();

            }// end if

        } else if ( result == 2 ) {
            showHelp("BPMClientsInstallHelp", installSoftwareDailog);
	} else {
            dismissDialog( installSoftwareDailog, listener);
	    installSoftwareDailog.dispose();
        } // end if-else
        
    } // end processInstallSoftwareResults


    // -----------------------------------------------------------------------
    /**
     * This method installs the client software.
     * @param policyNode for which software needs to be installed
     */
    @Override
    public void installNodeSoftware (
        ClientNode[] policyNode,
	BackupPoliciesView activeView ) {

	debugPrintln(16,
		     "installNodeSoftware(ClientNode[], BackupPoliciesView)");

	// Display the InstallSoftwareDialog

	Window parentWindow = activeView.getParentWindow();

        Cursor saveCursor;
        Cursor waitCursor;
        waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
        saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(waitCursor);

	InstallSoftwareDialogLoader installSoftwareDialogLoader =
	    new InstallSoftwareDialogLoader( activeView );
        installSoftwareDialogLoader.cue();

        // Here the cursor is restored before get(), since the client list comes from the caller
        // instead of being gathered.
        parentWindow.setCursor(saveCursor);

	InstallSoftwareDialog d =
	    installSoftwareDialogLoader.get();

	// Start client software installation
	startClientSoftwareInstallation( policyNode, d, activeView );

    } // end installNodeSoftware


    // -----------------------------------------------------------------------
    /**
     * Sets the given clients on the dialog and starts the installation of
     * client software.
     * 
     * @param policyNodes the clients to install the software on
     * @param installationSoftwareDialog the installation dialog
     * @param activeView A reference to the GUI component that performs 
     *                   graphical operations for all BackupPolicy nodes.
     */
    private void startClientSoftwareInstallation(
        ClientNode[] policyNodes,
	InstallSoftwareDialog installationSoftwareDialog,
	BackupPoliciesView activeView) {
        // The dialog's client list is replaced with the given clients before it is shown.
        installationSoftwareDialog.setClientList(policyNodes);
        startClientSoftwareInstallation(installationSoftwareDialog,
	    activeView);
    }	// end startClientSoftwareInstallation


    // -----------------------------------------------------------------------
    /**
     * Changing properties is not supported for a generic node; only logs
     * the call.
     * @param policyNode the node the operation was requested for
     */
    @Override
    public void changeNodeProperties (
        BackupPolicyNode policyNode,
	BackupPoliciesView activeView ) {

        debugPrintln(16,
		     "installSoftwareNode() called. Node doesn't support the operation: " +
		     policyNode.getClass().getName());

    } // end changeNodeProperties


    // -----------------------------------------------------------------------
    /**
     * Adding children is not supported for a generic node; only logs the
     * call.
     * @param policyNode the node the operation was requested for
     */
    @Override
    public void addNewChildNode (
        BackupPolicyNode policyNode,
	BackupPoliciesView activeView ) {
        debugPrintln(16,
		     "newChildNode() called. Node doesn't support new children: " +
		     policyNode.getClass().getName());
    }

    // -----------------------------------------------------------------------
    /**
     * This method creates the new child node in the class collection
     * of the given class node.
     * @param policyNode for which the new child node is to be added
     */
    @Override
    public void addNewChildNode (
        ClassNode policyNode,
	BackupPoliciesView activeView ) {
        this.addNewChildNode(policyNode.getClassCollection(), activeView);
    }	// end addNewChildNode


    /**
     * Set by the create and edit paths of live update policies to record whether schedules were
     * already saved.
     */
    private boolean haveSchedulesSaved_ = false;


    // -----------------------------------------------------------------------
    // ACTION COMMANDS METHODS FOR NEW POLICY OPERATION
    //
    // createNewLiveUpdatePolicy
    // editLiveUpdatePolicy
    // -----------------------------------------------------------------------


    ///////////////////////////////////////////////////////////////////////////
    // createNewLiveUpdatePolicy
    ///////////////////////////////////////////////////////////////////////////
    public void createNewLiveUpdatePolicy(
	final ILiveUpdatePoliciesView activeView,
	final DefaultPolicyResources dpr ) {

        final NewLiveUpdateDialog d =
	    new NewLiveUpdateDialog( activeView );

	d.setVisible(true);

	// A result of 0 continues with creation. Any other result creates nothing and leaves the
	// cursor unchanged.
	if ( d.getResult() == 0 ) {

	    // Get the parent window and set the wait cursor and save the
	    // current cursor.

	    final Window parentWindow = activeView.getParentWindow();
	    final Cursor saveCursor = parentWindow.getCursor();
	    // The wait cursor stays until one of the adapter callbacks restores the saved cursor.
	    parentWindow.setCursor( WAIT_CURSOR );

	    if ( Debug.doDebug(16) ) {
		debugPrintln(16, "adding new live update class: " +
			     d.getClassName());
	    }

	    final String className = d.getClassName();

	    IPolicyDelegate policyDelegate =
		PortalControl.getServerPortal(
		    dpr.getSubject(),
		    dpr.getServerName()).getPolicyDelegate();

	    // A final copy is needed so the anonymous adapter can reach the delegate.
	    final IPolicyDelegate delegate = policyDelegate;

	    PolicyModelAdapter adapter =
		new PolicyModelAdapter() {
		    @Override
		    public void modelChanged( PolicyModelEvent event ) {
			PolicyInfo [] policyInfo = event.getAffectedPolicies();
			// The adapter removes itself on its first callback, so it reacts to exactly one model
			// change or exception for this create request.
			delegate.removePolicyModelListener(this);
			// Only the first affected policy is used. The event is expected to carry at least one
			// policy.
			activeView.addToModel(
			    policyInfo[0]);
			d.dispose();

			parentWindow.setCursor( saveCursor );

			// don't have schedules saved at this time
			haveSchedulesSaved_ = false;
			// Mode 0 opens the editor in the "schedules not saved" state, matching the flag set
			// just above.
			editLiveUpdatePolicy(activeView, policyInfo[0], dpr, 
				0);
		    }

		    @Override
		    public void portalException( PortalExceptionEvent e ) {
		        showAddClassFailedMessage(
			    activeView, 
			    ADD_CLASS_SERVER_EXCEPTION_MSG,
			    new Object[] {
				className,
				e.getPortalException().getMessage()
			    },
			    LIVE_UPDATE_DIALOG_TITLE);
			delegate.removePolicyModelListener(this);
			// have schedules already saved at this time
			haveSchedulesSaved_ = true;
			parentWindow.setCursor( saveCursor );
			d.dispose();
		    }
	    };

	    delegate.addPolicyModelListener( adapter );

	    // The same adapter is both registered as a model listener and passed to createPolicy. Its
	    // self-removal in either callback undoes the registration.
	    delegate.createPolicy(className, adapter, 
				  true /*isLiveUpdatePolicy*/);
	}
    }	// end createNewLiveUpdatePolicy


    ///////////////////////////////////////////////////////////////////////////
    // editLiveUpdatePolicy
    ///////////////////////////////////////////////////////////////////////////
    public synchronized void editLiveUpdatePolicy(final ILiveUpdatePoliciesView activeView,
		final PolicyInfo info, final DefaultPolicyResources dpr, int modeFlags) {
        // A mode of 0 means schedules are not saved yet. Any other value, not only 1, means they
        // are already saved.
        if (modeFlags == 0 ) {
            // schedules not saved yet
            haveSchedulesSaved_ = false;
        }
        else {
            // schedules already saved
            haveSchedulesSaved_ = true;
        }
	// A null info opens the editor with an empty policy name.
	String policyName = "";
	if ( info != null ) {
	    policyName = info.getPolicyName();
	}

	final EditLiveUpdateClassDialog editLiveUpdateDialog =
            new EditLiveUpdateClassDialog(activeView, policyName, info, dpr);

        editLiveUpdateDialog.addActionListener ( new ButtonAdapter() {

            @Override
	    public void buttonClicked(ActionEvent event) {
		// Performs the change attributes action

                processChangeLiveUpdateAttributes(editLiveUpdateDialog, activeView,
		    info, dpr, event, this);

            } // end buttonClicked
        } // end ButtonAdapter
        ); // end changeLiveUpdateAttributesDialog.addActionListener()

	editLiveUpdateDialog.setVisible(true);

    } // end editLiveUpdatePolicy




    /**
     * Handles a button press in the LiveUpdate policy dialog. Results 0 and 5 both save. On 0 the
     * dialog is disposed once the server answers, and on 5 it stays open. Result 2 shows help, and
     * any other result closes the dialog.
     */
    void processChangeLiveUpdateAttributes(EditLiveUpdateClassDialog editLiveUpdateDialog,
            ILiveUpdatePoliciesView activeView, PolicyInfo info, DefaultPolicyResources policyResources,
            ActionEvent event, ActionListener listener) {
        int result = editLiveUpdateDialog.getResult();
        Cursor defaultCursor = editLiveUpdateDialog.getCursor();
        if (result == 0 || result == 5) {

            if (info == null)
                return;

            // A dialog whose policy is no longer consistent is left without saving, and the busy
            // pane is hidden so the dialog stays usable.
            if (!isPolicyConsistent(editLiveUpdateDialog, new ClassNode(info))) {
                busyAnimtion.hidePane();
                return;
            }

            if (editLiveUpdateDialog.performValidation()) {

                // this shows a glass pane on the dialog, then hides it on
                // callback from the server.
                editLiveUpdateDialog.setCursor(BackupPoliciesManager.WAIT_CURSOR);
                editLiveUpdateDialog.getGlassPane().setVisible(true);
                final IPolicyDelegate policyDelegate = PortalControl
                        .getServerPortal(policyResources.getSubject(), policyResources.getServerName())
                        .getPolicyDelegate();
                String masterServerName = policyResources.getServerName();
                final IPolicyPortal polPortal = getPolicyPortal(policyResources);
                final PolicyInfo updatedInfo = editLiveUpdateDialog.getUpdatedPolicyInfo();
                boolean useAlternateLiveUpdateServer = editLiveUpdateDialog.isUseLiveUpdateServer();
                // Captured for the callbacks, which run after the server answers and must still
                // know whether the save should close the dialog.
                final int OK_BUTTON_CLICK = result;
                String alternateLiveUpdateServer = editLiveUpdateDialog.getServerProtocol();

                // Runs when the server reports the changed policy. It pushes client changes first,
                // then adds the schedule, then re-reads the policy. This way the view and dialog
                // end up with the server's copy, not the edited one.
                PolicyModelAdapter listener1 = new PolicyModelAdapter() {
                    @Override
                    public void modelChanged(PolicyModelEvent event) {
                        PolicyInfo[] policyInfo = event.getAffectedPolicies();
                        try {
                            // delete, add or update clients
                            processLiveUpdateClients(polPortal, policyInfo[0], editLiveUpdateDialog);

                            editLiveUpdateDialog.clearClientList();

                            // The schedule is attempted only until one save succeeds.
                            if (!haveSchedulesSaved_) {
                                haveSchedulesSaved_ = addLiveUpdateSchedule(activeView, masterServerName, policyInfo[0]);
                            }

                            // Re-read after the client and schedule changes so later diffs in the
                            // dialog start from the server state. Only the first policy of the
                            // returned array is used.
                            PolicyInfo updatedPolicy = polPortal.getPolicy(policyInfo[0].getPolicyName(), true)[0];
                            activeView.updateModel(updatedPolicy);

                            editLiveUpdateDialog.setPolicyInfo(updatedPolicy);

                            // Detaches itself after a successful pass so later model events from
                            // the delegate do not run this handler again.
                            policyDelegate.removePolicyModelListener(this);

                        } catch (PortalException e) {
                            busyAnimtion.hidePane();
                            editLiveUpdateDialog.getGlassPane().setVisible(false);
                            editLiveUpdateDialog.setCursor(defaultCursor);
                            e.printStackTrace();
                        }

                        busyAnimtion.hidePane();
                        editLiveUpdateDialog.getGlassPane().setVisible(false);
                        editLiveUpdateDialog.setCursor(defaultCursor);

                        // OK closes the dialog. The other save button keeps it open and only
                        // re-enables OK once the schedule exists.
                        if (OK_BUTTON_CLICK == 0) {
                            editLiveUpdateDialog.dispose();
                        } else {
                            if (haveSchedulesSaved_) {
                                editLiveUpdateDialog.setOkButtonEnabled(true);
                            }
                        }
                    }

                    @Override
                    public void portalException(PortalExceptionEvent e) {
                        showAddClassFailedMessage(activeView, CHANGE_CLASS_ATTRIBUTES_SERVER_EXCEPTION_MSG,
                                new Object[] { info.getPolicyName(), e.getPortalException().getMessage() },
                                LIVE_UPDATE_DIALOG_TITLE);
                        policyDelegate.removePolicyModelListener(this);

                        busyAnimtion.hidePane();

                        editLiveUpdateDialog.setCursor(defaultCursor);

                        if (OK_BUTTON_CLICK == 0) {
                            editLiveUpdateDialog.dispose();
                        } else {
                            editLiveUpdateDialog.setOkButtonEnabled(true);

                        }
                    }

                    /**
                     * Adds the internal LIVEUPDATE schedule and its window to the policy.
                     *
                     * @return false if the schedule could not be created
                     */
                    private synchronized boolean addLiveUpdateSchedule(ILiveUpdatePoliciesView activeView,
                            String serverName, PolicyInfo policyInfo) {
                        // Adds the LIVEUPDATE schedule and then its window. The return value
                        // reflects only whether createSchedule succeeded.
                        String masterServerName = serverName;
                        String policyName = policyInfo.getPolicyName();

                        long[] timeWindowStartTimes;
                        long[] timeWindowDurations;
                        int timeWindowCount;

                        // the LIVEUPDATE schedule window opens at 00:00 on the
                        // first day and lasts one week
                        int daysOfWeek = 7;

                        timeWindowCount = daysOfWeek;
                        timeWindowStartTimes = new long[timeWindowCount];
                        timeWindowDurations = new long[timeWindowCount];

                        // All seven days start at offset 0 and only day 0 gets a duration. The
                        // single window therefore spans 604800 s, which is 7 × 86400, one week.
                        for (int i = 0; i < timeWindowCount; i++) {
                            timeWindowStartTimes[i] = 0;

                            timeWindowDurations[i] = 0;
                        }

                        timeWindowDurations[0] = 604800;

                        AddScheduleCommand command = new AddScheduleCommand();
                        boolean success = true;

                        ScheduleInfo scheduleInfo = new ScheduleInfo();
                        scheduleInfo.setInternal(true);
                        command.serverName = masterServerName;

                        // create a new SCH_LIVEUPDATE schedule
                        scheduleInfo.setScheduleName("SCH_LIVEUPDATE");
                        scheduleInfo.setScheduleType(2);
                        scheduleInfo.setFrequency(604800);
                        scheduleInfo.setMaxMediaMultiplexing(1);

                        int[] retLevs = new int[] { 1 };
                        scheduleInfo.setRetentionLevels(retLevs);

                        String[] shareGroups = new String[] { "*NULL*" };
                        scheduleInfo.setShareGroups(shareGroups);
                        scheduleInfo.setCopyCount(0);

                        try {
                            polPortal.createSchedule(policyInfo, scheduleInfo);
                        } catch (PortalException e) {
                            success = false;
                            e.printStackTrace();
                        }

                        // The window is keyed by server, policy and schedule name, so the name
                        // must match the one given to setScheduleName.
                        ScheduleWindowInfo scheduleWindowInfo = new ScheduleWindowInfo(masterServerName, policyName,
                                "SCH_LIVEUPDATE", timeWindowStartTimes, timeWindowDurations, true);

                        try {
                            polPortal.changeScheduleWindow(policyInfo, scheduleWindowInfo);
                            haveSchedulesSaved_ = true;
                        } catch (PortalException e) {
                            haveSchedulesSaved_ = false;
                        }

                        activeView.updateModel(policyInfo);

                        if (haveSchedulesSaved_) {

                            editLiveUpdateDialog.setOkButtonEnabled(true);

                        }

                        return success;

                    }
                };
                // Registered before the change is requested so an event raised by that request
                // reaches this listener.
                policyDelegate.addPolicyModelListener(listener1);

                policyDelegate.changeLiveUpdatePolicyAttributes(updatedInfo, useAlternateLiveUpdateServer,
                        alternateLiveUpdateServer, listener1, true);

                // Result 0 marks the dialog for closing now. The dispose itself happens in the
                // callback.
                if (result == 0)
                    editLiveUpdateDialog.setCloseDialog();

            }
        }

        else if (result == 2) {
            showHelp(editLiveUpdateDialog.getHelpID(), editLiveUpdateDialog);
        } else {
            // Closing a policy that is not yet of job subtype LIVEUPDATE converts it on close. The
            // generation comes from a fresh read of the policy, not from the dialog's copy.
            if (info.getAttributes().getJobSubType().equals("LIVEUPDATE")) {
                editLiveUpdateDialog.setCloseDialog();
            } else {
                Window parentWindow = activeView.getParentWindow();
                Cursor saveCursor = parentWindow.getCursor();
                parentWindow.setCursor(BackupPoliciesManager.WAIT_CURSOR);

                try {
                    // refresh the live update Policy
                    PolicyInfo liveUpdatePolicyInfo = policyPortal.getPolicy(info.getPolicyName(), true)[0];

                    if (liveUpdatePolicyInfo != null) {
                        editLiveUpdateDialog.setPolicyInfo(liveUpdatePolicyInfo);

                        // once the close is clicked, now change it to
                        // LIVEUPDATE jobsubtype.

                        JobSubTypeCommand command = new JobSubTypeCommand();
                        command.setGeneration(liveUpdatePolicyInfo.getAttributes().getGeneration());
                        command.setMServerName(policyResources.getServerName());
                        command.setPolicyName(info.getPolicyName());
                        execCommand(command, activeView);
                    }

                    // refresh the Policy from Portal
                    PolicyInfo liveUpdateRefreshedPolicyInfo = policyPortal.getPolicy(info.getPolicyName(), true)[0];

                    if (liveUpdateRefreshedPolicyInfo != null) {
                        activeView.updateModel(liveUpdateRefreshedPolicyInfo);
                    }

                    parentWindow.setCursor(saveCursor);
                    dismissDialog(editLiveUpdateDialog, listener);
                    editLiveUpdateDialog.dispose();
                } catch (PortalException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes, adds and updates the clients of the policy to match the dialog.
     */
    public void processLiveUpdateClients(IPolicyPortal policyPortal, PolicyInfo policyInfo,
            EditLiveUpdateClassDialog editLiveUpdateDialog) throws PortalException {

        // Clients in both the old and new lists are neither deleted nor re-created. Changes to
        // existing clients travel only through the updated list.
        List<ClientInfo> newClientList = editLiveUpdateDialog.getClientsList();
        List<ClientInfo> updateClientList = editLiveUpdateDialog.getUpdatedClientsList();
        // Arrays.asList gives a fixed-size list. listDiff copies it before removing, since
        // removeAll on this view would throw UnsupportedOperationException.
        List<ClientInfo> oldClientList = Arrays.asList(policyInfo.getClients());

        // The order is fixed: delete, then create, then update. Empty delete or update lists make
        // no server call, and creation costs one call per client.
        List<ClientInfo> deleteClients = listDiff(oldClientList, newClientList);
        List<ClientInfo> addNewClients = listDiff(newClientList, oldClientList);

        if (!deleteClients.isEmpty()) {
            policyPortal.deleteClient(policyInfo, deleteClients.toArray(new ClientInfo[deleteClients.size()]),
                    true);
        }
        for (ClientInfo clientInfo : addNewClients) {
            policyPortal.createClient(policyInfo, clientInfo, true);
        }
        if (!updateClientList.isEmpty()) {
            policyPortal.updateClient(policyInfo, updateClientList.toArray(new ClientInfo[updateClientList.size()]),
                    true);
        }
    }

    /**
     * Returns the elements of the first list that are not in the second. For L1: [a,b,c] and
     * L2: [d,a], listDiff(L1, L2) returns [b,c] and listDiff(L2, L1) returns [d].
     *
     * @param oldInfos the list to take elements from
     * @param newInfos the elements to leave out
     * @return the difference of the lists
     */
    public List<ClientInfo> listDiff(List<ClientInfo> oldInfos, List<ClientInfo> newInfos) {

        // Copying leaves both arguments unchanged. removeAll drops every element equal to one in
        // the second list, including duplicates, so the result depends on ClientInfo.equals.
        List<ClientInfo> list = new ArrayList<ClientInfo>(oldInfos);

        list.removeAll(newInfos);

        return list;
    }

    @Override
    public void addNewChildNode(ClassCollection parentNode, BackupPoliciesView activeView) {
        // Nothing happens until the policy model is loaded.
        DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
        boolean success = true;
        if (policyResources.isModelLoaded()) {
            String serverName = policyResources.getServerName();
            NewClassDialog newClassDialog = BackupPolicyManagerHelper.INSTANCE.getNewClassDialog(activeView);
            newClassDialog.clearClassName();
            newClassDialog.setClassCollection(parentNode);
            newClassDialog.setVisible(true);
            if (newClassDialog.getResult() == 0) {
                if (Debug.doDebug(16)) {
                    debugPrintln(16, "adding new class: " + newClassDialog.getClassName());
                }
                // The name is trimmed before it reaches the wizard or the server, so surrounding
                // blanks never become part of a policy name.
                String className = newClassDialog.getClassName().trim();

                if (newClassDialog.useClassWizard() == true) {
                    BackupPoliciesWizard wizard = PolicyWizardFactory.getPolicyWizard(activeView, className);
                    wizard.start();
                } else {
                    Telemetry.recordClick("Policy_dlg");
                    NewClassCommand command = new NewClassCommand();
                    command.serverName = serverName;
                    command.className = className;
                    try {
                        getPolicyPortal(policyResources).createPolicy(className, false);
                    } catch (PortalException e) {
                        success = false;
                        showAddClassFailedMessage(activeView, DIALOG_TITLE, className, e.getStatusCode(),
                                e.getMessage());
                    }

                    // The view is only updated after the server accepted the new policy. A null
                    // node leaves the selection unchanged.
                    if (success) {
                        try {
                            ClassNode node = addClassToView(parentNode, className, activeView);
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
                newClassDialog.dispose();
            } // GET_RESULT
        } // isModelLoaded
    }

    @Override
    public void showAddClassFailedMessage(BackupPoliciesView activeView, String dialogTitle, String className,
            int statusCode, String errorMsg) {
        // Arguments are passed to ADD_CLASS_FAILED_MSG in this order: policy name, status code as
        // text, error message.
        String[] args = new String[3];
        args[0] = className;
        args[1] = String.valueOf(statusCode);
        args[2] = errorMsg;
        ErrorDisplayUtil.showErrorMessage(activeView, ADD_CLASS_FAILED_MSG, args, dialogTitle);

    }

    private void showAddClassFailedMessage(BackupPoliciesView activeView, String format, Object[] msgArgs,
            String dialogTitle) {
        String msg = format(format, msgArgs);
        ErrorDisplayUtil.showErrorMessage(activeView, msg, dialogTitle);

    }

    /**
     * Opens the add-schedule dialog. The field guard keeps a second one from opening while the
     * first is showing.
     */
    @Override
    public void addNewChildNode(ScheduleCollection parentNode, BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "addNewChildNode(ScheduleCollection)");
        }
        if (newScheduleDialog == null) {
            Window parentWindow = activeView.getParentWindow();
            Cursor saveCursor = parentWindow.getCursor();
            parentWindow.setCursor(BackupPoliciesManager.WAIT_CURSOR);
            // The loader is cued before the storage unit list is refreshed and collected after it.
            ScheduleDialogLoader newScheduleDialogLoader =
                    new ScheduleDialogLoader(this, 0, activeView);
            newScheduleDialogLoader.cue();
            DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
            String serverName = policyResources.getServerName();
            StorageUnitDataProvider listStorageUnits = refreshStorageUnitList(serverName, activeView);
            newScheduleDialog = newScheduleDialogLoader.get();
            final EditScheduleDialog editScheduleDialog = newScheduleDialog;
            newScheduleDialogLoader = null;
            initializeScheduleEditor(editScheduleDialog, parentNode, listStorageUnits, activeView);
            Object[] arguments = { parentNode.getClassName() };
            editScheduleDialog.setTitle(format(ADD_SCHEDULE_TITLE, arguments));
            editScheduleDialog.setServerName(serverName);
            editScheduleDialog.addActionListener(new ButtonAdapter() {
                @Override
                public void buttonClicked(ActionEvent event) {
                    processAddScheduleNodeResults(editScheduleDialog, parentNode, event, this, activeView);
                }
            });
            // The cursor is restored before showing the dialog, because setVisible does not return
            // until the dialog is dismissed.
            parentWindow.setCursor(saveCursor);
            editScheduleDialog.setVisible(true); // blocks until dismissed
            // Cleared only after the dialog closes, which is what lets the next call open a new
            // one.
            newScheduleDialog = null;
        }
    }

    @Override
    public void addNewChildNode(ScheduleNode node, BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "addNewChildNode(ScheduleNode)");
        }
        // Adding from a schedule adds to its parent collection. The parent must be a
        // ScheduleCollection or the cast fails.
        addNewChildNode((ScheduleCollection) node.getParent(), activeView);
    }

    /**
     * Results 0 and 3 both save. After a save, 0 closes the dialog and 3 resets the editor for
     * another schedule. Result 2 shows help, and any other result closes without saving.
     */
    void processAddScheduleNodeResults(final EditScheduleDialog editScheduleDialog,
            final ScheduleCollection parentNode, ActionEvent event, final ActionListener listener,
            final BackupPoliciesView activeView) {
        int result = editScheduleDialog.getResult();
        if (Debug.doDebug(16)) {
            debugPrintln(16, "processAddScheduleNodeResults(): result = " + result);
        }
        if (result == 0 || result == 3) {
            if (!isPolicyConsistent(editScheduleDialog, parentNode)) {
                /*
                 * Parent was deleted
                 */
                return;
            }
            // Input is blocked here. Each path below that does not close the dialog must call
            // allowInput again.
            editScheduleDialog.blockInput(true);
            String scheduleName = editScheduleDialog.getScheduleName();
            boolean success = editScheduleDialog.validateInput();
            if (success) {
                scheduleName = scheduleName.trim();
                // Duplicates are checked against the trimmed name, so a name that differs only in
                // surrounding blanks is rejected.
                if (parentNode.findChildrenWithName(scheduleName).hasMoreElements()) { /* already exists */
                    invalidScheduleNameError(editScheduleDialog, DUPLICATE_SCHEDULE_NAME_MSG);
                    editScheduleDialog.allowInput();
                } else {
                    /*
                     * new schedule
                     */
                    if (Debug.doDebug(16)) {
                        debugPrintln(16, "processAddScheduleNodeResults(): new schedule value: " + scheduleName);
                    }
                    final String schedule = scheduleName;
                    // OnSuccess runs only after the SLP validator added below has passed, so the
                    // schedule is never created before that check.
                    AbstractValidationExecuter executor = new AbstractValidationExecuter() {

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

                            // Failure returns focus to the name field and leaves the dialog open
                            // for correction.
                            if (!success) {
                                editScheduleDialog.requestScheduleNameFocus();
                            }

                            else {

                                /*
                                 * Dismiss the dialog once the schedule is saved; if Apply was
                                 * pressed, reset the fields in the dialog instead
                                 */
                                if ((result == 0)) {
                                    dismissDialog(editScheduleDialog, listener);
                                    editScheduleDialog.dispose();
                                } else {
                                    PolicyScheduleHelper.INSTANCE.resetScheduleEditor(editScheduleDialog, parentNode);
                                }

                            }

                        }

                        @Override
                        protected void OnCompletion() {

                        }
                    };

                    ScheduleSLPValidator slpValidator = new ScheduleSLPValidator(editScheduleDialog, parentNode);
                    executor.addValidator(slpValidator);
                    executor.execute();
                }
            } else {
                editScheduleDialog.allowInput();
            }
        } else if (result == 2) {
            showHelp(editScheduleDialog.getHelpID(), editScheduleDialog);
        } else {
            dismissDialog(editScheduleDialog, listener);
            editScheduleDialog.dispose();
        }
    }

    /**
     * The editor must also be a Dialog, or the cast throws ClassCastException.
     */
    private void invalidScheduleNameError(ScheduleEditor scheduleEditor, String errorString) {
        scheduleEditor.requestScheduleNameFocus();
        ErrorDisplayUtil.showErrorMessage((Dialog) scheduleEditor, errorString);

    }

    /**
     * The listener is removed before hiding so no further button events reach it. Hiding does not
     * dispose the dialog, so callers dispose it themselves.
     */
    void dismissDialog(BackupPolicyEditDialog backupPolicyEditDialog, ActionListener l) {
        backupPolicyEditDialog.removeActionListener(l);
        backupPolicyEditDialog.setVisible(false);
    }

    /**
     * These overloads let both dialog types go through the shared version.
     */
    void dismissDialog(EditAttributesDialog editAttributesDialog, ActionListener l) {
        dismissDialog((BackupPolicyEditDialog) editAttributesDialog, l);
    }

    void dismissDialog(EditScheduleDialog editScheduleDialog, ActionListener l) {
        dismissDialog((BackupPolicyEditDialog) editScheduleDialog, l);
    }

	/**
	 * Creates a new Schedule.
	 *
	 * @param scheduleName	the name of the new schedule.
	 * @param parentNode	the model node that the schedule is being added to.
	 * @param scheduleEditor	the GUI containing all of the details about the new schedule.
	 * @param activeView		the view that activated the add schedule action.
	 * @return	true if successful.
	 */
	private boolean addSchedule(String scheduleName, ScheduleCollection parentNode, ScheduleEditor scheduleEditor, BackupPoliciesView activeView)
		throws PortalException {
		boolean success = false;
		if (Debug.doDebug(16)) {
			debugPrintln(16, "addSchedule(): " + scheduleName + " to " + parentNode);
		}
		DefaultPolicyResources policyResources = (DefaultPolicyResources)parentNode.getPolicyResources();
		String serverName = policyResources.getServerName();
		String className = parentNode.getClassName();
		ClassNode classNode = parentNode.getClassNode();
		ClassAttributeRule rule = classNode.getRule();
		AttributesNode attributesNode = classNode.getAttributes();
		// Create the node.
		ScheduleNode node = PolicyScheduleHelper.INSTANCE.createScheduleNode(scheduleName, scheduleEditor);
		// Adding a schedule has up to three steps: add it, set its start windows, and if setting
		// the windows fails, delete it again. The result is true only when the schedule ends up
		// complete.
		if (execAddOrChangeSchedule(addSchedule, node,
			serverName, className, scheduleName,
			scheduleEditor, rule, activeView, attributesNode, policyResources, true, false)) {
			// When the policy's rule forbids window changes for this schedule type, the add alone
			// counts as success. A null rule never blocks the window step.
			if (rule != null && !rule.isChangeScheduleWindowAllowed(node.getScheduleType())) {
				addSchedule.doCleanup();
				success = true;
			} else if (execChangeScheduleWindow(serverName, className,
                                      scheduleName,scheduleEditor, activeView,
                                      attributesNode)) {
				// The windows the command actually applied are copied onto the node, so the cache
				// entry built below carries them.
				node.setStartWindows(changeScheduleWindow.startTimes,
						     changeScheduleWindow.durations);
				changeScheduleWindow.doCleanup();
				success = true;
			} else {
				// Setting the windows failed, so remove the schedule again
				try {
					// This is a compensating delete. A failure here is only logged, so the window
					// error reported next is still the one the user sees.
					execDeleteSchedule(serverName, className,
                                                           scheduleName, activeView, attributesNode);
				} catch (PortalException ex) {
					logThrowable(activeView, ex);
				}
				// The error comes from the window command, because that step failed, not the add.
				addScheduleError(changeScheduleWindow, scheduleEditor);
			}
            if (success) {
            // ...and cache.
            PolicyInfo policy = ((ClassNodeInfoModel)parentNode.getClassNode().getModel()).getInfo();
            // The cache is touched only on full success, so a schedule rolled back above never
            // appears in it.
            updateScheduelCache(policy,node,policyResources);
        }
		} else {
			// The add command holds the message and return code set when the add failed.
			addScheduleError(addSchedule, scheduleEditor);
		}
		return success;
	}

    /**
     * Puts the node's schedule info into the policy portal's cache for the given policy.
     */
    private void updateScheduelCache(PolicyInfo policy,ScheduleNode node,DefaultPolicyResources policyResources) {
        // Update the policy cache...
        ScheduleInfo schedule = ((ScheduleNodeInfoModel)node.getModel()).getInfo();
        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
        portalFriend.addScheduleToCache(policy,schedule);
    }


    /**
     * Creates a new Schedule info object and adds the schedule name (or old
     * schedule name) and new schedule info object to list of schedules to add
     * (or list of schedules to update).
     *
     * @param command The command object which calls this method.
     * @param changedNode The node being added or changed.
     * @param serverName The name of the server
     * @param className  The name of the class/policy
     * @param scheduleName  The new schedule name
     * @param scheduleEditor ScheduleEditor which is an GUI to get all the
     *                       information about the schedule.
     * @param rule ClassAttributeRule  which can be null.
     * @param activeView The view that activated the command.
     * @param attributesNode AttributesNode of the class/policy.
     * @param policyResource DefaultPolicyResources of the server.
     * @param isAdd Whether it's adding a new schedule or changing an schedule.
     * @param isNameChanged Whether schedule name is changing.
     * @return Whether the new schedule (or modified schedule) has been added.
     */
    private boolean execAddOrChangeSchedule(AddScheduleCommand command,
					     ScheduleNode changedNode,
					     String serverName,
					     String className,
					     String scheduleName,
					     ScheduleEditor scheduleEditor,
					     ClassAttributeRule rule,
					     BackupPoliciesView activeView,
					     AttributesNode attributesNode,
					     DefaultPolicyResources policyResource,
					     boolean isAdd,
                         boolean isNameChanged) {
        // Both the view cursor and the editor cursor are saved here and restored once the schedule
        // has been handled.
        Cursor saveCursor = setWaitCursor(activeView);
        Cursor saveDialogCursor = scheduleEditor.getCursor();
	    scheduleEditor.setCursor(WAIT_CURSOR);
        ScheduleObject scheduleObject = null;
        // In a multiple change, each value starts from the node's current schedule. Only the
        // fields the editor reports as changed are overwritten, so untouched fields keep their
        // values.
        if (scheduleEditor.isMultipleChange()) {
                        int scheduleType = changedNode.getScheduleType();
			            boolean isChecksumValidation = changedNode.isChecksumValidation();
                        boolean isSyntheticBackup = changedNode.isSyntheticBackup();
                	    boolean isCalendarSelected = changedNode.isCalendarSelected();
                        boolean isRetryAfterRundayAllowed = changedNode.isRetryAfterRundayAllowed();
                        long frequency = changedNode.getFrequency();
                	    boolean isAfterEachBackupSessionSelected = changedNode.isAfterEachBackupSessionSelected();
                        int copyCount = changedNode.getCopyCount();
                        String[] storageUnits = changedNode.getStorageUnits();
       		            String[] volumePools = changedNode.getVolumePools();
                        String[] shareGroups = changedNode.getShareGroups();
                        int mpx = changedNode.getMaxMPX();
                        int[] retentionLevels = changedNode.getRetentions();
                        boolean isDiskOnlyBackup = changedNode.isDiskOnlyBackup();
                        boolean isResidenceSS = changedNode.isResidenceSS();
		        boolean[] failOnError = changedNode.getFailOnError();
                        // When the editor asks for more copies than the node has, the per-copy
                        // arrays grow to the editor's count. Existing entries are copied over. For
                        // example, if the node has 2 copies and the editor has 4, indexes 0 and 1
                        // come from the node, and indexes 2 and 3 stay null, 0 or false until a
                        // keyed case fills them. The residence flag is reset to false in this
                        // case.
                        if (copyCount < scheduleEditor.getCopyCount()) {
                            copyCount = scheduleEditor.getCopyCount();
                            storageUnits = new String[copyCount];
                            volumePools = new String [copyCount];
                            shareGroups = new String [copyCount];
                            retentionLevels = new int[copyCount];
                        	failOnError = new boolean[copyCount];
                            isResidenceSS = false;
                            for (int j = 0; j < changedNode.getCopyCount(); j++) {
                                storageUnits[j] = changedNode.getStorageUnits()[j];
                                volumePools[j] = changedNode.getVolumePools()[j];
                                shareGroups[j] = changedNode.getShareGroups()[j];
                                retentionLevels[j] = changedNode.getRetentions()[j];
                                failOnError[j] = changedNode.getFailOnError()[j];
                            }
                        }
                        // Determine the multiplechangeable values
			            Date [] excludeDates = scheduleEditor.haveExcludeDatesChanged()?
							scheduleEditor.getExcludeDates() : changedNode.getExcludeDates();
			            Date [] includeDates = scheduleEditor.haveIncludeDatesChanged()?
							scheduleEditor.getIncludeDates() : changedNode.getIncludeDates();
			            // The short argument picks one of two day-of-month sets. Both sets are
			            // resolved the same way.
			            int [] daysOfMonth = scheduleEditor.haveDaysOfMonthChanged((short) 1)?
							scheduleEditor.getDaysOfMonth((short) 1) :
							changedNode.getDaysOfMonth((short) 1);
			            int [] xDaysOfMonth = scheduleEditor.haveDaysOfMonthChanged((short) 2)?
							scheduleEditor.getDaysOfMonth((short) 2) :
							changedNode.getDaysOfMonth((short) 2);
			            // Same rule for the two day-of-week sets.
			            short [] daysOfWeek = scheduleEditor.haveDaysOfWeekChanged((short) 1)?
							scheduleEditor.getDaysOfWeek((short) 1) :
							changedNode.getDaysOfWeek((short) 1);
			            short [] xDaysOfWeek = scheduleEditor.haveDaysOfWeekChanged((short) 2)?
							scheduleEditor.getDaysOfWeek((short) 2) :
							changedNode.getDaysOfWeek((short) 2);
                        // Iterate over tristatevalues map to determine the multiplechangeable values
                        HashMap<String, Boolean> map = scheduleEditor.getTriStateValues();
                        // Only the map keys are used, and the Boolean values are ignored. Every
                        // key must be a decimal number string, or parseInt throws
                        // NumberFormatException. HashMap gives no iteration order, so a case must
                        // give the same result whichever keys come before it.
                        Set         keyset    = map.entrySet();
                        Iterator    i         = keyset.iterator();
                    	int      	option = 1;
                        while (i.hasNext()) {
                            Map.Entry me = (Map.Entry)i.next();
                            option = Integer.parseInt((String)me.getKey());
                            // Keys in the hundreds address one copy each. 170–173 are the
                            // retention of copies 0–3, 200–203 storage units, 210–213 volume
                            // pools, 220–223 share groups and 240–243 fail-on-error. Each one
                            // writes a single index, and only if the editor's array reaches that
                            // index. Unknown keys fall through to default and change nothing.
                            switch(option){
                                case 2:
                                    // A schedule type of -3 from the editor is never applied, and
                                    // the node's type is kept.
                                    if (scheduleEditor.getScheduleType() != -3) {
                                        scheduleType = scheduleEditor.getScheduleType();
                                    }
                                    break;
                                // This key replaces the copy count and all per-copy arrays at once
                                // with the editor's values, rather than merging index by index.
                                case 12:
                                    copyCount = scheduleEditor.getCopyCount();
                                    storageUnits = scheduleEditor.getStorageUnits();
                                    volumePools = scheduleEditor.getVolumePools();
                                    shareGroups = scheduleEditor.getShareGroups();
                                    retentionLevels = scheduleEditor.getRetentionLevels();
        			        		failOnError = scheduleEditor.getFailOnError();
                                    break;
                                case 16:
                                    mpx = scheduleEditor.getMPX();
                                    break;
                                // This differs from key 170: it applies only when the editor holds
                                // exactly one retention level. Both skip a value of -3.
                                case 17:
                                    if (scheduleEditor.getRetentionLevels() != null &&
                        	   	        scheduleEditor.getRetentionLevels().length == 1 &&
                            		    scheduleEditor.getRetentionLevels()[0] != -3) {
                                        retentionLevels[0] = scheduleEditor.getRetentionLevels()[0];
                                    }
                                    break;
                                case 170:
                                    if (scheduleEditor.getRetentionLevels() != null &&
                        	   	        scheduleEditor.getRetentionLevels().length >= 1 &&
                            		    scheduleEditor.getRetentionLevels()[0] != -3) {
                                        retentionLevels[0] = scheduleEditor.getRetentionLevels()[0];
                                    }
                                    break;
                                case 171:
                                    if (scheduleEditor.getRetentionLevels() != null &&
                        	   	        scheduleEditor.getRetentionLevels().length >= 2 &&
                            		    scheduleEditor.getRetentionLevels()[1] != -3) {
                                        retentionLevels[1] = scheduleEditor.getRetentionLevels()[1];
                                    }
                                    break;
                                case 172:
                                    if (scheduleEditor.getRetentionLevels() != null && (scheduleEditor.getRetentionLevels().length >= 3)
                                        && scheduleEditor.getRetentionLevels()[2] != -3) {
                                        retentionLevels[2] = scheduleEditor
                                                .getRetentionLevels()[2];
                                    }
                                    break;
                                case 173:
                                    if (scheduleEditor.getRetentionLevels() != null && (scheduleEditor.getRetentionLevels().length >= 4)
                                        && scheduleEditor.getRetentionLevels()[3] != -3) {
                                        retentionLevels[3] = scheduleEditor
                                                .getRetentionLevels()[3];
                                    }
                                    break;
                                // Keys 18 and 19 both set the same disk-only flag.
                                case 18:
                                case 19:
                                    isDiskOnlyBackup = scheduleEditor.isDiskOnlyBackup();
                                    break;
                                case 4:
		                            isChecksumValidation = scheduleEditor.isChecksumValidation();
                                    break;
                                case 3:
                                    isSyntheticBackup = scheduleEditor.isSyntheticBackup();
                                    break;
                                case 6:
                                    isCalendarSelected = scheduleEditor.isCalendarSelected();
                                    frequency = scheduleEditor.getFrequency();
                                    break;
                                // Frequency is taken again alongside the calendar and retry flags,
                                // so they always come from the same editor state.
                                case 7:
                                    isRetryAfterRundayAllowed = scheduleEditor.isRetryAfterRundayAllowed();
                                    frequency = scheduleEditor.getFrequency();
                                    break;
                                case 8:
                                case 9:
                                case 10:
                                    frequency = scheduleEditor.getFrequency();
                                    isCalendarSelected = scheduleEditor.isCalendarSelected();
                                    isRetryAfterRundayAllowed = scheduleEditor.isRetryAfterRundayAllowed();
                                    break;
                                case 11:
                                    isAfterEachBackupSessionSelected = scheduleEditor.isAfterEachBackupSessionSelected();
                                    break;
                                case 13:
                                case 20:
                                    storageUnits[0] = scheduleEditor.getStorageUnits()[0];
                                    isResidenceSS = scheduleEditor.isResidenceSS();
                                    break;
                                case 14:
                                case 21:
                                    volumePools[0] = scheduleEditor.getVolumePools()[0];
                                    break;
                                case 15:
                                case 22:
                                    shareGroups[0] = scheduleEditor.getShareGroups()[0];
                                    break;
                                case 240:
            		                    if (scheduleEditor.getFailOnError() != null && (scheduleEditor.getFailOnError().length >= 1)) {
                                        failOnError[0] = scheduleEditor.getFailOnError()[0];
            		                    }
                                    break;
                                case 241:
            		                if (scheduleEditor.getFailOnError() != null && (scheduleEditor.getFailOnError().length >= 2)) {
                                        failOnError[1] = scheduleEditor.getFailOnError()[1];
            		                }
                                    break;
                                case 242:
            		                if (scheduleEditor.getFailOnError() != null && (scheduleEditor.getFailOnError().length >= 3)) {
                                        failOnError[2] = scheduleEditor.getFailOnError()[2];
            		                }
                                    break;
                                case 243:
            		                if (scheduleEditor.getFailOnError() != null && (scheduleEditor.getFailOnError().length >= 4)) {
                                        failOnError[3] = scheduleEditor.getFailOnError()[3];
            		                }
                                    break;
                                case 200:
                                    if (scheduleEditor.getStorageUnits() != null && (scheduleEditor.getStorageUnits().length >= 1)) {
                                        storageUnits[0] = scheduleEditor.getStorageUnits()[0];
                                    }
                                    break;
                                case 201:
                                    if (scheduleEditor.getStorageUnits() != null && (scheduleEditor.getStorageUnits().length >= 2)) {
                                        storageUnits[1] = scheduleEditor.getStorageUnits()[1];
                                    }
                                    break;
                                case 202:
                                    if (scheduleEditor.getStorageUnits() != null && (scheduleEditor.getStorageUnits().length >= 3)) {
                                        storageUnits[2] = scheduleEditor.getStorageUnits()[2];
                                    }
                                    break;
                                case 203:
                                    if (scheduleEditor.getStorageUnits() != null && (scheduleEditor.getStorageUnits().length >= 4)) {
                                        storageUnits[3] = scheduleEditor.getStorageUnits()[3];
                                    }
                                    break;
                                case 210:
                                    if (scheduleEditor.getVolumePools() != null && (scheduleEditor.getVolumePools().length >= 1)) {
                                        volumePools[0] = scheduleEditor.getVolumePools()[0];
                                    }
                                    break;
                                case 211:
                                    if (scheduleEditor.getVolumePools() != null && (scheduleEditor.getVolumePools().length >= 2)) {
                                        volumePools[1] = scheduleEditor.getVolumePools()[1];
                                    }
                                    break;
                                case 212:
                                    if (scheduleEditor.getVolumePools() != null && (scheduleEditor.getVolumePools().length >= 3)) {
                                        volumePools[2] = scheduleEditor.getVolumePools()[2];
                                    }
                                    break;
                                case 213:
                                    if (scheduleEditor.getVolumePools() != null && (scheduleEditor.getVolumePools().length >= 4)) {
                                        volumePools[3] = scheduleEditor.getVolumePools()[3];
                                    }
                                    break;
                                case 220:
                                    if (scheduleEditor.getShareGroups() != null && (scheduleEditor.getShareGroups().length >= 1)) {
                                        shareGroups[0] = scheduleEditor.getShareGroups()[0];
                                    }
                                    break;
                                case 221:
                                    if (scheduleEditor.getShareGroups() != null && (scheduleEditor.getShareGroups().length >= 2)) {
                                        shareGroups[1] = scheduleEditor.getShareGroups()[1];
                                    }
                                    break;
                                case 222:
                                    if (scheduleEditor.getShareGroups() != null && (scheduleEditor.getShareGroups().length >= 3)) {
                                        shareGroups[2] = scheduleEditor.getShareGroups()[2];
                                    }
                                    break;
                        		case 223:
                                    if (scheduleEditor.getShareGroups() != null && (scheduleEditor.getShareGroups().length >= 4)) {
                                        shareGroups[3] = scheduleEditor.getShareGroups()[3];
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        // The object is built from the merged values, so fields not marked as
                        // changed keep the node's settings.
                        scheduleObject = new ScheduleObject(command, changedNode,serverName,
                                className,scheduleName,
                                scheduleType, isSyntheticBackup, isChecksumValidation, isDiskOnlyBackup,
                                retentionLevels,frequency,
                        		storageUnits,volumePools,copyCount,failOnError,
         		                mpx, rule,isCalendarSelected,excludeDates,
                                includeDates, daysOfMonth, xDaysOfMonth,
                                daysOfWeek, xDaysOfWeek, isRetryAfterRundayAllowed, isAfterEachBackupSessionSelected,
                                isResidenceSS, shareGroups, activeView, attributesNode);
        } else {
            // In a single change, every value comes straight from the editor.
            scheduleObject = new ScheduleObject(command, changedNode, serverName,
                    className, scheduleName, scheduleEditor.getScheduleType(), scheduleEditor.isSyntheticBackup(),
                    scheduleEditor.isChecksumValidation(), scheduleEditor.isDiskOnlyBackup(),
                    scheduleEditor.getRetentionLevels(), scheduleEditor.getFrequency(),
                            scheduleEditor.getStorageUnits(), scheduleEditor.getVolumePools(),
                            scheduleEditor.getCopyCount(),scheduleEditor.getFailOnError(),
                            scheduleEditor.getMPX(), rule, scheduleEditor.isCalendarSelected(),
                    scheduleEditor.getExcludeDates(),scheduleEditor.getIncludeDates(),
                    scheduleEditor.getDaysOfMonth((short) 1),
                    scheduleEditor.getDaysOfMonth((short) 2),
                    scheduleEditor.getDaysOfWeek((short) 1),
                    scheduleEditor.getDaysOfWeek((short) 2),
                    scheduleEditor.isRetryAfterRundayAllowed(), scheduleEditor.isAfterEachBackupSessionSelected(),
                    scheduleEditor.isResidenceSS(), scheduleEditor.getShareGroups(), activeView, attributesNode);

        }
        // The overload below stages the change, and may also write it to the server.
        boolean success = execAddOrChangeSchedule(scheduleObject,policyResource, isAdd, isNameChanged);
	    scheduleEditor.setCursor(saveDialogCursor);
	    setCursor(activeView, saveCursor);
        return success;
    }

    /**
     * Creates a new Schedule info object and adds the schedule name (or old
     * schedule name) and new schedule info object to list of schedules to add
     * (or list of schedules to update).
     *
     * @param parameterObject parameter object
     * @return Whether the new schedule (or modified schedule) has been added.
     */
    public boolean execAddOrChangeSchedule (ScheduleObject parameterObject,
                                            DefaultPolicyResources policyResource,
                                            boolean isAdd,
                                            boolean isNameChanged) {
        // Stays true unless a server write throws. The command returned by getCommand must be an
        // AddScheduleCommand, or the cast throws ClassCastException.
        boolean success = true;
        ((AddScheduleCommand)
                parameterObject.getCommand()).serverName = parameterObject.getServerName();
        parameterObject.getCommand().className = parameterObject.getPolicyName();
        // Create the schedule info.
        ScheduleInfo newScheduleInfo = PolicyScheduleHelper.INSTANCE.createScheduleInfo(parameterObject);
        AttributesNode attributesNode = parameterObject.getAttributesNode();
        PolicyInfo policyInfo =
                ((ClassNodeInfoModel)attributesNode.getClassNode().getModel()).getInfo();
        // On a rename, the old schedule info is cloned from the node before anything is staged.
        // The delete list therefore holds the schedule under its old name, separate from the new
        // info.
        if (isNameChanged) {
            ScheduleInfo oldScheduleInfo =(ScheduleInfo)
                    ((ScheduleNodeInfoModel) parameterObject.getChangedNode().getModel()).getInfo().clone();
            BackupPolicyManagerHelper.INSTANCE.addScheduleToDeleteList(policyResource,policyInfo, oldScheduleInfo);
        }
        // New schedules go to the new list and edits go to the update list. A renamed schedule
        // appears in both the delete list and one of these.
        if (isAdd) {
            BackupPolicyManagerHelper.INSTANCE.addScheduleToNewList(policyResource,policyInfo, newScheduleInfo);
        } else {
            BackupPolicyManagerHelper.INSTANCE.addScheduleToUpdateList(policyResource,policyInfo, newScheduleInfo);
        }
	    // With an EditClassDialog as the active view, the change is only staged and true is
	    // returned. No server write happens here.
	    if (parameterObject.getActiveView() instanceof EditClassDialog) {
	        return success;
	    }

        // On a rename, the new or updated schedule is written before the old one is deleted. A
        // failure between the two steps leaves the old one in place rather than losing both.
        try {
            if (isAdd) {
                BackupPolicyManagerHelper.INSTANCE.addScheduleToDB(policyResource, attributesNode);
            } else {
                BackupPolicyManagerHelper.INSTANCE.updateScheduleToDB(policyResource, attributesNode);
            }
            // If the name was changed, go ahead and finish the edit
            if (isNameChanged) {
                BackupPolicyManagerHelper.INSTANCE.deleteScheduleToDB(policyResource, attributesNode);
            }
            // Update this generation
            if (success) {
                // The node takes the policy's current generation after the write, so the next
                // change starts from the generation the server now has.
                attributesNode.setGeneration(policyInfo.getAttributes().getGeneration());
            }
        } catch (PortalException ex) {
            if (parameterObject.getCommand() != null) {
                parameterObject.getCommand().commandErrorMessage = ex.getLocalizedMessage();
                parameterObject.getCommand().returnCode = ex.getStatusCode();
            }
            success = false;
        }
        return success;
    }

    
    /**
     * Adds new schedule to an existing policy.
     *
     * @param parameterObject schedule object
     * @param policyResource the policy resource to working with.
     * @param policy the actual policy instance to work with.
     * @return <code>true</code> if adding schedule was successful,
     *         <code>false</code> otherwise.
     */
    @Override
    public boolean execAddOrChangeSchedule(ScheduleObject parameterObject, DefaultPolicyResources policyResource,
					    PolicyInfo policy) {
	    // Creates the schedule directly through the policy portal, with no staging lists. The
	    // attributes node may be null. Generation handling is skipped when it is.
	    boolean success = true;
	    ((AddScheduleCommand)
                parameterObject.getCommand()).serverName = parameterObject.getServerName();
	    if (parameterObject.getAttributesNode() != null) {
	        // The command carries the node's generation from before the create.
	        parameterObject.getCommand().setGeneration(parameterObject.getAttributesNode().getGeneration());
	    }
	    parameterObject.getCommand().className = parameterObject.getPolicyName();
	    // Create the schedule info.
	    ScheduleInfo scheduleInfo = PolicyScheduleHelper.INSTANCE.createScheduleInfo(parameterObject);

        try {
            // Success is set to false only if this call throws.
            getPolicyPortal(policyResource).createSchedule(policy, scheduleInfo);
        } catch (PortalException e) {
            success = false;
            parameterObject.getCommand().commandErrorMessage = e.getLocalizedMessage();
            parameterObject.getCommand().returnCode = e.getStatusCode();
		}

        if (success && parameterObject.getAttributesNode() != null) {
            // After a successful create, the node takes the policy's new generation, so later
            // edits go out with the current one.
            parameterObject.getAttributesNode().setGeneration(policy.getAttributes().getGeneration());
        }

        // The schedule event is fired only after the server create succeeds, so listeners never
        // see a schedule that failed to save.
        if (success) {
            // Fire the policy event
            PolicyDelegate portal = (PolicyDelegate)PortalControl.getServerPortal(
                    policyResource.getSubject(), policyResource.getServerName())
                                                        .getPolicyDelegate();

            // The delegate's addSchedule returns the policies that are passed on to the event.
            PolicyInfo[] policies =
                    portal.addSchedule(policy, scheduleInfo);
            portal.fireScheduleEvent (
                    new PolicyModelScheduleEvent(this, policies, policy,
                            scheduleInfo, 1, false));
		}

        return success;
	}

    private boolean execChangeScheduleWindow(
            String serverName, // in, server name
            String className, // in, class name
            String scheduleName, // in, schedule name
            ScheduleEditor scheduleEditor, // in, edit dialog
            BackupPoliciesView activeView, //in - the view that called this method
            AttributesNode attributesNode)
            throws PortalException {
        // Both cursors are saved before the wait cursor is set, so the same values can be put back
        // afterwards. They are restored only on the normal return path; if the inner call throws
        // PortalException, the restore lines below are skipped.
        Cursor saveCursor = setWaitCursor(activeView);
        Cursor saveDialogCursor = scheduleEditor.getCursor();

        scheduleEditor.setCursor(WAIT_CURSOR);

        boolean success = execChangeScheduleWindow(serverName, className, scheduleName,
                scheduleEditor.getScheduleStartTimes(), scheduleEditor.getScheduleDurations(), activeView, attributesNode);

        if (Debug.doDebug(8)) {
            debugPrintln(8, "execChangeScheduleWindow() returning " + success);
        }

        // restore the previous cursor

        scheduleEditor.setCursor(saveDialogCursor);
        setCursor(activeView, saveCursor);

        return success;
    }

    /**
     * Packs the parallel start-time and duration arrays into one ScheduleWindowInfo, with its
     * final flag false, and passes it to the variant that updates the resource list.
     */
    private boolean execChangeScheduleWindow(
            String serverName, // in, server name
            String className, // in, class name
            String scheduleName, // in, schedule name
            long[] startTimes, // in, times of usages
            long[] durations, // in, durations of usages
            BackupPoliciesView activeView,
            AttributesNode attributesNode)
            throws PortalException {
        return execChangeScheduleWindow(new ScheduleWindowInfo(
                        serverName, className, scheduleName, startTimes, durations, false), attributesNode
                , activeView);
    }

    /**
     * Copies the window into the shared command, then replaces this schedule's window in the
     * policy resources. It always returns true; failures surface only as PortalException.
     */
    private boolean execChangeScheduleWindow(ScheduleWindowInfo scheduleWindowInfo, AttributesNode attributesNode, BackupPoliciesView activeView) throws PortalException {
        ((ChangeScheduleWindowCommand) changeScheduleWindow).serverName = scheduleWindowInfo.getServerName();
        changeScheduleWindow.className = scheduleWindowInfo.getClassName();
        changeScheduleWindow.scheduleName = scheduleWindowInfo.getScheduleName();
        changeScheduleWindow.startTimes = scheduleWindowInfo.getStartTimes();
        changeScheduleWindow.durations = scheduleWindowInfo.getDurations();

        PolicyInfo policy = ((ClassNodeInfoModel) (attributesNode.getClassNode()).getModel()).getInfo();

        DefaultPolicyResources policyResources = (DefaultPolicyResources) attributesNode.getPolicyResources();
        // Remove first, then add, so the list ends up with exactly one window entry for this
        // schedule name instead of a stale one beside the new one.
        BackupPolicyManagerHelper.INSTANCE.removeScheduleWindowFromList(policyResources, policy, scheduleWindowInfo.getScheduleName());
        BackupPolicyManagerHelper.INSTANCE.addScheduleWindowToList(policyResources, policy, scheduleWindowInfo);

        //Update the DB unless the view is an EditClassDialog whose OK has not been pressed yet
        if ((BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName())) || (!(activeView instanceof EditClassDialog))) {
            BackupPolicyManagerHelper.INSTANCE.updateScheduleWindowToDB(policyResources, attributesNode);
        }
        return true;
    }

    /**
     * Sends the window to the server first. The local policy model is updated and an event fired
     * only if that call did not throw; on PortalException the method returns false and the model
     * is left unchanged.
     */
    public boolean execChangeScheduleWindow(ScheduleWindowInfo scheduleWindowInfo, AttributesNode attributesNode, PolicyInfo policy, DefaultPolicyResources policyResources) {

        boolean success = true;

        ((ChangeScheduleWindowCommand) changeScheduleWindow).serverName = scheduleWindowInfo.getServerName();
        changeScheduleWindow.className = scheduleWindowInfo.getClassName();
        changeScheduleWindow.scheduleName = scheduleWindowInfo.getScheduleName();
        changeScheduleWindow.startTimes = scheduleWindowInfo.getStartTimes();
        changeScheduleWindow.durations = scheduleWindowInfo.getDurations();

        try {
            IPolicyPortal policyDelegate = getPolicyPortal(policyResources);
            policyDelegate.changeScheduleWindow(policy, scheduleWindowInfo);

        } catch (PortalException e) {
            success = false;
        }

        if (success) {
            // Cast to the concrete PolicyDelegate, because changeSchedule and fireScheduleEvent
            // are called on it below.
            PolicyDelegate policyDelegate = (PolicyDelegate) PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();
            ScheduleInfo[] schedInfos = policy.getSchedules();
            ScheduleInfo newSchedule = null;

            // Only the first schedule whose name matches is updated. If none matches, no model
            // change or event happens, but the method still returns true.
            if (schedInfos.length > 0) {
                int idx = 0;
                for (idx = 0; idx < schedInfos.length; idx++) {
                    // Reset on every pass, so newSchedule is non-null after the loop only when a
                    // match caused the break.
                    newSchedule = null;
                    if (schedInfos[idx].getScheduleName().equals(scheduleWindowInfo.getScheduleName())) {
                        newSchedule = schedInfos[idx];
                        // This mutates the ScheduleInfo held by the policy in place, before it is
                        // handed to changeSchedule.
                        newSchedule.setStartWindows(buildStartWindow(scheduleWindowInfo.getStartTimes(), scheduleWindowInfo.getDurations()));
                        break;
                    }
                }

                if (newSchedule != null) {
                    /*
                     * Update the schedule in the PolicyModel using the returned
                     * value.
                     */
                    PolicyInfo[] allPolicies = policyDelegate.changeSchedule(policy, newSchedule);
                    /*
                     * Fire a ScheduleChanged event.
                     */
                    policyDelegate.fireScheduleEvent(new PolicyModelScheduleEvent(this, allPolicies, policy, newSchedule, 4, false));
                }
            }

        }

        return success;
    }

    /**
     * Pairs startTimes[i] with durations[i]. The result length comes from startTimes, so durations
     * must be at least as long or this throws ArrayIndexOutOfBoundsException. For example, starts
     * {3600, 90000} with durations {7200, 7200} give two windows: (3600, 7200) and (90000, 7200).
     */
    private ScheduleInfo.StartWindow[] buildStartWindow(long[] startTimes, long durations[]) {
        ScheduleInfo.StartWindow[] startWindows = new ScheduleInfo.StartWindow[startTimes.length];

        for (int i = 0; i < startWindows.length; i++) {
            startWindows[i] = new ScheduleInfo.StartWindow(startTimes[i], durations[i]);
        }
        return startWindows;
    }

    //Display error message
    private void addScheduleError(Command command, ScheduleEditor e) {
        // The order must match the placeholders of ADD_SCHEDULE_FAILED_MSG: return code first,
        // then the command's error text.
        String[] args = new String[2];
        args[0] = String.valueOf(command.returnCode);
        args[1] = command.commandErrorMessage;

        // The cast requires the ScheduleEditor passed in to be a Dialog, otherwise it throws
        // ClassCastException.
        ErrorDisplayUtil.showErrorMessage((Dialog) e, format(ADD_SCHEDULE_FAILED_MSG, args));
    }

    private void createEditExchangeFileDialog(FileCollection fileCollectionNode, BackupPoliciesView activeView, String[] args) {
        DefaultPolicyResources policyResources = (DefaultPolicyResources) fileCollectionNode.getPolicyResources();

        // The field is set here, so later calls to addNewChildNode are ignored until it is
        // cleared.
        newFileDialog = new EditExchangeFileDialog(activeView.getFrame(), format(SELECT_FILE_TITLE, args));

        newFileDialog.setServerName(policyResources.getServerName());
        ((EditExchangeFileDialog) newFileDialog).setInformationStoreSelected(fileCollectionNode.getExchangeInformationStoreNode() != null);
        ((EditExchangeFileDialog) newFileDialog).setDirectorySelected(fileCollectionNode.getExchangeDirectoryNode() != null);
        newFileDialog.addActionListener(new ButtonAdapter() {

            @Override
            public void buttonClicked(ActionEvent event) {
                processAddFileNodeResults(newFileDialog, fileCollectionNode, event, activeView);
            }
        });
        newFileDialog.setVisible(true);
        if (newFileDialog.isModal()) {
            newFileDialog.dispose();
            newFileDialog = null;
        }
    }

    private void createBackupSelectionDialog(FileCollection fileCollectionNode, BackupPoliciesView activeView, String[] args) {
        String title = format(ADD_BACKUP_SELECTION_TITLE, args);
        Window parentWindow = activeView.getParentWindow();
        AttributesNode attributes = fileCollectionNode.getClassNode().getAttributes();

        int selListType = attributes.getBackupSelectionListType();
        int classType = attributes.getClassType();
        int dialogMode = 0;

        // Only this exact pairing of class type and selection list type switches the dialog to
        // mode 1. Every other combination uses mode 0.
        if ((classType == 4) && (selListType == 6)) {
            dialogMode = 1;
        }

        // EditFileDialog needs a Frame or a Dialog owner. Any parent that is not a Frame is cast
        // to Dialog, so another window type would throw ClassCastException.
        if (parentWindow instanceof Frame) {
            newFileDialog = new EditFileDialog((Frame) parentWindow, title, classType, attributes.isGranularRestore(), dialogMode, "", selListType, activeView.getUIArgumentSupplier(), fileCollectionNode.getClassNode().getClients());
        } else {
            newFileDialog = new EditFileDialog((Dialog) parentWindow, title, classType, attributes.isGranularRestore(), dialogMode, "", selListType, activeView.getUIArgumentSupplier(), fileCollectionNode.getClassNode().getClients());
        }

        ((EditFileDialog) this.newFileDialog).initialize(fileCollectionNode);
        // The listener captures the node and view, and sends every button press through the
        // dispatcher that picks the handling by dialog type.
        newFileDialog.addActionListener(new ButtonAdapter() {

            @Override
            public void buttonClicked(ActionEvent event) {
                processAddFileNodeResults(newFileDialog, fileCollectionNode, event, activeView);
            }
        });
        newFileDialog.setVisible(true);
        // For a modal dialog, setVisible blocks until it closes, so it can be disposed and the
        // field cleared here. A non-modal dialog stays in the field and keeps blocking new add
        // requests.
        if (newFileDialog.isModal()) {
            newFileDialog.dispose();
            newFileDialog = null;
        }
    }

    @Override
    public void addNewChildNode(FileCollection fileCollectionNode, BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "addNewChildNode(FileCollection)");
        }
        // Only one add-selection dialog at a time. A request made while one is held is ignored.
        if (this.newFileDialog == null) {
            String[] args = {fileCollectionNode.getClassName()};

            if (fileCollectionNode.useExchangeFileDialog()) {
                createEditExchangeFileDialog(fileCollectionNode, activeView, args);
            } else {
                createBackupSelectionDialog(fileCollectionNode, activeView, args);
            }
        }
    }

    private void processAddFileNodeResults(OracleBackupFilesSelectionDialog oracleBackupFileSelectionDialog, FileCollection parentNode, ActionEvent event, BackupPoliciesView activeView) throws PortalException {
        // Only "OK" and "help" are acted on. Any other command just hides the dialog.
        if (event.getActionCommand().equals("OK")) {

            if (Debug.doDebug(16)) {
                debugPrintln(16, "processAddInsertFileNodeResults(): result = OK");
            }
            // Returning here skips setVisible(false), so the dialog stays open when the policy
            // check fails.
            if (!isPolicyConsistent(oracleBackupFileSelectionDialog, parentNode)) {
                return;
            }

            oracleBackupFileSelectionDialog.setCursor(WAIT_CURSOR);
            DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
            PolicyInfo policy = ((ClassNodeInfoModel) (parentNode.getClassNode()).getModel()).getInfo();
            // The dialog's selection type is written into the policy before the attribute update,
            // so the server receives it together with the other attributes.
            policy.attributes_.selectionListType = oracleBackupFileSelectionDialog.getSelectionType();
            IPolicyPortal policyDelegate = getPolicyPortal(policyResources);

            if (Debug.doDebug(16)) {
                debugPrintln(16, "processAddFileNodeResults(Updating Policy): node Policy name: " + policy.getPolicyName());
            }
            // Attributes go to the server only once OK has been pressed for this policy. Here a
            // PortalException propagates to the caller, whereas the SQL variants print it and
            // continue inserting.
            if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName())) {
                policyDelegate.updatePolicyAttributes(policy, activeView.getUIArgumentSupplier().getServerName(), true);
            }

            List<String> templist = oracleBackupFileSelectionDialog.getSelectedFiles();
            // Sorts the returned list in place, ignoring case, so the files are inserted in that
            // order. For example, [b, A, c] becomes [A, b, c].
            Collections.sort(templist, String.CASE_INSENSITIVE_ORDER);
            String[] selectedFiles = templist.toArray(new String[templist.size()]);

            if (Debug.doDebug(16)) {
                debugPrintln(16, "processAddFileNodeResults(BackupSelections Node): new node ");
            }
            insertFiles(parentNode, selectedFiles, null, oracleBackupFileSelectionDialog, activeView, false);
        } else if (event.getActionCommand().equals("help")) {
            showHelp("BPMFilesHelp", oracleBackupFileSelectionDialog);
        }
        oracleBackupFileSelectionDialog.setVisible(false);
        oracleBackupFileSelectionDialog = null;
    }

    //process sql-select files results after OK
    private void processAddFileNodeResults(SqlBackupFilesSelectionDialog dlg, FileCollection parentNode, ActionEvent event, BackupPoliciesView activeView) throws PortalException {
        if (event.getActionCommand().equals("OK")) {
            if (!isPolicyConsistent(dlg, parentNode)) {
                return;
            }

            if (Debug.doDebug(16)) {
                debugPrintln(16, "processAddInsertFileNodeResults(): result = OK");
            }

            dlg.setCursor(WAIT_CURSOR);
            DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
            PolicyInfo policy = ((ClassNodeInfoModel) (parentNode.getClassNode()).getModel()).getInfo();
            policy.attributes_.selectionListType = dlg.getSelectionType();
            IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();

            if (Debug.doDebug(16)) {
                debugPrintln(16, "processAddFileNodeResults(Updating Policy): node Policy name: " + policy.getPolicyName());
            }
            // A failed attribute update is printed but does not stop the selected files from being
            // inserted.
            try {
                if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName())) {
                    policyDelegate.updatePolicyAttributes(policy, activeView.getUIArgumentSupplier().getServerName(), true);
                }
            } catch (PortalException e) {
                e.printStackTrace();
            }

            List<String> templist = dlg.getSelectedFiles();
            Collections.sort(templist, String.CASE_INSENSITIVE_ORDER);
            String[] selectedFiles = templist.toArray(new String[templist.size()]);

            if (Debug.doDebug(16)) {
                debugPrintln(16, "processAddFileNodeResults(BackupSelections Node): new node ");
            }

            insertFiles(parentNode, selectedFiles, null, dlg, activeView, false);

        } else if (event.getActionCommand().equals("help")) {
            showHelp("BPMFilesHelp", dlg);
        }
        dlg.setVisible(false);
        dlg = null;
    }

    //process select files results after OK
    private void processAddFileNodeResults(SqlAvailabilityGrpBackupSelectionDialog dlg, FileCollection parentNode, ActionEvent event, BackupPoliciesView activeView) throws PortalException {
        if (event.getActionCommand().equals("OK")) {
            if (!isPolicyConsistent(dlg, parentNode)) {
                return;
            }
            if (Debug.doDebug(16)) {
                debugPrintln(16, "processAddInsertFileNodeResults(): result = OK");
            }

            dlg.setCursor(WAIT_CURSOR);
            DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
            PolicyInfo policy = ((ClassNodeInfoModel) (parentNode.getClassNode()).getModel()).getInfo();
            policy.attributes_.selectionListType = dlg.getSelectionType();
            IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();

            if (Debug.doDebug(16)) {
                debugPrintln(16, "processAddFileNodeResults(Updating Policy): node Policy name: " + policy.getPolicyName());
            }
            try {
                if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName())) {
                    policyDelegate.updatePolicyAttributes(policy, activeView.getUIArgumentSupplier().getServerName(), true);
                }
            } catch (PortalException e) {
                e.printStackTrace();
            }

            List<String> templist = dlg.getSelectedFiles();
            Collections.sort(templist, String.CASE_INSENSITIVE_ORDER);
            String[] selectedFiles = templist.toArray(new String[templist.size()]);

            if (Debug.doDebug(16)) {
                debugPrintln(16, "processAddFileNodeResults(BackupSelections Node): new node ");
            }
            insertFiles(parentNode, selectedFiles, null, dlg, activeView, false);
        } else if (event.getActionCommand().equals("help")) {
            showHelp("BPMFilesHelp", dlg);
        }
        dlg.setVisible(false);
        dlg = null;
    }

    /**
     * Exchange dialogs are handled directly. Any other dialog is cast to EditFileDialog and must
     * pass the Exchange DAG check and then the VMware check. A failure in either returns without
     * processing and leaves the dialog visible.
     */
    void processAddFileNodeResults(BackupPolicyEditDialog backupPolicyEditDialog, FileCollection parentNode, ActionEvent event, BackupPoliciesView activeView) {
        if (backupPolicyEditDialog instanceof EditExchangeFileDialog) {
            processAddFileNodeResults((EditExchangeFileDialog) backupPolicyEditDialog, parentNode, event, activeView);
        } else {
            // process "add" or "insert" node results
            if (!ExchangePolicyHelper.INSTANCE.validateExchangeDAGSelections((EditFileDialog) backupPolicyEditDialog, activeView, parentNode)) {
                return;
            }
            if (!VMWarePolicyHelper.INSTANCE.validateVMWareBackupSelections((EditFileDialog) backupPolicyEditDialog, parentNode)) {
                return;
            }
            processAddFileNodeResults((EditFileDialog) backupPolicyEditDialog, parentNode, event, activeView);
        }
    }

    void processAddFileNodeResults(EditExchangeFileDialog editExchangeFileDialog, FileCollection parentNode, ActionEvent event, BackupPoliciesView activeView) {
        // Result 0 applies the selections, result 2 shows help and leaves the dialog open, and any
        // other value is handled as cancel.
        int result = editExchangeFileDialog.getResult();

        if (result == 0) {
            if (!isPolicyConsistent(editExchangeFileDialog, parentNode)) {
                return;
            }

            // Process child nodes
            if (editExchangeFileDialog.hasDirectorySelectionChanged()) {
                if (editExchangeFileDialog.isDirectorySelected()) // add Directory node
                {
                    addExchangeDirectoryNode(parentNode, activeView);
                } else // delete Directory node
                {
                    deleteExchangeDirectoryNode(parentNode, editExchangeFileDialog, activeView);
                }
            }
            if (editExchangeFileDialog.hasInformationStoreSelectionChanged()) {
                if (editExchangeFileDialog.isInformationStoreSelected()) // add Information Store node
                {
                    addExchangeInfoStoreNode(parentNode, activeView);
                } else // delete Information Store node
                {
                    deleteExchangeInfoStoreNode(parentNode, editExchangeFileDialog, activeView);
                }
            }

            // Finished processing the result
            editExchangeFileDialog.setVisible(false);
        } else if (result == 2) {
            showHelp("BPMFilesHelp", editExchangeFileDialog);
        } else // CANCEL
        // Finished processing the result
        {
            editExchangeFileDialog.setVisible(false);
        }
    }

    /**
     * Each add helper does nothing if its node already exists.
     */
    void addExchangeFileNodes(FileCollection parentNode, BackupPoliciesView activeView) {
        addExchangeInfoStoreNode(parentNode, activeView);
        addExchangeDirectoryNode(parentNode, activeView);
    }

    /**
     * Adds an Information Store node only when the collection has none, so there is at most one.
     */
    void addExchangeInfoStoreNode(FileCollection parentNode, BackupPoliciesView activeView) {
        FileNode infoStoreNode = parentNode.getExchangeInformationStoreNode();

        if (infoStoreNode == null) {
            addFile(parentNode, FileNode.getNewExchangeInformationStoreNode(), activeView);
        }
    }

    void addExchangeDirectoryNode(FileCollection parentNode, BackupPoliciesView activeView) {
        FileNode directoryNode = parentNode.getExchangeDirectoryNode();

        if (directoryNode == null) {
            addFile(parentNode, FileNode.getNewExchangeDirectoryNode(), activeView);
        }
    }

    void deleteExchangeFileNodes(FileCollection parentNode, Dialog dialog, BackupPoliciesView activeView) {
        deleteExchangeInfoStoreNode(parentNode, dialog, activeView);
        deleteExchangeDirectoryNode(parentNode, dialog, activeView);
    }

    /**
     * Deletes only when the node exists, so calling this on a collection without one does nothing.
     */
    void deleteExchangeInfoStoreNode(FileCollection parentNode, Dialog dialog, BackupPoliciesView activeView) {
        FileNode infoStoreNode = parentNode.getExchangeInformationStoreNode();

        if (infoStoreNode != null) {
            deleteFile(infoStoreNode, dialog, activeView);
        }
    }

    void deleteExchangeDirectoryNode(FileCollection parentNode, Dialog dialog, BackupPoliciesView activeView) {
        FileNode directoryNode = parentNode.getExchangeDirectoryNode();

        if (directoryNode != null) {
            deleteFile(directoryNode, dialog, activeView);
        }
    }

    /**
     * Delegates to the shared add/insert handler, passing null as its third argument.
     */
    void processAddFileNodeResults(EditFileDialog d, FileCollection parentNode, ActionEvent event, BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "processAddFileNodeResults()");
        }
        processAddInsertFileNodeResults(d, parentNode, null, event, activeView);
    }

    /**
     * Handles the result of the file dialog used to add or insert
     * backup selections.
     *
     *@param editFileDialog The dialog holding the entered paths.
     *@param parentNode The FileCollection that receives the files.
     *@param sibling The FileNode before which the files are inserted, or null to append them.
     *@param activeView Parent BackupPoliciesView.
     */
    void processAddInsertFileNodeResults(
        EditFileDialog editFileDialog,
        FileCollection parentNode,
        FileNode sibling,
        ActionEvent event,
        BackupPoliciesView activeView) {

        int result = editFileDialog.getResult();
        if (Debug.doDebug(16)) {
            debugPrintln(16, "processAddInsertFileNodeResults(): result = " + result);
        }

        // Results 0, 3 and 4 take the add path. Result 2 opens help and leaves the dialog up. Any
        // other result hides the dialog without adding.
        if (result != 0 && result != 3 && result != 4) {
            if (result == 2) {
                showHelp("BPMFilesHelp", editFileDialog);
            } else {
                editFileDialog.setVisible(false);
            }
        } else {
            if (!isPolicyConsistent(editFileDialog, parentNode)) {
                // The dialog stays open with OK enabled again, so the entry can be corrected and
                // resubmitted.
                editFileDialog.setOkButtonEnabled(true);
                return;
            }
            if (!ExchangePolicyHelper.INSTANCE.validateExchangeDAGSelections(editFileDialog, activeView, parentNode)) {
                return;
            }
            if (!VMWarePolicyHelper.INSTANCE.validateVMWareBackupSelections(editFileDialog, parentNode)) {
                return;
            }

            String[] paths = editFileDialog.getAbsolutePaths();
            AttributesNode tAttrNode = parentNode.getAttributes();
            // for these policy types with a client list, skip paths already in the list
            if ((tAttrNode.getClassType() == 4 || tAttrNode.getClassType() == 15) && tAttrNode.getClientListType() != 0) {
                // Filtering can empty the array. The blank-path check below then hides the dialog
                // without adding anything.
                paths = getUniqueFilePathList(paths, parentNode);
            }

            String absolutePath = "";
            if (paths.length > 0) {
                absolutePath = paths[0];
            }

            // Only the first path is tested for blank; the remaining paths are passed on
            // unchanged. For example, {"", "/a"} adds nothing.
            if (absolutePath != null && absolutePath.trim().length() != 0) {
                absolutePath = absolutePath.trim();
                if (Debug.doDebug(16)) {
                    debugPrintln(16, "processAddFileNodeResults(ClientNode): new node value: " + absolutePath);
                }
                if (sibling != null) {
                    insertFiles(parentNode, paths, sibling, editFileDialog, activeView, true);
                } else {
                    addFiles(parentNode, paths, editFileDialog, activeView);
                }
                // Result 0 adds and closes. Results 3 and 4 clear the path field and keep the
                // dialog open for further entries.
                if (result == 0) {
                    editFileDialog.setVisible(false);
                } else {
                    editFileDialog.setAbsolutePath("");
                }
            } else {
                editFileDialog.setVisible(false);
            }
        }
    }

    /**
     * Returns the paths that are not yet children of the FileCollection.
     */
    private String[] getUniqueFilePathList(String[] paths, FileCollection parentNode) {
        // Input order is kept. A path is dropped when the collection already has a child with that
        // name. Repeats inside the input itself are not removed: {"/a", "/a"} stays two entries if
        // "/a" is not a child yet.
        ArrayList<String> pathList = new ArrayList<String>(paths.length);
        for (int i = 0; i < paths.length; i++) {
            if (!parentNode.findChildrenWithName(paths[i], false).hasMoreElements()) {
                pathList.add(paths[i]);
            }
        }
        paths = pathList.toArray(new String[pathList.size()]);
        return paths;
    }

    /**
     * This method inserts files in the FileCollection before the FileNode passed
     * in.
     *
     *@param parentNode The FileCollection that the nodes are being inserted into.
     *@param paths The files being inserted into the FileCollection.
     *@param sibling The FileNode in FileCollection that the files are inserted
     *               before.
     *@param activeView Parent BackupPoliciesView.
     */
    private void insertFiles(
        FileCollection parentNode,
        String[] paths,
        FileNode sibling,
        CommonDialog commonDialog,
        BackupPoliciesView activeView,
        boolean addOld) {

        Cursor saveCursor = setWaitCursor(activeView);
        Cursor saveDialogCursor = null;
        BackupSelectionInfo[] backupSelectionInfos = null;

        if (commonDialog != null) {
            saveDialogCursor = commonDialog.getCursor();
            commonDialog.setCursor(WAIT_CURSOR);
        }

        PolicyInfo policy = ((ClassNodeInfoModel)(parentNode.getClassNode()).getModel()).getInfo();

        BackupPolicyManagerHelper.INSTANCE.setFileCollectionParentNode(policy.getPolicyName(), parentNode);

        DefaultPolicyResources policyResources = (DefaultPolicyResources)parentNode.getPolicyResources();
        AttributesNode attributesNode = parentNode.getClassNode().getAttributes();

        // delete all
        BackupPolicyNode[] children = parentNode.getChildren();
        FileNode[] nodesToDelete = FileNode.castToFileNodeArray(children);

        backupSelectionInfos = populateBackupSelectionInfo(nodesToDelete);
        // The view's cursor is restored before the server calls, while the dialog keeps the wait
        // cursor until the end of the method.
        setCursor(activeView, saveCursor);

        // Inserting works by deleting every existing selection of the policy and then adding the
        // whole rebuilt list back in order. When the delete fails, nothing is added and the cache
        // is left as it was.
        boolean success = deleteBackupSelections(backupSelectionInfos, commonDialog, activeView, parentNode, policy, policyResources, attributesNode);
        if (success){
            //insert paths into the tree, at the appropriate location
            Vector<FileNode> vector = new Vector<FileNode>();
            if(addOld){
                vector = parentNode.getChildVector();
                for(int i = 0; i < paths.length; i++){
                    // indexOf(sibling) is looked up again on every pass, so each path lands
                    // directly before the sibling and the paths keep their given order. For
                    // example, children [A, S] with paths [p, q] become [A, p, q, S]. The sibling
                    // must be in the vector; otherwise indexOf returns -1 and insertElementAt
                    // throws ArrayIndexOutOfBoundsException.
                    vector.insertElementAt(new FileNode(paths[i]), vector.indexOf(sibling));
                }
            }else{
                // With addOld false the vector starts empty, so the deleted selections are not
                // re-added and only the new paths remain.
                for(int i = 0; i < paths.length; i++){
                    vector.addElement(new FileNode(paths[i]));
                }
            }

            String[] fileNames = new String[vector.size()];

            // An empty list leaves nothing to add after the delete, which counts as success. The
            // cache and tree are then cleared below.
            if (fileNames.length > 0){

                for(int i = 0; i < fileNames.length; i++){
                    fileNames[i] = vector.elementAt(i).toString();
                }

                backupSelectionInfos = populateBackupSelectionInfo(populateFileNodes(fileNames));
                success = addBackupSelections(backupSelectionInfos, commonDialog, activeView, parentNode, policy, policyResources, attributesNode);
            }else{
                success = true;
            }

            if (success){
                // update the cache/data model
                policy = ((ClassNodeInfoModel)(parentNode.getClassNode()).getModel()).getInfo();
                BackupSelectionInfo[] backupSelections = new BackupSelectionInfo[vector.size()];
                for (int i=0; i<backupSelections.length; i++){
                    backupSelections[i] = ((FileNodeInfoModel) vector.elementAt(i).getModel()).getInfo();
                }
                PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
                // A non-empty list replaces every cached selection at once, keeping the new order.
                // An empty list instead removes the deleted entries from the cache and their nodes
                // from the policy model.
                if (backupSelections.length > 0){
                    portalFriend.replaceAllBackupSelection(policy, backupSelections);
                }else{
                    portalFriend.removeBackupSelectionFromCache(policy, backupSelectionInfos);
                    policyResources.getPolicyModel().removeNodes(nodesToDelete);
                }
            }
        }

        // The dialog cursor is restored on every path, including a failed delete or add.
        if (commonDialog != null) {
            commonDialog.setCursor(saveDialogCursor);
        }
    }

    /**
     * Add a new File to this policy's File list.
     * @param parentNode The FileCollection receiving this file selection
     * @param node The File object to be added to the list.
     *@param activeView The caller of this method.
     */
    private void addFile(FileCollection parentNode, FileNode node, BackupPoliciesView activeView) {
        addFile(parentNode, node, null, activeView);
    }

    /**
     * Add a new File to this policy's File list.
     * @param parentNode The FileCollection receiving this file selection
     * @param node The File object to be added to the list.
     *@param d Parent dialog, may be null.
     *@param activeView The caller of this method.
     */
    private void addFile(FileCollection parentNode, FileNode node, BackupPolicyEditDialog d, BackupPoliciesView activeView) {
        FileNode[] nodes = {node};
        String[] paths = {node.toString()};

        addFiles (parentNode, nodes, paths, d, activeView);

    }

    /**
     * Add one or more Files to this policy's File list.
     *@param parentNode The FileCollection object to which the files belong.
     *@param paths The paths to be added to this policy list.
     *@param d Parent dialog, may be null.
     *@param activeView The caller of this method.
     */
    private void addFiles(
        FileCollection parentNode,
        String[] paths,
        BackupPolicyEditDialog d,
        BackupPoliciesView activeView
    ) {
        addFiles( parentNode,  null, paths,  d, activeView);
    }

    /**
     * Add one or more Files to this policy's File list, storing them
     * and updating the cache.
     *@param parentNode The FileCollection object to which the files belong.
     *@param nodes The nodes containing the files to be added; built from paths when null.
     *@param paths The paths to be added.
     *@param backupPolicyDialog Parent dialog, may be null.
     *@param activeView The caller of this method.
     *@return true if the files were added.
     */
    private boolean addFiles(
        FileCollection parentNode,
        FileNode[] nodes,
        String[] paths,
        BackupPolicyEditDialog backupPolicyDialog,
        BackupPoliciesView activeView
    ) {
        Cursor saveDialogCursor = null;
        boolean success = true;

        if (backupPolicyDialog != null){
            saveDialogCursor = backupPolicyDialog.getCursor();
            backupPolicyDialog.setCursor(WAIT_CURSOR);
        }

        // When nodes is null they are built from paths; when both are null the method returns
        // false.
        if(nodes == null && paths != null){
            nodes = populateFileNodes(paths);
        }

        if (nodes == null) {
            return false;
        }

        PolicyInfo policy = ((ClassNodeInfoModel)(parentNode.getClassNode()).getModel()).getInfo();
        BackupPolicyManagerHelper.INSTANCE.setFileCollectionParentNode(policy.getPolicyName(), parentNode);
        FileNode[] nodesToAdd = new FileNode[nodes.length];
        // populateBackupSelectionInfo builds one BackupSelectionInfo per node from its node
        // string.
        System.arraycopy(nodes, 0, nodesToAdd, 0, nodes.length);
        BackupSelectionInfo[] backupSelections = populateBackupSelectionInfo(nodesToAdd);

        DefaultPolicyResources policyResources = (DefaultPolicyResources)parentNode.getPolicyResources();
        AttributesNode attributesNode = parentNode.getClassNode().getAttributes();

        try {
            // The selections are written to the server only after OK was pressed for this policy,
            // or when the view is not an EditClassDialog. Otherwise success stays true and only
            // the cache is updated.
            if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName()) || !(activeView instanceof EditClassDialog)) {
                BackupPolicyManagerHelper.INSTANCE.addBackupSelectionInfoToDB(backupSelections, policyResources, policy, attributesNode);
            }
        } catch (PortalException portalExcetpion) {
            success = false;
            ErrorDisplayUtil.showErrorMessage(activeView, portalExcetpion.getMessage());
        }

        if (backupPolicyDialog != null){
            backupPolicyDialog.setCursor(saveDialogCursor);
        }

        if (success) {
            // update cache
            addBackupSelectionToCache(backupSelections, policy, policyResources);
        }

        return success;
    }

    private void addBackupSelectionToCache(
        BackupSelectionInfo[] backupSelections,
        PolicyInfo policy, 
        DefaultPolicyResources policyResources){

        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
        portalFriend.addBackupSelectionToCache(policy, backupSelections);
    }

    private FileNode[] populateFileNodes (String[] paths) {
        FileNode[] nodes = new FileNode[paths.length];
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = new FileNode(paths[i]);
        }
        return nodes;
    }

    /**
     * One BackupSelectionInfo per node, in the same order. An empty array gives an empty result.
     */
    private BackupSelectionInfo[] populateBackupSelectionInfo (FileNode[] nodes) {
        BackupSelectionInfo[] backupSelections = new BackupSelectionInfo[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            backupSelections[i] = new BackupSelectionInfo(nodes[i].getNodeString());
        }
        return  backupSelections ;

    }

    /**
     * This method puts up a msg box when
     * add backup file selection has failed
     */

    void showAddFileFailedMessage(AddIncludesCommand command, Dialog parentDialog, BackupPoliciesView activeView){
        showAddFileFailedMessage(null, command, parentDialog, activeView);
    }

    /**
     * This method puts up a msg box when
     * add backup file selection has failed
     *
     *@param command The AddIncludesCommand that took place.
     */
    void showAddFileFailedMessage(String message, AddIncludesCommand command, Dialog parentDialog, BackupPoliciesView activeView){
        showAddFileFailedMessage(message, command, parentDialog, activeView, DIALOG_TITLE);
    }

    /**
     * The message is a format pattern with the code as argument 0 and the error text as argument
     * 1. A null message falls back to ADD_FILE_FAILED_MSG.
     */
    @Override
    public void showAddFileFailedMessage(String message, Dialog parentDialog, BackupPoliciesView activeView, String title, String errMsg, int code){
        String[] args = new String[2];

        args[0] = String.valueOf(code);
        args[1] = errMsg;
        if(message == null){
            message = ADD_FILE_FAILED_MSG;
        }

        message = format(message, args);

        // The parent dialog, when given, owns the error box; otherwise the view does.
        if (parentDialog != null){
            ErrorDisplayUtil.showErrorMessage(parentDialog, message, title);
        }else{
            ErrorDisplayUtil.showErrorMessage(activeView, message, title);
        }
    }

    public void showAddFileFailedMessage(String message, AddIncludesCommand command, Dialog parentDialog, BackupPoliciesView activeView, String title){

        String[] args = new String[2];

        args[0] = String.valueOf(command.returnCode);
        args[1] = command.commandErrorMessage;
        if(message == null){
            message = ADD_FILE_FAILED_MSG;
        }

        message = format(message, args);

        if (parentDialog != null){
            ErrorDisplayUtil.showErrorMessage(parentDialog, message, title);
        }else{
            ErrorDisplayUtil.showErrorMessage(activeView, message, title);

        }
    }

    /**
     * Add a new Client to the policy's Client list.
     * Depending on the policy attributes this puts up the query builder,
     * the client dialog or the browse dialog.
     *@param parentNode The ClientCollection object which is using this policy
     *@param activeView The caller of this method, used to identify the parent window
     * of the dialog.
     */
    @Override
    public void addNewChildNode(ClientCollection parentNode, BackupPoliciesView activeView) {
        if(Debug.doDebug(16))
            debugPrintln(16, "addNewChildNode(ClientCollection)");

        AttributesNode attributes = parentNode.getAttributes();
        PolicyInfo policyInfo =
                ((ClassNodeInfoModel)(parentNode.getClassNode()).getModel()).getInfo();

        // With VM or Hyper-V use and discovery supported, clients are picked through the query
        // builder. With neither, the plain client dialog is used. With VM or Hyper-V use but no
        // discovery, the browse dialog is used.
        if ((attributes.isUseVirtualMachine() && policyInfo.getAttributes().isDiscoverySupported())
                || attributes.isUseHyperVMachine() && policyInfo.getAttributes().isDiscoverySupported()) {
            buildQueryDialog(parentNode.getClassNode(), activeView, attributes, policyInfo);
        } else {
            if (!attributes.isUseVirtualMachine() && !attributes.isUseHyperVMachine()) { 
                // Only one add-client dialog exists at a time. While a non-modal one is still held
                // in the field, this call does nothing.
                if (newClientDialog == null){
                    createEditClientDialog(parentNode, activeView);
                }
            } else {
                String machineName = null;
                // Hyper-V takes precedence when both flags are set. Its machine name is trimmed,
                // while the proxy server name is passed as is. Either may be null.
                if (attributes.isUseHyperVMachine()) {
                    machineName = attributes.getHyperVMachineName();
                    if (machineName != null)
                        machineName = machineName.trim();
                } else {
                    machineName = attributes.getVMProxyServerName();
                }
                createBrowseDialog(parentNode, activeView, machineName);
            }
        }
    }

    private void createBrowseDialog(final ClientCollection parentNode, final BackupPoliciesView activeView, String machineName) {
        Window parentWindow = activeView.getParentWindow();
        String[] clientNames = parentNode.getClientNames();
        AttributesNode attributes = parentNode.getAttributes();

        // A parent window that is not a Frame is cast to Dialog, so any other Window type throws
        // ClassCastException.
        if (parentWindow instanceof Frame){
            browseDialog = new BrowseDialog((Frame)parentWindow, true, activeView.getUIArgumentSupplier(), machineName,
                    attributes.isUseHyperVMachine(), attributes.getSnapshotMethodArgs(), clientNames);
        }else{
            browseDialog = new BrowseDialog((Dialog)parentWindow, true, activeView.getUIArgumentSupplier(), machineName,
                    attributes.isUseHyperVMachine(), attributes.getSnapshotMethodArgs(), clientNames);
        }

        browseDialog.addActionListener( new ButtonAdapter() {
                public void buttonClicked(ActionEvent event) {
                    try {
                        processAddClientNode(browseDialog, parentNode, event, activeView);
                    } catch (PortalException exception) {
                        ErrorDisplayUtil.showErrorMessage(activeView, exception.getLocalizedMessage());
                        exception.printStackTrace();
                    }
                }
            });

        browseDialog.setVisible(true);
        // For a modal dialog, setVisible blocks until it closes, so it can be disposed and the
        // field cleared right after. A non-modal dialog stays referenced.
        if (browseDialog.isModal()){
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
        PolicyInfo policyInfo =
                ((ClassNodeInfoModel)(parentNode.getClassNode()).getModel()).getInfo();

        if (parentWindow instanceof Frame){
            newClientDialog = new EditClientDialog((Frame)parentWindow, title, "",
                    "",
                    "",
                    hardwareOSList, 0,
                    activeView.getUIArgumentSupplier(), 
                    policyInfo.getAttributes().getPolicyType());
        }else{
            newClientDialog = new EditClientDialog((Dialog)parentWindow, title, "",
                    "",
                    "",
                    hardwareOSList, 0, 
                    activeView.getUIArgumentSupplier(),
                    policyInfo.getAttributes().getPolicyType());
        }
        newClientDialog.setServerName(policyResources.getServerName());
        newClientDialog.addActionListener(new ButtonAdapter() {
            public void buttonClicked(ActionEvent event) {
                // process the result off the event thread while showing a busy animation
                vrts.common.utilities.SwingWorker worker = new vrts.common.utilities.SwingWorker() {
                    public Object construct() {
                        // The busy animation is switched on inside construct and switched off in
                        // finished, so it covers the whole processAddClientNodeResults call.
                        PolicyClientHelper.INSTANCE.showBusyAnimation(newClientDialog, true);
                        try {
                            processAddClientNodeResults(newClientDialog, parentNode);
                        } catch (PortalException exception) {
                            ErrorDisplayUtil.showErrorMessage(activeView, exception.getLocalizedMessage());
                            exception.printStackTrace();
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
        // Clearing the field after a modal close lets the next addNewChildNode call create a fresh
        // dialog.
        if (newClientDialog.isModal()){
            newClientDialog.dispose();
            newClientDialog = null;
        }
    }

    /**
     * Shows the query builder dialog and replaces the policy's backup
     * selections with the queries built there.
     * @param parentNode The policy node
     * @param activeView The caller of this method
     * @param attributes The policy attributes
     * @param policyInfo The policy data
     */
    private void buildQueryDialog(
                                        ClassNode parentNode,
                                    final BackupPoliciesView activeView,
                                    final AttributesNode attributes,
                                    final PolicyInfo policyInfo) {
        String schemeName = "vmware";
        // Policy type 41 selects the "hyperv" scheme; every other type uses "vmware".
        if (policyInfo.getAttributes().getPolicyType() == 41) {
            schemeName = "hyperv";
        }
        Window parentWindow = activeView.getParentWindow();
        if (parentWindow instanceof Frame){
            queryBuilderDialog = new QueryBuilderDialog((Frame)parentWindow, true, activeView.getUIArgumentSupplier(),
                    policyInfo, schemeName);
        }else{
            queryBuilderDialog = new QueryBuilderDialog((Dialog)parentWindow, activeView.getUIArgumentSupplier(),
                    policyInfo, schemeName);
        }

        queryBuilderDialog.addActionListener(
            new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    QueryObject queryObj = queryBuilderDialog.getQueryURI();

                    BackupSelectionInfo[] existingSelection = policyInfo.getBackupSelections();
                    // If the built query equals the first existing selection, nothing is changed
                    // and the dialog is closed. Only the first selection is compared.
                    if (existingSelection != null && existingSelection.length > 0 &&
                            queryObj.getQueryURI().equals(existingSelection[0].getSelectionName())) {
                        queryBuilderDialog.dispose();
                        return;
                    }

                    // An invalid query leaves the selections untouched and the dialog open.
                    if (queryObj.isValidURI()) {
                        // Each line of the query becomes its own selection, so "a\nb" gives two
                        // selections.
                        String[] queries = queryObj.getQueryURI().split("\n");
                        BackupSelectionInfo[] backup = new BackupSelectionInfo[queries.length];
                        for (int i = 0; i < backup.length; i++) {
                            backup[i] = new BackupSelectionInfo();
                            backup[i].setSelectionName(queries[i]);
                        }

                        try {
                            FileCollection files = parentNode.getFiles();

                            // delete all
                            BackupPolicyNode[] childNodes = files.getChildren();

                            // Existing selections are deleted before the new ones are written, so
                            // the queries replace rather than extend the list. A PortalException
                            // from any step skips the remaining steps, but the dialog is still
                            // disposed.
                            if (childNodes.length > 0) {
                                FileNode[] fileNodes = new FileNode[childNodes.length];
                                System.arraycopy(childNodes, 0, fileNodes, 0, fileNodes.length);
                                deleteFiles(fileNodes, queryBuilderDialog, activeView);
                            }


                            DefaultPolicyResources policyResources = (DefaultPolicyResources)parentNode.getPolicyResources();
                            BackupPolicyManagerHelper.INSTANCE.addBackupSelectionInfoToDB(backup, policyResources, policyInfo, attributes);

                            // The cache is updated through the portal for this view's subject and
                            // server name.
                            IPolicyDelegate policyDelegate = PortalControl.getServerPortal(activeView.getUIArgumentSupplier().getSubject(), activeView.getUIArgumentSupplier().getServerName()).getPolicyDelegate();

                            PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
                            portalFriend.addBackupSelectionToCache(policyInfo, backup);

                        } catch (PortalException e1) {
                            ErrorDisplayUtil.showErrorMessage(activeView, e1.getMessage());
                        }
                        queryBuilderDialog.dispose();
                    }
                }
            });
        queryBuilderDialog.setVisible(true);
    }

    
    // Implementation of operation delegate interface.
    @Override
    public boolean[] processPasteClientNodes(ClientCollection parentNode,
            ClientNode[] nodes, BackupPoliciesView activeView) {
        // Busy state is cleared on both the early-return path and the normal path below.
        activeView.showBusy(true);
        
        DefaultPolicyResources policyResources = 
            (DefaultPolicyResources) parentNode.getPolicyResources();
        AttributesNode attributesNode = parentNode.getClassNode().getAttributes();
        
        // Returns null rather than a result array when the policy is inconsistent, so callers must
        // check for null before indexing.
        if (!isPolicyConsistent(activeView, parentNode)) {
            activeView.showBusy(false);
            return null;
        }
        boolean[] retVal= execAddClients(policyResources.getServerName(),
                                 parentNode.getClassName(),
                                 nodes, activeView,activeView.getMessageLogger(),
                                 attributesNode);
        // The node is refreshed even when some clients failed, so the view shows whatever did get
        // created.
        refreshNode(parentNode, activeView);
        activeView.showBusy(false);
        return retVal;
    }

    /** 
     * Processes results from user input in the instance groups selection dialog.
     */
    void processAddOracleInstanceGroupNodeResults(
            OracleInstanceGroupsSelectionDialog dlg,
            OracleInstanceGroupCollection parentNode, 
            ActionEvent event,
            BackupPoliciesView activeView) {
        
        if (Debug.doDebug(16)) {
            debugPrintln(16,
                "processAddOracleInstanceGroupNodeResults(): Action = " 
                + event.getActionCommand());
        }

        // Only the "OK" action is handled; any other action leaves the dialog and the policy
        // untouched.
        if (event.getActionCommand().equals("OK")) {
            
            // Checked before the wait cursor is set, so this early return needs no cursor restore.
            if (!isPolicyConsistent(dlg, parentNode)) {
                return;
            }
            
            // From here every return path restores this cursor, including each PortalException
            // branch.
            Cursor saveDialogCursor = dlg.getCursor();
            dlg.setCursor(WAIT_CURSOR);
 
                DefaultPolicyResources policyResources =
                    (DefaultPolicyResources) parentNode.getPolicyResources();
                AttributesNode attributesNode = parentNode.getClassNode().getAttributes();
            
            // Switch the client list type to instance groups and update
            // policy attributes
            PolicyInfo policy = ((ClassNodeInfoModel)
                parentNode.getClassNode().getModel()).getInfo();
            // The cached policy and the attributes node get the same list type so both agree
            // before the update is sent.
            policy.attributes_.clientListType = 2;
            attributesNode.setClientListType(2);
            
            IPolicyPortal policyPortal = getPolicyPortal(policyResources);
            
            if (Debug.doDebug(16)) {
                debugPrintln(16,
                    "processAddOracleInstanceGroupNodeResults(Updating Policy): node Policy name: " 
                    + policy.getPolicyName());
            }
            
            try {
                // update the policy on the DM but defer the commit to the
                // Edit dialog ok button
                if (!(activeView instanceof EditClassDialog)) {
                    // Outside EditClassDialog the attribute change is sent now. Inside it, sending
                    // is left to that dialog's OK button.
                    policyPortal.updatePolicyAttributes(
                        policy, activeView.getUIArgumentSupplier().getServerName(), true);
                }

            } catch (PortalException e1) {
              
                // Argument order must match the format: policy name, status code, then the
                // localized message.
                String[] args = {
                  policy.getPolicyName(), String.valueOf(e1.getStatusCode()),e1.getLocalizedMessage()
                };
                String format = LocalizedString.CHANGE_CLASS_ATTRIBUTES_FAILED_MSG;
    
                ErrorDisplayUtil.showErrorMessage(
                    dlg, SharedUtil.format(format, args));
                // restore the original cursor

                dlg.setCursor(saveDialogCursor);
                return;
            }
            
            // Get policy portal friend
            PolicyPortalFriend portalFriend =
                getPolicyFriend(policyResources);
            
            // Delete instance groups that the user wants to remove
            OracleInstanceGroupsInfo[] grpInfoArray
              = dlg.getDeletedInstanceGroups();
            
            if (Debug.doDebug(16)) {
                debugPrintln(16,
                    "processAddOracleInstanceGroupNodeResults" +
                    "(Save total instances): node values: Removing removed " +
                    "existing instances" + grpInfoArray.length);
            }
            
            // Removals are applied before the new selection is created, and each step returns on
            // failure, leaving the dialog open and the later steps not run.
            if (grpInfoArray.length > 0) {
                try {
                    // delete instance groups on the DM but defer the commit
                    // to the Edit dialog ok button
                    if (!(activeView instanceof EditClassDialog)) {
                        policyPortal.deleteInstanceGroup(
                            policy, grpInfoArray);
                    } else {
                        // Inside EditClassDialog the deletion is only queued under the policy
                        // name. The local cache is updated in both branches, so the tree reflects
                        // it immediately.
                        BackupPolicyManagerHelper.INSTANCE.addOracleInstanceGroupToDeleteList(
                            policy.getPolicyName(), Arrays.asList(grpInfoArray));

                    }
                    portalFriend.removeInstanceGroupsFromCache(
                            policy, grpInfoArray);
                } catch (PortalException e) {
                    ErrorDisplayUtil.showErrorMessage(
                        activeView, e.getMessage());
                    
                    // restore the original cursor
                    dlg.setCursor(saveDialogCursor);
                    return;
                }
            }
            
            // Create new instance groups user has selected
            grpInfoArray = dlg.getSelectedInstanceGroups();
            if (grpInfoArray.length > 0) {
                try {
                    // create instance groups on the DM but defer the commit
                    // to the Class Edit dialog
                    IPolicyDelegate policyDelegate =
                        PortalControl.getServerPortal(policyResources.getSubject(),
                            policyResources.getServerName()).getPolicyDelegate();
                    if (!(activeView instanceof EditClassDialog)) {
                        policyDelegate.createInstanceGroups(
                                policy, grpInfoArray);
                    } else {
                        // Queued under the policy name for the class edit dialog to commit, the
                        // same way as the delete list above.
                        BackupPolicyManagerHelper.INSTANCE.addOracleInstanceGroupToNewList(
                            policy.getPolicyName(), Arrays.asList(grpInfoArray));
                    }
                    // Add instance groups to cache through policy portal friend
                    portalFriend.addInstanceGroupsToCache(
                            policy, grpInfoArray);
                    // Copies the attributes node's generation into the policy so both carry the
                    // same value after the groups are added.
                    policy.getAttributes().setGeneration(attributesNode.getGeneration());
                } catch (PortalException e) {
                    ErrorDisplayUtil.showErrorMessage(
                            activeView, e.getMessage());
                    // restore the original cursor
                    dlg.setCursor(saveDialogCursor);
                    return;
                }
            }
            dlg.setCursor(saveDialogCursor);
            
            dlg.setVisible(false);
            // Only clears the local reference; the hidden dialog object itself is unaffected.
            dlg = null;
        }
    }
    
    /** 
     * Adds the client entered in the edit client dialog to the policy.
     * Returns true if the client was added.
     */
    private boolean addNewClientToUIModel(
            final EditClientDialog editClientDialog,
            ClientCollection parentNode) throws PortalException {
        String clientName = editClientDialog.getClientName();
        if (PolicyClientHelper.INSTANCE.isClientNameValid(editClientDialog, clientName, parentNode, true)) {
            if (editClientDialog.isDetectOSChecked()) {
                DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
                if (!PolicyClientHelper.INSTANCE.detectClientOS(editClientDialog, clientName, policyResources)) {
                    return false;
                }
            }
            String os = editClientDialog.getOS();
            String hardware = editClientDialog.getHardware();

            // For an NDMP client the server is asked whether it is cDOT and, if so, the OS becomes
            // "cDOT". If that check throws, the error is shown but the client is still added with
            // the dialog's OS.
            if (os == "NDMP") {
                final DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode.getPolicyResources();
                try {
                    if (PolicyClientHelper.INSTANCE.isClientNdmpCdot(clientName, policyResources)) {
                        os = "cDOT";
                    }
                } catch (PortalException e) {
                    debugPrintln(1 << 4, "isClientNdmpCdot failed: " + e.getMessage());
                    AttentionDialog.showMessageDialog(
                        editClientDialog,
                        e.getLocalizedMessage(),
                        editClientDialog.getTitle(),
                        JOptionPane.ERROR_MESSAGE);
                }
            }

            if (Debug.doDebug(16)) {
                debugPrintln(16,
                    "processAddClientNodeResults(ClientNode): new node values: " 
                    + clientName + ", " + hardware + ", " + os);
            }
                
            ClientNode node = new ClientNode(clientName);
       
            setNodeInfoProperties(node, hardware, os);
            // Must run before addClientToUIModel: the node is attached to parentNode only while
            // its resiliency is fetched, then detached again.
            addResiliencyStatusToNode(node, parentNode);
            addClientToUIModel(parentNode, node, editClientDialog);
            return true;
        }
        return false;
    }
    
        /** 
         * Processes results from user input in the edit client dialog.
         */
    void processAddClientNodeResults(
            final EditClientDialog editClientDialog,
            ClientCollection parentNode) throws PortalException {

        int result = editClientDialog.getResult();
        if (Debug.doDebug(16)) {
            debugPrintln(16,
                "processAddClientNodeResults(): result = " + result);
        }
            
        // 0 adds and closes only on success; 1 closes; 2 shows help; 3 adds and keeps the dialog
        // open for another entry. Any other result is ignored.
        switch (result) {
            case 0 :
                if ((!isPolicyConsistent(editClientDialog, parentNode))) {
                    return;
                }
                
                boolean isAdded = addNewClientToUIModel(editClientDialog, parentNode);
                // A failed add keeps the dialog visible so the user can correct the name.
                editClientDialog.setVisible(!isAdded);
                
                break;
            case 1 :
                editClientDialog.setVisible(false);
                break;
            case 2 :
                showHelp(
                    "BPMClientsHelp", editClientDialog);
                break;
            case 3 :
                if ((!isPolicyConsistent(editClientDialog, parentNode))) {
                    return;
                }
                addNewClientToUIModel(editClientDialog, parentNode);
                // Clear and keep the edit dialog displayed for another addition
                editClientDialog.setClientName("");
                break;
            default :
        }
    }
  
    
    private void addResiliencyStatusToNode(ClientNode node, ClientCollection parentNode) {
        
        ClientNode [] nodes = new ClientNode[1];
        nodes[0] = node;
                
        node.addToParent(parentNode);
        fetchClientResiliency(nodes);
        node.removeFromParent();
     }

    
    /**
     * Adds each VM selected in the browse dialog as a client. Empty, duplicate and invalid names
     * are skipped and reported together in one message after the loop.
     */
    void processAddClientNode(BrowseDialog browseDialog,
            ClientCollection parentNode, ActionEvent event,
            BackupPoliciesView activeView) throws PortalException {
        boolean isError = false;
        boolean isEmpty = false;
        
        ArrayList selectedVMs = browseDialog.getSelectedVms();
        
        Iterator it = selectedVMs.iterator();
        
        Properties snapArg = parentNode.getAttributes().getSnapshotMethodArgs();
        boolean isHyperV = parentNode.getAttributes().isUseHyperVMachine();
        // Stays -1 when the snapshot arguments lack the name key or hold a non-integer. The switch
        // default then keeps the host name, the same as the null-arguments case.
        int nameValue = -1;
        StringBuffer errorMessage = new StringBuffer();
        /*
        * Build invalid Char Message
        */
        String invalidChars = "";
        StringBuffer invalidMessage = new StringBuffer();
        StringBuffer duplicateMessage = new StringBuffer();
        
        if (snapArg == null) {
            nameValue = 0;
        } else {
            String str = (String) snapArg.get(FrozenImageAgent.KEY_VM_BACKUP_CLIENT_NAME);
            if (null != str) {
                try {
                    nameValue = Integer.parseInt(str);
                } catch (NumberFormatException exp) {
                    debugPrintln(16,
                                    "processAddClientNodeResults(ClientNode): new client"
                                    + " insertion failed values: " + str + ", " + exp.getMessage());
                }
            }
        }
        
        it = selectedVMs.iterator();
        
        while (it.hasNext()) {
              VmMachineInfo vmInfo = (VmMachineInfo) it.next();
              String clientName = vmInfo.getHostName();
              
              // Selects which VM identifier becomes the client name: 0 host name, 1 VM name, 2
              // BIOS UUID, 3 DNS name, 4 instance UUID. Any other value keeps the host name.
              switch (nameValue) {
                  case 0 :
                      clientName = vmInfo.getHostName();
                      break;
                  case 1 :
                      clientName = vmInfo.getVirtualMachineName();
                      break;
                  case 2 :
                      clientName = vmInfo.getVmBIOSUUID();
                      break;
                  case 3 :
                      clientName = vmInfo.getDnsName();
                      break;
                  case 4 :
                      clientName = vmInfo.getVmInstanceUUID();
                      break;
                  default :
                      break;
              }
              int pos = -1;
               
              // A VM with no value for the chosen identifier is skipped and reported once with a
              // usage hint.
              if (clientName == null || ("").equalsIgnoreCase(clientName)) {
                  isEmpty = true;
                  isError = true;
                  continue;
              }
              
              // A name already under parentNode is never added again. It is listed as a duplicate
              // only when it is not among the browse dialog's own client names.
              if (parentNode.findChildrenWithName(clientName, false).hasMoreElements()) {
                  String[] existingClients = browseDialog.getClientNames();
                  List<String> existingClientList = new ArrayList<String>(Arrays.asList(existingClients));
                  if (false == existingClientList.contains(clientName)) {
                      duplicateMessage.append(clientName).append(", ");
                      isError = true;
                  }
                  continue;
              }
              
              // pos is the index of the first rejected character. The name is trimmed and spaces
              // are encoded below the same way ValidateClientName does, so pos indexes that
              // converted string.
              if ((pos = ValidateClientName(clientName,isHyperV)) != -1) {
                  invalidMessage.append(clientName);
                  invalidMessage.append("\n");
                  String clientNameConverted = clientName.trim();
                  clientNameConverted = clientNameConverted.replaceAll(" ", "%20");              
                  // Each offending character is listed only once, e.g. "a b" and "c d" both add
                  // only "%, ".
                  if (invalidChars.indexOf(clientNameConverted.charAt(pos)) == -1) {
                      invalidChars = invalidChars + clientNameConverted.charAt(pos) + ", ";
                  }
                  isError = true;
                  continue;
              }
              
              // Rejects a trailing period; e.g. "vm1." has lastIndexOf 3 == length 4 - 1. Empty
              // names never reach here.
              if (clientName.lastIndexOf(".") == clientName.length() - 1)
              {
                  invalidMessage.append(clientName);
                  invalidMessage.append("\n");
                  invalidChars = invalidChars + PERIOD_CLIENT_NAME + ", ";
                  isError = true;
                  continue;
              }
              
              // Rejects a name that starts with a hyphen.
              if(clientName.indexOf("-") == 0)
              {
                  invalidMessage.append(clientName);
                  invalidMessage.append("\n");
                  invalidChars = invalidChars + LEADING_HYPHEN_CLIENT_NAME + ", ";
                  isError = true;
                  continue;
              }
              
                if (Debug.doDebug(16)) {
                    debugPrintln(16,
                            "processAddClientNodeResults(ClientNode): new node values: " + clientName
                                    + ", " + vmInfo.getVmHardware() + ", "
                                    + vmInfo.getVmOS());
                }
                
                if (clientName == null || clientName.equals("")) {
                    continue;
                }
                // Spaces are stored as %20, e.g. "web vm 1" becomes "web%20vm%201".
                ClientNode node = new ClientNode(clientName.replaceAll(" ", "%20"));
        
                node.setHardware(vmInfo.getVmHardware());
                node.setOS(vmInfo.getVmOS());

             
                // activeView must be one of these two types; any other view fails the cast. The
                // panel commits at once, while the edit dialog path may defer.
                if (activeView instanceof BackupPoliciesPanel) {
                    addClientToUIModel(parentNode, node,
                            (BackupPoliciesPanel) activeView);
                } else {
                    addClientToUIModel(parentNode, node,
                            (BackupPolicyEditDialog) activeView);
                }

            }
            
            // Message order is empty names, then duplicates, then invalid characters.
            if (isError) {
                if (isEmpty) {
                    if (browseDialog.isBrowseRadioButtonSelected()) {
                        errorMessage.append(SharedUtil.format(EMPTY_CLIENT_NAMES_ERR_MSG_WITH_PARAM, browseDialog.getClientNameUsage()));
                        errorMessage.append("\n");
                    } else {
                        errorMessage.append(SharedUtil.format(EMPTY_CLIENT_NAME_ERR_MSG_WITH_PARAM, browseDialog.getClientNameUsage()));
                    }
                }
                if (duplicateMessage.length() > 0) {
                    // Drops the trailing separator, e.g. "a, b, " becomes "a, b".
                    errorMessage.append(SharedUtil.format(DUPLICATE_CLIENT_NAME_ERR_MSG_WITH_PARAM, duplicateMessage.substring(0,duplicateMessage.lastIndexOf(", "))));
                    errorMessage.append("\n");
                }
                if (invalidMessage.length() > 0) {
                    errorMessage.append(SharedUtil.format(INVALID_CHAR_IN_CLIENT_NAME_MSG, invalidChars.substring(0, invalidChars.lastIndexOf(", "))));
                    // The per-name list of invalid clients is included only in browse mode.
                    if (browseDialog.isBrowseRadioButtonSelected()) {
                        errorMessage.append(INVALID_CLIENT_NAME);
                        errorMessage.append(invalidMessage);
                        errorMessage.append("\n");
                    }
                }
            }

            // In browse mode the dialog always closes and errors appear over its parent. Otherwise
            // it stays open with focus on error and closes only when all names were accepted.
            if (browseDialog.isBrowseRadioButtonSelected()) {
                browseDialog.setVisible(false);
                if (isError) {
                    AttentionDialog.showMessageDialog(browseDialog.getParent(),
                            errorMessage.toString(), VM_OPTION_SELECTION_TITLE,
                            JOptionPane.ERROR_MESSAGE);
                }
            } else {
                if (isError) {
                    ErrorDisplayUtil.showErrorMessage(browseDialog,
                            errorMessage.toString());
                    browseDialog.setFocus();
                } else {
                    browseDialog.setVisible(false);
                }
            }
               
    }
    
    /**
     * Returns -1 for a valid name, else the validator's parse index of the first bad character.
     * The name is trimmed first; for non-Hyper-V, spaces become %20 before checking.
     */
    private int ValidateClientName(String clientName, boolean  isHyperV)
    {
        boolean isValid = true;
        ParsePosition parsePosition = new ParsePosition(0);
        clientName = clientName.trim();

        if (isHyperV) {
           isValid = hostNameValidator.isValidHyperVDisplayName(clientName, parsePosition);

        } else {

            clientName =  clientName.replaceAll(" ", "%20");
            isValid = hostNameValidator.isValidVMwareDisplayName(clientName,parsePosition);

        }

        if (!isValid)
            return parsePosition.getIndex();
        else
            return -1;

    }
    
    /**
     * Adds the client to the local policy cache only; no server call is made here.
     */
    void updateClientToCache(
            ClientInfo clientInfo,
            PolicyInfo policy,
            DefaultPolicyResources policyResources)
    {      
        PolicyPortalFriend portalFriend =
            getPolicyFriend(policyResources);
        
        // Add the client to cache
        portalFriend.addClientToCache(policy, clientInfo);                
    }
    
    private void addClientToUIModel(
            ClientCollection clientCollectionNode,
            ClientNode node,
            BackupPolicyEditDialog editDialog)
        throws PortalException {
        
        DefaultPolicyResources policyResources = 
            (DefaultPolicyResources) clientCollectionNode.getPolicyResources();
        ClientInfo clientInfo = PolicyClientHelper.INSTANCE.createClientInfo(node);
        PolicyInfo policy = ((ClassNodeInfoModel)
                clientCollectionNode.getClassNode().getModel()).getInfo();
        
        // update the policy on the DM, or defer committing to the edit dialog
        // ok button press
        if (!(editDialog.getParent() instanceof EditClassDialog) && !(editDialog instanceof EditClassDialog)) {
            getPolicyPortal(policyResources).createClient(policy, clientInfo, false);
            AttributesNode attributesNode = clientCollectionNode.getAttributes();
            if (attributesNode != null) {
                attributesNode.setGeneration(policy.getAttributes().getGeneration());
            }
        } else {
            BackupPolicyManagerHelper.INSTANCE.addClientToNewList(policy.getPolicyName(), clientInfo);
        }
        // The cache is updated on both paths so the tree shows the client before any deferred
        // commit.
        updateClientToCache(clientInfo, policy, policyResources);
    }

    private void addClientToUIModel(
            ClientCollection clientCollectionNode,
            ClientNode node,
            BackupPoliciesPanel editDialog)
        throws PortalException {
        
        DefaultPolicyResources policyResources = 
            (DefaultPolicyResources) clientCollectionNode.getPolicyResources();
        ClientInfo clientInfo = PolicyClientHelper.INSTANCE.createClientInfo(node);
        PolicyInfo policy = ((ClassNodeInfoModel)
                clientCollectionNode.getClassNode().getModel()).getInfo();
        
        // From the main panel the client is always created immediately; there is no deferral path.
        getPolicyPortal(policyResources).createClient(policy, clientInfo, false);
        AttributesNode attributesNode = clientCollectionNode.getAttributes();
        if (attributesNode != null) {
            attributesNode.setGeneration(policy.getAttributes().getGeneration());
        }
        updateClientToCache(clientInfo, policy, policyResources);
    }

    @Override
    public void showAddClientFailedMessage(
        String message,
        Dialog parentDialog,
        String title,
        String errorMsg,     
        int statusCode) {

        // The message format expects the status code first and the error text second.
        String[] args = new String[2];
        args[0] = String.valueOf(statusCode);
        args[1] = errorMsg;
        
        if (message == null)
            message = ADD_CLIENT_FAILED_MSG;
            
        ErrorDisplayUtil.showErrorMessage(parentDialog, format(message, args), title);
    }
    
    
    public void showAddClientFailedMessage(String message, AddClientCommand command,
        Dialog parentDialog,
        String title) {
            
        String[] args = new String[2];
        args[0] = String.valueOf(command.returnCode);
        args[1] = command.commandErrorMessage;
        
        if (message == null)
            message = ADD_CLIENT_FAILED_MSG;
            
        ErrorDisplayUtil.showErrorMessage(parentDialog, format(message, args), title);
    }
    
    
    @Override
    public boolean execAddClients(String serverName, String className,
                                   ClientNode[] nodes,
                                   BackupPoliciesView activeView,
                                   AttributesNode attributesNode)
     {

        boolean success = true;
        String lastErrorMessage = "";
        int errorReturnCode = 0;
        DefaultPolicyResources policyResources = 
            (DefaultPolicyResources) attributesNode.getPolicyResources();
        IPolicyPortal policyDelegate = getPolicyPortal(policyResources);
        // nodes must be non-empty, and its first node must sit under a ClientCollection; every
        // node is added to that one policy.
        ClientCollection parentNode = (ClientCollection) nodes[0].getParent();
        PolicyInfo policyInfo = ((ClassNodeInfoModel)
            parentNode.getClassNode().getModel()).getInfo();
        // A single ClientInfo is reused and overwritten for each node in the loop.
        ClientInfo clientInfo = new ClientInfo();
        
        /*
         * Create clients for each of the selected nodes.
         */
        for (int i = 0; i < nodes.length; i++) {
      
            addClient.serverName = serverName;
            addClient.className = className;
            clientInfo.setClientName(nodes[i].toString());
            clientInfo.setHardware(nodes[i].getHardware());
            clientInfo.setOS(nodes[i].getOS());
            addClient.setGeneration(attributesNode.getGeneration());
            
            try{
            policyDelegate.createClient(policyInfo, clientInfo, false);
            } catch (PortalException exception) {
                // A PortalException is shown, fails the batch, and the loop moves on to the next
                // node.
                ErrorDisplayUtil.showErrorMessage(
                        activeView, exception.getLocalizedMessage() );
                exception.printStackTrace();

                success = false;
                lastErrorMessage = exception.getMessage();
                errorReturnCode = exception.getStatusCode();
            }
        }
        /*
         * In case any command fails restore the command status.
         */  
        if (!success) {
            addClient.commandErrorMessage = lastErrorMessage;
            addClient.returnCode = errorReturnCode;
         }
         else {
            attributesNode.setGeneration(attributesNode.getGeneration()+1);
         }
         return success;
    }

/**
 * Adds each node as a client of the policy, reusing the single addClient command by overwriting
 * its fields on every pass. The result has one entry per node, in node order. An empty array gives
 * an empty result.
 */
private boolean[] execAddClients(String serverName, String className, 
								ClientNode[] nodes, BackupPoliciesView activeView,
								BackupPoliciesMessageLogger messageLogger,
                                AttributesNode attributesNode) {

	boolean[] success = new boolean[nodes.length];
	ClientInfo[] clientInfos = new ClientInfo[nodes.length];

	for(int i=0; i< nodes.length;i++) {
		
		addClient.serverName = serverName;
		addClient.className = className;
		clientInfos[i] = new ClientInfo();
		clientInfos[i].setClientName(nodes[i].toString());
		clientInfos[i].setHardware(nodes[i].getHardware());
		clientInfos[i].setOS(nodes[i].getOS());

		// generation
		addClient.setGeneration(attributesNode.getGeneration());

		addClient.clientInfo = clientInfos[i];

		Enumeration clientL
			= attributesNode.getClassNode().getClients().findChildrenWithName(
				nodes[i].toString());

		// A client that is already in the policy is not added again. It is queued for update and
		// written with updateClientToDB instead, and that path does not change the generation.
		if(!clientL.hasMoreElements()) {
			execCommand(addClient, activeView);

			// A non-zero return code marks the client failed and is logged together with the
			// command's error text.
			if ( addClient.returnCode != 0 ) {
				success[i] = false;
				messageLogger.logMessage(0,
					format(PASTE_ERROR, new String[] {
						CLIENT_LOWERCASE_STRING,
						nodes[i].toString(),
						String.valueOf(addClient.returnCode),
						addClient.commandErrorMessage
					}));
			} else {
				success[i] = true;
			}

			// bump up the generation
			attributesNode.setGeneration(attributesNode.getGeneration() + 1);
		} else {
			BackupPolicyManagerHelper.INSTANCE.addClientToUpdateList(
				addClient.className, addClient.clientInfo);

			// A PortalException from the update marks only this client as failed. The loop goes on
			// with the next node.
			try {
				BackupPolicyManagerHelper.INSTANCE.updateClientToDB(attributesNode);
				success[i] = true;
			} catch (PortalException pe) {
				success[i] = false;
				messageLogger.logMessage(0,
					format(PASTE_ERROR, new String[] {
						CLIENT_LOWERCASE_STRING,
						nodes[i].toString(),
						String.valueOf(pe.getStatusCode()),
						pe.getLocalizedMessage()
					}));
			}
		}
	}
    
    return success;
}

	public void insertNode(BackupPolicyParentNode parentNode, 
	                       BackupPolicyNode sibling, 
	                       BackupPoliciesView activeView) {
	    
	   debugPrintln(16, 
	                "insertNode() called. Node insertion " + 
	                "not supported: parent = " +
	                (parentNode == null ? "null" : 
	                    parentNode.getClass().getName()) +
	                ", sibling = " +
	                (sibling == null ? "null" : 
	                sibling.getClass().getName()));
    }

    /**
     * Shows the insert file dialog for the given file collection, or the
     * Exchange file dialog when the collection uses it.
     */
    public void insertNode(FileCollection parentNode, FileNode[] siblings,
                    BackupPoliciesView activeView) {

        if (Debug.doDebug(16))
            debugPrintln(16, "insertNode(FileCollection, FileNode[])");

        // Collections that use the Exchange dialog go through the generic add path instead of the
        // insert dialog.
        if(parentNode.useExchangeFileDialog()) {
            addNewChildNode( parentNode, activeView );
        } else {

            String[] args = { parentNode.getClassName() };

            Window parentWindow =
                activeView.getParentWindow();

            ClassNode classNode = parentNode.getClassNode();

            AttributesNode attributes
                    = classNode.getAttributes();

            int selListType
                    = attributes.getBackupSelectionListType();

            int classType = attributes.getClassType();

            // The parent must be a Frame or a Dialog. Any other Window fails the cast.
            final EditFileDialog insertFileDialog
                = parentWindow instanceof Frame ?
                new EditFileDialog((Frame)parentWindow,
                    format(INSERT_BACKUP_SELECTION_TITLE, args),
                    classType, attributes.isGranularRestore(),
                    2, "", selListType,
                    activeView.getUIArgumentSupplier(),
                    classNode.getClients()) :
                new EditFileDialog((Dialog)parentWindow,
                    format(INSERT_BACKUP_SELECTION_TITLE, args),
                    classType, attributes.isGranularRestore(),
                    2, "", selListType,
                    activeView.getUIArgumentSupplier(),
                    classNode.getClients());

            insertFileDialog.initialize(parentNode);

            insertFileDialog.addActionListener(new ButtonAdapter() {
                public void buttonClicked(ActionEvent event) {
                    // Only the first sibling is used, and it is read when the button is clicked,
                    // so siblings must not be empty by then.
                    processAddInsertFileNodeResults(
                        insertFileDialog, parentNode, siblings[0],
                        event, activeView);
                }
            });

            // For a modal dialog, setVisible blocks until the dialog is hidden, so it is disposed
            // here. A modeless one stays alive for its listener.
            insertFileDialog.setVisible(true);

            if ( insertFileDialog.isModal() )
                insertFileDialog.dispose();
        }
    }

    public void deleteNode(BackupPolicyNode node,
                           BackupPoliciesView activeView) {

        debugPrintln(16, "deleteNode() called. Node " +
                                     "delete not supported: " +
                                     node.getClass().getName());
    }

    public void deleteNode(ClassNode nodes[],
                           BackupPoliciesView activeView) {

	// Confirmation is asked before taking the lock or changing the cursor. A refusal leaves
	// everything untouched.
	if (!deleteConfirmed(nodes, activeView))
	    return;

	// The lock is per manager, so two delete requests on it cannot start their background
	// deletions interleaved. It covers only launching the work.
	synchronized (deleteThreadLock) {
	    Window parentWindow =
		activeView.getParentWindow();

	    parentWindow.setCursor(WAIT_CURSOR);
	    
	    String serverName = null;
	    String title = null;
        DefaultPolicyResources policyResources = null;
	    EditClassDialog changeClassDialog = null;
	    
	    for(int i=0; i< nodes.length; i++) {
		//Check for Existing Dialog and if so, dispose it before deleting the node
		title = format(
		    CHANGE_CLASS_TITLE,
		    new String[] {
			nodes[i].getClassName(),
		    });

            policyResources =
		(DefaultPolicyResources)nodes[i].getPolicyResources();

        serverName = policyResources.getServerName();

	  	// Edit dialogs are registered under the change title plus the server name. Any open one
	  	// for this policy is hidden and disposed before its deletion starts.
	  	changeClassDialog = PolicyDialogManager.getEditClassDialog(title +
							    serverName);
		if (changeClassDialog != null) {
			changeClassDialog.setVisible(false);
			changeClassDialog.dispose();
		}

		// Each background delete is told the total number of policies in this request.
		DeleteNodeInBackground deleteThread = new DeleteNodeInBackground(this,nodes[i],activeView,nodes.length);
		deleteThread.execute(); 

	    }
	}
    }

    public void deleteNode(ScheduleNode nodes[], BackupPoliciesView activeView) {

	// Null or empty input returns before any confirmation prompt.
	if (nodes == null || nodes.length <= 0) {
	    return;
	}

	if (!deleteConfirmed(nodes, activeView))
	    return;

        deleteSchedules(nodes, activeView);
    }
    
    private void deleteSchedules(ScheduleNode nodes[],
                                 BackupPoliciesView activeView) {
	        
	if (Debug.doDebug(16))
	    debugPrintln(16, "deleteSchedule(ScheduleNode)");

	if (nodes == null || nodes.length == 0) {
	    return;
	}
	
	// Inside the policy edit dialog, deletes are deferred. Each schedule is queued on the helper's
	// delete list and dropped from the cache, with no server call until the dialog commits.
	if ( activeView instanceof EditClassDialog) {
	     for(ScheduleNode node : nodes) {
		    PolicyInfo policy = ((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo();
			DefaultPolicyResources policyResources =
				(DefaultPolicyResources)node.getPolicyResources();
		    PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
	        ScheduleInfo schedls = ((ScheduleNodeInfoModel)node.getModel()).getInfo();
		    BackupPolicyManagerHelper.INSTANCE.addScheduleToDeleteList(
				    policyResources, 
					policy, schedls);
			portalFriend.removeScheduleFromCache(policy, new ScheduleInfo[] { schedls });
	    }
	} else {
	   
        // Outside the edit dialog, each schedule is deleted on the server at once. One command
        // object serves the whole loop and is cleaned up after each schedule.
        DeleteScheduleCommand deleteScheduleCommand =
            new DeleteScheduleCommand();

        for( int i = 0; i < nodes.length; i++ ) {
        
            Window parentWindow =
            activeView.getParentWindow();

            // The cursor is saved and restored around each schedule so that a failure still
            // returns it to normal.
            Cursor saveCursor =
            parentWindow.getCursor();

            parentWindow.setCursor(WAIT_CURSOR);

            ScheduleNode node = nodes[i];
            DefaultPolicyResources policyResources =
            (DefaultPolicyResources) node.getPolicyResources();
            AttributesNode attributesNode = node.getClassNode().getAttributes();
            PortalException serverException = null;
            boolean success = false;
            
            try {
                success = execDeleteSchedule(deleteScheduleCommand,
                                             policyResources.getServerName(),
                                             node.getClassName(),
                                             node.getNodeString(),
                                             activeView,
                                             attributesNode);
            } catch ( PortalException ex ) {
                serverException = ex;
            }
      
            parentWindow.setCursor(saveCursor);
            
            Object[] args;
            String format;
            // The schedule leaves the policy cache only when the portal reported success and threw
            // nothing. On any failure the cache keeps it and an error is shown.
            if (serverException == null && success ) {
                // remove schedule from the cache of the policy.
                PolicyInfo policy =
                ((ClassNodeInfoModel) node.getClassNode().getModel()).
                getInfo();
                ScheduleInfo schedule = 
                    ((ScheduleNodeInfoModel) node.getModel()).getInfo();
                PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
                portalFriend.removeScheduleFromCache(policy, 
                    new ScheduleInfo[] { schedule });
            } else {
                // A thrown PortalException is reported with its message. A plain false result is
                // reported with the command's return code and error text.
                if (serverException != null) {
                    args = new String[] {
                        node.getNodeString(),
                        serverException.getLocalizedMessage()
                    };
                    format =  DELETE_NAMED_SCHEDULE_SERVER_EXCEPTION_MSG;
                } else {
                    args = new String[] {
                        node.getNodeString(),
                        String.valueOf(deleteScheduleCommand.returnCode),
                        deleteScheduleCommand.commandErrorMessage
                    };
                    format =  DELETE_NAMED_SCHEDULE_FAILED_MSG;
                }
                ErrorDisplayUtil.showErrorMessage(activeView, format(format, args));
            }
            deleteScheduleCommand.doCleanup();
        }
	}
    }
    
    /**
     * Convenience overload that runs the delete with a fresh command object.
     */
    private boolean execDeleteSchedule(String serverName,
	                                   String className,
	                                   String scheduleName,
	                                   BackupPoliciesView activeView,
	                                   AttributesNode attributesNode)
	                                                  throws PortalException {

        return execDeleteSchedule(
            new DeleteScheduleCommand(),
            serverName,
            className,
            scheduleName,
            activeView,
            attributesNode);
    }

    private boolean execDeleteSchedule(DeleteScheduleCommand command,
			String serverName,
			String className,
			String scheduleName,
			BackupPoliciesView activeView,
			AttributesNode attributesNode)
                                          throws PortalException {

        boolean success = false;

        DefaultPolicyResources policyResources =
            (DefaultPolicyResources)attributesNode.getPolicyResources();

        PolicyInfo policy =
            ((ClassNodeInfoModel)(attributesNode.getClassNode().getModel())).getInfo();

        // No model info means nothing is deleted: the result is false and no exception is thrown.
        if (policy == null)
            return success;

        ScheduleInfo scheduleInfo = new ScheduleInfo(scheduleName);

        // The delete carries the generation the UI last saw for this policy.
        policy.getAttributes().setGeneration(
                                attributesNode.getAttributes().getGeneration());

        try {
            success = getPolicyPortal(policyResources).deleteSchedule(policy, new ScheduleInfo[] { scheduleInfo });
        } catch (PortalException pe) {
            success = false;
	    throw pe;
        }

        // The node takes back whatever generation the policy holds after a successful delete.
        if(success) {
            // Bump the generation
            attributesNode.setGeneration(
                            policy.getAttributes().getGeneration());
        }

        return success;
    }

    void addNewDSSUSchedule( final String scheduleName,
                               Window parentWindow,
                               final DSSUScheduleModel model,
                               Subject subject,
                               UIArgumentSupplier argumentSupplier,
                               final DSSUScheduleEditorCallback callback,
                               final DSSUScheduleEditorImpl dssuScheduleEditor,
                               ScheduleNode modifiedSchedule ) {

        if (Debug.doDebug(16)) {
            debugPrintln(16, "addNewDSSUSchedule()");
        }

        // Only a Dialog can own the DSSU schedule dialog. Any other window type is rejected before
        // anything is built.
        if (!(parentWindow instanceof Dialog)) {

            throw (new IllegalArgumentException(
                "The parentWindow parameter to addSchedule() must be a Dialog"));
        }

        // An existing schedule with this name is reused, so the commit later changes it rather
        // than adding a duplicate.
        final ScheduleNode temp = model.findDSSUSchedule(scheduleName );
        final ScheduleNode scheduleNode;
        if ( temp != null ) {

            if (Debug.doDebug(16)) {
                debugPrintln(16, "addNewDSSUSchedule(): schedule already exists");
            }

            scheduleNode = temp;

        } else {

            scheduleNode = new ScheduleNode( scheduleName );
        }

        final EditDSSUScheduleDialog editDSSUScheduleDialog
                = new EditDSSUScheduleDialog((Dialog) parentWindow, argumentSupplier,
                                          this, ssListProvider);

        DefaultPolicyResources policyResources
            = (DefaultPolicyResources)model.getPolicyResources();
        final String serverName = policyResources.getServerName();
        StorageUnitDataProvider listStorageUnits = refreshStorageUnitList(
            serverName, editDSSUScheduleDialog);
        // When a previously edited schedule is supplied, the editor is filled from it instead of
        // from the model.
        if (modifiedSchedule != null) {
            DSSUHelper.INSTANCE.initializeDSSUScheduleEditor(
                editDSSUScheduleDialog, scheduleName, modifiedSchedule, model, listStorageUnits);
        } else {
            DSSUHelper.INSTANCE.initializeDSSUScheduleEditor(
                editDSSUScheduleDialog, scheduleName, model, listStorageUnits);
        }
        editDSSUScheduleDialog.setTitle(ADD_DSSU_SCHEDULE_TITLE);
        editDSSUScheduleDialog.setServerName(serverName);

        editDSSUScheduleDialog.addActionListener(new ButtonAdapter() {

            public void buttonClicked(ActionEvent event) {

                // Inside this anonymous class "this" is the ButtonAdapter, not the manager. That
                // lets the handler remove this exact listener when the dialog is dismissed.
                processAddOrChangeDSSUScheduleNodeResults(OperationKey.NEW, 
                    scheduleName, 
                    scheduleNode, 
                    model, 
                    subject, 
                    editDSSUScheduleDialog, 
                    callback, 
                    dssuScheduleEditor, this);
            }
        });

        editDSSUScheduleDialog.setVisible(true);

    }

    void processAddOrChangeDSSUScheduleNodeResults(final OperationKey operation, 
                                          final String scheduleName,
                                          final ScheduleNode scheduleNode,
                                          final DSSUScheduleModel model,
                                          final Subject subject,
                                          final EditDSSUScheduleDialog editDSSUScheduleDialog,
                                          final DSSUScheduleEditorCallback editorCallback,
                                          final DSSUScheduleEditorImpl dssuScheduleEditor,
                                          final ActionListener listener) {

        // Result 0 is OK, 2 is Help, and any other value is treated as Cancel.
        int result = editDSSUScheduleDialog.getResult();

        if (Debug.doDebug(16))
            debugPrintln(16,
                         "processAddScheduleNodeResults(): result = " + result);

        if (result == 0) {
            // Input that fails validation leaves the dialog open and notifies no one.
            if (editDSSUScheduleDialog.validateInput()) {
                if (Debug.doDebug(16)) {
                    debugPrintln(16, "processAddOrChangeDSSUScheduleNodeResults(): new schedule value: "
                            + scheduleName);
                }
                // The edited values go into a fresh node. scheduleNode itself stays the one
                // captured at open time, so the identity check at commit still works.
                ScheduleNode modifiedSchedule = new
                        ScheduleNode( scheduleName);

                DSSUHelper.INSTANCE.applyDSSUScheduleChanges(modifiedSchedule, editDSSUScheduleDialog);

                dssuScheduleEditor.setModifiedSchedule(modifiedSchedule);

                // Remove our action listener and hide the parent dialog.
                //
                dismissDialog(editDSSUScheduleDialog, listener);
                editDSSUScheduleDialog.dispose();

                // Notify the callback that the edit is finished, hiding the
                // super dialog.
                editorCallback.editSelected( new DSSUScheduleEditSession() {
                    public void commitEdit( final DSSUScheduleCommitCallback commitCallback) {

                        try {

                            EditDSSUScheduleCommandI command;
                            // Identity check made at commit time. The schedule is changed only if
                            // the model still holds the very node found or created when the dialog
                            // opened. Otherwise it is added.
                            if ( model.findDSSUSchedule( scheduleName ) == scheduleNode ) {
                                command = new ChangeDSSUScheduleCommand();
                            } else {
                                command = new AddDSSUScheduleCommand();
                            }

                            addOrChangeDSSUSchedule(operation, command, scheduleName,
                                    scheduleNode, model, subject,
                                    editDSSUScheduleDialog, commitCallback);

                        } catch( final ServerException sx ) {
                             // Failure is reported later on the event dispatch thread, whatever
                             // thread commitEdit runs on.
                             EventQueue.invokeLater( new Runnable() {
                                 public void run() {
                                     commitCallback.failure( sx );
                                 }
                             });
                        }
                    }


                    // Cancelling after the dialog has closed needs no work.
                    public void cancelEdit() {
                    }
                });
            }
        } else if ( result == 2 ) {
            // Help leaves the dialog open and the listener attached.
            showHelp( editDSSUScheduleDialog.getHelpID(), editDSSUScheduleDialog );
        } else {

            // Cancel pressed. Remove our action listener and hide the parent.
            // dialog.
            //
            dismissDialog(editDSSUScheduleDialog, listener);
            editDSSUScheduleDialog.dispose();

            // Notify the callback that the edit has been canceled, hiding the
            //  super dialog.
            //
            editorCallback.editCanceled();
        }
    }

    private void addOrChangeDSSUSchedule(
            OperationKey operation, 
            EditDSSUScheduleCommandI addOrChangeCommand,
            final String scheduleName,
            ScheduleNode node,
            DSSUScheduleModel model,
            Subject subject,
            ScheduleEditor editor,
            DSSUScheduleCommitCallback commitCallback) throws ServerException {

        // The editor's values are flattened into the full argument list. The alternate read server
        // is passed only when its use is selected, and null otherwise.
        addOrChangeDSSUSchedule(operation, addOrChangeCommand,
                scheduleName,
                node,
                model,
                subject,
                editor.getFrequency(),
                editor.getStorageUnits(),
                editor.getVolumePools(),
                editor.getCopyCount(),
                editor.getFailOnError(),
                editor.getDuplicationPriority(),
                editor.getUseAlternateReadServer() ?
                        editor.getSelectedAlternateReadServer() : null,
                editor.isCalendarSelected(),
                editor.getExcludeDates(),
                editor.getIncludeDates(),
                editor.getDaysOfMonth( (short) 1 ),
                editor.getDaysOfMonth( (short) 2 ),
                editor.getDaysOfWeek( (short) 1 ),
                editor.getDaysOfWeek( (short) 2 ),
                editor.isRetryAfterRundayAllowed(),
                editor.getScheduleStartTimes(),
                editor.getScheduleDurations(),
                commitCallback,
                editor.getShareGroups());
    }

    /**
     * This adds or changes a DSSU schedule in two chained asynchronous steps. First the add or
     * change command runs. Then the start window command runs. Every outcome of either step ends
     * in exactly one call on commitCallback, and the method itself only throws if the first
     * command cannot be started.
     */
    private void addOrChangeDSSUSchedule(OperationKey operation, 
            final EditDSSUScheduleCommandI addOrChangeCommand, 
            final String scheduleName, 
            final ScheduleNode scheduleNode, 
            final DSSUScheduleModel model, 
            Subject subject,
            final long frequency, 
            final String[] storageUnits, 
            final String[] volumePools, 
            final int copyCount,
            final boolean[] failOnError, 
            final int duplicationPriority, 
            final String alternateReadServer,
            final boolean calendarSelected, 
            final Date[] excludeDates, 
            final Date[] includeDates,
            final int[] daysOfMonth, 
            final int[] xdaysOfMonth, 
            final short[] daysOfWeek,
            final short[] xdaysOfWeek, 
            final boolean retryAfterRundayAllowed, 
            final long[] startTimes, 
            final long[] durations, 
            final DSSUScheduleCommitCallback commitCallback, 
            String[] shareGroups) 
                    throws ServerException {
         if (Debug.doDebug(16)) {
            debugPrintln(16,
                    "addOrChangeDSSUSchedule(): "
                    + scheduleName);
        }

        final DefaultPolicyResources policyResources =
                (DefaultPolicyResources) model.getPolicyResources();
        final String serverName = policyResources.getServerName();
        // The rule of the hidden policy is passed to the add or change command along with the
        // attributes.
        ClassAttributeRule rule = model.getHiddenPolicy().getRule();

        final ChangeDSSUScheduleWindowCommand changeWindowCommand =
                new ChangeDSSUScheduleWindowCommand();

        // applies the start windows and updates the model once the
        // window change command has finished
        class ChangeWindowCallback implements Command.ResultCallback {

            @Override
            public void commandFinished() {
                // Success is reported only after both commands have returned 0. A nonzero return
                // code from this second step is reported with a reason code from
                // getDSSUCommandFailureReasonCode. In that case, the attribute changes already
                // applied to the node in AddOrChangeCallback stay applied.
                if (changeWindowCommand.getReturnCode() == 0) {
                    applyDSSUScheduleWindowChanges(scheduleNode,
                            changeWindowCommand);
                    addDSSUScheduleToModel(operation, scheduleName,
                            scheduleNode, model, addOrChangeCommand,
                            changeWindowCommand);
                    commitCallback.success();
                } else {
                    int reason = getDSSUCommandFailureReasonCode(
                            changeWindowCommand.getReturnCode());
                    commitCallback.failure(reason,
                            new PortalException(changeWindowCommand.getReturnCode(),
                            changeWindowCommand.getCommandErrorMessage()));
                }
            }

            @Override
            public void commandException(ServerException sx) {
                commitCallback.failure(sx);
            }

            @Override
            public void commandException(Exception ex) {
                commitCallback.failure(ex);
            }

            @Override
            public void commandInterruption(InterruptedException iex) {
                commitCallback.failure(iex);
            }
        } // end class ChangeWindowCallback

        class AddOrChangeCallback implements Command.ResultCallback {

            @Override
            public void commandFinished() {
                if (addOrChangeCommand.getReturnCode() == 0) {
                    // The add or change command runs asynchronously, and the model may have been
                    // refreshed while it ran. The schedule is therefore looked up again by name so
                    // the attribute changes land on the node the model now holds. If the name is
                    // not found, the node passed in is used instead.
                    ScheduleNode newScheduleNode =
                            model.findDSSUSchedule(scheduleName);
                    if (newScheduleNode == null) {
                        newScheduleNode = scheduleNode;
                    }

                    if (newScheduleNode != scheduleNode
                            && Debug.doDebug(16)) {
                        if (Debug.doDebug(16)) {
                            debugPrintln(16,
                                    "addOrChangeDSSUSc"
                                    + "hedule(), AddOrChangeCallback: sched"
                                    + "ule node instance has changed, model"
                                    + " may have been refreshed");
                        }
                    }

                    PolicyScheduleHelper.INSTANCE.applyDSSUScheduleAttributeChanges(
                            newScheduleNode, frequency, storageUnits,
                            volumePools, copyCount, failOnError,
                            duplicationPriority, alternateReadServer,
                            calendarSelected, excludeDates, includeDates,
                            daysOfMonth, xdaysOfMonth, daysOfWeek,
                            xdaysOfWeek, retryAfterRundayAllowed, 
                            shareGroups);

                    // The start windows are only sent once the add or change command has returned
                    // 0. Any ServerException from starting this second command is passed to the
                    // commit callback, because nothing above this callback can catch it.
                    try {
                        PolicyScheduleHelper.INSTANCE.execChangeDSSUScheduleWindow(
                                changeWindowCommand, serverName, scheduleName,
                                subject, startTimes, durations,
                                new ChangeWindowCallback());
                    } catch (ServerException sx) {
                        commitCallback.failure(sx);
                    }
                } else {
                    int reason = getDSSUCommandFailureReasonCode(
                            addOrChangeCommand.getReturnCode());
                    commitCallback.failure(reason,
                            new PortalException(addOrChangeCommand.getReturnCode(),
                            addOrChangeCommand.getCommandErrorMessage()));
                }
            }

            @Override
            public void commandException(ServerException sx) {
                commitCallback.failure(sx);
            }

            @Override
            public void commandException(Exception ex) {
                commitCallback.failure(ex);
            }

            @Override
            public void commandInterruption(InterruptedException iex) {
                commitCallback.failure(iex);
            }
        } // end class AddOrChangeCallback

        PolicyScheduleHelper.INSTANCE.execAddOrChangeDSSUSchedule(
                addOrChangeCommand, scheduleNode, serverName, scheduleName,
                subject, frequency, storageUnits, volumePools, copyCount,
                failOnError, duplicationPriority, alternateReadServer, rule,
                calendarSelected, excludeDates, includeDates, daysOfMonth,
                xdaysOfMonth, daysOfWeek, xdaysOfWeek,
                retryAfterRundayAllowed, new AddOrChangeCallback(), 
                shareGroups);
    }
    
    /**
     * This is called only after the window command has returned 0.
     */
    final void addDSSUScheduleToModel(OperationKey operation, 
            String scheduleName, ScheduleNode scheduleNode, 
            DSSUScheduleModel model, EditDSSUScheduleCommandI addOrChangeCommand, 
            ChangeDSSUScheduleWindowCommand changeWindowCommand) {
        // The comparison is by identity, not equality. Any node the model does not hold under this
        // name is added under the DSSU schedule collection. Otherwise the existing node is
        // reported as changed.
        if (model.findDSSUSchedule(scheduleName) != scheduleNode) {
            ScheduleCollection parentNode = model.findDSSUScheduleCollection();
            model.addNode(parentNode, scheduleNode);
        } else {
            model.changeNode(scheduleNode);
        }        
    }
    
    /**
     * The windows are read from the fields of the finished window command.
     */
    final void applyDSSUScheduleWindowChanges(ScheduleNode node,
            ChangeDSSUScheduleWindowCommand changeWindowCommand) {
        node.setStartWindows(changeWindowCommand.startTimes,
                changeWindowCommand.durations);
    }
    
    /**
     * This opens the copy editor for a schedule. parentWindow must be a Dialog, or
     * IllegalArgumentException is thrown. The new schedule is only committed when the dialog's
     * button handler runs, using OperationKey.COPYTO.
     */
    void copyDSSUSchedule(final String oldScheduleName, 
            final String newScheduleName, Window parentWindow, 
            final DSSUScheduleModel model,
            Subject subject,
            UIArgumentSupplier argumentSupplier, 
            final DSSUScheduleEditorCallback editorCallback,
            final DSSUScheduleEditorImpl dssuScheduleEditor,
            final ScheduleNode modifiedSchedule)
                    throws DSSUScheduleEditorException {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "copyDSSUSchedule()");
        }

        if (parentWindow instanceof Dialog) {
            // BackupPoliciesManager is the command proxy
            final EditDSSUScheduleDialog editDSSUScheduleDialog =
                    new EditDSSUScheduleDialog(
                    (Dialog) parentWindow, argumentSupplier,
                    this, ssListProvider);
            ScheduleNode oldScheduleNode = model.findDSSUSchedule(oldScheduleName);
            if (oldScheduleNode != null) {
                ScheduleNode temp = model.findDSSUSchedule(newScheduleName);
                final ScheduleNode newScheduleNode;
                // An existing schedule with the target name is reused and will be overwritten by
                // the copy.
                if (temp != null) {
                    if (Debug.doDebug(16)) {
                        debugPrintln(16, "copyDSSUSchedule()" +
                                ": schedule already exists");
                    }
                    // schedule of same name already exists
                    newScheduleNode = temp;
                } else {
                    newScheduleNode = new ScheduleNode(newScheduleName);
                }
                oldScheduleNode.copySchedule(newScheduleNode);
                DefaultPolicyResources policyResources =
                        (DefaultPolicyResources) model.getPolicyResources();
                String serverName = policyResources.getServerName();
                StorageUnitDataProvider listStorageUnits =
                        refreshStorageUnitList(
                        serverName, editDSSUScheduleDialog);
                // A non-null modifiedSchedule seeds the editor fields in place of the copied node.
                // The node committed on OK is still newScheduleNode.
                if (modifiedSchedule != null) {
                    DSSUHelper.INSTANCE.initializeDSSUScheduleEditor(
                            editDSSUScheduleDialog, newScheduleName,
                            modifiedSchedule, model, listStorageUnits);
                } else {
                    DSSUHelper.INSTANCE.initializeDSSUScheduleEditor(
                            editDSSUScheduleDialog, newScheduleName,
                            newScheduleNode, model, listStorageUnits);
                }
                editDSSUScheduleDialog.setTitle(COPY_DSSU_SCHEDULE_TITLE);
                editDSSUScheduleDialog.setServerName(serverName);
                editDSSUScheduleDialog.addActionListener(new ButtonAdapter() {
                    // The handler passes itself along with the dialog to
                    // processAddOrChangeDSSUScheduleNodeResults.
                    @Override
                    public void
                    buttonClicked(ActionEvent event) {
                        processAddOrChangeDSSUScheduleNodeResults(
                                OperationKey.COPYTO,
                                newScheduleName, newScheduleNode, model,
                                subject, editDSSUScheduleDialog,
                                editorCallback, dssuScheduleEditor, this);
                    }
                });

                editDSSUScheduleDialog.setVisible(true);
            } else {
                // The message takes the new name first, then the old name.
                throw new DSSUScheduleEditorException(SharedUtil.format(
                        DSSU_COPY_SCHEDULE_DOESNT_EXIST_MSG,
                        new String[] {newScheduleName, oldScheduleName}));
            }
        } else {
            throw new IllegalArgumentException(
                    "The parentWindow parameter to copySchedule()"
                    + " must be a Dialog");
        }
    }

    /**
     * This copies a schedule without opening an editor. It throws DSSUScheduleEditorException when
     * the source schedule is not in the model. The result is reported through commitCallback.
     */
    void copyDSSUSchedule(String oldScheduleName,
            String newScheduleName,
            DSSUScheduleModel model,
            Subject subject,
            UIArgumentSupplier argumentSupplier,
            DSSUScheduleCommitCallback commitCallback)
                    throws DSSUScheduleEditorException, ServerException {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "copyDSSUSchedule() " +
                "(no edit)");
        }

        ScheduleNode oldScheduleNode = model.findDSSUSchedule(oldScheduleName);
        if (oldScheduleNode != null) {
            ScheduleNode temp = model.findDSSUSchedule(newScheduleName);
            final EditDSSUScheduleCommandI command;
            final ScheduleNode newScheduleNode;
            // If the target name already exists, its node is overwritten with the source settings
            // and the change command is used. Otherwise a new node is created and the add command
            // is used.
            if (temp != null) {
                if (Debug.doDebug(16)) {
                    debugPrintln(16, "copyDSSUSchedule()" +
                            ": schedule of same name already exists");
                }
                // schedule of same name already exists; execute the
                // change command instead
                command = new ChangeDSSUScheduleCommand();
                newScheduleNode = temp;
            } else {
                // execute the add command
                command = new AddDSSUScheduleCommand();
                newScheduleNode = new ScheduleNode(newScheduleName);
            }

            // All attributes passed below are read from newScheduleNode after this copy, so they
            // carry the settings of the source schedule. The argument 1 supplies daysOfMonth and
            // daysOfWeek, and 2 supplies xdaysOfMonth and xdaysOfWeek.
            oldScheduleNode.copySchedule(newScheduleNode);

            addOrChangeDSSUSchedule(OperationKey.NEW, command,
                    newScheduleName, newScheduleNode, model, subject,
                    newScheduleNode.getFrequency(),
                    newScheduleNode.getStorageUnits(),
                    newScheduleNode.getVolumePools(),
                    newScheduleNode.getCopyCount(),
                    newScheduleNode.getFailOnError(),
                    newScheduleNode.getDuplicationPriority(),
                    newScheduleNode.getAlternateReadServer(),
                    newScheduleNode.isCalendarSelected(),
                    newScheduleNode.getExcludeDates(),
                    newScheduleNode.getIncludeDates(),
                    newScheduleNode.getDaysOfMonth((short) 1),
                    newScheduleNode.getDaysOfMonth((short) 2),
                    newScheduleNode.getDaysOfWeek((short) 1),
                    newScheduleNode.getDaysOfWeek((short) 2),
                    newScheduleNode.isRetryAfterRundayAllowed(),
                    newScheduleNode.getStartTimes(),
                    newScheduleNode.getDurations(),
                    commitCallback,
                    newScheduleNode.getShareGroups());
        } else {
            throw new DSSUScheduleEditorException(SharedUtil.format(
                    DSSU_COPY_SCHEDULE_DOESNT_EXIST_MSG,
                    new String[]{newScheduleName, oldScheduleName}));
        }
    }
    
    final Interruptible deleteDSSUSchedule(ScheduleNode scheduleNode, 
            String scheduleName, DSSUScheduleModel model, Subject subject,
            DSSUScheduleCommitCallback callback) 
                    throws ServerException {
        // This wraps the single schedule in one-element arrays so it shares the batch delete path.
        return deleteDSSUSchedules(new ScheduleNode[] {scheduleNode}, 
                new String[] {scheduleName}, model, subject, callback);
    }

    /**
     * All schedules are deleted with one command. The returned Interruptible lets the caller
     * cancel it. Every result, exception or interruption is reported through callback, never
     * thrown from here.
     */
    Interruptible deleteDSSUSchedules(final ScheduleNode[] scheduleNodes, 
            final String[] scheduleNames, final DSSUScheduleModel model,
            Subject subject, final DSSUScheduleCommitCallback callback) 
                    throws ServerException {
        final DeleteDSSUScheduleCommand command =
                new DeleteDSSUScheduleCommand();
        command.setScheduleNames(scheduleNames);
        DefaultPolicyResources policyResources =
                (DefaultPolicyResources) model.getPolicyResources();
        command.serverName = policyResources.getServerName();
        Interruptible interruptible = command.execCommand(
                subject, new Command.ResultCallback() {
            @Override
            public void commandFinished() {
                processDeleteDSSUScheduleResults(scheduleNodes,
                        scheduleNames, model, command, callback);
            }

            @Override
            public void commandException(ServerException sx) {
                processDeleteDSSUScheduleException(sx,
                        scheduleNodes, scheduleNames, model, command, callback);                
            }

            @Override
            public void commandException(Exception ex) {
                processDeleteDSSUScheduleException(ex,
                        scheduleNodes, scheduleNames, model, command, callback);
            }

            @Override
            public void commandInterruption(InterruptedException iex) {
                processDeleteDSSUScheduleInterruption(iex,
                        scheduleNodes, scheduleNames, model, command, callback);
            }
        });
        return interruptible;
    }
    
    private void processDeleteDSSUScheduleResults(ScheduleNode[] scheduleNodes, 
            String[] scheduleNames, DSSUScheduleModel model,
            DeleteDSSUScheduleCommand command, 
            DSSUScheduleCommitCallback callback) {
        // Null entries are dropped before any removal. For example, nodes [a, null, c] give
        // schedulesToRemove [a, c] with count 2. A null at index i is logged with
        // scheduleNames[i], so scheduleNames must be at least as long as scheduleNodes. If the
        // array is null, empty or all null, schedulesToRemove stays null and nothing is removed,
        // but the callback is still called.
        ScheduleNode[] schedulesToRemove = null;
        if (scheduleNodes != null && scheduleNodes.length > 0) {
            ScheduleNode[] temp = new ScheduleNode[scheduleNodes.length];
            int count = 0;
            for (int i = 0; i < temp.length; i++) {
                ScheduleNode node = scheduleNodes[i];
                if (node != null) {
                    temp[count] = node;
                    count++;
                } else {
                    if (Debug.doDebug(8)) {
                        debugPrintln(8, "processDelete"
                                + "DSSUScheduleResults(): ScheduleNode for " +
                                scheduleNames[i] + " not found in the data model");
                    }
                }
            }
            // count rises at most once per element, so it cannot pass temp.length.
            if (count > 0) { // note: count <= temp.length
                schedulesToRemove = new ScheduleNode[count];
                System.arraycopy(temp, 0, schedulesToRemove, 0, count);
            } else {
                if (Debug.doDebug(8)) {
                    debugPrintln(8, "processDelete"
                            + "DSSUScheduleResults(): none of the schedules to"
                            + " be deleted exist in the data model");
                }
            }
        }
        
        // On success, whatever nodes were found are removed before the callback is told.
        if (command.returnCode == 0) {
            if (schedulesToRemove != null && schedulesToRemove.length > 0) {
                model.removeNodes(schedulesToRemove);
            }
            callback.success();
        } else {
            int reason = getDSSUCommandFailureReasonCode(
                    command.getReturnCode());
            // Reason 1 is the only failure reason for which the nodes are still taken out of the
            // model. Reason 0, reason 2 and exceptions leave the model untouched.
            if (reason == 1
                    && schedulesToRemove != null
                    && schedulesToRemove.length > 0) {
                model.removeNodes(schedulesToRemove);
            }
            callback.failure(reason, new PortalException(
                    command.returnCode, command.commandErrorMessage));
        }
    }    
    
    /**
     * This maps a command return code to a failure reason. Codes 142, 227 and 197 give 1, code 226
     * gives 2, and every other code, including 0, gives 0.
     */
    final int getDSSUCommandFailureReasonCode(int returnCode) {
        int reason = 0;
        if (returnCode == 142 ||
                returnCode == 227 ||
                returnCode == 197) {
            reason = 1;
        } else if (returnCode == 226) {
            reason = 2;
        }
        return reason;
    }

    private void processDeleteDSSUScheduleException(ServerException sx, 
            ScheduleNode[] scheduleNodes, String[] scheduleNames, 
            DSSUScheduleModel model, DeleteDSSUScheduleCommand command, 
            DSSUScheduleCommitCallback callback) {
        callback.failure(sx);
    }

    private void processDeleteDSSUScheduleException(Exception ex, 
            ScheduleNode[] scheduleNodes, String[] scheduleNames, 
            DSSUScheduleModel model, DeleteDSSUScheduleCommand command, 
            DSSUScheduleCommitCallback callback) {
        callback.failure(ex);
    }

    private void processDeleteDSSUScheduleInterruption(
            InterruptedException iex, ScheduleNode[] scheduleNodes, 
            String[] scheduleNames, DSSUScheduleModel model, 
            DeleteDSSUScheduleCommand command, 
            DSSUScheduleCommitCallback callback) {
        callback.failure(iex);
    }

    /**
     * Nothing happens for a null or empty array, or when the user does not confirm. All nodes are
     * taken to belong to the policy of the first node.
     */
    @Override
    public void deleteClientNode(ClientNode[] clientNodes, BackupPoliciesView activeView) {
        if ((clientNodes != null) && (clientNodes.length > 0)) {
            if (deleteConfirmed(clientNodes, activeView)) {
                // Inside the policy edit dialog, the clients are only queued on the delete list
                // and removed from the cached policy. Outside it, they go through deleteClients.
                if (activeView instanceof EditClassDialog) {
                    DefaultPolicyResources policyResources = (DefaultPolicyResources) clientNodes[0].getPolicyResources();
                    PolicyInfo policyInfo = ((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode().findClass(clientNodes[0].getClassName()).getModel()).getInfo();
                    // clientArray is filled in the same order as clientNodes, one entry each.
                    ClientInfo[] clientArray = new ClientInfo[clientNodes.length];
                    int index = 0;
                    ClientInfo cInfo;
                    for (ClientNode clientNode : clientNodes) {
                        cInfo = PolicyClientHelper.INSTANCE.createClientInfo(clientNode);
                        BackupPolicyManagerHelper.INSTANCE.addClientToDeleteList(policyInfo.getPolicyName(), cInfo);
                        clientArray[index] = cInfo;
                        index++;
                    }
                    getPolicyFriend(policyResources).removeClientFromCache(policyInfo, clientArray);
                } else {
                    deleteClients(clientNodes, activeView);
                }
            }
        }
    }

    /**
     * policyPortal is obtained even when policy or node is null.
     */
    private void deleteClients(BackupPoliciesView activeView, ClientInfo[] clientInfo, DefaultPolicyResources policyResources, String className, PolicyInfo policy, AttributesNode node) throws PortalException {
        IPolicyPortal policyPortal = getPolicyPortal(policyResources);
        // If either policy or node is null, nothing is deleted and no error is raised.
        if ((policy != null) && (node != null)) {
            // The request is sent with the generation the node holds. Afterwards the node takes
            // the generation the policy has after the delete, which keeps the node in step with
            // the cached policy.
            policy.getAttributes().setGeneration(node.getAttributes().getGeneration());
            policyPortal.deleteClient(policy, clientInfo, false);
            node.setGeneration(policy.getAttributes().getGeneration());
        }
    }

    /**
     * Removes the given clients from their policies.
     *
     * @param nodes an array of ClientNode objects to remove
     * @param activeView the current view
     */
    private void deleteClients(ClientNode[] nodes, BackupPoliciesView activeView) {
        Window parentWindow = activeView.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);
        // Groups the nodes by policy name so each policy gets one delete call. For example, nodes
        // for policies A, A and B give two calls, one with two clients and one with one. Hashtable
        // key order is unspecified, so policies are handled in no fixed order.
        Hashtable<String, ArrayList<ClientNode>> clientHT = new Hashtable<String, ArrayList<ClientNode>>(17);
        //create hashtable of clientList type
        for (int i = 0; i < nodes.length; i++) {
            String className = nodes[i].getClassName();
            ArrayList<ClientNode> clientList;
            if (clientHT.containsKey(className)) {
                clientList = clientHT.get(className);
            }
            else {
                clientList = new ArrayList<ClientNode>();
            }
            clientList.add(nodes[i]);
            clientHT.put(className, clientList);
        }
        String[] hostNames = null;
        boolean success = true;
        ClientInfo[] clientInfo = null;
        // Resources come from the first node, so nodes must hold at least one entry.
        DefaultPolicyResources policyResources = (DefaultPolicyResources) nodes[0].getPolicyResources();
        Enumeration<String> classKeys = clientHT.keys();
        while (classKeys.hasMoreElements()) {
            // Reset for each policy, so a failure in one policy is only logged and the others are
            // still deleted and removed from the cache.
            success = true;
            String className = classKeys.nextElement();
            ArrayList<ClientNode> clientList = clientHT.get(className);
            hostNames = new String[clientList.size()];
            clientInfo = new ClientInfo[clientList.size()];
            for (int i = 0; i < clientList.size(); i++) {
                clientInfo[i] = new ClientInfo(clientList.get(i).toString());
                hostNames[i] = clientList.get(i).toString();
            }
            PolicyInfo policy =
                    ((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode().findClass(className).getModel()).getInfo();
            // Every client in the list belongs to the same policy, so the first client's class
            // node gives the attributes for all of them.
            AttributesNode attributesNode =
                    clientList.get(0).getParent().getClassNode().getAttributes();
            try {
                deleteClients(activeView, clientInfo, policyResources, className, policy, attributesNode);
            }
            catch (PortalException pException) {
                success = false;
                BackupPoliciesMessageLogger messageLogger = activeView.getMessageLogger();
                String args[] = new String[3];
                args[0] = className;
                args[1] = String.valueOf(pException.getStatusCode());
                args[2] = pException.getMessage();
                messageLogger.logMessage(0,
                        format(DELETE_CLIENT_FAILED_MSG, args));
            }
            if (success) {
                // Read again from the model after the delete, so the cache is updated against the
                // policy's current info.
                policy = ((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode().findClass(className).getModel()).getInfo();
                ClientInfo[] clients = new ClientInfo[clientList.size()];
                for (int i = 0; i < clientList.size(); i++) {
                    clients[i] = (
                            (ClientNodeInfoModel) clientList.get(i).getModel()).getInfo();
                }
                PolicyPortalFriend portalFriend =
                        getPolicyFriend(policyResources);
                portalFriend.removeClientFromCache(policy, clients);
            }
        }
        parentWindow.setCursor(saveCursor);
    }

    /**
     * Builds one PolicyPortal on the first call and keeps it for the life of this manager. Later
     * calls return it whatever subject or server they pass.
     */
    IPolicyPortal getPolicyPortal(DefaultPolicyResources policyResources) {
        if (policyPortal == null) {
            policyPortal = new PolicyPortal(policyResources.getSubject(),
                    policyResources.getServerName());
        }
        return policyPortal;
    }

    /**
     * Shares the same lazily built portal as getPolicyPortal, so the first caller's subject and
     * server name win.
     */
    private IPolicyPortal getPolicyDelegate(Subject subject, String serverName) {
        if (policyPortal == null) {
            policyPortal = new PolicyPortal(subject, serverName);
        }
        return policyPortal;
    }

    /**
     * Performs deletion of the supplied file nodes from the specified
     * BackupPoliciesView.
     *
     * @param nodes an array of FileNode objects to delete
     * @param activeView the calling view
     */
    @Override
    public void deleteNode(FileNode[] nodes, BackupPoliciesView activeView) {
        // Null or empty input and an unconfirmed delete both return without any change. A null
        // dialog sends error messages to the view's window.
        if (nodes == null || nodes.length <= 0) {
            return;
        }
        if (!deleteConfirmed(nodes, activeView)) {
            return;
        }
        deleteFiles(nodes, (Dialog) null, activeView);
    }

    private void deleteFile(FileNode node, Dialog parentDialog,
                            BackupPoliciesView activeView) {
        // Single-node form that sends error messages to the given dialog.
        FileNode[] nodes = {node};
        deleteFiles(nodes, parentDialog, activeView);
    }

    private void deleteFiles(FileNode[] nodes, Dialog parentDialog,
                             BackupPoliciesView activeView) {
        Window parentWindow = activeView.getParentWindow();
        FileCollection fileCollectionParentNode = null;
        BackupSelectionInfo[] backupSelectionInfos = null;
        boolean success = true;
        // Errors go to the dialog when one is given. Its cursor is saved and restored apart from
        // the main window's cursor only when it is a different window.
        Window messageParent = (parentDialog == null ? parentWindow : parentDialog);
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);
        Cursor saveDialogCursor = null;
        if (!messageParent.equals(parentWindow)) {
            saveDialogCursor = messageParent.getCursor();
            messageParent.setCursor(WAIT_CURSOR);
        }
        // All nodes are taken to share the parent and resources of nodes[0], so the array must be
        // non-empty and come from a single policy. deleteNode and deleteFile both keep this.
        fileCollectionParentNode = (FileCollection) nodes[0].getParent();
        DefaultPolicyResources policyResources = (DefaultPolicyResources) nodes[0].getPolicyResources();

        PolicyInfo policy = ((ClassNodeInfoModel) fileCollectionParentNode.getClassNode().getModel()).getInfo();
        BackupPolicyManagerHelper.INSTANCE.setFileCollectionParentNode(policy.getPolicyName(),
                fileCollectionParentNode);
        // the whole selection list is removed first, the remaining entries are added back below
        BackupPolicyNode[] children =
                fileCollectionParentNode.getChildren();
        FileNode[] nodesToDelete = new FileNode[children.length];
        System.arraycopy(children, 0, nodesToDelete, 0, children.length);
        backupSelectionInfos = this.populateBackupSelectionInfo(nodesToDelete);
        AttributesNode attributesNode =
                fileCollectionParentNode.getClassNode().getAttributes();
        int classType = attributesNode.getClassType();
        int listType = attributesNode.getBackupSelectionListType();
        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
        try {
            // The server is written only when OK was pressed for this policy or the view is not an
            // EditClassDialog. Otherwise success stays true and only the cache and model change
            // below.
            if ((BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName()) || !(activeView instanceof EditClassDialog)) &&
                    (backupSelectionInfos != null) &&
                    (backupSelectionInfos.length > 0)) {
                BackupPolicyManagerHelper.INSTANCE.deleteBackupSelectionInfoToDB(backupSelectionInfos,
                        policyResources, policy, attributesNode);
            }
        }
        catch (PortalException e1) {
            success = false;
            String args[] = new String[2];
            args[0] = String.valueOf(e1.getStatusCode());
            args[1] = e1.getMessage();
            ErrorDisplayUtil.showErrorMessage(messageParent,
                    format(DELETE_FILE_FAILED_MSG, args));
        }
        if (success) {
            portalFriend.removeBackupSelectionFromCache(policy, backupSelectionInfos);
            Vector nodeVector = fileCollectionParentNode.getChildVector();
            // Taken before any node is removed, so the check below can tell whether every entry
            // was chosen for deletion.
            int childCountBeforeDelete = fileCollectionParentNode.getChildCount();
            FileNode[] fileArray = new FileNode[nodeVector.size()];
            nodeVector.toArray(fileArray);
            if (fileArray.length > 0) {
                policyResources.getPolicyModel().removeNodes(fileArray);
            }
            // Only the chosen nodes leave the vector; whatever is left is re-created from its
            // names and added back to the server and cache.
            for (int i = 0; i < nodes.length; i++) {
                nodeVector.removeElement(nodes[i]);
            }
            String[] fileNames = new String[nodeVector.size()];
            if (fileNames.length > 0) {
                for (int i = 0; i < fileNames.length; i++) {
                    fileNames[i] = ((FileNode) nodeVector.elementAt(i)).
                            toString();
                }
                backupSelectionInfos =
                        this.populateBackupSelectionInfo(this.populateFileNodes(
                                fileNames));
                try {
                    if ((BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName()) || !(activeView instanceof EditClassDialog)) &&
                            (backupSelectionInfos != null) &&
                            (backupSelectionInfos.length > 0)) {
                        BackupPolicyManagerHelper.INSTANCE.addBackupSelectionInfoToDB(backupSelectionInfos,
                                policyResources, policy, attributesNode);
                    }
                }
                catch (PortalException e1) {
                    success = false;
                    String args[] = new String[2];
                    args[0] = String.valueOf(e1.getStatusCode());
                    args[1] = e1.getMessage();
                    ErrorDisplayUtil.showErrorMessage(messageParent,
                            format(DELETE_FILE_FAILED_MSG, args));
                }
                if (success) {
                    portalFriend.addBackupSelectionToCache(
                            policy, backupSelectionInfos);
                }
            }
            else {
                // no need to save to DB
                success = true;
            }
            // every entry was deleted: put back the default selection
            if ((success) &&
                    (nodes.length == childCountBeforeDelete) &&
                    (classType == 4) &&
                    (listType == 5)) {
                FileCollection files =
                        attributesNode.getClassNode().getFiles();
                FileNode file =
                        new FileNode("ALL_DATABASE_BACKUP_SHARES");
                addFile(files, file, activeView);
            }
        }
        parentWindow.setCursor(saveCursor);
        if (saveDialogCursor != null) {
            messageParent.setCursor(saveDialogCursor);
        }
    }

    /**
     * Initiates change action on the supplied node.
     *
     * @param node The node to be changed.
     * @param activeView the current view.
     */
    @Override
    public void changeNode(BackupPolicyNode node,
                           BackupPoliciesView activeView) {
        // Only logs at debug level 16; generic nodes cannot be changed.
        if (node != null) {
            debugPrintln(16,
                    "changeNode() called. Node change not supported: " +
                            node.getClass().getName());
        }
    }

    /**
     * Changes the class node.
     *
     * @param node BackupPolicyTabPanelNode.
     * @param activeView the current view.
     */
    @Override
    public void changeClass(BackupPolicyTabPanelNode node,
                            BackupPoliciesView activeView) {
        changeClass(node, activeView, (WindowPositioner) null);
    }

    public void changeClass(BackupPolicyTabPanelNode node,
                            BackupPoliciesView activeView,
                            WindowPositioner winPos) {
        debugPrintln(16, "changeClass(): " + node);
        EditClassDialog changeClassDialog = null;
        AttributesNode attributesNode = node.getAttributes();

        String args[] = new String[1];
        args[0] = node.getClassName();
        String title = format(CHANGE_CLASS_TITLE, args);
        DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();
        String serverName = policyResources.getServerName();
        // Dialogs are found by title plus server name. If one is already open it is hidden and
        // shown again to bring it forward and switched to this node's panel, instead of opening a
        // second dialog.
        changeClassDialog = PolicyDialogManager.getEditClassDialog(title + serverName);

        if (changeClassDialog != null) {
            changeClassDialog.hide();
            changeClassDialog.show();
            changeClassDialog.selectPanel(node);
            return;
        }
        if ((attributesNode != null) && (changeClassDialog == null)) {
            EditClassDialogLoader editClassDialogLoader =
                    new EditClassDialogLoader(
                            this, activeView, node);
            Frame parentFrame = activeView.getFrame();
            Cursor saveCursor = parentFrame.getCursor();
            parentFrame.setCursor(WAIT_CURSOR);

            // cue() is called before the storage unit list is refreshed and get() after it. A null
            // from get() means there is no dialog, so the cursor is restored and nothing is shown.
            editClassDialogLoader.cue();
            StorageUnitDataProvider listStorageUnits =
                    refreshStorageUnitList(serverName, activeView);
            changeClassDialog = editClassDialogLoader.get();
            if (changeClassDialog == null) {
                parentFrame.setCursor(saveCursor);
                return;
            }
            // Final copies for use inside the anonymous listener.
            final EditClassDialog editClassDialog = changeClassDialog;
            final AttributesNode attributesNode1 = attributesNode;
            PolicyAttributeHelper.INSTANCE.initializeAttributesEditor(editClassDialog, attributesNode1,
                    listStorageUnits, activeView, dcListProvider,
                    shareGroupListProvider);
            editClassDialog.setTitle(title);
            editClassDialog.setServerName(serverName);

            editClassDialog.addActionListener(new ButtonAdapter() {
                @Override
                public void buttonClicked(ActionEvent event) {
                    PolicyInfo policyInfo = ((ClassNodeInfoModel)
                            attributesNode1.getClassNode().getModel()).getInfo();
                    // The OK-pressed flag for this policy is cleared before the save starts: the save
                    // runs in a worker, which records this click's flag and keeps it while it validates.
                    BackupPolicyManagerHelper.INSTANCE.setIsOkPressed(policyInfo.getPolicyName(), false);
                    try {
                        saveToDatabase(editClassDialog, event, activeView, this);
                    }
                    catch (PortalException ex) {
                        ex.printStackTrace();
                        ErrorDisplayUtil.showErrorMessage(activeView, ex.getLocalizedMessage());
                    }
                }
            });
            if (winPos != null) {
                // adjust dialog position so that
                // all change class dialogs do
                // not overwrite each other
                Window parentWindow = activeView.getParentWindow();
                Point parentLoc = parentWindow.getLocationOnScreen();
                Point dialogLoc =
                        winPos.getWindowPosition(parentLoc, editClassDialog);
                editClassDialog.setLocation(dialogLoc);
            }
            parentFrame.setCursor(saveCursor);
            editClassDialog.show(node);
        }
    }

    /**
     * State of the dialog save in progress. It is set inside the worker and cleared by
     * setToDefault, so only one save is tracked at a time.
     */
    private AttributesNode currentPolicyAttributeNode = null;
    private EditClassDialog currentEditClassDialog_ = null;
    private ActionEvent currentEvent_ = null;
    private ButtonAdapter buttonActionListener_ = null;
    private BackupPoliciesView activeView_ = null;


    /**
     * Hides the busy pane and clears the recorded save state. Cursors and the glass pane are reset
     * only while a view and dialog are recorded.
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

    private void saveToDatabase(final EditClassDialog editClassDialog,
                                final ActionEvent event,
                                final BackupPoliciesView activeView, final ButtonAdapter buttonActionListener) throws PortalException {
        final AttributesNode attributeNode = editClassDialog.getAttributesNode();
        // Result 0 starts the busy display. The pane is attached only when it has no parent, so
        // repeated clicks do not attach it twice.
        if (editClassDialog.getResult() == 0) {
            setWaitCursor(activeView);
            if (busyAnimtion.getParent() == null) {
                busyAnimtion.showPane(editClassDialog);
                editClassDialog.getGlassPane().setVisible(true);
            }
        }
        vrts.shared.utilities.SwingWorker worker =
                new vrts.shared.utilities.SwingWorker() {
                    @Override
                    public Object construct() {
                        try {
                            currentPolicyAttributeNode = attributeNode;
                            currentEditClassDialog_ = editClassDialog;
                            currentEvent_ = event;
                            buttonActionListener_ = buttonActionListener;
                            activeView_ = activeView;
                            // The fields are filled before the actions run so that setToDefault
                            // can undo the cursor and glass pane even when this throws.
                            performChangeAttributesActions(editClassDialog, attributeNode,
                                    event, buttonActionListener, activeView);

                        }
                        catch (PortalException ex) {
                            ErrorDisplayUtil.showErrorMessage(activeView, ex.getLocalizedMessage());
                            ex.printStackTrace();
                            // On failure the error is shown and the state is reset here as well as
                            // in finished().
                            setToDefault();
                        }
                        return null;
                    }

                    @Override
                    public void finished() {
                        // For class type 35 the busy pane and recorded state are left in place
                        // when the worker ends.
                        if (attributeNode.getClassType() != 35) {
                            setToDefault();
                        }
                    }

                };
        worker.start();
    }

    private void clean(AttributesNode attributeNode, boolean clearCache, boolean bIsCancelButton)
            throws PortalException {
        DefaultPolicyResources policyResources = (DefaultPolicyResources) attributeNode.getPolicyResources();
        IPolicyDelegate policyDelegate =
                PortalControl.getServerPortal(
                        policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();

        // Policy details are fetched again from the server rather than taken from the node, and
        // only the first result is used.
        PolicyInfo policyInfoArray[] = policyDelegate.fetchPolicy(attributeNode.getClassName(), false);
        PolicyInfo policyInfo = policyInfoArray[0];

        // oiLoader, siLoader and sagLoader start as null and must be set before clean() reaches
        // the branch that uses them. SQL instances are filled in for client list type 1 and
        // availability groups for type 3.
        if ((policyInfo.getAttributes().getPolicyType() == 15) && (policyInfo.getAttributes().getClientListType() == 1)) {
            siLoader.loadInstancesFromCache(false);
            SqlInstanceInfo[] fullSqlInstances = SqlPolicyHelper.INSTANCE.getCombinedFullSqlInstanceInfo(
                    policyInfo.getSqlInstances(), siLoader);
            policyInfo.setSqlInstances(fullSqlInstances);
        }
        if ((policyInfo.getAttributes().getPolicyType() == 15) && (policyInfo.getAttributes().getClientListType() == 3)) {
            sagLoader.loadAvailabilityGrpFromCache(false);
            SqlAvailabilityGroupInfo[] fullSqlag = SqlPolicyHelper.INSTANCE.getCombinedFullSqlAvailabilityGrpInfo(
                    policyInfo.getSqlAvailabilityGroups(), sagLoader);
            policyInfo.setSqlAvailabilityGroups(fullSqlag);
        }
        if (policyInfo.getAttributes().getPolicyType() == 4) {
            OracleInstanceInfo[] fullinstances = OraclePolicyHelper.INSTANCE.getCombinedFullOracleInstanceInfo(
                    policyInfo.getOracleInstances(), oiLoader);
            policyInfo.setOracleInstances(fullinstances);
        }
        BackupPolicyManagerHelper.INSTANCE.cleanAll(policyInfo, (DefaultPolicyResources) attributeNode.getPolicyResources(),
                clearCache, attributeNode, bIsCancelButton);
    }

    private void showBusyMessage(String message) {
        busyAnimtion.setText(message);
    }

    /**
     * Changes each class associated with the supplied array of nodes.
     *
     * @param nodes array of ClassNode objects to change
     * @param activeView the current view.
     */
    @Override
    public void changeNode(ClassNode[] nodes, BackupPoliciesView activeView) {
        WindowPositioner winPos = null;
        // A single positioner is shared by all dialogs opened in one call so that they are offset
        // from each other. A single node gets none, so its dialog keeps its default place.
        if (nodes.length > 1) {
            // there are multiple edit class dialogs
            // to be displayed. Create a single Dialog
            // Position helper for all.
            winPos = new WindowPositioner();
        }
        for (int i = 0; i < nodes.length; i++) {
            AttributesNode attributes = nodes[i].getAttributes();
            if (attributes != null) {
                changeClass(attributes, activeView, winPos);
            }
        }
    }

    /**
     * Initiates change action on the supplied node.
     *
     * @param node The node to change.
     * @param activeView the current view.
     */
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

	/**
     * 改变指定属性节点
     */
    @Override
    public void changeNode(AttributesNode node, BackupPoliciesView activeView) {

    	if (Debug.doDebug(16)) {
        	debugPrintln(16, "changeNode(AttributesNode)"); //$NON-NLS-1$
        }


        // The field is non-null only while a dialog is being built and shown, so a call arriving
        // in that window does nothing. Clearing it afterwards makes the next call build a fresh
        // dialog rather than reuse this one.
        if (changeAttributesDialog == null) {
        	AttributesDialogLoader changeAttributesDialogLoader = new AttributesDialogLoader(this, activeView, false);
        	// The loader is cued before the storage-unit refresh and read only after it. The
        	// dialog load is therefore requested before the refresh runs.
        	changeAttributesDialogLoader.cue();

        	DefaultPolicyResources policyResources = (DefaultPolicyResources)node.getPolicyResources();
        	String serverName = policyResources.getServerName();

        	 //刷新可用的存储单位列表
        	StorageUnitDataProvider listStorageUnits = refreshStorageUnitList(serverName, activeView);
        	changeAttributesDialog = (EditAttributesDialog)changeAttributesDialogLoader.get();
        	changeAttributesDialogLoader = null;

        	final EditAttributesDialog editAttributeDialog = changeAttributesDialog;

        	//初始化对话框
        	PolicyAttributeHelper.INSTANCE.initializeAttributesEditor(editAttributeDialog, node, listStorageUnits, activeView, dcListProvider, shareGroupListProvider);
            String[] args = new String[] { node.getClassName() };

            editAttributeDialog.setTitle(format(CHANGE_ATTRIBUTES_TITLE, args));
            editAttributeDialog.setServerName(serverName);

            editAttributeDialog.addActionListener(new ButtonAdapter() {

                @Override
                public void buttonClicked(ActionEvent event) {

        			try {
						performChangeAttributesActions(editAttributeDialog, node, event, this, activeView);
					} catch (PortalException exception) {
						ErrorDisplayUtil.showErrorMessage(activeView, exception.getLocalizedMessage());
						exception.printStackTrace();
					}

        			PolicyInfo policyInfo = ((ClassNodeInfoModel)node.getClassNode().getModel()).getInfo();
        			// Whatever the button and outcome, the OK flag is cleared afterwards, so it
        			// stays true only while the click is being handled.
        			BackupPolicyManagerHelper.INSTANCE.setIsOkPressed(policyInfo.getPolicyName(), false);
        		}
            });

            editAttributeDialog.setVisible(true);

            changeAttributesDialog = null;
        }
    }

    //判断是否点击OK按钮，没有点击，就代表取消
    public boolean isOkPressed(String policyName){
    	return BackupPolicyManagerHelper.INSTANCE.isOkPressed(policyName);
    }

    /**
     * 改变多个属性节点。
     */
    @Override
    public void changeNodes(BackupPolicyNode[] nodes, BackupPoliciesView activeView) {

        if (Debug.doDebug(16)) {
        	debugPrintln(16, "changeNodes(AttributesNode[])"); //$NON-NLS-1$
        }

        //显示等待状态
        Cursor saveCursor = setWaitCursor(activeView);
        try {
			PolicyAttrInfo commonInfo = BackupPolicyManagerHelper.INSTANCE.mergeAttributeInfos(nodes);

			AttributesNode commonAttrNode = new AttributesNode(commonInfo);
			commonAttrNode.setMultiEdit(true);

			//手工设上第一个节点的rules
			commonAttrNode.setRules(nodes[0].getAttributes().getRules());
			ClassAttributeRule mergedRule = BackupPolicyManagerHelper.INSTANCE.mergeAttributeRule();

			// A second call while a multi-edit dialog is open skips building one, but the merge
			// above has still run.
			if (multiChangeAttributesDialog == null) {

				AttributesDialogLoader changeAttributesDialogLoader = new AttributesDialogLoader(this, activeView, true);
				changeAttributesDialogLoader.cue();

				String serverName = activeView.getUIArgumentSupplier().getServerName();

				StorageUnitDataProvider listStorageUnits = refreshStorageUnitList(serverName, activeView);
				multiChangeAttributesDialog = (MultiEditAttributesDialog)changeAttributesDialogLoader.get();

				changeAttributesDialogLoader = null;

				//初始化对话框
				final MultiEditAttributesDialog multiEditAttributeDialog = multiChangeAttributesDialog;

				PolicyAttributeHelper.INSTANCE.initializeAttributesEditor(multiEditAttributeDialog, commonAttrNode, listStorageUnits, activeView, dcListProvider, shareGroupListProvider);
				// The title shows the number of selected policies, for example 4 when four are
				// selected.
				multiEditAttributeDialog.setTitle(format(CHANGE_MULTIPLE_POLICY_TITLE, nodes.length));
				multiEditAttributeDialog.setServerName(serverName);
				multiEditAttributeDialog.setRule(mergedRule);
				multiEditAttributeDialog.initializePanel();

				multiEditAttributeDialog.addActionListener(new ButtonAdapter() {

					@Override
					public void buttonClicked(ActionEvent event) {
						//判断用户点击是OK、HELP还是其他按钮
						if(multiEditAttributeDialog.getResult()==0) {
							performOkAction(nodes, activeView, multiEditAttributeDialog);

						} else if(multiEditAttributeDialog.getResult()==2) {
							BackupPoliciesManager.this.showHelp(multiEditAttributeDialog.getHelpID(), multiEditAttributeDialog);
						} else{
							multiEditAttributeDialog.setVisible(false);
						}
					}
				});

				multiEditAttributeDialog.setVisible(true);

				multiChangeAttributesDialog = null;
			}

        	//重设路标
        	setCursor(activeView, saveCursor);

		} catch (PortalException ex) {
			ErrorDisplayUtil.showErrorMessage(activeView, ex.getLocalizedMessage());
			ex.printStackTrace();
		} catch (IllegalArgumentException e) {
			ErrorDisplayUtil.showErrorMessage(activeView, e.getLocalizedMessage());
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			ErrorDisplayUtil.showErrorMessage(activeView, e.getLocalizedMessage());
			e.printStackTrace();
		}
    }

	/**
	 * Here we update the policies selected, if there is any update.
	 *
	 * @param nodes  Selected Policies
	 * @param activeView
	 */
	private void performOkAction(final BackupPolicyNode[] nodes, final BackupPoliciesView activeView,
			final MultiEditAttributesDialog multiEditAttributeDialog) {
		//设置等待路标
		final Cursor saveDialogCursor = multiEditAttributeDialog.getCursor();
		multiEditAttributeDialog.setCursor(WAIT_CURSOR);
		busyAnimtion.showPane(multiEditAttributeDialog);

		//启动Shared SwingWorker逐个更新Policy
		SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					Vector<Object> errors = new Vector<Object>();

					// Every selected policy is saved through the delegate of the first node's
					// server and subject, so all nodes are assumed to share that server.
					DefaultPolicyResources policyResources = (DefaultPolicyResources)nodes[0].getPolicyResources();
					IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();

					HashMap<String, Object> modifiedAttributes = multiEditAttributeDialog.getModifiedProperties();
					// If no property was changed, nothing is saved and an empty error list is
					// returned.
					if(modifiedAttributes.size() > 0) {
						List<String> propertyList = new ArrayList<String>();
						propertyList.addAll(modifiedAttributes.keySet());

						// Only fields declared directly on PolicyAttrInfo are matched, by exact
						// name against the modified-property keys. A key that names no such field
						// is silently skipped, and inherited fields are never written.
						ArrayList<Field> fields = filterProperties(PolicyAttrInfo.class.getDeclaredFields(), propertyList);
						int nodeCnt = 1;
						for(BackupPolicyNode node: nodes) {
							// The counter is one-based. With 3 nodes the message shows 1 of 3, 2
							// of 3, then 3 of 3.
							showBusyMessage(BackupPoliciesManager.format(MULTIPLE_POLICY_UPDATE_MESSAGE,
							                        new Object[] { nodeCnt, nodes.length }));
							//获取到Policy信息
							PolicyAttrInfo attributes = ((AttributesNodeInfoModel)node.getAttributes().getModel()).getInfo();
							for( Field field : fields) {
								//给指定的对象的字段赋值
								field.set(attributes, modifiedAttributes.get(field.getName()));
								// This runs after the field has been assigned, so it sees the new
								// value on this policy.
								UpdateDependentFields(multiEditAttributeDialog, attributes, field.getName());
							}
							// A save failure on one policy is collected and the loop goes on to
							// the next. An IllegalArgumentException or IllegalAccessException from
							// field.set instead ends the whole loop, and null is returned.
							try {
								//保存Policy
							    BackupPolicyManagerHelper.INSTANCE.savePoliciesToDB(node,policyResources, policyDelegate);
							} catch(PortalException e1) {
								String errMsg = node.getClassName() + ": " + e1.getLocalizedMessage();
								errors.add(new PolicyAttributeUpdateError(2, errMsg));
							}
							nodeCnt++;
						}
					}
		          return errors;
				} catch (IllegalArgumentException e) {
					ErrorDisplayUtil.showErrorMessage(activeView, e.getLocalizedMessage());
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					ErrorDisplayUtil.showErrorMessage(activeView, e.getLocalizedMessage());
					e.printStackTrace();
				}

				return null;
			}

			private void UpdateDependentFields(MultiEditAttributesDialog multiEditAttributeDialog,
					PolicyAttrInfo attributes, String fieldName) {
				// The dialog's storage-unit choice also decides m_isResSS, so each policy's flag
				// is set to match whenever that field is copied. The name is compared ignoring
				// case. The inner test is true exactly when the two values differ.
				if ( 0 == fieldName.compareToIgnoreCase("storageUnits_")) {
					boolean isSLP = multiEditAttributeDialog.isResidenceSS();
					boolean isSLPFlagSet = attributes.m_isResSS;
					//使m_isResSS与对话框中的选择保持一致
					if ( ( true==isSLP && isSLPFlagSet==false ) || (false==isSLP && isSLPFlagSet==true)) {
						attributes.m_isResSS = isSLP;
					}
				}
			}

			public void finished() {
				multiEditAttributeDialog.setCursor(saveDialogCursor);
				busyAnimtion.hidePane();
				// Null means the loop was aborted and empty means every save succeeded; in both
				// cases no error list is shown. The dialog is hidden either way.
				Vector errors = (Vector)getValue();
				if(errors!=null && errors.size()>0) {
					String title = LocalizedConstants.LBc_Change_Policy_Error;
				    String[] columnNameList = {LocalizedConstants.LBc_Policy_Name, LocalizedConstants.LBc_Warning_Error};
				    Class[] columnClassList = {java.lang.String.class, java.lang.String.class};
					new ErrorMessageListDialog(title, columnNameList,columnClassList, (Vector)errors,
												activeView.getFrame()).display();
				}
				multiEditAttributeDialog.setVisible(false);
			}
		};
		worker.start();
	}

	private ArrayList<Field> filterProperties(Field[] fields, List<String> propertyList) {

		ArrayList<Field> filteredList = new ArrayList<Field>();
		// The result follows the declared field order, not the property list order. Repeated names
		// in the list add nothing.
		for( Field field : fields ) {
			if( propertyList.contains(field.getName()) ) {
				filteredList.add(field);
			}
		}

		return filteredList;
	}

	private void performChangeAttributesActions(AbstractAttributesEditorDialog abstractAtttributeDialog, AttributesNode node, ActionEvent event, ActionListener listener, BackupPoliciesView activeView) throws PortalException {

        int result = abstractAtttributeDialog.getResult();

		PolicyInfo policyInfo = ((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo();
		// The flag is recorded before dispatching, so the cancel and OK paths below can read it.
		// The attributes dialog's button listener clears it again once this method returns.
		BackupPolicyManagerHelper.INSTANCE.setIsOkPressed(policyInfo.getPolicyName(), (result == 0) ? true : false);

        if (result == 2) {
            showHelp(abstractAtttributeDialog.getHelpID(), abstractAtttributeDialog);
        } else if (result == 1) {
        	performCancelAction(abstractAtttributeDialog, node, listener, activeView);
        } else if (result != 1) {
        	if(result == 0 || BackupPolicyManagerHelper.INSTANCE.isAttributeChanged(policyInfo.getPolicyName())){
        		// The busy text is set before the save starts so the processing message is shown
        		// during it.
        		busyAnimtion.setText(POLICY_ATTRIBUTE_PROCESSING);
        	    performOkAction(abstractAtttributeDialog, node, listener, activeView);
        	}
        }
	}

	/**
	 * 处理点击取消按钮事件,校验属性是否有改变
	 * @param abstractAtttributeDialog
	 * @param node
	 * @param listener
	 * @param activeView
	 * @throws PortalException
	 */
	private void performCancelAction(AbstractAttributesEditorDialog abstractAtttributeDialog, AttributesNode node, ActionListener listener, BackupPoliciesView activeView) throws PortalException{
		//属性是否有改变
		boolean isAttributeChanged = BackupPolicyManagerHelper.INSTANCE.isAttributeChanged(node.getClassName());
		// If the user declines the confirmation, nothing is cleaned and the dialog stays open.
		if(isAttributeChanged){
			boolean isCancel = showCancleConfirmation(abstractAtttributeDialog);
			if(isCancel){
				//清除缓存，属性和Rule
				cleanAndDismiss(abstractAtttributeDialog, node, listener, true);
			}
		} else{
			cleanAndDismiss(abstractAtttributeDialog, node, listener, true);
		}
	}

	/**
	 * 调用公共方法清除缓存并关闭属性面板
	 * @param abstractAtttributeDialog
	 * @param node
	 * @param listener
	 * @param bIsCancel
	 * @throws PortalException
	 */
	private void cleanAndDismiss(AbstractAttributesEditorDialog abstractAtttributeDialog, AttributesNode node, ActionListener listener, boolean bIsCancel) throws PortalException{
		// The second argument is always true here, and bIsCancel is passed through unchanged.
		clean(node, true, bIsCancel);
		dismissDialog(abstractAtttributeDialog, listener);
	}

	/**
	 * 如果从属性面板点击Ok按钮，就开始进行属性的修改。
	 * @param abstractAtttributeDialog 属性面板
	 * @param node 当前节点
	 * @param listener ActionListener
	 * @throws PortalException
	 */
	private void performOkAction(final AbstractAttributesEditorDialog abstractAtttributeDialog,
                 final AttributesNode node, final ActionListener listener, final BackupPoliciesView activeView) throws PortalException {
        final int classType = node.getClassType();
       // A policy whose local generation is behind the server's is not saved at all. Defaults are
       // restored and neither the check below nor validation is run.
       if( ! isPolicyConsistent(abstractAtttributeDialog, node)){
        	setToDefault();
    		return;
    	}

		//EV策略需要先校验
       if(classType == 39){
    	   // A PortalException from this check propagates to the caller, so the input validation
    	   // below never starts.
    	   validateEVPolicy(node, activeView);
       }

		//校验backup configuration是否可用
	   ClassConfigurationValidatorListener validationListener = new PreSaveClassDialogValidationListener(this,
			   abstractAtttributeDialog, node, listener, activeView);
	   abstractAtttributeDialog.validateInput(validationListener);
	}

    private boolean isPolicyConsistent(BackupPoliciesView activeView , BackupPolicyNode nodes) {

    	if(nodes == null || activeView == null){
    		return false;
    	}

    	PolicyInfo policyInfo = ((ClassNodeInfoModel)nodes.getClassNode().getModel()).getInfo();
    	int newGenNumber = policyInfo.getAttributes().getGeneration();
        PolicyInfo []oldPolinfo = null;
        try {
        	// On failure the error is shown and oldPolinfo stays null, so the null check below
        	// returns false.
        	oldPolinfo = BackupPolicyManagerHelper.INSTANCE.getPolicy(policyInfo.getPolicyName(), nodes);
		} catch (PortalException ex) {
			ErrorDisplayUtil.showErrorMessage(activeView, ex.getLocalizedMessage());
			ex.printStackTrace();
		}

    	if( null == oldPolinfo ){
    		return false;
    	}
    	int oldGenNumber = oldPolinfo[0].getAttributes().getGeneration();
        // This rejects a local copy older than the server copy. Example: editing generation 5 when
        // the server holds 6 is refused, while 6 against 6 passes. Only the first returned policy
        // is compared.
        if( newGenNumber < oldGenNumber){
        	String policyName = policyInfo.getPolicyName();
        	String title = format(CHANGE_CLASS_TITLE, policyName);
    		AttentionDialog.showMessageDialog(
                    activeView.getFrame(),
                    SharedUtil.format(INCONSISTENT_POLCIY_ERROR_MSG, policyName),
                    title, 2);
        	return false;
        }
        return true;
    }

    private boolean isPolicyConsistent(CommonDialog backupPolicyEditDialog , BackupPolicyNode nodes) {

    	if(nodes == null || backupPolicyEditDialog == null){
    		return false;
    	}

    	PolicyInfo policyInfo = ((ClassNodeInfoModel)nodes.getClassNode().getModel()).getInfo();
    	int newGenNumber = policyInfo.getAttributes().getGeneration();
        PolicyInfo []oldPolinfo = null;
        try {
        	oldPolinfo = BackupPolicyManagerHelper.INSTANCE.getPolicy(policyInfo.getPolicyName(), nodes);
		} catch (PortalException ex) {
			ErrorDisplayUtil.showErrorMessage(backupPolicyEditDialog, ex.getLocalizedMessage());
			ex.printStackTrace();
			// Unlike the view overload, this one returns at once after reporting the error.
			return false;
		}

    	if( null == oldPolinfo ){
    		return false;
    	}
    	int oldGenNumber = oldPolinfo[0].getAttributes().getGeneration();
        if( newGenNumber < oldGenNumber){
        	String policyName = policyInfo.getPolicyName();
        	String title = format(CHANGE_CLASS_TITLE, policyName);
    		AttentionDialog.showMessageDialog(
    								backupPolicyEditDialog,
                                    SharedUtil.format(INCONSISTENT_POLCIY_ERROR_MSG, policyName),
                                    title, 2);
        	return false;
        }
        return true;
    }
   /**
   *修改备份策略属性后，如果点击了取消按钮，程序会弹出确定取消的对话框。
   */
   private boolean showCancleConfirmation(AbstractAttributesEditorDialog abstractAttributeEditorDialog) {
	   return AttentionDialog.showYesNoDialogEX(abstractAttributeEditorDialog,
			   							WARNING_CORRECTION_POLICY,
			   							abstractAttributeEditorDialog.getTitle(),
					                     0,
                                         0);
   }

   /**
    * 如果策略的策略类型为EV策略，那么在修改之前需要校验策略信息是否合法
    * @param node
    * @param activeView
    * @throws PortalException
    */
   private void validateEVPolicy(AttributesNode node, BackupPoliciesView activeView) throws PortalException{
	   ServerPortal serverPortal = PortalControl.getServerPortal(activeView.getUIArgumentSupplier());

	   //获取当前策略
   	   PolicyInfo evPolicy = getPolicy((DefaultPolicyResources)node.getPolicyResources(), node.getPolicyNameCollatableString().toString());

   	   //校验当前EV策略
   	   serverPortal.getPolicyDelegate().validateEVPolicy(evPolicy);
   }

   boolean saveAttributesNodeChanges(final AbstractAttributesEditorDialog abstractAttributesEditorDialog,
		   final AttributesNode node, final ActionListener listener, final BackupPoliciesView activeView){
	   // The result is captured before validation starts, so the save listener sees the button
	   // that began this save.
	   final int result = abstractAttributesEditorDialog.getResult();
	   // This is reset first so a success from an earlier call cannot leak into this one. It is
	   // read only after executeAndWait returns, and only OnSuccess sets it.
	   saveAttributesNodeChangesSuccess = false;
		AbstractValidationExecuter executor = new AbstractValidationExecuter() {
			@Override
			protected void OnSuccess(){

				SavePolicyDataListener saveListener = new BackgroundSaveListener(BackupPoliciesManager.this, abstractAttributesEditorDialog, listener, result);

				// Success is recorded only when changeAttributes reports true. A validation
				// failure or a PortalException leaves the flag false.
				if(changeAttributes(node, abstractAttributesEditorDialog, abstractAttributesEditorDialog , saveListener, activeView)){
					 showConfigChangeDialog(abstractAttributesEditorDialog);
					saveAttributesNodeChangesSuccess = true;
				}
			}

			@Override
			protected void OnCompletion(){

			}
		};

		// 添加SLP验证
		PolicySLPValidator slpValidator = new PolicySLPValidator(abstractAttributesEditorDialog, node);
    	executor.addValidator(slpValidator);
	    try
	    {
	    	executor.executeAndWait();
	    }
	    catch (PortalException exception)
	    {
	        exception.printStackTrace();
	        AttentionDialog.showMessageDialog(abstractAttributesEditorDialog,
	                exception.getLocalizedMessage(), ST_Backup_Policy_Management,
	                1);
	    }

	    // A failed save clears the OK flag so isOkPressed reports this edit as cancelled.
	    if(false == saveAttributesNodeChangesSuccess){
			PolicyInfo policyInfo = ((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo();
			BackupPolicyManagerHelper.INSTANCE.setIsOkPressed(policyInfo.getPolicyName(), false);
		}
		return saveAttributesNodeChangesSuccess;
   }
   public void showConfigChangeDialog(AbstractAttributesEditorDialog parent) {
	   //VMware面板需要配置SharePoint主机时给出提示
	   if (parent instanceof EditClassDialog) {
		   EditVMWarePanel editVMPanel = ((EditClassDialog)parent).getVMPanel();
		   if (editVMPanel != null && editVMPanel.isVisible() && editVMPanel.showSharePointConfigDialog())
			   AttentionDialog.showMessageDialog(parent, CONFIGURE_SHAREPOINT_HOST_MESSAGE,
						ST_Backup_Policy_Management, 1);
	   }

	}

	void doPostValidation(AbstractAttributesEditorDialog editorDialog,
						  ActionListener listener, int result) {
		// Only a result of 0 starts post-validation. currentPolicyAttributeNode must already be
		// set, because its resources and class node are read here.
		if (result == 0) {
			DefaultPolicyResources policyResources = (DefaultPolicyResources) currentPolicyAttributeNode.getPolicyResources();
			PolicyInfo policyInfo = ((ClassNodeInfoModel) currentPolicyAttributeNode.getClassNode().getModel()).getInfo();
			boolean isBigdataFeatureEnabled = FeatureToggle.isFeatureEnabled(1, policyResources.getServerName());
			// Feature toggle 1 must be enabled on this server and the policy type must be 44 to
			// use the Bigdata check. Every other case uses the validateSnapshot command.
			if (isBigdataFeatureEnabled && policyInfo.getAttributes().getPolicyType() == 44) {
				BigdataValidationCommand mycommand = new BigdataValidationCommand();
				ClassConfigurationValidationListener validationListener = new ClassConfigurationValidationListener(this, editorDialog, listener);
				editorDialog.performPostValidation(mycommand, validationListener);
			} else {
				ClassConfigurationValidationListener validationListener = new ClassConfigurationValidationListener(this, editorDialog, listener);
				editorDialog.performPostValidation(validateSnapshot, validationListener);
			}
		}
	}

	// public, because of "AttributesEditorAgent" interface
	@Override
	public boolean commitChangedAttributes(
		AttributesNode node,
		AttributesEditor e,
		Dialog parentDialog, BackupPoliciesView activeView) {
		return changeAttributes(node, e, parentDialog,
			null /* no async listener */, activeView);
	}

	/**
	 * Change the attributes for a specified node.
	 * The policy attributes are updated on the server and, if that
	 * succeeds, the node and the cached policy are updated as well.
	 *
	 * @param node the policy node
	 * @param editClassDialog the editor holding the new values
	 * @param parentDialog used as owner of popup errors
	 * @param listener not used
	 * @return true if the attributes were changed
	 */
	private boolean changeAttributes(
		AttributesNode node,
		AttributesEditor editClassDialog,
		Dialog parentDialog,
		SavePolicyDataListener listener, BackupPoliciesView activeView) {

		boolean success = false;
		PolicyInfo policyInfo = ((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo();

		// set the variable in helper for updating the generation
		BackupPolicyManagerHelper.INSTANCE.setIsAttributeChanged(policyInfo.getPolicyName(), haveAttributesChanged(node, editClassDialog));

		// The old type is read before updateNodeProperties stores the new one. The reset and
		// deletion steps below depend on comparing the two.
		int oldClassType = node.getClassType(),
			newClassType = editClassDialog.getClassType();

		// A negative type from the editor is logged and replaced by the node's current type. That
		// counts as no type change, so no backup selections are deleted.
		if (newClassType < 0) {
			newClassType = node.getClassType();
			String msg = "changeAttributes(): invalid class type returned for node " + node + ", resetting class type to " + newClassType;
			errorPrintln(msg);
		}


		ChangeClassAttributesCommand changeClassAttributesCommand = new ChangeClassAttributesCommand();
		changeClassAttributesCommand.className = policyInfo.getPolicyName();

		try {
			// The node, the class model and the cache are touched only when the update reports
			// success. A false result shows the error recorded on the command.
			if (updatePolicyChangedAttributes(changeClassAttributesCommand, node, editClassDialog, newClassType, activeView)) {

				PolicyAttrInfo policyAttrInfo = policyInfo.getAttributes();

				updateNodeProperties(node, editClassDialog, newClassType, policyAttrInfo);
				// Selections are deleted after the new type is on the node and before the node is
				// refreshed.
				updateExchangeNodeProperties(node, parentDialog, activeView, oldClassType, newClassType);

				// A refresh happens only when OK was pressed for this policy name.
				if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policyInfo.getPolicyName())) {
					refreshNode(node, activeView);
				}

				// These are the volume pools just copied onto the node from the policy attributes.
				editClassDialog.setVolumePools(node.getVolumePools());

				updateAdvanceClassNodeProperties(node, editClassDialog, parentDialog, activeView, oldClassType, newClassType);

				DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();

				// The policy definition is corrected only when the type changed. The corrected
				// info replaces the class model's info, and the cache update below uses it.
				if (oldClassType != newClassType) {
					//change policy defination 
					policyInfo = BackupPolicyManagerHelper.INSTANCE.correctPolicyDefination(policyInfo, policyResources);

					((ClassNodeInfoModel) node.getClassNode().getModel()).setInfo(policyInfo);
				}

				getPolicyFriend(policyResources).changePolicyAttributesToCache(policyInfo, ((AttributesNodeInfoModel) node.getModel()).getInfo());

				success = true;
			} else {
				changeClassAttributesError(parentDialog, changeClassAttributesCommand);
			}
		} catch (ServerException ex) {
			// In both failure paths success stays false and the server's message is shown with the
			// policy name.
			changeClassAttributesError(parentDialog, CHANGE_CLASS_ATTRIBUTES_SERVER_EXCEPTION_MSG, new String[]{node.getClassName(), ex.getErrorMsg()});
		} catch (PortalException e) {
			changeClassAttributesError(parentDialog, CHANGE_CLASS_ATTRIBUTES_SERVER_EXCEPTION_MSG, new String[]{node.getClassName(), e.getLocalizedMessage()});
		}

		return success;
	}

	/**
	 * Update the remaining class properties
	 */
	private void updateAdvanceClassNodeProperties(
		AttributesNode node,
		AttributesEditor editClassDialog,
		Dialog parentDialog,
		BackupPoliciesView activeView,
		int oldClassType, int newClassType) {
		// if the type change allows a reset, delete the existing backup selections.
		if (oldClassType != newClassType && isResetAllowed(oldClassType, newClassType, editClassDialog)) {
			// The children are copied into a FileNode array. Any child that is not a FileNode
			// makes System.arraycopy throw ArrayStoreException. An empty collection deletes
			// nothing.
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
	 * Delete the backup selections when switching to or from policy type 16
	 */
	private void updateExchangeNodeProperties(
		AttributesNode node,
		Dialog parentDialog,
		BackupPoliciesView activeView,
		int oldClassType, int newClassType) {
		// A change to or from type 16 clears the selections without asking isResetAllowed.
		if (oldClassType != newClassType &&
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
	 * Update the various class properties
	 */
	private void updateNodeProperties(
		AttributesNode node,
		AttributesEditor editClassDialog,
		int newClassType, PolicyAttrInfo policyAttrInfo) {

		// Most values come from the policy's cached attributes. The later block is read straight
		// from the editor.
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

		boolean useDataMover = editClassDialog.getUseDataMover();
		node.setUseDataMover(useDataMover);
		// The editor's data mover type is used only when a data mover is enabled. Otherwise the
		// type is always stored as 2.
		if (useDataMover) {
			node.setDataMoverType(editClassDialog.getDataMoverType());
		} else {
			node.setDataMoverType(2);
		}

		node.setSnapshotMethod(editClassDialog.getSnapshotMethod());
		node.setSnapshotMethodArgs(editClassDialog.getSnapshotMethodArgs());
		node.setSecondarySnapshotMethods(editClassDialog.getSecondarySnapshotMethods());
		node.setApplicationConsistent(editClassDialog.getApplicationConsistent());

		node.setExchangeDbBackupSrc(editClassDialog.getExchangeDatabaseBackupSrc());
		// The editor's array is wrapped in a new Vector, so later changes to the node's list do
		// not write through to that array.
		node.setPreferredExchangeServers(new Vector(Arrays.asList(editClassDialog.getExchangePreferredServers())));

		// policy type 40 takes the discovery setting from the editor
		if (node.getClassType() == 40)
			node.setAutoDiscoveryEnabled((editClassDialog).getApplicationDiscovery());
		else
			node.setAutoDiscoveryEnabled(policyAttrInfo.isDiscoverySupported());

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

		// Increment generation only if OK was requested
		PolicyInfo policyInfo = ((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo();
		if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policyInfo.getPolicyName())) {
			node.setGeneration(node.getGeneration() + 1);
		}
	}


	/**
	 * Check if any Attributes values in the panel have been changed or not.
	 *
	 */
	private boolean haveAttributesChanged(AttributesNode node,
										  AttributesEditor editor) {
		return editor.haveAttributesChanged(node);
	}

	/**
	 * Update the Attributes information for a node.
	 *
	 * @param changeClassAttributesCommand receives the error details on failure
	 * @param node the policy node
	 * @param editClassDialog the editor which contains the new property values
	 * @param classType the policy type to store
	 * @return true if successful, false if an error occured during updates
	 */
	private boolean updatePolicyChangedAttributes(
		ChangeClassAttributesCommand changeClassAttributesCommand,
		AttributesNode node,
		AttributesEditor editClassDialog,
		int classType, BackupPoliciesView activeView) throws ServerException {

		// Both the view and editor cursors are restored in finally. That covers the early return,
		// a false result and a thrown ServerException.
		Cursor saveCursor = setWaitCursor(activeView), saveDialogCursor = editClassDialog.getCursor();
		editClassDialog.setCursor(WAIT_CURSOR);
		try {
			boolean success = true;

			PolicyInfo policyInfo = BackupPoliciesUtil.populatePolicyInfo(node, editClassDialog, classType);

			// From an EditClassDialog without OK pressed, this returns true without contacting the
			// server. The caller then still updates the node and cache locally.
			if (editClassDialog instanceof EditClassDialog) {
				EditClassDialog editDialog = (EditClassDialog) editClassDialog;
				editDialog.isTabSwitch = false;
				if (!BackupPolicyManagerHelper.INSTANCE.isOkPressed(policyInfo.getPolicyName())) {
					return true;
				}
			}
			DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();
			IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getPolicyDelegate();

			boolean inflatePolicyInfo = false;
			try {
				policyDelegate.updatePolicyAttributes(policyInfo, policyResources.getServerName(), inflatePolicyInfo);
			} catch (PortalException e1) {
				if (changeClassAttributesCommand != null) {
					changeClassAttributesCommand.commandErrorMessage = e1.getLocalizedMessage();
					changeClassAttributesCommand.returnCode = e1.getStatusCode();
				}
				success = false;
			}
			return success;
		}
		finally {
			editClassDialog.setCursor(saveDialogCursor);
			setCursor(activeView, saveCursor);
		}
	}

	private void changeClassAttributesError(
		Dialog parentDialog,
		ChangeClassAttributesCommand command) {
		// The order of these arguments is the order CHANGE_CLASS_ATTRIBUTES_FAILED_MSG receives
		// them in: policy name, return code, message.
		String[] args = new String[]{
			command.className,
			String.valueOf(command.returnCode),
			command.commandErrorMessage
		};
		changeClassAttributesError(parentDialog,
			CHANGE_CLASS_ATTRIBUTES_FAILED_MSG, args);
	}

	private void changeClassAttributesError(
		Dialog parentDialog,
		String format,
		String[] args) {
		ErrorDisplayUtil.showErrorMessage(parentDialog, format(format, args));
	}

	private EditScheduleDialog changeScheduleDialog = null;

	/**
	 * Edit the schedule properties for a specified list of nodes.
	 */
	@Override
	public void changeNode(ScheduleNode[] nodes, BackupPoliciesView activeView) {
		if (Debug.doDebug(16))
			debugPrintln(16, "changeNode(ScheduleNode)");
		// While the field holds a dialog, further calls do nothing. It is cleared only after
		// setVisible(true) returns.
		if (changeScheduleDialog == null) {
			Window parentWindow = activeView.getParentWindow();
			Cursor saveCursor = parentWindow.getCursor();
			parentWindow.setCursor(WAIT_CURSOR);
			// The loader is cued before the storage unit list is refreshed and collected only
			// after that, so both steps run between the two calls.
			ScheduleDialogLoader changeScheduleDialogLoader = new ScheduleDialogLoader(this, 1, activeView);
			changeScheduleDialogLoader.cue();
			// nodes must hold at least one element. The server is taken from the first node only.
			DefaultPolicyResources policyResources = (DefaultPolicyResources) nodes[0].getPolicyResources();
			String serverName = policyResources.getServerName();

			StorageUnitDataProvider listStorageUnits = refreshStorageUnitList(serverName, activeView);

			changeScheduleDialog = changeScheduleDialogLoader.get();
			changeScheduleDialogLoader = null;

			// The listener captures this final local rather than the field, because the field is
			// set back to null below.
			final EditScheduleDialog editScheduleDialog = changeScheduleDialog;
			initializeScheduleEditor(editScheduleDialog, nodes, listStorageUnits, activeView);
			if (nodes.length > 1)
				editScheduleDialog.setTitle(format(CHANGE_MULTIPLE_TITLE,
					new String[]{String.valueOf(nodes.length),
						TB_Schedules}));
			else
				editScheduleDialog.setTitle(format(
					CHANGE_SCHEDULE_TITLE, nodes[0].getClassName()));

			editScheduleDialog.setServerName(serverName);

			editScheduleDialog.addActionListener(new ButtonAdapter() {
				@Override
				public void buttonClicked(ActionEvent event) {
					processChangeScheduleNodeResults(editScheduleDialog, nodes,
						event, this, activeView);
				}
			});

			// The wait cursor is removed before the dialog is shown.
			parentWindow.setCursor(saveCursor);
			editScheduleDialog.setVisible(true);
			changeScheduleDialog = null;
		}
	}

	private void initializeScheduleEditor(
		ScheduleEditor scheduleEditor,
		ScheduleNode[] nodes,
		StorageUnitDataProvider listStorageUnits, BackupPoliciesView activeView) {
		// Shared settings always come from the first node's policy. One node loads that schedule,
		// and several nodes use the multi-schedule setup.
		PolicyScheduleHelper.INSTANCE.initializeScheduleEditor(scheduleEditor, nodes[0].getClassNode(), listStorageUnits, activeView, shareGroupListProvider);
		if (nodes.length == 1)
			PolicyScheduleHelper.INSTANCE.initializeScheduleEditor(scheduleEditor, nodes[0]);
		else
			PolicyScheduleHelper.INSTANCE.initializeScheduleEditor(scheduleEditor, nodes);
	}


	/**
	 * Initialize a ScheduleEditor for a schedule collection.
	 */
	private void initializeScheduleEditor(
		ScheduleEditor e,
		ScheduleCollection parentNode,
		StorageUnitDataProvider listStorageUnits, BackupPoliciesView activeView) {
		PolicyScheduleHelper.INSTANCE.initializeScheduleEditor(e, parentNode.getClassNode(), listStorageUnits, activeView, shareGroupListProvider);
		// For a collection the editor is reset rather than loaded from an existing schedule.
		PolicyScheduleHelper.INSTANCE.resetScheduleEditor(e, parentNode);
	}

    /**
     * Process schedule attribute dialog results & show help
     *
     * <P>Call execution methods to perform Add Schedule, Change Schedule, Add
     * Window or Change Window actions appropriately.
     */

    void processChangeScheduleNodeResults(EditScheduleDialog editScheduleDialog,
                                          ScheduleNode scheduleNode[],
                                          ActionEvent event,
                                          ActionListener listener, BackupPoliciesView activeView) {
        int result = editScheduleDialog.getResult();

        if (Debug.doDebug(16)) {
            debugPrintln(16,
                    "processChangeScheduleNodeResults(): result = " + result);
        }

        // Result 0 is OK and result 2 is help. Any other result closes the dialog and restores the
        // view's cursor.
        if (result == 0) {

            String scheduleName = editScheduleDialog.getScheduleName();
            // Trimmed so surrounding spaces do not affect the placeholder match or the duplicate
            // check.
            scheduleName = scheduleName.trim();

            boolean allValid = true;

            // If the policy is not consistent, the method returns and the dialog stays open.
            if (!isPolicyConsistent(editScheduleDialog, scheduleNode[0])) {
                return;
            }

            // don't allow empty or duplicate names unless single
            // schedule select of *multiple*

            if (!SS_Multiple.equals(scheduleName)) {

                allValid = editScheduleDialog.validateInput();

                // allow changing schedule name back to original value
                if (!scheduleName.equals(scheduleNode[0].toString()) &&
                    scheduleNode[0].getParent().findChildrenWithName(
                        scheduleName).hasMoreElements()) {
                    allValid = false;
                    invalidScheduleNameError(editScheduleDialog, DUPLICATE_SCHEDULE_NAME_MSG);
                }
            }

            if(allValid){
            	
            	AbstractValidationExecuter executor = new AbstractValidationExecuter() {
					@Override
					protected void OnCompletion(){
	            		AdvanceValidationResult result = null;
	            		ArrayList<String> validationMessages = new ArrayList<String>();
	            		ArrayList<String> exceptionMessages = new ArrayList<String>();
	            		ScheduleNode node = null;
	            		boolean success = false;
	            		for(AbstractValidator m_validator : resultMap.keySet()){
	            			result = resultMap.get(m_validator);
	            			node = ((ScheduleSLPValidator)m_validator).getNode();
	            			if (result.isSuccess()) {
	                            try {
	                                success = changeScheduleToDB(node, editScheduleDialog, activeView);
	                            } catch (PortalException e) {
	                            	String[] args = { String.valueOf(e.getStatusCode()),
	                                                  e.getLocalizedMessage() };
									// Restores the cursor so the dialog does not stay busy after a
									// failed store.
									editScheduleDialog.setCursor(DEFAULT_CURSOR);
									exceptionMessages.add(node.getScheduleName() + ": " +SharedUtil.format(CHANGE_SCHEDULE_FAILED_MSG, args));
	                                continue;
	                            } 
	            			}else {
								validationMessages.add(node.getScheduleName() + ": " + result.getPortalException().getLocalizedMessage());
							}
	            		}
	            		if((validationMessages == null || validationMessages.size() <= 0) &&
	            				(exceptionMessages == null || exceptionMessages.size() <= 0)){
	            			// success holds only the outcome of the last node that was stored. The
	            			// dialog closes only when no node produced a message and that last
	            			// store reported success. Otherwise it stays open.
	            			if (success){
	                            dismissDialog(editScheduleDialog, listener);
	                            editScheduleDialog.dispose();
	                        }
	            			return;
	            		}
	            		PolicyScheduleHelper.INSTANCE.displayChangeScheduleErrorMessages(validationMessages.toArray(new String[validationMessages.size()]), 
	            				exceptionMessages.toArray(new String[exceptionMessages.size()]), 
	            				activeView);
					}
					
					@Override
					protected void OnSuccess(){
						// A run where every validation succeeded takes the same path as
						// completion, so results are handled in one place.
						OnCompletion();
					}
				};
				for (ScheduleNode node : scheduleNode) {
					AttributesNode attributesTemp = node.getClassNode().getAttributes();
					PolicyInfo pInfo = ((ClassNodeInfoModel)attributesTemp.getClassNode().getModel()).getInfo();
					ScheduleSLPValidator slpva = new ScheduleSLPValidator(editScheduleDialog, node, pInfo);
					executor.addValidator(slpva);
				}
				
				// A multi-node selection maps each validator to its own result, so one node can
				// fail while the others are stored. A single node uses plain execution.
				if(scheduleNode.length > 1)
					executor.executeAndMapResult();
				else
					executor.execute();
            }
        } else if (result == 2) {
            showHelp(editScheduleDialog.getHelpID(), editScheduleDialog);
        } else {
            dismissDialog(editScheduleDialog, listener);
            editScheduleDialog.dispose();
            setCursor(activeView, DEFAULT_CURSOR);
        }
    }

    private boolean deleteScheduleWindowsToDB(boolean windowsChanged, AddScheduleCommand firstCommand, String serverName, String className, String newScheduleName,
			ScheduleNode scheduleNode, ScheduleEditor scheduleEditor, BackupPoliciesView activeView) throws PortalException {
		boolean isSuccessful = true;
		
		// Windows are written when they changed, and also after an add, because the new schedule
		// starts with none of its own. Class type 35 with schedule type 2 is the one case where an
		// add does not write windows.
		if (windowsChanged ||
                ((addSchedule.equals(firstCommand)) &&
                 !(scheduleNode.getClassType() == 35 &&
                   scheduleNode.getScheduleType() == 2))) {
		    isSuccessful = execChangeScheduleWindow(
				serverName,
                className,
                newScheduleName,
				scheduleEditor,
                activeView,
                scheduleNode.getClassNode().getAttributes());

		    // The node takes the stored start times and durations only after a successful write.
		    // Command cleanup runs whether or not the write succeeded.
		    if (isSuccessful) {
		        scheduleNode.setStartWindows(changeScheduleWindow.startTimes,
						 changeScheduleWindow.durations);
		    }
		    changeScheduleWindow.doCleanup();
		}
		
		return isSuccessful;
	}

	PolicyPortalFriend getPolicyFriend(
			DefaultPolicyResources policyResources) {
		IPolicyDelegate policyDelegate =
            PortalControl.getServerPortal(
				policyResources.getSubject(),
				policyResources.getServerName()).getPolicyDelegate();
		PolicyPortalFriend portalFriend =
			policyDelegate.getPolicyPortalFriend();
		return portalFriend;
	}
	
	private boolean changeScheduleToDB(ScheduleNode node, ScheduleEditor scheduleEditor,
					BackupPoliciesView activeView) throws PortalException {

		boolean success = false;
        AddScheduleCommand firstCommand = null;
		boolean isAdd = false;

        if (Debug.doDebug(16)) {
            debugPrintln(16, "changeSchedule(): " +  node);
        }

		boolean scheduleNameChanged = false;

        boolean parametersChanged =
            BackupPoliciesUtil.haveScheduleParametersChanged(node, scheduleEditor);
        boolean windowsChanged =
            BackupPoliciesUtil.haveScheduleWindowsChanged(node, scheduleEditor);

        // With nothing changed, nothing is written and the node counts as stored.
        if (!parametersChanged && !windowsChanged) {
            // nothing changed, nothing to store
			success = true;
        } else {

            DefaultPolicyResources policyResources =
                (DefaultPolicyResources)node.getPolicyResources();
        	String serverName = policyResources.getServerName();
            String className = node.getClassName();
            String newScheduleName = scheduleEditor.getScheduleName();
			if (newScheduleName != null) {
				newScheduleName = newScheduleName.trim();
			}
            boolean noError = true;
            // rules: if name in dialog != node name, do addSchedule
            // else do CHANGED parms

            boolean isNameChanged = false;
            // don't do this if SS_MULTIPLE

            if (node.toString().equals(newScheduleName) ||
                SS_Multiple.equals(newScheduleName)) {
		    	newScheduleName = node.toString();
                firstCommand = changeSchedule;
            } else {
                isAdd = true;
                isNameChanged = true;
                firstCommand = addSchedule;
            }

			// change/addSchedule
			if (parametersChanged) {
			    noError = execAddOrChangeSchedule(
                                          firstCommand,
                                          node,
				                  serverName,
                                          className,
				                  newScheduleName,
				                  scheduleEditor,
                                          node.getClassNode().getRule(),
						 activeView, 
						 node.getClassNode().getAttributes(),
                                          policyResources,
						 isAdd,
						 isNameChanged);
			    
			}

            // Thrown so the caller records this node's code and message and moves on to the next
            // node.
            if (!noError) {
                throw new PortalException(firstCommand.returnCode, firstCommand.commandErrorMessage);
            }

			noError = deleteScheduleWindowsToDB(windowsChanged, firstCommand, serverName, className, newScheduleName, node,
											scheduleEditor, activeView);
        
            if (noError) {
            	if (addSchedule.equals(firstCommand)) {
			        node.setScheduleName(newScheduleName);
				    scheduleNameChanged = true;
			    }
            	success =  true;
            } else {
                // A failed window write after an add removes the half-created schedule from the
                // cache. parametersChanged is then cleared so the node is not refreshed with
                // values that were not kept.
                if (addSchedule.equals(firstCommand)){
                    // roll back added schedule
                    try {
                        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);

                        portalFriend.removeScheduleFromCache(
                                firstCommand.policyInfo,
                            new ScheduleInfo[] {new ScheduleInfo(newScheduleName)});
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        logThrowable(activeView, ex);
                    }

                    changeScheduleError((Dialog)scheduleEditor,
                                        CHANGE_SCHEDULE_FAILED_MSG,
                                        changeScheduleWindow);
				    parametersChanged = false;
			    } else {
			        // The parameters were already stored under the existing name, so only the
			        // windows are reported as failed.
			        changeScheduleError((Dialog)scheduleEditor,
                                        CHANGE_SCHEDULE_PARTIAL_FAILED_MSG,
                                        changeScheduleWindow);
			    }
            }

            if (parametersChanged) {
                // refresh the node from the dialog values
				PolicyScheduleHelper.INSTANCE.initScheduleNode(scheduleEditor, node);
            }

            // A renamed schedule may change its sort position, so the policy's schedules are
            // re-sorted.
            if (scheduleNameChanged) {
				PolicyInfo policy =
					((ClassNodeInfoModel)node.getClassNode().
					 getModel()).getInfo();
                PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
                portalFriend.resortSchedules(policy);
            }
            // The model is told of the node change on every path that stored something, including
            // partial failures.
            policyResources.getPolicyModel().changeNode(node);
            // Cleanup is skipped when the chosen command field is null.
            if(firstCommand != null){
                firstCommand.doCleanup();
            }
        }
        return success;
    }

    private void changeScheduleError(Dialog parentDialog,
                                     String message,
                                     Command command) {

        // The command's return code and error message become the first and second format
        // arguments.
        String[] args = { String.valueOf(command.returnCode),
                          command.commandErrorMessage };
        changeScheduleError(parentDialog, message, args);
    }

    private void changeScheduleError(Dialog parentDialog,
                                 String message,
                                 Object args[]) {

        ErrorDisplayUtil.showErrorMessage (parentDialog, format (message, args));
    }

    @Override
    public void fetchClientResiliency(ClientNode[] clients) {
    	// The first client's server, subject and class type are used for all clients, so the array
    	// must be non-empty. All entries are taken to share that server and policy type.
    	DefaultPolicyResources globalPolicyResources = (DefaultPolicyResources)clients[0].getPolicyResources();
        IPolicyPortal delegate = getPolicyDelegate(globalPolicyResources.getSubject(),
                globalPolicyResources.getServerName());
        // Filled in the same order as clients, one ClientInfo per node.
        ClientInfo []clinfoArray = new ClientInfo[clients.length];
        for (int index = 0;index < clients.length; index++) {            
            ClientNodeInfoModel model = (ClientNodeInfoModel) clients[index].getModel();
            clinfoArray[index] = model.getInfo();
        }
        int policyType = clients[0].getClassType() ;
        
        delegate.populateResiliencyStatus(policyType, clinfoArray);
    }

    private EditClientDialog changeClientDialog = null;
	
	@Override
    public void changeNode(ClientNode[] clientNodes, BackupPoliciesView activeView) {
        ClientNode[] newClientNodes = clientNodes;
        if (Debug.doDebug(16)) {
            debugPrintln(16,
                         "changeNode(ClientNode)");
        }
        ArrayList<String> validationMessages = null;
        if( clientNodes == null || clientNodes.length == 0){
            return;
        }
        
        // A single client is validated directly. Several clients are grouped by policy, and
        // clients that fail validation leave messages. Those messages are shown after the dialog
        // is handled rather than stopping it.
        if (clientNodes.length == 1) {
            if(!BackupPolicyManagerHelper.INSTANCE.validateChangeNode(clientNodes[0] ,activeView)){
                return;
            }
        } else {
            HashMap<String,ArrayList<ClientNode>> clientsMap = PolicyClientHelper.INSTANCE.getPolicyClientsMap(clientNodes);
            validationMessages = PolicyClientHelper.INSTANCE.getValidNodesAndErrorMessages(clientsMap, activeView);

            newClientNodes = PolicyClientHelper.INSTANCE.getAllClientsFromChangePolicyClientMap(clientsMap);
        }

        if (newClientNodes != null) {
        	final ClientNode[] copyNodes = newClientNodes;
            final ArrayList<String> validationMessagesCopy = validationMessages;
            // Only one change-client dialog is built at a time. A call made while the field is set
            // opens nothing.
            if (changeClientDialog == null) {
                DefaultPolicyResources policyResources =
                    (DefaultPolicyResources)newClientNodes[0].getPolicyResources();

                String clientName = newClientNodes[0].getClassName();
				String[] args = { clientName }; 
            	String dialogTitlePrefix = CHANGE_CLIENT_TITLE;
                dialogTitlePrefix = format(dialogTitlePrefix, args);
                // Several nodes get a title built from their count and the clients label in place
                // of the first node's name.
                if(newClientNodes.length > 1){
               	 	String[] args2 = { String.valueOf(newClientNodes.length),TB_Clients};
               	 	dialogTitlePrefix = CHANGE_MULTIPLE_TITLE;
               	 	dialogTitlePrefix = format(dialogTitlePrefix, args2);
                }
                Window parentWindow = activeView.getParentWindow();
             	PolicyInfo policyInfo = ((ClassNodeInfoModel)newClientNodes[0].getClassNode().
                    getModel()).getInfo();
               // The parent window must be a Frame or a Dialog. Any other Window type fails the
               // cast.
               if (parentWindow instanceof Frame) {
                   changeClientDialog = new EditClientDialog((Frame)parentWindow,
                                                             dialogTitlePrefix,PolicyClientHelper.INSTANCE.getPolicyClientsMap(newClientNodes),
                                                             1,
                                                            activeView.getUIArgumentSupplier(),policyInfo.getAttributes().getPolicyType());
               } else {
                   changeClientDialog = new EditClientDialog(
                            (Dialog)parentWindow,
                            dialogTitlePrefix,
                            PolicyClientHelper.INSTANCE.getPolicyClientsMap(newClientNodes),
                            1, 
                            activeView.getUIArgumentSupplier(),
                            policyInfo.getAttributes().getPolicyType());
               }
                changeClientDialog.setServerName(policyResources.getServerName());
                boolean allAreSame = true;
                if (newClientNodes.length > 1) {
                    String checkStr = null;
                    checkStr = newClientNodes[0].getNodeString();
                    for (int i = 1; i < newClientNodes.length; i ++) {
                        String newStr = newClientNodes[i].getNodeString();
                        if (!checkStr.equalsIgnoreCase(newStr)) {
                            allAreSame = false;
                            break;
                        }
                    }
                }
                // The name field can be edited only when every selected node shows the same text,
                // compared ignoring case.
                changeClientDialog.setEnabledClientNameField(allAreSame);
                changeClientDialog.addActionListener(new ButtonAdapter() {
                	@Override
                    public void buttonClicked(ActionEvent event) {
                    	final ActionEvent eventInner = event;
                    	vrts.common.utilities.SwingWorker worker = new vrts.common.utilities.SwingWorker() {
                        	String[] exceptionMsg = null;
                        	String[] validationMsg = null;
                        	int result;
                			// Runs the store work with the busy animation showing, and keeps any
                			// PortalException messages for finished() to report.
                			public Object construct() {
                				
                				try {
                					PolicyClientHelper.INSTANCE.showBusyAnimation(changeClientDialog, true);
                					result = processChangeClientNodeResults(changeClientDialog, copyNodes, eventInner, activeView);
                					if(result == 0){
                						
                						if(validationMessagesCopy != null && validationMessagesCopy.size() > 0){
                							PolicyClientHelper.INSTANCE.displayChangeClientErrorMessages(
                    								validationMessagesCopy.toArray(new String[validationMessagesCopy.size()]), null, activeView);
                						}
                						
                					}
                				} catch (PortalException e) {
				    				exceptionMsg = e.getMessages();
				    				if(validationMessagesCopy != null && validationMessagesCopy.size() > 0)
				    					validationMsg = validationMessagesCopy.toArray(new String[validationMessagesCopy.size()]);
				    				e.printStackTrace();				    				
								}                				
                				return null;
                			}
                			public void finished() {
                				PolicyClientHelper.INSTANCE.showBusyAnimation(changeClientDialog, false);
                				// Result 2 is the help button. The dialog stays open and no errors
                				// are reported.
                				if(result != 2){
                					boolean displayError = PolicyClientHelper.INSTANCE.displayChangeClientErrorMessages(
                							validationMsg, exceptionMsg, activeView);
        							if(displayError){
        								if(null != changeClientDialog)
        									changeClientDialog.setVisible(false);
        							}
                				}
    						}
                		};
                	    worker.start();
                    }
				});

                    changeClientDialog.setVisible(true);
                // A modal dialog blocks in setVisible until it is closed, so it can be disposed
                // here. Clearing the field lets the next call build a fresh dialog. A non-modal
                // dialog stays in the field, and later calls skip building another while it is
                // set.
                if(changeClientDialog.isModal()){
                    changeClientDialog.dispose();
                    changeClientDialog = null;
                }
            }
        }
    }
    
    private int processChangeClientNodeResults(EditClientDialog editClientDialog,
                                          ClientNode[] clientNodes,
                                          ActionEvent event,
                                          BackupPoliciesView activeView) throws PortalException {

        boolean dismiss = true;
        int result = editClientDialog.getResult();
        ClientCollection parentNode = ((ClientCollection)clientNodes[0].getParent());
               
        if (result == 0) {
            if (!isPolicyConsistent(editClientDialog, clientNodes[0])) {
                // Returning 0 before the dismiss step keeps the dialog open so the user can
                // correct the input.
                return 0;
            }
            boolean bvalidClientName = false;
            String clientName = editClientDialog.getClientName();
            if (Debug.doDebug(8)) {
            	debugPrintln(8,
                "processChangeClientNodeResults(): client name "
                + clientName);
            }

            if (clientNodes.length == 1) {
                // An unchanged name needs no validation, so a client can keep its current name.
                if (clientNodes[0].nameEquals(editClientDialog.getClientName())) {
                    bvalidClientName = true;
                } else {
                    // do valid name checking only if name changed
                    bvalidClientName = PolicyClientHelper.INSTANCE.isClientNameValid(editClientDialog, clientName, parentNode, true);
                    if( !bvalidClientName)
                       return 0;
                }
            } else if (clientNodes.length > 1) {
                bvalidClientName=true;
                // With several clients, an empty name keeps each client's own name. A name that
                // was typed is validated with the final flag false, where a single rename passes
                // true.
                if (!clientName.isEmpty()) {
                    bvalidClientName = PolicyClientHelper.INSTANCE.isClientNameValid(editClientDialog, clientName, parentNode, false);
                    if( !bvalidClientName)
                        return 0;
                }
            }

            if(bvalidClientName) {
                    if(editClientDialog.isDetectOSChecked()) {
                        DefaultPolicyResources policyResources = (DefaultPolicyResources)parentNode.getPolicyResources();
                        // A failed OS detection shows the dialog again and stores nothing.
                        if(!PolicyClientHelper.INSTANCE.detectClientOS(editClientDialog, clientName, policyResources)) {
                            editClientDialog.setVisible(true);
                            return 0;
                        }
                    }

                    // Nodes are written only when a parameter differs from the dialog values.
                    if(PolicyClientHelper.INSTANCE.getClientsWithParameterChanged(clientNodes, editClientDialog)){
                        if (Debug.doDebug(16)) {
                            debugPrintln(16,
                                        "processChangeClientNodeResults(): node value(s) changed: "
                                                            + clientName
                                                            + ", " + editClientDialog.getHardware()
                                                            + ", " + editClientDialog.getOS());
                        }
                        changeClients(clientNodes, clientName, editClientDialog, activeView);
                    }
            }

            dismiss = true;
            } else if (result == 2) {
            dismiss = false;
            showHelp("BPMClientsChangeHelp", editClientDialog);
        }
        // OK and cancel hide the dialog. Only help leaves it showing.
        if (dismiss) {
            editClientDialog.setVisible(false);
        }
        return result;
    }

   
    private void setNodeInfoProperties(ClientNode clientNode, String hdStr, String osType) {
        clientNode.setHardware(hdStr);
        clientNode.setOS(osType);
    }
    /**
     * The name is set before hardware and OS.
     */
    private void setNodeInfoProperties(ClientNode clientNode, String hdStr, String osType, String clientNameStr) {
        clientNode.setClientName(clientNameStr);
        setNodeInfoProperties(clientNode, hdStr, osType);
    }
    
    /**
     * Applies the edited client values to the given client nodes,
     * across the policies they belong to.
     */

    private void changeClients(ClientNode[] clientNodes, String clientName , EditClientDialog editClientDialog,
											BackupPoliciesView activeView) throws PortalException {
    	changeClientsMultiplePolicies(clientNodes,clientName ,editClientDialog,activeView);
    }

    /**
     * The policy name must exist in the model's root node, or the lookup fails.
     */
    private PolicyInfo getPolicy(DefaultPolicyResources policyResources, String policyName) {
        PolicyInfo policy =
             ((ClassNodeInfoModel)policyResources.getPolicyModel().getRootNode().findClass(policyName).
					   getModel()).getInfo();
        return policy;
    }
    /**
     * Takes the first server composite under the class collection, then the first server client
     * collection under that. Both must exist.
     */
    private ServerClientCollection getCompositeClientNode(ClientCollection clientCollectionNode) {
    	ClassCollection classCollection = clientCollectionNode.getClassCollection();
    	ServerCompositeCollection composite = (ServerCompositeCollection)classCollection.getFirstChildOfType(ServerCompositeCollection.class);
		ServerClientCollection clientComposite = (ServerClientCollection)composite.getFirstChildOfType(ServerClientCollection.class);
		return clientComposite;    	
    }

    ////////////////////////////////////////////////////////////////////
    //////////// NODE INVOKED METHODS
    ////////////////////////////////////////////////////////////////////

    @Override
    public void changeNode(FileNode node, BackupPoliciesView activeView) {

		if (Debug.doDebug(16)) {
			debugPrintln(16, "changeNode(FileNode)");
		}

        FileCollection parentNode = (FileCollection) node.getParent();
        ClassNode classNode = parentNode.getClassNode();
        AttributesNode attributes = classNode.getAttributes();
		PolicyInfo policyInfo = ((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();

        int selectionListType = policyInfo.getAttributes().getSelectionListType();

        if ( policyInfo.getAttributes().isUseVirtualMachine() &&
			            policyInfo.getAttributes().isDiscoverySupported()  ) {

            buildQueryDialog(classNode, activeView, attributes, policyInfo);
        }
        else if (parentNode.useExchangeFileDialog()) {
            addNewChildNode(parentNode, activeView);
        }
        else if (changeFileDialog == null) {

            String[] args = new String[]{node.getClassName()};
            String title = format(CHANGE_BACKUP_SELECTION_TITLE, args);

            Window parentWindow = activeView.getParentWindow();

            int classType = attributes.getClassType();

            // The parent window must be a Frame or a Dialog; any other Window type fails the cast
            // on the else branch.
            if (parentWindow instanceof Frame) {
                changeFileDialog = new EditFileDialog((Frame) parentWindow,
                title, classType, attributes.isGranularRestore(),
                1,
                selectionListType,
                activeView.getUIArgumentSupplier(),
                classNode.getClients());

            }
            else {
                changeFileDialog = new EditFileDialog((Dialog) parentWindow,
                title, classType, attributes.isGranularRestore(),
                1,
                selectionListType,
                activeView.getUIArgumentSupplier(),
                classNode.getClients());
            }

            changeFileDialog.initialize(node);
            changeFileDialog.addActionListener(new ButtonAdapter() {
                @Override
                public void buttonClicked(ActionEvent event) {
					processChangeFileNodeResults(changeFileDialog, node, event, activeView, parentNode);
                }
            });

            // For a modal dialog this call blocks until the dialog is closed. The field is then
            // cleared so the next request builds a fresh dialog.
            changeFileDialog.setVisible(true);

            if (changeFileDialog.isModal()) {
                changeFileDialog.dispose();
                changeFileDialog = null;
            }
        }

    }

	void processChangeFileNodeResults(EditFileDialog editFileDialog, FileNode node, ActionEvent event, BackupPoliciesView activeView, FileCollection parentNode) {
		// the button that was hit was the OK button - update the files
		int result = editFileDialog.getResult();
		// Result codes: 0 is OK, 2 is Help, and anything else closes the dialog without changes.
		if (result == 0) {
			// check if the policy is consistent
			if (!isPolicyConsistent(editFileDialog, parentNode)) {
				return;
			}

			if (!ExchangePolicyHelper.INSTANCE.validateExchangeDAGSelections(editFileDialog, activeView, parentNode)) {
				return;
			}

			if (!VMWarePolicyHelper.INSTANCE.validateVMWareBackupSelections(editFileDialog, parentNode)) {
				return;
			}

			String[] absolutePath = editFileDialog.getAbsolutePaths();
			if (absolutePath == null || absolutePath.length == 0) {
				ErrorDisplayUtil.showErrorMessage(editFileDialog,
				BLANK_PATH_NAME_MSG);
				return;
			}

			// Nothing is written when the first path equals the node's current text, but the
			// dialog still closes.
			if (absolutePath != null && absolutePath.length > 0 && !absolutePath[0].equals(node.toString())) {
				if (Debug.doDebug(16)) {
					debugPrintln(16, "processChangeFileNodeResults(): node value(s) changed: " + absolutePath[0]);
				}
				changeFile(node, absolutePath, editFileDialog, activeView);
			}
			editFileDialog.setVisible(false);
		}
		else if (result == 2) {
			showHelp("BPMFilesChangeHelp", editFileDialog);
		}
		else {
			editFileDialog.setVisible(false);
		}

	}

	/**
	* Change a backup selection.
	*/
    private void changeFile(FileNode fileNode, String[] changedPath,
        EditFileDialog editFileDialog, BackupPoliciesView activeView) {

		// STEP1: Delete all existing backup selections
        Cursor saveDialogCursor = editFileDialog.getCursor();
        editFileDialog.setCursor(WAIT_CURSOR);
        // Changing one selection rewrites the whole list: every current selection is deleted, then
        // the full new list is added back.
        FileCollection fileCollectionParentNode = (FileCollection) fileNode.getParent();
        PolicyInfo policy = ((ClassNodeInfoModel) fileCollectionParentNode.getClassNode().getModel()).getInfo();
        BackupPolicyManagerHelper.INSTANCE.setFileCollectionParentNode(policy.getPolicyName(), fileCollectionParentNode);
		DefaultPolicyResources policyResources = (DefaultPolicyResources) fileCollectionParentNode.getPolicyResources();
		AttributesNode attributesNode = fileCollectionParentNode.getClassNode().getAttributes();
        // This snapshot is taken before setNodeString, so it holds the old path of the edited
        // node.
        BackupSelectionInfo[] backupSelectionInfos = getBackupSelectionsToBeDeleted(fileCollectionParentNode);

		boolean success = deleteBackupSelections(backupSelectionInfos, editFileDialog, activeView, fileCollectionParentNode, policy, policyResources,
		attributesNode);

        // The cursor is restored before the result is checked, so a failed delete does not leave
        // the wait cursor showing.
        editFileDialog.setCursor(saveDialogCursor);

		if (!success) {
			return;
		}

		//STEP2: Add all the new backup selections
        saveDialogCursor = editFileDialog.getCursor();
        editFileDialog.setCursor(WAIT_CURSOR);
        // The tree node is renamed in place, so getNamesOfChildren below already returns the new
        // path in the old position.
        fileNode.setNodeString(changedPath[0]);
        String[] fileNames = fileCollectionParentNode.getNamesOfChildren();
        FileNode[] nodes = populateFileNodes(fileNames);
		backupSelectionInfos = populateBackupSelectionInfo(nodes);

		success = addBackupSelections(backupSelectionInfos, editFileDialog, activeView, fileCollectionParentNode, policy, policyResources,
		attributesNode);

		editFileDialog.setCursor(saveDialogCursor);

		if (!success) {
			// At this point the old selections may be gone and the node text already changed.
			// Refreshing resyncs the tree with the stored policy.
			refreshNode(fileCollectionParentNode, activeView);
			return;
		}

        //Update GUI
		if (changedPath.length > 1) {
			insertFiles(fileCollectionParentNode, changedPath, fileNode, editFileDialog, activeView, true);
		}

    }

	/**
	* Add the backup selections passed in to the database.
	* @param backupSelectionInfoArray the backup selections to be added
	*/
	private boolean addBackupSelections(BackupSelectionInfo[] backupSelectionInfoArray, JDialog parentDialog, BackupPoliciesView activeView,
	FileCollection fileCollectionParentNode, PolicyInfo policy, DefaultPolicyResources policyResources, AttributesNode attributesNode) {

		boolean success = true;

		try {
				// Inside the policy editor before OK was pressed, all selections of the policy are replaced
				if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName())==false &&
					activeView instanceof EditClassDialog) {

					// The replace call swaps the whole selection list in one step, which is why
					// the delete step skips this case.
					getPolicyFriend(policyResources).replaceAllBackupSelection(policy, backupSelectionInfoArray);

				} else {

					BackupPolicyManagerHelper.INSTANCE.addBackupSelectionInfoToDB(backupSelectionInfoArray, policyResources,
					policy, attributesNode);

				}

		} catch (PortalException e) {
            success = false;

            String[] args = new String[] { String.valueOf(e.getStatusCode()),
                e.getLocalizedMessage() };

            ErrorDisplayUtil.showErrorMessage(parentDialog, format(ADD_FILE_FAILED_MSG, args));

		}

		return success;
	}

	/**
	* Delete the backup selections passed in from the database.
	* @param backupSelectionInfosArray the backup selections to be deleted
	*/
	private boolean deleteBackupSelections(
	BackupSelectionInfo[] backupSelectionInfosArray, JDialog editFileDialog, BackupPoliciesView activeView, FileCollection fileCollectionParentNode,
	PolicyInfo policy, DefaultPolicyResources policyResources, AttributesNode attributesNode) {

		boolean success = true;
		try {

			// Inside the policy editor before OK was pressed, nothing is deleted here
			if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName())==false &&
				activeView instanceof EditClassDialog) {

			} else {

				BackupPolicyManagerHelper.INSTANCE.deleteBackupSelectionInfoToDB(backupSelectionInfosArray, policyResources, policy, attributesNode);
			}
		} catch (PortalException e1) {
			success = false;
			e1.printStackTrace();
			showErrorWhileDeletingBackupSelections(editFileDialog, e1);
		}
		return success;
	}

	private void showErrorWhileDeletingBackupSelections(JDialog editFileDialog, PortalException e1) {
		if (Debug.doDebug(8)) {
			debugPrintln(8,
				"changeFile(): return code = " + deleteIncludes.returnCode +
				", error message = " + deleteIncludes.commandErrorMessage);
		}

		String[] args = new String[] { String.valueOf(e1.getStatusCode()),
		e1.getMessage() };

		ErrorDisplayUtil.showErrorMessage(editFileDialog, format(
		DELETE_FILE_FAILED_MSG, args));
	}

	private BackupSelectionInfo[] getBackupSelectionsToBeDeleted(FileCollection fileCollectionParentNode) {
		// all current children of the file collection node
		BackupPolicyNode[] children = fileCollectionParentNode.getChildren();
		BackupSelectionInfo[] backupSelectionInfos = null;
		// System.arraycopy throws ArrayStoreException if any child is not a FileNode, so a file
		// collection must hold only FileNodes.
		FileNode[] nodesToDelete = new FileNode[children.length];
		System.arraycopy(children, 0, nodesToDelete, 0, children.length);
		backupSelectionInfos = populateBackupSelectionInfo(nodesToDelete);
		return backupSelectionInfos;
	}

    /////////////////////////////////////////////////////////////////////
    ////////////////// COPY NODE METHODS
    /////////////////////////////////////////////////////////////////////
    @Override
    public void copyNode(BackupPolicyNode node, BackupPoliciesView activeView) {
        debugPrintln(
                16,
                "copyNode() called. Node copy not supported: "
                        + node.getClass()
                                .getName());
    }

    @Override
    public void copyNode(ClassNode node, BackupPoliciesView activeView) {

		if (Debug.doDebug(16)) {
			debugPrintln(16, "copyNode(ClassNode): " + node);
		}

        // The node's display string is used as the policy name to copy.
        copyClass(node.toString(), node.getClassCollection(), activeView);
    }

    private void copyClass(String copiedClassName,
            final ClassCollection parentNode, final BackupPoliciesView activeView) {

        DefaultPolicyResources policyResources = (DefaultPolicyResources)parentNode.getPolicyResources();
		String serverName = policyResources.getServerName();

        // Field indices: 0 is the source policy, 1 is the new name, and 2 is the server
        // (read-only).
        String[] labels = { CLASS_TO_COPY_LABEL, NEW_CLASS_LABEL,
            SERVER_LABEL };

        // Use an overridden Input Text Dialog that performs input validation
        // prior to generating results
        InputTextDialog inputTextDialog = new InputTextDialog(activeView.getFrame(), // parent
                COPY_CLASS_TITLE, // title
                labels, // labels
                true) // editables
		{

            // override button handlers here
            @Override
            public void okButton_clicked() {

                try {
                    // Only the new name is validated. On a NodeNameException the dialog stays open
                    // with the invalid characters selected.
                    classNameValidator.validate(getInputText(1), parentNode);
                    super.okButton_clicked();
                }
                catch (NodeNameException ex) {
                    // Show error message
                    ErrorDisplayUtil.showErrorMessage(this, ex
                            .getMessage());

                    // select offending string and request focus
                    CommonTextField field = getTextField(1);
                    field.select(ex.getInvalidCharStart(), ex.getInvalidCharEnd());
                    field.requestFocus();
                }
            } // end of overridden okButton_clicked()
        };

        inputTextDialog.setInputText(copiedClassName, 0);
        inputTextDialog.setInputText(serverName, 2);
        inputTextDialog.getTextField(2).setEditable(false);
        inputTextDialog.setInputText("", 1);
        inputTextDialog.setFocusIndex(1);

        // The dialog is disposed on every path after this returns, including Cancel.
        inputTextDialog.setVisible(true);

        if (inputTextDialog.getResult() == 0) {

            final String copiedClass = inputTextDialog.getInputText(0).trim();

			if (Debug.doDebug(16)) {
				debugPrintln(16, "copy class: " + copiedClass);
			}

            final String newClassName = inputTextDialog.getInputText(1).trim();

			if (Debug.doDebug(16)) {
				debugPrintln(16, "new class name: " + newClassName);
			}

            // The source is looked up again because field 0 is editable and may no longer match
            // the selected node.
            ClassNode node = parentNode.findClass(copiedClass);

            if (node != null) {

                // A copy is only started when the source exists and the new name is not already
                // taken.
                node = parentNode.findClass(newClassName);
                if (node == null) {

                    final Window parentWindow = activeView.getParentWindow();
                    final Cursor saveCursor = parentWindow.getCursor();

                    final IPolicyDelegate policyDelegate = PortalControl
	                    .getServerPortal(activeView.getUIArgumentSupplier().getSubject(),
	                                        activeView.getUIArgumentSupplier().getServerName()).
			                    getPolicyDelegate();

                    final PolicyModelPortalListener portalListener = ((DefaultPolicyResources) parentNode.getPolicyResources())
                            .getPolicyModel().getPortalListener();

                    parentWindow.setCursor(WAIT_CURSOR);

                    SwingWorker worker = new SwingWorker() {

                        public Object construct() {
                            try {
                                // The model listener is detached for the duration of the copy. The
                                // copied policies are added to the tree by addAllPolicies in
                                // finished().
                                policyDelegate
                                        .removePolicyModelListener(
                                                portalListener);
                                return policyDelegate
                                        .copyToNewPolicy(copiedClass,
                                                newClassName);
                            }
                            catch (PortalException e) {
                                // The exception is returned rather than thrown so that finished()
                                // can report it through getValue().
                                return e;
                            }
                        }

                        public void finished() {
                            final Object returnValue = getValue();

                            // The listener is re-added on every outcome, including failure and a
                            // null result, so it is never left detached.
                            policyDelegate
                                    .addPolicyModelListener(
                                            portalListener);

                            if (returnValue instanceof Exception) {

                                ErrorDisplayUtil.showErrorMessage(activeView, BackupPoliciesManager.format(
                                    COPY_CLASS_SERVER_EXCEPTION_MSG,
                                    new String[] { copiedClass, newClassName,
                                        ((PortalException) returnValue)
                                                .getLocalizedMessage() }));
                            }
                            else if (returnValue != null) {

                                PolicyInfo[] policyInfo = (PolicyInfo[]) returnValue;

                                addAllPolicies(parentNode, ((DefaultPolicyResources) parentNode
                                        .getPolicyResources())
                                        .getPolicyModel(), policyInfo,
                                        (DefaultPolicyResources) parentNode
                                                .getPolicyResources(),
                                        activeView.getMessageLogger());

                                // The new policy is looked up from the model's root node after it
                                // has been added, so it can be selected and opened for editing.
                                ClassNode node = ((DefaultPolicyResources) parentNode
                                        .getPolicyResources())
                                        .getPolicyModel().getRootNode()
                                        .findClass(newClassName);

                                if (node != null) {
                                    activeView
                                            .selectNode(node);
                                    activeView.expandNode(node);

                                    changeNode(node, activeView);
                                }
                            }

                            parentWindow.setCursor(saveCursor);
                        }
                    };
                    worker.start();
                }
                else {
                    String[] args = new String[] { newClassName };
                    ErrorDisplayUtil.showErrorMessage(activeView, format(
                        CLASS_ALREADY_EXISTS_MSG, args));
                }
            }
            else {
                String[] args = new String[] { copiedClass };

                ErrorDisplayUtil.showErrorMessage(activeView, format(
                    CLASS_NOT_FOUND_MSG, args));
            }

        }

        inputTextDialog.dispose();

    }

    CopyScheduleDialog copyScheduleDialog = null;

    @Override
    public void copyNode(final ScheduleNode node, final BackupPoliciesView activeView) {

		if (Debug.doDebug(16)) {
			debugPrintln(16, "copyNode(ScheduleNode): " + node);
		}

        // Same reuse rule as changeFileDialog: while a non-modal copy dialog is open, further copy
        // requests are ignored.
        if (copyScheduleDialog == null) {

            String[] args = new String[] { node.toString()};
            copyScheduleDialog = new CopyScheduleDialog(activeView.getFrame(),
                format(COPY_SCHEDULE_TITLE, args));

            copyScheduleDialog.initialize(node);
            copyScheduleDialog.addActionListener(new ButtonAdapter() {
                @Override
                public void buttonClicked(ActionEvent event) {
					try {
						// A PortalException from the copy is shown over the dialog, and the dialog
						// stays open.
						processCopyScheduleNodeResults(copyScheduleDialog,node,activeView);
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

	void processCopyScheduleNodeResults(CopyScheduleDialog copyScheduleDialog, ScheduleNode node, BackupPoliciesView activeView) throws PortalException {
		int result = copyScheduleDialog.getResult();

		if (result == 0) {


			String newScheduleName = copyScheduleDialog.getNewScheduleName();
			if (Debug.doDebug(16)) {
				debugPrintln(16,
				"new schedule name: " +
				newScheduleName);
			}

            // The name is logged before validation and trimmed after it, so the duplicate check
            // and the copy use the trimmed name.
            if (copyScheduleDialog.validateInput() == false) {
                return;
            }

			newScheduleName = newScheduleName.trim();
			String className = copyScheduleDialog.getClassChoice();
			// The target policy comes from the dialog's choice and may differ from the schedule's
			// own policy.
			ClassNode classNode = node.getClassCollection()
			.findClass(className);

			ScheduleCollection schedules = classNode.getSchedules();

			Enumeration<?> schedulesWithSameName = schedules
			.findChildrenWithName(newScheduleName);

			// Names are compared against the target policy's schedules only; the same name in
			// another policy is allowed.
			if (schedulesWithSameName.hasMoreElements()) {

				String[] args = new String[] { newScheduleName };
				String errorString = format(
				DUPLICATE_SCHEDULE_NAME_MSG, args);

				invalidScheduleNameError(copyScheduleDialog,
				errorString);
				return;
			}


			ScheduleNode newNode = new ScheduleNode(newScheduleName);

			if (Debug.doDebug(8)) {
				debugPrintln(8,
				"processCopyScheduleNodeResults(): newNode = " +
				newNode);
			}

			Cursor saveDialogCursor = copyScheduleDialog.getCursor();
			copyScheduleDialog.setCursor(WAIT_CURSOR);

			boolean success = copySchedule(copyScheduleDialog,
			node, newNode, schedules, className,
			newScheduleName, activeView);

			// The new schedule is fetched again by name after the copy, and that node is opened
			// for editing. If no schedule with that name exists, nothing is opened.
			newNode = (ScheduleNode)
			schedules.findFirstChildWithName(newScheduleName);

			copyScheduleDialog.setCursor(saveDialogCursor);

			if (success) {
				copyScheduleDialog.setVisible(false);

				if (newNode != null) {
					changeNode(newNode, activeView);
				}
			}
		}
		else if (result != 2) {
			copyScheduleDialog.setVisible(false);
		}

	}

    private void invalidScheduleNameError(CopyScheduleDialog
		copyScheduleDialog, String errorString) {
        ErrorDisplayUtil.showErrorMessage(copyScheduleDialog, errorString);
        // Focus returns to the new-name field so the user can correct the duplicate name.
        copyScheduleDialog.requestNewScheduleFieldFocus();
    }

    @Override
    public void refreshNode(BackupPolicyNode node,
            BackupPoliciesView activeView) {

	// Fallback for node types without their own overload; it only writes a debug line at level 16.
	debugPrintln(16,
            "refreshNode() called. Node doesn't support refresh: "
            + node.getClass().getName());
    }

    @Override
    public void refreshNode(ClassCollection node,
            BackupPoliciesView activeView, boolean isInitialLoad) {

	DefaultPolicyResources policyResources =
	    (DefaultPolicyResources)node.getPolicyResources();
	// Children are removed first so loadData does not add duplicates beside the old ones.
	policyResources.getPolicyModel().removeNodeChildren(node);
	loadData(node, activeView, isInitialLoad);
    }

    @Override
    public void refreshNode(ClassNode node,
            BackupPoliciesView activeView) {

	DefaultPolicyResources policyResources =
	    (DefaultPolicyResources)node.getPolicyResources();
	// The node's display text is used as the policy name for the server commands.
	String className = node.toString();
	String serverName = policyResources.getServerName();
	Window parentWindow = activeView.getParentWindow();

        Cursor saveCursor = null;

        saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);
        PolicyInfo policy = ((ClassNodeInfoModel)node.getModel()).getInfo();
        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
        // The cached policy contents are dropped before reloading, so entries removed on the
        // server do not survive the refresh.
        portalFriend.removeAll(policy);

        ListClassCommand listClass = new ListClassCommand();
        ListSchedulesCommand listSchedules = new ListSchedulesCommand();
        ListIncludesCommand listIncludes = new ListIncludesCommand();
        ListClientsCommand listClients = new ListClientsCommand();
        CatalogDisasterRecoveryInfoCommand catalogDisasterRecoveryInfoCommand = new CatalogDisasterRecoveryInfoCommand();

        BackupPolicyManagerHelper.INSTANCE.getRetentionLevelList(serverName,activeView.getUIArgumentSupplier(), activeView.getMessageLogger(), true);

        try {
            AttributesNode attributesNode = loadClassConfiguration(activeView,
            	serverName,
            	className,
            	listClass,
            	listSchedules,
            	listIncludes,
                listClients,
                catalogDisasterRecoveryInfoCommand);
            // Attributes are replaced only when the configuration load returned an attributes
            // node.
            if(attributesNode != null) {
                PolicyAttrInfo attributes = ((AttributesNodeInfoModel)attributesNode.getModel()).getInfo();
                policy.setAttributes(attributes);
            }

            // Children are attached only on a zero return code. Otherwise the failure is logged
            // and the node is redrawn without new children.
            if (listClass.returnCode == 0) {
                addClassChildrenToView(className,
                    node,
                    attributesNode,
                    listSchedules,
                    listIncludes,
                    listClients,
                    catalogDisasterRecoveryInfoCommand,
                    activeView.getMessageLogger());
            }
            else {
                activeView.getMessageLogger().logMessage(
                    0,
                    format(READ_CLASS_CONFIG_FAILED_MSG,
                    new String[] { className,
                        String.valueOf(listClass.returnCode),
                        listClass.commandErrorMessage }));
                policyResources.getPolicyModel().changeNode(node);
            }
	}
	catch (CommandOutputException ex) {
	    ErrorDisplayUtil.handleException(ex, activeView);
	}
	catch (Exception e) {
            // Unexpected exceptions are printed as well as shown, unlike command output errors.
            e.printStackTrace();
	    ErrorDisplayUtil.handleException(e, activeView);
	}
	finally {
            // The wait cursor is undone in finally, so exceptions from the load still restore the
            // saved cursor.
            if (saveCursor != null) {
        	parentWindow.setCursor(saveCursor);
            }
	}
    }

    @Override
    public void refreshNode(AttributesNode node,
            BackupPoliciesView activeView) {

	ClassAttributesCommand command = new ClassAttributesCommand();
	DefaultPolicyResources policyResources =
	    (DefaultPolicyResources)node.getPolicyResources();
	// This command is never executed here; its className only feeds the error message below.
	command.serverName = policyResources.getServerName();
	command.className = node.getClassName();

	Window parentWindow = activeView.getParentWindow();
	Cursor saveCursor = parentWindow.getCursor();
	parentWindow.setCursor(WAIT_CURSOR);
	parentWindow.repaint();

	try {
            // The policy is re-read through the portal, and then the owning class node, if any, is
            // marked changed so the view redraws it.
            getPolicyPortal(policyResources).getPolicy(node.getClassName(), false);
            ClassNode classNode = node.getClassNode();
            if (classNode != null) {
		policyResources.getPolicyModel().changeNode(classNode);
            }
	}
	catch (PortalException e) {
	    logMessage(activeView, 0,
		format(READ_CLASS_SERVER_ERROR_MSG, 
                    new String[] { command.className, e.getLocalizedMessage() }));
	}
	parentWindow.setCursor(saveCursor);
    }

    @Override
    public void refreshNode(ScheduleCollection parentNode,
    		BackupPoliciesView activeView) {

    	DefaultPolicyResources policyResources =
	    (DefaultPolicyResources)parentNode.getPolicyResources();
    	
        BackupPolicyManagerHelper.INSTANCE.getRetentionLevelList(policyResources.getServerName(), activeView.getUIArgumentSupplier(), activeView.getMessageLogger(), true);

        PolicyInfo policy = ((ClassNodeInfoModel)parentNode.getClassNode().getModel()).getInfo();
        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);

        // Each cached schedule is put on the helper's delete list before the cache is emptied. An
        // empty collection skips both steps.
        if(parentNode.getSize()!=0) {
            ScheduleInfo[] scheduleInfo = policy.getSchedules();
            for (ScheduleInfo info : scheduleInfo) {
                BackupPolicyManagerHelper.INSTANCE.addScheduleToDeleteList(policyResources, policy, info);
            }
            portalFriend.removeAllSchedules(policy);
       }
       
       // Inside an EditClassDialog the server list is reloaded only after OK was pressed for this
       // policy. Every other view always reloads. The cached schedules above are cleared in either
       // case.
       if((BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName()))
                || !(activeView instanceof EditClassDialog)) {
            ListSchedulesCommand command = new ListSchedulesCommand();
            refreshNode((BackupPolicyLeafNode)parentNode, command, activeView);
	}
    }

    @Override
    public void refreshNode(ClientCollection parentNode,
    		BackupPoliciesView activeView) {
    	DefaultPolicyResources policyResources =
	    (DefaultPolicyResources)parentNode.getPolicyResources();
    	
        PolicyInfo policy = ((ClassNodeInfoModel)parentNode.getClassNode().getModel()).getInfo();
        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
        // Unlike schedules and files, clients are always reloaded, whatever the view.
        portalFriend.removeAllClients(policy);

        ListClientsCommand command = new ListClientsCommand();
	refreshNode((BackupPolicyLeafNode)parentNode, command, activeView);
    }

    @Override
    public void refreshNode(FileCollection parentNode,
    		BackupPoliciesView activeView) {
    	DefaultPolicyResources policyResources =
	    (DefaultPolicyResources)parentNode.getPolicyResources();
    	
        PolicyInfo policy = ((ClassNodeInfoModel)parentNode.getClassNode().getModel()).getInfo();
        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
        portalFriend.removeAllBackupSelectionsFromCache(policy);

        // Same gate as for schedules: the cached selections are dropped first, and the reload
        // happens only after OK in an edit dialog.
        if((BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName()))
                || !(activeView instanceof EditClassDialog)) {
            ListIncludesCommand command = new ListIncludesCommand();
            refreshNode((BackupPolicyLeafNode)parentNode, command, activeView);
        }
    }

    /**
     * Shared loader for the client, file and schedule collections. A return code of 0 adds the
     * listed nodes. A return code of 227 adds nothing and logs nothing. Any other code is logged
     * with the command's error text.
     */
    private void refreshNode(BackupPolicyLeafNode parentNode,
    		ListClassElementsCommand command,
    		BackupPoliciesView activeView) {
	Window parentWindow = activeView.getParentWindow();
	Cursor saveCursor = parentWindow.getCursor();
	parentWindow.setCursor(WAIT_CURSOR);
	DefaultPolicyResources policyResources =
	    (DefaultPolicyResources)parentNode.getPolicyResources();
	String className = parentNode.getClassName();
	command.serverName = policyResources.getServerName();
	command.className = className;
	execCommand(command, activeView);
	if (command.returnCode == 0) {
	    addNodesToCollection(command, parentNode,
		activeView.getMessageLogger());
	}
	else if (command.returnCode != 227) {
            activeView.getMessageLogger().logMessage(
                        0,
                        format(READ_CLASS_CONFIG_FAILED_MSG, new
			String[] { className,
				String.valueOf(command.returnCode),
				command.commandErrorMessage }));
        }
        parentWindow.setCursor(saveCursor);
    }

    private boolean deleteConfirmed(BackupPolicyNode[] nodes,
    		BackupPoliciesView activeView) {
        return confirmDeleteOperation(
		activeView, nodes, DIALOG_TITLE);
    }
    
    /**
     * Uses the view's parent window, or its frame when there is none. With neither, no dialog is
     * shown and the result is false.
     */
    private boolean confirmDeleteOperation( BackupPoliciesView activeView,
    		BackupPolicyNode[] nodes, String title) {
    	boolean result = false;
    	Window parentWindow = activeView.getParentWindow();
    	if (parentWindow == null) {
    	    parentWindow = activeView.getFrame();
    	}
    	if (parentWindow != null) {
            result = confirmDeleteOperationImpl(parentWindow, nodes, title);
        }
    	return result;
    }

    /**
     * Same window fallback as the delete confirmation; without a window the operation counts as
     * declined.
     */
    @Override
    public boolean confirmOperation(BackupPoliciesView activeView, String message, String title) {
    	boolean result = false;
    	Window parentWindow = activeView.getParentWindow();
    	if (parentWindow == null) {
    	    parentWindow = activeView.getFrame();
    	}
    	if (parentWindow != null) {
            result = confirmOperationImpl(parentWindow, message, title);
        }
    	return result;
    }
    
    /**
     * The labels list YES first, so index 0 means yes and any other outcome, including closing the
     * dialog, means no.
     */
    private boolean confirmOperationImpl(Window parent, String message, String title) {
        boolean result;
        String[] labels = {YES_BUTTON, NO_BUTTON};
        AttentionDialog attentionDialog;
        JComponent repaintComponent = null;
        if (parent instanceof Dialog) {
            attentionDialog = new AttentionDialog((Dialog)parent, message, labels, title);
            if (parent instanceof JDialog) {
                repaintComponent = (JComponent)((JDialog)parent).getContentPane();
            }
        }
        else {
            attentionDialog = new AttentionDialog((Frame)parent, message, labels, title);
            if (parent instanceof JFrame) {
                repaintComponent = (JComponent)((JFrame)parent).getContentPane();
            }
        }

        AttentionDialog.resizeDialog(attentionDialog);

        // The choice is read right after setVisible, so the dialog must block until the user
        // answers.
        attentionDialog.setVisible(true);
        result = attentionDialog.getSelectedButtonIndex() == 0;
        attentionDialog.dispose();
        // Repaints the parent's content pane at once so no trace of the closed dialog is left.
        if (repaintComponent != null) {
            repaintComponent.paintImmediately(repaintComponent.getBounds());
        }
        return result;
    }

    private boolean confirmDeleteOperationImpl(Window parent,
            BackupPolicyNode[] nodes, String title) {
        JVDeleteDialog deleteDialog;
        boolean result;
        JComponent repaintComponent = null;
        DeleteObjectNameProvider deleteObjectNameProvider =
            new DeleteObjectNameProvider(nodes);

        if (parent instanceof Dialog) {
            deleteDialog = new JVDeleteDialog((JDialog)parent, deleteObjectNameProvider);
            if (parent instanceof JDialog) {
                repaintComponent = (JComponent)((JDialog)parent).getContentPane();
            }
        }
        else {
            deleteDialog = new JVDeleteDialog((Frame)parent, deleteObjectNameProvider);
            if (parent instanceof JFrame) {
                repaintComponent = (JComponent)((JFrame)parent).getContentPane();
            }
        }
        deleteDialog.setTitle(title);
        deleteDialog.setVisible(true);
        // The delete choice is read right after setVisible returns, as in the confirmation dialog.
        result = deleteDialog.getDeleteChoice();
        deleteDialog.dispose();
        if (repaintComponent != null) {
            repaintComponent.paintImmediately(repaintComponent.getBounds());
        }
        return result;
    }
    /**
     * Each lookup failure is printed and, when a parent window exists, shown. Loading then goes
     * on, so the returned resources may lack attributes, the hardware/OS list or templates.
     */
    public DefaultPolicyResources createPolicyResources(String serverName,
        Subject subject, Window parent)
        throws NBUCommandOutputException,
            InterruptedException, ServerException {

	DefaultPolicyResources policyResources = null;
        policyResources = new DefaultPolicyResources();
        policyResources.setServerName(serverName);
        policyResources.setSubject(subject);
        try {
            policyResources.setServerAttributes(getNBAttributes(serverName, subject));
        }
        catch (NBUCommandOutputException e) {
            e.printStackTrace();
            if (parent != null) {
            	    ErrorDisplayUtil.showErrorMessage(parent, e.getMessage());
            }
        }
        try {
            policyResources.setHardwareOSList(getHardwareOSList(serverName, subject));
        }
        catch (NBUCommandOutputException e) {
            e.printStackTrace();
            if (parent != null) {
            	ErrorDisplayUtil.showErrorMessage(parent, e.getMessage());
            }
        }
        try {
            policyResources.setTemplatesList(getTemplates(serverName, subject));
        }
        catch (ServerException e) {
            e.printStackTrace();
            if (parent != null) {
            	ErrorDisplayUtil.showErrorMessage(parent, e.getErrorMsg());
            }
        }
        
        try { 
            
          // The returned list is discarded; only the call itself is wanted here.
          RetentionLevelList.getInstance(subject, serverName);
          
        }
        catch(NBUCommandExecutionException e) { 
            
            e.printStackTrace();
            ErrorDisplayUtil.showErrorMessage(parent, e.errorMessage);
          
        }
        
        return policyResources;
    }

    /**
     * Every failure is rethrown as NBUCommandOutputException with a message that names the server.
     */
    NBAttributes getNBAttributes(String serverName,
            Subject subject)
            throws InterruptedException,
            NBUCommandOutputException {

	NBAttributes result = null;
	String text = null;
        try {
            result = NBAttributes.getInstance(subject, serverName);
        }
	catch (NBUCommandOutputException e1) {
	    text = SharedUtil.format(CANT_GET_CLASS_ATT_DEFS_INFO_MSG,
                new String[] { CANT_PARSE_CLASS_ATT_DEFS_MSG, serverName });
            NBUCommandOutputException e =
                new NBUCommandOutputException(text);
            throw e;
	}
        catch (NBUCommandExecutionException e2) {
            // Status 25 with no error text gets the socket connection message instead of an empty
            // one.
            if ((e2.errorMessage == null || e2.errorMessage.length() == 0) &&
                (e2.statusCode == 25)) {
                e2.errorMessage = CANNOT_CONNECT_ON_SOCKET_MSG;
            }

	    text = SharedUtil.format(CANT_GET_CLASS_ATT_DEFS_INFO_MSG,
                    new String[] { e2.errorMessage, serverName });
            NBUCommandOutputException e =
                new NBUCommandOutputException(text);
            throw e;
        }
        catch (ServerException e3) {
            errorPrintln("getNBAttributes(): ServerException while " +
                    "getting Class_att_defs info: " +
                    e3.getErrorMsg(true));
	    text = SharedUtil.format(CANT_GET_CLASS_ATT_DEFS_INFO_MSG,
                    new String[] { e3.getErrorMsg(), serverName });
            NBUCommandOutputException e =
                new NBUCommandOutputException(text);
            throw e;
        }
        return result;
    }

    /**
     * Caches templates per server name. The lock is held only for get and put, so two threads may
     * both fetch, and the later put wins. A failed fetch leaves null uncached, so the next call
     * tries again.
     */
    Hashtable templatesHash = new Hashtable();
    TemplatesList getTemplates(String serverName, Subject subject) throws ServerException {
	TemplatesList templates = null;
	synchronized (templatesHash) {
	    templates = (TemplatesList)templatesHash.get(serverName);
	}
	if (templates == null) {
	    try {
	        templates = getPolicyDelegate(subject, serverName).fetchTemplates();
	    }
	    catch (PortalException e) {
		errorPrintln("getTemplates(): error executing command: " +
		    e.getLocalizedMessage());
	    }
	    if (Debug.doDebug(16)) {
	        debugPrintln(16, "result of listing templates: ");
	    }
	    if (templates != null) {
		synchronized(templatesHash) {
		    templatesHash.put(serverName, templates);
		}
	    }
	}
        return templates;
    }

    HardwareOSList getHardwareOSList(String serverName, Subject subject)
            throws NBUCommandOutputException, InterruptedException {
	HardwareOSList result = null;
        try {
            result = HardwareOSList.getInstance(subject, serverName);
        }
	catch (PortalException e) {
	    // An interrupted thread turns the portal failure into InterruptedException. Otherwise it
	    // becomes NBUCommandOutputException. The interrupt flag is not cleared by this check.
	    if (!Thread.currentThread().isInterrupted()) {
                errorPrintln("getHardwareOSList(): " +
                    "PortalException while building hardware/OS list: " +
                    e.getLocalizedMessage());
		// The server name fills two positions in the message format.
		String args[] = {serverName,
			(String)e.getLocalizedMessage(),
			serverName};
		String text = SharedUtil.format(CANT_GET_HARDWARE_LIST_MSG,
                    		args);
                NBUCommandOutputException nbException =
                    new NBUCommandOutputException(text);
                throw nbException;
	    }
	    else {
		throw new InterruptedException();
	    }
	}
	return result;
    }

    /**
     * Gets the default job priorities set on the master server
     * for the job types "0" and "1".
     */
    private void getDefaultJobPriorities(UIArgumentSupplier uiArgs) {

        String jobTypes[] = { "0", "1" };
        String[] defPriorities = JobPriorityDefaultsProvider.getPriorityForJobTypes(uiArgs.getSubject(), uiArgs.getServerName(), jobTypes);
        // Assumes the provider returns at least two priorities, in the same order as jobTypes.
        defPrioritiesMap.put("0", defPriorities[0]);
        defPrioritiesMap.put("1", defPriorities[1]);
    }
    /**
     * Copies a schedule in two server steps: add it with the old schedule's settings, then apply
     * its start times and durations. The policy cache gets the new schedule only when both steps
     * succeed. The addSchedule and changeScheduleWindow fields must be set before this runs, since
     * both are used and cleaned up here.
     */
    private boolean copySchedule(Dialog parentDialog, 
            		ScheduleNode oldSchedule,
            		ScheduleNode newSchedule, 
            		ScheduleCollection newParentNode,
    			String className,
    			String newScheduleName,
			BackupPoliciesView activeView) throws
			PortalException {
	if (Debug.doDebug (8)) {
	    debugPrintln(8, "copySchedule(): " + oldSchedule +
		" to " + newSchedule);
	}
	boolean success = false;
	DefaultPolicyResources policyResources =
	    (DefaultPolicyResources)newParentNode.getPolicyResources();
	String serverName = policyResources.getServerName();
	ClassNode classNode = newParentNode.getClassNode();
	AttributesNode attributesNode = classNode.getAttributes();
	// The rule comes from the target class node rather than the old schedule, so the copy takes
	// the destination policy's rule.
	if (execAddOrChangeSchedule(
                new ScheduleObject(

			addSchedule, null,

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
			oldSchedule.getDaysOfMonth((short)1),
			oldSchedule.getDaysOfMonth((short)2),
			oldSchedule.getDaysOfWeek((short)1),
			oldSchedule.getDaysOfWeek((short)2),
			oldSchedule.isRetryAfterRundayAllowed(),
			oldSchedule.isAfterEachBackupSessionSelected(),
			oldSchedule.isResidenceSS(),
			oldSchedule.getShareGroups(),
			activeView,
			attributesNode),
		policyResources, true ,false)) {
	    if (execChangeScheduleWindow(serverName, 
		className,
		newScheduleName,
		oldSchedule.getStartTimes(),
		oldSchedule.getDurations(),
		activeView,
		attributesNode)) {
		success = true;
		// The in-memory copy into newSchedule happens before its info is read, so the cached
		// ScheduleInfo reflects the copied settings.
		oldSchedule.copySchedule(newSchedule);
		PolicyInfo policy =
		    ((ClassNodeInfoModel)
                    newParentNode.getClassNode().getModel()).getInfo();
		ScheduleInfo schedule =
		    ((ScheduleNodeInfoModel)newSchedule.getModel()).getInfo();
		PolicyPortalFriend portalFriend =
		    getPolicyFriend(policyResources);
		portalFriend.addScheduleToCache(policy, schedule);

	    }
	    else {
		// The delete uses the new schedule's own class attributes, while the add and window steps
		// used the target collection's.
		try {
		    // Roll back the schedule that was added without its windows
		    execDeleteSchedule(serverName, className,
		    		newScheduleName, activeView, 
		    		newSchedule.getClassNode().getAttributes());
		}
		catch (PortalException ex) {
		    logThrowable(activeView, ex);
		}
		// This reports the window command's error, while the outer else reports the add command's
		// error.
		changeScheduleError(parentDialog, ADD_SCHEDULE_FAILED_MSG,
		    changeScheduleWindow);
	    }
	}
	else {
	    changeScheduleError(parentDialog, ADD_SCHEDULE_FAILED_MSG,
			addSchedule);
	}
	// Both commands are cleaned up on success and on failure.
	addSchedule.doCleanup();
	changeScheduleWindow.doCleanup();
	return success;
    }

   /**
    * Fetch (retrieve) the storage units used by the policyInfo dialog
    * @param serverName - the server name of the current master server
    * @param activeView - the currently active view (used to provide auth info)
    * @return - the storage unit data provider
    */
    StorageUnitDataProvider
    refreshStorageUnitList(String serverName, BackupPoliciesView activeView) {
    
    
        // This overload always shows an error message when the fetch fails.
        return refreshStorageUnitList( 
                                          true, /* show error message */
                                          serverName,
                                          activeView);
    
    }

    
    public StorageUnitDataProvider refreshStorageUnitList(
        final boolean showErrorMessage,
        String serverName,
        final BackupPoliciesView activeView) {

        return BackupPolicyManagerHelper
            .INSTANCE
            .refreshStorageUnitList(
                showErrorMessage, 
                serverName, 
                activeView);
    }
    
    
   /**
    * Fetch the array of volume pools
    * @param suInfoProvider - a provider for the currently selected storage unit
    * @param activeView - the currently active view (used to provide auth info)
    * @param volumePoolFilter - filter used to remove some pools from the list
    * @return an array containing the volume pool names, empty if there are no volume pools
    */
    public String[]
    getVolumePoolList(StorageUnitSelectionProvider suInfoProvider, BackupPoliciesView activeView, VolumePoolFilter volumePoolFilter)
    {
        // Starts empty so callers never get null: no selected storage unit and a failed fetch both
        // yield an empty array.
        String[] volumePool = new String[0];
        IStorageUnitData info = suInfoProvider.getSelectedStorageUnit();
        if (info != null) {
            StringBuffer errors = null;
            try {
                volumePool = getVolumePoolListImpl(info, activeView,volumePoolFilter);
            } catch (VolumePoolListException ex) {
                errors = new StringBuffer();
                errors.append(ex.getMessage());
            }
    
            // if there were retrieval errors, print them to standard output
            if (null != errors) {
                // A fetch failure only reaches standard output; the user sees no message and the
                // empty array is returned.
                System.out.println(errors.toString());
            }
        }
        return volumePool;
    }

    private String[]
    getVolumePoolListImpl(IStorageUnitData info, BackupPoliciesView activeView, VolumePoolFilter volumePoolFilter)
    throws VolumePoolListException
    {
        String[] results = new String[0];

        // a named storage unit of type 0 gets no volume pool list
        String storageUnitName = info.getLabel();
        // A storage unit with no label skips the type check and still goes on to fetch the pool
        // list from its master server.
        if (storageUnitName != null) {
            int storageUnitType = info.getSUDataTypeID();
            // Type 0 returns the empty array without contacting the server.
            if (storageUnitType == 0)
            {
                return results;
            }
        }

        
        //Get an instance of the volume pool list factory.
        VolumePoolListFactory factory = VolumePoolListFactory.getInstance();

        //Use it to create our volume pool list given valid 
        //     server name and user credentials.
        results = factory.createVolumePoolList(
            activeView.getUIArgumentSupplier().getSubject(),
            info.getMasterServerName(),
            volumePoolFilter,
            true);
        
        return results;
    }

    public String[]
    getPolicySnapshotMethods(AttributesNode attributesNode, AttributesEditor attributesEditor, BackupPoliciesView activeView)
    {
        // Stays null when the snapshot method list cannot be fetched, so callers must handle null
        // as well as an empty array.
        String[] results = null;

        // Both the frame cursor and the editor cursor are saved before the editor shows the wait
        // cursor, so each can be put back on its own.
        Cursor saveCursor = setWaitCursor(activeView);
        Cursor saveDialogCursor = attributesEditor.getCursor();
        attributesEditor.setCursor(WAIT_CURSOR);

        // This command is never executed here; it only carries the policy name, return code and
        // error message used in the warning text below.
        ListPolicySnapshotMethodsCommand listPolicySnapshotMethods = new ListPolicySnapshotMethodsCommand();
        PolicyInfo policyInfo = BackupPoliciesUtil.populatePolicyInfo(
            attributesNode,
            attributesEditor,
            attributesEditor.getClassType());

        listPolicySnapshotMethods.className = policyInfo.getPolicyName();
        UIArgumentSupplier argumentSupplier = activeView.getUIArgumentSupplier();
        Subject subject = argumentSupplier.getSubject();
        IPolicyDelegate policyDelegate =
            PortalControl
                .getServerPortal(subject, argumentSupplier.getServerName())
                .getPolicyDelegate();
        try {
            results = policyDelegate.fetchSnapshotMethodList(policyInfo);
        }  catch (PortalException e) {
            ErrorDisplayUtil.showErrorMessage(
                activeView,
                format(SNAPSHOT_METHODS_UNAVAILABLE_MSG,
                new String[] {
                listPolicySnapshotMethods.className,
                String.valueOf(listPolicySnapshotMethods.returnCode),
                listPolicySnapshotMethods.commandErrorMessage}),
                WARNING_TITLE);
        }

        // Only PortalException is caught, so after either a warning or a successful fetch both
        // cursors are restored here, the editor first and then the frame.
        attributesEditor.setCursor(saveDialogCursor);
        setCursor(activeView, saveCursor);

        return(results);
    }


    /**
     * Fetch the CyviRa configuration of the given master server.
     *
     * @param serverName - the name of the master server
     * @param argumentSupplier - the source of auth creds
     * @return the executed DummyConfCommand holding the configuration
     * @throws PortalException
     * @throws InterruptedException
     * @throws Exception
    */
    DummyConfCommand
    getCyviRaConfiguration(String serverName, UIArgumentSupplier argumentSupplier)
    throws PortalException, InterruptedException, Exception
    {
        DummyConfCommand dummyConfCommand = new DummyConfCommand(serverName);
        // Any failure during execution propagates to the caller; the command is returned only
        // after execCommand returns.
        dummyConfCommand.execCommand(argumentSupplier);

        return dummyConfCommand;
    }


////////// commands /////////////////////////////////////////////////////////////

    private void execCommand(
        BackupPoliciesView view,
        ListClassCommand listPolicyInfoCommand,
        String serverName,
        String className,
        ListSchedulesCommand listPolicySchedulesCommand,
        ListIncludesCommand listPolicyIncCommand,
        ListClientsCommand listPolicyClientCommand)
        throws ServerException {
        
        listPolicySchedulesCommand.serverName = serverName;
        listPolicySchedulesCommand.className = className;

        listPolicyIncCommand.serverName = serverName;
        listPolicyIncCommand.className = className;

        listPolicyClientCommand.serverName = serverName;
        listPolicyClientCommand.className = className;


        listPolicyInfoCommand.serverName = serverName;
        listPolicyInfoCommand.className = className;
        // Only the policy info command is run against the server. The schedule, include and client
        // commands just receive the same server and class names and, afterward, its return code.
        // If the run throws, the ServerException propagates and their return codes are left
        // unchanged.
        execCommand(listPolicyInfoCommand, view, true, true);

        // propagate the return code
        listPolicySchedulesCommand.returnCode = listPolicyInfoCommand.returnCode;
        listPolicyIncCommand.returnCode = listPolicyInfoCommand.returnCode;
        listPolicyClientCommand.returnCode = listPolicyInfoCommand.returnCode;
    }

 
   /**
     * Execute a command with a server and fetch its results.
     * @param command - the Command to execute
     * @param activeView - the currently active view, used to set the cursor
     */
    private void
    execCommand(Command command, BackupPoliciesView activeView) {
        // Fetches results and shows a ServerException to the user instead of throwing it.
        execCommand(command, activeView, true);
    }

   /**
     * Execute a command with a server; a ServerException is only printed.
     * @param command - the Command to execute
     * @param activeView - the currently active view, used to set the cursor
     * @param getResults - if true fetch the results from the master server
     */
    private void
    execCommand(
        Command command,
        BackupPoliciesView activeView,
        boolean getResults) {
        try {
            execCommand(command, activeView, getResults, false);
        }
        catch (ServerException exception) {
            // With throwServerException false, the callee already shows a ServerException raised
            // by the request to the user. This catch only sees what escapes that handling, and
            // only prints it.
            exception.printStackTrace();
        }
    }


   /**
     * Set the wait cursor, execute the command, reset the cursor,
     * post an error message if appropriate
     * @param command - the Command to execute
     * @param activeView - the currently active view, used to set the cursor
     * @param getResults - if true fetch the results from the master server
     * @param throwServerException - if true propagate the exception up the call stack,
     * if false display it as an error message
     */
    private void
    execCommand(
        Command command,
        BackupPoliciesView activeView,
        boolean getResults,
        boolean throwServerException)
        throws ServerException {
        // Delegates with the wait cursor shown.
        execCommand(command, activeView, getResults, throwServerException, true);
    }


   /**
     * Execute the command using the server request pool.
     * @param command - the Command to execute
     * @param activeView - the currently active view, used to set the cursor
     * @param getResults - if true fetch the results from the master server
     * @param throwServerException - if true propagate the exception up the call stack,
     * if false display it as an error message
     * @param showWaitCursor - if true change the cursor to a wait cursor while executing
     * the command
     */
    private void
    execCommand(
        Command command,
        BackupPoliciesView activeView,
        boolean getResults,
        boolean throwServerException,
        boolean showWaitCursor)
        throws ServerException {
        // The check keeps the message string from being built when this debug level is off.
        if (Debug.doDebug(8)) {
            debugPrintln(8, "executing command: " + command);
        }
        // Stays null when no wait cursor is shown, and setCursor ignores a null cursor, so the
        // restores below do nothing in that case.
        Cursor saveCursor = null;
        if (showWaitCursor) {
            saveCursor = setWaitCursor(activeView);
        }
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        try {
            // The request is popped inside the try so that the finally block hands it back to the
            // pool in every case. If the pop itself throws, sr is still null when it is pushed
            // back.
            sr = pool.popServerRequest(activeView.getUIArgumentSupplier().getSubject());
            command.execCommand(sr, getResults);
        } catch (ServerException e) {
            debugPrintln(8, "execCommand(): received ServerException " + e);
            if (throwServerException) {
                debugPrintln(8, "execCommand(): throwing ServerException");
                if (showWaitCursor) {
                    // The cursor is restored before the rethrow; the finally block below sets the
                    // same cursor again.
                    setCursor(activeView, saveCursor);
                }
                throw e;
            } else {
                ErrorDisplayUtil.showErrorMessage(activeView, e.getErrorMsg());
                // Returning here still runs the finally block, which restores the cursor and
                // returns the request to the pool.
                return;
            }
        } finally {
            if (showWaitCursor) {
                setCursor(activeView, saveCursor);
            }
            pool.pushServerRequest(sr);
        }
    }


////////////////////////////////////////////////////////////////////////////////
////////////////////// cursor and message logger helpers ///////////////////////
////////////////////////////////////////////////////////////////////////////////

   /**
     * Set the cursor in the current main frame to wait cursor
     * @param activeView - the currently active view
     * @return the previous cursor, or null if there is no frame
     */
    private Cursor
    setWaitCursor(BackupPoliciesView activeView)
    {
        Frame parentFrame = activeView.getFrame();
        Cursor oldCursor = null;
        if (parentFrame != null) {
            oldCursor = parentFrame.getCursor();
            parentFrame.setCursor(WAIT_CURSOR);
        }
        return oldCursor;
    }
    
   /**
     * Set the cursor in the current main frame to cursor
     * @param activeView - the currently active view
     * @param cursor - the cursor to set the parent frame to
     */
    private void
    setCursor(BackupPoliciesView activeView, Cursor cursor)
    {
        Frame parentFrame = activeView.getFrame();
        // A null cursor is what setWaitCursor returns when there is no frame, so that pair of
        // calls leaves the frame untouched.
        if (cursor != null) {
            if (parentFrame != null) {
                parentFrame.setCursor(cursor);
            }
        }
    }

   /**
     * Checks to see if we are in the dispatch thread, or not.
     * If so it sends the message to the message logger;
     * if not it invokes the GUI thread and does the logging
     * asynchronously
     * @param activeView - the currently active view window
     * @param msgType - the type of message being posted
     * @param message - the text of the messsage being posted
     */
    static void
    logMessage(final BackupPoliciesView activeView, final int msgType, final String message)
    {
        // The message logger is only touched on the event dispatch thread. From any other thread
        // the call is re-posted with invokeLater, where this check passes and the message is
        // logged. Calls posted from one thread run in posting order. With no logger the message is
        // dropped.
        if (EventQueue.isDispatchThread()) {
            BackupPoliciesMessageLogger messageLogger = activeView.getMessageLogger();
            if (messageLogger != null) {
                messageLogger.logMessage(msgType, message);
            }
        } else {
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    logMessage(activeView, msgType, message);
                }
            });
        }
    }

   /**
     * Checks to see if we are in the dispatch thread, or not.
     * If so it sends the throwable to the message logger;
     * if not it invokes the GUI thread and does the logging
     * asynchronously
     * @param activeView - the currently active view window
     * @param throwable - the throwable object we're passing back
     */
    static void
    logThrowable(final BackupPoliciesView activeView, final Throwable throwable)
    {
        // Same thread rule as logMessage: the throwable reaches the logger only on the event
        // dispatch thread and is dropped when the view has no logger.
        if (EventQueue.isDispatchThread()) {
            BackupPoliciesMessageLogger messageLogger = activeView.getMessageLogger();
            if (messageLogger != null) {
                messageLogger.logThrowable(throwable);
            }
        } else {
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    logThrowable(activeView, throwable);
                }
            });
            
        }
    }

////////////////////////////////////////////////////////////////////////////////
////////////////////// UI helpers //////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////
   /**
     * A class that can provide the list of Share Groups as a Vector<String>
     * @see vrts.nbu.admin.policymgmt.common.IShareGroupListProvider
     */
    private static class ShareGroupListProvider implements IShareGroupListProvider{
        /*
         * Holds Server Group Names as Strings
         */ 
        private Vector<String> vSGNames = new Vector<String>();
        private ServerGroupNameListener listener = null;
    
        /**
         * Default constructor
         */
        public ShareGroupListProvider() {
        }
    
        /* (non-Javadoc)
         * @see vrts.nbu.admin.policymgmt.common.IShareGroupListProvider#fetchShareGroupList(UIArgumentSupplier)
         */
        public void fetchShareGroupList(UIArgumentSupplier argSupplier) {
            IServerGroupDelegate serverGroupDelegate = PortalControl.getServerPortal(
                                                            argSupplier.getSubject(),
                                                            argSupplier.getServerName()).getServerGroupDelegate();
            // The listener is created and registered with the delegate on the first fetch only,
            // and later fetches reuse it. Names therefore arrive through its callbacks rather than
            // as a return value.
            if (null == this.listener)  {
                this.listener = new ShareGroupListener();
                serverGroupDelegate.addServerGroupNamesModelListener(this.listener);
            }
            serverGroupDelegate.getServerGroupNames(this.listener);
        }
        
        /* (non-Javadoc)
         * @see vrts.nbu.admin.policymgmt.common.IShareGroupListProvider#provideShareGroupList()
         */
        public Vector<String> provideShareGroupList() {
            // An empty list is filled with the Any and None entries. The vector returned is the
            // provider's own field, which later listener callbacks clear and refill.
            if (this.vSGNames.size() == 0){
                vSGNames.add(vrts.nbu.LocalizedConstants.ANY_STRING);
                vSGNames.add(vrts.nbu.LocalizedConstants.NONE_STRING);
            }
            return this.vSGNames;
        }
        
        /**
         *  Handles receiving control back from ServerGroupDelegate on fetching all the SharedGroup Names
         */
        private class ShareGroupListener implements ServerGroupNameListener {
            /* (non-Javadoc)
             * @see vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameListener#serverGroupNamesFetched(vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameEvent)
             */
            public void serverGroupNamesFetched(ServerGroupNameEvent event) {
                populateVector(event);
            }
    
            public void portalException(PortalExceptionEvent e) {
                if (Debug.doDebug(8))   {
                    Debug.println(8, e.getPortalException().getMessage());
                }
            }
    
            /* (non-Javadoc)
             * @see vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameListener#serverGroupNamesUpdated(vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameEvent)
             */
            public void serverGroupNamesUpdated(ServerGroupNameEvent event) {
                populateVector(event);
            }
            
            private void populateVector(ServerGroupNameEvent event) {
                // The list is cleared first, so a null name array leaves it empty, and the next
                // provideShareGroupList call fills in only Any and None.
                vSGNames.clear();
                String sgNames[] = event.getServerGroupNames();
                if (sgNames != null){
                    // Any and None always come first, followed by the server group names in the
                    // order received.
                    vSGNames.add(vrts.nbu.LocalizedConstants.ANY_STRING);
                    vSGNames.add(vrts.nbu.LocalizedConstants.NONE_STRING);
                    
                    for (int i = 0; i < sgNames.length; i++){
                        vSGNames.add(sgNames[i]);
                    }
                }
            }    
        }
    }
    
    /**
     * A class that can provide the list of Data Classification as a Vector<String>
     * @see vrts.nbu.admin.policymgmt.common.IDataClassificationListProvider
     */
    private static class DataClassificationProvider implements IDataClassificationListProvider  {
        /*
         * Holds Data Classification Names as Strings
         */ 
        private Vector vDCNames = new Vector();
        private IDataClassificationModelListener listener = null;
        
        /**
        * Default constructor
        */
        public DataClassificationProvider(){
        }
        
        /* (non-Javadoc)
        * @see vrts.nbu.admin.policymgmt.common.IDataClassificationListProvider#getDataClassificationList(vrts.common.utilities.framework.UIArgumentSupplier, vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger)
        */
        public void getDataClassificationList(final UIArgumentSupplier argSupplier, final BackupPoliciesMessageLogger messageLogger) {
            IDataClassificationDelegate dataClassificationDelegate = PortalControl.getServerPortal(
                                                                         argSupplier.getSubject(),
                                                                         argSupplier.getServerName()).getDataClassificationDelegate();
            // The model listener is made and registered once per provider, with the logger of the
            // first call. Every call still issues a one-off fetch through its own adapter below.
            if (null == this.listener)  {
                this.listener = new DataClassificationListener(messageLogger);
                dataClassificationDelegate.addDCModelListener(this.listener);
            }
            //fetch the data classification list from the cache
            dataClassificationDelegate.fetchDataClassificationNameList(new DataClassificationModelAdapter(){
                //once all the data classification are fetched, call provideDataClassificationList() to get them in a Vector
                public void dataClassificationListFetched(DataClassificationEvent event) {
                    List dcNames = event.getDCNamesList();
                    vDCNames.clear();
                    //the first entry in the drop down list is "No Classification". Add that to the drop down list
                    vDCNames.add(vrts.nbu.LocalizedConstants.NO_CLASSIFICATION);
                    for (Iterator it = dcNames.iterator(); it.hasNext(); )    {
                        vDCNames.add(it.next());
                    }
                }
                public void portalException(PortalExceptionEvent e) {
                    // Fetch failures go to the message logger passed to this call, not to a
                    // dialog.
                    messageLogger.logMessage(0, e.getPortalException().getMessage());
                }
            });
        }
        
        /* (non-Javadoc)
        * @see vrts.nbu.admin.policymgmt.common.IDataClassificationListProvider#provideDataClassificationList()
        */
        public Vector provideDataClassificationList() {
            // Before any fetch has completed, the list holds just No Classification. The returned
            // vector is the provider's own field and is rebuilt in place by later events.
            if (this.vDCNames.size() == 0){
                vDCNames.add(vrts.nbu.LocalizedConstants.NO_CLASSIFICATION);
            }
            return this.vDCNames;
        }
        
        /**
         * Keeps the data classification names current as classifications
         * are added or updated.
         */
        private class DataClassificationListener extends DataClassificationModelAdapter    {
            //message logger given at construction
            private BackupPoliciesMessageLogger messageLogger_ = null;
            
            /**
             *  construct the listener with messageLogger
             * @param messageLogger - message logger for (runtime) messages/exceptions
             */
            DataClassificationListener(final BackupPoliciesMessageLogger messageLogger){
                this.messageLogger_ = messageLogger;
            }
            
            /* (non-Javadoc)
             * @see vrts.nbu.admin.icache.dataclassification.adapter.IDataClassificationModelListener#dataClassificationAdded(vrts.nbu.admin.icache.dataclassification.adapter.DataClassificationEvent)
             */
            public void dataClassificationAdded(final DataClassificationEvent event) {
                populateDataClassification(event);
            }
            
            public void dataClassificationUpdated(final DataClassificationEvent event) {
                populateDataClassification(event);
            }
            
            public void portalException(PortalExceptionEvent e) {
                if (Debug.doDebug(8))   {
                    Debug.println(8, e.getPortalException().getMessage());
                }
            }
            
            private void
            populateDataClassification(DataClassificationEvent event)
            {
                // The whole list is rebuilt on each add or update, with No Classification first,
                // so it always mirrors the full list carried by the event.
                vDCNames.clear();
                //the first entry in the drop down list is "No Classification". Add that to the drop down list
                vDCNames.add(vrts.nbu.LocalizedConstants.NO_CLASSIFICATION);
                DataClassificationIterator iterator = event.getDCListIterator();
                // Reset so the walk starts from the first entry whatever position the iterator was
                // left at.
                iterator.reset();
                while (iterator.hasNext()) {
                    final DataClassificationInfo dcInfo = iterator.nextDataClassificationInfo();
                    vDCNames.add(dcInfo.getName());
                }
            }
        }
    }
    
    /**
     * A class that can provide a list of matching Storange Service as a Vector<StorageServiceInfo>,
     * and can return any StorageServiceData with a name
     * @see vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider
     */
    private static class StorageServiceListProvider implements IStorageServiceListProvider {
        
        Vector<StorageServiceInfo> vSSInfos = new Vector<StorageServiceInfo>();
        /**
         * Stays empty until the first fetch. Until then vSSInfos is empty too, so
         * getStorageService returns null.
         */
        String masterServer = "";
        
        /**
         * Default constructor
         */
        public StorageServiceListProvider(){
        }
        /* (non-Javadoc)
         * @see vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider#fetchStorageServiceList(BackupPoliciesView, IDataClassificationSelectionProvider)
         */
        public Vector<StorageServiceInfo> fetchStorageServiceList(
            BackupPoliciesView view, 
            IDataClassificationSelectionProvider selectionProvider) {
            // The master server is recorded before the fetch, even when the fetch fails, and
            // getStorageService pairs every stored entry with it.
            this.masterServer = view.getUIArgumentSupplier().getServerName();
            try {
                SLPDelegate slpPortal = PortalControl.getServerPortal(
                    view.getUIArgumentSupplier().getSubject(), 
                    this.masterServer).getSLPPortal();
                List<StorageServiceInfo> ssInfos = slpPortal.fetchDCSLPList(selectionProvider.getSelectedDataClassification(), null);
                // The list is cleared only after a successful fetch. On a PortalException the
                // previous results are kept and returned after the error is shown.
                this.vSSInfos.clear();
                for(StorageServiceInfo ssInfo : ssInfos) {
                    this.vSSInfos.add(ssInfo);
                }
            } catch(PortalException e) {
                ErrorDisplayUtil.showErrorMessage(view, e.getLocalizedMessage());
            }
            
            return this.vSSInfos;
        }
        
        /* (non-Javadoc)
         * @see vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider#getStorageService(String)
         */
        public IStorageUnitData getStorageService(String storageServiceName) {
            IStorageUnitData ssData = null;
            for(Iterator it = this.vSSInfos.iterator(); it.hasNext();) {
                StorageServiceInfo info = (StorageServiceInfo)it.next();
                // The first entry with a matching name wins; null is returned when none matches.
                if(info.getName().equals(storageServiceName)) {
                    ssData = new StorageServiceData(info, this.masterServer);
                    break;
                }
            }
            return ssData;
        }
    }

    /**
     * Change the backup window of a schedule to the given start times
     * and durations.
     *
     * @param serverName - the name of the master server
     * @param policyName - The name of the policy
     * @param scheduleName - the name of the schedule
     * @param startTimes - the start times of the window
     * @param durations - the durations of the window
     * @param activeView - the currently active view window
     * @param attributesNode - the currently active top level node
     * the user has been editing
     * @param policyInfo - an object containing information about the policy
     * @param policyResources - the policy resources
     *
     * @return the result of changing the schedule window
     */
    public boolean
    execChangeScheduleWindow(
        String serverName,
        String policyName,
        String scheduleName,
        long startTimes[],
        long durations[],
        BackupPoliciesView activeView,
        AttributesNode attributesNode,
        PolicyInfo policyInfo,
        DefaultPolicyResources policyResources) {
        
        return execChangeScheduleWindow(
            new ScheduleWindowInfo(
                serverName, policyName, scheduleName, startTimes, durations, false),
            attributesNode,
            policyInfo,
            policyResources);
    }

    /**
     * Virtual machine or Hyper-V backup must already be selected, so the extra check on type 29
     * always holds once it is reached. The result is therefore true exactly when the old type is
     * outside {40, 41, 29}, one of the two backups is selected, and the new type is 40, 41 or 29.
     * For example, old 0 to new 29 with virtual machine backup gives true, and old 29 to new 40
     * gives false whatever is selected.
     */
    private boolean isResetAllowed(int oldClassType, int newClassType, AttributesEditor attributeEditor) {
            /*
             * Reset is allowed when
             *      - the earlier policy type is not 40, 41 or 29
             *      - virtual machine or Hyper-V backup is selected
             *      - the new policy type is 40 or 41, or 29 with virtual machine or Hyper-V backup selected
             */
            return ((oldClassType != 40)
                        && (oldClassType != 41)
                        && (oldClassType != 29)
                        && (attributeEditor.isUseVirtualMachine() || attributeEditor.isUseHyperVMachine())
                        && ((newClassType == 40)
                        || (newClassType == 41)
                        || ((newClassType == 29) && (attributeEditor.isUseVirtualMachine() || attributeEditor.isUseHyperVMachine()))));
    }

    //////// UI listeners and helpers ////////////////////////////////////////////
    public void addNewChildNode(OracleInstanceCollection parentNode, 
                                 BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "addNewChildNode(OracleInstanceCollection)");
        }
        
        Window parentWindow = activeView.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);
        
        String dialogTitle = ORACLE_BROWSE_INSTANCE_AND_DATABASE_TITLE;
        // The parent window must be a Frame or a Dialog; any other Window type fails the cast
        // below.
        if (parentWindow instanceof Frame)  {
            this.oracleInstanceDlg = new OracleInstancesSelectionDialog((Frame)parentWindow, activeView, dialogTitle, true,
                                                                null);
        } else {
            this.oracleInstanceDlg = new OracleInstancesSelectionDialog((Dialog)parentWindow, activeView, dialogTitle, true, null);
        }
        this.oracleInstanceDlg.setSelectedInstances( parentNode.getSelectedInstances() );
        this.oracleInstanceDlg.addActionListener(
            new ButtonAdapter() {
                // oracleInstanceDlg is read when the button is clicked, not when the listener is
                // made, so it refers to the dialog built above as long as the field has not been
                // cleared.
                public void buttonClicked(ActionEvent e) {
                    OraclePolicyHelper.INSTANCE.processAddOracleInstanceNodeResults( 
                                                                     oracleInstanceDlg,
                                                                     parentNode,
                                                                     e,
                                                                     activeView );
                }
            });

        this.oracleInstanceDlg.refreshPanel();
        this.oracleInstanceDlg.setVisible(true);
        // For a modal dialog, setVisible blocks until the dialog closes, and by then the button
        // listener has handed the results on. The dialog can therefore be disposed and the field
        // cleared here; a non-modal dialog stays held in oracleInstanceDlg.
        if (this.oracleInstanceDlg.isModal()) {
            this.oracleInstanceDlg.dispose();
            this.oracleInstanceDlg = null;
        }
        // The wait cursor set above stays on the parent window while a modal dialog is open and is
        // put back only after it closes.
        parentWindow.setCursor(saveCursor);
    }


    /**
     * Add a new child to the collection that holds the given node
     * @param node - an Oracle instance node of the collection
     * @param activeView - the currently active view
     */
    public void addNewChildNode(OracleInstanceNode node, BackupPoliciesView activeView) {
        // The node's parent must be an OracleInstanceCollection; the new child is added through
        // the collection's own path.
        OracleInstanceCollection oic = (OracleInstanceCollection)node.getParent();
        addNewChildNode( oic, activeView );
    }

    public void deleteNode(OracleInstanceNode[] nodes, BackupPoliciesView activeView) {
        // A null or empty selection does nothing, and nothing is deleted unless the user confirms.
        if ( nodes != null && nodes.length > 0 ) {
            if ( deleteConfirmed(nodes, activeView) ) {
                deleteInstances(nodes, activeView);
            }
        }
    }

    ////////////////////////////// end UI helpers //////////////////////////////

    
    /**
     * deleteInstances .
     * Deletes the given Oracle instance nodes, one server call per policy.
     *
     * @param nodes an <code>OracleInstanceNode[]</code> value
     * @param activeView a <code>BackupPoliciesView</code> value
     */
    private void deleteInstances(OracleInstanceNode nodes[], BackupPoliciesView activeView) {

        Window parentWindow = activeView.getParentWindow();

        // The current cursor is saved so it can be put back once all policies are handled.
        Cursor saveCursor = parentWindow.getCursor();

        parentWindow.setCursor(WAIT_CURSOR);

        //Create multiple calls if class names are different.
        Hashtable<String, ArrayList<OracleInstanceNode>> instanceHashTable = new Hashtable<String, ArrayList<OracleInstanceNode>>();
        
        //Classify the nodes per class name.
        for (int i = 0; i < nodes.length; i++) {
            // Nodes are bucketed by policy name so that each policy gets a single delete call. For
            // example, nodes from policies A, B, A give A with two nodes and B with one, which
            // makes two server calls.
            String className = nodes[i].getClassName();

            ArrayList<OracleInstanceNode> instanceList;

            if (instanceHashTable.containsKey(className)) {
                instanceList = instanceHashTable.get(className);
            }
            else {
                instanceList = new ArrayList<OracleInstanceNode>();
            }

            instanceList.add(nodes[i]);
            // For an existing key this stores the same list again, so entries already collected
            // are kept.
            instanceHashTable.put(className, instanceList);
        }

        OracleInstanceInfo instanceInfo[] = null;

        // The first node's resources serve every policy in the batch, so all nodes are taken to
        // share one policy model, subject and server.
        DefaultPolicyResources policyResources = (DefaultPolicyResources) nodes[0].getPolicyResources();

        // Hashtable keys come back in no fixed order, so the policies are handled in an
        // unspecified order and nothing may depend on it.
        Enumeration<String> classKeys = instanceHashTable.keys();

        while (classKeys.hasMoreElements()) {

            String className = classKeys.nextElement();
            ArrayList<OracleInstanceNode> instanceList = instanceHashTable.get(className);
            // The array and deleteList are rebuilt for each policy and hold the same entries. The
            // array goes to the server and cache calls, and the list goes to the deferred delete
            // list.
            instanceInfo = new OracleInstanceInfo[instanceList.size()];
            List<OracleInstanceInfo> deleteList = new ArrayList<OracleInstanceInfo>();

            for (int i = 0; i < instanceList.size(); i++) {
                instanceInfo[i] = (OracleInstanceInfo) ((OracleInstanceNodeInfoModel) instanceList
                        .get(i).getModel()).getInfo();
                deleteList.add(instanceInfo[i]);
            }

            PolicyInfo policy = ((ClassNodeInfoModel) ((policyResources.getPolicyModel())
                    .getRootNode()).findClass(className).getModel()).getInfo();

            if (activeView instanceof EditClassDialog) {
                // Inside the policy edit dialog nothing is sent to the server here. The instances
                // are only queued in the helper's delete list under this policy name and dropped
                // from the cached policy.
                BackupPolicyManagerHelper.INSTANCE.addOracleInstanceToDeleteList(className, deleteList);
                getPolicyFriend(policyResources).removeInstanceFromCache(policy, instanceInfo);
            }
            else {

                // success stays false when the policy or its attributes node is missing, or when
                // the server call throws. In each of these cases the cache is left alone for this
                // policy, and only the exception path writes a log message.
                boolean success = false;
                AttributesNode attributesNode = (instanceList.get(0)).getParent().getClassNode()
                        .getAttributes();

                try {
                    IPolicyDelegate policyDelegate = PortalControl.getServerPortal(
                            policyResources.getSubject(), policyResources.getServerName())
                            .getPolicyDelegate();
                    if ((policy != null) && (attributesNode != null)) {
                        // The server call carries the generation the tree last saw for this
                        // policy, so the delete is made against that version. Afterwards the
                        // attributes node takes whatever generation the call left in the policy,
                        // which keeps the next edit in step.
                        policy.getAttributes().setGeneration(
                                attributesNode.getAttributes().getGeneration());
                        policyDelegate.deleteInstance(policy, instanceInfo);
                        attributesNode.setGeneration(policy.getAttributes().getGeneration());
                        success = true;
                    }
                }
                catch (PortalException e) {
                    // A failure is logged with the policy name, status code and message. The loop
                    // then goes on with the next policy, so one failing policy does not stop the
                    // deletes in the others.
                    BackupPoliciesMessageLogger messageLogger = activeView.getMessageLogger();
                    messageLogger.logMessage(0,
                            format(DELETE_CLIENT_FAILED_MSG, new String[] { className,
                                    String.valueOf(e.getStatusCode()), e.getMessage() }));
                }

                if (success) {
                    // After a successful delete, the policy info is read again from the model and
                    // the info array is rebuilt from the nodes. Only then are the instances
                    // removed from the portal friend's cache, through the delegate for the same
                    // subject and server.
                    policy = ((ClassNodeInfoModel) ((policyResources.getPolicyModel()).getRootNode())
                            .findClass(className).getModel()).getInfo();

                    OracleInstanceInfo instances[] = new OracleInstanceInfo[instanceList.size()];

                    for (int i = 0; i < instanceList.size(); i++) {
                        instances[i] = (OracleInstanceInfo) ((OracleInstanceNodeInfoModel) instanceList
                                .get(i).getModel()).getInfo();
                    }

                    IPolicyDelegate policyDelegate = PortalControl.getServerPortal(
                            policyResources.getSubject(), policyResources.getServerName())
                            .getPolicyDelegate();
                    PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
                    portalFriend.removeInstanceFromCache(policy, instances);
                }
            }
        }
        // The saved cursor is restored only after every policy has been processed.
        parentWindow.setCursor(saveCursor);
    }    
    
    /**
     * Oracle instance collections are not refreshed by this manager; this does nothing.
     *
     * @param node an <code>OracleInstanceCollection</code> value
     * @param activeView a <code>BackupPoliciesView</code> value
     */
    @Override
    public void refreshNode(OracleInstanceCollection node, BackupPoliciesView activeView) {
    }
    
    /**
     * processPasteInstanceNodes .
     * Pastes the given Oracle instances into the parent collection, asking before replacing
     * an instance of the same name.
     *
     * @param parentNode an <code>OracleInstanceCollection</code> value
     * @param nodesInfo an <code>OracleInstanceInfo[]</code> value
     * @param activeView a <code>BackupPoliciesView</code> value
     * @return a <code>boolean[]</code> value, or null if the policy is inconsistent
     */
    @Override
    public boolean [] processPasteInstanceNodes(OracleInstanceCollection parentNode, 
                                                                      OracleInstanceInfo[] nodesInfo,
                                                                      BackupPoliciesView activeView) {


        // There is one flag per pasted item, in the same order as nodesInfo. An item the user
        // chose not to replace keeps the default false.
        boolean [] success = new boolean[nodesInfo.length];
        activeView.showBusy(true);

        DefaultPolicyResources policyResources = 
                  (DefaultPolicyResources) parentNode.getPolicyResources();
        
        vrts.nbu.admin.icache.policy.dto.PolicyInfo policyInfo = ((ClassNodeInfoModel)parentNode.
                                                                            getClassNode().getModel()).getInfo();

        // an inconsistent policy yields null
        if(isPolicyConsistent(activeView, parentNode)) {

                  // The delegate is looked up once and reused for every pasted item.
                  IPolicyDelegate policyDelegate = 
                            PortalControl.getServerPortal(policyResources.getSubject(),
                                                          policyResources.getServerName()).getPolicyDelegate();

                  for(int i = 0; i < nodesInfo.length; i++) {

                            // an existing instance of the same name is replaced only if the user agrees
                            if(parentNode.findChildrenWithName(nodesInfo[i].getInstanceName()).hasMoreElements()){
                            
                              // Replacing is a delete followed by a create. If the user answers
                              // no, the item is skipped and neither call is made.
                              if (AttentionDialog.showYesNoDialogEX(activeView.getParentWindow(),
                                format(PASTE_OPTIONS_DIALOG_REPLACE_MESSAGE, new String[]
                                                    {nodesInfo[i].getInstanceName(), 
                                                     INSTANCE_LOWERCASE_STRING}),
                                format(PASTE_OPTIONS_DIALOG_TITLE, nodesInfo[i].getInstanceName()),
                                1, 0)) {

                                try {
                                          // The old instance is deleted on the server and dropped
                                          // from the cache before the new one is created, so the
                                          // cache does not hold both under one name at once.
                                          policyDelegate.deleteInstance(policyInfo, new OracleInstanceInfo[] {nodesInfo[i]});
                                          PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
                                          portalFriend.removeInstanceFromCache(policyInfo, new OracleInstanceInfo[]{nodesInfo[i]});
                                }
                                catch(PortalException e) {

                                          activeView.getMessageLogger().logMessage( 
                                            0,
                                            format(PASTE_ERROR, new String[]{
                                              INSTANCE_LOWERCASE_STRING, nodesInfo[i].getInstanceName(),  String.valueOf(e.getStatusCode()), 
                                                      e.getLocalizedMessage()   })
                                          );    
                                          success[i] = false;
                                          // If the delete fails, the create is skipped, so the
                                          // existing instance stays as it was.
                                          continue;
                                }
                              } else {
                                        continue;                          
                              }
                            }
                            try{
                              // Each item is created in its own call, so a failure affects only
                              // that item. The cache is updated only after the server call has
                              // returned.
                              policyDelegate.createInstances(policyInfo, new OracleInstanceInfo[]{nodesInfo[i]});
                              PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
                              portalFriend.addInstancesToCache( policyInfo, new OracleInstanceInfo[]{nodesInfo[i]});                     
                              success[i] = true;
                            }
                            catch(PortalException e) {

                                      activeView.getMessageLogger().logMessage(
                                        0,
                                        format(PASTE_ERROR, new String[]{
                                          INSTANCE_LOWERCASE_STRING, nodesInfo[i].getInstanceName(),
                                          String.valueOf(e.getStatusCode()),e.getLocalizedMessage()   })
                                      );
                                      success[i] = false;
                                      continue;
                            }
                  }
        } else {
                  // Busy state is cleared on both return paths. Callers tell an inconsistent
                  // policy (null) apart from per-item results (an array).
                  activeView.showBusy(false);
                  return null;
        }
        activeView.showBusy(false);
        return success;
    }
    
    /**
     * processPasteInstanceGroupNodes .
     * Pastes the given Oracle instance groups into the parent collection, asking before
     * replacing a group of the same name.
     *
     * @param parentNode an <code>OracleInstanceGroupCollection</code> value
     * @param nodesInfo an <code>OracleInstanceGroupsInfo[]</code> value
     * @param activeView a <code>BackupPoliciesView</code> value
     * @return a <code>boolean[]</code> value, or null if the policy is inconsistent
     */
    @Override
    public boolean [] processPasteInstanceGroupNodes(OracleInstanceGroupCollection parentNode,
                                                     OracleInstanceGroupsInfo[] nodesInfo, BackupPoliciesView activeView) {

        boolean [] success = new boolean[nodesInfo.length];
        activeView.showBusy(true);
        DefaultPolicyResources policyResources = (DefaultPolicyResources)parentNode.getPolicyResources();
        vrts.nbu.admin.icache.policy.dto.PolicyInfo policyInfo =
                  ((ClassNodeInfoModel)parentNode.getClassNode().getModel()).
                  getInfo();

        // an inconsistent policy yields null
        if(isPolicyConsistent(activeView, parentNode)) {

                  IPolicyDelegate policyDelegate = PortalControl.
                                    getServerPortal(policyResources.getSubject(), 
                                                    policyResources.getServerName()).getPolicyDelegate();

                  for(int i = 0; i < nodesInfo.length; i++) {

                            // an existing group of the same name is replaced only if the user agrees
                            if(parentNode.findChildrenWithName(nodesInfo[i].getGroupName()).hasMoreElements()){
                              if (AttentionDialog.showYesNoDialogEX(activeView.getParentWindow(),
                                format(PASTE_OPTIONS_DIALOG_REPLACE_MESSAGE, new String[]
                                                    {nodesInfo[i].getGroupName(), INSTANCE_GROUP_LOWERCASE_STRING}),
                                         format(PASTE_OPTIONS_DIALOG_TITLE, nodesInfo[i].getGroupName()),
                                         1, 0)) {


                                 try {
                                           // As with instances, the old group is removed on the
                                           // server and then from the cache before the pasted
                                           // group is created.
                                           policyDelegate.deleteInstanceGroups(policyInfo, new OracleInstanceGroupsInfo[] {nodesInfo[i]});
                                                             PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
                                           portalFriend.removeInstanceGroupsFromCache(policyInfo, new OracleInstanceGroupsInfo[]{nodesInfo[i]});
                                 }catch(PortalException e){

                                   activeView.getMessageLogger().logMessage(
                                     0,
                                     format(PASTE_ERROR, new String[]{
                                              INSTANCE_GROUP_LOWERCASE_STRING, nodesInfo[i].getGroupName(), String.valueOf(e.getStatusCode()),
                                              e.getLocalizedMessage()   })
                                   );
                                   success[i] = false;
                                   // A failed delete skips the create, leaving the existing group
                                   // in place and its flag false.
                                   continue;
                                 }
                              } else {
                                        continue;
                              }
                            }

                            try{
                                          // One create call per group, and the cache is updated
                                          // only after the call succeeds.
                                          policyDelegate.createInstanceGroups(
                                            policyInfo, new OracleInstanceGroupsInfo[]{nodesInfo[i]}
                                          );

                                          PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();

                                          portalFriend.addInstanceGroupsToCache(
                                            policyInfo, new OracleInstanceGroupsInfo[]{nodesInfo[i]}
                                          );

                                          success[i] = true;
                            }
                            catch(PortalException e) {

                                      activeView.getMessageLogger().logMessage(
                                        0,
                                        format(PASTE_ERROR, new String[]{
                                          INSTANCE_GROUP_LOWERCASE_STRING, nodesInfo[i].getGroupName(), String.valueOf(e.getStatusCode()),
                                          e.getLocalizedMessage()   })
                                      );
                                      // No continue is needed here, since this is the last
                                      // statement of the loop body.
                                      success[i] = false;
                            }
                  }
        } else {
                  // An inconsistent policy returns null after clearing the busy state, with no
                  // server calls made.
                  activeView.showBusy(false);
                  return null;
        }

        activeView.showBusy(false);
        return success;
    }
    
    /**
     * processPasteInstanceGroupNodes .
     * Pastes the given SQL instance groups into the parent collection, asking before
     * replacing a group of the same name.
     *
     * @param parentNode a <code>SqlInstanceGroupCollection</code> value
     * @param nodesInfo a <code>SqlInstgrpInfo[]</code> value
     * @param activeView a <code>BackupPoliciesView</code> value
     * @return a <code>boolean[]</code> value, or null if the policy is inconsistent
     */
    @Override
    public boolean [] processPasteInstanceGroupNodes(SqlInstanceGroupCollection parentNode,
    				SqlInstgrpInfo[] nodesInfo, BackupPoliciesView activeView) {
    	
    	boolean [] success = new boolean[nodesInfo.length];
    	activeView.showBusy(true);
    	DefaultPolicyResources policyResources = (DefaultPolicyResources)parentNode.getPolicyResources();
    	vrts.nbu.admin.icache.policy.dto.PolicyInfo policyInfo =
    		((ClassNodeInfoModel)parentNode.getClassNode().getModel()).
    		getInfo();
    	
    	// an inconsistent policy yields null
    	if(isPolicyConsistent(activeView, parentNode)) {
    		
    		IPolicyDelegate policyDelegate = PortalControl.
    		getServerPortal(policyResources.getSubject(), 
    				policyResources.getServerName()).getPolicyDelegate();
    		
    		for(int i = 0; i < nodesInfo.length; i++) {
    			
    			// an existing group of the same name is replaced only if the user agrees
    			if(parentNode.findChildrenWithName(nodesInfo[i].getGroupName()).hasMoreElements()){
    				if (AttentionDialog.showYesNoDialogEX(activeView.getParentWindow(),
    						format(PASTE_OPTIONS_DIALOG_REPLACE_MESSAGE, new String[]
                        	                     {nodesInfo[i].getGroupName(), INSTANCE_GROUP_LOWERCASE_STRING}),
                        					format(PASTE_OPTIONS_DIALOG_TITLE, nodesInfo[i].getGroupName()),
                        					1, 0)) {
                    			
                    			
                    			try {
                    				// The existing SQL group is deleted on the server and removed
                    				// from the cache before the pasted one is created.
                    				policyDelegate.deleteInstanceGroups(policyInfo, new SqlInstgrpInfo[] {nodesInfo[i]});
                    				PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
                    				portalFriend.removeInstanceGroupsFromCache(policyInfo, new SqlInstgrpInfo[]{nodesInfo[i]});
                    			}catch(PortalException e){
                    				
                    				activeView.getMessageLogger().logMessage(
                    						0,
                						format(PASTE_ERROR, new String[]{
                            						INSTANCE_GROUP_LOWERCASE_STRING, nodesInfo[i].getGroupName(), String.valueOf(e.getStatusCode()),
                            						e.getLocalizedMessage()   })
                    				);
                    				success[i] = false;
                    				// If the delete fails, the create is skipped for this group
                    				// only, and its flag stays false.
                    				continue;
                    			}
    				} else {
    					continue;
    				}
    			}

    			try{
    				// Each SQL group is created in its own call. The cache changes only once the
    				// server call has returned.
    				policyDelegate.createInstanceGroups(
                			policyInfo, new SqlInstgrpInfo[]{nodesInfo[i]}
    				);
    				
    				PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
    				
    				portalFriend.addInstanceGroupsToCache(
                			policyInfo, new SqlInstgrpInfo[]{nodesInfo[i]}
    				);
    				
                	success[i] = true;
    			}
    			catch(PortalException e) {
    				
    				activeView.getMessageLogger().logMessage(
    						0,
                            format(PASTE_ERROR, new String[]{
                            INSTANCE_GROUP_LOWERCASE_STRING, nodesInfo[i].getGroupName(), String.valueOf(e.getStatusCode()),
                            e.getLocalizedMessage()   })
                            );
    				success[i] = false;
    			}
    		}
    	} else {
    		// Null marks an inconsistent policy, and no server calls have been made.
    		activeView.showBusy(false);
    		return null;
    	}
    	
    	activeView.showBusy(false);
    	return success;
    }    
    
    /**
     * deleteNode .
     * Deletes the selected Oracle instance group nodes after confirmation,
     * one server call per policy.
     *
     * @param nodes an <code>OracleInstanceGroupNode[]</code> value
     * @param activeView a <code>BackupPoliciesView</code> value
     */
    @Override
    public void deleteNode(OracleInstanceGroupNode[] nodes, BackupPoliciesView activeView) {

        // Nothing is touched, not even the cursor, unless the user confirms the delete.
        if (deleteConfirmed(nodes, activeView)) {

            Window parentWindow = activeView.getParentWindow();

            Cursor saveCursor = parentWindow.getCursor();

            parentWindow.setCursor(WAIT_CURSOR);

            // Create multiple calls if Policy names are different.
            Hashtable<String, ArrayList<OracleInstanceGroupNode>> instanceHashTable = new Hashtable<String, ArrayList<OracleInstanceGroupNode>>();

            // Classify the nodes per class name
            for (int i = 0; i < nodes.length; i++) {

                // Nodes are bucketed by policy name, one delete call per policy. For example,
                // groups from A, A, B give two calls: A with two groups and B with one.
                String className = nodes[i].getClassName();

                ArrayList<OracleInstanceGroupNode> instanceList;

                if (instanceHashTable.containsKey(className)) {
                    instanceList = (ArrayList<OracleInstanceGroupNode>) instanceHashTable.get(className);
                } else {
                    instanceList = new ArrayList<OracleInstanceGroupNode>();
                }

                instanceList.add((OracleInstanceGroupNode) nodes[i]);

                // Storing an existing list again leaves it unchanged; only a new list adds a key.
                instanceHashTable.put(className, instanceList);
            }

            OracleInstanceGroupsInfo tGroups[] = null;

            // The first node's resources are used for every policy, so all selected groups are
            // taken to share one policy model, subject and server.
            DefaultPolicyResources policyResources = 
                      (DefaultPolicyResources) nodes[0].getPolicyResources();

            // Policies are visited in Hashtable key order, which is unspecified.
            Enumeration<String> classKeys = instanceHashTable.keys();

            while (classKeys.hasMoreElements()) {

                String className = classKeys.nextElement();

                ArrayList<OracleInstanceGroupNode> grpNodeList = (ArrayList<OracleInstanceGroupNode>) instanceHashTable.get(className);

                // tGroups and deleteGroupList hold the same group infos for this policy only. The
                // array feeds the server and cache calls, and the list feeds the deferred delete
                // list.
                tGroups = new OracleInstanceGroupsInfo[grpNodeList.size()];

                List<OracleInstanceGroupsInfo> deleteGroupList = new ArrayList<OracleInstanceGroupsInfo>();

                for (int i = 0; i < grpNodeList.size(); i++) {
                    tGroups[i] = 
                              (OracleInstanceGroupsInfo) ((OracleInstanceGroupNodeInfoModel) grpNodeList.
                                        get(i).getModel()).getInfo();
                    deleteGroupList.add(tGroups[i]);
                }

                PolicyInfo policy = ((ClassNodeInfoModel) ((policyResources.getPolicyModel()).getRootNode()).findClass(className).getModel()).getInfo();

                if (activeView instanceof EditClassDialog) {

                    // Inside the policy edit dialog no server call is made. The groups are only
                    // queued in the helper's delete list under this policy name and removed from
                    // the cached policy.
                    BackupPolicyManagerHelper.INSTANCE.addOracleInstanceGroupToDeleteList(className, deleteGroupList);
                    getPolicyFriend(policyResources).removeInstanceGroupsFromCache(policy, tGroups);
                } else {

                    boolean success = false;
                    AttributesNode attributesNode = (grpNodeList.get(0)).getParent().getClassNode().getAttributes();

                    try {

                        IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), 
                                                                                       policyResources.getServerName()).getPolicyDelegate();

                        if ((policy != null) && (attributesNode != null)) {

                            // As in deleteInstances, the policy is stamped with the tree's
                            // generation before the call, so the server sees the version the user
                            // was looking at.
                            policy.getAttributes().setGeneration( attributesNode.getAttributes().getGeneration() );
                            policyDelegate.deleteInstanceGroups(policy, tGroups);
                            // successfully synchronized -- generations should now be equal
                            attributesNode.setGeneration( policy.getAttributes().getGeneration() );
                            success = true;
                        }

                    } catch (PortalException e) {
                                  
                        BackupPoliciesMessageLogger messageLogger = activeView.getMessageLogger();

                        messageLogger.logMessage(0, format(DELETE_CLIENT_FAILED_MSG, new String []{  className, 
                                                            String.valueOf(e.getStatusCode()),  e.getMessage()      }));
                    }

                    if (success) {

                        // After a successful delete, the policy info is read again from the model
                        // and the group infos are rebuilt from the nodes before the cache is
                        // updated.
                        policy = ((ClassNodeInfoModel) ((policyResources.getPolicyModel()).getRootNode()).findClass(className).getModel()).getInfo();

                        OracleInstanceGroupsInfo tGroups1[] = new OracleInstanceGroupsInfo[grpNodeList.size()];

                        for (int i = 0; i < grpNodeList.size(); i++) {
                            tGroups1[i] = 
                                      (OracleInstanceGroupsInfo) ((OracleInstanceGroupNodeInfoModel) grpNodeList.
                                                get(i).getModel()).getInfo();
                        }

                        IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), 
                                                                                       policyResources.getServerName()).getPolicyDelegate();
                        PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
                                      
                        portalFriend.removeInstanceGroupsFromCache(policy, tGroups1);
                    }
                }
            }

            // The cursor is put back only on the confirmed path, where it was changed.
            parentWindow.setCursor(saveCursor);
        }
    }    
    
    /**
     * addNewChildNode .
     * Opens a new instance group selection dialog, parented to a frame or a dialog
     * depending on the active window.
     *
     * @param parentNode an <code>OracleInstanceGroupCollection</code> value
     * @param activeView a <code>BackupPoliciesView</code> value
     */
    @Override
    public void addNewChildNode(OracleInstanceGroupCollection parentNode,
                                vrts.nbu.admin.policymgmt.util.BackupPoliciesView activeView) {

        if (Debug.doDebug(16)) {
            debugPrintln(16,
                         "addNewChildNode(OracleInstanceGroupCollection)");
        }

        Window parentWindow = activeView.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();

        parentWindow.setCursor(WAIT_CURSOR);

        // The dialog needs an owner of the matching AWT type. Any window that is not a Frame is
        // cast to Dialog.
        if (parentWindow instanceof Frame) {
            this.oracleInstGroupDlg = new OracleInstanceGroupsSelectionDialog
                ((Frame) parentWindow, 
                 BROWSE_INSTANCE_GROUP_TITLE, 
                 true, 
                 null, 
                 activeView);
        } else {
            this.oracleInstGroupDlg = new OracleInstanceGroupsSelectionDialog
                ((Dialog) parentWindow, 
                 BROWSE_INSTANCE_GROUP_TITLE, 
                 true, 
                 null, 
                 activeView);
        }
        
        // The groups already chosen in the collection are passed in as the starting selection.
        this.oracleInstGroupDlg.setSelectedInstanceGroups(parentNode.getSelectedGroups());

        // The listener reads the oracleInstGroupDlg field when a button is clicked, and the field
        // is still set while the dialog is showing.
        this.oracleInstGroupDlg.addActionListener(new ButtonAdapter() {
                @Override
                public void buttonClicked(ActionEvent e) {
                    processAddOracleInstanceGroupNodeResults
                        (oracleInstGroupDlg, 
                         parentNode, 
                         e, 
                         activeView);
                }
            });

        this.oracleInstGroupDlg.refreshPanel();
        // The cursor is restored before the dialog is shown, because setVisible(true) on a modal
        // dialog blocks until the dialog closes.
        parentWindow.setCursor(saveCursor);

        this.oracleInstGroupDlg.setVisible(true);

        // For a modal dialog, setVisible returned only after the dialog closed, so it is disposed
        // and the field cleared. A modeless dialog stays referenced by the field.
        if (this.oracleInstGroupDlg.isModal()) {
            this.oracleInstGroupDlg.dispose();
            this.oracleInstGroupDlg = null;
        }
    }
    
    /**
     * addNewChildNode .
     * Adds instance groups to the collection that holds the given node.
     *
     * @param node an <code>OracleInstanceGroupNode</code> value
     * @param activeView a <code>BackupPoliciesView</code> value
     */
    @Override
    public void addNewChildNode(OracleInstanceGroupNode node, BackupPoliciesView activeView) {

        if (Debug.doDebug(16)) {
            debugPrintln(16,
                         "addNewChildNode(OracleInstanceGroupNode)");
        }
        // A group node adds to its parent collection, so adding from a group or from the
        // collection opens the same dialog.
        addNewChildNode((OracleInstanceGroupCollection) node.getParent(), activeView);
    }

    /**
	 * Enables user to preview the selected Oracle Instance Group
	 */
	@Override
	public void previewInstance(OracleInstanceGroupNode node, BackupPoliciesView activeView) {
		if (Debug.doDebug(16))
			debugPrintln(16, "previewInstance(OracleInstanceGroupNode)");

		// The current cursor is saved so it can be restored once the dialog has closed.
		Window parentWindow = activeView.getParentWindow();
		Cursor saveCursor = parentWindow.getCursor();
		parentWindow.setCursor(WAIT_CURSOR);

		OracleInstanceGroupsInfo grpInfo = ((OracleInstanceGroupNodeInfoModel) node.getModel())
				.getInfo();
		// A parent window that is not a Frame is cast to Dialog, so any other Window subclass
		// would throw ClassCastException.
		if (parentWindow instanceof Frame)
			oraclePreviewDialog = new OracleInstancesPreviewDialog((Frame) parentWindow,
					INSTANCES_SELECT, true, null, activeView, grpInfo);
		else
			oraclePreviewDialog = new OracleInstancesPreviewDialog((Dialog) parentWindow,
					INSTANCES_SELECT, true, null, activeView, grpInfo);

		// Any button click only hides the dialog; for a modal dialog this is what lets
		// setVisible(true) return.
		oraclePreviewDialog.addActionListener(new ButtonAdapter() {
			@Override
			public void buttonClicked(ActionEvent e) {
				oraclePreviewDialog.setVisible(false);
			}
		});
		oraclePreviewDialog.refreshPanel();
		oraclePreviewDialog.setVisible(true);
		// A modal dialog blocks in setVisible(true) until a button hides it, so once it returns
		// the dialog can be disposed and the field cleared. A non-modal dialog stays referenced in
		// the field.
		if (oraclePreviewDialog.isModal()) {
			oraclePreviewDialog.dispose();
			oraclePreviewDialog = null;
		}
		parentWindow.setCursor(saveCursor);
	}

	/**
	 * add a new oracle instance
	 */
	@Override
	public void changeNode(OracleInstanceNode node, BackupPoliciesView activeView) {
		BackupPolicyParentNode parentNode = node.getParent();
		OracleInstanceCollection oicollection = null;
		// A node whose parent is not an Oracle instance collection, or has no parent, is ignored.
		if (parentNode != null && parentNode instanceof OracleInstanceCollection) {
			oicollection = (OracleInstanceCollection) parentNode;
		}
		if (oicollection != null) {
			addNewChildNode(oicollection, activeView);
		}
	}

	/**
	 * add a new oracle instance group
	 */
	@Override
	public void changeNode(OracleInstanceGroupNode node, BackupPoliciesView activeView) {

		BackupPolicyParentNode parentNode = node.getParent();
		OracleInstanceGroupCollection oigcollection = null;
		if (parentNode != null && parentNode instanceof OracleInstanceGroupCollection) {
			oigcollection = (OracleInstanceGroupCollection) parentNode;
		}
		if (oigcollection != null) {
			addNewChildNode(oigcollection, activeView);
		}

	}

	/**
	 * Enables user to add a new child node for Sql Instances
	 */
	@Override
	public void addNewChildNode(final SqlInstanceCollection parentNode,
			final BackupPoliciesView activeView) {

		if (Debug.doDebug(16))
			debugPrintln(16, "addNewChildNode(SqlInstanceCollection)");

		Window parentWindow = activeView.getParentWindow();
		Cursor saveCursor = parentWindow.getCursor();
		parentWindow.setCursor(WAIT_CURSOR);
		if (parentWindow instanceof Frame)
			sqlInstanceDlg = new SqlInstancesSelectionDialog((Frame) parentWindow, activeView,
					SQL_BROWSE_INSTANCE_TITLE, true, null);
		else
			sqlInstanceDlg = new SqlInstancesSelectionDialog((Dialog) parentWindow, activeView,
					SQL_BROWSE_INSTANCE_TITLE, true, null);

		// The dialog starts with the instances already under the collection selected.
		sqlInstanceDlg.setSelectedInstances(parentNode.getSelectedInstances());
		sqlInstanceDlg.addActionListener(new ButtonAdapter() {
			@Override
			public void buttonClicked(ActionEvent e) {
				// Adding the chosen instances happens here, on the button event, not after
				// setVisible returns.
				SqlPolicyHelper.INSTANCE.processAddInstanceNodeResults(sqlInstanceDlg, parentNode,
						e, activeView);

			}
		});
		sqlInstanceDlg.refreshPanel();
		sqlInstanceDlg.setVisible(true);
		if (sqlInstanceDlg.isModal()) {
			sqlInstanceDlg.dispose();
			sqlInstanceDlg = null;
		}
		parentWindow.setCursor(saveCursor);

	}

	/**
	 * Enables user to add a new child node for SqlAvailabilityGrps
	 */
	@Override
	public void addNewChildNode(final SqlAvailabilityGrpCollection parentNode,
			final BackupPoliciesView activeView) {

		if (Debug.doDebug(16))
			debugPrintln(16, "addNewChildNode(SqlAvaialbilityGrpCollection)");

		Window parentWindow = activeView.getParentWindow();
		Cursor saveCursor = parentWindow.getCursor();
		parentWindow.setCursor(WAIT_CURSOR);
		if (parentWindow instanceof Frame)
			sqlAvailabilityGrpDlg = new SqlAvailabilityGrpSelectionDialog((Frame) parentWindow,
					activeView, SQL_BROWSE_AVAILABILITYGRP_TITLE, true, null);
		else
			sqlAvailabilityGrpDlg = new SqlAvailabilityGrpSelectionDialog((Dialog) parentWindow,
					activeView, SQL_BROWSE_AVAILABILITYGRP_TITLE, true, null);

		// The dialog starts with the availability groups already under the collection selected.
		sqlAvailabilityGrpDlg.setSelectedAvailabilityGrps(parentNode.getSelectedAvailabilityGrps());
		sqlAvailabilityGrpDlg.addActionListener(new ButtonAdapter() {
			@Override
			public void buttonClicked(ActionEvent e) {
				SqlPolicyHelper.INSTANCE.processAddAvailabilityGrpNodeResults(sqlAvailabilityGrpDlg,
						parentNode, e, activeView);

			}
		});
		sqlAvailabilityGrpDlg.refreshPanel();
		sqlAvailabilityGrpDlg.setVisible(true);
		if (sqlAvailabilityGrpDlg.isModal()) {
			sqlAvailabilityGrpDlg.dispose();
			sqlAvailabilityGrpDlg = null;
		}
		parentWindow.setCursor(saveCursor);

	}


	/**
	 * Enables user to add to an existing list of Sql Availability Grps
	 */
	@Override
	public void addNewChildNode(SqlAvailabilityGrpNode node,
			BackupPoliciesView activeView) {
		// This assumes the node's parent is a SqlAvailabilityGrpCollection; any other parent
		// throws ClassCastException.
		SqlAvailabilityGrpCollection sic = (SqlAvailabilityGrpCollection) node.getParent();
		addNewChildNode(sic, activeView);

	}


	/**
	 * Enables user to add to an existing list of Sql Instances
	 */
	@Override
	public void addNewChildNode(SqlInstanceNode node,
			BackupPoliciesView activeView) {
		// This assumes the node's parent is a SqlInstanceCollection; any other parent throws
		// ClassCastException.
		SqlInstanceCollection sic = (SqlInstanceCollection) node.getParent();
		addNewChildNode(sic, activeView);

	}

    /**
	 * Deletes the instances from the node
	 */
	@Override
	public void deleteNode(SqlInstanceNode nodes[], BackupPoliciesView activeView) {
		// A null or empty array does nothing, and nothing changes unless the user confirms the
		// delete.
		if (nodes != null && nodes.length > 0 && deleteConfirmed(nodes, activeView)) {
			/* In the edit dialog the delete is deferred: the instances are
			 * stored in a delete list and only removed from the cache here
			 */
			if (activeView instanceof EditClassDialog) {
				// The policy resources and class of nodes[0] are used for the whole array, so all
				// nodes are assumed to belong to one policy.
				DefaultPolicyResources policyResources =
						(DefaultPolicyResources) nodes[0].getPolicyResources();
				PolicyInfo policy =
						((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode()
								.findClass(nodes[0].getClassName()).getModel()).getInfo();
				SqlInstanceInfo[] instanceArray = new SqlInstanceInfo[nodes.length];
				int index = 0;
				for (SqlInstanceNode instanceNode : nodes) {
					SqlInstanceInfo instanceInfo = instanceNode.getModel().getInfo();
					instanceArray[index] = instanceInfo;
					index++;
				}
				BackupPolicyManagerHelper.INSTANCE.addSqlInstanceToDeleteList(policy
						.getPolicyName(), Arrays.asList(instanceArray));
				// The instances leave the cache at once, even though the server-side delete is
				// deferred.
				getPolicyFriend(policyResources).removeInstanceFromCache(policy, instanceArray);
			} else {
				deleteInstances(nodes, activeView);
			}
		}
	}

	private void deleteAvailabilityGrps(SqlAvailabilityGrpNode nodes[],
			BackupPoliciesView activeView) {
		Window parentWindow = activeView.getParentWindow();
		Cursor saveCursor = parentWindow.getCursor();
		parentWindow.setCursor(WAIT_CURSOR);

		// group the availability groups by policy name
		Hashtable<String, ArrayList<SqlAvailabilityGrpNode>> agHashTable =
				new Hashtable<String, ArrayList<SqlAvailabilityGrpNode>>();
		ArrayList<SqlAvailabilityGrpNode> agList;

		// Nodes with a null class name are dropped. Each remaining node goes into the list for its
		// policy, e.g. nodes of policies A, B, A give A -> [n0, n2] and B -> [n1].
		for (int i = 0; i < nodes.length; i++) {
			String className = nodes[i].getClassName();
			if (className != null) {
				if (agHashTable.containsKey(className)) {
					agList = agHashTable.get(className);
				} else {
					agList = new ArrayList<SqlAvailabilityGrpNode>();
				}
				agList.add(nodes[i]);
				agHashTable.put(className, agList);
			}
		}

		SqlAvailabilityGroupInfo[] agInfo = null;
		// nodes[0] supplies the server and subject for every policy in the table, so an empty
		// array would throw here.
		DefaultPolicyResources policyResources = (DefaultPolicyResources) nodes[0]
				.getPolicyResources();

		// Hashtable enumeration order is unspecified, so policies are processed in no fixed order.
		for (Enumeration<String> classKeys = agHashTable.keys(); classKeys.hasMoreElements();) {
			String className = classKeys.nextElement();
			boolean success = true;
			agList = agHashTable.get(className);

			agInfo = new SqlAvailabilityGroupInfo[agList.size()];
			for (int i = 0; i < agList.size(); i++) {
				agInfo[i] =
						((SqlAvailabilityGrpNodeInfoModel) agList.get(i).getModel()).getInfo();
			}

			PolicyInfo policy =
					((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode().findClass(
							className).getModel()).getInfo();
			// The first node's class node supplies the generation for the whole group. This relies
			// on every node in the list sharing that class.
			AttributesNode attributesNode =
					agList.get(0).getParent().getClassNode().getAttributes();

			try {
				IPolicyDelegate policyDelegate =
						PortalControl.getServerPortal(policyResources.getSubject(),
								policyResources.getServerName()).getPolicyDelegate();
				// If the policy or attributes node is null, the server call is skipped but success
				// stays true, so the cache removal below still runs.
				if (policy != null && attributesNode != null) {
					// The policy is sent with the generation held by the tree's attributes node.
					// The value left in the policy afterwards is copied back so later edits of
					// this policy start from it.
					policy.getAttributes().setGeneration(
							attributesNode.getAttributes().getGeneration());
					policyDelegate.deleteAvailabilityGroups(policy, agInfo);
					// sync generation number after deleting availability groups
					attributesNode.setGeneration(policy.getAttributes().getGeneration());
				}
			} catch (PortalException e) {
				// The failure is logged with the policy name, status code and message, and the
				// cache removal below is skipped.
				success = false;
				BackupPoliciesMessageLogger messageLogger = activeView.getMessageLogger();
				messageLogger.logMessage(0, format(
						DELETE_CLIENT_FAILED_MSG, new String[] { className,
								String.valueOf(e.getStatusCode()), e.getMessage() }));
			}

			if (success) {
				// The policy is looked up again from the model before its cache entry is changed.
				policy =
						((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode().findClass(
								className).getModel()).getInfo();
				SqlAvailabilityGroupInfo[] ag = new SqlAvailabilityGroupInfo[agList.size()];
				for (int i = 0; i < agList.size(); i++) {
					ag[i] =
							((SqlAvailabilityGrpNodeInfoModel) agList.get(i).getModel()).getInfo();
				}

				IPolicyDelegate policyDelegate =
						PortalControl.getServerPortal(policyResources.getSubject(),
								policyResources.getServerName()).getPolicyDelegate();
				PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
				portalFriend.removeAvailabilityGrpFromCache(policy, ag);
			}
		}

		parentWindow.setCursor(saveCursor);
	}

	private void deleteInstances(SqlInstanceNode nodes[], BackupPoliciesView activeView) {
		Window parentWindow = activeView.getParentWindow();
		Cursor saveCursor = parentWindow.getCursor();
		parentWindow.setCursor(WAIT_CURSOR);

		// group the instances by policy name
		Hashtable<String, ArrayList<SqlInstanceNode>> instanceHashTable =
				new Hashtable<String, ArrayList<SqlInstanceNode>>();
		ArrayList<SqlInstanceNode> instanceList;

		for (int i = 0; i < nodes.length; i++) {
			String className = nodes[i].getClassName();
			if (className != null) {
				if (instanceHashTable.containsKey(className)) {
					instanceList = instanceHashTable.get(className);
				} else {
					instanceList = new ArrayList<SqlInstanceNode>();
				}
				instanceList.add(nodes[i]);
				instanceHashTable.put(className, instanceList);
			}
		}

		SqlInstanceInfo[] instanceInfo = null;

		// nodes[0] supplies the server and subject for every policy in the table, so an empty
		// array would throw here.
		DefaultPolicyResources policyResources = (DefaultPolicyResources) nodes[0]
				.getPolicyResources();

		for (Enumeration<String> classKeys = instanceHashTable.keys(); classKeys.hasMoreElements();) {
			String className = classKeys.nextElement();
			boolean success = true;
			instanceList = instanceHashTable.get(className);

			instanceInfo = new SqlInstanceInfo[instanceList.size()];
			for (int i = 0; i < instanceList.size(); i++) {
				instanceInfo[i] = ((SqlInstanceNodeInfoModel) instanceList.get(i).getModel())
						.getInfo();
			}

			PolicyInfo policy =
					((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode().findClass(
							className).getModel()).getInfo();
			// The first node's class node supplies the generation for the whole group. This relies
			// on every node in the list sharing that class.
			AttributesNode attributesNode =
					instanceList.get(0).getParent().getClassNode().getAttributes();

			try {
				IPolicyDelegate policyDelegate =
						PortalControl.getServerPortal(policyResources.getSubject(),
								policyResources.getServerName()).getPolicyDelegate();
				// If the policy or attributes node is null, the server call is skipped but success
				// stays true, so the cache removal below still runs.
				if (policy != null && attributesNode != null) {
					// The policy is sent with the generation held by the tree's attributes node.
					// The value left in the policy afterwards is copied back so later edits of
					// this policy start from it.
					policy.getAttributes().setGeneration(
							attributesNode.getAttributes().getGeneration());
					policyDelegate.deleteInstance(policy, instanceInfo);
					// sync generation number after deleting instances
					attributesNode.setGeneration(policy.getAttributes().getGeneration());
				}
			} catch (PortalException e) {
				// The failure is logged with the policy name, status code and message, and the
				// cache removal below is skipped.
				success = false;
				BackupPoliciesMessageLogger messageLogger = activeView.getMessageLogger();
				messageLogger.logMessage(0, format(
						DELETE_CLIENT_FAILED_MSG, new String[] { className,
								String.valueOf(e.getStatusCode()), e.getMessage() }));
			}

			if (success) {
				policy =
						((ClassNodeInfoModel) policyResources.getPolicyModel().getRootNode().findClass(
								className).getModel()).getInfo();
				SqlInstanceInfo[] instances = new SqlInstanceInfo[instanceList.size()];
				for (int i = 0; i < instanceList.size(); i++) {
					instances[i] =
							((SqlInstanceNodeInfoModel) instanceList.get(i).getModel()).getInfo();
				}

				IPolicyDelegate policyDelegate =
						PortalControl.getServerPortal(policyResources.getSubject(),
								policyResources.getServerName()).getPolicyDelegate();
				PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
				portalFriend.removeInstanceFromCache(policy, instances);
			}
		}

		parentWindow.setCursor(saveCursor);
	}

	@Override
	public void refreshNode(SqlInstanceCollection node, BackupPoliciesView activeView) {

		// no refresh for sqlinstance nodes
	}

	@Override
	public void refreshNode(SqlAvailabilityGrpCollection node, BackupPoliciesView activeView) {

		// no refresh for SqlAvailabilityGrp nodes
	}

	@Override
	public boolean[] processPasteInstanceNodes(SqlInstanceCollection parentNode,
			SqlInstanceInfo[] nodesInfo, BackupPoliciesView activeView) {

		// There is one flag per pasted instance, at the same index. Entries the loop skips stay
		// false.
		boolean[] success = new boolean[nodesInfo.length];
		activeView.showBusy(true);

		DefaultPolicyResources policyResources =
				(DefaultPolicyResources) parentNode.getPolicyResources();
		PolicyInfo policyInfo =
				((ClassNodeInfoModel) parentNode.getClassNode().getModel()).getInfo();

		// When the policy is not consistent this returns null rather than an array, so callers
		// must handle null.
		if (!isPolicyConsistent(activeView, parentNode)) {
			activeView.showBusy(false);
			return null;
		}

		IPolicyDelegate policyDelegate =
				PortalControl.getServerPortal(policyResources.getSubject(),
						policyResources.getServerName()).getPolicyDelegate();

		for (int i = 0; i < nodesInfo.length; i++) {

			// A name clash is detected by node string. The user chooses whether to replace the
			// existing instance or skip this one.
			if (parentNode.findChildrenWithName(nodesInfo[i].getNodeString()).hasMoreElements()) {
				//conflict has occurred
				if (AttentionDialog.showYesNoDialogEX(activeView.getParentWindow(), format(
						PASTE_OPTIONS_DIALOG_REPLACE_MESSAGE, new String[] {
								nodesInfo[i].getNodeString(), INSTANCE_LOWERCASE_STRING }),
						format(PASTE_OPTIONS_DIALOG_TITLE, nodesInfo[i].getNodeString()),
						1, 0)) {
					try {

						// A replace is a delete followed by the create below. If the delete fails,
						// the create is not attempted.
						policyDelegate.deleteInstance(policyInfo,
								new SqlInstanceInfo[] { nodesInfo[i] });
						policyDelegate.getPolicyPortalFriend().removeInstanceFromCache(policyInfo,
								new SqlInstanceInfo[] { nodesInfo[i] });

					} catch (PortalException e) {

						String[] args =
								{ INSTANCE_LOWERCASE_STRING, nodesInfo[i].getNodeString(),
										String.valueOf(e.getStatusCode()), e.getLocalizedMessage() };
						activeView.getMessageLogger().logMessage(
								0, format(PASTE_ERROR, args));
						success[i] = false;
						continue;
					}
				} else {

					// A declined replace leaves this entry false and moves to the next instance.
					continue;
				}
			}

			try {
				// Each instance is created in its own call, so one failure does not stop the rest.
				// The cache is updated only after the server accepts it.
				policyDelegate.createInstances(policyInfo, new SqlInstanceInfo[] { nodesInfo[i] });
				policyDelegate.getPolicyPortalFriend().addInstancesToCache(policyInfo,
						new SqlInstanceInfo[] { nodesInfo[i] });
				success[i] = true;

			} catch (PortalException e) {

				String args[] = { INSTANCE_LOWERCASE_STRING, nodesInfo[i].getNodeString(),
						String.valueOf(e.getStatusCode()), e.getLocalizedMessage() };

				activeView.getMessageLogger().logMessage(0,
						format(PASTE_ERROR, args));
				success[i] = false;
			}
		}/* end for  i=0   nodesInfo.length */

		activeView.showBusy(false);
		return success;
	}

	@Override
	public boolean[] processPasteAvailabilityGroupsNodes(SqlAvailabilityGrpCollection parentNode,
			SqlAvailabilityGroupInfo[] nodesInfo, BackupPoliciesView activeView) {

		boolean[] success = new boolean[nodesInfo.length];

		return success;
	}

    /**
     * Process request to delete one or more policy export options instance groups nodes.
     * The user is first prompted to confirm the operation. 
     * @param nodes Array of policy export options instance group nodes to delete.
     * @param dialog Dialog (view) used to prompt the user with a progress message.
     */
    @Override
    public void deleteNode(final SqlInstanceGroupNode[] nodes,
            final BackupPoliciesView dialog) {
        if (nodes == null || nodes.length <= 0) {
            return;
        }

        // Inside the policy edit dialog nothing is sent to the server here. The groups are queued
        // in the manager helper and only dropped from the cached policy. From any other view,
        // deleteInstanceGroups deletes them on the server at once.
        if (deleteConfirmed(nodes, dialog)) {
            if (dialog instanceof EditClassDialog) {
                // The policy context and class of the first node are used for every node in the
                // array, so all nodes passed from an edit dialog must belong to the same policy.
                DefaultPolicyResources policyContext = (DefaultPolicyResources) nodes[0].getPolicyResources();
                ClassNodeInfoModel classInfoModel = (ClassNodeInfoModel) policyContext.getPolicyModel().getRootNode().findClass(nodes[0].getClassName()).getModel();
                PolicyInfo policy = classInfoModel.getInfo();
                SqlInstgrpInfo[] sqlInstanceGrpArray = new SqlInstgrpInfo[nodes.length];
                int index = 0;
                for (SqlInstanceGroupNode sqlInstanceGrp : nodes) {
                    SqlInstgrpInfo sqlInstanceGroupInfo = sqlInstanceGrp.getModel().getInfo();
                    sqlInstanceGrpArray[index] = sqlInstanceGroupInfo;
                    index++;
                }

                // Queue the instance groups for deletion in the manager helper.
                BackupPolicyManagerHelper.INSTANCE.addSqlInstanceGroupToDeleteList(policy.getPolicyName(), Arrays.asList(sqlInstanceGrpArray));
                PolicyPortalFriend policyFriend = getPolicyFriend(policyContext);
                policyFriend.removeInstanceGroupsFromCache(policy, sqlInstanceGrpArray);
            } else {
                deleteInstanceGroups(nodes, dialog);
            }
        }
    }

    /**
     * Deletes instance groups on the server with one call per policy (class), then removes them
     * from the cached policy. A failure for one class is logged and does not stop the other
     * classes. Nodes with a null class name are skipped entirely.
     */
    private void deleteInstanceGroups(final SqlInstanceGroupNode[] nodes,
            final BackupPoliciesView dialog) {
        // Get the parent window.
        Window parentWindow = dialog.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);
        // Hashtable with the key as className and its instance groups as value.
        Hashtable<String, ArrayList<SqlInstanceGroupNode>> instanceGroupHT
                = new Hashtable<String, ArrayList<SqlInstanceGroupNode>>();
        // Groups the nodes by class name. For example, nodes of classes A, B, A become {A: [n0,
        // n2], B: [n1]}, which gives two server calls. Hashtable keys come back in no fixed order,
        // so classes are not processed in input order.
        for (int i = 0; i < nodes.length; i++) {
            String className = nodes[i].getClassName();
            if (className != null) {
                ArrayList<SqlInstanceGroupNode> instanceGroupList;
                if (instanceGroupHT.containsKey(className)) {
                    instanceGroupList = instanceGroupHT.get(className);
                } else {
                    instanceGroupList = new ArrayList<SqlInstanceGroupNode>();
                }
                instanceGroupList.add(nodes[i]);
                instanceGroupHT.put(className, instanceGroupList);
            }

        }
        boolean success = true;
        SqlInstgrpInfo[] groupInfo = null;
        DefaultPolicyResources policyContext
                = (DefaultPolicyResources) nodes[0].getPolicyResources();
        Enumeration<String> classKeys = instanceGroupHT.keys();
        while (classKeys.hasMoreElements()) {
            // Reset for each class so that a failure in an earlier class does not block the cache
            // update of a later one.
            success = true;
            String className = (String) classKeys.nextElement();
            ArrayList<SqlInstanceGroupNode> grpNodeList = instanceGroupHT.get(className);
            groupInfo = new SqlInstgrpInfo[grpNodeList.size()];
            for (int i = 0; i < grpNodeList.size(); i++) {
                groupInfo[i] = ((SqlInstanceGroupNodeInfoModel) grpNodeList.get(i).getModel()).getInfo();
            }
            ClassNodeInfoModel classInfoModel = (ClassNodeInfoModel) policyContext.getPolicyModel().getRootNode().findClass(className).getModel();
            PolicyInfo policy = classInfoModel.getInfo();
            // The attributes node comes from the first node's class and holds the generation that
            // this class's delete is checked against.
            AttributesNode attributesNode = grpNodeList.get(0).getParent().getClassNode().getAttributes();
            try {
                IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyContext.getSubject(), policyContext.getServerName()).getPolicyDelegate();
                // The delete is sent with the generation the view last saw. The generation the
                // call leaves in the policy is then copied back, so the next change to this class
                // starts from the current value.
                if (policy != null && attributesNode != null) {
                    policy.getAttributes().setGeneration(attributesNode.getAttributes().getGeneration());
                    policyDelegate.deleteInstanceGroups(policy, groupInfo);
                    attributesNode.setGeneration(policy.getAttributes().getGeneration());
                }
            } catch (PortalException e) {
                success = false;
                // Display the error in the log. 
                BackupPoliciesMessageLogger messageLogger = dialog.getMessageLogger();
                // The log entry carries the class name, the server status code and the exception
                // message, in that order, as arguments to the message format.
                messageLogger.logMessage(0, format(DELETE_CLIENT_FAILED_MSG,
                        new String[]{className, String.valueOf(e.getStatusCode()), e.getMessage()}));
            }
            // delete nodes from cache 
            if (success) {
                // The class model is looked up again after the server call instead of reusing the
                // earlier reference.
                classInfoModel = (ClassNodeInfoModel) policyContext.getPolicyModel().getRootNode().findClass(className).getModel();
                policy = classInfoModel.getInfo();
                // delete the instance groups from the cache 
                SqlInstgrpInfo tGroups[] = new SqlInstgrpInfo[grpNodeList.size()];
                for (int i = 0; i < grpNodeList.size(); i++) {
                    tGroups[i] = ((SqlInstanceGroupNodeInfoModel) grpNodeList.get(i).getModel()).getInfo();
                }
                IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyContext.getSubject(),
                policyContext.getServerName()).getPolicyDelegate();
                PolicyPortalFriend innerPortalFriend = (PolicyPortalFriend) policyDelegate.getPolicyPortalFriend();
                innerPortalFriend.removeInstanceGroupsFromCache(policy, tGroups);
            }

        }

        // Restore the original cursor.
        parentWindow.setCursor(saveCursor);
    }

    /**
     * Add a new child node to the specified parent collection of instance groups.<br>
     * @param parentNode SqlInstanceGroupCollection parent node. New instance group nodes
     * may be added as children to this parent node.
     * @param dialog Dialog (view) controlling the dialog(s) that support the add operation.
     */
    @Override
    public void addNewChildNode(final SqlInstanceGroupCollection parentNode,
            final BackupPoliciesView dialog) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "addNewChildNode(SqlInstanceGroupCollection)"); //NOPMD
        }
        Window parentWindow = dialog.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);

        // The owner must be a Frame or a Dialog. Any other Window type fails the cast in the else
        // branch.
        if (parentWindow instanceof java.awt.Frame) {
            sqlInstGroupDlg = new SqlInstanceGroupsSelectionDialog((java.awt.Frame) parentWindow,
                    LocalizedString.BROWSE_INSTANCE_GROUP_TITLE,
                    true,
                    null,
                    dialog);
        } else {
            sqlInstGroupDlg = new SqlInstanceGroupsSelectionDialog((java.awt.Dialog) parentWindow,
                    LocalizedString.BROWSE_INSTANCE_GROUP_TITLE,
                    true,
                    null,
                    dialog);
        }
        // Pre-selects the groups already in the collection so the dialog opens showing the current
        // selection.
        sqlInstGroupDlg.setSelectedInstanceGroups(parentNode.getSelectedGroups());

        // The chosen groups are applied to the collection only when a dialog button fires, through
        // SqlPolicyHelper.
        sqlInstGroupDlg.addActionListener(
                new ButtonAdapter() {
                    /**
                     * Process user's selections in the dialog.
                     * @param event Event object.
                     */
                    @Override
                    public void buttonClicked(java.awt.event.ActionEvent event) {
                        // Add selected Instances to the instgroup node.
                        SqlPolicyHelper.INSTANCE.processAddInstanceGroupNodeResults(sqlInstGroupDlg,
                                parentNode,
                                event,
                                dialog);
                    }
                });
        sqlInstGroupDlg.refreshPanel();
        // Restore the original cursor.
        parentWindow.setCursor(saveCursor);
        sqlInstGroupDlg.setVisible(true);
        // For a modal dialog, setVisible has returned only after it closed, so it can be disposed
        // and the field cleared. A non-modal dialog stays referenced by the field until it is
        // closed elsewhere.
        if (sqlInstGroupDlg.isModal()) {
            sqlInstGroupDlg.dispose();
            sqlInstGroupDlg = null;
        }
    }

    /**
     * Add new instance groups to the parent collection of the specified instance group node.<br>
     * @param node SQL Instance group node.
     * @param dialog Dialog (view) controlling the dialog(s) that support the add operation.
     */
    @Override
    public void addNewChildNode(final SqlInstanceGroupNode node,
            final BackupPoliciesView dialog) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "addNewChildNode(SqlInstanceGroupNode)"); //NOPMD
        }
        // The node's parent must be a SqlInstanceGroupCollection, or this cast throws.
        addNewChildNode((SqlInstanceGroupCollection) node.getParent(), dialog);
    }

    /**
     * Process request to delete one or more policy export options availablity group nodes.<br>
     * The user is first prompted to confirm the operation.
     * @param nodes Array of policy export options availablty group nodes to delete.
     * @param dialog Dialog (view) used to prompt the user with a progress message.
     */
    @Override
    public void deleteNode(final SqlAvailabilityGrpNode[] nodes,
            final BackupPoliciesView dialog) {
        if (nodes == null || nodes.length <= 0) {
            return;
        }

        // The same split as for instance groups applies. The edit dialog queues the deletion and
        // updates only the cache; other views go through deleteAvailabilityGrps.
        if (deleteConfirmed(nodes, dialog)) {
            if (dialog instanceof EditClassDialog) {
                // All nodes are resolved against the first node's policy context and class.
                DefaultPolicyResources policyContext = (DefaultPolicyResources) nodes[0].getPolicyResources();
                ClassNodeInfoModel classInfoModel = (ClassNodeInfoModel) policyContext.getPolicyModel().getRootNode().findClass(nodes[0].getClassName()).getModel();
                PolicyInfo policy = classInfoModel.getInfo();
                SqlAvailabilityGroupInfo[] sqlAvailabilityGrpArray = new SqlAvailabilityGroupInfo[nodes.length];
                int index = 0;
                for (SqlAvailabilityGrpNode sqlAvailabilityGrp : nodes) {
                    SqlAvailabilityGroupInfo sqlAvailabilityGroupInfo = sqlAvailabilityGrp.getModel().getInfo();
                    sqlAvailabilityGrpArray[index] = sqlAvailabilityGroupInfo;
                    index++;
                }

                // Queue the availability groups for deletion in the manager helper.
                BackupPolicyManagerHelper.INSTANCE.addSqlAvailabilityGrpToDeleteList(policy.getPolicyName(), Arrays.asList(sqlAvailabilityGrpArray));
                PolicyPortalFriend policyFriend = getPolicyFriend(policyContext);
                policyFriend.removeAvailabilityGrpFromCache(policy, sqlAvailabilityGrpArray);
            } else {
                deleteAvailabilityGrps(nodes, dialog);
            }
        }
    }

    /**
     * Process request to preview instances.<br>
     * @param node SQL Instance group node whose instances will be shown.
     * @param dialog Dialog (view) used as the parent of the preview dialog.
     */
    @Override
    public void previewInstance(final SqlInstanceGroupNode node,
            final BackupPoliciesView dialog) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "previewInstance(SqlInstanceGroupNode)"); //NOPMD
        }
        Window parentWindow = dialog.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);
        SqlInstgrpInfo grpInfo = ((SqlInstanceGroupNodeInfoModel) node.getModel()).getInfo();
        if (parentWindow instanceof java.awt.Frame) {
            sqlPreviewDialog = new SqlInstancesPreviewDialog((java.awt.Frame) parentWindow,
                    INSTANCES_SELECT,
                    true,
                    null,
                    dialog, grpInfo);
        } else {
            sqlPreviewDialog = new SqlInstancesPreviewDialog((java.awt.Dialog) parentWindow,
                    INSTANCES_SELECT,
                    true,
                    null,
                    dialog, grpInfo);
        }
        sqlPreviewDialog.addActionListener(
                new ButtonAdapter() {
                    /**
                     * Close the preview dialog.
                     * @param event Event object.
                     */
                    @Override
                    public void buttonClicked(java.awt.event.ActionEvent event) {
                        // The button only hides the dialog. Disposal happens after setVisible
                        // returns below.
                        sqlPreviewDialog.setVisible(false);
                    }
                });
        sqlPreviewDialog.refreshPanel();
        // Here the cursor is restored only after the dialog returns, so a modal preview keeps the
        // wait cursor on the parent while it is open.
        sqlPreviewDialog.setVisible(true);
        if (sqlPreviewDialog.isModal()) {
            sqlPreviewDialog.dispose();
            sqlPreviewDialog = null;
        }
        // Restore the original cursor.
        parentWindow.setCursor(saveCursor);
    }

    /**
     * Change selection for an SQL instance node. <br>
     * The instance selection of the node's parent collection is opened again.
     * @param node   SQL instance node. New children will be added to this node's
     * parent collection.
     * @param dialog Dialog (view) controlling the dialog(s) that support the
     * selection.
     */
    @Override
    public void changeNode(final SqlInstanceNode node,
            final BackupPoliciesView dialog) {
        // Get parent collection where children will be added.
        BackupPolicyParentNode node1 = ((BackupPolicyParentNode) node.getParent());
        SqlInstanceCollection oicollection = null;

        // instanceof is already false for null. If the parent is not an instance collection, the
        // request is silently ignored.
        if (node1 != null && node1 instanceof SqlInstanceCollection) {
            oicollection = (SqlInstanceCollection) node1;
        }

        if (oicollection != null) {
            addNewChildNode(oicollection, dialog);
        }
    }

    /**
     * Change selection for an Instance Group node. <br>
     * The instance group selection of the node's parent collection is opened again.
     * @param node   Instance group node. New children will be added to this node's
     * parent collection.
     * @param dialog Dialog (view) controlling the dialog(s) that support the
     * selection.
     */
    @Override
    public void changeNode(final SqlInstanceGroupNode node,
            final BackupPoliciesView dialog) {
        // Get parent collection where children will be added.
        BackupPolicyParentNode node1 = ((BackupPolicyParentNode) node.getParent());
        SqlInstanceGroupCollection oigcollection = null;
        // Any parent other than an instance group collection, including null, leaves the request
        // unhandled.
        if (node1 != null && node1 instanceof SqlInstanceGroupCollection) {
            oigcollection = (SqlInstanceGroupCollection) node1;
        }
        if (oigcollection != null) {
            addNewChildNode(oigcollection, dialog);
        }
    }

    /**
     * Change selection for a Availability Group node. <br>
     * The availability group selection of the node's parent collection is opened again.
     * @param node   Availability group node. New children will be added to this node's
     * parent collection.
     * @param dialog Dialog (view) controlling the dialog(s) that support the
     * selection.
     */
    @Override
    public void changeNode(final SqlAvailabilityGrpNode node,
            final BackupPoliciesView dialog) {
        // Get parent collection where children will be added.
        BackupPolicyParentNode node1 = ((BackupPolicyParentNode) node.getParent());
        SqlAvailabilityGrpCollection oicollection = null;

        // Any parent other than an availability group collection, including null, leaves the
        // request unhandled.
        if (node1 != null && node1 instanceof SqlAvailabilityGrpCollection) {
            oicollection = (SqlAvailabilityGrpCollection) node1;
        }

        if (oicollection != null) {
            addNewChildNode(oicollection, dialog);
        }
    }

    /**
     * Fallback for nodes that do not support previewing instances; only logs the request.
     * @param node Node for which the preview was requested.
     * @param dialog Dialog (view) from which the request came.
     */
    @Override
    public void previewInstance(final BackupPolicyNode node,
            final BackupPoliciesView dialog) {
        // This is logged on every call, regardless of the debug check used elsewhere.
        debugPrintln(16, "previewInstance() called. Node doesn't support " //NOPMD
                + "the operation: " + node.getClass().getName());
    }

    /**
     * Browse for files and add file path(s) as new children to the specified node
     * (which must be a FileCollection).  The type of node (file path vs. file list)
     * determines the type of browse dialog which will be displayed.
     * @param node   Node.  If it is a FileCollection then new nodes may be added.
     * If it is a FilePath node then its parent node (a FileCollection) will be used
     * as the parent node.
     * @param dialog Dialog (view) controlling the dialog(s) that support browsing
     * for files.
     */
    @Override
    public void browseAddNewChildNode(final BackupPolicyNode node,
            final BackupPoliciesView dialog) {
        // Check if the specified node supports the operation.
        debugPrintln(16, "browseAddNewChildNode() called. Node doesn't support " //NOPMD
                + "new children: "
                + (null == node ? "NULL" : node.getClass().getName()));
        // The node itself is never used as the parent. New paths always go to its parent, which
        // must be a FileCollection, and anything else returns without opening a dialog.
        if (node == null || (node.getParent() instanceof FileCollection) != true) {
            return;
        }

        // Add the file(s) to the parent node. 
        browseAddNewChildNode((FileCollection) node.getParent(), dialog);
    }

    /**
     * Kept in fields so the anonymous button listeners below can reach the dialog that fired. A
     * field is cleared only after its modal dialog is disposed.
     */
    OracleBackupFilesSelectionDialog oracleBkpSelectionDlg = null;
    SqlBackupFilesSelectionDialog    sqlBkpSelectionDlg    = null;
    SqlAvailabilityGrpBackupSelectionDialog  sqlAgBkpSelectionDlg    = null;
    /**
     * Browse for files and add file path(s) as new children
     * to the specified parent node.<br>
     * The policy type and client list type determine the type of
     * browse dialog which will be displayed.
     * @param parentNode Parent collection. New children will be added to this node.
     * @param dialog Dialog (view) controlling the dialog(s) that support browsing
     * for files.
     */
    @Override
    public void browseAddNewChildNode(final FileCollection parentNode,
            final BackupPoliciesView dialog) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "browseAddNewChildNode(FileCollection)"); //NOPMD
        }
        // Create the backup browse dialog if necessary.
        if (newFileDialog == null) {
            String[] nameArgs = {parentNode.getClassName(),};
            String title = format(BROWSE_BACKUP_SELECTION_TITLE, nameArgs);

            Window parentWindow = dialog.getParentWindow();
            ClassNode classNode = parentNode.getClassNode();
            AttributesNode attributes = classNode.getAttributes();
            int classType = attributes.getClassType();
            // A client list type of 0 opens no dialog at all.
            if (attributes.getClientListType() != 0) {
                Cursor saveDialogCursor = parentWindow.getCursor();
                parentWindow.setCursor(WAIT_CURSOR);
                // A class type of 4 takes precedence over the client list type and always gets the
                // Oracle dialog.
                if (classType == 4) {
                    if (parentWindow instanceof Frame) {
                        oracleBkpSelectionDlg = new OracleBackupFilesSelectionDialog(
                               (Frame) parentWindow, dialog, title, true, null, classNode);
                    } else {
                        oracleBkpSelectionDlg = new OracleBackupFilesSelectionDialog(
                               (Dialog) parentWindow, dialog, title, true, null, classNode);
                    }
                    // The current selection is set before refreshPanel so the panel is built with
                    // those files already marked.
                    oracleBkpSelectionDlg.setSelectedFiles(parentNode.getSelectedFiles());
                    oracleBkpSelectionDlg.refreshPanel();
                    oracleBkpSelectionDlg.addActionListener(new ButtonAdapter() {

                        @Override
                        public void buttonClicked(ActionEvent event) {
                            // A PortalException while applying the results is shown to the user
                            // and printed. The dialog itself is left open.
                            try {
                                processAddFileNodeResults(oracleBkpSelectionDlg, parentNode, event, dialog);
                            } catch (PortalException e) {
                                ErrorDisplayUtil.showErrorMessage(dialog, e.getLocalizedMessage());
                                e.printStackTrace();
                            }
                        }
                    });
                    // The cursor is restored only after setVisible returns, so a modal dialog
                    // keeps the wait cursor on its parent until it is closed.
                    oracleBkpSelectionDlg.setVisible(true);
                    // Restore the original cursor.
                    parentWindow.setCursor(saveDialogCursor);
                    if (oracleBkpSelectionDlg.isModal()) {
                        oracleBkpSelectionDlg.dispose();
                        oracleBkpSelectionDlg = null;
                    }
                } else if (attributes.getClientListType() == 3) {
                    
                    // A client list type of 3 gets the availability group dialog. Any other
                    // non-zero type falls through to the SQL backup files dialog.
                    if (parentWindow instanceof Frame) {
                        // The selected files are passed both to the constructor and again through
                        // setSelectedFiles before refreshPanel.
                        sqlAgBkpSelectionDlg = new SqlAvailabilityGrpBackupSelectionDialog(
                               (Frame) parentWindow, dialog, title, true, null, classNode, parentNode.getSelectedFiles());
                    } else {
                        sqlAgBkpSelectionDlg = new SqlAvailabilityGrpBackupSelectionDialog(
                               (Dialog) parentWindow, dialog, title, true, null, classNode, parentNode.getSelectedFiles());
                    }
                    sqlAgBkpSelectionDlg.setSelectedFiles(parentNode.getSelectedFiles());
                    sqlAgBkpSelectionDlg.refreshPanel();
                    sqlAgBkpSelectionDlg.addActionListener(new ButtonAdapter() {

                        @Override
                        public void buttonClicked(ActionEvent event) {
                            try {
                                processAddFileNodeResults(sqlAgBkpSelectionDlg, parentNode, event, dialog);
                            } catch (PortalException e) {
                                ErrorDisplayUtil.showErrorMessage(dialog, e.getLocalizedMessage());
                                e.printStackTrace();
                            }
                        }
                    });
                    sqlAgBkpSelectionDlg.setVisible(true);
                    // Restore the original cursor.
                    parentWindow.setCursor(saveDialogCursor);
                    if (sqlAgBkpSelectionDlg.isModal()) {
                        sqlAgBkpSelectionDlg.dispose();
                        sqlAgBkpSelectionDlg = null;
                    }
                }else {
                    if (parentWindow instanceof Frame) {
                        // The fallback for every non-zero client list type other than 3 when the
                        // class type is not 4.
                        sqlBkpSelectionDlg = new SqlBackupFilesSelectionDialog(
                               (Frame) parentWindow, dialog, title, true, null, classNode, parentNode.getSelectedFiles());
                    } else {
                        sqlBkpSelectionDlg = new SqlBackupFilesSelectionDialog(
                               (Dialog) parentWindow, dialog, title, true, null, classNode, parentNode.getSelectedFiles());
                    }
                    sqlBkpSelectionDlg.setSelectedFiles(parentNode.getSelectedFiles());
                    sqlBkpSelectionDlg.refreshPanel();
                    sqlBkpSelectionDlg.addActionListener(new ButtonAdapter() {

                        @Override
                        public void buttonClicked(ActionEvent event) {
                            try {
                                processAddFileNodeResults(sqlBkpSelectionDlg, parentNode, event, dialog);
                            } catch (PortalException e) {
                                ErrorDisplayUtil.showErrorMessage(dialog, e.getLocalizedMessage());
                                e.printStackTrace();
                            }
                        }
                    });
                    sqlBkpSelectionDlg.setVisible(true);
                    // Restore the original cursor.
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
     * Applies hardware and OS edits to clients grouped by policy name. Write failures are
     * collected rather than stopping the loop, and every failed client is reported at the end.
     */
    private void modifyClientAttributes(
        HashMap<String, ArrayList<ClientNode>> mapPolicyClients,
        EditClientDialog editClientDialog, BackupPoliciesView activeView)
        throws PortalException {
        PolicyInfo policyInfo = null;
        ArrayList<String> errorList = null;
        Map.Entry<String, ArrayList<ClientNode>> pairs = null;
        Iterator<Map.Entry<String, ArrayList<ClientNode>>> policyIterator = mapPolicyClients.entrySet().iterator();
        
        while (policyIterator.hasNext()) {
            pairs = policyIterator.next();
            ArrayList<ClientNode> clientNode = pairs.getValue();            
            ClientNode[] nodes = clientNode.toArray(new ClientNode[clientNode.size()]);
            
            // Empty client lists are skipped. Each group is assumed to share the policy resources
            // and parent of its first node.
            if (nodes.length > 0) {
                DefaultPolicyResources policyResources =
                    (DefaultPolicyResources) nodes[0]
                    .getPolicyResources();
                AttributesNode attributesNode =
                    nodes[0].getParent().getClassNode().getAttributes();
                
                String updatedOS = editClientDialog.getOS();
                String updatedHardware = editClientDialog.getHardware();

                policyInfo = getPolicy(policyResources, pairs.getKey());
                
                for (ClientNode clientNode1:nodes) {
                    
                    // When the dialog asks for per-client values, each node keeps its own hardware
                    // and OS instead of the dialog's.
                    if (PolicyClientHelper.INSTANCE.getHardwareAndOSFromClientNode(editClientDialog) == true) {
                        updatedHardware = clientNode1.getHardware();
                        updatedOS = clientNode1.getOS();    
                    }
                    
                    BackupPolicyManagerHelper.INSTANCE.addClientToUpdateList(policyInfo.getPolicyName(),
                        new ClientInfo(clientNode1.toString(),
                            updatedHardware, updatedOS));
                    
                    setNodeInfoProperties(clientNode1, updatedHardware, updatedOS);

                    // Inside an EditClassDialog the change is only queued in the update list; it
                    // is not written to the server here.
                    if (!(activeView instanceof EditClassDialog)) {
                        try {
                            BackupPolicyManagerHelper.INSTANCE.updateClientToDB(attributesNode);
                            setNodeInfoProperties(clientNode1, updatedHardware, updatedOS);
                        } catch (PortalException exception) {
                            if (errorList == null) {
                                errorList = new ArrayList<String>();
                            }
                            errorList.add(clientNode1.getClientName() + ":"
                                + exception.getLocalizedMessage());
                            exception.printStackTrace();
                        }
                    }
                }

                // The model is notified once per policy, after all of its nodes were changed.
                policyResources.getPolicyModel().changeNodes(nodes);
                if (mapPolicyClients.size() >1)
                    policyInfo = null; 
            }
        }
        
        // One exception lists "client:message" for every failed client. Writes that already
        // succeeded stay applied.
        if ( errorList != null ) {
            throw new PortalException(0, errorList
                .toArray(new String[errorList.size()]));
        }
        
    }
    
    /**
     * A rename is carried out as deleting the old client entry and adding a new one, for every
     * node in every policy.
     */
    private void renameClientAttributes(String clientName,
        HashMap<String, ArrayList<ClientNode>> mapPolicyClients,
        EditClientDialog editClientDialog, BackupPoliciesView activeView)
        throws PortalException {
        ArrayList<String> errorList = null;
        ClientNode[] nodes = null;
        String updatedOS = editClientDialog.getOS();
        String updatedHardware = editClientDialog.getHardware();
        Iterator<Map.Entry<String, ArrayList<ClientNode>>> policyIterator = mapPolicyClients
            .entrySet().iterator();
        Map.Entry<String, ArrayList<ClientNode>> pair = null;
        while (policyIterator.hasNext()) {
            pair = policyIterator.next();
            ArrayList<ClientNode> clientNode1 = pair.getValue();            
            nodes = clientNode1.toArray(new ClientNode[clientNode1.size()]);
 
            if (nodes.length > 0) {
                DefaultPolicyResources policyResources = (DefaultPolicyResources) nodes[0].getPolicyResources();
                AttributesNode attributesNode =
                    nodes[0].getParent().getClassNode().getAttributes();
                ClientCollection parentNode =
                    (ClientCollection) nodes[0].getParent();

                for (ClientNode node : nodes) {
                    if (PolicyClientHelper.INSTANCE.getHardwareAndOSFromClientNode(editClientDialog) == true) {
                        updatedHardware = node.getHardware();
                        updatedOS = node.getOS();   
                    }
                    
                    // The old name must be read and queued for deletion before
                    // setNodeInfoProperties renames the node; after that call getClientName
                    // returns the new name.
                    String oldName = node.getClientName();
                    BackupPolicyManagerHelper.INSTANCE.addClientToDeleteList(node.getClassName(), new ClientInfo(oldName));
                    
                    setNodeInfoProperties(node, updatedHardware, updatedOS, clientName);
                  
                    // Built after the rename, so the queued entry carries the new name together
                    // with the chosen hardware and OS.
                    ClientInfo clientInfo =  PolicyClientHelper.INSTANCE.createClientInfo(node);
                    BackupPolicyManagerHelper.INSTANCE.addClientToNewList(node.getClassName(), clientInfo);
                  
                    if (!(activeView instanceof EditClassDialog))
                        {
                            try {
                                // The old entry is removed before the new one is added, in the
                                // same order the two lists were filled above. Inside an
                                // EditClassDialog both stay queued and nothing is sent here.
                                BackupPolicyManagerHelper.INSTANCE.deleteClientsToDB(attributesNode);
                                BackupPolicyManagerHelper.INSTANCE.addClientToDB(attributesNode);
                            } catch (PortalException exception) {
                                if (errorList == null) {
                                    errorList = new ArrayList<String>();
                                }
                                // The node has already been renamed, so errors are reported under
                                // the new client name.
                                errorList.add(node.getClientName() + ":"
                                        + exception.getLocalizedMessage());
                                exception.printStackTrace();
                            }
                        }
                    BackupPoliciesModel model =
                        policyResources.getPolicyModel();
                    model.changeNode(node);
                    
                    // The composite server/client node is refreshed too, so it shows the renamed
                    // client.
                    ServerClientCollection clientComposite = getCompositeClientNode(parentNode);
                    model.changeNode(clientComposite);
                }

                // Clients are resorted once per policy after all renames, since new names can
                // change their order.
                PolicyInfo policy =
                        getPolicy(policyResources, pair.getKey());
                    PolicyPortalFriend friend =
                        getPolicyFriend(policyResources);
                    friend.resortClients(policy);
            }
        }
        
        if ( errorList != null ) {
            throw new PortalException(0, errorList.toArray(new String[errorList.size()]));
        }
    }
    
    private void changeClientsMultiplePolicies(ClientNode[] clientNodes, String clientName, EditClientDialog editClientDialog,
        BackupPoliciesView activeView) throws PortalException {
        if (clientNodes.length > 0) {
            // Only the first node's name is compared with clientName. If it differs, every node is
            // renamed, so all selected nodes are expected to share one client name. An empty array
            // does nothing.
            if (clientNodes[0].getClientName().equals(clientName) == false) {
                renameClientAttributes(clientName, 
                    PolicyClientHelper.INSTANCE.getPolicyClientsMap(clientNodes), editClientDialog, activeView);
            } else {
                modifyClientAttributes(
                    PolicyClientHelper.INSTANCE.getPolicyClientsMap(clientNodes), editClientDialog, activeView);
            }
        }        
    }

    /**
     * After successful policy validation, processes the pending changes of the policy being edited.
     */
    public void policyValidationSucceeded(boolean state) {
        // Proceeds only when validation passed and all five pending fields are set; otherwise the
        // pending state is simply reset below.
        if (state && currentPolicyAttributeNode != null
                && currentEditClassDialog_ != null && currentEvent_ != null
                && buttonActionListener_ != null && activeView_ != null) {

            // The steps run in a fixed order: schedules, clients, backup selections,
            // post-validation, catalog disaster recovery, Oracle, then SQL. A PortalException
            // skips every remaining step and clean(), and the steps that already ran are not
            // undone.
            try {
                currentEditClassDialog_.processTabSelectionEvent(1);
                showBusyMessage(POLICY_SCHEDULE_PROCESSING);
                BackupPolicyManagerHelper.INSTANCE.scheduleProcessing(currentPolicyAttributeNode);
                
                showBusyMessage(POLICY_CLIENT_PROCESSING);
                BackupPolicyManagerHelper.INSTANCE.clientProcessing(currentPolicyAttributeNode);
                
                showBusyMessage(POLICY_BACKUP_SELECTION_PROCESSING);
                BackupPolicyManagerHelper.INSTANCE.backupSelectionProcessing(currentPolicyAttributeNode);
                doPostValidation(currentEditClassDialog_,
                    buttonActionListener_,currentEditClassDialog_.getResult() );
                
                showBusyMessage(POLICY_CATALOG_DISASTER_RECOVERY_PROCESSING);
                BackupPolicyManagerHelper.INSTANCE.catalogDisasterRecoveryProcessing(currentPolicyAttributeNode);
                
                showBusyMessage(POLICY_ORACLE_PROCESSING);
                BackupPolicyManagerHelper.INSTANCE.oracleInstanceProcessing(currentPolicyAttributeNode);
                
                showBusyMessage(POLICY_SQL_PROCESSING);
                BackupPolicyManagerHelper.INSTANCE.sqlInstanceProcessing(currentPolicyAttributeNode);
                
                clean(currentPolicyAttributeNode, false, false);
            } catch (PortalException ex) {
                ErrorDisplayUtil.showErrorMessage(activeView_,
                    ex.getLocalizedMessage());
                ex.printStackTrace();
            }
        }

        // Runs on every path: when validation failed, when the pending state is incomplete, and
        // after a step threw.
        setToDefault();
    }



    /**
     * Updates policy and class node to reflect property changes made through
     * paste operation, then refreshes the parent node.
     * @param parentNode the attributes node the attributes are pasted onto
     * @param node the attributes node being pasted
     * @param activeView a declared <code>BackupPoliciesView</code>
     * @return true if the policy was successfully updated in the database, false otherwise.
     */
    @Override
    public boolean processPasteAttributesNode(AttributesNode parentNode,
        AttributesNode node, BackupPoliciesView activeView) {

        boolean success = false;
        activeView.showBusy(true);
        
        PolicyInfo policyInfo = ((ClassNodeInfoModel)parentNode.getClassNode().getModel()).getInfo();
        
        int oldClassType = parentNode.getClassType();
        int newClassType = node.getClassType();
        
        // A negative class type is only logged here. It is still compared below and may be
        // applied.
        if (newClassType < 0)
            {
                errorPrintln("changeAttributes(): invalid class type returned for node "+parentNode+", resetting class type to "+newClassType);
            }

        // A paste that would change the policy type is refused. The busy indicator is cleared
        // before each early return.
        if (oldClassType != newClassType) {
            activeView.showBusy(false);
            
            //Doesn't allow conversion of classes.
            AttentionDialog.showMessageDialog(activeView.getFrame(), 
                POLICY_PASTE_ERROR,
                    DIALOG_TITLE, 2);
            return false;
        }
        
        if (!isPolicyConsistent(activeView, parentNode)) {
            activeView.showBusy(false);        
            return false;
        }

        DefaultPolicyResources policyResources =
            (DefaultPolicyResources) parentNode.getPolicyResources();

        AttributesDialogLoader changeAttributesDialogLoader =
            new AttributesDialogLoader(this, activeView, false);

        // The dialog loader is cued before the storage unit list is refreshed, and its dialog is
        // taken afterwards.
        changeAttributesDialogLoader.cue();

        String serverName = policyResources.getServerName();
        StorageUnitDataProvider listStorageUnits =
            refreshStorageUnitList(serverName, activeView);
        changeAttributesDialog =
            (EditAttributesDialog) changeAttributesDialogLoader.get();
        changeAttributesDialogLoader = null;

        // The pasted attributes take the target's generation, so the server update is checked
        // against the target policy rather than the copied one.
        node.getInfo().setGeneration(parentNode.getGeneration());
        // The target's in-memory PolicyInfo is changed before the impact check. It keeps these
        // attributes even if the update below is skipped or fails.
        policyInfo.setAttributes(node.getInfo());
        
        PolicyAttributeHelper.INSTANCE.initializeAttributesEditor(changeAttributesDialog, parentNode,
                listStorageUnits, activeView, dcListProvider, shareGroupListProvider);

        PolicyDelegate policyDelegate =
            (PolicyDelegate) PortalControl.getServerPortal(
                    policyResources.getSubject(),
                    policyResources.getServerName())
                    .getPolicyDelegate();

        // Check the impact of the change before applying it
        ImpactReportInfo[] impactReportInfos = null;
        
        // A failed check is only logged. impactReportInfos then stays null, and the update below
        // is still attempted.
        try {
            impactReportInfos =
                policyDelegate.checkConsistencyWithOnePolicy(policyInfo, null,
                    null);

        } catch (PortalException e) {
            activeView.getMessageLogger().logMessage(
                    0,
                    format(
                            CHANGE_CLASS_ATTRIBUTES_SERVER_EXCEPTION_MSG,
                            new String[] {parentNode.getClassName(),
                                    e.getLocalizedMessage()}));
        }
        
        if ( BackupPoliciesUtil.isImpactValid(impactReportInfos))
            success = true;
        else
            success = false;
            
        // Any non-empty report is shown and the update is skipped. success then keeps the value
        // isImpactValid gave for the report.
        if (impactReportInfos != null && impactReportInfos.length > 0) {
            String title = LocalizedConstants.LB_Impact_Report_Title;
            String textMsg = LocalizedConstants.LB_Impact_Report_Note;
            ImpactReportDialog impactDialog =
                new ImpactReportDialog(activeView.getFrame(), title, textMsg,
                    impactReportInfos);
            impactDialog.show();
        } else {
            try {
                PolicyInfo p =  policyInfo;
                policyDelegate.updatePolicyAttributes(p,
                    policyResources.getServerName(), false);
                PolicyAttrInfo policyAttrInfo = p.getAttributes();
                
                parentNode.setClassType(newClassType);
                updateNodeProperties(parentNode, changeAttributesDialog,
                    newClassType, policyAttrInfo);
                
                updateExchangeNodeProperties(parentNode, null, activeView, oldClassType, newClassType);
                updateAdvanceClassNodeProperties(parentNode, changeAttributesDialog, null, activeView, oldClassType, newClassType);

                PolicyPortalFriend friend =
                        getPolicyFriend(policyResources);
                friend.changePolicyAttributesToCache(p, policyAttrInfo);
                success = true;
                
            } catch (PortalException e) {
                activeView.getMessageLogger().logMessage(
                    0,
                    format(CHANGE_CLASS_ATTRIBUTES_SERVER_EXCEPTION_MSG, 
                        new String[] {parentNode.getClassName(),
                                e.getLocalizedMessage()
                        }));
                // After a failed update the local generation is advanced by one.
                parentNode.setGeneration((parentNode.getGeneration()) + 1);
                success = false;        
            }
        }

        // Reached on every path past the consistency checks, whether or not the update was
        // applied.
        refreshNode(parentNode, activeView);

        activeView.showBusy(false);
        return success;
    }

    /**
     * Called by the paste of one or more schedules
     *
     * @param parentNode parent schedule folder node to which the insert is being done
     * @param nodes schedules to add
     * @param activeView parent window
     * @return the result for each schedule, or null if the policy is not consistent
     */
    @Override
    public boolean[] processPasteScheduleNodes(ScheduleCollection parentNode,
            ScheduleNode[] nodes, BackupPoliciesView activeView) {

        activeView.showBusy(true);

        DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode
                .getPolicyResources();
        AttributesNode attributesNode = parentNode 
                .getClassNode().getAttributes();

        // Returns null rather than an array when the policy is inconsistent, so callers must check
        // for null.
        if (!isPolicyConsistent(activeView, parentNode)) {
            activeView.showBusy(false);
            return null;
        }

        boolean[] retVal = execAddSchedules(policyResources, parentNode
                .getClassName(), nodes, activeView, activeView.getMessageLogger(),
                attributesNode);        

        refreshNode(parentNode, activeView);

        activeView.showBusy(false);
    
        return retVal;
    }

    /**
     * Called by the paste of one or more backup selections
     *
     * @param parentNode parent file folder node to which the insert is being done
     * @param nodes files to add
     * @param activeView parent window
     * @return false if the policy is not consistent, true otherwise
     */
    @Override
    public boolean processPasteFileNodes(FileCollection parentNode, FileNode[] nodes,
            BackupPoliciesView activeView) {

        activeView.showBusy(true);

        if (!isPolicyConsistent(activeView, parentNode)) {
            activeView.showBusy(false);
            return false;
        }

        // Returns true even when adding fails. A failure only advances the local generation by
        // one.
        boolean success = addFiles(parentNode, nodes, null, null, activeView);
        if (!success) {
            AttributesNode attributesNode = parentNode
                    .getClassNode().getAttributes();
            attributesNode.setGeneration(attributesNode.getGeneration() + 1);
        }

        activeView.showBusy(false);

        return true;
    }

    /**
     * Adds the given schedules to the policy, or updates those that already exist,
     * and sets their start windows.
     * @return the result for each schedule
     */
    private boolean[] execAddSchedules(DefaultPolicyResources policyResource,
            String className, ScheduleNode[] nodes,
            BackupPoliciesView activeView,
            BackupPoliciesMessageLogger messageLogger,
            AttributesNode attributesNode) {

        // One result per pasted schedule, in the same order as nodes.
        boolean[] success = new boolean[nodes.length];
        ScheduleCollection schedules = attributesNode.getClassNode()
        .getSchedules();
        
        // The same PolicyInfo is reused for the check, update and window calls of every schedule
        // in the loop.
        PolicyInfo policyInfo = ((ClassNodeInfoModel)attributesNode.getClassNode().getModel()).getInfo();
        
        for (int i = 0; i < nodes.length; i++) {
            
                PolicyDelegate policyDelegate =
                    (PolicyDelegate) PortalControl.getServerPortal(
                            policyResource.getSubject(),
                            policyResource.getServerName())
                            .getPolicyDelegate();

                // Check the impact of the schedule before adding it
                ImpactReportInfo[] impactReportInfos = null;

                try {
                    // A failed check is logged, and the schedule is still processed with a null
                    // report.
                    impactReportInfos = policyDelegate
                            .checkConsistencyWithOnePolicy(policyInfo, null,
                                    nodes[i].getScheduleInfo());
                } catch (PortalException e) {
                    String[] args =
                            new String[] {SCHEDULE_LOWERCASE_STRING,
                                    nodes[i].toString(),
                                    String.valueOf(e.getStatusCode()),
                                    e.getLocalizedMessage()};

                    messageLogger.logMessage(0,
                            format(PASTE_ERROR, args));
                }

                if (BackupPoliciesUtil.isImpactValid(impactReportInfos) == true)
                    success[i] = true;
                else
                    success[i] = false;

                // A non-empty report skips both the add and the window update for this schedule.
                // success[i] keeps the isImpactValid result.
                if (impactReportInfos != null && impactReportInfos.length > 0) {
                    String title = LocalizedConstants.LB_Impact_Report_Title;
                    String textMsg = LocalizedConstants.LB_Impact_Report_Note;
                    ImpactReportDialog impactDialog = new ImpactReportDialog(
                            activeView.getFrame(), title,
                            textMsg, impactReportInfos);
                    impactDialog.show();
                } else {
                    
                    // One shared command object is refilled for each schedule, so every field it
                    // uses must be set again before each execCommand.
                    addSchedule.serverName = policyResource.getServerName();
                    addSchedule.className = className;
                    addSchedule.setInternal(true);
                    addSchedule.setGeneration(attributesNode.getGeneration());
                    addSchedule.setScheduleInfo(nodes[i].getScheduleInfo());
                
                    //The times set are milliseconds. So convert them to seconds.
                    //Exclude dates. 
                    long[] excludeDatesMilliSecs = addSchedule.getScheduleInfo()
                                                              .getExcludeDates();
                    if ( excludeDatesMilliSecs != null ) {
                        for (int index = 0; index < excludeDatesMilliSecs.length; index++) {
                            excludeDatesMilliSecs[index] = excludeDatesMilliSecs[index]/1000;
                        }
                    }
                    addSchedule.getScheduleInfo().setExcludeDates(excludeDatesMilliSecs);
            
                    //Include dates.
                    long[] includeDatesMilliSecs = addSchedule .getScheduleInfo().getIncludeDates();
                    if (includeDatesMilliSecs != null) {
                        for (int index = 0; index < includeDatesMilliSecs.length; index++) {
                            includeDatesMilliSecs[index] = includeDatesMilliSecs[index]/1000;
                        }
                    }                        
                    addSchedule.getScheduleInfo().setIncludeDates(includeDatesMilliSecs);
                    
                // A schedule whose name already exists in the policy is updated in place rather
                // than added again.
                if (schedules.findChildrenWithName(nodes[i]
                        .getScheduleName())
                        .hasMoreElements() == false) {
                    execCommand(addSchedule, activeView);
                    if (addSchedule.returnCode != 0) {
                        success[i] = false;

                        String[] args =
                                new String[] {
                                        SCHEDULE_LOWERCASE_STRING,
                                        nodes[i].toString(),
                                        String
                                                .valueOf(addSchedule.returnCode),
                                        addSchedule.commandErrorMessage};

                        messageLogger
                                .logMessage(0,
                                        format(
                                                PASTE_ERROR,
                                                args));
                    } else {
                        success[i] = true;
                    }

                    // Advanced by one after every add attempt, whether or not the command
                    // succeeded.
                    attributesNode.setGeneration(attributesNode.getGeneration() + 1);
                } else {

                        try {
                            sharedInstance()
                                    .getPolicyPortal(policyResource)
                                    .updateScheduleForInternalPolicy(policyInfo,
                                                    nodes[i].getScheduleInfo());
                            success[i] = true;
                        } catch (PortalException e) {
                            success[i] = false;

                            String[] args =
                                    new String[] {
                                            SCHEDULE_LOWERCASE_STRING,
                                            nodes[i].toString(),
                                            String.valueOf(e
                                                    .getStatusCode()),
                                            e
                                                    .getLocalizedMessage()};

                            messageLogger
                                    .logMessage(
                                            0,
                                            format(
                                                    PASTE_ERROR,
                                                    args));
                        } finally {
                            // On the update path the local generation is resynced from policyInfo,
                            // whether or not the update succeeded.
                            attributesNode.setGeneration(policyInfo.getAttributes()
                                            .getGeneration());
                        }

                    }
                
                // Update the window only if the schedule was successfully
                // added
                if (success[i]) {
                    ScheduleInfo.StartWindow[] startWindows = nodes[i]
                            .getScheduleInfo().getStartWindows();

                    if (startWindows != null) {
                        // Parallel arrays in window order: startTimes[j] and durations[j] describe
                        // the same window.
                        long[] startTimes = new long[startWindows.length];
                        long[] durations = new long[startWindows.length];

                        for (int j = 0; j < startWindows.length; j++) {
                            startTimes[j] = startWindows[j].getStartTime();
                            durations[j] = startWindows[j].getDuration();
                        }

                        ScheduleWindowInfo scheduleWindowInfo = new ScheduleWindowInfo(
                                policyResource.getServerName(),
                                policyInfo.getPolicyName(), nodes[i]
                                        .getScheduleInfo()
                                        .getScheduleName(), startTimes,
                                durations, false);

                        try {
                            sharedInstance().getPolicyPortal(
                                    policyResource).changeScheduleWindow(
                                    policyInfo, scheduleWindowInfo);
                            // success[i] now reflects the window update, so a window failure marks
                            // the schedule as failed even though it was added.
                            success[i] = true;
                        } catch (PortalException e) {
                            success[i] = false;

                            String[] args =
                                    new String[] {
                                            SCHEDULE_LOWERCASE_STRING,
                                            nodes[i].toString(),
                                            String.valueOf(e
                                                    .getStatusCode()),
                                            e
                                                    .getLocalizedMessage()};

                            messageLogger
                                    .logMessage(
                                            0,
                                            format(
                                                    PASTE_ERROR,
                                                    args));
                        }finally {
                            attributesNode.setGeneration(policyInfo.getAttributes()
                                            .getGeneration());
                        }

                    }
                }

            }

        }

        return success;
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
        BackupPolicyNode[] children = excludeFileCollectionParentNode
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
