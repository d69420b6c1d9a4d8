/*
 * Builds a Swing tab for the certificate settings used in deployment. It has a Unix/Linux column
 * of file paths and a Windows column that switches between a certificate-store location and file
 * paths, and each column has a three-way CRL choice. Widgets are built only when
 * notifyExternalCaUsageChange calls setUpPanel: mode 0 shows a notice, and any other mode builds
 * the form and fills it from the policy being edited. Three maps tie radio buttons to stored
 * strings, so the string getters and setters translate between selections and values.
 * haveAttributesChanged compares the widgets with an AttributesNode, and validateInputs gathers
 * missing-field errors into one dialog.
 */
package vrts.nbu.admin.deploymentmgmt.dialogs.security;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.PatternSyntaxException;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HyperTextLabel;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.deploymentmgmt.DeploymentConstants.OSType;
import vrts.nbu.admin.deploymentmgmt.LocalizedConstants;
import vrts.nbu.admin.deploymentmgmt.common.ClassVariableBaseEditPanel;
import vrts.nbu.admin.deploymentmgmt.common.EditClassTabPanel;
import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassNode;
import vrts.nbu.admin.deploymentmgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.deploymentmgmt.dialogs.attributes.EditAttributesPanel;
import vrts.nbu.admin.deploymentmgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.URLs;
import vrts.shared.utilities.SharedUtil;

/**
 * Most members assume setUpPanel has run with a nonzero mode, because the text fields, checkbox
 * and radio maps stay null until then. Only haveAttributesChanged and validateInputs guard against
 * this, through isPanelReady and externalCaUsage.
 */
public class SecurityPanel extends ClassVariableBaseEditPanel implements EditClassTabPanel, LocalizedConstants {

    private static final long serialVersionUID = 1L;
    /**
     * Stays 0 until notifyExternalCaUsageChange sets it. 0 shows only the notice, 2 picks one
     * heading text and any other nonzero value picks another. haveAttributesChanged and
     * validateInputs skip all checks while it is 0.
     */
    private int externalCaUsage;
    /**
     * Holds two cards named "true" for store-based input and "false" for file-based input, which
     * showWindowsCertPanel switches between.
     */
    private JPanel cardsWindowsPanel;
    /**
     * Each of these wraps only its platform's CRL path field, so enableCRLFilePanel toggles that
     * field by walking the panel's components.
     */
    private JPanel winCRLFilePanel;
    private JPanel unixCRLFilePanel;
    /**
     * The side-by-side Unix and Windows columns, hidden while the use-existing-certificates box is
     * ticked.
     */
    private JPanel certsPanel;

    /**
     * The setters flip this with doClick so that its action listener also updates the warning
     * label and the visibility of certsPanel.
     */
    private JVCheckBox useExistingCertsCheckbox;
    private JVLabel securityCertificateWarningLabel;

    // Windows Text Fields
    private JTextField winCertField;
    private JTextField winCertStoreLocn;
    private JTextField winTrustStoreField;
    private JTextField winPrivateKeyField;
    private JTextField winPassphraseField;
    private JTextField winCRLField;

    // Unix Text Fields
    private JTextField unixCertField;
    private JTextField unixTrustStoreField;
    private JTextField unixPrivateKeyField;
    private JTextField unixPassphraseField;
    private JTextField unixCRLField;

    // Radio Button Option Mapping
    private Map<JRadioButton, String> radioBtnsCertSourceMapping;
    /**
     * Each map ties a radio button to the value stored for it: the cert source uses "cert_store"
     * and "file", and the CRL levels use "disabled", "use_cdp" and "use_path". Each set of buttons
     * shares a ButtonGroup, so at most one key is selected and the HashMap iteration order cannot
     * change what the getters return.
     */
    private Map<JRadioButton, String> radioBtnsWinCrlCheckLevelMapping;
    private Map<JRadioButton, String> radioBtnsUnixCrlCheckLevelMapping;

    /**
     * Column count passed to every HintTextField.
     */
    private static final int TEXTFIELD_SIZE = 30;

    /**
     * Exposed only through its getter and setter; no other code in this panel reads or writes it.
     */
    private SecurityAttributesInfo securityAttributesInfo;

    /**
     * Set at the end of setUpPanel. Until then haveAttributesChanged reports no change and
     * validateInputs passes.
     */
    private boolean isPanelReady;

    /**
     * Set by the platform validators when a section is left wholly blank; validateInputs clears
     * both before each run.
     */
    private boolean winSectionEmpty;
    private boolean unixSectionEmpty;

    /**
     * Sets only layout and name; the widgets wait for notifyExternalCaUsageChange. Registration
     * happens here, so the attributes panel can reach this panel from the start.
     */
    public SecurityPanel(BackupPoliciesView view) {
        super(view);

        setLayout(new GridBagLayout());
	    setName("Deployment Security Panel");

        notifyAttributesEditor();
    }

    /**
     * With a null view, notifyAttributesEditor registers nothing and fillDataFromCurrentPolicy
     * returns at once. Error dialogs then use the root window of this panel.
     */
    public SecurityPanel() {
        super(null);

        setLayout(new GridBagLayout());
        setName("Deployment Security Panel");

        notifyAttributesEditor();
    }

    /**
     * Registers this panel with the attributes panel of the edit dialog.
     */
    public void notifyAttributesEditor() {
        // Registration needs both an EditClassDialog view and an existing attributes panel;
        // otherwise it is skipped without notice.
        if (view instanceof EditClassDialog) {
            EditAttributesPanel editAttrPanel = ((EditClassDialog) view).getAttributesPanel();
            if (editAttrPanel != null)
                editAttrPanel.setSecurityPanel(this);
        }
    }

    public SecurityAttributesInfo getSecurityAttributesInfo() {
        return securityAttributesInfo;
    }

    public void setSecurityAttributesInfo(SecurityAttributesInfo securityAttributesInfo) {
        this.securityAttributesInfo = securityAttributesInfo;
    }

    /**
     * Each call adds fresh components to this panel. In the form branch the common panel and
     * certsPanel must exist before the fill step, because the doClick inside it runs the checkbox
     * listener, which toggles certsPanel.
     */
    public void setUpPanel() {

        // 0: no external CA is in use
        if(externalCaUsage == 0) {
            // Mode 0 shows only a message label and a link label. No fields, maps or checkbox are
            // created, so the getters and setters must not be called in this mode.
            JPanel displayCertModePanel = new JPanel(new GridBagLayout());
            MultilineLabel nbcaMessageLabel = new MultilineLabel(LocalizedConstants.NBCA_CONFIGURED);
            HyperTextLabel vxupdateOperationalNotesLabel = new HyperTextLabel(
                    "<html><body><a href='https://docs.example/support/article.100044300'>https://docs.example/support/article.100044300</a></body></html>");
            GUIHelper.addTo(displayCertModePanel, nbcaMessageLabel, 0, 0, 18, 2, new Insets(5, 10, 0, 10), 0.0, 0.0, 1, 1);
            GUIHelper.addTo(displayCertModePanel, vxupdateOperationalNotesLabel, 0, 1, 18, 1, new Insets(0, 6, 10, 10), 1.0, 1.0, 1, 1);
            GUIHelper.addTo(this, displayCertModePanel, 0, 0, 18, 1, new Insets(0, 0, 10, 10), 1.0, 1.0, 1, 1);
        } else {
            // The common checkbox panel takes row 0 and the certificate columns take row 1.
            GUIHelper.addTo(this, getCommonECAPanel(), 0, 0, 18, 2, new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);
            prepareCertsPanel();
            GUIHelper.addTo(this, certsPanel, 0, 1, 18, 1, new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);
            // Runs after the widgets exist, so stored policy values replace the defaults and
            // hints.
            fillDataFromCurrentPolicy();
        }

        isPanelReady = true;
    }

