/*
 * Lets the user choose how an Oracle policy picks what it backs up: by instances and databases, by
 * instance groups, or by clients. Three radio buttons select one of three table cards. A button
 * action first runs isConfirmationRequired. On a user-made switch, that method asks for
 * confirmation, removes the old type's entries and backup selections, and rewrites the policy
 * attributes. Only after that does the listener move currentTable and the static currentSelection,
 * push the attributes to the cache and show the card. Each card's action buttons are enabled
 * through a shared "tableSelection" property change, fired on row selection and table refresh.
 * Node additions and removals refresh the visible table and restore the saved row selection.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.BackupPolicyManagerHelper;
import vrts.nbu.admin.policymgmt.common.ClassVariableBaseEditPanel;
import vrts.nbu.admin.policymgmt.common.DefaultOperationContext;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.EditClassOptionalTabPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.OperationFactory;
import vrts.nbu.admin.policymgmt.common.adapter.DeleteAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.NewAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.OperationAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.OperationConsumer;
import vrts.nbu.admin.policymgmt.common.adapter.PreviewInstancesAdapter;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyEndNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyParentNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultOracleInstanceGroupListColumnModel;
import vrts.nbu.admin.policymgmt.common.table.DialogClientListColumnModel;
import vrts.nbu.admin.policymgmt.common.table.OracleInstanceAndDatabaseListColumnModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.policy.ClassNodeProvider;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesJPanel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;
import vrts.nbu.admin.policymgmt.util.operation.OperationSetMap;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.nbu.admin.policymgmt.util.table.RowCollectionSource;
import vrts.nbu.admin.policymgmt.util.widget.EventDispatcher;
import vrts.shared.utilities.SharedUtil;

public class EditOracleInstancesPanel extends ClassVariableBaseEditPanel
        implements EditClassTabPanel, EditClassOptionalTabPanel, LocalizedString {

    private JVRadioButton rdoClientScript;
    private JVRadioButton rdoInstance;
    private JVRadioButton rdoInstanceGrp;
    /**
     * Holds the three table panels under a CardLayout, keyed by the same label constants the radio
     * button listener passes to show().
     */
    private JPanel pnlTable;
    /**
     * Table of the card the listener last switched to. It stays null until a listener branch
     * proceeds, so methods reading it check for null first.
     */
    private JVTable currentTable;
    private OperationDelegate opDelegate_;
    private ClassNodeProvider classNodeProvider_;
    private EditAttributesPanel editAttributesPanel;
    private OracleClientsPanel clientsPanel;
    private OracleInstancePanel instancePanel;
    private OracleInstanceGroupPanel instanceGroupPanel;
    /**
     * Carries the "tableSelection" event to every action registered through
     * addPanelPropertyChangeListener, which is how their enabled state gets recomputed.
     */
    private PropertyChangeSupport changes = new PropertyChangeSupport(this);
    /**
     * Both the firing side and InstanceOperationConsumer compare against this name, so it must
     * match in both places.
     */
    private final static String TABLE_SELECTION_PROPERTY = "tableSelection";
    /**
     * Built only for an action whose key is CHANGE. While it is null, double-clicking a row does
     * nothing.
     */
    private EventDispatcher doubleClickEventDispatcher = null;
    /**
     * Snapshot of the rows selected when the last selection change settled. processModelChange
     * reapplies it after a data refresh.
     */
    private HashMap tableSelectionHash;
    /**
     * These three codes match the client list type values read from the attributes node: 0 for
     * clients, 1 for instances, 2 for instance groups.
     */
    private static int INSTANCE_SELECTION = 1;
    private static int INSTANCE_GROUP_SELECTION = 2;
    private static int CLIENT_SELECTION = 0;
    /**
     * Static, so every instance of this panel shares one value. It records the type whose entries
     * are currently on show, and removeExistingSelections reads it to know what to delete.
     */
    private static int currentSelection = INSTANCE_SELECTION;
    /**
     * Rows are indexed by client type code. confirmChangeSelection takes column 0 from the old
     * type's row and column 1 from the new type's row.
     */
    private static final String[][] warningMessages = {
                    { BPM_POLICY_WIZ_HEADER_PART_CLIENT, AUX_ORACLE_STRING },
                    { BPM_POLICY_WIZ_HEADER_PART_INSTANCE, "" },
                    { BPM_POLICY_WIZ_HEADER_PART_INSTANCE_GROUP, "" }
    };

    /**
     * When true, the next radio button action came from code and skips the confirmation and
     * removal path. The listener resets it to false after every action.
     */
    boolean isTabEvent = false;
    public EditOracleInstancesPanel(OperationDelegate delegate, BackupPoliciesView view, ClassNodeProvider nodeProvider, EditAttributesPanel attributesPanel) {
        super(view);
        opDelegate_ = delegate;
        classNodeProvider_ = nodeProvider;
        editAttributesPanel = attributesPanel;
        createControls();
        // The flag is set before the programmatic click so that this click cannot prompt or delete
        // anything. The listeners are not attached yet, so this first click switches no card and
        // leaves currentTable null.
        isTabEvent = true;
        setRadioBtnSelection();
        addRadioBtnListeners();

    }

    /**
     * Clicks the radio button that matches the stored client list type and retitles the dialog tab
     * to match. Type 0 gives the Clients title and icon, while types 1 and 2 keep the instances
     * title. A type outside 0 to 2 clicks nothing, so isTabEvent stays true until the next button
     * action.
     */
    private void setRadioBtnSelection() {
        AttributesNode attrNode = (classNodeProvider_.getCurrentClassNode()).getAttributes();
        String tabTitle = TAB_INSTANCES_AND_DATABASES;
        ImageIcon tabIcon = EditClassDialog.ORACLE_INSTANCE_TAB_ICON;
        switch (attrNode.getClientListType()) {
            case 0:
                rdoClientScript.doClick();
                tabTitle = TAB_CLIENTS;
                tabIcon = EditClassDialog.CLIENT_TAB_ICON;
                break;
            case 1:
                rdoInstance.doClick();
                break;
            case 2:
                rdoInstanceGrp.doClick();
                break;
        }
        // The tab is retitled only when the panel already has a parent dialog. The cast assumes
        // that dialog is an EditClassDialog.
        if (getParentDialog() != null) {
            EditClassDialog dlg = (EditClassDialog) getParentDialog();
            dlg.changeInstanceTabTitle(tabTitle, tabIcon);
        }
    }

    public boolean isApplyButtonAllowed() {
        return true;
    }

    public void cleanupTab() {
    }

    /**
     * Runs each time the tab is shown. The listener treats the resulting click as code-driven, and
     * the table is then refreshed so the action buttons re-evaluate.
     */
    public void showTab() {
        isTabEvent = true;
        setRadioBtnSelection();
        updateTable();
    }

    /**
     * Copies the multiple-selection rule from the collection behind the current type onto the
     * visible table. It then fires the selection event so the buttons' enabled state follows the
     * refreshed table.
     */
    private void updateTable() {
        BackupPolicyLeafNode parent = getParentNode();
        if (parent != null && (parent instanceof PolicyTableRowCollection)
                && (currentTable != null)) {
            currentTable.setMultipleSelectionAllowed(((PolicyTableRowCollection) parent)
                    .isMultipleSelectionAllowed());
        }
        fireTableSelectionChanged();
    }

    private void fireTableSelectionChanged() {
        // Old and new values are both null, and PropertyChangeSupport always delivers an event
        // whose values are null. Each call therefore notifies every registered action.
        changes.firePropertyChange(TABLE_SELECTION_PROPERTY, null, null);
    }

    /**
     * The tab appears only for class type 4.
     */
    public boolean isTabAllowed() {
        return getClassNode().getClassType() == 4;
    }

    public String getHelpID() {
        return "HSIDD_POLICY_ORACLE_INSTANCE_PANEL";
    }

    /**
     * Lays out the radio buttons in row 0 with no vertical weight and the card panel in row 1,
     * where it takes all remaining space.
     */
    private void createControls() {
        setLayout(new GridBagLayout());
        // create the content for the Table card, which contains
        // the three operation panels (database, instance groups, clients);
        // create the panel with the CardLayout
        pnlTable = new JPanel(new CardLayout());
        // add the radio button panel at the top, left of the panel
        GUIHelper.addTo(this, buildRadioButtonPanel(), 0, 0, 1, 1, 1.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0);
        // create the three operation panels add them to the Table card
        buildOperationPanels();
        // add the table panel at the bottom of the panel
        GUIHelper.addTo(this, pnlTable, 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
    }

    /**
     * Puts a label and the three buttons in one column, with each button indented 10 pixels. The
     * ButtonGroup keeps exactly one of them selected.
     */
    private JPanel buildRadioButtonPanel() {
        JPanel rdoPanel = new JPanel(new GridBagLayout());
        int gridY = 0;
        JVLabel lblSelect = new JVLabel(OPTION_SELECT);
        GUIHelper.addTo(rdoPanel, lblSelect, 0, gridY,
                        new Insets(0, 5, 0, 0),
                        2, 0.0, 0.0,
                        0, 0);
        
        Insets indentedInsets = new Insets(0, 10, 0, 0);

        rdoInstance = new JVRadioButton(SELECT_ORACLE_INSTANCE_AND_DATABASE_TITLE);
        GUIHelper.addTo(rdoPanel, rdoInstance, 0, ++gridY, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedInsets, 0, 0);
        
        rdoInstanceGrp = new JVRadioButton(INSTANCE_GROUPS_SELECT);
        GUIHelper.addTo(rdoPanel, rdoInstanceGrp, 0, ++gridY, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedInsets, 0, 0);
        
        rdoClientScript = new JVRadioButton(CLIENTS_SELECT);
        GUIHelper.addTo(rdoPanel, rdoClientScript, 0, ++gridY, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, indentedInsets, 0, 0);
        
        ButtonGroup rdoBtnGroup = new ButtonGroup();
        rdoBtnGroup.add(rdoInstance);
        rdoBtnGroup.add(rdoInstanceGrp);
        rdoBtnGroup.add(rdoClientScript);
        
        return rdoPanel;
    }

    /**
     * The first card added is the one CardLayout shows by default. The order also decides which
     * panel's registerDoubleClickAction call runs last, because the dispatcher field is shared.
     */
    private void buildOperationPanels() {
		instancePanel = new OracleInstancePanel(this);
		pnlTable.add(instancePanel, INSTANCES_SELECT);
        instanceGroupPanel = new OracleInstanceGroupPanel(this);
		pnlTable.add(instanceGroupPanel, INSTANCE_GROUPS_SELECT);
        clientsPanel = new OracleClientsPanel(this);
        pnlTable.add(clientsPanel, CLIENTS_LABEL);
	}
    
    private void addRadioBtnListeners() {
		InstanceButtonSelectionListner btnListner = new InstanceButtonSelectionListner();
		rdoInstance.addActionListener(btnListner);
		rdoInstanceGrp.addActionListener(btnListner);
		rdoClientScript.addActionListener(btnListner);
    }
    
    /**
     * Handles a click on any of the three buttons. A branch changes the table, the selection code,
     * the cache and the card only when isConfirmationRequired returns true. The check runs before
     * currentSelection changes, so removal still sees the old type.
     */
    private class InstanceButtonSelectionListner implements ActionListener {
        public void actionPerformed(ActionEvent aEvent) {
            CardLayout cl = (CardLayout) pnlTable.getLayout();
            boolean proceed = false;
            if ( aEvent.getSource() == rdoInstance ) {
                // The argument is the new type's code, which is compared with the client list type
                // already stored on the attributes node.
                proceed = isConfirmationRequired(1);
                if(proceed) {
                	currentTable = instancePanel.getTable();
                	currentSelection = INSTANCE_SELECTION;
                	// Runs after currentSelection is updated. The cache then receives the
                	// attributes that isConfirmationRequired may just have rewritten.
                	updatePolicyAttributesInCache();
					cl.show(pnlTable, INSTANCES_SELECT);
                }
            } else if ( aEvent.getSource() == rdoInstanceGrp ) {
                proceed = isConfirmationRequired(2);
                if(proceed) {	
                	currentTable = instanceGroupPanel.getTable();
                	currentSelection = INSTANCE_GROUP_SELECTION;
                	updatePolicyAttributesInCache();
					cl.show(pnlTable, INSTANCE_GROUPS_SELECT);
				}
            } else if ( aEvent.getSource() == rdoClientScript ) {
                proceed = isConfirmationRequired(0);
                if(proceed) {	
                	currentTable = clientsPanel.getTable();
                	currentSelection = CLIENT_SELECTION;
                	updatePolicyAttributesInCache();
					cl.show(pnlTable, CLIENTS_LABEL);
				}
            }
            // Reset on every path, including declined switches, so later user clicks go through
            // confirmation again.
            isTabEvent = false;
        }
        
        /**
         * Pushes the current policy and its attributes node info into the policy cache of the
         * portal for the policy's subject and server.
         */
        private void updatePolicyAttributesInCache() {
            ClassNode currentClassNode = classNodeProvider_.getCurrentClassNode();
            AttributesNode attrNode = currentClassNode.getAttributes();

            DefaultPolicyResources policyResources = (DefaultPolicyResources) currentClassNode.getPolicyResources();
            PolicyInfo policy = ((ClassNodeInfoModel) currentClassNode.getModel()).getInfo();

			IPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(),
					policyResources.getServerName()).getPolicyDelegate();
            try {
                // If the correction fails, an error is shown and the uncorrected policy is still
                // written to the cache on the lines below.
                policy = BackupPolicyManagerHelper.INSTANCE.correctPolicyDefination(policy, policyResources);
            } catch (PortalException e) {
                showErrorMsg(e);
            }
			PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
			portalFriend.changePolicyAttributesToCache(policy, ((AttributesNodeInfoModel)attrNode.getModel()).getInfo());
        }
    }
    
    /**
     * Returns true when the switch may go ahead: on code-driven clicks, when the type is
     * unchanged, or after the user confirms and the change succeeds. A declined prompt or a failed
     * change restores the previous button and returns false.
     */
    private boolean isConfirmationRequired(int clientType) {
        // Defaults to true, so code-driven clicks and clicks on the type already stored pass
        // through untouched.
        boolean proceed = true;
        if(!isTabEvent) { // check unnecessary if calling action from tab.
            ClassNode currentClassNode = classNodeProvider_.getCurrentClassNode();
            AttributesNode attrNode = currentClassNode.getAttributes();
            if(attrNode.getClientListType() != clientType) {
                // confirmChangeSelection returns false when there is no parent dialog. In that
                // case the switch is reverted without a prompt.
                if(confirmChangeSelection(clientType, attrNode.getClientListType())) {
                    Window parentWindow = getView().getParentWindow();
                    // The wait cursor covers the server calls below. The finally block puts the
                    // saved cursor back even if a PortalException is thrown.
                    Cursor saveCursor = parentWindow.getCursor();
                    Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
                    parentWindow.setCursor(waitCursor);
                    EditClassDialog dlg = (EditClassDialog) getParentDialog();
                    try {
                        // Entries are deleted on the server only when the dialog is not in a tab
                        // switch. Otherwise they are queued in the helper's delete lists and
                        // dropped from the cache. This must run before updatePolicyAttributes,
                        // while currentSelection still names the old type.
                        removeExistingSelections(!dlg.isTabSwitch);
                        updatePolicyAttributes(clientType);
                        String tabTitle = TAB_CLIENTS;
                        ImageIcon tabIcon = EditClassDialog.CLIENT_TAB_ICON;
                        // Only the instance and instance group types get default backup nodes and
                        // the instances tab title. Type 0 keeps the Clients title.
                        if(clientType != 0) {
                            addDefaultBackupNodes(1);
                            tabTitle = TAB_INSTANCES_AND_DATABASES;
                            tabIcon = EditClassDialog.ORACLE_INSTANCE_TAB_ICON;
                        }
						dlg.changeInstanceTabTitle(tabTitle, tabIcon);
						// Recomputes the dialog's tabs after the client type has changed.
						dlg.displayTabs();
                    } catch (PortalException e) {
                        e.printStackTrace();
                        // Puts the button for the type still in currentSelection back. Returning
                        // false then stops the listener from switching the card or the cache.
                        revert2CurrentSelection();
                        proceed = false;
                    } finally {
                        parentWindow.setCursor(saveCursor);
                    }
                } else {
                    revert2CurrentSelection();
                    proceed = false;
                }
            }
        }
        return proceed;
    }
    
    /**
     * Shows the failed-change message, filled with the policy name, the exception's status code
     * and its localized message, in that order.
     */
    private void showErrorMsg(PortalException e) {
        ClassNode currentClassNode = classNodeProvider_.getCurrentClassNode();
        PolicyInfo policy = ((ClassNodeInfoModel) currentClassNode.getModel()).getInfo();
        String[] args = new String[3];
        args[0] = policy.getPolicyName();
        args[1] = String.valueOf(e.getStatusCode());
        args[2] = e.getLocalizedMessage();
        String format = CHANGE_CLASS_ATTRIBUTES_FAILED_MSG;
        ErrorDisplayUtil.showErrorMessage(getView().getParentWindow(), SharedUtil.format(format, args));
    }
    /**
     * Rewrites the policy's client list type and backup selection list type. The selection type is
     * 0 for clients and 1 otherwise. Example: switching to type 2 from a policy whose selection
     * list type is 5 sets selection type 1 and clears the accelerator and snapshot settings.
     */
    private void updatePolicyAttributes(int clientType) throws PortalException {
        ServerPortal serverPortal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());
        ClassNode currentClassNode = classNodeProvider_.getCurrentClassNode();
        AttributesNode attrNode = currentClassNode.getAttributes();

        PolicyInfo policy = ((ClassNodeInfoModel) classNodeProvider_.getCurrentClassNode().getModel())
                        .getInfo();
        // The value stays 1 for instance and instance group types. Only type 0 changes it.
        int selectionType = 1;

        // set the generation id first
        policy.getAttributes().setGeneration(attrNode.getGeneration());
        // The generation is copied from the attributes node first, so the update carries the
        // node's current generation.
        policy.getAttributes().setClientListType(clientType);
        // Read before the line below overwrites it, so the old value can decide whether the
        // accelerator and snapshot settings are reset.
        int prevType = policy.getAttributes()
                .getSelectionListType();
		// Switching to clients clears the Oracle file name formats, argument sets and backup set
		// id held in the attributes.
		if (clientType == 0) {
			selectionType = 0;
            policy.getAttributes().setOraBkupArchFileNameFmt(null);
            policy.getAttributes().setOraBkupArchLogArgs(null);
            policy.getAttributes().setDbBkupShareArgs(null);
            policy.getAttributes().setOraBkupCtrlFileNameFmt(null);
            policy.getAttributes().setOraBkupDataFileArgs(null);
            policy.getAttributes().setOraBkupDataFileNameFmt(null);
            policy.getAttributes().setOraBkupFraFileNameFmt(null);
            policy.getAttributes().setOraBkupSetId(null);
		}
        // Accelerator and snapshot options are reset here.
        if ( prevType == 5 || prevType == 6) {
            // Values 5 and 6 trigger this reset. The reset is applied both to the policy
            // attributes and, below, to the controls on the attributes panel.
            policy.getAttributes().setEnableAccelerator(false);
            policy.getAttributes().setSnapshotBackupEnabled(false); 
            policy.getAttributes().setSnapshotMethod(null);
            policy.getAttributes().setSnapshotMethodArgs(new Properties());
            policy.getAttributes().setRetainSnapshotsEnabled(false);
            editAttributesPanel.setEnableAcceleratorSelected(false,false);
            editAttributesPanel.setSnapshotBackupSelected(true,false);
            editAttributesPanel.setSnapShotMethod(null);
            editAttributesPanel.setSnapshotMethodArgs(new Properties());
            editAttributesPanel.setRetainSnapshotsSelected(false,false);
        }
        // Set last, after prevType has been read and the resets are done.
        policy.getAttributes().setSelectionListType(selectionType);
        try {
            if (!(getView() instanceof EditClassDialog)) {
            // the server update is skipped when the view is the class dialog
                serverPortal.getPolicyDelegate().updatePolicyAttributes(policy,
                            getView().getUIArgumentSupplier().getServerName(), false);
            }
            // The cached attributes node is updated only after the server call, when one is made,
            // has succeeded. A failure leaves the node unchanged.
            attrNode.setClientListType(clientType);
            attrNode.setBackupSelectionListType(selectionType);
            attrNode.setGeneration(policy.getAttributes().getGeneration());
            return ;
        } catch (PortalException e) {
            showErrorMsg(e);
            // Rethrown after the message is shown, so isConfirmationRequired reverts the radio
            // button.
            throw e;
        } 
    }
    /**
     * Deletes the clients on the server first and removes them from the cache only if that
     * succeeds. A failure is reported and rethrown.
     */
    private void deleteClient(ServerPortal serverPortal,
            PolicyPortalFriend portalFriend, PolicyInfo policy,
            ClientInfo[] clientinfos) throws PortalException {
        try {
            serverPortal.getPolicyDelegate().deleteClient(policy, clientinfos);
            portalFriend.removeClientFromCache(policy, clientinfos);
        } catch (PortalException e) {
            showErrorMsg(e);
            throw e;
        } 
    }

    /**
     * Same order as deleteClient, for Oracle instances identified by instance name, host and
     * database name.
     */
    private void deleteInstance(ServerPortal serverPortal,
            PolicyPortalFriend portalFriend, PolicyInfo policy,
            OracleInstanceInfo[] instInfos) throws PortalException {
        try {
            serverPortal.getPolicyDelegate().deleteInstance(policy, instInfos);
            portalFriend.removeInstanceFromCache(policy, instInfos);
        } catch (PortalException e) {
            showErrorMsg(e);
            throw e;
        } 
    }

    /**
     * Same order as deleteClient, for instance groups identified by group name.
     */
    private void deleteInstanceGroups(ServerPortal serverPortal,
            PolicyPortalFriend portalFriend, PolicyInfo policy,
            OracleInstanceGroupsInfo[] instInfos) throws PortalException {
        try {
            serverPortal.getPolicyDelegate().deleteInstanceGroups(policy, instInfos);
            portalFriend.removeInstanceGroupsFromCache(policy, instInfos);
        } catch (PortalException e) {
            showErrorMsg(e);
            throw e;
        } 
    }

    /**
     * After the listed selections are deleted on the server, the cache drops all of the policy's
     * backup selections, not only the ones passed in.
     */
    private void deleteBackupSelection(ServerPortal serverPortal,
            PolicyPortalFriend portalFriend, PolicyInfo policy,
            BackupSelectionInfo[] selections) throws PortalException {
        try {
            serverPortal.getPolicyDelegate().deleteBackupSelection(policy, selections);
            portalFriend.removeAllBackupSelectionsFromCache(policy);
        } catch (PortalException e) {
            showErrorMsg(e);
            throw e;
        } 
    }

    private void deleteScheduleSelection(ServerPortal serverPortal,
            PolicyPortalFriend portalFriend, PolicyInfo policy,
            ScheduleInfo[] schedules) throws PortalException {
                serverPortal.getPolicyDelegate().deleteSchedule(policy, schedules,
                new PortalExceptionListener() {
                    public void portalException(PortalExceptionEvent e) {
                        PortalException exp = e.getPortalException();
                        showErrorMsg(exp);
                    }
                });
        
        portalFriend.removeScheduleFromCache(policy, schedules);
    }

    /**
     * Removes everything tied to the type in currentSelection, which is still the old type at this
     * point. With deleteFromDB true it deletes on the server and then in the cache. Otherwise it
     * queues the entries in the helper's delete lists and removes them from the cache only. An
     * empty collection gives a zero-length array, which is still passed on.
     */
    private void removeExistingSelections(boolean deleteFromDB) throws PortalException {
        ServerPortal serverPortal = PortalControl.getServerPortal(getView().getUIArgumentSupplier()); 
        PolicyPortalFriend portalFriend = serverPortal.getPolicyDelegate().getPolicyPortalFriend();
        ClassNode currentClassNode = classNodeProvider_.getCurrentClassNode();
        PolicyInfo policy = ((ClassNodeInfoModel) currentClassNode.getModel()).getInfo();
        if (currentSelection == CLIENT_SELECTION) {
            ClientCollection clientCollection = currentClassNode.getClients();
            if (null != clientCollection) {
                BackupPolicyNode[] nodes = clientCollection.getChildren();
                ClientInfo[] clientinfos = new ClientInfo[nodes.length];
                for (int i = 0; i < nodes.length; i++) {
                    // Each client is identified only by the node's string form.
                    clientinfos[i] = new ClientInfo(((ClientNode) nodes[i]).toString());
                }
                if (deleteFromDB) {
                    deleteClient(serverPortal, portalFriend, policy, clientinfos);
                } else {
                    // Clients are queued one call per client, while instances and groups below are
                    // queued as a single list.
                    for (ClientInfo cInfo : clientinfos) {
                        BackupPolicyManagerHelper.INSTANCE.addClientToDeleteList(policy.getPolicyName(), cInfo);
                    }
                    portalFriend.removeClientFromCache(policy, clientinfos);
                }
            }
        } else if (currentSelection == INSTANCE_SELECTION) {
            OracleInstanceCollection instCollection = currentClassNode.getOracleInstances();
            if (instCollection != null) {
                BackupPolicyNode[] nodes = instCollection.getChildren();
                OracleInstanceInfo[] instInfos = new OracleInstanceInfo[nodes.length];
                for (int i = 0; i < nodes.length; i++) {
                    instInfos[i] = new OracleInstanceInfo();
                    // The three fields are copied from each child node to identify the instance to
                    // delete.
                    instInfos[i].setInstanceName(((OracleInstanceNode) nodes[i]).getInstanceName());
                    instInfos[i].setHost(((OracleInstanceNode) nodes[i]).getHost());
                    instInfos[i].setDatabaseName(((OracleInstanceNode) nodes[i]).getDatabaseName());
                }
                if (deleteFromDB) {
                    deleteInstance(serverPortal, portalFriend, policy, instInfos);
                } else {
                    List<OracleInstanceInfo> oracleInstanceInfos = new ArrayList<OracleInstanceInfo>();
                    Collections.addAll(oracleInstanceInfos, instInfos);
                    BackupPolicyManagerHelper.INSTANCE.addOracleInstanceToDeleteList(policy.getPolicyName(),
                            oracleInstanceInfos);
                    portalFriend.removeInstanceFromCache(policy,
                            oracleInstanceInfos.toArray(new OracleInstanceInfo[oracleInstanceInfos.size()]));
                }
            }
        } else if (currentSelection == INSTANCE_GROUP_SELECTION) {
            OracleInstanceGroupCollection instCollection = currentClassNode.getOracleInstanceGroups();
            if (instCollection != null) {
                BackupPolicyNode[] nodes = instCollection.getChildren();
                OracleInstanceGroupsInfo[] instInfos = new OracleInstanceGroupsInfo[nodes.length];
                for (int i = 0; i < nodes.length; i++) {
                    instInfos[i] = new OracleInstanceGroupsInfo();
                    // Groups carry only their name.
                    instInfos[i].setGroupName(((OracleInstanceGroupNode) nodes[i]).getGroupName());
                }
                if (deleteFromDB) {
                    deleteInstanceGroups(serverPortal, portalFriend, policy, instInfos);
                } else {
                    List<OracleInstanceGroupsInfo> oracleInstanceGroupsInfos = new ArrayList<OracleInstanceGroupsInfo>();
                    Collections.addAll(oracleInstanceGroupsInfos, instInfos);
                    BackupPolicyManagerHelper.INSTANCE
                            .addOracleInstanceGroupToDeleteList(policy.getPolicyName(), oracleInstanceGroupsInfos);
                    portalFriend.removeInstanceGroupsFromCache(policy,
                            oracleInstanceGroupsInfos
                                    .toArray(new OracleInstanceGroupsInfo[oracleInstanceGroupsInfos.size()]));
                }
            }
        }

        // Backup selections are removed for every old type, but only when the policy has at least
        // one.
        BackupSelectionInfo[] selections = policy.getBackupSelections();
        if (selections != null && selections.length > 0) {
            if (deleteFromDB) {
                deleteBackupSelection(serverPortal, portalFriend, policy, selections);
            } else {
                portalFriend.removeAllBackupSelectionsFromCache(policy);
            }
        }

		// rdoClientScript is already selected here because the click has happened, so this block
		// runs only when moving from instances or groups to clients.
		if ((currentSelection == INSTANCE_SELECTION || currentSelection == INSTANCE_GROUP_SELECTION)
            && rdoClientScript.isSelected()) {
            ScheduleInfo[] schedules = policy.getSchedules();
            if (schedules != null && schedules.length > 0) {
                for (ScheduleInfo schedule : schedules) {
                    // schedules of type 5, and type 0 with checksum validation, are queued for deletion
                    if (schedule.getScheduleType() == 5 ||
                    	(schedule.getScheduleType() == 0 && schedule.isChecksumValidationEnabled()))
                    {
                        // Each matching schedule is queued for deletion with the policy resources
                        // and removed from the cache one at a time.
                        DefaultPolicyResources policyResources = (DefaultPolicyResources) currentClassNode.getPolicyResources();
                        BackupPolicyManagerHelper.INSTANCE.addScheduleToDeleteList(policyResources, policy, schedule);
                        portalFriend.removeScheduleFromCache(policy, new ScheduleInfo[] { schedule });
                    }
                }
            }
        }

    }

    /**
     * The parameter currentSelection shadows the static field and holds the new type code.
     * Example: moving from type 1 to type 0 formats the prompt with the instance header part and
     * AUX_ORACLE_STRING. Without a parent dialog no prompt appears and false is returned.
     */
    private boolean confirmChangeSelection(int currentSelection, int oldSelection) {
        boolean confirmed = false;
        if(getParentDialog()!=null) {
            confirmed = AttentionDialog.showYesNoDialog(
                getParentDialog(),
                SharedUtil.format(CONFIRM_SAVE_INSTANCE_SELECTION, new String[]{warningMessages[oldSelection][0], warningMessages[currentSelection][1]}),
                DIALOG_TITLE,
                0,
                0);
        }
        return confirmed;
    }
    
    /**
     * Selects the button for the type still held in currentSelection. The listener has not changed
     * that field, because proceed was false.
     */
    private void revert2CurrentSelection() {
        if(currentSelection == INSTANCE_SELECTION) {
            rdoInstance.setSelected(true);
        } else if(currentSelection == INSTANCE_GROUP_SELECTION) {
            rdoInstanceGrp.setSelected(true);
        } else if(currentSelection == CLIENT_SELECTION) {
            rdoClientScript.setSelected(true);
        }
    }

    /**
     * Maps currentSelection to the matching collection on the current class node. Returns null
     * when there is no class node or the code matches none of the three.
     */
    public BackupPolicyLeafNode getParentNode() {
        BackupPolicyLeafNode node = null;
        if (getClassNode() != null) {
            if (currentSelection == INSTANCE_SELECTION) {
                node = getClassNode().getOracleInstances();
            } else if (currentSelection == INSTANCE_GROUP_SELECTION) {
                node = getClassNode().getOracleInstanceGroups();
            } else if (currentSelection == CLIENT_SELECTION) {
                node = getClassNode().getClients();
            }
        }
        return node;
    }

    public JVTable getTable() {
        return currentTable;
    }

    public ClassNode getClassNode() {
        return classNodeProvider_.getCurrentClassNode();
    }

    /**
     * Every action button created by the table panels is registered here, so it receives each
     * "tableSelection" event.
     */
    public void addPanelPropertyChangeListener(PropertyChangeListener listener) {
        if (changes != null)
            changes.addPropertyChangeListener(listener);
    }

    /**
     * Only a CHANGE key fires the registered dispatcher. Any other double-click operation is
     * ignored.
     */
    private void processDoubleClickOperation(OperationKey key) {
        if (doubleClickEventDispatcher != null && key == OperationKey.CHANGE) {
            doubleClickEventDispatcher.sendActionEvent();
        }
    }


    /**
     * Any action whose key is not CHANGE, or a null action, clears the shared dispatcher. A later
     * call therefore overrides an earlier one.
     */
    void registerDoubleClickAction(OperationAdapter action) {
        if (action != null && action.getOperationKey() == OperationKey.CHANGE) {
            doubleClickEventDispatcher = new EventDispatcher(action);
        } else {
            doubleClickEventDispatcher = null;
        }
    }

    /**
     * Supplies the table actions with their target nodes and re-evaluates their enabled state.
     * Every card builds its own instance, but all of them read the visible table and the current
     * type's collection.
     */
    private class InstanceOperationConsumer implements OperationConsumer {
        public OperationDelegate getOperationDelegate() {
            return opDelegate_;
        }

        /**
         * Returns the selected rows of the visible table. When nothing is selected and the key is
         * NEW, the current type's collection is the single target, so New stays available on an
         * empty selection. Example: zero rows selected with key DELETE gives an empty array.
         */
        public BackupPolicyNode[] getOperationNodes(ActionEvent event, OperationKey key) {
            Object[] selected = getTable().getSelectedRowObjects();
            BackupPolicyNode[] nodes = new BackupPolicyNode[0];

            if (selected != null) {
                nodes = new BackupPolicyNode[selected.length];
            }

            if (nodes.length > 0) {
                System.arraycopy(selected, 0, nodes, 0, nodes.length);
            } else if (key.equals(OperationKey.NEW)) {
                // A null collection leaves the array empty, which disables the action.
                BackupPolicyNode parent = getParentNode();

                if (parent != null) {
                    nodes = new BackupPolicyNode[1];
                    nodes[0] = getParentNode();
                } else {
                    nodes = new BackupPolicyNode[0];
                }
            }

            return nodes;
        }

        public BackupPoliciesView getView() {
            return view;
        }

        /**
         * Reacts only to "tableSelection". The operation set is looked up by the class of the
         * first target node.
         */
        public void processOperationPropertyChangeEvent(PropertyChangeEvent event,
                OperationKey key, Action action) {
            String changedProperty = event.getPropertyName();
            if (changedProperty.equals(TABLE_SELECTION_PROPERTY)) {
                BackupPolicyNode[] nodes = getOperationNodes(null, key);
                boolean enabled = false;

                if (nodes != null && nodes.length > 0) {
                    OperationSetMap opSetMap = OperationFactory.getSharedOperationSetMap();
                    OperationSet opSet = opSetMap.get(nodes[0].getClass());

                    if (opSet != null) {
                        DefaultOperationContext context;

                        // For New, the target node itself is the context parent, because it is the
                        // collection. Other keys use the selected row's parent.
                        if (key.equals(OperationKey.NEW)) {
                            context = new DefaultOperationContext(nodes, nodes[0]);
                        } else {
                            context = new DefaultOperationContext(nodes, nodes[0].getParent());
                        }

                        enabled = opSet.operationEnabled(key, context);
                    }
                }
                // An empty target list or a missing operation set leaves the action disabled.
                action.setEnabled(enabled);
            }
        }
    }

    /**
     * Card for the clients type, with New and Delete actions and the client column layout.
     */
    private class OracleClientsPanel extends OracleTablePanel {
        public OracleClientsPanel(EditOracleInstancesPanel editOracleInstancePanel) {
            super();
            List<OperationAdapter> actionsList = new ArrayList<OperationAdapter>();
			InstanceOperationConsumer consumer = new InstanceOperationConsumer();

            OperationAdapter newAction = new NewAdapter(consumer);
            actionsList.add(newAction);
            actionsList.add(new DeleteAdapter(consumer));

            // Passes the New action to the shared double-click slot. The dispatcher is kept only
            // if that action's key is CHANGE.
            registerDoubleClickAction(newAction);
            setActionsList(actionsList);
            setOperationConsumer(consumer);
            setColumnModel(new DialogClientListColumnModel());
            createControls();
		}

        /**
         * Rows come from the collection for the type in currentSelection, not from a fixed clients
         * collection.
         */
        public PolicyTableRowCollection getSelectedRowCollection() {
            return (PolicyTableRowCollection) getParentNode();
        }
    }

    /**
     * Card for the instances and databases type, with New and Delete actions.
     */
    private class OracleInstancePanel extends OracleTablePanel {
        public OracleInstancePanel(EditOracleInstancesPanel editOracleInstancePanel) {
            super();
            List<OperationAdapter> actionsList = new ArrayList<OperationAdapter>();
			InstanceOperationConsumer consumer = new InstanceOperationConsumer();

            OperationAdapter newAction = new NewAdapter(consumer);
            actionsList.add(newAction);
            actionsList.add(new DeleteAdapter(consumer));

            registerDoubleClickAction(newAction);
            setActionsList(actionsList);
            setOperationConsumer(consumer);
            // The setters must all run before createControls, because it builds the table from
            // this model and the buttons from the actions list.
            setColumnModel(new OracleInstanceAndDatabaseListColumnModel());
            createControls();
		}

        public PolicyTableRowCollection getSelectedRowCollection() {
            return (PolicyTableRowCollection) getParentNode();
        }
    }
    
    /**
     * Card for the instance groups type. It adds a preview action and registers no double-click
     * action.
     */
    private class OracleInstanceGroupPanel extends OracleTablePanel {
		public OracleInstanceGroupPanel(EditOracleInstancesPanel parentPanel) {
            super();
			List<OperationAdapter> actionsList = new ArrayList<OperationAdapter>();
			InstanceOperationConsumer consumer = new InstanceOperationConsumer();

			actionsList.add(new NewAdapter(consumer));
			actionsList.add(new DeleteAdapter(consumer));
			actionsList.add(new PreviewInstancesAdapter(consumer));

			setActionsList(actionsList);
			setOperationConsumer(consumer);
			setColumnModel(new DefaultOracleInstanceGroupListColumnModel());
			createControls();
		}
        
        public PolicyTableRowCollection getSelectedRowCollection() {
            return (PolicyTableRowCollection) getParentNode();
        }
	}

    /**
     * Common table card: a table built from a column model, a row of action buttons and a matching
     * popup menu. setActionsList, setOperationConsumer and setColumnModel must be called before
     * createControls.
     */
    private abstract class OracleTablePanel extends BackupPoliciesJPanel implements
            RowCollectionSource {
        private JVTablePane tablePane;
        private JVTable table;
        private AbstractTableModel tableModel;
        private AbstractColumnModel tableColumnModel;
        private OperationConsumer consumer_;
        private List<OperationAdapter> actionsList = new ArrayList<OperationAdapter>();

        public OracleTablePanel() {

        }

        /**
         * Replaces the whole list. It takes effect only if called before createControls builds the
         * buttons.
         */
        public void setActionsList(List actList) {
            this.actionsList = actList;
		}

        public void setOperationConsumer(OperationConsumer consumer) {
            consumer_ = consumer;
        }

        /**
         * Builds the table model here, with this panel as its row source. createControls needs the
         * model.
         */
        public void setColumnModel(AbstractColumnModel tColModel) {
            tableColumnModel = tColModel;
            tableModel = new PolicyTableModel(this, tableColumnModel);
        }

        public void createControls() {
            setLayout(new GridBagLayout());
            // The table panel is built before the button panel, because setPopupMenu uses the
            // table pane that buildInstanceTablePanel creates.
            GUIHelper.addTo(this, buildInstanceTablePanel(), 0, 0, new Insets(0, 0, 0, 0), 1, 1.0, 1.0, 
            	5, 0);
            GUIHelper.addTo(this, buildControlButtonPanel(), 0, 1, 1, 1, 0.0, 0.0,
                     GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0);
		}

        /**
         * Adds one button per action, right-aligned, with a 10 pixel gap. Every action starts
         * disabled until the first selection event enables it. With no actions, no popup menu is
         * set.
         */
        private JPanel buildControlButtonPanel() {
            JPanel outerButtonPanel = new JPanel(new BorderLayout());
            outerButtonPanel.setBorder(new EmptyBorder(0, 10, 10, 10));
            if (actionsList != null) {
                OperationAdapter[] actions = new OperationAdapter[actionsList.size()];

                actionsList.toArray(actions);

                int buttonCount = actions.length;

                JPanel buttonPanel = new JPanel();
                // A default GridLayout has one row, so the buttons sit side by side in equal
                // widths.
                GridLayout buttonLayout = new GridLayout();

                buttonPanel.setLayout(buttonLayout);
                buttonLayout.setHgap(10);
                outerButtonPanel.add("East", buttonPanel);

                for (int i = 0; i < actions.length; i++) {
                    JVButton button = getButton(actions[i]);
                    actions[i].setEnabled(false);
                    buttonPanel.add(button);
                }
                if (buttonCount > 0) {
                    setPopupMenu(actions);
                }
            }
            return outerButtonPanel;
        }

        private JVButton getButton(OperationAdapter action) {
            JVButton button = new JVButton();

            button.setHorizontalAlignment(SwingConstants.LEADING);
            button.setHorizontalTextPosition(SwingConstants.TRAILING);
            button.setAction(action);

            // Subscribing the action to the outer panel's changes is what lets it receive
            // selection events from any card.
            addPanelPropertyChangeListener(action);

            return button;
        }

        private void setPopupMenu(OperationAdapter[] actions) {
            tablePane.setCustomPopupMenuObjects(actions);
        }

        private JPanel buildInstanceTablePanel() {
            tablePane = new JVTablePane(tableModel);
            table = tablePane.getTable();
            // Wraps the pane's own border in a focus line border tied to the table.
            tablePane.setBorder(new CompoundBorder(new FocusedLineBorder(getBackground(), 1, table,
                    tablePane), tablePane.getBorder()));
            table.autoAdjustColumnsToViewportSize();
            // Selection changes go through processTableSelectionEvent. The table's action event is
            // handled as a double-click.
            table.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    processTableSelectionEvent(e);
                }
            });
            table.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    processDoubleClick();
                }
            });
            
            JPanel tablePanel = new JPanel(new GridBagLayout());
            tablePanel.setBorder(new CompoundBorder(new EmptyBorder(10, 10, 10, 10),
                    new BevelBorder(BevelBorder.LOWERED)));
            GUIHelper.addTo(tablePanel, tablePane, 0, 0, new Insets(5, 5, 0, 10),
                    1, 1.0, 1.0, 0, 0);
            return tablePanel;
        }

        private void processTableSelectionEvent(ListSelectionEvent e) {
            // Only the final event of a selection change, no longer adjusting, takes a selection
            // snapshot and notifies the actions.
            if (!e.getValueIsAdjusting()) {
                // The outer panel keeps this snapshot, so a later model refresh can restore the
                // same rows.
                tableSelectionHash = table.getSelectedRowObjectHash();
                fireTableSelectionChanged();
            }
        }

        /**
         * Asks for CHANGE targets, which are the selected rows or none, since CHANGE is not NEW.
         * It then uses the first node's own double-click operation. With nothing selected, nothing
         * happens.
         */
        private void processDoubleClick() {
            BackupPolicyNode[] nodes = consumer_.getOperationNodes(null, OperationKey.CHANGE);
            if (nodes != null && nodes.length > 0) {
                OperationKey op = nodes[0].getDoubleClickOperation();
                if (op != null) {
                    processDoubleClickOperation(op);
                }
            }
        }

        public JVTable getTable() {
            return table;
        }
    }

    /**
     * After a refresh, scrolls to the last row of the collection, where the new nodes are assumed
     * to be. Example: a collection of size 3 scrolls to model row 2.
     */
    public void addNodes(BackupPolicyEndNode[] nodes, BackupPolicyLeafNode parent) {
        processModelChange(parent);
        //scroll the last row into view
        if ((parent instanceof PolicyTableRowCollection)) {
            // An empty collection yields index -1, which scrollTableRowToVisible ignores.
            scrollTableRowToVisible(((PolicyTableRowCollection) parent).getSize() - 1);
        }
    }

    public void removeNodes(BackupPolicyEndNode[] nodes, BackupPolicyLeafNode parent) {
        processModelChange(parent);
    }

    /**
     * A full model refresh also reapplies the multiple-selection rule and re-evaluates the
     * buttons.
     */
    public void tableModelRefreshed() {
        updateTable();
    }

    /**
     * Refreshes the visible table only when the changed collection is the one for the current
     * type, or when no current collection resolves. A change to another type's collection is
     * ignored.
     */
    private void processModelChange(BackupPolicyParentNode parentNode) {
        BackupPolicyParentNode thisParentNode = getParentNode();
        if (parentNode.equals(thisParentNode) || thisParentNode == null) {
            if (currentTable != null) {
                ((AbstractTableModel) currentTable.getDataModel()).fireTableDataChanged();
                // The saved selection is reapplied because a full data-change event can clear the
                // table's selection.
                if (tableSelectionHash != null) {
                    currentTable.setSelectedRowsFromHash(tableSelectionHash);
                }
            }
        }
    }

    private void scrollTableRowToVisible(int modelIndex) {
        if (modelIndex >= 0 && currentTable != null) {
            // The index is converted from model to view order before scrolling, so it holds when
            // the view is sorted.
            currentTable.scrollRowToVisible(currentTable.convertRowIndexToTableView(modelIndex));
        }
    }

    /**
     * Fixed position of this tab in the dialog.
     */
    public int getTabIndex() {
        return 2;
    }
}
