/*
 * Exercises PolicyPortal and PolicyDelegate against the master's PolicyStore, reading each result
 * back through the portal or straight from the store. Each test opens its own login, creates the
 * policies it needs and destroys the localhost server delegate at the end. Policies are fetched
 * again after changes, because a change made against an older generation is refused. The
 * client-move test works through the delegate's listeners, using latches to wait for the model
 * refresh, the deletion from the source and the refusal callback.
 */
package vrts.nbu.admin.icache.policy;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import stubs.master.policies.PoliciesArea;
import stubs.master.policies.PolicyStore;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.misc.dto.ExcludeSelectionInfo;
import vrts.nbu.admin.icache.policy.adapter.PolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelAdapter;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelClientAdapter;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelClientEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelEvent;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.shared.server.StandInLogin;

/**
 * Policy changes through the policy portal the delegate calls: new policy (bppolicynew),
 * attributes (modifyAttributes), clients, backup selections and exclude lists, schedules and
 * windows (bpplsched, bpplschedwin, deleteSchedules), copy, delete (by name with generation 0, as
 * the policies screen deletes), activate and deactivate; each change shows in the one policy state
 * the service layer and the commands share.
 */
class PolicyPortalJobsTest {

    @Test
    void policyChangesShowInTheSharedState() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            // This store is the state that the portal's commands change, so reading its fields
            // shows each change without running another command.
            PolicyStore state = login.master.area(PoliciesArea.class).policies;
            PolicyPortal portal = new PolicyPortal(login.subject, "localhost");
            portal.createPolicy("new_pol", false);
            PolicyInfo p = portal.getPolicy("new_pol", false)[0];
            assertTrue(p.getAttributes().isActive());

            p.getAttributes().setKeywordPhrase("payroll");
            portal.updatePolicyAttributes(p, "localhost", false);
            assertEquals("payroll", state.find("new_pol").attributes.keyword);

            portal.createClient(p, new ClientInfo("c1", "Linux", "RedHat"), false);
            portal.createClient(p, new ClientInfo("c2", "Linux", "SuSE"), false);
            // Deleting by a ClientInfo that holds only the name removes c1, so c2 becomes the
            // first client read back.
            portal.deleteClient(p, new ClientInfo[] { new ClientInfo("c1") }, false);
            portal.createBackupSelection(p, new BackupSelectionInfo[] { new BackupSelectionInfo("/data") });
            portal.createExcludeSelection(p, new ExcludeSelectionInfo[] { new ExcludeSelectionInfo("/data/tmp") });
            assertEquals("c2", portal.getPolicy("new_pol", false)[0].getClients()[0].getClientName());
            assertArrayEquals(new String[] { "/data" }, state.find("new_pol").fileList);
            assertArrayEquals(new String[] { "/data/tmp" }, state.find("new_pol").excludeFileList);

            // The policy is read again before each schedule step, so each call works on the
            // generation the previous step stored.
            p = portal.getPolicy("new_pol", false)[0];
            portal.createSchedule(p, "nightly");
            p = portal.getPolicy("new_pol", false)[0];
            // Index 1 of the second array, 7200, comes back as the duration of start window 1, and
            // index 0 is zero in both arrays.
            portal.changeScheduleWindow(p, new ScheduleWindowInfo("localhost", "new_pol", "nightly",
                    new long[] { 0, 3600 }, new long[] { 0, 7200 }, false));
            p = portal.getPolicy("new_pol", false)[0];
            assertEquals(7200L, p.getSchedules()[0].getStartWindow(1).getDuration());
            // Passing every schedule the policy holds leaves the store with none.
            portal.deleteSchedule(p, p.getSchedules());
            assertEquals(0, state.find("new_pol").schedules.length);

