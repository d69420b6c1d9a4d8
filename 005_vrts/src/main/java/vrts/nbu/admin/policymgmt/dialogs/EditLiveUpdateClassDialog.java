/*
 * A dialog for editing one LiveUpdate policy through two tabs, an attributes panel and a clients
 * panel, both built from the same PolicyInfo and DefaultPolicyResources. A tab switch runs through
 * ExtendedTabbedPane.setSelectedIndex into processTabSelectionEvent. That method validates changed
 * attributes before the attributes tab can be left, then calls showTab on the target tab. After
 * the selection changes, the change listener recomputes which button is enabled and which is the
 * default. The button handlers record a code in result, which the caller reads through getResult
 * and the getters for the edited policy and clients. Cancel can also reload the policy from the
 * server into the parent view before hiding.
 */
package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.PolicyPortal;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditLiveUpdateAttributesPanel;
import vrts.nbu.admin.policymgmt.dialogs.policy.EditLiveUpdateClientPanel;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.ILiveUpdatePoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.SharedUtil;

public class EditLiveUpdateClassDialog extends BackupPolicyEditDialog implements LocalizedString {
    
    //Initialize private variable
    private ExtendedTabbedPane m_tabbedPane = new ExtendedTabbedPane();
    private EditLiveUpdateAttributesPanel m_attributesPanel;
    private EditLiveUpdateClientPanel m_clientsPanel;
    /**
     * Also cast to Dialog in the constructor, so the view passed in must be a Dialog.
     */
    private ILiveUpdatePoliciesView parentView = null;
    private PolicyInfo m_PolicyInfo = null;
    private AttentionDialog attributesConfirmationDialog = null;
    /**
     * Starts at 1, the same code Cancel sets. The handlers use 0 for OK or a confirmed save on
     * cancel, 2 for Help and 5 for Apply.
     */
    private int result = 1;
    private DefaultPolicyResources m_policyResources= null;
    
    /**
     * Reported through getMinimumWidth and getMinimumHeight rather than applied here.
     */
    private static int minimumWidth = 485;
    private static int minimumHeight = 400;
    
    public EditLiveUpdateClassDialog(
            ILiveUpdatePoliciesView parentView, 
            String policyName, 
            PolicyInfo policyInfo, 
            DefaultPolicyResources policyResources) 
    {
        // The policy name is formatted into the title; a parentView that is not a Dialog fails
        // here with a ClassCastException.
        super(	(Dialog) parentView, 
                SharedUtil.format(CHANGE_CLASS_TITLE, policyName),
                true, 
                0, 
                1);
        
        this.parentView = parentView;
        this.m_PolicyInfo = policyInfo;
        this.m_policyResources = policyResources;
        // Must come after the fields are set, because both panels are constructed from
        // m_policyResources and m_PolicyInfo.
        addComponents();
    }

