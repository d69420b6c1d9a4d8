/*
 * Wizard page that hands its body, validation and data capture to a
 * CloudServerCredentialsBrokerPanel built once in the constructor. initialize sizes that broker
 * panel to this page's width, rebuilds and fills it, then shows it as the body, and validatePage
 * and populateInformation forward to it. Navigation goes back to panel 11 and forward to 5 or 6,
 * depending on whether the wizard info says the encryption panel should be shown.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Component;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

public class CloudServerS3CredentialsPanel extends
        CloudStorageServerWizardPanel implements IExecuteWizardPanel,
		ICloudServerCredentialsPanel {

    private CloudStorageServerWizardInfo m_storageServerInfo;
    private JPanel mainPanel;
    private CloudServerCredentialsBrokerPanel credBrokerPanel = null;

    private static final long serialVersionUID = 8965074136743114339L;



    public CloudServerS3CredentialsPanel(
            CloudStorageServerWizard cloudStorageServerWizard,
            CloudStorageServerWizardInfo storageServerWizardInfo) {
        super(12, cloudStorageServerWizard,
                storageServerWizardInfo, LocalizedConstants.LS_CS_Wizard_Credentials,
                LocalizedConstants.LS_CS_Wizard_Credential_Broker_Details);

        m_storageServerInfo = storageServerWizardInfo;
        // The broker panel gets this page so it can call setSubmitButtonEnable, which toggles
        // control 8102.
        credBrokerPanel = new CloudServerCredentialsBrokerPanel(m_storageServerInfo, this);
    }

    public void initialize(Object object) {
        // Base initialization runs first, before the broker panel is sized and filled.
        super.initialize(object);
        credBrokerPanel.setPreferredWidth(getPreferredWidth());
        credBrokerPanel.initialize();
        credBrokerPanel.populateControl();
        setBody(credBrokerPanel.getPanel());

    }

    public void populateInformation() {
    	credBrokerPanel.populateInformation();
    }

    public boolean nextClicked() {
        return true;
    }

    protected Component createMainPanel() {
        mainPanel = new JPanel(new GridBagLayout());
        return mainPanel;
    }

    public int getNextPanel() {
        // Panel 5 is chosen when the encryption panel is to be shown, panel 6 otherwise.
        if (m_storageServerInfo.showEncryptionPanel()) {
            return 5;
        } else {
            return 6;
        }
    }

    public int getPreviousPanel() {
        return 11;
    }


    protected boolean validatePage() {
        return credBrokerPanel.validatePanel();

    }

	@Override
	public void setSubmitButtonEnable(boolean isEnable) {
		setEnabled(8102, isEnable);
	}

    public vrts.common.utilities.HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "Cloud";
        String helpTopicID =  "HZLIDD_CREDS_BROKER";

        m_helpTopicInfo = new vrts.common.utilities.HelpTopicInfo(helpSet, helpTopicID);
        return m_helpTopicInfo;
    }

}
