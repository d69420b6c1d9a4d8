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
 * Console job "admin rights and security mode": no NBAC or enhanced authorization on the master
 * (bpauthorize -get_vxss_info), so the master's auth.conf decides: ADMIN=ALL gives admin and
 * unlock rights, an entry without it neither.
 */
class AppsPermissionTest {

    @Test
    void authConfOfTheMasterDecidesAdminRights() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            UIArgumentSupplierAdapter console = new UIArgumentSupplierAdapter() {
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
            AppsPermission admin = new AppsPermission(console, true);
            assertTrue(admin.hasAdminPrivileges() && admin.hasUnlockUserPermission());

            login.master.getFiles().put("/usr/openv/java/auth.conf", new ArrayList<>(List.of("admin ADMIN=JBP JBP=ENDUSER")));
            AppsPermission user = new AppsPermission(console, true);
            assertFalse(user.hasAdminPrivileges() || user.hasUnlockUserPermission());
        }
    }
}
