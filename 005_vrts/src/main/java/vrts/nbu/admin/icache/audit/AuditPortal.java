package vrts.nbu.admin.icache.audit;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.audit.dto.AccessHistoryInfo;
import vrts.nbu.admin.icache.audit.dto.CertificateAlertsInfo;
import vrts.nbu.admin.icache.intf.IAuditAgent;
import vrts.nbu.admin.icache.intf.IAuditPortal;

/**
 * Interacts with the Data source to retrieve or manipulate audit related information
 */
public class AuditPortal implements IAuditPortal {

	/** WebService Agent that talks to the RestClientWrapperAgent **/
	private IAuditAgent agent = null;

	/**
	 * Construct and initialize the AuditPortal with the logged-in subject and
	 * server name.
	 * 
	 * @param subject
	 *            Subject for login
	 * @param serverName
	 *            server name
	 */
	public AuditPortal(Subject subject, String serverName)  {
		// Every fetch is forwarded to this one agent. PortalException from the agent reaches the
		// caller unchanged.
		agent = new AuditAgent(subject, serverName);
		return;
	}

	/**
	 * Fetch the access history logs.
	 *
	 * @return AccessHistoryInfo
	 * @exception PortalException
	 */
	@Override
	public AccessHistoryInfo fetchAccessHistory() throws PortalException {
		// This adds no caching or retry, so each call makes a new web-service request.
		return agent.fetchAccessHistory();
	}

	/**
	 * Fetches certificate alerts.
	 *
	 * @return CertificateAlertsInfo
	 * @exception PortalException
	 */
	@Override
	public CertificateAlertsInfo fetchCertificateAlerts() throws PortalException {
		return agent.fetchCertificateAlerts();
	}

	/**
	 * Fetch the Token warnings and events.
	 *
	 * @return CertificateAlertsInfo
	 * @exception PortalException
	 */
	@Override
	public CertificateAlertsInfo fetchTokenAlerts() throws PortalException {
		return agent.fetchTokenAlerts();
	}

} // AuditPortal
