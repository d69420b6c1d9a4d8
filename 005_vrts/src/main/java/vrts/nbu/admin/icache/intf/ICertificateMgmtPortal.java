/*
 * Declares the portal certificate management calls with the same seven signatures as
 * ICertificateMgmtAgent. Each returns its data directly and throws PortalException.
 */
package vrts.nbu.admin.icache.intf;

import java.util.List;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateAuthorityInfo;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateInfo;
import vrts.nbu.admin.icache.certificatemgmt.dto.SecurityLevelEnum;

/**
 * <code>ICertificateMgmtPortal</code> provides an interface to implement certificate management portal
 * methods.
 */
public interface ICertificateMgmtPortal {

    List<CertificateInfo> fetchCertificates() throws PortalException;

    /**
     * Returns a SecurityLevelEnum from the set, unlike the delegate's setter, which returns void.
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