    private void addComponents() {
    		m_attributesPanel = new EditLiveUpdateAttributesPanel(m_policyResources, m_PolicyInfo);
    		// Unlike the attributes panel, the clients panel also receives this dialog.
    		m_clientsPanel = new EditLiveUpdateClientPanel(this, m_policyResources, m_PolicyInfo);
    	
        // Create the outer panel holding the tabs
        JPanel outerPanel = new JPanel(new GridBagLayout());
        outerPanel.setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));
        GUIHelper.addTo(outerPanel, m_tabbedPane, 0, 0, 
                1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH,
                new Insets(5,5,5,5), 0, 0);
        // Attributes must stay at index 0: processTabSelectionEvent falls back to index 0, and the
        // window listener focuses this panel.
        m_tabbedPane.addTab(TAB_ATTRIBUTES, 
                new ImageIcon(SharedUtil.getImage(URL_Gs_Attr)), 
                m_attributesPanel);
        m_tabbedPane.addTab(TAB_CLIENTS, 
                new ImageIcon(SharedUtil.getImage(URL_Gs_Clients)), 
                m_clientsPanel);
        
        // Add change listener to enable/disable the OK button
        m_tabbedPane.addChangeListener(new ChangeListener() {
            // Fires only once a selection has been accepted, so the OK state follows the tab
            // actually shown.
            public void stateChanged(ChangeEvent ce) {
                Component comp = m_tabbedPane.getSelectedComponent();
                changeButtonOptions(comp);
            }
        });
        // Goes through the overriding setSelectedIndex, so the attributes tab gets its showTab
        // call.
        m_tabbedPane.setSelectedIndex(0);

        mainPanel.setLayout(new BorderLayout(0, 0));
        mainPanel.add(BorderLayout.CENTER, outerPanel);
        
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent we) {
                // Initial focus goes into the attributes panel once the window is first shown.
                m_attributesPanel.setDefaultFocus();
            }
        });
        
        pack();
    }

    /**
     * Replaces the dialog's policy and pushes it into both panels before the buttons are
     * recomputed, so button state reflects the new data.
     */
    public void setPolicyInfo(PolicyInfo policyInfo) {
        m_PolicyInfo = policyInfo;
        m_attributesPanel.setPolicyInfo(policyInfo);
        m_clientsPanel.setPolicyInfo(policyInfo);
        applyPostProcessing();
    }
    
	protected void applyPostProcessing() {
		changeButtonOptions(m_tabbedPane.getSelectedComponent());
		// Focus moves to OK only when changeButtonOptions has just made it the default, that is,
		// when the selected tab is enabled.
		if (okButton == primaryDefaultButton) {
			okButton.requestFocus();
		}
	}
	
    /** Change the state of the buttons based on the currently seleted tab */
    private void changeButtonOptions(Component comp) {
        // Determine if the 'ok' button should be enabled based on the 
        // selected tab.
        boolean isEnabled = ((comp != null) && comp.isEnabled());
        // OK is kept visible in every case; only its enabled state follows the selected tab, and a
        // null selection disables it.
        changeButtonState(okButton, isEnabled, true);
        
        // Determine the default button 
        CommonImageButton defaultButton = cancelCloseButton;
        if (isEnabled) {
            defaultButton = okButton;
        }
        // Stored in the inherited field, which applyPostProcessing compares against okButton.
        primaryDefaultButton = defaultButton;
        setDefaultButton(defaultButton);
        // Focus is not pulled off the tab strip while it has focus, so keyboard tab switching
        // stays on the tabs.
        if (!m_tabbedPane.hasFocus()) {
            defaultButton.requestFocusInWindow();
        }
    }
    

    /** Update a button's state */
    private void changeButtonState(CommonImageButton button, boolean isEnabled, boolean isVisible) {
        button.setEnabled(isEnabled);
        button.setVisible(isVisible);
    }
    
    public Window getParentWindow() {
        return this;
    }
    
    public UIArgumentSupplier getUIArgumentSupplier() {
        return parentView.getUIArgumentSupplier();
    }
    
    /**
     * Intentionally empty; this dialog shows no busy indicator.
     */
    public void showBusy(boolean isBusy) {
    }

    public boolean haveAttributesChanged() {
        return m_attributesPanel.haveAttributesChanged();
    }
    
    protected void doCleanup() {
        int numTabs = m_tabbedPane.getTabCount();
        for (int i = 0; i < numTabs; i++) {
            // Every tab is cast to EditClassTabPanel, so each added tab must implement it.
            EditClassTabPanel tab = (EditClassTabPanel) m_tabbedPane.getComponentAt(i);
            tab.cleanupTab();
        }
    }
    
    protected CommonImageButton createAddButton() {
        // No add button on this dialog
        return null;
    }

    
    private class ExtendedTabbedPane extends CommonTabbedPane {
        /** Override the CommonTabbedPane to provide tab selection processing */
        public void setSelectedIndex(int newIndex) {
            int curIndex = processTabSelectionEvent(newIndex);
            // A request of -1 passes through as a deselection; any other negative result is
            // dropped and the selection stays as it was.
            if ((newIndex == -1) || (curIndex >= 0)) {
                super.setSelectedIndex(curIndex);
            }
        }
    }
    
    /**
     * Returns the index to select. For example, on the attributes tab with changed, invalid
     * values, a click on Clients (1) returns 0, so the user stays on Attributes and the clients
     * tab gets no showTab call.
     */
    private int processTabSelectionEvent(int newIndex) {
        int curIndex = newIndex;
        
        // Leaving the attributes tab for another tab
        if ((curIndex >= 0) && (m_tabbedPane.getSelectedComponent() == m_attributesPanel)
                && (m_tabbedPane.getComponentAt(curIndex) != m_attributesPanel)) {
            
            // A disabled attributes panel, or one with no changes, lets the switch through without
            // validation.
            if (m_attributesPanel.isEnabled() &&
                    m_attributesPanel.haveAttributesChanged()) {

                // The target is kept as a component rather than an index because saving may remove
                // tabs and shift indices.
                Component selectedTab = m_tabbedPane.getComponentAt(curIndex);
                
                if (!performValidation())
                    return 0;
                
                // The current tab needs to be saved
                conditionalSaveAttributes();
                
                // Check if the tab was removed by the underlying save attributes operation
                if (m_tabbedPane.indexOfComponent(selectedTab) < 0) {
                    // Change the current tab and buttons
                    curIndex = 0;
                    // The target tab has gone, so selection falls back to the first tab and the
                    // buttons are recomputed for it.
                    changeButtonOptions(m_tabbedPane.getComponentAt(curIndex));
                }
            }
        }
        
        // Notify the selected tab that it is being displayed
        if (curIndex >= 0) {
            EditClassTabPanel tabPanel = 
                    (EditClassTabPanel) m_tabbedPane.getComponentAt(curIndex);
            // Runs for every accepted non-negative index, including reselection of the current
            // tab.
            prepareTab(tabPanel);
        }
        
        return curIndex;
    }
    
    private void prepareTab(EditClassTabPanel selectedTab) {
        selectedTab.showTab();
    }
    
    private void conditionalSaveAttributes() {
        // Always save attributes
        saveAttributes();
    }
    
    private boolean confirmSaveAttributes() {
        // Built once on first use and reused on later cancels.
        if (attributesConfirmationDialog == null) {
            String[] buttonLabels = { YES_BUTTON, NO_BUTTON };
            String message = CONFIRM_SAVE_LIVEUP_ATTRIBUTES_MSG;
            attributesConfirmationDialog = 
                new AttentionDialog(this, message, buttonLabels, LIVE_UPDATE_DIALOG_TITLE);
            AttentionDialog.resizeDialog(attributesConfirmationDialog);
        }
        attributesConfirmationDialog.setVisible(true);
        
        // Paint the content pane immediately
        javax.swing.JComponent internalComp = (javax.swing.JComponent)getContentPane();
        internalComp.paintImmediately(internalComp.getBounds());
        
        // True only for the first button label, YES_BUTTON.
        return attributesConfirmationDialog.getSelectedButtonIndex() == 0 ? true : false;
    }
    
    private void saveAttributes() {
    }
    
    public String getHelpID() {
        // Delegates to the selected tab, so the help topic follows the tab in view.
        return ((EditClassTabPanel)m_tabbedPane.getSelectedComponent()).getHelpID();
    }
    
    /**
     * OK button 'clicked' event
     *
     * @param		event		the event
     */
    protected void okButton_Action(ActionEvent event) {
    		result = 0;
    }
    

    /**
 	  * Process an Action Event by forwarding it to the action listener.
 	  * @param event The java.awt.event.ActionEvent that happened
 	  */
    protected void processActionEvent(ActionEvent event){
    		// Without a registered listener the event is dropped.
    		if (actionListener != null)
    			actionListener.actionPerformed(event);
    }

    protected void applyButton_Action(ActionEvent event) {
        okButton.setEnabled(false);
        // OK is disabled while the Apply code is recorded and enabled again afterwards.
        result = 5;
     // Set the button to enabled again
        okButton.setEnabled(true);
    }

    /**
     * Help button 'clicked' event
     *
     * @param		event		the event
     */
    protected void helpButton_Action(ActionEvent event) {
    		result = 2; 
    }

    /**
     * Cancel button 'clicked' event
     *
     * @param		event		the event
     */
    protected void cancelCloseButton_Action(ActionEvent event) {
    		result = 1;
 	    // If the user confirms saving, result becomes 0 and the method returns before the reload
 	    // and the hide below.
 	    if (m_attributesPanel.haveAttributesChanged()) {
 	        if (confirmSaveAttributes()) {
 	            result = 0;
 	            return;
 	        }
 	    }
 	    try {
	      	// Fetches the policy again by name on a new portal, takes the first array element and
	      	// hands it to the parent view, so the parent's model shows server state rather than
	      	// the edits.
	      	PolicyInfo retrievePolicyInfo = getPolicyDelegate(m_policyResources).getPolicy(m_PolicyInfo.getPolicyName(), true)[0];
	      	parentView.updateModel(retrievePolicyInfo);
 	    } catch (PortalException portalEx) {
 	    		// A failed fetch is only printed; the dialog still closes.
 	    		portalEx.printStackTrace();
 	    }
 	    
 	    setCloseDialog();
    }
    
    public void setCloseDialog() {
    	// Hides the dialog without disposing it.
    	setVisible(false);
    }

    private IPolicyPortal getPolicyDelegate(DefaultPolicyResources nbAccessor) {
        // Creates a new portal on each call from the resources' subject and server name.
        IPolicyPortal ctrl = new PolicyPortal(nbAccessor.getSubject(), nbAccessor.getServerName());
        return ctrl;
    }
    
    public int getResult() {
    		return result;
    }
    
    public PolicyInfo getUpdatedPolicyInfo() {
    		// Builds the result from a clone of the current policy and overwrites only the fields
    		// below with panel values and fixed LiveUpdate settings.
    		PolicyInfo clonePolicy = (PolicyInfo)this.m_PolicyInfo.clone();
	    	PolicyAttrInfo attrInfo = clonePolicy.getAttributes();
	    	
	    	//Set the policy type
	    	attrInfo.setPolicyType(36);
	    	
	    	String storageUnit = this.m_attributesPanel.getSelectedMediaServer();
	    	// Replaces any existing storage units with a single entry, the media server selected
	    	// in the attributes panel.
	    	attrInfo.setStorageUnits(new String[] { storageUnit });
	    	
	    	//set maxjob per policy
	    	int maxJobPerPolicy = this.m_attributesPanel.getMaxJobPerPolicy();
	    	attrInfo.setMaxPolicyJobs(maxJobPerPolicy);
	    	
	    	//turn off BMR flag
	    	attrInfo.setBareMetalRestoreEnabled(false);
	     
	    	//set jobSubtype
	    	attrInfo.setJobSubType("LIVEUPDATE");
    		return clonePolicy;
    }
    
    public List<ClientInfo> getClientsList(){
    		// Both client lists come from the clients panel; this one returns getClientsList and
    		// the next returns getUpdatedClientsList.
    		return this.m_clientsPanel.getClientsList();
    }
    
    public List<ClientInfo> getUpdatedClientsList(){
    		return this.m_clientsPanel.getUpdatedClientsList();
    }
    
    public void clearClientList() {
    	this.m_clientsPanel.clearLists();
    }
    
	public boolean isUseLiveUpdateServer() {
		return this.m_attributesPanel.isUseLiveUpdateServer();
	}
	
	public String getServerProtocol(){
		return this.m_attributesPanel.getServerProtocol();
	}
	
	public int getMinimumWidth(){
		return minimumWidth;
	}


	public int getMinimumHeight(){
		return minimumHeight;
	}

	public boolean performValidation()
	{
		// Also checked by processTabSelectionEvent before the attributes tab can be left with
		// changes.
		return m_attributesPanel.performValidation();
	}
	
	public void processImportedClients(ArrayList clientInfo) {
		// Nothing happens if the clients panel has not been created yet.
		if (m_clientsPanel != null) {
			m_clientsPanel.processImportedClients(clientInfo);
		}
	}
}
