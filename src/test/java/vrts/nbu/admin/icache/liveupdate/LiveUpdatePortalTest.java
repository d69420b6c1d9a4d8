/*
 * Drives LiveUpdate policies through PolicyPortal, passing true as the last argument of every
 * call, and runs them through LiveUpdatePortal. The first test checks that the policy stays out of
 * the backup policy list in the master's policies area and that an attribute change is stored. It
 * also checks that running one LiveUpdate and one backup policy gives a partial submission with
 * the backup policy failed. The second test checks that each policy keeps exactly one server URL
 * selection after repeated changes. Both tests end by force-destroying the localhost server
 * delegate.
 */
package vrts.nbu.admin.icache.liveupdate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import stubs.master.jobs.Jobs.Job;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.PolicyPortal;
import vrts.nbu.admin.icache.liveupdate.adapters.LiveUpdateEvent;
import vrts.shared.server.StandInLogin;

/**
 * LiveUpdate policies in Policies: a LiveUpdate policy is made as an internal policy with its
 * clients, listed apart from the backup policies, changed as its edit dialog does (bpplinfo -modify
 * -internal), and run: one LiveUpdate job a client; a backup policy named with it is reported as
 * failed.
 */
class LiveUpdatePortalTest {

    @Test
    void liveUpdatePolicyIsMadeAndRun() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            PolicyPortal portal = new PolicyPortal(login.subject, "localhost");
            portal.createPolicy("lu_clients", true);
            // The client is added to a freshly fetched copy of the policy and then read back by
            // fetching again.
            portal.createClient(portal.getPolicy("lu_clients", true)[0], new ClientInfo("client1", "Linux", "RedHat"), true);
            assertEquals("client1", portal.getPolicy("lu_clients", true)[0].getClients()[0].getClientName());
            // None of the master's backup policies may be named lu_clients.
            assertTrue(login.master.area(stubs.master.policies.PoliciesArea.class).policies.list().stream()
                    .noneMatch(p -> p.name.equals("lu_clients")));
            vrts.nbu.admin.icache.policy.dto.PolicyInfo lu = portal.getPolicy("lu_clients", true)[0];
            lu.getAttributes().setMaxPolicyJobs(3);
            lu.getAttributes().setPolicyType(36);
            portal.changeLiveupdatePolicyAttr(lu, false, "http://lu.example.com", true);
            Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributes kept = login.master.area(stubs.master.policies.PoliciesArea.class).policies.find("lu_clients").attributes;
            // Max jobs 3 and policy type 36 are read back from the master's stored attributes as
            // maxJobsPerPolicy and clientType.
            assertEquals("3 36", kept.maxJobsPerPolicy + " " + kept.clientType);

            LiveUpdateEvent run = (LiveUpdateEvent) new LiveUpdatePortal(login.subject, "localhost")
                    .runLiveUpdate(new String[] { "lu_clients", "daily_files" });
            // One of the two policies ran, so the submission is partial, and the backup policy
            // daily_files is the one reported as failed.
            assertTrue(run.isPartialJobSubmission());
            assertEquals("daily_files", run.getFailedJobs()[0].getPolicyName());
            // The newest job is the last in the master's job list; job type 18 with policy
            // lu_clients and client1 shows one job for the one client.
            Job job = login.master.jobs.list().get(login.master.jobs.list().size() - 1);
            assertEquals(18 + " lu_clients client1", job.type + " " + job.policy + " " + job.client);
            vrts.nbu.admin.icache.DelegateControl.forceDestroyServerDelegate("localhost");
        }
    }

    /** Each LiveUpdate policy's server URL reads back as its one selection, also after a second change. */
    @Test
    void serverUrlsReadBack() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            PolicyPortal portal = new PolicyPortal(login.subject, "localhost");
            portal.createPolicy("lu_a", true);
            portal.createPolicy("lu_b", true);
            // lu_a is changed twice, so its second change must replace its selection rather than
            // add one.
            for (String name : new String[] { "lu_a", "lu_b", "lu_a" }) {
                portal.changeLiveupdatePolicyAttr(portal.getPolicy(name, true)[0], true, "http://" + name + ".example.com", true);
            }
            for (String name : new String[] { "lu_a", "lu_b" }) {
                vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo[] s = portal.getPolicy(name, true)[0].getBackupSelections();
                // Each policy ends with one selection, named liveupdateServerProtocolOverride=
                // followed by that policy's own URL.
                assertEquals("1 liveupdateServerProtocolOverride=http://" + name + ".example.com", s.length + " " + s[0].selectionName_);
            }
            vrts.nbu.admin.icache.DelegateControl.forceDestroyServerDelegate("localhost");
        }
    }
}
