package vrts.nbu.admin.icache.intf;

import java.util.List;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateAuthorityInfo;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateInfo;

/**
 * Interface for certificate management portal
 */
public interface ICertificateMgmtPortal
{
    /**
     * Fetches the certificate info
     * 
     * @throws PortalException
     */
    List<CertificateInfo> fetchCertificates() throws PortalException;

    /**
     * revoke the selected certificate
     * 
     * @param certificateInfo
     *            Certificate that you want to revoke
     * @throws PortalException
     */
    void revokeCertificate(CertificateInfo certificateInfo)
            throws PortalException;

    /**
     * 
     * fetches the details of CA certificate including name , validTo , version and serial number.
     * 
     * 
     * @param masterServer
     *            uses to fetch the certificate authority details
     * @return information about certificate
     * @throws PortalException
     */
    CertificateAuthorityInfo getCertificateAuthorityDetails(String masterServer)
            throws PortalException;
}
