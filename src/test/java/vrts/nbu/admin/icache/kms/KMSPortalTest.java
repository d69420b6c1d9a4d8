package vrts.nbu.admin.icache.kms;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import stubs.master.devices.DevicesArea;
import stubs.master.devices.Kms;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.kms.dto.KMSKeyInfo;
import vrts.shared.utilities.SecureString;
import vrts.shared.server.StandInLogin;

/**
 * KMS key groups and keys in Credentials through the console's KMS portal as the storage server
 * wizard's KMS pages (KMSProxyDialog) and the disk pool wizard's key creation call it: configure the
 * service (web service), read its key IDs, create a key (its group is made first) and create it again
 * (found, not duplicated); a second configuration and a short passphrase are refused.
 */
class KMSPortalTest {

    @Test
    void theServiceIsConfiguredAndAKeyGroupWithAKeyCreated() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            DelegateControl.createServerDelegate(login.subject, "localhost");
            KMSPortal portal = new KMSPortal(login.subject, "localhost");
            Kms kms = login.master.area(DevicesArea.class).devices.kms;

            portal.createKMSdatabase(new SecureString("hmk-pass-1"), "hmk1", new SecureString("kpk-pass-1"), "kpk1");
            assertThrows(PortalException.class, () -> portal.createKMSdatabase(
                    new SecureString("hmk-pass-1"), "hmk1", new SecureString("kpk-pass-1"), "kpk1"));
            String[] info = portal.getKMSServiceInfo(true);
            assertArrayEquals(new String[] { "hmk1", "kpk1", "NBKMS" }, new String[] { info[1], info[2], info[3] });

            KMSKeyInfo key = portal.createKey("dss1", new String[] { "key1" }, new SecureString[] { new SecureString("key-pass-1") })[0];
            assertEquals("dss1:key1", key.getKeyGroupName());
            portal.createKey("dss1", new String[] { "key1" }, new SecureString[] { new SecureString("key-pass-1") });
            assertEquals(1, kms.keys.size());
            assertThrows(PortalException.class, () -> portal.createKey("dss1", new String[] { "key2" },
                    new SecureString[] { new SecureString("short") }));
        }
    }
}
