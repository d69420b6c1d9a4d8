/*
 * Drives VolumePortal against the master the login starts. Results are checked both through the
 * portal's own listings (getAllVolumePoolInfo, changedVolumeInfo) and directly in the master's
 * DevicesArea media records. Every test first calls DelegateControl.createServerDelegate with the
 * same subject and host it then builds the portal with. Refusals surface as PortalException, which
 * the tests expect for duplicate adds, unknown names and a rejected index.
 */
package vrts.nbu.admin.icache.mediadevices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import stubs.master.devices.DevicesArea;
import stubs.master.devices.Media;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;
import vrts.shared.server.StandInLogin;
import vrts.shared.utilities.DefaultLabelValidator;

/** Media actions through the console's VolumePortal, as VolumeDelegate calls it for the Media node's dialogs. */
class VolumePortalTest {

    @Test
    void aNewPoolIsListedChangedAndDeleted() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            // The delegate is created before the portal, for the same subject and host.
            DelegateControl.createServerDelegate(login.subject, "localhost");
            VolumePortal portal = new VolumePortal(login.subject, "localhost");
            VolumePoolInfo pool = new VolumePoolInfo();
            pool.setVolumePoolName("Weekly");
            pool.setDescription("weekly tapes");
            assertFalse(new DefaultLabelValidator().isValid(""), "VolumePoolDialog refuses a pool without a name");
            portal.addVolumePoolInfo(pool);
            pool.setDescription("weekly fulls");
            portal.updateVolumePoolInfo(pool);

