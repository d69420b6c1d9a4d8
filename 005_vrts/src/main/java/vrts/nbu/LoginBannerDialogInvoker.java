package vrts.nbu;

import java.util.HashMap;

import javax.security.auth.Subject;
import javax.swing.JFrame;

import vrts.LoginBannerDialog;
import vrts.common.launch.ShutdownHandler;
import vrts.common.launch.ShutdownVetoException;
import vrts.common.utilities.AttentionDialog;
import vrts.nbu.admin.icache.loginbanner.LoginBannerInfo;
import vrts.nbu.admin.icache.loginbanner.adapter.LoginBannerAdapter;
import vrts.shared.utilities.SharedUtil;

/**
 * This class is responsible for fetching Login Banner Configuration of server 
 * to which Browser is connected to and display in a LoginBannerDialog.
 *
 */
public class LoginBannerDialogInvoker   {

	/**
	 * Set through the static setters and passed unchanged to the adapter's fetch.
	 */
	private static String m_strNBBinPath;
	private static boolean m_isOSWindows;

	/**
	 * This API shows the Login Banner Dialog.It checks whether connected server has any 
	 * login banner configuration and display the information in Login Banner Dialog.
	 * If legal buttons are shown and the agreement is not accepted, the application exits.
	 * @param subject - represents validation object for the admin
	 * @param serverName - String representing connected server
	 * @param loginBannerAdapter - a LoginBanner Adapter object.
	 * @param parent - JFrame object representing active window
	 */
  
    public static void showLoginBannerDialog( Subject subject, String serverName, LoginBannerAdapter loginBannerAdapter, 
    		                           JFrame parent ) {
    	    	
    	// The adapter takes a host list and returns a map keyed by host, so a one-element array is
    	// used and the result is looked up by the same name.
    	String[] hostNames = new String[1];
    	hostNames[0] = serverName;
    	HashMap mapLoginObject = loginBannerAdapter.fetchLoginBannerConfiguration(hostNames,getNBBinPath(), getIsOSWindows());
    	LoginBannerInfo loginObject = null;
    	if(mapLoginObject != null){
    		loginObject = (LoginBannerInfo)mapLoginObject.get(hostNames[0]);
    	}
    	
        // The dialog is shown only when both heading and text contain non-whitespace characters;
        // otherwise the method returns without showing anything.
        if(loginObject != null && loginObject.getLoginBannerHeading() != null && 
        		loginObject.getLoginBannerText() != null && 
        		loginObject.getLoginBannerText().trim().length() > 0 &&
        		loginObject.getLoginBannerHeading().trim().length() > 0){

           LoginBannerDialog loginBannerDlg = new LoginBannerDialog(parent, loginObject.getLoginBannerHeading(),
                                                                    loginObject.getLoginBannerText(), 
                                                                    loginObject.shouldLegalBtnsBeDisplayed());
        	// The agreement state is read right after show() returns.
        	loginBannerDlg.show();
        	// Declining a banner that requires agreement ends the application; banners without
        	// legal buttons never reach this.
        	if(loginObject.shouldLegalBtnsBeDisplayed() && !loginBannerDlg.isLegalAgreementMarked()) {
        	    try{
        		   ShutdownHandler.exit();
                 } catch(ShutdownVetoException sve) {
                   String errMsg = SharedUtil.format(vrts.common.launch.LocalizedConstants.FMT_Shutdown_Vetoed_Msg, sve.getMessage());
                   AttentionDialog.showMessageDialog(new JFrame(), errMsg, "", javax.swing.JOptionPane.ERROR_MESSAGE);
                 }
        	    
        	}
        }      



  } 

  public static void setNBBinPath(String binPath)
  {
	  m_strNBBinPath = binPath;
  }
  public static String getNBBinPath(){
	  return m_strNBBinPath;
  }

  public static void setIsOSWindows(boolean isOSWindows)
  {
	  m_isOSWindows = isOSWindows;
  }
  public static boolean getIsOSWindows(){
	  return m_isOSWindows;
  }


}
