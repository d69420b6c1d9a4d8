package vrts.nbu.admin.icache.audit.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * The listener to get notified of changes in an asynchronous refresh of alerts and events
 */
public interface IAuditModelListener extends PortalExceptionListener {
	
	/**
	 * Model event that is fired when all access history events are fetched
	 * @param e the AccessHistoryModelEvent
	 */
	public void accessHistoryFetched(AccessHistoryModelEvent e);

	
	/**
	 * Model event that is fired when all Certificate / Token alerts are fetched
	 * @param e the CertificateAlertsModelEvent
	 */
	public void certificateEventsFetched(CertificateAlertsModelEvent e);

} // IAuditModelListener
