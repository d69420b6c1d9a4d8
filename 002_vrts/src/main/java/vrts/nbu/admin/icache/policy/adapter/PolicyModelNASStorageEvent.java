/*
 * Carries a NAS array change in one of two forms. The count form holds the affected and total
 * counts, with the array and policy-list fields left null. The list form holds all policies, the
 * affected arrays and an internal-policy flag, with both counts left at 0. Listeners should read
 * only the getters that suit the constructor used. Arrays are stored and returned as the same
 * references, and the counts can still be changed after construction.
 */
package vrts.nbu.admin.icache.policy.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

public class PolicyModelNASStorageEvent extends EventObject {
    private PolicyInfo[] allPolicies_;
    private PolicyInfo affectedPolicy_;
    private NASStorageInfo[] affectedNASArrayInfo_;
    private int eventType_;
    private int totalArraysAffected_;
    private int totalArraysCount_;
    /**
     * Stays false in the count form, since only the list constructors set it.
     */
    private boolean m_isInternal = false;

    public static final int NONE = 0;
    public static final int ADD = 1;
    /**
     * DELETE is 4 here but 2 in PolicyModelExcludeSelEvent, so codes must be compared against each
     * class's own constants.
     */
    public static final int DELETE = 4;

    /**
     * Count form: leaves allPolicies_ and affectedNASArrayInfo_ null and the internal flag false.
     */
    public PolicyModelNASStorageEvent(Object source, int affectedArrays, int totalArrays, int eventType, PolicyInfo affectedPolicy) {
        super(source);
        totalArraysAffected_ = affectedArrays;
        totalArraysCount_ = totalArrays;
        eventType_ = eventType;
        affectedPolicy_ = affectedPolicy;
    }

    /**
     * List form: both counts stay 0 unless set later through the setters.
     */
    public PolicyModelNASStorageEvent(Object source, PolicyInfo[] allPolicies, PolicyInfo affectedPolicy, NASStorageInfo[] affectedArrays, int eventType, boolean m_isInternal) {
        super(source);
        allPolicies_ = allPolicies;
        affectedPolicy_ = affectedPolicy;
        affectedNASArrayInfo_ = affectedArrays;
        eventType_ = eventType;
        this.m_isInternal = m_isInternal;
    }

    /**
     * Wraps one array into a one-element array, so getAffectedNASArrays never returns a bare
     * element. A null argument becomes an array holding null.
     */
    public PolicyModelNASStorageEvent(Object source, PolicyInfo[] allPolicies, PolicyInfo affectedPolicy, NASStorageInfo affectedArray, int eventType, boolean m_isInternal) {
        this(source, allPolicies, affectedPolicy, new NASStorageInfo[] { affectedArray }, eventType, m_isInternal);
    }

    public PolicyInfo[] getAllPolicies() {
        return allPolicies_;
    }

    public PolicyInfo getAffectedPolicy() {
        return affectedPolicy_;
    }

    public NASStorageInfo[] getAffectedNASArrays() {
        return affectedNASArrayInfo_;
    }

    public int getEventType() {
        return eventType_;
    }

    public boolean isInternalPolicy() {
        return m_isInternal;
    }

    public int getTotalArraysAffected_() {
        return totalArraysAffected_;
    }

    /**
     * Lets a count be corrected after construction; the event is not immutable.
     */
    public void setTotalArraysAffected_(int totalArraysAffected_) {
        this.totalArraysAffected_ = totalArraysAffected_;
    }

    public int getTotalArraysCount_() {
        return totalArraysCount_;
    }

    public void setTotalArrayCount_(int totalArrayCount_) {
        this.totalArraysCount_ = totalArrayCount_;
    }
}
