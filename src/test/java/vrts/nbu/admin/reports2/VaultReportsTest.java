package vrts.nbu.admin.reports2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.function.Function;


import org.junit.jupiter.api.Test;

import stubs.master.catalog.ImageCatalog;
import stubs.master.devices.DevicesArea;
import stubs.master.vault.VaultArea;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.server.StandInLogin;

/**
 * Vault reports (behind the vault licence: the report screens are made as their nodes make them once
 * past it), run for the seeded profile and its session once that session is ejected: outgoing lists the
 * session's two media, inventory the vault's two, incoming the one whose images have expired, container
 * inventory the two media of the session's container, lost media the offsite volume no session holds.
 */
class VaultReportsTest {

    @Test
    void outgoingListsTheSessionMedia() throws Exception {
        assertEquals(2, rows(RepVltOutgoing::new));
    }

    @Test
    void incomingListsTheVaultedMediaWithExpiredImages() throws Exception {
        assertEquals(1, rows(RepVltIncoming::new));
    }

    @Test
    void inventoryListsTheVaultedMedia() throws Exception {
        assertEquals(2, rows(RepVltInventory::new));
    }

    @Test
    void containerInventoryListsTheContainerMedia() throws Exception {
        assertEquals(2, rows(RepVltConInventory::new));
    }

    @Test
    void lostMediaListsOffsiteVolumesNoSessionHolds() throws Exception {
        assertEquals(1, rows(RepVltLostMedia::new));
    }

    /** Runs the report made by the factory against the seeded vault with its session ejected. */
    private static int rows(Function<ReportsManager, ReportPaneTemplate> make) throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            login.master.area(VaultArea.class).state.sessions.get(0).ejct_ts = System.currentTimeMillis() / 1000;
            login.master.area(VaultArea.class).state.vaults.get(0).use_containers = true;
            login.master.area(DevicesArea.class).media.volume("B00001").group = "offsite_volume_group";
            for (ImageCatalog.Image i : login.master.catalog.list()) {
                i.fragments.stream().filter(f -> f.mediaId.equals("A00002")).forEach(f -> f.expiration = 1);
            }
            ServerRequest sr = ServerRequestPool.getInstance().popServerRequest(login.subject);
            ReportsManager rm = ReportPanesTest.reportsManager(login, sr);
            return ReportPanesTest.run(rm, make.apply(rm), sr).getRowCount();
        }
    }
}
