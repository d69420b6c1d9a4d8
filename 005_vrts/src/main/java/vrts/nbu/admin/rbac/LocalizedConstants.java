/*
 * Holds the display strings for the role-based access control screens as interface constants. Each
 * one is set once, when the interface is initialized, by a call to
 * ResourceTranslator.translateDefaultBundle with a resource key and an English default text. The
 * interface extends the common LocalizedConstants of the same simple name, so an implementing
 * class can use these strings and the inherited ones unqualified. A field declared here with an
 * inherited name hides the inherited one. The fields are final, so their text stays fixed after
 * the first access.
 */
package vrts.nbu.admin.rbac;

import vrts.shared.utilities.ResourceTranslator;

/**
*	String constants. All strings that may show up on a screen should be here.
*/


public interface LocalizedConstants extends vrts.nbu.admin.common.LocalizedConstants
{

   /**
    * Each constant passes its resource key first and its English text second. Every key in this
    * interface is distinct, so constants that share the same English text can still be translated
    * differently.
    */
   static final String CH_RbacName = 
                  ResourceTranslator.translateDefaultBundle(
                    "JnBbacCH0000","Role-Based Access Control Management"); 	
    /**
     * The column texts from here to the domain column are short headings such as "Name" and
     * "Type". They carry no '|' fields.
     */
    static final String CH_RbacUSRGRP =
		ResourceTranslator.translateDefaultBundle(
			"JnBbacCH0001","Name");
    static final String CH_RbacDomainType =
		ResourceTranslator.translateDefaultBundle(
			"JnBbacCH0002","Domain Type");
    static final String CH_RbacUSRGRPType =
		ResourceTranslator.translateDefaultBundle(
			"JnBbacCH0003","Type");
    static final String CH_RbacRoles =
		ResourceTranslator.translateDefaultBundle(
			"JnBbacCH0004","Roles");
    static final String CH_RbacUserGroup =
        ResourceTranslator.translateDefaultBundle(
            "JnBbacCH0005","Users and Groups");
    static final String CH_RbacCollection =
		ResourceTranslator.translateDefaultBundle(
			"JnBbacCH0006","Object Groups");
    static final String CH_RbacObject =
		ResourceTranslator.translateDefaultBundle(
			"JnBbacCH0007","Objects");
    static final String CH_RbacObjectType =
		ResourceTranslator.translateDefaultBundle(
			"JnBbacCH0008","Object Type");
    static final String CH_RbacDomain =
		ResourceTranslator.translateDefaultBundle(
			"JnBbacCH0009","Domain");

	//Popup Menu strings

	static final String MNe_Popup_New_ObjCollection = ResourceTranslator.translateDefaultBundle("JnBbacCH0010", "New Object Group...|C|control N");
    /**
     * Menu texts like this pack three '|'-separated fields: the visible text, a letter that occurs
     * in it, and a keystroke string in the form javax.swing.KeyStroke.getKeyStroke(String)
     * accepts. Several creation items here share "control N".
     */
    static final String MNe_Popup_New_Roles = ResourceTranslator.translateDefaultBundle("JnBbacRB0011","New Role...|R|control N");
	/**
	 * Holds the plain visible text with no '|' fields, unlike the menu constant above it.
	 */
	static final String TT_New_Object_Collection = ResourceTranslator.translateDefaultBundle("JnBbacCH0012", "New Object Group");
    static final String TT_New_Roles = ResourceTranslator.translateDefaultBundle("JnBbacRB0013","New Role");
    static final String CH_RbacRolesPermissions =
		ResourceTranslator.translateDefaultBundle(
			"JnBbacRB0014","Permissions");
    /**
     * Together with the next constant, this forms a pair of words, "Predefined" and "Custom", for
     * the two kinds of role.
     */
    static final String CH_RbacRolestype =
		ResourceTranslator.translateDefaultBundle(
			"JnBbacCH0015","Predefined");
    static final String CH_RbacRolesCustomtype =
		ResourceTranslator.translateDefaultBundle(
			"JnBbacCH0016","Custom");
	static final String MNe_Popup_New_UsrGrp_Privileges = ResourceTranslator.translateDefaultBundle("JnBbacCH0017", "New Authorization Rule...|N|control N");
    static final String TT_New_UsrGrp_Privileges = ResourceTranslator.translateDefaultBundle("JnBbacCH0018", "New Authorization Rule");
    /**
     * The key has an extra zero, "CH00019". It is a different key from "JnBbacCH0019" used for the
     * Group label, so the two do not collide.
     */
    static final String CH_Overview = ResourceTranslator.translateDefaultBundle("JnBbacCH00019","Overview");
    /**
     * These change items use control G, control A and control R, which keeps them apart from the
     * control N used by the creation items.
     */
    static final String MNe_Popup_ViewModify_ObjCollection = ResourceTranslator.translateDefaultBundle("JnBbacCH0020", "Change Object Group...|G|control G");
    static final String MNe_Popup_View_UserGroups = ResourceTranslator.translateDefaultBundle("JnBbacCH0021", "Change Authorization Rule...|A|control A");
    static final String MNe_Popup_View_Roles = ResourceTranslator.translateDefaultBundle("JnBbacRB0022","Change Role...|R|control R");

