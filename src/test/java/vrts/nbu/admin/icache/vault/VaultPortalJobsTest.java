/*
 * Exercises VaultDelegate, the portal for vault management, against the VaultArea state of a
 * StandInLogin master. The portal helper creates a server delegate for localhost before each
 * VaultDelegate, and the AfterEach hook destroys it, so each test gets its own. Results are
 * checked both through the delegate's fetch calls and directly in the master's vault state. The
 * fresh master starts with robot TLD(0), vault offsite1 and its weekly profile, which several
 * tests build on.
 */
package vrts.nbu.admin.icache.vault;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import stubs.master.vault.VaultArea;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vault.adapter.VaultDelegate;
import vrts.nbu.admin.icache.vault.dto.EjectCommandParameter;
import vrts.nbu.admin.icache.vault.dto.ProfileInfo;
import vrts.nbu.admin.icache.vault.dto.ReportInfo;
import vrts.nbu.admin.icache.vault.dto.StartVaultSessionParameter;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultPreferencesParameter;
import vrts.nbu.admin.icache.vault.dto.VaultPropertiesInfo;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.server.StandInLogin;

/**
 * Vault management behind the licence check, through the vault portal the Vault node's screens use: robots, vaults
 * and profiles (new, change, copy, delete), vault management properties with report destinations, a
 * session started and its media ejected later, the recovery report of its media; and the service's refusals.
 */
class VaultPortalJobsTest {

    @AfterEach
    void releaseDelegate() {
        DelegateControl.forceDestroyServerDelegate("localhost");
    }

    /**
     * Creates the server delegate for this login before the VaultDelegate that works through it.
     */
    private static VaultDelegate portal(StandInLogin login) {
        DelegateControl.createServerDelegate(login.subject, "localhost");
        return new VaultDelegate(login.subject, "localhost");
    }

