package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.Portal;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateInfo;
import vrts.nbu.admin.icache.certificatemgmt.listener.ICertificateMgmtModelListener;

/**
 * Interface for certificate management Delegate
 */
public interface ICertificateMgmtDelegate extends Portal
{
    /**
     * Fetches the certificate info
     * 
     * @param listener
     * @throws PortalException
     * 
     */
    void fetchCertificates(ICertificateMgmtModelListener listener)
            throws PortalException;

    /**
     * revoke the selected certificate
     * 
     * @param certificateInfo
     *            Certificate you want to revoke
     * @throws PortalException
     */
    void revokeCertificate(CertificateInfo certificateInfo)
            throws PortalException;

    /**
     * Unlike the agent and portal versions, this returns nothing and declares no PortalException.
     * The result reaches the caller only through the listener.
     */
    void getCertificateAuthorityDetails(
            ICertificateMgmtModelListener hostBackupPrefrencesModelListener,
            String serverName);
}
