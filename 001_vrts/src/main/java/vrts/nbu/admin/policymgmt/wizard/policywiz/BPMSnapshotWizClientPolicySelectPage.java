/*
 * Wizard page where the user enters a new snapshot policy name and a client name, and where the
 * wizard fetches the server's snapshot methods. pageShown rebuilds the form each time from the
 * saved policyName and clientName, and backButtonClicked and a successful canShowNext store the
 * typed values back into them. canShowNext checks the policy name, then checks the client on a
 * SwingWorker thread; when that check ends, finish records the result and clicks Next again, so
 * canShowNext runs a second time and can now pass. A one-shot listener stores the fetched snapshot
 * methods in wizard.policyInfo.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.misc.adapter.ISnapshotDelegate;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelAdapter;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelEvent;
import vrts.nbu.admin.icache.policy.PolicyPortal;
import vrts.nbu.admin.policymgmt.common.ClassNameValidator;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterEvent;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.DefaultTextField;
import vrts.shared.utilities.SharedUtil;

/*
 * Wizard page that allows users to specify a client and a policy.
 */
public class BPMSnapshotWizClientPolicySelectPage extends BackupPoliciesWizardPage implements BackupPolicyDialogConstants,LocalizedString,LocalizedConstants {
	
	private BackupPoliciesWizard wizard = null;
	/**
	 * Static, so one validator is shared by every instance of this page.
	 */
	private static ClassNameValidator policyNameValidator = new ClassNameValidator();
	private DefaultTextField policyNameField = null;
	private DefaultTextField clientNameField = null;	
	/**
	 * Saved field text; pageShown puts it back into freshly built fields, so values survive
	 * leaving and returning to the page.
	 */
	private String policyName = ""; // NOI18N
	private String clientName = ""; // NOI18N
        /**
         * -1 means "not yet cached"; getNextPanel fills it and cleanupPage resets it.
         */
        private int previousPanel = -1;
	private MultilineLabel paragraph2;

	protected HelpTopicInfo helpTopicInfo = null;

	/*
	 * Constructor
	 */
	public BPMSnapshotWizClientPolicySelectPage(int panelId, BackupPoliciesWizard wizard) {
		super(panelId, wizard);
		this.wizard = wizard;
        }

	/*
	 * Lays out the page each time it is shown.
	 */
	protected void pageShown() {

		// The form is rebuilt on every show, so old components must be removed first or they would
		// appear twice.
		removeAll();
                invalidate();
		super.pageShown();
		int gridy = addHeader(SNAPSHOT_WIZ_CLIENT_POLICY_SELECT_HEADER,
				SNAPSHOT_WIZ_CLIENT_POLICY_SELECT_SUB_HEADER);
		
		// Used below to size paragraph1 so the MultilineLabel wraps within the page width.
		int wrapLabelWidth = getPreferredTextWidth();

		Insets insets = new Insets(0, 10, 0, 10);

		// The top gap of 20 separates the first label from the header block.
		insets.top = 20;
		addTo(this,
		    new JVLabel(SNAPSHOT_WIZ_CLIENT_POLICY_POLICY_NAME_LABEL),
		    0, gridy++, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST,
		    GridBagConstraints.HORIZONTAL, insets,0);

                insets.top = 0;
                // Built from the saved policyName, so text typed before going Back reappears.
                this.policyNameField = new DefaultTextField( this.policyName);
                addTo(this, this.policyNameField, 0, gridy++, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST,
                                GridBagConstraints.HORIZONTAL, insets,0);                
                
		addTo(this,
		    new JVLabel(SNAPSHOT_WIZ_CLIENT_POLICY_SELECT_LABEL),
		    0, gridy++, 1, 1, 0.0, 0.0,GridBagConstraints.NORTHWEST,
		    GridBagConstraints.HORIZONTAL, new Insets(10, 10, 5, 10),0);

        this.clientNameField = new DefaultTextField( this.clientName );
        // Only the client field and paragraph1 get a horizontal weight of 1.0.
        addTo(this, this.clientNameField, 0, gridy++, 1, 1, 1.0, 0.0,GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, new Insets(0, 10, 5, 10),0);

		MultilineLabel paragraph1 = new MultilineLabel(SNAPSHOT_WIZ_CLIENT_POLICY_SELECT_P1);
		paragraph1.setSize(wrapLabelWidth - 10, 1);
		
		// A vertical weight of 1.0 lets this last row take up spare height, which keeps the rows
		// above pinned to the top.
		addTo(this, paragraph1, 0, gridy++,
			1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 60),0);

        // Initialize the keyboard focus
        String currentText = this.policyNameField.getText();
		this.policyNameField.requestFocus();
        // Selecting existing text lets the user's first keystroke replace a restored name.
        if ( currentText != null && currentText.length() > 0 )
                this.policyNameField.selectAll();

