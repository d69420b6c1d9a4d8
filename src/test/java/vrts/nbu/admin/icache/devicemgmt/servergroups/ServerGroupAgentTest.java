/*
 * Exercises server group management against the master opened by StandInLogin, in two ways. The
 * first test drives ServerGroupAgent directly: add, a refused duplicate add, fetch, change and
 * delete, checking the members the master's devices area ends up holding. The second goes through
 * the portal's IServerGroupDelegate. Its listener callbacks complete CompletableFutures, and the
 * test thread waits on those with a time limit. Each test opens its login in try-with-resources,
 * so the login is closed even when an assertion fails.
 */
package vrts.nbu.admin.icache.devicemgmt.servergroups;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import stubs.master.devices.DevicesArea;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.IServerGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameListener;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;
import vrts.shared.server.StandInLogin;

/**
 * Server groups in Devices: a new group is listed with nbsvrgrp -list, its members changed
 * (nbsvrgrp -update with the servers added and removed since the list), then deleted; a second
 * group of the same name is refused.
 */
class ServerGroupAgentTest {

    @Test
    void listedGroupIsChangedWithOnlyTheAddedAndRemovedServers() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            ServerGroupAgent agent = new ServerGroupAgent(login.subject, "localhost", "master1");
            ServerGroupInfo created = ServerGroupInfo.createEmpty();
            created.setServerGroupName("tapegrp");
            created.setServerGroupType("MediaSharing");
            created.setState("ACTIVE");
            created.setDescription("Tape library share");
            // Both first members carry the number 1; the later check reads members back as
            // name:number pairs, so these numbers appear there.
            created.addServer(ServerGroupServerInfo.createInfo("ms1", "tapegrp", "MediaSharing", 1));
            created.addServer(ServerGroupServerInfo.createInfo("ms2", "tapegrp", "MediaSharing", 1));
            agent.addServerGroup(created);
            // Adding the same group object a second time must throw because a group named tapegrp
            // now exists; the fetch below expects exactly one added group.
            assertThrows(PortalException.class, () -> agent.addServerGroup(created));

            // Index 1 relies on the seeded group coming first and on exactly one group being
            // added; the final length check of 1 confirms there was one group before.
            ServerGroupInfo group = agent.fetchServerGroups()[1]; // after the seeded group
            assertEquals("Tape library share", group.getDescription());
            // Servers come back in the order they were added, so ms2 sits at index 1.
            assertEquals("ms2", group.getServers().get(1).getServerName());
            // Removing ms1 and adding ndmp1 with number 2 gives the change exactly one removed and
            // one added server, while ms2 stays untouched.
            group.removeServer(group.getServers().get(0));
            group.addServer(ServerGroupServerInfo.createInfo("ndmp1", "tapegrp", "MediaSharing", 2));
            agent.changeServerGroup(group);

            // Traced: the members start as ms1:1 and ms2:1, ms1 is removed and ndmp1:2 added,
            // leaving ms2:1 and ndmp1:2 on the master.
            assertEquals(List.of("ms2:1", "ndmp1:2"), login.master.area(DevicesArea.class).devices.serverGroup("tapegrp").members);
            agent.deleteServerGroup(group);
            // After the delete only the seeded group remains.
            assertEquals(1, agent.fetchServerGroups().length);
        }
    }

    /** The group names (MediaSharing groups only) fetched first leave the full list to the server groups screen. */
    @Test
    void groupNamesFetchedFirstLeaveTheFullGroupList() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            ServerGroupInfo alt = ServerGroupInfo.createEmpty();
            alt.setServerGroupName("altgrp");
            // A group of another type, AltServerRestore, is added so that the name list and the
            // full group list differ.
            alt.setServerGroupType("AltServerRestore");
            alt.setState("ACTIVE");
            alt.setDescription("restore servers");
            alt.addServer(ServerGroupServerInfo.createInfo("ms1", "altgrp", "AltServerRestore", 1));
            // A separate agent adds it, so the delegate below sees it only through the master.
            new ServerGroupAgent(login.subject, "localhost", "master1").addServerGroup(alt);
            IServerGroupDelegate delegate = PortalControl.createServerPortal(null, login.subject, "localhost").getServerGroupDelegate();
            CompletableFuture<String[]> names = new CompletableFuture<>();
            // The callbacks complete a future so the test thread can block on the answer; an
            // exception event fails the future, and get then throws an ExecutionException wrapping
            // the PortalException.
            delegate.getServerGroupNames(new ServerGroupNameListener() {
                public void serverGroupNamesFetched(ServerGroupNameEvent e) { names.complete(e.getServerGroupNames()); }
                public void serverGroupNamesUpdated(ServerGroupNameEvent e) { }
                public void portalException(PortalExceptionEvent e) { names.completeExceptionally(e.getPortalException()); }
            });
            // Only tapeshare, the seeded MediaSharing group, is named; altgrp of type
            // AltServerRestore is left out.
            assertEquals(List.of("tapeshare"), List.of(names.get(30, TimeUnit.SECONDS)));
            CompletableFuture<ServerGroupInfo[]> groups = new CompletableFuture<>();
            ServerGroupModelAdapter listener = new ServerGroupModelAdapter() {
                public void serverGroupRefreshed(ServerGroupModelEvent e) { groups.complete(e.getCompleteServerGroupInfo()); }
                public void portalException(PortalExceptionEvent e) { groups.completeExceptionally(e.getPortalException()); }
            };
            // The same listener is registered as a model listener and passed to getServerGroups;
            // complete keeps only the first refreshed result, so a second refresh event changes
            // nothing.
            delegate.addServerGroupModelListener(listener);
            delegate.getServerGroups(listener);
            // The full list holds both the seeded group and altgrp.
            assertEquals(2, groups.get(30, TimeUnit.SECONDS).length);
            PortalControl.releaseServerPortal(login.subject, "localhost");
        }
    }
}
