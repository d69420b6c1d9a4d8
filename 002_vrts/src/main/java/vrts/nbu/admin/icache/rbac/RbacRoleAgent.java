/*
 * Client-side agent for RBAC roles and permissions that issues REST calls through the inherited
 * RestClientWrapperAgent methods. A shared converter maps RoleDto and PermissionDto payloads to
 * and from RbacRoleInfo and RbacPermissionInfo. Role reads come back inside RolesResource
 * wrappers, even a read for a single role, while permissions arrive as a plain PermissionDto
 * array. Creating a role posts it and then reads it back by Location URL or by name. Modify and
 * delete address /rbac/roles/{id}, with the id taken from the converted DTO.
 */
package vrts.nbu.admin.icache.rbac;

import com.cyvira.rbac.dto.PermissionDto;
import com.cyvira.rbac.dto.RoleDto;

import java.util.ArrayList;

import javax.security.auth.Subject;

import org.springframework.http.HttpHeaders;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.constants.RestServiceConstants;
import vrts.nbu.admin.icache.intf.IRbacConverterFactory;
import vrts.nbu.admin.icache.intf.IRbacRoleAgent;
import vrts.nbu.admin.icache.rbac.dto.RbacPermissionInfo;
import vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo;
import vrts.shared.server.http.RestClientWrapperAgent;

public class RbacRoleAgent extends RestClientWrapperAgent implements IRbacRoleAgent, RestServiceConstants{
    /**
     * A single converter is used by every method, so any change to its mapping affects all calls.
     */
    IRbacConverterFactory converter = new RbacConverterFactory();

    protected RbacRoleAgent(Subject subject, String serverName) {
        super(subject, serverName);
    }

    @Override
    public ArrayList<RbacRoleInfo> getRbacRoles() throws PortalException {
        ArrayList<RbacRoleInfo> roleList = null;
        Object roleobj = this.getObject("/rbac/roles", RolesResource.class);
        
        // Unlike the object group listing, a null response or an empty list gives back null here
        // rather than an exception, so callers must handle null.
        if (roleobj!= null && roleobj instanceof RolesResource) {
            RolesResource rolesresource = (RolesResource) roleobj;
            ArrayList<RoleResource> roleInfoList = (ArrayList<RoleResource>) rolesresource.getRoleResources();
            if(roleInfoList != null && !roleInfoList.isEmpty()) {
                roleList = new ArrayList<>(roleInfoList.size());
                // Each RoleResource is unwrapped to its RoleDto and converted in server order.
                for(RoleResource role : roleInfoList) {
                    roleList.add(converter.convertToRoleInfo(role.getRole()));
                }
            }
        }
        return roleList;
    }

    /*
     * Used by createRbacRole to fetch the newly added role from the Location header URL.
     */
    @Override
    public RbacRoleInfo getRbacRoleByUrl(String roleURL) throws PortalException {
        RbacRoleInfo role = null;
        RolesResource rolesResource = null;
        // The Location URL is read as a RolesResource collection rather than as a single role, and
        // its first entry is taken; an empty or mismatched response gives null.
        Object roleObj = this.getObject(roleURL, RolesResource.class);
        if (roleObj != null && roleObj instanceof RolesResource) {
            rolesResource = (RolesResource) roleObj;
            ArrayList<RoleResource> roleInfoList = (ArrayList<RoleResource>) rolesResource.getRoleResources();
            if (roleInfoList != null && !roleInfoList.isEmpty()) {
                role = converter.convertToRoleInfo(roleInfoList.get(0).getRole());
            }
        }
        return role;
    }

    /*
     * Used by createRbacRole when the response carries no Location header,
     * to look up the newly added role by its name.
     */

    @Override
    public RbacRoleInfo getRbacRoleByName(String roleName) throws PortalException {
        RbacRoleInfo role = null;
        RolesResource rolesResource = null;
        MultiValueMap<String, String> queryParams = new LinkedMultiValueMap<String, String>();
        // The name is sent as a query parameter, and the server does the matching.
        queryParams.add("name", roleName);
        
        Object roleObj = this.getObject("/rbac/roles", RolesResource.class, queryParams);
        
        if (roleObj != null && roleObj instanceof RolesResource) {
            rolesResource = (RolesResource) roleObj;
            ArrayList<RoleResource> roleInfoList = (ArrayList<RoleResource>) rolesResource.getRoleResources();
            if (roleInfoList != null && !roleInfoList.isEmpty()) {
                // Only the first matching role is returned, so any duplicates are ignored, and no
                // match gives null.
                role = converter.convertToRoleInfo(roleInfoList.get(0).getRole());
            }
        }
        return role;
    
    }

    @Override
    public ArrayList<RbacPermissionInfo> getRbacPermissions() throws PortalException {
        ArrayList<RbacPermissionInfo> permInfoList = null;
        Object[] responseObj = null;
        // Permissions come back as a bare array, not as a wrapper resource, so getObjectArray is
        // used.
        responseObj = this.getObjectArray("/rbac/permissions", PermissionDto[].class);
        if ((responseObj != null) && (responseObj instanceof PermissionDto[])) {
            PermissionDto[] permdto = (PermissionDto[]) responseObj;
            // An empty array yields an empty list, not an error; only a null or mistyped response
            // reaches the code 114 exception.
            permInfoList = new ArrayList<>(permdto.length);
            for (PermissionDto dto : permdto) {
                    permInfoList.add(converter.convertToPermissionInfo(dto));
            }
            
        } else {
            throw new PortalException(114, "getRbacPermissions() failed");         
        }
        return permInfoList;
    }


    /* (non-Javadoc)
     * @see vrts.nbu.admin.icache.intf.IRbacRoleAgent#createRbacRole(vrts.nbu.admin.icache.rbac.dto.RbacRoleInfo)
     */
    @Override
    public RbacRoleInfo createRbacRole(RbacRoleInfo info)
            throws PortalException {
        RoleDto roledto = converter.convertToRoleDto(info);
        RbacRoleInfo roleinfo = null;
        // Only the response headers are used, to locate the created role; the body is ignored.
        ResponseEntity<?> responseEntityObject = (ResponseEntity<?>) this.postObject("/rbac/roles", RolesResource.class,
                roledto, null);
        if (responseEntityObject != null) {
            HttpHeaders headers = responseEntityObject.getHeaders();
            
            // if the header is not empty, then just take the role info from the header. else, get the roleinfo based on
            //   the name and return
            if (headers != null && !headers.isEmpty() && headers.getLocation() != null) {
                String locationURI = headers.getLocation().toString();
                roleinfo = this.getRbacRoleByUrl(locationURI);
            } else {
                // The name is read from the converted DTO, so it matches exactly what was posted.
                roleinfo = getRbacRoleByName(roledto.getName());
            }
        }
        // This is null when postObject returned null or when the follow-up lookup found nothing.
        return roleinfo;
    }

    @Override
    public void deleteRbacRole(RbacRoleInfo info) throws PortalException {

        // The info is converted only to read its role id; an id of 5 gives a delete on
        // /rbac/roles/5.
        RoleDto roledto = converter.convertToRoleDto(info);
        this.deleteObject("/rbac/roles/" + roledto.getRoleId(), Object.class, null);

    }

    @Override
    public void modifyRbacRole(RbacRoleInfo info) throws PortalException {
        RoleDto roledto = converter.convertToRoleDto(info);
        // The whole converted DTO is sent to the role's own path, so the id must already be set on
        // the info.
        this.putObject("/rbac/roles/" + roledto.getRoleId(), Object.class, 
                roledto, null);

        
    }
}
