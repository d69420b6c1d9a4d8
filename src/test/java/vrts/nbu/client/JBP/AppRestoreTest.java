/*
 * Drives application restores end to end against a login on localhost. backUp creates and
 * configures a policy of a given type through PolicyPortal and runs a manual backup. It then lists
 * the resulting directory through BARDelegate and turns the lines into restore entries with
 * RFOFactory. restore hands the chosen entry to a Restore callback, polls the master's log files
 * until a restore reports its exit status, and checks the log for the restored path. The last test
 * clicks the SharePoint restore panel's redirect buttons without any login.
 */
package vrts.nbu.client.JBP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.BpRestoreEVCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreADCommandParams;
import vrts.nbu.admin.icache.bar.dto.BplistCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreV2SharepointParams;
import vrts.nbu.admin.icache.bar.dto.SharepointRestoreFileInfo;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.PolicyPortal;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.command.ManualBackupCommand;
import vrts.shared.server.StandInLogin;

/**
 * Application restores: a policy of the type made and backed up manually as the Policies node does,
 * then its objects listed and restored through the console's BARDelegate as the restore panel calls it.
 */
public class AppRestoreTest {

    /** A policy of the type for the client with the selection, backed up manually as the Policies node does; the object's entry in it. */
    public static RestoreInfoObject backUp(StandInLogin login, int type, String client, String top, String object, int backupType)
            throws Exception {
        PolicyPortal portal = new PolicyPortal(login.subject, "localhost");
        portal.createPolicy("app_pol", false);
        PolicyInfo p = portal.getPolicy("app_pol", false)[0];
        p.getAttributes().setPolicyType(type);
        portal.updatePolicyAttributes(p, "localhost", false);
        portal.createClient(p, new ClientInfo(client, "Windows-x64", "Windows2016"), false);
        // For an absolute top the selection is the full object path, for example /Active
        // Directory/CN=Users; otherwise top alone is selected.
        portal.createBackupSelection(p, new BackupSelectionInfo[] { new BackupSelectionInfo(top.startsWith("/") ? top + object : top) });
        // The schedule is added to a freshly fetched copy of the policy, after its type, client
        // and selection were set.
        portal.createSchedule(portal.getPolicy("app_pol", false)[0], "full");
        ManualBackupCommand backup = new ManualBackupCommand();
        backup.className = "app_pol";
        backup.hostName = client;
        backup.execCommand(login.subject, false);
        assertEquals(0, backup.returnCode);
        // The listing starts at top when top is absolute, and otherwise at the root.
        String dir = top.startsWith("/") ? top : "/";
        // Images are searched from the epoch to one day (86,400,000 ms) past now, so the image
        // just made falls inside the range.
        String[] lines = new BARDelegate(login.subject, "localhost").fetchRestoreListSRP(new BplistCommandParams(dir, 9,
                new Date(0), new Date(System.currentTimeMillis() + 86400000L), 0, false, false, "", backupType, true, client,
                "localhost", type, client, true, true)).dataFromServer;
        RestoreInfoObject rio = null;
        // Keeps the last listed entry whose file name equals object; the result is null when none
        // matches.
        for (RestoreInfoObject r : new RFOFactory().processFileList(lines, dir, 0, 0, 0, false, -1, false, true, true)) {
            rio = object.equals(r.getFileName()) ? r : rio;
        }
        return rio;
    }

    /**
     * One restore call per application type, given the delegate, the listed entry, the client name
     * and the entry's restore line. It returns whether the call succeeded.
     */
    interface Restore {
        boolean run(BARDelegate bar, RestoreInfoObject rio, String client, String file) throws Exception;
    }

