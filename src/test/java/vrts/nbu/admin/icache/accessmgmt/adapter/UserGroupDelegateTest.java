/*
 * Creates a user group through the IUserGroupDelegate of a server portal and checks which listener
 * callback reports the creation. Callbacks may arrive on another thread, so each one puts a word
 * into a blocking queue and the test waits up to ten seconds for the first word. That word must be
 * "added", not "other" from modelChanged or "failed" from an error.
 */
package vrts.nbu.admin.icache.accessmgmt.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.accessmgmt.PermissionAgent;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;
import vrts.shared.server.StandInLogin;

/** User groups through the console's delegate, as the access management screens call it. */
class UserGroupDelegateTest {

    /** A group made on the server is told to the listeners as added, not as a refresh. */
    @Test
    void aCreatedGroupIsToldAsAdded() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            IUserGroupDelegate delegate = PortalControl.createServerPortal(null, login.subject, "localhost").getUserGroupDelegate();
            BlockingQueue<String> heard = new LinkedBlockingQueue<>();
            delegate.addUserGroupModelListener(new UserGroupModelAdapter() {
                public void userGroupAdded(UserGroupModelEvent event) { heard.add("added"); }
                public void modelChanged(UserGroupModelEvent event) { heard.add("other"); }
                public void portalException(PortalExceptionEvent event) { heard.add("failed"); }
            });
            UserGroupInfo backup = new UserGroupInfo("Backup", new UserInfo[0],
                    new PermissionAgent(login.subject, "localhost").fetchPermissionSet());
            // Both the failure callback and the listener's portalException record "failed", so an
            // error from either path appears as that word in the queue.
            delegate.createUserGroup(backup, event -> heard.add("failed"), null);
            // poll returns null once the timeout passes, so a lost event fails this assertion
            // instead of hanging the test.
            assertEquals("added", heard.poll(10, TimeUnit.SECONDS));
            PortalControl.releaseServerPortal(login.subject, "localhost");
        }
    }
}
