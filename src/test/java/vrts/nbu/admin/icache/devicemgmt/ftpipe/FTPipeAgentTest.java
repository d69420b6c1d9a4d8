package vrts.nbu.admin.icache.devicemgmt.ftpipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import stubs.master.devices.Devices;
import stubs.master.devices.DevicesArea;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfo;
import vrts.shared.server.StandInLogin;

/**
 * SAN clients and FT servers in Devices (behind the SAN client licence check) through the
 * console's FTPipeAgent: add a client, rediscover it, set its usage preference, list it, set an FT
 * server's pipe limit and delete the client; a second add, a pipe limit out of range and a wait
 * period over a day fail.
 */
class FTPipeAgentTest {

    @Test
    void aSanClientIsAddedPreferencedListedAndDeleted() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            FTPipeAgent agent = new FTPipeAgent(login.subject, "localhost", "localhost");
            Devices devices = login.master.area(DevicesArea.class).devices;
            String master = login.master.getMasterName();

            FTClientInfo added = agent.addSANClient("client1");
            assertThrows(PortalException.class, () -> agent.addSANClient("client1"));
            agent.rescanClient("client1");
            agent.changeUsagePrefInfo("client1", 2, new FTUsageInfo("Always", 30, 10, true));
            assertThrows(PortalException.class, () -> agent.changeUsagePrefInfo("client1", 2, new FTUsageInfo("Always", 3000, 10, true)));
            FTClientInfo listed = agent.fetchSANClientsList(master, master).nextFTClientInfo();
            assertEquals("client1", listed.getHostName());
            assertEquals(30, listed.getFTUsageInfo().getBackupWaitPeriod());

            agent.setServerPipeLimit(master, 32);
            assertThrows(PortalException.class, () -> agent.setServerPipeLimit(master, 100));
            assertEquals(32, devices.ftServers.get(0).pipes);
            agent.deleteSANClients(new FTClientInfo[] { added });
            assertEquals(List.of(), new ArrayList<>(devices.sanClients));
        }
    }
}
