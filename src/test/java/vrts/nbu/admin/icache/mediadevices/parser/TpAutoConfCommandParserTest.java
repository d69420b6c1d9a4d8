package vrts.nbu.admin.icache.mediadevices.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Map;

import org.junit.jupiter.api.Test;

import vrts.shared.server.ServerRequestPacket;

/**
 * Devices: the drive name rules of the device configuration (tpautoconf): the TPAC60 line of
 * field names ("internal display" pairs, '~' for blanks, '#' fields hidden) and the line of rules
 * per host; a failed command gives no fields and no rules.
 */
class TpAutoConfCommandParserTest {

    @Test
    void fieldNamesAndRulesAreReadInPairs() {
        Map fields = TpAutoConfCommandParser.parseGetFieldNamesCommandOutput(new ServerRequestPacket(0, null,
                new String[] { "TPAC60 VENDOR Vendor~ID #HOST host SERIAL Serial~Number" }));
        Map rules = TpAutoConfCommandParser.parseDriveRulesCommandOutput(new ServerRequestPacket(0, null,
                new String[] { "TPAC60 host1 VENDOR:SERIAL host2 SERIAL" }));

        assertEquals(Map.of("VENDOR", "Vendor ID", "SERIAL", "Serial Number"), fields);
        assertEquals(Map.of("host1", "VENDOR:SERIAL", "host2", "SERIAL"), rules);
        assertEquals(0, TpAutoConfCommandParser.parseGetFieldNamesCommandOutput(
                new ServerRequestPacket(1, "failed", new String[] { "TPAC60 A B" })).size());
        assertNull(TpAutoConfCommandParser.parseDriveRulesCommandOutput(
                new ServerRequestPacket(1, "failed", new String[] { "TPAC60 h r" })));
    }
}
