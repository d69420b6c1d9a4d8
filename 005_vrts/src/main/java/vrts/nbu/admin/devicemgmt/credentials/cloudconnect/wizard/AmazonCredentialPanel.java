/*
 * Credential panel for S3-style providers that builds access key and secret token fields inside a
 * CloudServerS3ProvidersConfigPanel, validates them and returns them as Properties and as summary
 * lines. createCredentialPanel() must run first: it resolves the labels, captures the parent
 * panel, builds the fields and attaches key and focus listeners both to them and to the parent's
 * storage server name combo editor. Each keystroke or focus loss recomputes isNextEnabled(),
 * updates the wizard's Next button and resets the wizard's default button.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JPanel;
import javax.swing.JPasswordField;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;

public class AmazonCredentialPanel implements ICredentialPanel {
    private CommonTextField txtUserName;
    private JPasswordField txtPassword;
    private JVLabel lblUserName;
    private JVLabel lblPassword;

    /**
     * Set in createCredentialPanel() only when the given panel is of this type; every listener and
     * isNextEnabled() rely on it.
     */
    private CloudServerS3ProvidersConfigPanel parentCloudServerConfigPanel;

    /**
     * Resolved labels, reused later in the summary list.
     */
    private String accessKeyLabel;
    private String accessTokenLabel;

    /*
     * Creates Credential Panel based on Service Provider selected
     */
    public Component createCredentialPanel(int firstColumnWidth, int secondColumnWidth, JPanel cloudServerConfigPanel, String accessKeyLabel, String accessTokenLabel) {
        // A null or empty label falls back to the localized default.
        if (accessKeyLabel != null && accessKeyLabel.length() > 0) {
            this.accessKeyLabel = accessKeyLabel;
        } else {
            this.accessKeyLabel = LocalizedConstants.LB_AccessID_Summary;
        }
        if (accessTokenLabel != null && accessTokenLabel.length() > 0) {
            this.accessTokenLabel = accessTokenLabel;
        } else {
            this.accessTokenLabel = LocalizedConstants.LB_SecureAccessToken;
        }

        if (cloudServerConfigPanel instanceof CloudServerS3ProvidersConfigPanel) {
            parentCloudServerConfigPanel = (CloudServerS3ProvidersConfigPanel) cloudServerConfigPanel;
        }

        JPanel credentialPanel = new JPanel(new GridBagLayout());

        //credential panel
        lblUserName = new JVLabel(this.accessKeyLabel + ":");
        lblUserName.setToolTipText(this.accessKeyLabel);
        // Both labels share this Dimension, so they get the same first-column width and the fields
        // line up.
        Dimension prefSize = new Dimension(lblUserName.getPreferredSize());
        prefSize.width = firstColumnWidth;
        lblUserName.setPreferredSize(prefSize);

        lblPassword = new JVLabel(this.accessTokenLabel + ":");
        lblPassword.setToolTipText(this.accessTokenLabel);

        lblPassword.setPreferredSize(prefSize);

        txtUserName = new CommonTextField();
        // The access key is capped at 128 characters; the token field gets no cap here.
        txtUserName.setMaximumLength(128);
        prefSize = new Dimension(txtUserName.getPreferredSize());
        prefSize.width = secondColumnWidth;
        txtUserName.setPreferredSize(prefSize);

        txtPassword = new JPasswordField();
        // Reuses the access key field's Dimension, so both fields get the second-column width.
        txtPassword.setPreferredSize(prefSize);

        lblUserName.setLabelFor(txtUserName);
        lblPassword.setLabelFor(txtPassword);

        KeyListener tmp = new MyKeyAdapter();
        txtUserName.addKeyListener(tmp);
        txtPassword.addKeyListener(tmp);
        // Listening on the combo's editor component makes edits to the storage server name also
        // update the Next button.
        parentCloudServerConfigPanel.getStorageServerName().getEditor().getEditorComponent().addKeyListener(tmp);

        FocusListener focuslistener = new TextFieldFocusListener();
        txtUserName.addFocusListener(focuslistener);
        txtPassword.addFocusListener(focuslistener);
        parentCloudServerConfigPanel.getStorageServerName().getEditor().getEditorComponent().addFocusListener(focuslistener);

        GUIHelper.addTo(credentialPanel, lblUserName, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(credentialPanel, txtUserName, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 25), 1.0, 0.0, 1, 1);

        GUIHelper.addTo(credentialPanel, lblPassword, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(credentialPanel, txtPassword, 1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 25), 1.0, 0.0, 1, 1);

        return credentialPanel;
    }

    /*
     * Validates the inputs selected in credential panel
     */
    public String validateCredentialPanel() {
        // Returns an empty string when the fields are valid; otherwise returns one message, and
        // the access key is checked before the token.
        String message = "";
        if (txtUserName.getText().trim().length() == 0) {
            message = LocalizedConstants.ERR_Select_AccessID;
        } else if ((new String(txtPassword.getPassword())).trim().length() == 0) {
            message = LocalizedConstants.ERR_Select_SecureAccessToken;
        }
        return message;
    }

    /*
     * Retrieves the Credential panel values selected
     */
    public Properties getCredentialPanelValues() {
        // Stored under the keys USER_NAME and PASSWORD, both untrimmed.
        Properties credentialPanelValues = new Properties();
        credentialPanelValues.put("USER_NAME", txtUserName.getText());
        credentialPanelValues.put("PASSWORD", new String(txtPassword.getPassword()));
        return credentialPanelValues;
    }


    public ArrayList getCredentialSummaryList() {
        // Holds two entries, the label with a colon and tabs, then the access key; the token is
        // left out.
        ArrayList credentialSummaryList = new ArrayList();
        credentialSummaryList.add(accessKeyLabel + ":\t\t");
        credentialSummaryList.add(txtUserName.getText());
        return credentialSummaryList;
    }
    
     /*
     * Always return true for amazon credentials
     */
    public boolean IsStoragePoolNameFetched() {
        return true;
    }


    //inner class for keylistener; 8102 identifies the Next button
    class MyKeyAdapter extends KeyAdapter {
        public void keyTyped(KeyEvent ke) {
            // Both key callbacks recompute the state; keyReleased runs after the text has changed,
            // so the final state reflects the keystroke.
            parentCloudServerConfigPanel.setEnabled(8102, isNextEnabled());
            parentCloudServerConfigPanel.getSSWizard().setDefaultButton();
        }

        public void keyReleased(KeyEvent e) {
            parentCloudServerConfigPanel.setEnabled(8102, isNextEnabled());
            parentCloudServerConfigPanel.getSSWizard().setDefaultButton();
        }
    }

    //Helper class for text field focus listener
    class TextFieldFocusListener extends FocusAdapter {
        public void focusLost(FocusEvent e) {
            parentCloudServerConfigPanel.setEnabled(8102, isNextEnabled());
            parentCloudServerConfigPanel.getSSWizard().setDefaultButton();
        }
    }

    /*
     * Method to enable Next button
     */
    synchronized public boolean isNextEnabled() {
        // Requires a non-blank storage server name in the combo editor. With the CREDS_PROMPT
        // method, matched case-insensitively, both fields must also be non-blank; any other method
        // enables Next regardless of the fields. For example, name "srv", CREDS_PROMPT and a blank
        // token give false.
        boolean status = false;
        if (parentCloudServerConfigPanel.getStorageServerName().getEditor().getItem() != null && parentCloudServerConfigPanel.getStorageServerName().getEditor().getItem().toString().trim().length() >
                0) {
            if ("CREDS_PROMPT".equalsIgnoreCase(parentCloudServerConfigPanel.getAuthenticationMethod())) {
                if (txtUserName.getText().trim().length() > 0 && txtPassword.getText().trim().length() > 0) {
                    status = true;
                }
            } else {
                status = true;
            }
        }
        return status;
    }
}
