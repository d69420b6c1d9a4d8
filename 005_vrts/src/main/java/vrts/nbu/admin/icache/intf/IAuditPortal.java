/*
 * Declares three fetches that each return an audit DTO or throw PortalException; certificate and
 * token alerts share the CertificateAlertsInfo type.
 */
package vrts.nbu.admin.icache.intf;

public interface IAuditPortal {
    vrts.nbu.admin.icache.audit.dto.AccessHistoryInfo fetchAccessHistory() throws vrts.nbu.admin.icache.PortalException;

    vrts.nbu.admin.icache.audit.dto.CertificateAlertsInfo fetchCertificateAlerts() throws vrts.nbu.admin.icache.PortalException;

    vrts.nbu.admin.icache.audit.dto.CertificateAlertsInfo fetchTokenAlerts() throws vrts.nbu.admin.icache.PortalException;
}
