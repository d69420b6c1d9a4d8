/*
 * Dialog that adds a SQL instance (when given null) or shows and modifies an existing one,
 * together with its credentials. The constructor keeps the caller's instance and an initial
 * credential object as baselines and works on separate objects built from them; for a registered
 * instance with no group it first fetches the stored credentials asynchronously. The credential
 * button opens SqlRegisterInstanceDlg on the same working objects. OK validates the text fields
 * and compares the working objects with the baselines, then closes, saves directly, or validates
 * through SqlAppDelegate before saving. Every server call shows a busy pane, and its callback
 * clears it and usually closes the dialog.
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
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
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
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppDelegate;
import vrts.nbu.admin.icache.applications.sql.dto.SqlCredentialInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlResultRecord;
import vrts.shared.utilities.AlphaNumericComparator;

/**
 * SQL Properties Dialog
 *
 */

class SqlInstancePropertiesDlg extends BaseDialog implements LocalizedConstants {

    private UIArgumentSupplier m_argSup;
    private boolean m_isAddMode;
    private String title;

    private JPanel m_mainPanel;

    private CommonTextField m_txtInstanceName;
    private CommonTextField m_txtHost;
    private CommonTextField m_txtRelease;
    private CommonTextField m_txtCluster;
    private MultilineLabel m_lblStatusMsg_creds;

    private JVButton m_btnEditCreds;

    private CommonImageButton m_btnOK;
    private CommonImageButton m_btnCancel;
    private CommonImageButton m_btnHelp;

    private BusyAnimation busyAnimation_;

    private SqlInstanceInfo m_instInfo;
    private SqlInstanceInfo m_orig_instInfo;
    private SqlInstanceInfo m_precrededit_instInfo;

    private SqlCredentialInfo m_credInfo;
    private SqlCredentialInfo m_orig_credInfo;

    private SqlRegisterInstanceDlg m_sqlInstanceRegDlg;

    private static final String m_invalidChars = " \t\r\n";

    public SqlInstancePropertiesDlg(UIArgumentSupplier argSup, SqlInstanceInfo _info)
    {
        // The title passed to the superclass and the one kept in title are picked by the same null
        // test, so later message dialogs carry the window's own title.
        super(argSup.getFrame(), (_info == null) ? INSTANCE_PROPERTIES_DLG_ADD : INSTANCE_PROPERTIES_DLG, false, null);
        m_argSup = argSup;

        if (_info == null) {
            m_isAddMode = true;
            m_orig_instInfo = new SqlInstanceInfo();
            title = INSTANCE_PROPERTIES_DLG_ADD;
        } else {
            m_orig_instInfo = _info;
            title = INSTANCE_PROPERTIES_DLG;
        }

        // m_instInfo is what the text fields and the credential dialog change; m_orig_instInfo
        // stays as the baseline that save_changes compares against.
        m_instInfo = new SqlInstanceInfo(m_orig_instInfo);

        // This is the current SqlCredentialInfo for add mode
        m_orig_credInfo = new SqlCredentialInfo();

        // An instance that already belongs to a group starts with that group in its credentials,
        // so the status label reads as group credentials and the save paths take the group
        // variants of the delegate calls.
        if (m_instInfo.getGroup().length() > 0)
            m_orig_credInfo.setGroup(m_instInfo.getGroup());

        // m_credInfo is the working credential set and m_orig_credInfo its baseline; save_changes
        // treats any difference between them as a credential change.
        m_credInfo = new SqlCredentialInfo(m_orig_credInfo);

        initialize_panel();
        addListeners();

        // Only a registered instance without a group has stored per-instance credentials worth
        // loading; the fetch replaces both credential objects when it completes.
        if ((m_instInfo.getState() != SqlInstanceInfo.istate.UNREGISTERED) &&
            (m_credInfo.getGroup().length() == 0)) {
            // existing standalone instance must have its credentials for modify
            do_fetchCreds();
        }

        // Reflects the credentials known right now; if a fetch was started, its callback updates
        // the label again once the stored values arrive.
        updateStatusMessage();

        // Shown only after the panel, the listeners and any fetch request exist, so the first
        // paint already has every control.
        setVisible(true);
    }

