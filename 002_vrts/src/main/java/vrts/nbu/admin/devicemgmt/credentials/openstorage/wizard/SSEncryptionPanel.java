/*
 * Builds and drives a storage server wizard page where the user turns on encryption, then
 * optionally a KMS, and chooses one of two KMS entries from a combo box. Choosing the first entry
 * shows a grid of key ID, key name and passphrase fields and sends an asynchronous
 * getKMSServiceInfo request. MyKmsListener receives the reply, then fills and locks the fields or
 * clears and unlocks them, depending on whether a host master key ID came back. Choosing the
 * second entry swaps in a credential panel that is loaded by reflection and validated through
 * ICredentialPanel. Every edit runs MyDocumentListener.updateLog, which recomputes whether control
 * 8102 is enabled. createMainPanel must run before initialize, validatePage, populateInformation
 * and the listeners, because they all dereference the widgets it creates.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import Veritas.NetBackup.ActionFailedException;

import antlr.StringUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.kms.adapter.KMSListener;
import vrts.nbu.admin.icache.kms.dto.KMSKeyInfo;
import vrts.nbu.admin.icache.kms.dto.KMSTypeEnum;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SecureString;
import vrts.shared.utilities.SharedUtil;

/**
 * Keeps every widget as a field because the anonymous listeners, MyKmsListener,
 * MyDocumentListener, initialize and populateInformation all read and write them after
 * createMainPanel has built them.
 */
public class SSEncryptionPanel extends StorageServerWizardPanel implements LocalizedConstants {
    public static final int BUTTON_HEIGHT = 20;
    public static final int BUTTON_WIDTH = 16;

    /**
     * Cached once in the constructor from the wizard info, and used later both for the KMS service
     * request and for resolving the connected host name in initialize.
     */
    private final ServerPortal m_serverPortal;

    private JPanel mainPanel;
    private JPanel topPanel;
    /**
     * centralPanel holds either kmsMainPanel or credentialPanel at PAGE_START, swapped by the
     * combo listener and by initialize, and its visibility follows the KMS checkbox. kmsMainPanel
     * stacks kmsConfigMsgPanel (separator and status message) above kmsPanel (the field grid).
     */
    private JPanel centralPanel, bottomPanel, kmsPanel, kmsConfigMsgPanel, kmsMainPanel, credentialPanel;    
    private MultilineLabel lblKmsConfigMsg;    
    private JVLabel lblKmsServerName, lblHMKPassphrase, lblReHMKPassphrase, lblHostMasterKeyID;
    private JVLabel lblKPKPassphrase, lblReKPKPassphrase, lblKeyProtectionKeyID, lblKmsKeyName, lblKeyPassphrase, lblReKeyPassphrase;
    private CommonTextField txtKmsServerName, txtHostMasterKeyID, txtKeyProtectionKeyID, txtKmsKeyName;
    private JPasswordField txtHMKPassphrase, txtReHMKPassphrase, txtKPKPassphrase, txtReKPKPassphrase, txtKeyPassphrase, txtReKeyPassphrase;
    private JVCheckBox encryptionCheckbox, kmsCheckbox;
    /**
     * A single listener instance is passed to every getKMSServiceInfo call, so each reply,
     * whichever call caused it, updates the same fields.
     */
    private MyKmsListener kmsListener = new MyKmsListener();
    /**
     * Filled in initialize from the host session of the connected server and shown in the
     * read-only server field.
     */
    private String kmsServerName;
    /**
     * Written into both copies of the HMK and KPK passphrases when a KMS is already configured, so
     * the fields are non-empty and the retype comparisons in validatePage also match.
     */
    private static final String DUMMY = "dummy";
    /**
     * Document property key under which each editable field stores its TXT* index; updateLog reads
     * the index back to tell which field changed.
     */
    private static final String NAME = "name";
    /**
     * Model index 0 is the LB_STS_Wizard_KMSServer_NBU entry and index 1 the
     * LB_STS_Wizard_KMSServer_AWS entry; getKMSMethod and initialize both depend on this order.
     */
    private LightComboBox lstKMSServer;
    private DefaultArrayComboBoxModel kmsServerModel;
    private JVLabel lblKMSServer;
    /**
     * Set by createCredentialPanels; supplies credentialPanel, its validation message, and (in
     * populateInformation) the region properties and the CloudCredential.
     */
    private ICredentialPanel icredentialPanel;

    // Text fields
    public static final int TXTHOSTMASTERKEYID = 0;
    public static final int TXTKEYPROTECTIONKEYID = 1;
    public static final int TXTHMKPASSPHRASE = 2;
    public static final int TXTREHMKPASSPHRASE = 3;
    public static final int TXTKPKPASSPHRASE = 4;
    public static final int TXTREKPKPASSPHRASE = 5;
    /**
     * Indexes 6 to 8 belong to the key name and the two key passphrase fields, which every case of
     * updateLog also requires to be non-empty.
     */
    public static final int TXTKEYNAME = 6;
    public static final int TXTKEYPASSPHRASE = 7;
    public static final int TXTREKEYPASSPHRASE = 8;

    /**
     * One listener shared by all nine editable fields; it tells them apart only through the NAME
     * document property, never through the event source.
     */
    private MyDocumentListener myDocumentListener;
    
	/**
	* Enables the AWS KMS configuration feature
	*/ 
    private final static boolean AWS_KMS_CONFIG_ENABLED = FeatureToggle.isFeatureEnabled(0);

    /**
     * The portal is read here, so getWizardInfo must already return one when the page is
     * constructed.
     */
    public SSEncryptionPanel(StorageServerWizard stsWizard, StorageServerWizardInfo storageServerInfo) {
        super(16, stsWizard, storageServerInfo, LB_STS_Encryption_Page_Header, LB_STS_Encryption_Page_SubHeader);
        m_serverPortal = getWizardInfo().getServerPortal();
    }

