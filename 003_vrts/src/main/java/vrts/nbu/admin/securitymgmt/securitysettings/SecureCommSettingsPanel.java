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
import javax.swing.JOptionPane;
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
 * This GUI Class handles Security Settings View panel under security management
 * 
 */
public class SecureCommSettingsPanel implements LocalizedConstants, ActionListener, ChangeListener{
    /**
     * Root panel of Security Settings View UI
     */
    private JPanel rootPanel = null;

    /**
     * Security Settings View GUI components
     */
    private JVButton saveButton, cancelButton, helpButton, defaultButton;
    private JVCheckBox aliasAutoAddCheckBox;
    /**
     * Reflects whether communication with back-level hosts over insecure
     * protocol is allowed.
     */
    private JVCheckBox enableBackLevelHostCheckbox;
    /**
     * Security Settings informations
     */
    private SecuritySettingsInfo securitySettingsInfo = null;
    private ISecuritySettingsModelListener listener;
    /**
     * IDelegate Interface to access security settings Operations
     */
    private ISecuritySettingsDelegate securitySettingsDelegate = null;
    /*
     * Slider panel
     */
    private CertificateDeployLevelPanel certDeployPanel = null;
    /**
     * Supplier argument for UI
     */
    private UIArgumentSupplier argumentSupplier = null;
    /**
     * Boolean variable definitions to maintain the UI states
     */
    private boolean guiInitialized = false, retryGuiInitialized = false;
    /**
     * Animation panel for busy dialog
     */
    private BusyAnimation busyAnimation_ = null;
    /**
     * Certificate check indicator
     */
    private static final String GREEN_TICK_MARK = "GreenTickMark";
    private static final String RED_CROSS_TICK_MARK = "RedCrossTickMark";

    private ImageIcon greenTickMark = new ImageIcon(URL_GF_GreenTickMark, GREEN_TICK_MARK);
    private ImageIcon redCrossMark = new ImageIcon(URL_GF_RedCrossMark, RED_CROSS_TICK_MARK);
    private JVLabel msCertConfigECA;
    private JVLabel msCertConfigNBCA;
    private JVLabel certDeployLevelLbl;
    /**
     * Certificate configuration type
     */
    private static final int ONLY_NBCA_CERT_CONFIG = 0;
    private static final int BOTH_CERT_CONFIG = 1;
    private static final int ONLY_ECA_CERT_CONFIG = 2;

    /**
     * Constructs Security Settings View panel accordingly
     * 
     * @param aArgSupp
     *            UI Supplier
     */
    public SecureCommSettingsPanel(UIArgumentSupplier aArgSupp) {
        argumentSupplier = aArgSupp;
        busyAnimation_ = new BusyAnimation();        
        // The delegate is looked up once here, and every request from this panel goes through it.
        securitySettingsDelegate = PortalControl.getServerPortal(aArgSupp).getSecuritySettingsDelegate();
    }

    /**
     * @return JScrollPane
     */
    public Component getDisplayComponent() {
        /* Create the root panel of Security Settings View panel */
        if(rootPanel == null){
            rootPanel = new JPanel(new GridBagLayout());
            rootPanel.setBackground(Color.WHITE);
        }
        /* Fetch security settings from server */
        getSecuritySettings();

        // A new scroll pane wraps the same root panel on every call. A Swing component has only
        // one parent, so the root panel leaves any scroll pane returned earlier.
        return new JScrollPane(rootPanel);
    }

    /**
     * To create the detail panel of Security Settings view panel
     */
    private void initializeGUI(){
        /* Remove previous components if any before re-styling the panel */
        rootPanel.removeAll();
        /* Create default button */
        defaultButton = new JVButton(vrts.nbu.admin.config.LocalizedConstants.BT_Defaults);
        defaultButton.addActionListener(this);
        /* Create settings panel */
        GUIHelper.addTo(rootPanel, createSettingsPanel(), 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(0, 40, 0, 20), 1, 1, 1, 1);

        /* Set focus to the slider */
        certDeployPanel.getSlider().requestFocus();
        rootPanel.validate();
        // From now on, fetched settings only update values instead of rebuilding the panel.
        guiInitialized = true;
    }

