package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Collections;
import java.util.EventListener;
import java.util.List;
import vrts.common.utilities.AttentionDialog;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelScheduleEvent;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.nbu.admin.policymgmt.command.ChangeScheduleWindowCommand;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.OracleBackupFilesSelectionDialog;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.ScheduleEditor;
import vrts.nbu.admin.policymgmt.common.SqlAvailabilityGrpBackupSelectionDialog;
import vrts.nbu.admin.policymgmt.common.SqlBackupFilesSelectionDialog;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditExchangeFileDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditFileDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.Command;
import vrts.shared.utilities.Debug;

/**
 * Coordinates edits to backup policies from the admin views. It applies schedule window changes,
 * and it opens and processes the dialogs that add backup selections to a policy's file collection.
 */
public class BackupPoliciesManager
  extends BackupPolicyObject
  implements BackupPolicyDialogConstants, NBUConstants, LocalizedString, 
             VolumePoolListProvider, AttributesEditorAgent, 
		     UniqueClientListProvider, EventListener, NBUHelpConstants, 
             PolicySnapshotMethodProvider, OperationDelegate, WizardCommandProxy 
{
     /**
      * Both execChangeScheduleWindow overloads write into this field without a null check, so it
      * has to be non-null before either of them runs.
      */
     private ChangeScheduleWindowCommand 
            changeScheduleWindow = null;
     
     public static final Cursor WAIT_CURSOR = 
      Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
     
    /**
     * Holds the single pending selection dialog. addNewChildNode does nothing while this is
     * non-null. The create methods reset it only when the dialog is modal.
     */
    private BackupPolicyEditDialog      newFileDialog = null;

    /**
     * Applies a window change to the locally held schedule window list. It writes to the server
     * only when the policy's OK has been pressed or the change comes from outside an
     * EditClassDialog. Failures surface as PortalException, not as a false return.
     */
    private boolean execChangeScheduleWindow(ScheduleWindowInfo scheduleWindowInfo,
    		AttributesNode						attributesNode,
    		 BackupPoliciesView activeView)throws PortalException {
    	changeScheduleWindow.serverName = scheduleWindowInfo.getServerName();
		changeScheduleWindow.className = scheduleWindowInfo.getClassName();
		changeScheduleWindow.scheduleName = scheduleWindowInfo.getScheduleName();
		changeScheduleWindow.startTimes = scheduleWindowInfo.getStartTimes();
		changeScheduleWindow.durations = scheduleWindowInfo.getDurations();
		PolicyInfo policy = ((ClassNodeInfoModel)attributesNode.getClassNode().getModel()).getInfo();
		DefaultPolicyResources policyResources =  (DefaultPolicyResources)attributesNode.getPolicyResources();
		
		// The old entry is removed before the new window is added. The removal only gets the
		// schedule name, so swapping the two calls could drop the window just added.
		BackupPolicyManagerHelper.
		INSTANCE.removeScheduleWindowFromList(policyResources, policy, scheduleWindowInfo.getScheduleName());
		
		BackupPolicyManagerHelper.
		INSTANCE.addScheduleWindowToList(policyResources, policy, scheduleWindowInfo);
		
		// Inside an EditClassDialog, changes stay in the list until OK is pressed for this policy.
		// Any other view writes them through at once.
		if( BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName()) || !(activeView instanceof EditClassDialog)) {
    	 BackupPolicyManagerHelper.
		INSTANCE.updateScheduleWindowToDB(policyResources, attributesNode);
		}
		
		
		// Always true. Errors leave this method as exceptions.
		return true;
    }
    
    /**
     * Sends the window change to the server first. On PortalException it returns false and leaves
     * the local schedules untouched. On success it rewrites the matching local schedule and fires
     * a schedule event. If no schedule name matches, it still returns true without firing.
     */
    public boolean execChangeScheduleWindow(ScheduleWindowInfo scheduleWindowInfo,
                                            AttributesNode nodeInfo,
                                            PolicyInfo policy,
                                            DefaultPolicyResources policyResources)
    {
    	boolean success = true;
    	changeScheduleWindow.serverName = scheduleWindowInfo.getServerName();
		changeScheduleWindow.className = scheduleWindowInfo.getClassName();
		changeScheduleWindow.scheduleName = scheduleWindowInfo.getScheduleName();
		changeScheduleWindow.startTimes = scheduleWindowInfo.getStartTimes();
		changeScheduleWindow.durations = scheduleWindowInfo.getDurations();
		
		try {
			IPolicyPortal policyDelegate =
				    getPolicyPortal(policyResources);

			// The exception is swallowed here; the caller only sees the boolean.
			policyDelegate.changeScheduleWindow(policy, scheduleWindowInfo);
		} catch (PortalException e) {
			success = false;
		}
		
    	if(success) {
			
			// The cast requires the server portal's delegate to be a PolicyDelegate; any other
			// implementation throws ClassCastException.
			PolicyDelegate policyDelegate = 
			        (PolicyDelegate)(PortalControl.getServerPortal(policyResources.getSubject(),
			        				    policyResources.getServerName()).getPolicyDelegate());

			ScheduleInfo[] schedInfos = policy.getSchedules();
			ScheduleInfo newSchedule = null;

			if( schedInfos.length > 0) {

				for (int idx=0; idx < schedInfos.length; idx++) {

					// Reset on every pass so that a non-null value after the loop means a schedule
					// name matched.
					newSchedule = null;

					if(schedInfos[idx].getScheduleName().equals(scheduleWindowInfo.getScheduleName())) {

						newSchedule = schedInfos[idx];

						// Mutates the ScheduleInfo inside the policy's own schedule array before
						// it is handed to changeSchedule.
						newSchedule.setStartWindows(buildStartWindow(scheduleWindowInfo.getStartTimes(), scheduleWindowInfo.getDurations()));
						break;
					}
				}

				if(newSchedule != null) {
					// The returned policy array is what the event carries as the full policy set.
					PolicyInfo[] allPolicies = policyDelegate.changeSchedule(policy,newSchedule);
					
					//Fire policy schedule event
					policyDelegate.fireScheduleEvent((new PolicyModelScheduleEvent(this,
			                allPolicies,
			                policy,
			                newSchedule,
			                4,
			                false)));
				}

			}
		}
		
		return success;
    }
    
    /**
     * Pairs startTimes[i] with durations[i]. The result length follows startTimes, so a shorter
     * durations array throws ArrayIndexOutOfBoundsException and extra durations are ignored.
     * Example: startTimes {0, 86400} and durations {3600, 7200} give two windows, (0, 3600) and
     * (86400, 7200).
     */
    private ScheduleInfo.StartWindow[] buildStartWindow(long[]  startTimes, long[]  durations) {
		ScheduleInfo.StartWindow[] startWindows = new ScheduleInfo.StartWindow[startTimes.length];
		
		for(int i=0; i< startWindows.length; i++) {
			startWindows[i] = new ScheduleInfo.StartWindow(startTimes[i], durations[i]);
		}
		
		return startWindows;
	}
    
 
  
    /**
     * Formats the failure message with the return code as text, for example returnCode 5 becomes
     * "5", followed by the command's error message. The editor is cast to Dialog, so it must be
     * one.
     */
    private void addScheduleError(Command command, ScheduleEditor e) {
        String msg = (String)ADD_SCHEDULE_FAILED_MSG;
        String[] args = new String[2];
        args[0] = ("" + command.returnCode);
        args[1] = command.commandErrorMessage;

        ErrorDisplayUtil.showErrorMessage((Dialog)e, format(msg, args));
    }
    
    /**
     * Presets the dialog's check boxes from whether the information store and directory nodes
     * already exist. This allows processing to act only on selections the user changed.
     */
    private void createEditExchangeFileDialog( 
            FileCollection fileCollectionNode,
            final BackupPoliciesView activeView,
            String[] args) {

        DefaultPolicyResources policyResources = 
           (DefaultPolicyResources)fileCollectionNode.getPolicyResources();

        newFileDialog = new EditExchangeFileDialog(activeView.getFrame(), 
                                            format((String) SELECT_FILE_TITLE, args));
        newFileDialog.setServerName(policyResources.getServerName());
        ((EditExchangeFileDialog) newFileDialog).setInformationStoreSelected(
                                        fileCollectionNode.getExchangeInformationStoreNode() != null);
        ((EditExchangeFileDialog) newFileDialog).setDirectorySelected(
                                        fileCollectionNode.getExchangeDirectoryNode() != null);
    }
    
    /**
     * Builds the generic backup selection dialog and routes its buttons back through
     * processAddFileNodeResults.
     */
    private void createBackupSelectionDialog(
            final FileCollection fileCollectionNode, 
            final BackupPoliciesView activeView,
            String[] args) {

        final String title = format((String) ADD_BACKUP_SELECTION_TITLE, args);
        Window parentWindow = activeView.getParentWindow();
        AttributesNode attributes = fileCollectionNode.getClassNode().getAttributes();
        int selListType = attributes.getBackupSelectionListType();
        int classType = attributes.getClassType();

        // get dialog mode argument to be passed into dialog
        int dialogMode = 0;

        // dialogMode is 1 only for this class type and selection list type combination, otherwise
        // 0.
        if ((classType == 4) && (selListType == 6)) {
            dialogMode = 1;
        }

        // A parent that is not a Frame is cast to Dialog. Any other Window type throws
        // ClassCastException.
        if (parentWindow instanceof java.awt.Frame) {
            newFileDialog = new EditFileDialog(
                                               (Frame) parentWindow,
                                               title,
                                               classType,
                                               attributes.isGranularRestore(),
                                               dialogMode,
                                               "",
                                               selListType,
                                               activeView.getUIArgumentSupplier(),
                                               fileCollectionNode.getClassNode().getClients()
                                               );
        } else {
            newFileDialog = new EditFileDialog(
                                               (Dialog) parentWindow,
                                               title,
                                               classType,
                                               attributes.isGranularRestore(),
                                               dialogMode,
                                               "",
                                               selListType,
                                               activeView.getUIArgumentSupplier(),
                                               fileCollectionNode.getClassNode().getClients()
                                               );
        }

        ((EditFileDialog)newFileDialog).initialize(fileCollectionNode);
        // The listener reads the newFileDialog field at click time rather than a captured copy.
        // Clicks on a modal dialog arrive while setVisible is still blocking, before the field is
        // cleared below.
        newFileDialog.addActionListener( new ButtonAdapter() {
            @Override
            public void buttonClicked(ActionEvent ae) {
                processAddFileNodeResults((BackupPolicyEditDialog)newFileDialog,
                                          fileCollectionNode,
                                          ae,
                                          activeView);
            }
        } 
        );
        newFileDialog.setVisible(true);

        // For a modal dialog, setVisible returns only after the dialog closes. Disposing and
        // clearing it here lets the next addNewChildNode open a new one.
        if (newFileDialog.isModal()) {
            newFileDialog.dispose();
            newFileDialog = null;
        }
    }

    private void createNASVolumeSelectionDialog(
        final FileCollection fileCollectionNode,
        final BackupPoliciesView activeView,
        String[] args) {
        final String title = format((String) ADD_BACKUP_SELECTION_TITLE, args);
        Window parentWindow = activeView.getParentWindow();
        AttributesNode attributes =
            fileCollectionNode.getClassNode().getAttributes();
        int classType = attributes.getClassType();
        
        // Without NAS array heads there is nothing to choose from. The method warns and returns
        // before any dialog is created, so newFileDialog stays null.
        if (!fileCollectionNode.getClassNode().getNASArrays().hasChildren()) {
            AttentionDialog.showMessageDialog(activeView.getFrame(), 
                NAS_NO_ARRAY_HEADS_SELECTED, title, 2);
            return;
        }
        
        if (parentWindow instanceof java.awt.Frame) {
            newFileDialog =
                new EditFileDialog(
                    (Frame)parentWindow,
                    title,
                    classType, 
                    0,
                    "",
                    activeView,
                    fileCollectionNode.getClassNode().getNASArrays());
        } else {
            newFileDialog =
                new EditFileDialog(
                    (java.awt.Dialog)parentWindow,
                    title,
                    classType, 
                    0,
                    "",
                    activeView,
                    fileCollectionNode.getClassNode().getNASArrays());
        }
        ((EditFileDialog)newFileDialog).initialize(fileCollectionNode);
        
        newFileDialog.addActionListener( new ButtonAdapter() {
            @Override
            public void buttonClicked(ActionEvent ae) {
                processAddFileNodeResults((BackupPolicyEditDialog)newFileDialog,
                                          fileCollectionNode,
                                          ae,
                                          activeView);
            }
        }
        );
        
        newFileDialog.setVisible(true);
        if (newFileDialog.isModal()) {
            newFileDialog.dispose();
            newFileDialog = null;
        }
    }

    /**
     * Ignored while a selection dialog is still pending or when confirmModifyAutoManaged declines.
     * Class type 49 gets the NAS volume dialog, and Exchange collections get the Exchange dialog.
     */
    @Override
    public void addNewChildNode(FileCollection fileCollectionNode, 
                                BackupPoliciesView activeView) {
        if (Debug.doDebug(16)) {
            debugPrintln(16, "addNewChildNode(FileCollection)");
        }

        if (newFileDialog == null) {

            String[] args = new String[1];
            args[0] = fileCollectionNode.getClassName();
            String title = format((String) ADD_BACKUP_SELECTION_TITLE, args);
            if (confirmModifyAutoManaged(activeView, title, fileCollectionNode.getAttributes())) {
                // put up dialog of NAS Volume Selection
                if (fileCollectionNode.getClassType() == 49) {
                    createNASVolumeSelectionDialog(fileCollectionNode, activeView, args);
                }
                else {
                    if(fileCollectionNode.useExchangeFileDialog()) {
                        createEditExchangeFileDialog(fileCollectionNode,
                                                     activeView,
                                                     args);
                    } else {
                        createBackupSelectionDialog(fileCollectionNode,
                                                    activeView,
                                                    args);
                    }
                }
            }
        }
    }

    /**
     * On OK, the policy must pass the consistency check, or the dialog stays open. A
     * PortalException from updating attributes propagates out of this method. The SQL overloads
     * instead print it and continue.
     */
    private void processAddFileNodeResults(OracleBackupFilesSelectionDialog oracleBackupFileSelectionDialog, 
                                           FileCollection parentNode, 
                                           ActionEvent event,
                                           BackupPoliciesView activeView) throws PortalException
    {
        
        if (event.getActionCommand().equals("OK")) {
            if (Debug.doDebug(16))
            {
                debugPrintln(16, "processAddInsertFileNodeResults(): result = OK");
            }

            String[] selectedFiles; // stores the sorted selected files

            if (!isPolicyConsistent(oracleBackupFileSelectionDialog, parentNode)) {
                return;
            }
             // now change cursor
           
            oracleBackupFileSelectionDialog.setCursor(WAIT_CURSOR);

            DefaultPolicyResources policyResources =
                (DefaultPolicyResources) parentNode.getPolicyResources();

            PolicyInfo policy =
                ((ClassNodeInfoModel) parentNode.getClassNode().
                 getModel()).getInfo();

            // Set on the shared PolicyInfo before the update so that the pushed attributes carry
            // the new selection type.
            policy.attributes_.selectionListType
                = oracleBackupFileSelectionDialog.getSelectionType();
            
            IPolicyPortal policyDelegate = getPolicyPortal(policyResources) ;

            if (Debug.doDebug(16))
            {
                debugPrintln(16,
                    "processAddFileNodeResults(Updating Policy): node Policy " +
                    "name: " + policy.getPolicyName());
            }
            // Attributes go to the server only once OK has been pressed for this policy. Until
            // then the change lives only in the in-memory PolicyInfo.
            if( BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName())) {
            policyDelegate.updatePolicyAttributes(
                policy,
                activeView.getUIArgumentSupplier().getServerName(), true
                );
            }
           
            List<String> templist = oracleBackupFileSelectionDialog.getSelectedFiles();
            // Sorts the dialog's list in place, ignoring case. For example, ["b", "A", "C"]
            // becomes ["A", "b", "C"].
            Collections.sort(templist, String.CASE_INSENSITIVE_ORDER);
            selectedFiles = templist.toArray(new String[templist.size()]);
            
            if (Debug.doDebug(16))
            {
                debugPrintln(16,
                    "processAddFileNodeResults(BackupSelections Node): new " +
                    "node " );
            }            			
            insertFiles(parentNode, selectedFiles, null, oracleBackupFileSelectionDialog,
                        activeView, false);
            
        } else if (event.getActionCommand().equals("help")) {
            showHelp("BPMFilesHelp", oracleBackupFileSelectionDialog);
        }
        
        oracleBackupFileSelectionDialog.setVisible(false);
        oracleBackupFileSelectionDialog = null;

}
    
   private void processAddFileNodeResults(SqlBackupFilesSelectionDialog dlg,
                                          FileCollection parentNode,
                                          ActionEvent event,
                                          BackupPoliciesView activeView)
           throws PortalException {
       String[] selectedFiles; // stores the sorted selected files
       if (event.getActionCommand().equals("OK")) {
       	
       	/* Perform policy consistency check. */
       	if (!isPolicyConsistent(dlg,parentNode)) {
       		return;
       	}
           if (Debug.doDebug(16)) {
               debugPrintln(16, "processAddInsertFileNodeResults(): result = OK");
           }                    	        	

           // now change cursor
           dlg.setCursor(WAIT_CURSOR);

           DefaultPolicyResources policyResources =
               (DefaultPolicyResources) parentNode.getPolicyResources();

           PolicyInfo policy =
               ((ClassNodeInfoModel) 
			   parentNode.getClassNode().getModel()).getInfo();

           policy.attributes_.selectionListType =
               dlg.getSelectionType();

           IPolicyDelegate policyDelegate =
               PortalControl.getServerPortal(
                  policyResources.getSubject(), 
                  policyResources.getServerName()).getPolicyDelegate();

           if (Debug.doDebug(16)) {
               debugPrintln(16,
                            "processAddFileNodeResults(Updating Policy): node Policy " +
                            "name: " + policy.getPolicyName());
           }

           // A failed attribute update is printed and does not stop the files from being inserted.
           try {
        	   if( BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy.getPolicyName())) {
	           	policyDelegate.updatePolicyAttributes(
	                   policy,
	                   activeView.getUIArgumentSupplier().getServerName(), true
	               );
				}
			}
			catch (PortalException e1) {

				e1.printStackTrace();
			}
                
           List<String> templist = dlg.getSelectedFiles();
           // sort the selected list case-insensitively
           Collections.sort(templist, String.CASE_INSENSITIVE_ORDER);
           selectedFiles = templist.toArray(new String[templist.size()]);

           if (Debug.doDebug(16)) {
               debugPrintln(16,
                            "processAddFileNodeResults(BackupSelections Node): new " +
                            "node " );
           }

           
           insertFiles(parentNode, 
                       selectedFiles, 
                       null, 
                       dlg,
                       activeView, 
                       false);
       }
       else if (event.getActionCommand().equals("help")) {
           showHelp("BPMFilesHelp", dlg);
       }
       dlg.setVisible(false);
       dlg = null;

      
   }

   private void processAddFileNodeResults(
	   SqlAvailabilityGrpBackupSelectionDialog dlgSQLAG,
       FileCollection parentNode, ActionEvent event,
       BackupPoliciesView activeView) throws PortalException {
	   String[] selectedFiles; // stores the sorted selected files
	   if (event.getActionCommand().equals("OK")) {

		   /* Perform policy consistency check. */
		   if (!isPolicyConsistent(dlgSQLAG, parentNode)) {
			   return;
		   }
		   if (Debug.doDebug(16)) {
			   debugPrintln(16,
					   "processAddInsertFileNodeResults(): result = OK");
		   }

		   // now change cursor
		   dlgSQLAG.setCursor(WAIT_CURSOR);

		   DefaultPolicyResources policyResources = (DefaultPolicyResources) parentNode
				   .getPolicyResources();

		   PolicyInfo policy = ((ClassNodeInfoModel) parentNode
				   .getClassNode().getModel()).getInfo();

		   policy.attributes_.selectionListType =
			   dlgSQLAG.getSelectionType();

		   IPolicyDelegate policyDelegate = PortalControl.getServerPortal(
				   policyResources.getSubject(),
				   policyResources.getServerName()).getPolicyDelegate();

		   if (Debug.doDebug(16)) {
			   debugPrintln(16,
					   "processAddFileNodeResults(Updating Policy): node Policy "
							   + "name: " + policy.getPolicyName());
		   }

		   try {
			   if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policy
					   .getPolicyName())) {
				   policyDelegate
				   .updatePolicyAttributes(
						   policy,
						   activeView.getUIArgumentSupplier().getServerName(),
						   true);

			   }
		   } catch (PortalException e1) {

			   e1.printStackTrace();
		   }

		   List<String> templist = dlgSQLAG.getSelectedFiles();
		   // sort the selected list case-insensitively
		   Collections.sort(templist, String.CASE_INSENSITIVE_ORDER);
		   selectedFiles = templist.toArray(new String[templist.size()]);

		   if (Debug.doDebug(16)) {
			   debugPrintln(16,
					   "processAddFileNodeResults(BackupSelections Node): new "
							   + "node ");
		   }

		   insertFiles(parentNode, selectedFiles, null, dlgSQLAG, activeView,
				   false);
	   } else if (event.getActionCommand().equals("help")) {
		   showHelp("BPMFilesHelp", dlgSQLAG);
	   }
	   dlgSQLAG.setVisible(false);
	   dlgSQLAG = null;
   }

    /**
     * Exchange dialogs skip the DAG and VMware checks. Every other dialog must be an
     * EditFileDialog or the cast throws. A failed check returns with the dialog still open.
     */
    void processAddFileNodeResults(BackupPolicyEditDialog backupPolicyEditDialog,
        FileCollection parentNode, 
        ActionEvent event,
        BackupPoliciesView activeView) {

        if (backupPolicyEditDialog instanceof EditExchangeFileDialog)
        {
            processAddFileNodeResults((EditExchangeFileDialog)backupPolicyEditDialog,
                parentNode, event, activeView);
        }
        else
        {   
            if (!ExchangePolicyHelper.INSTANCE.validateExchangeDAGSelections((EditFileDialog)backupPolicyEditDialog,
                activeView, parentNode)) {
                return;
            }
        
            if (!VMWarePolicyHelper.INSTANCE.validateVMWareBackupSelections(
                (EditFileDialog)backupPolicyEditDialog,parentNode)) {
                return;
            }    
            processAddFileNodeResults((EditFileDialog)backupPolicyEditDialog,
                                       parentNode, event, activeView);
        }

    }

    /**
     * A result of 0 applies the changes after the consistency check, and 2 shows help with the
     * dialog kept open. Any other value just hides the dialog.
     */
    void processAddFileNodeResults(EditExchangeFileDialog editExchangeFileDialog,
        FileCollection parentNode, ActionEvent event,
        BackupPoliciesView activeView)
    {

        int result = editExchangeFileDialog.getResult();

        if (result == 0)
        {
            /* Perform policy consistency check. */
            if (!isPolicyConsistent(editExchangeFileDialog,parentNode))
            {
                return;
            }

            // Only a changed selection is acted on, so unchanged nodes are neither re-added nor
            // deleted.
            if (editExchangeFileDialog.hasDirectorySelectionChanged())
            {
                if (editExchangeFileDialog.isDirectorySelected()) {
                    addExchangeDirectoryNode(parentNode, activeView);
                } else {
                    deleteExchangeDirectoryNode(parentNode,
                        editExchangeFileDialog, activeView);
                }
            }

            if (editExchangeFileDialog.hasInformationStoreSelectionChanged())
            {
                if (editExchangeFileDialog.isInformationStoreSelected())
                {
                    addExchangeInfoStoreNode(parentNode, activeView);
                } else {
                    deleteExchangeInfoStoreNode(parentNode,
                        editExchangeFileDialog, activeView);
                }
            }

            // Hidden only after both selections are applied. A failed consistency check returns
            // earlier and leaves the dialog showing.
            editExchangeFileDialog.setVisible(false);
        }
        else if (result == 2)
        {
            showHelp("BPMFilesHelp", editExchangeFileDialog);
        }
        else
        {
            editExchangeFileDialog.setVisible(false);
        }
    }

    void addExchangeFileNodes(FileCollection parentNode, 
            BackupPoliciesView activeView)
    {
        addExchangeInfoStoreNode(parentNode, activeView);
        addExchangeDirectoryNode(parentNode, activeView);
    }

    /**
     * Adds the node only if none exists, so repeated calls never create a second information store
     * node.
     */
    void addExchangeInfoStoreNode(FileCollection parentNode, 
            BackupPoliciesView activeView)
    {
        FileNode infoStoreNode = parentNode.getExchangeInformationStoreNode();
        if (infoStoreNode == null) {
            addFile(parentNode, FileNode.getNewExchangeInformationStoreNode(), 
                                activeView);
        }
    }

    /**
     * Same guard as for the information store: at most one directory node is ever added.
     */
    void addExchangeDirectoryNode(FileCollection parentNode, 
            BackupPoliciesView activeView)
    {
        FileNode directoryNode = parentNode.getExchangeDirectoryNode();

        if (directoryNode == null) {
            addFile(parentNode, FileNode.getNewExchangeDirectoryNode(),
                    activeView);
        }
    }
    
    void deleteExchangeFileNodes(FileCollection parentNode, Dialog dialog, BackupPoliciesView activeView)
    {
        deleteExchangeInfoStoreNode(parentNode, dialog, activeView);
        deleteExchangeDirectoryNode(parentNode, dialog, activeView);
    }

}
