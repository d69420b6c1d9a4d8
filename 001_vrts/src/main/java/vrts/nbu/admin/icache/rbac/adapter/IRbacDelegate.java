package vrts.nbu.admin.icache.rbac.adapter;

import java.util.List;
import java.util.TreeSet;

import vrts.nbu.admin.icache.rbac.dto.RbacObjectGroupInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacUserOrGroupInfo;

/**
 * API interface for RbacDelegate which provides Rbac
 * specific methods.
 */
public interface IRbacDelegate {

	/**
	 * Add callback which will get notified on RbacRoles load completion
	 * @param roleCallback - callback for the operation
	 * @see vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo
	 * @see vrts.nbu.admin.icache.PortalException
	 */
	public void addRoleListener(RbacDelegateCallback roleCallback);

	/**
	 * Add callback which will get notified Rbac Permission load completion
	 * @param permissionCallback - callback for the operation
	 * @see vrts.nbu.admin.icache.rbac.dto.RbacPermissionInfo
	 * @see vrts.nbu.admin.icache.PortalException
	 */
	public void addPermissionListener(RbacDelegateCallback permissionCallback);

	/**
	 * Remove callback which was registered for Rbac Role load event.
	 * @param roleCallback - registered for role load event which needs to be removed.
	 */
	public void removeRoleListener(RbacDelegateCallback roleCallback);

	/**
	 * Add callback which will get notified on object groups load completion
	 * @param objectGroupCallback - callback for the operation
	 * @see vrts.nbu.admin.icache.rbac.dto.RbacObjectGroupInfo
	 * @see vrts.nbu.admin.icache.PortalException
	 */
	public void addObjectGroupListener(RbacDelegateCallback objectGroupCallback);

	/**
	 * Remove callback which was registered for object group load event.
	 * @param objectGroupCallback- registered for ObjectGroup load event which needs to be removed.
	 */
	public void removeObjectGroupListener(RbacDelegateCallback objectGroupCallback);

	/**
	 * Add callback which will get notified on available objects load completion. Objects which are not part of any object group.
	 * @param availblObjectCallback - callback for the operation
	 * @see vrts.nbu.admin.icache.rbac.dto.RbacObjectInfo
	 * @see vrts.nbu.admin.icache.PortalException
	 */
	public void addAvailableObjectListener(RbacDelegateCallback availblObjectCallback);

	/**
	 * Remove callback which was registered for available object load event.
	 * @param availblObjectCallback - registered for available objectload event which needs to be removed.
	 */
	public void removeAvailableObjectListener(RbacDelegateCallback availblObjectCallback);

	/**
	 * Add callback which will get notified on effective permission load/delete/add completion
	 * @param effPermissionsCallback - callback for the operation
	 * @see vrts.nbu.admin.icache.rbac.dto.RbacEffectivePermissionInfo
	 * @see vrts.nbu.admin.icache.PortalException
	 */
	public void addEffectivePermissionsListener(RbacDelegateCallback effPermissionsCallback);

	/**
	 * Remove callback which was registered for effective permission load event.
	 * @param effPermissionsCallback - registered for effective permission load event which needs to be removed.
	 */
	public void removeEffectivePermissionsListener(RbacDelegateCallback effPermissionsCallback);

	/**
	 * Get list of roles in background and notify same to registered callback
	 * @param callback - Callback instance.
	 * @see RbacDelegateCallback
	 */
	public void getRbacRoles(RbacDelegateCallback callback);

	/**
	 * Get list of permissions.
	 * @param callback - registered for special events
	 * @see RbacDelegateCallback
	 */
	public void getRbacPermission(RbacDelegateCallback callback);

	/**
	 * Create role
	 * @param newRole - for which role needs to be created
	 * @param callback - registered for special events
	 * @see RbacDelegateCallback
	 */
	public void createRbacRoles(RbacRoleInfo newRole, RbacDelegateCallback callback);

	/**
	 * Delete roles
	 * @param roleA - role is to be deleted
	 * @param callback - registered for special events
	 * @see RbacDelegateCallback
	 */
	public void deleteRbacRoles(RbacRoleInfo[] roleA, RbacDelegateCallback callback);

	/**
	 * Modify role permission
	 * @param role - Role for which permission needs to be modified
	 * @param callback - registered for special events
	 * @see RbacDelegateCallback
	 */
	public void modifyRbacRole(RbacRoleInfo role, RbacDelegateCallback callback);

	/**
	 * Delete object group
	 * @param objectGroupA  - ObjectGroup which needs to be deleted
	 * @param callback - registered for special events
	 * @see RbacDelegateCallback
	 */
	public void deleteObjectGroups(RbacObjectGroupInfo[] objectGroupA, RbacDelegateCallback callback);

	/**
	 * Get list of groups.
	 * @param callback - registered for special events
	 * @see RbacDelegateCallback
	 */
	public void getObjectGroups(RbacDelegateCallback callback);

	/**
	 * Create objectGroup
	 * @param objectGrp  - ObjectGroup which needs to be created
	 * @param callback - registered for special events
	 * @see RbacDelegateCallback
	 */
	public void createObjectGroup(RbacObjectGroupInfo objectGrp, RbacDelegateCallback callback);


	/**
	 * Modify object group. Where it could be add/delete objects from object group. Rename.
	 * Modify description.
	 * @param objectGrp  - ObjectGroup which needs to be modified
	 * @param callback - registered for special events
	 * @see RbacDelegateCallback
	 */
	public void modifyObjectGroup(RbacObjectGroupInfo objectGrp, RbacDelegateCallback callback);


	/**
	 *Get list of objects which are not part of any object group.
	 * @param callback - registered for special events
	 * @see RbacDelegateCallback
	 */
	public void getAvailableObjects(RbacDelegateCallback callback);

	/**
	 * Create effective permissions.
	 * @param usersAndGroups - Users or Groups for which effective permission needs to be set.
	 * @param roles - Role(s) for which permission needs to be set.
	 * @param collectionsTS - Object Group(s) over which permission needs to be set.
	 * @param callback - registered for special events
	 * @see RbacDelegateCallback
	 */
	public void createEffectivePermissions(List<RbacUserOrGroupInfo> usersAndGroups, TreeSet<RbacRoleInfo> roles, TreeSet<RbacObjectGroupInfo> collectionsTS, RbacDelegateCallback callback);

	/**
	 * Get list of effective permissions.
	 * @param callback - registered for special events
	 * @see RbacDelegateCallback
	 */
	public void getEffectivePermissions(RbacDelegateCallback callback);
	/**
	 * Delete effective permissions.
	 * @param usergrp - Users or Groups for which effective permission needs to be deleted.
	 * @param callback - registered for special events
	 * @see RbacDelegateCallback
	 */
	public void deleteEffectivePermissions(List<RbacUserOrGroupInfo> usergrp, RbacDelegateCallback callback);

}
