/*
 * Pairs a host, by ID and name, with one MappedHost that awaits approval, and gives the pair value
 * semantics. equals and hashCode cover all three fields, while the natural ordering sorts by the
 * mapped host's creation time, so a sorted list puts the oldest pending mapping first. toString
 * and compareTo both read through mappedHost, so it must be non-null before either is called.
 */
package vrts.nbu.admin.icache.client;

import java.util.Date;

public class ApprovalPendingMappingInfo implements Comparable<ApprovalPendingMappingInfo> {
	
	private String hostID;
	private String hostName;
	private MappedHost mappedHost;
    
	public ApprovalPendingMappingInfo(String hostID, String hostName, MappedHost mappedHost) {
		this.hostID = hostID;
		this.hostName = hostName;
		this.mappedHost = mappedHost;
	}

	/**
	 * Returns hostID: the getter and setter use uuid naming while the field is hostID, so both
	 * names refer to the same value.
	 */
	public String getUuid() {
		return hostID;
	}

	public void setUUID(final String uuid) {
		this.hostID = uuid;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(final String hostName) {
		this.hostName = hostName;
	}

	public MappedHost getMappedHost() {
		return mappedHost;
	}

	public void setMappedHost(final MappedHost mappedHost) {
		this.mappedHost = mappedHost;
	}

	@Override
	public String toString() {
		return new StringBuilder().append("UnapprovedMappingInfo").append(" {")
				.append("hostUuid=").append(hostID).append(", hostName=")
				.append(hostName).append(", ").append("[MappedHost [")
				.append("mappedHostName=")
				.append(mappedHost.getMappedHostName()).append(", isApproved=")
				.append(mappedHost.isApproved()).append(", isConflicting=")
				.append(mappedHost.isConflicting())
				.append(", isAddedManually=")
				.append(mappedHost.isAddedManually()).append(", isShared=")
				.append(mappedHost.isShared()).append(", createdOn=")
				.append(mappedHost.getCreatedOn()).append(", reason=")
				.append(mappedHost.getReason()).append("]").append("}")
				.toString();
	}
    
    @Override
	public int hashCode() {
		// Uses a 31-multiplier hash over the same three fields that equals compares, with each
		// null counting as 0, so objects equal under equals always hash alike.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((hostID == null) ? 0 : hostID.hashCode());
		result = prime * result
				+ ((hostName == null) ? 0 : hostName.hashCode());
		result = prime * result
				+ ((mappedHost == null) ? 0 : mappedHost.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match rather than instanceof, so a subclass instance never
		// equals a base instance, even when all fields match.
		if (getClass() != obj.getClass())
			return false;
		final ApprovalPendingMappingInfo other = (ApprovalPendingMappingInfo) obj;
		if (hostID == null) {
			if (other.hostID != null)
				return false;
		} else if (!hostID.equals(other.hostID))
			return false;
		if (hostName == null) {
			if (other.hostName != null)
				return false;
		} else if (!hostName.equals(other.hostName))
			return false;
		if (mappedHost == null) {
			if (other.mappedHost != null)
				return false;
		} else if (!mappedHost.equals(other.mappedHost))
			return false;
		return true;
	}
	
	@Override
	public int compareTo(ApprovalPendingMappingInfo o) {
		// Compares the two creation times as Dates built from millisecond values, giving ascending
		// order: 1000 against 2000 yields -1. Entries created at the same instant compare as 0
		// even when equals is false.
		return new Date(this.mappedHost.getCreatedOn())
				.compareTo(new Date(o.mappedHost.getCreatedOn()));
	}
}
