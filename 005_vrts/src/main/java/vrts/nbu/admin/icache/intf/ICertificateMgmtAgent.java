/*
 * Declares the agent calls for certificate management: list certificates, read and set the
 * automatic deployment security level, read its default value, revoke one certificate and read
 * certificate authority details.
 */
package vrts.nbu.admin.icache.intf;

import java.util.List;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateAuthorityInfo;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateInfo;
import vrts.nbu.admin.icache.certificatemgmt.dto.SecurityLevelEnum;

/**
 * <code>ICertificateMgmtAgent</code> provides an interface to implement agents method.
 */
public interface ICertificateMgmtAgent {

    List<CertificateInfo> fetchCertificates() throws PortalException;

    /**
     * The setter returns a SecurityLevelEnum rather than void, so callers receive a level back
     * from the change.
     */
    SecurityLevelEnum setCertificateAutoDeployLevelValue(SecurityLevelEnum level) throws PortalException;

    SecurityLevelEnum getCertificateAutoDeployLevelValue() throws PortalException;

    void revokeCertificate(CertificateInfo certificateInfo) throws PortalException;

    SecurityLevelEnum getDefaultCertificateDeploymentValue() throws PortalException;

    CertificateAuthorityInfo getCertificateAuthorityDetails() throws PortalException;

    /**
     * Overloads the no-argument form with a server name, selecting which server's certificate
     * authority details are returned.
     */
    CertificateAuthorityInfo getCertificateAuthorityDetails(String serverName) throws PortalException;

}
