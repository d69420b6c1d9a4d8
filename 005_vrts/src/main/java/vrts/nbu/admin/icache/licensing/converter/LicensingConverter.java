/*
 * Turns licence-management records into the admin DTOs by copying their fields one by one. Each
 * public array method allocates a result of the same length and fills it index for index through a
 * private per-element overload. Every non-null key conversion also calls the feature-array
 * conversion for its nested features. No state is kept, and all methods are static.
 */
package vrts.nbu.admin.icache.licensing.converter;

import Symantec.NetBackup.SL.LicMgmt.LicFeatureInfo;
import Symantec.NetBackup.SL.LicMgmt.LicKeyWithTypeInfo;
import Symantec.NetBackup.SL.LicMgmt.SLICLicKeyInfo;

import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;
import vrts.nbu.admin.icache.licensing.dto.LicenseKey;
import vrts.nbu.admin.icache.licensing.dto.SlicLicenseKey;

public class LicensingConverter {

	/**
	 * Null input yields null, not an empty array, and an empty input yields an empty array. Each
	 * element must be non-null, because the per-element overload dereferences it directly.
	 */
	public static LicenseKey[] convertLicKeyInfo(
			LicKeyWithTypeInfo[] keyInfoObjects) {
		LicenseKey[] licKeyList = null;

		if (keyInfoObjects != null) {
			licKeyList = new LicenseKey[keyInfoObjects.length];

			for (int i = 0; i < keyInfoObjects.length; i++) {
				licKeyList[i] = convertLicKeyInfo(keyInfoObjects[i]);
			}
		}

		return licKeyList;
	}
	
	/**
	 * Unlike the plain-key path, a null element here becomes a null slot in the result instead of
	 * an exception.
	 */
	public static SlicLicenseKey[] convertSlicLicKeyInfo(
			SLICLicKeyInfo[] keyInfoObjects) {
		SlicLicenseKey[] licKeyList = null;

		if (keyInfoObjects != null) {
			licKeyList = new SlicLicenseKey[keyInfoObjects.length];

			for (int i = 0; i < keyInfoObjects.length; i++) {
				licKeyList[i] = convertSlicLicKeyInfo(keyInfoObjects[i]);
			}
		}

		return licKeyList;
	}

	private static SlicLicenseKey convertSlicLicKeyInfo(SLICLicKeyInfo keyInfo) {
		if (keyInfo == null) {
			return null;
		}
		
		// A null features array on the record becomes a null features array on the key.
		LicenseFeature[] features = convertLicFeatureInfo(keyInfo.features);

		// The argument order must match SlicLicenseKey's long constructor exactly. The first eight
		// values go to LicenseKey's fields, so productID and productName land in the parent, while
		// product_id and product_name fill the subclass fields that its getters return.
		SlicLicenseKey licKey = new SlicLicenseKey(keyInfo.hostName,
				keyInfo.LicKey, keyInfo.productID, keyInfo.productName,
				keyInfo.isValid, features, keyInfo.timeAdded,
				keyInfo.expirationTime, keyInfo.product_name,
				keyInfo.product_version, keyInfo.product_edition,
				keyInfo.license_meter, keyInfo.unregistered_key,
				keyInfo.product_id, keyInfo.type, keyInfo.units_left_expire,
				keyInfo.units_left_end, keyInfo.unit_type, keyInfo.count,
				keyInfo.feature_id, keyInfo.server_platform,
				keyInfo.client_platform, keyInfo.server_tier,
				keyInfo.client_tier, keyInfo.license_format,
				keyInfo.lifecycle_state, keyInfo.license_platform_policy_hard,
				keyInfo.count_policy_max, keyInfo.svc_policy_hard,
				keyInfo.service_type, keyInfo.service_lifecycle_state,
				keyInfo.sign_date, keyInfo.start_date, keyInfo.hard_enddate,
				keyInfo.demo_enddate, keyInfo.service_start_date,
				keyInfo.service_expire_date, keyInfo.service_end_date);

		return licKey;
	}

	private static LicenseKey convertLicKeyInfo(LicKeyWithTypeInfo keyInfo) {

		LicenseKey licKey = new LicenseKey();

		licKey.setExpirationTime(keyInfo.expirationTime);
		licKey.setFeatures(convertLicFeatureInfo(keyInfo.features));
		licKey.setHostName(keyInfo.hostName);
		licKey.setLicKey(keyInfo.LicKey);
		licKey.setProductID(keyInfo.productID);
		licKey.setProductName(keyInfo.productName);
		licKey.setTimeAdded(keyInfo.timeAdded);
		licKey.setValid(keyInfo.isValid);
		// The type is set here. A LicenseKey built any other way keeps 0 unless setType is called.
		licKey.setType(keyInfo.type);

		return licKey;
	}

	/**
	 * Null input gives null output. A null element inside the array causes a NullPointerException
	 * in the per-element overload.
	 */
	public static LicenseFeature[] convertLicFeatureInfo(
			LicFeatureInfo[] featureInfoObjects) {
		LicenseFeature[] licFeatureList = null;

		if (featureInfoObjects != null) {
			licFeatureList = new LicenseFeature[featureInfoObjects.length];

			for (int i = 0; i < featureInfoObjects.length; i++) {
				LicFeatureInfo featureInfo = featureInfoObjects[i];
				licFeatureList[i] = convertLicFeatureInfo(featureInfo);
			}
		}

		return licFeatureList;
	}

	private static LicenseFeature convertLicFeatureInfo(
			LicFeatureInfo featureInfo) {
		LicenseFeature licFeature = new LicenseFeature();

		licFeature.setCapacityUnit(featureInfo.capacityUnit);
		licFeature.setFeatureID(featureInfo.featureID);
		licFeature.setFeatureName(featureInfo.featureName);
		licFeature.setInCompliance(featureInfo.inCompliance);
		licFeature.setLicensedCapacity(featureInfo.licensedCapacity);
		licFeature.setUsedCapacity(featureInfo.usedCapacity);

		return licFeature;
	}
}
