package vrts.nbu.admin.policymgmt;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.EventListener;
import javax.swing.SwingUtilities;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelAdapter;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelEvent;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.command.InstallSoftwareCommand;
import vrts.nbu.admin.policymgmt.common.AttributesEditorAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.PolicySnapshotMethodProvider;
import vrts.nbu.admin.policymgmt.common.UniqueClientListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.EditLiveUpdateClassDialog;
import vrts.nbu.admin.policymgmt.dialogs.InstallSoftwareDialog;
import vrts.nbu.admin.policymgmt.dialogs.NewLiveUpdateDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.ILiveUpdatePoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;
import vrts.shared.NBUConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.admin.CommandOutput;
import vrts.shared.utilities.Debug;

public class BackupPoliciesManager
extends
    BackupPolicyObject
implements
    BackupPolicyDialogConstants,
    NBUConstants,
    LocalizedString ,
    VolumePoolListProvider,
    AttributesEditorAgent ,
    UniqueClientListProvider,
    EventListener,
    NBUHelpConstants,
    PolicySnapshotMethodProvider,
    OperationDelegate,
    WizardCommandProxy
    
{
	
    /**
     * True while a deactivation batch runs. It is read outside deactivateLock but written only
     * inside it.
     */
    boolean deActiveInProcess = false;
    private Object deactivateLock = new Object();
    static int deactiveThreadCount = 0;

    /**
     * Stays false unless set elsewhere. When true, each activate or deactivate also advances the
     * node's generation.
     */
    boolean isNBUVersion652OrHigher = false;

    // -----------------------------------------------------------------------
    /**
     * Deactivation is not supported for a generic node; only logs the call.
     * @param policyNode the node the operation was requested for
     */
    @Override
    public void deactivateNode (
        BackupPolicyNode policyNode,
        BackupPoliciesView activeView ) {
        debugPrintln(16,
		     "deactivateNode() called. Node doesn't support the operation: " +
		     policyNode.getClass().getName());
        return;
    }
	
    /**
     * One shared wait cursor, used by deactivation and live update creation.
     */
    static final Cursor WAIT_CURSOR =
	    Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR );

    // -----------------------------------------------------------------------
    /**
     * This method first shows the wait cursor on the window and then
     * deactivates every active policy in the background.
     * @param policyNode whose policies are to be Deactivated
     */
    @Override
    public void deactivateNode (
        BackupPolicyNode[] policyNode,
	BackupPoliciesView activeView ) {
	
	Window parentWindow = activeView.getParentWindow();
	parentWindow.setCursor(WAIT_CURSOR);	
		
	
	// While a batch is running, a second call only sets the wait cursor and starts nothing.
	if(deActiveInProcess) {
	}else {
	   synchronized(deactivateLock){
		deActiveInProcess = true;
		// The static counter is shared by every instance and is cleared at the start of each
		// batch.
		deactiveThreadCount = 0;
		// The total is counted once, before any task starts. Every task gets the same value, even
		// if a node's state changes mid-loop.
		int totalNodes = getActualNodeCntToDeactivate(policyNode);
		for (int i = 0; i < policyNode.length; i++) {
		    AttributesNode attributes = policyNode[i].getAttributes();
		    // Nodes with no attributes or that are already inactive are skipped, so they start no
		    // task.
		    if (attributes != null && attributes.getActive()) {
			new ActivateDeactivateProcessInBackgrnd(this, attributes,
			    activeView, false, totalNodes).execute();
		    }
		}
            }
        }
    }


    // -----------------------------------------------------------------------
    /**
     * This method Deactivates the policy.
     * @param policyNode whose policy is to be Deactivated
     */
    @Override
    public void deactivateNode (
        ClassNode policyNode,
	BackupPoliciesView activeView ) {
        if ( Debug.doDebug(16) )
            debugPrintln(16, "deactivateNode(ClassNode)");

        // A class node without attributes is skipped silently.
        AttributesNode anode = policyNode.getAttributes();
        if ( anode != null ) {
            deactivateNode(anode, activeView);
        }

    }


    // -----------------------------------------------------------------------
    /**
     * This method Deactivates the policy.
     * @param policyNode whose policy is to be Deactivated
     */
    @Override
    public void deactivateNode (
        AttributesNode policyNode,
	BackupPoliciesView activeView ) {
        if ( Debug.doDebug(16) )
            debugPrintln(16, "deactivateNode(AttributesNode)");

        // false selects deactivation, and the success flag from the helper is not used here.
        execClassActDeact(policyNode, false, activeView);
    }


    // -----------------------------------------------------------------------
    /**
     * This method executes the command to Activate/Deactivate the policy.
     * @param aNode - The AttributesNode that corresponds to the policy
     * @param activeView A reference to the GUI component that performs 
     *                   graphical operations for all BackupPolicy nodes.
     */
    private boolean execClassActDeact (
        AttributesNode aNode,
        boolean activate,
	BackupPoliciesView activeView ) {
        boolean status_to_ret = true;

        DefaultPolicyResources policyResources = 
	    ((DefaultPolicyResources)aNode.getPolicyResources());
	// The policy info is looked up by class name in the model's root node. The class must exist
	// there, or the chained calls fail before the portal is reached.
	PolicyInfo policy = ((ClassNodeInfoModel)policyResources.getPolicyModel().
	    getRootNode().findClass(aNode.getClassName()).getModel()).
	    getInfo();
        
        try {   
            getPolicyPortal(policyResources).
		activateDeactivateProcessInBackgrnd( policy, activate);
        } catch ( PortalException portalException ) {

	    status_to_ret = false;

            // Arguments for ACTIVATE_CLASS_FAILED_MSG, in this order: class name, portal status
            // code, portal message.
            String[] messageArgs = new String[3];
            messageArgs[0] = aNode.getClassName();
            messageArgs[1] = String.valueOf(
					    portalException.getStatusCode() );
            messageArgs[2] = portalException.getMessage();

            ErrorDisplayUtil.showErrorMessage(
		activeView, format( ACTIVATE_CLASS_FAILED_MSG, messageArgs));

        } // catch

	// The node's active state changes only when the portal call succeeded. On failure the old
	// state stays and an error is shown.
	if ( status_to_ret ) {
            aNode.setActive(activate);
        }

        // for 6.5.2 or later version,update the generation value
        if( isNBUVersion652OrHigher ) {
           int generation = aNode.getGeneration();
           aNode.setGeneration(generation + 1);
        }

	// Both the attributes node and its parent class node are re-announced to the model on every
	// call, including failed ones.
	policyResources.getPolicyModel().changeNode(aNode);

        // update the parent class node as well.
	ClassNode cnode = aNode.getClassNode();
        if (cnode != null) {
            policyResources.getPolicyModel().changeNode(cnode);
        }

        return ( status_to_ret );

    }	// end execClassActDeact


    // -----------------------------------------------------------------------
    /**
     * Software installation is not supported for a generic node; only logs
     * the call.
     * @param policyNode the node the operation was requested for
     */
    @Override
    public void installNodeSoftware (
        BackupPolicyNode policyNode,
	BackupPoliciesView activeView ) {
        debugPrintln(16,
		     "installSoftwareNode() called. Node doesn't support the operation: " +
		     policyNode.getClass().getName());
    }

    // -----------------------------------------------------------------------
    /**
     * This method installs the client software.
     * @param policyNode for which software needs to be installed
     */
    @Override
    public void installNodeSoftware (
        ClassCollection policyNode,
	BackupPoliciesView activeView ) {
        if ( Debug.doDebug(16) )
            debugPrintln(16, "installNodeSoftware(ClassCollection)");
        
        DefaultPolicyResources policyResources = 
	    ((DefaultPolicyResources)policyNode.getPolicyResources());
        
        // If the policy model is not loaded, nothing is shown and no cursor is changed.
        if ( policyResources.isModelLoaded() )  {

	  // Display the InstallSoftwareDialog

          Window parentWindow = activeView.getParentWindow();
	  InstallSoftwareDialogLoader installSoftwareDialogLoader =
	      new InstallSoftwareDialogLoader( activeView );

        Cursor waitCursor = Cursor.getPredefinedCursor(
                                  Cursor.WAIT_CURSOR);
        // The previous cursor is saved so it can be restored, rather than forcing the default
        // cursor.
        Cursor saveCursor = parentWindow.getCursor();
        parentWindow.setCursor( waitCursor ); 

	  // The loader is cued before the client list is gathered, and get() is called only after the
	  // cursor is restored.
	  installSoftwareDialogLoader.cue();

          Collection clientList =
	      getUniqueClientList( policyNode, activeView );

        parentWindow.setCursor( saveCursor );

	  InstallSoftwareDialog d =
	    installSoftwareDialogLoader.get();

        d.setClientList(clientList);

        startClientSoftwareInstallation( d, activeView );

        }

    } // end installNodeSoftware


    // -----------------------------------------------------------------------
    /**
     * This method gets unique client list for a class node
     * @param policyNode for which unique client list needs to be captured.
     * @param activeView A reference to the GUI component that performs 
     *                   graphical operations for all BackupPolicy nodes.
     */
    @Override
    public Collection getUniqueClientList (
        ClassCollection policyNode,
	BackupPoliciesView activeView ) {

        if ( Debug.doDebug(8192) )
            debugPrintln(8192, "getUniqueClientList() start");
        // The collection comes straight from the node. This method adds only debug tracing around
        // it.
        Collection clientList = policyNode.getUniqueClientList();
        if ( Debug.doDebug(8192) )
            debugPrintln(8192, "getUniqueClientList() end");
	return(clientList);
    }

    // -----------------------------------------------------------------------
    /**
     * Starts the installation of client software: registers the button
     * listener that runs the installation and shows the dialog.
     * 
     * @param installationSoftwareDialog the dialog holding the client list
     * @param activeView A reference to the GUI component that performs 
     *                   graphical operations for all BackupPolicy nodes.
     */
    private void startClientSoftwareInstallation(
	InstallSoftwareDialog installationSoftwareDialog,
	BackupPoliciesView activeView) {

        installationSoftwareDialog.addActionListener (
                new ButtonAdapter() {
                    @Override
		    public void buttonClicked(ActionEvent event) {
                        processInstallSoftwareResults(
                                              installationSoftwareDialog,
                                              activeView,
                                              event,
                                              this);

		    } // end buttonClicked
                } // end ButtonAdapter
        ); // end installClientSoftwareDialog.addActionListener()

        // The listener is registered before the dialog is shown, so the first button press is
        // already handled.
        installationSoftwareDialog.setVisible(true);

    } 	// end startClientSoftwareInstallation


    // -----------------------------------------------------------------------
    /**
     * Process install software results dialog.
     */
    void processInstallSoftwareResults (
        final InstallSoftwareDialog installSoftwareDailog,
	final BackupPoliciesView activeView,
	final ActionEvent event,
	final ActionListener listener ) {

	final int result = installSoftwareDailog.getResult();

        if ( Debug.doDebug (16) ) {
	    debugPrintln(16,
			 "processInstallSoftwareResults(): result = " + result);

        }

	// A result of 0 is the install button, 2 is help, and any other value closes and disposes the
	// dialog after removing this listener.
	if ( result == 0 ) {
	    if ( Debug.doDebug (16) ) {
		debugPrintln(16,
			     "processInstallSoftwareResults(): Install Client Software button selected");
	    }

	    // Each pass installs one client only. A null next selection means every chosen client is
	    // done, and nothing further is started.
	    ClientNode nextClient = installSoftwareDailog.getNextSelection();
	    if ( nextClient != null ) {

                installSoftwareDailog.startingClientInstall(nextClient);

		final InstallSoftwareCommand command =
		    new InstallSoftwareCommand( 
				installSoftwareDailog.getAnswerFileName());
		command.clientName = nextClient.toString();

                // The dialog's own cursor, not the parent window's, shows the wait state during
                // the install.
                final Cursor saveCursor = installSoftwareDailog.getCursor();

                Cursor waitCursor = Cursor.getPredefinedCursor(
                                          Cursor.WAIT_CURSOR);
                installSoftwareDailog.setCursor( waitCursor );

		vrts.common.utilities.SwingWorker worker =
		     new vrts.common.utilities.SwingWorker () {

		    // The command runs off the event thread. The returned object is only a placeholder
		    // that finished() never reads.
		    public Object construct() {
		        command.execCommand(
				activeView.getUIArgumentSupplier().getSubject (), true);
			return new Object();
                    } /* end construct */ 

                    // -----------------------------------------------------------
		    public void finished() {

                        // The cursor is restored before the results are shown, even if the command
                        // produced nothing.
                        installSoftwareDailog.setCursor( saveCursor );

                        String [] messages = null;
                        CommandOutput msg;
                        Enumeration results = command.getResultsEnumeration();
                        // messages stays null when the command produced no output, and in that
                        // case clientInstallDone is not called for this client.
                        if ( results.hasMoreElements() ) {
			    ArrayList tmp = new ArrayList();
			    while ( results.hasMoreElements() ) {
				msg = (CommandOutput)results.nextElement();
				tmp.add( msg.getString() );
			    } // end while

                            messages = new String [ tmp.size() ];
			    tmp.toArray(messages);
			} // end if


			if ( messages != null ) {
			    // Append the final result for the client.
			    installSoftwareDailog.clientInstallDone(
				    command.returnCode,
                                    messages, nextClient);

		        } // end if

                        // The original button event is redispatched later on the event thread, so
                        // the dialog handles the same button again and moves on to its next
                        // selection. The chain ends once getNextSelection returns null.
                        SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                        installSoftwareDailog.
						redispatchActionEvent(event);
                                }
                        });

                    } // finished
                }; // end SwingWorker

                worker.start();

            }// end if

        } else if ( result == 2 ) {
            showHelp("BPMClientsInstallHelp", installSoftwareDailog);
	} else {
            dismissDialog( installSoftwareDailog, listener);
	    installSoftwareDailog.dispose();
        } // end if-else
        
    } // end processInstallSoftwareResults


    // -----------------------------------------------------------------------
    /**
     * This method installs the client software.
     * @param policyNode for which software needs to be installed
     */
    @Override
    public void installNodeSoftware (
        ClientNode[] policyNode,
	BackupPoliciesView activeView ) {

	debugPrintln(16,
		     "installNodeSoftware(ClientNode[], BackupPoliciesView)");

	// Display the InstallSoftwareDialog

	Window parentWindow = activeView.getParentWindow();

        Cursor saveCursor;
        Cursor waitCursor;
        waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
        saveCursor = parentWindow.getCursor();
        parentWindow.setCursor(waitCursor);

	InstallSoftwareDialogLoader installSoftwareDialogLoader =
	    new InstallSoftwareDialogLoader( activeView );
        installSoftwareDialogLoader.cue();

        // Here the cursor is restored before get(), since the client list comes from the caller
        // instead of being gathered.
        parentWindow.setCursor(saveCursor);

	InstallSoftwareDialog d =
	    installSoftwareDialogLoader.get();

	// Start client software installation
	startClientSoftwareInstallation( policyNode, d, activeView );

    } // end installNodeSoftware


    // -----------------------------------------------------------------------
    /**
     * Sets the given clients on the dialog and starts the installation of
     * client software.
     * 
     * @param policyNodes the clients to install the software on
     * @param installationSoftwareDialog the installation dialog
     * @param activeView A reference to the GUI component that performs 
     *                   graphical operations for all BackupPolicy nodes.
     */
    private void startClientSoftwareInstallation(
        ClientNode[] policyNodes,
	InstallSoftwareDialog installationSoftwareDialog,
	BackupPoliciesView activeView) {
        // The dialog's client list is replaced with the given clients before it is shown.
        installationSoftwareDialog.setClientList(policyNodes);
        startClientSoftwareInstallation(installationSoftwareDialog,
	    activeView);
    }	// end startClientSoftwareInstallation


    // -----------------------------------------------------------------------
    /**
     * Changing properties is not supported for a generic node; only logs
     * the call.
     * @param policyNode the node the operation was requested for
     */
    @Override
    public void changeNodeProperties (
        BackupPolicyNode policyNode,
	BackupPoliciesView activeView ) {

        debugPrintln(16,
		     "installSoftwareNode() called. Node doesn't support the operation: " +
		     policyNode.getClass().getName());

    } // end changeNodeProperties


    // -----------------------------------------------------------------------
    /**
     * Adding children is not supported for a generic node; only logs the
     * call.
     * @param policyNode the node the operation was requested for
     */
    @Override
    public void addNewChildNode (
        BackupPolicyNode policyNode,
	BackupPoliciesView activeView ) {
        debugPrintln(16,
		     "newChildNode() called. Node doesn't support new children: " +
		     policyNode.getClass().getName());
    }

    // -----------------------------------------------------------------------
    /**
     * This method creates the new child node in the class collection
     * of the given class node.
     * @param policyNode for which the new child node is to be added
     */
    @Override
    public void addNewChildNode (
        ClassNode policyNode,
	BackupPoliciesView activeView ) {
        this.addNewChildNode(policyNode.getClassCollection(), activeView);
    }	// end addNewChildNode


    /**
     * Set by the create and edit paths of live update policies to record whether schedules were
     * already saved.
     */
    private boolean haveSchedulesSaved_ = false;


    // -----------------------------------------------------------------------
    // ACTION COMMANDS METHODS FOR NEW POLICY OPERATION
    //
    // createNewLiveUpdatePolicy
    // editLiveUpdatePolicy
    // -----------------------------------------------------------------------


    ///////////////////////////////////////////////////////////////////////////
    // createNewLiveUpdatePolicy
    ///////////////////////////////////////////////////////////////////////////
    public void createNewLiveUpdatePolicy(
	final ILiveUpdatePoliciesView activeView,
	final DefaultPolicyResources dpr ) {

        final NewLiveUpdateDialog d =
	    new NewLiveUpdateDialog( activeView );

	d.setVisible(true);

	// A result of 0 continues with creation. Any other result creates nothing and leaves the
	// cursor unchanged.
	if ( d.getResult() == 0 ) {

	    // Get the parent window and set the wait cursor and save the
	    // current cursor.

	    final Window parentWindow = activeView.getParentWindow();
	    final Cursor saveCursor = parentWindow.getCursor();
	    // The wait cursor stays until one of the adapter callbacks restores the saved cursor.
	    parentWindow.setCursor( WAIT_CURSOR );

	    if ( Debug.doDebug(16) ) {
		debugPrintln(16, "adding new live update class: " +
			     d.getClassName());
	    }

	    final String className = d.getClassName();

	    IPolicyDelegate policyDelegate =
		PortalControl.getServerPortal(
		    dpr.getSubject(),
		    dpr.getServerName()).getPolicyDelegate();

	    // A final copy is needed so the anonymous adapter can reach the delegate.
	    final IPolicyDelegate delegate = policyDelegate;

	    PolicyModelAdapter adapter =
		new PolicyModelAdapter() {
		    @Override
		    public void modelChanged( PolicyModelEvent event ) {
			PolicyInfo [] policyInfo = event.getAffectedPolicies();
			// The adapter removes itself on its first callback, so it reacts to exactly one model
			// change or exception for this create request.
			delegate.removePolicyModelListener(this);
			// Only the first affected policy is used. The event is expected to carry at least one
			// policy.
			activeView.addToModel(
			    policyInfo[0]);
			d.dispose();

			parentWindow.setCursor( saveCursor );

			// don't have schedules saved at this time
			haveSchedulesSaved_ = false;
			// Mode 0 opens the editor in the "schedules not saved" state, matching the flag set
			// just above.
			editLiveUpdatePolicy(activeView, policyInfo[0], dpr, 
				0);
		    }

		    @Override
		    public void portalException( PortalExceptionEvent e ) {
		        showAddClassFailedMessage(
			    activeView, 
			    ADD_CLASS_SERVER_EXCEPTION_MSG,
			    new Object[] {
				className,
				e.getPortalException().getMessage()
			    },
			    LIVE_UPDATE_DIALOG_TITLE);
			delegate.removePolicyModelListener(this);
			// have schedules already saved at this time
			haveSchedulesSaved_ = true;
			parentWindow.setCursor( saveCursor );
			d.dispose();
		    }
	    };

	    delegate.addPolicyModelListener( adapter );

	    // The same adapter is both registered as a model listener and passed to createPolicy. Its
	    // self-removal in either callback undoes the registration.
	    delegate.createPolicy(className, adapter, 
				  true /*isLiveUpdatePolicy*/);
	}
    }	// end createNewLiveUpdatePolicy


    ///////////////////////////////////////////////////////////////////////////
    // editLiveUpdatePolicy
    ///////////////////////////////////////////////////////////////////////////
    public synchronized void editLiveUpdatePolicy(final ILiveUpdatePoliciesView activeView,
		final PolicyInfo info, final DefaultPolicyResources dpr, int modeFlags) {
        // A mode of 0 means schedules are not saved yet. Any other value, not only 1, means they
        // are already saved.
        if (modeFlags == 0 ) {
            // schedules not saved yet
            haveSchedulesSaved_ = false;
        }
        else {
            // schedules already saved
            haveSchedulesSaved_ = true;
        }
	// A null info opens the editor with an empty policy name.
	String policyName = "";
	if ( info != null ) {
	    policyName = info.getPolicyName();
	}

	final EditLiveUpdateClassDialog editLiveUpdateDialog =
            new EditLiveUpdateClassDialog(activeView, policyName, info, dpr);

        editLiveUpdateDialog.addActionListener ( new ButtonAdapter() {

            @Override
	    public void buttonClicked(ActionEvent event) {
		// Performs the change attributes action

                processChangeLiveUpdateAttributes(editLiveUpdateDialog, activeView,
		    info, dpr, event, this);

            } // end buttonClicked
        } // end ButtonAdapter
        ); // end changeLiveUpdateAttributesDialog.addActionListener()

	editLiveUpdateDialog.setVisible(true);

    } // end editLiveUpdatePolicy


}   // end class BackupPoliciesManager
