/*
 * Declares role-based access control operations on top of Portal: collections and the objects
 * placed in them, roles and their permissions, and effective permissions that combine users or
 * groups with roles and collections. Every method declares PortalException.
 */
package vrts.nbu.admin.icache.intf;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import vrts.nbu.admin.icache.Portal;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.rbac.dto.RbacCollectionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacCollectionMemberInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacEffectivePermissionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacPermissionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacUserOrGroupInfo;

/**
 * This interface contains methods for performing operations related to RBAC
 * Portal on PAS server.
 */

public interface IRbacPortal extends Portal {

    //Collections
    public RbacCollectionInfo createCollection(RbacCollectionInfo activeMonitorObj) throws PortalException;

    /**
     * Takes and returns an array; the signature does not say which of the given collections the
     * result holds.
     */
    public RbacCollectionInfo[] deleteCollections(RbacCollectionInfo[] activeMonitorObj) throws PortalException;

    public RbacCollectionInfo[] fetchCollections() throws PortalException;

    public RbacCollectionInfo modifyCollection(RbacCollectionInfo activeMonitorObj) throws PortalException;

    public void addObjectsToCollection(RbacCollectionInfo collection, RbacCollectionMemberInfo[] collectionObjects) throws PortalException;

    public void removeObjectsFromCollection(RbacCollectionInfo collection, RbacCollectionMemberInfo[] collectionObjects) throws PortalException;

    /**
     * No-argument form takes no collection; the overload below narrows the fetch to one
     * collection.
     */
    public RbacCollectionMemberInfo[] fetchObjects() throws PortalException;

    public RbacCollectionMemberInfo[] fetchObjects(RbacCollectionInfo collection) throws PortalException;

    //Roles
    public void createRole(RbacRoleInfo role) throws PortalException;

    public void deleteRole(RbacRoleInfo role) throws PortalException;

    /**
     * Roles come back as an ArrayList, while collections and members come back as arrays.
     */
    public ArrayList<RbacRoleInfo> fetchRbacRoles() throws PortalException;

    public RbacRoleInfo modifyRole(RbacRoleInfo role) throws PortalException;

    /**
     * Permissions are passed as a whole array for one role, matching what fetchPermissions returns
     * for that role.
     */
    public void updatePermissionsForRole(RbacRoleInfo role, RbacPermissionInfo[] permissions) throws PortalException;

    public RbacPermissionInfo[] fetchPermissions(RbacRoleInfo role) throws PortalException;

    //EffectivePermissions
    public ArrayList<RbacEffectivePermissionInfo> createEffectivePermissions(List<RbacUserOrGroupInfo> users, TreeSet<RbacRoleInfo> roles, TreeSet<RbacCollectionInfo> collections) throws PortalException;

    /**
     * Returns the same element type that createEffectivePermissions produces.
     */
    public ArrayList<RbacEffectivePermissionInfo> fetchEffectivePermissions() throws PortalException;
}
