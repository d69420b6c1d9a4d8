/*
 * Builds a fixed-size login window and also serves as the JAAS CallbackHandler for the logins it
 * starts. Pressing the login button runs a LoginContext on a SwingWorker, and the login modules
 * call handle, which answers each callback from the login panel, from BpjavaNBACInfo or through
 * dialogs. The worker's finished step sorts the outcome into an error text, an error code, a
 * silent failure or the logged-in context. A context goes to the LoginClient together with a
 * LoginInfo, and the client reports back through loginSucceeded or loginFailed. Callers construct
 * the frame and then call initiateLogin to show it.
 */
package vrts.nbe;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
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
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.swing.BannerBorder;
import vrts.common.swing.JVButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.common.utilities.WatermarkPanel;
import vrts.shared.security.bootstrap.BpjavaNBACInfo;
import vrts.shared.security.callback.BrokerNameCallback;
import vrts.shared.security.callback.BrokerPortCallback;
import vrts.shared.security.callback.DomainNameCallback;
import vrts.shared.security.callback.DomainTypeCallback;
import vrts.shared.security.callback.HostnameCallback;
import vrts.shared.security.callback.PortCallback;
import vrts.shared.server.LoginErrorCallback;
import vrts.shared.server.OptionalChoiceCallback;
import vrts.shared.server.ServerRequestInputCallback;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.VLoginException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Class for handling and displaying a single login window based on LoginContext.
 */
