/*
 * Builds and runs the proxy section of a storage server wizard page. initialize creates the Swing
 * controls and lays them out. populateControl copies the wizard information's ProxyServer into the
 * controls, validatePanel checks what the user typed, and populateInformation writes the entries
 * back to that same ProxyServer. populateControl, addCheckProxyServerListener, validatePanel and
 * populateInformation all read controls that initialize creates, so initialize must run first.
 * updateEnabledState ties the controls together: host, port, type, tunnel and credentials are
 * enabled only as far as the current check box and combo selections allow.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CloudConstants;

/**
 * Proxy settings of the storage server wizard (the proxy used to reach the KMS server):
 * whether a proxy server is used, its host, port and type, HTTP tunnelling, and the proxy
 * authentication (type, user name and password). populateControl shows the wizard's settings,
 * validatePanel checks the entries and populateInformation writes them back to the wizard
 * information. With no proxy the proxy type is "NONE".
 */
public class GenericProxyPanel implements LocalizedConstants {

    /**
     * Wizard state shared with the other pages; it holds the ProxyServer that populateControl
     * reads and populateInformation writes.
     */
    private final StorageServerWizardInfo m_storageServerInfo;

    private final Component m_parent;

    private JPanel panel;

    private JVCheckBox useProxyCheckBox;

    private JTextField hostField;

    private JTextField portField;

    private JComboBox<String> typeCombo;

    private JVCheckBox tunnelCheckBox;

    private JComboBox<String> authTypeCombo;

    private JTextField userNameField;

    private JPasswordField passwordField;

    /**
     * Set once the use-proxy listener is attached, so repeated calls to
     * addCheckProxyServerListener do not stack a second listener that would run updateEnabledState
     * twice per click.
     */
    private boolean listenerAdded = false;

    /**
     * @param storageServerInfo the wizard information that holds the settings
     * @param parent the dialog the panel is shown in (parent of error messages)
     */
    public GenericProxyPanel(StorageServerWizardInfo storageServerInfo, Component parent) {
        m_storageServerInfo = storageServerInfo;
        m_parent = parent;
    }

