package vrts.nbu.admin.icache.ism.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * ICPAssetModelListener for the MiddleTier to call into this interface when the
 * Asset information needs to be updated in the admin components.
 *
 */
public interface ICPAssetModelListener
        extends PortalExceptionListener
{
    /**
     * Invoked if the model needs to be updated with changes.
     *
     * @param e The cause of this update.
     */
    void modelUpdated (CPAssetEvent e);
}
