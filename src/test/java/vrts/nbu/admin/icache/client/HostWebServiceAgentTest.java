/*
 * Exercises HostWebServiceAgent's host and mapping calls, plus the host delegate reached through
 * PortalControl. Each test opens its own login, so host counts and mappings start from the same
 * state. The mapping helper builds MappedHost values in which only the name, the approval flag and
 * the shared flag vary. After each change the tests read hosts back by name to see what the server
 * kept.
 */
package vrts.nbu.admin.icache.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.client.adapter.IHostWebServiceDelegate;
import vrts.shared.server.StandInLogin;

/** Host management: hosts, ID mappings (approve, reject, add, cluster names), reset, comment, automatic certificate reissue. */
class HostWebServiceAgentTest {

    /**
     * The three varying values fill the first, second and fifth constructor arguments; the other
     * arguments are the same for every mapping here.
     */
    private static MappedHost mapping(String name, boolean approved, boolean shared) {
        return new MappedHost(name, approved, false, true, shared, 0, 0, null);
    }

    @Test
    void hostsAndTheirMappings() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            HostWebServiceAgent agent = new HostWebServiceAgent(login.subject, "localhost");
            assertEquals(4, agent.getAllHosts().size());
            HostDBInfo client = agent.getHost("client1");
            ApprovalPendingMappingInfo pending = agent.getApprovalPendingList().get(0);
            assertEquals("client1-alias", pending.getMappedHost().getMappedHostName());

            assertTrue(agent.updateHostMapping(client.getUuid(), pending.getMappedHost())); // approve, as the panel sends it
            assertTrue(agent.addHostMapping(client.getUuid(), mapping("client1.example", false, false)));
            // Approving the pending alias and adding one more name leaves the client with two
            // mappings.
            assertEquals(2, agent.getMappedHosts(client.getUuid()).size());
            // After the approved alias is removed, the pending list is expected to be empty.
            assertTrue(agent.removeMappedHost(client.getUuid(), mapping("client1-alias", true, false)));
            assertTrue(agent.getApprovalPendingList().isEmpty());

            assertTrue(agent.addEditOrDeleteComment(client.getUuid(), "moved to rack 4"));
            // The reset comes after the comment is set. The host read back keeps the comment but
            // has no mappings, so the reset clears mappings and not the comment.
            assertTrue(agent.resetHost(client.getUuid(), "reinstalled"));
            client = agent.getHost("client1");
            assertEquals("moved to rack 4", client.getComment());
            assertTrue(client.getMappedHosts().isEmpty());
        }
    }

    @Test
    void autoReissueAllowedAndDisallowedAsTheHostPanelAsks() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            // The flag is set through the delegate built by PortalControl and read through the
            // agent, so both paths must reach the same host record.
            IHostWebServiceDelegate hosts = PortalControl.createServerPortal(null, login.subject, "localhost").getClientDBDelegate();
            HostWebServiceAgent agent = new HostWebServiceAgent(login.subject, "localhost");
            String uuid = agent.getHost("client1").getUuid();
            // Turning reissue on passes a reason, and turning it off passes an empty one; each
            // call must return true.
            assertTrue(hosts.setAutoReissueCert(uuid, true, "rebuilt"));
            assertTrue(agent.getHost("client1").isAutoReissue());
            assertTrue(hosts.setAutoReissueCert(uuid, false, ""));
            assertFalse(agent.getHost("client1").isAutoReissue());
        }
    }

    @Test
    void clusterNamesAreSharedAndOtherTakenNamesRefused() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            HostWebServiceAgent agent = new HostWebServiceAgent(login.subject, "localhost");
            String media = agent.getHost("media1").getUuid();
            String client = agent.getHost("client1").getUuid();
            // cluster1 is mapped unshared on the first host and shared on the second, and
            // getSharedHosts then lists both.
            agent.addHostMapping(media, mapping("cluster1", true, false)); // as MapClusterNodesDlg maps its first host
            agent.addHostMapping(client, mapping("cluster1", true, true));
            assertEquals(2, agent.getSharedHosts("cluster1").size());

            // db-vip is mapped without the shared flag on the media host, so adding it for the
            // client throws; the status is read from the exception.
            agent.addHostMapping(media, mapping("db-vip", true, false));
            assertEquals(409, assertThrows(PortalException.class,
                    () -> agent.addHostMapping(client, mapping("db-vip", true, false))).getStatusCode());
        }
    }

    @Test
    void aHostNameThatNoHostHasFindsNoHost() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            HostWebServiceAgent agent = new HostWebServiceAgent(login.subject, "localhost");
            assertEquals("client1", agent.getHostUsingHostName("client1").getHostName());
            assertNull(agent.getHostUsingHostName("nosuchhost")); // as ApproveDeclineMappingDialog expects
        }
    }
}
