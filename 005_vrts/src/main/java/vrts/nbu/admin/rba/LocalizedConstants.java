/*
 * Provides the localized labels, messages, menu texts, tooltips and image locations for the
 * role-based access management screens as interface constants, so any class that implements the
 * interface, such as the new-user dialog, can use them without qualification. Most string
 * constants are fixed once, when the interface is initialized, by calling
 * ResourceTranslator.translateDefaultBundle with a lookup key and an English text. A few values
 * come from elsewhere: the domain label reuses a shared constant, and the two URL constants are
 * built from the image path constants declared just above them.
 */
package vrts.nbu.admin.rba;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Extends the common admin constants, so implementers also see every inherited label; a field
 * declared here with the same name as an inherited one hides it for those classes.
 */
public interface LocalizedConstants extends vrts.nbu.admin.common.LocalizedConstants{

	/**
	 * Keys follow a pattern of area prefix, then a kind (CH column header, LB label, MG message,
	 * MN menu, GF image, TT tooltip), then a number. The key string, not the field name, is what
	 * gets looked up.
	 */
	public static final String CH_Name = ResourceTranslator.translateDefaultBundle("JnBrbaCH0000", "Name");
	public static final String CH_UserGroup = ResourceTranslator.translateDefaultBundle("JnBrbaCH0001", "User Group");
	public static final String CH_Type = ResourceTranslator.translateDefaultBundle("JnBrbaCH0002", "User Type");
	/**
	 * Key numbers need not be consecutive: CH0003 is skipped here, and LB0047 appears further down
	 * among lower numbers, so take care not to reuse a number when adding an entry.
	 */
	public static final String CH_Activated = ResourceTranslator.translateDefaultBundle("JnBrbaCH0004", "Activated");

	/**
	 * The {0} and {1} markers are placeholders that stay in the string, so the caller must
	 * substitute two arguments in this order before showing the text.
	 */
	public static final String LB_Users_and_User_Groups = ResourceTranslator.translateDefaultBundle("JnBrbaLB0000", "{0} Users and User Groups ({1} selected)");
	public static final String LB_UserGroups_Enabled = ResourceTranslator.translateDefaultBundle("JnBrbaLB0001", "{0} User Groups ({1} selected)");
	public static final String LB_General = ResourceTranslator.translateDefaultBundle("JnBrbaLB0002", "General");
	public static final String LB_Permissions = ResourceTranslator.translateDefaultBundle("JnBrbaLB0003", "Permissions");

	public static final String LB_Description_Colon =  ResourceTranslator.translateDefaultBundle("JnBrbaLB0005", "Description:");
	public static final String LB_Assign =  ResourceTranslator.translateDefaultBundle("JnBrbaLB0006", "Assign");
	/**
	 * The arrow characters are part of the translated text itself, so each translation carries its
	 * own direction marks.
	 */
	public static final String LB_AssignAll =  ResourceTranslator.translateDefaultBundle("JnBrbaLB0007", "Assign All >>");
	public static final String LB_Remove =  ResourceTranslator.translateDefaultBundle("JnBrbaLB0008", "Remove");
	public static final String LB_RemoveAll =  ResourceTranslator.translateDefaultBundle("JnBrbaLB0009", "<< Remove All");
	public static final String LB_NBU_Admin_UserGroup =  ResourceTranslator.translateDefaultBundle("JnBrbaLB0010", "CyviRa Administrator User Group");
	public static final String LB_Defined_Users =  ResourceTranslator.translateDefaultBundle("JnBrbaLB0011", "Defined Users");
	public static final String LB_Assigned_Users =  ResourceTranslator.translateDefaultBundle("JnBrbaLB0012", "Assigned Users");

	public static final String LB_AddUser = ResourceTranslator.translateDefaultBundle("JnBrbaLB0013", "New User");

	public static final String LB_Resource_Group = ResourceTranslator.translateDefaultBundle("JnBrbaLB0014", "Resource Group:");
	public static final String LB_Resources = ResourceTranslator.translateDefaultBundle("JnBrbaLB0015", "Resources:");
	public static final String LB_Permissions_Colon = ResourceTranslator.translateDefaultBundle("JnBrbaLB0016", "Permissions:");

	public static final String DELETE_USER_CONFIRMATION_MESSAGE = ResourceTranslator.translateDefaultBundle("JnBrbaLB0017", "Are you sure you want to delete the selected user(s)?");
	public static final String DELETE_ROLE_CONFIRMATION_MESSAGE = ResourceTranslator.translateDefaultBundle("JnBrbaLB0018", "Are you sure you want to delete the selected role(s)?");

	public static final String WARNING_TITLE = ResourceTranslator.translateDefaultBundle("JnBrbaLB0019", "Warning");

	public static final String ACCESS_TABLE_TITLE = ResourceTranslator.translateDefaultBundle("JnBrbaLB0020", "Access Control");

	public static final String Add_New_User_Group = ResourceTranslator.translateDefaultBundle("JnBrbaLB0021", "Add New User Group");
	public static final String Change_User_Group = ResourceTranslator.translateDefaultBundle("JnBrbaLB0022", "Change User Group");
	/**
	 * Takes a single {0} argument, the name of whatever is being changed, which the caller must
	 * fill in.
	 */
	public static final String Change_User = ResourceTranslator.translateDefaultBundle("JnBrbaLB0023", "Change {0}");

