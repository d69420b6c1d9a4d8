/*
 * Logs text at ERROR_MESSAGE (0) or INFORMATION_MESSAGE (1) severity, and also logs portal
 * exceptions and throwables.
 */
package vrts.nbu.admin.policymgmt.util;

import vrts.nbu.admin.icache.PortalException;

public interface BackupPoliciesMessageLogger
{
    int ERROR_MESSAGE = 0;
    int INFORMATION_MESSAGE = 1;

    void logMessage(int severity,String msg);

    void logPortalException(PortalException p);

    void logThrowable(Throwable t);
}
