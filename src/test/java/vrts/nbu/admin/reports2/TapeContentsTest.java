package vrts.nbu.admin.reports2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import vrts.common.utilities.LightComboBox;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.server.StandInLogin;

/**
 * Tape contents in Reports: the Media Owner list holds the MediaSharing server groups and the
 * media servers and the Media ID list the tapes (fetched on the lists' own thread, as their drop-downs
 * do), and the report run for an owner and a media id lists the images on that medium.
 */
class TapeContentsTest {

    @Test
    void tapeContentsListsOwnersAndTheImagesOfAMedium() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            ServerRequest sr = ServerRequestPool.getInstance().popServerRequest(login.subject);
            ReportsManager rm = ReportPanesTest.reportsManager(login, sr);
            RepTapeContents report = new RepTapeContents(rm);
            ReportPanesTest.show(rm, report);
            rm.getRDM().setUserInterestFlag(ReportsDataManager.MEDIA_OWNER, true);
            List<String> owners = Arrays.asList(rm.getRDM().getMediaOwners(true));
            assertTrue(owners.contains("tapeshare") && owners.contains(login.master.getMasterName()), owners.toString());

            List<LightComboBox> lists = new ArrayList<LightComboBox>();
            ReportPanesTest.find(report.qp, LightComboBox.class, lists);
            rm.getRDM().setUserInterestFlag(ReportsDataManager.MEDIA_IDS, true);
            report.qp.refreshModels(); // the drop-downs fill on a thread of their own
            for (int i = 0; i < 50 && lists.get(1).getItemCount() == 0; i++) {
                Thread.sleep(100);
            }
            assertEquals(3, lists.get(1).getItemCount()); // A00001 to A00003
            assertEquals(2, run(report, lists, sr, "A00001"));
            assertEquals(1, run(report, lists, sr, "A00002"));
        }
    }

    /** Runs the report for the master's medium (its job priority dialog, which needs a display, left out); its rows. */
    private static int run(RepTapeContents report, List<LightComboBox> lists, ServerRequest sr, String mediaId)
            throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            lists.get(0).setSelectedItem("localhost");
            lists.get(1).setSelectedItem(mediaId);
            report.qp.saveRunParameters();
        });
        report.processResults(sr.execCommand(report.getReportCommand(), true));
        return report.dataModel.getRowCount();
    }
}
