/*
 * Builds a Swing view for three security settings: whether insecure communication with back-level
 * hosts is allowed, whether network-to-host-ID mappings are added automatically, and a certificate
 * deployment level on a slider. The settings are requested from a delegate whose results come back
 * through one shared adapter. The first successful fetch builds the full form, later fetches only
 * refresh the controls, and a failure before any form exists shows a retry panel instead. The last
 * fetched or saved settings are kept as a baseline: the save button is enabled only while the
 * controls differ from it, and cancel restores it. A busy pane is shown before each delegate
 * request and hidden by each callback.
 */
package vrts.nbu.admin.securitymgmt.securitysettings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.FontUIResource;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.intf.ISecuritySettingsDelegate;
import vrts.nbu.admin.icache.securitysettings.adapter.SecuritySettingsEvent;
import vrts.nbu.admin.icache.securitysettings.dto.SecuritySettingsInfo;
import vrts.nbu.admin.icache.securitysettings.listener.ISecuritySettingsModelListener;
import vrts.nbu.admin.securitymgmt.certificatemgmt.CertificateDeployLevelPanel;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Panel for displaying the secure communication settings. The user interface
 * has a checkbox for insecure communication with back-level hosts, a checkbox
 * to auto-add network address to the host ID mapping, and a slider for
 * certificate deployment level.
 *
 */
public class SecureCommSettingsPanel implements LocalizedConstants, ActionListener, ChangeListener {

    /**
     * Created lazily by getDisplayComponent and then reused; its contents are replaced as a whole
     * by initializeGUI or showRetryPanel, both of which call removeAll first.
     */
    private JPanel           rootPanel = null;

    private JVButton         saveButton;

    private JVButton         cancelButton;

    private JVButton         helpButton;

    private JVButton         defaultButton ;

    private JVCheckBox       aliasAutoAddCheckBox;

    private JVCheckBox       enableBackLevelHostCheckbox;

    /**
     * Baseline snapshot from the last fetch or successful save, used by the save-button check and
     * by cancel. It stays null until the first fetch callback, and createSettingsPanel reads it,
     * so the form can only be built after it is set.
     */
    private SecuritySettingsInfo securitySettingsInfo = null;

    /**
     * One adapter shared by the fetch, default-fetch and save requests, created on the first
     * request.
     */
    private ISecuritySettingsModelListener listener;

    /**
     * SecuritySettings delegate object, used for methods to change the security settings
     */
    private ISecuritySettingsDelegate securitySettingsDelegate = null;

    /**
     * Certificate deploy level settings panel with slider and deploy level description panel
     */
    private CertificateDeployLevelPanel certDeployPanel = null;

    /**
     * Handle to master
     */
    private UIArgumentSupplier argumentSupplier = null;

    /**
     * Set once the full form exists; after that, fetch results only refresh the control values and
     * failures no longer bring up the retry panel.
     */
    private boolean guiInitialized = false;

    /**
     * Set when the retry panel is first shown and never cleared here, so a repeated failure leaves
     * the existing retry panel in place.
     */
    private boolean retryGuiInitialized = false;

    /**
     * Shown before each delegate request and hidden in every adapter callback.
     */
    private BusyAnimation busyAnimation_ = null;
    /**
     * Constructor takes parent object.
     */
    public SecureCommSettingsPanel(UIArgumentSupplier argumentSupplier) {
        super();
        this.argumentSupplier = argumentSupplier;
        busyAnimation_ = new BusyAnimation();
        // The delegate is looked up once, from the server portal for this argument supplier, and
        // every request goes through it.
        securitySettingsDelegate = PortalControl.getServerPortal(argumentSupplier).getSecuritySettingsDelegate();
    }

    /**
     * Returns panel to be displayed on the dialog
     */
    public Component getDisplayComponent() {
        // Each call reuses the same root panel, wraps it in a new scroll pane and starts a new
        // fetch.
        if (rootPanel == null){
            rootPanel = new JPanel(new GridBagLayout());
            rootPanel.setBackground(Color.WHITE);
        }
        // The panel stays empty until the fetch callback builds the form, or until a failure
        // callback shows the retry panel.
        getSecuritySettings();
        return new JScrollPane(rootPanel);
    }

