package vrts.nbu.admin.icache;

/**
 * The common type of the ICache agents, portals and delegates that the
 * data loaders hold.  A loader keeps the one it last used so that an
 * interrupted load can drop that object's server connection.
 */
public interface AgentIntf {

    /**
     * Drops the current server connection so that the next request
     * starts on a fresh one.
     */
    public void reconnect();

} // AgentIntf