    /**
     * To show retry panel on exception to get security settings from server
     */
    private void showRetryPanel() {

        // The root panel is cleared so the retry panel does not stack on anything added earlier.
        rootPanel.removeAll();
        /* Retry panel creation */
        ImageIcon icon = new ImageIcon(SharedUtil.getImage(URL_GF_warning));

        MultilineLabel lbl = new MultilineLabel(LB_Retry_Security_Settings);
        lbl.setPreferredSize(new Dimension(300, 40));
        lbl.setOpaque(false);
        JVButton retryBtn = new JVButton(LB_Retry_Btn);
        retryBtn.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                // Retry repeats the full fetch. On success the callback sees guiInitialized as
                // false and builds the settings view.
                getSecuritySettings();
            }
        });

        JPanel retryPanel = new JPanel(new GridBagLayout());
        retryPanel.setBorder(BorderFactory.createLineBorder(UIManager.getColor("List.selectionBackground")));
        retryPanel.setBackground(Color.WHITE);

        GUIHelper.addTo(retryPanel, new JVLabel(icon), 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets(30, 30, 20, 0), 1, 1, 1, 1);
        GUIHelper.addTo(retryPanel, lbl, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(30, 10,
                    20, 30), 1, 1, 1, 1);
        GUIHelper.addTo(retryPanel, retryBtn, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,
                    0, 20, 0), 1, 1, 1, 1);

        /* Show the retry panel */
        GUIHelper.addTo(rootPanel, retryPanel, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,
                    0, 0, 0), 0, 0, 1, 1);
        // This prevents a repeated failure before the first success from rebuilding the retry
        // panel.
        retryGuiInitialized = true;
        rootPanel.validate();
    }
    
    /**
     * Prepare panel for Certificate deploy panel
     * 
     * @return JPanel
     */
    private JPanel createSettingsPanel(){

        JPanel settingsPanel = new JPanel(new GridBagLayout());
        settingsPanel.setOpaque(false);

        /**
         * Create MS certificate config panel
         */

        JPanel certPanel = new JPanel(new GridBagLayout());
        certPanel.setBorder(BorderFactory.createLineBorder(UIManager.getColor("List.selectionBackground")));
        certPanel.setBackground(Color.WHITE);

        /*
         * Create label to describe panel
         */
        JVLabel msCertConfigTitle = new JVLabel(LB_MS_CERTIFICATE_CONFIG_TITLE);
        msCertConfigTitle.setName("msCertConfigTitle");
        // The plain font keeps the title label's size, so body text matches the title in size but
        // not in style.
        FontUIResource plainFont = new FontUIResource("Dialog.plain", Font.PLAIN, msCertConfigTitle.getFont().getSize());
        
        JVLabel msCertConfigSubTitle = new JVLabel(LB_MS_CERTIFICATE_CONFIG_SUB_TITLE);
        msCertConfigSubTitle.setName("certSubTitle");
        msCertConfigSubTitle.setFont(plainFont);
        /*
         * ECA only configuration setting
         */
        msCertConfigECA = new JVLabel(LB_MS_CERTIFICATE_CONFIG_ECA);
        msCertConfigECA.setName("certConfigECA");
        msCertConfigECA.setIconTextGap(15);
        msCertConfigECA.setFont(plainFont);

        /*
         * NBCA only configuration setting
         */
        msCertConfigNBCA = new JVLabel(LB_MS_CERTIFICATE_CONFIG_NBCA);
        msCertConfigNBCA.setName("certConfigNBCA");
        msCertConfigNBCA.setIconTextGap(15);
        msCertConfigNBCA.setFont(plainFont);

        GUIHelper.addTo(certPanel, msCertConfigTitle, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                    new Insets(20, 25, 0, 20), 1, 0, 1, 1);
        GUIHelper.addTo(certPanel, msCertConfigSubTitle, 0, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                    new Insets(10, 25, 0, 20), 1, 0, 1, 1);

        GUIHelper.addTo(certPanel, msCertConfigECA, 0, 2, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(
                    10, 25, 0, 20), 1, 0, 1, 1);
        GUIHelper.addTo(certPanel, msCertConfigNBCA, 0, 3, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(
                    10, 25, 20, 20), 1, 0, 1, 1);
        /**
         * ### Secure communication panel creation ###
         */
        JPanel secureCommunicationPanel = new JPanel(new GridBagLayout());
        secureCommunicationPanel.setBorder(BorderFactory.createLineBorder(UIManager
                    .getColor("List.selectionBackground")));
        secureCommunicationPanel.setBackground(Color.WHITE);

        /* Host allowance check */
        enableBackLevelHostCheckbox = new JVCheckBox(LB_Do_Not_Allow_Insecure_Communication);
        enableBackLevelHostCheckbox.addActionListener(this);
        enableBackLevelHostCheckbox.setBackground(Color.WHITE);
        enableBackLevelHostCheckbox.setIconTextGap(15);
        enableBackLevelHostCheckbox.setName("enableBackLevelHostCheckbox");

        MultilineLabel allowSecureLabel = new MultilineLabel(LB_Allow_Secure);
        allowSecureLabel.setFont(plainFont);
        allowSecureLabel.setOpaque(false);
        
        GUIHelper.addTo(secureCommunicationPanel, enableBackLevelHostCheckbox, 0, 0, GridBagConstraints.WEST,
                    GridBagConstraints.BOTH, new Insets(20, 20, 10, 20), 1, 0, 1, 1);
        GUIHelper.addTo(secureCommunicationPanel, allowSecureLabel, 0, 1, GridBagConstraints.WEST,
                    GridBagConstraints.BOTH, new Insets(0, 53, 20, 20), 1, 0, 1, 1);       
        
         /*
          * Auto discover host network mapping
         */
        
        JPanel autoDiscoverPanel = new JPanel(new GridBagLayout());
        autoDiscoverPanel.setBackground(Color.WHITE);
        autoDiscoverPanel.setBorder(BorderFactory.createLineBorder(UIManager.getColor("List.selectionBackground")));
        
        /* Host network mapping check */
        aliasAutoAddCheckBox = new JVCheckBox(LB_Auto_Add_Host_Network_Mapping);
        aliasAutoAddCheckBox.addActionListener(this);
        aliasAutoAddCheckBox.setBackground(Color.WHITE);
        aliasAutoAddCheckBox.setIconTextGap(15);
        aliasAutoAddCheckBox.setName("aliasAutoAddCheckBox");
        
        MultilineLabel hostIdMappingLabel = new MultilineLabel(LB_HostId_Mapping);
        hostIdMappingLabel.setFont(plainFont);
        hostIdMappingLabel.setOpaque(false);
        
        GUIHelper.addTo(autoDiscoverPanel, aliasAutoAddCheckBox, 0, 0, GridBagConstraints.WEST,
                    GridBagConstraints.BOTH, new Insets(20, 20, 10, 20), 1, 0, 1, 1);
        GUIHelper.addTo(autoDiscoverPanel, hostIdMappingLabel, 0, 1, GridBagConstraints.WEST,
                    GridBagConstraints.BOTH, new Insets(0, 53, 20, 20), 1, 0, 1, 1);        
        /* Create slider panel */
        certDeployPanel = new CertificateDeployLevelPanel();
        certDeployPanel.setBackground(Color.WHITE);

        /*
         * Create security level panel 
         */
        
        JPanel securityLevelPanel = new JPanel(new GridBagLayout());
        securityLevelPanel.setBackground(Color.WHITE);
        securityLevelPanel.setBorder(BorderFactory.createLineBorder(UIManager
                    .getColor("List.selectionBackground")));
        
        certDeployLevelLbl = new JVLabel(LB_Security_Level_Settings_Title);
        
        GUIHelper.addTo(securityLevelPanel, certDeployLevelLbl, 0 , 0, GridBagConstraints.NORTHEAST,
                    GridBagConstraints.HORIZONTAL, new Insets(20, 25, 0, 20), 1, 0, 1, 1);
        /* Add certificate deploy panel to security level panel */
        GUIHelper.addTo(securityLevelPanel, certDeployPanel, 0, 1, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                    new Insets(10, 0, 20, 20), 1, 0, 1, 1);
        

        /* Add certificate config panel to settings panel */
        GUIHelper.addTo(settingsPanel, certPanel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(
                    20, 40, 0, 0), 1, 0, 1, 1);
        /* Add secure communication panel to settings panel */
        GUIHelper.addTo(settingsPanel, secureCommunicationPanel, 0, 1, GridBagConstraints.WEST,
                    GridBagConstraints.BOTH, new Insets(20, 40, 0, 0), 1, 0, 1, 1);
   	    /* Add auto discover panel to settings panel */
        GUIHelper.addTo(settingsPanel, autoDiscoverPanel, 0, 2, GridBagConstraints.WEST,
                    GridBagConstraints.BOTH, new Insets(20, 40, 0, 0), 1, 0, 1, 1);        
        /* Add security level panel to settings panel */
        GUIHelper.addTo(settingsPanel, securityLevelPanel, 0, 3, GridBagConstraints.WEST, GridBagConstraints.BOTH,
        			new Insets(20, 40, 0, 0), 1, 0, 1, 1);
        	
        /* Create the bottom panel */
        GUIHelper.addTo(settingsPanel, createBottomPanel(), 0, 4, GridBagConstraints.NORTHEAST,
                    GridBagConstraints.NONE, new Insets(20, 0, 0, 0), 1, 0, 1, 1);
        /*
         * ### Update GUI components ###
         */
        /* set slider panel size. */
        certDeployPanel.getContentComp().setPreferredSize(new Dimension(600, 270));
        /* Change the slider UI */
        certDeployPanel.getSlider().setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));
        // Initial slider content is drawn before the listener exists, so it does not trigger a
        // Save status check.
        certDeployPanel.setSliderContent();
        /* Add change listener to slider */
        certDeployPanel.getSlider().addChangeListener(this);
        /**
         * Update values
         */
        updateValues(securitySettingsInfo);
        return settingsPanel;
    }

    /**
     * To create bottom button panel
     * 
     * @return JPanel
     */
    private JPanel createBottomPanel() {
        JPanel buttonPanel = new JPanel(new GridBagLayout());
        buttonPanel.setBackground(Color.WHITE);

        saveButton = new JVButton(BT_Save);
        saveButton.setName("saveButton");
        cancelButton = new JVButton(BT_Cancel);
        cancelButton.setName("cancelButton");
        helpButton = new JVButton(BT_Help);
        helpButton.setName("helpButton");

        GUIHelper.addTo(buttonPanel, saveButton, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(
                    20, 0, 30, 10), 0, 1, 1, 1);
        GUIHelper.addTo(buttonPanel, cancelButton, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                    new Insets(20, 0, 30, 10), 0, 1, 1, 1);
        GUIHelper.addTo(buttonPanel, helpButton, 2, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(
                    20, 0, 30, 0), 0, 1, 1, 1);

        saveButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);

        // Save starts disabled and is only switched on by setSaveButtonStatus when a control
        // differs from the stored settings.
        saveButton.setEnabled(false);
        return buttonPanel;
    }

    /**
     * To modify Security Settings View GUI components on security settings success callback
     * 
     * @param securityInfo
     *            SecuritySettingsInfo
     */
    private void updateValues(SecuritySettingsInfo securityInfo){
        
        // Mapping of the usage value: 1 ticks both labels, 0 ticks only NBCA, 2 ticks only ECA.
        // Any other value crosses both.
        int externalCaUsage = securityInfo.getExternalCaUsage();
        
        if (externalCaUsage == BOTH_CERT_CONFIG) {
            msCertConfigNBCA.setIcon(greenTickMark);
            msCertConfigECA.setIcon(greenTickMark);
        } else {
            msCertConfigNBCA.setIcon(externalCaUsage == ONLY_NBCA_CERT_CONFIG ? greenTickMark : redCrossMark);
            msCertConfigECA.setIcon(externalCaUsage == ONLY_ECA_CERT_CONFIG ? greenTickMark : redCrossMark);
        }

        enableBackLevelHostCheckbox.setSelected(securityInfo.isAllowInsecureBackLevelHost());
        aliasAutoAddCheckBox.setSelected(securityInfo.isAliasAutoAdd());
        
        certDeployPanel.setSliderValue(securityInfo.getCertificateAutoDeployLevel());
        // The deploy level controls are disabled only for ECA-only configuration. Both other known
        // values, and unknown ones, leave them enabled.
        toggleCertDeployLevel(externalCaUsage == ONLY_ECA_CERT_CONFIG);
        
    }
    
    /**
     * 
     * Disables/Enables the deploy level panel based on the cert configuration
     * @param proceed
     *            true to disable the deploy level panel
     * 
     */
    private void toggleCertDeployLevel(boolean proceed) {
        // Only the direct children of the deploy panel are enabled or disabled here, plus the
        // title label. The panel itself keeps its state.
        for (Component s : certDeployPanel.getComponents()) {
            s.setEnabled(!proceed);
        }
        certDeployLevelLbl.setEnabled(!proceed);
    }

	/**
	 * To view help from security settings view panel
	 */
	public void showHelp()
	{		 
		Util.showHelpTopic("Main", "HZIIDD_SECURITY_SETTINGS_VIEW", Util.getWindow(argumentSupplier.getFrame()));						
	}    

	/**
	 * Handles Action events for buttons
	 * 
	 * @param aEvent
	 *            ActionEvent
	 */
	public void actionPerformed(ActionEvent aEvent) {  
        if (aEvent.getSource() == saveButton) {
            /* Collect all settings from the panel and update security settings */
            setSecuritySettings(new SecuritySettingsInfo(certDeployPanel.getSliderValue(),
                    enableBackLevelHostCheckbox.isSelected(), aliasAutoAddCheckBox.isSelected()));
        } else if (aEvent.getSource() == cancelButton) {
            /* Reset back to previous configuration */
            resetSecuritySettings();
        } else if (aEvent.getSource() == helpButton) {
            /* Show help on security level settings panel */
            showHelp();
        } else if (aEvent.getSource() == defaultButton) {
            /* Get default configuration */
            getDefaultSecuritySettings();
        } else if (aEvent.getSource() == aliasAutoAddCheckBox || aEvent.getSource() == enableBackLevelHostCheckbox) {
            // Checkbox clicks only re-evaluate Save. Nothing is sent until Save is pressed.
            setSaveButtonStatus();
        }
    }
    
    /**
     * Sets the buttons status
     */
    private void setSaveButtonStatus(){
        // Save is enabled only while at least one of the three controls differs from
        // securitySettingsInfo. This needs securitySettingsInfo and saveButton to be set, so it
        // must not run before the first successful fetch.
        saveButton.setEnabled(securitySettingsInfo.isAllowInsecureBackLevelHost() != enableBackLevelHostCheckbox
                .isSelected() || securitySettingsInfo.isAliasAutoAdd() != aliasAutoAddCheckBox.isSelected()
                || certDeployPanel.getSliderValue() != securitySettingsInfo.getCertificateAutoDeployLevel());
        // Focus returns to the slider after every status check, including ones triggered by a
        // checkbox click.
        certDeployPanel.getSlider().requestFocus();
    }
    
    /**
     * Updates the slider content on slide bar movement
     */
    public void stateChanged(ChangeEvent ce) {
        // Slider content is redrawn before the Save check, so the visible level always matches the
        // value being compared.
        certDeployPanel.setSliderContent();
        setSaveButtonStatus();
    }

    /**
     * Resets to previous values on canceling client modification of Security Settings View panel
     */
    public void resetSecuritySettings(){
        // This restores the controls from the last fetched or saved values, not from defaults.
        updateValues(securitySettingsInfo);
        setSaveButtonStatus();
    }

    /**
     * To notify whether data is changed in Security Settings View panel
     * 
     * @return true if Security Settings View panel data is modified and not saved
     */
    public boolean isSettingUnSaved(){        
        // Before the settings view is built, saveButton is null and nothing counts as unsaved.
        // Afterwards, the Save button's enabled state is the only change indicator.
        return saveButton == null ? false : saveButton.isEnabled();
    }

    /**
     * Shows warning message if user didn't saved Security Settings
     */
    public void showUnSavedWarningMessage(){
        AttentionDialog.showMessageDialog(argumentSupplier.getFrame(), LB_Save_Settings, DG_Security_Level_Settings,
                JOptionPane.OK_OPTION);
    }

    /**
     * Requester to get default Security Settings
     */
    public void getDefaultSecuritySettings(){
        /* Show busy dialog to indicate background IO operation */
        if(!busyAnimation_.isShowing()){
            busyAnimation_.showPane(argumentSupplier.getFrame());
        }
        // One adapter is created lazily and shared by all three requests, so each callback must
        // handle results from any of them.
        if(listener == null){
            listener = new SecuritySettingsAdapter();
        }
        
        securitySettingsDelegate.getDefaultSecuritySettings(listener);
    }

    /**
     * Requester to get current Security Settings from server
     */
    public void getSecuritySettings(){
        /* Show busy dialog to indicate server interaction */
        if(!busyAnimation_.isShowing()){
            busyAnimation_.showPane(argumentSupplier.getFrame());
        }
        
        if(listener == null){
            listener = new SecuritySettingsAdapter();
        }

        securitySettingsDelegate.getSecuritySettings(listener);
    }

    /**
     * Requester to set current Security Settings to server
     * 
     * @param aSecuritySettingsInfo
     *            SecuritySettingsInfo
     */
    public void setSecuritySettings(SecuritySettingsInfo aSecuritySettingsInfo){
        /* Show busy dialog to indicate server interaction */
        if(!busyAnimation_.isShowing()){
            busyAnimation_.showPane(argumentSupplier.getFrame());
        }
        
        if(listener == null){
            listener = new SecuritySettingsAdapter();
        }
        
        securitySettingsDelegate.setSecuritySettings(listener, aSecuritySettingsInfo);
    }
    
    /**
     * Notifier to notify result of operations.
     */ 
    private class SecuritySettingsAdapter implements ISecuritySettingsModelListener{

        /**
         * Invoked when exception on getting Security Settings
         * 
         * @param aEvent
         *            PortalExceptionEvent Exception from server
         */
        public void portalException(PortalExceptionEvent aEvent){
            Debug.println(
                    "SecurityConfigurationSetting::portalException Error in accessing security settings : " + aEvent);
            // The busy pane is hidden before the modal dialog, so the dialog is not blocked behind
            // it.
            busyAnimation_.hidePane();
            // Status code 57 gets an OK/Help dialog linked to its own help topic. Every other
            // failure shows a plain message dialog.
            if (aEvent.getPortalException().getStatusCode() == 57) {
                AttentionDialog.showOkHelpDialog(argumentSupplier.getFrame(), aEvent.getPortalException().getMessage(),
                        vrts.nbu.admin.securitymgmt.certificatemgmt.LocalizedConstants.DG_Security_Level_Settings,
                        JOptionPane.WARNING_MESSAGE, JOptionPane.OK_OPTION, "HEIDD_NBWMC_IS_DOWN");
            } else {
                AttentionDialog.showMessageDialog(argumentSupplier.getFrame(), aEvent.getPortalException()
                        .getMessage(),
                        vrts.nbu.admin.securitymgmt.certificatemgmt.LocalizedConstants.DG_Security_Level_Settings,
                        JOptionPane.OK_OPTION);
            }
            // The retry panel is shown only when neither the settings view nor a retry panel has
            // been built yet. Once the settings view exists, a failed request leaves it in place
            // and only reports the error.
            if(!guiInitialized && !retryGuiInitialized){
                 showRetryPanel();
            }
        }

        /**
         * Invoked on successful updation of Security Settings on server
         * 
         * @param aEvent
         *            SecuritySettingsEvent Event from server on successfully updation of Security Settings on server
         */
        public void notifySecuritySettingsUpdated(SecuritySettingsEvent aEvent){
            busyAnimation_.hidePane();
            // The saved settings become the new baseline, so the following setSaveButtonStatus
            // call disables Save until the user changes something again.
            securitySettingsInfo = aEvent.getSecuritySettings();
            AttentionDialog.showMessageDialog(argumentSupplier.getFrame(),
                    vrts.nbu.admin.securitymgmt.certificatemgmt.LocalizedConstants.LB_Security_Settings_Success,
                    vrts.nbu.admin.securitymgmt.certificatemgmt.LocalizedConstants.DG_Security_Level_Settings,
                    JOptionPane.INFORMATION_MESSAGE);
            setSaveButtonStatus();            
        }

        /**
         * Invoked on successful retrieving of Security Settings from server
         * 
         * @param aEvent
         *            SecuritySettingsEvent Event from server on successfully retrieving Security Settings
         */
        public void notifySecuritySettingsFetched(SecuritySettingsEvent aEvent){
            // Keep this assignment before building or updating the view: createSettingsPanel calls
            // updateValues on this field, and setSaveButtonStatus compares against it, so a null
            // here would fail both.
            securitySettingsInfo = aEvent.getSecuritySettings();
            // The first successful fetch builds the whole view, replacing the retry panel if one
            // is showing. Later fetches only refresh the existing controls.
            if(guiInitialized){
                updateValues(securitySettingsInfo);
            }else{
                initializeGUI();
            }
            // The busy pane is hidden only after the view is built or updated, so the user never
            // sees a half-filled panel without it.
            busyAnimation_.hidePane();
            // This runs after initializeGUI because saveButton only exists once createBottomPanel
            // has run. The freshly fetched values match the controls, so Save ends up disabled.
            setSaveButtonStatus();
        }

        public void notifyDefaultSecuritySettingsFetched(SecuritySettingsEvent aEvent){
            // Defaults fill the controls but are not stored in securitySettingsInfo. Save
            // therefore lights up wherever they differ from the last fetched values, and Cancel
            // still restores those values.
            busyAnimation_.hidePane();
            updateValues(aEvent.getSecuritySettings());
            setSaveButtonStatus();
        }

        
    }
}
