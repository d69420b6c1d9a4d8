package vrts.nbu.admin.icache.catalog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import stubs.master.MasterServerStandIn.Answer;
import vrts.nbu.admin.icache.catalog.dto.CatalogExpiryInfo;
import vrts.nbu.admin.icache.catalog.dto.ImageMetadataInfo;
import vrts.shared.server.StandInLogin;

/**
 * Catalog job "expire images": bpexpdate on a Bidfile of "image copy" lines, the per-image
 * failures read back from its output, then nbdelete.
 */
class CatalogCLIAgentTest {

    @Test
    void expireImagesWritesBidfileRunsBpexpdateAndReadsFailures() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            List<String> bidfile = new ArrayList<>();
            List<String> ran = new ArrayList<>();
            login.master.addCommand("bpexpdate", (s, argv) -> {
                ran.add(String.join(" ", argv));
                bidfile.addAll(login.master.getFiles().get(argv.get(argv.indexOf("-Bidfile") + 1)));
                return new Answer(1, "failed", Arrays.asList(
                        "db_update_and_change_expire_query failed: Backup id: c1_1376383958 Copy number: 2. Cannot change expire date.",
                        "db_update_and_change_expire_query failed: catalog is busy.",
                        "some other line"));
            });
            login.master.addCommand("nbdelete", (s, argv) -> {
                ran.add(String.join(" ", argv));
                return Answer.ok();
            });
            ImageMetadataInfo image = new ImageMetadataInfo();
            image.setImageID("c1_1376383958");
            image.setCopyNum(2);

            ArrayList<CatalogExpiryInfo> failures = new CatalogCLIAgent(login.subject, "localhost")
                    .expireImages(new ImageMetadataInfo[] { image }, "master1");

            assertEquals(List.of("c1_1376383958 2"), bidfile);
            assertEquals("bpexpdate -Bidfile", ran.get(0).substring(0, 18));
            assertEquals(true, ran.get(0).endsWith("-force -d 0 -M master1 -notimmediate"));
            assertEquals("nbdelete -allvolumes", ran.get(1));
            assertEquals(2, failures.size());
            assertEquals("c1_1376383958", failures.get(0).getBackupID());
            assertEquals("2", failures.get(0).getCopyID());
            assertEquals("Cannot change expire date", failures.get(0).getMessages());
            assertNull(failures.get(1).getBackupID());
            assertEquals("catalog is busy", failures.get(1).getMessages());
        }
    }
}
