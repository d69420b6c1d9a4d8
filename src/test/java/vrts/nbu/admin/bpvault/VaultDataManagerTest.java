/*
 * Checks that the vault data manager's server listener keeps only the media servers and the master
 * from a refreshed server list. The test opens a server portal for localhost and builds the
 * listener as an inner object of a VaultDataManager. It then feeds the listener an event with four
 * servers of types 1, 2, 3 and 8, and expects back the names of types 3 and 1, in that order. The
 * portal is released in finally.
 */
package vrts.nbu.admin.bpvault;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import javax.security.auth.Subject;

import org.junit.jupiter.api.Test;

import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelEvent;
import vrts.shared.server.StandInLogin;

/**
 * The vault screens' data manager: the media servers it offers for a profile's search criteria.
 */
class VaultDataManagerTest {

    private static ServerObjectInfo server(String name, int type) {
        // The empty body makes an anonymous subclass; only the name and numeric server type are
        // set on it.
        ServerObjectInfo info = new ServerObjectInfo() {
        };
        info.setServerName(name);
        info.setServerTypeAsInt(type);
        return info;
    }

    @Test
    void mediaServersLeaveOutHostsThatAreNoMediaServers() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            UIArgumentSupplierAdapter args = new UIArgumentSupplierAdapter() {
                public Subject getSubject() {
                    return login.subject;
                }

                public String getServerName() {
                    return "localhost";
                }
            };
            // The portal for localhost is opened before the manager is built and released in the
            // finally block below.
            PortalControl.createServerPortal(args, login.subject, "localhost");
            try {
                // ServerObjectAdapter is an inner class, so it is created through a
                // VaultDataManager built from the same argument supplier, with null as its second
                // argument.
                VaultDataManager.ServerObjectAdapter listener = new VaultDataManager(args, null).new ServerObjectAdapter();
                // The server list as nbemmcmd -listhosts gives it: a media server, an NDMP host, the master, a client.
                ServerObjectInfo[] servers = { server("media1", 1), server("ndmp1", 2), server("localhost", 3),
                        server("client1", 8) };
                // The same array is passed for both arrays of the event, which goes straight to
                // the listener rather than through a portal refresh.
                listener.serverObjectRefreshed(new ServerObjectModelEvent(this, servers, servers));
                assertArrayEquals(new String[] { "localhost", "media1" }, listener.getMediaServers());
            } finally {
                PortalControl.releaseServerPortal(login.subject, "localhost");
            }
        }
    }
}
