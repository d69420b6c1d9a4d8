/*
 * Holds the Activity Monitor's preference values and connects them to an options panel. The
 * constructor builds an OptionsPanel from the monitor's server portal. The dialog hooks for save,
 * restore, reset and help all hand off to that panel. The package-level getters and setters read
 * and write single values through the inherited put and get calls under string keys, each getter
 * passing its own fallback. applyOptions returns control to the monitor. After dispose both
 * references are null, so none of the other instance methods may be called.
 */
package vrts.nbu.admin.amtr2;

import javax.swing.JPanel;

import vrts.nbu.admin.AppOptions;

public class ActivityMonitorOptions extends AppOptions {
	private static final String REFRESH_RATE_KEY = "refreshRate";
	private static final String AUTO_REFRESH_KEY = "autoRefresh";
	private static final String CANCEL_CHECK_KEY = "cancelCheck";
	private static final String DELETE_CHECK_KEY = "deleteCheck";
	private static final String STOP_CHECK_KEY = "stopCheck";
	private static final String MAX_DETAILS_FRAMES_KEY = "maxDetailsFrames";
	/**
	 * Returned by getAppID whatever display name was passed in.
	 */
	private static final String APP_ID = "ActivityMonitor";

	private static final boolean DEFAULT_REFRESH_STATUS = true;
	/**
	 * Fallback passed by getRefreshRatePreference, so an unset rate reads as 60.
	 */
	private static final int DEFAULT_REFRESH_RATE = 60;
	/**
	 * A single fallback shared by the cancel, delete and stop check getters, so all three read
	 * true until one is set.
	 */
	private static final boolean DEFAULT_CHECK_STATUS = true;
	private static final int DEFAULT_MAX_DETAILS_FRAMES = 20;

	private static final String SHOW_SYSTEM_LOGS_TAB_KEY = "showSystemLogsTab";
	private static final String SHOW_SYSTEM_LOGS_DETAILS_KEY = "showSystemLogsDetails";
	private static final String SYSTEM_LOGS_REFRESH_RATE_KEY = "logRefreshRate";
	private static final int DEFAULT_LOG_REFRESH_RATE = 15;
	private static final String SHOW_SYSTEM_LOGS_TYPE_KEY = "showSystemLogsType";
	private static final String DEFAULT_SYSTEM_LOGS_TYPE = "ERROR+";
	private static final String SHOW_SYSTEM_LOGS_DURATION_KEY = "showSystemLogsDuration";
	private static final int DEFAULT_SYSTEM_LOGS_DURATION = 24;

	private ActivityMonitor activityMonitor_ = null;
	private OptionsPanel optionsPanel = null;
	private String displayName_ = null;

	/**
	 * Precondition: activityMonitor must be non-null, because the panel is built from its server
	 * portal here; displayName is kept unchanged for getAppName.
	 */
	public ActivityMonitorOptions(ActivityMonitor activityMonitor, String displayName) {
		super();
		this.activityMonitor_ = activityMonitor;
		this.displayName_ = displayName;
		if (this.optionsPanel == null)
			this.optionsPanel = new OptionsPanel(this, activityMonitor_.getServerPortal());
	}

	public void dispose() {
		this.activityMonitor_ = null;
		this.displayName_ = null;
		// The panel is disposed before super.dispose runs. After this, saveOptions, restoreOptions
		// and the dialog hooks would dereference a null panel.
		if (this.optionsPanel != null) {
			this.optionsPanel.dispose();
			this.optionsPanel = null;
		}
		super.dispose();
	}

	public JPanel getOptionsDisplayPanel() {
		return optionsPanel;
	}

	public String getAppName() {
		return displayName_;
	}

	public String getAppID() {
		return APP_ID;
	}

	public void saveOptions() {
		optionsPanel.savePreferences();
	}

	/**
	 * Makes the same call as resetButtonClickedInDialog, so restore and reset have the same
	 * effect.
	 */
	public void restoreOptions() {
		optionsPanel.resetPreferences();
	}

