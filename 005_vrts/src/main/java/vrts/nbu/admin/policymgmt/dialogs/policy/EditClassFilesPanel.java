/*
 * Builds the backup-selection tab of the policy edit dialog. Above the inherited selection table
 * it stacks up to three radio groups in one grid cell: Ora, Sql, and NAS, which is built only when
 * FeatureToggle enables it for the server. showTab picks the visible group and the toolbar action
 * set from the class type and client list type. Ora and Sql clicks confirm with the user, remove
 * the policy's backup selections and store a new selection list type; the Ora path also resets
 * dependent attributes, drops rejected schedules and updates the cache. The NAS group sorts backup
 * host pools by host OS, fills a combo box and writes protocol bits to the policy.
 */
package vrts.nbu.admin.policymgmt.dialogs.policy;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.config.LocalizedConstants;
import vrts.nbu.admin.config.backuphostpool.AddChangeDialog;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.client.HostDBInfo;
import vrts.nbu.admin.icache.client.adapter.IHostWebServiceDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.IServerGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelListener;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;
import vrts.nbu.admin.icache.ism.adapter.CPServerHostDelegate;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.BackupPolicyManagerHelper;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.EditClassOptionalTabPanel;
import vrts.nbu.admin.policymgmt.common.adapter.BrowseAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.ChangeAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.DeleteAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.InsertAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.NewAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.OperationAdapter;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.attributes.AttributeKey;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditAttributesPanel;
import vrts.nbu.admin.policymgmt.nas.NASProtocolBitsEnum;
import vrts.nbu.admin.policymgmt.nas.common.table.NASStorageVolumeListColumnModel;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;
import vrts.shared.NBUConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * The panel for editing the files for the class.
 */

