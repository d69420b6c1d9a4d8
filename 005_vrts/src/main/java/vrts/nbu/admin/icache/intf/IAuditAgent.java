package vrts.nbu.admin.icache.intf;

/**
 * Interface Class for AuditAgent
 * <br>This class represents the interface for the Audit agent
 *
 * @see vrts.nbu.admin.icache.AgentIntf
 */
public interface IAuditAgent extends vrts.nbu.admin.icache.AgentIntf {
    /** 
    Fetches the access history, contained as an instance of <code>vrts.nbu.admin.icache.audit.dto.AccessHistoryInfo</code>.
    @throws vrts.nbu.admin.icache.PortalException
    @return An instance of vrts.nbu.admin.icache.audit.dto.AccessHistoryInfo
    */
    vrts.nbu.admin.icache.audit.dto.AccessHistoryInfo fetchAccessHistory()
        throws vrts.nbu.admin.icache.PortalException;

    /**
      Fetches the certificate alerts, contained as an instance of vrts.nbu.admin.icache.audit.dto.CertificateAlertsInfo.
      @throws vrts.nbu.admin.icache.PortalException
      @return An instance of vrts.nbu.admin.icache.audit.dto.CertificateAlertsInfo
      */
    vrts.nbu.admin.icache.audit.dto.CertificateAlertsInfo fetchCertificateAlerts()
        throws vrts.nbu.admin.icache.PortalException;

    /**
      Fetches the token alerts, contained as an instance of vrts.nbu.admin.icache.audit.dto.CertificateAlertsInfo.
      @throws vrts.nbu.admin.icache.PortalException
      @return An instance of vrts.nbu.admin.icache.audit.dto.CertificateAlertsInfo
      */
    vrts.nbu.admin.icache.audit.dto.CertificateAlertsInfo fetchTokenAlerts()
        throws vrts.nbu.admin.icache.PortalException;

}