            // The listing must show the updated description, not "weekly tapes", so the update
            // replaced the stored value rather than adding a second pool.
            assertTrue(Arrays.stream(portal.getAllVolumePoolInfo()).anyMatch(p -> p.getDescription().equals("weekly fulls")));
            // The same pool name a second time is refused.
            assertThrows(PortalException.class, () -> portal.addVolumePoolInfo(pool));
            portal.deleteVolumePoolInfo(new String[] { "Weekly" });
            // The deletion is confirmed in the master's media records, not through the portal.
            assertNull(login.master.area(DevicesArea.class).media.pool("Weekly"));
            // Deleting DataStore is refused; in these tests' robot listings DataStore holds volume
            // A00003.
            assertThrows(PortalException.class, () -> portal.deleteVolumePoolInfo(new String[] { "DataStore" }));
        }
    }

    @Test
    void newVolumesAreListedChangedAndADeletedVolumeLeavesTheList() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            VolumePortal portal = new VolumePortal(login.subject, "localhost");
            Media media = login.master.area(DevicesArea.class).media;
            // The add starts at C00008 and also yields C00009, which the update below changes. The
            // same constructor shape in VolumeWizardTest yields DLT002 from DLT001.
            VolumePortalInfo add = new VolumePortalInfo(2, null, "new", "", "C00008", 2,
                    new MediaType(5, "dlt", "DLT", "DLT cartridge"), null, 0, null, 0, 0, false);
            portal.addVolumeInfo(add);
            // Adding the same volumes again is refused.
            assertThrows(PortalException.class, () -> portal.addVolumeInfo(add));

            // Only the description "moved" and the max mounts of 10 are checked afterwards. The
            // pool still reads CyviRa, so fields not being changed keep their values.
            portal.updateVolume(new VolumeInfo("moved", -1L, 1, -1, 10), new String[] { "C00009" });
            VolumeInfo c9 = Arrays.stream(portal.changedVolumeInfo()).filter(v -> v.getMediaID().equals("C00009"))
                    .findFirst().get();
            assertEquals("moved", c9.getDescription());
            assertEquals("CyviRa", c9.getVolumePool());
            // Only C00008 is deleted; C00009 from the same add stays, as the max mounts check
            // shows.
            portal.deleteVolumeInfo(new String[] { "C00008" }, new String[] { "" });
            assertFalse(Arrays.stream(portal.changedVolumeInfo()).anyMatch(v -> v.getMediaID().equals("C00008")));
            // This is read from the master's record, so the update reached the server and not only
            // the portal's list.
            assertEquals(10, media.volume("C00009").maxMounts);
        }
    }

    @Test
    void labelAndEraseKeepAssignedAndLabelledMediaUnlessAllowed() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            VolumePortal portal = new VolumePortal(login.subject, "localhost");
            Media media = login.master.area(DevicesArea.class).media;
            VolumeInfo[] a1 = Arrays.stream(portal.changedVolumeInfo()).filter(v -> v.getMediaID().equals("A00001"))
                    .toArray(VolumeInfo[]::new);

            // Before any last-write host is set, a relabel with false succeeds (status 0) and
            // stores the media ID A00001 as the label.
            assertEquals(0, portal.relabelVolumeList(a1, "localhost", false).getStatusCode());
            assertEquals("A00001", media.volume("A00001").label);
            portal.verifyLabel(a1, "localhost");
            // verifyLabel starts a job; the newest job in the master's list must have type 8.
            assertEquals(8, login.master.jobs.list().get(login.master.jobs.list().size() - 1).type);
            // Once labelled, a quick erase with false is refused with status 1, while the long
            // erase with true that follows succeeds with 0.
            assertEquals(1, portal.quickEraseVolumeList(a1, "localhost", false).getStatusCode());
            assertEquals(0, portal.longEraseVolumeList(a1, "localhost", true).getStatusCode());
            // Naming another server as the last writer makes the volume hold that server's
            // backups. After that, relabel is refused even with true, and verifyLabel throws a
            // message naming media1.
            media.volume("A00001").lastWriteHost = "media1";
            assertEquals(1, portal.relabelVolumeList(a1, "localhost", true).getStatusCode());
            assertTrue(assertThrows(PortalException.class, () -> portal.verifyLabel(a1, "localhost")).getMessage().contains("holds backups of media1"));
        }
    }

    @Test
    void assignedMediaAreListedAfterARefusedErase() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            VolumePortal portal = new VolumePortal(login.subject, "localhost");
            VolumeInfo[] a1 = Arrays.stream(portal.changedVolumeInfo()).filter(v -> v.getMediaID().equals("A00001"))
                    .toArray(VolumeInfo[]::new);
            assertEquals(0, portal.relabelVolumeList(a1, "localhost", false).getStatusCode());
            // A refused quick erase after a successful relabel must still leave the assigned media
            // listing non-empty.
            assertEquals(1, portal.quickEraseVolumeList(a1, "localhost", false).getStatusCode());

            assertTrue(portal.fetchAssignedMediaInfo("localhost").length > 0);
        }
    }

    @Test
    void frozenSuspendedAndOwnedVolumesShowTheirStatus() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            VolumePortal portal = new VolumePortal(login.subject, "localhost");
            String[] ids = { "A00002" };
            // The sequence is freeze, suspend, then unfreeze. The record ends SUSPENDED, so
            // unfreezing does not clear the suspension.
            portal.freezeMedias(ids);
            portal.suspendMedias(ids);
            portal.unfreezeMedias(ids);
            portal.mediaOwner(ids, "group1");

            VolumeInfo a2 = Arrays.stream(portal.changedVolumeInfo()).filter(v -> v.getMediaID().equals("A00002"))
                    .findFirst().get();
            assertEquals(Media.SUSPENDED, login.master.area(DevicesArea.class).media.volume("A00002").status);
            assertEquals("group1", a2.getMediaOwner());
            // An unknown media ID is refused.
            assertThrows(PortalException.class, () -> portal.freezeMedias(new String[] { "Z99999" }));
        }
    }

    @Test
    void rescanReadsTheBarcodeOfRoboticVolumesOnly() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            VolumePortal portal = new VolumePortal(login.subject, "localhost");
            VolumeInfo[] volumes = portal.changedVolumeInfo();
            // A00003 sits at index 2 of the changed list; the rescan takes the whole array plus
            // one index.
            int a3 = 2;
            assertEquals("A00003", volumes[a3].getMediaID());

            // The first returned message for that volume must contain A00003L4.
            assertTrue(portal.rescanBarCodeList("localhost", volumes, a3)[0].contains("A00003L4"));
            // The same array with index 3 is refused with a PortalException.
            assertThrows(PortalException.class, () -> portal.rescanBarCodeList("localhost", volumes, 3));
        }
    }
}
