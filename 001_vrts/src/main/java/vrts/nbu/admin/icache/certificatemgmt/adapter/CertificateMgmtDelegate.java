/*
 * Runs certificate fetches and CA lookups on SwingWorker instances against a CertificateMgmtPortal
 * built from the stored subject and server. In finished, each outcome goes to the caller's
 * listener: a PortalException goes to portalException, and anything else is wrapped in a
 * CertificateMgmtEvent. Revocation, by contrast, runs on the calling thread and throws straight to
 * the caller. An isCertRefreshing flag keeps a second certificate fetch from starting while one is
 * under way.
 */
package vrts.nbu.admin.icache.certificatemgmt.adapter;

import java.util.ArrayList;

import javax.security.auth.Subject;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.certificatemgmt.CertificateMgmtPortal;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateAuthorityInfo;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateInfo;
import vrts.nbu.admin.icache.certificatemgmt.listener.ICertificateMgmtModelListener;
import vrts.nbu.admin.icache.intf.ICertificateMgmtDelegate;
import vrts.nbu.admin.icache.intf.ICertificateMgmtPortal;
import vrts.shared.utilities.Debug;

/**
 * 
 * Implementation of ICertificateMgmtDelegate which calls the CertificateMgmtPortal to fetch or revoke certificates.
 * Spawns asynchronous threads to call portal methods based on the swing worker design pattern.
 *
 */
public class CertificateMgmtDelegate implements ICertificateMgmtDelegate {
    private Subject m_subject;
    private String m_serverName;
    private ICertificateMgmtPortal certPortal;
    /**
     * Set when a fetch worker begins its work and cleared in finished, whether the fetch succeeded
     * or failed.
     */
    private boolean isCertRefreshing = false;

    public CertificateMgmtDelegate(Subject subject, String serverName) {
        m_subject = subject;
        m_serverName = serverName;
        this.certPortal = new CertificateMgmtPortal(m_subject, m_serverName);
    }

    @Override
    public Subject getSubject() {
        return m_subject;
    }

    @Override
    public String getServerName() {
        return m_serverName;
    }

    /**
     * Fetches certificates details from portal layer. Once fetched from portal layer portal
     * notifies the gui objects registered with object of this class
     */
    @Override
    public void fetchCertificates(ICertificateMgmtModelListener listener) {
        // A call made while a fetch is in progress returns at once, and its listener is never
        // notified.
        if (isCertRefreshing) {
            return;
        }
        SwingWorker fetchCertificateWorker = new SwingWorker() {
            @Override
            public Object construct() {
                try {
                    // Set inside construct, so the flag stays false until the worker actually
                    // begins.
                    isCertRefreshing = true;
                    return certPortal.fetchCertificates();
                } catch (PortalException portalException) {
                    Debug.println(
                            "CertificateMgmtDelegate::getAllCertificates Error in fetching certificates : " + portalException);
                    // The exception is returned, not thrown, so finished can tell a failure from a
                    // list by its type.
                    return portalException;
                }
            }

            @Override
            public void finished() {
                final Object returnValue = getValue();
                // Cleared before notifying, so a listener may start a new fetch from its callback.
                isCertRefreshing = false;
                if (returnValue instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                } else {
                    // Any non-exception value is the list from fetchCertificates, so it is cast
                    // and sent as a certificates-fetched event.
                    CertificateMgmtEvent certMgmtEvent = new CertificateMgmtEvent(this, (ArrayList<CertificateInfo>) returnValue);
                    listener.notifyCertificatesFetched(certMgmtEvent);
                }
            }
        };
        fetchCertificateWorker.start();
    }

    @Override
    public void revokeCertificate(CertificateInfo certInfo) throws PortalException {
        // Runs synchronously on the caller's thread, unlike the fetches, and PortalException
        // propagates to the caller.
        this.certPortal.revokeCertificate(certInfo);
    }
	
		@Override
		public void getCertificateAuthorityDetails(ICertificateMgmtModelListener listener, String serverName) {
			// There is no in-progress guard here, so each call starts its own worker and notifies
			// its own listener.
			SwingWorker caCertWorker = new SwingWorker(){
				@Override
				public Object construct() {
					try {
						return certPortal.getCertificateAuthorityDetails(serverName);
					} catch (PortalException portalException) {
						Debug.println(
								"CertificateMgmtDelegate::getCertificateAuthorityDetails Error in getting ca cert: " + portalException);
						return portalException;
					}
				}
				@Override
				public void finished() {
					final Object returnValue = getValue();
					if (returnValue instanceof PortalException) {
						listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
					} else {
						// The event carries only the CA info; its certificate list stays null.
						CertificateMgmtEvent caCert = new CertificateMgmtEvent(this, 
								(CertificateAuthorityInfo) returnValue);
						listener.notifyCaCertDetailsFetched(caCert);
					}
				}
				
			};
			caCertWorker.start();
		}
}
