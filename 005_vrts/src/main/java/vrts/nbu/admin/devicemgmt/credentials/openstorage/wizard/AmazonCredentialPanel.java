/*
 * Builds the Swing form where a key management provider's region, access key and secret token are
 * entered inside a storage server wizard, and hands the entered values back for validation,
 * credential building and the summary page. createCredentialPanel must run first, because it
 * creates every field the other methods read. The key and focus listeners recompute isNextEnabled
 * after edits and push the result to the parent SSEncryptionPanel. Token text is copied into a
 * SecureString for each check and cleared afterwards. A proxy button opens a KMSProxyDialog that
 * is built once and reused.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SecureString;
import vrts.shared.utilities.SharedUtil;

public class AmazonCredentialPanel implements ICredentialPanel {
    /**
     * Provider name substituted into the account-creation heading, the info text and the link text
     * through SharedUtil.format; setKMSProvider can later replace it in the heading only.
     */
    private final String kmsProvider = "Amazon"; //NOI18N
    /**
     * Used both as the href of the link label and as the target opened on click, so the two always
     * point to the same page.
     */
    private final String strURL = "https://console.aws.amazon.com/s3/home"; //NOI18N
    private CommonTextField txtRegion;
    private CommonTextField txtUserName;
    private JPasswordField txtPassword;

    private JVLabel lblRegion;
    private JVLabel lblUserName;
    private JVLabel lblPassword;
    private MultilineLabel lblCreateAccount1;    
    
    /**
     * Set only when the serverConfigPanel argument is an SSEncryptionPanel; the key and focus
     * listeners and isNextEnabled all dereference it, so they rely on that argument type.
     */
    private SSEncryptionPanel parentMSDPServerConfigPanel;
    /**
     * Resolved once in createCredentialPanel; accessKeyLabel is reused later as the caption in
     * getCredentialSummaryList.
     */
    private String regionLabel;
    private String accessKeyLabel;
    private String accessTokenLabel;
    /**
     * Kept on the instance so that calling createCredentialPanel again reuses the same listener,
     * together with the dialog it caches.
     */
    private ActionListener proxySettingsAction;
    private CommonImageButton btnProxySettings;
    private JPanel panel;
    
    /**
     * Each label argument falls back to a localized default when it is null or empty. For example,
     * regionLabel "" becomes LB_AWS_Region, which is shown with a trailing ":" and also used as
     * the tooltip.
     */
    @Override
    public Component createCredentialPanel(StorageServerWizardInfo wizardInfo, JPanel paretPanel,
            int firstColumnWidth, int secondColumnWidth, JPanel serverConfigPanel,
            String regionLabel, String accessKeyLabel, String accessTokenLabel) {
        
        if(regionLabel != null && regionLabel.length() > 0) {
            this.regionLabel = regionLabel;
        } else {
            this.regionLabel = LocalizedConstants.LB_AWS_Region;
        }
        
        if(accessKeyLabel != null && accessKeyLabel.length() > 0) {
            this.accessKeyLabel = accessKeyLabel;
        } else {
            this.accessKeyLabel = LocalizedConstants.LB_AccessID_Summary;
        }

        if(accessTokenLabel != null && accessTokenLabel.length() > 0) {
            this.accessTokenLabel = accessTokenLabel;
        } else {
            this.accessTokenLabel = LocalizedConstants.LB_SecureAccessToken;
        }
        
        if (serverConfigPanel instanceof SSEncryptionPanel) {
            parentMSDPServerConfigPanel = (SSEncryptionPanel)serverConfigPanel;
        }
        
        JPanel credentialPanel = new JPanel(new GridBagLayout());
        lblRegion = new JVLabel(this.regionLabel + ":"); //NOI18N
        lblRegion.setToolTipText(this.regionLabel);
        // This one Dimension object is shared by all three labels, so the first column lines up at
        // firstColumnWidth, with the height taken from the region label.
        Dimension prefSize = new Dimension(lblRegion.getPreferredSize());
        prefSize.width = firstColumnWidth; 
        lblRegion.setPreferredSize(prefSize);

        lblUserName = new JVLabel(this.accessKeyLabel+":"); //NOI18N
        lblUserName.setToolTipText(this.accessKeyLabel);
        lblUserName.setPreferredSize(prefSize);

        lblPassword = new JVLabel(this.accessTokenLabel+":"); //NOI18N
        lblPassword.setToolTipText(this.accessTokenLabel);
        lblPassword.setPreferredSize(prefSize);

        txtRegion = new CommonTextField();
        txtRegion.setMaximumLength(128);
        // A second shared Dimension gives all three input fields secondColumnWidth; only the
        // region and access key fields get the 128-character limit.
        prefSize = new Dimension(txtRegion.getPreferredSize());
        prefSize.width = secondColumnWidth; 
        txtRegion.setPreferredSize(prefSize);

        txtUserName = new CommonTextField();
        txtUserName.setMaximumLength(128);
        txtUserName.setPreferredSize(prefSize);

        txtPassword = new JPasswordField();
        txtPassword.setPreferredSize(prefSize);
        
        lblRegion.setLabelFor(txtRegion);
        lblUserName.setLabelFor(txtUserName);
        lblPassword.setLabelFor(txtPassword); 
        
        // A single adapter instance serves all three fields, so every keystroke in any of them
        // re-evaluates whether the wizard may advance.
        KeyListener tmp = new MyKeyAdapter();
        txtRegion.addKeyListener(tmp);
        txtUserName.addKeyListener(tmp);
        txtPassword.addKeyListener(tmp);
        
        FocusListener focuslistener = new TextFieldFocusListener();
        txtUserName.addFocusListener(focuslistener);
        txtPassword.addFocusListener(focuslistener);

        // pos counts grid rows: separator 1, heading 2, region 3, access key 4, token 5, info box
        // 6.
        int pos = 0;
        JSeparator separator = new JSeparator (SwingConstants.HORIZONTAL);
        GUIHelper.addTo(credentialPanel, separator, 0, ++pos, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 10, 25), 1, 0, 3, 1);
        
        // The unformatted pattern given here is replaced further down, once kmsProvider has been
        // substituted into it.
        lblCreateAccount1 = new MultilineLabel(LocalizedConstants.LB_STS_Wizard_CreateAccount_4);
        Font font = new Font(credentialPanel.getFont().getName(),
                Font.BOLD,
                credentialPanel.getFont().getSize());
        lblCreateAccount1.setFont(font);
        GUIHelper.addTo(credentialPanel, lblCreateAccount1, 0, ++pos,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 5, 0, 25), 1, 0, 3, 1);

        GUIHelper.addTo(credentialPanel, lblRegion, 0, ++pos, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0, 1, 1);
        GUIHelper.addTo(credentialPanel, txtRegion, 1, pos, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 25), 1, 0, 1, 1);

        GUIHelper.addTo(credentialPanel, lblUserName, 0, ++pos, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0, 1, 1);
        GUIHelper.addTo(credentialPanel, txtUserName, 1, pos, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 25), 1, 0, 1, 1);
        
        GUIHelper.addTo(credentialPanel, lblPassword, 0, ++pos, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0, 1, 1);
        GUIHelper.addTo(credentialPanel, txtPassword, 1, pos, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 25), 1, 0, 1, 1);

        // The label carries only the warning icon; in the info box it spans two rows beside the
        // message and the link.
        JVLabel lblInfo = new JVLabel("", new ImageIcon(SharedUtil.getImage(LocalizedConstants.URL_GF_warning)), SwingConstants.LEFT);

        lblCreateAccount1.setText(SharedUtil.format(LocalizedConstants.LB_STS_Wizard_CreateAccount_4, kmsProvider));
        MultilineLabel lblCreateAccount2 = new MultilineLabel(SharedUtil.format(LocalizedConstants.LB_STS_Wizard_CreateAccount_3, kmsProvider));
        prefSize = new Dimension(lblCreateAccount2.getPreferredSize());
        // The width is fixed at 430 so the wrapped info text has a stable width whatever its
        // length.
        prefSize.width = 430; 
        lblCreateAccount2.setPreferredSize(prefSize);
        lblCreateAccount2.setFont(font.deriveFont(Font.PLAIN));
        
        final JLabel lblCreateAccount = new JLabel();
        lblCreateAccount.setFont(font.deriveFont(Font.PLAIN));
        
        final JPanel innerPanel = new JPanel(new GridBagLayout());
        innerPanel.setBorder(BorderFactory.createLineBorder(Color.gray));
        
        // The HTML anchor only styles the text as a link, because a JLabel does not follow hrefs;
        // the mouse listener below does the actual opening.
        StringBuffer sb = new StringBuffer();
        sb.append("<html><a href=\"");
        sb.append(strURL);
        sb.append("\">");
        sb.append(SharedUtil.format(LocalizedConstants.LB_STS_Wizard_CreateAccount_5, kmsProvider));
        sb.append("</a></html>");
        lblCreateAccount.setText(sb.toString());
        
        lblCreateAccount.addMouseListener(new MouseAdapter(){
            @Override
            public void mouseEntered(MouseEvent me){
                lblCreateAccount.setCursor(new Cursor(Cursor.HAND_CURSOR));
            }

            @Override
            public void mouseExited(MouseEvent me){
                lblCreateAccount.setCursor(Cursor.getDefaultCursor());
            }

            @Override
            public void mouseClicked(MouseEvent me){
                try{
                    SharedUtil.openURL(strURL);
                }
                catch (Exception e){
                    JOptionPane.showMessageDialog(innerPanel, LocalizedConstants.ERR_Opening_Browser + ":\n" + e.getLocalizedMessage());
                    Debug.println(e);
                }
            }
        });

        GUIHelper.addTo(innerPanel, lblInfo, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0, 1, 2);
        GUIHelper.addTo(innerPanel, lblCreateAccount2, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0, 3, 1);
        GUIHelper.addTo(innerPanel, lblCreateAccount, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 5), 0, 0, 3, 1);
        innerPanel.revalidate();
        
        GUIHelper.addTo(credentialPanel, innerPanel, 0, ++pos,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 0, 25), 0, 0, 3, 1);
        
        // Proxy panel section
        panel = new JPanel(new GridBagLayout());
        JPanel buttonsPanel = new JPanel(new GridBagLayout());
        btnProxySettings = new CommonImageButton(LocalizedConstants.LS_KMS_Proxy_Settings);
        // Created only on the first call, so later calls attach the same listener and the dialog
        // it has already built.
        if(proxySettingsAction == null) {
            proxySettingsAction = new KMSProxySettingsListener(wizardInfo, paretPanel);
        }
        btnProxySettings.addActionListener(proxySettingsAction);
        
        GUIHelper.addTo(credentialPanel, panel, 0, 6,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 0, 10, 25), 1, 0, 3, 1);
        // The proxy button sits in its own panel, anchored at the line end, so it lands at the
        // right edge below the form.
        GUIHelper.addTo(buttonsPanel, btnProxySettings, 0, 1, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 1, 0, 1, 1);
        GUIHelper.addTo(credentialPanel, buttonsPanel, 0, 7, GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 25), 1, 1, 3, 1);
        
        return credentialPanel;
    }
    /**
     * Replaces only the heading text; the info text and the link still use kmsProvider. It needs
     * createCredentialPanel to have run first.
     */
    public void setKMSProvider(String providerName) {
        lblCreateAccount1.setText(SharedUtil.format(LocalizedConstants.LB_STS_Wizard_CreateAccount_4, providerName));
    }

    /**
     * Checks the region, then the access key, then the token, and returns the message for the
     * first one that is blank after trimming, or "" when all three are filled in. For example, a
     * region of "  " gives ERR_Select_Region even if the other two are also empty.
     */
    @Override
    public String validateCredentialPanel() {
        String message = "";//NOI18N
        SecureString password = new SecureString(txtPassword.getPassword());
        if (txtRegion.getText().trim().length() == 0) {
            message = LocalizedConstants.ERR_Select_Region;
        } else if (txtUserName.getText().trim().length() == 0) {
            message = LocalizedConstants.ERR_Select_AccessID;
        } else if (password.trim().length() == 0) {
            message = LocalizedConstants.ERR_Select_SecureAccessToken;
        }
        // Clears the copied token whichever branch was taken.
        password.clear();
        return message;
    }

    @Override
    public CloudCredential getCredentials() {
        // Only the access key and the token go into the credential; the region is returned
        // separately by getCredentialPanelValues.
        CloudCredential cloudCredential = new CloudCredential();
        cloudCredential.setUsername(txtUserName.getText());
        cloudCredential.setPassword(new SecureString(txtPassword.getPassword()));
        return cloudCredential;
    }

    @Override
    public Properties getCredentialPanelValues() {
        Properties credentialPanelValues = new Properties();
        // The region is stored untrimmed, exactly as typed.
        credentialPanelValues.put("AWS_REGION", txtRegion.getText()); //NOI18N
        return credentialPanelValues;
    }
    
    @Override
    public ArrayList<String> getCredentialSummaryList() {
        // Holds two entries: the access key caption followed by two tabs, then the typed access
        // key. The token is never included.
        ArrayList<String> credentialSummaryList = new ArrayList<>();
        credentialSummaryList.add(this.accessKeyLabel + "\t\t"); //NOI18N
        credentialSummaryList.add(txtUserName.getText());
        return credentialSummaryList;
    }

    /**
     * Always true; this panel does no storage pool name lookup.
     */
    @Override
    public boolean IsStoragePoolNameFetched() {
        return true;
    }
    
    /**
     * Both keyTyped and keyReleased recompute, so the state left after each keystroke comes from
     * the keyReleased pass.
     */
    class MyKeyAdapter extends KeyAdapter {
        @Override
        public void keyTyped(KeyEvent ke) {
            parentMSDPServerConfigPanel.setEnabled(8102, isNextEnabled());
            parentMSDPServerConfigPanel.getSSWizard().setDefaultButton();
        }
        @Override
        public void keyReleased(KeyEvent e)
        {
            parentMSDPServerConfigPanel.setEnabled(8102, isNextEnabled());
            parentMSDPServerConfigPanel.getSSWizard().setDefaultButton();
        }
    }
    
    /**
     * Attached only to the access key and token fields; losing focus re-runs the same enable check
     * as a keystroke does.
     */
    class TextFieldFocusListener extends FocusAdapter {

        @Override
        public void focusLost(FocusEvent e) {
            parentMSDPServerConfigPanel.setEnabled(8102, isNextEnabled());
            parentMSDPServerConfigPanel.getSSWizard().setDefaultButton();
        }
    }

    /**
     * The fields are required only when the parent's KMS method is AWS_KMS; with any other method
     * this returns true whatever the fields hold. For example, under AWS_KMS, region "r1", access
     * key "" and token "x" gives false.
     */
    public synchronized boolean isNextEnabled() {

        boolean status = false;
        SecureString password = new SecureString(txtPassword.getPassword());
        if (WizardConfigConstants.KMS_SERVER_TYPE.AWS_KMS == parentMSDPServerConfigPanel.getKMSMethod()) {
            if (txtRegion.getText().trim().length() > 0
                    && txtUserName.getText().trim().length() > 0
                    && password.trim().length() > 0) {
                status = true;
            }
        } else {
            status = true;
        }
        password.clear();
        return status;
    }

    /**
     * A static nested listener. On the first click it builds the dialog, owned by the dialog that
     * contains the parent panel, and then reuses it for later clicks.
     */
    private static class KMSProxySettingsListener implements ActionListener {
        private JPanel parent_ = null;
        private KMSProxyDialog advancedPropertiesDialog_ = null;
        private StorageServerWizardInfo storageServerInfo_ = null;

        public KMSProxySettingsListener(StorageServerWizardInfo storageServerInfo,
                                        JPanel parent) {
            this.storageServerInfo_ = storageServerInfo;
            this.parent_ = parent;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            if (advancedPropertiesDialog_ == null) {
                advancedPropertiesDialog_ = new KMSProxyDialog(storageServerInfo_, (JDialog) storageServerInfo_.getDialog(parent_));
            }

            // A dialog that is already showing is left alone, so repeated clicks neither
            // reinitialize it nor show it twice.
            if (!advancedPropertiesDialog_.isVisible()) {
                advancedPropertiesDialog_.initialize();
                advancedPropertiesDialog_.setVisible(true);
            }
        }
    }
}
