/*
 * Callbacks for backup-selection additions, deletions and replacements and for a policy reset,
 * each given a PolicyModelBkupSelEvent. Failure reporting is inherited from
 * PortalExceptionListener.
 */
package vrts.nbu.admin.icache.policy.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface PolicyModelBkupSelListener extends PortalExceptionListener {
    public void backupSelectionAdded(PolicyModelBkupSelEvent event);

    public void backupSelectionDeleted(PolicyModelBkupSelEvent event);

    public void backupSelectionReplaced(PolicyModelBkupSelEvent event);

    public void backupPolicyReset(PolicyModelBkupSelEvent event);
}
