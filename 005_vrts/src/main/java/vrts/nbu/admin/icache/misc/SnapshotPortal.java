/*
 * Implements the snapshot portal interface by passing each call straight to one SnapshotAgent made
 * in the constructor for the given subject and server name. Every method returns the agent's
 * ServerPacket unchanged, so status codes, messages and data all come from the agent's server
 * commands; the portal itself keeps no cache.
 */
package vrts.nbu.admin.icache.misc;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.intf.ISnapshotPortal;

/**
 * A portal class for retrieving snapshot configuration information.
 *
 *
 */
public class SnapshotPortal
implements ISnapshotPortal {


    /**
     * Constructor.
     * @param subject Subject
     * @param serverName Server Name
     */
    public SnapshotPortal(Subject subject, String serverName) {
	// The field's null initializer runs before this constructor body, so this assignment is the
	// value that remains.
	snapshotAgent_ = new SnapshotAgent (subject, serverName);
    }
    
    /**
     * Gets the available snapshot options on the server.
     */
    @Override
    public ServerPacket getAvailableSnapshotMethods() {
	// A missing server response gives status -1 with a fixed error message.
	return snapshotAgent_.getAvailableSnapshotMethods();
    }

    /**
     * Gets the snapshot methods available on the given client.
     */
    @Override
    public ServerPacket getAvailableClientSnapshotMethods(String client) {
	return snapshotAgent_.getAvailableClientSnapshotMethods(client);
    }

    /**
     * The agent joins args with spaces and returns the command output even when the status is
     * nonzero.
     */
    @Override
    public ServerPacket getClientSnapconfigInfo(String client, String infoType, String[] args) {

        return snapshotAgent_.getClientSnapconfigInfo(client, infoType, args);
    }


    @Override
    public ServerPacket getServerSnapconfigInfo(String infoType, String[] args) {

        return snapshotAgent_.getServerSnapconfigInfo(infoType, args);
    }

    @Override
    public ServerPacket validateSnapshotPolicy(String policyName) {

        return snapshotAgent_.validateSnapshotPolicy(policyName);
    }


    @Override
    public ServerPacket snapconfigCreateMirror(String client, String commandType, String volume, String mirrorType) {

        return snapshotAgent_.snapconfigCreateMirror(client, commandType, volume, mirrorType);
    }


    /**
     * An offHost that is null, blank or "none" is left out of the built command.
     */
    @Override
    public ServerPacket selectMethod(String client, String commandType, String assetType, String offHost, 
				     boolean instantRecovery,boolean replicatedData) {
        return snapshotAgent_.selectMethod(client, commandType, assetType, offHost, instantRecovery,replicatedData);
    }


    /**
     * Makes no server call; the result always holds just the default cache device, with status 0.
     */
    @Override
    public ServerPacket getCacheDeviceList(String client) {
        return snapshotAgent_.getCacheDeviceList(client);
    }

    @Override
    public ServerPacket validateClientCacheDevice(String client, String cacheDevice) {

	return snapshotAgent_.validateClientCacheDevice(client, cacheDevice);
    }

// **************** PRIVATE MEMBERS ******************************************

    private SnapshotAgent snapshotAgent_ = null;
    
}
