/*
 * Shows a non-modal dialog that collects a user name, a domain, a domain type and a user type for
 * adding a user. Both constructors build the same layout through create and disable OK, which
 * MyDocumentListener re-enables only while both the name and domain documents hold non-blank text.
 * They also attach focus adapters that move the default button between OK and Cancel. The getters
 * read the documents directly and turn combo positions into codes through parallel static arrays;
 * intitialize clears the two texts so the dialog can be reused. A main method with a nested Test
 * class opens the dialog against a placeholder server and prints the entered values.
 */
package vrts.nbu.admin.rba;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.common.NonModalDialog;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.shared.server.ServerRequest;

/**
 * Implements both constants interfaces so labels such as LB_User and LB_Windows can be used
 * without qualification.
 */
public class NewUserDialog extends NonModalDialog
implements RoleBasedMgmtConstants,LocalizedConstants{

    private CommonTextField userTextField_ = null;
    private CommonTextField domainTextField_ = null;
    /**
     * The documents are kept alongside the fields because the getters, intitialize and the
     * listener all work on the documents, not on the text fields.
     */
    private Document userDocument_ = null;
	private Document domainDocument_ = null;
	private LightComboBox domainTypeComboBox_ = null;
	private LightComboBox userTypeComboBox_ = null;

	/**
	 * getDomainType indexes this array with the domain combo's selected position, so its order
	 * must match the label array in getInputPanel: position 0 (LB_Windows) gives "nt" and position
	 * 3 (LB_Unix_Pwd) gives "unixpwd".
	 */
	private static String [] domainTypes_ =
		new String [] {"nt", "nisplus", "vx", "unixpwd", "nis", "ldap"};

	/**
	 * Parallel to the user-type combo: position 0 (Individual User) gives "USR" and position 1
	 * (O.S. Group) gives "GRP".
	 */
	private static String [] userTypes_ =
		new String [] {"USR", "GRP"};

	/**
	 * Constructor for NewUserDialog.
	 * @param parent
	 * @param title
	 * @param modal
	 */
	public NewUserDialog(
		ServerPortal portal,
		Frame parent,
		String title,
		boolean modal,
		ActionListener okListener,
		ActionListener applyListener,
		ActionListener cancelListener,
		ActionListener helpListener) {

		// The dialog itself is always created non-modal; the requested modality is passed to
		// setParentModal instead.
		super(portal, parent, title,false);
		setParentModal(modal);


		// createButtonPanel runs first as the argument, so okButton_ and cancelButton_ exist
		// before the lines below use them.
		this.create(createButtonPanel(
			okListener,
			applyListener,
			cancelListener,
			helpListener));
		// OK starts disabled because both documents are empty and checkLength only runs on later
		// edits.
		okButton_.setEnabled(false);

		okButton_.addFocusListener(new OkButtonFocusAdapter());
		cancelButton_.addFocusListener(new CancelButtonFocusAdapter());
		// With OK as the default button, Enter submits once both fields are filled.
		setDefaultButton(okButton_);

	}

	/**
	 * Mirrors the Frame constructor for a dialog parent; any change to one should be made to the
	 * other.
	 */
	public NewUserDialog(
		ServerPortal portal,
		JDialog parent,
		String title,
		boolean modal,
		ActionListener okListener,
		ActionListener applyListener,
		ActionListener cancelListener,
		ActionListener helpListener) {

		super(portal, parent, title,false);
		setParentModal(modal);


		this.create(
			createButtonPanel(
			okListener,
			applyListener,
			cancelListener,
			helpListener));
		okButton_.setEnabled(false);

		okButton_.addFocusListener(new OkButtonFocusAdapter());
		cancelButton_.addFocusListener(new CancelButtonFocusAdapter());
		setDefaultButton(okButton_);
	}

	/**
	 * Returns null rather than an empty string when the field is empty, and returns the text
	 * untrimmed even though the OK check trims it.
	 */
	public String getUserName(){
		return getText(userDocument_);
	}

	public String getDomain(){
		return getText(domainDocument_);
	}

	/**
	 * The selected combo position is used directly as an index into the code array.
	 */
	public String getUserType(){
		return userTypes_[userTypeComboBox_.getSelectedIndex()];
	}

	public String getDomainType(){
		return domainTypes_[domainTypeComboBox_.getSelectedIndex()];
	}

	/**
	 * Clears only the two text documents; both combo selections keep their previous values. Each
	 * removal fires removeUpdate, which disables OK again.
	 */
	public void intitialize(){
		removeText(userDocument_);
		removeText(domainDocument_);
	}

	/**
	 * Empty documents are skipped, and a BadLocationException from the removal is ignored.
	 */
	private void removeText(Document doc){
		int length = doc.getLength();
		if(length < 1)
			return;
		try{
			doc.remove(0, length);
		}catch(BadLocationException ble){
		}
	}

	/**
	 * Empty documents give null; a BadLocationException also leaves the result null.
	 */
	private String getText(Document doc){
		String returnValue = null;
		int length = doc.getLength();
		if(length < 1)
			return returnValue;
		try{
			returnValue = doc.getText(0, length);
		}catch(BadLocationException ble){
		}
		return returnValue;
	}

	/**
	 * The main grid puts the inputs in row 0, taking all extra space (weights 1.0), and the
	 * buttons in row 1, anchored bottom-right without stretching. The right inset of 150 keeps the
	 * input column narrow inside the 500 by 350 window.
	 */
	private void create(JPanel buttonPanel){

		setLayout(new BorderLayout());
		JPanel mainPanel = new JPanel(new GridBagLayout());

		JPanel inputPanel = getInputPanel();
		GUIHelper.addTo(mainPanel,
						inputPanel,
						0, 0,
						GridBagConstraints.CENTER,
						GridBagConstraints.BOTH,
						new Insets(0,30,10,150),
						1.0, 1.0,
						1,1
						);

		GUIHelper.addTo(mainPanel,
					buttonPanel,
					0, 1,
					GridBagConstraints.SOUTHEAST,
					GridBagConstraints.NONE,
					new Insets(0,10,10,10),
					0.0,0.0,
					1,1
					);

		add(mainPanel, BorderLayout.CENTER);
		setSize(new Dimension(500,350));
	}

	/**
	 * Lays out one column of eight rows, alternating a label and its control. Each document gets
	 * its own listener instance, but both instances check both fields.
	 */
	private JPanel getInputPanel(){
		JPanel panel = new JPanel(new GridBagLayout());

		userDocument_ = new PlainDocument();
		userDocument_.addDocumentListener(new MyDocumentListener());
		userTextField_ = new CommonTextField();
		userTextField_.setDocument(userDocument_);
		userTextField_.setPreferredSize(new Dimension(200, 30));

		domainDocument_ = new PlainDocument();
		domainDocument_.addDocumentListener(new MyDocumentListener());
		domainTextField_ = new CommonTextField();
		domainTextField_.setDocument(domainDocument_);
		domainTextField_.setPreferredSize(new Dimension(200, 30));

		// Label order must stay aligned with domainTypes_, because only the selected position is
		// read back.
		String [] domainTypes = new String [] {LB_Windows, LB_Nis_Plus, LB_VX, LB_Unix_Pwd, LB_NIS};
		domainTypeComboBox_ = new LightComboBox(domainTypes);
		domainTypeComboBox_.setEditable(false);

		String [] userTypes = new String [] {LB_Ind_User, LB_OS_Grp};
		userTypeComboBox_ = new LightComboBox(userTypes);
		userTypeComboBox_.setEditable(false);

		GUIHelper.addTo(panel,
				new JVLabel(LB_User),
				0, 0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(10,0,0,0),
				1.0, 0.0,
				1,1
				);

		GUIHelper.addTo(panel,
					userTextField_,
					0, 1,
					GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL,
					new Insets(0,0,0,0),
					1.0, 0.0,
					1,1
					);

		GUIHelper.addTo(panel,
				new JVLabel(LB_Domain),
				0, 2,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(20,0,0,0),
				1.0, 0.0,
				1,1
				);
		GUIHelper.addTo(panel,
					domainTextField_,
					0, 3,
					GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL,
					new Insets(0,0,0,0),
					1.0, 0.0,
					1,1
					);

		GUIHelper.addTo(panel,
				new JVLabel(LB_Domain_Type),
				0, 4,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(20,0,0,0),
				1.0, 0.0,
				1,1
				);

		GUIHelper.addTo(panel,
					domainTypeComboBox_,
					0, 5,
					GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL,
					new Insets(0,0,0,0),
					1.0, 0.0,
					1,1
					);

		GUIHelper.addTo(panel,
				new JVLabel(LB_User_Type),
				0, 6,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(20,0,0,0),
				1.0, 0.0,
				1,1
				);

		GUIHelper.addTo(panel,
					userTypeComboBox_,
					0, 7,
					GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL,
					new Insets(0,0,0,0),
					1.0, 0.0,
					1,1
					);

		return panel;
	}

	class MyDocumentListener implements DocumentListener{

		public void insertUpdate(DocumentEvent e){
			checkLength();
		}

		public void removeUpdate(DocumentEvent e){
			checkLength();
		}

		public void changedUpdate(DocumentEvent e){
			checkLength();
		}

		/**
		 * Reads both documents, not just the one that fired the event, so an edit in either field
		 * re-evaluates OK. Example: a name of "bob" with a domain of "   " trims to length 0, so
		 * OK stays disabled.
		 */
		private void checkLength(){
			try{
				String text = userDocument_.getText(0, userDocument_.getLength());
				String domain = domainDocument_.getText(0, domainDocument_.getLength());

				if(text != null && domain != null &&
						text.trim().length() >0 &&
							domain.trim().length() > 0)
					okButton_.setEnabled(true);
				else
					okButton_.setEnabled(false);

			}catch(BadLocationException ble){
				// If either read fails, OK is disabled.
				okButton_.setEnabled(false);
			}
		}

	}

	/*
	 * Inner class to handle the focus events for Ok button
	 */
	class OkButtonFocusAdapter extends FocusAdapter{
		/**
		 * Taking focus makes OK the default button again, undoing the Cancel adapter's change.
		 */
		public void focusGained(FocusEvent e) {
			setDefaultButton(okButton_);
		}
	}

	/*
	 *Inner class to handle the focus events for Cancel button
	 */
	class CancelButtonFocusAdapter extends FocusAdapter {
		/**
		 * While Cancel has focus, Enter activates Cancel; when focus leaves, the default button
		 * goes back to OK.
		 */
		public void focusGained(FocusEvent e) {
			setDefaultButton(cancelButton_);
		}
		public void focusLost(FocusEvent e) {
			setDefaultButton(okButton_);
		}
	}

	/**
	 * Manual test entry point; it only constructs Test, which opens the dialog.
	 */
	public static void main(String [] args){
		new Test();
	}

	static class Test{
		NewUserDialog dialog;

		public Test(){

			MyAdapter ui = new MyAdapter();
			// Placeholder credentials, host and port for the test portal.
			ui.setServerRequest(new ServerRequest("root", "foo", "server.example", 80));
			ui.setSubject(new javax.security.auth.Subject());
			try{
				// A RuntimeException from creating the portal is swallowed so the dialog still
				// opens.
				PortalControl.createServerPortal(ui, ui.getSubject(), ui.getServerName());
			}catch(RuntimeException re){}
			// Apply and help listeners are null; OK and Cancel share the same printing listener.
			dialog = new NewUserDialog(PortalControl.getServerPortal(ui), (Frame)null, LB_AddUser, false,
									new DummyListener(),
									null,
									new DummyListener(),
									null);
			dialog.show();
		}

		class DummyListener implements ActionListener{

			/**
			 * Prints the four values, hides the dialog and exits the JVM, whichever button was
			 * pressed.
			 */
			public void actionPerformed(java.awt.event.ActionEvent ae){
				System.out.println("userName   = " + dialog.getUserName());
				System.out.println("domain     = " + dialog.getDomain());
				System.out.println("domainType = " + dialog.getDomainType());
				System.out.println("userType   = " + dialog.getUserType());
				dialog.hide();
				System.exit(0);
			}
		}

		class MyAdapter extends UIArgumentSupplierAdapter{

			ServerRequest sr_;
			Frame frame_;
			javax.security.auth.Subject subject_;

			public void setServerRequest(ServerRequest sr){
				sr_ = sr;
			}

			public ServerRequest getServerRequest(){
				return sr_;
			}

			/**
			 * Returns the same fixed host given to the ServerRequest above, so the portal lookup
			 * by server name matches.
			 */
			public String getServerName(){
				return "server.example";
			}

			public void setFrame(Frame frame){
				this.frame_ = frame;
			}

			public Frame getFrame(){
				return frame_;
			}

			public void setSubject(javax.security.auth.Subject subject){
				subject_ = subject;
			}

			public javax.security.auth.Subject getSubject(){
				return subject_;
			}
		}

	}

}
