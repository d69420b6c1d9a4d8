/*
 * Collects Windows or local credentials for one or more SQL Server availability groups, checks
 * them on the server, and then either stores them into the caller's credential object or saves
 * them on the server. The constructor copies the groups and builds the controls. It then either
 * shows the credentials it was given or, for a single registered group in register mode, fetches
 * that group's stored credentials in the background. OK runs testAndSave, which builds a trial
 * credential from the fields, closes without a server call when it equals the current one, and
 * otherwise starts do_validate, whose callback may lead to _saveAfterValidation. Server calls go
 * through the SQL app delegate and report back through ISqlAppCB callbacks, and each callback
 * first checks that the dialog is still displayable.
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
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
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
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlCredentialInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlResultRecord;

public class SqlRegisterAvailabilityGrpDlg extends BaseDialog implements LocalizedConstants
{
    private UIArgumentSupplier m_argSup;
    /**
     * Filled in the constructor with one new SqlAvailabilityGroupInfo per group passed in;
     * validation and saving both send this array.
     */
    private SqlAvailabilityGroupInfo[] m_ag;
    /**
     * Credentials the fields are loaded from and compared against. In edit mode this is the
     * caller's object, updated in place by _saveAfterValidation; in register mode it starts as a
     * new object and may be replaced by fetched credentials.
     */
    private SqlCredentialInfo m_credInfo;
    private ISqlAppNotify m_notify;
    /**
     * True only when the caller passed null credentials. It decides whether stored credentials are
     * fetched at start, and whether a validated result is saved on the server rather than copied
     * into m_credInfo.
     */
    private boolean m_isRegisterMode;
    private ButtonListener listener;

    private JPanel m_mainPanel;
    private CommonImageButton m_btnOK;
    private CommonImageButton m_btnCancel;
    private CommonImageButton m_btnHelp;
    private JVRadioButton btnUseLocalCreds;
    private JVRadioButton btnUseInstanceCreds;
    private CommonLabel lblUserName;
    private CommonLabel lblPassword;
    private CommonLabel lblDomain;
    private AppsExtCTF txtUserName;
    private AppsExtJPWF txtPassword;
    private AppsExtCTF txtDomain;

    /**
     * Rebuilt from the fields on each OK press; validation and saving send this object, not
     * m_credInfo.
     */
    private SqlCredentialInfo m_trial;
    /**
     * Non-null exactly while the busy pane is shown, so showBusy and showNotBusy use it as their
     * flag and repeated calls do nothing.
     */
    private BusyAnimation busyAnimation_;

    /**
     * Routes every button in the dialog: either radio button refreshes which text fields are
     * enabled, and OK, Cancel and Help start their actions.
     */
    class ButtonListener implements ActionListener {
        public void actionPerformed (ActionEvent e) {
            Object src = e.getSource();
            if (src == btnUseLocalCreds || src == btnUseInstanceCreds)
                updateSelectedControls();
            else if (src == m_btnOK)
                testAndSave();
            else if (src == m_btnCancel)
                _commonClose();
            else if ( src == m_btnHelp)
                helpButton_clicked();
        }
    }

    public SqlRegisterAvailabilityGrpDlg (UIArgumentSupplier argSup, SqlAvailabilityGroupInfo[] ag,
        SqlCredentialInfo creds, ISqlAppNotify notify)
    {
        super (argSup.getFrame(), DLG_Register_AvailabilityGrp, false, null);

        // ag must not be null. An empty array disposes the dialog and returns at once, and because
        // m_notify is not yet set, _commonClose sends no notification.
        int ilen = ag.length;

        if( ilen == 0 ){
            _commonClose();

            return;
        }

        // No credentials supplied: register mode, starting from empty credentials
        if( creds == null ){
            m_isRegisterMode = true;
            creds = new SqlCredentialInfo ();
        }

        m_argSup = argSup;
        m_credInfo = creds;
        m_notify = notify;
        m_ag = new SqlAvailabilityGroupInfo[ilen];

        // Each group is wrapped in its own new info object, so the dialog works on its own array,
        // not the caller's.
        for (int i = 0; i< ilen; i++)
            m_ag[i] = new SqlAvailabilityGroupInfo (ag[i]);

        listener = new ButtonListener ();
        // initialize must run before addListeners, because the buttons that get the listener are
        // created inside initialize.
        super.addActionListener (listener);
        initialize();
        addListeners ();

        // Shown before credentials are loaded, so the busy pane from do_fetchCreds has a visible
        // dialog to cover.
        setVisible( true );

        // A fetch happens only in register mode, for exactly one group whose state is not
        // UNREGISTERED. For example, registering two groups, or one UNREGISTERED group, shows
        // m_credInfo as it stands.
        if (!m_isRegisterMode || ilen != 1 ||
            m_ag[0].getState() == SqlAvailabilityGroupInfo.istate.UNREGISTERED)
            applyCredInfo ();
        else
            do_fetchCreds ();

    }

    /**
     * Every close goes through here: Cancel, the window close box, a failed fetch, the end of a
     * save, and an unchanged OK. Once the dialog is disposed, isDisplayable turns false and any
     * pending callback returns early.
     */
    private void _commonClose () {
        if (busyAnimation_ != null) busyAnimation_.hidePane ();
        dispose();
        if (m_notify != null)
            m_notify.doNotify (this);
    }

    private void addListeners () {
        btnUseLocalCreds.addActionListener (listener);
        btnUseInstanceCreds.addActionListener (listener);

        m_btnOK.addActionListener (listener);
        m_btnCancel.addActionListener (listener);

        m_btnHelp.addActionListener (listener);

        // Treats the window close box like Cancel, so the caller is still notified.
        addWindowListener (new WindowAdapter(){
            public void windowClosing (WindowEvent e) {
                _commonClose();
            }
        });
    }

    /**
     * Lays out the radio panel in row 0 and the credentials panel in row 1 of a grid, puts the OK,
     * Cancel and Help row at the bottom right, then packs the dialog and centres it on its parent.
     */
    private void initialize ()
    {

        JPanel bottomPanel;

        getContentPane().setLayout (new BorderLayout());

        m_mainPanel = new JPanel();
        m_mainPanel.setLayout(new GridBagLayout());
        m_mainPanel.setBorder(BorderFactory.createEmptyBorder(8, 11, 8, 11));

        /* create the OK, Cancel and help buttons */
        bottomPanel = new JPanel( new BorderLayout( 3, 10 ));
        JPanel bottomButtonPanel = new JPanel( new GridLayout( 1, 3, 5, 5 ));
        bottomPanel.setBorder(new EmptyBorder(3, 2, 5, 3));

        m_btnOK = new CommonImageButton(BT_OK);
        m_btnCancel = new CommonImageButton(BT_Cancel);
        m_btnHelp = new CommonImageButton(BT_Help);

        bottomButtonPanel.add( m_btnOK );
        bottomButtonPanel.add( m_btnCancel );
        bottomButtonPanel.add( m_btnHelp );

        setDefaultButton( m_btnOK );

        m_btnOK.requestFocus();
        bottomPanel.add( bottomButtonPanel, "East" );

        Insets insets = new Insets( 5, 5, 0, 0 );

        btnUseLocalCreds = new JVRadioButton(LB_Sql_UseLocalCreds);
        btnUseInstanceCreds = new JVRadioButton(LB_Sql_UseInstanceCreds);

        ButtonGroup btnGroup = new ButtonGroup ();
        btnGroup.add (btnUseLocalCreds);
        btnGroup.add (btnUseInstanceCreds);

        GUIHelper.addTo (m_mainPanel, getRadioPanel (), 0, 0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            insets, 1.0, 1.0, 1, 1);

        // Spans two columns, unlike the radio panel above it.
        GUIHelper.addTo (m_mainPanel, getUseInstanceCredsPanel (), 0, 1,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            insets, 1.0, 1.0, 2, 1);

        getContentPane().add(m_mainPanel, BorderLayout.NORTH);
        getContentPane().add(bottomPanel, BorderLayout.SOUTH);

        this.pack();
        this.setLocationRelativeTo( getParent() );    // center this frame in its parent
    }

    private JPanel getRadioPanel () {
        JPanel panel = new JPanel (new GridBagLayout ());

        Insets insets = new Insets( 3, 0, 0, 0 );

        GUIHelper.addTo(panel, btnUseLocalCreds, 0, 0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            insets, 1.0, 0.0, 2, 1);


        GUIHelper.addTo (panel, btnUseInstanceCreds, 0, 1,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            insets, 1.0, 0.0, 2, 1);

        return panel;
    }

    /**
     * Labels go in column 0 with weight 0.1 and fields in column 1 with weight 1, so most extra
     * width goes to the fields. The 60-pixel right inset keeps both clear of the border.
     */
    private JPanel getUseInstanceCredsPanel () {
        Border border = BorderFactory.createEtchedBorder();
        JPanel credsPanel = new JPanel(new GridBagLayout());
        credsPanel.setBorder(BorderFactory.createTitledBorder(border, LB_Sql_Credentials));

        lblUserName = new CommonLabel(LB_User_Name);
        lblPassword = new CommonLabel(LB_CTS_Wizard_Password);
        lblDomain = new CommonLabel(LB_Domain);

        txtPassword = new AppsExtJPWF();
        txtUserName = new AppsExtCTF(30, txtPassword);
        txtDomain = new AppsExtCTF(30, txtPassword);

        lblUserName.setLabelFor(txtUserName);
        lblPassword.setLabelFor(txtPassword);
        lblDomain.setLabelFor(txtDomain);

        Insets insets = new Insets (5, 15, 0, 60);

        GUIHelper.addTo(credsPanel, lblUserName, 0, 0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            insets, 0.1, 1, 1, 1);
        GUIHelper.addTo(credsPanel, txtUserName, 1, 0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            new Insets (5, 0, 0, 60), 1, 1, 1, 1);

        GUIHelper.addTo(credsPanel, lblPassword, 0, 1,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            insets, 0.1, 1, 1, 1);
        GUIHelper.addTo(credsPanel, txtPassword, 1, 1,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            new Insets (5, 0, 0, 60), 1, 1, 1, 1);

        GUIHelper.addTo(credsPanel, lblDomain, 0, 2,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            insets, 0.1, 1, 1, 1);
        GUIHelper.addTo(credsPanel, txtDomain, 1, 2,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            new Insets (5, 0, 0, 60), 1, 1, 1, 1);


        return credsPanel;
    }

    /**
     * Only the first call acts; it disables the input controls, sets the wait cursor and shows the
     * animation. Cancel stays enabled, so the user can still close the dialog during a server
     * call.
     */
    private void showBusy (String displayMessage)
    {
        if (busyAnimation_ == null)
        {
            setDialogDisabled ();
            setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
            busyAnimation_ = new BusyAnimation();
            busyAnimation_.setText(displayMessage);
            busyAnimation_.showPane(this);
        }
    }

    /**
     * Undoes showBusy. setDialogEnabled then makes the text fields match the selected radio button
     * again, rather than enabling them outright.
     */
    private void showNotBusy ()
    {
        if (busyAnimation_ != null)
        {
            setCursor (Cursor.getDefaultCursor ());

            busyAnimation_.hidePane();
            busyAnimation_ = null;
            setDialogEnabled ();
        }
    }

    /**
     * Use-local takes priority. Instance credentials are selected only when the user or domain is
     * non-empty, and both getters must return non-null strings. With neither, no radio button is
     * changed.
     */
    private void applyCredInfo () {

        if (m_credInfo.getUseLocal ())
            btnUseLocalCreds.setSelected (true);
        else if ((m_credInfo.getUser ().length () > 0 ||
                    m_credInfo.getDomain().length () > 0)) {
            txtUserName.setText (m_credInfo.getUser ());
            txtDomain.setText (m_credInfo.getDomain ());
            // placeholder text so the real password is never shown
            char [] tmp = new char [25];
            Arrays.fill (tmp, ' ');
            txtPassword.setText (new String (tmp));
            btnUseInstanceCreds.setSelected (true);
        }
        updateSelectedControls ();
    }

    /**
     * The user, password and domain fields are usable only while the instance-credentials button
     * is selected.
     */
    private void updateSelectedControls () {
        boolean instcred = btnUseInstanceCreds.isSelected ();
        txtUserName.setEnabled (instcred);
        txtPassword.setEnabled (instcred);
        txtDomain.setEnabled (instcred);
    }

    /**
     * Text fields are left to updateSelectedControls, so they stay disabled when local credentials
     * are chosen.
     */
    private void setDialogEnabled () {
        btnUseLocalCreds.setEnabled (true);
        btnUseInstanceCreds.setEnabled (true);
        m_btnOK.setEnabled (true);
        m_btnHelp.setEnabled (true);
        updateSelectedControls ();
    }

    private void setDialogDisabled () {
        btnUseLocalCreds.setEnabled (false);
        btnUseInstanceCreds.setEnabled (false);
        txtUserName.setEnabled (false);
        txtPassword.setEnabled (false);
        txtDomain.setEnabled (false);
        m_btnOK.setEnabled (false);
        m_btnHelp.setEnabled (false);
    }

    /**
     * Fills trial from the controls. It returns null on success, or the message constant of the
     * first failing check, in this order: no selection, empty user, empty domain, then an empty
     * password that was changed. For example, user "admin" with a blank domain returns
     * ERR_Sql_Invalid_Domain, and trial is only partly filled.
     */
    private String populateFromFields (SqlCredentialInfo trial) {
        if (btnUseLocalCreds.isSelected ())
            trial.setUseLocal (true);
        else if (btnUseInstanceCreds.isSelected ()) {
            String user, dom, pw;
            user = txtUserName.getText ().trim ();
            dom = txtDomain.getText ().trim ();
            pw = new String (txtPassword.getPassword ()).trim ();
            if (user.length () == 0 )
                return ERR_Sql_Invalid_User;
            if (dom.length () == 0 )
                return ERR_Sql_Invalid_Domain;
            // An empty password is an error only if the field was edited. The untouched
            // placeholder passes, and the stored password is carried over below.
            if (pw.length () == 0 && txtPassword.hasChanged ()) {
                txtPassword.setInvalid ();
                return ERR_Sql_Invalid_Password;
            }
            trial.setUser (user);
            trial.setDomain (dom);
            if (txtPassword.hasChanged ())
                trial.setPasswd (pw);
            else {
                trial.setPasswd(m_credInfo.getPasswd());
            }
        } else
            return ERR_Sql_NeedToSelect;
        return null;
    }

    /**
     * A failed check shows a message and leaves the dialog open for correction. A trial equal to
     * m_credInfo closes without validating, which relies on SqlCredentialInfo.equals.
     */
    private void testAndSave () {
        String err;

        m_trial = new SqlCredentialInfo();
        if ((err = populateFromFields (m_trial)) != null) {
            AttentionDialog.showMessageDialog (this,
                err, DLG_Register_AvailabilityGrp, 2);
            return;
        }
        if (m_trial.equals(m_credInfo)) {
            _commonClose ();
            return;
        }
        do_validate();
    }

    /**
     * Called after the user requested a validation and it was accepted.
     * At this point either send the cred update to the
     * server or copy to the caller's credential object
     */
    private void _saveAfterValidation ()
    {
        // In edit mode nothing is sent to the server here; the caller reads the copied values from
        // its own object after doNotify.
        if (!m_isRegisterMode)
        {
            m_credInfo.copyFrom (m_trial);
            _commonClose ();
            return;
        }

        do_modifyAvailabilityGrp();
    }

    /**
     * Sets the help topic before the base class opens help.
     */
    public void helpButton_clicked() {
        String helpSet = "Main";
        super.helpTopicInfo = new HelpTopicInfo(helpSet,"HSIDD_APP_SQL_REGISTER_INSTANCES");
        super.helpButton_clicked();
    }

    /**
     * Puts the caller's context message in front of the formatted status code and localized text
     * from the exception.
     */
    private void _handlePE(String what, PortalException pe) {
        AttentionDialog.showMessageDialog (this,
                what + Util.format (ERR_PortalException_Msg,
                new String[] {
                    new Integer (pe.getStatusCode ()).toString (),
                    pe.getLocalizedMessage ()}),
                DLG_Register_AvailabilityGrp,
                2);
    }

    /**
     * Reads only m_ag[0], since the constructor calls this only for a single group. A failure
     * shows the error and closes the dialog. Success replaces m_credInfo, so the later equality
     * check and the kept password use the fetched values.
     */
    private void do_fetchCreds ()
    {
        showBusy (MSG_Fetch_AvailabilityGrp_Creds);

        PortalControl.getServerPortal(m_argSup).getSqlAppDelegate().
                getAvailabilityGrpCredInfo(m_ag[0].getID(), new ISqlAppCB() {
            public void operationComplete (SqlAppCB cb) {
                if (!isDisplayable()) return;
                if (cb.getPortalException() != null) {
                    _handlePE (ERR_Sql_FetchCreds, cb.getPortalException());
                    _commonClose ();
                    return;
                }
                m_credInfo = cb.getSqlCredentialInfo();
                applyCredInfo ();
                // Comes after applyCredInfo so the re-enabled text fields follow the radio button
                // it just set.
                showNotBusy ();
            }
        });
    }

    /*
     * Initiate the valdation process. Upon completion the operationComplete()
     * method of the ISqlAppCB is called.
     */
    private void do_validate ()
    {
        ISqlAppCB opComplete = new ISqlAppCB () {
            public void operationComplete (SqlAppCB cb)
            {
                if (!isDisplayable()) return;
                showNotBusy ();

                if (cb.getPortalException() != null) {
                    _handlePE (ERR_Sql_Validation, cb.getPortalException());
                } else {
                    SqlResultRecord rr = cb.getResultRecord();
                    boolean haveError = (rr.getFailedCnt() > 0) ? true : false;
                    if (haveError) {
                        SqlResultRecord.SqlResult[] resultSet = rr.getSqlResult ();
                        String msg = ERR_Validating_Instance_Creds;
                        // With more than one result, the per-group details go to a separate report
                        // dialog, and the prompt keeps the general message. With one result, its
                        // error code and text are appended to the prompt.
                        if (resultSet.length > 1) {
                            SqlErrInstanceReport dialog =
                                new SqlErrInstanceReport (SqlRegisterAvailabilityGrpDlg.this,
                                DLG_Validation_report,
                                LB_Sql_Details,
                                rr);
                            dialog.show();
                        } else {
                            msg += "\n\n";
                            msg += Util.format (ERR_PortalException_Msg,
                                new String[] {
                                    Long.toString (resultSet[0].getErrorCode()),
                                    resultSet[0].getLocalizedErrMsg ()});
                        }
                        msg += "\n\n" + ERR_Sql_SaveAnyway;
                        // Answering yes clears haveError, so the credentials are saved despite the
                        // failures; no leaves the dialog open.
                        haveError = !AttentionDialog.showYesNoDialog (
                            SqlRegisterAvailabilityGrpDlg.this,
                            msg,
                            DLG_Register_AvailabilityGrp,
                            2,
                            1);
                    }
                    if (!haveError) {
                        _saveAfterValidation();
                    }
                }
            }
        }; // end of inner class

        showBusy (LB_Validating_Instance_Creds_Msg);
        PortalControl.getServerPortal(m_argSup).getSqlAppDelegate().
            validateAvailabilityGrpCredential(m_ag, m_trial, opComplete) ;

    }

    /*
     * Invoked only in registration mode.
     * Initiate the update of the availability group credentials. Upon completion the operationComplete()
     * method of the ISqlAppCB is called.
     */
    private void do_modifyAvailabilityGrp()
    {
        showBusy(LB_Saving_AvailabilityGrp_Creds_Msg);

        ISqlAppCB icb = new ISqlAppCB() {
            public void operationComplete (SqlAppCB cb)
            {
                if (!isDisplayable()) {  return; }

                if (cb.getPortalException() != null) {
                    _handlePE(ERR_Sql_UpdateAvailabilityGrp, cb.getPortalException());
                }

                _commonClose();
            }
        };

        SqlAppDelegate delegate = PortalControl.getServerPortal(m_argSup).getSqlAppDelegate();

        delegate.modifyAvailabilityGrpCreds(m_ag, m_trial, icb);
    }
}
