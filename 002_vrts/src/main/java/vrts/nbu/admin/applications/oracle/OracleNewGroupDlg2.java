/*
 * Builds and runs a Swing dialog that creates, edits or checks a group of Oracle instances sharing
 * one credential set, with an optional RMAN recovery catalog. The credential set uses OS, Oracle,
 * OS plus Oracle, or wallet authentication. A caller sets the group info, the mode and then the
 * selected instances. The user fills fields whose enabled state the inner ButtonListener keeps in
 * step with the chosen radio button and check boxes. validateInputs checks the form locally,
 * populateInstanceGroupInfo copies it into the shared m_groupCredsInfo, and the server portal's
 * Oracle adapter is called. Results come back asynchronously through the IOracleInstanceListener
 * callbacks, which clear the busy panes and report or close.
 */
package vrts.nbu.admin.applications.oracle;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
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
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.applications.AppsExtJPWF;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleCredentialInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleResultRecord;
import vrts.shared.utilities.SecureString;
import vrts.shared.utilities.SharedUtil;

/**
 * Acts as its own IOracleInstanceListener for every adapter request it makes, and as the
 * ActionListener of the cancel button on the validation busy pane. Most listener callbacks are
 * empty because this dialog only issues create, modify, fetch and validate requests.
 */
public class OracleNewGroupDlg2 extends BaseDialog implements LocalizedConstants
    , IOracleInstanceListener
    , IOracleAppConstants
    , ActionListener {
    /**
     * Supplies the parent frame and the server name, and is passed to PortalControl each time a
     * server portal is needed.
     */
    private UIArgumentSupplier m_argSup;
    /**
     * Single handler for every button, check box and radio button action, and for key events in
     * the credential text fields.
     */
    private OracleNewGroupDlg2.ButtonListener listener;
    private JPanel m_mainPanel;
    private CommonImageButton m_btnOK;
    private CommonImageButton m_btnCancel;
    private CommonImageButton m_btnHelp;
    private CommonImageButton m_btnValidate;
    /**
     * The four authentication radio buttons share one ButtonGroup; the wallet button is always
     * created but joins the group only when walletEnabled.
     */
    private JVRadioButton btnOSAuthentication;
    private JVRadioButton btnOracleAuthentication;
    private JVRadioButton btnOracleOSAuthentication;
    private JVRadioButton btnWalletAuthentication;
    private CommonTextField txtOraUserName;
    private AppsExtJPWF txtOraPassword;
    private CommonTextField txtOraServiceName;
    /**
     * Selects a recovery catalog reached with an RMAN user and password. The RMAN text fields are
     * enabled only while it is checked, and it is disabled while chkWalletRman is checked.
     */
    private JVCheckBox chkOracleRMAN;
    private AppsExtJPWF txtRmanPassword;
    private CommonTextField txtRmanUserName;
    private CommonTextField txtRmanServiceName;
    private CommonLabel lblWinUserName;
    private CommonLabel lblWinPassword;
    private CommonLabel lblWinDomain;
    private CommonTextField txtWinUserName;
    private AppsExtJPWF txtWinPasswd;
    private CommonTextField txtWinDomain;
    private CommonLabel lblUnixUserName;
    private CommonLabel lblUnixPasswd;
    private CommonTextField txtUnixUserName;
    private AppsExtJPWF txtUnixPasswd;
    /**
     * Wallet widgets are created even when the wallet feature is off, so the listener,
     * clearAllStates and setMode can call them without checking walletEnabled. They are only
     * placed on screen when the feature is on.
     */
    private CommonTextField txtWalletPath;
    private CommonTextField txtWalletTNS;
    private CommonTextField txtWalletRmanTNS;
    /**
     * Chooses a recovery catalog reached through the wallet by TNS alias alone. Checking it
     * disables chkOracleRMAN and the reverse also holds, so the UI lets at most one catalog style
     * be chosen.
     */
    private JVCheckBox chkWalletRman;

    // 0: create group, 1: modify group, 2: validate
    private int mode;
    /**
     * Group being created or edited; setInstanceGroupInfo replaces it. In mode 1 its id is used to
     * fetch the stored credentials, so it must be set before setMode(1).
     */
    private OracleInstanceGroupsInfo m_instanceGroupInfo = new OracleInstanceGroupsInfo();
    private CommonTextField txtInstanceGroup;
    private CommonLabel lblSummary;
    /**
     * Credentials sent to the server. populateInstanceGroupInfo overwrites its fields from the
     * form, and in mode 1 setOracleInstanceGroupInfo swaps in the fetched object, so edits go back
     * on that same object.
     */
    private OracleCredentialInfo m_groupCredsInfo = new OracleCredentialInfo();

    /**
     * Plain busy pane for create, modify, fetch and group validation; it is null while hidden, so
     * showBusy creates it only once.
     */
    private BusyAnimation busyAnimation_;
    /**
     * Instances to put in the group. It is never null here and is reset to empty by
     * clearAllStates, so setSelectedInstances must be called after setMode.
     */
    private OracleInstanceInfo[] m_selectedInstances = new OracleInstanceInfo[0];
    /**
     * Set by the busy pane's cancel button. The per-instance validation chain reads it only when
     * the next result arrives, and then stops sending requests.
     */
    private boolean cancelValidation;

    /**
     * Set when the Cancel button closes the dialog; group-validation results that arrive
     * afterwards are then not reported.
     */
    private boolean operationCancelled = false;

    /**
     * Running totals across the one-instance-at-a-time validation in mode 0; rebuilt at the start
     * of each run.
     */
    private OracleResultRecord m_registerCumulativeRecord;
    /**
     * Failure entries collected from each failed instance result, copied into
     * m_registerCumulativeRecord when the run ends.
     */
    private ArrayList<OracleResultRecord.OracleResultSequence> m_arrSequenceRecs;

    /**
     * One-based position in m_selectedInstances of the instance whose validation is in flight;
     * each request uses this index minus one.
     */
    private int lastInstanceIndex;

    /**
     * Busy pane with a cancel button, used only for per-instance validation; its button reports to
     * this dialog's actionPerformed.
     */
    private BusyAnimation busyAnimationWithBtton_;

    /**
     * Characters rejected inside a trimmed group name: space, tab, carriage return and line feed.
     */
    private static final String m_invalidChars = " \t\r\n";

    /**
     * Both flags are fixed in the constructor; wallet RMAN support is turned on only when wallet
     * support is.
     */
    private boolean walletEnabled = false;
    private boolean walletRmanEnabled = false;

    // Constructor
    public OracleNewGroupDlg2(UIArgumentSupplier argSup) {
        // Modeless dialog titled for creation; setMode(1) retitles it for editing.
        super(argSup.getFrame(), DLG_Create_Group, false, null);
        this.m_argSup = argSup;
        listener = new ButtonListener();
        super.addActionListener(listener);
        // Both flags must be known before initialize, because buildPanels reads them to decide
        // which panels and radio buttons to lay out.
        if (FeatureToggle.isFeatureEnabled(1, argSup.getServerName())) {
            walletEnabled = true;
        }
        if (walletEnabled && FeatureToggle.isFeatureEnabled(1, argSup.getServerName())) {
            walletRmanEnabled = true;
        }
        // initialize must run before addListeners, which dereferences the widgets it creates.
        initialize();
        addListeners();
        setResizable(true);
    }

    // Add Listeners
    private void addListeners() {
        m_btnOK.addActionListener(listener);
        m_btnCancel.addActionListener(listener);
        m_btnValidate.addActionListener(listener);
        m_btnHelp.addActionListener(listener);
        chkOracleRMAN.addActionListener(listener);
        btnOracleAuthentication.addActionListener(listener);
        btnOSAuthentication.addActionListener(listener);
        btnOracleOSAuthentication.addActionListener(listener);
        // Wallet widgets get listeners only when their panels are shown.
        if (walletEnabled) {
            btnWalletAuthentication.addActionListener(listener);
            txtWalletPath.addKeyListener(listener);
        }
        if (walletRmanEnabled) {
            chkWalletRman.addActionListener(listener);
            txtWalletTNS.addKeyListener(listener);
        }
        // These key listeners drive keyTyped, which in edit mode clears a stored password once the
        // matching user or service field changes.
        txtWinUserName.addKeyListener(listener);
        txtWinDomain.addKeyListener(listener);
        txtUnixUserName.addKeyListener(listener);
        txtOraUserName.addKeyListener(listener);
        txtOraServiceName.addKeyListener(listener);
        txtRmanUserName.addKeyListener(listener);
        txtRmanServiceName.addKeyListener(listener);

        // Closing the window goes through dispose, which also blanks the password fields.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                dispose();
            }
        });
    }

    // This method initializes this dialog
    private void initialize() {

        // The guard keeps the layout from being built twice.
        if (m_mainPanel == null) {
            getContentPane().setLayout(new BorderLayout());
            m_mainPanel = new JPanel();
            m_mainPanel.setLayout(new BorderLayout());
            m_mainPanel.setBorder(BorderFactory.createEmptyBorder(8, 11, 8, 11));
            JPanel bottomPanel = new JPanel(new BorderLayout(3, 10));
            // One row of four equal cells, filled with Validate, OK, Cancel and Help, placed at
            // the right of the bottom panel.
            JPanel bottomButtonPanel = new JPanel(new GridLayout(1, 4, 5, 10));

            bottomPanel.setBorder(new EmptyBorder(20, 2, 5, 3));
            m_btnOK = new CommonImageButton(BT_OK);
            m_btnCancel = new CommonImageButton(BT_Cancel);
            m_btnHelp = new CommonImageButton(BT_Help);
            m_btnValidate = new CommonImageButton(LB_Validate);
            bottomButtonPanel.add(m_btnValidate);
            bottomButtonPanel.add(m_btnOK);
            bottomButtonPanel.add(m_btnCancel);
            setDefaultButton(m_btnOK);
            m_btnOK.requestFocus();

            bottomButtonPanel.add(m_btnHelp);
            bottomPanel.add(bottomButtonPanel, BorderLayout.EAST);

            // lblSummary stays empty until setSelectedInstances calls updateGroupSummary.
            lblSummary = new CommonLabel();
            txtInstanceGroup = new CommonTextField();
            JPanel topPanel = new JPanel(new GridBagLayout());
            GUIHelper.addTo(topPanel, lblSummary, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0.1, 1.0, 1, 1);
            GUIHelper.addTo(topPanel, new CommonLabel(LB_Instance_Group_Name), 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 9, 5, 0), 0.1, 1.0, 1, 1);
            GUIHelper.addTo(topPanel, txtInstanceGroup, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 50), 1.0, 1.0, 1, 1);

            m_mainPanel.add(topPanel, BorderLayout.NORTH);

            // buildPanels reads walletEnabled and walletRmanEnabled, which the constructor has
            // already set.
            m_mainPanel.add(buildPanels(), BorderLayout.SOUTH);

            getContentPane().add(m_mainPanel, BorderLayout.NORTH);
            getContentPane().add(bottomPanel, BorderLayout.SOUTH);
            // pack sizes the dialog to the laid-out panels before it is centred on its parent.
            pack();
            this.setLocationRelativeTo(getParent());
        }
    }

    /**
     * Lays out the credential area as nested GridBagLayout panels. The radio buttons go top left,
     * the UNIX and Windows OS credential panels to their right, and the Oracle credentials below.
     * With wallet support on, a wallet and RMAN row follows inside the same titled panel; with it
     * off, the RMAN panel goes under the whole block. Widgets are created here and kept in fields;
     * only their placement depends on the feature flags.
     */
    private JPanel buildPanels() {
        JPanel panel = new JPanel(new GridBagLayout());
        Border border = BorderFactory.createEtchedBorder();

        JPanel instanceCredentials = new JPanel(new GridBagLayout());
        instanceCredentials.setBorder(BorderFactory.createTitledBorder(border, LB_Instance_Credentials));

        JPanel hiddenBtnPanel = new JPanel(new GridBagLayout());
        hiddenBtnPanel.setBorder(BorderFactory.createEmptyBorder());
        btnOSAuthentication = new JVRadioButton(LB_OS_Auth_Group_Only);
        btnOracleAuthentication = new JVRadioButton(LB_Ora_Auth_Group_Only);
        btnOracleOSAuthentication = new JVRadioButton(LB_OS_Ora_Auth_Only);

        btnWalletAuthentication = new JVRadioButton(LB_Wallet_Authentication);

        // Only one authentication mode can be chosen. The default selection here matches the one
        // clearAllStates restores.
        ButtonGroup authGroup1 = new ButtonGroup();
        authGroup1.add(btnOSAuthentication);
        authGroup1.add(btnOracleAuthentication);
        authGroup1.add(btnOracleOSAuthentication);

        if (walletEnabled) {
            authGroup1.add(btnWalletAuthentication);
            btnWalletAuthentication.setSelected(true);
        } else {
            btnOSAuthentication.setSelected(true);
        }

        GUIHelper.addTo(hiddenBtnPanel, btnOSAuthentication, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 1.0, 1.0, 2, 1);
        GUIHelper.addTo(hiddenBtnPanel, btnOracleAuthentication, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 1.0, 1.0, 2, 1);
        // Bottom padding goes on whichever radio button is last in the column.
        GUIHelper.addTo(hiddenBtnPanel, btnOracleOSAuthentication, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, walletEnabled ? 0 : 10, 0), 1.0, 1.0, 2, 1);
        if (walletEnabled) {
            GUIHelper.addTo(hiddenBtnPanel, btnWalletAuthentication, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 5, 10, 0), 1.0, 1.0, 2, 1);
        }

        // hiddenOSPanel stacks the UNIX panel at row 0 above the Windows panel at row 1.
        JPanel hiddenOSPanel = new JPanel(new GridBagLayout());
        hiddenOSPanel.setBorder(BorderFactory.createEmptyBorder());
        // Windows credentials
        JPanel windowsCredsPanel = new JPanel(new GridBagLayout());
        windowsCredsPanel.setBorder(BorderFactory.createTitledBorder(border, LB_Win_OS_Cred));

        lblWinUserName = new CommonLabel(LB_WinUser_Name);
        lblWinPassword = new CommonLabel(LB_CTS_Wizard_Password);
        lblWinDomain = new CommonLabel(LB_Domain);
        txtWinUserName = new CommonTextField();
        txtWinPasswd = new AppsExtJPWF();
        txtWinDomain = new CommonTextField();

        lblWinUserName.setLabelFor(txtWinUserName);
        lblWinPassword.setLabelFor(txtWinPasswd);
        lblWinDomain.setLabelFor(txtWinDomain);

        // Keeps the field's preferred height but fixes its width at 200; the UNIX user field
        // reuses the same size.
        Dimension winSize = txtWinUserName.getPreferredSize();
        winSize.width = 200;
        txtWinUserName.setPreferredSize(winSize);

        GUIHelper.addTo(windowsCredsPanel, lblWinUserName, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8, 15, 0, 0), 0.1, 0.0, 1, 1);
        GUIHelper.addTo(windowsCredsPanel, txtWinUserName, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8, 5, 0, 5), 1.0, 0.0, 1, 1);

        GUIHelper.addTo(windowsCredsPanel, lblWinPassword, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 15, 0, 0), 0.1, 0.0, 1, 1);
        GUIHelper.addTo(windowsCredsPanel, txtWinPasswd, 1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 1.0, 0.0, 1, 1);

        GUIHelper.addTo(windowsCredsPanel, lblWinDomain, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 15, 5, 0), 0.1, 0.0, 1, 1);
        GUIHelper.addTo(windowsCredsPanel, txtWinDomain, 1, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);

        GUIHelper.addTo(hiddenOSPanel, windowsCredsPanel, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8, 0, 0, 0), 1.0, 1.0, 1, 1);
        // UNIX credentials
        JPanel unixCredsPanel = new JPanel(new GridBagLayout());
        unixCredsPanel.setBorder(BorderFactory.createTitledBorder(border, LB_Unix_OS_Cred));

        lblUnixUserName = new CommonLabel(LB_Unix_UserName);
        lblUnixPasswd = new CommonLabel(LB_Unix_Password);
        txtUnixUserName = new CommonTextField();
        txtUnixPasswd = new AppsExtJPWF();

        lblUnixUserName.setLabelFor(txtUnixUserName);
        lblUnixPasswd.setLabelFor(txtUnixPasswd);

        txtUnixUserName.setPreferredSize(winSize);

        GUIHelper.addTo(unixCredsPanel, lblUnixUserName, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8, 15, 0, 0), 0.1, 0.0, 1, 1);
        GUIHelper.addTo(unixCredsPanel, txtUnixUserName, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8, 5, 0, 5), 1.0, 0.0, 1, 1);

        GUIHelper.addTo(unixCredsPanel, lblUnixPasswd, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 15, 5, 0), 0.1, 1.0, 1, 1);
        GUIHelper.addTo(unixCredsPanel, txtUnixPasswd, 1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1.0, 1.0, 1, 1);

        // The negative bottom inset pulls the Windows panel up toward the UNIX panel.
        GUIHelper.addTo(hiddenOSPanel, unixCredsPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, -8, 0), 1.0, 1.0, 1, 1);

        JPanel oracleCredentialPanel = new JPanel(new GridBagLayout());
        oracleCredentialPanel.setBorder(BorderFactory.createTitledBorder(border, LB_Ora_Instance_Credentials));

        final CommonLabel lblOraUserName = new CommonLabel(LB_Oracle_UserName);
        CommonLabel lblOraPassword = new CommonLabel(LB_Oracle_Password);
        CommonLabel lblServiceName = new CommonLabel(LB_Service_Name);

        // Label shown under the service name field.
        CommonLabel lblOraTNSAlias = new CommonLabel(LB_TN_ALIAS);

        txtOraUserName = new CommonTextField();
        txtOraPassword = new AppsExtJPWF();
        txtOraServiceName = new CommonTextField();

        lblOraUserName.setLabelFor(txtOraUserName);
        lblOraPassword.setLabelFor(txtOraPassword);
        lblServiceName.setLabelFor(txtOraServiceName);

        Dimension oraSize = txtOraUserName.getPreferredSize();
        oraSize.width = 150;
        txtOraUserName.setPreferredSize(oraSize);

        GUIHelper.addTo(oracleCredentialPanel, lblOraUserName, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 15, 0, 0), 0.1, 0.0, 1, 1);
        GUIHelper.addTo(oracleCredentialPanel, txtOraUserName, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 2, 0, 5), 1.0, 0.0, 1, 1);

        GUIHelper.addTo(oracleCredentialPanel, lblOraPassword, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 15, 0, 0), 0.1, 0.0, 1, 1);
        GUIHelper.addTo(oracleCredentialPanel, txtOraPassword, 1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 2, 0, 5), 1.0, 0.0, 1, 1);
        // HTML renders the optional marker in italics above the service name. This matches
        // validateInputs, which never requires a service name.
        final CommonLabel lblOptional = new CommonLabel("<html><p style='font-style:italic;'>" + LB_Optional + "</p> </html>");
        GUIHelper.addTo(oracleCredentialPanel, lblOptional, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(20, 15, 2, 1), 0.1, 1.0, 1, 1);
        GUIHelper.addTo(oracleCredentialPanel, lblServiceName, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 15, 0, 0), 0.1, 0.0, 1, 1);
        GUIHelper.addTo(oracleCredentialPanel, txtOraServiceName, 1, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 2, 0, 5), 1.0, 0.0, 1, 1);

        GUIHelper.addTo(oracleCredentialPanel, lblOraTNSAlias, 0, 5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 15, 35, 0), 0.1, 1.0, 1, 1);

        // Inside instanceCredentials, the radio buttons sit at (0,0), the OS panels at (1,1) and
        // the Oracle credentials at (0,1).
        GUIHelper.addTo(panel, instanceCredentials, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 1), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(instanceCredentials, hiddenBtnPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, -2, 1), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(instanceCredentials, hiddenOSPanel, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(instanceCredentials, oracleCredentialPanel, 0, 1, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 1.0, 1.0, 1, 1);

        //Oracle wallet panel - for wallet based authentication.
        txtWalletPath = new CommonTextField();
        // Created unconditionally; see the wallet field declarations.
        txtWalletTNS = new CommonTextField();
        txtWalletRmanTNS = new CommonTextField();
        chkWalletRman = new JVCheckBox(LB_Wallet_RMAN_Checkbox);

        JPanel walletPanel = new JPanel(new GridBagLayout());
        if (walletEnabled) {
            walletPanel.setBorder(BorderFactory.createTitledBorder(border, LB_Oracle_Wallet));

            CommonLabel lblWalletPath = new CommonLabel(LB_Wallet_Path);
            CommonLabel lblWalletTNS = new CommonLabel(LB_Wallet_Tnsname);

            txtWalletPath.setPreferredSize(oraSize);
            lblWalletPath.setLabelFor(txtWalletPath);
            lblWalletTNS.setLabelFor(txtWalletTNS);

            Dimension walletFieldSize = txtWalletTNS.getPreferredSize();
            walletFieldSize.width = 200;
            txtWalletTNS.setPreferredSize(walletFieldSize);

            GUIHelper.addTo(walletPanel, lblWalletPath, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 15, 2, 6), 0.1, 1.0, 1, 1);
            GUIHelper.addTo(walletPanel, txtWalletPath, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 1, 2, 6), 1.0, 1.0, 1, 1);
            GUIHelper.addTo(walletPanel, lblWalletTNS, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 15, 2, 6), 0.1, 1.0, 1, 1);
            GUIHelper.addTo(walletPanel, txtWalletTNS, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 1, 2, 6), 1.0, 1.0, 1, 1);
            // The bottom inset is 85 pixels when the wallet RMAN sub-panel is absent and 2 when it
            // is added below.
            GUIHelper.addTo(walletPanel, new CommonLabel(LB_TN_ALIAS), 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 15, walletRmanEnabled ? 2 : 85, 6), 0.1, 1.0, 1, 1);
        }

        JPanel walletRmanPanel = new JPanel(new GridBagLayout());
        if (walletRmanEnabled) {
            walletRmanPanel.setBorder(BorderFactory.createTitledBorder(border, LB_Wallet_RMAN_Header));

            CommonLabel lblWalletRmanTNS = new CommonLabel(LB_Wallet_Tnsname);

            txtWalletRmanTNS.setPreferredSize(oraSize);
            lblWalletRmanTNS.setLabelFor(txtWalletRmanTNS);

            Dimension walletRmanSize = txtWalletRmanTNS.getPreferredSize();
            walletRmanSize.width = 180;
            txtWalletRmanTNS.setPreferredSize(walletRmanSize);

            GUIHelper.addTo(walletRmanPanel, chkWalletRman, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 1.0, 1.0, 2, 1);
            GUIHelper.addTo(walletRmanPanel, lblWalletRmanTNS, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 15, 2, 6), 0.1, 1.0, 1, 1);
            GUIHelper.addTo(walletRmanPanel, txtWalletRmanTNS, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 1, 2, 6), 1.0, 1.0, 1, 1);
            GUIHelper.addTo(walletRmanPanel, new CommonLabel(LB_TN_ALIAS), 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 15, 2, 6), 0.1, 1.0, 1, 1);

            // The wallet RMAN sub-panel spans both columns of the wallet panel, below the TNS
            // alias row.
            GUIHelper.addTo(walletPanel, walletRmanPanel, 0, 3, GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 1), 1.0, 1.0, 2, 1);
        }

        JPanel rmanPanel = new JPanel(new GridBagLayout());
        rmanPanel.setBorder(BorderFactory.createTitledBorder(border, LB_RMAN_Settings));

        chkOracleRMAN = new JVCheckBox(LB_USE_RMAN_REC);

        CommonLabel lblRmanUserName = new CommonLabel(LB_RMAN_UserName);
        CommonLabel lblRmanPassword = new CommonLabel(LB_RMAN_Password);
        CommonLabel lblRmanServiceName = new CommonLabel(LB_RMAN_Service_Name);

        CommonLabel lblRmanTNSAlias = new CommonLabel(LB_TN_ALIAS);

        txtRmanUserName = new CommonTextField();
        txtRmanPassword = new AppsExtJPWF();
        txtRmanServiceName = new CommonTextField();

        lblRmanUserName.setLabelFor(txtRmanUserName);
        lblRmanPassword.setLabelFor(txtRmanPassword);
        lblRmanServiceName.setLabelFor(txtRmanServiceName);

        // Starts from the Oracle user field's preferred size, so only the width changes.
        Dimension rmanSize = txtOraUserName.getPreferredSize();
        rmanSize.width = 193;
        txtRmanUserName.setPreferredSize(rmanSize);

        GUIHelper.addTo(rmanPanel, chkOracleRMAN, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 1.0, 0.0, 2, 1);
        GUIHelper.addTo(rmanPanel, lblRmanUserName, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 15, 0, 0), 0.1, 0.0, 1, 1);
        GUIHelper.addTo(rmanPanel, txtRmanUserName, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 7), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(rmanPanel, lblRmanPassword, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 15, 0, 0), 0.1, 0.0, 1, 1);
        GUIHelper.addTo(rmanPanel, txtRmanPassword, 1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 7), 1.0, 0.0, 1, 1);
        final CommonLabel lblOptional1 = new CommonLabel("<html><p style='font-style:italic;'>" + LB_Optional + "</p> </html>");
        GUIHelper.addTo(rmanPanel, lblOptional1, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(20, 15, 2, 1), 0.1, 1.0, 1, 1);
        GUIHelper.addTo(rmanPanel, lblRmanServiceName, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 15, 0, 0), 0.1, 0.0, 1, 1);
        GUIHelper.addTo(rmanPanel, txtRmanServiceName, 1, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 7), 1.0, 0.0, 1, 1);

        // Adds 13 pixels of bottom padding when wallet RMAN support is on.
        GUIHelper.addTo(rmanPanel, lblRmanTNSAlias, 0, 5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 15, walletRmanEnabled ? 13 : 0, 0), 0.1, 1.0, 1, 1);

        // With wallet support, the wallet and RMAN panels share row 2 of instanceCredentials.
        // Without it, the RMAN panel goes in row 1 of the outer panel, under the whole credentials
        // block.
        if (walletEnabled) {
            GUIHelper.addTo(instanceCredentials, walletPanel, 0, 2, GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 1), 1.0, 1.0, 1, 1);
            GUIHelper.addTo(instanceCredentials, rmanPanel, 1, 2, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 1), 1.0, 1.0, 1, 1);
        } else {
            GUIHelper.addTo(panel, rmanPanel, 0, 1, GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH, new Insets(5, 0, 0, 0), 1.0, 1.0, 1, 1);
        }

        return panel;
    }

    /**
     * Treats null or whitespace-only text as empty; for example, a field holding two spaces counts
     * as empty.
     */
    private boolean isTextEmpty(CommonTextField field) {
        if (field == null || field.getText().trim().length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Unlike isTextEmpty this does not trim, so a password made of a single space counts as
     * filled.
     */
    private boolean isPasswordEmpty(AppsExtJPWF field) {
        if (field == null || field.getPassword().length == 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns the first problem found as a localized message, or an empty string when the form
     * passes; callers test the length. Checks run in a fixed order: group name, OS credentials,
     * Oracle user and password, wallet fields, wallet RMAN alias, then RMAN user and password.
     * Only the fields relevant to the selected radio button and check boxes are checked.
     */
    private String validateInputs() {
        StringBuilder errorString = new StringBuilder();
        // The name is trimmed before the empty test, so input made only of blanks fails here.
        if (txtInstanceGroup.getText().trim().length() == 0) {
            errorString.append(ERR_Invalid_Group_Name);
            return errorString.toString();
        }
        String grp = txtInstanceGroup.getText().trim();
        // Example: "sales grp" contains the space at index 0 of m_invalidChars, so the message
        // names the space character.
        for (int i = 0; i < m_invalidChars.length(); i++) {
            char invalid = m_invalidChars.charAt(i);
            if (grp.indexOf(invalid) != -1) {
                errorString.append(Util.format(ERR_Ora_Invalid_Instance_Group_Char, new String[]{String.valueOf(invalid)}));
                return errorString.toString();
            }
        }

        if (btnOSAuthentication.isSelected() || btnOracleOSAuthentication.isSelected()) {
            // should be one creds set
            if (isTextEmpty(txtWinUserName) && isPasswordEmpty(txtWinPasswd)
                    && isTextEmpty(txtWinDomain) && isTextEmpty(txtUnixUserName)
                    && isPasswordEmpty(txtUnixPasswd)) {

                errorString.append(ERR_Creds_Required);
                return errorString.toString();
            }
            //windows creds validation
            if (!isTextEmpty(txtWinUserName) || !isPasswordEmpty(txtWinPasswd)
                    || !isTextEmpty(txtWinDomain)) {
                // Windows credentials are all or nothing: once any of user, password or domain is
                // filled, all three must be, and they are reported in that order.
                if (isTextEmpty(txtWinUserName)) {
                    errorString.append(ERR_Invalid_Windows_User);
                    return errorString.toString();

                } else if (isPasswordEmpty(txtWinPasswd)) {
                    errorString.append(ERR_Invalid_Windows_Password);
                    return errorString.toString();

                } else if (isTextEmpty(txtWinDomain)) {
                    errorString.append(ERR_Invalid_Windows_Domain);
                    return errorString.toString();
                }
            }
            //unix creds validation
            if (!isTextEmpty(txtUnixUserName) || !isPasswordEmpty(txtUnixPasswd)) {
                // UNIX credentials likewise need both user and password once either is filled.
                if (isTextEmpty(txtUnixUserName)) {
                    errorString.append(ERR_Invalid_Unix_User);
                    return errorString.toString();

                } else if (isPasswordEmpty(txtUnixPasswd)) {
                    errorString.append(ERR_Invalid_Unix_Password);
                    return errorString.toString();
                }
            }
            // OS type 2: UNIX, 1: Windows
            for (int cnt = 0; cnt < m_selectedInstances.length; cnt++) {
                // Each selected instance needs a user name for its own OS type. For example, one
                // Windows instance with only UNIX credentials fails with the Windows label. Other
                // type values are not checked.
                if (m_selectedInstances[cnt].getOSType() == 2) {
                    if (isTextEmpty(txtUnixUserName)) {
                        errorString.append(SharedUtil.format(ERR_Unique_OS_TYPE_Required, LB_Unix));
                        return errorString.toString();
                    }
                } else if (m_selectedInstances[cnt].getOSType() == 1) {
                    if (isTextEmpty(txtWinUserName)) {
                        errorString.append(SharedUtil.format(ERR_Unique_OS_TYPE_Required, LB_Windows));
                        return errorString.toString();
                    }
                }
            }

        }
        //oracle checks
        if (btnOracleAuthentication.isSelected() || btnOracleOSAuthentication.isSelected()) {
            // An Oracle user and password are required for both Oracle-only and Oracle plus OS
            // authentication; the service name stays optional.
            if (isTextEmpty(txtOraUserName)) {
                errorString.append(ERR_Invalid_Oracle_User);
                return errorString.toString();

            } else if (isPasswordEmpty(txtOraPassword)) {
                errorString.append(ERR_Invalid_Oracle_Password);
                return errorString.toString();
            }
        }

        // These return the constant messages directly instead of going through errorString; the
        // caller sees the same kind of result.
        if (walletEnabled && btnWalletAuthentication.isSelected()) {
            if (isTextEmpty(txtWalletPath)) {
                return ERR_Empty_Wallet_Path;
            } else if (isTextEmpty(txtWalletTNS)) {
                return ERR_Empty_Wallet_TNS;
            }
        }

        // This check is not tied to the wallet radio button, but the OS and Oracle buttons uncheck
        // chkWalletRman when clicked.
        if (walletRmanEnabled && chkWalletRman.isSelected() && isTextEmpty(txtWalletRmanTNS)) {
            return ERR_Wallet_RMAN_TNS;
        }

        //oracle rman checks
        if (chkOracleRMAN.isSelected()) {
            // The RMAN user and password are required only while chkOracleRMAN is checked.
            if (isTextEmpty(txtRmanUserName)) {
                errorString.append(ERR_Invalid_RMAN_User);
                return errorString.toString();

            } else if (isPasswordEmpty(txtRmanPassword)) {
                errorString.append(ERR_Invalid_RMAN_Password);
                return errorString.toString();
            }
        }
        return "";
    }

    /**
     * Routes every action by comparing the event source with the dialog's widgets. Radio button
     * and check box handlers only change which fields are enabled and never clear typed text, so
     * switching back to a mode keeps earlier input.
     */
    class ButtonListener implements ActionListener, KeyListener {
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == m_btnCancel) {
                // Marks the dialog as cancelled before closing, so a group-validation result that
                // arrives later is ignored.
                operationCancelled = true;
                OracleNewGroupDlg2.this.setVisible(false);
                OracleNewGroupDlg2.this.dispose();
            } else if (e.getSource() == btnOSAuthentication || e.getSource() == btnOracleOSAuthentication) {
                // OS-based modes switch off every wallet control and enable chkOracleRMAN, which
                // the wallet RMAN box may have disabled.
                txtWalletPath.setEnabled(false);
                txtWalletTNS.setEnabled(false);
                chkWalletRman.setEnabled(false);
                // The box is unchecked, not just disabled, because validateInputs and
                // populateInstanceGroupInfo test its selection. Without this, a hidden wallet RMAN
                // alias would still be required and the catalog would still be flagged.
                chkWalletRman.setSelected(false);
                chkOracleRMAN.setEnabled(true);
                txtWalletRmanTNS.setEnabled(false);
                txtUnixUserName.setEnabled(true);
                txtUnixPasswd.setEnabled(true);
                txtWinUserName.setEnabled(true);
                txtWinPasswd.setEnabled(true);
                txtWinDomain.setEnabled(true);

                if (e.getSource() == btnOracleOSAuthentication) {
                    /**
                     * You can have Oracle creds either Set on when windows
                     * or unix credentials are set
                     */
                    txtOraUserName.setEnabled(true);
                    txtOraPassword.setEnabled(true);
                    txtOraServiceName.setEnabled(true);
                } else {
                    /**
                     * If only os authen then oracle creds should not
                     * be enabled
                     */
                    txtOraUserName.setEnabled(false);
                    txtOraPassword.setEnabled(false);
                    txtOraServiceName.setEnabled(false);
                }
            } else if (e.getSource() == btnOracleAuthentication) {
                /**
                 * If only oracle authen then only oracle creds should be enabled
                 */
                txtWalletPath.setEnabled(false);
                txtWalletTNS.setEnabled(false);
                chkWalletRman.setEnabled(false);
                chkWalletRman.setSelected(false);
                chkOracleRMAN.setEnabled(true);
                txtWalletRmanTNS.setEnabled(false);

                txtOraUserName.setEnabled(true);
                txtOraPassword.setEnabled(true);
                txtOraServiceName.setEnabled(true);
                txtUnixUserName.setEnabled(false);
                txtUnixPasswd.setEnabled(false);

                txtWinUserName.setEnabled(false);
                txtWinPasswd.setEnabled(false);
                txtWinDomain.setEnabled(false);

            } else if (walletEnabled && e.getSource() == btnWalletAuthentication) {
                // Wallet mode makes the wallet RMAN box usable only when chkOracleRMAN is clear,
                // and re-checks it only when an alias is still typed. For example, with an alias
                // present and chkOracleRMAN clear, the box comes back checked and its alias field
                // enabled.
                txtWalletPath.setEnabled(true);
                txtWalletTNS.setEnabled(true);

                if (walletRmanEnabled) {
                    chkWalletRman.setEnabled(!chkOracleRMAN.isSelected());
                    chkWalletRman.setSelected(!chkOracleRMAN.isSelected() && txtWalletRmanTNS.getText().length() > 0);
                    txtWalletRmanTNS.setEnabled(chkWalletRman.isSelected());
                }

                txtUnixUserName.setEnabled(false);
                txtUnixPasswd.setEnabled(false);

                txtWinUserName.setEnabled(false);
                txtWinPasswd.setEnabled(false);
                txtWinDomain.setEnabled(false);

                txtOraUserName.setEnabled(false);
                txtOraPassword.setEnabled(false);
                txtOraServiceName.setEnabled(false);

            } else if (e.getSource() == chkOracleRMAN) {
                // Checking the RMAN catalog box disables the wallet RMAN controls; clearing it
                // re-enables them only under wallet authentication.
                boolean enable = chkOracleRMAN.isSelected();
                txtRmanUserName.setEnabled(enable);
                txtRmanPassword.setEnabled(enable);
                txtRmanServiceName.setEnabled(enable);

                if (walletRmanEnabled) {
                    chkWalletRman.setEnabled(!enable && btnWalletAuthentication.isSelected());
                    txtWalletRmanTNS.setEnabled(!enable && chkWalletRman.isSelected() && btnWalletAuthentication.isSelected());
                }
            } else if (walletRmanEnabled && e.getSource() == chkWalletRman) {
                // The reverse rule: a checked wallet RMAN box disables chkOracleRMAN.
                boolean enable = chkWalletRman.isSelected();
                txtWalletRmanTNS.setEnabled(enable);
                chkOracleRMAN.setEnabled(!enable);
            } else if (e.getSource() == m_btnValidate) {
                // The title uses creation wording in mode 0 and edit wording otherwise.
                String title;
                if (mode == 0) {
                    title = DLG_Create_Group;
                } else {
                    title = LB_Edit_Instance_Group_Dlgs;
                }
                String errorString = validateInputs();
                if (errorString.length() > 0) {
                    AttentionDialog.showMessageDialog(OracleNewGroupDlg2.this, errorString.toString(), title, 0);
                    return;
                }
                // Asks for confirmation before any server request; answering no leaves the form
                // untouched.
                String msg = OracleApplicationMgmt.buildMessage("\n\n", LB_Ora_Group_Validation1, LB_Ora_Group_Validation2, LB_Ora_Group_Validation3);
                if (!AttentionDialog.showYesNoDialog(OracleNewGroupDlg2.this, msg, title, 0, 0)) {
                    return;
                }
                // The form must be copied into m_groupCredsInfo before validateCredentials sends
                // it.
                populateInstanceGroupInfo();
                validateCredentials(mode);
            } else if (e.getSource() == m_btnOK) {
                //check if valid group name
                //check creds all or nothing
                String errorString = validateInputs();
                if (errorString.length() == 0) {
                    populateInstanceGroupInfo();
                    // Modes 0 and 2 create a group and mode 1 modifies the existing one. Each
                    // request ends in a callback that hides the dialog, while portalException
                    // leaves it open.
                    if (mode == 2 || mode == 0) {
                        createInstanceGroup();
                    } else {
                        modifyInstanceGroup();
                    }
                } else {
                    AttentionDialog.showMessageDialog(OracleNewGroupDlg2.this, errorString.toString(), DLG_Create_Group, 2);
                    return;
                }
            } else if (e.getSource() == m_btnHelp) {
                helpButton_clicked();
            }
        }

        /**
         * Only keyTyped is used.
         */
        public void keyPressed(KeyEvent event) {
        }

        public void keyReleased(KeyEvent event) {
        }

        /**
         * Acts only in edit mode. Typing in a user or service field blanks the password shown for
         * the stored credentials, so validateInputs demands a new password before the form can be
         * saved. The Windows user field also blanks the domain. The Oracle and RMAN passwords are
         * cleared only when the current credentials have an Oracle user or use a recovery catalog.
         */
        public void keyTyped(KeyEvent event) {
            if (mode != 1) {
                return;
            }
            //if key is typed make the field to blank string
            if (event.getSource() == txtWinUserName) {
                txtWinPasswd.setText("");
                txtWinDomain.setText("");
            } else if (event.getSource() == txtUnixUserName) {
                txtUnixPasswd.setText("");
            } else if (event.getSource() == txtOraUserName || event.getSource() == txtOraServiceName) {
                if (haveOracleCredsSet()) {

                    txtOraPassword.setText("");
                    return;
                }
            } else if (event.getSource() == txtRmanUserName || event.getSource() == txtRmanServiceName) {
                if (m_groupCredsInfo.isUseRMANCat()) {
                    txtRmanPassword.setText("");
                    return;
                }
            }
        }
    } //end button listener

    /**
     * Picks the properties topic in edit mode and the new-group topic otherwise. The topic is
     * stored in the inherited helpTopicInfo before BaseDialog handles the click.
     */
    public void helpButton_clicked() {
        String helpSet = "Main";

        helpTopicInfo = new HelpTopicInfo(helpSet, mode == 1 ? "HSIDD_APP_ORACLE_PROPERTIES_INSTANCE_GROUP" : "HSIDD_APP_ORACLE_NEW_INSTANCE_GROUP");
        super.helpButton_clicked();

    }

    /**
     * Reads m_groupCredsInfo rather than the text fields. In edit mode that holds the fetched
     * credentials until populateInstanceGroupInfo overwrites them.
     */
    public boolean haveOracleCredsSet() {
        return m_groupCredsInfo.getOracleCredsUser() != null && m_groupCredsInfo.getOracleCredsUser().length() > 0;
    }

    /**
     * The pane is created with this dialog as its cancel button's listener. If a pane is already
     * showing, the call does nothing, including to its text. Unlike showBusy, it leaves the cursor
     * alone.
     */
    private void showBusyWithButton(String displayMessage) {
        if (this.busyAnimationWithBtton_ == null) {
            this.busyAnimationWithBtton_ = new BusyAnimation(true, this);
            this.busyAnimationWithBtton_.setText(displayMessage);
            this.busyAnimationWithBtton_.showPane(this);
        }
    }

    /**
     * Branches on the mode field, while dialogMode is only forwarded in the group branch. In mode
     * 0 it starts a chain: only the first selected instance is sent, and
     * oracleCredentialsValidated sends each next one. Other modes validate the whole group in one
     * request. Mode 0 needs at least one selected instance; updateGroupSummary disables Validate
     * when there are none.
     */
    public void validateCredentials(int dialogMode) {
        ServerPortal portal = PortalControl.getServerPortal(this.m_argSup);
        if (mode == 0) {
            cancelValidation = false;
            showBusyWithButton(LB_Validating_Instance_Creds_Msg);

            // Fresh totals for each run, so a second Validate click does not add to the first.
            m_registerCumulativeRecord = new OracleResultRecord();
            m_registerCumulativeRecord.setTotalInstances(m_selectedInstances.length);
            m_arrSequenceRecs = new ArrayList<OracleResultRecord.OracleResultSequence>();

            lastInstanceIndex = 1;
            portal.getOracleAppAdapter().validateInstancesForCredential(m_instanceGroupInfo.getGroupName(), m_groupCredsInfo, new OracleInstanceInfo[]{m_selectedInstances[lastInstanceIndex - 1]}, this);
        } else {
            showBusy(LB_Validating_Instance_Group_Creds_Msg);
            portal.getOracleAppAdapter().validateGroupCredential(m_instanceGroupInfo, m_groupCredsInfo, this, dialogMode);
        }
    }

    /**
     * Restores the default radio selection, empties and disables every field, and forgets the
     * selected instances. setSelected fires no action event, so the listener's enabling rules are
     * not applied here; setMode re-enables the fields that suit the default.
     */
    private void clearAllStates() {
        if (walletEnabled) {
            btnWalletAuthentication.setSelected(true);
        } else {
            btnOSAuthentication.setSelected(true);
        }

        txtInstanceGroup.setText("");

        txtWinUserName.setText("");
        txtWinUserName.setEnabled(false);
        txtWinPasswd.setText("");
        txtWinPasswd.setEnabled(false);
        txtWinDomain.setText("");
        txtWinDomain.setEnabled(false);

        txtUnixUserName.setText("");
        txtUnixUserName.setEnabled(false);
        txtUnixPasswd.setText("");
        txtUnixPasswd.setEnabled(false);

        txtOraUserName.setText("");
        txtOraUserName.setEnabled(false);
        txtOraPassword.setText("");
        txtOraPassword.setEnabled(false);
        txtOraServiceName.setText("");
        txtOraServiceName.setEnabled(false);

        txtWalletPath.setText("");
        txtWalletPath.setEnabled(false);
        txtWalletTNS.setText("");
        txtWalletTNS.setEnabled(false);
        txtWalletRmanTNS.setText("");
        txtWalletRmanTNS.setEnabled(false);
        chkWalletRman.setSelected(false);
        chkWalletRman.setEnabled(false);

        chkOracleRMAN.setSelected(false);
        txtRmanUserName.setText("");
        txtRmanUserName.setEnabled(false);

        txtRmanPassword.setText("");
        txtRmanPassword.setEnabled(false);
        txtRmanServiceName.setText("");
        txtRmanServiceName.setEnabled(false);

        m_selectedInstances = new OracleInstanceInfo[0];
    }

    /**
     * Must be called before setSelectedInstances, which it would undo, and for mode 1 after
     * setInstanceGroupInfo. Modes 0 and 2 enable the fields matching the default radio button:
     * wallet fields with wallet support, otherwise the OS fields. Mode 2 also disables Validate
     * and hides the summary. Mode 1 retitles the dialog and fetches the stored credentials, which
     * arrive in oracleCredentialsFetched.
     */
    public void setMode(int mode) {
        this.mode = mode;
        clearAllStates();
        if (mode == 0 || mode == 2) {
            if (mode == 2) {
                m_btnValidate.setEnabled(false);
                lblSummary.setVisible(false);
            }

            if (walletEnabled) {
                txtWalletPath.setText("");
                txtWalletPath.setEnabled(true);

                txtWalletTNS.setText("");
                txtWalletTNS.setEnabled(true);
            } else {
                txtWinUserName.setText("");
                txtWinUserName.setEnabled(true);
                txtWinPasswd.setText("");
                txtWinPasswd.setEnabled(true);
                txtWinDomain.setText("");
                txtWinDomain.setEnabled(true);
                txtUnixUserName.setText("");
                txtUnixUserName.setEnabled(true);
                txtUnixPasswd.setText("");
                txtUnixPasswd.setEnabled(true);
            }

            // Only the check box is enabled; its alias field waits until the box is checked.
            if (walletRmanEnabled) {
                txtWalletRmanTNS.setText("");
                chkWalletRman.setEnabled(true);
            }
        } else if (mode == 1) {
            // modify group
            // fetch current creds

            setTitle(LB_Edit_Instance_Group_Dlgs);
            showBusy(LB_Fetch_Group_Creds_Msg);
            ServerPortal portal = PortalControl.getServerPortal(this.m_argSup);
            portal.getOracleAppAdapter().fetchGroupCredentialInfo(m_instanceGroupInfo.getId(), this);

        }
    }

    /**
     * Sends the group info with the credentials populated from the form; oracleInstanceModified
     * ends the busy state.
     */
    public void modifyInstanceGroup() {
        showBusy(LB_Modify_Group_Msg);
        ServerPortal portal = PortalControl.getServerPortal(this.m_argSup);
        portal.getOracleAppAdapter().modifyInstanceGroup(m_instanceGroupInfo, m_groupCredsInfo, this);
    }

    /**
     * Passing true hides the pane with the cancel button and false hides the plain one. Each call
     * hides only its own pane and sets it to null, so the next show creates a fresh one. The
     * cursor is reset either way.
     */
    private void showNotBusy(boolean isCancelBusy) {
        setCursor(Cursor.getDefaultCursor());
        if (!isCancelBusy) {
            if (busyAnimation_ != null) {
                busyAnimation_.hidePane();
                busyAnimation_ = null;
            }
        } else if (this.busyAnimationWithBtton_ != null) {
            this.busyAnimationWithBtton_.hidePane();
            this.busyAnimationWithBtton_ = null;
        }
    }

    /**
     * Sets the wait cursor and shows a plain pane; a pane that is already showing keeps its old
     * text.
     */
    private void showBusy(String displayMessage) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (busyAnimation_ == null) {
            busyAnimation_ = new BusyAnimation();
            busyAnimation_.setText(displayMessage);
            busyAnimation_.showPane(this);
        }
    }

    /**
     * Sends the name straight from the text field, together with m_groupCredsInfo and the selected
     * instances; oracleInstanceGroupCreated then hides the dialog.
     */
    public void createInstanceGroup() {
        showBusy(LB_Create_Instance_Grp_Msg);
        ServerPortal portal = PortalControl.getServerPortal(this.m_argSup);
        portal.getOracleAppAdapter().createInstanceGroup(txtInstanceGroup.getText(), m_groupCredsInfo, m_selectedInstances, this);
    }

    /**
     * Copies the form into m_instanceGroupInfo and m_groupCredsInfo. Every credential field is
     * first blanked and the defaults set, so values from a previously chosen mode are not sent. A
     * password field whose content equals OracleCredentialInfo.DUMMY_CHARARRAY is sent as
     * BLANK_SECURE_STRING instead of as its text.
     */
    public void populateInstanceGroupInfo() {
        final String BLANK_STRING = "";

        m_instanceGroupInfo.setGroupName(txtInstanceGroup.getText());

        //set non group related properties
        m_groupCredsInfo.setWindowsCredsUser(BLANK_STRING);
        m_groupCredsInfo.setWindowsCredsPasswd(OracleCredentialInfo.BLANK_SECURE_STRING);
        m_groupCredsInfo.setWindowsCredsDomain(BLANK_STRING);

        m_groupCredsInfo.setUnixCredsUser(BLANK_STRING);
        m_groupCredsInfo.setUnixCredsPasswd(OracleCredentialInfo.BLANK_SECURE_STRING);

        m_groupCredsInfo.setOracleCredsUser(BLANK_STRING);
        m_groupCredsInfo.setOracleCredsPasswd(OracleCredentialInfo.BLANK_SECURE_STRING);
        m_groupCredsInfo.setOracleCredsService(BLANK_STRING);

        // defaults: no applicable OS, OS authentication
        m_groupCredsInfo.setApplicableOS(3);
        m_groupCredsInfo.setAuthType(1);

        // Wallet and RMAN service fields are blanked too; the wallet block below may set the RMAN
        // service again.
        m_groupCredsInfo.setWalletPath(BLANK_STRING);
        m_groupCredsInfo.setWalletTNS(BLANK_STRING);
        m_groupCredsInfo.setWalletTNS(BLANK_STRING);
        m_groupCredsInfo.setRMANCredsService(BLANK_STRING);

        // Windows credentials are recorded only when the domain is filled, and UNIX ones only when
        // the user name is. Example: domain "dom1" with UNIX user "ora1" sets the applicable OS to
        // 1, then 2, then 0 because both are present. A UNIX user alone leaves 2.
        if (btnOSAuthentication.isSelected() || btnOracleOSAuthentication.isSelected()) {
            // windows
            if (!isTextEmpty(txtWinDomain)) {
                m_groupCredsInfo.setApplicableOS(1);
                m_groupCredsInfo.setWindowsCredsUser(txtWinUserName.getText());
                m_groupCredsInfo.setWindowsCredsPasswd(
                        Arrays.equals(txtWinPasswd.getPassword(), OracleCredentialInfo.DUMMY_CHARARRAY)
                        ? OracleCredentialInfo.BLANK_SECURE_STRING : new SecureString(
                                txtWinPasswd.getPassword()));
                m_groupCredsInfo.setWindowsCredsDomain(txtWinDomain.getText());
            }

            // unix
            if (!isTextEmpty(txtUnixUserName)) {
                m_groupCredsInfo.setApplicableOS(2);
                m_groupCredsInfo.setUnixCredsUser(txtUnixUserName.getText());
                m_groupCredsInfo.setUnixCredsPasswd(
                        Arrays.equals(txtUnixPasswd.getPassword(), OracleCredentialInfo.DUMMY_CHARARRAY)
                        ? OracleCredentialInfo.BLANK_SECURE_STRING : new SecureString(
                                txtUnixPasswd.getPassword()));
            }

            // both are set, then they are applicable on all.
            if (!isTextEmpty(txtWinDomain) && !isTextEmpty(txtUnixUserName)) {
                m_groupCredsInfo.setApplicableOS(0);
            }
        }
        // The auth type stays 1 for OS-only; Oracle-only gives 2 and Oracle plus OS gives 3, the
        // same codes setOracleInstanceGroupInfo reads back.
        if (btnOracleOSAuthentication.isSelected() || btnOracleAuthentication.isSelected()) {
            // either oracle or oracle+os auth
            m_groupCredsInfo.setOracleCredsUser(txtOraUserName.getText());
            m_groupCredsInfo.setOracleCredsPasswd(
                    Arrays.equals(txtOraPassword.getPassword(), OracleCredentialInfo.DUMMY_CHARARRAY)
                    ? OracleCredentialInfo.BLANK_SECURE_STRING : new SecureString(
                            txtOraPassword.getPassword()));
            m_groupCredsInfo.setOracleCredsService(txtOraServiceName.getText());

            if (btnOracleAuthentication.isSelected()) {
                m_groupCredsInfo.setAuthType(2);
            } else {
                m_groupCredsInfo.setAuthType(3);
            }
        }

        // Wallet authentication sets the auth type to 4. With the wallet RMAN box checked, its
        // alias goes into the RMAN service field. That is the shape setOracleInstanceGroupInfo
        // later recognizes: an empty RMAN user with a service.
        if (walletEnabled && btnWalletAuthentication.isSelected()) {
            m_groupCredsInfo.setWalletPath(txtWalletPath.getText());
            m_groupCredsInfo.setWalletTNS(txtWalletTNS.getText());

            m_groupCredsInfo.setAuthType(4);

            if (walletRmanEnabled && chkWalletRman.isSelected()) {
                m_groupCredsInfo.setRMANCredsService(txtWalletRmanTNS.getText());
            }
        }

        // A recovery catalog is used if either RMAN box is checked. This block must follow the
        // wallet block: when only the wallet RMAN box is checked, the else branch blanks the RMAN
        // user and password but keeps the alias set above.
        m_groupCredsInfo.setUseRMANCat(chkOracleRMAN.isSelected() || (walletRmanEnabled && chkWalletRman.isSelected()));

        if (chkOracleRMAN.isSelected()) {
            m_groupCredsInfo.setRMANCredsUser(txtRmanUserName.getText());
            m_groupCredsInfo.setRMANCredsPasswd(
                    Arrays.equals(txtRmanPassword.getPassword(), OracleCredentialInfo.DUMMY_CHARARRAY)
                    ? OracleCredentialInfo.BLANK_SECURE_STRING : new SecureString(
                            txtRmanPassword.getPassword()));

            m_groupCredsInfo.setRMANCredsService(txtRmanServiceName.getText());
        } else {
            m_groupCredsInfo.setRMANCredsUser(BLANK_STRING);
            m_groupCredsInfo.setRMANCredsPasswd(OracleCredentialInfo.BLANK_SECURE_STRING);
            if (!walletRmanEnabled || !chkWalletRman.isSelected()) {
                m_groupCredsInfo.setRMANCredsService(BLANK_STRING);
            }
        }
    }

    /**
     * Stores the caller's object itself; setMode(1) reads its id and setOracleInstanceGroupInfo
     * reads its name.
     */
    public void setInstanceGroupInfo(OracleInstanceGroupsInfo oracleInstanceGroupsInfo) {
        this.m_instanceGroupInfo = oracleInstanceGroupsInfo;
    }

    /**
     * Hides both busy panes, since the failed request could have shown either, and reports the
     * status code and message. The dialog stays open.
     */
    public void portalException(PortalExceptionEvent e) {
        showNotBusy(true);
        showNotBusy(false);
        AttentionDialog.showMessageDialog(OracleNewGroupDlg2.this
                , ERR_Operation_Failed + SharedUtil.format(ERR_PortalException_Msg, new String[]{
                    new Integer(e.getPortalException().getStatusCode()).toString(),
                    e.getPortalException().getLocalizedMessage()
                })
                , LB_Edit_Instance_Group_Dlgs
                , 0);
    }

    /**
     * Events for requests this dialog never makes are ignored here and in the other empty
     * callbacks.
     */
    public void oracleInstanceCreated(OracleAppEvent event) {
    }

    public void oracleInstanceDeleted(OracleAppEvent event) {
    }

    /**
     * When any entity failed, only the first result entry is reported. The dialog is then hidden
     * whether or not the change succeeded.
     */
    public void oracleInstanceModified(OracleAppEvent event) {
        showNotBusy(false);
        OracleResultRecord result = event.getOracleResultRecord();
        if (result.getNoFailedEntities() > 0) {
            AttentionDialog.showMessageDialog(OracleNewGroupDlg2.this
                    , ERR_Group_Modify + SharedUtil.format(ERR_PortalException_Msg, new String[]{
                        new Long(result.getOracleResult()[0].getErrorCode()).toString(),
                        result.getOracleResult()[0].getLocalizedErrMsg()
                    })
                    , LB_Edit_Instance_Group_Dlgs
                    , 0);
        }
        setVisible(false);
    }

    public void oracleInstancesRefreshed(OracleAppEvent event) {
    }

    public void oracleInstanceGroupsRefreshed(OracleAppEvent event) {
    }

    /**
     * Handles results for both validation styles, choosing by the current mode.
     */
    public void oracleCredentialsValidated(OracleAppEvent event) {
        OracleResultRecord result = event.getOracleResultRecord();
        String title = LB_Edit_Instance_Group_Dlgs;
        if (mode == 0) {
            title = DLG_Create_Group;
        }
        if (mode == 0) {//Validation is intiated from New dialog. Instances are validated one at a time
            // isLastInstance is computed before the index moves on. Example with three instances:
            // the first result sees index 1, is not last, and requests m_selectedInstances[1] with
            // the index now 2. The second requests m_selectedInstances[2] with the index now 3.
            // The third sees 3 equal to the length and shows the summary.
            boolean isLastInstance = lastInstanceIndex == m_selectedInstances.length;
            lastInstanceIndex++;
            // A failed result adds its failure count and its first result entry; a passing one
            // adds its success count.
            if (event.getOracleResultRecord().getNoFailedEntities() > 0) {
                long noFailedEntitities = m_registerCumulativeRecord.getNoFailedEntities() + event.getOracleResultRecord().getNoFailedEntities();
                m_registerCumulativeRecord.setNoFailedEntities(noFailedEntitities);
                m_arrSequenceRecs.add(event.getOracleResultRecord().getOracleResult()[0]);
            } else {
                long noSuccessEntities = m_registerCumulativeRecord.getNoSuccessEntities() + event.getOracleResultRecord().getNoSuccessEntities();
                m_registerCumulativeRecord.setNoSuccessEntities(noSuccessEntities);
            }
            // Cancel takes effect only here, after the in-flight result has been counted, so the
            // summary covers the instances validated so far.
            if (isLastInstance || cancelValidation) {//show dialog end of instance or when user cancels of validation
                showNotBusy(true);
                m_registerCumulativeRecord.setOracleResult(m_arrSequenceRecs.toArray(new OracleResultRecord.OracleResultSequence[0]));
                if (m_registerCumulativeRecord.getNoFailedEntities() > 0) {
                    // Any failure opens the error dialog with the combined record; otherwise a
                    // completion message is shown.
                    OracleAppErrDialog oracleErrorDlg = new OracleAppErrDialog(1, this, m_registerCumulativeRecord);
                    oracleErrorDlg.show();
                } else {
                    AttentionDialog.showMessageDialog(this, LB_Validation_Complete_Msg, title, 1);
                }
            } else {//validate next instance
                ServerPortal portal = PortalControl.getServerPortal(this.m_argSup);
                portal.getOracleAppAdapter().validateInstancesForCredential(m_instanceGroupInfo.getGroupName(), m_groupCredsInfo, new OracleInstanceInfo[]{m_selectedInstances[lastInstanceIndex - 1]}, this);
            }
        } else {//Validation is initiated when dialog is in modify group
            // Group validation: results are dropped once the dialog's Cancel was pressed. The
            // total is rebuilt from the failure and success counts before the error dialog shows
            // it.
            if (result.getNoFailedEntities() > 0 && !operationCancelled) {
                showNotBusy(false);
                result.setTotalInstances(result.getNoFailedEntities() + result.getNoSuccessEntities());
                OracleAppErrDialog oracleErrorDlg = new OracleAppErrDialog(1, this, result);
                oracleErrorDlg.show();
            } else if (result.getNoFailedEntities() == 0 && !operationCancelled) {
                showNotBusy(false);
                AttentionDialog.showMessageDialog(this, LB_Validation_Complete_Msg, title, 1);
            }
        }

    }

    public void oracleInstanceGroupsDeleted(OracleAppEvent event) {
    }

    /**
     * Reply to setMode(1): hides the busy pane and fills the form from the fetched credentials.
     */
    public void oracleCredentialsFetched(OracleAppEvent event) {
        showNotBusy(false);
        setOracleInstanceGroupInfo(event.getCredentialsInfo());
    }

    // Sets up the dialog for displaying all the credentials for edit
    private void setOracleInstanceGroupInfo(OracleCredentialInfo credentialsInfo) {
        // Adopts the fetched object as m_groupCredsInfo and fills the form. setSelected fires no
        // action event, so each branch enables its own fields. Later branches override earlier
        // selections: the OS button is chosen first, then replaced by an Oracle or wallet button
        // when the auth type calls for it. Stored passwords are never shown; the password fields
        // get placeholder text instead.
        m_groupCredsInfo = credentialsInfo;
        // info related to group
        txtInstanceGroup.setText(m_instanceGroupInfo.getGroupName());

        // applicable OS 1: Windows, 2: UNIX, 0: both
        if (credentialsInfo.getApplicableOS() == 1 || credentialsInfo.getApplicableOS() == 2 || credentialsInfo.getApplicableOS() == 0) {
            btnOSAuthentication.setSelected(true);

            if (credentialsInfo.getApplicableOS() == 1 || credentialsInfo.getApplicableOS() == 0) {
                txtWinUserName.setText(credentialsInfo.getWindowsCredsUser());
                // Placeholder only; keyTyped blanks it if the user name changes.
                txtWinPasswd.setText("dummy");
                txtWinDomain.setText(credentialsInfo.getWindowsCredsDomain());
            }

            if (credentialsInfo.getApplicableOS() == 2 || credentialsInfo.getApplicableOS() == 0) {
                txtUnixUserName.setText(credentialsInfo.getUnixCredsUser());
                txtUnixPasswd.setText("dummy");
            }

            txtWinUserName.setEnabled(true);
            txtWinPasswd.setEnabled(true);
            txtWinDomain.setEnabled(true);
            txtUnixUserName.setEnabled(true);
            txtUnixPasswd.setEnabled(true);
        }

        // auth type 2: Oracle, 3: Oracle and OS
        if (credentialsInfo.getAuthType() == 2
                || credentialsInfo.getAuthType() == 3) {
            // Auth type 2 or 3 first selects the Oracle-only button and then the exact one below.
            btnOracleAuthentication.setSelected(true);
            txtOraUserName.setText(credentialsInfo.getOracleCredsUser());
            txtOraPassword.setText("dummy");
            txtOraServiceName.setText(credentialsInfo.getOracleCredsService());
            txtOraUserName.setEnabled(true);
            txtOraPassword.setEnabled(true);
            txtOraServiceName.setEnabled(true);
            if (credentialsInfo.getAuthType() == 2) {
                btnOracleAuthentication.setSelected(true);
            } else {
                btnOracleOSAuthentication.setSelected(true);
            }
        }

        // auth type 4: wallet
        if (walletEnabled && credentialsInfo.getAuthType() == 4) {
            btnWalletAuthentication.setSelected(true);

            txtWalletPath.setText(credentialsInfo.getWalletPath());
            txtWalletTNS.setText(credentialsInfo.getWalletTNS());

            txtWalletPath.setEnabled(true);
            txtWalletTNS.setEnabled(true);

            if (walletRmanEnabled) {
                chkWalletRman.setEnabled(true);
                // If RMAN user is empty but the TNS alias is not, the group
                // uses a wallet based recovery catalog.
                if (credentialsInfo.getRMANCredsUser().length() == 0 && credentialsInfo.getRMANCredsService().length() > 0) {
                    txtWalletRmanTNS.setText(credentialsInfo.getRMANCredsService());
                    txtWalletRmanTNS.setEnabled(true);
                    chkWalletRman.setSelected(true);
                    chkOracleRMAN.setEnabled(false);
                }
            }

        }

        // RMAN credentials are shown only when a recovery catalog user is set
        chkOracleRMAN.setSelected(credentialsInfo.isUseRMANCat() && credentialsInfo.getRMANCredsUser().length() > 0);
        if (chkOracleRMAN.isSelected()) {
            txtRmanUserName.setText(credentialsInfo.getRMANCredsUser());
            txtRmanPassword.setText("dummy");
            txtRmanServiceName.setText(credentialsInfo.getRMANCredsService());
            txtRmanUserName.setEnabled(true);
            txtRmanPassword.setEnabled(true);
            txtRmanServiceName.setEnabled(true);

            // The two catalog styles exclude each other, as in the listener.
            if (walletRmanEnabled) {
                chkWalletRman.setEnabled(false);
            }
        }
    }

    /**
     * Creation succeeded: clear the busy pane and hide the dialog.
     */
    public void oracleInstanceGroupCreated(OracleAppEvent event) {
        showNotBusy(false);
        setVisible(false);
    }

    /**
     * Call this after setMode, because clearAllStates would empty the list and the summary depends
     * on the mode.
     */
    public void setSelectedInstances(OracleInstanceInfo[] selectedObjects) {
        this.m_selectedInstances = selectedObjects;
        updateGroupSummary();

    }

    /**
     * With no instances, the summary is hidden and Validate is disabled. Otherwise both are hidden
     * or disabled only in mode 2. Example: two type 2 instances and one type 1 instance give the
     * count 3 and the text LB_Unix,LB_Windows; type 1 instances alone give LB_Windows.
     */
    private void updateGroupSummary() {
        int cntInstances = m_selectedInstances.length;
        if (cntInstances == 0) {
            lblSummary.setVisible(false);
            m_btnValidate.setEnabled(false);

            return;
        }
        m_btnValidate.setEnabled(mode != 2);
        String osType = LB_Unix;
        boolean isUnix = false, isWindows = false;
        for (int cnt = 0; cnt < cntInstances; cnt++) {
            if (m_selectedInstances[cnt].getOSType() == 2) {
                isUnix = true;
            } else if (m_selectedInstances[cnt].getOSType() == 1) {
                isWindows = true;
            }
        }
        if (isUnix && isWindows) {
            osType = LB_Unix + "," + LB_Windows;
        } else if (isWindows) {
            osType = LB_Windows;
        }
        lblSummary.setVisible(mode != 2);
        lblSummary.setText(SharedUtil.format(INSTANCE_GROUP_SUMMARY, new String[]{
                    String.valueOf(m_selectedInstances.length), osType
                }));

    }

    // Cancel button of the validation busy pane
    public void actionPerformed(ActionEvent e) {
        // Stops the per-instance validation once the current request returns. The pane's button is
        // disabled so it cannot be pressed again meanwhile.
        cancelValidation = true;
        busyAnimationWithBtton_.getButton().setEnabled(false);
    }

    public void oracleInstanceTablespaceRefreshed(OracleAppEvent event) {
    }

    public void oracleInstanceDatafilesRefreshed(OracleAppEvent event) {
    }

    public void oracleInstanceDumpAreaRefreshed(OracleAppEvent event) {
    }

    public void oracleInstanceDFCopyAreaRefreshed(OracleAppEvent event) {
    }

    public void oracleInstanceDatabasesRefreshed(OracleAppEvent event) {
    }

    public void oracleRacsRefreshed(OracleAppEvent event) {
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

    /**
     * After the window is released, blanks and drops each password field. Cancel and window
     * closing both lead here, and the null checks let dispose run more than once without touching
     * a dropped field.
     */
    public void dispose() {
        super.dispose();
        if (txtOraPassword != null) {
            txtOraPassword.setText("");
            txtOraPassword = null;
        }
        if (txtWinPasswd != null) {
            txtWinPasswd.setText("");
            txtWinPasswd = null;
        }
        if (txtUnixPasswd != null) {
            txtUnixPasswd.setText("");
            txtUnixPasswd = null;
        }
        if (txtRmanPassword != null) {
            txtRmanPassword.setText("");
            txtRmanPassword = null;
        }
    }
}
