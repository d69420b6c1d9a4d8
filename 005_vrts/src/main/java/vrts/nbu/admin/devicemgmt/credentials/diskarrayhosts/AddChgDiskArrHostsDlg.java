/*
 * Collects a disk array host's credentials and sends them to the master server through the
 * portal's disk array host delegate. The constructor builds an add dialog. Calling setData before
 * showing turns it into a change dialog by storing the original credentials; OK then calls
 * changeDiskArrayHost instead of addDiskArrayHost, and close tells ChangeDAHDialogManager. The
 * array type lives in m_arrayType and comes from setData or from the type dialog. OK runs
 * validateAndCommit, which disables the dialog until the inner CommitListener hears back: success
 * closes it, while a portal exception shows the error and leaves it open for another try.
 */
package vrts.nbu.admin.devicemgmt.credentials.diskarrayhosts;

import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import vrts.common.swing.JVCheckBox;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.adapter.DiskArrayHostEvent;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.adapter.DiskArrayHostModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayHostInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * Dialog that adds the credentials of a disk array host, or changes them: the disk array type
 * (chosen in a NewAddChgDiskArrHostsDlg, which hands it back through setArrayType and
 * refresh), the user name and password, and optionally the port to connect to. OK sends the
 * credentials to the master server and tells the user that services may need a restart.
 */
public class AddChgDiskArrHostsDlg extends CommonDialog implements LocalizedConstants {

    /**
     * Shown in the title and the first row, and sent as the host of the credentials.
     */
    private final String m_hostName;

    /**
     * Source of the disk array host delegate used for the commit, and passed on to the type
     * dialog.
     */
    private final ServerPortal m_serverPortal;

    /** The credentials being changed; null when adding. */
    private DiskArrayHostInfo m_origDAHInfo = null;

    /**
     * Null until a type is chosen or setData supplies one; the commit also needs its ordinal to be
     * non-null.
     */
    private DiskArrayInfo m_arrayType = null;

    /**
     * Shows the chosen type's text, or ST_Select_a_Disk_Array_Type while no type is chosen.
     */
    private CommonLabel m_lblArrayTypeValue;

    private JTextField m_txtUserName;

    private JPasswordField m_txtPassword;

    private JPasswordField m_txtConfirmPassword;

    private JVCheckBox m_chkUsePort;

    private JTextField m_txtPort;

    /**
     * @param frame the owner frame
     * @param hostName the disk array host
     * @param serverPortal the master server's portal
     */
    public AddChgDiskArrHostsDlg(Frame frame, String hostName, ServerPortal serverPortal) {
        super(frame, SharedUtil.format(FMT_New_Disk_Array_Host, hostName), true);
        m_hostName = hostName;
        m_serverPortal = serverPortal;
        initComponents();
    }

