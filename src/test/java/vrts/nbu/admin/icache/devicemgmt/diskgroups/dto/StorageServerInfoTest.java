/*
 * Registers a cloud store with one amazon service provider through the static
 * populateCloudStorageServerProperties, then checks which amazon storage server types isDedupType
 * accepts.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.dto;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;

/** The storage server kinds a disk pool asks its first storage server about, from the cloud store's providers. */
class StorageServerInfoTest {

    @Test
    void aCloudDedupServerIsDedupType() {
        Cloudstore.CloudPlatformProvider platform = new Cloudstore.CloudPlatformProvider();
        Cloudstore.CloudPlatformProvider.ServiceProvider provider = new Cloudstore.CloudPlatformProvider.ServiceProvider();
        provider.setIdentifier("amazon");
        provider.setName("Amazon");
        platform.getServiceProvider().add(provider);
        Cloudstore store = new Cloudstore();
        store.getCloudPlatformProvider().add(platform);
        // This class-level call comes before the instance below is built.
        StorageServerInfo.populateCloudStorageServerProperties(store);

        StorageServerInfo sts = new StorageServerInfo("cloud1", "cloud1");
        sts.setStsType("amazon_SureScale");
        // The identifier amazon with the suffix _SureScale counts as dedup; the same identifier
        // with _raw does not.
        assertTrue(sts.isDedupType());
        sts.setStsType("amazon_raw");
        assertFalse(sts.isDedupType());
    }
}