    /**
     * Initialize the panel with buttons and text fields.
     */
    private void initialize_panel() {
        getContentPane().setLayout(new BorderLayout());
        m_mainPanel = new JPanel();
        m_mainPanel.setLayout(new GridBagLayout());
        m_mainPanel.setBorder(BorderFactory.createEmptyBorder(8, 11, 8, 11));
        JPanel bottomPanel = new JPanel(new BorderLayout(3, 5));
        JPanel bottomButtonPanel = new JPanel(new GridLayout(1, 3, 5, 5));
        bottomPanel.setBorder(new EmptyBorder(10, 2, 5, 3));

        // Create buttons and add to bottom panel.
        m_btnOK = new CommonImageButton(BT_OK);
        m_btnCancel = new CommonImageButton(BT_Cancel);
        m_btnHelp = new CommonImageButton(BT_Help);
        bottomButtonPanel.add(m_btnOK);
        bottomButtonPanel.add(m_btnCancel);
        bottomButtonPanel.add(m_btnHelp);
        bottomPanel.add(bottomButtonPanel, BorderLayout.EAST);
        m_btnOK.requestFocus();
        setDefaultButton(m_btnOK);

        // Rows 0 to 2 hold label and field pairs, each field spanning grid columns 1 and 2; the
        // status label and the credential button share row 5 in columns 1 and 2.
        m_txtInstanceName = new CommonTextField(30);
        m_txtInstanceName.setText(m_instInfo.getName());
        CommonLabel lblInstanceName = new CommonLabel(CH_Sql_Instance_Name);
        lblInstanceName.setLabelFor(m_txtInstanceName);

        m_txtHost = new CommonTextField(m_instInfo.getClient());
        CommonLabel lblHostName = new CommonLabel(CH_Sql_Host);
        lblHostName.setLabelFor(m_txtHost);

        m_txtRelease = new CommonTextField(m_instInfo.getRelease());
        // Release is display only; isValid_m_instInfo reads back only the instance name and host
        // fields.
        m_txtRelease.setEditable(false);
        CommonLabel lblRelease = new CommonLabel(CH_Sql_Release);
        lblRelease.setLabelFor(m_txtRelease);

        m_txtCluster = new CommonTextField(m_instInfo.getCluster());
        m_txtCluster.setEditable(false);
        CommonLabel lblCluster = new CommonLabel(CH_Sql_Cluster);
        lblCluster.setLabelFor(m_txtCluster);

        m_lblStatusMsg_creds = new MultilineLabel(2, 1);
        m_lblStatusMsg_creds.setText(LB_Sql_IStatus_Creds_UsingG);

        m_btnEditCreds = new JVButton(LB_Edit_Creds);

        GUIHelper.addTo(m_mainPanel, lblInstanceName,
            0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(5, 5, 0, 0), 1.0, 1.0, 1, 1);

        GUIHelper.addTo(m_mainPanel, m_txtInstanceName,
            1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(5, 10, 0, 0), 1.0, 1.0, 2, 1);

        GUIHelper.addTo(m_mainPanel, lblHostName,
            0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(5, 5, 0, 0), 1.0, 1.0, 1, 1);

        GUIHelper.addTo(m_mainPanel, m_txtHost,
            1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(5, 10, 0, 0), 1.0, 1.0, 2, 1);

        GUIHelper.addTo(m_mainPanel, lblRelease,
            0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(5, 5, 0, 0), 1.0, 1.0, 1, 1);

        GUIHelper.addTo(m_mainPanel, m_txtRelease,
            1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(5, 10, 0, 0), 1.0, 1.0, 2, 1);

        GUIHelper.addTo(m_mainPanel, m_lblStatusMsg_creds,
            1, 5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(5, 10, 0, 0), 1.0, 1.0, 1, 1);

        GUIHelper.addTo(m_mainPanel, m_btnEditCreds,
            2, 5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(5, 5, 0, 0), 1.0, 1.0, 1, 1);

        // Add to main dialog.
        getContentPane().add(m_mainPanel, BorderLayout.NORTH);
        getContentPane().add(bottomPanel, BorderLayout.SOUTH);

        // Pack and center.
        pack();
        // The dialog is packed while the label still shows the group-credentials text, so its size
        // is based on that text; it is then reset, and updateStatusMessage sets the real text
        // after construction.
        m_lblStatusMsg_creds.setText(LB_Sql_IStatus_Creds_Need);
        setLocationRelativeTo( getParent() );

    } // end of initialize_panel

