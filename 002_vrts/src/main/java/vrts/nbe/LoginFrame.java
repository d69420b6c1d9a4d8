/*
 * Shows a login window that gathers host, user name and password through a LoginPanel and
 * authenticates them with a JAAS LoginContext, and the frame itself is the CallbackHandler that
 * answers the login modules. The login button starts a SwingWorker whose construct() runs
 * LoginContext.login(), so handle() is called on that worker thread. handle() fills callbacks from
 * the panel, from the BpjavaNBACInfo singleton and from the FIREWALL_IN option, and passes UI work
 * to the event thread. finished() then shows an error, or wraps the context in a LoginInfo and
 * gives the Subject to the LoginClient, which reports back through loginSucceeded or loginFailed.
 * The static serverName keeps the host chosen at completion for getServerName.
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
import vrts.shared.NbjConfig;
import vrts.shared.security.bootstrap.BpjavaNBACInfo;
import vrts.shared.security.callback.BrokerNameCallback;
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

public class LoginFrame extends BaseNBEFrame implements vrts.nbu.LocalizedConstants,
        vrts.shared.server.LocalizedConstants, CallbackHandler {
    /**
     * Receives the authenticated Subject and the LoginInfo result callback once
     * LoginContext.login() returns without an exception.
     */
    LoginClient loginClient;

    /**
     * Run both by the Cancel button and by closing the window, so either one leaves the
     * application in the same way.
     */
    Action exitAction;

    /**
     * Base width used only to work out panelw, the width given to the LoginPanel.
     */
    int width = 450;

    private LoginPanel loginPane = null;

    /**
     * Value given to every PortCallback and printed in the success log line; it starts at 0.
     */
    int port = 0;

    JVButton loginButton;

    JVButton cancelButton;

    JVButton helpButton;

    JPanel validationPane = null;

    /**
     * One listener shared by the Login and Cancel buttons, which tells them apart by event source;
     * loginSucceeded detaches it and sets it to null.
     */
    ButtonAction lButtonAction = new ButtonAction();

    HelpAction lHelpAction = new HelpAction();

    /**
     * Width for the LoginPanel: width minus the image canvas width minus a 40 pixel margin, e.g.
     * 450 - 150 - 40 = 260 with a 150 pixel image, or 410 with no image.
     */
    int panelw;

    /**
     * JAAS application name passed to LoginContext, which picks the login configuration entry
     * whose modules call handle().
     */
    String loginAppID;

    String helpSet;

    /**
     * Static so getServerName works without a frame reference; it stays null until the first
     * loginComplete call.
     */
    private static String serverName;

    public LoginFrame(
            String loginAppID, 
            LoginClient loginClient, 
            Action exitAction,
            String iconPath, 
            String title, 
            String bannerPath, 
            String imagePath,
            String loginText, 
            String host, 
            String helpSet, 
            String preferenceName) {
        super(preferenceName);
        this.loginAppID = loginAppID;
        this.loginClient = loginClient;
        this.exitAction = exitAction;
        this.helpSet = helpSet;

        setResizable(false);
        // Starting size taken from the base class defaults; initiateLogin may make it taller if
        // the login panel does not fit.
        setPreferredSize(new Dimension(DEFAULT_WIDTH - 220, DEFAULT_HEIGHT - 20));

        if (title != null) {
            setTitle(title);
        }

        if (iconPath != null) {
            Image iconAdminImage = SharedUtil.getImage(SharedUtil.getURL(iconPath));
            setIconImage(iconAdminImage);
        }

        WatermarkPanel imagePane = null;
        if (imagePath != null) {
            Image loginImage = SharedUtil.getImage(SharedUtil.getURL(imagePath));
            LightImageCanvas imageCanvas = new LightImageCanvas(loginImage,
                    this);
            Dimension imageCanvasSize = imageCanvas.getSize();
            imageCanvas.setMinimumSize(imageCanvas.getPreferredSize());
            imagePane = new WatermarkPanel(imageCanvas);
            // The image takes the west side of validationPane, so the login panel only gets the
            // rest of the width.
            panelw = width - imageCanvasSize.width - 40;
        } else
            panelw = width - 40;

        // LoginPane:
        // We want the Banner above the login panel.
        validationPane = new JPanel();
        // The BannerBorder sits outside the etched border, which puts the banner above the login
        // panel.
        validationPane.setBorder(new CompoundBorder(new BannerBorder(bannerPath), new EtchedBorder()));
        validationPane.setLayout(new BorderLayout());
        if (imagePane != null) {
            validationPane.add(imagePane, BorderLayout.WEST);
        }

        // Now create the buttons shown in the LoginPanel
        loginButton = new JVButton(BT_Login_Login);
        loginButton.setToolTipText(TT_Login_Login_Button);
        cancelButton = new JVButton(BT_Cancel);
        cancelButton.setToolTipText(TT_Login_Cancel_Button);
        helpButton = new JVButton(BT_Login_Help);
        helpButton.setToolTipText(TT_Login_Help_Button);

        JPanel outerButtonPanel = new JPanel(new BorderLayout());

        // One row of three equal cells with a 10 pixel horizontal gap, so the three buttons share
        // one width.
        JPanel buttonPanel = new JPanel(new GridLayout(1, 3, 10, 0));
        buttonPanel.add(loginButton);
        buttonPanel.add(cancelButton);
        buttonPanel.add(helpButton);
        
        // Put button pane inside its own panel.
        outerButtonPanel.add(buttonPanel, BorderLayout.CENTER);

        // The button panel is given to the LoginPanel, which places it inside its own layout.
        loginPane = new LoginPanel(
        		host, 
        		loginText, 
        		preferenceName, 
        		panelw, 
        		outerButtonPanel);

        loginPane.setBorder(new EtchedBorder());
        validationPane.add(loginPane, BorderLayout.CENTER);
        // Login and Cancel go through ButtonAction and Help through HelpAction; both dispatch on
        // the event source.
        loginButton.addActionListener(lButtonAction);
        cancelButton.addActionListener(lButtonAction);
        helpButton.addActionListener(lHelpAction);
        setDefaultButton(loginButton);
        addDisplayPane(validationPane);

        // Quit the app if the login window is closed.

        addWindowListener(new LoginWindowAdapter());
    }

    /**
     * Packs and shows the frame; it must be called after construction, since the constructor
     * neither packs nor shows it.
     */
    public void initiateLogin() {
        pack();
        // After the first pack the real sizes are known; if the login panel got less height than
        // it asks for, the frame grows by the shortfall and packs again, e.g. preferred 300 and
        // actual 260 add 40 pixels.
        if (loginPane.getSize().height < loginPane.getPreferredSize().height) {
            setPreferredSize(new Dimension(getSize().width, getSize().height
                    + (loginPane.getPreferredSize().height - loginPane.getSize().height)));
            pack();
        }
        setPreferredLocation(getPreferredSize());
        setVisible(true);
	// On Windows the frame is iconified and then restored right after being shown, to bring it to
	// the front.
	if (Util.isWindowsPlatform()) {
		setExtendedState(Frame.ICONIFIED);
		setExtendedState(Frame.NORMAL);
	}

        // Toggle "AlwaysOnTop" to bring the login window to the front.
        setAlwaysOnTop(true);
        setAlwaysOnTop(false);
    }


    private void loginComplete(Subject subject, LoginResultCallback callback)
    {
        // The client is called before serverName is recorded, so during that call getServerName
        // still returns the earlier value, which is null on the first login.
        loginClient.loginComplete(subject, callback, this);
        serverName = loginPane.getSelectedHostName();
    }

    public static boolean isActiveDirectory() {
        return LoginPanel.isActiveDirectory();
    }

    /**
     * This method returns the selected host server name.
     * 
     * @return Selected host server name
     *  
     */
    public static String getServerName() {
        return serverName;
    }

    /**
     * This method parses the NBAC Info from firewall table.
     */

    public String parseFirewallSetting(String fireWallInSettings,
            BpjavaNBACInfo info) {
        // Expects semicolon-separated entries "source:port=dest:port". For the broker
        // "h1.a.com!..." and the entry "h1.a.com:100=gw.a.com:200" the source matches and the
        // result is "gw.a.com!200". It returns null when the broker name is null or when no entry
        // matches.
        String destination = null;
        StringTokenizer strTok = new StringTokenizer(fireWallInSettings, ";");
        String sources[] = new String[strTok.countTokens()];
        String destinations[] = new String[strTok.countTokens()];
        int count = 0;
        if (info.getBrokerName() == null)
            return destination;
        // The broker name must contain '!', because the host part is cut at its first '!' and
        // substring throws when indexOf returns -1.
        String brokerNameFQDN = info.getBrokerName().substring(
                0,
                info.getBrokerName().indexOf("!"));
        String brokerName = null;
        int brokerperiodAt = brokerNameFQDN.indexOf(".");
        String source = null;
        // Matching uses the full name or the first label, so "h1" and "h1.a.com" match each other;
        // a name that starts with '.' is kept whole because the index must be greater than 0.
        if (brokerperiodAt > 0)
            brokerName = brokerNameFQDN.substring(0, brokerperiodAt);
        else
            brokerName = brokerNameFQDN;
        while (strTok.hasMoreTokens()) {
            String curTok = strTok.nextToken();
            // Every token looked at must contain '=' and ':' before the '=', otherwise substring
            // throws and the exception reaches the caller.
            sources[count] = curTok.substring(0, curTok.indexOf("="));
            String sourceFQDN = sources[count].substring(0,
                    sources[count].indexOf(":"));
            int sourceperiodAt = sourceFQDN.indexOf(".");
            if (sourceperiodAt > 0)
                source = sourceFQDN.substring(0, sourceperiodAt);
            else
                source = sourceFQDN;
            // The first matching entry wins; the break stops the loop, so later entries for the
            // same host are never read.
            if (brokerNameFQDN.equals(sourceFQDN) || brokerName.equals(source)) {
                destinations[count] = curTok.substring(curTok.indexOf("=") + 1);
                // Colons become '!', so handle() can append "!nbatd" and build the same '!' form
                // as the broker name.
                destinations[count] = destinations[count].replace(':', '!');
                destination = destinations[count];
                break;
            }
            count++;
        }
        return destination;
    }

    /**
     * Handler for various stages of authentications
     */

    public void handle(Callback[] callbacks) throws UnsupportedCallbackException,
            java.io.IOException {
        BpjavaNBACInfo info = null;
        // info stays null when the NBAC info is not initialized; the domain, broker and
        // broker-port branches read it, so they depend on that initialization.
        if (BpjavaNBACInfo.isInitialized())
            info = BpjavaNBACInfo.getInstance();

        // Callbacks are answered in array order; an unknown one throws
        // UnsupportedCallbackException, and the callbacks after it are not handled.
        for (int i = 0; i < callbacks.length; i++) {

            final Callback callback = callbacks[i];

            // Hostname and Port callbacks are matched by exact class, so a subclass of them falls
            // through to the later branches or to the exception.
            if (callback instanceof ServerRequestInputCallback)
                ((ServerRequestInputCallback) callback).setServerRequest(null);
            else if (callback.getClass() == HostnameCallback.class) {
                ((HostnameCallback) callback).setHostname(loginPane.getSelectedHostName());
            }

            // This is for Micorsoft Active Directory authentication.
            // If auth domain is AD, we disable user name Combo Box while
            // prompting for username in the login dialog.

            else if (callback instanceof NameCallback) {
                // The combo is made editable before its value is read, then locked again for
                // Active Directory, the same sequence the success path in loginButtonAction uses.
                loginPane.setUserNamecomboEditable(true);
                ((NameCallback) callback).setName(loginPane.getSelectedUserName());
                if (isActiveDirectory()) {
                    loginPane.setUserNamecomboEditable(false);
                }

            } else if (callback instanceof PasswordCallback) {
                ((PasswordCallback) callback).setPassword(loginPane.getPassword());
            } else if (callback.getClass() == PortCallback.class) {
                ((PortCallback) callback).setPort(port);
            } else if (callback instanceof LoginErrorCallback) {
                // handle() runs on the SwingWorker thread, so focus changes go to the event thread
                // through invokeAndWait; interrupt and invocation errors are ignored and the loop
                // goes on.
                try {
                    SwingUtilities.invokeAndWait(new Runnable() {
                        public void run() {
                            int errorType = ((LoginErrorCallback) callback).getErrorType();
                            loginPane.resetFieldFocusOnError(errorType);
                            return;
                        }
                    });
                } catch (InterruptedException interruptedexception) {
                } catch (InvocationTargetException invocationtargetexception) {
                }                
            } else if (callback instanceof TextOutputCallback) {

                try {
                    // Status text and error dialogs are shown on the event thread, and the login
                    // thread waits until the user has seen them.
                    SwingUtilities.invokeAndWait(new Runnable() {
                        public void run() {
                            handleTextOutputCallback((TextOutputCallback) callback);
                        }
                    });
                } catch (InterruptedException interruptedexception) {
                } catch (InvocationTargetException invocationtargetexception) {
                }
            } else if (callback.getClass() == OptionalChoiceCallback.class)
                handleOptionalChoiceCallback((OptionalChoiceCallback) callback);
            else if (callback instanceof ChoiceCallback) {
                // Called straight on the calling thread, not through invokeAndWait like the output
                // callbacks.
                handleChoiceCallback((ChoiceCallback) callback);
            } else if (callback instanceof DomainNameCallback) {
                ((DomainNameCallback) callback).setHostname(info.getDomainName());
            } else if (callback instanceof DomainTypeCallback) {
                ((DomainTypeCallback) callback).setDomainType(info.getDomainType());
            } else if (callback instanceof BrokerNameCallback) {
                NbjConfig.getInstance();
                // With no FIREWALL_IN option, or no matching entry in it, the broker name from the
                // NBAC info is used unchanged.
                String fireWallIN = NbjConfig.getOptionValue("FIREWALL_IN");
                String destination = null;
                if (fireWallIN != null) {
                    destination = parseFirewallSetting(fireWallIN, info);
                }
                if (destination == null)
                    ((BrokerNameCallback) callback).setHostname(info.getBrokerName());
                else
                    ((BrokerNameCallback) callback).setHostname(destination + "!nbatd");
            } 
            else if (callback instanceof vrts.shared.security.callback.BrokerPortCallback) {
                String portStr = info.getBrokerPort();
                int port;
                try {
                    // A missing or non-numeric broker port becomes 0, since Integer.parseInt
                    // throws NumberFormatException for null as well; this local port hides the
                    // field.
                    port = Integer.parseInt(portStr);
                } catch (NumberFormatException e) {
                    port = 0;
                }
                ((vrts.shared.security.callback.BrokerPortCallback) callback).setPort(port);
            }
         else
             throw new UnsupportedCallbackException(callback);

      }
  }

  private void handleTextOutputCallback(TextOutputCallback callback) {
    int messageType = callback.getMessageType();
    String message = callback.getMessage();
    // Information and warning messages only update the status line; error messages are also
    // printed to standard output and shown in a modal dialog; any other type is ignored.
    if (messageType == TextOutputCallback.INFORMATION)
      showStatus(message);
    else if (messageType == TextOutputCallback.WARNING)
      showStatus(message);
    else if (messageType == TextOutputCallback.ERROR) {
      System.out.println(message);
      AttentionDialog.showMessageDialog(this, message, getTitle(), 0);
    }
  }

  private void handleChoiceCallback(ChoiceCallback callback) throws UnsupportedCallbackException {

      // Only two or three choices are supported. With two choices only the prompt is shown as a
      // Yes/No dialog and the choice labels are not used; Yes maps to index 0 and No to index 1.
      if(callback.getChoices().length == 2)
      {
          //generate a simple Yes / No dialog.
          boolean yes = AttentionDialog.showYesNoDialog(this,
                                            callback.getPrompt(),
                                            getTitle(),
                                            0,
                                            callback.getDefaultChoice());
          callback.setSelectedIndex(yes?0:1);
      }
      else if (callback.getChoices().length == 3)
      {
          //generate a dialog with the three choices as buttons.
          Image warningIcon = SharedUtil.getImage(LocalizedConstants.URL_GF_warning);
          // With three choices each label becomes a button, and the index of the clicked button is
          // returned as the selection, with the first button as default.
          AttentionDialog dialog =  new AttentionDialog(this,
                                                        callback.getPrompt(),
                                                        warningIcon,
                                                        callback.getChoices(),
                                                        getTitle());
          dialog.setDefaultButtonIndex(0);
          AttentionDialog.resizeDialog(dialog);
          dialog.setVisible( true );
          callback.setSelectedIndex(dialog.getSelectedButtonIndex());
          Debug.println("User Selected option : "+ dialog.getSelectedButtonIndex());
      }
      else
      {
          // Any other number of choices stops the whole handle() call.
          throw new UnsupportedCallbackException(callback);
      }
  }

  private void handleOptionalChoiceCallback(OptionalChoiceCallback callback) throws UnsupportedCallbackException {

      boolean show = true;
      String id = callback.getId();
      int begin = 0;
      int end = callback.getChoices().length - 1;
      // Saved values are limited to the range 0 to choices-1; for three choices that is 0..2, and
      // -1 is returned when nothing is saved.
      int value = LoginPreferencesManager.loadLoginMessageValue(id, begin, end);
      // -1 means no preference has been saved for this message
      if (value == -1) {
          // The dialog appears only when no preference is saved; a saved value is returned at once
          // without any UI.
          AttentionDialog dlg = createYesNoDontShowDialog(callback.getPrompt(),
                  callback.getChoices(), getTitle(), callback.getDefaultChoice());
          dlg.setVisible(true);
          value = dlg.getSelectedButtonIndex(); // will be a valid button position

          // set the callers return value
          callback.setSelectedIndex(value);
          // A null result leaves show true, so the dialog appears again next time. When the user
          // suppresses the dialog, the caller receives the clicked index and storage keeps it
          // too.
          Boolean b = dlg.getDontShowMeAgain();

          if (b != null)
              show = !b.booleanValue();

          // value may have been changed by the dialog;
          // if the dialog has been called again (=not suppressed by a saved
          // preference) then
          // the user expects the preference to come back.
          if (show)
              value = callback.getDefaultChoice();

          // kill the dialog
          dlg.dispose();

          // Update the persistent saved state
          LoginPreferencesManager.saveLoginMessageValue(id, show, value);
      } else
          callback.setSelectedIndex(value);
  }

    /**
     * Create a Yes / No / Don't show me again dialog based on the
     * single choice callback.
     */
    private AttentionDialog createYesNoDontShowDialog(String text,
            String buttonLabels[], String title, int defaultButtonIndex) {
        AttentionDialog dlg = null;
        // The dialog is owned by the window that holds this frame; the AttentionDialog constructor
        // is picked to match a Dialog or a Frame owner.
        Window parent = Util.getWindow(this);
        if (parent instanceof Dialog)
            dlg = new AttentionDialog((Dialog) parent,
                    text,
                    buttonLabels,
                    title,
                    true);
        else
            dlg = new AttentionDialog((Frame) parent,
                    text,
                    buttonLabels,
                    title,
                    true);

        dlg.setDefaultButtonIndex(defaultButtonIndex);
        AttentionDialog.resizeDialog(dlg);
        return dlg;
    }

    void loginButtonAction(ActionEvent e) {
        // The animation started here is stopped in finished() on every failure path, or by
        // LoginInfo.loginFailed or dispose after the client has been called.
        startAnimation(true);

        //Login asynchronously to avoid blocking the event dispatch thread.
        SwingWorker worker = new SwingWorker() {
            private LoginContext context = null;
            private String errorMsg;
            public Object construct() {
                Object val = null;
                try {
                    // Passing this as the handler means context.login() calls handle() on this
                    // worker thread for every prompt.
                    context = new LoginContext(loginAppID, LoginFrame.this);
      
                    context.login();

                    //Log this information to console as the Login is successful.
                    String buildNo = System.getProperty("vrts.nbe.BUILDNO");
                    // The build number comes only from the vrts.nbe.BUILDNO system property, with
                    // a fixed placeholder when it is not set.
                    if ( buildNo == null) {
                        buildNo = "Build_number_not_available";
                    }
                    loginPane.setUserNamecomboEditable(true);
                    System.out.println("Login at: " + getTimeStamp() + " - " +
                        "host: " + loginPane.getSelectedHostName() + "\n" +
                        " port: " + port + " username: " + loginPane.getSelectedUserName() +
                        " locale sent to bpjava: " + ServerRequestPacket.getLocaleSentToBpjava() + "\n" +
                        " Java default locale: " + Locale.getDefault() +
                        " Java version: " + System.getProperty("java.version") +
                        "\n CyviRa Build: " + buildNo);

                    if (isActiveDirectory()) {                      
                        loginPane.setUserNamecomboEditable(false);
                    }
                    // Returning the LoginContext itself is what marks success for finished().
                    val = context;

                // Catch the un-handleable exception here
                }catch(VLoginException VLE){
                    //login failed VLE tells the error code
                    if (VLE.getErrorCode() != 0) {
                        Debug.println("VLoginException error code is set, which is not default value,"
                                + " hence returning error code : " + VLE.getErrorCode());
                        val = VLE.getErrorCode();
                        errorMsg = VLE.getMessage();
                    } else if (VLE.isUserAlreadyInformed()){
                        // set to true if user has been already informed through a GUI component for the error.
                        // and no need to show alert message to user as user has already been informed
                        Debug.println("User already informed with the alert message no need to show alert again.");
                        val = null;
                    } else {
                        //If the error code is default then return the error message and show to user.
                        Debug.println("Default case which will show the error message to user.");
                        val = VLE.getMessage();
                    }
                }catch (LoginException e) {
                    // A LoginException with a null message gives null, so finished() handles it
                    // like an error the user was already told about: no dialog, and the password
                    // is cleared.
                    val = e.getMessage();
                }
                return val;
            }
            public void finished() {
                Object val = (Object)getValue();
                // String results are shown as a plain error dialog, and input is enabled again for
                // another try.
                if (val!=null && val instanceof String) {
                    showStatus(null);
                    //send String message back here
                    String errMsg = (String)val;
                    AttentionDialog.showMessageDialog(LoginFrame.this, 
                            errMsg, getTitle(), 0);
                    stopAnimation();
                    allowInput();
                } else if(val != null && val instanceof Integer) {
                	
					// errorMsg was set in construct() together with the Integer code, so the
					// dialog can show the server's text.
					showOkAndHelpDialog((Integer) val, errorMsg);
    				stopAnimation();
    				allowInput();
                } else if (val == null) {
                    //Nothing to be done, user already informed about login failure
                    //on the dialog itself. Just remove wait cursor and return
                    showStatus(null);
                    stopAnimation();
                    allowInput();
                    // Only this failure path clears the password; the String and Integer paths
                    // keep it.
                    loginPane.clearPassword();
                }
                else if (val instanceof LoginContext) {
                    
                    LoginContext loginContext = (LoginContext) val;
                    
                    LoginInfo loginInfo = new LoginInfo(loginContext);
                    // context is the same object as val, so the Subject comes from the context
                    // that logged in; whether login finally succeeds or fails is decided through
                    // loginInfo.
                    loginComplete(context.getSubject(), loginInfo);
                } 
            }
            
				// Only the listed codes produce an OK/Help dialog. Any other code gets a plain
				// error box with the server message.
				private void showOkAndHelpDialog(int errorCode, String errorMsg) {
					String helpToken = null;
					String errMsg = null;
					Debug.println("Not opening GUI because VLoginException exception thrown in context.login method");
					// 530 and 547 use the deploy help suffix, 546 the install suffix, and 550 the
					// ECA deploy suffix; each is formatted with the selected host name and uses a
					// certificate help token.
					if (errorCode == 530) {
						helpToken = "HEIDD_MACHINE_CERTIFICATE_NOT_FOUND";
						errMsg = SharedUtil
								.format(
										vrts.shared.server.LocalizedConstants.ERR_MACHINE_CERT_REQUIRED
												+ vrts.shared.server.LocalizedConstants.CERT_DEPLOY_HELP_STRING_SUFFIX,
										loginPane.getSelectedHostName());
					} else if (errorCode == 546) {
							helpToken = "HEIDD_MACHINE_CERTIFICATE_NOT_FOUND";
							errMsg = SharedUtil
									.format(
											vrts.shared.server.LocalizedConstants.ERR_HOSTID_CERT_REQUIRED
													+ vrts.shared.server.LocalizedConstants.CERT_INSTALL_HELP_STRING_SUFFIX,
											loginPane.getSelectedHostName());
					} else if (errorCode == 547) {
						helpToken = "HEIDD_MACHINE_CERTIFICATE_NOT_FOUND";
						errMsg = SharedUtil
								.format(
										vrts.shared.server.LocalizedConstants.ERR_NO_CERT_FOUND
												+ vrts.shared.server.LocalizedConstants.CERT_DEPLOY_HELP_STRING_SUFFIX,
										loginPane.getSelectedHostName());
					} else if (errorCode == 550) {
						helpToken = "HEIDD_ECA_CERTIFICATE_NOT_FOUND";
						errMsg = SharedUtil.format(vrts.shared.server.LocalizedConstants.ERR_ECA_CERT_REQUIRED
								+ vrts.shared.server.LocalizedConstants.ECA_CERT_DEPLOY_HELP_STRING_SUFFIX, loginPane
								.getSelectedHostName());
					} else if (errorCode == 543) {
						// 543 shows a fixed localized message with no host name or server text.
						helpToken = "HEIDD_USER_CERTIFICATE_NOT_OBTAINED";
						errMsg = LocalizedConstants.LB_USER_CERT_NOT_FOUND_NBAC_REQUIRED;
					} else if ((errorCode >= 7653
								&& errorCode <= 7656)
							|| (errorCode == 552)) {
						// 7653 to 7656 and 552 share one help token, and the message carries the
						// numeric code together with the server message and a more-help note.
						helpToken = "HEIDD_CERTIFICATE_REVOCATION_LIST";
						errMsg = SharedUtil.format(vrts.shared.server.LocalizedConstants.ERR_Unable_to_login, 
								new String[] { String.valueOf(errorCode),
										(errorMsg + LocalizedConstants.MORE_HELP_MSG) });
					}
					if (helpToken != null) {
						AttentionDialog.showOkHelpDialog(LoginFrame.this,
								errMsg, getTitle(), 2, 0, helpToken);
					} else {
						Debug.println("LoginFrame:: Error code [ " + errorCode
								+ " ] not handled for help ID");
						// Codes not listed show the raw server message, without a help button.
						AttentionDialog.showMessageDialog(LoginFrame.this, errorMsg, getTitle(), 2);
					}
				}
        };
        worker.start();

    }

    private void cancelButtonAction(ActionEvent e) {
        // The frame is hidden before exitAction runs, so it is already gone while the exit goes
        // on.
        setVisible(false);
        exitAction.actionPerformed(e);
    }

    private static String getTimeStamp() {
        Date date = new Date();
        // Short date with long time, fixed to US formatting whatever the default locale, in the
        // default time zone, wrapped in brackets for the console log.
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG, Locale.US);
        //use the default time zone
        format.setTimeZone(TimeZone.getDefault());
        return "[" + format.format(date) + "]";
    }

    void helpButtonAction(ActionEvent e) {
        // Opens the "LoginHelp" topic from the help set given to the constructor.
        Util.showHelpTopic(helpSet, "LoginHelp", this);
    }

    // HelpAction is for listening to the help button
    class HelpAction implements ActionListener {

        public void actionPerformed(ActionEvent e) {

            Object object = e.getSource();

            //Help Button pressed
            if (object == helpButton)
                helpButtonAction(e);
        }
    }

    class ButtonAction implements ActionListener {

        public void actionPerformed(ActionEvent e) {

            // Other sources are ignored; after loginSucceeded this listener is detached from both
            // buttons.
            Object source = e.getSource();
            // login
            if (source == loginButton) {
                loginButtonAction(e);
            }
            // exit
            else if (source == cancelButton) {
                cancelButtonAction(e);
            }

        }
    }
    
    /**
     * Dispose this LoginFrame (clean-up before disposing).
     */
    public void dispose() {
        //Used dispose() to clean-up the resources
        super.dispose();
        
        //When Login Dialog is closed due to error or Esc key entered by user, 
        //the wait cursor should go away.
        stopAnimation();
        blockInput(false);
        //Make it garbage collect friendly.
        removeAll();
    }

    class LoginWindowAdapter extends WindowAdapter {
        /**
         * Closing the window runs exitAction with the MN_Exit command, the same exit as Cancel,
         * but without calling setVisible(false).
         */
        public void windowClosing(WindowEvent e) {
            exitAction.actionPerformed(new ActionEvent(LoginFrame.this,
                    ActionEvent.ACTION_PERFORMED, LocalizedConstants.MN_Exit));
        }
    }
    
    /**
     * Implemented by the caller to get the authenticated Subject; the LoginResultCallback lets it
     * report back whether it accepts the login.
     */
    public interface LoginClient {
        void loginComplete(Subject subject, LoginResultCallback callback, LoginFrame frame);
    }
    
    public interface LoginResultCallback {
        void loginSucceeded();
        void loginFailed();
        
        boolean isSuccess();
    }
    
    /**
     * Holds the LoginContext so a rejected login can be logged out, and records which of the two
     * outcomes was reported.
     */
    private class LoginInfo implements LoginResultCallback {

        private LoginContext loginContext_;
        private boolean      success_ = false;
        
        public LoginInfo(LoginContext loginContext) {
            loginContext_ = loginContext;
        }

        /**
         * A logout failure is ignored so that the NBAC info reset and the UI reset still happen
         * and the frame is ready for another try.
         */
        public void loginFailed() {
          try {
            //clearing LoginContext: login failed.
            loginPane.clearPassword();
            loginContext_.logout(); 
          }catch (LoginException e) {}
          BpjavaNBACInfo.deinit();
          showStatus(null);
          stopAnimation();
          allowInput();
          success_ = false;
        }

        /**
         * Removing the listeners and setting them to null makes the buttons do nothing, so a
         * second login cannot start; the user, host and Active Directory preferences are saved
         * only here.
         */
        public void loginSucceeded() {
            loginButton.removeActionListener(lButtonAction);
            cancelButton.removeActionListener(lButtonAction);
            lButtonAction = null;
            helpButton.removeActionListener(lHelpAction);
            lHelpAction = null;
            loginPane.saveUserListPreferences();
            loginPane.saveHostListPreferences();
            loginPane.saveActiveDirectoryPreferences();
            //Cleaning up the Message preferences
            LoginPreferencesManager.cleanupPreferences();
            success_ = true;
        }

        public boolean isSuccess() {
            return success_;
        }
        
    }
}
