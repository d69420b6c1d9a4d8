/*
 * Drives OracleAppAgent against the server state from StandInLogin and checks both the agent's
 * answers and the instance records in the hosts area. The first test walks one lifecycle: list two
 * instances, validate and register one, put the other in a group, set auto-registration, remove
 * that instance from its group and then from the server, rediscover, and change the cleanup days.
 * The other tests each check one behavior: joining a group through instance properties, a blank
 * password keeping the stored one, credentials read back without passwords, a new home read back,
 * and validation against the database login.
 */
package vrts.nbu.admin.icache.applications.oracle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import stubs.master.hosts.HostsArea;
import stubs.master.hosts.OracleApps;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleAutoRegInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleCredentialInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.shared.server.StandInLogin;
import vrts.shared.utilities.SecureString;

/** Oracle: list, register (credentials checked), group, auto-registration, remove/delete, rediscover. */
class OracleAppAgentTest {

    /**
     * Fills only the Unix user and password, with applicable-OS 2 and auth type 1.
     */
    private static OracleCredentialInfo credential(String user, String password) {
        OracleCredentialInfo c = new OracleCredentialInfo();
        c.setApplicableOS(2);
        c.setAuthType(1);
        c.setUnixCredsUser(user);
        c.setUnixCredsPasswd(new SecureString(password.toCharArray()));
        return c;
    }

    /**
     * Fills the database login user, password and service ORCL, with applicable-OS 3 and auth type
     * 2.
     */
    private static OracleCredentialInfo oracleLogin(String user, String password) {
        OracleCredentialInfo c = new OracleCredentialInfo();
        c.setApplicableOS(3);
        c.setAuthType(2);
        c.setOracleCredsUser(user);
        c.setOracleCredsPasswd(new SecureString(password.toCharArray()));
        c.setOracleCredsService("ORCL");
        return c;
    }

    @Test
    void instancesAreRegisteredGroupedRemovedAndRediscovered() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            // The instance records are read directly so the test can see what each agent call
            // changed on the server.
            OracleApps state = login.master.area(HostsArea.class).oracle;
            OracleAppAgent agent = new OracleAppAgent(login.subject, "localhost");
            ArrayList<OracleInstanceInfo> all = agent.fetchAllOracleInstances();
            // The listing puts ORCL before SALES; the later steps rely on indexes 0 and 1.
            assertEquals("ORCL SALES", all.get(0).getInstanceName() + " " + all.get(1).getInstanceName());
            assertEquals(0, agent.fetchAllInstanceGroups().size());

            OracleInstanceInfo[] orcl = { all.get(0) };
            // Validation reports per-instance counts: the wrong password gives one failure and the
            // right password gives one success.
            assertEquals(1, agent.validateStandaloneInstanceCreds(orcl, credential("oracle", "wrong")).getNoFailedEntities());
            assertEquals(1, agent.validateStandaloneInstanceCreds(orcl, credential("oracle", "oracle1")).getNoSuccessEntities());
            // Validating does not register the instance; its registered value stays 0 until
            // modifyStandaloneInstances runs.
            assertEquals(0, state.instances.get(all.get(0).getID()).registered);
            assertEquals(1, agent.modifyStandaloneInstances(orcl, credential("oracle", "oracle1")).getNoSuccessEntities());
            assertTrue(state.instances.get(all.get(0).getID()).registered > 0);
            assertEquals("oracle", agent.fetchInstanceCredentials(all.get(0).getID()).getUnixCredsUser());

            // SALES joins the new group prod, which carries its own credential.
            agent.createInstanceGroup("prod", credential("oracle", "oracle2"), new OracleInstanceInfo[] { all.get(1) });
            assertEquals("prod", agent.fetchAllOracleInstances().get(1).getInstanceGroup());
            OracleAutoRegInfo auto = new OracleAutoRegInfo();
            auto.setGroupName("prod");
            auto.setUnixTNSADMIN("/etc/tns");
            auto.setWinTNSADMIN("");
            agent.modifyAutoRegistration(auto, true);
            assertEquals("prod", agent.fetchAutoRegisteredGroup().getGroupName());

