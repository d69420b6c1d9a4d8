/*
 * Builds the Swing form that collects an AWS region, access key and secure token for configuring
 * Amazon as the KMS provider, and answers the wizard's questions about that form.
 * createCredentialPanel must run first, because it creates every field and label that the other
 * methods read. Key and focus listeners on the fields call isNextEnabled and push its result to
 * the SSEncryptionPanel passed in as the server config panel. The validation and credential
 * methods read the live field contents, copying the token into a SecureString that is cleared
 * after checks. A lazily built proxy dialog is opened from a button below the form.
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

/**
 * Configuration panel for Amazon as KMS provider
 *
 */

public class AmazonCredentialPanel implements ICredentialPanel {
	/**
	 * Provider name substituted into the account heading and the account-link texts.
	 */
	private final String kmsProvider = "Amazon"; //NOI18N
	/**
	 * Page opened in the browser when the account link is clicked.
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
	 * Set only when the server config panel passed in is an SSEncryptionPanel; the listeners and
	 * isNextEnabled dereference it.
	 */
	private SSEncryptionPanel parentMSDPServerConfigPanel;
	// program string to be used
	private String regionLabel;
	private String accessKeyLabel;
	private String accessTokenLabel;
	/**
	 * Kept across calls so createCredentialPanel builds the proxy listener, and therefore its
	 * dialog, only once per instance.
	 */
	private ActionListener proxySettingsAction;
	private CommonImageButton btnProxySettings;
	private JPanel panel;

	/**
	 * Creates the configuration saved credentials panel for Amazon provider
	 * 
	 * @param wizardInfo
	 *            StorageServerWizardInfo information for the storage server
	 *            creation
	 * 
	 * @param paretPanel
	 *            Parent panel
	 * 
	 * @param firstColumnWidth
	 *            Width of the first column for separator
	 * 
	 * @param secondColumnWidth
	 *            Width of the second column for separator
	 * @param serverConfigPanel
	 *            Panel containing details of MSDP server
	 *
	 * @param regionLabel
	 *            Programmable string for region
	 *
	 * @param accessKeyLabel
	 *            Programmable string for access id
	 *
	 * @param accessTokenLabel
	 *            Programmable string for secure token
	 * 
	 * @return JPanel containing all saved credential panel entries.
	 */
	@Override
	public Component createCredentialPanel(StorageServerWizardInfo wizardInfo, JPanel paretPanel, int firstColumnWidth, int secondColumnWidth,
			JPanel serverConfigPanel, String regionLabel, String accessKeyLabel, String accessTokenLabel) {
		// text of labels are programmable so setting it here.
		if (regionLabel != null && regionLabel.length() > 0) {
			this.regionLabel = regionLabel;
		} else {
			// A null or empty label falls back to the localized default; the access key and token
			// labels below follow the same rule.
			this.regionLabel = LocalizedConstants.LB_AWS_Region;
		}

		if (accessKeyLabel != null && accessKeyLabel.length() > 0) {
			this.accessKeyLabel = accessKeyLabel;
		} else {
			this.accessKeyLabel = LocalizedConstants.LB_AccessID_Summary;
		}

		if (accessTokenLabel != null && accessTokenLabel.length() > 0) {
			this.accessTokenLabel = accessTokenLabel;
		} else {
			this.accessTokenLabel = LocalizedConstants.LB_SecureAccessToken;
		}
		// With any other panel type the field keeps its previous value, which is null on a fresh
		// instance.
		if (serverConfigPanel instanceof SSEncryptionPanel)
			parentMSDPServerConfigPanel = (SSEncryptionPanel) serverConfigPanel;

		JPanel credentialPanel = new JPanel(new GridBagLayout());

		this.lblRegion = new JVLabel(this.regionLabel + ":");
		this.lblRegion.setToolTipText(this.regionLabel);
		// Keeps the label's natural height but forces the width to firstColumnWidth; this one
		// Dimension object is then given to all three labels so their column lines up.
		Dimension prefSize = new Dimension(lblRegion.getPreferredSize());
		prefSize.width = firstColumnWidth;
		lblRegion.setPreferredSize(prefSize);
		this.lblUserName = new JVLabel(this.accessKeyLabel + ":");
		this.lblUserName.setToolTipText(this.accessKeyLabel);
		lblUserName.setPreferredSize(prefSize);
		this.lblPassword = new JVLabel(this.accessTokenLabel + ":");
		this.lblPassword.setToolTipText(this.accessTokenLabel);
		lblPassword.setPreferredSize(prefSize);

		txtRegion = new CommonTextField();
		// A maximum length of 128 is set on the region and access key fields; the password field
		// gets no such limit here.
		txtRegion.setMaximumLength(128);
		// A fresh Dimension is needed here so the text fields take secondColumnWidth without
		// changing the size already given to the labels.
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
		// One shared key listener re-evaluates the form on every keystroke in any of the three
		// fields.
		KeyListener keyListener = new MyKeyAdapter();
		txtRegion.addKeyListener(keyListener);
		txtUserName.addKeyListener(keyListener);
		txtPassword.addKeyListener(keyListener);

		// Focus loss is watched only on the access key and token fields, not on region.
		FocusListener focuslistener = new TextFieldFocusListener();
		txtUserName.addFocusListener(focuslistener);
		txtPassword.addFocusListener(focuslistener);
		// pos is the GridBag row counter: separator row 1, heading 2, region 3, access key 4,
		// token 5, and the info box 6.
		int pos = 0;
		JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
		pos++;
		GUIHelper.addTo(credentialPanel, separator, 0, pos, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 0, 10, 25), 1.0, 0.0, 3, 1);

