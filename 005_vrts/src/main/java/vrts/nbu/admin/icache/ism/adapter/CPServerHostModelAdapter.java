/*
 * Gives empty bodies for every ICPServerHostModelListener callback, including portalException. A
 * listener can extend it and override only the events it handles, such as those CPPluginDelegate
 * invokes.
 */
package vrts.nbu.admin.icache.ism.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;

public class CPServerHostModelAdapter implements ICPServerHostModelListener {

	@Override
	public void cpPluginAdded(CPServerHostEvent anEvent) {
	}

	@Override
	public void cpPluginDeleted(CPServerHostEvent anEvent) {
	}

	@Override
	public void cpPluginChanged(CPServerHostEvent anEvent) {
	}

	@Override
	public void modelUpdated(CPServerHostEvent event) {
	}

	@Override
	public void cpServerHostAdded(CPServerHostEvent anEvent) {
	}

	@Override
	public void cpServerHostChanged(CPServerHostEvent anEvent) {
	}

	@Override
	public void cpServerHostsDeleted(CPServerHostEvent anEvent) {
	}

	/**
	 * Because this body is empty, a subclass that does not override it drops the portal failures
	 * that CPPluginDelegate reports.
	 */
	@Override
	public void portalException(PortalExceptionEvent anEvent) {
	}

	@Override
	public void cpListSupportedPlugins(CPServerHostEvent anEvent) {
	}

	@Override
	public void cpPluginDiscovered(CPServerHostEvent anEvent) {
	}

	@Override
	public void notifyCaCertDetails(CPServerHostEvent anEvent) {
	}

	@Override
        public void notifyBlankCaCertDetails() {
	}

	@Override
        public void onFPSaved(String fileName) {
	}

}
