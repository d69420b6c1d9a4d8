/*
 * A Swing dialog that adds (mode 0) or edits (mode 1) one Oracle instance's host, name, Oracle
 * home and TNS_ADMIN path, and shows the state of its credentials. The caller should call setMode
 * before setInstanceInfo, because setInstanceInfo fetches credentials only when mode is 1. OK
 * checks the inputs, then creates the instance, or detects what changed, optionally validates
 * credentials and then saves. Edit Credentials opens a reusable registration dialog seeded with
 * the current instance and credentials, and its callback sends the edited credentials back here.
 * All server work goes through an OracleAppDelegate, and its results arrive in this object's
 * listener callbacks, which hide the busy indicator and usually close the dialog.
 */
package vrts.nbu.admin.applications.oracle;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppDelegate;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleCredentialInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleResultRecord;
import vrts.shared.utilities.SharedUtil;

/**
 * Acts as the delegate listener for its own requests. Only the instance created/modified and
 * credentials fetched/validated callbacks, plus portal exceptions, do any work here.
 */
public class OracleInstancePropertiesDlg2 extends BaseDialog implements LocalizedConstants, IOracleInstanceListener,IOracleAppConstants {
	
	/**
	 * Supplies the parent frame and server name. It is passed to every portal lookup and to the
	 * child dialogs.
	 */
	private UIArgumentSupplier m_argSup;
	
	private String m_hostName;
	
	private JPanel m_mainPanel;
	
	/**
	 * Captured in initialize before any wait cursor is set, so setBusy(false) can restore the
	 * cursor the frame had originally.
	 */
	private Cursor m_oldCursor;
	
	private Cursor m_WaitCursor;
	
	private CommonImageButton m_btnCancel;
	
	private CommonImageButton m_btnHelp;
	
	private CommonImageButton m_btnOK;
	
	private JVButton m_btnEditCreds;
	
	/**
	 * The three inner buttons are created by SelectInstanceGroupDlg and stay null until that
	 * dialog is built.
	 */
	private CommonImageButton m_innerbtnOK;
	
	private CommonImageButton m_innerbtnCancel;
	
	private CommonImageButton m_innerbtnHelp;
	
	/**
	 * One handler serves this dialog's buttons, the check box and the inner dialog's buttons. It
	 * tells them apart by event source.
	 */
	private ButtonListener listener = null;
	
	private SelectInstanceGroupDlg m_editInstanceGroupDlg = null;
	
	/**
	 * Created lazily on the first Edit Credentials click and then reused. While it exists and was
	 * not cancelled, its group name and credentials override the stored ones in the OK check,
	 * populateInstanceInfo, commitNewInstance and modifyIntanceProperties.
	 */
	private OracleRegisterInstanceDlg2 m_oracleInstanceRegDlg=null;
	
	private CommonTextField txtInstanceName;
	
	private CommonTextField txtHost;
	
	private CommonTextField txtOracleHome;
	
	private CommonTextField txtOracleTNS;
	
	private JVCheckBox chkOracleTNS;
	
	private CommonLabel lblOsTypeVal;
	
	/**
	 * The baseline that change detection compares the fields against. It starts as an empty object
	 * so add mode has a target for populateInstanceInfo, and setInstanceInfo replaces it with a
	 * new object built from the caller's info.
	 */
	private OracleInstanceInfo m_oracleInstanceInfo=new OracleInstanceInfo();
	
	/**
	 * Built only in modify mode, when Edit Credentials is clicked after the fields were edited. It
	 * is the baseline with the edited fields laid over it.
	 */
	private OracleInstanceInfo m_newOracleInstanceInfo;
	
	/**
	 * Non-null exactly while the busy pane is shown. showBusy creates a pane only when this is
	 * null, so a second call keeps the first message.
	 */
	private BusyAnimation busyAnimation_ = null;
	
	/** 0 = ADD, 1 = MODIFY */
	private int mode;
	private CommonLabel lblOsType;
	
	private CommonLabel lblOSCredsIcon;
	
	private CommonLabel lblOracleAuthenticationCredsIcon;
	
	private CommonLabel lblRmanCredsIcon;
	
	/**
	 * Credentials returned by the server fetch, or last committed. They stay null in modify mode
	 * until oracleCredentialsFetched runs.
	 */
	private OracleCredentialInfo m_instanceCredsInfo;
	
	/**
	 * Working credentials edited through the registration dialog. On the first Edit Credentials
	 * click they are seeded from m_instanceCredsInfo.
	 */
	private OracleCredentialInfo m_newInstanceCredsInfo;
	
	private MultilineLabel lblCredsStatus;
	
	/**
	 * True when the fields differed from the baseline as the registration dialog last saw them. It
	 * is set on each Edit Credentials click and by that dialog's callback, and lets
	 * commitCredsAndProperties skip a second validation.
	 */
	private boolean hasChangedBefore;
	
	public OracleInstancePropertiesDlg2(UIArgumentSupplier argSup){
		// The dialog is created non-modal, so the caller keeps running while it is open.
		super(argSup.getFrame(), INSTANCE_PROPERTIES_DLG, false,null);
		hasChangedBefore=false;
		m_argSup= argSup;
		m_hostName = argSup.getServerName();
		listener= new ButtonListener();
		super.addActionListener(listener);
		// initialize must run before addListeners, which registers the shared listener on the
		// buttons and check box that initialize creates.
		initialize();
		addListeners();
	}
	
