package vrts.nbu.admin.icache.audit.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.audit.dto.AccessHistoryInfo;

/**
 * A model event indicating that some change occurred in the access / login history.
 */
public class AccessHistoryModelEvent extends EventObject {
	
	/**
	 * EventObject is Serializable, so a fixed id keeps serialized events compatible.
	 */
	private static final long serialVersionUID = 1L;

	/** Info containing the logs fetched*/
	private AccessHistoryInfo loginHistory = null;
	
	/**
	 * Creates a new AccessHistoryModelEvent --  
	 * @param source the object on which the Event occurred
	 */
	public AccessHistoryModelEvent(Object source) {
		// With this constructor, getLoginHistory() returns null.
		super(source);
	}
	
	/**
	 * Creates a new AccessHistoryModelEvent --  
	 * @param source the object on which the Event occurred
	 * @param detailsList Results fetched from the server
	 */
	public AccessHistoryModelEvent(Object source, AccessHistoryInfo detailsList) {
		super(source);
		// This holds the result as given. A failed fetch is reported through portalException, not
		// through this event.
		loginHistory = detailsList;
	}
	
	public AccessHistoryInfo getLoginHistory() {
		return loginHistory;
	}
	
}
