/*
 * Carries one disaster recovery package event: the affected policy, its new recovery info, the
 * full policy list and, for validations, the result, message lines and status code. The full
 * constructor sets every field and the short one delegates to it with defaults, and since there
 * are no setters an event's state is fixed once built.
 */
package vrts.nbu.admin.icache.policy.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * Event that is thrown when disaster recovery package information changes. The
 * model object emits this event.
 *
 * @see     PolicyModelDRInfoListener
 */
public class PolicyModelDRInfoEvent extends EventObject {

    /**
     * Event constants defined for this event...
     */
    public static final int NONE = 0;
    public static final int CHANGE = 2;
    public static final int VALIDATE = 8;

    private PolicyInfo[] allPolicies_;
    private PolicyInfo affectedPolicy_;
    private DisasterRecoveryInfo affectedDisasterRecoveryInfo_;
    private int eventType_;
    private boolean successfulValidation_;
    private String[] message_;
    private int statusCode_ = -1;

    /**
     * Stores each argument as given, with no copying or checks; eventType is not checked against
     * the constants above.
     */
    public PolicyModelDRInfoEvent(
            Object source,
            PolicyInfo[] allPolicies,
            PolicyInfo effectedPolicy,
            DisasterRecoveryInfo effectedDisasterRecoveryInfo,
            int eventType,
            boolean successfulValidation,
            String[] message,
            int statusCode) {

        // EventObject rejects a null source with IllegalArgumentException, so every event needs a
        // source.
        super(source);

        allPolicies_ = allPolicies;
        affectedPolicy_ = effectedPolicy;
        affectedDisasterRecoveryInfo_ = effectedDisasterRecoveryInfo;
        eventType_ = eventType;
        successfulValidation_ = successfulValidation;
        message_ = message;
        statusCode_ = statusCode;
    }

    public PolicyModelDRInfoEvent(
            Object source,
            PolicyInfo[] allPolicies,
            PolicyInfo effectedPolicy,
            DisasterRecoveryInfo affectedDisasterRecoveryInfo,
            int eventType) {

        // For events built this way, isSuccessfulValidation returns false, getMessage returns null
        // and getStatusCode returns -1.
        this(source, allPolicies, effectedPolicy, affectedDisasterRecoveryInfo, eventType, false, null, -1);
    }

    public PolicyInfo[] getAllPolicies() {
        return allPolicies_;
    }

    public PolicyInfo getAffectedPolicy() {
        return affectedPolicy_;
    }

    public DisasterRecoveryInfo getAffectedDisasterRecoveryInfo() {
        return affectedDisasterRecoveryInfo_;
    }

    public int getEventType() {
        return eventType_;
    }

    public boolean isSuccessfulValidation() {
        return successfulValidation_;
    }

    /**
     * Returns the stored array itself, so changes a listener makes to it are seen by later
     * listeners of the same event.
     */
    public String[] getMessage() {
        return message_;
    }

    public int getStatusCode() {
        return statusCode_;
    }

}
