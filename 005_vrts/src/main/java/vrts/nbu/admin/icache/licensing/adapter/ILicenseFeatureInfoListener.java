package vrts.nbu.admin.icache.licensing.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * This interface needs to be implemented by classes which depend on license
 * feature or features' capacity information. An implementing object gets
 * notified whenever the active license feature information is refreshed.
 * 
 *
 */
public interface ILicenseFeatureInfoListener extends PortalExceptionListener 
{
    /**
     * This method is called from notifyModelListeners of the
     * LicFeaturesPortalSwingWorker class. This method should not be called
     * explicitly by classes implementing this interface.
     * 
     * @param evt
     *            LicensedFeatureInfoEvent object that holds active license
     *            feature information.
     */
    public void activeLicenseFeatureInfoRefreshed(LicensedFeatureInfoEvent evt);
}