    /**
     * Fills the fields from the policy currently being edited.
     */
    private void fillDataFromCurrentPolicy() {
        // Returns early when there is no view or no current class node. The form then keeps its
        // defaults: no CRL check, the store-based Windows source and a hint in every field.
        if (view == null)
            return;

        // The cast assumes that any non-null view is an EditClassDialog.
        ClassNode classNode = ((EditClassDialog) (view)).getCurrentClassNode();
        if (classNode == null)
            return;

        AttributesNode currentAttributesNode = classNode.getAttributes();

        // update use existing certs checkbox
        if (useExistingCertsCheckbox.isSelected() != currentAttributesNode.isDeploymentUseExistingCerts())
            useExistingCertsCheckbox.doClick();

        // update Unix ECA fields
        unixCertField.setText(currentAttributesNode.getUnixEcaCertPath());
        unixTrustStoreField.setText(currentAttributesNode.getUnixEcaTrustStorePath());
        unixPrivateKeyField.setText(currentAttributesNode.getUnixEcaPrivateKeyPath());
        unixPassphraseField.setText(currentAttributesNode.getUnixEcaKeyPassphrasefile());
        // Selects the Unix CRL radio button, whose listener enables or disables the path field,
        // and copies the path only for "use_path".
        setUnixEcaCrlSettings(currentAttributesNode);

        // update Windows ECA fields
        winCertStoreLocn.setText(currentAttributesNode.getWinEcaCertStore());
        winCertField.setText(currentAttributesNode.getWinEcaCertPath());
        winTrustStoreField.setText(currentAttributesNode.getWinEcaTrustStorePath());
        winPrivateKeyField.setText(currentAttributesNode.getWinEcaPrivateKeyPath());
        winPassphraseField.setText(currentAttributesNode.getWinEcaKeyPassphrasefile());
        // Selecting the source button fires its item listener, which swaps the Windows card. An
        // unknown value keeps the store-based default.
        setDeploymentCertSource(currentAttributesNode.getDeploymentCertSource());
        // Runs after the source is set; the CRL choice is independent of the source card.
        setWinEcaCrlSettings(currentAttributesNode);
    }

    /**
     * Shows the warning and hides the certificate inputs when existing certificates are used.
     */
    private void setWarningTextForUsingExistingCertificates() {
        // Ticked shows the warning and hides the inputs; unticked does the reverse.
        securityCertificateWarningLabel.setVisible(useExistingCertsCheckbox.isSelected());
        certsPanel.setVisible(!useExistingCertsCheckbox.isSelected());
    }
    
    /**
     * UI for User to select his option whether to use existing certificates or not.
     */
    public Component getCommonECAPanel() {
        JPanel commonECAPanel = new JPanel(new GridBagLayout());

        JVLabel ecaMessageLabel;

        // Mode 2 uses one heading text; every other nonzero mode uses the other.
        if (externalCaUsage == 2) {
            ecaMessageLabel = new JVLabel(ECA_CONFIGURED);
        } else {
            ecaMessageLabel = new JVLabel(ECA_NBCA_CONFIGURED);
        }

        JVLabel ecaMessageLabelContd = new JVLabel(ECA_CERT_NOTE);
        useExistingCertsCheckbox = new JVCheckBox();
        useExistingCertsCheckbox.setText(USE_EXISTING_CERTS);

        securityCertificateWarningLabel = new JVLabel(SECURITY_CERTIFICATE_WARNING,
                new ImageIcon(SharedUtil.getImage(URLs.URL_GF_warning_16)), SwingConstants.LEFT);
        // Starts hidden to match the unticked checkbox, and only the checkbox listener changes it
        // afterwards.
        securityCertificateWarningLabel.setVisible(false);

        GUIHelper.addTo(commonECAPanel, ecaMessageLabel, 0, 0, 18, 1, new Insets(10, 10, 0, 0), 1.0, 0.0, 3, 1);
        GUIHelper.addTo(commonECAPanel, ecaMessageLabelContd, 0, 1, 18, 1, new Insets(0, 10, 0, 5), 0.0, 0.0, 2, 1);
        GUIHelper.addTo(commonECAPanel, getAboutIcon(LocalizedConstants.TOOLTIP_ECA_INFORMATIONAL_NOTE), 2, 1,
                17, 0, new Insets(0, 0, 0, 0),
                1.0, 0.0, 1, 1);
        GUIHelper.addTo(commonECAPanel, useExistingCertsCheckbox, 0, 2, 18, 1, new Insets(5, 5, 5, 0),
                0.0, 0.0, 1, 1);
        GUIHelper.addTo(commonECAPanel, getAboutIcon(LocalizedConstants.TOOLTIP_USE_EXISTING_CERTS_CHECKBOX), 1, 2,
                17, 0, new Insets(5, 0, 5, 0), 1.0, 0.0, 2, 1);
        GUIHelper.addTo(commonECAPanel, securityCertificateWarningLabel, 0, 3, 18, 1, new Insets(15, 5, 10, 10), 1.0, 0.0, 3, 1);

        // Only an action event updates the visibility, so programmatic changes go through doClick.
        useExistingCertsCheckbox.addActionListener(e -> setWarningTextForUsingExistingCertificates());

        return commonECAPanel;
    }

    public void prepareCertsPanel() {
        // One row, two columns: Unix on the left, Windows on the right.
        certsPanel = new JPanel(new GridLayout(1, 2, 0, 2));
        certsPanel.setBorder(new EmptyBorder(0, 5, 0, 5));
        certsPanel.add(getUnixCertsPanel());
        certsPanel.add(getWindowsInputPanel());
    }

    /**
     * Stacks the Unix inputs, the CRL radio buttons and the CRL path field from top to bottom. The
     * path field is built by prepareUnixCRLFilePanel before enableCRLFilePanel disables it,
     * matching the default no-CRL choice.
     */
    public Component getUnixCertsPanel() {

        JPanel unixCertsPanel = new JPanel(new GridBagLayout());
        unixCertsPanel.setBorder(new TitledBorder(new EtchedBorder(), "Unix/Linux"));

        int xCoordinate = 0;
        int yCoordinate = 0;

        // A CardLayout holding a single card, so the inputs panel is always the one shown.
        JPanel cardsUnixPanel = new JPanel(new CardLayout());
        cardsUnixPanel.add(getUnixCertsInputPanel());
        yCoordinate++;
        GUIHelper.addTo(unixCertsPanel, cardsUnixPanel, xCoordinate, yCoordinate, 18, 1,
                new Insets(63, 0, 0, 0), 1.0, 0.0, 1, 1);

        // Also creates the Unix CRL map, so getUnixEcaCrlCheckLevel depends on this call.
        JPanel unixCRLPanel = getUnixCRLPanel();
        yCoordinate++;
        GUIHelper.addTo(unixCertsPanel, unixCRLPanel, xCoordinate, yCoordinate, 18, 1,
                new Insets(15, 0, 0, 0), 1.0, 0.0, 1, 1);

        prepareUnixCRLFilePanel();
        JPanel unixCRLFilePanel = this.unixCRLFilePanel;
        yCoordinate++;
        GUIHelper.addTo(unixCertsPanel, unixCRLFilePanel, xCoordinate, yCoordinate, 18, 1,
                new Insets(5, 0, 50, 0), 1.0, 0.0, 1, 1);
              
        // Disabled to match the default "disabled" selection; choosing "use_path" enables it
        // again.
        enableCRLFilePanel(OSType.UNIX, false);

        return unixCertsPanel;

    }

