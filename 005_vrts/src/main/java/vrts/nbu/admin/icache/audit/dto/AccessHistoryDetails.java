/*
 * Holds one access-history entry as a mutable bean. It records who attempted access, from which
 * host to which host, the host type, a status as both text and numeric id, when it happened, and
 * where access came from. Values enter through the full constructor or the setters and leave only
 * through the getters. No field is validated, so any of them may be null except statusId, which
 * defaults to 0.
 */
package vrts.nbu.admin.icache.audit.dto;

import java.util.Date;

public class AccessHistoryDetails {
    private String description;
    private String attemptedBy;
    private String originFromHost;
    private String loggedInToHost;
    private String hostType;
    private String status;
    private String accessFrom;
    /**
     * Primitive int, so an instance built with the no-argument constructor reports 0 here until
     * setStatusId is called, while the String and Date fields start as null.
     */
    private int statusId;
    private Date date;

    public AccessHistoryDetails() {
    }

    /**
     * Copies the arguments straight into their fields. The Date is kept by reference, so later
     * changes to the caller's Date object show through getDate.
     */
    public AccessHistoryDetails(String description, String reason, String attemptedBy, String originFromHost, String loggedInToHost,
                                String hostType, String status, int statusId, Date date, String accessFrom) {
        this.description = description;
        this.attemptedBy = attemptedBy;
        this.loggedInToHost = loggedInToHost;
        this.hostType = hostType;
        this.originFromHost = originFromHost;
        this.status = status;
        this.statusId = statusId;
        this.date = date;
        this.accessFrom = accessFrom;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAttemptedBy() {
        return attemptedBy;
    }

    public void setAttemptedBy(String attemptedBy) {
        this.attemptedBy = attemptedBy;
    }

    public String getLoggedInToHost() {
        return loggedInToHost;
    }

    public void setLoggedInToHost(String loggedInToHost) {
        this.loggedInToHost = loggedInToHost;
    }

    public String getHostType() {
        return hostType;
    }

    public void setHostType(String hostType) {
        this.hostType = hostType;
    }

    public String getOriginFromHost() {
        return originFromHost;
    }

    public void setOriginFromHost(String originFromHost) {
        this.originFromHost = originFromHost;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getAccessFrom() {
        return accessFrom;
    }

    public void setAccessFrom(String accessFrom) {
        this.accessFrom = accessFrom;
    }

}
