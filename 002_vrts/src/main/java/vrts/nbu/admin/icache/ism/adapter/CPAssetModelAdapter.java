/*
 * No-op ICPAssetModelListener, so a subclass overrides only the asset update or portal exception
 * callback it needs.
 */
package vrts.nbu.admin.icache.ism.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;

public class CPAssetModelAdapter
        implements ICPAssetModelListener
{
    public void modelUpdated (CPAssetEvent e)
    {
    }

    /**
     * @see vrts.nbu.admin.icache.PortalExceptionListener#portalException(vrts.nbu.admin.icache.PortalExceptionEvent)
     */
    public void portalException (PortalExceptionEvent e)
    {
    }
}
