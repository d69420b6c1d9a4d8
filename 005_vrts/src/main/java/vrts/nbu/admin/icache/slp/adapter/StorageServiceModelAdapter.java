package vrts.nbu.admin.icache.slp.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;

/**
 * An ISLPModelListener whose methods do nothing, so that a listener needs
 * to override only the notifications it wants.
 */
public abstract class StorageServiceModelAdapter implements ISLPModelListener {

    public void storageServiceFetched(StorageServiceEvent event) {}

    public void storageServiceCreated(StorageServiceEvent event) {}

    public void storageServiceUpdated(StorageServiceEvent event) {}

    public void storageServiceValidationFailed(StorageServiceEvent event) {}

    public void storageServiceDeleted(StorageServiceEvent event) {}

    public void storageServiceActivated(StorageServiceEvent event) {}

    public void portalException(PortalExceptionEvent event) {}

} // StorageServiceModelAdapter
