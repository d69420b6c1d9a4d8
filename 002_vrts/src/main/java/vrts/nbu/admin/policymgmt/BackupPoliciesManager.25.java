package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.OracleBackupFilesSelectionDialog;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.SqlAvailabilityGrpBackupSelectionDialog;
import vrts.nbu.admin.policymgmt.common.SqlBackupFilesSelectionDialog;
import vrts.nbu.admin.policymgmt.common.SqlInstanceGroupsSelectionDialog;
import vrts.nbu.admin.policymgmt.common.SqlInstancesPreviewDialog;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyParentNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.ServerClientCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlAvailabilityGrpNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.SqlInstanceGroupNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditClientDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.utilities.Debug;

/**
 * This class manages the tree model for the Policies tree. It is responsible
 * for adding new data to the tree.
 * 
 */
public class BackupPoliciesManager extends BackupPolicyObject implements BackupPolicyDialogConstants, NBUConstants,
        LocalizedString, VolumePoolListProvider, AttributesEditorAgent, UniqueClientListProvider, EventListener,
        NBUHelpConstants, PolicySnapshotMethodProvider, OperationDelegate, WizardCommandProxy {

    public final static Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    private BackupPolicyEditDialog newFileDialog = null;

    private SqlInstanceGroupsSelectionDialog sqlInstGroupDlg = null;

    private SqlInstancesPreviewDialog sqlPreviewDialog = null;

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

}
