package vrts.nbe;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.ChoiceCallback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.TextOutputCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.swing.BannerBorder;
import vrts.common.swing.JVButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.common.utilities.WatermarkPanel;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.shared.NbjConfig;
import vrts.shared.security.bootstrap.BpjavaNBACInfo;
import vrts.shared.security.callback.AuthTokenCallback;
import vrts.shared.security.callback.BrokerNameCallback;
import vrts.shared.security.callback.BrokerPortCallback;
import vrts.shared.security.callback.DomainNameCallback;
import vrts.shared.security.callback.DomainTypeCallback;
import vrts.shared.security.callback.HostnameCallback;
import vrts.shared.security.callback.PortCallback;
import vrts.shared.server.AuthenticationTypeEnum;
import vrts.shared.server.LoginErrorCallback;
import vrts.shared.server.OptionalChoiceCallback;
import vrts.shared.server.ServerRequestInputCallback;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.VLoginException;
import vrts.shared.server.http.AuthorizationContextAttributes;
import vrts.shared.server.http.GatewayTokenService;
import vrts.shared.server.http.SecurityProperties;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * The initial dialog box presented to the user, requesting the name and password of the
 * administrator, and the master server as well as a number of other options.
 */
public class LoginFrame extends BaseNBEFrame implements vrts.nbu.LocalizedConstants,
        vrts.shared.server.LocalizedConstants, CallbackHandler {

    LoginClient loginClient;

    Action exitAction;

    int width = 450;

    private LoginPanel loginPane = null;

    int port = 0;

    JVButton loginButton;

    JVButton cancelButton;

    JVButton helpButton;

    JPanel validationPane = null;

    ButtonAction lButtonAction = new ButtonAction();

    HelpAction lHelpAction = new HelpAction();

    int panelw;

    String loginAppID;

    String helpSet;

    private static String serverName;

    private BrowserAuthenticationSchemeHandler browsertAuthenticationSchemeHandler = null;

    // Object representing result of SSO authentication
    private AuthorizationContextAttributes authorizationContextSubject = null;

    /**
     * Constructor.
     *
     * @param iconPath location for the icon for this dialog.
     * @param title title to use for this dialog.
     * @param bannerPath location for the banner image to place on dialog panes.
     * @param imagePath location for the login image to place on this dialog.
     * @param loginText The login string to use on this dialog.
     * @param host The default host name to use for this dialog.
     */
    public LoginFrame(String loginAppID, LoginClient loginClient, Action exitAction, String iconPath, String title,
            String bannerPath, String imagePath, String loginText, String host, String helpSet, String preferenceName) {
        super(preferenceName);
        this.loginAppID = loginAppID;
        this.loginClient = loginClient;
        this.exitAction = exitAction;
        this.helpSet = helpSet;
        setResizable(false);
        browsertAuthenticationSchemeHandler = new BrowserAuthenticationSchemeHandler(Util.getFrame(this));
        setPreferredSize(new Dimension(DEFAULT_WIDTH - 220, DEFAULT_HEIGHT - 20));

        if (title != null) {
            setTitle(title);
        }

        // Set up icon
        if (iconPath != null) {
            Image iconAdminImage = SharedUtil.getImage(SharedUtil.getURL(iconPath));
            setIconImage(iconAdminImage);
        }
        WatermarkPanel imagePane = null;
        // Set up logon image
        if (imagePath != null) {
            Image loginImage = SharedUtil.getImage(SharedUtil.getURL(imagePath));
            LightImageCanvas imageCanvas = new LightImageCanvas(loginImage, this);
            Dimension imageCanvasSize = imageCanvas.getSize();
            imageCanvas.setMinimumSize(imageCanvas.getPreferredSize());

            imagePane = new WatermarkPanel(imageCanvas);
            // The login panel gets what is left of the 450 width after the image and a 40 margin;
            // a 150-wide image gives 450 - 150 - 40 = 260.
            panelw = (width - imageCanvasSize.width) - 40;
        } else {
            panelw = width - 40;
        }
        // Validation buttons, with associated listeners
        validationPane = new JPanel();
        validationPane.setBorder(new CompoundBorder(new BannerBorder(bannerPath), new EtchedBorder()));
        validationPane.setLayout(new BorderLayout());
        if (imagePane != null) {
            validationPane.add(imagePane, BorderLayout.WEST);
        }

        loginButton = new JVButton(BT_Login_Login); // NOI18N
        loginButton.setToolTipText(TT_Login_Login_Button);
        cancelButton = new JVButton(BT_Cancel); // NOI18N
        cancelButton.setToolTipText(TT_Login_Cancel_Button);
        helpButton = new JVButton(BT_Login_Help); // NOI18N
        helpButton.setToolTipText(TT_Login_Help_Button);
        JPanel outerButtonPanel = new JPanel(new BorderLayout());
        JPanel buttonPanel = new JPanel(new GridBagLayout());
        int gridX = 0;

        GUIHelper.addTo(buttonPanel, loginButton, gridX++, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 0, 20, 5), 0.0, 0.0);
        // Only cancel and help take extra width, so the login button keeps its own size on the
        // left.
        GUIHelper.addTo(buttonPanel, cancelButton, gridX++, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 0, 20, 5), 1.0, 0.0);
        GUIHelper.addTo(buttonPanel, helpButton, gridX++, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 0, 20, 5), 1.0, 0.0);
        outerButtonPanel.add(buttonPanel, BorderLayout.CENTER);

        loginPane = new LoginPanel(host, loginText, preferenceName, panelw, outerButtonPanel, loginAppID);
        loginPane.setBorder(new EtchedBorder());
        // Completing building validationPane
        validationPane.add(loginPane, BorderLayout.CENTER);
        loginButton.addActionListener(lButtonAction);
        cancelButton.addActionListener(lButtonAction);
        helpButton.addActionListener(lHelpAction);

        setDefaultButton(loginButton);

        addDisplayPane(validationPane);
        addWindowListener(new LoginWindowAdapter());
    }

    /**
     * Displays the login screen.
     */
    public void initiateLogin() {

        pack();
        // If pack() leaves the login pane shorter than it wants, the frame grows by the gap and is
        // packed again. For example, preferred 300 and actual 260 add 40 to the height.
        if (loginPane.getSize().height < loginPane.getPreferredSize().height) {
            setPreferredSize(new Dimension(getSize().width, getSize().height
                    + (loginPane.getPreferredSize().height - loginPane.getSize().height)));
            pack();
        }
        setPreferredLocation(getPreferredSize());
        setVisible(true);
        // On Windows, iconify and restore the window once after showing it
        if (Util.isWindowsPlatform()) {
            // 1 and 0 are Frame.ICONIFIED and Frame.NORMAL, so the window is minimized and
            // restored once on Windows.
            setExtendedState(1);
            setExtendedState(0);
        }

        // Setting alwaysOnTop(true) before setAlwaysOnTop(false) ensures that login dialog gets focus.
        setAlwaysOnTop(true);
        setAlwaysOnTop(false);
    }

    // Call back to LoginClient. Pass the Subject to the launch of the main admin portal
    private void loginComplete(Subject subject, LoginResultCallback callback) {
        loginClient.loginComplete(subject, callback, this);
        // Static, so it is shared by every frame. It stays null until the first loginComplete()
        // and is set after the client has been notified.
        serverName = loginPane.getSelectedHostName();
    }

    public static LoginOptionsEnum getSelectedLoginOption() {
        return LoginPanel.getLoginOption();
    }

    public static String getServerName() {
        return serverName;
    }

    /**
     * Parses FIREWALL_IN, a ';'-separated list of "host:rest=destination" entries, and returns the
     * first destination whose host matches the broker, with every ':' turned into '!'; null means
     * no entry matched. For example, broker "a.b.com!x" and entry "a.b.com:1=gw.b.com:2" give
     * "gw.b.com!2". Every entry must contain '=' with a ':' before it, the broker name must
     * contain '!', and info must not be null.
     */
    public String parseFirewallSetting(String fireWallInSettings, BpjavaNBACInfo info) {
        String destination = null;
        StringTokenizer strTok = new StringTokenizer(fireWallInSettings, ";");
        String[] sources = new String[strTok.countTokens()];
        String[] destinations = new String[strTok.countTokens()];
        int count = 0;

        // With no broker name there is nothing to match, so null sends the caller back to the
        // broker name in info.
        if (info.getBrokerName() == null) {
            return destination;
        }

        // The broker host is the text before the first '!'; "a.b.com!x" gives "a.b.com".
        String brokerNameFQDN = info.getBrokerName().substring(0, info.getBrokerName().indexOf("!"));
        String brokerName = null;
        int brokerperiodAt = brokerNameFQDN.indexOf(".");
        String source = null;

        // Short name is the text before the first '.', as long as that dot is not the first
        // character; "a.b.com" gives "a", ".b" stays ".b".
        if (brokerperiodAt > 0) {
            brokerName = brokerNameFQDN.substring(0, brokerperiodAt);
        } else {
            brokerName = brokerNameFQDN;
        }

        // count advances only past entries that do not match, so it always stays below the array
        // sizes taken from countTokens().
        while (strTok.hasMoreTokens()) {

            String curTok = strTok.nextToken();
            sources[count] = curTok.substring(0, curTok.indexOf("="));
            String sourceFQDN = sources[count].substring(0, sources[count].indexOf(":"));
            int sourceperiodAt = sourceFQDN.indexOf(".");

            if (sourceperiodAt > 0) {
                source = sourceFQDN.substring(0, sourceperiodAt);
            } else {
                source = sourceFQDN;
            }

            // Modify destinations based on source matches
            // Only allow the first match of either source entries from the host name being used
            if (brokerNameFQDN.equals(sourceFQDN) || brokerName.equals(source)) {
                // A full-name match or a short-name match both count, so "a:1=x" also matches
                // broker "a.b.com!y"; the loop stops at the first match.
                destinations[count] = curTok.substring(curTok.indexOf("=") + 1);
                destinations[count] = destinations[count].replace(':', '!');
                destination = destinations[count];
                break;
            }
            count++;
        }
        return destination;
    }

    /**
     * Called by the login module to ask the user for information. Called by LoginContext.login().
     *
     * @param callbacks array of callbacks requesting information
     * @exception UnsupportedCallbackException Can happen if the callback is not supported
     * @exception IOException No I/O
     */
    public void handle(Callback[] callbacks) throws UnsupportedCallbackException, IOException {

        // handle() is called from LoginContext.login() on the SwingWorker thread started in
        // handleLogin(). UI work is therefore passed to the event thread with invokeAndWait, which
        // blocks this thread until it is done. info stays null unless BpjavaNBACInfo is
        // initialized. The domain, broker name and broker port branches read it, so those
        // callbacks need it initialized.
        BpjavaNBACInfo info = null;

        if (BpjavaNBACInfo.isInitialized()) {
            info = BpjavaNBACInfo.getInstance();
        }

        for (int i = 0; i < callbacks.length; i++) {
            final Callback callback = callbacks[i];
            // Branch order matters: the exact-class tests for HostnameCallback, PortCallback and
            // OptionalChoiceCallback come before the broader instanceof branches. Subclasses of
            // those three fall through to later branches.
            if (callback instanceof ServerRequestInputCallback) {

                // Not yet initialized remote module and no server request.

                ((ServerRequestInputCallback) callback).setServerRequest(null);

            } else if (callback.getClass() == HostnameCallback.class) {
                // Fill in the host name.
                ((HostnameCallback) callback).setHostname(loginPane.getSelectedHostName());
            } else if (callback instanceof NameCallback) {

                // May need to modify username for SSO login
                loginPane.setUserNamecomboEditable(true);
                ((NameCallback) callback).setName(loginPane.getSelectedUserName());
                // When SSO produced a JWT, the SSO user domain name replaces whatever was typed or
                // selected.
                if (authorizationContextSubject != null) {
                    if ((authorizationContextSubject.getJwtToken()) != null) {
                        ((NameCallback) callback).setName(authorizationContextSubject.getUserDomainName());
                    }
                }
            } else if (callback instanceof PasswordCallback) {
                ((PasswordCallback) callback).setPassword(loginPane.getPassword());
                // With a JWT the password is cleared right after it is set, so token logins send
                // no typed password.
                if (authorizationContextSubject != null) {
                    if ((authorizationContextSubject.getJwtToken()) != null) {
                        ((PasswordCallback) callback).clearPassword();
                    }
                }
            } else if (callback.getClass() == PortCallback.class) {
                // Get port value
                ((PortCallback) callback).setPort(port);
            } else if (callback instanceof LoginErrorCallback) {

                // login error
                try {
                    // Must not be reached on the event thread, because invokeAndWait throws an
                    // Error there. Interruption or a failure in the runnable is ignored and the
                    // loop goes on to the next callback.
                    SwingUtilities.invokeAndWait(new Runnable() {
                        public void run() {
                            int errorType = ((LoginErrorCallback) callback).getErrorType();
                            // reset focus to the field in error
                            loginPane.resetFieldFocusOnError(errorType);
                        }
                    });
                } catch (InterruptedException | InvocationTargetException e1) {
                }

            } else if (callback instanceof TextOutputCallback) {
                try {
                    // Runs on the event thread because it may update the status bar or open a
                    // dialog.
                    SwingUtilities.invokeAndWait(new Runnable() {
                        public void run() {
                            handleTextOutputCallback((TextOutputCallback) callback);
                        }
                    });
                } catch (InterruptedException | InvocationTargetException e1) {
                }

            } else if (callback.getClass() == OptionalChoiceCallback.class) {
                // Answered from a stored preference when one exists, so the user is not always
                // asked.
                handleOptionalChoiceCallback((OptionalChoiceCallback) callback);

            } else if (callback instanceof ChoiceCallback) {
                // This is a blocking dialog and user wants to connect to new NBATD present
                handleChoiceCallback((ChoiceCallback) callback);

            } else if (callback instanceof DomainNameCallback) {
                ((DomainNameCallback) callback).setHostname(info.getDomainName());

            } else if (callback instanceof DomainTypeCallback) {
                ((DomainTypeCallback) callback).setDomainType(info.getDomainType());

            } else if (callback instanceof BrokerNameCallback) {
                NbjConfig.getInstance();
                Object fireWallValObject = NbjConfig.getOptionValue("FIREWALL_IN");
                String fireWallIN = (String) fireWallValObject;
                String destination = null;

                if (fireWallIN != null) {
                    destination = parseFirewallSetting(fireWallIN, info);
                }

                // Without a FIREWALL_IN match the broker name from info is used unchanged.
                // Otherwise the matched destination gets the "!nbatd" suffix, e.g.
                // "gw.b.com!2!nbatd".
                if (destination == null) {
                    ((BrokerNameCallback) callback).setHostname(info.getBrokerName());
                } else {
                    destination = destination + "!nbatd";
                    ((BrokerNameCallback) callback).setHostname(destination);
                }
            } else if (callback instanceof BrokerPortCallback) {
                // A missing or non-numeric port string ends up as 0, because parseInt also throws
                // NumberFormatException for null. This local port hides the field of the same
                // name.
                String portStr = info.getBrokerPort();
                int port;
                try {
                    port = Integer.parseInt(portStr);
                } catch (NumberFormatException nfe) {
                    port = 0;
                }
                ((BrokerPortCallback) callback).setPort(port);
            } else if (callback instanceof AuthTokenCallback) {
                // Supply AuthTokenCallback with authorizationContextSubject object if SSO is used
                if (authorizationContextSubject != null) {
                    // Without a JWT the token callback is left untouched, and the password and
                    // name supplied above are used instead.
                    if ((authorizationContextSubject.getJwtToken()) != null) {
                        ((AuthTokenCallback) callback).setAuthorizationContextAttributes(authorizationContextSubject);
                        ((AuthTokenCallback) callback).setAuthType(AuthenticationTypeEnum.JWT);
                    }
                }

            } else {
                // Any callback type not handled above makes login() fail.
                throw new UnsupportedCallbackException(callback);
            }
        }
    }

    // TextOutput-Handling
    private void handleTextOutputCallback(TextOutputCallback callback) {
        int messageType = callback.getMessageType();
        String message = callback.getMessage();

        // 0, 1 and 2 are the TextOutputCallback INFORMATION, WARNING and ERROR values. Any other
        // type is dropped without being shown.
        if (messageType == 0) // Information
                              // shown in status
        {
            showStatus(message);
        } else if (messageType == 1) // Warning
                                     // shown in status
        {
            showStatus(message);
        } else if (messageType == 2) // Errors and other messages shown in a dialog box
        {
            // Errors also go to standard output, next to the login log line from handleLogin().
            System.out.println(message);
            AttentionDialog.showMessageDialog(this, message, getTitle(), JOptionPane.OK_OPTION);
        }
    }

    // This is a popup window and user has a option to choose between the binary selection.
    private void handleChoiceCallback(ChoiceCallback callback) throws UnsupportedCallbackException {

        // Blocks the login thread until the user answers. Only 2 or 3 choices get a dialog; any
        // other count leaves the selection unset. If invokeAndWait fails, the stack trace is
        // printed and the selection stays unset.
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    if (callback.getChoices().length == 2) {
                        // In this case we have two options to show the message
                        boolean yes = AttentionDialog.showYesNoDialog(LoginFrame.this, callback.getPrompt(),
                                LoginFrame.this.getTitle(), 0, callback.getDefaultChoice());
                        // Yes maps to choice 0 and No to choice 1.
                        callback.setSelectedIndex(yes ? 0 : 1);
                    } else if (callback.getChoices().length == 3) {
                        // In this case we have three options
                        // Provide a dialog, icon, message, title
                        Image warningIcon = SharedUtil.getImage(LocalizedConstants.URL_GF_warning);
                        // The three choice strings become the button labels, and the pressed
                        // button's index is the selected choice.
                        AttentionDialog dialog = new AttentionDialog(LoginFrame.this, callback.getPrompt(), warningIcon,
                                callback.getChoices(), LoginFrame.this.getTitle());
                        dialog.setDefaultButtonIndex(0);
                        // A fixed 800x300 starting size, after which resizeDialog adjusts it to
                        // the content.
                        dialog.setPreferredSize(new Dimension(800, 300));
                        AttentionDialog.resizeDialog(dialog);
                        dialog.setVisible(true);
                        // This waits until done
                        callback.setSelectedIndex(dialog.getSelectedButtonIndex());
                        Debug.println("User Selected option : " + dialog.getSelectedButtonIndex());
                    }
                }
            });
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /*
     * We have 3 scenarios in this function. 1st : No stored value (-1) for the message. We have to show a messagebox
     * and wait for user input(either yes,no or dont show again). 2nd: 'Dont show or ask me' and user has not unclicked
     * so we have to assume same option and proceed with situation. 3rd: 'Dont show or ask me' was unselected by user
     * so show message again and wait for user input.
     */

    private void handleOptionalChoiceCallback(OptionalChoiceCallback callback) throws UnsupportedCallbackException {
        // The stored answer must lie in 0..choices-1, so 2 choices give the range 0..1. -1 means
        // nothing is stored, and only then is the dialog shown.
        boolean show = true;

        String id = callback.getId();
        int begin = 0;
        int end = callback.getChoices().length - 1;

        int value = LoginPreferencesManager.loadLoginMessageValue(id, begin, end);
        if (value == -1) { // Scenario 1
            // do not found the option value load previously -> user did not checked the "Don't ask me ..." check
            // box
            AttentionDialog dlg = createYesNoDontShowDialog(callback.getPrompt(), callback.getChoices(), this.getTitle(),
                    callback.getDefaultChoice());
            dlg.setVisible(true);

            value = dlg.getSelectedButtonIndex();
            // The callback gets the button actually pressed. When "don't show again" is ticked,
            // that button is also the value saved.
            callback.setSelectedIndex(value);
            Boolean showObj = dlg.getDontShowMeAgain();

            if (showObj != null) { // Scenario 2 -> Do assume same option
                show = !showObj.booleanValue(); // Scenario 3
            }
            if (show) {
                value = callback.getDefaultChoice();
            }
            dlg.dispose();
            // Saved every time the dialog is shown, so an unticked box keeps the message coming
            // back.
            LoginPreferencesManager.saveLoginMessageValue(id, show, value);
        } else // Scenario 2
            callback.setSelectedIndex(value);
    }

    private AttentionDialog createYesNoDontShowDialog(String text, String[] buttonLabels, String title,
            int defaultButtonIndex) {
        AttentionDialog dlg;
        // The owner must be a Dialog or a Frame; any other Window fails the cast.
        Window parent = Util.getWindow(this);
        if (parent instanceof Dialog) {
            dlg = new AttentionDialog((Dialog) parent, text, buttonLabels, title, true);
        } else {
            dlg = new AttentionDialog((Frame) parent, text, buttonLabels, title, true);
        }
        dlg.setDefaultButtonIndex(defaultButtonIndex);
        AttentionDialog.resizeDialog(dlg);
        return dlg;
    }

    /**
     * Show an error in a msg box.
     */
    public void showErrorMessage(String errorMessage) {
        AttentionDialog.showMessageDialog(this, errorMessage, this.getTitle(), 2);
    }

    /**
     * Callback from SecurityPropertiesModel when the security properties have been fetched.
     */
    private class SecurityPropertiesFetchListener implements SecurityPropertiesListener {
        /**
         * Only the first button of the additional sign-in options continues the SSO flow.
         */
        int OK_BUTTON_INDEX = 0;

        /**
         * Runs before any message box, so the busy animation and status text are never left behind
         * a dialog.
         */
        private void handleLoginPanelState() {
            stopAnimation();
            showStatus(null);
        }

        public void portalException(PortalExceptionEvent e) {

            handleLoginPanelState();
            PortalException portalException = e.getPortalException();
            showErrorMessage(portalException.getMessage());
        }

        public void securityPropertiesFetched(SecurityPropertiesModelEvent event) {

            // See if combined sso authentication is enabled
            SecurityProperties secProps = event.getSecurityProperties();
            handleLoginPanelState();

            // A null properties object is treated like both CAC/PIV and SSO being disabled. Input
            // is re-enabled so the user can choose another login option.
            if (secProps == null || ((secProps != null) && !secProps.isCacpivEnabled() && !secProps.isSsoEnabled())) {
                // neither CAC nor Integrated SSO seems to be enabled
                // Report error
                showStatus(null);
                showErrorMessage(LocalizedConstants.LBErr_Disabled_Authentication);
                allowInput();

            } else {
                // At least one of CAC PIV or SSO is enabled

                // Dispatch a task that probes the SSO swing login
                if (browsertAuthenticationSchemeHandler.additionaLSignInOptions() != OK_BUTTON_INDEX) {
                    // Any other button ends the flow here without a message.
                    return;
                }
                showStatus(LocalizedConstants.CSE_Fetch_AT_progress_Status);
                // The loopback result arrives later in BrowserLoopBackLoadWorkerCallback, which
                // goes on to the regular login.
                browsertAuthenticationSchemeHandler.invokeLoopBackServer(loginPane.getSelectedHostName(),
                        new BrowserLoopBackLoadWorkerCallback());
            }
        }
    }

    /**
     * fetchSecurityProperties queries the backend for security properties.
     *
     * @param hostname name of the host from which the security properties needs to be fetched
     */
    private void fetchSecurityProperties(String hostname) {

        // Async; the outcome is delivered to SecurityPropertiesFetchListener, which stops the
        // animation started here.
        startAnimation(true);
        showStatus(LocalizedConstants.CSE_Fetch_SP);
        browsertAuthenticationSchemeHandler.fetchSecurityProperties(hostname, new SecurityPropertiesFetchListener());
    }

    /**
     * This function gets the callback from the SSO Authentication scheme handler.
     */
    private class BrowserLoopBackLoadWorkerCallback implements BrowserAuthenticationSchemeListener {

        public void handleLoadInterrupted() {
            showStatus(null);
            allowInput();
        }

        public void handleExceptionCallback(Exception e) {
            showStatus(null);
            showErrorMessage(e.getMessage());
            allowInput();
        }

        public void handleDataFetchedCallback(AuthorizationContextAttributes authorizationContextSubject) {
            // Must be stored before handleLogin(), because handle() reads it to swap in the SSO
            // name, drop the password and supply the token.
            LoginFrame.this.authorizationContextSubject = authorizationContextSubject;

            // Populate usernamecombobox with Administrator username as Subject string to reuse extant authentication
            // flow
            loginPane.setUserNamecomboEditable(true);
            // The combo has to be editable to take the name. It is locked again afterwards so the
            // SSO name cannot be changed during login.
            loginPane.setUserName(authorizationContextSubject.getUserDomainName());
            loginPane.setUserNamecomboEditable(false);

            handleLogin(); // will perform the regular authentication flow
        }
    }

    private void clearAuthorizationContext(String hostname) {

        LoginOptionsEnum selectedLoginOption = loginPane.getSelectedLoginOption();
        // Only WEBUI logins hold a gateway JWT. Deleting it and clearing the field makes the next
        // attempt go through SSO again instead of reusing the old token.
        if (selectedLoginOption == LoginOptionsEnum.WEBUI && authorizationContextSubject != null) {
            GatewayTokenService.getInstance().deleteJWTToken();
            authorizationContextSubject = null;
        }
    }

    /*
     * AdditionalOptions action for the WEBUI login option
     */
    private void handleLoginAdditionalOptionsAction() {
        // Establish trust and get the SNI hint, then fetch the security properties
        String host = loginPane.getSelectedHostName();
        startAnimation(true);
        // A missing or empty host stops here with an error, and no background work is started.
        if (host != null && !host.isEmpty()) {
            SwingWorker worker = new SwingWorker() {

                // An exception is returned if trust and crl verification fails
                public Object construct() {
                    try {
                        GatewayTokenService service = GatewayTokenService.getInstance();
                        // Runs off the event thread. A PortalException is returned instead of
                        // thrown so that finished() can report it.
                        service.establistTrustAndGetSNIHint(host, LoginFrame.this);
                        return null;

                    } catch (PortalException e) {
                        e.printStackTrace();
                        Debug.println("Failed to invoke bpjava-msvc to establish trust,"
                                + " verify crl and get sni hint");
                        return e;
                    }
                }

                public void finished() {

                    stopAnimation();
                    Object val = getValue();
                    // Only when trust is established does the flow go on to fetch the security
                    // properties, which starts the animation again.
                    if (val != null && val instanceof PortalException) {

                        PortalException e = (PortalException) val;
                        showStatus(null);
                        showOkAndHelpDialog(e.getStatusCode(), e.getMessage());
                        stopAnimation();
                        allowInput();
                        return;
                    } else {
                        // Fetch security properties
                        fetchSecurityProperties(host);
                    }
                }
            };
            worker.start();
        } else {
            stopAnimation();
            showErrorMessage(ERR_Login_Host_Required);
        }
    }

    /**
     * Handles the event generated by the login button by logging in.
     */
    private void handleLogin() {
        // Add a swing worker thread call to start logging in to the server.
        // This should be done so as to release the main thread to handle
        // Callback.
        startAnimation(true);
        // construct() returns one of four results, which finished() handles by type: a
        // LoginContext on success, an Integer error code, a String message, or null when the user
        // has already been told.
        SwingWorker worker = new SwingWorker() {
            private LoginContext context = null;
            private String errorMsg;

            public Object construct() {
                Object val = null;
                try {
                    context = new LoginContext(loginAppID, LoginFrame.this);
                    context.login();
                    String buildNo = System.getProperty("vrts.nbe.BUILDNO");
                    if (buildNo == null) {
                        buildNo = "Build_number_not_available";
                    }
                    loginPane.setUserNamecomboEditable(true);
                    System.out.println("Login at: " + getTimeStamp() + " - host: "
                            + loginPane.getSelectedHostName() + "\n" + " port: " + port + " username: "
                            + loginPane.getSelectedUserName() + " locale sent to bpjava: "
                            + ServerRequestPacket.getLocaleSentToBpjava() + "\n" + " Java default locale: "
                            + Locale.getDefault() + " Java version: " + System.getProperty("java.version") + "\n"
                            + " CyviRa Build: " + buildNo);
                    val = context;
                } catch (VLoginException le) {
                    // A non-zero error code takes priority over the already-informed flag.
                    // errorMsg keeps the text for the Integer path in finished().
                    if (le.getErrorCode() != 0) {
                        Debug.println(
                                "VLoginException error code is set, which is not default value, hence returning error code : "
                                        + le.getErrorCode());
                        val = (Integer) le.getErrorCode();
                        errorMsg = le.getMessage();
                    } else if (le.isUserAlreadyInformed()) {
                        Debug.println("User already informed with the alert message no need to show alert again.");
                        val = null;
                    } else {
                        Debug.println("Default case which will show the error message to user.");
                        val = le.getMessage();
                    }
                    // Every failure drops any SSO context, so a retry does not reuse the same
                    // token.
                    clearAuthorizationContext(loginPane.getSelectedHostName()); // Clear authorization context object
                } catch (LoginException le) {
                    val = le.getMessage();
                    clearAuthorizationContext(loginPane.getSelectedHostName()); // Clear authorization context object
                }
                return val;
            }

            public void finished() {
                Object val = getValue();
                if (val != null && val instanceof String) {
                    // Login error message
                    showStatus(null);
                    String errMsg = (String) val;
                    AttentionDialog.showMessageDialog(LoginFrame.this, errMsg, LoginFrame.this.getTitle(), 0);
                    stopAnimation();
                    allowInput();

                } else if (val != null && val instanceof Integer) {
                    // VLogin exception with error code
                    showOkAndHelpDialog(((Integer) val).intValue(), errorMsg);
                    stopAnimation();
                    allowInput();
                } else if (val == null) {
                    // VLogin already informed
                    showStatus(null);
                    stopAnimation();
                    allowInput();
                    // Only the already-informed path clears the password; the other failure paths
                    // keep it for another try.
                    loginPane.clearPassword();
                } else if (val instanceof LoginContext) {
                    // successful login
                    LoginContext loginContext = ((LoginContext) val);
                    LoginInfo loginInfo = new LoginInfo(loginContext);
                    // Hands the subject on to the LoginClient. LoginInfo then lets that client
                    // report success or failure back to this frame.
                    loginComplete(context.getSubject(), loginInfo);
                }
            } // Finished method
        };
        worker.start();
    } // Login

    /**
     * Event handler for the cancel button.
     */
    private void cancelButtonAction(ActionEvent event) {
        // Hidden first so the frame is gone before the exit action runs.
        setVisible(false);
        exitAction.actionPerformed(event);
    }

    private static String getTimeStamp() {
        Date date = new Date();
        // Locale.US keeps the log timestamp in the same format whatever the user's locale. It uses
        // a short date, a long time and the default time zone.
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG, Locale.US);
        format.setTimeZone(TimeZone.getDefault());
        return "[" + format.format(date) + "]";
    }

    private void showOkAndHelpDialog(int errorCode, String errorMsg) {
        String helpToken = null;
        String errMsg = null;

        // The exception instead of VLoginException
        Debug.println("Not opening GUI because VLoginException exception thrown in context.login method");

        // Known codes get a help token and a specific message built with the selected host. 530
        // and 547 use the deploy suffix, 546 the install suffix and 550 the ECA suffix, while 543
        // uses fixed text.
        if (errorCode == 530) {
            helpToken = "HEIDD_MACHINE_CERTIFICATE_NOT_FOUND";
            errMsg = SharedUtil.format(ERR_MACHINE_CERT_REQUIRED + CERT_DEPLOY_HELP_STRING_SUFFIX,
                    loginPane.getSelectedHostName());

        } else if (errorCode == 546) {
            helpToken = "HEIDD_MACHINE_CERTIFICATE_NOT_FOUND";
            errMsg = SharedUtil.format(ERR_HOSTID_CERT_REQUIRED + CERT_INSTALL_HELP_STRING_SUFFIX,
                    loginPane.getSelectedHostName());

        } else if (errorCode == 547) {
            helpToken = "HEIDD_MACHINE_CERTIFICATE_NOT_FOUND";
            errMsg = SharedUtil.format(ERR_NO_CERT_FOUND + CERT_DEPLOY_HELP_STRING_SUFFIX,
                    loginPane.getSelectedHostName());

        } else if (errorCode == 550) {
            helpToken = "HEIDD_ECA_CERTIFICATE_NOT_FOUND";
            errMsg = SharedUtil.format(ERR_ECA_CERT_REQUIRED + ECA_CERT_DEPLOY_HELP_STRING_SUFFIX,
                    loginPane.getSelectedHostName());

        } else if (errorCode == 543) {
            helpToken = "HEIDD_USER_CERTIFICATE_NOT_OBTAINED";
            errMsg = LocalizedConstants.LB_USER_CERT_NOT_FOUND_NBAC_REQUIRED;

        } else if ((errorCode >= 7653 && errorCode <= 7656) || errorCode == 552) {
            helpToken = "HEIDD_CERTIFICATE_REVOCATION_LIST";
            errMsg = SharedUtil.format(ERR_Unable_to_login,
                    new String[] { String.valueOf(errorCode), errorMsg + MORE_HELP_MSG });
        }

        // Any other code gets a plain error box with only the server message.
        if (helpToken != null) {
            AttentionDialog.showOkHelpDialog(this, errMsg, this.getTitle(), 2,
                    JOptionPane.OK_OPTION, helpToken);
        } else {
            Debug.println("LoginFrame:: Error code [ " + errorCode + " ] not handled for help ID");
            showErrorMessage(errorMsg);
        }
    }

    /**
     * Event handler for the help button.
     */
    void helpButtonAction(ActionEvent event) {
        Util.showHelpTopic(helpSet, "LoginHelp", this);
    }

    // Listener to respond to help action.
    class HelpAction
            implements ActionListener {
        /**
         * Respond to button events.
         */
        public void actionPerformed(ActionEvent event) {
            Object object = event.getSource(); // which component triggered the action
            if (object == helpButton) {
                helpButtonAction(event);
            }
        }
    }

    class ButtonAction
            implements ActionListener {
        /**
         * Respond to button events.
         */
        public void actionPerformed(ActionEvent event) {
            Object source = event.getSource(); // which component triggered the action
            if (source == loginButton) {
                // PASSWORD and ACTIVEDIR log in directly. WEBUI first establishes trust and runs
                // the SSO steps, and any other option does nothing.
                LoginOptionsEnum selectedLoginOption = loginPane.getSelectedLoginOption();
                if (selectedLoginOption == LoginOptionsEnum.PASSWORD
                        || selectedLoginOption == LoginOptionsEnum.ACTIVEDIR) {
                    handleLogin();
                } else if (selectedLoginOption == LoginOptionsEnum.WEBUI) {
                    handleLoginAdditionalOptionsAction();
                }
            } else if (source == cancelButton) {
                cancelButtonAction(event);
            }
        }
    }

    public void dispose() {
        // Animation and input blocking are reset even after disposal.
        super.dispose();
        stopAnimation();
        blockInput(false);
        removeAll();
    }

    class LoginWindowAdapter
            extends WindowAdapter {
        public void windowClosing(WindowEvent event) {
            // Closing the window goes through the same exit action as the Exit menu command.
            exitAction.actionPerformed(
                    new ActionEvent(LoginFrame.this, ActionEvent.ACTION_PERFORMED, LocalizedConstants.MN_Exit));
        }
    }

    public static interface LoginClient {
        public void loginComplete(Subject subject, LoginResultCallback callback, LoginFrame loginFrame);
    }

    public static interface LoginResultCallback {
        public void loginSucceeded();

        public void loginFailed();

        public boolean isSuccess();
    }

    private class LoginInfo implements LoginResultCallback {

        private LoginContext loginContext_;

        private boolean success_ = false;

        public LoginInfo(LoginContext loginContext) {
            loginContext_ = loginContext;
        }

        public void loginFailed() {
            // The logout failure is ignored so the cleanup below always runs. The frame is then
            // ready for another attempt with the password and SSO context cleared.
            try {
                loginPane.clearPassword();
                authorizationContextSubject = null;
                loginContext_.logout();
            } catch (LoginException e) {
            }

            // Resets NBAC info, so the next handle() sees it as uninitialized until it is set up
            // again.
            BpjavaNBACInfo.deinit();
            showStatus(null);
            stopAnimation();
            allowInput();

            success_ = false;
        }

        public void loginSucceeded() {
            // Detaching the listeners stops further clicks from starting a second login or
            // cancelling after success.
            loginButton.removeActionListener(lButtonAction);
            cancelButton.removeActionListener(lButtonAction);
            lButtonAction = null;
            helpButton.removeActionListener(lHelpAction);
            lHelpAction = null;

            // User, host and login option lists are saved only after a successful login.
            loginPane.saveUserListPreferences();
            loginPane.saveHostListPreferences();
            loginPane.saveLoginOptionPreferences();

            LoginPreferencesManager.cleanupPreferences();

            success_ = true;
        }

        public boolean isSuccess() {
            return success_;
        }
    }

}
