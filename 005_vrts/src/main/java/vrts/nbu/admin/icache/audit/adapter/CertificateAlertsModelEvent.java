package vrts.nbu.admin.icache.audit.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.audit.dto.CertificateAlertsInfo;

/**
 * A model event indicating that some change occurred in the certificate / token alerts.
 */
public class CertificateAlertsModelEvent extends EventObject {
	
	/**
	 * EventObject is Serializable, so a fixed id keeps serialized events compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	/** Info containing either Certificate or Token logs fetched*/
	private CertificateAlertsInfo certOrTokenAlerts = null;
	
	/**
	 * Creates a new CertificateAlertsModelEvent -- source indicates the object on which the Event occurred
	 * @param source
	 */
	public CertificateAlertsModelEvent(Object source) {
		// With this constructor, getCertOrTokenAlerts() returns null.
		super(source);
	}
	
	/**
	 * Creates a new CertificateAlertsModelEvent -- source indicates the object on which the Event occurred
	 * @param source
	 * @param detailsList Results that have been fetched from the server
	 */
	public CertificateAlertsModelEvent(Object source, CertificateAlertsInfo detailsList) {
		super(source);
		// The same event type carries both certificate and token results, and nothing here records
		// which kind it is.
		certOrTokenAlerts = detailsList;
	}
	
	public CertificateAlertsInfo getCertOrTokenAlerts() {
		return certOrTokenAlerts;
	}
	
}
