/*
 * Provides the clients tab of the policy edit dialog, shown only for policy type 49, which lists
 * the policy's NAS arrays for one snapshot host and NAS vendor. showTab reads the snapshot host
 * from the attributes panel's snapshot method arguments, and setSnapshotHost requests that host's
 * plugin list. CPPluginListener then rebuilds nasSetVendors and the vendor combo from the plugins
 * whose storage type mentions NAS. Picking a different vendor asks for confirmation and then
 * removes the existing arrays and backup selections, either at once or by queueing them, and a
 * declined change puts back the previous vendor. Table selection and model changes fire a
 * "tableSelection" property event on the panel's change support, where the New and Delete adapters
 * are registered, and NASArrayOperationConsumer works out from that event whether each action is
 * enabled.
 */
package vrts.nbu.admin.policymgmt.nas.dialogs.client;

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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.ism.adapter.CPServerHostEvent;
import vrts.nbu.admin.icache.ism.adapter.CPServerHostModelAdapter;
import vrts.nbu.admin.icache.ism.dto.CPPluginInfo;
import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.icache.misc.FrozenImageAgent;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.BackupPolicyManagerHelper;
import vrts.nbu.admin.policymgmt.common.ClassVariableBaseEditPanel;
import vrts.nbu.admin.policymgmt.common.DefaultOperationContext;
import vrts.nbu.admin.policymgmt.common.EditClassOptionalTabPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.OperationFactory;
import vrts.nbu.admin.policymgmt.common.adapter.DeleteAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.NewAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.OperationAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.OperationConsumer;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyEndNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyParentNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.policy.ClassNodeProvider;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageCollection;
import vrts.nbu.admin.policymgmt.nas.common.node.NASStorageNode;
import vrts.nbu.admin.policymgmt.nas.common.table.NASArrayListColumnModel;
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

/**
 * Listens to its own vendor combo as an ItemListener, and setSnapshotHost detaches it around the
 * plugin request.
 */
public class EditNASStorageClientsPanel extends ClassVariableBaseEditPanel implements EditClassTabPanel, EditClassOptionalTabPanel, ItemListener, LocalizedString {
    /**
     * Property name fired with null old and new values after selection or model updates;
     * processOperationPropertyChangeEvent reacts only to this name.
     */
    private static final String TABLE_SELECTION_PROPERTY = "tableSelection";
    /**
     * Substring looked for in a plugin's storage type, so any storage type containing it counts as
     * a NAS vendor.
     */
    private static final String NAS_STRING = "NAS";

    private JTextField nasSnapshotServer;
    private JComboBox<String> nasArrayVendor;
    private JPanel pnlTable;

    /**
     * Taken from the client panel's table in the constructor; the later null checks guard its
     * uses.
     */
    private JVTable currentTable;

    private OperationDelegate opDelegate_;
    private ClassNodeProvider classNodeProvider_;

    private NASArrayClientPanel nasArrayClientPanel;

    /**
     * Non-null only when registerDoubleClickAction received an adapter whose key is CHANGE;
     * otherwise double clicks trigger nothing.
     */
    private EventDispatcher doubleClickEventDispatcher = null;
    /**
     * Holds the last settled table selection so processModelChange can restore it after
     * fireTableDataChanged; it stays null until the first selection event.
     */
    private HashMap tableSelectionHash;

    /**
     * Name of the vendor most recently deselected by the user, which is the one restored when a
     * change is declined; it starts empty.
     */
    private String lastVendor = "";
    /**
     * True only while the panel reverts a declined selection, so the item event that the revert
     * produces is not treated as a user change.
     */
    private boolean deselectingVendor = false;
    /**
     * Insertion ordered, so the combo lists vendors in plugin list order; setSnapshotHost reads
     * the first element's server to decide whether the set already belongs to a host.
     */
    Set<NASStorageInfo> nasSetVendors = new LinkedHashSet<>();

