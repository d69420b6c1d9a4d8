package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.AdditionalMediaServersPanel;

/**
 *
 * This class creates the Media Server Configuration Page for the OST
 */
@SuppressWarnings("serial")
public class SSMediaServerConfigPanel extends StorageServerWizardPanel implements LocalizedConstants {

	private AdditionalMediaServersPanel mediaServersPanel;

	/**
	 * 
	 * This is the Constructor method for this class
	 * 
	 * @param stsWizard          STS Wizard containing this page
	 * @param storageServerInfo  Pointer to wizard infomation
	 */
	public SSMediaServerConfigPanel(StorageServerWizard stsWizard, StorageServerWizardInfo storageServerInfo) {
		super(4, stsWizard, storageServerInfo,
				LB_SS_Media_Config_Page_Header_Deduplication, LB_SS_Media_Config_Page_SubHeader_Deduplication);
	}

	/**
	 *
	 * This method Creates the Body Panel
	 */
	@Override
	protected Component createMainPanel() {
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new GridBagLayout());
		mediaServersPanel = new AdditionalMediaServersPanel(getWizardInfo().getStorageTypeOption());
		GUIHelper.addTo(mainPanel, mediaServersPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(10, 0, 0, 0), 1.0, 1.0);
		return mainPanel;
	}

	/**
	 * initialize: This method initializes the variables for the panel. This method
	 * is called whether you are moving forward or the backward in the wizard
	 * 
	 * @param _obj Specific information object that is marked for initialization
	 */
	@Override
	public void initialize(Object _obj) {
		// The checkbox map is reset only on the first display, so selections survive moving Back
		// and Next through the wizard.
		if (firstTimeShown) {
			mediaServersPanel.resetCheckBoxMap();
		}

		int storageType = getWizardInfo().getStorageTypeOption();
		// Any storage type other than 1 or 2 gets the OpenStorage headers.
		if (storageType == 1) {
			setMainHeader(LB_SS_Media_Config_Page_Header_Deduplication);
			setSubHeader(LB_SS_Media_Config_Page_SubHeader_Deduplication);
		} else if (storageType == 2) {
			setMainHeader(LB_SS_Media_Config_Page_Header_PDDE);
			setSubHeader(LB_SS_Media_Config_Page_SubHeader_PDDE);
		} else {
			setMainHeader(LB_SS_Media_Config_Page_Header_OpenStorage);
			setSubHeader(LB_SS_Media_Config_Page_SubHeader_OpenStorage);
		}
		cancelButton.setText(BT_Cancel);
		nextButton.setText(BTw_Next);

		// enable the control buttons
		cancelButton.setEnabled(true);
		nextButton.setEnabled(true);
		backButton.setEnabled(true);
		// The table is rebuilt from the full media server list every time the page is shown. The
		// array is copied into an ArrayList so the table receives a resizable list rather than the
		// fixed-size view that Arrays.asList returns.
		mediaServersPanel
				.initializeMediaServersTable(new ArrayList<String>(Arrays.asList(getWizardInfo().getAllMediaServers())));
		mediaServersPanel.setStorageType(getWizardInfo().getStorageTypeOption());
		// Clearing the flag here makes the reset above happen only once.
		setFirstTimeShown(false);
	}

	/**
	 * @return the id of the wizard panel shown after this one
	 */
	public int getNextPanel() {
		// The next page is always 2, whatever the storage type.
		return 2;
	}

	/**
	 * getPrevious panel: This method determines which wizard page will be displayed
	 * prior to the present page.
	 * 
	 * @return the id of the previous wizard panel
	 */
	@Override
	public int getPreviousPanel() {
		// Type 1 goes back to page 16 when KMS is supported and to page 5 when it is not; every
		// other type goes back to page 1.
		if (getWizardInfo().getStorageTypeOption() == 1) {
			if (getWizardInfo().isKMSSupported()) {
				return 16;
			} else {
				return 5;
			}
		} else {
			return 1;
		}
	}

	/**
	 *
	 * @return the help topic string associated with this wizard panel
	 */
	@Override
	public HelpTopicInfo getHelpTopicInfo() {
		String helpSet = "Wizard";
		int storageTypeOption = getWizardInfo().getStorageTypeOption();
		String helpTopicID = "HSIDD_STS_MEDIA_SERVER_SELECTION_OS_HELP";
		if (storageTypeOption == 1) {
			helpTopicID = "HSIDD_STS_MEDIA_SERVER_SELECTION_PDDE_HELP";
		} else if (storageTypeOption == 2) {
			helpTopicID = "HSIDD_STS_MEDIA_SERVER_SELECTION_PDDO_HELP";
		}
		m_helpTopicInfo = new HelpTopicInfo(helpSet, helpTopicID);
		return m_helpTopicInfo;
	}

	/**
	 * Creates the header panel. We override the function from the base class in
	 * order to provide appearance changes
	 */
	@Override
	protected JPanel getHeaderPanel() {
		JPanel headerPanel = super.getHeaderPanel();
		headerPanel.setBorder(new EmptyBorder(new Insets(0, 0, headerBodyGap, 50)));
		return headerPanel;
	}

	/**
	 * This method is called when the user selects the 'Next' button.
	 * populateInformation will gather the information for this page and store it
	 * in the wizard information
	 */
	@Override
	public void populateInformation() {
		ArrayList<String> arrServers;
		arrServers = mediaServersPanel.getSelectedMediaServers();
		// The wizard's own media server is inserted at the front, ahead of the extra selections.
		// For example, with b and c selected and media server a, the result is [a, b, c].
		arrServers.add(0, getWizardInfo().getMediaServer());
		String[] mediaServers = arrServers.toArray(new String[0]);

		// Both setters receive the same array instance.
		getWizardInfo().setMediaServerList(mediaServers);
		getWizardInfo().setSelectedMediaServers(mediaServers);
	}
}
