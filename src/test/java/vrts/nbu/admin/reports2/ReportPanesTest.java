/*
 * Drives the Reports node's report panes against the login's master. Each test builds console
 * arguments and a ReportsManager, shows a pane as its node would, clicks Run in the query pane on
 * the event thread and waits for the button to be enabled again before reading the table. Some
 * tests change the query pane's inputs, found by walking its component tree, and run again; two
 * feed raw result lines to processResults to check parsing. The static helpers are also used by
 * the tape contents and vault report tests.
 */
package vrts.nbu.admin.reports2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.security.auth.Subject;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;

import stubs.master.catalog.ImageCatalog;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbe.NBERepStatusOfBackups;
import vrts.nbu.admin.icache.PortalControl;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.server.StandInLogin;

/**
 * Reports that the report screens run as commands: each screen, shown and run with its
 * default range (the last day) and filters, lists the rows of the stand-in's state for that range:
 * backup status, problems and all log entries from the error log, client backups and tape written
 * from the image catalog (with their retention levels), media lists and tape summary from the media (the
 * summary's media with their images once verbose).
 */
class ReportPanesTest {

    @Test
    void reportScreensListTheStateOfTheirRange() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            // One image backed up a minute ago, inside the default last-day range, with a fragment
            // on A00009 so the tape and media reports have a value to find.
            ImageCatalog.Image image = new ImageCatalog.Image();
            image.backupId = "rptclient_1";
            image.client = "rptclient";
            image.retentionLevel = 3;
            image.backupTime = System.currentTimeMillis() / 1000L - 60;
            image.fragments.add(new ImageCatalog.Fragment());
            image.fragments.get(0).mediaId = "A00009";
            login.master.catalog.add(image);
            ServerRequest sr = ServerRequestPool.getInstance().popServerRequest(login.subject);
            ReportsManager rm = reportsManager(login, sr);

