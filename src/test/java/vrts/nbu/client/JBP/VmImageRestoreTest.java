/*
 * Drives virtual machine restores end to end against a master server that StandInLogin starts for
 * each test. Each restore test first backs up a guest with AppRestoreTest.backUp. It then reads
 * the image's server data through BARDelegate or BpVMReqDelegate, submits a restore, and judges
 * the outcome from the last job the master recorded. The server-data lookups use the start and end
 * dates of the returned RestoreInfoObject, so the backup must come first. Two tests need no login:
 * one parses a datastore list directly, and one drives the vCloud options page's Swing controls,
 * which it reaches by reflection through field.
 */
package vrts.nbu.client.JBP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.BplistCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreVMCommandParams;
import vrts.nbu.admin.icache.bar.dto.HyperVRestoreCommandParams;
import vrts.nbu.admin.icache.bar.dto.HyperVServerData;
import vrts.nbu.admin.icache.bar.dto.VMServerData;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.dto.DataStore;
import vrts.nbu.admin.icache.bpVMReq.parser.BpVMReqCommandParser;
import vrts.nbu.common.vmutil.VMwareRestoreSpecsRetriever;
import vrts.shared.server.StandInLogin;

/**
 * Virtual machine restores from the user console: a Hyper-V or VMware policy's guest backed up manually,
 * then found, its server data read and restored as the Hyper-V restore dialog and the VMware restore
 * wizard (original location) do.
 */
class VmImageRestoreTest {

    /**
     * The same argument 41 goes both to the backup and to fetchHyperVServerList, so the two must
     * agree for the image to be found.
     */
    @Test
    void hyperVRestore() throws Exception {
        // Try-with-resources closes the login even when an assertion fails, and close destroys the
        // server delegate, logs out and stops the master.
        try (StandInLogin login = StandInLogin.start()) {
            // The returned object's m_startDate and m_endDate bound the server list query below,
            // so that query covers this backup's window.
            RestoreInfoObject rio = AppRestoreTest.backUp(login, 41, "hv-vm1", "ALL_LOCAL_DRIVES", "hv-vm1.vhdx", 8);
            BARDelegate bar = new BARDelegate(login.subject, "localhost");
            HyperVServerData hv = bar.fetchHyperVServerList("localhost", "hv-vm1", 41, rio.m_startDate, rio.m_endDate);
            assertEquals("hyperv1", hv.getHyperVOrStagingMachineName());
            BpVMReqDelegate vmreq = new BpVMReqDelegate(login.subject, "localhost");
            // The server name read from the image must be confirmed as a Hyper-V server before its
            // guest list is queried.
            assertTrue(vmreq.isHyperVServer("localhost", "hyperv1"));
            // The guest is still on its server: the dialog asks for overwrite before restoring it there.
            assertEquals(1, vmreq.getVMList("localhost", "hyperv1", hv.getHyperVGuid(), "_NONE_", "hv-vm1", "", "", true, false).size());
            // The single entry of the file array is the restore-info string of the image's full
            // path, and the call's result must be true.
            assertTrue(bar.doHyperVRestore(new HyperVRestoreCommandParams("", "hyperv1", true, 1, "", 0, true, false, "",
                    "hv-vm1", "localhost", 41, new String[] { rio.getRestoreInfo(rio.getFullPath(), true) }, null, "", "")));
            // The last entry of the master's job list is the job this restore started, and both
            // list() calls must see the same list.
            stubs.master.jobs.Jobs.Job job = login.master.jobs.list().get(login.master.jobs.list().size() - 1);
            assertEquals(2, job.type);
            // The log's lines are joined so one contains check covers all of them, and the log
            // itself is given as the failure message.
            assertTrue(String.join("\n", job.log).contains("hv-vm1.vhdx on virtual machine server hyperv1"), job.log.toString());
            vrts.nbu.admin.icache.DelegateControl.forceDestroyServerDelegate("localhost");
        }
    }

