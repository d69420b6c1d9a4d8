/*
 * A borderless dialog that covers the parent frame and keeps the session locked until the
 * logged-in user types their password again. The constructor builds the form, fills read-only host
 * and user fields from the Subject, sizes itself over the parent, sets the shared static locked
 * flag and then shows itself. Login borrows a pooled server request, reads an updated CRL and
 * reauthenticates with it. Status zero clears the flag and disposes the dialog, while any failure
 * shows an error and empties the password field. Exit asks for confirmation and then shuts the
 * application down on the event thread.
 */
package vrts.nbe;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.security.auth.Subject;
import javax.security.auth.callback.PasswordCallback;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;

import vrts.AboutDialogConstants;
import vrts.CopyrightConstants;
import vrts.common.launch.ShutdownHandler;
import vrts.common.launch.ShutdownVetoException;
import vrts.common.swing.BannerBorder;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.HyperTextLabel;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.WatermarkPanel;
import vrts.shared.server.CRLVerificationException;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.AuthenticationUtil;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class LockScreenDialog extends CommonDialog implements vrts.nbu.admin.LocalizedConstants
{
    private static final long serialVersionUID= 1L;
    private JVLabel hostNameLabel;
    private JVLabel userLabel;
    private JVLabel passwordLabel;
    private JTextField hostNameText;
    private JTextField userText;
    private JPasswordField passwordTextfield;
    private JVButton loginButton;
    private JVButton exitButton;
    private JPanel rootPane = null;
    private Frame parentFrame;
    private Subject subject;
    /**
     * Static, so it is shared by every instance. It becomes true just before the dialog is shown,
     * and false only after a successful reauthentication or through setScreenLocked.
     */
    private static boolean screenLocked = false;
    // Initialising default dimensions of LockScreenDialog
    private  int minWidth = 540;
    /**
     * Both values are lower bounds: the constructor raises each one to the parent frame's width or
     * height when that is larger.
     */
    private  int minHeight = 550;
    
    private JPopupMenu option;
    private JMenuItem copyMenuItem;

    /**
     * loginText and imagePath may be null, and their rows or panels are then left out; bannerPath
     * is always handed to BannerBorder.
     */
    public LockScreenDialog(Frame parent, Subject subject, String loginText, String bannerPath, String imagePath)
    {
        super(parent, true);
        parentFrame = parent;
        this.subject = subject;
        setUndecorated(true);
        rootPane = new JPanel();
        rootPane.setLayout(new GridBagLayout());
        rootPane.setBorder(BorderFactory.createEtchedBorder(0));
        GridBagConstraints gbc = new GridBagConstraints();
        WatermarkPanel imagePane = null;
        // The image panel is only built, and later placed WEST of the login form, when an image
        // path is given.
        if(imagePath != null) {
            Image loginImage = SharedUtil.getImage(SharedUtil.getURL(imagePath));
            LightImageCanvas imageCanvas = new LightImageCanvas(loginImage, this);
            imageCanvas.setMinimumSize(imageCanvas.getPreferredSize());
            imagePane = new WatermarkPanel(imageCanvas);
        }
        int textFieldColumns = 20;
        JPanel validationPane = new JPanel();
        validationPane.setBorder(new CompoundBorder(new BannerBorder(bannerPath), new EtchedBorder()));
        validationPane.setLayout(new java.awt.BorderLayout());
        if (imagePane != null) {
            validationPane.add(imagePane, java.awt.BorderLayout.WEST);
        }

        JPanel loginPane = new JPanel();
        loginPane.setBorder(new EtchedBorder());
        GridBagLayout layout = new GridBagLayout();
        loginPane.setLayout(layout);
        loginPane.setOpaque(false);
        // The form is one column at x = 0, and y is post-incremented so each component added below
        // gets the next free row.
        int y = 0;
        int x = 0;
        gbc.gridx = x;
        gbc.gridy = y++;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        Insets textFieldInsets = new Insets(5, 5, 5, 5);
        // Only the optional intro text gets weightx 1.0. GridBagLayout uses the largest weight in
        // a column, so the column takes up extra width only when this row is present.
        if (loginText != null) {
            MultilineLabel text = new MultilineLabel(loginText);
            gbc.insets = new Insets(25, 20, 5, 40);
            gbc.weightx = 1.0;
            layout.setConstraints(text, gbc);
            loginPane.add(text);
        }
        gbc.weightx = 0.0;
        gbc.gridy = y++;
        gbc.insets = new Insets(10, 20, 0, 40);
        hostNameLabel = new JVLabel(LBc_Login_Host_name);
        layout.setConstraints(hostNameLabel, gbc);
        loginPane.add(hostNameLabel);
        gbc.gridy = y++;
        gbc.insets = new Insets(2, 20, 0, 40);
        hostNameText = new JTextField();
        // Host and user are display-only and cannot take focus. Reauthentication reads the user
        // name from the Subject, not from this field.
        hostNameText.setEditable(false);
        hostNameText.setFocusable(false);
        hostNameText.setMargin(textFieldInsets);
        hostNameText.setText(AuthenticationUtil.getLoginHostName(subject));
        layout.setConstraints(hostNameText, gbc);
        loginPane.add(hostNameText);

        gbc.gridy = y++;
        gbc.insets = new Insets(10, 20, 0, 40);
        userLabel = new JVLabel(LBc_Login_User_name);
        layout.setConstraints(userLabel, gbc);
        loginPane.add(userLabel);
        gbc.gridy = y++;
        gbc.insets = new Insets(2, 20, 0, 40);
        userText = new JTextField();
        userText.setEditable(false);
        userText.setFocusable(false);
        userText.setMargin(textFieldInsets);
        userText.setText(AuthenticationUtil.getUserName(subject));
        layout.setConstraints(userText, gbc);
        loginPane.add(userText);
 
        gbc.gridy = y++;
        gbc.insets = new Insets(10, 20, 0, 40);
        passwordLabel = new JVLabel(LBc_Login_Password);
        layout.setConstraints(passwordLabel, gbc);
        loginPane.add(passwordLabel);

        gbc.gridy = y++;
        gbc.insets = new Insets(2, 20, 0, 40);
        // The 20 columns set the preferred width of the password field, which the rows of the
        // column then follow.
        passwordTextfield = new JPasswordField(textFieldColumns);
        passwordLabel.setLabelFor(passwordTextfield);
        passwordTextfield.setMargin(textFieldInsets);
        passwordTextfield.setEchoChar('*');
        passwordTextfield.setToolTipText(TT_Login_Password);
        layout.setConstraints(passwordTextfield, gbc);
        loginPane.add(passwordTextfield);

        gbc.gridy = y++;
        loginButton = new JVButton(BT_Login_Login);
        loginButton.setToolTipText(TT_Login_Login_Button);
        exitButton = new JVButton(BT_Exit);
        exitButton.setToolTipText(TT_Exit_Button);
        
        JPanel outerButtonPanel = new JPanel(new BorderLayout());
        // A 1x2 grid gives both buttons the same width. Putting it EAST in a BorderLayout
        // right-aligns the pair across the full row.
        JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 10, 0));
        buttonPanel.add(loginButton);
        buttonPanel.add(exitButton);
        outerButtonPanel.add(buttonPanel, BorderLayout.EAST);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(20, 20, 5, 40);
        
        layout.setConstraints(outerButtonPanel, gbc);
        loginPane.add(outerButtonPanel);
        
        validationPane.add(loginPane, java.awt.BorderLayout.CENTER);
        rootPane.add(validationPane);

        add(rootPane);
        LoginButtonAction loginAction = new LoginButtonAction();
        loginButton.addActionListener(loginAction);
        ExitButtonAction exitAction = new ExitButtonAction();
        exitButton.addActionListener(exitAction);
        setDefaultButton(loginButton);
        // gridy still holds the button row, so incrementing it places the link label directly
        // underneath, and each later gridy++ adds one more row.
        gbc.gridy++;
        HyperTextLabel whatsNewLabel = new HyperTextLabel(AboutDialogConstants.WHATS_NEW_VERITAS_CYVIRA);
        whatsNewLabel.setToolTipText("http://go.vendor.example/whats-new");
        
        // Only a right click (BUTTON3) opens the copy menu. option is assigned further down, but
        // that happens before the dialog is shown, so it is set before any click can arrive.
        whatsNewLabel.addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent e) {
                        if(e.getButton()==MouseEvent.BUTTON3)
                                option.show(e.getComponent(), e.getX(), e.getY());              
                }
        });
        option=new JPopupMenu();
        copyMenuItem = new JMenuItem(vrts.nbu.admin.config.LocalizedConstants.MN_Copy);
        option.add(copyMenuItem);                       
        // Copying places the same fixed address shown in the tooltip on the system clipboard, with
        // no clipboard owner.
        copyMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) { 
                StringSelection stringSelection = new StringSelection ("http://go.vendor.example/whats-new");
                Clipboard clpbrd = Toolkit.getDefaultToolkit ().getSystemClipboard ();
                clpbrd.setContents (stringSelection, null);
            } 
        });
        gbc.anchor = GridBagConstraints.EAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.insets = new Insets(5, 20, 5, 40);
        layout.setConstraints(whatsNewLabel, gbc);
        loginPane.add(whatsNewLabel);
        gbc.gridy++;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill=GridBagConstraints.NONE;
        gbc.insets = new Insets(5,20,5,40);
        
        String copyrightString = CopyrightConstants.getCopyrightString();
        JLabel copyrightStr = new JLabel(copyrightString);
        Font currFont = userLabel.getFont();
        currFont = currFont.deriveFont(currFont.getSize2D()-1.0f);
        copyrightStr.setFont(currFont);
        layout.setConstraints(copyrightStr, gbc);
        loginPane.add(copyrightStr);
        
        gbc.gridy++;
        gbc.fill=GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(5,20,10,10);
        HyperTextLabel tpcopyrightStr = new HyperTextLabel("This Example Corp product may contain open source and other third party materials that are subject to a" +
        		" separate license. Please see the applicable Third Party Notice at <a href=\'https://www.vendor.example/about/legal/license-agreements.jsp\'> " +
        		"https://www.vendor.example/about/legal/license-agreements.jsp</a>");
        // The fixed 400x90 preferred size keeps the notice box the same size whatever the length
        // of its text.
        tpcopyrightStr.setPreferredSize(new Dimension(400, 90));
        tpcopyrightStr.setFont(new Font(currFont.getFamily(), currFont.getStyle(), currFont.getSize() -2));
        layout.setConstraints(tpcopyrightStr, gbc);
        loginPane.add(tpcopyrightStr);
        
        try {
        	// Outside Windows the dialog is moved up 30 pixels and made 30 pixels taller. For
        	// example, a parent at (100, 200) sized 1200x800 gives bounds (100, 170, 1200, 830).
        	int heightOfTitleBar = 0;
        	if(!(Util.isGUIRunningOnWindows())) {
        		Debug.println("Running on linux machine setting height of title bar to 30");
        		heightOfTitleBar = 30;
        	}
        	// Visible windows are recentred on the parent before the bounds are computed from the
        	// parent's location.
        	centralizeWindows();
        	if( parentFrame.getWidth() > minWidth) {
        		minWidth = parentFrame.getWidth();
        	}
        	if( parentFrame.getHeight() > minHeight) {
        		minHeight = parentFrame.getHeight();
        	}
        	setBounds(parentFrame.getLocation().x, parentFrame.getLocation().y - heightOfTitleBar, minWidth, minHeight+heightOfTitleBar);
        }catch(Exception e) {
        	Debug.println("Error in setting lock screen dailog dimensions, resetting setBounds() to default values: " + e);
        	setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
        	setLocationRelativeTo(parentFrame);
        }
        // The flag is set before setVisible so that isScreenLocked already reports true while the
        // dialog is on screen.
        screenLocked = true;
        setVisible(true);
    }

    /**
     * Only windows that are visible at this moment are moved; hidden ones keep their location.
     */
    private void centralizeWindows() {
    	for(Window window : Window.getWindows()) {
    		if(window.isVisible())
    		{
    			window.setLocationRelativeTo(parentFrame);
    		}
    	}
    }
    
    /**
     * Static accessor for the flag shared by all instances. It is cleared by a successful login
     * inside this class.
     */
    public static void setScreenLocked(boolean screenLocked) {
        LockScreenDialog.screenLocked = screenLocked;
    }

    public static boolean isScreenLocked() {
        return screenLocked;
    }

    class LoginButtonAction implements ActionListener {

        /**
         * The wait cursor is shown for the whole round trip, and the finally block restores it
         * whatever the outcome.
         */
        public void actionPerformed(ActionEvent e) {
            setCursor(WAIT_CURSOR);
            PasswordCallback passwordCallback = new PasswordCallback(LocalizedConstants.LBc_Password, true);
            passwordCallback.setPassword(passwordTextfield.getPassword());
            // PasswordCallback.getPassword returns a copy, so clearing the callback next does not
            // empty this local array. A null password becomes an empty array.
            char[] password = passwordCallback.getPassword() == null ? new char[0] : passwordCallback.getPassword();
            passwordCallback.clearPassword();
            ServerRequestPacket serverRequestPacket = null;
            ServerRequest serverRequest = null;
            String hostCRL = null;
            try{
                // The request is taken from the pool and handed back in the finally block, on
                // success and on failure alike.
                serverRequest = ServerRequestPool.getInstance().popServerRequest(subject);
                serverRequestPacket = serverRequest.readUpdatedCRL();
                // The first element of the server reply is taken as the host CRL and passed on to
                // reAuthenticate.
                hostCRL =  serverRequestPacket.dataFromServer[0];
                serverRequestPacket = serverRequest.reAuthenticate(AuthenticationUtil.getUserName(subject), new String(password), hostCRL);
                // Status 0 is the only success; any other code goes to the error dialog and the
                // screen stays locked.
                if (serverRequestPacket.statusCode == 0) 
                {
                    screenLocked = false;
                    dispose();
                } 
                else {
                	displayErrorMsg(serverRequestPacket);
                }
            } catch (ServerException serverExpection) {
            	// Only ServerException is caught here. displayErrorMsg then picks the CRL branch
            	// or the general branch by the exception's runtime type.
            	displayErrorMsg(serverExpection);
            }
            finally {
                if (password != null) {
                    // The local password copy is overwritten with spaces whether or not
                    // authentication succeeded.
                    Arrays.fill(password, ' ');
                 }
                ServerRequestPool.getInstance().pushServerRequest(serverRequest);
                setCursor(DEFAULT_CURSOR);
            }
        }
    }
    
    class ExitButtonAction implements ActionListener {

        public void actionPerformed(ActionEvent e) {
        	// Answering no keeps the lock screen up and moves the focus back to the password
        	// field.
        	if(!AttentionDialog.showYesNoDialog(parentFrame, vrts.nbu.LocalizedConstants.LB_LOCK_SCREEN_ConfirmCancelMsg,
        			vrts.nbu.LocalizedConstants.ST_CyviRa_Administration, 0, 1)) {
        		requestFocusInField(passwordTextfield);
                return;
        	}
        	shutDownApplication();
        }
    }
    
   
    /**
     * selectAll means that typing again replaces whatever was left in the field.
     */
    private void requestFocusInField(JTextField field) {
         field.requestFocusInWindow();
         field.selectAll();
    }
    
    private void shutDownApplication(){

        Debug.println(4, "LockScreenLoginDialog::shutDownApplication");
        // ShutdownHandler.exit is deferred to the event queue. If the shutdown is vetoed, a
        // warning is shown with the veto's message and the lock screen stays in place.
        SwingUtilities.invokeLater(new Runnable(){

            public void run(){
                try{
                    ShutdownHandler.exit();
                } catch (ShutdownVetoException sve){
                    String errMsg = SharedUtil.format(vrts.common.launch.LocalizedConstants.FMT_Shutdown_Vetoed_Msg, sve.getMessage());
                    AttentionDialog.showMessageDialog(parentFrame, errMsg, DG_Warning, 0);
                }
            }
        });
    }
    
    /**
     * Dispatch by type: a packet reports its status code and message, while exceptions report
     * getErrorCode and getErrorMsg. All three cases use the same "unable to login" format.
     */
    private void displayErrorMsg(Object obj){
    	String errorMessage;
    	if(obj instanceof ServerRequestPacket){
    		errorMessage = SharedUtil.format(vrts.shared.server.LocalizedConstants.ERR_Unable_to_login, new String[]{String.valueOf(((ServerRequestPacket) obj).statusCode), ((ServerRequestPacket) obj).errorMessage});            
            AttentionDialog.showMessageDialog(parentFrame, errorMessage, ST_CyviRa_Administration, JOptionPane.ERROR_MESSAGE);
    	}
    	else if (obj instanceof CRLVerificationException){

            // CRL verification failures add extra help text and open a help-enabled dialog owned
            // by this dialog, rather than by the parent frame.
            errorMessage = SharedUtil.format(vrts.shared.server.LocalizedConstants.ERR_Unable_to_login, new String[]{String.valueOf(((ServerException) obj).getErrorCode()), ((ServerException) obj).getErrorMsg()});
            errorMessage += LocalizedConstants.MORE_HELP_MSG;
            //We will show help for this error message
            AttentionDialog.showOkHelpDialog(this, errorMessage, ST_CyviRa_Administration, 2, 0, "HEIDD_CERTIFICATE_REVOCATION_LIST");
    	}
    	else{
    		errorMessage = SharedUtil.format(vrts.shared.server.LocalizedConstants.ERR_Unable_to_login, new String[]{String.valueOf(((ServerException) obj).getErrorCode()), ((ServerException) obj).getErrorMsg()});            
            AttentionDialog.showMessageDialog(parentFrame, errorMessage, ST_CyviRa_Administration, JOptionPane.ERROR_MESSAGE);
    	}
        // After every error the typed password is cleared and the field is focused again for
        // another try.
        passwordTextfield.setText("");
        requestFocusInField(passwordTextfield);
    }

}
