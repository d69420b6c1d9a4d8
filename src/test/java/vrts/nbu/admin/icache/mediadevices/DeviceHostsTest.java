/*
 * Exercises media server and device host bookkeeping through HostDelegate, HostAgent, DevicePortal
 * and DeviceAgent. Results are checked against the master's Devices model and the console's media
 * server list. The master starts as the only listed media server, and it has drives and robots;
 * tests add a host or clear devices directly in the model to reach each case. The last test needs
 * no login and checks only HostInfoTableModel's columns.
 */
package vrts.nbu.admin.icache.mediadevices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;

import stubs.master.devices.Devices;
import stubs.master.devices.DevicesArea;
import vrts.nbu.admin.devicemgmt.HostInfoTableModel;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.HostAgent;
import vrts.nbu.admin.icache.common.HostAttrAgent;
import vrts.nbu.admin.icache.common.adapter.HostDelegate;
import vrts.nbu.admin.icache.mediadevices.builder.BpstsInfoCommandBuilder;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.server.StandInLogin;

/**
 * Devices: media servers listed, deactivated and deleted (nbemmcmd -listhosts/-deletehost, vmoprcmd
 * -deactivate_host; a media server with drives or a robot is not deleted, and says why), a device host removed (vmquery
 * -delete_host, vmglob -delete -devhost, nbemmcmd -deletehost) and added again (vmquery -add_host), and storage server type
 * information (bpstsinfo -plugininfo: no cloud deduplication type) through DevicePortal and HostAgent.
 */
class DeviceHostsTest {

    @Test
    void aDeviceHostIsRemovedAndAddedBackAsDeviceHostActionDoesIt() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            DevicePortal portal = new DevicePortal(login.subject, "localhost");
            HostDelegate hosts = new HostDelegate(login.subject, "localhost");
            // The first add of media2 returns status 0 and the repeat returns 1. The deletes below
            // follow the same pattern: 0 the first time, 1 the second.
            assertEquals(0, hosts.addOrDeleteHostInfo("localhost", "media2", " -add_host ").getStatusCode());
            assertEquals(1, hosts.addOrDeleteHostInfo("localhost", "media2", " -add_host ").getStatusCode());

            assertEquals(0, hosts.addOrDeleteHostInfo("localhost", "media2", " -delete_host ").getStatusCode());
            // The global delete runs between the two host deletes; after it the media server list
            // holds only the master.
            hosts.addOrDeleteGlobalHostInfo("localhost", "media2", " -delete_host ", false);
            // List.of over the returned array compares its elements in order, so the master must
            // come first.
            assertEquals(List.of(login.master.getMasterName()), List.of(portal.fetchMediaServerInfo("localhost")));
            assertEquals(1, hosts.addOrDeleteHostInfo("localhost", "media2", " -delete_host ").getStatusCode());
            // Only vmquery -add_host is called here, and that alone is enough for
            // fetchMediaServerInfo to list media2 again after the master.
            hosts.addOrDeleteHostInfo("localhost", "media2", " -add_host ");
            assertEquals(List.of(login.master.getMasterName(), "media2"), List.of(portal.fetchMediaServerInfo("localhost")));
        }
    }

    @Test
    void aMediaServerIsDeactivatedAndDeletedOnlyWithoutDevices() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            DevicePortal portal = new DevicePortal(login.subject, "localhost");
            HostAgent hosts = new HostAgent(login.subject, "localhost");
            Devices devices = login.master.area(DevicesArea.class).devices;
            // media2 enters the model with no drives or robot, unlike the master, whose delete
            // below is refused.
            Devices.Host media = new Devices.Host();
            media.name = "media2";
            devices.mediaServers.add(media);

            assertEquals(List.of(login.master.getMasterName(), "media2"), List.of(portal.fetchMediaServerInfo("localhost")));
            // Passing false deactivates the host. The flag is then read from the same Host object
            // that was placed in the model.
            portal.activateDeviceHost("media2", false);
            assertFalse(media.active);
            hosts.executeDeleteHostCommand("media2");
            // localhost is the master, which still has devices, so only media2 goes and one media
            // server remains.
            assertThrows(PortalException.class, () -> hosts.executeDeleteHostCommand("localhost"));
            assertEquals(1, devices.mediaServers.size());
            assertFalse(portal.fetchSupportedStorageServerTypeInfo("localhost"));
            // The raw bpstsinfo output comes back as lines, and the third one keeps its four
            // leading spaces.
            assertEquals("    Prefix: STSBasicDisk:", new DeviceAgent(login.subject, "localhost").executeBpstsinfoCmd(
                    new String[] { BpstsInfoCommandBuilder.buildSupportedStorageServerTypeCommand() }, "localhost")[2]);
        }
    }

    @Test
    void theMasterIsRemovedAsMediaServerOnlyOnceItsDrivesAndRobotAreGone() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            HostAgent hosts = new HostAgent(login.subject, "localhost");
            Devices devices = login.master.area(DevicesArea.class).devices;
            // The refusal names the master by its own name even though the command targets
            // localhost. It is the second message of the PortalException.
            String refused = "nbemmcmd: " + login.master.getMasterName() + " still has devices configured";
            assertEquals(refused, assertThrows(PortalException.class, () -> hosts.executeDeleteHostCommand("localhost")).getMessages()[1]);
            // Clearing the drives alone is not enough: the same refusal comes back until the
            // robots are cleared as well.
            devices.drives.clear();
            assertEquals(refused, assertThrows(PortalException.class, () -> hosts.executeDeleteHostCommand("localhost")).getMessages()[1]);
            devices.robots.clear();
            hosts.executeDeleteHostCommand("localhost");

            // After the delete the master's host list is empty, and asking for its host type fails
            // with the vmoprcmd connect message instead of returning a type.
            assertEquals(0, hosts.getGlobalInfo("localhost", new GlobalInfo()).getHostInfo_().length);
            assertEquals("vmoprcmd: cannot connect to vmd on host localhost", assertThrows(PortalException.class,
                    () -> new HostAttrAgent(login.subject, "localhost").getHostType("localhost")).getMessage());
        }
    }

    @Test
    void theMediaServersListFailsWhenTheMasterGivesNoReply() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DeviceAgent agent = new DeviceAgent(login.subject, "localhost");
            // The master is stopped first and the login's pooled request is released after it.
            // Only then is the fetch expected to throw PortalException.
            login.master.stop();
            ServerRequestPool.getInstance().release(ServerRequestPool.getLoginRequest(login.subject));
            assertThrows(PortalException.class, () -> agent.fetchMediaServerInfo("localhost", login.master.getMasterName()));
        }
    }

    @Test
    void eachMediaServersTableDropsItsOwnSanColumnsAsDeviceMgmtDoesWithoutASanLicence() {
        // Two separate models are built, and each must end with six columns after the same three
        // removals.
        for (HostInfoTableModel table : List.of(new HostInfoTableModel(), new HostInfoTableModel())) {
            // Columns are removed from the highest index down. If a removal shifts later columns
            // left, this order still removes the columns that indexes 6 to 8 named at the start.
            table.removeColumnFromModel(8);
            table.removeColumnFromModel(7);
            table.removeColumnFromModel(6);
            assertEquals(6, table.getColumnCount());
        }
    }
}
