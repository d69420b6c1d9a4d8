/*
 * Holds one audit event. The constructor sets all nine values once, and the class has only
 * getters, so the fields cannot be reassigned after construction. The Date and the attribute list
 * are handed back as stored, not copied, so a caller who changes them changes this object too.
 */
package vrts.nbu.admin.icache.audit.dto;

import java.util.Date;
import java.util.List;

/**
 * One security event of the audit log: description, user and domain,
 * category, operation, reason, time, the audit record attributes and the
 * category id.
 */
public class AuditEventDetails {

    private String description;
    private String user;
    private String domainName;
    private String category;
    private String operation;
    private String reason;
    private Date timeStamp;
    /**
     * The caller's list itself; getAuditRecordAttributeList returns the same reference.
     */
    private List<AuditRecordAttribute> auditRecordAttributeList;
    private int categoryId;

    /**
     * Arguments are stored in the order given, with no null checks and no defaults, so any of the
     * object fields may be null.
     */
    public AuditEventDetails(String description, String user, String domainName, String category, String operation, String reason, Date timeStamp, List<AuditRecordAttribute> auditRecordAttributeList, int categoryId) {
        this.description = description;
        this.user = user;
        this.domainName = domainName;
        this.category = category;
        this.operation = operation;
        this.reason = reason;
        this.timeStamp = timeStamp;
        this.auditRecordAttributeList = auditRecordAttributeList;
        this.categoryId = categoryId;
    }

    public String getDescription() {
        return description;
    }

    public String getUser() {
        return user;
    }

    public String getDomainName() {
        return domainName;
    }

    public String getCategory() {
        return category;
    }

    public String getOperation() {
        return operation;
    }

    public String getReason() {
        return reason;
    }

    public Date getTimeStamp() {
        return timeStamp;
    }

    public List<AuditRecordAttribute> getAuditRecordAttributeList() {
        return auditRecordAttributeList;
    }

    public int getCategoryId() {
        return categoryId;
    }

} // AuditEventDetails
