package vrts.nbu.admin.policymgmt.util.table;

/**
 * References to tables used in detail panels. This is a notification key that can be used to notify
 * interested parties that the specific table has changed and should be updated.
 */
public class PolicyTableKey {
    /**
     * Each key is a distinct instance compared by reference; equals is not overridden.
     */
    public static final PolicyTableKey ATTRIBUTES_TABLE = new PolicyTableKey();
    public static final PolicyTableKey CLIENTS_TABLE = new PolicyTableKey();
    public static final PolicyTableKey SCHEDULES_TABLE = new PolicyTableKey();
    public static final PolicyTableKey BACKUP_SELECTIONS_TABLE = new PolicyTableKey();
    public static final PolicyTableKey ORACLE_INSTANCES_TABLE = new PolicyTableKey();
    public static final PolicyTableKey ORACLE_INSTANCE_GROUPS_TABLE = new PolicyTableKey();
    public static final PolicyTableKey SQL_INSTANCES_TABLE = new PolicyTableKey();
    public static final PolicyTableKey SQL_INSTANCE_GROUPS_TABLE = new PolicyTableKey();
    public static final PolicyTableKey SQL_AVAILABILITY_GROUPS_TABLE = new PolicyTableKey();

    /**
     * The private constructor limits the keys to the constants above.
     */
    private PolicyTableKey() {
    }
}