    /**
     * createControls must run before the table lookup, because nasArrayClientPanel and its table
     * are built there.
     */
    public EditNASStorageClientsPanel(OperationDelegate opDelegate, BackupPoliciesView view,
            ClassNodeProvider classNodeProvider) {
        super(view);
        opDelegate_ = opDelegate;
        classNodeProvider_ = classNodeProvider;
        createControls();
        currentTable = nasArrayClientPanel.getTable();
        CardLayout cl = (CardLayout) (pnlTable.getLayout());
        cl.show(pnlTable, INSTANCES_SELECT);
    }

    @Override
    public boolean isApplyButtonAllowed() {
        return true;
    }

    @Override
    public void cleanupTab() {
    }

    /**
     * A missing host key triggers a yes/no prompt; a yes opens the snapshot options dialog and
     * then reads the arguments again.
     */
    @Override
    public void showTab() {
        Properties snapMethods = ((EditClassDialog) view).getAttributesPanel().getSnapshotMethodArgs();

        if (snapMethods == null || !snapMethods.containsKey(FrozenImageAgent.KEY_CP_HOST)) {
            boolean result = AttentionDialog.showYesNoDialog(view.getFrame(), NAS_RECONFIGURE_SNAPSHOT_HOST, TR_Clients,
                    2, 0);
            if (result) {
                ((EditClassDialog) view).getAttributesPanel().showSnapshotOptionsDialog();
                snapMethods = ((EditClassDialog) view).getAttributesPanel().getSnapshotMethodArgs();
            }
        }
        // Checked again because the user may have declined the prompt or closed the options dialog
        // without setting a host.
        if (snapMethods != null && snapMethods.containsKey(FrozenImageAgent.KEY_CP_HOST)) {
            String cpHost = (String) snapMethods.get(FrozenImageAgent.KEY_CP_HOST);
            setSnapshotHost(cpHost);
        } else {
            nasSnapshotServer.setText(UNSELECTED_SNAPSHOT_SERVER_LBL);
        }
        // Resets the table's selection mode and fires the selection event so the action buttons
        // are enabled or disabled again.
        updateTable();
    }

    /*
     * Shows the snapshot host and requests its plugin list when the host has changed.
     * Offers to reconfigure the snapshot host when it provides no NAS vendor.
     */
    public void setSnapshotHost(String snapshotHost) {
        // The host name is padded with one space on each side.
        nasSnapshotServer.setText(" ".concat(snapshotHost).concat(" "));
        ServerPortal serverPortal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());
        CPPluginListener m_cpServerHostListener = new CPPluginListener();
        // A fetch happens only when no vendors are loaded or they came from another host; for
        // example, vendors loaded for host A and a switch to host B cause a new request, while
        // showing host A again does not.
        if (nasSetVendors.isEmpty() || !(nasSetVendors.iterator().next()).getCloudPointServer().equals(snapshotHost)) {
            // Detached so that combo updates made during the request do not reach itemStateChanged
            // and start the confirm-and-remove path.
            nasArrayVendor.removeItemListener(this);
            try {
                serverPortal.getCPPluginDelegate().getCPPluginList(snapshotHost, m_cpServerHostListener);
            } catch (PortalException e) {
                AttentionDialog.showMessageDialog(view.getFrame().getFocusOwner(), e.getMessage(), TR_Clients,
                        JOptionPane.ERROR_MESSAGE);
            }
            nasArrayVendor.addItemListener(this);
        }

