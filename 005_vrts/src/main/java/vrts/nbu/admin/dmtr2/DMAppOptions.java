package vrts.nbu.admin.dmtr2;

import javax.swing.JPanel;

import vrts.nbu.admin.AppOptions;
import vrts.shared.NbjConfig;
import vrts.shared.utilities.Debug;

/**
 * Settings utility.
 * @see AppOptions
 */
public class DMAppOptions extends AppOptions
{
    ////////////////////////////////////////////////////////////////////////
    ////////////////////// Private Class Members ///////////////////////////
    ///////////////////////////////////////////////////////////////////////
    /** The main GUI container. */
    private DeviceMonitorMgmt dmtrMgmt_ = null;

    /** The user interface to display the options. */
    private DMAppOptionsPanel optionsPanel = null;
    
    /** Name of application. */
    private String appName_ = null;
    
    ////////////////////////////////////////////////////////////////////////
    ////////////////////// Static Class Members ////////////////////////////
    ///////////////////////////////////////////////////////////////////////


    /**
      * Key for storing/accessing user preference of whether to
      * auto-refresh the data of this app.
	  */
    private static final String ENABLED_KEY = "autoRefreshOn";

    /** The default value for the ENABLED key. */
    private static final boolean DEFAULT_AUTO_REFRESH = true;

    /**
      * Key for storing/accessing user preference of
	  * refresh interval for auto-refreshing data of this app.
	  */
    private static final String REFRESH_INTERVAL_KEY = "refreshInterval";
    
    /** The default refresh rate, in seconds */
    private static final int DEFAULT_REFRESH_INTERVAL = 60;

    /** Slow default refresh rate, in seconds. */
    private static final int DEFAULT_SYSTEM_REFRESH_INTERVAL = 600;

    /** Name of the configuration option that forces the slow refresh rate. */
    private static final String FORCE_RESET_KEY = "FORCE_RESET";
    
   /** Identifier for Show OPR check box preference. */
    private static final String OPR_KEY = "oprMenuItem";

	private static final boolean DEFAULT_OPR_MENU = true;

   /** Identifier for app daemon preference keys */
    private static final String APP_ID = "DeviceMonitor";

    public static final int DEFAULT_DEBUG_LEVEL = 8;

    ////////////////////////////////////////////////////////////////////////
    ////////////////////// Static Class Methods ////////////////////////////
    ///////////////////////////////////////////////////////////////////////

    /** 
     * Constructor.
     * @param dm the Device Monitor owning these options.
     * @param appName the name of the app.
     */
       public DMAppOptions(DeviceMonitorMgmt dm, String appName)
    {
        dmtrMgmt_ = dm;
        appName_ = appName;
        // The interval is read here only to log the rate in effect. While FORCE_RESET is on, this
        // always logs 600.
        int myRI = getRefreshInterval();
	Debug.println(8,"Using " + myRI + " secs as Device Monitor refresh rate.",true);
    }

    /** Retrieve the Refresh Interval, based on whether <CODE>FORCE_RESET</CODE> property is set.
     * @see NbjConfig
     * @see #FORCE_RESET_KEY
     * @return The refresh interval
     */
    protected int getRefreshInterval()
    {
        // Both branches overwrite this initial value. With FORCE_RESET on, the stored preference
        // is ignored and 600 is returned. With FORCE_RESET set to 0, the stored value is returned,
        // or 60 if none is stored.
        int result = DEFAULT_SYSTEM_REFRESH_INTERVAL;
        if (!forceReset()) {
            // NORMAL VALUES: Get the refresh interval preference value

            result = getInt(REFRESH_INTERVAL_KEY, 
                                   DEFAULT_REFRESH_INTERVAL);
        } else {
            // RESET VALUES

            result = DEFAULT_SYSTEM_REFRESH_INTERVAL;
        }
	
        return result;
    }

    /** Retrieve the <CODE>FORCE_RESET</CODE> property.
     * @see NbjConfig
     * @see #FORCE_RESET_KEY
     * @return <CODE>true</CODE> unless the property is set to 0
     */
    public static boolean forceReset()
    {
        // Starting at true means an absent option forces the reset, and so does one that fails to
        // parse. Only a value equal to 0 turns it off. For example, " 0 " gives false, while "5"
        // or "abc" gives true.
        boolean forceReset = true;
	try {
	    if(NbjConfig.getOptionValue(FORCE_RESET_KEY) != null) {
		// trim() allows surrounding whitespace. A non-numeric value throws NumberFormatException,
		// which is caught below and leaves the result true.
		Integer ival =  new Integer(NbjConfig.getOptionValue(FORCE_RESET_KEY).trim());
		if(ival.intValue() == 0) {
		    forceReset = false;
		} else  {
		    forceReset = true;
		}
	    }
	} catch (Exception ex) {
	    // The option is read again here only so its raw value appears in the log.
	    Debug.println(8,"DMAppOptions-forceReset()Possible bad param " + FORCE_RESET_KEY + "(" + NbjConfig.getOptionValue(FORCE_RESET_KEY) + ")",true);
	    ex.printStackTrace();
	}
	return forceReset;
    }
    