	public void helpButtonClickedInDialog() {
		// Help opens only while the panel is on screen; a click while it is hidden does nothing.
		if (optionsPanel.isShowing()) {
			optionsPanel.showHelp();
		}
	}

	public void resetButtonClickedInDialog() {
		optionsPanel.resetPreferences();
	}

	// Save preference values
	void setRefreshRatePreference(int rRate) {
		putInt(REFRESH_RATE_KEY, rRate);
	}

	void setAutoRefreshPreference(boolean aRefresh) {
		putBoolean(AUTO_REFRESH_KEY, aRefresh);
	}

	void setCancelCheckPreference(boolean cCheck) {
		putBoolean(CANCEL_CHECK_KEY, cCheck);
	}

	void setDeleteCheckPreference(boolean dCheck) {
		putBoolean(DELETE_CHECK_KEY, dCheck);
	}

	void setStopCheckPreference(boolean sCheck) {
		putBoolean(STOP_CHECK_KEY, sCheck);
	}

	void setMaxDetailsPreference(int max) {
		putInt(MAX_DETAILS_FRAMES_KEY, max);
	}

	// Retrieve preferences
	boolean getAutoRefreshPreference() {
		return getBoolean(AUTO_REFRESH_KEY, DEFAULT_REFRESH_STATUS);
	}

	int getRefreshRatePreference() {
		return getInt(REFRESH_RATE_KEY, DEFAULT_REFRESH_RATE);
	}

	boolean getDeleteChecksPreference() {
		return getBoolean(DELETE_CHECK_KEY, DEFAULT_CHECK_STATUS);
	}

	boolean getCancelChecksPreference() {
		return getBoolean(CANCEL_CHECK_KEY, DEFAULT_CHECK_STATUS);
	}

	boolean getStopChecksPreference() {
		return getBoolean(STOP_CHECK_KEY, DEFAULT_CHECK_STATUS);
	}

	int getMaxDetailsPreference() {
		return getInt(MAX_DETAILS_FRAMES_KEY, DEFAULT_MAX_DETAILS_FRAMES);
	}

	int getLogRefreshRatePreference() {
		return getInt(SYSTEM_LOGS_REFRESH_RATE_KEY, DEFAULT_LOG_REFRESH_RATE);
	}

	// Save preference values
	void setLogRefreshRatePreference(int rRate) {
		putInt(SYSTEM_LOGS_REFRESH_RATE_KEY, rRate);
	}

	/**
	 * Unlike the check flags, both system log visibility flags fall back to false, so the tab and
	 * details stay hidden until set to true.
	 */
	boolean showSystemLogsTab() {
		return getBoolean(SHOW_SYSTEM_LOGS_TAB_KEY, false);
	}

	void setShowSystemLogsTab(boolean cCheck) {
		putBoolean(SHOW_SYSTEM_LOGS_TAB_KEY, cCheck);
	}

	boolean showSystemLogsDetails() {
		return getBoolean(SHOW_SYSTEM_LOGS_DETAILS_KEY, false);
	}

	void setShowSystemLogsDetails(boolean cCheck) {
		putBoolean(SHOW_SYSTEM_LOGS_DETAILS_KEY, cCheck);
	}

	// System logs duration
	int getSystemLogsDuration() {
		return getInt(SHOW_SYSTEM_LOGS_DURATION_KEY, DEFAULT_SYSTEM_LOGS_DURATION);
	}

	void setSystemLogsDuration(int rRate) {
		putInt(SHOW_SYSTEM_LOGS_DURATION_KEY, rRate);
	}

	// System logs type
	String getSystemLogsType() {
		return get(SHOW_SYSTEM_LOGS_TYPE_KEY, DEFAULT_SYSTEM_LOGS_TYPE);
	}

	void setSystemLogsType(String type) {
		put(SHOW_SYSTEM_LOGS_TYPE_KEY, type);
	}

	/**
	 * The monitor reference must still be set, so this is valid only before dispose.
	 */
	public void applyOptions() {
		activityMonitor_.applyOptions();
	}

}