    /**
     * The dialog title and the labels that follow belong to adding a user or group. The labels
     * ending in a single '|' field carry one letter taken from their own text, for example "U" in
     * "User name:".
     */
    static final String DLG_Add_RBAC_User_Group = ResourceTranslator.translateDefaultBundle("JnBbacRB0010", "Add User or Group");
    static final String LB_Select_User_or_Group = ResourceTranslator.translateDefaultBundle("JnBbacCH0013", "Select User or Group:");
    static final String LB_User_Name = ResourceTranslator.translateDefaultBundle("JnBbacCH0014", "User name:|U");
    static final String LB_Group_Name = ResourceTranslator.translateDefaultBundle("JnBbacRB0015", "Group name:|G");
    static final String LB_Domain_Name = ResourceTranslator.translateDefaultBundle("JnBbacCH00016", "Domain name:|D");
    static final String LB_Domain_Type = ResourceTranslator.translateDefaultBundle("JnBbacRB0017", "Domain type:|T");
    /**
     * Holds plain "User" and "Group" texts with no '|' field, unlike the name labels just above.
     */
    static final String LB_User = ResourceTranslator.translateDefaultBundle("JnBbacRB0018", "User");
    static final String LB_Group = ResourceTranslator.translateDefaultBundle("JnBbacCH0019", "Group");
    static final String TT_User_or_Group_Name = ResourceTranslator.translateDefaultBundle("JnBbacRB0020", "Enter User or Group name");
    static final String TT_Domain_Name = ResourceTranslator.translateDefaultBundle("JnBbacRB0021", "Enter Domain name");
    /**
     * Holds a progress text naming the save of user or group information.
     */
    static final String MSG_Saving_Rbac_User_or_Group = ResourceTranslator.translateDefaultBundle("JnBbacCH0022", "Saving RBAC User or Group Information");

