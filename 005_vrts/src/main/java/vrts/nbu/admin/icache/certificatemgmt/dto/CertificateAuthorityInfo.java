package vrts.nbu.admin.icache.certificatemgmt.dto;

/**
 * SKELETON
 */
public class CertificateAuthorityInfo {

} // CertificateAuthorityInfo
