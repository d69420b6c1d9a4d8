package vrts.nbu.admin.icache.common.adapter;

/**
 * An Adapter class for the ServerObjectModelListener implementation class.
 * This class is an abstract class and provide default methods for
 * ServerObjectModelListener. Adapter class does not implement the
 * portalException method. Therefore all the subclass must implement the
 * portalException method.
 * 
 * 
 */
public abstract class ServerObjectModelAdapter implements ServerObjectModelListener {

    /**
     * Invoked when the properties of a server have been refreshed. This method
     * does nothing by default Subclasses should Override this method to
     * implement desired behavior
     * 
     * @param e
     *            event indicating which servers have been refreshed.
     */
    @Override
    public void serverObjectRefreshed(ServerObjectModelEvent e) {
    }

    /**
     * Invoked when the PureDiskServer details of a server have been fetched.
     * This method does nothing by default. Subclasses should Override this
     * method to implement desired behavior
     * 
     * @param e
     *            event indicating which servers have been refreshed.
     */
    @Override
    public void pureDiskServerObjectsFetched(ServerObjectModelEvent e) {
    }

    /**
     * Invoked when the PureDiskMediaServer details of a server have been
     * fetched. This method does nothing by default. Subclasses should Override
     * this method to implement desired behavior
     * 
     * @param e
     *            event indicating which servers have been refreshed.
     */
    @Override
    public void pureDiskMediaServerObjectsFetched(ServerObjectModelEvent e) {
    }

    /**
     * Invoked when the Near Store Server details has been fetched. This method
     * does nothing by default. Subclasses should Override this method to
     * implement desired behavior
     * 
     * @param e
     *            event indicating which servers have been refreshed.
     */
    @Override
    public void nearStoreServerObjectsFetched(ServerObjectModelEvent e) {
    }

    /**
     * Invoked when the StorageServer details have been fetched. This method
     * does nothing by default. Subclasses should Override this method to
     * implement desired behavior
     * 
     * @param e
     *            event indicating which servers have been refreshed.
     */
    @Override
    public void storageServerListFetched(StorageServerListFetchedEvent e) {
    }

    /**
     * No-op default, so subclasses override only the callbacks they need.
     */
    @Override
    public void vmProxyServerListFetched(VMProxyListFetchedEvent e) {
    }

    /**
     * No-op default; override to receive the servers of a cluster.
     */
    @Override
    public void serverObjectsInCluster(ServerObjectModelEvent e) {
    }

    /**
     * No-op default; override to receive cloud-enabled media servers.
     */
    @Override
    public void cloudEnabledMediaServerListFetched(CloudEnabledMediaServerListFetchedEvent e) {
	}

    /**
     * No-op default; override to receive dedup-enabled media servers.
     */
    @Override
    public void dedupEnabledMediaServerListFetched(DedupEnabledMediaServerListFetchedEvent e) {
	}
}
