package vrts.nbu.admin.icache.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Properties;

import org.junit.jupiter.api.Test;

import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributes;
import stubs.master.policies.PoliciesArea;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.policymgmt.command.ChangeClassAttributesCommand;
import vrts.nbu.admin.policymgmt.command.SnapshotValidationCommand;
import vrts.shared.server.StandInLogin;

/**
 * Policies job "snapshot options": the methods the master offers (bpplinfo -snapshot_list_all), the
 * edit dialog's bpplinfo -modify setting snapshots on with a method and its arguments, and the
 * policy's snapshot validation (bpclient -validate -fi, as the portal and the attributes editor's
 * check run it); a method that does not fit the clients fails validation, and an unknown method is
 * refused leaving the attributes as they were.
 */
class SnapshotOptionsTest {

    private static int modify(StandInLogin login, String policy, String method) throws Exception {
        ChangeClassAttributesCommand c = new ChangeClassAttributesCommand();
        c.className = policy;
        c.active = true;
        c.priority = 5;
        c.setFrozenImageOption(true);
        c.setSnapshotMethodOption(method);
        Properties args = new Properties();
        args.setProperty("keep_fi", "1");
        c.setSnapshotMethodArgsOption(args);
        c.execCommand(login.subject, false);
        return c.returnCode;
    }

    @Test
    void snapshotMethodIsSetAndValidated() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            SnapshotPortal portal = new SnapshotPortal(login.subject, "localhost");
            Object[] methods = portal.getAvailableSnapshotMethods().getObjects();
            assertEquals("nbu_snap", ((SnapshotInfo) methods[0]).getMethod());
            assertEquals(3, methods.length);
            vrts.nbu.admin.icache.policy.PolicyPortal policies = new vrts.nbu.admin.icache.policy.PolicyPortal(login.subject, "localhost");
            assertEquals(java.util.List.of("VSS"), java.util.List.of(policies.fetchSnapshotMethodList(policies.getPolicy("windows_servers", false)[0])));

            assertEquals(0, modify(login, "daily_files", "nbu_snap"));
            PolicyAttributes t = login.master.area(PoliciesArea.class).policies.find("daily_files").attributes;
            assertEquals(1, t.frozenImage);
            assertEquals("keep_fi=1", t.snapshotMethodArgs);
            assertEquals(5, t.priority);
            assertEquals(0, portal.validateSnapshotPolicy("daily_files").getStatusCode());
            SnapshotValidationCommand editorCheck = new SnapshotValidationCommand();
            editorCheck.className = "daily_files";
            editorCheck.execCommand(login.subject, true);
            assertEquals(0, editorCheck.returnCode);

            assertEquals(0, modify(login, "daily_files", "VSS"));
            assertEquals(156, portal.validateSnapshotPolicy("daily_files").getStatusCode());
            assertEquals(20, modify(login, "daily_files", "no_such_method"));
            assertEquals("VSS", login.master.area(PoliciesArea.class).policies.find("daily_files").attributes.snapshotMethod);
        }
    }
}
