/*
 * Declares the same two audit fetches as IAuditAgent, events for one category and date range and
 * the access history, both throwing PortalException.
 */
package vrts.nbu.admin.icache.intf;

import java.util.Date;

import vrts.nbu.admin.audit.AuditCategoryEnum;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.audit.dto.AccessHistoryInfo;
import vrts.nbu.admin.icache.audit.dto.AuditEventsInfo;

/**
 * Does not extend AgentIntf.
 */
public interface IAuditPortal
{
    public AuditEventsInfo fetchAuditEvents(final AuditCategoryEnum p_auditCategory,
            final Date p_retentionStartDate, final Date p_retentionEndDate)
            throws PortalException;

    public AccessHistoryInfo fetchAccessHistory() throws PortalException;
}
