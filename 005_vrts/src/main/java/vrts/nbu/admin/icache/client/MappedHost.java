package vrts.nbu.admin.icache.client;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Contains mapping of different host names to host
 * 
 *
 */
public class MappedHost {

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

    @JsonProperty(value = "createdOn")
    private long createdOn;

    @JsonProperty(value = "updatedOn")
    private long updatedOn;

    /**
     * Not annotated, unlike the fields above. The agent sends it as the X-CyviRa-Audit-Reason
     * header rather than in a request body. It defaults to empty rather than null, so that header
     * is set even when no reason was given.
     */
    private String reason = "";
    
    public MappedHost() {
        //Do nothing. Required for json deserialization
    }

    /**
     * Instantiates a new mapped host.
     *
     * @param mappedHostName the mapped host name
     * @param isApproved the is approved
     * @param isConflicting the is conflicting
     * @param isAddedManually the is added manually
     * @param isShared the is shared
     * @param createdOn the created on
     * @param updatedOn the updated on
     * @param reason the reason
     */
    public MappedHost(String mappedHostName, boolean isApproved, boolean isConflicting, boolean isAddedManually,
            boolean isShared, long createdOn, long updatedOn, String reason) {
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
     * Gets the mapped host name.
     *
     * @return the mapped host name
     */
    public String getMappedHostName() {
        return mappedHostName;
    }

    /**
     * Sets the mapped host name.
     *
     * @param mappedHostName the new mapped host name
     */
    public void setMappedHostName(String mappedHostName) {
        this.mappedHostName = mappedHostName;
    }

    /**
     * Checks if is approved.
     *
     * @return true, if is approved
     */
    public boolean isApproved() {
        return isApproved;
    }

    /**
     * Sets the approved.
     *
     * @param isApproved the new approved
     */
    public void setApproved(boolean isApproved) {
        this.isApproved = isApproved;
    }

    /**
     * Checks if is conflicting.
     *
     * @return true, if is conflicting
     */
    public boolean isConflicting() {
        return isConflicting;
    }

    /**
     * Sets the conflicting.
     *
     * @param isConflicting the new conflicting
     */
    public void setConflicting(boolean isConflicting) {
        this.isConflicting = isConflicting;
    }

    /**
     * Checks if is added manually.
     *
     * @return true, if is added manually
     */
    public boolean isAddedManually() {
        return isAddedManually;
    }

    /**
     * Sets the added manually.
     *
     * @param isAddedManually the new added manually
     */
    public void setAddedManually(boolean isAddedManually) {
        this.isAddedManually = isAddedManually;
    }

    /**
     * Checks if is shared.
     *
     * @return true, if is shared
     */
    public boolean isShared() {
        return isShared;
    }

    /**
     * Sets the shared.
     *
     * @param isShared the new shared
     */
    public void setShared(boolean isShared) {
        this.isShared = isShared;
    }

    /**
     * Gets the created on.
     *
     * @return the created on
     */
    public long getCreatedOn() {
        return createdOn;
    }

    /**
     * Sets the created on.
     *
     * @param createdOn the new created on
     */
    public void setAddedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    /**
     * Gets the updated on.
     *
     * @return the updated on
     */
    public long getUpdatedOn() {
        return updatedOn;
    }

    /**
     * Sets the updated on.
     *
     * @param updatedOn the new updated on
     */
    public void setUpdatedOn(long updatedOn) {
        this.updatedOn = updatedOn;
    }

    /**
     * Gets the reason.
     *
     * @return the reason
     */
    public String getReason() {
        return reason;
    }

    /**
     * Sets the reason.
     *
     * @param reason the new reason
     */
    public void setReason(String reason) {
        this.reason = reason;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Only createdOn and mappedHostName feed the hash, matching equals. The long is folded by
        // XORing its high and low halves: createdOn 5 folds to 5, so result becomes 31 + 5 = 36,
        // and then 31 * 36 + the name's hash. A null name contributes 0.
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) (createdOn ^ (createdOn >>> 32));
        result = prime * result + ((mappedHostName == null) ? 0 : mappedHostName.hashCode());
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Comparing getClass means a subclass instance never equals a plain MappedHost.
        if (getClass() != obj.getClass()) {
            return false;
        }
        MappedHost other = (MappedHost) obj;
        // Approval, conflict, shared and manual flags, updatedOn and reason are ignored, so the
        // same mapping before and after approval compares equal.
        if (createdOn != other.createdOn) {
            return false;
        }
        if (mappedHostName == null) {
            if (other.mappedHostName != null) {
                return false;
            }
        } else if (!mappedHostName.equals(other.mappedHostName)) {
            return false;
        }
        return true;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "MappedHost [mappedHostName=" + mappedHostName + ", isApproved=" + isApproved + ", isConflicting="
                + isConflicting + ", isAddedManually=" + isAddedManually + ", isShared=" + isShared + ", createdOn="
                + createdOn + ", reason=" + reason + ", updatedOn=" + updatedOn + "]";
    }
}
