/*
 * An event describing a change to SQL availability groups in a policy, built by one of two
 * constructor families. The count form records how many groups were affected out of a total for
 * one policy, and leaves the policy list and group array null. The detail form carries all
 * policies, the affected policy, the affected groups and an isInternal flag, and leaves both
 * counts at zero. Listeners receive the event through PolicyModelAvailabilityGrpListener.
 */
package vrts.nbu.admin.icache.policy.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

public class PolicyModelAvailabilityGrpEvent extends EventObject {
    /**
     * The event types are single-bit values (0, 1, 2, 4, 8), unlike PolicyModelBkupSelEvent, whose
     * RESET is 3. The constructors store any int given without checking it.
     */
    public final static int NONE = 0x0000;
    public final static int ADD = 0x0001;
    public final static int CHANGE = 0x0002;
    public final static int DELETE = 0x0004;
    public final static int MASSCHANGE = 0x0008;

    private PolicyInfo[] allPolicies_;
    private PolicyInfo affectedPolicy_;
    private SqlAvailabilityGroupInfo[] affectedSqlAvailabilitygroups_;
    private int eventType_;
    private int totalSqlAvailabilityGrpsAffected_;
    private int totalSqlAvailabilityGrpsCount_;
    private boolean m_isInternal = false;

    public PolicyModelAvailabilityGrpEvent(Object source, int affectedAg, int totalAg, int eventType, PolicyInfo policyInfo) {
        super(source);
        totalSqlAvailabilityGrpsAffected_ = affectedAg;
        totalSqlAvailabilityGrpsCount_ = totalAg;
        eventType_ = eventType;
        affectedPolicy_ = policyInfo;
    }

    public PolicyModelAvailabilityGrpEvent(Object source, PolicyInfo[] allPolicies, PolicyInfo affectedPolicy,
            SqlAvailabilityGroupInfo[] affectedAg, int eventType, boolean isInternal) {
        super(source);
        allPolicies_ = allPolicies;
        affectedPolicy_ = affectedPolicy;
        affectedSqlAvailabilitygroups_ = affectedAg;
        eventType_ = eventType;
        m_isInternal = isInternal;
    }

    /**
     * Wraps the single group in a one-element array so getAffectedSqlAvailabilityGrps behaves the
     * same as with the array constructor. A null group gives an array holding one null, not a null
     * array.
     */
    public PolicyModelAvailabilityGrpEvent(Object source, PolicyInfo[] allPolicies, PolicyInfo affectedPolicy,
            SqlAvailabilityGroupInfo affectedAg, int eventType, boolean isInternal) {
        this(source, allPolicies, affectedPolicy, new SqlAvailabilityGroupInfo[] { affectedAg }, eventType, isInternal);
    }

    public PolicyInfo[] getAllPolicies() {
        return allPolicies_;
    }

    public PolicyInfo getAffectedPolicy() {
        return affectedPolicy_;
    }

    public SqlAvailabilityGroupInfo[] getAffectedSqlAvailabilityGrps() {
        return affectedSqlAvailabilitygroups_;
    }

    public int getEventType() {
        return eventType_;
    }

    public boolean isInternalPolicy() {
        return m_isInternal;
    }

    /**
     * The count accessors keep their trailing underscores. Their setters let the counts be changed
     * after construction, while the other fields cannot be.
     */
    public int getTotalAvailabilityGrpAffected_() {
        return totalSqlAvailabilityGrpsAffected_;
    }

    public void setTotalAvailabilityGrpAffected_(int totalAgAffected_) {
        this.totalSqlAvailabilityGrpsAffected_ = totalAgAffected_;
    }

    public int getTotalAvailabilityGrpCount_() {
        return totalSqlAvailabilityGrpsCount_;
    }

    public void setTotalAvailabilityGrpCount_(int totalAgCount_) {
        this.totalSqlAvailabilityGrpsCount_ = totalAgCount_;
    }
}
