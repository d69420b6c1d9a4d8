package vrts.nbu.admin.audit;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents different audit categories
 *
 */
public enum AuditCategoryEnum {
    GENERAL(0),
    POLICY(1), AUDITCFG(2), JOB(3), AUDITSVC(4),
    STU(5), POOL(6), STORAGESRV(7), BPCONF(8), AUDITDB(9),
    HOLD(10),

    USER(11), AZFAILURE(12), CATALOG(13), TOKEN(14), CERT(15), LOGIN(16), SEC_CONFIG(17),

    HOST(18), CONNECTION(19), DATAACCESS(20), SLOENGINE(21), CONFIG(22), ALERT(23),

    RETENTION_LEVEL(24), SLP(25),

    LICENSING(26),

    ASSET(27), ASSETGROUP(28);

    private int category;

    private AuditCategoryEnum(int ctgy) {
        this.category = ctgy;
    }

    public int getAuditCategory() {
        return category;
    }

    /**
     * Built once when the class loads. Ids must stay unique: a repeated id would leave only the
     * later constant reachable through get.
     */
    private static final Map<Integer, AuditCategoryEnum> lookup = new HashMap<Integer, AuditCategoryEnum>();

    static {
        for (AuditCategoryEnum ctgy : AuditCategoryEnum.values()) {
            lookup.put(ctgy.getAuditCategory(), ctgy);
        }
    }

    /**
     * Get the category for a category id.
     *
     * @param ctgyId
     * @return the matching category, or null if there is none
     */
    public static AuditCategoryEnum get(Integer ctgyId) {
        // Returns null for null or for any id with no constant.
        return lookup.get(ctgyId);
    }
}
