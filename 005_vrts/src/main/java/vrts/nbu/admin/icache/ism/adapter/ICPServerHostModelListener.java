/*
 * Declares the callbacks for changes to CP server hosts and their plugins. Because it extends
 * PortalExceptionListener, one object can receive both model events and portal failures.
 */
package vrts.nbu.admin.icache.ism.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Listener for events happening on the CP Server hosts model.
 */

public interface ICPServerHostModelListener extends PortalExceptionListener {

	/**
	 * CPPluginDelegate calls this for direct list results, and as a broadcast after refreshes and
	 * after a successful plugin add, change or delete.
	 */
	void modelUpdated(CPServerHostEvent anEvent);

	void cpServerHostAdded(CPServerHostEvent anEvent);

	void cpServerHostChanged(CPServerHostEvent anEvent);

	void cpServerHostsDeleted(CPServerHostEvent anEvent);

	void notifyCaCertDetails(CPServerHostEvent anEvent);

	void notifyBlankCaCertDetails();

	void onFPSaved(String fileName);

	void cpPluginAdded(CPServerHostEvent anEvent);

	void cpPluginDeleted(CPServerHostEvent anEvent);

	void cpPluginChanged(CPServerHostEvent anEvent);
	
	void cpListSupportedPlugins(CPServerHostEvent anEvent);

	void cpPluginDiscovered(CPServerHostEvent anEvent);

}
