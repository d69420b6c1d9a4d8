package vrts.nbu.admin.icache.audit.adapter;

import javax.security.auth.Subject;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.audit.AuditPortal;
import vrts.nbu.admin.icache.audit.dto.AccessHistoryInfo;
import vrts.nbu.admin.icache.audit.dto.CertificateAlertsInfo;
import vrts.nbu.admin.icache.intf.IAuditPortal;
import vrts.shared.utilities.Debug;

/**
 * AuditDelegate class serves as a bridge between the model and view for
 * the audit related UI portions.
 */
public class AuditDelegate implements IAuditDelegate {

	/** Logged in subject **/
	private Subject subject = null;

	/** local server name **/
	private String serverName = null;

	/** Audit Portal **/
	private IAuditPortal portal = null;
	
	/** Flag which defines if access logs are being fetched **/
	private static boolean isAccessHistoryRefreshing = false;
	
	/** Flag which defines if certificate alerts are being fetched **/
	private static boolean isCertAlertsRefreshing = false;
	
	/** Flag which defines if token alerts are being fetched **/
	private static boolean isTokenAlertsRefreshing = false;


	/**
	 * Construct and initialize the AuditDelegate
	 * 
	 * @param selectedSubject
	 *            Logged in subject
	 * @param name
	 *            Local server name
	 */
	public AuditDelegate(Subject selectedSubject, String name)  {

		this.subject = selectedSubject;
		this.serverName = name;
		// One portal is created per delegate and reused by every fetch.
		portal = new AuditPortal(selectedSubject, name);

	}
	
	
	/**
	 * Get hold of the logged in subject
	 *
	 * @return subject
	 */
	@Override
	public Subject getSubject() {
		return subject;
	} // getSubject
	

	/**
	 * Get hold of the local server name
	 *
	 * @return this delegate's server name
	 */
	@Override
	public String getServerName() {
		return serverName;
	} // getServerName


	/**
	 * Fetch the access history and user login details
	 * 
	 *  @param listener
	 */
	@Override
	public void fetchAccessHistory(final IAuditModelListener listener)
			throws PortalException {

		// check to see if we are already fetching events
		if (isAccessHistoryRefreshing) {
			// A request made while a fetch of the same kind is still running is dropped, and its
			// listener gets no event. The flags are static, so this applies across all
			// AuditDelegate instances.
			return;
		}

		// start the worker thread that fetches the access history
		SwingWorker fetchAccessHistorySwingWorker = new SwingWorker() {
			public Object construct() {
				try {
					isAccessHistoryRefreshing = true;
					return portal.fetchAccessHistory();
				} catch (PortalException ex) {
					Debug.println("AuditDelegate::fetchAccessHistory Error in fetching access history: "
							+ ex);
					// The exception is returned rather than thrown so finished() can tell failure
					// from success by the value's type.
					return ex;
				}
			} // construct()

			// called on the EDT thread, so safe to all to fire direct event.
			public void finished() {
				Object returnValue = getValue();
				// The flag is cleared before the listener is notified, so the listener can start a
				// new fetch from its callback.
				isAccessHistoryRefreshing = false;
				if (returnValue instanceof PortalException) {
					// Only the listener given to this call is notified. The event source is the
					// SwingWorker, not the delegate.
					listener.portalException(new PortalExceptionEvent(this,
							(PortalException) returnValue));
				} else {
					AccessHistoryModelEvent event = new AccessHistoryModelEvent(
							this, (AccessHistoryInfo) returnValue);
					listener.accessHistoryFetched(event);
				}
			} // finished()

		};

		// This returns at once; the result arrives later through the listener.
		fetchAccessHistorySwingWorker.start();

	}// fetchAccessHistory
	
	//fetch certificate alerts
	/**
	 * Fetches the certificate events
	 *
	 * @param listener
	 * 
	 * @exception PortalException
	 */
	@Override
	public void fetchCertificateAlerts(final IAuditModelListener listener)
			throws PortalException {

		//check to see if we are already fetching the certificate alerts
		if (isCertAlertsRefreshing) { 
			return;
		}

		//start the worker thread that will fetch the certificate alerts non-blocking
		SwingWorker fetchCertAlerts = new SwingWorker() {
			public Object construct() {
				try {
					isCertAlertsRefreshing = true;
					return portal.fetchCertificateAlerts();
				} catch (PortalException ex) {
					Debug.println("AuditDelegate::fetchCertificateAlerts Error in fetching certificate alerts: "+ ex );
					return ex;
				}
			} // construct()

			// called on the EDT thread, so safe to all to fire direct event.
			public void finished() {
				
				Object returnValue= getValue();
				// The flag is cleared before notifying, so a new certificate fetch can be started
				// from the callback.
				isCertAlertsRefreshing = false;

				if (returnValue instanceof PortalException) {
					listener.portalException(new PortalExceptionEvent(this,
							(PortalException) returnValue));
				} else {
					CertificateAlertsModelEvent event = new CertificateAlertsModelEvent(
							this, (CertificateAlertsInfo) returnValue);
					listener.certificateEventsFetched(event);
				}
				
			} // finished()
		};
		fetchCertAlerts.start();

	}// fetchCertificateAlerts()
	
	/**
	 * Fetches the token events
	 * @param listener
	 * @exception PortalException
	 */
	@Override
	public void fetchTokenAlerts(final IAuditModelListener listener) throws PortalException  {
		//check to see if we are already fetching the token alerts
		if (isTokenAlertsRefreshing) {
			return;
		}
		//start the worker thread that will fetch the token alerts non-blocking
		SwingWorker fetchTokenAlerts = new SwingWorker() {
			public Object construct() {
				try {
					isTokenAlertsRefreshing = true;
					return portal.fetchTokenAlerts();
				} catch (PortalException ex) {
					Debug.println("AuditDelegate::fetchTokenAlerts Error in fetching token alerts: "+ ex );
					return ex;
				}
			} // construct()

			// called on the EDT thread, so safe to all to fire direct event.
			public void finished() {
				Object returnValue= getValue();
				// The flag is cleared before notifying, so a new token fetch can be started from
				// the callback.
				isTokenAlertsRefreshing = false;

				if (returnValue instanceof PortalException) {
					listener.portalException(new PortalExceptionEvent(this,
							(PortalException) returnValue));
				} else {
					CertificateAlertsModelEvent event = new CertificateAlertsModelEvent(
							this, (CertificateAlertsInfo) returnValue);
					// Token alerts go through certificateEventsFetched, the same callback as
					// certificate alerts. A listener that needs to tell them apart must track
					// which fetch it started.
					listener.certificateEventsFetched(event);
				}
			} // finished()
		};
		fetchTokenAlerts.start();
	} // fetchTokenAlerts()




} // class