public class LoginFrame extends BaseNBEFrame implements vrts.nbu.LocalizedConstants,
        vrts.shared.server.LocalizedConstants, CallbackHandler {

    /** Client notified when the login completes. */
    LoginClient loginClient;

    /** Action invoked to exit the application. */
    Action exitAction;

    /** The width of the overall login window */
    int width;

    /**
     * Panel holding the host, user and password entries; handle, the worker and LoginInfo all read
     * or reset its values.
     */
    private LoginPanel loginPane = null;

    /**
     * port is handed to PortCallback and printed in the login log line, but this class never
     * assigns it, so here it keeps the int default of zero.
     */
    int port, options;

    /** The login button. */
    JVButton loginButton;

    /** The cancel button. */
    JVButton cancelButton;

    /** The help button. */
    JVButton helpButton;

    /** The validation panel to get the user-selected data. */
    JPanel validationPane = null;

    /**
     * Shared listener for the login and cancel buttons; loginSucceeded detaches it and sets it to
     * null.
     */
    ButtonAction lButtonAction;

    HelpAction lHelpAction;

    /**
     * Width given to LoginPanel, derived from width minus the image width and a 40-pixel margin.
     */
    int panelw;
    
    /**
     * Name passed to LoginContext, which uses it to look up the login configuration entry.
     */
    String loginAppID;
    
    String helpSet;
    
    /**
     * Static, so it is shared across all login windows; it stays null until a login has completed
     * and is then overwritten by each later one.
     */
    private static String serverName;

    /**
     * Creates the login window.
     */
    public LoginFrame(final String loginAppID, 
    							final LoginClient loginClient, 
                              	final Action exitAction, 
                              	final String iconPath, 
                              	final String title, 
                              	final String bannerPath, 
                              	final String imagePath, 
                              	final String loginText, 
                              	final String host,
                              	final String helpSet,
                              	final String preferenceName) {
        // The preference name goes both to the base frame and to the LoginPanel created below.
        super(preferenceName);
        // Fixed basis for the panel width; it does not set the window size, which comes from the
        // preferred size below.
        width = 450;
        lButtonAction = new ButtonAction();
        lHelpAction = new HelpAction();
        this.loginAppID = loginAppID;
        this.loginClient = loginClient;
        this.exitAction = exitAction;
        this.helpSet = helpSet;



        setResizable(false);
        // Sized relative to the base frame's defaults; initiateLogin may grow the height later if
        // the login panel needs more room.
        setPreferredSize(new Dimension(DEFAULT_WIDTH - 220, DEFAULT_HEIGHT - 20));

        if (title != null) {
            setTitle(title);
        }

        //Set the icon for the login window
        if (iconPath != null) {
            final Image iconAdminImage =
                    SharedUtil.getImage(SharedUtil.getURL(iconPath));
            setIconImage(iconAdminImage);
        }

        WatermarkPanel imagePane = null;
        if (imagePath != null) {
            final java.awt.Image loginImage =
                    SharedUtil.getImage(SharedUtil.getURL(imagePath));
            final LightImageCanvas imageCanvas =
                    new LightImageCanvas(loginImage, this);
            final java.awt.Dimension imageCanvasSize =
                    imageCanvas.getSize();
            // Pins the minimum size to the preferred size so the layout cannot squeeze the image
            // below its natural size.
            imageCanvas.setMinimumSize(imageCanvas.getPreferredSize());

            imagePane = new WatermarkPanel(imageCanvas);
            // For an image 150 pixels wide, panelw = 450 - 150 - 40 = 260; with no image it is 450
            // - 40 = 410.
            panelw = width - imageCanvasSize.width - 40;
        } else {
            panelw = width - 40;
        }

        validationPane = new JPanel();
        validationPane.setBorder(new CompoundBorder(
                new BannerBorder(bannerPath), new EtchedBorder()));

        validationPane.setLayout(new BorderLayout());

        // The image column is only added when an image path was given, so the login panel then
        // takes the full width.
        if (imagePane != null) {
            validationPane.add(imagePane, BorderLayout.WEST);
        }

        loginButton = new JVButton(BT_Login_Login);
        loginButton.setToolTipText(TT_Login_Login_Button);
        cancelButton = new JVButton(BT_Cancel);
        cancelButton.setToolTipText(TT_Login_Cancel_Button);
        helpButton = new JVButton(BT_Login_Help);
        helpButton.setToolTipText(TT_Login_Help_Button);

        // Create the panel with login and cancel buttons and help button
        final JPanel outerButtonPanel = new JPanel(new BorderLayout());
        // One row, three columns and a 10-pixel horizontal gap, so the three buttons come out
        // equal in width.
        final JPanel buttonPanel = new JPanel(new GridLayout(1, 3, 10, 0));
        buttonPanel.add(loginButton);
        buttonPanel.add(cancelButton);
        buttonPanel.add(helpButton);
        outerButtonPanel.add(buttonPanel, BorderLayout.CENTER);

        // Create the panel containing the entries for login
        loginPane = new LoginPanel(host, loginText, preferenceName, panelw, outerButtonPanel);

        // The button panel was passed into LoginPanel above, so the buttons are laid out inside
        // the login panel, not below the validation pane.
        loginPane.setBorder(new EtchedBorder());

        validationPane.add(loginPane, BorderLayout.CENTER);


        // Login and cancel share one listener that dispatches on the event source; help has its
        // own listener.
        loginButton.addActionListener(lButtonAction);
        cancelButton.addActionListener(lButtonAction);
        helpButton.addActionListener(lHelpAction);

        //The login button is the default button
        setDefaultButton(loginButton);

        addDisplayPane(validationPane);
        // Closing the window runs the exit action instead of just hiding the frame.
        addWindowListener(new LoginWindowAdapter());
    }

    /**
     * Must be called after construction to size, place and show the window; the constructor does
     * not make it visible.
     */
    public void initiateLogin() {
        pack();

        // If the login panel has increased in size, increase the window size.
        if (loginPane.getSize().height
                < loginPane.getPreferredSize().height) {
            // If the panel is 200 high but prefers 240, the window's preferred height grows by 40
            // and the frame is packed again.
            setPreferredSize(new Dimension(getSize().width,
                    getSize().height + (loginPane.getPreferredSize().height
                    - loginPane.getSize().height)));
            pack();
        }
        // Placement is based on the final preferred size, so it has to come after any growth
        // above.
        setPreferredLocation(getPreferredSize());
        setVisible(true);
        
        // On Windows the frame is iconified and restored straight away to bring it to the front.
        if (Util.isWindowsPlatform()) {
            //Iconify and restore the window to bring it to the front
            setExtendedState(Frame.ICONIFIED);
            setExtendedState(Frame.NORMAL);
        }
        // Turning always-on-top on and then off raises the window above others without leaving it
        // pinned there.
        setAlwaysOnTop(true);
        setAlwaysOnTop(false);
    }

    /**
     * Passes the logged-in subject to the login client and remembers
     * the selected host.
     */
    private void loginComplete(Subject subject, LoginResultCallback callback) {
        // The client is notified first and the host is recorded afterwards, so getServerName still
        // returns the previous host while loginComplete runs.
        loginClient.loginComplete(subject, callback, this);
        serverName = loginPane.getSelectedHostName();
    }

    /**
     * Reports the LoginPanel's static Active Directory state; handle and the worker use it to
     * decide whether the user-name combo stays locked.
     */
    public static boolean isActiveDirectory() {
        return LoginPanel.isActiveDirectory();
    }
    
    /**
     * Null until a login has completed in any LoginFrame.
     */
    public static String getServerName() {
    	return serverName;
    }

    /**
     * Invoked by the login modules from inside context.login on the worker thread. Each callback
     * is matched against the branches in order, and an unmatched one throws
     * UnsupportedCallbackException, which abandons the rest of the array. Branches that compare
     * with getClass() match that exact class only, so a subclass skips them and falls through to
     * later branches.
     */
    public void handle(final Callback[] callbacks)
            throws IOException, UnsupportedCallbackException {
        
        // info stays null unless BpjavaNBACInfo is initialized, so the domain and broker branches
        // below require that initialization to have happened first.
        BpjavaNBACInfo info = null;
        if (BpjavaNBACInfo.isInitialized()) {
            info = BpjavaNBACInfo.getInstance();
        }
        for (int i = 0; i < callbacks.length; i++) {
            Callback callback = callbacks[i];

            // Every server-request input callback is answered with null.
            if (callback instanceof ServerRequestInputCallback) {
                ((ServerRequestInputCallback) callback).setServerRequest(
                        null);
            } else if (callback.getClass() == HostnameCallback.class) {
                ((HostnameCallback) callback).
                        setHostname(loginPane.getSelectedHostName());
            } else if (callback instanceof NameCallback) {
            	// The combo is made editable before the name is read and is locked again
            	// afterwards when Active Directory is in use.
            	loginPane.setUserNamecomboEditable(true);
                ((NameCallback) callback).setName(
                                loginPane.getSelectedUserName());
                if(isActiveDirectory()){
                    loginPane.setUserNamecomboEditable(false);
                }
            } else if (callback instanceof PasswordCallback) {
                ((PasswordCallback) callback).setPassword(
                        loginPane.getPassword());
            } else if (callback.getClass() == PortCallback.class) {
                ((PortCallback) callback).setPort(port);

            } else if (callback instanceof LoginErrorCallback) {
                // invokeAndWait runs the focus reset on the event thread and blocks this login
                // thread until it finishes; interruption and errors in the runnable are ignored.
                try {
                    SwingUtilities.invokeAndWait(
                            new Runnable() {
                        public void run() {
                            final int errorType =
                                    ((LoginErrorCallback) callback).
                                    getErrorType();
                            loginPane.resetFieldFocusOnError(errorType);
                        }
                    });
                } catch (InterruptedException ex) {
                } catch (InvocationTargetException ex) {
                }

            } else if (callback instanceof TextOutputCallback) {

                // Message display also runs on the event thread through invokeAndWait, so an error
                // dialog holds back the login until the user dismisses it.
                try {
                    SwingUtilities.invokeAndWait(
                            new Runnable() {
                        public void run() {
                            handleTextOutputCallback((TextOutputCallback)
                                    callback);
                        }
                    });
                } catch (InterruptedException ex) {
                } catch (InvocationTargetException ex) {
                }

            } else if (callback.getClass() == OptionalChoiceCallback.class) {
                // Unlike the two branches above, the choice handlers are called directly on the
                // calling thread, without invokeAndWait.
                handleOptionalChoiceCallback((OptionalChoiceCallback)
                        callback);

            } else if (callback instanceof ChoiceCallback) {
                handleChoiceCallback((ChoiceCallback) callback);
            } else if (callback instanceof DomainNameCallback) {
                ((DomainNameCallback) callback).setHostname(info.getDomainName());
            } else if (callback instanceof DomainTypeCallback) {
                ((DomainTypeCallback) callback).setDomainType(info.getDomainType());
            } else if (callback instanceof BrokerNameCallback) {
                ((BrokerNameCallback) callback).setHostname(info.getBrokerName());
            } else if (callback instanceof BrokerPortCallback) {
                // A null or non-numeric broker port leaves port at 0; for example "abc" makes
                // parseInt throw, so 0 is sent.
                String portStr = info.getBrokerPort();
                int port = 0;
                try {
                    port = Integer.parseInt(portStr);
                } catch (NumberFormatException ex) {
                }
                ((BrokerPortCallback) callback).setPort(port);
            } else {
                // Any callback type not listed above stops the handling here.
                throw new UnsupportedCallbackException(callback);
            }

        }

    }

    /**
     * INFORMATION and WARNING messages both go to the status line; ERROR messages are printed and
     * shown in a dialog; any other type is ignored.
     */
    private void handleTextOutputCallback(TextOutputCallback callback) {
        int messageType = callback.getMessageType();
        String message = callback.getMessage();

        if (messageType == TextOutputCallback.INFORMATION) {
            showStatus(message);
        } else if (messageType == TextOutputCallback.WARNING) {
            showStatus(message);
        } else if (messageType == TextOutputCallback.ERROR) {
            System.out.println(message);
            AttentionDialog.showMessageDialog(this,
                    message,
                    getTitle(),
                    0);
        }
    }

    /**
     * Shows a yes/no dialog for two choices or a three-button dialog
     * for three choices.
     */
    private void handleChoiceCallback(ChoiceCallback callback) throws UnsupportedCallbackException {
        // With two choices, Yes maps to index 0 and No to index 1, so answering No selects index
        // 1.
        if (callback.getChoices().length == 2) {
            final boolean yes = AttentionDialog.showYesNoDialog(
                    this,
                    callback.getPrompt(),
                    getTitle(),
                    0,
                    callback.getDefaultChoice());
            callback.setSelectedIndex(yes == true ? 0 : 1);
        } else if (callback.getChoices().length == 3) {
            // With three choices the choice strings become the button labels, the first button is
            // the default, and the index of the button clicked is passed back.
            final Image warningIcon =
                    SharedUtil.getImage(LocalizedConstants.URL_GF_warning);
            AttentionDialog dialog = new AttentionDialog(this,
                    callback.getPrompt(),
                    warningIcon,
                    callback.getChoices(),
                    getTitle());
            dialog.setDefaultButtonIndex(0);
            AttentionDialog.resizeDialog(dialog);
            dialog.setVisible(true);
            callback.setSelectedIndex(dialog.getSelectedButtonIndex());
            Debug.println("User Selected option : "
                    + dialog.getSelectedButtonIndex());
        } else {
            // Only two or three choices are supported; any other count is rejected.
            throw new UnsupportedCallbackException(callback);
        }
    }

    /**
     * Uses the stored answer if there is one, otherwise asks the user and
     * stores the answer.
     */
    private void handleOptionalChoiceCallback(OptionalChoiceCallback
            callback) throws UnsupportedCallbackException {

        boolean show = true;
        String id = callback.getId();
        // The stored answer must fall between 0 and the last choice index, so with three choices
        // the allowed range is 0 to 2.
        int value, begin = 0, end = callback.getChoices().length - 1;

        // A result of -1 is treated as no usable stored answer, which leads to asking the user.
        value = LoginPreferencesManager.loadLoginMessageValue(id, begin, end);

        if (value == -1) {
            AttentionDialog dlg = createYesNoDontShowDialog(
                    callback.getPrompt(),
                    callback.getChoices(),
                    getTitle(),
                    callback.getDefaultChoice());
            dlg.setVisible(true);
            // The clicked index is reported to the callback right away, before anything is stored.
            value = dlg.getSelectedButtonIndex();
            callback.setSelectedIndex(value);

            // A null result from getDontShowMeAgain counts as unchecked. For example, a click on
            // index 1 with the box checked stores 1 with show false, while the same click
            // unchecked stores the default choice with show true.
            Boolean showObj = dlg.getDontShowMeAgain();
            if (showObj != null) {
                show = !showObj.booleanValue();
            } else {
                show = true;
            }

            // If the dialog is to be shown again, the stored answer goes back to the default
            // option; with "don't show again" checked, the button clicked is stored.
            if (show) {
                value = callback.getDefaultChoice();
            }

            // The dialog is disposed only after its selection and checkbox state have been read.
            dlg.dispose();
            // Saving with show false is what makes later calls skip the dialog. With show true the
            // default is saved and the user is still asked next time.
            LoginPreferencesManager.saveLoginMessageValue(id, show, value);
        } else {
            // A stored answer is applied without showing any dialog.
            callback.setSelectedIndex(value);
        }
    }

    /**
     * Creates a modal dialog with the given buttons and a
     * "don't show me again" option.
     *
     * @param text
     * @param buttonLabels
     * @param title - the dialog window's title
     * @param defaultButtonIndex - the index of the default button
     * @return
     */
    private AttentionDialog createYesNoDontShowDialog(String text,
            String[] buttonLabels,
            String title,
            int defaultButtonIndex) {
        AttentionDialog dlg = null;
        // The dialog is parented to the window containing this frame; any parent that is not a
        // Dialog is cast to Frame.
        final Window parent = Util.getWindow(this);
        if (parent instanceof Dialog) {
            dlg = new AttentionDialog(
                    (Dialog) parent,
                    text,
                    buttonLabels,
                    title,
                    true);
        } else {
            dlg = new AttentionDialog(
                    (Frame) parent,
                    text,
                    buttonLabels,
                    title,
                    true);
        }
        // The dialog is returned unshown; the caller makes it visible and disposes of it.
        dlg.setDefaultButtonIndex(defaultButtonIndex);
        AttentionDialog.resizeDialog(dlg);
        return dlg;
    }

    /**
     * Takes action when the login button is hit. Validates the entries
     * on the login panel.
     *
     * @param event
     */
    void loginButtonAction(final ActionEvent event) {
        // The animation started here is stopped by finished on every failure path; on success it
        // keeps running until loginFailed or dispose stops it.
        startAnimation(true);

        SwingWorker worker =
                new SwingWorker() {
            // Held by the worker so that finished can read the subject from the same context that
            // construct logged in.
            private LoginContext context = null;
            private String errorMsg;

            // Returns one of four kinds of value: the LoginContext on success, an Integer error
            // code, an error message String, or null when nothing further should be shown.
            public Object construct() {

                Object val = null;
                try {
                    // Create a new LoginContext with a reference to our CallbackHandler
                    context =
                            new LoginContext(loginAppID,
                            LoginFrame.this);

                    // Attempt to login the Subject

                    context.login();
                    
                    // A fixed placeholder is used when the build-number system property is not
                    // set.
                    String buildNo =System.getProperty("vrts.nbe.BUILDNO");
                    if(buildNo == null){
                    	buildNo = "Build_number_not_available";
                    }
                    
                    // The combo is unlocked for the log line below and locked again for Active
                    // Directory, the same as in the NameCallback branch.
                    loginPane.setUserNamecomboEditable(true);
                    System.out.println("Login at: "+ getTimeStamp()
                    		+ " - host: "+ loginPane.getSelectedHostName() + "\n"
                    		+ " port: " + port + " username: "+ loginPane.getSelectedUserName()
                    		+" locale sent to bpjava: "+ ServerRequestPacket.getLocaleSentToBpjava()+ "\n"
                    		+" Java default locale: "+Locale.getDefault()
                            + " Java version: "+System.getProperty("java.version")+ "\n"
                            + " CyviRa Build: "+ buildNo
                            );

                    if(isActiveDirectory()){
                        loginPane.setUserNamecomboEditable(false);
                    }

                    val = context;
                } catch (VLoginException lEx) {
                    // A non-zero error code takes priority over the already-informed flag and is
                    // returned boxed as an Integer, with its message kept for the dialog.
                    if (lEx.getErrorCode() != 0) {
                        Debug.println(
                                "VLoginException error code is set, which is"
                                + " not default value, hence returning error code : "
                                + lEx.getErrorCode());
                        val = lEx.getErrorCode();
                        errorMsg = lEx.getMessage();
                    } else if (lEx.isUserAlreadyInformed()) {
                        Debug.println(
                                "User already informed with the alert"
                                + " message no need to show alert again.");
                        val = null;
                    } else {
                        Debug.println(
                                "Default case which will show the error"
                                + " message to user.");
                        val = lEx.getMessage();
                    }
                } catch (LoginException lEx) {
                    // Handle any failures......
                    val = lEx.getMessage();
                }
                return val;
            }

            // Dispatches on the type of the value from construct; only the LoginContext case
            // leaves the animation running and input blocked.
            public void finished() {
                Object val = getValue();
                if (val != null && (val instanceof String)) {
                    showStatus(null);
                    String errMsg = (String) val;
                    AttentionDialog.showMessageDialog(LoginFrame.this,
                            errMsg,
                            getTitle(),
                            0);
                    stopAnimation();
                    allowInput();

                } else if (val != null && val instanceof Integer) {
                    showOkAndHelpDialog(((Integer) val).intValue(), errorMsg);
                    stopAnimation();
                    allowInput();
                } else if (val == null) {
                    showStatus(null);
                    stopAnimation();
                    allowInput();
                    // The silent-failure path also clears the password so the user can type it
                    // again.
                    loginPane.clearPassword();
                } else if (val instanceof LoginContext) {
                    LoginContext lc = (LoginContext) val;
                    LoginInfo loginInfo = new LoginInfo(lc);
                    // lc and context refer to the same object, and LoginInfo keeps it so that
                    // loginFailed can log out.
                    loginComplete(context.getSubject(), loginInfo);
                }
            }

            // Codes 530, 546 and 547 share the machine-certificate help token, each with its own
            // message formatted with the host. Code 543 uses the user-certificate token. Code 552
            // and the range 7653 to 7656 use the revocation-list token and append the extra help
            // text to the server message. For example 7654 falls in the range, while 600 gets the
            // generic message with a null help token.
            private void showOkAndHelpDialog(int errorCode, String errorMsg) {
                String helpToken = null;
                String errMsg = null;
                Debug.println(
                        "Not opening GUI because VLoginException exception "
                        + "thrown in context.login method");
                // Codes not listed here get the generic message and leave helpToken null.
                if (errorCode == 530) {
                    helpToken = "HEIDD_MACHINE_CERTIFICATE_NOT_FOUND";
                    errMsg = SharedUtil.format(vrts.shared.server.LocalizedConstants.ERR_MACHINE_CERT_REQUIRED,
                            loginPane.getSelectedHostName());

                } else if (errorCode == 546) {
                    helpToken = "HEIDD_MACHINE_CERTIFICATE_NOT_FOUND";
                    errMsg = SharedUtil.format(vrts.shared.server.LocalizedConstants.ERR_HOSTID_CERT_REQUIRED,
                            loginPane.getSelectedHostName());
                } else if (errorCode == 547) {
                    helpToken = "HEIDD_MACHINE_CERTIFICATE_NOT_FOUND";
                    errMsg = SharedUtil.format(vrts.shared.server.LocalizedConstants.ERR_NO_CERT_FOUND,
                            loginPane.getSelectedHostName());
                } else if (errorCode == 543) {
                    helpToken = "HEIDD_USER_CERTIFICATE_NOT_OBTAINED";
                    errMsg = LocalizedConstants.LB_USER_CERT_NOT_FOUND_NBAC_REQUIRED;
                } else if (errorCode == 552) {
                    helpToken = "HEIDD_CERTIFICATE_REVOCATION_LIST";
                    errMsg = SharedUtil.format(vrts.shared.server.LocalizedConstants.ERR_Unable_to_login,
                            new String[]{String.valueOf(errorCode),
                        errorMsg + LocalizedConstants.MORE_HELP_MSG
                    });
                } else if (errorCode >= 7653 && errorCode <= 7656) {
                    helpToken = "HEIDD_CERTIFICATE_REVOCATION_LIST";
                    errMsg = SharedUtil.format(vrts.shared.server.LocalizedConstants.ERR_Unable_to_login,
                            new String[]{String.valueOf(errorCode),
                        errorMsg + LocalizedConstants.MORE_HELP_MSG
                    });
                } else {
                    errMsg = SharedUtil.format(vrts.shared.server.LocalizedConstants.ERR_Unable_to_login,
                            new String[]{String.valueOf(errorCode), errorMsg});
                }
                AttentionDialog.showOkHelpDialog(LoginFrame.this,
                        errMsg,
                        getTitle(),
                        2,
                        0,
                        helpToken);
            }
        };
        worker.start();
    }

    /**
     * The window is hidden first, and the exit action then receives the original button event.
     */
    private void cancelButtonAction(final ActionEvent event) {
        setVisible(false);
        exitAction.actionPerformed(event);
    }

    /**
     * Short date and long time in US format, in the default time zone, wrapped in square brackets
     * for the log line.
     */
    private static String getTimeStamp() {
        Date date = new Date();
        DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                DateFormat.LONG, Locale.US);
        fmt.setTimeZone(TimeZone.getDefault());
        return "[" + fmt.format(date) + "]";
    }

    /**
     * Opens the fixed topic "LoginHelp" from the help set given to the constructor.
     */
    void helpButtonAction(final ActionEvent event) {
        Util.showHelpTopic(helpSet, "LoginHelp", this);
    }

    /**
     * An action listener for the help button in the login window.
     */
    class HelpAction implements ActionListener {

        /**
         * Takes the appropriate action when the help button is hit.
         *
         * @param event The event.
         */
        public void actionPerformed(final ActionEvent event) {
            // Ignores any event whose source is not the help button.
            Object object = event.getSource();

            if (object == helpButton) {
                helpButtonAction(event);
            }
        }
    }

    /**
     * An action listener for the login and cancel buttons in the login window.
     */
    class ButtonAction implements ActionListener {

        /**
         * Takes the appropriate action when the buttons are hit.
         *
         * @param event The event.
         */
        public void actionPerformed(final ActionEvent event) {
            // Login and cancel share this listener; any other source is ignored.
            Object object = event.getSource();

            if (object == loginButton) {
                loginButtonAction(event);
            } else if (object == cancelButton) {
                cancelButtonAction(event);
            }
        }
    }

    /**
     * The base dispose runs first, and the animation, input blocking and child components are
     * cleaned up after it.
     */
    public void dispose() {
        super.dispose();

        stopAnimation();
        blockInput(false);
        removeAll();
    }

    /**
     * Given to the LoginClient with the subject; the client reports the result through
     * loginSucceeded or loginFailed, and isSuccess reflects the last one called.
     */
    public interface LoginResultCallback {

        public void loginSucceeded();

        public void loginFailed();

        public boolean isSuccess();
    }

    /**
     * Receives the authenticated subject, the callback for reporting the result, and this frame.
     */
    public interface LoginClient {

        /**
         * @param subject
         * @param resultCallback
         * @param loginFrame
         */
        public void loginComplete(Subject subject,
                LoginResultCallback resultCallback,
                LoginFrame loginFrame);
    }

    class LoginWindowAdapter extends WindowAdapter {

        /**
         * Closing the window sends a new action event to the exit action, with this frame as the
         * source and the exit menu label as the command.
         */
        public void windowClosing(WindowEvent e) {
            exitAction.actionPerformed(new ActionEvent(LoginFrame.this,
                    ActionEvent.ACTION_PERFORMED,
                    LocalizedConstants.MN_Exit));
        }
    }

    /**
     * Keeps the logged-in context so that a later failure report can log it out again.
     */
    private class LoginInfo implements LoginResultCallback {

        private LoginContext loginContext_;

        private boolean success_ = false;

        public LoginInfo(LoginContext loginContext) {
            loginContext_ = loginContext;
        }

        /**
         * The password is cleared and the context logged out, with any logout error ignored; the
         * NBAC info is then reset and the form re-enabled so the user can try again.
         */
        public void loginFailed() {
            try {
                loginPane.clearPassword();
                loginContext_.logout();
            } catch (LoginException lEx) {
            }

            BpjavaNBACInfo.deinit();

            showStatus(null);
            stopAnimation();
            allowInput();

            success_ = false;
        }

        public void loginSucceeded() {
            // Detaching and nulling the listeners stops any further login, cancel or help clicks
            // on this window.
            loginButton.removeActionListener(lButtonAction);
            cancelButton.removeActionListener(lButtonAction);
            lButtonAction = null;

            helpButton.removeActionListener(lHelpAction);
            lHelpAction = null;

            // User, host and Active Directory choices are saved only on success, before the
            // general preference cleanup.
            loginPane.saveUserListPreferences();
            loginPane.saveHostListPreferences();
            loginPane.saveActiveDirectoryPreferences();
            LoginPreferencesManager.cleanupPreferences();

            success_ = true;
        }

        /**
         * False until loginSucceeded runs, and false again after loginFailed.
         */
        public boolean isSuccess() {
            return success_;
        }
    }
}
