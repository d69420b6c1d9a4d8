/*
 * Property panel for viewing and changing a global credential, a user ID plus a password, through
 * the device portal. The inner NDMPContentProvider fetches the credential and saves it when
 * updateChangedProperties runs. It fetches asynchronously with listener callbacks when the panel
 * refreshes and blocks when getTransferable calls it. Both fetch and save write the shared
 * m_credentialInfo and m_errMessage. refreshUI then shows either an error card or the edit form,
 * depending on whether a credential is held. MyKeyListener tracks edits through firstKeyTyped and
 * bFieldChanged, which decide whether a typed password is sent on save and which fields are
 * cleared during typing.
 */
package vrts.nbu.admin.config;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDelegate;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelEvent;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.dto.CredentialInfo;
import vrts.shared.utilities.SharedUtil;

public class NDMP extends ConfigObject 
implements vrts.nbe.LocalizedConstants, HPConstants {

	private MultilineLabel clNote;
	private CommonTextField ctfUserName;
	private JPasswordField ctfPassword;
	private JPasswordField ctfConfirmPasswd;
	private JPanel m_BasePanel;
	private CommonLabel clUserName, clPassword, clConfirmPasswd;
	private String title = SS_NDMP;	
	private NDMPContentProvider m_NDMPProvider;
	/**
	 * True once a typed change is recorded. While false, updateChangedProperties sends a null
	 * password instead of the field contents, and a save that sends the password resets it.
	 */
	boolean bFieldChanged;
	/**
	 * False until the first character is typed; that keyTyped clears the password field, and only
	 * afterwards do keyPressed and keyReleased also mark the page changed.
	 */
	boolean firstKeyTyped;
	private MultilineLabel m_errorMsgLabel;
	/**
	 * Last error text from a failed fetch or save, shown on the BLANK card by refreshUI while no
	 * credential is held.
	 */
	private String m_errMessage = null;
	/**
	 * Credential currently loaded from the portal, or null after a failed async fetch or save.
	 * Null switches the panel to the error card and makes validation and saving skip their work.
	 */
	private CredentialInfo m_credentialInfo = null;
	/**
	 * True until a load succeeds, so refreshPanel does not fetch again after a successful load but
	 * retries after a failed one.
	 */
	private boolean m_bRefresh = true;
	
	/**
	 * Constructor
	 */
	public NDMP(HPD hpdInstance) {
		super(hpdInstance);
		m_NDMPProvider = new NDMPContentProvider();
	}
	
	/**
	 * getMyDisplayComponent - display the NDMP panel
	 */
	protected JPanel getMyDisplayComponent() {

		// Builds two cards, BLANK for an error message and MAIN for the form; refreshUI casts this
		// layout to CardLayout and shows one of them, so this must run before refreshUI.
		m_BasePanel = new JPanel();
		m_BasePanel.setLayout(new CardLayout());
		JPanel blankPanel = new JPanel(new GridBagLayout());
		m_errorMsgLabel = new MultilineLabel(m_errMessage);
		blankPanel.setBorder(new EmptyBorder(100, 100, 100, 0));
		GUIHelper.addTo(blankPanel, m_errorMsgLabel, 0, 0,
		    1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
		    GridBagConstraints.HORIZONTAL,
		    new Insets(5, 5, 5, 5), 0, 0);
		    
		JPanel mainPanel = new JPanel (new GridBagLayout ());

		clNote = new MultilineLabel (LB_NDMP_Note, 4, 30);	
		clUserName = new CommonLabel(LBc_Login_User_name);
		clPassword = new CommonLabel(LBc_Login_Password1);
		clConfirmPasswd = new CommonLabel(vrts.nbu.admin.common.LocalizedConstants.LBc_Confirm_Password);
		
		ctfUserName = new CommonTextField("", 20);
		ctfPassword = new JPasswordField("", 20);
		ctfConfirmPasswd = new JPasswordField("", 20);
		
		clUserName.setLabelFor(ctfUserName);
		clPassword.setLabelFor(ctfPassword);
		clConfirmPasswd.setLabelFor(ctfConfirmPasswd);
		
		// Resets edit tracking so a newly built form starts unchanged.
		bFieldChanged = false;
		firstKeyTyped = false;
		// Only the user name and password fields get key listeners; typing only in the
		// confirmation field does not mark the page changed.
		ctfUserName.addKeyListener(new MyKeyListener());
		ctfPassword.addKeyListener(new MyKeyListener());
		
		Insets inset = new Insets(0, 10, 10, 0);
		Insets labelIS = new Insets(0, 0, 10, 0);
		JPanel userPanel = new JPanel (new GridBagLayout ());
		GUIHelper.addTo(userPanel, clUserName, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0, 0);		
		GUIHelper.addTo(userPanel, ctfUserName, 1, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 5);	
		GUIHelper.addTo(userPanel, clPassword, 0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0, 0);		
		GUIHelper.addTo(userPanel, ctfPassword, 1, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 5);	
		GUIHelper.addTo(userPanel, clConfirmPasswd, 0, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0, 0);		
		GUIHelper.addTo(userPanel, ctfConfirmPasswd, 1, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 5);	
			
		JPanel panel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(panel, clNote, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0, 0);
		GUIHelper.addTo(mainPanel, panel, 0, 0, 1, 1, .5, 0,
			GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, labelIS, 0, 0);
		GUIHelper.addTo(mainPanel, userPanel, 0, 1, 1, 1, .5, 0,
			GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, labelIS, 0, 0);
		m_BasePanel.add(blankPanel, "BLANK");
		m_BasePanel.add(mainPanel, "MAIN");
		
		return m_BasePanel;	
	}

	/**
	 * getNodeID - returns the node id.
	 */
	protected int getNodeID() {
		return 42;
	}

	/**
	 * getTransferable - get the Transferable object
	 */
	protected void getTransferable() {
		/* synchronous */
		m_NDMPProvider.fetchNDMPCredentials(true);
		return;
	}

	/**
	 * refreshPanel - refresh the panel UI
	 * @param Boolean refreshAll
	 */
	protected void refreshPanel(boolean refreshAll) {
		// The fetch is asynchronous, so the form is filled later by globalInfoUpdate or
		// portalException through refreshUI, not by this method.
		if (refreshAll && m_bRefresh) {
			/* disable defaults button */
			btn_defaults.setEnabled(false);
			/* fetch NDMP credential */
			m_NDMPProvider.fetchNDMPCredentials(false);						
		}
		return;
	}
	
	/**
	 * refreshUI -- called after the credentials are fetched or saved.
	 *		Does the population of values
	 */
	private void refreshUI() {
		// Set first so a failed load leaves refreshPanel willing to fetch again; only the success
		// branch clears it.
		m_bRefresh = true;
		CardLayout cl = (CardLayout)m_BasePanel.getLayout();
		if (m_credentialInfo == null) {
			m_errorMsgLabel.setText(m_errMessage);
			m_errorMsgLabel.setVisible(true);
			cl.show(m_BasePanel, "BLANK");
		} else {
			cl.show(m_BasePanel, "MAIN");	
			pm.setGlobalCredential(m_credentialInfo);
			ctfUserName.setText(m_credentialInfo.getUserID());
			String userName = ctfUserName.getText();
			if (userName != null && userName.length() > 0) {
				ctfPassword.setEnabled(true);
				ctfConfirmPasswd.setEnabled(true);			
				// The stored password is not displayed; both fields get the same literal text so
				// the length and character match in onValidatePage passes. updateChangedProperties
				// sends null rather than this text unless the user has typed.
				ctfPassword.setText("default");
				ctfConfirmPasswd.setText("default");
			} else {
				// With no user name, the password fields are disabled, which also skips the
				// required-password check in onValidatePage.
				ctfPassword.setEnabled(false);
				ctfConfirmPasswd.setEnabled(false);
				ctfPassword.setText("");
			}
			m_bRefresh = false;
		}
	}	
		
	/**
	 * Saves whenever a credential is loaded, even if nothing changed. The typed password is sent
	 * only when a change is recorded and the user ID is non-empty; otherwise the password is null.
	 * Returns null in every case.
	 */
	String updateChangedProperties() {
		if (m_credentialInfo != null) {
			String userID = ctfUserName.getText();
			if (bFieldChanged && userID.length() > 0) {
				char[] passwdArr = ctfPassword.getPassword();
				String passwd = String.copyValueOf(passwdArr);
				m_NDMPProvider.saveNDMPCredentials(userID, passwd);
				bFieldChanged = false;
				firstKeyTyped = false;
			} else {
				m_NDMPProvider.saveNDMPCredentials(userID, null);
			}
		}	
		return null;
	}

	/**
	 * getDisplayName - returns the display name
	 */
	String getDisplayName() {
		return title;
	}
	
	protected String getNodeTitle() {
		return SS_NDMPSF;
	}
	
	ImageIcon getImageIcon() {
		return(new ImageIcon(URL_GF_GlobalCredentials));
	}
	
	/**
	 * Example: with an empty invalidChars array every character passes, even a space; otherwise
	 * whitespace and each listed character fail.
	 */
	private boolean isValid(char ch, char[] invalidChars) {
		if(invalidChars.length == 0) {
			return true;
		}

		if(Character.isWhitespace(ch)) {
			return false;
		}
		
		for(int i = 0; i < invalidChars.length; i++) {
			if(ch == invalidChars[i]) {
					return false;
			}
		}

		return true;
	}
	
	/**
	 * Stops at the first bad character; an empty user ID has no characters and so passes.
	 */
	private boolean isValid(String userid, char[] invalidChars) {
	    char[] userIdCharSeq = userid.toCharArray();
		for(int i = 0; i < userIdCharSeq.length; i++) {	
			if(!isValid(userIdCharSeq[i], invalidChars)) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Checks run only while a credential is loaded; on the error card this returns true. Each
	 * failed check shows an error dialog and returns false at once.
	 */
	protected boolean onValidatePage() {
		if (m_credentialInfo != null) {
		    String userID = ctfUserName.getText();
		    char passwd[] = ctfPassword.getPassword();
		    char confirmPasswd [] = ctfConfirmPasswd.getPassword();
		    char invalidChars[] = new char[] {'@', '$', '\\', '/', '"', ':', ';',
				'#', '*', ',', '|', ' ', '!', '&', '%', '^'};
		     
		    boolean isValidUserID = isValid(userID, invalidChars);
		    if(!isValidUserID) {
				CommonBaseDialog.displayNBUErrorMessage(hpd, title,
				0, new String [] {ERROR_Invalid_user_name_Please_enter_again });
				ctfUserName.requestFocus();
				return false;
			 }
			// Skipped for a blank user ID or a disabled password field, which refreshUI disables
			// when the loaded user name is empty.
			if(!SharedUtil.isBlank(userID) &&
		        ctfPassword.isEnabled() &&
				(passwd.length == 0)) {
					CommonBaseDialog.displayNBUErrorMessage(hpd, title,
							0, new String [] {ERROR_RequiredEntryAbsent});
					ctfPassword.requestFocus();
					return false;
			} 
			// The length check comes before the loop so confirmPasswd[i] stays in range. Example:
			// ab against abc fails here, while a b against a b reaches the loop and fails on the
			// space at index 1.
			if (passwd.length != confirmPasswd.length) {
				CommonBaseDialog.displayNBUErrorMessage(hpd, title,
						0, new String [] {vrts.nbu.admin.devicemgmt.LocalizedConstants.ERRORMSG_PASSWORDS_DIDNT_MATCH});
				return false;   
		    }  
			for ( int i = 0; i < passwd.length; i++) {
				if (passwd[i] == ' ') {
					CommonBaseDialog.displayNBUErrorMessage(hpd, title,
						0, new String [] {ERROR_Invalid_Password});
					return false;	
				}
				if (passwd[i] != confirmPasswd[i]) {
					CommonBaseDialog.displayNBUErrorMessage(hpd, title,
						0, new String [] {vrts.nbu.admin.devicemgmt.LocalizedConstants.ERRORMSG_PASSWORDS_DIDNT_MATCH});
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * setBtnsState
 	 */
	protected void setBtnsState() {
		/* disable defaults button */
		btn_defaults.setEnabled(false);
	}
		
	private class NDMPContentProvider implements DeviceModelListener {
			
		DeviceDelegate m_devicePortal;
		
		NDMPContentProvider() {
			// Obtained once, and NDMP builds a single provider in its constructor, so each fetch
			// and save goes through this one portal.
			m_devicePortal = HPDManager.getServerPortal().getDevicePortal();
		}
		
		public void fetchNDMPCredentials(boolean _inSynchronous) {
			// Asynchronous: this provider is passed as the listener, and the result arrives in
			// globalInfoUpdate or portalException, both of which stop the animation started here.
			if (!_inSynchronous) {
				hpd.startAnimation();
				hpd.setStatusText(LocalizedConstants.SS_Getting_NDMPGlobalCredential);				
				m_devicePortal.fetchGlobalCredentials(this);
			} else {
				try {
					// Blocking path. On success the credential is also passed to pm; on
					// PortalException the previous m_credentialInfo is kept and refreshUI is not
					// called.
					m_credentialInfo = m_devicePortal.fetchGlobalCredentials();
					pm.setGlobalCredential(m_credentialInfo);
				} catch (PortalException _pe) {
					CommonBaseDialog.displayNBUErrorMessage(hpd, getNodeTitle(), 
					_pe.getStatusCode(), new String [] {_pe.getMessage()});				
				}
			}
		}
		
		public void saveNDMPCredentials(String _userID, String _passwd) {
			// _passwd is null when updateChangedProperties found no typed change.
			CredentialInfo newCredInfo = new CredentialInfo(_userID, _passwd);
			hpd.startAnimation();
			hpd.setStatusText(LocalizedConstants.SS_Setting_NDMPGlobalCredential);
			try {
				// Blocking update from the held credential to the new one. Success adopts the new
				// one; failure clears it so refreshUI shows the error card. The animation is
				// stopped and the UI refreshed in both cases.
				m_devicePortal.updateGlobalCredentials(m_credentialInfo, newCredInfo);
				m_credentialInfo = newCredInfo;
			} catch (PortalException _pe) {
				m_errMessage = _pe.getMessage();
				m_credentialInfo = null;
				CommonBaseDialog.displayNBUErrorMessage(hpd, getNodeTitle(), 
					_pe.getStatusCode(), new String [] {m_errMessage});
			}
			showNotBusy();
			refreshUI();
		}

		/** 
		 * portalException - Callback when reported an exception
		 */
		public void portalException(PortalExceptionEvent _pe) {
			showNotBusy();
			m_errMessage = _pe.getPortalException().getMessage();
			m_credentialInfo = null;
			CommonBaseDialog.displayNBUErrorMessage(hpd, getNodeTitle(), 
				_pe.getPortalException().getStatusCode(), new String [] {m_errMessage});
			refreshUI();
		}
		
		/**
		 * globalInfoUpdate - Callback called on completion of the device portal 
		 * fetchGlobalCredentials.
		 */
		public void globalInfoUpdate(DeviceModelEvent e) {	
			showNotBusy();
			m_credentialInfo = e.getGlobalCredential();
			refreshUI();
		}

		public void askDaemonRestart(DeviceModelEvent e) {}

		private void showNotBusy() {
			hpd.stopAnimation();
			hpd.setStatusText("");
		}
	}
	
	/** 
	 * Inner class to handle key events on the user name and password fields.
	 */
	private class MyKeyListener implements KeyListener {

		public void keyPressed(KeyEvent evt) {				
			// Before the first typed character, keys such as arrows raise only pressed and
			// released events, so they do not mark the page changed.
			if (firstKeyTyped) {
				bFieldChanged = true;
			}
		}

		public void keyReleased(KeyEvent evt) {
			/* set the modified flag on */						
			if (firstKeyTyped) {
				bFieldChanged = true;
			}
		}
		
		public void keyTyped(KeyEvent evt) {			
			// The first typed character clears the password field and removes the text refreshUI
			// filled in, so a new password must be typed.
			if (!firstKeyTyped) {
				ctfPassword.setText("");
				firstKeyTyped = true;
			}
			// Typing in the user name clears and enables both password fields, so a new password
			// and confirmation are needed. Typing in the password clears the confirmation so it
			// must be entered again to match.
			if ( evt.getSource() == ctfUserName) {
				ctfPassword.setText("");
				ctfConfirmPasswd.setText("");
				ctfPassword.setEnabled(true);
				ctfConfirmPasswd.setEnabled(true);
			} else if (evt.getSource() == ctfPassword) {
				ctfConfirmPasswd.setText("");
			}
			/* set the modified flag on */
			bFieldChanged = true;
		}
	}
}