    //add/modify collection
    static final String DLG_New_RBAC_Collection = ResourceTranslator.translateDefaultBundle("JnBbacCH0023", "New Object Group");
    /**
     * Its "|N" letter matches the "|N" on the role name label, since each label sits in a
     * different dialog.
     */
    static final String LB_Collection_Name = ResourceTranslator.translateDefaultBundle("JnBbacCH0025", "Object group name:|N");
    static final String TT_Collection_Name = ResourceTranslator.translateDefaultBundle("JnBbacCH0026", "Enter object group name");    
    /**
     * The default text ends in " - ", so the title reads complete only when further text follows
     * it. The role change title below ends the same way.
     */
    static final String DLG_Modify_RBAC_Collection = ResourceTranslator.translateDefaultBundle("JnBbacCH0027", "Change Object Group - ");
    static final String TT_Filter = ResourceTranslator.translateDefaultBundle("JnBbacCH0028", "Enter filter string for filtering objects");
    static final String TT_ObjectTypes = ResourceTranslator.translateDefaultBundle("JnBbacCH0029", "Select Object Type for the list of objects displayed");
    /**
     * These two keys have no number, unlike the numbered keys around them. They are still passed
     * the same way with an English default.
     */
    static final String ST_AvailableObjects = ResourceTranslator.translateDefaultBundle ("JnBSTAvailObj", "Available Objects");
    static final String ST_AddedObjects = ResourceTranslator.translateDefaultBundle ("JnBSTAddedObj", "Added Objects");
    static final String MSG_Saving_Rbac_Collection_Info = ResourceTranslator.translateDefaultBundle("JnBbacCH0030", "Saving Object Group Information");
    /**
     * Its single '|' field gives "S" from "Show:".
     */
    static final String LB_Show_Obj_Type = ResourceTranslator.translateDefaultBundle("JnBbacCH0031", "Show:|S");
    static final String DLG_New_RBAC_Role = ResourceTranslator.translateDefaultBundle("JnBbacCH0032", "New Role");
    static final String DLG_Modify_RBAC_Role = ResourceTranslator.translateDefaultBundle("JnBbacCH0033", "Change Role - ");
    static final String LB_Role_Name = ResourceTranslator.translateDefaultBundle("JnBbacCH0034", "Role name:|N");
    static final String TT_Role_Name = ResourceTranslator.translateDefaultBundle("JnBbacCH0035", "Enter Role name that you want to create");
    /**
     * Holds the texts for copying from an existing role. They sit next to the role name texts used
     * by the new role dialog.
     */
    static final String LB_Copy_From_Role = ResourceTranslator.translateDefaultBundle("JnBbacCH0036", "Copy from an existing role");
    static final String LB_Select_Role = ResourceTranslator.translateDefaultBundle("JnBbacCH0037", "Select role:");    
    static final String MSG_Saving_Rbac_Role_Info = ResourceTranslator.translateDefaultBundle("JnBbacCH0038", "Saving RBAC Role Information");
    static final String LB_Permission_List = ResourceTranslator.translateDefaultBundle("JnBbacCH0041", "Permissions:");
    /**
     * The English default is passed as written. Any translated value comes only through the key.
     */
    static final String ERR_Creating_Collection = ResourceTranslator.translateDefaultBundle("JnBbacCH0042", "An error occured while trying to create object group");
    static final String MNe_New_ObjCollection = ResourceTranslator.translateDefaultBundle("JnBbacCH0043", "Object Group...|C|control N");
    static final String MNe_New_Roles = ResourceTranslator.translateDefaultBundle("JnBbacCH0044", "Role...|R|control N");
    /**
     * These four button texts match the ones at keys CH0058 to CH0061 further down. Because the
     * keys differ, each set can be translated on its own.
     */
    static final String BT_Add_Obj = ResourceTranslator.translateDefaultBundle("JnBbacCH0045", "Add >");
    static final String BT_Add_All_Obj = ResourceTranslator.translateDefaultBundle("JnBbacCH0046", "Add All >>");
    static final String BT_Remove_Obj = ResourceTranslator.translateDefaultBundle("JnBbacCH0047", "< Remove");
    static final String BT_Remove_All_Obj = ResourceTranslator.translateDefaultBundle("JnBbacCH0048", "<< Remove All");
    /**
     * Holds the single word "All", offered among the object type choices.
     */
    static final String CBI_All_Obj_Types = ResourceTranslator.translateDefaultBundle("JnBbacCH0049", "All");

     static final String BT_Edit = ResourceTranslator.translateDefaultBundle("JnBbacCH0050", "Edit");
    /**
     * The four texts ending in _tip are phrased as actions ("Assign", "Add", "Save"). They are not
     * headings.
     */
    static final String CH_RbacCollection_tip =
                ResourceTranslator.translateDefaultBundle(
                    "JnBbacCH0051","Assign Object Groups");
    static final String CH_RbacUserGroup_tip =
                ResourceTranslator.translateDefaultBundle(
                    "JnBbacCH0052","Add User or Group");
    static final String CH_RbacRoles_tip =
                ResourceTranslator.translateDefaultBundle(
                    "JnBbacCH0053","Assign Roles");
    /**
     * Has the same English text as ST_SaveConfig below but uses a different key.
     */
    static final String CH_Overview_tip =
                ResourceTranslator.translateDefaultBundle(
                    "JnBbacCH0054","Save the Authorization Rule");

