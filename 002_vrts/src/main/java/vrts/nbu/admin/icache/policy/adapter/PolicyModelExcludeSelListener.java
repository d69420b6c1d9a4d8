/*
 * Receives exclude-selection additions and deletions; implementers must also implement
 * PortalExceptionListener's methods.
 */
package vrts.nbu.admin.icache.policy.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface PolicyModelExcludeSelListener extends PortalExceptionListener {
    void excludeSelectionAdded(PolicyModelExcludeSelEvent pmese);

    void excludeSelectionDeleted(PolicyModelExcludeSelEvent pmese);

}
