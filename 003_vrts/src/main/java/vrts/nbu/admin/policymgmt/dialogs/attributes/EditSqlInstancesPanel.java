/*
 * Lets a policy editor choose what the policy lists for protection: SQL instances, instance
 * groups, availability groups or clients. It shows a table with operation buttons for the chosen
 * kind. Each radio button drives a card layout of four table panels. The shared listener asks for
 * confirmation, removes the old kind's entries, backup selections and, when crossing between
 * clients and an instance kind, the schedules, either on the server or into deferred delete lists,
 * and then writes the new client list type to the policy and its attribute node. currentSelection
 * names the displayed kind and stays on the old kind until a switch succeeds, which the removal
 * code relies on. A table selection fires one property change that every action button's adapter
 * receives, and node-tree changes return through addNodes and removeNodes.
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

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.BackupPoliciesManager;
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
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultSqlAvailabilityGrpColumnModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultSqlInstanceGroupListColumnModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultSqlInstanceListColumnModel;
import vrts.nbu.admin.policymgmt.common.table.DialogClientListColumnModel;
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

/**
 * This class provides a GUI for entering SQL instances/Clients
 * to protect.
 *
 */
public class EditSqlInstancesPanel extends ClassVariableBaseEditPanel implements
        EditClassTabPanel, EditClassOptionalTabPanel, LocalizedString {

    /**
     * The serial version UID
     */
    private static final long serialVersionUID = -5989428389767608636L;

    /**
     * The four buttons map one-to-one to client list types 0 to 3 in setRadioBtnSelection.
     * Whichever button is selected when an action fires is read as the requested new kind by
     * removeExistingSelections and confirmChangeSelection, while currentSelection still gives the
     * old kind.
     */
    private JVRadioButton rdoClientScript; //ie. user specified backups
    private JVRadioButton rdoInstance;
    private JVRadioButton rdoInstanceGrp;
    private JVRadioButton rdoAvailabilityGroup;

    /**
     * Holds the four table panels under a CardLayout. The card names given in buildOperationPanels
     * must match the names passed to CardLayout.show in the selection listener, or the wrong card,
     * or none, appears.
     */
    private JPanel pnlTable;
    /**
     * Set only by the selection listener after an accepted switch, so it stays null until the
     * first one, normally when showTab re-clicks the stored kind. updateTable, processModelChange
     * and scrollTableRowToVisible check it for null before use.
     */
    private JVTable currentTable; //whatever table is on the current panel.

    /**
     * The operation delegate associated with this class.
     */
    private OperationDelegate opDelegate_;

    /**
     * The class node provider
     */
    private ClassNodeProvider classNodeProvider_;

    /**
     * The four table panels are built once and kept for the life of this panel; a switch only
     * changes the visible card and the table that currentTable points at.
     */
    private SqlClientsPanel clientsPanel;

    private SqlInstancePanel instancePanel;

    private SqlInstanceGroupPanel instanceGroupPanel;
    private SqlAvailabilityGroupPanel availabilityGroupPanel;

    /**
     * The property change support
     */
    private PropertyChangeSupport changes = new PropertyChangeSupport(this);

    /**
     * The single property name this panel fires; processOperationPropertyChangeEvent acts only on
     * events carrying this name and ignores all others.
     */
    private static final String TABLE_SELECTION_PROPERTY = "tableSelection";

    /**
     * The operation double click event dispatcher.
     */
    private EventDispatcher doubleClickEventDispatcher = null;

    /**
     * The hash of currently selected rows.
     */
    private HashMap<?,?> tableSelectionHash;

    /**
     * Selection kinds. Their values equal the client list types handled in setRadioBtnSelection
     * and passed to isConfirmationRequired, and they index the rows of warningMessages, so all
     * three uses must change together.
     */
    private static int CLIENT_SELECTION = 0;
    private static int INSTANCE_SELECTION = 1;
    private static int INSTANCE_GROUP_SELECTION = 2;
    private static int AVAILABILITY_GROUP_SELECTION = 3;

    /**
     * Starts as the instance kind. The listener updates it only after isConfirmationRequired
     * returns true, so during a switch it still names the old kind; removeExistingSelections,
     * confirmChangeSelection and revert2CurrentSelection depend on that.
     */
    private int currentSelection = INSTANCE_SELECTION;

    /**
     * Rows are indexed by selection kind. confirmChangeSelection uses column 0 of the old kind and
     * column 1 of the new kind, and only the client row carries a second part. Example: switching
     * from instances (1) to clients (0) passes the instance header part and AUX_SQL_STRING;
     * switching from clients to instances passes the client header part and the instance row's
     * second entry.
     */
    private static final String[][] warningMessages = {
                {BPM_POLICY_WIZ_HEADER_PART_CLIENT, AUX_SQL_STRING},
                {BPM_POLICY_WIZ_HEADER_PART_INSTANCE, ""},
                {BPM_POLICY_WIZ_HEADER_PART_INSTANCE_GROUP, ""},
                {BPM_POLICY_WIZ_HEADER_PART_AVAILABILITY_GROUP, ""}
    };

    /**
     * While true, isConfirmationRequired lets a radio click through with no prompt and no policy
     * change. The listener clears it after each click it handles, so it covers the one
     * programmatic click made by setRadioBtnSelection, and it stays set until that next handled
     * click.
     */
    boolean isTabEvent = false;

    /**
     * Constructor
     *
     * @param delegate the operation delegate
     * @param view the policy view
     * @param nodeProvider the class node provider
     */
    public EditSqlInstancesPanel(OperationDelegate delegate, BackupPoliciesView view,
                                    ClassNodeProvider nodeProvider) {
        super(view);
        opDelegate_ = delegate;
        classNodeProvider_ = nodeProvider;
        // Builds all radio buttons and table panels before anything reads them;
        // setRadioBtnSelection below calls doClick on these buttons.
        createControls();
        // No action listener is registered yet, so the doClick in setRadioBtnSelection only
        // selects a button here. No card is switched and currentTable stays null, and the flag
        // remains true until the listener handles its first click, normally from showTab.
        isTabEvent =true;
        setRadioBtnSelection();
        // set up the button listeners. This needs to occur AFTER we have
        // set the selection above.
        addRadioBtnListeners();
    }

    private void setRadioBtnSelection(){
        // Reads the stored client list type from the current class node and clicks the matching
        // button. doClick fires an action event even on an already selected button, so once
        // listeners exist this drives the listener through its no-prompt path and shows the
        // matching card.
        AttributesNode attrNode =
                    classNodeProvider_.getCurrentClassNode().getAttributes();

        // The instances-and-databases title and icon serve types 1 to 3; only type 0 switches to
        // the clients title and icon.
        String tabTitle = TAB_INSTANCES_AND_DATABASES;
        ImageIcon tabIcon = EditClassDialog.SQL_INSTANCE_TAB_ICON;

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
            case 3:
                 rdoAvailabilityGroup.doClick();
                 break;
            default:
                // Any type outside 0 to 3 throws here, before the tab is retitled, so the radio
                // buttons keep their previous state.
                throw new java.lang.UnsupportedOperationException(
                    "Client list type not supported: " + attrNode.getClientListType());
        }

        // The tab is retitled only when the panel has a parent dialog, and the cast expects that
        // dialog to be an EditClassDialog.
        if(getParentDialog() != null){
            EditClassDialog dlg = (EditClassDialog)getParentDialog();
            dlg.changeInstanceTabTitle(tabTitle, tabIcon);
        }
    }

    /**
     * @see vrts.nbu.admin.policymgmt.common.EditClassTabPanel#isApplyButtonAllowed()
     */
    public boolean isApplyButtonAllowed() {
        // Apply stays enabled whatever kind is selected; kind switches write to the policy at the
        // moment they are made.
        return true;
    }

    /**
     * Clean up the current tab
     */
    public void cleanupTab() {
    }

    /**
     * Show the current tab
     * @see vrts.nbu.admin.policymgmt.common.EditClassTabPanel#showTab()
     */
    public void showTab() {
        // Re-clicking the stored kind with isTabEvent set runs the listener without a prompt. That
        // sets currentTable and currentSelection, rewrites the cached policy attributes and shows
        // the matching card. updateTable relies on currentTable having been set by this step.
        isTabEvent =true;
        setRadioBtnSelection();
        updateTable();
    }

    private void updateTable(){
     // Update table property
        BackupPolicyLeafNode parent = getParentNode();
        // Multiple selection follows the displayed collection when it is a
        // PolicyTableRowCollection. The event fired afterwards makes every action re-evaluate its
        // enabled state against the current table.
        if (parent instanceof PolicyTableRowCollection && currentTable != null) {
            currentTable.setMultipleSelectionAllowed(
                ((PolicyTableRowCollection)parent).isMultipleSelectionAllowed());
        }
        fireTableSelectionChanged();
    }

    /**
     * Fire table selection event
     */
    private void fireTableSelectionChanged() {
        // PropertyChangeSupport suppresses an event only when the old and new values are equal and
        // non-null, so passing null for both makes every call reach the listeners.
        changes.firePropertyChange(TABLE_SELECTION_PROPERTY, null, null);
    }

    /**
     * @see vrts.nbu.admin.policymgmt.common.EditClassTabPanel#isTabAllowed()
     */
    public boolean isTabAllowed() {
        // The tab is offered only for class nodes whose class type is 15.
        ClassNode c = getClassNode();
        return (c.getClassType() == 15);
    }

    /**
     * Help ID for this panel
     */
    public String getHelpID() {
        return "HSIDD_POLICY_SQL_INSTANCE_PANEL";
    }

    /**
     * Create all the controls for this UI
     */
    private void createControls() {
        // Radio buttons take row 0 with no vertical weight, and the card panel takes row 1 and all
        // extra space in both directions.
        setLayout(new GridBagLayout());
        // The card panel must exist before buildOperationPanels adds the four cards to it.
        pnlTable = new JPanel(new CardLayout());
        GUIHelper.addTo(this, buildRadioButtonPanel(), 0, 0, 1, 1, 1.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            new Insets(0,5,0,0), 0,0  );
        buildOperationPanels();
        GUIHelper.addTo(this, pnlTable, 0, 1, 1, 1, 1.0, 1.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
            new Insets(0,0,0,0), 0,0  );
    }

    /**
     * Build the radio button panel
     *
     * @return the radio button panel
     */
    private JPanel buildRadioButtonPanel() {
        JPanel rdoPanel = new JPanel(new GridBagLayout());

        // Each added control takes the next gridY, so a hidden availability-group button leaves no
        // empty row.
        int gridY = 0;

        //Select options
        JVLabel lblSelect = new JVLabel(SQL_OPTION_SELECT);
        GUIHelper.addTo(rdoPanel, lblSelect, 0, gridY, new Insets(0,5,0,0), GridBagConstraints.HORIZONTAL,
            0d, 0d, 0, 0 );
        Insets indentedInsets = new Insets(0,20,0,0);
        // Add "Instances" radio button
        rdoInstance = new JVRadioButton(SQL_INSTANCES_SELECT);
        GUIHelper.addTo(rdoPanel, rdoInstance, 0, ++gridY, 0, 1,
            1.0d, 0.0d, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, indentedInsets, 0, 0);

        // Add "Instance Groups" radio button
        rdoInstanceGrp = new JVRadioButton(SQL_INSTANCE_GRPS_SELECT);
        GUIHelper.addTo(rdoPanel, rdoInstanceGrp, 0, ++gridY, 0, 1,
            1.0d, 0.0d, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, indentedInsets, 0, 0);

        // Add Availability groups radio button
        rdoAvailabilityGroup = new JVRadioButton(SQL_AVAILABILITY_GRPS_SELECT);
        // The availability-group button is always created, and addRadioBtnListeners gives it a
        // listener. It is placed in the layout only when FeatureToggle reports the feature enabled
        // for the current server, and the same check guards its group membership below.
        if(FeatureToggle.isFeatureEnabled(1,
                view.getUIArgumentSupplier().getServerName()))
        GUIHelper.addTo(rdoPanel, rdoAvailabilityGroup, 0, ++gridY, 0, 1,
                1.0d, 0.0d, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, indentedInsets, 0, 0);

        // Add "Clients" radio button
        rdoClientScript = new JVRadioButton(SQL_CLIENTS_SELECT);
        GUIHelper.addTo(rdoPanel, rdoClientScript, 0, ++gridY, 0, 1,
            1.0d, 0.0d, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, indentedInsets, 0, 0);

        // The group makes the buttons mutually exclusive. revert2CurrentSelection relies on this:
        // selecting the old button clears the one just clicked.
        ButtonGroup rdoBtnGroup = new ButtonGroup();
        rdoBtnGroup.add(rdoInstance);
        rdoBtnGroup.add(rdoInstanceGrp);
        if(FeatureToggle.isFeatureEnabled(1,
                view.getUIArgumentSupplier().getServerName()))
        rdoBtnGroup.add(rdoAvailabilityGroup);
        rdoBtnGroup.add(rdoClientScript);

        return rdoPanel;
    }

    /**
     * Build the table panels for instances, instance groups,
     * availability groups and clients
     */
    private void buildOperationPanels() {
     //Add instance panel
        SqlInstancePanel pnl = new SqlInstancePanel(this);
        // Each panel constructor creates its own InstanceOperationConsumer. Every panel except the
        // instance group panel registers its New action for double clicks, and because the
        // dispatcher field is shared, the clients panel, built last, makes the registration that
        // stays.
        instancePanel = pnl;
        // These card names must match the ones passed to CardLayout.show in
        // InstanceButtonSelectionListner.
        pnlTable.add(pnl, INSTANCES_SELECT);

     //Add instance groups panel
        SqlInstanceGroupPanel ipgpnl = new SqlInstanceGroupPanel(this);
        instanceGroupPanel = ipgpnl;
        pnlTable.add(ipgpnl, INSTANCE_GROUPS_SELECT);

     //Add availability groups panel
        SqlAvailabilityGroupPanel agpnl = new SqlAvailabilityGroupPanel();
        availabilityGroupPanel = agpnl;
        // The availability group card is added even when its radio button is not shown, so the
        // card always exists.
        pnlTable.add(agpnl, SQL_AVAILABILITY_GRPS_SELECT);

     //Add Clients table panel.
        SqlClientsPanel opPanel = new SqlClientsPanel();
        clientsPanel = opPanel;
        pnlTable.add(opPanel, CLIENTS_LABEL);


    }


    /**
     * Add listeners to the Instance/Clients buttons.
     */
    private void addRadioBtnListeners() {
        // One listener object serves all four buttons and tells them apart by event source.
        InstanceButtonSelectionListner btnListner = new InstanceButtonSelectionListner();
        rdoInstance.addActionListener(btnListner);
        rdoInstanceGrp.addActionListener(btnListner);
        rdoAvailabilityGroup.addActionListener(btnListner);
        rdoClientScript.addActionListener(btnListner);
    }

    /**
     * Corrects the current policy definition and writes its attributes
     * back to the policy cache.
     */
    private void updatePolicyAttributesInCache() {
        // Runs on every accepted switch, including the no-prompt path from showTab. It corrects
        // the current policy info and writes its attributes into the policy cache held by the
        // server portal's policy delegate.
        ClassNode currentClassNode = classNodeProvider_.getCurrentClassNode();
        DefaultPolicyResources policyResources =
                (DefaultPolicyResources) currentClassNode.getPolicyResources();
        PolicyInfo policy =
            ((ClassNodeInfoModel) currentClassNode.getModel()).getInfo();
        ServerPortal serverPortal = PortalControl.getServerPortal(
                policyResources.getSubject(), policyResources.getServerName());
        IPolicyDelegate policyDelegate = serverPortal.getPolicyDelegate();
        try {
            // If correction throws, the error is shown and the uncorrected policy info is still
            // written to the cache below.
            policy = BackupPolicyManagerHelper.INSTANCE.correctPolicyDefination(
                    policy, policyResources);
        } catch (PortalException e) {
            showErrorMsg(e);
        }
        PolicyPortalFriend portalFriend = policyDelegate.getPolicyPortalFriend();
        portalFriend.changePolicyAttributesToCache(policy, policy.getAttributes());
    }

    /**
     * The action listener for Instance/Clients buttons. This updates the card layout when
     * a context sensitive panel should be displayed.
     *
     */
    private class InstanceButtonSelectionListner implements ActionListener {
        /**
         * Invoked when an action occurs.
         */
        public void actionPerformed(ActionEvent aEvent) {
            // Each branch follows the same order: confirm and apply the type change first, then
            // point currentTable at the new panel's table, set currentSelection, rewrite the cache
            // and show the card.
            CardLayout cl = (CardLayout)pnlTable.getLayout();
            boolean proceed = false;
            if(aEvent.getSource() == rdoInstance) {
                // isConfirmationRequired runs while currentSelection still names the old kind,
                // which it needs to remove the old entries. A false result leaves the table, kind
                // and card unchanged.
                proceed = isConfirmationRequired(1);
                if(proceed){
                    currentTable = instancePanel.getTable();
                    currentSelection = INSTANCE_SELECTION;
                    updatePolicyAttributesInCache();
                    // The instance panel is shown only after the cache has been rewritten for the
                    // new kind.
                    cl.show(pnlTable, INSTANCES_SELECT);
                }
            } else if(aEvent.getSource() == rdoInstanceGrp){
                proceed = isConfirmationRequired(2);
                if(proceed){
                    currentTable = instanceGroupPanel.getTable();
                    currentSelection = INSTANCE_GROUP_SELECTION;
                    updatePolicyAttributesInCache();
                    cl.show(pnlTable, INSTANCE_GROUPS_SELECT);
                }
            } else if (aEvent.getSource() == rdoClientScript){
                // Clients use client list type 0, matching CLIENT_SELECTION.
                proceed = isConfirmationRequired(0);
                if(proceed){
                    currentTable = clientsPanel.getTable();
                    currentSelection = CLIENT_SELECTION;
                    updatePolicyAttributesInCache();
                    cl.show(pnlTable, CLIENTS_LABEL);
                }
            } else if(aEvent.getSource() == rdoAvailabilityGroup) {
                // The availability-group branch runs only if that button was clicked. It can be
                // clicked only when the feature check placed the button in the layout.
                proceed = isConfirmationRequired(3);
                if(proceed){
                    currentTable = availabilityGroupPanel.getTable();
                    currentSelection = AVAILABILITY_GROUP_SELECTION;
                    updatePolicyAttributesInCache();
                    cl.show(pnlTable, SQL_AVAILABILITY_GRPS_SELECT);
                }
            }

            // Cleared after every click, whether the switch went ahead or not, so later user
            // clicks go through the confirmation path.
            isTabEvent =false;
            }
    }

    private void updateSqlAttributesTabToDefaultValues(){
        // The view of this panel is cast to EditClassDialog to reach the SQL attributes tab, which
        // is reset to its defaults after every accepted type change.
        EditClassDialog view = (EditClassDialog)getView();
        EditSqlAttributesPanel sqlAttributes = view.getSqlAttributesPanel();
        sqlAttributes.setToDefaults();
    }

    /**
     * Update client list type in policy attributes
     * @param clientType whether list is manual or sql list.
     * @throws PortalException
     */
    private void updatePolicyAttributes(int clientType) throws PortalException {
        // Builds the new attribute values on the policy info first, then updates the attribute
        // node only after the server step has not thrown.
        ServerPortal serverPortal =
                PortalControl.getServerPortal(getView().getUIArgumentSupplier());
        ClassNode currentClassNode = classNodeProvider_.getCurrentClassNode();
        AttributesNode attrNode = currentClassNode.getAttributes();

        PolicyInfo policy =
            ((ClassNodeInfoModel) classNodeProvider_.getCurrentClassNode().getModel()).getInfo();
        // The node's generation is copied into the policy info before the update, and the node
        // takes the generation back from the policy info afterwards, keeping the two in step.
        policy.getAttributes().setGeneration(attrNode.getGeneration());
        policy.getAttributes().setClientListType(clientType);
        // Selection list type follows client list type: 0 for clients, 1 for every instance kind.
        // Example: switching to instance groups (2) stores client list type 2 and selection list
        // type 1.
        int selectionType = 1;
        if(clientType == 0){
            selectionType = 0;
        }

        policy.getAttributes().setSelectionListType(selectionType);
        try {
            // The server is updated only when BackupPoliciesManager reports OK pressed for this
            // policy name; otherwise only the policy info and the attribute node change here.
            if (BackupPoliciesManager.sharedInstance().isOkPressed(
                policy.getPolicyName())) {
                serverPortal.getPolicyDelegate().updatePolicyAttributes(
                    policy,
                    getView().getUIArgumentSupplier().getServerName(),
                    false);
            }
            // Reached only when the server call did not throw, so on failure the node keeps its
            // old types and generation while the policy info already holds the new ones.
            attrNode.setClientListType(clientType);
            attrNode.setBackupSelectionListType(selectionType);
            attrNode.setGeneration(policy.getAttributes().getGeneration());
        } catch (PortalException e) {
            // The error is shown here and rethrown, so isConfirmationRequired reverts the radio
            // selection and cancels the switch.
            showErrorMsg(e);
            throw e;
        }
    }

    /**
     * Asks for confirmation when the client list type changes and applies the change.
     *
     * @param clientType the newly selected client list type
     * @return true if the selection change should proceed, false otherwise
     */
    private boolean isConfirmationRequired(int clientType) {
        // Returns true without changes while isTabEvent is set, or when the requested type already
        // equals the stored type, for example a click on the button that is already selected.
        boolean proceed = true;
        if(!isTabEvent){
            ClassNode currentClassNode = classNodeProvider_.getCurrentClassNode();
            AttributesNode attrNode = currentClassNode.getAttributes();
            if(attrNode.getClientListType() != clientType){
                // On refusal the radio selection goes back to currentSelection's button.
                // setSelected fires no action event, so the listener is not re-entered.
                if (!confirmChangeSelection(clientType,
                                            attrNode.getClientListType())) {
                    revert2CurrentSelection();
                    proceed = false;
                } else {
                    // change the cursor before deleting nodes
                    Window parentWindow = getView().getParentWindow();
                    // The previous cursor is saved so the finally block can restore it however the
                    // steps end.
                    Cursor saveCursor = parentWindow.getCursor();
                    parentWindow.setCursor(
                        Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    // confirmChangeSelection returns false when there is no parent dialog, so this
                    // cast runs only after one was found.
                    EditClassDialog dlg = (EditClassDialog) getParentDialog();

                    // Order matters here. The old kind's entries are removed while
                    // currentSelection still names it, then the new type is written, the SQL
                    // attributes are reset and default backup nodes are added for instance kinds.
                    // When the dialog's isTabSwitch flag is set, the removals go to deferred
                    // delete lists instead of the server.
                    try {
                        // remove the existing selections
                        removeExistingSelections(!dlg.isTabSwitch);
                        // update the policy attributes
                        updatePolicyAttributes(clientType);
                        updateSqlAttributesTabToDefaultValues();
                        //display appropriate backup selection panel
                        String tabTitle = TAB_CLIENTS;
                        ImageIcon tabIcon = EditClassDialog.CLIENT_TAB_ICON;
                        // Every instance kind adds default backup nodes and takes the
                        // instances-and-databases title and icon; clients keep the clients title.
                        if (clientType != 0) {
                            addDefaultBackupNodes(1);
                            tabTitle = TAB_INSTANCES_AND_DATABASES;
                            tabIcon = EditClassDialog.SQL_INSTANCE_TAB_ICON;
                        }
                        dlg.changeInstanceTabTitle(tabTitle, tabIcon);
                        // Redisplays the dialog's tabs after retitling, so tabs that depend on the
                        // new client list type show.
                        dlg.displayTabs();
                    } catch (PortalException e) {
                        // A PortalException from any step reverts the radio selection and cancels
                        // the switch. Steps that finished before the exception stay as they are.
                        e.printStackTrace();
                        revert2CurrentSelection();
                        proceed = false;
                    } finally {
                        parentWindow.setCursor(saveCursor);
                    }
                 }
            }
        }
        return proceed;
    }

    /**
     * Show error message
     *
     * @param e the portal exception
     */
    private void showErrorMsg(PortalException e) {
        ClassNode currentClassNode = classNodeProvider_.getCurrentClassNode();
        PolicyInfo policy =
            ((ClassNodeInfoModel) currentClassNode.getModel()).getInfo();
        // The message arguments are the policy name, the exception's status code and its localized
        // message, formatted into CHANGE_CLASS_ATTRIBUTES_FAILED_MSG and shown over the view's
        // parent window.
        String[] args = {
            policy.getPolicyName(),
            String.valueOf(e.getStatusCode()),
            e.getLocalizedMessage()};
        String format = CHANGE_CLASS_ATTRIBUTES_FAILED_MSG;

        ErrorDisplayUtil.showErrorMessage(getView().getParentWindow(), Util
            .format(format, args));
    }

    /**
     * Delete clients from the DB as well as from the cache.
     *
     * @param serverPortal the server portal
     * @param portalFriend the portal friend
     * @param policy the policy to modify
     * @param clientinfos the client info
     * @throws PortalException
     */
    private void deleteClient(ServerPortal serverPortal,
                                  PolicyPortalFriend portalFriend,
                                  PolicyInfo policy,
                                  ClientInfo[] clientinfos)
        throws PortalException {
            // The server delete comes first, then the cache removal. If the server call throws,
            // the error is shown, the cache keeps the clients and the exception goes back to the
            // caller.
            try {
                //Delete a client from DB
                serverPortal.getPolicyDelegate().deleteClient(policy, clientinfos);
                //Delete a client from cache .
                portalFriend.removeClientFromCache(policy, clientinfos);
            } catch (PortalException e) {
                    showErrorMsg(e);
                    throw e;
                }
        }


    /**
     * Delete schedules from existing clients
     *
     * @param serverPortal the server portal
     * @param portalFriend the portal friend
     * @param policy the policy to modify
     * @param schedules the schedules to delete
     * @throws PortalException
     */
    private void deleteSchedules(ServerPortal serverPortal,
                                  PolicyPortalFriend portalFriend,
                                  PolicyInfo policy,
                                  ScheduleInfo[] schedules)
        throws PortalException {
            // Errors handed to the listener are shown in a dialog and do not stop this method. The
            // given schedules are then removed from the cache and removeAllSchedules is called for
            // the policy.
            serverPortal.getPolicyDelegate().deleteSchedule(
                    policy, schedules, new PortalExceptionListener() {
                        public void portalException(PortalExceptionEvent e) {
                            PortalException exp = e.getPortalException();
                            showErrorMsg(exp);
                        }
                    });
            portalFriend.removeScheduleFromCache(policy, schedules);
            portalFriend.removeAllSchedules(policy);
        }

      private void deleteInstance(ServerPortal serverPortal,
                                 PolicyPortalFriend portalFriend,
                                 PolicyInfo policy,
                                 SqlInstanceInfo[] instInfos)
       throws PortalException {
        // Same pattern as deleteClient: the cache changes only after the server delete succeeds,
        // and a failure is shown and rethrown.
        try {
            serverPortal.getPolicyDelegate().deleteInstance(policy, instInfos);
            portalFriend.removeInstanceFromCache(policy, instInfos);
            } catch (PortalException e) {
                showErrorMsg(e);
                throw e;
            }
    }

      private void deleteAvailabilityGrps(ServerPortal serverPortal,
                                         PolicyPortalFriend portalFriend,
                                         PolicyInfo policy,
                                         SqlAvailabilityGroupInfo[] agInfos)
      throws PortalException {
       // Same server-then-cache order as the other delete helpers, applied to availability groups.
       try {
           serverPortal.getPolicyDelegate().deleteAvailabilityGroups(policy, agInfos);
           portalFriend.removeAvailabilityGrpFromCache(policy, agInfos);
           } catch (PortalException e) {
               showErrorMsg(e);
               throw e;
           }
   }

    private void deleteInstanceGroups(ServerPortal serverPortal,
                                 PolicyPortalFriend portalFriend,
                                 PolicyInfo policy,
                                 SqlInstgrpInfo[] instInfos)
       throws PortalException {
        // Same server-then-cache order as the other delete helpers, applied to instance groups.
        try {
            serverPortal.getPolicyDelegate().deleteInstanceGroups(policy, instInfos);
            portalFriend.removeInstanceGroupsFromCache(policy, instInfos);
            } catch (PortalException e) {
                showErrorMsg(e);
                throw e;
            }
    }

    private void deleteBackupSelection(ServerPortal serverPortal,
                                 PolicyPortalFriend portalFriend,
                                 PolicyInfo policy,
                                 BackupSelectionInfo[] selections)
       throws PortalException {
        try {
            serverPortal.getPolicyDelegate().deleteBackupSelection(policy,selections);
            // After the server delete, the cache drops all backup selections of the policy, not
            // only the passed ones; removeExistingSelections passes the policy's full list.
            portalFriend.removeAllBackupSelectionsFromCache(policy);
            } catch (PortalException e) {
                showErrorMsg(e);
                throw e;
            }
    }


    /**
     * Remove backup selection and schedules.
     * @param deleteFromDB
     * @throws PortalException
     */
    private void removeExistingSelections(boolean deleteFromDB)
        throws PortalException {
        // Works on the kind named by currentSelection, which is still the old kind during a
        // switch. For that kind it turns the collection's child nodes into info objects. It then
        // either deletes them on the server and in the cache, or queues them on
        // BackupPolicyManagerHelper's delete lists and removes them from the cache only.
        ServerPortal serverPortal =
            PortalControl.getServerPortal(getView().getUIArgumentSupplier());
        PolicyPortalFriend portalFriend =
            serverPortal.getPolicyDelegate().getPolicyPortalFriend();
        ClassNode currentClassNode = classNodeProvider_.getCurrentClassNode();
        PolicyInfo policy =
            ((ClassNodeInfoModel) currentClassNode.getModel()).getInfo();
        if (currentSelection == CLIENT_SELECTION) {
            ClientCollection clientCollection = currentClassNode.getClients();
            // A missing collection skips this kind. An empty one still yields a zero-length array
            // that is passed on.
            if (null != clientCollection) {
                BackupPolicyNode[] nodes = clientCollection.getChildren();
                // delete the clients

                ClientInfo[] clientinfos = new ClientInfo[nodes.length];
                for (int i = 0; i < nodes.length; i++) {
                    // A client is identified only by the node's string form.
                    clientinfos[i] =
                            new ClientInfo(((ClientNode) nodes[i]).toString());
                }
                // Deferred path: each client is queued under the policy name, and the cache is
                // updated at once with the whole array.
                if (deleteFromDB) {
                    deleteClient(serverPortal, portalFriend, policy, clientinfos);
                } else {
                    for (ClientInfo clientinfo : clientinfos) {
                        BackupPolicyManagerHelper.INSTANCE.addClientToDeleteList
                                    (policy.getPolicyName(), clientinfo);
                    }
                     portalFriend.removeClientFromCache(policy, clientinfos);
                }
            }
        } else if (currentSelection == INSTANCE_SELECTION) {
            SqlInstanceCollection instCollection = currentClassNode.getSqlInstances();
            if(instCollection != null){
                BackupPolicyNode[] nodes = instCollection.getChildren();
                // delete the instances
                SqlInstanceInfo[] instInfos = new SqlInstanceInfo[nodes.length];
                for (int i = 0; i < nodes.length; i++) {
                    // An instance is identified by instance name, host as client, and database.
                    instInfos[i] = new SqlInstanceInfo();
                    instInfos[i].setName(((SqlInstanceNode)nodes[i]).getInstanceName());
                    instInfos[i].setClient(((SqlInstanceNode)nodes[i]).getHost());
                    instInfos[i].setDatabase(((SqlInstanceNode)nodes[i]).getDatabase());
                }
                if (deleteFromDB) {
                    deleteInstance(serverPortal, portalFriend, policy, instInfos);
                } else {

                    List<SqlInstanceInfo> sqlInstanceInfos = new ArrayList<SqlInstanceInfo>();

                    // The array is wrapped in a list for the helper's delete list and turned back
                    // into an array for the cache call.
                    Collections.addAll(sqlInstanceInfos, instInfos);
                    BackupPolicyManagerHelper.INSTANCE.addSqlInstanceToDeleteList
                                (policy.getPolicyName(), sqlInstanceInfos);
                    portalFriend.removeInstanceFromCache(policy, sqlInstanceInfos.toArray
                                (new SqlInstanceInfo[sqlInstanceInfos.size()]));
                }
            }
        } else if(currentSelection == INSTANCE_GROUP_SELECTION){
            SqlInstanceGroupCollection instgrpCollection = currentClassNode.getSqlInstanceGroups();
            if(instgrpCollection != null){
                BackupPolicyNode[] nodes = instgrpCollection.getChildren();
                // remove the selections
                SqlInstgrpInfo[] instgrpInfos = new SqlInstgrpInfo[nodes.length];
                for (int i = 0; i < nodes.length; i++) {
                    // Instance groups carry only the group name.
                    instgrpInfos[i] = new SqlInstgrpInfo();
                    instgrpInfos[i].setGroupName(((SqlInstanceGroupNode)nodes[i]).getGroupName());
                }
                if (deleteFromDB) {
                    deleteInstanceGroups(serverPortal, portalFriend, policy, instgrpInfos);
                } else {

                    List<SqlInstgrpInfo> sqlInstanceGroupsInfos = new ArrayList<SqlInstgrpInfo>();

                    Collections.addAll(sqlInstanceGroupsInfos, instgrpInfos);
                    BackupPolicyManagerHelper.INSTANCE.addSqlInstanceGroupToDeleteList
                    (policy.getPolicyName(), sqlInstanceGroupsInfos);
                    portalFriend.removeInstanceGroupsFromCache(policy, sqlInstanceGroupsInfos.toArray
                            (new SqlInstgrpInfo[sqlInstanceGroupsInfos.size()]));

                }
            }
        }
        else if(currentSelection == AVAILABILITY_GROUP_SELECTION){
            SqlAvailabilityGrpCollection agCollection = currentClassNode.getSqlAvailabilityGrps();
            if(agCollection != null){
                BackupPolicyNode[] nodes = agCollection .getChildren();
                // delete the availability groups
                SqlAvailabilityGroupInfo[] agInfos = new SqlAvailabilityGroupInfo[nodes.length];
                for (int i = 0; i < nodes.length; i++) {
                    // An availability group carries its name, cluster name, id and database.
                    agInfos[i] = new SqlAvailabilityGroupInfo();
                    agInfos[i].setName(((SqlAvailabilityGrpNode)nodes[i]).getAvailabilityGrpName());
                    agInfos[i].setCluster(((SqlAvailabilityGrpNode)nodes[i]).getClusterName());
                    agInfos[i].setAgId(((SqlAvailabilityGrpNode)nodes[i]).getAgId());
                    agInfos[i].setDatabase(((SqlAvailabilityGrpNode)nodes[i]).getDatabase());
                }
                if (deleteFromDB) {
                    deleteAvailabilityGrps(serverPortal, portalFriend, policy, agInfos);
                } else {

                    List<SqlAvailabilityGroupInfo> sqlagInfos = new ArrayList<SqlAvailabilityGroupInfo>();

                    Collections.addAll(sqlagInfos, agInfos);
                    BackupPolicyManagerHelper.INSTANCE.addSqlAvailabilityGrpToDeleteList
                                (policy.getPolicyName(), sqlagInfos);
                    portalFriend.removeAvailabilityGrpFromCache(policy, sqlagInfos.toArray
                                (new SqlAvailabilityGroupInfo[sqlagInfos.size()]));
                }
            }
        }

        //remove backup selections
        BackupSelectionInfo[] selections = policy.getBackupSelections();
        // Backup selections are removed whatever the old kind was. When the policy has none, both
        // calls are skipped.
        if (selections != null && selections.length > 0) {
            if (deleteFromDB){
                deleteBackupSelection(serverPortal, portalFriend, policy, selections);
            }else{
                portalFriend.removeAllBackupSelectionsFromCache(policy);
            }
        }

        //Delete Schedules
        if((currentSelection == CLIENT_SELECTION && (rdoInstance.isSelected() ||
                rdoInstanceGrp.isSelected() || rdoAvailabilityGroup.isSelected())) ||
                ((currentSelection == INSTANCE_SELECTION || currentSelection == INSTANCE_GROUP_SELECTION
                    || currentSelection == AVAILABILITY_GROUP_SELECTION)
                    && rdoClientScript.isSelected())) {
                    // Schedules are removed only when the switch crosses between clients and any
                    // instance kind; currentSelection gives the old kind and the selected radio
                    // button the new one. Example: instances to instance groups keeps schedules,
                    // instances to clients removes them.
                    ScheduleInfo[] schedules = policy.getSchedules();
                    if (schedules != null && schedules.length > 0) {
                        if (deleteFromDB) {
                            deleteSchedules(serverPortal, portalFriend, policy, schedules);
                        } else {
                            // Each schedule is queued with the class node's policy resources, then
                            // all of them leave the cache in one call.
                            for (ScheduleInfo scheduleInfo : schedules) {
                                DefaultPolicyResources policyResources =
                                        (DefaultPolicyResources) currentClassNode.getPolicyResources();
                                BackupPolicyManagerHelper.INSTANCE.addScheduleToDeleteList(policyResources,
                                        policy, scheduleInfo);
                            }
                            portalFriend.removeScheduleFromCache(policy, schedules);
                        }
                    }
            }

    }

    /**
     *
     * @return true if the selection was confirmed, false otherwise
     */
    private boolean confirmChangeSelection(int currentSelectiontype,
                                           int oldSelection) {
        // Stays false when there is no parent dialog, which makes isConfirmationRequired revert
        // and cancel the switch.
        boolean confirmed = false;

            if (getParentDialog() != null) {
                // Uses the same crossing test as the schedule removal. A switch between clients
                // and an instance kind uses the SQL selection message, and any other change uses
                // the instance selection message. Both take the old kind's header part and the new
                // kind's second part from warningMessages.
                if ((currentSelection == CLIENT_SELECTION) && (rdoInstance.isSelected() ||
                    rdoInstanceGrp.isSelected() || rdoAvailabilityGroup.isSelected()) ||
                    ((currentSelection == INSTANCE_SELECTION || currentSelection == INSTANCE_GROUP_SELECTION
                        || currentSelection == AVAILABILITY_GROUP_SELECTION)
                        && rdoClientScript.isSelected()))
                 {
                    confirmed =
                        AttentionDialog.showYesNoDialog(
                            getParentDialog(),
                            Util.format(
                                CONFIRM_SAVE_SQLINSTANCE_SELECTION,
                                new String[] { warningMessages[oldSelection][0], warningMessages[currentSelectiontype][1]}),
                            DIALOG_TITLE,
                            0,
                            0);
                } else {
                    confirmed =
                        AttentionDialog.showYesNoDialog(
                            getParentDialog(),
                            Util.format(
                                            CONFIRM_SAVE_INSTANCE_SELECTION,
                                            new String[] { warningMessages[oldSelection][0], warningMessages[currentSelectiontype][1]}),
                            DIALOG_TITLE,
                            0,
                            0);
                }
            }

        return confirmed;
    }

    private void revert2CurrentSelection() {

        // Reselects the button of the kind still displayed. Through the ButtonGroup this clears
        // the button just clicked, and setSelected fires no action event.
        if (currentSelection == INSTANCE_SELECTION) {
            rdoInstance.setSelected(true);
        } else if (currentSelection == INSTANCE_GROUP_SELECTION) {
            rdoInstanceGrp.setSelected(true);
        } else if(currentSelection == AVAILABILITY_GROUP_SELECTION){
            rdoAvailabilityGroup.setSelected(true);
        } else if (currentSelection == CLIENT_SELECTION) {
            rdoClientScript.setSelected(true);
        }
    }

    /**
     * Get the parent node for the current selection
     */
    public BackupPolicyLeafNode getParentNode() {
        // Returns the class node's collection for the displayed kind, or null without a class
        // node. The table panels' row sources and the NEW operation's fallback node both come from
        // here.
        BackupPolicyLeafNode node = null;
        if (getClassNode() != null) {
            if (currentSelection == INSTANCE_SELECTION) {
                node = getClassNode().getSqlInstances();
            } else if(currentSelection == INSTANCE_GROUP_SELECTION) {
                node = getClassNode().getSqlInstanceGroups();
            } else if(currentSelection == AVAILABILITY_GROUP_SELECTION) {
                node = getClassNode().getSqlAvailabilityGrps();
            }else if(currentSelection == CLIENT_SELECTION){
                node = getClassNode().getClients();
            }
        }
        return node;
    }

     /**
     * get the table associated with this panel.
     * @return the current table.
     */
    public JVTable getTable() {
            // This is the table of the visible card, or null before the first accepted switch.
            return currentTable;
     }

    /**
     * Get the current class node
     */
    public ClassNode getClassNode() {
        // Always asks the provider, so this reflects whichever class node is current at the time
        // of the call.
        return classNodeProvider_.getCurrentClassNode();
    }

    /**
     * Register a listener for panel property changes
     */
    public void addPanelPropertyChangeListener(
            PropertyChangeListener listener) {
        // getButton adds every action button's adapter here, so one selection event reaches the
        // adapters of all four table panels.
        if (null != changes) {
            changes.addPropertyChangeListener( listener);
        }
    }

    /**
     * If this operation should result in the double clicking of the
     * operation in the node hierarchy, then do so.
     *
     * @param key
     */
    private void processDoubleClickOperation(OperationKey key) {
        // Only the CHANGE key is forwarded, and only when a dispatcher was registered.
        if(doubleClickEventDispatcher != null && (key == OperationKey.CHANGE )) {
            doubleClickEventDispatcher.sendActionEvent();
        }
    }

/**
     * If this operation should result in the double clicking of the operation in the
     * node hierarchy, then register the operation adapter for event dispatching
     *
     * @param action
     */
    void registerDoubleClickAction(OperationAdapter action) {
        // The dispatcher is shared by all table panels, so each call replaces the previous one; an
        // action with any other key, or null, clears it.
        if (action != null
            && action.getOperationKey() == OperationKey.CHANGE) {
                doubleClickEventDispatcher = new EventDispatcher(action);
            }
        else {
            doubleClickEventDispatcher = null;
        }
     }
    /*************************************************
     * Operation Consumer code.
     ************************************************/

     /**
     * This class provides operation support for the tables.
     */
    private class InstanceOperationConsumer implements OperationConsumer  {

	/**
	 * Returns the operation delegate instance.

	 */
	public OperationDelegate getOperationDelegate() {
            // All four consumers hand out the same outer delegate.
            return opDelegate_;
	}

	/**
	 * Returns the nodes on which the given operation is to be performed.
	 *
	 */
	public BackupPolicyNode[] getOperationNodes(ActionEvent event, OperationKey key) {
	    // getTable is the outer panel's, so the nodes come from whichever table is displayed, not
	    // necessarily from the panel that built this consumer.
	    Object[] selected = getTable().getSelectedRowObjects();
	    BackupPolicyNode[] nodes = new BackupPolicyNode[0];
	    if (selected != null) {
	        nodes = new BackupPolicyNode[selected.length];
	    }
	    // Example: three selected rows give those three nodes. With no selection, NEW gives the
	    // displayed collection as the single node, and any other key gives an empty array.
	    if (nodes.length > 0) {
	        System.arraycopy(selected, 0, nodes, 0, nodes.length);
	    }else if (key.equals(OperationKey.NEW)) { //No Selection
		BackupPolicyNode parent = getParentNode();
	        if (parent != null) {
	            nodes = new BackupPolicyNode[1];
                    nodes[0] = getParentNode();
	        }else{
	            nodes = new BackupPolicyNode[0];
	        }
	    }
	    return nodes;
	}

	/**
	 * Retrieves the view.

	 */
	public BackupPoliciesView getView() {
	    // Returns the outer panel's view field.
	    return view;
	}

	/**
	 * Process the property change event.

	 */
    public void processOperationPropertyChangeEvent(PropertyChangeEvent event,
                                                    OperationKey key,
                                                    Action action) {
        // only handle selection change events
        String changedProperty = event.getPropertyName();
        // Other property names leave the action untouched.
        if (changedProperty.equals(TABLE_SELECTION_PROPERTY)) {
            BackupPolicyNode[] nodes = getOperationNodes(null, key);
            boolean enabled = false;
            if (nodes != null && nodes.length > 0) {
                OperationSetMap opSetMap = OperationFactory.getSharedOperationSetMap();
                // The operation set is looked up by the first node's class. For NEW the context's
                // second argument is that node itself, which is the collection when nothing is
                // selected; for other keys it is the node's parent.
                OperationSet opSet = opSetMap.get(nodes[0].getClass());
                if (opSet != null) {
                    DefaultOperationContext context;
                    if (key.equals(OperationKey.NEW)) {
                        context = new DefaultOperationContext(nodes, nodes[0]);
                    }else{
                         context = new DefaultOperationContext(nodes, nodes[0].getParent());
                    }
                    enabled = opSet.operationEnabled(key, context);
                }
            }
            // Every unmatched case, such as no nodes or no operation set, leaves the action
            // disabled.
            action.setEnabled(enabled);
        }
    }

} /*
      * End of InstanceOperationConsumer
      */

     private class SqlClientsPanel extends SqlTablePanel {
         /** The serial version UID */
         private static final long serialVersionUID = 468746648017463660L;

         public SqlClientsPanel() {
             super();

             // The action list, consumer and column model are all set before super.createControls,
             // which builds the table from the model and the buttons from the list.
             List<OperationAdapter> actionsList = new ArrayList<OperationAdapter>();
             InstanceOperationConsumer consumer = new InstanceOperationConsumer();

             OperationAdapter newAction = new NewAdapter(consumer);
             actionsList.add(newAction);
             //  add adapter to delete backup selection
             actionsList.add(new DeleteAdapter(consumer));


             // add the new operation as a double-click operation for the table
             registerDoubleClickAction(newAction);
             setActionsList(actionsList);
             setOperationConsumer(consumer);
             setColumnModel(new DialogClientListColumnModel());


             super.createControls();
         }

         /**
          * Get the selected row collection
          */
         public PolicyTableRowCollection getSelectedRowCollection() {
             // Answers with the collection of the displayed kind, which is not always clients. The
             // cast expects that collection to be a PolicyTableRowCollection.
             return (PolicyTableRowCollection) EditSqlInstancesPanel.this.getParentNode();
         }
     }


    private class SqlInstancePanel extends SqlTablePanel{

        /** The serial version UID*/
        private static final long serialVersionUID = 860204006519627221L;

        public SqlInstancePanel(EditSqlInstancesPanel editSqlInstancePanel){
            super();

            // New and Delete actions share one consumer, and New is registered as the double-click
            // action.
            List<OperationAdapter> actionsList = new ArrayList<OperationAdapter>();
            InstanceOperationConsumer consumer = new InstanceOperationConsumer();

            // add adapter to create new backup selection
            OperationAdapter newAction = new NewAdapter(consumer);
            actionsList.add(newAction);
            //add adapter to delete backup selection
            actionsList.add(new DeleteAdapter(consumer));

            // add the new operation as a double-click operation for the table
            registerDoubleClickAction(newAction);
            setActionsList(actionsList);
            setOperationConsumer(consumer);
            setColumnModel(new DefaultSqlInstanceListColumnModel());
            super.createControls();
        }

        /**
         * Get the selected row collection
         */
        public PolicyTableRowCollection getSelectedRowCollection() {
            // Like the other panels, this returns the outer panel's current collection.
            return (PolicyTableRowCollection) EditSqlInstancesPanel.this.getParentNode();
        }

     }

        //Availability groups panel
     private class SqlAvailabilityGroupPanel extends SqlTablePanel{

             /** The serial version UID*/
             private static final long serialVersionUID = -5618985239994667250L;
             public SqlAvailabilityGroupPanel(){
                 super();
                 // Built like the instance panel, with the availability group column model.
                 List<OperationAdapter> actionsList = new ArrayList<OperationAdapter>();
                 InstanceOperationConsumer consumer = new InstanceOperationConsumer();

                 // add adapter to create new backup selection
                 OperationAdapter newAction = new NewAdapter(consumer);
                 actionsList.add(newAction);
                 //add adapter to delete backup selection
                 actionsList.add(new DeleteAdapter(consumer));

                // add the new operation as a double-click operation for the table
                 registerDoubleClickAction(newAction);
                 setActionsList(actionsList);
                 setOperationConsumer(consumer);
                 setColumnModel(new DefaultSqlAvailabilityGrpColumnModel());
                 super.createControls();
             }
             /**
              * Get the selected row collection
              */
             public PolicyTableRowCollection getSelectedRowCollection() {
                 // Like the other panels, this returns the outer panel's current collection.
                 return (PolicyTableRowCollection) EditSqlInstancesPanel.this.getParentNode();
             }
      }

    private class SqlInstanceGroupPanel extends SqlTablePanel{

        /** The serial version UID */
        private static final long serialVersionUID = 7105437025160392376L;


        public SqlInstanceGroupPanel(EditSqlInstancesPanel parentPanel){
            super();
            // Adds a preview action as a third button and registers no double-click action, so the
            // shared dispatcher keeps what the other panels set.
            List<OperationAdapter> actionsList = new ArrayList<OperationAdapter>();
            InstanceOperationConsumer consumer = new InstanceOperationConsumer();
            // add adapter to create new backup selection
            actionsList.add(new NewAdapter(consumer));
            //  add adapter to delete backup selection
            actionsList.add(new DeleteAdapter(consumer));
          //  add adapter to preview backup selection
            actionsList.add(new PreviewInstancesAdapter(consumer));

            setActionsList(actionsList);
            setOperationConsumer(consumer);
            setColumnModel(new DefaultSqlInstanceGroupListColumnModel());

            super.createControls();
        }

           /**
            * Get the selected row collection
            */
           public PolicyTableRowCollection getSelectedRowCollection() {
               // Like the other panels, this returns the outer panel's current collection.
               return (PolicyTableRowCollection) EditSqlInstancesPanel.this.getParentNode();
           }

    }


     /**
     *  The panel that shows the instances/Clients table and it's associated buttons.
     */
    private abstract class SqlTablePanel extends BackupPoliciesJPanel
            implements RowCollectionSource {


         /** The serial version UID */
         private static final long serialVersionUID = -6745864148513121501L;

         /**
          * The table pane for this panel
          */
         private JVTablePane tablePane;

         /**
          * The policy backup selection table
          */
         private JVTable table;

         /**
          * The table model associated with the table.
          */
         private AbstractTableModel tableModel;

         /** The table column model*/
         private AbstractColumnModel tableColumnModel;

         /**
          * The operation consumer for this table.
          */
         private OperationConsumer consumer_;

         /**
          * The List that contains the list of all operations[Actions] to be associated with this table.
          * This list should be set before the table is created.
          */
         private List<OperationAdapter> actionsList = new ArrayList<OperationAdapter>();

         /**
          * This method can be used to set the list of the operations associated with this panel.
          * @param actList the operations
          */
         public void setActionsList(List<OperationAdapter> actList){
             // Must be called before createControls; the button panel reads the list only once,
             // while it is being built.
             actionsList = actList;
         }

         /**
         * Set the operation consumer
         * @param consumer The operation consumer
         */
         public void setOperationConsumer(OperationConsumer consumer){
             // Must be set before a double click reaches processDoubleClick, which calls it
             // without a null check.
             consumer_ = consumer;
         }
         /**
          * Creates the table model
          * @param tColModel The policy backup selection column model
          */
         public void setColumnModel( AbstractColumnModel tColModel){
           tableColumnModel = tColModel;
           // The model is given this panel as its row source, and getSelectedRowCollection answers
           // with the outer panel's current collection. This must run before createControls, which
           // hands the model to the table pane.
           tableModel = new PolicyTableModel(this, tableColumnModel);
         }
         /**
         * This method should be called after the setActionsList and the setOperationConsumer
         * methods have been called.
         */
         public void createControls() {
         // The table panel is built first because setPopupMenu, called while building the button
         // panel, uses the tablePane created there.
         setLayout(new GridBagLayout());
         GUIHelper.addTo(this, buildInstanceTablePanel(), 0, 0, new Insets(0, 0,
           0, 0), GridBagConstraints.BOTH, 1.0, 1.0, 5, 0);
         GUIHelper.addTo(this, buildControlButtonPanel(), 0, 1, 1, 1, 0.0, 0.0,
                     GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                     new java.awt.Insets(0, 5, 0, 0), 0, 0);
         }

          /**
         * Build the control button panel
         *
         * @return the control button panel
         */
        private JPanel buildControlButtonPanel() {
            JPanel outerButtonPanel = new JPanel(
                new BorderLayout());

            outerButtonPanel.setBorder(new EmptyBorder(0, 10, 10, 10));

            if (actionsList != null) {
                // A null list produces an empty outer panel with no buttons and no popup menu.
                OperationAdapter[] actions = new OperationAdapter[actionsList.size()];
                actionsList.toArray(actions);
              int buttonCount = actions.length;

             // Button Panel
            JPanel buttonPanel = new JPanel();
            // A default GridLayout places all buttons in one row of equal cells, and the
            // BorderLayout east slot right-aligns them.
            GridLayout buttonLayout = new GridLayout();
            buttonPanel.setLayout(buttonLayout);
            buttonLayout.setHgap(10);
            outerButtonPanel.add(BorderLayout.EAST, buttonPanel);

            for (int i = 0; i < actions.length; i++) {
                JVButton button = getButton(actions[i]);
                // Actions start disabled; the next selection event fired through the outer panel
                // sets their real state.
                actions[i].setEnabled(false);
                buttonPanel.add(button);
            }

            // The popup menu offers the same actions as the buttons.
            if (buttonCount > 0) {
                //Setup popup menu for action buttons.
                setPopupMenu(actions);
            }
            }

            return outerButtonPanel;
        }

        /**
         * Returns the button for the given operation.
         *
         * @param action The operation adapter
         * @return A new button
         */
        private JVButton getButton(OperationAdapter action) {
            JVButton button = new JVButton();
            button.setHorizontalAlignment(SwingConstants.LEADING);
            button.setHorizontalTextPosition(SwingConstants.TRAILING);
            // The button takes its text, icon and enabled state from the action, so enabling the
            // action enables the button.
            button.setAction(action);
            // register for property change events
            EditSqlInstancesPanel.this.addPanelPropertyChangeListener(action);

            return button;
        }


        /**
         * The method that sets up the popup menu for action buttons for table.
         *
         * @param actions an Array containing all OperationAdapters to be put
         *        as buttons.
         */
        private void setPopupMenu(OperationAdapter[] actions) {
            // Use popup to edit all the operations available for this table.
            tablePane.setCustomPopupMenuObjects(actions);

        }

        /**
         * Build the table panel
         *
         * @return the table panel
         */
        private JPanel buildInstanceTablePanel() {
            // The table pane for the table
            tablePane = new JVTablePane(tableModel);
            table = tablePane.getTable();
            // Wraps the pane's existing border in a focus line border drawn with the panel's
            // background colour.
            tablePane.setBorder(
                new CompoundBorder(
                        new FocusedLineBorder(
                            getBackground(),
                            1,
                            table,
                            tablePane),
                        tablePane.getBorder()));

            //Adjust col size to fill viewport.
            table.autoAdjustColumnsToViewportSize();

            //Add listener to table selection.
            table.addListSelectionListener(e -> processTableSelectionEvent(e));

            //Add listener to double click event on row.
            table.addActionListener(e -> processDoubleClick());

            // Outer padding plus a lowered bevel frames the table pane.
            JPanel tablePanel = new JPanel(new GridBagLayout());
            tablePanel.setBorder(new CompoundBorder(new EmptyBorder(10, 10,
                    10, 10), new BevelBorder(BevelBorder.LOWERED)));
            GUIHelper.addTo(tablePanel, tablePane, 0, 0, new Insets(5, 5, 0,
                    10), GridBagConstraints.BOTH, 1.0, 1.0, 0, 0);

            return tablePanel;
        }

        /**
         * Process the table selection event.
         *
         * @param e
         */
        private void processTableSelectionEvent(ListSelectionEvent e) {
            // Only the final event of a selection gesture is processed. The selected rows are
            // stored in the outer panel's shared field so processModelChange can restore them
            // after a refresh.
            if (!e.getValueIsAdjusting()) {
                tableSelectionHash = table.getSelectedRowObjectHash();
             fireTableSelectionChanged();
            }

        }

        /**
         * This process the double click operation depending on the nodes
         * selected.
         */
        private void processDoubleClick() {
            // Asks the consumer with CHANGE, which returns the selected nodes or an empty array.
            // The first node decides which operation a double click means, and only CHANGE reaches
            // the dispatcher.
            BackupPolicyNode[] nodes = consumer_.getOperationNodes(
                    null, OperationKey.CHANGE);
            if (nodes != null && nodes.length > 0) {
                OperationKey op = nodes[0].getDoubleClickOperation();
                if (op != null) {
                    processDoubleClickOperation(op);
                }
            }

        }
        /**
         * Retrieves the managed table
         *
         */
        public JVTable getTable(){
            return table;
        }
    } //end SqlTablePanel

    /**
     * Called when one or more nodes is added to a collection. This
     * updates the table if this panel is active.
     */
    public void addNodes(BackupPolicyEndNode[] nodes,
        BackupPolicyLeafNode parent) {
        // Refreshes first, then scrolls to the last row. With an empty collection the index is -1,
        // and scrollTableRowToVisible does nothing.
        processModelChange(parent);
        // scroll table to the end
        if (parent instanceof PolicyTableRowCollection) {
            scrollTableRowToVisible(((PolicyTableRowCollection)parent).getSize() - 1);
        }
    }

    /**
     * Called when one or more nodes is removed from this collection.
     * This updates the table if this panel is active.
     */
    public void removeNodes(BackupPolicyEndNode[] nodes,
        BackupPolicyLeafNode parent) {
        // No scrolling after removal; only the refresh and the selection restore apply.
        processModelChange(parent);
    }

    /**
     * Called when the table model is refreshed.
     * This updates the table if this panel is active.
     */
    public void tableModelRefreshed() {
        // A full refresh re-applies the multiple-selection setting and re-fires the selection
        // event so actions update.
        updateTable();
    }

    /**
     * This method is used in order to process correctly the events triggered
     * by model changes.
     * @param parentNode it which the model changes should be processed.
     */
    private void processModelChange(BackupPolicyParentNode parentNode) {
        BackupPolicyParentNode thisParentNode = getParentNode();
        // Refreshes only when the changed collection is the one displayed, or when no collection
        // is displayed. The saved selection is then reapplied, so a data refresh does not drop the
        // user's selection.
        if (parentNode.equals(thisParentNode) || thisParentNode == null) {
            if (currentTable != null) {
                ((AbstractTableModel) currentTable.getDataModel())
                    .fireTableDataChanged();
                if (tableSelectionHash != null) {
                    currentTable.setSelectedRowsFromHash(tableSelectionHash);
                }
            }
        }
    }

    /**
     * Scroll rows to visible
     *
     * @param modelIndex table model index
     */
    private void scrollTableRowToVisible(int modelIndex) {
        if (modelIndex >= 0 && currentTable != null) {
            // The model index is converted to a view index, so a sorted table scrolls to the right
            // row.
            currentTable.scrollRowToVisible(currentTable
                .convertRowIndexToTableView(modelIndex));
        }
    }

    @Override
    public int getTabIndex() {

        return 2;
    }
}
