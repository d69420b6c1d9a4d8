/*
 * Client-side agent that reads, creates, modifies and deletes RBAC object groups through the REST
 * helpers it inherits from RestClientWrapperAgent, which are set up from the caller's Subject and
 * server name. Responses arrive as ObjectGroupsResource or ObjectGroupResource wrappers, and a
 * shared converter turns their EntityGroupDto payloads into RbacObjectGroupInfo. Outgoing infos
 * are converted the other way before they are sent. Creation posts the group and then reads it
 * back, either from the Location header URL or by a name query, so the caller gets the server's
 * stored form.
 */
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

public class RbacObjectGroupAgent extends RestClientWrapperAgent implements IRbacObjectGroupAgent, RestServiceConstants{
    /**
     * A single converter serves every method, so a mapping change here affects all reads and
     * writes at once.
     */
    IRbacConverterFactory converter = new RbacConverterFactory();

    protected RbacObjectGroupAgent(Subject subject, String serverName) {
        super(subject, serverName);
    }

    /**
     * Gets all RBAC object groups
     * 
     * @return Array list of RbacObjectGroupInfo
     * @throws PortalException if the GET operation fails or returns no object groups
     */
    @Override
    public ArrayList<RbacObjectGroupInfo> getRbacObjectGroups() throws PortalException {
        ArrayList<RbacObjectGroupInfo> objectGroupList = null;
        // The result is typed Object, so the instanceof check below guards the cast against a null
        // or differently bound response.
        Object objectGroupsObj = this.getObject("/rbac/objectgroups", ObjectGroupsResource.class);
        
        if ((objectGroupsObj != null) && (objectGroupsObj instanceof ObjectGroupsResource)) {
            ObjectGroupsResource objectGroupsResource = (ObjectGroupsResource) objectGroupsObj;
            ArrayList<ObjectGroupResource> ogResourceList = (ArrayList<ObjectGroupResource>) objectGroupsResource.getObjectGroupResources();
            if(ogResourceList != null && !ogResourceList.isEmpty()) {
                objectGroupList = new ArrayList<>(ogResourceList.size());            
                // Each wrapper is unwrapped to its EntityGroupDto and converted in server order,
                // so three returned groups give a three-element list.
                for(ObjectGroupResource objResource : ogResourceList) {
                    objectGroupList.add(converter.convertToObjectGroupInfo(objResource.getObjectGroup()));
                }
                return objectGroupList;            
            }
        }
        // Reached for a null or unexpected response and also for an empty list, so a server with
        // no object groups makes this throw code 114 instead of returning an empty list.
        throw new PortalException(114, "getRbacObjectGroups() failed");
        
    }

    @Override
    public RbacObjectGroupInfo getObjectGroupByUrl(String objectGroupURL) throws PortalException
    {
        RbacObjectGroupInfo objGroup = null;
        ObjectGroupResource objectGroupResource = null;
        // The URL is passed through as given; createRbacObjectGroup supplies the Location header
        // value here.
        Object objectGroupResponse = this.getObject(objectGroupURL, ObjectGroupResource.class);
        if(objectGroupResponse != null && objectGroupResponse instanceof ObjectGroupResource) {
            objectGroupResource = (ObjectGroupResource) objectGroupResponse;
                    
            EntityGroupDto objectGroupDto = objectGroupResource.getObjectGroup();
            // A wrapper without a payload yields null instead of an exception, as does a null or
            // mistyped response, so callers must check the result.
            if(objectGroupDto != null) {
                objGroup = converter.convertToObjectGroupInfo(objectGroupDto);
            }
        }
        return objGroup;
    }

    /*
     * Used by createRbacObjectGroup when the response carries no Location header,
     * to look up the newly added object group by its name.
     */
    @Override
    public RbacObjectGroupInfo getObjectGroupByName(String objectGroupName) throws PortalException {
        RbacObjectGroupInfo objGroup = null;
        ObjectGroupsResource objectGroupsResource = null;
        MultiValueMap<String, String> queryParams = new LinkedMultiValueMap<String, String>();
        // The name goes in as a query parameter on the collection path, so the reply is still a
        // list.
        queryParams.add("name", objectGroupName);
        
        Object objectGroupResponse = this.getObject("/rbac/objectgroups", ObjectGroupsResource.class, queryParams);
        if(objectGroupResponse != null && objectGroupResponse instanceof ObjectGroupsResource) {
            objectGroupsResource = (ObjectGroupsResource) objectGroupResponse;
                    
            ArrayList<ObjectGroupResource> ogResourceList = (ArrayList<ObjectGroupResource>) objectGroupsResource.getObjectGroupResources();
            if(ogResourceList != null && !ogResourceList.isEmpty()) {
                // Only the first match is used, so other groups with the same name are ignored,
                // and no match gives null.
                objGroup = converter.convertToObjectGroupInfo(ogResourceList.get(0).getObjectGroup());
            }
        }        
        return objGroup;
    }

    @Override
    public RbacObjectGroupInfo createRbacObjectGroup(RbacObjectGroupInfo ogInfo) throws PortalException
    {
        RbacObjectGroupInfo ogInfoResult = null;
        // The result is cast to ResponseEntity so that its headers can be read; the returned body
        // itself is not used.
        ResponseEntity<?> responseEntityObject = (ResponseEntity<?>) this.postObject("/rbac/objectgroups", ObjectGroupsResource.class,
                converter.convertToObjectGroupDto(ogInfo), null);
        
        if (responseEntityObject != null) {
            HttpHeaders headers = responseEntityObject.getHeaders();
            
            // If the header is not empty, then just take the object group info from the location header. 
            //  Else, get the object group based on the name and return
            if (headers != null && !headers.isEmpty() && headers.getLocation() != null) {
                String locationURL = headers.getLocation().toString();
                ogInfoResult = getObjectGroupByUrl(locationURL);
            } else {
                // If the name lookup finds nothing, null is returned even though the post was
                // sent.
                ogInfoResult = getObjectGroupByName(ogInfo.getName());
            }
        }
        return ogInfoResult;
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.icache.intf.IRbacObjectGroupAgent#modifyRbacObjectGroup(vrts.nbu.admin.icache.rbac.dto.RbacObjectGroupInfo)
     */
    @Override
    public void modifyRbacObjectGroup(RbacObjectGroupInfo info) throws PortalException {
        // The path id comes from the converted DTO, so the info must carry an id that the
        // converter maps to getObjectGroupId.
        EntityGroupDto objectgrpdto = converter.convertToObjectGroupDto(info);
        this.putObject("/rbac/objectgroups/" + objectgrpdto.getObjectGroupId(), Object.class, 
                objectgrpdto, null);

    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.icache.intf.IRbacObjectGroupAgent#deleteRbacObjectGroup(vrts.nbu.admin.icache.rbac.dto.RbacObjectGroupInfo)
     */
    @Override
    public void deleteRbacObjectGroup(RbacObjectGroupInfo ogInfo) throws PortalException {
        // Unlike modify, the id is read straight from the info without conversion; an id of 7
        // targets /rbac/objectgroups/7.
        this.deleteObject("/rbac/objectgroups/" + ogInfo.getId(), String.class, null);
    }

}
