package vrts.nbu.admin.icache.user.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The "attributes" of the user information that the web service returns.
 * The console reads none of them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfoAttributes {
}
