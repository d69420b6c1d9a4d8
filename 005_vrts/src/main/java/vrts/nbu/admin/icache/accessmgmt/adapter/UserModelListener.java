/*
 * Callbacks for user additions, deletions, changes, validation and refreshes. Extending
 * PortalExceptionListener lets the same listener also receive failures.
 */
package vrts.nbu.admin.icache.accessmgmt.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface UserModelListener extends PortalExceptionListener {
    public void userAdded (UserModelEvent event);
    public void userDeleted (UserModelEvent event);
    public void userChanged (UserModelEvent event);
    public void userValidated (UserModelEvent event);
    public void userRefreshed (UserModelEvent event);
}
