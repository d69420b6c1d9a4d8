package vrts.nbu.admin.icache.slp.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * The listener that receives the impact report of a storage lifecycle
 * policy from the SLP delegate. Errors arrive through portalException.
 */
public interface IImapactReportModelListener extends PortalExceptionListener {

    /** The impact report was fetched. */
    public void impactReportDataFetched(ImpactReportEvent event);

} // IImapactReportModelListener
