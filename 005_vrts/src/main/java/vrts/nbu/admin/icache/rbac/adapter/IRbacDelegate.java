/*
 * Declares operations on roles, user collections, available objects and effective permissions,
 * plus add/remove listener pairs for change events in each of those four areas. Every method
 * returns void and takes an RbacDelegateCallback, so any result must come back through
 * operationComplete with an RbacDelegateCallbackResult rather than as a return value.
 */
package vrts.nbu.admin.icache.rbac.adapter;

import java.util.List;
import java.util.TreeSet;

import vrts.nbu.admin.icache.rbac.dto.RbacCollectionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacUserOrGroupInfo;

public interface IRbacDelegate {
    // Register for Role change events
    public void addRoleListener(RbacDelegateCallback callback);

    public void removeRoleListener(RbacDelegateCallback callback);

    // Register for user collection change events
    public void addCollectionListener(RbacDelegateCallback callback);

    public void removeCollectionListener(RbacDelegateCallback callback);
    
    // Register for available object change events
    public void addAvailableObjectListener(RbacDelegateCallback callback);

    public void removeAvailableObjectListener(RbacDelegateCallback callback);
    
    // Register for effective permissions change events
    public void addEffectivePermissionsListener(RbacDelegateCallback callback);

    public void removeEffectivePermissionsListener(RbacDelegateCallback callback);

    // Role operations
    public void getRbacRoles(RbacDelegateCallback callback);

    public void createRbacRoles(RbacRoleInfo roleInfo, RbacDelegateCallback callback);

    /**
     * Deletion takes an array so several roles go in one request, while create and modify take a
     * single RbacRoleInfo.
     */
    public void deleteRbacRoles(RbacRoleInfo[] roleInfo, RbacDelegateCallback callback);

    public void modifyRbacRole(RbacRoleInfo roleInfo, RbacDelegateCallback callback);

    // User collection operations
    public void deleteCollections(RbacCollectionInfo[] collection, RbacDelegateCallback callback);

    public void getCollections(RbacDelegateCallback callback);
    
    public void createCollection(RbacCollectionInfo collection, RbacDelegateCallback callback);
    
    public void modifyCollection(RbacCollectionInfo collection, RbacDelegateCallback callback);

    //Collection member operations
    public void getAvailableObjects(RbacDelegateCallback callback);

    // Effective permissions operations
    public void createEffectivePermissions(List<RbacUserOrGroupInfo> usersAndGroups, 
                                           TreeSet<RbacRoleInfo> roles,
                                           TreeSet<RbacCollectionInfo> collections,                                           
                                           RbacDelegateCallback callback);

    /**
     * Any permission list must come back through the callback. RbacDelegateCallbackResult has a
     * constructor for such a list and helpers that regroup it.
     */
    public void getEffectivePermissions(RbacDelegateCallback callback);

    /**
     * Takes only users and groups, unlike createEffectivePermissions, which also takes sets of
     * roles and collections.
     */
    public void deleteEffectivePermissions(List<RbacUserOrGroupInfo> usersAndGroups,RbacDelegateCallback callback);

}
