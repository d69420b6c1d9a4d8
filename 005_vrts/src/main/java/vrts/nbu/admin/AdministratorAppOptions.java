package vrts.nbu.admin;

import java.util.Vector;

import javax.swing.JPanel;

/**
 * 
 * <p>
 * Title: AdministratorAppOptions
 * </p>
 * <p>
 * Description: This is Preferences objects class. All Preferences data object
 * methods are written here only
 * </p>
 * 
 */
public class AdministratorAppOptions extends AppOptions {
	private static final int  SIXTY             	= 60;
	private static final int  TWENTY_FOUR       	= 24;
	private static final int  MILLISECONDS_MULTIPLIER     = 1000;
	
	/**
	 * Index-to-milliseconds table shared by the combo and the stored values. Position i holds the
	 * timeout for combo entry i.
	 */
	private static Vector vectIndexToMSecs = new Vector();
	
	private String displayName_ = null;

	private AdministrativeAppOptionsPanel autoLogOffPanel;
	
	public static final String APP_ID = "AdministrativeOptions";
	
	private static final String AUTO_LOG_OFF_ADMIN_CONSOLE = "admin_autologoff";

	private static final String TIMEOUT_FOR_LOGOFF_ADMIN_CONSOLE = "admin_timeout";

	 //Added to distinguish client console and admin console options
	private static final String AUTO_LOG_OFF_USER_CONSOLE = "user_autologoff";

	private static final String TIMEOUT_FOR_LOGOFF_USER_CONSOLE = "user_timeout";

	public static final boolean AUTO_LOGOFF_ENABLED = false;

	/**
	 * Default for a timeout that was never stored. It is not in the table, so getTimeOut returns
	 * -1 for it.
	 */
	public static final long TIMEOUT_SET = -1;
	//Console types
	public static int ADMIN_CONSOLE = 1;
	/**
	 * The panel only tests for ADMIN_CONSOLE. Any other value uses the user console keys.
	 */
	public static int USER_CONSOLE = 2;

	/**
	 * constructor for this class where this method initializes own varible to
	 * CyviRa specific values
	 * 
	 */
	public AdministratorAppOptions(int console) {

		displayName_ = LocalizedConstants.LB_Auto_Logoff;
		// Must run before the panel is built, because the panel's resetPreferences converts the
		// stored value through this table.
		populateTimeComboBox();
		//adding a new JFC panel object
		if (autoLogOffPanel == null)
			autoLogOffPanel = new AdministrativeAppOptionsPanel(this,console);
	}

	/**
	 * Populates the variables used for display of index in time out combo to
	 * corresponding milliseconds
	 */
	private void populateTimeComboBox() {
		//10minutes
		vectIndexToMSecs.add(new Long(10 * 60 * MILLISECONDS_MULTIPLIER));
		//20 minutes
		vectIndexToMSecs.add(new Long(20 * 60 * MILLISECONDS_MULTIPLIER));
		// Indexes 2..13 hold 30 to 360 minutes. For example, index 2 is 30*60*1000 = 1,800,000 ms.
		// The largest entry, 2 days, is 172,800,000 ms, which still fits in an int product.
		long halfHours = 30;
		//30 mins to 6 hrs in 30 min intervals
		for (int nCnt = 0; nCnt < 12; nCnt++) {
			vectIndexToMSecs
					.add(new Long(halfHours * 60 * MILLISECONDS_MULTIPLIER));
			halfHours += 30;
		}
		//7 hr to 12 hrs per 1 hr
		long hrs = 7 * 60;
		// The values are in minutes. 420 minutes is 7 hours, or 25,200,000 ms, at index 14. The
		// loop ends with 12 hours at index 19.
		for (int nCnt = 0; nCnt < 6; nCnt++) {
			vectIndexToMSecs.add(new Long(hrs * 60 * MILLISECONDS_MULTIPLIER));
			hrs += 60;
		}
		//1 day
		vectIndexToMSecs.add(new Long(24 * 60 * 60 * MILLISECONDS_MULTIPLIER));
		//2 days
		vectIndexToMSecs
				.add(new Long(2 * 24 * 60 * 60 * MILLISECONDS_MULTIPLIER));
	}// end of populateTimeComboBox

	/**
	 * @see vrts.nbu.admin.AppOptions#dispose()
	 */
	public void dispose() {
		displayName_ = null;
		if (autoLogOffPanel != null) {
			autoLogOffPanel.dispose();
			autoLogOffPanel = null;
		}
		super.dispose();
	}

	/**
	 * @see vrts.nbu.admin.AppOptions#getOptionsDisplayPanel()
	 */
	public JPanel getOptionsDisplayPanel() {
		return autoLogOffPanel;
	}