    private void initComponents() {
        JPanel main = new JPanel(new GridBagLayout());
        int row = 0;
        addRow(main, new CommonLabel(LBc_Disk_Array_Host), new CommonLabel(m_hostName), row++);

        m_lblArrayTypeValue = new CommonLabel(ST_Select_a_Disk_Array_Type);
        CommonImageButton changeType = new CommonImageButton(BTe_Change_a);
        // Opens the type dialog owned by this dialog, for the same host and portal.
        changeType.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new NewAddChgDiskArrHostsDlg(AddChgDiskArrHostsDlg.this, m_hostName, m_serverPortal).setVisible(true);
            }
        });
        JPanel typePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        typePanel.add(m_lblArrayTypeValue);
        typePanel.add(changeType);
        addRow(main, new CommonLabel(LBc_Array_Type), typePanel, row++);

        m_txtUserName = new JTextField(20);
        addRow(main, new CommonLabel(LBc_User_Name_U), m_txtUserName, row++);
        m_txtPassword = new JPasswordField(20);
        addRow(main, new CommonLabel(LBc_Password_P), m_txtPassword, row++);
        m_txtConfirmPassword = new JPasswordField(20);
        addRow(main, new CommonLabel(LBc_Confirm_Password_W), m_txtConfirmPassword, row++);

        m_chkUsePort = new JVCheckBox(LB_Connect_Using_Port_Number);
        m_txtPort = new JTextField(6);
        // The port field starts disabled and then follows the check box, so a port can be entered
        // only while the box is ticked.
        m_txtPort.setEnabled(false);
        m_chkUsePort.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_txtPort.setEnabled(m_chkUsePort.isSelected());
            }
        });
        addRow(main, m_chkUsePort, m_txtPort, row++);

        CommonImageButton ok = new CommonImageButton(BT_OK);
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                validateAndCommit();
            }
        });
        CommonImageButton cancel = new CommonImageButton(BT_Cancel);
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                close();
            }
        });
        CommonImageButton help = new CommonImageButton(BT_Help);
        help.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Util.showHelpTopic("Main", "DAH_ADD_CHANGE_DISK_ARRAY_HOST", AddChgDiskArrHostsDlg.this);
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        buttons.add(help);

        getContentPane().setLayout(new GridBagLayout());
        getContentPane().add(main, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(10, 10, 5, 10), 0, 0));
        getContentPane().add(buttons, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(5, 10, 10, 10), 0, 0));
        // Enter presses OK, so it also runs validateAndCommit.
        getRootPane().setDefaultButton(ok);
        pack();
        // Runs after pack, so the centring uses the final size.
        setLocationRelativeTo(getOwner());
    }

    /**
     * Puts the label in column 0 at its natural size, and the field in column 1 with weight 1.0 so
     * it widens with the dialog.
     */
    private static void addRow(JPanel panel, java.awt.Component label, java.awt.Component field, int row) {
        panel.add(label, new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(4, 0, 4, 10), 0, 0));
        panel.add(field, new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(4, 0, 4, 0), 0, 0));
    }

    /**
     * Fills the dialog with existing credentials, which OK then changes.
     */
    public void setData(DiskArrayHostInfo info) {
        // A non-null original is what makes OK change rather than add, and what makes close
        // unregister the dialog.
        m_origDAHInfo = info;
        setTitle(SharedUtil.format(FMT_Change_Disk_Array_Host, m_hostName));
        m_arrayType = info.getDiskArray();
        m_txtUserName.setText(info.getUserName() == null ? "" : info.getUserName());
        // Both password fields get the stored password, so the match check passes unless the user
        // edits one of them.
        m_txtPassword.setText(info.getPassWord() == null ? "" : info.getPassWord());
        m_txtConfirmPassword.setText(info.getPassWord() == null ? "" : info.getPassWord());
        // A stored port of 0 or less means no port: 0 leaves the box unticked and the field empty
        // and disabled, while 3260 ticks the box and shows "3260".
        boolean usePort = info.getPortNumber() > 0;
        m_chkUsePort.setSelected(usePort);
        m_txtPort.setEnabled(usePort);
        m_txtPort.setText(usePort ? String.valueOf(info.getPortNumber()) : "");
        refresh();
    }

    /**
     * Sets the disk array type chosen in the array type dialog; refresh() shows it.
     */
    public void setArrayType(DiskArrayInfo arrayType) {
        m_arrayType = arrayType;
    }

    /**
     * Shows the current disk array type.
     */
    public void refresh() {
        m_lblArrayTypeValue.setText(m_arrayType == null ? ST_Select_a_Disk_Array_Type : m_arrayType.toString());
        // Repacks because the type text can change the label's width.
        pack();
    }

    private void validateAndCommit() {
        String error = null;
        // The port stays 0 when the box is unticked, which setData reads back as no port.
        int port = 0;
        // The checks run in order and only the first failure is reported: type, user name,
        // non-empty password, matching confirmation, then port.
        if (m_arrayType == null || m_arrayType.getArrayTypeOrdinal() == null) {
            error = ST_Select_a_Disk_Array_Type;
        } else if (m_txtUserName.getText().trim().length() == 0) {
            error = ERR_PROVIDE_USER_NAME;
        } else if (m_txtPassword.getPassword().length == 0) {
            error = ERR_PROVIDE_VALID_PASSWORD;
        } else if (!new String(m_txtPassword.getPassword()).equals(new String(m_txtConfirmPassword.getPassword()))) {
            error = ERRORMSG_PASSWORDS_DIDNT_MATCH;
        } else if (m_chkUsePort.isSelected()) {
            try {
                port = Integer.parseInt(m_txtPort.getText().trim());
            } catch (NumberFormatException e) {
                // A non-number becomes -1, so the range test rejects it along with 0 and values
                // above 65535: "443" passes, "" fails.
                port = -1;
            }
            if (port < 1 || port > 65535) {
                // No message names a bad port; the port label (without its mnemonic) points at
                // the field to correct.
                error = LBc_PortNumber_O.split("\\|")[0];
                // Focus moves to the port field before the message is shown.
                m_txtPort.requestFocusInWindow();
            }
        }
        if (error != null) {
            AttentionDialog.showMessageDialog(this, error);
            return;
        }

        // Built from the trimmed user name, the untrimmed password, the type's ordinal, and the
        // port (0 when no port is used).
        DiskArrayHostInfo info = new DiskArrayHostInfo(m_hostName, m_arrayType.getArrayTypeOrdinal(), port,
                m_txtUserName.getText().trim(), new String(m_txtPassword.getPassword()), m_arrayType);
        // The wait cursor and the disabled dialog block a second OK until CommitListener restores
        // both.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        setEnabled(false);
        // m_origDAHInfo decides between add and change; each commit gets its own CommitListener.
        if (m_origDAHInfo == null) {
            m_serverPortal.getDiskArrayHostDelegate().addDiskArrayHost(info, new CommitListener());
        } else {
            m_serverPortal.getDiskArrayHostDelegate().changeDiskArrayHost(info, new CommitListener());
        }
    }

    private void close() {
        // Only change dialogs are passed to ChangeDAHDialogManager; an add dialog has no original
        // credentials.
        if (m_origDAHInfo != null) {
            ChangeDAHDialogManager.removeChangeDialog(m_origDAHInfo);
        }
        setVisible(false);
        dispose();
    }

    /**
     * Closes the dialog after a successful add or change; on an error shows it and keeps the
     * dialog open.
     */
    private class CommitListener extends DiskArrayHostModelAdapter {

        /**
         * A successful add and a successful change end the same way.
         */
        public void diskArrayHostAdded(DiskArrayHostEvent event) {
            finished();
        }

        public void diskArrayHostChanged(DiskArrayHostEvent event) {
            finished();
        }

        /**
         * Restores the cursor and input, shows the notice, then closes the dialog; for a change,
         * closing also unregisters it.
         */
        private void finished() {
            setCursor(Cursor.getDefaultCursor());
            setEnabled(true);
            CommonBaseDialog.displayNBUInfoMessage(AddChgDiskArrHostsDlg.this,
                    MMLocalizedConstants.DG_Media_and_Device_Management_CyviRa, 0,
                    new String[] { ST_RESTART_SERVICES_REQUIRED });
            close();
        }

        /**
         * Restores the dialog without closing it, so the user can correct the entries and press OK
         * again; the error shows the exception's status code and messages.
         */
        public void portalException(PortalExceptionEvent e) {
            setCursor(Cursor.getDefaultCursor());
            setEnabled(true);
            CommonBaseDialog.displayMMErrorMessage(AddChgDiskArrHostsDlg.this,
                    MMLocalizedConstants.DG_Media_and_Device_Management_CyviRa,
                    e.getPortalException().getStatusCode(), e.getPortalException().getMessages());
        }
    }
}
