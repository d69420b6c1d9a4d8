package vrts.nbu.admin.icache.accessmgmt.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Because it extends PortalExceptionListener, one object can also serve as the failure listener of
 * a fetch. PermissionDelegate fires only permissionRefreshed.
 */
public interface PermissionModelListener extends PortalExceptionListener{
	/**
	 * Method to be notified whether new Permissions are added.
	 *
	 */
	public void permissionAdded(PermissionModelEvent evt);
	/**
	 * Method to be notified whether permissions are deleted.
	 *
	 */
	public void permissionDeleted(PermissionModelEvent evt);
	/**
	 * Method to be notified whether permissions are changed.
	 *
	 */
	public void permissionChanged(PermissionModelEvent evt);
	/**
	 * Method to be notified whether the permission information is refreshed.
	 *
	 */
	public void permissionRefreshed(PermissionModelEvent evt);
}