	/**
	 * @see vrts.nbu.admin.AppOptions#getAppName()
	 */
	public String getAppName() {
		return displayName_;
	}

	/**
	 * @see vrts.nbu.admin.AppOptions#getAppID()
	 */
	public String getAppID() {
		return APP_ID;
	}

	/**
	 * @see vrts.nbu.admin.AppOptions#saveOptions()
	 */
	public void saveOptions() { 
		// Valid only before dispose(), which clears the panel.
		autoLogOffPanel.savePreferences();
	}

	/**
	 * restores saved options
	 */
	public void restorePreferences() {
		autoLogOffPanel.resetPreferences();
	}

	/**
	 * @see vrts.nbu.admin.AppOptions#restoreOptions()
	 */
	public void restoreOptions() {
		
	}

	/**
	 * @see vrts.nbu.admin.AppOptions#applyOptions()
	 */
	public void applyOptions() {
	}

    //Auto logoff settings for the admin and client consoles
	public void setAutoLogOff(boolean bSet) {		
		putBoolean(AUTO_LOG_OFF_ADMIN_CONSOLE, bSet);
	}	
	
	public void setClientAutoLogOff(boolean bSet) {		
		putBoolean(AUTO_LOG_OFF_USER_CONSOLE, bSet);
	}	

	public boolean getAutoLogOff() {		
		return getBoolean(AUTO_LOG_OFF_ADMIN_CONSOLE, AUTO_LOGOFF_ENABLED);
	}

	public boolean getClientAutoLogOff() {		
		return getBoolean(AUTO_LOG_OFF_USER_CONSOLE, AUTO_LOGOFF_ENABLED);
	}

	public void setTimeOut(int nIndexTime) {
		putLong(TIMEOUT_FOR_LOGOFF_ADMIN_CONSOLE, convertIndexToMilliseconds(nIndexTime));
	}

	public void setClientTimeOut(int nIndexTime) {
		putLong(TIMEOUT_FOR_LOGOFF_USER_CONSOLE, convertIndexToMilliseconds(nIndexTime));
	}

	/**
	 * Index must be within 0..size-1, otherwise elementAt throws.
	 */
	private long convertIndexToMilliseconds(int nSelIndex) {
		return ((Long) vectIndexToMSecs.elementAt(nSelIndex)).longValue();
	}

	public int getTimeOut() {
		return convertMilliSecondsToIndex(getLong(
				TIMEOUT_FOR_LOGOFF_ADMIN_CONSOLE, TIMEOUT_SET));
	}

	public int getClientTimeOut() {
		return convertMilliSecondsToIndex(getLong(
				TIMEOUT_FOR_LOGOFF_USER_CONSOLE, TIMEOUT_SET));
	}

	//auto logoff timeout in milliseconds
	public long getTimeOutInMilliSeconds() {
		return getLong(TIMEOUT_FOR_LOGOFF_ADMIN_CONSOLE, TIMEOUT_SET);
	}

	public long getClientTimeOutInMilliSeconds() {
		return getLong(TIMEOUT_FOR_LOGOFF_USER_CONSOLE, TIMEOUT_SET);
	}

	/**
	 * A value not found in the table is stored as given, but getTimeOut then returns -1 for it.
	 */
	public void setTimeOutInMilliSeconds(long nSelMSecs) {
		putLong(TIMEOUT_FOR_LOGOFF_ADMIN_CONSOLE, nSelMSecs);
	}

	public void setClientTimeOutInMilliSeconds(long nSelMSecs) {
		putLong(TIMEOUT_FOR_LOGOFF_USER_CONSOLE, nSelMSecs);
	}

	private int convertMilliSecondsToIndex(long nTimeOutMSecs) {
		// Matches by Long.equals. It returns -1 when the value is not in the table, including the
		// -1 default.
		return vectIndexToMSecs.indexOf(new Long(nTimeOutMSecs));
	}

	/**
	 * @see vrts.nbu.admin.AppOptions#helpButtonClickedInDialog()
	 */
	public void helpButtonClickedInDialog() {
		// Help opens only while this panel is on screen.
		if (autoLogOffPanel.isShowing()) {
			autoLogOffPanel.showHelp();
		}
	}

	/**
	 * sets the displayName_ variable on this class to name passes to this
	 * method
	 * 
	 * @param name
	 */
	public void setAppName(String name) {
		displayName_ = name;
	}

	/**
	 * @see vrts.nbu.admin.AppOptions#canelButtonClickedInDialog()
	 */
	public void canelButtonClickedInDialog() {
		// Reloads the stored values into the panel, which drops edits that were not saved.
		restorePreferences();
	}// end of canelButtonClickedInDialog
}// end of AdministratorAppOptions
