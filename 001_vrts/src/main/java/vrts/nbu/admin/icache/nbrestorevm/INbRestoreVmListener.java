package vrts.nbu.admin.icache.nbrestorevm;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Listener interface for interacting with NbrestorevmDelegate (nbrestorevm)
 * data model.
 * 
 * 
 */
public interface INbRestoreVmListener extends PortalExceptionListener {

    /**
     * Invoked when fetching the restore specs has completed.
     * 
     * @param event
     *            information regarding the fetched restore specs
     */
    public void fetchRestoreSpecs(NbRestoreVmEvent event);
}
