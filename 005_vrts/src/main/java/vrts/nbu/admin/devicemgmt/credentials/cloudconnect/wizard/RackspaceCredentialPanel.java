package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;

/**
 * The credential panel for Rackspace
 */
public class RackspaceCredentialPanel implements ICredentialPanel {

    private CommonTextField txtUserName;
    private JPasswordField txtPassword;
    private JVLabel lblUserName;
    private JVLabel lblPassword;
    private JVCheckBox chkHasAccount;

    private CloudServerConfigPanel parentCloudServerConfigPanel;

    /**
     * Create the CSP Credential Panel to show in the CloudServer Configuration Wizard
     * @return the CSP Credential Page in the wizard Card
     */
    public Component createCredentialPanel(int width1, int width2, JPanel credentialConfigPanel, String labelUserName, String labelAPIKey) 
    {
        // Any other panel type leaves parentCloudServerConfigPanel null, which the checkbox, key
        // and focus handlers all dereference, so callers must pass a CloudServerConfigPanel.
        if (credentialConfigPanel instanceof CloudServerConfigPanel)
        {
            parentCloudServerConfigPanel = (CloudServerConfigPanel)credentialConfigPanel;               
        }

        Dimension cServerPreferredSize;

        JPanel credentialPanel = new JPanel(new GridBagLayout());
        lblUserName = new JVLabel(LocalizedConstants.LB_User_Name);
        // Copy the preferred size so only the width changes to the column width and the
        // component's own height is kept.
        cServerPreferredSize = new Dimension(lblUserName.getPreferredSize());
        cServerPreferredSize.width = width1;
        lblUserName.setPreferredSize(cServerPreferredSize);
        lblPassword = new JVLabel(LocalizedConstants.LB_CTS_Wizard_AccessKey);

        txtUserName = new CommonTextField();
        // Caps the user name at 15 characters, the upper bound the validation pattern relies on.
        txtUserName.setMaximumLength(15);
        cServerPreferredSize = new Dimension(txtUserName.getPreferredSize());
        cServerPreferredSize.width = width2;
        txtUserName.setPreferredSize(cServerPreferredSize);
        txtPassword = new JPasswordField();

        lblUserName.setLabelFor(txtUserName);
        lblPassword.setLabelFor(txtPassword);

        chkHasAccount = new JVCheckBox(LocalizedConstants.LB_CTS_Wizard_Rackspace);
        chkHasAccount.setSelected(false);

        // Both fields stay disabled until the checkbox is selected.
        txtUserName.setEnabled(false);
        txtPassword.setEnabled(false);
        txtPassword.setEditable(false);

        // One listener instance is shared by both fields, since it re-checks both of them on every
        // event.
        KeyListener tmp = new MyKeyAdapter();
        txtUserName.addKeyListener(tmp);
        txtPassword.addKeyListener(tmp);

        FocusListener focuslistener = new TextFieldFocusListener();
        txtUserName.addFocusListener(focuslistener);
        txtPassword.addFocusListener(focuslistener);

        chkHasAccount.addActionListener(new ActionListener() {
                public void actionPerformed (ActionEvent e) {
                    if (((JVCheckBox)e.getSource()).isSelected ()) {
                        txtUserName.setEnabled(true);
                        txtPassword.setEnabled(true);
                        txtPassword.setEditable(true);
                    } else {
                        // Unchecking clears both fields and disables Next directly, because no key
                        // or focus event fires to re-run the both-fields check.
                        txtUserName.setText("");
                        txtPassword.setText("");
                        txtUserName.setEnabled(false);
                        txtPassword.setEnabled(false);
                        txtPassword.setEditable(false);

                        //setting the enable state of wizard next based on this UI step's data.
                        parentCloudServerConfigPanel.setEnabled(8102, false);
                        parentCloudServerConfigPanel.getSSWizard().setDefaultButton();	
                    }
                }
            });

        // The checkbox spans the whole first row; labels go in column 0 and fields in column 1,
        // which takes all extra width.
        GUIHelper.addTo(credentialPanel, chkHasAccount, 0, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, (new Insets(0, 0, 5, 0)), 0.0, 0.0, GridBagConstraints.REMAINDER, 1);        
        GUIHelper.addTo(credentialPanel, lblUserName, 0, 1, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, (new Insets(0, 0, 0, 0)), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(credentialPanel, txtUserName, 1, 1, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, (new Insets(0, 5, 0, 25)), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(credentialPanel, lblPassword, 0, 2, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, (new Insets(5, 0, 0, 0)), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(credentialPanel, txtPassword, 1, 2, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, (new Insets(5, 5, 0, 25)), 1.0, 0.0, 1, 1);

        return credentialPanel;
    }

    /**
     * get the credential panel values in the Properties format
     * @return Properties - the credential panel values in the Properties
     */

    public Properties getCredentialPanelValues() {
        Properties credentialPanelValues = new Properties();

        credentialPanelValues.put("USER_NAME", txtUserName.getText());	 
        // The password is stored in plain text as a String under PASSWORD, next to USER_NAME.
        credentialPanelValues.put("PASSWORD", new String(txtPassword.getPassword()));

        return credentialPanelValues;
    }

    /**
     * return the summary of credentials
     * @return ArrayList that could be used in the summary page
     */    
    public ArrayList getCredentialSummaryList() {
        ArrayList credentialSummaryList = new ArrayList(); //This arrayList will be passed to the summary panel

        // Entries are label/value pairs. The password is never added, so the summary shows only
        // the user name.
        credentialSummaryList.add(LocalizedConstants.LB_User_Name_Summary + "\t\t\t");
        credentialSummaryList.add(txtUserName.getText());

        return credentialSummaryList;
    }

    /**
     * @return true if storage pool names are fetched after entering the credential
     */
    public boolean IsStoragePoolNameFetched()
    {
        // Always true for this panel, whatever has been entered.
        return true;
    }

    /* 
     * Make sure the next button is enabled only when both fields have data
     */
    class MyKeyAdapter extends KeyAdapter {  
        public void keyTyped(KeyEvent ke) 
        {  
            boolean enabled = false;

            // Next is enabled only when both fields hold non-blank text.
            if(txtUserName.getText().trim().length() > 0 && txtPassword.getText().trim().length() > 0)
            {       
                enabled = true;
            }

            //setting the enable state of wizard next based on this UI step's data.
				parentCloudServerConfigPanel.setEnabled (8102, enabled);
				
            parentCloudServerConfigPanel.getSSWizard().setDefaultButton();	
        }
    }

    /* 
     * Make sure the next button is enabled only when both fields have data
     */
    class TextFieldFocusListener extends FocusAdapter {
        public void focusLost(FocusEvent e) 
        {
            boolean enabled = false;

            // Same both-fields rule as the key handler, applied again when a field loses focus.
            if(txtUserName.getText().trim().length() > 0 && txtPassword.getText().trim().length() > 0)
            {
                enabled = true;
            }

            //setting the enable state of wizard next based on this UI step's data.
				parentCloudServerConfigPanel.setEnabled (8102, enabled);
            parentCloudServerConfigPanel.getSSWizard().setDefaultButton();	
        }	
    }

    
    /**
     * Validate the credential panel data
     * @return the validation error message
     */    
    public String validateCredentialPanel() {
        String message = "";
        // Rules are checked in order and only the first failing one is reported; "" means the data
        // is valid. The length test trims but the pattern below does not, so "  ab1" passes here
        // and then fails the pattern.
        if (txtUserName.getText().trim().length() < 3)
        {
            message = LocalizedConstants.ERR_Select_Rackspace_UserName1;
        }
        else if (!txtUserName.getText().matches("[a-z]([a-z0-9])*"))
        {
            // The name must start with a lowercase letter, followed only by lowercase letters or
            // digits. With the 15-character cap this allows 3 to 15 characters, e.g. "a1b".
            message = LocalizedConstants.ERR_Select_Rackspace_UserName2;
        }
        else if (new String(txtPassword.getPassword()).trim().length() == 0)
        {
            message = LocalizedConstants.ERR_Select_AccessKey;
        }
        else if (new String(txtPassword.getPassword()).trim().length() != 32)
        {
            // The key must be exactly 32 characters after trimming; the empty case is caught first
            // so it gets its own message.
            message = LocalizedConstants.ERR_Select_AccessKeyLength;
        }
        return message;
    }

}