            // The copy carries the clients over: c2, the only client left in new_pol, is the
            // copy's first client.
            assertTrue(portal.copyToNewPolicy("new_pol", "copy_pol"));
            assertEquals("c2", portal.getPolicy("copy_pol", false)[0].getClients()[0].getClientName());
            p = portal.getPolicy("copy_pol", false)[0];
            // Passing false deactivates the policy, so the store's active flag for copy_pol turns
            // false; new_pol is deleted next.
            portal.activateDeactivateProcessInBackgrnd(p, false);
            assertFalse(state.find("copy_pol").attributes.active);
            // A policy built from just a name and empty attributes is enough for deletePolicy to
            // find and remove new_pol.
            PolicyInfo byName = new PolicyInfo();
            byName.setPolicyName("new_pol");
            byName.setAttributes(new PolicyAttrInfo());
            assertTrue(portal.deletePolicy(byName, false));
            assertNull(state.find("new_pol"));
            vrts.nbu.admin.icache.DelegateControl.forceDestroyServerDelegate("localhost");
        }
    }

    /** Deleting several policies returns only those the server deleted: one already gone is not among them. */
    @Test
    void deletingPoliciesReturnsOnlyThoseDeleted() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            PolicyStore state = login.master.area(PoliciesArea.class).policies;
            PolicyPortal portal = new PolicyPortal(login.subject, "localhost");
            portal.createPolicy("pol_a", false);
            portal.createPolicy("pol_b", false);
            PolicyInfo a = portal.getPolicy("pol_a", false)[0];
            PolicyInfo b = portal.getPolicy("pol_b", false)[0];
            // pol_b is deleted on its own first, so the batch below names one policy the server no
            // longer has.
            assertTrue(portal.deletePolicy(b, false));

            // The returned array holds only pol_a, and the store confirms that pol_a is gone.
            PolicyInfo[] deleted = portal.deletePolicies(new PolicyInfo[] { a, b }, false);
            assertEquals(1, deleted.length);
            assertEquals("pol_a", deleted[0].getPolicyName());
            assertNull(state.find("pol_a"));
            vrts.nbu.admin.icache.DelegateControl.forceDestroyServerDelegate("localhost");
        }
    }

    /**
     * Moving clients where the destination refuses one of them (it holds that client already):
     * the refusal reaches the caller and that client stays in the source; the other one moves.
     */
    @Test
    void movingClientsKeepsTheOneTheDestinationRefused() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            PolicyStore state = login.master.area(PoliciesArea.class).policies;
            PolicyPortal portal = new PolicyPortal(login.subject, "localhost");
            portal.createPolicy("mv_src", false);
            portal.createPolicy("mv_dst", false);
            portal.createClient(portal.getPolicy("mv_src", false)[0], new ClientInfo("c1", "Linux", "RedHat"), false);
            portal.createClient(portal.getPolicy("mv_src", false)[0], new ClientInfo("c2", "Linux", "RedHat"), false);
            // mv_dst already holds c1, so moving c1 and c2 there gets c1 refused while c2 moves.
            portal.createClient(portal.getPolicy("mv_dst", false)[0], new ClientInfo("c1", "Linux", "RedHat"), false);

            PolicyDelegate delegate = new PolicyDelegate(login.subject, "localhost");
            // The delegate reports policies through listener events rather than return values, and
            // the latch holds the test until modelChanged arrives or 20 seconds pass.
            CountDownLatch loaded = new CountDownLatch(1);
            // A one-element array lets the anonymous listener pass the list out, since a captured
            // local variable must be effectively final.
            PolicyInfo[][] all = new PolicyInfo[1][];
            delegate.addPolicyModelListener(new PolicyModelAdapter() {
                public void modelChanged(PolicyModelEvent e) {
                    all[0] = e.getAllPolicies();
                    loaded.countDown();
                }
                public void portalException(vrts.nbu.admin.icache.PortalExceptionEvent e) {
                }
            });
            delegate.refreshPolicies(null);
            assertTrue(loaded.await(20, TimeUnit.SECONDS));
            // Source and destination are picked by name from the list the refresh delivered.
            PolicyInfo src = Arrays.stream(all[0]).filter(p -> p.getPolicyName().equals("mv_src")).findFirst().get();
            PolicyInfo dst = Arrays.stream(all[0]).filter(p -> p.getPolicyName().equals("mv_dst")).findFirst().get();

            CountDownLatch deleted = new CountDownLatch(1);
            // Only clientDeleted counts down, because it fires once a client has been deleted, and
            // after that the source's store entry is read.
            delegate.addPolicyModelClientListener(new PolicyModelClientAdapter() {
                public void modelChanged(PolicyModelClientEvent e) {
                }
                public void clientDeleted(PolicyModelClientEvent e) {
                    deleted.countDown();
                }
                public void portalException(vrts.nbu.admin.icache.PortalExceptionEvent e) {
                }
            });
            CountDownLatch refused = new CountDownLatch(1);
            // The last argument is called with the refusal; the source keeps c1 because only the
            // accepted client is deleted from it.
            delegate.moveClient("mv_src", src.getClients(), dst, e -> refused.countDown());
            assertTrue(deleted.await(20, TimeUnit.SECONDS));

            // The store keeps clients as the service layer's PolicyClientInfo objects, whose
            // newHostname field holds the name.
            assertEquals(Arrays.asList("c1"), Arrays.stream(state.find("mv_src").clients)
                    .map(c -> ((Symantec.NetBackup.SL.PolicyMgmt.NBU_8_2_0.PolicyClientInfo) c).newHostname).toList());
            // The refusal callback must also arrive within 20 seconds, and it is checked after the
            // store so that both outcomes are seen.
            assertTrue(refused.await(20, TimeUnit.SECONDS));
            vrts.nbu.admin.icache.DelegateControl.forceDestroyServerDelegate("localhost");
        }
    }

    /** Listing a policy's clients through bpplclients gives each client's name, hardware and OS. */
    @Test
    void listedClientsCarryNameHardwareAndOs() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            PolicyPortal portal = new PolicyPortal(login.subject, "localhost");
            portal.createPolicy("cl_pol", false);
            portal.createClient(portal.getPolicy("cl_pol", false)[0], new ClientInfo("c1", "Linux", "RedHat"), false);

            ClientInfo[] clients = portal.getClients(portal.getPolicy("cl_pol", false)[0], true);
            assertEquals(1, clients.length);
            assertEquals("c1", clients[0].getClientName());
            assertEquals("Linux", clients[0].getHardware());
            assertEquals("RedHat", clients[0].getOS());
            vrts.nbu.admin.icache.DelegateControl.forceDestroyServerDelegate("localhost");
        }
    }

    /**
     * Changing the clients of a hypervisor policy (type 47), whose selections are one query naming
     * the clients: the server's query for the old client is replaced by one for the new client.
     */
    @Test
    void changingHypervisorClientsReplacesTheQuery() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            PolicyStore state = login.master.area(PoliciesArea.class).policies;
            PolicyPortal portal = new PolicyPortal(login.subject, "localhost");
            portal.createPolicy("hv_pol", false);
            PolicyInfo p = portal.getPolicy("hv_pol", false)[0];
            p.getAttributes().setPolicyType(47);
            // Selections and clients are set only on the local PolicyInfo; updateClient sends
            // them, after which the store holds one file entry.
            p.setBackupSelections(new BackupSelectionInfo[] { new BackupSelectionInfo("Hypervisor_Type=nutanix-ahv") });
            p.setClients(new ClientInfo[] { new ClientInfo("h1") });
            portal.updateClient(p, p.getClients(), false);
            assertEquals(1, state.find("hv_pol").fileList.length);

            // Swapping h1 for h2 must rewrite that single entry instead of adding a second one,
            // which the length check below would catch.
            p.setClients(new ClientInfo[] { new ClientInfo("h2") });
            portal.updateClient(p, p.getClients(), false);

            String[] files = state.find("hv_pol").fileList;
            assertEquals(1, files.length, Arrays.toString(files));
            // The quoted names show which client the stored query names, and both checks print the
            // file list if they fail.
            assertTrue(files[0].contains("\"h2\"") && !files[0].contains("\"h1\""), files[0]);
            vrts.nbu.admin.icache.DelegateControl.forceDestroyServerDelegate("localhost");
        }
    }
}