            // fromGroup only clears the instance's group and keeps the instance. fromNBU then
            // removes it, and after discovery the list is ORCL and HR, without SALES.
            agent.deleteInstances(IOracleAppAgent.OracleInstanceDeleteMode.fromGroup, new OracleInstanceInfo[] { all.get(1) });
            assertEquals("", state.instances.get(all.get(1).getID()).group);
            agent.deleteInstances(IOracleAppAgent.OracleInstanceDeleteMode.fromNBU, new OracleInstanceInfo[] { all.get(1) });
            agent.discoverInstances();
            assertEquals("ORCL HR", String.join(" ", agent.fetchAllOracleInstances().stream().map(OracleInstanceInfo::getInstanceName).toList()));

            PortalControl.createServerPortal(null, login.subject, "localhost");
            assertEquals(0, agent.fetchCleanupDays());
            agent.modifyCleanupDays(21);
            assertEquals(21, agent.fetchCleanupDays());
            // The new value is stored as the ORACLE_INSTANCE_CLEANUP entry in the configuration
            // for localhost.
            assertEquals("21", login.master.configOf("localhost").get("ORACLE_INSTANCE_CLEANUP"));
            PortalControl.releaseServerPortal(login.subject, "localhost");
        }
    }

    @Test
    void instancesJoinAGroupWithItsCredentialWhichABlankPasswordKeeps() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            OracleApps state = login.master.area(HostsArea.class).oracle;
            OracleAppAgent agent = new OracleAppAgent(login.subject, "localhost");
            // The group starts with no members; the listed instances are then given its name only
            // on the client objects.
            agent.createInstanceGroup("test", credential("oracle", "oracle1"), new OracleInstanceInfo[0]);
            ArrayList<OracleInstanceInfo> all = agent.fetchAllOracleInstances();
            all.forEach(i -> i.setInstanceGroup("test"));
            // Validating every listed instance against the group leaves exactly one failure.
            assertEquals(1, agent.validateInstanceProperties(all.toArray(new OracleInstanceInfo[0])).getNoFailedEntities());
            // Only the first instance is saved, and its record then names the group.
            agent.modifyInstanceProperties(new OracleInstanceInfo[] { all.get(0) });
            assertEquals("test", state.instances.get(all.get(0).getID()).group);
            OracleInstanceGroupsInfo g = agent.fetchAllInstanceGroups().get(0);
            // The blank password in this change keeps the group's stored password, so validating
            // with the blank credential still succeeds.
            agent.modifyInstanceGroup(g, credential("oracle", ""));
            assertEquals(1, agent.validateGroupCredential(g, credential("oracle", ""), 0).getNoSuccessEntities());
        }
    }

    /** An instance's own credential with Oracle authentication is checked with its Oracle login, not an OS account. */
    @Test
    void instanceWithOracleAuthenticationIsCheckedWithItsOracleLogin() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            OracleAppAgent agent = new OracleAppAgent(login.subject, "localhost");
            OracleInstanceInfo[] orcl = { agent.fetchAllOracleInstances().get(0) };
            assertEquals(1, agent.validateStandaloneInstanceCreds(orcl, oracleLogin("oracle", "oracle1")).getNoSuccessEntities());
            assertEquals(1, agent.validateStandaloneInstanceCreds(orcl, oracleLogin("oracle", "wrong")).getNoFailedEntities());
        }
    }

    /** An instance registered with its own credential reads it back as sent (Register dialog reopened), passwords not given back. */
    @Test
    void instanceRegisteredAloneReadsItsCredentialBack() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            OracleAppAgent agent = new OracleAppAgent(login.subject, "localhost");
            OracleInstanceInfo[] orcl = { agent.fetchAllOracleInstances().get(0) };
            // Starts from the database login and adds the Unix account and the RMAN catalog
            // fields, with applicable-OS 2 and auth type 3, so every credential field is filled.
            OracleCredentialInfo c = oracleLogin("oracle", "oracle1");
            c.setApplicableOS(2);
            c.setAuthType(3);
            c.setUnixCredsUser("oracle");
            c.setUnixCredsPasswd(new SecureString("oracle1".toCharArray()));
            c.setUseRMANCat(true);
            c.setRMANCredsUser("rman");
            c.setRMANCredsPasswd(new SecureString("rman1".toCharArray()));
            c.setRMANCredsService("RCAT");
            agent.modifyStandaloneInstances(orcl, c);
            OracleCredentialInfo shown = agent.fetchInstanceCredentials(orcl[0].getID());
            // Each non-password field comes back as it was sent; joining them with spaces checks
            // all of them in one comparison.
            assertEquals("3 oracle oracle ORCL true rman RCAT", shown.getAuthType() + " " + shown.getUnixCredsUser() + " "
                    + shown.getOracleCredsUser() + " " + shown.getOracleCredsService() + " " + shown.isUseRMANCat() + " "
                    + shown.getRMANCredsUser() + " " + shown.getRMANCredsService());
            // All three passwords come back empty.
            assertEquals(0, shown.getOracleCredsPasswd().length() + shown.getUnixCredsPasswd().length() + shown.getRMANCredsPasswd().length());
        }
    }

    /** An instance's own credential sent again with a blank password and a new service keeps the password it had. */
    @Test
    void instanceSentAgainWithABlankPasswordKeepsItsOwn() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            OracleAppAgent agent = new OracleAppAgent(login.subject, "localhost");
            OracleInstanceInfo[] orcl = { agent.fetchAllOracleInstances().get(0) };
            agent.modifyStandaloneInstances(orcl, oracleLogin("oracle", "oracle1"));
            // Same user with an empty password, and a new service TESTSVC.
            OracleCredentialInfo blank = oracleLogin("oracle", "");
            blank.setOracleCredsService("TESTSVC");
            agent.modifyStandaloneInstances(orcl, blank);
            // Validation with the blank credential succeeds because the password stored by the
            // first call was kept.
            assertEquals(1, agent.validateStandaloneInstanceCreds(orcl, blank).getNoSuccessEntities());
            assertEquals("TESTSVC", agent.fetchInstanceCredentials(orcl[0].getID()).getOracleCredsService());
        }
    }

    /** An instance modified with a new home (Properties dialog) reads that home back. */
    @Test
    void instanceModifiedWithANewHomeReadsItBack() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            OracleAppAgent agent = new OracleAppAgent(login.subject, "localhost");
            OracleInstanceInfo[] orcl = { agent.fetchAllOracleInstances().get(0) };
            // The new home is set on the listed instance object before that object is sent with a
            // credential.
            orcl[0].setOracleHome("/u01/app/oracle/product/11g");
            agent.modifyStandaloneInstances(orcl, credential("oracle", "oracle1"));
            assertEquals("/u01/app/oracle/product/11g", agent.fetchAllOracleInstances().get(0).getOracleHome());
        }
    }

    /** A group with Oracle authentication is checked with its Oracle login: the right one (as read back) passes, a wrong one fails. */
    @Test
    void groupWithOracleAuthenticationIsCheckedWithItsOracleLogin() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            OracleAppAgent agent = new OracleAppAgent(login.subject, "localhost");
            OracleInstanceInfo[] orcl = { agent.fetchAllOracleInstances().get(0) };
            // ORCL becomes the only member of the group ora, which is created with the database
            // login.
            agent.createInstanceGroup("ora", oracleLogin("oracle", "oracle1"), orcl);
            OracleInstanceGroupsInfo g = agent.fetchAllInstanceGroups().get(0);
            OracleCredentialInfo shown = agent.fetchGroupCredentialInfo(g.getId());
            assertEquals("2 3 oracle", shown.getAuthType() + " " + shown.getApplicableOS() + " " + shown.getOracleCredsUser());
            // The credential exactly as read back validates the group.
            assertEquals(1, agent.validateGroupCredential(g, shown, 0).getNoSuccessEntities());
            // The group's credential is changed to a wrong password and ORCL is named as a member
            // on the client object, so validating ORCL's properties checks against the wrong login
            // and fails.
            agent.modifyInstanceGroup(g, oracleLogin("oracle", "wrong"));
            orcl[0].setInstanceGroup("ora");
            assertEquals(1, agent.validateInstanceProperties(orcl).getNoFailedEntities());
        }
    }
}
