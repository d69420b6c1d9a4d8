package vrts.nbe;

import java.awt.Window;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.devicemgmt.credentials.CredentialsNodeLicenseVerifier;
import vrts.nbu.admin.devicemgmt.credentials.vmware.VMServerHostCredentialsManager;
import vrts.shared.utilities.SharedUtil;

/**
 * VM Server credentials node
 */
public class NBEVMServerCredentials extends AbstractChildNode
{
	/**
	 * Every node wraps its own VMServerHostCredentialsManager, built from the same argument
	 * supplier that is passed to the superclass.
	 */
	public NBEVMServerCredentials( UIArgumentSupplier argumentSupplier )
	{
		super( argumentSupplier, new VMServerHostCredentialsManager( argumentSupplier ));
	}

    public String getDisplayName() {
        return (TR_VM_Server_Credentials);
    }

    public Icon getIcon() {
        // The icon is cached after the first successful load. A failed load returns null and
        // caches nothing, so the next call tries again.
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon( SharedUtil.getURL(vrts.nbu.admin.common.LocalizedConstants.GFs_VM_Server_Host) );
            } catch (Exception e) {
                return null;
            }
        }
        return icon_;
    }

    public UIObject makeCopy(UIArgumentSupplier argSup) {
        return new NBEVMServerCredentials(argSup);
    }
    /**
     * Returns true if the information on this node can be exported.
     */
    public boolean isExportable(){
        return true;
    }
    public boolean isPrintCapable() {
        return true;
    }

    public void showHelpTopic( String helpSet, Window window ) {
        // help for this node.
        Util.showHelpTopic(helpSet, "HZIIDD_CREDENTIALS_VMWARE_VIEW", window);
    }
    
	/**
	 * Function to show the nodes in left pane based on license
	 * @return boolean if licensed then true else false.
	 */
	public static boolean isLicensedForVMHosts(UIArgumentSupplier uiArgSup)
	{
		ArrayList licenseHash = CredentialsNodeLicenseVerifier.isLicensed( uiArgSup );
        // The node is licensed for VM hosts only when the list holds the code 62. contains()
        // compares with Integer.equals, so the value is what matters, not the instance.
        return licenseHash.contains( new Integer( 62 ) );
	}
}
