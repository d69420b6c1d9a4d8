/*
 * One test walks a single VM server through add, list, change and delete with a
 * VMServerHostCLIAgent for localhost, all inside a try-with-resources login. Every call reuses the
 * same VMServerHostInfo object, so change and delete find the host by the name and type it was
 * built with. The test checks results both through the agent's own list and through the master's
 * devices area, where the change actually lands.
 */
package vrts.nbu.admin.icache.vmware;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import stubs.master.devices.DevicesArea;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;
import vrts.nbu.admin.icache.vmware.dto.VMServerType;
import vrts.shared.server.StandInLogin;

/**
 * VM servers in Credentials: add, change, delete (behind its licence check) through the
 * console's VMServerHostCLIAgent (vmoprcmd -devconfig -virtual_machine, then nbemmcmd -deletehost);
 * a second add of the same server and type fails.
 */
class VMServerHostCLIAgentTest {

    @Test
    void aVmServerIsAddedListedChangedAndDeleted() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            VMServerHostCLIAgent agent = new VMServerHostCLIAgent(login.subject, "localhost");
            VMServerHostInfo vc = new VMServerHostInfo("vc1.example", VMServerType.from_VMServerType(1), 443, "admin", "pw");

            agent.addVMServerHost(vc);
            // The very same object is added again; this must raise PortalException and must not
            // create a second entry, so the list below still holds exactly this host at index 0.
            assertThrows(PortalException.class, () -> agent.addVMServerHost(vc));
            VMServerHostInfo listed = (VMServerHostInfo) agent.getVMServerHostList().get(0);
            assertEquals("vc1.example", listed.getHostName());
            assertEquals(443, listed.getPortNumber());
            // Only the user name differs from what was added. The assertion reads the first VM
            // server record in the master's devices area, so it checks what changeVMServerHost
            // stored rather than the local object.
            vc.setUserName("backup");
            agent.changeVMServerHost(vc);
            assertEquals("backup", login.master.area(DevicesArea.class).devices.vmServers.get(0).user);

            agent.deleteVMServerHost(vc);
            // An empty list after one delete shows the refused duplicate add never stored a second
            // host.
            assertEquals(0, agent.getVMServerHostList().size());
        }
    }
}
