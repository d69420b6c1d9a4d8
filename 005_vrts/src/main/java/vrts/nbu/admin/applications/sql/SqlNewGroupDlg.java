/*
 * Runs a dialog that creates a new SQL instance group or edits an existing one, along with the
 * credentials the group uses. The constructor picks the mode: a null group means add mode with
 * caller-supplied instances, otherwise it edits a fresh SqlInstgrpInfo built from the given group
 * and loads its stored credentials asynchronously. Button presses go through ButtonListener. OK
 * and Validate both run _test to copy the fields into m_igrp and m_credInfo before calling the
 * server delegate. Each server call shows a busy pane that disables the controls, and each
 * callback first checks isDisplayable. The save callbacks and a failed credential fetch end in
 * _commonClose, which disposes the dialog and notifies the caller.
 */
package vrts.nbu.admin.applications.sql;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.applications.AppsExtCTF;
import vrts.nbu.admin.applications.AppsExtJPWF;
import vrts.nbu.admin.applications.AppsUtil;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.applications.sql.delegate.ISqlAppCB;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppCB;
import vrts.nbu.admin.icache.applications.sql.dto.SqlCredentialInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlResultRecord;

public class SqlNewGroupDlg extends BaseDialog implements LocalizedConstants, ActionListener {
    private UIArgumentSupplier m_argSup;
    private SqlInstgrpInfo m_igrp;
    /**
     * Set only in add mode, from the constructor argument, and passed to the add and validate
     * calls; it stays null when editing.
     */
    private SqlInstanceInfo[] m_groupInsts;
    private ISqlAppNotify m_notify;
    /**
     * True only when the constructor received a null group; it selects add versus modify on save
     * and which validate call is made.
     */
    private boolean m_isAddMode;
    private ButtonListener m_listener;
    private JPanel m_mainPanel;
    private CommonLabel m_lblSummary;
    private CommonTextField m_txtInstanceGroup;
    private CommonImageButton m_btnOK;
    private CommonImageButton m_btnCancel;
    private CommonImageButton m_btnHelp;
    private CommonImageButton m_btnValidate;
    /**
     * Computed once in the constructor; setDialogEnabled reads it each time controls are
     * re-enabled, so Validate stays disabled for groups without instances.
     */
    private boolean m_enableValidate;
    JVRadioButton m_btnUseLocalCreds;
    JVRadioButton m_btnUseInstanceCreds;
    AppsExtJPWF m_txtPassword;
    AppsExtCTF m_txtUserName;
    AppsExtCTF m_txtDomain;
    /**
     * Non-null exactly while a busy pane is shown; showBusy and showNotBusy use it as their guard,
     * so a second showBusy before showNotBusy does nothing.
     */
    private BusyAnimation busyAnimation_;
    /**
     * Null until add mode creates an empty one or the fetch callback supplies the stored one;
     * _populateCredsFromFields writes into it before every server call.
     */
    SqlCredentialInfo m_credInfo;
    private static final String m_invalidChars = " \t\r\n";

