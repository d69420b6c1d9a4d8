package vrts.nbu.admin.icache.audit.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * This DTO holds list of audit events for particular Audit Category
 */
public class AuditEventsInfo {
	/**
	 * Stores list of audit events
	 */
	private List<AuditEventDetails> auditEventList = new ArrayList<AuditEventDetails>();

	/**
	 * Flag to store whether audit data is truncated or not
	 */
	private boolean isDataTruncated;

	/**
	 * Returns the held list itself, not a copy, so changes made by the caller show up here. It is
	 * non-null unless the setter was given null.
	 */
	public List<AuditEventDetails> getAuditEventList() {
		return auditEventList;
	}

	
	/**
	 * Stores the given list instance without copying it.
	 */
	public void setAuditEventList(List<AuditEventDetails> auditEventList) {
		this.auditEventList = auditEventList;
	}

	/**
	 * Returns whether audit data is truncated or not.
	 * @return boolean isDataTruncated
	 */
	public boolean isDataTruncated() {
		return isDataTruncated;
	}

	/**
	 * Sets truncated flag for audit data
	 * @param isDataTruncated
	 */
	public void setDataTruncated(boolean isDataTruncated) {

		this.isDataTruncated = isDataTruncated;
	}

}
