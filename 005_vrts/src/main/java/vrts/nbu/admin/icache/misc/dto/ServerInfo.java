package vrts.nbu.admin.icache.misc.dto;

import java.io.Serializable;

import vrts.nbu.admin.icache.ServerInterface;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Contains information about a server.
 *
 */
public abstract class ServerInfo extends BaseInfo
    implements ServerInterface, Serializable {

    /**
     * The owner server.
     */
    private ServerInterface owner_ = null;

    /**
     * The master server.
     */
    private ServerInterface master_= null;

    /**
     * The name of the server.
     */
    protected String serverName_ = null;


    /**
     * True if this data is complete.
     */
    private boolean infoComplete_ = true;

    /**
     * Default constructor.
     */
    public ServerInfo() {}

    /**
     * Constructor.
     * @param sn The name of the server/group
     */
    public ServerInfo(String sn) {
        serverName_ = sn;
    }

    /**
     * @return The name of the server.
     */
    public String getServerName() {
        return serverName_;
    }

    /**
     * Sets the name of the server.
     * @param sn The name of the server.
     */
    public void setServerName(String sn) {
        serverName_ = sn;
    }

    /**
     * @return The owner server object.
     */
    public ServerInterface getOwner() {
        return owner_;
    }

    /**
     * Sets the owner server of this server/group.
     * @param owner The server that owns this one.
     */
    public void setOwner(ServerInterface owner) {
        owner_ = owner;
    }

    /**
     * @return The master server object.
     */
    public ServerInterface getMaster() {
        return master_;
    }

    /**
     * Sets the master server of this server/group.
     * @param master The master server.
     */
    public void setMaster(ServerInterface master) {
        master_ = master;
    }

    /**
     * @return True if this data is valid.
     */
    public boolean getInfoComplete() {
        // infoComplete_ starts true, so a new object reports complete until setInfoComplete(false)
        // is called.
        return infoComplete_;
    }

    /**
     * Sets the infoComplete data.
     * @param ic True if this data is valid.
     */
    public void setInfoComplete(boolean ic) {
        infoComplete_ = ic;
    }

    /**
     * Copies the values of the second parameter object to the first
     * parameter object.
     *
     * @param iDst The destination object.
     * @param iSrc The source object.
     */
    protected void clone(ServerInterface iDst, ServerInterface iSrc) {
        // Copies through the ServerInterface setters, so iDst may be any implementation. The owner
        // and master are handed over as iSrc returns them, and no copy of them is made here.
        iDst.setOwner(iSrc.getOwner());
        iDst.setMaster(iSrc.getMaster());
        iDst.setServerName(iSrc.getServerName());
        iDst.setInfoComplete(iSrc.getInfoComplete());
        return;
    }

    /** Displays all members. */
    public String toString() {
        String out = "\n\t";
        out += "serverName_: " + serverName_ + "\n\t";
        out += "infoComplete_: " + infoComplete_ + "\n\t";
        // Only the owner's presence is printed. The master is shown by name, which calls
        // getServerName on it.
        out += "owner_: " + ((null == owner_) ? "null" : "non-null value")
             + "\n\t";
        out += "master_: "
             + ((null == master_) ? "null" : "master_ is " + master_
                    .getServerName())
             + "\n\t";
        return out;
    }

    /**
     * Gets a unique identifier.
     * 
     * @return Always null.
     */
    public String getKey() {
        // Always null; servers have no key here.
        return null;
    }
}
