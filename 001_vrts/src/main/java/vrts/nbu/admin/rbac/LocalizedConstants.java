/*
 * Supplies the user-visible text of the role-based access control admin screens as interface
 * constants: table headers, menu entries, tooltips, dialog titles, labels, status texts and error
 * messages. Each value comes from one ResourceTranslator.translateDefaultBundle call that pairs a
 * resource key with English text, and that call runs once, when the interface is initialized on
 * first use of one of its fields. Classes that implement or refer to the interface read the
 * already computed strings, and the common constants it extends are reachable through the same
 * name.
 */
package vrts.nbu.admin.rbac;

import vrts.shared.utilities.ResourceTranslator;

/**
 * Extending the common LocalizedConstants interface makes its constants visible through this one
 * too; any field declared below with the same name as one there hides it, so unqualified uses
 * resolve to the value computed here.
 */
public interface LocalizedConstants extends vrts.nbu.admin.common.LocalizedConstants {
    /**
     * Because every initializer is a method call, none of these fields is a compile-time constant,
     * so other classes do not inline the text and always read the value computed at
     * initialization.
     */
    public static final String CH_RbacName =
      ResourceTranslator.translateDefaultBundle ( "JnBbacCH0000", "Role-Based Access Control Management");
      // Column Header Constants
      public static final String  CH_RbacUSRGRP = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0001", "Name");
      /**
       * CH_RbacUSRGRP above, and ID_Col_ObjectGroup_Name and ID_Col_Object_Name further down, all
       * carry the text Name but under separate keys, so each can be translated on its own.
       */
      public static final String  CH_RbacDomainType = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0002", "Domain Type");
      public static final String  CH_RbacUSRGRPType = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0003", "Type");
      public static final String  CH_RbacRoles = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0004", "Roles");
      public static final String  CH_RbacUserGroup = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0005", "Users and Groups");
      public static final String  CH_RbacObjectGroup = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0006", "Object Groups");
      public static final String  CH_RbacObject = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0007", "Objects");
      public static final String  CH_RbacObjectType = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0008", "Object Type");
      public static final String  CH_RbacDomain = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0009", "Domain");

      // Menu Item Constants
      public static final String  MNe_Popup_New_ObjGroup = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0010", "New Object Group...|C|control N");
      /**
       * Menu text packs pipe-separated parts: the label, one mnemonic letter, and a key stroke
       * written in the form Swing's KeyStroke.getKeyStroke accepts, here R and control N. The
       * constant holds the whole string with the pipes still in it.
       */
      public static final String  MNe_Popup_New_Roles = ResourceTranslator.translateDefaultBundle ( "JnBbacRB0011", "New Role...|R|control N");

      // ToolTip Constants
      public static final String  TT_New_Object_Group = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0012", "New Object Group");
      /**
       * Tooltip texts are plain, with no pipe-separated parts, unlike the matching menu entries
       * such as MNe_Popup_New_Roles.
       */
      public static final String  TT_New_Roles = ResourceTranslator.translateDefaultBundle ( "JnBbacRB0013", "New Role");
      // Column Header Constants
      public static final String  CH_RbacRolesPermissions = ResourceTranslator.translateDefaultBundle ( "JnBbacRB0014", "Permissions");
      /**
       * Predefined here and Custom on the next line form a pair of type labels for roles, each
       * under its own key.
       */
      public static final String  CH_RbacRolestype = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0015", "Predefined");
      public static final String  CH_RbacRolesCustomtype = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0016", "Custom");
      public static final String  MNe_Popup_New_UsrGrp_Privileges = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0017", "New Authorization Rule...|N|control N");
      /**
       * Unlike the entry above, this text has no pipe, so it carries a label only, with neither
       * mnemonic letter nor key stroke.
       */
      public static final String  MNe_Popup_UsrGrp_Privileges = ResourceTranslator.translateDefaultBundle ( "JnBbacCH1111", "Authorization Rule");
      public static final String  TT_New_UsrGrp_Privileges = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0018", "New Authorization Rule");

