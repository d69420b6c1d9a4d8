package vrts.nbu.admin.icache.slp.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * The listener that the SLP delegate tells about the results of its
 * storage lifecycle policy operations. Errors arrive through
 * portalException.
 */
public interface ISLPModelListener extends PortalExceptionListener {

    /** The list of storage lifecycle policies was fetched. */
    public void storageServiceFetched(StorageServiceEvent event);

    /** A storage lifecycle policy was created. */
    public void storageServiceCreated(StorageServiceEvent event);

    /** A storage lifecycle policy was updated. */
    public void storageServiceUpdated(StorageServiceEvent event);

    /** A create or update was refused by the validation. */
    public void storageServiceValidationFailed(StorageServiceEvent event);

    /** Storage lifecycle policies were deleted. */
    public void storageServiceDeleted(StorageServiceEvent event);

    /** Storage lifecycle policies were suspended or activated. */
    public void storageServiceActivated(StorageServiceEvent event);

} // ISLPModelListener
