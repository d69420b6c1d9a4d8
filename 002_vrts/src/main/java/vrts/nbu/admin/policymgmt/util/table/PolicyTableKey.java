/*
 * Defines a fixed set of keys, one for each kind of policy table. Each constant is a separate
 * instance with no fields, so two keys are equal only when they are the same object. The private
 * constructor stops any other instance from being made, so these eleven constants are the whole
 * set.
 */
package vrts.nbu.admin.policymgmt.util.table;

/**
 * Group of keys representing each of the various policy tables.
 */
public class PolicyTableKey {

    public static final PolicyTableKey ATTRIBUTES_TABLE = new PolicyTableKey();
    public static final PolicyTableKey CLIENTS_TABLE = new PolicyTableKey();
    public static final PolicyTableKey SCHEDULES_TABLE = new PolicyTableKey();
    public static final PolicyTableKey BACKUP_SELECTIONS_TABLE = new PolicyTableKey();
    public static final PolicyTableKey ORACLE_INSTANCES_TABLE = new PolicyTableKey();
    public static final PolicyTableKey ORACLE_INSTANCE_GROUPS_TABLE = new PolicyTableKey();
    public static final PolicyTableKey SQL_INSTANCES_TABLE = new PolicyTableKey();
    public static final PolicyTableKey SQL_INSTANCE_GROUPS_TABLE = new PolicyTableKey();
    public static final PolicyTableKey SQL_AVAILABILITY_GROUPS_TABLE = new PolicyTableKey();
    public static final PolicyTableKey NAS_ARRAY_TABLE = new PolicyTableKey();

    public static final PolicyTableKey NAS_EXCLUDE_SELECTIONS_TABLE = new PolicyTableKey();

    /**
     * Constructor to keep the default constructor private.
     */
    private PolicyTableKey() {
    }
}
