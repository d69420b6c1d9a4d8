/*
 * These tests exercise the BMR map wizards on copy1, a copy of bmrclient1's current configuration
 * whose disks were then initialized from discovered1. Each test builds that copy through copy(),
 * reads the original resource from configuration 100, and asks the portal which free disks or
 * layouts the copy allows. It then maps the resource and checks the new rows at the end of the
 * master's BMR database vectors. The volume-group test first creates a physical volume on a free
 * disk and maps the group onto it. The multi-device test uses one DDRVolWizArgSup whose list flags
 * are switched on and off around each query.
 */
package vrts.nbu.admin.icache.bmr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import stubs.master.bmr.BmrArea;
import vrts.nbu.admin.bmr.DDRVolWizArgSup;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.LinuxDiskToMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.shared.server.StandInLogin;

/**
 * BMR map wizards of a group (Linux volume group: physical volumes made on chosen disks, the group and its volumes
 * mapped onto them) and of a volume (multi-device: the layouts and disks the edited configuration allows, then the
 * mapping), on a copy of the client's configuration that took its disks from a discovered one.
 */
class BMRMapWizardsTest {

    /**
     * copy() creates the localhost server delegate in every test, so it is force-destroyed after
     * each one.
     */
    @AfterEach
    void releaseDelegate() {
        vrts.nbu.admin.icache.DelegateControl.forceDestroyServerDelegate("localhost");
    }

    @Test
    void volumeGroupIsMappedOntoNewPhysicalVolumes() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            BMRClientConfigurationPortal conf = copy(login);
            Config copy = (Config) conf.getConfigObject("bmrclient1", "copy1").getObjects()[0];
            LinuxVolumeGroup vg = (LinuxVolumeGroup) original(conf).m_vLinuxVolumeGroup.get(0);
            // Three free disks are offered; free[1] is the one the physical volume is created on.
            Object[] free = conf.fetchDisksForMappingVG(vg, copy, 1, disks(conf, copy)).getObjects();
            assertEquals(3, free.length);
            // addPV makes a 1 GiB (1L << 30 bytes) physical volume and reports its name, sdc1, as
            // the first message.
            assertEquals("sdc1", conf.addPV((Disk) free[1], copy, 1L << 30, true).getMessages()[0]);
            assertEquals(0, conf.mapVG(vg, new String[] { "sdc1" }, copy, 1).getStatusCode());
            Bmr db = login.master.area(BmrArea.class).state.db;
            // The mapped group, physical volume and logical volume are found as the last elements
            // of their vectors. The mapped group points back to the original group, and the new
            // physical and logical volumes point to the mapped group.
            LinuxVolumeGroup mapped = (LinuxVolumeGroup) db.m_vLinuxVolumeGroup.lastElement();
            assertEquals(vg.getId(), mapped.getMappedFromId());
            assertEquals(mapped.getId(), ((LinuxPhysicalVolume) db.m_vLinuxPhysicalVolume.lastElement()).getLinuxVolumeGroupId());
            assertEquals(mapped.getId(), ((LinuxLogicalVolume) db.m_vLinuxLogicalVolume.lastElement()).getLinuxVolumeGroupId());
            // Mapping the same group onto the same physical volume a second time returns a
            // non-zero status.
            assertNotEquals(0, conf.mapVG(vg, new String[] { "sdc1" }, copy, 1).getStatusCode());
        }
    }

    @Test
    void multiDeviceIsMappedWithALevelTheFreeDisksAllow() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            BMRClientConfigurationPortal conf = copy(login);
            DDRVolWizArgSup wiz = new DDRVolWizArgSup();
            wiz.setResource(original(conf).m_vLinuxMultiDevice.get(0));
            wiz.setResourceLabel("multidevice");
            wiz.setEditableConfigObj((Config) conf.getConfigObject("bmrclient1", "copy1").getObjects()[0]);
            // Only one list flag is set per query: the layouts are listed with listLayouts on,
            // then that flag is turned off before the disks are listed with listDisk on.
            wiz.setListLayouts(true);
            assertEquals(List.of("LINEAR", "RAID0", "RAID1", "RAID5"), List.of(conf.fetchViableLayouts(wiz).getMessages()));
            wiz.setListLayouts(false);
            wiz.setListDisk(true);
            Object[] free = conf.fetchDisksForMappingVolume(wiz, disks(conf, wiz.getEditableConfigObj())).getObjects();
            wiz.setListDisk(false);
            wiz.setLayoutString("RAID1");
            // RAID1 is mapped onto two of the disks offered, free[1] and free[2].
            wiz.setSelDisks(new Vector<Object>(List.of(free[1], free[2])));
            assertEquals(0, conf.mapVolume(wiz).getStatusCode());
            Bmr db = login.master.area(BmrArea.class).state.db;
            LinuxMultiDevice md = (LinuxMultiDevice) db.m_vLinuxMultiDevice.lastElement();
            // The disk links of the new multi-device are picked by its id, and their disk ids must
            // match the chosen disks in the same order.
            assertEquals(List.of(((Disk) free[1]).getId(), ((Disk) free[2]).getId()), db.m_vLinuxDiskToMultiDevice.stream()
                    .filter(l -> ((LinuxDiskToMultiDevice) l).getLinuxMultiDeviceId() == md.getId())
                    .map(l -> ((LinuxDiskToMultiDevice) l).getLinuxDiskId()).toList());
            assertEquals(3, md.getLevel());
        }
    }

    /** A copy of bmrclient1's configuration with the discovered configuration's disks, as the new and initialize dialogs make. */
    private static BMRClientConfigurationPortal copy(StandInLogin login) {
        // Besides building the copy, this helper creates the server delegate that the AfterEach
        // method destroys.
        vrts.nbu.admin.icache.DelegateControl.createServerDelegate(login.subject, "localhost");
        BMRClientConfigurationPortal conf = new BMRClientConfigurationPortal(login.subject, "localhost");
        // The copy1 configuration is first copied from bmrclient1's current configuration, then
        // initialized from discovered1. The initialize call passes 2 as its last argument, which
        // is what gives copy1 the disks the wizards offer.
        conf.newConfig("copy1", "bmrclient1", "current", null, 0, false);
        conf.initializeConfig("copy1", "bmrclient1", "discovered1", null, 2);
        return conf;
    }

    /**
     * Configuration 100 is the one copy1 was made from, so its details hold the original volume
     * group and multi-device.
     */
    private static Bmr original(BMRClientConfigurationPortal conf) {
        return (Bmr) conf.getConfigDetails(100, false).getObjects()[0];
    }

    /**
     * The disks are read fresh from the given configuration's details, so they reflect any changes
     * made so far in the test.
     */
    private static Vector<?> disks(BMRClientConfigurationPortal conf, Config c) {
        return ((Bmr) conf.getConfigDetails(c.getId(), false).getObjects()[0]).m_vLinuxDisk;
    }
}
