/*
 * Callbacks for availability-group additions, changes and deletions, each given a
 * PolicyModelAvailabilityGrpEvent. Failure reporting is inherited from PortalExceptionListener.
 */
package vrts.nbu.admin.icache.policy.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface PolicyModelAvailabilityGrpListener extends PortalExceptionListener {
    public void AvailabilityGrpAdded(PolicyModelAvailabilityGrpEvent event);

    public void AvailabilityGrpChanged(PolicyModelAvailabilityGrpEvent event);

    public void AvailabilityGrpDeleted(PolicyModelAvailabilityGrpEvent event);
}
