package vrts.nbu.admin.icache.applications.oracle.dto;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;

import org.junit.jupiter.api.Test;

/** Instance groups are one group by name, as equals says, in hash sets and maps too. */
class OracleInstanceGroupsInfoTest {

    @Test
    void groupsOfOneNameAreFoundInAHashSet() {
        OracleInstanceGroupsInfo asked = new OracleInstanceGroupsInfo();
        asked.setGroupName("prod");
        asked.setId(3);
        asked.setVerifier("v1");
        OracleInstanceGroupsInfo reported = new OracleInstanceGroupsInfo();
        reported.setGroupName("prod");

        HashSet<OracleInstanceGroupsInfo> failed = new HashSet<>();
        failed.add(reported);
        assertTrue(failed.contains(asked));
    }
}
