/*
 * Serves host gender and MSData lookups by forwarding each request to an IHostGenderPortal created
 * with the same subject and server name as the superclass. Calls without a host name use
 * getServerName().
 */
package vrts.nbu.admin.icache.common.adapter;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.common.HostGenderPortal;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.intf.IHostGenderPortal;
import vrts.nbu.admin.icache.intf.MSDataAgentI;

public class HostGenderDelegate extends PortalImpl implements MSDataAgentI, LocalizedConstants {

    private IHostGenderPortal hostGenderPortal = null;

    public HostGenderDelegate(Subject subject, String serverName) {
        super(subject, serverName);
        hostGenderPortal = new HostGenderPortal(subject, serverName);
    }

    public HostGenderInfo getHostGenderInfo(boolean refresh) throws PortalException {
        // Delegates to the host-name overload with getServerName(), so both variants take the same
        // path into the portal.
        return getHostGenderInfo(getServerName(), refresh);
    }

    public HostGenderInfo getHostGenderInfo(String hostName, boolean refresh) throws PortalException {
        return hostGenderPortal.getHostGenderInfo(hostName, refresh);
    }

    @Override
    public ServerPacket getMSDataObjects(boolean refresh) throws PortalException {
        return hostGenderPortal.getMSDataObjects(refresh);
    }

    public boolean isHostGenderCached(String hostname) {
        return hostGenderPortal.isHostGenderCached(hostname);
    }

    /**
     * Has an empty body, so reconnecting this delegate leaves hostGenderPortal untouched.
     */
    @Override
    public void reconnect() {
    }

    public String getMasterServerName() {
        return getServerName();
    }
}
