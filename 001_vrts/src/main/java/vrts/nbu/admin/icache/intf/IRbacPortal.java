package vrts.nbu.admin.icache.intf;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import vrts.nbu.admin.icache.Portal;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.rbac.dto.RbacEffectivePermissionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacObjectGroupInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacObjectInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacPermissionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacUserOrGroupInfo;

/**
 * Interface to be implemented for performing operations related to Object Group,
 * Object, Role, Permission and Effective Permission.  
 *
 */
public interface IRbacPortal extends Portal
{

    /**
     * Creates the new object group specified.
     * 
     * @param objectGroup specifying object group info.
     * @return RbacObjectGroup if successfully created.  Will throw exception 
     * incase it fails to create.
     * @throws PortalException in case of any failure to create object group.
     */
    public RbacObjectGroupInfo createObjectGroup(RbacObjectGroupInfo objectGroup) throws PortalException;

    /**
     * Deletes the specified object groups
     * 
     * @param objectGroups specifying object groups.
     * @throws PortalException if any of the specified object groups can't be
     * deleted.
     */
    public void deleteObjectGroups(RbacObjectGroupInfo[] objectGroups) throws PortalException;

    /**
     * Fetches all the object groups.
     * 
     * @return array of all the object groups.  If nothing exists,
     * returns an array of size 0.
     * @throws PortalException 
     */
    public RbacObjectGroupInfo[] fetchObjectGroups() throws PortalException;

    /**
     * Modifies the specified object group.
     * 
     * @param objectGroup having the new object group details.
     * @throws PortalException in case of any failure in modifying the object group.
     */
    public void modifyObjectGroup(RbacObjectGroupInfo objectGroup) throws PortalException;

    /**
     * Fetches all the objects.
     * 
     * @return array of all the objects.  If nothing exists,
     * returns an array of size 0.
     * @throws PortalException 
     */
    public RbacObjectInfo[] fetchObjects() throws PortalException;

    /**
     * Creates a new role for RBAC
     * 
     * @param role to be created
     * @return RbacRole if successfully created.  Will return null incase it fails to create.
     * @throws PortalException in case of any failure to create a role.
     */
    public RbacRoleInfo createRole(RbacRoleInfo role) throws PortalException;

    /**
     * Deletes the given roles
     * 
     * @param roles array to be deleted
     * @throws PortalException in case of any failure to delete role.
     */
    public void deleteRoles(RbacRoleInfo[] roles) throws PortalException;

    /**
     * Fetches all the roles for RBAC
     * 
     * @return array of RbacRole.  Can be empty array.
     * @throws PortalException in case any failure fetching roles.
     */
    public ArrayList<RbacRoleInfo> fetchRbacRoles() throws PortalException;

    /**
     * Modifies the role details
     * 
     * @param role having the new data.
     * @throws PortalException in case of any failure in modifying the role.
     */
    public void modifyRbacRole(RbacRoleInfo role) throws PortalException;

    /**
     * Modifies or updates the permissions to an already existing Role.
     * 
     * @param roleToModify role to be updated.
     * @param permissions new permissions of the role.
     * @throws PortalException in case of any failure in modifying the permission 
     * inside role
     */
    public void updatePermissionsForRole(final RbacRoleInfo roleToModify,
        final RbacPermissionInfo[] permissions) throws PortalException;

    /**
     * Fetches all the permissions of RBAC
     * 
     * @return array of RbacPermission.  Can be empty array.
     * @throws PortalException in case any failure fetching permissions.
     */
    public RbacPermissionInfo[] fetchRbacPermissions() throws PortalException;

    /**
     * Fetches all the permissions for a role
     * 
     * @param role to fetch all the permissions.
     * @return array of RbacPermission for the role specified.  Can be empty array.
     * @throws PortalException in case any failure fetching permissions for the role.
     */
    public RbacPermissionInfo[] fetchPermissions(RbacRoleInfo role) throws PortalException;

    /**
     * Create or Modify Effective Permissions for a given set of users or user groups.
     * 
     * @param usersOrGroups list that is to be assigned to a role and for a set of objects.
     * @param roles list that is assigned to the users or user groups.
     * @param objectGroups list for which the usersOrGroups are assigned to.
     * @return ArrayList of RbacEffectivePermission.  Can be empty list.
     * @throws PortalException in case of any error in creating/modifying the Effective
     * permissions.
     */
    ArrayList<RbacEffectivePermissionInfo> createEffectivePermissions(List<RbacUserOrGroupInfo> usersOrGroups,
        TreeSet<RbacRoleInfo> roles, TreeSet<RbacObjectGroupInfo> objectGroups) throws PortalException;

    /**
     * Fetches all the Effective Permissions.
     * 
     * @return array of RbacEffectivePermission.  Can be empty list.
     * @throws PortalException in case any failure fetching Effective permissions.
     */
    public ArrayList<RbacEffectivePermissionInfo> fetchEffectivePermissions() throws PortalException;

}
