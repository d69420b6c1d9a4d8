/*
 * Bundles a list of audit records with a truncation flag; both fields have package access, so
 * classes in this package can read or write them without the accessors.
 */
package vrts.nbu.admin.icache.audit.dto;

import java.util.List;

public class AuditRecordReturnData {

    List<AuditRecordDetails> auditRecordList;
    boolean isDataTruncated;

    public List<AuditRecordDetails> getAuditRecordList() {
        return auditRecordList;
    }

    public void setAuditRecordList(List<AuditRecordDetails> auditRecordList) {
        this.auditRecordList = auditRecordList;
    }

    public boolean isDataTruncated() {
        return isDataTruncated;
    }

    public void setDataTruncated(boolean isDataTruncated) {
        this.isDataTruncated = isDataTruncated;
    }

}
