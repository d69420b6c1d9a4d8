package vrts.nbu.admin.icache;

/**
 * A server as the ICache server data objects see it: its name, the owner
 * and master servers it refers to, and whether its data is complete.
 */
public interface ServerInterface {

    /**
     * @return The name of the server.
     */
    public String getServerName();

    /**
     * @param serverName The name of the server.
     */
    public void setServerName(String serverName);

    /**
     * @return The owner server.
     */
    public ServerInterface getOwner();

    /**
     * @param owner The owner server.
     */
    public void setOwner(ServerInterface owner);

    /**
     * @return The master server.
     */
    public ServerInterface getMaster();

    /**
     * @param master The master server.
     */
    public void setMaster(ServerInterface master);

    /**
     * @return True if the data of this server is complete.
     */
    public boolean getInfoComplete();

    /**
     * @param infoComplete True if the data of this server is complete.
     */
    public void setInfoComplete(boolean infoComplete);

} // ServerInterface
