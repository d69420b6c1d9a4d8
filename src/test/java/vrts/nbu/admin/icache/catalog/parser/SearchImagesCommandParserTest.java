package vrts.nbu.admin.icache.catalog.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.catalog.CatalogWORMStateEnum;
import vrts.nbu.admin.icache.catalog.dto.ImageMetadataInfo;
import vrts.shared.server.ServerRequestPacket;

/**
 * Searching images in Catalog: the image lines of the preview command (bpverify/bpduplicate -PD,
 * bpimport -PM); quoted media ids with blanks, the per-copy hold mask, further media of the
 * image after the snapshot flag and WORM states; short or non-numeric lines are left out.
 */
class SearchImagesCommandParserTest {

    @Test
    void imageLinesGiveImagesAndBadLinesAreLeftOut() throws Exception {
        ImageMetadataInfo[] images = SearchImagesCommandParser.parseImages(new ServerRequestPacket(0, null,
                new String[] {
                    "1376383958 pol1 full c1_1376383958 media1 \"My Media\" 2 1 0 mh1 1 6 0 1 0 -1 1 0 A00002",
                    "1376383958 pol1 full c1_1376383958 media1 A00001 x 1",
                    "1376383958 pol1 full",
                    "1376390000 pol2 incr c2_1376390000 *NULL* A00003 1 0" }));

        assertEquals(2, images.length);
        ImageMetadataInfo first = images[0];
        assertEquals(1376383958000L, first.getBackupDate().getTime());
        assertEquals("c1_1376383958", first.getImageID());
        assertEquals("My Media, A00002", first.getMediaID());
        assertEquals(2, first.getCopyNum());
        assertTrue(first.isPrimaryCopy());
        assertEquals("mh1", first.getMountHost());
        assertEquals(1, first.getDataFormat());
        assertTrue(first.isOnHold());
        assertFalse(first.hasDependee());
        assertEquals(CatalogWORMStateEnum.WORM_LOCK_YES, first.getIndelibleState());
        ImageMetadataInfo second = images[1];
        assertEquals(null, second.getMediaServer());
        assertFalse(second.isPrimaryCopy());
        assertFalse(second.isOnHold());
    }
}
