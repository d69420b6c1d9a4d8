package vrts.nbu.admin.policymgmt;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import vrts.common.utilities.AttentionDialog;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.adapter.PolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.nbu.admin.policymgmt.command.AddScheduleCommand;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.IDataClassificationListProvider;
import vrts.nbu.admin.policymgmt.common.IShareGroupListProvider;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.ServerClientCollection;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.dialogs.EditAttributesDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditClientDialog;
import vrts.nbu.admin.policymgmt.dialogs.ImpactReportDialog;
import vrts.nbu.admin.policymgmt.dialogs.attributes.LocalizedConstants;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;

/**
 * Performs policy management operations on behalf of the Policy Management GUI.
 * <p>
 * A part of the logic involving server communication is delegated to helper classes.
 * <p>
 * A single shared instance of this class is used.
 */
public class BackupPoliciesManager extends BackupPolicyObject 
        implements BackupPolicyDialogConstants, NBUConstants, LocalizedString, VolumePoolListProvider,
        AttributesEditorAgent, UniqueClientListProvider, EventListener,
        NBUHelpConstants, PolicySnapshotMethodProvider, OperationDelegate, WizardCommandProxy {
    
    /**
     * Command used to add pasted schedules.
     */
    private AddScheduleCommand addSchedule = null;

    /**
     * Object which provides Data Classification List to be used by BPM.
     */
    static IDataClassificationListProvider dcListProvider = new DataClassificationProvider();
    
    /**
     * Object which provides Share Group List to be used by BPM.
     */
    static IShareGroupListProvider shareGroupListProvider = new ShareGroupListProvider();

    private EditAttributesDialog changeAttributesDialog = null;

    // Singleton object
    private static BackupPoliciesManager sharedInstance = null;

    /**
     * Pending edit state read by policyValidationSucceeded. All five fields must be non-null for
     * the pending changes to be processed.
     */
    private AttributesNode currentPolicyAttributeNode = null;
    private EditClassDialog currentEditClassDialog_ = null;
    private ActionEvent currentEvent_ = null;
    private ButtonAdapter buttonActionListener_ = null;
    private BackupPoliciesView activeView_ = null;
    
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
}
