package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.EventListener;

import javax.security.auth.Subject;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.command.AddClientCommand;
import vrts.nbu.admin.policymgmt.command.AddDSSUScheduleCommand;
import vrts.nbu.admin.policymgmt.command.ChangeDSSUScheduleCommand;
import vrts.nbu.admin.policymgmt.command.DeleteScheduleCommand;
import vrts.nbu.admin.policymgmt.command.EditDSSUScheduleCommandI;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.ScheduleEditor;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyParentNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditDSSUScheduleDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditFileDialog;
import vrts.nbu.admin.policymgmt.dialogs.PolicyDialogManager;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleCommitCallback;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditSession;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditorCallback;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.Debug;

public class BackupPoliciesManager
       extends BackupPolicyObject
       implements   BackupPolicyDialogConstants,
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
    private AddClientCommand addClient = null;
    
    /**
     * Shared by every manager instance.
     */
    static IStorageServiceListProvider ssListProvider =
                                   new StorageServiceListProvider();
    
    static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(
        Cursor.WAIT_CURSOR);

    private Object deleteThreadLock = new Object();

/**
 * Adds each node as a client of the policy, reusing the single addClient command by overwriting
 * its fields on every pass. The result has one entry per node, in node order. An empty array gives
 * an empty result.
 */
