package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventListener;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import vrts.common.utilities.AttentionDialog;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.misc.FrozenImageAgent;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.command.AddClientCommand;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.BrowseDialog;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyParentNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditFileDialog;
import vrts.nbu.admin.policymgmt.dialogs.PolicyDialogManager;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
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
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * Central handler for policy tree operations: adding clients chosen in the VM browse dialog,
 * batch-adding clients, inserting backup selections and deleting policies or schedules. It also
 * serves as the provider and agent the policy views and dialogs call back into.
 */
public class BackupPoliciesManager extends BackupPolicyObject implements
        BackupPolicyDialogConstants, NBUConstants, LocalizedString,
        VolumePoolListProvider, AttributesEditorAgent,
        UniqueClientListProvider, EventListener, NBUHelpConstants,
        PolicySnapshotMethodProvider, OperationDelegate, WizardCommandProxy {

    private AddClientCommand addClient = null;
    private HostnameValidator hostNameValidator = new HostnameValidator();
    public static final Cursor WAIT_CURSOR = Cursor
            .getPredefinedCursor(Cursor.WAIT_CURSOR);
    /**
     * Guards the delete loop so two delete requests cannot interleave while edit dialogs are
     * closed and background delete tasks are started.
     */
    private Object deleteThreadLock = new Object();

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
        // Success depends on addClient.returnCode, not on whether createClient threw. Only the
        // last failing code and message survive.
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
            }

            if (addClient.returnCode != 0) {
                // set success to false and save off the last error code
                // and message so it can be displayed to the user below
                success = false;
                lastErrorMessage = addClient.commandErrorMessage;
                errorReturnCode = addClient.returnCode;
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
}
