package vrts.nbu.admin.devicemgmt.ftpipe;

import java.util.HashMap;

import javax.security.auth.Subject;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;

/**
 * This is a helper class used to check if the SAN client functionality is licensed on a server.
 * 
 */
public class SANClientLicenseVerifier {
	// cached license results per server name
	private static HashMap<String, Boolean> licenseMap = new HashMap<String, Boolean>();

	/**
	 * Static method is used to identify if the SAN client functionality is supported
	 * 
	 * @param argSupplier
	 *            - login context for calling the static APIs
	 * @return true: If SAN client functionality is licensed false:otherwise
	 */

	public static boolean isSANClientLicensed(UIArgumentSupplier argSupplier)

	{
		// Delegates to the cached overload with the supplier's login subject and server name.
		return isSANClientLicensed(argSupplier.getSubject(), argSupplier.getServerName());
	}

	/**
	 * Results are cached per server name for the life of the class, false as well as true, so
	 * later calls for the same server never query the licensing API again.
	 */
	public static boolean isSANClientLicensed(Subject subject, String serverName)

	{
		boolean isLicensed = false;
		if (licenseMap.containsKey(serverName)) {
			Boolean isSANLicensed = licenseMap.get(serverName);
			isLicensed = isSANLicensed.booleanValue();
		} else {
			// check for the license from the API
			ServerPortal serverPortal_ = PortalControl.getServerPortal(subject, serverName);
			isLicensed = checkLicensingAPI(serverPortal_);
			licenseMap.put(serverName, new Boolean(isLicensed));
		}
		return isLicensed;
	}

	/**
	 * This method checks the licensing
	 * 
	 * 
	 * @return boolean whether to allow SAN client operations
	 */

	private static boolean checkLicensingAPI(ServerPortal serverPortal) {

		boolean allowSANClient = false;
		LicenseFeature[] licInfo = null;

		/*
		 * The server can have multiple licenses. To check whether the license exists, get all active license
		 * features and check their feature ids
		 */
		licInfo = serverPortal.getLicensingDelegate().getAllActiveLicenseFeatures();

		// A null feature array counts as unlicensed; the loop keeps scanning after a match, which
		// does not change the result.
		if (licInfo != null) {
			for (int i = 0; i < licInfo.length; i++) {
				if (licInfo[i].getFeatureID() == 84) { // 84 is the feature ID for SAN client
					allowSANClient = true;
				}
			}
		}

		return allowSANClient;
	}

}
