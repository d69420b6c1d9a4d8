package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.Map;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.StorageUnitDataProvider;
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
import vrts.nbu.admin.policymgmt.command.ChangeClassAttributesCommand;
import vrts.nbu.admin.policymgmt.command.ChangeScheduleCommand;
import vrts.nbu.admin.policymgmt.command.ChangeScheduleWindowCommand;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.IShareGroupListProvider;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.ScheduleEditor;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ClientNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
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
import vrts.shared.server.ServerException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Runs the policy, schedule and client edit dialogs and writes accepted changes through the
 * server's policy delegate.
 */
public class BackupPoliciesManager extends BackupPolicyObject
    implements BackupPolicyDialogConstants, NBUConstants, LocalizedString, 
    VolumePoolListProvider, AttributesEditorAgent, UniqueClientListProvider,
    EventListener, NBUHelpConstants, PolicySnapshotMethodProvider,
    OperationDelegate, WizardCommandProxy
{

    /*------------------------------------------------------------------------
    *   Private data members
    * ------------------------------------------------------------------------*/
   private AddScheduleCommand addSchedule = null;
   /**
    * The command fields are reused across operations, and doCleanup is called after each use.
    */
   private ChangeScheduleCommand changeSchedule = null;

   private ChangeScheduleWindowCommand changeScheduleWindow = null;

   /**
    * This provider is static, so every manager instance shares it.
    */
   static IShareGroupListProvider shareGroupListProvider = new ShareGroupListProvider();

   public static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
   private static final Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
   
  /**
   * Writes the policy attributes edited in the dialog to the server.
   * Returns false if the server rejects the update.
   */
  private boolean updatePolicyChangedAttributes(  ChangeClassAttributesCommand changeClassAttributesCommand, 
                                                 AttributesNode node, AttributesEditor editClassDialog, int classType,BackupPoliciesView activeView) throws ServerException{
	  // Both cursors are restored in the finally block, so the early return and a ServerException
	  // still leave them reset.
	  Cursor saveCursor = setWaitCursor(activeView);
      Cursor saveDialogCursor = editClassDialog.getCursor();
      editClassDialog.setCursor(WAIT_CURSOR);
      try {
          boolean success = true;
          
          PolicyInfo policyInfo = BackupPoliciesUtil.populatePolicyInfo(node, editClassDialog, classType);
          if(editClassDialog instanceof EditClassDialog){
              EditClassDialog editDialog = (EditClassDialog)editClassDialog;
              editDialog.isTabSwitch = false;
              // Declining here returns true without writing anything, so the caller treats the
              // edit as successful. isTabSwitch is cleared first so the check runs as a real OK
              // press.
              if (!BackupPolicyManagerHelper.INSTANCE.isOkPressed(policyInfo.getPolicyName())
                      ) {
                  return true;
              }
          }
          DefaultPolicyResources policyResources = (DefaultPolicyResources) node.getPolicyResources();

          IPolicyDelegate policyDelegate = PortalControl.getServerPortal(
                  policyResources.getSubject(), 
                  policyResources.getServerName()).
                      getPolicyDelegate();
          try
          {
              policyDelegate.updatePolicyAttributes( policyInfo, policyResources.getServerName(), false);
          } 
          catch (PortalException e1)
          {
              // The command is optional. When it is given, it receives the server's status code
              // and message for the caller's error display.
              if (changeClassAttributesCommand != null) {
                  changeClassAttributesCommand.commandErrorMessage = e1.getLocalizedMessage();
                  changeClassAttributesCommand.returnCode = e1.getStatusCode();
              }
              success = false;
          }
          
          return success;

	  } finally {
	      editClassDialog.setCursor(saveDialogCursor);
	      setCursor(activeView, saveCursor);
	  }
  }

  private void changeClassAttributesError(Dialog parentDialog, ChangeClassAttributesCommand command)
  {
     // The argument order, class name then return code then message, must match the placeholders
     // of CHANGE_CLASS_ATTRIBUTES_FAILED_MSG.
     String[] args = { command.className, String.valueOf(command.returnCode), command.commandErrorMessage};
     changeClassAttributesError(parentDialog, CHANGE_CLASS_ATTRIBUTES_FAILED_MSG, args);
  }

  private void changeClassAttributesError(Dialog parentDialog, String format, String[] args)
  {
     String text = format(format, args);
     ErrorDisplayUtil.showErrorMessage(parentDialog, text);
  }

  // The change schedule dialog while it is shown; null otherwise.
  private EditScheduleDialog changeScheduleDialog = null;

   /**
    * Initiates changing policy schedules attribute
    * Displays a schedule dialog and processes the result 
    */
   @Override
   public void changeNode(ScheduleNode[] nodes, final BackupPoliciesView activeView)
   {
      if (Debug.doDebug( 16 ))
         debugPrintln(16, "changeNode(ScheduleNode)");

      // A non-null dialog means one is already shown, and then this call does nothing. The field
      // is cleared after the modal dialog returns.
      if (changeScheduleDialog == null)
      {
          boolean doChange = true;
          // A refusal for any node cancels the change for all of them.
          for (ScheduleNode node : nodes) {
              String[] args = { node.getClassName()};
              String title = format(CHANGE_SCHEDULE_TITLE, args);
              doChange = confirmModifyAutoManaged(activeView, title,
                      node.getClassNode().getAttributes());
              if (!doChange) {
                  break;
              }
          }
   
          if (doChange) {
             final Window parentWindow = activeView.getParentWindow();
             Cursor saveCursor = parentWindow.getCursor();
             parentWindow.setCursor(WAIT_CURSOR);
      
             // Load Schedule dialog
             ScheduleDialogLoader changeScheduleDialogLoader = 
                new ScheduleDialogLoader(this, 1, activeView);
             changeScheduleDialogLoader.cue();
     
             // Get list of storage units
             DefaultPolicyResources policyResources = 
                     (DefaultPolicyResources)nodes[0].getPolicyResources();
             String serverName = policyResources.getServerName();
     
             StorageUnitDataProvider listStorageUnits = 
                refreshStorageUnitList(serverName, activeView);
     
             // Display Schedule dialog
             changeScheduleDialog = changeScheduleDialogLoader.get();
             changeScheduleDialogLoader = null;
      
             // This is shorthand
             final EditScheduleDialog editScheduleDialog = changeScheduleDialog;
             
             // initialize the dialog based upon existing state of the node(s)
             initializeScheduleEditor(editScheduleDialog,nodes,listStorageUnits,activeView);
          
             if (nodes.length > 1)
                 editScheduleDialog.setTitle( format(CHANGE_MULTIPLE_TITLE, 
                         new String[]{
                         String.valueOf(nodes.length),TB_Schedules}));
             else
                editScheduleDialog.setTitle(format(CHANGE_SCHEDULE_TITLE, nodes[0].getClassName()));
    
             // Server dependent
             editScheduleDialog.setServerName(serverName);
      
             // Process the result (ok/close/help)
             editScheduleDialog.addActionListener( new ButtonAdapter() {
                  @Override
                  public void buttonClicked(ActionEvent event) {
                      processChangeScheduleNodeResults(editScheduleDialog, nodes, event, this,activeView);
                     }
                 });
      
             // The cursor is restored before the modal dialog opens, because setVisible blocks
             // until it closes.
             parentWindow.setCursor(saveCursor);
      
             /*------------------------------------------------------------------
              *  Note: the dialog is modal, so setVisible(true) blocks here until
              * it is closed. The button results are handled by
              * processChangeScheduleNodeResults.
              * */

             editScheduleDialog.setVisible(true);

             // Release the dialog
             changeScheduleDialog = null;
         }
         return;
      }
   }
   
   /**
    *  Initialize the schedule editor for one or more schedule nodes.
    */
   private void initializeScheduleEditor(
      ScheduleEditor scheduleEditor,ScheduleNode[] nodes,
      StorageUnitDataProvider listStorageUnits,
      BackupPoliciesView activeView)
   {
      // Initialize the dialog based upon the class node of the first schedule
      PolicyScheduleHelper.INSTANCE.initializeScheduleEditor(
          scheduleEditor,nodes[0].getClassNode(),
          listStorageUnits, activeView,shareGroupListProvider);
      
      // Then initialize the dialog based upon the schedule node(s).
      if ( nodes.length == 1 )
      {
          PolicyScheduleHelper.INSTANCE.initializeScheduleEditor(scheduleEditor, nodes[0]);
      }
      else
      {
          PolicyScheduleHelper.INSTANCE.initializeScheduleEditor(scheduleEditor, nodes);
      }
   }

   /**
    *  Initialize a collection of nodes. We send the parent 
    *  and initialize only for its class node
    */
   private void initializeScheduleEditor(
      ScheduleEditor e,
      ScheduleCollection parentNode,
      StorageUnitDataProvider listStorageUnits,
      BackupPoliciesView activeView)
   {
      // Initialize the dialog based upon the class node
      PolicyScheduleHelper.INSTANCE.initializeScheduleEditor(e,parentNode.getClassNode(),
          listStorageUnits, activeView, shareGroupListProvider);
      // Then reset the dialog based upon the parent's state.
      PolicyScheduleHelper.INSTANCE.resetScheduleEditor(e, parentNode);
   }

   /**
    * Callback for dialog buttons. If the click is OK then
    * validate the data, and if successful, write into DB and
    * return modified data to the client
    *
    * @param event The event which caused the callback
    * @see vrts.nbu.admin.policymgmt.common.node.ScheduleNode
    * @see vrts.nbu.admin.policymgmt.dialogs.EditScheduleDialog
    * @see vrts.nbu.admin.policymgmt.common.node.ClassNode
    */
   void processChangeScheduleNodeResults(final EditScheduleDialog editScheduleDialog, ScheduleNode[] scheduleNode, ActionEvent event, ActionListener listener, BackupPoliciesView activeView)
   {
      int result = editScheduleDialog.getResult();

      if (Debug.doDebug( 16 ))
      {
         debugPrintln(16, "processChangeScheduleNodeResults(): result = " + result);
      }
      
      // 0 takes the save path, 2 shows help, and any other value closes the dialog.
      if (result == 0)
      {
         String scheduleName = editScheduleDialog.getScheduleName().trim();

         boolean success = true;
         // Returning here leaves the dialog open and writes nothing.
         if (!isPolicyConsistent(editScheduleDialog   , scheduleNode[0]))
         {
            return;
         }
         
         /*-------------------------------------------------------------------
          * Verify schedule name is NOT "Multiple" 
          *  (if we are dealing with multiple schedules, the name may be 'multiple').
          * -------------------------------------------------------------------*/
         if (!LocalizedString.SS_Multiple.equals(scheduleName))
         {
            success = editScheduleDialog.validateInput();
            /*--------------------------------------------------------------------
             * If user has changed the schedule name, make sure the new name
             * does not duplicate an existing schedule name in the database
             * --------------------------------------------------------------------*/
            if (!scheduleName.equals(scheduleNode[0].toString()))
            {
               // Duplicates are looked up only among the first node's siblings, and only when the
               // name differs from the first node's name.
               if (scheduleNode[0].getParent().findChildrenWithName(scheduleName).hasMoreElements())
               {
                  success = false;
                  invalidScheduleNameError(editScheduleDialog, DUPLICATE_SCHEDULE_NAME_MSG);
               }
            }

         }


         if (success)
         {
	    AbstractValidationExecuter executor = new AbstractValidationExecuter() {
		@Override
		protected void OnCompletion() {
		    AdvanceValidationResult result = null;
		    ArrayList<String> validationMessages = new ArrayList<String>();
		    ArrayList<String> exceptionMessages = new ArrayList<String>();

		    ScheduleNode node = null;
		    boolean success = false;
                    
		    // success ends up holding the result of the last node written. Every node that fails
		    // validation or the write adds one "name: message" line instead.
		    for (Map.Entry<AbstractValidator, AdvanceValidationResult> entry : resultMap.entrySet()) {
			result = entry.getValue();
			node = ((ScheduleSLPValidator) entry.getKey()).getNode();
			if (result.isSuccess()) {
			    try {
				success  = changeScheduleToDB(node, editScheduleDialog, activeView);
			    } catch (PortalException e) {
				String[] args = { String.valueOf(e.getStatusCode()),
						  e.getLocalizedMessage() };
				// The wait cursor is cleared so the dialog can be used after the error is listed.
				editScheduleDialog.setCursor(DEFAULT_CURSOR);
				exceptionMessages.add(node.getScheduleName() + ": "+  
						      SharedUtil.format(LocalizedString.CHANGE_SCHEDULE_FAILED_MSG, args));
			    }
			} else {
			    validationMessages.add(node.getScheduleName() + ": "+  
						   result.getPortalException().getLocalizedMessage());


			}
		    }
		    // If any node produced a message, every message is shown together and the dialog stays
		    // open for another try.
		    if (!(validationMessages == null || validationMessages.size() <= 0 )
			|| 
			(!(exceptionMessages == null || exceptionMessages.size() <= 0 ))) {			
			PolicyScheduleHelper.INSTANCE.displayChangeScheduleErrorMessages(
											 validationMessages.toArray(new String[validationMessages.size()]), 
											 exceptionMessages.toArray(new String[exceptionMessages.size()]), 
											 activeView);
		    } else if (success) {
			// The dialog closes only when there were no messages and the write reported success.
			// Errors already shown by changeScheduleToDB keep it open.
			dismissDialog(editScheduleDialog, listener);
			editScheduleDialog.dispose();
		    }
		}
		@Override
		protected void OnSuccess() {
		    // Success and completion go through the same handling, so the result map is processed
		    // once either way.
		    OnCompletion();
		}
	    };
	    
            for (ScheduleNode node : scheduleNode) {
                AttributesNode attributes = node.getClassNode().getAttributes();
                PolicyInfo policyInfo = ((ClassNodeInfoModel) attributes.getClassNode().getModel()).getInfo();
                ScheduleSLPValidator slpValidator = new ScheduleSLPValidator(
                                editScheduleDialog, node, policyInfo);
		executor.addValidator(slpValidator);
            }
	    // Several nodes are validated through executeAndMapResult, a single node through execute.
	    // Both end in OnCompletion.
	    if (scheduleNode.length > 1) {
		executor.executeAndMapResult();
	    } else {
		executor.execute();
	    }
         }
      }
      else if (result == 2)
      {
         String helpID = editScheduleDialog.getHelpID();
         showHelp(helpID, editScheduleDialog);
      }
      else // close button clicked (or "X" in title bar)
      {
         // Closing removes this listener before disposing, and puts the view's cursor back to the
         // default.
         dismissDialog(editScheduleDialog, listener);
         editScheduleDialog.dispose();
         setCursor(activeView, DEFAULT_CURSOR);
      }
   }

   /**
    *  Writes the schedule windows from the dialog to the DB when they
    *  have changed or the schedule was added under a new name.
    */
   private boolean deleteScheduleWindowsToDB(boolean windowsChanged,
                                                                AddScheduleCommand firstCommand,
                                                                String serverName, 
                                                                String className, 
                                                                String newScheduleName, 
                                                                ScheduleNode scheduleNode,
                                                                ScheduleEditor scheduleEditor, 
                                                                BackupPoliciesView activeView) throws PortalException{
      boolean isSuccessful = true;
      
      // Windows are written when they changed, or when the first command is addSchedule, because a
      // schedule added under a new name starts with no windows even if they were not edited. The
      // exception is class type 35 with schedule type 2, which gets no window write unless the
      // windows changed.
      if (windowsChanged || 
          // If the schedule was copied, then windows need to be added even they are not modified.
                    (addSchedule.equals(firstCommand) && !(scheduleNode.getClassType() == 35 && scheduleNode.getScheduleType() == 2))
            )   
      {
         // schedule windows must be updated
         isSuccessful = execChangeScheduleWindow(serverName, className, newScheduleName, scheduleEditor, activeView,scheduleNode.getClassNode().getAttributes());

         if (isSuccessful)
         {
            // The node's windows are updated only when the write succeeded. The command's cleanup
            // runs either way.
            scheduleNode.setStartWindows(changeScheduleWindow.startTimes,
            changeScheduleWindow.durations);
         }
         changeScheduleWindow.doCleanup();
         
      }
      return isSuccessful;
   }

   /**
    * A delegate is looked up from PortalControl on each call, using the resources' subject and
    * server name.
    */
   PolicyPortalFriend getPolicyFriend( DefaultPolicyResources policyResources)
   {
       IPolicyDelegate policyDelegate = PortalControl.getServerPortal(
               policyResources.getSubject(), 
               policyResources.getServerName()).
                   getPolicyDelegate();
       return policyDelegate.getPolicyPortalFriend();
   }

   /**
    * Writes the modified schedule to the DB
    */
   private boolean changeScheduleToDB(ScheduleNode node, ScheduleEditor scheduleEditor, BackupPoliciesView activeView) throws PortalException
   {
      boolean success = false;
      boolean isAdd = false;

      if (Debug.doDebug( 16 ))
         debugPrintln(16, "changeSchedule(): " + node);

      boolean scheduleNameChanged = false;
      
      // Write any changed information to DB
      boolean parametersChanged = BackupPoliciesUtil.haveScheduleParametersChanged(node, scheduleEditor);
      boolean windowsChanged = BackupPoliciesUtil.haveScheduleWindowsChanged(node, scheduleEditor);

      // With nothing changed, the call reports success without contacting the server.
      if (!parametersChanged && !windowsChanged)
      {
         success = true;
      }
      else
      {
         DefaultPolicyResources policyResources = (DefaultPolicyResources)node.getPolicyResources();
         String serverName = policyResources.getServerName();
         String className = node.getClassName();
         String newScheduleName = scheduleEditor.getScheduleName();

         if (newScheduleName != null)
            newScheduleName = newScheduleName.trim();

         AddScheduleCommand firstCommand = null;

         // flag indicating that execAddOrChangeSchedule() or the
         // schedule window update failed.
         boolean noError = true;
         boolean isNameChanged = false;
         // Keeping the node's own name, or leaving the SS_Multiple placeholder, changes the
         // existing schedule in place. Any other name adds a new schedule under that name, and the
         // node is renamed only after both writes succeed.
         if (node.toString().equals(newScheduleName) || LocalizedString.SS_Multiple.equals(newScheduleName))
         {
            newScheduleName = node.toString();  // Prevent constrainted name check when have to be unique ie "{Multiple}"
            firstCommand = changeSchedule;
         }
         else
         {
            isAdd = true;
            isNameChanged  = true;
            // The name has changed...so instead of invoking change
            // on the existing schedule we opt to use add here.
            firstCommand = addSchedule;
         }

         // When only the windows changed, no add or change command runs and noError stays true.
         if (parametersChanged)
         {
            noError = execAddOrChangeSchedule(firstCommand,node,serverName,className,newScheduleName,scheduleEditor,node.getClassNode().getRule(), activeView,node.getClassNode().getAttributes(), policyResources, isAdd, isNameChanged);
         }
         //Error from Add or change schedule
         if(! noError){
           // A failed add or change stops here, before any window write. The caller collects the
           // command's return code and message as this node's error.
           throw new PortalException(firstCommand.returnCode, firstCommand.commandErrorMessage);
         } 
         noError = deleteScheduleWindowsToDB(windowsChanged, firstCommand,
                 serverName, className, newScheduleName, node, scheduleEditor,
                 activeView);
         
         if (noError)
         {
            if ( addSchedule.equals(firstCommand) )
            {
                //    this schedule has been replaced...
                node.setScheduleName(newScheduleName);
                scheduleNameChanged = true;
            }
            success = true;
         }
         else
         {
            //  Remove the added schedule from the cache
            if (addSchedule.equals(firstCommand))
            {
                try {
                     getPolicyFriend(policyResources)
                             .removeScheduleFromCache(firstCommand.policyInfo,
                             new ScheduleInfo[]{new ScheduleInfo(newScheduleName)});
                }
                catch (Exception ex)
                {
                   // A failed cache removal is only logged, so the user still sees the failure
                   // message below.
                   ex.printStackTrace();
                   logThrowable( activeView, ex );
                }
               changeScheduleError( ( Dialog )scheduleEditor, CHANGE_SCHEDULE_FAILED_MSG, changeScheduleWindow);     
               parametersChanged = false;
            }
            else
            {
               // The parameters were already written under the existing name, so the node is still
               // updated from the editor below. Only the windows are reported as failed.
               changeScheduleError((Dialog)scheduleEditor,CHANGE_SCHEDULE_PARTIAL_FAILED_MSG, changeScheduleWindow);
            }
         }
         //  If the parameters were written, copy the
         //  edited values into the node.
         //
         if (parametersChanged)
         {
            PolicyScheduleHelper.INSTANCE.initScheduleNode(scheduleEditor, node);
         }
         // The schedule was renamed, so the policy's
         // schedules have to be resorted.
         //
         if(scheduleNameChanged)
         {
            PolicyInfo policy =((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo();
            PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
            portalFriend.resortSchedules(policy);
         }
         // The model is told about the node after every write that got past the throw above,
         // including a partial failure, so the view shows what was actually stored.
         policyResources.getPolicyModel().changeNode(node);
         if (null != firstCommand)
         {
            firstCommand.doCleanup();
         }
      }

      return success;
   }
   
   private void changeScheduleError(Dialog parentDialog, String messageFormat,
                                      Command command)
   {
      // The arguments are the return code then the message, in the order the schedule failure
      // formats expect.
      String[] args = { String.valueOf(command.returnCode), 
                        command.commandErrorMessage};
      changeScheduleError(parentDialog, messageFormat, args);
   }

   private void changeScheduleError(Dialog parentDialog, String messageFormat, Object[] args)
   {
      String text = format(messageFormat, args);
      ErrorDisplayUtil.showErrorMessage(parentDialog, text);
   }

   @Override
   public void fetchClientResiliency(ClientNode[] nodes)
   {
	// Resources and class type are taken from the first node.
  	DefaultPolicyResources policyResources = 
      	 (DefaultPolicyResources)nodes[0].getPolicyResources();
  	IPolicyPortal policyDelegate = getPolicyDelegate(
      	 policyResources.getSubject(),policyResources.getServerName());
  	ClientInfo[] clinfoArray = new ClientInfo[nodes.length];
  	for(int i=0 ; i<nodes.length ; i++){
     		clinfoArray[i] = ((ClientNodeInfoModel) nodes[i].getModel()).getInfo();
  	}
  	policyDelegate.populateResiliencyStatus(nodes[0].getClassType(),
         	 clinfoArray);
   }

   private EditClientDialog changeClientDialog = null;


}
