/*
 * Supplies the localized user-visible strings for the qualification and diagnostic dialogs. It
 * extends the device management LocalizedConstants, so an implementing class sees both sets of
 * names. Each constant calls ResourceTranslator.translateDefaultBundle with a resource key and
 * default English text. That call is not a compile-time constant, so it runs once when the
 * interface is initialized, and the result is fixed from then on. The name prefixes group the
 * strings: ST_ for general text, BT_ and BTe_ for buttons, LB_ for plain labels, LBc_ for labels
 * ending in a colon, CH_ for column headers and DG_ for dialog titles.
 */
package vrts.nbu.admin.icache.mediadevices.constants;

import vrts.shared.utilities.ResourceTranslator;

public interface LocalizedConstants extends
	vrts.nbu.admin.devicemgmt.LocalizedConstants {
	
	/**
	 * Lookup goes by the key string, not the constant name. Renaming a constant leaves the
	 * translation unchanged, while changing a key makes a bundle with the old key stop matching.
	 */
	public static final String ST_Test_History = ResourceTranslator.translateDefaultBundle ( "JnBdqlST0001",
	                                                             "Test History");
	public static final String ST_Drive_Information = ResourceTranslator.translateDefaultBundle ( "JnBdqlST0002",
	                                                             "Drive Information");
    public static final String ST_Test_Type = ResourceTranslator.translateDefaultBundle ( "JnBdqlST0003",
	                                                             "Test Type");
	/**
	 * Values such as "Full Qualification|F" carry a pipe and a single letter after the label text,
	 * so the raw string is not plain display text. Code that shows it must handle the suffix.
	 */
	public static final String ST_Full_Qual_F = ResourceTranslator.translateDefaultBundle ( "JnBdqlST0004",
	                                                             "Full Qualification|F");                                                                                                      
	public static final String ST_Diagnostic_D = ResourceTranslator.translateDefaultBundle ( "JnBdqlST0005",
	                                                             "Diagnostic|D");
    public static final String ST_Custom_U = ResourceTranslator.translateDefaultBundle ( "JnBdqlST0006",
                                                                 "Custom|U");
    /**
     * In java.text.SimpleDateFormat pattern letters this is month/day/year, 24-hour time with
     * seconds, and a time zone name. Because it is translated, each locale can supply its own
     * order.
     */
    public static final String ST_Date_Time_Format = ResourceTranslator.translateDefaultBundle ( "JnBdqlST0007",
                                                                 "MM/dd/yyyy HH:mm:ss z");
    /**
     * This is warning text for a custom test with no steps chosen. The check that raises it lives
     * with the caller.
     */
    public static final String ST_Custom_Test_Warning = ResourceTranslator.translateDefaultBundle ( "JnBdqlST0008",
                                                             "At least on step must be selected to run a custom test.");
    /**
     * The text ends as a yes/no question, so it suits a confirmation prompt rather than a plain
     * message.
     */
    public static final String ST_Dev_Diagnostic_Close_Warning = ResourceTranslator.translateDefaultBundle("JnBdqlST0009",
             "There is currently a diagnostic test in progress. Closing this dialog will stop the test. Are you sure you want to close the dialog?");
    /**
     * "{0}" is a java.text.MessageFormat style placeholder, filled with the list of empty fields.
     * The "\n" escapes put that list on its own line below the two fixed sentences.
     */
    public static final String ST_Empty_Field_Warning = ResourceTranslator.translateDefaultBundle("JnBdqlST0010",
             "All fields are required. \nPlease supply the following information:\n {0}");
    /**
     * Robot counterpart of ST_Drive_Information, for screens that show robot details instead of
     * drive details.
     */
    public static final String ST_Robot_Information = ResourceTranslator.translateDefaultBundle("JnBdqlST0011",
             "Robot Information");  
   
    /**
     * These three repeat the test category names without the pipe suffix, for places where the
     * plain text is needed, such as table cells.
     */
    public static final String ST_Full_Qual = ResourceTranslator.translateDefaultBundle("JnBdqlST0012",
             "Full Qualification");
    public static final String ST_Diagnostic = ResourceTranslator.translateDefaultBundle("JnBdqlST0013",
             "Diagnostic");
    public static final String ST_Custom = ResourceTranslator.translateDefaultBundle("JnBdqlST0014",
             "Custom");
         
    /**
     * Button labels follow the same pipe-and-letter form as the ST_ entries. BT_Start_Test and
     * BT_Send both end in "|S", so they need to appear on separate screens.
     */
    public static final String BT_Start_Test = ResourceTranslator.translateDefaultBundle("JnBdqlBT0000",
                                                                  "Start Test|S");
    public static final String BT_Send 		= ResourceTranslator.translateDefaultBundle("JnBdqlBT0001",
                                                                  "Send|S");
	/**
	 * LB_ labels have no trailing colon. The LBc_ group below repeats some of the same words with
	 * a colon, for example "Company" and "Company:".
	 */
	public static final String LB_Company	= ResourceTranslator.translateDefaultBundle("JnBdqlLB0001",
                                                                  "Company");
	public static final String LB_Email_Address = ResourceTranslator.translateDefaultBundle("JnBdqlLB0002",
                                                                  "Email Address");
	public static final String LB_Phone		= ResourceTranslator.translateDefaultBundle("JnBdqlLB0003",
                                                                  "Phone");
	/**
	 * LBc_ labels name the fields of the properties and send dialogs. Each ends in a colon so it
	 * can sit directly before its value.
	 */
	public static final String LBc_Vendor_name	= ResourceTranslator.translateDefaultBundle("JnBdqlLBc001",
                                                                  "Vendor name:");
	public static final String LBc_Model		= ResourceTranslator.translateDefaultBundle("JnBdqlLBc002",
                                                                  "Model:");
	public static final String LBc_Firmware	= ResourceTranslator.translateDefaultBundle("JnBdqlLBc003",
                                                                  "Firmware:");
	public static final String LBc_Drive_path	= ResourceTranslator.translateDefaultBundle("JnBdqlLBc004",
                                                                  "Drive path:");
	public static final String LBc_Log_file	= ResourceTranslator.translateDefaultBundle("JnBdqlLBc005",
                                                                  "Log file:");
	public static final String LBc_Test_type	= ResourceTranslator.translateDefaultBundle("JnBdqlLBc006",
                                                                  "Test type:");
	public static final String LBc_Test_status= ResourceTranslator.translateDefaultBundle("JnBdqlLBc007",
                                                                  "Test status:");
	public static final String LBc_Start_date_time = ResourceTranslator.translateDefaultBundle("JnBdqlLBc008",
                                                                  "Start date/time:");
	public static final String LBc_End_date_time = ResourceTranslator.translateDefaultBundle("JnBdqlLBc009",
                                                                  "End date/time:");
	public static final String LBc_Company	= ResourceTranslator.translateDefaultBundle("JnBdqlLBc010",
                                                                  "Company:");
	public static final String LBc_Email_address= ResourceTranslator.translateDefaultBundle("JnBdqlLBc011",
	                                                              "Email address:");
	public static final String LBc_Phone	= ResourceTranslator.translateDefaultBundle("JnBdqlLBc012",
                                                                  "Phone:");
	public static final String LBc_Serial_number= ResourceTranslator.translateDefaultBundle("JnBdqlLBc013",
                                                                  "Serial number:");
	public static final String LBc_Sender		= ResourceTranslator.translateDefaultBundle("JnBdqlLBc014",
                                                                  "Sender:");
	/**
	 * Robot path and type stand in for the drive path label when the subject is a robot.
	 */
	public static final String LBc_Robot_path	= ResourceTranslator.translateDefaultBundle("JnBdqlLBc015",
                                                                  "Robot path:");
    public static final String LBc_Robot_type = ResourceTranslator.translateDefaultBundle("JnBdqlLBc016",
                                                                  "Robot type:");
    /**
     * The BTe_ constants use keys containing "LBe" even though the names start with BTe. Only the
     * key decides which bundle entry is found.
     */
    public static final String BTe_Send = ResourceTranslator.translateDefaultBundle("JnBdqlLBe001",
                                                                  "Send...|E");
	/**
	 * The two Details buttons differ only in the letter after the pipe. This lets two Details
	 * buttons on one screen carry different letters.
	 */
	public static final String BTe_Details	= ResourceTranslator.translateDefaultBundle("JnBdqlLBe002",
                                                                  "Details...|T");
	public static final String BTe_Details_A	= ResourceTranslator.translateDefaultBundle("JnBdqlLBe003",
                                                                  "Details...|A");
	/**
	 * Column headers have no pipe or colon, so the text can go straight into a table header.
	 */
	public static final String CH_Date_Time = ResourceTranslator.translateDefaultBundle("JnBdqlCH0001",
                                                                  "Date/Time");
	public static final String CH_Test_Type= ResourceTranslator.translateDefaultBundle("JnBdqlCH0002",
                                                                  "Test Type");
	public static final String CH_State     = ResourceTranslator.translateDefaultBundle("JnBdqlCH0004",
                                                                  "State");
    public static final String CH_Step	    = ResourceTranslator.translateDefaultBundle("JnBdqlCH0005",
                                                                  "Step");
	public static final String CH_Step_Information = ResourceTranslator.translateDefaultBundle("JnBdqlCH0006",
                                                                  "Step Information");
	public static final String CH_Description = ResourceTranslator.translateDefaultBundle("JnBdqlCH0007",
                                                                  "Description");
	/**
	 * Dialog titles come in drive and robot pairs, for example DG_Drive_Qualification and
	 * DG_Robot_Qualification. A screen that serves both kinds picks the title by device kind.
	 */
	public static final String DG_Drive_Qualification = ResourceTranslator.translateDefaultBundle("JnBdqlDG0001",
                                                                  "Drive Qualification");
	public static final String DG_New_Drive_Qual_Test = ResourceTranslator.translateDefaultBundle("JnBdqlDG0002",
                                                                  "New Drive Qualification Test");
	public static final String DG_Drive_Qual_Test_Prop = ResourceTranslator.translateDefaultBundle("JnBdqlDG0003",
                                                                  "Drive Qualification Test Properties");
	public static final String DG_Send_Qual_Test_Results = ResourceTranslator.translateDefaultBundle("JnBdqlDG0004",
                                                                  "Send Qualification Test Results");
	public static final String DG_Drive_Diagnostics = ResourceTranslator.translateDefaultBundle("JnBdqlDG0005",
                                                                  "Drive Diagnostics");
	public static final String DG_Step_Details = ResourceTranslator.translateDefaultBundle("JnBdqlDG0006",
                                                                  "Step Details");
	public static final String DG_Robot_Qualification = ResourceTranslator.translateDefaultBundle("JnBdqlDG0007",
                                                                  "Robot Qualification");
	public static final String DG_Robot_Diagnostics= ResourceTranslator.translateDefaultBundle("JnBdqlDG0008",
                                                                  "Robot Diagnostics");
	public static final String DG_New_Robot_Qual_Test = ResourceTranslator.translateDefaultBundle("JnBdqlDG0009",
                                                                  "New Robot Qualification Test");
	public static final String DG_Robot_Qual_Test_Prop = ResourceTranslator.translateDefaultBundle("JnBdqlDG0010",
	                                                              "Robot Qualification Test Properties");
}
