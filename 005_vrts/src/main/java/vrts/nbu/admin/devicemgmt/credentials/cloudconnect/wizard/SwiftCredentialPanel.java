/*
 * Builds and checks the Swift credential section of a cloud storage server page: a tenant type
 * combo with its value field, a user name field and a password field, laid out in a grid. It
 * relies on the enclosing SwiftAuthenticationPanel, held as parent, for the identity version, the
 * storage server name editor and the wizard's buttons. Key and focus listeners re-run
 * isNextEnabled on typing or focus loss and push the result to the wizard's Next button. The
 * remaining methods read the fields back as a validation message, a Properties map and a summary
 * list.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Color;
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
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.shared.utilities.SharedUtil;

/**
 * This class is used for getting Swift provider specific authentication details
 */
public class SwiftCredentialPanel implements ICredentialPanel {

    private CommonTextField txtUserName;
    private JPasswordField txtPassword;
    private JVLabel lblUserName;
    private JVLabel lblPassword;
    private SwiftAuthenticationPanel parent;
    /**
     * Label text for the user name. createCredentialPanel sets it to the given label or a default,
     * and it is reused in error messages and the summary.
     */
    private String accessKeyLabel;
    private String accessTokenLabel;
    private LightComboBox lstTenantType;
    private CommonTextField txtTenantTypeValue;
    /**
     * Holds the CloudConstants.TENANT_TYPE entries shown in the tenant combo.
     */
    private DefaultArrayComboBoxModel tenantTypeModel;

    /**
     * @param accessKeyLabel
     *            label for the user name, a default is used when empty
     * @param accessTokenLabel
     *            label for the password, a default is used when empty
     * @return Panel containing tenant, Username and Password
     */

