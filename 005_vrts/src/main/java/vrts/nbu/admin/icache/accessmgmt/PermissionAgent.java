/*
 * Fetches a server's permission sets and whether the current subject is a security admin, caching
 * each successful result in ICache under that server's name (key 18 for permission sets, key 21
 * for admin status). Each public method holds serverRequestLock_ and tries the cache first. On a
 * miss it builds a command, sends it, records the status code and messages_ on the inherited agent
 * state, parses the reply, and caches a ServerPacket only when the status is 0, so failures are
 * retried on the next call.
 */
package vrts.nbu.admin.icache.accessmgmt;

import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.ICache;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.accessmgmt.builder.BpnbazCommandBuilder;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionSet;
import vrts.nbu.admin.icache.accessmgmt.parser.BpnbazCommandParser;
import vrts.nbu.admin.icache.intf.IPermissionAgent;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;

/**
 * This class interacts with the server to fetch
 * the permission sets and the security admin status.
 */
public final class PermissionAgent extends Agent implements IPermissionAgent {

    /**
     * Both public methods overwrite the inherited status code and messages_, so holding this lock
     * keeps one request's results from being mixed with another's.
     */
    private Object serverRequestLock_ = null;
    /**
     * Constructor.
     */
    public PermissionAgent(Subject subject, String serverName) {
        super(subject, serverName);

        serverRequestLock_ = new Object();
    }

    /**
     * See a description of method in {@link IPermissionAgent}.
     */
    @Override
    public PermissionSet[] fetchPermissionSet() throws PortalException {

        // Stays empty when no packet comes back; the method then returns it with status -1 instead
        // of throwing.
        PermissionSet[] info = new PermissionSet[0];

        synchronized (serverRequestLock_) {

            ServerPacket packet = ICache.getCachedData(18, serverName_);

            if (packet != null) {
                // The cached objects are the PermissionSet array stored at the cache update below,
                // so this cast matches.
                return (PermissionSet[])packet.getObjects();
            }

            String commandline = BpnbazCommandBuilder.buildPermissionStructureCommand();

            ServerRequestPacket srp = sendToServer(commandline);

            if(srp == null) {
                setStatusCode(-1);

                if(Debug.doDebug(4)) {
                    errorPrint("getPermissionStructure(): Null packet");
                }
            } else {
                setStatusCode(srp.statusCode);
                messages_ = srp.dataFromServer;

                if(getStatusCode() != 0) {
                    throw new PortalException(srp.statusCode, messages_);
                } else {
                    Vector tmp = new Vector();

                    // The last row is skipped.
                    int length = messages_.length - 1;

                    // Stops one short of the end, e.g. 4 rows yield 3 sets; an empty reply gives
                    // length -1 and no sets.
                    for(int i = 0; i < length; i++) {
                        tmp.addElement(BpnbazCommandParser.parsePermissionStructure(messages_[i]));
                    }
                    info = new PermissionSet[tmp.size()];
                    tmp.copyInto(info);
                }
            }

            // Built even on failure, but cached only when the status is 0.
            packet = new ServerPacket(getStatusCode(), exception_, messages_, info);

            if(getStatusCode() == 0) {
                ICache.updateCache(18, serverName_, packet);
            }

            return info;
        }
    }

    /**
     * See a description of method in {@link IPermissionAgent}.
     */
    @Override
    public boolean isVxssSecAdmin() {

        ServerPacket packet;

        synchronized (serverRequestLock_) {

            packet = ICache.getCachedData(21, serverName_);

            if (packet != null) {
                return isVxssSecAdmin(packet);
            }

            String commandline = BpnbazCommandBuilder.buildIsSecAdminCommand();

            ServerRequestPacket srp = sendToServer(commandline);
            // Stays null if the request fails, which the private helper reads as false.
            Boolean[] info = new Boolean[1];

            if(srp == null) {
                setStatusCode(-1);

                if(Debug.doDebug(4)) {
                    errorPrint("getVxssIsSecAdmin(): Null packet");
                }
            } else {
                setStatusCode(srp.statusCode);
                messages_ = srp.dataFromServer;

                if(getStatusCode() == 0) {
                    // A first reply line of "0" (after trimming) means admin; any other text means
                    // not admin.
                    info[0] = new Boolean(messages_[0].trim().equals("0"));
                }
            }

            packet = new ServerPacket(getStatusCode(), exception_, messages_, info);

            if(getStatusCode() == 0) {
                ICache.updateCache(21, serverName_, packet);
            }
        }
        return isVxssSecAdmin(packet);
    }

    private boolean isVxssSecAdmin(ServerPacket packet) {
        Boolean isAdmin[] = (Boolean[]) packet.getObjects();

        // A missing array or null element counts as not admin.
        if (isAdmin != null && isAdmin[0] != null) {
            return isAdmin[0].booleanValue();
        }
        return false;
    }
}
