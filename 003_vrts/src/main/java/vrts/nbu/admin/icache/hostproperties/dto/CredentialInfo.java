package vrts.nbu.admin.icache.hostproperties.dto;

/**
 * SKELETON
 */
public class CredentialInfo {

} // CredentialInfo
