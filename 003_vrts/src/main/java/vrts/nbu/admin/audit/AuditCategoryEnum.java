/*
 * Maps audit categories to fixed integer codes and back: each constant stores its code, and a
 * static block indexes every constant by code at class load so get can resolve codes.
 */
package vrts.nbu.admin.audit;

import java.util.HashMap;
import java.util.Map;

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
    HOST(18),
    CONNECTION(19),
    DATAACCESS(20),
    SLOENGINE(21),
    CONFIG(22),
    ALERT(23),
    RETENTION_LEVEL(24),
    SLP(25),
    LICENSING(26),
    ASSET(27),
    ASSETGROUP(28),
    DISCOVERY(29),
	CREDENTIALS(30);
    private int category;
    /**
     * Each code here is distinct; a repeated code would leave only the later constant reachable
     * through get.
     */
    private static final Map<Integer, AuditCategoryEnum> lookup = new HashMap<>();

    // Populate the lookup table on loading time
    static {
        for(AuditCategoryEnum ctgy : AuditCategoryEnum.values()) {
            lookup.put(ctgy.getAuditCategory(), ctgy);
        }
    }

    AuditCategoryEnum (final int category) {
        this.category = category;
    }

    public int getAuditCategory() {
        return this.category;
    }

    /**
     * get(25) returns SLP; an unlisted code such as 31, or null, returns null.
     */
    public static AuditCategoryEnum get(Integer ctgyId) {
        return lookup.get(ctgyId);
    }
}
