package vrts.nbu.admin.icache.intf;

import java.util.List;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateAuthorityInfo;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateInfo;

/**
 * Interface For certificate managment agent
 */
public interface ICertificateMgmtAgent
{

    /**
     * Fetches the Certificates data
     * 
     * @throws PortalException
     */
    List<CertificateInfo> fetchCertificates() throws PortalException;

    /**
     * Revokes the existing certificate
     * 
     * @throws PortalException
     */
    void revokeCertificate(CertificateInfo certificateInfo)
            throws PortalException;

    /**
     * fetches the details of CA certificate including name , validTo , version and serial number.
     * @throws PortalException
     */
    CertificateAuthorityInfo getCertificateAuthorityDetails(String masterServer)
            throws PortalException;
}
