package vrts.nbu.admin.deploymentmgmt;

import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;
import vrts.common.utilities.AttentionDialog;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.deploymentmgmt.command.AddScheduleCommand;
import vrts.nbu.admin.deploymentmgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.deploymentmgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClientNode;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyNode;
import vrts.nbu.admin.deploymentmgmt.common.node.OperationDelegate;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleNode;
import vrts.nbu.admin.deploymentmgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.deploymentmgmt.dialogs.AbstractAttributesEditorDialog;
import vrts.nbu.admin.deploymentmgmt.dialogs.EditAttributesDialog;
import vrts.nbu.admin.deploymentmgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.deploymentmgmt.util.DeploymentPoliciesUtil;
import vrts.nbu.admin.deploymentmgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.deploymentmgmt.adapter.DeploymentPolicyDelegate;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.Command;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.Debug;

public class DeploymentPoliciesManager extends BackupPolicyObject 
	implements BackupPolicyDialogConstants, NBUConstants, LocalizedConstants,
    AttributesEditorAgent, EventListener, NBUHelpConstants, OperationDelegate
{

    private Object deactivateLock = new Object();
    private Object activateLock = new Object();
    private AddScheduleCommand addSchedule = null;
    boolean isNBUVersion652OrHigher = false;
    static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	private EditAttributesDialog changeAttributesDialog = null;

    private static DeploymentPoliciesManager sharedInstance = null;

    private AttributesNode currentPolicyAttributeNode = null;
    private EditClassDialog currentEditClassDialog_ = null;
    private ActionEvent currentEvent_ = null;
    private ButtonAdapter buttonActionListener_ = null;
    private BackupPoliciesView activeView_ = null;

    /**
     * Runs a command on a pooled server request. The finally block puts the cursor back and
     * returns the request to the pool on every path, including the early return after an error is
     * shown. When throwServerException is false, a ServerException is shown to the user and the
     * method returns normally, so callers cannot tell it failed.
     */
    private void execCommand(
		Command command, 
		BackupPoliciesView activeView, 
		boolean getResults, 
		boolean throwServerException,
		boolean showWaitCursor
		) 
		throws ServerException
    {
    	if(Debug.doDebug(8)){
    		debugPrintln(8,"executing command: "+command);
    	}
    	Cursor saveCursor = null;
    	if(showWaitCursor){
    		saveCursor = setWaitCursor(activeView);
    	}
	ServerRequestPool pool = ServerRequestPool.getInstance();
	ServerRequest sr = null;
	try {
		sr = pool.popServerRequest(activeView.getUIArgumentSupplier().getSubject());
		command.execCommand(sr, getResults);
	} catch (ServerException e) {
		debugPrintln(8,"execCommand(): received ServerException "+e);
		if(throwServerException){
			debugPrintln(8,"execCommand(): throwing ServerException");
			if(showWaitCursor){
				// The cursor is put back before rethrowing, and the finally block sets the same
				// saved cursor again.
				setCursor(activeView, saveCursor);
			}
			throw e;
		} else {
			ErrorDisplayUtil.showErrorMessage(activeView,e.getErrorMsg());
			return;
		}
	    } finally {
		if(showWaitCursor){
			setCursor(activeView, saveCursor);
		}
		pool.pushServerRequest(sr);
	    }
    }
 
    
    /**
     * Returns the frame's previous cursor, or null when the view has no frame. setCursor ignores
     * null, so with no frame nothing is changed or restored.
     */
    private static Cursor setWaitCursor(BackupPoliciesView activeView){
		Frame parentFrame = activeView.getFrame();
		Cursor oldCursor = null;
		if(parentFrame != null){
			oldCursor = parentFrame.getCursor();
			parentFrame.setCursor(WAIT_CURSOR);
		}
		return oldCursor;
		
	}
    
    private static void setCursor(
    	BackupPoliciesView activeView,
    	Cursor cursor
    ){
		Frame parentFrame = activeView.getFrame();
    	if(cursor != null && parentFrame != null){
    		parentFrame.setCursor(cursor);
    	}
    }

    /**
     * The logger is only touched on the event dispatch thread. From any other thread the call is
     * reposted with invokeLater, so it returns before the message is logged. A null logger drops
     * the message.
     */
    static void logMessage(
    	final BackupPoliciesView activeView,  
        final int msgType, 
        final String message
    ){
    	if(EventQueue.isDispatchThread()){
		    BackupPoliciesMessageLogger logger = activeView.getMessageLogger();
		    if(logger != null){
		    	logger.logMessage(msgType, message);
		    }
		    
    	} else {
    			    EventQueue.invokeLater(
    			    	    new Runnable(){
    			    	        public void run(){
    			    	        	DeploymentPoliciesManager.logMessage(activeView, msgType, message);
    			    	        }
    			    	    }
    			    	);
    	}

    }

    /**
     * Same threading rule as logMessage: off the dispatch thread the call is queued and runs
     * later.
     */
    static void logThrowable(
    	final BackupPoliciesView activeView, 
    	final Throwable throwable
    ){
    	if(EventQueue.isDispatchThread()){
		    BackupPoliciesMessageLogger logger = activeView.getMessageLogger();
		    if(logger != null){
		    	logger.logThrowable(throwable);
		    }
    	} else {
    			    EventQueue.invokeLater(
    			    	    new Runnable(){
    			    	        public void run(){
    			    	        	DeploymentPoliciesManager.logThrowable(activeView,throwable);
    			    	        }
    			    	    }
    			    	);
    	}    	
    }

	
////////////////////
//ScheduleCreation,Deletion,Copy,Cut and Paste
///////////////////////


	
		/**
		 * Changes the daily windows of the specified schedule of the 
		 * specified policy.
		 * 
		 * @param serverName the name of the server
		 * @param policyName the name of the policy that owns the schedule to be
		 *		modified
		 * @param scheduleName the name of the schedule to be modified
		 * @param startTimes an array of long values representing the starting 
		 * 		times of each of the daily windows
		 * @param durations an array of long values representing the durations of 
		 * 		each of the daily windows
		 */
		public boolean execChangeScheduleWindow( 
			String serverName,
			String policyName,
			String scheduleName, 
			long[] startTimes, 
			long[] durations,
			AttributesNode attributesNode,
			DeploymentPolicyInfo policy,
			DefaultPolicyResources policyResources
		) {
			// startTimes[i] pairs with durations[i]. The false flag marks the windows as those of
			// a custom schedule.
			return execChangeScheduleWindow(
					new ScheduleWindowInfo( serverName, policyName, scheduleName, startTimes, durations, false), 
					attributesNode, 
					policy, 
					policyResources
			);
		}
    
	/**
	 * Continues only when validation passed and every pending field is set. Schedules are
	 * processed before clients, and both before the post-validation step that persists the dialog.
	 * A PortalException stops the remaining steps. setToDefault runs on every path, so the pending
	 * state never outlives one callback.
	 */
	public void policyValidationSucceeded(boolean state){
		if (state
				&& currentPolicyAttributeNode != null
				&& currentEditClassDialog_ != null
				&& currentEvent_ != null
				&& buttonActionListener_ != null
				&& activeView_ != null
		) {
			try {
				currentEditClassDialog_.processTabSelectionEvent(1);
				//now handle schedule processing
				showBusyMessage(POLICY_SCHEDULE_PROCESSING);
				DeploymentPolicyManagerHelper.INSTANCE.scheduleProcessing(currentPolicyAttributeNode);

				//now handle client processing
				showBusyMessage(POLICY_CLIENT_PROCESSING);
				DeploymentPolicyManagerHelper.INSTANCE.clientProcessing(currentPolicyAttributeNode);

				doPostValidation(
						currentEditClassDialog_,
						buttonActionListener_,
						currentEditClassDialog_.getResult()
				);

				clean(currentPolicyAttributeNode,false,false);

			} catch (PortalException ex) {
				ErrorDisplayUtil.showErrorMessage(
						activeView_, 
						ex.getLocalizedMessage()
				);
				ex.printStackTrace();
			}
		}
		
		/**
		 * reset the pending validation state
		 */
		setToDefault();
	}

	/**
	 * Every early return clears the busy indicator that is set here. The pasted attributes must
	 * have the same class type as the target.
	 */
	@Override
	public boolean processPasteAttributesNode(
			AttributesNode parentNode,
			AttributesNode node,
			BackupPoliciesView activeView
		) {
			boolean success = false;
			activeView.showBusy(true);
			
			DeploymentPolicyInfo policyInfo = ((ClassNodeInfoModel)parentNode.getClassNode().getModel()).getInfo();
			
			int oldClassType = parentNode.getClassType();
		    int newClassType = node.getClassType();
		    // A negative class type is only logged. The type comparison below still decides
		    // whether the paste goes ahead.
		    if(newClassType < 0){
		    	errorPrintln("changeAttributes(): invalid class type returned for node "+parentNode+", resetting class type to "+newClassType);
		    }
		    if(oldClassType != newClassType){ /* You cannot change the class type */
		        activeView.showBusy(false);
		        AttentionDialog.showMessageDialog(activeView.getFrame(),POLICY_PASTE_ERROR,LocalizedConstants.ST_DEPLOYMENT_POLICY_MANAGEMENT,2);
		        return false;
		    }
			if( !isPolicyConsistent(activeView, parentNode)) {
				activeView.showBusy(false);	
			    return false;
			}

			DefaultPolicyResources policyResources = (DefaultPolicyResources)parentNode.getPolicyResources();
			/* eeb packages cannot be pasted into a policy that has a pre-check schedule */
			if (DeploymentPoliciesUtil.isPrecheckSchedPresent(policyInfo.getSchedules()) && DeploymentPoliciesUtil.packageNameStartsWithEEBType(node.getPackageName())) 
			{
				activeView.showBusy(false);
		        activeView.getMessageLogger().logMessage(0,format( ERR_DEPLOYMENT_ATTRIBUTE_PASTE, new String[] {parentNode.getClassName(), ERR_DEPLOYMENT_EEB_PRECHECK } ));
				return false;
			}

			//Load the attributes dialog
			AttributesDialogLoader changeAttributesDialogLoader = new AttributesDialogLoader(activeView);
			changeAttributesDialogLoader.cue();
			changeAttributesDialog = (EditAttributesDialog) changeAttributesDialogLoader.get();

			// The pasted attributes take the target's generation before they replace the policy's
			// attributes and are sent to the server.
			node.getInfo().setGeneration(parentNode.getGeneration());
			policyInfo.setAttributes(node.getInfo());
			PolicyAttributeHelper.initializeAttributesEditor(changeAttributesDialog, parentNode, activeView);
			DeploymentPolicyDelegate policyDelegate = (DeploymentPolicyDelegate)PortalControl.getServerPortal(policyResources.getSubject(), policyResources.getServerName()).getDeploymentPolicyDelegate();
			
			try {
				
				policyDelegate.updatePolicyAttributes(policyInfo, policyResources.getServerName(),false);
				PolicyAttrInfo policyAttrInfo = policyInfo.getAttributes();
				//Update the Class Attributes and the Attributes Node
				parentNode.setClassType(newClassType);
				updateNodeProperties(parentNode, changeAttributesDialog, policyAttrInfo);
				
				//Update the cache
				getPolicyFriend(policyResources).changePolicyAttributesToCache(policyInfo, policyAttrInfo);
				success = true;					
			} catch (PortalException e1) {
				activeView.getMessageLogger().logMessage(0,
							format(
								CHANGE_CLASS_ATTRIBUTES_SERVER_EXCEPTION_MSG,
								new String[] { parentNode.getClassName(), e1.getLocalizedMessage() }
							)
						);
				
				// On failure the target's generation is still advanced by one, for example 4
				// becomes 5.
				int gen = parentNode.getGeneration();
				parentNode.setGeneration(++gen);
			    success = false;	
				}
			// The node is refreshed whether the update succeeded or not.
			refreshNode(parentNode, activeView);
			activeView.showBusy(false);
			return success;
	}
	@Override
	public boolean [] processPasteScheduleNodes(
			ScheduleCollection parentNode,
			ScheduleNode[] nodes,
			BackupPoliciesView activeView
		) {
			// Returns null, not an array, when the policy is not consistent, so callers must check
			// for null before reading per-schedule results.
			boolean [] retVal = null;
			activeView.showBusy(true);
			DefaultPolicyResources policyResources = (DefaultPolicyResources)parentNode.getPolicyResources();
			AttributesNode attributesNode = parentNode.getClassNode().getAttributes();
			
			if( !isPolicyConsistent(activeView, parentNode)) {
				activeView.showBusy(false);
				return retVal;
			}
			
			retVal = execAddSchedules(policyResources, parentNode.getClassName(), nodes, activeView, activeView.getMessageLogger(), attributesNode);
			activeView.showBusy(false);
			return retVal;
		}
	/**
	 * Adds the given schedules, with their start windows, to the policy.
	 * Schedules that already exist in the policy are updated instead.
	 *
	 * @param pr the resources of the policy
	 * @param className the name of the policy which owns the schedules
	 * @param scheduleNodes the schedules being added
	 * @return for each schedule, whether it was added
	 */
	private boolean [] execAddSchedules(
		DefaultPolicyResources pr, 
		String className,
		ScheduleNode[] scheduleNodes, 
		BackupPoliciesView activeView,
		BackupPoliciesMessageLogger messageLogger,
		AttributesNode attributesNode){
			// One result per input schedule, in the same order. An empty input gives an empty
			// array.
			boolean [] success = new boolean[scheduleNodes.length];
			ScheduleCollection schedules = attributesNode.getClassNode().getSchedules();
			
			DeploymentPolicyInfo policyInfo = ((ClassNodeInfoModel)attributesNode.getClassNode().getModel()).getInfo();
			for(int i=0; i<scheduleNodes.length; i++){
				// pre-check schedules are not allowed for eeb packages
				if (scheduleNodes[i].getScheduleType() == 6 && DeploymentPoliciesUtil.packageNameStartsWithEEBType(attributesNode.getPackageName()))
				{
					success[i] = false;
					messageLogger.logMessage(0,format( ERR_DEPLOYMENT_SCHEDULE_PASTE, new String[] {SCHEDULE_LOWERCASE_STRING,scheduleNodes[i].toString(),ERR_DEPLOYMENT_EEB_PRECHECK } ));
				}
				else{
					PortalControl.getServerPortal(pr.getSubject(),pr.getServerName()).getDeploymentPolicyDelegate();
			         ( (addSchedule) ).serverName = pr.getServerName();
			         ( (addSchedule) ).className = className;

			        ( (addSchedule) ).setGeneration(attributesNode.getGeneration());
			        
			       (  (addSchedule) ).setScheduleInfo(scheduleNodes[i].getScheduleInfo());
	
			       // A schedule whose name is not yet in the policy is added with the command.
			       // Otherwise the existing schedule is updated through the portal.
			       if(!schedules.findChildrenWithName(scheduleNodes[i].getScheduleName()).hasMoreElements() ){
					       execCommand(addSchedule, activeView);

					   
			        if(addSchedule.returnCode != 0){
				        success[i] = false;
				        //must show warning
				        messageLogger.logMessage(0,format(PASTE_ERROR,new String[]{SCHEDULE_LOWERCASE_STRING,scheduleNodes[i].toString(),String.valueOf(addSchedule.returnCode),addSchedule.commandErrorMessage}));
			            
			        } else {
					        success[i] = true;
			        }
					   
			        // The generation is advanced after the add even when the command returned a
			        // non-zero code.
			        attributesNode.setGeneration(attributesNode.getGeneration()+1);
			       }
			      
			       else {
			        	try {
			        		//Schedule already exists: update it
			        		sharedInstance().getPolicyPortal(pr).updateScheduleForInternalPolicy(policyInfo, scheduleNodes[i].getScheduleInfo());
			        		success[i] = true;
			        	}
			        	catch(PortalException e){
					        success[i] = false;
					        //must show warning
					        messageLogger.logMessage(0,format(PASTE_ERROR,new String[]{SCHEDULE_LOWERCASE_STRING,scheduleNodes[i].toString(),String.valueOf(e.getStatusCode()),e.getLocalizedMessage()}));
			        		
			        	}
			        	finally {
					   // After an update, whether it succeeded or failed, the node's generation is
					   // taken from the policy info.
					   attributesNode.setGeneration(policyInfo.getAttributes().getGeneration());
			        	}
			       }
			       // Start windows are sent only for schedules that were added or updated. A
			       // failure here turns the result back to false even though the schedule itself
			       // was stored. A schedule with no start windows is neither sent windows nor
			       // added to the cache.
			       if(success[i]){
			        	//Add Sub-Windows
			        	ScheduleInfo.StartWindow[] startWindows = scheduleNodes[i].getScheduleInfo().getStartWindows();
			            if(startWindows != null) {
						    // Two start windows give two-element arrays in which startTimes[j] and
						    // durations[j] describe window j.
						    long[] startTimes = new long[startWindows.length];
						    long[] durations = new long[startWindows.length];
				        	for(int j = 0; j < startWindows.length; j++){
				        		startTimes[j] = startWindows[j].getStartTime();
				        		durations[j] = startWindows[j].getDuration();
				        	}
				            ScheduleWindowInfo scheduleWindowInfo = new ScheduleWindowInfo( 
			            		pr.getServerName(),
			            		policyInfo.getPolicyName(), 
			            		scheduleNodes[i].getScheduleInfo().getScheduleName(),
			            		startTimes, 
			            		durations, 
								false // custom schedule
				            );
				            try {
				            	sharedInstance().getPolicyPortal(pr).changeScheduleWindow(policyInfo,scheduleWindowInfo);
								success[i] = true;//now window add succeeded
							    // The cache is updated only after the window change succeeds.
							    getPolicyFriend(pr).addScheduleToCache(policyInfo,scheduleNodes[i].getScheduleInfo());
						   
				            } catch (PortalException ex) {
				            	success[i] = false;
							    //must show warning
							    messageLogger.logMessage(0,format(PASTE_ERROR,new String[]{SCHEDULE_LOWERCASE_STRING,scheduleNodes[i].toString(),String.valueOf(ex.getStatusCode()),ex.getLocalizedMessage()}));
							 
				            }
				            finally {
						        attributesNode.setGeneration(policyInfo.getAttributes().getGeneration());
				            }
			            }
			        }
				}
			}
			return success;
	}
	
    /* 
     * Handler for Activate from menu & button 
     * on supportable master node
     */
    @Override
    public void activateNode(
        DeploymentPolicyNode node, 
        BackupPoliciesView view
    ){
        debugPrintln(16, "activateNode() called. Node doesn't support the operation: "+node.getClass().getName());
    }
    /* 
     * Handler for Activate from menu & button 
     * on class node 
     */
    @Override
    public void activateNode(
        ClassNode node, 
        BackupPoliciesView activeView
    ) {
        if(Debug.doDebug(16)){
            debugPrintln(16, "activateNode(ClassNode)");
        }
        AttributesNode attributes = node.getAttributes();
        if(attributes != null){
        	activateNode(attributes, activeView);
        }
    }
    /* 
     * Handler for Activate from menu & button 
     * on several selected nodes
     */
    @Override
    public void activateNode(DeploymentPolicyNode[] nodes, BackupPoliciesView activeView) {
     	// The wait cursor is set here and not restored in this method. The total is counted with
     	// the same filter as the loop (attributes present and inactive), so each background task
     	// is told how many tasks were started. Both must use the same test.
     	if(Debug.doDebug(16)){
            debugPrintln(16, "activateNode(ClassNode)");
        }
     	{
  			Window parentWindow = activeView.getParentWindow();
  			parentWindow.setCursor(WAIT_CURSOR);
     	} 
        // The lock is held while the tasks are created and started.
        synchronized(activateLock){
         	int totalNodes = getActualNodeCntToActivate(nodes);
 
        	for(int i=0; i<nodes.length; i++) {
                AttributesNode attributes = nodes[i].getAttributes();
                if(attributes!=null && !attributes.getActive()){
            	  ActivateDeactivateProcessInBackgrnd actDeactInstance =
            			     new  ActivateDeactivateProcessInBackgrnd(this, attributes, activeView,true,totalNodes);
            	  actDeactInstance.execute();
             }
       	}
    }
    }
    /**
     * Counts nodes that have attributes and are inactive. Returns 0 for an empty array.
     */
    private static int getActualNodeCntToActivate(DeploymentPolicyNode[] nodes) {
      int count = 0;
    	for(int i=0; i<nodes.length; i++) {
            AttributesNode attributes = nodes[i].getAttributes();
            if(attributes!=null && !attributes.getActive()){
            	count++;
         }
    	}
	return count;
}
  /**
   * Counts nodes that have attributes and are active. This must match the filter in
   * deactivateNode(DeploymentPolicyNode[], ...).
   */
  private static int getActualNodeCntToDeactivate(DeploymentPolicyNode[] nodes) {
	  int count = 0;
  	for(int i=0; i<nodes.length; i++) {
          AttributesNode attributes = nodes[i].getAttributes();
          if(attributes!=null && attributes.getActive()){
        	  count++;
       }
  }
	return count;
}
    /* 
     * Handler for Activate from menu & button 
     * on attribute node
     */
    @Override
    public void activateNode(
        AttributesNode node, 
        BackupPoliciesView activeView
    ) {
        if(Debug.doDebug(16)){
            debugPrintln(16, "activateNode(AttributesNode)");
        }
        execClassActDeact(node, true, activeView);
    }


    /* 
    * Handler for Deactivate from menu & button
    * on supportable master node
    */
    @Override
    public void deactivateNode(
        DeploymentPolicyNode node, 
        BackupPoliciesView view
    ) {
        debugPrintln(16,"deactivateNode() called. Node doesn't support the operation: "+node.getClass().getName());
    }

    /* 
     * Handler for Deactivate from menu & button
     * on several selected nodes
     */
    @Override
    public void deactivateNode(DeploymentPolicyNode[] nodes, BackupPoliciesView activeView) {
     	// Mirrors the multi-node activate: same cursor handling, with the filter flipped to active
     	// nodes.
     	if(Debug.doDebug(16)){
            debugPrintln(16, "deactivateNode(ClassNode)");
        }
     	{
  			Window parentWindow = activeView.getParentWindow();
  			parentWindow.setCursor(WAIT_CURSOR);
     	} 
        synchronized(deactivateLock){
        	int totalNodes = getActualNodeCntToDeactivate(nodes);
        	for(int i=0; i<nodes.length; i++) { 
        		 AttributesNode attributes = nodes[i].getAttributes();
                 if(attributes!=null && attributes.getActive()) {
                	 ActivateDeactivateProcessInBackgrnd actDeactInstance =
  			     new  ActivateDeactivateProcessInBackgrnd(this, attributes, activeView,false,totalNodes);
                	 actDeactInstance.execute();
                 }
        	}
        }
    }
    
    /* 
     * Handler for Deactivate from menu & button
     * on class node
     */
    @Override
    public void deactivateNode(
        ClassNode node, 
        BackupPoliciesView view
    ) {
        if(Debug.doDebug(16)){
            debugPrintln(16, "deactivateNode(ClassNode)");
        }
        AttributesNode attributes = node.getAttributes();
        if(attributes!=null){
            deactivateNode(attributes, view);
        }
    }	

    /* 
    * Handler for Deactivate from menu & button
    * on attribute node
    */
    @Override
    public void deactivateNode(
        AttributesNode node, 
        BackupPoliciesView view
    ){
        if(Debug.doDebug(16)) {
            debugPrintln(16, "deactivateNode(AttributesNode)");
        }
        execClassActDeact(node, false, view);
    }


	/*
	 * Activate or Deactivate the class that owns the given attributes node
	 */        
	private boolean execClassActDeact(
		AttributesNode node, 
		boolean setActive, 
		BackupPoliciesView activeView
	) {
		boolean success = true;
	    DefaultPolicyResources policyResources = ((DefaultPolicyResources)node.getPolicyResources());
	    
	    DeploymentPolicyInfo policy = ((ClassNodeInfoModel)policyResources.getPolicyModel().getRootNode()
										   	.findClass(node.getClassName()).getModel()).getInfo();
		try {
				getPolicyPortal(policyResources).activateDeactivateProcessInBackgrnd(policy,setActive);
		} catch (PortalException exception) {
			success = false;
		    String[] args = { node.getClassName(),String.valueOf(exception.getStatusCode()),exception.getMessage() };
		    if(setActive){
		            ErrorDisplayUtil.showErrorMessage(activeView,format(ACTIVATE_CLASS_FAILED_MSG,args));
		    } else {
		    		ErrorDisplayUtil.showErrorMessage(activeView,format(DEACTIVATE_CLASS_FAILED_MSG,args));
		    }
		}
	    if(success){
	    	node.setActive(setActive);
	    }
        // The generation is advanced only when this flag is set, whether or not the call
        // succeeded.
        if (isNBUVersion652OrHigher){
			node.setGeneration(node.getGeneration()+1);}
	    policyResources.getPolicyModel().changeNode(node);
	    ClassNode classNode =  node.getClassNode();
	    if(classNode != null){
		    policyResources.getPolicyModel().changeNode(classNode);
	    }
	    return success;
	}    
    @Override
    public void changeNode(ClientNode [] claimNode, BackupPoliciesView view){
    	
    }
    
    private void doPostValidation(
    		AbstractAttributesEditorDialog editorDialog,
    	    ActionListener listener,
    		int           result
    )
    {
		// Only a result of 0 goes on to persist the dialog's data. Any other result does nothing.
		if (result==0){
			/*
			 *  push all the data into persistence
			 */		
			ClassConfigurationValidationListener validationListener = new ClassConfigurationValidationListener(this,editorDialog,listener);
			validationListener.validationSucceeded( );
		}
	}

}
