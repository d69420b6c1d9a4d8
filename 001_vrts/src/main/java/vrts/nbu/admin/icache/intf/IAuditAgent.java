/*
 * Declares an agent's two audit operations: fetching audit events for one category between a start
 * and an end date, and fetching access history, each failing with PortalException.
 */
package vrts.nbu.admin.icache.intf;

import java.util.Date;

import vrts.nbu.admin.audit.AuditCategoryEnum;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.audit.dto.AccessHistoryInfo;
import vrts.nbu.admin.icache.audit.dto.AuditEventsInfo;

/**
 * Extends AgentIntf, unlike IAuditPortal.
 */
public interface IAuditAgent
        extends
        AgentIntf
{
    public AuditEventsInfo fetchAuditEvents(final AuditCategoryEnum p_auditCategory,
            final Date p_retentionStartDate, final Date p_retentionEndDate)
            throws PortalException;

    public AccessHistoryInfo fetchAccessHistory() throws PortalException;
}
