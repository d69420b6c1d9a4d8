package vrts.shared.utilities.framework;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;

/** The diff the caches and tree nodes are updated by compares data objects by their own match. */
class BaseInfoTest {

    @Test
    void diffMatchesByEqualsBaseInfoWhichIsEqualsObjectUnlessOverridden() {
        // A user group matches by its name (its equals(BaseInfo)), also as a copy fetched again.
        assertEquals("[ops]", BaseInfo.diffArray(new UserGroupInfo[] { new UserGroupInfo("admins") },
                new UserGroupInfo[] { new UserGroupInfo("admins"), new UserGroupInfo("ops") }).toString());
        // A deployment policy defines only equals(Object) (by name), which the diff still uses.
        assertEquals(List.of(new DeploymentPolicyInfo("p2")), BaseInfo.diffArray(
                new DeploymentPolicyInfo[] { new DeploymentPolicyInfo("p1") },
                new DeploymentPolicyInfo[] { new DeploymentPolicyInfo("p1"), new DeploymentPolicyInfo("p2") }));
    }
}
