/*
 * Lets the user edit one backup policy, a ClassNode, through a tabbed pane. The attributes and
 * schedules tabs are added directly. Every other tab is wrapped in a TabDisplayer, which adds or
 * removes its panel according to that panel's isTabAllowed answer whenever displayTabs runs. Each
 * tab selection goes through ExtendedTabbedPane.setSelectedIndex into processTabSelectionEvent,
 * which saves or restores the edits of the tab being left and can veto the switch by returning -1.
 * The dialog listens to the BackupPoliciesModel that changeClassNode attaches it to, and it
 * updates its panels as nodes are added, removed or refreshed. A refresh begins when the class
 * collection is emptied and ends in nodeStructureChanged, which looks the policy up again by its
 * saved name and closes the dialog if the policy is gone.
 */
package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.HiddenFrame;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.policy.PolicyNBSLConvertor;
import vrts.nbu.admin.policymgmt.BackupPoliciesManager;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.ClassVariableBaseEditPanel;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.EditClassOptionalTabPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyEndNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyParentNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyTabPanelNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelEvent;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelListener;
import vrts.nbu.admin.policymgmt.common.table.DialogFileListColumnModel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditAttributesPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditHyperVPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditHypervisorPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditOracleInstancesPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditOracleRMANAttributesPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditSqlAttributesPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditSqlInstancesPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditVMBackupSettingsPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditVMWarePanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.LocalizedConstants;
import vrts.nbu.admin.policymgmt.dialogs.catdr.EditDisasterRecoveryPanel;
import vrts.nbu.admin.policymgmt.dialogs.policy.ClassNodeProvider;
import vrts.nbu.admin.policymgmt.dialogs.policy.EditClassClientsPanel;
import vrts.nbu.admin.policymgmt.dialogs.policy.EditClassElementsPanel;
import vrts.nbu.admin.policymgmt.dialogs.policy.EditClassFilesPanel;
import vrts.nbu.admin.policymgmt.dialogs.policy.EditClassSchedulesPanel;
import vrts.nbu.admin.policymgmt.nas.common.table.NASStorageVolumeListColumnModel;
import vrts.nbu.admin.policymgmt.nas.dialogs.client.EditNASStorageClientsPanel;
import vrts.nbu.admin.policymgmt.nas.panels.EditNASExcludeVolumesPanel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener;
import vrts.nbu.admin.policymgmt.util.SavePolicyDataListener;
import vrts.nbu.admin.policymgmt.util.ViewTreeNode;
import vrts.nbu.admin.utils.LocalizedStrings;
import vrts.shared.NBUConstants;
import vrts.shared.admin.ClassAttributeRules;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Dialog which allows editing classes.  Changing the NBUClass by which it
 * gets data causes updates of the data on the panel.
 * @see AttributesEditorAgent
 */
