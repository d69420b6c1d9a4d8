/*
 * Declares the certificate management delegate, which extends Portal. Most results go to an
 * ICertificateMgmtModelListener instead of being returned. fetchCertificates, the level setter and
 * both certificate authority calls return void and take the listener. Revocation and the
 * default-level read take no listener.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.Portal;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateInfo;
import vrts.nbu.admin.icache.certificatemgmt.dto.SecurityLevelEnum;
import vrts.nbu.admin.icache.certificatemgmt.listener.ICertificateMgmtModelListener;

/**
 * <code>ICertificateMgmtDelegate</code> provides an interface to implement certificate management delegate
 * methods.
 */
public interface ICertificateMgmtDelegate extends Portal {
    
    void fetchCertificates(ICertificateMgmtModelListener certificateMgmtModelListener)
            throws PortalException;

    /**
     * This is the only listener-taking call that also returns its value directly.
     */
    SecurityLevelEnum getCertificateAutoDeployLevelValue(
            ICertificateMgmtModelListener certificateMgmtModelListener) throws PortalException;

    /**
     * The listener comes first here, followed by the new level.
     */
    void setCertificateAutoDeployLevelValue(ICertificateMgmtModelListener certificateMgmtModelListener,
            SecurityLevelEnum value) throws PortalException;

    void revokeCertificate(CertificateInfo certificateInfo) throws PortalException;

    SecurityLevelEnum getDefaultCertificateDeploymentValue() throws PortalException;

    /**
     * Both certificate authority calls declare no checked exception, unlike the rest of this
     * interface, so no PortalException reaches the caller from them.
     */
    void getCertificateAuthorityDetails(ICertificateMgmtModelListener certificateMgmtModelListener);

    /** Same as above, but queries the CA of the given (remote) master server. */
    void getCertificateAuthorityDetails(ICertificateMgmtModelListener certificateMgmtModelListener, String serverName);
}
