package vrts.nbu.admin.icache.accessmgmt.adapter;

/**
 * Routes all four permission notifications into modelChanged, so a subclass overrides one method.
 * portalException from PortalExceptionListener is not implemented here, so concrete subclasses
 * must provide it.
 */
public abstract class PermissionModelAdapter implements PermissionModelListener{

	/**
	 * Method to be notified whether new Permissions are added.
	 *
	 */
	public void permissionAdded(PermissionModelEvent evt){
		modelChanged(evt);
	}
	/**
	 * Method to be notified whether permissions are deleted.
	 *
	 */
	public void permissionDeleted(PermissionModelEvent evt){
		modelChanged(evt);
	}
	/**
	 * Method to be notified whether permissions are changed.
	 *
	 */
	public void permissionChanged(PermissionModelEvent evt){
		modelChanged(evt);
	}
	/**
	 * Method to be notified whether the permission information is refreshed.
	 *
	 */
	public void permissionRefreshed(PermissionModelEvent evt){
		modelChanged(evt);
	}
	/**
	 * Method to be implemented that will be notified for any of the above events.
	 */
	public abstract void modelChanged(PermissionModelEvent evt);
}