    /** Backs up the object of an application policy of the type, restores it as the panel does; the log tells where it went. */
    static void restore(int type, String top, String object, Restore how) throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            String m = login.master.getMasterName();
            // The master is also the client, and backup type 0 is listed.
            RestoreInfoObject rio = backUp(login, type, m, top, object, 0);
            assertTrue(how.run(new BARDelegate(login.subject, "localhost"), rio, m, rio.getRestoreInfo(rio.getFullPath(), true)));
            String log = "";
            java.util.Map<String, java.util.List<String>> files = login.master.getFiles();
            // Polls up to 50 times, sleeping 100 ms after each pass (about five seconds), until
            // the joined text of every file whose path contains /logs/ reports an exit status.
            for (int i = 0; i < 50 && !log.contains("EXIT STATUS"); i++, Thread.sleep(100)) {
                // The file map is locked while it is read into the log text.
                synchronized (files) {
                    log = String.join("\n", files.entrySet().stream()
                            .filter(e -> e.getKey().contains("/logs/")).flatMap(e -> e.getValue().stream()).toList());
                }
            }
            // The log is passed as the failure message, so a failed match shows what the restore
            // wrote.
            assertTrue(log.contains("restored " + top + object + " to the application"), log);
            vrts.nbu.admin.icache.DelegateControl.forceDestroyServerDelegate("localhost");
        }
    }

    /**
     * Plain restore through doRestore, using the entry's date range, the one restore line and an
     * empty rename list.
     */
    static void restore(int type, String top, String object) throws Exception {
        restore(type, top, object, (bar, rio, m, file) -> bar.doRestore(new BprestoreCommandParams(rio.m_startDate, rio.m_endDate,
                "", false, true, 0, false, false, false, false, false, "", "", -1, m, "localhost", type, false, m,
                new String[] { file }, new String[0], false, "", "0", "2", "0", false)));
    }

    @Test
    void exchangeAndLotusNotesRestore() throws Exception {
        restore(16, "/Microsoft Information Store/", "Mailbox Database");
        restore(25, "/C/Lotus/Domino/Data/", "mail.nsf");
    }

    @Test
    void activeDirectoryGranularRestore() throws Exception {
        // The && makes the restore run only when the entry's in-image field is 22; otherwise the
        // lambda returns false and the assertion fails. The restore line here comes from the
        // three-argument getRestoreInfo.
        restore(13, "/Active Directory/", "CN=Users", (bar, rio, m, file) -> "22".equals(rio.m_inImageField) && bar.doADRestore(
                new String[] { rio.getRestoreInfo(rio.getFullPath(), true, true) }, null,
                new BprestoreADCommandParams("", -1, true, m, 13, "localhost", false, m, "localhost")));
    }

    @Test
    void enterpriseVaultRestore() throws Exception {
        restore(39, "/Enterprise Vault/", "EVVSVaultStore_1", (bar, rio, m, file) -> bar.doEVRestore(new String[] { file }, null,
                new BpRestoreEVCommandParams(true, "", -1, m, 39, "localhost", false, m, "", "", "0", "2", "0", false)));
    }

    @Test
    void sharePointRecoveryAssistantRestore() throws Exception {
        restore(8, "/Microsoft SharePoint Resources/", "WSS_Content", (bar, rio, m, file) -> {
            BprestoreV2SharepointParams p = new BprestoreV2SharepointParams(new SharepointRestoreFileInfo[] {
                    new SharepointRestoreFileInfo(rio.getFullPath(), rio.m_startDate, rio.m_endDate) }, m, m, "localhost",
                    true, false, null, null, true, new String[] { file }, null, false, false, false, false, 0, 0);
            // Set on the parameters before the restore call.
            p.setReleaseVersionCompatible(true);
            return bar.doV2SharepointRestore(p);
        });
    }

    /** Redirecting, picking individual sites and then the portal again asks for web-app redirection (0), not the path's. */
    @Test
    void sharePointRedirectBackToPortalSitesIsWebApp() throws Exception {
        RestoreSharepointDlgPanel panel = new RestoreSharepointDlgPanel(true, true);
        // Each click goes to the component held in the named field of the panel, as
        // VmImageRestoreTest.field returns it.
        VmImageRestoreTest.field(panel, "m_redirectCheckbox").doClick();
        VmImageRestoreTest.field(panel, "m_individualSPButton").doClick();
        assertEquals(2, panel.getRedirectionParams());
        VmImageRestoreTest.field(panel, "m_sp2003Or2007Button").doClick();
        assertEquals(0, panel.getRedirectionParams());
    }
}