private boolean[] execAddClients(String serverName, String className, 
								ClientNode[] nodes, BackupPoliciesView activeView,
								BackupPoliciesMessageLogger messageLogger,
                                AttributesNode attributesNode) {

	boolean[] success = new boolean[nodes.length];
	ClientInfo[] clientInfos = new ClientInfo[nodes.length];

	for(int i=0; i< nodes.length;i++) {
		
		addClient.serverName = serverName;
		addClient.className = className;
		clientInfos[i] = new ClientInfo();
		clientInfos[i].setClientName(nodes[i].toString());
		clientInfos[i].setHardware(nodes[i].getHardware());
		clientInfos[i].setOS(nodes[i].getOS());

		// generation
		addClient.setGeneration(attributesNode.getGeneration());

		addClient.clientInfo = clientInfos[i];

		Enumeration clientL
			= attributesNode.getClassNode().getClients().findChildrenWithName(
				nodes[i].toString());

		// A client that is already in the policy is not added again. It is queued for update and
		// written with updateClientToDB instead, and that path does not change the generation.
		if(!clientL.hasMoreElements()) {
			execCommand(addClient, activeView);

			// A non-zero return code marks the client failed and is logged together with the
			// command's error text.
			if ( addClient.returnCode != 0 ) {
				success[i] = false;
				messageLogger.logMessage(0,
					format(PASTE_ERROR, new String[] {
						CLIENT_LOWERCASE_STRING,
						nodes[i].toString(),
						String.valueOf(addClient.returnCode),
						addClient.commandErrorMessage
					}));
			} else {
				success[i] = true;
			}

			// bump up the generation
			attributesNode.setGeneration(attributesNode.getGeneration() + 1);
		} else {
			BackupPolicyManagerHelper.INSTANCE.addClientToUpdateList(
				addClient.className, addClient.clientInfo);

			// A PortalException from the update marks only this client as failed. The loop goes on
			// with the next node.
			try {
				BackupPolicyManagerHelper.INSTANCE.updateClientToDB(attributesNode);
				success[i] = true;
			} catch (PortalException pe) {
				success[i] = false;
				messageLogger.logMessage(0,
					format(PASTE_ERROR, new String[] {
						CLIENT_LOWERCASE_STRING,
						nodes[i].toString(),
						String.valueOf(pe.getStatusCode()),
						pe.getLocalizedMessage()
					}));
			}
		}
	}
    
    return success;
}

	public void insertNode(BackupPolicyParentNode parentNode, 
	                       BackupPolicyNode sibling, 
	                       BackupPoliciesView activeView) {
	    
	   debugPrintln(16, 
	                "insertNode() called. Node insertion " + 
	                "not supported: parent = " +
	                (parentNode == null ? "null" : 
	                    parentNode.getClass().getName()) +
	                ", sibling = " +
	                (sibling == null ? "null" : 
	                sibling.getClass().getName()));
    }

    /**
     * Shows the insert file dialog for the given file collection, or the
     * Exchange file dialog when the collection uses it.
     */
    public void insertNode(FileCollection parentNode, FileNode[] siblings,
                    BackupPoliciesView activeView) {

        if (Debug.doDebug(16))
            debugPrintln(16, "insertNode(FileCollection, FileNode[])");

        // Collections that use the Exchange dialog go through the generic add path instead of the
        // insert dialog.
        if(parentNode.useExchangeFileDialog()) {
            addNewChildNode( parentNode, activeView );
        } else {

            String[] args = { parentNode.getClassName() };

            Window parentWindow =
                activeView.getParentWindow();

            ClassNode classNode = parentNode.getClassNode();

            AttributesNode attributes
                    = classNode.getAttributes();

            int selListType
                    = attributes.getBackupSelectionListType();

            int classType = attributes.getClassType();

            // The parent must be a Frame or a Dialog. Any other Window fails the cast.
            final EditFileDialog insertFileDialog
                = parentWindow instanceof Frame ?
                new EditFileDialog((Frame)parentWindow,
                    format(INSERT_BACKUP_SELECTION_TITLE, args),
                    classType, attributes.isGranularRestore(),
                    2, "", selListType,
                    activeView.getUIArgumentSupplier(),
                    classNode.getClients()) :
                new EditFileDialog((Dialog)parentWindow,
                    format(INSERT_BACKUP_SELECTION_TITLE, args),
                    classType, attributes.isGranularRestore(),
                    2, "", selListType,
                    activeView.getUIArgumentSupplier(),
                    classNode.getClients());

            insertFileDialog.initialize(parentNode);

            insertFileDialog.addActionListener(new ButtonAdapter() {
                public void buttonClicked(ActionEvent event) {
                    // Only the first sibling is used, and it is read when the button is clicked,
                    // so siblings must not be empty by then.
                    processAddInsertFileNodeResults(
                        insertFileDialog, parentNode, siblings[0],
                        event, activeView);
                }
            });

            // For a modal dialog, setVisible blocks until the dialog is hidden, so it is disposed
            // here. A modeless one stays alive for its listener.
            insertFileDialog.setVisible(true);

            if ( insertFileDialog.isModal() )
                insertFileDialog.dispose();
        }
    }

    public void deleteNode(BackupPolicyNode node,
                           BackupPoliciesView activeView) {

        debugPrintln(16, "deleteNode() called. Node " +
                                     "delete not supported: " +
                                     node.getClass().getName());
    }

    public void deleteNode(ClassNode nodes[],
                           BackupPoliciesView activeView) {

	// Confirmation is asked before taking the lock or changing the cursor. A refusal leaves
	// everything untouched.
	if (!deleteConfirmed(nodes, activeView))
	    return;

	// The lock is per manager, so two delete requests on it cannot start their background
	// deletions interleaved. It covers only launching the work.
	synchronized (deleteThreadLock) {
	    Window parentWindow =
		activeView.getParentWindow();

	    parentWindow.setCursor(WAIT_CURSOR);
	    
	    String serverName = null;
	    String title = null;
        DefaultPolicyResources policyResources = null;
	    EditClassDialog changeClassDialog = null;
	    
	    for(int i=0; i< nodes.length; i++) {
		//Check for Existing Dialog and if so, dispose it before deleting the node
		title = format(
		    CHANGE_CLASS_TITLE,
		    new String[] {
			nodes[i].getClassName(),
		    });

            policyResources =
		(DefaultPolicyResources)nodes[i].getPolicyResources();

        serverName = policyResources.getServerName();

	  	// Edit dialogs are registered under the change title plus the server name. Any open one
	  	// for this policy is hidden and disposed before its deletion starts.
	  	changeClassDialog = PolicyDialogManager.getEditClassDialog(title +
							    serverName);
		if (changeClassDialog != null) {
			changeClassDialog.setVisible(false);
			changeClassDialog.dispose();
		}

		// Each background delete is told the total number of policies in this request.
		DeleteNodeInBackground deleteThread = new DeleteNodeInBackground(this,nodes[i],activeView,nodes.length);
		deleteThread.execute(); 

	    }
	}
    }

    public void deleteNode(ScheduleNode nodes[], BackupPoliciesView activeView) {

	// Null or empty input returns before any confirmation prompt.
	if (nodes == null || nodes.length <= 0) {
	    return;
	}

	if (!deleteConfirmed(nodes, activeView))
	    return;

        deleteSchedules(nodes, activeView);
    }
    
    private void deleteSchedules(ScheduleNode nodes[],
                                 BackupPoliciesView activeView) {
	        
	if (Debug.doDebug(16))
	    debugPrintln(16, "deleteSchedule(ScheduleNode)");

	if (nodes == null || nodes.length == 0) {
	    return;
	}
	
	// Inside the policy edit dialog, deletes are deferred. Each schedule is queued on the helper's
	// delete list and dropped from the cache, with no server call until the dialog commits.
	if ( activeView instanceof EditClassDialog) {
	     for(ScheduleNode node : nodes) {
		    PolicyInfo policy = ((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo();
			DefaultPolicyResources policyResources =
				(DefaultPolicyResources)node.getPolicyResources();
		    PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
	        ScheduleInfo schedls = ((ScheduleNodeInfoModel)node.getModel()).getInfo();
		    BackupPolicyManagerHelper.INSTANCE.addScheduleToDeleteList(
				    policyResources, 
					policy, schedls);
			portalFriend.removeScheduleFromCache(policy, new ScheduleInfo[] { schedls });
	    }
	} else {
	   
        // Outside the edit dialog, each schedule is deleted on the server at once. One command
        // object serves the whole loop and is cleaned up after each schedule.
        DeleteScheduleCommand deleteScheduleCommand =
            new DeleteScheduleCommand();

        for( int i = 0; i < nodes.length; i++ ) {
        
            Window parentWindow =
            activeView.getParentWindow();

            // The cursor is saved and restored around each schedule so that a failure still
            // returns it to normal.
            Cursor saveCursor =
            parentWindow.getCursor();

            parentWindow.setCursor(WAIT_CURSOR);

            ScheduleNode node = nodes[i];
            DefaultPolicyResources policyResources =
            (DefaultPolicyResources) node.getPolicyResources();
            AttributesNode attributesNode = node.getClassNode().getAttributes();
            PortalException serverException = null;
            boolean success = false;
            
            try {
                success = execDeleteSchedule(deleteScheduleCommand,
                                             policyResources.getServerName(),
                                             node.getClassName(),
                                             node.getNodeString(),
                                             activeView,
                                             attributesNode);
            } catch ( PortalException ex ) {
                serverException = ex;
            }
      
            parentWindow.setCursor(saveCursor);
            
            Object[] args;
            String format;
            // The schedule leaves the policy cache only when the portal reported success and threw
            // nothing. On any failure the cache keeps it and an error is shown.
            if (serverException == null && success ) {
                // remove schedule from the cache of the policy.
                PolicyInfo policy =
                ((ClassNodeInfoModel) node.getClassNode().getModel()).
                getInfo();
                ScheduleInfo schedule = 
                    ((ScheduleNodeInfoModel) node.getModel()).getInfo();
                PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
                portalFriend.removeScheduleFromCache(policy, 
                    new ScheduleInfo[] { schedule });
            } else {
                // A thrown PortalException is reported with its message. A plain false result is
                // reported with the command's return code and error text.
                if (serverException != null) {
                    args = new String[] {
                        node.getNodeString(),
                        serverException.getLocalizedMessage()
                    };
                    format =  DELETE_NAMED_SCHEDULE_SERVER_EXCEPTION_MSG;
                } else {
                    args = new String[] {
                        node.getNodeString(),
                        String.valueOf(deleteScheduleCommand.returnCode),
                        deleteScheduleCommand.commandErrorMessage
                    };
                    format =  DELETE_NAMED_SCHEDULE_FAILED_MSG;
                }
                ErrorDisplayUtil.showErrorMessage(activeView, format(format, args));
            }
            deleteScheduleCommand.doCleanup();
        }
	}
    }
    
    /**
     * Convenience overload that runs the delete with a fresh command object.
     */
    private boolean execDeleteSchedule(String serverName,
	                                   String className,
	                                   String scheduleName,
	                                   BackupPoliciesView activeView,
	                                   AttributesNode attributesNode)
	                                                  throws PortalException {

        return execDeleteSchedule(
            new DeleteScheduleCommand(),
            serverName,
            className,
            scheduleName,
            activeView,
            attributesNode);
    }

    private boolean execDeleteSchedule(DeleteScheduleCommand command,
			String serverName,
			String className,
			String scheduleName,
			BackupPoliciesView activeView,
			AttributesNode attributesNode)
                                          throws PortalException {

        boolean success = false;

        DefaultPolicyResources policyResources =
            (DefaultPolicyResources)attributesNode.getPolicyResources();

        PolicyInfo policy =
            ((ClassNodeInfoModel)(attributesNode.getClassNode().getModel())).getInfo();

        // No model info means nothing is deleted: the result is false and no exception is thrown.
        if (policy == null)
            return success;

        ScheduleInfo scheduleInfo = new ScheduleInfo(scheduleName);

        // The delete carries the generation the UI last saw for this policy.
        policy.getAttributes().setGeneration(
                                attributesNode.getAttributes().getGeneration());

        try {
            success = getPolicyPortal(policyResources).deleteSchedule(policy, new ScheduleInfo[] { scheduleInfo });
        } catch (PortalException pe) {
            success = false;
	    throw pe;
        }

        // The node takes back whatever generation the policy holds after a successful delete.
        if(success) {
            // Bump the generation
            attributesNode.setGeneration(
                            policy.getAttributes().getGeneration());
        }

        return success;
    }

    void addNewDSSUSchedule( final String scheduleName,
                               Window parentWindow,
                               final DSSUScheduleModel model,
                               Subject subject,
                               UIArgumentSupplier argumentSupplier,
                               final DSSUScheduleEditorCallback callback,
                               final DSSUScheduleEditorImpl dssuScheduleEditor,
                               ScheduleNode modifiedSchedule ) {

        if (Debug.doDebug(16)) {
            debugPrintln(16, "addNewDSSUSchedule()");
        }

        // Only a Dialog can own the DSSU schedule dialog. Any other window type is rejected before
        // anything is built.
        if (!(parentWindow instanceof Dialog)) {

            throw (new IllegalArgumentException(
                "The parentWindow parameter to addSchedule() must be a Dialog"));
        }

        // An existing schedule with this name is reused, so the commit later changes it rather
        // than adding a duplicate.
        final ScheduleNode temp = model.findDSSUSchedule(scheduleName );
        final ScheduleNode scheduleNode;
        if ( temp != null ) {

            if (Debug.doDebug(16)) {
                debugPrintln(16, "addNewDSSUSchedule(): schedule already exists");
            }

            scheduleNode = temp;

        } else {

            scheduleNode = new ScheduleNode( scheduleName );
        }

        final EditDSSUScheduleDialog editDSSUScheduleDialog
                = new EditDSSUScheduleDialog((Dialog) parentWindow, argumentSupplier,
                                          this, ssListProvider);

        DefaultPolicyResources policyResources
            = (DefaultPolicyResources)model.getPolicyResources();
        final String serverName = policyResources.getServerName();
        StorageUnitDataProvider listStorageUnits = refreshStorageUnitList(
            serverName, editDSSUScheduleDialog);
        // When a previously edited schedule is supplied, the editor is filled from it instead of
        // from the model.
        if (modifiedSchedule != null) {
            DSSUHelper.INSTANCE.initializeDSSUScheduleEditor(
                editDSSUScheduleDialog, scheduleName, modifiedSchedule, model, listStorageUnits);
        } else {
            DSSUHelper.INSTANCE.initializeDSSUScheduleEditor(
                editDSSUScheduleDialog, scheduleName, model, listStorageUnits);
        }
        editDSSUScheduleDialog.setTitle(ADD_DSSU_SCHEDULE_TITLE);
        editDSSUScheduleDialog.setServerName(serverName);

        editDSSUScheduleDialog.addActionListener(new ButtonAdapter() {

            public void buttonClicked(ActionEvent event) {

                // Inside this anonymous class "this" is the ButtonAdapter, not the manager. That
                // lets the handler remove this exact listener when the dialog is dismissed.
                processAddOrChangeDSSUScheduleNodeResults(OperationKey.NEW, 
                    scheduleName, 
                    scheduleNode, 
                    model, 
                    subject, 
                    editDSSUScheduleDialog, 
                    callback, 
                    dssuScheduleEditor, this);
            }
        });

        editDSSUScheduleDialog.setVisible(true);

    }

    void processAddOrChangeDSSUScheduleNodeResults(final OperationKey operation, 
                                          final String scheduleName,
                                          final ScheduleNode scheduleNode,
                                          final DSSUScheduleModel model,
                                          final Subject subject,
                                          final EditDSSUScheduleDialog editDSSUScheduleDialog,
                                          final DSSUScheduleEditorCallback editorCallback,
                                          final DSSUScheduleEditorImpl dssuScheduleEditor,
                                          final ActionListener listener) {

        // Result 0 is OK, 2 is Help, and any other value is treated as Cancel.
        int result = editDSSUScheduleDialog.getResult();

        if (Debug.doDebug(16))
            debugPrintln(16,
                         "processAddScheduleNodeResults(): result = " + result);

        if (result == 0) {
            // Input that fails validation leaves the dialog open and notifies no one.
            if (editDSSUScheduleDialog.validateInput()) {
                if (Debug.doDebug(16)) {
                    debugPrintln(16, "processAddOrChangeDSSUScheduleNodeResults(): new schedule value: "
                            + scheduleName);
                }
                // The edited values go into a fresh node. scheduleNode itself stays the one
                // captured at open time, so the identity check at commit still works.
                ScheduleNode modifiedSchedule = new
                        ScheduleNode( scheduleName);

                DSSUHelper.INSTANCE.applyDSSUScheduleChanges(modifiedSchedule, editDSSUScheduleDialog);

                dssuScheduleEditor.setModifiedSchedule(modifiedSchedule);

                // Remove our action listener and hide the parent dialog.
                //
                dismissDialog(editDSSUScheduleDialog, listener);
                editDSSUScheduleDialog.dispose();

                // Notify the callback that the edit is finished, hiding the
                // super dialog.
                editorCallback.editSelected( new DSSUScheduleEditSession() {
                    public void commitEdit( final DSSUScheduleCommitCallback commitCallback) {

                        try {

                            EditDSSUScheduleCommandI command;
                            // Identity check made at commit time. The schedule is changed only if
                            // the model still holds the very node found or created when the dialog
                            // opened. Otherwise it is added.
                            if ( model.findDSSUSchedule( scheduleName ) == scheduleNode ) {
                                command = new ChangeDSSUScheduleCommand();
                            } else {
                                command = new AddDSSUScheduleCommand();
                            }

                            addOrChangeDSSUSchedule(operation, command, scheduleName,
                                    scheduleNode, model, subject,
                                    editDSSUScheduleDialog, commitCallback);

                        } catch( final ServerException sx ) {
                             // Failure is reported later on the event dispatch thread, whatever
                             // thread commitEdit runs on.
                             EventQueue.invokeLater( new Runnable() {
                                 public void run() {
                                     commitCallback.failure( sx );
                                 }
                             });
                        }
                    }


                    // Cancelling after the dialog has closed needs no work.
                    public void cancelEdit() {
                    }
                });
            }
        } else if ( result == 2 ) {
            // Help leaves the dialog open and the listener attached.
            showHelp( editDSSUScheduleDialog.getHelpID(), editDSSUScheduleDialog );
        } else {

            // Cancel pressed. Remove our action listener and hide the parent.
            // dialog.
            //
            dismissDialog(editDSSUScheduleDialog, listener);
            editDSSUScheduleDialog.dispose();

            // Notify the callback that the edit has been canceled, hiding the
            //  super dialog.
            //
            editorCallback.editCanceled();
        }
    }

    private void addOrChangeDSSUSchedule(
            OperationKey operation, 
            EditDSSUScheduleCommandI addOrChangeCommand,
            final String scheduleName,
            ScheduleNode node,
            DSSUScheduleModel model,
            Subject subject,
            ScheduleEditor editor,
            DSSUScheduleCommitCallback commitCallback) throws ServerException {

        // The editor's values are flattened into the full argument list. The alternate read server
        // is passed only when its use is selected, and null otherwise.
        addOrChangeDSSUSchedule(operation, addOrChangeCommand,
                scheduleName,
                node,
                model,
                subject,
                editor.getFrequency(),
                editor.getStorageUnits(),
                editor.getVolumePools(),
                editor.getCopyCount(),
                editor.getFailOnError(),
                editor.getDuplicationPriority(),
                editor.getUseAlternateReadServer() ?
                        editor.getSelectedAlternateReadServer() : null,
                editor.isCalendarSelected(),
                editor.getExcludeDates(),
                editor.getIncludeDates(),
                editor.getDaysOfMonth( (short) 1 ),
                editor.getDaysOfMonth( (short) 2 ),
                editor.getDaysOfWeek( (short) 1 ),
                editor.getDaysOfWeek( (short) 2 ),
                editor.isRetryAfterRundayAllowed(),
                editor.getScheduleStartTimes(),
                editor.getScheduleDurations(),
                commitCallback,
                editor.getShareGroups());
    }
}
