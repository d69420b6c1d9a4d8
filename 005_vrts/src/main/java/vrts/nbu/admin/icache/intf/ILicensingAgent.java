/*
 * Declares licensing calls to a remote agent. They read active features, license keys and SLIC
 * keys, add a key locally or for a named host, and remove a key. Each call declares
 * PortalException.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;
import vrts.nbu.admin.icache.licensing.dto.LicenseKey;
import vrts.nbu.admin.icache.licensing.dto.SlicLicenseKey;

/**
 * The interface for RemoteAgent for licensing specific operations
 */
public interface ILicensingAgent extends AgentIntf {

    public LicenseFeature[] getAllActiveLicFeatures() throws PortalException;

    public LicenseKey[] getAllLicInfo() throws PortalException;

    public SlicLicenseKey[] getAllSLICLicInfo() throws PortalException;

    public void addLicKey(String licKey) throws PortalException;

    public void addRemoteLicKey(String hostName, String licKey) throws PortalException;

    public void removeLicKey(String licenseKey) throws PortalException;
}
