/*
 * Swing dialog that collects a group name plus OS, Oracle and RMAN credentials for a set of Oracle
 * instances, then asks the server, through the ServerPortal's Oracle adapter, to create a group,
 * modify one or validate the credentials. The int mode chooses the flow: 0 creates with a Validate
 * button, 2 creates with Validate kept disabled, and 1 edits a group after first fetching its
 * stored credentials. Callers set the group info before setMode and the selected instances after
 * it, because setMode(1) fetches by group id and every setMode call clears the selection. Server
 * replies arrive asynchronously through the IOracleInstanceListener callbacks, which hide the busy
 * panes and report the results.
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
import vrts.shared.utilities.SharedUtil;

/**
 * The dialog passes itself to the BusyAnimation built in showBusyWithButton, and its own
 * actionPerformed stops the per-instance validation chain; widget events go to the inner
 * ButtonListener instead. The many empty callback methods are listener events this dialog does not
 * react to.
 */
public class OracleNewGroupDlg2 extends BaseDialog implements LocalizedConstants, IOracleInstanceListener,
        IOracleAppConstants, ActionListener {

    /**
     * Supplies the parent frame, the server name and the ServerPortal used by every server
     * request.
     */
    private UIArgumentSupplier m_argSup;

    private String m_hostName;

    /**
     * One handler for button, radio, checkbox and key events; it is created before initialize so
     * that addListeners can attach it to the finished widgets.
     */
    private ButtonListener listener;

    private JPanel m_mainPanel;

    /**
     * Frame cursor read in initialize; the busy methods below switch between the wait and default
     * cursors through setCursor directly.
     */
    private Cursor m_oldCursor;

    private Cursor m_WaitCursor;

    private CommonImageButton m_btnOK;

    private CommonImageButton m_btnCancel;

    private CommonImageButton m_btnHelp;

    private CommonImageButton m_btnValidate;

    /**
     * The three radio buttons share one ButtonGroup: OS only, Oracle only, and OS plus Oracle; the
     * choice drives the checks in validateInputs and the auth type set in
     * populateInstanceGroupInfo.
     */
    private JVRadioButton btnOSAuthentication;

    private JVRadioButton btnOracleAuthentication;

    private JVRadioButton btnOracleOSAuthentication;

    private CommonTextField txtOraUserName;

    private AppsExtJPWF txtOraPassword;

    private CommonTextField txtOraServiceName;

    /**
     * When checked, the RMAN user and password become mandatory in validateInputs and the RMAN
     * fields are copied into the credentials; when clear, the RMAN values are sent as empty
     * strings.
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
     * 0 creates with Validate, 1 edits an existing group, 2 creates without Validate; assigned
     * only by setMode and read by the listener, help, summary, validation and reply handling.
     */
    private int mode;

    /**
     * Group being created or edited; replaced by setInstanceGroupInfo and given the typed name by
     * populateInstanceGroupInfo.
     */
    private OracleInstanceGroupsInfo m_instanceGroupInfo = new OracleInstanceGroupsInfo();

    private CommonTextField txtInstanceGroup;

    private CommonLabel lblSummary;

    /**
     * Credentials sent to the server; in edit mode this object is replaced by the one fetched from
     * the server, and populateInstanceGroupInfo writes the form into whichever object is current.
     */
    private OracleCredentialInfo m_groupCredsInfo = new OracleCredentialInfo();

    private BusyAnimation busyAnimation_;

    /**
     * Instances the group applies to; starts empty, is reset by clearAllStates and is set by
     * setSelectedInstances.
     */
    private OracleInstanceInfo[] m_selectedInstances = new OracleInstanceInfo[0];

    /**
     * Raised by the dialog's own actionPerformed and checked each time a per-instance reply
     * arrives, so the chain stops before sending the next request.
     */
    private boolean cancelValidation = false;

    /**
     * Set by Cancel; oracleCredentialsValidated then shows nothing for a group validation reply
     * that arrives afterwards.
     */
    private boolean operationCancelled = false;

    /**
     * Running totals of the create-mode validation chain, shown in one dialog once the chain ends.
     */
    private OracleResultRecord m_registerCumulativeRecord;

    /**
     * First result entry of every failed per-instance reply, in the order the replies arrived.
     */
    private ArrayList<OracleResultRecord.OracleResultSequence> m_arrSequenceRecs;

    /**
     * One-based position of the instance most recently sent for validation; the instance itself is
     * m_selectedInstances[lastInstanceIndex - 1].
     */
    private int lastInstanceIndex;

    /**
     * Busy pane carrying a button, used for the create-mode validation chain; kept apart from
     * busyAnimation_ so showNotBusy can hide either one on its own.
     */
    private BusyAnimation busyAnimationWithBtton_;

    // characters not allowed in a group name
    private static final String m_invalidChars = " \t\r\n";

    /**
     * Builds every widget before wiring listeners, because addListeners dereferences fields that
     * initialize and buildPanels create. Until setMode is called, mode keeps its default of 0.
     */
    public OracleNewGroupDlg2(UIArgumentSupplier argSup) {
        super(argSup.getFrame(), DLG_Create_Group, false, null);
        m_argSup = argSup;
        m_hostName = argSup.getServerName();
        listener = new ButtonListener();
        super.addActionListener(listener);
        initialize();
        addListeners();
        setResizable(true);
    }

    /**
     * Key listeners go only on the user name and service name fields, which keyTyped uses in edit
     * mode to clear the matching password. Closing the window disposes the dialog without setting
     * operationCancelled, whereas the Cancel button sets it.
     */
    private void addListeners() {
        m_btnOK.addActionListener(listener);
        m_btnCancel.addActionListener(listener);
        m_btnValidate.addActionListener(listener);
        m_btnHelp.addActionListener(listener);
        chkOracleRMAN.addActionListener(listener);
        btnOracleAuthentication.addActionListener(listener);
        btnOSAuthentication.addActionListener(listener);
        btnOracleOSAuthentication.addActionListener(listener);
        txtWinUserName.addKeyListener(listener);
        txtWinDomain.addKeyListener(listener);
        txtUnixUserName.addKeyListener(listener);
        txtOraUserName.addKeyListener(listener);
        txtOraServiceName.addKeyListener(listener);
        txtRmanUserName.addKeyListener(listener);
        txtRmanServiceName.addKeyListener(listener);

        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                dispose();
            }
        });

    }

    /**
     * Used for Component initialization. Should be called within the constructor.
     */
    private void initialize() {
        // The null check makes a second call do nothing, so the widgets are built once per dialog.
        if (m_mainPanel == null) {
            getContentPane().setLayout(new BorderLayout());
            m_mainPanel = new JPanel();
            m_mainPanel.setLayout(new BorderLayout());
            m_mainPanel.setBorder(BorderFactory.createEmptyBorder(8, 11, 8, 11));
            m_oldCursor = Util.getFrameCursor(this);

            m_WaitCursor = new Cursor(Cursor.WAIT_CURSOR);

            // Buttons sit at the right of the south area; the one-row GridLayout gives all four
            // equal width, in the order Validate, OK, Cancel, Help.
            JPanel bottomPanel = new JPanel(new BorderLayout(3, 10));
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

            // Top panel
            lblSummary = new CommonLabel();
            txtInstanceGroup = new CommonTextField();
            JPanel topPanel = new JPanel(new GridBagLayout());
            // The summary label starts empty and is filled or hidden by updateGroupSummary once
            // instances are set.
            GUIHelper.addTo(topPanel, lblSummary, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 5, 0, 0), 0.1, 1.0, 1, 1);
            GUIHelper.addTo(topPanel, new CommonLabel(LB_Instance_Group_Name), 0, 1, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 9, 5, 0), 0.1, 1.0, 1, 1);
            GUIHelper.addTo(topPanel, txtInstanceGroup, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 0, 5, 50), 1.0, 1.0, 1, 1);

            m_mainPanel.add(topPanel, BorderLayout.NORTH);
            // Credential panels go under the group name row, and the whole form is pinned north,
            // so height gained by resizing goes to the empty center rather than stretching the
            // fields.
            m_mainPanel.add(buildPanels(), BorderLayout.SOUTH);
            getContentPane().add(m_mainPanel, BorderLayout.NORTH);
            getContentPane().add(bottomPanel, BorderLayout.SOUTH);
            // size to content and center over the parent
            pack();
            setLocationRelativeTo(getParent());
        }
    }

    /**
     * Builds the credentials area as an outer grid with the instance credentials box in row 0 and
     * the RMAN box in row 1, and returns it for initialize to place. Inside the instance
     * credentials box the radio buttons sit at cell (0,0), the Oracle credentials at (0,1) and the
     * OS credentials at (1,1), so the OS boxes appear to the right of the Oracle box, below the
     * radios.
     */
    private JPanel buildPanels() {
        JPanel panel = new JPanel(new GridBagLayout());
        Border border = BorderFactory.createEtchedBorder();

        // OS authentication main panel
        JPanel instanceCredentials = new JPanel(new GridBagLayout());
        instanceCredentials.setBorder(BorderFactory.createTitledBorder(border, LB_Instance_Credentials));

        // sub-panels for instance credentials

        JPanel hiddenBtnPanel = new JPanel(new GridBagLayout());
        hiddenBtnPanel.setBorder(BorderFactory.createEmptyBorder());
        btnOSAuthentication = new JVRadioButton(LB_OS_Auth_Group_Only);
        btnOracleAuthentication = new JVRadioButton(LB_Ora_Auth_Group_Only);
        btnOracleOSAuthentication = new JVRadioButton(LB_OS_Ora_Auth_Only);
        ButtonGroup authGroup1 = new ButtonGroup();
        authGroup1.add(btnOSAuthentication);
        authGroup1.add(btnOracleAuthentication);
        authGroup1.add(btnOracleOSAuthentication);
        // OS only is the starting choice, and clearAllStates selects it again on every setMode.
        btnOSAuthentication.setSelected(true);
        GUIHelper.addTo(hiddenBtnPanel, btnOSAuthentication, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 1.0, 1.0, 2, 1);
        GUIHelper.addTo(hiddenBtnPanel, btnOracleAuthentication, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 1.0, 1.0, 2, 1);
        GUIHelper.addTo(hiddenBtnPanel, btnOracleOSAuthentication, 0, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 5, 10, 0), 1.0, 1.0, 2, 1);

        // Holds the Unix box at row 0 above the Windows box at row 1.
        JPanel hiddenOSPanel = new JPanel(new GridBagLayout());
        hiddenOSPanel.setBorder(BorderFactory.createEmptyBorder());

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
        // Keeps the field's natural height but fixes the preferred width at 200; the same
        // Dimension is applied to the Unix user field further down so both user fields match.
        Dimension winFieldSize = txtWinUserName.getPreferredSize();
        winFieldSize.width = 200;
        txtWinUserName.setPreferredSize(winFieldSize);

        // windows credentials
        GUIHelper.addTo(windowsCredsPanel, lblWinUserName, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(8, 15, 0, 0), 0.1, 0.0, 1, 1);
        GUIHelper.addTo(windowsCredsPanel, txtWinUserName, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(8, 5, 0, 5), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(windowsCredsPanel, lblWinPassword, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 15, 0, 0), 0.1, 0.0, 1, 1);
        GUIHelper.addTo(windowsCredsPanel, txtWinPasswd, 1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 0, 5), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(windowsCredsPanel, lblWinDomain, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 15, 5, 0), 0.1, 0.0, 1, 1);
        GUIHelper.addTo(windowsCredsPanel, txtWinDomain, 1, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);

        GUIHelper.addTo(hiddenOSPanel, windowsCredsPanel, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(8, 0, 0, 0), 1.0, 1.0, 1, 1);

        JPanel unixCredsPanel = new JPanel(new GridBagLayout());
        unixCredsPanel.setBorder(BorderFactory.createTitledBorder(border, LB_Unix_OS_Cred));

        lblUnixUserName = new CommonLabel(LB_Unix_UserName);
        lblUnixPasswd = new CommonLabel(LB_Unix_Password);
        txtUnixUserName = new CommonTextField();
        txtUnixPasswd = new AppsExtJPWF();

        lblUnixUserName.setLabelFor(txtUnixUserName);
        lblUnixPasswd.setLabelFor(txtUnixPasswd);
        txtUnixUserName.setPreferredSize(winFieldSize);

        // unix credentials
        GUIHelper.addTo(unixCredsPanel, lblUnixUserName, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(8, 15, 0, 0), 0.1, 0.0, 1, 1);
        GUIHelper.addTo(unixCredsPanel, txtUnixUserName, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(8, 5, 0, 5), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(unixCredsPanel, lblUnixPasswd, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 15, 5, 0), 0.1, 1.0, 1, 1);
        GUIHelper.addTo(unixCredsPanel, txtUnixPasswd, 1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 1.0, 1.0, 1, 1);

        // The negative bottom inset pulls the Windows box up toward the Unix box.
        GUIHelper.addTo(hiddenOSPanel, unixCredsPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, -8, 0), 1.0, 1.0, 1, 1);

        // oracle credentials
        JPanel oracleCredentialPanel = new JPanel(new GridBagLayout());
        oracleCredentialPanel.setBorder(BorderFactory.createTitledBorder(border, LB_Ora_Instance_Credentials));
        CommonLabel lblOraUserName = new CommonLabel(LB_Oracle_UserName);
        CommonLabel lblOraPassword = new CommonLabel(LB_Oracle_Password);
        CommonLabel lblServiceName = new CommonLabel(LB_Service_Name);
        CommonLabel lblOraTNSAlias = new CommonLabel(LB_TN_ALIAS);
        txtOraUserName = new CommonTextField();
        txtOraPassword = new AppsExtJPWF();
        txtOraServiceName = new CommonTextField();
        lblOraUserName.setLabelFor(txtOraUserName);
        lblOraPassword.setLabelFor(txtOraPassword);
        lblServiceName.setLabelFor(txtOraServiceName);
        // Oracle user field width is fixed at 150 with its natural height.
        Dimension oraFieldSize = txtOraUserName.getPreferredSize();
        oraFieldSize.width = 150;
        txtOraUserName.setPreferredSize(oraFieldSize);

        GUIHelper.addTo(oracleCredentialPanel, lblOraUserName, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 15, 0, 0), 0.1, 0.0, 1, 1);
        GUIHelper.addTo(oracleCredentialPanel, txtOraUserName, 1, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 2, 0, 5), 1.0, 0.0, 1, 1);

        GUIHelper.addTo(oracleCredentialPanel, lblOraPassword, 0, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 15, 0, 0), 0.1, 0.0, 1, 1);
        GUIHelper.addTo(oracleCredentialPanel, txtOraPassword, 1, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 2, 0, 5), 1.0, 0.0, 1, 1);

        // Italic label heading the optional rows that follow; the service name below it is never
        // checked in validateInputs.
        GUIHelper.addTo(oracleCredentialPanel, new CommonLabel("<html><p style='font-style:italic;'>"
                + LB_Optional + "</p> </html>"), 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
                new Insets(20, 15, 2, 1), 0.1, 1.0, 1, 1);

        GUIHelper.addTo(oracleCredentialPanel, lblServiceName, 0, 4, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 15, 0, 0), 0.1, 0.0, 1, 1);
        GUIHelper.addTo(oracleCredentialPanel, txtOraServiceName, 1, 4, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 2, 0, 5), 1.0, 0.0, 1, 1);

        // Label-only row under the service name; no field is placed beside it.
        GUIHelper.addTo(oracleCredentialPanel, lblOraTNSAlias, 0, 5, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 15, 36, 0), 0.1, 1.0, 1, 1);

        // adding panels into instance credential panel
        GUIHelper.addTo(panel, instanceCredentials, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(2, 0, 0, 1), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(instanceCredentials, hiddenBtnPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(2, 0, -2, 1), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(instanceCredentials, hiddenOSPanel, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(instanceCredentials, oracleCredentialPanel, 0, 1, GridBagConstraints.SOUTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 1.0, 1.0, 1, 1);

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
        // Height comes from the Oracle user field's preferred size, and the width is set to 193
        // for the RMAN user field.
        Dimension rmanFieldSize = txtOraUserName.getPreferredSize();
        rmanFieldSize.width = 193;
        txtRmanUserName.setPreferredSize(rmanFieldSize);

        // The checkbox spans both columns; the RMAN fields are enabled or disabled by
        // ButtonListener, clearAllStates and setOracleInstanceGroupInfo, not here.
        GUIHelper.addTo(rmanPanel, chkOracleRMAN, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 10, 0, 0), 1.0, 0.0, 2, 1);

        GUIHelper.addTo(rmanPanel, lblRmanUserName, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 15, 0, 0), 0.1, 0.0, 1, 1);
        GUIHelper.addTo(rmanPanel, txtRmanUserName, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 0, 7), 1.0, 0.0, 1, 1);

        GUIHelper.addTo(rmanPanel, lblRmanPassword, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 15, 0, 0), 0.1, 0.0, 1, 1);
        GUIHelper.addTo(rmanPanel, txtRmanPassword, 1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 0, 7), 1.0, 0.0, 1, 1);

        GUIHelper.addTo(rmanPanel, new CommonLabel("<html><p style='font-style:italic;'>" + LB_Optional
                + "</p> </html>"), 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(20, 15, 2, 1),
                0.1, 1.0, 1, 1);

        GUIHelper.addTo(rmanPanel, lblRmanServiceName, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 15, 0, 0), 0.1, 0.0, 1, 1);
        GUIHelper.addTo(rmanPanel, txtRmanServiceName, 1, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 0, 7), 1.0, 0.0, 1, 1);

        GUIHelper.addTo(rmanPanel, lblRmanTNSAlias, 0, 5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 15, 0, 0), 0.1, 1.0, 1, 1);

        // The RMAN box is added under the instance credentials box in the outer grid.
        GUIHelper.addTo(panel, rmanPanel, 0, 1, GridBagConstraints.SOUTHWEST, GridBagConstraints.VERTICAL, new Insets(5, 0,
                0, 0), 1.0, 1.0, 1, 1);

        return panel;
    }

    /*
     * Returns true when the field is missing or holds only whitespace.
     */
    private boolean isTextEmpty(CommonTextField textField) {
        // A null field counts as empty; otherwise leading and trailing whitespace is ignored, so a
        // field holding only spaces is empty.
        if (textField != null && textField.getText().trim().length() != 0)
            return false;
        else
            return true;
    }

    /**
     * A null field counts as empty. The password is not trimmed, so a password made only of spaces
     * counts as filled.
     */
    private boolean isPasswordEmpty(AppsExtJPWF passwordField) {
        if (passwordField != null && passwordField.getPassword().length != 0)
            return false;
        else
            return true;
    }

    /**
     * Checks the form in a fixed order and returns the first error message found, or an empty
     * string when every check passes; callers treat any non-empty result as failure. The order is
     * group name, forbidden characters, OS credentials when an OS radio is chosen, Oracle user and
     * password when an Oracle radio is chosen, then RMAN user and password when RMAN is checked.
     * Service names are never required.
     */
    private String validateInputs() {
        StringBuilder errorString = new StringBuilder();
        // A blank or whitespace-only name fails before any other check runs.
        if (txtInstanceGroup.getText().trim().length() == 0) {
            errorString.append(ERR_Invalid_Group_Name);
            return errorString.toString();
        }

        String grp = txtInstanceGroup.getText().trim();
        // Runs on the trimmed name, so only whitespace inside it is rejected: "my group" fails on
        // the space, while " mygroup " passes as "mygroup". The message names the first character
        // of the forbidden list that occurs, not the first one in the name.
        for (int i = 0; i < m_invalidChars.length(); i++) {
            char invalid = m_invalidChars.charAt(i);
            if (grp.indexOf(invalid) != -1) {
                errorString.append(Util.format(ERR_Ora_Invalid_Instance_Group_Char,
                        new String[] { String.valueOf(invalid) }));
                return errorString.toString();
            }
        }

        if (btnOSAuthentication.isSelected() || btnOracleOSAuthentication.isSelected()) {
            // At least one OS block must hold something; all five fields empty returns the
            // credentials-required error.
            if (isTextEmpty(txtWinUserName) && isPasswordEmpty(txtWinPasswd) && isTextEmpty(txtWinDomain)
                    && isTextEmpty(txtUnixUserName) && isPasswordEmpty(txtUnixPasswd)) {
                errorString.append(ERR_Creds_Required);
                return errorString.toString();
            }
            // The Windows block is all or nothing: once any of user, password or domain is filled,
            // all three must be, checked in that order. For example a user and password with no
            // domain return the Windows domain error.
            if (isTextEmpty(txtWinUserName) && isPasswordEmpty(txtWinPasswd) && isTextEmpty(txtWinDomain)) {
            } else {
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

            // The Unix block follows the same rule with user and password only.
            if (isTextEmpty(txtUnixUserName) && isPasswordEmpty(txtUnixPasswd)) {
            } else {
                if (isTextEmpty(txtUnixUserName)) {
                    errorString.append(ERR_Invalid_Unix_User);
                    return errorString.toString();
                } else if (isPasswordEmpty(txtUnixPasswd)) {
                    errorString.append(ERR_Invalid_Unix_Password);
                    return errorString.toString();
                }
            }

            // user input must be specific for all selected/active
            // instances (OS type 2 is UNIX, 1 is Windows)
            for (int cnt = 0; cnt < m_selectedInstances.length; cnt++) {
                // Each selected instance needs credentials for its own OS: a single UNIX instance
                // (type 2) with no Unix user fails even when the Windows block is complete.
                // Instances of other types are not checked here.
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

        // Both the Oracle-only and the OS-plus-Oracle choices need an Oracle user and password.
        if (btnOracleAuthentication.isSelected() || btnOracleOSAuthentication.isSelected()) {
            if (isTextEmpty(txtOraUserName)) {
                errorString.append(ERR_Invalid_Oracle_User);
                return errorString.toString();
            }
            if (isPasswordEmpty(txtOraPassword)) {
                errorString.append(ERR_Invalid_Oracle_Password);
                return errorString.toString();
            }
        }
        // RMAN checks run whatever authentication radio is chosen.
        if (chkOracleRMAN.isSelected()) {
            if (isTextEmpty(txtRmanUserName)) {
                errorString.append(ERR_Invalid_RMAN_User);
                return errorString.toString();
            }
            if (isPasswordEmpty(txtRmanPassword)) {
                errorString.append(ERR_Invalid_RMAN_Password);
                return errorString.toString();
            }
        }
        return "";
    }

    /*
     * Listener
     */
    class ButtonListener implements ActionListener, KeyListener {

        /**
         * Dispatches on the event source by identity, so at most one branch runs per event.
         */
        public void actionPerformed(ActionEvent e) {
            // Marks the operation cancelled before disposing, so a group validation reply that
            // arrives later shows no message.
            if (e.getSource() == m_btnCancel) {
                operationCancelled = true;
                setVisible(false);
                dispose();
            } else if (e.getSource() == btnOSAuthentication || e.getSource() == btnOracleOSAuthentication) {
                // Both OS choices open all OS fields, and the Oracle fields follow whether the
                // choice includes Oracle. Disabled fields keep their text;
                // populateInstanceGroupInfo decides from the radio state which values are sent.
                txtUnixUserName.setEnabled(true);
                txtUnixPasswd.setEnabled(true);
                txtWinUserName.setEnabled(true);
                txtWinPasswd.setEnabled(true);
                txtWinDomain.setEnabled(true);

                if (e.getSource() == btnOracleOSAuthentication) {
                    txtOraUserName.setEnabled(true);
                    txtOraPassword.setEnabled(true);
                    txtOraServiceName.setEnabled(true);
                } else {
                    txtOraUserName.setEnabled(false);
                    txtOraPassword.setEnabled(false);
                    txtOraServiceName.setEnabled(false);
                }
            }

            else if (e.getSource() == btnOracleAuthentication) {
                // Oracle only: the OS fields are disabled but keep any text already typed.
                txtOraUserName.setEnabled(true);
                txtOraPassword.setEnabled(true);
                txtOraServiceName.setEnabled(true);
                txtUnixUserName.setEnabled(false);
                txtUnixPasswd.setEnabled(false);
                txtWinUserName.setEnabled(false);
                txtWinPasswd.setEnabled(false);
                txtWinDomain.setEnabled(false);
            }

            else if (e.getSource() == chkOracleRMAN) {
                // The three RMAN fields follow the checkbox state.
                boolean enable = chkOracleRMAN.isSelected();
                txtRmanUserName.setEnabled(enable);
                txtRmanPassword.setEnabled(enable);
                txtRmanServiceName.setEnabled(enable);
            }

            else if (e.getSource() == m_btnValidate) {
                // Create title for mode 0, edit title for every other mode.
                String title;
                if (mode == 0)
                    title = DLG_Create_Group;
                else
                    title = LB_Edit_Instance_Group_Dlgs;

                String errorString = validateInputs();
                if (errorString.length() > 0) {
                    AttentionDialog.showMessageDialog(OracleNewGroupDlg2.this, errorString.toString(), title, 0);
                } else {
                    // Only after the inputs pass and the user confirms are the form values copied
                    // into the DTOs and validation started, because validateCredentials sends
                    // m_groupCredsInfo exactly as it stands.
                    String msg = OracleApplicationMgmt.buildMessage("\n\n", LocalizedConstants.LB_Ora_Group_Validation1,
                            LocalizedConstants.LB_Ora_Group_Validation2, LocalizedConstants.LB_Ora_Group_Validation3);

                    if (AttentionDialog.showYesNoDialog(OracleNewGroupDlg2.this, msg, title, 0, 0)) {
                        populateInstanceGroupInfo();
                        validateCredentials(mode);
                    }
                }
            }

            else if (e.getSource() == m_btnOK) {
                // OK runs the same checks; on success it copies the form into the DTOs and sends a
                // create or modify request. The dialog stays open until the server reply hides it.
                String errorString = validateInputs();
                if (errorString.length() == 0) {
                    populateInstanceGroupInfo();
                    // Any mode other than 0 and 2 counts as an edit, which through setMode means
                    // mode 1.
                    if (mode != 2 && mode != 0) {
                        // edit-modify credentials
                        modifyInstanceGroup();
                    } else {
                        // create the instance group with its credentials
                        createInstanceGroup();
                    }
                } else {
                    AttentionDialog.showMessageDialog(OracleNewGroupDlg2.this, errorString.toString(),
                            LocalizedConstants.DLG_Create_Group, 2);
                }
            }

            else if (e.getSource() == m_btnHelp) {
                // The topic chosen depends on the mode; see helpButton_clicked.
                helpButton_clicked();
            }
        }

        /**
         * Presses and releases do nothing; only keyTyped acts.
         */
        public void keyPressed(KeyEvent event) {
        }

        public void keyReleased(KeyEvent event) {
        }

        public void keyTyped(KeyEvent event) {
            // while editing, a changed user name invalidates the stored password
            if (mode == 1) {
                // Only edit mode reacts. Typing in the Windows user clears both its password and
                // domain, and typing in the Unix user clears its password. The Oracle and RMAN
                // passwords are cleared only when the fetched credentials held an Oracle user or
                // used RMAN.
                if (event.getSource() == txtWinUserName) {
                    txtWinPasswd.setText("");
                    txtWinDomain.setText("");
                } else if (event.getSource() == txtUnixUserName) {
                    txtUnixPasswd.setText("");
                } else if ((event.getSource() == txtOraUserName || event.getSource() == txtOraServiceName)
                        && haveOracleCredsSet()) {
                    txtOraPassword.setText("");
                } else if ((event.getSource() == txtRmanUserName || event.getSource() == txtRmanServiceName)
                        && m_groupCredsInfo.isUseRMANCat()) {
                    txtRmanPassword.setText("");
                }
            }
        }
    }

    /**
     * Sets the help topic before calling the base handler: the properties topic in edit mode (1),
     * the new-group topic in modes 0 and 2.
     */
    public void helpButton_clicked() {
        String helpSet = "Main";
        super.helpTopicInfo = (new HelpTopicInfo(helpSet,
                mode == 1 ? "HSIDD_APP_ORACLE_PROPERTIES_INSTANCE_GROUP"
                        : "HSIDD_APP_ORACLE_NEW_INSTANCE_GROUP"));
        super.helpButton_clicked();
    }

    /**
     * returns the Oracle credentials exist or not
     */
    public boolean haveOracleCredsSet() {
        // Reads the credentials object, not the form; in edit mode that is the object fetched from
        // the server until populateInstanceGroupInfo rewrites it. A null or empty Oracle user
        // gives false.
        return (m_groupCredsInfo.getOracleCredsUser() != null && m_groupCredsInfo.getOracleCredsUser().length() > 0) ? true
                : false;
    }

    /**
     * Shows the busy pane that carries a button, passing this dialog to it; the dialog's
     * actionPerformed later disables that pane's button. While a pane is already shown nothing
     * changes, not even its text, and unlike showBusy the cursor is left alone.
     */
    private void showBusyWithButton(String displayMessage) {
        if (busyAnimationWithBtton_ == null) {
            busyAnimationWithBtton_ = new BusyAnimation(true, this);
            busyAnimationWithBtton_.setText(displayMessage);
            busyAnimationWithBtton_.showPane(this);
        }
    }

    /**
     * Validates the entered credentials, instance by instance when creating a group, otherwise for the whole group.
     * 
     * @param newMode
     *            validation mode passed on to the server
     */
    public void validateCredentials(int newMode) {
        ServerPortal portal = PortalControl.getServerPortal(m_argSup);
        // The branch follows the mode field; newMode is only forwarded to validateGroupCredential.
        // Create mode resets the totals and validates one instance per request, and
        // oracleCredentialsValidated sends each next request. With three instances the first
        // request sends index 0 with lastInstanceIndex 1; replies move it to 2 and then 3, and the
        // third reply ends the chain.
        if (mode == 0) {
            cancelValidation = false;
            showBusyWithButton(LB_Validating_Instance_Creds_Msg);
            m_registerCumulativeRecord = new OracleResultRecord();
            m_registerCumulativeRecord.setTotalInstances(m_selectedInstances.length);
            m_arrSequenceRecs = new ArrayList<OracleResultRecord.OracleResultSequence>();
            lastInstanceIndex = 1;
            // one instance per request; the next one is sent from oracleCredentialsValidated
            portal.getOracleAppAdapter().validateInstancesForCredential(m_instanceGroupInfo.getGroupName(),
                    m_groupCredsInfo, new OracleInstanceInfo[] { m_selectedInstances[lastInstanceIndex - 1] }, this);
        } else {
            // Other modes validate the whole group in a single request under the plain busy pane,
            // which has no stop button.
            showBusy(LB_Validating_Instance_Group_Creds_Msg);
            portal.getOracleAppAdapter().validateGroupCredential(m_instanceGroupInfo, m_groupCredsInfo, this, newMode);
        }
    }

    /**
     * this method clear all the states previous assocaited to this dialog
     */
    private void clearAllStates() {
        // Resets the form to OS only with every field emptied and disabled, and drops the selected
        // instances. setMode then enables what the new mode needs, so instances must be set after
        // setMode.
        btnOSAuthentication.setSelected(true);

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
        chkOracleRMAN.setSelected(false);
        txtRmanUserName.setText("");
        txtRmanUserName.setEnabled(false);
        txtRmanPassword.setText("");
        txtRmanPassword.setEnabled(false);
        txtRmanServiceName.setText("");
        txtRmanServiceName.setEnabled(false);
        // Emptying the selection here does not update the summary label or the Validate button;
        // setSelectedInstances does that.
        m_selectedInstances = new OracleInstanceInfo[0];
    }

    /**
     * This method set the mode for the dialog.
     * 
     * @param mode
     *            0 and 2 create a group (2 without the validate button), 1 edits an existing group
     */
    public void setMode(int mode) {
        // The mode is stored before clearAllStates so that updateGroupSummary and the server
        // replies see the new value.
        this.mode = mode;
        clearAllStates();

        // Create modes open the OS fields to match the OS-only radio that clearAllStates just
        // selected; the Oracle and RMAN fields stay disabled until their radio or checkbox is
        // used.
        if (mode == 0 || mode == 2) {
        	if(mode == 2)
        	{
        		m_btnValidate.setEnabled(false);
        		// updateGroupSummary keeps Validate disabled and the summary hidden in this
        		// mode, even if setSelectedInstances is called afterwards.
        		lblSummary.setVisible(false);
        	}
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

        } else if (mode == 1) {
            // Edit mode keeps every field disabled while the stored credentials are fetched using
            // the id of the group set earlier by setInstanceGroupInfo; oracleCredentialsFetched
            // then fills and enables them.
            setTitle(LB_Edit_Instance_Group_Dlgs);
            showBusy(LB_Fetch_Group_Creds_Msg);
            ServerPortal portal = PortalControl.getServerPortal(m_argSup);
            portal.getOracleAppAdapter().fetchGroupCredentialInfo(m_instanceGroupInfo.getId(), this);
        }

    }

    /**
     * Sends the modified group credentials to the server.
     */
    public void modifyInstanceGroup() {
        // Sends m_instanceGroupInfo and m_groupCredsInfo as they stand, so
        // populateInstanceGroupInfo must run first; the reply arrives in oracleInstanceModified.
        showBusy(LB_Modify_Group_Msg);
        ServerPortal portal = PortalControl.getServerPortal(m_argSup);
        portal.getOracleAppAdapter().modifyInstanceGroup(m_instanceGroupInfo, m_groupCredsInfo, this);
    }

    /**
     * true hides the pane with the button and false hides the plain pane; either call resets the
     * cursor. Clearing the reference lets the next showBusy or showBusyWithButton build a fresh
     * pane.
     */
    private void showNotBusy(boolean isCancelBusy) {
        setCursor(Cursor.getDefaultCursor());

        if (isCancelBusy == false) {
            if (busyAnimation_ != null) {
                busyAnimation_.hidePane();
                busyAnimation_ = null;
            }
        } else if (busyAnimationWithBtton_ != null) {
            busyAnimationWithBtton_.hidePane();
            busyAnimationWithBtton_ = null;
        }
    }

    /**
     * Sets the wait cursor on every call but builds a pane only when none is shown, so a second
     * call keeps the first message.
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
     * It creates the group in server.
     */
    public void createInstanceGroup() {
        // The name is read straight from the text field, untrimmed, and sent with the credentials
        // and the selected instances; oracleInstanceGroupCreated hides the dialog when the reply
        // comes.
        showBusy(LB_Create_Instance_Grp_Msg);
        ServerPortal portal = PortalControl.getServerPortal(m_argSup);
        portal.getOracleAppAdapter().createInstanceGroup(txtInstanceGroup.getText(), m_groupCredsInfo,
                m_selectedInstances, this);
    }

    /**
     * This method populates the instance group info from user interfaces.
     */
    public void populateInstanceGroupInfo() {
        // Copies the form into the two DTOs. OS fields are read only when an OS radio is chosen
        // and Oracle fields only when an Oracle radio is chosen, while the RMAN values are always
        // rewritten from the checkbox. A password field holding exactly the text "dummy", which
        // setOracleInstanceGroupInfo writes in edit mode, is sent as an empty string.
        String BLANK_STRING = "";
        m_instanceGroupInfo.setGroupName(txtInstanceGroup.getText());
        // applicable OS: 2 UNIX, 1 Windows, 0 both, 3 OS neutral
        if (btnOSAuthentication.isSelected() || btnOracleOSAuthentication.isSelected()) {
            // Relies on validateInputs having passed: an empty domain then means the whole Windows
            // block is empty, so only Unix (2) is stored. Unix user and password with empty
            // Windows fields give 2, a full Windows block with no Unix user gives 1, and both
            // blocks filled give 0. Values of the other OS already in m_groupCredsInfo are left as
            // they were.
            if (isTextEmpty(txtWinDomain)) {
                m_groupCredsInfo.setApplicableOS(2);
                m_groupCredsInfo.setUnixCredsUser(txtUnixUserName.getText());
                m_groupCredsInfo.setUnixCredsPasswd(String.valueOf(txtUnixPasswd.getPassword()).equals("dummy") ? BLANK_STRING
                        : String.valueOf(txtUnixPasswd.getPassword()));
            } else if (isTextEmpty(txtUnixUserName)) {
                m_groupCredsInfo.setApplicableOS(1);
                m_groupCredsInfo.setWindowsCredsUser(txtWinUserName.getText());
                m_groupCredsInfo
                        .setWindowsCredsPasswd(String.valueOf(txtWinPasswd.getPassword()).equals("dummy") ? BLANK_STRING
                                : String.valueOf(txtWinPasswd.getPassword()));
                m_groupCredsInfo.setWindowsCredsDomain(txtWinDomain.getText());
            } else if (isTextEmpty(txtWinDomain) || isTextEmpty(txtUnixUserName)) {
            } else {
                m_groupCredsInfo.setApplicableOS(0);
                m_groupCredsInfo.setUnixCredsUser(txtUnixUserName.getText());
                m_groupCredsInfo.setUnixCredsPasswd(String.valueOf(txtUnixPasswd.getPassword()).equals("dummy") ? BLANK_STRING
                        : String.valueOf(txtUnixPasswd.getPassword()));
                m_groupCredsInfo.setWindowsCredsUser(txtWinUserName.getText());
                m_groupCredsInfo
                        .setWindowsCredsPasswd(String.valueOf(txtWinPasswd.getPassword()).equals("dummy") ? BLANK_STRING
                                : String.valueOf(txtWinPasswd.getPassword()));
                m_groupCredsInfo.setWindowsCredsDomain(txtWinDomain.getText());
            }
            // if OS credentials is available
            m_groupCredsInfo.setAuthType(1);
        }

        // auth type: 1 OS only, 2 Oracle only, 3 OS and Oracle
        if (btnOracleOSAuthentication.isSelected() || btnOracleAuthentication.isSelected()) {
            // Auth type 1 set above for the OS choices is replaced here: OS plus Oracle gives 3,
            // and Oracle only then lowers it to 2 and sets applicable OS 3, overriding any OS
            // value. For example the Oracle-only radio ends with auth type 2 and applicable OS 3.
            m_groupCredsInfo.setAuthType(3);
            m_groupCredsInfo.setOracleCredsUser(txtOraUserName.getText());
            m_groupCredsInfo.setOracleCredsPasswd(String.valueOf(txtOraPassword.getPassword()).equals("dummy") ? "" : String.valueOf(txtOraPassword.getPassword()));
            m_groupCredsInfo.setOracleCredsService(txtOraServiceName.getText());
            if (btnOracleAuthentication.isSelected()) {
                m_groupCredsInfo.setAuthType(2);
                m_groupCredsInfo.setApplicableOS(3);
            }
        }

        // Unchecked RMAN clears the user, password and service, so RMAN values loaded by a fetch
        // are not sent.
        m_groupCredsInfo.setUseRMANCat(chkOracleRMAN.isSelected() ? true : false);
        if (chkOracleRMAN.isSelected()) {
            m_groupCredsInfo.setRMANCredsUser(txtRmanUserName.getText());
            m_groupCredsInfo.setRMANCredsPasswd(String.valueOf(txtRmanPassword.getPassword()).equals("dummy") ? BLANK_STRING
                    : String.valueOf(txtRmanPassword.getPassword()));
            m_groupCredsInfo.setRMANCredsService(txtRmanServiceName.getText());
        } else {
            m_groupCredsInfo.setRMANCredsUser("");
            m_groupCredsInfo.setRMANCredsPasswd("");
            m_groupCredsInfo.setRMANCredsService("");
        }
    }

    /**
     * this method set the oracle instance groups info
     */
    public void setInstanceGroupInfo(OracleInstanceGroupsInfo oracleInstanceGroupsInfo) {
        // Replaces the group object; in edit mode call it before setMode(1), which fetches by this
        // object's id.
        this.m_instanceGroupInfo = oracleInstanceGroupsInfo;
    }

    /**
     * Hides both busy panes, resets the cursor, then shows the status code and localized
     * message under the edit title.
     */
    public void portalException(PortalExceptionEvent e) {
        // Both panes are hidden, since the failed request may have been shown under either one.
        showNotBusy(true);
        showNotBusy(false);
        AttentionDialog.showMessageDialog(OracleNewGroupDlg2.this, ERR_Operation_Failed
                + SharedUtil.format(
                        ERR_PortalException_Msg,
                        new String[] { new Integer(e.getPortalException().getStatusCode()).toString(),
                                e.getPortalException().getLocalizedMessage() }), LB_Edit_Instance_Group_Dlgs,
                0);
    }

    /**
     * Instance, refresh and RAC events get empty handlers; this dialog reacts only to group
     * creation, modification, credential fetch and validation replies.
     */
    public void oracleInstanceCreated(OracleAppEvent event) {
    }

    public void oracleInstanceDeleted(OracleAppEvent event) {
    }

    /**
     * Reply to modifyInstanceGroup. When any entity failed, the error code and message of the
     * first result entry are shown; the dialog is then hidden either way.
     */
    public void oracleInstanceModified(OracleAppEvent event) {
        showNotBusy(false);
        OracleResultRecord result = event.getOracleResultRecord();
        long hasErrors = result.getNoFailedEntities();
        if (hasErrors > 0) {
            AttentionDialog.showMessageDialog(OracleNewGroupDlg2.this, ERR_Group_Modify
                    + SharedUtil.format(
                            ERR_PortalException_Msg,
                            new String[] {
                                    new Long(result.getOracleResult()[0].getErrorCode()).toString(),
                                    result.getOracleResult()[0].getLocalizedErrMsg() }), LB_Edit_Instance_Group_Dlgs,
                    0);
        }
        setVisible(false);
    }

    public void oracleInstancesRefreshed(OracleAppEvent event) {
    }

    public void oracleInstanceGroupsRefreshed(OracleAppEvent event) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener#oracleCredentialsValidated(vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent)
     */
    public void oracleCredentialsValidated(OracleAppEvent event) {
        // In create mode each reply is added to the totals and either the next instance is sent
        // or, after the last instance or a stop request, the combined result is shown. In other
        // modes the single group reply is shown unless Cancel was pressed.
        OracleResultRecord result = event.getOracleResultRecord();
        String title = LB_Edit_Instance_Group_Dlgs;
        if (mode == 0)
            title = DLG_Create_Group;
        if (mode == 0) {
            // Compared before the increment: with three instances the replies arrive at
            // lastInstanceIndex 1, 2 and 3, and only the third sees equality.
            boolean isLastInstance = (lastInstanceIndex == m_selectedInstances.length) ? true : false;
            lastInstanceIndex++;
            // A reply with any failure adds its failed count and its first result entry; a reply
            // without failures adds its success count.
            if (event.getOracleResultRecord().getNoFailedEntities() > 0) {
                long noFailedEntitities = m_registerCumulativeRecord.getNoFailedEntities()
                        + event.getOracleResultRecord().getNoFailedEntities();
                m_registerCumulativeRecord.setNoFailedEntities(noFailedEntitities);
                m_arrSequenceRecs.add(event.getOracleResultRecord().getOracleResult()[0]);
            } else {
                long noSuccessEntities = m_registerCumulativeRecord.getNoSuccessEntities()
                        + event.getOracleResultRecord().getNoSuccessEntities();
                m_registerCumulativeRecord.setNoSuccessEntities(noSuccessEntities);
            }

            // After the increment, m_selectedInstances[lastInstanceIndex - 1] is the instance
            // after the one just answered. A stop request takes effect only when the reply to the
            // request already sent arrives.
            if (!isLastInstance && !cancelValidation) {
                ServerPortal portal = PortalControl.getServerPortal(m_argSup);
                portal.getOracleAppAdapter().validateInstancesForCredential(m_instanceGroupInfo.getGroupName(),
                        m_groupCredsInfo, new OracleInstanceInfo[] { m_selectedInstances[lastInstanceIndex - 1] },
                        this);
            } else {
                // Ends the chain: the collected failure entries become the cumulative record's
                // result array, shown in the error dialog when any instance failed, otherwise a
                // completion message appears.
                showNotBusy(true);
                m_registerCumulativeRecord
                        .setOracleResult(m_arrSequenceRecs.toArray(new OracleResultRecord.OracleResultSequence[0]));

                if (m_registerCumulativeRecord.getNoFailedEntities() > 0) {
                    OracleAppErrDialog oracleErrorDlg = new OracleAppErrDialog(1,
                            OracleNewGroupDlg2.this, m_registerCumulativeRecord);
                    oracleErrorDlg.show();
                } else {
                    AttentionDialog.showMessageDialog(OracleNewGroupDlg2.this, LB_Validation_Complete_Msg, title,
                            1);
                }
            }
        } else {
            // Group reply: the total is rebuilt from failed plus successful counts before the
            // error dialog shows it, so 2 failed and 3 succeeded give a total of 5.
            if (result.getNoFailedEntities() > 0 && !operationCancelled) {
                showNotBusy(false);
                result.setTotalInstances(result.getNoFailedEntities() + result.getNoSuccessEntities());
                OracleAppErrDialog oracleErrorDlg = new OracleAppErrDialog(1,
                        OracleNewGroupDlg2.this, result);
                oracleErrorDlg.show();
            } else if (result.getNoFailedEntities() == 0 && !operationCancelled) {
                showNotBusy(false);
                AttentionDialog.showMessageDialog(OracleNewGroupDlg2.this, LB_Validation_Complete_Msg, title,
                        1);
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener#oracleInstanceGroupsDeleted(vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent)
     */
    public void oracleInstanceGroupsDeleted(OracleAppEvent event) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener#oracleCredentialsFetched(vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent)
     */
    public void oracleCredentialsFetched(OracleAppEvent event) {
        // Reply to the fetch started by setMode(1): hides the plain busy pane and loads the
        // received credentials into the form.
        showNotBusy(false);
        setOracleInstanceGroupInfo(event.getCredentialsInfo());
    }

    /*
     * 
     * sets the oracle instance group info from OracleCredentialInfo for oracle instance group
     */
    private void setOracleInstanceGroupInfo(OracleCredentialInfo credentialsInfo) {
        // Keeps the fetched object as m_groupCredsInfo, which keyTyped and haveOracleCredsSet read
        // later. Each filled password field gets the text "dummy" rather than a value from the
        // object, and populateInstanceGroupInfo turns that text back into an empty string unless
        // the user types a new password.
        this.m_groupCredsInfo = credentialsInfo;
        txtInstanceGroup.setText(m_instanceGroupInfo.getGroupName());

        // applicable OS: 1 Windows, 2 UNIX, 0 both
        if (credentialsInfo.getApplicableOS() == 1
                || credentialsInfo.getApplicableOS() == 2
                || credentialsInfo.getApplicableOS() == 0) {
            // Applicable OS 0, 1 or 2 selects OS only and enables all OS fields, while 3 leaves
            // them disabled. Windows fields are filled for 1 and 0, Unix fields for 2 and 0.
            btnOSAuthentication.setSelected(true);
            if (credentialsInfo.getApplicableOS() == 1
                    || credentialsInfo.getApplicableOS() == 0) {
                txtWinUserName.setText(credentialsInfo.getWindowsCredsUser());
                txtWinPasswd.setText("dummy");
                txtWinDomain.setText(credentialsInfo.getWindowsCredsDomain());
            }

            if (credentialsInfo.getApplicableOS() == 2
                    || credentialsInfo.getApplicableOS() == 0) {
                txtUnixUserName.setText(credentialsInfo.getUnixCredsUser());
                txtUnixPasswd.setText("dummy");
            }

            txtWinUserName.setEnabled(true);
            txtWinPasswd.setEnabled(true);
            txtWinDomain.setEnabled(true);
            txtUnixUserName.setEnabled(true);
            txtUnixPasswd.setEnabled(true);

        }

        // auth type: 2 Oracle only, 3 OS and Oracle
        if (credentialsInfo.getAuthType() == 2
                || credentialsInfo.getAuthType() == 3) {
            // Auth types 2 and 3 fill and enable the Oracle fields, then select the matching
            // radio, so type 3 ends on OS plus Oracle. For example type 3 with applicable OS 0
            // shows both OS blocks and the Oracle block enabled.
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

        // RMAN fields are filled and enabled only when RMAN was in use; otherwise they stay empty
        // and disabled from clearAllStates.
        chkOracleRMAN.setSelected(credentialsInfo.isUseRMANCat());
        if (chkOracleRMAN.isSelected()) {
            this.txtRmanUserName.setText(credentialsInfo.getRMANCredsUser());
            this.txtRmanPassword.setText("dummy");
            this.txtRmanServiceName.setText(credentialsInfo.getRMANCredsService());
            this.txtRmanUserName.setEnabled(true);
            this.txtRmanPassword.setEnabled(true);
            this.txtRmanServiceName.setEnabled(true);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener#oracleInstanceGroupCreated(vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent)
     */
    public void oracleInstanceGroupCreated(OracleAppEvent event) {
        // Reply to createInstanceGroup: hides the plain busy pane and the dialog without looking
        // at the result.
        showNotBusy(false);
        setVisible(false);
    }

    /**
     * Call after setMode, which resets the selection; stores the array and refreshes the summary
     * and the Validate button.
     */
    public void setSelectedInstances(OracleInstanceInfo[] selectedObjects) {
        m_selectedInstances = selectedObjects;
        updateGroupSummary();
    }

    /**
     * With no instances the summary is hidden and Validate disabled; otherwise Validate is enabled
     * in every mode except 2.
     */
    private void updateGroupSummary() {
        int cntInstances = m_selectedInstances.length;
        if (cntInstances == 0) {
            lblSummary.setVisible(false);
            m_btnValidate.setEnabled(false);
            return;
        } else {
            m_btnValidate.setEnabled(mode != 2);
        }
        // The label starts as Unix and changes only when a Windows type (1) is seen; types other
        // than 1 and 2 leave it alone. For example types 2, 1, 2 give the Unix and Windows labels
        // joined by a comma, and only 1s give the Windows label.
        String osType = LB_Unix;
        boolean isUnix = false;
        boolean isWindows = false;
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
        // Hidden in mode 2; otherwise shows the instance count and OS label through
        // INSTANCE_GROUP_SUMMARY.
        lblSummary.setVisible(mode != 2);
        lblSummary.setText(SharedUtil.format(INSTANCE_GROUP_SUMMARY, new String[] {
                String.valueOf(m_selectedInstances.length), osType }));

    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        // Requests a stop of the per-instance validation chain and disables the busy pane's button
        // so it acts once; the request already sent still completes, and its reply ends the chain.
        cancelValidation = true;
        busyAnimationWithBtton_.getButton().setEnabled(false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener#oracleInstanceTablespaceRefreshed(vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent)
     */
    public void oracleInstanceTablespaceRefreshed(OracleAppEvent event) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener#oracleInstanceDatafilesRefreshed(vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent)
     */
    public void oracleInstanceDatafilesRefreshed(OracleAppEvent event) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener#oracleInstanceDumpAreaRefreshed(vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent)
     */
    public void oracleInstanceDumpAreaRefreshed(OracleAppEvent event) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener#oracleInstanceDFCopyAreaRefreshed(vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent)
     */
    public void oracleInstanceDFCopyAreaRefreshed(OracleAppEvent event) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener#oracleInstanceDatabasesRefreshed(vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent)
     */
    public void oracleInstanceDatabasesRefreshed(OracleAppEvent event) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener#oracleRacsRefreshed(vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent)
     */
    public void oracleRacsRefreshed(OracleAppEvent event) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener#oracleRacCreated(vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent)
     */
    public void oracleRacCreated(OracleAppEvent event) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener#oracleRacDeleted(vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent)
     */
    public void oracleRacDeleted(OracleAppEvent event) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener#oracleRacModified(vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent)
     */
    public void oracleRacModified(OracleAppEvent event) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener#oracleRacInstancesRefreshed(vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent)
     */
    public void oracleRacInstancesRefreshed(OracleAppEvent event) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener#oracleRacInstanceCreated(vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent)
     */
    public void oracleRacInstanceCreated(OracleAppEvent event) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener#oracleRacInstanceDeleted(vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent)
     */
    public void oracleRacInstanceDeleted(OracleAppEvent event) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener#oracleRacInstanceModified(vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent)
     */
    public void oracleRacInstanceModified(OracleAppEvent event) {
    }

}
