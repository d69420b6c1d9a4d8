package vrts.nbu.admin.icache.rbac;

import com.cyvira.rbac.dto.EntityGroupDto;

import java.util.ArrayList;

import javax.security.auth.Subject;

import org.springframework.http.HttpHeaders;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.constants.RestServiceConstants;
import vrts.nbu.admin.icache.intf.IRbacConverterFactory;
import vrts.nbu.admin.icache.intf.IRbacObjectGroupAgent;
import vrts.nbu.admin.icache.rbac.dto.RbacObjectGroupInfo;
import vrts.shared.server.http.RestClientWrapperAgent;

/**
 * RBAC object group agent. This agent draws an interface to communicate with
 * the (remote) rbac module .
 */
public class RbacObjectGroupAgent extends RestClientWrapperAgent
        implements IRbacObjectGroupAgent, RestServiceConstants {

    /** The factory for the converters. */
    IRbacConverterFactory converter = new RbacConverterFactory();

    /**
     * Protected constructor.
     *
     * @param subject
     *            Subject
     * @param servername
     *            String of the server name to which connection to be
     *            established
     */
    protected RbacObjectGroupAgent(final Subject subject,
            final String servername) {
        super(subject, servername);
    }

    /**
     * Get all RBAC configured object group info objects.
     *
     * @return ArrayList RbacObjectGroupInfo list of object group objects.
     * @throws PortalException
     *             when unable to get the groups from the remote service.
     */
    @Override
    public ArrayList<RbacObjectGroupInfo> getRbacObjectGroups()
            throws PortalException {
        // Returns null, not an empty list, when the response is missing, of the wrong type, or
        // holds no groups. Callers must check for null.
        ArrayList<RbacObjectGroupInfo> objectGroupList = null;
        Object objectGroupsObj = getObject("/rbac/objectgroups",
                ObjectGroupsResource.class);
        // instanceof is already false for null, so this check also rejects any unexpected response
        // type.
        if (objectGroupsObj != null
                && objectGroupsObj instanceof ObjectGroupsResource) {
            ObjectGroupsResource objectGroupsResource = (ObjectGroupsResource) objectGroupsObj;
            // This relies on the resource list being an ArrayList. Another List implementation
            // fails here with ClassCastException.
            ArrayList<ObjectGroupResource> ogResourceList = (ArrayList<ObjectGroupResource>) objectGroupsResource
                    .getObjectGroupResources();
            if (ogResourceList != null && !ogResourceList.isEmpty()) {
                objectGroupList = new ArrayList<RbacObjectGroupInfo>(
                        ogResourceList.size());
                for (ObjectGroupResource objResource : ogResourceList) {
                    // A resource without an objectGroup adds a null element, so the list may
                    // contain nulls.
                    objectGroupList.add(converter.convertToObjectGroupInfo(
                            objResource.getObjectGroup()));
                }
            }
        }
        return objectGroupList;
    }

    /**
     * Get the object group info based on the provided rbac group url.
     *
     * @param objectGroupURL
     *            String The object group url.
     * @return the object group info associated to the object group URL.
     * @throws PortalException
     *             when unable to get the group from the remote service.
     */
    @Override
    public RbacObjectGroupInfo getObjectGroupByUrl(
            final String objectGroupURL) throws PortalException {
        // Null when the URL yields no object group resource or that resource has no group.
        RbacObjectGroupInfo objGroup = null;
        ObjectGroupResource objectGroupResource = null;
        // The URL is used as given, whether it is a relative path or the Location value from a
        // create.
        Object objectGroupResponse = getObject(objectGroupURL,
                ObjectGroupResource.class);
        if (objectGroupResponse != null
                && objectGroupResponse instanceof ObjectGroupResource) {
            objectGroupResource = (ObjectGroupResource) objectGroupResponse;
            EntityGroupDto objectGroupDto = objectGroupResource
                    .getObjectGroup();
            if (objectGroupDto != null) {
                objGroup = converter.convertToObjectGroupInfo(objectGroupDto);
            }
        }
        return objGroup;
    }

    /**
     * Get the object group info based on the provided object group name.
     *
     * @param objectGroupName
     *            String The object group name.
     * @return RbacObjectGroupInfo the object group info associated to the
     *         object group name.
     * @throws PortalException
     *             when unable to get the group from the remote service.
     */
    @Override
    public RbacObjectGroupInfo getObjectGroupByName(
            final String objectGroupName) throws PortalException {
        RbacObjectGroupInfo objGroup = null;
        ObjectGroupsResource objectGroupsResource = null;
        MultiValueMap<String, String> queryParams = new LinkedMultiValueMap<String, String>();
        // The name is sent as a query filter. Matching is left to the service.
        queryParams.add("name", objectGroupName);
        Object objectGroupResponse = getObject("/rbac/objectgroups",
                ObjectGroupsResource.class, queryParams);
        if (objectGroupResponse != null
                && objectGroupResponse instanceof ObjectGroupsResource) {
            objectGroupsResource = (ObjectGroupsResource) objectGroupResponse;
            ArrayList<ObjectGroupResource> ogResourceList = (ArrayList<ObjectGroupResource>) objectGroupsResource
                    .getObjectGroupResources();
            if (ogResourceList != null && !ogResourceList.isEmpty()) {
                // Only the first returned group is used. Any further matches are ignored, so a
                // non-unique name can return an unexpected group.
                objGroup = converter.convertToObjectGroupInfo(
                        ogResourceList.get(0).getObjectGroup());
            }
        }
        return objGroup;
    }

    /**
     * Create a rbac objectgroup.
     *
     * @param ogInfo
     *            RbacObjectGroupInfo
     * @return ObjectGroupInfo object group created.
     * @throws PortalException
     *             when unable to create object group.
     */
    @Override
    public RbacObjectGroupInfo createRbacObjectGroup(
            final RbacObjectGroupInfo ogInfo) throws PortalException {
        RbacObjectGroupInfo ogInfoResult = null;
        // postObject is expected to return a ResponseEntity. Any other non-null result fails this
        // cast.
        ResponseEntity<?> responseEntityObject = (ResponseEntity<?>) postObject(
                "/rbac/objectgroups", ObjectGroupsResource.class,
                converter.convertToObjectGroupDto(ogInfo), null);
        // A null response leaves the result null, without a lookup.
        if (responseEntityObject != null) {
            HttpHeaders headers = responseEntityObject.getHeaders();
            if (headers == null || headers.isEmpty()
                    || headers.getLocation() == null) {
                // If the location URL is not present in the http response
                // headers then the new object group is retrieved by name
                ogInfoResult = getObjectGroupByName(ogInfo.getName());
            } else {
                // The Location header is expected to point at the new group, so it is fetched
                // directly instead of searched for by name.
                String locationURL = headers.getLocation().toString();
                ogInfoResult = getObjectGroupByUrl(locationURL);
            }
        }
        return ogInfoResult;
    }

    /**
     * Modify a Rbac Object Group.
     *
     * @param info
     *            RbacObjectGroupInfo
     * @throws PortalException
     *             when unable to modify Rbac object group.
     */
    @Override
    public void modifyRbacObjectGroup(final RbacObjectGroupInfo info)
            throws PortalException {
        // info must not be null: the converter would return null and the next line dereferences
        // it.
        EntityGroupDto objectgrpdto = converter.convertToObjectGroupDto(info);
        // The group id becomes the last path segment, and the whole converted dto, including
        // criteria, is sent as the body.
        putObject("/rbac/objectgroups/" + objectgrpdto.getObjectGroupId(),
                Object.class, objectgrpdto, null);
    }

    /**
     * Delete a rbac objectgroup.
     *
     * @param ogInfo
     *            ObjectGroupInfo the rbac objectgroup object.
     * @throws PortalException
     *             when unable to delete object group.
     */
    @Override
    public void deleteRbacObjectGroup(final RbacObjectGroupInfo ogInfo)
            throws PortalException {
        // ogInfo must not be null. Its id becomes the last path segment of the delete URL.
        deleteObject("/rbac/objectgroups/" + ogInfo.getId(), String.class,
                null);
    }
}
