/*
 * Drives the host properties layer against the login's master. ServerObjectPortal lists servers,
 * and HostPropertiesDelegate fetches and saves configuration pages, global attributes and client
 * attributes. ConfigArgsSupplier reports a failed connection, DeviceDelegate holds the global NDMP
 * credential, and a standalone SLPParamsModel is checked. Three tests first call
 * DelegateControl.createServerDelegate for the subject and localhost. The unreachable-host test
 * also puts an argument supplier into HPDManager's static field and restores the previous one in
 * finally, because that field outlives the test.
 */
package vrts.nbu.admin.icache.hostproperties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.security.auth.Subject;

import org.junit.jupiter.api.Test;

import stubs.master.devices.DevicesArea;
import stubs.master.hosts.HostRecords;
import stubs.master.hosts.HostsArea;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.config.ConfigArgsSupplier;
import vrts.nbu.admin.config.HPDManager;
import vrts.nbu.admin.config.SLPParamConstants;
import vrts.nbu.admin.config.SLPParamsModel;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.ServerObjectPortal;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.hostproperties.adapter.HostPropertiesDelegate;
import vrts.nbu.admin.icache.hostproperties.dto.SLPParameterInfo;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDelegate;
import vrts.nbu.admin.icache.misc.dto.CredentialInfo;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.server.StandInLogin;

/** Host properties: list the servers, change a property page of a host, client attributes. */
class HostPropertiesTest {

    @Test
    void hostsAreListedAndAChangedPageShowsWhenItOpensAgain() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            ServerObjectInfo[] servers = new ServerObjectPortal(login.subject, "localhost")
                    .getNBUServerObjects("localhost", "localhost");
            // The master's own name is not fixed, so it is mapped to localhost before sorting;
            // that keeps the expected string constant: the master plus media1 and media2.
            assertEquals("[localhost, media1, media2]", Arrays.toString(Arrays.stream(servers)
                    .map(i -> i.getServerName().equals(login.master.getMasterName()) ? "localhost" : i.getServerName()).sorted().toArray()));

            HostPropertiesDelegate hp = new HostPropertiesDelegate(login.subject, "localhost");
            // A page is saved as an array of "KEY = VALUE" lines.
            hp.setHostConfig("media1", new String[] { "CLIENT_READ_TIMEOUT = 900" });
            Hashtable<String, String> page = new Hashtable<String, String>();
            // fetchHostConfig fills the given table with the host's keys; the Vector is passed in
            // empty.
            hp.fetchHostConfig(810000, "media1", page, new Vector<Object>());
            assertEquals("900", page.get("CLIENT_READ_TIMEOUT"));
            // The value is also read from the master's own record, which shows it was stored and
            // not merely echoed back.
            assertEquals("900", login.master.configOf("media1").get("CLIENT_READ_TIMEOUT"));
            // The Servers page: SERVER lists the master first, then the media servers; a save sends one line a server.
            String m = login.master.getMasterName();
            Hashtable<String, String> cfg = new Hashtable<String, String>();
            hp.fetchHostConfig(810000, m, cfg, new Vector<Object>());
            // Repeated SERVER entries come back as one tab-joined value, with the master first.
            assertEquals(m + "\tmedia1\tmedia2", cfg.get("SERVER"));
            // Saving two SERVER lines replaces the whole list, so media1 is dropped from it.
            hp.setHostConfig(m, new String[] { "SERVER=" + m, "SERVER=media2" });
            assertEquals(m + "\tmedia2", login.master.configOf(m).get("SERVER"));

