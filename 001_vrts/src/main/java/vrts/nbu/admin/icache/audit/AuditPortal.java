package vrts.nbu.admin.icache.audit;

import java.util.Date;

import javax.security.auth.Subject;

import vrts.nbu.admin.audit.AuditCategoryEnum;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.audit.dto.AccessHistoryInfo;
import vrts.nbu.admin.icache.audit.dto.AuditEventsInfo;
import vrts.nbu.admin.icache.intf.IAuditAgent;
import vrts.nbu.admin.icache.intf.IAuditPortal;

/**
 * AuditPortal class implements {@link IAuditPortal}.
 */
public class AuditPortal implements IAuditPortal {

	/**
	 * Created once per portal and bound to the subject and server given to the constructor; every
	 * call goes through it.
	 */
	private IAuditAgent agent = null;

	/**
	 * Constructor
	 * 
	 * @param subject
	 *            : subject used in creating the http headers
	 * @param serverName
	 *            : server name
	 */
	public AuditPortal(Subject subject, String serverName) {
		agent = new AuditAgent(subject, serverName);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see vrts.nbu.admin.icache.intf.IAuditPortal#fetchAccessHistory()
	 */
	@Override
	public AccessHistoryInfo fetchAccessHistory() throws PortalException {
		// Delegates unchanged, so a PortalException from the agent reaches the caller as is.
		return agent.fetchAccessHistory();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see vrts.nbu.admin.icache.intf.IAuditPortal#fetchAuditEvents(vrts.nbu
	 * .admin.audit.AuditCategoryEnum, java.util.Date, java.util.Date)
	 */
	@Override
	public AuditEventsInfo fetchAuditEvents(AuditCategoryEnum ctgyEnum,
			Date startDate, Date endDate) throws PortalException {
		return agent.fetchAuditEvents(ctgyEnum, startDate, endDate);
	}
	

}
