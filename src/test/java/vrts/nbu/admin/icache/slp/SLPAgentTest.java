/*
 * Exercises SLPAgent, and NBSLHostPropertiesAgent for import policies, against a master from
 * StandInLogin. Each test creates a server delegate for localhost with DelegateControl before it
 * builds any agent, and the AfterEach hook destroys that delegate. The slp helper builds a policy
 * with one backup destination. The test creates it, then reads it back through fetchSLPList, and
 * validation, suspension, update and deletion work on the object read back.
 */
package vrts.nbu.admin.icache.slp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import stubs.master.storage.StorageArea;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.hostproperties.NBSLHostPropertiesAgent;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.shared.server.StandInLogin;

/**
 * Storage lifecycle policies (past the licence check, as the Storage node creates the agent): new, list,
 * validate, suspend and delete; a destination on an unknown storage unit does not validate; a target master
 * names its import policies.
 */
class SLPAgentTest {

    /** The next test's login gets a server delegate (and host session) of its own. */
    @AfterEach
    void releaseDelegate() {
        DelegateControl.forceDestroyServerDelegate("localhost");
    }

    /**
     * Builds a policy with a single destination: use-for 0, retention type 0 and level 1, with
     * empty strings for target master, import policy, window-close options and data
     * classification. The import test later sets use-for to 4 on this destination.
     */
    private static StorageServiceInfo slp(String name, String unit) {
        StorageServiceDestinationInfo backup = new StorageServiceDestinationInfo();
        backup.setUseFor(0);
        backup.setStorageUnit(unit);
        backup.setRetentionType(0);
        backup.setRetentionLevel(1);
        backup.setTargetMasterServer("");
        backup.setTargetImportSLP("");
        backup.setWindowCloseOptions("");
        StorageServiceInfo info = new StorageServiceInfo();
        info.setName(name);
        info.setDataClassification("");
        // The destination list is a mutable ArrayList copy, because Collections.singletonList
        // cannot be changed.
        info.setStorageServiceDestinationList(new ArrayList<>(Collections.singletonList(backup)));
        return info;
    }

    @Test
    void lifecyclePolicyIsMadeValidatedSuspendedAndDeleted() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            SLPAgent agent = new SLPAgent(login.subject, "localhost");
            agent.createSLP(slp("slp1", "disk_stu1"));
            // The first item of the fetched list is expected to be slp1 on disk_stu1.
            StorageServiceInfo listed = (StorageServiceInfo) agent.fetchSLPList().next();
            assertEquals("disk_stu1", listed.getStorageServiceDestinationList().get(0).getStorageUnit());
            // A null result from validateStorageService means no problems were found. The
            // unknown-unit test below gets an array of one instead.
            assertNull(agent.validateStorageService(listed));

            // Passing true suspends the policy, and the next fetch reports isSuspended.
            agent.suspendStorageService(listed, true);
            assertTrue(((StorageServiceInfo) agent.fetchSLPList().next()).isSuspended());

            agent.deleteSLPList(new ArrayList<>(Collections.singletonList(listed)));
            // Deletion is checked in the master's own lifecycle policy store, not through the
            // agent.
            assertTrue(login.master.area(StorageArea.class).lifecyclePolicies.policies.isEmpty());
        }
    }

    @Test
    void unknownStorageUnitsDoNotValidateAndAChangedPolicyIsNotSavedOver() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            SLPAgent agent = new SLPAgent(login.subject, "localhost");
            // Validation reports one problem for the unknown unit nosuch, and createSLP refuses
            // the same policy with PortalException.
            assertEquals(1, agent.validateStorageService(slp("slp2", "nosuch")).length);
            assertThrows(PortalException.class, () -> agent.createSLP(slp("slp2", "nosuch")));

            agent.createSLP(slp("slp2", "disk_stu1"));
            // read is taken before updateSLP saves a freshly fetched copy, so read is out of date
            // afterwards. Suspending through it is refused, which keeps a changed policy from
            // being saved over.
            StorageServiceInfo read = (StorageServiceInfo) agent.fetchSLPList().next();
            agent.updateSLP((StorageServiceInfo) agent.fetchSLPList().next());
            assertThrows(PortalException.class, () -> agent.suspendStorageService(read, true));
        }
    }

    @Test
    void aTargetMasterNamesItsImportPolicies() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            StorageServiceInfo importing = slp("slp_import", "disk_stu1");
            // Setting use-for to 4 marks the destination as the one getImportSLPsFromTargetMaster
            // lists for disk_stu1 and the policy's empty data classification.
            importing.getStorageServiceDestinationList().get(0).setUseFor(4);
            new SLPAgent(login.subject, "localhost").createSLP(importing);
            NBSLHostPropertiesAgent agent = new NBSLHostPropertiesAgent(login.subject, "localhost");
            assertEquals("slp_import", agent.getImportSLPsFromTargetMaster("localhost", "disk_stu1", importing.getDataClassification())[0]);
            // A target master other than localhost is unknown here, so the lookup throws.
            assertThrows(PortalException.class, () -> agent.getImportSLPsFromTargetMaster("elsewhere", "disk_stu1", ""));
        }
    }
}
