package vrts.nbe;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;

import javax.security.auth.Subject;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import vrts.common.launch.LaunchConfigurationEntry;
import vrts.common.server.VMangle;
import vrts.common.swing.JVMenu;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIContext;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.client.JBP.JBPMainPanel;
import vrts.shared.GUIInitializationException;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.server.ServerRequest;
import vrts.shared.utilities.AuthenticationUtil;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class UserConsole extends JavaPresentationLayer implements UIArgumentSupplier, LoginFrame.LoginClient {
	private ServerRequest serverRequest_ = null;
	private Subject subject;
	private ConsoleFrame jbpFrame = null;
	
	private static final String PERSISTENCE_NAME = "vrts.nbe.UserConsole";

	/**
	 * Logging is set up when the class loads, before main runs.
	 */
	static 
	{
		Logging.initialize();
	}
		
	/**
	 * Start of main program.
	 */
	public static void main(String args[]) 
	{
		try {
			VMangle.init();

			// The console is built on the event dispatch thread and main waits for it. Any failure
			// reaches the catch below and ends the process with status 1.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					UserConsole user_console = new UserConsole();
					user_console.standaloneInit();
					//Display the login window (for authentication).
					user_console.initiateLogin();		
				}
			});
		} 
		catch (Throwable t) {	
			t.printStackTrace();
			System.exit(1);
		}
	}
	
	public UserConsole() {
		super(PERSISTENCE_NAME);
	}
	
	void standaloneInit() {
		LaunchConfiguration.setLaunchConfiguration(new LaunchConfiguration());
		super.standaloneInit();
	}
	
	public void loginComplete( Subject loginSubject, LoginFrame.LoginResultCallback callback, LoginFrame loginWindow )
	{
		super.loginComplete( loginSubject, callback );
		
		// The portal, subject and serverRequest_ are all set before the worker starts.
		// createJBPFrame reads serverRequest_ to build the title.
		String loginHost = AuthenticationUtil.getLoginHostName(loginSubject);

		// Create the ServerPortal for the logged-in user.
		ServerPortal portal = PortalControl.createServerPortal(null, loginSubject, loginHost);
		
		//Get the subject we'll use.
		subject = loginSubject;		
		//Get the ServerRequest for our login host.
		serverRequest_ = AuthenticationUtil.getServerRequest( loginSubject );
		
		//Use a worker thread to do 'laborious' initialization & loading of the GUI.
		SwingWorker sw = new SwingWorker()
		{
			//Begin loading GUI in background thread.
			public Object construct()
			{
				// Every Throwable is returned rather than thrown, so finished() can pick the
				// handling by the result's type.
				try
				{					
					//Start showing the top level frame.
 					jbpFrame = createJBPFrame();

 					// The banner is shown only when the client is release-compatible with "6.5.4".
 					// Errors are reported inside showLoginBannerDialog.
 					if (HostGenderInfoProvider.isClientReleaseVersionCompatible("6.5.4")) {
						// Show the master server login banner here, after setting up the portal.
						// showLoginBannerDialog(), if it runs into an error, will display a message box itself, so we don't have any error handling here.
						showLoginBannerDialog(portal.getSubject(), portal.getServerName(), portal.getLoginBannerAdapter());
 					}				 			
					
					// The window state is restored relative to where the login frame was.
					jbpFrame.loadWindowState( getLoginFrameLocation(), null );
					
					Util.setCombinedHelpSets(null);					
					return jbpFrame;
				}
				catch (Throwable t)
				{
					return t;
				}
			}

			//Display the resulting GUI just assembled by construct()
			public void finished()
			{
				Object result = getValue();				
				// On success the callback runs first, then the main frame is shown before the
				// login is disposed. A failed event registration is only logged and leaves the
				// console running.
				if ( result instanceof ConsoleFrame )
				{
					//At this point, we can consider the login attempt a success.
					callback.loginSucceeded();
					
					ConsoleFrame jbpMainFrame = (ConsoleFrame)result;
					jbpMainFrame.setVisible(true);
					disposeLogin();
					
					//Register the master server for events they're interested in
					//within the already-started/running screens.
					try
					{
						registerForEvents(jbpMainFrame, portal.getSubject(), portal.getServerName(), getServerType());
					}
					catch (PortalException pe)
					{
						//Just display debug info for this.
						Debug.println(4,
							      "UserConsole::registerForEvents " + pe);
					}
					//Might get an NoSuchObjectException if we have no master server
					//connectivity.  Just ignore it, since we'll try again later.
					catch (RuntimeException re)
					{
						//Just display debug info for this.
						Debug.println(4,
							      "UserConsole::registerForEvents " + re);							
					}				
				}
				else if ( result instanceof GUIInitializationException )
				{
					//Was unable to initialize the GUI fully on first attempt.
					GUIInitializationException guiInit = (GUIInitializationException)result;
					
					// A GUIInitializationException carries its message into the localized text.
					// Other throwables get the generic text instead.
					String message = SharedUtil.format( LocalizedConstants.ERR_gui_init_error, guiInit.getMessage() );
					handleLoginException( guiInit, guiInit.getMessage(), message );
					
					//Tell the callback that the login failed, even if mostly so far.
					//We don't try anything else yet.
					callback.loginFailed();
				}
				else if ( result instanceof Throwable )
				{
					//Some other oddball exception was thrown during GUI creation
					//that we didn't really expect.
					Throwable t = (Throwable)result;
					handleLoginException( t, t.getMessage(), LocalizedConstants.ERR_unknown_gui_init_error );					
								
					//Tell the callback that the login failed.
					callback.loginFailed();
				}
				else
				{
					//Some unknown / no result gotten from login (or error case)
					//so set a 'generic' error message for display to user.
					Exception ge = new Exception();
					
					// This covers a null or non-Throwable result. It still reports a failure to
					// the callback.
					handleLoginException( ge, "Unexpected error has occurred.", LocalizedConstants.ERR_unknown_gui_init_error );

					//Tell the callback that the login failed.
					callback.loginFailed();
				}
			}
		};
		//Finally, start the worker thread.
		sw.start();
	}
	
	
	/** Defines the string to be used as this java application's identification within the authentication infrastructure. */
	String getLoginAppID()
	{
		return "UserConsole";
	}
	
	String getLoginTitle()
	{
		return vrts.nbu.client.JBP.LocalizedConstants.JBP_TITLE;
	}
	
	String getLoginHelpSet()
	{
		return "Main";
	}
	

	String getLoginIconPath()
	{
		return GF_IconCLIENT;
	}
	
	String getLoginText()
	{
		return vrts.nbu.client.JBP.LocalizedConstants.JBP_TEXT;
	}	
	
	private ConsoleFrame createJBPFrame() throws GUIInitializationException
	{
		ConsoleFrame frame = new ConsoleFrame( persistenceName );
		LockAction lockAction = new LockAction( frame, getSubject() );

		try
		{
			ImageIcon icon = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_IconCLIENT);
			frame.setIconImage(icon.getImage());
		}
		catch (Exception ex) { }
		frame.addMenuBar(vrts.shared.LocalizedConstants.GF_banner);
		frame.addFileMenu();
		frame.addFileMenuLockItem(lockAction);
		frame.addFileMenuExitItem(new ConsoleExitAction());
		
		JVMenu fileMenu = frame.fileMenu;
		// Index 0 and the separator at 1 put the timezone item above the lock and exit items added
		// earlier.
		fileMenu.insert(new ConsoleAdjustTimezoneAction(), 0);
		fileMenu.insertSeparator(1);
		
		JBPMainPanel jbp = new JBPMainPanel(this);
		
		jbp.setData(true, 0, lockAction);
		JMenuBar menuBar = jbp.getMenuBar();	
		
		//Move the menus out of the panel's menu bar onto the frame's menu bar,
		//keeping the same menu instances rather than creating new ones.
		//They are collected first because adding a menu to the frame's
		//menu bar removes it from the panel's menu bar.
		Component[] menus = new Component[menuBar.getMenuCount()];
		for (int i = 0; i < menus.length; i++)
		{
			menus[i] = menuBar.getComponent(i);
		}
		for (int i = 0; i < menus.length; i++)
			frame.menuBar.add( menus[i] );	
		
		frame.addDisplayPane(jbp);
		
		frame.addWindowListener(new ConsoleWindowAdapter());
		// The title is built from the logged-in user and host, so serverRequest_ must already be
		// set.
		String[] args = new String[] {vrts.nbu.client.JBP.LocalizedConstants.JBP_TITLE, serverRequest_.getUser(), serverRequest_.getHost()};
		String appTitle = SharedUtil.format( DG_App_Title_w_Server_Name, args );
		frame.setTitle(appTitle);
		
		jbp.setDefaultFocus();	
								
		return frame;
	}
	

	public void showStatus(String s)
	{
		// Status goes to the main frame once it is visible, and to the login window before that.
		if ((jbpFrame != null) && (jbpFrame.isVisible() == true))
			jbpFrame.showStatus(s);
		else
			showLoginStatus(s);
	}
	
	public Frame getFrame()
	{
		return jbpFrame;
	}
	
	/**
	 * Ignores property change events.
	 * 
	 * @param pce
	 *            the property change event
	 */
	public void propertyChange(PropertyChangeEvent pce) {
	}

    public UIContext getUIContext()
    {
        return null;
    }
    
    public Subject getSubject()
    {
		return subject;
    }
    
    public ServerRequest getServerRequest()
    {
        return serverRequest_;
    }
    
    public String getServerName()
    {
    	return serverRequest_.getHost();
    }
    
	/**
	 * This is always 2. Nodes that check for type 0, like NBESecurityMgmt, treat this console as a
	 * different server type.
	 */
	public int getServerType()
	{
		return 2;
	}

	public boolean isAppAuthorized(int i)
	{
		// Every authorization index is granted here, whatever value is passed.
		return true;
	}

	public boolean enhancedAuthorizationSet()
	{
		return false;
	}

	public Boolean[] getAuthorizationFlags()
	{
		return null;
	}
	
    public void addChildrenToTree(UIObject parent)
    {
    }

    public String getClusterName()
    {
        return ""; 
    }
    
    //Define the launch configuration so we can test/debug the class locally.
	private static class LaunchConfiguration extends vrts.common.launch.LaunchConfiguration
	{
		/**
		 * The entry uses the same name as PERSISTENCE_NAME.
		 */
		private static final LaunchConfigurationEntry entry = 
			new LaunchConfigurationEntry( "vrts.nbe.UserConsole", null );
		
		public LaunchConfigurationEntry getLaunchConfigurationEntry() { return entry; }		
	}		

	class ConsoleWindowAdapter extends WindowAdapter
    {
		public void windowClosing(WindowEvent wev)
		{
			ConsoleExitAction cea = new ConsoleExitAction();
			// Closing the window runs the same exit action as the File menu's exit item.
			cea.actionPerformed(new ActionEvent(UserConsole.this.getFrame(), ActionEvent.ACTION_FIRST, LocalizedConstants.MN_Exit));
		}
    }
}
