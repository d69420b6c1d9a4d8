package vrts.nbu.admin.icache.ncf;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerInfo;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ncf.dto.DiscoveryQueryTestResult;
import vrts.nbu.admin.icache.policy.PolicyPortal;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.querybuilder.QueryBuilderPanel;
import vrts.nbu.admin.policymgmt.common.querybuilder.QueryBuilderUtil;
import vrts.shared.server.StandInLogin;

/**
 * Policies: the VMware query builder and test discovery, browsing VMs and hypervisors, and the
 * Hyper-V credential check (Exchange and SharePoint: HostServicesTest): the
 * query builder's fields and a field's values, a query's syntax check, a test discovery that marks
 * each VM of the state included or excluded, the browse dialog's vCenter and Hyper-V lists, and a
 * Hyper-V server with credentials; a bad query is refused, an unknown hypervisor fails, and a
 * Hyper-V server without credentials or a VMware host does not pass the check.
 */
class VMwareQueryTest {

    @Test
    void queryBuilderDiscoveryAndBrowse() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            NCFAgent ncf = new NCFAgent(login.subject, "localhost");
            assertEquals(6, ncf.getFieldDetails("vmware").size());
            assertArrayEquals(new String[] { "poweredOff", "poweredOn" }, ncf.getPossibleValuesForField("vmware", "Powerstate").getValues());
            String query = QueryBuilderUtil.encodeURI("vmware:/?filter=Displayname StartsWith \"vm-\" AND Powerstate Equal \"poweredOn\"");
            assertTrue(ncf.validateURISyntax(query));
            assertThrows(Exception.class, () -> ncf.validateURISyntax(QueryBuilderUtil.encodeURI("vmware:/?filter=Colour Equal \"red\"")));

            PolicyPortal portal = new PolicyPortal(login.subject, "localhost");
            PolicyInfo policy = portal.getPolicy("daily_files", false)[0];
            List<String> included = new ArrayList<>();
            for (DiscoveryQueryTestResult r : ncf.isDiscoveryComplete(ncf.startTestQueryDiscovery(query, policy))) {
                if (!r.isVMExcludedFromDiscovery()) {
                    included.add(r.getVmHostName());
                }
            }
            assertEquals(List.of("vm-web1", "vm-db1"), included);

            VMVirtualServerInfo vcenter = portal.getAllVMsList("vcenter1", 0)[0];
            assertEquals(2, vcenter.childSeq.length);
            assertEquals(2, vcenter.childSeq[0].vmGuests.length);
            assertEquals("HyperV", portal.getAllVMsList("hyperv1", 4)[0].type);
            assertEquals(3, new vrts.nbu.admin.icache.bpVMReq.BpVMReqAgent(login.subject, "localhost").getVCEsxList("localhost").size());
            assertThrows(PortalException.class, () -> portal.getAllVMsList("vcenter1", 4));

            IPolicyDelegate delegate = new PolicyDelegate(login.subject, "localhost");
            assertTrue(delegate.validateHyperVMachines("hyperv1"));
            assertEquals(List.of(false, false), List.of(delegate.validateHyperVMachines("hyperv2"), delegate.validateHyperVMachines("esx1")));
            DelegateControl.forceDestroyServerDelegate("localhost");
        }
    }

    /**
     * A saved query opened in the query builder keeps each rule's connector when a quoted value
     * holds AND.
     */
    @Test
    void queryBuilderKeepsConnectorsAroundQuotedAnd() {
        String query = "vmware:/?filter=Displayname Equal 'a AND b' OR Displayname Equal 'c' AND Powerstate Equal 'poweredOn'";
        QueryBuilderPanel builder = new QueryBuilderPanel(null, null, new PolicyInfo("vm_policy"), query, "vmware");
        assertEquals(query, builder.getQueryURIString());
    }
}
