/*
 * An abstract PolicyModelBkupSelListener that routes added, deleted and replaced events to one
 * modelChanged method. backupPolicyReset is not implemented here, so every concrete subclass must
 * supply it.
 */
package vrts.nbu.admin.icache.policy.adapter;

public abstract class PolicyModelBkupSelAdapter implements PolicyModelBkupSelListener {
    @Override
    public void backupSelectionAdded(PolicyModelBkupSelEvent event) {
        modelChanged(event);
    }

    @Override
    public void backupSelectionDeleted(PolicyModelBkupSelEvent event) {
        modelChanged(event);
    }

    @Override
    public void backupSelectionReplaced(PolicyModelBkupSelEvent event) {
        modelChanged(event);
    }

    public abstract void modelChanged(PolicyModelBkupSelEvent event);
}
