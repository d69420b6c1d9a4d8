/*
 * An abstract PolicyModelListener that forwards policyAdded, policyDeleted, policyChanged and
 * policyRefresh unchanged to one modelChanged method. Subclasses write a single handler and, if
 * needed, tell the cases apart from the event.
 */
package vrts.nbu.admin.icache.policy.adapter;

public abstract class PolicyModelAdapter implements PolicyModelListener {
    @Override
    public void policyAdded(PolicyModelEvent event) {
        modelChanged(event);
    }

    @Override
    public void policyDeleted(PolicyModelEvent event) {
        modelChanged(event);
    }

    @Override
    public void policyChanged(PolicyModelEvent event) {
        modelChanged(event);
    }

    @Override
    public void policyRefresh(PolicyModelEvent event) {
        modelChanged(event);
    }

    public abstract void modelChanged(PolicyModelEvent event);
}
