/*
 * Covers host property services reached through HostPropertiesDelegate, HostPropertiesPortal and
 * HostPropertiesRestAgent on the same login. The first test checks FIM method metadata and
 * SharePoint credential checks. It also checks resource limits, written through the portal and
 * read back through the REST agent. The second test checks trusted masters, whose replication
 * targets can be fetched only after they are added. Each test registers the server delegate before
 * it creates the other objects.
 */
package vrts.nbu.admin.icache.hostproperties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import Symantec.NetBackup.SL.InterDomainMgmt.STORAGE_SERVER_TYPE;
import stubs.master.hosts.HostsArea;
import vrts.common.server.VMangle;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.dto.NbseccmdDto;
import vrts.nbu.admin.icache.hostproperties.adapter.HostPropertiesDelegate;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialInfo;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialsValidationInfo;
import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceInfo;
import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceIterator;
import vrts.shared.server.StandInLogin;

/** FIM methods and SharePoint credentials, resource limits, trusted masters and their replication targets. */
class HostServicesTest {

    @Test
    void fimCredentialsAndResourceLimits() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            HostPropertiesDelegate hp = new HostPropertiesDelegate(login.subject, "localhost");
            // The second FIM method's third parameter has Software as its Display value.
            assertEquals("Software", hp.fetchFIMMethods()[1].getFimParamInfos()[2].getParamValues().get("Display"));
            // The wrong password gives status 1 and farm1 gives 0; each password is mangled with
            // 0a1b, which is also passed on its own as the credential's last argument.
            for (String password : new String[] { "wrong", "farm1" }) {
                CredentialInfo c = new CredentialInfo("winclient1", "localhost", "CORP\\spadmin",
                        VMangle.mangle("<password-mangle-key>", "0a1b", password), "0a1b");
                assertEquals(password.equals("farm1") ? 0 : 1, hp.validateCredential(c,
                        CredentialsValidationInfo.CredentialsValidationType.SHAREPOINT).getStatus());
            }

            // The iterator is reset before reading so that the first entry is returned.
            NamedResourceIterator limits = hp.fetchNamedResourceList(true);
            limits.reset();
            NamedResourceInfo vmware = limits.nextResourceLimitInfo();
            // Only the first resource of the first entry gets limit 5, and only that entry is sent
            // back, wrapped in a new iterator.
            vmware.getNamedResourceInfo()[0].setResourceLimit(5);
            new HostPropertiesPortal(login.subject, "localhost").updateNamedResource(new NamedResourceIterator(new Object[] { vmware }));
            // The limit is read back through the REST agent rather than the portal that wrote it,
            // so vCenter=5 shows the write reached the master.
            NamedResourceInfo rest = new HostPropertiesRestAgent(login.subject, "localhost").fetchNamedResourceValues().nextResourceLimitInfo();
            assertEquals("vCenter=5", rest.getNamedResourceInfo()[0].getResourceName() + "=" + rest.getNamedResourceInfo()[0].getResourceLimit());
        }
    }

    @Test
    void trustedMastersOfferReplicationTargets() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            HostPropertiesDelegate hp = new HostPropertiesDelegate(login.subject, "localhost");
            // Before remote1 is trusted, asking it for replication targets throws.
            assertThrows(PortalException.class, () -> hp.getReplicationTargetInfoFromTargetMaster("remote1", STORAGE_SERVER_TYPE.ST_MSDP));
            NbseccmdDto add = new NbseccmdDto("localhost", "remote1", null, "admin", "pw", "unixpwd", "AB:CD", false, true);
            new HostPropertiesPortal(login.subject, "localhost").addRemoveTrustedMasterServer(add);
            // master2 was already trusted, and remote1 now joins it.
            assertEquals("[master2, remote1]", java.util.Arrays.toString(hp.getAllTargetMasterServers()));
            // AB:CD, passed when adding, is the value the master's trusted-master records keep for
            // remote1.
            assertEquals("AB:CD", login.master.area(HostsArea.class).records.trustedMasters.get("remote1"));
            assertEquals("remote1", hp.getReplicationTargetInfoFromTargetMaster("remote1", STORAGE_SERVER_TYPE.ST_MSDP)[0]
                    .getStsInfo().getStorageServerName());
        }
    }
}
