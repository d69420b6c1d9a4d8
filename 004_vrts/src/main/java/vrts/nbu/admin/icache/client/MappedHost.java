/*
 * Describes one name mapped to a host, with approval, conflict, manual-add and shared flags,
 * creation and update times, and a reason text. It is carried as a Jackson-mapped,
 * Java-serializable bean. Identity is narrower than the data: equals and hashCode look only at
 * mappedHostName and createdOn. So two entries that differ only in flags, updatedOn or reason
 * count as one in sets and as map keys. An instance is built either empty or fully through the
 * eight-argument constructor.
 */
package vrts.nbu.admin.icache.client;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class MappedHost implements Serializable {

	public static final long serialVersionUID = 1L;
	@JsonProperty
	private String mappedHostName = "";
	@JsonProperty
	private boolean isApproved;
	@JsonProperty
	private boolean isConflicting;
	@JsonProperty
	private boolean isAddedManually;
	@JsonProperty
	private boolean isShared;
	/**
	 * The setter for this field is named setAddedOn, so this annotation is what keeps the JSON
	 * name "createdOn" tied to the field.
	 */
	@JsonProperty("createdOn")
	private long createdOn;
	@JsonProperty("updatedOn")
	private long updatedOn;
	// Defaults to empty rather than null so the UI need not check for null
	private String reason = "";
	
	/**
	 * Lets a deserializer create an instance and fill it afterwards. The name and reason then
	 * start as empty strings, not null.
	 */
	public MappedHost() {}
	
	/**
	 * Passing null for mappedHostName or reason replaces the empty defaults with null.
	 */
	public MappedHost(String mappedHostName, boolean isApproved, boolean isConflicting, boolean isAddedManually,
			boolean isShared, long createdOn,long updatedOn, String reason) {
		super();
		this.mappedHostName = mappedHostName;
		this.isApproved = isApproved;
		this.isConflicting = isConflicting;
		this.isAddedManually = isAddedManually;
		this.isShared = isShared;
		this.createdOn = createdOn;
		this.updatedOn = updatedOn;
		this.reason = reason;
	}
	
	/**
	 * @return the mappedHostName
	 */
	public String getMappedHostName() {
		return mappedHostName;
	}
	/**
	 * @param mappedHostName the mappedHostName to set
	 */
	public void setMappedHostName(String mappedHostName) {
		this.mappedHostName = mappedHostName;
	}
	/**
	 * @return the isApproved
	 */
	public boolean isApproved() {
		return isApproved;
	}
	/**
	 * @param isApproved the isApproved to set
	 */
	public void setApproved(boolean isApproved) {
		this.isApproved = isApproved;
	}
	/**
	 * @return the isConflicting
	 */
	public boolean isConflicting() {
		return isConflicting;
	}
	/**
	 * @param isConflicting the isConflicting to set
	 */
	public void setConflicting(boolean isConflicting) {
		this.isConflicting = isConflicting;
	}
	/**
	 * @return the isAddedManually
	 */
	public boolean isAddedManually() {
		return isAddedManually;
	}
	/**
	 * @param isAddedManually the isAddedManually to set
	 */
	public void setAddedManually(boolean isAddedManually) {
		this.isAddedManually = isAddedManually;
	}
	/**
	 * @return the isShared
	 */
	public boolean isShared() {
		return isShared;
	}
	/**
	 * @param isShared the isShared to set
	 */
	public void setShared(boolean isShared) {
		this.isShared = isShared;
	}
	
	
	/**
	 * @return the createdOn
	 */
	public long getCreatedOn() {
		return createdOn;
	}

	/**
	 * @param createdOn the createdOn to set
	 */
	public void setAddedOn(long createdOn) {
		this.createdOn = createdOn;
	}

	public long getUpdatedOn() {
		return updatedOn;
	}

	public void setUpdatedOn(long updatedOn) {
		this.updatedOn = updatedOn;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit createdOn into 32 bits by XOR of its high and low halves. For example,
		// createdOn 5 gives 31*1+5 = 36, and a null name then gives 31*36+0 = 1116.
		result = prime * result + (int) (createdOn ^ (createdOn >>> 32));
		result = prime * result + ((mappedHostName == null) ? 0 : mappedHostName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact runtime classes, so an instance of a subclass never equals a plain
		// MappedHost.
		if (getClass() != obj.getClass())
			return false;
		MappedHost other = (MappedHost) obj;
		// Tests the same two fields as hashCode, which keeps equal objects hashing alike. A null
		// name equals only another null name.
		if (createdOn != other.createdOn)
			return false;
		if (mappedHostName == null) {
			if (other.mappedHostName != null)
				return false;
		} else if (!mappedHostName.equals(other.mappedHostName))
			return false;
		return true;
	}
	
	
	@Override
	public String toString() {
		// Prints reason before updatedOn, an order unlike the field declarations.
		return "MappedHost [mappedHostName=" + mappedHostName + ", isApproved=" + isApproved + ", isConflicting="
				+ isConflicting + ", isAddedManually=" + isAddedManually + ", isShared=" + isShared + ", createdOn="
				+ createdOn + ", reason=" + reason + ", updatedOn=" + updatedOn + "]";
	}

}
