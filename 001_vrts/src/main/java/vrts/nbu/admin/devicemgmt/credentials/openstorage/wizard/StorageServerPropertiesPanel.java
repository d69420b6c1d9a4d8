package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.Component;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.STSPropertiesPanelPresenter;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSPropertiesActionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerProperty;

/**
 * This class is used to configure Storage Server properties during wizard.
 */
public class StorageServerPropertiesPanel extends StorageServerWizardPanel implements IExecuteWizardPanel{
	
	private STSPropertiesPanelPresenter stsPropertiesPresenter;
	/**
	 * One listener serves both the fetch and the save callbacks.
	 */
	private StorageServerPropertyListener listener =  new StorageServerPropertyListener();

	/**
	 * Constructs a <code>StorageServerPropertiesPanel</code> object.
	 *
	 * @param stsWizard The wizard which contains this panel
	 */
	public StorageServerPropertiesPanel(StorageServerWizard stsWizard,
			StorageServerWizardInfo storageServerInfo) {
		super(7, stsWizard, storageServerInfo, LocalizedConstants.LB_STS_Wizard_Add_STS1,
				LocalizedConstants.LB_STS_Wizard_Intialize_Storage);
	}

	/**
	 * Create main panel.
	 *
	 * @return Component main panel
	 */
	protected Component createMainPanel() {
		stsPropertiesPresenter = new STSPropertiesPanelPresenter(
				getWizardInfo().getStorageServerInfo(), getWizardInfo().getUIargs());
		return stsPropertiesPresenter.getView();
	}

	/**
	 * Handles the next button by saving the properties.
	 *
	 * @return boolean do not move to switch the panel
	 */
	public boolean nextClicked() {
		showBusy(LocalizedConstants.LB_Saving_SS_Properties);
		stsPropertiesPresenter.updateStorageServerProperties(listener);
		// Returning false keeps this panel showing. stsPropertiesSaved moves to the next panel
		// only after the save reports back, and a portal error leaves the user here.
		return false;
	}

	/**
	 * Returns next panel to be displayed.
	 *
	 * @return int next panel
	 */
	public int getNextPanel() {
		return 5;
	}

	/**
	 * Returns previous panel to be displayed.
	 *
	 * @return int previous panel
	 */
	public int getPreviousPanel() {
		return 6;
	}

	/**
	 * Initialize each time panel is displayed.
	 *
	 * @param _obj object used for initialization
	 */
	public void initialize(Object _obj) {
		// Properties are fetched on every display. Whichever listener callback answers clears the
		// busy state.
		showBusy(LocalizedConstants.LB_Fetching_SS_Properties);
		// stsPropertiesPresenter is created in createMainPanel, so this panel must be built before
		// it is initialized.
		stsPropertiesPresenter.init(getWizardInfo().getStorageServerInfo(), listener);
		cancelButton.setText(vrts.shared.LocalizedConstants.BT_Cancel);
		nextButton.setText(vrts.shared.LocalizedConstants.BTw_Next);
	}

	/**
	 * Returns the HelpTopicInfo.
	 *
	 * @return HelpTopicInfo
	 */
	
	public HelpTopicInfo getHelpTopicInfo() {
		String helpSet = "Wizard";
		if (m_helpTopicInfo == null)
			m_helpTopicInfo = new HelpTopicInfo("Wizard",
					"HSIDD_STS_PROPERTIES_HELP");
		return m_helpTopicInfo;
	}
	
	/**
	 * Displays the progress bar with specified string to display.
	 * 
	 * @param strToDisplay
	 *      display message on the progress tab.
	 */
	protected void showBusy(String strToDisplay) { // displays progress bar
		getWizard().startProgressStatus(strToDisplay);
		// Unlike SSWelcomePanel.showBusy, button 8101 is left unchanged.
		setEnabled(8102, false);
		setEnabled(8103, false);
	}

	/**
	 * Stops the progress bar and re-enables the buttons.
	 */
	protected void showNotBusy() { // stops progress bar
		getWizard().stopProgressStatus();
		setEnabled(8103, true);
		setEnabled(8102, true);
		getWizard().setDefaultButton();
	}
	
	/**
	 * Listener for Storage Server properties panel.
	 */
	class StorageServerPropertyListener implements ISTSPropertiesActionListener{

		/**
		 * Gets called when there is exception from portal layer.
		 *
		 * @param e exception event
		 */
		
		public void portalException(PortalExceptionEvent e){
			showNotBusy();
			AttentionDialog.showMessageDialog(getParent(), e.getPortalException().getLocalizedMessage(), LocalizedConstants.DG_StorageServer_wizard, 0);
			// After a failed fetch or save, the view shows its no-properties label instead of the
			// table.
			stsPropertiesPresenter.getView().showNoPropertiesAvailableForDisplayLabel(true);
		}
	
		/**
		 * Listener for fetch of storage server properties.
		 *
		 * @param credentialActionEvent action event
		 */
		
		public void stsPropertiesFetched(STSCredentialActionEvent credentialActionEvent){
			showNotBusy();
			StorageServerProperty[] storageServerPropertyList = (StorageServerProperty[]) credentialActionEvent.getData();
			stsPropertiesPresenter.getView().updatePropertiesTable(storageServerPropertyList);
		}

	

		/**
		 * Listener method which gets called on save of properties.
		 *
		 * @param event  action event
		 */
		
		public void stsPropertiesSaved(STSCredentialActionEvent event){
			showNotBusy();
			// Uses getNextPanel, so the target stays panel 5.
			getWizard().showWizardPanel(getNextPanel(), null);
		}
	}
}
