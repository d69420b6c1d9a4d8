package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventListener;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import javax.swing.JOptionPane;
import vrts.common.utilities.AttentionDialog;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.misc.FrozenImageAgent;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.command.AddClientCommand;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.BrowseDialog;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.OracleInstanceGroupsSelectionDialog;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditClientDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * Policy manager for the admin console. It adds clients and Oracle instance groups to a policy,
 * either committing to the server at once or queuing the change until the class edit dialog is
 * confirmed.
 */
public class BackupPoliciesManager
        extends BackupPolicyObject
        implements
            BackupPolicyDialogConstants,
            NBUConstants,
            LocalizedString,
            VolumePoolListProvider,
            AttributesEditorAgent,
            UniqueClientListProvider,
            EventListener,
            NBUHelpConstants,
            PolicySnapshotMethodProvider,
            OperationDelegate,
            WizardCommandProxy {
    
    private AddClientCommand addClient = null;
    private IPolicyPortal policyPortal = null;

    private HostnameValidator hostNameValidator = new HostnameValidator();

    /**
     * Shared by every dialog that shows busy while server calls run; callers save the dialog's own
     * cursor and put it back on every exit path.
     */
    static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    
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
                // A PortalException is shown and the loop moves on to the next node. success is
                // judged only from addClient.returnCode.
                ErrorDisplayUtil.showErrorMessage(
                        activeView, exception.getLocalizedMessage() );
                exception.printStackTrace();
            }
            
            if (addClient.returnCode != 0) {

                success = false;
                lastErrorMessage = addClient.commandErrorMessage;
                errorReturnCode = addClient.returnCode;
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
    
}
