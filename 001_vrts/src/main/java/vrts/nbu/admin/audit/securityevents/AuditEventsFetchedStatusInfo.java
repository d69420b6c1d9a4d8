/*
 * Holds one category's fetch status: the category name, the status text and a numeric status id
 * that the status table model maps to an icon. Equality and hash code use only the category name.
 * Two objects for the same category with different statuses are therefore equal, and the table
 * model relies on this to find the row to update.
 */
package vrts.nbu.admin.audit.securityevents;

public class AuditEventsFetchedStatusInfo {

	private String ctgyName; // category name
	private String status; // status information
	private int statusId; // status ID

	public AuditEventsFetchedStatusInfo() {
	}

	public AuditEventsFetchedStatusInfo(String ctgyName, String status, int statusId) {
		this.ctgyName = ctgyName;
		this.status = status;
		this.statusId = statusId;
	}

	public String getCtgyName() {
		return ctgyName;
	}

	public String getStatus() {
		return status;
	}

	public int getStatusId() {
		return statusId;
	}

	public void setCtgyName(String ctgyName) {
		this.ctgyName = ctgyName;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusId(int statusId) {
		this.statusId = statusId;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((ctgyName == null) ? 0 : ctgyName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AuditEventsFetchedStatusInfo other = (AuditEventsFetchedStatusInfo) obj;
		// Two null category names count as equal. A null name and a non-null name do not.
		if (ctgyName == null) {
			if (other.ctgyName != null)
				return false;
		} else if (!ctgyName.equals(other.ctgyName))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "AuditEventsFetchedStatusInfo [ctgyName=" + ctgyName + ", status=" + status + ", statusId=" + statusId
				+ "]";
	}

}
