/*
 * Feeds two "bpretlevel -l" lines and a null terminator to BpretlevelCommandParser and checks that
 * each line becomes a CLI_RL_RL entry keyed by its level.
 */
package vrts.nbu.admin.icache.hostproperties.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Hashtable;

import org.junit.jupiter.api.Test;

import vrts.shared.server.ServerRequestPacket;

/**
 * Retention levels as the host properties read them from "bpretlevel -l" output.
 */
class BpretlevelCommandParserTest {

    @Test
    void retentionLevelsKeepLevelPeriodAndUnitPerLine() {
        // Each line holds level, seconds, count and unit; the seconds are dropped, so "0 604800 1
        // week" becomes 0, 1 and week, each followed by a tab.
        ServerRequestPacket srp = new ServerRequestPacket(0, null, new String[] {
            "0 604800 1 week", "1 1209600 2 weeks", null });
        Hashtable<String, String> table = new Hashtable<>();
        BpretlevelCommandParser.parseRetentionLevelCommandOutput(srp, table);
        assertEquals("0\t1\tweek\t", table.get("CLI_RL_RL0"));
        assertEquals("1\t2\tweeks\t", table.get("CLI_RL_RL1"));
        assertEquals(null, table.get("CLI_RL_RL2"));
        assertEquals("3", table.get("CLI_RL_MAX_SUPPORTED"));
    }
}
