/*
 * Jackson binding for one entry of a roles response: the JSON "role" property becomes a RoleDto,
 * and unknown properties are ignored.
 */
package vrts.nbu.admin.icache.rbac;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyvira.rbac.dto.RoleDto;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RoleResource {

    @JsonProperty("role")
    private RoleDto roledto;

    public void setRole(RoleDto role) {
	roledto = role;
    }

    public RoleDto getRole() {

	return roledto;
    }

}