		// Re-lays out the container after the removeAll and the additions above.
		validate();
	}

	/* initialize page data  */
    protected void initializePage( String className, DefaultPolicyResources policyResources ) {
        // The given class name becomes the default policy name; policyResources is not used here.
        this.policyName = className;
        getSnapshotParameters();
    }

	protected void resetPage(String className ) {
        // Only refetches the snapshot methods; the className argument is ignored.
        getSnapshotParameters();
    }

	protected void cleanupPage() {
	    // Puts back the start state so the next run of the wizard starts with empty fields.
	    this.previousPanel = -1;
        this.policyName = "";
        this.clientName = "";
    }

    protected boolean canShowNext() {
        try {
            PortalControl.getServerPortal(this.wizard.getUIArgumentSupplier());
            IPolicyPortal polIpolicyDelegate = new PolicyPortal(this.wizard.getUIArgumentSupplier().getSubject(),
                                                                this.wizard.getUIArgumentSupplier().getServerName());

            String policyName = this.policyNameField.getText();
            boolean success = true;
            // With no policy model loaded, the server is asked whether the name is taken:
            // getPolicy throwing PortalException leaves success false, which means the name is
            // free.
            if (this.wizard.getPolicyResources().getPolicyModel() == null) {
                policyNameValidator.validate(policyName);
                try {
                    polIpolicyDelegate.getPolicy(policyName,false);
                } catch (PortalException e) {
                    success = false;
                }
                if (success) {
                    // getPolicy returned without error, so the policy exists; the range 0..length
                    // makes the catch block below select the whole name.
                    throw new NodeNameException(SharedUtil.format(CLASS_ALREADY_EXISTS_MSG, policyName), 0, policyName.length());
                }
            }
            else {
                // With a model present, the name is checked against its root node.
                policyNameValidator.validate(policyName, this.wizard.getPolicyResources().getPolicyModel().getRootNode());
            }
        }
        catch (NodeNameException ex) {
            // policy name is not valid
            this.wizard.showErrorMessage(ex.getMessage(), BPM_SNAPSHOT_WIZARD_TITLE);
            // Highlights the bad part of the name given by the exception's range.
            this.policyNameField.select(ex.getInvalidCharStart(), ex.getInvalidCharEnd());
            this.policyNameField.requestFocus();
                    return false;
            }
            
        // Stored before the client check, so the trimmed policy name is recorded even if the
        // method then returns false.
        this.wizard.policyInfo.policyName = getTrimmedClassName();
            
        // Remove any leading or trailing space
        String clientName = this.clientNameField.getText().trim();
        // A name of only spaces is empty after trim and is refused here.
        if ( clientName == null || clientName.length() <= 0 ) {
            this.wizard.showErrorMessage(SNAPSHOT_WIZ_ERROR_CLIENT_REQUIRED, BPM_SNAPSHOT_WIZARD_TITLE);
            this.clientNameField.requestFocus();
            return false;
        }
                
        // A new lookup starts when there is no client info yet, the last lookup failed, or the
        // name differs from the one last checked; an unchanged name that was already valid skips
        // the lookup.
        if ( this.wizard.primaryClientInfo == null ||
            // Check to see if the same client name has already been entered
            this.wizard.primaryClientInfo != null &&
            ( !this.wizard.primaryClientInfo.clientIsValid ||
            !this.wizard.primaryClientInfo.clientName.equals( clientName ) ) ) {            
                        
            this.wizard.primaryClientInfo = new SnapshotClientInfo( clientName );

            // Disable/Enable the GUI components to reflect the state of the new thread
            // which is starting (i.e., validating the client name).
            SwingWorker worker = new SwingWorker() {
                // Carries the result of getClientInfo from the worker thread to finished; null
                // means the client was accepted.
                String errorMessage = null;
                
                // Method which gets called from a separate thread
                public Object construct() {
                    // showBusy is called off the dispatch thread, but it posts its Swing work with
                    // invokeLater.
                    showBusy(true);
                    this.errorMessage = wizard.getClientInfo(true, wizard.primaryClientInfo );
                    showBusy(false);
                    return null;
                }
                
                // Method which gets called from the dispatch thread
                public void finished() {                                
                    finish(this.errorMessage);
                }
            };
            worker.start();
        } 
        
        // This runs at once, without waiting for the worker, so a fresh lookup usually returns
        // false here; the page moves on when finish clicks Next again and this check passes.
        if ( this.wizard.policyInfo.getClientInfoComplete ) {
            if (this.wizard.primaryClientInfo.clientIsValid) {
                this.policyName = this.policyNameField.getText().trim();
                this.clientName = this.clientNameField.getText().trim();
                // preload the necessary fields required for method filtering
                this.wizard.populateMethodFilters();
                return true;
            }
            else
                return false;
        }
        else
                return false;
        }
        /**
         * Asynchronous: the results arrive later in SnapshotPortalModelAdapter.modelChanged, and
         * each call registers its own new listener.
         */
        public void getSnapshotParameters() {
            ServerPortal polServerPortal = PortalControl.getServerPortal(this.wizard.getUIArgumentSupplier());
            ISnapshotDelegate iSnapshotDelegate = polServerPortal.getSnapshotPortal();
            SnapshotPortalModelAdapter listener = new SnapshotPortalModelAdapter(SnapshotParameterEvent.TYPE_GET_METHOD);
            iSnapshotDelegate.addSnapInfoListModelListener(listener);
            iSnapshotDelegate.getServerSnapshotMethods(listener);
        }
    
    public int getNextPanel() {
        // Panel 11 is the default; panel 12 is chosen only when the client is valid and the client
        // info is complete.
        int returnPanelIndex = 11;
        // Caches the superclass's previous panel only the first time; after that it keeps it until
        // cleanupPage sets it back to -1.
        if ( this.previousPanel < 0 )
            this.previousPanel = super.getPreviousPanel();
        
        if ( this.wizard.primaryClientInfo != null &&
                this.wizard.primaryClientInfo.clientIsValid && this.wizard.policyInfo.getClientInfoComplete ) {
            returnPanelIndex = 12;
        }
        return returnPanelIndex;
    }
        
        public int getPreviousPanel() {
            // Back from this page always goes to panel 0.
            return 0;       
        }
        
	/*
	 * Method that handles the action when the back button is clicked.
	 */
	public void backButtonClicked() {        
            // Saves trimmed text so pageShown can restore it if the user comes back.
            this.policyName = this.policyNameField.getText().trim();
            this.clientName = this.clientNameField.getText().trim();
	}
	
	/**
	 * Return HelpTopicInfo for this wizard page
	 * @return HelpTopicInfo
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		// Created on first request and then reused.
		if (helpTopicInfo == null) {                	
			helpTopicInfo = new HelpTopicInfo("AdvancedClient", "HLIDD_SELECT_CLIENT");
		}
		
		return helpTopicInfo;
	}

	/**
	 * Utility method that returns a trimmed class name
	 */
	private String getTrimmedClassName() {
		String policyName = this.policyNameField.getText();
		// Trims only when the text is not null.
		if ( policyName != null )
			policyName = policyName.trim();
		return policyName;
	}
	
    /**
     * Disable/Enable the GUI components to reflect the state of the new thread
     * which is starting (i.e., validating the client name).
     * @param show set to true in order to disable the GUI
     */
    private void showBusy( final boolean show ) {
        // With show true the wizard shows busy and both fields are disabled, so the names can't
        // change during the lookup; false undoes this.
        Runnable doRun = new Runnable() {
            public void run() {
            	wizard.showBusy( show );
            	policyNameField.setEnabled( !show );
                clientNameField.setEnabled( !show );
            }
        };
        EventQueue.invokeLater( doRun );
    }

    /**
     * Finished processing on the worker thread.
     * @param errorMessage error message, if not null
     */
    private void finish( final String errorMessage ) {
        Runnable doRun = new Runnable() {
            public void run() {
                                    
                // The worker's error message decides validity: null means valid, anything else
                // means invalid.
                wizard.primaryClientInfo.clientIsValid =
                    ( errorMessage == null );

                if ( !wizard.primaryClientInfo.clientIsValid )
                    wizard.showErrorMessage( errorMessage, BPM_SNAPSHOT_WIZARD_TITLE );
                else {
                    // remove any selected assets
                    wizard.resetAssetSelection();
                    /* Simulate the user clicking on the Next button */
                    wizard.nextButton_clicked();
                }
            }
        };
        // Posted to the event queue, so it runs after finished returns.
        EventQueue.invokeLater( doRun );		
    }    

    /**
     * Listener for one request: it removes itself on the first exception or model change.
     */
    private class SnapshotPortalModelAdapter extends SnapshotModelAdapter {
        int type_ = -1;
        SnapshotPortalModelAdapter(int type) {
                type_ = type;
        }

        /**
         * portalException event
         * @param event the event which occurred
         */
        public void portalException( PortalExceptionEvent event ) {
            ServerPortal polServerPortal = PortalControl.getServerPortal(wizard.getUIArgumentSupplier());
            ISnapshotDelegate iSnapshotDelegate = polServerPortal.getSnapshotPortal();
            // Removed before the error is shown, so one failed request reports only once.
            iSnapshotDelegate.removeSnapInfoListModelListener(this);
            wizard.showErrorMessage(event.getPortalException().getMessage(),BPM_SNAPSHOT_WIZARD_TITLE);
        }

        /**
         * snapshot model change event
         * @param event the event which occurred
         */
        public void modelChanged( SnapshotModelEvent event ) {
            ServerPortal polServerPortal = PortalControl.getServerPortal(wizard.getUIArgumentSupplier());
            ISnapshotDelegate iSnapshotDelegate = polServerPortal.getSnapshotPortal();
            iSnapshotDelegate.removeSnapInfoListModelListener(this);
            // Only GET and REFRESH events update the stored method list; any other event just
            // removes the listener.
            if ( event.getEventType() == SnapshotModelEvent.GET_SERVER_SNAPSHOT_METHODS ||
                event.getEventType() == SnapshotModelEvent.REFRESH_SERVER_SNAPSHOT_METHODS ) {
                wizard.policyInfo.allsnapshotInfos = event.getCompleteFrozenImageInfo();
            }
        }
    }
}
