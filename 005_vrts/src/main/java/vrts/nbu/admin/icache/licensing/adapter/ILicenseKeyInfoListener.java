package vrts.nbu.admin.icache.licensing.adapter;

import java.util.ArrayList;

import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.licensing.LicenseKeyStatus;

/**
 * This interface needs to be implemented by classes which depend on license
 * key information. An implementing object gets notified whenever there is a
 * change to license key information.
 * 
 *
 */
public interface ILicenseKeyInfoListener extends PortalExceptionListener 
{    
   
    /**
     * This method is called from notifyModelListeners of the
     * LicKeysPortalSwingWorker class. This method should not be called
     * explicitly by classes implementing this interface.
     * 
     * @param evt
     *            LicenseKeyInfoEvent object that holds license key
     *            information.
     */
    public void licenseKeyInfoRefreshed(LicenseKeyInfoEvent evt);

    
    /**
     * Called when a license key is added.
     * @param evt LicenseKeyInfoEvent
     */
    public void licenseKeyAdded(LicenseKeyInfoEvent evt);
    
    /**
     * Called when a license key is removed.
     * 
     * @param evt
     *            LicenseKeyInfoEvent object that holds license key
     *            information.
     */
    public void licenseKeyRemoved(LicenseKeyInfoEvent evt);

    
    /**
     * Called with the latest status of the keys.
     * 
     * @param latest
     *            A list of the latest status of the keys, the status of which
     *            has changed
     */
    public void fireLicenceKeyInfoRefresh(
            ArrayList<LicenseKeyStatus> latest );
}