        // An empty combo at this point means no NAS vendor is available for the host, so the user
        // is offered the snapshot options dialog again.
        if (nasArrayVendor.getItemCount() == 0) {
            boolean result = AttentionDialog.showYesNoDialog(view.getFrame(),
                    NAS_UNSUPPORTED_SNAPSHOT_HOST_CONFIGURED, TR_Clients, 2,
                    0);
            if (result) {
                ((EditClassDialog) view).getAttributesPanel().showSnapshotOptionsDialog();
            }
        }
    }

    /**
     * The NAS array collection decides whether the table allows multi-row selection, but only when
     * that collection is a row collection.
     */
    private void updateTable() {
        // update table
        BackupPolicyLeafNode parent = getParentNode();
        if ((parent != null) && (parent instanceof PolicyTableRowCollection)) {
            if (currentTable != null) {
                currentTable.setMultipleSelectionAllowed(((PolicyTableRowCollection) parent).isMultipleSelectionAllowed());
            }
        }
        fireTableSelectionChanged();
    }

    private void fireTableSelectionChanged() {
        // PropertyChangeSupport skips an event only when old and new values are both non-null and
        // equal, so passing nulls makes every call reach the listeners.
        changes.firePropertyChange(TABLE_SELECTION_PROPERTY, null, null);
    }

    // The tab is shown only for policy type 49.
    @Override
    public boolean isTabAllowed() {
        if (getClassNode().getClassType() == 49) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getHelpID() {
        return null;
    }

    /**
     * Row 0 holds the host and vendor label pairs, and row 1 holds the array table panel, which
     * takes all spare space through its weights of 1.0 and BOTH fill.
     */
    private void createControls() {
        setLayout(new GridBagLayout());

        pnlTable = new JPanel(new CardLayout());

        CommonLabel lblSnapshotServer = new CommonLabel(SELECTED_SNAPSHOT_SERVER_LBL);
        CommonLabel lblArrayVendor = new CommonLabel(NAS_SUPPORTED_VENDORS_LBL);

        nasSnapshotServer = new JTextField(UNSELECTED_SNAPSHOT_SERVER_LBL);
        // Read-only; only showTab and setSnapshotHost write this field.
        nasSnapshotServer.setEditable(false);

        // Stays empty until CPPluginListener fills it from the plugin list.
        nasArrayVendor = new JComboBox<>();

        lblArrayVendor.setLabelFor(nasArrayVendor);

        JPanel clientPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(clientPanel, lblSnapshotServer, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(10, 5, 0, 0), 0, 0);
        GUIHelper.addTo(clientPanel, nasSnapshotServer, 1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(10, 25, 0, 0), 0, 0);

        GUIHelper.addTo(clientPanel, lblArrayVendor, 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(10, 5, 0, 0), 0, 0);
        GUIHelper.addTo(clientPanel, nasArrayVendor, 1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(10, 25, 0, 0), 0, 0);

        GUIHelper.addTo(this, clientPanel, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(10, 5, 10, 0), 0, 0);

        // client panel
        nasArrayClientPanel = new NASArrayClientPanel(this);

        GUIHelper.addTo(this, nasArrayClientPanel, 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0);
    }

    /*
     * Item listener for the vendor combo box.
     * (non-Javadoc)
     * 
     * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (!deselectingVendor && e.getStateChange() == ItemEvent.DESELECTED) {
            lastVendor = (String) e.getItem();
        } else if (deselectingVendor) {
            deselectingVendor = false;
            return;
        } else if (!lastVendor.equals((String) e.getItem())) {
            if (!confirmAndRemove()) {
                deselectingVendor = true;
                nasArrayVendor.setSelectedItem(lastVendor);
            }
        }
    }

    /**
     * Returns true whenever the user confirmed, even if removal threw, because the error was
     * already reported or printed; it returns false only on a decline. The wait cursor is restored
     * in the finally block on every path.
     */
    private boolean confirmAndRemove() {
        if (confirmChangeSelection()) {
            Window parentWindow = getView().getParentWindow();
            Cursor saveCursor = parentWindow.getCursor();
            parentWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            EditClassDialog dlg = (EditClassDialog) getParentDialog();
            try {
                // Deletes on the server at once unless the dialog reports a tab switch, in which
                // case removal is only queued.
                removeExistingSelections(!dlg.isTabSwitch);
            } catch (PortalException e) {
                e.printStackTrace();
                return true;
            } finally {
                parentWindow.setCursor(saveCursor);
            }
            return true;
        }
        return false;
    }

    /**
     * Fills the failure message with the policy name, the status code and the localized exception
     * text, in that order.
     */
    private void showErrorMsg(PortalException e) {
        ClassNode classNode = classNodeProvider_.getCurrentClassNode();
        PolicyInfo policyInfo = ((ClassNodeInfoModel) classNode.getModel()).getInfo();
        String policyName = policyInfo.getPolicyName();

        // show error
        String[] args = { policyName, String.valueOf(e.getStatusCode()), e.getLocalizedMessage() };
        String msg = SharedUtil.format(CHANGE_CLASS_ATTRIBUTES_FAILED_MSG, args);
        ErrorDisplayUtil.showErrorMessage(getView().getParentWindow(), msg);
    }

    /**
     * The server delete runs first, and the cache entry is dropped only after it succeeds; on
     * failure the cache is left as it was, the error is shown and the exception is rethrown.
     */
    private void deleteNASArrays(ServerPortal serverPortal, PolicyPortalFriend policyPortalFriend, PolicyInfo policy,
            NASStorageInfo[] nasArrayInfos) throws PortalException {
        try {
            serverPortal.getPolicyDelegate().deleteNASArrays(policy, nasArrayInfos);
            policyPortalFriend.removeNASArrayFromCache(policy, nasArrayInfos);
        } catch (PortalException e1) {
            showErrorMsg(e1);
            throw e1;
        }
    }

    /**
     * The given selections are deleted on the server, but then every backup selection of the
     * policy is cleared from the cache, not only the ones passed in.
     */
    private void deleteBackupSelection(ServerPortal serverPortal, PolicyPortalFriend policyPortalFriend,
            PolicyInfo policy, BackupSelectionInfo[] backupSelections) throws PortalException {
        try {
            serverPortal.getPolicyDelegate().deleteBackupSelection(policy, backupSelections);

            policyPortalFriend.removeAllBackupSelectionsFromCache(policy);
        } catch (PortalException e) {
            showErrorMsg(e);
            throw e;
        }
    }

    /**
     * Builds descriptors from each node in the current class node's NAS array collection. When
     * deleteNow is true, these arrays and then the backup selections are deleted on the server.
     * Otherwise the arrays are queued under the policy name, dropped from the cache, and the NAS
     * files panel removes its nodes. An exception from the array delete stops the method before
     * the backup selections are handled.
     */
    private void removeExistingSelections(boolean deleteNow) throws PortalException {
        ServerPortal serverPortal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());
        PolicyPortalFriend policyPortalFriend = serverPortal.getPolicyDelegate().getPolicyPortalFriend();
        ClassNode classNode = classNodeProvider_.getCurrentClassNode();
        PolicyInfo policy = ((ClassNodeInfoModel) classNode.getModel()).getInfo();

        NASStorageCollection storageArrays = classNode.getNASArrays();
        if (storageArrays != null) {
            BackupPolicyNode[] arrays = storageArrays.getChildren();
            // Only the array name and the head name are copied into each descriptor.
            NASStorageInfo[] nasArrayInfos = new NASStorageInfo[arrays.length];
            for (int index = 0; index < arrays.length; index++) {
                nasArrayInfos[index] = new NASStorageInfo();
                nasArrayInfos[index].setNasArrayName(((NASStorageNode) arrays[index]).getArrayName());
                nasArrayInfos[index].setNasArrayHeadName(((NASStorageNode) arrays[index]).getArrayHeadName());
            }

            if (deleteNow) {
                deleteNASArrays(serverPortal, policyPortalFriend, policy, nasArrayInfos);
            } else {
                List<NASStorageInfo> nasArrayInfoList = new ArrayList<>();
                Collections.addAll(nasArrayInfoList, nasArrayInfos);
                BackupPolicyManagerHelper.INSTANCE.addNASArrayToDeleteList(policy.getPolicyName(), nasArrayInfoList);
                policyPortalFriend.removeNASArrayFromCache(policy,
                        nasArrayInfoList.toArray(new NASStorageInfo[nasArrayInfoList.size()]));
            }
        }

        BackupSelectionInfo[] backupSelections = policy.getBackupSelections();
        // Skipped when the policy has no backup selections or the array is empty.
        if ((backupSelections != null) && (backupSelections.length > 0)) {
            if (deleteNow) {
                deleteBackupSelection(serverPortal, policyPortalFriend, policy, backupSelections);
            } else {
                ((EditClassDialog) view).getNASFilesPanel().removeExistingBackupNodes();
            }
        }
    }

    /**
     * Returns false when there is no parent dialog, so confirmAndRemove treats that case as a
     * decline and the vendor is reverted.
     */
    private boolean confirmChangeSelection() {
        boolean confirmResult = false;
        if (getParentDialog() != null) {
            confirmResult = AttentionDialog.showYesNoDialog(getParentDialog(),
                    SharedUtil.format(CONFIRM_SAVE_INSTANCE_SELECTION,
                            new String[] { ARRAY_LOWERCASE_STRING, "" }),
                    DIALOG_TITLE, 0,
                    0);
        }
        return confirmResult;
    }

    /**
     * Returns the current class node's NAS array collection, or null when no class node is
     * current.
     */
    public BackupPolicyLeafNode getParentNode() {
        BackupPolicyLeafNode parentNode = null;

        if (getClassNode() != null) {
            parentNode = getClassNode().getNASArrays();
        }
        return parentNode;
    }

    public JVTable getTable() {
        return currentTable;
    }

    @Override
    public ClassNode getClassNode() {
        return classNodeProvider_.getCurrentClassNode();
    }

    @Override
    public void addPanelPropertyChangeListener(PropertyChangeListener listener) {
        changes.addPropertyChangeListener(listener);
    }

    /**
     * Only the CHANGE key is dispatched, and only when a dispatcher was registered.
     */
    private void processDoubleClickOperation(OperationKey operationKey) {
        if ((doubleClickEventDispatcher != null) && (operationKey == OperationKey.CHANGE)) {
            doubleClickEventDispatcher.sendActionEvent();
        }
    }

    void registerDoubleClickAction(OperationAdapter adapter) {
        if ((adapter != null) && (adapter.getOperationKey() == OperationKey.CHANGE)) {
            doubleClickEventDispatcher = new EventDispatcher(adapter);
        } else {
            doubleClickEventDispatcher = null;
        }
    }

    /**
     * Connects the table to the operation adapters by supplying the target nodes, the delegate and
     * the enablement check.
     */
    private class NASArrayOperationConsumer implements OperationConsumer {

        @Override
        public OperationDelegate getOperationDelegate() {
            return opDelegate_;
        }

        /**
         * For example, two selected rows give two nodes. With nothing selected, NEW gets the NAS
         * array collection as its only target, so New works on an empty table, and any other key
         * gets an empty array.
         */
        @Override
        public BackupPolicyNode[] getOperationNodes(ActionEvent e, OperationKey operationKey) {
            Object[] selected = getTable().getSelectedRowObjects();
            BackupPolicyNode[] nodes = new BackupPolicyNode[0];
            if (selected != null) {
                nodes = new BackupPolicyNode[selected.length];
            }

            if (nodes.length > 0) {
                // System.arraycopy checks at run time that each row object fits a BackupPolicyNode
                // slot.
                System.arraycopy(selected, 0, nodes, 0, nodes.length);
            } else if (operationKey.equals(OperationKey.NEW))
            {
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

        @Override
        public BackupPoliciesView getView() {
            return view;
        }

        /**
         * Reacts only to the table selection property. Enablement is looked up in the shared
         * operation set for the first node's class, and no nodes or no operation set leaves the
         * action disabled.
         */
        @Override
        public void processOperationPropertyChangeEvent(PropertyChangeEvent evt, OperationKey operationKey,
                Action action) {
            String propertyName = evt.getPropertyName();
            if (propertyName.equals(EditNASStorageClientsPanel.TABLE_SELECTION_PROPERTY)) {
                BackupPolicyNode[] nodes = getOperationNodes(null, operationKey);
                boolean enabled = false;
                if (nodes.length > 0) {
                    OperationSetMap setMap = OperationFactory.getSharedOperationSetMap();
                    OperationSet operationSet = setMap.get(nodes[0].getClass());
                    if (operationSet != null) {
                        DefaultOperationContext context;
                        // For NEW the context parent is the first node itself, which is the
                        // collection when nothing is selected; other keys use that node's parent.
                        if (operationKey.equals(OperationKey.NEW)) {
                            context = new DefaultOperationContext(nodes, nodes[0]);
                        } else {
                            context = new DefaultOperationContext(nodes, nodes[0].getParent());
                        }
                        enabled = operationSet.operationEnabled(operationKey, context);
                    }
                }
                action.setEnabled(enabled);
            }
        }
    }

    /**
     * Both adapters share one consumer, so New and Delete see the same selection and delegate.
     */
    private class NASArrayClientPanel extends NASArrayTablePanel {

        public NASArrayClientPanel(EditNASStorageClientsPanel parent) {
            super();

            List<OperationAdapter> operationList = new ArrayList<>();
            NASArrayOperationConsumer operationConsumer = new NASArrayOperationConsumer();
            OperationAdapter adapter = new NewAdapter(operationConsumer);
            operationList.add(adapter);

            operationList.add(new DeleteAdapter(operationConsumer));

            // The dispatcher is set only if this adapter reports the CHANGE key; otherwise the
            // field is cleared.
            registerDoubleClickAction(adapter);

            setActionsList(operationList);
            setOperationConsumer(operationConsumer);
            setColumnModel(new NASArrayListColumnModel());

            // Called last, because the buttons are built from the actions list and the table wraps
            // the model that setColumnModel created.
            super.createPanelControls();
        }

        /**
         * Returns the current NAS array collection cast to a row collection; the result is null
         * when no class node is current.
         */
        @Override
        public PolicyTableRowCollection getSelectedRowCollection() {
            return ((PolicyTableRowCollection) getParentNode());
        }

    }

    /**
     * The setters must be called before createPanelControls, because building the table and
     * buttons reads the model, the actions list and the consumer.
     */
    private abstract class NASArrayTablePanel extends BackupPoliciesJPanel implements RowCollectionSource {

        private JVTablePane tablePane;
        private JVTable table;
        private AbstractTableModel tableModel;
        private AbstractColumnModel tableColumnModel;
        private OperationConsumer consumer_;
        private List<OperationAdapter> actionsList = new ArrayList<>();

        public NASArrayTablePanel() {
        }

        public void setActionsList(List actionsList) {
            this.actionsList = actionsList;
        }

        public void setOperationConsumer(OperationConsumer consumer) {
            consumer_ = consumer;
        }

        /**
         * Creates the table model with this panel as its row collection source, so each call
         * replaces the model.
         */
        public void setColumnModel(AbstractColumnModel tableColModel) {
            tableColumnModel = tableColModel;
            tableModel = new PolicyTableModel(this, tableColumnModel);
        }

        /**
         * The table goes in row 0 and takes the extra space, and the button row sits under it.
         */
        public void createPanelControls() {
            setLayout(new GridBagLayout());

            GUIHelper.addTo(this, buildInstanceTablePanel(), 0, 0, new Insets(0, 0, 0, 0), 1, 1.0, 1.0,
                    5, 0);

            GUIHelper.addTo(this, buildControlButtonPanel(), 0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0);
        }

        /**
         * Each adapter becomes a button in a horizontal grid with a 10 pixel gap, placed at the
         * east edge. When there is at least one adapter, the same adapters also form the table's
         * popup menu.
         */
        private JPanel buildControlButtonPanel() {
            JPanel outerButtonPanel = new JPanel(new BorderLayout());
            outerButtonPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
            if (actionsList != null) {
                OperationAdapter[] actionsArray = new OperationAdapter[actionsList.size()];
                actionsList.toArray(actionsArray);
                int actionCount = actionsArray.length;

                JPanel buttonPanel = new JPanel();
                GridLayout layout = new GridLayout();
                buttonPanel.setLayout(layout);
                layout.setHgap(10);
                outerButtonPanel.add(BorderLayout.EAST, buttonPanel);
                for (int index = 0; index < actionsArray.length; index++) {
                    JVButton button = getButton(actionsArray[index]);
                    // Buttons start disabled; a later table selection event decides their state.
                    actionsArray[index].setEnabled(false);
                    buttonPanel.add(button);
                }
                if (actionCount > 0) {
                    // tablePane exists here only because createPanelControls builds the table
                    // panel before the button panel.
                    setPopupMenu(actionsArray);
                }
            }
            return outerButtonPanel;
        }

        private JVButton getButton(OperationAdapter adapter) {
            JVButton button = new JVButton();
            button.setHorizontalAlignment(SwingConstants.LEADING);
            button.setHorizontalTextPosition(SwingConstants.TRAILING);
            button.setAction(adapter);

            // Adding the adapter to the outer panel's change support lets it receive the table
            // selection events.
            EditNASStorageClientsPanel.this.addPanelPropertyChangeListener(adapter);

            return button;
        }

        private void setPopupMenu(OperationAdapter[] adapters) {
            tablePane.setCustomPopupMenuObjects(adapters);
        }

        private JPanel buildInstanceTablePanel() {
            tablePane = new JVTablePane(tableModel);
            table = tablePane.getTable();
            table.autoAdjustColumnsToViewportSize();

            table.addListSelectionListener(new ListSelectionListener() {
                @Override
                public void valueChanged(ListSelectionEvent e) {
                    processTableSelectionEvent(e);
                }
            });

            table.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent ae) {
                    processDoubleClick(ae);
                }
            });

            JPanel tblPanel = new JPanel(new GridBagLayout());
            GUIHelper.addTo(tblPanel, tablePane, 0, 0, new Insets(5, 10, 0, 10), 1, 1.0, 1.0, 0, 0);
            return tblPanel;
        }

        /**
         * Events still adjusting are ignored, so only the final selection is saved and announced.
         */
        private void processTableSelectionEvent(ListSelectionEvent e) {
            if (!e.getValueIsAdjusting()) {
                tableSelectionHash = table.getSelectedRowObjectHash();
                fireTableSelectionChanged();
            }
        }

        private void processDoubleClick(ActionEvent ae) {
            // Asks the consumer for the selected rows under the CHANGE key and uses the first
            // node's double-click operation.
            BackupPolicyNode[] nodes = consumer_.getOperationNodes(ae, OperationKey.CHANGE);
            if ((nodes != null) && (nodes.length > 0)) {
                OperationKey operationKey = nodes[0].getDoubleClickOperation();
                if (operationKey != null) {
                    processDoubleClickOperation(operationKey);
                }
            }
        }

        public JVTable getTable() {
            return table;
        }
    }

    /*
     * Get the user selected vendor.
     * 
     * @return
     *         User selected vendor
     *         a blank vendor object otherwise
     */
    public NASStorageInfo getSelectedVendor() {
        // Matches by display name; a null selection matches no vendor, so a blank NASStorageInfo
        // is returned.
        Iterator<NASStorageInfo> nasIter = nasSetVendors.iterator();
        while (nasIter.hasNext()) {
            NASStorageInfo nasInfo = nasIter.next();
            if (nasInfo.getVendorName().equals((String) nasArrayVendor.getSelectedItem())) {
                return nasInfo;
            }
        }
        return new NASStorageInfo();
    }

    /**
     * After the refresh, the newest row (model index size minus 1, for example 2 for three rows)
     * is converted to its view index and scrolled into view.
     */
    public void addNodes(BackupPolicyEndNode[] nodes, BackupPolicyLeafNode parentNode) {
        processModelChange(parentNode);
        if (parentNode instanceof PolicyTableRowCollection) {
            scrollTableRowToVisible(((PolicyTableRowCollection) parentNode).getSize() - 1);
        }
    }

    public void removeNodes(BackupPolicyEndNode[] nodes, BackupPolicyLeafNode parentNode) {
        processModelChange(parentNode);
    }

    public void tableModelRefreshed() {
        updateTable();
    }

    /**
     * Refreshes only when the change concerns this panel's collection or the panel has none, and
     * then restores the saved selection. parentNode must be non-null, since equals is called on
     * it.
     */
    private void processModelChange(BackupPolicyParentNode parentNode) {
        BackupPolicyParentNode thisParentNode = getParentNode();
        boolean parentEquals = parentNode.equals(thisParentNode);
        boolean parentNull = (thisParentNode == null);
        if ((parentEquals || parentNull) && (currentTable != null)) {
            ((AbstractTableModel) currentTable.getDataModel()).fireTableDataChanged();
            if (tableSelectionHash != null) {
                currentTable.setSelectedRowsFromHash(tableSelectionHash);
            }
        }
    }

    private void scrollTableRowToVisible(int index) {
        // A negative index, for example minus 1 from an empty collection, is skipped.
        if ((index >= 0) && (currentTable != null)) {
            currentTable.scrollRowToVisible(currentTable.convertRowIndexToTableView(index));
        }
    }

    @Override
    public int getTabIndex() {
        return 2;
    }

    /**
     * Receives the result of the plugin list request made in setSnapshotHost.
     */
    private class CPPluginListener extends CPServerHostModelAdapter {

        @Override
        public void modelUpdated(CPServerHostEvent event) {

            // A null event or a non-zero status leaves the combo and vendor set unchanged.
            if ((event != null) && (event.getStatusCode() == 0)) {
                ClassNode classNode = classNodeProvider_.getCurrentClassNode();
                PolicyInfo policy = ((ClassNodeInfoModel) classNode.getModel()).getInfo();

                // Reads the host again from the attributes panel and uses it as the key into the
                // plugin model map.
                String cpHost = ((EditClassDialog) view).getAttributesPanel().getSnapshotMethodArgs()
                        .getProperty(FrozenImageAgent.KEY_CP_HOST);
                ArrayList<CPPluginInfo> ls = (ArrayList<CPPluginInfo>) event.getCPPluginModel().get(cpHost);

                // Both are cleared even when the list turns out to be empty, so vendors from a
                // previous host never remain.
                nasArrayVendor.removeAllItems();
                nasSetVendors.clear();
                NASStorageInfo[] storageArray = policy.getNASArrays();
                if ((ls != null) && !(ls.isEmpty())) {
                    for (int i = 0; i < ls.size(); i++) {
                        CPPluginInfo cpObj = ls.get(i);
                        if (cpObj.getStorageType().contains(NAS_STRING)) {
                            NASStorageInfo vendor = new NASStorageInfo();
                            // Each vendor records the host, which setSnapshotHost compares to
                            // decide whether to fetch again.
                            vendor.setCloudPointServer(cpHost);
                            vendor.setVendorName(cpObj.getDisplayName());
                            vendor.setVendorType(cpObj.getPluginType());
                            nasSetVendors.add(vendor);
                        }
                    }
                    Iterator<NASStorageInfo> vendorIter = nasSetVendors.iterator();
                    while (vendorIter.hasNext()) {
                        // Adding the first item to the emptied combo makes it the selection, so
                        // the first vendor stays selected unless a stored array matches below.
                        nasArrayVendor.addItem((vendorIter.next()).getVendorName());
                    }
                    // Only the policy's first stored array is checked; for example, with a first
                    // array of type X and vendors (V1, Y) and (V2, X), V2 is selected.
                    if ((storageArray.length > 0) && !(nasSetVendors.isEmpty())) {
                        Iterator<NASStorageInfo> iter = nasSetVendors.iterator();
                        while (iter.hasNext()) {
                            NASStorageInfo vendor = iter.next();
                            if ((storageArray[0].getVendorType()).equals(vendor.getVendorType())) {
                                nasArrayVendor.setSelectedItem(vendor.getVendorName());
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
}