    /**
     * Holds the list captions "Available:" and "Selected:" with trailing colons. The button texts
     * after them have none.
     */
    static final String ST_AvailableCollection = ResourceTranslator.translateDefaultBundle("JnBbacCH0056", "Available:");
	static final String ST_AddedCollection = ResourceTranslator.translateDefaultBundle ("JnBbacCH0057", "Selected:"); 
	static final String ST_Addbutton = ResourceTranslator.translateDefaultBundle ("JnBbacCH0058", "Add >");
	static final String ST_AddAllbutton = ResourceTranslator.translateDefaultBundle ("JnBbacCH0059", "Add All >>");
	static final String ST_Removebutton = ResourceTranslator.translateDefaultBundle ("JnBbacCH0060", "< Remove");
	static final String ST_RemoveAllbutton = ResourceTranslator.translateDefaultBundle ("JnBbacCH0061", "<< Remove All");
    static final String LABEL_SELECT_OBJCOLLECTION = ResourceTranslator.translateDefaultBundle("JnBbacCH0062", "Select available Object Groups");
    static final String LABEL_SELECT_ROLES = ResourceTranslator.translateDefaultBundle("JnBbacCH0063", "Select available Roles");
    static final String ST_ADD_USERGROUPS = ResourceTranslator.translateDefaultBundle("JnBbacCH0065", "Add Users or Groups");
	static final String LABEL_SELECTED_ROLES = ResourceTranslator.translateDefaultBundle("JnBbacCH0066", "Assigned Roles:");
    static final String LABEL_SELECTED_OBJECTCOLLECTION = ResourceTranslator.translateDefaultBundle("JnBbacCH0067", "Assigned Object Group:");
	/**
	 * These progress texts end in "...". The next constant is aligned with extra spaces, which
	 * does not change its value.
	 */
	static final String ST_FETCH_OBJECT = ResourceTranslator.translateDefaultBundle("JnBbacCH0068", "Fetching Object Groups...");
	static final String ST_FETCH_ROLES  = ResourceTranslator.translateDefaultBundle("JnBbacCH0069", "Fetching Roles...");
    static final String ST_ADD = ResourceTranslator.translateDefaultBundle("JnBbacCH0070", "Add");
	static final String TT_Edit_Role = ResourceTranslator.translateDefaultBundle("JnBbacCH0071",	"Click edit to change the role");
    /**
     * Its key starts with "JnBRac" where most keys here start with "JnBbac". ST_SaveConfig's key
     * has the same form.
     */
    static final String CB_All_Permissions = ResourceTranslator.translateDefaultBundle("JnBRacCH0072", "All Permissions");

	/**
	 * Holds the texts shown when nothing is selected, one for users or groups and one for object
	 * groups.
	 */
	static final String LB_NoUserGroupSelected = ResourceTranslator.translateDefaultBundle("JnBbacCH0111", "No user or group selected");
	static final String ST_SaveConfig = ResourceTranslator.translateDefaultBundle("JnBRacCH00112","Save the Authorization Rule");
	static final String LB_NoObjectGroupSelected = ResourceTranslator.translateDefaultBundle("JnBbacCH0098", "No object group selected");
	static final String LB_ListOfObjects = ResourceTranslator.translateDefaultBundle("JnBbacCH0099", "List of Objects");
	static final String LABEL_ROLES = ResourceTranslator.translateDefaultBundle("JnBbacCH0120", "Assigned Roles");
	static final String LABEL_OBJECTS = ResourceTranslator.translateDefaultBundle("JnBbacCH0121", "Assigned Object Groups for selected Role");
    /**
     * Holds a label and its hint text for a free-text description field.
     */
    static final String LB_Description = ResourceTranslator.translateDefaultBundle("JnBbacCH0100", "Description:");
    static final String TT_Description = ResourceTranslator.translateDefaultBundle("JnBbacCH0101", "Add description here");

	/**
	 * Uses {0} and {1} placeholders in java.text.MessageFormat style, where {0} is the total and
	 * {1} the selected count. For example, 12 and 3 give "12 Authorization Rules (3 selected)". A
	 * translation may reorder the placeholders but has to keep both of them.
	 */
	static final String FMT_Selected_User_group = ResourceTranslator.translateDefaultBundle("JnBappRbac00", "{0} Authorization Rules ({1} selected)");
	static final String FMT_Selected_Object_Collection = ResourceTranslator.translateDefaultBundle("JnBappRbac01", "{0} Object Groups ({1} selected)");
	static final String FMT_Selected_Roles = ResourceTranslator.translateDefaultBundle("JnBappRbac02", "{0} Roles ({1} selected)");
	/**
	 * Has the same English text as FMT_Selected_User_group under its own key, so the two counts
	 * can be worded differently when translated.
	 */
	static final String FMT_Selected_Configurations = ResourceTranslator.translateDefaultBundle("JnBappRbac03", "{0} Authorization Rules ({1} selected)");

}
