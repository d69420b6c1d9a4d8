/*
 * Lets the user view and change how many days pass before the server automatically cleans up SQL
 * instances. The constructor builds the widgets, disables them, shows the dialog and then asks the
 * server portal for the current value. Two asynchronous callbacks drive the rest: the fetch
 * callback fills the check box and spinner and re-enables the dialog, and OK sends a changed value
 * back before closing. m_cleanupDays holds the last value from the server, and 0 means automatic
 * cleanup is off.
 */
package vrts.nbu.admin.applications.sql;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.applications.sql.delegate.ISqlAppCB;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppCB;

public class SqlInstanceCleanupDlg extends BaseDialog implements LocalizedConstants {

    private UIArgumentSupplier m_argSup;

    private JPanel m_mainPanel;

    /**
     * One listener handles OK, Cancel, Help and the cleanup check box, and it is also registered
     * with BaseDialog.
     */
    private ButtonListener listener;

    // button panel
    private CommonImageButton m_btnOk;
    private CommonImageButton m_btnCancel;
    private CommonImageButton m_btnHelp;

    private JVNumberSpinner m_spnDeleteAfterDays;
    private JVCheckBox m_chkCleanup;
    private CommonLabel m_lblIntro1;
    private CommonLabel m_lblIntro2;
    private CommonLabel m_lblDays;

    /**
     * Stays at 0 until the fetch callback sets it. do_storeCleanupDays compares against it to skip
     * saving a value that has not changed.
     */
    private int m_cleanupDays = 0;

    /**
     * The spinner starts at this value, so it stays at 30 when the server reports 0.
     */
    public static final int DFLT_CLEANUP_DAYS = 30;

