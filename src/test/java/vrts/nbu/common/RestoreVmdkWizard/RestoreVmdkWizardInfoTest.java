package vrts.nbu.common.RestoreVmdkWizard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Vector;

import javax.security.auth.Subject;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.ObjectMapper;

import stubs.master.MasterServerStandIn;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo.ChildNode;
import vrts.nbu.client.JBP.RestoreInfoObject;
import vrts.nbu.common.vmutil.VMwareRestoreSpecs;
import vrts.nbu.common.vmutil.VirtualMachineFileSystem;
import vrts.nbu.common.vmutil.VolumeCompositionParser;
import vrts.shared.server.StandInLogin;

/** The VMDK restore wizard's steps on a VMware guest backed up manually: its two disks found and restored to the guest. */
class RestoreVmdkWizardInfoTest {

    /** The wizard on vm-web1, backed up manually, with the restore specs of that backup fetched. */
    private static RestoreVmdkWizardInfo wizard(StandInLogin login) throws Exception {
        RestoreInfoObject rio = vrts.nbu.client.JBP.AppRestoreTest.backUp(login, 40, "vm-web1", "ALL_LOCAL_DRIVES", "vm-web1.vmdk", 8);
        PortalControl.createServerPortal(null, login.subject, "localhost");
        RestoreVmdkWizardInfo info = new RestoreVmdkWizardInfo(new UIArgumentSupplierAdapter() {
            public Subject getSubject() { return login.subject; }
            public String getServerName() { return "localhost"; }
        }, "vm-web1", "localhost");
        info.fetchRestoreSpecs("0", "" + rio.m_endDate, false);
        return info;
    }

    @Test
    void restoreTwoDisks() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            RestoreVmdkWizardInfo info = wizard(login);
            info.fetchFsLayout();
            assertEquals(login.master.getMasterName(), info.getProxyServers()[0]);
            assertTrue(info.isImageVmdkRestoreCompatible());
            // The Virtual Disk Destination page's folder view of the guest's vCenter.
            ChildNode dc = (ChildNode)
                    new vrts.nbu.admin.icache.bpVMReq.BpVMReqPortal(login.subject, "localhost").fetchFolderView("localhost", "localhost",
                    "vcenter1", "", vrts.nbu.admin.icache.bpVMReq.BpVMReqConstants.FolderBrowseViewOption.FOLDER_VIEW_WITH_DC_HIERARCHY,
                    false).getRootNode().getChildren().get(0);
            ChildNode folder = (ChildNode) dc.getChildren().get(0);
            assertEquals("dc1/vm/vm-web1", dc.getNodeName() + "/" + folder.getNodeName() + "/" + ((ChildNode) folder.getChildren().get(0)).getNodeName());
            assertEquals(2, info.getVirtualDisks().size());
            info.setSelectedVirtualDisks(new Vector<String>(List.of(info.getVirtualDisks().get(0).getDiskDatastorePath(),
                    info.getVirtualDisks().get(1).getDiskDatastorePath())));
            VMwareRestoreSpecs spec = info.getRestoreSpecs();
            assertEquals("/dc1/vm/", spec.getFolder());
            spec.setAttachDisksToExistingVM("Yes");
            spec.setDiskDestination(info.getSelectedVirtualDisks());
            assertEquals(0, info.initiateRestore(new ObjectMapper().writeValueAsString(spec)));
            List<stubs.master.jobs.Jobs.Job> jobs = login.master.jobs.list();
            String log = jobs.get(jobs.size() - 1).log.toString();
            assertTrue(log.contains("restored disk /ds1/vm-web1/vm-web1.vmdk to virtual machine vm-web1")
                    && log.contains("restored disk /ds1/vm-web1/vm-web1_1.vmdk to virtual machine vm-web1"), log);
        }
    }

    /** The master cannot list the recovery hosts (bpVMreq's proxy list fails): fetching the layout fails, so the wizard is not started without them. */
    @Test
    void proxyListFailureFailsTheLayoutFetch() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            RestoreVmdkWizardInfo info = wizard(login);
            login.master.addCommandPart("bpVMreq", (s, argv) -> argv.size() > 4 && argv.get(2).equals("9")
                    ? MasterServerStandIn.Answer.fail(1, "bpVMreq: cannot list the proxy servers") : null);
            assertThrows(PortalException.class, info::fetchFsLayout);
        }
    }

    /** The guest's layout lists two volumes and names only the second: both volumes are listed, the named one first. */
    @Test
    void volumeWithoutDisplayNameIsStillListed() {
        List<VirtualMachineFileSystem> fs = new VolumeCompositionParser(
                new String[] {"/NUMBER_VOLUMES=2", "/VOLUME_2_DISPLAY_NAME=C:"}).getVmFileSystems();
        assertEquals(2, fs.size());
        assertEquals("C:", fs.get(0).getFileSystemName());
    }
}
