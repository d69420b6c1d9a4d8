package vrts.nbu.admin.icache.support.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The JSON reply of nblogadm to a create or delete of a logging record. The
 * console only checks that a reply came; its fields are not read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SupportValetOperationStatus {

} // SupportValetOperationStatus
