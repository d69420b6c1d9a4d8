/*
 * Callbacks for added, deleted, changed and refreshed user groups. Extending
 * PortalExceptionListener lets the same object also receive failures.
 */
package vrts.nbu.admin.icache.accessmgmt.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface UserGroupModelListener extends PortalExceptionListener {
    public void userGroupAdded (UserGroupModelEvent event);
    public void userGroupDeleted (UserGroupModelEvent event);
    public void userGroupChanged (UserGroupModelEvent event);
    public void userGroupRefreshed (UserGroupModelEvent event);
}
