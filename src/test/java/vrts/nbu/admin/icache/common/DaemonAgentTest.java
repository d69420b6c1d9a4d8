package vrts.nbu.admin.icache.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.dto.DaemonResultInfo;
import vrts.shared.server.StandInLogin;

/**
 * Activity Monitor daemons (start, stop) on the CLI path: the daemon's command runs through
 * bpcd on the chosen host; on UNIX the database daemon is started first when nbrb needs it, on
 * Windows a daemon without a Windows service is skipped and stopping a stopped one fails. Devices: stopping and restarting the
 * device daemon (ltid) through vmoprcmd on the device host, from the media server's state.
 */
class DaemonAgentTest {

    @Test
    void startsDatabaseFirstOnUnixAndStopsWindowsServicesWithTheirStatus() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            vrts.nbu.admin.icache.DelegateControl.createServerDelegate(login.subject, "localhost");
            DaemonAgent agent = new DaemonAgent(login.subject, "localhost");
            DaemonNBSLAgent services = new DaemonNBSLAgent(login.subject, "localhost");
            services.stopServices(new String[] { "NB_dbsrv", "nbrb" });

            DaemonResultInfo[] started = agent.startDaemons("localhost", new String[] { "nbrb", "bprd" }, false);
            DaemonResultInfo[] stopped = agent.stopDaemons("localhost", new String[] { "bprd", "NB_dbsrv", "bprd" }, true);

            assertEquals(3, started.length);
            assertEquals(4, state(services, "NB_dbsrv"));
            assertEquals(4, state(services, "nbrb"));
            assertEquals(0, stopped[0].getStatusCode());
            assertEquals(0, stopped[1].getStatusCode());
            assertEquals(1, stopped[2].getStatusCode());
            assertEquals(6, state(services, "bprd"));
            assertEquals(4, state(services, "NB_dbsrv"));
        }
    }

    private static int state(DaemonNBSLAgent services, String id) throws Exception {
        for (Symantec.NetBackup.SL.ServiceProcessInfov1 s : services.fetchServices()) {
            if (s.aBaseServiceInfo.aServiceInfo.serviceId.equals(id)) {
                return s.aBaseServiceInfo.aServiceInfo.state;
            }
        }
        return -1;
    }

    @Test
    void deviceDaemonStopsAndRestartsAndAnUnknownHostFails() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DaemonAgent agent = new DaemonAgent(login.subject, "localhost");

            assertEquals(0, agent.restartDaemon("localhost").getStatusCode());
            assertEquals(0, agent.stopLTIDDaemon("localhost"));
            assertEquals(7, agent.pingLTIDDaemon("localhost"));
            assertEquals(0, agent.startLTIDDaemon("localhost", true));
            assertEquals(7, agent.startLTIDDaemon("localhost"));
            assertEquals(0, agent.pingLTIDDaemon("localhost"));
            assertEquals(70, assertThrows(PortalException.class, () -> agent.startLTIDDaemon("media2")).getStatusCode());
        }
    }
}
