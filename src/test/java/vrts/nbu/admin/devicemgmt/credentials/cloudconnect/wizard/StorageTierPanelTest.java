/*
 * Builds a cloudstore from an inline XML document with one S3 service provider offering two
 * storage classes, installs it through StorageServerInfo's static setter, and drives a
 * StorageTierPanel over wizard info whose alias has no stored class. After initialize, the alias
 * must hold the first class's value. The test then finds the second class's radio button by its
 * label, clicks it, and checks that the alias now holds that class's value.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;

import org.junit.jupiter.api.Test;

import vrts.common.utilities.CommonRadioButton;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.CloudstoreParserHelper;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/** The storage class page of the cloud storage server wizard records the chosen class on the alias. */
class StorageTierPanelTest {

    /** An alias with no stored class takes the preselected first class, then the one clicked. */
    @Test
    void theChosenStorageClassIsSavedToTheAlias() throws Exception {
        Cloudstore store = new CloudstoreParserHelper().parseCloudstore("<Cloudstore Version=\"1.0\">"
                + "<CloudPlatformProvider APIType=\"S3\" APIVersion=\"1\" DisplayName=\"Amazon\" DPAVersion=\"1\">"
                + "<ServiceProvider Name=\"Amazon\" Identifier=\"amazon\" CustomInstance=\"false\" DPAVersion=\"1\">"
                + "<StorageClassInfoList HttpKeyToOverride=\"x-amz-storage-class\">"
                + "<StorageClassInfo Key=\"STANDARD\" Description=\"Standard\" HttpKey=\"x-amz-storage-class\" Value=\"STANDARD\"/>"
                + "<StorageClassInfo Key=\"STANDARD_IA\" Description=\"Infrequent\" HttpKey=\"x-amz-storage-class\" Value=\"STANDARD_IA\"/>"
                + "</StorageClassInfoList></ServiceProvider></CloudPlatformProvider></Cloudstore>");
        StorageServerInfo.setCloudstore(store);
        CloudStorageServerWizardInfo info = new CloudStorageServerWizardInfo(null, new ServerPortal(null, null, "localhost") {});
        info.setServiceProvider(store.getCloudPlatformProvider().get(0).getServiceProvider().get(0));
        info.setSelectedAlias(new Cloudstore.CloudInstanceAliasList.Alias());
        info.setD2CEnabled("No");
        StorageTierPanel panel = new StorageTierPanel(null, info);

        panel.initialize(info);
        assertEquals("STANDARD", info.getSelectedAlias().getSelectedStorage().getValue());
        // doClick fires the button's action listeners synchronously on this thread, so the alias
        // is already updated when the next assertion reads it.
        radioButton(panel, "STANDARD_IA").doClick();
        assertEquals("STANDARD_IA", info.getSelectedAlias().getSelectedStorage().getValue());
    }

    /**
     * Depth-first search of the container tree for the first CommonRadioButton whose text equals
     * the given string. It returns null when none matches, so a missing label shows up as a
     * NullPointerException at doClick rather than a failed assertion.
     */
    private static CommonRadioButton radioButton(Container parent, String text) {
        for (Component c : parent.getComponents()) {
            if (c instanceof CommonRadioButton && text.equals(((CommonRadioButton) c).getText())) {
                return (CommonRadioButton) c;
            }
            // Any component that is itself a Container is searched recursively, not only panels; a
            // radio button is a Container too, so its children are searched when its own text does
            // not match.
            CommonRadioButton found = c instanceof Container ? radioButton((Container) c, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
