/*
 * Stops and restarts the bprd service through DaemonNBSLAgent and checks the service state and the
 * process list after each step. DelegateControl.createServerDelegate runs first, with the same
 * subject and host as the agent. After the stop, bprd's state is 6 and it is gone from the
 * processes; a second stop throws with status 1. After the start, its state is 4 and a bprd
 * process is listed again.
 */
package vrts.nbu.admin.icache.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import Symantec.NetBackup.SL.ServiceProcessInfov1;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.shared.server.StandInLogin;

/**
 * Activity Monitor daemons (list, start, stop) and processes through the service layer's
 * service manager, as the Daemons and Processes tabs call it.
 */
class DaemonNBSLAgentTest {

    @Test
    void stopsAndStartsDaemonsAndListsTheProcessesOfRunningOnes() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            DaemonNBSLAgent agent = new DaemonNBSLAgent(login.subject, "localhost");

            agent.stopServices(new String[] { "bprd" });
            assertEquals(6, state(agent.fetchServices(), "bprd"));
            assertTrue(Arrays.stream(agent.fetchProcesses()).noneMatch(p -> p.aProcessInfo.processName.equals("bprd")));
            // Stopping the already stopped service is refused rather than ignored, and the status
            // is read from the exception.
            assertEquals(1, assertThrows(PortalException.class, () -> agent.stopServices(new String[] { "bprd" })).getStatusCode());

            agent.startServices(new String[] { "bprd" });
            assertEquals(4, state(agent.fetchServices(), "bprd"));
            assertTrue(Arrays.stream(agent.fetchProcesses()).anyMatch(p -> p.aProcessInfo.processName.equals("bprd")));
        }
    }

    /**
     * Returns the state of the service with this id. orElseThrow fails the test with
     * NoSuchElementException when the id is not listed, rather than returning a default.
     */
    private static int state(ServiceProcessInfov1[] services, String id) {
        return Arrays.stream(services).filter(s -> s.aBaseServiceInfo.aServiceInfo.serviceId.equals(id))
                .findFirst().orElseThrow().aBaseServiceInfo.aServiceInfo.state;
    }
}
