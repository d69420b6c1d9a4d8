/*
 * Builds an undecorated dialog that covers the parent frame while the session is locked and asks
 * only for the password of the user already held in the Subject. The host and user fields are
 * filled from that Subject and cannot be edited. The constructor lays out the form, sizes the
 * dialog over the parent, sets the class-wide locked flag and shows the dialog. The login button
 * sends the typed password for re-authentication through a pooled server request: a zero status
 * disposes the dialog and clears the flag, and any other result shows the error and empties the
 * field. The exit button asks for confirmation and then runs the application shutdown.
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
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.AuthenticationUtil;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Each instance builds and shows itself from the constructor, so callers only need to construct
 * one.
 */
public class LockScreenDialog extends CommonDialog implements vrts.nbu.admin.LocalizedConstants {
	
	private static final long serialVersionUID = 1L;
	
	private JVLabel hostNameLabel, userLabel, passwordLabel;
	private JTextField hostNameText, userText;
	private JPasswordField passwordTextfield;
	private JVButton loginButton,exitButton;	

    private JPanel rootPane  = null;
    private Frame parentFrame;
    private Subject subject;
    /**
     * Static, so it reflects the lock state of the whole application rather than one dialog. It is
     * set true just before the dialog is shown and reset only after a re-authentication returns
     * status 0.
     */
    private static boolean screenLocked = false;
    /**
     * Lower bounds for the dialog size; the constructor raises each one to the parent frame's
     * width or height when the parent is larger.
     */
    private int minWidth = 540;
    private int minHeight = 550;	
	/**
	 * The mouse listener reads this field when a click happens, so it can be assigned after the
	 * listener is attached.
	 */
	private JPopupMenu option;

