/*
 * Lists audit categories, each tied to a fixed numeric id, and fills a static id-to-constant map
 * once when the enum loads so get can turn an id back into its category.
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
    CONNECTION(19);
	
    private int category;
    private static final Map<Integer, AuditCategoryEnum> lookup = new HashMap<Integer, AuditCategoryEnum>();

    static{
        for(AuditCategoryEnum ctgy : AuditCategoryEnum.values())
            lookup.put(ctgy.getAuditCategory(), ctgy);
    }
	
    private AuditCategoryEnum(int category) {
        this.category = category;
    }
    
    public int getAuditCategory() { return category; }
    
    /**
     * Returns null for a null id or an id with no category.
     */
    public static AuditCategoryEnum get(Integer ctgyId) { 
        return lookup.get(ctgyId); 
    }
}