	public static final String LB_User = ResourceTranslator.translateDefaultBundle("JnBrbaLB0024", "User:");
	/**
	 * This label is not looked up under its own key here; it reuses the shared constant, so
	 * changing its text means changing the shared one.
	 */
	public static final String LB_Domain = vrts.shared.LocalizedConstants.LBc_Domain;
	public static final String LB_Domain_Type = ResourceTranslator.translateDefaultBundle("JnBrbaLB0026", "Domain Type:");
	public static final String LB_Check_All = ResourceTranslator.translateDefaultBundle("JnBrbaLB0027", "Check All");
	public static final String LB_UnCheck_All = ResourceTranslator.translateDefaultBundle("JnBrbaLB0028", "Uncheck All");

	public static final String LB_Nis_Plus = ResourceTranslator.translateDefaultBundle("JnBrbaLB0030", "NIS Plus");
	public static final String LB_VX = ResourceTranslator.translateDefaultBundle("JnBrbaLB0031", "VX");
	public static final String LB_Unix_Pwd = ResourceTranslator.translateDefaultBundle("JnBrbaLB0032", "Unix PWD");
	/**
	 * Numbered 0047 even though it sits among the 003x keys; order within the file has no effect
	 * on the lookup.
	 */
	public static final String LB_LDAP = ResourceTranslator.translateDefaultBundle("JnBrbaLB0047", "LDAP");

	public static final String LB_Add_User = ResourceTranslator.translateDefaultBundle("JnBrbaLB0034", "Add User");
	public static final String LB_User_Type = ResourceTranslator.translateDefaultBundle("JnBrbaLB0035", "User Type:");
	public static final String LB_Ind_User = ResourceTranslator.translateDefaultBundle("JnBrbaLB0036", "Individual User");
	public static final String LB_OS_Grp = ResourceTranslator.translateDefaultBundle("JnBrbaLB0037", "O.S. Group");
	/**
	 * Both progress texts expect the group name as {0}.
	 */
	public static final String LB_Creating_User_Group = ResourceTranslator.translateDefaultBundle("JnBrbaLB0038", "Creating User Group {0}");
	public static final String LB_Changing_User_Group = ResourceTranslator.translateDefaultBundle("JnBrbaLB0039", "Changing User Group {0}");
	public static final String LB_NBU_User_Groups = ResourceTranslator.translateDefaultBundle("JnBrbaLB0040", "NBAC User Groups");

	public static final String LB_Domain_Header = ResourceTranslator.translateDefaultBundle("JnBrbaLB0041", "Domain");
	public static final String LB_Authentication_Type = ResourceTranslator.translateDefaultBundle("JnBrbaLB0042", "Authentication Type");
	public static final String LB_User_Already_Exists = ResourceTranslator.translateDefaultBundle("JnBrbaLB0043", "Error adding new user: The specified user already exists");

	public static final String LB_General_Tip = ResourceTranslator.translateDefaultBundle("JnBrbaLB0044", "General settings");
	public static final String LB_Users_Tip = ResourceTranslator.translateDefaultBundle("JnBrbaLB0045", "Add/Remove users");
	public static final String LB_Permissions_Tip = ResourceTranslator.translateDefaultBundle("JnBrbaLB0046", "View/Change user permissions");

	/**
	 * The {0} placeholder receives a status code that the caller supplies.
	 */
	public static final String MG_Vxss_Not_In_Use = ResourceTranslator.translateDefaultBundle("JnBrbaMG0001", "Access Management is not configured on this system.  Refer to the Troubleshooter in the Help menu for details concerning this error.  Status code - {0}.");
    public static final String MG_Not_Sec_Admin = ResourceTranslator.translateDefaultBundle("JnBrbaMG0002", "You do not have access to Access Management.");

	/**
	 * The text after the '|' is stored as part of the value, so whatever builds the menu item has
	 * to split on '|' rather than display the string as is.
	 */
	public static final String MN_New_User_Group = ResourceTranslator.translateDefaultBundle("JnBrbaMN0000", "New User Group|G");
	public static final String MN_Copy_User_Group = ResourceTranslator.translateDefaultBundle("JnBrbaMN0001", "Copy to New User Group...|C");
	public static final String MN_Add_User = ResourceTranslator.translateDefaultBundle("JnBrbaMN0002", "Add User|U");

	/**
	 * The image paths also go through the bundle, so a translation can point to a different image;
	 * they are relative paths that SharedUtil.getURL turns into URLs below.
	 */
	public static final String GF_Add_New_User_Group = ResourceTranslator.translateDefaultBundle("JnBrbaGF0000", "vrts/nbu/images/NewUserGroups_16.gif");
	public static final String GF_Copy_User_Group = ResourceTranslator.translateDefaultBundle("JnBrbaGF0001", "vrts/nbu/images/CopyUserGroups_16.gif");

	/**
	 * These must stay below the GF fields they read: Java initializes static fields in textual
	 * order, and naming them earlier would be an illegal forward reference.
	 */
	public static final URL URL_Add_New_User_Group = SharedUtil.getURL(GF_Add_New_User_Group);
	public static final URL URL_Copy_User_Group = SharedUtil.getURL(GF_Copy_User_Group);

	public static final String TT_New_User_Group = ResourceTranslator.translateDefaultBundle("JnBrbaTT0001", "New User Group");

}