    /**
     * mainPanel gets topPanel at the top, centralPanel on the left and the warning panel at the
     * bottom. Listeners are attached before the layout is built, and createCredentialPanels runs
     * last because it measures labels and the combo created earlier.
     */
    protected Component createMainPanel() {
        mainPanel = new JPanel(new BorderLayout());
        centralPanel = new JPanel(new BorderLayout());
        bottomPanel = new JPanel(new GridBagLayout());
        kmsMainPanel = new JPanel(new BorderLayout());
        kmsPanel = new JPanel(new GridBagLayout());
        kmsConfigMsgPanel = new JPanel(new GridBagLayout());
        
        kmsMainPanel.add(kmsConfigMsgPanel, BorderLayout.PAGE_START);
        kmsMainPanel.add(kmsPanel, BorderLayout.LINE_START);
        
        Font font = mainPanel.getFont();

        mainPanel.add(centralPanel, BorderLayout.LINE_START);        
        mainPanel.add(bottomPanel, BorderLayout.PAGE_END);

        centralPanel.add(kmsMainPanel, BorderLayout.PAGE_START);

        // Starts with the not-configured text, which MyKmsListener later replaces. The plain font
        // and size are applied before the filler below copies this label's preferred size.
        lblKmsConfigMsg =  new MultilineLabel(LB_STS_Wizard_KmsNotConfigured);
        lblKmsConfigMsg.setColumns(45);
        font = lblKmsConfigMsg.getFont();                             
        lblKmsConfigMsg.setFont(font.deriveFont(Font.PLAIN));
        lblKmsConfigMsg.setSize(getPreferredWidth(), 1);
        
        lblKmsServerName = new JVLabel(LB_STS_Wizard_KMSServerName);
        lblHMKPassphrase = new JVLabel(LB_STS_Wizard_HMKPassphrase);
        lblReHMKPassphrase = new JVLabel(LB_STS_Wizard_ReHMKPassphrase);
        lblHostMasterKeyID = new JVLabel(LB_STS_Wizard_HostMasterKeyID);
        lblKPKPassphrase = new JVLabel(LB_STS_Wizard_KPKPassphrase);
        lblReKPKPassphrase = new JVLabel(LB_STS_Wizard_ReKPKPassphrase);
        lblKeyProtectionKeyID = new JVLabel(LB_STS_Wizard_KeyProtectionKeyID);
        lblKmsKeyName = new JVLabel(LB_STS_Wizard_KMSKeyName);
        lblKeyPassphrase = new JVLabel(LB_STS_Wizard_KeyPassphrase);
        lblReKeyPassphrase = new JVLabel(LB_STS_Wizard_ReKeyPassphrase);

        txtKmsServerName = new CommonTextField();
        // The server name is only ever set by code (initialize and the KMS listener); this field
        // gets no document listener, so it never triggers updateLog.
        txtKmsServerName.setEditable(false);
        
        txtHostMasterKeyID = new CommonTextField();
        txtKeyProtectionKeyID = new CommonTextField();
        // The two key ID fields and the key name are capped at 256 characters through
        // CommonTextField.
        txtHostMasterKeyID.setMaximumLength(256);
        txtKeyProtectionKeyID.setMaximumLength(256);        
        txtHMKPassphrase = new JPasswordField();
        txtReHMKPassphrase = new JPasswordField();
        txtKPKPassphrase = new JPasswordField();
        txtReKPKPassphrase = new JPasswordField();
        
        // Each editable field gets the shared listener plus a NAME property holding its index.
        // Without the property, updateLog would fail when it parses the index.
        myDocumentListener = new MyDocumentListener();
        txtHostMasterKeyID.getDocument().addDocumentListener(myDocumentListener);
        txtHostMasterKeyID.getDocument().putProperty(NAME, TXTHOSTMASTERKEYID);
        
        txtKeyProtectionKeyID.getDocument().addDocumentListener(myDocumentListener);
        txtKeyProtectionKeyID.getDocument().putProperty(NAME, TXTKEYPROTECTIONKEYID);

        txtHMKPassphrase.getDocument().addDocumentListener(myDocumentListener);
        txtHMKPassphrase.getDocument().putProperty(NAME, TXTHMKPASSPHRASE);
        
        txtReHMKPassphrase.getDocument().addDocumentListener(myDocumentListener);
        txtReHMKPassphrase.getDocument().putProperty(NAME, TXTREHMKPASSPHRASE);
        
        txtKPKPassphrase.getDocument().addDocumentListener(myDocumentListener);
        txtKPKPassphrase.getDocument().putProperty(NAME, TXTKPKPASSPHRASE);
        
        txtReKPKPassphrase.getDocument().addDocumentListener(myDocumentListener);
        txtReKPKPassphrase.getDocument().putProperty(NAME, TXTREKPKPASSPHRASE);
                
        txtKmsKeyName = new CommonTextField();
        txtKmsKeyName.setMaximumLength(256);
        txtKmsKeyName.getDocument().addDocumentListener(myDocumentListener);
        txtKmsKeyName.getDocument().putProperty(NAME, TXTKEYNAME);
        
        txtKeyPassphrase = new JPasswordField();
        txtKeyPassphrase.getDocument().addDocumentListener(myDocumentListener);
        txtKeyPassphrase.getDocument().putProperty(NAME, TXTKEYPASSPHRASE);
        
        txtReKeyPassphrase = new JPasswordField();
        txtReKeyPassphrase.getDocument().addDocumentListener(myDocumentListener);
        txtReKeyPassphrase.getDocument().putProperty(NAME, TXTREKEYPASSPHRASE);
        
        lblKmsServerName.setLabelFor(txtKmsServerName);
        lblHMKPassphrase.setLabelFor(txtHMKPassphrase);
        lblReHMKPassphrase.setLabelFor(txtReHMKPassphrase);
        lblHostMasterKeyID.setLabelFor(txtHostMasterKeyID);
        lblKPKPassphrase.setLabelFor(txtKPKPassphrase);
        lblReKPKPassphrase.setLabelFor(txtReKPKPassphrase);
        lblKeyProtectionKeyID.setLabelFor(txtKeyProtectionKeyID);
        lblKmsKeyName.setLabelFor(txtKmsKeyName);
        lblKeyPassphrase.setLabelFor(txtKeyPassphrase);
        lblReKeyPassphrase.setLabelFor(txtReKeyPassphrase);
        
        encryptionCheckbox = new JVCheckBox(LBc_Enable_Encryption);

        // Unchecking encryption unchecks and disables the KMS checkbox, disables the combo and
        // hides centralPanel, then re-enables Next because no KMS data is left to validate.
        // Checking only enables the KMS checkbox and does not select it.
        encryptionCheckbox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
            	if(((JVCheckBox)e.getSource()).isSelected()) {
                    encryptionCheckbox.setSelected(true);                    
                    kmsCheckbox.setEnabled(true);

            	} else {
            		encryptionCheckbox.setSelected(false);
                    kmsCheckbox.setSelected(false);
                    kmsCheckbox.setEnabled(false);
                    lstKMSServer.setEnabled(false);
                    centralPanel.setVisible(false);
                    nextButton.setEnabled(true);
            	}
            }
        });

        kmsCheckbox = new JVCheckBox(LBc_Enable_KMS);

        // Checking shows centralPanel and re-applies the combo's current index through
        // setSelectedIndex. Unchecking hides the panel, disables the combo and re-enables Next.
        kmsCheckbox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
            	if(((JVCheckBox)e.getSource()).isSelected()) {
            		kmsCheckbox.setSelected(true);
                    lstKMSServer.setEnabled(true);                    
                    centralPanel.setVisible(true);
                    int selectedIndex = lstKMSServer.getSelectedIndex();
                    lstKMSServer.setSelectedIndex(selectedIndex);

            	} else {
            		kmsCheckbox.setSelected(false);
            		lstKMSServer.setEnabled(false);
            		centralPanel.setVisible(false);
                    nextButton.setEnabled(true);
            	}
            }
        });
        
        lblKMSServer = new JVLabel(LB_STS_Wizard_Select_KMSServer);
        kmsServerModel = new DefaultArrayComboBoxModel();
        String[] servers = {LB_STS_Wizard_KMSServer_NBU, LB_STS_Wizard_KMSServer_AWS};
        kmsServerModel.changeModel(servers);
        lstKMSServer = new LightComboBox(kmsServerModel);
        lstKMSServer.setBackground(Color.WHITE);
        lblKMSServer.setLabelFor(lstKMSServer);
        kmsServerModel.setSelectedItem(kmsServerModel.getElementAt(0));
        lstKMSServer.setEnabled(false);
        // Swaps the panel shown in centralPanel to match the chosen entry. Container.add moves a
        // component that already has a parent, so the remove/add pairs keep exactly one of the two
        // panels in centralPanel.
        lstKMSServer.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                LightComboBox jcb = (LightComboBox) ae.getSource();
                String sel = (String)jcb.getSelectedItem();

                // compareTo returning 0 means the selected label equals the constant exactly.
                if (sel.compareTo(LB_STS_Wizard_KMSServer_AWS) == 0) {                	
                    // Remove KMS panel and add credential panel
                	kmsMainPanel.setVisible(false);
                	centralPanel.remove(kmsMainPanel);
                    centralPanel.add(credentialPanel, BorderLayout.PAGE_START);
                    credentialPanel.setVisible(true); 
                    // An empty validation message means the credential form is complete, which
                    // enables Next; any text disables it.
                    if (icredentialPanel.validateCredentialPanel().length() > 0){
                    	nextButton.setEnabled(false);
                    } else {
                    	nextButton.setEnabled(true);
                    }
                } else if (sel.compareTo(LB_STS_Wizard_KMSServer_NBU) == 0){
                	// Remove credential panel and add KMS panel
                	credentialPanel.setVisible(false);
                	centralPanel.remove(credentialPanel);                	
                	centralPanel.add(kmsMainPanel, BorderLayout.PAGE_START);                    
                	// The request runs asynchronously and its reply reaches kmsListener. showBusy
                	// disables controls right after the call, and kmsServiceStarted or
                	// portalException end the busy state through showNotBusy.
                	m_serverPortal.getKMSPortal().getKMSServiceInfo(kmsListener, getWizardInfo().isExternalKMSSupportedbyMedia());                        
                	showBusy(LB_STS_Wizard_GettingKMSconfiguration);
                }
            }
        });
        
        if(AWS_KMS_CONFIG_ENABLED) {
        // Row 0 holds the encryption checkbox across all columns, row 1 the KMS checkbox, and row
        // 2 the label and the combo; the combo takes all extra width (weightx 1.0).
        topPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(topPanel, encryptionCheckbox, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 5), 0.0, 0.0,
                GridBagConstraints.REMAINDER, 1);
        GUIHelper.addTo(topPanel, kmsCheckbox, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 5), 0.0, 0.0,
                1, 1);
        GUIHelper.addTo(topPanel, lblKMSServer, 0, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 0), 0.0, 0.0,
                1, 1);
        GUIHelper.addTo(topPanel, lstKMSServer, 1, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 30, 10, 10), 1.0, 0.0,
                1, 1);
        } else {
        	// Without the feature, only the two checkboxes are shown and lstKMSServer is never
        	// added to the page.
        	topPanel = new JPanel(new BorderLayout());
            topPanel.add(encryptionCheckbox, BorderLayout.PAGE_START);
            topPanel.add(kmsCheckbox, BorderLayout.PAGE_END);
        }
        
        mainPanel.add(topPanel, BorderLayout.PAGE_START);
                
        // The warning panel spans three columns with both weights 1.0, so it absorbs the spare
        // space at the bottom.
        GUIHelper.addTo(bottomPanel, getWarningPanel(), 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(20, 5, 0, 0), 1.0, 1.0, 3, 1);
        
        // Add KMS panel configuration
        GUIHelper.addTo(kmsConfigMsgPanel, new JSeparator(SwingConstants.HORIZONTAL), 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(15, 5, 0, 5), 1.0, 0.0, 3, 1);        
        // The separator occupies row 1 and the message row 2 of kmsConfigMsgPanel; the message
        // spans the remaining columns.
        GUIHelper.addTo(kmsConfigMsgPanel, lblKmsConfigMsg, 0, 2,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(15, 5, 0, 5), 0.0, 0.0, GridBagConstraints.REMAINDER, 1);
        
        // Empty filler in row 2 of kmsPanel with the message label's preferred size, which
        // reserves that much space ahead of the field rows.
        JVLabel fillerLabel = new JVLabel("");
        fillerLabel.setPreferredSize(new Dimension(lblKmsConfigMsg.getPreferredSize()));

        GUIHelper.addTo(kmsPanel, fillerLabel, 0, 2,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(15, 5, 0, 5), 0.0, 0.0, GridBagConstraints.REMAINDER, 1);        
        
        // Rows 3 to 12 pair each label (column 0, natural size) with its field (column 1,
        // stretched horizontally). showNBUKmsItems and the KMS listener hide rows component by
        // component, not by row.
        GUIHelper.addTo(kmsPanel, lblKmsServerName, 0, 3,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(20, 5, 0, 5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(kmsPanel, txtKmsServerName, 1, 3,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(20, 5, 0, 5), 0.0, 0.0, 1, 1);

        GUIHelper.addTo(kmsPanel, lblHMKPassphrase, 0, 4,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(kmsPanel, txtHMKPassphrase, 1, 4,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);        
             
        GUIHelper.addTo(kmsPanel, lblReHMKPassphrase, 0, 5,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(kmsPanel, txtReHMKPassphrase, 1, 5,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);
                
        GUIHelper.addTo(kmsPanel, lblHostMasterKeyID, 0, 6,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(kmsPanel, txtHostMasterKeyID, 1, 6,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);
                                
        GUIHelper.addTo(kmsPanel, lblKPKPassphrase, 0, 7,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(kmsPanel, txtKPKPassphrase, 1, 7,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);
                
        GUIHelper.addTo(kmsPanel, lblReKPKPassphrase, 0, 8,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(kmsPanel, txtReKPKPassphrase, 1, 8,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);                
                
        GUIHelper.addTo(kmsPanel, lblKeyProtectionKeyID, 0, 9,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(kmsPanel, txtKeyProtectionKeyID, 1, 9,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);
                
        GUIHelper.addTo(kmsPanel, lblKmsKeyName, 0, 10,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(kmsPanel, txtKmsKeyName, 1, 10,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);
                
        GUIHelper.addTo(kmsPanel, lblKeyPassphrase, 0, 11,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(kmsPanel, txtKeyPassphrase, 1, 11,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);
                
        GUIHelper.addTo(kmsPanel, lblReKeyPassphrase, 0, 12,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(kmsPanel, txtReKeyPassphrase, 1, 12,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);
                
        // Must come after the labels and the combo exist, because their preferred widths are
        // passed to the credential panel.
        createCredentialPanels();
                
        return mainPanel;
    }
    
    /**
     * Loads AmazonCredentialPanel by name and builds its panel. It passes the wider of the KPK
     * passphrase label and the KMS server label (for widths 120 and 150, Collections.max gives
     * 150) plus the combo's width, so the credential form can line up with this page. Checked
     * exceptions from loading or instantiating are only logged through Debug, which leaves
     * icredentialPanel or credentialPanel unset; runtime exceptions are rethrown unchanged.
     */
    private void createCredentialPanels() {
        try {
            Class credentialPanelClass = Class.forName(
                    "vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.AmazonCredentialPanel");
            icredentialPanel = (ICredentialPanel) credentialPanelClass.newInstance(); 
            List<Integer> widthArray = new ArrayList<Integer>();
            widthArray.add(lblKPKPassphrase.getPreferredSize().width);
            widthArray.add(lblKMSServer.getPreferredSize().width);
            credentialPanel = (JPanel) icredentialPanel.createCredentialPanel(getWizardInfo(), mainPanel,
                    Collections.max(widthArray), lstKMSServer.getPreferredSize().width,
                    this, "", "", "");            
        }  catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            Debug.println(e);
        }
    }
    
    /**
     * Puts a warning icon at natural size in column 0, with a small right gap, and the info text
     * in column 1, which takes all extra width (weightx 1.0).
     */
    private JPanel getWarningPanel(){

        JPanel warningPanel = new JPanel(new GridBagLayout());

        JVLabel infoIconLbl = new JVLabel(new ImageIcon(
                SharedUtil.getImage(URL_GF_warning)));

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0,0,0,5);
        warningPanel.add(infoIconLbl, gbc);

        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0,0,0,10);
        warningPanel.add(new MultilineLabel(LBc_Storage_Path_Info_2), gbc);

        return warningPanel;
    }

    /**
     * Returns the panel to show when the wizard's Next button is clicked.
     */
    public int getNextPanel() {
        // Clears the wizard's default focus component before deciding. The result is 4 when the
        // wizard info lists at least one media server and 2 otherwise; for example, an empty media
        // server array returns 2.
        getWizard().setDefaultFocusComponent(null);
        if(getWizardInfo().getAllMediaServers().length > 0)
            return 4;
        return 2;
    }

   @Override
    public int getPreviousPanel() {
        return 5;
    }

    /**
     * Accepts unconditionally; this page does its input checks in validatePage.
     */
    public boolean nextClicked() {
        return true;
    }
    /* Stores the values entered on this panel in the wizard information.
     */
    @Override
    public void populateInformation() {
    	try{
	        getWizardInfo().setKmsServerName(null);
	        getWizardInfo().setHmkPassphrase(null);
	        getWizardInfo().setHostMasterKeyID(null);
	        getWizardInfo().setKpkPassphrase(null);
	        getWizardInfo().setKeyProtectionKeyID(null);	        
	        
	        if(encryptionCheckbox.isSelected()){
	            getWizardInfo().setEncryption("Yes");
	        } else {
	            getWizardInfo().setEncryption("No");
	        }
	        
	        if(kmsCheckbox.isSelected()){
	            getWizardInfo().setKMSEnabled("Yes");
	            // Compares the selected item with the label constants, whereas getKMSMethod goes
	            // by index; the two agree only while the model keeps its two-entry order.
	            if (lstKMSServer.getSelectedItem().equals(LB_STS_Wizard_KMSServer_NBU)){
	            	getWizardInfo().setKMSServerType(WizardConfigConstants.KMS_SERVER_TYPE.NBU_KMS);
	            	getWizardInfo().setKeyName(txtKmsKeyName.getText());
		            // Passphrases are wrapped in SecureString from getPassword's char array. When
		            // the listener found an existing configuration, the HMK and KPK fields hold
		            // the DUMMY text at this point.
		            getWizardInfo().setKeyPassphrase(new SecureString(txtKeyPassphrase.getPassword()));
		            
		        	getWizardInfo().setKmsServerName(txtKmsServerName.getText());
		            getWizardInfo().setHmkPassphrase(new SecureString(txtHMKPassphrase.getPassword()));
		            getWizardInfo().setHostMasterKeyID(txtHostMasterKeyID.getText());
		            getWizardInfo().setKpkPassphrase(new SecureString(txtKPKPassphrase.getPassword()));
		            getWizardInfo().setKeyProtectionKeyID(txtKeyProtectionKeyID.getText());     
	            } else if (lstKMSServer.getSelectedItem().equals(LB_STS_Wizard_KMSServer_AWS)){
	            	getWizardInfo().setKMSServerType(WizardConfigConstants.KMS_SERVER_TYPE.AWS_KMS);
	            	// The region comes from the credential panel's Properties under the key
	            	// AWS_REGION; the access ID and key come from the CloudCredential's username
	            	// and password.
	            	Properties p = icredentialPanel.getCredentialPanelValues();
	            	getWizardInfo().setAWSRegion(p.getProperty("AWS_REGION"));
	            	CloudCredential cloudCredential = icredentialPanel.getCredentials();
	            	getWizardInfo().setAWSAccessID(cloudCredential.getUsername());
	            	getWizardInfo().setAWSAccessKey(cloudCredential.getPassword());
	            }	            
	        } else {
	            getWizardInfo().setKMSEnabled("No");
	        }
	    }  finally{
	    	txtKeyPassphrase.setText("");
	    	txtHMKPassphrase.setText("");
	    	txtKPKPassphrase.setText("");
	    	txtReKeyPassphrase.setText("");
	    	txtReHMKPassphrase.setText("");
	    	txtReKPKPassphrase.setText("");
	    }
    }

    @Override
    public HelpTopicInfo getHelpTopicInfo() {
    	String helpSet = "Wizard";
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo(helpSet,
                    "HSIDD_STS_MSDP_KMS_HELP");

        }
        return m_helpTopicInfo;
    }
	
	@Override
	public boolean validatePage() {
        boolean isAllInformationEntered = true;

        if (kmsCheckbox.isSelected()){
        	
    		WizardConfigConstants.KMS_SERVER_TYPE type = getKMSMethod();
    		if(type == WizardConfigConstants.KMS_SERVER_TYPE.NBU_KMS) {
	    		if (getWizardInfo().getKmsType() == KMSTypeEnum.KMIP) {
	    			//trim trailing spaces
	    			txtKmsKeyName.setText(StringUtils.stripBack(txtKmsKeyName.getText(), " "));
	    			if(!isValidKeyGroupName(txtKmsKeyName.getText())) {
	    				showErrorMessage(ERR_KMS_INVALID_KG_NAME);
	    				return false;
	    			}
	    		}
	    		// Six separate copies of the passphrases are compared with SecureString.equals,
	    		// and the finally block clears all six whatever the outcome.
	    		SecureString secHMKPassphrase = new SecureString(txtHMKPassphrase.getPassword());
	    		SecureString secreHMKPassphrase = new SecureString(txtReHMKPassphrase.getPassword());
	    		SecureString secKPKPassphrase = new SecureString(txtKPKPassphrase.getPassword());
	    		SecureString secreKPKPassphrase = new SecureString(txtReKPKPassphrase.getPassword());
	    		SecureString secKeyPassphrase = new SecureString(txtKeyPassphrase.getPassword());
	    		SecureString secreKeyPassphrase = new SecureString(txtReKeyPassphrase.getPassword());
	    		
	            try {
		            if (!secHMKPassphrase.equals(secreHMKPassphrase)) {
		            	isAllInformationEntered = false;
		            	showErrorMessage(ERR_HMKPassphrase);
		            } else if (!secKPKPassphrase.equals(secreKPKPassphrase)) {
		            	isAllInformationEntered = false;
		            	showErrorMessage(ERR_KPKPassphrase);
		            } else if (!secKeyPassphrase.equals(secreKeyPassphrase)) {
		            	isAllInformationEntered = false;
		            	showErrorMessage(ERR_KeyPassphrase);
	            	}
	            } finally {
	            	secHMKPassphrase.clear();
	            	secreHMKPassphrase.clear();
	            	secKPKPassphrase.clear();
	            	secreKPKPassphrase.clear();
	            	secKeyPassphrase.clear();
	            	secreKeyPassphrase.clear();
	            }
    		}
    		// Checked separately rather than as else-if, but the two server types exclude each
    		// other, so at most one branch runs.
    		if (type == WizardConfigConstants.KMS_SERVER_TYPE.AWS_KMS){
    			String message = icredentialPanel.validateCredentialPanel();
    			if (message.length() > 0){
    				showErrorMessage(message);
    				isAllInformationEntered = false;
    			}
    		}
        }

        return isAllInformationEntered;
    }

    /**
     * Starts the wizard's progress status with the given text and disables controls 8102, 8101 and
     * 8103. It is paired with an asynchronous KMS request whose reply calls showNotBusy.
     */
    public void showBusy(String strToDisplay) {
    	m_wizard.startProgressStatus(strToDisplay);
        setEnabled(8102, false);
        setEnabled(8101, false);
        setEnabled(8103, false);
    }

    /**
     * Stops the progress status and re-enables 8103 and 8101, but leaves 8102 disabled; in this
     * code, setEnabled(8102, true) is called only from updateLog.
     */
    public void showNotBusy() {    	
    	m_wizard.stopProgressStatus();
        setEnabled(8103, true);
        setEnabled(8101, true);
        setEnabled(8102, false);
        m_wizard.setDefaultButton();
    }

    /**
     * Every error on this page goes through this dialog, parented to the page and titled
     * DG_StorageServer_wizard.
     */
    private void showErrorMessage(String message) {
        AttentionDialog.showMessageDialog(this,
                message,
                DG_StorageServer_wizard,
                0);
    }


    /* Loads the wizard information into the panel.
     */
	@SuppressWarnings("unchecked")
	@Override
	public void initialize(Object _obj) {
        // Restores the page from the wizard info. Any encryption value other than exactly "Yes",
        // including null, leaves encryption unchecked and the KMS checkbox disabled.
        if ("Yes".equals(getWizardInfo().getEncryption())) {
            encryptionCheckbox.setSelected(true);            
            kmsCheckbox.setEnabled(true);
        } else {
            encryptionCheckbox.setSelected(false);
            kmsCheckbox.setEnabled(false);
        }
        // The KMS checkbox is checked only when the stored KMS flag is exactly "Yes".
        kmsCheckbox.setSelected("Yes".equals(getWizardInfo().getKMSEnabled()));
        if("Yes".equals(getWizardInfo().getKMSEnabled())) {
        	
        	// Select the KMS method stored in the wizard information
        	int kms_method = getWizardInfo().getKMSServerType().ordinal();
        	kmsServerModel.setSelectedItem(kmsServerModel.getElementAt(kms_method));
        	lstKMSServer.setEnabled(true);                    
            
            // Ordinal 0 repeats what the combo listener does for the first entry, including a new
            // KMS service request and the busy state.
            if (kms_method == 0){                            	
                // Remove credential panel and add KMS panel
            	credentialPanel.setVisible(false);
            	centralPanel.remove(credentialPanel);
            	centralPanel.add(kmsMainPanel, BorderLayout.PAGE_START);                    
            	m_serverPortal.getKMSPortal().getKMSServiceInfo(kmsListener, getWizardInfo().isExternalKMSSupportedbyMedia());                        
            	showBusy(LB_STS_Wizard_GettingKMSconfiguration);                                    
            } else if (kms_method == 1) {
            	// Remove KMS panel and add credential panel
            	kmsMainPanel.setVisible(false);
            	centralPanel.remove(kmsMainPanel);                	
            	centralPanel.add(credentialPanel, BorderLayout.PAGE_START);
            	credentialPanel.setVisible(true);
            }
        } else {
        	// With KMS off, the combo is reset to the first entry and disabled, and both KMS
        	// panels are hidden.
        	kmsServerModel.setSelectedItem(kmsServerModel.getElementAt(0));
            lstKMSServer.setEnabled(false);
        	kmsMainPanel.setVisible(false);            
            lblKmsConfigMsg.setText(LB_STS_Wizard_KmsNotConfigured);
        	
            credentialPanel.hide();
            nextButton.setEnabled(true);
        }
        
        // These button settings run after the branches above, so Next always starts enabled here,
        // even before any field is filled.
        cancelButton.setText(BT_Cancel);
        nextButton.setText(BTw_Next);
        cancelButton.setEnabled(true);
        nextButton.setEnabled(true);
        backButton.setEnabled(true);

        // Looks up the ServerDelegate for the portal's subject and server name, and shows its host
        // session's hostName in the read-only server field. On either exception the field keeps
        // its previous text and an error dialog appears.
        try {
            ServerDelegate serverDelegate =
                    DelegateControl.getServerDelegate(m_serverPortal.getSubject(),
                    m_serverPortal.getServerName());
            kmsServerName =  serverDelegate.getHostSessionPortal().getHostSession().
                    getHostSessionInfo().hostName;

            txtKmsServerName.setText(kmsServerName);
        } catch (ActionFailedException e) {
            showErrorMessage(LocalizedConstants.ERR_ConnectedToHost);
        } catch (PortalException e) {
            showErrorMessage(LocalizedConstants.ERR_ConnectedToHost);
        }
    }

    /**
     * Handles replies to getKMSServiceInfo. Only kmsServiceStarted and portalException do any
     * work, and both call showNotBusy first to end the busy state that showBusy began.
     */
    private class MyKmsListener implements KMSListener {

        @Override
        public void keyAdded(KMSKeyInfo[] keyInfoList) {
           // Nothing to do
        }

        @Override
        public void kmsDatabaseCreated() {
        	// Nothing to do
        	
        }

        @Override
        public void kmsServiceStarted(String[] kmsDetails) {
        	showNotBusy();        	
            if (kmsDetails[1] != null) {
            	lblKmsConfigMsg.setText(LB_STS_Wizard_KmsConfigured);
                txtKmsServerName.setText(kmsDetails[0]);
                txtHostMasterKeyID.setText(kmsDetails[1]);
                txtKeyProtectionKeyID.setText(kmsDetails[2]);

				// insert dummy values so that updateLog can work
                txtHMKPassphrase.setText(DUMMY);
                // Both copies of each passphrase receive the same placeholder.
                txtReHMKPassphrase.setText(DUMMY);
                txtKPKPassphrase.setText(DUMMY);
                txtReKPKPassphrase.setText(DUMMY);
                
                // Make the existing KMS fields read-only
                txtHostMasterKeyID.setEditable(false);
                txtKeyProtectionKeyID.setEditable(false);
                txtHMKPassphrase.setEditable(false);
                txtReHMKPassphrase.setEditable(false);
                txtKPKPassphrase.setEditable(false);
                txtReKPKPassphrase.setEditable(false);
                txtKmsKeyName.setEditable(true);
                txtKeyPassphrase.setEditable(true);
                txtReKeyPassphrase.setEditable(true);
                txtKeyPassphrase.setVisible(true);
                txtReKeyPassphrase.setVisible(true);
                lblKeyPassphrase.setVisible(true);
                lblReKeyPassphrase.setVisible(true);
                
                lblKmsKeyName.setText(LB_STS_Wizard_KMSKeyName);
                // The type starts as NBKMS and is switched to KMIP below when entry 3 names it.
                getWizardInfo().setKmsType(KMSTypeEnum.NBKMS);
                
                getWizardInfo().setNBUKMSAlreadyConfigured(true);
                m_wizard.setDefaultButton();
                showNBUKmsItems(false);

                // KMSTypeEnum.valueOf throws IllegalArgumentException for a name outside the enum.
                // With KMIP, the key name label becomes a key group name and the key passphrase
                // rows are hidden and locked, so updateLog then only tests the changed field's
                // length.
                if(kmsDetails[3] != null && KMSTypeEnum.valueOf(kmsDetails[3]) == KMSTypeEnum.KMIP) { 
                    getWizardInfo().setKmsType(KMSTypeEnum.KMIP);
                    lblKmsConfigMsg.setText(LB_STS_Wizard_ExternalKmsConfigured);
                	lblKmsKeyName.setText(LB_STS_Wizard_KMSKeyGroupName);
                	txtKeyPassphrase.setEditable(false);
                    txtReKeyPassphrase.setEditable(false);
                    txtKeyPassphrase.setVisible(false);
                    txtReKeyPassphrase.setVisible(false);
                    lblKeyPassphrase.setVisible(false);
                    lblReKeyPassphrase.setVisible(false);
                }
                kmsPanel.setVisible(true);
                kmsMainPanel.setVisible(true);
            } else {
            	// No existing configuration: every key field is cleared and unlocked and every row
            	// is shown, so the user types all of them. Clearing fires updateLog for each field
            	// that held text.
            	lblKmsConfigMsg.setText(LB_STS_Wizard_KmsNotConfigured);
            	lblKmsKeyName.setText(LB_STS_Wizard_KMSKeyName);

                txtKmsServerName.setText(kmsDetails[0]);
                txtHostMasterKeyID.setText("");
                txtKeyProtectionKeyID.setText("");                
                txtHMKPassphrase.setText("");
                txtReHMKPassphrase.setText("");
                txtKPKPassphrase.setText("");
                txtReKPKPassphrase.setText("");
                txtHostMasterKeyID.setEditable(true);
                txtKeyProtectionKeyID.setEditable(true);
                txtHMKPassphrase.setEditable(true);
                txtReHMKPassphrase.setEditable(true);
                txtKPKPassphrase.setEditable(true);
                txtReKPKPassphrase.setEditable(true);
                lblKeyPassphrase.setVisible(true);
                lblReKeyPassphrase.setVisible(true);
                txtKeyPassphrase.setVisible(true);
                txtReKeyPassphrase.setVisible(true);
                txtKeyPassphrase.setEditable(true);
                txtReKeyPassphrase.setEditable(true);
                showNBUKmsItems(true);
                kmsPanel.setVisible(true);
                kmsMainPanel.setVisible(true);
                getWizardInfo().setNBUKMSAlreadyConfigured(false);
            }
        }

        @Override
        public void portalException(PortalExceptionEvent e) {
        	showNotBusy();
            showErrorMessage(e.getPortalException().getLocalizedMessage());
        }
        
    }
    
    /**
     * Shows/Hides the NBU KMS Items
     * 
     * @param show
     *            if true shows otherwise hides them
     */
    private void showNBUKmsItems(boolean show) {
        lblKmsServerName.setVisible(show);        
        lblHostMasterKeyID.setVisible(show);
        lblKeyProtectionKeyID.setVisible(show);
        lblHMKPassphrase.setVisible(show);
        lblReHMKPassphrase.setVisible(show);
        lblKPKPassphrase.setVisible(show);
        lblReKPKPassphrase.setVisible(show);
        lblHostMasterKeyID.setVisible(show);
        lblKeyProtectionKeyID.setVisible(show);
        lblHMKPassphrase.setVisible(show);
        lblReHMKPassphrase.setVisible(show);
        lblKPKPassphrase.setVisible(show);
        lblReKPKPassphrase.setVisible(show);
        
        txtKmsServerName.setVisible(show);        
        txtHostMasterKeyID.setVisible(show);
        txtKeyProtectionKeyID.setVisible(show);
        txtHMKPassphrase.setVisible(show);
        txtReHMKPassphrase.setVisible(show);
        txtKPKPassphrase.setVisible(show);
        txtReKPKPassphrase.setVisible(show);
        txtHostMasterKeyID.setVisible(show);
        txtKeyProtectionKeyID.setVisible(show);
        txtHMKPassphrase.setVisible(show);
        txtReHMKPassphrase.setVisible(show);
        txtKPKPassphrase.setVisible(show);
        txtReKPKPassphrase.setVisible(show);
    }
	
    /**
     * Insertions and removals both run updateLog; changedUpdate does nothing.
     */
    class MyDocumentListener implements DocumentListener {
    	
        public void insertUpdate(DocumentEvent e) {
            updateLog(e);
        }
        public void removeUpdate(DocumentEvent e) {
        	updateLog(e);
        }
        // Does nothing.  We only care about text changes.
        public void changedUpdate(DocumentEvent e) {
            //Plain text components don't fire these events.
        }
        
        /**
         * Recomputes whether control 8102 is enabled after one field changes, using length (the
         * changed document) together with the other fields' current contents. With an already
         * configured KMIP KMS only the changed field counts: typing one character gives length 1
         * and enables 8102, and deleting it gives 0 and disables it.
         */
        public void updateLog(DocumentEvent e) {
            // turn on Next button as soon as all fields are filled/not empty.
        	// At least one character should be entered in each mandatory fields.
        	
            Document doc = (Document) e.getDocument();
            int length = doc.getLength();
            // The index was stored as an Integer, and toString plus parseInt turns it back into
            // the switch value.
            int componentName = Integer.parseInt(doc.getProperty(NAME).toString());
            if(getWizardInfo().isNBUKMSAlreadyConfigured() && 
            		(getWizardInfo().getKmsType() == KMSTypeEnum.KMIP)){
            	if(length > 0) {
                	setEnabled(8102, true);
                } else {
                	setEnabled(8102, false);
	    		}    
            	m_wizard.setDefaultButton();
            	return;
            }
            
            switch(componentName)
            {
                // For the host master key ID, all nine fields must be non-empty to enable 8102,
                // and any empty one disables it. Example: with the other eight filled, typing "a"
                // here gives length 1 and enables 8102.
                case TXTHOSTMASTERKEYID:
                	if(length > 0 && 
                			(txtKeyProtectionKeyID.getText().length() > 0) && 
		    		        (txtHMKPassphrase.getPassword().length > 0) && 
		    		        (txtReHMKPassphrase.getPassword().length > 0) && 
		    		        (txtKPKPassphrase.getPassword().length > 0) && 
		    		        (txtReKPKPassphrase.getPassword().length > 0)){
	                	if ((txtKmsKeyName.getText().length() > 0) && 
			    			     (txtKeyPassphrase.getPassword().length > 0) && 
			    			     (txtReKeyPassphrase.getPassword().length > 0)){
		                	setEnabled(8102, true);
		                } else {
		                	setEnabled(8102, false);
			    		}
		    		} else {
		    			setEnabled(8102, false);
		    		}
                    break;
                
                // Same nine-field rule as above, with the roles of the two key ID fields swapped.
                case TXTKEYPROTECTIONKEYID:
                	if(length > 0 && 
		    			   (txtHostMasterKeyID.getText().length() > 0) && 
		    			   (txtHMKPassphrase.getPassword().length > 0) && 
		    			   (txtReHMKPassphrase.getPassword().length > 0) && 
		    			   (txtKPKPassphrase.getPassword().length > 0) && 
		    			   (txtReKPKPassphrase.getPassword().length > 0)){
	                	if((txtKmsKeyName.getText().length() > 0) && 
		    			   (txtKeyPassphrase.getPassword().length > 0) && 
		    			   (txtReKeyPassphrase.getPassword().length > 0)){
		                	setEnabled(8102, true);
		                } else {
		                	setEnabled(8102, false);
			    		}
		    		} else {
		    			setEnabled(8102, false);
		    		}
                    break;
                    
                // For the four HMK/KPK passphrase fields, the outer test has no else branch. If
                // any of the six key ID and passphrase fields is empty, 8102 keeps its previous
                // state, and only the inner key-field test can change it.
                case TXTHMKPASSPHRASE:
                	if(length > 0 && 
		    			   (txtHostMasterKeyID.getText().length() > 0) && 
		    			   (txtKeyProtectionKeyID.getText().length() > 0) && 
		    			   (txtReHMKPassphrase.getPassword().length > 0) && 
		    			   (txtKPKPassphrase.getPassword().length > 0) && 
		    		       (txtReKPKPassphrase.getPassword().length > 0)){

           			     if((txtKmsKeyName.getText().length() > 0) && 
		    			    (txtKeyPassphrase.getPassword().length > 0) && 
		    			    (txtReKeyPassphrase.getPassword().length > 0)){
		                	 setEnabled(8102, true);
	                	 } else {
	                	 setEnabled(8102, false);
	                	}
                	}
                    break;
					
                // Same structure as the HMK passphrase case, with the retyped HMK field as the
                // changed one.
                case TXTREHMKPASSPHRASE:
                	if(length > 0 && 
		    			   (txtHostMasterKeyID.getText().length() > 0) && 
		    			   (txtKeyProtectionKeyID.getText().length() > 0) && 
		    			   (txtHMKPassphrase.getPassword().length > 0) && 
		    			   (txtKPKPassphrase.getPassword().length > 0) && 
		    			   (txtReKPKPassphrase.getPassword().length > 0)){
		    		           
           			     if((txtKmsKeyName.getText().length() > 0) && 
		    			    (txtKeyPassphrase.getPassword().length > 0) && 
		    				(txtReKeyPassphrase.getPassword().length > 0)){
		                	 setEnabled(8102, true);
	                	 } else {
	                	 setEnabled(8102, false);
		            	 }
                	}
                    break;    
                    
                // Same structure again; here the KPK passphrase is the changed field and its
                // retype is among the checked ones.
                case TXTKPKPASSPHRASE:
                	if(length > 0 && 
		    			   (txtHostMasterKeyID.getText().length() > 0) && 
		    			   (txtKeyProtectionKeyID.getText().length() > 0) && 
		    			   (txtHMKPassphrase.getPassword().length > 0) && 
		    			   (txtReHMKPassphrase.getPassword().length > 0) && 
		    			   (txtReKPKPassphrase.getPassword().length > 0)){

			    		     if((txtKmsKeyName.getText().length() > 0) && 
		    			        (txtKeyPassphrase.getPassword().length > 0) && 
		    			        (txtReKeyPassphrase.getPassword().length > 0)){
							     setEnabled(8102, true);
							 } else {
							     setEnabled(8102, false);
							 }
					}
                    break;
                    
                // Same structure; the retyped KPK passphrase is the changed field.
                case TXTREKPKPASSPHRASE:
                	if(length > 0 && 
		    			   (txtHostMasterKeyID.getText().length() > 0) && 
		    			   (txtKeyProtectionKeyID.getText().length() > 0) && 
		    			   (txtHMKPassphrase.getPassword().length > 0) && 
		    			   (txtReHMKPassphrase.getPassword().length > 0) && 
		    			   (txtKPKPassphrase.getPassword().length > 0)){
		                    		
		           			if((txtKmsKeyName.getText().length() > 0) && 
			    			   (txtKeyPassphrase.getPassword().length > 0) && 
			    			   (txtReKeyPassphrase.getPassword().length > 0)){
			                	setEnabled(8102, true);
		                	} else {
		                	setEnabled(8102, false);
		            	}
                    	}
                	break;

                // For the three key fields, the outer test checks the changed length, both key
                // IDs, the HMK pair and the KPK passphrase, but not the retyped KPK passphrase.
                // The inner test then re-checks all three key fields, including the changed one.
                case TXTKEYNAME:
                	if(length > 0 && 
                			(txtHostMasterKeyID.getText().length() > 0) && 
		    			    (txtKeyProtectionKeyID.getText().length() > 0) && 
		    			    (txtHMKPassphrase.getPassword().length > 0) && 
		    			    (txtReHMKPassphrase.getPassword().length > 0) && 
		    			    (txtKPKPassphrase.getPassword().length > 0)){
	                	if ((txtKmsKeyName.getText().length() > 0) && 
			    			     (txtKeyPassphrase.getPassword().length > 0) && 
			    			     (txtReKeyPassphrase.getPassword().length > 0)){
		                	setEnabled(8102, true);
		                } else {
		                	setEnabled(8102, false);
			    		}
		    		} else {
		    			setEnabled(8102, false);
		    		}
                	

                    break;

                // Same checks as the key name case, triggered from the key passphrase.
                case TXTKEYPASSPHRASE:
                	if(length > 0 && 
                			(txtHostMasterKeyID.getText().length() > 0) && 
		    			    (txtKeyProtectionKeyID.getText().length() > 0) && 
		    			    (txtHMKPassphrase.getPassword().length > 0) && 
		    			    (txtReHMKPassphrase.getPassword().length > 0) && 
		    			    (txtKPKPassphrase.getPassword().length > 0)){
	                	if ((txtKmsKeyName.getText().length() > 0) && 
			    			     (txtKeyPassphrase.getPassword().length > 0) && 
			    			     (txtReKeyPassphrase.getPassword().length > 0)){
		                	setEnabled(8102, true);
		                } else {
		                	setEnabled(8102, false);
			    		}
		    		} else {
		    			setEnabled(8102, false);
		    		}
                    break;

                // Same checks as the key name case, triggered from the retyped key passphrase.
                case TXTREKEYPASSPHRASE:
                	if(length > 0 && 
                			(txtHostMasterKeyID.getText().length() > 0) && 
		    			    (txtKeyProtectionKeyID.getText().length() > 0) && 
		    			    (txtHMKPassphrase.getPassword().length > 0) && 
		    			    (txtReHMKPassphrase.getPassword().length > 0) && 
		    			    (txtKPKPassphrase.getPassword().length > 0)){
	                	if ((txtKmsKeyName.getText().length() > 0) && 
			    			     (txtKeyPassphrase.getPassword().length > 0) && 
			    			     (txtReKeyPassphrase.getPassword().length > 0)){
		                	setEnabled(8102, true);
		                } else {
		                	setEnabled(8102, false);
			    		}
		    		} else {
		    			setEnabled(8102, false);
		    		}
                    break;

            }
           
            // Refreshes the wizard's default button after each recomputation, as the KMIP shortcut
            // above also does.
            m_wizard.setDefaultButton();
        }
    }
    
    /**
     * Casts m_wizard to StorageServerWizard and returns null when no wizard is attached; a wizard
     * of another class would raise ClassCastException.
     */
    public StorageServerWizard getSSWizard(){
        if(m_wizard != null){
            return (StorageServerWizard) m_wizard;
        }
        return null;
    }
      
 
    /**
     * Maps combo index 0 to NBU_KMS and index 1 to AWS_KMS; any other index, including -1 for no
     * selection, falls back to NBU_KMS.
     */
    public WizardConfigConstants.KMS_SERVER_TYPE getKMSMethod() {       
        if(lstKMSServer.getSelectedIndex() == 0) {
            return WizardConfigConstants.KMS_SERVER_TYPE.NBU_KMS;
        } else if(lstKMSServer.getSelectedIndex() == 1) {
            return WizardConfigConstants.KMS_SERVER_TYPE.AWS_KMS;
        }
        return WizardConfigConstants.KMS_SERVER_TYPE.NBU_KMS;
    }
    
    /**
     * returns
     * true if key group name is valid
     * false if invalid
     */
    static  boolean isValidKeyGroupName(String keyGroupName) {
    	if (keyGroupName.isEmpty()) { 
            return false; 
        }
    	
    	Pattern pattern = Pattern.compile("^([0-9]|[a-z]|[A-Z])(\\.|-|_| |:|[a-z]|[A-Z]|[0-9])*");
        return pattern.matcher(keyGroupName).matches();
    }
}