      // Wizard Submenu Title
      public static final String  CH_Overview = ResourceTranslator.translateDefaultBundle ( "JnBbacCH00019", "Overview");
      /**
       * The three Change entries use G, A and R both as mnemonic letter and as the letter of their
       * control key stroke.
       */
      public static final String  MNe_Popup_ViewModify_ObjGroup = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0020", "Change Object Group...|G|control G");
      public static final String  MNe_Popup_View_UserGroups = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0021", "Change Authorization Rule...|A|control A");
      public static final String  MNe_Popup_View_Roles = ResourceTranslator.translateDefaultBundle ( "JnBbacRB0022", "Change Role...|R|control R");

      //Dialog Title
      public static final String  DLG_Add_RBAC_User_Group = ResourceTranslator.translateDefaultBundle ( "JnBbacRB0010", "Add User or Group");
      /**
       * Labels ending in a pipe and one letter, such as User name:|U, carry a mnemonic letter; the
       * User and Group labels below have none.
       */
      public static final String  LB_Select_User_or_Group = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0013", "Select User or Group:");
      public static final String  LB_User_Name = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0014", "User name:|U");
      public static final String  LB_Group_Name = ResourceTranslator.translateDefaultBundle ( "JnBbacRB0015", "Group name:|G");
      /**
       * The key JnBbacCH00016 has one more zero than JnBbacCH0016, used for Custom above, so they
       * are different key strings; the same holds for JnBbacCH0019 for Group and JnBbacCH00019 for
       * Overview.
       */
      public static final String  LB_Domain_Name = ResourceTranslator.translateDefaultBundle ( "JnBbacCH00016", "Domain name:|D");
      public static final String  LB_Domain_Type = ResourceTranslator.translateDefaultBundle ( "JnBbacRB0017", "Domain type:|T");
      public static final String  LB_User = ResourceTranslator.translateDefaultBundle ( "JnBbacRB0018", "User");
      public static final String  LB_Group = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0019", "Group");
      public static final String  TT_User_or_Group_Name = ResourceTranslator.translateDefaultBundle ( "JnBbacRB0020", "Enter User or Group name");
      public static final String  TT_Domain_Name = ResourceTranslator.translateDefaultBundle ( "JnBbacRB0021", "Enter Domain name");

      public static final String  MSG_Saving_Rbac_User_or_Group = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0022", "Saving RBAC User or Group Information");
      public static final String  DLG_New_RBAC_Object_Group = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0023", "New Object Group");
      public static final String  LB_Object_Group_Name = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0025", "Object group name:|N");

      public static final String  TT_Object_Group_Name = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0026", "Enter object group name");
      /**
       * The title ends in a space, a dash and a space, so text joined after it reads naturally:
       * appending an object group name Backups gives Change Object Group - Backups.
       */
      public static final String  DLG_Modify_RBAC_Object_Group = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0027", "Change Object Group - ");
      public static final String  TT_Filter = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0028", "Enter filter string for filtering objects");
      public static final String  TT_ObjectTypes = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0029", "Select Object Type for the list of objects displayed");
      /**
       * These three keys follow a JnBST pattern instead of the numbered JnBbac keys around them;
       * the key string is all the lookup receives, so its form carries no meaning of its own.
       */
      public static final String  ST_AvailableObjects = ResourceTranslator.translateDefaultBundle ( "JnBSTAvailObj", "Available Objects");
      public static final String  ST_NewObjectsAdded = ResourceTranslator.translateDefaultBundle ( "JnBSTNewObjs", "New objects to add to group");
      public static final String  ST_AddedObjects = ResourceTranslator.translateDefaultBundle ( "JnBSTAddedObj", "Selected Objects");
      public static final String  MSG_Saving_Rbac_Object_Group_Info = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0030", "Saving Object Group Information");
      public static final String  LB_Show_Obj_Type = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0031", "Show:|S");
      public static final String  DLG_New_RBAC_Role = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0032", "New Role");
      /**
       * Same trailing dash layout as the object group title, so appending a role name Operators
       * gives Change Role - Operators.
       */
      public static final String  DLG_Modify_RBAC_Role = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0033", "Change Role - ");
      public static final String  LB_Role_Name = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0034", "Role name:|N");
      public static final String  TT_Role_Name = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0035", "Enter Role name that you want to create");
      public static final String  LB_Copy_From_Role = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0036", "Copy from an existing role");
      public static final String  LB_Select_Role = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0037", "Select role:");
      public static final String  MSG_Saving_Rbac_Role_Info = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0038", "Saving Role Information");
      public static final String  LB_Permission_List = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0041","Permissions:");
      public static final String  ERR_Creating_Collection = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0042","An error occured while trying to create object group");
      public static final String  MNe_New_ObjGroup = ResourceTranslator.translateDefaultBundle( "JnBbacCH0043", "Object Group...|C|control N");
      public static final String  MNe_New_Roles = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0044", "Role...|R|control N");
      /**
       * The four move-button texts here reappear as ST_Addbutton through ST_RemoveAllbutton under
       * other keys, so each pair is translated separately and the two can differ.
       */
      public static final String  BT_Add_Obj = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0045", "Add >");
      public static final String  BT_Add_All_Obj = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0046", "Add All >>");
      public static final String  BT_Remove_Obj = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0047", "< Remove");
      public static final String  BT_Remove_All_Obj = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0048", "<< Remove All");
      public static final String  CBI_All_Obj_Types = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0049", "All");
      public static final String  BT_Edit = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0050", "Edit");
      public static final String  CH_RbacObjectGroup_tip = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0051", "Assign Object Groups");
      public static final String  CH_RbacUserGroup_tip = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0052", "Add User or Group");
      public static final String  CH_RbacRoles_tip = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0053", "Assign Roles");
      /**
       * The text Save the Authorization Rule appears twice, here as a tip and again as
       * ST_SaveConfig under the key JnBRacCH00112.
       */
      public static final String  CH_Overview_tip = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0054", "Save the Authorization Rule");
      public static final String  ST_AvailableObjectGroup = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0056", "Available:");
      public static final String  ST_AddedObjectGroup = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0057", "Selected:");
      public static final String  ST_Addbutton = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0058", "Add >");
      public static final String  ST_AddAllbutton = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0059", "Add All >>");
      public static final String  ST_Removebutton = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0060", "< Remove");
      public static final String  ST_RemoveAllbutton = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0061", "<< Remove All");

