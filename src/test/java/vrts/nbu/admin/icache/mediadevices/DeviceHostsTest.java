package vrts.nbu.admin.icache.mediadevices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;

import stubs.master.devices.Devices;
import stubs.master.devices.DevicesArea;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.HostAgent;
import vrts.nbu.admin.icache.mediadevices.builder.BpstsInfoCommandBuilder;
import vrts.shared.server.StandInLogin;

/**
 * Devices jobs "media servers: list, deactivate, delete" (nbemmcmd -listhosts/-deletehost, vmoprcmd
 * -deactivate_host; a media server with devices is not deleted) and "storage server type
 * information" (bpstsinfo -plugininfo: no cloud deduplication type) through DevicePortal and HostAgent.
 */
class DeviceHostsTest {

    @Test
    void aMediaServerIsDeactivatedAndDeletedOnlyWithoutDevices() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            DevicePortal portal = new DevicePortal(login.subject, "localhost");
            HostAgent hosts = new HostAgent(login.subject, "localhost");
            Devices devices = login.master.area(DevicesArea.class).devices;
            Devices.Host media = new Devices.Host();
            media.name = "media2";
            devices.mediaServers.add(media);

            assertEquals(List.of(login.master.getMasterName(), "media2"), List.of(portal.fetchMediaServerInfo("localhost")));
            portal.activateDeviceHost("media2", false);
            assertFalse(media.active);
            hosts.executeDeleteHostCommand("media2");
            assertThrows(PortalException.class, () -> hosts.executeDeleteHostCommand("localhost"));
            assertEquals(1, devices.mediaServers.size());
            assertFalse(portal.fetchSupportedStorageServerTypeInfo("localhost"));
            assertEquals("    Prefix: STSBasicDisk:", new DeviceAgent(login.subject, "localhost").executeBpstsinfoCmd(
                    new String[] { BpstsInfoCommandBuilder.buildSupportedStorageServerTypeCommand() }, "localhost")[2]);
        }
    }
}
