/*
 * Stores two policy display preferences, showing auto-managed policies and showing a summary of
 * all policies, as booleans under fixed keys through the inherited getBoolean and putBoolean.
 * getOptionsDisplayPanel creates the checkbox panel on first use and copies the stored values into
 * it. saveOptions writes back only values the user changed. saveOptions, restoreOptions and
 * helpButtonClickedInDialog use the panel directly, so getOptionsDisplayPanel must run first or
 * they meet a null panel.
 */
package vrts.nbu.admin.policymgmt;

import javax.swing.JPanel;

import vrts.nbu.admin.AppOptions;
import vrts.nbu.admin.icache.ServerPortal;

public class PolicyAppOptions extends AppOptions
{
	private PolicyAppOptionsPanel optionsPanel = null;

	private String appName_ = null;
	private ServerPortal serverPortal_ = null;
	private String serverName_ = null;
	
	private static final String SHOW_AUTO_MANAGED_POLICIES_KEY = "showautomanagedpolicies";
	/**
	 * Used whenever no value is stored yet, so auto-managed policies start hidden while the
	 * summary starts shown.
	 */
	private static final boolean DEFAULT_SHOW_AUTO_MANAGED_POLICIES = false;
	
	private static final String SHOW_SUMMARY_OF_ALL_POLICIES_KEY = "showsummaryofallpolicies";
    private static final boolean DEFAULT_SHOW_SUMMARY_OF_ALL_POLICIES = true;

    private static final String APP_ID = "Policy";

    public PolicyAppOptions(String aName, ServerPortal sPortal, String sName)
    {
	appName_ = aName;
	serverPortal_ = sPortal;
	serverName_ = sName;
    }
   
    public void dispose()
    {
		// Clearing the reference means a later getOptionsDisplayPanel builds a fresh panel instead
		// of reusing a disposed one.
		if (optionsPanel != null)
		{
			optionsPanel.dispose();
			optionsPanel	= null;	
		}
		super.dispose();    
    }

    public JPanel getOptionsDisplayPanel()
    {
	if (optionsPanel == null) {
	    // The portal and server name are captured only here, so the setters below affect only a
	    // panel created after they run.
	    optionsPanel = new PolicyAppOptionsPanel(this, serverPortal_, serverName_);
	}
	// Runs on every request, not only on creation, so reopening the dialog discards unsaved
	// checkbox changes and shows the stored values again.
	restoreOptions();
	return optionsPanel;
    }

    public String getAppName()
    {
	return appName_;
    }
    
    public String getAppID()
    {
    	return APP_ID;
    }

    public void saveOptions()
    {
		boolean showAutoManagedPolicies = optionsPanel.isShowAutoManagedPolicies();
		// Writing only on change avoids storing a value that still equals the default and was
		// never set.
		if (showAutoManagedPolicies != isShowAutoManagedPolicies()) {
		    setShowAutoManagedPolicies(showAutoManagedPolicies);
		}
		
		boolean showSummaryOfAllPolicies = optionsPanel.isShowSummaryOfAllPolicies();
		if (showSummaryOfAllPolicies != isShowSummaryOfAllPolicies()) {
			setShowSummaryOfAllPolicies(showSummaryOfAllPolicies);
		}
    }
    
    public void applyOptions()
    {
    }

    public void restoreOptions()
    {
	boolean showAutoManagedPolicies = isShowAutoManagedPolicies();
	if (showAutoManagedPolicies != optionsPanel.isShowAutoManagedPolicies()) {
	    optionsPanel.setShowAutoManagedPolicies(showAutoManagedPolicies);
	}
	
	boolean showSummaryOfAllPolicies = isShowSummaryOfAllPolicies();
	if (showSummaryOfAllPolicies != optionsPanel.isShowSummaryOfAllPolicies()) {
	    optionsPanel.setShowSummaryOfAllPolicies(showSummaryOfAllPolicies);
	}
    }

    protected boolean isShowAutoManagedPolicies()
    {
	return getBoolean(SHOW_AUTO_MANAGED_POLICIES_KEY, DEFAULT_SHOW_AUTO_MANAGED_POLICIES);
    }
    
    protected boolean isShowSummaryOfAllPolicies()
    {
    	return getBoolean(SHOW_SUMMARY_OF_ALL_POLICIES_KEY, DEFAULT_SHOW_SUMMARY_OF_ALL_POLICIES);
    }

    private void setShowAutoManagedPolicies(boolean showAutoManagedPolicies)
    {
		putBoolean(SHOW_AUTO_MANAGED_POLICIES_KEY, showAutoManagedPolicies);
    }      

    private void setShowSummaryOfAllPolicies(boolean showSummaryOfAllPolicies)
    {
    	putBoolean(SHOW_SUMMARY_OF_ALL_POLICIES_KEY, showSummaryOfAllPolicies);
    }      
	    
    /**
	 * Tell the application that a help request has been made
	 * for it when it is in the current configuration dialog
	 */
    public void helpButtonClickedInDialog()
    {
    	// Help opens only while the panel is on screen, so a click in another dialog page is
    	// ignored.
    	if (optionsPanel.isShowing())
    	{
    		optionsPanel.showHelp();
    	}
    }

	public void setServerPortal(ServerPortal sPortal) {
	  serverPortal_ = sPortal;
	}
	
	public void setAppName(String name) {
	  appName_ = name;
	}

	public void setServerName(String sName) {
	  serverName_ = sName;
	}
}
