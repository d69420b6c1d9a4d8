/*
 * Declares licensing reads and updates. getAllActiveLicenseFeatureInfo and getAllLicKeyInfo
 * declare no checked exception, while getAllSlicLicKeyInfo and the refresh methods do.
 * refreshSLICLicenseKeyInfo returns LicenseKey[] rather than SlicLicenseKey[].
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;
import vrts.nbu.admin.icache.licensing.dto.LicenseKey;
import vrts.nbu.admin.icache.licensing.dto.SlicLicenseKey;

public interface ILicensingPortal {

    public LicenseFeature[] getAllActiveLicenseFeatureInfo();

    public LicenseFeature[] refreshActiveLicenseFeatureInfo() throws PortalException;

    public LicenseKey[] getAllLicKeyInfo();

    public SlicLicenseKey[] getAllSlicLicKeyInfo() throws PortalException;

    public LicenseKey[] refreshLicenseKeyInfo() throws PortalException;

    public LicenseKey[] refreshSLICLicenseKeyInfo() throws PortalException;

    public void addLicKey(String licKeyStr) throws PortalException;

    public void addRemoteLicKey(String hostName, String licKeyStr) throws PortalException;

    public void removeLicKey(String licKeyStr) throws PortalException;
}
