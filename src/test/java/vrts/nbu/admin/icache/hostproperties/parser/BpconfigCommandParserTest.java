package vrts.nbu.admin.icache.hostproperties.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * Viewing host properties: the host's "KEY = VALUE" configuration lines
 * (getHostConfig), a repeated key such as SERVER kept as a tab-joined list, a key without value
 * kept empty, and the keys the EMM holds left out on 6.0 and later hosts only.
 */
class BpconfigCommandParserTest {

    @Test
    void configurationLinesGiveKeysWithRepeatedValuesJoined() {
        String[] lines = { "SERVER = m1", "SERVER = m2", "CLIENT_NAME = c1", "EMMSERVER = m1", "VERBOSE", null };
        Vector<String> emmKeys = new Vector<>();
        emmKeys.add("EMMSERVER");
        Hashtable<String, String> current = new Hashtable<>();
        Hashtable<String, String> old = new Hashtable<>();

        BpconfigCommandParser.parseBaseCommandOutput(lines, current, emmKeys, 810000);
        BpconfigCommandParser.parseBaseCommandOutput(lines, old, emmKeys, 550000);

        assertEquals("m1\tm2", current.get("SERVER"));
        assertEquals("c1", current.get("CLIENT_NAME"));
        assertEquals("", current.get("VERBOSE"));
        assertFalse(current.containsKey("EMMSERVER"));
        assertEquals("m1", old.get("EMMSERVER"));
    }
}
