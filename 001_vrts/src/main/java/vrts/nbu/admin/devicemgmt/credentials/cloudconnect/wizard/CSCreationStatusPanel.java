package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.devicemgmt.sandiskgroupwiz.NBDGWizard;
import vrts.shared.utilities.SharedUtil;

/**
 * Last page of the cloud storage server wizard. It reports whether creation succeeded and offers
 * Next to open the disk pool wizard.
 */
public class CSCreationStatusPanel extends CloudStorageServerWizardPanel
		implements IExecuteWizardPanel, LocalizedConstants {

	private JVLabel lblOperationStatus;

	/**
	 * Constructor for CSCreationStatusPanel class
	 * 
	 * @param stsWizard
	 *            CloudStorageServerWizard object
	 * @param storageServerInfo
	 *            CloudStorageServerWizardInfo object
	 */
	public CSCreationStatusPanel(CloudStorageServerWizard stsWizard,
			CloudStorageServerWizardInfo storageServerInfo) {
		// 8 is this page's index. The progress page returns 8 from getNextPanel after a successful
		// run.
		super(8, stsWizard,
				storageServerInfo, LB_SS_Creation_Status_Page_Header,
				LB_SS_Creation_Status_Page_SubHeader);
		setFooterComponent(makeFooterPanel());
	}

	/**
	 * Makes the footer Panel of the panel.
	 * 
	 * @return footerPanel JPanel to be added in the footer of the panel.
	 */
	private JPanel makeFooterPanel() {
		// Two footer hints stacked vertically: closing the wizard on top, then disk pool
		// configuration.
		JPanel footerPanel = new JPanel(new GridBagLayout());
		JVLabel lblFinishWizard = new JVLabel(LBc_Close_Wizard);
		JVLabel lblDiskPoolConfig = new JVLabel(LB_Disk_Pool_Config);

		GUIHelper.addTo(footerPanel, lblFinishWizard, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 1.0, 1.0);
		GUIHelper.addTo(footerPanel, lblDiskPoolConfig, 0, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(5, 0, 0, 0), 1.0, 1.0);

		return footerPanel;
	}

	/**
	 * Creates the main panel for the wizard.
	 * 
	 * @return JPanel that represents the main panel for the wizard.
	 */
	protected Component createMainPanel() {
		JPanel mainPanel = new JPanel(new GridBagLayout());

		// Created empty here. initialize sets its text, so it depends on this method having run
		// first.
		lblOperationStatus = new JVLabel();
		GUIHelper.addTo(mainPanel, lblOperationStatus, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
						20, 0, 0, 0), 1.0, 1.0);

		return mainPanel;
	}

	/**
	 * Returns the next panel to be displayed for the wizard.
	 * 
	 * @return int that indicates the next panel to be displayed for the wizard.
	 */
	public int getNextPanel() {
		return 0;
	}

	/**
	 * Returns the previous panel to be displayed for the wizard.
	 * 
	 * @return int that indicates the previous panel to be displayed for the
	 *         wizard.
	 */
	public int getPreviousPanel() {
		return -1;
	}

	/**
	 * initialize method intializes the StorageServerCreationStatus page
	 * 
	 * @param _obj
	 */
	public void initialize(Object _obj) {
		// The server name is formatted into either the success or the failure message, depending
		// on the flag set by the progress page.
		String strParameter = m_storageServerInfo.getStorageServerName();

		if (m_storageServerInfo.isStorageServerCreationSuccessful()) {
			lblOperationStatus.setText(SharedUtil.format(
					LB_Storage_Server_Creation_Successful, strParameter));
		} else {
			lblOperationStatus.setText(SharedUtil.format(
					LB_Storage_Server_Creation_UnSuccessful, strParameter));
		}
		// Back is disabled and Close is shown, so this page is left only by closing or through
		// Next.
		backButton.setEnabled(false);
		showCloseButton(true);
	}

	/**
	 * <p>
	 * AWT event handler when the next button is clicked. Closes this wizard
	 * and starts the disk pool config wizard.
	 * </p>
	 * 
	 * @return boolean status of the next button.
	 */
	public boolean nextClicked() {
		// The storage server wizard is hidden and disposed before the disk pool wizard is opened,
		// and false is returned so this wizard does not step further.
		m_storageServerWizard.setVisible(false);
		m_storageServerWizard.dispose();

		NBDGWizard wizard = NBDGWizard.getNBDGWizard(
				getSSWizardInfo().getUIArgumentSupplier(),
				getSSWizardInfo().getStorageServerInfo());

		// Position the disk pool config wizard relative to the main frame.
		wizard.setLocationRelativeTo(getSSWizardInfo().getUIArgumentSupplier()
				.getFrame());

		wizard.startChildOperation();
		return false;
	}

	public HelpTopicInfo getHelpTopicInfo() {
		String helpSet = "Cloud";
		// Built once and cached on first request.
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo(helpSet,
					"HZLIDD_CSS_CREATION_PAGE");
		}
		return m_helpTopicInfo;

	}
}
