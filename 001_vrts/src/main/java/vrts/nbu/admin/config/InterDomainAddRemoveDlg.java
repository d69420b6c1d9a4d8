/*
 * Runs a dialog that adds or removes a trusted master server, first checking the target host and
 * then gathering either a token or a user name and password. In ADD mode the validate button
 * triggers `actionPerformed`, which checks the host name, asks `tmHandler` whether the target
 * exists and probes whether the server is secured. A secured server gets its certificate authority
 * details fetched asynchronously, and `showDialog` asks the user to confirm the fingerprint before
 * the token/credentials layout appears. An unsecured server goes straight to the credentials
 * layout, and REMOVE mode starts there. `okButton_clicked` packs the inputs, plus the
 * `fingerPrint` and `isServerSecured` values captured during validation, into an `NbseccmdDto` for
 * the host properties delegate. The delegate's callback reports to the add/remove listener, while
 * a shared document listener decides which buttons are enabled.
 */
package vrts.nbu.admin.config;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.TrustedMasterHandler;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.certificatemgmt.adapter.CertificateMgmtEvent;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateAuthorityInfo;
import vrts.nbu.admin.icache.certificatemgmt.listener.ICertificateMgmtModelListener;
import vrts.nbu.admin.icache.common.dto.NbseccmdDto;
import vrts.nbu.admin.icache.hostproperties.adapter.HostPropertiesDelegate;
import vrts.nbu.admin.icache.hostproperties.adapter.ITargetMasterServerOpeartions;
import vrts.nbu.admin.icache.hostproperties.adapter.ITrustedMasterServerAddRemoveListener;
import vrts.nbu.admin.icache.intf.ICertificateMgmtDelegate;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * Dialog whose body is rebuilt in place by `defaultPanel`, `createUserPwdPanel` or
 * `createTokenPanel`. It implements ActionListener only for the validate button; radio buttons and
 * the show-token checkbox use their own lambdas.
 */
