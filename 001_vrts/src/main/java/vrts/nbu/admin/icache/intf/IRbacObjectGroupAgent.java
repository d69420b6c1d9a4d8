package vrts.nbu.admin.icache.intf;

import java.util.ArrayList;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.rbac.dto.RbacObjectGroupInfo;

/**
 * This interface exposes the core functionality provided by adapted objects
 * that can be used for manipulation of object group information.
 * 
 */
public interface IRbacObjectGroupAgent extends AgentIntf
{

    /**
     * Fetches the object groups specified in the system. If no object groups are
     * specified, returns an array of size 0.
     * 
     * @return array of RbacObjectGroup objects fetched.
     * @throws PortalException in case of any error.
     */
    public ArrayList<RbacObjectGroupInfo> getRbacObjectGroups() throws PortalException;

    /**
     * Fetches an object group given a URL.  If an object group with the specified
     * URL is not found, returns null.
     * 
     * @param objectGroupUrl
     * @return RbacObjectGroup object having the given URL.
     * @throws PortalException
     */
    public RbacObjectGroupInfo getObjectGroupByUrl(String objectGroupUrl) throws PortalException;

    /**
     * Fetches an object group given an object group name.  If no object group with 
     * the specified name is not found, returns null.
     * 
     * @param objectGroupname
     * @return RbacObjectGroup object having the given name.
     * @throws PortalException
     */
    public RbacObjectGroupInfo getObjectGroupByName(String objectGroupname) throws PortalException;

    /**
     * Creates a new object group specified by a RbacObjectGroup object and returns it.
     * 
     * @param objectGroup to be created.
     * @return objectGroup that has been created.  Will return null if no object group
     * was created.
     * @throws PortalException in case of failure in the operation.
     */
    public RbacObjectGroupInfo createRbacObjectGroup(RbacObjectGroupInfo objectGroup) throws PortalException;

    /**
     * Deletes the object group specified by the objectGroup argument.
     * 
     * @param objectGroup that is to be deleted.
     * @throws PortalException in case of failure in the operation.
     */
    public void deleteRbacObjectGroup(RbacObjectGroupInfo objectGroup) throws PortalException;

    /**
     * Modifies the details of an object group specified by the RbacObjectGroup object.
     * 
     * @param objectGroup having the new details.
     * @throws PortalException in case of failure in the operation.
     */
    public void modifyRbacObjectGroup(RbacObjectGroupInfo objectGroup) throws PortalException;

}
