/*
 * Shows a dialog that lets the user turn automatic registration on or off and choose the instance
 * group used for it. The constructor builds the controls from the group names, shows them
 * disabled, and asks the server portal for the current group; that callback sets the checkbox and
 * combo and re-enables the controls. OK sends the new choice through the same delegate and closes
 * when the reply arrives, while Cancel or the window close button close at once. Server errors are
 * shown in attention dialogs.
 */
package vrts.nbu.admin.applications.sql;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.JVCheckBox;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.applications.sql.delegate.ISqlAppCB;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppCB;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlResultRecord;
import vrts.shared.utilities.SharedUtil;

public class SqlAutoRegisterDlg extends BaseDialog implements LocalizedConstants {
	
	// private properties
    private static final int AUTO_REG_GROUP_NOT_SET         = 0xe3;	// no auto registration group
	private UIArgumentSupplier m_argSup = null;

	// array of instance group names
	private String[] m_instgrps = null;

	// Main panel
	private JPanel m_mainPanel = null;

	// Listener class
	private ButtonListener listener = null;

	// Controls
	private CommonImageButton m_btnOk = null;
	private CommonImageButton m_btnCancel = null;
	private CommonImageButton m_btnHelp = null;
	private JVCheckBox m_chkAutoRegister = null;
	private LightComboBox m_cmbInstanceGroups = null;

	// the previously selected auto registration group
	private String m_autoGroup = null;

	/**
	 * @param argSup the argument supplier
	 * @param igrpList array of instance groups
	 */
	public SqlAutoRegisterDlg(UIArgumentSupplier argSup, SqlInstgrpInfo[] igrpList) {
		
		super(argSup.getFrame(),LB_Sql_autoRegistration,false,null);
		
		// initialization parameters
		m_argSup = argSup;
		// Names keep the order of igrpList, so an index here is also the combo index;
		// do_storeAutoGroup reads the chosen name back by the selected index.
		m_instgrps = new String[igrpList.length];
		for (int i = 0; i < igrpList.length; i++) 
			m_instgrps[i] = igrpList[i].getGroupName();

		// create the controls
		initialize();
		listener = new ButtonListener();
		
		// register the listener with the base dialog
		super.addActionListener(listener);
		
		addListeners();

		// disable all but Cancel button
		disableDialog();
		// The dialog is shown before the fetch, so the user sees disabled controls and a wait
		// cursor while the server answers.
		setVisible(true);

		// fetch data for display
		do_fetchAutoGroup();
	}