		// The heading starts with the unformatted template; it is replaced further down with text
		// formatted with the provider name.
		this.lblCreateAccount1 = new MultilineLabel(LocalizedConstants.LB_STS_Wizard_CreateAccount_4);
		Font font = new Font(credentialPanel.getFont().getName(), Font.BOLD, credentialPanel.getFont().getSize());
		this.lblCreateAccount1.setFont(font);
		pos++;
		GUIHelper.addTo(credentialPanel, lblCreateAccount1, 0, pos, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 5, 0, 25), 1.0, 0.0, 3, 1);
		pos++;
		GUIHelper.addTo(credentialPanel, lblRegion, 0, pos, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0.0,
				0.0, 1, 1);

		GUIHelper.addTo(credentialPanel, txtRegion, 1, pos, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 25),
				1.0, 0.0, 1, 1);
		pos++;
		GUIHelper.addTo(credentialPanel, lblUserName, 0, pos, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0.0,
				0.0, 1, 1);
		GUIHelper.addTo(credentialPanel, txtUserName, 1, pos, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 5, 0, 25), 1.0, 0.0, 1, 1);
		pos++;
		GUIHelper.addTo(credentialPanel, lblPassword, 0, pos, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0.0,
				0.0, 1, 1);

		GUIHelper.addTo(credentialPanel, txtPassword, 1, pos, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 25),
				1.0, 0.0, 1, 1);
		// Warning icon with no text; it is added with a grid height of 2 so it sits beside both
		// lines of the info box.
		JVLabel lblInfo = new JVLabel("", new ImageIcon(SharedUtil.getImage(LocalizedConstants.URL_GF_warning)),
				SwingConstants.LEFT);// NOI18N
		this.lblCreateAccount1.setText(SharedUtil.format(LocalizedConstants.LB_STS_Wizard_CreateAccount_4, kmsProvider));
		MultilineLabel lblCreateAccount2 = new MultilineLabel(SharedUtil.format(LocalizedConstants.LB_STS_Wizard_CreateAccount_3, kmsProvider));
		prefSize = new Dimension(lblCreateAccount2.getPreferredSize());
		// Fixed width of 430 keeps the multi-line explanation from stretching with the dialog.
		prefSize.width = 430;
		lblCreateAccount2.setPreferredSize(prefSize);
		lblCreateAccount2.setFont(font.deriveFont(Font.PLAIN));

		final JLabel lblCreateAccount = new JLabel();

		lblCreateAccount.setFont(font.deriveFont(Font.PLAIN));
		final JPanel innerPanel = new JPanel(new GridBagLayout());
		innerPanel.setBorder(BorderFactory.createLineBorder(Color.gray));

		StringBuffer sb = new StringBuffer();

		// HTML anchor markup only gives the label a link look; the actual opening is done by the
		// mouse listener below, not by the href.
		sb.append("<html>").append("<a href=\"").append(strURL).append("\">") //NOI18N
				.append(SharedUtil.format(LocalizedConstants.LB_STS_Wizard_CreateAccount_5, kmsProvider)).append("</a>").append("</html>"); //NOI18N
		lblCreateAccount.setText(sb.toString());
		// Shows a hand cursor while hovering; a click opens the page, and any exception is shown
		// in a dialog over innerPanel and logged.
		lblCreateAccount.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent me) {
				lblCreateAccount.setCursor(new Cursor(Cursor.HAND_CURSOR));
			}

			@Override
			public void mouseExited(MouseEvent me) {
				lblCreateAccount.setCursor(Cursor.getDefaultCursor());
			}

			@Override
			public void mouseClicked(MouseEvent me) {
				try {
					SharedUtil.openURL(strURL);
				} catch (Exception e) {
					JOptionPane.showMessageDialog(innerPanel, LocalizedConstants.ERR_Opening_Browser + ":\n" + e.getLocalizedMessage());//NOI18N
					Debug.println(e);
				}
			}
		});

		GUIHelper.addTo(innerPanel, lblInfo, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0.0, 0.0, 1,
				2);
		GUIHelper.addTo(innerPanel, lblCreateAccount2, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0.0,
				0.0, 3, 1);
		GUIHelper.addTo(innerPanel, lblCreateAccount, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 5), 0.0,
				0.0, 3, 1);
		innerPanel.revalidate();
		pos++;
		GUIHelper.addTo(credentialPanel, innerPanel, 0, pos, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 25),
				0.0, 0.0, 3, 1);

		panel = new JPanel(new GridBagLayout());
		JPanel buttonsPanel = new JPanel(new GridBagLayout());
		
	    btnProxySettings = new CommonImageButton(LocalizedConstants.LS_KMS_Proxy_Settings);
		// Because of this null check, a second createCredentialPanel call keeps the wizardInfo and
		// parent panel from the first call.
		if (proxySettingsAction == null) {
			proxySettingsAction = new KMSProxySettingsListener(wizardInfo, paretPanel);
		}

		btnProxySettings.addActionListener(proxySettingsAction);
		// These two panels are placed at fixed rows 6 and 7 rather than by pos; the button panel
		// has weighty 1.0 and a SOUTHEAST anchor, so it takes the spare height and sits at the
		// bottom, with the button at the line end.
		GUIHelper.addTo(credentialPanel, panel, 0, 6, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 10, 25), 1.0,
				0.0, 3, 1);

		GUIHelper.addTo(buttonsPanel, btnProxySettings, 0, 1, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 1.0, 0.0,
				1, 1);

		GUIHelper.addTo(credentialPanel, buttonsPanel, 0, 7, GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 25),
				1.0, 1.0, 3, 1);

		return credentialPanel;
	}

	/**
	 * Sets the KMS provider name shown in the account heading
	 * 
	 * @param providerName
	 */
	public void setKMSProvider(String providerName) {
		// Only valid after createCredentialPanel, which creates the heading label this writes to.
		lblCreateAccount1.setText(SharedUtil.format(LocalizedConstants.LB_STS_Wizard_CreateAccount_4, providerName));
	}

	/**
	 * validate the fields of saved credentials panel
	 *
	 * @return String empty if valid, otherwise error message
	 */
	@Override
	public String validateCredentialPanel() {
		String message = "";// NOI18N
		// The token is copied into a SecureString and cleared before returning, whichever branch
		// ran.
		SecureString password = new SecureString(txtPassword.getPassword());
		// Checks run in order region, access key, token, and the first blank one decides the
		// message: a region of only spaces trims to length 0 and yields the region error even if
		// the other fields are blank too; all filled gives the empty string.
		if (txtRegion.getText().trim().length() == 0) {
			message = LocalizedConstants.ERR_Select_Region;
		} else if (txtUserName.getText().trim().length() == 0) {
			message = LocalizedConstants.ERR_Select_AccessID;
		} else if (password.trim().length() == 0) {
			message = LocalizedConstants.ERR_Select_SecureAccessToken;
		}
		password.clear();

		return message;
	}

	/**
	 * Returns the KMS server credentials
	 * 
	 * @return CloudCredential KMS server credentials
	 */
	@Override
	public CloudCredential getCredentials() {
		CloudCredential cloudCredential = new CloudCredential();
		// The access key is trimmed but the token is not; the region is not part of the credential
		// and is reported only through getCredentialPanelValues.
		cloudCredential.setUsername(txtUserName.getText().trim());
		cloudCredential.setPassword(new SecureString(txtPassword.getPassword()));

		return cloudCredential;
	}

	/**
	 * Return the properties set in the saved credentials panel in form of
	 * Properties object
	 * 
	 * @return java.util.Properties Map of strings
	 */
	@Override
	public Properties getCredentialPanelValues() {
		Properties credentialPanelValues = new Properties();
		// The region is stored untrimmed under the AWS_REGION key.
		credentialPanelValues.put("AWS_REGION", txtRegion.getText()); //NOI18N
		return credentialPanelValues;
	}

	/**
	 * Returns the summary list of selected options in the ArrayList format to show
	 * in summary panel
	 * 
	 * @return java.util.ArrayList ArrayList of string of the selected options
	 */
	@Override
	public ArrayList<String> getCredentialSummaryList() {
		ArrayList<String> credentialSummaryList = new ArrayList<String>();
		// The summary is a two-entry list, the access key label padded with two tabs followed by
		// the entered value; the token is never included.
		credentialSummaryList.add(this.accessKeyLabel + "\t\t");// NOI18N
		credentialSummaryList.add(txtUserName.getText());
		return credentialSummaryList;
	}

	/**
	 * Override this method if you want to update Storage Pool Name after
	 * validating the panel.
	 *
	 * @return boolean true to indicate that Storage Pool name has been fetched.
	 */
	@Override
	public boolean IsStoragePoolNameFetched() {
		// No storage pool name work is done here, so this always reports true.
		return true;
	}

	/**
	 * Both key events are handled because keyTyped reaches listeners before the typed character
	 * lands in the field; the keyReleased pass sees the updated text.
	 */
	class MyKeyAdapter extends KeyAdapter {
		@Override
		public void keyTyped(KeyEvent ke) {
			// Passes isNextEnabled's result as the enabled state for control id 8102 on the parent
			// panel, then refreshes the wizard's default button.
			parentMSDPServerConfigPanel.setEnabled(8102, isNextEnabled());
			parentMSDPServerConfigPanel.getSSWizard().setDefaultButton();
		}

		@Override
		public void keyReleased(KeyEvent e) {
			parentMSDPServerConfigPanel.setEnabled(8102, isNextEnabled());
			parentMSDPServerConfigPanel.getSSWizard().setDefaultButton();
		}
	}

	/**
	 * Repeats the same enable-and-default-button update when the access key or token field loses
	 * focus.
	 */
	class TextFieldFocusListener extends FocusAdapter {
		@Override
		public void focusLost(FocusEvent e) {
			parentMSDPServerConfigPanel.setEnabled(8102, isNextEnabled());
			parentMSDPServerConfigPanel.getSSWizard().setDefaultButton();
		}
	}

	/**
	 * Checks if Next button should be enabled for the currently selected KMS
	 * 
	 * @return true if Next button should be enabled
	 */
	public synchronized boolean isNextEnabled() {
		// When the parent's KMS method is anything other than AWS_KMS, the result is true whatever
		// the fields hold; for AWS_KMS all three must be non-blank after trimming, so region "us",
		// key "k" and a blank token gives false.
		boolean status = false;
		SecureString password = new SecureString(txtPassword.getPassword());
		if (WizardConfigConstants.KMS_SERVER_TYPE.AWS_KMS == parentMSDPServerConfigPanel.getKMSMethod()) {
			if (txtRegion.getText().trim().length() > 0 && txtUserName.getText().trim().length() > 0 && password.trim().length() > 0)
				status = true;
		} else
			status = true;
		password.clear();

		return status;

	}

	/**
	 * Holds one proxy dialog per listener, built on the first click and reused afterwards.
	 */
	private static class KMSProxySettingsListener implements ActionListener {
		private JPanel parent_ = null;
		private KMSProxyDialog advancedPropertiesDialog_ = null;
		private StorageServerWizardInfo storageServerInfo_ = null;

		public KMSProxySettingsListener(StorageServerWizardInfo storageServerInfo, JPanel parent) {
			storageServerInfo_ = storageServerInfo;
			parent_ = parent;
		}

		@Override
		public void actionPerformed(ActionEvent e) {

			if (advancedPropertiesDialog_ == null) {
				// The result of getDialog is cast to JDialog to serve as the proxy dialog's owner.
				advancedPropertiesDialog_ = new KMSProxyDialog(storageServerInfo_, (JDialog) storageServerInfo_.getDialog(parent_));
			}
			// While the dialog is already showing, further clicks do nothing; each fresh opening
			// re-runs initialize first.
			if (!advancedPropertiesDialog_.isVisible()) {
				advancedPropertiesDialog_.initialize();
				advancedPropertiesDialog_.setVisible(true);
			}

		}
	}

}