    private void initializeGUI() {
        // Clears the retry panel, if one was shown, before the form is built.
        rootPanel.removeAll();
        // Must be created before createSettingsPanel, which places this button in the form's first
        // row.
        defaultButton = new JVButton(vrts.nbu.admin.config.LocalizedConstants.BT_Defaults);
        defaultButton.addActionListener(this);
        GUIHelper.addTo(rootPanel, createSettingsPanel(), 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
                new Insets(0,40,0,20), 1.0, 1.0, 1, 1);
        // certDeployPanel is only assigned inside createSettingsPanel, so this call has to come
        // after it.
        certDeployPanel.getSlider().requestFocus();
        rootPanel.validate();
        // Set after the build, so that later fetch callbacks take the updateValues path instead of
        // rebuilding the form.
        guiInitialized = true;
    }

    /**
     * Used only when a request fails before the form exists. The retry button calls
     * getSecuritySettings again; when that fetch succeeds, initializeGUI clears this panel and
     * builds the form.
     */
    private void showRetryPanel() {
        rootPanel.removeAll();
        ImageIcon icon = new ImageIcon(SharedUtil.getImage(URL_GF_warning));
        MultilineLabel lbl = new MultilineLabel(LB_Retry_Security_Settings);
        lbl.setPreferredSize(new Dimension(300,40));
        lbl.setOpaque(false);
        JVButton retryBtn = new JVButton(LB_Retry_Btn);
        retryBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                getSecuritySettings();
            }
        });
        JPanel retryPanel = new JPanel(new GridBagLayout());
        retryPanel.setBorder(BorderFactory.createLineBorder(UIManager.getColor("List.selectionBackground")));
        retryPanel.setBackground(Color.WHITE);
        GUIHelper.addTo(retryPanel, new JVLabel(icon), 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(30, 30, 20, 0), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(retryPanel, lbl, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(30, 10, 20, 30), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(retryPanel, retryBtn, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE, 
                new Insets(0,0,20,0), 1.0, 1.0, 1, 1);
        // Zero weights keep the retry panel at its preferred size, centred within the root panel.
        GUIHelper.addTo(rootPanel, retryPanel, 0,0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0.0, 0.0, 1, 1);
        retryGuiInitialized = true;
        rootPanel.validate();
    }

    /**
     * Creating panel by using GridBagLayout
     * @return JPanel
     */
    private JPanel createSettingsPanel() {
        // Rows from top to bottom: 0 defaults button, 1 insecure-communication box, 2 host-mapping
        // box, 3 deployment-level section, 4 save/cancel/help buttons.
        JPanel settingsPanel = new JPanel(new GridBagLayout());
        settingsPanel.setOpaque(false);

        JPanel secureCommunicationPanel = new JPanel(new GridBagLayout());
        secureCommunicationPanel.setBorder(BorderFactory.createLineBorder(UIManager.getColor("List.selectionBackground")));
        secureCommunicationPanel.setBackground(Color.WHITE);

        enableBackLevelHostCheckbox = new JVCheckBox(LB_Do_Not_Allow_Insecure_Communication);
        enableBackLevelHostCheckbox.addActionListener(this);
        enableBackLevelHostCheckbox.setBackground(Color.WHITE);
        enableBackLevelHostCheckbox.setIconTextGap(15);
        enableBackLevelHostCheckbox.setName("enableBackLevelHostCheckbox");

        MultilineLabel allowSecureLabel = new MultilineLabel(LB_Allow_Secure);
        // One plain font, the same size as the label's current font, is shared by both description
        // labels.
        FontUIResource paintFont = new FontUIResource("Dialog.plain", Font.PLAIN, allowSecureLabel.getFont().getSize());
        allowSecureLabel.setFont(paintFont);
        allowSecureLabel.setOpaque(false);
        
        GUIHelper.addTo(secureCommunicationPanel, enableBackLevelHostCheckbox, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(20, 20, 10, 20), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(secureCommunicationPanel, allowSecureLabel, 0, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(0, 53, 20, 20), 1.0, 0.0, 1, 1);

        JPanel autoDiscoverPanel = new JPanel(new GridBagLayout());
        autoDiscoverPanel.setBackground(Color.WHITE);
        autoDiscoverPanel.setBorder(BorderFactory.createLineBorder(UIManager.getColor("List.selectionBackground")));

        aliasAutoAddCheckBox = new JVCheckBox(LB_Auto_Add_Host_Network_Mapping);
        aliasAutoAddCheckBox.addActionListener(this);
        aliasAutoAddCheckBox.setBackground(Color.WHITE);
        aliasAutoAddCheckBox.setIconTextGap(15);
        aliasAutoAddCheckBox.setName("aliasAutoAddCheckBox");

        MultilineLabel hostIdMappingLabel = new MultilineLabel(LB_HostId_Mapping);
        hostIdMappingLabel.setFont(paintFont);
        hostIdMappingLabel.setOpaque(false);
        
        GUIHelper.addTo(autoDiscoverPanel, aliasAutoAddCheckBox, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(20, 20, 10, 20), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(autoDiscoverPanel, hostIdMappingLabel, 0, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, 
                new Insets(0, 53, 20, 20), 1.0, 0.0, 1, 1);

        // A new instance is made on each build; actionPerformed, setSaveButtonStatus and
        // stateChanged all read this field.
        certDeployPanel = new CertificateDeployLevelPanel();
        certDeployPanel.setBackground(Color.WHITE);

        JPanel securityLevelPanel = new JPanel(new GridBagLayout());
        securityLevelPanel.setBackground(Color.WHITE);
        securityLevelPanel.setBorder(BorderFactory.createLineBorder(UIManager.getColor("List.selectionBackground")));
        
        GUIHelper.addTo(securityLevelPanel, new JVLabel(LB_Security_Level_Settings_Title),0, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, 
                new Insets(20, 25, 0, 20), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(securityLevelPanel, certDeployPanel, 0, 1, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, 
                new Insets(10, 0, 20, 20), 1.0, 0.0, 1, 1);

        GUIHelper.addTo(settingsPanel, defaultButton, 0, 0,  GridBagConstraints.EAST, GridBagConstraints.NONE, 
                new Insets(20, 0, 0, 0), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(settingsPanel, secureCommunicationPanel, 0, 1,GridBagConstraints.WEST, GridBagConstraints.BOTH, 
                new Insets(20, 40, 0, 0), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(settingsPanel, autoDiscoverPanel, 0, 2, GridBagConstraints.WEST, GridBagConstraints.BOTH, 
                new Insets(20, 40, 0, 0), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(settingsPanel, securityLevelPanel, 0, 3, GridBagConstraints.WEST, GridBagConstraints.BOTH, 
                new Insets(20, 40, 0, 0), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(settingsPanel, createBottomPanel(), 0, 4, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, 
                new Insets(20, 0, 0, 0), 1.0, 0.0, 1, 1);
        // setSliderContent fills the level description before any slider movement; stateChanged
        // calls it again on every change.
        certDeployPanel.getContentComp().setPreferredSize(new Dimension(600, 240));
        certDeployPanel.getSlider().setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));
        certDeployPanel.setSliderContent();
        // The listener is attached after createBottomPanel has run, so if setting the slider value
        // fires a change event, setSaveButtonStatus already has a saveButton to work on.
        certDeployPanel.getSlider().addChangeListener(this);
        // securitySettingsInfo is non-null here because this method is only reached from
        // initializeGUI, which the fetch callback calls after assigning the field.
        updateValues(securitySettingsInfo);

        return settingsPanel;
    }

    private JPanel createBottomPanel() {
        JPanel buttonPanel = new JPanel(new GridBagLayout());
        buttonPanel.setBackground(Color.WHITE);

        saveButton = new JVButton(BT_Save);
        saveButton.setName("saveButton");
        cancelButton = new JVButton(BT_Cancel);
        cancelButton.setName("cancelButton");
        helpButton = new JVButton(BT_Help);
        helpButton.setName("helpButton");

        GUIHelper.addTo(buttonPanel, saveButton, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
                new Insets(20, 0, 30, 10), 0.0, 1.0, 1, 1);
        GUIHelper.addTo(buttonPanel, cancelButton, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
                new Insets(20, 0, 30, 10), 0.0, 1.0, 1, 1);
        GUIHelper.addTo(buttonPanel, helpButton, 2, 0,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
                new Insets(20, 0, 30, 0), 0.0, 1.0, 1, 1);

        saveButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);
        // Saving starts disabled; setSaveButtonStatus turns it on once a control differs from the
        // baseline.
        saveButton.setEnabled(false);
        return buttonPanel;
    }
    /**
     * Copies a snapshot into the three controls without touching securitySettingsInfo. Because of
     * this, loading defaults leaves the baseline at the stored values.
     */
    private void updateValues(SecuritySettingsInfo securityInfo) {
        enableBackLevelHostCheckbox.setSelected(securityInfo.isAllowInsecureBackLevelHost());
        aliasAutoAddCheckBox.setSelected(securityInfo.isAliasAutoAdd());
        certDeployPanel.setSliderValue(securityInfo.getCertificateAutoDeployLevel());
    }
    /**
     * Show help html page for security level settings panel.
     */
    public void showHelp() {
        Util.showHelpTopic("Main", "HZIIDD_SECURITY_SETTINGS_VIEW", Util.getWindow(argumentSupplier.getFrame()));
    }

    /**
     * Standard action listener interface.
     */
    public void actionPerformed(ActionEvent e) {
        // The save request carries the current control states; the baseline is only replaced when
        // notifySecuritySettingsUpdated reports success.
        if (e.getSource() == saveButton) {
            setSecuritySettings(new SecuritySettingsInfo(certDeployPanel.getSliderValue(), enableBackLevelHostCheckbox.isSelected(), aliasAutoAddCheckBox.isSelected()));
        } else if (e.getSource() == cancelButton) {
            resetSecuritySettings();
        } else if (e.getSource() == helpButton) {
            showHelp();
        } else if (e.getSource() == defaultButton) {
            getDefaultSecuritySettings();
        } else if(e.getSource() == aliasAutoAddCheckBox || e.getSource() == enableBackLevelHostCheckbox) {
            setSaveButtonStatus();
        }
    }

    private void setSaveButtonStatus() {
        // Enabled if any one of the three values differs. Example: the stored auto-add value is
        // false and the user ticks the box, so true != false and save turns on; unticking it turns
        // save off again, provided the other two values still match.
        saveButton.setEnabled(((securitySettingsInfo.isAllowInsecureBackLevelHost() != enableBackLevelHostCheckbox.isSelected())
                || (securitySettingsInfo.isAliasAutoAdd() != aliasAutoAddCheckBox.isSelected())
                || (certDeployPanel.getSliderValue() != securitySettingsInfo.getCertificateAutoDeployLevel())));
        // Focus goes back to the slider after every recompute, including after a checkbox click.
        certDeployPanel.getSlider().requestFocus();
    }
    /**
     * Taken from ChangeListener
     * @param e the event.
     */
    public void stateChanged(ChangeEvent e) {
        certDeployPanel.setSliderContent();
        setSaveButtonStatus();
    }

    /**
     * Restores the settings that were last saved or currently set on the settings GUI
     */
    public void resetSecuritySettings() {
       // Puts the baseline back into the controls, then recomputes the save button, which normally
       // disables it because controls and baseline now match.
       updateValues(securitySettingsInfo);
       setSaveButtonStatus();
    }

    /**
     * @return Whether any settings were changed without saving or cancelling
     */
    public boolean isSettingUnSaved() {
      // Returns false before the form is built, because saveButton is still null then.
      return (saveButton == null ? false : saveButton.isEnabled());
    }

    /**
     * Shows the warning about settings not being saved
     */
    public void showUnSavedWarningMessage() {
        AttentionDialog.showMessageDialog(argumentSupplier.getFrame(), LB_Save_Settings,
                DG_Security_Level_Settings, 0);
    }

    /**
     * The defaults only reach the controls, through notifyDefaultSecuritySettingsFetched; the
     * baseline is kept, so save becomes enabled wherever a default differs from the stored value.
     */
    public void getDefaultSecuritySettings() {
        // All three request methods follow the same pattern: show the busy pane unless it is
        // already showing, make sure the shared adapter exists, then call the delegate.
        if(!busyAnimation_.isShowing()){
            busyAnimation_.showPane(argumentSupplier.getFrame());
        }
        if(listener == null) {
            listener = new SecuritySettingsAdapter();
        }
        securitySettingsDelegate.getDefaultSecuritySettings(listener);
    }

    /**
     * Obtain security settings on GUI from SecuritySettings service delegate
     */
    public void getSecuritySettings() {
        if(!busyAnimation_.isShowing()){
            busyAnimation_.showPane(argumentSupplier.getFrame());
        }
        if(listener == null) {
            listener = new SecuritySettingsAdapter();
        }
        securitySettingsDelegate.getSecuritySettings(listener);
    }

    /**
     * Save changes to the security-level settings.
     */
    public void setSecuritySettings(SecuritySettingsInfo securitySettingsInfo) {
        if(!busyAnimation_.isShowing()){
            busyAnimation_.showPane(argumentSupplier.getFrame());
        }
        if(listener == null) {
            listener = new SecuritySettingsAdapter();
        }
        securitySettingsDelegate.setSecuritySettings(listener, securitySettingsInfo);
    }

    private class SecuritySettingsAdapter implements ISecuritySettingsModelListener {
        /**
         * Failures of all three request kinds arrive here, so the busy pane is hidden before the
         * dialog appears.
         */
        public void portalException(PortalExceptionEvent e) {
            Debug.println("SecurityConfigurationSetting::portalException Error in accessing security settings : " + e);
            busyAnimation_.hidePane();

            // Status code 57 gets an OK/Help dialog linked to a help topic; any other code gets a
            // plain message dialog.
            if(e.getPortalException().getStatusCode() == 57) {
                AttentionDialog.showOkHelpDialog(argumentSupplier.getFrame(), e.getPortalException().getMessage(),
                        vrts.nbu.admin.securitymgmt.certificatemgmt.LocalizedConstants.DG_Security_Level_Settings,
                        2, 0, "HEIDD_NBWMC_IS_DOWN");
            } else {
                AttentionDialog.showMessageDialog(argumentSupplier.getFrame(), e.getPortalException().getMessage(),
                        vrts.nbu.admin.securitymgmt.certificatemgmt.LocalizedConstants.DG_Security_Level_Settings,
                        0);
            }

            // The retry panel replaces the content only when neither the form nor an earlier retry
            // panel exists.
            if(!guiInitialized && !retryGuiInitialized) {
                showRetryPanel();
            }
        }

        public void notifySecuritySettingsUpdated(SecuritySettingsEvent securitySettings) {
            busyAnimation_.hidePane();
            // The settings returned after the save become the new baseline, so the following check
            // normally disables save.
            securitySettingsInfo = securitySettings.getSecuritySettings();
            AttentionDialog.showMessageDialog(argumentSupplier.getFrame(),
                    vrts.nbu.admin.securitymgmt.certificatemgmt.LocalizedConstants.LB_Security_Settings_Success,
                    vrts.nbu.admin.securitymgmt.certificatemgmt.LocalizedConstants.DG_Security_Level_Settings,
                    1);
            setSaveButtonStatus();
        }

        /**
         * @param securitySettings The event object with the security settings
         */
        public void notifySecuritySettingsFetched(SecuritySettingsEvent securitySettings) {
            // Assigned before initializeGUI runs, because building the form reads this field.
            securitySettingsInfo = securitySettings.getSecuritySettings();
            if(guiInitialized)
                updateValues(securitySettingsInfo);
            else {
                initializeGUI();
            }
            // Unlike the other callbacks, this one hides the busy pane only after the form has
            // been built or refreshed.
            busyAnimation_.hidePane();
            setSaveButtonStatus();
        }

        public void notifyDefaultSecuritySettingsFetched(SecuritySettingsEvent fetchSecuritySettingsEvent) {
            busyAnimation_.hidePane();
            // Only the controls change, not the baseline, so the following check enables save when
            // the defaults differ from the stored settings.
            updateValues(fetchSecuritySettingsEvent.getSecuritySettings());
            setSaveButtonStatus();
        }
     }
}
