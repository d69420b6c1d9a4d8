/*
 * Gives every SAN client listener callback, including the portal exception one it inherits, an
 * empty body, so a subclass overrides only the callbacks it needs.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter;

/**
 * Adapter class to provide empty implemenetation of methods defined in the
 *  listeners.
 */
public abstract class SANClientsModelAdapter implements ISANClientsModelListener {
    /*
    Model event listeners
     */
    @Override
    public void modelUpdated(SANClientsModelEvent e) {}

    @Override
    public void sanClientAdded(SANClientsModelEvent e) {}

    @Override
    public void sanClientsDeleted(SANClientsModelEvent e) {}
    
    @Override
    public void sanClientRescanInitiated(SANClientRescanInitiatedEvent e) {}

    /**
     * usagePrefChanged is overloaded; this version takes a model event, and the one further down
     * takes a usage info event.
     */
    @Override
    public void usagePrefChanged(SANClientsModelEvent e) {}
    
    @Override
    public void clientFTPipesRefreshed(FTPipeModelEvent e) {}
    
    @Override
    public void usagePrefChanged(FTUsageInfoEvent e) {}
    
    @Override
    public void usagePrefFetched(FTUsageInfoEvent e) {}
}