    /**
     * Each path gets a label above its HintTextField, and yCoordinate counts the rows: certificate
     * at rows 0 and 1, trust store at 2 and 3, private key at 4 and 5, passphrase at 6 and 7.
     */
    public Component getUnixCertsInputPanel() {

        JPanel unixCertsPanel = new JPanel(new GridBagLayout());
        int xCoordinate = 0;
        int yCoordinate = 0;

        int firstComponentLeftInset = 5;
        int componentRightInset = 5;
        int distanceBetweenComponents = 25;

        // Path to the certificate
        JVLabel currentLabelName = new JVLabel(UNIX_CERTIFICATE_FILE);
        // The hint is placeholder text only; getUnixEcaCertPath returns an empty string until the
        // user types or a setter supplies a value.
        unixCertField = new HintTextField("/usr/home/cert.pem", TEXTFIELD_SIZE);
        currentLabelName.setLabelFor(unixCertField);
        GUIHelper.addTo(unixCertsPanel, currentLabelName, xCoordinate, yCoordinate, 18, 1,
                new Insets(0, firstComponentLeftInset, 0, componentRightInset), 0.0, 0.0, 1, 1);

        JTextField unixCertField = this.unixCertField;
        yCoordinate++;
        GUIHelper.addTo(unixCertsPanel, unixCertField, xCoordinate, yCoordinate, 18, 1,
                new Insets(5, firstComponentLeftInset, 0, componentRightInset), 0.0, 0.0, 1, 1);

        xCoordinate = 0;
        // Path to the trust store
        currentLabelName = new JVLabel(UNIX_TRUST_STORE_PATH);
        unixTrustStoreField = new HintTextField("/usr/home/cacert.pem", TEXTFIELD_SIZE);
        currentLabelName.setLabelFor(unixTrustStoreField);

        yCoordinate++;
        // Labels after the first get a top inset of distanceBetweenComponents (25) to separate the
        // label-field pairs.
        GUIHelper.addTo(unixCertsPanel, currentLabelName, xCoordinate, yCoordinate, 18, 1,
                new Insets(distanceBetweenComponents, firstComponentLeftInset, 0, componentRightInset), 1.0, 0.0, 1, 1);

        JTextField unixTrustStoreField = this.unixTrustStoreField;
        yCoordinate++;
        GUIHelper.addTo(unixCertsPanel, unixTrustStoreField, xCoordinate, yCoordinate, 18, 1,
                new Insets(5, firstComponentLeftInset, 0, componentRightInset), 1.0, 0.0, 1, 1);

        xCoordinate = 0;
        // Path to the private key
        currentLabelName = new JVLabel(UNIX_PRIVATE_KEY_PATH);
        unixPrivateKeyField = new HintTextField("/usr/home/private_key.pem", TEXTFIELD_SIZE);
        currentLabelName.setLabelFor(unixPrivateKeyField);

        yCoordinate++;
        GUIHelper.addTo(unixCertsPanel, currentLabelName, xCoordinate, yCoordinate, 18, 1,
                new Insets(distanceBetweenComponents, firstComponentLeftInset, 0, componentRightInset), 1.0, 0.0, 1, 1);

        JTextField unixPrivateKeyField = this.unixPrivateKeyField;
        yCoordinate++;
        GUIHelper.addTo(unixCertsPanel, unixPrivateKeyField, xCoordinate, yCoordinate, 18, 1,
                new Insets(5, firstComponentLeftInset, 0, componentRightInset), 1.0, 0.0, 1, 1);

        xCoordinate = 0;
        // Path to the private key passphrase file
        currentLabelName = new JVLabel(UNIX_PASSPHRASE_FILE);
        unixPassphraseField = new HintTextField("/usr/home/passphrase_file", TEXTFIELD_SIZE);
        currentLabelName.setLabelFor(unixPassphraseField);

        yCoordinate++;
        GUIHelper.addTo(unixCertsPanel, currentLabelName, xCoordinate, yCoordinate, 18, 1,
                new Insets(distanceBetweenComponents, firstComponentLeftInset, 0, componentRightInset), 1.0, 0.0, 1, 1);

        JTextField unixPassphraseField = this.unixPassphraseField;
        yCoordinate++;
        GUIHelper.addTo(unixCertsPanel, unixPassphraseField, xCoordinate, yCoordinate, 18, 1,
                new Insets(5, firstComponentLeftInset, 0, componentRightInset), 1.0, 0.0, 1, 1);

        return unixCertsPanel;
    }

    /**
     * Must run before enableCRLFilePanel(OSType.UNIX, ...), which walks this panel's components.
     */
    public void prepareUnixCRLFilePanel() {
        unixCRLFilePanel = new JPanel(new GridBagLayout());
        int componentRightInset = 5;
        // Path to the crl file
        unixCRLField = new HintTextField("/usr/home/crl_dir", TEXTFIELD_SIZE);

        GUIHelper.addTo(unixCRLFilePanel, unixCRLField, 0, 0, 18, 1, new Insets(0, 5, 0, componentRightInset), 1.0, 0.0, 1, 1);
    }

