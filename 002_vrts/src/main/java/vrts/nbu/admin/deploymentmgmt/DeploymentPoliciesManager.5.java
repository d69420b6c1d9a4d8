package vrts.nbu.admin.deploymentmgmt;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Hashtable;

import vrts.common.swing.BusyAnimation;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.WindowPositioner;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.deploymentmgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.deploymentmgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClientCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ClientNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyTabPanelNode;
import vrts.nbu.admin.deploymentmgmt.common.node.OperationDelegate;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.deploymentmgmt.common.node.model.ClientNodeInfoModel;
import vrts.nbu.admin.deploymentmgmt.dialogs.AbstractAttributesEditorDialog;
import vrts.nbu.admin.deploymentmgmt.dialogs.EditAttributesDialog;
import vrts.nbu.admin.deploymentmgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.deploymentmgmt.dialogs.PolicyDialogManager;
import vrts.nbu.admin.deploymentmgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.deploymentmgmt.DeploymentPolicyPortal;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPolicyPortalFriend;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.IDeploymentPolicyDelegate;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.nbu.admin.icache.intf.IDeploymentPolicyPortal;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidatorListener;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Carries out edit and delete operations on deployment policy nodes, opening the editor dialogs
 * and running their server updates on background workers.
 */
public class DeploymentPoliciesManager extends BackupPolicyObject
        implements BackupPolicyDialogConstants, NBUConstants, LocalizedConstants, AttributesEditorAgent, EventListener, NBUHelpConstants, OperationDelegate {

    /**
     * A handle to the policy portal.
     */
    private IDeploymentPolicyPortal deploymentPolicyPortal = null;

    /**
     * The wait cursor shown while the server is being contacted.
     */
    static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    private static final Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

    /**
     * The dialog for changing the attributes, schedules, and client list.
     */
    private EditAttributesDialog changeAttributesDialog = null;

    /**
     * One busy animation is shared by every dialog this manager opens. It is detached again by
     * setToDefault.
     */
    private final BusyAnimation busyAnimtion = new BusyAnimation(true);

    /**
     * Delete an array of client nodes.
     * 
     * @param clientNodes
     *            the nodes that represent the clients being deleted.
     * @param activeView
     *            the view the deletion was originated from.
     */
    private void deleteClients(ClientNode[] clientNodes, BackupPoliciesView activeView) {
        // The following code sets the active view cursor so that a wait cursor
        // is shown. This provides the user with some feedback while we speak
        // with the server to delete the client.
        Window parentWindow = activeView.getParentWindow();
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(WAIT_CURSOR);

        // The 'clientHT' will hold a hashtable of lists of ClientNodes.
        // A list will be keyed by the class name and will contain the
        // ClientNodes that are to be removed from that class (i.e.
        // Policy).
        Hashtable<String, ArrayList<ClientNode>> clientHT = new Hashtable<String, ArrayList<ClientNode>>(17);

        // For each of the nodes add the node to its appropriate list.
        for (int i = 0; i < clientNodes.length; i++) {
            String className = clientNodes[i].getClassName();
            ArrayList<ClientNode> clientList;

            // Groups nodes by policy. For example, A in p1, B in p2 and C in p1 give p1 = [A, C]
            // and p2 = [B], which means one server call per policy.
            if (clientHT.containsKey(className)) {
                clientList = clientHT.get(className);
            } else {
                clientList = new ArrayList<ClientNode>();
            }

            clientList.add(clientNodes[i]);
            clientHT.put(className, clientList);
        }

        boolean success = true;
        ClientInfo[] clientInfo = null;

        // Use the first node as a source for the policy resources.
        DefaultPolicyResources policyResources = (DefaultPolicyResources) clientNodes[0].getPolicyResources();

        // For each of the groups of clients remove the clients from the
        // policy and cache.
        for (Enumeration<String> classKeys = clientHT.keys(); classKeys.hasMoreElements();) {
            String className = classKeys.nextElement();
            ArrayList<ClientNode> clientList = clientHT.get(className);
            // Reset for each policy, so a failure in one group does not stop cache removal for the
            // others.
            success = true;

            // Get the list of clients to remove and put them into a
            // ClientInfo array.
            clientInfo = new ClientInfo[clientList.size()];

            for (int i = 0; i < clientList.size(); i++) {
                clientInfo[i] = new ClientInfo(clientList.get(i).toString());
            }

            // With information collect perform the database delete.
            DeploymentPolicyInfo policy = ((ClassNodeInfoModel) (policyResources.getPolicyModel().getRootNode().findClass(className).getModel())).getInfo();

            // The attributes node of the policy the clients belong to is
            // passed along with the deletion.
            AttributesNode attributesNode = clientList.get(0).getParent().getClassNode().getAttributes();

            try {
                deleteClients(activeView, clientInfo, policyResources, className, policy, attributesNode);
            } catch (PortalException pException) {
                success = false;

                BackupPoliciesMessageLogger messageLogger = activeView.getMessageLogger();
                String args[] = new String[3];
                args[0] = className;
                args[1] = String.valueOf(pException.getStatusCode());
                args[2] = pException.getMessage();
                // Message arguments are the policy name, the portal status code and the exception
                // text. The failed group is logged and the loop moves on.
                messageLogger.logMessage(0, format(DELETE_CLIENT_FAILED_MSG, (Object[]) args));
            }

            // If we were able to successfully remove the clients from the
            // database
            // then we will need to remove them from the cache as well.
            if (success) {
                // Get the information for the server.
                policy = ((ClassNodeInfoModel) (policyResources.getPolicyModel().getRootNode().findClass(className).getModel())).getInfo();

                // Build the list of ClientInfo objects that correspond to the
                // ClientNodes we processed above.
                ClientInfo clients[] = new ClientInfo[clientList.size()];

                for (int i = 0; i < clientList.size(); i++) {
                    clients[i] = ((ClientNodeInfoModel) (clientList.get(i).getModel())).getInfo();
                }

                // Get a handle to the cache and remove the clients from it.
                DeploymentPolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
                portalFriend.removeClientFromCache(policy, clients);
            }
        }

        // The cursor saved before the loop is restored only after every group has been processed.
        parentWindow.setCursor(saveCursor);
    }

    /**
     * Get the handle to the deployment policy portal.
     * 
     * @param policyResources
     *            the resources to retrieve the information from.
     * @return the policy portal being managed.
     */
    IDeploymentPolicyPortal getPolicyPortal(DefaultPolicyResources policyResources) {
        // Created lazily on the first call. Later calls return the same portal even when they pass
        // resources for a different server or subject.
        if (deploymentPolicyPortal == null) {
            // Save the handle for future use.
            deploymentPolicyPortal = new DeploymentPolicyPortal(policyResources.getSubject(), policyResources.getServerName());
        }

        return deploymentPolicyPortal;
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.deploymentmgmt.common.node.OperationDelegate#changeNode
     * (vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyNode,
     * vrts.nbu.admin.policymgmt.util.BackupPoliciesView)
     */
    public void changeNode(DeploymentPolicyNode node, BackupPoliciesView activeView) {
        // Changing a single node is not supported and is only logged.
        if (node != null) {
            debugPrintln(16, "changeNode() called. Node change not supported: " + node.getClass().getName());
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.deploymentmgmt.common.node.OperationDelegate#changeClass
     * (vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyTabPanelNode,
     * vrts.nbu.admin.policymgmt.util.BackupPoliciesView)
     */
    public void changeClass(DeploymentPolicyTabPanelNode node, BackupPoliciesView activeView) {
        changeClass(node, activeView, null);
    }

    /**
     * Allow the caller to modify a class.
     * 
     * @param node
     *            the node that represents the class.
     * @param activeView
     *            The GUI that called the modification.
     * @param winPos
     *            positions the dialog relative to the main window, or null.
     */
    public void changeClass(DeploymentPolicyTabPanelNode node, BackupPoliciesView activeView, WindowPositioner winPos) {

        debugPrintln(16, "changeClass(): " + node);

        // Get the attributes node from the node that was passed in.
        AttributesNode attributesNode = node.getAttributes();
        String args[] = new String[1];
        args[0] = node.getClassName();

        // Pass on the information to the GUI that will allow the
        // modifications.
        String title = format(CHANGE_CLASS_TITLE, (Object[]) args);

        DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();
        String serverName = policyResources.getServerName();
        // Open class dialogs are looked up by title plus server name, so the same policy on the
        // same server reuses its dialog.
        EditClassDialog changeClassDialog = PolicyDialogManager.getEditClassDialog(title + serverName);
        if (changeClassDialog != null) {

            // Dialog is already open so just select the appropriate tab and
            // bring up the dialog.
            changeClassDialog.hide();
            changeClassDialog.show();
            changeClassDialog.selectPanel(node);
        } else {

            // Without an attributes node and without an open dialog, nothing is shown.
            if (attributesNode != null) {

                EditClassDialogLoader editClassDialogLoader = new EditClassDialogLoader(this, activeView, node);

                Frame parentFrame = activeView.getFrame();
                Cursor saveCursor = parentFrame.getCursor();
                parentFrame.setCursor(WAIT_CURSOR);

                editClassDialogLoader.cue();
                EditClassDialog editClassDialog = editClassDialogLoader.get();
                // The loader can produce no dialog. The cursor is restored before returning.
                if (editClassDialog == null) {
                    parentFrame.setCursor(saveCursor);
                    return;
                }

                PolicyAttributeHelper.initializeAttributesEditor(editClassDialog, attributesNode, activeView);
                editClassDialog.setOpenedFromSchedulesNode(!(node instanceof ScheduleCollection));
                editClassDialog.loadAttributesTabDataInBackground();

                editClassDialog.setTitle(title);
                editClassDialog.setServerName(serverName);

                // The adapter passes itself on so the save path can remove or reuse the same
                // listener.
                editClassDialog.addActionListener(new ButtonAdapter() {
                    public void buttonClicked(ActionEvent event) {

                        try {
                           saveToDatabase(editClassDialog, event, activeView, this);
                           
                        } catch (PortalException ex) {
                            ex.printStackTrace();
                            ErrorDisplayUtil.showErrorMessage(activeView, ex.getLocalizedMessage());
                        }
                    }
                });

                // A positioner is given only when several policies are opened together. Otherwise
                // the dialog keeps its default location.
                if (winPos != null) {
                    // Position this dialog with respect to the main window.
                    Window parentWindow = activeView.getParentWindow();
                    Point parentLoc = parentWindow.getLocationOnScreen();
                    Point dialogLoc = winPos.getWindowPosition(parentLoc, editClassDialog);
                    editClassDialog.setLocation(dialogLoc);
                }

                // The cursor is restored before the dialog is shown.
                parentFrame.setCursor(saveCursor);

                // Bring-up the dialog
                editClassDialog.show(node);

            }
        }
    }

    /**
     * State of the one save in progress, set from the background worker and cleared by
     * setToDefault. A second save started before the first finishes overwrites these fields.
     */
    private AttributesNode currentPolicyAttributeNode = null;
    private EditClassDialog currentEditClassDialog_ = null;
    private ActionEvent currentEvent_ = null;
    private ButtonAdapter buttonActionListener_ = null;
    private BackupPoliciesView activeView_ = null;

  
    /**
     * Cursors and the glass pane are reset only while a view and dialog are recorded, but the
     * fields are always cleared. This makes repeated calls harmless, which matters because the
     * error path and finished() both call it.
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

    private void saveToDatabase(final EditClassDialog editClassDialog, final ActionEvent event, final BackupPoliciesView activeView,
            final ButtonAdapter buttonActionListener) throws PortalException {
        final AttributesNode attributeNode = editClassDialog.getAttributesNode();

        // Set the appropriate cursor displayed so that the user knows
        // processing is occurring.
        if (editClassDialog.getResult() == 0) {
            setWaitCursor(activeView);

            // A parent means the animation is already showing on a dialog, so it is not attached a
            // second time.
            if (busyAnimtion.getParent() == null) {
                busyAnimtion.showPane(editClassDialog);
                editClassDialog.getGlassPane().setVisible(true);
            }
        }
        // The dialog result is handled off the event thread so the busy pane can repaint during
        // server calls.
        vrts.shared.utilities.SwingWorker worker = new vrts.shared.utilities.SwingWorker() {
            public Object construct() {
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
                    // On failure the UI is reset and the policy's OK flag is cleared, so the
                    // policy is not treated as accepted.
                    setToDefault();
                    final DeploymentPolicyInfo policyInfo = ((ClassNodeInfoModel) (attributeNode.getClassNode().getModel())).getInfo();
                    DeploymentPolicyManagerHelper.INSTANCE.setIsOkPressed(policyInfo.getPolicyName(),false);
                }
                return null;
            }

            public void finished() {
                setToDefault();
            }
        };
        worker.start();
    }

   
    /**
     * Fetches the policy of the given node from the server and cleans up its
     * state.
     * 
     * @param attributeNode
     *            the node that is used to perform the cleanup.
     * @param clearCache
     *            whether the cache is to be cleared.
     * @param bIsCancelButton
     *            whether the cleanup follows a cancel.
     */
    static void clean(AttributesNode attributeNode, boolean clearCache, boolean bIsCancelButton) throws PortalException {
        DefaultPolicyResources policyResources = (DefaultPolicyResources) (attributeNode.getPolicyResources());
        IDeploymentPolicyDelegate policyDelegate = PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName())
                .getDeploymentPolicyDelegate();
        // Only the first returned policy is used, so an empty result fails with an
        // ArrayIndexOutOfBoundsException.
        DeploymentPolicyInfo[] policyInfoArray = policyDelegate.fetchDeploymentPolicy(attributeNode.getClassName());
        DeploymentPolicyInfo policyInfo = policyInfoArray[0];
        DeploymentPolicyManagerHelper.INSTANCE.cleanAll(policyInfo, (DefaultPolicyResources) attributeNode.getPolicyResources(), clearCache, attributeNode, bIsCancelButton);
    }

    
    private void showBusyMessage(String message) {
        busyAnimtion.setText(message);
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.deploymentmgmt.common.node.OperationDelegate#changeNode(vrts.nbu.admin.deploymentmgmt.common.node.ClassNode[], vrts.nbu.admin.policymgmt.util.BackupPoliciesView)
     */
    public void changeNode(ClassNode[] nodes, BackupPoliciesView activeView) {
        // Initialize the window-position object if nodes.length > 1:
        WindowPositioner winPos = null;
        // One positioner is shared by every dialog opened in this loop.
        if (nodes.length > 1) {
            winPos = new WindowPositioner();
        }

        // Edit the class-nodes:
        for (int i = 0; i < nodes.length; i++) {
            AttributesNode attributes = nodes[i].getAttributes();
            if (attributes != null) {
                changeClass(attributes, activeView, winPos);
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.deploymentmgmt.common.node.OperationDelegate#changeNode
     * (vrts.nbu.admin.deploymentmgmt.common.node.ClassNode,
     * vrts.nbu.admin.policymgmt.util.BackupPoliciesView)
     */
    public void changeNode(ClassNode node, BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "changeNode(ClassNode)");
        }

        AttributesNode attributes = node.getAttributes();
        if (attributes != null) {
            changeClass(attributes, activeView);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.deploymentmgmt.common.node.OperationDelegate#changeNode
     * (vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode,
     * vrts.nbu.admin.policymgmt.util.BackupPoliciesView)
     */
    public void changeNode(AttributesNode node, BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "changeNode(AttributesNode)");
        }

        // Only open the dialog if it is not already open.
        if (changeAttributesDialog == null) {
            // Pass on the information to the GUI that will allow the
            // modifications.
            String args[] = new String[1];
            args[0] = node.getClassName();
            String title = format(CHANGE_ATTRIBUTES_TITLE, (Object[]) args);

            AttributesDialogLoader changeAttributesDialogLoader = new AttributesDialogLoader(activeView);
            changeAttributesDialogLoader.cue();

            DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();
            String serverName = policyResources.getServerName();
            changeAttributesDialog = (EditAttributesDialog) changeAttributesDialogLoader.get();
            final EditAttributesDialog editAttributeDialog = changeAttributesDialog;

            PolicyAttributeHelper.initializeAttributesEditor(editAttributeDialog, node, activeView);
            editAttributeDialog.loadAttributeDialogDataInBackground();

            editAttributeDialog.setTitle(title);
            editAttributeDialog.setServerName(serverName);

            // Assumes the policy's third child is its client collection; any other node type fails
            // this cast.
            final ClientCollection parentNode = (ClientCollection) (node.getParent().getChild(2));

            editAttributeDialog.addActionListener(new ButtonAdapter() {
                // Keeps the adapter itself so it can be handed to the processing code from inside
                // the worker.
                ActionListener listener = this;

                public void buttonClicked(ActionEvent event) {

                    vrts.common.utilities.SwingWorker worker = new vrts.common.utilities.SwingWorker() {
                        public Object construct() {
                            try {
                                processChangeClientNodeResults(editAttributeDialog, parentNode, listener, activeView);
                            } catch (PortalException exception) {
                                // On failure the busy animation is stopped before the error is
                                // shown. finished() stops it again, which does no harm.
                                PolicyClientHelper.INSTANCE.showBusyAnimation(editAttributeDialog, false);
                                ErrorDisplayUtil.showErrorMessage(activeView, exception.getLocalizedMessage());
                            }
                            return null;
                        }

                        public void finished() {
                            PolicyClientHelper.INSTANCE.showBusyAnimation(editAttributeDialog, false);
                        }
                    };
                    worker.start();
                }
            });

            editAttributeDialog.setVisible(true);

            changeAttributesDialog = null;

        }
    }

   
    public boolean isOkPressed(String policyName) {
        return DeploymentPolicyManagerHelper.INSTANCE.isOkPressed(policyName);
      
    }

    /**
     * Performs the actions as defined by the dialog result: shows help,
     * cancels, or validates and saves the changes.
     * 
     * @param abstractAtttributeDialog The dialog that is being closed.
     * @param attributesNode
     *            the node that provides access to all the policy information.
     * @param event
     *            the event that lead to changes.
     * @param buttonActionListener
     *            the listener registered on the dialog.
     * @param activeView
     *            the view that made the changes.
     */
    private void performChangeAttributesActions(AbstractAttributesEditorDialog abstractAtttributeDialog, AttributesNode attributesNode, ActionEvent event,
            ActionListener buttonActionListener, BackupPoliciesView activeView) throws PortalException {

        int result = abstractAtttributeDialog.getResult();
        DeploymentPolicyInfo policyInfo = ((ClassNodeInfoModel) (attributesNode.getClassNode().getModel())).getInfo();
        // The OK flag is recorded before dispatch and is true only for result 0.
        DeploymentPolicyManagerHelper.INSTANCE.setIsOkPressed(policyInfo.getPolicyName(), result == 0);

        if (result == 2) {
            // Display the help for the dialog.
            showHelp(abstractAtttributeDialog.getHelpID(), abstractAtttributeDialog);

        } else if (result == 1) {
            performCancelAction(abstractAtttributeDialog, attributesNode, buttonActionListener, activeView);

        } else if (result == 0 || DeploymentPolicyManagerHelper.INSTANCE.isAttributeChanged(policyInfo.getPolicyName())) {
            // Indicate to the user that we are processing, then validate and
            // save the changes.
            busyAnimtion.setText(POLICY_ATTRIBUTE_PROCESSING);
            performOkAction(abstractAtttributeDialog, attributesNode, buttonActionListener,activeView);
            
        }
    }

    /*
    * Performs on cancel action on the given dialog window.
    */
    private void performCancelAction(AbstractAttributesEditorDialog abstractAtttributeDialog, AttributesNode attributesNode, ActionListener buttonActionListener, BackupPoliciesView activeView)
            throws PortalException {
        // Confirmation is asked only when attributes changed. If the user declines, nothing is
        // cleaned and the dialog stays open.
        if (DeploymentPolicyManagerHelper.INSTANCE.isAttributeChanged(attributesNode.getClassName())) {
            if (showCancleConfirmation(abstractAtttributeDialog)) {
                // The old policy is restored only after the cache has been cleared, and only for
                // the class dialog.
                cleanAndDismiss(abstractAtttributeDialog, attributesNode, buttonActionListener,true);
                if (abstractAtttributeDialog instanceof EditClassDialog) {
                    ((EditClassDialog) (abstractAtttributeDialog)).revertToOldPolicy();
                }
            }
        } else {
            cleanAndDismiss(abstractAtttributeDialog, attributesNode, buttonActionListener,true);
        }
       
    }

    private void cleanAndDismiss(AbstractAttributesEditorDialog abstractAtttributeDialog, AttributesNode attributesNode, ActionListener buttonActionListener, boolean bIsCancel)
            throws PortalException {
        // A dismissal always clears the cache.
        clean(attributesNode, true, bIsCancel);
        dismissDialog(abstractAtttributeDialog, buttonActionListener);
    }
    
    
    private void performOkAction(AbstractAttributesEditorDialog abstractAtttributeDialog, final AttributesNode attributesNode, ActionListener buttonActionListener,final BackupPoliciesView activeView)
            throws PortalException {
        // An out-of-date policy resets the busy state and leaves the dialog open without
        // validating.
        if(! isPolicyConsistent(abstractAtttributeDialog,attributesNode)){
            setToDefault();
            return;
        }
          
         // Saving continues from the validation listener's callback, not from this method.
         ClassConfigurationValidatorListener validationListener = new PreSaveClassDialogValidationListener(this,abstractAtttributeDialog, attributesNode, buttonActionListener,activeView);
         abstractAtttributeDialog.validateInput(validationListener);
        
         
    }

    /**
     * Returns false when either argument is null, when the server policy cannot be fetched, or
     * when the edited copy is older than the server copy. An error fetching the policy is shown
     * and then ends up as the null result below. For example, local generation 4 against server
     * generation 5 is refused, while 5 against 5 passes.
     */
    private static boolean isPolicyConsistent(BackupPoliciesView activeView,DeploymentPolicyNode nodes){
        if (nodes != null && activeView != null) {
            DeploymentPolicyInfo  policyInfo = ((ClassNodeInfoModel) (nodes.getClassNode().getModel())).getInfo();
            int newGenNumber = policyInfo.getAttributes().getGeneration();
            
            DeploymentPolicyInfo[] oldPolinfo = null;
            try {
                oldPolinfo = DeploymentPolicyManagerHelper.getPolicy(policyInfo.getPolicyName(), nodes);
            } catch (PortalException ex) {
                ErrorDisplayUtil.showErrorMessage(activeView, ex.getLocalizedMessage());
                ex.printStackTrace();
            }
            if(oldPolinfo == null){
                return false;
            }
            int oldGenNumber = oldPolinfo[0].getAttributes().getGeneration();
            // Only a strictly lower local generation counts as inconsistent, so equal or higher
            // generations are allowed to save.
            if(newGenNumber < oldGenNumber){
                String policyName = policyInfo.getPolicyName();
                String title = format(CHANGE_CLASS_TITLE, policyName);
                
                AttentionDialog.showMessageDialog(activeView.getFrame(), SharedUtil.format(INCONSISTENT_POLCIY_ERROR_MSG, policyName), title, 2);
                return false;
            }  
            return true;
        } 
        return false;
       
    }
    
    /**
     * Same generation check as the view variant, but errors and the warning are parented to the
     * dialog. A fetch error returns false directly.
     */
    private static boolean isPolicyConsistent(CommonDialog deploymentPolicyEditDialog, DeploymentPolicyNode nodes) {
        if (nodes != null && deploymentPolicyEditDialog != null) {
            DeploymentPolicyInfo policyInfo = ((ClassNodeInfoModel) (nodes.getClassNode().getModel())).getInfo();
            int newGenNumber = policyInfo.getAttributes().getGeneration();

            DeploymentPolicyInfo[] oldPolinfo = null;
            try {
                oldPolinfo = DeploymentPolicyManagerHelper.getPolicy(policyInfo.getPolicyName(), nodes);
            } catch (PortalException ex) {
                ErrorDisplayUtil.showErrorMessage(deploymentPolicyEditDialog, ex.getLocalizedMessage());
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

                AttentionDialog.showMessageDialog(deploymentPolicyEditDialog, SharedUtil.format(INCONSISTENT_POLCIY_ERROR_MSG, policyName), title,
                        2);
                return false;
            }
            return true;
        }
        return false;

    }

    /**
     * Returns true when the user chooses to discard the changes.
     */
    private static boolean showCancleConfirmation(AbstractAttributesEditorDialog abstractAttributeEditorDialog){
        return AttentionDialog.showYesNoDialogEX(abstractAttributeEditorDialog,WARNING_CORRECTION_POLICY,abstractAttributeEditorDialog.getTitle(), 0, 0);
    }

}
