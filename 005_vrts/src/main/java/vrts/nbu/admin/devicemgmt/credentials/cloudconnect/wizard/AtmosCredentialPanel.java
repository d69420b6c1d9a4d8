/*
 * Builds a credential section for a cloud storage server wizard page: a check box unlocks a user
 * name field and a password field, and the panel reports validation, values and a summary to the
 * wizard. createCredentialPanel must run first, because it creates every field the other methods
 * read. One shared document listener watches the user name, the password and the parent panel's
 * storage server name field. It enables control 8102 on the parent only while all three hold text,
 * and after every change it asks the wizard to refresh its default button.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;

public class AtmosCredentialPanel implements ICredentialPanel {
	
	private CommonTextField txtUserName;
	private JPasswordField txtPassword;
	private JVLabel lblUserName;
	private JVLabel lblPassword;
	private JVCheckBox chkHasAccount;
	private CloudPlatformConfigPanel parentCloudPlatformConfigPanel;
	/**
	 * Key of the document property that tags each watched document with one of the three constants
	 * below.
	 */
	private final String NAME = "name";
	private MyDocumentListener myDocumentListener;
	
	/**
	 * Tag values stored under NAME, which updateLog parses back to pick its switch case, so they
	 * must stay distinct.
	 */
	public static final int TXTUSERNAME = 0;
	public static final int TXTPASSWORD = 1;
	public static final int TXTSTORAGESERVERNAME = 2;

	/**
	 * The widths fix the preferred width of the user name label and field so the two columns line
	 * up; the two label strings are not used here. The panel passed in must be a
	 * CloudPlatformConfigPanel, because the listener setup below reads the parent's storage server
	 * name field with no null check.
	 */
	public Component createCredentialPanel(int firstColumnWidth, int secondColumnWidth, JPanel cloudPlatformConfigPanel, String accessKeyLabel, String accessTokenLabel)
	{
		if(cloudPlatformConfigPanel instanceof CloudPlatformConfigPanel)
			parentCloudPlatformConfigPanel = (CloudPlatformConfigPanel)cloudPlatformConfigPanel;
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
		chkHasAccount = new JVCheckBox(LocalizedConstants.LB_CTS_Wizard_ATMOS);
		// The fields start disabled and only the check box unlocks them; the password field also
		// needs setEditable to accept input.
		chkHasAccount.setSelected(false);
		txtUserName.setEnabled(false);
		txtPassword.setEnabled(false);
		txtPassword.setEditable(false);
		// Tag each document so the shared listener knows which field changed
		myDocumentListener = new MyDocumentListener();
		txtUserName.getDocument().addDocumentListener(myDocumentListener);
		txtUserName.getDocument().putProperty(NAME, TXTUSERNAME);
		txtPassword.getDocument().addDocumentListener(myDocumentListener);
		txtPassword.getDocument().putProperty(NAME, TXTPASSWORD);
		// The storage server name lives on the parent panel, so edits there also re-evaluate 8102
		// through the same listener.
		parentCloudPlatformConfigPanel.getTxtStorageServerName().getDocument().addDocumentListener(myDocumentListener);
		parentCloudPlatformConfigPanel.getTxtStorageServerName().getDocument().putProperty(NAME, TXTSTORAGESERVERNAME);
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
					parentCloudPlatformConfigPanel.setEnabled(8102, false);
					parentCloudPlatformConfigPanel.getSSWizard().setDefaultButton();
				}					
			}				
		});
		GUIHelper.addTo(credentialPanel, chkHasAccount, 0, 0, 18, 0, new Insets(0, 0, 5, 0), 0.0d, 0.0d, 0, 1);
		GUIHelper.addTo(credentialPanel, lblUserName, 0, 1, 18, 0, new Insets(0, 0, 0, 0), 0.0d, 0.0d, 1, 1);
		GUIHelper.addTo(credentialPanel, txtUserName, 1, 1, 18, 2, new Insets(0, 5, 0, 0), 1.0d, 0.0d, 1, 1);
		GUIHelper.addTo(credentialPanel, lblPassword, 0, 2, 18, 0, new Insets(5, 0, 0, 0), 0.0d, 0.0d, 1, 1);
		GUIHelper.addTo(credentialPanel, txtPassword, 1, 2, 18, 2, new Insets(5, 5, 0, 0), 1.0d, 0.0d, 1, 1);

		return credentialPanel;
	}

	/**
	 * Returns an empty string when the input is valid, otherwise one message. The user name is
	 * checked first, so when both fields are empty only the user name message comes back. Because
	 * of the trim, a value made only of spaces counts as empty here, even though the listener's
	 * untrimmed length checks accept it.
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
	 * Both values are stored untrimmed under USER_NAME and PASSWORD; the password char array is
	 * turned into a String.
	 */
	public Properties getCredentialPanelValues()
	{
		Properties credentialPanelValues = new Properties();
		credentialPanelValues.put("USER_NAME", txtUserName.getText());
		credentialPanelValues.put("PASSWORD", new String(txtPassword.getPassword()));
		return credentialPanelValues;
	}
	
	/**
	 * The list has two entries, the label padded with three tabs and then the user name; the
	 * password is left out of the summary.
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
	 * Inserts and removals both go through updateLog; changedUpdate does nothing because
	 * attribute-only changes do not alter the text.
	 */
	class MyDocumentListener implements DocumentListener 
	{
		public void insertUpdate(DocumentEvent e) 
		{
			updateLog(e);
		}
		public void removeUpdate(DocumentEvent e) 
		{
			updateLog(e);
		}
		public void changedUpdate(DocumentEvent e) 
		{
		}
		public void updateLog(DocumentEvent e) 
		{
			// The changed document's length comes from the event, so it already includes the edit,
			// while the other two fields are read directly. Example: with the password and server
			// name filled, typing the first user name character gives a length of 1 and enables
			// 8102; deleting it gives 0 and disables it.
			Document doc = (Document)e.getDocument();
			int length = doc.getLength();
			// The tag was stored as an Integer, so it is read back through toString and parsed.
			int componentName = Integer.parseInt(doc.getProperty(NAME).toString());
			// Each case needs the edited field's new length plus the current text of the other two
			// fields; the three cases differ only in which field comes from the event.
			switch(componentName)
			{
			case TXTUSERNAME : if(length > 0 && parentCloudPlatformConfigPanel.getTxtStorageServerName().getText().length() > 0 && new String(txtPassword.getPassword()).length() > 0)
					parentCloudPlatformConfigPanel.setEnabled(8102, true);
				else
					parentCloudPlatformConfigPanel.setEnabled(8102, false);
				break;
			case TXTPASSWORD : if(length> 0 && parentCloudPlatformConfigPanel.getTxtStorageServerName().getText().length() > 0 && txtUserName.getText().length() > 0)
					parentCloudPlatformConfigPanel.setEnabled(8102, true);
				else
					parentCloudPlatformConfigPanel.setEnabled(8102, false);
				break;
			case TXTSTORAGESERVERNAME : if(length> 0 && txtUserName.getText().length() > 0 && new String(txtPassword.getPassword()).length() > 0)
					parentCloudPlatformConfigPanel.setEnabled(8102, true);
				else
					parentCloudPlatformConfigPanel.setEnabled(8102, false);
				break;
			}
			// Runs after every case, so the wizard's default button follows the new state of 8102.
			parentCloudPlatformConfigPanel.getSSWizard().setDefaultButton();
		}

	}

}