	private JMenuItem copyMenuItem;

		
	/**
	 * loginText and imagePath may be null, in which case the message row or the side image is left
	 * out. The dialog is made visible as the last step, after all components and the bounds are in
	 * place.
	 */
	public LockScreenDialog(Frame parent, Subject subject, String loginText, String bannerPath, String imagePath) {
        super(parent, true);
        this.parentFrame = parent;
        this.subject = subject;
        setUndecorated(true);

	    rootPane = new JPanel();
		rootPane.setLayout(new GridBagLayout());
		rootPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

		GridBagConstraints gbc = new GridBagConstraints();

		WatermarkPanel imagePane = null;
		if (imagePath != null) {
	        Image loginImage = SharedUtil.getImage(SharedUtil.getURL(imagePath));
	        LightImageCanvas imageCanvas = new LightImageCanvas(loginImage, this);
			imageCanvas.setMinimumSize(imageCanvas.getPreferredSize());
			imagePane = new WatermarkPanel(imageCanvas);
		}

		int textFieldColumns = 20; 

		JPanel validationPane = new JPanel();
		validationPane.setBorder(new CompoundBorder(new BannerBorder(bannerPath), new EtchedBorder()));
		validationPane.setLayout(new BorderLayout());
		if (imagePane != null)
			validationPane.add(imagePane, BorderLayout.WEST);

		JPanel loginPane = new JPanel();
		loginPane.setBorder(new EtchedBorder());
		GridBagLayout layout = new GridBagLayout();
		loginPane.setLayout(layout);
		loginPane.setOpaque(false);

		// y is post-incremented each time a row is assigned, so it always points at the next free
		// row.
		int y = 0;
		int x = 0;
		gbc.gridx = x;

		// Row 0 is taken here even when loginText is null; that row is then left empty and the
		// host label sits on row 1.
		gbc.gridy = y++;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill= GridBagConstraints.HORIZONTAL;

		Insets textFieldInsets = new Insets(5,5,5,5);

		if (loginText != null) {
			MultilineLabel text = new MultilineLabel(loginText);
			gbc.insets = new Insets(25,20,5,40);
			// Only the message row gets horizontal weight; the next step resets it to 0 for the
			// field rows.
			gbc.weightx = 1.0;
			layout.setConstraints(text, gbc);
			loginPane.add(text);
		}

		gbc.weightx = 0;
		gbc.gridy = y++;
		gbc.insets = new Insets(10,20,0,40);
		hostNameLabel = new JVLabel(vrts.nbu.admin.LocalizedConstants.LBc_Login_Host_name);
		layout.setConstraints(hostNameLabel, gbc);
		loginPane.add(hostNameLabel);

		gbc.gridy = y++;
		gbc.insets = new Insets(2,20,0,40);
		hostNameText = new JTextField();
		// Host and user are shown for reference only. They are neither editable nor focusable, so
		// keyboard focus goes to the password field and the buttons.
		hostNameText.setEditable(false);
		hostNameText.setFocusable(false);
		hostNameText.setMargin(textFieldInsets);
		hostNameText.setText(AuthenticationUtil.getLoginHostName(this.subject));
		layout.setConstraints(hostNameText, gbc);
		loginPane.add(hostNameText);

		gbc.gridy = y++;
		gbc.insets = new Insets(10,20,0,40);
		userLabel = new JVLabel(vrts.nbu.admin.LocalizedConstants.LBc_Login_User_name);
		layout.setConstraints(userLabel, gbc);
		loginPane.add(userLabel);

		gbc.gridy = y++;
		gbc.insets = new Insets(2,20,0,40);
		userText = new JTextField();
		userText.setEditable(false);
		userText.setFocusable(false);
		userText.setMargin(textFieldInsets);
		userText.setText(AuthenticationUtil.getUserName(this.subject));
		layout.setConstraints(userText, gbc);
		
		loginPane.add(userText);

		gbc.gridy = y++;
		gbc.insets = new Insets(10,20,0,40);
		passwordLabel = new JVLabel(vrts.nbu.admin.LocalizedConstants.LBc_Login_Password);
		layout.setConstraints(passwordLabel, gbc);
		loginPane.add(passwordLabel);

		gbc.gridy = y++;
		gbc.insets = new Insets(2,20,0,40);
		passwordTextfield = new JPasswordField(textFieldColumns);
		// Linking the label to the field ties the label's mnemonic and accessible name to the
		// password input.
		passwordLabel.setLabelFor(passwordTextfield);
		passwordTextfield.setMargin(textFieldInsets);
		passwordTextfield.setEchoChar('*');
		passwordTextfield.setToolTipText(vrts.nbu.admin.LocalizedConstants.TT_Login_Password);
		layout.setConstraints(passwordTextfield, gbc);
		loginPane.add(passwordTextfield);

		gbc.gridy = y++;
		loginButton= new JVButton(vrts.nbu.admin.LocalizedConstants.BT_Login_Login);
		loginButton.setToolTipText(vrts.nbu.admin.LocalizedConstants.TT_Login_Login_Button);
	    exitButton = new JVButton(vrts.nbu.admin.LocalizedConstants.BT_Exit);
		exitButton.setToolTipText(vrts.nbu.admin.LocalizedConstants.TT_Exit_Button);

		JPanel outerButtonPanel = new JPanel(new BorderLayout());
		// Uses one row with two columns and a 10-pixel gap. Placing it at the east of a
		// border-layout panel keeps both buttons equal in width and right-aligned.
		JPanel buttonPanel = new JPanel(new GridLayout(1,2,10,0));
		buttonPanel.add(loginButton);
		buttonPanel.add(exitButton);
		outerButtonPanel.add(buttonPanel, BorderLayout.EAST);
		gbc.fill   = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(20,20,5,40);
		layout.setConstraints(outerButtonPanel, gbc);
		loginPane.add(outerButtonPanel);

		validationPane.add(loginPane, BorderLayout.CENTER);

		rootPane.add(validationPane);

		this.add(rootPane);

		LoginButtonAction loginAction = new LoginButtonAction();
		loginButton.addActionListener(loginAction);

		ExitButtonAction exitAction = new ExitButtonAction();		
		exitButton.addActionListener(exitAction);

		setDefaultButton(loginButton);
		
		//What'sNew hyperlink
		gbc.gridy++;
		// Continues from the buttons' row with gridy++, because y is not used past this point.
		HyperTextLabel whatsNewLabel =
		             new HyperTextLabel(AboutDialogConstants.WHATS_NEW_VERITAS_CYVIRA);
		whatsNewLabel.setToolTipText("http://go.vendor.example/whats-new-cyvira");	
		whatsNewLabel.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// Only a right-click (button 3) opens the copy menu.
				if(e.getButton() == MouseEvent.BUTTON3) {
					option.show(e.getComponent(), e.getX(),e.getY());
					}
			}
		});
		
		//Copy context-menu for WhatsNew Hyperlink
		option = new JPopupMenu();
		copyMenuItem = new JMenuItem(vrts.nbu.admin.config.LocalizedConstants.MN_Copy);		
		option.add(copyMenuItem);		
		copyMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {				
				// Copies the link text to the system clipboard; passing null as the owner means no
				// notice is received when the contents are later replaced.
				StringSelection stringSelection = new StringSelection("http://go.vendor.example/whats-new-cyvira");
				Clipboard clpbrd = Toolkit.getDefaultToolkit().getSystemClipboard();
				clpbrd.setContents(stringSelection, null);  
			}
		});
				
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill   = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.insets = new Insets(5,20,5,40);
		layout.setConstraints(whatsNewLabel, gbc);
		loginPane.add(whatsNewLabel);
		
		// Copy right Near what's New hyper link
		gbc.gridy++;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(5,20,5,40);
		String copyrightString = CopyrightConstants.getCopyrightString();
		JLabel copyrightStr = new JLabel(copyrightString);
		Font currFont = userLabel.getFont();
		currFont = currFont.deriveFont(currFont.getSize2D() - 1);
		copyrightStr.setFont(currFont);
		layout.setConstraints(copyrightStr, gbc);
		loginPane.add(copyrightStr);
		
		//Third party notice hyperlink
		gbc.gridy++;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(5, 20, 10, 10);
		HyperTextLabel tpcopyrightStr = new HyperTextLabel("This Acme product"
				+ " may contain open source and other third party materials that are"
				+ " subject to a separate license. Please see the applicable Third"
				+ " Party Notice at "	+ "<a href='https://www.vendor.example/about/legal/license-agreements.jsp'>"
				+ " https://www.vendor.example/about/legal/license-agreements.jsp</a>");		
		// A fixed 400 by 90 preferred size makes the long notice wrap within the form instead of
		// widening it.
		tpcopyrightStr.setPreferredSize(new Dimension(400, 90));
		tpcopyrightStr.setFont(new Font(currFont.getFamily(), currFont.getStyle(), currFont.getSize()-2));
		layout.setConstraints(tpcopyrightStr, gbc);
		loginPane.add(tpcopyrightStr);

		// The geometry comes from the parent frame. If any exception is thrown here, the code
		// falls back to the full usable screen area, centred on the parent.
		try {
			int heightOfTitleBar = 0;
			// When not running on Windows, the dialog is moved up 30 pixels and made 30 pixels
			// taller so it also covers the parent's title bar area.
			if (!Util.isGUIRunningOnWindows())
			{
				Debug.println("Running on linux machine setting height of title bar to 30");
				heightOfTitleBar = 30;
			}

			// This runs before setBounds. The dialog is not yet visible here, so it is skipped;
			// only the other visible windows are recentred on the parent.
			centralizeWindows();
			if (parentFrame.getWidth() > minWidth)
				minWidth = parentFrame.getWidth();
			if (parentFrame.getHeight() > minHeight)
				minHeight = parentFrame.getHeight();

			// Example off Windows: a parent at (100, 200) sized 800 by 600 gives bounds (100, 170,
			// 800, 630). On Windows, a 500 by 400 parent at the same spot keeps the minimum 540 by
			// 550 at (100, 200).
			setBounds(parentFrame.getLocation().x, parentFrame.getLocation().y - heightOfTitleBar, minWidth, minHeight + heightOfTitleBar);
		} catch (Exception e) {
			Debug.println("Error in setting lock screen dailog dimensions, resetting setBounds() to default values: " + e);
			setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
			setLocationRelativeTo(parentFrame);
		}

		// Set before setVisible so that isScreenLocked already reports true while the dialog is on
		// screen.
		screenLocked = true;
		setVisible(true);
	}

	/**
	 * Moves every currently visible window so it is placed relative to the parent frame.
	 */
	private void centralizeWindows() {
		Window[] windows = Window.getWindows();
		for (Window window : windows) {
			if (window.isVisible())
				window.setLocationRelativeTo(parentFrame);
		}
	}

	/**
	 * Tells other code whether a lock dialog is up, without needing an instance.
	 */
	public static boolean isScreenLocked() {
		return screenLocked;
    }
	
	class LoginButtonAction implements ActionListener {	
		
		/**
		 * Shows a wait cursor for the whole attempt; the finally block restores the default cursor
		 * on every path, including the early return.
		 */
		public void actionPerformed(ActionEvent e) {
			setCursor(LockScreenDialog.WAIT_CURSOR);

			// The callback stores a copy of the field's characters and getPassword returns another
			// copy, so clearing the callback afterwards leaves the local array intact.
			PasswordCallback passwordCallback = new PasswordCallback(LocalizedConstants.LBc_Password, true);
			passwordCallback.setPassword(passwordTextfield.getPassword());
			// A null callback password becomes an empty array, so the server is asked with an
			// empty string instead of the code failing locally.
			char[] password = ((passwordCallback.getPassword() == null) ? new char[0] : passwordCallback.getPassword());
			passwordCallback.clearPassword();

			ServerRequestPacket serverRequestPacket = null;
			ServerRequest serverRequest = null;
			try {
				// Borrowed from a shared pool for this Subject and handed back in the finally
				// block.
				serverRequest = ServerRequestPool.getInstance().popServerRequest(subject);
				serverRequestPacket = serverRequest.reAuthenticate(AuthenticationUtil.getUserName(subject), new String(password));
				// Status 0 is the only success case: the lock flag clears and the dialog is
				// disposed. Any other code keeps the lock and shows the packet's code and message.
				if (serverRequestPacket.statusCode == 0) {
					screenLocked = false;
					dispose();
				} else {
					displayErrorMsg(serverRequestPacket);
				}
			} catch (ServerException serverExpection) {
					// A server failure shows its code and message and ends the handler. The
					// finally block still wipes the array, returns the request and resets the
					// cursor.
					displayErrorMsg(serverExpection);
					return;
			} finally {
			    // Overwrites the local password copy with spaces once the request is done,
			    // whatever the outcome.
			    if(password != null)
					Arrays.fill(password, ' ');

				ServerRequestPool.getInstance().pushServerRequest(serverRequest);
				setCursor(LockScreenDialog.DEFAULT_CURSOR);
			}
		}
	}
	
	class ExitButtonAction implements ActionListener {
		
		public void actionPerformed(ActionEvent e) {

			// A negative answer keeps the lock and returns focus to the password field with its
			// text selected; only a positive answer starts the shutdown.
			if(!AttentionDialog.showYesNoDialog(parentFrame,
					vrts.nbu.LocalizedConstants.LB_LOCK_SCREEN_ConfirmCancelMsg, 
					vrts.nbu.LocalizedConstants.ST_CyviRa_Administration, 
					0, 1))
			{			
				requestFocusInField(passwordTextfield);
			} else {
				shutDownApplication();
			}
		}
	}

	/**
	 * Selecting all the text lets the next keystroke replace whatever is in the field.
	 */
	private void requestFocusInField(JTextField field) {	
		field.requestFocusInWindow();
		field.selectAll();		
	}

	private void shutDownApplication() {
		Debug.println(4, "LockScreenLoginDialog::shutDownApplication");

		// Deferred to the event queue, so the exit runs after the current button handler has
		// returned.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					ShutdownHandler.exit();
				} catch (ShutdownVetoException sve) {
					// If the shutdown is vetoed, the application keeps running with the lock
					// dialog still open, and a warning with the veto reason is shown.
					String errMsg = SharedUtil.format(
							vrts.common.launch.LocalizedConstants.FMT_Shutdown_Vetoed_Msg, 
							sve.getMessage());

					AttentionDialog.showMessageDialog(parentFrame,
							errMsg, vrts.nbu.admin.LocalizedConstants.DG_Warning,
							0);
				}
			}
	    });
	}

	/**
	 * A ServerRequestPacket is read for its status code and error text; any other argument is cast
	 * to ServerException and read for its code and message. Both go through the same login-failure
	 * format, code first and text second.
	 */
	private void displayErrorMsg(Object obj) {
		String errorMessage;
		if(obj instanceof vrts.shared.server.ServerRequestPacket) {
			errorMessage = SharedUtil.format(vrts.shared.server.LocalizedConstants.ERR_Unable_to_login,
			    new String[]{String.valueOf(((vrts.shared.server.ServerRequestPacket)obj).statusCode), 
				((vrts.shared.server.ServerRequestPacket)obj).errorMessage});
		} else {
			errorMessage = SharedUtil.format(vrts.shared.server.LocalizedConstants.ERR_Unable_to_login, 
				new String[]{String.valueOf(((vrts.shared.server.ServerException)obj).getErrorCode()),
				((vrts.shared.server.ServerException)obj).getErrorMsg()});
		}

		AttentionDialog.showMessageDialog(parentFrame, errorMessage,
				ST_CyviRa_Administration, 0);

		// Clears the rejected password so the next attempt starts from an empty field.
		passwordTextfield.setText("");
		requestFocusInField(passwordTextfield);
	}
}
