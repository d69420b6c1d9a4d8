package vrts.nbu.admin;

/**
 * <p>This is a class based on AbstractAppPreferences for managing preferences options
 * not mentioned in GeneralAppPreferences class or in any other implements AppOptions class.
 * Enhancements in such classes ensures timely notification to any class
 * about user changes to global options.
 * Any class that wants to read custom made preferences may also use this class, but
 * can't change and save preferences changes to this class.
 * </p>
 * 
  */

public class AppPreferences extends AbstractAppPreferences {
	private String appID = null;
	
	/**
	 * Stores the id unchanged, null included; getAppID returns exactly this value.
	 */
	public AppPreferences(String id) {
		appID = id;
	}
	
	/**
	 * Unique identification for this preferences which is specified in this class constructor
	 */
	public String getAppID() {
		return appID;
	}

}//end of AppPreferences
