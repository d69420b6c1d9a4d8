/*
 * Collects credentials for a VM server host, either to add a new host or to change an existing
 * one, and sends them to the server through the portal's VM server host delegate. The constructors
 * call init, which builds the layout, fills the host type combo and starts an asynchronous fetch
 * of proxy host names. A caller switches the dialog to change mode by calling setData after
 * construction. OK runs validateAndCommit, which adds, changes or only revalidates the host.
 * Results arrive in VMServerHostListener, which shows a message and then either closes the dialog
 * or restores input. The password handling shares isPasswordReset and m_origVMServerInfo across
 * the key, spinner and combo listeners.
 */
package vrts.nbu.admin.devicemgmt.credentials.vmware;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.adapter.VMProxyListFetchedEvent;
import vrts.nbu.admin.icache.vmware.adapter.VMServerHostEvent;
import vrts.nbu.admin.icache.vmware.adapter.VMServerHostModelAdapter;
import vrts.nbu.admin.icache.vmware.dto.IVMServerType;
import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;
import vrts.nbu.admin.icache.vmware.dto.VMServerType;
import vrts.shared.utilities.SharedUtil;

/**
 * Non-modal dialog, because both constructors pass false to the superclass. While a server request
 * is pending, input is held with blockInput and the wait cursor, and every reply path restores
 * them.
 */
public class AddChgVMServerHostDialog extends CommonDialog
{
    /**
     * Mask text that setData puts in the password field. isDataChanged treats any other password
     * text as an edit.
     */
    private static final String DEFAULT_PASSWORD = "*******";
    private static final int MIN_PORT = 1;
    private static final int DEFAULT_PORT = 443;
    private static final int DEFAULT_PORT_NUTANIX = 9440;
    /**
     * Label for the first proxy entry. When it is chosen, validateVmCredentials sends the whole
     * proxy list instead of a single host.
     */
    public static final String VIRTUAL_MACHINE_BACKUP_PROP =
            "Virtual_machine_backup";
    public static final String ANY_LABEL = "Any";
    protected static int DEBUG_LEVEL = 8;
    /**
     * The port spinner is limited to MIN_PORT..MAX_PORT, so any port the user picks is between 1
     * and 65535.
     */
    private static final int MAX_PORT = 65535;

    /**
     * Step for the port spinner
     */
    private static final int STEP = 1;

    /**
     * validateData rejects a password longer than this. A 64-character password passes and a
     * 65-character one fails.
     */
    private static final int MAX_PASSWORD_LENGTH = 64;

    private Cursor m_waitCursor = new Cursor(Cursor.WAIT_CURSOR);

