/*
 * A non-modal dialog that sets how one or more SQL instances authenticate: by joining an instance
 * group, by using local credentials, or by using a user, domain and password. The constructor
 * copies the instances, loads group names, builds the UI and then either shows the supplied
 * credentials or, for a single registered instance with no group, fetches them from the server
 * first. OK runs testAndSave, which reads the fields through populateFromFields and validates
 * asynchronously through the SQL delegate. Once validation passes, or the user chooses to save
 * anyway, it either updates the caller's credential object or writes the instances to the server.
 * Every exit goes through _commonClose, which disposes the dialog and notifies the caller.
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
import java.util.Arrays;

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
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.applications.AppsExtCTF;
import vrts.nbu.admin.applications.AppsExtJPWF;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.applications.sql.delegate.ISqlAppCB;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppCB;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppDelegate;
import vrts.nbu.admin.icache.applications.sql.dto.SqlCredentialInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlResultRecord;

public class SqlRegisterInstanceDlg extends BaseDialog implements LocalizedConstants {

    private UIArgumentSupplier m_argSup;
    /**
     * Built with the SqlInstanceInfo copy constructor, so the setGroup calls in testAndSave act on
     * these objects and not on the caller's array elements.
     */
    private SqlInstanceInfo[] m_instances;
    /**
     * The credentials shown and compared against. In edit mode this is the caller's object and
     * _saveAfterValidation updates it in place; in register mode it starts as a new object and
     * do_fetchCreds may replace it.
     */
    private SqlCredentialInfo m_credInfo;
    private ISqlAppNotify m_notify;
    /**
     * True when the constructor got null credentials; a confirmed change is then written to the
     * server instead of into the credential object.
     */
    private boolean m_isRegisterMode;
    /**
     * Group names from the cache, or null when there are none; null keeps the group radio and its
     * combo disabled for the dialog's whole life, including in setDialogEnabled.
     */
    private String[] m_instGroups;
    private ButtonListener listener;


    private JPanel m_mainPanel; // Main panel
    private CommonImageButton m_btnOK; // Ok pushbutton
    private CommonImageButton m_btnCancel; // Cancel push button
    private CommonImageButton m_btnHelp; // Help button

    private JVRadioButton btnAddToGroup;
    private JVRadioButton btnUseLocalCreds;
    private JVRadioButton btnUseInstanceCreds;


    private DefaultArrayComboBoxModel modelInstanceGroups;
    private LightComboBox cmbInstanceGroup; //instance group
    private CommonLabel lblUserName;// user name label
    private CommonLabel lblPassword;// password label
    private CommonLabel lblDomain;// domain label
    private AppsExtCTF txtUserName;// user name text field
    private AppsExtJPWF txtPassword;// password text field
    private AppsExtCTF txtDomain;// domain text field

    /**
     * Rebuilt from the fields on each OK press and read by the validation and save callbacks; OK
     * is disabled while busy, so it cannot be rebuilt while a call is pending.
     */
    private SqlCredentialInfo m_trial;

    /**
     * Non-null exactly while a server call is pending; showBusy and showNotBusy use it as the busy
     * flag, so repeated calls do not stack panes.
     */
    private BusyAnimation busyAnimation_;

    /**
     * Shared by every button: a radio change only re-enables the matching inputs, OK starts
     * validation, Cancel closes and Help opens the topic.
     */
    class ButtonListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            Object src = e.getSource();
            if (src == btnAddToGroup || src == btnUseLocalCreds || src == btnUseInstanceCreds) {
                updateSelectedControls();
            } else if (src == m_btnOK) {
                testAndSave();
            } else if (src == m_btnCancel) {
                _commonClose();
            } else if (src == m_btnHelp) {
                helpButton_clicked();
            }
        }
    }

    public SqlRegisterInstanceDlg(UIArgumentSupplier argSup, SqlInstanceInfo[] instances, SqlCredentialInfo creds, ISqlAppNotify notify) {
        super(argSup.getFrame(), DLG_Register_Instance, false, null);

        // With no instances there is nothing to edit, so the dialog is disposed at once; m_notify
        // is still null here, so the caller is not notified.
        int ilen = instances.length;
        if (ilen == 0) {
            _commonClose();
            return;
        }
        // Null credentials mean register mode; with a single instance, its current group is preset
        // so that applyCredInfo preselects it.
        if (creds == null) {
            m_isRegisterMode = true;
            creds = new SqlCredentialInfo();
            if (ilen == 1) {
                creds.setGroup(instances[0].getGroup());
            }
        }
        m_argSup = argSup;
        m_credInfo = creds;
        m_notify = notify;

        m_instances = new SqlInstanceInfo[ilen];
        for (int i = 0; i < ilen; i++) {
            m_instances[i] = new SqlInstanceInfo(instances[i]);
        }
        listener = new ButtonListener();
        super.addActionListener(listener);

        // Must run after m_argSup is set, because the cache is reached through the server portal
        // for it; an empty list leaves m_instGroups null.
        ArrayList<SqlInstgrpInfo> instgrps = do_getGroupsFromCache();
        if (instgrps.size() > 0) {
            m_instGroups = new String[instgrps.size()];
            int i = 0;
            for (SqlInstgrpInfo grp : instgrps) {
                m_instGroups[i++] = grp.getGroupName();
            }
        }

        // initialize must come before addListeners because it creates the buttons that the
        // listeners are added to.
        initialize();
        addListeners();

        // The dialog is non-modal (false is passed to super), so this returns and the credential
        // setup below runs with the dialog already on screen.
        setVisible(true);

        // A server fetch is needed only for one registered instance in register mode with no
        // preset group; for example, two instances, or one UNREGISTERED instance, skip the fetch
        // and show the given or blank credentials.
        if ((!m_isRegisterMode) || (ilen > 1) || (m_instances[0].getState() == SqlInstanceInfo.istate.UNREGISTERED) || (creds.getGroup().length() > 0)) {
            applyCredInfo();
        } else {
            do_fetchCreds();
        }
    }

    /**
     * The single exit path: it removes any busy pane, disposes, then notifies. Each async callback
     * tests isDisplayable, so a reply that arrives after this is ignored.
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

    /**
     * All three radio buttons share the listener, so any selection change re-runs
     * updateSelectedControls; closing the window acts like Cancel.
     */
    private void addListeners() {
        btnAddToGroup.addActionListener(listener);
        btnUseLocalCreds.addActionListener(listener);
        btnUseInstanceCreds.addActionListener(listener);
        m_btnOK.addActionListener(listener);
        m_btnCancel.addActionListener(listener);
        m_btnHelp.addActionListener(listener);

        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent event) {
                _commonClose();
            }
        });
    }

    /**
     * Puts the radio panel above the credentials panel in the north and the OK/Cancel/Help row at
     * the south-east; OK is the default button.
     */
    private void initialize() {

        getContentPane().setLayout(new BorderLayout());
        // Main Panel setup
        m_mainPanel = new JPanel();
        // set Layout
        m_mainPanel.setLayout(new GridBagLayout());
        m_mainPanel.setBorder(BorderFactory.createEmptyBorder(8, 11, 8, 11));
        // Bottom panel
        JPanel bottomPanel = new JPanel(new BorderLayout(3, 10));
        JPanel bottomButtonPanel = new JPanel(new GridLayout(1, 3, 5, 5));
        bottomPanel.setBorder(new EmptyBorder(3, 2, 5, 3));
        // ok and cancel buttons
        m_btnOK = new CommonImageButton(BT_OK);
        m_btnCancel = new CommonImageButton(BT_Cancel);
        m_btnHelp = new CommonImageButton(BT_Help);
        // addding to bottombuttonpanel
        bottomButtonPanel.add(m_btnOK);
        bottomButtonPanel.add(m_btnCancel);
        bottomButtonPanel.add(m_btnHelp);
        // set ok as default button
        setDefaultButton(m_btnOK);
        // set focus on ok button
        m_btnOK.requestFocus();

        // adding bottombutttonPanel to the bottompanel
        bottomPanel.add(bottomButtonPanel, BorderLayout.EAST);

        // The radio buttons must exist before getRadioPanel runs, because it disables
        // btnAddToGroup when there are no groups. The ButtonGroup allows at most one selection,
        // and none is selected until applyCredInfo or the user picks one.
        btnAddToGroup = new JVRadioButton(LB_Sql_AddToGroup);
        btnUseLocalCreds = new JVRadioButton(LB_Sql_UseLocalCreds);
        btnUseInstanceCreds = new JVRadioButton(LB_Sql_UseInstanceCreds);
        ButtonGroup btnGroup = new ButtonGroup();
        btnGroup.add(btnAddToGroup);
        btnGroup.add(btnUseLocalCreds);
        btnGroup.add(btnUseInstanceCreds);
        GUIHelper.addTo(m_mainPanel, getRadioPanel(), 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 0, 0), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(m_mainPanel, getUseInstanceCredsPanel(), 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 0, 0), 1.0, 1.0, 2, 1);

        getContentPane().add(m_mainPanel, BorderLayout.NORTH);
        getContentPane().add(bottomPanel, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(getParent());

    }

    private JPanel getRadioPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        CommonLabel lblInstanceGroup = new CommonLabel(LB_Instance_Group);

        modelInstanceGroups = new DefaultArrayComboBoxModel();
        cmbInstanceGroup = new LightComboBox(modelInstanceGroups);
        cmbInstanceGroup.setUsingSteppedPopup(true);
        lblInstanceGroup.setLabelFor(cmbInstanceGroup);
        // With groups, the combo starts with no selection, so the user must pick one. Without
        // groups, a placeholder entry is shown and the group option is disabled, so the
        // placeholder cannot be picked as a group.
        if (m_instGroups != null) {
            modelInstanceGroups.changeModel(m_instGroups);
            cmbInstanceGroup.setSelectedIndex(-1);
        } else {
            modelInstanceGroups.changeModel(new String[] {LB_Sql_NoInstanceGroups});
            cmbInstanceGroup.setSelectedIndex(0);
            btnAddToGroup.setEnabled(false);
            lblInstanceGroup.setEnabled(false);
            cmbInstanceGroup.setEnabled(false);
        }
        GUIHelper.addTo(panel, btnAddToGroup, 0, 0, GridBagConstraints.NORTHWEST, 
                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 1.0, 0.0, 2, 1);
        GUIHelper.addTo(panel, lblInstanceGroup, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(3, 20, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, cmbInstanceGroup, 1, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 30), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(panel, btnUseLocalCreds, 0, 2, GridBagConstraints.NORTHWEST, 
                GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 0), 1.0, 0.0, 2, 1);
        GUIHelper.addTo(panel, btnUseInstanceCreds, 0, 3, GridBagConstraints.NORTHWEST, 
                GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 0), 1.0, 0.0, 2, 1);

        return panel;
    }

    private JPanel getUseInstanceCredsPanel() {
        Border border = BorderFactory.createEtchedBorder();
        JPanel credsPanel = new JPanel(new GridBagLayout());
        credsPanel.setBorder(BorderFactory.createTitledBorder(border, LB_Sql_Credentials));

        //  initilising labels
        lblUserName = new CommonLabel(LB_User_Name);
        lblPassword = new CommonLabel(LB_CTS_Wizard_Password);
        lblDomain = new CommonLabel(LB_Domain);
        // The password field is created first because both text fields take it as a constructor
        // argument.
        txtPassword = new AppsExtJPWF();
        txtUserName = new AppsExtCTF(30, txtPassword);
        txtDomain = new AppsExtCTF(30, txtPassword);
        lblUserName.setLabelFor(txtUserName);
        lblPassword.setLabelFor(txtPassword);
        lblDomain.setLabelFor(txtDomain);

        // One shared right inset keeps every label and field in the credentials panel the same
        // distance from the right border.
        final int rightInset = 60;
        GUIHelper.addTo(credsPanel, lblUserName, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 15, 0, rightInset), 0.1, 1.0, 1, 1);
        GUIHelper.addTo(credsPanel, txtUserName, 1, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, rightInset), 1.0, 1.0, 1, 1);

        GUIHelper.addTo(credsPanel, lblPassword, 0, 1, GridBagConstraints.NORTHWEST, 
                GridBagConstraints.HORIZONTAL, new Insets(5, 15, 0, rightInset), 0.1, 1.0, 1, 1);
        GUIHelper.addTo(credsPanel, txtPassword, 1, 1, GridBagConstraints.NORTHWEST, 
                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, rightInset), 1.0, 1.0, 1, 1);

        GUIHelper.addTo(credsPanel, lblDomain, 0, 2, GridBagConstraints.NORTHWEST, 
                GridBagConstraints.HORIZONTAL, new Insets(5, 15, 0, rightInset), 0.1, 1.0, 1, 1);
        GUIHelper.addTo(credsPanel, txtDomain, 1, 2, GridBagConstraints.NORTHWEST, 
                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, rightInset), 1.0, 1.0, 1, 1);

        return credsPanel;
    }

    /**
     * Disables the inputs, shows a wait cursor and shows a busy pane. Cancel is left enabled so
     * the user can still close the dialog, and a second call while busy does nothing.
     */
    private void showBusy(String displayMessage) {
        if (busyAnimation_ == null) {
            setDialogDisabled();
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            busyAnimation_ = new BusyAnimation();
            busyAnimation_.setText(displayMessage);
            busyAnimation_.showPane(this);
        }
    }

    /**
     * Undoes showBusy; setDialogEnabled then works out again which inputs are enabled from the
     * selected radio.
     */
    private void showNotBusy() {
        if (busyAnimation_ != null) {
            setCursor(Cursor.getDefaultCursor());
            busyAnimation_.hidePane();
            busyAnimation_ = null;
            setDialogEnabled();
        }
    }

    /**
     * Picks one mode from the credentials, in priority order: local, then user or domain set, then
     * a known group. If none applies, no radio is selected and OK reports that a choice is needed.
     */
    private void applyCredInfo() {
        if (m_credInfo.getUseLocal()) {
            btnUseLocalCreds.setSelected(true);
        } else if ((m_credInfo.getUser().length() > 0) || (m_credInfo.getDomain().length() > 0)) {
            txtUserName.setText(m_credInfo.getUser());
            txtDomain.setText(m_credInfo.getDomain());

            // placeholder so the stored password is not shown
            char[] tmp = new char[25];
            // The 25 spaces trim to empty, but populateFromFields treats an empty password as an
            // error only when hasChanged reports an edit; if the field is untouched, the stored
            // password in m_credInfo is reused.
            Arrays.fill(tmp, ' ');
            txtPassword.setText(new String(tmp));

            btnUseInstanceCreds.setSelected(true);
        } else if ((m_credInfo.getGroup().length() > 0) && (m_instGroups != null)) {
            btnAddToGroup.setSelected(true);
            String g = m_credInfo.getGroup();
            int i;
            // Scans from the end; for group "B" in {"A","B"} it stops at index 1. If the name is
            // not in the list, the loop ends at -1 and the combo is left with no selection.
            for (i = m_instGroups.length - 1; i >= 0; i--) {
                if (g.equals(m_instGroups[i])) {
                    break;
                }
            }
            cmbInstanceGroup.setSelectedIndex(i);
        }
        updateSelectedControls();
    }

    /**
     * Only the selected mode's inputs are editable: the combo for the group option and the three
     * text fields for instance credentials; local credentials take no input.
     */
    private void updateSelectedControls() {
        boolean groupRadio = btnAddToGroup.isSelected();
        boolean instcred = btnUseInstanceCreds.isSelected();

        cmbInstanceGroup.setEnabled(groupRadio);
        txtUserName.setEnabled(instcred);
        txtPassword.setEnabled(instcred);
        txtDomain.setEnabled(instcred);
    }

    /**
     * The group option is re-enabled only when groups exist, matching its setup in getRadioPanel;
     * Cancel is not touched because setDialogDisabled leaves it enabled.
     */
    private void setDialogEnabled() {
        if (m_instGroups != null) {
            btnAddToGroup.setEnabled(true);
        }
        btnUseLocalCreds.setEnabled(true);
        btnUseInstanceCreds.setEnabled(true);
        m_btnOK.setEnabled(true);
        m_btnHelp.setEnabled(true);

        updateSelectedControls();
    }

    private void setDialogDisabled() {
        btnAddToGroup.setEnabled(false);
        cmbInstanceGroup.setEnabled(false);
        btnUseLocalCreds.setEnabled(false);
        btnUseInstanceCreds.setEnabled(false);
        txtUserName.setEnabled(false);
        txtPassword.setEnabled(false);
        txtDomain.setEnabled(false);
        m_btnOK.setEnabled(false);
        m_btnHelp.setEnabled(false);
    }

    /**
     * Fills trial from the selected mode and returns null on success or a localized error message.
     * Only the selected mode's setters are called, so the trial's other properties keep whatever a
     * new SqlCredentialInfo holds.
     */
    private String populateFromFields(SqlCredentialInfo trial) {
        if (btnUseLocalCreds.isSelected()) {
            trial.setUseLocal(true);
        } else if (btnUseInstanceCreds.isSelected()) {
            // Checks run in the order user, domain, password, each after trimming, so user "sa"
            // with domain "  " returns the domain error.
            String user = txtUserName.getText().trim();
            String dom = txtDomain.getText().trim();
            String pw = new String(txtPassword.getPassword()).trim();

            if (user.length() == 0) {
                return ERR_Sql_Invalid_User;
            }
            if (dom.length() == 0) {
                return ERR_Sql_Invalid_Domain;
            }
            // An empty password is an error only if the field was edited; otherwise the stored
            // password from m_credInfo is carried over below.
            if ((pw.length() == 0) && (txtPassword.hasChanged())) {
                txtPassword.setInvalid();
                return ERR_Sql_Invalid_Password;
            }
            trial.setUser(user);
            trial.setDomain(dom);
            if (txtPassword.hasChanged()) {
                trial.setPasswd(pw);
            } else {
                trial.setPasswd(m_credInfo.getPasswd());
            }
        } else if (btnAddToGroup.isSelected()) {
            // Null while the combo still has its initial -1 selection.
            if (cmbInstanceGroup.getSelectedItem() == null) {
                return ERR_Invalid_Group;
            }
            trial.setGroup((String) cmbInstanceGroup.getSelectedItem());
        } else {
            // No radio is selected, as applyCredInfo leaves it when the credentials match no mode.
            return ERR_Sql_NeedToSelect;
        }
        return null;
    }

    /**
     * An input error is shown without closing the dialog. A trial equal to the current credentials
     * closes the dialog with no server work. Otherwise each instance copy receives the trial's
     * group, and validation starts.
     */
    private void testAndSave() {
        m_trial = new SqlCredentialInfo();
        String err = populateFromFields(m_trial);
        if (err != null) {
            AttentionDialog.showMessageDialog(this, err, DLG_Register_Instance, 2);
            return;
        }

        if (m_trial.equals(m_credInfo)) {
            _commonClose();
            return;
        }
        // The group is stamped on the instances because validateInstancesProperties and
        // modifyInstances receive only m_instances, not the trial.
        String grp = m_trial.getGroup();
        int ilen = m_instances.length;
        for (int i = 0; i < ilen; i++) {
            m_instances[i].setGroup(grp);
        }

        do_validate();
    }

    /**
     * In edit mode the change is only copied into the caller's credential object and nothing is
     * sent to the server here; in register mode the instances are written through the delegate.
     */
    private void _saveAfterValidation() {
        if (!m_isRegisterMode) {
            m_credInfo.copyFrom(m_trial);
            _commonClose();
        } else {
            do_modifyInstances();
        }
    }

    /**
     * Sets this dialog's help topic, then hands over to the base dialog's help handler.
     */
    public void helpButton_clicked() {
        String helpSet = "Main";
        super.helpTopicInfo = new HelpTopicInfo(helpSet, "HSIDD_APP_SQL_REGISTER_INSTANCES");
        super.helpButton_clicked();
    }

    /**
     * Shows one message: the caller's context text followed by the exception's status code and
     * localized message, filled into ERR_PortalException_Msg.
     */
    private void _handlePE(String what, PortalException pe) {
        AttentionDialog.showMessageDialog(this,
                what + Util.format(ERR_PortalException_Msg, new String[] {new Integer(pe.getStatusCode()).toString(),
                pe.getLocalizedMessage()}), DLG_Register_Instance, 2);
    }

    /**
     * Only reached for a single instance, so m_instances[0] is the one whose credentials load. On
     * failure the message is shown and the dialog closes. On success the fetched credentials
     * replace m_credInfo, so pressing OK without changes later closes without saving.
     */
    private void do_fetchCreds() {
        showBusy(MSG_Fetch_Instance_Creds);
        ISqlAppCB cb = new ISqlAppCB() {

            public void operationComplete(SqlAppCB cb) {
                if (!isDisplayable()) {
                    return;
                }
                if (cb.getPortalException() != null) {
                    _handlePE(ERR_Sql_FetchCreds, cb.getPortalException());
                    _commonClose();
                    return;
                }

                // applyCredInfo runs before showNotBusy so that setDialogEnabled sees the new
                // radio selection when it re-enables the inputs.
                m_credInfo = cb.getSqlCredentialInfo();
                applyCredInfo();
                showNotBusy();
            }
        };
        PortalControl.getServerPortal(m_argSup).getSqlAppDelegate().getInstanceCredInfo(m_instances[0].getID(), cb);
    }

    /**
     * The busy state is cleared before any message, so the dialog is usable afterwards; a portal
     * error leaves it open for another try.
     */
    private void do_validate() {
        ISqlAppCB opComplete = new ISqlAppCB() {

            public void operationComplete(SqlAppCB cb) {
                if (!isDisplayable()) {
                    return;
                }
                showNotBusy();
                if (cb.getPortalException() != null) {
                    _handlePE(ERR_Sql_Validation, cb.getPortalException());
                } else {
                    SqlResultRecord rr = cb.getResultRecord();
                    // Any failed instance makes the user decide. Several results open a
                    // per-instance report, while a single result appends its error code and
                    // message. Answering yes to saving anyway clears haveError, and the save goes
                    // ahead.
                    boolean haveError = rr.getFailedCnt() > 0;
                    if (haveError) {
                        SqlResultRecord.SqlResult[] resultSet = rr.getSqlResult();
                        String msg = ERR_Validating_Instance_Creds;
                        if (resultSet.length > 1) {
                            SqlErrInstanceReport dialog = new SqlErrInstanceReport(SqlRegisterInstanceDlg.this, DLG_Validation_report, LB_Sql_Details, rr);
                            dialog.show();
                        } else {
                            msg += "\n\n";
                            msg += Util.format(ERR_PortalException_Msg,
                                    new String[] {Long.toString(resultSet[0].getErrorCode()),
                                        resultSet[0].getLocalizedErrMsg()});
                        }
                        msg += "\n\n" + ERR_Sql_SaveAnyway;
                        haveError = !AttentionDialog.showYesNoDialog(SqlRegisterInstanceDlg.this, msg,
                                DLG_Register_Instance, 2, 1);
                    }
                    if (!haveError) {
                        _saveAfterValidation();
                    }
                }
            }

        };

        showBusy(LB_Validating_Instance_Creds_Msg);
        // A non-empty trial group means group mode, in which the instances are validated with
        // their stamped group; otherwise the trial's local or user/domain credentials are checked
        // against the instances.
        if (m_trial.getGroup().length() > 0) {
            PortalControl.getServerPortal(m_argSup).getSqlAppDelegate().validateInstancesProperties(m_instances, opComplete);
        } else {
            PortalControl.getServerPortal(m_argSup).getSqlAppDelegate().validateStandaloneInstancesCredential(m_instances, m_trial, opComplete);
        }
    }

    /**
     * The dialog closes once the server replies, whether or not the update failed; a failure is
     * reported first.
     */
    private void do_modifyInstances() {
        showBusy(LB_Saving_Instance_Creds_Msg);
        ISqlAppCB icb = new ISqlAppCB() {

            public void operationComplete(SqlAppCB cb) {
                if (!isDisplayable()) {
                    return;
                }
                if (cb.getPortalException() != null) {
                    _handlePE(ERR_Sql_UpdateInstances, cb.getPortalException());
                }
                _commonClose();
            }

        };
        SqlAppDelegate delegate = PortalControl.getServerPortal(m_argSup).getSqlAppDelegate();
        // Uses the same group-versus-standalone split as do_validate.
        if (m_trial.getGroup().length() > 0) {
            delegate.modifyInstances(m_instances, icb);
        } else {
            delegate.modifyStandaloneInstances(m_instances, m_trial, icb);
        }
    }

    private ArrayList<SqlInstgrpInfo> do_getGroupsFromCache() {
        return PortalControl.getServerPortal(m_argSup).getSqlAppDelegate().getSqlInstgrpsFromCache();
    }
}