    ////////////////////////////////////////////////////////////////////////
    ////////////////////// Public Instance Methods /////////////////////////
    ///////////////////////////////////////////////////////////////////////

    /**
     * Release/remove references so that this object may be disposed of
     * by the garbage collector.
     */ 
    public void dispose()
    {
        dmtrMgmt_ = null;
        
        // The panel drops its back-reference before this object is handed to the superclass
        // dispose.
        if (optionsPanel != null) {
            optionsPanel.dispose();
            optionsPanel = null;
        }
        
        super.dispose();
    }

    /** Create (if needed) and fill the panel that displays the options. */
    public JPanel getOptionsDisplayPanel()
    {
        // The panel is built once and reused. restoreOptions runs on every call, so each display
        // shows the values currently stored.
        if (optionsPanel == null) {
            optionsPanel = new DMAppOptionsPanel(this);
        }

        restoreOptions();

        return optionsPanel;
    }

    /**
     * @return a localized name for the application, such as for use
     * as a dialog's title.
     */
    public String getAppName()
    {
        return appName_;
    }

    /**
     * Retrieval method for the identifier for the application
     * that owns these options.  It identifies the group of
     * preferences this AppOptions will edit.
     *
     * @return identifier for application owning the options
     */
    public String getAppID()
    {
        return APP_ID;
    }

    /**
     * Save the changed options from the user interface into
     * the preferences.
     */

    public void saveOptions()
    {
        // Commit refresh rate.
        int newRate = optionsPanel.getRefreshInterval();
        // saveOptions assumes getOptionsDisplayPanel has already created the panel, because
        // optionsPanel is used without a null check. A value is written only when it differs from
        // what is read back. Under a forced reset, the read-back rate is 600 rather than the
        // stored preference.
        int currRate = getRefreshInterval();
        if (newRate != currRate) {
            setRefreshInterval(newRate);
        }

        // Commit auto-refresh value.
        boolean newEnabled = optionsPanel.isAutoRefreshEnabled();
        // The stored default is true, so an unsaved preference compares as enabled.
        boolean currEnabled = isAutoRefreshEnabled();
        if (newEnabled != currEnabled) {
            setAutoRefreshEnable(newEnabled);
        }
	
	// Commit opr menu value.
	boolean newMenuShowing = optionsPanel.isShowingOPRMenu();
	boolean currMenuShowing = isShowingOPRMenu();
	if (newMenuShowing != currMenuShowing) {
	    setOPRMenuShowing(newMenuShowing);
	}
    }


    /**
     * Restore (read from the preferences and store into the
     * user interface component display data).
     */
    public void restoreOptions()
    {
        // Without a panel this reads the preferences and changes nothing.
        int theRate = getRefreshInterval();
        
        if (optionsPanel != null) {
            // Only values that differ are pushed into the panel, so unchanged widgets are left
            // untouched.
            if (theRate != optionsPanel.getRefreshInterval()) {
                optionsPanel.setRefreshInterval(theRate);
            }
            boolean enableValue = isAutoRefreshEnabled();
            if (enableValue != optionsPanel.isAutoRefreshEnabled()) {
                optionsPanel.setAutoRefreshEnabled(enableValue);
            }
	    boolean isShowingOPRMenu = isShowingOPRMenu();
	    if(isShowingOPRMenu != optionsPanel.isShowingOPRMenu()) {
		optionsPanel.setShowingOPRMenu(isShowingOPRMenu);
	    }
        }
    }

    /**
     * Notification that the "Help" button in the shown dialog
     * has been clicked.
     */ 
    public void helpButtonClickedInDialog()
    {
        // Like saveOptions, this assumes the panel exists. Help opens only while the panel is
        // actually on screen.
        if(optionsPanel.isShowing()){
            optionsPanel.showHelp();
        }
    }

    ////////////////////////////////////////////////////////////////////////
    ////////////////////// Protected Instance Methods //////////////////////
    ///////////////////////////////////////////////////////////////////////

    /**
     * Commit the given value to the preference store.
     * @param interval The refresh rate.
     */
    private void setRefreshInterval(int interval)
    {
	putInt(REFRESH_INTERVAL_KEY, interval);
    }

    /**
     * Commit the given value to the preference store.
     */
    private void setAutoRefreshEnable(boolean enable)
    {
	putBoolean(ENABLED_KEY, enable);
    }

    /**
     * Commit the given value to the preference store.
     */
    private void setOPRMenuShowing(boolean showing)
    {
	putBoolean(OPR_KEY, showing);
    }

    /**
     * Check the set state of the auto-refresh.
     * @return <CODE>true</CODE> if we auto-refresh data displays.
     */
    protected boolean isAutoRefreshEnabled()
    {
		// Defaults to true when no preference has been stored.
		return getBoolean(ENABLED_KEY, DEFAULT_AUTO_REFRESH);
    }
    protected boolean isShowingOPRMenu()
    {
	// Defaults to true when no preference has been stored.
	return getBoolean(OPR_KEY, DEFAULT_OPR_MENU);
    }
   
    /**
     * Apply the change.
     */
    public void applyOptions()
    {
	// dmtrMgmt_ is null after dispose, so this must not be called after dispose.
	dmtrMgmt_.applyPersistences();
    }
}
