/*
 * Holds a subject, a server name and a MasterServerPortal built from the constructor's values.
 * Master server info, media server list, cache checks and reconnect calls are all forwarded to
 * that portal.
 */
package vrts.nbu.admin.icache.misc.adapter;

import java.util.BitSet;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IMasterServerPortal;
import vrts.nbu.admin.icache.misc.MasterServerPortal;
import vrts.nbu.admin.icache.misc.dto.MasterServerInfo;

/**
 * MasterServerDelegate forwards its calls to an IMasterServerPortal.
 */
public class MasterServerDelegate
        implements AgentIntf {

    private Subject subject = null;
    protected String serverName = null;

    /**
     * Created once in the constructor from the constructor's arguments and never replaced
     * afterwards in this class.
     */
    IMasterServerPortal masterServerPortal = null;

    public MasterServerDelegate(Subject subject, String serverName) {
        setSubject(subject);
        setServerName(serverName);
        masterServerPortal = new MasterServerPortal(subject, serverName);
    }

    /**
     * Both flushCache and the BitSet go to the portal unchanged, and its result and any
     * PortalException are passed straight back.
     */
    public MasterServerInfo getMasterServerInfoObject(boolean flushCache, BitSet dataToRefresh)
            throws PortalException {
        return (masterServerPortal.getMasterServerInfoObject(flushCache, dataToRefresh));
    }

    public String[] getMediaServerList(boolean flushCache)
            throws PortalException {
        return (masterServerPortal.getMediaServerList(flushCache));
    }

    public boolean isCached(BitSet dataTypes) {
        return (masterServerPortal.isCached(dataTypes));
    }

    /**
     * Re-establish server connection for the portal
     */
    @Override
    public void reconnect() {
        masterServerPortal.reconnect();

    }

    public String getServerName() {
        return serverName;
    }

    /**
     * Changing the name here does not rebuild masterServerPortal, so later forwarded calls still
     * use the portal created for the original server.
     */
    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public Subject getSubject() {
        return subject;
    }

    public void setSubject(Subject subject) {
        this.subject = subject;
    }
}
