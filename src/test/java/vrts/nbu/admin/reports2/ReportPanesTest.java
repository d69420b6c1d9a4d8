package vrts.nbu.admin.reports2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.InvocationTargetException;

import javax.security.auth.Subject;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import stubs.master.catalog.ImageCatalog;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbe.NBERepStatusOfBackups;
import vrts.nbu.admin.icache.PortalControl;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.server.StandInLogin;

/**
 * Reports jobs that the report screens run as commands: each screen, shown and run with its
 * default range (the last day) and filters, lists the rows of the stand-in's state for that range:
 * backup status, problems and all log entries from the error log, client backups and tape written
 * from the image catalog (with their retention levels), media lists and tape summary from the media.
 */
class ReportPanesTest {

    @Test
    void reportScreensListTheStateOfTheirRange() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            ImageCatalog.Image image = new ImageCatalog.Image();
            image.backupId = "rptclient_1";
            image.client = "rptclient";
            image.retentionLevel = 3;
            image.backupTime = System.currentTimeMillis() / 1000L - 60;
            image.fragments.add(new ImageCatalog.Fragment());
            image.fragments.get(0).mediaId = "A00009";
            login.master.catalog.add(image);
            ServerRequest sr = ServerRequestPool.getInstance().popServerRequest(login.subject);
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
            PortalControl.createServerPortal(args, login.subject, "localhost");
            ReportsManager rm = new ReportsManager(null, args);

            assertEquals(2, rows(rm, new RepStatusOfBackups(rm), sr));
            assertEquals(4, rows(rm, new RepProblems(rm), sr));
            assertEquals(6, rows(rm, new RepAllLogEntries(rm), sr));
            assertEquals(1, rows(rm, new RepClientBackups(rm), sr));
            assertEquals(1, rows(rm, new RepTapeWritten(rm), sr));
            assertEquals(4, rows(rm, new RepMediaLists(rm), sr));
            assertEquals(6, rows(rm, new RepTapeSummary(rm), sr));
        }
    }

    /** Shows and runs the report as its node and Run button do; the rows its table then holds. */
    private static int rows(ReportsManager rm, ReportPaneTemplate report, ServerRequest sr) throws Exception {
        NBERepStatusOfBackups node = new NBERepStatusOfBackups(rm, rm.getRDM().getUIArgs());
        rm.addCrossRef(node, report);
        rm.setSelectedObject(node);
        SwingUtilities.invokeAndWait(() -> report.getDisplayPane());
        SwingUtilities.invokeAndWait(() -> report.activate(true));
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
        report.processResults(sr.execCommand(report.getReportCommand(), true));
        return report.dataModel.getRowCount();
    }
}
