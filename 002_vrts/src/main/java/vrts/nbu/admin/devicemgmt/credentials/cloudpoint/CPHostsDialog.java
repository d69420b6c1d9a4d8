/*
 * Modal Swing dialog that registers a new server host, or edits an existing one, through the CP
 * server host delegate of a ServerPortal. In add mode the user enters a host name and optional
 * port and presses Validate. The certificate authority details come back asynchronously to
 * CertificateAutorityListener, and the user approves them in showDialog; only then do the user
 * name and password fields open, and OK saves the fingerprint and, from SaveCACertListener, adds
 * the host. In change mode the host name is fixed and OK sends the update straight away. When
 * feature toggle 1 is off for the server, a provider checkbox list is built from the supported
 * provider map, with a None box at index 0 that excludes the rest. Input is blocked and a wait
 * cursor shown while a delegate call is pending; the failure callbacks and closeDialog restore
 * both.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudpoint;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateAuthorityInfo;
import vrts.nbu.admin.icache.ism.adapter.CPServerHostEvent;
import vrts.nbu.admin.icache.ism.adapter.CPServerHostModelAdapter;
import vrts.nbu.admin.icache.ism.dto.CPCertDto;
import vrts.nbu.admin.icache.ism.dto.CPHostInfo;
import vrts.nbu.admin.icache.ism.dto.SupportedProviderInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SecureString;
import vrts.shared.utilities.SharedUtil;

public class CPHostsDialog extends CommonDialog {

    private ServerPortal serverportal;
    private UIArgumentSupplier args;
    private CommonTextField m_txtCPServerHostName;
    private CommonImageButton m_cmdValidate;

    private CPActionHandler m_CPActionHandler = null;
    /**
     * Placeholder that setData writes into the password field; isDataChanged treats any password
     * other than this value as a change.
     */
    private static final SecureString DEFAULT_PASSWORD = new SecureString(new char[0]);

    /**
     * Spinner range and start value. getSelectedPort also falls back to DEFAULT_PORT when the port
     * checkbox is cleared, so an unchecked box yields 443.
     */
    private static final int MIN_PORT = 1;
    private static final int DEFAULT_PORT = 443;
    private static final int MAX_PORT = 65535;
    private static final int STEP = 1;
    /**
     * validateData rejects a password longer than this, so 64 characters pass and 65 fail.
     */
    private static final int MAX_PASSWORD_LENGTH = 64;

    private Cursor m_waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    private Cursor m_defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);

    private CommonImageButton m_cmdHelp;
    private CommonImageButton m_cmdOk;
    private CommonImageButton m_cmdCancel;
    private JVNumberSpinner m_spnPortNumber;
    private JPasswordField m_txtPassword;
    private CommonTextField m_txtUserName;
    private CPServerHostListener m_CPServerHostListener;
    /**
     * Host as it was before editing, set only by setData. While it is null, isDataChanged returns
     * false, so the password placeholder is never cleared.
     */
    private CPHostInfo m_origCPServerInfo = null;
    /**
     * True when editing an existing host. It is set when the constructor gets a non-null host and
     * again by setData. It decides the title, which fields are editable, whether provider boxes
     * start checked, and whether OK changes or adds.
     */
    private boolean m_changeMode = false;
    private CommonCheckBox m_connectUsingPortNo = null;
    private CPHostInfo m_cpServerInfo = null;
    /**
     * Set once the password field has been cleared, or found edited, after a connection change. It
     * is never reset, so resetPasswordFields clears the field at most once per dialog.
     */
    private boolean isPasswordReset = false;
    /**
     * Fingerprint of the certificate authority shown to the user, set by showDialog. It stays null
     * when the server returned no CA details, in which case validateAndCommit saves a null
     * certificate.
     */
    private SecureString fingerPrint = null;
    /**
     * Supported providers fetched in the constructor. The checkbox at list index i+1 stands for
     * the i-th entry of this map, and the code finds that entry again by copying keySet into a
     * list, so it relies on keySet and values iterating in the same order for this unchanged map.
     */
    private Map<String, SupportedProviderInfo> providers;
    /**
     * Index 0 is the None box; indices 1..n follow the provider map order. The list stays empty
     * when the feature toggle is on.
     */
    private List<JCheckBox> providerCheckBox;

    /**
     * Shared base constructor; it only stores the portal and arguments, and the other constructor
     * builds the UI.
     */
    private CPHostsDialog(ServerPortal serverportal, UIArgumentSupplier args) {
        super(args.getFrame(), true);
        this.serverportal = serverportal;
        this.args = args;
    }

    CPHostsDialog(ServerPortal serverportal, UIArgumentSupplier args, CPHostInfo cpHost) {
        this(serverportal, args);

        // Change mode must be known before initComponent, which chooses the title, editability and
        // initial provider selection from it.
        if (cpHost != null) {
            m_changeMode = true;
        }
        // Providers are fetched before initComponent because the checkbox list is built from them;
        // getSupportedCloudProviders turns a PortalException into an empty map.
        if (!FeatureToggle.isFeatureEnabled(1, args.getServerName())) {
            providers = getSupportedCloudProviders();
        }
        initComponent();
        // initData writes into widgets, so it must run after initComponent has created them.
        initData(cpHost);
        // Centers on the parent frame only when the dialog has a graphics configuration.
        if (getGraphicsConfiguration() != null) {
            setLocationRelativeTo(args.getFrame());
        }
    }

    /**
     * Copies the host name, port choice and provider selection of an existing host into the
     * widgets; user name, password and m_origCPServerInfo are filled separately by setData. A
     * stored port of 0 means no explicit port: the checkbox is cleared and the spinner keeps 443.
     */
    private void initData(CPHostInfo cpHost) {
        if (cpHost == null) {
            return;
        }

        m_txtCPServerHostName.setText(cpHost.getHostName());
        int port = cpHost.getPort();
        if (port == 0) {
            this.m_connectUsingPortNo.setSelected(false);
        } else {
            this.m_connectUsingPortNo.setSelected(true);
            this.m_spnPortNumber.setValue(port);
        }

        if (!FeatureToggle.isFeatureEnabled(1, args.getServerName())) {
            if (cpHost.getAssociatedProviders() != null && !cpHost.getAssociatedProviders().isEmpty()) {
                // An existing host with providers starts with None cleared. Each associated
                // provider's id is compared with every map entry, and the matching box at i+1 is
                // checked. For example, with map entries A, B, C and an associated provider whose
                // id equals B's, box 2 is checked.
                providerCheckBox.get(0).setSelected(false);
                for (SupportedProviderInfo provider : cpHost.getAssociatedProviders()) {
                    List<String> providerKeySet = new ArrayList<>(providers.keySet());
                    for (int i = 0; i < providers.size(); i++) {
                        if (providers.get(providerKeySet.get(i)) != null && providers.get(providerKeySet.get(i)).getId().equals(provider.getId())) {
                            providerCheckBox.get(i + 1).setSelected(true);
                        }
                    }
                }
            } else {
                // A host with no associated providers is shown with None checked, which also
                // clears every provider box through None's item listener.
                providerCheckBox.get(0).setSelected(true);
            }
        }
    }

    private void initComponent() {

        setLayout(new GridBagLayout());

        CommonLabel lblCPServerHostName = new CommonLabel(LocalizedConstants.LBc_New_CP_Host_Name);

        // One handler serves Validate, OK, Cancel and Help, dispatching on the action command.
        m_CPActionHandler = new CPActionHandler();
        m_CPServerHostListener = new CPServerHostListener();
        m_txtCPServerHostName = new CommonTextField();
        // Validate becomes enabled only while the host name is non-empty and the dialog is in add
        // mode.
        m_txtCPServerHostName.addTextListener(new HostnameTextListener());

        m_cmdValidate = new CommonImageButton(LocalizedConstants.BT_Validate);
        m_cmdValidate.setActionCommand(LocalizedConstants.BT_Validate);
        m_cmdValidate.addActionListener(m_CPActionHandler);
        // Validate and OK both start disabled; HostnameTextListener and MyKeyAdapter.keyReleased
        // enable them.
        m_cmdValidate.setEnabled(false);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        CommonLabel lblUserName = new CommonLabel(LocalizedConstants.LBc_User_Name_U);
        CommonLabel lblPassword = new CommonLabel(LocalizedConstants.LBc_Password_P);
        CommonLabel lblCredText = new CommonLabel(LocalizedConstants.LBc_Credentials_Text);
        CommonLabel lblProviderText = new CommonLabel(LocalizedConstants.LBc_Providers_Text);
        m_txtUserName = new CommonTextField();
        m_txtPassword = new JPasswordField();

        m_spnPortNumber = new JVNumberSpinner(DEFAULT_PORT, MIN_PORT, MAX_PORT, STEP);
        m_spnPortNumber.setFieldWidth(5);
        // Changing the port is a connection change, so it may clear the password placeholder.
        m_spnPortNumber.addChangeListener(
                new ChangeListener() {
                    @Override
                    public void stateChanged(ChangeEvent changeEvent) {
                        resetPasswordFields();
                    }
                });
        m_connectUsingPortNo = new CommonCheckBox(LocalizedConstants.LB_Connect_Using_Port_Number);
        m_connectUsingPortNo.setSelected(true);

        // The spinner is editable only while an explicit port is requested; when the box is
        // unchecked, getSelectedPort ignores the spinner.
        m_connectUsingPortNo.addItemListener(
                new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent itemEvent) {
                        m_spnPortNumber.setEnabled(m_connectUsingPortNo.isSelected());
                    }
                });

        // this is used to clear the password field
        MyKeyAdapter clearDefaultPasswordListener = new MyKeyAdapter();
        // Attached to both fields: any typed key may clear the placeholder password, and each
        // released key re-evaluates whether OK can be enabled.
        m_txtUserName.addKeyListener(clearDefaultPasswordListener);
        m_txtPassword.addKeyListener(clearDefaultPasswordListener);

        lblUserName.setLabelFor(m_txtUserName);
        lblPassword.setLabelFor(m_txtPassword);

        m_cmdHelp = new CommonImageButton(LocalizedConstants.BT_Help);
        m_cmdHelp.setActionCommand(LocalizedConstants.BT_Help);

        m_cmdCancel = new CommonImageButton(LocalizedConstants.BT_Cancel);
        m_cmdCancel.setActionCommand(LocalizedConstants.BT_Cancel);

        m_cmdOk = new CommonImageButton(LocalizedConstants.BT_OK);
        m_cmdOk.setActionCommand(LocalizedConstants.BT_OK);
        m_cmdOk.addActionListener(m_CPActionHandler);
        m_cmdOk.setEnabled(false);
        m_cmdCancel.addActionListener(m_CPActionHandler);
        m_cmdHelp.addActionListener(m_CPActionHandler);
        providerCheckBox = new ArrayList<>();
        JPanel credBasePanel = new JPanel(new GridBagLayout());
        JPanel credentialsPanel = new JPanel(new GridBagLayout());
        JPanel credButtonPanel = new JPanel(new GridBagLayout());

        JPanel hostBasePanel = new JPanel(new GridBagLayout());
        JPanel hostNamePanel = new JPanel(new GridBagLayout());
        JPanel hostButtonPanel = new JPanel(new GridBagLayout());

        JPanel providerBasePanel = new JPanel(new GridBagLayout());

        JPanel providerPanel = new JPanel(new GridBagLayout());
        JScrollPane providerScrollPane = new JScrollPane(providerPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
        hostNamePanel.setBorder(BorderFactory.createEtchedBorder());
        credentialsPanel.setBorder(BorderFactory.createEtchedBorder());
        providerScrollPane.setBorder(BorderFactory.createEtchedBorder());
        JCheckBox noneCheckBox = new JCheckBox();
        noneCheckBox.setText(LocalizedConstants.NONE_STRING);
        // Checking None clears every provider box (indices 1..n). Unchecking it does nothing, so
        // the provider boxes keep their state.
        noneCheckBox.addItemListener(e -> {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                for (int i = 1; i < providerCheckBox.size(); i++) {
                    providerCheckBox.get(i).setSelected(false);
                }
            }
        });
        // The provider section is built only when feature toggle 1 is off. None is added first so
        // that it occupies index 0 and provider indices start at 1.
        if (!FeatureToggle.isFeatureEnabled(1, args.getServerName())) {
            providerCheckBox.add(noneCheckBox);
            // A null map shows one message and an empty map another; in both cases only the None
            // box exists.
            if (providers == null) {
                AttentionDialog.showMessageDialog(args.getFrame(), LocalizedConstants.ERRORMSG_UNABLE_TO_RETRIEVE_SUPPORTED_PLUGINS, args.getFrame().getTitle(), 2);
            } else if (providers.isEmpty()) {
                AttentionDialog.showMessageDialog(args.getFrame(), LocalizedConstants.ERRORMSG_NO_SUPPORTED_PLUGINS, args.getFrame().getTitle(), 2);
            } else {
                List<SupportedProviderInfo> providerList = new ArrayList<>(providers.values());
                for (int i = 0; i < providerList.size(); i++) {
                    JCheckBox checkBox = new JCheckBox();
                    checkBox.setText(providerList.get(i).getDisplayName());
                    // In add mode every provider starts checked. The box is checked before its
                    // listener is attached, so None is not touched here.
                    if (!m_changeMode) {
                        checkBox.setSelected(true);
                    }
                    // Checking any provider clears None, the other half of the mutual exclusion.
                    checkBox.addItemListener(e -> {
                        if (e.getStateChange() == ItemEvent.SELECTED) {
                            providerCheckBox.get(0).setSelected(false);
                        }
                    });
                    providerCheckBox.add(checkBox);
                    // Grid row i+1 keeps row 0 free for the None box added further down.
                    GUIHelper.addTo(providerPanel, checkBox, 0, i + 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0.5, 0.0, 1, 1);
                }
                // With more than five providers the scroll pane gets a preferred height of 140, so
                // the list scrolls instead of growing the dialog.
                if (providers.size() > 5) {
                    providerScrollPane.setPreferredSize(new Dimension(providerScrollPane.getWidth(), 140));
                }
                providerScrollPane.getVerticalScrollBar().setUnitIncrement(16);
            }
        }
        // In change mode the host name is fixed and OK is the default. In add mode the credentials
        // stay read-only until showDialog accepts the CA, and Validate is the default.
        if (m_changeMode) {
            setTitle(LocalizedConstants.LBc_Chg_CP_Dialog);
            m_txtCPServerHostName.setEditable(false);
            m_cmdValidate.setEnabled(false);
            setDefaultButton(m_cmdOk);
        } else {
            setTitle(LocalizedConstants.LBc_New_CP_Dialog);
            m_txtUserName.setEditable(false);
            m_txtPassword.setEditable(false);
            setDefaultButton(m_cmdValidate);
        }
        GUIHelper.addTo(providerPanel, noneCheckBox, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0.5, 0.0, 1, 1);
        GUIHelper.addTo(hostNamePanel, lblCPServerHostName, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 5), 0.5, 0.0, 1, 1);
        GUIHelper.addTo(hostNamePanel, m_txtCPServerHostName, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 10, 5), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(hostNamePanel, m_connectUsingPortNo, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 2, 0), 0.0, 0.0, 0, 1);
        GUIHelper.addTo(hostNamePanel, m_spnPortNumber, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 30, 7, 5), 0.0, 0.0, 1, 1);

        GUIHelper.addTo(hostButtonPanel, m_cmdValidate, 0, 0, GridBagConstraints.NORTHEAST, new Insets(5, 5, 5, 5));

        GUIHelper.addTo(hostBasePanel, hostNamePanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1.0, 1.0, 0, 1);

        // The dialog grid stacks the host panel, the Validate button, a separator, the credentials
        // panel and the OK/Cancel/Help row in rows 0, 1, 2, 3 and 5.
        GUIHelper.addTo(this, hostBasePanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1.0, 1.0, 0, 1);
        GUIHelper.addTo(this, hostButtonPanel, 0, 1, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0.0, 0.0, 0, 1);
        GUIHelper.addTo(this, separator, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 10), 1.0, 0.0, 0, 1);

        GUIHelper.addTo(credentialsPanel, lblCredText, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 5, 15), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(credentialsPanel, lblUserName, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(credentialsPanel, m_txtUserName, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(credentialsPanel, lblPassword, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(credentialsPanel, m_txtPassword, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 1.0, 0.0, 1, 1);

        GUIHelper.addTo(credButtonPanel, m_cmdOk, 0, 0, GridBagConstraints.EAST, new Insets(5, 5, 0, 5), 0.0, 0.0);
        GUIHelper.addTo(credButtonPanel, m_cmdCancel, 1, 0, GridBagConstraints.EAST, new Insets(5, 5, 0, 5), 0.0, 0.0);
        GUIHelper.addTo(credButtonPanel, m_cmdHelp, 2, 0, GridBagConstraints.EAST, new Insets(5, 5, 0, 5), 0.0, 0.0);

        GUIHelper.addTo(providerBasePanel, lblProviderText, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 5, 15), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(providerBasePanel, providerScrollPane, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 1.0, 1.0);
        // The provider panel is placed under the password only when the provider list was built.
        if (!FeatureToggle.isFeatureEnabled(1, args.getServerName())) {
            GUIHelper.addTo(credentialsPanel, providerBasePanel, 0, 5, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1.0, 1.0);
        }
        GUIHelper.addTo(credBasePanel, credentialsPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 5, 5), 1.0, 1.0, 0, 0);
        GUIHelper.addTo(this, credBasePanel, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1.0, 1.0);
        GUIHelper.addTo(this, credButtonPanel, 0, 5, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 1.0, 1.0);

        pack();
    }

    /**
     * Port used both for the CA lookup and for the saved host: the spinner value when the checkbox
     * is checked, otherwise 443. For example, checked with 8443 gives 8443; unchecked gives 443
     * whatever the spinner shows.
     */
    private int getSelectedPort() {
        if (this.m_connectUsingPortNo.isSelected()) {
            return this.m_spnPortNumber.getCurrentValue();
        } else {
            return DEFAULT_PORT;
        }
    }

    /**
     * Reports whether the host, port or trimmed user name differ from m_origCPServerInfo. If they
     * all match, a password that differs from the placeholder also counts, and isPasswordReset is
     * set so the typed password is not later wiped. Returns false when m_origCPServerInfo is null.
     */
    private boolean isDataChanged() {
        boolean retVal = false;
        if (m_origCPServerInfo != null) {
            if (m_origCPServerInfo.getHostName().equals(m_txtCPServerHostName.getText()) == false
                    || m_origCPServerInfo.getPort() != getSelectedPort()
                    || m_origCPServerInfo.getUserName().equals(m_txtUserName.getText().trim()) == false) {
                retVal = true;
            } else {
                SecureString paswd = new SecureString(m_txtPassword.getPassword());
                if (DEFAULT_PASSWORD.equals(paswd) == false) {
                    isPasswordReset = true;
                    retVal = true;
                }
                paswd.clear();
            }
        }
        return retVal;
    }

    /**
     * Clears the password the first time a connection change is detected, so the user must enter
     * it again for the new connection. The flag stops later keystrokes from wiping what the user
     * types next.
     */
    private void resetPasswordFields() {
        // reset the password field once the connection data has changed
        if (isDataChanged() && !isPasswordReset) {
            m_txtPassword.setText("");
            isPasswordReset = true;
        }
    }

    /**
     * Checks run in order and do not stop at the first failure, so several error messages can
     * appear for one OK press. A spinner showing its own error fails without a message. Only the
     * first of the user name and password problems is reported.
     */
    private boolean validateData() {
        if (m_spnPortNumber.isShowingErrorMsg()) {
            return false;
        }
        boolean result = true;

        SecureString passWord = new SecureString(m_txtPassword.getPassword());

        // Check if the user name is blank
        if (m_txtUserName.getText().trim().length() == 0) {
            CommonBaseDialog.displayNBUErrorMessage(this, getTitle(), 0, new String[]{
                        LocalizedConstants.ERR_PROVIDE_USER_NAME});
            m_txtUserName.requestFocus();
            result = false;
        } else if ((passWord.length() == 0) || (passWord.length() > MAX_PASSWORD_LENGTH)) {
            CommonBaseDialog.displayNBUErrorMessage(this, getTitle(), 0, new String[]{
                        LocalizedConstants.ERR_PROVIDE_VALID_PASSWORD});
            m_txtPassword.requestFocus();
            result = false;
        }

        // validateAndCommit makes its own fresh copy of the password when building the host, so
        // clearing this copy here does not affect what is saved.
        passWord.clear();

        if (!FeatureToggle.isFeatureEnabled(1, args.getServerName())) {
            List<String> selectedProviders = new ArrayList<>();
            List<String> reservedProviders;
            List<String> providerKeySet = new ArrayList<>(providers.keySet());
            // With None unchecked, at least one provider must be selected, and the selected ids
            // are collected for the conflict check below. When None is checked, selectedProviders
            // stays empty and no conflict can be found.
            if (!providerCheckBox.get(0).isSelected()) {
                boolean providerSelected = false;
                for (int i = 1; i < providerCheckBox.size(); i++) {
                    if (providerCheckBox.get(i).isSelected()) {
                        providerSelected = true;
                        selectedProviders.add(providers.get(providerKeySet.get(i - 1)).getId());
                    }
                }
                if (!providerSelected) {
                    result = false;
                    CommonBaseDialog.displayNBUErrorMessage(this, getTitle(), 0, new String[]{
                                LocalizedConstants.ERRORMSG_NO_SUPPORTED_PLUGINS_SELECTED});
                    providerCheckBox.get(0).requestFocus();
                }
            }
            try {
                // Collects the ids of providers already used by other hosts. In change mode the
                // host being edited is skipped, so its own providers don't count as conflicts.
                List<CPHostInfo> cpServers = serverportal.getCPServerHostDelegate().getCPServerHostList(null);
                reservedProviders = new ArrayList<>();
                if (cpServers != null && !cpServers.isEmpty()) {
                    for (CPHostInfo host : cpServers) {
                        if (m_changeMode && host.getHostName().equals(m_txtCPServerHostName.getText())) {
                            continue;
                        }
                        for (SupportedProviderInfo providerInfo : host.getAssociatedProviders()) {
                            reservedProviders.add(providerInfo.getId());
                        }
                    }
                }
                // Only the first conflicting provider is reported; its display name is read from
                // the provider map using the id as the key.
                for (String selectedId : selectedProviders) {
                    if (reservedProviders.contains(selectedId)) {
                        result = false;
                        CommonBaseDialog.displayNBUErrorMessage(this, getTitle(), 0, new String[]{
                                    SharedUtil.format(LocalizedConstants.ERRORMSG_CP_PLUGIN_ALREADY_CONFIGURED, providers.get(String.valueOf(selectedId)).getDisplayName())});
                        break;
                    }
                }
            } catch (PortalException e) {
                // the already-configured check is skipped when the host list cannot be retrieved
            }
        }
        return result;
    }

    /**
     * Runs only after validateData passes. It snapshots the form into m_cpServerInfo, blocks input
     * and shows the wait cursor, then starts the asynchronous save; the listeners re-enable input
     * on failure or close the dialog on success.
     */
    private void validateAndCommit() {
        if (validateData()) {
            m_cpServerInfo = new CPHostInfo(m_txtCPServerHostName.getText(), m_txtUserName.getText().trim(),
                    new SecureString(m_txtPassword.getPassword()), getSelectedProviders(), getSelectedPort());
            setCursor(m_waitCursor);
            blockInput(true);

            // Add mode takes two steps: the fingerprint, or null if no CA was returned, is saved
            // first, and SaveCACertListener.onFPSaved then adds m_cpServerInfo with the saved file
            // name.
            if (m_changeMode == false) {
                CPCertDto caCert = null;
                if (fingerPrint != null) {
                    caCert = new CPCertDto(m_txtCPServerHostName.getText(), fingerPrint);
                }
                serverportal.getCPServerHostDelegate().saveFingerPrint(caCert, new SaveCACertListener());
            } else { //update
                serverportal.getCPServerHostDelegate().changeCPServerHost(m_cpServerInfo, m_CPServerHostListener);
            }
        }
    }

    /**
     * Returns an empty list when the toggle is on or None is checked. Otherwise each checked box i
     * maps to the (i-1)-th key of the provider map, and the result keeps map order.
     */
    private List<SupportedProviderInfo> getSelectedProviders() {
        if (FeatureToggle.isFeatureEnabled(1, args.getServerName()) || providerCheckBox.get(0).isSelected()) {
            return new ArrayList<>();
        } else {
            List<SupportedProviderInfo> provider = new ArrayList<>();
            List<String> providerKey = new ArrayList<>(providers.keySet());
            for (int i = 1; i < providerCheckBox.size(); i++) {
                if (providerCheckBox.get(i).isSelected()) {
                    provider.add(providers.get(providerKey.get(i - 1)));
                }
            }
            return provider;
        }
    }

    /**
     * Uses m_origCPServerInfo as the key, so closeDialog must call this before it clears that
     * field.
     */
    private void removeChangeDlgFromManager() {
        //in change mode, remove this dialog's entry from the dialog manager
        if (m_changeMode == true) {
            CPHostsDialogManager.removeChangeDialog(m_origCPServerInfo);
        }
    }

    /**
     * A PortalException yields an empty map, which initComponent reports as no supported providers
     * rather than as a retrieval failure.
     */
    private Map<String, SupportedProviderInfo> getSupportedCloudProviders() {
        try {
            return serverportal.getCPServerHostDelegate().getSupportedCloudProviders();
        } catch (PortalException e) {
            return new HashMap<>();
        }
    }

    /**
     * Loads an existing host for editing and records it as the baseline for isDataChanged. The
     * password field gets the placeholder, not the stored password. Port 0 clears the port
     * checkbox and disables the spinner.
     */
    public void setData(CPHostInfo cpServerHostInfo) {
        m_origCPServerInfo = cpServerHostInfo;
        m_changeMode = true;
        m_txtCPServerHostName.setText(cpServerHostInfo.getHostName());
        m_txtUserName.setText(cpServerHostInfo.getUserName());
        int portNumber = cpServerHostInfo.getPort();
        if (portNumber != 0) {
            m_connectUsingPortNo.setSelected(true);
            m_spnPortNumber.setValue(portNumber);
        } else {
            m_connectUsingPortNo.setSelected(false);
            m_spnPortNumber.setEnabled(false);
        }
        m_txtPassword.setText(new StringBuilder(DEFAULT_PASSWORD).toString());
    }

    /**
     * Common exit for Cancel and for a successful add or change: it restores input and cursor,
     * deregisters a change dialog, clears the password field and disposes the dialog.
     */
    private void closeDialog() {
        allowInput();
        setCursor(m_defaultCursor);
        removeChangeDlgFromManager();
        if (m_origCPServerInfo != null) {
            m_origCPServerInfo = null;
        }
        m_txtPassword.setText("");
        this.dispose();
    }

    private class HostnameTextListener implements TextListener {
        //Enables the Validate button once a host name is entered

        @Override
        public void textValueChanged(TextEvent textEvent) {
            // Enabled only in add mode, since in change mode the host name is fixed and needs no
            // validation.
            m_cmdValidate.setEnabled(m_txtCPServerHostName.getText().length() != 0 && !m_changeMode);
        }
    }

    private class CPActionHandler implements ActionListener {
        // This class implements the action handlers for the buttons on the dialog.

        @Override
        public void actionPerformed(ActionEvent event) {

            // Validate trims the host name and checks it with HostnameValidator. If it is valid,
            // it asks the delegate for CA details on the selected port; the answer arrives in
            // CertificateAutorityListener, which calls showDialog.
            if (event.getActionCommand().equals(LocalizedConstants.BT_Validate)) {
                // A port spinner showing an error stops validation without another message.
                if (m_spnPortNumber.isShowingErrorMsg()) {
                    return;
                }

                String server = m_txtCPServerHostName.getText();
                server = server.trim();
                HostnameValidator hnValidator = new HostnameValidator();
                if (hnValidator.isValid(server)) {
                    // Check the validity of host and fetch the CA details
                    setCursor(m_waitCursor);
                    blockInput(true);
                    serverportal.getCPServerHostDelegate().getCertificateAuthorityDetails(new CertificateAutorityListener(),
                            server, getSelectedPort());
                } else { // hostname is invalid, popup an error message
                    AttentionDialog.showMessageDialog(args.getFrame(), vrts.shared.LocalizedConstants.ST_Invalid_Input,
                            args.getFrame().getTitle(), 2);
                }
            } else if (event.getActionCommand().equals(LocalizedConstants.BT_OK) == true) {
                validateAndCommit();
            } else if (event.getActionCommand().equals(LocalizedConstants.BT_Cancel) == true) {
                closeDialog();
            } else if (event.getActionCommand().equals(LocalizedConstants.BT_Help) == true) {
                Util.showHelpTopic("Main", "HZIIDD_ADD_CHANGE_SNAPSHOT_SERVER_HOST", CPHostsDialog.this);
            }
        }
    }

    /**
     * Receives the outcome of addCPServerHost and changeCPServerHost. A null event or non-zero
     * status keeps the dialog open with input restored for another try; status 0 shows a
     * confirmation and closes the dialog.
     */
    private class CPServerHostListener extends CPServerHostModelAdapter {

        @Override
        public void cpServerHostAdded(CPServerHostEvent event) {

            if ((event == null) || (event.getStatusCode() != 0)) {
                CommonBaseDialog.displayNBUErrorMessage(CPHostsDialog.this, getTitle(), 0, new String[]{
                            LocalizedConstants.CP_User_Credential_Not_Added});
                allowInput();
                setCursor(m_defaultCursor);
            } else {
                CommonBaseDialog.displayNBUInfoMessage(CPHostsDialog.this, getTitle(), 0, new String[]{
                            LocalizedConstants.CP_User_Credential_Added});
                closeDialog();
            }
        }

        @Override
        public void cpServerHostChanged(CPServerHostEvent event) {

            if ((event == null) || (event.getStatusCode() != 0)) {
                CommonBaseDialog.displayNBUErrorMessage(CPHostsDialog.this, getTitle(), 0, new String[]{
                            LocalizedConstants.CP_User_Credential_Not_Update});
                allowInput();
                setCursor(m_defaultCursor);
            } else {
                CommonBaseDialog.displayNBUInfoMessage(CPHostsDialog.this, getTitle(), 0, new String[]{
                            LocalizedConstants.CP_User_Credential_Update});
                closeDialog();
            }
        }

        @Override
        public void portalException(PortalExceptionEvent e) {
            // Shows the portal's status code and messages and unblocks the dialog, leaving the
            // form as entered.
            CommonBaseDialog.displayNBUErrorMessage(CPHostsDialog.this, getTitle(), e.getPortalException().getStatusCode(), e.getPortalException().getMessages());
            allowInput();
            setCursor(m_defaultCursor);
        }
    }

    /**
     * Asks the user to accept the server's certificate authority. With CA details, the fingerprint
     * is kept for the later save and the message shows host, subject and fingerprint. Without
     * them, a generic verification message is shown with no arguments. The chosen button is read
     * after setVisible returns.
     */
    public void showDialog(CertificateAuthorityInfo certAuthInfo) {
        // display the certificate fingerprint to the user for approval
        String[] buttonLabels = {LocalizedConstants.BT_Yes, LocalizedConstants.BT_No, LocalizedConstants.BT_Help};
        String[] args = null;
        String strVerifyMsg;
        if (certAuthInfo == null) {
            strVerifyMsg = vrts.nbu.admin.config.LocalizedConstants.VERIFY_ECA;
        } else {
            this.fingerPrint = new SecureString(certAuthInfo.getFingerprint().toCharArray());
            args = new String[]{
                m_txtCPServerHostName.getText(),
                certAuthInfo.getSubjectName(),
                new StringBuilder(this.fingerPrint).toString()
            };
            strVerifyMsg = vrts.nbu.admin.config.LocalizedConstants.VERIFY_FINGERPRINT;
        }

        AttentionDialog fingerprintDlg = new AttentionDialog(this, SharedUtil.format(strVerifyMsg, args),
                SharedUtil.getImage(LocalizedConstants.URL_GF_infobubble), buttonLabels,
                vrts.nbu.admin.config.LocalizedConstants.LBL_VALIDATE_CERTIFICATE_AUTHORITY + ": "
                + m_txtCPServerHostName.getText());

        fingerprintDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        fingerprintDlg.setDefaultButtonIndex(0);
        fingerprintDlg.setLocationRelativeTo(this);
        fingerprintDlg.setSize(350, 180);

        AttentionDialog.resizeDialog(fingerprintDlg);
        fingerprintDlg.setVisible(true);

        // Input was blocked when Validate started the lookup; it is released here whatever the
        // user answers.
        allowInput();
        setCursor(m_defaultCursor);

        // Index 0 (Yes) locks the host name and port so the accepted fingerprint stays tied to
        // them, opens the credential fields and makes OK the default. Index 2 (Help) shows help.
        // Any other index disposes the prompt and leaves the host fields editable for another
        // Validate.
        if (fingerprintDlg.getSelectedButtonIndex() == 0) {
            fingerprintDlg.dispose();

            m_cmdValidate.setEnabled(false);
            m_txtUserName.setEditable(true);
            m_txtPassword.setEditable(true);
            m_txtCPServerHostName.setEditable(false);
            m_connectUsingPortNo.setEnabled(false);
            m_spnPortNumber.setEnabled(false);
            setDefaultButton(m_cmdOk);
            m_txtUserName.grabFocus();
        } else if (fingerprintDlg.getSelectedButtonIndex() != 1 && fingerprintDlg.getSelectedButtonIndex() != -1) {
            Util.showHelpTopic("Main", "HZIIDD_ADD_CHANGE_SNAPSHOT_SERVER_HOST", Util.getWindow(CPHostsDialog.this));
        } else {
            fingerprintDlg.dispose();
        }
    }

    /**
     * Callbacks for getCertificateAuthorityDetails. Blank details and full details both lead to
     * showDialog, which releases input; errors release it here.
     */
    private class CertificateAutorityListener extends CPServerHostModelAdapter {

        @Override
        public void portalException(PortalExceptionEvent e) {
            Debug.println("CertificateAuthorityDialog::portalException Error in getting CA details: " + e);
            // Status code 57 gets an OK/Help dialog with a fixed not-validated message and the
            // help topic; other codes show the exception message.
            if (e.getPortalException().getStatusCode() == 57) {
                AttentionDialog.showOkHelpDialog(args.getFrame(),
                        LocalizedConstants.CP_Server_Not_Validated, args.getFrame().getTitle(),
                        2, 0,
                        "HZIIDD_ADD_CHANGE_SNAPSHOT_SERVER_HOST");
            } else {
                AttentionDialog.showMessageDialog(args.getFrame(),
                        e.getPortalException().getMessage(), args.getFrame().getTitle(), 2);
            }
            allowInput();
            setCursor(m_defaultCursor);
        }

        @Override
        public void notifyBlankCaCertDetails() {
            showDialog(null);
        }

        @Override
        public void notifyCaCertDetails(CPServerHostEvent mgmEvent) {
            // Show the fingerprint dialog to the user
            showDialog(mgmEvent.getCertificateAuthorityInfo());
        }
    }

    /**
     * Callbacks for saveFingerPrint. On success the add continues with the saved fingerprint file
     * name, and input stays blocked until CPServerHostListener answers; on error input is released
     * and nothing is added.
     */
    private class SaveCACertListener extends CPServerHostModelAdapter {

        @Override
        public void portalException(PortalExceptionEvent e) {
            Debug.println("SaveCACertListener::portalException Error in saving CA details: " + e);

            // As in CertificateAutorityListener, code 57 gets the OK/Help dialog, here with the
            // exception's localized message.
            if (e.getPortalException().getStatusCode() == 57) {
                AttentionDialog.showOkHelpDialog(args.getFrame(),
                        e.getPortalException().getLocalizedMessage(), args.getFrame().getTitle(),
                        2, 0,
                        "HZIIDD_ADD_CHANGE_SNAPSHOT_SERVER_HOST");
            } else {
                AttentionDialog.showMessageDialog(args.getFrame(),
                        e.getPortalException().getMessage(), args.getFrame().getTitle(), 2);
            }
            allowInput();
            setCursor(m_defaultCursor);
        }

        @Override
        public void onFPSaved(String fpFileName) {
            serverportal.getCPServerHostDelegate().addCPServerHost(m_cpServerInfo,
                    fpFileName, m_CPServerHostListener);
        }
    }

    /**
     * Key listener shared by the user name and password fields.
     */
    private class MyKeyAdapter extends KeyAdapter {

        @Override
        public void keyTyped(KeyEvent e) {
            resetPasswordFields();
        }

        /**
         * OK is enabled only while both user name and password are non-empty, checked after each
         * key release.
         */
        @Override
        public void keyReleased(KeyEvent e) {
            if (m_txtUserName.getText().length() == 0 || m_txtPassword.getPassword().length == 0) {
                m_cmdOk.setEnabled(false);
            } else {
                m_cmdOk.setEnabled(true);
            }
        }
    }
}