	/**
	 * Class to hook button event handling to source methods
	 */
	class ButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			Object src = e.getSource();
			if (src == m_btnOk) {
				do_storeAutoGroup();
			} else if (src == m_btnCancel) {
				_commonClose();
			} else if (src == m_btnHelp) {
				helpButton_clicked();
			} else if (src == m_chkAutoRegister) {
				// Unchecking auto registration greys out the group choice, and checking it makes
				// the choice available again.
				m_cmbInstanceGroups.setEnabled(m_chkAutoRegister.isSelected());
			}
		}
	}

	private void addListeners() {
		// register listeners to the controls
		m_btnOk.addActionListener(listener);
		m_btnCancel.addActionListener(listener);
		m_btnHelp.addActionListener(listener);
		m_chkAutoRegister.addActionListener(listener);
		
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				_commonClose();
			}
		});
	}

	/**
	 * Used by Cancel, the window close button, a failed fetch and each finished store. After
	 * dispose, isDisplayable is false, so a server callback that arrives later returns without
	 * touching the controls.
	 */
	private void _commonClose() {
		setVisible(false);
		showNotBusy();
		dispose();
	}
	
	private JPanel initialize() {
		getContentPane().setLayout(new BorderLayout());
		this.m_mainPanel = new JPanel();
		this.m_mainPanel.setLayout(new GridBagLayout());
		this.m_mainPanel.setBorder(BorderFactory.createEmptyBorder(8, 11, 8, 11));

		JPanel bottomPanel = new JPanel(new BorderLayout(3, 3));
		JPanel bottomButtonPanel = new JPanel(new GridLayout(1, 3, 5, 5));
		bottomPanel.setBorder(new EmptyBorder(10, 2, 8, 3));

		this.m_btnOk = new CommonImageButton(BT_OK);
		this.m_btnCancel = new CommonImageButton(BT_Cancel);
		this.m_btnHelp = new CommonImageButton(BT_Help);

		bottomButtonPanel.add(m_btnOk);
		bottomButtonPanel.add(m_btnCancel);
		bottomButtonPanel.add(m_btnHelp);
		setDefaultButton(m_btnOk);
		bottomPanel.add(bottomButtonPanel, BorderLayout.EAST);

		this.m_chkAutoRegister = new JVCheckBox(LB_AutoRegister);
		this.m_cmbInstanceGroups = new LightComboBox();
        	// The model is built from m_instgrps, so the constructor must fill that array before
        	// calling initialize.
        	this.m_cmbInstanceGroups.setModel(new DefaultComboBoxModel<String>(m_instgrps));

		CommonLabel lblInstanceGroup = new CommonLabel(LB_Instance_Group);
		lblInstanceGroup.setLabelFor(m_cmbInstanceGroups);

		GUIHelper.addTo(this.m_mainPanel, this.m_chkAutoRegister, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5,
				0, 0), 1.0D, 1.0D, 2, 1);
		GUIHelper.addTo(this.m_mainPanel, lblInstanceGroup, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 15,
				0, 0), 0.2D, 1.0D, 1, 1);
		GUIHelper.addTo(this.m_mainPanel, this.m_cmbInstanceGroups, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 0), 1.0D, 1.0D, 1, 1);

		getContentPane().add(this.m_mainPanel, BorderLayout.NORTH);
		getContentPane().add(bottomPanel, BorderLayout.SOUTH);
		pack();

		setLocationRelativeTo(getParent());

		return this.m_mainPanel;
	}

	/**
	 * Cancel is left enabled so the user can still close the dialog while a server call is
	 * pending.
	 */
	private void disableDialog() {
		m_btnOk.setEnabled(false);
		m_btnHelp.setEnabled(false);
		m_chkAutoRegister.setEnabled(false);
		m_cmbInstanceGroups.setEnabled(false);
	}

	private void enableDialog() {
				
		m_btnOk.setEnabled(true);
		m_btnHelp.setEnabled(true);
		m_chkAutoRegister.setEnabled(true);
		// The combo follows the checkbox rather than being enabled unconditionally.
		m_cmbInstanceGroups.setEnabled(m_chkAutoRegister.isSelected());
	}

	private void showBusy() {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		disableDialog();
	}

	private void showNotBusy() {
		enableDialog();
		setCursor(Cursor.getDefaultCursor());
	}

	//----------------------------------------------------------
	// Help
	//----------------------------------------------------------
	public void helpButton_clicked() {

		final String helpSet = "Main";
		// Sets the inherited help topic for this dialog, then delegates to the base dialog's help
		// handling.
		super.helpTopicInfo = new HelpTopicInfo(helpSet,
				"HSIDD_APP_SQL_AUTO_REGISTER");

		super.helpButton_clicked();
		
	}

	///////////////////////////////////////////////////////////////////
	// Functional Utility Methods
	///////////////////////////////////////////////////////////////////

	private void _handlePE(String what, PortalException pe) {

		// The message is the caller's prefix followed by ERR_PortalException_Msg filled with the
		// exception's status code and localized text.
		AttentionDialog.showMessageDialog(this,
				what + Util.format(ERR_PortalException_Msg, new String[] {
						new Integer(pe.getStatusCode()).toString(),
						pe.getLocalizedMessage() }), LB_Sql_autoRegistration,
				2);

	}

	/**
	 * Reads the current auto registration group from the server and shows it. On failure the
	 * dialog reports the error and closes. Otherwise it sets m_autoGroup, the checkbox and the
	 * combo, then re-enables the controls.
	 */
	private void do_fetchAutoGroup() {
		showBusy();

		PortalControl.getServerPortal(
				m_argSup).getSqlAppDelegate()
				.getAutoRegGroup(new ISqlAppCB() {
					public void operationComplete(SqlAppCB cb) {

						// do not process if we are no longer valid
						if (isDisplayable() == false)
							return;

						// Only a status other than AUTO_REG_GROUP_NOT_SET counts as a failure; the
						// not-set status falls through to the branch below and ends up as an
						// unchecked box.
						if (cb.getPortalException() != null
								&& cb.getPortalException().getStatusCode() != AUTO_REG_GROUP_NOT_SET) {
							_handlePE(ERR_Sql_FetchAuto, cb
									.getPortalException());
							_commonClose();
						} else {
							// set m_autoGroup
							// error returned when m_autoGroup is empty
							m_autoGroup = cb.getString();
							// A null group is stored as the empty string so later length and
							// equals checks need no null test; empty means no auto registration.
							if (m_autoGroup == null) m_autoGroup = "";
							if (m_autoGroup.length() == 0)
								m_chkAutoRegister.setSelected(false);
							else {
								m_chkAutoRegister.setSelected(true);
								int i;
								// Searches from the last index down to 1 and falls back to 0. For
								// example, with groups A, B, C and saved group B, i starts at 2
								// (C, no match), then stops at 1. With saved group X there is no
								// match and i ends at 0, so the first group is selected.
								for (i = m_instgrps.length - 1; i > 0
										&& !m_autoGroup.equals(m_instgrps[i]); i--)
								    ;
								m_cmbInstanceGroups.setSelectedIndex(i);
							}
							showNotBusy();
						}
					}
				});
	}

	/**
	 * Sends the chosen group to the server, or the empty string when the box is unchecked, and
	 * closes the dialog once the reply has been handled.
	 */
	private void do_storeAutoGroup() {
		String newgrp = "";
		if (m_chkAutoRegister.isSelected())
			newgrp = m_instgrps[m_cmbInstanceGroups.getSelectedIndex()];
		// If the choice matches what was fetched, nothing is sent and the dialog simply closes.
		// For example, an unchecked box gives "" and matches an m_autoGroup of "".
		if (newgrp.equals(m_autoGroup)) {
			_commonClose();
			return;
		}
		showBusy();

		PortalControl.getServerPortal(
				m_argSup).getSqlAppDelegate().setAutoRegGroup(newgrp,
				new ISqlAppCB() {
					public void operationComplete(SqlAppCB cb) {

						// do not process if we are no longer valid
						if (isDisplayable() == false)
							return;

						// After the portal error is shown, control falls through to the close
						// below, so a failed save also closes the dialog.
						if (cb.getPortalException() != null) {
							_handlePE(ERR_Sql_SaveAuto, cb.getPortalException());
						} else {
							showNotBusy();
							SqlResultRecord rr = cb.getResultRecord();
							if (rr != null) {
								SqlResultRecord.SqlResult[] results = rr.getSqlResult();
								// A reply with exactly one result and a nonzero error code is
								// reported with that code and its localized message. Any other
								// reply closes the dialog without a message.
								if (results != null && (results.length == 1) && (results[0].getErrorCode() != 0)) {
									String[] args = {new Long(results[0].getErrorCode()).toString(), results[0].getLocalizedErrMsg()};
									String msg = ERR_Sql_SaveAuto + "\n" +
									        Util.format(ERR_PortalException_Msg, args);
									final String[] buttons = { vrts.shared.LocalizedConstants.BT_OK };
									final Image icon = SharedUtil.getImage(vrts.shared.LocalizedConstants.URL_GF_Error);
									AttentionDialog dlg = new AttentionDialog(
												                    SqlAutoRegisterDlg.this /*parent*/, msg, 
												                    icon, buttons, 500 /*aWidth*/, 0 /*lines*/);
									dlg.setTitle(LB_Sql_autoRegistration);
									AttentionDialog.resizeDialog(dlg);
									dlg.setVisible(true);
									// The error dialog is disposed before this dialog closes.
									dlg.dispose();
								}
							}
						}
						// Every completed store ends here, whether it succeeded, raised a portal
						// error or returned a result error.
						_commonClose();
					}
				});
	}
}
