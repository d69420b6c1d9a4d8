package vrts.nbu.admin.reports2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import stubs.master.vault.VaultArea;
import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.LightComboBox;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.server.StandInLogin;

/**
 * Vault reports (behind the vault licence: the report screens are made as their nodes make them once
 * past it), run with their Run button (the with-status form) for the seeded profile's last session
 * (2, ejected, its container holding A00004, whose images are gone, and A00003), then with other inputs:
 * outgoing lists the chosen session's media, as pick list, then with a row per image (session 1: three) in the
 * detailed and summary lists; incoming the vaulted medium with no images left (both report types);
 * inventory the vaulted media, all media inventory also those of session 1 in the robot; container inventory
 * (session 1 ejected too) the media of all containers, then of the one asked for; lost media the offsite volumes no
 * session holds but those asked back in the last 999 days (B00001), then all (no days); recovery the session's media
 * that hold images backed up in the period (0-999 days ago: A00003; session 1, 0-1 days: the incremental's two tapes;
 * 2-5 days: the held full's A00001); non-vaulted the images on no media of the chosen session (the catalog backup's
 * among them).
 */
class VaultReportsTest {

    @Test
    void outgoingListsTheMediaOfTheChosenSession() throws Exception {
        assertEquals(List.of(2, 3, 3), rows(RepVltOutgoing::new, false, r -> {
            lists(r).get(1).setSelectedItem("1");
            lists(r).get(2).setSelectedIndex(2);
        }, r -> lists(r).get(2).setSelectedIndex(3)));
    }

    @Test
    void incomingListsTheVaultedMediaWithExpiredImages() throws Exception {
        assertEquals(List.of(1, 1), rows(RepVltIncoming::new, false, r -> lists(r).get(2).setSelectedIndex(1)));
    }

    @Test
    void inventoryListsTheVaultedMedia() throws Exception {
        assertEquals(List.of(2, 2, 4), rows(RepVltInventory::new, false, r -> lists(r).get(2).setSelectedIndex(1),
                r -> lists(r).get(2).setSelectedIndex(2)));
    }

    @Test
    void containerInventoryListsTheMediaOfTheContainerAskedFor() throws Exception {
        assertEquals(List.of(4, 2), rows(RepVltConInventory::new, true, report -> {
            List<CommonTextField> id = new ArrayList<CommonTextField>();
            ReportPanesTest.find(report.qp, CommonTextField.class, id);
            id.get(0).setText("offsite1_2");
        }));
    }

    @Test
    void lostMediaListsOffsiteVolumesNoSessionHolds() throws Exception {
        assertEquals(List.of(1, 2), rows(RepVltLostMedia::new, false, report -> days(report).get(0).setBlank()));
    }

    @Test
    void recoveryListsTheSessionMediaHoldingImagesOfThePeriod() throws Exception {
        assertEquals(List.of(1, 2, 1), rows(RepVltRecovery::new, false, r -> {
            lists(r).get(1).setSelectedItem("1");
            days(r).get(1).setCurrentValue(1);
        }, r -> {
            days(r).get(0).setCurrentValue(2);
            days(r).get(1).setCurrentValue(5);
        }));
    }

    @Test
    void nonVaultedListsTheImagesOnNoMediaOfTheSession() throws Exception {
        assertEquals(List.of(3, 2), rows(RepVltNonVaulted::new, false, r -> lists(r).get(1).setSelectedItem("1")));
    }

    /**
     * Rows of the report run against the seeded vault (with session 1 ejected too, if asked), then again after each
     * change of its inputs.
     */
    @SafeVarargs
    private static List<Integer> rows(Function<ReportsManager, ReportPaneTemplate> make, boolean ejectSession1,
            Consumer<ReportPaneTemplate>... changes) throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            if (ejectSession1) {
                login.master.area(VaultArea.class).state.sessions.get(0).ejct_ts = System.currentTimeMillis() / 1000;
            }
            ServerRequest sr = ServerRequestPool.getInstance().popServerRequest(login.subject);
            ReportsManager rm = ReportPanesTest.reportsManager(login, sr);
            ReportPaneTemplate report = make.apply(rm);
            List<Integer> rows = new ArrayList<Integer>(List.of(ReportPanesTest.run(rm, report).getRowCount()));
            for (Consumer<ReportPaneTemplate> change : changes) {
                SwingUtilities.invokeAndWait(() -> change.accept(report));
                rows.add(ReportPanesTest.runAgain(report).getRowCount());
            }
            return rows;
        }
    }

    /** The query pane's day spinners: start, end (days ago). */
    private static List<AutoNumberSpinner> days(ReportPaneTemplate report) {
        List<AutoNumberSpinner> days = new ArrayList<AutoNumberSpinner>();
        ReportPanesTest.find(report.qp, AutoNumberSpinner.class, days);
        return days;
    }

    /** The query pane's lists: profile, session, report type. */
    private static List<LightComboBox> lists(ReportPaneTemplate report) {
        List<LightComboBox> lists = new ArrayList<LightComboBox>();
        ReportPanesTest.find(report.qp, LightComboBox.class, lists);
        return lists;
    }
}
