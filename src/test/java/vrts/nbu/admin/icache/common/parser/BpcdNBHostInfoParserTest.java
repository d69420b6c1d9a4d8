/*
 * Feeds bpcdGetNBHostInfo answers for a master and a media server to the parser, checks each
 * HostGenderInfo field drawn from the host line and the lines after it, and checks that a
 * blank-only answer is rejected.
 */
package vrts.nbu.admin.icache.common.parser;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.shared.server.ServerRequestPacket;

/**
 * Reading the host type (bpcdGetNBHostInfo): the ';'-separated host line with empty
 * fields kept in place, Windows and file separator from the platform and bin path, further lines
 * as cipher names; a blank answer is a protocol error (232).
 */
class BpcdNBHostInfoParserTest {

    /**
     * The first two packet arguments are fixed at 0 and null; only the lines vary between cases.
     */
    private static ServerRequestPacket answer(String... lines) {
        return new ServerRequestPacket(0, null, lines);
    }

    @Test
    void hostLineGivesTypeReleasePathsAndBlankAnswerIsProtocolError() throws Exception {
        // Field two splits on its comma into hardware Solaris and OS Solaris10, and the two lines
        // after the host line become the cipher names.
        HostGenderInfo master = BpcdNBHostInfoParser.parseBpcdGetNBHostInfo("m1", answer(
                "Master;Solaris,Solaris10;8.1;CyviRa;8.1.2;810200;/usr/openv/cyvira/bin;;0;1;", "AES-128", "AES-256"));
        // The release string field is empty here and the platform field holds Windows2019; the
        // trailing flags are 1;0 where the master has 0;1, which is why isInBPConf is false here
        // and true for the master.
        HostGenderInfo media = BpcdNBHostInfoParser.parseBpcdGetNBHostInfo("w1", answer(
                "Media;Windows;8.1;CyviRa;;810200;C:\\Program Files\\CyviRa\\bin;Windows2019;1;0;"));

        assertEquals(HostGenderInfo.MASTER_SERVER, master.getHostType());
        assertEquals("Solaris", master.getHWType());
        assertEquals("Solaris10", master.getOSType());
        assertEquals("8.1.2", master.getReleaseString());
        assertEquals(810200, master.getReleaseNumber());
        assertEquals("/", master.getFileSeparator());
        assertTrue(master.isInBPConf());
        assertFalse(master.isWindows());
        assertArrayEquals(new String[] { "AES-128", "AES-256" }, master.getCipherNames());

        assertEquals(HostGenderInfo.MEDIA_SERVER, media.getHostType());
        assertTrue(media.isWindows());
        assertEquals("Windows2019", media.getPlatform());
        assertEquals("\\", media.getFileSeparator());
        // With the release field empty, the parser still returns 3.2 rather than an empty string.
        assertEquals("3.2", media.getReleaseString());
        assertFalse(media.isInBPConf());

        assertEquals(232, assertThrows(PortalException.class,
                () -> BpcdNBHostInfoParser.parseBpcdGetNBHostInfo("x", answer(" "))).getStatusCode());
    }
}
