package vrts.nbu.admin.icache.bmr;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import stubs.master.bmr.BmrArea;
import vrts.nbu.admin.bmr.Client;
import vrts.nbu.admin.bmr.db.BootServer;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.Srt;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.ICache;
import vrts.shared.server.StandInLogin;

/**
 * Bare Metal Restore jobs past the licence check, through the portals the BMR node's panels use: boot
 * servers, clients and their configurations, SRTs, packages, discovered configurations, floppies and tasks,
 * listed from the server's database and changed there.
 */
class BMRPortalJobsTest {

    @AfterEach
    void releaseDelegate() {
        DelegateControl.forceDestroyServerDelegate("localhost");
    }

    @Test
    void listsComeFromTheDatabase() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            BMRPortal bmr = new BMRPortal(login.subject, "localhost");
            BMRResourcePortal res = new BMRResourcePortal(login.subject, "localhost");
            BMRClientConfigurationPortal conf = new BMRClientConfigurationPortal(login.subject, "localhost");
            assertEquals("8362", ((BootServer) bmr.getBootServers(true).getObjects()[0]).getPort());
            assertEquals("bmrclient1", ((Client) bmr.getClients(true).getObjects()[0]).getHostName());
            assertEquals("current", ((Config) conf.getClientConfigurations("bmrclient1").getObjects()[0]).getName());
            assertEquals("/export/srt/srt_linux", ((Srt) res.getSRTs(true).getObjects()[0]).getPath());
            assertEquals(1, res.getPackages(true).getObjects().length);
            assertEquals(1, res.getArchBootFloppies().getObjects().length);
            assertEquals(1, conf.getDiscoveredConfigs(true).getObjects().length);
        }
    }
}