    private Cursor m_defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);

    /**
     * Parent cursor saved by populateVMServers while the proxy fetch runs. Both fetch callbacks
     * put it back.
     */
    private Cursor oldCursor = null;

    private ServerPortal m_serverPortal;
    private CommonLabel m_txtVMServerHostName;
    private CommonLabel m_txtVMproxyHost;
    private CommonImageButton m_cmdCancel;
    private LightComboBox m_cmbVMServerHostType;
    private LightComboBox m_proxyServer = null;

    private CommonImageButton m_cmdHelp;
    private CommonImageButton m_cmdOk;

    private JVNumberSpinner m_spnPortNumber;
    private JPasswordField m_txtPassword;
    private CommonTextField m_txtUserName;
    private DefaultArrayComboBoxModel m_arrayTypeComboBoxModel;
    private DefaultArrayComboBoxModel m_proxyServerModel;

    private VMServerHostListener m_VMServerHostListener;
    /**
     * Non-null only in change mode, where setData holds the host being edited. isDataChanged
     * compares the fields against it, and closeDialog uses it to deregister the dialog before
     * clearing it.
     */
    private VMServerHostInfo m_origVMServerInfo = null;
    /**
     * Chooses the commit path in validateAndCommit. It also decides whether closeDialog has to
     * remove the dialog from VMServerDialogManager.
     */
    private boolean m_changeMode = false;
    private VMActionHandler m_VMActionHandler = null;

    private CommonCheckBox m_connectUsingPortNo = null;
    /**
     * Built fresh from the fields on each valid OK. validateVmCredentials reads its host name and
     * type, including when it runs later from the change callback.
     */
    private VMServerHostInfo m_vmServerInfo = null;

    /**
     * Proxy names with ANY_LABEL at index 0, or null until the fetch succeeds. For example,
     * fetched names {p1, p2} are stored as {Any, p1, p2}.
     */
    private String vmProxyServers[] = null;

    private Dialog m_Parent = null;

    /**
     * Set true once the password field has been cleared after an edit, or once the user has
     * entered a password other than the mask. Either way, resetPasswordFields never clears the
     * field again.
     */
    private boolean isPasswordReset = false;

    public AddChgVMServerHostDialog(Dialog parent, String VMName,
            ServerPortal serverPortal)
    {
        // Passing false here makes the dialog non-modal. init must run before the dialog is placed
        // so that it has been packed to its final size.
        super(parent, false);
        m_Parent = parent;
        // Assign a reference to the current Master Server
        m_serverPortal = serverPortal;
        // Builds the layout and starts the proxy fetch, so a caller that goes on to setData works
        // with components that already exist.
        init(VMName);
        setLocationRelativeTo(parent);
    }

    public AddChgVMServerHostDialog(Frame parent, String VMName,
            ServerPortal serverPortal, UIArgumentSupplier uiArgs)
    {
        super(parent, false);
        // Assign a reference to the current Master Server
        m_serverPortal = serverPortal;
        init(VMName);
        setLocationRelativeTo(parent);
    }

    /**
     * Builds the dialog content and starts fetching the proxy servers.
     * 
     * @param VMName
     *            the VM server host name shown in the dialog
     */
    private void init(String VMName)
    {
        // Trimming happens before the title and the host name label use the value. A null name
        // would throw here.
        VMName = VMName.trim();
        setTitle(SharedUtil.format(
                LocalizedConstants.FMT_New_VMServer_Selected, VMName));
        initComponents();
        m_txtVMServerHostName.setText(VMName);
        m_VMServerHostListener = new VMServerHostListener();
        // populateCombo needs the components and listeners that initComponents creates. Selecting
        // the first type fires the type listener, which sets the default port.
        populateCombo();
        populateVMServers();
    }

    /**
     * Populates the data when an existing VM server host is changed.
     * 
     * @param updatedVMServerHostInfo
     *            the VM server host to change
     */
    public void setData(VMServerHostInfo updatedVMServerHostInfo)
    {
        // Every step after this one runs with change mode data in place. Later listener calls to
        // isDataChanged compare against this object.
        m_origVMServerInfo = updatedVMServerHostInfo;
        setTitle(SharedUtil.format(
                LocalizedConstants.FMT_Change_VMServer_Selected,
                updatedVMServerHostInfo.getHostName()));

        m_changeMode = true;
        m_txtVMServerHostName.setText(m_origVMServerInfo.getHostName());
        // When the selection changes, this fires the type listener, which resets the port checkbox
        // and spinner. The stored port is therefore applied afterwards so that it wins.
        setSelectedVMServerType(updatedVMServerHostInfo.getVMServerType());
        // The host type is fixed while a host is being changed. isDataChanged still compares it,
        // but it can only match.
        m_cmbVMServerHostType.setEnabled(false);

        m_txtUserName.setText(m_origVMServerInfo.getUserName());

        int portNumber = updatedVMServerHostInfo.getPortNumber();

        // Port 0 means no explicit port, matching getSelectedPort. For example, a stored port of
        // 902 checks the box and shows 902, while 0 leaves the box clear and disables the spinner.
        if (portNumber != 0)
        {
            m_connectUsingPortNo.setSelected(true);
            m_spnPortNumber.setValue(new Integer(portNumber));
        }
        else
        {
            m_connectUsingPortNo.setSelected(false);
            m_spnPortNumber.setEnabled(false);
        }

        // The mask and the flag are set last because the setters above can fire the spinner
        // listener. That listener reaches isDataChanged and may clear the field and set
        // isPasswordReset, so restoring both here re-arms the single clear for real user edits.
        m_txtPassword.setText(DEFAULT_PASSWORD);
        isPasswordReset = false;
    }

    private void initComponents()
    {
        setLayout(new GridBagLayout());
        /* ----------- Labels --------------- */
        CommonLabel lblVMServerHostName = new CommonLabel(
                LocalizedConstants.LBc_VMServer_Host_Name);
        CommonLabel lblVMServerHostType = new CommonLabel(
                LocalizedConstants.LBc_VMServer_Host_Type);
        CommonLabel lblUserName = new CommonLabel(
                LocalizedConstants.LBc_User_Name_U);
        CommonLabel lblPassword = new CommonLabel(
                LocalizedConstants.LBc_Password_P);

        m_VMActionHandler = new VMActionHandler();

        m_txtVMServerHostName = new CommonLabel();

        m_cmbVMServerHostType = new LightComboBox();

        m_proxyServer = new LightComboBox();
        // This small preferred size is expanded by the BOTH fill and the weight of 1.0 in the
        // proxy panel.
        m_proxyServer.setPreferredSize(new Dimension(20, 30));
        m_txtVMproxyHost = new CommonLabel(LocalizedConstants.LBc_VMPROXY_HOSTS);
        m_txtVMproxyHost.setLabelFor(m_proxyServer);
        // Nutanix AHV is matched by the text of the selected item, not by the item object.
        // Selecting it fixes the port at DEFAULT_PORT_NUTANIX and disables the proxy combo. Any
        // other type restores port 443 and makes the port optional again.
        m_cmbVMServerHostType.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent event)
            {
                String m_VMServerHostName = ((m_cmbVMServerHostType
                        .getSelectedItem()).toString());
                if (m_VMServerHostName != null && m_VMServerHostName
                        .equals(VMServerType.NUTANIX_AHV_LABEL))
                {
                    m_txtVMproxyHost.setEnabled(false);
                    m_proxyServer.setEnabled(false);
                    // Checking the box fires its listener, which enables the spinner. The spinner
                    // is therefore disabled again after its value is set, and the user cannot
                    // change 9440.
                    m_connectUsingPortNo.setSelected(true);
                    m_connectUsingPortNo.setEnabled(false);
                    m_spnPortNumber.setValue(DEFAULT_PORT_NUTANIX);
                    m_spnPortNumber.setEnabled(false);
                }
                else
                {
                    m_txtVMproxyHost.setEnabled(true);
                    m_proxyServer.setEnabled(true);
                    // Unchecking fires the checkbox listener, which disables the spinner. The
                    // value set to 443 takes effect only if the user checks the box again.
                    m_connectUsingPortNo.setSelected(false);
                    m_connectUsingPortNo.setEnabled(true);
                    m_spnPortNumber.setValue(DEFAULT_PORT);
                }

            }
        });
        m_txtUserName = new CommonTextField();
        m_txtPassword = new JPasswordField();

        // Starts at 443 and steps by one within the port range. It stays disabled until the port
        // checkbox is selected.
        m_spnPortNumber = new JVNumberSpinner(
                DEFAULT_PORT, MIN_PORT, MAX_PORT, STEP);
        m_spnPortNumber.setFieldWidth(5);
        // a changed port clears the default password
        m_spnPortNumber.addChangeListener(new ChangeListener()
        {
            // Fires on any value change, including the changes made by the type listener and by
            // setData. resetPasswordFields does nothing unless the dialog is in change mode and a
            // field differs.
            public void stateChanged(ChangeEvent event)
            {
                resetPasswordFields();
            }
        });
        m_spnPortNumber.setEnabled(false);
        m_connectUsingPortNo =
                new CommonCheckBox(
                        LocalizedConstants.LB_Connect_Using_Port_Number);

        m_connectUsingPortNo.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent itemEvent)
            {
                // Keeps the spinner usable only while a port is requested. getSelectedPort makes
                // the same check, so a disabled spinner's value is never sent.
                m_spnPortNumber.setEnabled(m_connectUsingPortNo.isSelected());
            }
        });
        m_connectUsingPortNo.setSelected(false);

        /*-------------- add keylistener to check if default password is changed or not ------------*/
        MyKeyListener clearDefaultPasswordListener = new MyKeyListener();
        // Typing in either the user name or the password field can trigger the one-time password
        // clear.
        m_txtUserName.addKeyListener(clearDefaultPasswordListener);
        m_txtPassword.addKeyListener(clearDefaultPasswordListener);

        /* ----------- Associate lables with their components-*/
        lblVMServerHostType.setLabelFor(m_cmbVMServerHostType);
        lblUserName.setLabelFor(m_txtUserName);
        lblPassword.setLabelFor(m_txtPassword);

        /*-------------- buttons ----------------*/
        m_cmdHelp = new CommonImageButton(LocalizedConstants.BT_Help);
        // Action commands are set to the localized button labels, and VMActionHandler compares
        // against these same constants to dispatch.
        m_cmdHelp.setActionCommand(LocalizedConstants.BT_Help);
        m_cmdCancel = new CommonImageButton(LocalizedConstants.BT_Cancel);
        m_cmdCancel.setActionCommand(LocalizedConstants.BT_Cancel);
        m_cmdOk = new CommonImageButton(LocalizedConstants.BT_OK);
        m_cmdOk.setActionCommand(LocalizedConstants.BT_OK);

        /* -------- Attach Listeners ----------------*/
        m_cmdOk.addActionListener(m_VMActionHandler);
        m_cmdCancel.addActionListener(m_VMActionHandler);
        m_cmdHelp.addActionListener(m_VMActionHandler);

        /* -------- Panels ---*/
        // Base Panel
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        JPanel basePanel = new JPanel(new GridBagLayout());

        JPanel namePanel = new JPanel(new GridBagLayout());
        namePanel.setBorder(BorderFactory.createEtchedBorder());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        /*----------------- Host name -----------------*/
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 5, 10, 0);
        namePanel.add(lblVMServerHostName, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 10, 50);
        namePanel.add(m_txtVMServerHostName, gridBagConstraints);

        // Add Name Panel
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);

        basePanel.add(namePanel, gridBagConstraints);

        // Credentials Panel

        JPanel credentialsPanel = new JPanel(new GridBagLayout());
        credentialsPanel.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                LocalizedConstants.LB_Credentials));

        lblVMServerHostType.setLabelFor(m_cmbVMServerHostType);
        m_cmbVMServerHostType.setPreferredSize(new Dimension(400, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        credentialsPanel.add(lblVMServerHostType, gridBagConstraints);

        m_arrayTypeComboBoxModel = new DefaultArrayComboBoxModel();
        // The model receives IVMServerType items in populateCombo, which is what lets
        // getSelectedVMServerType cast the selection.
        m_cmbVMServerHostType.setModel(m_arrayTypeComboBoxModel);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 5);
        credentialsPanel.add(m_cmbVMServerHostType, gridBagConstraints);

        lblUserName.setLabelFor(m_txtUserName);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        credentialsPanel.add(lblUserName, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 5);
        credentialsPanel.add(m_txtUserName, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        credentialsPanel.add(lblPassword, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 5);
        credentialsPanel.add(m_txtPassword, gridBagConstraints);

        m_proxyServerModel = new DefaultArrayComboBoxModel();
        // Starts empty. It is filled only when the asynchronous proxy fetch returns names, and
        // validateData rejects OK while it is still empty.
        m_proxyServer.setModel(m_proxyServerModel);
        JPanel proxyPanel = new JPanel();
        proxyPanel.setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 2, 0);
        proxyPanel.add(m_txtVMproxyHost, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 5);
        proxyPanel.add(m_proxyServer, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Rows 6 and 7 are skipped. GridBagLayout ignores empty rows, so the proxy panel sits
        // directly below the password field.
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        credentialsPanel.add(proxyPanel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 2, 0);
        credentialsPanel.add(m_connectUsingPortNo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 30, 5, 5);
        credentialsPanel.add(m_spnPortNumber, gridBagConstraints);

        // Add Credentials panel to base panel
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 5, 5, 5);
        basePanel.add(credentialsPanel, gridBagConstraints);

        // Button Panel
        JPanel buttonPanel = new JPanel(new GridBagLayout());
        // Add Ok button to button panel
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 10, 5);
        buttonPanel.add(m_cmdOk, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 10, 5);

        buttonPanel.add(m_cmdCancel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 10, 5);

        buttonPanel.add(m_cmdHelp, gridBagConstraints);

        // Add the base panel
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
        add(basePanel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
        add(buttonPanel, gridBagConstraints);
        // OK becomes the default button, so pressing Enter runs validateAndCommit through
        // VMActionHandler.
        setDefaultButton(m_cmdOk);
        pack();

    }

    /**
     * The list holds four VMware types, plus Nutanix AHV in the fifth slot when the feature check
     * passes for the connected server.
     */
    private void populateCombo()
    {
        IVMServerType[] VMServerTypes;
        // The feature check is tied to the connected server's name, so the available types can
        // differ from one server to another.
        if (FeatureToggle.isFeatureEnabled(
                1, m_serverPortal.getServerName()))
        {
            VMServerTypes = new IVMServerType[5];
            VMServerTypes[4] = VMServerType.NUTANIX_AHV;
        }
        else
        {
            VMServerTypes = new IVMServerType[4];
        }

        VMServerTypes[0] = VMServerType.VIRTUAL_CENTER;
        VMServerTypes[1] = VMServerType.VIRTUAL_ESX;
        VMServerTypes[2] = VMServerType.VMWARE_RESTORE_ESX_SERVER;
        VMServerTypes[3] = VMServerType.VMWARE_VCLOUD_DIRECTOR;

        // Replaces the combo's contents. The order of the array is the order shown, and index 0,
        // the virtual center type, becomes the default.
        m_arrayTypeComboBoxModel.changeModel(VMServerTypes);

        if (VMServerTypes.length > 0)
            m_cmbVMServerHostType.setSelectedIndex(0);
    }

    /**
     * Only change dialogs are registered with VMServerDialogManager, keyed by the host being
     * edited, so add dialogs have nothing to remove.
     */
    private void removeChangeDlgFromManager()
    {
        if (m_changeMode)
        {
            VMServerDialogManager.removeChangeDialog(m_origVMServerInfo);
        }
    }

    /**
     * Restores input and the cursor before disposing, since it can be reached from a callback
     * while input is still blocked.
     */
    private void closeDialog()
    {
        allowInput();
        setCursor(m_defaultCursor);
        // Deregistration must come before m_origVMServerInfo is cleared below, because the manager
        // is keyed by that object.
        removeChangeDlgFromManager();

        // reset the member variable
        m_origVMServerInfo = null;
        dispose();
    }

    /**
     * Runs from key typing and from spinner changes. In add mode isDataChanged is always false, so
     * nothing is cleared.
     */
    private void resetPasswordFields()
    {
        // once any data has changed, clear the password field a single time
        if (isDataChanged() && !isPasswordReset)
        {
            m_txtPassword.setText("");
            isPasswordReset = true;
        }
    }

    private void updateVMServerInfoObject()
    {
        m_origVMServerInfo.setHostName(m_txtVMServerHostName.getText());
        m_origVMServerInfo.setVMServerType(getSelectedVMServerType());
        m_origVMServerInfo.setPortNumber(getSelectedPort());
        m_origVMServerInfo.setUserName(m_txtUserName.getText().trim());
        m_origVMServerInfo
                .setPassWord(new String(m_txtPassword.getPassword()));
    }

    private void validateAndCommit()
    {
        // On failure validateData has already shown a message and moved focus, so nothing else
        // happens and the dialog stays open.
        if (validateData())
        {
            // The snapshot includes the port from getSelectedPort, so an unchecked port box is
            // sent as 0.
            m_vmServerInfo =
                    new VMServerHostInfo(m_txtVMServerHostName.getText(),
                            getSelectedVMServerType(), getSelectedPort(),
                            m_txtUserName.getText().trim(), new String(
                                    m_txtPassword.getPassword()));

            // Input stays blocked until a listener callback restores it or closes the dialog.
            setCursor(m_waitCursor);
            blockInput(true);

            // There are three paths. Add sends the new host together with the chosen proxy and the
            // full proxy list. Change sends the edited host, and its callback then validates. An
            // unchanged host in change mode goes straight to credential validation.
            if (!m_changeMode)
            {
                // The add request is made only when a proxy entry is selected. The selected entry
                // may be ANY_LABEL, and the full list travels with it.
                Object obj = m_proxyServer.getSelectedItem();

                if (obj != null)
                {
                    String vmProxyServername = (obj).toString();
                    m_serverPortal.getVMServerHostDelegate().addVMServerHost(
                            m_vmServerInfo, m_VMServerHostListener,
                            vmProxyServername, vmProxyServers);
                }
            }
            else if (isDataChanged())
            {
                m_serverPortal.getVMServerHostDelegate()
                        .changeVMServerHost(m_vmServerInfo,
                                m_VMServerHostListener);
            }
            else
            {
                validateVmCredentials();
            }
        }
    }

    /**
     * Returns true in change mode when the host name, type, port or trimmed user name differs from
     * the original, or when the password text is no longer the mask. It always returns false in
     * add mode.
     */
    private boolean isDataChanged()
    {
        boolean retVal = false;

        if (m_origVMServerInfo != null)
        {
            // compare all fields with original
            if (!m_origVMServerInfo.getHostName().equals(
                    m_txtVMServerHostName.getText())
                    || (!m_origVMServerInfo.getVMServerType().equals(
                            getSelectedVMServerType()))
                    || (m_origVMServerInfo.getPortNumber() != getSelectedPort())
                    || (!m_origVMServerInfo.getUserName().equals(
                            m_txtUserName.getText().trim())))
            {
                // indicate data changed
                retVal = true;
            }
            else
            {
                // Reaching this point means every other field matches. Any password other than the
                // mask counts as a change, and it also marks the one-time clear as done so
                // resetPasswordFields keeps what the user typed.
                String paswd = String.valueOf(m_txtPassword.getPassword());
                if (!DEFAULT_PASSWORD.equals(paswd))
                {
                    isPasswordReset = true;
                    // indicate data changed
                    retVal = true;
                }
            }
        }
        return retVal;
    }

    /**
     * Fetches proxy host names asynchronously. Once vmProxyServers holds a list starting with
     * ANY_LABEL, later calls send no request.
     */
    public void populateVMServers()
    {
        final Container parent = getParent();
        if ((vmProxyServers == null)
                || (vmProxyServers != null && (vmProxyServers[0].equals(""))))
        {
            if (parent != null)
            {
                oldCursor = parent.getCursor();
                parent.setCursor(Cursor
                        .getPredefinedCursor(Cursor.WAIT_CURSOR));
            }

            // Input is blocked before the request. Each of the two callbacks below calls
            // allowInput and restores the parent cursor.
            blockInput(true);
            IServerObjectDelegate serverObjectDelegate = m_serverPortal
                    .getServerObjectDelegate();
            serverObjectDelegate
                    .getVMAndMediaServers(new ServerObjectModelAdapter()
                    {
                        String[] vmServers;

                        public void vmProxyServerListFetched(
                                VMProxyListFetchedEvent event)
                        {
                            vmServers = event.getVMProxyServerList();
                            // A list is accepted only if it is non-empty and its first name is not
                            // blank. Otherwise an error is shown, the proxy combo stays empty, and
                            // validateData later refuses OK.
                            if (vmServers != null && vmServers.length > 0
                                    && (!("".equals(vmServers[0]))))
                            {
                                // The array is one longer than the fetched list, and the copy
                                // starts at index 1 so ANY_LABEL occupies slot 0. For example,
                                // three fetched names give a four-entry array.
                                vmProxyServers = new String[vmServers.length + 1];
                                vmProxyServers[0] = ANY_LABEL;
                                System.arraycopy(vmServers, 0, vmProxyServers,
                                        1, vmServers.length);
                                m_proxyServerModel
                                        .changeModel(vmProxyServers);
                                // The preselected proxy is ANY_LABEL, so by default validation
                                // covers all proxies.
                                m_proxyServer.setSelectedIndex(0);
                            }
                            else
                            {
                                CommonBaseDialog.displayNBUErrorMessage(
                                        AddChgVMServerHostDialog.this,
                                        getTitle(),
                                        0, new String[]
                                        { LocalizedConstants.ERROR_VMWare_Proxy_Not_Exist });
                            }
                            if (parent != null)
                                parent.setCursor(oldCursor);
                            allowInput();
                        }

                        public void portalException(
                                PortalExceptionEvent e)
                        {
                            // The server's status code and messages are shown as they are. The
                            // combo stays empty, so OK is rejected until proxies are available.
                            CommonBaseDialog.displayNBUErrorMessage(
                                    AddChgVMServerHostDialog.this,
                                    getTitle(), e.getPortalException()
                                            .getStatusCode(), e
                                            .getPortalException()
                                            .getMessages());
                            if (parent != null)
                                parent.setCursor(oldCursor);
                            allowInput();

                        }
                    });
        }
    }

    /**
     * Asks the server to validate the saved credentials of m_vmServerInfo's host, using that
     * host's type id. Results arrive in vmServerHostValidated.
     */
    public void validateVmCredentials()
    {
        String vmProxyServername = (m_proxyServer.getSelectedItem())
                .toString();
        // The comparison ignores case. A specific proxy sends only that name, while ANY_LABEL
        // sends the whole vmProxyServers array, which also contains the ANY_LABEL entry at index
        // 0.
        if (!vmProxyServername.trim().equalsIgnoreCase(ANY_LABEL))
            m_serverPortal.getVMServerHostDelegate().validateCredentials(
                    m_vmServerInfo.getHostName(), vmProxyServername,
                    m_VMServerHostListener,
                    m_vmServerInfo.getVMServerType().getId());
        else
            m_serverPortal.getVMServerHostDelegate().validateCredentials(
                    m_vmServerInfo.getHostName(), vmProxyServers,
                    m_VMServerHostListener,
                    m_vmServerInfo.getVMServerType().getId());

    }

    /**
     * Performs data validation
     * 
     * @return true if the entered data is valid
     */
    private boolean validateData()
    {
        // Checks run in order and stop at the first failure, which gets a single message and focus
        // on the offending field.
        boolean result = true;

        final String passWord = new String(m_txtPassword.getPassword());

        // user name and password are required; an error message is shown otherwise

        if (m_txtUserName.getText().trim().length() == 0)
        {
            CommonBaseDialog.displayNBUErrorMessage(this, getTitle(),
                    0, new String[]
                    { LocalizedConstants.ERR_PROVIDE_USER_NAME });
            m_txtUserName.requestFocus();
            result = false;
        }
        else if (passWord.length() == 0
                || passWord.length() > MAX_PASSWORD_LENGTH)
        {
            CommonBaseDialog.displayNBUErrorMessage(this, getTitle(),
                    0, new String[]
                    { LocalizedConstants.ERR_PROVIDE_VALID_PASSWORD });
            m_txtPassword.requestFocus();
            result = false;
        }
        else if (m_proxyServer.getItemCount() == 0)
        {
            {
                CommonBaseDialog.displayNBUErrorMessage(this, getTitle(),
                        0, new String[]
                        { LocalizedConstants.ERROR_VMWare_Proxy_Not_Exist });
                result = false;
            }
        }

        return result;
    }

    /**
     * Returns null when nothing is selected. isDataChanged would then find the type changed.
     */
    private IVMServerType getSelectedVMServerType()
    {
        // it is safe to cast to IVMServerType, as the combo box
        // has the model containing the VMServerType objects
        return ((IVMServerType) m_cmbVMServerHostType.getSelectedItem());
    }

    /**
     * Select the Virtual Machine server type in the combo box.
     */
    private void setSelectedVMServerType(IVMServerType vmServerType)
    {
        // The item must equal an entry of the model for the selection to change, and a change
        // fires the type listener.
        m_cmbVMServerHostType.setSelectedItem(vmServerType);
    }

    /**
     * get the Port number if the button connect using port number is selected
     * 
     * @return (int) Port number, 0 if no port is used
     */
    private int getSelectedPort()
    {
        if (m_connectUsingPortNo.isSelected())
            return m_spnPortNumber.getCurrentValue();
        else
            return 0;
    }

    /**
     * Handles Help, Ok Cancel
     */
    private class VMActionHandler implements ActionListener
    {
        /**
         * Dispatches by comparing the action command with the same localized constants assigned in
         * initComponents. Any other command is ignored.
         */
        public void actionPerformed(ActionEvent event)
        {
            if (event.getActionCommand().equals(LocalizedConstants.BT_OK))
            {
                validateAndCommit();
            }
            else if (event.getActionCommand().equals(
                    LocalizedConstants.BT_Cancel))
            {
                closeDialog();
            }

            else if (event.getActionCommand().equals(
                    LocalizedConstants.BT_Help))
            {
                // Opens the help topic for this dialog, with the dialog as the owner of the help
                // window.
                Util.showHelpTopic("Main", "HZIIDD_ADD_CHANGE_VMSERVER_HOST",
                        AddChgVMServerHostDialog.this);
            }

        }
    }

    /**
     * Listener for adding, changing and validating a VM Server host
     */
    private class VMServerHostListener extends VMServerHostModelAdapter
    {
        /**
         * Called after an add request. A zero status with skip-validate set reports the credential
         * as added, and every other outcome, including a null event, reports it as validated. The
         * dialog closes in both cases.
         */
        public void vmServerHostAdded(VMServerHostEvent event)
        {
            if (event != null && (event.getSkipValidate())
                    && (event.getStatusCode() == 0))
            {
                CommonBaseDialog.displayNBUInfoMessage(AddChgVMServerHostDialog.this, getTitle(),
                        0, new String[]
                        { LocalizedConstants.VM_User_Credential_Added });
            }
            else
            {
                CommonBaseDialog.displayNBUInfoMessage(AddChgVMServerHostDialog.this, getTitle(),
                        0, new String[]
                        { LocalizedConstants.ST_VM_User_credential_validated });
            }
            closeDialog();
        }



        /**
         * A successful change is followed by a validation request, so the dialog stays blocked
         * until vmServerHostValidated or portalException arrives.
         */
        public void vmServerHostChanged(final VMServerHostEvent event)
        {
            // validate the credentials again after the change
            validateVmCredentials();
        }

        public void vmServerHostValidated(final VMServerHostEvent event)
        {
            // There are three outcomes. Skip-validate with a zero status reports the credential as
            // added and closes. A non-zero status shows the error together with the server's error
            // text and leaves the dialog open for correction. Anything else, including a null
            // event, closes quietly.
            if (event != null && (event.getSkipValidate()) && (event.getStatusCode() == 0))
            {
                CommonBaseDialog.displayNBUInfoMessage(AddChgVMServerHostDialog.this, getTitle(),
                        0,
                        new String[] { LocalizedConstants.VM_User_Credential_Added });
                closeDialog();
            }
            else if (event != null && event.getStatusCode() != 0)
            {
                CommonBaseDialog.displayNBUErrorMessage(AddChgVMServerHostDialog.this, getTitle(),
                        event.getStatusCode(),
                        new String[] { LocalizedConstants.ERROR_Validate_Credentials,
                                       event.getErrorString() });
                // Input and the cursor are restored so the user can edit and press OK again.
                allowInput();
                setCursor(m_defaultCursor);
            }
            else
            {
                closeDialog();
            }
        }

        public void portalException(
                PortalExceptionEvent e)
        {
            // Shows the portal's status code and messages, then restores input and the cursor, so
            // the dialog stays open for another attempt.
            CommonBaseDialog.displayNBUErrorMessage(AddChgVMServerHostDialog.this,
                    getTitle(), e.getPortalException()
                            .getStatusCode(), e
                            .getPortalException()
                            .getMessages());
            allowInput();
            setCursor(m_defaultCursor);

        }
    }

    /**
     * Clears the default password when the user types into the text fields
     */
    private class MyKeyListener implements KeyListener
    {
        public void keyPressed(KeyEvent e)
        {
        }

        public void keyReleased(KeyEvent e)
        {
        }

        /**
         * Only keyTyped reacts, so keys that type no character, such as arrows or Shift, never
         * clear the masked password.
         */
        public void keyTyped(KeyEvent e)
        {
            // In add mode this does nothing, because isDataChanged returns false without an
            // original host.
            resetPasswordFields();
        }

    }

}