    /**
     * Creates the controls.
     */
    public void initialize() {
        useProxyCheckBox = new JVCheckBox(LB_STS_WIZARD_USE_PROXY_SERVER);
        hostField = new JTextField(20);
        portField = new JTextField(6);
        typeCombo = new JComboBox<String>(CloudConstants.DEFAULT_PROXY_TYPES);
        tunnelCheckBox = new JVCheckBox(LB_STS_WIZARD_USE_PROXY_TUNNEL);
        authTypeCombo = new JComboBox<String>(CloudConstants.DEFAULT_PROXY_AUTH_TYPES);
        userNameField = new JTextField(20);
        passwordField = new JPasswordField(20);
        // Both combo listeners recompute the enabled state: picking NONE authentication disables
        // user name and password, and picking any type other than HTTP disables tunnelling.
        authTypeCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateEnabledState();
            }
        });
        typeCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateEnabledState();
            }
        });

        panel = new JPanel(new GridBagLayout());
        // row is the next free grid row, and each add or addRow call uses one. Trace: check box 0,
        // host 1, port 2, type 3, tunnel 4, so row ends at 5 and the credentials box goes below
        // the tunnel check box.
        int row = 0;
        add(useProxyCheckBox, 0, row++, 2);
        row = addRow(LB_STS_WIZARD_USE_PROXY_IP, hostField, row);
        row = addRow(LB_STS_WIZARD_USE_PROXY_PORT, portField, row);
        row = addRow(LB_STS_WIZARD_USE_PROXY_TYPE, typeCombo, row);
        add(tunnelCheckBox, 0, row++, 2);

        // The credential rows sit in their own titled panel with their own rows 0 to 2, apart from
        // the outer row counter.
        JPanel credentials = new JPanel(new GridBagLayout());
        credentials.setBorder(BorderFactory.createTitledBorder(LB_STS_WIZARD_USE_PROXY_CREDENTIALS));
        addRow(credentials, LB_STS_WIZARD_USE_PROXY_AUTH_TYPE, authTypeCombo, 0);
        addRow(credentials, LB_STS_WIZARD_USE_PROXY_UNAME, userNameField, 1);
        addRow(credentials, LB_STS_WIZARD_USE_PROXY_PASSWD, passwordField, 2);
        GridBagConstraints c = new GridBagConstraints(0, row, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0);
        panel.add(credentials, c);
        // With the check box unselected by default, every other control starts disabled.
        updateEnabledState();
    }

    /**
     * Places a component at column x, row y, spanning width columns at its natural size (no fill,
     * no weight); used for the check boxes that span both columns.
     */
    private void add(Component comp, int x, int y, int width) {
        panel.add(comp, new GridBagConstraints(x, y, width, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(3, 0, 3, 5), 0, 0));
    }

    /**
     * Adds a label and field row to the outer panel and returns the next row, so calls can be
     * chained.
     */
    private int addRow(String label, Component field, int row) {
        addRow(panel, label, field, row);
        return row + 1;
    }

    /**
     * The label goes in column 0 with a 20-pixel left inset that indents it under the check boxes.
     * The field goes in column 1 with weightx 1.0 and horizontal fill, so it takes any extra
     * width.
     */
    private static void addRow(JPanel target, String label, Component field, int row) {
        JVLabel l = new JVLabel(label);
        l.setLabelFor(field);
        target.add(l, new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(3, 20, 3, 5), 0, 0));
        target.add(field, new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(3, 0, 3, 5), 0, 0));
    }

    /**
     * @return the panel holding the controls
     */
    public JPanel getPanel() {
        return panel;
    }

    /**
     * Creates and stores an empty ProxyServer when the wizard has none, so populateControl and
     * populateInformation never see null and both work on the same stored object.
     */
    private ProxyServer getProxyServer() {
        ProxyServer proxy = m_storageServerInfo.getProxyServer();
        if (proxy == null) {
            proxy = new ProxyServer();
            m_storageServerInfo.setProxyServer(proxy);
        }
        return proxy;
    }

    /**
     * Shows the proxy settings of the wizard information.
     */
    public void populateControl() {
        ProxyServer proxy = getProxyServer();
        String type = proxy.getProxyType();
        // A proxy counts as used only when the stored type is non-blank and not NONE, ignoring
        // case; for example null, "" or "none" leave the check box clear.
        boolean useProxy = type != null && type.trim().length() > 0
                && !CloudConstants.NONE_PROXY_TYPE.equalsIgnoreCase(type);
        useProxyCheckBox.setSelected(useProxy);
        hostField.setText(proxy.getProxyIP() == null ? "" : proxy.getProxyIP());
        portField.setText(proxy.getProxyPort() == null ? "" : proxy.getProxyPort());
        if (useProxy) {
            // The type is upper-cased to match the combo entries. A value that is not in the list
            // leaves the non-editable combo's selection unchanged.
            typeCombo.setSelectedItem(type.toUpperCase());
        }
        // Tunnelling shows as on only when the stored value equals DEFAULT_HTTP_PROXY_TUNNEL; any
        // other value, null included, shows it off.
        tunnelCheckBox.setSelected(CloudConstants.DEFAULT_HTTP_PROXY_TUNNEL.equals(proxy.getProxyTunnel()));
        AuthDetail auth = proxy.getProxyAuthDetail();
        // Without an AuthDetail the credential controls keep whatever they held. A blank stored
        // auth type is shown as NONE.
        if (auth != null) {
            String authType = auth.getProxyAuthType();
            authTypeCombo.setSelectedItem(authType == null || authType.trim().length() == 0
                    ? CloudConstants.NONE_PROXY_TYPE : authType.toUpperCase());
            userNameField.setText(auth.getProxyUsername() == null ? "" : auth.getProxyUsername());
            passwordField.setText(auth.getProxyPassword() == null ? "" : auth.getProxyPassword());
        }
        // setSelected on the check box fires no ActionListener, so the enabled state is recomputed
        // here to match the loaded values.
        updateEnabledState();
    }

    /**
     * Makes the "use proxy server" check box enable and disable the other controls.
     */
    public void addCheckProxyServerListener() {
        if (!listenerAdded) {
            listenerAdded = true;
            useProxyCheckBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    updateEnabledState();
                }
            });
        }
        // Runs on every call so the enabled state follows the check box even when the listener was
        // already attached.
        updateEnabledState();
    }

    private void updateEnabledState() {
        boolean useProxy = useProxyCheckBox.isSelected();
        hostField.setEnabled(useProxy);
        portField.setEnabled(useProxy);
        typeCombo.setEnabled(useProxy);
        // Tunnelling is offered only when the selected type is exactly "HTTP".
        tunnelCheckBox.setEnabled(useProxy && "HTTP".equals(typeCombo.getSelectedItem()));
        authTypeCombo.setEnabled(useProxy);
        // User name and password are needed only when a proxy is used and the auth type is not
        // NONE.
        boolean auth = useProxy && !CloudConstants.NONE_PROXY_TYPE.equals(authTypeCombo.getSelectedItem());
        userNameField.setEnabled(auth);
        passwordField.setEnabled(auth);
    }

    /**
     * Checks the entries when a proxy is used: a host, a port from 1 to 65535, and a user name
     * and password when the proxy needs authentication. Shows the first problem found.
     * @return true if the entries can be saved
     */
    public boolean validatePanel() {
        // Without a proxy nothing is checked, so leftover host or port text cannot block the
        // wizard.
        if (!useProxyCheckBox.isSelected()) {
            return true;
        }
        if (hostField.getText().trim().length() == 0) {
            return fail(ERR_Proxy_IP_Validation, hostField);
        }
        // An empty or non-numeric port becomes -1 and fails the range test below. For example
        // "8080" passes, while "0", "70000" and "abc" all fail.
        int port;
        try {
            port = Integer.parseInt(portField.getText().trim());
        } catch (NumberFormatException e) {
            port = -1;
        }
        if (port < 1 || port > 65535) {
            return fail(ERR_Proxy_Port_Validation, portField);
        }
        // Credentials are required only for an auth type other than NONE. The password is checked
        // by character count, so a password of only spaces passes.
        if (!CloudConstants.NONE_PROXY_TYPE.equals(authTypeCombo.getSelectedItem())) {
            if (userNameField.getText().trim().length() == 0) {
                return fail(ERR_Proxy_Uname_Validation, userNameField);
            }
            if (passwordField.getPassword().length == 0) {
                return fail(ERR_Proxy_Passwd_Validation, passwordField);
            }
        }
        return true;
    }

    /**
     * Shows the message over the parent, moves focus to the field at fault, and returns false so
     * validatePanel can return its result directly.
     */
    private boolean fail(String message, Component field) {
        AttentionDialog.showMessageDialog(m_parent, message);
        field.requestFocusInWindow();
        return false;
    }

    /**
     * Writes the entries to the wizard information's proxy settings.
     */
    public void populateInformation() {
        ProxyServer proxy = getProxyServer();
        AuthDetail auth = proxy.getProxyAuthDetail();
        // Without a proxy, the type becomes NONE, tunnelling is disabled and any authentication is
        // reset to NONE with empty credentials. Host and port are left as stored.
        if (!useProxyCheckBox.isSelected()) {
            proxy.setProxyType(CloudConstants.NONE_PROXY_TYPE);
            proxy.setProxyTunnel(CloudConstants.HTTP_PROXY_TUNNEL_DISABLED);
            if (auth != null) {
                auth.setProxyAuthType(CloudConstants.NONE_PROXY_TYPE);
                auth.setProxyUsername("");
                auth.setProxyPassword("");
            }
            return;
        }
        String type = (String) typeCombo.getSelectedItem();
        proxy.setProxyType(type);
        proxy.setProxyIP(hostField.getText().trim());
        proxy.setProxyPort(portField.getText().trim());
        // Tunnelling is stored as enabled only when it is checked and the type is HTTP, because a
        // disabled check box can still be selected.
        proxy.setProxyTunnel(tunnelCheckBox.isSelected() && "HTTP".equals(type)
                ? CloudConstants.DEFAULT_HTTP_PROXY_TUNNEL : CloudConstants.HTTP_PROXY_TUNNEL_DISABLED);
        // Authentication values are written only into an existing AuthDetail; this method never
        // creates one.
        if (auth != null) {
            String authType = (String) authTypeCombo.getSelectedItem();
            auth.setProxyAuthType(authType);
            if (CloudConstants.NONE_PROXY_TYPE.equals(authType)) {
                auth.setProxyUsername("");
                auth.setProxyPassword("");
            } else {
                auth.setProxyUsername(userNameField.getText().trim());
                // The password's char array is turned into a String for storage.
                auth.setProxyPassword(new String(passwordField.getPassword()));
            }
        }
    }
}
