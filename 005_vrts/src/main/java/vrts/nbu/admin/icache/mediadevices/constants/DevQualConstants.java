/*
 * Defines the string and integer constants shared by the device qualification and diagnostic code.
 * They cover action words, category names and codes, table column indices, test type and state
 * codes, and command-line option fragments. The interface has no methods, so a class can implement
 * it and use the names without a prefix. Several groups reuse the same small integers, so a value
 * only has meaning together with the group it came from.
 */
package vrts.nbu.admin.icache.mediadevices.constants;

public interface DevQualConstants  {

	/**
	 * Two-character separator string, kept apart from the single-space padding used by the option
	 * fragments below.
	 */
	public static final String DELIMITER = "##";

	public static final int BUTTON_WIDTH = 100;
	public static final String Error_In_Opening_File = "Error in opening file";

	/**
	 * Plain lower-case action words with no leading hyphen, unlike the *_OPTION values further
	 * down.
	 */
	public static final String NEW_TEST = "new";
    public static final String STOP_TEST = "stop";
    public static final String DELETE_TEST = "delete";
    public static final String START_TEST = "start";
    public static final String CONTINUE_TEST = "continue";

    public static final String PROPERTY = "property";
    public static final String SEND = "send";
    public static final String DETAIL = "detail";

    public static final String CLOSE = "close";
    public static final String REFRESH_TEST = "refresh";

    /**
     * FULL_QUAL uses an underscore where the display text in LocalizedConstants uses a space, so
     * these are identifiers and not user-visible labels.
     */
    public static final String FULL_QUAL  = "Full_qualification";
    public static final String DIAGNOSTIC = "Diagnostic";
    public static final String CUSTOM     = "Custom";
	
    
    // Test category codes.
    public static final int Diagnostic = 410;
    /**
     * The category codes are ints, while the state codes further down are Strings. The two groups
     * cannot be compared directly.
     */
    public static final int Full       = 420;
    public static final int Custom     = 430;

	// Table column order: Drive name, date, type, path, status
	public static final int Test_Drivename = 0;
	/**
	 * These are zero-based column positions. Reordering the columns means changing these values
	 * together so that no two share an index.
	 */
	public static final int Test_Date      = 1;
	public static final int Test_Type      = 2;
	public static final int Test_Path      = 3;
	public static final int Test_Status    = 4;	
    
    
    // Result column indices.
    public static final int Result_Step   = 0;
    /**
     * Result table indices also start at 0, so Result_Step and Test_Drivename are the same int.
     */
    public static final int Result_Status = 1; 
    
    // These are constants for test types
    public static final int ShortTest      = 0;
    /**
     * The six test types take the values 0 through 5, and TestTypes equals 6, their count. That
     * makes it usable as an array length or loop bound, so any new type must come before it and
     * raise it.
     */
    public static final int LongTest       = 1;
    public static final int ManualTest     = 2;
    public static final int ShortRobotTest = 3;
    public static final int LongRobotTest  = 4;
    public static final int ManualRobotTest= 5;
    public static final int TestTypes      = 6;
    
    //test states
    public static final String Pending     = "210";
    /**
     * States are String codes, so they must be compared with equals() and not ==.
     */
    public static final String Waiting     = "220";
    public static final String In_Progress = "230";
    public static final String Failed      = "240";
    public static final String Success     = "250";
    public static final String Stopping    = "260";
      
    //Options for the command line
    public static final String NEW_TEST_OPTION         = "-newtest";
    /**
     * Fragments from NEW_TEST_OPTION to SEND_TEST_OPTION have no surrounding spaces. Those from
     * JAVA_OPTION on begin with a space, and those that take a value also end with one. For
     * example, GET_TESTS_OPTION + HOST_OPTION + "h1" gives "-gettests -host h1".
     */
    public static final String STOP_TEST_OPTION        = "-stoptest";
    public static final String DELETE_TEST_OPTION      = "-deletetest";
    public static final String CONTINUE_OPTION         = "-continue";
    public static final String GET_STEP_DETAILS_OPTION = "-getstepdetails";
    public static final String GET_TEST_PROP_OPTION    = "-gettestprop";
    public static final String GET_DRIVE_PROP_OPTION   = "-getdriveprop";
    public static final String GET_ROBOT_PROP_OPTION   = "-getrobotprop";
    public static final String GET_STAT_DEFS_OPTION    = "-getstatdefs";
    public static final String GET_TEST_DEFS_OPTION    = "-gettestdefs";
    public static final String GET_TESTS_OPTION        = "-gettests";
    public static final String GET_STEPS_OPTION        = "-getsteps";
    public static final String SEND_TEST_OPTION        = "-sendtest";
    public static final String JAVA_OPTION             = " -java";
    public static final String HOST_OPTION             = " -host ";
    public static final String DRIVENAME_OPTION        = " -drivename ";
    public static final String START_TIME_OPTION       = " -starttime ";
    public static final String TEST_TYPE_OPTION        = " -testtype ";
    public static final String STEP_OPTION             = " -step ";
    
    /**
     * These hold the same 0 and 1 as ShortTest and LongTest, so the caller's context must say
     * which kind of selector an int is.
     */
    public static final int DRIVE_TYPE = 0;
    public static final int ROBOT_TYPE = 1;
    
}
