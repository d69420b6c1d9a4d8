/*
 * Checks that CPServerHostDelegate answers an asset query while its CP server list refresh is
 * still blocked. A CPServerHostPortal subclass is put into the private m_portal field by
 * reflection: its refresh waits on a latch, and its asset query returns a fixed list. The query's
 * listener completes a future that the test waits on for ten seconds. The latch is released in
 * finally, so the blocked refresh ends whether the test passes or fails.
 */
package vrts.nbu.admin.icache.ism.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.ism.CPServerHostPortal;
import vrts.nbu.admin.icache.ism.dto.cpasset.CPAssetDtoIntf;

class CPServerHostDelegateTest {

    /** An asset query made while the CP server list refresh runs gets its own assets. */
    @Test
    void assetQueryDuringServerListRefreshGetsItsAssets() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        List<CPAssetDtoIntf> found = new ArrayList<>();
        CPServerHostDelegate delegate = new CPServerHostDelegate(null, "master1");
        Field portal = CPServerHostDelegate.class.getDeclaredField("m_portal");
        portal.setAccessible(true);
        portal.set(delegate, new CPServerHostPortal(null, "master1") {
            public ArrayList refreshCPServerHostList() {
                try {
                    // Waits up to 30 seconds for the latch, keeping the refresh in progress while
                    // the query runs; an interrupt just ends the wait.
                    release.await(30, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                }
                return new ArrayList();
            }

            public List<CPAssetDtoIntf> getAssetsByQuery(String host, String query, String fields) {
                return found;
            }
        });
        try {
            delegate.refreshCPServerHostList(e -> { });
            CompletableFuture<List<CPAssetDtoIntf>> assets = new CompletableFuture<>();
            delegate.getAssetsByQuery("cp1", "type=nasArray", "", new CPAssetModelAdapter() {
                public void modelUpdated(CPAssetEvent e) { assets.complete(e.getAssetsInfo()); }
            });
            // The list the portal returned must be what reaches the listener.
            assertEquals(found, assets.get(10, TimeUnit.SECONDS));
        } finally {
            release.countDown();
        }
    }
}
