/*
 * Callback contract for certificate-management results, each delivered as a CertificateMgmtEvent;
 * it also inherits the PortalExceptionListener contract.
 */
package vrts.nbu.admin.icache.certificatemgmt.listener;

import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.certificatemgmt.adapter.CertificateMgmtEvent;

public interface ICertificateMgmtModelListener extends PortalExceptionListener {

    public void notifyCertificatesFetched(CertificateMgmtEvent event);

    public void notifySecuritySettingsUpdated(CertificateMgmtEvent event);

    public void notifyCaCertDetailsFetched(CertificateMgmtEvent event);

}