    /**
     * Routes clicks from the radio buttons and the four bottom buttons to the matching action.
     */
    class ButtonListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            Object src = e.getSource();
            if (src == m_btnUseLocalCreds || src == m_btnUseInstanceCreds) {
                updateSelectedControls();
            } else if (src == m_btnOK) {
                do_save();
            } else if (src == m_btnValidate) {
                // Validation first asks for confirmation, and do_validate runs only if the user
                // answers yes.
                String msg = AppsUtil.buildMessage("\n\n", LB_Ora_Group_Validation1, LB_Ora_Group_Validation2, LB_Ora_Group_Validation3);
                if (AttentionDialog.showYesNoDialog(SqlNewGroupDlg.this, msg, LB_Validating_Instance_Group_Creds_Msg,
                        0, 0)) {
                    do_validate();
                }
            } else if (src == m_btnCancel) {
                _commonClose();
            } else if (src == m_btnHelp) {
                helpButton_clicked();
            }
        }
    }

    public SqlNewGroupDlg(UIArgumentSupplier argSup, SqlInstgrpInfo igrp, SqlInstanceInfo[] insts, ISqlAppNotify notify) {
        super(argSup.getFrame(), igrp == null ? DLG_Create_Group : LB_Edit_Instance_Group_Dlgs, false, null);
        m_argSup = argSup;
        m_notify = notify;
        boolean instsInGroup = false;
        if (igrp != null) {
            // Edits work on a separate SqlInstgrpInfo built from igrp, and the group name typed by
            // the user is written into it by _populateGroupFromFields.
            m_igrp = new SqlInstgrpInfo(igrp);
            // Scans cached instances and stops at the first whose group name equals this group's
            // name; one match is enough to enable Validate.
            Iterator it = PortalControl.getServerPortal(m_argSup).getSqlAppDelegate().getSqlInstancesFromCache().iterator();
            while (it.hasNext()) {
                SqlInstanceInfo inst = (SqlInstanceInfo)it.next();
                if (inst.getGroup().equals(m_igrp.getGroupName())) {
                    instsInGroup = true;
                    break;
                }
            }
        } else {
            m_isAddMode = true;
            m_igrp = new SqlInstgrpInfo();
            m_groupInsts = insts;
        }
        // Example: add mode with three instances gives true, add mode with an empty array gives
        // false, and editing a group with no cached member gives false.
        m_enableValidate = instsInGroup || (m_groupInsts != null && m_groupInsts.length > 0);
        m_listener = new ButtonListener();
        super.addActionListener(m_listener);
        initialize();
        addListeners();
        // The dialog is shown before the credential fetch so the busy pane can appear over it; in
        // add mode the credentials simply start empty.
        setVisible(true);
        if (m_isAddMode) {
            m_credInfo = new SqlCredentialInfo();
            return;
        }
        // Edit mode leaves both radio buttons unselected until the fetch callback applies the
        // stored credentials.
        do_fetchCreds();
    }

    /**
     * Shared exit path for Cancel, the window close box and the end of the save callbacks; it
     * hides any busy pane before disposing, then tells the caller the dialog is finished.
     */
    private void _commonClose() {
        if (busyAnimation_ != null) {
            busyAnimation_.hidePane();
        }
        dispose();
        if (m_notify != null) {
            m_notify.doNotify(this);
        }
    }

    private void addListeners() {
        m_btnOK.addActionListener(m_listener);
        m_btnCancel.addActionListener(m_listener);
        m_btnValidate.addActionListener(m_listener);
        m_btnHelp.addActionListener(m_listener);
        m_btnUseLocalCreds.addActionListener(m_listener);
        m_btnUseInstanceCreds.addActionListener(m_listener);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                _commonClose();
            }
        });
    }

    private void initialize() {
        getContentPane().setLayout(new BorderLayout());
        m_mainPanel = new JPanel();
        m_mainPanel.setLayout(new GridBagLayout());
        m_mainPanel.setBorder(BorderFactory.createEmptyBorder(8, 11, 8, 11));
        JPanel bottomPanel = new JPanel(new BorderLayout(3, 10));
        JPanel bottomButtonPanel = new JPanel(new GridLayout(1, 4, 5, 10));
        bottomPanel.setBorder(new EmptyBorder(20, 2, 5, 3));
        m_btnValidate = new CommonImageButton(LB_Validate);
        m_btnOK = new CommonImageButton(BT_OK);
        m_btnCancel = new CommonImageButton(BT_Cancel);
        m_btnHelp = new CommonImageButton(BT_Help);
        bottomButtonPanel.add(m_btnValidate);
        bottomButtonPanel.add(m_btnOK);
        bottomButtonPanel.add(m_btnCancel);
        bottomButtonPanel.add(m_btnHelp);
        // OK is the default button, so Enter in a text field triggers a save through
        // ButtonListener.
        setDefaultButton(m_btnOK);
        m_btnOK.requestFocus();
        bottomPanel.add(bottomButtonPanel, "East");
        m_lblSummary = new CommonLabel();
        m_txtInstanceGroup = new CommonTextField(m_igrp.getGroupName());
        JPanel topPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(topPanel, m_lblSummary, 0, 0, 18, 2, new Insets(0, 5, 0, 0), 0.1, 1.0, 1, 1);
        GUIHelper.addTo(topPanel, new CommonLabel(LB_Instance_Group_Name), 0, 1, 18, 2, new Insets(5, 5, 5, 0), 0.1, 1.0, 1, 1);
        GUIHelper.addTo(topPanel, m_txtInstanceGroup, 1, 1, 18, 2, new Insets(5, 0, 5, 20), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(m_mainPanel, topPanel, 0, 0, 18, 2, new Insets(5, 5, 0, 0), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(m_mainPanel, getRadioPanel(), 0, 1, 18, 2, new Insets(5, 5, 0, 0), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(m_mainPanel, getUseInstanceCredsPanel(), 0, 2, 18, 2, new Insets(5, 5, 0, 0), 1.0, 1.0, 2, 1);
        getContentPane().add(m_mainPanel, "North");
        getContentPane().add(bottomPanel, "South");
        pack();
        setLocationRelativeTo(getParent());
        // Must stay after the radio and credential panels are built, because setDialogEnabled and
        // updateSelectedControls touch those controls.
        setDialogEnabled();
    }

    private JPanel getRadioPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        m_btnUseLocalCreds = new JVRadioButton(LB_Sql_UseLocalCreds);
        m_btnUseInstanceCreds = new JVRadioButton(LB_Sql_UseInstanceCreds);
        // The group makes the two choices exclusive; neither starts selected, so a save returns
        // ERR_Sql_NeedToSelect until the user or applyCredInfo picks one.
        ButtonGroup btnGroup = new ButtonGroup();
        btnGroup.add(m_btnUseLocalCreds);
        btnGroup.add(m_btnUseInstanceCreds);
        GUIHelper.addTo(panel, m_btnUseLocalCreds, 0, 2, 18, 2, new Insets(3, 0, 0, 0), 1.0, 0.0, 2, 1);
        GUIHelper.addTo(panel, m_btnUseInstanceCreds, 0, 3, 18, 2, new Insets(3, 0, 0, 0), 1.0, 0.0, 2, 1);
        return panel;
    }

    private JPanel getUseInstanceCredsPanel() {
        Border border = BorderFactory.createEtchedBorder();
        JPanel credsPanel = new JPanel(new GridBagLayout());
        credsPanel.setBorder(BorderFactory.createTitledBorder(border, LB_Sql_Credentials));
        CommonLabel lblUserName = new CommonLabel(LB_User_Name);
        CommonLabel lblPassword = new CommonLabel(LB_CTS_Wizard_Password);
        CommonLabel lblDomain = new CommonLabel(LB_Domain);
        m_txtPassword = new AppsExtJPWF();
        m_txtUserName = new AppsExtCTF(30, m_txtPassword);
        m_txtDomain = new AppsExtCTF(30, m_txtPassword);
        lblUserName.setLabelFor(m_txtUserName);
        lblPassword.setLabelFor(m_txtPassword);
        lblDomain.setLabelFor(m_txtDomain);
        int rightInset = 60;
        GUIHelper.addTo(credsPanel, lblUserName, 0, 0, 18, 2, new Insets(5, 15, 0, rightInset), 0.1, 1.0, 1, 1);
        GUIHelper.addTo(credsPanel, m_txtUserName, 1, 0, 18, 2, new Insets(5, 0, 0, rightInset), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(credsPanel, lblPassword, 0, 1, 18, 2, new Insets(5, 15, 0, rightInset), 0.1, 1.0, 1, 1);
        GUIHelper.addTo(credsPanel, m_txtPassword, 1, 1, 18, 2, new Insets(5, 0, 0, rightInset), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(credsPanel, lblDomain, 0, 2, 18, 2, new Insets(5, 15, 0, rightInset), 0.1, 1.0, 1, 1);
        GUIHelper.addTo(credsPanel, m_txtDomain, 1, 2, 18, 2, new Insets(5, 0, 0, rightInset), 1.0, 1.0, 1, 1);
        return credsPanel;
    }

    /**
     * Disables every control and shows the wait cursor (predefined cursor 3 is Cursor.WAIT_CURSOR)
     * before overlaying the busy pane.
     */
    private void showBusy(String displayMessage) {
        if (busyAnimation_ == null) {
            setDialogDisabled();
            setCursor(Cursor.getPredefinedCursor(3));
            busyAnimation_ = new BusyAnimation();
            busyAnimation_.setText(displayMessage);
            busyAnimation_.showPane(this);
        }
    }

    /**
     * Re-enables the controls even when no busy pane is up, so it is harmless to call twice.
     */
    private void showNotBusy() {
        if (busyAnimation_ != null) {
            setCursor(Cursor.getDefaultCursor());
            busyAnimation_.hidePane();
            busyAnimation_ = null;
        }
        setDialogEnabled();
    }

    /**
     * The user, password and domain fields are enabled only while instance credentials are
     * selected; with neither radio selected they stay disabled.
     */
    private void updateSelectedControls() {
        boolean instcred = m_btnUseInstanceCreds.isSelected();
        m_txtUserName.setEnabled(instcred);
        m_txtPassword.setEnabled(instcred);
        m_txtDomain.setEnabled(instcred);
    }

    /**
     * Validate follows m_enableValidate, and the text fields follow the radio state instead of
     * being forced on.
     */
    private void setDialogEnabled() {
        m_btnUseLocalCreds.setEnabled(true);
        m_btnUseInstanceCreds.setEnabled(true);
        m_btnOK.setEnabled(true);
        m_btnHelp.setEnabled(true);
        m_btnValidate.setEnabled(m_enableValidate);
        updateSelectedControls();
    }

    private void setDialogDisabled() {
        m_btnUseLocalCreds.setEnabled(false);
        m_btnUseInstanceCreds.setEnabled(false);
        m_txtUserName.setEnabled(false);
        m_txtPassword.setEnabled(false);
        m_txtDomain.setEnabled(false);
        m_btnOK.setEnabled(false);
        m_btnHelp.setEnabled(false);
        m_btnValidate.setEnabled(false);
    }

    public void helpButton_clicked() {
        String helpSet = "Main";
        helpTopicInfo = new HelpTopicInfo(helpSet, m_isAddMode ? "HSIDD_APP_SQL_PROPERTIES_INSTANCE_GROUP" : "HSIDD_APP_SQL_NEW_INSTANCE_GROUP");
        super.helpButton_clicked();
    }

    /**
     * The local-credentials flag takes priority; otherwise the fields are filled only when a user
     * or domain is stored, so with both empty nothing gets selected. If the user does not change
     * the blank-filled password field, _populateCredsFromFields stores an empty password instead
     * of its contents.
     */
    private void applyCredInfo() {
        if (m_credInfo.getUseLocal()) {
            m_btnUseLocalCreds.setSelected(true);
        } else if (m_credInfo.getUser().length() > 0 || m_credInfo.getDomain().length() > 0) {
            m_txtUserName.setText(m_credInfo.getUser());
            m_txtDomain.setText(m_credInfo.getDomain());
            // the stored password is never shown; fill the field with placeholder blanks
            char tmp[] = new char[25];
            Arrays.fill(tmp, ' ');
            m_txtPassword.setText(new String(tmp));
            m_btnUseInstanceCreds.setSelected(true);
        }
        setDialogEnabled();
    }

    /**
     * Dereferences busyAnimation_, so it only works while a busy pane is shown.
     */
    public void actionPerformed(ActionEvent e) {
        busyAnimation_.getButton().setEnabled(false);
    }

    /**
     * Returns an error message or null; only on success is the trimmed name written into m_igrp.
     */
    private String _populateGroupFromFields() {
        String grp = m_txtInstanceGroup.getText().trim();
        StringBuilder invalidCharErrors = new StringBuilder();
        boolean invalidGroupName = false;
        if (grp.length() == 0) {
            return ERR_Sql_NeedGroup;
        }
        // Each of the four characters is checked once, so "a b c" yields one message for the
        // space, while "a b\tc" yields two appended messages. Leading and trailing whitespace was
        // already removed by trim.
        for (int i = 0; i < " \t\r\n".length(); i++) {
            char invalid = " \t\r\n".charAt(i);
            if (grp.indexOf(invalid) != -1) {
                invalidGroupName = true;
                invalidCharErrors.append(Util.format(ERR_Sql_Invalid_Instance_Group_Char, new String[] {
                    String.valueOf(invalid)
                }));
            }
        }
        if (invalidGroupName) {
            return invalidCharErrors.toString();
        }
        m_igrp.setGroupName(grp);
        return null;
    }

    /**
     * Returns an error message or null. Local mode clears the user, domain and password; instance
     * mode requires a non-empty user and domain after trimming.
     */
    private String _populateCredsFromFields() {
        if (m_btnUseLocalCreds.isSelected()) {
            m_credInfo.setUseLocal(true);
            m_credInfo.setUser("");
            m_credInfo.setDomain("");
            m_credInfo.setPasswd("");
        } else if (m_btnUseInstanceCreds.isSelected()) {
            m_credInfo.setUseLocal(false);
            String user = m_txtUserName.getText().trim();
            String dom = m_txtDomain.getText().trim();
            String pw = new String(m_txtPassword.getPassword()).trim();
            if (user.length() == 0) {
                return ERR_Sql_Invalid_User;
            }
            if (dom.length() == 0) {
                return ERR_Sql_Invalid_Domain;
            }
            // An empty password is rejected only if the field was changed. Example: editing a
            // group and leaving the placeholder untouched passes here and stores "" as the
            // password.
            if (pw.length() == 0 && m_txtPassword.hasChanged()) {
                m_txtPassword.setInvalid();
                return ERR_Sql_Invalid_Password;
            }
            m_credInfo.setUser(user);
            m_credInfo.setDomain(dom);
            if (m_txtPassword.hasChanged()) {
                m_credInfo.setPasswd(pw);
            } else {
                m_credInfo.setPasswd("");
            }
        } else {
            return ERR_Sql_NeedToSelect;
        }
        return null;
    }

    /**
     * The group name is checked first and the credentials only if the name is valid, so at most
     * one error is shown. A valid name is already written into m_igrp even when the credentials
     * then fail.
     */
    private boolean _test() {
        String err;
        if ((err = _populateGroupFromFields()) == null) {
            err = _populateCredsFromFields();
        }
        if (err != null) {
            AttentionDialog.showMessageDialog(this, err, DLG_Register_Instance, 2);
            return false;
        }
        return true;
    }

    /**
     * Prefixes the given context text to the formatted status code and message from the portal
     * exception.
     */
    private void _handlePE(String what, PortalException pe) {
        AttentionDialog.showMessageDialog(this, what + Util.format(ERR_PortalException_Msg, new String[] {
            Integer.toString(pe.getStatusCode()), pe.getLocalizedMessage()
        }), DLG_Register_Instance, 2);
    }

    /**
     * Nothing is sent unless both the name and the credentials pass validation; the callbacks then
     * close the dialog.
     */
    private void do_save() {
        if (!_test()) {
            return;
        }
        if (m_isAddMode) {
            do_addInstanceGroup();
        } else {
            do_modifyInstanceGroup();
        }
    }

    /**
     * Validation reuses the same field checks as save but leaves the dialog open. In add mode it
     * validates the caller's instance list under the typed name; in edit mode it validates the
     * whole group.
     */
    private void do_validate() {
        if (!_test()) {
            return;
        }
        ISqlAppCB opComplete = new ISqlAppCB() {
            public void operationComplete(SqlAppCB cb) {
                // The callback can arrive after the dialog was closed; in that case it does
                // nothing rather than touch disposed controls.
                if (!isDisplayable()) {
                    return;
                }
                showNotBusy();
                if (cb.getPortalException() != null) {
                    _handlePE(ERR_Sql_Validation, cb.getPortalException());
                } else {
                    SqlResultRecord rr = cb.getResultRecord();
                    // On success the result record is shown in a report dialog whether or not any
                    // instance failed.
                    SqlErrInstanceReport dialog = new SqlErrInstanceReport(SqlNewGroupDlg.this, DLG_Validation_report, LB_Sql_Details, rr);
                    dialog.show();
                }
            }
        };
        showBusy(LB_Validating_Instance_Group_Creds_Msg);
        if (m_isAddMode) {
            PortalControl.getServerPortal(m_argSup).getSqlAppDelegate().validateInstancesForCredential(m_igrp.getGroupName(), m_credInfo, m_groupInsts, opComplete);
        } else {
            PortalControl.getServerPortal(m_argSup).getSqlAppDelegate().validateGroupCredential(m_igrp, m_credInfo, opComplete);
        }
    }

    private void do_addInstanceGroup() {
        showBusy(LB_Sql_SavingGroup);
        // Only the first result's error code is checked for an overall failure; when that is zero,
        // a positive failed count opens a dialog listing the failed instances.
        PortalControl.getServerPortal(m_argSup).getSqlAppDelegate().addInstgrp(m_igrp.getGroupName(), m_credInfo, m_groupInsts, new ISqlAppCB() {
            public void operationComplete(SqlAppCB cb) {
                if (!isDisplayable()) {
                    return;
                }
                showNotBusy();
                if (cb.getPortalException() != null) {
                    _handlePE(ERR_Sql_AddGroup, cb.getPortalException());
                } else {
                    SqlResultRecord rr = cb.getResultRecord();
                    SqlResultRecord.SqlResult resultSet[] = rr.getSqlResult();
                    if (resultSet[0].getErrorCode() != 0L) {
                        AttentionDialog.showMessageDialog(SqlNewGroupDlg.this, ERR_Group_Modify + Util.format(ERR_PortalException_Msg, new String[] {
                            Long.toString(resultSet[0].getErrorCode()), resultSet[0].getLocalizedErrMsg()
                        }), ERR_Sql_AddGroup, 2);
                    } else if (rr.getFailedCnt() > 0L) {
                        SqlErrAddGroup dialog = new SqlErrAddGroup(SqlNewGroupDlg.this, ERR_Group_Modify, ERR_Sql_AddGroup, rr);
                        dialog.show();
                    }
                }
                // The dialog closes after every outcome of the add, including a portal exception.
                _commonClose();
            }
        });
    }

    /**
     * Edit mode cannot proceed without the stored credentials, so a failed fetch reports the error
     * and closes the dialog; success selects the matching radio button and fills the fields.
     */
    private void do_fetchCreds() {
        showBusy(MSG_Fetch_Instance_Creds);
        PortalControl.getServerPortal(m_argSup).getSqlAppDelegate().getGroupCredInfo(m_igrp.getID(), new ISqlAppCB() {
            public void operationComplete(SqlAppCB cb) {
                if (!isDisplayable()) {
                    return;
                }
                showNotBusy();
                if (cb.getPortalException() != null) {
                    _handlePE(ERR_Retrieving_Creds, cb.getPortalException());
                    _commonClose();
                } else {
                    m_credInfo = cb.getSqlCredentialInfo();
                    applyCredInfo();
                }
            }
        });
    }

    /**
     * The busy pane is not removed by showNotBusy here; _commonClose hides it when the callback
     * closes the dialog.
     */
    private void do_modifyInstanceGroup() {
        showBusy(LB_Saving_Instance_Creds_Msg);
        ISqlAppCB icb = new ISqlAppCB() {
            public void operationComplete(SqlAppCB cb) {
                if (!isDisplayable()) {
                    return;
                }
                if (cb.getPortalException() != null) {
                    _handlePE(ERR_Group_Modify, cb.getPortalException());
                } else {
                    SqlResultRecord rr = cb.getResultRecord();
                    SqlResultRecord.SqlResult resultSet[] = rr.getSqlResult();
                    if (resultSet[0].getErrorCode() != 0L) {
                        AttentionDialog.showMessageDialog(SqlNewGroupDlg.this, ERR_Group_Modify + Util.format(ERR_PortalException_Msg, new String[] {
                            Long.toString(resultSet[0].getErrorCode()), resultSet[0].getLocalizedErrMsg()
                        }), ERR_Sql_UpdateGroup, 2);
                    }
                }
                _commonClose();
            }
        };
        // Sends the edited group copy together with the credentials filled in by _test, and icb
        // handles the reply.
        PortalControl.getServerPortal(m_argSup).getSqlAppDelegate().modifyInstgrp(m_igrp, m_credInfo, icb);
    }
}
