/*
 * An event recording, for a backup-selection change, the full policy list, the affected policy,
 * the affected selections and an int event type. All values come from the single constructor, and
 * the class has no setters.
 */
package vrts.nbu.admin.icache.policy.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

public class PolicyModelBkupSelEvent extends EventObject {
    /**
     * These codes are not bit flags: RESET is 3, which equals ADD | DELETE. Event types must
     * therefore be compared with == rather than tested bit by bit.
     */
    public final static int NONE = 0x0000;
    public final static int ADD = 0x0001;
    public final static int DELETE = 0x0002;
    public final static int RESET = 0x0003;
    public final static int REPLACE = 0x0004;

    private PolicyInfo[] allPolicies_;
    private PolicyInfo affectedPolicy_;
    private BackupSelectionInfo[] affectedBackupSelections_;
    private int eventType_;

    public PolicyModelBkupSelEvent(Object source, PolicyInfo[] allPolicies, PolicyInfo affectedPolicy, BackupSelectionInfo[] affectedBackupSelections,
            int eventType) {
        super(source);
        allPolicies_ = allPolicies;
        affectedPolicy_ = affectedPolicy;
        affectedBackupSelections_ = affectedBackupSelections;
        eventType_ = eventType;
    }

    public PolicyInfo[] getAllPolicies() {
        return allPolicies_;
    }

    public PolicyInfo getAffectedPolicy() {
        return affectedPolicy_;
    }

    public BackupSelectionInfo[] getAffectedBackupSelections() {
        return affectedBackupSelections_;
    }

    public int getEventType() {
        return eventType_;
    }

}