    // handles the actions performed for the buttons and the cleanup check box
    class ButtonListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            Object src = e.getSource();
            // While the spinner is showing its error message, every action is ignored, including
            // Cancel and Help.
            if (m_spnDeleteAfterDays.isShowingErrorMsg())
                return;
            if (src == m_btnOk)
                do_storeCleanupDays();
            else if (src == m_btnCancel)
                _commonClose();
            else if (src == m_btnHelp)
                helpButton_clicked();
            else if (src == m_chkCleanup) {
                // The day count and its label can be edited only while automatic cleanup is
                // checked.
                m_spnDeleteAfterDays.setEnabled(m_chkCleanup.isSelected());
                m_lblDays.setEnabled(m_chkCleanup.isSelected());
            }
        }
    }

    public SqlInstanceCleanupDlg(UIArgumentSupplier argSup)
    {
        super(argSup.getFrame(), DLG_Instance_Cleanup, false, null);

        m_argSup = argSup;
        // The widgets must exist before addListeners runs, because it registers the listener on
        // the buttons and the check box.
        initialize();
        listener = new ButtonListener();
        super.addActionListener(listener);
        addListeners();        // add listeners to all widgets

        // The controls stay disabled from here until the fetch callback calls showNotBusy. Cancel
        // is never disabled, so the dialog can still be closed while the request is pending.
        disableDialog();
        setVisible( true );

        // The fetch starts only after the dialog is visible, and its result arrives later through
        // the callback.
        do_fetchCleanupDays();
    }

    /**
     * Add listeners to all widgets in this dialog
     */
    private void addListeners() {

        m_btnOk.addActionListener(listener);
        m_btnCancel.addActionListener(listener);
        m_btnHelp.addActionListener(listener);
        m_chkCleanup.addActionListener(listener);

        addWindowListener( new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                _commonClose();
            }
        });
    }

    private void _commonClose() {
        // showNotBusy restores the normal cursor before dispose, even when the dialog closes
        // during a pending request.
        setVisible(false);
        showNotBusy();
        dispose();
    }

    /**
     * Initialize all the GUI components
     */
    private JPanel initialize() {
        getContentPane().setLayout(new BorderLayout());

        m_mainPanel = new JPanel();
        m_mainPanel.setLayout(new GridBagLayout());
        m_mainPanel.setBorder(BorderFactory.createEmptyBorder(8, 11, 8, 11));

        JPanel bottomPanel = new JPanel(new BorderLayout(3, 3));
        JPanel bottomButtonPanel = new JPanel(new GridLayout(1, 3, 5, 5));
        bottomPanel.setBorder(new EmptyBorder(10, 2, 8, 3));
        m_btnOk = new CommonImageButton(BT_OK);
        m_btnCancel = new CommonImageButton(BT_Cancel);
        m_btnHelp = new CommonImageButton(BT_Help);
        bottomButtonPanel.add(m_btnOk);
        bottomButtonPanel.add(m_btnCancel);
        bottomButtonPanel.add(m_btnHelp);
        setDefaultButton(m_btnOk);

        bottomPanel.add(bottomButtonPanel, BorderLayout.EAST);

        m_chkCleanup = new JVCheckBox(LB_AutoCleanup);
        // The range runs from 1 to Integer.MAX_VALUE in steps of 1, so the spinner cannot hold 0.
        // "No cleanup" is expressed only by clearing the check box.
        m_spnDeleteAfterDays = new JVNumberSpinner(DFLT_CLEANUP_DAYS, 1, Integer.MAX_VALUE, 1);
        m_lblDays = new CommonLabel(LB_Days);
        m_lblIntro1 = new CommonLabel(LB_Cleanup_Intro1);
        m_lblIntro2 = new CommonLabel(LB_Cleanup_Intro2);

        m_spnDeleteAfterDays.setPreferredSize(new Dimension(60,20));

        GUIHelper.addTo(m_mainPanel    , m_lblIntro1,              0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 1.0, 1.0, 3, 1);
        GUIHelper.addTo(m_mainPanel    , m_lblIntro2,              0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 1.0, 1.0, 3, 1);
        GUIHelper.addTo(m_mainPanel    , m_chkCleanup,             0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 1.0, 1.0, 3, 1);
        GUIHelper.addTo(m_mainPanel    , m_spnDeleteAfterDays,     0, 3, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 15, 0, 0), 0.0, 1.0, 1, 1);
        GUIHelper.addTo(m_mainPanel    , m_lblDays,                1, 3, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(5, 2, 0, 0), 0.0, 1.0, 1, 1);

        getContentPane().add(m_mainPanel, BorderLayout.NORTH);
        getContentPane().add(bottomPanel, BorderLayout.SOUTH);

        pack();
        setLocationRelativeTo(getParent());

        return m_mainPanel;
    }

    private void disableDialog() {
        m_btnOk.setEnabled(false);
        m_btnHelp.setEnabled(false);
        m_chkCleanup.setEnabled(false);
        m_spnDeleteAfterDays.setEnabled(false);
        m_lblDays.setEnabled(false);
        m_lblIntro1.setEnabled(false);
        m_lblIntro2.setEnabled(false);
    }

    private void enableDialog() {
        m_btnOk.setEnabled(true);
        m_btnHelp.setEnabled(true);
        m_chkCleanup.setEnabled(true);
        m_lblIntro1.setEnabled(true);
        m_lblIntro2.setEnabled(true);
        // The spinner and the days label follow the check box rather than turning on
        // unconditionally.
        m_spnDeleteAfterDays.setEnabled(m_chkCleanup.isSelected());
        m_lblDays.setEnabled(m_chkCleanup.isSelected());
    }

    private void showBusy() {
        setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
        disableDialog();
    }

    private void showNotBusy() {
        enableDialog();
        setCursor(Cursor.getDefaultCursor());
    }

    public void helpButton_clicked() {
        String helpSet = "Main";
        super.helpTopicInfo = new HelpTopicInfo(helpSet, "HSIDD_APP_SQL_CLEANUP_INSTANCES");
        super.helpButton_clicked();
    }

    // common display for PortalExceptions encountered in this dialog
    private void _handlePE(String what, PortalException pe) {
        // The message is the caller's prefix followed by the formatted status code and localized
        // message from the exception.
        AttentionDialog.showMessageDialog(this,
                what + Util.format(ERR_PortalException_Msg, new String[]{
                        new Integer(pe.getStatusCode()).toString(),
                        pe.getLocalizedMessage()
                }),
                LB_Sql_autoRegistration,
                2);
    }

    private void do_fetchCleanupDays() {
        showBusy();
        PortalControl.getServerPortal(m_argSup).getSqlAppDelegate().getCleanupDays(
                new ISqlAppCB() {
                    public void operationComplete(SqlAppCB cb) {
                        // If the dialog was already disposed, for example by Cancel, the late
                        // result is dropped.
                        if (!isDisplayable())
                            return;
                        // A fetch counts as failed only when an exception is present and its
                        // status code is non-zero. On failure the error is shown and the dialog
                        // closes.
                        if (cb.getPortalException() != null && cb.getPortalException().getStatusCode() != 0) {
                            _handlePE(ERR_Sql_FetchCleanup, cb.getPortalException());
                            _commonClose();
                            return;
                        }
                        m_cleanupDays = cb.getCleanupDays();
                        // For example, 0 from the server clears the check box and leaves the
                        // spinner at 30, while 14 checks it and sets the spinner to 14.
                        if (m_cleanupDays == 0)
                            m_chkCleanup.setSelected(false);
                        else {
                            m_chkCleanup.setSelected(true);
                            m_spnDeleteAfterDays.setValue(m_cleanupDays);
                        }
                        showNotBusy();
                    }
                }
        );
    }

    private void do_storeCleanupDays() {
        // An unchecked box always stores 0. For example, if the fetched value was 14 and the user
        // unchecks the box, 0 differs from 14 and is sent to the server.
        int days = 0;
        if (m_chkCleanup.isSelected())
            days = m_spnDeleteAfterDays.getIntValue();
        // An unchanged value closes the dialog without a server call.
        if (days == m_cleanupDays) {
            _commonClose();
            return;
        }

        showBusy();
        PortalControl.getServerPortal(m_argSup).getSqlAppDelegate().setCleanupDays(days,
            new ISqlAppCB() {
                public void operationComplete(SqlAppCB cb) {
                    if (!isDisplayable())
                        return;
                    // Unlike the fetch, any non-null exception here is reported whatever its
                    // status code. The dialog closes in both the error and success cases.
                    if (cb.getPortalException() != null)
                        _handlePE(ERR_Sql_SaveCleanup, cb.getPortalException());
                    else {
                        showNotBusy();
                        m_cleanupDays = cb.getCleanupDays();
                    }
                    _commonClose();
                }
            });
    }
}
