/*
 * Drives StorageUnitPortal and SUGroupPortal against the storage units in the StandInLogin
 * master's StorageArea, and checks each change directly in that area's units, groups and
 * relocations. A server delegate for localhost is created before any portal and destroyed after
 * each test. The first test takes one tape unit through copy, change and delete. The second makes,
 * lists, changes and deletes a group, then shows that relocation is refused until the unit's flags
 * are set.
 */
package vrts.nbu.admin.icache.storageunit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import stubs.master.storage.StorageArea;
import stubs.master.storage.StorageUnits;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.shared.server.StandInLogin;

/** Storage: list, copy, change and delete storage units; groups; relocate a disk-staging unit. */
class StorageUnitPortalTest {

    /** The next test's login gets a server delegate (and host session) of its own. */
    @AfterEach
    void releaseDelegate() {
        DelegateControl.forceDestroyServerDelegate("localhost");
    }

    @Test
    void unitsAreListedCopiedChangedAndDeleted() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            StorageUnits state = login.master.area(StorageArea.class).units;
            DelegateControl.createServerDelegate(login.subject, "localhost");
            StorageUnitPortal portal = new StorageUnitPortal(login.subject, "localhost");
            // The master starts with three units: the tape unit is third (index 2) and disk_stu1
            // is first (index 0).
            StorageUnitInfo[] units = (StorageUnitInfo[]) portal.getStorageUnitList(true);
            assertEquals(3, units.length);
            StorageUnitInfo tape = units[2];
            assertEquals("tld0_hcart", tape.getLabel());
            assertEquals("hcart", tape.getDensityTypeCmdID());
            assertEquals("tld", tape.getRobotTypeCmdID());

            // Relabelling the listed object and passing the old label copies the unit under the
            // new name. The new unit shows 2 concurrent drives.
            tape.setLabel("tld0_copy");
            portal.copyStorageUnit(tape, "tld0_hcart");
            assertEquals(2, state.units.get("tld0_copy").concurrent);

            // Two separate fetches give two objects for the same unit, now tld0_copy at index 2.
            // Changing one leaves the other as the baseline, and getChangedProperties compares the
            // two to tell updateStorageUnit what changed.
            StorageUnitInfo old = ((StorageUnitInfo[]) portal.getStorageUnitList(true))[2];
            StorageUnitInfo changed = ((StorageUnitInfo[]) portal.getStorageUnitList(true))[2];
            changed.setMaxConcurrentDrives(4);
            portal.updateStorageUnit(changed, StorageUnitAgent.getChangedProperties(changed, old));
            assertEquals(4, state.units.get("tld0_copy").concurrent);

            // Deletion takes the listed object, here the copy, wrapped in an array.
            portal.deleteStorageUnitList(new StorageUnitInfo[] { changed });
            assertTrue(!state.units.containsKey("tld0_copy"));
        }
    }

    @Test
    void groupsNeedKnownMembersAndOnlyStagingUnitsRelocate() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            SUGroupPortal groups = new SUGroupPortal(login.subject, "localhost");
            // A group whose single member is the known unit disk_stu1 is accepted. The same call
            // with the unknown member nosuch is refused.
            groups.createStorageUnitGroup(new StorageUnitGroup("localhost", "grp1", 1,
                    new StorageUnitInfo[] { new StorageUnitInfo("localhost", "disk_stu1") }));
            assertThrows(PortalException.class, () -> groups.createStorageUnitGroup(new StorageUnitGroup("localhost",
                    "grp2", 1, new StorageUnitInfo[] { new StorageUnitInfo("localhost", "nosuch") })));
            StorageUnitGroup[] listed = groups.fetchStorageUnitGroupsList(true);
            assertEquals(1, listed.length);
            assertEquals("disk_stu1", listed[0].getMembers()[0]);
            // The update passes members as names rather than StorageUnitInfo objects. It replaces
            // the whole member list: the master's group now holds only tld0_hcart.
            groups.updateStorageUnitGroup(new StorageUnitGroup("localhost", "grp1", 2, new String[] { "tld0_hcart" }));
            assertEquals("[tld0_hcart]", login.master.area(StorageArea.class).units.groups.get("grp1").members.toString());
            groups.deleteStorageUnitGroupList(listed);
            assertTrue(login.master.area(StorageArea.class).units.groups.isEmpty());

            StorageUnitPortal portal = new StorageUnitPortal(login.subject, "localhost");
            StorageUnitInfo disk = ((StorageUnitInfo[]) portal.getStorageUnitList(true))[0];
            // Relocating disk_stu1 is refused until its flags in the master are set to 1. After
            // that, the unit is recorded first in the master's relocations list.
            assertThrows(PortalException.class, () -> portal.doManualRelocationToFinalDestination(disk));
            login.master.area(StorageArea.class).units.units.get("disk_stu1").flags = 1;
            portal.doManualRelocationToFinalDestination(disk);
            assertEquals("disk_stu1", login.master.area(StorageArea.class).units.relocations.get(0));
        }
    }
}
