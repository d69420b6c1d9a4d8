/*
 * Shows a dialog for editing KMS proxy settings: it wraps a GenericProxyPanel bound to the shared
 * StorageServerWizardInfo and places it above OK, Cancel and Help buttons. Callers run
 * initialize() after construction so the panel's controls get filled behind a busy animation. OK
 * keeps the dialog open until the panel validates; Cancel hides it without calling the panel's
 * populateInformation.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.common.NonModalDialog;

public class KMSProxyDialog extends NonModalDialog implements LocalizedConstants {

	/**
	 * Animating panel
	 */
	private UIComponent animationPanel = null;

	/**
	 * Reference to Storage Server Info
	 */
	private StorageServerWizardInfo m_storageServerInfo;

	private GenericProxyPanel m_genericProxyPanel;

	private JDialog parent = null;

	private JPanel buttonPanel;

	/**
	 * SubPanel
	 */
	private JPanel mainPanel = null;

	/**
	 * @param storageServerInfo
	 * @param dialog
	 */
	public KMSProxyDialog(StorageServerWizardInfo storageServerInfo, JDialog dialog) {
		super(null, dialog, LB_Kms_Proxy_Settings_Dlg, true);
		m_storageServerInfo = storageServerInfo;
		this.parent = dialog;
		// mainPanel stays null until createMainPanel runs, so this call must come before it is
		// handed to the animation panel.
		createMainPanel();
		animationPanel = new UIComponent();
		animationPanel.setContent(mainPanel);
		setContentPane(animationPanel);
	}
	
	/**
	 * The three steps must run in this order: the dialog is disabled with the busy animation
	 * showing, then the controls are filled, then it is enabled again.
	 */
	public void initialize() {
		startInitialize();
		populateInformation();
		finishInitialize();
	}
	
	private void startInitialize() {
		animationPanel.showBusyAnimation();
		// Keeps the buttons from being used while the proxy controls are still being populated.
		this.setEnabled(false);
		pack();
		setResizable(false);
	}
	
	private void populateInformation() {
		m_genericProxyPanel.populateControl();
		// Packs a second time because populating the controls can change the panel's preferred
		// size.
		pack();
		revalidate();
	}
	
	private void finishInitialize() {
		animationPanel.hideBusyAnimation();
		this.setEnabled(true);
	}
	
	private void createMainPanel() {
		mainPanel = new JPanel(new GridBagLayout());
		m_genericProxyPanel = new GenericProxyPanel(m_storageServerInfo, this);
		m_genericProxyPanel.initialize();
		buttonPanel = this.createButtonPanel(new OkAction(), null, new CancelAction(), new HelpAction());
		GUIHelper.addTo(mainPanel, m_genericProxyPanel.getPanel(), 0, 1, GridBagConstraints.EAST,
				GridBagConstraints.NONE, new Insets(0, 10, 10, 10), 0.0, 0.0, 0, 1);
		GUIHelper.addTo(mainPanel, buttonPanel, 0, 11, GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(0, 10, 10, 10), 0.0, 0.0, 0, 1);
	}
	
	private class OkAction implements ActionListener {
		/**
		 * OK action
		 */
		@Override
		public void actionPerformed(ActionEvent ae) {
			// A failed validation returns early, so the dialog stays visible and the panel's
			// populateInformation is not called.
			if (!m_genericProxyPanel.validatePanel()) {
				return;
			}
			m_genericProxyPanel.populateInformation();
			setVisible(false);
		}
	}
	
	private class CancelAction implements ActionListener {
		/**
		 * Cancel action
		 */
		@Override
		public void actionPerformed(ActionEvent event) {
			setVisible(false);
			// Brings the parent dialog back to the front once this dialog is hidden.
			parent.toFront();
		}
	}
	
	private class HelpAction implements ActionListener {
		/**
		 * Show help panel
		 */
		@Override
		public void actionPerformed(ActionEvent ae) {
			final String helpSet = "Cloud";
			final String helpTag = "HZLIDD_CLOUDPROVIDER_OSS_PRXY";
			// The help topic opens relative to this dialog's owner window.
			Window window = getOwner();
			Util.showHelpTopic(helpSet, helpTag, window);
		}
	}
}
