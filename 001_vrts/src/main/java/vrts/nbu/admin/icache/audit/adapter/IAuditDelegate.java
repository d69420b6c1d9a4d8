/*
 * Declares the two audit fetches. In AuditDelegate both return before any data arrives and report
 * the outcome, data or PortalException, only through the listener's callbacks.
 */
package vrts.nbu.admin.icache.audit.adapter;

import java.util.Date;

import vrts.nbu.admin.audit.AuditCategoryEnum;
import vrts.nbu.admin.icache.Portal;
import vrts.nbu.admin.icache.PortalException;

public interface IAuditDelegate extends Portal {

    public void fetchAccessHistory(final IAuditModelListener listener) throws PortalException;

    public void fetchAuditEvents(final IAuditModelListener listener, AuditCategoryEnum ctgyEnum, Date startDate,
            Date endDate);
}
