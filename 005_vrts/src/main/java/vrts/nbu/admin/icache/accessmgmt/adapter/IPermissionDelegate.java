package vrts.nbu.admin.icache.accessmgmt.adapter;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionSet;

/**
 * Client view of the permission specifications. getPermissionSet only reads what the last
 * background fetch stored. fetchPermissionSet() blocks on the server. fetchPermissionSet(listener)
 * refreshes in the background and reports through listeners instead of returning a value.
 */
public interface IPermissionDelegate{
	/**
	 * Method to register all interested objects as permission specification listeners.
	 */
	public void addPermissionModelListener(PermissionModelListener pml);
	/**
	 * Method to un-register all interested objects as permission specification listeners.
	 */
	public void removePermissionModelListener(PermissionModelListener pml);
	/**
	 * Method to return a boolean flag indicating whether or not the user has VXSS Security.
	 */
	public boolean isVxssSecAdmin();
	/**
	 * Method to quickly return the cached permission specifications.
	 */
	public PermissionSet[] getPermissionSet();
	/**
	 * Method to synchronously retreive permission specifications.This method is supposed to be used in 
	 * SwingWorkers to keep the ui threads from getting hung whenever there is a potential network i.o general server connectivity problem.
	 * NOTE: Since this method is grabbing something from server, it is by definition an expensive AND long duration call. 
	 * If this call is being called from AWT Thread it WILL block the AWT Thread leading to a deadlock whereby your UI will freeze.
	 * Please make sure you use this method with good measure.
	 */
	public PermissionSet[] fetchPermissionSet() throws PortalException;
	/**
	 * Method to asynchronously retreive permission specifications in a background worker.
	 * Failures are reported to the given listener, a successful refresh is signalled to the
	 * registered permission model listeners.
	 */
	public void fetchPermissionSet(PortalExceptionListener listener);
}