      public static final String  LABEL_SELECT_OBJGROUP = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0062", "Select available Object Groups");
      public static final String  LABEL_SELECT_ROLES = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0063", "Select available Roles");
      public static final String  ST_ADD_USERGROUPS = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0065", "Add Users or Groups");

      /**
       * LABEL_ROLES further down carries the same words without the colon, under a different key.
       */
      public static final String  LABEL_SELECTED_ROLES = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0066", "Assigned Roles:");
      public static final String  LABEL_SELECTED_OBJECTGROUP = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0067", "Assigned Object Group:");
      /**
       * Status texts for the fetch steps end in three dots; the permissions variant,
       * ST_FETCH_PERMISSIONS, follows the same shape under a JnBappRbac key.
       */
      public static final String  ST_FETCH_OBJECT = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0068", "Fetching Object Groups...");
      public static final String  ST_FETCH_ROLES = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0069", "Fetching Roles...");

      public static final String  ST_ADD = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0070", "Add");

      public static final String  TT_Edit_Role = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0071", "Click edit to change the role");
      public static final String  BT_New_Object = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0072", "New Object");
      public static final String  LB_New_Object_Name = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0073", "Object name:");
      public static final String  TT_New_Object_Name = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0074", "Enter object name");
      public static final String  TT_NewObjectTypes = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0075", "Select Object Type for the new object");
      public static final String  LB_New_Object_Type = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0076", "Object type:");
      public static final String  TT_New_Object_Btn = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0077", "Add unlisted objects to group");
      /**
       * The key JnBRacCH0072 differs from JnBbacCH0072, used for New Object above, only in one
       * letter, so the two stay separate entries.
       */
      public static final String  CB_All_Permissions = ResourceTranslator.translateDefaultBundle ( "JnBRacCH0072", "All Permissions");

      public static final String  LB_NoUserGroupSelected = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0111", "No user or group selected");
      public static final String  ST_SaveConfig = ResourceTranslator.translateDefaultBundle ( "JnBRacCH00112", "Save the Authorization Rule");

      public static final String  LB_NoObjectGroupSelected = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0098", "No object group selected");
      public static final String  LB_ListOfObjects = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0099", "List of Objects");
      public static final String  LABEL_ROLES = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0120", "Assigned Roles");
      public static final String  LABEL_OBJECTS = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0121", "Assigned Object Groups for selected Role");
      public static final String  DLG_New_Object = ResourceTranslator.translateDefaultBundle ( "JnBbacCH0122", "Add object ");
      public static final String  LB_RbacDescription=ResourceTranslator.translateDefaultBundle("JnBbacCH0100","Description:");
      public static final String  TT_Description    =ResourceTranslator.translateDefaultBundle("JnBbacCH0101","Add description here");

