package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

/**
 * Panel ids are passed to each panel's constructor and returned by getNextPanel and
 * getPreviousPanel. Keep them distinct so an id names a single panel.
 */
interface StorageServerWizardConstants {

	/** Welcome page */
	public static final int PANEL_WELCOME_PAGE = 0;

	/** Select the storage server */
	public static final int PANEL_SELECT_STORAGE_SERVER = 1;

	/** Add the storage server */
	public static final int PANEL_ADD_STORAGE_SERVER = 2;

	/** Confirm the information in the wizard */
	public static final int PANEL_SUMMARY_PAGE = 3;

	/** Progress page */
	public static final int PANEL_PROGRESS_PAGE = 4;

	/** Storage Server created */
	public static final int PANEL_STORAGE_SERVER_CREATED = 5;

	/** Media Server configuration */
	public static final int PANEL_MEDIA_SERVER_CONFIGURATION = 6;
	
	/** Storage Server Properties */
	public static final int PANEL_STORAGE_SERVER_PROPERTIES = 7;

	/** Step size of the wizard */
	public static final int STEPSIZE = 1;
}
