/*
 * Reports how a schedule commit ended: success() takes nothing, and four failure overloads differ
 * by exception type, one also taking an int code.
 */
package vrts.nbu.admin.policymgmt.shared;

import vrts.nbu.admin.icache.PortalException;
import vrts.shared.server.ServerException;

/**
 * Callback for commit operation
 */
public interface DSSUScheduleCommitCallback {

    int ERROR_GENERAL = 0;
    int ERROR_DOES_NOT_EXIST = 1;
    int ERROR_ALREADY_EXISTS = 2;

    void success();

    void failure(Exception exception);

    void failure(int errCode, PortalException e);

    void failure(ServerException e);

    void failure(InterruptedException e);
}
