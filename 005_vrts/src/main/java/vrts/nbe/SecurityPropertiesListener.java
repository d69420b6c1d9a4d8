package vrts.nbe;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Receives fetched security properties and also extends PortalExceptionListener.
 */
public interface SecurityPropertiesListener extends PortalExceptionListener {
	// called when security properties have been fetched
	void securityPropertiesFetched(SecurityPropertiesModelEvent event);
}
