package vrts.nbu.admin.icache.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributes;
import stubs.master.policies.PoliciesArea;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.VMBackupExcludePanel;
import vrts.nbu.admin.policymgmt.command.ChangeClassAttributesCommand;
import vrts.nbu.admin.policymgmt.command.SnapshotValidationCommand;
import vrts.shared.server.StandInLogin;

/**
 * Snapshot options in Policies: the methods the master offers (bpplinfo -snapshot_list_all), the
 * edit dialog's bpplinfo -modify setting snapshots on with a method and its arguments, and the
 * policy's snapshot validation (bpclient -validate -fi, as the portal and the attributes editor's
 * check run it); a method that does not fit the clients fails validation, and an unknown method is
 * refused leaving the attributes as they were.
 */
class SnapshotOptionsTest {

    private static int modify(StandInLogin login, String policy, String method) throws Exception {
        Properties args = new Properties();
        args.setProperty("keep_fi", "1");
        return modify(login, policy, method, args);
    }

    private static int modify(StandInLogin login, String policy, String method, Properties args) throws Exception {
        ChangeClassAttributesCommand c = new ChangeClassAttributesCommand();
        c.className = policy;
        c.active = true;
        c.priority = 5;
        c.setFrozenImageOption(true);
        c.setSnapshotMethodOption(method);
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

    /**
     * The VMware disk exclusion settings of the edit dialog: a policy without snapshot arguments
     * can be checked for changes, and a custom attribute exclusion sends the disk selection (all
     * disks, 0) with the attribute in the policy's snapshot arguments.
     */
    @Test
    void vmDiskExclusionSettingsReachThePolicy() throws Exception {
        PolicyInfo policy = new PolicyInfo("daily_files");
        policy.setAttributes(new PolicyAttrInfo());
        VMBackupExcludePanel settings = new VMBackupExcludePanel(policy, new Dimension(500, 400));
        settings.setVMBackupSettings();
        assertTrue(settings.hasVMBackupSettingsChanged());

        Properties saved = new Properties();
        saved.setProperty(VMBackupExcludePanel.VMDK_EXCLUDE_BACKUP_CUSTOM_ATTRIBUTE_KEY, "NB_SKIP");
        policy.getAttributes().setSnapshotMethodArgs(saved);
        settings = new VMBackupExcludePanel(policy, new Dimension(500, 400));
        settings.setVMBackupSettings();
        Properties args = settings.fillVmBackupSettingsParameters();
        assertEquals("0", args.getProperty(VMBackupExcludePanel.BACKUP_VIRTUAL_DISK_SELECTION));

        try (StandInLogin login = StandInLogin.start()) {
            assertEquals(0, modify(login, "daily_files", "nbu_snap", args));
            String stored = login.master.area(PoliciesArea.class).policies.find("daily_files").attributes.snapshotMethodArgs;
            assertTrue(java.util.List.of(stored.split(",")).containsAll(java.util.List.of("drive_selection=0", "vmdk_ca=NB_SKIP")), stored);
        }
    }
}
