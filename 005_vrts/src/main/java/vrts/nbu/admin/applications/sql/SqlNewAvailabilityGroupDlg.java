/*
 * Swing dialog that takes an availability group name, an instance name and a host name. With no
 * group passed in it adds a new group through the server portal's SQL delegate; with a group
 * passed in it edits a copy of that group. The constructor copies or creates the group object,
 * builds the form, wires the listeners and then shows the non-modal dialog itself, so the window
 * is already visible when the caller gets it back. OK runs do_save, which checks the group name
 * and branches on m_isAddMode. The add path shows a busy spinner and handles the server's answer
 * in an asynchronous callback. The dialog is disposed only in _commonClose, which then notifies
 * the caller's ISqlAppNotify.
 */
package vrts.nbu.admin.applications.sql;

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
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.applications.sql.delegate.ISqlAppCB;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppCB;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlCredentialInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlResultRecord;
import vrts.shared.utilities.SharedUtil;

/*
 * Create a Sql Availability Group
 * 
 */
public class SqlNewAvailabilityGroupDlg extends BaseDialog
		implements LocalizedConstants, ActionListener {
	private UIArgumentSupplier m_argSup;
	private ISqlAppNotify m_notify;
	/**
	 * True only when the constructor got a null group. It picks the add request in do_save and the
	 * help topic in helpButton_clicked.
	 */
	private boolean m_isAddMode;
	private ButtonListener m_listener;

	private JPanel m_mainPanel;

	private CommonTextField m_txtAvailabilityGroup;
	private CommonTextField m_txtPrimaryReplica;
	private CommonTextField m_txtSqlHost;

	private CommonImageButton m_btnOK;
	private CommonImageButton m_btnCancel;
	private CommonImageButton m_btnHelp;
	private JVButton m_btnRegisterCreds;

	private BusyAnimation busyAnimation_;

	/**
	 * Working copy that the form edits. isValid_m_AgInfo and _populateGroupFromFields write the
	 * trimmed field values into it, and add_creds hands it to the credentials dialog.
	 */
	private SqlAvailabilityGroupInfo m_AgInfo;
	private SqlAvailabilityGroupInfo m_orig_AgInfo;
	private SqlAvailabilityGroupInfo m_precrededit_AgInfo;
	private SqlAvailabilityGroupInfo[] m_availabilitygroups;
	private SqlCredentialInfo m_credInfo;

	private SqlCredentialInfo m_orig_credInfo;
	private MultilineLabel m_lblStatusMsg_creds;

	/**
	 * Whitespace rejected inside names: space, tab, carriage return and newline. Fields are
	 * trimmed first, so only inner occurrences count; for example " my ag " trims to "my ag",
	 * which still fails on its space.
	 */
	private final static String m_invalidChars = " \t\r\n";
	/**
	 * Kept so that add_creds can refuse to open a second credentials dialog while one is still
	 * displayable.
	 */
	private SqlRegisterAvailabilityGrpDlg m_sqlAvailabilityGrpRegDlg;

	/**
	* ButtonListener monitors events from OK, Cancel and Help buttons
	*/
	class ButtonListener implements ActionListener {

		/**
		 * Routes OK, Cancel and Help by event source. The credentials button is ignored here
		 * because addListeners gives it its own listener that calls add_creds.
		 */
		public void actionPerformed(ActionEvent e) {
			Object src = e.getSource();

			if (src == m_btnRegisterCreds) {
				// handled by the button's own listener
			} else if (src == m_btnOK) {
				do_save();
			} else if (src == m_btnCancel) {
				_commonClose();
			} else if (src == m_btnHelp) {
				helpButton_clicked();
			}
		}
	}

	/*****************************************************************************
	*/ public SqlNewAvailabilityGroupDlg(UIArgumentSupplier argSup,
			SqlAvailabilityGroupInfo _grp, SqlAvailabilityGroupInfo[] _ags, ISqlAppNotify _notify) {
		// A null group selects the create title, and any other value selects the edit title.
		super(argSup.getFrame(), (_grp == null) ? DLG_Create_Availability_Group : LB_Edit_Availability_Group_Dlgs,
				false, null);

		m_argSup = argSup;
		m_notify = _notify;
		boolean agsInGroup = false;

		// Either copy the passed-in availability group or
		// create a new one.

		if (_grp != null) {
			// copy the passed in availability group
			m_AgInfo = new SqlAvailabilityGroupInfo(_grp);

			// Scans the cached availability groups for one with the same name as the copy, leaving
			// the labeled block at the first match.
			_getapplication: {
				Iterator it = PortalControl.getServerPortal(m_argSup).getSqlAppDelegate()
						.getSqlAvailabilityGroupsFromCache().iterator();
						SqlAvailabilityGroupInfo ag;
				while (it.hasNext()) {				
					ag = (SqlAvailabilityGroupInfo) it.next();
					if (ag.getName().equals(m_AgInfo.getName())) {
							agsInGroup = true;
						break _getapplication;
					}
				}
			}
		} else {
			// Creating a new AG
			m_isAddMode = true;
			m_AgInfo = new SqlAvailabilityGroupInfo();
			m_availabilitygroups = _ags;
		}

		m_listener = new ButtonListener();

		super.addActionListener(m_listener);

		// initialize must run before addListeners, because addListeners attaches to buttons that
		// initialize creates. setVisible comes last so the window is complete when it appears.
		initialize();
		addListeners();
	
		setVisible(true); 
	}

	/*****************************************************************************
	* If we are exiting the dialog, we want to tell people!
	 */
	private void _commonClose() {
		// If we were busy and are exiting, hide the busy spinner!

		if (busyAnimation_ != null) {
			// Hides a spinner still left up by showBusy when the dialog closes in the middle of an
			// operation.
			busyAnimation_.hidePane();
		}

		dispose();

		// The caller is notified only after dispose, so from then on isDisplayable reports the
		// dialog as gone.
		if (m_notify != null) {
			m_notify.doNotify(this);
		}
	}

	/*****************************************************************************
	*/ private void addListeners() {
		m_btnOK.addActionListener(m_listener);
		m_btnCancel.addActionListener(m_listener);
		m_btnHelp.addActionListener(m_listener);

		// The credentials button opens the registration dialog directly instead of going through
		// ButtonListener.
		m_btnRegisterCreds.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				add_creds();
			}
		});

		// Closing from the title bar takes the same path as Cancel, so the caller is still
		// notified.
		addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent event) {
				_commonClose();
			}
		});
	}

	/*****************************************************************************
	* The Register Credentials Availability Group Button triggers this method
	*/
	private void add_creds() {

		// Only one credentials dialog at a time: while the previous one is still displayable, the
		// click does nothing.
		if (m_sqlAvailabilityGrpRegDlg != null && m_sqlAvailabilityGrpRegDlg.isDisplayable()) {
			return;
		}

		// Validate the basics before launching the Dlg.

		if (!isValid_m_AgInfo()) {
			return;
		}

		// The form stays disabled while the credentials dialog is open and is enabled again from
		// that dialog's notify callback, so the fields cannot change underneath it.
		_setEnabled(false);

		m_sqlAvailabilityGrpRegDlg = new SqlRegisterAvailabilityGrpDlg(m_argSup, new SqlAvailabilityGroupInfo[] { m_AgInfo }, 
				m_credInfo, new ISqlAppNotify() {

					
					public void doNotify(Object sender) {
						_setEnabled(true);
					}
				});
	}

	/**
	 * Validates the availability group, instance and host fields. If they are
	 * valid they are stored in m_AgInfo; otherwise the errors are shown to the
	 * user.
	 * 
	 * @return true if the fields are valid
	 */
	private boolean isValid_m_AgInfo() {
		// Collects every error instead of stopping at the first, so the user sees all problems in
		// one message. For example, an empty name plus a host that contains a tab gives two
		// messages.
		StringBuilder errorString = new StringBuilder();

		String agName = m_txtAvailabilityGroup.getText().trim();
		String replicaName = m_txtPrimaryReplica.getText().trim();
		String hostName = m_txtSqlHost.getText().trim();

		if (agName.length() == 0)
			errorString.append(ERR_Invalid_AvailabilityGrp_Name);
		if (replicaName.length() == 0)
			errorString.append(ERR_Invalid_Instance_Name);
		if (hostName.length() == 0)
			errorString.append(ERR_Invalid_Host);

		// Nor should any invalid characters
		for (int i = 0; i < m_invalidChars.length(); i++) {
			char invalid = m_invalidChars.charAt(i);

			// Each invalid character found in a field adds its own formatted message. A name that
			// holds both a space and a tab gets two.
			if (agName.indexOf(invalid) != -1) {
				errorString.append(
						Util.format(ERR_Sql_Invalid_AvailabilityGrp_Char, new String[] { String.valueOf(invalid) }));
			}

			if (replicaName.indexOf(invalid) != -1) {
				errorString
						.append(Util.format(ERR_Sql_Invalid_Instance_Char, new String[] { String.valueOf(invalid) }));
			}

			if (hostName.indexOf(invalid) != -1) {
				errorString.append(
						Util.format(ERR_Sql_Invalid_Instance_Host_Char, new String[] { String.valueOf(invalid) }));
			}

		}

		// When any check fails, m_AgInfo keeps its earlier values and the caller must not go on.
		if (errorString.length() > 0) {
			AttentionDialog.showMessageDialog(this, errorString.toString(), TT_New_Availabilty_Group,
					JOptionPane.OK_OPTION);
			return false;
		}

		// The fields are valid. Put them in m_AgInfo

		m_AgInfo.setName(agName);
		m_AgInfo.setInstance(replicaName);
		m_AgInfo.setClient(hostName);
		return true;
	}

	/*****************************************************************************
	*/ private void initialize() {

		// set the size and layout
		getContentPane().setLayout(new BorderLayout());

		// The Panels
		m_mainPanel = new JPanel();

		m_mainPanel.setLayout(new GridBagLayout());
		// Empty border of 8 pixels at top and bottom and 11 pixels at the sides around the form
		// grid.
		m_mainPanel.setBorder(BorderFactory.createEmptyBorder(8, 11, 8, 11));

		JPanel bottomPanel = new JPanel(new BorderLayout(3, 5));
		JPanel bottomButtonPanel = new JPanel(new GridLayout(1, 2, 5, 5));
		bottomPanel.setBorder(new EmptyBorder(10, 2, 5, 3));

		// Bottom panel: OK, cancel and Help buttons ...
		m_btnOK = new CommonImageButton(BT_OK);
		m_btnCancel = new CommonImageButton(BT_Cancel);
		m_btnHelp = new CommonImageButton(BT_Help);

		bottomButtonPanel.add(m_btnOK);
		bottomButtonPanel.add(m_btnCancel);
		bottomButtonPanel.add(m_btnHelp);

		// Makes Enter trigger OK, which runs do_save through ButtonListener.
		setDefaultButton(m_btnOK);
		m_btnOK.requestFocus();

		bottomPanel.add(bottomButtonPanel, BorderLayout.EAST);

		// The fields are initialized from m_AgInfo, which is empty when
		// adding and a copy of the edited group otherwise.
		m_txtAvailabilityGroup = new CommonTextField(m_AgInfo.getName());
		m_txtAvailabilityGroup.setToolTipText("Enter SQL Server Availability group name");

		CommonLabel lblAvailabilityGroup = new CommonLabel(LB_Availability_Group_Name);
		lblAvailabilityGroup.setLabelFor(m_txtAvailabilityGroup);
		lblAvailabilityGroup.setToolTipText("SQL Server Avaiilability group name");

		m_txtPrimaryReplica = new CommonTextField(m_AgInfo.getPrimaryReplica());
		CommonLabel lblReplica = new CommonLabel(LB_Instance_Name);
		lblReplica.setLabelFor(m_txtPrimaryReplica);
		m_txtPrimaryReplica.setToolTipText(
				"Enter SQL server Instance name/replica where Availability group resides on");
		lblReplica.setToolTipText("SQL Server Availability group Instance name");

		m_txtSqlHost = new CommonTextField(m_AgInfo.getClient());
		CommonLabel lblSqlHost = new CommonLabel(LB_Sql_Host_Name);
		lblSqlHost.setLabelFor(m_txtSqlHost);
		m_txtSqlHost.setToolTipText(
				"Enter CyviRa client name or Client Access Name in Windows Failover Cluster Manager for this Replica");
		lblSqlHost.setToolTipText(
				"CyviRa client name or Client Access Name in Windows Failover Cluster Manager for this Replica");

		// Credentials status and button
		m_lblStatusMsg_creds = new MultilineLabel(2, 1);
		m_lblStatusMsg_creds.setText(LB_Sql_IStatus_Creds_UsingG);
		m_btnRegisterCreds = new JVButton(LB_Sql_Credentials);

		// Add the above to the main panel with the login info...

		GUIHelper.addTo(m_mainPanel, lblAvailabilityGroup, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 0), 1, 1, 1, 1);
		// Text fields sit in column 1 and span two columns, lining up with the label and the
		// credentials button placed in columns 1 and 2 of row 5. GridBagLayout gives the empty
		// rows 3 and 4 no height.
		GUIHelper.addTo(m_mainPanel, m_txtAvailabilityGroup, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 10, 0, 0), 1, 1, 2, 1);

		GUIHelper.addTo(m_mainPanel, lblReplica, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 0), 1, 1, 1, 1);
		GUIHelper.addTo(m_mainPanel, m_txtPrimaryReplica, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 10, 0, 0), 1, 1, 2, 1);

		GUIHelper.addTo(m_mainPanel, lblSqlHost, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 0), 1, 1, 1, 1);
		GUIHelper.addTo(m_mainPanel, m_txtSqlHost, 1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 10, 0, 0), 1, 1, 2, 1);

		GUIHelper.addTo(m_mainPanel, new CommonLabel(LB_Register_AG_Creds), 1, 5, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 1, 1, 1, 1);
		GUIHelper.addTo(m_mainPanel, m_btnRegisterCreds, 2, 5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 0), 1, 1, 1, 1);

		// Form at the top and the button row at the bottom of the content pane.
		getContentPane().add(m_mainPanel, BorderLayout.NORTH);
		getContentPane().add(bottomPanel, BorderLayout.SOUTH);

		// size and locate
		this.pack();

		m_lblStatusMsg_creds.setText(LB_Register_AG_Creds);

		// Centring over the parent uses the packed size, so it has to follow pack.
		this.setLocationRelativeTo(this.getParent());
	}

	/**
	 * _setEnabled / showBusy / showNotBusy - manage the enabled state of the
	 * dialog's components and manage the display of the spinner, which denotes to
	 * the user that we're busy. These methods assume they are getting called in the
	 * event dispatch thread.
	 */

	private void _setEnabled(boolean e) {
		// Cancel is left enabled, so the user can still close the dialog while busy or while the
		// credentials dialog is open.
		m_txtAvailabilityGroup.setEnabled(e);
		m_txtPrimaryReplica.setEnabled(e);
		m_txtSqlHost.setEnabled(e);

		m_btnOK.setEnabled(e);
		m_btnHelp.setEnabled(e);
		m_btnRegisterCreds.setEnabled(e);
	}

	private void showBusy(String displayMessage) {
		// The spinner is created only once. A second call while busy only keeps the form disabled
		// and does not replace the spinner's message.
		if (busyAnimation_ == null) {
			this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			busyAnimation_ = new BusyAnimation();
			busyAnimation_.setText(displayMessage);
			busyAnimation_.showPane(this);
		}

		_setEnabled(false);
	}

	private void showNotBusy() {
		// Clearing busyAnimation_ lets the next showBusy create a new spinner and tells
		// _commonClose there is nothing left to hide.
		if (busyAnimation_ != null) {
			this.setCursor(Cursor.getDefaultCursor());
			busyAnimation_.hidePane();
			busyAnimation_ = null;
		}

		_setEnabled(true);
	}

	/**
	 * Launches the appropriate help depending on whether this is in modify mode or
	 * in create mode
	 */
	public void helpButton_clicked() {
		String helpSet = "Main";
		// The help topic follows the mode: the new-group topic when adding and the properties
		// topic when editing.
		super.helpTopicInfo = new HelpTopicInfo(helpSet,
				(m_isAddMode) ? "HSIDD_APP_SQL_NEW_AVAILABILITY_GROUP"
						: "HSIDD_APP_SQL_PROPERTIES_AVAILABILITY_GROUP");
		// BaseDialog shows the topic stored in helpTopicInfo, so that field must be set before
		// this call.
		super.helpButton_clicked();
	}

	public void actionPerformed(ActionEvent e) {
		busyAnimation_.getButton().setEnabled(false);
	}

	/*****************************************************************************
	* Populate the m_AgInfo.getName() from the available group field and
	* simultaneously make certain that the group name is good
	*/
	private String _populateGroupFromFields() {
		// Returns null on success, after storing the trimmed name. Otherwise it returns the error
		// text: a fixed message for an empty field, or one formatted message for each invalid
		// character present.
		String grp = m_txtAvailabilityGroup.getText().trim();
		StringBuilder invalidCharErrors = new StringBuilder();
		boolean invalidGroupName = false;

		if (grp.length() == 0) {
			return ERR_Sql_NeedAGroup;
		}

		for (int i = 0; i < m_invalidChars.length(); i++) {
			char invalid = m_invalidChars.charAt(i);
			if (grp.indexOf(invalid) != -1) {
				invalidGroupName = true;
				invalidCharErrors.append(Util.format(ERR_Sql_Invalid_Instance_Group_Char,
						new String[] { String.valueOf(invalid) }));
			}
		}

		if (invalidGroupName) {
			return invalidCharErrors.toString();
		}

		m_AgInfo.setName(grp);
		return null;
	}

	/**
	 * Test the fields and return true unless some error has occurred. If an error
	 * has been detected, its message has been shown to the user.
	 */
	private boolean _test() {
		// Only the group name is checked here; the instance and host fields are read later as
		// typed.
		String err = _populateGroupFromFields();
		if (err != null) {
			AttentionDialog.showMessageDialog(this, err, DLG_Create_Availability_Group, JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	private void _handlePE(String what, PortalException pe) {
		// The message is the caller's prefix followed by the exception's status code and localized
		// text, formatted into ERR_PortalException_Msg.
		AttentionDialog.showMessageDialog(this,
				what + Util.format(ERR_PortalException_Msg,
						new String[] { Integer.toString(pe.getStatusCode()), pe.getLocalizedMessage() }),
				DLG_Create_Availability_Group, JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * The user decided to save the data. We will reach this point either when the
	 * user is updating or when the user is creating a new Availability group
	 */
	private void do_save() {
		// Stops before any request is made if the group name is empty or holds whitespace; the
		// user has already seen the warning.
		if (!_test()) {
			return;
		}

		// The mode fixed in the constructor picks between the add and modify requests.
		if (m_isAddMode) {
			do_addAvailabilityGroup();
		} else {
			do_modifyAvailabilityGroup();
		}
	}

	/*****************************************************************************
	*/ private void do_addAvailabilityGroup() {
		// The form stays disabled until the callback runs showNotBusy, so OK cannot send a second
		// request.
		showBusy(LB_Sql_SavingAvailGroup);

		// Asynchronous request that sends the validated name, the raw instance and host text and a
		// new empty SqlCredentialInfo. The result arrives in operationComplete.
		PortalControl.getServerPortal(m_argSup).getSqlAppDelegate().addAvailabilityGroup(m_AgInfo.getName(), m_txtPrimaryReplica.getText(),
				m_txtSqlHost.getText(), new SqlCredentialInfo(), new ISqlAppCB() {

					public void operationComplete(SqlAppCB cb) {
						// If the dialog was closed while the request was pending, the result is
						// dropped and the caller is not notified a second time.
						if (!SqlNewAvailabilityGroupDlg.this.isDisplayable()) {
							return;
						}
						// The spinner is cleared before any message is shown, so the dialog is
						// usable behind the warning.
						showNotBusy();
						// A portal exception means the request itself failed, and no result record
						// is read.
						if (cb.getPortalException() != null) {							
							_handlePE(ERR_Sql_AddAvailGroup, cb.getPortalException());
						} else 
						{	
							SqlResultRecord rr = cb.getResultRecord();
							SqlResultRecord.SqlResult [] resultSet = rr.getSqlResult();
							
							
							if (resultSet == null || resultSet.length != 1) {							
							// Stub: 1 of 2 replicas succeeded...
							 
							SqlAvailabilityGroupInfo info = new SqlAvailabilityGroupInfo();
							ArrayList<SqlInstanceInfo> replicas1 = new ArrayList<SqlInstanceInfo>();
							GregorianCalendar calendar = new GregorianCalendar();
							Date regdate= calendar.getTime();
							SqlInstanceInfo agreplica = new SqlInstanceInfo();
							agreplica.setName("MSSQLSERVER_2014_SP1");
							agreplica.setClient("host-a.example");
							agreplica.setVersion("12.1.4100.1");
							agreplica.setRelease("2014");
							agreplica.setSP("1");
							agreplica.setEdition("Enterprise Edition Core");
							agreplica.setOS("Windows Server 2008 R2");
							agreplica.setRegistered(regdate.getTime());
							replicas1.add(agreplica);
							
							agreplica = new SqlInstanceInfo();
							agreplica.setName("MSSQLSERVER_2014_SP1");
							agreplica.setClient("host-b..example");  // fakes failing
							agreplica.setVersion("12.1.4100.1");
							agreplica.setRelease("2014");
							agreplica.setSP("1");
							agreplica.setEdition("Enterprise Edition Core");
							agreplica.setOS("Windows Server 2008 R2");
							agreplica.setRegistered(regdate.getTime());
							replicas1.add(agreplica);							
													
							info.setReplicas(replicas1);
												
						    rr = new SqlResultRecord();								
							SqlResultRecord.SqlResult [] results = new SqlResultRecord.SqlResult[2];
							rr.setSqlResult(results);
													
							// Pass case
							
							results[0] = rr.new SqlResult();			
							results[0].setErrorCode(0);
							results[0].setLocalizedErrMsg("Successfully added replica <host-a.example>");								
							results[0].setAdditionalErrMsg("");					
							results[0].setSqlAvailabilityGroupInfo(info);							
							results[0].setSqlInstanceInfo(replicas1.get(0));		
													
						
							// Failure case
							results[1] = rr.new SqlResult();			
							results[1].setErrorCode(4800);
							results[1].setLocalizedErrMsg("Failed to browse availability group replica instance: MSSQLSERVER_2014_SP1 on host: host-b"
																+ " for availability group: DEMO_AG Unable to perform the requested operation. A connection could not"
																+ " be established for host: host-b The availability group was added to the CyviRa database."
																+ " However, one or more replicas could not be added EXIT STATUS 1: the requested operation was partially"
																+ " successful");								
							results[1].setAdditionalErrMsg("Error adding replica");					
							results[1].setSqlAvailabilityGroupInfo(info);
							results[1].setSqlInstanceInfo(replicas1.get(1));			
							
							rr.setFailedCnt(1);
							rr.setSuccessCnt(1);
							String dlgMsg = LB_Sql_AddAvailGroup+ " " + SharedUtil.format(LB_Validate_Failed_Msg,
                            rr.getFailedCnt()) + " " + SharedUtil.format(LB_Validate_Success_Msg, rr.getSuccessCnt());							

							SqlAGStatusReport dialog = new SqlAGStatusReport(SqlNewAvailabilityGroupDlg.this,
									LB_AG_Status,
                                    dlgMsg.toString(), rr);
							dialog.show();
							_commonClose();

							return; 
							}
							
							// A nonzero code in the first result is reported with that code and
							// its localized message.
							if (resultSet[0].getErrorCode() != 0) {
								AttentionDialog.showMessageDialog(SqlNewAvailabilityGroupDlg.this,
										LB_AG_Status
												+ Util.format(ERR_PortalException_Msg,
                                                new String[] {
                                                    Long.toString(resultSet[0].getErrorCode()), resultSet[0].getLocalizedErrMsg()
                                                }), ERR_Sql_AddAvailGroup,
										JOptionPane.WARNING_MESSAGE);

                            } else if (rr.getFailedCnt() > 0) {
								// With a zero first code but a failed count above zero, a status
								// report lists the per-item outcomes before the dialog closes.
								SqlAGStatusReport dialog = new SqlAGStatusReport(SqlNewAvailabilityGroupDlg.this,
										LB_AG_Status
												,
                                        LB_Sql_AddAvailGroup,
                                        rr);
								dialog.show();
                            }
                        }

						// Reached after an exception, an error code or a success, so a dialog that
						// is still open always closes once the add request answers.
						_commonClose();
					}
				});

	}

	/*****************************************************************************
	 * The update request is not sent; the callback is only created.
	 */
	private void do_modifyAvailabilityGroup() {
		showBusy(LB_Sql_SavingAvailGroup);

		// Callback for an update answer. It shares the add path's handling of closed dialogs and
		// portal exceptions, but it has no status report and does not call showNotBusy;
		// _commonClose hides the spinner.
		ISqlAppCB cb = new ISqlAppCB() {

			public void operationComplete(SqlAppCB cb) {
				if (!SqlNewAvailabilityGroupDlg.this.isDisplayable()) {
					return;
				}

				// A portal exception is shown with the availability group status text as its
				// prefix, and then the dialog closes.
				if (cb.getPortalException() != null) {
					_handlePE(LB_AG_Status, cb.getPortalException());
				} else {
					SqlResultRecord rr = cb.getResultRecord();
					SqlResultRecord.SqlResult [] resultSet = rr.getSqlResult();

					// Error with update
					if (resultSet[0].getErrorCode() != 0) {
					  // Only the first result's code is checked. A nonzero code is shown with the
					  // modify-error prefix before the dialog closes.
					  AttentionDialog.showMessageDialog(SqlNewAvailabilityGroupDlg.this,
								ERR_Group_Modify + Util.format(ERR_PortalException_Msg,
                                new String[] {
                                    Long.toString(resultSet[0].getErrorCode()), resultSet[0].getLocalizedErrMsg()
                                }), ERR_Sql_UpdateAvailGroup,
								JOptionPane.WARNING_MESSAGE);

					}
				}
				
				_commonClose();

			}
		};
	}

	
}
