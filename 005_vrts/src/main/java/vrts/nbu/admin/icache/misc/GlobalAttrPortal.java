/*
 * Keeps one GlobalAttrInfo per host fetched so far and serves repeat requests from that list.
 * getGlobalAttributes first scans the list, matching entries with HostnameValidator.isSameHost
 * rather than string equality. Only on a miss does it ask GlobalAttributesAgent, and it turns a
 * non-zero status into a PortalException.
 */
package vrts.nbu.admin.icache.misc;

import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.shared.VMConstants;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

public final class GlobalAttrPortal implements VMConstants {

    private GlobalAttributesAgent globalAttrAgent;
    /**
     * Entries are only ever added, one per successful fetch, and none is removed.
     */
    private Vector hostVector_ = new Vector();

    public static int initStatus_ = -1;

    /**
    *  GlobalAttrPortal
    *
    * @param subject the subject
    * @param serverName the server name
    *
    */
    public GlobalAttrPortal(Subject subject,String serverName) {
        globalAttrAgent = new GlobalAttributesAgent(subject,serverName);
    }

    /**
    * reconnect.
    *
    */
    public synchronized void reconnect() {
        globalAttrAgent.reconnect();
    }

    /**
    * Returns the global attributes of a host, fetching and caching them if needed.
    *
    *  @param hostname the host name
    *  @return GlobalAttrInfo.
    */
    public GlobalAttrInfo getGlobalAttributes(String hostname) throws PortalException {
        GlobalAttrInfo globalAttrInfo = getGlobalAttrInfo(hostname);
        if (globalAttrInfo == null) {
            ServerPacket serverPacket = globalAttrAgent.getGlobalAttributes(hostname);
            // A non-zero status throws with the agent's messages; a zero status is taken to carry
            // the GlobalAttrInfo as the first object.
            if (serverPacket.getStatusCode() != 0) {
                throw new PortalException(serverPacket.getStatusCode(), serverPacket.getMessages());
             }
            else {
               Object objects [] = serverPacket.getObjects();
               globalAttrInfo = (GlobalAttrInfo) objects[0];
               // An entry is cached only after a successful fetch, so a failed host is queried
               // again on the next call.
               hostVector_.add(globalAttrInfo);
            }
        }
        return globalAttrInfo;
    }

    /**
    * getGlobalAttrInfo.
    *
    *
    *  @param hostname the host name
    *  @return GlobalAttrInfo.
    */
    private synchronized GlobalAttrInfo getGlobalAttrInfo(String hostname) {
        int size = hostVector_.size();
        // Blank or null names are rejected before the scan, so getGlobalAttributes throws
        // IllegalArgumentException for them without contacting the server.
        if (SharedUtil.isBlank(hostname)) {
            throw new IllegalArgumentException("Hostname is blank or null");
        }

        for (int i = 0; i < size; i++){
            GlobalAttrInfo globalAttrInfo = (GlobalAttrInfo)hostVector_.get(i);
            if (HostnameValidator.isSameHost (hostname, globalAttrInfo.getHostname())) {
                return globalAttrInfo;
            }
        }
        return null;
    }
}
