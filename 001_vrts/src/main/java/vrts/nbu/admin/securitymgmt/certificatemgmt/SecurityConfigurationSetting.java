/*
 * Shows a dialog that lets the user view and change the certificate auto-deploy level held in the
 * security settings, which are fetched and saved through a security settings delegate taken from
 * the server portal. Every request to the delegate is asynchronous, and its results come back
 * through one lazily created SecuritySettingsAdapter whose callbacks drive the dialog. The dialog
 * is built only after the first fetch returns, because the top panel reads the fetched level. OK
 * stays enabled only while the slider differs from that level. Pressing it copies the slider value
 * into the fetched settings object and saves it, and the dialog closes once the update is
 * reported.
 */
package vrts.nbu.admin.securitymgmt.certificatemgmt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.JVButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.intf.ISecuritySettingsDelegate;
import vrts.nbu.admin.icache.securitysettings.adapter.SecuritySettingsEvent;
import vrts.nbu.admin.icache.securitysettings.dto.SecuritySettingsInfo;
import vrts.nbu.admin.icache.securitysettings.listener.ISecuritySettingsModelListener;
import vrts.shared.utilities.Debug;

/**
 * Dialog for configuring the Security Settings
 */

public class SecurityConfigurationSetting extends CommonDialog implements
	LocalizedConstants, ActionListener, ChangeListener {

    private static final long serialVersionUID = 1L;
    private JPanel rootPanel;
    private JVButton okButton, cancelButton, helpButton;
    private CommonImageButton defaultButton;
    private ISecuritySettingsDelegate securitySettingsDelegate;
    /**
     * Created on first use by whichever request comes first, then reused for fetch, defaults and
     * save, so every callback lands in the same adapter.
     */
    private ISecuritySettingsModelListener listener;
    private UIArgumentSupplier argumentSupplier;
    /**
     * Stays null until notifySecuritySettingsFetched runs. It is the baseline that decides whether
     * OK is enabled, and it is also the object sent on save.
     */
    private SecuritySettingsInfo securitySettingsInfo = null;
    /**
     * Null until createTopPanel runs, so the default-settings callback can only work after the
     * dialog has been built.
     */
    private CertificateDeployLevelPanel certDeployPanel = null;

    public SecurityConfigurationSetting(UIArgumentSupplier argumentSupplier) {
	super(argumentSupplier.getFrame(), DG_Security_Level_Settings, true);
	this.argumentSupplier = argumentSupplier;
	// The delegate is looked up once here and shared by all three requests.
	securitySettingsDelegate = PortalControl.getServerPortal(
		argumentSupplier)
		.getSecuritySettingsDelegate();
    }

    /**
     * This method will load all the security settings.
     */
    public void showConfigureSecuritySettingsDialog() {

	if (listener == null) {
	    listener = new SecuritySettingsAdapter();
	}

	// The frame shows a wait cursor while the fetch is pending. initializeDialog or
	// portalException puts the normal cursor back.
	argumentSupplier.getFrame().setCursor(WAIT_CURSOR);
	// Returns before any dialog exists. The callback builds and shows the dialog via
	// initializeDialog.
	securitySettingsDelegate.getSecuritySettings(listener);

    }

    /**
     * It initializes the dialog
     */
    private void initializeDialog() {

	setPreferredSize(new Dimension(770, 480));
	setResizable(false);
	rootPanel = new JPanel(new GridBagLayout());
	// Weights of 1.0 give the top panel all extra space. The button panel has weight 0 and stays
	// pinned to the south-east corner.
	GUIHelper.addTo(rootPanel, createTopPanel(), 0, 0, GridBagConstraints.NORTH,
		GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
		1.0f,1.0f, 1, 1);
	GUIHelper.addTo(rootPanel, createBottomPanel(), 0, 1,
		GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(
			20, 10, 10, 10), 0.0f, 0.0f, 1, 1);

	add(rootPanel);
	pack();
	setLocationRelativeTo(argumentSupplier.getFrame());
	setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	// Restores the frame cursor that was set before the fetch started.
	argumentSupplier.getFrame().setCursor(DEFAULT_CURSOR);
	certDeployPanel.getSlider().requestFocus();
	// Made visible last, after layout, packing and centring on the frame are done.
	setVisible(true);

    }

    /**
     * Returns JPanel containing the slider and the descriptions of all the Levels
     */
    private JPanel createTopPanel() {
	JPanel topPanel = new JPanel(new GridBagLayout());
	topPanel.setBorder(BorderFactory.createEtchedBorder());

	certDeployPanel = new CertificateDeployLevelPanel();
	GUIHelper.addTo(topPanel, createTitleAndDefaultButtonPanel(), 0, 0,
		GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(
			0, 0, 0, 0), 1.0f,1.0f, 1, 1);
	GUIHelper.addTo(topPanel, certDeployPanel, 0, 1,
		GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		new Insets(0, 10, 20, 10), 1.0f,1.0f, 1, 1);

	// initialising the values of the Certificate Deploy Level panel
	certDeployPanel.setSliderValue(securitySettingsInfo
		.getCertificateAutoDeployLevel());
	// Sets up the slider content to match the initial level before any user change happens.
	certDeployPanel.setSliderContent();
	// Registered only after the initial value is set. stateChanged uses okButton, and
	// createBottomPanel creates it only after this method returns.
	certDeployPanel.getSlider().addChangeListener(this);
	return topPanel;
    }

    /**
     * Returns the JPanel containing OK ,CANCEL and HELP Buttons.
     */
    private JPanel createBottomPanel() {
	JPanel buttonPanel = new JPanel(new GridBagLayout());

	okButton = new JVButton(BT_OK);
	cancelButton = new JVButton(BT_Cancel);
	helpButton = new JVButton(BT_Help);

	GUIHelper.addTo(buttonPanel, okButton, 0, 0, GridBagConstraints.EAST,
		GridBagConstraints.NONE, new Insets(0, 5, 5, 5), 0.0f,0.0f, 1, 1);
	GUIHelper.addTo(buttonPanel, cancelButton, 1, 0,
		GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0,
			5, 5, 5), 0.0f,0.0f, 1, 1);
	GUIHelper.addTo(buttonPanel, helpButton, 2, 0, GridBagConstraints.EAST,
		GridBagConstraints.NONE, new Insets(0, 5, 5, 5), 0.0f,0.0f, 1, 1);

	okButton.addActionListener(this);
	cancelButton.addActionListener(this);
	helpButton.addActionListener(this);
	// Starts disabled because the slider still equals the fetched level; stateChanged turns it on.
	okButton.setEnabled(false);
	setDefaultButton(okButton);

	return buttonPanel;
    }

    /**
     * Button press callback
     */
    @Override
    public void actionPerformed(ActionEvent e) {
	if (e.getSource() == okButton) {
	    setWaitCursor(true);
	    // Mutates the fetched object in place, so after a save request the stored baseline equals
	    // the slider value.
	    securitySettingsInfo
		    .setCertificateAutoDeployLevel(certDeployPanel
			    .getSliderValue());
	    setSecuritySettings(securitySettingsInfo);
	} else if (e.getSource() == cancelButton) {
	    dispose();
	} else if (e.getSource() == helpButton) {
	    Util.showHelpTopic("Main", "HEIDD_SECURITY_LEVEL_SETTINGS",
		    Util.getWindow(this));

	} else if (e.getSource() == defaultButton)

	{
	    setWaitCursor(true);
	    // Defaults only move the slider. Nothing is saved until OK is pressed.
	    getDefaultSecuritySettings();
	}
    }

    /**
     * Called when the slider changes state.
     */
    @Override
    public void stateChanged(ChangeEvent e) {
	// Updates the panel's shown content for the new slider position.
	certDeployPanel.setSliderContent();
	// Example: with a fetched level of 2, moving the slider to 3 enables OK, and moving it back to
	// 2 disables it again.
	okButton.setEnabled(certDeployPanel.getSliderValue() == securitySettingsInfo
		.getCertificateAutoDeployLevel() ? false : true);
    }

    /**
     * This method will call the appropriate method in the
     * SecuritySettingsDelegate for fetching default security settings
     */
    public void getDefaultSecuritySettings() {
	if (listener == null) {
	    listener = new SecuritySettingsAdapter();
	}
	setWaitCursor(true);
	securitySettingsDelegate.getDefaultSecuritySettings(listener);
    }

    /**
     * This method will call the appropriate method in the
     * SecuritySettingsDelegate for setting modified security settings
     * 
     * @param securitySettingsInfo
     *            the security settings to save
     */
    public void setSecuritySettings(SecuritySettingsInfo securitySettingsInfo) {
	if (listener == null) {
	    listener = new SecuritySettingsAdapter();
	}
	setWaitCursor(true);
	// The outcome arrives either at notifySecuritySettingsUpdated or at portalException.
	securitySettingsDelegate.setSecuritySettings(listener,
		securitySettingsInfo);
    }

    /**
     * Returns the JPanel containing DEFAULT BUTTON along side the TITLE.
     */
    private JPanel createTitleAndDefaultButtonPanel() {

	// This local shadows the rootPanel field, so the field is left untouched here.
	JPanel rootPanel = new JPanel(new GridBagLayout());
	rootPanel.setBackground(Color.darkGray);

	CommonLabel lb_title = new CommonLabel(LB_Security_Level_Settings_Title);
	lb_title.setForeground(Color.white);
	lb_title.setFont(new Font("Dialog", Font.BOLD, 14));

	// Kept in a field because actionPerformed identifies it by reference.
	defaultButton = new CommonImageButton(
		vrts.nbu.admin.config.LocalizedConstants.BT_Defaults);
	defaultButton.addActionListener(this);
	defaultButton.setToolTipText(
		vrts.nbu.admin.config.LocalizedConstants.TT_Default);

	GUIHelper.addTo(rootPanel, lb_title, 0, 0, GridBagConstraints.WEST,
		GridBagConstraints.NONE, new Insets(5, 10, 5, 0), 1.0f, 1.0f, 1,
		1);
	GUIHelper.addTo(rootPanel, defaultButton, 1, 0,
		GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5,
			0, 5, 10), 1.0f, 1.0f, 1, 1);
	return rootPanel;
    }

    /**
     * Implementations of ISecuritySettingsModelListener interface
     */
    private class SecuritySettingsAdapter
	    implements ISecuritySettingsModelListener {
	/**
	 * Notification received if anything went wrong while accessing the
	 * security settings
	 * 
	 * @param e
	 *            the portal exception event containing information about
	 *            the exception
	 */
	@Override
	public void portalException(PortalExceptionEvent e) {
	    Debug.println("SecurityConfigurationSetting"
		    + "::portalException Error in accessing security settings : "
		    + e);
	    // Both cursors are reset because the error may come from the initial fetch (frame cursor)
	    // or from a save or defaults request (dialog wait cursor).
	    argumentSupplier.getFrame().setCursor(DEFAULT_CURSOR);
	    setWaitCursor(false);
	    // Status code 57 gets a dialog with OK and a help topic. Every other code gets a plain
	    // message dialog.
	    if (e.getPortalException().getStatusCode() == 57) {

		AttentionDialog.showOkHelpDialog(
			argumentSupplier.getFrame(),
			e.getPortalException().getMessage(),
			LocalizedConstants.DG_Security_Level_Settings,
			2, 0, "HEIDD_NBWMC_IS_DOWN");

	    } else

		AttentionDialog.showMessageDialog(argumentSupplier.getFrame(),
			e.getPortalException().getMessage(),
			LocalizedConstants.DG_Security_Level_Settings,
			0);
	}

	/*
	 * Notification received if security settings have been updated
	 * successfully Shows a message dialog and after clicking ok closes the
	 * dialog.
	 * 
	 */
	@Override
	public void notifySecuritySettingsUpdated(
		SecuritySettingsEvent securityEvent) {
	    setWaitCursor(false);
	    AttentionDialog.showMessageDialog(argumentSupplier.getFrame(),
		    LocalizedConstants.LB_Security_Settings_Success,
		    LocalizedConstants.DG_Security_Level_Settings,
		    1);
	    // Closes the dialog only after the success message has been shown.
	    dispose();

	}

	/*
	 * Notification received after successfully retrieving the security
	 * settings for NBWMC
	 * 
	 */
	@Override
	public void notifySecuritySettingsFetched(
		SecuritySettingsEvent securityEvent) {
	    // Must be stored before initializeDialog, because createTopPanel reads the level from it.
	    securitySettingsInfo = securityEvent.getSecuritySettings();
	    initializeDialog();

	}

	/*
	 * Notification received after successfully retrieving the default
	 * security settings for NBWMC
	 * 
	 */
	@Override
	public void notifyDefaultSecuritySettingsFetched(
		SecuritySettingsEvent securityEvent) {
	    setWaitCursor(false);
	    // Changes only the slider, not securitySettingsInfo, so OK is still judged against the
	    // level that was fetched.
	    certDeployPanel
		    .setSliderValue(securityEvent.getSecuritySettings()
			    .getCertificateAutoDeployLevel());
	    certDeployPanel.getSlider().requestFocus();

	}

    }
}
