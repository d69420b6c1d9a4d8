/*
 * Jackson binding for a roles response: the "roleResource" JSON array fills a list of RoleResource
 * wrappers that RbacRoleAgent unwraps, and unknown properties are ignored.
 */
package vrts.nbu.admin.icache.rbac;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RolesResource {

    public void setRoleResources(List<RoleResource> reslist) {
	roleResources = reslist;
    }

    @JsonProperty("roleResource")
    private List<RoleResource> roleResources = new ArrayList<RoleResource>();

    public List<RoleResource> getRoleResources() {
	return roleResources;
    }

}
