/*
 * Tree node for the disk array host credentials: the constructor gives the parent class a new
 * DiskArrayHostCredentialsManager built from the same argument supplier, the icon is loaded once
 * and cached, and the node reports itself exportable and printable. A static check separately
 * decides from the licence list whether the node should be licensed.
 */
package vrts.nbe;

import java.awt.Window;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.devicemgmt.credentials.CredentialsNodeLicenseVerifier;
import vrts.nbu.admin.devicemgmt.credentials.diskarrayhosts.DiskArrayHostCredentialsManager;
import vrts.shared.utilities.SharedUtil;

public class NBEDiskArrayCredentials extends AbstractChildNode {

    public NBEDiskArrayCredentials(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier, new DiskArrayHostCredentialsManager(argumentSupplier));
    }

    @Override
    public String getDisplayName() {
        return TR_Disk_Array_Hosts;
    }

    public Icon getIcon() {
        // The icon is cached in icon_ after the first successful load; if loading throws, null is
        // returned and icon_ stays null, so the next call tries again.
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(SharedUtil
                        .getURL(vrts.nbu.admin.common.LocalizedConstants.GFs_Disk_Array_Host));
            } catch (Exception e) {
                // keep going if the icon cannot be loaded.
                return null;
            }
        }

        return icon_;
    }

    /**
     * Each copy is bound to the given supplier and gets its own new credentials manager from the
     * constructor instead of sharing this node's.
     */
    public UIObject makeCopy(UIArgumentSupplier argSup) {
        return new NBEDiskArrayCredentials(argSup);
    }

    public boolean isExportable() {
        return true;
    }

    public boolean isPrintCapable() {
        return true;
    }

    public void showHelpTopic(String helpset, Window owner) {
        Util.showHelpTopic(helpset, "HSIDD_DISK_ARRAY_HOSTS_NODE", owner);
    }

    /**
     * Checks if the license enables credentials management for disk array hosts.
     * 
     * @return true, if the license is available; false otherwise.
     */
    public static boolean isLicensedForDiskArrayHosts(UIArgumentSupplier uiArgSup) {
        ArrayList licenseHash = CredentialsNodeLicenseVerifier.isLicensed(uiArgSup);
        // Either of the two codes in the returned list is enough for true; the Integer objects are
        // compared by value through contains.
        return licenseHash.contains(new Integer(79))
                || licenseHash.contains(new Integer(0x3E));
    }

}
