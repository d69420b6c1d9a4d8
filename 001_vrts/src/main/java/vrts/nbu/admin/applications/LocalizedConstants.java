/*
 * Supplies the display text, column titles, menu labels, messages and toolbar image locations for
 * the application instance, instance group and availability group screens, each as a public field
 * that code can read or inherit by implementing the interface. Every text field is set to what
 * ResourceTranslator.translateDefaultBundle returns for a resource key and an English string, and
 * every URL field passes an already-built image path field to SharedUtil.getURL. No field is a
 * constant variable, so the first read of any of them initializes the whole interface, running
 * every initializer once, top to bottom. The URL fields therefore depend on declaration order, and
 * a fault in any initializer fails initialization of all of them together.
 */
package vrts.nbu.admin.applications;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * All constants and their values for this package.
 **/
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants {

	/**
	 * Shows the pattern every text field here follows: a resource key and English text are passed
	 * to translateDefaultBundle, and its result is stored once. Because the value comes from a
	 * method call, the field is not a compile-time constant, so it cannot be used as a switch case
	 * label or an annotation value, and the call runs when the interface is initialized rather
	 * than when this line is compiled. If that call throws for any field, the whole interface
	 * fails to initialize, and later reads of any field in it raise NoClassDefFoundError.
	 */
	public static final String CH_Application_Type =
		ResourceTranslator.translateDefaultBundle("JnBappCH0001",
			"Application");

	public static final String CH_Object_Type =
		ResourceTranslator.translateDefaultBundle("JnBappCH0002",
			"Object");

	public static final String CH_Host =
		ResourceTranslator.translateDefaultBundle("JnBappCH0003",
			"Host");

	/**
	 * The English text names an environment variable in parentheses as part of the visible title,
	 * so it goes through the same key and translation call as the rest of the header rather than
	 * being added separately.
	 */
	public static final String CH_Instance_Name =
		ResourceTranslator.translateDefaultBundle("JnBappCH0004",
			"Instance Name (ORACLE_SID)");

	public static final String CH_OS_Type =
		ResourceTranslator.translateDefaultBundle("JnBappCH0005",
			"OS Type");

	public static final String CH_Oracle_Home =
		ResourceTranslator.translateDefaultBundle("JnBappCH0006",
			"Oracle Home");

	public static final String CH_Instance_Group =
		ResourceTranslator.translateDefaultBundle("JnBappCH0007",
			"Instance Group");

	public static final String CH_Registered =
		ResourceTranslator.translateDefaultBundle("JnBappCH0008",
			"Registered");

	public static final String CH_State =
		ResourceTranslator.translateDefaultBundle("JnBappCH0009",
			"State");

	public static final String Getting_Started_Dlg =
		ResourceTranslator.translateDefaultBundle("JnBappCH0010",
			"Getting Started");

	/**
	 * The getting-started text is split across separate fields so each sentence, option label and
	 * arrow has its own key and can be translated alone. The number in each field name plus ten
	 * gives the key number: LBL_Getting_Started1 uses JnBappCH0011, and LBL_Getting_Started12 uses
	 * JnBappCH0022.
	 */
	public static final String LBL_Getting_Started1 =
		ResourceTranslator.translateDefaultBundle("JnBappCH0011",
			"Before instances can be added to CyviRa policies, they need to be registered.  An instance is registered by entering its credentials.");

	public static final String LBL_Getting_Started2 =
		ResourceTranslator.translateDefaultBundle("JnBappCH0012",
			"Credentials can be entered for each individual instance or for an instance group that contains a set of instances that share the same credentials.");

	public static final String LBL_Getting_Started3 =
		ResourceTranslator.translateDefaultBundle("JnBappCH0013",
			"Option 1:");

	public static final String LBL_Getting_Started4 =
		ResourceTranslator.translateDefaultBundle("JnBappCH0014",
			"Option 2:");

	public static final String LBL_Getting_Started5 =
		ResourceTranslator.translateDefaultBundle("JnBappCH0015",
			"\"New Instance Group...\"");

	public static final String LBL_Getting_Started6 =
		ResourceTranslator.translateDefaultBundle("JnBappCH0016",
			"Add Instances to Group");

	public static final String LBL_Getting_Started7 =
		ResourceTranslator.translateDefaultBundle("JnBappCH0017",
			"Select Instances");

	public static final String LBL_Getting_Started8 =
		ResourceTranslator.translateDefaultBundle("JnBappCH0018",
			"\"New Group with Instances...\"");

	/**
	 * Even the arrow glyph goes through translateDefaultBundle, so its key can replace it with a
	 * different symbol or direction without changing this field.
	 */
	public static final String LBL_Getting_Started9 =
		ResourceTranslator.translateDefaultBundle("JnBappCH0019",
			"---->");

	public static final String LBL_Getting_Started10 =
		ResourceTranslator.translateDefaultBundle("JnBappCH0020",
			"To register a group of instances:");

	public static final String LBL_Getting_Started12 =
		ResourceTranslator.translateDefaultBundle("JnBappCH0022",
			"To register individual instances:");

	public static final String LBL_Getting_Started13 =
		ResourceTranslator.translateDefaultBundle("JnBappCH0023",
			"\"Register...\"");

	/**
	 * Like most label and menu texts here, the value holds a visible caption and, after a vertical
	 * bar, an extra part in the same string. This interface never splits the string, so the whole
	 * value, bar included, reaches whatever reads the field.
	 */
	public static final String LBL_Getting_Started14 =
		ResourceTranslator.translateDefaultBundle("JnBappCH0024",
			"Do not show again|D");

	public static final String TT_Properties =
		ResourceTranslator.translateDefaultBundle("JnBappCH0025",
			"Properties");

	public static final String TT_Register =
		ResourceTranslator.translateDefaultBundle("JnBappCH0026",
			"Register Instances");

	/**
	 * The key is in a different series from TT_Register's JnBappCH0026 and only shares the number,
	 * so the two keys differ and the tooltips can be translated independently.
	 */
	public static final String TT_AvailabilityGrpRegister =
			ResourceTranslator.translateDefaultBundle("JnBappAG0026",
				"Register Availability Group");

	public static final String TT_Create_Group =
		ResourceTranslator.translateDefaultBundle("JnBappCH0027",
			"New Group with Instances");

	public static final String TT_New_Instance =
		ResourceTranslator.translateDefaultBundle("JnBappCH0028",
			"New Instance");

	public static final String TT_New_Instance_Group =
		ResourceTranslator.translateDefaultBundle("JnBappCH0029",
			"New Instance Group");

	public static final String TT_Activate =
		ResourceTranslator.translateDefaultBundle("JnBappCH0030",
			"Activate");

	public static final String TT_DeActivate =
		ResourceTranslator.translateDefaultBundle("JnBappCH0031",
			"Deactivate");

	public static final String CH_Group_Name =
		ResourceTranslator.translateDefaultBundle("JnBappCH0032",
			"Group Name");

	public static final String CH_Total_Instances =
		ResourceTranslator.translateDefaultBundle("JnBappCH0033",
			"Total Instances");

	public static final String CH_Created_Date =
		ResourceTranslator.translateDefaultBundle("JnBappCH0034",
			"Created Date");

	/**
	 * The menu entries combine the caption with a single letter after the bar. Keeping the caption
	 * and letter in one translated string lets a translation change both together when the letter
	 * no longer appears in the translated caption.
	 */
	public static final String MNe_Properties =
		ResourceTranslator.translateDefaultBundle("JnBappCH0035",
			"Properties...|P");

	public static final String MNe_Register =
		ResourceTranslator.translateDefaultBundle("JnBappCH0036",
			"Register...|R");

	public static final String MNe_Create_Group =
		ResourceTranslator.translateDefaultBundle("JnBappCH0037",
			"New Group with Instances...|W");

	public static final String MNe_Activate =
		ResourceTranslator.translateDefaultBundle("JnBappCH0038",
			"Activate|A");

	public static final String MNe_AddToGroup =
		ResourceTranslator.translateDefaultBundle("JnBappCH0039",
			"New Instance Group...|G");

	public static final String MNe_DeActivate =
		ResourceTranslator.translateDefaultBundle("JnBappCH0040",
			"Deactivate|A");

	/**
	 * Unlike the other menu strings above, this value holds three bar-separated parts, the last
	 * one a key name. Any code that splits it must allow for a third part.
	 */
	public static final String MNe_Delete =
		ResourceTranslator.translateDefaultBundle("JnBappCH0041",
			"Delete...|D|DELETE");

	public static final String INSTANCE_PROPERTIES_DLG =
		ResourceTranslator.translateDefaultBundle("JnBappCH0042",
			"Edit Instance");

	/**
	 * Holds two placeholders. If passed through java.text.MessageFormat with 4 and "Windows", it
	 * reads "Instances Selected: Total : 4 , OS Type: Windows"; the spaces before the commas are
	 * part of the stored text.
	 */
	public static final String INSTANCE_GROUP_SUMMARY =
		ResourceTranslator.translateDefaultBundle("JnBappCH0043",
			"Instances Selected: Total : {0} , OS Type: {1}");

	/**
	 * Has the same English text as TT_New_Instance but its own key, so the dialog title and the
	 * tooltip can be translated differently.
	 */
	public static final String INSTANCE_PROPERTIES_DLG_ADD =
		ResourceTranslator.translateDefaultBundle("JnBappCH0044",
			"New Instance");

	public static final String LB_Instance_Name =
		ResourceTranslator.translateDefaultBundle("JnBappCH0045",
			"Instance Name:|I");

	public static final String LB_Host =
		ResourceTranslator.translateDefaultBundle("JnBappCH0046",
			"Host:|T");

	public static final String LB_Oracle_Home =
		ResourceTranslator.translateDefaultBundle("JnBappCH0047",
			"ORACLE_HOME:|M");

	public static final String LB_Instance_Group =
		ResourceTranslator.translateDefaultBundle("JnBappCH0048",
			"Instance Group:|G");

	public static final String LB_Instance_Group_Name =
		ResourceTranslator.translateDefaultBundle("JnBappCH0049",
			"Instance Group Name:|G");

	/**
	 * LB_Edit_Group and LB_Edit_Creds show the same caption, "Edit", but carry different letters
	 * after the bar and use separate keys, so two buttons with the same caption can sit on one
	 * screen with distinct letters.
	 */
	public static final String LB_Edit_Group =
		ResourceTranslator.translateDefaultBundle("JnBappCH0050",
			"Edit|E");

	public static final String LB_Edit_Creds =
		ResourceTranslator.translateDefaultBundle("JnBappCH0051",
			"Edit|D");

    /**
     * Indented with spaces, unlike its neighbours, and the only one nearby with no bar part; the
     * label has no letter after the caption.
     */
    public static final String LB_OS_Type =
	        ResourceTranslator.translateDefaultBundle("JnBappCH0052",
		    	"OS Type:");

	public static final String LB_Credentials =
		ResourceTranslator.translateDefaultBundle("JnBappCH0054",
			"Credentials:");

	public static final String LB_OS_Credentials =
		ResourceTranslator.translateDefaultBundle("JnBappCH0055",
			"Using Instance OS credentials");

	public static final String LB_OS_Authentication =
		ResourceTranslator.translateDefaultBundle("JnBappCH0056",
			"Using Oracle Authentication");

	public static final String LB_Oracle_RMAN =
		ResourceTranslator.translateDefaultBundle("JnBappCH0057",
			"Using Oracle RMAN Recovery Catalog");

	public static final String Add_Group_Dlg =
		ResourceTranslator.translateDefaultBundle("JnBappCH0058",
			"Add to Group");

	public static final String LB_Add_Group_Note =
		ResourceTranslator.translateDefaultBundle("JnBappCH0059",
			"After adding instance to group existing instance credentials are no longer used.");

	public static final String LB_Add_To_Group =
		ResourceTranslator.translateDefaultBundle("JnBappCH0060",
			"Add to Group:|G");

	/**
	 * Two placeholders, total first and selected second. Run through java.text.MessageFormat with
	 * 12 and 3, it gives "12 instances (3 selected)"; swapping the arguments would swap the
	 * numbers in the text.
	 */
	public static final String FMT_Selected_Oracle_Instances =
		ResourceTranslator.translateDefaultBundle("JnBappCH0061",
			"{0} instances ({1} selected)");

	public static final String FMT_Selected_Oracle_Instance_Groups =
		ResourceTranslator.translateDefaultBundle("JnBappCH0062",
			"{0} instance groups ({1} selected)");

	public static final String DLG_Register_Instance =
		ResourceTranslator.translateDefaultBundle("JnBappCH0063",
			"Register Instance");

	/**
	 * Uses the same JnBappAG series as the other availability group register strings, separate
	 * from the JnBappCH keys, so both register dialogs keep independent titles.
	 */
	public static final String DLG_Register_AvailabilityGrp =
			ResourceTranslator.translateDefaultBundle("JnBappAG0063",
				"Register default credentials for Availability Group");
	
	public static final String DLG_Create_Group =
		ResourceTranslator.translateDefaultBundle("JnBappCH0064",
			"New Instance Group");

	public static final String Delete_Instance_Title =
		ResourceTranslator.translateDefaultBundle("JnBappCH0065",
			"Delete Instance(s)");

	public static final String Delete_Instance_Groups_Title =
		ResourceTranslator.translateDefaultBundle("JnBappCH0066",
			"Delete Instance Group(s)");

	public static final String MSG_Fetch_Instance_Creds =
		ResourceTranslator.translateDefaultBundle("JnBappCH0067",
			"Fetching the instance credentials");

	public static final String MSG_Fetch_AvailabilityGrp_Creds =
			ResourceTranslator.translateDefaultBundle("JnBappAG0067",
				"Fetching the Availability Group credentials");
	
	/**
	 * The single placeholder takes the count of instances; through java.text.MessageFormat with 2
	 * it reads "Error deleting 2 instance groups." for the next field and "Error deleting 2
	 * instances." for this one.
	 */
	public static final String ERR_Delete_Instances =
		ResourceTranslator.translateDefaultBundle("JnBappCH0068",
			"Error deleting {0} instances.");

	public static final String ERR_Delete_Instance_Groups =
		ResourceTranslator.translateDefaultBundle("JnBappCH0069",
			"Error deleting {0} instance groups.");

	public static final String DLG_Modify_Instances =
		ResourceTranslator.translateDefaultBundle("JnBappCH0070",
			"Modify Instance(s)");

	public static final String ERR_Modify_Instances =
		ResourceTranslator.translateDefaultBundle("JnBappCH0071",
			"Error modifying {0} instances.");

	public static final String DLG_Validation_report =
		ResourceTranslator.translateDefaultBundle("JnBappCH0072",
			"Validation Report");

	/**
	 * Its key number sits far from the neighbouring ones, but only the key string matters for
	 * lookup, not its position in the file.
	 */
	public static final String DLG_Failure_report =
		ResourceTranslator.translateDefaultBundle("JnBappCH0190",
			"Failure Report");
	
	public static final String LB_AddAndRegister_Group =
		ResourceTranslator.translateDefaultBundle("JnBappCH0073",
			"Add to group and register using group credentials|A");

	public static final String LB_Use_Instance_Creds =
		ResourceTranslator.translateDefaultBundle("JnBappCH0074",
			"Use instance credentials|L");

	public static final String LB_Saving_Instance_Msg =
		ResourceTranslator.translateDefaultBundle("JnBappCH0075",
			"Saving the instance(s)");

	public static final String LB_Saving_Instance_Creds_Msg =
		ResourceTranslator.translateDefaultBundle("JnBappCH0076",
			"Saving instance credentials.");

	public static final String LB_Saving_AvailabilityGrp_Creds_Msg =
			ResourceTranslator.translateDefaultBundle("JnBappAG0076",
				"Saving Availability group credentials.");
	
	public static final String LB_Validating_Instance_Props_Msg =
		ResourceTranslator.translateDefaultBundle("JnBappCH0077",
			"Validating the instance(s) properties.");

	public static final String LB_Validating_Instance_Creds_Msg =
		ResourceTranslator.translateDefaultBundle("JnBappCH0078",
			"Validating instance(s) credentials");

	public static final String LB_Validating_Instance_Group_Creds_Msg =
		ResourceTranslator.translateDefaultBundle("JnBappCH0079",
			"Validating instance group credentials");

	/**
	 * Ends with a space and a line break, so any text appended after it begins on a new line, as
	 * with the other messages here that end in "\n".
	 */
	public static final String LB_Error_Creating_Instance_Msg =
		ResourceTranslator.translateDefaultBundle("JnBappCH0080",
			"Error creating instance. \n");

	public static final String LB_Error_Validating_Saving_Msg =
		ResourceTranslator.translateDefaultBundle("JnBappCH0081",
			"Error in validating and saving the instance properties.\n");

	public static final String LB_Fetch_AutoGroup_Msg =
		ResourceTranslator.translateDefaultBundle("JnBappCH0082",
			"Fetching auto-registered instance group information.");

	public static final String LB_Err_Fetch_AutoGroup_Msg =
		ResourceTranslator.translateDefaultBundle("JnBappCH0083",
			"Could not fetch auto-registered instance group.\n");

	/**
	 * Ends in two line breaks, leaving a blank line after it. If this and the next three are
	 * joined in order after formatting with 5, 3 and 2, the result is "Validation Completed", a
	 * blank line, "Total Selected: 5 instances", "Validation successful for: 3 instances" and
	 * "Validation failed for: 2 instances", with no break after the last.
	 */
	public static final String LB_Validation_Complete_Msg =
		ResourceTranslator.translateDefaultBundle("JnBappCH0084",
			"Validation Completed\n\n");
			
	public static final String LB_Total_Selected_Instances_Msg =
		ResourceTranslator.translateDefaultBundle("JnBappCH0085",
			"Total Selected: {0} instances\n");
			
	public static final String LB_Validate_Success_Msg =
		ResourceTranslator.translateDefaultBundle("JnBappCH0086",
			"Validation successful for: {0} instances\n");
			
	/**
	 * Has no trailing line break, unlike the two messages before it, so text appended directly
	 * after it continues on the same line.
	 */
	public static final String LB_Validate_Failed_Msg =
		ResourceTranslator.translateDefaultBundle("JnBappCH0087",
			"Validation failed for: {0} instances");
			
	public static final String LB_Validate_Failure_Msg =
		ResourceTranslator.translateDefaultBundle("JnBappCH0088",
			"Validation failure details:");
	
	/**
	 * Its key number follows a different sequence from the neighbouring entries, but the field is
	 * read by name, so position in the file does not affect lookup.
	 */
	public static final String LB_Operation_Failure_Msg =
			ResourceTranslator.translateDefaultBundle("JnBappCH0200",
				"Failure details:");
				
	public static final String CH_Error_Details =
		ResourceTranslator.translateDefaultBundle("JnBappCH0089",
			"Error Details");
	
	public static final String LB_AutoRegister =
		ResourceTranslator.translateDefaultBundle("JnBappCH0090",
			"Automatically register newly discovered instances|A");

	public static final String LB_Unix_Creds =
		ResourceTranslator.translateDefaultBundle("JnBappCH0091",
			"Unix OS credentials|X");

	public static final String LB_Windows_Creds =
		ResourceTranslator.translateDefaultBundle("JnBappCH0092",
			"Windows OS credentials|L");

	public static final String LB_Domain =
		ResourceTranslator.translateDefaultBundle("JnBappCH0093",
			"Domain:|M");

	public static final String LB_Authentication =
		ResourceTranslator.translateDefaultBundle("JnBappCH0094",
			"Authentication");

	public static final String LB_OS_Authentication1 =
		ResourceTranslator.translateDefaultBundle("JnBappCH0095",
			"OS Authentication|I");

	public static final String LB_Oracle_Authentication =
		ResourceTranslator.translateDefaultBundle("JnBappCH0096",
			"Oracle Authentication|T");

	public static final String LB_Service_Name =
		ResourceTranslator.translateDefaultBundle("JnBappCH0097",
			"Net service name:|I");

	/**
	 * Same caption as LB_Service_Name but a different letter after the bar and its own key, so two
	 * service name fields on one screen can carry distinct letters.
	 */
	public static final String LB_Service_Name1 =
		ResourceTranslator.translateDefaultBundle("JnBappCH0164",
			"Net service name:|V");

	public static final String LB_RMAN_Settings =
		ResourceTranslator.translateDefaultBundle("JnBappCH0098",
			"Oracle RMAN recovery catalog credentials");

	public static final String LB_Unix =
		ResourceTranslator.translateDefaultBundle("JnBappCH0099",
			"Unix");

	public static final String LB_InActive =
		ResourceTranslator.translateDefaultBundle("JnBappCH0100",
			"Inactive");

	public static final String LB_Empty =
		ResourceTranslator.translateDefaultBundle("JnBappCH0101",
			"");

	public static final String LB_USE_RMAN_REC =
		ResourceTranslator.translateDefaultBundle("JnBappCH0102",
			"Use Oracle RMAN recovery catalog|T");

	/**
	 * Pairs with LB_USE_RMAN_REC in the same way: same caption, different letter and key, allowing
	 * both checkboxes on one screen.
	 */
	public static final String LB_USE_RMAN_REC1 =
		ResourceTranslator.translateDefaultBundle("JnBappCH0165",
			"Use Oracle RMAN recovery catalog|Y");

	public static final String LB_Validate =
		ResourceTranslator.translateDefaultBundle("JnBappCH0103",
			"Validate|V");

	public static final String LB_TN_ALIAS =
		ResourceTranslator.translateDefaultBundle("JnBappCH0104",
			"(TNS alias)");

	public static final String LB_Register_Instance_Status =
		ResourceTranslator.translateDefaultBundle("JnBappCH0105",
			"Register instance by providing credentials");

	public static final String LB_Instance_Not_In_Group_Status =
		ResourceTranslator.translateDefaultBundle("JnBappCH0106",
			"The instance is not part of any group and using its OS credentials.");

	/**
	 * The group name fills the single placeholder; through java.text.MessageFormat with "Sales" it
	 * reads "The instance is part of group name Sales and using group credentials."
	 */
	public static final String LB_Instance_In_Group_Status =
		ResourceTranslator.translateDefaultBundle("JnBappCH0107",
			"The instance is part of group name {0} and using group credentials.");

	public static final String LB_Edit_Instance_Group_Dlgs =
		ResourceTranslator.translateDefaultBundle("JnBappCH0108",
			"Edit Instance Group");

	public static final String LB_Create_Instance_Grp_Msg =
		ResourceTranslator.translateDefaultBundle("JnBappCH0109",
			"Creating the instance group");

	public static final String LB_Fetch_Group_Creds_Msg =
		ResourceTranslator.translateDefaultBundle("JnBappCH0110",
			"Fetching instance group credentials");

	public static final String LB_Modify_Group_Msg =
		ResourceTranslator.translateDefaultBundle("JnBappCH0111",
			"Modifying the instance group");

	public static final String ORACLE_AUTO_REGISTER_DLG =
		ResourceTranslator.translateDefaultBundle("JnBappCH0112",
			"Automatic Registration...");

	public static final String MNe_New_Instance =
		ResourceTranslator.translateDefaultBundle("JnBappCH0113",
			"Instance...|I");

	/**
	 * Three bar-separated parts: caption, letter and a key combination name. The same key
	 * combination text also appears in the next field and in both availability group popup entries
	 * further down, each under its own resource key.
	 */
	public static final String MNe_Popup_New_Instance =
		ResourceTranslator.translateDefaultBundle("JnBappCH0114",
			"New Instance...|I|control N");

	public static final String MNe_Popup_New_Instance_Group =
		ResourceTranslator.translateDefaultBundle("JnBappCH0115",
			"New Instance Group...|G|control N");

	public static final String MNe_New_Instance_Group =
		ResourceTranslator.translateDefaultBundle("JnBappCH0116",
			"Instance Group...|G");

	public static final String MNe_Auto_Registration =
		ResourceTranslator.translateDefaultBundle("JnBappCH0117",
			"Auto Registration...|U");

	public static final String MNe_Auto_Cleanup =
		ResourceTranslator.translateDefaultBundle("JnBappCH0160",
			"Instance Cleanup...|C");

	public static final String MNe_Add_Instance_Manually =
		ResourceTranslator.translateDefaultBundle("JnBappCH0118",
			"Add Instance Manually|M");

	public static final String LB_Instance_Credentials =
		ResourceTranslator.translateDefaultBundle("JnBappCH0119",
			"Instance credentials");

	/**
	 * Contains an embedded line break and ends with a trailing space, both carried into the stored
	 * value unchanged.
	 */
	public static final String ERR_Os_Domain_Mismatch =
		ResourceTranslator.translateDefaultBundle("JnBappCH0120",
			"The selected instance is on Windows OS. \nPlease enter a valid domain name to proceed. ");

	public static final String ERR_Operation_Failed =
		ResourceTranslator.translateDefaultBundle("JnBappCH0122",
			"The operation could not be completed successfully.\n");

	public static final String ERR_Invalid_Oracle_Password =
		ResourceTranslator.translateDefaultBundle("JnBappCH0123",
			"Please enter a valid Oracle Password.\n");

	public static final String ERR_Invalid_Oracle_User =
		ResourceTranslator.translateDefaultBundle("JnBappCH0124",
			"Please enter a valid Oracle User name.\n");

	/**
	 * Its key uses a letter suffix rather than the numeric series around it; lookup depends only
	 * on the exact key string, so the keys for the RMAN user and password must stay spelled as
	 * shown.
	 */
	public static final String ERR_Invalid_RMAN_Password =
		ResourceTranslator.translateDefaultBundle("JnBappCHUX23",
			"Please enter a valid RMAN Password.\n");

	public static final String ERR_Invalid_RMAN_User =
		ResourceTranslator.translateDefaultBundle("JnBappCHUX24",
			"Please enter a valid RMAN User name.\n");

	public static final String ERR_Invalid_Creds =
		ResourceTranslator.translateDefaultBundle("JnBappCH0126",
			"Please supply all the OS credential values.\n");

	public static final String ERR_Invalid_OS_Domain =
		ResourceTranslator.translateDefaultBundle("JnBappCH0127",
			"Please enter a valid OS domain.\n");

	public static final String ERR_Invalid_OS_Password =
		ResourceTranslator.translateDefaultBundle("JnBappCH0128",
			"Please enter a valid OS Password.\n");

	public static final String ERR_Invalid_Group =
		ResourceTranslator.translateDefaultBundle("JnBappCH0129",
			"Please select an instance group.\n");

	public static final String ERR_Invalid_Group_Name =
		ResourceTranslator.translateDefaultBundle("JnBappCH0130",
			"Please enter an instance group name to proceed.\n");

	public static final String ERR_Creds_Required =
		ResourceTranslator.translateDefaultBundle("JnBappCH0131",
			"You need to add credentials for at least one operating system.");

	/**
	 * The one placeholder appears twice, so a single argument fills both places. Through
	 * java.text.MessageFormat with "Windows", both occurrences become Windows, separated by a
	 * blank line from the embedded line breaks.
	 */
	public static final String ERR_Unique_OS_TYPE_Required =
		ResourceTranslator.translateDefaultBundle("JnBappCHUNT1",
			"Some of the instances selected for creating this group have OS Type {0}.\n\nPlease enter {0} credentials for this group.");

	public static final String ERR_Invalid_OS_USer =
		ResourceTranslator.translateDefaultBundle("JnBappCH0132",
			"Please enter a valid OS Username.\n");

	public static final String ERR_Invalid_Windows_User =
		ResourceTranslator.translateDefaultBundle("JnBappCH0133",
			"Please enter a valid Windows Username.\n");

	public static final String ERR_Invalid_Windows_Password =
		ResourceTranslator.translateDefaultBundle("JnBappCH0134",
			"Please enter a valid Windows Password.\n");

	public static final String ERR_Invalid_Windows_Domain =
		ResourceTranslator.translateDefaultBundle("JnBappCH0135",
			"Please enter a valid Windows domain.\n");

	public static final String ERR_Invalid_Unix_User =
		ResourceTranslator.translateDefaultBundle("JnBappCH0136",
			"Please enter a valid UNIX Username.\n");

	public static final String ERR_Invalid_Unix_Password =
		ResourceTranslator.translateDefaultBundle("JnBappCH0137",
			"Please enter a valid UNIX Password.\n");

	public static final String ERR_Invalid_Oracle_Home =
		ResourceTranslator.translateDefaultBundle("JnBappCH0138",
			"Please enter a valid value for Oracle Home.");

	public static final String ERR_Invalid_Host =
		ResourceTranslator.translateDefaultBundle("JnBappCH0139",
			"Please enter a value for Host.");

	public static final String ERR_Invalid_Instance_Name =
		ResourceTranslator.translateDefaultBundle("JnBappCH0140",
			"Please enter a value for Instance Name.\n");

	public static final String ERR_Invalid_AvailabilityGrp_Name =
			ResourceTranslator.translateDefaultBundle("JnBappAG0140",
				"Please enter a value for Availability group Name.\n");	
	
	public static final String ERR_Retrieving_Creds =
		ResourceTranslator.translateDefaultBundle("JnBappCH0141",
			"Error retrieving instance credentials. Please try again later.");

	public static final String ERR_Retrieving_Instance_Groups =
		ResourceTranslator.translateDefaultBundle("JnBappCH0142",
			"Error retrieving instance groups. Please try again later.");

	public static final String ERR_Validating_Instance_Creds =
		ResourceTranslator.translateDefaultBundle("JnBappCH0143",
			"Error in validating credentials. \n");

	public static final String ERR_Group_Modify =
		ResourceTranslator.translateDefaultBundle("JnBappCH0144",
			"Error in saving the group properties. \n");

	/**
	 * Two placeholders in order: the first before the second with a space between. Through
	 * java.text.MessageFormat with 404 and "Not Found" it reads "Status code: 404 Not Found". A
	 * numeric argument there would be formatted with locale grouping, so 1000 would show as
	 * "1,000".
	 */
	public static final String ERR_PortalException_Msg =
		ResourceTranslator.translateDefaultBundle("JnBappCH0145",
			"Status code: {0} {1}");

	public static final String ERR_Save_Instance_Creds =
		ResourceTranslator.translateDefaultBundle("JnBappCH0146",
			"Error saving instance(s) credentials");

	/**
	 * Has no placeholder, but contains single quotes around Yes and No. If this text were run
	 * through java.text.MessageFormat, the quotes would be removed, so shown directly it keeps
	 * them and formatted it does not. The embedded line breaks lay the two choices out on separate
	 * lines.
	 */
	public static final String ERR_Validation_Error =
		ResourceTranslator.translateDefaultBundle("JnBappCH0147",
			"Validation Error Message.\n\n 1. Click 'Yes' to save the credentials anyway. \n 2. Click 'No' to go back and change the credentials\n\n");

	public static final String ERR_OracleHome_Change_Error =
		ResourceTranslator.translateDefaultBundle("JnBappCH0148",
			"You cannot change the ORACLE_HOME from Windows to Unix or vice versa");

	public static final String TT_New_Availabilty_Group =
		ResourceTranslator.translateDefaultBundle("JnBappCH0149",
			            "New Availability Group");
	
	/**
	 * Its key uses a letter suffix outside the numeric series; as with all keys here, only the
	 * exact string matters.
	 */
	public static final String ERR_Activation_Validation =
		ResourceTranslator.translateDefaultBundle("JnBappCHACT9",
			"One or more Instances selected for this operation are not registered. This operation is valid only for registered instances.");

	
	public static final String ERR_Group_Modify_Operation =
			ResourceTranslator.translateDefaultBundle("JnBappCH0150",
				            "Could not modify auto-registered group.\n");

	/**
	 * The caption ends in a colon and a bar letter, and the count of days is shown through the
	 * separate LB_Days text, so a translation can reorder only within each piece, not across them.
	 */
	public static final String LB_AutoCleanup =
			ResourceTranslator.translateDefaultBundle("JnBappCH0151",
				            "Clean up instances after:|C");

	public static final String ERR_Cleanup_Modify_Operation =
			ResourceTranslator.translateDefaultBundle("JnBappCH0152",
				            "Could not modify instance cleanup.\n");

	/**
	 * The cleanup explanation is split across this field and the next, mid-sentence; each half is
	 * translated on its own, so a translation has to keep the split readable when the two are
	 * shown together.
	 */
	public static final String LB_Cleanup_Intro1 =
			ResourceTranslator.translateDefaultBundle("JnBappCH0153",
                            "Remove instances from instance management if the instances are not registered");

	public static final String LB_Cleanup_Intro2 = 
			ResourceTranslator.translateDefaultBundle("JnBappCH0154",
	                        "and if the CyviRa Discovery Service can no longer discover the instances.");

	public static final String LB_Days = 
			ResourceTranslator.translateDefaultBundle("JnBappCH0155",
                            "days");
	
	public static final String LB_AG_Status = 
			ResourceTranslator.translateDefaultBundle("JnBappCH0156",
	                    "Status of availability group");

	public static final String LB_OS_Auth = 
	ResourceTranslator.translateDefaultBundle("JnBappCH0157",
           "OS credentials");

	public static final String LB_Ora_Inst_Auth = 
			ResourceTranslator.translateDefaultBundle("JnBappCH0158",
					"Oracle instance credentials");

	public static final String LB_OS_Auth_Only = 
			ResourceTranslator.translateDefaultBundle("JnBappCH0159",
						"OS authentication only|I");

	public static final String LB_Oracle_OS_Authentication =
		ResourceTranslator.translateDefaultBundle("JnBappCH0161",
					"Oracle and OS authentication|R");

	public static final String LB_Ora_Auth_Only = 
		ResourceTranslator.translateDefaultBundle("JnBappCH0162",
								"Oracle authentication only|T");
	
	public static final String LB_Optional = 
			ResourceTranslator.translateDefaultBundle("JnBappCH0163",
							"Optional");

	/**
	 * Image paths also go through translateDefaultBundle, so a bundle entry for the key can point
	 * to a different image. The stored value is a relative resource path, which the next field
	 * turns into a URL.
	 */
	public static final String GF_New_Instance =
		ResourceTranslator.translateDefaultBundle("JnBappCH0180",
			"vrts/nbu/images/add-new-instance.gif");
	/**
	 * Reads GF_New_Instance, which is declared just above. Interface fields are initialized top to
	 * bottom, so this works only while the path field stays above; moved below, this qualified
	 * read would see null at initialization time and pass null to getURL.
	 */
	public static final URL URL_GF_New_Instance =
		SharedUtil.getURL(LocalizedConstants.GF_New_Instance);

	public static final String GF_New_Instance_Group =
		ResourceTranslator.translateDefaultBundle("JnBappCH0181",
			"vrts/nbu/images/create-instance-group.gif");
	/**
	 * Same ordering rule as URL_GF_New_Instance: GF_New_Instance_Group must be initialized before
	 * this line runs.
	 */
	public static final URL URL_GF_New_Instance_Group =
		SharedUtil.getURL(LocalizedConstants.GF_New_Instance_Group);

	public static final String GF_Register_Instance =
		ResourceTranslator.translateDefaultBundle("JnBappCH0186",
			"vrts/nbu/images/register.gif");
	/**
	 * Field name drops the GF_ part that the other URL fields keep, but it still depends on
	 * GF_Register_Instance being declared above it.
	 */
	public static final URL URL_Register_Instance =
		SharedUtil.getURL(LocalizedConstants.GF_Register_Instance);

	public static final String GF_AutoRegister_Instance =
			ResourceTranslator.translateDefaultBundle("JnBappCH0188",
				"vrts/nbu/images/auto-register.gif");
	/**
	 * Depends on GF_AutoRegister_Instance, initialized just above.
	 */
	public static final URL URL_AutoRegister_Instance =
					SharedUtil.getURL(LocalizedConstants.GF_AutoRegister_Instance);
	
	public static final String GF_AutoCleanup_Instance =
			ResourceTranslator.translateDefaultBundle("JnBappCH0206",
				"vrts/nbu/images/instance-cleanup.gif");
	/**
	 * Named with a plural stem that differs from GF_AutoCleanup_Instance, but it is built from
	 * that field, which must stay above it.
	 */
	public static final URL URL_AutoCleanup_Instances =
					SharedUtil.getURL(LocalizedConstants.GF_AutoCleanup_Instance);

	/**
	 * The "User name:" and "Password:" captions below repeat the same visible words with different
	 * bar letters and keys, one pair for each credential section, so each text field on a shared
	 * screen can carry its own letter.
	 */
	public static final String LB_WinUser_Name =
		ResourceTranslator.translateDefaultBundle("JnBappCH0204",
			"User name:|U");

	public static final String LB_RMAN_Password =
		ResourceTranslator.translateDefaultBundle("JnBappCH0193",
			"Password:|D");

	public static final String LB_RMAN_UserName =
		ResourceTranslator.translateDefaultBundle("JnBappCH0194",
			"User name:|S");

	public static final String LB_Oracle_Password =
		ResourceTranslator.translateDefaultBundle("JnBappCH0196",
			"Password:|W");

	public static final String LB_Oracle_UserName =
		ResourceTranslator.translateDefaultBundle("JnBappCH0197",
			"User name:|N");

	public static final String LB_Unix_Password =
		ResourceTranslator.translateDefaultBundle("JnBappCH0198",
			"Password:|A");

	public static final String LB_Unix_UserName =
		ResourceTranslator.translateDefaultBundle("JnBappCH0199",
			"User name:|R");

	public static final String LB_RMAN_Service_Name =
			ResourceTranslator.translateDefaultBundle("JnBappCH0201",
				"Net service name:|E");

	public static final String CH_Policies =
		ResourceTranslator.translateDefaultBundle("JnBappCH0202",
				"Policies");

	public static final String DLG_Instance_Cleanup =
		ResourceTranslator.translateDefaultBundle("JnBappCH0205",
			"Automatic Instance Cleanup");

	/**
	 * Same three-part shape as MNe_Popup_New_Instance, including the key combination text, under
	 * its own key.
	 */
	public static final String MNe_Popup_New_AvailabilityGroup =
			ResourceTranslator.translateDefaultBundle("JnBappCH0207",
				"New Availability Group...|I|control N");
	
	public static final String LB_Validating_Availability_Group_Creds_Msg =
			ResourceTranslator.translateDefaultBundle("JnBappCH0208",
				"Validating availability group credentials");		

	public static final String DLG_Create_Availability_Group =
			ResourceTranslator.translateDefaultBundle("JnBappCH0209",
				"New Availability Group");
		
	public static final String LB_Edit_Availability_Group_Dlgs =
			ResourceTranslator.translateDefaultBundle("JnBappCH0210",
				"Edit Availability Group");
	
	public static final String LB_Availability_Group_Name =
			ResourceTranslator.translateDefaultBundle("JnBappCH0211",
				"Availability group name:|G");

	public static final String LB_Cluster_Name =
			ResourceTranslator.translateDefaultBundle("JnBappCH0212",
				"Cluster name:|C");
	
	public static final String LB_Sql_Host_Name =
				ResourceTranslator.translateDefaultBundle("JnBappCH0214",
					"Host name:|H");	
	
	public static final String LB_Register_AG_Creds =
			ResourceTranslator.translateDefaultBundle("JnBappCH0215",
				"Register default credentials for Availability group");	
	
	/**
	 * Same caption as MNe_Popup_New_AvailabilityGroup but with a different letter after the bar
	 * and a different key.
	 */
	public static final String MNe_Popup_New_Availability_Group =
		ResourceTranslator.translateDefaultBundle("JnBappCH0217",
			"New Availability Group...|A|control N");	
             
	/**
	 * Uses the JnBappAG series with the same number as the previous key, 0217; the series letters
	 * keep the two keys distinct.
	 */
	public static final String MNe_Popup_Register_Availability_Group =
			ResourceTranslator.translateDefaultBundle("JnBappAG0217",
				"Register...|A|control N");
	
	public static final String DLG_Create_Availability_Group_Replica =
			ResourceTranslator.translateDefaultBundle("JnBappCH0218",
				"New Availability Group Replica");
	
	/**
	 * The letters X, L and Y in this and the next two fields differ from the ones in
	 * LB_OS_Auth_Only and its neighbours, so the group and single-instance versions of the choices
	 * have independent letters.
	 */
	public static final String LB_OS_Auth_Group_Only = 
		ResourceTranslator.translateDefaultBundle("JnBappCH0225",
							"OS authentication only (UNIX and or Windows)|X");
				
	public static final String LB_OS_Ora_Auth_Only = 
		ResourceTranslator.translateDefaultBundle("JnBappCH0226",
									"Oracle and OS authentication (UNIX and or Windows)|L");

	public static final String LB_Ora_Auth_Group_Only = 
		ResourceTranslator.translateDefaultBundle("JnBappCH0227",
											"Oracle authentication only|Y");
	
	public static final String LB_Unix_OS_Cred = 
			ResourceTranslator.translateDefaultBundle("JnBappCH0228",
								"UNIX OS credentials");
	
	public static final String LB_Win_OS_Cred = 
			ResourceTranslator.translateDefaultBundle("JnBappCH0229",
								"Windows OS credentials");
	
	/**
	 * Same English text as LB_Ora_Inst_Auth, under a different key, so the two can diverge in
	 * translation.
	 */
	public static final String LB_Ora_Instance_Credentials =
			 ResourceTranslator.translateDefaultBundle("JnBappCH0230",
										"Oracle instance credentials");
	
	public static final String LB_Edit_Availability_Group_Replica_Dlgs =
			ResourceTranslator.translateDefaultBundle("JnBappCH0219",
				"Edit Availability Group Replica");
	
	public static final String MNe_Rescan_Availability_Group =
			ResourceTranslator.translateDefaultBundle("JnBappCH0220",
				"Rescan Availability Group");
	
	public static final String MNe_New_Availability_Group =
			ResourceTranslator.translateDefaultBundle("JnBappCH0221",
				"Availability Group...|G");

	  /**
	   * Indented differently from its neighbours but declared the same way. Through
	   * java.text.MessageFormat with 4 and 1 it reads "4 RACS (1 selected)".
	   */
	  public static final String FMT_Selected_Oracle_Racs =
		    ResourceTranslator.translateDefaultBundle("JnBappCH0222",
			    "{0} RACS ({1} selected)");
	  
	  public static final String FMT_Selected_Oracle_Rac_Instances =
			    ResourceTranslator.translateDefaultBundle("JnBappCH0223",
				    "{0} RAC instances ({1} selected)");
	  
	//Oracle constants
    public static final String GF_Oracle_RemoveInstancesFromGroup =
        ResourceTranslator.translateDefaultBundle("JnBappOGF100",
            "vrts/nbu/images/applications-oracle-inst-remove-from-group.gif");
    
    /**
     * Both image path fields in this block are declared before the URL fields that read them,
     * which is what lets the two URL initializers below see non-null paths.
     */
    public static final String GF_Oracle_DiscoverInstances =
            ResourceTranslator.translateDefaultBundle("JnBappOGF101",
                "vrts/nbu/images/applications-oracle-discover-instances.gif");
    /**
     * Reads GF_Oracle_RemoveInstancesFromGroup, declared above GF_Oracle_DiscoverInstances; both
     * URL fields come after both paths, so reordering within the paths is safe but moving a URL
     * field above its path is not.
     */
    public static final URL URL_Oracle_RemoveInstancesFromGroup =
        SharedUtil.getURL(LocalizedConstants.GF_Oracle_RemoveInstancesFromGroup);
    public static final URL URL_Oracle_DiscoverInstances =
            SharedUtil.getURL(LocalizedConstants.GF_Oracle_DiscoverInstances);
        
    public static final String MNe_Ora_RemoveFromGroup =
    	ResourceTranslator.translateDefaultBundle("JnBappOMN100",
    	"Remove from Group...|E");
    
    public static final String MNe_Ora_DiscoverInstances =
        	ResourceTranslator.translateDefaultBundle("JnBappOMN101",
        	"Discover Instances...|I");
        
    public static final String TT_Ora_RemoveFromGroup =
    	ResourceTranslator.translateDefaultBundle("JnBappOTT100",
    	"Remove from Group");
    
    public static final String TT_Ora_DiscoverInstances =
        	ResourceTranslator.translateDefaultBundle("JnBappOTT101",
        	"Discover Instances");
    
    public static final String CH_Oracle =
    	ResourceTranslator.translateDefaultBundle("JnBappOCH100",
    	"Oracle");
    
    /**
     * The English text is an environment variable name used as a column title, passed through the
     * bundle like the other headers so a translation can change how it is shown.
     */
    public static final String CH_Oracle_TNSAdminHome = 
	ResourceTranslator.translateDefaultBundle("JnBappOCH102",
		"TNS_ADMIN");

    public static final String CH_Oracle_RAC = 
    	ResourceTranslator.translateDefaultBundle("JnBappOCH103",
    		"RAC");

    public static final String CH_Oracle_RAC_One = 
        	ResourceTranslator.translateDefaultBundle("JnBappOCH104",
        		"RACOneNode");	
    
    public static final String DLG_Remove_Confirmation =
    	ResourceTranslator.translateDefaultBundle("JnBappODT100",
    	"Remove from Group Confirmation");
    
    public static final String DLG_Ora_DiscoverInstances =
        	ResourceTranslator.translateDefaultBundle("JnBappODT101",
        	"Discover Instances");
    
    public static final String LB_Remove_Message =
    	ResourceTranslator.translateDefaultBundle("JnBappOLB100",
    	"Are you sure you want to remove the following instances from their groups? ");
    
    /**
     * The discovery confirmation text is split across five fields, each with its own key, so each
     * sentence can be translated, dropped or reworded alone.
     */
    public static final String LB_Ora_DiscoverInstances1 =
         	ResourceTranslator.translateDefaultBundle("JnBappOLB200",
         	"This operation will start the discovery process on all clients running CyviRa release 7.6 or newer.");
    
    public static final String LB_Ora_DiscoverInstances2 =
         	ResourceTranslator.translateDefaultBundle("JnBappOLB201",
         	"Normally not necessary, it may be useful if there are existing Oracle instances which do not appear in the All Instances node.");
    
    public static final String LB_Ora_DiscoverInstances3 =
         	ResourceTranslator.translateDefaultBundle("JnBappOLB202",
         	"This may take some time.");
    
    public static final String LB_Ora_DiscoverInstances4 =
         	ResourceTranslator.translateDefaultBundle("JnBappOLB203",
         	"Use the Refresh button on the All Instances node to view new instances as they are discovered.");
    
    public static final String LB_Ora_DiscoverInstances5 =
         	ResourceTranslator.translateDefaultBundle("JnBappOLB204",
         	"Do you want to proceed?");
    
    public static final String LB_Ora_Group_Validation1 =
         	ResourceTranslator.translateDefaultBundle("JnBappOLB210",
         	"Validation of credentials for all instances in the group may take some time.");
    
    public static final String LB_Ora_Group_Validation2 =
         	ResourceTranslator.translateDefaultBundle("JnBappOLB211",
         	"You can save the credentials without validation, but jobs will fail if there is a mismatch in group credentials and instance credentials.");
    
    /**
     * Holds two lines separated by an embedded break, each starting with a dash, and single-quoted
     * Yes and No. If formatted with java.text.MessageFormat, the single quotes would disappear.
     */
    public static final String LB_Ora_Group_Validation3 =
         	ResourceTranslator.translateDefaultBundle("JnBappOLB212",
         	"- Click 'Yes' to proceed.\n- Click 'No' to go back and save the credentials without validation.");
    
    public static final String LB_Oracle_OvrTNSADMIN = 
      ResourceTranslator.translateDefaultBundle("JnBappOLB220",
  	  	"Override default TNS_ADMIN path");
  	
    public static final String LB_Oracle_OvrUnixTNSADMIN = 
      ResourceTranslator.translateDefaultBundle("JnBappOLB221",
  	  	"Override default Unix TNS_ADMIN path");
  	
    public static final String LB_Oracle_OvrWinTNSADMIN = 
      ResourceTranslator.translateDefaultBundle("JnBappOLB222",
  	  	"Override default Windows TNS_ADMIN path");
    
    public static final String LB_Ora_Fetch_Instgrp_Creds = 
        ResourceTranslator.translateDefaultBundle("JnBappOLB300",
    	    "Fetching the instance group credentials");

    /**
     * Ends with a space, a dash and a space, so any text appended right after it continues on the
     * same line after the dash.
     */
    public static final String ERR_Ora_DiscoverInstances =
        	ResourceTranslator.translateDefaultBundle("JnBappOER100",
        	"Error in Discovery Operation - ");
    
    public static final String ERR_Ora_InvalidTNSADMIN =
        ResourceTranslator.translateDefaultBundle("JnBappOER101",
    	    "Please enter a valid path for TNS_ADMIN");
   
    public static final String ERR_Ora_InvalidUnixTNSADMIN =
        ResourceTranslator.translateDefaultBundle("JnBappOER102",
    	    "Please enter a valid path for the Unix TNS_ADMIN");
   
    public static final String ERR_Ora_InvalidWinTNSADMIN =
        ResourceTranslator.translateDefaultBundle("JnBappOER103",
    	    "Please enter a valid path for the Windows TNS_ADMIN");
    
    /**
     * Same trailing dash form as ERR_Ora_DiscoverInstances.
     */
    public static final String ERR_Ora_FetchInstgrpCreds =
        	ResourceTranslator.translateDefaultBundle("JnBappOER104",
        	"Error fetching instance group credentials - ");
    
    public static final String ERR_Ora_NoUnixCred =
      	ResourceTranslator.translateDefaultBundle("JnBappOER105",
      	"Selected instance group does not have Unix credentials");

    public static final String ERR_Ora_NoWinCred =
      	ResourceTranslator.translateDefaultBundle("JnBappOER106",
      	"Selected instance group does not have Windows credentials");
 
    /**
     * The placeholder is wrapped in double quotes, which java.text.MessageFormat treats as plain
     * characters; through it with "/" the text reads The "/" character cannot be used in an
     * instance group name.
     */
    public static final String ERR_Ora_Invalid_Instance_Group_Char =
    	ResourceTranslator.translateDefaultBundle("JnBappOER107",
    		"The \"{0}\" character cannot be used in an instance group name.");
    
    //SQL constants
    //tool bar icons
  	public static final String GF_Sql_New_Instance_Group =
  		ResourceTranslator.translateDefaultBundle("JnBappSGF100",
  			"vrts/nbu/images/applications-sql-igrp-add_new.gif");
  	/**
  	 * All seven toolbar image paths in this block are declared before the URL fields that read
  	 * them, so each URL initializer sees its path already set.
  	 */
  	public static final String GF_Sql_New_Instance =
  		ResourceTranslator.translateDefaultBundle("JnBappSGF101",
  			"vrts/nbu/images/applications-sql-inst-add_new.gif");
  	public static final String GF_Sql_Register_Instance =
		ResourceTranslator.translateDefaultBundle("JnBappSGF102",
			"vrts/nbu/images/applications-sql-inst-register.gif");
	public static final String GF_Sql_AutoRegister_Instance =
		ResourceTranslator.translateDefaultBundle("JnBappSGF103",
			"vrts/nbu/images/applications-sql-inst-auto-register.gif");
	public static final String GF_Sql_RemoveInstancesFromGrp =
		ResourceTranslator.translateDefaultBundle("JnBappSGF104",
			"vrts/nbu/images/applications-sql-inst-remove-from-group.gif");
	public static final String GF_Sql_DiscoverInstances =
		ResourceTranslator.translateDefaultBundle("JnBappSGF105",
			"vrts/nbu/images/applications-sql-discover-instances.gif");
	/**
	 * Same default image path as GF_Sql_New_Instance_Group but under a separate key, so a bundle
	 * entry can give the availability group button its own image.
	 */
	public static final String GF_Sql_New_Availability_Group =
			ResourceTranslator.translateDefaultBundle("JnBappSGF106",
				"vrts/nbu/images/applications-sql-igrp-add_new.gif");
	
	/**
	 * The URL fields in this block are grouped after all the path fields they read; each must stay
	 * below its path field for the same top-to-bottom initialization reason as the earlier URL
	 * fields.
	 */
	public static final URL URL_GF_Sql_New_Instance_Group =
  		SharedUtil.getURL(LocalizedConstants.GF_Sql_New_Instance_Group);
  	public static final URL URL_GF_Sql_New_Instance =
  		SharedUtil.getURL(LocalizedConstants.GF_Sql_New_Instance);
  	public static final URL URL_GF_Sql_Register_Instance=
  		SharedUtil.getURL(LocalizedConstants.GF_Sql_Register_Instance);
  	public static final URL URL_GF_Sql_AutoRegister_Instance =
  		SharedUtil.getURL(LocalizedConstants.GF_Sql_AutoRegister_Instance);
  	public static final URL URL_GF_Sql_RemoveInstancesFromGrp =
  		SharedUtil.getURL(LocalizedConstants.GF_Sql_RemoveInstancesFromGrp);
  	public static final URL URL_GF_Sql_DiscoverInstances  =
  		SharedUtil.getURL(LocalizedConstants.GF_Sql_DiscoverInstances);
  	/**
  	 * Built from GF_Sql_New_Availability_Group, the last path field declared above it.
  	 */
  	public static final URL URL_GF_Sql_New_Availability_Group  =
  		SharedUtil.getURL(LocalizedConstants.GF_Sql_New_Availability_Group);
  	
  	//column headers
  	public static final String CH_Sql_Instance_Name =
  		ResourceTranslator.translateDefaultBundle("JnBappSCH100",
  			"Instance Name");
  	/**
  	 * The Sql column headers repeat texts such as State and Host that the earlier headers also
  	 * hold, but each has its own key, so both sets can be translated separately.
  	 */
  	public static final String CH_Sql_State =
		ResourceTranslator.translateDefaultBundle("JnBappSCH101",
			"State");
  	public static final String CH_Sql_Host =
		ResourceTranslator.translateDefaultBundle("JnBappSCH102",
			"Host");
  	public static final String CH_Sql_Version =
		ResourceTranslator.translateDefaultBundle("JnBappSCH103",
			"Version");
  	public static final String CH_Sql_Release =
		ResourceTranslator.translateDefaultBundle("JnBappSCH104",
			"Release");
  	public static final String CH_Sql_SP =
		ResourceTranslator.translateDefaultBundle("JnBappSCH105",
			"SP");
  	public static final String CH_Sql_Edition =
		ResourceTranslator.translateDefaultBundle("JnBappSCH106",
			"Edition");
  	public static final String CH_Sql_OS =
		ResourceTranslator.translateDefaultBundle("JnBappSCH107",
			"OS");
  	public static final String CH_Sql_Cluster =
		ResourceTranslator.translateDefaultBundle("JnBappSCH108",
			"Cluster");
  	public static final String CH_Sql_Instance_Group =
		ResourceTranslator.translateDefaultBundle("JnBappSCH109",
			"Instance Group");
  	public static final String CH_Sql_Registered =
		ResourceTranslator.translateDefaultBundle("JnBappSCH110",
			"Registered");
  	public static final String CH_Sql_Policies =
		ResourceTranslator.translateDefaultBundle("JnBappSCH111",
			"Policies");
	public static final String CH_Sql_AvailabilityGroup_Name =
			ResourceTranslator.translateDefaultBundle("JnBappSCH112",
				"Availability Group Name");	
  	
	public static final String CH_Sql_ErrorDetails =
  		ResourceTranslator.translateDefaultBundle("JnBappSCH120",
  			"Error Details");
	
	public static final String CH_Cluster_Type =
			ResourceTranslator.translateDefaultBundle("JnBappSCH121",
  			"Cluster Type");
	
	/**
	 * Declared on one line with its call, unlike most fields, but initialized the same way.
	 */
	public static final String CH_Sql_MS_SQL = ResourceTranslator.translateDefaultBundle("JnBappSCH130",
			 "Microsoft SQL Server");
	
  	//menu strings 
  	public static final String MNe_Sql_RemoveFromGroup =
 		ResourceTranslator.translateDefaultBundle("JnBappSMN100",
 		"Remove from Group...|E");
    public static final String MNe_Sql_DiscoverInstances =
 		ResourceTranslator.translateDefaultBundle("JnBappSMN101",
 		"Discover Instances...|I");
    
    public static final String TT_Sql_RemoveFromGroup =
 		ResourceTranslator.translateDefaultBundle("JnBappSTT100",
 		"Remove from Group");
    public static final String TT_Sql_DiscoverInstances =
 		ResourceTranslator.translateDefaultBundle("JnBappSTT101",
 		"Discover Instances");
    
    //dialog button/label names   
    public static final String LB_Sql_IStatus_Creds_Need =
    	ResourceTranslator.translateDefaultBundle("JnBappSLB100", 
    		"Register instance by providing credentials");
    /**
     * These three status texts cover registration needed, private credentials and group
     * credentials; each is a full sentence under its own key.
     */
    public static final String LB_Sql_IStatus_Creds_UsingI =
      ResourceTranslator.translateDefaultBundle("JnBappSLB101", 
       		"Instance is not a member of a group and is using private credentials");
    public static final String LB_Sql_IStatus_Creds_UsingG =
      ResourceTranslator.translateDefaultBundle("JnBappSLB102", 
      		"Instance is a member of a group and is using that group's credentials");
    public static final String LB_Sql_AddToGroup =
        ResourceTranslator.translateDefaultBundle("JnBappSLB110",
                    "Add to group and register using group credentials|A");
    public static final String LB_Sql_UseLocalCreds =
      ResourceTranslator.translateDefaultBundle("JnBappSLB111",
                  "Use credentials that are defined locally on the client|L");
    public static final String LB_Sql_UseInstanceCreds =
      ResourceTranslator.translateDefaultBundle("JnBappSLB112",
               "Use these specific credentials|I");
    
    public static final String LB_Sql_SavingGroup =
        ResourceTranslator.translateDefaultBundle("JnBappSLB113",
                   "Saving Instance Group Information");
    
	public static final String LB_Sql_SavingAvailGroup =
			ResourceTranslator.translateDefaultBundle("JnBappSLB114",
					"Saving Availability Group Information");	

   public static final String LB_Sql_Credentials =
      ResourceTranslator.translateDefaultBundle("JnBappSLB120",
                      "Credentials");
   
    /**
     * Declared before LB_Sql_DiscoverInstances1 although its key number is lower; the field order
     * has no effect on lookup, only the key string does.
     */
    public static final String LB_Sql_DiscoverInstances2 = 
        ResourceTranslator.translateDefaultBundle("JnBappSLB121",
			"Normally not necessary, it may be useful if there are existing MS SQL instances which do not appear in the All Instances node.");
    public static final String LB_Sql_DiscoverInstances1 =
    	ResourceTranslator.translateDefaultBundle("JnBappSLB122", 
        	"This operation will start the discovery process on all clients running CyviRa release 7.7 or newer.");
  
    public static final String LB_Sql_autoRegistration =
    	ResourceTranslator.translateDefaultBundle("JnBappSLB130",
    		"Automatic Registration");
    
    public static final String LB_Sql_Details = 
    	ResourceTranslator.translateDefaultBundle("JnBappSLB140","Details:");
    
    /**
     * The angle brackets are literal characters in the text and are passed through the bundle
     * unchanged along with it.
     */
    public static final String LB_Sql_NoInstanceGroups = 
    	ResourceTranslator.translateDefaultBundle("JnBappSLB150","<no instance groups available>");

    //Error messages  
    public static final String ERR_Sql_Refresh = ResourceTranslator.translateDefaultBundle("JnBappSER000",
            	"Error refreshing CyviRa information");
    /**
     * Its key number is the highest in the Sql error series yet it sits near the top of this
     * block; key and position are independent.
     */
    public static final String ERR_Sql_DiscoverAvailGroups = ResourceTranslator.translateDefaultBundle("JnBappSER144", "Error discovering availability groups");
   
    public static final String ERR_Sql_Invalid_User = ResourceTranslator.translateDefaultBundle("JnBappSER100",
        	"Please enter a valid username.\n");
    
    public static final String ERR_Sql_Invalid_Domain = ResourceTranslator.translateDefaultBundle("JnBappSER101",
    		"Please enter a valid domain.\n");
    
    public static final String ERR_Sql_Invalid_Password = ResourceTranslator.translateDefaultBundle("JnBappSER102",
    		"Please enter a valid password.\n");
    
    public static final String ERR_Sql_NeedToSelect = ResourceTranslator.translateDefaultBundle("JnBappSER103",
    		"Please select an authentication method.\n");
    
    public static final String ERR_Sql_NeedGroup = ResourceTranslator.translateDefaultBundle("JnBappSER104",
    		"Please enter a valid group name.\n");
    
	/**
	 * Uses a key in the same series as ERR_Sql_NeedGroup, one number apart, so the instance group
	 * and availability group messages can be translated independently.
	 */
	public static final String ERR_Sql_NeedAGroup =
			ResourceTranslator.translateDefaultBundle("JnBappSER105",
				"Please enter a valid Availability group name.\n");
    
    public static final String ERR_Sql_AddInstance = ResourceTranslator.translateDefaultBundle("JnBappSER110",
    		"Error adding instance");
    
    public static final String ERR_Sql_UpdateInstances = ResourceTranslator.translateDefaultBundle("JnBappSER111",
    		"Error saving instance information");
    
	public static final String ERR_Sql_UpdateAvailabilityGrp =
			ResourceTranslator.translateDefaultBundle("JnBappSAG111",
				"Error saving Availability group information");
	
    public static final String ERR_Sql_DeleteInstances = ResourceTranslator.translateDefaultBundle("JnBappSER112",
    		"Error deleting instances");
    
    public static final String ERR_Sql_AddGroup = ResourceTranslator.translateDefaultBundle("JnBappSER120",
    		"Error adding instance group");
    
    public static final String ERR_Sql_UpdateGroup = ResourceTranslator.translateDefaultBundle("JnBappSER121",
    		"Error saving instance group information");
    
    public static final String ERR_Sql_DeleteGroup = ResourceTranslator.translateDefaultBundle("JnBappSER123",
    		"Error deleting instance groups");
    
    public static final String ERR_Sql_AddToGroup = ResourceTranslator.translateDefaultBundle("JnBappSER124",
    		"Error adding instances to instance group");
    
    public static final String ERR_Sql_RemoveFromGroup = ResourceTranslator.translateDefaultBundle("JnBappSER125",
    		"Error removing instances from group");
    
    public static final String ERR_Sql_FetchAuto = ResourceTranslator.translateDefaultBundle("JnBappSER130",
    		"Error retrieving auto-registration information");
    
    public static final String ERR_Sql_SaveAuto = ResourceTranslator.translateDefaultBundle("JnBappSER131",
    		"Error saving auto-registration information");
    
    public static final String ERR_Sql_FetchCleanup = ResourceTranslator.translateDefaultBundle("JnBappSER132",
    		"Error retrieving instance cleanup information");
    
    public static final String ERR_Sql_SaveCleanup = ResourceTranslator.translateDefaultBundle("JnBappSER133",
    		"Error saving instance cleanup information");
    
	public static final String ERR_Sql_AddAvailGroup =
			ResourceTranslator.translateDefaultBundle("JnBappSER134",
				"Error adding availability group");
	
	public static final String ERR_Sql_UpdateAvailGroup =
			ResourceTranslator.translateDefaultBundle("JnBappSER135",
				"Error saving availability group information");
	
    public static final String ERR_Sql_DeleteAvailGroup = ResourceTranslator.translateDefaultBundle("JnBappSER136",
    		"Error deleting availability groups");
    
	/**
	 * The availability group add and remove errors below are declared in the same JnBappSER
	 * series; each key string differs, so none of them shares a translation.
	 */
	public static final String ERR_Sql_AddToAvailGroup =
			ResourceTranslator.translateDefaultBundle("JnBappSER137",
				"Error adding availability group to availability groups");

	public static final String ERR_Sql_RemoveFromAvailGroup =
			ResourceTranslator.translateDefaultBundle("JnBappSER138",
				"Error removing availability group  from availability groups");

	/**
	 * Although the key uses the error series, the text is a report title, not an error message;
	 * the field is read by name, so the series letters only matter for the bundle lookup.
	 */
	public static final String LB_Sql_AddAvailGroup =
			ResourceTranslator.translateDefaultBundle("JnBappSER139",
				"Report on adding availability group");
	
	public static final String LB_Sql_ScanAvailGroup =
			ResourceTranslator.translateDefaultBundle("JnBappSER143",
				"Report on scanning availability group");	
			
    public static final String ERR_Sql_Validation = ResourceTranslator.translateDefaultBundle("JnBappSER140",
    		"Validation Error");
    
    public static final String ERR_Sql_FetchCreds = ResourceTranslator.translateDefaultBundle("JnBappSER141",
    		"Error fetching credentials");
    
    /**
     * Contains single-quoted Yes and No and embedded line breaks, ending in a blank line. Through
     * java.text.MessageFormat the quotes would be dropped; read directly they stay.
     */
    public static final String ERR_Sql_SaveAnyway = ResourceTranslator.translateDefaultBundle("JnBappSER142",
    		"Click 'Yes' to save the changes anyway,\nor click 'No' to edit the changes\n\n");
    
	/**
	 * Singular and plural forms are separate fields with separate keys; nothing here selects one
	 * by count. Through java.text.MessageFormat with 1 and 1 this one reads "1 instance (1
	 * selected)", and the next with 3 and 2 reads "3 instances (2 selected)".
	 */
	public static final String FMT_Selected_Sql_Instance =
		    ResourceTranslator.translateDefaultBundle("JnBappSSS100",
			    "{0} instance ({1} selected)");
	public static final String FMT_Selected_Sql_Instances =
		    ResourceTranslator.translateDefaultBundle("JnBappSSS101",
			    "{0} instances ({1} selected)");
	public static final String FMT_Selected_Sql_Instance_Group =
		    ResourceTranslator.translateDefaultBundle("JnBappSSS110",
			    "{0} instance group ({1} selected)");
	public static final String FMT_Selected_Sql_Instance_Groups =
		    ResourceTranslator.translateDefaultBundle("JnBappSSS111",
			    "{0} instance groups ({1} selected)");
	/**
	 * Same double-quoted placeholder form as ERR_Ora_Invalid_Instance_Group_Char; the double
	 * quotes stay in the formatted text.
	 */
	public static final String ERR_Sql_Invalid_Instance_Char =
    	ResourceTranslator.translateDefaultBundle("JnBappSSS112",
    		"The \"{0}\" character cannot be used in an instance name.");
	
	/**
	 * Uses the JnBappAGS series, with the same number as the instance character message above, so
	 * the two keys stay distinct.
	 */
	public static final String ERR_Sql_Invalid_AvailabilityGrp_Char =
			ResourceTranslator.translateDefaultBundle("JnBappAGS112",
				"The \"{0}\" character cannot be used in an Availability group name.");
	
	public static final String ERR_Sql_Invalid_Instance_Group_Char =
    	ResourceTranslator.translateDefaultBundle("JnBappSSS113",
    		"The \"{0}\" character cannot be used in an instance group name.");
    /**
     * Same placeholder form as the other character messages; through java.text.MessageFormat with
     * "#" it reads The "#" character cannot be used in a host name.
     */
    public static final String ERR_Sql_Invalid_Instance_Host_Char =
        	ResourceTranslator.translateDefaultBundle("JnBappSSS114",
        		"The \"{0}\" character cannot be used in a host name.");
	/**
	 * Singular form of the availability group count; the plural follows in the next field. With 1
	 * and 0 through java.text.MessageFormat it reads "1 availability group (0 selected)".
	 */
	public static final String FMT_Selected_Sql_Availability_Group =
			ResourceTranslator.translateDefaultBundle("JnBappSSS115",
				"{0} availability group ({1} selected)");
	
	public static final String FMT_Selected_Sql_Availability_Groups =
			ResourceTranslator.translateDefaultBundle("JnBappSSS116",
				"{0} availability groups ({1} selected)");
	
	/**
	 * Singular and plural replica counts are again two fields. Through java.text.MessageFormat the
	 * plural with 2 and 1 reads "2 replicas (1 selected)".
	 */
	public static final String FMT_Selected_Sql_AG_Replica =
			ResourceTranslator.translateDefaultBundle("JnBappSSS117",
				"{0} replica ({1} selected)");
	
	/**
	 * Last field of the interface; like every field above, it is initialized only when the
	 * interface itself is first initialized, together with all the others.
	 */
	public static final String FMT_Selected_Sql_AG_Replicas =
			ResourceTranslator.translateDefaultBundle("JnBappSSS118",
				"{0} replicas ({1} selected)");
	
}