            // Exact counts come from the master's seeded state for the last day; the other reports
            // are checked only for the added client or medium.
            assertEquals(2, run(rm, new RepStatusOfBackups(rm)).getRowCount());
            assertEquals(4, run(rm, new RepProblems(rm)).getRowCount());
            assertEquals(8, run(rm, new RepAllLogEntries(rm)).getRowCount());
            assertTrue(holds(run(rm, new RepClientBackups(rm)), "rptclient"));
            assertTrue(holds(run(rm, new RepTapeWritten(rm)), "A00009"));
            assertTrue(holds(run(rm, new RepMediaLists(rm)), "A00009"));
            RepTapeSummary summary = new RepTapeSummary(rm);
            // Without verbose the summary shows no image text; the first check box in the query
            // pane is used as the verbose switch, and the next run shows A00009's single image.
            assertTrue(holds(run(rm, summary), "A00009") && !holds(summary.dataModel, "images"));
            List<CommonCheckBox> verbose = new ArrayList<CommonCheckBox>();
            find(summary.qp, CommonCheckBox.class, verbose);
            SwingUtilities.invokeAndWait(() -> verbose.get(0).setSelected(true));
            assertTrue(holds(runAgain(summary), "1 images"));
            // The interest flag is set before the fetch, the same order used for media servers
            // below.
            rm.getRDM().setUserInterestFlag(ReportsDataManager.VM_POOLS_FROM_SU, true);
            assertTrue(Arrays.asList(rm.getRDM().getVMPoolsFromSU(true)).contains("CatalogBackup"));
        }
    }

    @Test
    void serverReportsListTheRowsOfTheChosenMediaServer() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            ServerRequest sr = ServerRequestPool.getInstance().popServerRequest(login.subject);
            ReportsManager rm = reportsManager(login, sr);
            String master = login.master.getMasterName();
            // Each of the four reports first runs with the default server and shows rows of both
            // the master and media1; choosing media1 in the first drop-down and running again must
            // drop the master's rows.
            for (ReportPaneTemplate report : new ReportPaneTemplate[] { new RepTapeLogs(rm), new RepDiskLogs(rm),
                    new RepMediaLogs(rm), new RepTapeWritten(rm) }) {
                run(rm, report);
                assertTrue(holds(shown(report), master) && holds(shown(report), "media1"));
                List<LightComboBox> server = new ArrayList<LightComboBox>();
                find(report.qp, LightComboBox.class, server);
                // The combo box is changed through invokeAndWait, so the change has landed before
                // Run is clicked.
                SwingUtilities.invokeAndWait(() -> server.get(0).setSelectedItem("media1"));
                runAgain(report);
                assertTrue(holds(shown(report), "media1") && !holds(shown(report), master));
            }
            assertTrue(holds(run(rm, new RepClientBackups(rm)), "client1"));
            rm.getRDM().setUserInterestFlag(ReportsDataManager.MEDIA_SERVERS, true);
            assertTrue(Arrays.asList(rm.getRDM().getMediaServers(true)).contains("media1"));
        }
    }

    @Test
    void logReportsEmptyTheirTableWhenARunFindsNothing() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            ServerRequest sr = ServerRequestPool.getInstance().popServerRequest(login.subject);
            ReportsManager rm = reportsManager(login, sr);
            List<String> messages = new ArrayList<String>();
            // Each anonymous subclass collects the messages the pane would otherwise show or
            // store, in the order the runs produce them.
            for (ReportPaneTemplate report : new ReportPaneTemplate[] { new RepMediaLogs(rm) {
                protected void showOrStoreMessage(int type, String msg) {
                    messages.add(msg);
                }
            }, new RepTapeLogs(rm) {
                protected void showOrStoreMessage(int type, String msg) {
                    messages.add(msg);
                }
            } }) {
                run(rm, report);
                List<LightComboBox> server = new ArrayList<LightComboBox>();
                find(report.qp, LightComboBox.class, server);
                SwingUtilities.invokeAndWait(() -> server.get(0).setSelectedItem("media1"));
                runAgain(report);
                assertTrue(holds(shown(report), "media1"));
                List<DateTimeSpinner> range = new ArrayList<DateTimeSpinner>();
                find(report.qp, DateTimeSpinner.class, range);
                List<CommonCheckBox> boxes = new ArrayList<CommonCheckBox>();
                find(report.qp, CommonCheckBox.class, boxes);
                // Unchecking every box and setting every date spinner to one year ago leaves a
                // range with no entries, and the table must then read zero rows instead of keeping
                // the previous run's.
                Date yearAgo = new Date(System.currentTimeMillis() - 365L * 86400000L);
                SwingUtilities.invokeAndWait(() -> {
                    boxes.forEach(b -> b.setSelected(false));
                    range.forEach(r -> r.setDate(yearAgo));
                });
                runAgain(report);
                assertEquals(0, shown(report).getRowCount());
            }
            // One message per report, in array order, so index 1 is the tape logs pane's.
            assertEquals(2, messages.size());
            assertTrue(messages.get(1).contains("227"));
        }
    }

    @Test
    void clientBackupsKeepTheHoldOfEachImageOnItsRow() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            ServerRequest sr = ServerRequestPool.getInstance().popServerRequest(login.subject);
            ReportsManager rm = reportsManager(login, sr);
            RepClientBackups report = new RepClientBackups(rm);
            show(rm, report);
            // Image fields after the name; the held line appends one more field after them, and
            // the middle line stops after four.
            String fields = " 0 0 100 id pol 0 0 0 sched 0 1 100 0 200 0 0 10 1 0 0 0 0 0 0 0 1 0 0 0 0 0 0 0 0 0 0"
                    + " *NULL* 0 0 0 6 *NULL* 0 0 0 0 0 0 0 0 0 0 0 0 0 0";
            // An older master's line ends before the hold field; a line cut short fails to parse.
            report.processResults(new ServerRequestPacket(0, null,
                    new String[] { "IMAGE old" + fields, "IMAGE cut 0 0 100", "IMAGE held" + fields + " 1" }));
            // The cut line is dropped, so row 0 is the old line with a blank hold column (9) and
            // row 1 the held one with the yes text.
            assertEquals(2, report.dataModel.getRowCount());
            assertEquals("old", report.dataModel.getValueAt(0, 0).toString());
            assertTrue(report.dataModel.getValueAt(0, 9).toString().isBlank());
            assertEquals("held", report.dataModel.getValueAt(1, 0).toString());
            assertEquals(ReportsConstants.COLL_STR_YES, report.dataModel.getValueAt(1, 9));
        }
    }

    @Test
    void problemsKeepTheDescriptionOfEachEntryOnItsRow() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            ServerRequest sr = ServerRequestPool.getInstance().popServerRequest(login.subject);
            ReportsManager rm = reportsManager(login, sr);
            RepProblems report = new RepProblems(rm);
            show(rm, report);
            // An entry whose text is empty ends with its exit status.
            report.processResults(new ServerRequestPacket(0, null, new String[] {
                    "1700000000 1 4 16 localhost 102 102 0 client2 bpbrm POLICY pol2 SCHED incr EXIT STATUS 58 ",
                    "1700000100 1 2 8 localhost 0 0 0 *NULL* bpdbm image catalog cleanup found expired images" }));
            assertEquals(2, report.dataModel.getRowCount());
            // Column 6 holds the description: null for the first entry, whose text after the exit
            // status is empty, and the trailing message for the second.
            assertNull(report.dataModel.getValueAt(0, 6));
            assertTrue(String.valueOf(report.dataModel.getValueAt(1, 6)).endsWith("found expired images"));
        }
    }

    /** Whether a cell of the table shows the value. */
    private static boolean holds(TableModel rows, String value) {
        // Every cell is compared as text with String.valueOf, so a null cell reads as null and a
        // match may sit inside a longer cell, such as 1 images in the summary.
        for (int r = 0; r < rows.getRowCount(); r++) {
            for (int c = 0; c < rows.getColumnCount(); c++) {
                if (String.valueOf(rows.getValueAt(r, c)).contains(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The table the report shows (the portal's reports hold theirs apart). */
    private static TableModel shown(ReportPaneTemplate report) {
        // Falls back to dataModel when the pane keeps no separate report model.
        return report.dataRepModel != null ? report.dataRepModel : report.dataModel;
    }

    /** The console's arguments on the server request and the reports manager over them, as the Reports node makes them. */
    static ReportsManager reportsManager(StandInLogin login, ServerRequest sr) {
        UIArgumentSupplierAdapter args = new UIArgumentSupplierAdapter() {
            public ServerRequest getServerRequest() {
                return sr;
            }

            public Subject getSubject() {
                return login.subject;
            }

            public String getServerName() {
                return "localhost";
            }
        };
        // The localhost portal is created before the manager is built on the same arguments.
        PortalControl.createServerPortal(args, login.subject, "localhost");
        return new ReportsManager(null, args);
    }

    /** Shows the report as its node does and runs it with its Run button; the table it then holds. */
    static BasicReportModel run(ReportsManager rm, ReportPaneTemplate report) throws Exception {
        show(rm, report);
        // saveRunParameters can throw while the lists are still filling; it is retried every 100
        // ms and the 51st failure, about five seconds in, is rethrown.
        for (int i = 0; ; i++) { // the query pane fills its lists on a thread of its own
            try {
                SwingUtilities.invokeAndWait(() -> report.qp.saveRunParameters());
                break;
            } catch (InvocationTargetException e) {
                if (i == 50) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
        return runAgain(report);
    }

    static void show(ReportsManager rm, ReportPaneTemplate report) throws Exception {
        // Every report is tied to a status-of-backups node and that node is selected; the display
        // pane is then built and activated, each on the event thread.
        NBERepStatusOfBackups node = new NBERepStatusOfBackups(rm, rm.getRDM().getUIArgs());
        rm.addCrossRef(node, report);
        rm.setSelectedObject(node);
        SwingUtilities.invokeAndWait(() -> report.getDisplayPane());
        SwingUtilities.invokeAndWait(() -> report.activate(true));
    }

    /** Clicks Run (with the query pane's current inputs) and waits until the report has finished. */
    static BasicReportModel runAgain(ReportPaneTemplate report) throws Exception {
        SwingUtilities.invokeAndWait(() -> report.qp.jvbRun.doClick());
        // Run is disabled while a report runs; this polls up to ten seconds for it to come back,
        // and if the run ends before the first check there is no wait at all.
        for (int i = 0; i < 100 && !report.qp.jvbRun.isEnabled(); i++) {
            Thread.sleep(100);
        }
        assertTrue(report.qp.jvbRun.isEnabled());
        return report.dataModel;
    }

    /** The components of the type within c (e.g. a query pane's lists), in the order they show. */
    static <T extends Component> void find(Container c, Class<T> type, List<T> found) {
        // Depth-first in child order: a match is added without searching inside it and other
        // containers are walked, so indexes such as get(0) follow that order.
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            } else if (child instanceof Container) {
                find((Container) child, type, found);
            }
        }
    }
}
