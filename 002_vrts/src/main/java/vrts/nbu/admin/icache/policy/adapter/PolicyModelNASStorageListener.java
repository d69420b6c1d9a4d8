/*
 * Receives NAS array additions and deletions; implementers must also implement
 * PortalExceptionListener's methods.
 */
package vrts.nbu.admin.icache.policy.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface PolicyModelNASStorageListener extends PortalExceptionListener {

    void nasArrayAdded(PolicyModelNASStorageEvent pmesor);

    void nasArrayDeleted(PolicyModelNASStorageEvent pmesor);

}
