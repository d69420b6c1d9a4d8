package vrts.nbu.admin.icache.devicemgmt.servergroups;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import stubs.master.MasterServerStandIn.Answer;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;
import vrts.shared.server.StandInLogin;

/**
 * Devices job "server groups": list with nbsvrgrp -list, then change the members of a group
 * (nbsvrgrp -update with the servers added and removed since the list).
 */
class ServerGroupAgentTest {

    @Test
    void listedGroupIsChangedWithOnlyTheAddedAndRemovedServers() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            List<String> ran = new ArrayList<>();
            login.master.addCommand("nbsvrgrp", (s, argv) -> {
                ran.add(String.join(" ", argv));
                return argv.contains("-list")
                        ? Answer.ok("SVRGRP tapegrp MediaSharing ACTIVE ms1:1:ms2:1 Tape library share")
                        : Answer.ok();
            });
            ServerGroupAgent agent = new ServerGroupAgent(login.subject, "localhost", "master1");

            ServerGroupInfo[] groups = agent.fetchServerGroups();

            assertEquals(1, groups.length);
            ServerGroupInfo group = groups[0];
            assertEquals("tapegrp", group.getServerGroupName());
            assertEquals("MediaSharing", group.getServerGroupType());
            assertEquals("ACTIVE", group.getState());
            assertEquals("Tape library share", group.getDescription());
            assertEquals(2, group.getServers().size());
            assertEquals("ms2", group.getServers().get(1).getServerName());

            group.removeServer(group.getServers().get(0));
            group.addServer(ServerGroupServerInfo.createInfo("ndmp1", "tapegrp", "MediaSharing", 2));
            agent.changeServerGroup(group);

            assertEquals("nbsvrgrp -list -noverbose -M master1", ran.get(0));
            assertEquals("nbsvrgrp -update -grpname tapegrp -M master1 -addsvr ndmp1:ndmp -remsvr ms1:media"
                    + " -grptype MediaSharing -grpstate ACTIVE -description Tape library share", ran.get(1));
        }
    }
}
