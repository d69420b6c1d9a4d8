/*
 * Runs the disk pool status report generator against the login's master the way the report's query
 * pane does. Each test builds console arguments on a pooled server request, opens the localhost
 * delegate and portal, starts an asynchronous load, waits for it, then reads the table models. The
 * second test empties the pools first and checks that a forced reload fetches them again.
 */
package vrts.nbu.admin.reports2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.security.auth.Subject;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;

import stubs.master.devices.DevicesArea;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalControl;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.server.StandInLogin;

/**
 * Disk pool status in Reports (behind the disk pool licence check) through the console's
 * DGStatusReportDataGenerator as the report's query pane runs it: the pools of the disk state are
 * listed with their state (all, or the one chosen); the seeded pool set down shows down. The disk
 * storage unit status lists all disk units, the one chosen, or those of a disk type.
 */
class DGStatusReportDataGeneratorTest {

    @Test
    void theDiskPoolStatusReportListsThePools() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            // Seeds pool dp0 with the state the report is expected to show as Down.
            login.master.area(DevicesArea.class).devices.disks.pool("dp0").state = 3;
            ServerRequest sr = ServerRequestPool.getInstance().popServerRequest(login.subject);
            // The generator and portal read the request, subject and server name from this
            // adapter; all three point at the login on localhost.
            UIArgumentSupplierAdapter args = new UIArgumentSupplierAdapter() {
                public ServerRequest getServerRequest() {
                    return sr;
                }

                public Subject getSubject() {
                    return login.subject;
                }

                public String getServerName() {
                    return "localhost";
                }
            };
            // Created before the generator is built and released, portal first, after the last
            // read.
            DelegateControl.createServerDelegate(login.subject, "localhost");
            PortalControl.createServerPortal(args, login.subject, "localhost");
            DGStatusReportDataGenerator gen = new DGStatusReportDataGenerator(args);
            CountDownLatch loaded = new CountDownLatch(1);
            // The load runs off the calling thread; counting the latch down from the listener lets
            // the test block until results arrive, failing after 20 seconds.
            gen.registerListener(loaded::countDown);
            gen.getDiskPoolsAndStu(true);
            assertTrue(loaded.await(20, TimeUnit.SECONDS));

            // Key "0" gives the table of all pools, so both seeded pools come back as rows.
            assertEquals(2, gen.getDGStatusTableModel("0").getRowCount());
            // A single pool is keyed by its name and server type in the console's format; the
            // first disk group's type is used for dp0.
            String dp0 = vrts.shared.utilities.SharedUtil.format(vrts.nbe.LocalizedConstants.FMT_Server_Name_Type,
                    new String[] { "dp0", gen.getDiskGroups()[0].getServerType() });
            TableModel table = gen.getDGStatusTableModel(dp0);
            assertEquals(1, table.getRowCount());
            assertEquals("dp0", table.getValueAt(0, 0));
            assertEquals(vrts.nbu.admin.LocalizedConstants.ST_Down, table.getValueAt(0, 1));
            DsuStatusReportDataGenerator units = new DsuStatusReportDataGenerator(args);
            units.registerListener(() -> { });
            // Three disk storage units exist in all; the second argument filters by disk type, so
            // type 0 lists two and type 6 one.
            assertEquals(3, units.fetchDiskStorageUnits(0).length);
            assertEquals(2, units.getStuTableModel(null, 0).getRowCount());
            assertEquals("dp0_stu", String.valueOf(units.getStuTableModel("dp0_stu", 0).getValueAt(0, 0)));
            assertEquals(1, units.getStuTableModel(null, 6).getRowCount());
            PortalControl.releaseServerPortal(login.subject, "localhost");
            DelegateControl.releaseServerDelegate(login.subject, "localhost");
        }
    }

    @Test
    void aForcedReloadAfterAnEmptyLoadFetchesThePoolsAgain() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            // The master's live pool list is emptied after a copy is kept, so the first load finds
            // no pools.
            java.util.List<stubs.master.devices.DiskPools.Pool> pools = login.master.area(DevicesArea.class).devices.disks.pools;
            java.util.List<stubs.master.devices.DiskPools.Pool> saved = new java.util.ArrayList<>(pools);
            pools.clear();
            ServerRequest sr = ServerRequestPool.getInstance().popServerRequest(login.subject);
            UIArgumentSupplierAdapter args = new UIArgumentSupplierAdapter() {
                public ServerRequest getServerRequest() {
                    return sr;
                }

                public Subject getSubject() {
                    return login.subject;
                }

                public String getServerName() {
                    return "localhost";
                }
            };
            DelegateControl.createServerDelegate(login.subject, "localhost");
            PortalControl.createServerPortal(args, login.subject, "localhost");
            DGStatusReportDataGenerator gen = new DGStatusReportDataGenerator(args);
            CountDownLatch loaded = new CountDownLatch(1);
            gen.registerListener(loaded::countDown);
            gen.getDiskPoolsAndStu(true);
            assertTrue(loaded.await(20, TimeUnit.SECONDS));
            assertTrue(gen.isEmptyData());

            // Restoring the pools changes the server's answer; the forced call must fetch again
            // instead of keeping the empty result.
            pools.addAll(saved);
            gen.getDiskPoolsAndStu(true);
            // The latch has already reached zero, so this loop polls up to ten seconds (100 tries
            // of 100 ms) for disk groups to appear.
            for (int i = 0; i < 100 && gen.getDiskGroups() == null; i++) {
                Thread.sleep(100);
            }
            // A null result counts as zero, so a reload that never lands fails on the count rather
            // than with a NullPointerException.
            assertEquals(2, gen.getDiskGroups() == null ? 0 : gen.getDiskGroups().length);
            PortalControl.releaseServerPortal(login.subject, "localhost");
            DelegateControl.releaseServerDelegate(login.subject, "localhost");
        }
    }
}