    /**
     * Add listeners (event handlers) to the dialog controls.
     */
    private void addListeners() {
        m_txtInstanceName.addKeyListener(new KeyListener() {
            public void keyTyped(KeyEvent e) {
            }

            // Each key press turns upper-case echo on again for the instance name field.
            public void keyPressed(KeyEvent ke) {
                m_txtInstanceName.echoUpperCase(true);
            }

            public void keyReleased(KeyEvent ke) {
            }
        });
        // OK, Cancel and the window close box all end in _dispose_common, so an open credential
        // dialog is closed together with this one.
        m_btnOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                save_changes();
            }
        });
        m_btnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                _dispose_common();
            }
        });
        m_btnHelp.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent _e){
                helpButton_clicked();
            }
        });

        m_btnEditCreds.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                edit_creds();
            }
        });

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                _dispose_common();
            }
        });
    }

    /**
     * The child dialog is hidden before this one and disposed afterwards, and the field is cleared
     * so edit_creds will build a fresh one if it runs again.
     */
    private void _dispose_common() {
        // just in case the BusyAnimation is showing, need to set the
        // resources used by the animation free.
        showNotBusy();
        if (m_sqlInstanceRegDlg != null)
            m_sqlInstanceRegDlg.setVisible(false);
        setVisible(false);
        if (m_sqlInstanceRegDlg != null)
            m_sqlInstanceRegDlg.dispose();
        m_sqlInstanceRegDlg = null;
        dispose();
    }

    /**
     * Cancel is left out on purpose of the set, so the user can still close the dialog while a
     * server call or the credential dialog is running.
     */
    private void _setEnabled(boolean enabled) {
        m_txtInstanceName.setEnabled(enabled);
        m_txtHost.setEnabled(enabled);
        m_btnOK.setEnabled(enabled);
        m_btnHelp.setEnabled(enabled);
        m_btnEditCreds.setEnabled(enabled);
    }

    /**
     * The null check keeps at most one animation alive; a second call while busy only disables the
     * controls again.
     */
    private void showBusy(String displayMessage) {
        // Only one busy animation should run at a time.
        if (busyAnimation_ == null) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            busyAnimation_ = new BusyAnimation();
            busyAnimation_.setText(displayMessage);
            busyAnimation_.showPane(this);
        }
        // Set the sensitivity of the dialog controls.
        _setEnabled(false);
    }

    /**
     * Clearing busyAnimation_ lets the next showBusy create a new pane; the controls are
     * re-enabled even when no pane was showing.
     */
    private void showNotBusy() {
        // Set cursor back to default cursor and hide the busy pane.
        if (busyAnimation_ != null) {
            setCursor(Cursor.getDefaultCursor());
            busyAnimation_.hidePane();
            busyAnimation_ = null;
        }
        // set the sensitivity of the dialog controls.
        _setEnabled(true);
    }

    // Shows whether group credentials, instance credentials
    // or no credentials are in use.
    private void updateStatusMessage() {
        // Group credentials win over instance credentials: for example a group of "" with
        // getUseLocal() true gives the instance-credentials text, while any non-empty group gives
        // the group text whatever the user or local flag holds.
        if (m_credInfo.getGroup().length() > 0)
            m_lblStatusMsg_creds.setText(LB_Sql_IStatus_Creds_UsingG);
        else if (m_credInfo.getUseLocal() ||
                 m_credInfo.getUser().length() > 0) {
            m_lblStatusMsg_creds.setText(LB_Sql_IStatus_Creds_UsingI);
        } else
            m_lblStatusMsg_creds.setText(LB_Sql_IStatus_Creds_Need);
    }

    /**
     * The help topic follows the mode chosen in the constructor, new-instance help for add mode
     * and properties help otherwise.
     */
    public void helpButton_clicked() {
        String helpSet = "Main";
        super.helpTopicInfo = new HelpTopicInfo(helpSet,
            (m_isAddMode ? "HSIDD_APP_SQL_NEW_INSTANCE" :
             "HSIDD_APP_SQL_PROPERTIES_INSTANCE"));
        super.helpButton_clicked();
    }

    /**
     * Returns without action while a credential dialog from an earlier click is still displayable,
     * so only one is open at a time.
     */
    private void edit_creds() {
        if ((m_sqlInstanceRegDlg != null) && (m_sqlInstanceRegDlg.isDisplayable()))
            return;

        // make sure m_instInfo is good.
        if (isValid_m_instInfo() == false)
            return;

        // Snapshot of the name and host as they were when credential editing began; save_changes
        // compares against it to tell whether the fields changed after the credentials were
        // edited.
        m_precrededit_instInfo = new SqlInstanceInfo(m_instInfo);

        _setEnabled(false);
        // The credential dialog receives the working m_instInfo and m_credInfo objects themselves,
        // so whatever it changes is what save_changes later compares and sends; its notify
        // callback refreshes the label and re-enables the controls.
        m_sqlInstanceRegDlg = new SqlRegisterInstanceDlg(m_argSup, new SqlInstanceInfo[]{m_instInfo}, m_credInfo,
            new ISqlAppNotify() {
                public void doNotify(Object sender) {
                    updateStatusMessage();
                    _setEnabled(true);
                }
            });
    }

    /**
     * Verify that m_inst has valid data.
     */
    private boolean isValid_m_instInfo() {
        // Gathers every problem into one message instead of stopping at the first, then shows a
        // single attention dialog.
        boolean valid = true;
        StringBuilder errorString = new StringBuilder();
        // Both values are trimmed first, so leading and trailing whitespace is dropped, not
        // reported; only whitespace inside a value counts as invalid.
        String instName = m_txtInstanceName.getText().trim();
        String hostName = m_txtHost.getText().trim();

        if (instName.length() == 0) {
            errorString.append(ERR_Invalid_Instance_Name);
            valid = false;
        }
        if (hostName.length() == 0) {
            errorString.append(ERR_Invalid_Host);
            valid = false;
        }
        // The check runs over space, tab, carriage return and line feed; for example a name "A B"
        // with host "h" adds one invalid-character error for the space and none for the host.
        for (int i = 0; i < m_invalidChars.length(); i++) {
            char invalid = m_invalidChars.charAt(i);
            if (instName.indexOf(invalid) != -1) {
                errorString.append(Util.format(
                    ERR_Sql_Invalid_Instance_Char, new String[]{String.valueOf(
                        invalid)}));
                valid = false;
            }
            if (hostName.indexOf(invalid) != -1) {
                errorString.append(Util.format(
                    ERR_Sql_Invalid_Instance_Host_Char, new String[]{String.
                    valueOf(invalid)}));
                valid = false;
            }
        }
        // On failure m_instInfo keeps its previous name and client; only fully valid input is
        // written into it.
        if (valid == false) {
            AttentionDialog.showMessageDialog(SqlInstancePropertiesDlg.this,
                errorString.toString(), INSTANCE_PROPERTIES_DLG,
                0);
            return false;
        }
        m_instInfo.setName(instName);
        m_instInfo.setClient(hostName);
        return true;
    }

    /**
     * A null second argument counts as the same, so a missing credential-edit snapshot never
     * forces validation; only name and client are compared, through AlphaNumericComparator, and
     * every other field is ignored.
     */
    private static boolean isSame(SqlInstanceInfo first, SqlInstanceInfo second) {
        if (second == null)
            return true;

        if (AlphaNumericComparator.INSTANCE.compare(first.getName(),
            second.getName()) != 0)
            return false;
        if (AlphaNumericComparator.INSTANCE.compare(first.getClient(),
            second.getClient()) != 0)
            return false;
        return true;
    }

    /**
     * Credential sameness rests entirely on SqlCredentialInfo.equals.
     */
    private static boolean isSame(SqlCredentialInfo first, SqlCredentialInfo second) {
        return first.equals(second);
    }

    /**
     * Saves the instance directly when no validation is needed,
     * otherwise validates the instance values first.
     */
    private void save_changes() {
        // The validity check also copies the trimmed field values into m_instInfo, which the
        // comparisons below depend on.
        if (isValid_m_instInfo() == false)
            return;

        boolean instSame = isSame(m_instInfo, m_orig_instInfo);
        boolean credSame = isSame(m_credInfo, m_orig_credInfo);
        if (instSame && credSame) {
            // no changes, just dispose of the dialog.
            _dispose_common();
            return;
        }

        // Decision table: unchanged instance with changed credentials starts as a direct save; an
        // unregistered instance whose credentials are unchanged is always saved directly; with
        // changed credentials the result depends only on whether name and host moved since the
        // credential edit. For example a registered instance whose name changed but whose
        // credentials did not keeps doSave false and goes through do_validate.
        boolean doSave = instSame;
        if ((m_instInfo.getState() == SqlInstanceInfo.istate.UNREGISTERED) &&
            credSame) {
            doSave = true;
        } else if (credSame == false) {
            // credentials changed: skip validation if the instance values
            // are unchanged since the credential edit
            doSave = isSame(m_instInfo, m_precrededit_instInfo);
        }

        // The group is copied before either path so validation and the save both see the
        // credentials' group on the instance.
        m_instInfo.setGroup(m_credInfo.getGroup());

        if (doSave)
            do_updateInstance();
        else
            do_validate();
    }

    /**
     * The message is the caller's prefix followed by the formatted status code and localized text
     * of the portal exception.
     */
    private void _handlePE(String what, PortalException pe) {
        AttentionDialog.showMessageDialog(this,
            what + Util.format(LocalizedConstants.ERR_PortalException_Msg,
            new String[]{new Integer(pe.getStatusCode()).toString(), pe.
            getLocalizedMessage()}), title, 2);
    }

    /**
     * Only the first entry of the result set is reported, whatever the failed count.
     */
    private void showErrorDialog(SqlResultRecord rr) {
        AttentionDialog.showMessageDialog(this,
            LB_Error_Creating_Instance_Msg + Util.format(ERR_PortalException_Msg,
            new String[]{new Long(rr.getSqlResult()[0].getErrorCode()).
            toString(), rr.getSqlResult()[0].getLocalizedErrMsg()}), title, 2);
    }

    private void do_validate() {
        ISqlAppCB opComplete = new ISqlAppCB() {
            public void operationComplete(SqlAppCB cb) {
                // The callback can arrive after the user has closed the dialog; in that case
                // nothing is shown and no save is started.
                if (isDisplayable() == false)
                    return;
                showNotBusy();
                if (cb.getPortalException() != null) {
                    _handlePE(LB_Error_Validating_Saving_Msg,
                              cb.getPortalException());
                    // A portal exception during validation closes the dialog without saving.
                    _dispose_common();
                    return;
                }
                SqlResultRecord rr = cb.getResultRecord();
                boolean haveError = rr.getFailedCnt() > 0;
                // Only the first failed result is described; the user may still choose to save,
                // and answering yes clears haveError so do_updateInstance runs.
                if (haveError) {
                    SqlResultRecord.SqlResult[] resultSet = rr.getSqlResult();
                    SqlResultRecord.SqlResult r = resultSet[0];
                    StringBuilder msg = new StringBuilder();
                    msg
                            .append(ERR_Validating_Instance_Creds)
                            .append("\n\n")
                            .append(
                                    Util
                                            .format(
                                                    ERR_PortalException_Msg,
                                                    new String[] {
                                                            Long
                                                                    .toString(r
                                                                            .getErrorCode()),
                                                            r
                                                                    .getLocalizedErrMsg() }))
                            .append("\n\n")
                            .append(ERR_Sql_SaveAnyway);

                    haveError = (AttentionDialog.showYesNoDialog(SqlInstancePropertiesDlg.this,
                            msg.toString(), title, 2,
                            1) == false);
                }
                if (haveError == false)
                    do_updateInstance();
            }
        };
        String grp = m_credInfo.getGroup();
        boolean hasGroup = (grp.length() > 0);

        // The busy pane goes up before the request is sent, and the callback is the only place it
        // is cleared on this path.
        SqlAppDelegate delegate = PortalControl.getServerPortal(m_argSup).getSqlAppDelegate();
        showBusy(LB_Validating_Instance_Props_Msg);
        // Grouped instances have only their properties validated, while standalone ones are
        // checked against the working credentials.
        if (hasGroup)
            delegate.validateInstancesProperties(new SqlInstanceInfo[]{m_instInfo}, opComplete);
        else
            delegate.validateStandaloneInstancesCredential(new SqlInstanceInfo[]{m_instInfo}, m_credInfo, opComplete);
    }

    /**
     * Finally persist the changes to the sqlapp database
     */
    private void do_updateInstance() {
        // The callback closes the dialog in every outcome, after showing any portal exception or
        // the first failed result.
        showBusy(LB_Saving_Instance_Msg);
        ISqlAppCB cb = new ISqlAppCB() {
            public void operationComplete(SqlAppCB result) {
                showNotBusy();

                if (result.getPortalException() != null) {
                    _handlePE(LB_Error_Validating_Saving_Msg,
                              result.getPortalException());
                } else {
                    SqlResultRecord rr = result.getResultRecord();
                    if ((rr != null) && (rr.getFailedCnt() > 0))
                        showErrorDialog(rr);
                }
                _dispose_common();
            }
        };

        // The group is read again from the credentials here because do_validate can reach this
        // method as well as save_changes.
        String grp = m_credInfo.getGroup();
        m_instInfo.setGroup(grp);
        boolean hasGroup = (grp.length() > 0);

        // note that do_validate calls this method after
        // having done the validation for the .group and
        // .user
        SqlAppDelegate delegate = PortalControl.getServerPortal(m_argSup).getSqlAppDelegate();
        // Four server calls are possible: create or modify, each in a group variant that sends
        // only the instance and a standalone variant that also sends credentials.
        if (m_isAddMode) {
            if (hasGroup)
                delegate.createInstance(m_instInfo, cb);
            else
                delegate.createStandaloneInstance(m_instInfo, m_credInfo, cb);
        } else {
            SqlInstanceInfo[] instArray = new SqlInstanceInfo[]{m_instInfo};
            if (hasGroup) {
                delegate.modifyInstances(instArray, cb);
            } else {
                // in standalone mode an empty password sends
                // no user or domain.

                // make sure not to unset the m_credInfo object.
                SqlCredentialInfo cred = new SqlCredentialInfo(m_credInfo);
                if (cred.getPasswd().length() == 0) {
                    // ignore values that were set
                    cred.setUser(null);
                    cred.setDomain(null);
                }
                delegate.modifyStandaloneInstances(instArray, cred, cb);
            }
        }
    }

    /**
     * Runs only from the constructor for a registered instance with no group; the busy pane keeps
     * the fields disabled until the stored credentials arrive.
     */
    private void do_fetchCreds() {
        showBusy(MSG_Fetch_Instance_Creds);
        SqlAppDelegate delegate = PortalControl.getServerPortal(m_argSup).getSqlAppDelegate();
        delegate.getInstanceCredInfo(m_instInfo.getID(), new ISqlAppCB() {
            public void operationComplete(SqlAppCB cb) {
                // Skips all work if the dialog was closed before the reply came back.
                if (isDisplayable() == false)
                    return;
                if (cb.getPortalException() != null) {
                    _handlePE(LB_Error_Validating_Saving_Msg,
                              cb.getPortalException());
                    // On a failed fetch the dialog closes, and _dispose_common also removes the
                    // busy pane.
                    _dispose_common();
                    return;
                }
                // Both the baseline and the working credentials are replaced, so credentials that
                // were only loaded and never edited still compare as unchanged in save_changes.
                m_orig_credInfo = cb.getSqlCredentialInfo();

                m_credInfo = new SqlCredentialInfo(m_orig_credInfo);
                updateStatusMessage();
                showNotBusy();
            }
        });
    }
}
