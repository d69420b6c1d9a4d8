/*
 * Carries the result of one audit-event fetch, the AuditEventsInfo and the numeric category it was
 * fetched for, from AuditDelegate to an IAuditModelListener.
 */
package vrts.nbu.admin.icache.audit.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.audit.dto.AuditEventsInfo;

public class AuditEventsModelEvent extends EventObject {

	private static final long serialVersionUID = 1L;
	
	private AuditEventsInfo auditEvents = null;
	
	/**
	 * This stays 0 when either of the first two constructors is used, so getCategory then returns
	 * 0.
	 */
	private int categoryId;

	/**
	 * Constructor
	 * 
	 * @param source
	 */
	public AuditEventsModelEvent(Object source) {
		super(source);
	}

	/**
	 * Constructor
	 * 
	 * @param source
	 * @param detailsList
	 */
	public AuditEventsModelEvent(Object source, AuditEventsInfo detailsList) {
		super(source);
		this.auditEvents = detailsList;
	}
	
	public AuditEventsModelEvent(Object source, AuditEventsInfo detailsList, int categoryId) {
		super(source);
		this.auditEvents = detailsList;
		this.categoryId = categoryId; 
	}

	
	public AuditEventsInfo getAuditEvent() {
		return auditEvents;
	}
	
	public int getCategory() {
		return this.categoryId;
	}
	
}
