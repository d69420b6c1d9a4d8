package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JPanel;

/**
 * Contract for a credential page of the storage server wizard. The getters return what the
 * component built by createCredentialPanel holds, so they read the user's current input.
 */
public interface ICredentialPanel {

	/**
	 * Create the credential wizard panel
	 * 
	 * @param wizardInfo
	 * @param m_editServerPanel
	 * @param currentCreateMode
	 * @param operation
	 * @param m_viewNotePane
	 * @param paneHeight
	 * @param paneWidth
	 * @param commonTab
	 */
	public abstract Component createCredentialPanel(
			StorageServerWizardInfo wizardInfo, JPanel m_editServerPanel,
			int currentCreateMode, int operation, JPanel m_viewNotePane,
			String paneHeight, String paneWidth, String commonTab);
	
	/**
	 * Validate credential-panel
	 */
	public abstract String validateCredentialPanel();
	
	public abstract Properties getCredentialPanelValues();
	
	public abstract CloudCredential getCredentials();
	
	public abstract ArrayList<String> getCredentialSummaryList();
	
	public abstract boolean IsStoragePoolNameFetched();

}