    @Test
    void robotsVaultsAndProfilesAreMadeChangedCopiedAndDeleted() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            VaultDelegate vault = portal(login);
            assertEquals("TLD(0)", vault.fetchVaultRobotList()[0].getRobotName());
            // Robot 4 is added, then updated under the same ID to set an eject notification
            // address, which the master stores on its second robot.
            vault.createVaultRobot(4, "TLD(4)", "TLD", "localhost", "", true);
            vault.updateVaultRobot(4, 4, "TLD(4)", "TLD", "localhost", "ops@localhost", false);
            // The vault is created on robot 4 and then renamed from offsite2 to offsite3 with
            // customer ID C2. updateVault also takes the vault as currently fetched.
            VaultInfo v = vault.createVault(4, "offsite2", "Iron Vault", "000_00004_TLD", "offsite", 1, "C1", false,
                    new String[0], new int[0]);
            vault.updateVault("offsite2", "offsite3", "Iron Mountain", "000_00004_TLD", "offsite", 1, "C2", false,
                    new String[0], new int[0], vault.fetchVaultsByRobot(4)[0]);
            assertEquals("C2", vault.fetchVaultsByRobot(4)[0].getCustomerID());
            ProfileInfo weekly = vault.fetchVaultProfiles("offsite1", "weekly");
            // A daily profile is copied from offsite1's weekly profile onto the renamed vault and
            // then created, which gives the master two profiles.
            vault.createProfile(vault.copyProfile("daily", vault.fetchVaultsByRobot(4)[0], weekly));
            ProfileInfo daily = vault.fetchProfilesByVaultName("offsite3")[0];
            vault.updateProfile(daily);
            VaultArea area = login.master.area(VaultArea.class);
            assertEquals("ops@localhost", area.state.robots.get(1).eject_notification_email.value());
            assertEquals(2, area.state.profiles.size());
            // Deletion goes profile, then vault, then robot, because the service refuses to delete
            // what still holds records. Afterwards one robot and one profile remain.
            vault.deleteProfile("offsite3", "daily");
            vault.deleteVault("offsite3");
            vault.deleteVaultRobot(4);
            assertEquals(1, vault.fetchVaultRobotList().length);
            assertEquals(1, area.state.profiles.size());
        }
    }

    @Test
    void retentionMappingsListTheServersLevels() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            // A vault dialog's retention mappings list the levels as VaultDataManager reads them, with no subject.
            RetentionLevelList levels = RetentionLevelList.getUnsortedRetentionLevelList(null, "localhost");
            // The levels are read with a null subject. The vault preferences' mappings below must
            // match this count of 25.
            assertEquals(25, levels.getNumberOfRetentionLevels());
            assertEquals("2 weeks", levels.getRetentionLevelString(1));
            // A vault that uses the global mappings shows a row for each level.
            assertEquals(levels.getNumberOfRetentionLevels(), portal(login).fetchVaultPreferences().getMAPS().length);
        }
    }

    @Test
    void propertiesKeepReportDestinations() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            VaultDelegate vault = portal(login);
            VaultPropertiesInfo p = vault.fetchVaultPreferences();
            // One report destination with a file path, a printer and an email address. The update
            // passes the last_mod stamp from the earlier fetch.
            ReportInfo[] reports = { new ReportInfo(0, "Picking List for Robot", "/tmp/pick.txt", "lp0", "ops@localhost", true) };
            vault.updateVaultPreferences(new VaultPreferencesParameter("admin@localhost", "", new String[0], new int[0],
                    reports, true, 2, p.getVaultPropertiesData().last_mod));
            VaultPropertiesInfo after = vault.fetchVaultPreferences();
            assertEquals("admin@localhost", after.getNotificationEmailAddress());
            assertEquals("lp0", after.getReportInfo()[0].getPrinter());
            // Reusing the same last_mod after a successful update is refused, so an update built
            // on out-of-date preferences cannot overwrite newer ones.
            assertThrows(PortalException.class, () -> vault.updateVaultPreferences(new VaultPreferencesParameter(
                    "x@localhost", "", new String[0], new int[0], reports, true, 2, p.getVaultPropertiesData().last_mod)));
        }
    }

    @Test
    void sessionStartsAndItsMediaAreEjectedLater() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            VaultDelegate vault = portal(login);
            // A session for robot 0, vault offsite1 and profile weekly leaves 2 entries under the
            // deferred-eject triplet 0 / offsite1 / weekly, matching the 2 preview rows below.
            vault.performStartVaultSession(new StartVaultSessionParameter("localhost", "weekly", "offsite1", "0", ""));
            assertEquals(2, vault.fetchTripletSessionListForDefEject("0 / offsite1 / weekly").length);
            EjectCommandParameter all = new EjectCommandParameter(true, false, false, "offsite1", null, null);
            assertEquals(2, vault.performVaultPreview("localhost", all).getTableData().size());
            vault.performVaultEject(all, "localhost");
            // After the eject no vault names remain for deferred eject. A second eject finds
            // nothing and throws with status 308.
            assertEquals(0, vault.fetchVaultNamesForDejEject().length);
            PortalException none = assertThrows(PortalException.class, () -> vault.performVaultEject(all, "localhost"));
            assertEquals(308, none.getStatusCode());
            // A ServerRequest is taken from the pool for this subject to run vlteject's recovery
            // report directly, and it is pushed back afterwards. The report lists the two ejected
            // media, A00001 and A00002.
            ServerRequest sr = ServerRequestPool.getInstance().popServerRequest(login.subject);
            assertEquals(List.of("A00001", "A00002"), List.of(sr.bpcdExecuteCommandWithStat(null, "localhost",
                    "vlteject -profile 0/offsite1/weekly -dup_id 1 -function report -command recovery::", false).dataFromServer));
            ServerRequestPool.getInstance().pushServerRequest(sr);
        }
    }

    @Test
    void serviceRefusesDuplicatesAndDeletingWhatStillHoldsRecords() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            VaultDelegate vault = portal(login);
            vault.fetchVaultRobotList();
            // Robot ID 0 and vault offsite1 already exist, so creating either again is refused.
            // offsite1 and robot 0 still hold records, so deleting them is refused too.
            assertThrows(PortalException.class, () -> vault.createVaultRobot(0, "other", "TLD", "localhost", "", true));
            assertThrows(PortalException.class, () -> vault.createVault(0, "offsite1", "", "", "", 1, "", false,
                    new String[0], new int[0]));
            assertThrows(PortalException.class, () -> vault.deleteVault("offsite1"));
            assertThrows(PortalException.class, () -> vault.deleteVaultRobot(0));
            // After all these refusals the master still has its one vault.
            assertEquals(1, login.master.area(VaultArea.class).state.vaults.size());
        }
    }

    @Test
    void aRobotIdThatIsNotListedFindsNoRobot() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            VaultDelegate vault = portal(login);
            // Looking up an ID taken from the list finds the robot. The ID plus 99 is not listed,
            // and that lookup returns null instead of throwing.
            int id = vault.fetchVaultRobotList()[0].getRobotID();
            assertEquals("TLD(0)", vault.getRobotInfoObjectByID(id).getRobotName());
            assertNull(vault.getRobotInfoObjectByID(id + 99));
        }
    }
}
