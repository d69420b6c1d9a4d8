/*
 * Defines the six permission types a role can hold. Each type has an integer id, an internal
 * string used for display and parsing, and a localized label. Two TreeMaps translate between
 * internal strings and ids, and one shared PermissionType is created per id. allPermissions lists
 * those shared instances. PermissionType uses the maps for getInternalName, toString and lookup by
 * name. RbacRoleInfo walks allPermissions so that each role gets an entry for every type.
 */
package vrts.nbu.admin.icache.rbac.dto;

import java.util.Map;
import java.util.TreeMap;

import vrts.nbu.admin.icache.IName;
import vrts.nbu.admin.icache.LocalizedConstants;

public interface IPermissionType extends IName{
		/**
		 * Ids run from 0 to 5 without gaps. Adding a type takes a new case in
		 * PermissionType.from_PermissionType(int), entries in both maps and a slot in
		 * allPermissions.
		 */
		public static final int STARTBACKUP_PERMISSIONTYPE_ID = 0; 
		public static final String STARTBACKUP_PERMISSIONTYPE_INTERNAL = "StartBackup";
		public static final String STARTBACKUP_PERMISSIONTYPE_LABEL = LocalizedConstants.LB_RBAC_PERMISSIONTYPE_STARTBACKUP;
		
		public static final int STOPBACKUP_PERMISSIONTYPE_ID = 1; 
		public static final String STOPBACKUP_PERMISSIONTYPE_INTERNAL = "StopBackup";
		public static final String STOPBACKUP_PERMISSIONTYPE_LABEL = LocalizedConstants.LB_RBAC_PERMISSIONTYPE_STOPBACKUP;
		
		public static final int STARTRESTORE_PERMISSIONTYPE_ID = 2; 
		public static final String STARTRESTORE_PERMISSIONTYPE_INTERNAL = "StartRestore";
		public static final String STARTRESTORE_PERMISSIONTYPE_LABEL = LocalizedConstants.LB_RBAC_PERMISSIONTYPE_STARTRESTORE;
		
		public static final int MODIFYPOLICY_PERMISSIONTYPE_ID = 3; 
		public static final String MODIFYPOLICY_PERMISSIONTYPE_INTERNAL = "ModifyPolicy";
		public static final String MODIFYPOLICY_PERMISSIONTYPE_LABEL = LocalizedConstants.LB_RBAC_PERMISSIONTYPE_MODIFYPOLICY;
		
		public static final int EXPIREIMAGES_PERMISSIONTYPE_ID = 4; 
		public static final String EXPIREIMAGES_PERMISSIONTYPE_INTERNAL = "ExpireImages";
		public static final String EXPIREIMAGES_PERMISSIONTYPE_LABEL = LocalizedConstants.LB_RBAC_PERMISSIONTYPE_EXPIREIMAGES;
		
		public static final int RBACADMIN_PERMISSIONTYPE_ID = 5; 
		public static final String RBACADMIN_PERMISSIONTYPE_INTERNAL = "RBACAdmin";
		public static final String RBACADMIN_PERMISSIONTYPE_LABEL = LocalizedConstants.LB_RBAC_PERMISSIONTYPE_RBACADMIN;
		
		
		/**
		 * Keyed by the internal string in String order, so lookups are case-sensitive. A name
		 * missing here makes PermissionType.from_PermissionType(String) throw
		 * IllegalArgumentException.
		 */
		public static final Map<String, Integer> INTERNALSTRING_TO_ID_MAP = new TreeMap<String, Integer>() {{
			put(STARTBACKUP_PERMISSIONTYPE_INTERNAL, STARTBACKUP_PERMISSIONTYPE_ID);
			put(STOPBACKUP_PERMISSIONTYPE_INTERNAL, STOPBACKUP_PERMISSIONTYPE_ID);
			put(STARTRESTORE_PERMISSIONTYPE_INTERNAL, STARTRESTORE_PERMISSIONTYPE_ID);
			put(MODIFYPOLICY_PERMISSIONTYPE_INTERNAL, MODIFYPOLICY_PERMISSIONTYPE_ID);
			put(EXPIREIMAGES_PERMISSIONTYPE_INTERNAL, EXPIREIMAGES_PERMISSIONTYPE_ID);
			put(RBACADMIN_PERMISSIONTYPE_INTERNAL, RBACADMIN_PERMISSIONTYPE_ID);
		}};
		
		/**
		 * Reverse lookup read by PermissionType.toString and getInternalName. For an id absent
		 * here, toString returns null and getInternalName throws.
		 */
		public static final Map<Integer, String> ID_TO_INTERNALSTRING_MAP = new TreeMap<Integer, String>() {{
			put(STARTBACKUP_PERMISSIONTYPE_ID, STARTBACKUP_PERMISSIONTYPE_INTERNAL);
			put(STOPBACKUP_PERMISSIONTYPE_ID, STOPBACKUP_PERMISSIONTYPE_INTERNAL);
			put(STARTRESTORE_PERMISSIONTYPE_ID, STARTRESTORE_PERMISSIONTYPE_INTERNAL);
			put(MODIFYPOLICY_PERMISSIONTYPE_ID, MODIFYPOLICY_PERMISSIONTYPE_INTERNAL);
			put(EXPIREIMAGES_PERMISSIONTYPE_ID, EXPIREIMAGES_PERMISSIONTYPE_INTERNAL);
			put(RBACADMIN_PERMISSIONTYPE_ID, RBACADMIN_PERMISSIONTYPE_INTERNAL);
		}};
		
		/**
		 * These shared instances are what from_PermissionType returns. Because
		 * PermissionType.equals compares ids, a freshly built PermissionType with the same id
		 * equals them.
		 */
		public static final IPermissionType STARTBACKUP_PERMISSIONTYPE = new PermissionType(STARTBACKUP_PERMISSIONTYPE_ID, STARTBACKUP_PERMISSIONTYPE_LABEL);
		public static final IPermissionType STOPBACKUP_PERMISSIONTYPE = new PermissionType(STOPBACKUP_PERMISSIONTYPE_ID, STOPBACKUP_PERMISSIONTYPE_LABEL);
		public static final IPermissionType STARTRESTORE_PERMISSIONTYPE = new PermissionType(STARTRESTORE_PERMISSIONTYPE_ID, STARTRESTORE_PERMISSIONTYPE_LABEL);
		public static final IPermissionType MODIFYPOLICY_PERMISSIONTYPE = new PermissionType(MODIFYPOLICY_PERMISSIONTYPE_ID, MODIFYPOLICY_PERMISSIONTYPE_LABEL);
		public static final IPermissionType EXPIREIMAGES_PERMISSIONTYPE = new PermissionType(EXPIREIMAGES_PERMISSIONTYPE_ID, EXPIREIMAGES_PERMISSIONTYPE_LABEL);
		public static final IPermissionType RBACADMIN_PERMISSIONTYPE = new PermissionType(RBACADMIN_PERMISSIONTYPE_ID, RBACADMIN_PERMISSIONTYPE_LABEL);
		
		/**
		 * Listed in id order from 0 to 5. RbacRoleInfo's constructor iterates this array to add a
		 * not-allowed entry for each type to every role it builds.
		 */
		public static IPermissionType[] allPermissions = new IPermissionType[] {
			STARTBACKUP_PERMISSIONTYPE,
			STOPBACKUP_PERMISSIONTYPE,
			STARTRESTORE_PERMISSIONTYPE,
			MODIFYPOLICY_PERMISSIONTYPE,
			EXPIREIMAGES_PERMISSIONTYPE,
			RBACADMIN_PERMISSIONTYPE
		};
       
}
