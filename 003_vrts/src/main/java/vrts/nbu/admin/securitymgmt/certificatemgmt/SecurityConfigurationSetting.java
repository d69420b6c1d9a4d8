/*
 * Shows a dialog for changing the certificate auto-deploy level with a slider, reading and writing
 * the settings through the server portal's security settings delegate.
 * showConfigureSecuritySettingsDialog starts a fetch, and the inner adapter receives the result.
 * When the external CA usage value is 2, the adapter only shows a message; otherwise it builds and
 * shows the dialog from the fetched SecuritySettingsInfo. The OK, Cancel, Help and Defaults
 * buttons and the slider all report to this class. OK and Defaults issue further delegate calls
 * whose results come back through the same adapter. securitySettingsInfo is the shared state: it
 * must be fetched before the dialog is built, and OK modifies it in place before sending it.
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
import javax.swing.JFrame;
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

public class SecurityConfigurationSetting extends CommonDialog implements LocalizedConstants, ActionListener, ChangeListener {

	private static final long serialVersionUID = 1L;

	private JPanel rootPanel;
	private JVButton okButton;
	private JVButton cancelButton;
	private JVButton helpButton;
	private CommonImageButton defaultButton;
	private ISecuritySettingsDelegate securitySettingsDelegate;
	/**
	 * Created by whichever request runs first and reused for every later request, so all delegate
	 * callbacks reach the same adapter instance.
	 */
	private transient ISecuritySettingsModelListener listener;
	private UIArgumentSupplier argumentSupplier;
	/**
	 * Set by notifySecuritySettingsFetched, and dereferenced by createTopPanel, stateChanged and
	 * the OK handler, so all three depend on that fetch having succeeded first.
	 */
	private SecuritySettingsInfo securitySettingsInfo = null;
	/**
	 * Built in createTopPanel. The default-settings callback, stateChanged and the OK handler read
	 * the slider through it.
	 */
	private CertificateDeployLevelPanel certDeployPanel = null;

	/**
	 * The externalCaUsage value for which the dialog is never built and only a message is shown.
	 */
	private final static int ONLY_ECA_CERT_CONFIG = 2;

	/**
	 * Receives every delegate result and undoes the wait cursors that the requests set.
	 */
	private class SecuritySettingsAdapter implements ISecuritySettingsModelListener{
		@Override
		public void portalException(PortalExceptionEvent e) {
			Debug.println("SecurityConfigurationSetting::portalException Error in accessing security settings : " + e);
			// Both the frame cursor and the dialog's own wait cursor are reset, because the
			// failure may come from the fetch, the save or the defaults request.
			argumentSupplier.getFrame().setCursor(DEFAULT_CURSOR);
			setWaitCursor(false);
			// status 57: web management console is down
			if(e.getPortalException().getStatusCode() 
	        		== 57 ){        
				// Status 57 gets an OK/Help dialog with its own help topic; every other status
				// gets a plain message dialog.
				AttentionDialog.showOkHelpDialog(argumentSupplier.getFrame(),
						e.getPortalException().getMessage(),
	                    LocalizedConstants.DG_Security_Level_Settings,
	                    2,
	                    0,"HEIDD_NBWMC_IS_DOWN");        	   
	        }
			else{
				AttentionDialog.showMessageDialog(argumentSupplier.getFrame(), e.getPortalException().getMessage(), LocalizedConstants.DG_Security_Level_Settings,  0);
			}
		}

		@Override
		public void notifySecuritySettingsUpdated(SecuritySettingsEvent securityEvent) {
			setWaitCursor(false);
			AttentionDialog.showMessageDialog(argumentSupplier.getFrame(), LocalizedConstants.LB_Security_Settings_Success, LocalizedConstants.DG_Security_Level_Settings,  1);
			// The dialog closes only after the success message, so a failed save leaves it open
			// for another try.
			dispose();
		}

		@Override
		public void notifySecuritySettingsFetched(SecuritySettingsEvent securityEvent) {
			securitySettingsInfo = securityEvent.getSecuritySettings();
			int externalCaUsage = securitySettingsInfo.getExternalCaUsage();
			// initializeDialog is skipped here, and it would normally restore the frame cursor, so
			// the cursor is restored in this branch instead; no dialog is shown.
			if (externalCaUsage == ONLY_ECA_CERT_CONFIG) {
				argumentSupplier.getFrame().setCursor(DEFAULT_CURSOR);
				AttentionDialog.showMessageDialog(argumentSupplier.getFrame(), LocalizedConstants.LB_Certificate_Deployment_Level,
						LocalizedConstants.DG_Security_Level_Settings, 1);
			} else {
				initializeDialog();
			}
		}

		@Override
		public void notifyDefaultSecuritySettingsFetched(SecuritySettingsEvent securityEvent) {
			setWaitCursor(false);
			// Only the slider moves to the default level; securitySettingsInfo still holds the
			// fetched level, which stays the baseline for stateChanged until OK overwrites it.
			certDeployPanel.setSliderValue(securityEvent.getSecuritySettings().getCertificateAutoDeployLevel());
			certDeployPanel.getSlider().requestFocus();
		}

	}

	/**
	 * Only resolves the delegate. No components exist until a fetch returns and initializeDialog
	 * runs.
	 */
	public SecurityConfigurationSetting(UIArgumentSupplier argumentSupplier) {
		super(argumentSupplier.getFrame(), DG_Security_Level_Settings, true);
		this.argumentSupplier = argumentSupplier;
		securitySettingsDelegate = PortalControl.getServerPortal(argumentSupplier).getSecuritySettingsDelegate();
	}

	public void showConfigureSecuritySettingsDialog() {
		if(listener == null) {
			listener = new SecuritySettingsAdapter();
		}
		// Reset either by initializeDialog or by the adapter's exception and external-CA branches.
		argumentSupplier.getFrame().setCursor(WAIT_CURSOR);
		securitySettingsDelegate.getSecuritySettings(listener);
	}

	/**
	 * createTopPanel must run before the focus request below, because it creates certDeployPanel.
	 * It also needs securitySettingsInfo to be already fetched.
	 */
	private void initializeDialog() {
		setPreferredSize(new Dimension(770, 500));
		setResizable(false);

		rootPanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(rootPanel, createTopPanel(), 0, 0, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0,0,0,0), 1.0d, 1.0d, 1,1);
		GUIHelper.addTo(rootPanel, createBottomPanel(), 0,  1, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(20,10,10,10), 0.0d, 0.0d, 1,1);

		add(rootPanel);
		pack();
		setLocationRelativeTo(argumentSupplier.getFrame());
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		argumentSupplier.getFrame().setCursor(DEFAULT_CURSOR);
		//for focus on start of dialog
		certDeployPanel.getSlider().requestFocus();
		setVisible(true);

	}

	private JPanel createTopPanel() {
		JPanel topPanel = new JPanel(new GridBagLayout());
		topPanel.setBorder(BorderFactory.createEtchedBorder());
		certDeployPanel = new CertificateDeployLevelPanel();
		GUIHelper.addTo(topPanel, createTitleAndDefaultButtonPanel(), 0, 0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 1.0d, 1.0d, 1, 1);
		GUIHelper.addTo(topPanel, certDeployPanel, 0, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0,10,20,10), 1.0d, 1.0d, 1,1);
		// The starting value is set before this class registers as a change listener, so
		// stateChanged cannot run yet; it would reach okButton, which createBottomPanel creates
		// only afterwards.
		certDeployPanel.setSliderValue(securitySettingsInfo.getCertificateAutoDeployLevel());
		certDeployPanel.setSliderContent();
		certDeployPanel.getSlider().addChangeListener(this);
		return topPanel;
	}

	private JPanel createBottomPanel() {
		JPanel buttonPanel = new JPanel(new GridBagLayout());
		okButton = new JVButton(BT_OK);
		cancelButton = new JVButton(BT_Cancel);
		helpButton = new JVButton(BT_Help);
		GUIHelper.addTo(buttonPanel, okButton, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0,5,5,5),0.0d,0.0d,1,1);
		GUIHelper.addTo(buttonPanel, cancelButton, 1,  0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0,5,5,5),0.0d,0.0d,1,1);
		GUIHelper.addTo(buttonPanel, helpButton, 2, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0,5,5,5),0.0d,0.0d,1,1);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		helpButton.addActionListener(this);
		// Starts disabled because the slider matches the fetched level until the user moves it.
		okButton.setEnabled(false);
		setDefaultButton(okButton);
		return buttonPanel;
	}


	@Override
	public void actionPerformed(ActionEvent e) {
		// Copies the slider value into the fetched settings object and sends that whole object.
		// The dialog closes only when notifySecuritySettingsUpdated reports success.
		if(e.getSource() == okButton) {
			setWaitCursor(true);
			securitySettingsInfo.setCertificateAutoDeployLevel(certDeployPanel.getSliderValue());
			setSecuritySettings(securitySettingsInfo);
		} else if (e.getSource() == cancelButton) {
			dispose();
		} else if(e.getSource() == helpButton) {
			Util.showHelpTopic("Main", "HEIDD_SECURITY_LEVEL_SETTINGS", Util.getWindow(this));
		} else if(e.getSource() == defaultButton) {
			setWaitCursor(true);
			getDefaultSecuritySettings();
		}
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		certDeployPanel.setSliderContent();
		// OK is enabled only when the slider differs from the fetched level. For example, with a
		// fetched level of 2, moving to 3 enables it and moving back to 2 disables it.
		okButton.setEnabled(certDeployPanel.getSliderValue() != securitySettingsInfo.getCertificateAutoDeployLevel());
	}

	/**
	 * Results arrive at notifyDefaultSecuritySettingsFetched, or at portalException on failure.
	 */
	public void getDefaultSecuritySettings() {
		if(listener == null) {
			listener = new SecuritySettingsAdapter();
		}
		setWaitCursor(true);
		securitySettingsDelegate.getDefaultSecuritySettings(listener);
	}

	/**
	 * Results arrive at notifySecuritySettingsUpdated, or at portalException on failure.
	 */
	public void setSecuritySettings(SecuritySettingsInfo securitySettingsInfo) {
		if(listener == null) {
			listener = new SecuritySettingsAdapter();
		}
		setWaitCursor(true);
		securitySettingsDelegate.setSecuritySettings(listener, securitySettingsInfo);
	}

	private JPanel createTitleAndDefaultButtonPanel() {
		JPanel rootPanel = new JPanel(new GridBagLayout());
		rootPanel.setBackground(Color.darkGray);

		CommonLabel lb_title = new CommonLabel(LB_Security_Level_Settings_Title);
		lb_title.setForeground(Color.white);
		lb_title.setFont(new Font("Dialog", Font.BOLD, 14));
		// Stored in a field so that actionPerformed can tell Defaults clicks apart by their
		// source.
		defaultButton = new CommonImageButton(vrts.nbu.admin.config.LocalizedConstants.BT_Defaults);
		defaultButton.addActionListener(this);
		defaultButton.setToolTipText(vrts.nbu.admin.config.LocalizedConstants.TT_Default);

		GUIHelper.addTo(rootPanel, lb_title, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,10,5,0), 1.0d, 1.0d, 1, 1);
		GUIHelper.addTo(rootPanel, defaultButton, 1, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5,0,5,10), 0.0d, 0.0d, 1, 1);
		return rootPanel;
	}

}
