package vrts.nbu.admin.icache.client;

import com.fasterxml.jackson.annotation.JsonProperty;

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

    private String reason = "";
    

    /**
     * Jackson needs this no-arg constructor to create the instance before it fills the fields.
     */
    public MappedHost() {

    }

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


    /**
     * @return the updatedOn
     */
    public long getUpdatedOn() {
        return updatedOn;
    }


    /**
     * @param updatedOn the updatedOn to set
     */
    public void setUpdatedOn(long updatedOn) {
        this.updatedOn = updatedOn;
    }


    /**
     * @return the reason
     */
    public String getReason() {
        return reason;
    }


    /**
     * @param reason the reason to set
     */
    public void setReason(String reason) {
        this.reason = reason;
    }


    @Override
    public String toString() {
	// Prints reason before updatedOn, which is not the field order.
	return "MappedHost [mappedHostName=" + mappedHostName + ", isApproved=" + isApproved + ", isConflicting="
		+ isConflicting + ", isAddedManually=" + isAddedManually + ", isShared=" + isShared + ", createdOn="
		+ createdOn + ", reason=" + reason + ", updatedOn=" + updatedOn + "]";
    }

}
