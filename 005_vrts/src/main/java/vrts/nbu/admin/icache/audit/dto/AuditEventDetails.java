package vrts.nbu.admin.icache.audit.dto;

/**
 * SKELETON
 */
public class AuditEventDetails {

} // AuditEventDetails