public class EditClassFilesPanel extends EditClassElementsPanel implements LocalizedString, NBUHelpConstants, NBUConstants,
        EditClassOptionalTabPanel {
    /* oracle backup selection panel and its component */
    private JPanel oraBSTypePanel = null;
    /**
     * Exclusive Ora choices. The listener and updateOraBSTypeSelection tie them to selection list
     * types 1 to 6, in declaration order from whole database to DF copy area.
     */
    private JVRadioButton rdoOraWholeDB;
    private JVRadioButton rdoOraPartialTablespace;
    private JVRadioButton rdoOraPartialDatafiles;
    private JVRadioButton rdoOraFRA;
    private JVRadioButton rdoOraDumpArea;
    private JVRadioButton rdoOraDFCopyArea;

    /* SQL-bkup selection panel and its components */
    private JPanel sqlBSTypePanel = null;
    /**
     * Exclusive Sql choices, tied to selection list types 1 (whole database), 7 (file groups) and
     * 3 (files).
     */
    private JVRadioButton rdoSqlWholeDB;
    private JVRadioButton rdoSqlFileGroups;
    private JVRadioButton rdoSqlFiles;

    /* NASArray specific panel and its component */
    private JPanel nasBSTypePanel = null;
    /**
     * NFS and SMB are exclusive through a ButtonGroup. Together with incMixedVolCheckBox they
     * decide which of the four NAS protocol bit values initializeVolumeAccessProtocol writes.
     */
    private JVRadioButton rdoNasNfs;
    private JVRadioButton rdoNasSmb;
    private JCheckBox incMixedVolCheckBox;
    private JVLabel backupHostPoolLabel;
    /**
     * Backup host pool names, split by the OS type of each pool's first server. A pool whose
     * server reports "windows" in any case goes to winbackupHostPools; any other non-null OS goes
     * here. Both stay null until updateBackupHostPools or ServerGroupListener allocates them.
     */
    private ArrayList<String> linuxbackupHostPools;
    private ArrayList<String> winbackupHostPools;
    /**
     * Set by updateBackupHostPools. It is reused later to register ServerGroupListener and to add
     * a new pool from AddChangeDialog.
     */
    private IServerGroupDelegate serverGroupDelegate;
    private BackupHostPoolComboBox backupHostPoolComboBox;
    /**
     * Kept in a field so the anonymous listener attached to it can read its serverGroupInfo and
     * dispose it; that listener then clears the field.
     */
    private AddChangeDialog addChangeDialog;
    private JVLabel bhpNoteLabel;

    /**
     * Toolbar operations bound to this panel. The arrays below choose which of them showTab
     * installs.
     */
    private OperationAdapter changeAction = new ChangeAdapter(this);
    private OperationAdapter newAction = new NewAdapter(this);
    private OperationAdapter insertAction = new InsertAdapter(this);
    private OperationAdapter deleteAction = new DeleteAdapter(this);
    private OperationAdapter browseAction = new BrowseAdapter(this);

    /**
     * The order matters: configureParametersBasedOnSelection enables or disables oldActions[0],
     * which must remain newAction.
     */
    private OperationAdapter oldActions[] = { newAction, insertAction, deleteAction, changeAction };
    /**
     * Action sets for the new-style Ora and Sql lists. They offer Browse instead of Insert and are
     * installed by showTab for class types 4 and 15.
     */
    private OperationAdapter newORAActions[] = { newAction, browseAction, changeAction, deleteAction };
    private OperationAdapter newSQLActions[] = { newAction, browseAction, changeAction, deleteAction };
    private EditAttributesPanel editAttributesPanel;
    /**
     * Kept separately because the listeners read the current class node through
     * getCurrentClassNode, not through getClassNode.
     */
    private ClassNodeProvider classNodeProvider_;
    /**
     * Starts true. It is cleared at the end of the first Ora or Sql listener event. While it is
     * true, performActionOnSelection only refreshes the table, so the doClick that showTab uses to
     * mirror the stored type does not remove selections or rewrite attributes.
     */
    private boolean isTabEvent = true;

    private static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    /**
     * updateSelectionListType writes this snapshot method name and a max-snapshots argument of "2"
     * when the type becomes 5 or 6. An existing method equal to it, ignoring case, keeps snapshot
     * settings for type 5.
     */
    private static final String ORACLE_SHARE_SNAPSHOT_METHOD = "remote_vxfs";
    private static final String ORACLE_SHARE_MAX_SNAPSHOTS = "max_snapshots";

    /**
     * Non-null only between showBusy(true) and showBusy(false), so repeated busy calls reuse one
     * animation.
     */
    private BusyAnimation busyAnimation;

    /**
     * Constructor of the panel.
     *
     * @param opDelegate      The operation delegate object. Panel should delegate
     *                        specific tasks to this object (instead of doing themselves).
     *                        This is expected to be specific for each panel.
     * @param view            The view (actually window) that owns this panel
     * @param classNodeProvider to provide the current class
     * @param attributesPanel a reference to the attributes panel to use
     * @param filesPanel the column model to use
     */
    public EditClassFilesPanel(OperationDelegate opDelegate, BackupPoliciesView view, ClassNodeProvider classNodeProvider,
            EditAttributesPanel attributesPanel, AbstractColumnModel filesPanel) {
        // The super constructor creates tablePane and the table used below, so it must come first.
        super(opDelegate, view, classNodeProvider, filesPanel);
        editAttributesPanel = attributesPanel;
        classNodeProvider_ = classNodeProvider;
        // Rows keep the order of the backup selections in the model instead of being re-sorted by
        // column.
        tablePane.setSortable(false);
        // Runs after editAttributesPanel is assigned: BackupHostPoolComboBox, created inside,
        // calls its super constructor through editAttributesPanel as the enclosing instance and
        // would fail while it is null.
        initComponents();
    }

    // Initialize the construction of panel
    private void initComponents() {
        // The Ora, Sql and NAS panels all occupy grid cell (0,0). showTab hides all but the one
        // that fits the class, so they never show together.
        oraBSTypePanel = oracleBackupSelectionTypePanel();
        GUIHelper.addTo(this, oraBSTypePanel, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 5, 0, 5), 0, 0);
        registerOraRadioButtonActions();

        sqlBSTypePanel = sqlBackupSelectionTypePanel();
        GUIHelper.addTo(this, sqlBSTypePanel, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 5, 0, 5), 0, 0);
        // Each register method must follow its panel builder, because the builder is what creates
        // the buttons the listeners attach to.
        registerSqlRadioButtonActions();

        /* The NAS panel is only built when the feature is enabled on the server */
        if (FeatureToggle.isFeatureEnabled(1, 
        		getView().getUIArgumentSupplier().getServerName())) {
            nasBSTypePanel = nasBackupSelectionTypePanel();
            GUIHelper.addTo(this, nasBSTypePanel, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(5, 5, 0, 5), 0, 0);
            registerNasRadioButtonActions();
        }
        // The table goes in row 1 with weighty 1.0, so it takes all spare height while the
        // selection-type panels above keep their preferred height.
        addTablePanel();
        GUIHelper.addTo(this, tablePanel, 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 5, 0, 5), 0, 0);
        table.setStretchToViewportHeight(true);
        
        /* Restore the saved NAS protocol options when the feature is enabled */
        if (FeatureToggle.isFeatureEnabled(1, 
        		getView().getUIArgumentSupplier().getServerName())) {
            // Restores a saved NAS choice only for class type 49 with a non-zero volume access
            // protocol. It depends on the host pool lists that nasBackupSelectionTypePanel loaded
            // just above, since setProtocolOption copies them into the combo box.
            ClassNodeInfoModel classModel = (ClassNodeInfoModel) getClassNode().getModel();
            PolicyInfo policy = classModel.getInfo();
            if (policy.getAttributes().getPolicyType() == 49) {
                if (policy.getAttributes().getVolumeAccessProtocol() != 0) {
                    String selectedBHP = policy.getAttributes().getBackupHostPool();
                    setProtocolOption(policy.getAttributes().getVolumeAccessProtocol(), selectedBHP);
                }
            }
        }
    }

    private void registerOraRadioButtonActions() {
        // One listener instance serves all six buttons and tells them apart by event source.
        OraBkpSelectionListner listner = new OraBkpSelectionListner();
        rdoOraDFCopyArea.addActionListener(listner);
        rdoOraDumpArea.addActionListener(listner);
        rdoOraFRA.addActionListener(listner);
        rdoOraPartialDatafiles.addActionListener(listner);
        rdoOraPartialTablespace.addActionListener(listner);
        rdoOraWholeDB.addActionListener(listner);
    }

    private void registerSqlRadioButtonActions() {
        // One listener instance serves all three Sql buttons and tells them apart by event source.
        SqlBkpSelectionListner listner = new SqlBkpSelectionListner();
        rdoSqlFiles.addActionListener(listner);
        rdoSqlFileGroups.addActionListener(listner);
        rdoSqlWholeDB.addActionListener(listner);
    }

    private void registerNasRadioButtonActions() {
        // The mixed-volume checkbox shares the protocol listener. That listener rewrites the
        // volume access protocol for all three sources.
        NasBkpSelectionListner listner = new NasBkpSelectionListner();
        rdoNasNfs.addActionListener(listner);
        rdoNasSmb.addActionListener(listner);
        incMixedVolCheckBox.addActionListener(listner);
    }

    private JPanel oracleBackupSelectionTypePanel() {
        // Six buttons, one per row in a single column. gridY is pre-incremented, so rows run from
        // 0 to 5.
        JPanel rdoPanel = new JPanel(new GridBagLayout());
        int gridY = 0;
        Insets insetObj = new Insets(0, 5, 0, 0);
        rdoOraWholeDB = new JVRadioButton(LABEL_BACKUP_WHOLE_DATABASE);
        GUIHelper.addTo(rdoPanel, rdoOraWholeDB, 0, gridY, insetObj, GridBagConstraints.HORIZONTAL, 1.0, 0.25, 0, 0);
        rdoOraPartialTablespace = new JVRadioButton(LABEL_BACKUP_PARTIAL_DB_TABLE);
        GUIHelper.addTo(rdoPanel, rdoOraPartialTablespace, 0, ++gridY, insetObj, GridBagConstraints.HORIZONTAL, 1.0, 0.25, 0, 0);
        rdoOraPartialDatafiles = new JVRadioButton(LABEL_BACKUP_PARTIAL_DB_FILES);
        GUIHelper.addTo(rdoPanel, rdoOraPartialDatafiles, 0, ++gridY, insetObj, GridBagConstraints.HORIZONTAL, 1.0, 0.25, 0, 0);
        rdoOraFRA = new JVRadioButton(LABEL_BACKUP_FRA);
        GUIHelper.addTo(rdoPanel, rdoOraFRA, 0, ++gridY, insetObj, GridBagConstraints.HORIZONTAL, 1.0, 0.25, 0, 0);
        rdoOraDumpArea = new JVRadioButton(LABEL_BACKUP_DUMP_AREA);
        GUIHelper.addTo(rdoPanel, rdoOraDumpArea, 0, ++gridY, insetObj, GridBagConstraints.HORIZONTAL, 1.0, 0.25, 0, 0);
        rdoOraDFCopyArea = new JVRadioButton(LABEL_BACKUP_DF_COPY_AREA);
        GUIHelper.addTo(rdoPanel, rdoOraDFCopyArea, 0, ++gridY, insetObj, GridBagConstraints.HORIZONTAL, 1.0, 0.25, 0, 0);

        // The ButtonGroup keeps at most one Ora type selected. doClick on another button therefore
        // deselects the previous one.
        ButtonGroup rdoBtnGroup = new ButtonGroup();
        rdoBtnGroup.add(rdoOraWholeDB);
        rdoBtnGroup.add(rdoOraPartialTablespace);
        rdoBtnGroup.add(rdoOraPartialDatafiles);
        rdoBtnGroup.add(rdoOraFRA);
        rdoBtnGroup.add(rdoOraDumpArea);
        rdoBtnGroup.add(rdoOraDFCopyArea);

        return rdoPanel;
    }

    private JPanel sqlBackupSelectionTypePanel() {
        // The prompt label sits in row 0, and the three buttons take rows 1 to 3 with a deeper
        // left inset so they appear nested under it.
        JPanel rdoPanel = new JPanel(new GridBagLayout());
        int gridY = 0;
        JVLabel lblSelect = new JVLabel(SQL_OBJECT_SELECT);
        GUIHelper.addTo(rdoPanel, lblSelect, 0, gridY, new Insets(0, 5, 0, 0), GridBagConstraints.HORIZONTAL, 0.0, 0.0, 0, 0);

        Insets insetObj = new Insets(0, 20, 0, 0);
        rdoSqlWholeDB = new JVRadioButton(LABEL_BACKUP_WHOLE_DATABASE);
        GUIHelper.addTo(rdoPanel, rdoSqlWholeDB, 0, ++gridY, insetObj, GridBagConstraints.HORIZONTAL, 1.0, 0.25, 0, 0);
        rdoSqlFileGroups = new JVRadioButton(LABEL_BACKUP_FILEGROUPS);
        GUIHelper.addTo(rdoPanel, rdoSqlFileGroups, 0, ++gridY, insetObj, GridBagConstraints.HORIZONTAL, 1.0, 0.25, 0, 0);
        rdoSqlFiles = new JVRadioButton(LABEL_BACKUP_FILES);
        GUIHelper.addTo(rdoPanel, rdoSqlFiles, 0, ++gridY, insetObj, GridBagConstraints.HORIZONTAL, 1.0, 0.25, 0, 0);

        ButtonGroup rdoBtnGroup = new ButtonGroup();
        rdoBtnGroup.add(rdoSqlWholeDB);
        rdoBtnGroup.add(rdoSqlFileGroups);
        rdoBtnGroup.add(rdoSqlFiles);

        return rdoPanel;
    }

    private JPanel nasBackupSelectionTypePanel() {
        // Grid layout: the prompt spans two columns in row 0, NFS and SMB share row 1, the
        // checkbox is row 2, the pool label and combo are row 3, and the note label is row 4. The
        // pool controls and note start hidden and become visible on the first NAS listener event.
        JPanel rdoPanel = new JPanel(new GridBagLayout());
        int gridY = 0;
        JVLabel lblSelect = new JVLabel(NAS_CHOOSE_PROTOCOL);
        incMixedVolCheckBox = new JCheckBox(NAS_INCLUDE_MIXED_VOLUME);
        /* Disabling by default as no NFS or SMB is selected */
        incMixedVolCheckBox.setEnabled(false);

        backupHostPoolLabel = new JVLabel(NAS_BACKUP_HOST_POOL);

        // The attribute-change method name is passed through to AttributeComboBox unchanged.
        backupHostPoolComboBox = new BackupHostPoolComboBox("enableOffhostBackupMachine");
        backupHostPoolLabel.setLabelFor(backupHostPoolComboBox);
        backupHostPoolComboBox.setPreferredSize(new Dimension(200, 20));
        backupHostPoolLabel.setVisible(false);
        backupHostPoolComboBox.setVisible(false);

        rdoNasNfs = new JVRadioButton(NAS_NFS_PROTOCOL);
        rdoNasSmb = new JVRadioButton(NAS_SMB_PROTOCOL);
        
        // Loads the two pool-name lists only; it does not fill the combo. The combo's model is
        // filled later when a protocol is chosen or restored.
        backupHostPoolComboBox.updateBackupHostPools();
        bhpNoteLabel = new JVLabel();
        bhpNoteLabel.setVisible(false);

        GUIHelper.addTo(rdoPanel, lblSelect, 0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 5, 0, 0), 1, 1);

        GUIHelper.addTo(rdoPanel, rdoNasNfs, 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 10, 0, 0), 0, 0);

        GUIHelper.addTo(rdoPanel, rdoNasSmb, 1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 0, 0, 0), 0, 0);

        GUIHelper.addTo(rdoPanel, incMixedVolCheckBox, 0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0);

        GUIHelper.addTo(rdoPanel, backupHostPoolLabel, 0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(20, 5, 20, 0), 0, 0);

        GUIHelper.addTo(rdoPanel, backupHostPoolComboBox, 1, 3, 0, 1, 0.50, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(20, 0, 20, 0), 0, 0);

        GUIHelper.addTo(rdoPanel, bhpNoteLabel, 0, 4, 0, 1, 0.50, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 5, 20, 0), 0, 0);

        ButtonGroup rdoBtnGroup = new ButtonGroup();
        rdoBtnGroup.add(rdoNasNfs);
        rdoBtnGroup.add(rdoNasSmb);

        return rdoPanel;
    }

    /**
     * Get the root node of this tree. Panels for specific children are derived from
     * the root node.
     * @return the <CODE>BackupPolicyLeafNode</CODE> class files node
     */
    public BackupPolicyLeafNode getParentNode() {
        // Returns null when no class node is set, so callers must handle a missing files node.
        if (getClassNode() != null) {
            return getClassNode().getFiles();
        } else {
            return null;
        }
    }

    /**
     * Is this tab allowed for the current scenario? In cases of some backups, the tab may not be applicable. If this
     * method returns <B>false</B>, this tab will not be displayed.
     * @return <B>true</B> if this tab is allowed to be added
     */
    public boolean isTabAllowed() {
        // The same panel class backs two tabs. With the NAS volume column model it is allowed only
        // for class type 49. With any other model it is allowed for every type except 35 and 49.
        // For example, type 49 with an ordinary column model gives false, so only the NAS-column
        // instance appears.
        int selectedClassType = getClassNode().getClassType();
        if (getTableModel().getColumnModel() instanceof NASStorageVolumeListColumnModel) {
            return (selectedClassType == 49);
        } else {
            return (selectedClassType != 35 && selectedClassType != 49);
        }
    }

    /**
     * @return true if all apply changes button should be allowed, false if not.
     */
    public boolean isApplyButtonAllowed() {
        return true;
    }

    /**
     * Remove the existing backup nodes for this class.
     */

    public void removeExistingBackupNodes() {
        // Unlike the listeners' variants, it does not ask the user or compare selection types:
        // every current selection is removed through the inherited removeAllBackupSelections. The
        // NAS listener reaches it through getNASFilesPanel().
        ClassNodeInfoModel classModel = (ClassNodeInfoModel) getClassNode().getModel();
        PolicyInfo policy = classModel.getInfo();
        BackupSelectionInfo[] selections = policy.getBackupSelections();
        ServerPortal serverPortal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());
        removeAllBackupSelections(policy, selections, serverPortal);
    }

    /**
     * Get the help ID for this panel.
     * @return      the help ID to display when the user presses F1.
     */
    public String getHelpID() {
        // Type 15 always gets the Sql help ID. Type 4 gets the Ora ID only with a non-zero client
        // list type. Everything else, including type 4 with list type 0, falls back to the generic
        // files help.
        int ctype = getClassNode().getClassType();
        if (ctype == 15) {
            return "HSIDD_POLICY_SQL_BACKUPSELECTION_PANEL";
        }
        if ((ctype == 4) && (getClassNode().getAttributes().getClientListType() != 0)){
            return "HJIDD_ORACLE_BKUP_SELECTION_PANEL"; 
        }
        return "BPMFilesTabHelp";
    }

    @Override
    public void showTab() {
        // The upper button panel is taken out first, and the window is repacked so it shrinks. The
        // branch for client list type 0 below shows the panel again and repacks.
        if (outerButtonPanel != null) {
            remove(outerButtonPanel);
            // resize parent window to accomodate for removal of upper button panel
            getView().getParentWindow().pack();
        }
        // A non-zero client list type selects the new-style lists. Only types 4 and 15 change
        // panels and actions there; any other type keeps whatever action set was installed before.
        if (getClassNode().getAttributes().getClientListType() != 0) {
            int ctype = getClassNode().getClassType();
            if (ctype == 4) {
                if (sqlBSTypePanel != null) {
                    sqlBSTypePanel.setVisible(false);
                }
                if (oraBSTypePanel != null) {
                    oraBSTypePanel.setVisible(true);
                    // doClick through updateOraBSTypeSelection mirrors the stored type on the
                    // buttons. On the first showing isTabEvent is still true, so the click only
                    // refreshes the table.
                    updateOraBSTypeSelection();
                }
                setActions(newORAActions);
            } else if (ctype == 15) {
                if (oraBSTypePanel != null) {
                    oraBSTypePanel.setVisible(false);
                }
                if (sqlBSTypePanel != null) {
                    sqlBSTypePanel.setVisible(true);
                    updateSqlBSTypeSelection();
                }
                setActions(newSQLActions);
            }
        } else {
            // Classic list: double-clicking a row runs Change, and the Ora and Sql panels are
            // hidden.
            setActions(oldActions);
            registerDoubleClickAction(changeAction);
            if (oraBSTypePanel != null) {
                oraBSTypePanel.setVisible(false);
            }
            if (sqlBSTypePanel != null) {
                sqlBSTypePanel.setVisible(false);
            }
            outerButtonPanel.repaint();
            outerButtonPanel.setVisible(true);
            // resize parent window to accomodate for the upper button panel
            getView().getParentWindow().pack();
        }
        // The NAS panel, which exists only when the feature is enabled, is shown for class type 49
        // and hidden for all others.
        if (getClassNode().getClassType() != 49) {
            if (nasBSTypePanel != null) {
                nasBSTypePanel.setVisible(false);
            }
        } else {
            if (nasBSTypePanel != null) {
                nasBSTypePanel.setVisible(true);
            }
        }
        // The inherited showTab runs last, after the panels and the action set are chosen.
        super.showTab();
    }

    private void updateOraBSTypeSelection() {
        // doClick fires OraBkpSelectionListner just as a user click would, so restoring the stored
        // type also runs the listener. An unknown type leaves every button as it was.
        int selectionListType = getClassNode().getAttributes().getBackupSelectionListType();
        switch (selectionListType) {
        case 1:
            rdoOraWholeDB.doClick();
            break;
        case 2:
            rdoOraPartialTablespace.doClick();
            break;
        case 3:
            rdoOraPartialDatafiles.doClick();
            break;
        case 4:
            rdoOraFRA.doClick();
            break;
        case 5:
            rdoOraDumpArea.doClick();
            break;
        case 6:
            rdoOraDFCopyArea.doClick();
            break;
        default:
            break;
        }
    }

    private void updateSqlBSTypeSelection() {
        // Same as the Ora variant, but for Sql types 1, 3 and 7. Any other value selects nothing.
        int selectionListType = getClassNode().getAttributes().getBackupSelectionListType();
        switch (selectionListType) {
        case 1:
            rdoSqlWholeDB.doClick();
            break;
        case 3:
            rdoSqlFiles.doClick();
            break;
        case 7:
            rdoSqlFileGroups.doClick();
            break;
        default:
            break;
        }
    }

    /**
     * Turns a click on an Ora button into a change of the policy's selection list type. It runs
     * performActionOnSelection and redraws the table only if that returned true.
     */
    private class OraBkpSelectionListner implements ActionListener {
        /**
         * Invoked when a action occurs.
         * @param aEvent
         */
        public void actionPerformed(ActionEvent aEvent) {
            // Stays true for an unknown source, so the table is still redrawn.
            boolean isSucess = true;
            if (aEvent.getSource() == rdoOraFRA) {
                isSucess = performActionOnSelection(4);
            } else if (aEvent.getSource() == rdoOraDumpArea) {
                isSucess = performActionOnSelection(5);
            } else if (aEvent.getSource() == rdoOraPartialDatafiles) {
                isSucess = performActionOnSelection(3);
            } else if (aEvent.getSource() == rdoOraPartialTablespace) {
                isSucess = performActionOnSelection(2);
            } else if (aEvent.getSource() == rdoOraWholeDB) {
                isSucess = performActionOnSelection(1);
            } else if (aEvent.getSource() == rdoOraDFCopyArea) {
                isSucess = performActionOnSelection(6);
            }
            // Cleared after the call, so the click that showTab makes on first showing is handled
            // as a tab event. Every later click, including restore clicks, is handled as a user
            // change.
            isTabEvent = false;
            if (isSucess) {
                updateTable();
            }
        }

        private boolean performActionOnSelection(int selectionType) {
            boolean retValue = true;
            // The parent window's cursor is saved and then restored at the end, so the wait cursor
            // only spans this work.
            Cursor savecursor = getView().getParentWindow().getCursor();
            getView().getParentWindow().setCursor(WAIT_CURSOR);
            if (!isTabEvent) {
                // Order matters. Removal comes first because it may ask the user and return false,
                // and && then skips updateSelectionListType, so a declined change leaves the
                // stored type alone. If isPreviousSelectionSame reports the same type, one of the
                // two calls returns false, the result is false and nothing is refreshed.
                if (removeExistingBackupNodes(selectionType) && updateSelectionListType(selectionType)) {
                    //remove unsupported schedule
                    removeUnsupportedSchedules(selectionType);
                    updatePolicyAttributesInCache();
                    retValue = true;
                } else {
                    retValue = false;
                }
            }
            //Add default selections for whole database, FRA and dump area.
            if (!isTabEvent && retValue) {
                // Only whole database (1), FRA (4) and dump area (5) get default selections, and
                // only after a successful user change. Tablespace, datafile and DF copy area types
                // start empty.
                if (selectionType == 1
                        || selectionType == 4
                        || selectionType == 5) {
                    addDefaultBackupNodes(selectionType);
                }
            }
            if (retValue) {
                // Also runs for tab events, where retValue stays true, so the first showing
                // refreshes the table without changing the policy.
                tableModelRefreshed();
            }
            getView().getParentWindow().setCursor(savecursor);

            return retValue;
        }

        private boolean updateSelectionListType(int selectionListType) {
            boolean retValue = false;
            ClassNodeInfoModel classModel = (ClassNodeInfoModel) getClassNode().getModel();
            PolicyInfo policy = classModel.getInfo();
            // Returns false without touching anything when the type is reported unchanged.
            // Otherwise it writes the new type and returns true, whatever attribute branch runs.
            if (!isPreviousSelectionSame(policy, selectionListType)) {

                // Baseline flags for leaving a special type: BLI, RD, snapshot, compression,
                // encryption and NFS following are enabled and unchecked. Retain snapshots and
                // offhost are disabled and unchecked. The snapshot method is null with empty
                // arguments.
                boolean blibEnabled = true;
                boolean blibChecked = false;
                boolean RDEnabled = true;
                boolean RDChecked = false;
                boolean snapshotEnabled = true;
                boolean snapshotChecked = false;
                boolean retainSnapshotsEnabled = false;
                boolean retainSnapshotsChecked = false;
                boolean offhostEnabled = false;
                boolean offhostChecked = false;
                String snapshotMethod = null;
                Properties props = new Properties();
                // Read before the new type is written below, so it still holds the type being
                // left.
                int prevType = getClassNode().getAttributes().getBackupSelectionListType();
                policy.getAttributes().setSelectionListType(selectionListType);
                // Entering or leaving type 6 rewrites every dependent attribute. Going from 2 to 6
                // turns on the accelerator (checked and enabled) and the snapshot with this method
                // and max 2, and retains snapshots (checked but disabled). It disables BLI, RD,
                // offhost, compression and NFS following. Going from 6 to 1 restores the baseline
                // and unchecks the accelerator.
                if (selectionListType == 6
                        || prevType == 6) {
                    boolean acclEnabled = false;
                    boolean acclChecked = false;
                    boolean compressionEnabled = true;
                    boolean compressionChecked = false;
                    boolean encryptionEnabled = true;
                    boolean encryptionChecked = false;
                    int encryption = 0;
                    boolean followNFSEnabled = true;
                    boolean followNFSChecked = false;
                    if (selectionListType == 6
                            || selectionListType == 5) {

                        // Type 5 shares the snapshot setup of type 6 but leaves the accelerator
                        // unchecked and disabled, and the snapshot checkbox enabled.
                        if (selectionListType == 6) {
                            acclEnabled = true;
                            acclChecked = true;
                            snapshotEnabled = false;
                            retainSnapshotsEnabled = false;
                        }
                        blibChecked = false;
                        blibEnabled = false;
                        RDChecked = false;
                        RDEnabled = false;
                        snapshotChecked = true;
                        snapshotMethod = ORACLE_SHARE_SNAPSHOT_METHOD;
                        props.put(ORACLE_SHARE_MAX_SNAPSHOTS, "2");
                        props.put("method", ORACLE_SHARE_SNAPSHOT_METHOD);
                        retainSnapshotsChecked = true;
                        offhostChecked = false;
                        offhostEnabled = false;
                        compressionEnabled = false;
                        followNFSEnabled = false;
                    }
                    // Every value goes both into the policy attributes and into
                    // editAttributesPanel, so the attributes tab shows what will be saved.
                    policy.getAttributes().setEnableAccelerator(acclChecked);
                    policy.getAttributes().setBlockLevelIncrementalsEnabled(blibChecked);
                    policy.getAttributes().setSnapshotBackupEnabled(snapshotChecked);
                    policy.getAttributes().setSnapshotMethod(snapshotMethod);
                    policy.getAttributes().setSnapshotMethodArgs(props);
                    policy.getAttributes().setRetainSnapshotsEnabled(retainSnapshotsChecked);
                    policy.getAttributes().setOffhostBackupEnabled(offhostChecked);
                    policy.getAttributes().setCompressionEnabled(compressionChecked);
                    // Encryption is always written as 0 in this branch, and the panel's encryption
                    // box stays enabled unless nothing changes it.
                    policy.getAttributes().setEncryption(encryption);
                    policy.getAttributes().setFollowNFSEnabled(followNFSChecked);
                    editAttributesPanel.setEnableAcceleratorSelected(acclEnabled, acclChecked);
                    editAttributesPanel.setBlockLevelIncrSelected(blibEnabled, blibChecked);
                    editAttributesPanel.setRDSelected(RDEnabled, RDChecked);
                    editAttributesPanel.setSnapshotBackupSelected(snapshotEnabled, snapshotChecked);
                    editAttributesPanel.setSnapShotMethod(snapshotMethod);
                    editAttributesPanel.setSnapshotMethodArgs(props);
                    editAttributesPanel.setRetainSnapshotsSelected(retainSnapshotsEnabled, retainSnapshotsChecked);
                    editAttributesPanel.setOffhostBackupSelected(offhostEnabled, offhostChecked);
                    editAttributesPanel.setCompressionSelected(compressionEnabled, compressionChecked);
                    editAttributesPanel.setEncryptionSelected(encryptionEnabled, encryptionChecked);
                    editAttributesPanel.setFollowNFSSelected(followNFSEnabled, followNFSChecked);
                } else {
                    // Transitions that touch type 5 without type 6. Other pairs, such as 1 to 2,
                    // only get the new type.
                    if (selectionListType == 5 ||
                        prevType == 5) {
                        boolean keepSnapshotSettings = false;
                        // Entering 5 disables BLI and RD. A snapshot method already equal to the
                        // shared method, ignoring case, is left in place with its arguments.
                        if (selectionListType == 5) {
                            blibEnabled = false;
                            RDEnabled = false;
                            // an existing shared snapshot method is kept for the dump area
                            if (policy.getAttributes().getSnapshotMethod() != null
                                    && policy.getAttributes().getSnapshotMethod().equalsIgnoreCase(ORACLE_SHARE_SNAPSHOT_METHOD)) {
                                keepSnapshotSettings = true;
                            }
                        }

                        // Otherwise the snapshot is reset to the baseline: unchecked, null method,
                        // empty arguments, retain off. Leaving 5 for 1 therefore clears any
                        // snapshot setup.
                        if (!keepSnapshotSettings) {
                            policy.getAttributes().setSnapshotBackupEnabled(snapshotChecked);
                            policy.getAttributes().setSnapshotMethod(snapshotMethod);
                            policy.getAttributes().setSnapshotMethodArgs(props);
                            policy.getAttributes().setRetainSnapshotsEnabled(retainSnapshotsChecked);
                        
                            editAttributesPanel.setSnapshotBackupSelected(snapshotEnabled, snapshotChecked);
                            editAttributesPanel.setSnapShotMethod(snapshotMethod);
                            editAttributesPanel.setSnapshotMethodArgs(props);
                            editAttributesPanel.setRetainSnapshotsSelected(retainSnapshotsEnabled, retainSnapshotsChecked);
                        }

                        // BLI and offhost are written as unchecked whichever direction the change
                        // takes; only the enabled state differs between entering and leaving 5.
                        policy.getAttributes().setBlockLevelIncrementalsEnabled(blibChecked);
                        policy.getAttributes().setOffhostBackupEnabled(offhostChecked);

                        editAttributesPanel.setBlockLevelIncrSelected(blibEnabled, blibChecked);
                        editAttributesPanel.setRDSelected(RDEnabled, RDChecked);
                        editAttributesPanel.setOffhostBackupSelected(offhostEnabled, offhostChecked);
                    }
                }
                retValue = true;
            }
            return retValue;
        }

        /*
         * Corrects the policy definition and updates its attributes in the policy cache.
         */
        private void updatePolicyAttributesInCache() {
            // Works on the provider's current class node and its resources, then pushes the
            // attributes of that node's policy into the policy cache.
            ClassNode currentClassNode = classNodeProvider_.getCurrentClassNode();
            DefaultPolicyResources policyResources = (DefaultPolicyResources) currentClassNode.getPolicyResources();
            PolicyInfo policy = ((ClassNodeInfoModel) currentClassNode.getModel()).getInfo();
            ServerPortal serverPortal = PortalControl.getServerPortal(policyResources.getSubject(), policyResources
                    .getServerName());
            IPolicyDelegate policyDelegate = serverPortal.getPolicyDelegate();
            try {
                // If correction throws PortalException, an error is shown and the uncorrected
                // policy object is still written to the cache.
                policy = BackupPolicyManagerHelper.INSTANCE.correctPolicyDefination(policy, policyResources);
            } catch (PortalException e) {
                ErrorDisplayUtil.showErrorMessage(getParentDialog(), e.getMessage());
            }
            PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
            portalFriend.changePolicyAttributesToCache(policy, policy.getAttributes());
        }

        /**
         * Removes schedules the new type does not accept. Type 6 drops schedule types 1 and 4.
         * Every other type drops type-0 schedules with checksum validation on. Each match is
         * queued for deletion and taken out of the cache at once.
         */
        private void removeUnsupportedSchedules(int selectionListType) {
            ClassNode currentClassNode = classNodeProvider_.getCurrentClassNode();
            DefaultPolicyResources policyResources = (DefaultPolicyResources) currentClassNode.getPolicyResources();
            PolicyInfo policy = ((ClassNodeInfoModel) currentClassNode.getModel()).getInfo();
            ServerPortal serverPortal = PortalControl.getServerPortal(policyResources.getSubject(), policyResources
                    .getServerName());
            IPolicyDelegate policyDelegate = serverPortal.getPolicyDelegate();
            ScheduleInfo[] schedules = policy.getSchedules();
            if (schedules != null && schedules.length > 0) {

                for (ScheduleInfo schedule : schedules) {
                    boolean removeSchedule = false;

                    if (selectionListType == 6) {

                        // For example, on switching to type 6 a policy with schedules of types 0,
                        // 1 and 4 keeps only the type-0 schedule.
                        if (schedule.getScheduleType() == 1 || schedule
                                .getScheduleType() == 4) {
                            removeSchedule = true;
                        }
                    } else if (schedule.getScheduleType() == 0 &&
                            schedule.isChecksumValidationEnabled()) {
                        removeSchedule = true;
                    }

                    if (removeSchedule) {

                        BackupPolicyManagerHelper.INSTANCE.addScheduleToDeleteList(policyResources, policy, schedule);
                        PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
                        portalFriend.removeScheduleFromCache(policy, new ScheduleInfo[] { schedule });

                    }
                }
            }
        }

        /**
         * Remove all the BackupSelections for the current backup selection type
         *
         * @param selection the backup selection type
         * @return true if BakcupSelections are removed
         */
        private boolean removeExistingBackupNodes(int selection) {
            // Returns true only when the old selections are gone or there were none. It returns
            // false if the user declines, if the type is reported unchanged while selections
            // exist, or for a tab event.
            boolean isRemoved = false;
            if (!isTabEvent) {

                ClassNodeInfoModel classModel = (ClassNodeInfoModel) getClassNode().getModel();
                PolicyInfo policy = classModel.getInfo();
                BackupSelectionInfo[] selections = policy.getBackupSelections();

                ServerPortal serverPortal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());
                // The warning dialog needs a parent dialog. Without one, the change goes ahead
                // with no prompt.
                if (!isPreviousSelectionSame(policy, selection) && getParentDialog() != null) {
                    int prevType = getClassNode().getAttributes().getBackupSelectionListType();
                    String msg = null;

                    // The message depends on both the target and the source. Going from 2 to 6
                    // warns about tablespaces becoming DF copy area. Going from 1 to 2 has no
                    // message, because 1 and 4 only warn when the target is 5 or 6.
                    if (selection == 6) {

                        if (prevType == 1
                                || prevType == 4) {
                            msg = Ora_WHOLE_OR_FRA_TO_DF_COPY_AREA_WARNING;
                        } else if (prevType == 2) {
                            msg = Ora_TABLESPACE_TO_DF_COPY_AREA_WARNING;
                        } else if (prevType == 3) {
                            msg = Ora_DATAFILES_TO_DF_COPY_AREA_WARNING;
                        } else if (prevType == 5) {
                            msg = Ora_DUMP_AREA_TO_DF_COPY_AREA_WARNING;
                        }
                    } else if (selection == 5) {

                        if (prevType == 1
                                || prevType == 4) {
                            msg = Ora_WHOLE_OR_FRA_TO_DUMP_AREA_WARNING;
                        } else if (prevType == 2) {
                            msg = Ora_TABLESPACE_TO_DUMP_AREA_WARNING;
                        } else if (prevType == 3) {
                            msg = Ora_DATAFILES_TO_DUMP_AREA_WARNING;
                        } else if (prevType == 6) {
                            msg = Ora_DF_COPY_AREA_TO_DUMP_AREA_WARNING;
                        }
                    } else {
                        if (prevType == 2) {
                            msg = Ora_TABLESPACES_WARNING;
                        } else if (prevType == 3) {
                            msg = Ora_DATAFILES_WARNING;
                        } else if (prevType == 5) {
                            msg = Ora_DUMP_AREA_WARNING;
                        } else if (prevType == 6) {
                            msg = Ora_DF_COPY_AREA_WARNING;
                        }
                    }

                    if (msg != null) {
                        // Declining restores the stored button through doClick and returns false.
                        // performActionOnSelection then skips every policy change.
                        if (!AttentionDialog
                                .showYesNoDialog(getParentDialog(), msg, DIALOG_TITLE, 0,
                                        0)) {
                            updateOraBSTypeSelection();
                            return false;
                        }
                    }
                }

                // With no selections there is nothing to delete, so the result is true even when
                // the type is reported unchanged.
                if (selections != null && selections.length > 0) {
                    if (!isPreviousSelectionSame(policy, selection)) {
                        isRemoved = removeAllBackupSelections(policy, selections, serverPortal);
                    }
                } else {
                    isRemoved = true;
                }
            }
            return isRemoved;
        }

        /**
         * Checks whether a change away from the DF copy area is allowed while the
         * accelerator is selected. If the accelerator is selected, an error is shown
         * and the selection is restored.
         *
         * @param selection the backup selection type
         * @return true if selection is allowed
         */
        private boolean allowWithCurrentAcceleratorOption(int selection) {
            boolean allowSelection = true;
            if (!isTabEvent && selection != 6) {
                ClassNodeInfoModel classModel = (ClassNodeInfoModel) getClassNode().getModel();
                PolicyInfo policy = classModel.getInfo();
                if (!isPreviousSelectionSame(policy, selection) && getParentDialog() != null) {

                    boolean acceleratorEnabled = getClassNode().getAttributes().getEnableAcceleratorSelection();
                    if (acceleratorEnabled) {
                        allowSelection = false;
                        ErrorDisplayUtil.showErrorMessage(getParentDialog(),
                                CHANGE_FROM_DF_COPY_AREA_WITH_ACCELERATOR_SELECTED);
                        // restore the stored selection
                        updateOraBSTypeSelection();
                    }
                }
            }
            return allowSelection;
        }
    }

    /**
     * Sql counterpart of the Ora listener. It only swaps the selection list type and the
     * selections; it never touches other attributes, schedules or the cache.
     */
    private class SqlBkpSelectionListner implements ActionListener {
        /**
         * Invoked when a action occurs.
         * @param aEvent
         */
        public void actionPerformed(ActionEvent aEvent) {
            // Stays true for an unknown source, so the table is still redrawn.
            boolean selectionChanged = true;
            if (aEvent.getSource() == rdoSqlFiles) {
                selectionChanged = performActionOnSelection(3);
            } else if (aEvent.getSource() == rdoSqlFileGroups) {
                selectionChanged = performActionOnSelection(7);
            } else if (aEvent.getSource() == rdoSqlWholeDB) {
                selectionChanged = performActionOnSelection(1);
            }
            isTabEvent = false;
            if (selectionChanged) {
                updateTable();
            }
        }

        private boolean performActionOnSelection(int selectionType) {
            boolean selectionChanged = true;
            Cursor savecursor = getView().getParentWindow().getCursor();
            getView().getParentWindow().setCursor(WAIT_CURSOR);

            ClassNodeInfoModel classModel = (ClassNodeInfoModel) getClassNode().getModel();
            PolicyInfo policy = classModel.getInfo();
            // A user click on the already-stored type, or a declined or failed removal, leaves
            // selectionChanged false. The type is then not written and the table is not refreshed.
            if (!isTabEvent) {
                if (!isPreviousSelectionSame(policy, selectionType)) {
                    if (removeExistingBackupNodes(selectionType)) {
                        // Only the whole-database type gets default selections; file and
                        // file-group types start empty.
                        if (selectionType == 1) {
                            addDefaultBackupNodes(selectionType);
                        }
                    } else {
                        selectionChanged = false;
                    }
                } else {
                    selectionChanged = false;
                }
            }

            // On a tab event selectionChanged is still true, so the type mirrored by the doClick
            // is written back to the policy attributes.
            if (selectionChanged || isTabEvent) {
                policy.getAttributes().setSelectionListType(selectionType);
            }
            if (selectionChanged) {
                tableModelRefreshed();
            }
            getView().getParentWindow().setCursor(savecursor);

            return selectionChanged;
        }

        /**
         * Remove all the BackupSelections for the current backup selection type
         *
         * @param selection the backup selection type
         * @return true if BakcupSelections are removed
         */

        private boolean removeExistingBackupNodes(int selection) {
            // Without a parent dialog it returns false, which blocks the change in
            // performActionOnSelection.
            boolean isRemoved = false;
            if (!isTabEvent) {
                ClassNodeInfoModel classModel = (ClassNodeInfoModel) getClassNode().getModel();
                PolicyInfo policy = classModel.getInfo();
                BackupSelectionInfo[] selections = policy.getBackupSelections();
                ServerPortal serverPortal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());
                if (getParentDialog() != null) {
                    int prevType = getClassNode().getAttributes().getBackupSelectionListType();
                    String msg = null;

                    // Some message is always chosen: file groups (7), datafiles (3), or the
                    // whole-database text for any other previous type. The prompt appears only
                    // when selections exist.
                    if (prevType == 7) {
                        msg = Sql_FILEGROUP_WARNING;
                    } else if (prevType == 3) {
                        msg = Sql_DATAFILES_WARNING;
                    } else {
                        msg = Sql_WHOLEDB_WARNING;
                    }
                    if (msg != null && selections != null && selections.length != 0) {
                        if (!AttentionDialog.showYesNoDialog(getParentDialog(), msg, DIALOG_TITLE, 0,
                                0)) {
                            updateSqlBSTypeSelection();
                            return false;
                        }
                    }
                    // Removal runs even when there are no selections. Its result, not the prompt,
                    // decides whether the change goes ahead.
                    isRemoved = removeAllBackupSelections(policy, selections, serverPortal);
                }
            }
            return isRemoved;
        }
    }

    /**
     * Combo box for the backup host pool attribute. As an inner class of
     * EditAttributesPanel.AttributeComboBox it needs editAttributesPanel as its enclosing
     * instance, which the qualified super call supplies.
     */
    public class BackupHostPoolComboBox extends EditAttributesPanel.AttributeComboBox implements PopupMenuListener {
        /**
         * Creates a JComboBox that contains the default elements
         *
         * @param attributeChangeMethod
         */
        public BackupHostPoolComboBox(String attributeChangeMethod) {
            EditClassFilesPanel.this.editAttributesPanel.super(AttributeKey.BACKUP_HOST_POOL, attributeChangeMethod,
                    new DefaultArrayComboBoxModel());
            // Read-only, showing at most five rows before it scrolls.
            setEditable(false);
            setMaximumRowCount(5);
            addPopupMenuListener(this);
        }

        public void addAttributeChangeListener(AttributeChangeListener listener) {
            super.addAttributeChangeListener(listener);
        }

        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        }

        /**
         * When the popup closes, the selected item is copied into the editor so the displayed text
         * matches the selection.
         */
        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            Object selection = getSelectedItem();
            getEditor().setItem(selection);
        }

        public void popupMenuCanceled(PopupMenuEvent e) {
        }

        /**
         * Updates the BackupHostPools for the combobox
         */
        public void updateBackupHostPools() {
            // Runs only while the combo is empty. It fetches server groups synchronously and sorts
            // group names into the two pool lists; it never fills the combo itself. Without a
            // portal both lists stay null. If the fetch fails it is logged, and the lists stay
            // allocated but empty.
            if(this.getItemCount() == 0) {
                ServerPortal portal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());
                if(portal != null) {
                    serverGroupDelegate = portal.getServerGroupDelegate();
                    linuxbackupHostPools = new ArrayList<String>();
                    winbackupHostPools = new ArrayList<String>();
                    ServerGroupInfo[] sgInfo = null ;
                    try {
                        sgInfo = serverGroupDelegate.refreshServerGroupsSynchronous();
                    } catch (PortalException e1) {
                        Debug.println(e1.getMessage());
                    }
                    if(sgInfo == null)
                        return;                
                    int size = sgInfo.length;
                    String hostname = null;
                    String backupHostOSType=null;
                    HostDBInfo tmpHostInfo = null;
                    IHostWebServiceDelegate hostWebServiceDelegate =
                            portal.getClientDBDelegate();
                    for(int idx = 0 ; idx < size ; idx++) {
                        // Each group is classified by the OS of its first server. For example,
                        // groups whose servers report "Windows" and "linux" land in the win and
                        // linux lists. A null OS triggers a message and the group lands in
                        // neither.
                        hostname = ((ServerGroupServerInfo) sgInfo[idx].getServers().get(0)).getServerName();
                        // get the host info
                        try
                        {
                            tmpHostInfo = hostWebServiceDelegate.getHost(hostname);
                            backupHostOSType = tmpHostInfo.getOsType(); 
                            if(backupHostOSType  == null)
                            {
                                Debug.println("backup host os is null");
                                if(getParentDialog() != null)
                                    AttentionDialog.showMessageDialog(getParentDialog(), BHP_OPERATING_SYSTEM_NOT_FOUND_MSG,
                                            DIALOG_TITLE, 2);
                            }
                            else if(backupHostOSType .equalsIgnoreCase("windows"))
                                winbackupHostPools.add(sgInfo[idx].getServerGroupName());
                            else linuxbackupHostPools.add(sgInfo[idx].getServerGroupName());
                        }
                        catch (Exception e)
                        { Debug.println(e.getMessage());}
                    } }   } 
    }
    }

    /**
     * Handles NFS, SMB and mixed-volume clicks. Any click reveals the pool controls and the note.
     * A protocol click reloads the pool list and may clear selections. Unchecking mixed volumes
     * prunes selections. The protocol bits are then rewritten.
     */
    private class NasBkpSelectionListner implements ActionListener {
        public void actionPerformed(ActionEvent aEvent) {
            backupHostPoolLabel.setVisible(true);
            backupHostPoolComboBox.setVisible(true);
            setProtocolLabelText();

            // A protocol click builds a fresh combo model and fills it from the list that matches
            // the selected button.
            if (aEvent.getSource() == rdoNasNfs || aEvent.getSource() == rdoNasSmb) {
                DefaultArrayComboBoxModel model = new DefaultArrayComboBoxModel();
                if (rdoNasNfs.isSelected() && (linuxbackupHostPools != null) && (!linuxbackupHostPools.isEmpty())) {
                    /* Check for backup selections and warn user while changing protocol */
                    configureParametersBasedOnSelection(model, linuxbackupHostPools, true);
                } else if (rdoNasSmb.isSelected() && (winbackupHostPools != null) && (!winbackupHostPools.isEmpty())) {
                    /* Check for backup selections and warn user while changing protocol */
                    configureParametersBasedOnSelection(model, winbackupHostPools, true);
                } else if (rdoNasNfs.isSelected() || rdoNasSmb.isSelected()) {
                    // No pools exist for the chosen protocol. A single placeholder entry is shown,
                    // and enable=false disables the combo, the checkbox and the New action.
                    ArrayList<String> noBackupHostPool = new ArrayList<String>();
                    noBackupHostPool.add(NAS_NO_BACKUP_HOST_POOL);
                    /* Check for backup selections and warn user while changing protocol */
                    configureParametersBasedOnSelection(model, noBackupHostPool, false);
                    String errorMessage = "";
                    // The error text follows the protocol. For example, SMB selected with an empty
                    // win list gives the Windows-specific message. Answering Yes opens
                    // AddChangeDialog to create a pool.
                    if (rdoNasNfs.isSelected() && linuxbackupHostPools.isEmpty()) {
                        errorMessage = NAS_NO_BHP_ERROR_MSG;
                    } else if (winbackupHostPools.isEmpty()) {
                        errorMessage = NAS_NO_WIN_BHP_ERROR_MSG;
                    }
                    if (!errorMessage.isEmpty() && AttentionDialog.showYesNoDialog(getParentDialog(), errorMessage,
                            vrts.nbu.LocalizedConstants.TR_Backup_Selections, 2, 0)) {
                        // The new pool starts as an empty group preset with type "BackupHostPool",
                        // state ACTIVE and a default description, for the dialog to complete.
                        ServerGroupInfo serverGroup = ServerGroupInfo.createEmpty();
                        serverGroup.setServerGroupType("BackupHostPool");
                        serverGroup.setState("ACTIVE");
                        serverGroup.setDescription(NAS_NEW_BACKUP_HOST_POOL_STRING);
                        addChangeDialog = new AddChangeDialog(getView().getFrame(), LocalizedConstants.LBc_AddBackupHostPools,
                                0, getView().getUIArgumentSupplier(), serverGroup, rdoNasNfs, rdoNasSmb);
                        addChangeDialog.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent aEvent) {
                                // When the dialog confirms, a fresh ServerGroupListener is
                                // registered, the group is added and a refresh is requested. The
                                // listener then rebuilds both pool lists and reloads the combo.
                                // The dialog is disposed and the field cleared.
                                ServerGroupModelListener serverGroupListener = new ServerGroupListener();
                                /* add to the server group portal */
                                serverGroupDelegate.addServerGroupModelListener(serverGroupListener);
                                serverGroupDelegate.addServerGroup(addChangeDialog.serverGroupInfo, serverGroupListener);
                                serverGroupDelegate.refreshServerGroups(serverGroupListener);
                                addChangeDialog.dispose();
                                addChangeDialog = null;
                            }
                        });
                        addChangeDialog.setVisible(true);
                    }
                }
            } else if (aEvent.getSource() == incMixedVolCheckBox) {
                /* Remove backup selections */
                ClassNode currentClassNode = classNodeProvider_.getCurrentClassNode();
                CPServerHostDelegate hostDelegate = PortalControl.getServerPortal(getView().getUIArgumentSupplier())
                        .getCPServerHostDelegate();
                PolicyInfo policy = ((ClassNodeInfoModel) currentClassNode.getModel()).getInfo();

                try {
                    showBusy(true);
                    // Only unchecking matters, and only when selections exist. Checking the box,
                    // or unchecking with no selections, goes straight to the protocol update.
                    if (!incMixedVolCheckBox.isSelected() && policy.getBackupSelections() != null
                            && policy.getBackupSelections().length > 0) {

                        boolean confirmed = false;
                        if (getParentDialog() != null) {
                            // With no parent dialog, confirmed stays false and the box is
                            // re-checked, as if the user declined.
                            confirmed = AttentionDialog.showYesNoDialog(getParentDialog(),
                                    SharedUtil.format(LocalizedString.NAS_INC_MIX_PROTOCOL_CHANGE_WARNING_MSG, new String[] {}),
                                    LocalizedString.DIALOG_TITLE, 0, 0);
                        }

                        if (confirmed) {
                            NASStorageInfo[] arrays = policy.getNASArrays();
                            List<NASStorageInfo> volumes = new ArrayList<NASStorageInfo>();
                            // Collects the volumes of every NAS array on the policy. A
                            // PortalException here jumps to the catch below, which names the first
                            // array's server and re-checks the box.
                            for (NASStorageInfo array : arrays) {
                                volumes.addAll(hostDelegate.getNASVolumes(array.getCloudPointServer(), array.getNasArrayName(),
                                        array.getNasArrayHeadName()));
                            }
                            // A lambda cannot assign to a captured local, so this builder acts as
                            // a mutable flag. It starts as "false", and "true" is appended
                            // whenever a selection cannot be matched.
                            StringBuilder isSomeProblemWithBackupSelection = new StringBuilder("false");
                            List<BackupSelectionInfo> backupSelectionFiltered = Arrays.asList(policy.getBackupSelections()).stream()
                                    .map(bs -> {
                                        String selectionRawName = bs.getSelectionName();
                                        try {
                                            String shareName = validateAndReturnShareNameFromBackupSelection(selectionRawName);
                                            NASStorageInfo shareNasVolume = null;

                                            for (NASStorageInfo volume : volumes) {
                                                if (volume.getNasVolumeName().equals(shareName)) {
                                                    shareNasVolume = volume;
                                                    break;
                                                }
                                            }
                                            if (shareNasVolume == null) {
                                                throw new NullPointerException("Could not retrieve corresponding nas share from CP");
                                            }

                                            AbstractMap.Entry<String, Map.Entry<BackupSelectionInfo, NASStorageInfo>> entry = new AbstractMap.SimpleEntry<String, Map.Entry<BackupSelectionInfo, NASStorageInfo>>(
                                                    shareName, new AbstractMap.SimpleEntry<BackupSelectionInfo, NASStorageInfo>(bs, shareNasVolume));
                                            return entry;

                                        } catch (Exception exp) {
                                            //ignore exception and carry on
                                            Debug.println(exp.getMessage());

                                        }
                                        return null;
                                    }).filter(entry -> {
                                        if (entry == null) {
                                            //A backup selection without a matching NAS volume from CP is a warning sign
                                            isSomeProblemWithBackupSelection.append("true");
                                            return false;
                                        }
                                        // Keeps only selections whose volume has exactly one
                                        // export protocol. For example, selections on a
                                        // one-protocol volume, a two-protocol volume and an
                                        // unparsable string yield a list with just the first; the
                                        // third also raises the warning dialog.
                                        return entry.getValue().getValue().getExportProtocols().size() == 1;
                                    }).map(entry -> entry.getValue().getKey()).collect(Collectors.toList());
                            if (isSomeProblemWithBackupSelection.indexOf("true") != -1) {
                                Debug.println(LocalizedString.NAS_ERROR_IN_BACKUP_SELECTIONS);
                                AttentionDialog.showMessageDialog(getParentDialog(),
                                        SharedUtil.format(LocalizedString.NAS_ERROR_IN_BACKUP_SELECTIONS, new String[] {}),
                                        LocalizedString.DIALOG_TITLE, 0);
                            }
                            //Keep the filtered backup selections, or remove all of them if none are left
                            if (backupSelectionFiltered.size() > 0) {
                                BackupSelectionInfo[] newBackupSelectionArray = new BackupSelectionInfo[backupSelectionFiltered.size()];
                                backupSelectionFiltered.toArray(newBackupSelectionArray);
                                PortalControl.getServerPortal(getView().getUIArgumentSupplier()) //
                                        .getPolicyDelegate() //
                                        .getPolicyPortalFriend() //
                                        .replaceAllBackupSelection(policyInfo, newBackupSelectionArray);
                            } else {
                                Debug.println("All backup selections getting removed");
                                ((EditClassDialog) view).getNASFilesPanel().removeExistingBackupNodes();
                            }
                        } else {
                            /* Doing this to discard further processing */
                            incMixedVolCheckBox.setSelected(true);
                            // Returning skips the protocol update, so the stored mixed-volume bits
                            // stay unchanged; the finally block still clears the busy state.
                            return;
                        }
                    }
                } catch (PortalException e) {
                    Debug.println(e);
                    AttentionDialog.showMessageDialog(getParentDialog(),
                            SharedUtil.format(vrts.nbu.admin.devicemgmt.credentials.cloudpoint.LocalizedConstants.ERRORMSG_UNABLE_TO_FETCH_ASSETS,
                                    new String[] { policy.getNASArrays()[0].getCloudPointServer() }),
                            LocalizedString.DIALOG_TITLE, 2);
                    // A failed volume fetch also restores the checkbox, so the protocol update
                    // below writes the mixed bits again.
                    incMixedVolCheckBox.setSelected(true);
                } finally {
                    // Runs on every exit, including the early return, so the busy animation and
                    // wait cursor never outlive the event.
                    showBusy(false);
                }
            }
            // After any NAS control changes, the policy and attributes node get the bits for the
            // final button and checkbox state. A protocol change the user declined was already
            // reverted, so the old protocol is written back.
            if (aEvent.getSource() == rdoNasNfs || aEvent.getSource() == rdoNasSmb || aEvent.getSource() == incMixedVolCheckBox) {
                /* Initialize volumeaccessprotocol attribute */
                initializeVolumeAccessProtocol();
            }

        }
    }

    /**
     * Shows or hides the busy animation over the attributes panel.
     * @param busy
     */
    private void showBusy(boolean busy) {
        // Shows the animation over editAttributesPanel, not over this panel, and sets the wait
        // cursor here. Hiding drops the animation so the next busy call creates a new one.
        if (busy) {
            if (busyAnimation == null) {
                busyAnimation = new BusyAnimation();
                busyAnimation.showPane(editAttributesPanel);
            }
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        } else {
            if (busyAnimation != null) {
                busyAnimation.hidePane();
                busyAnimation = null;
            }
            this.setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Returns the share name from a selection string that must contain array, nas_head and
     * nas_share tag pairs; any missing tag throws IllegalArgumentException. Only the first
     * occurrence of each tag is used, and tag order is not checked.
     */
    private String validateAndReturnShareNameFromBackupSelection(String mBackupSelection) throws IllegalArgumentException {
        String shareName = null;
        String ARRAY_START_TAG = "<array>";
        String ARRAY_END_TAG = "</array>";
        String NAS_HEAD_START_TAG = "<nas_head>";
        String NAS_HEAD_END_TAG = "</nas_head>";
        String NAS_SHARE_START_TAG = "<nas_share>";
        String NAS_SHARE_END_TAG = "</nas_share>";

        int xmlStart = 0;
        int xmlEnd = 0;

        xmlStart = mBackupSelection.indexOf(ARRAY_START_TAG);
        xmlEnd = mBackupSelection.indexOf(ARRAY_END_TAG);

        if ((xmlStart == -1) || (xmlEnd == -1)) {
            throw new IllegalArgumentException("Illegal backup selections string received.");
        } else {
            xmlStart = mBackupSelection.indexOf(NAS_HEAD_START_TAG);
            xmlEnd = mBackupSelection.indexOf(NAS_HEAD_END_TAG);
            if ((xmlStart == -1) || (xmlEnd == -1)) {
                throw new IllegalArgumentException("Illegal backup selections string received.");
            } else {
                xmlStart = mBackupSelection.indexOf(NAS_SHARE_START_TAG);
                xmlEnd = mBackupSelection.indexOf(NAS_SHARE_END_TAG);
                if ((xmlStart == -1) || (xmlEnd == -1)) {
                    throw new IllegalArgumentException("Illegal backup selections string received.");
                } else {
                    // Skips the start tag plus one further character. For example,
                    // "<array>a</array><nas_head>h</nas_head><nas_share>/vol1</nas_share>" gives
                    // "vol1".
                    shareName = mBackupSelection.substring(xmlStart + "/".length() + NAS_SHARE_START_TAG.length(), xmlEnd);
                    return shareName;
                }
            }
        }

    }

    public void updateTable() {
        // Calls the inherited showTab directly, so the table is redrawn without redoing this
        // class's panel and action switching.
        super.showTab();
    }

    public int getTabIndex() {
        return 3;
    }

    public BackupHostPoolComboBox getBackupHostPoolComboBox() {
        return backupHostPoolComboBox;
    }

    public void setBackupHostPoolComboBox(BackupHostPoolComboBox backupHostPoolComboBox) {
        this.backupHostPoolComboBox = backupHostPoolComboBox;
    }

    /**
     * Writes the same protocol value to the attributes node and to the policy, so the attributes
     * tab and the saved policy agree.
     */
    public void initializeVolumeAccessProtocol() {

        ClassNodeInfoModel classModel = (ClassNodeInfoModel) getClassNode().getModel();
        PolicyInfo policy = classModel.getInfo();

        // The selected button and the checkbox pick one of four values: NFS, NFS mixed, SMB or SMB
        // mixed. With neither button selected, nothing is written.
        if (rdoNasNfs.isSelected()) {
            if (incMixedVolCheckBox.isSelected()) {
                editAttributesPanel.getAttributesNode().setVolumeAccessProtocol(NASProtocolBitsEnum.NAS_NFS_MIXED_BIT.getId());
                policy.getAttributes().setVolumeAccessProtocol(NASProtocolBitsEnum.NAS_NFS_MIXED_BIT.getId());
            } else {
                editAttributesPanel.getAttributesNode().setVolumeAccessProtocol(NASProtocolBitsEnum.NAS_NFS_BIT.getId());
                policy.getAttributes().setVolumeAccessProtocol(NASProtocolBitsEnum.NAS_NFS_BIT.getId());

            }
        } else if (rdoNasSmb.isSelected()) {
            if (incMixedVolCheckBox.isSelected()) {
                editAttributesPanel.getAttributesNode().setVolumeAccessProtocol(NASProtocolBitsEnum.NAS_SMB_MIXED_BIT.getId());
                policy.getAttributes().setVolumeAccessProtocol(NASProtocolBitsEnum.NAS_SMB_MIXED_BIT.getId());
            } else {
                editAttributesPanel.getAttributesNode().setVolumeAccessProtocol(NASProtocolBitsEnum.NAS_SMB_BIT.getId());
                policy.getAttributes().setVolumeAccessProtocol(NASProtocolBitsEnum.NAS_SMB_BIT.getId());
            }
        }
    }

    /**
     * Restore the nas specific Backup selection options
     * 
     * @param volumeAccessProtocol
     * @param selectedBHP
     */
    public void setProtocolOption(int volumeAccessProtocol, String selectedBHP) {

        // Reapplies stored protocol bits to the controls. Each known value selects a button,
        // enables the checkbox with the mixed state, loads the matching pool list into a fresh
        // model, selects the stored pool and shows the pool controls. An unknown value only
        // refreshes the note.
        DefaultArrayComboBoxModel model = new DefaultArrayComboBoxModel();
        switch (NASProtocolBitsEnum.fromInt(volumeAccessProtocol)) {

        case NAS_NFS_BIT:
            rdoNasNfs.setSelected(true);
            rdoNasSmb.setSelected(false);
            incMixedVolCheckBox.setEnabled(true);
            incMixedVolCheckBox.setSelected(false);
            // Both pool lists must already be loaded here. The stored pool name is selected as
            // given, even if it is not among the loaded names.
            model.changeModel(linuxbackupHostPools.toArray(new String[linuxbackupHostPools.size()]));
            backupHostPoolComboBox.setModel(model);
            backupHostPoolComboBox.setSelectedItem(selectedBHP);
            backupHostPoolComboBox.setEnabled(true);
            backupHostPoolLabel.setVisible(true);
            backupHostPoolComboBox.setVisible(true);
            break;

        case NAS_SMB_BIT:
            rdoNasNfs.setSelected(false);
            rdoNasSmb.setSelected(true);
            incMixedVolCheckBox.setEnabled(true);
            incMixedVolCheckBox.setSelected(false);
            model.changeModel(winbackupHostPools.toArray(new String[winbackupHostPools.size()]));
            backupHostPoolComboBox.setModel(model);
            backupHostPoolComboBox.setSelectedItem(selectedBHP);
            backupHostPoolComboBox.setEnabled(true);
            backupHostPoolLabel.setVisible(true);
            backupHostPoolComboBox.setVisible(true);
            break;

        case NAS_NFS_MIXED_BIT:
            rdoNasNfs.setSelected(true);
            rdoNasSmb.setSelected(false);
            incMixedVolCheckBox.setEnabled(true);
            incMixedVolCheckBox.setSelected(true);
            model.changeModel(linuxbackupHostPools.toArray(new String[linuxbackupHostPools.size()]));
            backupHostPoolComboBox.setModel(model);
            backupHostPoolComboBox.setSelectedItem(selectedBHP);
            backupHostPoolComboBox.setEnabled(true);
            backupHostPoolLabel.setVisible(true);
            backupHostPoolComboBox.setVisible(true);
            break;

        case NAS_SMB_MIXED_BIT:
            rdoNasSmb.setSelected(true);
            rdoNasSmb.setSelected(true);
            incMixedVolCheckBox.setEnabled(true);
            incMixedVolCheckBox.setSelected(true);
            model.changeModel(winbackupHostPools.toArray(new String[winbackupHostPools.size()]));
            backupHostPoolComboBox.setModel(model);
            backupHostPoolComboBox.setSelectedItem(selectedBHP);
            backupHostPoolComboBox.setEnabled(true);
            backupHostPoolLabel.setVisible(true);
            backupHostPoolComboBox.setVisible(true);
            break;
        default:
            break;
        }
        // The note is updated for every value, including unknown ones, and becomes visible.
        setProtocolLabelText();
    }

    private void setProtocolLabelText() {
        Formatter labelFormatter;
        // The NFS button picks the NFS argument pair. Any other state, including no selection,
        // picks the SMB pair for the note template.
        if (rdoNasNfs.isSelected()) {
            labelFormatter = new Formatter().format(NAS_PROTOCOL_CHOOSE_NOTE, "Linux", "NFS");
        } else {
            labelFormatter = new Formatter().format(NAS_PROTOCOL_CHOOSE_NOTE, "Windows", "SMB");
        }
        bhpNoteLabel.setText(labelFormatter.toString());
        bhpNoteLabel.setVisible(true);
        // The Formatter is closed only after its text has been copied into the label.
        labelFormatter.close();
    }

    /**
     * Retrieves the PolicyInfo and its backup selections, confirms removing the backup selections
     * and changes the backup host pools accordingly
     * 
     * @param model
     * @param backupHostPools
     * @param enable
     */
    public void configureParametersBasedOnSelection(DefaultArrayComboBoxModel model, ArrayList<String> backupHostPools,
            boolean enable) {

        // Applies a protocol change. If the policy has selections, the user must agree that all of
        // them are removed before the combo gets the new list; a No puts the other protocol button
        // back. Without selections, the list is loaded with no prompt.
        ClassNode currentClassNode = classNodeProvider_.getCurrentClassNode();
        PolicyInfo policy = ((ClassNodeInfoModel) currentClassNode.getModel()).getInfo();
        BackupSelectionInfo[] selections = policy.getBackupSelections();

        if (selections != null && selections.length > 0) {
            boolean confirmed = false;
            if (getParentDialog() != null) {
                confirmed = AttentionDialog.showYesNoDialog(getParentDialog(),
                        SharedUtil.format(NAS_PROTOCOL_CHANGE_WARNING_MSG, new String[] {}), DIALOG_TITLE,
                        0, 0);
            }
            if (confirmed) {
                ((EditClassDialog) view).getNASFilesPanel().removeExistingBackupNodes();
                // enable drives the combo, the mixed-volume checkbox and the New action together.
                // The checkbox is also unchecked, since the removed selections no longer carry a
                // mixed choice.
                model.changeModel(backupHostPools.toArray(new String[backupHostPools.size()]));
                backupHostPoolComboBox.setModel(model);
                backupHostPoolComboBox.setEnabled(enable);
                incMixedVolCheckBox.setEnabled(enable);
                incMixedVolCheckBox.setSelected(false);
                oldActions[0].setEnabled(enable);
            } else {
                /*
                 * Since user selected 'No'. Resetting the radio button to previous selection.
                 */
                if (rdoNasNfs.isSelected()) {
                    rdoNasSmb.setSelected(true);
                    rdoNasNfs.setSelected(false);
                } else {
                    rdoNasSmb.setSelected(false);
                    rdoNasNfs.setSelected(true);
                }
            }
        } else {
            /* This is the case, where there are no prior backup selections */
            model.changeModel(backupHostPools.toArray(new String[backupHostPools.size()]));
            backupHostPoolComboBox.setModel(model);
            backupHostPoolComboBox.setEnabled(enable);
            incMixedVolCheckBox.setEnabled(enable);
            oldActions[0].setEnabled(enable);
        }
    }

    /**
     * ServerGroupListener class is called when a new Backup Host Pool is added
     */
    class ServerGroupListener extends ServerGroupModelAdapter {

        /** 
         * updates the backup host pool lists
         * @param event Server Group Model Event
         */
        public void serverGroupRefreshed(ServerGroupModelEvent event) {
            // Removes itself first, so each listener instance handles one refresh. Both pool lists
            // are rebuilt from the complete group info, in the same way as updateBackupHostPools.
            serverGroupDelegate.removeServerGroupModelListener(this);
            DefaultArrayComboBoxModel model = new DefaultArrayComboBoxModel();
            ServerPortal portal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());
            ServerGroupInfo[] sgInfo = event.getCompleteServerGroupInfo();
            int size = sgInfo.length;
            linuxbackupHostPools = new ArrayList<String>();
            winbackupHostPools = new ArrayList<String>();
            try {
                String hostname = null;
                String backupHostOSType = null;
                HostDBInfo tmpHostInfo = null;
                IHostWebServiceDelegate hostWebServiceDelegate =
                        portal.getClientDBDelegate();
                // A PortalException from getHost ends the loop, so pools after the failing host
                // are not classified and the lists hold only the earlier groups.
                for (int idx = 0; idx < size; idx++) {
                    hostname = ((ServerGroupServerInfo) sgInfo[idx].getServers().get(0)).getServerName();
                    // get the host info
                    tmpHostInfo = hostWebServiceDelegate.getHost(hostname);
                    backupHostOSType = tmpHostInfo.getOsType();
                    if (backupHostOSType == null) {
                        AttentionDialog.showMessageDialog(getParentDialog(), BHP_OPERATING_SYSTEM_NOT_FOUND_MSG,
                                DIALOG_TITLE, 2);
                    } else if (backupHostOSType.equalsIgnoreCase("windows")) {
                        winbackupHostPools.add(sgInfo[idx].getServerGroupName());
                    } else {
                        linuxbackupHostPools.add(sgInfo[idx].getServerGroupName());
                    }
                }
            } catch (PortalException e) {
                Debug.println(e);
            }

            // The combo is reloaded only when the selected protocol now has pools. The reload goes
            // through configureParametersBasedOnSelection, which may again ask before clearing
            // selections.
            if (rdoNasNfs != null && rdoNasNfs.isSelected() && !linuxbackupHostPools.isEmpty()) {
                configureParametersBasedOnSelection(model, linuxbackupHostPools, true);
            } else if (rdoNasSmb != null && rdoNasSmb.isSelected() && !winbackupHostPools.isEmpty()) {
                configureParametersBasedOnSelection(model, winbackupHostPools, true);
            }

        }

        /**
         * portal exception thrown by the ServerGroupDelegate
         * @param e PortalException event
         */
        public void portalException(PortalExceptionEvent e) {
            // Status code 227 is ignored. Any other failure shows all of the exception's messages,
            // one per line, in a backup host pool error dialog.
            if (e.getPortalException().getStatusCode() != 227) {
                String[] errorMessagesArray = e.getPortalException().getMessages();
                String errorMessage = String.join("\n", errorMessagesArray);
                AttentionDialog.showMessageDialog(getParent(),
                        SharedUtil.format(LocalizedConstants.ERR_BHP_UNABLE_TO_PERFORM_OPR, errorMessage.toString()),
                        LocalizedConstants.SS_BackupHostPool, 2);
            }
        }
    }

    /**
     * To verify whether volume access protocol is selected or not
     * @return true if VolumeAccessProtocol is NFS or SMB
     */
    public boolean isVolumeAccessProtocolSelected() {
        // True once either protocol button is selected, whether by the user or by
        // setProtocolOption.
        return rdoNasNfs.isSelected() || rdoNasSmb.isSelected();
    }

    /**
     * To verify whether is a BackupHostPool selected
     * @return true if a backup host pool is selected
     */
    public boolean isBHPSelected() {
        // Checks only for a non-null selection, so the placeholder entry shown when no pools exist
        // also counts as selected.
        return backupHostPoolComboBox.getSelectedItem() != null;
    }

}