    /**
     * Row order is the store radio button at 0, the file radio button at 1, the card area at 2,
     * the CRL radio buttons at 3 and the CRL path field at 4. The source map is created here, so
     * getDeploymentCertSource and setDeploymentCertSource need this method to have run.
     */
    public Component getWindowsInputPanel() {
        JPanel windowsCertsPanel = new JPanel(new GridBagLayout());

        windowsCertsPanel.setBorder(new TitledBorder(new EtchedBorder(), "Windows"));

        radioBtnsCertSourceMapping = new HashMap<>(2);
        int xCoordinate = 0;
        int yCoordinate = 0;
        ButtonGroup currentRadioButtonGroup = new ButtonGroup();

        // Store-based starts selected, matching the first card added below, which is the one
        // CardLayout shows first.
        JRadioButton currentRadioButton = new CommonRadioButton(RB_WINDOWS_STORE_BASED_CERTIFICATE, true);
        currentRadioButtonGroup.add(currentRadioButton);

        // "cert_store" is also the value that hasAnyWinCertFieldsChanged assumes when the node's
        // source is empty.
        radioBtnsCertSourceMapping.put(currentRadioButton, "cert_store");

        // Only the SELECTED event acts. The DESELECTED event from the other button is ignored, so
        // each switch shows a card once.
        currentRadioButton.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    showWindowsCertPanel(true);
                }
            }
        });

        // first radio button (Store base certificate)
        GUIHelper.addTo(windowsCertsPanel, currentRadioButton, xCoordinate, yCoordinate, 18,
                0, new Insets(0, 0, 0, 0), 0.0, 0.0, 2, 1);

        xCoordinate = xCoordinate + 2;
        GUIHelper.addTo(windowsCertsPanel, getAboutIcon(TOOLTIP_WINDOWS_STORE_BASED_CERTIFICATE), xCoordinate,
                yCoordinate, 17, 0, new Insets(0, 0, 0, 0), 1.0, 0.0, 1,
                1);

        xCoordinate = 0;
        currentRadioButton = new CommonRadioButton(RB_WINDOWS_FILE_BASED_CERTIFICATE);
        currentRadioButtonGroup.add(currentRadioButton);
        radioBtnsCertSourceMapping.put(currentRadioButton, "file");

        // next line 
        yCoordinate++;
        GUIHelper.addTo(windowsCertsPanel, currentRadioButton, xCoordinate, yCoordinate,
                18, 1, new Insets(0, 0, 0, 0), 0.0, 0.0,
                5, 1);

        currentRadioButton.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    showWindowsCertPanel(false);
                }
            }
        });

        xCoordinate = 0;
        // Card names come from String.valueOf, so showWindowsCertPanel(true) shows the store card
        // and false shows the file card.
        cardsWindowsPanel = new JPanel(new CardLayout());
        cardsWindowsPanel.add(getWindowsStoreBasedInputsPanel(), String.valueOf(true));
        cardsWindowsPanel.add(getWindowsFileBasedInputsPanel(), String.valueOf(false));

        // next line 
        JPanel cardsWindowsPanel = this.cardsWindowsPanel;
        yCoordinate++;
        GUIHelper.addTo(windowsCertsPanel, cardsWindowsPanel, xCoordinate, yCoordinate, 18,
                1, new Insets(15, 0, 0, 0), 0.0, 0.0, 5, 1);

        // Also creates the Windows CRL map used by the CRL level getter and setter.
        JPanel windowsCRLPanel = getWindowsCRLPanel();

        // next line 
        yCoordinate++;
        GUIHelper.addTo(windowsCertsPanel, windowsCRLPanel, xCoordinate, yCoordinate, 18, 1,
                new Insets(15, 0, 0, 0), 0.0, 0.0, 5, 1);

        // Must precede enableCRLFilePanel(OSType.WINDOWS, ...) below, which walks this panel's
        // components.
        prepareWinCRLFilePanel();
        JPanel winCRLFilePanel = this.winCRLFilePanel;
        // next line 
        yCoordinate++;
        GUIHelper.addTo(windowsCertsPanel, winCRLFilePanel, xCoordinate, yCoordinate, 18, 1,
                new Insets(5, 0, 50, 0), 0.0, 0.0, 5, 1);

        // Disabled to match the preselected no-CRL button.
        enableCRLFilePanel(OSType.WINDOWS, false);

        return windowsCertsPanel;
    }

    /**
     * Store mode needs only the location field; every file path belongs to the other card.
     */
    public JPanel getWindowsStoreBasedInputsPanel() {
        JPanel windowsCertsPanel = new JPanel(new GridBagLayout());

        int xCoordinate = 0;
        int yCoordinate = 0;
        JVLabel emptyLabel;
        int firstComponentLeftInset = 5;
        int componentRightInset = 5;

        JVLabel currentLabelName = new JVLabel(WINDOWS_CERTIFICATE_LOCATION);
        // The hint shows the expected backslash-separated form; it is never returned as a value.
        winCertStoreLocn = new HintTextField("<Store Name>\\<Issuer Name>\\<Subject Name>", TEXTFIELD_SIZE);
        currentLabelName.setLabelFor(winCertStoreLocn);

        // next Line : Windows certificate location
        yCoordinate++;
        GUIHelper.addTo(windowsCertsPanel, currentLabelName, xCoordinate, yCoordinate, 18, 1,
                new Insets(0, firstComponentLeftInset, 0, 0), 1.0, 0.0, 1, 1);

        JTextField winCertStoreLocn = this.winCertStoreLocn;
        yCoordinate++;
        GUIHelper.addTo(windowsCertsPanel, winCertStoreLocn, xCoordinate, yCoordinate, 18, 1,
                new Insets(5, firstComponentLeftInset, 0, componentRightInset), 1.0, 0.0, 1, 1);

        // filler taking up the remaining space
        emptyLabel = new JVLabel("");
        yCoordinate++;
        GUIHelper.addTo(windowsCertsPanel, emptyLabel, xCoordinate, yCoordinate, 18, 1,
                new Insets(5, firstComponentLeftInset, 0, 0), 1.0, 1.0, 1, 6);

        return windowsCertsPanel;

    }

    /**
     * Uses the same label-over-field layout as the Unix inputs, for the certificate, trust store,
     * private key and passphrase paths.
     */
    public JPanel getWindowsFileBasedInputsPanel() {
        JPanel windowsCertsPanel = new JPanel(new GridBagLayout());

        int xCoordinate = 0;
        int yCoordinate = 0;
        int firstComponentLeftInset = 5;
        int distanceBetweenComponents = 25;

        // Path to the certificate
        JVLabel currentLabelName = new JVLabel(WINDOWS_CERTIFICATE_FILE);
        winCertField = new HintTextField("C:\\cert.pem", TEXTFIELD_SIZE);
        currentLabelName.setLabelFor(winCertField);

        yCoordinate++;
        GUIHelper.addTo(windowsCertsPanel, currentLabelName, xCoordinate, yCoordinate, 18, 1,
                new Insets(0, firstComponentLeftInset, 0, 0), 1.0, 0.0, 1, 1);

        JTextField winCertField = this.winCertField;
        yCoordinate++;
        GUIHelper.addTo(windowsCertsPanel, winCertField, xCoordinate, yCoordinate, 18, 1,
                new Insets(5, firstComponentLeftInset, 0, 0), 1.0, 0.0, 1, 1);

        xCoordinate = 0;
        // Path to the trust store
        currentLabelName = new JVLabel(WINDOWS_TRUST_STORE_PATH);
        winTrustStoreField = new HintTextField("C:\\cacert.pem", TEXTFIELD_SIZE);
        currentLabelName.setLabelFor(winTrustStoreField);

        yCoordinate++;
        GUIHelper.addTo(windowsCertsPanel, currentLabelName, xCoordinate, yCoordinate, 18, 1,
                new Insets(distanceBetweenComponents, firstComponentLeftInset, 0, 0), 1.0, 0.0, 1, 1);

        JTextField winTrustStoreField = this.winTrustStoreField;
        yCoordinate++;
        GUIHelper.addTo(windowsCertsPanel, winTrustStoreField, xCoordinate, yCoordinate, 18,
                1, new Insets(5, firstComponentLeftInset, 0, 0), 1.0, 0.0, 1, 1);

        xCoordinate = 0;
        // Path to the private key
        currentLabelName = new JVLabel(WINDOWS_PRIVATE_KEY_PATH);
        winPrivateKeyField = new HintTextField("C:\\private_key.pem", TEXTFIELD_SIZE);
        currentLabelName.setLabelFor(winPrivateKeyField);

        yCoordinate++;
        GUIHelper.addTo(windowsCertsPanel, currentLabelName, xCoordinate, yCoordinate, 18, 1,
                new Insets(distanceBetweenComponents, firstComponentLeftInset, 0, 0), 1.0, 0.0, 1, 1);

        JTextField winPrivateKeyField = this.winPrivateKeyField;
        yCoordinate++;
        GUIHelper.addTo(windowsCertsPanel, winPrivateKeyField, xCoordinate, yCoordinate, 18,
                1, new Insets(5, firstComponentLeftInset, 0, 0), 1.0, 0.0, 1, 1);
        xCoordinate = 0;
        // Path to the private key passphrase file
        currentLabelName = new JVLabel(WINDOWS_PASSPHRASE_FILE);
        winPassphraseField = new HintTextField("C:\\passphrase_file", TEXTFIELD_SIZE);

        currentLabelName.setLabelFor(winPassphraseField);
        yCoordinate++;
        GUIHelper.addTo(windowsCertsPanel, currentLabelName, xCoordinate, yCoordinate, 18, 1,
                new Insets(distanceBetweenComponents, firstComponentLeftInset, 0, 0), 1.0, 0.0, 1, 1);
        JTextField winPassphraseField = this.winPassphraseField;
        yCoordinate++;
        GUIHelper.addTo(windowsCertsPanel, winPassphraseField, xCoordinate, yCoordinate, 18,
                1, new Insets(5, firstComponentLeftInset, 0, 0), 1.0, 0.0, 1, 1);

        return windowsCertsPanel;

    }

    /**
     * Needs cardsWindowsPanel from getWindowsInputPanel. A name that CardLayout does not hold
     * shows nothing new.
     */
    public void showWindowsCertPanel(boolean storeBased) {
        CardLayout layout = (CardLayout) cardsWindowsPanel.getLayout();
        layout.show(cardsWindowsPanel, String.valueOf(storeBased));
    }

    public void prepareWinCRLFilePanel() {
        winCRLFilePanel = new JPanel(new GridBagLayout());
        int componentRightInset = 5;
        winCRLField = new HintTextField("C:\\crl_dir", TEXTFIELD_SIZE);
        GUIHelper.addTo(winCRLFilePanel, winCRLField, 0, 0, 18, 1, new Insets(0, 5, 0, componentRightInset), 1.0, 0.0, 1, 1);       
    }
    
    /**
     * Any other OSType value does nothing. Disabling keeps the text, so a stored path still
     * reaches the getters, the change checks and the CRL path validation.
     */
    public void enableCRLFilePanel(OSType platform, boolean enable) {
        if(platform == OSType.UNIX){
            Component[] tempArr = unixCRLFilePanel.getComponents();
            for(Component temp:tempArr){
                temp.setEnabled(enable);
            }
        } else if (platform == OSType.WINDOWS){
            Component[] tempArr = winCRLFilePanel.getComponents();
            for(Component temp:tempArr){
                temp.setEnabled(enable);
            }
        }
    }

    /**
     * The first two choices disable the path field and "use_path" enables it. A map of three
     * entries links each button to its stored level.
     */
    public JPanel getUnixCRLPanel() {
        JPanel crlPanel = new JPanel(new GridBagLayout());
        int xOffset = 0;
        int yOffset = 0;
        ButtonGroup  currentRadioButtonGroup = new ButtonGroup();
        
        // no CRL check
        JRadioButton currentRadioButton = new CommonRadioButton(RB_UNIX_NO_CRL);
        radioBtnsUnixCrlCheckLevelMapping = new HashMap<>(3);
        radioBtnsUnixCrlCheckLevelMapping.put(currentRadioButton, "disabled");
        currentRadioButtonGroup.add(currentRadioButton);
        // Selected before the listener is attached, so no event fires here; getUnixCertsPanel
        // disables the path field separately.
        currentRadioButton.setSelected(true); // default value
        GUIHelper.addTo(crlPanel, currentRadioButton, xOffset, yOffset, 18, 1, new Insets(15, 0, 0, 0), 1.0, 0.0, 1, 1);
        
        currentRadioButton.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if(e.getStateChange() == ItemEvent.SELECTED) {       
                    enableCRLFilePanel(OSType.UNIX,false);                    
                }
            } });
        // crl retrieved from certificates
        currentRadioButton = new CommonRadioButton(RB_UNIX_CRL_FROM_CERTIFICATE);
        radioBtnsUnixCrlCheckLevelMapping.put(currentRadioButton, "use_cdp");
        currentRadioButtonGroup.add(currentRadioButton);
        
        yOffset++;
        GUIHelper.addTo(crlPanel, currentRadioButton, xOffset, yOffset, 18, 1, new Insets(0, 0, 0, 0), 1.0, 0.0, 1, 1);
        currentRadioButton.addItemListener(new ItemListener() {
        @Override
        public void itemStateChanged(ItemEvent e) {
                if(e.getStateChange() == ItemEvent.SELECTED) {       
                enableCRLFilePanel(OSType.UNIX,false);                    
                }
            } });
        // crl Path
        currentRadioButton = new CommonRadioButton(RB_UNIX_CRL_FROM_FILE);
        // The only Unix choice that needs a path, both for enabling the field and in
        // validateUnixCertsInputs.
        radioBtnsUnixCrlCheckLevelMapping.put(currentRadioButton, "use_path");
        currentRadioButtonGroup.add(currentRadioButton);
        
        yOffset++;
        GUIHelper.addTo(crlPanel, currentRadioButton, xOffset, yOffset, 18, 1, new Insets(0, 0, 0, 0), 1.0, 0.0, 1, 1);
        currentRadioButton.addItemListener(new ItemListener() {
        @Override
        public void itemStateChanged(ItemEvent e) {
                if(e.getStateChange() == ItemEvent.SELECTED) {       
                enableCRLFilePanel(OSType.UNIX,true);                    
                }
            } });
        return crlPanel;
    }
    
    /**
     * Mirrors the Unix CRL panel with its own button group and map, so the two platforms choose
     * independently.
     */
    public JPanel getWindowsCRLPanel() {
        JPanel crlPanel = new JPanel(new GridBagLayout());
        int xOffset = 0;
        int yOffset = 0;
        ButtonGroup  currentRadioButtonGroup = new ButtonGroup();
        
        // no CRL check
        JRadioButton currentRadioButton = new CommonRadioButton(RB_WINDOWS_NO_CRL);
        radioBtnsWinCrlCheckLevelMapping = new HashMap<>(3);
        radioBtnsWinCrlCheckLevelMapping.put(currentRadioButton, "disabled");
        currentRadioButtonGroup.add(currentRadioButton);
        // Selected before the listener exists; getWindowsInputPanel disables the path field
        // explicitly.
        currentRadioButton.setSelected(true); // default value
        GUIHelper.addTo(crlPanel, currentRadioButton, xOffset, yOffset, 18, 1, new Insets(15, 0, 0, 0), 1.0, 0.0, 1, 1);
        
        currentRadioButton.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    enableCRLFilePanel(OSType.WINDOWS, false);
                }
            } });
        
        // crl retrieved from certificates
        currentRadioButton = new CommonRadioButton(RB_WINDOWS_CRL_FROM_CERTIFICATE);
        radioBtnsWinCrlCheckLevelMapping.put(currentRadioButton, "use_cdp");
        currentRadioButtonGroup.add(currentRadioButton);
        
        yOffset++;
        GUIHelper.addTo(crlPanel, currentRadioButton, xOffset, yOffset, 18, 1, new Insets(0, 0, 0, 0), 1.0, 0.0, 1, 1);
        currentRadioButton.addItemListener(new ItemListener() {
        @Override
            public void itemStateChanged(ItemEvent e) {
                if(e.getStateChange() == ItemEvent.SELECTED) {
                    enableCRLFilePanel(OSType.WINDOWS, false);
                }
            } });
        // crl Path
        currentRadioButton = new CommonRadioButton(RB_WINDOWS_CRL_FROM_FILE);
        // The only Windows choice that needs a path, in enabling and in validateWinCertsInputs.
        radioBtnsWinCrlCheckLevelMapping.put(currentRadioButton, "use_path");
        currentRadioButtonGroup.add(currentRadioButton);
        
        yOffset++;
        GUIHelper.addTo(crlPanel, currentRadioButton, xOffset, yOffset, 18, 1, new Insets(0, 0, 0, 0), 1.0, 0.0, 1, 1);
        currentRadioButton.addItemListener(new ItemListener() {
        @Override
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                enableCRLFilePanel(OSType.WINDOWS, true);
                }
            }
        });
        return crlPanel;
    }



    /*
     * Get the icon for showing the About information
     */
    private CommonImageButton getAboutIcon(final String aboutMsg) {
        CommonImageButton iconButton = new CommonImageButton(LocalizedConstants.URL_GF_info_16);
        iconButton.setBorder(new EmptyBorder(0, 0, 0, 0));
        iconButton.setOpaque(false);
        iconButton.setContentAreaFilled(false);
        iconButton.setBorderPainted(false);
        iconButton.setToolTipText(aboutMsg);
        iconButton.addActionListener(event -> AttentionDialog.showMessageDialog(SecurityPanel.this, aboutMsg, true, INFORMATION_DIALOG_TITLE));
        return iconButton;
    }

    public boolean isDeploymentUseExistingCerts() {
        return useExistingCertsCheckbox.isSelected();
    }

    /**
     * Returns the stored value of the selected source button, or an empty string when none is
     * selected.
     */
    public String getDeploymentCertSource() {
        for (Map.Entry<JRadioButton, String> entry : radioBtnsCertSourceMapping.entrySet()) {
            if (entry.getKey().isSelected())
                return entry.getValue();
        }
        return "";
    }

    /**
     * Same lookup over the Windows CRL map: "disabled", "use_cdp", "use_path", or an empty string
     * when nothing is selected.
     */
    public String getWinEcaCrlCheckLevel() {
        for (Map.Entry<JRadioButton, String> entry : radioBtnsWinCrlCheckLevelMapping.entrySet()) {
            if (entry.getKey().isSelected())
                return entry.getValue();
        }
        return "";
    }

    public String getUnixEcaCrlCheckLevel() {
        for (Map.Entry<JRadioButton, String> entry : radioBtnsUnixCrlCheckLevelMapping.entrySet()) {
            if (entry.getKey().isSelected())
                return entry.getValue();
        }
       return "";
    }

    /**
     * The regex strips at most one double quote at the start and one at the end, so the text
     * "C:\cert.pem" wrapped in quotes becomes C:\cert.pem, while quotes in the middle stay. A
     * field still showing its hint gives an empty string.
     */
    public String getWinEcaCertPath() {
        return winCertField.getText().replaceAll("^\"|\"$", "");
    }

    public String getWinEcaCertStore() {
        return winCertStoreLocn.getText().replaceAll("^\"|\"$", "");
    }

    public String getWinEcaTrustStorePath() {
        return winTrustStoreField.getText().replaceAll("^\"|\"$", "");
    }

    public String getWinEcaPrivateKeyPath() {
        return winPrivateKeyField.getText().replaceAll("^\"|\"$", "");
    }

    public String getWinEcaKeyPassphrasefile() {
        return winPassphraseField.getText().replaceAll("^\"|\"$", "");
    }

    public String getWinEcaCrlPath() {
        return winCRLField.getText().replaceAll("^\"|\"$", "");
    }

    /**
     * Unix getters strip quotes the same way, so the change checks and validators compare unquoted
     * text.
     */
    public String getUnixEcaCertPath() {
        return unixCertField.getText().replaceAll("^\"|\"$", "");
    }

    public String getUnixEcaTrustStorePath() {
        return unixTrustStoreField.getText().replaceAll("^\"|\"$", "");
    }

    public String getUnixEcaPrivateKeyPath() {
        return unixPrivateKeyField.getText().replaceAll("^\"|\"$", "");
    }

    public String getUnixEcaKeyPassphrasefile() {
        return unixPassphraseField.getText().replaceAll("^\"|\"$", "");
    }

    public String getUnixEcaCrlPath() {
        return unixCRLField.getText().replaceAll("^\"|\"$", "");
    }

    /**
     * Does nothing when the value already matches. Otherwise doClick flips the box and runs the
     * visibility listener.
     */
    public void setDeploymentUseExistingCerts(boolean isDeploymentUseExistingCerts){
        if (useExistingCertsCheckbox.isSelected() != isDeploymentUseExistingCerts) {
            useExistingCertsCheckbox.doClick();
        }
    }

    /**
     * Expects a non-null level from the node. The CRL path is copied only for "use_path", so any
     * other level leaves the field with its hint or its earlier text.
     */
    private void setWinEcaCrlSettings(AttributesNode attrNode) {
        String existingWinCrlCheckLevel = attrNode.getWinEcaCrlCheckLevel();

        setWinEcaCrlCheckLevel(existingWinCrlCheckLevel); // Sets the radio button

        if (existingWinCrlCheckLevel.equals("use_path")) {
            winCRLField.setText(attrNode.getWinEcaCrlPath());
        }
    }

    /**
     * Selecting a button fires its item listener, which enables or disables the CRL path field. A
     * null or unknown level matches nothing and keeps the current choice.
     */
    public void setWinEcaCrlCheckLevel(String winEcaCrlCheckLevel) {
        for (Map.Entry<JRadioButton, String> entry : radioBtnsWinCrlCheckLevelMapping.entrySet()) {
            if (winEcaCrlCheckLevel != null && winEcaCrlCheckLevel.equals(entry.getValue())) {
                entry.getKey().setSelected(true);
                break;
            }
        }
    }

    private void setUnixEcaCrlSettings(AttributesNode attrNode) {
        String existingUnixCrlCheckLevel = attrNode.getUnixEcaCrlCheckLevel();

        setUnixEcaCrlCheckLevel(existingUnixCrlCheckLevel); // Sets the radio button

        // Expects a non-null level. A path saved with another level is not loaded.
        if (existingUnixCrlCheckLevel.equals("use_path")) {
            unixCRLField.setText(attrNode.getUnixEcaCrlPath());
        }
    }

    /**
     * Same as the Windows version: a match triggers the listener that sets the path field's
     * enabled state, and null or unknown values change nothing.
     */
    public void setUnixEcaCrlCheckLevel(String unixEcaCrlCheckLevel) {
        for (Map.Entry<JRadioButton, String> entry : radioBtnsUnixCrlCheckLevelMapping.entrySet()) {
            if (unixEcaCrlCheckLevel != null && unixEcaCrlCheckLevel.equals(entry.getValue())) {
                entry.getKey().setSelected(true);
                break;
            }
        }
    }

    /**
     * A null or unmatched source keeps the current selection. A match fires the listener that
     * swaps the Windows card.
     */
    public void setDeploymentCertSource(String deploymentCertSource) {
        for (Map.Entry<JRadioButton, String> entry : radioBtnsCertSourceMapping.entrySet()) {
            if (entry != null && deploymentCertSource != null && deploymentCertSource.equals(entry.getValue())) {
                entry.getKey().setSelected(true);
                break;
            }
        }
    }

    /**
     * Goes through HintTextField.setText, so null or empty input leaves the field unchanged
     * instead of clearing it.
     */
    public void setWinEcaCertPath(String certPath) {
        winCertField.setText(certPath);
    }

    public void setWinEcaCertStore(String winEcaCertStore) {
        winCertStoreLocn.setText(winEcaCertStore);
    }
    
    public void setWinEcaTrustStoreLocation(String trustStoreLocation) {
        winTrustStoreField.setText(trustStoreLocation);
    }

    public void setWinEcaPrivateKeyFile(String privateKeyFile) {
        winPrivateKeyField.setText(privateKeyFile);
    }

    public void setWinEcaPassphraseFile(String passphraseFile) {
        winPassphraseField.setText(passphraseFile);
    }

    public void setWinEcaCRLFile(String CRLFile) {
        winCRLField.setText(CRLFile);
    }

    /**
     * Like the Windows setters, an empty value cannot clear a field that already holds text.
     */
    public void setUnixEcaCertPath(String certPath) {
        unixCertField.setText(certPath);
    }

    public void setUnixEcaTrustStoreLocation(String trustStoreLocation) {
        unixTrustStoreField.setText(trustStoreLocation);
    }

    public void setUnixEcaPrivateKeyFile(String privateKeyFile) {
        unixPrivateKeyField.setText(privateKeyFile);
    }

    public void setUnixEcaPassphraseFile(String passphraseFile) {
        unixPassphraseField.setText(passphraseFile);
    }

    public void setUnixEcaCRLFile(String CRLFile) {
        unixCRLField.setText(CRLFile);
    }

    /**
     * Reports no change before the form exists or in mode 0. A different checkbox value counts as
     * a change on its own. While existing certificates are used, the path fields are not compared
     * at all.
     */
    public boolean haveAttributesChanged(AttributesNode attrNode) {
        if (isPanelReady && externalCaUsage != 0) {
            if (isDeploymentUseExistingCerts() != attrNode.isDeploymentUseExistingCerts()) {
                return true;
            }

            // Either platform differing is enough.
            if (!useExistingCertsCheckbox.isSelected() && (hasAnyUnixCertFieldsChanged(attrNode) || hasAnyWinCertFieldsChanged(attrNode))) {
                return true;
            }
        }

        return false;
    }

    /**
     * An empty stored CRL level is compared as "disabled", the panel default, so an untouched form
     * does not look changed. For example, node level "" with panel "disabled" and equal paths
     * gives false; panel "use_cdp" gives true. Paths are compared after quote stripping, so a
     * quoted entry matches the same unquoted stored path.
     */
    private boolean hasAnyUnixCertFieldsChanged(AttributesNode attrNode) {
        String nodeEcaCrlCheckLevel = attrNode.getUnixEcaCrlCheckLevel();
        if (nodeEcaCrlCheckLevel.isEmpty()) {
            return !getUnixEcaCertPath().equals(attrNode.getUnixEcaCertPath()) || !getUnixEcaTrustStorePath().equals(attrNode.getUnixEcaTrustStorePath())
                    || !getUnixEcaPrivateKeyPath().equals(attrNode.getUnixEcaPrivateKeyPath()) || !getUnixEcaKeyPassphrasefile().equals(attrNode.getUnixEcaKeyPassphrasefile())
                    || !getUnixEcaCrlCheckLevel().equals("disabled") || !getUnixEcaCrlPath().equals(attrNode.getUnixEcaCrlPath());
        }
        // A non-empty stored level must match the selected button exactly, and the CRL path is
        // compared whatever the level.
        return !getUnixEcaCertPath().equals(attrNode.getUnixEcaCertPath()) || !getUnixEcaTrustStorePath().equals(attrNode.getUnixEcaTrustStorePath())
                || !getUnixEcaPrivateKeyPath().equals(attrNode.getUnixEcaPrivateKeyPath()) || !getUnixEcaKeyPassphrasefile().equals(attrNode.getUnixEcaKeyPassphrasefile())
                || !getUnixEcaCrlCheckLevel().equals(nodeEcaCrlCheckLevel) || !getUnixEcaCrlPath().equals(attrNode.getUnixEcaCrlPath());
    }

    /**
     * An empty stored source is compared as "cert_store", and in that case the CRL level is
     * compared with "disabled". All Windows fields are compared whichever source is selected,
     * including the inputs on the hidden card.
     */
    private boolean hasAnyWinCertFieldsChanged(AttributesNode attrNode) {
        String nodeDeploymentCertSource = attrNode.getDeploymentCertSource();
        if (nodeDeploymentCertSource.isEmpty()) {
            return !getDeploymentCertSource().equals("cert_store") || !getWinEcaCertPath().equals(attrNode.getWinEcaCertPath())
                    || !getWinEcaTrustStorePath().equals(attrNode.getWinEcaTrustStorePath())
                    || !getWinEcaPrivateKeyPath().equals(attrNode.getWinEcaPrivateKeyPath())
                    || !getWinEcaKeyPassphrasefile().equals(attrNode.getWinEcaKeyPassphrasefile())
                    || !getWinEcaCrlCheckLevel().equals("disabled") || !getWinEcaCrlPath().equals(attrNode.getWinEcaCrlPath())
                    || !getWinEcaCertStore().equals(attrNode.getWinEcaCertStore());
        }

        return !getDeploymentCertSource().equals(nodeDeploymentCertSource) || !getWinEcaCertPath().equals(attrNode.getWinEcaCertPath())
                || !getWinEcaTrustStorePath().equals(attrNode.getWinEcaTrustStorePath())
                || !getWinEcaPrivateKeyPath().equals(attrNode.getWinEcaPrivateKeyPath())
                || !getWinEcaKeyPassphrasefile().equals(attrNode.getWinEcaKeyPassphrasefile())
                || !getWinEcaCrlCheckLevel().equals(attrNode.getWinEcaCrlCheckLevel()) || !getWinEcaCrlPath().equals(attrNode.getWinEcaCrlPath())
                || !getWinEcaCertStore().equals(attrNode.getWinEcaCertStore());
    }

    /**
     * Passes without checking before the form exists, in mode 0, or when existing certificates are
     * used. Otherwise both platforms add to one error list; if it is non-empty, the errors are
     * shown in a single dialog and false is returned.
     */
    public boolean validateInputs() {
        if (isPanelReady && externalCaUsage != 0) {

            if (useExistingCertsCheckbox.isSelected())
                return true;

            // The validators only ever set these flags to true, so they are cleared first.
            winSectionEmpty = false;
            unixSectionEmpty = false;

            List<String> errors = new ArrayList<>();
            // Unix errors come first in the dialog, then Windows errors.
            errors = validateUnixCertsInputs(errors);
            errors = validateWinCertsInputs(errors);

            if (!errors.isEmpty()) {
            	// Builds one numbered placeholder per error, for example "{0}\n{1}\n" for two
            	// errors, to be filled from the error array in order.
            	StringBuffer formatMessageInputsCount = new StringBuffer();
            	for (int count = 0; count < errors.size(); count++)
            		formatMessageInputsCount.append("{" + count + "}\n");
            	
                // With a view the dialog is parented to it. Otherwise the root of this panel is
                // cast to CommonDialog, so the panel must then sit inside one.
                if(view != null){
                    ErrorDisplayUtil.showErrorMessage(view, formatMessageInputsCount.toString(),
                        errors.toArray(new String[0]), DEPLOYMENT_SECURITY_ERROR_DIALOG_TITLE, 2);
                    
                } else {
                    ErrorDisplayUtil.showErrorMessage((CommonDialog) SwingUtilities.getRoot(this), formatMessageInputsCount.toString(),
                            errors.toArray(new String[0]), DEPLOYMENT_SECURITY_ERROR_DIALOG_TITLE, 2);
                }  
                
                return false;
            }

            if (winSectionEmpty && unixSectionEmpty) {
                ErrorDisplayUtil.showErrorMessage((CommonDialog) SwingUtilities.getRoot(this), ERR_DEPLOYMENT_SECURITY_EMPTY_FIELDS);

            }
        }

        return true;
    }

    /**
     * Appends to the given list and returns it. The certificate, trust store and private key paths
     * decide the case. All three empty with no passphrase and CRL "disabled" marks the section
     * empty with no errors. All three empty with any other CRL level adds a single
     * invalid-selection error. Otherwise each missing path gets its own error.
     */
    private List<String> validateUnixCertsInputs(List<String> errors) {
        final String OSName = "Unix";
        String certPath = getUnixEcaCertPath();
        String trustStorePath = getUnixEcaTrustStorePath();
        String privateKeyPath = getUnixEcaPrivateKeyPath();
        String passphraseFile = getUnixEcaKeyPassphrasefile();
        String crlCheckLevel = getUnixEcaCrlCheckLevel();

        boolean allImportantFieldsEmpty = false;

        if (certPath.isEmpty() && trustStorePath.isEmpty() && privateKeyPath.isEmpty()) {
            allImportantFieldsEmpty = true;
        }

        // Trace: all three paths empty, a passphrase set and CRL "disabled" match neither branch,
        // so three missing-path errors are added below.
        if (allImportantFieldsEmpty && passphraseFile.isEmpty() && crlCheckLevel.equals("disabled")) {
            unixSectionEmpty = true;
            return errors;
        } else if (allImportantFieldsEmpty && !crlCheckLevel.equals("disabled")) {
            errors.add(ERR_DEPLOYMENT_SECURITY_UNIX_CERT_INVALID_SELECTION);
            return errors;
        }

        // For example, only a key path given yields the certificate and trust store errors, each
        // prefixed with "Unix".
        if (certPath.isEmpty()) {
            errors.add(OSName + " " + ERR_DEPLOYMENT_SECURITY_CERTIFICATE_PATH_EMPTY);
        }
        if (trustStorePath.isEmpty()) {
            errors.add(OSName + " " + ERR_DEPLOYMENT_SECURITY_TRUST_STORE_PATH_EMPTY);
        }
        if (privateKeyPath.isEmpty()) {
            errors.add(OSName + " " + ERR_DEPLOYMENT_SECURITY_PRIVATE_KEY_PATH_EMPTY);
        }
        // The path is required only for "use_path", and a disabled path field still counts.
        if (crlCheckLevel.equals("use_path") && getUnixEcaCrlPath().isEmpty()) {
            errors.add(OSName + " " + ERR_DEPLOYMENT_SECURITY_CRL_PATH_EMPTY);
        }

        return errors;
    }

    /**
     * Checks only the inputs of the selected source. With the store source, an empty location is
     * either an empty section (CRL "disabled") or an invalid-selection error, and a filled
     * location needs nothing more. The file source follows the Unix rules. The "use_path" check at
     * the end runs for both sources unless an early return came first.
     */
    private List<String> validateWinCertsInputs(List<String> errors) {
        final String OSName = "Windows";
        String crlCheckLevel = getWinEcaCrlCheckLevel();

        if (getDeploymentCertSource().equals("cert_store")) {
            String certStore = getWinEcaCertStore();

            // The file-based paths on the hidden card are ignored here even if filled.
            if (certStore.isEmpty()) {
                if (crlCheckLevel.equals("disabled")) {
                    winSectionEmpty = true;
                    return errors;
                } else {
                    errors.add(ERR_DEPLOYMENT_SECURITY_WIN_CERT_INVALID_SELECTION);
                    return errors;
                }
            }
        } else {
            String certPath = getWinEcaCertPath();
            String trustStorePath = getWinEcaTrustStorePath();
            String privateKeyPath = getWinEcaPrivateKeyPath();
            String passphraseFile = getWinEcaKeyPassphrasefile();

            boolean allImportantFieldsEmpty = false;

            if (certPath.isEmpty() && trustStorePath.isEmpty() && privateKeyPath.isEmpty()) {
                allImportantFieldsEmpty = true;
            }

            // Same three-case split as on Unix: an empty section, a CRL choice without a
            // certificate, or per-field errors.
            if (allImportantFieldsEmpty && passphraseFile.isEmpty() && crlCheckLevel.equals("disabled")) {
                winSectionEmpty = true;
                return errors;
            } else if (allImportantFieldsEmpty && !crlCheckLevel.equals("disabled")) {
                errors.add(ERR_DEPLOYMENT_SECURITY_WIN_CERT_INVALID_SELECTION);
                return errors;
            }

            if (certPath.isEmpty()) {
                errors.add(OSName + " " + ERR_DEPLOYMENT_SECURITY_CERTIFICATE_PATH_EMPTY);
            }
            if (trustStorePath.isEmpty()) {
                errors.add(OSName + " " + ERR_DEPLOYMENT_SECURITY_TRUST_STORE_PATH_EMPTY);
            }
            if (privateKeyPath.isEmpty()) {
                errors.add(OSName + " " + ERR_DEPLOYMENT_SECURITY_PRIVATE_KEY_PATH_EMPTY);
            }
        }

        // Reached with a filled store location or with a file source that did not return early.
        if (crlCheckLevel.equals("use_path") && getWinEcaCrlPath().isEmpty()) {
            errors.add(OSName + " " + ERR_DEPLOYMENT_SECURITY_CRL_PATH_EMPTY);
        }

        return errors;
    }

    private boolean validateWinCertStoreFormat(String winCertStore) {
        final int STORE_NAME_INDEX = 0;
        final int ISSUER_NAME_INDEX = 1;
        final int SUBJECT_NAME_INDEX = 2;
        String[] winCertStoreElems;

        try{
            winCertStoreElems = winCertStore.split("\\\\");
            for (int count = 0; count < winCertStoreElems.length; count ++) {
                switch (count % 3) {
                    case STORE_NAME_INDEX:
                    case SUBJECT_NAME_INDEX:
                        if (winCertStoreElems[count].isEmpty()){
                            return false;
                        }
                }

                if (winCertStoreElems.length != 3) {
                    return false;
                }

                if (winCertStoreElems[STORE_NAME_INDEX].isEmpty() || winCertStoreElems[SUBJECT_NAME_INDEX].isEmpty()) {
                    return false;
                }

            }
        } catch (PatternSyntaxException patternSyntaxException) {
            System.out.println(patternSyntaxException.getLocalizedMessage());
            return false;
        }
        return true;
    }

    /**
     * True only when all three required Unix paths are non-empty; the passphrase is optional.
     */
    public boolean areReqdUnixCertsInputted() {
        return !getUnixEcaCertPath().isEmpty() && !getUnixEcaTrustStorePath().isEmpty() && !getUnixEcaPrivateKeyPath().isEmpty();
    }

    /**
     * True only with the store source selected and a location entered.
     */
    public boolean areReqdWinStoreCertsInputted() {
        return getDeploymentCertSource().equals("cert_store") && !getWinEcaCertStore().isEmpty();
    }

    /**
     * True only with the file source selected and all three required Windows paths entered; the
     * passphrase is optional.
     */
    public boolean areReqdWinFileCertsInputted() {
        return getDeploymentCertSource().equals("file") && !getWinEcaCertPath().isEmpty() && !getWinEcaTrustStorePath().isEmpty() && !getWinEcaPrivateKeyPath().isEmpty();
    }

    /**
     * Fields are not refreshed when the tab is shown; data enters only through setUpPanel and the
     * setters.
     */
    @Override
    public void showTab() {
        // Empty method
    }

    @Override
    public void cleanupTab() {
        // Empty method
    }

    /**
     * Gets a help topic for this panel.
     * 
     * @return String title of the online help topic
     */
    @Override
    public String getHelpID() {
        // Returns a fixed help topic key.
        return "HEIDD_DEPLOYMENT_SECURITY";
    }

    /**
     * Stores the mode before building, because setUpPanel and getCommonECAPanel read it. Every
     * call builds again.
     */
    public void notifyExternalCaUsageChange(int externalCaUsage) {
        this.externalCaUsage = externalCaUsage;
        setUpPanel();
    }


    /**
     * Shows grey placeholder text while hintPresent is true and reports it as empty, so callers
     * never see the hint. Gaining focus clears the hint, and losing focus with no text brings it
     * back.
     */
    private static class HintTextField extends JTextField implements FocusListener {

        private static final long serialVersionUID = 1L;
        private final String hint;
        private boolean hintPresent;

        HintTextField(String placeHolder, int size) {
            super(size);
            hint = placeHolder;
            hintPresent = true;

            // These calls go to super because the overridden setText would clear hintPresent and
            // turn the hint into real text.
            super.addFocusListener(this);
            // A null font name selects the default family, here at size 15 and plain.
            Font font = new Font(null, Font.PLAIN, 15);
            super.setFont(font);
            super.setForeground(Color.gray);
            super.setText(placeHolder);
        }

        /**
         * Writes through super, so the hint text itself is never treated as a value.
         */
        public void enablePlaceHolder() {
            super.setText(hint);
            hintPresent = true;
            super.setForeground(Color.gray);
        }

        /**
         * Clears the display and switches to black so that typed text looks distinct from the
         * hint.
         */
        public void disablePlaceHolder() {
            super.setText("");
            hintPresent = false;
            super.setForeground(Color.black);
        }

        @Override
        public String getText() {
            // Returns "" whenever the hint shows, so the panel's getters and validators treat an
            // untouched field as empty.
            return hintPresent ? "" : super.getText();
        }

        @Override
        public void setText(String text) {
            // Null or empty text is ignored rather than clearing the field. Otherwise the hint is
            // dropped first and the text turns black; setText("/tmp/a") on a hinted field leaves
            // hintPresent false and shows /tmp/a in black.
            if (text != null && !text.isEmpty()) {
                if (hintPresent) {
                    disablePlaceHolder();
                }
                super.setText(text);
            }
        }

        @Override
        public void focusGained(FocusEvent arg0) {
            // getText is empty both while the hint shows and when the user has cleared the field;
            // either way the field is blanked and set to black for typing. Real text is selected
            // in full instead.
            if (getText().isEmpty()) {
                disablePlaceHolder();
            } else if (!hintPresent) {
                selectAll();
            }

        }

        @Override
        public void focusLost(FocusEvent arg0) {
            // Leaving the field empty brings back the grey hint, so getText keeps returning "".
            if (getText().isEmpty()) {
                enablePlaceHolder();
            }
        }

    }

    /**
     * Plain holder for the same settings the panel edits, with useExistingCerts true and every
     * string empty until set; it has no link to the widgets.
     */
    public static class SecurityAttributesInfo {

        private boolean useExistingCerts = true;

        private String unixEcaCertPath = "";

        private String unixEcaTrustStorePath = "";

        private String unixEcaPrivateKeyPath = "";

        private String unixEcaPassphraseFile = "";

        /**
         * The panel's CRL levels are "disabled", "use_cdp" and "use_path".
         */
        private String unixEcaCrlCheckLevel = "";

        private String unixEcaCrlPath = "";

        /**
         * The panel's source values are "cert_store" and "file".
         */
        private String winEcaCertSource = "";

        private String winEcaCertPath = "";

        private String winEcaTrustStorePath = "";

        private String winEcaPrivateKeyPath = "";

        private String winEcaPassphraseFile = "";

        private String winEcaCrlCheckLevel = "";

        private String winEcaCrlPath = "";

        /**
         * Matches the Windows store location field, used only with the "cert_store" source.
         */
        private String winEcaCertStoreLocation = "";

        
        public boolean isUseExistingCerts() {
            return useExistingCerts;
        }

        public void setUseExistingCerts(boolean useExistingCerts) {
            this.useExistingCerts = useExistingCerts;
        }

        public String getUnixEcaCertPath() {
            return unixEcaCertPath;
        }

        public void setUnixEcaCertPath(String unixEcaCertPath) {
            this.unixEcaCertPath = unixEcaCertPath;
        }

        public String getUnixEcaTrustStorePath() {
            return unixEcaTrustStorePath;
        }

        public void setUnixEcaTrustStorePath(String unixEcaTrustStorePath) {
            this.unixEcaTrustStorePath = unixEcaTrustStorePath;
        }

        public String getUnixEcaPrivateKeyPath() {
            return unixEcaPrivateKeyPath;
        }

        public void setUnixEcaPrivateKeyPath(String unixEcaPrivateKeyPath) {
            this.unixEcaPrivateKeyPath = unixEcaPrivateKeyPath;
        }

        public String getUnixEcaPassphraseFile() {
            return unixEcaPassphraseFile;
        }

        public void setUnixEcaPassphraseFile(String unixEcaPassphraseFile) {
            this.unixEcaPassphraseFile = unixEcaPassphraseFile;
        }

        public String getUnixEcaCrlCheckLevel() {
            return unixEcaCrlCheckLevel;
        }

        public void setUnixEcaCrlCheckLevel(String unixEcaCrlCheckLevel) {
            this.unixEcaCrlCheckLevel = unixEcaCrlCheckLevel;
        }

        public String getUnixEcaCrlPath() {
            return unixEcaCrlPath;
        }

        public void setUnixEcaCrlPath(String unixEcaCrlPath) {
            this.unixEcaCrlPath = unixEcaCrlPath;
        }

        public String getWinEcaCertSource() {
            return winEcaCertSource;
        }

        public void setWinEcaCertSource(String winEcaCertSource) {
            this.winEcaCertSource = winEcaCertSource;
        }

        public String getWinEcaCertPath() {
            return winEcaCertPath;
        }

        public void setWinEcaCertPath(String winEcaCertPath) {
            this.winEcaCertPath = winEcaCertPath;
        }

        public String getWinEcaTrustStorePath() {
            return winEcaTrustStorePath;
        }

        public void setWinEcaTrustStorePath(String winEcaTrustStorePath) {
            this.winEcaTrustStorePath = winEcaTrustStorePath;
        }

        public String getWinEcaPrivateKeyPath() {
            return winEcaPrivateKeyPath;
        }

        public void setWinEcaPrivateKeyPath(String winEcaPrivateKeyPath) {
            this.winEcaPrivateKeyPath = winEcaPrivateKeyPath;
        }

        public String getWinEcaPassphraseFile() {
            return winEcaPassphraseFile;
        }

        public void setWinEcaPassphraseFile(String winEcaPassphraseFile) {
            this.winEcaPassphraseFile = winEcaPassphraseFile;
        }

        public String getWinEcaCrlCheckLevel() {
            return winEcaCrlCheckLevel;
        }

        public void setWinEcaCrlCheckLevel(String winEcaCrlCheckLevel) {
            this.winEcaCrlCheckLevel = winEcaCrlCheckLevel;
        }

        public String getWinEcaCrlPath() {
            return winEcaCrlPath;
        }

        public void setWinEcaCrlPath(String winEcaCrlPath) {
            this.winEcaCrlPath = winEcaCrlPath;
        }

        public String getWinEcaCertStoreLocation() {
            return winEcaCertStoreLocation;
        }

        public void setWinEcaCertStoreLocation(String winEcaCertStoreLocation) {
            this.winEcaCertStoreLocation = winEcaCertStoreLocation;
        }
        
    }
}
