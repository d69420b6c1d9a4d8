/*
 * Answers, per server name, whether four storage-server license features are active, asking the
 * server's licensing delegate once and caching the result. Each public isLicensedFor method looks
 * the name up in the static licenseMap. On a miss it calls fetchLicensingInformation, which gets a
 * ServerPortal, checks every feature id through checkLicensingAPI and stores a LicensingInfo, and
 * the method then reads that new entry back. Entries are keyed by the exact server name string,
 * and this class only adds them, so a server's answers stay fixed for the life of the class.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.util.HashMap;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;

public class StorageServerLicenseVerifier {
	/**
	 * Raw map from server name to LicensingInfo, so every read casts. All four queries share it,
	 * so one fetch for a server serves later questions about any feature.
	 */
	private static HashMap licenseMap = new HashMap();

	public static boolean isLicensedForAdvancedSS(Subject subject,
			String serverName) {

		boolean isLicensed = false;
		// A hit answers with no portal call. A miss stores all four flags before the get, so the
		// lookup after the fetch finds the entry just put.
		if (licenseMap.containsKey(serverName)) {
			LicensingInfo licensingInfo = (LicensingInfo) licenseMap
					.get(serverName);
			isLicensed = licensingInfo.isAdvancedDiskLicensed();
		} else {
			fetchLicensingInformation(subject, serverName);
			LicensingInfo licensingInfo = (LicensingInfo) licenseMap
					.get(serverName);
			isLicensed = licensingInfo.isAdvancedDiskLicensed();
		}
		return isLicensed;

	}

	/**
	 * Fetches every flag, not only the one asked for, so later queries for the same server skip
	 * the portal. put replaces any entry already stored under the name.
	 */
	private static void fetchLicensingInformation(Subject subject,
			String serverName) {
		ServerPortal serverPortal = PortalControl.getServerPortal(subject,
				serverName);

		// Feature ids: 79 AdvancedDisk, 85 PureDisk, 78 OpenStorage, 90 SureScale
		boolean isAdvancedDiskLicensed = checkLicensingAPI(serverPortal, 79);
		// Each checkLicensingAPI call asks the delegate for the full active feature list again, so
		// one fetch makes four such requests.
		boolean isPureDiskLicensed = checkLicensingAPI(serverPortal, 85);
		boolean isOpenStorageLicensed = checkLicensingAPI(serverPortal, 78);
		boolean isSureScaleLicensed = checkLicensingAPI(serverPortal, 90);

		licenseMap.put(serverName, new LicensingInfo(isAdvancedDiskLicensed,
				isPureDiskLicensed, isOpenStorageLicensed, isSureScaleLicensed));

	}

	/**
	 * Same cache-then-fetch path as isLicensedForAdvancedSS, reading the PureDisk flag instead.
	 */
	public static boolean isLicensedForPureDiskSS(Subject subject,
			String serverName) {

		boolean isLicensed = false;
		if (licenseMap.containsKey(serverName)) {
			LicensingInfo licensingInfo = (LicensingInfo) licenseMap
					.get(serverName);
			isLicensed = licensingInfo.isPureDiskLicensed();
		} else {
			fetchLicensingInformation(subject, serverName);
			LicensingInfo licensingInfo = (LicensingInfo) licenseMap
					.get(serverName);
			isLicensed = licensingInfo.isPureDiskLicensed();
		}

		return isLicensed;

	}

	/**
	 * Same cache-then-fetch path, reading the OpenStorage flag.
	 */
	public static boolean isLicensedForOpenStorageSS(Subject subject,
			String serverName) {

		boolean isLicensed = false;
		if (licenseMap.containsKey(serverName)) {
			LicensingInfo licensingInfo = (LicensingInfo) licenseMap
					.get(serverName);
			isLicensed = licensingInfo.isOpenStorageLicensed();
		} else {
			fetchLicensingInformation(subject, serverName);
			LicensingInfo licensingInfo = (LicensingInfo) licenseMap
					.get(serverName);
			isLicensed = licensingInfo.isOpenStorageLicensed();
		}

		return isLicensed;
	}

	// Checks for the license option for any feature id. Return flag if match is
	// found
	private static boolean checkLicensingAPI(ServerPortal serverPortal,
			int featureID) {

		// Starts false, so a null or empty feature array gives false.
		boolean isLicensed = false;
		LicenseFeature[] licInfo = null;

		licInfo = serverPortal.getLicensingDelegate()
				.getAllActiveLicenseFeatures();

		if (null != licInfo) {
			for (int i = 0; i < licInfo.length; i++) {
				// Linear scan that stops at the first matching id. For example, active ids {78,
				// 79} and featureID 85 check both entries and return false, while featureID 79
				// returns true on the second entry.
				if (licInfo[i].getFeatureID() == featureID) {
					isLicensed = true;
					break;
				}
			}
		}

		return isLicensed;

	}

	/**
	 * Same cache-then-fetch path, reading the SureScale flag.
	 */
	public static boolean isLicensedForSureScaleSS(Subject subject,
			String serverName) {
		boolean isLicensed = false;
		if (licenseMap.containsKey(serverName)) {
			LicensingInfo licensingInfo = (LicensingInfo) licenseMap
					.get(serverName);
			isLicensed = licensingInfo.isSureScaleLicensed();
		} else {
			fetchLicensingInformation(subject, serverName);
			LicensingInfo licensingInfo = (LicensingInfo) licenseMap
					.get(serverName);
			isLicensed = licensingInfo.isSureScaleLicensed();
		}
		return isLicensed;
	}

	/**
	 * Holder for the four flags fetched for one server, taken in constructor order: AdvancedDisk,
	 * PureDisk, OpenStorage, SureScale.
	 */
	static class LicensingInfo {
		private boolean isAdvancedDiskLicensed;
		private boolean isPureDiskLicensed;
		private boolean isOpenStorageLicensed;
		private boolean isSureScaleLicensed;

		public LicensingInfo(boolean isAdvancedDiskLicensed,
				boolean isPureDiskLicensed, boolean isOpenStorageLicensed,
				boolean isSureScaleLicensed) {

			this.isAdvancedDiskLicensed = isAdvancedDiskLicensed;
			this.isPureDiskLicensed = isPureDiskLicensed;
			this.isOpenStorageLicensed = isOpenStorageLicensed;
			this.isSureScaleLicensed = isSureScaleLicensed;
		}

		public boolean isAdvancedDiskLicensed() {
			return isAdvancedDiskLicensed;
		}

		public void setAdvancedDiskLicensed(boolean isAdvancedDiskLicensed) {
			this.isAdvancedDiskLicensed = isAdvancedDiskLicensed;
		}

		public boolean isPureDiskLicensed() {
			return isPureDiskLicensed;
		}

		public void setPureDiskLicensed(boolean isPureDiskLicensed) {
			this.isPureDiskLicensed = isPureDiskLicensed;
		}

		public boolean isOpenStorageLicensed() {
			return isOpenStorageLicensed;
		}

		public void setOpenStorageLicensed(boolean isOpenStorageLicensed) {
			this.isOpenStorageLicensed = isOpenStorageLicensed;
		}

		public boolean isSureScaleLicensed() {
			return isSureScaleLicensed;
		}

		public void setSureScaleLicensed(boolean isSureScaleLicensed) {
			this.isSureScaleLicensed = isSureScaleLicensed;
		}
	}
}
