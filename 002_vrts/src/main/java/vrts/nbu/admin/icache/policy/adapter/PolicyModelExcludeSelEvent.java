/*
 * Carries one exclude-selection change to PolicyModelExcludeSelListener: the full policy list, the
 * affected policy, the selections involved and a type code. The constructor stores the arrays as
 * given and the getters return those same references. A listener that edits a returned array
 * therefore changes the event's contents.
 */
package vrts.nbu.admin.icache.policy.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.misc.dto.ExcludeSelectionInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

public class PolicyModelExcludeSelEvent extends EventObject {
    private PolicyInfo[] allPolicies_;
    private PolicyInfo affectedPolicy_;
    private ExcludeSelectionInfo[] affectedExcludeSelections_;
    private int eventType_;

    /**
     * Type codes for eventType. The constructor does not check the value, so any int, such as 7,
     * is stored and returned unchanged.
     */
    public static final int NONE = 0;
    public static final int ADD = 1;
    public static final int DELETE = 2;

    public PolicyModelExcludeSelEvent(Object source, PolicyInfo[] allPolicies, PolicyInfo affectedPolicy, ExcludeSelectionInfo[] affectedExcludeSelections, int eventType) {
        super(source);
        allPolicies_ = allPolicies;
        affectedPolicy_ = affectedPolicy;
        affectedExcludeSelections_ = affectedExcludeSelections;
        eventType_ = eventType;
    }

    public PolicyInfo[] getAllPolicies() {
        return allPolicies_;
    }

    public PolicyInfo getAffectedPolicy() {
        return affectedPolicy_;
    }

    public ExcludeSelectionInfo[] getAffectedExcludeSelections() {
        return affectedExcludeSelections_;
    }

    public int getEventType() {
        return eventType_;
    }
}
