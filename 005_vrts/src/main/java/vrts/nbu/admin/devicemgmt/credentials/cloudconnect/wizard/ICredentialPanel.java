package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JPanel;

/**
 * Credential Panel to be implemented by vendor specific classes
 */
public interface ICredentialPanel {

    /**
     * Create the CSP Credential Panel to show in the CloudServer Configuration Wizard
     * @return the CSP Credential Page in the wizard Card
     */
    public Component createCredentialPanel(int width1, int width2, JPanel parentPanel, String labelAccessKeyID, String labelSecretKeyID);

    /**
     * validate the data in the fields in the credential panel
     * @return the validation error message, "" when validation went through
     */
    public String validateCredentialPanel();

    /**
     * get the credential panel values in the Properties format
     * @return Properties - the credential panel values in the Properties
     */
    public Properties getCredentialPanelValues();

    /**
     * return the summary of credentials
     */
    public ArrayList getCredentialSummaryList();

    /**
     * @return true if storage pool names are fetched after entering the credential
     */
    public boolean IsStoragePoolNameFetched();
}
