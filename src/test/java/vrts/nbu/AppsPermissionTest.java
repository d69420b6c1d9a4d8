package vrts.nbu;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.security.auth.Subject;

import org.junit.jupiter.api.Test;

import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.shared.server.StandInLogin;

/**
 * Admin rights and security mode: no NBAC or enhanced authorization on the master
 * (bpauthorize -get_vxss_info), so the master's auth.conf decides: ADMIN=ALL gives admin and
 * unlock rights, an entry without it neither.
 */
class AppsPermissionTest {

    @Test
    void authConfOfTheMasterDecidesAdminRights() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            UIArgumentSupplierAdapter console = console(login);
            AppsPermission admin = new AppsPermission(console, true);
            assertTrue(admin.hasAdminPrivileges() && admin.hasUnlockUserPermission());

            login.master.getFiles().put("/usr/openv/java/auth.conf", new ArrayList<>(List.of("admin ADMIN=JBP JBP=ENDUSER")));
            AppsPermission user = new AppsPermission(console, true);
            assertFalse(user.hasAdminPrivileges() || user.hasUnlockUserPermission());
        }
    }

    /** With ENABLE_RBAC the master's RBAC roles of the user decide: admin (Administrator role) opens RBAC Management (16). */
    @Test
    void rbacRolesOfTheUserDecideWithEnableRbac() throws Exception {
        StandInLogin.nbjOption("ENABLE_RBAC", "1");
        try (StandInLogin login = StandInLogin.start()) {
            AppsPermission admin = new AppsPermission(console(login), true);
            assertTrue(admin.hasAdminPrivileges() && admin.isAppAuthorized(16));
        } finally {
            StandInLogin.nbjOption("ENABLE_RBAC", null);
        }
    }

    private static UIArgumentSupplierAdapter console(StandInLogin login) {
        return new UIArgumentSupplierAdapter() {
            public Subject getSubject() {
                return login.subject;
            }

            public vrts.shared.server.ServerRequest getServerRequest() {
                return login.subject.getPrivateCredentials(vrts.shared.server.ServerRequest.class).iterator().next();
            }

            public String getServerName() {
                return "localhost";
            }
        };
    }
}
