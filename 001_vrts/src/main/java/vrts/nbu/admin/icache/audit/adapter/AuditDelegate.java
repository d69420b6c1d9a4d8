/*
 * Runs audit queries against an AuditPortal built for one subject and server, and reports the
 * results to an IAuditModelListener. Each fetch starts a SwingWorker whose construct step calls
 * the portal and returns either the data or the caught PortalException as a plain value. Its
 * finished step reads that value back through getValue and, by its type, calls either
 * portalException or the matching fetched callback. Access-history fetches share one static busy
 * flag, but audit-event fetches have no such guard.
 */
package vrts.nbu.admin.icache.audit.adapter;

import java.util.Date;

import javax.security.auth.Subject;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.audit.AuditCategoryEnum;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.audit.AuditPortal;
import vrts.nbu.admin.icache.audit.dto.AccessHistoryInfo;
import vrts.nbu.admin.icache.audit.dto.AuditEventsInfo;
import vrts.nbu.admin.icache.intf.IAuditPortal;
import vrts.shared.utilities.Debug;

public class AuditDelegate implements IAuditDelegate {

    private Subject subject = null;

    private String serverName = null;

    private IAuditPortal portal = null;

    /**
     * Because it is static, one flag is shared by every AuditDelegate. It is true from the start
     * of an access-history worker's construct step until its finished step.
     */
    private static boolean isAccessHistoryRefreshing = false;

    public AuditDelegate(Subject subject, String serverName) {
        this.subject = subject;
        this.serverName = serverName;
        portal = new AuditPortal(subject, serverName);
    }

    @Override
    public Subject getSubject() {
        return subject;
    }

    @Override
    public String getServerName() {
        return serverName;
    }

    @Override
    public void fetchAccessHistory(final IAuditModelListener listener) throws PortalException {
        // While a fetch is in progress, a further call returns at once: no worker starts and the
        // listener passed here is never notified.
        if (isAccessHistoryRefreshing) {
            return;
        }
        SwingWorker fetchAccessHistorySwingWorker = new SwingWorker() {
            @Override
            public Object construct() {
                try {
                    isAccessHistoryRefreshing = true;
                    return portal.fetchAccessHistory();
                }
                catch (PortalException portalException) {
                    Debug.println("AuditDelegate::fetchAccessHistory Error in fetching access history: " + portalException);
                    // The exception is returned rather than thrown so that finished can report the
                    // failure to the listener.
                    return portalException;
                }
            }

            @Override
            public void finished() {
                Object returnValue = this.getValue();
                // The flag is cleared before the listener is called, so a listener that starts
                // another fetch from its callback is not skipped.
                isAccessHistoryRefreshing = false;
                if (returnValue instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue));
                } else {
                    AccessHistoryModelEvent event = new AccessHistoryModelEvent(
                            this, (AccessHistoryInfo) returnValue);
                    listener.accessHistoryFetched(event);
                }
            }
        };
        fetchAccessHistorySwingWorker.start();
    }

    @Override
    public void fetchAuditEvents(final IAuditModelListener listener, final AuditCategoryEnum ctgyEnum, final Date startDate, final Date endDate) {

        SwingWorker auditEventsWorker = new SwingWorker() {
            private int ctgyId;

            @Override
            public Object construct() {
                try {
                    // The category id is read before the portal call, so it is known even when
                    // that call throws, and the failure event can say which category failed.
                    ctgyId = ctgyEnum.getAuditCategory();
                    return portal.fetchAuditEvents(ctgyEnum, startDate, endDate);
                }
                catch (PortalException portalException) {
                    Debug.println("AuditDelegate::fetchAuditEvents Error in fetching audit events: " + portalException);
                    return portalException;
                }
            }

            @Override
            public void finished() {
                Object returnValue = this.getValue();
                if (returnValue instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) returnValue, ctgyId));
                } else {
                    AuditEventsModelEvent event = new AuditEventsModelEvent(this, (AuditEventsInfo) returnValue, ctgyId);
                    listener.auditEventsFetched(event);
                }
            }
        };
        auditEventsWorker.start();
    }

}
