/*
 * Serves certificate management calls by forwarding each one to a CertificateMgmtAgent built once
 * from the caller's Subject and the server name. No method adds checks, caching or translation.
 * Return values and PortalExceptions come straight from the agent, so changes in behaviour belong
 * in the agent rather than here.
 */
package vrts.nbu.admin.icache.certificatemgmt;

import java.util.List;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.certificatemgmt.adapter.CertificateMgmtAgent;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateAuthorityInfo;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateInfo;
import vrts.nbu.admin.icache.certificatemgmt.dto.SecurityLevelEnum;
import vrts.nbu.admin.icache.intf.ICertificateMgmtAgent;
import vrts.nbu.admin.icache.intf.ICertificateMgmtPortal;

public class CertificateMgmtPortal implements ICertificateMgmtPortal {

    /**
     * Package-visible and assigned only in the constructor. Every method below dereferences it, so
     * it must not be replaced with null.
     */
    ICertificateMgmtAgent certificateMgmtAgent;

    public CertificateMgmtPortal(final Subject subject, final String serverName) {

        certificateMgmtAgent = new CertificateMgmtAgent(subject, serverName);
    }

    @Override
    public List<CertificateInfo> fetchCertificates() throws PortalException {

        return certificateMgmtAgent.fetchCertificates();
    }

    /**
     * The returned level is the agent's result, not the argument echoed back locally.
     */
    @Override
    public SecurityLevelEnum setCertificateAutoDeployLevelValue(
            final SecurityLevelEnum certificateAutoDeployLevel) throws PortalException {

        return certificateMgmtAgent.setCertificateAutoDeployLevelValue(certificateAutoDeployLevel);
    }

    @Override
    public SecurityLevelEnum getCertificateAutoDeployLevelValue() throws PortalException {

        return certificateMgmtAgent.getCertificateAutoDeployLevelValue();
    }

    @Override
    public void revokeCertificate(final CertificateInfo certInfo) throws PortalException {

        certificateMgmtAgent.revokeCertificate(certInfo);
    }

    @Override
    public SecurityLevelEnum getDefaultCertificateDeploymentValue() throws PortalException {

        return certificateMgmtAgent.getDefaultCertificateDeploymentValue();
    }

    @Override
    public CertificateAuthorityInfo getCertificateAuthorityDetails() throws PortalException {

        return certificateMgmtAgent.getCertificateAuthorityDetails();
    }

    /**
     * Overload that hands the given server name to the agent; the no-argument form passes none.
     */
    @Override
    public CertificateAuthorityInfo getCertificateAuthorityDetails(String serverName) throws PortalException {
        return certificateMgmtAgent.getCertificateAuthorityDetails(serverName);
    }

}
