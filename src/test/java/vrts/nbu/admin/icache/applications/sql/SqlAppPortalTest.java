/*
 * These tests drive SqlAppPortal against the master that StandInLogin.start opens, and check each
 * call two ways: through the portal's own fetches and through the SqlApps state kept in the
 * login's HostsArea. The first test runs one session in a fixed order. It validates and registers
 * a standalone instance, groups a second instance, sets the auto-registration group, removes and
 * rediscovers instances, discovers, adds and deletes availability groups, and writes the
 * cleanup-days setting into the host's configuration. The second test validates and adds a new
 * availability group, changes its credentials and deactivates a registered instance. Each test
 * opens its own login and closes it with try-with-resources.
 */
package vrts.nbu.admin.icache.applications.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import stubs.master.hosts.HostsArea;
import stubs.master.hosts.SqlApps;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlCredentialInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.shared.server.StandInLogin;

/** SQL Server: instances, groups, auto-registration, rediscovery and availability groups. */
class SqlAppPortalTest {

    /**
     * Only the password varies between calls; user and domain stay fixed. These tests expect
     * "sql1" and "sql2" to be accepted and "wrong" to fail. An empty password also validates once
     * the instance or group already holds a credential.
     */
    private static SqlCredentialInfo credential(String password) {
        SqlCredentialInfo c = new SqlCredentialInfo();
        c.setUser("sqladmin");
        c.setDomain("CORP");
        c.setPasswd(password);
        return c;
    }

    @Test
    void instancesGroupsAndAvailabilityGroups() throws Exception {
        // The login and portal are closed when the try block ends, even if an assertion fails
        // partway through the session.
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            SqlApps state = login.master.area(HostsArea.class).sql;
            SqlAppPortal portal = new SqlAppPortal(login.subject, "localhost");
            // The session starts with two known instances. Indexes 0 and 1 are used below as the
            // standalone instance and the instance to group.
            ArrayList<SqlInstanceInfo> all = portal.sqlFetchAllInstances();
            assertEquals(2, all.size());
            // The portal's instance calls take arrays, so the single instance is wrapped in a
            // one-element array.
            SqlInstanceInfo[] first = { all.get(0) };
            assertEquals(1, portal.validateStandaloneInstancesCredential(first, credential("wrong")).getFailedCnt());
            assertEquals(1, portal.validateStandaloneInstancesCredential(first, credential("sql1")).getSuccessCnt());
            // Validating a credential does not register the instance: it stays UNREGISTERED until
            // modifyStandaloneInstances stores the credential and the state becomes ACTIVE.
            assertEquals(SqlApps.UNREGISTERED, state.instances.get(all.get(0).getID()).state);
            assertEquals(1, portal.modifyStandaloneInstances(first, credential("sql1")).getSuccessCnt());
            assertEquals(SqlApps.ACTIVE, state.instances.get(all.get(0).getID()).state);
            // With the credential now stored, an empty password still counts as a success.
            assertEquals(1, portal.validateStandaloneInstancesCredential(first, credential("")).getSuccessCnt());

            portal.addInstgrp("prod", credential("sql2"), new SqlInstanceInfo[] { all.get(1) });
            // A fresh fetch is needed to see the group, because the list fetched earlier holds the
            // objects from before the change.
            assertEquals("prod", portal.sqlFetchAllInstances().get(1).getGroup());
            portal.setAutoRegGroup("prod");
            assertEquals("prod", portal.getAutoRegGroup());
            portal.removeInstances(new SqlInstanceInfo[] { all.get(1) });
            // Removing an instance clears its group to the empty string in the state; the instance
            // entry itself stays.
            assertEquals("", state.instances.get(all.get(1).getID()).group);
            portal.discoverInstances();
            // Discovery adds one instance to the two already known, so the total becomes 3.
            assertEquals(3, portal.sqlFetchAllInstances().size());

            assertEquals(0, portal.sqlFetchAllAvailabilityGroups().length);
            // Availability groups appear only after discovery runs through an instance; before
            // that the fetch returns an empty array.
            portal.discoverAvailabilityGroups(all.get(0));
            SqlAvailabilityGroupInfo[] ags = portal.sqlFetchAllAvailabilityGroups();
            assertEquals("AG1", ags[0].getName());
            assertEquals(1, portal.addAvailabilityGroup("AG1", "MSSQLSERVER", "client1", credential("sql1")).getSqlResult().length);
            // The added group records the credential's user, read back from the first stored
            // availability group.
            assertEquals("sqladmin", state.availabilityGroups.values().iterator().next().user);
            portal.deleteAvailabilityGroup(ags);
            assertEquals(0, state.availabilityGroups.size());

            // The cleanup-days calls are made while a server portal for localhost exists, and it
            // is released at the end. The unset value reads as 0, and 14 is stored as the string
            // "14" under MSSQL_INSTANCE_CLEANUP.
            PortalControl.createServerPortal(null, login.subject, "localhost");
            assertEquals(0, portal.getCleanupDays());
            portal.setCleanupDays(14);
            assertEquals(14, portal.getCleanupDays());
            assertEquals("14", login.master.configOf("localhost").get("MSSQL_INSTANCE_CLEANUP"));
            PortalControl.releaseServerPortal(login.subject, "localhost");
        }
    }

    @Test
    void aNewAvailabilityGroupIsValidatedAndAddedAndAnInstanceDeactivated() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            SqlApps state = login.master.area(HostsArea.class).sql;
            SqlAppPortal portal = new SqlAppPortal(login.subject, "localhost");
            SqlAvailabilityGroupInfo ag = new SqlAvailabilityGroupInfo();
            ag.setName("AG1");
            ag.setClient("client1");
            // A group that has not been added yet is validated by its name and client alone.
            assertEquals(1, portal.validateAvailabilityGrpCredential(new SqlAvailabilityGroupInfo[] { ag }, credential("sql1")).getSuccessCnt());
            // Error code 0 in the first SqlResult means the add succeeded.
            assertEquals(0, portal.addAvailabilityGroup("AG1", "MSSQLSERVER", "client1", credential("sql1")).getSqlResult()[0].getErrorCode());
            SqlAvailabilityGroupInfo[] listed = portal.sqlFetchAllAvailabilityGroups();
            // The listed group carries its two replicas.
            assertEquals(2, listed[0].getReplicas().size());
            assertEquals(1, portal.validateAvailabilityGrpCredential(listed, credential("")).getSuccessCnt());
            // For these listed groups the credential change reports a success count of 2.
            assertEquals(2, portal.modifyAvailabilityGrpCreds(listed, credential("sql1")).getSuccessCnt());

            SqlInstanceInfo[] first = { new SqlInstanceInfo(portal.sqlFetchAllInstances().get(0)) };
            // The instance is registered first; only then is its state set to INACTIVE and sent
            // with modifyInstances, which the state then shows.
            portal.modifyStandaloneInstances(first, credential("sql1"));
            first[0].setState(SqlInstanceInfo.istate.INACTIVE);
            portal.modifyInstances(first);
            assertEquals(SqlApps.INACTIVE, state.instances.get(first[0].getID()).state);
        }
    }
}