            // The same table is reused, and fetchGlobalAttributes adds the CLI_GA_ keys to it.
            hp.fetchGlobalAttributes("localhost", page);
            assertEquals("1", page.get("CLI_GA_MAX_JOBS"));
            page.put("CLI_GA_MAX_JOBS", "3");
            hp.setGlobalAttributes("localhost", page);
            // The check reads the globals of the master's host records directly, not through the
            // delegate.
            assertEquals("3", login.master.area(HostsArea.class).records.globals.get("CLI_GA_MAX_JOBS"));
        }
    }

    @Test
    void clientAttributesAreChangedAddedAndDeleted() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            HostRecords records = login.master.area(HostsArea.class).records;
            HostPropertiesDelegate hp = new HostPropertiesDelegate(login.subject, "localhost");
            Hashtable<String, String> page = new Hashtable<String, String>();
            // Client attributes arrive under CLI_CA_CLIENT_ATTRIBUTES as one pipe-separated record
            // per client, with the client name first.
            hp.fetchBpclientMasterInfo("localhost", page);
            String client1 = page.get("CLI_CA_CLIENT_ATTRIBUTES");
            assertEquals("client1|0|0|0|0|4|0|0|0|0|0|2|0|0|0|0|0|0|0", client1);

            // Traced: the 4 after the four leading zeros becomes 7, client1 becomes client2, and
            // the trailing 0|0|0|0 becomes 1|1700000000|0|0. The saved record then holds values[4]
            // = 7, an offline backup of "1 1700000000" and an offline restore of "0 0".
            page.put("CLI_CA_CLIENT_ATTRIBUTES", client1.replace("|4|", "|7|").replace("client1", "client2")
                    .replaceAll("0\\|0\\|0\\|0$", "1|1700000000|0|0"));
            hp.setBpclientMasterInfo("localhost", page, "localhost");
            // The renamed record replaces client1, leaving client2 as the only key.
            assertEquals("[client2]", records.attributes.keySet().toString());
            assertEquals("7", records.attributes.get("client2").values[4]);
            assertEquals("0 0", records.attributes.get("client2").offlineRestore);
            assertEquals("1 1700000000", records.attributes.get("client2").offlineBackup);

            // The same value position now holds 0, and the master refuses the save with a message
            // that names max_jobs.
            page.put("CLI_CA_CLIENT_ATTRIBUTES", "client2|0|0|0|0|0|0|0|0|0|0|2|0|0|0|0|0|0|0");
            PortalException e = assertThrows(PortalException.class, () -> hp.setBpclientMasterInfo("localhost", page, "localhost"));
            assertTrue(e.getMessage().contains("max_jobs"), e.getMessage());
        }
    }

    @Test
    void aHostThatCannotBeReachedIsMarkedFailedWithItsStatus() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            ServerRequest sr = ServerRequestPool.getInstance().popServerRequest(login.subject);
            // The adapter supplies only the pooled request, the login's subject and localhost; its
            // other methods keep UIArgumentSupplierAdapter's behaviour.
            UIArgumentSupplierAdapter args = new UIArgumentSupplierAdapter() {
                public ServerRequest getServerRequest() {
                    return sr;
                }

                public Subject getSubject() {
                    return login.subject;
                }

                public String getServerName() {
                    return "localhost";
                }
            };
            // HPDManager.uiArgSup_ is static and shared with every later test, so its old value is
            // saved here and put back in finally.
            UIArgumentSupplier before = HPDManager.uiArgSup_;
            HPDManager.uiArgSup_ = args;
            DelegateControl.createServerDelegate(login.subject, "localhost");
            PortalControl.createServerPortal(args, login.subject, "localhost");
            try {
                ConfigArgsSupplier host = new ConfigArgsSupplier("nosuchhost", null, null);
                // With nosuchhost unreachable, fillMissingInfo returns false instead of throwing;
                // the failure is recorded in the connect state and a nonzero status code.
                assertFalse(host.fillMissingInfo());
                assertEquals(ConfigArgsSupplier.CONNECT_FAILED, host.getConnectState());
                assertNotEquals(0, host.getStatusCode());
            } finally {
                HPDManager.uiArgSup_ = before;
                // The portal and the delegate are released only after the static field has been
                // restored.
                PortalControl.releaseServerPortal(login.subject, "localhost");
                DelegateControl.releaseServerDelegate(login.subject, "localhost");
            }
        }
    }

    @Test
    void theNdmpPageKeepsTheGlobalNdmpCredential() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DeviceDelegate devices = new DeviceDelegate(login.subject, "localhost");
            // With no global credential set, the user ID is empty.
            CredentialInfo none = devices.fetchGlobalCredentials();
            assertEquals("", none.getUserID());
            // The update takes the old credential and the new one; the new user is then checked
            // both through the delegate and in the master's device records.
            devices.updateGlobalCredentials(none, new CredentialInfo("ndmpadmin", "pw1"));
            assertEquals("ndmpadmin", devices.fetchGlobalCredentials().getUserID());
            assertEquals("ndmpadmin", login.master.area(DevicesArea.class).devices.ndmpDefaultUser);
        }
    }

    @Test
    void anSlpSizeThatIsNoNumberTakesTheLeastSizeInTheRowsUnit() {
        // SLP Parameters page: the least duplication job size (1024 bytes) shown in kilobytes.
        String key = "SLP.MIN_SIZE_PER_DUPLICATION_JOB";
        // getAttibuteInfo returns the row's limits as an Object array, which is cast element by
        // element to Integer, Integer, Long and Integer.
        Object[] info = SLPParamConstants.getAttibuteInfo(key);
        ArrayList<SLPParameterInfo> rows = new ArrayList<SLPParameterInfo>();
        // The row starts at 8, with its unit converted from the core unit KB to the GUI unit.
        rows.add(new SLPParameterInfo(key, key, "8", SLPParamConstants.convertCoreUnitToGuiUnit("KB"),
                (Integer) info[0], (Integer) info[1], (Long) info[2], (Integer) info[3]));
        SLPParamsModel model = new SLPParamsModel();
        model.updateTableData(rows);
        // A value that is not a number is replaced by the least size, 1024 bytes, which shows as 1
        // in the row's kilobyte unit.
        model.setValueAt("eight", 0, SLPParamsModel.PARAM_VALUE_COLUMN);
        assertEquals("1", model.getValueAt(0, SLPParamsModel.PARAM_VALUE_COLUMN));
        // A refresh empties the rows, and the table showing them hears of it.
        int[] seen = { -1 };
        // The listener records the row count at the moment it is notified, so reading 0 shows the
        // rows were emptied before the event fired.
        model.addTableModelListener(e -> seen[0] = model.getRowCount());
        model.reset();
        assertEquals(0, seen[0]);
    }
}
