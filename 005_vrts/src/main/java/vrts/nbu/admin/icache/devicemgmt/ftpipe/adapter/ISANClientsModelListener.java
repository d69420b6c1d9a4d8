/*
 * Callback contract for SAN client model changes, covering updates, additions, deletions, rescans,
 * pipe refreshes and usage preferences; it extends PortalExceptionListener, so implementers also
 * handle portal exceptions.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/*
 fibre transport client model listener interface
 */
public interface ISANClientsModelListener extends PortalExceptionListener {
    
    void modelUpdated(SANClientsModelEvent e);
    
    void sanClientAdded(SANClientsModelEvent e);
    
    void sanClientsDeleted(SANClientsModelEvent e);
    
    void usagePrefChanged(SANClientsModelEvent e);
    
    void sanClientRescanInitiated(SANClientRescanInitiatedEvent e);
    
    void clientFTPipesRefreshed(FTPipeModelEvent e);
    
    /**
     * This overload takes a usage info event instead of a model event, so the argument type picks
     * which one runs.
     */
    void usagePrefChanged(FTUsageInfoEvent e);
    
    void usagePrefFetched(FTUsageInfoEvent e);
}