@SuppressWarnings({"serial", "unchecked", "rawtypes"})
public class EditClassDialog extends AbstractAttributesEditorDialog
        implements ChangeListener, BackupPoliciesModelListener,
        BackupPoliciesView, ClassNodeProvider, NBUConstants {
    /** Include debugging output at this level or greater */
    public static int DEBUG_LEVEL = 16;
    // Returned by getMinimumWidth and also handed to the disaster recovery panel's constructor, so
    // that panel is laid out against the same width.
    private int minimumWidth = 750;
    private int minimumHeight = 300;
    // Because the pane is an ExtendedTabbedPane, every setSelectedIndex call on it is first passed
    // through processTabSelectionEvent, including the calls this class makes itself.
    private ExtendedTabbedPane tabbedPane = new ExtendedTabbedPane();
    private EditAttributesPanel attributesPanel;
    private EditClassSchedulesPanel schedulesPanel;
    private EditClassClientsPanel clientsPanel;
    private EditClassFilesPanel filesPanel;
    private EditClassFilesPanel nasFilesPanel;
    private EditDisasterRecoveryPanel disasterRecoveryPanel;
    private EditVMWarePanel vmwarePanel;
    private EditHyperVPanel hyperVPanel;
    private EditHypervisorPanel hypervisorPanel;
    private EditVMBackupSettingsPanel backupsettingsPanel;
    private EditNASStorageClientsPanel nasArrayPanel;
    private EditNASExcludeVolumesPanel nasExcludeVolumesPanel;
    private EditOracleRMANAttributesPanel oracleRMANPanel;
    private EditOracleInstancesPanel oracleInstancePanel;
    private EditSqlAttributesPanel sqlAttrPanel;
    private EditSqlInstancesPanel sqlInstancePanel;
    // Each displayer pairs one optional panel with its tab title and icon, so displayTabs can
    // remove the panel and later reinsert it without rebuilding it.
    private TabDisplayer clientsTabDisplayer;
    private TabDisplayer filesTabDisplayer;
    private TabDisplayer nasFilesTabDisplayer;
    private TabDisplayer disasterRecoveryTabDisplayer;
    private TabDisplayer vmwareTabDisplayer;
    private TabDisplayer hyperVTabDisplayer;
    private TabDisplayer backupTabDisplayer;
    // The two instance displayers are built with the same title and icon, and
    // changeInstanceTabTitle retitles both together.
    private TabDisplayer instanceTabDisplayer, instanceDbTabDisplayer;
    private TabDisplayer oracleRManTabDisplayer;
    private TabDisplayer sqlAttrTabDisplayer;

    private TabDisplayer nasArrayClientTabDisplayer;
    private TabDisplayer nasExcludeVolumesTabDisplayer;
    private TabDisplayer hypervisorTabDisplayer;

    // Passed to the schedules, clients, files, instance and NAS panels, so they all share one
    // delegate for their operations.
    private OperationDelegate opDelegate = null;
    private AttributesEditorAgent attributesEditorAgent = null;
    private BackupPoliciesView parentView = null;
    // Replaced by changeClassNode and by nodeStructureChanged, and set to null by
    // nodeChildrenRemoved while a refresh is running, so code that reads it can meet null during a
    // refresh.
    ClassNode classNode = null;
    /**
     * Is a refresh of the data currently in progress?
     */
    private boolean refreshInProgress_ = false;
    /**
     * Tracks the name of the policy we are editing.
     */
    private String policyName_ = null;

    /**
     * Return the current ClassNode.
     *
     * @return The current ClassNode.
     */
    @Override
    public ClassNode getCurrentClassNode() {
        // Can be null between nodeChildrenRemoved on the class collection and the
        // nodeStructureChanged that ends the refresh.
        return classNode;
    }

    // Last class type seen, used to detect changes of the class type
    private int selectedClassType = -1;
    // Set from the node's resources in the constructor without registering a listener; the
    // listener is attached only when changeClassNode runs, which show does before displaying the
    // dialog.
    BackupPoliciesModel dataModel = null;
    private String serverName = null;
    // Once true, setLocation() no longer repositions the dialog, so a position chosen through
    // setLocation(Point) is kept.
    private boolean locationSet = false;
    // tabSwitchDeferred and nextTabIndex are set by
    // DisasterRecoveryInfoValidationListener.saveSucceeded and consumed, then reset, by
    // disasterRecoveryInfoChanged.
    private boolean tabSwitchDeferred = false;
    private int nextTabIndex = -1;
    // These static icons are shared by every dialog instance and are reused when
    // changeInstanceTabTitle swaps the instance tab's icon.
    public static final ImageIcon CLIENT_TAB_ICON = new ImageIcon(ClientCollection.smallImage);
    public static final ImageIcon ORACLE_INSTANCE_TAB_ICON = new ImageIcon(OracleInstanceCollection.smallImage);
    public static final ImageIcon SQL_INSTANCE_TAB_ICON = new ImageIcon(SqlInstanceCollection.smallImage);
    /**
     * Create a new <CODE>EditClassDialog</CODE> object.
     *
     * @param attributesEditorAgent Used to make the actual changes in the data.
     * @param parentView            The view which contains this view.
     * @param classNode             The class you wish to edit
     */
    public EditClassDialog(Frame parent,
            VolumePoolListProvider volumePoolProvider,
            OperationDelegate operationDelegate,
            AttributesEditorAgent attributesEditorAgent,
            BackupPoliciesView parentView,
            ClassNode classNode,
            PolicySnapshotMethodProvider policySnapshotMethodProvider,
            IStorageServiceListProvider ssListProvider,
            HashMap defPrioritiesMap) {
        // The dialog is owned by a HiddenFrame that wraps the given frame. dispose closes that
        // frame as well, and setLocation() centres on the frame's pseudo parent.
        super(new HiddenFrame(parent), parentView, true, 0);
        opDelegate = operationDelegate;
        this.attributesEditorAgent = attributesEditorAgent;
        this.parentView = parentView;
        this.classNode = classNode;
        // The name is kept apart from the node because nodeStructureChanged must find the policy
        // again by name after a refresh.
        policyName_ = classNode.getPolicyName();

        DefaultPolicyResources policyResources = (DefaultPolicyResources) classNode.getPolicyResources();
        dataModel = policyResources.getPolicyModel();
        // The inherited add button is taken out of the button row; createAddButton below returns
        // an apply button in its place.
        innerButtonPanel.remove(addButton);

        attributesPanel = new EditAttributesPanel(
                this,
                volumePoolProvider,
                ssListProvider,
                policySnapshotMethodProvider,
                defPrioritiesMap);
        // Registers the attributes panel as the dialog's editor with the superclass.
        setEditor(attributesPanel);
        // Attribute edits are routed to attributesChanged, which recomputes isTabSwitch and
        // rebuilds the tabs when the class type changes.
        attributesPanel.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(final ChangeEvent e) {
                attributesChanged();
            }
        });
        schedulesPanel = new EditClassSchedulesPanel(opDelegate, this, this);
        clientsPanel = new EditClassClientsPanel(opDelegate, this, this, attributesPanel);
        // Client edits go through the same attributesChanged path, which reads the clients panel's
        // own dirty state when that tab is selected.
        clientsPanel.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(final ChangeEvent e) {
                attributesChanged();
            }
        });
        filesPanel = new EditClassFilesPanel(
                opDelegate, this, this, attributesPanel, new DialogFileListColumnModel());
        nasFilesPanel = new EditClassFilesPanel(
                opDelegate, this, this, attributesPanel, new NASStorageVolumeListColumnModel());
        disasterRecoveryPanel = new EditDisasterRecoveryPanel(this, minimumWidth);
        // Disaster recovery changes go to disasterRecoveryInfoChanged, which is where a tab switch
        // deferred by a successful save is finally carried out.
        disasterRecoveryPanel.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(final ChangeEvent e) {
                disasterRecoveryInfoChanged();
            }
        });

        ClassNodeInfoModel classInfo = (ClassNodeInfoModel) classNode.getModel();
        vmwarePanel = new EditVMWarePanel(this, classInfo.getInfo(), attributesPanel);
        vmwarePanel.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(final ChangeEvent e) {
                // Change events fired before the panel sets tabLoadComplete are not forwarded, so
                // changes made while the tab is still loading are not treated as edits.
                if (vmwarePanel.tabLoadComplete) {
                    vmwareInfoChanged();
                }
            }
        });
        hyperVPanel = new EditHyperVPanel(this, classInfo.getInfo(), attributesPanel);
        hyperVPanel.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(final ChangeEvent e) {
                if (hyperVPanel.tabLoadComplete) {
                    hyperVInfoChanged();
                }
            }
        });
        hypervisorPanel = new EditHypervisorPanel(this, classInfo.getInfo(), attributesPanel);
        // Sized from hyperVPanel's preferred size, so hyperVPanel must already exist when this
        // line runs.
        backupsettingsPanel = new EditVMBackupSettingsPanel(this, classInfo.getInfo(), attributesPanel, hyperVPanel.getPreferredSize());
        // Backup settings changes are sent to vmwareInfoChanged, the same handler the vmwarePanel
        // uses.
        backupsettingsPanel.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(final ChangeEvent e) {
                vmwareInfoChanged();
            }
        });
        nasExcludeVolumesPanel = new EditNASExcludeVolumesPanel(opDelegate, this, this, classInfo.getInfo());
        nasArrayPanel = new EditNASStorageClientsPanel(opDelegate, this, this);
        oracleRMANPanel = new EditOracleRMANAttributesPanel(this, this, classInfo.getInfo());
        oracleRMANPanel.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(final ChangeEvent e) {
                oracleAttrChanged();
            }
        });

        oracleInstancePanel = new EditOracleInstancesPanel(opDelegate, this, this, attributesPanel);

        sqlAttrPanel = new EditSqlAttributesPanel(this, this, classInfo.getInfo());
        sqlAttrPanel.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(final ChangeEvent e) {
                sqlAttrChanged();
            }
        });
        sqlInstancePanel = new EditSqlInstancesPanel(opDelegate, this, this);


        JPanel outerPanel = new JPanel();

        outerPanel.setLayout(new GridBagLayout());
        // Attributes is inserted first and stays at index 0. Several fallbacks below select index
        // 0 when a chosen tab has disappeared.
        tabbedPane.addTab(TAB_ATTRIBUTES, // NOT_PSEUDO
                new ImageIcon(AttributesNode.smallImage),
                attributesPanel);
        // Attributes and schedules are added without a TabDisplayer, so displayTabs never removes
        // them.
        tabbedPane.addTab(TAB_SCHEDULES, // NOT_PSEUDO
                new ImageIcon(ScheduleCollection.smallImage),
                schedulesPanel);
        // Works out the initial title of the instance tabs. A client list type of 0 keeps the
        // clients title and icon. Otherwise class type 4 gets the instances title with the Oracle
        // instance icon, class type 15 gets it with the SQL instance icon, and any other type
        // keeps the clients title.
        String tabName = TAB_CLIENTS;
        ImageIcon tabIcon = CLIENT_TAB_ICON;
        clientsTabDisplayer = new TabDisplayer(tabbedPane, tabName, tabIcon, clientsPanel);
        clientsTabDisplayer.addTab();
        if (classNode.getAttributes().getClientListType() != 0) {//if not clients
            switch (classNode.getClassType()) {
                case 4:
                    tabName = TAB_INSTANCES_AND_DATABASES;
                    tabIcon = ORACLE_INSTANCE_TAB_ICON;
                    break;
                case 15:
                    tabName = TAB_INSTANCES_AND_DATABASES;
                    tabIcon = SQL_INSTANCE_TAB_ICON;
                    break;
            }
        }
        // The instance panels reuse tabName and tabIcon as the switch above left them.
        instanceTabDisplayer = new TabDisplayer(tabbedPane, tabName, tabIcon, oracleInstancePanel);
        instanceTabDisplayer.addTab();
        instanceDbTabDisplayer = new TabDisplayer(tabbedPane, tabName, tabIcon, sqlInstancePanel);
        instanceDbTabDisplayer.addTab();

        // Every optional tab is added here at construction time. displayTabs later removes the
        // disallowed ones and reinserts allowed ones at the index their panel reports.
        nasArrayClientTabDisplayer = new TabDisplayer(tabbedPane, TAB_NAS_STORAGE_CLIENTS,
                CLIENT_TAB_ICON, nasArrayPanel);
        nasArrayClientTabDisplayer.addTab();

        filesTabDisplayer = new TabDisplayer(tabbedPane, TAB_SELECTIONS,
                new ImageIcon(FileCollection.smallImage), filesPanel);
        filesTabDisplayer.addTab();

        nasFilesTabDisplayer = new TabDisplayer(tabbedPane, TAB_SELECTIONS,
                new ImageIcon(FileCollection.smallImage), nasFilesPanel);
        nasFilesTabDisplayer.addTab();

        Image disasterRecoveryImage = SharedUtil.getImage(LocalizedStrings.URL_catBackupAction);
        disasterRecoveryTabDisplayer = new TabDisplayer(tabbedPane,
                TAB_DISASTER_RECOVERY,
                new ImageIcon(disasterRecoveryImage), disasterRecoveryPanel);
        disasterRecoveryTabDisplayer.addTab();
        Image VMWare = SharedUtil.getImage(LocalizedStrings.URL_VMWare);
        vmwareTabDisplayer = new TabDisplayer(tabbedPane,
                TAB_VMWARE, new ImageIcon(VMWare), vmwarePanel);
        vmwareTabDisplayer.addTab();
        Image HyperV = SharedUtil.getImage(LocalizedStrings.URL_VMWare);
        hyperVTabDisplayer = new TabDisplayer(tabbedPane,
                TAB_HYPERV, new ImageIcon(HyperV), hyperVPanel);
        hyperVTabDisplayer.addTab();

        // When feature 0 is off, hypervisorTabDisplayer stays null, so displayTabs checks the same
        // toggle before using it.
        if (FeatureToggle.isFeatureEnabled(0)) {
            Image hypervisorImage = SharedUtil.getImage(LocalizedStrings.URL_VMWare);
            hypervisorTabDisplayer = new TabDisplayer(tabbedPane,
                    TAB_HYPERVISOR, new ImageIcon(hypervisorImage), hypervisorPanel);
            hypervisorTabDisplayer.addTab();
        }
        backupTabDisplayer = new TabDisplayer(tabbedPane,
                TAB_EXCLUDEDISKS, new ImageIcon(VMWare), backupsettingsPanel);
        backupTabDisplayer.addTab();

        Image nasExcludeVolumesImg = SharedUtil.getImage(LocalizedStrings.URL_NAS_EXCLUDE_VOLUMES);
        nasExcludeVolumesTabDisplayer = new TabDisplayer(tabbedPane,
                TAB_EXCLUDEVOLUMES, new ImageIcon(nasExcludeVolumesImg), nasExcludeVolumesPanel);
        nasExcludeVolumesTabDisplayer.addTab();


        Image oracleImg = SharedUtil.getImage(LocalizedStrings.URL_Applications_Oracle_Node);
        oracleRManTabDisplayer = new TabDisplayer(tabbedPane,
                TAB_ORACLE, new ImageIcon(oracleImg), oracleRMANPanel);
        oracleRManTabDisplayer.addTab();

        Image sqlImg = SharedUtil.getImage(LocalizedStrings.URL_Apps_Sql_Node);
        sqlAttrTabDisplayer = new TabDisplayer(tabbedPane,
                TAB_MSSQL, new ImageIcon(sqlImg), sqlAttrPanel);
        sqlAttrTabDisplayer.addTab();

        // Registered after the tabs exist. From here on every selection change updates the OK,
        // Apply and Cancel button state through stateChanged.
        tabbedPane.addChangeListener(this);

        // The tabbed pane takes the single grid cell with weight 1.0 in both directions and BOTH
        // fill, so it grows with the dialog.
        GUIHelper.addTo(outerPanel,
                tabbedPane,
                0, 0, 1, 1,
                1.0, 1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0),
                0, 0);
        setPanel(outerPanel);
    }
    // Guards dispose so that a second call neither disposes the dialog again nor disposes its
    // HiddenFrame twice.
    private boolean disposed = false;

    @Override
    public void dispose() {
        if (!disposed) {
            // The parent is read before super.dispose so the HiddenFrame can be disposed after the
            // dialog itself.
            Component parent = getParent();

            super.dispose();
            disposed = true;

            if (parent instanceof HiddenFrame) {
                ((HiddenFrame) parent).dispose();
            }
        }
    }

    @Override
    protected void setLocation() {
        // Positions the dialog only on the first call. With a HiddenFrame owner it is centred on
        // the frame's pseudo parent rather than on the invisible frame.
        if (!locationSet) {
            Component parent = getParent();

            if (parent instanceof HiddenFrame) {
                setLocationRelativeTo(((HiddenFrame) parent).getPseudoParent());
            } else {
                super.setLocationRelativeTo(parent);
            }

            locationSet = true;
        }
    }

    @Override
    public void setLocation(Point p) {

        // Marking the location as set stops a later setLocation() from undoing an explicit
        // position.
        locationSet = true;
        super.setLocation(p);
    }

    @Override
    public int getMinimumWidth() {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "getMinimumWidth(): returning " + minimumWidth);
        }
        return (minimumWidth);
    }

    @Override
    public int getMinimumHeight() {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "getMinimumHeight(): returning " + minimumHeight);
        }
        return (minimumHeight);
    }

    public OperationDelegate getOperationDelegate() {
        return (opDelegate);
    }

    /**
     * Implements the needed callback routines from the interface from
     * <CODE>BackupPoliciesView</CODE>.
     *
     * @see vrts.nbu.admin.policymgmt.util.BackupPoliciesView
     */
    @Override
    public Window getParentWindow() {
        // Panels that receive this dialog as their view get the dialog itself as the window for
        // their messages.
        return this;
    }

    @Override
    public void selectNode(ViewTreeNode node) {
    }

    @Override
    public void expandNode(ViewTreeNode node) {
    }

    @Override
    public UIArgumentSupplier getUIArgumentSupplier() {
        // Arguments come from the enclosing view, so the dialog must have been built with a
        // non-null parentView.
        return parentView.getUIArgumentSupplier();
    }

    @Override
    public BackupPoliciesMessageLogger getMessageLogger() {
        // The dialog serves as its own message logger, since the return type requires it to be a
        // BackupPoliciesMessageLogger.
        return (this);
    }

    @Override
    public void showBusy(boolean busy) {
    }

    // end methods implementing BackupPoliciesView

    @Override
    public void setClassVariables(AttributesNode node) {
        // The superclass handles the editor panel. The node's ClassNode is then pushed into the
        // panels that take a ClassNode directly: disaster recovery, the virtual machine panels and
        // the NAS exclude volumes panel.
        super.setClassVariables(node);
        disasterRecoveryPanel.setClassVariables(node.getClassNode());
        vmwarePanel.setClassVariables(node.getClassNode());
        hyperVPanel.setClassVariables(node.getClassNode());
        hypervisorPanel.setClassVariables(node.getClassNode());
        backupsettingsPanel.setClassVariables(node.getClassNode());
        nasExcludeVolumesPanel.setClassVariables(node.getClassNode());
    }

    @Override
    public void setRules(ClassAttributeRules rules) {
        // The same rules are forwarded to the panels that setClassVariables updates, after the
        // superclass applies them.
        super.setRules(rules);
        disasterRecoveryPanel.setRules(rules);
        vmwarePanel.setRules(rules);
        hyperVPanel.setRules(rules);
        hypervisorPanel.setRules(rules);
        backupsettingsPanel.setRules(rules);
        nasExcludeVolumesPanel.setRules(rules);
    }

    /**
     * Validate the user input, including the disaster recovery panel, and
     * notify the listener when the validation fails.
     *
     * @return boolean Indicates whether the user selections are valid
     */
    @Override
    public boolean validateInput(ClassConfigurationValidatorListener
                                            validationListener) {
        // The disaster recovery panel is checked only when the superclass's validateInput()
        // passes. A failure at either stage calls validationFailed, and only if a listener was
        // given.
        boolean valid = validateInput();
        if (valid) {
            valid = disasterRecoveryPanel.validateInput(validationListener);
        }
        if (!valid) {
            if (validationListener != null) {
                validationListener.validationFailed();
            }
        }
        return (valid);
    }

    public EditVMWarePanel getVMPanel() {
        if (vmwarePanel != null) {
            return vmwarePanel;
        }
        return null;
    }

    public EditVMBackupSettingsPanel getBackupExcludePanel() {
        if (backupsettingsPanel != null) {
            return backupsettingsPanel;
        }
        return null;
    }

    public EditAttributesPanel getAttributesPanel() {
        return (attributesPanel != null ? attributesPanel : null);
    }

    public EditHyperVPanel gethyperVPanel() {
        if (hyperVPanel != null) {
            return hyperVPanel;
        }
        return null;
    }

    public EditHypervisorPanel getHypervisorPanel() {
        return hypervisorPanel;
    }

    public EditOracleRMANAttributesPanel getOracleAttributesPanel() {
        return oracleRMANPanel;
    }

    public EditSqlAttributesPanel getSqlAttributesPanel() {
        return sqlAttrPanel;
    }

    public EditNASStorageClientsPanel getNASArrayPanel() {
        return nasArrayPanel;
    }

    public EditClassFilesPanel getNASFilesPanel() {
        return nasFilesPanel;
    }

    @Override
    public boolean hasPolicyDataChanged() {
        // Only two cases count as pending policy data: disaster recovery edits on a class type 35
        // policy, and client attribute edits when the policy uses virtual machines. Both require
        // the panel to be enabled.
        if (classNode.getClassType() == 35) {
            if (disasterRecoveryPanel.isEnabled()) {
                if (disasterRecoveryPanel.hasDisasterRecoveryInfoChanged()) {
                    return true;
                }
            }
        }
        if (clientsPanel.isEnabled()) {
            if (classNode.getAttributes().isUseVirtualMachine()) {
                if (clientsPanel.hasClientAttributesChanged()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean savePolicyData(final SavePolicyDataListener l) {
        // Disaster recovery data is checked first. If it has changed, only it is saved in this
        // call and its result is returned, and only this path uses the listener.
        if ((classNode.getClassType() == 35) && disasterRecoveryPanel.isEnabled()
                && disasterRecoveryPanel.hasDisasterRecoveryInfoChanged()) {
            return saveDisasterRecoveryInfo(l);
        }
        if (clientsPanel.isEnabled() && classNode.getAttributes().isUseVirtualMachine()
                && clientsPanel.hasClientAttributesChanged()) {
            // Client advanced options are saved only when no disaster recovery save was due.
            return saveClientAdvanceoptions();
        }
        return false;
    }


    // Detaches from the old policy model before switching, so events from the previous policy's
    // model stop reaching this dialog. Passing null only detaches.
    private void changeClassNode(ClassNode classNode) {
        if (dataModel != null) {
            dataModel.removeModelListener(this);
            dataModel = null;
        }
        this.classNode = classNode;
        if (classNode != null) {
            DefaultPolicyResources policyResources = (DefaultPolicyResources) classNode.getPolicyResources();
            dataModel = policyResources.getPolicyModel();
            dataModel.addModelListener(this);
        }
    }

    @Override
    protected void doCleanup() {
        // Each tab must be an EditClassTabPanel for this cast. Every tab currently in the pane is
        // cleaned up before the dialog leaves the model.
        int tabCount = tabbedPane.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            EditClassTabPanel panel = (EditClassTabPanel) tabbedPane.getComponentAt(i);
            panel.cleanupTab();
        }
        changeClassNode(null);
        super.doCleanup();
    }

    // Brings the pane in line with the current class type. Each displayer adds or removes its
    // panel, and changeInstanceTabTitle then retitles the instance tabs and, for class types 15
    // and 49, removes the plain clients tab.
    public void displayTabs() {
        clientsTabDisplayer.display();
        instanceTabDisplayer.display();
        instanceDbTabDisplayer.display();
        nasArrayClientTabDisplayer.display();
        filesTabDisplayer.display();
        nasFilesTabDisplayer.display();
        nasExcludeVolumesTabDisplayer.display();
        disasterRecoveryTabDisplayer.display();
        vmwareTabDisplayer.display();
        backupTabDisplayer.display();
        hyperVTabDisplayer.display();
        oracleRManTabDisplayer.display();
        sqlAttrTabDisplayer.display();

        // Skipped without the feature, because hypervisorTabDisplayer is only created when feature
        // 0 is enabled.
        if (FeatureToggle.isFeatureEnabled(0)) {
            hypervisorTabDisplayer.display();
        }
        changeInstanceTabTitle();
    }

    /*Provide functions for changing title of tab */
    public void changeInstanceTabTitle(String tabName, ImageIcon tabIcon) {
        // All displayers share tabbedPane, so instanceTabDisplayer's changeTabTitle can retitle
        // both instance components.
        instanceTabDisplayer.changeTabTitle(tabName, tabIcon, instanceTabDisplayer.component);
        instanceTabDisplayer.changeTabTitle(tabName, tabIcon, instanceDbTabDisplayer.component);

    }

    public void changeInstanceTabTitle() {
        // Mirrors the title choice in the constructor. Class types other than 4 and 15 with a
        // non-zero client list type keep their current titles.
        if (classNode.getAttributes().getClientListType() == 0) {//if clients
            changeInstanceTabTitle(TAB_CLIENTS, CLIENT_TAB_ICON);
        } else {
            switch (classNode.getClassType()) {
                case 4:
                    changeInstanceTabTitle(TAB_INSTANCES_AND_DATABASES, ORACLE_INSTANCE_TAB_ICON);
                    break;
                case 15:
                    changeInstanceTabTitle(TAB_INSTANCES_AND_DATABASES, SQL_INSTANCE_TAB_ICON);
                    break;
            }
        }
        // For these two class types the clients tab is removed even when its displayer has just
        // added it back.
        if (classNode.getClassType() == 15/*SQL*/ || classNode.getClassType() == 49/*nas_array*/) {
            clientsTabDisplayer.removeTab();
        }
    }


    // Wraps one optional panel with its tab title and icon. display() makes the pane match the
    // panel's isTabAllowed answer, and a component that is not an EditClassOptionalTabPanel counts
    // as not allowed, so display() removes it.
    private class TabDisplayer {
        private ExtendedTabbedPane tabbedPane = null;
        private String name = null;
        private ImageIcon icon = null;
        private Component component = null;
        private EditClassOptionalTabPanel tab = null;

        public TabDisplayer(ExtendedTabbedPane tabbedPane,
                String name,
                ImageIcon icon,
                Component component) {
            this.tabbedPane = tabbedPane;
            this.name = name;
            this.icon = icon;
            this.component = component;
            if (component instanceof EditClassOptionalTabPanel) {
                tab = (EditClassOptionalTabPanel) component;
            }
        }

        public void addTab() {

            // Appends at the end of the pane; only the constructor uses this, before display() has
            // reordered anything.
            tabbedPane.addTab(name, icon, component);
        }

        public void addTab(int index) {
            // Inserts at the position the panel asks for. JTabbedPane.insertTab rejects an index
            // past the current tab count, so getTabIndex must stay within range.
            tabbedPane.insertTab(name, icon, component, "", index);
        }

        public void removeTab() {
            // Moving the selection to the attributes tab first sends it through
            // processTabSelectionEvent, so pending edits on the removed tab are handled as they
            // would be for a user's tab switch.
            if (tabbedPane.getSelectedComponent() == component) {
                tabbedPane.setSelectedIndex(0);
            }

            tabbedPane.remove(component);
        }

        public void display() {
            // Example: an allowed panel that is absent (idx -1) is inserted at its getTabIndex. A
            // disallowed panel found at idx 3 is removed. In every other case nothing changes, so
            // repeated calls leave the pane as it is.
            boolean allowed = false;
            int index = 0;
            if (tab != null) {
                allowed = tab.isTabAllowed();
                index = tab.getTabIndex();
            }
            int idx = tabbedPane.indexOfComponent(component);
            if (allowed && idx < 0) {
                addTab(index);
            } else if (!allowed && idx >= 0) {
                removeTab();
            }
        }

        public void changeTabTitle(String newName, ImageIcon tempIcon, Component component) {
            // The component argument may belong to another displayer. Only positions after the
            // first tab are retitled, and a component that is not in the pane (-1) is skipped.
            int idx = tabbedPane.indexOfComponent(component);
            if (idx > 0) {
                tabbedPane.setTitleAt(idx, newName);
                tabbedPane.setIconAt(idx, tempIcon);
            }
        }
    }


    /*End of code for tab display class*/
    private void show(Component panel, BackupPolicyLeafNode node) {
        // Attaches the dialog to the model of the node's policy before anything below reads
        // classNode.
        changeClassNode(node.getClassNode());
        boolean errorFound = false;

        /*
         * Policies listed as erroneous by the policy convertor cannot be
         * edited here, so show an error instead of the dialog.
         */
        changeClassNode(node.getClassNode());
        // The error path leaves the dialog hidden. The message is shown only when its localized
        // text is not null.
        if (classNode.getClassType() == 47) {
            if (PolicyNBSLConvertor.errorPolicyNameList.contains(node.getClassName())) {
                errorFound = true;
                String errorMsg = LocalizedConstants.ERR_Policy_CREATION_CLI_Option;
                if (errorMsg != null) {
                    showErrorMessage(errorMsg);
                }
            }
        }
        if (!errorFound) {
            // The tabs are rebuilt for the current class type first, so the lookup below finds
            // only panels that are actually allowed.
            displayTabs();
            // Clearing the selection means the next setSelectedIndex fires a change even when it
            // picks the same tab as before. It also means processTabSelectionEvent sees no
            // selected component, so no save branch runs, and index 0 also prepares the
            // class-type-specific panel.
            tabbedPane.setSelectedIndex(-1);
            int idx = tabbedPane.indexOfComponent(panel);

            // A requested panel that is not in the pane, because it is disallowed for this class
            // type, falls back to the attributes tab.
            if (idx >= 0) {
                tabbedPane.setSelectedIndex(idx);
            } else {
                tabbedPane.setSelectedIndex(0);
            }

            setVisible(true);
        }
    }

    @Override
    public void setServerName(String serverName) {
        // The name is kept for the PolicyDialogManager key in setVisible and is forwarded to the
        // backup settings panel.
        this.serverName = serverName;
        super.setServerName(serverName);
        if (backupsettingsPanel != null) {
            backupsettingsPanel.setServer(serverName);
        }
    }

    /**
     * Called when the dialog shows or hides.
     */
    @Override
    public void setVisible(boolean tf) {
        if (tf) {
            // The key is the title joined with the server name, for example title "P" and server
            // "s" give "Ps". The same key is used to remove the dialog on hide, so the title and
            // server must not change while it is shown.
            PolicyDialogManager.addEditClassDialog(getTitle() + serverName, this);
        } else {
            PolicyDialogManager.removeEditClassDialog(getTitle() + serverName);
        }

        super.setVisible(tf);
    }

    /**
     * Show the specified leaf of the tree.
     */
    public void show(BackupPolicyTabPanelNode node) {
        // Chooses the panel from the node's tab type and shows the dialog on it. The class type is
        // read from the dialog's current classNode, which show(Component, node) replaces only
        // after this choice.
        int tabType = node.getTabType();

        switch (tabType) {
            case 0:
                show(attributesPanel, node);
                break;
            case 1:
                switch (classNode.getClassType()) {
                    case 49:
                        show(nasFilesPanel, node);
                        break;
                    default:
                        show(filesPanel, node);
                        break;
                }

                break;
            case 2:
                show(clientsPanel, node);
                break;
            case 3:
                show(schedulesPanel, node);
                break;
            case 4:
                // Tab type 4 on a class type not listed here shows nothing, so the dialog stays as
                // it was.
                switch (classNode.getClassType()) {
                    case 4:
                        show(oracleInstancePanel, node);
                        break;
                    case 15:
                        show(sqlInstancePanel, node);
                        break;
                    case 49:
                        show(nasExcludeVolumesPanel, node);
                        break;
                    default:
                        break;
                }
                break;
            case 6:
                show(nasArrayPanel, node);
                break;
            default:
                // Unsupported tab types are only logged; the dialog is not shown.
                Debug.print(DEBUG_LEVEL, "show() called.  Node doesn't support " +
                        "EditClassDialog:" + node.getClass().getName());
        }
    }

    // Unlike show, this neither rebuilds the tabs nor makes the dialog visible. It only moves the
    // selection when the target tab is present.
    public void selectPanel(BackupPolicyTabPanelNode node) {
        int tabType = node.getTabType();

        switch (tabType) {
            case 0:
                selectPanelIfVisible(attributesPanel);
                break;
            case 1:
                switch (classNode.getClassType()) {
                    case 49:
                        selectPanelIfVisible(nasFilesPanel);
                        break;
                    default:
                        selectPanelIfVisible(filesPanel);
                }
                break;
            case 2:
                selectPanelIfVisible(clientsPanel);
                break;
            case 3:
                selectPanelIfVisible(schedulesPanel);
                break;
            case 6:
                selectPanelIfVisible(nasArrayPanel);
                break;
            case 4:
                // Here tab type 4 selects nothing for class types other than 4 and 15, including
                // type 49.
                switch (classNode.getClassType()) {
                    case 4:
                        selectPanelIfVisible(oracleInstancePanel);
                        break;
                    case 15:
                        selectPanelIfVisible(sqlInstancePanel);
                        break;
                }
                break;
            default:
                Debug.print(DEBUG_LEVEL, "selectPanel() called.  Node doesn't " +
                        "support EditClassDialog:" + node.getClass().getName());
        }
    }

    private void selectPanelIfVisible(Component component) {
        // "Visible" here means present in tabbedPane. A removed panel is ignored rather than
        // selected.
        if (tabbedPane.indexOfComponent(component) >= 0) {
            tabbedPane.setSelectedComponent(component);
        }
    }

    // Routes model events to the panel that owns a tab node. The result is never null, because
    // every branch assigns a panel built in the constructor.
    public EditClassTabPanel getTabPanel(BackupPolicyTabPanelNode node) {
        int tabType = node.getTabType();
        EditClassTabPanel panel = null;

        switch (tabType) {
            case 0:
                panel = attributesPanel;
                break;
            case 1:
                switch (classNode.getClassType()) {
                    case 49:
                        panel = nasFilesPanel;
                        break;
                    default:
                        panel = filesPanel;
                        break;
                }
                break;
            // Tab types 2, 6 and 4 share one mapping by class type. Example: a type 6 node on a
            // class type 49 policy gets nasArrayPanel, and on class type 0 it gets clientsPanel.
            case 2:
            case 6:
            case 4:
                switch (classNode.getClassType()) {
                    case 4:
                        panel = oracleInstancePanel;
                        break;
                    case 15:
                        panel = sqlInstancePanel;
                        break;
                    case 49:
                        panel = nasArrayPanel;
                        break;
                    default:
                        panel = clientsPanel;
                        break;
                }
                break;
            case 3:
                panel = schedulesPanel;
                break;
            default:
                // Unknown tab types fall back to the attributes panel, so callers still get a
                // usable panel.
                panel = attributesPanel;
                Debug.print(DEBUG_LEVEL, "getTabPanel() called.  Node doesn't " +
                        "support EditClassDialog:" + node.getClass().getName());
        }

        return (panel);
    }

    public EditClassTabPanel getTabPanel(AttributesNode node) {
        return (attributesPanel);
    }

    public EditClassTabPanel getTabPanel(ScheduleCollection node) {
        return (schedulesPanel);
    }

    public EditClassTabPanel getTabPanel(FileCollection node) {
        // The collection's own class type decides here, not the dialog's current classNode.
        return node.getClassType() == 49 ? nasFilesPanel : filesPanel;
    }

    public EditClassTabPanel getTabPanel(ClientCollection node) {
        return (clientsPanel);
    }


    public EditClassClientsPanel getClientsPanel() {
        return clientsPanel;
    }

    /**
     * <code>ExtendedTabbedPane</code> overrides <code>JTabbedPane</code>
     * to process additional logic for tab switching within the parent tabbed
     * pane.
     */
    private class ExtendedTabbedPane extends CommonTabbedPane {
        @Override
        public void setSelectedIndex(int index) {

            // A vetoed switch returns -1 for a non-negative index, so super is not called and the
            // current tab stays selected. Passing -1 on purpose still clears the selection.
            int selectedIndex = processTabSelectionEvent(index);
            if (index == -1 || selectedIndex >= 0) {
                super.setSelectedIndex(selectedIndex);
            }
        }
    }

    /* Set on tab selection and updated when the selected tab's data changes */
    public boolean isTabSwitch = false;

    /**
     * Do processing for a tab selection event.  This may prevent switching in
     * some cases
     *
     * @param index The index in the tabbedPane that is chosen
     *
     * @return  The index that should be the chosen tab.  For most cases, this
     *          value is the same value as the 'parameter' value.
     */
    public int processTabSelectionEvent(int index) {
        // Set at the start of every selection attempt; attributesChanged later recomputes it from
        // the selected panel's dirty state.
        isTabSwitch = true;
        // Each branch applies only when leaving the named panel for a different tab. Reselecting
        // the same tab, or having nothing selected, skips all of them.
        if ((index >= 0) &&
                (tabbedPane.getSelectedComponent() == attributesPanel) &&
                (tabbedPane.getComponentAt(index) != attributesPanel)) {
            if (attributesPanel.isEnabled() &&
                    attributesPanel.haveAttributesChanged()) {
                // A failed validation or save vetoes the switch and keeps the user on the
                // attributes tab.
                if (!conditionalSaveAttributes()) {
                    return -1;
                } else {

                    // A save can change the class type and so which tabs are allowed. The
                    // requested tab is found again after the tabs are rebuilt, and the attributes
                    // tab at index 0 is the fallback target.
                    Component requestedTab = tabbedPane.getComponentAt(index);
                    displayTabs();
                    index = tabbedPane.indexOfComponent(requestedTab);

                    if (index < 0) {
                        /*
                         * The tab originally chosen is no longer in the
                         * tabbedPane, so fall back to the attributes tab at
                         * index 0.
                         */
                        index = 0;
                        // Index 0 is already the selected tab here, so selecting it again fires no
                        // change event and stateChanged would not update the buttons. They are
                        // updated directly instead.
                        changeButtonOptions(tabbedPane.getComponentAt(index));
                    }
                }
            }
        } else if ((index >= 0) &&
                (tabbedPane.getSelectedComponent() == disasterRecoveryPanel) &&
                (tabbedPane.getComponentAt(index) != disasterRecoveryPanel)) {
            if (disasterRecoveryPanel.isEnabled() &&
                    disasterRecoveryPanel.hasDisasterRecoveryInfoChanged()) {
                // For disaster recovery the requested switch can be deferred. The validation
                // listener records the index on a successful save, and disasterRecoveryInfoChanged
                // selects it later.
                if (!conditionalSaveDisasterRecoveryInfo(index)) {
                    return -1;
                }
            }
        } else if ((index >= 0)
                && (tabbedPane.getSelectedComponent() == vmwarePanel)
                && (tabbedPane.getComponentAt(index) != vmwarePanel)) {
            if (vmwarePanel.isEnabled() &&
                    vmwarePanel.hasVMWareInfoChanged()) {
                if (!conditionalSaveVMWareInfo(index)) {
                    return -1;
                }
                // After a successful save, leaving the tab may also show an information message
                // about host configuration.
                showConfigChangeDialog(this);
            }
        } else if ((index >= 0) && (tabbedPane.getSelectedComponent() == backupsettingsPanel)
                && (tabbedPane.getComponentAt(index) != backupsettingsPanel)) {
            if (backupsettingsPanel.isEnabled() &&
                    backupsettingsPanel.hasVMBackupSettingsChanged()) {
                // Backup settings are saved through the same routine as the vmwarePanel, because
                // both write into the policy's snapshot method arguments.
                if (!conditionalSaveVMWareInfo(index)) {
                    return -1;
                }
                showConfigChangeDialog(this);
            }
        } else if ((index >= 0) && (tabbedPane.getSelectedComponent() == hyperVPanel)
                && (tabbedPane.getComponentAt(index) != hyperVPanel)) {
            if (hyperVPanel.isEnabled() &&
                    hyperVPanel.hasHyperVInfoChanged()) {
                // Validation runs before saving, and a validation message on screen blocks the
                // switch.
                if (!validateHypervTab()) {
                    return -1;
                }
                if (!conditionalSaveHyperVInfo(index)) {
                    return -1;
                }
            }
        } else if ((index >= 0) && (tabbedPane.getSelectedComponent() == hypervisorPanel)
                && (tabbedPane.getComponentAt(index) != hypervisorPanel)) {
            if (hypervisorPanel.isEnabled() &&
                    hypervisorPanel.hasHypervisorInfoChanged()) {
                if (!validateHypervisorTab()) {
                    return -1;
                }
                if (!conditionalSaveHypervisorInfo(index)) {
                    return -1;
                }
            }
        } else if ((index >= 0) && (tabbedPane.getSelectedComponent() == clientsPanel)
                && (tabbedPane.getComponentAt(index) != clientsPanel)) {
            // Client changes are saved only when the panel reports that it is acting as the client
            // tab.
            if (clientsPanel.isClientTab() == true) {
                if (clientsPanel.isEnabled() &&
                        clientsPanel.hasClientAttributesChanged()) {
                    if (!ConditionalClientSave()) {
                        return -1;
                    }
                }
            }
        } else if ((index >= 0) && (tabbedPane.getSelectedComponent() == oracleRMANPanel)
                && (tabbedPane.getComponentAt(index) != oracleRMANPanel)) {

            if (oracleRMANPanel.isEnabled() &&
                    oracleRMANPanel.hasAttributesChanged()) {
                // The oracleRMANPanel and sqlAttrPanel edits are committed through the shared
                // attributes save.
                if (!conditionalSaveAttrInfo()) {
                    return -1;
                }
            }
        } else if ((index >= 0) && (tabbedPane.getSelectedComponent() == sqlAttrPanel)
                && (tabbedPane.getComponentAt(index) != sqlAttrPanel)) {

            if (sqlAttrPanel.isEnabled() && sqlAttrPanel.haveAttributesChanged() && !conditionalSaveAttrInfo()) {
                return -1;
            }
        }
        // The target panel is prepared through showTab before the pane actually switches to it.
        // index may have been replaced by the attributes branch above.
        if (index >= 0) {
            EditClassTabPanel panel = (EditClassTabPanel) tabbedPane.getComponentAt(index);

            prepareTab(panel);
            // When nothing is selected and the attributes tab is the target, as in show, the panel
            // for class type 40, 41 or 47 is prepared too, even though it is not the tab being
            // selected.
            if ((index == 0) &&
                    (null == tabbedPane.getSelectedComponent())) {
                if (attributesPanel.getClassType() == 40) {
                    if (null != vmwarePanel) {
                        prepareTab(vmwarePanel);
                    }
                } else if (attributesPanel.getClassType() == 41) {
                    if (null != hyperVPanel) {
                        prepareTab(hyperVPanel);
                    }
                } else if (attributesPanel.getClassType() == 47) {
                    if (null != hypervisorPanel) {
                        prepareTab(hypervisorPanel);
                    }
                }
            }
        }
        // Either the requested index, or the index found again after a rebuild, or -1 to veto.
        return (index);
    }
    /**
     * Either commit or roll back the changes to the attributes.
     *
     * @return true if we can switch tabs, false if we cannot switch tabs
     */
    private boolean conditionalSaveAttributes() {

        // Validation is skipped only when OK has not been pressed for this policy and the class
        // type changed. Otherwise validateInput must pass. In both cases saveAttributes must then
        // succeed, or the switch is refused.
        if (confirmSaveAttributes()) {
            if (!BackupPoliciesManager.sharedInstance().isOkPressed(policyName_) &&
                    attributesPanel.isClassTypeChanged) {
                //Currently No op
            } else if (!validateInput()) {
                return false;
            }

            if (!saveAttributes()) {
                return false;
            }
        } else {
            // Rolls the attributes panel back to its stored values instead of saving them.
            attributesPanel.restoreAttributes();
        }

        return true;
    }

    /**
     * Save the changed client advanced options.
     *
     * @return true if we can switch tabs, false if we cannot switch tabs
     */
    private boolean ConditionalClientSave() {
        // The switch is allowed exactly when the advanced options were saved.
        if (!saveClientAdvanceoptions()) {
            return false;
        }

        return true;
    }

    /**
     * Either validate and commit or roll back the changes to the disaster
     * recovery info.
     *
     * @param nextTabIndex The tab that will be chosen once this function has
     *                     completed.
     *
     * @return true if we can switch tabs, false if we cannot switch tabs
     */
    private boolean conditionalSaveDisasterRecoveryInfo(int nextTabIndex) {
        // The listener carries the target tab index. On success it stores the disaster recovery
        // data in the class model and arms the deferred switch.
        boolean allowTabSwitch = true;
        if (confirmSaveAttributes()) {
            validateInput(new DisasterRecoveryInfoValidationListener(nextTabIndex));
        } else {
            disasterRecoveryPanel.restoreInitialValues();
        }
        return (allowTabSwitch);
    }

    private boolean conditionalSaveAttrInfo() {
        // The switch is allowed whatever saveAttributes returns.
        boolean allowTabSwitch = true;
        if (confirmSaveAttributes()) {
            saveAttributes();
        }

        return (allowTabSwitch);
    }

    private boolean conditionalSaveVMWareInfo(int nextTabIndex) {

        boolean allowTabSwitch = true;
        // The snapshot method error is reported only while the panel is visible and fully loaded;
        // in any other state the check does not block the save.
        if (!vmwarePanel.validateInput() &&
                vmwarePanel.isVisible() && vmwarePanel.tabLoadComplete) {
            AttentionDialog.showMessageDialog(this,
                    VM_SNAPSHOT_METHOD_SELECTION_ERROR,
                    DIALOG_TITLE,
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // The backup settings are checked only while their tab is visible, and a failure blocks
        // the switch.
        if (backupsettingsPanel.isVisible()) {
            if (!backupsettingsPanel.validateVMBackupSettings(true)) {
                return false;
            }
        }


        if (confirmSaveAttributes()) {
            // The class's current snapshot method arguments are the base that the vmwarePanel and
            // the backup settings update before saving.
            Properties pros = classNode.getAttributes().getModel().getSnapshotMethodArgs();

            vmwarePanel.updateSnapShotMethodArgs(pros);
            if (backupsettingsPanel.isVisible()) {
                // Later putAll calls replace keys already present. For example, base {a=1, b=2}
                // merged with settings {b=3} gives {a=1, b=3}, so the backup settings win on
                // shared keys.
                Properties merged = new Properties();
                merged.putAll(pros);
                Properties temp = backupsettingsPanel.fillVmBackupSettingsParameters();

                merged.putAll(temp);
                backupsettingsPanel.updateSnapShotMethodArgs(merged);
            }

            saveAttributes();
        } else {
            // Reverts the vmwarePanel's edits when the save is declined.
            vmwarePanel.restoreValues();
        }

        return allowTabSwitch;
    }

    private boolean validateHypervTab() {
        // The panel returns an error message, or null when its input is valid; a message is shown
        // and blocks the switch.
        String errorMsg = hyperVPanel.validateInput();
        if (errorMsg != null) {
            showErrorMessage(errorMsg);
            return false;
        }
        return true;
    }

    /**
     * Validate user selected values in hypervisor tab.
     *
     * @return true if valid else false
     */
    private boolean validateHypervisorTab() {
        String errorMsg = hypervisorPanel.validateInput();
        if (errorMsg != null) {
            showErrorMessage(errorMsg);
            return false;
        }
        return true;
    }

    private boolean conditionalSaveHyperVInfo(int nextTabIndex) {
        if (confirmSaveAttributes()) {
            // The Hyper-V panel's values are written into the snapshot arguments before the
            // attributes are committed.
            hyperVPanel.updateSnapShotMethodArgs();
            saveAttributes();
        }

        return true;
    }

    /**
     * Update and save hypervior tab settings.
     *
     * @return true <code>boolean</code>
     */
    private boolean conditionalSaveHypervisorInfo(int nextTabIndex) {
        if (confirmSaveAttributes()) {
            // Same order as the Hyper-V tab: copy the panel values into the arguments, then
            // commit.
            hypervisorPanel.updateSnapShotMethodArgs();
            saveAttributes();
        }

        return true;
    }

    /**
     * Confirm saving the changed attributes.  No dialog is shown;
     * currently returning true.
     *
     * @return boolean True - always now.
     */
    private boolean confirmSaveAttributes() {
        return true;
    }

    /**
     * Change the attributes in the current ClassNode that have
     * changed.
     *
     * @return True if the attributes were successfully changed.
     */
    private boolean saveAttributes() {
        // Commits through the agent, with this dialog filling all three callback roles, and
        // returns the agent's success flag.
        return (attributesEditorAgent.commitChangedAttributes(getAttributesNode(),
                this,
                this,
                this));
    }

    private boolean saveDisasterRecoveryInfo(SavePolicyDataListener l) {
        return (disasterRecoveryPanel.saveDisasterRecoveryInfo(l));
    }

    private boolean saveClientAdvanceoptions() {
        return (clientsPanel.saveClientAdvanceoptions());
    }

    /**
     * Override the createAddButton from 'Attributes Editor Dialog' as this
     * button is named 'Apply' for this dialog.
     */
    @Override
    protected CommonImageButton createAddButton() {
        // Called by the superclass when it builds its add button, so the button the dialog holds
        // is an apply button.
        return createApplyButton();
    }

    /**
     * Checks if CyviRa SharePoint host is needed to be configured
     * Shows the message to configure if found necessary
     *
     * @param parent The dialog whose VMware panel is checked
     */
    public void showConfigChangeDialog(EditClassDialog parent) {
        // Looks at the given dialog's vmwarePanel, not necessarily this one, and shows the message
        // only while that panel is visible and asks for it.
        EditVMWarePanel editVMPanel = parent.getVMPanel();
        if ((editVMPanel != null) && editVMPanel.isVisible()) {
            if (editVMPanel.showSharePointConfigDialog()) {
                AttentionDialog.showMessageDialog(parent, CONFIGURE_SHAREPOINT_HOST_MESSAGE,
                        ST_Backup_Policy_Management,
                        JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }

    /**
     * Implements the <CODE>ChangeListener</CODE> interface in order to
     * respond to tab switches and handle the button states.
     *
     * @see javax.swing.event.ChangeEvent
     * @see javax.swing.event.ChangeListener
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        // The selected component in the tabbed pane
        Component selectedComponent = tabbedPane.getSelectedComponent();

        // Also called with a null event from applyActionDone, since the event is not read.
        changeButtonOptions(selectedComponent);


    }

    private void prepareTab(EditClassTabPanel tabPanel) {
        // Each panel loads or refreshes its contents in showTab just before it becomes the
        // selected tab.
        tabPanel.showTab();
    }

    /**
     * Change the state of the option buttons between <CODE>OK</CODE> and
     * <CODE>Cancel</CODE>.  Reset the default button accordingly.
     *
     * @param selectedComponent    The component selected in the tabbed panel
     */
    private void changeButtonOptions(Component selectedComponent) {
        // The OK button is visible only for a ClassVariableBaseEditPanel that allows apply, and
        // enabled only if that panel is also enabled. Example: an enabled panel that allows apply
        // makes OK visible, enabled and the default. A disabled one leaves OK visible but
        // disabled, with cancel/close as the default.
        boolean applyButtonAllowed = false;
        if (selectedComponent instanceof ClassVariableBaseEditPanel) {
            ClassVariableBaseEditPanel panel = (ClassVariableBaseEditPanel) selectedComponent;

            applyButtonAllowed = panel.isApplyButtonAllowed();
        }

        boolean buttonsEnabled = (selectedComponent != null) && selectedComponent.isEnabled() &&
                applyButtonAllowed;

        changeButtonState(okButton, buttonsEnabled, applyButtonAllowed);

        CommonImageButton defaultButton = cancelCloseButton;

        if (applyButtonAllowed && buttonsEnabled) {
            defaultButton = okButton;
        }

        // The chosen default is recorded so that applyActionDone can return focus to OK when OK is
        // the default.
        primaryDefaultButton = defaultButton;
        setDefaultButton(defaultButton);

        // Focus moves to the default button only when the tab strip does not hold it, so keyboard
        // navigation across the tabs is not interrupted.
        if (!tabbedPane.hasFocus()) {
            defaultButton.requestFocusInWindow();
        }
    }

    /**
     * Called when we have modified the button (used for OK, cancel, apply)
     * options.
     *
     * @param button        The button being changed.
     * @param buttonEnabled The new state for Enabled
     * @param buttonVisible The new state for Visible
     */
    private void changeButtonState(CommonImageButton button,
            boolean buttonEnabled,
            boolean buttonVisible) {
        button.setEnabled(buttonEnabled);
        button.setVisible(buttonVisible);
    }

    /**
     * Called after an Apply has been done; refreshes the tabs and the
     * button state.
     */
    @Override
    protected void applyActionDone() {
        // An apply can change the class type, so the tabs are rebuilt before the buttons are
        // recomputed for the selected tab.
        displayTabs();
        stateChanged(null);
        if (okButton == primaryDefaultButton) {
            okButton.requestFocus();
        }
    }

    // Each check tests a different selected component, so at most one of the three sets
    // isTabSwitch on any call.
    private void attributesChanged() {
        if (isVisible() && (tabbedPane.getSelectedComponent() == attributesPanel) &&
                attributesPanel.isEnabled()) {
            isTabSwitch = haveAttributesChanged() ||
                    attributesPanel.havePreferredServersChanged();
        }

        if (isVisible() && (tabbedPane.getSelectedComponent() == clientsPanel)) {
            isTabSwitch = clientsPanel.hasClientAttributesChanged();
        }

        if (isVisible() && (tabbedPane.getSelectedComponent() == vmwarePanel) &&
                vmwarePanel.isEnabled()) {
            isTabSwitch = vmwarePanel.hasVMWareInfoChanged();
        }


        // hasClassTypeChanged records the new type as a side effect, so one type change triggers
        // one rebuild. The first visible call after construction also counts, because the recorded
        // type starts at -1.
        if (isVisible() && hasClassTypeChanged()) {
            Component component = tabbedPane.getSelectedComponent();

            displayTabs();

            // The selected tab may have been removed as disallowed for the new class type.
            if (tabbedPane.indexOfComponent(component) < 0) {
                // The tab originally chosen is no longer in the tabbedPane,
                // so fall back to the attributes tab.
                tabbedPane.setSelectedIndex(0);
            }
        }
    }

    private void disasterRecoveryInfoChanged() {
        // Acts only on a visible dialog showing an enabled disaster recovery tab for a class type
        // 35 policy.
        if (isVisible() &&
                (tabbedPane.getSelectedComponent() == disasterRecoveryPanel) &&
                disasterRecoveryPanel.isEnabled() &&
                classNode.getClassType() == 35) {
            if (tabSwitchDeferred) {
                // Queue up the deferred tab change so that it isn't
                // changed too quickly.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        // Change the tab
                        tabbedPane.setSelectedIndex(nextTabIndex);
                        // Reset so that a stale index cannot be reused by a later deferred switch.
                        nextTabIndex = -1;
                    }
                });
                // Cleared at once so that a second change event before the queued task runs does
                // not queue another switch.
                tabSwitchDeferred = false;
            }
        }
    }

    private void vmwareInfoChanged() {
        if (isVisible()
                && (tabbedPane.getSelectedComponent() == vmwarePanel)
                && vmwarePanel.isEnabled()
                && (classNode.getClassType() == 40)) {
        }
    }

    private void vmBackupSettingsChanged() {
        if (isVisible()
                && (tabbedPane.getSelectedComponent() == backupsettingsPanel)
                && backupsettingsPanel.isEnabled()
                && (classNode.getClassType() == 40)) {
        }
    }

    private void hyperVInfoChanged() {
        if (isVisible()
                && (tabbedPane.getSelectedComponent() == hyperVPanel)
                && hyperVPanel.isEnabled()
                && (classNode.getClassType() == 41)) {
        }
    }

    private void oracleAttrChanged() {
        if (isVisible()
                && (tabbedPane.getSelectedComponent() == oracleRMANPanel)
                && oracleRMANPanel.isEnabled()
                && (classNode.getClassType() == 4)) {
        }
    }

    private void sqlAttrChanged() {
        if (isVisible()
                && (tabbedPane.getSelectedComponent() == sqlAttrPanel)
                && sqlAttrPanel.isEnabled()
                && (classNode.getClassType() == 15)) {
        }
    }

    /**
     * Has the class type changed since this method was last called?
     *
     * @return True if the class type changed.
     */
    private boolean hasClassTypeChanged() {
        // Example: with the recorded type at -1, a class type 0 returns true and records 0; the
        // next call with type 0 returns false.
        int classType = classNode.getClassType();
        boolean changed = (selectedClassType != classType);

        if (changed) {
            selectedClassType = classType;
        }

        return (changed);
    }

    private void changeNodesInView(BackupPolicyNode nodes[]) {
        // The tab node is the parent of the first node. A null or empty array is ignored, and only
        // element panels receive the changes.
        if (nodes != null && nodes.length > 0) {
            BackupPolicyParentNode parent = nodes[0].getParent();

            if (parent != null && parent instanceof BackupPolicyTabPanelNode) {
                EditClassTabPanel panel = getTabPanel((BackupPolicyTabPanelNode) parent);

                if (panel instanceof EditClassElementsPanel) {
                    ((EditClassElementsPanel) panel).changeNodes(nodes);

                }
            }
        }
    }

    private void addNodesToView(BackupPolicyEndNode nodes[],
            BackupPolicyTabPanelNode parent) {
        // The element panel check and the instance and NAS chain below are separate tests.
        EditClassTabPanel panel = getTabPanel(parent);

        if (panel instanceof EditClassElementsPanel) {
            ((EditClassElementsPanel) panel).addNodes(nodes, parent);
        }
        if (panel instanceof EditOracleInstancesPanel) {
            ((EditOracleInstancesPanel) panel).addNodes(nodes, parent);
        } else if (panel instanceof EditSqlInstancesPanel) {
            ((EditSqlInstancesPanel) panel).addNodes(nodes, parent);
        } else if (panel instanceof EditNASStorageClientsPanel) {
            ((EditNASStorageClientsPanel) panel).addNodes(nodes, parent);
        }
    }

    private void insertNodesInView(BackupPolicyEndNode nodes[],
            BackupPolicyEndNode sibling,
            BackupPolicyTabPanelNode parent) {
        // Assumes the owning panel is an element panel. A ClassCastException here propagates to
        // endNodesInserted, which catches it.
        EditClassElementsPanel panel =
                (EditClassElementsPanel) getTabPanel(parent);

        panel.insertNodes(nodes, sibling, parent);
    }

    private void removeNodesFromView(BackupPolicyParentNode nodes[],
            BackupPolicyParentNode parent) {
        // When any removed node is this policy, or classNode is already null during a refresh,
        // every element panel in the pane is told that its class node is gone. The loop stops at
        // the first match.
        if (nodes != null) {
            // If the classNode is deleted, then the dialog is no longer
            // relevant, but we must remove all the data in an object which will
            // disappear.
            for (int i = 0; i < nodes.length; i++) {
                if (nodes[i].equals(classNode)
                        || classNode == null) {
                    int tabCount = tabbedPane.getTabCount();

                    for (int ii = 0; ii < tabCount; ii++) {
                        Component panel = tabbedPane.getComponentAt(ii);

                        if (panel instanceof EditClassElementsPanel) {
                            ((EditClassElementsPanel) panel).classNodeRemoved();
                        }
                    } // end for

                    break;
                }
            }
        }
    }

    private void removeNodesFromView(BackupPolicyEndNode nodes[],
            BackupPolicyTabPanelNode parent) {
        // Each node kind is removed from whichever panel getTabPanel maps its tab node to.
        EditClassTabPanel panel = getTabPanel(parent);

        if (panel instanceof EditClassElementsPanel) {
            ((EditClassElementsPanel) panel).removeNodes(nodes, parent);
        } else if (panel instanceof EditOracleInstancesPanel) {
            ((EditOracleInstancesPanel) panel).removeNodes(nodes, parent);
        } else if (panel instanceof EditSqlInstancesPanel) {
            ((EditSqlInstancesPanel) panel).removeNodes(nodes, parent);
        } else if (panel instanceof EditNASStorageClientsPanel) {
            ((EditNASStorageClientsPanel) panel).removeNodes(nodes, parent);
        }
    }

    // BackupPoliciesModelListener interface for the notification methods
    @Override
    public void setRoot(BackupPoliciesModelEvent e) {
    }


    /**
     * Called when a structural change takes place.  Only handled while a
     * refresh is in progress.
     */
    @Override
    public void nodeStructureChanged(BackupPoliciesModelEvent e) {
        // Is this apply a result of the information coming in?
        if (!refreshInProgress_) {
            // No, so ignore it
            return;
        }

        // Yes, so end the in-progress indication
        refreshInProgress_ = false;
        // Ends the input block that nodeChildrenRemoved started when the refresh began.
        allowInput();

        // The refreshed parent is expected to be the class collection that holds the policies.
        ClassCollection classCollection = (ClassCollection) e.getParent();
        // Looked up by name because the refresh produces new node objects, so the old reference
        // cannot be matched.
        ClassNode classNode = classCollection.findClass(policyName_);

        if (classNode == null) {
            // This class doesn't exist any more: it was deleted, so the dialog ends
            setResult(6);
            processActionEvent(null);
            return;
        }

        // The field is assigned directly, so the model listener registered by changeClassNode
        // stays where it was.
        this.classNode = classNode;

        AttributesNode attributesNode = classNode.getAttributes();

        // Setup all of the Panels in the new data
        int tabCount = tabbedPane.getTabCount();

        // Rebinds each tab to the fresh data. The disaster recovery panel is also reset to its
        // initial values, which discards any unsaved edits on it.
        for (int i = 0; i < tabCount; i++) {
            Component panel = tabbedPane.getComponentAt(i);

            if (panel instanceof EditAttributesPanel) {
                ((EditAttributesPanel) panel).setClassVariables(attributesNode);
            } else if (panel instanceof EditDisasterRecoveryPanel) {
                EditDisasterRecoveryPanel drPanel = (EditDisasterRecoveryPanel) panel;
                drPanel.setClassVariables(classNode);
                drPanel.restoreInitialValues();
            } else if (panel instanceof EditClassElementsPanel) {
                ((EditClassElementsPanel) panel).tableModelRefreshed();
            } else if (panel instanceof EditOracleInstancesPanel) {
                ((EditOracleInstancesPanel) panel).tableModelRefreshed();
            } else if (panel instanceof EditNASStorageClientsPanel) {
                ((EditNASStorageClientsPanel) panel).tableModelRefreshed();
            }

        }

    }

    /**
     * Called when nodes are changed in place but still part of the tree.
     * This would occur, for instance, on a rename operation.
     */
    @Override
    public void nodesChanged(BackupPoliciesModelEvent e) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "nodesChanged: " + e);
        }
        try {
            // Events whose nodes are not BackupPolicyNode instances fail the cast; the message is
            // printed and nothing else happens.
            changeNodesInView((BackupPolicyNode[]) e.getNodes());
        } catch (ClassCastException ex) {
            System.out.println(ex.getLocalizedMessage());
        }

    }

    /**
     * For appending children.
     */
    @Override
    public void compositeNodeAdded(BackupPoliciesModelEvent e) {
    }

    /**
     * For appending children.
     */
    @Override
    public void classNodeAdded(BackupPoliciesModelEvent e) {
    }

    /**
     * For appending children.
     */
    @Override
    public void attributesNodeAdded(BackupPoliciesModelEvent e) {
    }

    /**
     * For appending children.
     */
    @Override
    public void scheduleCollectionAdded(BackupPoliciesModelEvent e) {
    }

    /**
     * For appending children.
     */
    @Override
    public void fileCollectionAdded(BackupPoliciesModelEvent e) {
    }

    /**
     * This is Only used with ExcludeFileCollectionNode...
     */
    @Override
    public void excludeFileCollectionAdded(BackupPoliciesModelEvent e) {
    }

    /**
     * For appending children.
     */
    @Override
    public void clientCollectionAdded(BackupPoliciesModelEvent e) {
    }

    /**
     * For appending children.
     */
    @Override
    public void endNodesAdded(BackupPoliciesModelEvent e) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "endNodesAdded: " + e);
        }
        try {
            // The event parent must be a tab node; otherwise the cast fails and only the stack
            // trace is printed.
            addNodesToView((BackupPolicyEndNode[]) e.getNodes(),
                    (BackupPolicyTabPanelNode) e.getParent());
        } catch (ClassCastException ex) {
            // This exception is done to help the debugging process.
            ex.printStackTrace();
        }

    }

    @Override
    public void parentNodesInserted(BackupPoliciesModelEvent e) {

    }

    @Override
    public void endNodesInserted(BackupPoliciesModelEvent e) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "endNodesInserted: " + e);
        }
        try {
            insertNodesInView((BackupPolicyEndNode[]) e.getNodes(),
                    (BackupPolicyEndNode) e.getSibling(),
                    (BackupPolicyTabPanelNode) e.getParent());
        } catch (ClassCastException ec) {
        }
    }

    /**
     * Remove the nodes and the associated info from the view.
     */
    @Override
    public void parentNodesRemoved(BackupPoliciesModelEvent e) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "parentNodesRemoved: " + e);
        }
        try {
            // The cast failure for non-parent nodes is swallowed, so such events have no effect
            // here.
            removeNodesFromView(
                    (BackupPolicyParentNode[]) e.getNodes(),
                    e.getParent());
        } catch (ClassCastException ec) {
        }
    }

    @Override
    public void endNodesRemoved(BackupPoliciesModelEvent e) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "endNodesRemoved: " + e);
        }
        try {
            // Both the node array and the parent must cast, or the event is silently dropped.
            removeNodesFromView((BackupPolicyEndNode[]) e.getNodes(),
                    (BackupPolicyTabPanelNode) e.getParent());
        } catch (ClassCastException ec) {
        }
    }

    @Override
    public void nodeChildrenRemoved(BackupPoliciesModelEvent e) {
        // When the class collection is emptied a refresh is starting; when
        // this class itself is emptied the dialog is closed.
        BackupPolicyParentNode parentNode = e.getParent();
        // classNode is cleared, the refresh flag is set and input is blocked. nodeStructureChanged
        // undoes all three when the refreshed data arrives.
        if (parentNode instanceof ClassCollection) {
            classNode = null;
            refreshInProgress_ = true;
            blockInput(true);
        }
        // With classNode now null during a refresh, this clears every element panel; otherwise
        // only a removal of this policy's node clears them.
        removeNodesFromView(new BackupPolicyParentNode[]{parentNode}, null);

        // After a class collection emptying, classNode is null and cannot equal the collection, so
        // only this policy's own node closes the dialog here.
        if (parentNode == classNode) {
            setResult(6);
            processActionEvent(null);
        }
    }

    /**
     * Whether the attributes panel indicates frozen image validation.
     */
    @Override
    public boolean isFrozenImageValidationIndicated() {
        // Delegated to the attributes panel, which decides whether frozen image validation
        // applies.
        return (attributesPanel.isFrozenImageValidationIndicated());
    }

    @Override
    protected boolean isSLPStorageIndicated() {
        // Storage lifecycle checks follow the attributes panel's topology validation flag.
        return (attributesPanel.isTopologyValidationRequired());
    }

    @Override
    public String getHelpID() {
        // The help topic follows whichever tab is currently selected.
        return ((EditClassTabPanel) tabbedPane.getSelectedComponent()).getHelpID();
    }

    /**
     * Support starting validation to verify that the user selections indicate
     * that the environment permits the user selections.
     */
    private class DisasterRecoveryInfoValidationListener
            implements ClassConfigurationValidatorListener,
            SavePolicyDataListener {
        /**
         * Shadows the dialog's field of the same name; saveSucceeded copies this value into the
         * outer field.
         */
        private int nextTabIndex = -1;

        public DisasterRecoveryInfoValidationListener(int nextTabIndex) {
            this.nextTabIndex = nextTabIndex;
        }

        /**
         * Validation of the selection did not pass.
         */
        @Override
        public void validationFailed() {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "validatationFailed");
            }
        }

        /**
         * The disaster recovery data is ready so store it in the classNode.
         */
        @Override
        public void validationSucceeded() {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "validatationSucceeded");
            }

            // On success the panel's current settings are written into the policy's class info,
            // ahead of the save.
            ClassNodeInfoModel classInfo = (ClassNodeInfoModel) classNode.getModel();
            classInfo.getInfo().setCatalogDRInfo(
                    disasterRecoveryPanel.createCurrentDisasterRecoveryInfo());
        }

        /**
         * The save was not successful, so we no longer care about the change
         * in tabs.
         */
        @Override
        public void saveFailed() {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "saveFailed");
            }
        }

        /**
         * At this point we know that we will want to allow the tab switch event
         * which the user originally requested.  The switch is deferred and
         * done later from disasterRecoveryInfoChanged.
         */
        @Override
        public void saveSucceeded() {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "saveSucceeded");
            }
            // Only arms the switch. disasterRecoveryInfoChanged performs it on the next disaster
            // recovery change event.
            tabSwitchDeferred = true;
            EditClassDialog.this.nextTabIndex = nextTabIndex;
        }
    } // end class private DisasterRecoveryInfoValidationListener

    // Methods for appending children.
    @Override
    public void oracleInstanceCollectionAdded(BackupPoliciesModelEvent e) {
    }

    @Override
    public void oracleInstanceGroupCollectionAdded(BackupPoliciesModelEvent e) {
    }

    @Override
    public void sqlInstanceCollectionAdded(BackupPoliciesModelEvent e) {
    }

    @Override
    public void sqlAvailabilityGrpCollectionAdded(BackupPoliciesModelEvent e) {
    }

    /**
     * Handles the SQL instance group add to the model.
     * There is no implementation because the instance groups need not be shown on the UI.
     */
    @Override
    public void sqlInstanceGroupCollectionAdded(BackupPoliciesModelEvent ev) {

    }

    /*
     * Default implementation for the notification that a NAS_Array backup
     * selection is added; only logs.
     */
    @Override
    public void nasArrayCollectionAdded(BackupPoliciesModelEvent e) {
        // Only logs, and only when debugging at DEBUG_LEVEL is enabled.
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "nasArrayCollectionAdded function for EditClassDialog is not implemented.");
        }
    }


}