    /**
     * The backup and fetchVMServerList both receive 40 here, matching each other as in the Hyper-V
     * test.
     */
    @Test
    void vmwareRestore() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            RestoreInfoObject rio = AppRestoreTest.backUp(login, 40, "vm-web1", "ALL_LOCAL_DRIVES", "vm-web1.vmdk", 8);
            // The search filter matches display names that contain 'web', and the first result
            // must map back to the backed-up client.
            assertEquals("vm-web1", new vrts.nbu.admin.icache.bpVMReq.BpVMReqPortal(login.subject, "localhost")
                    .fetchVirtualMachineList("localhost", "VMDisplayName Contains 'web'").get(0).getClientMachineName());
            BARDelegate bar = new BARDelegate(login.subject, "localhost");
            VMServerData vm = bar.fetchVMServerList("localhost", "vm-web1", 40, rio.m_startDate, rio.m_endDate);
            assertEquals("VixAPI", vm.getVMSnapshotMethod());
            // The restore specs are fetched with the image's end date turned into a string, and
            // the first disk's catalog path must lie under /ds1.
            assertEquals("/ds1/vm-web1/vm-web1.vmdk", VMwareRestoreSpecsRetriever.retrieve(login.subject, "localhost", "vm-web1",
                    "localhost", "0", "" + rio.m_endDate, false).getDiskDestination().get(0).getDiskCatalogPath());
            // The server argument is the toString of the image's first VM server, which the log
            // check below expects to be vcenter1.
            assertTrue(bar.doVsphereRestoreToOriginalConfiguration(new BprestoreVMCommandParams(new String[] {
                    rio.getRestoreInfo(rio.getFullPath(), true) }, null, vm.getVmServers().get(0).toString(), "localhost", true,
                    true, "", 0, false, false, false, false, false, "vm-web1", "localhost", 40, false, true)));
            List<stubs.master.jobs.Jobs.Job> jobs = login.master.jobs.list();
            assertTrue(jobs.get(jobs.size() - 1).log.toString().contains("vm-web1.vmdk on virtual machine server vcenter1"));
        }
    }

    /** The VMware restore tree (Virtual Machine Backups) lists the image's files alone under "/", no directory above them. */
    @Test
    void vmwareRestoreTreeShowsOnlyTheImagesFiles() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            AppRestoreTest.backUp(login, 40, "vm-web1", "ALL_LOCAL_DRIVES", "vm-web1.vmdk", 8);
            // The listing window runs from the epoch to one day (86400000 ms) past now, so the
            // fresh backup falls inside it whatever its timestamps.
            String[] lines = new BARDelegate(login.subject, "localhost").fetchRestoreListSRP(new BplistCommandParams("/", 1,
                    new Date(0), new Date(System.currentTimeMillis() + 86400000L), 0, false, false, "", 8, true, "vm-web1",
                    "localhost", 40, "vm-web1", true, true)).dataFromServer;
            RestoreInfoObject[] rios = new RFOFactory().processFileList(lines, "/", 40, 0, 8, false, -1, false, true, true);
            // The first returned object is left out of the name check, and the names are sorted so
            // listing order cannot fail the comparison.
            assertEquals(List.of("vm-web1.vmdk", "vm-web1.vmx", "vm-web1_1.vmdk"),
                    Arrays.stream(rios).skip(1).map(RestoreInfoObject::getFileName).sorted().toList());
            // No element may be a RestoreDirectoryObject, including the first one skipped above.
            assertTrue(Arrays.stream(rios).noneMatch(r -> r instanceof RestoreDirectoryObject));
        }
    }

    /** The restore wizard's data store list keeps each store whose free space is given as AvailableMbytes. */
    @Test
    void dataStoreListReadsAvailableMbytes() throws Exception {
        // The parser takes the XML one line per array element, and the single Datastore element
        // must yield exactly one DataStore named ds1.
        List<?> stores = BpVMReqCommandParser.getDataStoreList(new String[] { "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>",
                "<DatastoreList>", "<Datastore Name=\"ds1\" AvailableMbytes=\"500000\" />", "</DatastoreList>" });
        assertEquals(1, stores.size());
        assertEquals("ds1", ((DataStore) stores.get(0)).getName());
    }

    /** The vCloud restore's vApp options page: overwrite ticked, then back on the page and unticked, restores without overwriting the VM. */
    @Test
    void vCloudOverwriteFollowsTheBoxOnReturn() throws Exception {
        vrts.nbu.common.vsphereRestoreWizard.VsphereRestoreWizardInfo info = new vrts.nbu.common.vsphereRestoreWizard.VsphereRestoreWizardInfo();
        info.setVCloudVMName("vm-web1");
        info.setVAppVMList(new java.util.ArrayList<String>(List.of("vm-web1")));
        vrts.nbu.common.vsphereRestoreWizard.VCloudRestorevAppOptionPanel page = new vrts.nbu.common.vsphereRestoreWizard.VCloudRestorevAppOptionPanel(info);
        // The page's controls are private, so they are read by name; a renamed field makes
        // getDeclaredField throw NoSuchFieldException.
        javax.swing.AbstractButton existing = field(page, "restoreToexistingvAppButton");
        javax.swing.AbstractButton overwrite = field(page, "overwriteVMCheckBox");
        existing.setSelected(true);
        overwrite.setSelected(true);
        // getNextArgument writes the page's choices into info, and the second call after unticking
        // must write false instead of keeping the earlier true.
        page.getNextArgument();
        assertTrue(info.isOverWriteVM());
        overwrite.setSelected(false);
        page.getNextArgument();
        assertFalse(info.isOverWriteVM());
    }

    /**
     * getDeclaredField searches only the object's own class, so a field inherited from a
     * superclass is not found, and a field that is not an AbstractButton fails the cast with
     * ClassCastException.
     */
    static javax.swing.AbstractButton field(Object page, String name) throws Exception {
        java.lang.reflect.Field f = page.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (javax.swing.AbstractButton) f.get(page);
    }
}
