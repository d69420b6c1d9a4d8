/*
 * Exposes certificate listing, revocation and certificate-authority lookup by forwarding each call
 * to one CertificateMgmtAgent created for the given subject and server. Results and
 * PortalExceptions pass through unchanged.
 */
package vrts.nbu.admin.icache.certificatemgmt;

import java.util.List;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.certificatemgmt.adapter.CertificateMgmtAgent;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateAuthorityInfo;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateInfo;
import vrts.nbu.admin.icache.intf.ICertificateMgmtAgent;
import vrts.nbu.admin.icache.intf.ICertificateMgmtPortal;

/**
 * 
 * Implementation of ICertificateMgmtPortal interface.
 *
 */
public class CertificateMgmtPortal implements ICertificateMgmtPortal {

    /**
     * Created once in the constructor, so every call shares the same subject and server connection
     * settings.
     */
    ICertificateMgmtAgent certificateMgmtAgent;

    public CertificateMgmtPortal(Subject subject, String serverName) {
        this.certificateMgmtAgent = new CertificateMgmtAgent(subject, serverName);
    }

    @Override
    public List<CertificateInfo> fetchCertificates() throws PortalException {
        return certificateMgmtAgent.fetchCertificates();
    }

    @Override
    public void revokeCertificate(CertificateInfo certInfo) throws PortalException {
        certificateMgmtAgent.revokeCertificate(certInfo);
    }

    @Override
    public CertificateAuthorityInfo getCertificateAuthorityDetails(String serverName) throws PortalException {
        // The serverName argument is passed on as is and may name a different host from the one
        // given to the constructor.
        return certificateMgmtAgent.getCertificateAuthorityDetails(serverName);
    }

}
