package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.HashMap;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.common.AbstractValidationExecuter;
import vrts.nbu.admin.common.AbstractValidator;
import vrts.nbu.admin.common.AdvanceValidationResult;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.command.AddScheduleCommand;
import vrts.nbu.admin.policymgmt.command.ChangeScheduleCommand;
import vrts.nbu.admin.policymgmt.command.ChangeScheduleWindowCommand;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.ScheduleEditor;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.ServerClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerCompositeCollection;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ClientNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClientDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditScheduleDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.ScheduleSLPValidator;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.Command;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class BackupPoliciesManager extends BackupPolicyObject
				   implements BackupPolicyDialogConstants,
                           NBUConstants,
                           LocalizedString,
                           VolumePoolListProvider,
                           AttributesEditorAgent,
                           UniqueClientListProvider,
                           EventListener,
                           NBUHelpConstants,
                           PolicySnapshotMethodProvider,
						   OperationDelegate,
						   WizardCommandProxy
                           {

    private AddScheduleCommand addSchedule = null;
    private ChangeScheduleCommand changeSchedule = null;
    private ChangeScheduleWindowCommand changeScheduleWindow = null;
    private static final Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

    /**
     * Process schedule attribute dialog results & show help
     *
     * <P>Call execution methods to perform Add Schedule, Change Schedule, Add
     * Window or Change Window actions appropriately.
     */

    void processChangeScheduleNodeResults(EditScheduleDialog editScheduleDialog,
                                          ScheduleNode scheduleNode[],
                                          ActionEvent event,
                                          ActionListener listener, BackupPoliciesView activeView) {
        int result = editScheduleDialog.getResult();

        if (Debug.doDebug(16)) {
            debugPrintln(16,
                    "processChangeScheduleNodeResults(): result = " + result);
        }

        // Result 0 is OK and result 2 is help. Any other result closes the dialog and restores the
        // view's cursor.
        if (result == 0) {

            String scheduleName = editScheduleDialog.getScheduleName();
            // Trimmed so surrounding spaces do not affect the placeholder match or the duplicate
            // check.
            scheduleName = scheduleName.trim();

            boolean allValid = true;

            // If the policy is not consistent, the method returns and the dialog stays open.
            if (!isPolicyConsistent(editScheduleDialog, scheduleNode[0])) {
                return;
            }

            // don't allow empty or duplicate names unless single
            // schedule select of *multiple*

            if (!SS_Multiple.equals(scheduleName)) {

                allValid = editScheduleDialog.validateInput();

                // allow changing schedule name back to original value
                if (!scheduleName.equals(scheduleNode[0].toString()) &&
                    scheduleNode[0].getParent().findChildrenWithName(
                        scheduleName).hasMoreElements()) {
                    allValid = false;
                    invalidScheduleNameError(editScheduleDialog, DUPLICATE_SCHEDULE_NAME_MSG);
                }
            }

            if(allValid){
            	
            	AbstractValidationExecuter executor = new AbstractValidationExecuter() {
					@Override
					protected void OnCompletion(){
	            		AdvanceValidationResult result = null;
	            		ArrayList<String> validationMessages = new ArrayList<String>();
	            		ArrayList<String> exceptionMessages = new ArrayList<String>();
	            		ScheduleNode node = null;
	            		boolean success = false;
	            		for(AbstractValidator m_validator : resultMap.keySet()){
	            			result = resultMap.get(m_validator);
	            			node = ((ScheduleSLPValidator)m_validator).getNode();
	            			if (result.isSuccess()) {
	                            try {
	                                success = changeScheduleToDB(node, editScheduleDialog, activeView);
	                            } catch (PortalException e) {
	                            	String[] args = { String.valueOf(e.getStatusCode()),
	                                                  e.getLocalizedMessage() };
									// Restores the cursor so the dialog does not stay busy after a
									// failed store.
									editScheduleDialog.setCursor(DEFAULT_CURSOR);
									exceptionMessages.add(node.getScheduleName() + ": " +SharedUtil.format(CHANGE_SCHEDULE_FAILED_MSG, args));
	                                continue;
	                            } 
	            			}else {
								validationMessages.add(node.getScheduleName() + ": " + result.getPortalException().getLocalizedMessage());
							}
	            		}
	            		if((validationMessages == null || validationMessages.size() <= 0) &&
	            				(exceptionMessages == null || exceptionMessages.size() <= 0)){
	            			// success holds only the outcome of the last node that was stored. The
	            			// dialog closes only when no node produced a message and that last
	            			// store reported success. Otherwise it stays open.
	            			if (success){
	                            dismissDialog(editScheduleDialog, listener);
	                            editScheduleDialog.dispose();
	                        }
	            			return;
	            		}
	            		PolicyScheduleHelper.INSTANCE.displayChangeScheduleErrorMessages(validationMessages.toArray(new String[validationMessages.size()]), 
	            				exceptionMessages.toArray(new String[exceptionMessages.size()]), 
	            				activeView);
					}
					
					@Override
					protected void OnSuccess(){
						// A run where every validation succeeded takes the same path as
						// completion, so results are handled in one place.
						OnCompletion();
					}
				};
				for (ScheduleNode node : scheduleNode) {
					AttributesNode attributesTemp = node.getClassNode().getAttributes();
					PolicyInfo pInfo = ((ClassNodeInfoModel)attributesTemp.getClassNode().getModel()).getInfo();
					ScheduleSLPValidator slpva = new ScheduleSLPValidator(editScheduleDialog, node, pInfo);
					executor.addValidator(slpva);
				}
				
				// A multi-node selection maps each validator to its own result, so one node can
				// fail while the others are stored. A single node uses plain execution.
				if(scheduleNode.length > 1)
					executor.executeAndMapResult();
				else
					executor.execute();
            }
        } else if (result == 2) {
            showHelp(editScheduleDialog.getHelpID(), editScheduleDialog);
        } else {
            dismissDialog(editScheduleDialog, listener);
            editScheduleDialog.dispose();
            setCursor(activeView, DEFAULT_CURSOR);
        }
    }

    private boolean deleteScheduleWindowsToDB(boolean windowsChanged, AddScheduleCommand firstCommand, String serverName, String className, String newScheduleName,
			ScheduleNode scheduleNode, ScheduleEditor scheduleEditor, BackupPoliciesView activeView) throws PortalException {
		boolean isSuccessful = true;
		
		// Windows are written when they changed, and also after an add, because the new schedule
		// starts with none of its own. Class type 35 with schedule type 2 is the one case where an
		// add does not write windows.
		if (windowsChanged ||
                ((addSchedule.equals(firstCommand)) &&
                 !(scheduleNode.getClassType() == 35 &&
                   scheduleNode.getScheduleType() == 2))) {
		    isSuccessful = execChangeScheduleWindow(
				serverName,
                className,
                newScheduleName,
				scheduleEditor,
                activeView,
                scheduleNode.getClassNode().getAttributes());

		    // The node takes the stored start times and durations only after a successful write.
		    // Command cleanup runs whether or not the write succeeded.
		    if (isSuccessful) {
		        scheduleNode.setStartWindows(changeScheduleWindow.startTimes,
						 changeScheduleWindow.durations);
		    }
		    changeScheduleWindow.doCleanup();
		}
		
		return isSuccessful;
	}

	PolicyPortalFriend getPolicyFriend(
			DefaultPolicyResources policyResources) {
		IPolicyDelegate policyDelegate =
            PortalControl.getServerPortal(
				policyResources.getSubject(),
				policyResources.getServerName()).getPolicyDelegate();
		PolicyPortalFriend portalFriend =
			policyDelegate.getPolicyPortalFriend();
		return portalFriend;
	}
	
	private boolean changeScheduleToDB(ScheduleNode node, ScheduleEditor scheduleEditor,
					BackupPoliciesView activeView) throws PortalException {

		boolean success = false;
        AddScheduleCommand firstCommand = null;
		boolean isAdd = false;

        if (Debug.doDebug(16)) {
            debugPrintln(16, "changeSchedule(): " +  node);
        }

		boolean scheduleNameChanged = false;

        boolean parametersChanged =
            BackupPoliciesUtil.haveScheduleParametersChanged(node, scheduleEditor);
        boolean windowsChanged =
            BackupPoliciesUtil.haveScheduleWindowsChanged(node, scheduleEditor);

        // With nothing changed, nothing is written and the node counts as stored.
        if (!parametersChanged && !windowsChanged) {
            // nothing changed, nothing to store
			success = true;
        } else {

            DefaultPolicyResources policyResources =
                (DefaultPolicyResources)node.getPolicyResources();
        	String serverName = policyResources.getServerName();
            String className = node.getClassName();
            String newScheduleName = scheduleEditor.getScheduleName();
			if (newScheduleName != null) {
				newScheduleName = newScheduleName.trim();
			}
            boolean noError = true;
            // rules: if name in dialog != node name, do addSchedule
            // else do CHANGED parms

            boolean isNameChanged = false;
            // don't do this if SS_MULTIPLE

            if (node.toString().equals(newScheduleName) ||
                SS_Multiple.equals(newScheduleName)) {
		    	newScheduleName = node.toString();
                firstCommand = changeSchedule;
            } else {
                isAdd = true;
                isNameChanged = true;
                firstCommand = addSchedule;
            }

			// change/addSchedule
			if (parametersChanged) {
			    noError = execAddOrChangeSchedule(
                                          firstCommand,
                                          node,
				                  serverName,
                                          className,
				                  newScheduleName,
				                  scheduleEditor,
                                          node.getClassNode().getRule(),
						 activeView, 
						 node.getClassNode().getAttributes(),
                                          policyResources,
						 isAdd,
						 isNameChanged);
			    
			}

            // Thrown so the caller records this node's code and message and moves on to the next
            // node.
            if (!noError) {
                throw new PortalException(firstCommand.returnCode, firstCommand.commandErrorMessage);
            }

			noError = deleteScheduleWindowsToDB(windowsChanged, firstCommand, serverName, className, newScheduleName, node,
											scheduleEditor, activeView);
        
            if (noError) {
            	if (addSchedule.equals(firstCommand)) {
			        node.setScheduleName(newScheduleName);
				    scheduleNameChanged = true;
			    }
            	success =  true;
            } else {
                // A failed window write after an add removes the half-created schedule from the
                // cache. parametersChanged is then cleared so the node is not refreshed with
                // values that were not kept.
                if (addSchedule.equals(firstCommand)){
                    // roll back added schedule
                    try {
                        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);

                        portalFriend.removeScheduleFromCache(
                                firstCommand.policyInfo,
                            new ScheduleInfo[] {new ScheduleInfo(newScheduleName)});
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        logThrowable(activeView, ex);
                    }

                    changeScheduleError((Dialog)scheduleEditor,
                                        CHANGE_SCHEDULE_FAILED_MSG,
                                        changeScheduleWindow);
				    parametersChanged = false;
			    } else {
			        // The parameters were already stored under the existing name, so only the
			        // windows are reported as failed.
			        changeScheduleError((Dialog)scheduleEditor,
                                        CHANGE_SCHEDULE_PARTIAL_FAILED_MSG,
                                        changeScheduleWindow);
			    }
            }

            if (parametersChanged) {
                // refresh the node from the dialog values
				PolicyScheduleHelper.INSTANCE.initScheduleNode(scheduleEditor, node);
            }

            // A renamed schedule may change its sort position, so the policy's schedules are
            // re-sorted.
            if (scheduleNameChanged) {
				PolicyInfo policy =
					((ClassNodeInfoModel)node.getClassNode().
					 getModel()).getInfo();
                PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
                portalFriend.resortSchedules(policy);
            }
            // The model is told of the node change on every path that stored something, including
            // partial failures.
            policyResources.getPolicyModel().changeNode(node);
            // Cleanup is skipped when the chosen command field is null.
            if(firstCommand != null){
                firstCommand.doCleanup();
            }
        }
        return success;
    }

    private void changeScheduleError(Dialog parentDialog,
                                     String message,
                                     Command command) {

        // The command's return code and error message become the first and second format
        // arguments.
        String[] args = { String.valueOf(command.returnCode),
                          command.commandErrorMessage };
        changeScheduleError(parentDialog, message, args);
    }

    private void changeScheduleError(Dialog parentDialog,
                                 String message,
                                 Object args[]) {

        ErrorDisplayUtil.showErrorMessage (parentDialog, format (message, args));
    }

    @Override
    public void fetchClientResiliency(ClientNode[] clients) {
    	// The first client's server, subject and class type are used for all clients, so the array
    	// must be non-empty. All entries are taken to share that server and policy type.
    	DefaultPolicyResources globalPolicyResources = (DefaultPolicyResources)clients[0].getPolicyResources();
        IPolicyPortal delegate = getPolicyDelegate(globalPolicyResources.getSubject(),
                globalPolicyResources.getServerName());
        // Filled in the same order as clients, one ClientInfo per node.
        ClientInfo []clinfoArray = new ClientInfo[clients.length];
        for (int index = 0;index < clients.length; index++) {            
            ClientNodeInfoModel model = (ClientNodeInfoModel) clients[index].getModel();
            clinfoArray[index] = model.getInfo();
        }
        int policyType = clients[0].getClassType() ;
        
        delegate.populateResiliencyStatus(policyType, clinfoArray);
    }

    private EditClientDialog changeClientDialog = null;
	
	@Override
    public void changeNode(ClientNode[] clientNodes, BackupPoliciesView activeView) {
        ClientNode[] newClientNodes = clientNodes;
        if (Debug.doDebug(16)) {
            debugPrintln(16,
                         "changeNode(ClientNode)");
        }
        ArrayList<String> validationMessages = null;
        if( clientNodes == null || clientNodes.length == 0){
            return;
        }
        
        // A single client is validated directly. Several clients are grouped by policy, and
        // clients that fail validation leave messages. Those messages are shown after the dialog
        // is handled rather than stopping it.
        if (clientNodes.length == 1) {
            if(!BackupPolicyManagerHelper.INSTANCE.validateChangeNode(clientNodes[0] ,activeView)){
                return;
            }
        } else {
            HashMap<String,ArrayList<ClientNode>> clientsMap = PolicyClientHelper.INSTANCE.getPolicyClientsMap(clientNodes);
            validationMessages = PolicyClientHelper.INSTANCE.getValidNodesAndErrorMessages(clientsMap, activeView);

            newClientNodes = PolicyClientHelper.INSTANCE.getAllClientsFromChangePolicyClientMap(clientsMap);
        }

        if (newClientNodes != null) {
        	final ClientNode[] copyNodes = newClientNodes;
            final ArrayList<String> validationMessagesCopy = validationMessages;
            // Only one change-client dialog is built at a time. A call made while the field is set
            // opens nothing.
            if (changeClientDialog == null) {
                DefaultPolicyResources policyResources =
                    (DefaultPolicyResources)newClientNodes[0].getPolicyResources();

                String clientName = newClientNodes[0].getClassName();
				String[] args = { clientName }; 
            	String dialogTitlePrefix = CHANGE_CLIENT_TITLE;
                dialogTitlePrefix = format(dialogTitlePrefix, args);
                // Several nodes get a title built from their count and the clients label in place
                // of the first node's name.
                if(newClientNodes.length > 1){
               	 	String[] args2 = { String.valueOf(newClientNodes.length),TB_Clients};
               	 	dialogTitlePrefix = CHANGE_MULTIPLE_TITLE;
               	 	dialogTitlePrefix = format(dialogTitlePrefix, args2);
                }
                Window parentWindow = activeView.getParentWindow();
             	PolicyInfo policyInfo = ((ClassNodeInfoModel)newClientNodes[0].getClassNode().
                    getModel()).getInfo();
               // The parent window must be a Frame or a Dialog. Any other Window type fails the
               // cast.
               if (parentWindow instanceof Frame) {
                   changeClientDialog = new EditClientDialog((Frame)parentWindow,
                                                             dialogTitlePrefix,PolicyClientHelper.INSTANCE.getPolicyClientsMap(newClientNodes),
                                                             1,
                                                            activeView.getUIArgumentSupplier(),policyInfo.getAttributes().getPolicyType());
               } else {
                   changeClientDialog = new EditClientDialog(
                            (Dialog)parentWindow,
                            dialogTitlePrefix,
                            PolicyClientHelper.INSTANCE.getPolicyClientsMap(newClientNodes),
                            1, 
                            activeView.getUIArgumentSupplier(),
                            policyInfo.getAttributes().getPolicyType());
               }
                changeClientDialog.setServerName(policyResources.getServerName());
                boolean allAreSame = true;
                if (newClientNodes.length > 1) {
                    String checkStr = null;
                    checkStr = newClientNodes[0].getNodeString();
                    for (int i = 1; i < newClientNodes.length; i ++) {
                        String newStr = newClientNodes[i].getNodeString();
                        if (!checkStr.equalsIgnoreCase(newStr)) {
                            allAreSame = false;
                            break;
                        }
                    }
                }
                // The name field can be edited only when every selected node shows the same text,
                // compared ignoring case.
                changeClientDialog.setEnabledClientNameField(allAreSame);
                changeClientDialog.addActionListener(new ButtonAdapter() {
                	@Override
                    public void buttonClicked(ActionEvent event) {
                    	final ActionEvent eventInner = event;
                    	vrts.common.utilities.SwingWorker worker = new vrts.common.utilities.SwingWorker() {
                        	String[] exceptionMsg = null;
                        	String[] validationMsg = null;
                        	int result;
                			// Runs the store work with the busy animation showing, and keeps any
                			// PortalException messages for finished() to report.
                			public Object construct() {
                				
                				try {
                					PolicyClientHelper.INSTANCE.showBusyAnimation(changeClientDialog, true);
                					result = processChangeClientNodeResults(changeClientDialog, copyNodes, eventInner, activeView);
                					if(result == 0){
                						
                						if(validationMessagesCopy != null && validationMessagesCopy.size() > 0){
                							PolicyClientHelper.INSTANCE.displayChangeClientErrorMessages(
                    								validationMessagesCopy.toArray(new String[validationMessagesCopy.size()]), null, activeView);
                						}
                						
                					}
                				} catch (PortalException e) {
				    				exceptionMsg = e.getMessages();
				    				if(validationMessagesCopy != null && validationMessagesCopy.size() > 0)
				    					validationMsg = validationMessagesCopy.toArray(new String[validationMessagesCopy.size()]);
				    				e.printStackTrace();				    				
								}                				
                				return null;
                			}
                			public void finished() {
                				PolicyClientHelper.INSTANCE.showBusyAnimation(changeClientDialog, false);
                				// Result 2 is the help button. The dialog stays open and no errors
                				// are reported.
                				if(result != 2){
                					boolean displayError = PolicyClientHelper.INSTANCE.displayChangeClientErrorMessages(
                							validationMsg, exceptionMsg, activeView);
        							if(displayError){
        								if(null != changeClientDialog)
        									changeClientDialog.setVisible(false);
        							}
                				}
    						}
                		};
                	    worker.start();
                    }
				});

                    changeClientDialog.setVisible(true);
                // A modal dialog blocks in setVisible until it is closed, so it can be disposed
                // here. Clearing the field lets the next call build a fresh dialog. A non-modal
                // dialog stays in the field, and later calls skip building another while it is
                // set.
                if(changeClientDialog.isModal()){
                    changeClientDialog.dispose();
                    changeClientDialog = null;
                }
            }
        }
    }
    
    private int processChangeClientNodeResults(EditClientDialog editClientDialog,
                                          ClientNode[] clientNodes,
                                          ActionEvent event,
                                          BackupPoliciesView activeView) throws PortalException {

        boolean dismiss = true;
        int result = editClientDialog.getResult();
        ClientCollection parentNode = ((ClientCollection)clientNodes[0].getParent());
               
        if (result == 0) {
            if (!isPolicyConsistent(editClientDialog, clientNodes[0])) {
                // Returning 0 before the dismiss step keeps the dialog open so the user can
                // correct the input.
                return 0;
            }
            boolean bvalidClientName = false;
            String clientName = editClientDialog.getClientName();
            if (Debug.doDebug(8)) {
            	debugPrintln(8,
                "processChangeClientNodeResults(): client name "
                + clientName);
            }

            if (clientNodes.length == 1) {
                // An unchanged name needs no validation, so a client can keep its current name.
                if (clientNodes[0].nameEquals(editClientDialog.getClientName())) {
                    bvalidClientName = true;
                } else {
                    // do valid name checking only if name changed
                    bvalidClientName = PolicyClientHelper.INSTANCE.isClientNameValid(editClientDialog, clientName, parentNode, true);
                    if( !bvalidClientName)
                       return 0;
                }
            } else if (clientNodes.length > 1) {
                bvalidClientName=true;
                // With several clients, an empty name keeps each client's own name. A name that
                // was typed is validated with the final flag false, where a single rename passes
                // true.
                if (!clientName.isEmpty()) {
                    bvalidClientName = PolicyClientHelper.INSTANCE.isClientNameValid(editClientDialog, clientName, parentNode, false);
                    if( !bvalidClientName)
                        return 0;
                }
            }

            if(bvalidClientName) {
                    if(editClientDialog.isDetectOSChecked()) {
                        DefaultPolicyResources policyResources = (DefaultPolicyResources)parentNode.getPolicyResources();
                        // A failed OS detection shows the dialog again and stores nothing.
                        if(!PolicyClientHelper.INSTANCE.detectClientOS(editClientDialog, clientName, policyResources)) {
                            editClientDialog.setVisible(true);
                            return 0;
                        }
                    }

                    // Nodes are written only when a parameter differs from the dialog values.
                    if(PolicyClientHelper.INSTANCE.getClientsWithParameterChanged(clientNodes, editClientDialog)){
                        if (Debug.doDebug(16)) {
                            debugPrintln(16,
                                        "processChangeClientNodeResults(): node value(s) changed: "
                                                            + clientName
                                                            + ", " + editClientDialog.getHardware()
                                                            + ", " + editClientDialog.getOS());
                        }
                        changeClients(clientNodes, clientName, editClientDialog, activeView);
                    }
            }

            dismiss = true;
            } else if (result == 2) {
            dismiss = false;
            showHelp("BPMClientsChangeHelp", editClientDialog);
        }
        // OK and cancel hide the dialog. Only help leaves it showing.
        if (dismiss) {
            editClientDialog.setVisible(false);
        }
        return result;
    }

   
    private void setNodeInfoProperties(ClientNode clientNode, String hdStr, String osType) {
        clientNode.setHardware(hdStr);
        clientNode.setOS(osType);
    }
    /**
     * The name is set before hardware and OS.
     */
    private void setNodeInfoProperties(ClientNode clientNode, String hdStr, String osType, String clientNameStr) {
        clientNode.setClientName(clientNameStr);
        setNodeInfoProperties(clientNode, hdStr, osType);
    }
    
    /**
     * Applies the edited client values to the given client nodes,
     * across the policies they belong to.
     */

    private void changeClients(ClientNode[] clientNodes, String clientName , EditClientDialog editClientDialog,
											BackupPoliciesView activeView) throws PortalException {
    	changeClientsMultiplePolicies(clientNodes,clientName ,editClientDialog,activeView);
    }

    /**
     * The policy name must exist in the model's root node, or the lookup fails.
     */
    private PolicyInfo getPolicy(DefaultPolicyResources policyResources, String policyName) {
        PolicyInfo policy =
             ((ClassNodeInfoModel)policyResources.getPolicyModel().getRootNode().findClass(policyName).
					   getModel()).getInfo();
        return policy;
    }
    /**
     * Takes the first server composite under the class collection, then the first server client
     * collection under that. Both must exist.
     */
    private ServerClientCollection getCompositeClientNode(ClientCollection clientCollectionNode) {
    	ClassCollection classCollection = clientCollectionNode.getClassCollection();
    	ServerCompositeCollection composite = (ServerCompositeCollection)classCollection.getFirstChildOfType(ServerCompositeCollection.class);
		ServerClientCollection clientComposite = (ServerClientCollection)composite.getFirstChildOfType(ServerClientCollection.class);
		return clientComposite;    	
    }
}
