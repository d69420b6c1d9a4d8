/*
 * Checks that ReportAgentForCLI, built from a StandInLogin subject and a host name, returns log
 * reports filtered by a time range and image reports built from image catalog fragments. Each test
 * opens its own StandInLogin in try-with-resources, so the master and its state are closed when
 * the test ends. The image test adds its image to the master's catalog before it creates the
 * agent.
 */
package vrts.nbu.admin.icache.reports;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import stubs.master.catalog.ImageCatalog;
import vrts.nbu.admin.icache.PortalException;
import vrts.shared.server.StandInLogin;

/**
 * Reports run through the report agent as the report screens' portal calls it: media, tape
 * and disk logs over a time range from the master's error log, and images on media, tape and
 * disk from the image catalog's fragments.
 */
class ReportAgentForCLITest {

    @Test
    void logReportsListTheEntriesOfTheirRangeOnly() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            ReportAgentForCLI agent = new ReportAgentForCLI(login.subject, "localhost");
            // Range ends are epoch seconds, so each log report asks for the last 86400 seconds,
            // one day, ending now.
            long now = System.currentTimeMillis() / 1000L;

            assertEquals(4, agent.getMediaLogsReport(null, now - 86400, now).length);
            assertEquals("bptm", agent.getTapeLogsReport(null, now - 86400, now)[0].getProcess());
            assertEquals("103", agent.getDiskLogsReport(null, "1", now - 86400, now)[0].getJobID());
            // The range from 0 to 100 seconds after the epoch holds no entries, and the agent
            // throws PortalException with status 227 instead of returning an empty array.
            PortalException none = assertThrows(PortalException.class, () -> agent.getMediaLogsReport(null, 0, 100));
            assertEquals(227, none.getStatusCode());
        }
    }

    @Test
    void imageReportsListTheCatalogFragmentsOnTheirMedia() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            ImageCatalog.Image image = new ImageCatalog.Image();
            image.backupId = "client9_1700000000";
            image.client = "client9";
            image.policy = "pol1";
            image.schedule = "full";
            image.retentionLevel = 3;
            // The image gets one tape fragment and one disk fragment. The media report therefore
            // lists both (length 2), the tape report finds A00009 and the disk report finds the
            // path.
            image.fragments.add(fragment("A00009", false));
            image.fragments.add(fragment("/disk1/images", true));
            login.master.catalog.add(image);
            ReportAgentForCLI agent = new ReportAgentForCLI(login.subject, "localhost");

            assertEquals(2, agent.getImagesOnMediaReport("client9").length);
            assertEquals("client9", agent.getImagesOnTapeReport(null, "A00009")[0].getClientName());
            // The two disk report calls differ only in their third argument, and both find
            // client9's disk fragment.
            assertEquals("/disk1/images", agent.getImagesOnDiskReport("client9", null, 1)[0].getPath());
            assertEquals(3, agent.getImagesOnDiskReport("client9", null, 0)[0].getRetentionLevel());
            // No fragment of client9 lies on A00001, so this report throws.
            assertThrows(PortalException.class, () -> agent.getImagesOnTapeReport("client9", "A00001"));
        }
    }

    /**
     * Builds a fragment on localhost, where mediaId holds a tape media ID or, for a disk fragment,
     * a path.
     */
    private static ImageCatalog.Fragment fragment(String mediaId, boolean disk) {
        ImageCatalog.Fragment f = new ImageCatalog.Fragment();
        f.mediaId = mediaId;
        f.host = "localhost";
        f.disk = disk;
        return f;
    }
}
