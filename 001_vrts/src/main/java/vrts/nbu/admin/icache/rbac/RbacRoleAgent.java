/*
 * Reads and changes RBAC roles, and reads the permission catalogue, through REST calls under
 * "/rbac" made with the get, post, put and delete helpers inherited from RestClientWrapperAgent.
 * Role responses arrive as a RolesResource holding RoleResource wrappers. The shared converter
 * turns each RoleDto or PermissionDto into an Rbac info object, and turns outgoing roles into a
 * RoleDto before they are sent. Creating a role posts it and then reads it back, by the Location
 * header when present and by name otherwise.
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

public class RbacRoleAgent extends RestClientWrapperAgent implements IRbacRoleAgent, RestServiceConstants {

    /**
     * One converter per agent handles both directions: DTO to info on reads, info to DTO on
     * writes.
     */
    IRbacConverterFactory converter = new RbacConverterFactory();

    protected RbacRoleAgent(Subject subject, String serverName) {
	super(subject, serverName);
    }

    @Override
    public ArrayList<RbacRoleInfo> getRbacRoles() throws PortalException {

	// Stays null when the response is not a RolesResource or holds no roles.
	ArrayList<RbacRoleInfo> roleList = null;
	Object roleobj = getObject("/rbac/roles", RolesResource.class);
	if (roleobj != null && roleobj instanceof RolesResource) {
	    RolesResource rolesresource = (RolesResource) roleobj;
	    ArrayList<RoleResource> roleInfoList = (ArrayList<RoleResource>) rolesresource.getRoleResources();
	    if (roleInfoList != null && !roleInfoList.isEmpty()) {
		roleList = new ArrayList<RbacRoleInfo>(roleInfoList.size());
		for (RoleResource role : roleInfoList) {
		    roleList.add(converter.convertToRoleInfo(role.getRole()));
		}
	    }
	}
	return roleList;
    }

    /**
     * Reads a role from a full URL, such as a Location header; only the first element of the
     * returned list is used.
     */
    @Override
    public RbacRoleInfo getRbacRoleByUrl(String roleURL) throws PortalException {
	RbacRoleInfo role = null;
	RolesResource rolesResource = null;
	Object roleObj = getObject(roleURL, RolesResource.class);
	if (roleObj != null && roleObj instanceof RolesResource) {
	    rolesResource = (RolesResource) roleObj;
	    ArrayList<RoleResource> roleInfoList = (ArrayList<RoleResource>) rolesResource.getRoleResources();
	    if (roleInfoList != null && !roleInfoList.isEmpty()) {
		role = converter.convertToRoleInfo(roleInfoList.get(0).getRole());
	    }
	}
	return role;
    }

    @Override
    public RbacRoleInfo getRbacRoleByName(String roleName) throws PortalException {
	RbacRoleInfo role = null;

	RolesResource rolesResource = null;
	//create queryparam
	MultiValueMap<String, String> queryParams = new LinkedMultiValueMap<String, String>();
	// Sends the role name as the "name" query parameter; if several roles match, the first one
	// returned is used.
	queryParams.add("name", roleName);
	Object roleObj = getObject("/rbac/roles", RolesResource.class, queryParams);
	if (roleObj != null && roleObj instanceof RolesResource) {
	    rolesResource = (RolesResource) roleObj;
	    ArrayList<RoleResource> roleInfoList = (ArrayList<RoleResource>) rolesResource.getRoleResources();
	    if (roleInfoList != null && !roleInfoList.isEmpty()) {
		role = converter.convertToRoleInfo(roleInfoList.get(0).getRole());
	    }
	}
	return role;
    }

    @Override
    public ArrayList<RbacPermissionInfo> getRbacPermissions() throws PortalException {

	ArrayList<RbacPermissionInfo> permInfoList = null;
	PermissionDto[] permdto = null;

	Object[] responseObj = null;

	// Permissions come back as a bare JSON array of PermissionDto rather than a wrapped list, and
	// the result stays null unless the response is such an array.
	responseObj = getObjectArray("/rbac/permissions", PermissionDto[].class);

	if ((responseObj != null) && responseObj instanceof PermissionDto[]) {
	    permdto = (PermissionDto[]) responseObj;
	    permInfoList = new ArrayList<RbacPermissionInfo>(permdto.length);

	    for (PermissionDto dto : permdto) {
		permInfoList.add(converter.convertToPermissionInfo(dto));
	    }
	}
	return permInfoList;
    }

    @Override
    public RbacRoleInfo createRbacRole(RbacRoleInfo info) throws PortalException {
	RoleDto roledto = converter.convertToRoleDto(info);
	RbacRoleInfo roleinfo = null;
	ResponseEntity<?> responseEntityObject = (ResponseEntity<?>) postObject("/rbac/roles", RolesResource.class,
		roledto, null);
	if (responseEntityObject != null) {
	    HttpHeaders headers = responseEntityObject.getHeaders();
	    // A Location header points at the new role, which is then fetched by URL; without it, the
	    // role is looked up by the name just sent.
	    if (headers != null && !(headers.isEmpty()) && headers.getLocation() != null) {
		String locationURI = headers.getLocation().toString();
		roleinfo = getRbacRoleByUrl(locationURI);
	    } else {
		// header information is not returned for response.
		// use name to find newly created role.
		roleinfo = getRbacRoleByName(roledto.getName());
	    }

	}
	return roleinfo;

    }

    @Override
    public void deleteRbacRole(RbacRoleInfo info) throws PortalException {
	RoleDto roledto = converter.convertToRoleDto(info);
	// The role id from the converted DTO is appended to the path, so an id of 12 gives
	// "/rbac/roles/12".
	deleteObject("/rbac/roles/" + roledto.getRoleId(), Object.class, null);
    }

    @Override
    public void modifyRbacRole(RbacRoleInfo info) throws PortalException {
	RoleDto roledto = converter.convertToRoleDto(info);
	// The PUT sends the whole converted DTO to the same per-id path that delete uses.
	putObject("/rbac/roles/" + roledto.getRoleId(), Object.class, roledto, null);
    }
}
