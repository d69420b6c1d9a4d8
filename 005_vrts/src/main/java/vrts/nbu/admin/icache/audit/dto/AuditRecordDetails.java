/*
 * Carries one audit record: category, operation and message as display strings, a reason, a time
 * value, arrays of keys and changed attributes, and the user who acted. It is Serializable, so
 * each referenced type must stay Serializable too; AuditRecordKey, AuditRecordAttribute and
 * AuditUserInfoDetails all are. If one stopped being Serializable, writing an instance that holds
 * it would fail with NotSerializableException.
 */
package vrts.nbu.admin.icache.audit.dto;

import java.io.Serializable;

public class AuditRecordDetails implements Serializable {
    private static final long serialVersionUID = -5962216544567246925L;
    /**
     * The four String fields start as empty strings, so readers get "" rather than null unless a
     * setter is passed null.
     */
    private String categoryIdDisplayString = "";
    private String operationIdDisplayString = "";
    private String messageIdDisplayString = "";
    private String reason = "";
    /**
     * Boxed Long, so it is null until setAuditTime is called, and code that unboxes it must check
     * for null first.
     */
    private Long auditTime;
    /**
     * Both arrays are stored and returned as the same array objects without a copy, so a change
     * made to an element after the set shows through the getters.
     */
    private AuditRecordKey[] auditKeyList;
    private AuditRecordAttribute[] auditRecordAttributeList;
    private AuditUserInfoDetails auditUserIdentity;

    public String getCategoryIdDisplayString() {
        return categoryIdDisplayString;
    }

    public void setCategoryIdDisplayString(String _categoryIdDisplayString) {
        this.categoryIdDisplayString = _categoryIdDisplayString;
    }

    public String getOperationIdDisplayString() {
        return operationIdDisplayString;
    }

    public void setOperationIdDisplayString(String _operationIdDisplayString) {
        this.operationIdDisplayString = _operationIdDisplayString;
    }

    public String getMessageIdDisplayString() {
        return messageIdDisplayString;
    }

    public void setMessageIdDisplayString(String _messageIdDisplayString) {
        this.messageIdDisplayString = _messageIdDisplayString;
    }

    public Long getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(Long _auditTime) {
        this.auditTime = _auditTime;
    }

    public AuditRecordKey[] getAuditKeyList() {
        return auditKeyList;
    }

    public void setAuditKeyList(AuditRecordKey[] _auditKeyList) {
        this.auditKeyList = _auditKeyList;
    }

    public AuditRecordAttribute[] getAuditRecordAttributeList() {
        return auditRecordAttributeList;
    }

    public void setAuditRecordAttributeList(AuditRecordAttribute[] _auditRecordAttributeList) {
        this.auditRecordAttributeList = _auditRecordAttributeList;
    }

    public AuditUserInfoDetails getAuditUserIdentity() {
        return auditUserIdentity;
    }

    public void setAuditUserIdentity(AuditUserInfoDetails _auditUserIdentity) {
        this.auditUserIdentity = _auditUserIdentity;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
