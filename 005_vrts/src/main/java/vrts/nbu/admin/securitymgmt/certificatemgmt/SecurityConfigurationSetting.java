/*
 * Shows a settings dialog where the user picks one of three certificate auto-deployment security
 * levels on a vertical slider and sends the choice to the server. The constructor fetches the
 * current level through the certificate management delegate, builds the panels from it and shows
 * the dialog; if no level comes back, it shows an error and builds nothing. Moving the slider
 * updates the description text and enables OK only when the position differs from the fetched
 * level. OK converts the position back to a level and sends it; the reply reaches the inner
 * adapter, which reports success or failure and disposes the dialog.
 */
package vrts.nbu.admin.securitymgmt.certificatemgmt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.certificatemgmt.adapter.CertificateMgmtEvent;
import vrts.nbu.admin.icache.certificatemgmt.dto.SecurityLevelEnum;
import vrts.nbu.admin.icache.certificatemgmt.listener.ICertificateMgmtModelListener;
import vrts.nbu.admin.icache.intf.ICertificateMgmtDelegate;
import vrts.shared.utilities.Debug;

/**
 * SecurityConfigurationSetting to change the slider to set the level of the security of the server.
 * 
  */

public class SecurityConfigurationSetting extends CommonDialog implements LocalizedConstants, ActionListener,
        ChangeListener {

    private static final long serialVersionUID = 1L;
    private JPanel rootPanel;
    private JVButton okButton;
    private JVButton cancelButton;
    private JVButton helpButton;
    private CommonImageButton defaultButton;
    private MultilineLabel content = null;

    private JSlider slider = null;
    private ICertificateMgmtDelegate certDelegate;
    /**
     * Callback target handed to the delegate; created lazily for the level fetch and replaced with
     * a fresh adapter for each save.
     */
    private ICertificateMgmtModelListener listener;

    private UIArgumentSupplier argumentSupplier;
    /**
     * stateChanged compares the slider against this to decide whether OK is enabled; pressing OK
     * overwrites it with the requested level.
     */
    SecurityLevelEnum certificateAutoDeployLevel; // this is the value coming from back-end.

    /**
     * Mirrors the slider's position; stateChanged keeps it in step, and OK reads this field rather
     * than the slider.
     */
    private int sliderValue;// values of the slider
    /**
     * These must stay 0, 1 and 2 to match the slider's range, the label table keys and the cases
     * in stateChanged.
     */
    private static final int MEDIUM_SLIDER_VALUE = 0;
    private static final int HIGH_SLIDER_VALUE = 1;
    private static final int VERY_HIGH_SLIDER_VALUE = 2;

    public SecurityConfigurationSetting(UIArgumentSupplier argumentSupplier) {

        // The delegate has to be assigned before showConfigureSecuritySettingsDialogue runs,
        // because that method fetches the current level through it.
        super(argumentSupplier.getFrame(), DG_Security_Level_Settings, true);
        this.argumentSupplier = argumentSupplier;
        certDelegate = PortalControl.getServerPortal(argumentSupplier).getCertificateMgmtDelegate();
        showConfigureSecuritySettingsDialogue(argumentSupplier.getFrame());
    }

    private void showConfigureSecuritySettingsDialogue(Frame parentFrame) {

        // get the setting of slider from the backend based on the auto accept certificate setting,
        certificateAutoDeployLevel = getCertificateAutoDeployLevel();

        // A null level means the fetch gave nothing usable; the panels are never built or shown,
        // and only the parent's cursor is reset.
        if (certificateAutoDeployLevel == null) {
            AttentionDialog.showMessageDialog(this, LB_Error_Fetching_Cert_Deployment_Level,
                    LocalizedConstants.DG_Security_Level_Settings, 0);
            parentFrame.setCursor(DEFAULT_CURSOR);
            return;
        }

        setPreferredSize(new Dimension(650, 400));
        setResizable(false);

        // The parent shows a wait cursor while the panels are built, and it is restored once
        // packing and placement are done.
        parentFrame.setCursor(WAIT_CURSOR);
        rootPanel = new JPanel(new GridBagLayout());

        // The top panel has weights of 1.0, so it takes all extra space; the button row below
        // keeps its natural size in the lower right corner.
        GUIHelper.addTo(rootPanel, createTopPanel(), 0, 0, GridBagConstraints.NORTH, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 1.0d, 1.0d, 1, 1);

        GUIHelper.addTo(rootPanel, createBottomPanel(), 0, 1, GridBagConstraints.SOUTHEAST,
                GridBagConstraints.NONE, new Insets(20, 10, 10, 10), 0d, 0d, 1, 1);

        add(rootPanel);

        pack();
        setLocationRelativeTo(parentFrame);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        parentFrame.setCursor(DEFAULT_CURSOR);
        // The slider only exists after createTopPanel has run, so focus is requested here;
        // focusing it lets the arrow keys and the Alt mnemonics work at once.
        slider.requestFocus();

        setVisible(true);
    }

    private JPanel createTopPanel() {
        JPanel topPanel = new JPanel(new GridBagLayout());
        topPanel.setBorder(BorderFactory.createEtchedBorder());
        GUIHelper.addTo(topPanel, createTitleAndDefaultButtonPanel(), 0, 0, GridBagConstraints.NORTH,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0d, 1.0d, 1, 1);

        GUIHelper.addTo(topPanel, createSliderPanel(), 0, 1, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 10, 20, 10), 1.0d, 1.0d, 1, 1);
        return topPanel;
    }

    private JPanel createSliderPanel() {
        JPanel sliderPanel = new JPanel(new GridBagLayout());
        JVLabel lblMedium = new JVLabel(LB_Security_Level_Medium);
        JVLabel lblHigh = new JVLabel(LB_Security_Level_High);
        JVLabel lblVeryHigh = new JVLabel(LB_Security_Level_VeryHigh);
        @SuppressWarnings("unchecked")
        Hashtable<Integer, JVLabel> labelTable = new Hashtable();

        // Each key is a slider position, so each label is drawn beside its matching level.
        labelTable.put(new Integer(0), lblMedium);
        labelTable.put(new Integer(1), lblHigh);
        labelTable.put(new Integer(2), lblVeryHigh);

        // The start position comes from the fetched level. For example, HIGH gives 1, so the
        // slider opens where the server is currently set.
        sliderValue = changeFromBackEndToSlider(certificateAutoDeployLevel);
        slider = new JSlider(JSlider.VERTICAL, 0, 2, sliderValue);
        slider.setPaintLabels(true);
        slider.setPaintTicks(true);
        slider.setMajorTickSpacing(1);
        // With a tick spacing of 1, snapping makes a drag settle only on the three labelled
        // positions.
        slider.setSnapToTicks(true);
        slider.setLabelTable(labelTable);
        slider.addChangeListener(this);
        slider.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent e) {
                // Alt plus a label's mnemonic key jumps straight to that level; setValue fires
                // stateChanged, which refreshes the text and the OK button.
                if (e.isAltDown()) {
                    if (e.getKeyCode() == lblMedium.getDisplayedMnemonic()) {
                        slider.setValue(0);
                    } else if (e.getKeyCode() == lblHigh.getDisplayedMnemonic()) {
                        slider.setValue(1);
                    } else if (e.getKeyCode() == lblVeryHigh.getDisplayedMnemonic()) {
                        slider.setValue(2);
                    }

                }
            }
        });
        // The description starts in step with the initial position, and stateChanged replaces it
        // after each move.
        content = new MultilineLabel(getSecurityLevelMessage(sliderValue));
        Border paddingBorder = BorderFactory.createEmptyBorder(10, 10, 10, 10);
        Border lineBorder = BorderFactory.createLineBorder(Color.GRAY, 3);
        content.setBorder(BorderFactory.createCompoundBorder(lineBorder, paddingBorder));
        content.setPreferredSize(new Dimension(300, 180));
        GUIHelper.addTo(sliderPanel, slider, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(
                10, 30, 10, 10), 0d, 1.0d, 1, 1);
        GUIHelper.addTo(sliderPanel, content, 1, 0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(
                10, 20, 10, 10), 1.0d, 1.0d, 1, 1);

        return sliderPanel;
    }

    private String getSecurityLevelMessage(int sliderValue) {
        // Any value other than 0 or 1 falls through to the very-high text.
        if (sliderValue == MEDIUM_SLIDER_VALUE)
            return LB_Security_Level_Medium_Text;
        else if (sliderValue == HIGH_SLIDER_VALUE)
            return LB_Security_Level_High_Text;
        return LB_Security_Level_VeryHigh_Text;
    }

    private JPanel createBottomPanel() {
        JPanel buttonPanel = new JPanel(new GridBagLayout());

        okButton = new JVButton(BT_OK);

        cancelButton = new JVButton(BT_Cancel);
        helpButton = new JVButton(BT_Help);

        GUIHelper.addTo(buttonPanel, okButton, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(0, 5, 5, 5), 0d, 0d, 1, 1);
        GUIHelper.addTo(buttonPanel, cancelButton, 1, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(0, 5, 5, 5), 0d, 0d, 1, 1);
        GUIHelper.addTo(buttonPanel, helpButton, 2, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(0, 5, 5, 5), 0d, 0d, 1, 1);

        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);
        // OK starts disabled because the slider opens at the stored level, and stateChanged
        // enables it only after a real change.
        okButton.setEnabled(false);
        setDefaultButton(okButton);
        return buttonPanel;
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == okButton) {
            // Nothing here clears the wait cursor or closes the dialog.
            // notifySecuritySettingsUpdated does both when the back end answers, and
            // setcertificateAutoDeployLevel when the request is refused at once.
            setWaitCursor(true);
            // getting back-end value from client value
            certificateAutoDeployLevel = changeFromSliderToBackend(sliderValue);
            // The field now holds the requested level, so from here on stateChanged compares
            // slider moves against the request rather than the fetched value.
            setcertificateAutoDeployLevel(certificateAutoDeployLevel);
        } else if (e.getSource() == cancelButton) {
            dispose();
        } else if (e.getSource() == helpButton) {
            Util.showHelpTopic("Main", "HEIDD_SECURITY_LEVEL_SETTINGS", Util.getWindow(this));
        } else if (e.getSource() == defaultButton) {
            // Fetches the server default, or HIGH if that fetch fails, and moves the slider there.
            // If the position actually changes, stateChanged updates the text and the OK state;
            // otherwise nothing else happens.
            SecurityLevelEnum levelEnum = getDefaultCertificateDeployLevel();
            slider.setValue(changeFromBackEndToSlider(levelEnum));
            slider.requestFocus();
        }

    }

    /**
     * Example: with a stored level of HIGH (position 1), moving to 2 enables OK and shows the
     * very-high text, and moving back to 1 disables OK again.
     */
    public void stateChanged(ChangeEvent e) {
        sliderValue = slider.getValue();
        okButton.setEnabled(sliderValue != changeFromBackEndToSlider(certificateAutoDeployLevel));

        switch (sliderValue) {
        case 0:
            content.setText(LB_Security_Level_Medium_Text);
            break;
        case 1:
            content.setText(LB_Security_Level_High_Text);
            break;
        case 2:
            content.setText(LB_Security_Level_VeryHigh_Text);
            break;
        }
    }

    /**
     * The listener is created once and reused for fetches. On a PortalException the field keeps
     * what it held before, which is null when this is called from the constructor, so the caller
     * then shows its own fetch error after the one shown here.
     */
    public SecurityLevelEnum getCertificateAutoDeployLevel() {

        if (listener == null) {
            listener = new CertificateMgmtAdapter();
        }
        try {

            setWaitCursor(true);
            certificateAutoDeployLevel = certDelegate.getCertificateAutoDeployLevelValue(listener);
        } catch (PortalException e) {
            Debug
                    .println("CertificateManagementManager::getCertificateAutoDeployLevel Error in setcertificateAutoDeployLevel : ");
            // A status code of 57 gets an OK/Help dialog tied to a help topic, and any other code
            // gets a plain message.
            if (e.getStatusCode() == 57) {
                AttentionDialog.showOkHelpDialog(argumentSupplier.getFrame(), e.getMessage(),
                        LocalizedConstants.DG_Security_Level_Settings, 2,
                        0, "HEIDD_NBWMC_IS_DOWN");
            } else
                AttentionDialog.showMessageDialog(this, e.getMessage(), LocalizedConstants.DG_Security_Level_Settings,
                        0);
        }
        // Reached both after a result and after a caught PortalException, so the wait cursor is
        // cleared on either path.
        setWaitCursor(false);
        return certificateAutoDeployLevel;

    }

    /**
     * Unlike the current-level fetch, a failure here does not stop anything: the error is shown
     * and HIGH is returned, so the slider still gets a position.
     */
    public SecurityLevelEnum getDefaultCertificateDeployLevel() {
        SecurityLevelEnum defaultCertificateDeployLevel;
        try {

            setWaitCursor(true);
            defaultCertificateDeployLevel = certDelegate.getDefaultCertificateDeploymentValue();
        } catch (PortalException e) {
            Debug
                    .println("CertificateManagementManager::getDefaultCertificateDeployLevel Error in fetching default certificate deploy level : ");
            AttentionDialog.showMessageDialog(this, e.getMessage(), LocalizedConstants.DG_Security_Level_Settings,
                    0);
            defaultCertificateDeployLevel = SecurityLevelEnum.HIGH;

        }
        setWaitCursor(false);
        return defaultCertificateDeployLevel;
    }

    public void setcertificateAutoDeployLevel(SecurityLevelEnum certificateAutoDeployLevel) {
        // A fresh adapter receives the reply to each request. A PortalException thrown at once
        // means no callback comes, so this path clears the cursor itself and reports failure with
        // a null level, which also closes the dialog.
        listener = new CertificateMgmtAdapter();
        try {
            certDelegate.setCertificateAutoDeployLevelValue(listener, certificateAutoDeployLevel);
        } catch (PortalException e) {
            Debug
                    .println("CertificateManagementManager::setcertificateAutoDeployLevel Error in setcertificateAutoDeployLevel : ");
            setWaitCursor(false);
            showSecuritySettingsStatus(null);
        }
    }

    /**
     * Turns the delegate's callbacks into dialog actions; only portalException and
     * notifySecuritySettingsUpdated do anything, and the other two only log.
     */
    private class CertificateMgmtAdapter implements ICertificateMgmtModelListener {

        /**
         * Shows the server's error message over the frame; it neither clears the wait cursor nor
         * closes the dialog.
         */
        public void portalException(PortalExceptionEvent e) {
            Debug.println("CertificateManagementManager::getAllCertificates Error in fetching certificates : " + e);
            AttentionDialog.showMessageDialog(argumentSupplier.getFrame(), e.getPortalException().getMessage(),
                    LocalizedConstants.DG_Security_Level_Settings, 2);
        }

        public void notifyCertificatesFetched(CertificateMgmtEvent event) {

            Debug.println("Control never comes here...");
        }

        /**
         * Finishes an OK request by clearing the wait cursor and passing the level reported by the
         * back end to showSecuritySettingsStatus, which closes the dialog.
         */
        public void notifySecuritySettingsUpdated(CertificateMgmtEvent mgmtEvent) {

            setWaitCursor(false);
            showSecuritySettingsStatus(mgmtEvent.getSecuritySettingLevel());

        }
        public void notifyCaCertDetailsFetched(CertificateMgmtEvent mgmEvent) {

            Debug.println("Control never comes here...");
        }
    }

    /**
     * VERY_HIGH maps to 2 and HIGH to 1; MEDIUM, null and any other level all map to position 0.
     */
    private int changeFromBackEndToSlider(SecurityLevelEnum certificateAutoDeployLevel) {
        int Value;
        if (certificateAutoDeployLevel == SecurityLevelEnum.VERY_HIGH)
            Value = VERY_HIGH_SLIDER_VALUE;
        else if (certificateAutoDeployLevel == SecurityLevelEnum.HIGH)
            Value = HIGH_SLIDER_VALUE;
        else
            Value = MEDIUM_SLIDER_VALUE;

        return Value;
    }

    /**
     * Reverses changeFromBackEndToSlider: 2 becomes VERY_HIGH, 1 becomes HIGH, and any other
     * position becomes MEDIUM.
     */
    private SecurityLevelEnum changeFromSliderToBackend(int sliderValue) {
        SecurityLevelEnum level;
        if (sliderValue == VERY_HIGH_SLIDER_VALUE)
            level = SecurityLevelEnum.VERY_HIGH;
        else if (sliderValue == HIGH_SLIDER_VALUE)
            level = SecurityLevelEnum.HIGH;
        else
            level = SecurityLevelEnum.MEDIUM;
        return level;
    }

    /**
     * A null level means the save failed. In both cases a failure or success message is shown and
     * the dialog is disposed, and the status word only goes to the debug log.
     */
    private void showSecuritySettingsStatus(SecurityLevelEnum certificateAutoDeployLevel) {
        String status;

        if (certificateAutoDeployLevel == null) {
            status = "Failed";
            Debug.println("error while setting certificateAutoDeployLevel value");
            AttentionDialog.showMessageDialog(this, LB_Error_Updating_Security_Settings,
                    LocalizedConstants.DG_Security_Level_Settings, 2);
            dispose();
            return;
        }
        if (certificateAutoDeployLevel == SecurityLevelEnum.VERY_HIGH)
            status = "Very High";
        else if (certificateAutoDeployLevel == SecurityLevelEnum.HIGH)
            status = "High";
        else {
            status = "Medium";
        }
        Debug.println("Security Setting level changed to " + status);
        AttentionDialog.showMessageDialog(this, LB_Security_Settings_Success,
                LocalizedConstants.DG_Security_Level_Settings, 1);
        dispose();
    }

    /**
     * Builds a dark header strip with the white bold title on the left and the Defaults button on
     * the right. defaultButton is assigned here, and actionPerformed matches events against it.
     */
    private JPanel createTitleAndDefaultButtonPanel() {
        JPanel rootPanel = new JPanel(new GridBagLayout());
        rootPanel.setBackground(Color.darkGray);
        CommonLabel lb_title = new CommonLabel(LB_Security_Level_Settings_Title);
        lb_title.setForeground(Color.white);
        lb_title.setFont(new Font("Dialog", Font.BOLD, 14));
        defaultButton = new CommonImageButton(vrts.nbu.admin.config.LocalizedConstants.BT_Defaults);
        defaultButton.addActionListener(this);
        defaultButton.setToolTipText(vrts.nbu.admin.config.LocalizedConstants.TT_Default);

        GUIHelper.addTo(rootPanel, lb_title, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10,
                5, 0), 1.0d, 1.0d, 1, 1);
        GUIHelper.addTo(rootPanel, defaultButton, 1, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(5, 0, 5, 10), 1.0d, 1.0d, 1, 1);
        return rootPanel;
    }
}
