/*
 * Maps each audit category to a fixed integer code and back. The constructor stores the code, and
 * a static table is filled once when the class loads, so that get can turn a code back into its
 * constant.
 */
package vrts.nbu.admin.audit;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum AuditCategoryEnum {
    GENERAL(0), POLICY(1), AUDITCFG(2), JOB(3), AUDITSVC(4), STU(5), POOL(6), STORAGESRV(7), BPCONF(8), 
    AUDITDB(9), HOLD(10), USER(11), AZFAILURE(12), CATALOG(13), TOKEN(14), CERT(15), LOGIN(16), SEC_CONFIG(17), 
    HOST(18), CONNECTION(19), DATAACCESS(20), SLOENGINE(21), CONFIG(22), ALERT(23), RETENTION_LEVEL(24), SLP(25), 
    LICENSING(26), ASSET(27), ASSETGROUP(28), DISCOVERY(29), CREDENTIALS(30), EVENT_LOG(31), CREDENTIAL_SCHEMA(32);

    private int category;
    private static final Map<Integer, AuditCategoryEnum> lookup = new HashMap<Integer, AuditCategoryEnum>();

    static {
        for (AuditCategoryEnum ctgy : EnumSet.allOf(AuditCategoryEnum.class)) {
            lookup.put(ctgy.getAuditCategory(), ctgy);
        }
    }

    AuditCategoryEnum(int category) {
        this.category = category;
    }

    public int getAuditCategory() {
        return category;
    }

    /**
     * Returns null for a code with no constant, such as 33, and for a null argument, because
     * HashMap.get returns null for an absent key.
     */
    public static AuditCategoryEnum get(Integer ctgyId) {
        return lookup.get(ctgyId);
    }
}