public class InterDomainAddRemoveDlg extends BaseDialog
        implements ActionListener, LocalizedConstants {
    private static final long serialVersionUID = 1L;
    private CommonTextField userNameTextField;
    private JPasswordField passwordTextField;
    private CommonTextField masterServerTextField;
    /**
     * A single listener instance is shared by all four text documents; it tells them apart by the
     * integer each document stores under the NAME property.
     */
    private MyDocumentListener myDocumentListener;

    // document listener constants
    private static final String NAME = "name";
    /**
     * Keys stored as document properties and read back by `updateLog` through `toString` and
     * `Integer.parseInt`, so they must stay distinct ints that match its switch cases.
     */
    private static final int TXTUSERNAME = 0;
    private static final int TXTPASSWORD = 1;
    private static final int TXTMASTERSERVERNAME = 2;
    private static final int TXTTOKEN = 3;
    /**
     * Action commands of the two radio buttons; the radio listener treats any command other than
     * RADIOTOKEN as the credentials choice.
     */
    private static final String RADIOTOKEN = "1";
    private static final String RADIOCRED = "2";

    private MultilineLabel lblHeaderNote;
    private JVLabel lblInfo;
    private JSeparator separator;
    private MultilineLabel lblHelpText;
    private MultilineLabel lblUserNameNote;
    private JVLabel lblUserNameNoteIcon;

    /**
     * This is a regular expression for `String.split` that matches one literal backslash, so
     * "CORP\alice" splits into "CORP" and "alice".
     */
    private static final String domainNameSeparator = "\\\\";
    /**
     * Domain sent when the typed user name holds no backslash.
     */
    private static final String defaultDomainName = "unixpwd";
    /**
     * Stays null whenever no busy pane is shown; `showBusy` creates one only when it is null, and
     * `showNotBusy` resets it.
     */
    private BusyAnimation busyAnimation_ = null;
    private HostPropertiesDelegate hostPropertiesDelegate = null;
    private JVButton connectButton;
    private JPanel mainPanel = null;
    private String masterServer;
    private JVLabel masterServerLB;
    private JVLabel usernameLB;
    private JVLabel loginPasswordLB;
    private JVLabel tokenLB;
    private CommonRadioButton rb_token;
    private CommonRadioButton rb_cred;
    private ButtonGroup btngrp_auth;
    private JPasswordField tokenTextField;
    /**
     * Set only by `showDialog` from the fetched CA details, so it stays null on the unsecured path
     * and in REMOVE mode when passed to `NbseccmdDto`.
     */
    private String fingerPrint;
    /**
     * Written by the validate step; in REMOVE mode validation never runs, so false is what
     * `okButton_clicked` sends.
     */
    private boolean isServerSecured = false;
    private JVCheckBox showTextCheckbox = null;
    /**
     * Taken from the UI arguments; used as the source host in the DTO and to look up the portal
     * for certificate management.
     */
    private String sourceServerName = null;
    /**
     * Copy of the window title reused as the title of every message box this dialog opens.
     */
    private String title;

    private UIArgumentSupplier uiArgSupplier;
    /**
     * Receives the outcome of the add/remove request from `TargetMasterServerOpeartions`.
     */
    private ITrustedMasterServerAddRemoveListener addRemoveListner;
    /**
     * Owner of the generic error message shown when fetching CA details fails with a status other
     * than 57.
     */
    private Component parent;

    /**
     * Used to check whether the target master exists and to reset state on cancel.
     */
    private TrustedMasterHandler tmHandler = null;

    /**
     * ADD or REMOVE; `init` treats any value other than REMOVE like ADD for title and layout.
     */
    private int dialogMode = ADD;
    private static final int ADD = 0;
    private static final int REMOVE = 1;
    /**
     * `okButton_clicked` rejects any token containing this character.
     */
    private static final String space = " ";

    /**
     * Stores the collaborators, creates the document listener and resolves the host properties
     * delegate before calling `init`. `init` registers that listener and reads `dialogMode`, so it
     * must run last.
     */
    public InterDomainAddRemoveDlg(final JDialog parent, TrustedMasterHandler tmHandler,
            ITrustedMasterServerAddRemoveListener listener, UIArgumentSupplier uiargs,
            int mode) {
        super(parent, null, true, null);

        this.parent = parent;
        addRemoveListner = listener;
        this.uiArgSupplier = uiargs;
        myDocumentListener = new MyDocumentListener();
        this.sourceServerName = uiargs.getServerName();

        this.tmHandler = tmHandler;
        this.dialogMode = mode;

        hostPropertiesDelegate =
                PortalControl.getServerPortal(uiargs).getHostPropertiesDelegate();

        init();
    }

    /**
     * Builds every component once, wires listeners, then picks the first layout: REMOVE goes
     * straight to the user/password layout, while ADD shows only the server name and validate
     * button. Later layouts reuse the same components.
     */
    private void init() {
        if (this.dialogMode == REMOVE) {
            setTitle(LB_RemoveMasterServerName);
            title = LB_RemoveMasterServerName;
        } else {
            setTitle(LB_AddMasterServerName);
            title = LB_AddMasterServerName;
        }

        // Shared preferred size for the server, user, password and token fields.
        Dimension prefSize = new Dimension(300, 25);
        setLayout(new GridBagLayout());

        mainPanel = new JPanel(new GridBagLayout());
        mainPanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(new EtchedBorder(), ""),
                BorderFactory.createEmptyBorder(5, 5, 5, 5)));

        lblHeaderNote = new MultilineLabel(LB_TrustedMasterServer_AddNote);
        Font font = lblHeaderNote.getFont();
        lblHeaderNote.setFont(font.deriveFont(Font.PLAIN));

        lblInfo = new JVLabel(" ", new ImageIcon(SharedUtil.getImage(URL_GF_infobubble)),
                SwingConstants.LEFT);

        lblUserNameNote = new MultilineLabel(LB_TrustedMasterServer_Domain_Name_Help);
        lblUserNameNote.setFont(font.deriveFont(Font.PLAIN));
        lblUserNameNote.setPreferredSize(new Dimension(350, 40));

        lblUserNameNoteIcon = new JVLabel("",
                new ImageIcon(SharedUtil.getImage(URL_GF_warnings)), SwingConstants.LEFT);

        userNameTextField = new CommonTextField();
        userNameTextField.setPreferredSize(prefSize);

        passwordTextField = new JPasswordField();
        passwordTextField.setPreferredSize(prefSize);

        lblHelpText = new MultilineLabel(LB_TrustedMasterServer_Help);
        lblHelpText.setFont(font.deriveFont(Font.PLAIN));

        masterServerTextField = new CommonTextField();
        masterServerTextField.setPreferredSize(prefSize);

        separator = new JSeparator(SwingConstants.HORIZONTAL);

        // set the document listener
        masterServerTextField.getDocument().addDocumentListener(myDocumentListener);
        // The int is autoboxed into the property; `updateLog` would throw on a document edited
        // before its NAME property is set, but no edit happens between these two calls.
        masterServerTextField.getDocument().putProperty(NAME, TXTMASTERSERVERNAME);
        userNameTextField.getDocument().addDocumentListener(myDocumentListener);
        userNameTextField.getDocument().putProperty(NAME, TXTUSERNAME);

        passwordTextField.getDocument().addDocumentListener(myDocumentListener);
        passwordTextField.getDocument().putProperty(NAME, TXTPASSWORD);

        masterServerLB = new JVLabel(LB_MasterServerName);
        masterServerLB.setLabelFor(masterServerTextField);
        usernameLB = new JVLabel(LBc_Login_User_name);
        usernameLB.setLabelFor(userNameTextField);
        loginPasswordLB = new JVLabel(LBc_Login_Password);
        loginPasswordLB.setLabelFor(passwordTextField);

        // Grouped so exactly one of token or credentials is selected at a time.
        rb_token = new CommonRadioButton(TOKEN_LBL);
        rb_cred = new CommonRadioButton(CREDENTIALS_LBL);

        rb_token.setActionCommand(RADIOTOKEN);
        rb_cred.setActionCommand(RADIOCRED);
        btngrp_auth = new ButtonGroup();
        btngrp_auth.add(rb_token);
        btngrp_auth.add(rb_cred);

        // This lambda refers to `tokenTextField` and `showTextCheckbox`, which are created further
        // down. It only runs on a user click, after `init` has finished, because `setSelected`
        // below fires no ActionEvent.
        ActionListener al = e -> {
            // Token chosen: the credential fields are cleared and disabled. Clearing a non-empty
            // user field fires the TXTUSERNAME case with length 0, which disables OK until a token
            // is typed.
            if (e.getActionCommand().equals(RADIOTOKEN)) {
                userNameTextField.setText("");
                passwordTextField.setText("");
                userNameTextField.setEnabled(false);
                passwordTextField.setEnabled(false);
                passwordTextField.setBackground(UIManager.getColor("TextField.inactiveBackground"));
                tokenTextField.setEnabled(true);
                showTextCheckbox.setEnabled(true);
                tokenTextField.requestFocus();
            } else {
                tokenTextField.setText("");
                tokenTextField.setEnabled(false);
                tokenTextField.setBackground(UIManager.getColor("TextField.inactiveBackground"));
                userNameTextField.setEnabled(true);
                passwordTextField.setEnabled(true);
                showTextCheckbox.setEnabled(false);
                userNameTextField.requestFocus();
            }
        };

        rb_token.addActionListener(al);
        rb_cred.addActionListener(al);
        // Token is the default choice; the matching enabled states are applied in
        // `createTokenPanel`, since this call does not run the listener above.
        rb_token.setSelected(true);

        // Created after the radio listener but before `setProperties`, which registers its
        // document.
        tokenTextField = new JPasswordField();
        tokenLB = new JVLabel(LB_TOKEN);

        // Must follow creation of `tokenTextField` and `tokenLB`, which it dereferences.
        setProperties(prefSize);

        showTextCheckbox = new JVCheckBox(LB_SHOW_TOKEN);
        ActionListener showTxtListner = e -> {
            if (showTextCheckbox.isSelected()) {
                // An echo char of 0 makes a JPasswordField show its text; '*' masks it again.
                tokenTextField.setEchoChar((char) 0);
            } else {
                tokenTextField.setEchoChar('*');
            }

        };
        showTextCheckbox.addActionListener(showTxtListner);

        // Enabled only while the server name field has text, through the TXTMASTERSERVERNAME case
        // of `updateLog`.
        connectButton = new JVButton(VALIDATE_CERTIFICATE_AUTHORITY);
        connectButton.addActionListener(this);
        connectButton.setEnabled(false);

        // Enter triggers validation at first; the two credential layouts later make OK the default
        // button instead.
        getRootPane().setDefaultButton(connectButton);

        GUIHelper.addTo(this, mainPanel, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 1.0, 1.0, 1, 1);

        GUIHelper.addTo(this, createButtonPanel(), 0, 1, GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, new Insets(0, 10, 10, 10), 0.5, 0.1, 1, 1);

        // REMOVE needs no certificate check, so it skips the validate-first layout.
        if (dialogMode == REMOVE) {
            createUserPwdPanel();
        } else {
            defaultPanel();
        }
        // OK starts disabled; only `updateLog` turns it on once the required fields have text.
        getButton("OK").setEnabled(false);
        setHelp();
        pack();
    }

    /**
     * Registers the token document with the shared listener under TXTTOKEN and links its label.
     */
    private void setProperties(Dimension prefSize) {
        tokenTextField.setPreferredSize(prefSize);
        tokenTextField.getDocument().addDocumentListener(myDocumentListener);
        tokenTextField.getDocument().putProperty(NAME, TXTTOKEN);
        tokenLB.setLabelFor(tokenTextField);
    }

    private void setHelp() {
        HelpTopicInfo helpTopicInfo = new HelpTopicInfo("Main",
                "ServerPropInterdomainServer");
        setHelpTopicInfo(helpTopicInfo);
    }

    /**
     * Disposes the dialog and then tells the handler to reset its dialog state.
     */
    @Override
    protected void cancelButton_clicked() {
        dispose();
        tmHandler.resetDialog();
    }

    /**
     * Always switches to the wait cursor but creates a pane only if none is showing, so while one
     * is up a second call's message is ignored.
     */
    private void showBusy(String displayMessage) {
        setCursor(new Cursor(Cursor.WAIT_CURSOR)); // use wait cursor
        if (busyAnimation_ == null) {
            // create busy dialog
            busyAnimation_ = new BusyAnimation();
            busyAnimation_.setText(displayMessage);
            busyAnimation_.showPane(this);
        }
    }

    /**
     * Safe to call repeatedly; after the first call the pane is gone and only the cursor is reset.
     */
    private void showNotBusy() {
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR)); // use default cursor
        if (busyAnimation_ != null) {
            busyAnimation_.hidePane();
            busyAnimation_ = null;
        }
    }

    /**
     * Prefills and locks the server name. `setText` fires an insert, so a non-empty name enables
     * the validate button. In REMOVE mode this is the only way the locked field gets a value.
     */
    public void setMasterServerName(String masterServerName) {
        masterServerTextField.setText(masterServerName);
        masterServerTextField.setEnabled(false);
    }

    /**
     * Shows the busy pane, validates the token, derives domain and user, and hands an
     * `NbseccmdDto` to the delegate. It returns at once; the busy pane stays up until
     * `TargetMasterServerOpeartions` reports back.
     */
    @Override
    protected void okButton_clicked() {
        showBusy(ADD_REMOVE_PROGRESSMSG);
        String masterServerName = masterServerTextField.getText().trim();
        // Entry handed to the listener on success, built from the trimmed server name.
        ListTableEntry le = new ListTableEntry(masterServerName);
        String userName = userNameTextField.getText().trim();
        // The token is not trimmed, so a leading or trailing space is rejected too: both " abc"
        // and "ab cd" fail the check.
        String token = new String(tokenTextField.getPassword());
        if (token.contains(space)) {
            showNotBusy();
            AttentionDialog.showMessageDialog(this, Token_Space_Error, title, 2);
            return;
        }
        String[] userNameSplit = userName.split(domainNameSeparator);
        String domainName = defaultDomainName;
        if (userNameSplit.length > 1) {
            domainName = userNameSplit[0];
            userName = userNameSplit[1];
        }

        // True tells the command to remove rather than add. In token mode the password field was
        // cleared, so an empty password string is sent.
        boolean flag = (dialogMode == REMOVE);
        NbseccmdDto nbseccmdDto =
                new NbseccmdDto(this.sourceServerName, masterServerName, token,
                        userName, new String(passwordTextField.getPassword()), domainName,
                        fingerPrint, flag, isServerSecured);
        hostPropertiesDelegate.addRemoveTrustedMasterServer(nbseccmdDto,
                new TargetMasterServerOpeartions(le));
    }

    /**
     * The syntax check comes first. For a valid name the busy pane is hidden while `tmHandler`
     * checks presence and restored only on success. Every false return leaves the busy pane
     * hidden, so callers may simply return.
     */
    private boolean validateHost(final String hostName) {
        if (HostnameValidator.isValidHost(hostName)) {
            // check target host master server is present or not
            showNotBusy();
            if (!tmHandler.isTargetMasterPresent(hostName))
                return false;
            showBusy(ADD_REMOVE_PROGRESSMSG);
            return true;
        } 
        showAttentionDlg(vrts.shared.server.LocalizedConstants.ERR_Login_Host_Invalid);
        return false;
    }

    /**
     * Hides the busy pane before the modal message so both are not shown at once.
     */
    private void showAttentionDlg(final String Message) {
        showNotBusy();
        AttentionDialog.showMessageDialog(this, Message, title, 0);
    }

    /**
     * Re-evaluates OK and validate button state on each insert or removal in any of the four
     * fields. Each case applies its own rule, so the outcome depends on which field changed last.
     */
    class MyDocumentListener implements DocumentListener {
        // implements DocumentListener
        @Override
        public void insertUpdate(DocumentEvent e) {
            updateLog(e);
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            updateLog(e);
        }

        /**
         * Attribute changes do not alter text length, which is all the enablement rules look at.
         */
        @Override
        public void changedUpdate(DocumentEvent e) {
        }

        /**
         * The changed document's length comes from the event; the other fields are read directly
         * from their components.
         */
        public void updateLog(DocumentEvent e) {
            Document doc = e.getDocument();
            int length = doc.getLength();
            int componentName =
                    Integer.parseInt((doc.getProperty(NAME)).toString());

            switch (componentName) {

            // OK needs user name, server name and password all non-empty; the token is ignored
            // here.
            case TXTUSERNAME:
                if ((length > 0)
                        && (masterServerTextField.getText().length() > 0)
                        && (new String(passwordTextField.getPassword())
                                .length() > 0))
                    getButton("OK").setEnabled(true);
                else
                    getButton("OK").setEnabled(false);
                break;
            case TXTPASSWORD:
                if ((length > 0)
                        && (masterServerTextField.getText().length() > 0)
                        && (userNameTextField.getText().length() > 0)) {
                    getButton("OK").setEnabled(true);
                } else {
                    getButton("OK").setEnabled(false);
                }
                break;
            // The validate button depends on the server name alone, while OK also needs user and
            // password.
            case TXTMASTERSERVERNAME:
                if ((length > 0)
                        && (userNameTextField.getText().length() > 0)
                        && (new String(passwordTextField.getPassword())
                                .length() > 0)) {
                    getButton("OK").setEnabled(true);
                } else {
                    getButton("OK").setEnabled(false);
                }

                if (length > 0) {
                    connectButton.setEnabled(true);
                } else {
                    connectButton.setEnabled(false);
                }
                break;

            // OK needs only a token and a server name. For example, server "m1" plus any typed
            // token enables OK with the user field empty.
            case TXTTOKEN:
                if ((length > 0)
                        && (masterServerTextField.getText().length() > 0)) {
                    getButton("OK").setEnabled(true);
                } else {
                    getButton("OK").setEnabled(false);
                }
            }
        }
    }

    /**
     * Callback bound to one request's entry; the delegate reports the outcome of
     * `addRemoveTrustedMasterServer` through it.
     */
    class TargetMasterServerOpeartions
            implements ITargetMasterServerOpeartions {
        private ListTableEntry le;

        public TargetMasterServerOpeartions(ListTableEntry le) {
            this.le = le;
        }

        @Override
        public void targetMasterServerOperationSuccess() {
            // The listener is notified before the dialog is disposed.
            addRemoveListner.handleSuccess(le);
            showNotBusy();
            dispose();

        }

        @Override
        public void portalException(PortalExceptionEvent e1) {
            // On failure the dialog stays open with its inputs, so the user can retry after the
            // listener reports the error.
            showNotBusy();
            addRemoveListner.handleException(e1);
        }
    }

    /**
     * Handles only the validate button. It trims the server name, checks it, probes its security,
     * then either starts the async CA fetch or switches to the credentials layout.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == connectButton) {
            showBusy(ADD_REMOVE_PROGRESSMSG);
            // Kept in a field because `showDialog` later shows this name in the fingerprint
            // prompt.
            masterServer = masterServerTextField.getText().trim();

            // `validateHost` has already hidden the busy pane and given any feedback on failure.
            if (!validateHost(masterServer))
                return;

            // Any exception from the probe is reported as host not reachable, and the flow stops
            // before any layout change.
            try {
                isServerSecured =
                        HostGenderInfoProvider.isServerSecured(masterServer);
            } catch (Exception e1) {
                showNotBusy();
                Debug.println(
                        "Exception while fetching server version from PBX");
                AttentionDialog.showMessageDialog(this, HOST_NOT_REACHABLE,
                        title, 2);
                return;
            }

            if (isServerSecured) {
                Debug.println(
                        "Master server is secured. Of Version > 8.0 ");
                // The portal is resolved for the source server with the user's subject; the CA
                // details of `masterServer` arrive later in `CertificateAutorityListener`.
                ICertificateMgmtDelegate certDelegate =
                        PortalControl
                                .getServerPortal(uiArgSupplier.getSubject(),
                                        sourceServerName)
                                .getCertificateMgmtDelegate();
                if (certDelegate != null)
                    certDelegate.getCertificateAuthorityDetails(
                            new CertificateAutorityListener(), masterServer);
            } else {
                Debug.println("Master server is insecured. Of Version =< 8.0 ");
                showNotBusy();
                AttentionDialog.showMessageDialog(this, MESSAGE_PRE_JASPER,
                        LBL_VALIDATE_CERTIFICATE_AUTHORITY + ": "
                                + masterServer,
                        1);

                // Unsecured servers get only the user/password layout, and `pack` resizes the
                // dialog to fit it.
                createUserPwdPanel();
                pack();
            }
        }
    }

    /**
     * Each call builds a new panel around the same two labels; adding a Swing component to a new
     * parent removes it from the previous one.
     */
    private JPanel createTopPanel() {
        // top panel
        JPanel topPanel = new JPanel(new GridBagLayout());
        topPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
        GUIHelper.addTo(topPanel, lblInfo, 0, 0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(10, 5, 10, 5), 0.0, 0.0, 1,
                1);
        GUIHelper.addTo(topPanel, lblHeaderNote, 1, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 5, 10, 5), 1.0, 0.0, 1, 1);
        return topPanel;
    }

    /**
     * Pairs the warning icon with the domain-name help text shown under the user name field.
     */
    private JPanel notePanel() {
        JPanel topPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(topPanel, lblUserNameNoteIcon, 0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 65, 0, 5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(topPanel, lblUserNameNote, 1, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 5, 0, 0), 1.0, 0.0, 1, 1);
        return topPanel;
    }

    /**
     * Clears `mainPanel` and lays rows out top to bottom with `y` as the row counter. The validate
     * button row exists only in ADD mode, so REMOVE rows shift up by one. It then locks the server
     * field and makes OK the default button.
     */
    private void createUserPwdPanel() {
        int y = 0;
        mainPanel.removeAll();
        GUIHelper.addTo(mainPanel, createTopPanel(), 0, y,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 0, 5), 1.0, 0.0, 2, 1);

        GUIHelper.addTo(mainPanel, masterServerLB, 0, ++y,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(10, 5, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(mainPanel, masterServerTextField, 1, y,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 0, 5), 1.0, 0.0, 1, 1);
        if (dialogMode == ADD)
            GUIHelper.addTo(mainPanel, connectButton, 1, ++y,
                    GridBagConstraints.EAST, GridBagConstraints.NONE,
                    new Insets(15, 0, 0, 5), 0.0, 0.0, 1, 1);

        GUIHelper.addTo(mainPanel, separator, 0, (++y),
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(15, 10, 0, 5), 1.0, 0.0, 2, 1);

        GUIHelper.addTo(mainPanel, lblHelpText, 0, ++y,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 0, 5), 1.0, 0.0, 2, 1);

        GUIHelper.addTo(mainPanel, usernameLB, 0, ++y, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0.0, 0.0,
                1, 1);
        GUIHelper.addTo(mainPanel, userNameTextField, 1, y,
                GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 0, 5), 1.0, 0.0, 1, 1);

        GUIHelper.addTo(mainPanel, notePanel(), 0, ++y,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 5, 10, 5), 1.0, 0.0, 2, 1);

        GUIHelper.addTo(mainPanel, loginPasswordLB, 0, ++y,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(0, 10, 10, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(mainPanel, passwordTextField, 1, y,
                GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 10, 10, 5), 1.0, 0.0, 1, 1);

        masterServerTextField.setEnabled(false);
        userNameTextField.requestFocus();
        getRootPane().setDefaultButton(getButton("OK"));
    }

    /**
     * Rebuilds `mainPanel` with the token section above the credentials section. Enabled states
     * are set from the current radio choice here, because the radio listener runs only on clicks.
     */
    private void createTokenPanel() {
        int y = 0;
        mainPanel.removeAll();
        GUIHelper.addTo(mainPanel, createTopPanel(), 0, y,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 0, 5), 1.0, 0.0, 2, 1);

        GUIHelper.addTo(mainPanel, masterServerLB, 0, ++y,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(10, 5, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(mainPanel, masterServerTextField, 1, y,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 0, 5), 1.0, 0.0, 1, 1);

        GUIHelper.addTo(mainPanel, connectButton, 1, ++y,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(15, 0, 10, 5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(mainPanel, separator, 0, (++y),
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 10, 0, 5), 1.0, 0.0, 2, 1);
        GUIHelper.addTo(mainPanel, rb_token, 0, ++y, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 5), 1.0,
                0.0, 2, 1);

        GUIHelper.addTo(mainPanel, tokenLB, 0, ++y, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0.0, 0.0, 1,
                1);
        GUIHelper.addTo(mainPanel, tokenTextField, 1, y, GridBagConstraints.NORTHEAST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 5), 1.0,
                0.0, 1, 1);

        GUIHelper.addTo(mainPanel, showTextCheckbox, 1, ++y,
                GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 6, 0, 0), 1.0, 0.0, 1, 1);

        GUIHelper.addTo(mainPanel, rb_cred, 0, ++y, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(15, 5, 0, 5), 1.0,
                0.0, 2, 1);

        GUIHelper.addTo(mainPanel, usernameLB, 0, ++y, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0.0, 0.0,
                1, 1);
        GUIHelper.addTo(mainPanel, userNameTextField, 1, y,
                GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 0, 5), 1.0, 0.0, 1, 1);

        GUIHelper.addTo(mainPanel, notePanel(), 0, ++y,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 5, 10, 5), 1.0, 0.0, 2, 1);

        GUIHelper.addTo(mainPanel, loginPasswordLB, 0, ++y,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(0, 10, 10, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(mainPanel, passwordTextField, 1, y,
                GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 10, 10, 5), 1.0, 0.0, 1, 1);
        masterServerTextField.setEnabled(false);

        // Token selected (the initial default): the credential fields are disabled and focus goes
        // to the token.
        if (rb_token.isSelected()) {
            userNameTextField.setEnabled(false);
            passwordTextField.setEnabled(false);
            passwordTextField
                    .setBackground(UIManager.getColor("TextField.inactiveBackground"));
            tokenTextField.requestFocus();
        } else {
            userNameTextField.setEnabled(true);
            passwordTextField.setEnabled(true);
            userNameTextField.requestFocus();
        }
        getRootPane().setDefaultButton(getButton("OK"));
    }

    /**
     * Initial ADD layout: just the header and the server name row with its validate button.
     */
    private void defaultPanel() {
        mainPanel.removeAll();
        GUIHelper.addTo(mainPanel, createTopPanel(), 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(17, 5, 0, 5), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(mainPanel, createCenterPanel(), 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(15, 5, 10, 5), 1.0, 0.0, 1, 1);
    }

    private JPanel createCenterPanel() {
        JPanel centerPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(centerPanel, masterServerLB, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(centerPanel, masterServerTextField, 1, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 10, 0, 0), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(centerPanel, connectButton, 1, 1,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(15, 0, 10, 0), 0.0, 0.0, 1, 1);
        return centerPanel;
    }

    /**
     * Called with the fetched CA details. It stores the fingerprint for the later OK request and
     * asks Yes/No/Help on server, subject and fingerprint. The selected index is read after
     * `setVisible` returns.
     */
    public void showDialog(CertificateAuthorityInfo certAuthInfo) {
        fingerPrint = certAuthInfo.getFingerprint();
        String[] args = {masterServer, certAuthInfo.getSubjectName(),
                fingerPrint};
        String[] buttonLabels = {BT_Yes, BT_No, BT_Help};

        showNotBusy();
        AttentionDialog fingerprintDlg =
                new AttentionDialog(this, SharedUtil.format(VERIFY_FINGERPRINT,
                        args), SharedUtil.getImage(URL_GF_infobubble),
                        buttonLabels,
                        LBL_VALIDATE_CERTIFICATE_AUTHORITY + ": "
                                + masterServer);

        fingerprintDlg
                .setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        fingerprintDlg.setDefaultButtonIndex(0); // CA Yes button...
        fingerprintDlg.setLocationRelativeTo(this);
        fingerprintDlg.setSize(350, 180);
        AttentionDialog.resizeDialog(fingerprintDlg);
        fingerprintDlg.setVisible(true);
        // Index 0 (Yes) switches to the token/credentials layout. Index 1 (No) or -1 (closed
        // without a choice) disposes both dialogs. Any other index only opens the help topic,
        // leaving the layout unchanged.
        if (fingerprintDlg
                .getSelectedButtonIndex() == 0) {
            fingerprintDlg.dispose();
            createTokenPanel();
            pack();
        } else if ((fingerprintDlg
                .getSelectedButtonIndex() == 1)
                || (fingerprintDlg.getSelectedButtonIndex() == -1)) {
            fingerprintDlg.dispose();
            dispose();
        } else {
            Util.showHelpTopic("Main",
                    "HEIDD_TRUSTED_MASTER_FINGERPRINT_VERIFY", Util.getWindow(this));
        }
    }

    /**
     * Receives the asynchronous results of `getCertificateAuthorityDetails` started by the
     * validate button.
     */
    private class CertificateAutorityListener
            implements ICertificateMgmtModelListener {
        @Override
        public void portalException(final PortalExceptionEvent e) {
            showNotBusy();
            Debug.println(
                    "CertificateAuthorityDialog::portalException Error in getting CA details: " + e);
            // Status 57 gets an OK/Help dialog owned by the application frame with its own help
            // topic; any other status gets a plain message owned by `parent`.
            if (e.getPortalException().getStatusCode() == 57) {
                AttentionDialog.showOkHelpDialog(uiArgSupplier.getFrame(),
                        e.getPortalException().getLocalizedMessage(), title,
                        2,
                        0,
                        "HEIDD_NBWMC_IS_DOWN");
            } else {
                AttentionDialog.showMessageDialog(parent,
                        e.getPortalException().getMessage(), title,
                        2);
            }
        }

        @Override
        public void notifyCertificatesFetched(final CertificateMgmtEvent mgmtEvent) {
            Debug.println("Control never comes here...");
        }

        @Override
        public void notifyCaCertDetailsFetched(final CertificateMgmtEvent mgmEvent) {
            // Hands the CA details on to `showDialog` for the fingerprint confirmation.
            showDialog(mgmEvent.getCertificateAuthorityInfo());
        }

        @Override
        public void notifySecuritySettingsUpdated(final CertificateMgmtEvent mgmtEvent) {
            // Security settings are not saved from this dialog, so this callback is not used.
        }
    }

}
