/*
 * Drives CatalogCLIAgent against a login opened by StandInLogin.start and checks each result
 * twice: through the agent's own reads and directly in the master's catalog. The search helper
 * builds the CommandArguments that every call takes, so a test only varies the application type
 * and the selected image ids. The first test chains search, duplicate, verify and the results-log
 * calls, so its later assertions depend on the copies the earlier steps made. The other tests
 * cover setting the primary copy, expiry, and the two import phases, where phase 1 must run before
 * phase 2 can find an image.
 */
package vrts.nbu.admin.icache.catalog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.catalog.dto.CatalogExpiryInfo;
import vrts.nbu.admin.icache.catalog.dto.CommandArguments;
import vrts.nbu.admin.icache.catalog.dto.DuplicateBackupCopiesInfo;
import vrts.nbu.admin.icache.catalog.dto.ImageMetadataInfo;
import vrts.nbu.admin.icache.catalog.dto.Phase1ImportInfo;
import vrts.shared.server.StandInLogin;

/** Catalog: search, verify, duplicate, results logs, expire, set primary copy, import phases 1 and 2. */
class CatalogCLIAgentTest {

    /** The search arguments of the Catalog node: application type (1 import, 2 verify, 3 duplicate), all else open. */
    private static CommandArguments search(int application, String... imageIds) {
        // Getters named in this map answer with these values. The from date at epoch 0 and the to
        // date at the current time span every backup date, and the source copy and job priority
        // are both -1. Map.of takes no null values, so getters that should give null are left out
        // and handled by the default below.
        Map<String, Object> v = Map.of("getFromDate", new Date(0), "getToDate", new Date(), "getSourceCopy", -1,
                "getApplicationType", application, "getJobPriority", -1, "getCurrentServer", "localhost");
        // The proxy answers any getter of the interface. getSelectedImageIDs gives the passed ids,
        // or null when none are passed. A named getter gives its map value, and any other getter
        // gives 0, false or null by its return type, so an int or boolean getter never returns
        // null. For example, search(2) reports application type 2 and null selected ids.
        return (CommandArguments) Proxy.newProxyInstance(CommandArguments.class.getClassLoader(),
                new Class<?>[] { CommandArguments.class }, (p, m, a) -> m.getName().equals("getSelectedImageIDs")
                        ? (imageIds.length == 0 ? null : imageIds)
                        : v.getOrDefault(m.getName(), m.getReturnType() == int.class ? (Object) 0
                                : m.getReturnType() == boolean.class ? (Object) false : null));
    }

    @Test
    void searchedImagesAreDuplicatedAndVerifiedWithResultsLogs() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            CatalogCLIAgent agent = new CatalogCLIAgent(login.subject, "localhost");
            // Five copies come back for application type 3. The assertions rely on the fourth copy
            // being on hold and primary, with its two media ids joined by a comma and a space.
            ImageMetadataInfo[] copies = agent.searchImages(search(3));
            assertEquals(5, copies.length);
            ImageMetadataInfo held = copies[3];
            assertEquals("A00001, A00003", held.getMediaID());
            assertTrue(held.isOnHold() && held.isPrimaryCopy());
            assertEquals(CatalogWORMStateEnum.WORM_LOCK_NO, held.getIndelibleState());

            DuplicateBackupCopiesInfo dup = new DuplicateBackupCopiesInfo();
            dup.setNumCopies(1);
            dup.setJobPriority(-1);
            dup.setStorageUnits(new String[] { "disk_stu1" });
            // Duplicating one copy to disk_stu1 for the held image, chosen by id, leaves its
            // catalog entry with copies 1 and 2.
            agent.duplicateImages(dup, search(3, held.getImageID()));
            assertEquals("[1, 2]", login.master.catalog.find(held.getImageID()).copies().toString());
            agent.verifyImages(search(2, held.getImageID()), false);
            // The verify search now lists six copies, one more than the five found before the
            // duplicate.
            assertEquals(6, agent.searchImages(search(2)).length);

            // The log list is fetched again for each use because the delete changes it. Two
            // entries exist before the delete and one after, and entry 1 is read before entry 0 is
            // deleted.
            String[] logs = agent.refreshLogFile(true, agent.fetchLogFileList()[1].getFileName());
            assertTrue(String.join("\n", logs).contains("completed successfully"), String.join("\n", logs));
            assertTrue(agent.deleteResult(agent.fetchLogFileList()[0].getFileName()));
            assertEquals(1, agent.fetchLogFileList().length);
        }
    }

    @Test
    void heldCopiesDoNotExpireAndAnImageWithoutCopiesLeaves() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            CatalogCLIAgent agent = new CatalogCLIAgent(login.subject, "localhost");
            ImageMetadataInfo[] copies = agent.searchImages(search(2));
            // Making the third copy from the verify search primary is checked in the catalog,
            // which then records copy 2 as that image's primary copy.
            agent.setPrimaryCopy(new ImageMetadataInfo[] { copies[2] }, "localhost");
            assertEquals(2, login.master.catalog.find(copies[2].getImageID()).primaryCopy);

            // expireImages returns only the copies it could not expire. Copy 3 comes back with its
            // backup id, while the image of copy 0 is removed from the catalog outright, leaving
            // three images.
            List<CatalogExpiryInfo> failed = agent.expireImages(new ImageMetadataInfo[] { copies[0], copies[3] }, "localhost");
            assertEquals(1, failed.size());
            assertEquals(copies[3].getImageID(), failed.get(0).getBackupID());
            assertNull(login.master.catalog.find(copies[0].getImageID()));
            assertEquals(3, login.master.catalog.list().size());
        }
    }

    @Test
    void importPhaseOneReadsTheMediaAndPhaseTwoFillsTheCatalog() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            CatalogCLIAgent agent = new CatalogCLIAgent(login.subject, "localhost");
            Phase1ImportInfo media = new Phase1ImportInfo();
            media.setImageType("Tape");
            media.setMediaID("B00001");
            media.setDiskPath("");
            media.setMasterServer("localhost");
            media.setHost("localhost");
            // Phase 1 reads tape B00001 through this host; before it runs, the import search has
            // nothing to offer, and after it the search finds exactly one image.
            agent.doPhase1Import(media);
            ImageMetadataInfo[] found = agent.searchImages(search(1));
            assertEquals(1, found.length);

            // Phase 2 on that image id writes its catalog record, whose client is then client3.
            agent.importImages(search(1, found[0].getImageID()), false);
            assertEquals("client3", login.master.catalog.find(found[0].getImageID()).client);
        }
    }
}
