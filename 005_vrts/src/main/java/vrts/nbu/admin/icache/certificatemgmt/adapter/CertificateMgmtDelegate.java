/*
 * Gives the certificate management UI a listener-based front to a CertificateMgmtPortal, which the
 * constructor creates once for the given subject and server. Fetching certificates, setting the
 * deployment level and reading CA details run the portal call in a SwingWorker's construct and
 * pass the outcome to the listener in finished. A PortalException is returned from construct as
 * the worker's value rather than thrown, so finished can tell success from failure with instanceof
 * and call either the matching notify method or portalException. Reading the current or default
 * level and revoking call the portal directly on the caller's thread and throw on failure.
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
import vrts.nbu.admin.icache.certificatemgmt.dto.SecurityLevelEnum;
import vrts.nbu.admin.icache.certificatemgmt.listener.ICertificateMgmtModelListener;
import vrts.nbu.admin.icache.intf.ICertificateMgmtDelegate;
import vrts.nbu.admin.icache.intf.ICertificateMgmtPortal;
import vrts.shared.utilities.Debug;

public class CertificateMgmtDelegate implements ICertificateMgmtDelegate {

    private Subject m_subject;
    private String m_serverName;
    private ICertificateMgmtPortal certPortal;
    /**
     * Guards fetchCertificates against overlapping runs; it is set inside construct and cleared in
     * finished, so it blocks new fetches only after the worker body has begun.
     */
    private boolean isCertRefreshing = false;

    public CertificateMgmtDelegate(Subject subject, String serverName) {
        m_subject = subject;
        m_serverName = serverName;
        certPortal = new CertificateMgmtPortal(m_subject, m_serverName);
    }

    @Override
    public Subject getSubject() {
        return m_subject;
    }

    @Override
    public String getServerName() {
        return m_serverName;
    }

    @Override
    public void fetchCertificates(final ICertificateMgmtModelListener listener) {
        // A call made during a running fetch is dropped with no listener callback; only the
        // running fetch's result is delivered.
        if (isCertRefreshing) {
            return;
        }
        SwingWorker fetchCertificateWorker = new SwingWorker() {
            @Override
            public Object construct() {
                try {
                    isCertRefreshing = true;
                    return certPortal.fetchCertificates();
                } catch (PortalException portalException) {
                    Debug.println(
                            "CertificateMgmtDelegate::getAllCertificates Error in fetching certificates : " + portalException);
                    return portalException;
                }
            }

            @Override
            public void finished() {
                Object returnValue = getValue();
                // Cleared before the listener is notified, so a listener that starts another fetch
                // from its callback is not ignored.
                isCertRefreshing = false;
                if (returnValue instanceof PortalException) {
                    // The event source here, and in the other workers, is the worker object, not
                    // the delegate.
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                } else {
                    // On success the value is the ArrayList returned by the portal, passed as a
                    // raw list into the event.
                    CertificateMgmtEvent certMgmtEvent = new CertificateMgmtEvent(this, (ArrayList) returnValue);
                    listener.notifyCertificatesFetched(certMgmtEvent);
                }
            }

        };
        fetchCertificateWorker.start();
    }

    /**
     * Despite the throws clause, portal failures reach the listener through portalException rather
     * than being thrown; on success, notifySecuritySettingsUpdated receives the level the portal
     * returned.
     */
    @Override
    public void setCertificateAutoDeployLevelValue(final ICertificateMgmtModelListener listener, final SecurityLevelEnum certificateAutoDeployLevel) throws PortalException {
        SwingWorker fetchCertificateWorker = new SwingWorker() {
            @Override
            public Object construct() {
                try {
                    return certPortal.setCertificateAutoDeployLevelValue(certificateAutoDeployLevel);
                } catch (PortalException portalException) {
                    Debug.println("CertificateMgmtDelegate::setCertificateAutoDeployLevelValue Error in configuring security settings : " + portalException);
                    return portalException;
                }
            }

            @Override
            public void finished() {
                Object returnValue = getValue();
                if (returnValue instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                } else {
                    CertificateMgmtEvent updateEvent = new CertificateMgmtEvent(this, (SecurityLevelEnum)returnValue);
                    listener.notifySecuritySettingsUpdated(updateEvent);
                }
            }

        };
        fetchCertificateWorker.start();
    }

    /**
     * Runs synchronously on the caller's thread; the listener argument is not used.
     */
    @Override
    public SecurityLevelEnum getCertificateAutoDeployLevelValue(ICertificateMgmtModelListener listener) throws PortalException{
       return certPortal.getCertificateAutoDeployLevelValue();
    }

    /**
     * Synchronous, as is the default-level read below, so failures are thrown to the caller
     * instead of going to a listener.
     */
    @Override
    public void revokeCertificate(CertificateInfo certInfo) throws PortalException{
        certPortal.revokeCertificate(certInfo);
    }
    @Override
    public SecurityLevelEnum getDefaultCertificateDeploymentValue() throws PortalException{
        return certPortal.getDefaultCertificateDeploymentValue();
    }

    @Override
    public void getCertificateAuthorityDetails(final ICertificateMgmtModelListener listener){
        getCertificateAuthorityDetails(listener, null);
    }

    /** A null serverName queries this portal's own server. */
    @Override
    public void getCertificateAuthorityDetails(final ICertificateMgmtModelListener listener, final String serverName){
        SwingWorker caCertWorker = new SwingWorker() {
            @Override
            public Object construct() {
                try {
                        // The serverName captured from the enclosing call selects between the
                        // portal's two overloads.
                        return serverName == null ? certPortal.getCertificateAuthorityDetails()
                                : certPortal.getCertificateAuthorityDetails(serverName);
                } catch (PortalException portalException) {
                    Debug.println("CertificateMgmtDelegate::getCertificateAuthorityDetails Error in getting ca cert: "
                            + portalException);
                    return portalException;
                }
            }

            @Override
            public void finished() {
                Object returnValue = getValue();
                if (returnValue instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                } else {
                    // On success, notifyCaCertDetailsFetched receives an event carrying the CA
                    // details that the portal returned.
                    CertificateMgmtEvent caCert = new CertificateMgmtEvent(this, (CertificateAuthorityInfo) returnValue);
                    listener.notifyCaCertDetailsFetched(caCert);
                }
            }
        };
        caCertWorker.start();
    }
}
