package vrts.nbu.admin.icache.common.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Failures from asynchronous fetches arrive through the inherited portalException method rather
 * than through these callbacks.
 */
public interface ServerObjectModelListener extends PortalExceptionListener {
  

    /** Invoked when the properties of a server have been refreshed.
     *
     *  @param e event indicating which servers have been refreshed.
     */
    public void serverObjectRefreshed(ServerObjectModelEvent e);
	/** Invoked when the PureDiskServer details of a server have been fetched.
     *
     *  @param e event indicating which servers have been refreshed.
     */
    public void pureDiskServerObjectsFetched(ServerObjectModelEvent e);
	/** Invoked when the PureDiskMediaServer details of a server have been fetched.
     *
     *  @param e event indicating which servers have been refreshed.
     */
    public void pureDiskMediaServerObjectsFetched(ServerObjectModelEvent e);
	/** Invoked when the snapvault NearStore Server details have been fetched.
     *
     *  @param e event indicating which servers have been refreshed.
     */
    public void nearStoreServerObjectsFetched(ServerObjectModelEvent e);
	
    /** Invoked when the Storage Server details have been fetched.
     *
     *  @param e event indicating which storage servers have been refreshed.
     */
    public void storageServerListFetched(StorageServerListFetchedEvent e);
	
    /**
     * Invoked with the servers found for a requested cluster.
     */
    public void serverObjectsInCluster(ServerObjectModelEvent e);

    /**
     * Invoked when the VM proxy server names have been fetched.
     */
    public void vmProxyServerListFetched(VMProxyListFetchedEvent e);
    
    /** Invoked when cloud enabled media servers are fetched.
     * @param e event.
	 */
    public void cloudEnabledMediaServerListFetched(CloudEnabledMediaServerListFetchedEvent e);
    
    /** Invoked when dedup enabled media servers are fetched. 
     * @param e event.
	 */
    public void dedupEnabledMediaServerListFetched(DedupEnabledMediaServerListFetchedEvent e);
    

} // ServerObjectModelListener
