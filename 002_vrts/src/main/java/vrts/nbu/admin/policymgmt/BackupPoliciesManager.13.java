package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.security.auth.Subject;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.PolicyPortal;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortalFriend;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.command.AddDSSUScheduleCommand;
import vrts.nbu.admin.policymgmt.command.ChangeDSSUScheduleCommand;
import vrts.nbu.admin.policymgmt.command.DeleteDSSUScheduleCommand;
import vrts.nbu.admin.policymgmt.command.EditDSSUScheduleCommandI;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.ExcludeFileNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ClientNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleCommitCallback;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditorException;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.Command;
import vrts.shared.server.ServerException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.Interruptible;
import vrts.shared.utilities.SharedUtil;

/**
* An object which provides methods for adding, editing, and deleting policies and related criteria. 
*/
public class BackupPoliciesManager extends vrts.shared.admin.BackupPolicyObject implements BackupPolicyDialogConstants, NBUConstants, LocalizedString,
        VolumePoolListProvider, vrts.nbu.admin.policymgmt.common.AttributesEditorAgent, UniqueClientListProvider, java.util.EventListener,
        vrts.nbu.NBUHelpConstants, PolicySnapshotMethodProvider, OperationDelegate, WizardCommandProxy
{

    /**
     * A local pointer to the PolicyPortal through which all data retrieval and update operations are performed.
     */
    private IPolicyPortal policyPortal = null;
    
    /**
     * Shared by the delete operations below, which show it on a window while they work and then
     * restore the cursor they saved.
     */
    public static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    
    /**
     * Copy an existing Schedule to a Schedule with a new name. If a Schedule with
     * the new name already exists it is changed, otherwise a new one is added.
     * @param oldSchedName the name of the Schedule to copy
     * @param newSchedName the name of the target Schedule
     * @param model the DSSUScheduleModel defining the policy
     * @param subject The Subject representing the user
     * @param callback the object to be notified of the success of this operation
     * @exception vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditorException if the Schedule
     * to be copied does not exist.
     */
    void copyDSSUSchedule( String oldSchedName, String newSchedName, DSSUScheduleModel model, Subject subject,
            UIArgumentSupplier argumentSupplier,
            DSSUScheduleCommitCallback callback )
    throws DSSUScheduleEditorException, ServerException
    {
        if ( Debug.doDebug(16) )
            debugPrintln( 16, "copyDSSUSchedule() (no edit)" );

        // Only the source schedule must exist. The target is looked up separately to choose
        // between changing and adding.
        ScheduleNode oldSched = model.findDSSUSchedule( oldSchedName );
        if ( oldSched != null )
        {
            ScheduleNode temp = model.findDSSUSchedule( newSchedName );
            ScheduleNode newSched;
            EditDSSUScheduleCommandI command;
            
            // An existing target is overwritten in place through a change command, so copying onto
            // a name already in use never creates a second schedule with that name.
            if( temp != null )
            {
                //  A schedule of the same name already exists.
                if( Debug.doDebug(16) )
                    debugPrintln( 16, "copyDSSUSchedule(): schedule of same name already exists" );
                
                newSched = temp;
                command = new ChangeDSSUScheduleCommand();
            }
            else
            {
                newSched = new ScheduleNode( newSchedName );
                command = new AddDSSUScheduleCommand();
            }

            // Copy into the target first. Every value passed below is then read back from the
            // target, so the add or change carries the source's settings.
            oldSched.copySchedule( newSched );
            // Both branches pass OperationKey.NEW. Only the command type tells an add from a
            // change.
            addOrChangeDSSUSchedule( OperationKey.NEW, command, newSchedName, newSched, 
                    model, subject, 
                    newSched.getFrequency(), 
                    newSched.getStorageUnits(), newSched.getVolumePools(),
                    newSched.getCopyCount(), newSched.getFailOnError(),
                    newSched.getDuplicationPriority(),
                    newSched.getAlternateReadServer(),
                    newSched.isCalendarSelected(),
                    newSched.getExcludeDates(), newSched.getIncludeDates(),
                    newSched.getDaysOfMonth((short)1),
                    newSched.getDaysOfMonth((short)2),
                    newSched.getDaysOfWeek((short)1),
                    newSched.getDaysOfWeek((short)2),
                    newSched.isRetryAfterRundayAllowed(),
                    newSched.getStartTimes(), newSched.getDurations(), callback,
                    newSched.getShareGroups() );
            // The commit runs through the command and reports through the callback. Reaching here
            // does not mean it succeeded.
            return;
        }
        // Reached only when the source schedule is missing. The message takes the new name first,
        // then the old one.
        throw new DSSUScheduleEditorException( SharedUtil.format( DSSU_COPY_SCHEDULE_DOESNT_EXIST_MSG, new String[]{ newSchedName, oldSchedName } ) );
    }
    
    /**
     * Delete an existing Schedule.
     *
     * @param schedNode the node to be deleted
     * @param scheduleName the name of the Schedule
     * @param model the DSSUScheduleModel defining the policy
     * @param callback the object to be notified of the success of this operation
     */
    final Interruptible deleteDSSUSchedule( ScheduleNode schedNode,
        String scheduleName, DSSUScheduleModel model, Subject subject,
        DSSUScheduleCommitCallback callback )
    throws ServerException
    {
        // A single schedule is treated as a one-element batch, so it gets the same result handling
        // as a multi-delete.
        return deleteDSSUSchedules( new ScheduleNode[]{ schedNode },
            new String[]{ scheduleName }, model, subject,
            callback );
    }

    /**
     * Delete one or more existing Schedules.
     *
     * @param schedNodes the nodes to be deleted
     * @param scheduleNames the names of the Schedules
     * @param model the DSSUScheduleModel defining the policy
     * @param callback the object to be notified of the success of this operation
     */
    Interruptible deleteDSSUSchedules( ScheduleNode[] schedNodes,
        String[] scheduleNames, DSSUScheduleModel model, Subject subject,
        DSSUScheduleCommitCallback callback )
    throws ServerException
    {
        final DeleteDSSUScheduleCommand command = new DeleteDSSUScheduleCommand();
        command.setScheduleNames( scheduleNames );
        DefaultPolicyResources policyResources = (DefaultPolicyResources) model.getPolicyResources();
    	// The command goes to the server named by the model's policy resources, which must be a
    	// DefaultPolicyResources.
    	command.serverName = policyResources.getServerName();
        
        // Each outcome (finished, server error, other error, interruption) passes to exactly one
        // handler, and each handler ends in exactly one callback call.
        Command.ResultCallback dcbCallback = new Command.ResultCallback()
        {
            public void commandFinished()
            {
                processDeleteDSSUScheduleResults( schedNodes, scheduleNames,
                    model, command, callback );
            }
            
            public void commandException( ServerException sx )
            {
                processDeleteDSSUScheduleException( sx, schedNodes, scheduleNames,
                    model, command, callback );
            }
            
            public void commandException( Exception ex )
            {
                processDeleteDSSUScheduleException( ex, schedNodes, scheduleNames,
                    model, command, callback );
            }
            
            public void commandInterruption( InterruptedException iex )
            {
                processDeleteDSSUScheduleInterruption( iex, schedNodes,
                    scheduleNames, model, command, callback );
            }
        };
                
        // The returned Interruptible lets the caller cancel the running command. An interruption
        // comes back through commandInterruption.
        Interruptible interruptible = command.execCommand( subject, dcbCallback );
        return interruptible;
    }
    
    private void processDeleteDSSUScheduleResults( ScheduleNode[] scheds,
        String[] scheduleNames, DSSUScheduleModel schedModel,
        DeleteDSSUScheduleCommand command, DSSUScheduleCommitCallback callback )
    {
        // Stays null when no nodes were supplied or all were null. The model is then left
        // untouched, but the callback still fires.
        ScheduleNode[] schedsToRemove = null;
        if ( scheds != null && scheds.length > 0 )
        {
            //  drop null entries from the array provided by the caller
            ScheduleNode[] temp = new ScheduleNode[ scheds.length ];
            int count = 0;
            // scheduleNames is read at the same index as scheds, so it must be at least as long as
            // scheds.
            for ( int i = 0; i < temp.length; i++ )
            {
                ScheduleNode node = scheds[i];
                if ( node != null )
                {
                    temp[count] = node;
                    count++;
                }
                else
                {
                    if ( Debug.doDebug(8) )
                        debugPrintln( 8, "processDeleteDSSUScheduleResults(): " +
                            "ScheduleNode for " + scheduleNames[i] + " not found in the data model" );
                }
            }
            if ( count > 0 )
            {
                schedsToRemove = new ScheduleNode[ count ];
                System.arraycopy( temp, 0, schedsToRemove, 0, count );
            }
            else
            {
                if ( Debug.doDebug(8) )
                    debugPrintln( 8, "processDeleteDSSUScheduleResults(): " +
                        "none of the schedules to be deleted exist in the data model" );
            }
        }

        // A return code of 0 is the only full success. Only then are the nodes removed and success
        // reported.
        if ( command.returnCode == 0 )
        {
            //  Remove the ScheduleNodes from the model.
            if ( schedsToRemove != null && schedsToRemove.length > 0 )
                schedModel.removeNodes( schedsToRemove );

            callback.success();
        }
        else
        {
            int reason = getDSSUCommandFailureReasonCode( command.getReturnCode() );

            // the schedule no longer exists on the server, so drop it from the model as well
            if ( reason == 1 )
            {
                if ( schedsToRemove != null && schedsToRemove.length > 0 )
                    schedModel.removeNodes( schedsToRemove );
            }
            // The raw return code and error message are wrapped so the callback gets the server's
            // own status as well as the mapped reason.
            callback.failure( reason, new vrts.nbu.admin.icache.PortalException( command.returnCode, command.commandErrorMessage ) );
        }
    }
    
    /**
     * Map a command return code to a failure reason: 1 if the schedule does not exist,
     * 2 if the storage units do not exist, 0 otherwise.
     */
    final int getDSSUCommandFailureReasonCode( int resCode )
    {
        int reason;

        switch( resCode )
        {
        // Putting default first does not change matching. Any code not listed maps to 0.
        default:
            reason = 0;
            break;

        case 142:
        case 227:
        case 197:
            reason = 1;
            break;
        case 226:
            reason = 2;
            break;
        }
        
        return( reason );
    }
    
    private void processDeleteDSSUScheduleException( ServerException sx,
        ScheduleNode[] scheds, String[] scheduleNames,
        DSSUScheduleModel schedModel, DeleteDSSUScheduleCommand command,
        DSSUScheduleCommitCallback callback )
    {
        // On a thrown exception or an interruption, the model keeps the schedule nodes. Only the
        // callback hears of it.
        callback.failure( sx );
    }
    
    private void processDeleteDSSUScheduleException( Exception ex,
        ScheduleNode[] scheds, String[] scheduleNames,
        DSSUScheduleModel schedModel, DeleteDSSUScheduleCommand command,
        DSSUScheduleCommitCallback callback )
    {
        callback.failure( ex );
    }
    
    private void processDeleteDSSUScheduleInterruption( InterruptedException iex,
        ScheduleNode[] scheds, String[] scheduleNames,
        DSSUScheduleModel schedModel, DeleteDSSUScheduleCommand command,
        DSSUScheduleCommitCallback callback )
    {
        callback.failure( iex );
    }

	@Override
	public void deleteClientNode(ClientNode[] clientNodes, BackupPoliciesView activeView) {
		if (clientNodes != null && clientNodes.length > 0) {
			// Nothing is deleted unless the user confirms. Null or empty input does nothing.
			boolean okConfirmed = deleteConfirmed(clientNodes, activeView);
			if (okConfirmed) {
				// In the edit dialog, clients are only queued on the helper's delete list and
				// dropped from the cache. The server is not called here. Other views commit the
				// delete right away.
				if (activeView instanceof EditClassDialog) {
					DefaultPolicyResources policyResources = (DefaultPolicyResources)clientNodes[0].getPolicyResources();
					// All selected clients are assumed to belong to the policy of the first node.
					PolicyInfo policyInfo = ((ClassNodeInfoModel)policyResources.getPolicyModel().getRootNode().findClass(clientNodes[0].getClassName()).getModel()).getInfo();
					ClientInfo clientArray[] = new ClientInfo[clientNodes.length];
					int index = 0;
					for (ClientNode clientNode : clientNodes) {
						ClientInfo cInfo = PolicyClientHelper.INSTANCE.createClientInfo(clientNode);
						BackupPolicyManagerHelper.INSTANCE.addClientToDeleteList(policyInfo.getPolicyName(), cInfo);
						clientArray[index] = cInfo;
						index++;
					}
					PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
					portalFriend.removeClientFromCache(policyInfo, clientArray);
				}
				else 
					deleteClients(clientNodes, activeView);
			}
		}
	}
	private void deleteClients(BackupPoliciesView activeView, ClientInfo clientInfo[], DefaultPolicyResources policyResources,
			String clientName, PolicyInfo policyInfo, AttributesNode attributesNode) throws PortalException {
		IPolicyPortal policyPortal = getPolicyPortal ( policyResources );
		// A missing policy or attributes node skips the delete silently. The caller then still
		// updates the cache as if it had succeeded.
		if (policyInfo == null || attributesNode == null)
			return;
		// The request carries the generation the node last saw.
		policyInfo.getAttributes().setGeneration(attributesNode.getAttributes().getGeneration());

		// The generation the portal leaves in policyInfo is copied back to the node, so the next
		// change on this policy starts from it.
		policyPortal.deleteClient( policyInfo, clientInfo, false );
		// update the node's generation
		attributesNode.setGeneration( policyInfo.getAttributes().getGeneration() );
	}

    /**
    * Delete the clients, grouped by the policy they belong to.
    * @param clientNodes the client nodes to delete
    * @param activeView the current dialog/view
    */
   private void deleteClients( ClientNode[] clientNodes, BackupPoliciesView activeView)
   {
       Window parent = activeView.getParentWindow();
       Cursor saveCursor = parent.getCursor();
       parent.setCursor( WAIT_CURSOR );
       
       // Group the clients by policy name, so there is one portal delete per policy instead of one
       // per client.
       Hashtable<String, ArrayList<ClientNode>> clientHT = new Hashtable<String, ArrayList<ClientNode>>(17);
       for (int i = 0; i < clientNodes.length; i++) {
    	   String className = clientNodes[i].getClassName();
    	   ArrayList<ClientNode> clientList;
    	   if (clientHT.containsKey(className))
    		   clientList = clientHT.get(className);
    	   else 
    		   clientList = new ArrayList<ClientNode>();
    	   
    	   clientList.add(clientNodes[i]);
    	   clientHT.put(className, clientList);
       }
       
       String hostNames[] = null;
       boolean success = true;
       ClientInfo[] clientInfo = null;
       // Every group uses the first node's resources, so all nodes must share one
       // DefaultPolicyResources.
       DefaultPolicyResources policyResources = (DefaultPolicyResources)clientNodes[0].getPolicyResources();
       for (Enumeration<String> classKeys = clientHT.keys(); classKeys.hasMoreElements();) {
    	   String className = classKeys.nextElement();
    	   // Reset for each policy. A failure in one policy is logged and the loop carries on with
    	   // the rest.
    	   success = true;
    	   ArrayList<ClientNode> clientList = clientHT.get(className);
    	   hostNames = new String[clientList.size()];
    	   clientInfo = new ClientInfo[clientList.size()];
    	   
    	   for (int i = 0; i < clientList.size(); i++) {
	           clientInfo[i] = new ClientInfo( clientList.get(i).toString() );
	           hostNames[i] = clientList.get(i).toString(); 
    	   }
	       // The policy is looked up by name in the policy model. A name missing from the model
	       // would fail here.
	       PolicyInfo policyInfo = ((ClassNodeInfoModel)policyResources.getPolicyModel().getRootNode().findClass(className).getModel()).getInfo();
	       AttributesNode attributesNode = clientList.get(0).getParent().getClassNode().getAttributes();

	       try 
	       {
	            deleteClients(activeView, clientInfo, policyResources, className, policyInfo, attributesNode );
	       }
	       
	       catch ( PortalException pException )
	       {
	           success = false;
	           BackupPoliciesMessageLogger messageLogger = activeView.getMessageLogger();
	           String args[] = { className, String.valueOf( pException.getStatusCode() ), 
	                   pException.getMessage() };
	           messageLogger.logMessage(0, format( DELETE_CLIENT_FAILED_MSG, args ) );
	       }

	       if( success )
	       {
		       // Fetched again after the portal call, so the cache update uses the model's current
		       // policy info.
		       policyInfo = ((ClassNodeInfoModel)policyResources.getPolicyModel().getRootNode().findClass(className).getModel()).getInfo();

		       ClientInfo clients[] = new ClientInfo[clientList.size()];
		       for (int i = 0; i < clientList.size(); i++) {
		           // The cache update uses each node's model info, while the portal call used
		           // ClientInfo built from the node's text.
		           clients[i] = ((ClientNodeInfoModel)clientList.get(i).getModel()).getInfo();
		       }
		       
		       PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);
		       portalFriend.removeClientFromCache(policyInfo, clients);
	       }
       }
       
       // Reached only if no unchecked exception escapes the loop.
       parent.setCursor(saveCursor);
   }
   
    /**
    * Returns the policy portal, creating it on first use.
    * @param policyResources the resources supplying the subject and server name
    * @return the policy portal
    */
   IPolicyPortal getPolicyPortal ( DefaultPolicyResources policyResources )
   {
       // Created once from the first resources passed. Later calls return the same portal whatever
       // resources they pass.
       if ( policyPortal == null )
       {
           policyPortal = new PolicyPortal (policyResources.getSubject(), policyResources.getServerName());
       }
       return policyPortal;
   }

    /**
    * Returns the policy portal, creating it on first use.
    * @param subject the subject
    * @param serverName the server name
    * @return the policy portal
    */
   private IPolicyPortal getPolicyDelegate ( Subject subject, String serverName )
   {
       // Shares the same field as getPolicyPortal, so whichever method runs first fixes the
       // subject and server for both.
       if ( policyPortal == null )
       {
           policyPortal = new PolicyPortal ( subject, serverName);
       }
       return policyPortal;
   }

    /**
     * Delete the selected nodes
     * @param nodes the nodes that should be deleted
     * @param activeView the parent view
     */
    @Override
    public void deleteNode( FileNode[] nodes, BackupPoliciesView activeView )
    {
        if ( nodes != null && nodes.length > 0 )
        {
            if ( deleteConfirmed( nodes, activeView ) )
                deleteFiles( nodes, null, activeView );
        }
    }
    
    /**
     * Delete the selected ExcludeFileNode nodes
     * @param nodes the nodes that should be deleted
     * @param activeView the parent view
     */
    @Override
    public void deleteNode( ExcludeFileNode[] nodes, BackupPoliciesView activeView )
    {
        if ( nodes != null && nodes.length > 0 )
        {
            if ( deleteConfirmed( nodes, activeView ) )
                deleteFiles( nodes, null, activeView );
        }
    }

    /**
     * Delete a single file from the collection
     * @param node the file node to delete
     * @param parent the parent dialog
     * @param activeView the parent view
     */
    private void deleteFile( FileNode node, Dialog parent, BackupPoliciesView activeView )
    {
        FileNode[] nodes = new FileNode[]{node};
        deleteFiles( nodes, parent, activeView );
    }

    /**
     * Delete the selected file nodes and its backup selection information.
     * All backup selections of the policy are deleted and the remaining ones are added again.
     * @param nodes the files to be deleted
     * @param parent the parent window
     * @param activeView the current dialog/view
     */
    private void deleteFiles( FileNode[] nodes, Dialog parent, BackupPoliciesView activeView )
    {
        Window parentView = activeView.getParentWindow();
        BackupSelectionInfo backupSelectionInfoArray[] = null;
        boolean success = true;
        Window messageParent = parent != null ? parent : parentView;
        Cursor saveCursor = parentView.getCursor();
        
        parentView.setCursor( WAIT_CURSOR );
        Cursor saveDialogCursor = null;
        // The dialog cursor is saved and restored only when messages go to a window other than the
        // view's parent.
        if ( messageParent.equals( parentView ) == false )
        {
            saveDialogCursor = messageParent.getCursor();
            messageParent.setCursor( WAIT_CURSOR );
        }
    
        // All nodes are assumed to share the first node's FileCollection and resources.
        FileCollection fileCollectionParentNode = (FileCollection) nodes[0].getParent();
        DefaultPolicyResources policyResources = (DefaultPolicyResources)nodes[0].getPolicyResources();
        
        PolicyInfo policyInfo = ((ClassNodeInfoModel)fileCollectionParentNode.getClassNode().getModel()).getInfo();
        BackupPolicyManagerHelper.INSTANCE.setFileCollectionParentNode(policyInfo.getPolicyName(), fileCollectionParentNode);
        // Every child is collected, not just the selected ones. The first database call deletes
        // all of the policy's backup selections, and the survivors are added back below.
        BackupPolicyNode<FileNode>[] children = fileCollectionParentNode.getChildren();
        FileNode[] nodesToDelete = new FileNode[children.length];
        System.arraycopy(children, 0, nodesToDelete, 0, children.length);
        backupSelectionInfoArray = populateBackupSelectionInfo( nodesToDelete );

        AttributesNode attributesNode = fileCollectionParentNode.getClassNode().getAttributes();
        int classType = attributesNode.getClassType();
        int listType = attributesNode.getBackupSelectionListType();
        PolicyPortalFriend portalFriend = getPolicyFriend(policyResources);

        try
        {
            // The database is written only if OK was pressed for this policy or the view is not
            // the edit dialog. On success the cache is updated either way.
            if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policyInfo.getPolicyName()) || !(activeView instanceof EditClassDialog)) {
		        if (backupSelectionInfoArray != null && backupSelectionInfoArray.length > 0) {
		            BackupPolicyManagerHelper.INSTANCE.deleteBackupSelectionInfoToDB( backupSelectionInfoArray, policyResources, policyInfo, attributesNode );
		        }
            }
        }
        catch ( PortalException e1 )
        {
            success = false;
            String[] args = new String[2];
            args[0] = String.valueOf( e1.getStatusCode() );
            args[1] = e1.getMessage();
            ErrorDisplayUtil.showErrorMessage( messageParent, format( DELETE_FILE_FAILED_MSG, args) );
        }
        if (success)
            portalFriend.removeBackupSelectionFromCache(policyInfo, backupSelectionInfoArray);
        
        if( success )
        {
            Vector nodeVector = fileCollectionParentNode.getChildVector();
            // Counted before anything is removed, so it can be compared with the number of
            // selected nodes later.
            int childCountBeforeDelete = fileCollectionParentNode.getChildCount();
            FileNode[] fileArray = new FileNode[nodeVector.size()];
            nodeVector.toArray(fileArray);

            // All file nodes leave the model, but nodeVector is still pruned of only the selected
            // nodes. The remaining entries are rebuilt from their names.
            if(fileArray.length > 0)
                policyResources.getPolicyModel().removeNodes( fileArray );

            for (int i = 0; i < nodes.length; i++)
            {
                nodeVector.removeElement( nodes[i] );
            }

            String[] fileNames = new String[nodeVector.size()];
            // If nothing remains, there is nothing to add back, and success stays true.
            if( fileNames.length > 0 )
            {   
                //  add the remaining backup selections again
                for( int i = 0; i < fileNames.length; i++ )
                {
                    fileNames[i] = ( (FileNode)nodeVector.elementAt( i ) ).toString();
                }
                // New nodes are built from the remaining names, so the re-added selections keep
                // the order of the child vector.
                backupSelectionInfoArray = populateBackupSelectionInfo( populateFileNodes( fileNames ) );
                try
                {
                    if (BackupPolicyManagerHelper.INSTANCE.isOkPressed(policyInfo.getPolicyName()) || !(activeView instanceof EditClassDialog)){
			            if ( backupSelectionInfoArray != null && backupSelectionInfoArray.length > 0 ) {
			                BackupPolicyManagerHelper.INSTANCE.addBackupSelectionInfoToDB(backupSelectionInfoArray, policyResources, policyInfo, attributesNode);
			            }
                    }
                }
                catch ( PortalException e1 )
                {
                    success = false;
                    String[] args = new String[2];
                    args[0] = String.valueOf( e1.getStatusCode() );
                    args[1] = e1.getMessage();
                    ErrorDisplayUtil.showErrorMessage( messageParent, format( DELETE_FILE_FAILED_MSG, args) );
                }

                if (success)
                    portalFriend.addBackupSelectionToCache(policyInfo, backupSelectionInfoArray);
                    
            }
            else
                success = true;

            if( success )
            {
                // Only when every selection was deleted, and only for class type 4 with list type
                // 5, the single entry ALL_DATABASE_BACKUP_SHARES is added back.
                if(nodes.length == childCountBeforeDelete){ // every selection was removed
                    if(classType == 4 && listType == 5){
                        FileCollection files = attributesNode.getClassNode().getFiles();
                        FileNode file = new FileNode("ALL_DATABASE_BACKUP_SHARES");
                        this.addFile(files, file, activeView );
                    }
                }
            }
        }
        // Restored only on a normal return.
        parentView.setCursor( saveCursor );
        if ( saveDialogCursor != null )
            messageParent.setCursor( saveDialogCursor );
    }
}
