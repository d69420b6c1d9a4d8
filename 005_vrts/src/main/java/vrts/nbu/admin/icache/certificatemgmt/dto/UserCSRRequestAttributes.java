package vrts.nbu.admin.icache.certificatemgmt.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The "attributes" of a user certificate signing request. The console
 * reads none of them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserCSRRequestAttributes {
}
