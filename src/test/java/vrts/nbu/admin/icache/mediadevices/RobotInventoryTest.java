/*
 * Sets barcode and media ID rules through RobotInventoryPortal and runs inventory updates of robot
 * 0, checking the added volumes in the master's Media model. The private update helper turns the
 * portal's listener-driven update into one blocking call. It returns the collected output text, so
 * each test can assert on it right away.
 */
package vrts.nbu.admin.icache.mediadevices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

import stubs.master.devices.DevicesArea;
import stubs.master.devices.Media;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.adapter.HostDelegate;
import vrts.nbu.admin.icache.misc.dto.BarcodeRuleInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.shared.admin.SRTListener;
import vrts.shared.admin.UpdateOptions;
import vrts.shared.server.ServerRequestThread;
import vrts.shared.server.StandInLogin;

/** Robot inventory (RobotInventoryDialog, BarcodeRuleDialog, MediaIdGenerationDialog) through the console's RobotInventoryPortal. */
class RobotInventoryTest {

    @Test
    void anUpdateAddsTheUnknownTapeByTheBarcodeAndMediaIdRules() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            RobotInventoryPortal portal = new RobotInventoryPortal(login.subject, "localhost");
            Media media = login.master.area(DevicesArea.class).media;
            BarcodeRuleInfo rule = new BarcodeRuleInfo("localhost", "A0", "dlt", "DataStore", 0, "");
            rule.setMediaTypeIdentifier("dlt");
            // Adding this rule returns null, while the add in the last test returns a one-element
            // array. Two rules afterwards means the master held one before.
            assertNull(portal.addBarcodeRule(rule));
            assertEquals(2, portal.fetchBarcodeRules().length);
            // After this media ID rule change the update names the new volume C00005, where the
            // test with the seeded rules gets A00005.
            portal.updateMediaGenRule(0, 8, "#C:2:3:4:5:6");

            UpdateOptions options = new UpdateOptions();
            options.useBarcodeRules_ = true;
            // A media type of 5 and an empty unknownTapes list mean the tape was added and none is
            // left unknown.
            assertTrue(update(login, portal, options).contains("Added C00005"));
            assertEquals(5, media.volume("C00005").mediaType);
            assertTrue(media.unknownTapes.isEmpty());
        }
    }

    @Test
    void anUpdateWithTheSeededRulesAddsTheNewTapeBesideTheVaultedOne() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            Media media = login.master.area(DevicesArea.class).media;
            assertTrue(update(login, new RobotInventoryPortal(login.subject, "localhost"), new UpdateOptions()).contains("Added A00005"));
            assertEquals(4, media.volume("A00005").slot);
            // The vaulted A00004 keeps offsite_volume_group, while the new tape fills slot 4.
            assertEquals("offsite_volume_group", media.volume("A00004").group);
        }
    }

    /** The output of an inventory update of robot 0, as RobotInventoryDialog runs it. */
    private static String update(StandInLogin login, RobotInventoryPortal portal, UpdateOptions options) throws Exception {
        // Global info is read fresh on each call, and the update targets its first robot.
        GlobalInfo global = (GlobalInfo) new HostDelegate(login.subject, "localhost").getGlobalInfo(false).getObjects()[0];
        CompletableFuture<String> out = new CompletableFuture<>();
        // AppendData chunks collect in text, and Done completes the future with all of them;
        // Starting does nothing.
        StringBuilder text = new StringBuilder();
        portal.performUpdate(new MediaManagerInfo("localhost", null, null, 0), global.getRobotInfo_()[0], new SRTListener() {
            public void Starting(ServerRequestThread t) { }
            public void AppendData(ServerRequestThread t, String data) { text.append(data); }
            public void Done(ServerRequestThread t) { out.complete(text.toString()); }
        }, options, "");
        // get() waits until Done runs and has no timeout, so the call waits for as long as Done
        // does not come.
        return out.get();
    }

    @Test
    void rulesRefuseDuplicatesAndIdsTheBarcodeCannotMake() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            RobotInventoryPortal portal = new RobotInventoryPortal(login.subject, "localhost");
            BarcodeRuleInfo rule = new BarcodeRuleInfo("localhost", "A", "dlt", "CyviRa", 0, "");
            rule.setMediaTypeIdentifier("dlt");
            // Adding the A rule returns one entry rather than null. Updating and deleting the same
            // rule object both return null.
            assertEquals(1, portal.addBarcodeRule(rule).length);
            assertNull(portal.updateBarcodeRule(rule));
            assertNull(portal.deleteBarcodeRules(new BarcodeRuleInfo[] { rule }));
            // Both media ID rule calls and the NB prefix are expected to throw PortalException.
            // The two rule calls differ in the first argument (0 or 1), the second (8 or 6) and
            // the rule string.
            assertThrows(PortalException.class, () -> portal.addMediaGenRule(0, 8, "1:2:3:4:5:6"));
            assertThrows(PortalException.class, () -> portal.addMediaGenRule(1, 6, "1:2:7"));
            assertThrows(PortalException.class, () -> portal.addMediaIdPrefix("NB"));
        }
    }
}
