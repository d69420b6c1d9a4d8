package vrts.nbu.admin.icache.audit.adapter;

import vrts.nbu.admin.icache.Portal;
import vrts.nbu.admin.icache.PortalException;

/**
 * Provides Audit related information to the UI interface.
 */
public interface IAuditDelegate extends Portal {
	
	/**
	 * Fetch the access history and user login details
	 * 
	 *  @param listener
	 *  @exception PortalException
	 */
	public void fetchAccessHistory(final IAuditModelListener listener) throws PortalException;

	/**
	 * Fetches certificate alerts.
	 *
	 * @param listener
	 * 
	 * @exception PortalException
	 */
	public void fetchCertificateAlerts(final IAuditModelListener listener) throws PortalException;
	
	/**
	 * Fetch the Token warnings and events
	 *
	 * @param listener
	 * 
	 * @exception PortalException
	 */
	public void fetchTokenAlerts(final IAuditModelListener listener)  throws PortalException;
	
	
}
