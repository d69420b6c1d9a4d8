package vrts.nbu.admin.reports2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import stubs.master.catalog.ImageCatalog;
import stubs.master.vault.VaultArea;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.LightComboBox;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.server.StandInLogin;

/**
 * Vault reports (behind the vault licence: the report screens are made as their nodes make them once
 * past it), run with their Run button (the with-status form) for the seeded profile's last session
 * (2, ejected, its container holding A00003) with session 1 ejected too, then with other inputs:
 * outgoing lists the chosen session's media (session 1: two) as pick list and as distribution list;
 * incoming the vaulted medium whose images have expired, inventory the three vaulted media (both with
 * either report type); container inventory the media of all containers, then of the one asked for;
 * lost media the offsite volume no session holds.
 */
class VaultReportsTest {

    @Test
    void outgoingListsTheMediaOfTheChosenSession() throws Exception {
        assertEquals(List.of(1, 2), rows(RepVltOutgoing::new, r -> {
            lists(r).get(1).setSelectedItem("1");
            lists(r).get(2).setSelectedIndex(1);
        }));
    }

    @Test
    void incomingListsTheVaultedMediaWithExpiredImages() throws Exception {
        assertEquals(List.of(1, 1), rows(RepVltIncoming::new, r -> lists(r).get(2).setSelectedIndex(1)));
    }

    @Test
    void inventoryListsTheVaultedMedia() throws Exception {
        assertEquals(List.of(3, 3), rows(RepVltInventory::new, r -> lists(r).get(2).setSelectedIndex(1)));
    }

    @Test
    void containerInventoryListsTheMediaOfTheContainerAskedFor() throws Exception {
        assertEquals(List.of(3, 1), rows(RepVltConInventory::new, report -> {
            List<CommonTextField> id = new ArrayList<CommonTextField>();
            ReportPanesTest.find(report.qp, CommonTextField.class, id);
            id.get(0).setText("offsite1_2");
        }));
    }

    @Test
    void lostMediaListsOffsiteVolumesNoSessionHolds() throws Exception {
        assertEquals(List.of(1), rows(RepVltLostMedia::new, null));
    }

    /**
     * Rows of the report run against the seeded vault (A00003's images expired, session 1 ejected too), then
     * again after the change of its inputs, if any.
     */
    private static List<Integer> rows(Function<ReportsManager, ReportPaneTemplate> make, Consumer<ReportPaneTemplate> change)
            throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            login.master.area(VaultArea.class).state.sessions.get(0).ejct_ts = System.currentTimeMillis() / 1000;
            for (ImageCatalog.Image i : login.master.catalog.list()) {
                i.fragments.stream().filter(f -> f.mediaId.equals("A00003")).forEach(f -> f.expiration = 1);
            }
            ServerRequest sr = ServerRequestPool.getInstance().popServerRequest(login.subject);
            ReportsManager rm = ReportPanesTest.reportsManager(login, sr);
            ReportPaneTemplate report = make.apply(rm);
            List<Integer> rows = new ArrayList<Integer>(List.of(ReportPanesTest.run(rm, report).getRowCount()));
            if (change != null) {
                SwingUtilities.invokeAndWait(() -> change.accept(report));
                rows.add(ReportPanesTest.runAgain(report).getRowCount());
            }
            return rows;
        }
    }

    /** The query pane's lists: profile, session, report type. */
    private static List<LightComboBox> lists(ReportPaneTemplate report) {
        List<LightComboBox> lists = new ArrayList<LightComboBox>();
        ReportPanesTest.find(report.qp, LightComboBox.class, lists);
        return lists;
    }
}
