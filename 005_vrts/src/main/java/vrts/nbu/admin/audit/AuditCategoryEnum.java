/*
 * Gives each audit category a fixed integer code, from 0 for GENERAL to 18 for HOST, read through
 * getAuditCategory; the codes are passed explicitly, so reordering the constants keeps them.
 */
package vrts.nbu.admin.audit;

/**
 * Categories of audit events, each with its numeric code.
 */
public enum AuditCategoryEnum {

    GENERAL(0),
    POLICY(1),
    AUDITCFG(2),
    JOB(3),
    AUDITSVC(4),
    STU(5),
    POOL(6),
    STORAGESRV(7),
    BPCONF(8),
    AUDITDB(9),
    HOLD(10),
    USER(11),
    AZFAILURE(12),
    CATALOG(13),
    TOKEN(14),
    CERT(15),
    LOGIN(16),
    SEC_CONFIG(17),
	HOST(18);

    private int category;

    AuditCategoryEnum(int category) {
	this.category = category;
    }

    public int getAuditCategory() {
	return category;
    }
}
