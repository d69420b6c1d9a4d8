package vrts.nbe;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.security.auth.Subject;

import org.junit.jupiter.api.Test;

import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.misc.RoleBasedSecurityAgent;
import vrts.shared.server.StandInLogin;

/**
 * Access Management node: its users and groups screens open only when access control (NBAC) is in
 * use on the master (USE_VXSS AUTOMATIC, as Host Properties > Access Control saves it) and the user
 * is a security administrator; with the default (PROHIBITED) it shows the "not in use" message.
 */
class NBERoleBasedMgmtTest {

    @Test
    void usersAndGroupsOpenOnlyWithAccessControlInUse() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            UIArgumentSupplierAdapter console = new UIArgumentSupplierAdapter() {
                public Subject getSubject() {
                    return login.subject;
                }

                public String getServerName() {
                    return "localhost";
                }
            };
            PortalControl.createServerPortal(null, login.subject, "localhost");
            RoleBasedSecurityAgent rbs = new RoleBasedSecurityAgent(login.subject, "localhost");
            rbs.getVxssInfo("localhost", true);
            assertFalse(new NBERoleBasedMgmt(console).hasChildren());
            login.master.configOf("").put("USE_VXSS", "AUTOMATIC");
            try {
                rbs.getVxssInfo("localhost", true);
                NBERoleBasedMgmt node = new NBERoleBasedMgmt(console);
                assertTrue(node.hasChildren() && node.getChildren()[0] instanceof NBENbacUsersObject);
            } finally {
                login.master.configOf("").put("USE_VXSS", "PROHIBITED");
                rbs.getVxssInfo("localhost", true);
                PortalControl.releaseServerPortal(login.subject, "localhost");
            }
        }
    }
}