    @Override
    public Component createCredentialPanel(int firstColumnWidth, int secondColumnWidth,
            JPanel cloudServerConfigPanel, String accessKeyLabel,
            String accessTokenLabel) {

        // A null or empty label falls back to a localized default, so the two label fields are
        // never left null after this method.
        if (accessKeyLabel != null && accessKeyLabel.length() > 0)
            this.accessKeyLabel = accessKeyLabel;
        else
            this.accessKeyLabel = LocalizedConstants.LB_AccessID_Summary;
        if (accessTokenLabel != null && accessTokenLabel.length() > 0)
            this.accessTokenLabel = accessTokenLabel;
        else
            this.accessTokenLabel = LocalizedConstants.LB_SecureAccessToken;

        // parent stays null unless the given panel is a SwiftAuthenticationPanel. The code below
        // uses it without a check, so any other panel type ends in a NullPointerException.
        if (cloudServerConfigPanel instanceof SwiftAuthenticationPanel) {
            parent = (SwiftAuthenticationPanel) cloudServerConfigPanel;
        }

        JPanel credentialPanel = new JPanel(new GridBagLayout());

        tenantTypeModel = new DefaultArrayComboBoxModel();
        tenantTypeModel.changeModel(CloudConstants.TENANT_TYPE);
        lstTenantType = new LightComboBox(tenantTypeModel);
        // Selecting index 0 keeps getSelectedItem from returning null later in
        // getCredentialPanelValues, as long as TENANT_TYPE is not empty.
        lstTenantType.setSelectedIndex(0);
        lstTenantType.setBackground(Color.WHITE);
        txtTenantTypeValue = new CommonTextField();
        Dimension prefSize = new Dimension(txtTenantTypeValue.getPreferredSize());
        prefSize.width = firstColumnWidth;
        txtTenantTypeValue.setPreferredSize(prefSize);
        // The tenant field gets its own listener instances, separate from the shared pair created
        // further down.
        txtTenantTypeValue.addKeyListener(new TextFieldKeyListener());
        txtTenantTypeValue.addFocusListener(new TextFieldFocusListener());
        txtTenantTypeValue.setText("");

        // Tenant fields are hidden when no identity version is used
        if (parent.getAuthVersion() != null && parent.getAuthVersion().length() != 0
                && !parent.getAuthVersion().equalsIgnoreCase("IDENTITY_NONE")) {
            // Swing components start visible, so for any version other than null, empty or
            // IDENTITY_NONE the tenant controls remain shown; the V2 branch sets what is already
            // the case.
            if (parent.getAuthVersion().equalsIgnoreCase("IDENTITY_V2")) {
                lstTenantType.setVisible(true);
                txtTenantTypeValue.setVisible(true);
            }
        } else {
            // Hiding the tenant field also drops it from isNextEnabled's tenant check, which tests
            // isVisible.
            lstTenantType.setVisible(false);
            txtTenantTypeValue.setVisible(false);
        }

        lblUserName = new JVLabel(this.accessKeyLabel + ":");
        lblUserName.setToolTipText(this.accessKeyLabel);
        // The same Dimension object is given to both labels, so both get firstColumnWidth and the
        // user name label's height.
        prefSize = new Dimension(lblUserName.getPreferredSize());
        prefSize.width = firstColumnWidth;
        lblUserName.setPreferredSize(prefSize);

        lblPassword = new JVLabel(this.accessTokenLabel + ":");
        lblPassword.setToolTipText(this.accessTokenLabel);
        lblPassword.setPreferredSize(prefSize);

        txtUserName = new CommonTextField();
        txtUserName.setMaximumLength(128);
        prefSize = new Dimension(txtUserName.getPreferredSize());
        prefSize.width = secondColumnWidth;
        txtUserName.setPreferredSize(prefSize);

        txtPassword = new JPasswordField();
        // The password field reuses the user name field's size object, so both share
        // secondColumnWidth.
        txtPassword.setPreferredSize(prefSize);

        lblUserName.setLabelFor(txtUserName);
        lblPassword.setLabelFor(txtPassword);

        // One key listener and one focus listener serve the user name, the password and the
        // parent's storage server name editor, so editing any of them re-evaluates Next.
        KeyListener tmp = new TextFieldKeyListener();
        txtUserName.addKeyListener(tmp);
        txtPassword.addKeyListener(tmp);
        parent.getStorageServerName().getEditor().getEditorComponent()
                .addKeyListener(tmp);

        FocusListener focuslistener = new TextFieldFocusListener();
        txtUserName.addFocusListener(focuslistener);
        txtPassword.addFocusListener(focuslistener);
        parent.getStorageServerName().getEditor().getEditorComponent()
                .addFocusListener(focuslistener);

        // Tenant combo and value sit on row 1, user name on row 2 and password on row 3. Column 0
        // holds the labels and the combo; column 1 holds the stretching fields with a 25 pixel
        // right margin.
        GUIHelper.addTo(credentialPanel, lstTenantType, 0, 1,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(0, 0, 5, 0), 0.0, 0.0,
                1,
                1);
        GUIHelper.addTo(credentialPanel, txtTenantTypeValue, 1, 1,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 5, 5, 25), 1.0, 0.0,
                1,
                1);
        GUIHelper.addTo(credentialPanel, lblUserName, 0, 2,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0.0, 0.0,
                1,
                1);
        GUIHelper.addTo(credentialPanel, txtUserName, 1, 2,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 5, 0, 25), 1.0, 0.0,
                1,
                1);

        GUIHelper.addTo(credentialPanel, lblPassword, 0, 3,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(5, 0, 0, 0), 0.0, 0.0,
                1,
                1);
        GUIHelper.addTo(credentialPanel, txtPassword, 1, 3,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 0, 25), 1.0, 0.0,
                1,
                1);
        return credentialPanel;
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.ICredentialPanel#validateCredentialPanel()
     */
    @Override
    public String validateCredentialPanel() {

        String message = "";
        // Returns an empty string when both fields are filled. Only the first problem is reported,
        // user name before password, and both checks ignore surrounding whitespace.
        if (txtUserName.getText().trim().length() == 0) {
            message = SharedUtil.format(LocalizedConstants.LS_Swift_ERR_Select_Username, accessKeyLabel);
        } else if (new String(txtPassword.getPassword()).trim().length() == 0) {
            message = SharedUtil.format(LocalizedConstants.LS_Swift_ERR_Select_Password, accessTokenLabel);
        }

        return message;
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.ICredentialPanel#getCredentialPanelValues()
     */
    @Override
    public Properties getCredentialPanelValues() {

        Properties credentialPanelValues = new Properties();
        // Tenant type and value are included even while those controls are hidden; the type is
        // then the combo's current item and the value the field's text.
        credentialPanelValues.put("USER_NAME", txtUserName.getText());
        credentialPanelValues.put("PASSWORD", new String(txtPassword.getPassword()));
        credentialPanelValues.put("Tenant Type", new String(lstTenantType
                .getSelectedItem()
                .toString()));
        credentialPanelValues.put("Tenant Value", new String(txtTenantTypeValue.getText()));

        return credentialPanelValues;
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.ICredentialPanel#getCredentialSummaryList()
     */
    @Override
    public ArrayList<String> getCredentialSummaryList() {

        ArrayList<String> credentialSummaryList = new ArrayList<String>();

        // Two entries: the label with a colon and tabs, followed by the user name. The password is
        // left out.
        credentialSummaryList.add(this.accessKeyLabel + ":\t\t");
        credentialSummaryList.add(txtUserName.getText());

        return credentialSummaryList;
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.ICredentialPanel#IsStoragePoolNameFetched()
     */
    @Override
    public boolean IsStoragePoolNameFetched() {
        // Always true for this provider.
        return true;
    }

    // 8102 is the id of the wizard's Next button
    private class TextFieldKeyListener extends KeyAdapter {

        @Override
        public void keyTyped(KeyEvent ke) {
            // Runs on every typed key and again on release, so the Next state follows each edit
            // before the wizard's default button is set again.
            parent.setEnabled(8102, isNextEnabled());
            parent.getSSWizard().setDefaultButton();
        }

        @Override
        public void keyReleased(KeyEvent e) {
            parent.setEnabled(8102, isNextEnabled());
            parent.getSSWizard().setDefaultButton();
        }
    }

    private class TextFieldFocusListener extends FocusAdapter {

        @Override
        public void focusLost(FocusEvent e) {
            // Leaving any watched field re-evaluates Next as well, which also covers text pasted
            // without key events.
            parent.setEnabled(8102, isNextEnabled());
            parent.getSSWizard().setDefaultButton();
        }
    }

    /**
     * A visible tenant field must be non-empty, and this is checked first. Otherwise the user name
     * must be non-blank, the password at least one character (spaces count, unlike in
     * validateCredentialPanel), and the parent's cloud storage name non-null and non-blank. For
     * example, user admin with password " ", the tenant hidden and a storage name set gives true.
     */
    public synchronized boolean isNextEnabled() {
        boolean status = true;
        if (txtTenantTypeValue.isVisible()
                && (txtTenantTypeValue.getText() == null
                    || txtTenantTypeValue.getText().length() == 0)) {
            status = false;
        } else if (txtUserName.getText().trim().length() == 0 || txtPassword.getPassword().length == 0
                || parent.getCloudStorageName() == null || parent.getCloudStorageName().trim().length() == 0) {
            status = false;
        }
        return status;
    }
}
