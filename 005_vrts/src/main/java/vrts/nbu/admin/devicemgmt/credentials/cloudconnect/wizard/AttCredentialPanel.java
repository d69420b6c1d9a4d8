/*
 * Builds a credential section in which a check box unlocks a user name field and a password field,
 * and supplies validation, values and a summary to the wizard. createCredentialPanel must run
 * first, because it creates the fields the other methods read. A key listener and a focus listener
 * on both fields enable control 8102 on the parent CloudServerConfigPanel only while both fields
 * hold non-blank text, then ask the wizard to refresh its default button. Every use of the parent
 * is null-checked, so under any other parent the panel still works but never drives 8102.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Component;
import java.awt.Dimension;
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
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JPanel;
import javax.swing.JPasswordField;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;

public class AttCredentialPanel implements ICredentialPanel{
	
	private CommonTextField txtUserName;
	private JPasswordField txtPassword;
	private JVLabel lblUserName;
	private JVLabel lblPassword;
	private JVCheckBox chkHasAccount;
	private CloudServerConfigPanel parentCloudServerConfigPanel;
	
	/**
	 * If the panel passed in is not a CloudServerConfigPanel, the parent stays null and the check
	 * box and listeners skip every parent update. The widths set the preferred width of the user
	 * name label and field; the two label strings are not used.
	 */
	public Component createCredentialPanel(int firstColumnWidth, int secondColumnWidth, JPanel cloudServerConfigPanel, String accessKeyLabel, String accessTokenLabel)
	{
		if(cloudServerConfigPanel instanceof CloudServerConfigPanel)
			parentCloudServerConfigPanel = (CloudServerConfigPanel)cloudServerConfigPanel;
		JPanel credentialPanel;
		Dimension prefSize;
		credentialPanel = new JPanel(new GridBagLayout());
		lblUserName = new JVLabel(LocalizedConstants.LB_User_Name);
		prefSize = new Dimension(lblUserName.getPreferredSize());
		prefSize.width = firstColumnWidth;
		lblUserName.setPreferredSize(prefSize);
		lblPassword = new JVLabel(LocalizedConstants.LB_CTS_Wizard_Password);
		txtUserName = new CommonTextField();
		txtUserName.setMaximumLength(128);
		prefSize = new Dimension(txtUserName.getPreferredSize());
		prefSize.width = secondColumnWidth;
		txtUserName.setPreferredSize(prefSize);
		txtPassword = new JPasswordField();
		lblUserName.setLabelFor(txtUserName);
		lblPassword.setLabelFor(txtPassword);
		chkHasAccount = new JVCheckBox(LocalizedConstants.LB_CTS_Wizard_ATT);
		chkHasAccount.setSelected(false);
		txtUserName.setEnabled(false);
		txtPassword.setEnabled(false);
		txtPassword.setEditable(false);
		// One instance of each listener is shared by both fields, because every recheck reads both
		// fields whichever one fired.
		KeyListener tmp= (KeyListener) new MyKeyAdapter();
		txtUserName.addKeyListener(tmp);
		txtPassword.addKeyListener(tmp);
		FocusListener focuslistener = new TextFieldFocusListener();
		txtUserName.addFocusListener(focuslistener);
		txtPassword.addFocusListener(focuslistener);
		chkHasAccount.addActionListener(new ActionListener() {					
			public void actionPerformed(ActionEvent e) {
				if(((JVCheckBox) (e.getSource())).isSelected()){
					txtUserName.setEnabled(true);
					txtPassword.setEnabled(true);
					txtPassword.setEditable(true);
				}
				else{
					txtUserName.setText("");
					txtPassword.setText("");
					txtUserName.setEnabled(false);
					txtPassword.setEnabled(false);
					txtPassword.setEditable(false);
					if(parentCloudServerConfigPanel != null){
						parentCloudServerConfigPanel.setEnabled(8102, false);
						parentCloudServerConfigPanel.getSSWizard().setDefaultButton();
					}
				}					
			}				
		});
		GUIHelper.addTo(credentialPanel, chkHasAccount, 0, 0, 18, 0, new Insets(0, 0, 5, 0), 0.0d, 0.0d, 0, 1);
		GUIHelper.addTo(credentialPanel, lblUserName, 0, 1, 18, 0, new Insets(0, 0, 0, 0), 0.0d, 0.0d, 1, 1);
		GUIHelper.addTo(credentialPanel, txtUserName, 1, 1, 18, 2, new Insets(0, 5, 0, 25), 1.0d, 0.0d, 1, 1);
		GUIHelper.addTo(credentialPanel, lblPassword, 0, 2, 18, 0, new Insets(5, 0, 0, 0), 0.0d, 0.0d, 1, 1);
		GUIHelper.addTo(credentialPanel, txtPassword, 1, 2, 18, 2, new Insets(5, 5, 0, 25), 1.0d, 0.0d, 1, 1);

		return credentialPanel;
	}

	/**
	 * An empty string means the input is valid. The user name is checked before the password, and
	 * text made only of spaces fails.
	 */
	public String validateCredentialPanel()
	{
		String message = "";
		if(txtUserName.getText().trim().length()==0)
			message = LocalizedConstants.ERR_Select_UserName;
		else if(new String(txtPassword.getPassword()).trim().length()==0)
			message = LocalizedConstants.ERR_Select_Password;
		return message;

	}

	/**
	 * Both values are stored untrimmed under USER_NAME and PASSWORD.
	 */
	public Properties getCredentialPanelValues()
	{
		Properties credentialPanelValues = new Properties();
		credentialPanelValues.put("USER_NAME", txtUserName.getText());
		credentialPanelValues.put("PASSWORD", new String(txtPassword.getPassword()));
		return credentialPanelValues;
	}
	
	/**
	 * The list holds the tab-padded label and then the user name; the password is not shown.
	 */
	public ArrayList getCredentialSummaryList()
	{
		ArrayList credentialSummaryList = new ArrayList();
		credentialSummaryList.add(LocalizedConstants.LB_User_Name_Summary + "\t\t\t");
		credentialSummaryList.add(txtUserName.getText());
		return credentialSummaryList;
	}

	public boolean IsStoragePoolNameFetched()
	{
		return true;
	}
	
	/**
	 * keyTyped listeners run before the field inserts the typed character, so this check sees the
	 * text as it stood before the keystroke. Example: with a user name filled and an empty
	 * password, typing the first password character still leaves 8102 off until the next key or a
	 * focus change.
	 */
	class MyKeyAdapter extends KeyAdapter {

		public void keyTyped(KeyEvent ke)
		{
			if(parentCloudServerConfigPanel != null){
				if (txtUserName.getText().trim().length() > 0
						&& txtPassword.getText().trim().length() > 0)
					parentCloudServerConfigPanel.setEnabled(8102, true);
				else
					parentCloudServerConfigPanel.setEnabled(8102, false);
				parentCloudServerConfigPanel.getSSWizard().setDefaultButton();
			}
		}	
	}

	/**
	 * Rechecks both fields when either one loses focus, which catches the final text that the key
	 * listener saw only in its earlier state.
	 */
	class TextFieldFocusListener extends FocusAdapter 
	{
		public void focusLost(FocusEvent e)
		{
			if(parentCloudServerConfigPanel != null){
				if (txtUserName.getText().trim().length() > 0
						&& txtPassword.getText().trim().length() > 0)
					parentCloudServerConfigPanel.setEnabled(8102, true);
				else
					parentCloudServerConfigPanel.setEnabled(8102, false);
				parentCloudServerConfigPanel.getSSWizard().setDefaultButton();
			}
		}
	}

}