      // View Constants for all views
      public static final String FMT_Selected_User_group=ResourceTranslator.translateDefaultBundle ( "JnBappRbac00", "{0} Users or Groups ({1} selected)");
      /**
       * These FMT patterns use java.text.MessageFormat placeholders: {0} fills the count before
       * the noun and {1} the count inside the parentheses, so formatting this one with 5 and 2
       * gives 5 Object Groups (2 selected).
       */
      public static final String FMT_Selected_Object_Group=ResourceTranslator.translateDefaultBundle ( "JnBappRbac01", "{0} Object Groups ({1} selected)");
      public static final String FMT_Selected_Roles=ResourceTranslator.translateDefaultBundle ( "JnBappRbac02", "{0} Roles ({1} selected)");
      /**
       * Same two-placeholder shape as the patterns above; formatting with 12 and 0 gives 12
       * Authorization Rules (0 selected).
       */
      public static final String FMT_Selected_Configurations=ResourceTranslator.translateDefaultBundle ( "JnBappRbac03", "{0} Authorization Rules ({1} selected)");
      public static final String Duplicate_Object_Msg =ResourceTranslator.translateDefaultBundle ( "JnBappRbac04", "This object exists in the group.");
      public static final String Empty_Object_Msg =ResourceTranslator.translateDefaultBundle ( "JnBappRbac05", "An object name must be specified.");
      public static final String  ERR_Rbac_AddRole = ResourceTranslator.translateDefaultBundle ( "JnBappRbac06", "Error adding role");
      /**
       * The pattern is a lone placeholder, so formatted with MessageFormat the result is the text
       * of its first argument alone, such as an exception message passed in, while a translation
       * can still wrap words around it.
       */
      public static final String  ERR_RbacPortalException_Msg = ResourceTranslator.translateDefaultBundle ( "JnBappRbac07", "{0}");
      public static final String  ST_Rbac_Management = ResourceTranslator.translateDefaultBundle ( "JnBappRbac08", "RBAC Management");
      public static final String  ST_Select_All = ResourceTranslator.translateDefaultBundle ( "JnBappRbac09", "Check All Permissions");
      public static final String TT_Role_Select= ResourceTranslator.translateDefaultBundle ( "JnBappRbac10", "Select the Role from available list");
      public static final String ST_FETCH_PERMISSIONS= ResourceTranslator.translateDefaultBundle ( "JnBappRbac11", "Fetching Permisssions...");
      public static final String  ERR_Rbac_ModifyRole = ResourceTranslator.translateDefaultBundle ( "JnBappRbac12", "Error modifying role");
      //Table Column Names
      public static final String   ID_Col_ObjectGroup_Name = ResourceTranslator.translateDefaultBundle ( "JnBappRbac13", "Name");
      /**
       * Object names and object group names share the column text Name, each under its own key, as
       * the header at the top of the interface does.
       */
      public static final String   ID_Col_Object_Name = ResourceTranslator.translateDefaultBundle ( "JnBappRbac14", "Name");
      public static final String   ID_Col_Object_Type = ResourceTranslator.translateDefaultBundle ( "JnBappRbac15", "Type");
      public static final String   ID_Col_ObjectGroups = ResourceTranslator.translateDefaultBundle ( "JnBappRbac16", "Object Groups");

      public static final String   ID_Col_ObjectGroups_ObjType = ResourceTranslator.translateDefaultBundle ( "JnBappRbac17", "Object Type");
      public static final String   ERR_Rbac_ChangeObjectGroup = ResourceTranslator.translateDefaultBundle ( "JnBappRbac19", "Error modifying Object Group");
      /**
       * Keys JnBappRbac18 and JnBappRbac19 are declared in reverse order; declaration order only
       * decides which lookup runs first during initialization and has no bearing on the values.
       */
      public static final String   ERR_Rbac_AddObjectGroup = ResourceTranslator.translateDefaultBundle ( "JnBappRbac18", "Error adding Object Group");

}
