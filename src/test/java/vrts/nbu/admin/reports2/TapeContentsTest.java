package vrts.nbu.admin.reports2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import vrts.common.utilities.LightComboBox;
import vrts.nbe.NBERepStatusOfBackups;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.server.StandInLogin;

/**
 * Reports job "tape contents": the Media Owner list holds the MediaSharing server groups and the
 * media servers (fetched on the list's own thread, as its drop-down does), and the report run for
 * an owner and a media id lists the images on that medium.
 */
class TapeContentsTest {

    @Test
    void tapeContentsListsOwnersAndTheImagesOfAMedium() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            ServerRequest sr = ServerRequestPool.getInstance().popServerRequest(login.subject);
            ReportsManager rm = ReportPanesTest.reportsManager(login, sr);
            RepTapeContents report = new RepTapeContents(rm);
            NBERepStatusOfBackups node = new NBERepStatusOfBackups(rm, rm.getRDM().getUIArgs());
            rm.addCrossRef(node, report);
            rm.setSelectedObject(node);
            SwingUtilities.invokeAndWait(() -> report.getDisplayPane());
            SwingUtilities.invokeAndWait(() -> report.activate(true));
            rm.getRDM().setUserInterestFlag(ReportsDataManager.MEDIA_OWNER, true);
            List<String> owners = Arrays.asList(rm.getRDM().getMediaOwners(true));
            assertTrue(owners.contains("tapeshare") && owners.contains(login.master.getMasterName()), owners.toString());

            List<LightComboBox> lists = new ArrayList<LightComboBox>();
            combos(report.qp, lists);
            rm.getRDM().setUserInterestFlag(ReportsDataManager.MEDIA_IDS, true);
            report.qp.refreshModels(); // the drop-downs fill on a thread of their own
            for (int i = 0; i < 50 && lists.get(1).getItemCount() == 0; i++) {
                Thread.sleep(100);
            }
            SwingUtilities.invokeAndWait(() -> {
                lists.get(0).setSelectedItem(login.master.getMasterName());
                lists.get(1).setSelectedItem("A00002");
                report.qp.saveRunParameters();
            });
            report.processResults(sr.execCommand(report.getReportCommand(), true));
            assertEquals(1, report.dataModel.getRowCount());
        }
    }

    private static void combos(Container c, List<LightComboBox> found) {
        for (Component child : c.getComponents()) {
            if (child instanceof LightComboBox) {
                found.add((LightComboBox) child);
            } else if (child instanceof Container) {
                combos((Container) child, found);
            }
        }
    }
}
