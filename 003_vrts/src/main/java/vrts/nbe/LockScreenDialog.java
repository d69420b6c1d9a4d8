/*
 * Shows a full-window lock dialog over the application frame. The user's host and user name come
 * from the logged-in Subject and cannot be edited, so only the password is typed. Login
 * re-authenticates through a pooled server request, first fetching an updated CRL unless CRL
 * checking is disabled. Success clears the shared static locked flag and disposes the dialog, and
 * failures go to displayErrorMsg. Exit asks for confirmation and then hands off to the application
 * shutdown handler. Either way the typed password is cleared.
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
import java.util.prefs.Preferences;

import javax.security.auth.Subject;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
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
import vrts.shared.server.Constants;
import vrts.shared.server.HostConnectionsMgr;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.AuthenticationUtil;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SecureString;
import vrts.shared.utilities.SharedUtil;

public class LockScreenDialog extends CommonDialog implements vrts.nbu.admin.LocalizedConstants{
	private static final long serialVersionUID = 1L;
	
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
	 * Static, so it is shared by every instance and read by other code through isScreenLocked; the
	 * constructor sets it true and a successful re-authentication sets it false.
	 */
	private static boolean screenLocked = false;
	/**
	 * Minimum dialog size; the constructor replaces each value with the parent frame's width or
	 * height when that is larger.
	 */
	private int minWidth = 540;
	private int minHeight = 550;
	private JPopupMenu option;
	private JMenuItem copyMenuItem;
		
	/*
	*	Lock Screen Dialog.
	*/
	
	public LockScreenDialog(Frame parent,Subject subject, String loginText,
							String bannerPath,String imagePath) {
		// The second argument is passed through to CommonDialog unchanged; undecorated means the
		// dialog has no title bar of its own.
		super(parent,true);
		parentFrame = parent;
		this.subject=subject;
		setUndecorated(true); 

		rootPane = new JPanel();
		rootPane.setLayout(new GridBagLayout());
		rootPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

      	GridBagConstraints gbc = new GridBagConstraints();

      	WatermarkPanel imagePane = null;

		// Without an image path no watermark panel is built, and the login form alone fills the
		// validation pane.
		if (imagePath != null) {
			Image loginImage = SharedUtil.getImage(SharedUtil.getURL(imagePath));
			LightImageCanvas imageCanvas = new LightImageCanvas (loginImage,this);
			imageCanvas.setMinimumSize(imageCanvas.getPreferredSize());
			imagePane = new WatermarkPanel(imageCanvas);
        }

        int textFieldColumns = 20;

		JPanel validationPane = new JPanel();

		validationPane.setBorder(new CompoundBorder(new BannerBorder(bannerPath),new EtchedBorder()));
		validationPane.setLayout(new BorderLayout());

        if (imagePane != null) {
		  validationPane.add(imagePane, BorderLayout.WEST);
        }

		JPanel loginPane = new JPanel();
		loginPane.setBorder(new EtchedBorder());
		
      	GridBagLayout layout = new GridBagLayout();           
      	loginPane.setLayout (layout);
        loginPane.setOpaque(false);

      	// y hands out one GridBag row per component from 0 upward. If loginText is null, row 0
      	// stays empty and GridBagLayout collapses it, so the host label sits at the top.
      	int y = 0;
      	int x = 0;
        gbc.gridx = x;
		gbc.gridy = y++;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		Insets textFieldInsets = new Insets(5,5,5,5);

        if (loginText != null) {
		  MultilineLabel text = new MultilineLabel (loginText);
		  gbc.insets = new Insets(25, 20, 5, 40);
		  // Only the optional login text gets horizontal weight; the host-name row resets it to 0.
		  gbc.weightx = 1.0D;
          layout.setConstraints(text, gbc);
		  loginPane.add(text);
        }
   
		// host name
       	gbc.weightx = 0.0;
		gbc.gridy = y++;
    	gbc.insets = new Insets (10, 20, 0, 40);
		hostNameLabel = new JVLabel(LBc_Login_Host_name);
		layout.setConstraints(hostNameLabel, gbc);
		loginPane.add(hostNameLabel);

      	gbc.gridy = y++;
    	gbc.insets = new Insets (2, 20, 0, 40);
    	hostNameText = new JTextField();
    	// Host and user name are display-only and unfocusable, so focus and keyboard input go only
    	// to the password field.
    	hostNameText.setEditable(false);
      	hostNameText.setFocusable(false);
    	hostNameText.setMargin(textFieldInsets);
    	hostNameText.setText(AuthenticationUtil.getLoginHostName(this.subject));
    	layout.setConstraints(hostNameText, gbc);
    	loginPane.add(hostNameText);
      
       	gbc.gridy = y++;
      	gbc.insets = new Insets (10, 20, 0, 40);
		userLabel = new JVLabel(LBc_Login_User_name);
		layout.setConstraints(userLabel, gbc);
		loginPane.add(userLabel);      
		//user name              
      	gbc.gridy = y++;
      	gbc.insets = new Insets (2, 20, 0, 40);
      	userText = new JTextField();
      	userText.setEditable(false);
      	userText.setFocusable(false);
      	userText.setMargin(textFieldInsets);
      	userText.setText(AuthenticationUtil.getUserName(this.subject));
      	layout.setConstraints(userText, gbc);
      	loginPane.add(userText);

      	// password
      	gbc.gridy = y++;
      	gbc.insets = new Insets (10, 20, 0, 40);
		passwordLabel = new JVLabel(LBc_Login_Password);
		layout.setConstraints(passwordLabel, gbc);
		loginPane.add(passwordLabel);
  
		//password field
	      	gbc.gridy = y++;
        gbc.insets = new Insets (2, 20, 0, 40);
        passwordTextfield = new JPasswordField(textFieldColumns);
        passwordLabel.setLabelFor(passwordTextfield);
        passwordTextfield.setMargin(textFieldInsets);
        passwordTextfield.setEchoChar('*');  
        passwordTextfield.setToolTipText(TT_Login_Password);
        layout.setConstraints(passwordTextfield, gbc);
        loginPane.add(passwordTextfield);

        // The button panel takes the next row (7 when all rows are present); the rows after it
        // advance gbc.gridy directly instead of y.
        gbc.gridy = y++; 
	    //login button
   	    loginButton = new JVButton(BT_Login_Login);
        loginButton.setToolTipText(TT_Login_Login_Button);
            
        //exit button
        exitButton = new JVButton(BT_Exit);
        exitButton.setToolTipText(TT_Exit_Button);

        JPanel outerButtonPanel = new JPanel(new BorderLayout());
        JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 10, 0));
        buttonPanel.add(loginButton);
		buttonPanel.add(exitButton);
		outerButtonPanel.add(buttonPanel, BorderLayout.EAST);

		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets (20,20,5,40);
	    layout.setConstraints(outerButtonPanel, gbc);
		loginPane.add(outerButtonPanel );

		validationPane.add(loginPane, BorderLayout.CENTER);            
		rootPane.add(validationPane);              
		add(rootPane);           
     
		// Action listener for login button
		LoginButtonAction loginAction = new LoginButtonAction();
		loginButton.addActionListener(loginAction);

		//Action listener for exit
		ExitButtonAction exitAction = new ExitButtonAction();
		exitButton.addActionListener(exitAction);

		// Enter in the dialog triggers the login button.
		setDefaultButton(loginButton);
	
		gbc.gridy++;
		HyperTextLabel whatsNewLabel = new HyperTextLabel(AboutDialogConstants.WHATS_NEW_VERITAS_CYVIRA);
		whatsNewLabel.setToolTipText("http://go.examplesoft.example/whats-new-cyvira");
        // A right click (BUTTON3) on the label shows the copy popup. The option field is assigned
        // below, before any mouse event can arrive.
        whatsNewLabel.addMouseListener(new MouseAdapter()
        {
        	@Override
        	public void mousePressed(MouseEvent e)
        	{
        		if (e.getButton() == MouseEvent.BUTTON3)
        		{
                    option.show(e.getComponent(), e.getX(), e.getY());
        		}
        	}
        });
        
        option = new JPopupMenu();	
        copyMenuItem = new JMenuItem(vrts.nbu.admin.config.LocalizedConstants.MN_Copy);
        option.add(copyMenuItem);
  
        copyMenuItem.addActionListener(new ActionListener() {
        	@Override
        	public void actionPerformed(ActionEvent ev) {
	           // Copies the same address shown in the tooltip to the system clipboard; no
	           // ownership callback is registered.
	           StringSelection stringSelection = new StringSelection("http://go.examplesoft.example/whats-new-cyvira");
	           Clipboard clpbrd = Toolkit.getDefaultToolkit().getSystemClipboard();
	           clpbrd.setContents(stringSelection, null);
        	}
        });

		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets (5,20,5,40);
        layout.setConstraints(whatsNewLabel, gbc);
        loginPane.add(whatsNewLabel);
        
        //Display the "Copyright" string below the Login and Exit buttons
        //=============================================================
        gbc.gridy++;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets (5,20,5,40);
        String copyrightString = CopyrightConstants.getCopyrightString();

        JLabel copyrightStr = new JLabel (copyrightString);
		Font currFont = userLabel.getFont();
        currFont = currFont.deriveFont( currFont.getSize2D() - 1.0f);
        copyrightStr.setFont( currFont);

        layout.setConstraints(copyrightStr, gbc);
        loginPane.add(copyrightStr);

        // Third-party statment into the panel    
        
        gbc.gridy++;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets (5,20,10,10);
        
        
        HyperTextLabel tpcopyrightStr = new HyperTextLabel("This Examplesoft product may contain open source and other third party materials that are subject to a separate license. Please see the applicable Third Party Notice at <a href='https://www.examplesoft.example/about/legal/license-agreements.jsp'> https://www.examplesoft.example/about/legal/license-agreements.jsp</a>");
	     
        // A fixed preferred size makes the long notice wrap inside a 400 by 90 area instead of
        // widening the form.
        tpcopyrightStr.setPreferredSize(new Dimension(400, 90));
        tpcopyrightStr.setFont(new Font(currFont.getFamily(), currFont.getStyle(), currFont.getSize() - 2));

        layout.setConstraints(tpcopyrightStr, gbc);
        loginPane.add(tpcopyrightStr);
		
		/*
		 * Place the dialog over the parent frame, allowing for the title bar on non-Windows platforms.
		 */
    
		try {
			
			int heightOfTitleBar = 0;
		
			// On non-Windows platforms the dialog is raised by 30 pixels and made 30 pixels taller
			// to cover the parent's title bar.
			if(!Util.isGUIRunningOnWindows())
			{
					Debug.println("Running on linux machine setting height of title bar to 30");
					heightOfTitleBar = 30;
			}
		
			// This dialog is not visible yet, so only the application's other visible windows are
			// moved over the parent here.
			centralizeWindows();
		
			// if the parent's window size is larger than the minimum size, use the parent's size.
			if(parentFrame.getWidth()> minWidth)
			{
				minWidth = parentFrame.getWidth(); 
			}
			
			if(parentFrame.getHeight()> minHeight)
			{
				minHeight = parentFrame.getHeight();
			}
			
			// Example: a 1280x800 parent on Linux gives bounds at the parent's x and y minus 30
			// with size 1280x830. A 400x300 parent keeps the 540x550 minimum.
			setBounds(parentFrame.getLocation().x,parentFrame.getLocation().y-heightOfTitleBar, minWidth, minHeight+heightOfTitleBar);
			
		}
		catch(Exception e)
		{
			// Any exception, for example a null parent frame, falls back to the screen's usable
			// bounds placed relative to the parent.
			Debug.println("Error in setting lock screen dailog dimensions, resetting setBounds() to default values: "+e);
		
			setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
			
			setLocationRelativeTo(parentFrame);
		}
		
		// The flag is set before the dialog is shown, so it already reads true while the dialog is
		// up.
		screenLocked = true;
		setVisible(true);
	}//End constructor
		
	
	
	//Method to centralise all visible windows
	private void centralizeWindows()
	{
		// Window.getWindows returns every window the application has created, so hidden ones are
		// filtered out before they are moved.
		for(Window window : Window.getWindows()) {
			
		    if(window.isVisible()){
		    	
		        	window.setLocationRelativeTo(parentFrame);
		    }
		}
		
	}

   	/**
   	 * Lets other code clear or set the shared flag without a dialog instance.
   	 */
   	public static void setScreenLocked(boolean screenLocked) {
		LockScreenDialog.screenLocked = screenLocked;
   	}
     
   
   	public static boolean isScreenLocked() {
		return screenLocked;
   	}

	class LoginButtonAction implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {			
		
			// The wait cursor stays until the finally block restores it, including when an
			// exception is thrown.
			setCursor(WAIT_CURSOR);

			//getting the password		
			SecureString secureString = new SecureString(passwordTextfield.getPassword());		
			ServerRequestPacket serverRequestPacket = null;		
			ServerRequest serverRequest = null;
            String hostCRL=null;
			 
			try {			
				serverRequest = ServerRequestPool.getInstance().popServerRequest(subject);
				int crlCheckFlag = HostConnectionsMgr.getInstance().getLoggedInHostConnection().getCrlFlag();
			    // With CRL checking disabled, hostCRL stays null and re-authentication gets no
			    // CRL. Otherwise the first string the server returns is passed along.
			    if (crlCheckFlag != Constants.CRL_CHECK_LEVEL.DISABLE.getCrlCheckLevel()) {
				    serverRequestPacket = serverRequest.readUpdatedCRL();
					hostCRL = serverRequestPacket.dataFromServer[0];
			    }
		
				serverRequestPacket = serverRequest.reAuthenticate(AuthenticationUtil.getUserName(subject), secureString, hostCRL);
				// Status 0 unlocks. Any other status shows the packet's code and message, and the
				// dialog stays open.
				if(serverRequestPacket.statusCode == 0){
				    screenLocked = false;
					dispose();                
				}            
				else{                
					displayErrorMsg(serverRequestPacket);
				}            
				
			}        
			catch (ServerException serverExpection) {               
				displayErrorMsg(serverExpection);                
			}       
			finally {
				//clearing the password from memory		
				secureString.clear();		
				// The pooled request is returned even when popping or re-authenticating failed.
				ServerRequestPool.getInstance().pushServerRequest(serverRequest);            
				setCursor(DEFAULT_CURSOR);            
			}        
		}
	}


	class ExitButtonAction implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			
		  // A "no" answer keeps the lock screen up and puts focus back on the password field with
		  // its text selected.
		  if (!AttentionDialog.showYesNoDialog(parentFrame, vrts.nbu.LocalizedConstants.LB_LOCK_SCREEN_ConfirmCancelMsg,
										vrts.nbu.LocalizedConstants.ST_CyviRa_Administration, 0, 1)) {

			requestFocusInField(passwordTextfield);
		    return;                       	  
		  }

		  shutDownApplication();			
		}
	}


	private void requestFocusInField(final JTextField field) {		
		// Selecting all means the next keystrokes replace whatever password is still in the field.
		field.requestFocusInWindow();		
		field.selectAll();	
	}


	/**
	 * Disposing drops the typed password and the field reference, so the field must not be used
	 * afterwards. The owner frame disposes this dialog again when it closes.
	 */
	@Override
	public void dispose() {
		// Clearing after super.dispose still wipes the typed characters; the null check lets a
		// second dispose call pass through harmlessly.
		super.dispose();
		if (passwordTextfield != null) {
			passwordTextfield.setText("");
			passwordTextfield = null;
		}
	}


	private void shutDownApplication() {	 
		Debug.println(4, "LockScreenLoginDialog::shutDownApplication");	  
		// Deferring the exit lets the current event handler finish before the shutdown handler
		// runs. A veto leaves the application running and shows the vetoing reason as a warning.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
            public void run() {
				try {		
					ShutdownHandler.exit();		
				} catch (ShutdownVetoException sve) {		
					String errMsg = SharedUtil.format(vrts.common.launch.LocalizedConstants.FMT_Shutdown_Vetoed_Msg, sve.getMessage());			
					AttentionDialog.showMessageDialog(parentFrame, errMsg, vrts.nbu.admin.LocalizedConstants.DG_Warning, 0);		
				}		  
			}	  
		});
	}

	/**
	 * Takes either a non-zero ServerRequestPacket or a ServerException, picks the dialog to show,
	 * and then either clears the password or retries the login.
	 */
	private void displayErrorMsg(Object obj){		
		String errorMessage;
		String helpID = null; 
		boolean continueLogin=false;
		Preferences node = null;
		if(obj instanceof ServerRequestPacket){			
	
			errorMessage = SharedUtil.format(vrts.shared.server.LocalizedConstants.ERR_Unable_to_login, 			
			new String[]{String.valueOf(((ServerRequestPacket)obj).statusCode),((ServerRequestPacket)obj).errorMessage});            
			AttentionDialog.showMessageDialog( parentFrame,errorMessage,ST_CyviRa_Administration , 0 );		
		}
		else if(obj instanceof CRLVerificationException) {

			int errorCode = ((ServerException)obj).getErrorCode();	
		
			if(errorCode == 530 || errorCode == 546 || errorCode == 547){
				helpID = "HEIDD_MACHINE_CERTIFICATE_NOT_FOUND";
			}else if((errorCode >= 7653)&&(errorCode <= 7656) || errorCode == 552){
				helpID = "HEIDD_CERTIFICATE_REVOCATION_LIST";
			}else if(errorCode == 554){
				helpID = "HEIDD_ECA_CRL";
			}
			errorMessage = SharedUtil.format(vrts.shared.server.LocalizedConstants.ERR_Unable_to_login, 				
			new String[]{String.valueOf(((ServerException)obj).getErrorCode()),((ServerException)obj).getErrorMsg()});
			errorMessage = errorMessage + LocalizedConstants.MORE_HELP_MSG;
			
			if(helpID != null){
			    
			 // Only 554 asks yes or no. Yes stores false for the popup flag under this host's
			 // preference node and retries the login. No starts shutdown, and the password is
			 // still cleared afterwards.
			 if( errorCode == 554){ // it is for 554 error code only
				
				boolean bContinueWithApplication = AttentionDialog.showYesNoHelpDialog(parentFrame,vrts.shared.server.LocalizedConstants.CRL_LEVEL_CHECK_WARNING_MSG,	ST_CyviRa_Administration, 0, 1, helpID);
			if (bContinueWithApplication)
			{
					continueLogin=true;
					node = SharedUtil.getPrefNode("vrts/shared/server/NBELogin_ECA_CRL_Check_PopUpDialog", AuthenticationUtil.getLoginHostName(subject), "ShowPopUpWindowAtLoginTime");						
					if (node != null) {
						node.putBoolean("ShowPopUpWindowAtLoginTime", false);
					}
			} else{
					shutDownApplication();					
			}					
				
			} else {					
				
				// Other mapped codes show the message, with more-help text appended, as an OK
				// dialog with a help link, owned by this dialog rather than the frame.
				AttentionDialog.showOkHelpDialog(this, errorMessage,ST_CyviRa_Administration, 2, 0, helpID); 				

			}
		
		}
		else {		
		// A CRL error whose code has no help ID is only logged; no dialog is shown for it.
		Debug.println("LockScreenDialog:: Error code [ "+errorCode+ " ] not handled for help ID");		
		}
		}else{
		
			errorMessage = SharedUtil.format(vrts.shared.server.LocalizedConstants.ERR_Unable_to_login, 			
			new String[]{String.valueOf(((ServerException)obj).getErrorCode()),((ServerException)obj).getErrorMsg()});		
			AttentionDialog.showMessageDialog( parentFrame,errorMessage,ST_CyviRa_Administration , 0 );		
		}	
		// Retrying reuses the password still in the field, since it is cleared only on the
		// non-retry path.
		if (!continueLogin)	{
			passwordTextfield.setText("");
			requestFocusInField(passwordTextfield); 
		} else {
			loginButton.doClick();
		}
	}
	
}//End Class
