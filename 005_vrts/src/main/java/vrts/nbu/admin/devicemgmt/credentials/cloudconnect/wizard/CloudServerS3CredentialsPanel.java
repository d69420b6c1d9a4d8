/*
 * A wizard page that hosts the broker credential form as its body. The constructor hands the form
 * the wizard state, with this page as its owner, and the form reports input state back through
 * setSubmitButtonEnable. Validation and writing back are passed to the form. The page after this
 * one depends on whether the encryption page is shown.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Component;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

import vrts.common.utilities.HelpTopicInfo;

public class CloudServerS3CredentialsPanel extends  CloudStorageServerWizardPanel implements IExecuteWizardPanel, ICloudServerCredentialsPanel {
	private CloudStorageServerWizardInfo m_storageServerInfo;
	private JPanel  mainPanel; 
    private CloudServerCredentialsBrokerPanel credBrokerPanel = null;
	
	private static final long	serialVersionUID	= 8965074136743114339L;
    
	public CloudServerS3CredentialsPanel( CloudStorageServerWizard cloudStorageServerWizard, CloudStorageServerWizardInfo storageServerWizardInfo)
	{
		super(12,cloudStorageServerWizard,
				storageServerWizardInfo, LocalizedConstants.LS_CS_Wizard_Credentials,LocalizedConstants.LS_CS_Wizard_Credential_Broker_Details);
		
		m_storageServerInfo = storageServerWizardInfo;
		
		credBrokerPanel = new CloudServerCredentialsBrokerPanel(m_storageServerInfo,this);
	}
	
	/**
	 * Initialize the controls for the panel.
	 */
	
	public void initialize(Object settings) 
	{
		super.initialize(settings);
		// The width must be set before the form's initialize, which sizes its note from it.
		credBrokerPanel.setPreferredWidth(getPreferredWidth());

		credBrokerPanel.initialize();
		// Runs after initialize because it fills the fields that initialize creates.
		credBrokerPanel.populateControl();
		setBody(credBrokerPanel.getPanel());
	}
	
	
	@Override
	public void populateInformation() {
		credBrokerPanel.populateInformation();
	}


	@Override
	public boolean nextClicked(){
		// Accepts unconditionally; the input checks are done through validatePage.
		return true;
	}
	@Override
	protected Component createMainPanel()
    {
		mainPanel = new JPanel(new GridBagLayout());
		return mainPanel;
    }
	
	/**
	 * Return the index of the panel that follows this panel
	 */
	public int getNextPanel() {
		int nextPanel = 0;
		// Goes to page 5 when the wizard state asks for the encryption page, otherwise to page 6.
		if (m_storageServerInfo.showEncryptionPanel()) {
			nextPanel = 5;
		} else 
			nextPanel = 6;
		return nextPanel;
	}

	/**
	 * Return the index of the panel that precedes this panel
	 * .
	 */
	public int getPreviousPanel() {
		return 11;
	}

	@Override
	protected boolean validatePage() {
		return credBrokerPanel.validatePanel();
	}

	/**
	 *  Enables/disables the submit button.
	 * @param ok is the flag by which button is enabled/disabled
	 *
	 */
	
	public void setSubmitButtonEnable(boolean ok) {
		// The broker form calls this whenever its required-field state may have changed.
		setEnabled(8102, ok);
		
	}
	
	public HelpTopicInfo getHelpTopicInfo() {
	    String helpTopicID = "HZLIDD_CREDS_BROKER";
	    String helpSet = "Cloud";
	    
	    m_helpTopicInfo= new HelpTopicInfo(helpSet, helpTopicID);
	    return m_helpTopicInfo;
	  }
}
