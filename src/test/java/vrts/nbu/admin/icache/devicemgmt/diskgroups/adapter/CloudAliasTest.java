/*
 * Fetches the cloud providers through the disk group delegate, builds an alias request from the
 * fetched store, marshals it to XML and adds it twice, checking that the first add succeeds and
 * the second reports an error; a second test checks that copying a service provider duplicates its
 * header and storage class entries.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import stubs.master.devices.DevicesArea;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.CloudstoreParserHelper;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.CloudstoreObjectFactory;
import vrts.nbu.admin.icache.PortalControl;
import vrts.shared.server.StandInLogin;

/**
 * Cloud storage servers in Credentials (behind the storage server licence check) through the
 * console's disk group delegate and cloud store parser as CloudStorageServerWizard calls them: list
 * the cloud providers and an instance's regions, and add the storage server's alias to the instance
 * (the XML the wizard marshals); a second add of the same alias answers an error. A provider copied
 * for such a request keeps its own headers and storage classes.
 */
class CloudAliasTest {

    @Test
    void aCloudAliasIsAddedToAProvidersInstance() throws Exception {
        try (StandInLogin login = StandInLogin.start()) {
            // The portal is created for the subject and host and released at the end of the block.
            IDiskGroupDelegate delegate = PortalControl.createServerPortal(null, login.subject, "localhost").getDiskGroupDelegate();
            CloudstoreParserHelper parser = new CloudstoreParserHelper();
            Cloudstore store = parser.parseCloudstore(delegate.fetchCloudProviders());
            Cloudstore.CloudInstance instance = store.getCloudInstance().get(0);
            // The fetched store must hold exactly one platform provider; its first cloud instance
            // is the one the alias targets.
            assertEquals(1, store.getCloudPlatformProvider().size());

            // The request is built from the fetched store, then given one alias list naming the
            // instance and holding the single alias amazon.com_cloud1.
            Cloudstore request = new Cloudstore(store);
            Cloudstore.CloudInstanceAliasList aliases = new CloudstoreObjectFactory().createCloudstoreCloudInstanceAliasList();
            aliases.setInstanceName(instance.getName());
            Cloudstore.CloudInstanceAliasList.Alias alias = new CloudstoreObjectFactory().createCloudstoreCloudInstanceAliasListAlias();
            alias.setName("amazon.com_cloud1");
            aliases.getAlias().add(alias);
            request.getCloudInstanceAliasList().add(aliases);
            // This marshalled XML is the request body sent to addCloudAlias.
            String xml = parser.marshalCloudstore(request);

            // A null error value in the parsed answer means the add succeeded; the same XML sent
            // again must come back with an error value set.
            assertNull(parser.parseCloudstore(delegate.addCloudAlias(instance.getName(), "cloud1", xml)).getError().getValue());
            assertNotNull(parser.parseCloudstore(delegate.addCloudAlias(instance.getName(), "cloud1", xml)).getError().getValue());
            // The master side now maps the alias to the instance's name.
            assertEquals(instance.getName(), login.master.area(DevicesArea.class).devices.disks.cloudAliases.get("amazon.com_cloud1"));
            PortalControl.releaseServerPortal(login.subject, "localhost");
        }
    }

    @Test
    void aCopiedProviderKeepsItsOwnHeadersAndStorageClasses() throws Exception {
        // One platform, one service provider with one HTTP header and one storage class, both
        // valued STANDARD.
        Cloudstore store = new CloudstoreParserHelper().parseCloudstore("<Cloudstore Version=\"1.0\">"
                + "<CloudPlatformProvider APIType=\"S3\" APIVersion=\"1\" DisplayName=\"Amazon\" DPAVersion=\"1\">"
                + "<ServiceProvider Name=\"Amazon\" Identifier=\"amazon\" CustomInstance=\"false\" DPAVersion=\"1\">"
                + "<HttpHeaderList><HttpHeader Key=\"x-amz-storage-class\" Value=\"STANDARD\" Fixed=\"false\"/></HttpHeaderList>"
                + "<StorageClassInfoList HttpKeyToOverride=\"x-amz-storage-class\">"
                + "<StorageClassInfo Key=\"standard\" Description=\"Standard\" HttpKey=\"x-amz-storage-class\" Value=\"STANDARD\"/>"
                + "</StorageClassInfoList></ServiceProvider></CloudPlatformProvider></Cloudstore>");
        Cloudstore.CloudPlatformProvider.ServiceProvider provider = store.getCloudPlatformProvider().get(0).getServiceProvider().get(0);

        Cloudstore.CloudPlatformProvider.ServiceProvider copy = new Cloudstore.CloudPlatformProvider.ServiceProvider(provider);
        // Only the copy's header and storage class values change; the original keeping STANDARD
        // shows the lists are not shared.
        copy.getHttpHeaderList().getHttpHeader().get(0).setValue("STANDARD_IA");
        copy.getStorageClassInfoList().getStorageClassInfo().get(0).setValue("STANDARD_IA");

        assertEquals("STANDARD", provider.getHttpHeaderList().getHttpHeader().get(0).getValue());
        assertEquals("STANDARD", provider.getStorageClassInfoList().getStorageClassInfo().get(0).getValue());
        // The storage class list's HttpKeyToOverride attribute is carried into the copy too.
        assertEquals("x-amz-storage-class", copy.getStorageClassInfoList().getHttpKeyToOverride());
    }
}
