package vrts.nbu.admin.icache.intf;

import java.util.ArrayList;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.rbac.dto.RbacPermissionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;

/**
 * Defines core functionality for adapted objects that expose role information
 * to clients.
 * 
 */
public interface IRbacRoleAgent extends AgentIntf
{

    /**
     * Fetches all the roles specified in the system.
     * 
     * @return ArrayList containing RbacRole objects fetched.  Will return null,
     * in case of failure.
     * @throws PortalException in case of any error.
     */
    public ArrayList<RbacRoleInfo> getRbacRoles() throws PortalException;

    /**
     * Fetches role given a URL.
     * 
     * @param roleUrl to be searched.
     * @return RbacRole if found.  Will return null, incase nothing is found.
     * @throws PortalException in case of any error.
     */
    public RbacRoleInfo getRbacRoleByUrl(String roleUrl) throws PortalException;

    /**
     * Fetches role given a role name.
     * 
     * @param roleName to be searched.
     * @return RbacRole if found.  Will return null, incase nothing is found.
     * @throws PortalException in case of any error.
     */
    public RbacRoleInfo getRbacRoleByName(String roleName) throws PortalException;

    /**
     * Fetches all the Predefined permissions specified in the system.
     * RBAC transaction services running on NBU Master doesn't have UI for
     * performing Delete & Modify operations on the Pre-defined roles.
     * So there is no way to provide delete method for Permissions.
     * 
     * @return ArrayList containing RbacPermission objects fetched.  Will return null,
     * in case of failure.
     * @throws PortalException in case of any error.
     */
    public ArrayList<RbacPermissionInfo> getRbacPermissions() throws PortalException;

    /**
     * Creates a new role specified by a RbacRole object and returns it.
     * 
     * @param role to be created.
     * @return role that has been created.  Will return null if no role
     * was created.
     * @throws PortalException in case of failure in the operation.
     */
    public RbacRoleInfo createRbacRole(RbacRoleInfo role) throws PortalException;

    /**
     * Deletes the role specified by the role argument.
     * 
     * @param role that is to be deleted.
     * @throws PortalException in case of failure in the operation.
     */
    public void deleteRbacRole(RbacRoleInfo role) throws PortalException;

    /**
     * Modifies the details of a role specified by the RbacRole object.
     * 
     * @param role having the new details.
     * @throws PortalException in case of failure in the operation.
     */
    public void modifyRbacRole(RbacRoleInfo role) throws PortalException;

}