	/**
	 * adds the action listener
	 */
	private void addListeners() 
	{
		// Cancel only hides the dialog, so it can be shown again with its state intact. Closing
		// the window disposes it instead.
		m_btnCancel.addActionListener(listener);
		m_btnOK.addActionListener(listener);
		m_btnHelp.addActionListener(listener);
		m_btnEditCreds.addActionListener(listener);
		chkOracleTNS.addActionListener(listener);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				dispose();
			}
		}

		);
	}
	
	private JPanel initialize() {
		// The null guard makes repeated calls return the same panel without building it again.
		if (m_mainPanel == null) 
		{
			getContentPane().setLayout(new BorderLayout());
			m_mainPanel = new JPanel();
			m_mainPanel.setLayout(new GridBagLayout());
			m_mainPanel.setBorder(BorderFactory.createEmptyBorder(8, 11, 8, 11));
			// Panel for Bottom Buttons
			m_oldCursor = Util.getFrameCursor(this);
			m_WaitCursor = new Cursor(java.awt.Cursor.WAIT_CURSOR);
			JPanel bottomPanel = new JPanel(new BorderLayout(3, 5));
			JPanel bottomButtonPanel = new JPanel(new GridLayout(1, 3, 5, 5));
			bottomPanel.setBorder(new EmptyBorder(10, 2, 5, 3));
			m_btnOK = new CommonImageButton(BT_OK);
			m_btnCancel = new CommonImageButton(BT_Cancel);
			bottomButtonPanel.add(m_btnOK);
			bottomButtonPanel.add(m_btnCancel);
			m_btnOK.requestFocus();
			setDefaultButton(m_btnOK);
			m_btnHelp = new CommonImageButton(BT_Help);
			bottomButtonPanel.add(m_btnHelp);
			bottomPanel.add(bottomButtonPanel, BorderLayout.EAST);
			
			
			// Panel for general information - Instance Name, Host, OS Type, Oracle Home
			CommonLabel lblInstanceName = new CommonLabel(LB_Instance_Name);
			txtInstanceName = new CommonTextField(30);
			lblInstanceName.setLabelFor(txtInstanceName);
			CommonLabel lblHostName = new CommonLabel(LocalizedConstants.LB_Host);
			txtHost = new CommonTextField();
			lblHostName.setLabelFor(txtHost);
			lblOsType = new CommonLabel(LB_OS_Type);
			lblOsTypeVal = new CommonLabel("");
			CommonLabel lblOracleHome = new CommonLabel(LB_Oracle_Home);
			txtOracleHome= new CommonTextField();
			lblOracleHome.setLabelFor(txtOracleHome);
			chkOracleTNS = new JVCheckBox(LB_Oracle_OvrTNSADMIN);
			chkOracleTNS.setSelected(false);
			txtOracleTNS = new CommonTextField();
			// The TNS field follows the check box; it starts disabled because the box starts
			// cleared.
			txtOracleTNS.setEnabled(chkOracleTNS.isSelected());
			
			// Credentials status, edit button and credential icons
			m_btnEditCreds= new JVButton(LB_Edit_Creds);
			CommonLabel lblCredentials = new CommonLabel(LB_Credentials);
			lblCredsStatus = new MultilineLabel(3,1);

			lblOSCredsIcon= new CommonLabel(LB_OS_Credentials);
			// All three credential icons start with the failure image until setIconsState sets
			// them.
			lblOSCredsIcon.setIcon(new ImageIcon(URL_Gs_Job_State_Failed));


			lblOracleAuthenticationCredsIcon = new CommonLabel(LB_OS_Authentication);
			lblOracleAuthenticationCredsIcon.setIcon(new ImageIcon(URL_Gs_Job_State_Failed));


			lblRmanCredsIcon = new CommonLabel(LB_Oracle_RMAN);
			lblRmanCredsIcon.setIcon(new ImageIcon(URL_Gs_Job_State_Failed));



			// Three-column grid: labels sit in column 0, fields in column 1 spanning two columns,
			// and the Edit button takes column 2 of row 6. The TNS check box and field span all
			// three columns, with the field indented 30 pixels under the box.
			GUIHelper.addTo(m_mainPanel, lblInstanceName, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 1.0F, 1.0F, 1, 1);
			GUIHelper.addTo(m_mainPanel, txtInstanceName, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 1.0F, 1.0F, 2, 1);

			GUIHelper.addTo(m_mainPanel, lblHostName, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 1.0F, 1.0F, 1, 1);
			GUIHelper.addTo(m_mainPanel, txtHost, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 1.0F, 1.0F, 2, 1);

			GUIHelper.addTo(m_mainPanel, lblOsType, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 1.0F, 1.0F, 1, 1);
			GUIHelper.addTo(m_mainPanel, lblOsTypeVal, 1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 1.0F, 1.0F, 2, 1);

			GUIHelper.addTo(m_mainPanel, lblOracleHome, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(7, 5, 0, 0), 1.0F, 1.0F, 1, 1);
			GUIHelper.addTo(m_mainPanel, txtOracleHome, 1, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(7, 10, 0, 0), 1.0F, 1.0F, 2, 1);

			GUIHelper.addTo(m_mainPanel, chkOracleTNS, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 1.0F, 1.0F, 3, 1);
			GUIHelper.addTo(m_mainPanel, txtOracleTNS, 0, 5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 30, 0, 0), 1.0F, 1.0F, 3, 1);

			GUIHelper.addTo(m_mainPanel, lblCredentials, 0, 6,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 0), 1.0F, 1.0F, 1, 1);
			GUIHelper.addTo(m_mainPanel, lblCredsStatus, 1, 6, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 8, 3, 0), 1.0F, 1.0F, 1, 1);
			GUIHelper.addTo(m_mainPanel, m_btnEditCreds, 2, 6, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 4, 3, 0), 1.0F, 1.0F, 1, 1);


			GUIHelper.addTo(m_mainPanel, lblOSCredsIcon, 1, 7, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 1.0F, 1.0F, 2, 1);
			GUIHelper.addTo(m_mainPanel, lblOracleAuthenticationCredsIcon, 1, 8, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 1.0F, 1.0F, 2, 1);
			GUIHelper.addTo(m_mainPanel, lblRmanCredsIcon, 1, 9, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 15, 0), 1.0F, 1.0F, 2, 1);

			// Add the panels
			getContentPane().add(m_mainPanel, BorderLayout.NORTH);
			getContentPane().add(bottomPanel, BorderLayout.SOUTH);
			pack();
			setLocationRelativeTo(getParent());
			setResizable(true);
		}
		return m_mainPanel;
	}
	
	/**
	 * Switches the frame cursor between the wait cursor and the cursor saved in initialize.
	 */
	private void setBusy(boolean busy) {
		if (busy) {
			Util.setFrameCursor(m_WaitCursor, this);
		} else {
			Util.setFrameCursor(m_oldCursor, this);
		}
	}
	
	public void helpButton_clicked()
	{	
		String helpSet ="Main";
		// Mode 0 picks the new-instance help topic; any other mode picks the instance-properties
		// topic.
		super.helpTopicInfo = new HelpTopicInfo(helpSet,mode ==0?"HSIDD_APP_ORACLE_NEW_INSTANCE":"HSIDD_APP_ORACLE_PROPERTIES_INSTANCE");

		super.helpButton_clicked();
	}
	class ButtonListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == chkOracleTNS)
			{
				txtOracleTNS.setEnabled(chkOracleTNS.isSelected());
			}
			else if(e.getSource() == m_btnCancel){
				setVisible(false);
			}else if(e.getSource() == m_btnHelp){
				helpButton_clicked();
			}
			else if(e.getSource() == m_btnOK){
				// Starts from the first field error, or an empty string, so the domain check below
				// can only add a second message after it.
				StringBuilder errorString =new StringBuilder(validateInputs());
				String domain="";
				String userName="";
				// User and domain come from the stored credentials, but a registration dialog that
				// was used and not cancelled overrides them. With neither, both stay empty and the
				// domain check cannot fire.
				if(m_instanceCredsInfo!=null){
					domain=m_instanceCredsInfo.getWindowsCredsDomain();
					userName=m_instanceCredsInfo.getWindowsCredsUser();
				}

				if(m_oracleInstanceRegDlg!=null && !m_oracleInstanceRegDlg.isOperationCancelled()){
					domain =m_oracleInstanceRegDlg.getInstanceCredentialsInfo().getWindowsCredsDomain();
					userName =m_oracleInstanceRegDlg.getInstanceCredentialsInfo().getWindowsCredsUser();
				}	
				int osType = OracleInstanceInfo.computeOSType(txtOracleHome.getText());
				
				// Windows credentials with a user name need a domain
				if(osType == 1 && userName.length() > 0 &&
						domain.length() == 0){
					errorString.append(LocalizedConstants.ERR_Os_Domain_Mismatch); 
				}
				// Nothing is committed unless every check passed. Add mode first copies the fields
				// into m_oracleInstanceInfo so commitNewInstance sends them.
				if(errorString.length()==0)
				{
					if(mode==0){
						populateInstanceInfo();
						commitNewInstance();
					}
					else
					{
						commitCredsAndProperties();
					}
				}
				else
				{
					AttentionDialog.showMessageDialog(OracleInstancePropertiesDlg2.this, errorString.toString(),
							LocalizedConstants.INSTANCE_PROPERTIES_DLG, 0);
				}
			}else if(e.getSource() == m_innerbtnCancel){
				m_editInstanceGroupDlg.setVisible(false);
			}
			else if(e.getSource()==m_btnEditCreds)
			{
				String errorString =validateInputs();
				// Computed before the input check, so it is updated even when the dialog then
				// shows an error and stops.
				hasChangedBefore = hasInstancePropsChanged();
				if(errorString.length()>0){
					AttentionDialog.showMessageDialog(OracleInstancePropertiesDlg2.this, errorString.toString(),
							LocalizedConstants.INSTANCE_PROPERTIES_DLG, 0);
				}else
				{
					if(m_oracleInstanceRegDlg == null)
					{
						m_oracleInstanceRegDlg = new OracleRegisterInstanceDlg2(m_argSup);
					}
					// Each opening refreshes the group list and clears the cancel and first-shown
					// state, so results from an earlier opening are not reused.
					m_oracleInstanceRegDlg.refreshInstanceGroups();
					m_oracleInstanceRegDlg.setOperationCancelled(false);
					
					m_oracleInstanceRegDlg.restFirstTimeShown();
					OracleInstanceInfo[] instance=null;
					if (m_newInstanceCredsInfo == null)
						m_newInstanceCredsInfo = m_instanceCredsInfo;
					OracleCredentialInfo creds_copy=null;
					if(mode == 1){
						OracleInstanceInfo instance_copy=null;
						// After edits, the registration dialog receives the baseline with the
						// edited fields laid over it; with no edits it receives the plain
						// baseline. Either way it gets new objects, not this dialog's own fields.
						if(hasChangedBefore){
							m_newOracleInstanceInfo = new OracleInstanceInfo(m_oracleInstanceInfo);
							populateInstanceInfo(m_newOracleInstanceInfo);
							if(m_newOracleInstanceInfo!=null)
								instance_copy =new OracleInstanceInfo(m_newOracleInstanceInfo);
						}else{
							if(m_oracleInstanceInfo!=null)
								instance_copy =new OracleInstanceInfo(m_oracleInstanceInfo);
						}

						if(m_newInstanceCredsInfo!=null)
							creds_copy = new OracleCredentialInfo(m_newInstanceCredsInfo);
						instance = new OracleInstanceInfo[]{instance_copy};
						m_oracleInstanceRegDlg.setSubMode(1);
					}else{
						// In add mode the fields are written straight into m_oracleInstanceInfo,
						// and the copy's OS type is then set from the Oracle home text.
						populateInstanceInfo();
						OracleInstanceInfo instance_copy =null;
						if(m_oracleInstanceInfo!=null)
							instance_copy =new OracleInstanceInfo(m_oracleInstanceInfo);

						if(m_newInstanceCredsInfo!=null)
							creds_copy =  new OracleCredentialInfo(m_newInstanceCredsInfo);

						if(instance_copy!=null){
							instance_copy.setOSType(OracleInstanceInfo.computeOSType(txtOracleHome.getText()));
						}

						instance = new OracleInstanceInfo[]{instance_copy};
						m_oracleInstanceRegDlg.setSubMode(0);
					}
					m_oracleInstanceRegDlg.setInstanceCredentialsInfo(instance,creds_copy,hasChangedBefore);
					// The registration dialog calls back on icon changes. The callback redraws the
					// icons, adopts its credentials as the working set, and takes over its view of
					// whether the instance changed.
					m_oracleInstanceRegDlg.setIconChangeActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent arg0)
						{
							OracleCredentialInfo credsInfo = m_oracleInstanceRegDlg.getInstanceCredentialsInfo();
							setIconsState(credsInfo);	
							m_newInstanceCredsInfo = credsInfo;
							hasChangedBefore=m_oracleInstanceRegDlg.hasInstanceAlreadyChanged();
						}
					});
					
					
					// The sub mode mirrors this dialog's mode (1 in modify, 0 in add), while the
					// dialog's own mode is set to 1 in both cases.
					m_oracleInstanceRegDlg.setMode(1);
					m_oracleInstanceRegDlg.setVisible(true);
				}
			}
		}
	}

	/**
	 * Builds a modal dialog with a warning note and a group combo box. Its buttons report to the
	 * outer dialog's shared listener.
	 */
	public class SelectInstanceGroupDlg extends CommonDialog implements LocalizedConstants{
		private JPanel m_mainPanel = null;

		public SelectInstanceGroupDlg(UIArgumentSupplier m_argSup) 
		{
			super(m_argSup.getFrame(), Add_Group_Dlg, true);
			initializeControls();
		}

		private void initializeControls() 
		{
			if (m_mainPanel == null) 
			{
				getContentPane().setLayout(new BorderLayout());
				m_mainPanel = new JPanel();
				m_mainPanel.setLayout(new BorderLayout(3, 5));
				m_mainPanel.setBorder(BorderFactory.createEmptyBorder(8, 11, 8, 11));
				// Panel for Bottom Buttons
				JPanel bottomPanel = new JPanel(new BorderLayout(3, 5));
				JPanel bottomButtonPanel = new JPanel(new GridLayout(1, 3, 5, 5));
				bottomPanel.setBorder(new EmptyBorder(3, 2, 15, 3));
				m_innerbtnOK = new CommonImageButton(BT_OK);
				m_innerbtnCancel = new CommonImageButton(BT_Cancel);
				bottomButtonPanel.add(m_innerbtnOK);
				bottomButtonPanel.add(m_innerbtnCancel);
				setDefaultButton(m_innerbtnOK);
				m_innerbtnOK.requestFocus();
				m_innerbtnHelp = new CommonImageButton(BT_Help);
				bottomButtonPanel.add(m_innerbtnHelp);
				bottomPanel.add(bottomButtonPanel, BorderLayout.EAST);
				
				// The outer listener handles these buttons, so the inner Cancel goes through the
				// outer dispatch, which hides m_editInstanceGroupDlg.
				m_innerbtnOK.addActionListener(listener);
				m_innerbtnCancel.addActionListener(listener);
				m_innerbtnHelp.addActionListener(listener);

				
				// Header note with a warning icon
				MultilineLabel lblHeader = new MultilineLabel(LB_Add_Group_Note);
				
				CommonLabel lblWarningIcon = new CommonLabel();
				lblWarningIcon.setIcon(new ImageIcon(URL_GF_warning));
				
				JPanel topPanel = new JPanel(new GridBagLayout());
				GUIHelper.addTo(topPanel, lblWarningIcon, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 3, 0), 1.0F, 1.0F, 1, 1);
				GUIHelper.addTo(topPanel, lblHeader, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 2, 3, 5), 1.0F, 1.0F, 1, 1);

				
				
				CommonLabel lblAddToGroup = new CommonLabel(LB_Add_To_Group);
				LightComboBox cmbAddToGroup= new LightComboBox();
				lblAddToGroup.setLabelFor(cmbAddToGroup);
				
				m_mainPanel.add(topPanel, BorderLayout.NORTH);
				JPanel centerPanel = new JPanel(new GridBagLayout());
				GUIHelper.addTo(centerPanel, lblAddToGroup, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 3, 0), .2, 1.0F, 1, 1);
				GUIHelper.addTo(centerPanel, cmbAddToGroup, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 3, 2), 1.0F, 1.0F, 1, 1);
				
				m_mainPanel.add(centerPanel, BorderLayout.CENTER);
				m_mainPanel.add(bottomPanel, BorderLayout.SOUTH);
				getContentPane().add(m_mainPanel, BorderLayout.NORTH);
				pack();
				setLocationRelativeTo(getParent());
			}
		}
		
	}
	
	public void setInstanceInfo(OracleInstanceInfo oracleInstanceInfo) 
	{
		// Stores a separate baseline object, so edits to the fields can later be compared against
		// the values as loaded.
		m_oracleInstanceInfo=new OracleInstanceInfo(oracleInstanceInfo);
		txtInstanceName.setText(oracleInstanceInfo.getInstanceName());
		txtHost.setText(oracleInstanceInfo.getHost());
		lblOsTypeVal.setText(oracleInstanceInfo.getOSTypeValue());
		txtOracleHome.setText(oracleInstanceInfo.getOracleHome());
		String tns = oracleInstanceInfo.getTNSADMIN();
		txtOracleTNS.setText(tns);
		// The TNS box is selected only when the loaded path is non-empty. getTNSADMIN must not
		// return null here.
		chkOracleTNS.setSelected(tns.length() > 0);
		txtOracleTNS.setEnabled(chkOracleTNS.isSelected());
		if(mode == 1){
			// Asynchronous; the result arrives in oracleCredentialsFetched, which fills the
			// credential status and icons.
			fetchOracleInstanceCreds();
		}
		
	}
	private void showNotBusy()
	{	
		// Resets to the default cursor, not to m_oldCursor, and removes the busy pane.
		setCursor(Cursor.getDefaultCursor());
		if(busyAnimation_!=null)
		{
			busyAnimation_.hidePane();
			busyAnimation_=null;
		}
	}
	private void showBusy(String displayMessage)
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if(busyAnimation_==null)
		{	
			busyAnimation_ = new BusyAnimation();
			busyAnimation_.setText(displayMessage);
			busyAnimation_.showPane(this);
		}
	}
	
	public void commitNewInstance()
	{
		// The busy state is cleared in oracleInstanceCreated or portalException, whichever the
		// delegate calls.
		showBusy(LB_Saving_Instance_Msg);
		
		ServerPortal serverPortal = PortalControl.getServerPortal(m_argSup);
		OracleAppDelegate delegate = serverPortal.getOracleAppAdapter();
		// An empty group name means a standalone instance, which is created with credentials:
		// those from the registration dialog if it was used and not cancelled, else an empty
		// credential object. A grouped instance is created without credentials.
		if(m_oracleInstanceInfo.getInstanceGroup().length()==0)
		{
			OracleCredentialInfo credsInfo = new OracleCredentialInfo();
		    if(m_oracleInstanceRegDlg!=null && m_oracleInstanceRegDlg.getInstanceCredentialsInfo()!=null
		    		&& !m_oracleInstanceRegDlg.isOperationCancelled()){
		    	credsInfo = m_oracleInstanceRegDlg.getInstanceCredentialsInfo();
		    }
			
			delegate.createStandaloneInstance(m_oracleInstanceInfo,credsInfo,this);
		}
		else
		{
			delegate.createInstance(m_oracleInstanceInfo,this);
		}
	}
	public void populateInstanceInfo() 
	{
		populateInstanceInfo(m_oracleInstanceInfo);
	}
	/**
	 * Writes the field values into the given object. It needs the registration dialog to read the
	 * group choice.
	 */
	private void populateInstanceInfo(OracleInstanceInfo infoObj) {
		infoObj.setHost(txtHost.getText());
		infoObj.setInstanceName(txtInstanceName.getText());
		infoObj.setOracleHome(txtOracleHome.getText());
		
		if(chkOracleTNS.isSelected())
		{
			infoObj.setTNSADMIN(txtOracleTNS.getText());
		}
		else
		{
			// Storing an empty string when the box is cleared matches how hasInstancePropsChanged
			// reads the TNS value, so an unchecked box with a stored empty path counts as
			// unchanged.
			infoObj.setTNSADMIN("");
		}
		// The group is replaced only from a registration dialog that was used and not cancelled;
		// otherwise the object keeps its current group.
		if(m_oracleInstanceRegDlg!=null && !m_oracleInstanceRegDlg.isOperationCancelled())
		{
			infoObj.setInstanceGroup(m_oracleInstanceRegDlg.getInstanceGroupName());
		}
		// OS type is recomputed only in add mode. In modify mode validateInputs rejects an Oracle
		// home whose computed type differs from the baseline.
		if(mode==0)
			infoObj.setOSType(OracleInstanceInfo.computeOSType(txtOracleHome.getText().trim()));
	}
	
	/**
	 * Modify-mode commit. With no change at all it just hides the dialog. If only the group or
	 * credentials changed, it saves directly. If the fields changed and the registration dialog
	 * has not already seen those edits, it validates first (group or standalone) and saves from
	 * the validation callback. If the dialog has seen them, it saves directly.
	 */
	public void commitCredsAndProperties() 
	{	
		OracleInstanceInfo instance_copy=null;
		OracleCredentialInfo creds_copy=null;
		if(hasAnyDataChanged())
		{
			boolean hasInstancePropsChanged = hasInstancePropsChanged();
			instance_copy =new OracleInstanceInfo(m_oracleInstanceInfo);
			populateInstanceInfo(instance_copy);			
			creds_copy=m_newInstanceCredsInfo;
			if(hasInstancePropsChanged){
				// The registration dialog is in use: its group name decides between group
				// validation and standalone validation with its credentials.
				if(!hasChangedBefore && m_oracleInstanceRegDlg!=null && !m_oracleInstanceRegDlg.isOperationCancelled()){
					if(m_oracleInstanceRegDlg.getInstanceGroupName().length() > 0){
						validatedGroupCredentials(instance_copy);
					}else{
						OracleCredentialInfo credsInfo = m_instanceCredsInfo;
						if(m_oracleInstanceRegDlg!=null)
							credsInfo = m_oracleInstanceRegDlg.getInstanceCredentialsInfo();
						creds_copy=new OracleCredentialInfo(credsInfo);
						validateStandaloneCredentials(instance_copy, creds_copy);
					}
				}else if(!hasChangedBefore && (m_oracleInstanceRegDlg == null || m_oracleInstanceRegDlg.isOperationCancelled())){
					String grpName = instance_copy.getInstanceGroup();
					if(grpName!=null && grpName.length()>0){
						validatedGroupCredentials(instance_copy);
					}else{
						OracleCredentialInfo credsInfo = m_instanceCredsInfo;
						creds_copy=new OracleCredentialInfo(credsInfo);
						validateStandaloneCredentials(instance_copy, creds_copy);
					}
				}else if(hasChangedBefore){
					// Only the direct-save paths adopt the edited copy as the new baseline. The
					// validation paths leave the baseline alone, and oracleCredentialsValidated
					// fills it from the fields.
					m_oracleInstanceInfo = instance_copy;
					m_instanceCredsInfo =creds_copy;
					modifyIntanceProperties();
					setVisible(false);
				}
			}else{
				m_oracleInstanceInfo = instance_copy;
				m_instanceCredsInfo =creds_copy;
				modifyIntanceProperties();
				setVisible(false);
			}
		}else{
			setVisible(false);
		}
	}

	private void validatedGroupCredentials(OracleInstanceInfo instance) {
		ServerPortal serverPortal = PortalControl.getServerPortal(m_argSup);
		OracleAppDelegate delegate = serverPortal.getOracleAppAdapter();
		showBusy(LB_Validating_Instance_Props_Msg);
		// The instance goes as a one-element array; the result arrives in
		// oracleCredentialsValidated.
		delegate.validateInstanceProperties(new OracleInstanceInfo[] {instance},this);
	}
	/**
	 * A request is sent only when a UNIX or Windows user is set. A standalone instance with
	 * neither has nothing to validate, so it is saved directly.
	 */
	private void validateStandaloneCredentials(OracleInstanceInfo instance,OracleCredentialInfo credsInfoCopy) {
		ServerPortal serverPortal = PortalControl.getServerPortal(m_argSup);
		OracleAppDelegate delegate = serverPortal.getOracleAppAdapter();
		if(credsInfoCopy.getUnixCredsUser().length()>0 || 
				credsInfoCopy.getWindowsCredsUser().length()>0){
			showBusy(LB_Validating_Instance_Props_Msg);
			delegate.validateStandaloneInstanceCreds(new OracleInstanceInfo[]{instance},credsInfoCopy,this);
		}else{
			m_oracleInstanceInfo = instance;
			m_instanceCredsInfo =credsInfoCopy;
			modifyIntanceProperties();
			setVisible(false);
		}
	}
	/**
	 * True when the fields changed, or when a registration dialog that was used and not cancelled
	 * shows a different group. Example: baseline group "" and dialog group "g1" counts as a
	 * change. Credentials are compared only when both group names are empty, and that comparison
	 * needs m_instanceCredsInfo to be set.
	 */
	private boolean hasAnyDataChanged() {
		boolean hasDataChanged =hasInstancePropsChanged();
		if(!hasDataChanged && m_oracleInstanceRegDlg!=null && !m_oracleInstanceRegDlg.isOperationCancelled()){
			// && binds tighter than ||: the condition is true when exactly one of the two group
			// names is empty.
			if(m_oracleInstanceInfo.getInstanceGroup().length()>0 && 
					m_oracleInstanceRegDlg.getInstanceGroupName().length()==0 || m_oracleInstanceInfo.getInstanceGroup().length()==0 && 
					m_oracleInstanceRegDlg.getInstanceGroupName().length()>0){
				hasDataChanged=true;

			}else if(m_oracleInstanceRegDlg.getInstanceGroupName().length()>0 &&
					m_oracleInstanceInfo.getInstanceGroup().length()>0){
				if(!m_oracleInstanceRegDlg.getInstanceGroupName().equals(m_oracleInstanceInfo.getInstanceGroup()))
					hasDataChanged = true;
			}else if(!m_instanceCredsInfo.equals(m_oracleInstanceRegDlg.getInstanceCredentialsInfo())){
				hasDataChanged = true;
			}

		}
		return hasDataChanged;
	}
	/**
	 * Comparisons ignore case, so changing only "DBHOST" to "dbhost" is not a change. The order of
	 * checks only decides which difference returns first.
	 */
	private boolean hasInstancePropsChanged() {
		if(!txtHost.getText().equalsIgnoreCase(m_oracleInstanceInfo.getHost()))
		{
			return true;
		}else if(!txtInstanceName.getText().equalsIgnoreCase(m_oracleInstanceInfo.getInstanceName()))
		{
			return true;
		}else if(!txtOracleHome.getText().equalsIgnoreCase(m_oracleInstanceInfo.getOracleHome()))
		{
			return true;
		}else
		{
			String TNS= "";
			// A cleared box counts as an empty path, whatever text the disabled field still holds.
			if(chkOracleTNS.isSelected())
			{
				TNS =txtOracleTNS.getText();
			}
			if(!TNS.equalsIgnoreCase(m_oracleInstanceInfo.getTNSADMIN()))
			{
				return true;
			}
		}
		return false;
	}
	/**=====================================
	 * Fetch credentials for the current instance
	 * ====================================*/ 
	public void fetchOracleInstanceCreds() 
	{
		showBusy(MSG_Fetch_Instance_Creds);
		ServerPortal serverPortal = PortalControl.getServerPortal(m_argSup);
		OracleAppDelegate delegate = serverPortal.getOracleAppAdapter();
		// Requests credentials by the baseline's ID; showNotBusy runs in oracleCredentialsFetched
		// or portalException.
		delegate.fetchInstanceCredentials(m_oracleInstanceInfo.getID(),this);
		
	}
	
	public void setMode(int mode) {
		this.mode = mode;
		// Add mode hides the OS type row and shows the register-status text. The three icons are
		// hidden in add mode and shown in modify mode until setIconsState decides.
		if(mode==0){
			lblOsTypeVal.setVisible(false);
			lblOsType.setVisible(false);
			setTitle(INSTANCE_PROPERTIES_DLG_ADD);
			lblCredsStatus.setText(LB_Register_Instance_Status);
		}else
		{
			lblOsTypeVal.setVisible(true);
			lblOsType.setVisible(true);
			setTitle(INSTANCE_PROPERTIES_DLG);	
		}
		lblOSCredsIcon.setVisible(mode!=0);
		lblOracleAuthenticationCredsIcon.setVisible(mode!=0);
		lblRmanCredsIcon.setVisible(mode!=0);
	}
	
	public void portalException(PortalExceptionEvent e) 
	{
		showNotBusy();
		// Any failed request shows the status code and message, then hides the dialog, dropping
		// unsaved edits.
		AttentionDialog.showMessageDialog(this, LB_Error_Validating_Saving_Msg+SharedUtil.format(ERR_PortalException_Msg,new String[]{new Integer(e.getPortalException().getStatusCode()).toString(),(e.getPortalException().getLocalizedMessage())}), 
				INSTANCE_PROPERTIES_DLG, 2);
		setVisible(false);
	}
	public void oracleInstanceCreated(OracleAppEvent event) 
	{
		// Only the first result entry is reported, even if several failed. The dialog closes
		// either way.
		if (event.getOracleResultRecord().getNoFailedEntities() > 0)
		{
			showErrorDialog(event.getOracleResultRecord());
		}
		showNotBusy();
		setVisible(false);
	}
	private void showErrorDialog(OracleResultRecord oracleResultRecord) 
	{
		AttentionDialog.showMessageDialog(this, LB_Error_Creating_Instance_Msg+SharedUtil.format(ERR_PortalException_Msg,new String[]{new Long(oracleResultRecord.getOracleResult()[0].getErrorCode()).toString(),oracleResultRecord.getOracleResult()[0].getLocalizedErrMsg()}), 
				INSTANCE_PROPERTIES_DLG_ADD, 2);
	}
	
	public void oracleInstanceModified(OracleAppEvent event) 
	{
		showNotBusy();
		OracleResultRecord result = event.getOracleResultRecord();
		if(result.getNoFailedEntities() > 0){
			// The same first-entry report is used as for creation. The dialog then closes whether
			// or not the save failed.
			AttentionDialog.showMessageDialog(this, ERR_Modify_Instances+SharedUtil.format(ERR_PortalException_Msg,new String[]{new Long(result.getOracleResult()[0].getErrorCode()).toString(),result.getOracleResult()[0].getLocalizedErrMsg()}),
					INSTANCE_PROPERTIES_DLG, 2);
		}
		setVisible(false);
	}
	
	public void oracleCredentialsValidated(OracleAppEvent event) 
	{
		showNotBusy();
		boolean saveData= true;
		OracleResultRecord result = event.getOracleResultRecord();
		if(result.getNoFailedEntities() > 0){
			// On a validation failure the user chooses: yes saves anyway, no leaves the dialog
			// open for correction without saving.
			if(!AttentionDialog.showYesNoDialog(this, ERR_Validation_Error+SharedUtil.format(ERR_PortalException_Msg,new String[]{new Long(result.getOracleResult()[0].getErrorCode()).toString(),result.getOracleResult()[0].getLocalizedErrMsg()}),
					INSTANCE_PROPERTIES_DLG, 0, 1)){
				saveData = false;
			}
		}
		
		if(saveData){
			// The baseline is filled again from the fields here, since the validation paths did
			// not store the edited copy.
			populateInstanceInfo();
			modifyIntanceProperties();
		}
	}
	private void modifyIntanceProperties() {
		showBusy(LB_Saving_Instance_Msg);
		ServerPortal serverPortal = PortalControl.getServerPortal(m_argSup);
		OracleAppDelegate delegate = serverPortal.getOracleAppAdapter();
		// The standalone path sends credentials, preferring the registration dialog's if it was
		// used and not cancelled; the grouped path sends instance properties only.
		if(m_oracleInstanceInfo.getInstanceGroup().length()==0)
		{
			OracleCredentialInfo credsInfo = m_instanceCredsInfo;
			if(m_oracleInstanceRegDlg!=null && !m_oracleInstanceRegDlg.isOperationCancelled()){
				credsInfo = m_oracleInstanceRegDlg.getInstanceCredentialsInfo();
			}

			delegate.modifyStandaloneInstances(new OracleInstanceInfo[]{m_oracleInstanceInfo}, credsInfo, this);
		}else
		{
			delegate.modifyInstanceProperties(new OracleInstanceInfo[]{m_oracleInstanceInfo},this);
		}
	}

	
	public void oracleCredentialsFetched(OracleAppEvent event) 
	{
		showNotBusy();
		// The fetched credentials become the baseline that hasAnyDataChanged compares against.
		m_instanceCredsInfo=event.getCredentialsInfo();
		setIconsState(m_instanceCredsInfo);
	}
	/**
	 * Three cases. With a group, only the group status text shows and the icons are hidden. With
	 * no UNIX or Windows user, icons show only for auth type 2, with the OS icon failed. With a
	 * user, the OS icon is a checkmark and the authentication icon checks only for auth type 3. In
	 * every icon case the RMAN icon follows isUseRMANCat.
	 */
	private void setIconsState(OracleCredentialInfo oracleCredsInfo) {
		// Status text and OS / Oracle authentication / RMAN catalog icons for the given credentials
		String instanceGrpName =oracleCredsInfo.getGroupName();
		boolean iconsVisibility = false;
		
		boolean isGrpSelected = false;
		if(instanceGrpName!=null){
			isGrpSelected= instanceGrpName.length()>0;
		}
		if(isGrpSelected){
			lblCredsStatus.setText(SharedUtil.format(LB_Instance_In_Group_Status,instanceGrpName));
		}else if((oracleCredsInfo.getUnixCredsUser()).length()<=0 && (oracleCredsInfo.getWindowsCredsUser()).length()<=0){
			if(oracleCredsInfo.getAuthType() == 2){
				lblCredsStatus.setText(LB_Instance_Not_In_Group_Status);
				lblOSCredsIcon.setIcon(new ImageIcon(URL_Gs_Job_State_Failed));
				lblOracleAuthenticationCredsIcon.setIcon(new ImageIcon(URL_GF_Checkmark));
				if(oracleCredsInfo.isUseRMANCat()){
					lblRmanCredsIcon.setIcon(new ImageIcon(URL_GF_Checkmark));
				}else{
					lblRmanCredsIcon.setIcon(new ImageIcon(URL_Gs_Job_State_Failed));
				}
				iconsVisibility = true;
			}else
			{
				lblCredsStatus.setText(LB_Register_Instance_Status);
			}
		}else
		{
			lblCredsStatus.setText(LB_Instance_Not_In_Group_Status);
			lblOSCredsIcon.setIcon(new ImageIcon(URL_GF_Checkmark));
			if(oracleCredsInfo.getAuthType() == 3){
				lblOracleAuthenticationCredsIcon.setIcon(new ImageIcon(URL_GF_Checkmark));
			}
			else{
				lblOracleAuthenticationCredsIcon.setIcon(new ImageIcon(URL_Gs_Job_State_Failed));
			}
			if(oracleCredsInfo.isUseRMANCat()){
					lblRmanCredsIcon.setIcon(new ImageIcon(URL_GF_Checkmark));
			}else{
					lblRmanCredsIcon.setIcon(new ImageIcon(URL_Gs_Job_State_Failed));
			}
			iconsVisibility = true;
		}
		lblCredsStatus.setVisible(true);
		lblOSCredsIcon.setVisible(iconsVisibility);
		lblOracleAuthenticationCredsIcon.setVisible(iconsVisibility);
		lblRmanCredsIcon.setVisible(iconsVisibility);

	}
	/**
	 * The remaining listener callbacks do nothing; the interface requires them.
	 */
	public void oracleInstanceTablespaceRefreshed(OracleAppEvent event) 
	{	
	}
	public void oracleInstanceGroupsDeleted(OracleAppEvent event) 
	{
	}
	public void oracleInstanceDatafilesRefreshed(OracleAppEvent event) 
	{	
	}
	public void oracleInstanceDumpAreaRefreshed(OracleAppEvent event) 
	{	
	}
	public void oracleInstanceDFCopyAreaRefreshed(OracleAppEvent event) 
	{	
	}
	
	public void oracleInstanceGroupCreated(OracleAppEvent event)
	{
	}
	
	/**
	 * Returns the first problem as a message, or "" when all inputs are acceptable. Callers treat
	 * an empty result as success.
	 */
	private String validateInputs() 
	{
		if(txtInstanceName.getText().trim().length()==0)
		{
			return ERR_Invalid_Instance_Name;
		}
		else if(txtHost.getText().trim().length()==0)
		{
			return ERR_Invalid_Host;
		}
		else if(txtOracleHome.getText().trim().length()==0)
		{
			return ERR_Invalid_Oracle_Home;
		}
		
		int OSType = OracleInstanceInfo.computeOSType(txtOracleHome.getText().trim());
		// 3: platform could not be determined from the Oracle home
		if(OSType == 3)
		{
			return ERR_Invalid_Oracle_Home;
		}
		
		if(chkOracleTNS.isSelected())
		{
			String tns = txtOracleTNS.getText().trim();
			if(tns.length()==0)
			{
				return ERR_Ora_InvalidTNSADMIN;
			}else if(OSType != OracleInstanceInfo.computeOSType(tns))
			{
				return ERR_Ora_InvalidTNSADMIN;
			}
		}
		// In modify mode the Oracle home may change only within the same computed OS type, which
		// is why populateInstanceInfo leaves the OS type alone in that mode.
		if(mode == 1 && OSType!= OracleInstanceInfo.computeOSType(m_oracleInstanceInfo.getOracleHome()))
		{
			return ERR_OracleHome_Change_Error;
		}
		return "";
	}

	public void oracleRacsRefreshed(OracleAppEvent event) {
	}
	
	public void oracleInstancesRefreshed(OracleAppEvent event) {
	}

	public void oracleInstanceGroupsRefreshed(OracleAppEvent event) 
	{
	}
	
	public void oracleInstanceDatabasesRefreshed(OracleAppEvent event) 
	{	
	}
	
	public void oracleInstanceDeleted(OracleAppEvent event) {
	}


	public void oracleRacCreated(OracleAppEvent event) {
	}


	public void oracleRacDeleted(OracleAppEvent event) {
	}

	public void oracleRacModified(OracleAppEvent event) {
		
	}

	public void oracleRacInstancesRefreshed(OracleAppEvent event) {
		
	}

	public void oracleRacInstanceCreated(OracleAppEvent event) {
		
	}

	public void oracleRacInstanceDeleted(OracleAppEvent event) {
	
	}

	public void oracleRacInstanceModified(OracleAppEvent event) {
		
	}
}
