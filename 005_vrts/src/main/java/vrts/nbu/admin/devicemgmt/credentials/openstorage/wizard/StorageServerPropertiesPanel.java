/*
 * Wizard panel that loads a storage server's properties when it is initialized and saves them when
 * Next is pressed. Both operations go through STSPropertiesPanelPresenter, which reports back to
 * the inner StorageServerPropertyListener. Before each call the panel shows a progress status and
 * disables two controls, and every listener callback restores them. nextClicked returns false, so
 * the wizard moves to the next panel only from stsPropertiesSaved, after a save succeeds.
 * createMainPanel must run before initialize or nextClicked, because both use the presenter it
 * creates.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.Component;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.STSPropertiesPanelPresenter;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSPropertiesActionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerProperty;

public class StorageServerPropertiesPanel extends StorageServerWizardPanel
		implements IExecuteWizardPanel {

	private STSPropertiesPanelPresenter stsPropertiesPresenter;
	/**
	 * One listener instance receives the fetch, save and error callbacks.
	 */
	private StorageServerPropertyListener listener = new StorageServerPropertyListener();
	
	public StorageServerPropertiesPanel(StorageServerWizard stsWizard,
			StorageServerWizardInfo storageServerInfo) {
		super(StorageServerWizardConstants.PANEL_STORAGE_SERVER_PROPERTIES,
				stsWizard, storageServerInfo,
				LocalizedConstants.LB_STS_Wizard_Add_STS1,
				LocalizedConstants.LB_STS_Wizard_Intialize_Storage);
	}

	@Override
	protected Component createMainPanel() {
		// Builds the presenter from the wizard's shared StorageServerInfo, so the view edits the
		// same object the rest of the wizard reads.
		stsPropertiesPresenter = new STSPropertiesPanelPresenter(
				getWizardInfo().getStorageServerInfo(), getWizardInfo()
						.getUIargs());
		return stsPropertiesPresenter.getView();
	}

	public boolean nextClicked() {
		showBusy(LocalizedConstants.LB_Saving_SS_Properties);
		// Returning false keeps the wizard on this page. The listener moves forward once the save
		// is reported.
		stsPropertiesPresenter.updateStorageServerProperties(listener);
		return false;
	}

	public int getNextPanel() {
		return StorageServerWizardConstants.PANEL_STORAGE_SERVER_CREATED;
	}

	public int getPreviousPanel() {
		return StorageServerWizardConstants.PANEL_MEDIA_SERVER_CONFIGURATION;
	}

	public void initialize(Object _obj) {
		showBusy(LocalizedConstants.LB_Fetching_SS_Properties);
		// Starts the property fetch. The table fills when stsPropertiesFetched runs.
		stsPropertiesPresenter.init(getWizardInfo().getStorageServerInfo(),
				listener);
		cancelButton.setText(vrts.shared.LocalizedConstants.BT_Cancel);
		nextButton.setText(vrts.shared.LocalizedConstants.BTw_Next);
	}

	public HelpTopicInfo getHelpTopicInfo() {
		String helpSet = "Wizard";
		// Created on first request and reused afterwards.
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo(helpSet,
					"HSIDD_STS_PROPERTIES_HELP");
		}
		return m_helpTopicInfo;
	}

	protected void showBusy(String strToDisplay) {
		getWizard().startProgressStatus(strToDisplay);
		// Disables the same two controls that showNotBusy re-enables, so each showBusy needs a
		// later listener callback to undo it.
		setEnabled(8102, false);
		setEnabled(8103, false);
	}

	/** Called when processing is complete */
	protected void showNotBusy() {
		getWizard().stopProgressStatus();
		setEnabled(8103, true);
		setEnabled(8102, true);
		// Restores the default button after the controls are re-enabled.
		getWizard().setDefaultButton();
	}

	class StorageServerPropertyListener implements ISTSPropertiesActionListener {

		public void portalException(PortalExceptionEvent e) {
			// On failure the error message is shown and the view reports that no properties are
			// available. The wizard stays on this panel.
			showNotBusy();
			AttentionDialog.showMessageDialog(getParent(), e
					.getPortalException().getLocalizedMessage(),
					LocalizedConstants.DG_StorageServer_wizard,
					0);			
			stsPropertiesPresenter.getView().showNoPropertiesAvailableForDisplayLabel(true );
		}

		public void stsPropertiesFetched(
				STSCredentialActionEvent credentialActionEvent) {
			showNotBusy();
			// The event data is cast to a property array and passed to the table as is.
			StorageServerProperty[] storageServerPropertyList = (StorageServerProperty[]) credentialActionEvent
					.getData();
			stsPropertiesPresenter.getView().updatePropertiesTable(
					storageServerPropertyList);
		}

		public void stsPropertiesSaved(STSCredentialActionEvent event) {
			showNotBusy();
			// Only a successful save moves the wizard forward, to the panel returned by
			// getNextPanel.
			getWizard().showWizardPanel(getNextPanel(), null);
		}

	}
}
